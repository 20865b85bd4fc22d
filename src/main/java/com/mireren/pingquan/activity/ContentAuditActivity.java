/*
 * Shows one article to a reviewer, who can approve or withdraw it, reject it with a reason, or
 * delete it; each action is a POST that closes the screen when the server answers 200. onCreate
 * binds the views and calls connect. Its reply sets zxinfo, member and int_type, then runs
 * initActivity and initDatasFromNet. Each later branch switches on int_type to show web HTML,
 * on-demand video, a vote, a sign-up form with fees and payment, an image atlas, or a TV or live
 * stream preceded by an ad countdown on mHandler. Views must be bound before connect, because its
 * callbacks write to them.
 */
package com.mireren.pingquan.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import chuangyuan.ycj.videolibrary.video.ManualPlayer;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.brvah.CustomLoadMoreView;
import com.mireren.pingquan.activity.brvah.MyFansActivity;
import com.mireren.pingquan.activity.brvah.MyFollowActivity;
import com.mireren.pingquan.activity.fbactivity.SignUpBean;
import com.mireren.pingquan.activity.fbactivity.SignUpCallBack;
import com.mireren.pingquan.activity.loginactivity.NewLoginActivity;
import com.mireren.pingquan.adapter.DzAdapter;
import com.mireren.pingquan.adapter.ReviewBackAdapter;
import com.mireren.pingquan.adapter.VoteAdapter;
import com.mireren.pingquan.callback.ArticleInfoCallBack;
import com.mireren.pingquan.callback.StatusCallBack;
import com.mireren.pingquan.moudel.Comments;
import com.mireren.pingquan.moudel.GuangGaoBean;
import com.mireren.pingquan.moudel.RequestParams;
import com.mireren.pingquan.moudel.ReviewBackBean;
import com.mireren.pingquan.moudel.Status;
import com.mireren.pingquan.moudel.VoteDetailBean;
import com.mireren.pingquan.moudel.VoteItemBean;
import com.mireren.pingquan.moudel.VoteResultBean;
import com.mireren.pingquan.moudel.WxpayBean;
import com.mireren.pingquan.moudel.ZXInfo;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.utils.TimeFormatUtils;
import com.mireren.pingquan.utils.ToastUtils;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.mireren.pingquan.v2.activity.MySearchResultActivity;
import com.mireren.pingquan.v2.activity.PersonalDetailsActivity;
import com.mireren.pingquan.widget.CircleImageView;
import com.mireren.pingquan.widget.HorizontalListView;
import com.mireren.pingquan.widget.MyScrollview;
import com.mireren.pingquan.widget.NoScrollGridView;
import com.mireren.pingquan.widget.WebViewProgressBar;
import com.mireren.pingquan.widget.jcplayer.JCVideoPlayer;
import com.liangfeizc.flowlayout.FlowLayout;
import com.squareup.okhttp.Request;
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
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.TextNode;
import org.jsoup.select.Elements;

/**
 * 详情页
 */
public class ContentAuditActivity extends Activity implements View.OnClickListener, ViewPager.OnPageChangeListener {
    private static final String TAG = "ContentActivity";
    /**
     * Address read from the Url_app extra in initDatas; only the int_type 3 branch loads it, into
     * the separate web_app_url WebView.
     */
    private String Urlapp;
    /**
     * Reply of connect; the code reads only its first data entry. Listeners that use it before the
     * reply arrives throw on null, and their try blocks catch that.
     */
    private ZXInfo zxinfo;
    /**
     * Shows the article body produced by getNewContent and exposes the JavaScript bridge named
     * content, which the injected image click script calls.
     */
    protected WebView webView;
    /**
     * stringList and array are rebuilt on each openImage call from the |-joined image list; the
     * length of array also sizes the work of downCP, showCP and handler.
     */
    private List<String> stringList;
    private String[] array;
    /**
     * bitmaps is filled by handler in the order images finish loading, with loadedImageCount as
     * the next free slot; showCP reads the slots by index.
     */
    private Bitmap[] bitmaps;
    private int loadedImageCount = 0;
    /**
     * Shared by the image gallery dialog in showCP and the reject dialog in show; whichever was
     * built last is the one articleReturn dismisses.
     */
    private Dialog mDialogRelease;
    private ViewPager imagePager;
    private ImageView[] tips;
    private ImageView[] mView;
    private LinearLayout tipsLayout;
    /**
     * Copy of the article reply kept by initActivity; its first entry supplies the fee
     * specification read into mCosts.
     */
    private ZXInfo getArticlInfo;
    private TextView mTvAddressInfo, mTvVoteTitle, mTvVoteDeadline, mTvTotalVote, tvActivityStart, tvActivityEnd, tvActivityAddress, tvActivityOver, mTvBmTotalNum, atlasTitle, mTvVoteConfirm;
    private NoScrollGridView mGridVote;
    /**
     * Maximum number of items one vote may select, taken from Vote_type in getVoteDetails and
     * enforced in toVote. Being static, it is shared by every instance of this class.
     */
    public static int mVoteType;
    /**
     * IsVote flag of the vote: 0 means the member can still vote, and any other value switches to
     * the results view.
     */
    private int mIsVote;
    private EditText etActivityName, etActivityPhoneNum;
    private View mLinearAddressInfo, mLinearVoteParent, mLineaarVoteNum, mTvLoading, rlVideoTv;
    /**
     * Coordinates and text of the article address, kept as strings and handed to
     * GDNavigationActivity when the address row is tapped.
     */
    private String mAddressX, mAddressY, mAddressInfo;
    private LinearLayout linearActivity,
            linearImageDes, mLinerTxRbCbx;
    private TextView tvActivityConfirm, mTvAdTime;
    private RecyclerView rvImageDes;
    private String[] atlas, atlasText;
    private LinearLayoutManager layoutManager;
    private ImageView mImgPlay, tv_share, mImgGuangGao;
    private CircleImageView ri_img, ri_img1;
    private TextView tvGiveFabulous, mTvTvTitle;
    private View rl_atten, mImgFullScreen, mRlTvBot, mBtnDelete, mBtnReturn, rlVideoView;
    private Button mBtnShelf;
    private RecyclerView mRecyclerMessages;
    private ReviewBackAdapter mAdapterMessages;
    private DzAdapter mAdapterDz, mAdapterVotePeople, mAdapterBmPeople;
    private ArrayList<ReviewBackBean.Data> mListMessages;
    private ArrayList<String> mListDz, mListVotePeople, mListBmPeople;
    /**
     * member is the author's Member_ID and int_type the article type as a string; connect sets
     * both before any type switch runs. bitCreateGroup stays empty and is sent that way with each
     * sign-up.
     */
    private String member, int_type, bitCreateGroup = "";
    private TextView tv_user, tv_time;
    private TextView mTvTitle, mTvPublisherName;
    private FlowLayout flowLayout;
    private Comments commments;
    private EditText mEtComment;
    private TextView mTvRelease;
    private View mRelativeRelease;
    /**
     * mArticel_ID comes from the id extra and keys every request. mUserId is the signed-in member
     * from preferences and is empty when nobody is signed in. vodUrl is the |-separated video
     * address list of the article or of the selected recording.
     */
    private String mArticel_ID, mUserId, vodUrl;
    private MyScrollview scrollView;
    private WebViewProgressBar progressBar;
    private ArrayList<Object> mListVote;
    private VoteAdapter mAdapterVote;
    /**
     * mListActive holds the raw sign-up field specs. initDynamicLayout fills mListType and
     * mListLayout in step, so index i of both names and holds the same field; initOtherParameter
     * relies on that.
     */
    private List<String> mListActive = new ArrayList<>();
    private List<String> mListType = new ArrayList<>();
    private List<View> mListLayout = new ArrayList<>();
    /**
     * Fee specification of a sign-up article: entries like name:money、limit joined by |. When it
     * is empty or null, toSignUp does not ask for a fee choice.
     */
    private String mCosts;
    /**
     * Message code that toAlipay uses when it posts the payment SDK's result string to mHandler.
     */
    private int SDK_PAY_FLAG = 1002;
    /**
     * Drives the TV overlay and the ad countdown on the main thread. 1001 hides the title and
     * bottom bar five seconds after a tap shows them. GUANGGAO is one tick of the ad countdown and
     * is posted again every second until playback starts.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1001:
                    mTvTvTitle.setVisibility(View.GONE);
                    mRlTvBot.setVisibility(View.GONE);
                    // mFlagIsVisible is true while playback is paused from img_play, so the play
                    // button stays visible as the way to resume.
                    if (mFlagIsVisible) {
                        mImgPlay.setVisibility(View.VISIBLE);
                    } else {
                        mImgPlay.setVisibility(View.GONE);
                    }
                    break;
                case GUANGGAO:
                    // Countdown trace with mTimeGuangGao at 3: the ticks at 0, 1 and 2 seconds
                    // show 3, 2 and 1 and reschedule. The tick at 3 seconds sees 0, sets the
                    // stream, starts it and hides the ad and the play button.
                    if (mTimeGuangGao <= 0) {
                        exoPlayerManager.setPlayUri(mStrTvPath);
                        exoPlayerManager.startPlayer();
                        mReGuangGao.setVisibility(View.GONE);
                        mImgPlay.setVisibility(View.GONE);
                    } else {
                        mTvAdTime.setText(mTimeGuangGao + getString(R.string.s_jump));
                        mHandler.sendEmptyMessageDelayed(GUANGGAO, 1000);
                    }
                    // Decremented after both branches, so the value ends at -1 once playback
                    // starts; getGuangGao sets it afresh from the server before the next
                    // countdown.
                    mTimeGuangGao--;
                    break;
            }
        }
    };
    /**
     * Initialized to empty strings so equals calls and concatenations on them work before the
     * article reply fills them. mStrTvPath is the stream URI handed to ManualPlayer when the ad
     * ends.
     */
    private String mCostsName = "", mCostsMoney = "", mStrTitle = "", mVideoPicUrl = "", mVideoTitle = "", mBitState = "", mStrTvPath = "";
    private JCVideoPlayer mVideoView;
    private ManualPlayer exoPlayerManager;
    /**
     * True when the screen was opened for an article whose bit_state is False, which makes the
     * shelf button send Approve; false makes it send ApproveCancel.
     */
    private boolean flagUpOrDown;
    private boolean mFlagIsVisible;
    private View mReGuangGao;
    private String mStrGuangGao;
    /**
     * Message code for one ad countdown tick; onPause and onResume check for pending messages with
     * this code.
     */
    private final int GUANGGAO = 23245;
    private String mStrGGUrl = "";
    /**
     * Seconds left in the ad countdown; the OtherParameter value of the ad reply replaces the
     * default of 10.
     */
    private int mTimeGuangGao = 10;
    /**
     * Set by onPause when it removes a pending countdown tick, so onResume restarts the countdown
     * instead of resuming the player.
     */
    private boolean mFlagAdPaused = false;
    private boolean flagIsLive = false;
    private PopupWindow mPopPayType;
    private View mRelativeParent;
    /**
     * mIntPage is the page sent as CurrentIndex for the recordings list. mPos is the index in
     * mListMessages of the recording last tapped, and optionRB and deleteRB use it.
     */
    private int mIntPage = 1, mPos = 0;
    /**
     * Shelf state of the tapped recording, true when its bit_state is True; optionRB sends true as
     * state 1 and false as state 0.
     */
    private boolean flagIsShelf = false;
    private HorizontalListView mListviewBmList, mListviewVote;
    /**
     * True when the vote's Vote_bit_Registered is the text true; the results view then also lists
     * the voters' avatars.
     */
    private boolean isRealName = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // requestWindowFeature has to run before setContentView, which Android otherwise rejects
        // with an exception.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        StatusBarCompat.compat(ContentAuditActivity.this, Color.parseColor("#a5b4bb"));
        setContentView(R.layout.activity_content_audit);
        // initViews binds the fields that connect's callbacks write to, so it must come before
        // connect.
        initViews();
        mUserId = SPUtils.getPrefString(getApplicationContext(), "USER_ID", "");
        mArticel_ID = getIntent().getStringExtra("id");
        // The option bar with the delete, shelf and return buttons shows only when the From extra
        // is missing or empty.
        if (getIntent().getStringExtra("From") == null || getIntent().getStringExtra("From").equals("")) {
            findViewById(R.id.linear_option).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.linear_option).setVisibility(View.GONE);
        }
        mBitState = getIntent().getStringExtra("bit_state");
        // bit_state False means the article is off the shelf, so the button offers
        // R.string.shangjia and flagUpOrDown makes optionZX send Approve. Any other value,
        // including null, offers R.string.xiajia and ApproveCancel.
        if (mBitState != null && mBitState.equals("False")) {
            mBtnShelf.setText(R.string.shangjia);
            flagUpOrDown = true;
        } else {
            mBtnShelf.setText(R.string.xiajia);
            flagUpOrDown = false;
        }
        // connect is the only data load started here; everything type-specific is built from its
        // reply.
        connect();
    }

    /**
     * what 1 carries one loaded image and fills the next slot of bitmaps. what 0 starts the
     * downloads through downCP.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // The count is checked before the bitmap is stored. A what 1 message that arrives
                // after all array.length slots are filled opens the gallery through showCP instead
                // of storing its image.
                if (loadedImageCount == array.length) {
                    //加载完毕
                    showCP();
                } else {
                    bitmaps[loadedImageCount] = (Bitmap) msg.obj;
                    loadedImageCount++;
                }
            } else if (msg.what == 0) {
                downCP();
            }
        }
    };

    /**
     * Builds the screen after connect has set int_type, which every branch here reads. initDatas
     * sets up the web views, the video and the recording list, initListeners wires the buttons,
     * and setAdapters creates the like list. Votes (type 6) and recruit notices (type 8) then get
     * their own panels. The progress bar is started and finished within this same call, so it does
     * not wait for the requests launched here.
     */
    private void initDatasFromNet() {

        Log.d("详情页", "进入" + mArticel_ID);
        progressBar.startProgress();

        initDatas();

        initListeners();

        setAdapters();

        if (int_type.equals("6")) {
            //投票
            initVote();
        } else {
            findViewById(R.id.linear_vote_parent).setVisibility(View.GONE);
        }
        // Hidden for every type first, so only a type 8 article gets a recruit panel, filled by
        // RecruitAuditInfo from the article id.
        findViewById(R.id.linear_recruit_info).setVisibility(View.GONE);
        if (int_type.equals("8")) {
            //招募
            webView.setVisibility(View.GONE);
            new RecruitAuditInfo(this, findViewById(R.id.linear_recruit_info), this).getDataFromNet(mArticel_ID);
        }
        // 隐藏自定义进度条
        progressBar.finishProgress();
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Configures the secondary and main WebViews, the video player and the recording list for the
     * current int_type. The whole body sits in one try with an empty catch. An exception at any
     * step therefore skips every later step without notice, including the main WebView's settings
     * and clients.
     */
    private void initDatas() {
        try {
            Urlapp = getIntent().getStringExtra("Url_app");
            Log.d("等于3的", Urlapp + "");
            Log.d("视频", int_type + "," + vodUrl);
            // Type 3 shows the Url_app page in its own WebView and hides relative_all. Once the
            // page title arrives, it replaces the publisher name in tv_user.
            if (int_type.equals("3")) {
                final WebView tempWebview;
                tempWebview = findViewById(R.id.web_app_url);
                ri_img1.setVisibility(View.GONE);
                tv_user.setText("");
                tempWebview.getSettings().setJavaScriptEnabled(true);
                tempWebview.getSettings().setBlockNetworkImage(false);
                tempWebview.setVisibility(View.VISIBLE);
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
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        Log.d("地址", "url" + url);
                        tempWebview.loadUrl(url);
                        return true;
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                        Log.d("地址", "url");
                        return super.shouldOverrideUrlLoading(webView, webResourceRequest);
                    }

                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        super.onPageStarted(view, url, favicon);
                        Log.d("地址start", "url" + url);
                        // 开始的时候自定义进度条显示
                        progressBar.startProgress();
                        Log.e(TAG, "onPageStarted");
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        progressBar.finishProgress();
                        progressBar.setVisibility(View.GONE);
                        Log.e(TAG, "onPageFinished");
                    }
                });

                findViewById(R.id.relative_all).setVisibility(View.GONE);
            } else if (int_type.equals("2")) {
//                点播视频
                rlVideoView.setVisibility(View.VISIBLE);

                // Type 2 prepares the JCVideoPlayer with vodUrl and the title and loads the first
                // picture as its thumbnail; playback waits for the user.
                mVideoView.setUp(vodUrl, mVideoTitle);
                GlideUtils.loadPic(this, mVideoPicUrl, mVideoView.ivThumb);

            } else {
                rlVideoView.setVisibility(View.GONE);
            }
            // The back arrow reopens NewMainActivity when the screen came from the splash screen
            // or was started with exactly FLAG_ACTIVITY_NEW_TASK. The flags are compared with ==,
            // so a launch that adds any other flag does not match.
            ImageView back = findViewById(R.id.back);
            back.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    String fromsplash = getIntent().getStringExtra("fromsplash");
                    Log.d("跳转", "--->" + fromsplash);
                    if (fromsplash != null && !fromsplash.equals("")) {
                        Intent intent = new Intent(ContentAuditActivity.this, NewMainActivity.class);
                        startActivity(intent);
                    }
                    if (getIntent() != null) {
                        if (getIntent().getFlags() == Intent.FLAG_ACTIVITY_NEW_TASK) {
                            Intent intent = new Intent(ContentAuditActivity.this, NewMainActivity.class);
                            startActivity(intent);
                        }
                    }
                    finish();
                }
            });

            // Tapping a recording switches the player to it, starts it by clicking the start
            // button, and records mPos so optionRB and deleteRB act on that entry. The shelf
            // button is relabelled from the entry's bit_state: True means it is up, so the button
            // offers R.string.xiajia.
            mAdapterMessages.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    vodUrl = mListMessages.get(position).getFileStream_Pull();
                    mVideoTitle = mListMessages.get(position).getTitle();
                    mVideoPicUrl = mListMessages.get(position).getPicUrl();
                    rlVideoTv.setVisibility(View.GONE);
                    rlVideoView.setVisibility(View.VISIBLE);
                    mVideoView.setUp(vodUrl, mVideoTitle);
                    mVideoView.ivStart.callOnClick();
                    GlideUtils.loadPic(ContentAuditActivity.this, mVideoPicUrl, mVideoView.ivThumb);
                    mPos = position;

                    if (mListMessages.get(position).getBit_state().equals("True")) {
                        flagIsShelf = true;
                        mBtnShelf.setText(R.string.xiajia);
                    } else {
                        flagIsShelf = false;
                        mBtnShelf.setText(R.string.shangjia);
                    }
                }
            });

            // JavaScript must stay enabled because onPageFinished injects the image click script,
            // and that script calls the content bridge.
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            webView.getSettings().setAppCacheEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //5.0以上开启混合模式加载
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            //允许访问文件
            webView.getSettings().setAllowFileAccess(true);
            //设置js可用
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setBuiltInZoomControls(false);
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
            // Bridge object exposed to page scripts as window.content. openImage receives every
            // image src joined by | plus the src that was tapped. For data a.jpg|b.jpg| and datas
            // b.jpg, split drops the trailing empty entry, which gives two URLs and position 1. If
            // the same URL appears twice, the last match sets the position.
            webView.addJavascriptInterface(new Object() {
                @JavascriptInterface
                public void openImage(String data, String datas) {
                    array = data.split("\\|");
                    int position = 0;
                    //把所有图片加入到string容器中
                    stringList = new ArrayList<String>();
                    for (int i = 0; i < array.length; i++) {
                        if (array[i].equals(datas)) {
                            //记住当前图片的位置
                            position = i;
                        }
                        stringList.add(array[i]);
                    }
                    //调用图片查看器查看图片
                    imageBrower(position, (ArrayList<String>) stringList);
                }
            }, "content");

            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onReceivedSslError(WebView webview, SslErrorHandler handler,SslError error) {
                    super.onReceivedSslError(webview, handler, error);
                    handler.cancel();
                }
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // Injected after each page load. The script collects every img src into o,
                    // each followed by |, and gives each image an onclick that sends the full list
                    // and its own src to content.openImage. The handlers read o only when clicked,
                    // after the loop has completed it, so each one gets the whole list.
                    webView.loadUrl("javascript:" + "var obj = document.getElementsByTagName(\"img\");" + "var o = '';" + " for(var i = 0; i < obj.length;i++){ " + "o += obj[i].src+\"|\";" + "obj[i].onclick = function(){" + "window.content.openImage(o,this.src);" + "}}");
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    Log.d("地址", "url--" + ">" + url);
                    if (url.contains("tel:")) {
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else if (url.contains("url:")) {
                        int i = url.indexOf(":");
                        // 得到跳转的url
                        String url_shop = url.substring(i + 1);
                        Log.d("地址", "" + url_shop);
                        Intent intent = new Intent(ContentAuditActivity.this, ShopGoodsWebActivity.class);
                        intent.putExtra("WEB_TITLE", "");
                        intent.putExtra("GOODS_SHOP_URL", url_shop);
                        startActivity(intent);
                    }
                    return true;
                }
            });

        } catch (Exception e) {
        }
    }

    /**
     * Creates the like adapter over a fresh empty list each time it runs.
     */
    private void setAdapters() {
        mListDz = new ArrayList<>();
        mAdapterDz = new DzAdapter(this, mListDz, R.layout.listview_item_dz);

    }

    /**
     * Binds the fixed views of activity_content_audit and must run after setContentView. It
     * creates the ManualPlayer bound to exo_play_context_id and the recordings RecyclerView with a
     * load-more footer and a 40 pixel gap under each row. The address row starts hidden until
     * connect finds an address.
     */
    private void initViews() {
        rlVideoView = findViewById(R.id.ll_container);
        mVideoView = findViewById(R.id.videocontroller1);
        rlVideoTv = findViewById(R.id.relative_tv);
        mTvLoading = findViewById(R.id.tv_loading);
        mImgPlay = findViewById(R.id.img_play);
        mReGuangGao = findViewById(R.id.re_guang_gao);
        mImgGuangGao = findViewById(R.id.img_guang_gao);
        mTvAdTime = findViewById(R.id.tv_ad_time);
        exoPlayerManager = new ManualPlayer(this, R.id.exo_play_context_id);
        mTvTvTitle = findViewById(R.id.tv_tv_title);
        mImgFullScreen = findViewById(R.id.img_full_screen);
        mRlTvBot = findViewById(R.id.rl_tv_bot);
        tvGiveFabulous = findViewById(R.id.tv_give_fabulous);
        mTvTitle = findViewById(R.id.tv_namea);
        rl_atten = (RelativeLayout) findViewById(R.id.rl_attention);
        tv_share = findViewById(R.id.tv_share);
        mTvPublisherName = findViewById(R.id.tv_au);
        tv_user = findViewById(R.id.tv_user);
        flowLayout = findViewById(R.id.flow);
        tv_time = findViewById(R.id.tv_time);
        progressBar = findViewById(R.id.pb);
        ri_img = findViewById(R.id.ri_img);
        ri_img1 = findViewById(R.id.ri_img1);
        // 初始化web控件
        webView = findViewById(R.id.webview);
        scrollView = findViewById(R.id.scll);
        linearActivity = findViewById(R.id.linear_activity);
        tvActivityStart = findViewById(R.id.tv_activity_start);
        tvActivityEnd = findViewById(R.id.tv_activity_end);
        tvActivityAddress = findViewById(R.id.tv_activity_address);
        tvActivityOver = findViewById(R.id.tv_activity_over);
        tvActivityConfirm = findViewById(R.id.tv_activity_confirm);
        tvActivityConfirm.setOnClickListener(this);
        etActivityName = findViewById(R.id.et_activity_name);
        etActivityPhoneNum = findViewById(R.id.et_activity_phone_num);
        linearImageDes = findViewById(R.id.linear_image_des);
        rvImageDes = findViewById(R.id.rv_image_des);
        layoutManager = new LinearLayoutManager(ContentAuditActivity.this);
        rvImageDes.setLayoutManager(layoutManager);
        atlasTitle = findViewById(R.id.tv_atlas_title);

        mLinearAddressInfo = findViewById(R.id.linear_address_info);
        mLinearAddressInfo.setVisibility(View.GONE);
        mTvAddressInfo = findViewById(R.id.tv_address_info);
        mTvAddressInfo.setOnClickListener(this);

        mBtnDelete = findViewById(R.id.btn_delete);
        mBtnShelf = findViewById(R.id.btn_shelf);
        mBtnReturn = findViewById(R.id.btn_return);
        mRecyclerMessages = findViewById(R.id.recycler_messages);
        mListMessages = new ArrayList<>();
        mAdapterMessages = new ReviewBackAdapter(R.layout.recycler_item_review_back, this);
        mAdapterMessages.setLoadMoreView(new CustomLoadMoreView());
        mRecyclerMessages.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerMessages.addItemDecoration(new MyItemDecoration());
        mRecyclerMessages.setAdapter(mAdapterMessages);

    }


    /**
     * Wires the reviewer buttons to onClick and sets listeners for the video overlay, the author
     * links, sharing and the player controls. It runs inside initDatasFromNet, so none of these
     * respond until the article reply has arrived.
     */
    private void initListeners() {

        mBtnDelete.setOnClickListener(this);
        mBtnShelf.setOnClickListener(this);
        mBtnReturn.setOnClickListener(this);
        // Tapping the video area toggles the title, the bottom bar and the play button. When
        // showing them, removeCallbacksAndMessages with null drops every pending message of
        // mHandler, including a queued GUANGGAO countdown tick. It then schedules 1001 to hide
        // them after 5000 ms.
        findViewById(R.id.view_touch).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mTvTvTitle.getVisibility() == View.VISIBLE) {
                    mTvTvTitle.setVisibility(View.GONE);
                    mRlTvBot.setVisibility(View.GONE);
                    mImgPlay.setVisibility(View.GONE);
                } else {
                    mTvTvTitle.setVisibility(View.VISIBLE);
                    mRlTvBot.setVisibility(View.VISIBLE);
                    mImgPlay.setVisibility(View.VISIBLE);
                    mHandler.removeCallbacksAndMessages(null);
                    mHandler.sendEmptyMessageDelayed(1001, 5000);
                }
            }
        });

        // Both the attention row and the avatar open the author's profile using the Member_ID of
        // the first article entry.
        rl_atten.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(ContentAuditActivity.this, PersonalDetailsActivity.class);
                    intent.putExtra("memberid", zxinfo.getData().get(0).getMember_ID());
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        ri_img.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(ContentAuditActivity.this, PersonalDetailsActivity.class);
                    intent.putExtra("memberid", zxinfo.getData().get(0).getMember_ID());
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Builds a web share from the first picture (the part before the first |), the article URL
        // and the title. The description is the introduction, or the title when the introduction
        // is empty. The board adds three custom buttons, told apart by mShowWord: report opens
        // NewWebActivity, while fans and follow open member lists for permitted members. A
        // platform button performs the share.
        tv_share.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    UMImage image = new UMImage(ContentAuditActivity.this, zxinfo.getData().get(0).getPicUrl().split("\\|")[0]);
                    UMWeb web = new UMWeb(zxinfo.getData().get(0).getUrl());
                    web.setThumb(image);
                    web.setTitle(mStrTitle);
                    web.setDescription(zxinfo.getData().get(0).getIntroduction().equals("") ? mStrTitle : zxinfo.getData().get(0).getIntroduction());
                    Log.d("分享", mStrTitle + zxinfo.getData().get(0).getUrl());
                    new ShareAction(ContentAuditActivity.this)
                            .withMedia(web).withText(mStrTitle)
                            .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE, SHARE_MEDIA.SMS, SHARE_MEDIA.EMAIL)
                            .addButton("umeng_sharebutton_custom", "umeng_sharebutton_custom", "jubao", "jubao")
                            .addButton("my_fans", "my_fans", "share_fensi", "share_fensi")
                            .addButton("my_follow", "my_follow", "share_guanzhu", "share_guanzhu")
                            .setShareboardclickCallback(new ShareBoardlistener() {
                                @Override
                                public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                                    if (snsPlatform.mShowWord.equals("umeng_sharebutton_custom")) {
                                        Intent intent = new Intent(ContentAuditActivity.this, NewWebActivity.class);
                                        intent.putExtra("id", mArticel_ID);
                                        startActivity(intent);
                                    } else if (snsPlatform.mShowWord.equals("my_fans")) {
                                        // An empty USER_ID means nobody is signed in, so the login
                                        // screen opens instead.
                                        if (SPUtils.getPrefString(getApplicationContext(), "USER_ID", "").equals("")) {
                                            Intent intent = new Intent(ContentAuditActivity.this, NewLoginActivity.class);
                                            startActivity(intent);
                                        } else {
                                            // Only members whose BIT_AUTH preference is True or 1
                                            // may share to their fans; others get a toast.
                                            if (!SPUtils.getPrefString(getApplicationContext(), "BIT_AUTH", "").equals("True") && !SPUtils.getPrefString(getApplicationContext(), "BIT_AUTH", "").equals("1")) {
                                                Toast.makeText(ContentAuditActivity.this, getResources().getString(R.string.sccount_not_share_fans), Toast.LENGTH_SHORT).show();
                                            } else {
                                                Intent intent = new Intent(ContentAuditActivity.this, MyFansActivity.class);
                                                intent.putExtra("from", "art");
                                                intent.putExtra("id", mArticel_ID);
                                                intent.putExtra("content_title", zxinfo.getData().get(0).getTitle());
                                                intent.putExtra("type", "0");
                                                startActivity(intent);
                                            }
                                        }
                                    } else if (snsPlatform.mShowWord.equals("my_follow")) {
                                        if (SPUtils.getPrefString(getApplicationContext(), "USER_ID", "").equals("")) {
                                            Intent intent = new Intent(ContentAuditActivity.this, NewLoginActivity.class);
                                            startActivity(intent);
                                        } else {
                                            if (!SPUtils.getPrefString(getApplicationContext(), "BIT_AUTH", "").equals("True") && !SPUtils.getPrefString(getApplicationContext(), "BIT_AUTH", "").equals("1")) {
                                                Toast.makeText(ContentAuditActivity.this, getResources().getString(R.string.sccount_not_share_follow), Toast.LENGTH_SHORT).show();
                                            } else {
                                                Intent intent = new Intent(ContentAuditActivity.this, MyFollowActivity.class);
                                                intent.putExtra("from", "art");
                                                intent.putExtra("id", mArticel_ID);
                                                intent.putExtra("content_title", zxinfo.getData().get(0).getTitle());
                                                intent.putExtra("type", "0");
                                                startActivity(intent);
                                            }
                                        }
                                    } else {
                                        // The platform share calls connecaa from onStart, so the
                                        // share is reported as soon as it begins, whatever its
                                        // outcome.
                                        new ShareAction(ContentAuditActivity.this).withMedia(web).withText(mStrTitle)
                                                .setPlatform(share_media)
                                                .setCallback(new UMShareListener() {
                                                    @Override
                                                    public void onStart(SHARE_MEDIA share_media) {
                                                        connecaa();
                                                    }

                                                    @Override
                                                    public void onResult(SHARE_MEDIA share_media) {
                                                    }

                                                    @Override
                                                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                                                    }

                                                    @Override
                                                    public void onCancel(SHARE_MEDIA share_media) {

                                                    }
                                                }).share();
                                    }
                                }
                            })
                            .open();
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        });

        mImgPlay.setOnClickListener(this);
        mImgGuangGao.setOnClickListener(this);
        mImgFullScreen.setOnClickListener(this);
        mTvAdTime.setOnClickListener(this);

    }

    /**
     * Reports a share of this article by the current member with OP Article_Share; the reply is
     * not acted on.
     */
    private void connecaa() {
        RequestParams mParams = new RequestParams(this);
        mParams.put("OP", "Article_Share");
        mParams.put("Articel_ID", mArticel_ID);
        mParams.put("Member_Id", SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));

        // 设置网络数据请求
        OkHttpUtils.post().params(mParams).url(Constants.LIVEZX).build().execute(new StatusCallBack() {
            @Override
            public void onResponse(Status status) {
                if (status != null) {
                    String ss = status.getErrorCode();
                    if (ss.equals("200")) {

                    }
                }
            }

            @Override
            public void onError(Request request, Exception e) {

            }
        });
    }

    /**
     * Opens ImagePagerActivity on the given URL list, starting at position.
     */
    protected void imageBrower(int position, ArrayList<String> urls2) {
        Intent intent = new Intent(ContentAuditActivity.this, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls2);
        intent.putExtra("image_index", position);
        startActivity(intent);
    }

    /**
     * Allocates one bitmap slot per URL in array and loads every URL through Glide with the
     * application context. Each loaded resource is posted to handler as a what 1 message, so the
     * slots fill in the order the loads finish, not in URL order.
     */
    private void downCP() {
        bitmaps = new Bitmap[array.length];
        for (int i = 0; i < array.length; i++) {
            Glide.with(getApplicationContext())
                    .load(array[i])
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            Message msg = new Message();
                            msg.obj = resource;
                            msg.what = 1;
                            handler.sendMessage(msg);
                        }
                    });
        }
    }

    /**
     * Builds a full-screen dialog with an endlessly paging ViewPager over the loaded bitmaps, one
     * ImageView per image. It also creates one indicator dot per image, with the first marked
     * focused. It relies on downCP and handler having filled array and bitmaps.
     */
    private void showCP() {
        mDialogRelease = new Dialog(ContentAuditActivity.this, R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(this).inflate(R.layout.item, null);
        imagePager = view.findViewById(R.id.vp);
        tipsLayout = view.findViewById(R.id.ll_vp);
        //创建小点点集合
        tips = new ImageView[array.length];
        //设置小点点的初始效果以及展现在UI中的效果
        for (int i = 0; i < tips.length; i++) {
            ImageView img = new ImageView(ContentAuditActivity.this);
            img.setLayoutParams(new ViewGroup.LayoutParams(10, 10));
            //这里建立10*10的小点点的集合
            tips[i] = img;
            //设置小点点的默认颜色的选定和切换后的颜色
            if (i == 0) {
                tips[i].setBackgroundResource(R.drawable.page_indicator_focused);
            } else {
                tips[i].setBackgroundResource(R.drawable.page_indicator_unfocused);
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            //设置距离边缘的距离值
            layoutParams.leftMargin = 5;
            layoutParams.rightMargin = 5;
            imagePager.addView(img, layoutParams);
        }
        //初始化窗口图片的时候加入到布局中
        mView = new ImageView[array.length];
        for (int i = 0; i < mView.length; i++) {
            ImageView img1 = new ImageView(ContentAuditActivity.this);
            mView[i] = img1;
            //将位图布局设置为图片集合
            mView[i].setImageBitmap(bitmaps[i]);
        }
        //将适配器加入到展现的viewpager中
        imagePager.setAdapter(new MyvpAdapter());
        //设置viewpager滑动监听
        imagePager.setOnPageChangeListener(this);
        // Starting at mView.length times 100 lets the user swipe left at once. The start is a
        // multiple of the count, so it maps to image 0: with 3 images it starts at item 300, and
        // 300 % 3 is 0.
        imagePager.setCurrentItem(mView.length * 100);
        WindowManager manager = this.getWindowManager();
        Display display = manager.getDefaultDisplay();
        // The dialog content is sized to the full display, then anchored at the bottom with a 20
        // pixel y offset.
        int width = display.getWidth();
        int height = display.getHeight();
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(width, height);
        mDialogRelease.requestWindowFeature(Window.FEATURE_NO_TITLE);// 设置无标题
        mDialogRelease.setContentView(view, lp);
        Window window = mDialogRelease.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.y = 20;
        window.setAttributes(wlp);
        mDialogRelease.show();
    }

    /**
     * Opens the reject dialog: a comment box hinting R.string.reason_of_return and a send button
     * labelled R.string.btn_return. The send button has a click listener only while the box holds
     * text. That listener routes to onClick, which checks the text once more before calling
     * articleReturn.
     */
    public void show() {
        mDialogRelease = new Dialog(this, R.style.ActionSheetDialogStyle);
        mDialogRelease.requestWindowFeature(Window.FEATURE_NO_TITLE);// 设置无标题
        mRelativeRelease = LayoutInflater.from(this).inflate(R.layout.dialog_content, null);
        mEtComment = mRelativeRelease.findViewById(R.id.et_nr);
        mEtComment.setHint(R.string.reason_of_return);
        mTvRelease = mRelativeRelease.findViewById(R.id.btn_fb);
        mTvRelease.setText(R.string.btn_return);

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
                // An empty box greys the button and removes its listener, so an empty reason
                // cannot be sent.
                if (s.toString().equals("")) {
                    mTvRelease.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_shape_fb_0));
                    mTvRelease.setOnClickListener(null);
                } else {
                    mTvRelease.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_shape_fb_1));
                    mTvRelease.setOnClickListener(ContentAuditActivity.this);
                }
            }

        });

        WindowManager manager = getWindowManager();
        Display display = manager.getDefaultDisplay();
        int width = display.getWidth();
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        mDialogRelease.setContentView(mRelativeRelease, lp);

        mEtComment.setFocusable(true);
        mEtComment.setFocusableInTouchMode(true);
        mEtComment.requestFocus();

        Window window = mDialogRelease.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.y = 0;
        window.setAttributes(wlp);

        // Clearing FLAG_ALT_FOCUSABLE_IM lets the dialog's EditText work with the soft keyboard.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        mEtComment.setFocusableInTouchMode(true);
        mEtComment.requestFocus();
        Log.e("tag1", mEtComment.hasFocus() + "");

        // The keyboard is requested 100 ms later, after show has attached the dialog window;
        // showSoftInput needs the EditText to sit in a focused window.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.e("tag3", mEtComment.hasFocus() + "");
                InputMethodManager inputManager = (InputMethodManager) mEtComment.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(mEtComment, 0);
            }
        }, 100);

        mDialogRelease.show();

    }

    /**
     * Single click handler for the reviewer buttons, the player and ad controls, the sign-up,
     * address and vote buttons, and the reject dialog's send button.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_return:
//                退回

                show();

                break;
            // flagUpOrDown was fixed in onCreate from bit_state, so this button either approves or
            // withdraws, never both.
            case R.id.btn_shelf:
//                上架或下架

                optionZX(flagUpOrDown);

                break;
            case R.id.btn_delete:
//                删除
                showDeletDialog();

                break;
            case R.id.btn_fb:

                // Guards against sending when the reason is empty.
                if (mEtComment.getText().toString().length() > 0) {
                    articleReturn();
                }

                break;
            // img_play toggles pause. Pausing shows the ad image without its countdown label;
            // resuming hides the ad, the play button and the bottom bar.
            case R.id.img_play:
                if (!mFlagIsVisible) {
                    mFlagIsVisible = true;
                    mImgPlay.setImageResource(R.drawable.click_video_play_selector);
                    exoPlayerManager.onPause();
                    mReGuangGao.setVisibility(View.VISIBLE);
                    mTvAdTime.setVisibility(View.GONE);
                } else {
                    mFlagIsVisible = false;
                    mImgPlay.setImageResource(R.drawable.click_video_pause_selector);
                    exoPlayerManager.onResume();
                    mReGuangGao.setVisibility(View.GONE);
                    mImgPlay.setVisibility(View.GONE);
                    mRlTvBot.setVisibility(View.GONE);
                }
                break;
            case R.id.img_guang_gao:
                startActivity(new Intent(this, ShopGoodsWebActivity.class)
                        .putExtra("WEB_TITLE", "")
                        .putExtra("AD_ARTICLE_ID", "")
                        .putExtra("GOODS_SHOP_URL", "" + mStrGuangGao));
                break;
            case R.id.img_full_screen:
                if (flagIsLive) {
                    mTvAdTime.setVisibility(View.GONE);
                } else {
                    mTvAdTime.setVisibility(View.GONE);
                }
                break;
            // Tapping the countdown skips the ad and starts the stream, but only for members whose
            // BIT_AUTH is True or 1.
            case R.id.tv_ad_time:
                if (SPUtils.getPrefString(getApplicationContext(), "BIT_AUTH", "").equals("True") || SPUtils.getPrefString(getApplicationContext(), "BIT_AUTH", "").equals("1")) {
                    mReGuangGao.setVisibility(View.GONE);
                    exoPlayerManager.setPlayUri(mStrTvPath);
                    exoPlayerManager.startPlayer();
                }
                break;
            case R.id.tv_activity_confirm:

//                报名

                toSignUp();
                break;

            case R.id.tv_address_info:

                // Opens navigation to the article address with the coordinates that connect read.
                Intent intent = new Intent(this, GDNavigationActivity.class);
                intent.putExtra(GDNavigationActivity.ADDRESS_INFO, mAddressInfo);
                intent.putExtra(GDNavigationActivity.ADDRESS_X, mAddressX);
                intent.putExtra(GDNavigationActivity.ADDRESS_Y, mAddressY);
                startActivity(intent);

                break;
            case R.id.tv_vote_confirm:

                toVote();

                break;
            default:
                break;
        }
    }

    /**
     * Flips the shelf state of the recording at mPos. It sends state 1 while flagIsShelf is true
     * and 0 otherwise, and toasts the server's data text. On any onSuccess reply it flips that
     * entry's bit_state, flagIsShelf and the button label, then refreshes the list.
     */
    private void optionRB() {
        NetModelImpl netModelImpl = new NetModelImpl();
        Map<String, String> map = new HashMap<>();
        map.put("OP", "UpdateArticle_Livebitstate");
        map.put("user_Group_ID", Constants.GROUPID);
        map.put("Account_ID", Constants.ACCOUNT_ID);
        // lang is zh only when the locale's country is CN; zh_TW and en_US both send en.
        map.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        map.put("Member_ID", mUserId);
        map.put("ID", mListMessages.get(mPos).getID() + "");
        map.put("APPType", "android");
        map.put("PlantType", "0");

        if (flagIsShelf) {
            map.put("state", "1");
        } else {
            map.put("state", "0");
        }

        netModelImpl.postNetValue(Constants.LIVEZX, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String result) {
                Log.e("tag", result);

                try {
                    JSONObject object = new JSONObject(result);
                    ToastUtils.showToast(ContentAuditActivity.this, "" + object.getString("data"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (mListMessages.get(mPos).getBit_state().equals("True")) {
                    mListMessages.get(mPos).setBit_state("False");
                    flagIsShelf = false;
                    mBtnShelf.setText(R.string.shangjia);
                } else {
                    flagIsShelf = true;
                    mListMessages.get(mPos).setBit_state("True");
                    mBtnShelf.setText(R.string.xiajia);
                }
                mAdapterMessages.notifyDataSetChanged();

            }

            @Override
            public void onError(String error) {
                Log.e("tag", error);
            }
        }, this);

    }

    /**
     * Rejects the article with the typed reason by posting OP Reject to Constants.CHECK_VERSION.
     * On errorCode 200 it closes the dialog and finishes without setting a result code; the
     * server's data text is toasted either way. A null member is sent as the text null because of
     * the concatenation.
     */
    private void articleReturn() {
        NetModelImpl netModelImpl = new NetModelImpl();
        Map<String, String> map = new HashMap<>();
        map.put("OP", "Reject");
        map.put("user_Group_ID", Constants.GROUPID);
        map.put("Account_ID", Constants.ACCOUNT_ID);
        map.put("lang","" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        map.put("ID", "" + mArticel_ID);
        map.put("Title", "" + mStrTitle);
        map.put("Member_ID", "" + member);
        map.put("Remark", "" + mEtComment.getText().toString());
        map.put("APPType", "android");
        map.put("PlantType", "0");

        netModelImpl.postNetValue(Constants.CHECK_VERSION, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String result) {
                Log.e("tag", "" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getString("errorCode").equals("200")) {
                        mDialogRelease.dismiss();
                        finish();
                    }
                    ToastUtils.showToast(ContentAuditActivity.this, "" + object.getString("data"));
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
     * Asks for confirmation before deleting; only the confirm button calls deleteZX, after
     * dismissing the dialog.
     */
    private void showDeletDialog() {
        Dialog dialog = new Dialog(this);
        Window window = dialog.getWindow();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        window.setContentView(R.layout.dialog_update);
        View diaConfirm = window.findViewById(R.id.tv_confirm);
        View diaCancel = window.findViewById(R.id.tv_cancel);

        diaCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        diaConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                deleteZX();

            }
        });
        dialog.show();
    }

    /**
     * Deletes the recording at mPos on the server; on errorCode 200 it also removes that entry
     * from mListMessages and refreshes the list.
     */
    private void deleteRB() {
        NetModelImpl netModelImpl = new NetModelImpl();
        Map<String, String> map = new HashMap<>();
        map.put("OP", "UpdateArticle_Livebitdel");
        map.put("user_Group_ID", Constants.GROUPID);
        map.put("Account_ID", Constants.ACCOUNT_ID);
        map.put("Member_ID", mUserId);
        map.put("Article_ID", mArticel_ID);
        map.put("ID", mListMessages.get(mPos).getID() + "");
        map.put("APPType", "android");
        map.put("PlantType", "0");

        netModelImpl.postNetValue(Constants.LIVEZX, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String result) {
                Log.e("tag", result);

                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getString("errorCode").equals("200")) {
                        mListMessages.remove(mPos);

                        mAdapterMessages.notifyDataSetChanged();
                    }
                    ToastUtils.showToast(ContentAuditActivity.this, "" + object.getString("data"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                Log.e("tag", error);
            }
        }, this);

    }

    /**
     * Deletes the whole article. On errorCode 200 it returns AuditingActivity.DELETE_ARTICLE as
     * the result, pauses the player and finishes. Any other code only toasts the server's message,
     * and a failed request shows a network timeout toast.
     */
    private void deleteZX() {
        Map<String, String> map = new HashMap<>();
        map.put("OP", "Article_Del");
        map.put("Account_ID", Constants.ACCOUNT_ID);
        map.put("user_Group_ID", Constants.GROUPID);
        map.put("Articel_ID", mArticel_ID);
        map.put("Member_ID", member);
        map.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        map.put("APPType", "android");
        map.put("PlantType", "0");
        OkHttpUtils.post().url(Constants.LIVEZX).params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showToast(getApplicationContext(), "请求超时，请检查您的网络连接");
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getString("errorCode").equals("200")) {
                        ToastUtils.showToast(getApplicationContext(), object.getString("data"));
                        setResult(AuditingActivity.DELETE_ARTICLE);
                        exoPlayerManager.onPause();
                        finish();
                    } else {
                        ToastUtils.showToast(getApplicationContext(), object.getString("data"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Approves the article when flag is true and withdraws approval otherwise. The reviewer is
     * sent as Member_ID and the author as Articel_Member_ID. Only errorCode 200 goes on to set
     * UP_SHELF or DOWN_SHELF as the result, pause the player and finish. Another code toasts the
     * server's message, and an unparsable reply just returns.
     */
    private void optionZX(final boolean flag) {
        Map<String, String> map = new HashMap<>();
        if (flag) {
            map.put("OP", "Approve");
        } else {
            map.put("OP", "ApproveCancel");
        }
        map.put("ID", mArticel_ID);
        map.put("Title", mStrTitle);
        map.put("Account_ID", Constants.ACCOUNT_ID);
        map.put("user_Group_ID", Constants.GROUPID);
        map.put("Member_ID", SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
        map.put("Articel_Member_ID", member);
        map.put("APPType", "android");
        map.put("PlantType", "0");
        map.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        OkHttpUtils.post().url(Constants.LIVEZX).params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("AuditingActivity", "" + e.toString());
                ToastUtils.showToast(getApplicationContext(), "请求超时，请检查您的网络连接");
            }

            @Override
            public void onResponse(String response) {
                Log.e("AuditingActivity", response);
                try {
                    JSONObject object = new JSONObject(response);
                    if (!object.getString("errorCode").equals("200")) {
                        ToastUtils.showToast(getApplicationContext(), object.optString("data"));
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                if (flag) {
                    setResult(AuditingActivity.UP_SHELF);
                } else {
                    setResult(AuditingActivity.DOWN_SHELF);
                }
                exoPlayerManager.onPause();
                finish();
            }
        });
    }

    /**
     * Submits the sign-up form. initOtherParameter must run first: besides collecting the custom
     * fields, it sets mCostsName and mCostsMoney from the chosen fee, which the next check reads.
     * When the article has fees and none was chosen, a toast asks for one. On errorCode 200 a paid
     * sign-up goes to choosePayType with the returned ID. A free one restarts this screen with the
     * same intent and finishes the current instance.
     */
    private void toSignUp() {
        String otherParameter = initOtherParameter("");

        if (mCosts != null && !mCosts.equals("") && (mCostsName == null || mCostsName.equals(""))) {
            ToastUtils.showToast(this, getString(R.string.please_fee_type));
        } else {
            if (etActivityName.getText() != null && etActivityPhoneNum.getText() != null) {
                RequestParams mParams = new RequestParams(this);
                mParams.put("OP", "Apply");
                mParams.put("Article_ID", mArticel_ID);
                mParams.put("NickName", etActivityName.getText().toString());
                mParams.put("Mobile", etActivityPhoneNum.getText().toString());
                mParams.put("otherParameter", otherParameter);
                mParams.put("bit_create_group", bitCreateGroup);
                mParams.put("Member_ID", SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
                mParams.put("CostsName", mCostsName);
                mParams.put("CostsMoney", mCostsMoney);
                OkHttpUtils.post().params(mParams).url(Constants.LIVEZX).build().execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.e("ContentActivity", "" + response);
                        try {
                            JSONObject object = new JSONObject(response);
                            if (object.getString("errorCode").equals("200")) {
                                ToastUtils.showToast(ContentAuditActivity.this, object.getString("data"));
                                if (mCosts.length() > 0) {
                                    choosePayType(object.getString("ID"));
                                } else {
                                    startActivity(getIntent());
                                    exoPlayerManager.onPause();
                                    finish();
                                }
                            } else {
                                ToastUtils.showToast(ContentAuditActivity.this, object.getString("data"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }

    }

    /**
     * Shows a full-screen popup offering the two payment channels for sign-up bmId. Both channels
     * dismiss the popup before requesting order details; cancel only dismisses it.
     */
    private void choosePayType(final String bmId) {
        View payTypeLayout = LayoutInflater.from(this).inflate(R.layout.pop_pay_type, null);
        View linearViewGroup = payTypeLayout.findViewById(R.id.linear_view_group);
        View tvPopAlipay = payTypeLayout.findViewById(R.id.tv_pop_alipay);
        View tvPopWxpay = payTypeLayout.findViewById(R.id.tv_pop_wxpay);
        View tvPopCancel = payTypeLayout.findViewById(R.id.tv_pop_cancle);
        linearViewGroup.setOnClickListener(this);
        tvPopAlipay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopPayType.dismiss();
                getAlipayInfo(bmId);
            }
        });
        tvPopWxpay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopPayType.dismiss();
                getPreyPayId(bmId);
            }
        });
        tvPopCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopPayType.dismiss();
            }
        });
        mPopPayType = new PopupWindow(payTypeLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mRelativeParent = findViewById(R.id.relative_parent);
        mPopPayType.showAtLocation(mRelativeParent, Gravity.BOTTOM, 0, 0);
        mPopPayType.setOutsideTouchable(true);
        mPopPayType.setFocusable(false);
    }

    /**
     * Requests WeChat Pay order details for sign-up bmId. On errorCode 200, Gson parses the whole
     * reply into WxpayBean and passes it to toWxpay; otherwise the server message is toasted.
     */
    private void getPreyPayId(String bmId) {
        Map<String, String> params = new HashMap<>();
        params.put("OP", "GetWxPayOrderInfo");
        params.put("Article_ID", mArticel_ID);
        params.put("ID", bmId);
        params.put("Member_ID", mUserId);
        params.put("user_Group_ID", "" + Constants.GROUPID);
        params.put("Account_ID", "" + Constants.ACCOUNT_ID);
        params.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        params.put("APPType", "android");
        params.put("PlantType", "0");
        OkHttpUtils.post().params(params).url(Constants.LIVEZX).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("tag", e.toString() + "");
            }

            @Override
            public void onResponse(String response) {
                Log.e("tag", "" + response);
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getString("errorCode").equals("200")) {
                        WxpayBean bean = new Gson().fromJson(response, WxpayBean.class);
                        toWxpay(bean);
                    } else {
                        ToastUtils.showToast(ContentAuditActivity.this, object.getString("data") + "");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Fills a PayReq from the server-signed fields of the order, registers the app and sends the
     * request through the WeChat SDK. packageValue is the fixed Sign=WXPay value the SDK expects
     * for app payments. Any exception is printed and the payment is not sent.
     */
    private void toWxpay(WxpayBean bean) {
        try {
            PayReq request = new PayReq();
            request.appId = "YOUR_WX_APP_ID";
            request.partnerId = bean.getData().getPartnerid();
            request.prepayId = bean.getData().getPrepayid();
            request.packageValue = "Sign=WXPay";
            request.nonceStr = bean.getData().getNoncestr();
            request.timeStamp = bean.getData().getTimeStamp();
            long time = new Date().getTime();
            String packageS = time + "";
            request.sign = bean.getData().getSign();

            //创建支付应用对象
            IWXAPI wxapi = WXAPIFactory.createWXAPI(ContentAuditActivity.this, "YOUR_WX_APP_ID");

            Log.e("TAG", "getAppid:YOUR_WX_APP_ID");

            //注册到微信
            wxapi.registerApp("YOUR_WX_APP_ID");

            //发送请求
            wxapi.sendReq(request);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests an Alipay order string for sign-up bmId. On errorCode 200 the data field holds that
     * string and goes to toAlipay; otherwise it is toasted.
     */
    private void getAlipayInfo(String bmId) {
        Map<String, String> param = new HashMap<>();
        param.put("OP", "GetAliPayOrderInfo");
        param.put("user_Group_ID", Constants.GROUPID);
        param.put("Account_ID", Constants.ACCOUNT_ID);
        param.put("ID", "" + bmId);
        param.put("Article_ID", mArticel_ID);
        param.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        param.put("Member_ID", mUserId);
        param.put("APPType", "android");
        param.put("PlantType", "0");

        OkHttpUtils.post().params(param).url(Constants.LIVEZX).build().execute(new StringCallback() {

            @Override
            public void onResponse(String response) {

                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getString("errorCode").equals("200")) {
                        toAlipay(object.getString("data"));
                    } else {
                        ToastUtils.showToast(ContentAuditActivity.this, object.getString("data"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Request request, Exception e) {

            }
        });

    }

    /**
     * PayTask.pay blocks until the payment finishes, so it runs on a new thread. Its result string
     * is then posted to mHandler with the SDK_PAY_FLAG code.
     */
    private void toAlipay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(ContentAuditActivity.this);
                String result = alipay.pay(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Joins the answers of the dynamic sign-up fields into one string, reading mListType and
     * mListLayout by the same index. Text fields add title:value|, radio fields title:choice|, and
     * checkbox fields their title and checked labels joined by 、 and ended with |. The last | is
     * cut at the end, so a text field Name with abc plus a checkbox Size with S and M checked
     * gives Name:abc|Size:S、M. Fee fields add nothing but set mCostsName and mCostsMoney.
     */
    private String initOtherParameter(String otherParameter) {
        View view;
        for (int i = 0; i < mListType.size(); i++) {
            switch (mListType.get(i)) {
                case "text":

//              文本形式的活动报名项

                    view = mListLayout.get(i);
                    EditText etActive = view.findViewById(R.id.et_active);
                    TextView tvTitle = view.findViewById(R.id.tv_active_title);
                    otherParameter = otherParameter + tvTitle.getText().toString() + ":" + etActive.getText().toString() + "|";

                    break;
                case "radio":

//                   单选项

                    view = mListLayout.get(i);
                    TextView tvRbActiveTitle = view.findViewById(R.id.tv_active_title);
                    otherParameter = otherParameter + tvRbActiveTitle.getText().toString() + ":";
                    List<RadioButton> listRbRgView = new ArrayList<>();
                    RadioButton rb0 = view.findViewById(R.id.rb_item0);
                    RadioButton rb1 = view.findViewById(R.id.rb_item1);
                    RadioButton rb2 = view.findViewById(R.id.rb_item2);
                    RadioButton rb3 = view.findViewById(R.id.rb_item3);
                    RadioButton rb4 = view.findViewById(R.id.rb_item4);
                    RadioButton rb5 = view.findViewById(R.id.rb_item5);
                    RadioButton rb6 = view.findViewById(R.id.rb_item6);
                    RadioButton rb7 = view.findViewById(R.id.rb_item7);
                    RadioButton rb8 = view.findViewById(R.id.rb_item8);
                    RadioButton rb9 = view.findViewById(R.id.rb_item9);

                    listRbRgView.add(rb0);
                    listRbRgView.add(rb1);
                    listRbRgView.add(rb2);
                    listRbRgView.add(rb3);
                    listRbRgView.add(rb4);
                    listRbRgView.add(rb5);
                    listRbRgView.add(rb6);
                    listRbRgView.add(rb7);
                    listRbRgView.add(rb8);
                    listRbRgView.add(rb9);
                    for (int j = 0; j < listRbRgView.size(); j++) {
                        if (listRbRgView.get(j).isChecked()) {
                            otherParameter = otherParameter + listRbRgView.get(j).getText().toString() + "|";
                        }
                    }

                    break;
                case "checkbox":

//                   多选项

                    view = mListLayout.get(i);
                    TextView tvCbxActiveTitle = view.findViewById(R.id.tv_active_title);
                    otherParameter = otherParameter + tvCbxActiveTitle.getText().toString() + ":";
                    List<CheckBox> listRbCbxView = new ArrayList<>();
                    CheckBox cbx0 = view.findViewById(R.id.cbx_item0);
                    CheckBox cbx1 = view.findViewById(R.id.cbx_item1);
                    CheckBox cbx2 = view.findViewById(R.id.cbx_item2);
                    CheckBox cbx3 = view.findViewById(R.id.cbx_item3);
                    CheckBox cbx4 = view.findViewById(R.id.cbx_item4);
                    CheckBox cbx5 = view.findViewById(R.id.cbx_item5);
                    CheckBox cbx6 = view.findViewById(R.id.cbx_item6);
                    CheckBox cbx7 = view.findViewById(R.id.cbx_item7);
                    CheckBox cbx8 = view.findViewById(R.id.cbx_item8);
                    CheckBox cbx9 = view.findViewById(R.id.cbx_item9);
                    listRbCbxView.clear();
                    listRbCbxView.add(cbx0);
                    listRbCbxView.add(cbx1);
                    listRbCbxView.add(cbx2);
                    listRbCbxView.add(cbx3);
                    listRbCbxView.add(cbx4);
                    listRbCbxView.add(cbx5);
                    listRbCbxView.add(cbx6);
                    listRbCbxView.add(cbx7);
                    listRbCbxView.add(cbx8);
                    listRbCbxView.add(cbx9);

                    for (int j = 0; j < listRbCbxView.size(); j++) {
                        if (listRbCbxView.get(j).isChecked()) {
                            otherParameter = otherParameter + listRbCbxView.get(j).getText().toString() + "、";
                        }
                    }
                    // Cutting the last character turns the trailing 、 into |; with no box checked
                    // it cuts the colon instead, leaving title|.
                    otherParameter = otherParameter.substring(0, otherParameter.length() - 1) + "|";

                    break;
                case "feeOption":

                    view = mListLayout.get(i);
                    List<RadioButton> listRbFee = new ArrayList<>();
                    List<TextView> listTvCostsMoney = new ArrayList<>();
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


                    listTvCostsMoney.add((TextView) view.findViewById(R.id.tv_money0));
                    listTvCostsMoney.add((TextView) view.findViewById(R.id.tv_money1));
                    listTvCostsMoney.add((TextView) view.findViewById(R.id.tv_money2));
                    listTvCostsMoney.add((TextView) view.findViewById(R.id.tv_money3));
                    listTvCostsMoney.add((TextView) view.findViewById(R.id.tv_money4));
                    listTvCostsMoney.add((TextView) view.findViewById(R.id.tv_money5));
                    listTvCostsMoney.add((TextView) view.findViewById(R.id.tv_money6));
                    listTvCostsMoney.add((TextView) view.findViewById(R.id.tv_money7));
                    listTvCostsMoney.add((TextView) view.findViewById(R.id.tv_money8));
                    listTvCostsMoney.add((TextView) view.findViewById(R.id.tv_money9));

                    for (int j = 0; j < listRbFee.size(); j++) {
                        if (listRbFee.get(j).isChecked()) {
                            mCostsName = listRbFee.get(j).getText().toString();
                            // initDynamicLayout wrote the money label as the amount followed by ￥,
                            // so the part before ￥ is the amount: 50￥ gives 50. initDynamicLayout
                            // also keeps the fee buttons single-choice, so one row is checked at
                            // most.
                            mCostsMoney = listTvCostsMoney.get(j).getText().toString().split("\\￥")[0];
                        }
                    }

                    break;
                default:
                    break;
            }
        }
        // With no text, radio or checkbox fields the string stays empty and is returned as is,
        // since there is no trailing | to cut.
        if (otherParameter.length() == 0) {
            return "";
        }
        otherParameter = otherParameter.substring(0, otherParameter.length() - 1);
        return otherParameter;
    }

    /**
     * Maps the virtual page to a real image index; with 3 images, page 301 selects dot 1.
     */
    @Override
    public void onPageSelected(int position) {
        //返回参数集模数的余数
        setImageBackground(position % mView.length);
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    /**
     * Marks only the dot at selectItems as focused and resets all the others.
     */
    private void setImageBackground(int selectItems) {
        //设置循环点击的效果展现
        for (int i = 0; i < tips.length; i++) {
            if (i == selectItems) {
                tips[i].setBackgroundResource(R.drawable.page_indicator_focused);
            } else {
                tips[i].setBackgroundResource(R.drawable.page_indicator_unfocused);
            }
        }
    }

    /**
     * Pager adapter over mView that reports Integer.MAX_VALUE pages and maps each page to image
     * position % mView.length, so the gallery wraps around. The same ImageView object serves every
     * page with the same remainder.
     */
    public class MyvpAdapter extends PagerAdapter {
        //销毁页卡上的对象项
        @Override
        public void destroyItem(View container, int position, Object object)
        {
            ((ViewPager) container).removeView(mView[position % mView.length]);
        }

        //实例化页卡上的对象项
        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(mView[position % mView.length], 0);
            return mView[position % mView.length];
        }

        //获取页面总数
        @Override
        public int getCount() {
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Loads the article by id for the signed-in member and builds the screen from the first data
     * entry of the ZXInfo reply. Type 3 articles are handed to ShopGoodsWebActivity, and this
     * screen closes at once. For other types it stores the title, author, type and video fields,
     * then runs initActivity and initDatasFromNet. It then fills the body HTML, tags, time,
     * publisher and address, and for types 9 and 10 the TV, live or recording player. A null reply
     * shows the no_zx_info toast; a failed request does nothing.
     */
    private void connect() {
        RequestParams mParams = new RequestParams(this);
        mParams.put("OP", "GetArticlInfo");
        mParams.put("ID", mArticel_ID);

        mParams.put("Member_ID", SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));

        // 设置网络数据请求
        OkHttpUtils.post().params(mParams).url(Constants.LIVEZX).build().execute(new ArticleInfoCallBack() {
            @Override
            public void onResponse(final ZXInfo info) {

                if (info != null) {
                    try {
                        zxinfo = info;
                        ZXInfo.Data data = zxinfo.getData().get(0);
// 标题
                        mStrTitle = data.getTitle();
                        member = data.getMember_ID();

                        // int_type must be set here, before initActivity and initDatasFromNet,
                        // because both switch on it.
                        int_type = data.getInt_type() + "";

                        if (int_type.equals("3")) {
                            startActivity(new Intent(ContentAuditActivity.this, ShopGoodsWebActivity.class)
                                    .putExtra("WEB_TITLE", "")
                                    .putExtra("AD_ARTICLE_ID", data.getID() + "")
                                    .putExtra("GOODS_SHOP_URL", data.getUrl() + ""));
                            overridePendingTransition(R.anim.fade, R.anim.hold);
                            exoPlayerManager.onPause();
                            finish();
                            return;
                        }
                        vodUrl = data.getVodUrl();
                        // Only the first of the |-separated picture URLs is used as the video
                        // thumbnail.
                        mVideoPicUrl = data.getPicUrl().split("\\|")[0];
                        mVideoTitle = data.getTitle();
//                活动
                        try {
                            // initActivity has its own try, so a malformed activity, atlas or fee
                            // entry does not stop the rest of the page from loading.
                            initActivity(info);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        initDatasFromNet();

                        // getNewContent rewrites the body so that phone numbers and web addresses
                        // become tel: and url: links, which the main WebViewClient handles.
                        // about:blank is the base URL for relative references.
                        webView.loadDataWithBaseURL("about:blank", getNewContent(info.getData().get(0).getDescription()), "text/html", "utf-8", null);

                        Log.d("网页", info.getData().get(0).getDescription() + "");
                        if (int_type.equals("7")) {
                            webView.loadDataWithBaseURL("about:blank", getNewContent(info.getData().get(0).getDescription()), "text/html", "utf-8", null);
                        }
                        // 标签赋值
                        if (info.getData().get(0).getLable() != null && !info.getData().get(0).getLable().equals("")) {       //标签不为空

                            // Each comma-separated label becomes a chip in the flow layout, and
                            // tapping it opens MySearchResultActivity with that label as keyword.
                            final String[] lab = info.getData().get(0).getLable().split(",");
                            for (int i = 0; i < lab.length; i++) {
                                final int finalI = i;
                                TextView tx = new TextView(ContentAuditActivity.this);
                                tx.setText(lab[i]);
                                tx.setTextColor(ContentAuditActivity.this.getResources().getColor(R.color.gray));
                                tx.setBackgroundResource(R.drawable.btn_shape_bq);
                                tx.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startActivity(new Intent(ContentAuditActivity.this, MySearchResultActivity.class).putExtra("keyword", lab[finalI] + ""));
                                    }
                                });
                                tx.setPadding(30, 10, 30, 10);
                                flowLayout.addView(tx);
                            }
                        }

//        时间
                        tv_time.setText(TimeFormatUtils.getDate(getApplicationContext(), data.getPubDate().replace("-", "/")));
                        // 投稿人
                        GlideUtils.loadHead(ContentAuditActivity.this, data.getHeadimgurl(), ri_img);
                        String name = data.getName();
                        String headimgurl = data.getHeadimgurl();
                        mTvPublisherName.setText(name);
                        GlideUtils.loadHead(ContentAuditActivity.this, headimgurl, ri_img1);
                        tv_user.setText(data.getName());
                        mTvTitle.setText(mStrTitle);

                        if (data.getIsPraise() == 1) {
                            Drawable sb = ContentAuditActivity.this.getResources().getDrawable(R.drawable.lx_dzz);
                            sb.setBounds(0, 0, sb.getMinimumWidth(), sb.getMinimumHeight());
                        }
                        if (data.getIsAttention() == 1) {
                            Drawable sb1 = ContentAuditActivity.this.getResources().getDrawable(R.drawable.lx_s11c);
                            sb1.setBounds(0, 0, sb1.getMinimumWidth(), sb1.getMinimumHeight());
                        }
                        Log.d("网页", info.getData().get(0).getDescription() + "");
                        getContent(info.getData().get(0).getDescription());
//                绑定地址信息
                        mAddressInfo = data.getAddress();
                        mAddressX = data.getAddress_X() + "";
                        mAddressY = data.getAddress_Y() + "";
                        // The address row shows only for a non-empty address.
                        if (mAddressInfo != null && mAddressInfo.length() > 0) {
                            mTvAddressInfo.setText(mAddressInfo);
                            mLinearAddressInfo.setVisibility(View.VISIBLE);
                        } else {
                            mLinearAddressInfo.setVisibility(View.GONE);
                        }

                        // Type 9 is a TV channel. The ad countdown starts, the stream is the first
                        // |-separated part of OtherParameter, and the screen stays on while this
                        // window is visible.
                        if (zxinfo.getData().get(0).getInt_type() == 9) {  //type=9テレビチャンネル(公共)
                            //广告调用
                            getGuangGao();
                            rlVideoTv.setVisibility(View.VISIBLE);
                            mStrTvPath = zxinfo.getData().get(0).getOtherParameter().split("\\|")[0] + "";
                            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        } else {
                            rlVideoTv.setVisibility(View.GONE);
                        }

                        // Type 10 is live when IsLive is 1 and then plays the first |-separated
                        // part of vodUrl after the ad. In both cases the recordings list is loaded
                        // from page 1.
                        if (zxinfo.getData().get(0).getInt_type() == 10) {
                            if (zxinfo.getData().get(0).getIsLive().equals("1")) {  //1は直播
                                flagIsLive = true;
                                //广告调用
                                getGuangGao();
                                rlVideoTv.setVisibility(View.VISIBLE);
                                mStrTvPath = zxinfo.getData().get(0).getVodUrl().split("\\|")[0];
                                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                                mIntPage = 1;
                                mTvLoading.setVisibility(View.GONE);
                                getDataFromNet();
                            } else { //0は録画
                                mTvLoading.setVisibility(View.GONE);
                                mIntPage = 1;
                                //获取录像列表
                                getDataFromNet();

                                if (!int_type.equals("2")) {
                                    rlVideoTv.setVisibility(View.GONE);
                                    rlVideoView.setVisibility(View.VISIBLE);

                                    String m3u8Url = "";
                                    // Takes the last |-separated vodUrl part that contains m3u8:
                                    // for a.flv|b.m3u8 that is b.m3u8. With no such part, an empty
                                    // address is set.
                                    for (int i = 0; i < vodUrl.split("\\|").length; i++) {
                                        if (vodUrl.split("\\|")[i].contains("m3u8")) {
                                            m3u8Url = vodUrl.split("\\|")[i];
                                        }
                                    }
                                    mVideoView.setUp(m3u8Url, mVideoTitle);
                                    mVideoView.setFromReview();
                                    mVideoView.ivStart.callOnClick();
                                    GlideUtils.loadPic(ContentAuditActivity.this, mVideoPicUrl, mVideoView.ivThumb);
                                }
                            }
                        }
                        mTvTvTitle.setText("" + zxinfo.getData().get(0).getTitle());
                    } catch (Resources.NotFoundException e1) {
                        e1.printStackTrace();
                    }
                } else {
                    ToastUtils.showToast(ContentAuditActivity.this, getString(R.string.no_zx_info));
                }
            }

            @Override
            public void onError(Request request, Exception e) {
            }
        });
    }

    /**
     * Fetches the TV ad, shows it and starts the countdown. If the request fails, the stream
     * starts at once without an ad.
     */
    private void getGuangGao() {
        NetModelImpl netModelImpl = new NetModelImpl();
        Map<String, String> map = new HashMap<>();
        map.put("OP", "GetTvAdv");
        map.put("Account_ID", Constants.ACCOUNT_ID);
        map.put("user_Group_ID", Constants.GROUPID);
        map.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        map.put("ClearCache", "1");
        map.put("APPType", "android");
        map.put("PlantType", "0");

        netModelImpl.postNetValue(Constants.LIVEZX, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String result) {
                Log.e("tag", "" + result);
                try {
                    GuangGaoBean bean = new Gson().fromJson(result, GuangGaoBean.class);
                    // The picture URL is cut at its first & and given fixed size parameters:
                    // x.jpg?id=1&w=2 becomes x.jpg?id=1&width=800&height=450.
                    mStrGGUrl = bean.getData().get(0).getPicUrl().split("\\&")[0] + "&width=800&height=450";
                    GlideUtils.loadPic(ContentAuditActivity.this, mStrGGUrl, mImgGuangGao);
                    mStrGuangGao = bean.getData().get(0).getUrl_app().split("\\|")[0] + "";
                    // The countdown length in seconds comes from the ad's OtherParameter and
                    // replaces the previous value.
                    mTimeGuangGao = Integer.valueOf(bean.getData().get(0).getOtherParameter());

                    mReGuangGao.setVisibility(View.VISIBLE);
                    // The first tick runs at once; the GUANGGAO case of mHandler posts each later
                    // tick one second apart.
                    mHandler.sendEmptyMessage(GUANGGAO);

                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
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
     * Parses the article HTML with Jsoup, turns phone numbers and web addresses in the text into
     * links, and makes every image fill the width with automatic height. Only text nodes sitting
     * directly in body or in its direct children are scanned; text nested deeper gets no links.
     */
    protected String getNewContent(String htmltext) {
        Document doc = Jsoup.parse(htmltext);
        Elements elements = doc.getElementsByTag("img");
        Element body = doc.body();
        for (Element child : body.children()) {
            for (TextNode te : child.textNodes()) {
                containsUrlText(te);
                // containsUrlText runs first, and splitText leaves the original node holding only
                // the text before a found address. The phone pass then scans only that part.
                containsPhoneText(te);
            }
        }

        for (TextNode te : body.textNodes()) {
            Log.d("textNode.getWholeText()", te.getWholeText());
            containsUrlText(te);
            containsPhoneText(te);
        }


        for (Element element : elements) {
            element.attr("width", "100%").attr("height", "auto");
        }

        return doc.toString();
    }

    /**
     * Returns true when the content contains at least one digit: ab3 gives true, abc gives false.
     */
    public boolean HasDigit(String content) {
        boolean flag = false;
        Pattern p = Pattern.compile(".*\\d+.*");
        Matcher m = p.matcher(content);
        if (m.matches())
            flag = true;
        return flag;
    }

    /**
     * Returns the first run of digits, or an empty string when there is none: room 12 floor 3
     * gives 12.
     */
    public String getNumbers(String content) {
        Pattern pattern = Pattern.compile("\\d+");
        Matcher matcher = pattern.matcher(content);
        while (matcher.find()) {
            return matcher.group(0);
        }
        return "";
    }

    /**
     * True only when the whole text is a number in one of the four phone shapes: three digits,
     * dash, eight digits; four digits, dash, seven digits; eleven digits; or seven digits.
     */
    private boolean checkPhoneText(String text) {
        Pattern compile2 = Pattern.compile("\\d{3}-\\d{8}|\\d{4}-\\d{7}|\\d{11}|\\d{7}");
        return compile2.matcher(text).matches();
    }

    /**
     * Wraps a web address found in the node's text in an anchor whose href is url: plus the
     * address, which the main WebViewClient then opens. The pattern ends with $, so only an
     * address that runs to the end of the text can match. offset holds where the previous match
     * ended in the original text, because after each split the match positions must be measured
     * from the remaining node.
     */
    private void containsUrlText(TextNode telementTwo) {
        String text = telementTwo.getWholeText();
        Pattern compile2 = Pattern.compile("(((ht|f)tp(s?))\\://)?(www.|[a-zA-Z].)[a-zA-Z0-9\\-\\.]+\\.(com|edu|gov|mil|net|org|biz|info|name|museum|us|ca|uk)(\\:[0-9]+)*(/($|[a-zA-Z0-9\\.\\,\\;\\?\\'\\\\\\+&amp;%\\$#\\=~_\\-]+))*$");
        Matcher phoneMatcher = compile2.matcher(text);
        TextNode node = telementTwo;
        int offset = 0;
        while (phoneMatcher.find()) {
            node = wrapLink(node, phoneMatcher.start() - offset, phoneMatcher.end() - offset, "url:" + phoneMatcher.group());
            offset = phoneMatcher.end();
        }
    }

    /**
     * Splits node at start and at end, wraps the middle piece in an a element with the given href,
     * and returns the text after it. For call 12345678901 now with start 5 and end 16, the link
     * holds 12345678901 and the returned node holds the text now with its leading space.
     */
    private TextNode wrapLink(TextNode node, int start, int end, String href) {
        TextNode linkText = node.splitText(start);
        TextNode rest = linkText.splitText(end - start);
        linkText.wrap("<a></a>");
        linkText.parent().attr("href", href);
        return rest;
    }

    /**
     * Turns each phone number in the node's text into a tel: link, moving along the text through
     * the node that wrapLink returns. The alternatives are tried left to right, so 010-12345678
     * matches the three-eight form. If the first number ended at 16, a second number at 20 to 27
     * is split at 4 to 11 of the remainder.
     */
    private void containsPhoneText(TextNode telementTwo) {
        String text = telementTwo.getWholeText();
        Pattern compile2 = Pattern.compile("\\d{3}-\\d{8}|\\d{4}-\\d{7}|\\d{11}|\\d{7}");
        Matcher phoneMatcher = compile2.matcher(text);
        TextNode node = telementTwo;
        int offset = 0;
        while (phoneMatcher.find()) {
            node = wrapLink(node, phoneMatcher.start() - offset, phoneMatcher.end() - offset, "tel:" + phoneMatcher.group());
            offset = phoneMatcher.end();
        }
    }

    /**
     * Reads the src of the last image by string splitting and returns the parsed document as a
     * string, or an empty string on any exception. For an img with src a.jpg followed by a title
     * attribute, the text after src=" is cut before " title, which gives a.jpg. HTML without an
     * image leaves the split with nothing at index 1, so the method returns empty.
     */
    private String getContent(String mContent) {
        try {
            Document doc = Jsoup.parse(mContent);
            Elements elements = doc.getElementsByTag("img");
            String SRC = "";
            for (Element i : elements) {
                SRC = i.getElementsByAttribute("src").toString();
            }
            String content = SRC.split("src=\"")[1].split("\" title")[0];
            Log.d("VACK", content + "");
            return doc.toString();
        } catch (Exception e) {
            return "";
        }

    }

    /**
     * For request code 1, a denied or cancelled request shows a toast, pauses the player and
     * closes the screen; other codes are ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                    Toast.makeText(this, "拒绝权限将无法使用程序", Toast.LENGTH_SHORT).show();
                    exoPlayerManager.onPause();
                    finish();
                }
                break;
            default:
        }
    }

    /**
     * ManualPlayer is released here, after the activity's own teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        exoPlayerManager.onDestroy();
    }

    /**
     * Sets the JCVideoPlayer state first, then repeats the back arrow's return-to-main logic
     * before the default back handling finishes the activity.
     */
    @Override
    public void onBackPressed() {
        mVideoView.setState(5);
        String fromsplash = getIntent().getStringExtra("fromsplash");
        Log.d("跳转", "--->" + fromsplash);
        if (fromsplash != null && !fromsplash.equals("")) {
            Intent intent = new Intent(ContentAuditActivity.this, NewMainActivity.class);
            startActivity(intent);
        }
        if (getIntent() != null) {
            if (getIntent().getFlags() == Intent.FLAG_ACTIVITY_NEW_TASK) {
                Intent intent = new Intent(ContentAuditActivity.this, NewMainActivity.class);
                startActivity(intent);
            }
        }
        super.onBackPressed();

    }

    /**
     * Binds the vote panel and loads the vote. toVote also calls it after a successful vote; it
     * then builds a new list and adapter and reloads the details, which now report the vote as
     * cast. The voters row stays hidden unless getVoteResult shows it.
     */
    private void initVote() {
        mLinearVoteParent = findViewById(R.id.linear_vote_parent);
        mTvVoteTitle = findViewById(R.id.tv_vote_title);
        mGridVote = findViewById(R.id.grid_vote_list);
        mTvVoteDeadline = findViewById(R.id.tv_vote_deadline);
        mTvVoteConfirm = findViewById(R.id.tv_vote_confirm);
        mTvVoteConfirm.setOnClickListener(this);
        mTvTotalVote = findViewById(R.id.tv_total_vote);
        mListVote = new ArrayList<>();
        mAdapterVote = new VoteAdapter(ContentAuditActivity.this, mListVote);
        mGridVote.setAdapter(mAdapterVote);
        mLineaarVoteNum = findViewById(R.id.ll_vote_num);
        mListviewVote = findViewById(R.id.listview_vote_list);
        mListviewVote.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                startActivity(new Intent(ContentAuditActivity.this, VotePeopleActivity.class).putExtra("articleId", mArticel_ID));
            }
        });

        mLineaarVoteNum.setVisibility(View.GONE);

        getVoteDetails();

    }

    /**
     * Loads the vote header for this member. On errorCode 200 it shows the panel, title and
     * deadline and reads isRealName. It then loads the selectable items and sets mVoteType when
     * IsVote is 0, or loads the results otherwise.
     */
    private void getVoteDetails() {

        Map<String, String> params = new HashMap<>();
        params.put("OP", "GetArticlVoteInfo");
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("ID", mArticel_ID);
        params.put("Member_ID", mUserId);
        params.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        params.put("APPType", "android");
        params.put("PlantType", "0");

        // 获取详细信息
        OkHttpUtils.post().url(Constants.LIVEZX).params(params).build().execute(new StringCallback() {

            @Override
            public void onResponse(String response) {
                try {
                    Log.e("ContentActivity", response);
                    VoteDetailBean bean = new Gson().fromJson(response, VoteDetailBean.class);

                    if (bean.getErrorCode().equals("200")) {
                        mLinearVoteParent.setVisibility(View.VISIBLE);
                        mIsVote = bean.getData().get(0).getIsVote();
                        mTvVoteTitle.setText(bean.getData().get(0).getTitle());
                        mTvVoteDeadline.setText(getResources().getText(R.string.toupiaojiangyu) + bean.getData().get(0).getPubDate_AD_last() + getResources().getText(R.string.end));
                        isRealName = bean.getData().get(0).getVote_bit_Registered().equals("true");

                        if (mIsVote == 0) {     //可投票
                            mVoteType = bean.getData().get(0).getVote_type();
                            getVoteItems();
                        } else {    //不可投票(已投)，获取结果
                            getVoteResult();
                        }

                    }

                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Request request, Exception e) {

            }
        });

    }

    /**
     * Shows the results of a vote already cast. The confirm button loses its listener and is
     * greyed with R.string.yiyitoupiao, and for real-name votes the voters are loaded too.
     * Removing the listener keeps toVote away from this list: its entries come from
     * VoteResultBean, while toVote casts to VoteItemBean.Data.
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
        Map<String, String> params = new HashMap<>();
        params.put("OP", "GetVoteResult");
        params.put("Articel_ID", mArticel_ID);
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        params.put("APPType", "android");
        params.put("PlantType", "0");

        OkHttpUtils.post().url(Constants.LIVEZX).params(params).build().execute(new StringCallback() {

            @Override
            public void onResponse(String response) {
                Log.e("ContentActivity", response);
                try {
                    VoteResultBean bean = new Gson().fromJson(response, VoteResultBean.class);
                    mListVote.clear();
                    mListVote.addAll(bean.getData());
                    mAdapterVote.notifyDataSetChanged();

                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Request request, Exception e) {

            }
        });
    }

    /**
     * Loads the voters of a real-name vote. The count shown is the number of entries in data, and
     * a new avatar list and adapter replace the old ones on each call.
     */
    private void getVotePeople() {
        Map<String, String> params = new HashMap<>();
        params.put("OP", "GetVoteMembers");
        params.put("Articel_ID", "" + mArticel_ID);
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        params.put("APPType", "android");
        params.put("PlantType", "0");

        OkHttpUtils.post().url(Constants.LIVEZX).params(params).build().execute(new StringCallback() {

            @Override
            public void onResponse(String response) {
                Log.e("ContentActivity", response);
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getString("errorCode").equals("200")) {
                        JSONArray array = object.getJSONArray("data");
                        mTvTotalVote.setText(array.length() + getString(R.string.people_have_voted));
                        mListVotePeople = new ArrayList<>();
                        mAdapterVotePeople = new DzAdapter(getApplicationContext(), mListVotePeople, R.layout.listview_item_dz);
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject obj = array.getJSONObject(i);
                            mListVotePeople.add(obj.getString("headimgurl"));
                        }
                        mListviewVote.setAdapter(mAdapterVotePeople);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                Log.e("ContentActivity", e.toString() + "");
            }
        });
    }

    /**
     * Loads the selectable vote items into mListVote, replacing its content; toVote later reads
     * their select flags.
     */
    private void getVoteItems() {
        Map<String, String> map = new HashMap<>();
        map.put("OP", "GetVoteItems");
        map.put("Articel_ID", mArticel_ID);
        map.put("user_Group_ID", Constants.GROUPID);
        map.put("Account_ID", Constants.ACCOUNT_ID);
        map.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        map.put("APPType", "android");
        map.put("PlantType", "0");
        OkHttpUtils.post().url(Constants.LIVEZX).params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                try {
                    Log.e("ContentActivity", response);
                    VoteItemBean bean = new Gson().fromJson(response, VoteItemBean.class);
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
     * Binds the activity panel views again, then fills them from the article. Type 5 loads the
     * sign-up list, shows the panel and builds the custom fields and fees; type 7 fills the image
     * atlas. connect runs it before initDatasFromNet, and it needs int_type already set.
     */
    private void initActivity(ZXInfo info) {
        linearActivity = findViewById(R.id.linear_activity);
        tvActivityStart = findViewById(R.id.tv_activity_start);
        tvActivityEnd = findViewById(R.id.tv_activity_end);
        tvActivityAddress = findViewById(R.id.tv_activity_address);
        tvActivityOver = findViewById(R.id.tv_activity_over);
        tvActivityConfirm = findViewById(R.id.tv_activity_confirm);
        tvActivityConfirm.setOnClickListener(this);
        etActivityName = findViewById(R.id.et_activity_name);
        etActivityPhoneNum = findViewById(R.id.et_activity_phone_num);
        mLinerTxRbCbx = findViewById(R.id.linear_rb_tx_cbx);
        mListviewBmList = findViewById(R.id.listview_bm_list);
        mTvBmTotalNum = findViewById(R.id.tv_bm_total_num);
        mListBmPeople = new ArrayList<>();
        mAdapterBmPeople = new DzAdapter(ContentAuditActivity.this, mListBmPeople, R.layout.listview_item_dz);
        mListviewBmList.setAdapter(mAdapterBmPeople);

        if (int_type.equals("5")) {
            getBmPeopleList();
        }
        getArticlInfo = info;
        tvActivityStart.setText(info.getData().get(0).getPubDate_AD_begin());
        tvActivityEnd.setText(info.getData().get(0).getPubDate_AD_last());
        tvActivityAddress.setText(info.getData().get(0).getAddress());
        tvActivityOver.setText(info.getData().get(0).getPubDate_AD_last());
        // Pictures and captions are |-separated lists matched by index. Nested scrolling is turned
        // off so the list scrolls with the page.
        if (info.getData().get(0).getInt_type() == 7) {     //图集
            rvImageDes.setNestedScrollingEnabled(false);
            atlas = info.getData().get(0).getPicArr().split("\\|");
            atlasText = info.getData().get(0).getPicArr_Text().split("\\|");
            Log.d("描述imag:", atlas[0] + "");
            Log.d("描述imag:", atlas.length + "");
            Log.d("描述imag:", atlasText.length + "");
            rvImageDes.setAdapter(new MyRecyclerAdapter());
            atlasTitle.setText(info.getData().get(0).getTitle());
        }

        if (int_type.equals("5")) {
            linearActivity.setVisibility(View.VISIBLE);
            getArticlInfo = info;
            ZXInfo.Data item = info.getData().get(0);
            tvActivityStart.setText(info.getData().get(0).getPubDate_AD_begin());
            tvActivityEnd.setText(info.getData().get(0).getPubDate_AD_last());
            tvActivityAddress.setText(info.getData().get(0).getAddress());
            tvActivityOver.setText(info.getData().get(0).getPubDate_AD_last());

            // Spaces are removed before the split, so text:Full Name|radio:Size>S、M yields
            // text:FullName and radio:Size>S、M. New entries are appended to mListActive, which is
            // not cleared here.
            String[] active = item.getOtherParameter().replace(" ", "").split("\\|");
            for (int i = 0; i < active.length; i++) {
                mListActive.add(active[i]);
            }
            mCosts = getArticlInfo.getData().get(0).getCosts();
            initDynamicLayout();
        }

    }

    /**
     * Loads the sign-up list of the article and shows the avatars and the number of entries.
     */
    private void getBmPeopleList() {
        RequestParams mParams3 = new RequestParams(this);
        mParams3.put("OP", "GetApplyResult");
        mParams3.put("Articel_ID", mArticel_ID);
        OkHttpUtils.post().params(mParams3).url(Constants.LIVEZX).build().execute(new SignUpCallBack() {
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
                        mTvBmTotalNum.setText(mListBmPeople.size() + getString(R.string.people_have_bm));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds one input view per mListActive entry of the form type:value, then the fee options.
     * radio and checkbox values read title>option、option and show at most ten options, one per
     * prebuilt button; text uses the value as its title. Each view goes into the screen, mListType
     * and mListLayout in the same order, which keeps the index alignment that initOtherParameter
     * depends on.
     */
    private void initDynamicLayout() {
        try {
            for (int j = 0; j < mListActive.size(); j++) {
                List<RadioButton> listRbRgView = new ArrayList<>();
                List<CheckBox> listRbCbxView = new ArrayList<>();
                String s = mListActive.get(j);
                if (s.length() > 0) {
                    // For radio:Size>S、M the type is radio and the value is Size>S、M, giving the
                    // title Size and the options S and M. Only the part between the first two
                    // colons is kept as the value.
                    String type = s.split("\\:")[0].trim();
                    String value = s.split("\\:")[1];
                    switch (type) {
                        case "radio":     //单选
                            View layoutRadio = LayoutInflater.from(ContentAuditActivity.this).inflate(R.layout.grid_item_active_radio, null);
                            listRbRgView.add((RadioButton) layoutRadio.findViewById(R.id.rb_item0));
                            listRbRgView.add((RadioButton) layoutRadio.findViewById(R.id.rb_item1));
                            listRbRgView.add((RadioButton) layoutRadio.findViewById(R.id.rb_item2));
                            listRbRgView.add((RadioButton) layoutRadio.findViewById(R.id.rb_item3));
                            listRbRgView.add((RadioButton) layoutRadio.findViewById(R.id.rb_item4));
                            listRbRgView.add((RadioButton) layoutRadio.findViewById(R.id.rb_item5));
                            listRbRgView.add((RadioButton) layoutRadio.findViewById(R.id.rb_item6));
                            listRbRgView.add((RadioButton) layoutRadio.findViewById(R.id.rb_item7));
                            listRbRgView.add((RadioButton) layoutRadio.findViewById(R.id.rb_item8));
                            listRbRgView.add((RadioButton) layoutRadio.findViewById(R.id.rb_item9));

                            TextView tvRbActiveTitle = layoutRadio.findViewById(R.id.tv_active_title);
                            RadioGroup radioGroup = layoutRadio.findViewById(R.id.rg_active_option);
                            String titleRb = value.split("\\>")[0];
                            String valueRb = value.split("\\>")[1];
                            String[] rbValue = valueRb.split("\\、");
                            tvRbActiveTitle.setText(titleRb);
                            radioGroup.setVisibility(View.VISIBLE);
                            for (int i = 0; i < rbValue.length; i++) {
                                listRbRgView.get(i).setVisibility(View.VISIBLE);
                                listRbRgView.get(i).setText(rbValue[i]);
                            }

                            mLinerTxRbCbx.addView(layoutRadio);
                            mListType.add("radio");
                            mListLayout.add(layoutRadio);

                            break;
                        case "checkbox":     //多选
                            View layoutCbx = LayoutInflater.from(ContentAuditActivity.this).inflate(R.layout.grid_item_active_checkbox, null);
                            listRbCbxView.add((CheckBox) layoutCbx.findViewById(R.id.cbx_item0));
                            listRbCbxView.add((CheckBox) layoutCbx.findViewById(R.id.cbx_item1));
                            listRbCbxView.add((CheckBox) layoutCbx.findViewById(R.id.cbx_item2));
                            listRbCbxView.add((CheckBox) layoutCbx.findViewById(R.id.cbx_item3));
                            listRbCbxView.add((CheckBox) layoutCbx.findViewById(R.id.cbx_item4));
                            listRbCbxView.add((CheckBox) layoutCbx.findViewById(R.id.cbx_item5));
                            listRbCbxView.add((CheckBox) layoutCbx.findViewById(R.id.cbx_item6));
                            listRbCbxView.add((CheckBox) layoutCbx.findViewById(R.id.cbx_item7));
                            listRbCbxView.add((CheckBox) layoutCbx.findViewById(R.id.cbx_item8));
                            listRbCbxView.add((CheckBox) layoutCbx.findViewById(R.id.cbx_item9));

                            TextView tvCbxActiveTitle = layoutCbx.findViewById(R.id.tv_active_title);
                            LinearLayout linearCbx = layoutCbx.findViewById(R.id.linear_active_cbx);
                            String titleCbx = value.split("\\>")[0];
                            String valueCbx = value.split("\\>")[1];
                            String[] cbxValue = valueCbx.split("\\、");
                            tvCbxActiveTitle.setText(titleCbx);
                            linearCbx.setVisibility(View.VISIBLE);
                            for (int i = 0; i < cbxValue.length; i++) {
                                listRbCbxView.get(i).setVisibility(View.VISIBLE);
                                listRbCbxView.get(i).setText(cbxValue[i]);
                            }

                            mListType.add("checkbox");
                            mListLayout.add(layoutCbx);
                            mLinerTxRbCbx.addView(layoutCbx);

                            break;
                        case "text":            //文本输入
                            View layoutTx = LayoutInflater.from(ContentAuditActivity.this).inflate(R.layout.grid_item_active_text, null);
                            EditText etActive = layoutTx.findViewById(R.id.et_active);
                            TextView tvTxActiveTitle = layoutTx.findViewById(R.id.tv_active_title);
                            etActive.setVisibility(View.VISIBLE);
                            // For text:Name the title is Name, the same part that value holds.
                            tvTxActiveTitle.setText(s.split("\\:")[1].split("\\:")[0]);

                            mListType.add("text");
                            mListLayout.add(layoutTx);
                            mLinerTxRbCbx.addView(layoutTx);

                            break;
                    }

                }
            }

//            报名费用

            if (mCosts.length() > 0) {
                View layoutRbFee = LayoutInflater.from(ContentAuditActivity.this).inflate(R.layout.grid_item_active_fee, null);
                List<TextView> listTvCostsMoney = new ArrayList<>();
                List<TextView> listTvCostsLimit = new ArrayList<>();
                List<RadioButton> listRbFee = new ArrayList<>();
                listRbFee.add((RadioButton) layoutRbFee.findViewById(R.id.rb_name0));
                listRbFee.add((RadioButton) layoutRbFee.findViewById(R.id.rb_name1));
                listRbFee.add((RadioButton) layoutRbFee.findViewById(R.id.rb_name2));
                listRbFee.add((RadioButton) layoutRbFee.findViewById(R.id.rb_name3));
                listRbFee.add((RadioButton) layoutRbFee.findViewById(R.id.rb_name4));
                listRbFee.add((RadioButton) layoutRbFee.findViewById(R.id.rb_name5));
                listRbFee.add((RadioButton) layoutRbFee.findViewById(R.id.rb_name6));
                listRbFee.add((RadioButton) layoutRbFee.findViewById(R.id.rb_name7));
                listRbFee.add((RadioButton) layoutRbFee.findViewById(R.id.rb_name8));
                listRbFee.add((RadioButton) layoutRbFee.findViewById(R.id.rb_name9));


                listTvCostsMoney.add((TextView) layoutRbFee.findViewById(R.id.tv_money0));
                listTvCostsMoney.add((TextView) layoutRbFee.findViewById(R.id.tv_money1));
                listTvCostsMoney.add((TextView) layoutRbFee.findViewById(R.id.tv_money2));
                listTvCostsMoney.add((TextView) layoutRbFee.findViewById(R.id.tv_money3));
                listTvCostsMoney.add((TextView) layoutRbFee.findViewById(R.id.tv_money4));
                listTvCostsMoney.add((TextView) layoutRbFee.findViewById(R.id.tv_money5));
                listTvCostsMoney.add((TextView) layoutRbFee.findViewById(R.id.tv_money6));
                listTvCostsMoney.add((TextView) layoutRbFee.findViewById(R.id.tv_money7));
                listTvCostsMoney.add((TextView) layoutRbFee.findViewById(R.id.tv_money8));
                listTvCostsMoney.add((TextView) layoutRbFee.findViewById(R.id.tv_money9));

                listTvCostsLimit.add((TextView) layoutRbFee.findViewById(R.id.tv_limit0));
                listTvCostsLimit.add((TextView) layoutRbFee.findViewById(R.id.tv_limit1));
                listTvCostsLimit.add((TextView) layoutRbFee.findViewById(R.id.tv_limit2));
                listTvCostsLimit.add((TextView) layoutRbFee.findViewById(R.id.tv_limit3));
                listTvCostsLimit.add((TextView) layoutRbFee.findViewById(R.id.tv_limit4));
                listTvCostsLimit.add((TextView) layoutRbFee.findViewById(R.id.tv_limit5));
                listTvCostsLimit.add((TextView) layoutRbFee.findViewById(R.id.tv_limit6));
                listTvCostsLimit.add((TextView) layoutRbFee.findViewById(R.id.tv_limit7));
                listTvCostsLimit.add((TextView) layoutRbFee.findViewById(R.id.tv_limit8));
                listTvCostsLimit.add((TextView) layoutRbFee.findViewById(R.id.tv_limit9));
                // Each fee entry is name:money、limit. For Adult:50、100 the button shows Adult, the
                // money label shows 50￥, and the limit label puts the two hint strings around 100.
                // A limit of 0 shows R.string.number_no_limit.
                String[] costsOption = mCosts.split("\\|");
                for (int i = 0; i < costsOption.length; i++) {
                    String costsOptionName = costsOption[i].split("\\:")[0];
                    String costsMoney = costsOption[i].substring(costsOption[i].indexOf(":") + 1, costsOption[i].indexOf("、"));
                    String costsLimit = costsOption[i].split("\\、")[1];
                    listRbFee.get(i).setText(costsOptionName);
                    listRbFee.get(i).setVisibility(View.VISIBLE);
                    listTvCostsMoney.get(i).setText(costsMoney + "￥");
                    listTvCostsMoney.get(i).setVisibility(View.VISIBLE);
                    if (costsLimit.equals("0")) {
                        listTvCostsLimit.get(i).setText(R.string.number_no_limit);
                    } else {
                        listTvCostsLimit.get(i).setText(getString(R.string.number_limit_hint_0) + costsLimit + getString(R.string.number_limit_hint_1));
                    }
                    listTvCostsLimit.get(i).setVisibility(View.VISIBLE);
                }
                for (int i = 0; i < listRbFee.size(); i++) {
                    final int finalI = i;
                    // The fee buttons are not in a RadioGroup, so each click unchecks all ten and
                    // checks the tapped one to keep a single choice.
                    listRbFee.get(i).setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            for (int j = 0; j < listRbFee.size(); j++) {
                                listRbFee.get(j).setChecked(false);
                            }
                            listRbFee.get(finalI).setChecked(true);
                        }
                    });

                }
                // Fee options are added after all custom fields and recorded as feeOption, so
                // initOtherParameter reads the chosen fee.
                mListType.add("feeOption");
                mListLayout.add(layoutRbFee);
                mLinerTxRbCbx.addView(layoutRbFee);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Casts a vote for the checked items. IDs and names of the selected items are joined with |,
     * so items 4 and 7 send 4|7. With nothing selected it returns silently. More selections than
     * mVoteType, for example 3 with a limit of 2, toast the limit and send nothing. On errorCode
     * 200 the list is cleared and initVote reloads the vote, which then shows the results.
     */
    private void toVote() {
        String voteName = "", voteId = "";
        for (int i = 0; i < mListVote.size(); i++) {
            VoteItemBean.Data bean = (VoteItemBean.Data) mListVote.get(i);
            if (bean.isSelect()) {
                voteId = voteId + bean.getID() + "|";
                voteName = voteName + bean.getVoteName() + "|";
            }
        }
        if (voteId.length() == 0) {
            return;
        }
        voteId = voteId.substring(0, voteId.length() - 1);
        voteName = voteName.substring(0, voteName.length() - 1);
        Map<String, String> map = new HashMap<>();
        map.put("OP", "Vote");
        map.put("Article_ID", mArticel_ID);
        map.put("user_Group_ID", Constants.GROUPID);
        map.put("Account_ID", Constants.ACCOUNT_ID);
        map.put("Member_ID", mUserId);
        map.put("Article_vote_ID", voteId);
        map.put("VoteName", voteName);
        map.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        map.put("APPType", "android");
        map.put("PlantType", "0");
        int length = voteName.split("\\|").length;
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
                        JSONObject object = new JSONObject(response);
                        if (object.getString("errorCode").equals("200")) {
                            mListVote.clear();
                            mAdapterVote.notifyDataSetChanged();
                            initVote();
                        } else {
                            ToastUtils.showToast(ContentAuditActivity.this, object.getString("data"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * If onPause interrupted an ad countdown, the countdown restarts from its remaining seconds
     * instead of resuming the player; otherwise the player resumes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mFlagAdPaused) {
            mFlagAdPaused = false;
            mReGuangGao.setVisibility(View.VISIBLE);
            mHandler.sendEmptyMessage(GUANGGAO);
        } else {
            exoPlayerManager.onResume();
        }
    }

    /**
     * Pauses the player. If a countdown tick is pending, it removes it and sets mFlagAdPaused so
     * onResume can restart the countdown.
     */
    @Override
    protected void onPause() {
        exoPlayerManager.onPause();
        if (mHandler.hasMessages(GUANGGAO)) {
            mHandler.removeMessages(GUANGGAO);
            mFlagAdPaused = true;
        }
        super.onPause();
    }

    /**
     * Loads page mIntPage of the article's recordings, 50 per page, clearing mListMessages and
     * replacing the adapter data with the reply. A page shorter than 50 tells the adapter there is
     * nothing more to load, and an error also ends loading.
     */
    private void getDataFromNet() {
        NetModelImpl netModelImpl = new NetModelImpl();
        Map<String, String> map = new HashMap<>();
        map.put("OP", "GetArticleLvbList");
        map.put("Member_ID", "" + member);
        map.put("Account_ID", Constants.ACCOUNT_ID + "");
        map.put("user_Group_ID", Constants.GROUPID + "");
        map.put("CurrentIndex", "" + mIntPage);
        map.put("Article_ID", mArticel_ID + "");
        map.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        map.put("PageSize", "50");
        map.put("APPType", "android");
        map.put("PlantType", "0");

        netModelImpl.postNetValue(Constants.LIVEZX, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String result) {
                Log.e("tag", "" + result);

                try {
                    mListMessages.clear();
                    ReviewBackBean bean = new Gson().fromJson(result, ReviewBackBean.class);

                    mListMessages.addAll(bean.getData());
                    mAdapterMessages.setNewData(mListMessages);
                    if (bean.getData().size() < 50) {
                        mAdapterMessages.loadMoreComplete();
                        mAdapterMessages.loadMoreEnd(false);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                Log.e("tag", "" + error);
                mAdapterMessages.loadMoreEnd(true);
                mAdapterMessages.loadMoreEnd();

            }
        }, this);

    }

    /**
     * Leaves a 40 pixel gap below every recording row.
     */
    private class MyItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.set(0, 0, 0, 40);
        }
    }

    /**
     * Adapter for the image atlas of type 7 articles: one row per URL in atlas, captioned from
     * atlasText when an entry exists at that index. Tapping an image opens ImagePagerActivity on
     * all atlas URLs at that position.
     */
    class MyRecyclerAdapter extends RecyclerView.Adapter<MyRecyclerAdapter.MyViewHolder> {

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_image_des, parent, false);
            ContentAuditActivity.MyRecyclerAdapter.MyViewHolder myViewHolder = new ContentAuditActivity.MyRecyclerAdapter.MyViewHolder(view);
            return myViewHolder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            Log.d("位置", position + "");
            GlideUtils.loadPic(ContentAuditActivity.this, atlas[position], holder.ivAtlas);
            // atlasText can be shorter than atlas, so the caption is set only when an entry exists
            // at this position.
            if(atlasText.length>position) {
                holder.tvAtlas.setText(atlasText[position]);
            }

            holder.ivAtlas.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList list = new ArrayList();
                    for (int i = 0; i < atlas.length; i++) {
                        list.add(atlas[i]);
                    }
                    Intent intent = new Intent(ContentAuditActivity.this, ImagePagerActivity.class);
                    intent.putExtra("image_urls", list);
                    intent.putExtra("image_index", position);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return atlas.length == 0 ? 0 : atlas.length;
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView ivAtlas;
            TextView tvAtlas;

            public MyViewHolder(View itemView) {
                super(itemView);
                ivAtlas = (ImageView) itemView.findViewById(R.id.atlas_image);
                tvAtlas = (TextView) itemView.findViewById(R.id.atlas_des);
            }
        }
    }




}
