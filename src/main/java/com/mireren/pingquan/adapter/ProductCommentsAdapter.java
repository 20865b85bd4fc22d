/*
 * Binds each product comment of a RecyclerView list, and sends the network requests behind the
 * buttons on each row. For every TailShopCommentsBean.Data, convert fills in the author, text,
 * praise count, date, star rating, up to five reply previews, a grid of images and a flow of the
 * names of users who praised it, and it sets the click handlers. Praising goes through connectZXDZ
 * and deleting through deleteComment. Replying goes through show, which opens a bottom dialog, and
 * then cont, which posts the reply. The success callbacks change the adapter's data list at the
 * row position taken when the user clicked, then call notifyDataSetChanged so convert redraws the
 * rows from the changed beans. The dialog and EditText fields are shared by show and cont, so cont
 * always reads the dialog that was opened last.
 */
package com.mireren.pingquan.adapter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.ImagePagerActivity;
import com.mireren.pingquan.activity.loginactivity.NewLoginActivity;
import com.mireren.pingquan.activity.newratail.CommentsDetailsActivity;
import com.mireren.pingquan.activity.shop.ProductCommentListActivity;
import com.mireren.pingquan.callback.StatusCallBack;
import com.mireren.pingquan.moudel.RequestParams;
import com.mireren.pingquan.moudel.Status;
import com.mireren.pingquan.moudel.TailShopCommentsBean;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.TimeFormatUtils;
import com.mireren.pingquan.utils.ToastUtils;
import com.mireren.pingquan.v2.activity.PersonalDetailsActivity;
import com.mireren.pingquan.widget.CircleImageView;
import com.mireren.pingquan.widget.RatingBar;
import com.liangfeizc.flowlayout.FlowLayout;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The adapter keeps the hosting ProductCommentListActivity as its own type because it needs that
 * activity's refresh method, its mShopId field and its window manager. The plain Context given to
 * the constructor is only used for inflating views, starting activities and reading preferences.
 */
public class ProductCommentsAdapter extends BaseQuickAdapter<TailShopCommentsBean.Data,BaseViewHolder>{
    private String TAG = "";
    /**
     * Copied from Constants when the adapter is built and passed as extras whenever a profile or
     * comment-detail screen is opened from a row.
     */
    private String mAccountID = Constants.ACCOUNT_ID;
    private String mUserGroupId = Constants.GROUPID;
    /**
     * These four fields are replaced on every call to show. cont dismisses mDialogRelease and
     * reads mEtComment, so both always refer to the dialog that was opened most recently.
     */
    private Dialog mDialogRelease;
    private View mRelativeRelease;
    private EditText mEtComment;
    private View mTvRelease;
    private ProgressDialog mProgressDialog;
    /**
     * Read once from preferences in the constructor. They decide whether a row shows its delete
     * button, and they fill in the reply entries that cont adds locally. The click handlers, by
     * contrast, read USER_ID from preferences again on each click.
     */
    private String mUserId;
    private String mUserParentId;
    private final String BOTTOM = "bottom";
    /**
     * Passed to show as orgPosition. It marks whether the reply dialog was opened from the comment
     * icon or text (ITEM_COMMENT) or from a reply line (COMMENT_COTENT).
     */
    private final String ITEM_COMMENT = "item";
    private final String COMMENT_COTENT = "content";
    private final ProductCommentListActivity mActivity;

    /**
     * The Context is stored in the base class's mContext field, which every method and the inner
     * MyAdapter use. activity2 is kept apart because its concrete type is needed.
     */
    public ProductCommentsAdapter(int layoutResId, Context activity, ProductCommentListActivity activity2) {
        super(layoutResId);
        this.mContext = activity;
        this.mActivity = activity2;
        mUserId = SPUtils.getPrefString(mContext.getApplicationContext(), "USER_ID", "");
        mUserParentId = SPUtils.getPrefString(mContext.getApplicationContext(), "PARENT_ID", "");
    }

    /**
     * Runs on every bind, including when a recycled holder is rebound. For that reason each
     * visibility, text, icon and listener that can vary is set again here for both outcomes, so
     * nothing carries over from the row the holder showed before.
     */
    @Override
    protected void convert(final BaseViewHolder helper, final TailShopCommentsBean.Data tempBean) {
        helper.setVisible(R.id.tv_hf,false);
        GlideUtils.loadHead(mContext,tempBean.getHeadimgurl(), (CircleImageView) helper.getView(R.id.iv_head));
        helper.setText(R.id.tv_content,tempBean.getCommentsContent());
        helper.setText(R.id.tv_praise,tempBean.getInt_Praise());
        helper.setText(R.id.tv_date, TimeFormatUtils.getDate(mContext,tempBean.getPubDate()));
        helper.setText(R.id.tv_name,tempBean.getRealName());
        // A praise count of "" is sent as "0". The success callback runs Integer.valueOf on this
        // value, and it would throw on an empty string. The row position is read from the holder
        // when the click happens.
        helper.getView(R.id.tv_praise).setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进入点赞接口
                if (SPUtils.getPrefString(mContext, "USER_ID", "").equals("")) {
                    mContext.startActivity(new Intent(mContext, NewLoginActivity.class));

                } else {
                    connectZXDZ(tempBean.getMember_ID(),tempBean.getInt_Praise().equals("")?"0":tempBean.getInt_Praise(),
                    tempBean.getID(),
                    (ImageView)helper.getView(R.id.img_dz), (TextView) helper.getView(R.id.tv_praise), helper.getPosition());

                }
            }
        });
        // The praise icon does the same thing as the praise count text.
        helper.getView(R.id.img_dz).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(SPUtils.getPrefString(mContext,"USER_ID","").equals("")){
                    mContext.startActivity(new Intent(mContext, NewLoginActivity.class));
                }else{
                    connectZXDZ(tempBean.getMember_ID(),tempBean.getInt_Praise().equals("")?"0":tempBean.getInt_Praise(),
                            tempBean.getID(),
                            (ImageView)helper.getView(R.id.img_dz), (TextView) helper.getView(R.id.tv_praise),helper.getPosition());

                }
            }
        });
        // The delete button shows only on comments whose Member_ID matches the user id cached at
        // construction. deleteComment does no login check of its own, so this visibility is its
        // only gate.
        if(tempBean.getMember_ID().equals(mUserId)){
            helper.setVisible(R.id.tv_comment_delete,true);
        }else{
            helper.setVisible(R.id.tv_comment_delete,false);
        }
        helper.getView(R.id.tv_comment_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteComment(tempBean.getID(),helper.getPosition());
            }
        });

        // With a count of "" or "0" the row shows the plain reply label on a white background.
        // Otherwise, for example with "3", it shows "3" followed by the replies string on the
        // rounded reply background.
        String replyCount = tempBean.getReplyCount();
        if(replyCount.equals("") || replyCount.equals("0")){
            helper.setText(R.id.tv_hf,R.string.reply);
            helper.setBackgroundColor(R.id.tv_hf,mContext.getResources().getColor(R.color.white));
        }else{
            helper.setText(R.id.tv_hf,replyCount+mContext.getString(R.string.replies));
            helper.setBackgroundRes(R.id.tv_hf,R.drawable.shape_reply_bg);
        }
        // Tapping the avatar or the name opens the comment author's profile, along with the
        // account and group ids.
        helper.getView(R.id.iv_head).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PersonalDetailsActivity.class);
                intent.putExtra("memberid", tempBean.getMember_ID());
                intent.putExtra("UserGroupId", mUserGroupId);
                intent.putExtra("AccountID", mAccountID);
                mContext.startActivity(intent);
            }
        });

        helper.getView(R.id.tv_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PersonalDetailsActivity.class);
                intent.putExtra("memberid", tempBean.getMember_ID());
                intent.putExtra("UserGroupId", mUserGroupId);
                intent.putExtra("AccountID", mAccountID);
                mContext.startActivity(intent);
            }
        });

        // An empty tag means the dialog opens with no "//@name: " prefix. The reply is addressed
        // to this comment's ID.
        helper.getView(R.id.tv_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SPUtils.getPrefString(mContext, "USER_ID", "").equals("")) {
                    Intent intent = new Intent(mContext, NewLoginActivity.class);
                    mContext.startActivity(intent);

                } else {
                    show(tempBean.getMember_ID(), "", tempBean.getID(), ITEM_COMMENT,helper.getPosition());//评论弹窗
                }
            }
        });
        helper.getView(R.id.img_pl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SPUtils.getPrefString(mContext, "USER_ID", "").equals("")) {
                    mContext.startActivity(new Intent(mContext, NewLoginActivity.class));

                } else {
                    show(tempBean.getMember_ID(), "", tempBean.getID(), ITEM_COMMENT,helper.getPosition());//评论弹窗
                }
            }
        });
        // The image string is split on "|", so "a.jpg|b.jpg" becomes two entries. An empty image
        // string gives a list with one empty entry, because String.split returns [""] for "". The
        // whole bean is also passed as the "com" extra.
        helper.getView(R.id.tv_seak_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SPUtils.getPrefString(mContext, "USER_ID", "").equals("")) {
                    mContext.startActivity(new Intent(mContext, NewLoginActivity.class));

                } else {
                    Intent intent = new Intent(mContext, CommentsDetailsActivity.class);
                    ArrayList<String> list = new ArrayList<>();
                    for (int i = 0; i < tempBean.getImage().split("\\|").length; i++) {
                        list.add(tempBean.getImage().split("\\|")[i]);
                    }
                    intent.putExtra("article_id", tempBean.getMember_ID())
                            .putExtra("mem", tempBean.getMember_ID())
                            .putExtra("s", tempBean.getID())
                            .putExtra("PICS", list)
                            .putExtra("com", tempBean)
                            .putExtra("UserGroupId",mUserGroupId)
                            .putExtra("AccountID",mAccountID)
                            .putExtra("UserId",mUserId)
                            .putExtra("po",helper.getPosition());
                    mContext.startActivity(intent);

                }
            }
        });
        // Three parallel lists of the layout's five reply slots: the reply text, the row container
        // and the name. Index i in each list belongs to reply i, and no loop below goes past index
        // 4.
        ArrayList<TextView> tempList = new ArrayList<>();
        tempList.add((TextView) helper.getView(R.id.tv_child_0));
        tempList.add((TextView) helper.getView(R.id.tv_child_1));
        tempList.add((TextView) helper.getView(R.id.tv_child_2));
        tempList.add((TextView) helper.getView(R.id.tv_child_3));
        tempList.add((TextView) helper.getView(R.id.tv_child_4));
        ArrayList<View> list2 = new ArrayList<>();
        list2.add(helper.getView(R.id.linear_child_0));
        list2.add(helper.getView(R.id.linear_child_1));
        list2.add(helper.getView(R.id.linear_child_2));
        list2.add(helper.getView(R.id.linear_child_3));
        list2.add(helper.getView(R.id.linear_child_4));
        ArrayList<TextView> list3 = new ArrayList<>();
        list3.add((TextView) helper.getView(R.id.tv_child_name_0));
        list3.add((TextView) helper.getView(R.id.tv_child_name_1));
        list3.add((TextView) helper.getView(R.id.tv_child_name_2));
        list3.add((TextView) helper.getView(R.id.tv_child_name_3));
        list3.add((TextView) helper.getView(R.id.tv_child_name_4));
        // Shows the raw reply count, which may be an empty string.
        helper.setText(R.id.tv_comment, "" + tempBean.getReplyCount());
        ImageView imgPl = helper.getView(R.id.img_pl);
        // The first time a holder is bound, the layout's own comment drawable is saved in a tag
        // keyed by the view's id. Every later bind puts that saved drawable back before the reply
        // loop may swap it.
        if (imgPl.getTag(R.id.img_pl) == null) imgPl.setTag(R.id.img_pl, imgPl.getDrawable());
        imgPl.setImageDrawable((Drawable) imgPl.getTag(R.id.img_pl));
        if (tempBean.getCommentReply() != null && tempBean.getCommentReply().size() > 0) {
            helper.setVisible(R.id.tv_child_content,true);

            // Hides all five text and name slots first, then shows the first min(n, 5). For
            // example, with 7 replies slots 0 to 4 are shown; with 2 replies only slots 0 and 1
            // are.
            for (int i = 0; i < 5; i++) {
                tempList.get(i).setVisibility(View.GONE);
                list3.get(i).setVisibility(View.GONE);
            }
            for (int i = 0; i < tempBean.getCommentReply().size(); i++) {
                if (i < 5) {
                    tempList.get(i).setVisibility(View.VISIBLE);
                    list3.get(i).setVisibility(View.VISIBLE);
                }
            }
            int length;
            // "See more" appears when there are five or more replies, so exactly five replies also
            // shows it. Only the first five are drawn.
            if (tempBean.getCommentReply().size() >= 5) {

                helper.setVisible(R.id.tv_seak_more,true);
                length = 5;
            } else {

                helper.setVisible(R.id.tv_seak_more,false);
                length = tempBean.getCommentReply().size();
            }
            for (int i = 0; i < length; i++) {
                // If any shown reply is by the current user, the comment icon switches to its
                // active form. It is restored to the layout's original icon on every bind
                // above.
                if(tempBean.getCommentReply().get(i).getMember_ID().equals(mUserId)){
                    helper.setImageResource(R.id.img_pl,R.drawable.item_pl_1);
                }
                list2.get(i).setVisibility(View.VISIBLE);
                // The Resources.NotFoundException catch only covers the color lookup. If a
                // nickname is null, the NullPointerException is not caught here.
                try {
                    list3.get(i).setText(tempBean.getCommentReply().get(i).getNickName());
                    String s = (tempBean.getCommentReply().get(i).getNickName() + ": " + tempBean.getCommentReply().get(i).getCommentsContent());
                    SpannableString spanString = new SpannableString(s);
                    ForegroundColorSpan span = new ForegroundColorSpan(mContext.getResources().getColor(R.color.steelblue));
                    // Only the nickname is colored. For the nickname "Ann" and the text "hi", the
                    // string is "Ann: hi" and the span covers characters 0 to 3.
                    spanString.setSpan(span, 0, tempBean.getCommentReply().get(i).getNickName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tempList.get(i).setText(spanString);

                    // The nickname is kept as the view's tag so that the reply handler below can
                    // prefill the dialog with "//@Ann: ".
                    tempList.get(i).setTag(tempBean.getCommentReply().get(i).getNickName());
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
                // A final copy of the loop index, so the anonymous listeners below each capture
                // their own reply slot.
                final int finalI = i;
                // Tapping a reply's name opens that replier's profile. Only memberid is sent as an
                // extra.
                list3.get(finalI).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, PersonalDetailsActivity.class);
                        intent.putExtra("memberid", "" + tempBean.getCommentReply().get(finalI).getMember_ID());
                        if ("0" .equals("1")) {

                            intent.putExtra("UserGroupId", tempBean.getUser_Group_ID());
                            intent.putExtra("AccountID", tempBean.getAccount_ID());
                        }
                        mContext.startActivity(intent);
                    }
                });
                // Tapping a reply line opens the dialog addressed to the parent comment's ID,
                // prefilled with the replier's nickname taken from the tag.
                tempList.get(finalI).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (SPUtils.getPrefString(mContext, "USER_ID", "").equals("")) {
                            mContext.startActivity(new Intent(mContext, NewLoginActivity.class));

                        } else {
                            show(tempBean.getMember_ID(), tempList.get(finalI).getTag().toString(), tempBean.getID(), COMMENT_COTENT,helper.getPosition());
                        }
                    }
                });
            }

        } else {
            // A comment with a null or empty reply list hides the whole reply area.
            helper.setVisible(R.id.tv_child_content,false);
        }
        Log.e("TailCommentsAdapter", "getAdapterPosition" + helper.getAdapterPosition());

        // Sets the number of grid columns from the image count. No images gives 1 column. One to
        // three images give 1, 2 or 3 columns, four images give 2 (a 2x2 grid), and five or more
        // give 3.
        int size;
        if (tempBean.getImage().equals("")) {
            size = 1;
        } else {
            size = tempBean.getImage().split("\\|").length;
        }

        if (size == 4) {
            size = 2;
        } else if (size > 4) {
            size = 3;
        }
        // A new layout manager and adapter are made on every bind. The item layout is chosen to
        // match the column count, so the image size fits the grid.
        RecyclerView recyclerPics = helper.getView(R.id.recycler_pics);
        recyclerPics.setLayoutManager(new GridLayoutManager(mContext, size));
        BaseQuickAdapter<String, BaseViewHolder> myAdapter;
        if(size == 1){
            myAdapter = new MyAdapter(R.layout.recycler_item_only_pic_1);
        }else if(size == 2){
            myAdapter = new MyAdapter(R.layout.recycler_item_only_pic_2);
        }else{
            myAdapter = new MyAdapter(R.layout.recycler_item_only_pic_3);
        }
        recyclerPics.setAdapter(myAdapter);
        final ArrayList<String> list = new ArrayList<>();
        // With an empty image string the grid adapter gets no data, so nothing is drawn. The list
        // is captured by the click listener, so ImagePagerActivity gets every url and the index
        // that was tapped.
        if (!tempBean.getImage().equals("")) {
            String[] strings = tempBean.getImage().split("\\|");
            for (int k = 0; k < strings.length; k++) {
                list.add(strings[k]);
            }
            myAdapter.setNewData(list);
            myAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(mContext, ImagePagerActivity.class);
                    intent.putExtra("image_index", position);
                    intent.putExtra("image_urls", list);
                    mContext.startActivity(intent);
                }
            });
        }

        RatingBar view = helper.getView(R.id.rating_comment_item);
        // A null or empty score is written back into the bean as "0". Float.valueOf then parses
        // it, so "4.5" becomes 4.5f. A value that is not a number throws NumberFormatException.
        if(tempBean.getInt_Score() == null || tempBean.getInt_Score().equals("")){
            tempBean.setInt_Score("0");
        }
        view.setStar(Float.valueOf(tempBean.getInt_Score()));



        FlowLayout flowDzPeople =helper.getView(R.id.flow_dz_people);
        // Views are added to this layout on the fly, so it is cleared on each bind. Without this,
        // a recycled row would keep the names from the rows it showed before.
        flowDzPeople.removeAllViews();
        for (int i = 0; i < tempBean.getPraises().size(); i++) {
            // One praise icon, 40x40 pixels, goes in front of the first name only.
            if (i == 0) {
                ImageView imageView = new ImageView(mContext);
                imageView.setImageResource(R.drawable.blue_dz);
                imageView.setLayoutParams(new ViewGroup.LayoutParams(40, 40));
                flowDzPeople.addView(imageView);
            }
            TextView textView = new TextView(mContext);
            // Each name except the last gets a trailing comma. A list of A and B shows "A," then
            // "B".
            if (i == tempBean.getPraises().size() - 1) {
                textView.setText(tempBean.getPraises().get(i).getRealName());
            } else {
                textView.setText(tempBean.getPraises().get(i).getRealName() + ",");
            }
            textView.setTextColor(mContext.getResources().getColor(R.color.steelblue));
            textView.setTextSize(12);
            textView.setPadding(10, 0, 10, 0);
            textView.setTag(false);
            final int finalI1 = i;
            // Tapping a name opens that user's profile, keyed by their Member_ID.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, PersonalDetailsActivity.class);
                    intent.putExtra("memberid", tempBean.getPraises().get(finalI1).getMember_ID());
                    if ("0".equals("1")) {

                        intent.putExtra("UserGroupId", tempBean.getUser_Group_ID());
                        intent.putExtra("AccountID", tempBean.getAccount_ID());
                    }
                    mContext.startActivity(intent);
                }
            });
            flowDzPeople.addView(textView);
        }
        // The flow is hidden when nobody has praised the comment. getPraises() must not be null
        // here, because its size was already read in the loop.
        if(tempBean.getPraises().size() == 0){
            flowDzPeople.setVisibility(View.GONE);
        }else{
            flowDzPeople.setVisibility(View.VISIBLE);
        }

    }
    /**
     * Posts Article_Comments_Del to LIVEZX. The row index comes from the click. A network error is
     * only logged, and a JSON parse failure is printed and ignored.
     */
    private void deleteComment(String articleCommentsId, final int position){
        RequestParams params = new RequestParams(mContext);
        params.put("OP","Article_Comments_Del");
        params.put("Article_Comments_ID",articleCommentsId);
        OkHttpUtils.post().url(Constants.LIVEZX).params(params).build().execute(new Callback<String>() {
            @Override
            public String parseNetworkResponse(Response response) throws IOException {
                // A response body can be read only once, so it is turned into a string here,
                // logged, and then handed to onResponse.
                String string = response.body().string();
                Log.e(TAG,string);
                return string;
            }

            @Override
            public void onError(Request request, Exception e) {
                Log.e(TAG,e.toString());
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // On "200" the server's data message is shown, the row at the clicked position
                    // is removed, and the activity is refreshed. Any other code only shows the
                    // message.
                    if(jsonObject.getString("errorCode").equals("200")){
                        ToastUtils.showToast(mContext,jsonObject.getString("data"));
                        remove(position);
                        notifyDataSetChanged();
                        mActivity.refresh(false);
                    }else{
                        ToastUtils.showToast(mContext,jsonObject.getString("data"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Posts Article_Praise to LIVEZX for a comment as the user who is logged in. pariseCount is
     * the bean's praise count as it was when the user clicked, with "" already turned into "0".
     * dzImg and tvDZContent are the row's views, but the count is written to the data list
     * instead, and notifyDataSetChanged redraws it.
     */
    private void connectZXDZ(String memberId, final String pariseCount, String articleCommentsId, final ImageView dzImg, final TextView tvDZContent, final int position) {

        RequestParams params = new RequestParams(mContext);
        params.put("OP", "Article_Praise");
        params.put("Articel_ID", "");
        params.put("Member_Id", SPUtils.getPrefString(mContext.getApplicationContext(), "USER_ID", ""));
        params.put("Article_Comments_ID", articleCommentsId);
        params.put("Comments_Member_ID", memberId);
        // Login is checked again here even though the click handlers already checked it before
        // calling.
        if (SPUtils.getPrefString(mContext, "USER_ID", "").equals("")) {
            mContext.startActivity(new Intent(mContext, NewLoginActivity.class));

        } else {
            OkHttpUtils.post().params(params).url(Constants.LIVEZX).build().execute(new StatusCallBack() {
                @Override
                public void onResponse(Status status) {
                    if (status != null) {
                        // On success the count is incremented as a string, so "12" becomes "13". A
                        // Praises entry is then built from the stored user id and username, and
                        // every row is redrawn. A non-200 reply also shows the praised icon and a
                        // toast saying the user has already praised.
                        if (status.getErrorCode().equals("200")) {
                            dzImg.setImageResource(R.drawable.item_dz_1);
                            int i = Integer.valueOf(pariseCount) + 1;
                            getData().get(position).setInt_Praise(""+i);
                            List<TailShopCommentsBean.Praises> praises = getData().get(position).getPraises();
                            if(praises == null){
                                praises = new ArrayList<>();
                            }
                            praises.add(new TailShopCommentsBean.Praises(SPUtils.getPrefString(mContext.getApplicationContext(),"USER_ID",""),SPUtils.getPrefString(mContext.getApplicationContext(),"username","")));
                            notifyDataSetChanged();
                        } else {
                            dzImg.setImageResource(R.drawable.item_dz_1);
                            Toast.makeText(mContext, mContext.getString(R.string.have_praised), Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                // Network failures are ignored, so the row stays unchanged.
                @Override
                public void onError(Request request, Exception e) {
                }
            });

        }
    }
    /**
     * Builds a new bottom dialog on each call and replaces the shared dialog fields. open_id is
     * the comment author, tag is a nickname to prefill, S is the id of the comment being replied
     * to, and position is the adapter row that will be updated.
     */
    public void show(String open_id, String tag, final String S, String orgPosition,final int position) {
        mDialogRelease = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        mDialogRelease.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mRelativeRelease = LayoutInflater.from(mContext).inflate(R.layout.dialog_content, null);

        mEtComment = (EditText) mRelativeRelease.findViewById(R.id.et_nr);
        mTvRelease = mRelativeRelease.findViewById(R.id.btn_fb);
        // The prefill is set before the TextWatcher is added, so it does not trigger the
        // button-state logic. The first click listener stays active until the user edits the text.
        if (!tag.equals("")) {
            mEtComment.setText("//@" + tag + ": ");
        }

        mTvRelease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cont(open_id, S, orgPosition,position);
            }
        });
        mEtComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.e(TAG, s.toString());
                if (s.toString().equals("")) {
                    mTvRelease.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.btn_shape_fb_0));
                    mTvRelease.setOnClickListener(null);
                } else {
                    mTvRelease.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.btn_shape_fb_1));
                    mTvRelease.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cont(open_id, S, orgPosition,position);
                        }
                    });

                }
            }
        });
        // The dialog content is made as wide as the activity's display, so the bottom sheet spans
        // the full screen width.
        int width = mActivity.getWindowManager().getDefaultDisplay().getWidth();

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialogRelease.setContentView(mRelativeRelease,layoutParams);
        mEtComment.setFocusable(true);
        mEtComment.setFocusableInTouchMode(true);
        mEtComment.requestFocus();
        Window window = mDialogRelease.getWindow();
        // Bottom gravity with y set to 0 places the dialog against the bottom edge of the screen.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.y = 0;
        window.setAttributes(params);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the dialog window work with the input method, so the
        // soft keyboard can appear for the EditText.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        mEtComment.setFocusableInTouchMode(true);
        mEtComment.requestFocus();
        Log.e("tag1", "" + mEtComment.hasFocus());
        // The keyboard request waits 100 ms. The runnable runs only after this method has
        // returned, and therefore after mDialogRelease.show() below, so the field has focus inside
        // a visible window.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.e("tag3", "" + mEtComment.hasFocus());
                InputMethodManager inputManager = (InputMethodManager) mEtComment.getContext().
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(mEtComment, 0);
            }
        }, 100);


        mDialogRelease.show();
    }
    /**
     * Closes the dialog first, checks login again, and rejects empty text with a toast. Then it
     * posts AccountCommentAdd to NewNeatail with the shop id from the activity and orgArticleId as
     * the comment being replied to. The score is fixed at "5".
     */
    private void cont(String open_id, String orgArticleId, String orgPosition,final int position) {
        mDialogRelease.dismiss();
        if (SPUtils.getPrefString(mContext, "USER_ID", "").equals("")) {
            mContext.startActivity(new Intent(mContext, NewLoginActivity.class));
        } else {
            if (mEtComment.getText().toString().equals("")) {
                ToastUtils.showToast(mContext, "评论内容不能为空");
                return;
            }
            Map<String, String> tempMap = new HashMap<>();
            tempMap.put("OP", "AccountCommentAdd");
            tempMap.put("ID", mActivity.mShopId);
            tempMap.put("Member_ID", SPUtils.getPrefString(mContext.getApplicationContext(), "USER_ID", ""));
            tempMap.put("CommentsContent", "" + mEtComment.getText().toString());
            tempMap.put("Image", "");
            tempMap.put("Article_Comments_ID", orgArticleId);
            tempMap.put("int_Score", "5");
            tempMap.put("user_Group_ID", Constants.GROUPID);
            tempMap.put("Account_ID", Constants.ACCOUNT_ID);
            // The language is "zh" only when the locale's country is CN. So zh_CN gives "zh",
            // while zh_TW or en_US give "en".
            tempMap.put("lang", "" + (mContext.getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
            tempMap.put("appType", "android");
            tempMap.put("PlantType", "0");
            OkHttpUtils.post().params(tempMap).url(Constants.NewNeatail).build().execute(new StringCallback() {
                @Override
                public void onError(Request request, Exception e) {
                    Log.e("AccountCommentAdd", "" + e.toString());
                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                    }
                }

                @Override
                public void onResponse(String response) {
                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                    }
                    Log.e("AccountCommentAdd", "" + response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);

                        if (response != null) {
                            // On "200" the reply is built from the first element of the response's
                            // data array and inserted at index 0, so it becomes the first of the
                            // five previews. Any other code shows the server's data message. A
                            // JSON parse failure is printed and the row is left unchanged.
                            if (jsonObject.getString("errorCode").equals("200")) {

                                ToastUtils.showToast(mContext, "发布成功");
                                // A reply list that is null or empty is replaced with a new list
                                // before the insert.
                                if(getData().get(position).getCommentReply() == null || getData().get(position).getCommentReply().size() == 0){
                                    getData().get(position).setCommentReply(new ArrayList<TailShopCommentsBean.CommentReply>());
                                }
                                // The entry is filled with the returned ID, CommentsContent and
                                // RealName (passed twice), together with the cached parent and
                                // user ids and the id of the comment being replied to.
                                getData().get(position).getCommentReply().add(0,new TailShopCommentsBean.CommentReply(jsonObject.getJSONArray("data").getJSONObject(0).getString("ID"),mUserParentId,mUserId,jsonObject.getJSONArray("data").getJSONObject(0).getString("CommentsContent"),orgArticleId,jsonObject.getJSONArray("data").getJSONObject(0).getString("RealName"),jsonObject.getJSONArray("data").getJSONObject(0).getString("RealName")));
                                // An empty reply count is treated as 0 before incrementing.
                                String oldCount = getData().get(position).getReplyCount();
                                getData().get(position).setReplyCount(((oldCount.equals("") ? 0 : Integer.valueOf(oldCount)) + 1) + "");
                                notifyDataSetChanged();

                            } else {
                                Log.d("不是200", "....");
                                Toast.makeText(mContext, jsonObject.getString("data"), Toast.LENGTH_SHORT).show();
                            }

                        }
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
    /**
     * Adapter for the image grid inside a row. Each item is one image url, loaded into img_pic
     * through GlideUtils. It is an inner class, so it uses the outer adapter's mContext.
     */
    private class MyAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

        public MyAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            GlideUtils.loadPic(mContext,item, (ImageView) helper.getView(R.id.img_pic));
        }
    }
}
