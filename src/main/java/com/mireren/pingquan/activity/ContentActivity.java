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

public class ContentActivity extends Activity implements View.OnClickListener
        , ViewPager.OnPageChangeListener, MyScrollview.ISmartScrollChangedListener {
    private static final int COMMENT = 1003;
    private static final int FAIL = 34678;
    private static final int LOAD_MORE = 667;
    private static final int REFRESH_SUCCESS = 47362;
    private static final int SDK_PAY_FLAG = 1002;
    private static final int SUCCESS = 3737;
    private static final String TAG = "ContentActivity";
    public static int mVoteType;
    private String Urlapp;
    private String[] array;
    private String[] atlas;
    /**
     * 图集对应的文字
     */
    private String[] atlasText;
    private TextView atlasTitle;
    private AuthenticationStateBean authState;
    private Bitmap[] bitmaps;
    private Button btn_gz;
    private CommentsForContent commments;
    /**
     * 我要报名--正在报名中模块
     */
    private EditText etActivityName;
    private EditText etActivityPhoneNum;
    private ManualPlayer exoPlayerManager;
    private VideoPlayerView exo_play_context_id;
    private boolean flagIsFirst;
    private FlowLayout flowLayout;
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
    private MyRecyclerAdapter mAdapterTuJi;
    private VoteAdapter mAdapterVote;
    //本地投票人
    private DzAdapter mAdapterVotePeople;
    private String mAddressInfo;
    private String mAddressX;
    private String mAddressY;
    protected String mArticel_ID;
    private View mBtnResume;
    private String mCosts;
    private Dialog mDialogAuth;
    private Dialog mDialogRelease;
    private EditText mEtComment;
    private boolean mFlagIsVisible;
    private NoScrollGridView mGridVote;
    private View mImgFullScreen;
    private ImageView mImgGuangGao;
    private ImageView mImgPlay;
    private ImageView mImgTitleSc;
    private int mIsVote;
    private View mLineaarVoteNum;
    private View mLinearAddressInfo;
    private View mLinearVoteParent;
    private LinearLayout mLinerTxRbCbx;
    private ArrayList<String> mListBmPeople;
    private ArrayList<String> mListDz;
    private ArrayList<Object> mListVote;
    private ArrayList<String> mListVotePeople;
    private HorizontalListView mListviewBmList;
    //评论赞
    private RecyclerView mListviewComment;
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
    private String mReviewId;
    private View mRlTvBot;
    private ShareTypeView mShareTypeView;
    private String mStrGuangGao;
    private TextView mTvAdTime;
    private TextView mTvAddressInfo;
    private TextView mTvBmTotalNum;
    private View mTvLiveIsOver;
    private View mTvLoading;
    private TextView mTvPublisherName;
    private View mTvRelease;
    private View mTvSeeMore;
    private TextView mTvTitle;
    private TextView mTvTotalVote;
    private TextView mTvTvTitle;
    private TextView mTvVoteConfirm;
    private TextView mTvVoteDeadline;
    private TextView mTvVoteTitle;
    private String mUserId;
    private String mUserParentId;
    private JCVideoPlayer mVideoView;
    private ImageView[] mView;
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
    private String int_type = "";
    private String vodUrl = "";
    private int n = 0;
    private boolean isRealName = false;
    private List<String> mListActive = new ArrayList<>();
    private List<String> mListType = new ArrayList<>();
    private List<View> mListLayout = new ArrayList<>();
    private int blurRadius = 10;
    private int scaleRatio = 5;
    private String bitCreateGroup = "";
    /**
     * Length of the ad countdown in seconds, and the value the GUANGGAO messages count down from.
     */
    private int mTimeGuangGao = 5;
    private final int GUANGGAO = 23245;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case LOAD_MORE:
                    Log.e("onLoadMoreRequested", "加载更多");
                    // The page number goes up before the request, so connectCom() fetches the next
                    // page. It is never decremented here, even if that request fails.
                    mPlPage = mPlPage + 1;
                    connectCom();
                    break;
                case SUCCESS:
                    Bitmap bitmap = (Bitmap) msg.obj;
                    BitmapDrawable drawable = new BitmapDrawable(bitmap);
                    findViewById(R.id.relative_parent).setBackground(drawable);
                    break;
                case GUANGGAO:
                    // 广告倒计时结束后开始播放视频
                    if (mTimeGuangGao <= 0) {
                        exoPlayerManager.setPlayUri(mStrTvPath);
                        if (int_type.equals("9") || flagIsLive) {
                            exoPlayerManager.startPlayer();
                        }
                        mReGuangGao.setVisibility(View.GONE);
                        mImgPlay.setVisibility(View.GONE);
                    } else {
                        mTvAdTime.setText(mTimeGuangGao + getString(R.string.s_jump));
                        // Each tick schedules the next one, so the countdown runs only while
                        // messages keep reaching this handler and stops by itself once the count
                        // reaches 0.
                        mHandler.sendEmptyMessageDelayed(GUANGGAO, 1000L);
                    }
                    mTimeGuangGao--;
                    break;
                case FAIL:
                    break;
                case REFRESH_SUCCESS:
                    // Scrolls to 300 px above the comment list's top, so part of the content above
                    // the comments stays in view.
                    scll.smoothScrollTo(0, mListviewComment.getTop() - 300);
                    break;
                // Hides the TV title and bottom bar. The play icon is shown again only while
                // mFlagIsVisible is true.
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
                    startActivity(new Intent(ContentActivity.this, MySignUpActivity.class));
                    break;
                case COMMENT:
                    Log.e("轮训", "-->");
                    connectCom();
                    break;
                default:
                    break;
            }
        }
    };
    private String mCostsName = "";
    private String mCostsMoney = "";
    private String mStrTitle = "";
    private String mVideoPicUrl = "";
    private String mVideoTitle = "";
    private String mStrTvPath = "";
    private String mStrGGUrl = "";
    private boolean flagIsLive = false;
    private String mUserGroupId = Constants.GROUPID;
    private String mAccountID = Constants.ACCOUNT_ID;
    /**
     * Comment pages are numbered from 1, and each LOAD_MORE message increases this by one.
     */
    private int mPlPage = 1;
    private String mCommentsMemberID = "";
    private int mPraiseNum = 0;
    private int mCommentsNum = 0;
    private int mPageCount = 1;
    private final String BOTTOM = "bottom";
    private final String ITEM_COMMENT = "item";
    private final String COMMENT_COTENT = "content";
    private String mPayMoney = "0";
    private boolean isNowRefresh = false;
    /**
     * Minimum gap in milliseconds between two accepted clicks, measured against lastClickTime.
     */
    private long MIN_CLICK_DELAY_TIME = 2000L;// 大于2秒显示
    private long MIN_DELAY_TIME = 5000L;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // This check runs before the store, so n is never used as an index once it equals
                // array.length. showCP() only runs when a message arrives after every slot has
                // been filled, and the bitmap in that message is not stored.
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
    long lastClickTime = 0L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.transparencyBar(this);
        setContentView(R.layout.activity_content);
        // The empty placeholder stays visible until the article data has been loaded.
        findViewById(R.id.view_empty).setVisibility(View.VISIBLE);
        // The views must exist before mShareTypeView is given the article id below.
        initViews();
        mUserId = SPUtils.getPrefString(getApplicationContext(),
                "USER_ID", "");
        mUserParentId = SPUtils.getPrefString(getApplicationContext(),
                "PARENT_ID", "");
        // The article id comes only from the "id" extra and can be null if the caller did not set
        // it. The same value is passed to the share view, to the network requests and to the
        // related-recommendation block.
        mArticel_ID = getIntent().getStringExtra("id");
        mShareTypeView.setArticleId(mArticel_ID);
        mReviewId = getIntent().getStringExtra("review_id");

        // Both requests are started before this activity registers with EventBus, so events posted
        // before registration are not delivered here.
        connect();
        getAuthState();

        //注册事件
        EventBus.getDefault().register(this);
    }



    //获取商铺
    private void getAccountTrue() {
        final NetModelImpl netModel = new NetModelImpl();
        Map<String, String> map = new HashMap<>();
        map.put("Member_ID", zxinfo.getData().get(0).getMember_ID());
        map.put("op", "Get_Member_Account");
        netModel.postNetValue(Constants.NewNeatail, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String value) {
                Log.e("TAGresponse", value);
                try {
                    final HaveAccountBean haveAccountBean = new Gson().fromJson(value, HaveAccountBean.class);
                    // Gson returns null for an empty body instead of throwing, so this check is
                    // needed alongside the catch below.
                    if (haveAccountBean == null) {
                        return;
                    }
                    if (haveAccountBean.getErrorCode().equals("200")) {
                        if (haveAccountBean.getData().get(0).getAccount_ID_admin() > 0) {
                            rl_account.setVisibility(View.VISIBLE);
                            view_account.setVisibility(View.VISIBLE);
                            tv_account_name.setText(haveAccountBean.getData().get(0).getSite_title());
                            iv_account_phone.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String Shop_tel = haveAccountBean.getData().get(0).getShop_tel();
                                    // An empty or missing number shows a toast instead of starting
                                    // a call.
                                    if (Shop_tel == null || Shop_tel.equals("")) {
                                        Toast.makeText(ContentActivity.this, "号码有误", Toast.LENGTH_SHORT).show();
                                    } else {
                                        // ACTION_CALL dials straight away and needs the CALL_PHONE
                                        // permission; without it, startActivity throws a
                                        // SecurityException.
                                        Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse(
                                                "tel:" + Shop_tel));
                                        startActivity(callIntent);
                                    }
                                }
                            });
                            tv_address.setText(haveAccountBean.getData().get(0).getShop_address());
                            rl_account.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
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

            // Network errors are ignored, so the shop row stays hidden if it was hidden before.
            @Override
            public void onError(String error) {

            }
        }, ContentActivity.this);
    }


    /**
     * Requires API 21. The progress bar is started and finished within this same call, so it only
     * covers the synchronous setup, not the requests started here.
     */
    @RequiresApi(api = 21)
    private void initDatasFromNet() {

        Log.d("详情页", "进入" + mArticel_ID);
        pb.startProgress();
        initDatas();
        setAdapters();
        initListeners();

        // Type "6" is a vote article and is the only type that shows the vote section.
        if (int_type.equals("6")) {
            initVote();
        } else {
            findViewById(R.id.linear_vote_parent).setVisibility(View.GONE);
        }
        // The recruit block is hidden for every type first and is only filled in for type "8".
        findViewById(R.id.linear_recruit_info).setVisibility(View.GONE);
        // For type "8" the web view is replaced by the recruit block, and the resume button is
        // shown. RecruitInfo loads its own data using the article id.
        if (int_type.equals("8")) {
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

    private void initRelativeRecommend() {
        //传参
        Log.e("参数", mArticel_ID + ";" + member);
        //相关推荐
        View view = findViewById(R.id.include_relative_recommend);
        new RelativeRecommend(this, view, mArticel_ID, member)
                .getDatasFromNet();
    }

}
