package com.mireren.pingquan.activity;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import chuangyuan.ycj.videolibrary.video.ManualPlayer;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.mireren.pingquan.AnyEventType;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.adapter.VoteAdapter;
import com.mireren.pingquan.moudel.VoteItemBean;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.ToastUtils;
import com.mireren.pingquan.v2.activity.MySignUpActivity;
import com.mireren.pingquan.widget.MyScrollview;
import com.mireren.pingquan.widget.jcplayer.JCVideoPlayer;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ContentActivity extends Activity implements View.OnClickListener, ViewPager.OnPageChangeListener, MyScrollview.ISmartScrollChangedListener {

    private boolean flagIsFirst;
    private boolean flagIsLive;
    public static int mVoteType;
    protected String mArticel_ID;
    private String mUserGroupId, mAccountID;
    private String mPayMoney;
    long lastClickTime;
    private long MIN_DELAY_TIME;
    private LinearLayout mLinerTxRbCbx;
    private String int_type = "";

    private String vodUrl = "";

    private View rlVideoTv, rlVideoView, mReGuangGao;
    private ManualPlayer exoPlayerManager;
    private OrientationEventListener mOrientationListener;

    private View mTvSeeMore;

    private List<String> mListActive = new ArrayList<>();
    private List<String> mListType = new ArrayList<>();
    private List<View> mListLayout = new ArrayList<>();
    private String mCosts;
    private String[] atlas;
    private String[] atlasText;
    private int mTimeGuangGao = 5;
    private String mVideoPicUrl = "";
    private String mVideoTitle = "";
    private JCVideoPlayer mVideoView;

    public void setOnOritentionListener(int flag, String mVideoTitle, String mVideoUrl, boolean back) {
    }

    private ArrayList<Object> mListVote;
    private VoteAdapter mAdapterVote;


    /**
     * Builds one form row per entry in mListActive, each shaped "type:content". Radio and checkbox
     * content is "title>opt1、opt2…", and each row's type is appended to mListType in step with its
     * view in mListLayout, so the two lists stay index-aligned. A fee row is added last when
     * mCosts is non-empty. Any parse error aborts the rest of the build silently, leaving only the
     * rows added so far.
     */
    private void initDynamicLayout() {
        try {
            for (int i = 0; i < mListActive.size(); i++) {
                List<RadioButton> listRb = new ArrayList<>();
                List<CheckBox> listCb = new ArrayList<>();
                String str = mListActive.get(i);
                // Empty entries are skipped and add nothing to mListType or mListLayout.
                if (str.length() > 0) {
                    String type = str.split("\\:")[0].trim();
                    // split(":")[1] keeps only the text between the first and second colon, so a
                    // colon inside the content truncates it.
                    String content = str.split("\\:")[1];
                    View view;
                    EditText mEtActive;
                    TextView mTvTitle;
                    String[] strings;
                    RadioGroup mRgActive;
                    LinearLayout mLinCb;
                    // An unrecognised type adds no row and no entry to mListType.
                    switch (type) {
                        case "radio":
                            view = LayoutInflater.from(ContentActivity.this)
                                    .inflate(R.layout.grid_item_active_radio, null);
                            listRb.add((RadioButton) view.findViewById(R.id.rb_item0));
                            listRb.add((RadioButton) view.findViewById(R.id.rb_item1));
                            listRb.add((RadioButton) view.findViewById(R.id.rb_item2));
                            listRb.add((RadioButton) view.findViewById(R.id.rb_item3));
                            listRb.add((RadioButton) view.findViewById(R.id.rb_item4));
                            listRb.add((RadioButton) view.findViewById(R.id.rb_item5));
                            listRb.add((RadioButton) view.findViewById(R.id.rb_item6));
                            listRb.add((RadioButton) view.findViewById(R.id.rb_item7));
                            listRb.add((RadioButton) view.findViewById(R.id.rb_item8));
                            listRb.add((RadioButton) view.findViewById(R.id.rb_item9));
                            mTvTitle = (TextView) view.findViewById(R.id.tv_active_title);
                            mRgActive = (RadioGroup) view.findViewById(R.id.rg_active_option);
                            // The options follow ">" and are separated by the full-width "、". For
                            // "radio:Size>S、M、L" the title is "Size" and three buttons become
                            // visible.
                            strings = content.split("\\>")[1].split("\\、");
                            String optionTitle = content.split("\\>")[0];
                            mTvTitle.setText(optionTitle);
                            mRgActive.setVisibility(View.VISIBLE);
                            for (int j = 0; j < strings.length; j++) {
                                listRb.get(j).setVisibility(View.VISIBLE);
                                listRb.get(j).setText(strings[j]);
                            }
                            // This row is added to the screen before its type is recorded, unlike
                            // the checkbox and text rows. The order still matches because all
                            // three steps run without throwing in between.
                            mLinerTxRbCbx.addView(view);
                            mListType.add("radio");
                            mListLayout.add(view);
                            break;
                        case "checkbox":
                            view = LayoutInflater.from(ContentActivity.this)
                                    .inflate(R.layout.grid_item_active_checkbox, null);
                            listCb.add((CheckBox) view.findViewById(R.id.cbx_item0));
                            listCb.add((CheckBox) view.findViewById(R.id.cbx_item1));
                            listCb.add((CheckBox) view.findViewById(R.id.cbx_item2));
                            listCb.add((CheckBox) view.findViewById(R.id.cbx_item3));
                            listCb.add((CheckBox) view.findViewById(R.id.cbx_item4));
                            listCb.add((CheckBox) view.findViewById(R.id.cbx_item5));
                            listCb.add((CheckBox) view.findViewById(R.id.cbx_item6));
                            listCb.add((CheckBox) view.findViewById(R.id.cbx_item7));
                            listCb.add((CheckBox) view.findViewById(R.id.cbx_item8));
                            listCb.add((CheckBox) view.findViewById(R.id.cbx_item9));
                            mTvTitle = (TextView) view.findViewById(R.id.tv_active_title);
                            mLinCb = (LinearLayout) view.findViewById(R.id.linear_active_cbx);
                            strings = content.split("\\>")[1].split("\\、");
                            optionTitle = content.split("\\>")[0];
                            mTvTitle.setText(optionTitle);
                            mLinCb.setVisibility(View.VISIBLE);
                            for (int j = 0; j < strings.length; j++) {
                                listCb.get(j).setVisibility(View.VISIBLE);
                                listCb.get(j).setText(strings[j]);
                            }
                            mListType.add("checkbox");
                            mListLayout.add(view);
                            mLinerTxRbCbx.addView(view);
                            break;
                        case "text":
                            view = LayoutInflater.from(ContentActivity.this)
                                    .inflate(R.layout.grid_item_active_text, null);
                            mEtActive = (EditText) view.findViewById(R.id.et_active);
                            mTvTitle = (TextView) view.findViewById(R.id.tv_active_title);
                            mEtActive.setVisibility(View.VISIBLE);
                            // For a text row the title is the content up to its own first colon.
                            // Because content was already cut at the second colon, this is usually
                            // the whole content.
                            mTvTitle.setText(content.split("\\:")[0]);
                            mListType.add("text");
                            mListLayout.add(view);
                            mLinerTxRbCbx.addView(view);
                            break;
                    }
                }
            }
            // A null mCosts throws here and the outer catch swallows it. The rows already built
            // stay in place.
            if (mCosts.length() > 0) {
                List<RadioButton> listRbFee = new ArrayList<>();
                List<TextView> listTvrbFee = new ArrayList<>();
                List<TextView> listLimit = new ArrayList<>();
                View view = LayoutInflater.from(this)
                        .inflate(R.layout.grid_item_active_fee, null);
                listRbFee.add((RadioButton) view.findViewById(R.id.rb_name0));
                listRbFee.add((RadioButton) view.findViewById(R.id.rb_name1));
                listRbFee.add((RadioButton) view.findViewById(R.id.rb_name2));
                listRbFee.add((RadioButton) view.findViewById(R.id.rb_name3));
                listRbFee.add((RadioButton) view.findViewById(R.id.rb_name4));
                listRbFee.add((RadioButton) view.findViewById(R.id.rb_name5));
                listRbFee.add((RadioButton) view.findViewById(R.id.rb_name6));
                listRbFee.add((RadioButton) view.findViewById(R.id.rb_name7));
                listRbFee.add((RadioButton) view.findViewById(R.id.rb_name8));
                listRbFee.add((RadioButton) view.findViewById(R.id.rb_name9));
                listTvrbFee.add((TextView) view.findViewById(R.id.tv_money0));
                listTvrbFee.add((TextView) view.findViewById(R.id.tv_money1));
                listTvrbFee.add((TextView) view.findViewById(R.id.tv_money2));
                listTvrbFee.add((TextView) view.findViewById(R.id.tv_money3));
                listTvrbFee.add((TextView) view.findViewById(R.id.tv_money4));
                listTvrbFee.add((TextView) view.findViewById(R.id.tv_money5));
                listTvrbFee.add((TextView) view.findViewById(R.id.tv_money6));
                listTvrbFee.add((TextView) view.findViewById(R.id.tv_money7));
                listTvrbFee.add((TextView) view.findViewById(R.id.tv_money8));
                listTvrbFee.add((TextView) view.findViewById(R.id.tv_money9));
                listLimit.add((TextView) view.findViewById(R.id.tv_limit0));
                listLimit.add((TextView) view.findViewById(R.id.tv_limit1));
                listLimit.add((TextView) view.findViewById(R.id.tv_limit2));
                listLimit.add((TextView) view.findViewById(R.id.tv_limit3));
                listLimit.add((TextView) view.findViewById(R.id.tv_limit4));
                listLimit.add((TextView) view.findViewById(R.id.tv_limit5));
                listLimit.add((TextView) view.findViewById(R.id.tv_limit6));
                listLimit.add((TextView) view.findViewById(R.id.tv_limit7));
                listLimit.add((TextView) view.findViewById(R.id.tv_limit8));
                listLimit.add((TextView) view.findViewById(R.id.tv_limit9));
                // Fee options are separated by "|", each shaped "name:price、limit". For
                // "Adult:50、10" the button reads "Adult", the price reads "￥ 50" and the limit is
                // 10. Only ten slots exist.
                String[] strings = mCosts.split("\\|");
                for (int m = 0; m < strings.length; m++) {
                    String string = strings[m];
                    String rbName = string.split("\\:")[0];
                    // The price is the text between the first ":" and the first "、". If "、" is
                    // missing, indexOf returns -1 and substring throws.
                    String rbOld = string.substring(string.indexOf(":") + 1, string.indexOf("、"));
                    String rbLimit = string.split("\\、")[1];
                    listRbFee.get(m).setText(rbName);
                    listRbFee.get(m).setVisibility(View.VISIBLE);

                    listTvrbFee.get(m).setText("￥ " + rbOld);
                    listTvrbFee.get(m).setVisibility(View.VISIBLE);

                    // A limit of "0" means unlimited.
                    if (rbLimit.equals("0")) {
                        listLimit.get(m).setText(R.string.number_no_limit);
                    } else {
                        listLimit.get(m).setText(getString(R.string.number_limit_hint_0)
                                + rbLimit
                                + getString(R.string.number_limit_hint_1));

                    }
                    listLimit.get(m).setVisibility(View.VISIBLE);
                }
                // All ten buttons get listeners, including hidden ones. Clearing every button by
                // hand is what makes them mutually exclusive, since they are not inside one
                // RadioGroup.
                for (int i11 = 0; i11 < listRbFee.size(); i11++) {
                    final int finalI = i11;
                    listRbFee.get(i11).setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            for (int i1 = 0; i1 < listRbFee.size(); i1++) {
                                listRbFee.get(i1).setChecked(false);
                            }
                            listRbFee.get(finalI).setChecked(true);
                            try {
                                String[] split = mCosts.split("\\|");
                                // mPayMoney is reparsed from mCosts when clicked, so it follows
                                // the current mCosts rather than the text shown.
                                mPayMoney = split[finalI].split("\\:")[1].split("\\、")[0];
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
                mListType.add("feeOption");
                mListLayout.add(view);
                mLinerTxRbCbx.addView(view);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins the IDs and names of the selected vote items with "|" and posts them. With nothing
     * selected the substring gets -1 and throws. The selection count is checked against mVoteType
     * only after the request map is built, and nothing is sent when the count is larger.
     */
    private void toVote() {
        String mOptionString = "";
        String mOptionNames = "";
        for (int i = 0; i < mListVote.size(); i++) {
            VoteItemBean.Data data = (VoteItemBean.Data) mListVote.get(i);
            if (data.isSelect()) {
                mOptionString += data.getID() + "|";
                mOptionNames += data.getVoteName() + "|";
            }
        }
        // This strips the trailing "|" left by the loop above.
        mOptionString = mOptionString.substring(0, mOptionString.length() - 1);
        mOptionNames = mOptionNames.substring(0, mOptionNames.length() - 1);
        Map<String, String> map = new HashMap<String, String>();
        map.put("OP", "Vote");
        map.put("Article_ID", mArticel_ID);
        map.put("user_Group_ID", mUserGroupId);
        map.put("Account_ID", mAccountID);
        map.put("Member_ID", SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
        map.put("Article_vote_ID", mOptionString);
        map.put("VoteName", mOptionNames);
        // The "" binds only to "en", so the value is always "zh" or "en".
        map.put("lang", getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en" + "");
        map.put("APPType", "android");
        map.put("PlantType", "0");
        // The count comes from the names string, so an empty name shifts the count that split
        // returns.
        int length = mOptionNames.split("\\|").length;
        Log.e("ContentActivity", "length" + length);
        if (length > mVoteType) {
            ToastUtils.showToast(this, getString(R.string.choose_hint) + mVoteType + getString(R.string.choose_hint_1));
        } else {
            OkHttpUtils.post().url(Constants.LIVEZX).params(map).build().execute(new StringCallback() {
                @Override
                public void onError(Request request, Exception e) {
                    Log.e("ContentActivity", "" + e.toString());
                }

                @Override
                public void onResponse(String response) {
                    Log.e("ContentActivity", response);
                    try {
                        JSONObject object1 = new JSONObject(response);
                        // On success the list is emptied and the adapter notified before
                        // reloading, so the old options never show next to the new ones.
                        if (object1.getString("errorCode").equals("200")) {
                            mListVote.clear();
                            mAdapterVote.notifyDataSetChanged();
                            initVote();
                        } else {
                            ToastUtils.showToast(ContentActivity.this, object1.getString("data"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

    }

    /**
     * The first resume only sets flagIsFirst. Later resumes reload through connect1 and
     * GetArticleReward. While the mTimeGuangGao countdown is above zero, the ad view is shown and
     * message 23245 drives it, which blocks playback.
     */
    @Override
    protected void onResume() {
        if (mOrientationListener != null) {
            mOrientationListener.enable();
        }
        Log.e("onResume", "int_type" + int_type);
        super.onResume();

        if (flagIsFirst) {
            connect1();
            GetArticleReward();
        } else {
            flagIsFirst = true;
        }
        if (mTimeGuangGao > 0) {
            mReGuangGao.setVisibility(View.VISIBLE);
            mHandler.sendEmptyMessage(23245);
        } else if (flagIsLive) {
            exoPlayerManager.startPlayer();
        } else {
            if (vodUrl == null) {
                vodUrl = "";
            }
            if (vodUrl.equals("")) {
                if (int_type.equals("9")) {
                    exoPlayerManager.startPlayer();
                }
            } else if (vodUrl.contains("/") && vodUrl.contains(".")) {
                String substring = vodUrl.substring(vodUrl.lastIndexOf("/") + 1, vodUrl
                        .lastIndexOf("."));
                String string = URLEncoder
                        .encode(substring);
                // replace swaps every occurrence of the name, including any matching text earlier
                // in the path.
                String temp1 = vodUrl.replace(substring, string);
                vodUrl = temp1;
                mVideoView.setUp(vodUrl,
                        mVideoTitle);
                mVideoView.ivStart.callOnClick();
            }
        }
    }

    @Override
    protected void onPause() {
        exoPlayerManager.onPause();
        if (mTimeGuangGao > 0) {
            // The countdown message is removed here so it does not keep firing while the activity
            // is paused. The onResume branch re-sends it.
            mHandler.removeMessages(23245);
        }
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result from the picker with request code 2020203 carries url, duration, title and
        // picture. The url must contain "/" and ".", or substring throws; unlike onResume, nothing
        // checks this here.
        if (resultCode == Activity.RESULT_OK && requestCode == 2020203) {
            Log.e("tag", "" + 2020203);
            vodUrl = data.getStringExtra("url");
            String time = data.getStringExtra("duration");
            mVideoTitle = data.getStringExtra("title");
            mVideoPicUrl = data.getStringExtra("picture");
            rlVideoTv.setVisibility(View.GONE);
            rlVideoView.setVisibility(View.VISIBLE);
            String substring = vodUrl.substring(vodUrl.lastIndexOf("/") + 1, vodUrl
                    .lastIndexOf("."));
            String string = URLEncoder
                    .encode(substring);
            String temp = vodUrl.replace(substring, string);
            vodUrl = temp;
            mVideoView.setUp(vodUrl,
                    mVideoTitle);
            mVideoView.setFromReview();
            mVideoView.ivStart.callOnClick();
            RequestOptions requestOptions = new RequestOptions()
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            GlideUtils.loadPic(this, mVideoPicUrl, mVideoView.ivThumb);
            mTvSeeMore.setVisibility(View.VISIBLE);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AnyEventType event) {
        if (event.getmMsg().equals("paySuccess")) {
            Intent intent1 = new Intent(this, MySignUpActivity.class);
            startActivity(intent1);
        }
    }

    /**
     * Returns true when the gap since the previous call is under MIN_DELAY_TIME. The time is
     * updated on every call, so steady rapid clicks keep returning true. MIN_DELAY_TIME is never
     * assigned here, so it stays 0 and this never returns true.
     */
    boolean isFastClick() {
        long time = System.currentTimeMillis();
        boolean flag;
        if (time - lastClickTime < MIN_DELAY_TIME) {
            flag = true;
        } else
            flag = false;
        lastClickTime = time;
        return flag;
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onScrolledToTop() {

    }

    /**
     * Leaves a 2px gap under every item.
     */
    protected static class MyItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.set(0, 0, 0, 2);
        }
    }

    /**
     * Shows the atlas image URLs with optional captions from atlasText, which may be shorter.
     * Tapping an image opens the full list in ImagePagerActivity at that index.
     */
    class MyRecyclerAdapter extends RecyclerView.Adapter<MyRecyclerAdapter.MyViewHolder> {


        class MyViewHolder extends RecyclerView.ViewHolder {

            ImageView ivAtlas;
            TextView tvAtlas;

            public MyViewHolder(View itemView) {
                super(itemView);
                ivAtlas = (ImageView) itemView.findViewById(R.id.atlas_image);
                tvAtlas = (TextView) itemView.findViewById(R.id.atlas_des);
            }
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_image_des, viewGroup, false);
            MyViewHolder holder = new MyViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder myViewHolder, final int position) {
            Log.e("位置", "" + position);
            RequestOptions requestOptions = new RequestOptions()
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(ContentActivity.this).load(atlas[position]).into(myViewHolder.ivAtlas);

            // Rows past the end of atlasText hide the caption. An empty caption leaves whatever
            // text the recycled view held before.
            if(atlasText.length>position){
                if (!atlasText[position].equals("")) {
                    myViewHolder.tvAtlas.setText(atlasText[position]);
                }
            }else {
                myViewHolder.tvAtlas.setVisibility(View.GONE);
            }
            myViewHolder.ivAtlas.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<String> list = new ArrayList<>();
                    for (String aTlas : atlas) {
                        list.add(aTlas);
                    }
                    Intent intent = new Intent(ContentActivity.this
                            , ImagePagerActivity.class);
                    intent.putExtra("image_urls", list);
                    intent.putExtra("image_index", position);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Both branches return atlas.length. A null atlas throws here.
            return atlas.length == 0 ? 0 : atlas.length;
        }
    }
}
