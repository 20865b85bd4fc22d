package com.mireren.pingquan.activity;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.loginactivity.NewLoginActivity;
import com.mireren.pingquan.moudel.CommentsForContent;
import com.mireren.pingquan.moudel.RequestParams;
import com.mireren.pingquan.moudel.RewardBean;
import com.mireren.pingquan.moudel.ZXInfo;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.TimeFormatUtils;
import com.mireren.pingquan.utils.ToastUtils;
import com.mireren.pingquan.v2.activity.PersonalDetailsActivity;
import com.mireren.pingquan.widget.CircleImageView;
import com.mireren.pingquan.widget.MyScrollview;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.zhy.autolayout.utils.AutoUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

public class ContentActivity extends Activity implements
        View.OnClickListener, ViewPager.OnPageChangeListener, MyScrollview.ISmartScrollChangedListener {
    private static final String TAG = "ContentActivity";
    protected String mArticel_ID;
    private String mUserGroupId, mAccountID;

    MyAdapter myAdapter;
    private CommentsForContent commments;
    private ZXInfo zxinfo;
    private String mUserId;
    private ImageView[] mView;

    private String member;

    /**
     * Shows the avatars of reward entries in a RecyclerView, one image per item.
     */
    class RvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<RewardBean.DataBean> data;

        public RvAdapter(List<RewardBean.DataBean> data) {
            this.data = data;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private CircleImageView imgDzHeader;

            public ViewHolder(View view) {
                super(view);
                // AutoUtils.auto rescales the inflated item's dimensions for the current screen
                // before its views are looked up.
                AutoUtils.auto(view);
                imgDzHeader = (CircleImageView) view.findViewById(R.id.img_dz_header);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(ContentActivity.this).inflate(R.layout.listview_item_dz, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            GlideUtils.loadHead(ContentActivity.this, data.get(position).getHeadimgurl(), viewHolder.imgDzHeader);
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }

    /**
     * Binds one comment per row, with its praise, delete, profile and reply actions and up to five
     * inline replies.
     */
    class MyAdapter extends BaseQuickAdapter<CommentsForContent.Data, BaseViewHolder> {

        public MyAdapter(int layoutResId, Context context) {
            super(layoutResId);
            this.mContext = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, final CommentsForContent.Data tempBean) {

            // tv_hf is hidden for every row, even though its text and background are still set
            // further down.
            helper.setVisible(R.id.tv_hf, false);

            GlideUtils.loadHead(ContentActivity.this, tempBean.getHeadimgurl(), (CircleImageView) helper.getView(R.id.iv_head));
            helper.setText(R.id.tv_content, tempBean.getCommentsContent());
            helper.setText(R.id.tv_praise, tempBean.getInt_Praise());
            helper.setText(R.id.tv_date, TimeFormatUtils.getDate(getApplicationContext(), tempBean.getPubDate()));
            helper.setText(R.id.tv_name, tempBean.getRealName());

            helper.getView(R.id.tv_praise).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An empty stored USER_ID means no one is logged in. Praise, reply and
                    // see-more actions send the user to the login screen instead of acting.
                    if (SPUtils.getPrefString(ContentActivity.this, "USER_ID", "").equals("")) {
                        startActivity(new Intent(ContentActivity.this, NewLoginActivity.class));
                    } else {
                        connectZXDZ(tempBean.getInt_Praise(), tempBean.getID(), (ImageView) helper.getView(R.id.img_dz), (TextView) helper.getView(R.id.tv_praise));
                    }
                }
            });

            helper.getView(R.id.img_dz).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (SPUtils.getPrefString(ContentActivity.this, "USER_ID", "").equals("")) {
                        startActivity(new Intent(ContentActivity.this, NewLoginActivity.class));
                    } else {
                        connectZXDZ(tempBean.getInt_Praise(), tempBean.getID(), (ImageView) helper.getView(R.id.img_dz), (TextView) helper.getView(R.id.tv_praise));
                    }
                }
            });

            // The delete control is shown only on comments written by the current user. mUserId
            // must be set before rows bind for this comparison to work.
            if (tempBean.getMember_ID().equals(mUserId)) {
                helper.setVisible(R.id.tv_comment_delete, true);
            } else {
                helper.setVisible(R.id.tv_comment_delete, false);
            }

            helper.getView(R.id.tv_comment_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // helper.getPosition() is read at click time, not at bind time, so it reflects
                    // the row's current adapter position.
                    deleteComment(tempBean.getID(), helper.getPosition());
                }
            });

            String replyCount = tempBean.getReplyCount();
            // Both an empty string and "0" count as no replies. In that case the plain "reply"
            // label is shown on a white background instead of the count badge.
            if (replyCount.equals("") || replyCount.equals("0")) {
                helper.setText(R.id.tv_hf, R.string.reply);
                helper.setBackgroundColor(R.id.tv_hf, getResources().getColor(R.color.white));
            } else {
                helper.setText(R.id.tv_hf, replyCount + getString(R.string.replies));
                helper.setBackgroundRes(R.id.tv_hf, R.drawable.shape_reply_bg);
            }
            helper.getView(R.id.iv_head).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(ContentActivity.this, PersonalDetailsActivity.class);
                    intent.putExtra("memberid", tempBean.getMember_ID());
                    intent.putExtra("UserGroupId", mUserGroupId);
                    intent.putExtra("AccountID", mAccountID);
                    startActivity(intent);
                }
            });
            helper.getView(R.id.tv_name).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(ContentActivity.this, PersonalDetailsActivity.class);
                    intent.putExtra("memberid", tempBean.getMember_ID());
                    intent.putExtra("UserGroupId", mUserGroupId);
                    intent.putExtra("AccountID", mAccountID);
                    startActivity(intent);
                }
            });
            helper.getView(R.id.tv_comment).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (SPUtils.getPrefString(ContentActivity.this, "USER_ID", "").equals("")) {
                        startActivity(new Intent(ContentActivity.this, NewLoginActivity.class));
                    } else {
                        show(tempBean.getMember_ID(), "", tempBean.getID(), "item", helper.getPosition());
                    }
                }
            });
            helper.getView(R.id.img_pl).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (SPUtils.getPrefString(ContentActivity.this, "USER_ID", "").equals("")) {
                        startActivity(new Intent(ContentActivity.this, NewLoginActivity.class));
                    } else {
                        show(tempBean.getMember_ID(), "", tempBean.getID(), "item", helper.getPosition());
                    }
                }
            });
            helper.getView(R.id.tv_seak_more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (SPUtils.getPrefString(ContentActivity.this, "USER_ID", "").equals("")) {
                        startActivity(new Intent(ContentActivity.this, NewLoginActivity.class));
                    } else {
                        Intent intent = new Intent(ContentActivity.this, PLActivity.class);
                        intent.putExtra("article_id", tempBean.getMember_ID())
                                .putExtra("mem", member)
                                .putExtra("nam", zxinfo.getData().get(0).getTitle())
                                .putExtra("sc", zxinfo.getData().get(0).getPicUrl().split("\\|")[0])
                                .putExtra("in", zxinfo.getData().get(0).getIntroduction())
                                .putExtra("sa", zxinfo.getData().get(0).getUrl())
                                .putExtra("s", tempBean.getID()).putExtra("id", mArticel_ID).putExtra("com", commments)
                                .putExtra("UserGroupId", mUserGroupId)
                                .putExtra("AccountID", mAccountID)
                                .putExtra("UserId", SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""))
                                .putExtra("po", helper.getPosition());
                        startActivity(intent);
                    }
                }
            });
            ArrayList<TextView> tempList = new ArrayList<>();
            tempList.add((TextView) helper.getView(R.id.tv_child_0));
            tempList.add((TextView) helper.getView(R.id.tv_child_1));
            tempList.add((TextView) helper.getView(R.id.tv_child_2));
            tempList.add((TextView) helper.getView(R.id.tv_child_3));
            tempList.add((TextView) helper.getView(R.id.tv_child_4));
            ArrayList<View> list1 = new ArrayList<>();
            list1.add(helper.getView(R.id.linear_child_0));
            list1.add(helper.getView(R.id.linear_child_1));
            list1.add(helper.getView(R.id.linear_child_2));
            list1.add(helper.getView(R.id.linear_child_3));
            list1.add(helper.getView(R.id.linear_child_4));
            ArrayList<TextView> list2 = new ArrayList<>();
            list2.add((TextView) helper.getView(R.id.tv_child_name_0));
            list2.add((TextView) helper.getView(R.id.tv_child_name_1));
            list2.add((TextView) helper.getView(R.id.tv_child_name_2));
            list2.add((TextView) helper.getView(R.id.tv_child_name_3));
            list2.add((TextView) helper.getView(R.id.tv_child_name_4));

            // Concatenating with "" turns the reply count into text for setText.
            helper.setText(R.id.tv_comment, "" + tempBean.getReplyCount());

            if (tempBean.getCommentReply() != null && tempBean.getCommentReply().size() > 0) {

                helper.setVisible(R.id.tv_child_content, true);

                // All five rows are hidden first because views are recycled. Otherwise a row could
                // keep the visibility left by a comment with more replies.
                for (int i = 0; i < 5; i++) {
                    tempList.get(i).setVisibility(View.GONE);
                    list2.get(i).setVisibility(View.GONE);
                }

                for (int i = 0; i < tempBean.getCommentReply().size(); i++) {
                    // Only five reply rows exist in the layout (indices 0 to 4). Replies beyond
                    // the fifth are not shown inline.
                    if (i < 5) {
                        tempList.get(i).setVisibility(View.VISIBLE);
                        list2.get(i).setVisibility(View.VISIBLE);
                    }
                }

                int size = tempBean.getCommentReply().size();
                // Reaching five replies turns on the "see more" link and caps the fill loop at
                // five. With 7 replies, rows 0 to 4 are filled and tv_seak_more is visible. With
                // exactly 5, the link is also shown.
                if (size >= 5) {
                    helper.setVisible(R.id.tv_seak_more, true);
                    size = 5;
                } else {
                    helper.setVisible(R.id.tv_seak_more, false);
                }

                for (int i = 0; i < size; i++) {

                    // If any shown reply is by the current user, the reply icon switches to its
                    // alternate image. This branch never resets it, so a recycled row can keep
                    // that image from an earlier comment.
                    if (tempBean.getCommentReply().get(i).getMember_ID().equals(mUserId)) {
                        helper.setImageResource(R.id.img_pl, R.drawable.item_pl_1);
                    }

                    list1.get(i).setVisibility(View.VISIBLE);

                    try {
                        list2.get(i).setText(tempBean.getCommentReply().get(i).getNickName());
                        String content = tempBean.getCommentReply().get(i).getNickName() + ": " + tempBean.getCommentReply().get(i).getCommentsContent();
                        SpannableString string = new SpannableString(content);
                        // Only the nickname prefix is coloured. The span ends at the nickname
                        // length, before the ": " separator and the reply text.
                        string.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.steelblue)), 0, tempBean.getCommentReply().get(i).getNickName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tempList.get(i).setText(string);
                        // The nickname is stored as the tag so the click listener below can pass
                        // it to show() as the name being replied to.
                        tempList.get(i).setTag(tempBean.getCommentReply().get(i).getNickName());
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }

                    // A final copy of the loop index is needed for the anonymous listeners below
                    // to capture it.
                    final int finalI = i;
                    list2.get(i).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(ContentActivity.this, PersonalDetailsActivity.class);
                            intent.putExtra("memberid", tempBean.getCommentReply().get(finalI).getMember_ID() + "");
                            // This condition compares two different string literals, so it is
                            // always false. The group and account extras are never added here.
                            if ("0".equals("1")) {
                                intent.putExtra("UserGroupId", tempBean.getUser_Group_ID());
                                intent.putExtra("AccountID", tempBean.getAccount_ID());
                            }

                            startActivity(intent);
                        }

                    });
                    tempList.get(i).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (SPUtils.getPrefString(ContentActivity.this, "USER_ID", "").equals("")) {
                                startActivity(new Intent(ContentActivity.this, NewLoginActivity.class));
                            } else {
                                // The getTag() value was set in the fill loop above. A row only
                                // gets this listener after being filled, so the tag is present
                                // when clicked.
                                show(tempBean.getMember_ID(), tempList.get(finalI).getTag().toString(), tempBean.getID(), "content", helper.getPosition());
                            }
                        }
                    });
                }
            } else {
                helper.setVisible(R.id.tv_child_content, false);
            }
        }

        private void deleteComment(String id, final int position) {
            RequestParams params = new RequestParams(ContentActivity.this);
            params.put("OP", "Article_Comments_Del");
            params.put("Article_Comments_ID", id);
            OkHttpUtils.post()
                    .url(Constants.LIVEZX)
                    .params(params)
                    .build()
                    .execute(new Callback() {
                        @Override
                        public Object parseNetworkResponse(Response response) throws IOException {
                            // The body is read here on the network thread, and onResponse receives
                            // it as a String. That is why onResponse casts o back to String.
                            String string = response.body().string();
                            Log.e(MyAdapter.TAG, string);
                            return string;
                        }

                        @Override
                        public void onError(Request request, Exception e) {
                            Log.e(MyAdapter.TAG, e.toString());
                        }

                        @Override
                        public void onResponse(Object o) {
                            String s = (String) o;
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                String errorCode = jsonObject.getString("errorCode");
                                // Success is signalled by the string "200" in errorCode, not by
                                // the HTTP status. In both branches the server's "data" text is
                                // shown to the user.
                                if (errorCode.equals("200")) {
                                    ToastUtils.showToast(ContentActivity.this, jsonObject.getString("data"));
                                    // The position was captured when the delete listener was
                                    // bound. If the list changed before this response arrives, it
                                    // may no longer point at the deleted comment. An out-of-range
                                    // index throws here.
                                    commments.getData().remove(position);
                                    myAdapter.notifyDataSetChanged();
                                    // The "latest comment" header is hidden once the last comment
                                    // is removed, so an empty section shows no title.
                                    if (commments.getData().size() == 0) {
                                        findViewById(R.id.tv_latest_comment).setVisibility(View.GONE);
                                    }
                                } else {
                                    ToastUtils.showToast(ContentActivity.this, jsonObject.getString("data"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }

        @Override
        public long getItemId(int i) {
            // Uses the position as the stable id. Ids therefore shift when a comment is removed.
            return i;
        }
    }

    /**
     * Pages cycle through the images held in mView.
     */
    public class MyvpAdapter extends PagerAdapter {
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(mView[position % mView.length]);
        }

        @Override
        public Object instantiateItem(View container, int position) {
            // the page count is effectively endless, so positions wrap around the image array
            ((ViewPager) container).addView(mView[position % mView.length], 0);
            // Returns the same view that was added, so isViewFromObject's identity check matches
            // the page to its view. With 3 images, position 7 maps to index 7 % 3 = 1. The array
            // must be non-empty, or the modulo divides by zero.
            return mView[position % mView.length];
        }

        @Override
        public int getCount() {
            // The adapter reports Integer.MAX_VALUE pages so swiping never reaches an end. Each
            // position is folded back onto mView by modulo.
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison is enough because instantiateItem returns the page view itself
            // as the key object.
            return view == object;
        }
    }
}
