package com.mireren.pingquan.activity;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;
import com.google.gson.Gson;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.loginactivity.NewLoginActivity;
import com.mireren.pingquan.callback.PlCallBack;
import com.mireren.pingquan.callback.StatusCallBack;
import com.mireren.pingquan.moudel.CommentsForContent;
import com.mireren.pingquan.moudel.PLDate;
import com.mireren.pingquan.moudel.RequestParams;
import com.mireren.pingquan.moudel.Status;
import com.mireren.pingquan.moudel.ZXInfo;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.TimeFormatUtils;
import com.mireren.pingquan.widget.MyScrollview;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

public class ContentActivity extends Activity implements View.OnClickListener, ViewPager.OnPageChangeListener, MyScrollview.ISmartScrollChangedListener {
    protected String mArticel_ID;
    private ZXInfo zxinfo;
    private String member;
    private EditText mEtComment;
    private CommentsForContent commments;
    private RecyclerView mListviewComment;//评论列表
    MyAdapter myAdapter;
    private int mPlPage;//评论页数
    private Dialog mDialogRelease;
    private ImageView[] tips;
    private ImageView[] mView;
    private TextView tv_red_comment;
    private int mCommentsNum;
    private MyScrollview scll;
    private String mUserId;
    private String mUserParentId;
    private int mPageCount;
    private boolean isNowRefresh;
    private List<String> mListType = new ArrayList<>();
    private List<View> mListLayout = new ArrayList<>();
    private String mCostsName = "";
    private String mCostsMoney = "";


    /**
     * Builds a "title:value|title:value" string from the dynamic form rows. mListType and
     * mListLayout are read in parallel, so entry i of each must describe the same row. Fee options
     * are not added to the string; they only set mCostsName and mCostsMoney as a side effect.
     */
    private String initOtherParameter(String OtherParameter) {
        for (int i = 0; i < mListType.size(); i++) {
            switch (mListType.get(i)) {
                case "text":
                    View view = mListLayout.get(i);
                    EditText editText = view.findViewById(R.id.et_active);
                    String title = ((TextView) view.findViewById(R.id.tv_active_title)).getText().toString();

                    OtherParameter += title + ":" + editText.getText().toString() + "|";
                    break;
                case "radio":
                    View viewRadio = mListLayout.get(i);
                    String radioTitle = ((TextView) viewRadio.findViewById(R.id.tv_active_title)).getText().toString();
                    OtherParameter += radioTitle + ":";

                    ArrayList<RadioButton> radioButtons = new ArrayList<>();
                    RadioButton rb_item0 = viewRadio.findViewById(R.id.rb_item0);
                    RadioButton rb_item1 = viewRadio.findViewById(R.id.rb_item1);
                    RadioButton rb_item2 = viewRadio.findViewById(R.id.rb_item2);
                    RadioButton rb_item3 = viewRadio.findViewById(R.id.rb_item3);
                    RadioButton rb_item4 = viewRadio.findViewById(R.id.rb_item4);
                    RadioButton rb_item5 = viewRadio.findViewById(R.id.rb_item5);
                    RadioButton rb_item6 = viewRadio.findViewById(R.id.rb_item6);
                    RadioButton rb_item7 = viewRadio.findViewById(R.id.rb_item7);
                    RadioButton rb_item8 = viewRadio.findViewById(R.id.rb_item8);
                    RadioButton rb_item9 = viewRadio.findViewById(R.id.rb_item9);
                    radioButtons.add(rb_item0);
                    radioButtons.add(rb_item1);
                    radioButtons.add(rb_item2);
                    radioButtons.add(rb_item3);
                    radioButtons.add(rb_item4);
                    radioButtons.add(rb_item5);
                    radioButtons.add(rb_item6);
                    radioButtons.add(rb_item7);
                    radioButtons.add(rb_item8);
                    radioButtons.add(rb_item9);
                    // Every checked button is appended followed by "|". If no button is checked,
                    // the entry stays "title:" with no separator, and it runs into the next title.
                    for (int j = 0; j < radioButtons.size(); j++) {
                        if (radioButtons.get(j).isChecked()) {
                            OtherParameter += radioButtons.get(j).getText().toString() + "|";
                        }
                    }
                    break;
                case "checkbox":
                    View viewCheckBox = mListLayout.get(i);
                    String checkBoxTitle = ((TextView) viewCheckBox.findViewById(R.id.tv_active_title)).getText().toString();

                    OtherParameter += checkBoxTitle + ":";
                    ArrayList<CheckBox> checkBoxes = new ArrayList<>();
                    CheckBox cbx_item0 = viewCheckBox.findViewById(R.id.cbx_item0);
                    CheckBox cbx_item1 = viewCheckBox.findViewById(R.id.cbx_item1);
                    CheckBox cbx_item2 = viewCheckBox.findViewById(R.id.cbx_item2);
                    CheckBox cbx_item3 = viewCheckBox.findViewById(R.id.cbx_item3);
                    CheckBox cbx_item4 = viewCheckBox.findViewById(R.id.cbx_item4);
                    CheckBox cbx_item5 = viewCheckBox.findViewById(R.id.cbx_item5);
                    CheckBox cbx_item6 = viewCheckBox.findViewById(R.id.cbx_item6);
                    CheckBox cbx_item7 = viewCheckBox.findViewById(R.id.cbx_item7);
                    CheckBox cbx_item8 = viewCheckBox.findViewById(R.id.cbx_item8);
                    CheckBox cbx_item9 = viewCheckBox.findViewById(R.id.cbx_item9);
                    checkBoxes.clear();
                    checkBoxes.add(cbx_item0);
                    checkBoxes.add(cbx_item1);
                    checkBoxes.add(cbx_item2);
                    checkBoxes.add(cbx_item3);
                    checkBoxes.add(cbx_item4);
                    checkBoxes.add(cbx_item5);
                    checkBoxes.add(cbx_item6);
                    checkBoxes.add(cbx_item7);
                    checkBoxes.add(cbx_item8);
                    checkBoxes.add(cbx_item9);
                    for (int j = 0; j < checkBoxes.size(); j++) {
                        if (checkBoxes.get(j).isChecked()) {
                            OtherParameter += checkBoxes.get(j).getText().toString() + "、";
                        }
                    }
                    // Drops the last character, which is the trailing "、" when at least one box is
                    // checked. If none is checked, it drops the ":" after the title instead, so
                    // the entry ends up as "title|".
                    OtherParameter = OtherParameter.substring(0, OtherParameter.length() - 1) + "|";

                    break;
                case "feeOption":
                    View viewFeeOption = mListLayout.get(i);
                    ArrayList<RadioButton> radioButtons_fee = new ArrayList<>();
                    ArrayList<TextView> textViews_money = new ArrayList<>();
                    radioButtons_fee.add((RadioButton) viewFeeOption.findViewById(R.id.rb_name0));
                    radioButtons_fee.add((RadioButton) viewFeeOption.findViewById(R.id.rb_name1));
                    radioButtons_fee.add((RadioButton) viewFeeOption.findViewById(R.id.rb_name2));
                    radioButtons_fee.add((RadioButton) viewFeeOption.findViewById(R.id.rb_name3));
                    radioButtons_fee.add((RadioButton) viewFeeOption.findViewById(R.id.rb_name4));
                    radioButtons_fee.add((RadioButton) viewFeeOption.findViewById(R.id.rb_name5));
                    radioButtons_fee.add((RadioButton) viewFeeOption.findViewById(R.id.rb_name6));
                    radioButtons_fee.add((RadioButton) viewFeeOption.findViewById(R.id.rb_name7));
                    radioButtons_fee.add((RadioButton) viewFeeOption.findViewById(R.id.rb_name8));
                    radioButtons_fee.add((RadioButton) viewFeeOption.findViewById(R.id.rb_name9));

                    textViews_money.add((TextView) viewFeeOption.findViewById(R.id.tv_money0));
                    textViews_money.add((TextView) viewFeeOption.findViewById(R.id.tv_money1));
                    textViews_money.add((TextView) viewFeeOption.findViewById(R.id.tv_money2));
                    textViews_money.add((TextView) viewFeeOption.findViewById(R.id.tv_money3));
                    textViews_money.add((TextView) viewFeeOption.findViewById(R.id.tv_money4));
                    textViews_money.add((TextView) viewFeeOption.findViewById(R.id.tv_money5));
                    textViews_money.add((TextView) viewFeeOption.findViewById(R.id.tv_money6));
                    textViews_money.add((TextView) viewFeeOption.findViewById(R.id.tv_money7));
                    textViews_money.add((TextView) viewFeeOption.findViewById(R.id.tv_money8));
                    textViews_money.add((TextView) viewFeeOption.findViewById(R.id.tv_money9));

                    // If several fee buttons were checked, the last checked one wins. If none is
                    // checked, the previous mCostsName and mCostsMoney are kept.
                    for (int a = 0; a < radioButtons_fee.size(); a++) {
                        if (radioButtons_fee.get(a).isChecked()) {
                            mCostsName = radioButtons_fee.get(a).getText().toString();
                            // Keeps only the text before the first "￥" in the money label. With no
                            // "￥", the whole label text is used.
                            mCostsMoney = textViews_money.get(a).getText().toString().split("\\￥")[0];
                        }
                    }
                    break;
            }
        }
        // An empty accumulator means no field appended anything, so return early rather than call
        // substring with a length of -1.
        if (OtherParameter.length() == 0) {
            return "";
        }
        // Removes the final "|" separator. Example: one text field "Name" holding "Li" and one
        // radio "Size" with "L" checked gives "Name:Li|Size:L|", and the result is
        // "Name:Li|Size:L".
        return OtherParameter.substring(0, OtherParameter.length() - 1);
    }




    /**
     * Posts a comment or a reply. type "bottom" adds a top-level comment. "item" and "content" add
     * a reply under commments.getData().get(position), so position must index the loaded list for
     * those types.
     */
    private void cont(String Comments_member_id, String mArticel_Comments_ID, String type, final int position) {
        mDialogRelease.dismiss();

        RequestParams requestParams = new RequestParams(this);

        requestParams.put("OP", "Article_Comments_Add");

        //接口参数
        requestParams.put("Articel_ID", mArticel_ID);
        requestParams.put("Articel_Member_ID", member);
        requestParams.put("Member_Id", SPUtils.getPrefString(getApplicationContext(),"USER_ID",""));
        requestParams.put("CommentsContent", mEtComment.getText().toString());
        requestParams.put("Comments_Member_ID", Comments_member_id);
        requestParams.put("Article_Comments_ID", mArticel_Comments_ID);
        //接口参数
        if(SPUtils.getPrefString(this,"USER_ID","").equals("")){
            startActivity(new Intent(ContentActivity.this,NewLoginActivity.class));
        }else{

        OkHttpUtils.post().params(requestParams).url(Constants.LIVEZX).build().execute(new PlCallBack() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("ContentActivity", "" + e.toString());
            }

            @Override
            public void onResponse(PLDate info) {
                if (info != null) {
                    if (info.getErrorCode().equals("200")) {
                        mDialogRelease.dismiss();

                        // The shown count is only increased on the client after success. It is not
                        // read back from the server.
                        int nossCom = mCommentsNum;

                        mCommentsNum = ++nossCom;
                        if (mCommentsNum > 0) {
                            tv_red_comment.setVisibility(View.VISIBLE);
                        }
                        tv_red_comment.setText(mCommentsNum + "");

                        switch (type) {
                            case "bottom":
                                // When no comments are loaded yet, page 1 is reloaded from the
                                // server instead of inserting locally. isNowRefresh makes
                                // connectCom post message 47362 once the data arrives.
                                if (commments == null || commments.getData() == null || commments.getData().size() == 0) {
                                    mPlPage = 1;
                                    isNowRefresh = true;
                                    connectCom();
                                } else {
                                    // The new comment is put at index 0, so it shows first without
                                    // a reload. Its counters start as "0" and its time is the
                                    // local current time.
                                    commments.getData().add(0, new CommentsForContent.Data(Constants.ACCOUNT_ID, Constants.GROUPID,
                                            info.getData().get(0).getID(), mUserParentId, mUserId, info.getData().get(0).getCommentsContent(),
                                            "0", "0", TimeFormatUtils.getNowTime(), "0", info
                                            .getData().get(0).getRealName(), info
                                            .getData().get(0).getHeadimgurl()));
                                    findViewById(R.id.tv_latest_comment).setVisibility(View.VISIBLE);
                                    myAdapter.notifyDataSetChanged();
                                    // Scrolls so the comment list top sits 120 pixels below the
                                    // viewport top, keeping the header just above the new comment
                                    // in view.
                                    scll.smoothScrollTo(0, mListviewComment.getTop() - 120);
                                }
                                break;
                            case "item":
                            case "content":
                                // A reply list that is null or empty is replaced with a new
                                // ArrayList, so the add below always has a list to work on.
                                if (commments.getData().get(position).getCommentReply() == null || commments.getData().get(position).getCommentReply().size() == 0) {
                                    commments.getData().get(position).setCommentReply(new ArrayList<CommentsForContent.CommentReply>());
                                }
                                commments.getData().get(position).getCommentReply().add(0, new CommentsForContent.CommentReply(info.getData().get(0).getID(), mUserParentId, mUserId, info.getData().get(0).getCommentsContent(),
                                        mArticel_Comments_ID, info
                                        .getData().get(0).getRealName()));
                                // The reply count is stored as a string. It is parsed, increased
                                // and written back, so a value that is not numeric throws
                                // NumberFormatException.
                                commments.getData().get(position).setReplyCount((Integer.valueOf(commments.getData().get(position).getReplyCount()) + 1) + "");
                                myAdapter.notifyDataSetChanged();
                                break;
                        }
                    } else {
                        Toast.makeText(ContentActivity.this, "发布失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        }
    }

      long lastClickTime;
      private long MIN_CLICK_DELAY_TIME;

    /**
     * Drops scroll-to-bottom events that arrive within MIN_CLICK_DELAY_TIME ms of the last
     * accepted one, so a single fling cannot request several pages. Each accepted event moves on
     * to the next page.
     */
    @Override
    public void onScrolledToBottom() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return;
        }
        lastClickTime = time;
        Log.e("ScrollView1", "滑动到底部，并且执行加载更多");
        mPlPage++;
        connectCom();
    }


    @Override
    public void onPageSelected(int position) {
        // The modulo keeps the indicator index inside mView even when the pager position goes past
        // its length.
        setImageBackground(position % mView.length);
    }
    private void setImageBackground(int selectItems) {
        for (int i = 0; i < tips.length; i++) {
            if (i == selectItems) {
                tips[i].setBackgroundResource(R.drawable.page_indicator_focused);
            } else {
                tips[i].setBackgroundResource(R.drawable.page_indicator_unfocused);
            }
        }
    }


    /**
     * Sends a like for a comment. On success, the icon and the count shown as praise + 1 are
     * updated locally. Any other error code also sets the liked icon and shows the already-praised
     * message. praise must be a numeric string.
     */
    private void connectZXDZ(final String praise, String mArticel_Comments_ID,  ImageView mIvZanPraise, TextView mTvNumberPraise) {
        RequestParams requestParams = new RequestParams(this);

        requestParams.put("OP", "Article_Praise");

        //接口参数
        requestParams.put("Articel_ID", mArticel_ID);
        requestParams.put("Member_Id", SPUtils.getPrefString(getApplicationContext(),"USER_ID",""));
        requestParams.put("Article_Comments_ID", mArticel_Comments_ID);
        // Both ids are taken from the first article record, so zxinfo must hold at least one entry
        // before this is called.
        requestParams.put("Articel_Member_ID", zxinfo.getData().get(0).getMember_ID());
        requestParams.put("Comments_Member_ID", zxinfo.getData().get(0).getID());
        //接口参数
        if(SPUtils.getPrefString(this,"USER_ID","").equals("")){
            startActivity(new Intent(ContentActivity.this,NewLoginActivity.class));
        }else{

        OkHttpUtils.post().params(requestParams).url(Constants.LIVEZX).build().execute(new StatusCallBack() {
            @Override
            public void onResponse(Status info) {
                if (info != null) {
                    if (info.getErrorCode().equals("200")) {

                        mIvZanPraise.setImageResource(R.drawable.item_dz_1);
                        int i = Integer.valueOf(praise) + 1;
                        mTvNumberPraise.setText(i + "");
                    } else {
                        mIvZanPraise.setImageResource(R.drawable.item_dz_1);
                        Toast.makeText(ContentActivity.this, getString(R.string.have_praised), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError(Request request, Exception e) {

            }
        });
        }
    }

    /**
     * 请求评论数据
     */
    private void connectCom() {
        RequestParams requestParams = new RequestParams(this);

        requestParams.put("OP", "GetComments");

        //接口参数
        requestParams.put("Articel_ID", mArticel_ID);
        // Pages of 10 comments. mPlPage is 1-based: page 1 replaces the list and later pages are
        // appended.
        requestParams.put("PageSize", "10");
        requestParams.put("CurrentIndex", mPlPage + "");
        OkHttpUtils.post().params(requestParams).url(Constants.LIVEZX).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                myAdapter.loadMoreEnd(false);
                myAdapter.loadMoreComplete();
            }

            @Override
            public void onResponse(String response) {
                // Loading-more state is cleared before parsing, so the footer resets even when the
                // response is not usable.
                myAdapter.loadMoreComplete();
                myAdapter.loadMoreEnd(false);

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String errorCode = jsonObject.getString("errorCode");

                    if (errorCode.equals("200")) {
                        Gson gson = new Gson();
                        CommentsForContent info = gson.fromJson(response, CommentsForContent.class);

                        // A response without data leaves the current list, the page count and the
                        // timers unchanged.
                        if (info.getData() != null) {
                            if (mPlPage == 1) {
                                commments = info;
                            } else {
                                // A later page can arrive before any first page was stored; that
                                // page then becomes the whole list.
                                if (commments == null) {
                                    commments = new CommentsForContent();
                                    commments.setData(info.getData());
                                } else {
                                    commments.getData().addAll(info.getData());
                                }
                            }
                            if(commments.getData().size()>0){
                                findViewById(R.id.tv_latest_comment).setVisibility(View.VISIBLE);
                            }
                            try {
                                // The page count is read from the first comment record. If the
                                // value is not a number, the last known mPageCount is kept.
                                mPageCount = Integer.valueOf(commments.getData().get(0).getPageCount());
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }

                            // The adapter gets the same list object that replies and new comments
                            // are added to later, so notifyDataSetChanged shows those additions.
                            myAdapter.setNewData(commments.getData());
                           /*两分钟后发送定时消息*/
                            mHandler.sendEmptyMessageDelayed(1003, 120000);
                            if (isNowRefresh) {
                                mHandler.sendEmptyMessageDelayed(47362, 1000);
                                isNowRefresh = false;
                            }

                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }


}
