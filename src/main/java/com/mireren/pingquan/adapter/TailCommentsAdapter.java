/*
 * Binds each shop comment into a list row: author, text, date, score, praise count, up to five
 * replies, an image grid and the names of users who praised it. Clicks on the row open other
 * screens, or open the login screen when no USER_ID is stored in preferences. Praise, delete and
 * reply each go out as an HTTP POST, and each callback changes the item in getData() at the
 * position captured when the user clicked, then rebinds with notifyDataSetChanged. Delete and
 * reply also update the owning fragment. A reply starts in show, which builds a dialog and stores
 * its views in fields, and cont later reads that text, so show must run before cont and only the
 * latest dialog's views are live.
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

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.ImagePagerActivity;
import com.mireren.pingquan.activity.loginactivity.NewLoginActivity;
import com.mireren.pingquan.activity.newratail.CommentsDetailsActivity;
import com.mireren.pingquan.activity.newratail.TailDetailsActivity;
import com.mireren.pingquan.callback.StatusCallBack;
import com.mireren.pingquan.fragment.TailShopCommentsFragment;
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
 * Adapter over TailShopCommentsBean.Data items. It keeps the fragment and activity so request
 * callbacks can update the fragment's comment total and read the activity's shop id and window
 * size.
 */
public class TailCommentsAdapter extends BaseQuickAdapter<TailShopCommentsBean.Data, BaseViewHolder> {
    private final TailShopCommentsFragment mFragment;
    private final String BOTTOM = "bottom";
    /**
     * Type tags passed from show through to cont. ITEM_COMMENT is used when the reply starts from
     * the row's comment controls, and COMMENT_COTENT when it starts from an existing reply line.
     */
    private final String ITEM_COMMENT = "item";
    private final String COMMENT_COTENT = "content";
    private final TailDetailsActivity mActivity;
    /**
     * Read once in the constructor. The click guards below re-read USER_ID from preferences on
     * every click, but the delete-button owner check and the author of a new reply use these
     * stored copies.
     */
    private String mUserId, mUserParentId;
    private String TAG = "";
    /**
     * These dialog parts are fields so cont can dismiss the dialog and read the typed text. Each
     * call to show replaces all four.
     */
    private Dialog mDialogRelease;
    private View mRelativeRelease;
    private EditText mEtComment;
    private View mTvRelease;
    private ProgressDialog mProgressDialog;
    /**
     * Sent as extras when opening a profile from an avatar or name.
     */
    private String mAccountID = Constants.ACCOUNT_ID;
    private String mUserGroupId = Constants.GROUPID;

    /**
     * mContext is set here because convert, the inner adapter and every network callback use it.
     * When nobody is logged in, both ids default to the empty string.
     */
    public TailCommentsAdapter(int layoutResId, Context mContext, TailShopCommentsFragment fragment, TailDetailsActivity activity) {
        super(layoutResId);
        this.mContext = mContext;
        this.mFragment = fragment;
        this.mActivity = activity;
        mUserId = SPUtils.getPrefString(mContext.getApplicationContext(), "USER_ID", "");
        mUserParentId = SPUtils.getPrefString(mContext.getApplicationContext(), "PARENT_ID", "");
    }


    /**
     * Called for every bind, including recycled rows. Each listener is set again and each optional
     * view's visibility is written on every bind, so values from a previous item do not carry
     * over.
     */
    @Override
    protected void convert(BaseViewHolder helper, final TailShopCommentsBean.Data tempBean) {

        // The reply badge is hidden here and nothing in this method shows it again, so the text
        // and background set below only take effect on a hidden view.
        helper.setVisible(R.id.tv_hf, false);

        GlideUtils.loadHead(mContext,tempBean.getHeadimgurl(), (CircleImageView) helper.getView(R.id.iv_head));
        helper.setText(R.id.tv_content, tempBean.getCommentsContent());
        helper.setText(R.id.tv_praise, tempBean.getInt_Praise());
        helper.setText(R.id.tv_date,TimeFormatUtils.getDate(mContext,tempBean.getPubDate()));
        helper.setText(R.id.tv_name, tempBean.getRealName());
        helper.getView(R.id.tv_praise).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SPUtils.getPrefString(mContext, "USER_ID", "").equals("")) {
                    mContext.startActivity(new Intent(mContext, NewLoginActivity.class));
                } else {
                    // An empty praise count is sent as "0" so the success callback can parse it.
                    // For example, "" becomes "0" and then 1 after a successful praise.
                    // helper.getPosition() is read at click time, not at bind time.
                    connectZXDZ(tempBean.getMember_ID(), tempBean.getInt_Praise().equals("") ? "0" : tempBean.getInt_Praise(), tempBean.getID(), (ImageView) (helper.getView(R.id.img_dz)), (TextView) helper.getView(R.id.tv_praise), helper.getPosition());
                }
            }
        });
        helper.getView(R.id.img_dz).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SPUtils.getPrefString(mContext, "USER_ID", "").equals("")) {
                    mContext.startActivity(new Intent(mContext, NewLoginActivity.class));
                } else {
                    connectZXDZ(tempBean.getMember_ID(), tempBean.getInt_Praise().equals("") ? "0" : tempBean.getInt_Praise(), tempBean.getID(), (ImageView) (helper.getView(R.id.img_dz)), (TextView) helper.getView(R.id.tv_praise), helper.getPosition());
                }
            }
        });

        // Only the comment's own author, compared with the stored mUserId, sees the delete
        // control.
        if (tempBean.getMember_ID().equals(mUserId)) {
            helper.setVisible(R.id.tv_comment_delete, true);
        } else {
            helper.setVisible(R.id.tv_comment_delete, false);
        }
        helper.getView(R.id.tv_comment_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no login check here because the control is only visible to the
                // comment's author.
                deleteComment(tempBean.getID(), helper.getPosition());
            }
        });

        String hf_num = tempBean.getReplyCount();
        // An empty or zero count shows the plain reply label on white. Otherwise the count is
        // prefixed, so "3" shows as "3" followed by the replies string, on the reply background
        // drawable.
        if (hf_num.equals("") || hf_num.equals("0")) {
            helper.setText(R.id.tv_hf, R.string.reply);
            helper.setBackgroundColor(R.id.tv_hf, mContext.getResources().getColor(R.color.white));
        } else {
            helper.setText(R.id.tv_hf, hf_num + mContext.getString(R.string.replies));
            helper.setBackgroundRes(R.id.tv_hf, R.drawable.shape_reply_bg);

        }

        // The avatar and the name both open the author's profile with the same extras.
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

        helper.getView(R.id.tv_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SPUtils.getPrefString(mContext, "USER_ID", "").equals("")) {
                    mContext.startActivity(new Intent(mContext, NewLoginActivity.class));
                } else {
                    // An empty tag means the reply dialog opens with no @-prefix. The top-level
                    // comment id is passed as the parent.
                    show(tempBean.getMember_ID(), "", tempBean.getID(), ITEM_COMMENT,helper.getPosition());
                }
            }
        });
        helper.getView(R.id.img_pl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SPUtils.getPrefString(mContext, "USER_ID", "").equals("")) {
                    mContext.startActivity(new Intent(mContext, NewLoginActivity.class));
                } else {
                    show(tempBean.getMember_ID(), "", tempBean.getID(), ITEM_COMMENT,helper.getPosition());
                }
            }
        });
        helper.getView(R.id.tv_seak_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SPUtils.getPrefString(mContext, "USER_ID", "").equals("")) {
                    mContext.startActivity(new Intent(mContext, NewLoginActivity.class));
                } else {
                    Intent intent = new Intent(mContext, CommentsDetailsActivity.class);
                    ArrayList<String> list = new ArrayList<String>();
                    // Splitting on a literal '|' (escaped because split takes a regex) yields the
                    // URL list. An empty image string still gives a one-element list containing
                    // "".
                    for (int i = 0; i < tempBean.getImage().split("\\|").length; i++) {
                        list.add(tempBean.getImage().split("\\|")[i]);
                    }
                    // The whole bean is passed under "com" along with ids and the row position.
                    // "article_id" and "mem" both carry the author's member id.
                    intent.putExtra("article_id", tempBean.getMember_ID()).putExtra("mem", tempBean.getMember_ID()).putExtra("s", tempBean.getID()).putExtra("PICS", list)
                            .putExtra("com", tempBean).putExtra("UserGroupId", mUserGroupId)
                            .putExtra("AccountID", mAccountID)
                            .putExtra("UserId",mUserId)
                            .putExtra("po",helper.getPosition());
                    mContext.startActivity(intent);
                }
            }
        });

        // Three parallel lists of five slots each. Index i refers to the same reply line in all
        // three: text view, container and name view.
        final List<TextView> tempList = new ArrayList<>();
        tempList.add((TextView) helper.getView(R.id.tv_child_0));
        tempList.add((TextView) helper.getView(R.id.tv_child_1));
        tempList.add((TextView) helper.getView(R.id.tv_child_2));
        tempList.add((TextView) helper.getView(R.id.tv_child_3));
        tempList.add((TextView) helper.getView(R.id.tv_child_4));

        final List<View> list = new ArrayList<>();
        list.add(helper.getView(R.id.linear_child_0));
        list.add(helper.getView(R.id.linear_child_1));
        list.add(helper.getView(R.id.linear_child_2));
        list.add(helper.getView(R.id.linear_child_3));
        list.add(helper.getView(R.id.linear_child_4));

        final List<TextView> list_head = new ArrayList<>();
        list_head.add((TextView) helper.getView(R.id.tv_child_name_0));
        list_head.add((TextView) helper.getView(R.id.tv_child_name_1));
        list_head.add((TextView) helper.getView(R.id.tv_child_name_2));
        list_head.add((TextView) helper.getView(R.id.tv_child_name_3));
        list_head.add((TextView) helper.getView(R.id.tv_child_name_4));

        //回复数量
        helper.setText(R.id.tv_comment, tempBean.getReplyCount() + "");

        // On the first bind the layout's own icon is saved in a tag keyed by the view id. Every
        // later bind restores it, so a recycled row drops the replied-state icon that a previous
        // item may have set.
        ImageView imgPl = helper.getView(R.id.img_pl);
        if (imgPl.getTag(R.id.img_pl) == null) {
            imgPl.setTag(R.id.img_pl, imgPl.getDrawable());
        }
        imgPl.setImageDrawable((Drawable) imgPl.getTag(R.id.img_pl));

        //评论子布局（回复）
        {
            //新评论显示评论回复
            if (tempBean.getCommentReply() != null && tempBean.getCommentReply().size() > 0) {
                helper.setVisible(R.id.tv_child_content, true);

                //重置子视图（先隐藏）
                for (int i = 0; i < 5; i++) {
                    tempList.get(i).setVisibility(View.GONE);
                    list_head.get(i).setVisibility(View.GONE);
                }

                // Reveals the first min(size, 5) slots. A reply list of 7 shows slots 0 to 4.
                for (int i = 0; i < tempBean.getCommentReply().size(); i++) {
                    if (i < 5) {
                        tempList.get(i).setVisibility(View.VISIBLE);
                        list_head.get(i).setVisibility(View.VISIBLE);
                    }
                }

                //最多显示 5 条回复
                int count = tempBean.getCommentReply().size();
                // The see-more link appears whenever there are at least five replies. A list of
                // exactly 5 shows the link, and a list of 4 hides it.
                if (count >= 5) {
                    count = 5;
                    helper.setVisible(R.id.tv_seak_more, true);
                } else {
                    helper.setVisible(R.id.tv_seak_more, false);
                }

                for (int i = 0; i < count; i++) {
                    // Switches the comment icon to the "already replied" state when the current
                    // user wrote one of the shown replies. The icon is reset to its layout
                    // default earlier in each bind.
                    if (tempBean.getCommentReply().get(i).getMember_ID().equals(mUserId)) {
                        helper.setImageResource(R.id.img_pl, R.drawable.item_pl_1);
                    }
                    list.get(i).setVisibility(View.VISIBLE);
                    try {
                        list_head.get(i).setText(tempBean.getCommentReply().get(i).getNickName());

                        // Builds "name: content" and colors only the name's characters. For
                        // nickname "Li" and content "ok", the text is "Li: ok" and the span covers
                        // 0 to 2.
                        String s2 = tempBean.getCommentReply().get(i).getNickName() + ": " + tempBean.getCommentReply().get(i).getCommentsContent();

                        SpannableString spannableString = new SpannableString(s2);
                        spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.steelblue)), 0, tempBean.getCommentReply().get(i).getNickName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tempList.get(i).setText(spannableString);
                        // The nickname is kept in the tag so a click on this line can prefill
                        // "//@name: " in the reply dialog.
                        tempList.get(i).setTag(tempBean.getCommentReply().get(i).getNickName());
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }

                    // This is a final copy of the loop index, so each anonymous listener keeps its
                    // own slot number.
                    final int finalI = i;
                    //list_head.get(i) 点击跳转PersonalDetailsActivity
                    list_head.get(i).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, PersonalDetailsActivity.class);
                            intent.putExtra("memberid", tempBean.getCommentReply().get(finalI).getMember_ID() + "");
                            if ("0".equals("1")) {
                                intent.putExtra("UserGroupId", tempBean.getUser_Group_ID());
                                intent.putExtra("AccountID", tempBean.getAccount_ID());
                            }
                            mContext.startActivity(intent);
                        }
                    });

                    TextView replyView = tempList.get(i);
                    replyView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (SPUtils.getPrefString(mContext, "USER_ID", "").equals("")) {
                                mContext.startActivity(new Intent(mContext, NewLoginActivity.class));
                            } else {
                                // A reply to a reply still posts against the top-level comment id.
                                // The tag only changes the dialog's initial text.
                                show(tempBean.getMember_ID(), tempList.get(finalI).getTag().toString(), tempBean.getID(), COMMENT_COTENT,helper.getPosition());
                            }
                        }
                    });
                }
            } else {
                helper.setVisible(R.id.tv_child_content, false);
            }
        }

        Log.e("TailCommentsAdapter", "getAdapterPosition" + helper.getAdapterPosition());

        //评论图片
        int number = tempBean.getImage().equals("") ? 1 : tempBean.getImage().split("\\|").length;
        number = number == 4 ? 2 : number > 4 ? 3 : number;
        RecyclerView recycler = helper.getView(R.id.recycler_pics);
        recycler.setLayoutManager(new GridLayoutManager(mContext, number));
        MyAdapter mAdapter = null;
        // The item layout matches the column count, so single images and wider grids use different
        // cell layouts.
        if (number == 1) {
            mAdapter = new MyAdapter(R.layout.recycler_item_only_pic_1);
        } else if (number == 2) {
            mAdapter = new MyAdapter(R.layout.recycler_item_only_pic_2);
        } else {
            mAdapter = new MyAdapter(R.layout.recycler_item_only_pic_3);
        }
        // A new inner adapter and layout manager are created on every bind, so nothing is kept
        // from the recycled row's previous grid.
        recycler.setAdapter(mAdapter);
        final List<String> list_recycler = new ArrayList<String>();
        // With no images the inner adapter gets no data and no click listener, so the grid stays
        // empty.
        if (!tempBean.getImage().equals("")) {
            String[] imgUrls = tempBean.getImage().split("\\|");
            for (int j = 0; j < imgUrls.length; j++) {
                list_recycler.add(imgUrls[j]);
            }
            mAdapter.setNewData(list_recycler);
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Opens the image pager at the tapped index with every URL of this comment. It
                    // clears the activity's flag before starting.
                    Intent intent = new Intent(mContext, ImagePagerActivity.class);
                    intent.putExtra("image_index", position);
                    intent.putExtra("image_urls", (ArrayList<String>) list_recycler);
                    mActivity.flag = false;
                    mContext.startActivity(intent);
                }
            });
        }

        //评分
        RatingBar ratingBar = helper.getView(R.id.rating_comment_item);
        // A null or empty score is written back into the bean as "0" so Float.valueOf does not
        // throw. This changes the item itself, not just the display.
        if (tempBean.getInt_Score() == null || tempBean.getInt_Score().equals("")) {
            tempBean.setInt_Score("0");
        }
        ratingBar.setStar(Float.valueOf(tempBean.getInt_Score()));

        //点赞人列表
        final FlowLayout flow_dz_people = helper.getView(R.id.flow_dz_people);
        // Praiser views are added dynamically, so they are cleared first. Otherwise each rebind
        // would add the names again.
        flow_dz_people.removeAllViews();
        for (int j = 0; j < tempBean.getPraises().size(); j++) {
            // A 40x40 pixel praise icon is added once, before the first name.
            if (j == 0) {
                ImageView image = new ImageView(mContext);
                image.setImageResource(R.drawable.blue_dz);
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(40, 40);
                image.setLayoutParams(layoutParams);
                flow_dz_people.addView(image);
            }
            TextView textView = new TextView(mContext);

            // Each name except the last gets a trailing comma. The list [A, B] shows "A," then
            // "B".
            if (j == tempBean.getPraises().size() - 1) {
                textView.setText(tempBean.getPraises().get(j).getRealName());
            } else
                textView.setText(tempBean.getPraises().get(j).getRealName() + ",");
            textView.setTextColor(mContext.getResources().getColor(R.color.steelblue));
            textView.setTextSize(12);
            textView.setPadding(10, 0, 10, 0);
            textView.setTag(false);
            final int finalJ = j;
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, PersonalDetailsActivity.class);
                    intent.putExtra("memberid", tempBean.getPraises().get(finalJ).getMember_ID());
                    if ("0".equals("1")) {
                        intent.putExtra("UserGroupId", tempBean.getUser_Group_ID());
                        intent.putExtra("AccountID", tempBean.getAccount_ID());
                    }
                    mContext.startActivity(intent);
                }

            });
            flow_dz_people.addView(textView);
        }
        // The praise area collapses when there are no praisers. This loop and check read
        // getPraises() without a null test.
        if (tempBean.getPraises().size() == 0) {
            flow_dz_people.setVisibility(View.GONE);
        } else {
            flow_dz_people.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Posts Article_Comments_Del for one comment id. parseNetworkResponse reads the body as a
     * string and hands it to onResponse. On errorCode "200" the item at the captured position is
     * removed, the list rebinds and the fragment refreshes with false. Any other code only shows
     * the server's "data" message. Network errors and malformed JSON are only logged.
     */
    private void deleteComment(final String ArticleCommentsID, final int position) {
        RequestParams params = new RequestParams(mContext);
        params.put("OP", "Article_Comments_Del");
        params.put("Article_Comments_ID", ArticleCommentsID);
        OkHttpUtils.post().url(Constants.LIVEZX).params(params).build().execute(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response) throws IOException {
                String string = response.body().string();
                Log.e(TAG, string);
                return string;
            }

            @Override
            public void onError(Request request, Exception e) {
                Log.e(TAG, e.toString());
            }

            @Override
            public void onResponse(Object response) {
                String s = (String) response;
                JSONObject object = null;
                try {
                    object = new JSONObject(s);
                    if (object.getString("errorCode").equals("200")) {
                        ToastUtils.showToast(mContext, object.getString("data"));
                        // The position is the one captured when delete was clicked, so the removal
                        // assumes the list has not shifted since then.
                        remove(position);
                        notifyDataSetChanged();
                        mFragment.refresh(false);
                    } else {
                        ToastUtils.showToast(mContext, object.getString("data"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fills the image grid cell by cell, loading each URL into img_pic through GlideUtils.
     */
    private class MyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public MyAdapter(int layoutId) {
            super(layoutId);
        }

        @Override
        protected void convert(BaseViewHolder helper, final String item) {
            new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE);
            GlideUtils.loadPic(mContext,item, (ImageView) (helper.getView(R.id.img_pic)));
        }
    }

    // 点赞
    private void connectZXDZ(String mem, final String sum, final String s,
                             final ImageView imageView, final TextView tvSum,
                             final int position) {
        // Praise request: the current user's id from preferences, the comment id and the comment
        // author's id. Articel_ID is sent empty.
        RequestParams params = new RequestParams(mContext);
        params.put("OP", "Article_Praise");
        params.put("Articel_ID", "");
        params.put("Member_Id", SPUtils.getPrefString(mContext.getApplicationContext(), "USER_ID", ""));
        params.put("Article_Comments_ID", s);
        params.put("Comments_Member_ID", mem);

        // Login is checked again here, so this method stays guarded even when called directly.
        if (SPUtils.getPrefString(mContext, "USER_ID", "").equals("")) {
            mContext.startActivity(new Intent(mContext, NewLoginActivity.class));
        } else {
            OkHttpUtils.post().params(params).url(Constants.LIVEZX).build().execute(new StatusCallBack() {
                @Override
                public void onResponse(Status response) {
                    if (response != null) {
                        // On "200" the heart icon switches, the count becomes the sum plus one
                        // ("7" becomes "8" in the item), and the current user's id and username
                        // are appended as a praiser. Then the list rebinds. Any other code still
                        // shows the praised icon and a toast saying the comment was already
                        // praised. Errors are ignored.
                        if (response.getErrorCode().equals("200")) {
                            imageView.setImageResource(R.drawable.item_dz_1);
                            int count = Integer.valueOf(sum) + 1;
                            getData().get(position).setInt_Praise(count + "");
                            List<TailShopCommentsBean.Praises> data = getData().get(position).getPraises();
                            if (data == null) {
                                data = new ArrayList<>();
                            }
                            data.add(new TailShopCommentsBean.Praises(SPUtils.getPrefString(mContext.getApplicationContext(), "USER_ID", ""), SPUtils.getPrefString(mContext.getApplicationContext(), "username", "")));
                            notifyDataSetChanged();
                        } else {
                            imageView.setImageResource(R.drawable.item_dz_1);
                            Toast.makeText(mContext, mContext.getString(R.string.have_praised), Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onError(Request request, Exception e) {
                }
            });
        }
    }

    public void show(final String mem, String tag, final String articleComentsId, final String type, final int position) {
        mDialogRelease = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        mDialogRelease.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mRelativeRelease = LayoutInflater.from(mContext).inflate(R.layout.dialog_content, null);
        mEtComment = (EditText) mRelativeRelease.findViewById(R.id.et_nr);
        mTvRelease = mRelativeRelease.findViewById(R.id.btn_fb);
        if (!tag.equals("")) {
            mEtComment.setText("//@" + tag + ": ");
        }

        mTvRelease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cont(mem, articleComentsId, type, position);
            }
        });
        mEtComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Log.e(TAG, editable.toString());
                if (editable.toString().equals("")) {
                    mTvRelease.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.btn_shape_fb_0));
                    mTvRelease.setOnClickListener(null);
                } else {
                    mTvRelease.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.btn_shape_fb_1));
                    mTvRelease.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            cont(mem, articleComentsId, type, position);
                        }
                    });
                }

            }
        });
        // The content is as wide as the display. With gravity BOTTOM and y set to 0, the dialog
        // sits flush against the screen's bottom edge.
        int width = mActivity.getWindowManager().getDefaultDisplay().getWidth();
        ViewGroup.LayoutParams layout = new ViewGroup.LayoutParams(width,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialogRelease.setContentView(mRelativeRelease, layout);
        mEtComment.setFocusable(true);
        mEtComment.setFocusableInTouchMode(true);
        mEtComment.requestFocus();
        Window mWindow = mDialogRelease.getWindow();
        mWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        lp.y = 0;
        //设置弹出窗口属性
        Window dlgwin = mDialogRelease.getWindow();
        mWindow.setAttributes(lp);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the dialog's EditText take input from the soft
        // keyboard.
        dlgwin.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dlgwin.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        mEtComment.setFocusableInTouchMode(true);
        mEtComment.requestFocus();
        Log.e("tag1", mEtComment.hasFocus() + "");
        // The keyboard request runs 100 ms later, after mDialogRelease.show() below has run, on
        // the Handler of the calling thread.
        new Handler().postDelayed(new Runnable() {

            public void run() {
                Log.e("tag3", mEtComment.hasFocus() + "");
                InputMethodManager inputManager = (InputMethodManager) mEtComment.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(mEtComment, 0);
            }

        }, 100);
        mDialogRelease.show();
    }

    /**
     * Dismisses the dialog first, so it closes even when the send is refused for login or empty
     * text. The request posts the reply against the shop id from the activity and the parent
     * comment id, always with score 5.
     */
    private void cont(final String MemberId, final String articleComentsId, final String type, final int position) {
        mDialogRelease.dismiss();
        if (SPUtils.getPrefString(mContext, "USER_ID", "").equals("")) {
            mContext.startActivity(new Intent(mContext, NewLoginActivity.class));
        } else {

            if (mEtComment.getText().toString().equals("")) {
                ToastUtils.showToast(mContext, "评论内容不能为空");
                return;
            }
            Map<String, String> params = new HashMap<>();
            params.put("OP", "AccountCommentAdd");
            params.put("ID", mActivity.mShopId);
            params.put("Member_ID", SPUtils.getPrefString(mContext.getApplicationContext(),
                    "USER_ID", ""));
            params.put("CommentsContent", "" + mEtComment.getText().toString());
            params.put("Image", "");
            params.put("Article_Comments_ID", articleComentsId);
            params.put("int_Score", 5 + "");
            params.put("user_Group_ID", Constants.GROUPID);
            params.put("Account_ID", Constants.ACCOUNT_ID);
            // Language is "zh" only when the locale country is CN. For example, zh_TW sends "en".
            params.put("lang", "" + (((mContext.getResources().getConfiguration().locale).getCountry()).equals("CN") ? "zh" : "en"));
            params.put("appType", "android");
            params.put("PlantType", "0");

            OkHttpUtils.post().params(params).url(Constants.NewNeatail).build().execute(new StringCallback() {
                @Override
                public void onError(Request request, Exception e) {
                    Log.e("AccountCommentAdd", "" + e.toString());
                    if (mProgressDialog != null)
                        mProgressDialog.dismiss();
                }

                @Override
                public void onResponse(String response) {
                    if (mProgressDialog != null)
                        mProgressDialog.dismiss();
                    Log.e("AccountCommentAdd", "" + response);
                    JSONObject object = null;
                    try {
                        object = new JSONObject(response);
                        if (response != null) {
                            // On "200" the new reply is inserted at index 0, built from the first
                            // element of the response's "data" array (ID, CommentsContent, and
                            // RealName used twice) plus the stored user ids. Because convert shows
                            // only the first five replies, the newest one always appears first.
                            if (object.getString("errorCode").equals("200")) {
                                ToastUtils.showToast(mContext, "发布成功");
                                //新回复插到最前，回复数量+1
                                if (getData().get(position).getCommentReply() == null || getData().get(position).getCommentReply().size() == 0) {
                                    getData().get(position).setCommentReply(new ArrayList<TailShopCommentsBean.CommentReply>());
                                }
                                getData().get(position).getCommentReply().add(0, new TailShopCommentsBean.CommentReply(
                                        object.getJSONArray("data").getJSONObject(0).getString("ID"),
                                        mUserParentId, mUserId,
                                        object.getJSONArray("data").getJSONObject(0).getString("CommentsContent"),
                                        articleComentsId,
                                        object.getJSONArray("data").getJSONObject(0).getString("RealName"),
                                        object.getJSONArray("data").getJSONObject(0).getString("RealName")));
                                // An empty ReplyCount counts as zero before adding one.
                                getData().get(position).setReplyCount((getData().get(position).getReplyCount().equals("") ? 0 : Integer.valueOf(getData().get(position).getReplyCount())) + 1 + "");
                                // The fragment's total is kept as a string, so it is parsed,
                                // incremented and written back before the header label is rebuilt.
                                // A total of "12" becomes "13".
                                mFragment.mCommentsNum = Integer.valueOf(mFragment.mCommentsNum) + 1 + "";
                                mFragment.mTvLeijiComments.setText("累计评价（" + mFragment.mCommentsNum + "）");
                                notifyDataSetChanged();
                            } else {
                                Log.d("不是200", "....");
                                Toast.makeText(mContext, object.getString("data"), Toast.LENGTH_SHORT).show();
                            }

                        }
                        if (mProgressDialog != null)
                            mProgressDialog.dismiss();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }
            });
        }
    }
}
