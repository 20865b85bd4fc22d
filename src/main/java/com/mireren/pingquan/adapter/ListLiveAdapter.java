/*
 * Binds a list of live and replay entries to rows of an AdapterView, reusing row views through a
 * MyHolder kept in each view's tag. getView fills each row from the entry at its position and
 * installs click handlers that open the content, author profile, login or share screens. Follow
 * and unfollow taps post to the server through connectGZ and connectQXGZ. Their callbacks record
 * the result in mFollowed and update a row only if it still shows the same author, so the follow
 * state survives view recycling. The share board built in getView either opens the report, fans or
 * follow screens for its custom buttons, or shares to the chosen platform and reports the share
 * through connecaa.
 */
package com.mireren.pingquan.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.ContentActivity;
import com.mireren.pingquan.activity.NewWebActivity;
import com.mireren.pingquan.activity.brvah.MyFansActivity;
import com.mireren.pingquan.activity.brvah.MyFollowActivity;
import com.mireren.pingquan.activity.loginactivity.NewLoginActivity;
import com.mireren.pingquan.callback.StatusCallBack;
import com.mireren.pingquan.moudel.RequestParams;
import com.mireren.pingquan.moudel.Status;
import com.mireren.pingquan.moudel.ZXDate;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.v2.activity.PersonalDetailsActivity;
import com.squareup.okhttp.Request;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ListLiveAdapter extends BaseAdapter {

    private final Context mContext;
    /**
     * Kept by reference, not copied. getCount and every click handler read the caller's list at
     * the time they run, so changes to it must be followed by notifyDataSetChanged.
     */
    private final List<ZXDate.DataBean> mData;
    /**
     * Layout resource for each row; it must contain every id looked up in getView, since each
     * found view is cast to a fixed type.
     */
    private final int mLayout;
    private final LayoutInflater mInflayter;
    /**
     * Member_IDs followed from this list, so a recycled row shows its own author's follow state.
     */
    private final Set<String> mFollowed = new HashSet<>();


    /**
     * mContext is used both to inflate rows and to start every screen; the share board
     * additionally casts it to Activity.
     */
    public ListLiveAdapter(Context context, List<ZXDate.DataBean> data, int layout) {
        this.mContext = context;
        this.mData = data;
        this.mLayout = layout;
        this.mInflayter = LayoutInflater.from(mContext);
    }


    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id is not stable when items move in mData.
        return position;
    }

    /**
     * Formats a duration in seconds as MM:SS below one hour and as HH:MM:SS from one hour up,
     * choosing among the branches to zero-pad each field to two digits; hours of 100 or more print
     * with all their digits.
     */
    public static String getTime(int second) {
        int hour = 0;
        int minute = 0;
        int stamp = 0;
        // Under ten seconds the single digit gets a leading zero: 9 gives "00:09", and 0 gives
        // "00:00".
        if (second < 10) {
            return "00:0" + second;
        }
        if (second < 60) {
            return "00:" + second;
        }
        // Below an hour: 75 splits into minute 1 and stamp 15, giving "01:15"; 725 gives minute 12
        // and stamp 5, giving "12:05".
        if (second < 3600) {
            minute = second / 60;
            stamp = second - minute * 60;
            if (minute < 10) {
                if (stamp < 10) {
                    return "0" + minute + ":0" + stamp;
                } else {
                    return "0" + minute + ":" + stamp;
                }

            } else {
                if (stamp < 10) {
                    return minute + ":0" + stamp;
                } else {
                    return minute + ":" + stamp;
                }
            }
        } else {
            // From an hour up: 3725 gives hour 1, minute (3725-3600)/60 = 2 and stamp 125-120 = 5,
            // so "01:02:05"; 36000 gives "10:00:00".
            hour = second / 3600;
            minute = (second - hour * 3600) / 60;
            stamp = (second - hour * 3600) - minute * 60;
            if (hour < 10) {//一位
                if (minute < 10) {
                    if (stamp < 10) {
                        return "0" + hour + ":0" + minute + ":0" + stamp;
                    } else {
                        return "0" + hour + ":0" + minute + ":" + stamp;
                    }
                } else {
                    if (stamp < 10) {
                        return "0" + hour + ":" + minute + ":0" + stamp;
                    } else {
                        return "0" + hour + ":" + minute + ":" + stamp;
                    }
                }
            } else {//两位
                if (minute < 10) {
                    if (stamp < 10) {
                        return hour + ":0" + minute + ":0" + stamp;
                    } else {
                        return hour + ":0" + minute + ":" + stamp;
                    }
                } else {
                    if (stamp < 10) {
                        return hour + ":" + minute + ":0" + stamp;
                    } else {
                        return hour + ":" + minute + ":" + stamp;
                    }
                }
            }
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Reuses the holder from a recycled convertView, or inflates the layout and looks up the
        // child views once. It then rebinds the texts, visibility and listeners from mData at this
        // position, so the row reflects the current item.
        final MyHolder viewHolderLive;
        if (convertView == null) {
            convertView = mInflayter.inflate(mLayout, null);
            viewHolderLive = new MyHolder();
            viewHolderLive.rlMain = (RelativeLayout) convertView.findViewById(R.id.rl_live_main);
            viewHolderLive.rlLive = (RelativeLayout) convertView.findViewById(R.id.rl_left_live);
            viewHolderLive.ivLiveCover = (ImageView) convertView.findViewById(R.id.iv_live_cover);
            viewHolderLive.tvLiveTitle = (TextView) convertView.findViewById(R.id.tv_live_title);
            viewHolderLive.tvLiveIcon = (TextView) convertView.findViewById(R.id.tv_live_icon);
            viewHolderLive.tvLivePerNum = (TextView) convertView.findViewById(R.id.tv_live_per_num);
            viewHolderLive.ivLiveAvatar = (ImageView) convertView.findViewById(R.id.iv_live_avatar);
            viewHolderLive.tvLiveAuthor = (TextView) convertView.findViewById(R.id.tv_live_author);
            viewHolderLive.llLiveFollow = (LinearLayout) convertView.findViewById(R.id.ll_live_follow);
            viewHolderLive.linear_img_head = (AutoRelativeLayout) convertView.findViewById(R.id.linear_img_head);
            viewHolderLive.ivLiveIconFollow = (ImageView) convertView.findViewById(R.id.iv_live_icon_follow);
            viewHolderLive.iv_bg = (ImageView) convertView.findViewById(R.id.iv_bg);
            viewHolderLive.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            viewHolderLive.ivLiveShare = (ImageView) convertView.findViewById(R.id.iv_live_share);
            viewHolderLive.tvLiveFollow = (TextView) convertView.findViewById(R.id.tv_live_follow);
            viewHolderLive.ivLoading = (ImageView) convertView.findViewById(R.id.iv_loading);
            viewHolderLive.ivLiveAd = (ImageView) convertView.findViewById(R.id.iv_live_ad);
            viewHolderLive.llLiveIconFollow = (LinearLayout) convertView.findViewById(R.id.ll_live_icon_follow);
            viewHolderLive.llLiveComment = (LinearLayout) convertView.findViewById(R.id.ll_live_comment);
            viewHolderLive.llLiveFollow = (LinearLayout) convertView.findViewById(R.id.ll_live_follow);
            viewHolderLive.tvLiveCommentNum = (TextView) convertView.findViewById(R.id.tv_live_comment_count);
            viewHolderLive.tvliveAd = (TextView) convertView.findViewById(R.id.tv_live_ad);
            viewHolderLive.tv_video_time = (TextView) convertView.findViewById(R.id.tv_video_time);
            // Storing the holder as the view's tag lets later calls that receive this view as
            // convertView skip the findViewById lookups.
            convertView.setTag(viewHolderLive);
        } else {
            viewHolderLive = (MyHolder) convertView.getTag();
        }
        // Listeners are set again on every bind because the row may be recycled. Each anonymous
        // listener captures this call's final position and reads mData only when tapped.
        viewHolderLive.rlMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FLAG_ACTIVITY_NEW_TASK lets the start succeed even when mContext is not an
                // Activity.
                mContext.startActivity(new Intent(mContext, ContentActivity.class).setFlags(Intent
                        .FLAG_ACTIVITY_NEW_TASK).putExtra
                        ("id", mData.get(position).getID
                                ()));
            }
        });
        viewHolderLive.tvLiveTitle.setText(mData.get(position).getTitle());

        // Int_type "10" shows the comment count, the comment icon and the live area. Any other
        // type hides the live area and shows the ad icon, the ad label and the ad text instead.
        if (mData.get(position).getInt_type().equals("10")) {
            viewHolderLive.tvLiveCommentNum.setText(mData.get(position).getInt_Comments());
            viewHolderLive.ivLiveAd.setImageResource(R.drawable.ms);
            viewHolderLive.rlLive.setVisibility(View.VISIBLE);
            viewHolderLive.tvliveAd.setVisibility(View.GONE);
        } else {
            viewHolderLive.rlLive.setVisibility(View.GONE);
            viewHolderLive.ivLiveAd.setImageResource(R.drawable.icon_look_ad);
            viewHolderLive.tvLiveCommentNum.setText(mContext.getString(R.string.look_ad));
            viewHolderLive.tvliveAd.setVisibility(View.VISIBLE);
        }

        // Tapping the comment area opens the same content screen as tapping the row itself.
        viewHolderLive.llLiveComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, ContentActivity.class).setFlags(Intent
                        .FLAG_ACTIVITY_NEW_TASK).putExtra
                        ("id", mData.get(position).getID()));
            }
        });

        // The avatar and the author name (bound below) both open the author's profile, keyed by
        // Member_ID.
        viewHolderLive.ivLiveAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PersonalDetailsActivity.class);
                intent.putExtra("memberid", mData.get(position).getMember_ID()).setFlags(Intent
                        .FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });
        // IsLive "1" marks a live stream: the badge reads LIVE and the duration is hidden. Any
        // other value shows the replay badge, and the duration may be shown.
        if (mData.get(position).getIsLive().equals("1")) {//直播
            viewHolderLive.tvLiveIcon.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.icon_living_shap));
            viewHolderLive.tvLiveIcon.setText("LIVE");
            viewHolderLive.tvLiveIcon.setPadding(12, 0, 12, 0);
            viewHolderLive.tv_video_time.setVisibility(View.GONE);

        } else {
            viewHolderLive.tvLiveIcon.setText("回看");
            viewHolderLive.tvLiveIcon.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable
                    .icon_living_shap_other));
            viewHolderLive.tvLiveIcon.setPadding(3, 0, 0, 0);

            // For replays, OtherParameter is read as a duration in seconds. A value longer than
            // ten characters hides the duration, an empty one counts as 0 and shows "▷ 00:00", and
            // "75" shows "▷ 01:15".
            if (mData.get(position).getOtherParameter().length() > 10) {
                viewHolderLive.tv_video_time.setVisibility(View.GONE);
            } else {
                long time = 0;
                if (!mData.get(position).getOtherParameter().equals("")) {
                    time = Integer.valueOf(mData.get(position).getOtherParameter());
                }
                viewHolderLive.tv_video_time.setVisibility(View.VISIBLE);
                viewHolderLive.tv_video_time.setText("▷ " + getTime((int) time));
            }
        }
        viewHolderLive.tvLivePerNum.setText(mData.get(position).getInt_hist());
        // getVideoImg cuts the cover URL at the first '|' and then at the first '&', and fixed
        // size parameters are appended: "p?id=3&w=1|q" becomes "p?id=3&width=800&height=480".
        String url = getVideoImg(mData.get(position).getPicUrl());
        url = url + "&width=800&height=480";
        Log.e("封面", "-->" + url);
        GlideUtils.loadPic(mContext, url, viewHolderLive.ivLiveCover);//封面
        GlideUtils.loadHead(mContext, mData.get(position).getHeadimgurl(), viewHolderLive.ivLiveAvatar);//头像
        viewHolderLive.tvLiveAuthor.setText(mData.get(position).getName());
        // memberId records which author this holder now shows, so a follow callback that finishes
        // after the row was recycled can tell whether to touch its views.
        viewHolderLive.memberId = mData.get(position).getMember_ID();
        // The follow label comes only from mFollowed, so every author not followed through this
        // adapter instance starts as not followed.
        boolean followed = mFollowed.contains(mData.get(position).getMember_ID());
        viewHolderLive.tvLiveFollow.setText(followed ? "已关注" : "关注");
        viewHolderLive.ivLiveIconFollow.setVisibility(followed ? View.GONE : View.VISIBLE);
        viewHolderLive.tvLiveAuthor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PersonalDetailsActivity.class);
                intent.putExtra("memberid", mData.get(position).getMember_ID()).setFlags(Intent
                        .FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });
        viewHolderLive.llLiveIconFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The follow state is read from the label itself: text equal to the "jiaguanzhu"
                // string minus its leading "+" means not yet followed. Changing that string
                // resource or the labels set in getView, connectGZ and connectQXGZ changes which
                // branch runs.
                if (mContext.getResources().getText(R.string.jiaguanzhu).equals("+" + viewHolderLive
                        .tvLiveFollow.getText().toString())) {//关注
                    // Following needs a stored USER_ID; without one, the login screen opens
                    // instead. Exceptions from building the request are caught and printed.
                    if (!SPUtils.getPrefString(mContext, "USER_ID", "").equals("")) {
                        try {
                            connectGZ(mData.get(position).getMember_ID(), viewHolderLive);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Intent intent = new Intent(mContext, NewLoginActivity.class).setFlags(Intent
                                .FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    }
                } else {//取消关注
                    // Any label other than the follow prompt counts as followed, so the tap
                    // unfollows; connectQXGZ does its own login check.
                    connectQXGZ(mData.get(position).getMember_ID(), viewHolderLive);
                }
            }
        });

        viewHolderLive.ivLiveShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The shared page uses the item's share URL and the author name as title,
                    // description and text; the trimmed cover becomes the thumbnail only when
                    // PicUrl is non-empty.
                    String path = mData.get(position).getPicUrl();
                    String url = mData.get(position).getShareurl();
                    final UMWeb web = new UMWeb(url);
                    if (!path.equals("")) {
                        web.setThumb(new UMImage(mContext.getApplicationContext(), getVideoImg(path)));
                    }
                    web.setTitle(mData.get(position).getName());
                    web.setDescription(mData.get(position).getName());
                    // The board needs mContext to be an Activity. If the cast or any step of
                    // building the board throws, the outer catch prints it and no board opens. The
                    // custom buttons are told apart by their first addButton argument, which the
                    // callback reads back as mShowWord.
                    new ShareAction((Activity) mContext)
                            .withMedia(web)
                            .withText(mData.get(position).getName())
                            .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QZONE, SHARE_MEDIA
                                    .WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE, SHARE_MEDIA.SMS, SHARE_MEDIA.EMAIL)
                            .addButton("umeng_sharebutton_custom", "umeng_sharebutton_custom", "jubao", "jubao")
                            .addButton("my_fans", "my_fans", "share_fensi", "share_fensi")
                            .addButton("my_follow", "my_follow", "share_guanzhu", "share_guanzhu")
                            .setShareboardclickCallback(new ShareBoardlistener() {
                                @Override
                                public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA media) {
                                    // The report button opens NewWebActivity, passing the author's
                                    // Member_ID as "id".
                                    if (snsPlatform.mShowWord.equals("umeng_sharebutton_custom")) {
                                        Intent intent3 = new Intent(mContext, NewWebActivity.class);
                                        intent3.putExtra("id", mData.get(position).getMember_ID());
                                        mContext.startActivity(intent3);
                                    } else if (snsPlatform.mShowWord.equals("my_fans")) {
                                        // Sharing to fans, and to follows below, first needs a
                                        // login and then a BIT_AUTH value that is neither empty
                                        // nor "False"; otherwise a toast says sharing to that list
                                        // is not allowed. Both screens receive the content id, a
                                        // title built from the author name, and type "0".
                                        if (SPUtils.getPrefString(mContext, "USER_ID", "").equals("")) {
                                            Intent intent = new Intent(mContext, NewLoginActivity.class);
                                            mContext.startActivity(intent);
                                        } else if (!SPUtils.getPrefString(mContext, "BIT_AUTH", "").equals("") &&
                                                !SPUtils.getPrefString(mContext, "BIT_AUTH", "").equals("False")) {
                                            Intent intent3 = new Intent(mContext, MyFansActivity.class);
                                            intent3.putExtra("from", "art");
                                            intent3.putExtra("id", mData.get(position).getID());
                                            intent3.putExtra("content_title", mData.get(position).getName() + "正在直播，快来观看吧。");
                                            intent3.putExtra("type", "0");

                                            mContext.startActivity(intent3);
                                        } else {
                                            Toast.makeText(mContext, mContext.getResources().getString(R.string
                                                    .sccount_not_share_fans), Toast.LENGTH_SHORT).show();
                                        }

                                    } else if (snsPlatform.mShowWord.equals("my_follow")) {
                                        if (SPUtils.getPrefString(mContext, "USER_ID", "").equals("")) {
                                            Intent intent = new Intent(mContext, NewLoginActivity.class);
                                            mContext.startActivity(intent);
                                        } else
                                        if (!SPUtils.getPrefString(mContext, "BIT_AUTH", "").equals("") &&
                                                !SPUtils.getPrefString(mContext, "BIT_AUTH", "").equals("False")) {
                                            Intent intent3 = new Intent(mContext, MyFollowActivity.class);
                                            intent3.putExtra("from", "art");
                                            intent3.putExtra("id", mData.get(position).getID());
                                            intent3.putExtra("content_title", mData.get(position).getName() + "正在直播，快来观看吧。");
                                            intent3.putExtra("type", "0");

                                            mContext.startActivity(intent3);
                                        } else {
                                            Toast.makeText(mContext, mContext.getResources().getString(R.string
                                                    .sccount_not_share_follow), Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        // Any other entry is a real platform, so a second
                                        // ShareAction shares the same page directly to it. The
                                        // share is reported through connecaa as soon as it starts,
                                        // whatever its result, and the other callbacks do nothing.
                                        try {
                                            new ShareAction((Activity) mContext)
                                                    .withMedia(web)
                                                    .withText(mData.get(position).getName())
                                                    .setPlatform(media)
                                                    .setCallback(new UMShareListener() {
                                                        @Override
                                                        public void onStart(SHARE_MEDIA share_media) {
                                                            connecaa(mData.get(position).getID());

                                                        }

                                                        @Override
                                                        public void onResult(SHARE_MEDIA share_media) {

                                                        }

                                                        @Override
                                                        public void onError(SHARE_MEDIA share_media, Throwable
                                                                throwable) {

                                                        }

                                                        @Override
                                                        public void onCancel(SHARE_MEDIA share_media) {

                                                        }
                                                    })
                                                    .share();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            })
                            .open();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        return convertView;
    }

    /**
     * Holds the child views of one inflated row plus the memberId the row currently shows; there
     * is one instance per row view, kept as that view's tag.
     */
    private class MyHolder {
        private ImageView ivLiveCover;

        private TextView tvLiveTitle;
        private TextView tvLiveIcon;
        private TextView tvLivePerNum;
        private TextView tvLiveAuthor;
        private TextView tvLiveFollow;
        private TextView tv_video_time;

        private ImageView ivLiveAvatar;
        private ImageView ivLiveShare;
        private ImageView ivLiveIconFollow;
        private ImageView iv_bg;
        private ImageView iv_icon;
        private ImageView ivLoading;
        private ImageView ivLiveAd;

        private AutoRelativeLayout linear_img_head;
        private LinearLayout llLiveFollow;
        private LinearLayout llLiveIconFollow;
        private LinearLayout llLiveComment;
        private RelativeLayout rlMain;
        private RelativeLayout rlLive;

        private TextView tvLiveCommentNum;
        private TextView tvliveAd;
        private String memberId;

    }

    /**
     * Posts an Article_Share record for the given content id with the stored USER_ID, which is
     * sent empty when no one is logged in. Both the response and any error are ignored.
     */
    private void connecaa(String Article_ID) {
        RequestParams params = new RequestParams(mContext);
        params.put("OP", "Article_Share");
        params.put("Articel_ID", Article_ID);
        params.put("Member_Id", SPUtils.getPrefString(mContext, "USER_ID", ""));
        OkHttpUtils.post().params(params).url(Constants.LIVEZX).build().execute(new StatusCallBack() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(Status response) {

            }
        });
    }

    /**
     * 取封面地址（第一个“|”和“&”之前的部分）
     */
    private String getVideoImg(String coverImg) {
        // Keeps only the text before the first '|' and then before the first '&': "a.jpg|b.jpg"
        // gives "a.jpg". A string without '|' passes through split whole.
        String img = coverImg.split("\\|")[0];
        if (img.contains("&")) {
            img = img.split("&")[0];
        }
        return img;
    }

    /**
     * 显示loadding
     */
    public void showImageView(ImageView mImageView) {
        // Makes the loading image visible and runs the tip animation with a linear interpolator,
        // so it plays at a constant speed instead of easing at its ends.
        mImageView.setVisibility(View.VISIBLE);
        Animation operatingAnim = AnimationUtils.loadAnimation(mContext, R.anim.tip);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        mImageView.startAnimation(operatingAnim);
    }

    /**
     * 隐藏loadding
     */
    public void hideImageView(ImageView mImageView) {
        // Undoes showImageView. The follow and unfollow callbacks call it on both error and
        // response, so the spinner stops either way.
        mImageView.clearAnimation();
        mImageView.setVisibility(View.GONE);
    }

    /**
     * 添加关注
     */
    private void connectGZ(final String member_id, final MyHolder viewHolderLive) {
        // With no USER_ID this does nothing and does not open the login screen. Otherwise it shows
        // the row's spinner and posts AddAttention with the user's id, the author as
        // Member_ID_Friend and the stored username.
        if (!SPUtils.getPrefString(mContext, "USER_ID", "").equals("")) {
            showImageView(viewHolderLive.ivLoading);
            RequestParams params1 = new RequestParams(mContext);
            params1.put("OP", "AddAttention");
            params1.put("Member_ID", SPUtils.getPrefString(mContext, "USER_ID", ""));
            params1.put("Member_ID_Friend", member_id);
            params1.put("Name", SPUtils.getPrefString(mContext, "username", ""));

            OkHttpUtils.post().params(params1).url(Constants.LIVEURL).build().execute(new StatusCallBack() {
                @Override
                public void onError(Request request, Exception e) {
                    hideImageView(viewHolderLive.ivLoading);
                }

                @Override
                public void onResponse(Status response) {
                    hideImageView(viewHolderLive.ivLoading);
                    // Only ErrorCode "200" counts as success. The author is added to mFollowed in
                    // any case, but the label changes only if the holder still shows that author;
                    // a recycled row picks up the state from mFollowed on its next getView.
                    if (response != null && response.getErrorCode().equals("200")) {
                        mFollowed.add(member_id);
                        if (TextUtils.equals(member_id, viewHolderLive.memberId)) {
                            viewHolderLive.tvLiveFollow.setText("已关注");
                            viewHolderLive.ivLiveIconFollow.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }
    }

    /**
     * 取消关注
     */
    private void connectQXGZ(final String member_id, final MyHolder viewHolderLive) {
        // The spinner is shown only once the login check passes, so with no USER_ID the login
        // screen opens without it.
        String userid = SPUtils.getPrefString(mContext, "USER_ID", "");
        // Posts DelAttention with the userid read above and the author as Member_ID_Friend;
        // exceptions from building the request are caught and printed.
        if (!SPUtils.getPrefString(mContext, "USER_ID", "").equals("")) {
            showImageView(viewHolderLive.ivLoading);
            try {
                RequestParams params = new RequestParams(mContext);
                params.put("OP", "DelAttention");
                params.put("Member_ID", userid);
                params.put("Member_ID_Friend", member_id);
                OkHttpUtils.post().params(params).url(Constants.LIVEURL).build().execute(new StatusCallBack() {
                    @Override
                    public void onError(Request request, Exception e) {

                        hideImageView(viewHolderLive.ivLoading);
                    }

                    @Override
                    public void onResponse(Status response) {
                        hideImageView(viewHolderLive.ivLoading);
                        // Success removes the author from mFollowed and, if the holder still shows
                        // that author, restores the follow label and icon. Any other code, or an
                        // error, leaves the row marked as followed.
                        if (response != null && response.getErrorCode().equals("200")) {
                            mFollowed.remove(member_id);
                            if (TextUtils.equals(member_id, viewHolderLive.memberId)) {
                                viewHolderLive.tvLiveFollow.setText("关注");
                                viewHolderLive.ivLiveIconFollow.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            mContext.startActivity(new Intent(mContext, NewLoginActivity.class));
        }
    }
}
