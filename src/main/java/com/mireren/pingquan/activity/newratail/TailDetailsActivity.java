/*
 * Shows one shop's detail page. onCreate reads the shop id from the intent and sends two requests
 * without waiting on either: getAccountInfo fetches the shop record, and getAccountProducts
 * fetches the product, service, reservation, ticket and coupon lists. When the shop record
 * arrives, the activity either hands off to a web page and finishes, or fills the header, builds
 * the image carousel and requests the channel list. That channel list becomes one tab fragment per
 * channel, plus a comments tab at the end. The scroll view fades the title bar, pins a second copy
 * of the tab strip and triggers throttled load-more on the selected tab. mBeanTailDetails is
 * filled by the first response and then read by the click handlers, sharing, navigation and the
 * channel callback. A background thread advances the carousel until onDestroy clears isStart.
 */
package com.mireren.pingquan.activity.newratail;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.GDNavigationActivity;
import com.mireren.pingquan.activity.ShopGoodsWebActivity;
import com.mireren.pingquan.activity.brvah.CustomLoadMoreView;
import com.mireren.pingquan.activity.brvah.MyFansActivity;
import com.mireren.pingquan.activity.brvah.MyFollowActivity;
import com.mireren.pingquan.activity.loginactivity.NewLoginActivity;
import com.mireren.pingquan.activity.shop.HisShopActivity;
import com.mireren.pingquan.adapter.TailLbtAdapter;
import com.mireren.pingquan.adapter.TailMpAdapter;
import com.mireren.pingquan.adapter.TailShopAdapter;
import com.mireren.pingquan.adapter.TailTgAdapter;
import com.mireren.pingquan.adapter.TailYdAdapter;
import com.mireren.pingquan.adapter.TailYhqAdapter;
import com.mireren.pingquan.adapter.newretail.ShopRvAdapter;
import com.mireren.pingquan.fragment.CenterFragmentForTailDetails;
import com.mireren.pingquan.fragment.TailShopCommentsFragment;
import com.mireren.pingquan.moudel.RequestParams;
import com.mireren.pingquan.moudel.Status;
import com.mireren.pingquan.moudel.TailDetailsBean;
import com.mireren.pingquan.moudel.TailDetailsTabBean;
import com.mireren.pingquan.moudel.TailTotalBean;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.utils.ToastUtils;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.mireren.pingquan.v2.activity.PersonalDetailsActivity;
import com.mireren.pingquan.widget.ContactWayView;
import com.mireren.pingquan.widget.MyScrollview;
import com.mireren.pingquan.widget.MyViewPager;
import com.mireren.pingquan.widget.RatingBar;
import com.mireren.pingquan.widget.SmartTabLayout;
import com.squareup.okhttp.Request;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

//店铺详情
public class TailDetailsActivity extends FragmentActivity implements View.OnClickListener, MyScrollview.ISmartScrollChangedListener, ViewPager.OnPageChangeListener {
    /**
     * Holds the carousel's indicator dots; creatTag fills it with one ImageView per image.
     */
    private LinearLayout mLbtLlTag;
    private AutoRelativeLayout mLbtRl;
    /**
     * Carousel pager inflated by setLbt; it stays null when the shop has no images, and so does
     * every other carousel field.
     */
    private ViewPager mLbtVp;
    /**
     * Raw page position for the next auto-advance tick. MyThread increments it after each post,
     * and onPageSelected overwrites it after a swipe, so it is not reduced modulo the image count.
     */
    private int pageIndex = 0;
    /**
     * The no-argument Handler binds to the thread that builds the activity, so setCurrentItem runs
     * on the UI thread even though MyThread posts from a background thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only MyThread's what == 1 message is handled; its obj is the boxed page index.
            if (msg.what == 1) {
                int item = (int) msg.obj;
                //让viewpager滚动到下一页
                mLbtVp.setCurrentItem(item);
            }
        }
    };
    /**
     * The parsed GetAccountInfo response, null until that request succeeds; element 0 of getData()
     * is treated as the shop everywhere it is read.
     */
    private TailDetailsBean mBeanTailDetails;
    /**
     * Reports reaching top or bottom through the ISmartScrollChangedListener callbacks, and on API
     * 23+ also raw scroll offsets to the listener in initListeners.
     */
    private MyScrollview mScrollTail;
    /**
     * Host for the carousel. The scroll listener checks whether it is GONE to decide between a
     * fixed opaque title bar and one that fades with scrolling.
     */
    private FrameLayout mViewLbt;
    private TextView mTvShopName;
    private RatingBar mRatingShop;
    private TextView mTvAveragePrice;
    private TextView mTvShopAddress;
    private TextView mTvShopPhone;
    private TextView mTvShopSaleTime;
    private TextView mTvMainBusiness;
    private TextView mTvPayMoneySign;
    private TextView mTvPayMoney;
    private TextView mTvTakeOutSign;
    private TextView mTvTakeOut;
    private AutoLinearLayout mLinearTg;
    private TextView mTvTg;
    private RecyclerView mRecyclerTg;
    private AutoLinearLayout mLinearYd;
    private TextView mTvYd;
    private RecyclerView mRecyclerYd;
    private AutoLinearLayout mLinearMp;
    private TextView mTvMp;
    private RecyclerView mRecyclerMp;
    private AutoLinearLayout mLinearYhq;
    private TextView mTvYhq;
    private RecyclerView mRecyclerYhq;
    private TextView mTvMoreTg;
    private TextView mTvMoreYd;
    /**
     * In-content tab strip; mFlTab1 below holds an identical strip that is shown in its place once
     * the page scrolls past it.
     */
    private FrameLayout mFlTab;
    /**
     * Shared pager for all tab fragments; onPageSelected passes each selected index to its
     * resetHeight.
     */
    private MyViewPager mVpTail;
    /**
     * Bar behind the status area whose alpha tracks scrolling together with mTvTransparent.
     */
    private View mViewZtl;
    /**
     * Title text over the carousel, set to the shop title; its alpha goes from 0 to 1 as the page
     * scrolls.
     */
    private TextView mTvTransparent;
    private ImageView mImgBack;
    private ImageView mImgMore;
    private ImageView mImgCollect;
    private ImageView mImgShare;
    /**
     * Contact widget that initShopDetails gives the shop member's identifier and phone number.
     */
    private ContactWayView mContact;
    private TextView mTvPhoneConsult;
    /**
     * Adapter built in the channel-list callback from mListFragment and mListTabTitles, which grow
     * in step so tab titles and fragments stay aligned.
     */
    private TailShopAdapter mAdapterPager;
    private TailTgAdapter mAdapterTg;
    private TailYdAdapter mAdapterYd;
    private TailMpAdapter mAdapterMp;
    private TailYhqAdapter mAdapterYhq;
    /**
     * mTabTitle and mTabTitle1 are bound to the same mVpTail, so selecting a tab in either strip
     * moves both.
     */
    private SmartTabLayout mTabTitle;
    private FrameLayout mFlTab1;
    private SmartTabLayout mTabTitle1;
    /**
     * Row containers that initShopDetails hides when the matching shop field is empty.
     */
    private AutoLinearLayout linear_sp, lin_address, lin_phone, lin_time, lin_buiness;
    private RecyclerView recycler_sp;
    private TextView tv_biaoyu, tv_sp;
    /**
     * Horizontal adapter for the product list (Data2); it is created only when that list is
     * non-empty.
     */
    private ShopRvAdapter shopRvAdapter;
    private TextView tv_ckgd;
    private ImageView ivEnter;
    private ImageView ivGuanZhu;
    private ImageView ivTdsc;
    private ImageView ivHisHome;
    private TextView tvHisHomeName;
    private AutoRelativeLayout rlHisHome;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void onCreate(Bundle savedInstanceState) {
        // Everything after this runs in order: views are bound before listeners and adapters touch
        // them.
        super.onCreate(savedInstanceState);
        //该版本不走此分支
        if ("0".equals("1") && "1".equals("0")){
            startActivity(new Intent(this, SafTailDetailsActivity.class).putExtra(
                    "id",getIntent().getStringExtra("id")
            ));
            finish();
        }
        // Called before setContentView so the transparent status bar applies to the inflated
        // layout.
        StatusBarCompat.transparencyBar(this);
        setContentView(R.layout.activity_tail_details);
        // Shop id from the caller; it is sent as the ID of both requests and passed on to child
        // screens and fragments.
        mShopId = getIntent().getStringExtra("id");
        userId = SPUtils.getPrefString(getApplicationContext(), "USER_ID", "");
        initViews();
        // initDatas and getAccountProducts return right away. Their callbacks rely on setAdapters
        // below having created mListTg, mListYd, mListMp, mListYhq and their adapters before any
        // response is handled.
        initDatas();
        // The second argument, "0", is sent as the request's type parameter.
        getAccountProducts("1", "0");
        setAdapters();
        initListeners();
    }

    /**
     * Binds every view by id, then inflates the tab layout twice: once into the in-content frame
     * and once into the pinned frame.
     */
    private void initViews() {
        mScrollTail = findViewById(R.id.scroll_tail);
        mViewLbt = findViewById(R.id.view_lbt);
        mTvShopName = findViewById(R.id.tv_shop_name);
        mRatingShop = findViewById(R.id.rating_shop);
        mTvAveragePrice = findViewById(R.id.tv_average_price);
        mTvShopAddress = findViewById(R.id.tv_shop_address);
        mTvShopPhone = findViewById(R.id.tv_shop_phone);
        mTvShopSaleTime = findViewById(R.id.tv_shop_sale_time);
        mTvMainBusiness = findViewById(R.id.tv_main_business);
        mTvPayMoneySign = findViewById(R.id.tv_pay_money_sign);
        mTvPayMoney = findViewById(R.id.tv_pay_money);
        mTvTakeOutSign = findViewById(R.id.tv_take_out_sign);
        mTvTakeOut = findViewById(R.id.tv_take_out);
        mLinearTg = findViewById(R.id.linear_tg);
        mTvTg = findViewById(R.id.tv_tg);
        mRecyclerTg = findViewById(R.id.recycler_tg);
        mTvMoreTg = findViewById(R.id.tv_more_tg);
        mLinearYd = findViewById(R.id.linear_yd);
        mTvYd = findViewById(R.id.tv_yd);
        mRecyclerYd = findViewById(R.id.recycler_yd);
        mTvMoreYd = findViewById(R.id.tv_more_yd);
        mLinearMp = findViewById(R.id.linear_mp);
        mTvMp = findViewById(R.id.tv_mp);
        mRecyclerMp = findViewById(R.id.recycler_mp);
        mLinearYhq = findViewById(R.id.linear_yhq);
        mTvYhq = findViewById(R.id.tv_yhq);
        mRecyclerYhq = findViewById(R.id.recycler_yhq);
        mFlTab = findViewById(R.id.fl_tab);
        mFlTab1 = findViewById(R.id.fl_tab1);
        mVpTail = findViewById(R.id.vp_tail);
        mViewZtl = findViewById(R.id.view_ztl);
        mTvTransparent = findViewById(R.id.tv_transparent);
        mImgBack = findViewById(R.id.img_back);
        mImgMore = findViewById(R.id.img_more);
        mImgCollect = findViewById(R.id.img_collect);
        mImgShare = findViewById(R.id.img_share);
        mContact = findViewById(R.id.contact);
        mTvPhoneConsult = findViewById(R.id.tv_phone_consult); //留言
        linear_sp = findViewById(R.id.linear_sp);
        lin_address = findViewById(R.id.lin_address);
        lin_phone = findViewById(R.id.lin_phone);
        lin_time = findViewById(R.id.lin_time);
        lin_buiness = findViewById(R.id.lin_buiness);
        tv_biaoyu = findViewById(R.id.tv_biaoyu);
        recycler_sp = findViewById(R.id.recycler_sp);
        tv_sp = findViewById(R.id.tv_sp);
        tv_ckgd = findViewById(R.id.tv_ckgd);
        ivHisHome = findViewById(R.id.btn_his_home);
        tvHisHomeName = findViewById(R.id.tv_homeName);
        ivGuanZhu = findViewById(R.id.btn_gz); //关注
        ivTdsc = findViewById(R.id.btn_tdsc);
        rlHisHome = findViewById(R.id.rl_his_home);
        ivEnter = findViewById(R.id.ivEnter);

//tab菜单
        View view = LayoutInflater.from(this).inflate(R.layout.demo_basic_title_offset_auto_center, mFlTab, false);
        // Inflated with attachToRoot false and added by hand, so each frame gets its own copy of
        // the tab layout.
        mFlTab.addView(view);
        View view1 = LayoutInflater.from(this).inflate(R.layout.demo_basic_title_offset_auto_center, mFlTab1, false);
        mFlTab1.addView(view1);
        // Both copies use the id viewpagertab, so each lookup is scoped to its own inflated view
        // to get two distinct strips.
        mTabTitle = view.findViewById(R.id.viewpagertab);
        mTabTitle1 = view1.findViewById(R.id.viewpagertab);
        view.findViewById(R.id.iv_addtab).setVisibility(View.GONE);
        view1.findViewById(R.id.iv_addtab).setVisibility(View.GONE);
        mTabTitle.setDividerColors(getResources().getColor(R.color.white));
        mTabTitle1.setDividerColors(getResources().getColor(R.color.white));
        // Opens the shop's own goods page, keyed by the shop id under mAccountIdAdmin; the Tdsc
        // button does the same.
        tv_ckgd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(TailDetailsActivity.this, HisShopActivity.class)
                        .putExtra("mAccountIdAdmin", mShopId));
            }
        });
    }

    /**
     * Carousel image URLs: the non-empty segments of Site_Logo_arr.
     */
    private ArrayList<String> mListLbtPic;
    /**
     * Minimum gap in milliseconds between two accepted scrolled-to-bottom events in
     * onScrolledToBottom.
     */
    private long MIN_CLICK_DELAY_TIME = 5000;
    public String mShopId = "";
    public boolean flag = false;
    private String TAG = "TAG";
    /**
     * Counts ImageViews created by getImageFromNet; the carousel adapter is attached once it
     * equals mListLbtPic.size(). It is never reset.
     */
    private int mPicNumber = 0;
    /**
     * Loop condition for MyThread; set true when auto-advance starts and false in onDestroy.
     */
    private boolean isStart = false;
    /**
     * Channel fragments in server order after the synthetic "全部" entry, with the comments fragment
     * always last; indices match tab positions and mSelectPage.
     */
    private List<Fragment> mListFragment;
    private ArrayList<String> mListTabTitles;
    /**
     * The four section lists are filled with addAll from the product response, so they hold
     * exactly what one response returned.
     */
    private ArrayList<TailTotalBean.Data3Bean> mListTg;
    private ArrayList<TailTotalBean.Data4> mListYd;
    private ArrayList<TailTotalBean.Data5> mListMp;
    private ArrayList<TailTotalBean.Data7Bean> mListYhq;
    private int mIntPageTg = 1;
    private int mIntPageYd = 1;
    private int mIntPageMp = 1;
    private int mIntPageYhq = 1;

    /**
     * Creates the empty title and fragment lists. It must run before getAccountChannelList, whose
     * callback appends to them; getAccountInfo ensures this by calling it just before
     * initShopDetails.
     */
    private void setViewpagerAdapter() {
        mListTabTitles = new ArrayList<>();
        mListFragment = new ArrayList<>();
    }

    /**
     * true means the section shows its collapsed first two items; the tv_more_* click handlers
     * flip these.
     */
    private boolean flagMoreTg = true;
    private boolean flagMoreYd = true;
    private String userId = "";
    /**
     * The shop owner's member id, copied from the shop record in initShopDetails before the
     * channel request, so each channel fragment gets it as memberId.
     */
    private String mShopMemberId = "";

    /**
     * Fetches the shop's top-level channels (parentid 0) and turns each into a tab. A "全部" tab is
     * added first and a comments tab last, then the pager and both tab strips are bound.
     */
    private void getAccountChannelList() {
        try {
            RequestParams params = new RequestParams(this);
            params.put("OP", "GetAccountChannelList");       //店铺栏目列表
            params.put("parentid", "0");
            params.put("Account_ID", mShopId + "");
            OkHttpUtils.post().url(Constants.NewNeatail).params(params).build().execute(new StringCallback() {
                @Override
                public void onError(Request request, Exception e) {
                    Log.e("GetAccountChannelList", "" + e.toString());
                }

                @Override
                public void onResponse(String string) {
                    Log.e("GetAccountChannelList", "" + string);
                    try {
                        TailDetailsTabBean tailDetailsTabBean = new Gson().fromJson(string, TailDetailsTabBean.class);
                        // A parsed body whose errorCode is not "200" skips the channel tabs, but
                        // the comments tab below is still added, so the pager ends up with at
                        // least that one page.
                        if (tailDetailsTabBean != null && tailDetailsTabBean.getErrorCode().equals("200")) {
                            Log.d("个人中心", tailDetailsTabBean.getData().toString() + "");

                            // Synthetic "all" channel with ID "0" at index 0. Example: 3 channels
                            // returned gives tabs 0–3 for channels and index 4 for comments.
                            TailDetailsTabBean.Data data = new TailDetailsTabBean.Data();
                            data.setID("0");
                            data.setChannel_Name("全部");
                            tailDetailsTabBean.getData().add(0, data);


                            for (int i = 0; i < tailDetailsTabBean.getData().size(); i++) {
                                mListTabTitles.add(tailDetailsTabBean.getData().get(i).getChannel_Name());
                                // Each fragment gets the shared pager and its own position i. The
                                // bundle carries the channel ID plus shop, member, account and
                                // user-group values.
                                CenterFragmentForTailDetails details = new CenterFragmentForTailDetails(mVpTail, i);
                                Bundle bundle = new Bundle();
                                bundle.putString("Channel_one", tailDetailsTabBean.getData().get(i).getID());
                                bundle.putString("memberId", "" + mShopMemberId);
                                bundle.putString("ShopId", "" + mShopId);
                                bundle.putString("AccountID", "" + Constants.ACCOUNT_ID);
                                bundle.putString("UserGroupId", "" + Constants.GROUPID);
                                details.setArguments(bundle);
                                mListFragment.add(details);
                            }
                        }
                        // Added outside the success check, so comments are always the last tab and
                        // page.
                        mListTabTitles.add("评价");
                        // Its index is size - 1 of the titles list just appended to, which equals
                        // its position in mListFragment because both lists grow together.
                        TailShopCommentsFragment fragment = new TailShopCommentsFragment(mVpTail, mListTabTitles.size() - 1);
                        Bundle bundle = new Bundle();
                        bundle.putString("ShopId", "" + mShopId);
                        // The comment count and score come from the shop record, so this callback
                        // needs mBeanTailDetails already parsed; that holds because
                        // initShopDetails starts this request.
                        bundle.putString("CommentsNum", mBeanTailDetails.getData().get(0).getInt_Comments());
                        // An empty score string falls back to "5" before conversion to float.
                        bundle.putFloat("Score", Float.valueOf(mBeanTailDetails.getData().get(0).getInt_score().equals("") ? "5" : mBeanTailDetails.getData().get(0).getInt_score()));
                        fragment.setArguments(bundle);
                        mListFragment.add(fragment);
                        mAdapterPager = new TailShopAdapter(getSupportFragmentManager(), mListFragment, mListTabTitles);
                        // The limit equals the fragment count, so every tab stays alive; load-more
                        // and refresh calls reach fragments that still exist.
                        mVpTail.setOffscreenPageLimit(mListFragment.size());
                        mVpTail.setAdapter(mAdapterPager);
                        // Registers the activity so onPageSelected tracks mSelectPage and resizes
                        // the pager.
                        mVpTail.addOnPageChangeListener(TailDetailsActivity.this);
                        mTabTitle.setViewPager(mVpTail);
                        mTabTitle1.setViewPager(mVpTail);
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                        mAdapterPager = new TailShopAdapter(getSupportFragmentManager(), mListFragment, mListTabTitles);
                        mVpTail.setOffscreenPageLimit(mListFragment.size());
                        mVpTail.setAdapter(mAdapterPager);
                        mVpTail.addOnPageChangeListener(TailDetailsActivity.this);
                        mTabTitle.setViewPager(mVpTail);
                        mTabTitle1.setViewPager(mVpTail);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wires all click targets to onClick and sets up the scroll effects. The scroll-change
     * listener needs API 23, hence the runtime check even though the method is annotated for M.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initListeners() {
        mImgBack.setOnClickListener(this);
        mScrollTail.setScanScrollChangedListener(this);
        if (Build.VERSION.SDK_INT >= 23) {
            mScrollTail.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View view, int i, int i1, int i2, int i3) {
                    //无轮播图时标题栏不透明，否则随滑动渐变
                    if (mViewLbt.getVisibility() == View.GONE) {
                        // Without a carousel there is nothing to fade over, so the bar stays fully
                        // opaque.
                        mTvTransparent.setAlpha(1.0f);
                        mViewZtl.setAlpha(1.0f);
                    } else {
                        // i1 is the new vertical scroll offset; alpha grows linearly over the
                        // first 600 px. Example: scrollY 300 gives alpha 0.5.
                        mTvTransparent.setAlpha(i1 / 600f);
                        mViewZtl.setAlpha(i1 / 600f);
                    }
                    //tab置顶
                    if (i1 > mFlTab.getTop() - 180) {
                        //滑动到了置顶状态
                        mFlTab1.setVisibility(View.VISIBLE);
                        mFlTab.setVisibility(View.INVISIBLE);
                    } else {
                        //初始状态
                        mFlTab1.setVisibility(View.INVISIBLE);
                        mFlTab.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else {
            // Below API 23 there is no scroll callback, so the title bar is opaque from the start
            // and the tab strip never pins.
            mTvTransparent.setAlpha(1.0f);
            mViewZtl.setAlpha(1.0f);
        }
        mImgShare.setOnClickListener(this);
        mImgCollect.setOnClickListener(this);
        mImgMore.setOnClickListener(this);
        mTvShopAddress.setOnClickListener(this);
        ivEnter.setOnClickListener(this);
        mTvShopPhone.setOnClickListener(this);
        mTvPayMoney.setOnClickListener(this);
        mTvTakeOut.setOnClickListener(this);
        mTvPhoneConsult.setOnClickListener(this);
        mTvMoreTg.setOnClickListener(this);
        mTvMoreYd.setOnClickListener(this);

        ivHisHome.setOnClickListener(this);
        tvHisHomeName.setOnClickListener(this);
        ivGuanZhu.setOnClickListener(this);
        // The follow button is hidden here; initShopDetails still sets its image from IsAttention.
        ivGuanZhu.setVisibility(View.GONE);
        ivTdsc.setOnClickListener(this);
    }

    private void initDatas() {
        //获取店铺信息
        getAccountInfo();
    }

    /**
     * Inflates the carousel layout into mViewLbt and keeps references to its pager and dot
     * container. It is called only when at least one image URL exists.
     */
    private void setLbt() {
        // 创建View
        View viewLbt = LayoutInflater.from(this).inflate(R.layout.tail_lbt, null);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        viewLbt.setLayoutParams(params);
        mLbtRl = viewLbt.findViewById(R.id.rl);
        mLbtVp = viewLbt.findViewById(R.id.vp);
        mLbtLlTag = viewLbt.findViewById(R.id.ll_tag);
        mViewLbt.addView(viewLbt);

        // Must follow the lookups above, since initLbt attaches the page listener to mLbtVp.
        initLbt();
    }

    /**
     * Creates the section lists and adapters before any product response can arrive. Services and
     * reservations scroll vertically; tickets and coupons use horizontal layout managers.
     */
    private void setAdapters() {
        //团购
        mListTg = new ArrayList<>();
        mAdapterTg = new TailTgAdapter(R.layout.recycler_item_tail_tg, this, mShopId);
        mAdapterTg.setLoadMoreView(new CustomLoadMoreView());
        mRecyclerTg.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerTg.setAdapter(mAdapterTg);
        // 预定
        mListYd = new ArrayList<>();
        mAdapterYd = new TailYdAdapter(R.layout.recycler_item_tail_yd, this);
        mAdapterYd.setLoadMoreView(new CustomLoadMoreView());
        mRecyclerYd.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerYd.setAdapter(mAdapterYd);
        // 门票
        mListMp = new ArrayList<>();
        mAdapterMp = new TailMpAdapter(R.layout.recycler_item_tail_mp, this);
        mAdapterMp.setLoadMoreView(new CustomLoadMoreView());
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerMp.setLayoutManager(linearLayoutManager1);
        mRecyclerMp.setAdapter(mAdapterMp);
        // 优惠券
        mListYhq = new ArrayList<>();
        mAdapterYhq = new TailYhqAdapter(R.layout.recycler_item_tail_yhq_new, this);
        mAdapterYhq.setLoadMoreView(new CustomLoadMoreView());
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerYhq.setLayoutManager(linearLayoutManager2);
        mRecyclerYhq.setAdapter(mAdapterYhq);
    }

    /**
     * Requests the shop record for mShopId as the current user (Member_ID from prefs, possibly
     * empty). It then either redirects to the shop's web page or builds the native page.
     */
    private void getAccountInfo() {
        //查店铺基本信息
        NetModelImpl netModel = new NetModelImpl();
        HashMap<String, String> params = new HashMap();
        params.put("OP", "GetAccountInfo");  //店铺详情
        params.put("user_Group_ID", Constants.GROUPID);  //会员组
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("Member_ID", "" + SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
        if ("0".equals("1")) {
        params.put("Member_ID_Parent", "" + SPUtils.getPrefString(getApplicationContext(), "PARENT_ID", ""));
        }
        params.put("ID", mShopId);
        // Language is chosen by the locale's country, not its language. Example: country "CN"
        // sends "zh", while "TW" or "US" sends "en".
        params.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        params.put("APPType", "android");
        params.put("PlantType", "0");
        netModel.postNetValue(Constants.NewNeatail, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                Log.e("getAccountInfo", "" + response);
                mBeanTailDetails = new Gson().fromJson(response, TailDetailsBean.class);
                // The data list is only null-checked. initShopDetails and every later reader take
                // element 0, so a 200 response with an empty list reaches get(0).
                if (mBeanTailDetails.getErrorCode().equals("200")
                        && mBeanTailDetails.getData() != null) {
                    // A non-empty Site_web_URL_GoTo replaces this screen with a web page and
                    // finishes this activity; the native tabs and carousel are then never built.
                    if (mBeanTailDetails.getData().get(0).getSite_web_URL_GoTo() != null && !mBeanTailDetails.getData().get(0).getSite_web_URL_GoTo().equals("")) {
                        startActivity(new Intent(TailDetailsActivity.this, ShopGoodsWebActivity.class)
                                .putExtra("WEB_TITLE", "")
                                .putExtra("GOODS_SHOP_URL", "" + mBeanTailDetails.getData().get(0).getSite_web_URL_GoTo())
                        );
                         finish();
                    } else {
                        // Order matters: the fragment lists must exist before initShopDetails
                        // starts the channel request that fills them.
                        setViewpagerAdapter();
                        initShopDetails();
                    }
                }
            }

            @Override
            public void onError(String error) {
                Log.e("getAccountInfo", "" + error);
            }
        }, this);
    }

    /**
     * Loads the shop's products (Data2), services (Data3), reservations (Data4), tickets (Data5)
     * and coupons (Data7). Each section is shown only if its list is non-empty.
     */
    private void getAccountProducts(String userID, String type) {
        //查店铺商品、服务、预定、门票、优惠券
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> params = new HashMap();
        params.put("OP", "GetAccountProducts");
        params.put("ID", mShopId);
        params.put("type", type);
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        params.put("APPType", "android");
        params.put("PlantType", "0");

        netModel.postNetValue(Constants.NewNeatail, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                Log.e("getAccountProducts", "" + response);
                try {
                    TailTotalBean tailTotalBean = new Gson().fromJson(response, TailTotalBean.class);
                    if (tailTotalBean.getErrorCode().equals("200")) {
                        //商品
                        List<TailTotalBean.Data2> sp_list = tailTotalBean.getData2();
                        // The product section builds a new horizontal adapter per response and is
                        // hidden when the list is empty.
                        if (sp_list.size() > 0) {
                            linear_sp.setVisibility(View.VISIBLE);
                            shopRvAdapter = new ShopRvAdapter(sp_list, TailDetailsActivity.this, mShopId);
                            recycler_sp.setAdapter(shopRvAdapter);
                            recycler_sp.setLayoutManager(new LinearLayoutManager(TailDetailsActivity.this, LinearLayoutManager.HORIZONTAL, false));
                        } else {
                            linear_sp.setVisibility(View.GONE);
                        }

                        //团购
                        mListTg.addAll(tailTotalBean.getData3());
                        // i is the number of services beyond the first two. Example: 5 services
                        // shows items 0–1 and the label "其他3个服务"; with 2 or fewer, all are shown
                        // and the label is hidden.
                        int i = mListTg.size() - 2;
                        if (i > 0) {
                            // subList is a view backed by mListTg, so the collapsed adapter data
                            // shares elements with the full list.
                            mAdapterTg.setNewData(mListTg.subList(0, 2));//只展示两个团购
                            mTvMoreTg.setText("其他" + i + "个服务");
                            mTvMoreTg.setVisibility(View.VISIBLE);
                        } else {
                            mAdapterTg.setNewData(mListTg);
                            mTvMoreTg.setVisibility(View.GONE);
                        }
                        if (mListTg.size() == 0) {
                            mLinearTg.setVisibility(View.GONE);
                        } else {
                            mLinearTg.setVisibility(View.VISIBLE);
                            // The header count uses RecordCount of the first item, the server's
                            // total, rather than the number of items received.
                            mTvTg.setText("服务（" + mListTg.get(0).getRecordCount() + "个服务）");
                        }
                        //预定
                        mListYd.addAll(tailTotalBean.getData4());
                        // Same collapse rule as services: more than two reservations shows two
                        // plus an "其他N个预定" toggle.
                        int j = mListYd.size() - 2;
                        if (j > 0) {
                            mTvMoreYd.setText("其他" + j + "个预定");
                            mTvMoreYd.setVisibility(View.VISIBLE);
                            mAdapterYd.setNewData(mListYd.subList(0, 2));//展示几个预定
                        } else {
                            mTvMoreYd.setVisibility(View.GONE);
                            mAdapterYd.setNewData(mListYd);
                        }
                        if (mListYd.size() == 0) {
                            mLinearYd.setVisibility(View.GONE);
                        } else {
                            mLinearYd.setVisibility(View.VISIBLE);
                            mTvYd.setText("预定（" + mListYd.get(0).getRecordCount() + "个预定）");
                        }
                        //门票
                        mListMp.addAll(tailTotalBean.getData5());
                        mAdapterMp.setNewData(mListMp);
                        if (mListMp.size() == 0) {
                            mLinearMp.setVisibility(View.GONE);
                        } else {
                            mLinearMp.setVisibility(View.VISIBLE);
                            mTvMp.setText("门票（" + mListMp.get(0).getRecordCount() + "个门票）");
                        }
                        //优惠券
                        mListYhq.addAll(tailTotalBean.getData7());
                        mAdapterYhq.setNewData(mListYhq);
                        if (mListYhq.size() == 0) {
                            mLinearYhq.setVisibility(View.GONE);
                        } else {
                            mLinearYhq.setVisibility(View.VISIBLE);
                            // The coupon count is the received list size, unlike the other
                            // sections, which use RecordCount.
                            mTvYhq.setText("优惠券（" + mListYhq.size() + "个优惠券）");
                            // The click listener is attached only when there are coupons. A
                            // logged-out user is sent to login; otherwise the tapped coupon is
                            // claimed with its own coupon, account and user-group ids.
                            mAdapterYhq.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                                    if (SPUtils.getPrefString(getApplicationContext(), "USER_ID", "").equals("")) {
                                        Intent intent = new Intent();
                                        intent.setClass(TailDetailsActivity.this, NewLoginActivity.class);
                                        startActivity(intent);
                                    } else {
                                        GetAccountCoupon(mListYhq.get(position).getCoupon_ID(), mListYhq.get(position).getAccount_ID(), mListYhq.get(position).getUser_Group_ID());
                                    }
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
                Log.e("getAccountProducts", "" + error);
            }
        }, this);
    }

    /**
     * App version sent with coupon claims; GetAccountCoupon refreshes it on every call.
     */
    private String versionName;

    /**
     * 优惠券
     */
    private void GetAccountCoupon(String id, int accountId, int usergroupId) {
        // The version defaults to "1.0" and is replaced by the installed package's versionName
        // when the lookup succeeds.
        PackageManager pm = getPackageManager();
        versionName = "1.0";
        try {
            PackageInfo pinfo = pm.getPackageInfo(getPackageName(), 0);
            versionName = pinfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        NetModelImpl netModel = new NetModelImpl();
        HashMap<String, String> params = new HashMap();
        params.put("OP", "GetAccountCoupon");  //领取优惠券
        params.put("user_Group_ID", "" + usergroupId);  //会员组
        params.put("Account_ID", "" + accountId);
        params.put("Coupon_ID", id);
        params.put("Member_ID_parent", SPUtils.getPrefString(this, "PARENT_ID", ""));
        params.put("Member_ID", "" + SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
        params.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        params.put("APPType", "android");
        params.put("PlantType", "0");
        params.put("version", versionName);
        // Posted to the MallOrder endpoint rather than NewNeatail. The server's data field is
        // toasted as-is, so both success and refusal messages come from the server.
        netModel.postNetValue(Constants.MallOrder, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                try {
                    Status status = new Gson().fromJson(response, Status.class);
                    if (status != null) {
                        Toast.makeText(TailDetailsActivity.this, "" + status.getData(), Toast.LENGTH_SHORT).show();
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                Log.e("getAccountInfo", "" + error);
            }
        }, this);
    }

    /**
     * Fills the header from element 0 of the shop record, requests the channel tabs and builds the
     * carousel. Empty string fields hide their rows, and getter results are compared with equals,
     * so they are expected to be non-null.
     */
    private void initShopDetails() {
        TailDetailsBean.Data data = mBeanTailDetails.getData().get(0);
        // The contact widget is keyed by the owner's member id with an "m_" prefix.
        mContact.setmIdentify("m_" + data.getMember_ID());
        mContact.setmPhoneNum("" + data.getShop_tel());
        mShopMemberId = data.getMember_ID();
        // Sent only after mShopMemberId is set, because each channel fragment receives it in its
        // bundle.
        getAccountChannelList();
        mTvShopName.setText(data.getSite_title());

        // A member id of "0" hides the owner's personal-home row.
        if (data.getMember_ID().equals("0")) {
            rlHisHome.setVisibility(View.GONE);
        } else {
            rlHisHome.setVisibility(View.VISIBLE);
        }

        if (!data.getNickName().equals("")) {
            tvHisHomeName.setText(data.getNickName());
        } else {
            tvHisHomeName.setVisibility(View.GONE);
        }
        // IsAttention is parsed as an int; 1 shows the followed icon and any other value shows the
        // follow icon, and toAttention later reads it as 0 or 1.
        mIsAttention = Integer.parseInt(data.getIsAttention());
        if (mIsAttention == 1) {
            ivGuanZhu.setImageResource(R.drawable.followed);
        } else {
            ivGuanZhu.setImageResource(R.drawable.addfollow);
        }
        mTvTransparent.setText(data.getSite_title());
        // A missing or empty score is stored back into the record as "5.0", so later reads of
        // Int_score see the default too.
        if (data.getInt_score() == null || data.getInt_score().equals("")) {
            data.setInt_score("5.0");
        }
        mRatingShop.setStar(Float.valueOf(data.getInt_score()));
        // Exactly "0.00" hides the average price; any other string is shown with "￥/人" appended.
        if (data.getCostPerPerson().equals("0.00")) {
            mTvAveragePrice.setVisibility(View.GONE);
        } else {
            mTvAveragePrice.setText(data.getCostPerPerson() + "￥/人"); //平均价格
        }
        if (data.getShop_address().equals("")) {
            lin_address.setVisibility(View.GONE);
        } else {
            mTvShopAddress.setText(data.getShop_address());   //地址
        }
        //该版本不显示标语入口
        if ("0".equals("1") && "1".equals("0")) {
            if (data.getMakerCount() != null && data.getMakerCount().equals("")) {
                tv_biaoyu.setVisibility(View.GONE);
            } else {
                tv_biaoyu.setVisibility(View.VISIBLE);
                tv_biaoyu.setText(data.getMakerCount() + "");
                tv_biaoyu.setOnClickListener(this);

            }
        }else {
            tv_biaoyu.setVisibility(View.GONE);
        }
        if (data.getShop_tel().equals("")) {
            lin_phone.setVisibility(View.GONE);
        } else {
            mTvShopPhone.setText(data.getShop_tel());  //电话
        }
        if (data.getShop_BusinessHours().equals("")) {
            lin_time.setVisibility(View.GONE);
        } else {
            mTvShopSaleTime.setText("营业时间：" + data.getShop_BusinessHours());  //营业时间
        }
        if (data.getShop_Introduction().equals("")) {
            lin_buiness.setVisibility(View.GONE);
        } else {
            // The span covers indices 0–5, the five characters of the "主营业务：" prefix, which are
            // drawn in black ahead of the introduction text.
            SpannableStringBuilder spannableString = new SpannableStringBuilder("主营业务：" + data.getShop_Introduction());
            ForegroundColorSpan foregroundColorSpan
                    = new ForegroundColorSpan(getResources().getColor(R.color.black));
            spannableString.setSpan(foregroundColorSpan, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置foregroundColorSpan
            mTvMainBusiness.setText(spannableString);   //主营业务
        }

        //轮播图片
        mListLbtPic = new ArrayList<>();
        // Splits on a literal "|" (escaped, since split takes a regex) and keeps only non-empty
        // parts. Example: "a.jpg||b.jpg|" yields [a.jpg, b.jpg].
        for (int i = 0; i < data.getSite_Logo_arr().split("\\|").length; i++) {
            if (!data.getSite_Logo_arr().split("\\|")[i].equals("")) {
                mListLbtPic.add(data.getSite_Logo_arr().split("\\|")[i]);
            }
        }
        // With no images the carousel is hidden and view_empty takes its place; the scroll
        // listener then keeps the title bar opaque.
        if (mListLbtPic.size() == 0) {
            mViewLbt.setVisibility(View.GONE);
            findViewById(R.id.view_empty).setVisibility(View.VISIBLE);
        } else {
            mViewLbt.setVisibility(View.VISIBLE);
            findViewById(R.id.view_empty).setVisibility(View.GONE);
            setLbt();
        }
    }

    /**
     * Indicator dots indexed like mListLbtPic.
     */
    private ImageView[] tag;
    /**
     * One ImageView per carousel URL, in the same order; passed to TailLbtAdapter once all are
     * created.
     */
    private ArrayList<ImageView> data;

    private void initLbt() {
        // The page listener is set before the adapter, so it also sees the first selection.
        mLbtVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                try {
                    // Saving the position here makes MyThread's next post continue from the page
                    // the user swiped to.
                    pageIndex = position;
                    //获取当前的小圆点的下标
                    int index = position % mListLbtPic.size();
                    //遍历所有的控制小圆点
                    for (int i = 0; i < tag.length; i++) {
                        //判断是否是当前位置
                        if (i == index) {
                            //是
                            tag[i].setImageDrawable(getResources().getDrawable(R.drawable.page_indicator_0));
                        } else {
                            tag[i].setImageDrawable(getResources().getDrawable(R.drawable.page_indicator_1));
                        }
                    }
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        data = new ArrayList<>();
        // getImageFromNet runs synchronously for each URL; the last call attaches the adapter,
        // builds the dots and may start auto-advance.
        for (int i = 0; i < mListLbtPic.size(); i++) {
            getImageFromNet(mListLbtPic.get(i));
        }
    }

    /**
     * 为一张轮播图片创建ImageView，全部创建后设置适配器
     */
    private void getImageFromNet(String stringPic) {
        try {
            // The counter is incremented before the check below, so the last of N calls sees
            // mPicNumber == N.
            mPicNumber++;
            Log.e(TAG, "handleMessage: mPicNumber" + mPicNumber);
            ImageView imgPic = new ImageView(this);
            imgPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
            RequestOptions options = new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE);
            // GlideUtils starts loading the picture into the view; the view is added to the list
            // right away, before the image arrives.
            GlideUtils.loadPic(this, stringPic, imgPic);
            data.add(imgPic);
            // The adapter and dots are created once, when the last image view has been added.
            // Example: 3 URLs attach on the third call.
            if (mPicNumber == mListLbtPic.size()) {
                mLbtVp.setAdapter(new TailLbtAdapter(data, this));
                //创建控制显示数量的原点，有多少张图片创建多少个小圆点
                creatTag();//保存小圆点ImageView的数组
                // A single image gets no auto-advance thread.
                if (mListLbtPic.size() > 1) {
                    //开始显示下一页的线程
                    isStart = true;
                    MyThread thread = new MyThread();
                    thread.start();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Auto-advances the carousel. While isStart is true it posts the current pageIndex every
     * 5000 ms, then increments pageIndex. onPageSelected overwrites pageIndex with the page that is
     * showing, so after a manual swipe the next tick moves on from that page instead of jumping
     * back.
     */
    class MyThread extends Thread {
        @Override
        public void run() {
            super.run();
            while (isStart) {
                Message message = new Message();
                message.what = 1;
                message.obj = pageIndex;
                // sendMessage is called from the background thread, and the handler applies the
                // page change on the UI thread.
                mHandler.sendMessage(message);
                try {
                    // An interrupt during the 5000 ms sleep is only printed; the loop continues
                    // while isStart is true.
                    sleep(5000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                pageIndex++;
            }
        }
    }

    /**
     * 动态添加点
     */
    protected void creatTag() {
        // Builds one dot per image, with the first one highlighted to match the pager's starting
        // page 0.
        tag = new ImageView[mListLbtPic.size()];
        for (int i = 0; i < mListLbtPic.size(); i++) {
            //创建一个ImageView
            tag[i] = new ImageView(this);
            if (i == 0) {
                tag[i].setImageDrawable(getResources().getDrawable(R.drawable.page_indicator_0));
            } else {

                tag[i].setImageDrawable(getResources().getDrawable(R.drawable.page_indicator_1));
            }
            //设置ImageView的padding值
            tag[i].setPadding(10, 10, 10, 10);
            //给tag设置params
            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 16f
            );
            linearLayoutParams.setMargins(0, 0, 0, 8);
            tag[i].setLayoutParams(linearLayoutParams);
            //将该ImageView添加到LinearLayout中
            mLbtLlTag.addView(tag[i]);
        }
    }

    /**
     * Time in milliseconds of the last accepted bottom event; it starts at 0, so the first event
     * always passes the throttle.
     */
    long lastClickTime = 0;

    @Override
    public void onScrolledToTop() {

    }

    /**
     * Forwards a scroll to the bottom of the page to the selected tab's loadMore, at most once per
     * MIN_CLICK_DELAY_TIME. Example: accepted at 10000 ms, ignored at 12000 ms, accepted again at
     * 15000 ms.
     */
    @Override
    public void onScrolledToBottom() {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTimeMillis;
            //添加加载更多
            Log.e("ScrollView1", "滑动到底部，并且执行加载更多" + mSelectPage);


            // Nothing happens until the channel callback has filled mListFragment.
            if (mListFragment != null && mListFragment.size() > 0) {
                // The comments fragment is detected by type; every other entry is cast to
                // CenterFragmentForTailDetails, matching how getAccountChannelList builds the
                // list.
                if (mListFragment.get(mSelectPage) instanceof TailShopCommentsFragment) {
                    ((TailShopCommentsFragment) mListFragment.get(mSelectPage)).loadMore();
                } else {
                    ((CenterFragmentForTailDetails) mListFragment.get(mSelectPage)).loadMore();
                }
            }

        }
    }

    /**
     * Index of the selected tab in mVpTail and mListFragment; updated only by onPageSelected, so
     * it starts at 0.
     */
    private int mSelectPage = 0;

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Recorded so onScrolledToBottom sends load-more to the visible tab.
        mSelectPage = i;
        mVpTail.resetHeight(i);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Request code for the add-comment screen, matched in onActivityResult.
     */
    private final int ADD_COMMENTS = 3001;
    /**
     * 1 when the user follows the shop owner, 0 otherwise; set from the shop record and flipped by
     * concernOrNot.
     */
    private int mIsAttention = 0;

    /**
     * Dispatches every click by view id. The personal-home icon and name share one path: a
     * logged-out user goes to login with the "mainactivity" pref set to "1", and a logged-in user
     * opens the owner's personal page.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_tdsc:
                startActivity(new Intent(this, HisShopActivity.class
                ).putExtra("mAccountIdAdmin", mShopId));
                break;
            case R.id.btn_his_home:
                //判断是否登录
                if (SPUtils.getPrefString(this, "USER_ID", "").equals("")) {
                    SPUtils.setPrefString(this, "mainactivity", "1");
                    Intent i = new Intent();
                    i.setClass(this, NewLoginActivity.class);
                    startActivity(i);
                } else {
                    Intent intent = new Intent(this, PersonalDetailsActivity.class);
                    intent.putExtra("memberid", mBeanTailDetails.getData().get(0).getMember_ID());
                    startActivity(intent);
                }
                break;
            case R.id.btn_gz:
                //关注
                toAttention();
                break;
            case R.id.tv_phone_consult://评价
                // Started for a result so a posted comment can refresh the comments tab in
                // onActivityResult.
                startActivityForResult(new Intent(this, AddTailCommentActivity.class).putExtra("ShopId", mShopId), ADD_COMMENTS);
                break;

            //团购查看更多
            case R.id.tv_more_tg:
                // Toggles the service list. Expanding shows every item with "收起" and an up arrow;
                // collapsing re-trims to two and restores the count label only when there are more
                // than two items.
                if (flagMoreTg == true) {
                    flagMoreTg = false;
                    mAdapterTg.setNewData(mListTg);
                    mTvMoreTg.setText("收起");
                    Drawable nav_up = getResources().getDrawable(R.drawable.up_arrow);
                    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                    mTvMoreTg.setCompoundDrawables(null, null, nav_up, null);
                } else {
                    flagMoreTg = true;
                    if (mListTg.size() > 2) {
                        mAdapterTg.setNewData(mListTg.subList(0, 2));//只展示两个团购
                        int a = mListTg.size() - 2;
                        mTvMoreTg.setText("其他" + a + "个服务");
                        //箭头
                        Drawable nav_up = getResources().getDrawable(R.drawable.down_arrow);
                        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                        mTvMoreTg.setCompoundDrawables(null, null, nav_up, null);
                    }
                }
                break;

            case R.id.tv_more_yd:
                // Same expand and collapse toggle as services, for reservations.
                if (flagMoreYd == true) {
                    flagMoreYd = false;
                    mAdapterYd.setNewData(mListYd);
                    mTvMoreYd.setText("收起");
                    //箭头
                    Drawable nav_up = getResources().getDrawable(R.drawable.up_arrow);
                    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                    mTvMoreYd.setCompoundDrawables(null, null, nav_up, null);
                } else {
                    flagMoreYd = true;
                    if (mListYd.size() > 2) {//展示几个预定
                        try {
                            mAdapterYd.setNewData(mListYd.subList(0, 2));//展示几个预定
                            int b = mListYd.size() - 2;
                            mTvMoreYd.setText("其他" + b + "个预定");
                            //箭头
                            Drawable nav_up = getResources().getDrawable(R.drawable.down_arrow);
                            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                            mTvMoreYd.setCompoundDrawables(null, null, nav_up, null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.img_share:
                share();
                break;
            case R.id.img_collect:
                ToastUtils.showToast(this, "收藏");
                break;
            case R.id.img_more:
                ToastUtils.showToast(this, "更多");
                break;
            case R.id.tv_shop_address:
                // The address text and the ivEnter arrow both open navigation to the shop.
                toLocation();
                break;
            case R.id.ivEnter:
                toLocation();
                break;
            case R.id.tv_biaoyu:
                // Opens the map screen with type 1, an empty id and the shop id as
                // account_id_admin.
                startActivity(new Intent(this, CreatorMapActivity.class).putExtra("type", 1).putExtra("id", "").putExtra("account_id_admin", mShopId));
                break;
            case R.id.tv_shop_phone:
                toCallPhone();
                break;
            case R.id.tv_pay_money:
                ToastUtils.showToast(this, mTvPayMoney.getText().toString());
                break;
            case R.id.tv_take_out:
                ToastUtils.showToast(this, mTvTakeOut.getText().toString());
                break;
            case R.id.tv_homeName:
                //判断是否登录
                if (SPUtils.getPrefString(this, "USER_ID", "").equals("")) {
                    SPUtils.setPrefString(this, "mainactivity", "1");
                    Intent i = new Intent();
                    i.setClass(this, NewLoginActivity.class);
                    startActivity(i);
                } else {
                    Intent intent = new Intent(this, PersonalDetailsActivity.class);
                    intent.putExtra("memberid", mBeanTailDetails.getData().get(0).getMember_ID());
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds a follow or unfollow request from mIsAttention; only the follow request carries the
     * user's name. If no user is logged in, login opens and nothing is sent.
     */
    private void toAttention() {


        Map<String, String> params = new HashMap<>();
        if (mIsAttention == 0) {
            params.put("Name", SPUtils.getPrefString(getApplicationContext(), "username", ""));
            params.put("OP", "AddAttention");          //关注
        } else if (mIsAttention == 1) {
            params.put("OP", "DelAttention");          //取消关注
        }

        // The followed member and account both come from the shop record, so this needs
        // mBeanTailDetails parsed.
        params.put("Member_ID_Friend", mBeanTailDetails.getData().get(0).getMember_ID());
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("Account_ID", mBeanTailDetails.getData().get(0).getID());
        params.put("Member_ID", SPUtils.getPrefString(this, "USER_ID", ""));
        params.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        params.put("APPType", "android");
        params.put("PlantType", "0");

        //判断是否登录
        if (SPUtils.getPrefString(this, "USER_ID", "").equals("")) {
            startActivity(new Intent(this, NewLoginActivity.class));
        } else {
            concernOrNot(params);
        }

    }

    /**
     * Posts the follow change. On errorCode "200" the local state is flipped instead of re-read
     * from the server. Example: 0 becomes 1 and the button shows the followed icon.
     */
    private void concernOrNot(Map<String, String> params) {
        OkHttpUtils.post().url(Constants.CONCERN)
                .params(params).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.e("TAGresponse", "" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            Log.e("TAGresponse", response);
                            if (jsonObject.getString("errorCode").equals("200")) {
                                mIsAttention = (mIsAttention == 1 ? 0 : 1);
                                Log.e("TAGresponse", "mIsAttention" + mIsAttention);
                                if (mIsAttention == 1) {
                                    ivGuanZhu.setImageResource(R.drawable.followed);
                                } else {
                                    ivGuanZhu.setImageResource(R.drawable.addfollow);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Spinner shown while a share runs; showProgressDialog replaces the reference each time.
     */
    private ProgressDialog mProgressDialog;

    /**
     * Opens a share board for the shop's web link, with its logo as thumbnail and its introduction
     * as description. Choosing a standard platform starts a second ShareAction for that platform.
     * The whole setup is wrapped in one catch, so a missing record or field ends it without a
     * board.
     */
    private void share() {
        try {
            UMImage umImage = new UMImage(this, mBeanTailDetails.getData().get(0).getSite_Logo());
            UMWeb web = new UMWeb(mBeanTailDetails.getData().get(0).getShareurl());
            web.setThumb(umImage);  //缩略图
            // With an empty nickname the title is just "店铺"; otherwise it becomes "<nickname>的店铺".
            if (mBeanTailDetails.getData().get(0).getNickName().equals("")) {
                web.setTitle(mBeanTailDetails.getData().get(0).getNickName() + "店铺");//标题
            } else {
                web.setTitle(mBeanTailDetails.getData().get(0).getNickName() + "的店铺");//标题
            }
            web.setDescription(mBeanTailDetails.getData().get(0).getShop_Introduction());//简要介绍
            ShareAction shareAction = new ShareAction(this);
            shareAction
                    .withMedia(web)
                    .withText(mBeanTailDetails.getData().get(0).getShop_Introduction())
                    .setDisplayList(
                            SHARE_MEDIA.QQ,
                            SHARE_MEDIA.WEIXIN,
                            SHARE_MEDIA.QZONE,
                            SHARE_MEDIA.WEIXIN_CIRCLE,
                            SHARE_MEDIA.WEIXIN_FAVORITE,
                            SHARE_MEDIA.SMS,
                            SHARE_MEDIA.EMAIL
                    )
                    .setShareboardclickCallback(new ShareBoardlistener() {
                        @Override
                        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                            // Board entries whose mShowWord is one of these three custom names are
                            // ignored; all other platforms share directly.
                            if (!snsPlatform.mShowWord.equals("umeng_sharebutton_custom") && !snsPlatform.mShowWord.equals("my_fans") && !snsPlatform.mShowWord.equals("my_follow")) {
                                String text = "";
                                if (mBeanTailDetails.getData().get(0).getNickName().equals("")) {
                                    text = "店铺";
                                } else {
                                    text = mBeanTailDetails.getData().get(0).getNickName() + "的店铺";
                                }
                                new ShareAction(TailDetailsActivity.this)
                                        .withMedia(web)
                                        .withText(text)
                                        .setPlatform(share_media)
                                        .setCallback(new UMShareListener() {
                                            @Override
                                            public void onStart(SHARE_MEDIA share_media) {
                                                // The spinner is shown only when sharing to WEIXIN,
                                                // but it is dismissed on every result, error or
                                                // cancel.
                                                if (share_media == SHARE_MEDIA.WEIXIN) {
                                                    showProgressDialog();
                                                }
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
                                        })
                                        .share();

                            }

                        }
                    })
                    .open();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void shareDialog() {
        final Dialog dialog = new Dialog(TailDetailsActivity.this, R.style.dialogStyle);
        Window window = dialog.getWindow();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.AXIS_PULL_BEFORE | Gravity.BOTTOM;
        window.setAttributes(lp);
        if (Build.VERSION.SDK_INT >= 23)
            window.setStatusBarColor(getResources().getColor(R.color.themecolor));
        window.setContentView(R.layout.dialog_share);
        dialog.setCanceledOnTouchOutside(true);
        AutoRelativeLayout rlFensi = window.findViewById(R.id.rl_fensi);
        AutoRelativeLayout rlConcern = window.findViewById(R.id.rl_concern);
        TextView tvCancle = window.findViewById(R.id.tv_cancle);
        rlFensi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TailDetailsActivity.this, MyFansActivity.class);
                intent.putExtra("id", mShopId);
                intent.putExtra("content_title", mTvShopName.getText().toString() + "");
                intent.putExtra("type", "3");
                startActivity(intent);
                dialog.dismiss();
            }
        });
        rlConcern.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TailDetailsActivity.this, MyFollowActivity.class);
                intent.putExtra("id", mShopId);
                intent.putExtra("content_title", mTvShopName.getText().toString() + "");
                intent.putExtra("type", "3");
                startActivity(intent);
                dialog.dismiss();
            }
        });
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Null-safe because the spinner exists only after a WEIXIN share has started.
     */
    private void dismissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * 进度条
     */
    private void showProgressDialog() {
        // Cancelable with back but not by touching outside, so a stray tap does not hide it
        // mid-share.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setCancelable(true);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setMessage(getString(R.string.shareing));
        mProgressDialog.show();
    }

    /**
     * Opens in-app navigation with the shop's X and Y coordinates and address as strings; string
     * concatenation turns a null value into "null". It does nothing until the shop record has
     * loaded.
     */
    private void toLocation() {

        if (mBeanTailDetails == null) {
            return;
        }
        TailDetailsBean.Data data = mBeanTailDetails.getData().get(0);
        //高德导航
        startActivity(new Intent(this, GDNavigationActivity.class)
                .putExtra(GDNavigationActivity.ADDRESS_X, "" + data.getX())
                .putExtra(GDNavigationActivity.ADDRESS_Y, "" + data.getY())
                .putExtra(GDNavigationActivity.ADDRESS_INFO, "" + data.getShop_address())
        );
    }

    /**
     * Opens the dialer with the shop number filled in; ACTION_DIAL does not place the call itself.
     */
    private void toCallPhone() {
        if (mBeanTailDetails == null) {
            return;
        }

        String phoneNum = mBeanTailDetails.getData().get(0).getShop_tel();
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // An empty number shows a toast instead, and the prepared intent is discarded.
        if (phoneNum.equals("")) {
            Log.e("CustomerDetails", "获取用户手机号失败");
            ToastUtils.showToast(this, "获取用户手机号失败");
            return;
        }
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Stops the auto-advance loop, which ends after its current sleep of up to 5 s. Queued
        // page messages are then removed so none reach the destroyed views.
        isStart = false;
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the add-comment screen triggers a refresh.
        if (resultCode == RESULT_OK && requestCode == ADD_COMMENTS) {
            if (mListFragment == null) {
                return;
            }
            // The comments fragment is the last entry by construction; refresh(true) reloads it so
            // the new comment appears.
            if (mListFragment != null && mListFragment.get(mListFragment.size() - 1) instanceof TailShopCommentsFragment) {
                ((TailShopCommentsFragment) mListFragment.get(mListFragment.size() - 1)).refresh(true);
            }

        }

    }

}
