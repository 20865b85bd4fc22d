package com.mireren.pingquan.activity;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import chuangyuan.ycj.videolibrary.widget.VideoPlayerView;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.callback.ArticleInfoCallBack;
import com.mireren.pingquan.moudel.ZXInfo;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.TimeFormatUtils;
import com.mireren.pingquan.utils.ToastUtils;
import com.mireren.pingquan.v2.activity.MySearchResultActivity;
import com.mireren.pingquan.widget.CircleImageView;
import com.mireren.pingquan.widget.MyScrollview;
import com.mireren.pingquan.widget.jcplayer.JCVideoPlayer;
import com.liangfeizc.flowlayout.FlowLayout;
import com.squareup.okhttp.Request;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Shows one article, video or live item, along with its author, labels, counters and playback
 * area. Most fields are filled from the response of connect().
 */
public class ContentActivity extends Activity implements View.OnClickListener, ViewPager.OnPageChangeListener, MyScrollview.ISmartScrollChangedListener {

    private FlowLayout flowLayout;
    private String int_type = "";
    private ZXInfo zxinfo;
    private AutoLinearLayout rl_dashang;
    private TextView tv_time;
    private TextView tv_dz;
    private TextView tv_sc;
    private ImageView iv_zan;
    private CircleImageView ri_img;
    private CircleImageView ri_img1;
    private TextView tv_user;
    private TextView tv_red_comment;
    private TextView tv_red_zan;
    private TextView tv_red_share;
    private Button btn_gz;
    protected WebView webView;
    private String member;
    protected String mArticel_ID;
    private String vodUrl = "";

    private String mAddressInfo, mAddressX, mAddressY;
    private View mLinearAddressInfo;
    private TextView mTvAddressInfo;
    private VideoPlayerView exo_play_context_id;
    private String bitCreateGroup = "";
    private LinearLayout llGiveFabulous;
    private String mStrTitle = "";
    private String mVideoPicUrl = "";
    private String mVideoTitle = "";
    private String mStrTvPath = "";
    private View rlVideoTv;
    private View rlVideoView;
    private View mTvSeeMore;
    private String mReviewId;
    private boolean flagIsLive;
    private String mUserGroupId;
    private TextView mTvTitle;
    private ImageView mImgTitleSc;
    private TextView mTvTvTitle;
    /**
     * 点赞数量
     */
    private int mPraiseNum;
    /**
     * 评论数量
     */
    private int mCommentsNum;
    /**
     * 代入代理号
     */
    private String mAccountID;
    /**
     * 代入用户ID
     */
    private String mUserId;
    /**
     * 发表人名称
     */
    private TextView mTvPublisherName;
    /**
     * 评论发布者的ID
     */
    private String mCommentsMemberID;
    private JCVideoPlayer mVideoView;
    /**
     * Requests the article detail for mArticel_ID. The response fills this page or sends the user
     * to the web or shop page, depending on the item type.
     */
    private void connect() {


        Map<String, String> mHashMaps = new HashMap<>();
        mHashMaps.put("OP", "GetArticlInfo");
        mHashMaps.put("Account_ID", mAccountID + "");
        mHashMaps.put("user_Group_ID", mUserGroupId);
        mHashMaps.put("ID", mArticel_ID);
        Locale locale;
        locale = getResources().getConfiguration().locale;
        // Only the country code "CN" selects Chinese. Every other country, including other
        // Chinese-speaking regions, requests English.
        String language = locale.getCountry().equals("CN") ? "zh" : "en";

        mHashMaps.put("lang", language + "");
        mHashMaps.put("Member_ID", "" + SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
        mHashMaps.put("Member_ID_Parent", SPUtils.getPrefString(this, "PARENT_ID", ""));
        mHashMaps.put("APPType", "android");
        mHashMaps.put("PlantType", "0");
        // Live_ID is only sent when a review id was passed in, and it makes the server return the
        // article for that live review.
        if (mReviewId != null && !mReviewId.equals("")) {
            mHashMaps.put("Live_ID", mReviewId + "");
        }
        OkHttpUtils
                .post()
                .params(mHashMaps)
                .url(Constants.LIVEZX)
                .build()
                .execute(new ArticleInfoCallBack() {

                    @Override
                    public void onError(Request request, Exception e) {
                        // A network or parse failure only shows the empty-data hint. No retry is
                        // made.
                        findViewById(R.id.tv_empty_data).setVisibility(View.VISIBLE);
                    }

                    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                    @Override
                    public void onResponse(final ZXInfo response) {
                        // A null response shows a toast, and the layout keeps its empty state.
                        if (response != null) {

                            try {
                                findViewById(R.id.view_empty).setVisibility(View.GONE);
                                findViewById(R.id.tv_empty_data).setVisibility(View.GONE);
                                zxinfo = response;
                                // Only the first element of the data list is used. An empty list
                                // throws IndexOutOfBoundsException, which the NotFoundException
                                // catch does not handle.
                                final ZXInfo.Data jsonData = zxinfo.getData().get(0);
                                if (jsonData.getGetUrl() != null && !jsonData.getGetUrl().equals("")) {
                                    // finish() does not end this method. The remaining steps below
                                    // still run on this instance after the web page activity has
                                    // been started.
                                    ContentActivity.this.startActivity(new Intent(ContentActivity.this, ContentWebActivity.class)
                                            .putExtra("WEB_TITLE", "" + jsonData.getTitle())
                                            .putExtra("AD_ARTICLE_ID", jsonData.getID() + "")
                                            .putExtra("GOODS_SHOP_URL", "" + jsonData.getGetUrl())
                                            .putExtra("IMAGE_URL", "" + jsonData.getPicUrl())
                                            .putExtra("CONTENT", "" + jsonData.getIntroduction())

                                    );
                                    ContentActivity.this.finish();
                                }
                                connectCom();
                                GetArticleReward();
                                mStrTitle = jsonData.getTitle();
                                setShareType();
                                member = jsonData.getMember_ID();
                                mCommentsMemberID = jsonData.getMember_ID();
                                int_type = jsonData.getInt_type() + "";
                                mUserGroupId = jsonData.getUser_Group_ID();
                                mAccountID = jsonData.getAccount_ID();
                                if ("0".equals("1")) {
                                    mUserId = SPUtils.getPrefString(getApplicationContext(), "USER_ID" + mUserGroupId, "");
                                }
                                // With no stored USER_ID the user counts as not logged in and
                                // mUserId is cleared. Otherwise getMemberID is asked to resolve
                                // it.
                                if (SPUtils.getPrefString(getApplicationContext(), "USER_ID", "").equals("")) {
                                    mUserId = "";
                                } else {
                                    getMemberID();
                                }
                                // Type "3" items open the shop page instead. The early return
                                // skips all of the view setup below, but connectCom and
                                // GetArticleReward above have already been called.
                                if (int_type.equals("3")) {
                                    ContentActivity.this.startActivity(new Intent(ContentActivity.this, ShopGoodsWebActivity.class).putExtra("WEB_TITLE", "").putExtra("AD_ARTICLE_ID", jsonData.getID() + "").putExtra("GOODS_SHOP_URL", "" + jsonData.getUrl()));
                                    ContentActivity.this.overridePendingTransition(R.anim.fade, R.anim.hold);
                                    ContentActivity.this.finish();
                                    return;
                                } else {

                                    // The reward area is shown only when Bit_Reward is exactly 1.
                                    // It is never hidden again here.
                                    if (zxinfo.getData().get(0).getBit_Reward() == 1) {
                                        rl_dashang.setVisibility(View.VISIBLE);
                                    }
                                    vodUrl = jsonData.getVodUrl();
                                    // The picture field may hold several "|"-separated addresses,
                                    // and the first one becomes the video thumbnail. A null PicUrl
                                    // throws here.
                                    mVideoPicUrl = jsonData.getPicUrl().split("\\|")[0];
                                    mVideoTitle = jsonData.getTitle();
                                    // A failure inside initActivity is logged so that the rest of
                                    // the page still loads.
                                    try {
                                        initActivity(response);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    initDatasFromNet();
                                    getAccountTrue();
                                    webView.loadDataWithBaseURL("about:blank", getNewContent(response.getData().get(0).getDescription()), "text/html", "utf-8", null);
                                    btn_gz.setVisibility(View.VISIBLE);
                                    // The follow button is hidden when the article's author is the
                                    // logged-in user.
                                    if (SPUtils.getPrefString(ContentActivity.this, "USER_ID", "").equals(member)) {
                                        btn_gz.setVisibility(View.GONE);
                                    }
                                    tv_dz.setVisibility(View.VISIBLE);
                                    tv_sc.setVisibility(View.VISIBLE);
                                    Log.d("网页", jsonData.getDescription() + "");
                                    if (int_type.equals("7")) {
                                        webView.loadDataWithBaseURL("about:blank", getNewContent(response.getData().get(0).getDescription()), "text/html", "utf-8", null);
                                    }
                                    if (response.getData().get(0).getLable() != null && !response.getData().get(0).getLable().equals("")) {
                                        // Labels are separated by commas. Each one becomes a
                                        // clickable tag that searches for that label.
                                        String[] labels = response.getData().get(0).getLable().split(",");//分类之间用逗号
                                        for (int i = 0; i < labels.length; i++) {
                                            TextView tv = new TextView(ContentActivity.this);
                                            tv.setText(labels[i]);
                                            tv.setTextColor(getResources().getColor(R.color.gray));
                                            tv.setBackgroundResource(R.drawable.btn_shape_bq);
                                            // The index is copied into a final local so that the
                                            // click listener can read it, and labels itself is
                                            // effectively final for the same reason.
                                            final int finalI = i;
                                            tv.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    ContentActivity.this.startActivity(new Intent(ContentActivity.this, MySearchResultActivity.class).putExtra("keyword", labels[finalI] + ""));
                                                }
                                            });
                                            tv.setPadding(30, 10, 30, 10);
                                            flowLayout.addView(tv); //添加到父View
                                        }
                                    }
                                    jsonData.getInt_Praise();
                                    llGiveFabulous.setVisibility(View.VISIBLE);
                                    // Dashes in the publish date are turned into slashes before
                                    // formatting, so "2020-01-02" is passed on as "2020/01/02".
                                    tv_time.setText(TimeFormatUtils.getDate(getApplicationContext(), jsonData.getPubDate().replace("-", "/")) + "        " + jsonData.getInt_hist() + "次阅读");
                                    GlideUtils.loadHead(ContentActivity.this, jsonData.getHeadimgurl(), ri_img);
                                    mPraiseNum = jsonData.getInt_Praise();
                                    mCommentsNum = zxinfo.getData().get(0).getInt_Comments();
                                    // Each badge is only made visible when its count is positive.
                                    // The text is set either way.
                                    if (mCommentsNum > 0) {
                                        tv_red_comment.setVisibility(View.VISIBLE);
                                    }
                                    tv_red_comment.setText(mCommentsNum + "");

                                    if (jsonData.getInt_Praise() > 0) {
                                        tv_red_zan.setVisibility(View.VISIBLE);
                                    }
                                    // Praise counts above 99 are shown as "99+" in smaller text so
                                    // the badge stays readable. Counts from 1 to 99 are shown as
                                    // the number, and 0 leaves the badge hidden.
                                    if (jsonData.getInt_Praise() > 99) {
                                        tv_red_zan.setText("99+");
                                        tv_red_zan.setTextSize(6);

                                    } else {
                                        tv_red_zan.setText(jsonData.getInt_Praise() + "");

                                    }
                                    if (jsonData.getInt_Share() > 0) {
                                        tv_red_share.setVisibility(View.VISIBLE);
                                    }
                                    tv_red_share.setText(jsonData.getInt_Share() + "");
                                    final String name = jsonData.getName();
                                    final String headUrl = jsonData.getHeadimgurl();
                                    // The author's name and head image are applied to the second
                                    // header one second later, on the main thread. If the activity
                                    // is finished before then, the runnable still runs.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            tv_user.setText(name);
                                            GlideUtils.loadHead(ContentActivity.this, headUrl, ri_img1);
                                        }
                                    }, 1000);
                                    mTvPublisherName.setText(name);
                                    mTvTitle.setText(mStrTitle);

                                    // 0 means the user does not follow the author yet. Any other
                                    // value shows the followed style.
                                    if (jsonData.getIsAttentionMember() == 0) {
                                        Log.i("msg", "获取getIsAttentionMember值为" + jsonData.getIsAttentionMember());
                                        btn_gz.setText(getResources().getText(R.string.jiaguanzhu));

                                    } else {
                                        btn_gz.setText(getResources().getText(R.string.yiguanzhu));
                                        btn_gz.setTextColor(getResources().getColor(R.color.gray));
                                        btn_gz.setBackgroundResource(R.drawable.content_gz_bg_0);

                                    }
                                    bitCreateGroup = jsonData.getBit_create_group() ? "1" : "0";
                                    if (jsonData.getIsPraise() == 1) {
                                        tv_dz.setText(getResources().getText(R.string.yidianzan));
                                        tv_dz.setTextColor(Color.RED);
                                        Drawable drawable = getResources().getDrawable(R.drawable.lx_dzz);
                                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                        tv_dz.setCompoundDrawables(drawable, null, null, null);
                                        iv_zan.setImageResource(R.drawable.lx_dzz);
                                    }
                                    if (jsonData.getIsAttention() == 1) {
                                        tv_sc.setText(getResources().getText(R.string.yishoucang));
                                        tv_sc.setTextColor(Color.RED);
                                        Drawable drawable = getResources().getDrawable(R.drawable.lx_s11c);
                                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                        tv_sc.setCompoundDrawables(drawable, null, null, null);
                                        mImgTitleSc.setImageResource(R.drawable.item_sc_1);
                                    }
                                    Log.d("网页", response.getData().get(0).getDescription() + "");
                                    getContent(response.getData().get(0).getDescription());
                                    mAddressInfo = jsonData.getAddress();
                                    mAddressX = jsonData.getAddress_X() + "";
                                    mAddressY = jsonData.getAddress_Y() + "";
                                    // The address row is shown only for a non-empty address. Null
                                    // or "" hides it.
                                    if (mAddressInfo != null && mAddressInfo.length() > 0) {
                                        mTvAddressInfo.setText(mAddressInfo);
                                        mLinearAddressInfo.setVisibility(View.VISIBLE);
                                    } else {
                                        mLinearAddressInfo.setVisibility(View.GONE);
                                    }
                                    if (zxinfo.getData().get(0).getInt_type() == 9) {
                                        getGuangGao();
                                        rlVideoTv.setVisibility(View.VISIBLE);
                                        // For type 9 the TV path is the first "|"-separated part
                                        // of OtherParameter. The screen is kept on while this
                                        // activity shows the stream.
                                        mStrTvPath = zxinfo.getData().get(0).getOtherParameter().split("\\|")[0] + "";
                                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                                    } else {
                                        rlVideoTv.setVisibility(View.GONE);
                                    }
                                    if (!zxinfo.getData().get(0).getVodUrl().equals("")) {
                                        // Only items with a non-empty VodUrl reach this point.
                                        // IsLive "1" shows the TV area, and any other value plays
                                        // the stream in the embedded player unless int_type is
                                        // "2".
                                        if (zxinfo.getData().get(0).getIsLive().equals("1")) {
                                            flagIsLive = true;
                                            getGuangGao();
                                            rlVideoTv.setVisibility(View.VISIBLE);
                                            // For a live item, VodUrl holds one or two
                                            // "|"-separated addresses. With two parts the second
                                            // one is used as the push path, otherwise the only one
                                            // is used. For example, "a|b" gives "b".
                                            String[] strings = zxinfo.getData().get(0).getVodUrl().split("\\|");
                                            if (strings.length > 1) {
                                                mStrTvPath = zxinfo.getData().get(0).getVodUrl().split("\\|")[1];
                                            } else if (strings.length == 1) {
                                                mStrTvPath = zxinfo.getData().get(0).getVodUrl().split("\\|")[0];
                                            }

                                            // The full-screen handler reads zxinfo and mStrTvPath
                                            // when it is clicked, not when it is set. A later
                                            // response that replaces them changes what the
                                            // full-screen activity receives.
                                            exo_play_context_id.getExoFullscreen().setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    Intent intent = new Intent(ContentActivity.this, FullScreenLiveActivity.class);
                                                    intent.putExtra("imga",
                                                            zxinfo.getData().get(0).getPicUrl())
                                                            .putExtra("des",
                                                                    zxinfo.getData().get(0).getDescription())
                                                            .putExtra("name",
                                                                    zxinfo.getData().get(0).getName())
                                                            .putExtra("title",
                                                                    zxinfo.getData().get(0).getTitle())
                                                            .putExtra("memid",
                                                                    zxinfo.getData().get(0).getOtherParameter())
                                                            .putExtra("push",
                                                                    mStrTvPath)
                                                            .putExtra("id",
                                                                    zxinfo.getData().get(0).getID() + "")
                                                            .putExtra("umeng",
                                                                    zxinfo.getData().get(0).getUrl() + "")
                                                            .putExtra("lvb_id",
                                                                    zxinfo.getData().get(0).getOtherParameter() + "");
                                                    startActivity(intent);
                                                }
                                            });
                                            Log.e("TAGresponse", zxinfo.getData().get(0).getVodUrl());
                                            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                                        } else {

                                            try {
                                                if (!int_type.equals("2")) {
                                                    rlVideoTv.setVisibility(View.GONE);
                                                    rlVideoView.setVisibility(View.VISIBLE);
                                                    String temp = "";
                                                    // Scans every "|"-separated part of the address and
                                                    // keeps the last one that contains "m3u8". With
                                                    // "x.mp4|y.m3u8" the player gets "y.m3u8".
                                                    for (int i = 0; i < vodUrl.split("\\|").length; i++) {
                                                        if (vodUrl.split("\\|")[i].contains("m3u8")) {
                                                            temp = vodUrl.split("\\|")[i];
                                                        }
                                                    }
                                                    String temp1 = temp.substring(temp.lastIndexOf("/") + 1, temp.lastIndexOf("."));
                                                    String temp2 = URLEncoder.encode(temp1);
                                                    vodUrl = temp.replace(temp1, temp2);

                                                    mVideoView.setUp(vodUrl, mVideoTitle);
                                                    mVideoView.setIsLived(true);
                                                    mVideoView.setFromReview();
                                                    mVideoView.ivStart.callOnClick();
                                                    GlideUtils.loadPic(ContentActivity.this, mVideoPicUrl, mVideoView.ivThumb);

                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                    mTvTvTitle.setText("" + zxinfo.getData().get(0).getTitle());
                                }
                            } catch (Resources.NotFoundException e) {
                                e.printStackTrace();
                            }
                            // A review id from the caller overrides the layout chosen above. The
                            // video view replaces the TV area, and an address passed as the
                            // "vod_url" extra wins over the one from the server.
                            if (mReviewId != null && !mReviewId.equals("")) {
                                rlVideoTv.setVisibility(View.GONE);
                                rlVideoView.setVisibility(View.VISIBLE);
                                if (getIntent().getStringExtra("vod_url") != null && !getIntent().getStringExtra("vod_url").equals("")) {
                                    vodUrl = getIntent().getStringExtra("vod_url");
                                }
                                // vodUrl stays null only if the server sent no VodUrl and no
                                // usable "vod_url" extra was passed. In that case the user sees a
                                // toast and playback is not attempted.
                                if (vodUrl == null) {
                                    Toast.makeText(ContentActivity.this, "视频地址有误", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                // vodUrl is reassigned inside the loop, so later iterations split
                                // the already chosen part. The result is still the last m3u8 piece
                                // reached. If no part contains "m3u8", the whole string goes on to
                                // the file-name encoding below.
                                for (int i = 0; i < vodUrl.split("\\|").length; i++) {
                                    if (vodUrl.split("\\|")[i].contains("m3u8")) {
                                        vodUrl = vodUrl.split("\\|")[i];
                                    }
                                }
                                // This throws StringIndexOutOfBoundsException when the address has
                                // no dot after its last slash. Only Resources.NotFoundException is
                                // caught around the earlier block, and this code lies outside it,
                                // so the exception leaves onResponse.
                                String temp1 = vodUrl.substring(vodUrl.lastIndexOf("/") + 1, vodUrl.lastIndexOf("."));
                                String temp2 = URLEncoder.encode(temp1);
                                vodUrl = vodUrl.replace(temp1, temp2);
                                mVideoView.setUp(vodUrl, mVideoTitle);
                                mVideoView.ivStart.callOnClick();
                                new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE);
                                GlideUtils.loadPic(ContentActivity.this, mVideoPicUrl, mVideoView.ivThumb);
                                mTvSeeMore.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ToastUtils.showToast(ContentActivity.this, getString(R.string.no_zx_info));
                        }

                    }
                });

    }


}
