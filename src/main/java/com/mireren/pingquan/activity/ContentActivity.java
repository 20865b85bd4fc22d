/*
 * Drives the detail screen for one article. onCreate reads the article and replay IDs, and
 * connect() fetches the article, stores it in zxinfo and the other shared fields, then branches on
 * int_type into a redirect, vote, sign-up, recruit, picture-set, TV stream or on-demand video
 * layout. connectCom pages comments ten at a time into MyAdapter; the COMMENT message on mHandler
 * reloads them every two minutes, and reaching the bottom of the scroll view loads more. Like,
 * favourite, follow, comment and reply actions each post one request and, on an errorCode of
 * "200", update the bars or the local comment list without a reload. initDynamicLayout builds the
 * sign-up rows and initOtherParameter serialises them; a positive fee hands the returned sign-up
 * ID to Alipay or WeChat payment. mHandler also runs the ad countdown that holds back stream
 * playback until mTimeGuangGao reaches zero, and onResume, onPause and onDestroy resume, stop and
 * clear these timers and the player.
 */
package com.mireren.pingquan.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import chuangyuan.ycj.videolibrary.video.ManualPlayer;
import chuangyuan.ycj.videolibrary.widget.VideoPlayerView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.newratail.TailDetailsActivity;
import com.mireren.pingquan.adapter.DzAdapter;
import com.mireren.pingquan.adapter.VoteAdapter;
import com.mireren.pingquan.moudel.AuthenticationStateBean;
import com.mireren.pingquan.moudel.CommentsForContent;
import com.mireren.pingquan.moudel.HaveAccountBean;
import com.mireren.pingquan.moudel.ZXInfo;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.mireren.pingquan.v2.activity.MySignUpActivity;
import com.mireren.pingquan.widget.CircleImageView;
import com.mireren.pingquan.widget.HorizontalListView;
import com.mireren.pingquan.widget.MyScrollview;
import com.mireren.pingquan.widget.NoScrollGridView;
import com.mireren.pingquan.widget.ShareTypeView;
import com.mireren.pingquan.widget.WebViewProgressBar;
import com.mireren.pingquan.widget.jcplayer.JCVideoPlayer;
import com.liangfeizc.flowlayout.FlowLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.http.SslError;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.mireren.pingquan.AnyEventType;
import com.mireren.pingquan.activity.brvah.FabulousListActivity;
import com.mireren.pingquan.activity.brvah.MyFansActivity;
import com.mireren.pingquan.activity.brvah.MyFollowActivity;
import com.mireren.pingquan.activity.enterpriseactivity.ApplyEnterPriseMoneyActivity;
import com.mireren.pingquan.activity.fbactivity.SignUpBean;
import com.mireren.pingquan.activity.fbactivity.SignUpCallBack;
import com.mireren.pingquan.activity.loginactivity.NewLoginActivity;
import com.mireren.pingquan.activity.shop.ARewardActivity;
import com.mireren.pingquan.callback.ArticleInfoCallBack;
import com.mireren.pingquan.callback.FabulousListCallBack;
import com.mireren.pingquan.callback.PlCallBack;
import com.mireren.pingquan.callback.StatusCallBack;
import com.mireren.pingquan.moudel.FabulousListJson;
import com.mireren.pingquan.moudel.GuangGaoBean;
import com.mireren.pingquan.moudel.PLDate;
import com.mireren.pingquan.moudel.RequestParams;
import com.mireren.pingquan.moudel.RewardBean;
import com.mireren.pingquan.moudel.Status;
import com.mireren.pingquan.moudel.VoteDetailBean;
import com.mireren.pingquan.moudel.VoteItemBean;
import com.mireren.pingquan.moudel.VoteResultBean;
import com.mireren.pingquan.moudel.WxpayBean;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.TimeFormatUtils;
import com.mireren.pingquan.utils.ToastUtils;
import com.mireren.pingquan.v2.activity.MySearchResultActivity;
import com.mireren.pingquan.v2.activity.PersonalDetailsActivity;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.zhy.autolayout.utils.AutoUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.StringCallback;
import java.io.IOException;
import java.io.Serializable;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.TextNode;
import org.jsoup.select.Elements;

/**
 * 内容页 / 新闻内容 / 资讯详情页
 * Article detail screen showing text, an optional video with an ad overlay, likes and
 * comments, and the share, follow, favourite and tip actions.
 * Shows one article, video or live item, along with its author, labels, counters and playback
 * area. Most fields are filled from the response of connect().
 */
public class ContentActivity extends Activity implements View.OnClickListener
        , ViewPager.OnPageChangeListener, MyScrollview.ISmartScrollChangedListener {
    /**
     * Message code for the comment poll. mHandler resets mPlPage to 1 and calls connectCom, and
     * connectCom re-posts this code 120000 ms (two minutes) after every successful load, so
     * comments keep reloading while the screen is alive.
     */
    private static final int COMMENT = 1003;
    /**
     * Message code that mHandler accepts; its case does nothing.
     */
    private static final int FAIL = 34678;
    /**
     * Message code that makes mHandler advance mPlPage by one and fetch that comment page through
     * connectCom.
     */
    private static final int LOAD_MORE = 667;
    /**
     * Message code that connectCom posts 1000 ms after a load that had isNowRefresh set; mHandler
     * then scrolls the page towards the comment list.
     */
    private static final int REFRESH_SUCCESS = 47362;
    /**
     * Message code that the worker thread in toAlipay uses to hand its result back; mHandler logs
     * msg.obj and opens MySignUpActivity.
     */
    private static final int SDK_PAY_FLAG = 1002;
    /**
     * Message code whose msg.obj must be a Bitmap; mHandler wraps it in a BitmapDrawable and uses
     * it as the background of relative_parent.
     */
    private static final int SUCCESS = 3737;
    private static final String TAG = "ContentActivity";
    /**
     * Maximum number of options a member may pick in the current vote. getVoteDetails copies it
     * from Vote_type and toVote compares against it; because it is static, every instance of this
     * screen shares it.
     */
    public static int mVoteType;
    private String Urlapp;
    /**
     * Image URLs from the article body. The JavaScript bridge openImage fills it from the
     * "|"-joined src list, and downCP, showCP and the image handler size their arrays from its
     * length.
     */
    private String[] array;
    /**
     * Picture-set image URLs, split on "|" from PicArr in initActivity for type 7;
     * MyRecyclerAdapter shows one row per entry.
     */
    private String[] atlas;
    /**
     * 图集对应的文字
     */
    private String[] atlasText;
    private TextView atlasTitle;
    private AuthenticationStateBean authState;
    /**
     * Slots for downloaded body images. downCP allocates it to array.length, and the image handler
     * fills it in arrival order using the counter n.
     */
    private Bitmap[] bitmaps;
    private Button btn_gz;
    /**
     * Comment pages loaded so far. connectCom replaces it on page 1 and appends to it on later
     * pages. MyAdapter binds its data list, and cont and deleteComment insert and remove entries
     * in place before calling notifyDataSetChanged.
     */
    private CommentsForContent commments;
    /**
     * 我要报名--正在报名中模块
     */
    private EditText etActivityName;
    private EditText etActivityPhoneNum;
    /**
     * Stream player, bound to exo_play_context_id in initViews. It plays mStrTvPath for TV and
     * live items, pauses in onPause and is destroyed in onDestroy.
     */
    private ManualPlayer exoPlayerManager;
    private VideoPlayerView exo_play_context_id;
    /**
     * False until the first onResume. After that, every resume reloads state with connect1 and
     * GetArticleReward.
     */
    private boolean flagIsFirst;
    private FlowLayout flowLayout;
    /**
     * Article response kept by initActivity; the sign-up section reads dates, address,
     * OtherParameter and Costs from it.
     */
    private ZXInfo getArticlInfo;
    private ImageView iv_account_phone;
    private ImageView iv_comment;
    private ImageView iv_share;
    private ImageView iv_zan;
    private LinearLayoutManager layoutManager;
    private LinearLayout linearActivity;
    private LinearLayout linearImageDes;
    private View linear_pl;
    private LinearLayout llGiveFabulous;
    private LinearLayout lvp;
    private DzAdapter mAdapterBmPeople;
    private DzAdapter mAdapterDz;
    /**
     * Picture-set adapter. The first type-7 initActivity call creates it, and later calls only
     * notify it.
     */
    private MyRecyclerAdapter mAdapterTuJi;
    private VoteAdapter mAdapterVote;
    //本地投票人
    private DzAdapter mAdapterVotePeople;
    private String mAddressInfo;
    private String mAddressX;
    private String mAddressY;
    /**
     * Article ID from the "id" extra. Almost every request sends it, and it is passed on to the
     * screens opened from here.
     */
    protected String mArticel_ID;
    private View mBtnResume;
    /**
     * Fee options from Costs: entries such as "Adult:50、100" separated by "|", giving the name,
     * the price before "、" and the limit after it. When it is non-empty, initDynamicLayout adds a
     * fee row and toSignUp refuses to send until a fee is picked.
     */
    private String mCosts;
    private Dialog mDialogAuth;
    //底部弹窗
    private Dialog mDialogRelease;
    private EditText mEtComment;
    /**
     * True while the viewer has paused the stream with img_play. The 1001 auto-hide then leaves
     * the play button visible so playback can be resumed.
     */
    private boolean mFlagIsVisible;
    private NoScrollGridView mGridVote;
    private View mImgFullScreen;
    private ImageView mImgGuangGao;
    private ImageView mImgPlay;
    private ImageView mImgTitleSc;
    private int mIsVote;//0未投票1表示已投票
    private View mLineaarVoteNum;
    private View mLinearAddressInfo;
    private View mLinearVoteParent;
    private LinearLayout mLinerTxRbCbx;
    private ArrayList<String> mListBmPeople;
    private ArrayList<String> mListDz;
    /**
     * Items shown by mAdapterVote: VoteItemBean.Data objects before the member has voted,
     * VoteResultBean data afterwards. toVote casts every element to VoteItemBean.Data, so it only
     * works while the item list is loaded.
     */
    private ArrayList<Object> mListVote;
    private ArrayList<String> mListVotePeople;
    private HorizontalListView mListviewBmList;
    //评论赞
    private RecyclerView mListviewComment;//评论列表
    private HorizontalListView mListviewDz;
    private HorizontalListView mListviewVote;
    //全屏
    private OrientationEventListener mOrientationListener;
    private PopupWindow mPopPayType;
    private ProgressDialog mProgressDialog;
    private View mReGuangGao;
    private View mRelativeParent;
    //底部
    private View mRelativeRelease;
    /**
     * Replay ID from the "review_id" extra. When it is non-empty, connect and connect1 send it as
     * Live_ID and connect switches the screen to the on-demand player.
     */
    private String mReviewId;
    private View mRlTvBot;
    private ShareTypeView mShareTypeView;
    /**
     * Link of the ad image, the first "|" part of Url_app from getGuangGao; tapping img_guang_gao
     * opens it.
     */
    private String mStrGuangGao;
    private TextView mTvAdTime;
    private TextView mTvAddressInfo;
    private TextView mTvBmTotalNum;
    private View mTvLiveIsOver;
    private View mTvLoading;
    private TextView mTvPublisherName;//发表人名称
    private View mTvRelease;
    private View mTvSeeMore;
    private TextView mTvTitle;
    private TextView mTvTotalVote;//总票数
    private TextView mTvTvTitle;
    private TextView mTvVoteConfirm;
    private TextView mTvVoteDeadline;
    private TextView mTvVoteTitle;
    /**
     * Starts as the cached USER_ID, is cleared when nobody is logged in, and is replaced by the
     * Member_ID that getMemberID returns. MyAdapter compares it with comment and reply authors to
     * show the delete button and switch the reply icon.
     */
    private String mUserId;//代入用户ID
    /**
     * Cached PARENT_ID. It is sent to GetMemberID and stored as the parent ID of comments and
     * replies that cont inserts locally.
     */
    private String mUserParentId;
    private JCVideoPlayer mVideoView;
    private ImageView[] mView;
    /**
     * Member_ID of the article's author, set in connect. It is sent as the author with new
     * comments and passed to related recommendations, and it hides the follow button when it
     * equals the logged-in user's ID.
     */
    private String member;
    MyAdapter myAdapter;
    private WebViewProgressBar pb;
    private CircleImageView ri_img;
    private CircleImageView ri_img1;
    private View rlVideoTv;
    private View rlVideoView;
    private AutoRelativeLayout rl_account;
    private View rl_atten;
    private AutoLinearLayout rl_dashang;
    private View rl_red_commet;
    private AutoRelativeLayout rl_red_share;
    private AutoRelativeLayout rl_red_zan;
    private AutoRelativeLayout rl_reward;
    private RecyclerView rvImageDes;
    private RecyclerView rv_dashang_people;
    private MyScrollview scll;
    private List<String> stringList;
    private ImageView[] tips;
    private TextView tvActivityAddress;
    private TextView tvActivityConfirm;
    private TextView tvActivityEnd;
    private TextView tvActivityOver;
    private TextView tvActivityStart;
    private TextView tvEmptyData;
    private TextView tvGiveFabulous;
    private TextView tv_account_name;
    private TextView tv_address;
    private TextView tv_dashang_people;
    private TextView tv_dz;
    private TextView tv_pl;
    private TextView tv_red_comment;
    private TextView tv_red_share;
    private TextView tv_red_zan;
    private TextView tv_sc;
    private TextView tv_shangyixia;
    private ImageView tv_share;
    private TextView tv_time;
    private TextView tv_user;
    private String versionName;
    private View view_account;
    private ViewPager vp;
    protected WebView webView;
    private ZXInfo zxinfo;
    /**
     * Article type as a string, copied from Int_type in connect and empty until connect answers.
     * The code branches on it: "2" on-demand player, "3" redirect to ShopGoodsWebActivity, "5"
     * sign-up section, "6" vote section, "7" picture set, "8" recruit section and resume button,
     * "9" TV stream with ad.
     */
    private String int_type = "";
    /**
     * Video address list, with several addresses joined by "|". connect, onResume and
     * onActivityResult pick one part and URL-encode its file name before handing it to mVideoView.
     */
    private String vodUrl = "";
    /**
     * Number of images the image handler has stored in bitmaps; it is also the next free index.
     */
    private int n = 0;
    /**
     * True when the vote's Vote_bit_Registered is exactly "true"; getVoteResult then shows the
     * voter count and avatars.
     */
    private boolean isRealName = false;
    /**
     * Raw sign-up field specs such as "text:Name" or "radio:Sex>M、F". initActivity splits them
     * from OtherParameter and initDynamicLayout turns them into rows.
     */
    private List<String> mListActive = new ArrayList<>();
    /**
     * Kind of each sign-up row ("text", "radio", "checkbox", "feeOption"), at the same index as
     * mListLayout. initOtherParameter walks both lists together, so entries must always be added
     * to both in pairs.
     */
    private List<String> mListType = new ArrayList<>();
    /**
     * Inflated sign-up rows, index-aligned with mListType; initOtherParameter reads the inputs
     * back out of these views.
     */
    private List<View> mListLayout = new ArrayList<>();
    private int blurRadius = 10;
    private int scaleRatio = 5;
    /**
     * "1" or "0" from Bit_create_group. connect and connect1 set it, and each sign-up sends it.
     */
    private String bitCreateGroup = "";
    /**
     * Seconds left on the ad countdown. getGuangGao replaces the starting 5 with the server value,
     * or 0 when there is none. Each GUANGGAO tick shows the value and decrements it, and playback
     * starts on the tick that sees 0 or less.
     */
    private int mTimeGuangGao = 5;
    /**
     * Message code for one tick of the ad countdown on mHandler.
     */
    private final int GUANGGAO = 23245;
    /**
     * Handler for every timer on this screen: comment paging and polling, the ad countdown, the
     * overlay auto-hide and the Alipay result. It is created without a Looper argument, so it runs
     * on the thread that builds the activity and the Alipay worker's result is handled there.
     * onDestroy clears its queue.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case LOAD_MORE:
                    Log.e("onLoadMoreRequested", "加载更多");
                    // Page numbers are 1-based and are sent as CurrentIndex.
                    mPlPage = mPlPage + 1;
                    connectCom();
                    break;
                case SUCCESS:
                    // Needs a Bitmap in msg.obj; it becomes the background of the whole page.
                    Bitmap bitmap = (Bitmap) msg.obj;
                    BitmapDrawable drawable = new BitmapDrawable(bitmap);
                    findViewById(R.id.relative_parent).setBackground(drawable);
                    break;
                case GUANGGAO:
                    // 广告倒计时结束后开始播放视频
                    if (mTimeGuangGao <= 0) {
                        exoPlayerManager.setPlayUri(mStrTvPath);
                        // Only TV items (type "9") and live items start playing here; for other
                        // types the URI is set and playback waits for a play action.
                        if (int_type.equals("9") || flagIsLive) {
                            exoPlayerManager.startPlayer();
                        }
                        // Hiding the ad overlay and the play button uncovers the player once the
                        // countdown is over.
                        mReGuangGao.setVisibility(View.GONE);
                        mImgPlay.setVisibility(View.GONE);
                    } else {
                        // Shows the seconds left followed by the s_jump text, then schedules the
                        // next tick one second later.
                        mTvAdTime.setText(mTimeGuangGao + getString(R.string.s_jump));
                        mHandler.sendEmptyMessageDelayed(GUANGGAO, 1000L);
                    }
                    // Runs on both branches. Example with mTimeGuangGao at 3: the ticks show 3, 2
                    // and 1 a second apart, the fourth tick sees 0 and starts playback, and the
                    // value ends at -1. The mTimeGuangGao > 0 checks in onResume and onPause then
                    // no longer restart or stop the countdown.
                    mTimeGuangGao--;
                    break;
                case FAIL:
                    break;
                case REFRESH_SUCCESS:
                    // Scrolls to 300 px above the top of the comment list, so the heading above
                    // the comments stays in view.
                    scll.smoothScrollTo(0, mListviewComment.getTop() - 300);
                    break;
                // Auto-hide of the stream overlay, posted 5000 ms after view_touch shows it. The
                // title and bottom bar always hide; the play button hides only while the stream is
                // playing.
                case 1001:
                    mTvTvTitle.setVisibility(View.GONE);
                    mRlTvBot.setVisibility(View.GONE);
                    if (mFlagIsVisible) {
                        mImgPlay.setVisibility(View.VISIBLE);
                    } else {
                        mImgPlay.setVisibility(View.GONE);
                    }
                    break;
                case SDK_PAY_FLAG:
                    Log.e("Tag", "" + msg.what + msg.obj);
                    // The result string in msg.obj is only logged; the member is taken to
                    // MySignUpActivity whatever it holds.
                    startActivity(new Intent(ContentActivity.this, MySignUpActivity.class));
                    break;
                case COMMENT:
                    Log.e("轮训", "-->");
                    // Returning to page 1 makes connectCom replace commments with the first page,
                    // so rows loaded from later pages are dropped until the reader scrolls down
                    // again.
                    mPlPage = 1;
                    connectCom();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Name of the checked fee option, set by initOtherParameter; toSignUp requires it when mCosts
     * is non-empty.
     */
    private String mCostsName = "";
    /**
     * Money text of the checked fee option, read by initOtherParameter; the amount actually sent
     * with the sign-up is mPayMoney.
     */
    private String mCostsMoney = "";
    /**
     * Article title, set in connect before setShareType reads it. It is the share title, and also
     * the share description when Introduction is empty.
     */
    private String mStrTitle = "";
    private String mVideoPicUrl = "";
    private String mVideoTitle = "";
    /**
     * Address that exoPlayerManager plays. For type 9 it is the first "|" part of OtherParameter;
     * for live items it is the second part of VodUrl when there are two or more parts, else the
     * first.
     */
    private String mStrTvPath = "";
    /**
     * Sized ad image URL from getGuangGao. It stays empty until an ad loads, and onResume restarts
     * the countdown only when it is non-empty.
     */
    private String mStrGGUrl = "";
    /**
     * Set in connect when VodUrl is non-empty and IsLive is "1". It makes the end of the countdown
     * and each onResume start playback, and it enables the full-screen live screen.
     */
    private boolean flagIsLive = false;
    /**
     * Starts as the app's group ID; connect replaces it with the article's own User_Group_ID, and
     * later requests and profile screens use the replaced value.
     */
    private String mUserGroupId = Constants.GROUPID;
    /**
     * Starts as the app's account ID; connect replaces it with the article's Account_ID for all
     * later requests.
     */
    private String mAccountID = Constants.ACCOUNT_ID;//代入代理号
    /**
     * Current comment page, 1-based, sent as CurrentIndex. The COMMENT poll and a first local
     * comment reset it to 1; LOAD_MORE and onScrolledToBottom raise it.
     */
    private int mPlPage = 1;
    private String mCommentsMemberID = "";//评论发布者的ID
    /**
     * Like count, seeded from Int_Praise and raised by one after each successful like; above 99
     * the badge shows "99+".
     */
    private int mPraiseNum = 0;//点赞数量
    /**
     * Comment count, seeded from Int_Comments and raised by one after each successful comment or
     * reply.
     */
    private int mCommentsNum = 0;//评论数量
    /**
     * Page count parsed from PageCount of the first comment in the merged list after each load; a
     * non-numeric value keeps the previous count.
     */
    private int mPageCount = 1;
    /**
     * Type tag for a top-level comment from the bottom bar. cont inserts it at the head of
     * commments, or reloads page 1 when no comments are loaded.
     */
    private final String BOTTOM = "bottom";
    /**
     * Type tag for a reply started from a comment row's reply button; cont adds it to that row's
     * reply list.
     */
    private final String ITEM_COMMENT = "item";
    private final String COMMENT_COTENT = "content";
    /**
     * Price of the fee option clicked last, "0" until then. toSignUp parses it as a double: above
     * zero it opens the payment choice, otherwise the sign-up list screen.
     */
    private String mPayMoney = "0";
    /**
     * cont sets this before reloading page 1 so that connectCom scrolls to the comments once data
     * arrives; connectCom then clears it again.
     */
    private boolean isNowRefresh = false;
    /**
     * Minimum gap of 2000 ms between two bottom-of-page loads in onScrolledToBottom.
     */
    private long MIN_CLICK_DELAY_TIME = 2000L;// 大于2秒显示
    /**
     * Gap below which isFastClick reports a fast click, 5000 ms.
     */
    private long MIN_DELAY_TIME = 5000L;
    /**
     * Handler for the body-image viewer: what 0 starts downCP, and what 1 carries one loaded image
     * into bitmaps. The count check runs before storing, so with three URLs the first three
     * messages fill slots 0 to 2 and only a further what 1 message reaches showCP.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (n == array.length) {
                    showCP();
                    return;
                }
                bitmaps[n] = (Bitmap) msg.obj;
                n++;
            } else if (msg.what == 0) {
                downCP();
            }
        }
    };
    /**
     * Time of the last accepted event in milliseconds, shared by onScrolledToBottom and
     * isFastClick. Each of them overwrites it, so either one shifts the other's window.
     */
    long lastClickTime = 0L;

    /**
     * Binds the views, reads the cached user IDs and the article and replay IDs from the intent,
     * and starts the article and authentication requests; everything article-specific waits for
     * connect's response. Registers with EventBus last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.transparencyBar(this);
        setContentView(R.layout.activity_content);
        // view_empty covers the page until connect's response hides it.
        findViewById(R.id.view_empty).setVisibility(View.VISIBLE);
        // initViews must run before anything below, because mShareTypeView and the other view
        // fields are null until it binds them.
        initViews();
        // Empty strings mean nobody is logged in; most actions compare USER_ID with "" and send
        // the member to NewLoginActivity.
        mUserId = SPUtils.getPrefString(getApplicationContext(),
                "USER_ID", "");
        mUserParentId = SPUtils.getPrefString(getApplicationContext(),
                "PARENT_ID", "");
        mArticel_ID = getIntent().getStringExtra("id");
        mShareTypeView.setArticleId(mArticel_ID);
        mReviewId = getIntent().getStringExtra("review_id");

        // Both requests run at the same time and nothing orders their responses; authState stays
        // null until getAuthState's answer arrives.
        connect();
        getAuthState();

        //注册事件
        EventBus.getDefault().register(this);
    }



    //获取商铺
    private void getAccountTrue() {
        // Looks up the shop account of the article's author and, when one exists, shows the shop
        // row with its name, address, a dial button and a link to TailDetailsActivity. It reads
        // zxinfo, so it must only be called after connect has stored the response.
        final NetModelImpl netModel = new NetModelImpl();
        Map<String, String> map = new HashMap<>();
        map.put("Member_ID", zxinfo.getData().get(0).getMember_ID());
        map.put("op", "Get_Member_Account");
        netModel.postNetValue(Constants.NewNeatail, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String value) {
                Log.e("TAGresponse", value);
                try {
                    // Gson returns null for empty input, hence the null check before errorCode is
                    // read.
                    final HaveAccountBean haveAccountBean = new Gson().fromJson(value, HaveAccountBean.class);
                    if (haveAccountBean == null) {
                        return;
                    }
                    if (haveAccountBean.getErrorCode().equals("200")) {
                        // The row appears only for a "200" answer with at least one entry whose
                        // Account_ID_admin is above 0; otherwise it keeps its layout visibility.
                        if (!haveAccountBean.getData().isEmpty() && haveAccountBean.getData().get(0).getAccount_ID_admin() > 0) {
                            rl_account.setVisibility(View.VISIBLE);
                            view_account.setVisibility(View.VISIBLE);
                            tv_account_name.setText(haveAccountBean.getData().get(0).getSite_title());
                            iv_account_phone.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String Shop_tel = haveAccountBean.getData().get(0).getShop_tel();
                                    // A null or empty shop number shows a toast instead of
                                    // dialling.
                                    if (Shop_tel == null || Shop_tel.equals("")) {
                                        Toast.makeText(ContentActivity.this, "号码有误", Toast.LENGTH_SHORT).show();
                                    } else {
                                        // 打开拨号界面，同时传递电话号码
                                        Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(
                                                "tel:" + Shop_tel));
                                        startActivity(callIntent);
                                    }
                                }
                            });
                            tv_address.setText(haveAccountBean.getData().get(0).getShop_address());
                            rl_account.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The admin ID goes to TailDetailsActivity as a string in the
                                    // "id" extra.
                                    startActivity(new Intent(ContentActivity.this,
                                            TailDetailsActivity.class).putExtra("id", "" + haveAccountBean.getData().get(0).getAccount_ID_admin()));
                                }
                            });
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {

            }
        }, ContentActivity.this);
    }


    /**
     * Called once from connect's response, after int_type, vodUrl and the titles are set. The
     * order matters: initDatas reads those fields, setAdapters creates myAdapter, and
     * initListeners attaches a click listener to myAdapter, so swapping the last two would
     * dereference a null adapter.
     */
    @RequiresApi(api = 21)
    private void initDatasFromNet() {

        Log.d("详情页", "进入" + mArticel_ID);
        // The progress bar is finished again at the end of this method, so it only spans this
        // synchronous setup, not the body load.
        pb.startProgress();
        initDatas();
        setAdapters();
        initListeners();

        // Type "6" builds the vote section; every other type hides it.
        if (int_type.equals("6")) {
            initVote();
        } else {
            findViewById(R.id.linear_vote_parent).setVisibility(View.GONE);
        }
        // Hidden first. For type "8", RecruitInfo receives the view and this activity and loads
        // the recruit data by article ID.
        findViewById(R.id.linear_recruit_info).setVisibility(View.GONE);
        if (int_type.equals("8")) {
            // Type "8" replaces the article body with the recruit block and shows the resume
            // button, which onClick handles.
            webView.setVisibility(View.GONE);
            mBtnResume.setVisibility(View.VISIBLE);
            //招聘内容
            View recruitInfo = findViewById(R.id.linear_recruit_info);
            new RecruitInfo(this, recruitInfo, this).getDataFromNet(mArticel_ID);
        } else {
            mBtnResume.setVisibility(View.GONE);
        }
        pb.finishProgress();
        pb.setVisibility(View.GONE);
    }

    /**
     * Loads related recommendations into include_relative_recommend for this article and author.
     * It is called from webView's onPageFinished, so every completed body load starts one more
     * fetch.
     */
    private void initRelativeRecommend() {
        //传参
        Log.e("参数", mArticel_ID + ";" + member);
        //相关推荐
        View view = findViewById(R.id.include_relative_recommend);
        new RelativeRecommend(this, view, mArticel_ID, member)
                .getDatasFromNet();
    }


    /**
     * Sets up the parts that depend on the article type and on the intent: the like avatars, the
     * web-app view for type "3", the video player for type "2", the back and replay buttons, the
     * collapsing header and the main WebView with its image bridge and link routing. Any exception
     * is printed and the rest of the setup is skipped.
     */
    private void initDatas() {
        try {
            Intent intent = getIntent();
            // Url_app comes from the intent, not from the article response.
            Urlapp = intent.getStringExtra("Url_app");
            Log.d("等于3的", "" + Urlapp);
            Log.d("视频", int_type + "," + vodUrl);
            // Starts the like-avatar request. Its response fills mListDz, which setAdapters
            // creates right after this method returns.
            getFabulousHeadImageList();
            // Type "3" shows the separate web_app_url view with the Url_app page, uses the page
            // title as the header text and hides relative_all.
            if (int_type.equals("3")) {
                final WebView tempWebview = (WebView) findViewById(R.id.web_app_url);
                ri_img1.setVisibility(View.GONE);
                tv_user.setText("");
                tempWebview.getSettings().setJavaScriptEnabled(true);
                tempWebview.getSettings().setBlockNetworkImage(false);
                tempWebview.setVisibility(View.VISIBLE);
                // A missing Url_app leaves the view blank; the clients below are still installed.
                if (Urlapp != null) {
                    tempWebview.loadUrl(Urlapp);
                }
                tempWebview.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                        super.onReceivedTitle(view, title);
                        tv_user.setText(title);
                    }
                });
                tempWebview.setWebViewClient(new WebViewClient() {
                    // This String overload loads every link inside tempWebview and returns true,
                    // so navigation never leaves the view. The request overload below defers to
                    // WebViewClient's default, which forwards to this String overload.
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        Log.d("地址", "url" + url);
                        tempWebview.loadUrl(url);
                        //返回值是true的时候控制去WebView打开，为false调用系统浏览器或第三方浏览器
                        return true;
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                        Log.d("地址", "url");
                        return super.shouldOverrideUrlLoading(view, request);
                    }

                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        super.onPageStarted(view, url, favicon);
                        Log.d("地址start", "url" + url);
                        pb.startProgress();
                        Log.e("ContentActivity", "onPageStarted");
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        pb.finishProgress();
                        pb.setVisibility(View.GONE);
                        Log.e("ContentActivity", "onPageFinished");
                    }
                });
                findViewById(R.id.relative_all).setVisibility(View.GONE);
            } else if (int_type.equals("2")) {
                rlVideoView.setVisibility(View.VISIBLE);
                // Only the file name between the last "/" and the last "." is URL-encoded.
                // Example: ".../v/my clip.mp4" gives key "my clip", encoded as "my+clip", so the
                // URL becomes ".../v/my+clip.mp4". A URL whose last dot comes before its last
                // slash is left as it is.
                if (vodUrl.lastIndexOf(".") > vodUrl.lastIndexOf("/")) {
                    String key = vodUrl.substring(vodUrl.lastIndexOf("/") + 1, vodUrl.lastIndexOf("."));
                    String enEncodeStr = URLEncoder.encode(key);
                    vodUrl = vodUrl.replace(key, enEncodeStr);
                }
                // setUp must come before the simulated start click; the thumbnail is loaded
                // afterwards.
                mVideoView.setUp(vodUrl, mVideoTitle);
                mVideoView.ivStart.callOnClick();
                Log.e("TAGresponse", vodUrl);

                GlideUtils.loadPic(this, mVideoPicUrl, mVideoView.ivThumb);

            } else {
                rlVideoView.setVisibility(View.GONE);
            }
            // The back arrow mirrors onBackPressed: it returns to NewMainActivity when this screen
            // was opened from the splash or as a new task, and otherwise just finishes.
            ImageView back = (ImageView) findViewById(R.id.back);
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String fromsplash = getIntent().getStringExtra("fromsplash");
                    Log.d("跳转", "--->" + fromsplash);
                    // A non-empty "fromsplash" extra marks a launch from the splash; rgcheck is
                    // set to "1" before NewMainActivity opens.
                    if (fromsplash != null && !fromsplash.equals("")) {
                        SPUtils.setPrefString(ContentActivity.this, "rgcheck", "1");
                        startActivity(new Intent(ContentActivity.this, NewMainActivity.class));
                        finish();
                    } else {
                        // The flags are compared with ==, so the main screen opens only when
                        // FLAG_ACTIVITY_NEW_TASK is the only flag; any extra flag skips it.
                        if (getIntent().getFlags() == Intent.FLAG_ACTIVITY_NEW_TASK) {
                            SPUtils.setPrefString(ContentActivity.this, "rgcheck", "1");
                            startActivity(new Intent(ContentActivity.this, NewMainActivity.class));
                        }
                        finish();
                    }
                }
            });
            // Both the live-is-over notice and "see more" open ReviewBackActivity with request
            // code 2020203; the chosen replay comes back through onActivityResult.
            mTvLiveIsOver.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivityForResult(new Intent(ContentActivity.this, ReviewBackActivity.class).
                            putExtra("article_id", mArticel_ID).
                            putExtra("member_id", member), 2020203);
                }
            });
            mTvSeeMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivityForResult(new Intent(ContentActivity.this, ReviewBackActivity.class).
                            putExtra("article_id", mArticel_ID).
                            putExtra("member_id", member), 2020203);
                }
            });

            // MyScrollview calls onScrolledToBottom and onScrolledToTop through this listener.
            scll.setScanScrollChangedListener(this);
            // View.setOnScrollChangeListener exists from API 23 (M); on older devices the small
            // avatar and name are shown permanently.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                scll.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        // Shows the header avatar and name once scrolling passes the height of
                        // tv_user plus rl_attention, and hides them only at scrollY 0. Example:
                        // with heights 40 and 120 they appear beyond 160 px, and between 1 and 160
                        // they keep whatever state they had.
                        if (scrollY > tv_user.getHeight() + rl_atten.getHeight()) {
                            ri_img1.setVisibility(View.VISIBLE);
                            tv_user.setVisibility(View.VISIBLE);
                        } else if (scrollY == 0) {
                            ri_img1.setVisibility(View.INVISIBLE);
                            tv_user.setVisibility(View.INVISIBLE);
                        }
                    }
                });
            else {
                tv_user.setVisibility(View.VISIBLE);
                ri_img1.setVisibility(View.VISIBLE);
            }
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            webView.getSettings().setAppCacheEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            // MIXED_CONTENT_COMPATIBILITY_MODE exists from API 21 (Lollipop), hence the check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            webView.getSettings().setAllowFileAccess(true);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setBuiltInZoomControls(false);
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
            // The object is exposed to page scripts as window.content; the script injected after
            // each load calls its openImage.
            webView.addJavascriptInterface(new Object() {
                @JavascriptInterface     //仍然必不可少
                public void openImage(String json, String img) {
                    // json is the src list joined by "|" with a trailing "|", and String.split
                    // drops the trailing empty string. Example: "a.jpg|b.jpg|" with img "b.jpg"
                    // gives index 1 and the list [a.jpg, b.jpg]; with duplicate URLs the last
                    // match wins.
                    array = json.split("\\|");
                    int index = 0;
                    stringList = new ArrayList<>();
                    for (int i = 0; i < array.length; i++) {
                        if (array[i].equals(img)) {
                            index = i;
                        }
                        stringList.add(array[i]);
                    }
                    imageBrower(index, (ArrayList<String>) stringList);
                }
            }, "content");

            // Client for the article body. After each load it wires image taps and loads
            // recommendations, and it routes every tapped link out of the WebView.
            webView.setWebViewClient(new WebViewClient() {

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // the default implementation cancels the load on certificate errors
                    super.onReceivedSslError(view, handler, error);
                }

                // Runs after each completed body load, including the second load that connect
                // makes for type "7". Each run re-wires the images and starts another
                // recommendation fetch.
                @Override
                public void onPageFinished(WebView view, String url) {
                    // The script joins every img src into o, separated and ended by "|", and gives
                    // each image an onclick that passes o and its own src to the bridge. Because o
                    // is a function-scoped var, each handler sees the full list the loop built,
                    // not the partial list at binding time.
                    super.onPageFinished(view, url);
                    /*
                     *这段代码取得在WebView加载完成后在执行，在前面加载会无效
                     *声明JS的方法
                     * openImage为JS调用的方法
                     */
                    webView.loadUrl("javascript:" +
                            "var obj = document.getElementsByTagName(\"img\");" +
                            "var o = '';" +
                            " for(var i = 0; i < obj.length;i++){ " +
                            "o += obj[i].src+\"|\";" +
                            "obj[i].onclick = function(){" +
                            "window.content.openImage(o,this.src);" +
                            "}" +
                            "}");
                    initRelativeRecommend();
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {

                    Log.d("地址", "url-->" + url);
                    // Checked with contains and before the "url:" case, so any link holding "tel:"
                    // opens the dialer.
                    if (url.contains("tel:")) {
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }  else if (url.contains("url:")) {
                        String shopUrl = url.substring(url.indexOf(":") + 1);
                        Log.d("地址", "" + shopUrl);
                        Intent intent = new Intent(ContentActivity.this, ShopGoodsWebActivity.class);
                        intent.putExtra("WEB_TITLE", "");
                        intent.putExtra("GOODS_SHOP_URL", shopUrl);
                        startActivity(intent);
                    } else {
                        // Any other link, such as an ordinary http link in the article, opens
                        // unchanged in ShopGoodsWebActivity.
                        Intent intent = new Intent(ContentActivity.this, ShopGoodsWebActivity.class);
                        intent.putExtra("WEB_TITLE", "");
                        intent.putExtra("GOODS_SHOP_URL", url);
                        startActivity(intent);
                    }

                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Creates the like-avatar adapter and the comment adapter. Responses from
     * getFabulousHeadImageList and connectCom, both started before this runs, use mListDz,
     * mAdapterDz and myAdapter, so these must exist by the time those responses arrive.
     */
    private void setAdapters() {
        mListDz = new ArrayList<>();
        mAdapterDz = new DzAdapter(this, mListDz, R.layout.listview_item_dz);
        mListviewDz.setAdapter(mAdapterDz);
        myAdapter = new MyAdapter(R.layout.item_com_for_content, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

        // SimpleLoadMoreView supplies the footer that connectCom updates with loadMoreComplete and
        // loadMoreEnd.
        myAdapter.setLoadMoreView(new SimpleLoadMoreView());
        mListviewComment.setLayoutManager(linearLayoutManager);
        // MyItemDecoration leaves a 2 px gap below each comment row.
        mListviewComment.addItemDecoration(new MyItemDecoration());

        mListviewComment.setAdapter(myAdapter);
    }


    /**
     * Binds the layout views to fields and attaches the click handlers that need no article data.
     * It must run after setContentView; initActivity later binds the sign-up views again with the
     * same IDs.
     */
    private void initViews() {
        rlVideoView = findViewById(R.id.ll_container);
        mVideoView = (JCVideoPlayer) findViewById(R.id.videocontroller1);
        rlVideoTv = findViewById(R.id.relative_tv);
        mTvLoading = findViewById(R.id.tv_loading);
        mImgPlay = (ImageView) findViewById(R.id.img_play);
        mReGuangGao = findViewById(R.id.re_guang_gao);
        mImgGuangGao = (ImageView) findViewById(R.id.img_guang_gao);
        mTvAdTime = (TextView) findViewById(R.id.tv_ad_time);
        rl_reward = (AutoRelativeLayout) findViewById(R.id.rl_reward);

        view_account = findViewById(R.id.view_account);
        mTvLiveIsOver = findViewById(R.id.tv_live_is_over);
        mTvSeeMore = findViewById(R.id.tv_scan_more);
        tvEmptyData = (TextView) findViewById(R.id.tv_empty_data);
        tv_shangyixia = (TextView) findViewById(R.id.tv_shangyixia);
        tv_dashang_people = (TextView) findViewById(R.id.tv_dashang_people);
        rv_dashang_people = (RecyclerView) findViewById(R.id.rv_dashang_people);
        rl_account = (AutoRelativeLayout) findViewById(R.id.rl_account);
        tv_account_name = (TextView) findViewById(R.id.tv_account_name);
        rl_dashang = (AutoLinearLayout) findViewById(R.id.rl_dashang);
        tv_address = (TextView) findViewById(R.id.tv_address);
        iv_account_phone = (ImageView) findViewById(R.id.iv_account_phone);
        exo_play_context_id = (VideoPlayerView) findViewById(R.id.exo_play_context_id);
        // ManualPlayer is bound to the exo_play_context_id view by resource ID. Its own control
        // bar is hidden, and this screen's overlay takes its place.
        exoPlayerManager = new ManualPlayer(this, R.id.exo_play_context_id);
        exo_play_context_id.getPlaybackControlView().setVisibility(View.GONE);
        mTvTvTitle = (TextView) findViewById(R.id.tv_tv_title);
        mImgFullScreen = findViewById(R.id.img_full_screen);
        mRlTvBot = findViewById(R.id.rl_tv_bot);
        llGiveFabulous = (LinearLayout) findViewById(R.id.ll_give_fabulous);
        // The like row stays hidden until connect or a successful like shows it.
        llGiveFabulous.setVisibility(View.GONE);
        tvGiveFabulous = (TextView) findViewById(R.id.tv_give_fabulous);
        mListviewDz = (HorizontalListView) findViewById(R.id.listview_dz_list);
        mTvTitle = (TextView) findViewById(R.id.tv_namea);
        rl_atten = (RelativeLayout) findViewById(R.id.rl_attention);
        tv_sc = (TextView) findViewById(R.id.tv_sc);
        tv_share = (ImageView) findViewById(R.id.tv_share);
        mListviewComment = (RecyclerView) findViewById(R.id.lv);

        tv_pl = (TextView) findViewById(R.id.tv_pl);
        linear_pl = findViewById(R.id.linear_pl);
        mTvPublisherName = (TextView) findViewById(R.id.tv_au);
        tv_user = (TextView) findViewById(R.id.tv_user);
        rl_red_commet = findViewById(R.id.rl_red_commet);
        iv_comment = (ImageView) findViewById(R.id.iv_comment);
        tv_red_comment = (TextView) findViewById(R.id.iv_red_comment);
        flowLayout = (FlowLayout) findViewById(R.id.flow);
        tv_time = (TextView) findViewById(R.id.tv_time);
        btn_gz = (Button) findViewById(R.id.btn_gz);
        pb = (WebViewProgressBar) findViewById(R.id.pb);
        ri_img = (CircleImageView) findViewById(R.id.ri_img);
        ri_img1 = (CircleImageView) findViewById(R.id.ri_img1);
        tv_dz = (TextView) findViewById(R.id.tv_dz);
        webView = (WebView) findViewById(R.id.webview);
        rl_red_zan = (AutoRelativeLayout) findViewById(R.id.rl_red_zan);
        iv_zan = (ImageView) findViewById(R.id.iv_zan);
        tv_red_zan = (TextView) findViewById(R.id.tv_red_zan);
        rl_red_share = (AutoRelativeLayout) findViewById(R.id.rl_red_share);
        iv_share = (ImageView) findViewById(R.id.iv_share);
        tv_red_share = (TextView) findViewById(R.id.tv_red_share);
        scll = (MyScrollview) findViewById(R.id.scll);
        linearActivity = (LinearLayout) findViewById(R.id.linear_activity);
        tvActivityStart = (TextView) findViewById(R.id.tv_activity_start);
        tvActivityEnd = (TextView) findViewById(R.id.tv_activity_end);
        tvActivityAddress = (TextView) findViewById(R.id.tv_activity_address);
        tvActivityOver = (TextView) findViewById(R.id.tv_activity_over);
        tvActivityConfirm = (TextView) findViewById(R.id.tv_activity_confirm);
        // tv_activity_confirm goes through onClick to toSignUp.
        tvActivityConfirm.setOnClickListener(this);

        etActivityName = (EditText) findViewById(R.id.et_activity_name);
        etActivityPhoneNum = (EditText) findViewById(R.id.et_activity_phone_num);
        mImgTitleSc = (ImageView) findViewById(R.id.img_title_sc);

        linearImageDes = (LinearLayout) findViewById(R.id.linear_image_des);
        rvImageDes = (RecyclerView) findViewById(R.id.rv_image_des);

        layoutManager = new LinearLayoutManager(this);
        rvImageDes.setLayoutManager(layoutManager);
        atlasTitle = (TextView) findViewById(R.id.tv_atlas_title);
        mLinearAddressInfo = findViewById(R.id.linear_address_info);
        // The address row stays hidden until connect finds a non-empty Address.
        mLinearAddressInfo.setVisibility(View.GONE);
        mTvAddressInfo = (TextView) findViewById(R.id.tv_address_info);
        mTvAddressInfo.setOnClickListener(this);

        mBtnResume = findViewById(R.id.btn_resume);
        mBtnResume.setOnClickListener(this);
        mImgTitleSc.setOnClickListener(this);
        tvEmptyData.setOnClickListener(this);
        mShareTypeView = (ShareTypeView) findViewById(R.id.share_type_view);
        mShareTypeView.setVisibility(View.VISIBLE);
    }


	/**
	 * Attaches the handlers for like, profile, share, comment, favourite, follow, tip, the stream
	 * overlay and the comment rows. Several of them read zxinfo.getData().get(0), which connect
	 * stores before calling this, and myAdapter must already exist from setAdapters.
	 */
	@RequiresApi(api = 21)
	private void initListeners() {


		llGiveFabulous.setOnClickListener(this);

		// Scrolls towards the comments first, then sends the like.
		rl_red_zan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				scll.smoothScrollTo(0, mListviewComment.getTop() - 300);
				connectDZ();
			}
		});

		// Opens the author's profile with the current group and account. The try catches the
		// exception thrown when zxinfo holds no data.
		rl_atten.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					Intent it_pic = new Intent(ContentActivity.this, PersonalDetailsActivity.class);

					it_pic.putExtra("memberid", zxinfo.getData().get(0).getMember_ID());
					it_pic.putExtra("UserGroupId", mUserGroupId);
					it_pic.putExtra("AccountID", mAccountID);

					startActivity(it_pic);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		ri_img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					Intent it_pic = new Intent(ContentActivity.this, PersonalDetailsActivity.class);

					it_pic.putExtra("memberid", zxinfo.getData().get(0).getMember_ID());
					it_pic.putExtra("UserGroupId", mUserGroupId);
					it_pic.putExtra("AccountID", mAccountID);

					startActivity(it_pic);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		// Builds the share board: seven standard platforms plus three custom buttons for report,
		// fans and follows. The board callback matches the custom buttons by mShowWord, which
		// equals the first argument given to addButton.
		rl_red_share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					UMWeb web = new UMWeb(zxinfo.getData().get(0).getUrl());
					// Only the first "|" part of PicUrl is the thumbnail: "a.jpg|b.jpg" gives
					// "a.jpg", and an empty string leaves the share without a thumbnail.
					String url = zxinfo.getData().get(0).getPicUrl().split("\\|")[0];
					if (!url.equals(""))
						web.setThumb(new UMImage(ContentActivity.this, url));
					web.setTitle(mStrTitle);//标题
					// An empty Introduction falls back to the title as the description.
					web.setDescription(zxinfo.getData().get(0).getIntroduction().equals("") ? mStrTitle : zxinfo.getData().get(0).getIntroduction());//描述
					Log.d("分享", mStrTitle + zxinfo.getData().get(0).getUrl());
					new ShareAction(ContentActivity.this).withMedia(web).withText(mStrTitle)
							.setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN,
									SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE, SHARE_MEDIA.SMS, SHARE_MEDIA.EMAIL)
							.addButton("umeng_sharebutton_custom", "umeng_sharebutton_custom", "jubao", "jubao")
							.addButton("my_fans", "my_fans", "share_fensi", "share_fensi")
							.addButton("my_follow", "my_follow", "share_guanzhu", "share_guanzhu")
							.setShareboardclickCallback(new ShareBoardlistener() {
								@Override
								public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {

									if (snsPlatform.mShowWord.equals("umeng_sharebutton_custom")) {
										Intent it = new Intent(ContentActivity.this, NewWebActivity.class);//跳转举报
										it.putExtra("id", mArticel_ID);
										startActivity(it);
									} else if (snsPlatform.mShowWord.equals("my_fans")) {
										// Sharing to fans or follows needs a login and a BIT_AUTH
										// of "True" or "1". Here a member without authentication
										// only gets a toast, while tv_share opens showAuthDialog
										// instead.
										if (SPUtils.getPrefString(ContentActivity.this, "USER_ID", "").equals("")) {
											Intent intent = new Intent(ContentActivity.this, NewLoginActivity.class);
											startActivity(intent);
										} else {
											if (!SPUtils.getPrefString(getApplicationContext(), "BIT_AUTH", "").equals("True")
													&& !SPUtils.getPrefString(getApplicationContext(), "BIT_AUTH", "").equals("1")) {
												Toast.makeText(ContentActivity.this, getResources().getString(R.string.sccount_not_share_fans), Toast.LENGTH_SHORT).show();
											} else {
												Intent it2 = new Intent(ContentActivity.this, MyFansActivity.class);//跳转我的粉丝列表
												it2.putExtra("from", "art");
												it2.putExtra("id", mArticel_ID);//id
												it2.putExtra("content_title", zxinfo.getData().get(0).getTitle());
												it2.putExtra("type", "0");
												startActivity(it2);
											}
										}
									} else if (snsPlatform.mShowWord.equals("my_follow")) {
										if (SPUtils.getPrefString(ContentActivity.this, "USER_ID", "").equals("")) {
											Intent intent = new Intent(ContentActivity.this, NewLoginActivity.class);
											startActivity(intent);
										} else {
											if (!SPUtils.getPrefString(getApplicationContext(), "BIT_AUTH", "").equals("True")
													&& !SPUtils.getPrefString(getApplicationContext(), "BIT_AUTH", "").equals("1")) {
												Toast.makeText(ContentActivity.this, getResources().getString(R.string.sccount_not_share_follow), Toast.LENGTH_SHORT).show();
											} else {
												Intent it2 = new Intent(ContentActivity.this, MyFollowActivity.class);//跳转我的关注列表
												it2.putExtra("id", mArticel_ID);//id
												it2.putExtra("content_title", zxinfo.getData().get(0).getTitle());
												it2.putExtra("from", "art");
												it2.putExtra("type", "0");
												startActivity(it2);
											}
										}
									} else {
										// A standard platform gets a second ShareAction aimed at
										// that platform only. connecaa records the share as soon
										// as it starts, before its outcome is known. The spinner
										// shows only for WEIXIN, and every outcome dismisses it.
										new ShareAction(ContentActivity.this).withMedia(web)
												.withText(mStrTitle)
												.setPlatform(share_media)
												.setCallback(new UMShareListener() {
													@Override
													public void onStart(SHARE_MEDIA share_media) {
														if (share_media == SHARE_MEDIA.WEIXIN) {
															showProgressDialog();
														}
														connecaa();
													}

													@Override
													public void onResult(SHARE_MEDIA share_media) {
														dismissProgressDialog();
													}

													@Override
													public void onError(SHARE_MEDIA share_media, Throwable throwable) {
														dismissProgressDialog();
													}

													@Override
													public void onCancel(SHARE_MEDIA share_media) {
														dismissProgressDialog();
													}
												}).share();
									}
								}
							}).open();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		tv_pl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Logged-out members go to login. Otherwise the dialog opens with BOTTOM and no
				// reply target, so cont posts a top-level comment naming the author as
				// Comments_Member_ID.
				if (SPUtils.getPrefString(ContentActivity.this, "USER_ID", "").equals("")) {
					startActivity(new Intent(ContentActivity.this, NewLoginActivity.class));
				} else
					show(member, "", "", BOTTOM, 0);//显示评论对话框
			}
		});
		linear_pl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (SPUtils.getPrefString(ContentActivity.this, "USER_ID", "").equals("")) {
					startActivity(new Intent(ContentActivity.this, NewLoginActivity.class));
				} else
					show(member, "", "", BOTTOM, 0);//显示评论对话框
			}
		});

		// Same share board as rl_red_share, except that a member without authentication is offered
		// showAuthDialog for the fans and follows buttons.
		tv_share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					String url = zxinfo.getData().get(0).getPicUrl();
					UMWeb web = new UMWeb(zxinfo.getData().get(0).getUrl());
					// Checks the whole PicUrl for emptiness, then uses its first "|" part as the
					// thumbnail.
					if (!url.equals(""))
						web.setThumb(new UMImage(ContentActivity.this, zxinfo.getData().get(0).getPicUrl().split("\\|")[0]));
					web.setTitle(mStrTitle);//标题
					web.setDescription(zxinfo.getData().get(0).getIntroduction().equals("") ? mStrTitle : zxinfo.getData().get(0).getIntroduction());//描述
					Log.d("分享", mStrTitle + zxinfo.getData().get(0).getUrl());
					new ShareAction(ContentActivity.this).withMedia(web).withText(mStrTitle)
							.setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN,
									SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE, SHARE_MEDIA.SMS, SHARE_MEDIA.EMAIL)
							.addButton("umeng_sharebutton_custom", "umeng_sharebutton_custom", "jubao", "jubao")
							.addButton("my_fans", "my_fans", "share_fensi", "share_fensi")
							.addButton("my_follow", "my_follow", "share_guanzhu", "share_guanzhu")
							.setShareboardclickCallback(new ShareBoardlistener() {
								@Override
								public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
									if (snsPlatform.mShowWord.equals("umeng_sharebutton_custom")) {
										Intent it = new Intent(ContentActivity.this, NewWebActivity.class);//跳转举报
										it.putExtra("id", mArticel_ID);
										startActivity(it);
									} else if (snsPlatform.mShowWord.equals("my_fans")) {
										if (SPUtils.getPrefString(ContentActivity.this, "USER_ID", "").equals("")) {
											Intent intent = new Intent(ContentActivity.this, NewLoginActivity.class);
											startActivity(intent);
										} else {
											if (!SPUtils.getPrefString(getApplicationContext(), "BIT_AUTH", "").equals("True")
													&& !SPUtils.getPrefString(getApplicationContext(), "BIT_AUTH", "").equals("1")) {
												showAuthDialog();
											} else {
												Intent it2 = new Intent(ContentActivity.this, MyFansActivity.class);//跳转我的粉丝列表
												it2.putExtra("from", "art");
												it2.putExtra("id", mArticel_ID);//id
												it2.putExtra("content_title", zxinfo.getData().get(0).getTitle());
												it2.putExtra("type", "0");

												startActivity(it2);
											}
										}
									} else if (snsPlatform.mShowWord.equals("my_follow")) {
										if (SPUtils.getPrefString(ContentActivity.this, "USER_ID", "").equals("")) {
											Intent intent = new Intent(ContentActivity.this, NewLoginActivity.class);
											startActivity(intent);
										} else {
											if (!SPUtils.getPrefString(getApplicationContext(), "BIT_AUTH", "").equals("True")
													&& !SPUtils.getPrefString(getApplicationContext(), "BIT_AUTH", "").equals("1")) {

												showAuthDialog();
											} else {
												Intent it2 = new Intent(ContentActivity.this, MyFollowActivity.class);//跳转我的关注列表
												it2.putExtra("from", "art");
												it2.putExtra("id", mArticel_ID);//id
												it2.putExtra("content_title", zxinfo.getData().get(0).getTitle());
												it2.putExtra("type", "0");
												startActivity(it2);
											}
										}
									} else {
										new ShareAction(ContentActivity.this).withMedia(web)
												.withText(mStrTitle)
												.setPlatform(share_media)
												.setCallback(new UMShareListener() {
													@Override
													public void onStart(SHARE_MEDIA share_media) {
														if (share_media == SHARE_MEDIA.WEIXIN) {
															showProgressDialog();
														}
														connecaa();
													}

													@Override
													public void onResult(SHARE_MEDIA share_media) {
														dismissProgressDialog();
													}

													@Override
													public void onError(SHARE_MEDIA share_media, Throwable throwable) {
														dismissProgressDialog();
													}

													@Override
													public void onCancel(SHARE_MEDIA share_media) {
														dismissProgressDialog();
													}
												}).share();
									}
								}
							}).open();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		tv_sc.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The label itself holds the favourite state: while it shows the shoucang1 text a
				// tap favourites, otherwise the tap removes the favourite. The label changes only
				// after a "200" answer.
				if (getResources().getText(R.string.shoucang1).equals(tv_sc.getText().toString())) {
					connecs();
				} else {
					conneqxcs();
				}
			}
		});

		btn_gz.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same pattern for following: the jiaguanzhu text means not followed yet.
				// Unfollowing checks the login inside connectQXGZ.
				if (getResources().getText(R.string.jiaguanzhu).equals(btn_gz.getText().toString())) {
					if (!SPUtils.getPrefString(ContentActivity.this, "USER_ID", "").equals("")) {
						try {
							connectGZ();
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						Intent intent = new Intent(ContentActivity.this, NewLoginActivity.class);
						startActivity(intent);
					}
				} else {
					connectQXGZ();
				}
			}
		});
		tv_shangyixia.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tipping opens ARewardActivity with the article ID, or the login screen when
				// nobody is logged in.
				if (!SPUtils.getPrefString(ContentActivity.this, "USER_ID", "").equals("")) {
					startActivity(new Intent(ContentActivity.this, ARewardActivity.class).putExtra("id", mArticel_ID));//跳转至打赏
				} else {
					Intent intent = new Intent(ContentActivity.this, NewLoginActivity.class);
					startActivity(intent);
				}
			}
		});
		tv_dz.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				connectDZ();
			}
		});

		rl_red_commet.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Jumps at once, without animation, to 120 px above the comment list.
				scll.scrollTo(0, mListviewComment.getTop() - 120);
			}
		});


		mListviewDz.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(ContentActivity.this, FabulousListActivity.class);
				// Any avatar opens the full like list; the intent carries FLAG_ACTIVITY_NEW_TASK.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("ArticleID", mArticel_ID);
				startActivity(intent);
			}
		});


		// These four clicks are handled by the switch in onClick.
		mImgPlay.setOnClickListener(this);
		mImgGuangGao.setOnClickListener(this);
		mImgFullScreen.setOnClickListener(this);
		mTvAdTime.setOnClickListener(this);

		findViewById(R.id.view_touch).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the stream toggles the overlay: title, bottom bar, play button and the
				// player's controller view change together. The player's own playback control view
				// stays hidden in both states.
				if (mTvTvTitle.getVisibility() == View.VISIBLE) {
					mTvTvTitle.setVisibility(View.GONE);
					mRlTvBot.setVisibility(View.GONE);
					mImgPlay.setVisibility(View.GONE);
					exoPlayerManager.hideControllerView();
					exo_play_context_id.getPlaybackControlView().setVisibility(View.GONE);
					return;
				} else {
					mTvTvTitle.setVisibility(View.VISIBLE);
					mRlTvBot.setVisibility(View.VISIBLE);
					mImgPlay.setVisibility(View.VISIBLE);
					exoPlayerManager.showControllerView();
					exo_play_context_id.getPlaybackControlView().setVisibility(View.GONE);

					// Clear any pending hide message first so that only one hide timer is
					// ever queued. Then post message 1001 to fire after 5000 ms, which is 5
					// seconds.
					mHandler.removeMessages(1001);
					mHandler.sendEmptyMessageDelayed(1001, 5000);
				}
			}
		});

		myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// Opens the full comment thread. The "article_id" extra carries the tapped
				// comment's Member_ID, "s" its ID, "po" its position and "com" the whole commments
				// object.
				Intent intent = new Intent(ContentActivity.this, PLActivity.class);
				intent.putExtra("article_id", commments.getData().get(position).getMember_ID())
						.putExtra("mem", member)
						.putExtra("nam", zxinfo.getData().get(0).getTitle())
						.putExtra("sc", zxinfo.getData().get(0).getPicUrl().split("\\|")[0])
						.putExtra("in", zxinfo.getData().get(0).getIntroduction())
						.putExtra("sa", zxinfo.getData().get(0).getUrl())
						.putExtra("s", commments.getData().get(position).getID())
						.putExtra("id", mArticel_ID)
						.putExtra("com", commments)
						.putExtra("UserGroupId", mUserGroupId)
						.putExtra("AccountID", mAccountID)
						.putExtra("UserId", SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""))
						.putExtra("po", position);

				startActivity(intent);
			}
		});


	}


    /**
     * Fetches the logged-in member's authentication state, sending the app version, and keeps the
     * parsed bean in authState for showAuthDialog. A failed call, a non-"200" answer or malformed
     * data leaves authState unchanged, which is null at first.
     */
    private void getAuthState() {
        // 获取软件版本名，对应AndroidManifest.xml下android:versionName
        PackageManager manager = getPackageManager();
        // Fallback version in case the package lookup fails.
        versionName = "1.0";
        try {
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        NetModelImpl model = new NetModelImpl();
        Map<String, String> params = new HashMap<String, String>();
        params.put("OP", "GetAuthenticationState_v2");
        // A logged-out member is sent with an empty Member_ID.
        String memberid = SPUtils.getPrefString(ContentActivity.this, "USER_ID", "");
        params.put("Member_ID", memberid);
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("APPType", "android");
        params.put("PlantType", "0");
        params.put("version", versionName);
        Log.e("Authentication=params", params + "");
        model.postNetValue(Constants.USER, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String data) {
                try {
                    if (data != null && !"".equals(data)) {
                        JSONObject jsonobject = new JSONObject(data);
                        Log.e("Authentication", data + "");
                        // Only a "200" answer is stored; a "404" answer is accepted but changes
                        // nothing.
                        if (jsonobject.getString("errorCode").equals("200")) {
                            Gson gson = new Gson();
                            authState = gson.fromJson(data, AuthenticationStateBean.class);
                        } else if (jsonobject.getString("errorCode").equals("404")) {
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                Log.e("TAGresponse", error + "");
            }
        }, this);
    }


    /**
     * 显示认证帐号弹框
     */
    private void showAuthDialog() {
        // Builds a new dialog on each call with back and outside taps blocked, so only its two
        // buttons close it. The confirm button picks the next screen from the login state and
        // authState.
        mDialogAuth = new Dialog(this);
        mDialogAuth.requestWindowFeature(Window.FEATURE_NO_TITLE);// 去除Title
        mDialogAuth.setCancelable(false);
        mDialogAuth.setCanceledOnTouchOutside(false);
        Window window = mDialogAuth.getWindow();
        window.setContentView(R.layout.dialog_to_auth);

        TextView dialogText = (TextView) window.findViewById(R.id.dialog_text);
        View sureView = window.findViewById(R.id.dialog_sure);
        View cancelView = window.findViewById(R.id.dialog_cancel);
        // The text is set right after show; the content view was already attached above, so the
        // text view exists.
        mDialogAuth.show();
        dialogText.setText("对不起，您尚未认证，没有相关权限，确认现在去认证吗？");
        sureView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Logged out: mainactivity is set to "1" and the login screen opens.
                if (SPUtils.getPrefString(ContentActivity.this, "USER_ID", "").equals("")) {
                    SPUtils.setPrefString(ContentActivity.this, "mainactivity", "1");
                    startActivity(new Intent(ContentActivity.this, NewLoginActivity.class));
                } else {
                    // No state loaded yet counts as unauthenticated; the dialog is dismissed here
                    // and the method returns early.
                    if (authState == null) {
                        // 未认证
                        Intent intent = new Intent(ContentActivity.this, AuthenticateAccountActivity.class);
                        startActivity(intent);
                        mDialogAuth.dismiss();
                        return;
                    } else if (authState.getErrorCode().equals("200")) {

                        // Status 0 leads to ApplyEnterPriseMoneyActivity with the fee fields of
                        // the first data entry; any other status shows that entry in
                        // AccountAuthenticationResultActivity.
                        if (authState.getData().get(0).getInt_auth_status() == 0) {
                            Intent intent = new Intent(ContentActivity.this, ApplyEnterPriseMoneyActivity.class);
                            intent.putExtra("AmountName", authState.getData().get(0).getAmountName());
                            intent.putExtra("Amount", authState.getData().get(0).getFunction_Amount());
                            intent.putExtra("Amount_deposit", authState.getData().get(0).getFunction_Amount_deposit());
                            intent.putExtra("authid", authState.getData().get(0).getAuthID() + "");
                            intent.putExtra("int_type", authState.getData().get(0).getInt_type_news() + "");
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(ContentActivity.this, AccountAuthenticationResultActivity.class);
                            intent.putExtra("authState", (Serializable) authState.getData().get(0));
                            startActivity(intent);
                        }
                    } else if (authState.getErrorCode().equals("404")) {
                        // 未认证
                        Intent intent = new Intent(ContentActivity.this, AuthenticateAccountActivity.class);
                        startActivity(intent);
                    }
                }
                // Reached by every branch except the early return for a null authState.
                mDialogAuth.dismiss();
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogAuth.dismiss();
            }
        });
    }


    /**
     * 关闭Dialog
     */
    private void dismissProgressDialog() {
        // Every share outcome calls this, but the spinner only exists after a WEIXIN share has
        // started, so the null check is needed.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();

        }
    }


    //分享
    private void showProgressDialog() {
        // A new spinner replaces the field on each call; back cancels it, taps outside do not.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setCancelable(true);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setMessage(getString(R.string.shareing));
        mProgressDialog.show();
    }


    /**
     * 获取点赞头像列表
     */

    private void getFabulousHeadImageList() {
        // Loads the article's like list and shows the count and the avatars. It runs during setup
        // and again after each successful like. Errors and non-"200" answers leave the current
        // list as it is.
        Log.d("点赞列表", "....");
        RequestParams params = new RequestParams(this);
        params.put("OP", "GetArticlePraise");
        params.put("Articel_ID", mArticel_ID);
        OkHttpUtils
                .post()
                .params(params)
                .url(Constants.LIVEZX)
                .build()
                .execute(new FabulousListCallBack() {

                    @Override
                    public void onError(Request request, Exception e) {
                    }

                    @Override
                    public void onResponse(FabulousListJson response) {
                        if (response != null) {
                            if (response.getErrorCode().equals("200")) {
                                //点赞列表
                                Log.d("点赞列表", response.getData().toString());
                                //点赞人数
                                tvGiveFabulous.setText(response.getData().get(0).getRecordCount() + getString(R.string.n_people_praised));
                                // Clearing first keeps repeated calls from listing avatars twice.
                                // The count line above takes RecordCount from the first entry
                                // only.
                                mListDz.clear();
                                for (int i = 0; i < response.getData().size(); i++) {
                                    String headimgurl = response.getData().get(i).getHeadimgurl();
                                    mListDz.add(headimgurl);
                                    mAdapterDz.notifyDataSetChanged();
                                    // linear_dzr becomes visible only when at least one avatar
                                    // arrives; an empty list leaves it as it was.
                                    findViewById(R.id.linear_dzr).setVisibility(View.VISIBLE);
                                }
                            } else {
                                Log.d("ErrorCode", "请求失败，请重试");
                            }
                        }
                    }
                });

    }

    /**
     * 收藏
     */
    private void connecs() {
        // Adds the article to the member's favourites, or opens the login screen when nobody is
        // logged in. On "200" the label, colour and both favourite icons switch to the favourited
        // state; any other answer changes nothing.
        String userId = SPUtils.getPrefString(ContentActivity.this, "USER_ID", "");
        if (!(userId).equals("")) {
            RequestParams params = new RequestParams(this);
            params.put("OP", "ArticleAttention");
            params.put("Articel_ID", mArticel_ID);
            params.put("Member_ID", SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
            OkHttpUtils
                    .post()
                    .params(params)
                    .url(Constants.LIVEZX)
                    .build()
                    .execute(new StatusCallBack() {
                        @Override
                        public void onError(Request request, Exception e) {
                        }

                        @SuppressWarnings("deprecation")
                        @Override
                        public void onResponse(Status response) {
                            if (response != null) {
                                if (response.getErrorCode().equals("200")) {
                                    tv_sc.setText(getResources().getText(R.string.yishoucang));
                                    ToastUtils.showToast(ContentActivity.this, getResources().getString(R.string.yishoucang));
                                    tv_sc.setTextColor(Color.RED);
                                    Drawable navDrawable = getResources().getDrawable(R.drawable.lx_s11c);
                                    // setCompoundDrawables draws nothing unless the drawable has
                                    // bounds, so they are set to its minimum size first.
                                    navDrawable.setBounds(0, 0, navDrawable.getMinimumWidth(), navDrawable.getMinimumHeight());
                                    tv_sc.setCompoundDrawables(navDrawable, null, null, null);
                                    mImgTitleSc.setImageResource(R.drawable.item_sc_1);
                                }
                            }
                        }
                    });
        } else {
            startActivity(new Intent(this, NewLoginActivity.class));
        }
    }


    /**
     * Reverse of connecs: removes the favourite and, on "200", restores the shoucang1 label, black
     * text and plain icons.
     */
    private void conneqxcs() {
        String userId = SPUtils.getPrefString(ContentActivity.this, "USER_ID", "");
        if (!(userId).equals("")) {
            RequestParams params = new RequestParams(this);
            params.put("OP", "ArticleAttention_Del");
            params.put("Articel_ID", mArticel_ID);
            params.put("Member_ID", SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));

            OkHttpUtils
                    .post()
                    .params(params)
                    .url(Constants.LIVEZX)
                    .build()
                    .execute(new StatusCallBack() {
                        @Override
                        public void onError(Request request, Exception e) {
                        }

                        @SuppressWarnings("deprecation")
                        @Override
                        public void onResponse(Status response) {
                            if (response != null) {
                                if (response.getErrorCode().equals("200")) {
                                    tv_sc.setText(getResources().getText(R.string.shoucang1));
                                    tv_sc.setTextColor(Color.BLACK);
                                    Drawable navDrawable = getResources().getDrawable(R.drawable.lxs_sc);
                                    navDrawable.setBounds(0, 0, navDrawable.getMinimumWidth(), navDrawable.getMinimumHeight());
                                    tv_sc.setCompoundDrawables(navDrawable, null, null, null);
                                    mImgTitleSc.setImageResource(R.drawable.item_sc_0);
                                }
                            }
                        }
                    });
        } else {
            startActivity(new Intent(this, NewLoginActivity.class));
        }
    }


    /**
     * Records a share of this article for the current member; the answer is read, but nothing on
     * screen changes.
     */
    private void connecaa() {
        RequestParams params = new RequestParams(this);
        params.put("OP", "Article_Share");
        params.put("Articel_ID", mArticel_ID);
        params.put("Member_Id", SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
        OkHttpUtils
                .post()
                .params(params)
                .url(Constants.LIVEZX)
                .build()
                .execute(new StatusCallBack() {
                    @Override
                    public void onError(Request request, Exception e) {
                    }

                    @Override
                    public void onResponse(Status response) {
                        if (response != null) {
                            if (response.getErrorCode().equals("200")) {

                            }
                        }
                    }
                });
    }


    /**
     * Opens the full-screen image pager on the given list at the given index.
     */
    protected void imageBrower(int position, ArrayList<String> urls2) {
        Intent intent = new Intent(this, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls2);
        // 当前的位置
        intent.putExtra("image_index", position);
        startActivity(intent);
    }


    /**
     * Follows the article's author. It does nothing when logged out, because the follow button has
     * already sent such members to login. On "200" the button switches to the followed look.
     */
    private void connectGZ() {
        String userId = SPUtils.getPrefString(ContentActivity.this, "USER_ID", "");
        if (!(userId).equals("")) {
            RequestParams params = new RequestParams(this);
            params.put("OP", "AddAttention");
            params.put("Member_ID", SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
            params.put("Member_ID_Friend", zxinfo.getData().get(0).getMember_ID());
            params.put("Name", SPUtils.getPrefString(getApplicationContext(), "username", ""));
            OkHttpUtils
                    .post()
                    .params(params)
                    .url(Constants.LIVEURL)
                    .build()
                    .execute(new StatusCallBack() {
                        @Override
                        public void onError(Request request, Exception e) {
                        }

                        @Override
                        public void onResponse(Status response) {
                            if (response != null) {
                                if (response.getErrorCode().equals("200")) {
                                    btn_gz.setText(getResources().getText(R.string.yiguanzhu));
                                    btn_gz.setTextColor(getResources().getColor(R.color.gray));
                                    btn_gz.setBackgroundResource(R.drawable.content_gz_bg_0);
                                }
                            }
                        }
                    });
        }
    }


    /**
     * Unfollows the author, or opens the login screen when logged out. The try covers building the
     * request, which reads the author from zxinfo.
     */
    private void connectQXGZ() {
        String userId = SPUtils.getPrefString(ContentActivity.this, "USER_ID", "");
        if (!(userId).equals("")) {
            try {
                RequestParams params = new RequestParams(this);
                params.put("OP", "DelAttention");
                params.put("Member_ID", SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
                params.put("Member_ID_Friend", zxinfo.getData().get(0).getMember_ID());
                OkHttpUtils
                        .post()
                        .params(params)
                        .url(Constants.LIVEURL)
                        .build()
                        .execute(new StatusCallBack() {
                            @Override
                            public void onError(Request request, Exception e) {
                            }

                            @Override
                            public void onResponse(Status response) {
                                if (response != null) {
                                    if (response.getErrorCode().equals("200")) {
                                        btn_gz.setText(getResources().getText(R.string.jiaguanzhu));
                                        btn_gz.setTextColor(getResources().getColor(R.color.white));
                                        btn_gz.setBackgroundResource(R.drawable.content_gz_bg);
                                    }
                                }
                            }
                        });

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            startActivity(new Intent(this, NewLoginActivity.class));
        }
    }


    /**
     * 点赞
     */
    private void connectDZ() {
        // Likes the article, or opens the login screen when logged out. On "200" the badge count
        // rises by one and the avatar list reloads. Any other code is shown as already liked, with
        // the same red state and the have_praised toast.
        String userId = SPUtils.getPrefString(ContentActivity.this, "USER_ID", "");
        if (!(userId).equals("")) {
            RequestParams params = new RequestParams(this);

            params.put("OP", "Article_Praise");
            params.put("Articel_ID", mArticel_ID);
            params.put("Member_Id", SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
            OkHttpUtils
                    .post()
                    .params(params)
                    .url(Constants.LIVEZX)
                    .build()
                    .execute(new StatusCallBack() {
                        @Override
                        public void onError(Request request, Exception e) {
                        }

                        @SuppressWarnings("deprecation")
                        @Override
                        public void onResponse(Status response) {
                            if (response != null) {
                                if (response.getErrorCode().equals("200")) {
                                    llGiveFabulous.setVisibility(View.VISIBLE);
                                    // Example: 99 likes become 100, which shows "99+" at a smaller
                                    // text size; 5 become 6 and show "6".
                                    mPraiseNum++;
                                    if (mPraiseNum > 0) {
                                        tv_red_zan.setVisibility(View.VISIBLE);
                                    }
                                    if (mPraiseNum > 99) {
                                        tv_red_zan.setText("99+");
                                        tv_red_zan.setTextSize(6);
                                    } else {
                                        tv_red_zan.setText(mPraiseNum + "");
                                    }
                                    tv_dz.setText(getResources().getText(R.string.yidianzan));
                                    tv_dz.setTextColor(Color.RED);
                                    Drawable navDrawable = getResources().getDrawable(R.drawable.lx_dzz);
                                    navDrawable.setBounds(0, 0, navDrawable.getMinimumWidth(), navDrawable.getMinimumHeight());
                                    tv_dz.setCompoundDrawables(navDrawable, null, null, null);
                                    iv_zan.setImageResource(R.drawable.lx_dzz);
                                    // Refreshes the avatars and the like-count line from the
                                    // server.
                                    getFabulousHeadImageList();
                                } else {
                                    tv_dz.setText(getResources().getText(R.string.yidianzan));
                                    Drawable navDrawable = getResources().getDrawable(R.drawable.lx_dzz);
                                    navDrawable.setBounds(0, 0, navDrawable.getMinimumWidth(), navDrawable.getMinimumHeight());
                                    tv_dz.setCompoundDrawables(navDrawable, null, null, null);
                                    tv_dz.setTextColor(Color.RED);
                                    iv_zan.setImageResource(R.drawable.lx_dzz);
                                    Toast.makeText(ContentActivity.this, R.string.have_praised, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    });
        } else {
            startActivity(new Intent(this, NewLoginActivity.class));
        }

    }


    /**
     * Starts one Glide load per image URL in array and sends each finished drawable to the image
     * handler as a what 1 message. Loads finish in any order, so the handler stores them in
     * arrival order, not URL order.
     */
    private void downCP() {
        bitmaps = new Bitmap[array.length];
        for (int i = 0; i < array.length; i++) {
            // The application context ties these loads to the app rather than to this activity's
            // lifecycle.
            Glide.with(getApplicationContext())
                    .load(array[i])
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            Message message = new Message();
                            message.obj = resource;
                            message.what = 1;
                            handler.sendMessage(message);
                        }
                    });
        }
    }


    //自定义dialog
    private void showCP() {
        // Shows the downloaded images in a full-screen bottom dialog with an endless ViewPager and
        // one indicator dot per image, the first dot highlighted.
        mDialogRelease = new Dialog(this, R.style.ActionSheetDialogStyle);
        // 填充对话框的布局
        View inflate = LayoutInflater.from(this).inflate(R.layout.item, null);
        vp = (ViewPager) inflate.findViewById(R.id.vp);    //从布局文件显示图片
        lvp = (LinearLayout) inflate.findViewById(R.id.ll_vp);    //从布局文件显示下面的小点
        tips = new ImageView[array.length];
        //装点点
        for (int i = 0; i < tips.length; i++) {
            ImageView img = new ImageView(this);
            // Each dot is 10 x 10 px with 5 px side margins.
            ViewGroup.LayoutParams vgp = new ViewGroup.LayoutParams(10, 10);
            img.setLayoutParams(vgp);
            tips[i] = img;
            if (i == 0) {
                tips[i].setBackgroundResource(R.drawable.page_indicator_focused);
            } else {
                tips[i].setBackgroundResource(R.drawable.page_indicator_unfocused);
            }
            LinearLayout.LayoutParams lyp = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            lyp.leftMargin = 5;
            lyp.rightMargin = 5;
            lvp.addView(img, lyp);
        }
        // One ImageView per image; MyvpAdapter reuses these same views for every wrapped position.
        mView = new ImageView[array.length];
        for (int i = 0; i < mView.length; i++) {
            ImageView img = new ImageView(this);
            mView[i] = img;
            mView[i].setImageBitmap(bitmaps[i]);
        }
        // MyvpAdapter reports Integer.MAX_VALUE pages, so starting at mView.length * 100 leaves
        // room to swipe left. Example: with 4 images the pager starts at page 400, which maps to
        // image 0 because 400 % 4 is 0.
        vp.setAdapter(new MyvpAdapter());
        vp.setOnPageChangeListener(this);
        //初始时在中间防止向前滑动
        vp.setCurrentItem(mView.length * 100);
        Display d = this.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        int width = d.getWidth();
        int height = d.getHeight();
        // The dialog content is sized to the full display width and height.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, height);
        mDialogRelease.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialogRelease.setContentView(inflate, layoutParams);

        Window dialogWindow = mDialogRelease.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);  // 底部出现
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // Lifts the dialog 20 px above the bottom edge.
        params.y = 20; // 设置位置
        dialogWindow.setAttributes(params);
        mDialogRelease.show();
    }


    /**
     * Opens the bottom comment dialog and remembers the target: cont sends commentsMemberId and
     * articleCommentsId, type decides how cont updates the list, and postion names the comment row
     * for replies. Each call replaces mDialogRelease and mEtComment, which cont reads.
     */
    public void show(final String commentsMemberId, String memberName, final String articleCommentsId, final String type, final int postion) {
        mDialogRelease = new Dialog(this, R.style.ActionSheetDialogStyle);
        mDialogRelease.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 填充对话框的布局
        mRelativeRelease = LayoutInflater.from(this).inflate(R.layout.dialog_content, null);

        mEtComment = (EditText) mRelativeRelease.findViewById(R.id.et_nr);
        mTvRelease = mRelativeRelease.findViewById(R.id.btn_fb);
        // A reply to a reply starts with the name; for example "Lee" gives "//@Lee: ".
        if (!memberName.equals("")) {
            String temp = "//@" + memberName + ": ";
            mEtComment.setText(temp);
        }

        // This listener is in place before any typing. From the first edit on, the watcher
        // replaces or removes it depending on whether the text is empty.
        mTvRelease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cont(commentsMemberId, articleCommentsId, type, postion);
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
                // 记得将监听器再设置一次
                Log.e("ContentActivity", editable.toString());
                // Empty text greys the button and removes its listener; any text restores the
                // active look and the send listener.
                if (editable.toString().equals("")) {
                    mTvRelease.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_shape_fb_0));
                    mTvRelease.setOnClickListener(null);
                } else {
                    mTvRelease.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_shape_fb_1));
                    mTvRelease.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            cont(commentsMemberId, articleCommentsId, type, postion);
                        }
                    });
                }
            }
        });

        WindowManager manager = getWindowManager();
        Display d = manager.getDefaultDisplay(); // 获取屏幕宽、高用
        int width = d.getWidth();
        // Full display width, with the height wrapped to the content.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialogRelease.setContentView(mRelativeRelease, layoutParams);
        mEtComment.setFocusable(true);
        mEtComment.setFocusableInTouchMode(true);
        mEtComment.requestFocus();

        // 获得window对象及它的LayoutParams属性
        Window dialogWindow = mDialogRelease.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);  // 底部出现
        WindowManager.LayoutParams wl = dialogWindow.getAttributes();
        wl.y = 0; // 设置位置
        dialogWindow.setAttributes(wl);

        // Clearing FLAG_ALT_FOCUSABLE_IM lets the dialog's EditText work with the soft keyboard.
        dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        mEtComment.setFocusableInTouchMode(true);
        mEtComment.requestFocus();
        // The keyboard request below is posted 100 ms later and after the show() call that ends
        // this method, so the dialog window is up and focused when showSoftInput runs.
        Log.e("tag1", "" + mEtComment.hasFocus());
        // 显示输入法
        new Handler().postDelayed(new Runnable() {
            public void run() {
                Log.e("tag3", "" + mEtComment.hasFocus());
                InputMethodManager imm = (InputMethodManager) mEtComment
                        .getContext().getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(mEtComment, 0);
            }
        }, 100);
        mDialogRelease.show();
    }


    /**
     * Single click handler for the views registered with this activity. Ids without a case, such
     * as the pay popup's background, do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ad_time:       //画面中心播放广告
                // Skipping the ad is allowed only when BIT_AUTH is "True" or "1"; the stream then
                // starts at once. Other members keep waiting for the countdown.
                if (SPUtils.getPrefString(getApplicationContext(), "BIT_AUTH", "").equals("True") ||
                        SPUtils.getPrefString(getApplicationContext(), "BIT_AUTH", "").equals("1")) {
                    mReGuangGao.setVisibility(View.GONE);
                    exoPlayerManager.setPlayUri(mStrTvPath);
                    exoPlayerManager.startPlayer();
                }
                break;

            case R.id.img_guang_gao:    //商家广告
                // The ad image opens its link, mStrGuangGao, in ShopGoodsWebActivity.
                startActivity(new Intent(this, ShopGoodsWebActivity.class)
                        .putExtra("WEB_TITLE", "")
                        .putExtra("AD_ARTICLE_ID", "")
                        .putExtra("GOODS_SHOP_URL", "" + mStrGuangGao));
                break;

            case R.id.img_play:         //暂停播放器
                // Toggle. The first tap pauses the stream and shows the ad overlay without the
                // countdown text; the next tap resumes playback and hides the overlay, play button
                // and bottom bar.
                if (!mFlagIsVisible) {
                    mFlagIsVisible = true;
                    mImgPlay.setImageResource(R.drawable.click_video_play_selector);
                    exoPlayerManager.onPause();
                    mReGuangGao.setVisibility(View.VISIBLE);
                    mTvAdTime.setVisibility(View.GONE);
                } else {
                    mFlagIsVisible = false;
                    mImgPlay.setImageResource(R.drawable.click_video_pause_selector);
                    exoPlayerManager.startPlayer();  //开始播放
                    mReGuangGao.setVisibility(View.GONE);
                    mImgPlay.setVisibility(View.GONE);
                    mRlTvBot.setVisibility(View.GONE);
                }
                break;

            case R.id.tv_address_info:   //地址
                // Passes the address text and its X and Y strings to GDNavigationActivity.
                Intent intent = new Intent(ContentActivity.this, GDNavigationActivity.class);
                intent.putExtra(GDNavigationActivity.ADDRESS_INFO, mAddressInfo);
                intent.putExtra(GDNavigationActivity.ADDRESS_X, mAddressX);
                intent.putExtra(GDNavigationActivity.ADDRESS_Y, mAddressY);
                startActivity(intent);
                break;

            case R.id.btn_resume:         //创建简历
                if (SPUtils.getPrefString(this, "USER_ID", "").equals("")) {
                    startActivity(new Intent(this, NewLoginActivity.class));
                } else {
                    startActivity(new Intent(this, EditResumeActivity.class)
                            .putExtra("article_id", "" + mArticel_ID));
                }
                break;
            case R.id.tv_vote_confirm:  //投票
                toVote();
                break;

            case R.id.tv_activity_confirm:   //活动报名
                toSignUp();
                break;

            case R.id.tv_empty_data:      //重新加载
                // tv_empty_data appears when connect fails, and tapping it repeats the request.
                connect();
                break;

            case R.id.ll_give_fabulous:       //点赞
                startActivity(new Intent(this, FabulousListActivity.class)
                        .putExtra("ArticleID", mArticel_ID));
                break;

            case R.id.img_full_screen:    //全屏
                // Only live items open the full-screen live screen; the countdown text is hidden
                // either way.
                if (flagIsLive) {
                    Intent ints = new Intent(this, FullScreenLiveActivity.class);
                    ints.putExtra("imga", zxinfo.getData().get(0).getPicUrl())
                            .putExtra("des", zxinfo.getData().get(0).getDescription())
                            .putExtra("name", zxinfo.getData().get(0).getName())
                            .putExtra("title", zxinfo.getData().get(0).getTitle())
                            .putExtra("memid", zxinfo.getData().get(0).getOtherParameter())
                            .putExtra("push", mStrTvPath)
                            .putExtra("id", "" + zxinfo.getData().get(0).getID())
                            .putExtra("umeng", "" + zxinfo.getData().get(0).getUrl())
                            .putExtra("lvb_id", "" + zxinfo.getData().get(0).getOtherParameter());
                    startActivity(ints);
                }
                mTvAdTime.setVisibility(View.GONE);
                break;

            case R.id.img_title_sc:        //文章收藏
                // Same favourite toggle as tv_sc, driven by the text of tv_sc.
                if (getResources().getText(R.string.shoucang1).equals(tv_sc.getText().toString())) {
                    connecs();
                } else {
                    conneqxcs();
                }
                break;
        }
    }


    /**
     * Serialises the dynamic form and submits the sign-up. initOtherParameter must run first
     * because it also fills mCostsName and mCostsMoney from the checked fee option, which the
     * check below needs.
     */
    private void toSignUp() {
        String othParam = initOtherParameter("");
        // When fee options exist, a sign-up without a chosen fee stops here with the
        // please_fee_type toast.
        if (mCosts != null && !mCosts.equals("")) {
            if (mCostsName == null || mCostsName.equals("")) {
                ToastUtils.showToast(this, getString(R.string.please_fee_type));
                return;
            }
        }
        // Name and phone are sent as typed; nothing here rejects empty fields.
        if (etActivityName.getText() != null && etActivityPhoneNum.getText() != null) {
            Log.e("参数", "-->" + bitCreateGroup);
            RequestParams params = new RequestParams(this);
            params.put("OP", "Apply");
            params.put("Article_ID", mArticel_ID);
            params.put("NickName", etActivityName.getText().toString());
            params.put("Mobile", etActivityPhoneNum.getText().toString());
            params.put("otherParameter", othParam);
            params.put("bit_create_group", bitCreateGroup);
            params.put("Member_ID", SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
            params.put("CostsName", mCostsName);
            // The amount sent is mPayMoney, which is set when a fee radio is clicked.
            params.put("CostsMoney", "" + mPayMoney);
            OkHttpUtils.post().params(params).url(Constants.LIVEZX).build().execute(new StringCallback() {
                @Override
                public void onError(Request request, Exception e) {
                }

                @Override
                public void onResponse(String bean) {
                    Log.e("ContentActivity", "" + bean);
                    try {
                        JSONObject object = new JSONObject(bean);
                        if (object.getString("errorCode").equals("200")) {
                            ToastUtils.showToast(ContentActivity.this, object.getString("data"));
                            // Example: mPayMoney "0" goes straight to MySignUpActivity, while "50"
                            // opens the payment choice with the sign-up ID returned in "ID". A
                            // value that is not a number throws, and the catch below prints it.
                            if (Double.valueOf(mPayMoney) > 0) {
                                choosePayType(object.getString("ID"));
                            } else {
                                startActivity(new Intent(ContentActivity.this, MySignUpActivity.class));
                            }
                        } else {
                            ToastUtils.showToast(ContentActivity.this, object.getString("data"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    //选择支付宝还是微信支付
    private void choosePayType(final String bmId) {
        // Shows a full-screen pay popup over relative_parent. Each payment button dismisses it and
        // starts the matching order request for the sign-up ID bmId; the cancel button only
        // dismisses it.
        View inflate = LayoutInflater.from(this).inflate(R.layout.pop_pay_type, null);
        View lineaView = inflate.findViewById(R.id.linear_view_group);
        View tvAlipay = inflate.findViewById(R.id.tv_pop_alipay);
        View tvWxpay = inflate.findViewById(R.id.tv_pop_wxpay);
        View tvCancle = inflate.findViewById(R.id.tv_pop_cancle);

        // Taps on the backdrop go to onClick, which has no case for its ID, so they do nothing.
        lineaView.setOnClickListener(this);
        tvAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopPayType.dismiss();
                getAlipayInfo(bmId);  //获取支付宝支付信息
            }
        });
        tvWxpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopPayType.dismiss();
                getPreyPayId(bmId);  //获取微信预支付数据
            }
        });
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopPayType.dismiss();
            }
        });
        mPopPayType = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mRelativeParent = findViewById(R.id.relative_parent);
        mPopPayType.showAtLocation(mRelativeParent, Gravity.BOTTOM, 0, 0);
        mPopPayType.setOutsideTouchable(true);
        mPopPayType.setFocusable(false);
    }


    //微信预支付信息填写
    private void getPreyPayId(String bmId) {
        // Asks the server for a WeChat Pay order for sign-up bmId. On "200" the answer is parsed
        // as WxpayBean and passed to toWxpay; otherwise its "data" text is shown.
        Map<String, String> params = new HashMap<>();
        params.put("OP", "GetWxPayOrderInfo");
        params.put("Article_ID", mArticel_ID);
        params.put("ID", bmId);
        params.put("Member_ID", SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));  //用户id
        params.put("user_Group_ID", "" + mUserGroupId);
        params.put("Account_ID", "" + mAccountID);
        // "zh" when the locale's country is CN and "en" for every other country; every request
        // that sends lang uses this rule.
        params.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        params.put("APPType", "android");
        params.put("PlantType", "0");
        OkHttpUtils.post().params(params).url(Constants.LIVEZX).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("tag", "" + e.toString());
            }

            @Override
            public void onResponse(String response) {
                Log.e("tag", "" + response);
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getString("errorCode").equals("200")) {
                        WxpayBean wxpayBean = new Gson().fromJson(response, WxpayBean.class);
                        toWxpay(wxpayBean);  //调起微信支付
                    } else {
                        ToastUtils.showToast(ContentActivity.this, "" + object.getString("data"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    //调起微信支付
    private void toWxpay(WxpayBean wxpayBean) {
        // Copies the order fields from the server answer into a PayReq and sends it through the
        // WeChat SDK after registering the app ID. The payment outcome does not come back to this
        // method; the screen reacts to a "paySuccess" EventBus message in onEventMainThread.
        try {
            PayReq req = new PayReq();
            req.appId = "WX_APP_ID_PLACEHOLDER";
            req.partnerId = wxpayBean.getData().getPartnerid();
            req.prepayId = wxpayBean.getData().getPrepayid();
            req.packageValue = "Sign=WXPay";
            req.nonceStr = wxpayBean.getData().getNoncestr();
            req.timeStamp = wxpayBean.getData().getTimeStamp();
            req.sign = wxpayBean.getData().getSign();
            IWXAPI iwxapi = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
            iwxapi.registerApp("WX_APP_ID_PLACEHOLDER");
            iwxapi.sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //获取支付宝信息
    private void getAlipayInfo(String bmId) {
        // Asks the server for an Alipay order string for sign-up bmId. On "200" the "data" string
        // goes to toAlipay; otherwise it is shown as a toast.
        Map<String, String> params = new HashMap<>();
        params.put("OP", "GetAliPayOrderInfo");
        params.put("user_Group_ID", mUserGroupId);
        params.put("Account_ID", mAccountID);
        params.put("ID", "" + bmId);
        params.put("Article_ID", mArticel_ID);
        params.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        params.put("Member_ID", SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));  //用户id
        params.put("APPType", "android");
        params.put("PlantType", "0");
        OkHttpUtils.post().params(params).url(Constants.LIVEZX).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getString("errorCode").equals("200")) {
                        toAlipay(object.getString("data")); //调起支付宝支付
                    } else {
                        ToastUtils.showToast(ContentActivity.this, object.getString("data"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    //调起支付宝支付
    private void toAlipay(final String orderInfo) {
        // PayTask.pay blocks until the payment ends, so it runs on a new thread. Its result
        // travels back to the main thread through mHandler as an SDK_PAY_FLAG message.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(ContentActivity.this);
                String result = alipay.pay(orderInfo, true);  // 调用支付接口，获取支付结果
                Message msg = new Message();
                // The handler tells the Alipay result apart by what == SDK_PAY_FLAG, and msg.obj holds the
                // raw result string.
                msg.what = SDK_PAY_FLAG; // 支付宝支付结果
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }



    /**
     * Builds the extra sign-up text from the dynamic rows in mListType order: each row adds
     * "title:value|", and the final character is removed. Example: text "Age" with "30" and radio
     * "Sex" with "M" checked give "Age:30|Sex:M|", returned as "Age:30|Sex:M". The fee row adds no
     * text; it only sets mCostsName and mCostsMoney.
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
                    // Each checked button among the ten is appended with "|".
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
                    // Checked boxes are joined with "、", and the line after the loop turns the
                    // last character into "|". Example: A and B checked give "Size:A、B、" and then
                    // "Size:A、B|"; none checked gives "Size:" and then "Size|".
                    for (int j = 0; j < checkBoxes.size(); j++) {
                        if (checkBoxes.get(j).isChecked()) {
                            OtherParameter += checkBoxes.get(j).getText().toString() + "、";
                        }
                    }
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

                    // A later checked button overwrites an earlier one, so the last checked fee
                    // wins.
                    for (int a = 0; a < radioButtons_fee.size(); a++) {
                        if (radioButtons_fee.get(a).isChecked()) {
                            mCostsName = radioButtons_fee.get(a).getText().toString();
                            mCostsMoney = textViews_money.get(a).getText().toString().split("\\￥")[0];
                        }
                    }
                    break;
            }
        }
        // No rows, or only a fee row, leave the text empty, and "" is returned without trimming.
        if (OtherParameter.length() == 0) {
            return "";
        }
        return OtherParameter.substring(0, OtherParameter.length() - 1);
    }





    /**
     * Posts the comment typed in the current dialog and, on "200", updates the screen locally. The
     * dialog is dismissed before the login check, and the text comes from mEtComment, the field
     * set by the most recent show.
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
            // A logged-out member is sent to login here. The parameters above are built, but
            // nothing is posted.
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

                        // Raises the comment-count badge by one and makes it visible.
                        int nossCom = mCommentsNum;

                        mCommentsNum = ++nossCom;
                        if (mCommentsNum > 0) {
                            tv_red_comment.setVisibility(View.VISIBLE);
                        }
                        tv_red_comment.setText(mCommentsNum + "");

                        switch (type) {
                            case BOTTOM:
                                // When no comments are loaded yet, page 1 is reloaded from the
                                // server instead of inserting locally. isNowRefresh makes
                                // connectCom post REFRESH_SUCCESS once the data arrives.
                                if (commments == null || commments.getData() == null || commments.getData().size() == 0) {
                                    mPlPage = 1;
                                    isNowRefresh = true;
                                    connectCom();
                                } else {
                                    // Inserts the new comment at the head of the list with the ID,
                                    // text, name and avatar from the server answer, the member's
                                    // own IDs, zero counters and the current time, then scrolls
                                    // towards the comments.
                                    commments.getData().add(0, new CommentsForContent.Data(Constants.ACCOUNT_ID, Constants.GROUPID,
                                            info.getData().get(0).getID(), mUserParentId, mUserId, info.getData().get(0).getCommentsContent(),
                                            "0", "0", TimeFormatUtils.getNowTime(), "0", info
                                            .getData().get(0).getRealName(), info
                                            .getData().get(0).getHeadimgurl()));
                                    findViewById(R.id.tv_latest_comment).setVisibility(View.VISIBLE);
                                    myAdapter.notifyDataSetChanged();
                                    scll.smoothScrollTo(0, mListviewComment.getTop() - 120);
                                }
                                break;
                            case ITEM_COMMENT:
                            case COMMENT_COTENT:
                                // Replies go to the row at position, captured when the dialog
                                // opened. A missing reply list is created before the new reply
                                // goes to its head.
                                if (commments.getData().get(position).getCommentReply() == null || commments.getData().get(position).getCommentReply().size() == 0) {
                                    commments.getData().get(position).setCommentReply(new ArrayList<CommentsForContent.CommentReply>());
                                }
                                commments.getData().get(position).getCommentReply().add(0, new CommentsForContent.CommentReply(info.getData().get(0).getID(), mUserParentId, mUserId, info.getData().get(0).getCommentsContent(),
                                        mArticel_Comments_ID, info
                                        .getData().get(0).getRealName()));
                                // The reply count is stored as a string. It is parsed, increased
                                // and written back. An empty count is read as 0, and any other
                                // value that is not numeric throws NumberFormatException.
                                String count = commments.getData().get(position).getReplyCount();
                                commments.getData().get(position).setReplyCount(((count.equals("") ? 0 : Integer.valueOf(count)) + 1) + "");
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


    /**
     * Loads the next comment page when the page reaches the bottom, at most once per 2000 ms.
     * Example: reaching the bottom at 10000 ms loads a page, reaching it again at 11500 ms is
     * ignored, and at 12100 ms the next page loads.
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



    /**
     * Maps the endless pager position to a dot; with 4 images, page 403 highlights dot 3.
     */
    @Override
    public void onPageSelected(int position) {
        setImageBackground(position % mView.length);
    }

    /**
     * Highlights only the dot at selectItems and resets every other dot.
     */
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
     * Likes one comment and updates the passed icon and count views directly. The count shown is
     * praise plus one, so "7" becomes "8"; a non-numeric praise throws. Any non-"200" answer shows
     * the liked icon with the have_praised toast. Logged-out members go to login and nothing is
     * sent.
     */
    private void connectZXDZ(final String praise, String mArticel_Comments_ID,  ImageView mIvZanPraise, TextView mTvNumberPraise) {
        RequestParams requestParams = new RequestParams(this);

        requestParams.put("OP", "Article_Praise");

        //接口参数
        requestParams.put("Articel_ID", mArticel_ID);
        requestParams.put("Member_Id", SPUtils.getPrefString(getApplicationContext(),"USER_ID",""));
        requestParams.put("Article_Comments_ID", mArticel_Comments_ID);
        requestParams.put("Articel_Member_ID", zxinfo.getData().get(0).getMember_ID());
        // Comments_Member_ID is filled with the article's ID from zxinfo.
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
        // Fetches comment page mPlPage, ten per page. Page 1 replaces commments and later pages
        // append to it. The adapter then gets the list, the COMMENT poll is rescheduled, and after
        // a first local comment REFRESH_SUCCESS scrolls to the list.
        RequestParams requestParams = new RequestParams(this);

        requestParams.put("OP", "GetComments");

        //接口参数
        requestParams.put("Articel_ID", mArticel_ID);
        requestParams.put("PageSize", "10");
        requestParams.put("CurrentIndex", mPlPage + "");
        OkHttpUtils.post().params(requestParams).url(Constants.LIVEZX).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                // The error path and the success path both close the load-more footer with the
                // same two calls.
                myAdapter.loadMoreEnd(false);
                myAdapter.loadMoreComplete();
            }

            @Override
            public void onResponse(String response) {
                myAdapter.loadMoreComplete();
                myAdapter.loadMoreEnd(false);

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String errorCode = jsonObject.getString("errorCode");

                    if (errorCode.equals("200")) {
                        Gson gson = new Gson();
                        CommentsForContent info = gson.fromJson(response, CommentsForContent.class);

                        // A null data field leaves the list, the poll and isNowRefresh untouched.
                        if (info.getData() != null) {
                            if (mPlPage == 1) {
                                commments = info;
                            } else {
                                // When no page has been stored yet, a later page starts a fresh
                                // holder with its own data.
                                if (commments == null) {
                                    commments = new CommentsForContent();
                                    commments.setData(info.getData());
                                } else {
                                    commments.getData().addAll(info.getData());
                                }
                            }
                            // The latest-comment heading shows as soon as the list has entries.
                            if(commments.getData().size()>0){
                                findViewById(R.id.tv_latest_comment).setVisibility(View.VISIBLE);
                            }
                            try {
                                mPageCount = Integer.valueOf(commments.getData().get(0).getPageCount());
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }

                            // The adapter gets the same list object that commments holds, so
                            // in-place changes from cont and deleteComment show after
                            // notifyDataSetChanged. Below, any queued COMMENT is removed before
                            // posting, which keeps exactly one poll pending however many loads
                            // finish.
                            myAdapter.setNewData(commments.getData());
                           /*两分钟后发送定时消息*/
                            mHandler.removeMessages(COMMENT);
                            mHandler.sendEmptyMessageDelayed(COMMENT, 120000);
                            if (isNowRefresh) {
                                mHandler.sendEmptyMessageDelayed(REFRESH_SUCCESS, 1000);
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

    /**
     * Loads the article and builds the screen from it. The parameters carry account, group,
     * article ID, lang, member, parent and, for replays, Live_ID. A failure shows tv_empty_data,
     * which retries. The response sets the shared fields first, then redirects type "3" or a
     * GetUrl article, or else fills labels, counters, states, address, player and body.
     */
    private void connect() {


        Map<String, String> mHashMaps = new HashMap<>();
        mHashMaps.put("OP", "GetArticlInfo");
        mHashMaps.put("Account_ID", mAccountID + "");
        mHashMaps.put("user_Group_ID", mUserGroupId);
        mHashMaps.put("ID", mArticel_ID);
        Locale locale;
        locale = getResources().getConfiguration().locale;
        String language = locale.getCountry().equals("CN") ? "zh" : "en";

        mHashMaps.put("lang", language + "");
        mHashMaps.put("Member_ID", "" + SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
        mHashMaps.put("Member_ID_Parent", SPUtils.getPrefString(this, "PARENT_ID", ""));
        mHashMaps.put("APPType", "android");
        mHashMaps.put("PlantType", "0");
        // Live_ID is sent only when a replay ID came with the intent.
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
                        findViewById(R.id.tv_empty_data).setVisibility(View.VISIBLE);
                    }

                    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                    @Override
                    public void onResponse(final ZXInfo response) {
                        if (response != null) {

                            try {
                                // Both placeholders hide as soon as any response arrives.
                                findViewById(R.id.view_empty).setVisibility(View.GONE);
                                findViewById(R.id.tv_empty_data).setVisibility(View.GONE);
                                zxinfo = response;
                                final ZXInfo.Data jsonData = zxinfo.getData().get(0);
                                // A non-empty GetUrl opens ContentWebActivity and finishes this
                                // screen. finish() does not end this method, so the code below
                                // still runs for the closing activity.
                                if (jsonData.getGetUrl() != null && !jsonData.getGetUrl().equals("")) {
                                    ContentActivity.this.startActivity(new Intent(ContentActivity.this, ContentWebActivity.class)
                                            .putExtra("WEB_TITLE", "" + jsonData.getTitle())
                                            .putExtra("AD_ARTICLE_ID", jsonData.getID() + "")
                                            .putExtra("GOODS_SHOP_URL", "" + jsonData.getGetUrl())
                                            .putExtra("IMAGE_URL", "" + jsonData.getPicUrl())
                                            .putExtra("CONTENT", "" + jsonData.getIntroduction())

                                    );
                                    ContentActivity.this.finish();
                                }
                                // Comments and the tip list load in parallel with the rest of the
                                // setup.
                                connectCom();
                                GetArticleReward();
                                mStrTitle = jsonData.getTitle();
                                setShareType();
                                member = jsonData.getMember_ID();
                                mCommentsMemberID = jsonData.getMember_ID();
                                int_type = jsonData.getInt_type() + "";
                                // From here on, requests use the article's group and account
                                // instead of the app defaults.
                                mUserGroupId = jsonData.getUser_Group_ID();
                                mAccountID = jsonData.getAccount_ID();
                                if ("0".equals("1")) {
                                    mUserId = SPUtils.getPrefString(getApplicationContext(), "USER_ID" + mUserGroupId, "");
                                }
                                // Logged out clears mUserId; logged in asks getMemberID for the ID
                                // that marks the member's own comments.
                                if (SPUtils.getPrefString(getApplicationContext(), "USER_ID", "").equals("")) {
                                    mUserId = "";
                                } else {
                                    getMemberID();
                                }
                                // Type "3" opens the article URL in ShopGoodsWebActivity with a
                                // fade and closes this screen; nothing else is set up.
                                if (int_type.equals("3")) {
                                    ContentActivity.this.startActivity(new Intent(ContentActivity.this, ShopGoodsWebActivity.class).putExtra("WEB_TITLE", "").putExtra("AD_ARTICLE_ID", jsonData.getID() + "").putExtra("GOODS_SHOP_URL", "" + jsonData.getUrl()));
                                    ContentActivity.this.overridePendingTransition(R.anim.fade, R.anim.hold);
                                    ContentActivity.this.finish();
                                    return;
                                } else {

                                    // The tip section shows when Bit_Reward is 1; GetArticleReward
                                    // may hide it again when there are no tips.
                                    if (zxinfo.getData().get(0).getBit_Reward() == 1) {
                                        rl_dashang.setVisibility(View.VISIBLE);
                                    }
                                    vodUrl = jsonData.getVodUrl();
                                    mVideoPicUrl = jsonData.getPicUrl().split("\\|")[0];
                                    mVideoTitle = jsonData.getTitle();
                                    // initActivity runs inside its own try, so bad sign-up data
                                    // does not stop the setup below.
                                    try {
                                        initActivity(response);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // Must come after int_type, vodUrl, mVideoTitle and
                                    // mVideoPicUrl are set above, because initDatas reads them.
                                    initDatasFromNet();
                                    getAccountTrue();
                                    // getNewContent linkifies the body before it loads with
                                    // "about:blank" as base URL, so relative links and images in
                                    // it have no host to resolve against.
                                    webView.loadDataWithBaseURL("about:blank", getNewContent(response.getData().get(0).getDescription()), "text/html", "utf-8", null);
                                    btn_gz.setVisibility(View.VISIBLE);
                                    // Members do not see the follow button on their own articles.
                                    if (SPUtils.getPrefString(ContentActivity.this, "USER_ID", "").equals(member)) {
                                        btn_gz.setVisibility(View.GONE);
                                    }
                                    tv_dz.setVisibility(View.VISIBLE);
                                    tv_sc.setVisibility(View.VISIBLE);
                                    Log.d("网页", jsonData.getDescription() + "");
                                    // Type "7" loads the same body a second time, which triggers
                                    // onPageFinished again.
                                    if (int_type.equals("7")) {
                                        webView.loadDataWithBaseURL("about:blank", getNewContent(response.getData().get(0).getDescription()), "text/html", "utf-8", null);
                                    }
                                    if (response.getData().get(0).getLable() != null && !response.getData().get(0).getLable().equals("")) {
                                        // Labels are comma separated, and each one becomes a
                                        // tappable tag that searches for its text; "news,sport"
                                        // gives two tags.
                                        String[] labels = response.getData().get(0).getLable().split(",");//分类之间用逗号
                                        for (int i = 0; i < labels.length; i++) {
                                            TextView tv = new TextView(ContentActivity.this);
                                            tv.setText(labels[i]);
                                            tv.setTextColor(getResources().getColor(R.color.gray));
                                            tv.setBackgroundResource(R.drawable.btn_shape_bq);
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
                                    // Dashes in PubDate become slashes before formatting; the read
                                    // count follows after eight spaces.
                                    tv_time.setText(TimeFormatUtils.getDate(getApplicationContext(), jsonData.getPubDate().replace("-", "/")) + "        " + jsonData.getInt_hist() + "次阅读");
                                    GlideUtils.loadHead(ContentActivity.this, jsonData.getHeadimgurl(), ri_img);
                                    mPraiseNum = jsonData.getInt_Praise();
                                    mCommentsNum = zxinfo.getData().get(0).getInt_Comments();
                                    if (mCommentsNum > 0) {
                                        tv_red_comment.setVisibility(View.VISIBLE);
                                    }
                                    tv_red_comment.setText(mCommentsNum + "");

                                    if (jsonData.getInt_Praise() > 0) {
                                        tv_red_zan.setVisibility(View.VISIBLE);
                                    }
                                    // Above 99 the like badge shows "99+" at a smaller size, as in
                                    // connectDZ.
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
                                    // The header name and avatar are set after a 1000 ms delay.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            tv_user.setText(name);
                                            GlideUtils.loadHead(ContentActivity.this, headUrl, ri_img1);
                                        }
                                    }, 1000);
                                    mTvPublisherName.setText(name);
                                    mTvTitle.setText(mStrTitle);

                                    if (jsonData.getIsAttentionMember() == 0) {
                                        Log.i("msg", "获取getIsAttentionMember值为" + jsonData.getIsAttentionMember());
                                        btn_gz.setText(getResources().getText(R.string.jiaguanzhu));

                                    } else {
                                        btn_gz.setText(getResources().getText(R.string.yiguanzhu));
                                        btn_gz.setTextColor(getResources().getColor(R.color.gray));
                                        btn_gz.setBackgroundResource(R.drawable.content_gz_bg_0);

                                    }
                                    // Stored for toSignUp, which sends it as bit_create_group.
                                    bitCreateGroup = jsonData.getBit_create_group() ? "1" : "0";
                                    // Only the liked and favourited states are applied; a 0 keeps
                                    // the default look from the layout.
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
                                    // Only logs the first image source of the body; the returned
                                    // HTML is not used.
                                    getContent(response.getData().get(0).getDescription());
                                    mAddressInfo = jsonData.getAddress();
                                    // X and Y are turned into strings for the navigation screen.
                                    mAddressX = jsonData.getAddress_X() + "";
                                    mAddressY = jsonData.getAddress_Y() + "";
                                    if (mAddressInfo != null && mAddressInfo.length() > 0) {
                                        mTvAddressInfo.setText(mAddressInfo);
                                        mLinearAddressInfo.setVisibility(View.VISIBLE);
                                    } else {
                                        mLinearAddressInfo.setVisibility(View.GONE);
                                    }
                                    // Type 9 fetches the ad and plays the first "|" part of
                                    // OtherParameter, keeping the screen on while the stream
                                    // shows. The ad request is asynchronous, so mStrTvPath is set
                                    // before its answer uses it.
                                    if (zxinfo.getData().get(0).getInt_type() == 9) {
                                        getGuangGao();
                                        rlVideoTv.setVisibility(View.VISIBLE);
                                        mStrTvPath = zxinfo.getData().get(0).getOtherParameter().split("\\|")[0] + "";
                                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                                    } else {
                                        rlVideoTv.setVisibility(View.GONE);
                                    }
                                    if (!zxinfo.getData().get(0).getVodUrl().equals("")) {
                                        // Example: VodUrl "a.flv|b.m3u8" plays "b.m3u8", and
                                        // "a.flv" alone plays "a.flv".
                                        if (zxinfo.getData().get(0).getIsLive().equals("1")) {
                                            flagIsLive = true;
                                            getGuangGao();
                                            rlVideoTv.setVisibility(View.VISIBLE);
                                            String[] strings = zxinfo.getData().get(0).getVodUrl().split("\\|");
                                            if (strings.length > 1) {
                                                mStrTvPath = zxinfo.getData().get(0).getVodUrl().split("\\|")[1];
                                            } else if (strings.length == 1) {
                                                mStrTvPath = zxinfo.getData().get(0).getVodUrl().split("\\|")[0];
                                            }

                                            // The player's own full-screen button opens
                                            // FullScreenLiveActivity with the same extras as
                                            // img_full_screen.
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
                                                // Not live and not type "2": the last "m3u8" part of
                                                // vodUrl is chosen and played in replay mode. If no
                                                // part contains "m3u8", temp stays empty, substring
                                                // throws, and the catch below prints it.
                                                if (!int_type.equals("2")) {
                                                    rlVideoTv.setVisibility(View.GONE);
                                                    rlVideoView.setVisibility(View.VISIBLE);
                                                    String temp = "";
                                                    for (int i = 0; i < vodUrl.split("\\|").length; i++) {
                                                        if (vodUrl.split("\\|")[i].contains("m3u8")) {
                                                            temp = vodUrl.split("\\|")[i];
                                                        }
                                                    }
                                                    // Example: ".../v/a b.m3u8" gives file name "a b",
                                                    // encoded as "a+b".
                                                    String fileName = temp.substring(temp.lastIndexOf("/") + 1, temp.lastIndexOf("."));
                                                    String encodedName = URLEncoder.encode(fileName);
                                                    vodUrl = temp.replace(fileName, encodedName);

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
                            // Replay mode runs after the main setup and overrides the player: a
                            // non-empty "vod_url" extra replaces vodUrl, then its last "m3u8" part
                            // is played and "see more" appears.
                            if (mReviewId != null && !mReviewId.equals("")) {
                                rlVideoTv.setVisibility(View.GONE);
                                rlVideoView.setVisibility(View.VISIBLE);
                                if (getIntent().getStringExtra("vod_url") != null && !getIntent().getStringExtra("vod_url").equals("")) {
                                    vodUrl = getIntent().getStringExtra("vod_url");
                                }
                                // A null vodUrl shows a toast and stops before the player is set
                                // up.
                                if (vodUrl == null) {
                                    Toast.makeText(ContentActivity.this, "视频地址有误", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                for (int i = 0; i < vodUrl.split("\\|").length; i++) {
                                    if (vodUrl.split("\\|")[i].contains("m3u8")) {
                                        vodUrl = vodUrl.split("\\|")[i];
                                    }
                                }
                                String fileName = vodUrl.substring(vodUrl.lastIndexOf("/") + 1, vodUrl.lastIndexOf("."));
                                String encodedName = URLEncoder.encode(fileName);
                                vodUrl = vodUrl.replace(fileName, encodedName);
                                mVideoView.setUp(vodUrl, mVideoTitle);
                                mVideoView.ivStart.callOnClick();
                                new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE);
                                GlideUtils.loadPic(ContentActivity.this, mVideoPicUrl, mVideoView.ivThumb);
                                mTvSeeMore.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // A null response only shows the no_zx_info toast; the placeholders
                            // stay on screen.
                            ToastUtils.showToast(ContentActivity.this, getString(R.string.no_zx_info));
                        }

                    }
                });

    }


    /**
     * Builds the share content for mShareTypeView from zxinfo: the article URL, the title, the
     * first picture, and the Introduction or the title when Introduction is empty. zxinfo and
     * mStrTitle must be set first.
     */
    private void setShareType() {
        UMWeb web = new UMWeb(zxinfo.getData().get(0).getUrl());//获取资讯详情的分享URL
        web.setTitle(mStrTitle);//标题
        String Pic = zxinfo.getData().get(0).getPicUrl().split("\\|")[0];
        if (!Pic.equals("")) {
            UMImage image = new UMImage(this, Pic);
            web.setThumb(image);  //缩略图
        }
        String strncr = zxinfo.getData().get(0).getIntroduction().equals("") ? mStrTitle : zxinfo.getData().get(0).getIntroduction();
        web.setDescription(strncr);//描述
        mShareTypeView.setShareUMWeb(web);
    }


    /**
     * Loads the first six tippers. With entries it shows their avatars and the people count, and
     * hides rl_reward when RecordCount is 0; with none it hides the whole tip section. It runs
     * from connect and on every later resume.
     */
    private void GetArticleReward() {
        NetModelImpl netModelImpl = new NetModelImpl();
        Map<String, String> params = new HashMap<>();
        params.put("OP", "GetArticleReward");
        params.put("Articel_ID", mArticel_ID);
        params.put("PageSize", "6");
        params.put("CurrentIndex", "1");
        netModelImpl.postNetValue(Constants.LIVEZX, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {

                Log.e("TAGresponse", response);
                try {
                    Gson gson = new Gson();

                    RewardBean rewardBean = gson.fromJson(response, RewardBean.class);

                    if (rewardBean != null) {
                        if (rewardBean.getErrorCode().equals("200")) {
                            if (rewardBean.getData().size() > 0) {

                                RvAdapter adapter = new RvAdapter(rewardBean.getData());
                                rv_dashang_people.setAdapter(adapter);
                                rv_dashang_people.setLayoutManager(new LinearLayoutManager(ContentActivity.this, LinearLayoutManager.HORIZONTAL, false));

                                tv_dashang_people.setText(rewardBean.getData().get(0).getRecordCount() + "人打赏过");

                                if (rewardBean.getData().get(0).getRecordCount() == 0) {
                                    rl_reward.setVisibility(View.GONE);
                                } else {
                                    rl_reward.setVisibility(View.VISIBLE);
                                }
                                rl_reward.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent(ContentActivity.this, RewardPeopleActivity.class);
                                        intent.putExtra("ArticleID", mArticel_ID);
                                        startActivity(intent);
                                    }
                                });

                            } else {
                                rl_dashang.setVisibility(View.GONE);
                            }
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {

            }
        }, this);
    }


    /**
     * Fetches the article again on later resumes with the same parameters as connect, but
     * refreshes only the share content, the GetUrl redirect, the follow, like and favourite states
     * and bitCreateGroup. As in connect, only a positive like or favourite changes the look; a 0
     * keeps what is on screen.
     */
    private void connect1() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("OP", "GetArticlInfo");
        params.put("Account_ID", ""+mAccountID);
        params.put("user_Group_ID", mUserGroupId);
        params.put("ID", mArticel_ID);
        String lang = getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en";
        params.put("lang", "" +lang);
        params.put("Member_ID", "" + SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
        params.put("Member_ID_Parent", SPUtils.getPrefString(ContentActivity.this, "PARENT_ID", ""));
        params.put("APPType", "android");
        params.put("PlantType", "0");
        if (mReviewId != null && !mReviewId.equals("")) {
            params.put("Live_ID", "" + mReviewId);
        }
        OkHttpUtils.post().params(params).url(Constants.LIVEZX).build().execute(new ArticleInfoCallBack() {

            @Override
            public void onError(Request request, Exception e) {

                findViewById(R.id.tv_empty_data).setVisibility(View.VISIBLE);
            }


            @SuppressLint("SetTextI18n")
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onResponse(ZXInfo response) {
                if (response != null) {
                    try {
                        zxinfo = response;
                        setShareType();
                        ZXInfo.Data data = zxinfo.getData().get(0);

                        if (data.getGetUrl() != null && !data.getGetUrl().equals("")) {
                            Intent intent = new Intent(ContentActivity.this, ContentWebActivity.class);
                            intent.putExtra("WEB_TITLE", "");
                            intent.putExtra("AD_ARTICLE_ID", "" + data.getID());
                            intent.putExtra("GOODS_SHOP_URL", "" + data.getGetUrl());
                            startActivity(intent);
                            finish();
                        }
                        if (data.getIsAttentionMember() == 0) {
                            Log.i("msg", "获取getIsAttentionMember值为" + data.getIsAttentionMember());
                            btn_gz.setText(getResources().getText(R.string.jiaguanzhu));
                        } else {
                            btn_gz.setText(getResources().getText(R.string.yiguanzhu));
                            btn_gz.setTextColor(getResources().getColor(R.color.gray));
                            btn_gz.setBackgroundResource(R.drawable.content_gz_bg_0);
                        }


                        bitCreateGroup = data.getBit_create_group() ? "1" : "0";

                        if (data.getIsPraise() == 1) {
                            tv_dz.setText(getResources().getText(R.string.yidianzan));
                            tv_dz.setTextColor(Color.RED);
                            Drawable drawable = getResources().getDrawable(R.drawable.lx_dzz);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            tv_dz.setCompoundDrawables(drawable, null, null, null);

                        }
                        if (data.getIsAttention() == 1) {
                            tv_sc.setText(getResources().getText(R.string.yishoucang));
                            tv_sc.setTextColor(Color.RED);
                            Drawable drawable = getResources().getDrawable(R.drawable.lx_s11c);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            tv_sc.setCompoundDrawables(drawable, null, null, null);

                            mImgTitleSc.setImageResource(R.drawable.item_sc_1);

                        }


                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }


                } else {
                    ToastUtils.showToast(ContentActivity.this, getString(R.string.no_zx_info));
                }
            }
        });

    }


    /**
     * Asks for the Member_ID under the parent ID in the article's group and account; on "200" the
     * first entry's Member_ID replaces mUserId. Rows bound before the answer keep using the old
     * mUserId until they are bound again.
     */
    private void getMemberID() {
        NetModelImpl netModelImpl = new NetModelImpl();
        Map<String, String> params = new HashMap<>();
        params.put("OP", "GetMemberID");
        params.put("Member_ID_Parent", "" + mUserParentId);
        params.put("user_Group_ID", mUserGroupId);
        params.put("Account_ID", mAccountID);
        String lang1 = getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en";
        params.put("lang", "" +lang1);
        params.put("APPType", "android");
        params.put("PlantType", "0");
        netModelImpl.postNetValue(Constants.CHECK_VERSION, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                Log.e("tag", response + "");
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("errorCode");
                    if (status.equals("200")) {
                        JSONArray array = jsonObject.getJSONArray("data");
                        JSONObject object = array.getJSONObject(0);
                        mUserId = object.getString("Member_ID");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(String error) {
                Log.e("tag", "" + error);

            }
        }, this);

    }


    /**
     * Fetches the ad before a stream starts. On "200" it loads the image, sets the ad link and
     * countdown length, and starts the countdown. A non-"200" answer or a failed request starts
     * the stream directly. Malformed JSON sets the countdown to 0, and its first tick starts the
     * stream.
     */
    private void getGuangGao() {
        NetModelImpl netModelImpl = new NetModelImpl();
        Map<String, String> params = new HashMap<>();
        params.put("OP", "GetTvAdv");
        params.put("Account_ID", mAccountID);
        params.put("user_Group_ID", mUserGroupId);
        String lang = getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en";
        params.put("lang","" + lang);
        params.put("ClearCache","1");
        params.put("APPType", "android");
        params.put("PlantType", "0");
        netModelImpl.postNetValue(Constants.LIVEZX, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                Log.e("getGuangGao", response + "");
                try {

                    Gson gson = new Gson();
                    GuangGaoBean guangGaoBean = gson.fromJson(response, GuangGaoBean.class);

                    if (guangGaoBean.getErrorCode().equals("200")) {
                        mStrGGUrl = guangGaoBean.getData().get(0).getPicUrl().split("\\&")[0] + "&width=800&height=450";


                        RequestOptions requestOptions = new RequestOptions()
                                .centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.NONE);
                        GlideUtils.loadPic(ContentActivity.this, mStrGGUrl, mImgGuangGao);
                        mStrGuangGao = guangGaoBean.getData().get(0).getUrl_app().split("\\|")[0];
                        if (!(guangGaoBean.getData().get(0).getOtherParameter().equals(""))) {

                            // OtherParameter holds the countdown seconds; an empty value means 0,
                            // which starts playback on the first tick.
                            mTimeGuangGao = Integer.valueOf(guangGaoBean.getData().get(0).getOtherParameter());
                        } else {

                            mTimeGuangGao = 0;
                        }
                        mReGuangGao.setVisibility(View.VISIBLE);
                        // sendEmptyMessage runs the first tick at once, with no delay.
                        mHandler.sendEmptyMessage(GUANGGAO);

                    } else {
                        exoPlayerManager.setPlayUri(mStrTvPath);
                        exoPlayerManager.startPlayer();

                    }


                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    try {
                        exoPlayerManager.setPlayUri(mStrTvPath);
                        mTimeGuangGao = 0;
                        mHandler.sendEmptyMessage(GUANGGAO);
                        exoPlayerManager.startPlayer();

                    } catch (Exception we) {
                        we.printStackTrace();
                    }
                }


            }

            @Override
            public void onError(String error) {
                Log.e("tag", "" + error);
                exoPlayerManager.setPlayUri(mStrTvPath);
                exoPlayerManager.startPlayer();


            }
        }, this);

    }



    /**
     * 填充网页内容,并识别网址
     */

    protected String getNewContent(String htmltext) {
        // Parses the article HTML, turns phone numbers and web addresses in text into "tel:" and
        // "url:" links, makes images full width and returns the HTML. Only text nodes directly
        // inside body or inside its direct children are scanned; deeper text, such as a span
        // within a p, is left alone.
        Document doc = Jsoup.parse(htmltext);

        Elements elements = doc.getElementsByTag("img");
        Element br = doc.body();
        Elements list = br.children();
        // In each node, phone numbers are linked before addresses.
        for (Element e : list) {
            List<TextNode> nodes = e.textNodes();
            for (TextNode node : nodes) {
                containsPhoneText(node);
                containsUrlText(node);
            }
        }
        List<TextNode> nodes = br.textNodes();
        for (TextNode node : nodes) {

            Log.d("textNode.getWholeText()", node.getWholeText());
            containsPhoneText(node);
            containsUrlText(node);
        }


        for (Element element : elements) {
            // Images fill the WebView width, and height auto keeps their aspect ratio.
            element.attr("width", "100%").attr("height", "auto");
        }
        htmltext = doc.toString();
        // node.text() escapes the inserted anchors, so they serialize as "&lt;a ...&gt;".
        // Unescaping turns them back into real tags. Other escaped angle brackets in the
        // article stay escaped.
        htmltext = htmltext.replaceAll("&lt;a href=\"((tel|url):[^\"<>]*)\"&gt;", "<a href=\"$1\">");
        htmltext = htmltext.replaceAll("&lt;/a&gt;", "</a>");
        return htmltext;
    }


    //判断文字中是否包含数字（电话号码）的方法
    public boolean HasDigit(String content) {
        // True when the text contains at least one digit. matches() must cover the whole string,
        // and "." does not cross line breaks, so "a\n1" gives false.
        boolean flag = false;
        Pattern p = Pattern.compile(".*\\d+.*");
        Matcher m = p.matcher(content);
        if (m.matches())
            flag = true;
        return flag;
    }


    //提取文字中的数字（电话号码）
    public String getNumbers(String content) {
        // Returns the first run of digits, or "" when there is none; "tel 010 88" gives "010".
        Pattern pattern = Pattern.compile("\\d+");
        Matcher matcher = pattern.matcher(content);
        while (matcher.find()) {
            return matcher.group(0);
        }
        return "";
    }


    //判断文字是否是电话号码
    private boolean checkPhoneText(String content) {
        //验证手机号的写法
        String rgex = "\\d{3}-\\d{8}|\\d{4}-\\d{7}|\\d{11}|\\d{7}";
        // The whole text must take one of four shapes: 3 digits, "-", 8 digits; 4 digits, "-", 7
        // digits; 11 digits; or 7 digits. "0755-1234567" passes, "12345678" does not.
        Pattern pattern = Pattern.compile(rgex);
        Matcher m = pattern.matcher(content.toString());
        return m.matches();
    }


    //给符合网址格式的URL加标签
    private void containsUrlText(TextNode node) {
        // Wraps a web address at the end of the node text in a "url:" link, which the WebView
        // client later opens in ShopGoodsWebActivity.
        String wholeText = node.getWholeText();
        String regex = "(((ht|f)tp(s?))\\://)?(www.|[a-zA-Z].)[a-zA-Z0-9\\-\\.]+\\.(com|edu|gov|mil|net|org|biz|info|name|museum|us|ca|uk)(\\:[0-9]+)*(/($|[a-zA-Z0-9\\.\\,\\;\\?\\'\\\\\\+&amp;%\\$#\\=~_\\-]+))*$";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(wholeText);
        while (m.find()) {
            node.text(node.getWholeText().replace(m.group(), "<a href=\"url:" + m.group() + "\">" + m.group() + "</a>"));
        }
    }


    //给符合电话号码格式的标签加标签
    private void containsPhoneText(TextNode node) {
        // Wraps each phone-shaped digit run in a "tel:" link. At each position the alternatives
        // are tried left to right: "0755-1234567" is linked whole through the 4-7 form, and
        // "123456789012" links its first 11 digits and leaves the last "2".
        String wholeText = node.getWholeText();
        String regex = "\\d{3}-\\d{8}|\\d{4}-\\d{7}|\\d{11}|\\d{7}";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(wholeText);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            // The replacement holds only digits and dashes from the match, so appendReplacement
            // finds no "$" group references in it.
            m.appendReplacement(sb, "<a href=\"tel:" + m.group() + "\">" + m.group() + "</a>");
        }
        m.appendTail(sb);
        node.text(sb.toString());
    }


    /**
     * 获取图片地址
     */
    private String getContent(String body) {

        // Takes the src value from the string of the last img element and logs it, then returns
        // the parsed document as HTML. Anything that fails, such as a body with no img or no "
        // title" after src, returns "".
        try {

            Document doc = Jsoup.parse(body);
            Elements e2 = doc.getElementsByTag("img");
            String bp = "";
            for (Element element : e2) {
                Elements name = element.getElementsByAttribute("src");
                bp = name.toString();
            }
            String ti = bp.split("src=\"")[1].split("\" title")[0];
            Log.d("VACK", ti);
            return doc.toString();
        } catch (Exception e) {
            return "";
        }
    }


    /**
     * For request code 1, a denied or empty result shows a toast and closes this screen; a grant
     * does nothing more.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                    Toast.makeText(this, "拒绝权限将无法使用程序", Toast.LENGTH_SHORT).show();
                    finish();
                }
                break;
            default:
        }
    }


    /**
     * Releases the stream player and drops every pending message of both handlers (ad countdown,
     * comment poll, overlay hide and image messages), so none run after the screen is gone.
     * Unregistering from EventBus ends the "paySuccess" delivery that onCreate's registration
     * enabled.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        exoPlayerManager.onDestroy();
        handler.removeCallbacksAndMessages(null);
        mHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }


    /**
     * Puts mVideoView into state 5, then navigates like the back arrow in initDatas; super is not
     * called, and the screen finishes itself.
     */
    @Override
    public void onBackPressed() {
        Log.e("TAGresponse", "*************************");

        mVideoView.setState(5);
        String fromSplash = getIntent().getStringExtra("fromsplash");
        Log.d("跳转", "--->" + fromSplash);
        if (fromSplash == null || fromSplash.equals("")) {
            // Exact comparison with FLAG_ACTIVITY_NEW_TASK, as in the back arrow; here rgcheck is
            // written only in the splash case.
            if (getIntent().getFlags() == Intent.FLAG_ACTIVITY_NEW_TASK) {
                startActivity(new Intent(this, NewMainActivity.class));
            }
            finish();
        } else {
            SPUtils.setPrefString(ContentActivity.this, "rgcheck", "1");
            startActivity(new Intent(this, NewMainActivity.class));
            finish();
        }
    }


    /**
     * 初始化投票弹框
     */
    private void initVote() {
        // Binds the vote views, gives the grid a new empty list and adapter, hides the like and
        // favourite areas and loads the vote details. toVote calls it again after a successful
        // vote, and the reload then shows the results.
        mLinearVoteParent = findViewById(R.id.linear_vote_parent);
        mTvVoteTitle = (TextView) findViewById(R.id.tv_vote_title);
        mGridVote = (NoScrollGridView) findViewById(R.id.grid_vote_list);
        mTvVoteDeadline = (TextView) findViewById(R.id.tv_vote_deadline);
        mTvVoteConfirm = (TextView) findViewById(R.id.tv_vote_confirm);
        mTvVoteConfirm.setOnClickListener(this);

        mTvTotalVote = (TextView) findViewById(R.id.tv_total_vote);
        mListVote = new ArrayList<Object>();
        mAdapterVote = new VoteAdapter(this, mListVote);
        mGridVote.setAdapter(mAdapterVote);

        llGiveFabulous.setVisibility(View.GONE);
        mLineaarVoteNum = findViewById(R.id.ll_vote_num);
        mListviewVote = (HorizontalListView) findViewById(R.id.listview_vote_list);

        // Tapping any voter avatar opens VotePeopleActivity for this article.
        mListviewVote.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(ContentActivity.this, VotePeopleActivity.class).putExtra("articleId", mArticel_ID));
            }
        });
        mLineaarVoteNum.setVisibility(View.GONE);
        findViewById(R.id.ll_give_fabulous).setVisibility(View.GONE);
        findViewById(R.id.relative_dz_sc).setVisibility(View.GONE);
        getVoteDetails();
    }

	
	
	/**
	 * Loads the vote header. On "200" it shows the section, title and deadline, records whether
	 * voters are shown, and loads either the options (IsVote 0, not voted yet) or the results.
	 */
	private void getVoteDetails() {
		Map<String, String> map = new HashMap<>();
		map.put("OP", "GetArticlVoteInfo");
		map.put("Account_ID", mAccountID);
		map.put("user_Group_ID", mUserGroupId);
		map.put("ID", mArticel_ID);
		map.put("Member_ID", SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
		map.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
		map.put("APPType", "android");
		map.put("PlantType", "0");
		OkHttpUtils
				.post()
				.url(Constants.LIVEZX)
				.params(map)
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Request request, Exception e) {
					
					}
					
					@Override
					public void onResponse(String s) {
						try {
							Log.e("ContentActivity", s);
							VoteDetailBean bean = new Gson().fromJson(s, VoteDetailBean.class);
							if (bean.getErrorCode().equals("200")) {
								mLinearVoteParent.setVisibility(View.VISIBLE);
								mIsVote = bean.getData().get(0).getIsVote();
								mTvVoteTitle.setText(bean.getData().get(0).getTitle());
								mTvVoteDeadline.setText(
										getResources().getText(R.string.toupiaojiangyu) +
												bean.getData().get(0).getPubDate_AD_last() +
												getResources().getText(R.string.end));
								isRealName = bean.getData().get(0).getVote_bit_Registered().equals("true");
								if (mIsVote == 0) {//未投票
									// Vote_type caps how many options toVote accepts.
									mVoteType = bean.getData().get(0).getVote_type();//投票类型
									getVoteItems();
								} else {//已投票
									getVoteResult();
								}
							}
						} catch (JsonSyntaxException e) {
							e.printStackTrace();
						} catch (Resources.NotFoundException e) {
							e.printStackTrace();
						}
					}
				});
	}

	
	/**
	 * Turns the confirm button into a disabled grey already-voted label, shows the voter avatars
	 * when isRealName is set, and replaces mListVote with the result entries.
	 */
	private void getVoteResult() {
		if (isRealName) {
			mLineaarVoteNum.setVisibility(View.VISIBLE);
			getVotePeople();
		}
		mTvVoteConfirm.setOnClickListener(null);
		mTvVoteConfirm.setBackground(getResources().getDrawable(R.drawable.btn_shape_bq));
		mTvVoteConfirm.setTextColor(getResources().getColor(R.color.gray));
		mTvVoteConfirm.setText(getResources().getText(R.string.yiyitoupiao));
		Map<String, String> map = new HashMap<>();
		map.put("OP", "GetVoteResult");
		map.put("Articel_ID", mArticel_ID);
		map.put("user_Group_ID", mUserGroupId);
		map.put("Account_ID", mAccountID);
		map.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
		map.put("APPType", "android");
		map.put("PlantType", "0");
		OkHttpUtils
				.post()
				.url(Constants.LIVEZX)
				.params(map)
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Request request, Exception e) {
					
					}
					
					@Override
					public void onResponse(String s) {
						try {
							Log.e("ContentActivity", s);
							VoteResultBean bean = new Gson().fromJson(s, VoteResultBean.class);
							mListVote.clear();
							mListVote.addAll(bean.getData());
						} catch (JsonSyntaxException e) {
							e.printStackTrace();
						}
						// Sits outside the try, so the grid is notified even when parsing fails
						// and the list is unchanged.
						mAdapterVote.notifyDataSetChanged();
					}
				});
	}

	
	/**
	 * Loads the voters. The count shown is the number of entries, and each headimgurl becomes an
	 * avatar; a new list and adapter are made on every call.
	 */
	private void getVotePeople() {
		Map map = new HashMap<>();
		map.put("OP", "GetVoteMembers");
		map.put("Articel_ID", mArticel_ID + "");
		map.put("user_Group_ID", mUserGroupId);
		map.put("Account_ID", mAccountID);
		map.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
		map.put("APPType", "android");
		map.put("PlantType", "0");
		OkHttpUtils
				.post()
				.url(Constants.LIVEZX)
				.params(map)
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Request request, Exception e) {
						Log.e("ContentActivity", e.toString() + "");
					}
					
					
					@Override
					public void onResponse(String s) {
						Log.e("ContentActivity", s);
						try {
							JSONObject object = new JSONObject(s);
							String errorCode = object.getString("errorCode");
							if (errorCode.equals("200")) {
								JSONArray jsonArray = object.getJSONArray("data");
								mTvTotalVote.setText(jsonArray.length() + getString(R.string.people_have_voted));
								mListVotePeople = new ArrayList<>();
								mAdapterVotePeople = new DzAdapter(getApplicationContext(), mListVotePeople, R.layout.listview_item_dz);
								for (int i = 0; i < jsonArray.length(); i++) {
									JSONObject jsonObject = jsonArray.getJSONObject(i);
									mListVotePeople.add(jsonObject.getString("headimgurl"));
								}
								mListviewVote.setAdapter(mAdapterVotePeople);
							}
						} catch (JSONException e1) {
							e1.printStackTrace();
						}
					}
				});
	}

	
	/**
	 * Replaces mListVote with the selectable options as VoteItemBean.Data, which toVote relies on.
	 */
	private void getVoteItems() {
		Map<String, String> map = new HashMap<>();
		map.put("OP", "GetVoteItems");
		map.put("Articel_ID", mArticel_ID);
		map.put("user_Group_ID", mUserGroupId);
		map.put("Account_ID", mAccountID);
		map.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
		map.put("APPType", "android");
		map.put("PlantType", "0");
		OkHttpUtils
				.post()
				.url(Constants.LIVEZX)
				.params(map)
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Request request, Exception e) {
					
					}
					
					@Override
					public void onResponse(String s) {
						try {
							Log.e("ContentActivity", s);
							VoteItemBean bean = new Gson().fromJson(s, VoteItemBean.class);
							mListVote.clear();
							mListVote.addAll(bean.getData());
							mAdapterVote.notifyDataSetChanged();
						} catch (JsonSyntaxException e) {
							e.printStackTrace();
						}
					}
				});
	}

	
	
	/**
	 * Fills the dates and address of the activity block for every type, then prepares
	 * type-specific parts. Type 7 builds the picture set; type "5" shows the sign-up block, loads
	 * who signed up and turns OtherParameter and Costs into form rows. Runs inside connect's
	 * response.
	 */
	private void initActivity(ZXInfo getArticlInfo) {
		linearActivity = (LinearLayout) findViewById(R.id.linear_activity);
		tvActivityStart = (TextView) findViewById(R.id.tv_activity_start);
		tvActivityEnd = (TextView) findViewById(R.id.tv_activity_end);
		tvActivityAddress = (TextView) findViewById(R.id.tv_activity_address);
		tvActivityOver = (TextView) findViewById(R.id.tv_activity_over);
		tvActivityConfirm = (TextView) findViewById(R.id.tv_activity_confirm);
		tvActivityConfirm.setOnClickListener(this);
		
		etActivityName = (EditText) findViewById(R.id.et_activity_name);
		etActivityPhoneNum = (EditText) findViewById(R.id.et_activity_phone_num);
		mLinerTxRbCbx = (LinearLayout) findViewById(R.id.linear_rb_tx_cbx);
		
		mListviewBmList = (HorizontalListView) findViewById(R.id.listview_bm_list);
		mTvBmTotalNum = (TextView) findViewById(R.id.tv_bm_total_num);
		mListBmPeople = new ArrayList<>();
		mAdapterBmPeople = new DzAdapter(ContentActivity.this, mListBmPeople, R.layout.listview_item_dz);
		mListviewBmList.setAdapter(mAdapterBmPeople);
		// Sign-up articles hide the like and favourite areas.
		if (int_type.equals("5")) {
			findViewById(R.id.relative_dz_sc).setVisibility(View.GONE);
			llGiveFabulous.setVisibility(View.GONE);
			getBmPeopleList();
		}
		
		this.getArticlInfo = getArticlInfo;
		tvActivityStart.setText(getArticlInfo.getData().get(0).getPubDate_AD_begin());
		tvActivityEnd.setText(getArticlInfo.getData().get(0).getPubDate_AD_last());
		tvActivityAddress.setText(getArticlInfo.getData().get(0).getAddress());
		tvActivityOver.setText(getArticlInfo.getData().get(0).getPubDate_AD_last());
		if (getArticlInfo.getData().get(0).getInt_type() == 7) {
			// Nested scrolling is off because the picture list lays out inside the outer scroll
			// view.
			rvImageDes.setNestedScrollingEnabled(false);
			// PicArr and PicArr_Text are both split on "|", and captions line up with images by
			// index.
			atlas = getArticlInfo.getData().get(0).getPicArr().split("\\|");
			atlasText = getArticlInfo.getData().get(0).getPicArr_Text().split("\\|");
			if (!getArticlInfo.getData().get(0).getTitle().equals("")) {
				atlasTitle.setText(getArticlInfo.getData().get(0).getTitle());
			}
			if (mAdapterTuJi == null) {
				mAdapterTuJi = new MyRecyclerAdapter();
				rvImageDes.setAdapter(mAdapterTuJi);
			} else {
				mAdapterTuJi.notifyDataSetChanged();
			}
			
		}
		
		if (int_type.equals("5")) {
			linearActivity.setVisibility(View.VISIBLE);
			this.getArticlInfo = getArticlInfo;
			ZXInfo.Data data = this.getArticlInfo.getData().get(0);
			tvActivityStart.setText(getArticlInfo.getData().get(0).getPubDate_AD_begin());
			tvActivityEnd.setText(getArticlInfo.getData().get(0).getPubDate_AD_last());
			tvActivityAddress.setText(getArticlInfo.getData().get(0).getAddress());
			tvActivityOver.setText(getArticlInfo.getData().get(0).getPubDate_AD_last());
			String otherParameter = data.getOtherParameter();
			// All spaces are removed, including those inside labels and options; "text:Full name |
			// radio:Sex>M、F" becomes "text:Fullname|radio:Sex>M、F".
			String replace = otherParameter.replace(" ", "");
			// entries are separated by '|'
			String[] split = replace.split("\\|");
			
			for (int j = 0; j < split.length; j++) {
				// Entries are appended; the list is not cleared first.
				mListActive.add(split[j]);
			}
			
			// Costs must be read before initDynamicLayout, which builds the fee row from it.
			mCosts = this.getArticlInfo.getData().get(0).getCosts();
			initDynamicLayout();
		}
		
	}

	
	
	/**
	 * Loads the members who signed up and shows their avatars; the count shown is the number of
	 * entries returned.
	 */
	private void getBmPeopleList() {
		RequestParams params = new RequestParams(this);
		params.put("OP", "GetApplyResult");
		params.put("Articel_ID", mArticel_ID);
		OkHttpUtils
				.post()
				.params(params)
				.url(Constants.LIVEZX)
				.build()
				.execute(new SignUpCallBack() {
					@Override
					public void onError(Request request, Exception e) {
						super.onError(request, e);
					}
					
					@Override
					public void onResponse(SignUpBean bean) {
						super.onResponse(bean);
						
						try {
							Log.d("活动结果", bean.getData().size() + "");
							if (bean.getErrorCode().equals("200")) {
								mListBmPeople.clear();
								for (int i = 0; i < bean.getData().size(); i++) {
									mListBmPeople.add(bean.getData().get(i).getHeadimgurl() + "");
								}
								mAdapterBmPeople.notifyDataSetChanged();
								mTvBmTotalNum.setVisibility(View.VISIBLE);
								mTvBmTotalNum.setText(mListBmPeople.size()
										+ getString(R.string.people_have_bm));
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
	}


    public void setOnOritentionListener(int flag, String mVideoTitle, String mVideoUrl, boolean back) {
    }



    /**
     * Inflates one row per field spec and records it in mListType and mListLayout, then adds a fee
     * row when mCosts is non-empty. Each radio or checkbox layout has ten fixed buttons, so an
     * eleventh option throws; the catch at the end prints it, and the remaining rows, the fee row
     * included, are not built.
     */
    private void initDynamicLayout() {
        try {
            for (int i = 0; i < mListActive.size(); i++) {
                List<RadioButton> listRb = new ArrayList<>();
                List<CheckBox> listCb = new ArrayList<>();
                String str = mListActive.get(i);
                if (str.length() > 0) {
                    // The type is the text before the first ":", and the content is the text
                    // between the first and second ":". A spec without ":" throws at index 1.
                    String type = str.split("\\:")[0].trim();
                    String content = str.split("\\:")[1];
                    View view;
                    EditText mEtActive;
                    TextView mTvTitle;
                    String[] strings;
                    RadioGroup mRgActive;
                    LinearLayout mLinCb;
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
                            // Content is "title>options", with options separated by "、"; "Sex>M、F"
                            // gives the title "Sex" and the buttons "M" and "F".
                            strings = content.split("\\>")[1].split("\\、");
                            String optionTitle = content.split("\\>")[0];
                            mTvTitle.setText(optionTitle);
                            mRgActive.setVisibility(View.VISIBLE);
                            for (int j = 0; j < strings.length; j++) {
                                listRb.get(j).setVisibility(View.VISIBLE);
                                listRb.get(j).setText(strings[j]);
                            }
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
                            // For "text", the whole content is the title.
                            mTvTitle.setText(content.split("\\:")[0]);
                            mListType.add("text");
                            mListLayout.add(view);
                            mLinerTxRbCbx.addView(view);
                            break;
                    }
                }
            }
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
                // Example: "Adult:50、100|Child:20、0" gives "Adult" at "￥ 50" with a limit of 100,
                // and "Child" at "￥ 20" with the no-limit text.
                String[] strings = mCosts.split("\\|");
                for (int m = 0; m < strings.length; m++) {
                    String string = strings[m];
                    String rbName = string.split("\\:")[0];
                    // The price is the text between the first ":" and the first "、"; an entry
                    // without "、" throws.
                    String rbOld = string.substring(string.indexOf(":") + 1, string.indexOf("、"));
                    String rbLimit = string.split("\\、")[1];
                    listRbFee.get(m).setText(rbName);
                    listRbFee.get(m).setVisibility(View.VISIBLE);

                    listTvrbFee.get(m).setText("￥ " + rbOld);
                    listTvrbFee.get(m).setVisibility(View.VISIBLE);

                    if (rbLimit.equals("0")) {
                        listLimit.get(m).setText(R.string.number_no_limit);
                    } else {
                        listLimit.get(m).setText(getString(R.string.number_limit_hint_0)
                                + rbLimit
                                + getString(R.string.number_limit_hint_1));

                    }
                    listLimit.get(m).setVisibility(View.VISIBLE);
                }
                for (int i11 = 0; i11 < listRbFee.size(); i11++) {
                    final int finalI = i11;
                    // Each click unchecks all ten fee buttons and checks the clicked one, so
                    // exactly one stays selected, and puts that entry's price into mPayMoney. In
                    // the example above, clicking the second fee sets "20".
                    listRbFee.get(i11).setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            for (int i1 = 0; i1 < listRbFee.size(); i1++) {
                                listRbFee.get(i1).setChecked(false);
                            }
                            listRbFee.get(finalI).setChecked(true);
                            try {
                                String[] split = mCosts.split("\\|");
                                mPayMoney = split[finalI].split("\\:")[1].split("\\、")[0];
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
                // The fee row is always the last entry in mListType and mListLayout.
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
     * selected nothing is sent. The selection count is checked against mVoteType
     * only after the request map is built, and nothing is sent when the count is larger.
     */
    private void toVote() {
        String mOptionString = "";
        String mOptionNames = "";
        for (int i = 0; i < mListVote.size(); i++) {
            // The cast holds because getVoteItems fills mListVote with VoteItemBean.Data while
            // voting is open, and getVoteResult removes the confirm listener afterwards.
            VoteItemBean.Data data = (VoteItemBean.Data) mListVote.get(i);
            if (data.isSelect()) {
                mOptionString += data.getID() + "|";
                mOptionNames += data.getVoteName() + "|";
            }
        }
        if (mOptionString.length() == 0) {
            return;
        }
        // Drops the trailing "|"; selecting IDs 3 and 7 gives "3|7".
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
        map.put("lang", getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en" + "");
        map.put("APPType", "android");
        map.put("PlantType", "0");
        // Example: with mVoteType 1 and two options selected, the choose_hint toast shows and
        // nothing is sent.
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
                        // On success the grid is cleared and initVote reloads, which now reports
                        // IsVote and shows the results.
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
     * GetArticleReward. Once an ad has loaded and while the mTimeGuangGao countdown is above zero,
     * the ad view is shown and the GUANGGAO message drives it, which blocks playback.
     */
    @Override
    protected void onResume() {
        // The orientation listener is enabled only when one has been set.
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
        // A loaded ad with seconds left resumes its countdown, which onPause stopped.
        if (mTimeGuangGao > 0 && !mStrGGUrl.equals("")) {
            mReGuangGao.setVisibility(View.VISIBLE);
            mHandler.sendEmptyMessage(GUANGGAO);
        } else if (flagIsLive) {
            exoPlayerManager.startPlayer();
        } else {
            if (vodUrl == null) {
                vodUrl = "";
            }
            if (vodUrl.equals("")) {
                // With no video address, only a TV item restarts the stream here.
                if (int_type.equals("9")) {
                    exoPlayerManager.startPlayer();
                }
            } else if (vodUrl.contains("/") && vodUrl.contains(".")) {
                // Decoding before encoding keeps an already encoded name from being encoded twice:
                // "a+b" decodes to "a b" and encodes back to "a+b". The player is set up again and
                // started on every resume.
                String substring = vodUrl.substring(vodUrl.lastIndexOf("/") + 1, vodUrl
                        .lastIndexOf("."));
                String string = URLEncoder
                        .encode(URLDecoder.decode(substring));
                vodUrl = vodUrl.replace(substring, string);
                mVideoView.setUp(vodUrl,
                        mVideoTitle);
                mVideoView.ivStart.callOnClick();
            }
        }
    }


    /**
     * Pauses the stream and stops a running countdown. mTimeGuangGao keeps its value, so onResume
     * continues from the same second.
     */
    @Override
    protected void onPause() {
        exoPlayerManager.onPause();
        if (mTimeGuangGao > 0) {
            mHandler.removeMessages(GUANGGAO);
        }
        super.onPause();
    }


    /**
     * Request 2020203 returns a replay chosen in ReviewBackActivity. Its url, title and picture
     * replace the current ones, and the JC player starts it in replay mode with the file name
     * encoded. Other request codes and results are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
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
            vodUrl = vodUrl.replace(substring, string);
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



    /**
     * EventBus delivers this on the main thread; a "paySuccess" message opens MySignUpActivity,
     * and any other message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AnyEventType event) {
        if (event.getmMsg().equals("paySuccess")) {
            Intent intent1 = new Intent(this, MySignUpActivity.class);
            startActivity(intent1);
        }
    }


    /**
     * Returns true when the gap since the previous call is under MIN_DELAY_TIME. The time is
     * updated on every call, so steady rapid clicks keep returning true.
     */
    boolean isFastClick() {
        // Example: the first call returns false because lastClickTime starts at 0, a call 3000 ms
        // later returns true, and a call 6000 ms after that returns false.
        long time = System.currentTimeMillis();
        boolean flag;
        if (time - lastClickTime < MIN_DELAY_TIME) {
            flag = true;
        } else
            flag = false;
        // onScrolledToBottom writes the same field, so a bottom load also restarts this window.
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
     * Adds a 2 px bottom offset to every comment row; nothing is drawn, so the gap shows the list
     * background.
     */
    protected static class MyItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.set(0, 0, 0, 2);
        }
    }


    /**
     * Rows of the picture set: one image per entry of atlas, with the caption at the same index of
     * atlasText.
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
            // Using the activity context ties the Glide load to this screen's lifecycle.
            Glide.with(ContentActivity.this).load(atlas[position]).into(myViewHolder.ivAtlas);

            // Rows past the end of atlasText hide the caption. An empty caption clears whatever
            // text the recycled view held before.
            if(atlasText.length>position){
                myViewHolder.tvAtlas.setVisibility(View.VISIBLE);
                myViewHolder.tvAtlas.setText(atlasText[position]);
            }else {
                myViewHolder.tvAtlas.setVisibility(View.GONE);
            }
            // Tapping an image opens the full image pager on all picture-set URLs at this row's
            // index.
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
            // Returns atlas.length in both branches, so atlas must be set before the adapter is
            // attached.
            return atlas.length == 0 ? 0 : atlas.length;
        }
    }


    /**
     * Shows one round avatar per tipper from the first GetArticleReward page.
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
                // AutoUtils.auto rescales the inflated row with the autolayout library.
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
     * Binds one comment row: avatar, text, like count, date and name, the like and delete buttons,
     * the reply buttons, the reply-count label and up to five reply previews. Reply and "see more"
     * actions send logged-out members to login first.
     */
    class MyAdapter extends BaseQuickAdapter<CommentsForContent.Data, BaseViewHolder> {

        public MyAdapter(int layoutResId, Context context) {
            super(layoutResId);
            // Sets BaseQuickAdapter's context field, since the super constructor used here takes
            // only the layout.
            this.mContext = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, final CommentsForContent.Data tempBean) {

            // tv_hf is hidden on every bind; the text and background set below only matter if
            // something shows it again.
            helper.setVisible(R.id.tv_hf, false);

            GlideUtils.loadHead(ContentActivity.this, tempBean.getHeadimgurl(), (CircleImageView) helper.getView(R.id.iv_head));
            helper.setText(R.id.tv_content, tempBean.getCommentsContent());
            helper.setText(R.id.tv_praise, tempBean.getInt_Praise());
            helper.setText(R.id.tv_date, TimeFormatUtils.getDate(getApplicationContext(), tempBean.getPubDate()));
            helper.setText(R.id.tv_name, tempBean.getRealName());

            // The count and the icon send the same comment like, passing the views to update.
            helper.getView(R.id.tv_praise).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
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

            // The delete button shows only on the member's own comments, found by comparison with
            // mUserId.
            if (tempBean.getMember_ID().equals(mUserId)) {
                helper.setVisible(R.id.tv_comment_delete, true);
            } else {
                helper.setVisible(R.id.tv_comment_delete, false);
            }

            helper.getView(R.id.tv_comment_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Deletes by comment ID and, when the server agrees, removes the row at the
                    // holder's position.
                    deleteComment(tempBean.getID(), helper.getPosition());
                }
            });

            String replyCount = tempBean.getReplyCount();
            // An empty or "0" reply count shows the reply text on white; otherwise it shows the
            // count and the replies text on shape_reply_bg.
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
                        show(tempBean.getMember_ID(), "", tempBean.getID(), ITEM_COMMENT, helper.getPosition());
                    }
                }
            });
            helper.getView(R.id.img_pl).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (SPUtils.getPrefString(ContentActivity.this, "USER_ID", "").equals("")) {
                        startActivity(new Intent(ContentActivity.this, NewLoginActivity.class));
                    } else {
                        show(tempBean.getMember_ID(), "", tempBean.getID(), ITEM_COMMENT, helper.getPosition());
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

            // tv_comment shows the reply count. The reply icon is cleared on every bind and only
            // the loop below may set item_pl_1, so a recycled row never keeps the previous
            // comment's icon.
            helper.setText(R.id.tv_comment, "" + tempBean.getReplyCount());
            ((ImageView) helper.getView(R.id.img_pl)).setImageDrawable(null);

            if (tempBean.getCommentReply() != null && tempBean.getCommentReply().size() > 0) {

                helper.setVisible(R.id.tv_child_content, true);

                // Rows are recycled, so all five previews are hidden first and then one is shown
                // per reply, up to five.
                for (int i = 0; i < 5; i++) {
                    tempList.get(i).setVisibility(View.GONE);
                    list2.get(i).setVisibility(View.GONE);
                }

                for (int i = 0; i < tempBean.getCommentReply().size(); i++) {
                    if (i < 5) {
                        tempList.get(i).setVisibility(View.VISIBLE);
                        list2.get(i).setVisibility(View.VISIBLE);
                    }
                }

                int size = tempBean.getCommentReply().size();
                // Five or more replies show "see more", exactly five included, and only the first
                // five are filled in.
                if (size >= 5) {
                    helper.setVisible(R.id.tv_seak_more, true);
                    size = 5;
                } else {
                    helper.setVisible(R.id.tv_seak_more, false);
                }

                for (int i = 0; i < size; i++) {

                    // If any shown reply is by the current user, the reply icon switches to its
                    // alternate image. It is cleared to the layout's empty icon on every bind above.
                    if (tempBean.getCommentReply().get(i).getMember_ID().equals(mUserId)) {
                        helper.setImageResource(R.id.img_pl, R.drawable.item_pl_1);
                    }

                    list1.get(i).setVisibility(View.VISIBLE);

                    try {
                        list2.get(i).setText(tempBean.getCommentReply().get(i).getNickName());
                        String content = tempBean.getCommentReply().get(i).getNickName() + ": " + tempBean.getCommentReply().get(i).getCommentsContent();
                        SpannableString string = new SpannableString(content);
                        // Colours the name part of "name: text" steelblue.
                        string.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.steelblue)), 0, tempBean.getCommentReply().get(i).getNickName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tempList.get(i).setText(string);
                        // The reply dialog prefills the name stored here as tag.
                        tempList.get(i).setTag(tempBean.getCommentReply().get(i).getNickName());
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }

                    final int finalI = i;
                    list2.get(i).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(ContentActivity.this, PersonalDetailsActivity.class);
                            intent.putExtra("memberid", tempBean.getCommentReply().get(finalI).getMember_ID() + "");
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
                                // Replying to a preview targets the parent comment with
                                // COMMENT_COTENT, prefilled with that reply's name.
                                show(tempBean.getMember_ID(), tempList.get(finalI).getTag().toString(), tempBean.getID(), COMMENT_COTENT, helper.getPosition());
                            }
                        }
                    });
                }
            } else {
                helper.setVisible(R.id.tv_child_content, false);
            }
        }

        /**
         * Deletes a comment on the server. parseNetworkResponse hands the body string to
         * onResponse. On "200" the entry at position is removed from commments, the list
         * refreshes, and the latest-comment heading hides when no comment is left. Either way the
         * server's "data" text is shown.
         */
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
                                if (errorCode.equals("200")) {
                                    ToastUtils.showToast(ContentActivity.this, jsonObject.getString("data"));
                                    commments.getData().remove(position);
                                    myAdapter.notifyDataSetChanged();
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
            // The adapter position doubles as the item ID.
            return i;
        }
    }


    /**
     * Endless image pager for showCP. Every position maps to mView[position % mView.length], so
     * the same views are reused as the reader keeps swiping.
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
            return mView[position % mView.length];
        }

        @Override
        public int getCount() {
            // Integer.MAX_VALUE pages make the pager effectively endless; showCP starts it in the
            // middle range.
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are the ImageViews themselves, so object identity decides the match.
            return view == object;
        }
    }
}
