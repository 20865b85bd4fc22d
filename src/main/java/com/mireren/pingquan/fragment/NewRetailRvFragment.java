/*
 * Builds the home screen of a retail section. It fetches a page-init payload, caches it for
 * offline use, and fills a channel grid, an article ticker, a function grid, a banner pager and an
 * advert pager from it. After the header is built, it loads a paged list below it, choosing the
 * request from the selected tab's text, and gets a one-shot location before the first account-list
 * request. Reaching the bottom of the scroll view requests the next page. Two background threads
 * drive the pagers through mHandler, and EventBus events either animate the channel row or reload
 * everything.
 */
package com.mireren.pingquan.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.pingquan.AnyEventType;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.CitySwitchingActivity;
import com.mireren.pingquan.activity.ContentActivity;
import com.mireren.pingquan.activity.ShopGoodsWebActivity;
import com.mireren.pingquan.activity.newratail.CouponListActivity;
import com.mireren.pingquan.activity.newratail.GpListActivity;
import com.mireren.pingquan.activity.newratail.NewRetailMapActivity;
import com.mireren.pingquan.activity.newratail.NewRetailSearchActivity;
import com.mireren.pingquan.activity.newratail.TailDetailsActivity;
import com.mireren.pingquan.activity.shop.ShopActivity;
import com.mireren.pingquan.adapter.ChuangKeTJAdapter;
import com.mireren.pingquan.adapter.newretail.ShopRvGoodsAdapter;
import com.mireren.pingquan.moudel.AccountListDataBean;
import com.mireren.pingquan.moudel.ConcernSearchBean;
import com.mireren.pingquan.moudel.HisShopGoodsBean;
import com.mireren.pingquan.moudel.NewRetailDataBean;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.mireren.pingquan.widget.BaseRecyclerAdapter;
import com.mireren.pingquan.widget.CustomGridLayoutManager;
import com.mireren.pingquan.widget.CustomSGLayoutManager;
import com.mireren.pingquan.widget.MyScrollview;
import com.mireren.pingquan.widget.RatingBar;
import com.mireren.pingquan.widget.UpView;
import com.squareup.okhttp.Request;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the scroll view's listener so MyScrollview can report reaching the bottom, which is
 * what drives paging. The fragment is an EventBus subscriber from onCreateView until onDestroy.
 */
public class NewRetailRvFragment extends Fragment implements MyScrollview.ISmartScrollChangedListener {

    private RecyclerView rvTop;
    private FragmentActivity mFMActivity;

    /**
     * Page size sent only by getListData. getMemberList sends a literal 10 and getProducts a
     * literal 40.
     */
    private int PageSize = 10;
    //当前是第几页
    private int CurrentIndex = 1;
    private String KeyWord = "";
    private String type = "0";
    /**
     * Both coordinates stay "0" until the location callback overwrites them. getListData and
     * getMemberList send longitude as x and latitude as y; getProducts sends them as Latitude and
     * Longitude.
     */
    private String mLatitude = "0";
    private String mLongitude = "0";
    private View view_zt2;
    private View view_right;
    private View view_left;
    private TextView mtv_location_newretail1;
    private AutoLinearLayout lin_location;
    /**
     * False until getListData first runs. progressTopResponse reads it to decide whether a
     * location fix is still needed before the first list request. Later header reloads therefore
     * go straight to the list with the stored coordinates.
     */
    private boolean istrue;
    private ViewPager vp;
    private AutoLinearLayout llTag;
    private RecyclerView rvContent;
    private TabLayout tab_tui_jian;
    /**
     * Set by setHeader. mHandler's auto-scroll reads its size, so the scroll messages rely on a
     * header having been built first.
     */
    private List<NewRetailDataBean.ChannleDataBean> channledata;
    private List<HisShopGoodsBean.DataBean> mListChanPin;

    private View mRootview;
    private View viewZtl;
    private AutoLinearLayout searchOne;
    private AutoLinearLayout linearPl;
    private TextView tvPl;
    private TextView tvDingdan;
    private ImageView img_dialog;
    private AutoRelativeLayout rl_inter;
    private ShopRvGoodsAdapter mChanPinTJAdapter;
    private ChuangKeTJAdapter mChuangKeTJAdapter;
    /**
     * Minimum gap in milliseconds between two load-more triggers in onScrolledToBottom.
     */
    private long MIN_CLICK_DELAY_TIME = 3000;

    private final String PIN_PAI_TJ = "品牌推荐";
    private final String CHUANG_KE_TJ = "创客推荐";
    private final String CHAN_PIN_TJ = "产品推荐";
    /**
     * Holds the text of the selected tab. onTabSelected and onScrolledToBottom switch on it
     * against the three constants above, so tab texts must match them exactly. It starts at the
     * brand tab, which is the first tab initView adds.
     */
    private String mStrTjType = PIN_PAI_TJ;
    private AccountListDataBean accountListDataBean;
    private MyAdapter myAdapter;
    private List<String> imageUrl1 = new ArrayList<>();
    /**
     * Counts the banner image views created in the current setLBT run. Reaching the banner count
     * triggers the adapter and dot setup.
     */
    private int mPicNumber1;
    private AutoRelativeLayout rlLunbo;
    private ViewPager viewpager;
    private List<ImageView> data1;
    private MyThread1 bannerThread;
    private int bannerPosition;
    private boolean isStart1;
    private List<String> imageUrl = new ArrayList<>();
    int mPicNumber = 0;
    private List<ImageView> data;
    private ImageView[] tag1;
    private ImageView[] tag;
    private MyThread advertThread;
    private int advertPosition;
    private boolean isStart;
    /**
     * Bound to the looper of the thread that constructs the fragment, so the pager threads can
     * hand page changes to it. what 1 moves the advert pager and what 4 the banner pager to the
     * index in msg.obj. what 2 and 3 drive the channel-row scroll started by a "drawup" event.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    // msg.obj carries a boxed Integer from MyThread; the cast unboxes it. The
                    // adapter count is Integer.MAX_VALUE, so an ever-growing index is still a
                    // valid page.
                    int p = (int) msg.obj;
                    vp.setCurrentItem(p);
                    break;
                case 2:
                    if (rvTop != null) {
                        //缓慢滑动到最后
                        if (channledata.size() > 10) {
                            // Each step scrolls rvTop by 50 px and reposts itself after 100 ms, so
                            // the row keeps moving until a what=3 message removes the pending
                            // step. With the 2000 ms and 3000 ms delays from onEventMainThread,
                            // that is about ten steps, roughly 500 px.
                            rvTop.scrollBy(50, 0);
                            mHandler.sendEmptyMessageDelayed(2, 100);
                        }
                    }
                    break;
                case 3:

                    // Queued steps are cancelled first; otherwise a step already in the queue
                    // would keep scrolling after the jump back to position 0.
                    mHandler.removeMessages(2);
                    try {
                        //跳到第一位置
                        rvTop.smoothScrollToPosition(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 4:
                    int b = (int) msg.obj;
                    viewpager.setCurrentItem(b);
                    break;
            }

        }

    };

    /**
     * Order matters here. initView caches every view the later steps use, initData starts the
     * network load whose callbacks touch those views, and initLinstener reads the mRootview that
     * initView sets. Registering with EventBus pairs with unregistering in onDestroy.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mFMActivity = getActivity();
        // Inflated with no parent, so the container passed in supplies no layout parameters here.
        View view = inflater.inflate(R.layout.fragment_new_retail_rv, null, false);
        EventBus.getDefault().register(this);
        initView(view);
        initData();
        initLinstener();
        return view;
    }

    /**
     * Wires the header fade and the header buttons. The fade uses View.OnScrollChangeListener,
     * which exists only from API 23. On older devices the header keeps its initial alpha until a
     * later page load forces the scrolled look.
     */
    private void initLinstener() {

        MyScrollview scrollView = (MyScrollview) mRootview.findViewById(R.id.scroll_content);
        if (Build.VERSION.SDK_INT >= 23) {
            scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Alpha grows linearly over the first 200 px of scroll. At scrollY 100 the two
                    // bar views are at 0.5 and the two side views at 1 - 0.5 = 0.5. At 200 the
                    // bars are opaque and the side views transparent.
                    viewZtl.setAlpha(scrollY / 200.0f);
                    view_zt2.setAlpha(scrollY / 200.0F);
                    view_right.setAlpha(1 - (scrollY / 200.0F));
                    view_left.setAlpha(1 - (scrollY / 200.0F));
                }
            });
        }
        // Registers for the top and bottom callbacks; onScrolledToBottom is what drives paging.
        scrollView.setScanScrollChangedListener(this);

        linearPl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button sends an empty channel id, while the top search bar wired in
                // setHeader sends "0".
                Intent intent = new Intent(mFMActivity, NewRetailSearchActivity.class).putExtra("channelid", "");
                startActivity(intent);
            }
        });

        lin_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes "2" under "rgcheck" before opening city switching; the second city entry
                // in setHeader does the same.
                SPUtils.setPrefString(mFMActivity, "rgcheck", "2");
                Intent intent = new Intent(mFMActivity, CitySwitchingActivity.class);
                startActivity(intent);
            }
        });
        tvDingdan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Paths into NewRetailMapActivity in this class write "-1" under
                // "accountposition", while a channel item click stores its own index under the
                // same key.
                SPUtils.setPrefString(mFMActivity, "accountposition", "-1");
                Intent intent = new Intent(mFMActivity, NewRetailMapActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Single entry point for loading. The "6" event calls it again to rebuild the header and the
     * list.
     */
    private void initData() {


        getDataFromNet();


    }

    /**
     * Requests the page-init payload. A success is stored raw in preferences under "newretaildata"
     * and then parsed. A failure parses the last stored copy instead, so the header can still be
     * drawn from the previous good response.
     */
    private void getDataFromNet() {
        NetModelImpl mm = new NetModelImpl();
        Map<String, String> params = new HashMap<>();
        params.put("OP", "GetAccountPageInit");
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("ClearCache", "");
        try {
            // Only the country part of the locale is checked: zh_CN sends "zh", while zh_TW or
            // en_US send "en". If the lookup throws, the exception is printed and "lang" is left
            // out of the request.
            params.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("APPType", "android");
        params.put("PlantType", "0");
        mm.postNetValue(Constants.NewNeatail, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String result) {
                Log.e("TAGresponse", "*****************" + result);
                // rl_inter is hidden on both success and failure, before any parsing.
                rl_inter.setVisibility(View.GONE);
                if (mFMActivity != null) {
                    SPUtils.setPrefString(mFMActivity, "newretaildata", result);
                }
                progressTopResponse(result);
            }

            @Override
            public void onError(String msg) {
                rl_inter.setVisibility(View.GONE);
                //从缓存里面获取数据 加载页面
                if (mFMActivity != null) {
                    String newretaildata = SPUtils.getPrefString(mFMActivity, "newretaildata", "");
                    progressTopResponse(newretaildata);
                }
                Log.e("TAGresponse", msg);
            }
        }, mFMActivity);
    }


    /**
     * 加载缓存数据或网络数据
     *
     * @param result
     */
    private void progressTopResponse(String result) {
        // A JsonSyntaxException ends the call here, so neither the header nor the list is touched.
        // A null result from Gson is skipped the same way.
        try {
            NewRetailDataBean newRetailDataBean = new Gson().fromJson(result, NewRetailDataBean.class);
            if (newRetailDataBean != null) {
                setHeader(rvContent, newRetailDataBean);
                // The first successful parse goes through getLocation, whose callback calls
                // getListData. Once getListData has run, istrue is true and later reloads request
                // the list directly.
                if (istrue) {
                    getListData();
                } else {
                    getLocation();
                }
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds every header section from one payload. It can run more than once through the reload
     * event, so sections such as the tab listener, dots, article rows and channel adapter are
     * cleared or replaced rather than added to.
     */
    private void setHeader(RecyclerView recyclerView, NewRetailDataBean newRetailDataBean) {
        channledata = newRetailDataBean.getChannleData();

        final List<NewRetailDataBean.ArticleDataBean> articleData = newRetailDataBean.getArticleData();

        final List<NewRetailDataBean.FunctionDataBean> functionData = newRetailDataBean.getFunctionData();

        List<NewRetailDataBean.AdvertDataBean> advertData = newRetailDataBean.getAdvertData();

        List<NewRetailDataBean.BannerDataBean> bannerData = newRetailDataBean.getBannerData();

        AutoRelativeLayout rlClickLocation = (AutoRelativeLayout) mRootview.findViewById(R.id.rl_click_location);
        // Listeners from an earlier setHeader run are cleared first, so a reload through the event
        // bus leaves exactly one and a tab change fires each request once.
        tab_tui_jian.clearOnTabSelectedListeners();
        tab_tui_jian.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //选择完后显示加载效果
                showImageView();
                // A newly selected tab always starts from page 1, so each loader replaces its rows
                // instead of appending.
                CurrentIndex = 1;
                mStrTjType = tab.getText().toString();
                // Dispatch goes by tab text. A text that matches none of the constants starts no
                // request.
                switch (mStrTjType) {
                    case PIN_PAI_TJ:
                        getListData();
                        break;
                    case CHUANG_KE_TJ:
                        getMemberList();
                        break;
                    case CHAN_PIN_TJ:
                        getProducts();
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {


            }
        });

        viewpager = (ViewPager) mRootview.findViewById(R.id.viewpager);
        AutoLinearLayout llTagone = (AutoLinearLayout) mRootview.findViewById(R.id.ll_tagone);
        TextView tvLocationNewRetail = (TextView) mRootview.findViewById(R.id.tv_location_newretail);
        ImageView ivLocationNewRetail = (ImageView) mRootview.findViewById(R.id.iv_location_newretail);
        TextView tvDingdanRight = (TextView) mRootview.findViewById(R.id.tv_dingdan_right);

        AutoLinearLayout linTopSearch = (AutoLinearLayout) mRootview.findViewById(R.id.lin_top_search);

        rvTop = (RecyclerView) mRootview.findViewById(R.id.rv_top);

        UpView upView1 = (UpView) mRootview.findViewById(R.id.upview1);

        RecyclerView rvThree = (RecyclerView) mRootview.findViewById(R.id.rv_three);

        rlLunbo = (AutoRelativeLayout) mRootview.findViewById(R.id.rl_lunbo);
        vp = (ViewPager) mRootview.findViewById(R.id.vp);
        llTag = (AutoLinearLayout) mRootview.findViewById(R.id.ll_tag);


        // This second map button sends type 0 as an int extra, unlike tvDingdan in initLinstener,
        // which sends no extra.
        tvDingdanRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SPUtils.setPrefString(mFMActivity, "accountposition", "-1");
                Intent intent = new Intent(mFMActivity, NewRetailMapActivity.class).putExtra("type", 0);
                startActivity(intent);
            }
        });
        // With no banners, setLBT is skipped, so the banner pager gets no adapter and no banner
        // thread starts.
        if (bannerData != null && bannerData.size() > 0) {
            setLBT(bannerData, viewpager, llTagone);

        }
        //设置顶部
        setTopData(channledata, rvTop);
        // setTopData, setTwoData and setThreeData skip a null or empty list, while setFourData
        // hides rlLunbo in that case.
        setTwoData(articleData, upView1);
        setThreeData(functionData, rvThree);
        setFourData(advertData);


        //判断是否开放选择城市
        if ("0".equals("1")) {
            String cityname = SPUtils.getPrefString(mFMActivity.getApplicationContext(), "cityname", "");
            tvLocationNewRetail.setText(cityname);
        } else {
            tvLocationNewRetail.setVisibility(View.GONE);
            ivLocationNewRetail.setVisibility(View.GONE);
        }

        // The same city-switch entry as lin_location, bound on the header's own location row.
        rlClickLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SPUtils.setPrefString(mFMActivity, "rgcheck", "2");
                Intent intent = new Intent(mFMActivity, CitySwitchingActivity.class);
                startActivity(intent);
            }
        });

        linTopSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mFMActivity, NewRetailSearchActivity.class).putExtra("channelid", "0");
                startActivity(intent);
            }
        });

    }


    /**
     * Loads one page of member recommendations through OkHttpUtils, using the page number in
     * CurrentIndex. Page 1 clears the adapter's data and later pages append to it. The adapter is
     * created once and reused across tab switches.
     */
    private void getMemberList() {
        Map<String, String> oDataParams = new HashMap<>();
        oDataParams.put("OP", "GetMemberList");
        oDataParams.put("user_Group_ID", Constants.GROUPID);
        oDataParams.put("Account_ID", Constants.ACCOUNT_ID);
        if ("0".equals("1")) {
            oDataParams.put("Member_ID_Parent", SPUtils.getPrefString(getActivity().getApplicationContext(), "PARENT_ID", ""));
        }
        oDataParams.put("Member_ID", SPUtils.getPrefString(getActivity().getApplicationContext(), "USER_ID", ""));
        oDataParams.put("CurrentIndex", CurrentIndex + "");
        oDataParams.put("PageSize", 10 + "");
        oDataParams.put("y", mLatitude + "");
        oDataParams.put("x", mLongitude + "");
        oDataParams.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));

        oDataParams.put("AuthType", 2 + "");
        oDataParams.put("APPType", "android");
        oDataParams.put("PlantType", "0");
        OkHttpUtils.post()
                .params(oDataParams)
                .url(Constants.USER)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        //隐藏进度条
                        hintImageView();
                    }

                    @Override
                    public void onResponse(String o) {
                        // The loading animation is hidden before parsing, so it goes away even
                        // when the response fails the "200" check.
                        hintImageView();
                        Log.e("创客推荐", o + "");
                        ConcernSearchBean concernSearchBean = new Gson().fromJson(o, ConcernSearchBean.class);
                        if (concernSearchBean.getErrorCode().equals("200")) {
                            if (mChuangKeTJAdapter == null) {
                                mChuangKeTJAdapter = new ChuangKeTJAdapter(getActivity());

                            }
                            // Clearing on page 1 drops rows left from an earlier visit to this tab
                            // before the new page is added.
                            if (CurrentIndex == 1) {
                                if (mChuangKeTJAdapter.getData() != null) {
                                    mChuangKeTJAdapter.getData().clear();
                                }
                            }
                            // Later pages come only from a bottom scroll, so the header is forced
                            // into its fully scrolled look. This also covers devices below API 23,
                            // where no fade listener runs.
                            if (CurrentIndex != 1) {
                                viewZtl.setAlpha(1.0f);
                                view_zt2.setAlpha(1.0F);
                                view_right.setAlpha(0.0F);
                                view_left.setAlpha(0.0F);
                            }
                            // The layout manager and adapter are set again on every page because
                            // rvContent may currently show another tab's grid or list.
                            rvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
                            mChuangKeTJAdapter.addData(concernSearchBean.getData());
                            rvContent.setAdapter(mChuangKeTJAdapter);
                        }
                    }
                });
    }

    //轮播图
    private void setLBT(List<NewRetailDataBean.BannerDataBean> bannerData, ViewPager viewPager, AutoLinearLayout llTag) {
        // Collects the banner URLs, hooks the dot update to page changes and creates one image
        // view per URL; creating the last view sets the adapter.
        imageUrl1.clear();
        mPicNumber1 = 0;
        for (int i = 0; i < bannerData.size(); i++) {
            imageUrl1.add(bannerData.get(i).getPicUrl());
        }
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            //这个页面变化与tag页面变化一致
            @Override
            public void onPageSelected(int position) {

                try {
                    // Storing the raw position lets the banner thread continue from a page the
                    // user swiped to.
                    bannerPosition = position;

                    // Raw positions are folded back onto the images. With 3 banners, position 7
                    // gives 7 % 3 = 1 and fills the second dot.
                    position = position % imageUrl1.size();

                    for (int i = 0; i < tag1.length; i++) {
                        if (i == position) {
                            if (mFMActivity != null) {
                                tag1[i].setImageDrawable(mFMActivity.getResources().getDrawable(R.drawable.mall_banner_full));
                            }

                        } else {
                            if (mFMActivity != null) {
                                tag1[i].setImageDrawable(mFMActivity.getResources().getDrawable(R.drawable.mall_banner_blank));
                            }
                        }
                    }
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // A fresh list on each run keeps image views from an earlier header build out of the new
        // adapter.
        data1 = new ArrayList<>();
        for (int i = 0; i < imageUrl1.size(); i++) {
            //获取图片
            getImageFromNet(imageUrl1.get(i), bannerData, i, viewPager, llTag);
        }
    }


    /**
     * Builds one ImageView and has GlideUtils load the picture into it. The view is added to data1
     * right away, so the pager can hold it whatever the load does.
     */
    private void getImageFromNet(final String url, final List<NewRetailDataBean.BannerDataBean> bannerData, int i, ViewPager viewPager, AutoLinearLayout llTag) {
        try {
            mPicNumber1++;
            ImageView imageView = new ImageView(mFMActivity);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideUtils.loadPic(mFMActivity, url, imageView);
            data1.add(imageView);

            // The adapter and dots are built only after the last image view is created, which is
            // when the counter equals the list size. setLBT resets mPicNumber1 and imageUrl1
            // before each load.
            if (mPicNumber1 == bannerData.size()) {
                viewPager.setAdapter(new PaAdapter1Retail(data1, mFMActivity, bannerData));

                //添加标签栏
                creatTag1(bannerData, llTag);
                //多于一张图片时开启轮播效果
                if (bannerData.size() > 1) {

                    // isStart1 must be true before the thread starts, because the loop tests it
                    // first and would exit at once otherwise. A single banner gets no thread and
                    // stays still.
                    isStart1 = true;
                    bannerThread = new MyThread1();
                    bannerThread.start();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 广告轮播
     *
     * @param advertData
     */
    private void setFourData(final List<NewRetailDataBean.AdvertDataBean> advertData) {

        // Same scheme as the banner, for the advert pager vp with its dots in llTag. Positions
        // fold with advertData.size(): with 4 adverts, position 9 gives 9 % 4 = 1.
        if (advertData != null && advertData.size() > 0) {

            vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                    try {
                        //这个页面变化与tag页面变化一致
                        advertPosition = position;

                        position = position % advertData.size();

                        for (int i = 0; i < tag.length; i++) {
                            if (i == position) {
                                if (mFMActivity != null) {
                                    tag[i].setImageDrawable(mFMActivity.getResources().getDrawable(R.drawable.page_indicator_0));
                                }
                            } else {
                                if (mFMActivity != null) {
                                    tag[i].setImageDrawable(mFMActivity.getResources().getDrawable(R.drawable.page_indicator_1));
                                }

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
            mPicNumber = 0;
            for (int i = 0; i < advertData.size(); i++) {
                //获取图片
                getImageFromNet(advertData.get(i).getPicUrl(), advertData, i);
            }
        } else {
            // With no adverts, the whole rlLunbo block is hidden.
            rlLunbo.setVisibility(View.GONE);
        }

    }

    /**
     * Advert counterpart of the banner image builder; the two overloads differ in list type,
     * counter, pager and dot row.
     */
    private void getImageFromNet(String url, List<NewRetailDataBean.AdvertDataBean> advertData, int i) {
        try {
            mPicNumber++;
            ImageView imageView = new ImageView(mFMActivity);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideUtils.loadPic(mFMActivity, url, imageView);
            data.add(imageView);
            // Same counting rule as the banners: the pager is set up only when mPicNumber reaches
            // the advert count, and setFourData resets the counter before each load.
            if (mPicNumber == advertData.size()) {
                vp.setAdapter(new PaAdapterRetail(data, mFMActivity, advertData));

                //添加标签栏
                creatTag(advertData);
                //多于一张图片时开启轮播效果
                if (advertData.size() > 1) {

                    isStart = true;
                    advertThread = new MyThread();
                    advertThread.start();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //------------------------------------轮播图--------------------------------------------
    class MyThread1 extends Thread {
        public void run() {
            super.run();
            // Runs off the main thread and only posts what=4 messages, because ViewPager must be
            // changed on the main thread. It advances one page every 5000 ms and stops when
            // isStart1 becomes false or a newer banner thread replaces it. bannerPosition is
            // written both here and by the page listener without synchronization.
            while (isStart1 && bannerThread == this) {

                // A new Message is built on every pass because a Message instance cannot be reused
                // while it sits in the queue.
                Message msg = new Message();
                msg.what = 4;
                // The current index is boxed into obj, and case 4 of mHandler unboxes it.
                msg.obj = bannerPosition;
                mHandler.sendMessage(msg);
                try {
                    Thread.sleep(5000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Incremented after the sleep, so the first post keeps the current page and each
                // later post moves one page forward: 0, 1, 2 and so on.
                bannerPosition++;
            }
        }
    }

    class MyThread extends Thread {
        public void run() {
            super.run();
            // Same loop for the advert pager, posting what=1 every 5000 ms while isStart is true
            // and it is the current advert thread.
            // Manual swipes update advertPosition, so the auto-scroll continues from the page the
            // user left.
            while (isStart && advertThread == this) {

                Message msg = new Message();
                msg.what = 1;
                msg.obj = advertPosition;
                mHandler.sendMessage(msg);
                try {
                    Thread.sleep(5000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // As in the banner loop, the index only grows; the adapter's modulo maps it back
                // onto an advert.
                advertPosition++;
            }
        }
    }


    //轮播小点点
    protected void creatTag1(List<NewRetailDataBean.BannerDataBean> bannerData, AutoLinearLayout llTagone) {
        // Old dots are removed first so a reload does not add a second row.
        llTagone.removeAllViews();
        // One dot per banner. Only the first starts filled, matching page 0, where the pager
        // starts.
        tag1 = new ImageView[bannerData.size()];
        for (int i = 0; i < bannerData.size(); i++) {
            tag1[i] = new ImageView(mFMActivity);
            if (i == 0) {
                tag1[i].setImageDrawable(mFMActivity.getResources().getDrawable(R.drawable.mall_banner_full));
            } else {
                tag1[i].setImageDrawable(mFMActivity.getResources().getDrawable(R.drawable.mall_banner_blank));
            }

            //设置边距
            tag1[i].setPadding(10, 10, 10, 10);//设置图片与图片之间的间隔
            LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 16.0f);
            ll.setMargins(0, 0, 0, 8);

            tag1[i].setLayoutParams(ll);
            llTagone.addView(tag1[i]);
        }

    }


    //广告小点点
    protected void creatTag(final List<NewRetailDataBean.AdvertDataBean> advertData) {

        // Same dot row for adverts, using the page_indicator drawables and the llTag field instead
        // of a parameter.
        llTag.removeAllViews();
        tag = new ImageView[advertData.size()];
        for (int i = 0; i < advertData.size(); i++) {
            tag[i] = new ImageView(mFMActivity);
            if (i == 0) {
                tag[i].setImageDrawable(mFMActivity.getResources().getDrawable(R.drawable.page_indicator_0));
            } else {
                tag[i].setImageDrawable(mFMActivity.getResources().getDrawable(R.drawable.page_indicator_1));
            }
            //设置边距
            tag[i].setPadding(10, 10, 10, 10);//设置图片与图片之间的间隔
            LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 16.0f);
            ll.setMargins(0, 0, 0, 8);

            tag[i].setLayoutParams(ll);
            llTag.addView(tag[i]);
        }

    }

    //-----------------------------------分页加载------------------------

    @Override
    public void onScrolledToTop() {

    }

    long lastClickTime;

    @Override
    public void onScrolledToBottom() {
        // Throttled to one load per 3000 ms. lastClickTime starts at 0, so the first bottom hit
        // always loads. A second hit 1500 ms later is ignored, while one 3200 ms later loads the
        // next page.
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime>=MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            Log.e("ScrollView1", "滑动到底部，并且执行加载更多");
            showImageView();
            // The page number is advanced before the request so the loader below sends the new
            // value.
            CurrentIndex++;
            switch (mStrTjType) {
                case PIN_PAI_TJ:
                    getListData();
                    break;
                case CHUANG_KE_TJ:
                    getMemberList();
                    break;
                case CHAN_PIN_TJ:
                    getProducts();
                    break;
            }
        }

    }

    //------------------------------------产品推荐分页-----------------------------
    private void getProducts() {

        // Loads 40 products per page into a two-column grid. Page 1 takes the response list as
        // mListChanPin, and later pages append to it.
        NetModelImpl mm = new NetModelImpl();
        Map<String, String> oDataParams = new HashMap<>();
        oDataParams.put("OP", "GetProducts");
        oDataParams.put("Account_ID", "0");
        oDataParams.put("Latitude", mLatitude + "");
        oDataParams.put("Longitude", mLongitude + "");
        oDataParams.put("Member_ID", SPUtils.getPrefString(getActivity().getApplicationContext(), "USER_ID", ""));
        oDataParams.put("Member_ID_Parent", SPUtils.getPrefString(getActivity().getApplicationContext(), "PARENT_ID", ""));
        oDataParams.put("user_Group_ID", Constants.GROUPID);
        oDataParams.put("APPType", "android");
        oDataParams.put("pageSize", 40 + "");
        oDataParams.put("PlantType", 0 + "");
        oDataParams.put("CurrentIndex", CurrentIndex + "");

        mm.postNetValue(Constants.ShopMallHandlerURL, oDataParams, new NetConnectionBack() {
            @Override
            public void onSuccess(String result) {
                hintImageView();
                try {
                    HisShopGoodsBean hisShopGoodsBean = new Gson().fromJson(result, HisShopGoodsBean.class);
                    // On a non-200 reply, page 1 empties the grid, while on later pages the rows
                    // already shown stay.
                    if (hisShopGoodsBean != null && hisShopGoodsBean.getErrorCode().equals("200")) {

                        if (CurrentIndex == 1) {
                            // Page 1 replaces the list reference, but an existing adapter keeps
                            // the list it was built with. Because of that, every page-1 load
                            // creates the adapter afresh.
                            mListChanPin = hisShopGoodsBean.getData();
                        } else {
                            mListChanPin.addAll(hisShopGoodsBean.getData());
                            viewZtl.setAlpha(1.0f);
                            view_zt2.setAlpha(1.0F);
                            view_right.setAlpha(0.0F);
                            view_left.setAlpha(0.0F);
                        }
                        if (mChanPinTJAdapter == null || CurrentIndex == 1) {
                            // The shop id is the Account_ID "0" that getProducts asks with.
                            mChanPinTJAdapter = new ShopRvGoodsAdapter(mListChanPin, getActivity(), "0", "0");
                        }
                        // Set on every page because rvContent may still carry the brand list's
                        // linear layout manager.
                        rvContent.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                        rvContent.setAdapter(mChanPinTJAdapter);
                    } else {
                        if (CurrentIndex == 1) {
                            rvContent.setAdapter(null);
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {
                hintImageView();
                Log.e("TAGresponse", msg + "");

            }
        }, getActivity());
    }

    /**
     * 功能推荐
     *
     * @param functionData
     * @param rvThree
     */
    private void setThreeData(List<NewRetailDataBean.FunctionDataBean> functionData, RecyclerView rvThree) {

        // Function entries use a three-column CustomGridLayoutManager with its scrolling switched
        // off; an empty or null list leaves rvThree as it was.
        if (functionData != null && functionData.size() > 0) {
            rvThree.setAdapter(new FunctionRvAdapter(functionData));
            CustomGridLayoutManager customGridLayoutManager = new CustomGridLayoutManager(mFMActivity, 3, 1, false);
            customGridLayoutManager.setScrollEnabled(false);
            rvThree.setLayoutManager(customGridLayoutManager);
        }
    }

    /**
     * Article rows handed to UpView. setTwoData clears it first so a reload does not keep the old
     * rows.
     */
    List<View> views = new ArrayList<>();

    /**
     * 文章推荐
     *
     * @param articleData
     * @param upView1
     */
    private void setTwoData(final List<NewRetailDataBean.ArticleDataBean> articleData, UpView upView1) {
        views.clear();
        if (articleData != null && articleData.size() > 0) {
            for (int i = 0; i < articleData.size(); i++) {
                AutoRelativeLayout view1 = (AutoRelativeLayout) LayoutInflater.from(mFMActivity).inflate(R.layout.top_item_retail_two, null);
                TextView tvContent = (TextView) view1.findViewById(R.id.tv_content);
                TextView tvCommentNunber = (TextView) view1.findViewById(R.id.tv_comment_nunber);
                // The index is copied into a final local so each click listener opens its own
                // article.
                final int finalI = i;
                view1.findViewById(R.id.rl_guangao).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        startActivity(new Intent(mFMActivity, ContentActivity.class).putExtra("id", articleData.get(finalI).getID() + ""));
                    }
                });
                tvContent.setText(articleData.get(i).getTitle());
                // Int_hist is shown with a view-count suffix, so 120 becomes "120浏览".
                tvCommentNunber.setText(articleData.get(i).getInt_hist() + "浏览");
                views.add(view1);

            }

            // Reached only with at least one article; with none, UpView keeps whatever rows it
            // had.
            upView1.setViews(views);


        }

    }

    private void setTopData(List<NewRetailDataBean.ChannleDataBean> channledata, final RecyclerView recyclerView) {

        // Up to 10 channels fill a five-column grid, so at most two rows. More than 10 use
        // CustomSGLayoutManager, which is also the only case the "drawup" scroll in mHandler
        // moves.
        if (channledata != null && channledata.size() > 0) {

            if (channledata.size() <= 10) {
                recyclerView.setAdapter(new TopRvsAdapter(channledata));
                recyclerView.setLayoutManager(new GridLayoutManager(mFMActivity, 5, 1, false));
            } else {
                recyclerView.setAdapter(new TopRvsAdapter(channledata));
                CustomSGLayoutManager customSGLayoutManager = new CustomSGLayoutManager(2, 0);
                customSGLayoutManager.setSpeedRatio(1.0);
                recyclerView.setLayoutManager(customSGLayoutManager);

            }

        }

    }

    private void getLocation() {


        // The client is created only once, and a later call while it exists does nothing, so a
        // one-shot fix is requested at most once per fragment.
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(mFMActivity);
            //初始化定位参数
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {

                    Log.e("TAGresponse", "aMapLocation.getCity()" + aMapLocation.getCity());
                    // Coordinates are stored as strings because every request map takes String
                    // values.
                    mLatitude = aMapLocation.getLatitude() + "";
                    mLongitude = aMapLocation.getLongitude() + "";

                    //开始请求具体的列表信息

                    getListData();

                }
            });
            //单次定位，高精度模式
            mLocationOption.setOnceLocation(true);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            //启动定位
            mlocationClient.startLocation();
        }
    }

    /**
     * 得到分页的帐号列表：GetAccountList
     */
    private void getListData() {
        // Set first so any later header reload skips the location step.
        istrue = true;
        NetModelImpl mm = new NetModelImpl();
        Map<String, String> oDataParams = new HashMap<>();
        oDataParams.put("OP", "GetAccountList");
        oDataParams.put("user_Group_ID", Constants.GROUPID);
        oDataParams.put("Account_ID", Constants.ACCOUNT_ID);
        oDataParams.put("Channel_one", "");
        oDataParams.put("Channel_two", "");
        oDataParams.put("PageSize", PageSize + "");
        oDataParams.put("CurrentIndex", CurrentIndex + "");
        oDataParams.put("KeyWord", KeyWord);
        oDataParams.put("type", type);
        oDataParams.put("x", mLongitude);
        oDataParams.put("y", mLatitude);
        Log.e("location", mLatitude + "   x" + mLongitude);
        // Posts to the same endpoint as the page-init request; the OP value selects the account
        // list.
        mm.postNetValue(Constants.NewNeatail, oDataParams, new NetConnectionBack() {

            @Override
            public void onSuccess(String result) {
                Log.e("TAGresponse", result);
                //隐藏加载动画
                hintImageView();
                try {
                    accountListDataBean = new Gson().fromJson(result, AccountListDataBean.class);
                    if (accountListDataBean != null && accountListDataBean.getErrorCode().equals("200")) {

                        // Page 1 creates a new MyAdapter so rows from a previous visit are
                        // dropped, and later pages append to the same adapter.
                        if (CurrentIndex == 1) {
                            myAdapter = new MyAdapter();
                        }else{
                            viewZtl.setAlpha(1.0f);
                            view_zt2.setAlpha(1.0F);
                            view_right.setAlpha(0.0F);
                            view_left.setAlpha(0.0F);
                        }

                        // An empty page changes nothing on screen. The myAdapter check covers a
                        // later page that arrives before any page-1 adapter exists.
                        if (accountListDataBean.getData().size()>0 && myAdapter != null){
                            myAdapter.addDatas(accountListDataBean.getData());
                            // The linear layout manager is set again because the product tab may
                            // have left a two-column grid on rvContent.
                            rvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
                            rvContent.setAdapter(myAdapter);
                        }

                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {
                hintImageView();

            }
        }, mFMActivity);
    }


    /**
     * Caches views and builds the tab strip before any listener exists. TabLayout selects the
     * first tab added to an empty strip, and setHeader attaches the selection listener only later.
     * That initial selection therefore fires no request; the first list load comes from
     * progressTopResponse instead.
     */
    private void initView(View view) {
        mRootview = view;
        tab_tui_jian = (TabLayout) mRootview.findViewById(R.id.tab_tui_jian);
        tab_tui_jian.removeAllTabs();

        tab_tui_jian.addTab(tab_tui_jian.newTab().setText(PIN_PAI_TJ));
        if ("0".equals("1") && "1".equals("0")) {
            tab_tui_jian.addTab(tab_tui_jian.newTab().setText(CHUANG_KE_TJ));
        }
        tab_tui_jian.addTab(tab_tui_jian.newTab().setText(CHAN_PIN_TJ));
        rvContent = (RecyclerView) mRootview.findViewById(R.id.rv_content);
        viewZtl = mRootview.findViewById(R.id.view_ztl);

        view_zt2 = mRootview.findViewById(R.id.view_zt2);
        view_right = mRootview.findViewById(R.id.view_right);
        view_left = mRootview.findViewById(R.id.view_left);
        searchOne = (AutoLinearLayout) mRootview.findViewById(R.id.search_one);
        linearPl = (AutoLinearLayout) mRootview.findViewById(R.id.linear_pl);
        tvPl = (TextView) mRootview.findViewById(R.id.tv_pl);
        tvDingdan = (TextView) mRootview.findViewById(R.id.tv_dingdan);
        img_dialog = (ImageView) mRootview.findViewById(R.id.img_dialog);
        rl_inter = (AutoRelativeLayout) mRootview.findViewById(R.id.rl_inter);
        lin_location = (AutoLinearLayout) mRootview.findViewById(R.id.lin_location);
        mtv_location_newretail1 = (TextView) mRootview.findViewById(R.id.tv_location_newretail1);

        //判断是否开启城市选择
        if ("0".equals("0")) {

            lin_location.setVisibility(View.GONE);
            view_left.setVisibility(View.GONE);

        }

        if ("0".equals("1")) {
            String cityname = SPUtils.getPrefString(mFMActivity.getApplicationContext(), "cityname", "");

            if (cityname.equals("")) {
                cityname = "示例公司";
            }
            mtv_location_newretail1.setText(cityname);
            lin_location.setVisibility(View.VISIBLE);
            view_left.setVisibility(View.VISIBLE);
        } else {

            lin_location.setVisibility(View.GONE);
            view_left.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the loading spinner. Success and error callbacks of getListData, getMemberList and
     * getProducts call hintImageView to stop it.
     */
    public void showImageView() {
        img_dialog.setVisibility(View.VISIBLE);
        // 加载动画
        Animation operatingAnim = AnimationUtils.loadAnimation(mFMActivity, R.anim.tip);
        // 使用ImageView显示动画
        operatingAnim.setInterpolator(new LinearInterpolator());
        img_dialog.startAnimation(operatingAnim);

    }

    public void hintImageView() {
        // The animation is cleared before hiding so it stops instead of running on an invisible
        // view.
        img_dialog.clearAnimation();
        img_dialog.setVisibility(View.GONE);

    }

    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;

    /**
     * Delivered on the main thread by EventBus. "drawup" makes the channel row creep forward after
     * 2000 ms and jump back at 3000 ms. A "6" message whose position and open values are both 6
     * reloads the whole page through initData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AnyEventType anyEventType) {
        if ((anyEventType.getmMsg()).equals("drawup")) {
            mHandler.sendEmptyMessageDelayed(2, 2000);
            mHandler.sendEmptyMessageDelayed(3, 3000);

        } else if (anyEventType.getmMsg().equals("6") && anyEventType.getMposition() == 6 && anyEventType.getOpen() == 6) {
            initData();

        }


    }

    /**
     * Clearing the two flags makes both pager threads leave their loops after the current sleep of
     * up to 5000 ms. Removing all handler messages drops queued page changes and scroll steps, so
     * none of them reach the views after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        isStart1 = false;
        isStart = false;
        EventBus.getDefault().unregister(this);
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Pages over a fixed set of advert image views. getCount returns Integer.MAX_VALUE so the
     * pager never reaches an end, and each position reuses the view at position % size.
     */
    class PaAdapterRetail extends PagerAdapter {

        private List<ImageView> data;
        Context context;
        List<NewRetailDataBean.AdvertDataBean> advertData;

        public PaAdapterRetail(List<ImageView> data, Context mFMActivity, List<NewRetailDataBean.AdvertDataBean> advertData) {
            this.data = data;
            this.context = mFMActivity;
            this.advertData = advertData;
        }

        @Override
        public int getCount() {
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // With 3 views, positions 1, 4 and 7 share one view, so it is detached from its
            // current parent before being added. destroyItem leaves views in place, which is why a
            // view can still have a parent here.
            ImageView view = data.get(position % data.size());
            ViewParent vp = view.getParent();
            if (vp != null) {
                ViewGroup parent = (ViewGroup) vp;
                parent.removeView(view);
            }
            // The listener is replaced on every instantiation and reads the link from the advert
            // with the same folded index; with 3 adverts, position 4 opens advert 1.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String AD_ARTICLE_ID = "";
                    String link = advertData.get(position % data.size()).getUrl_app().toString();
                    // An empty link only shows a toast. Any other value opens ShopGoodsWebActivity
                    // with an empty title and an empty article id.
                    if (link.equals("")) {
                        Toast.makeText(mFMActivity, "链接地址有误", Toast.LENGTH_SHORT).show();
                    } else {

                        startActivity(new Intent(mFMActivity, ShopGoodsWebActivity.class)
                                .putExtra("WEB_TITLE", "").putExtra("AD_ARTICLE_ID", AD_ARTICLE_ID)
                                .putExtra("GOODS_SHOP_URL", link));

                    }
                }
            });
            container.addView(data.get(position % data.size()));
            return data.get(position % data.size());
        }

        @Override
        public void destroyItem(ViewGroup arg0, int arg1, Object arg2) {
            // 必须重写,不然会出异常
        }
    }

    /**
     * Banner counterpart of PaAdapterRetail; clicks read LinkUrl instead of Url_app.
     */
    class PaAdapter1Retail extends PagerAdapter {

        private List<ImageView> data;
        Context context;
        List<NewRetailDataBean.BannerDataBean> advertData;

        public PaAdapter1Retail(List<ImageView> data, Context mFMActivity, List<NewRetailDataBean.BannerDataBean> advertData) {
            this.data = data;
            this.context = mFMActivity;
            this.advertData = advertData;
        }

        @Override
        public int getCount() {
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView view = data.get(position % data.size());
            ViewParent vp = view.getParent();
            if (vp != null) {
                ViewGroup parent = (ViewGroup) vp;
                parent.removeView(view);
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String AD_ARTICLE_ID = "";
                    String link = advertData.get(position % data.size()).getLinkUrl().toString();
                    if (link.equals("")) {
                        Toast.makeText(mFMActivity, "链接地址有误", Toast.LENGTH_SHORT).show();
                    } else {

                        startActivity(new Intent(mFMActivity, ShopGoodsWebActivity.class)
                                .putExtra("WEB_TITLE", "").putExtra("AD_ARTICLE_ID", AD_ARTICLE_ID)
                                .putExtra("GOODS_SHOP_URL", link));

                    }
                }
            });
            container.addView(data.get(position % data.size()));
            return data.get(position % data.size());
        }

        @Override
        public void destroyItem(ViewGroup arg0, int arg1, Object arg2) {
            // 必须重写,不然会出异常
        }
    }


    //=====================================================================================

    /**
     * 功能推荐适配器
     */

    class FunctionRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * The payload's function list, held as passed in; item count, labels and click targets all
         * read it.
         */
        List<NewRetailDataBean.FunctionDataBean> functionData;

        public FunctionRvAdapter(List<NewRetailDataBean.FunctionDataBean> functionData) {
            this.functionData = functionData;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mFMActivity).inflate(R.layout.function_item_retail, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

            ((ViewHolder) holder).tvFunctionName.setText(functionData.get(position).getChannel_Name());
            GlideUtils.loadPic(mFMActivity, functionData.get(position).getChannel_icon(), ((ViewHolder) holder).ivFunctionIcon);

            ((ViewHolder) holder).rlItemFunction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Navigation is chosen by Parent_ID. Each of the four IDs checked opens its
                    // own screen, and any other ID does nothing on click.
                    Log.e("functionData", functionData.get(position).getParent_ID() + "");
                    //当返回值是1236 跳转优惠卷列表
                    if (functionData.get(position).getParent_ID() == 1236) {
                        Intent intent = new Intent(mFMActivity, CouponListActivity.class);
                        mFMActivity.startActivity(intent);
                    } else if (functionData.get(position).getParent_ID() == 39219) {
                        // Opens the map screen the same way as the header buttons, writing "-1"
                        // under "accountposition" first.
                        SPUtils.setPrefString(mFMActivity, "accountposition", "-1");
                        Intent intent = new Intent(mFMActivity, NewRetailMapActivity.class);
                        startActivity(intent);
                    } else if (functionData.get(position).getParent_ID() == 1233) {
                        //返回值等于1233进入团购列表
                        Intent intent = new Intent(mFMActivity, GpListActivity.class).putExtra("name", functionData.get(position).getChannel_Name());
                        startActivity(intent);
                    } else if (functionData.get(position).getParent_ID() == 41388) {
                        Intent intent = new Intent(mFMActivity, ShopActivity.class);
                        startActivity(intent);
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            return functionData.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private AutoRelativeLayout rlItemFunction;
            private TextView tvFunctionName;
            private ImageView ivFunctionIcon;

            public ViewHolder(View itemView) {
                super(itemView);
                AutoUtils.auto(itemView);
                rlItemFunction = (AutoRelativeLayout) itemView.findViewById(R.id.rl_item_function);
                tvFunctionName = (TextView) itemView.findViewById(R.id.tv_function_name);
                ivFunctionIcon = (ImageView) itemView.findViewById(R.id.iv_function_icon);
            }
        }
    }


    /**
     * 顶部推荐适配器
     */

    class TopRvsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<NewRetailDataBean.ChannleDataBean> channledata;

        public TopRvsAdapter(List<NewRetailDataBean.ChannleDataBean> channledata) {
            this.channledata = channledata;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mFMActivity).inflate(R.layout.top_item_retail, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

            ((ViewHolder) holder).tvName.setText(channledata.get(position).getChannel_Name());
            GlideUtils.loadPic(mFMActivity, channledata.get(position).getChannel_icon(), ((ViewHolder) holder).ivTop, true, R.drawable.retail_top_default);
            ((ViewHolder) holder).itemTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // The clicked index is stored under "accountposition" before either
                    // destination opens.
                    SPUtils.setPrefString(mFMActivity, "accountposition", position + "");
                    // A URL_GoTo longer than seven characters opens in ShopGoodsWebActivity. A
                    // null value, or one of seven characters or fewer, falls back to the search
                    // screen filtered by this channel's ID and name.
                    if (channledata.get(position).getURL_GoTo() != null && channledata.get(position).getURL_GoTo().length() > 7) {
                        startActivity(new Intent(mFMActivity, ShopGoodsWebActivity.class).putExtra("GOODS_SHOP_URL", channledata.get(position).getURL_GoTo()));
                    } else {
                        //点击跳转搜索页面
                        startActivity(new Intent(mFMActivity, NewRetailSearchActivity.class).putExtra("channelid", channledata.get(position).getID() + "").putExtra("channelname", channledata.get(position).getChannel_Name()));
                    }


                }
            });
        }

        @Override
        public int getItemCount() {
            return channledata.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private AutoLinearLayout itemTop;
            private ImageView ivTop;
            private TextView tvName;

            public ViewHolder(View itemView) {
                super(itemView);
                AutoUtils.auto(itemView);
                itemTop = (AutoLinearLayout) itemView.findViewById(R.id.item_top);
                ivTop = (ImageView) itemView.findViewById(R.id.iv_top);
                tvName = (TextView) itemView.findViewById(R.id.tv_name);
            }
        }
    }


    /**
     * 帐号列表 的adapter
     */


    public class MyAdapter extends BaseRecyclerAdapter<AccountListDataBean.DataBean> {
        @Override
        public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
            // The row layout is inflated against the parent so its layout parameters apply.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.account_item_retail, parent, false);
            return new MyHolder(itemView);
        }

        @Override
        public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, final AccountListDataBean.DataBean data) {


            // Only MyHolder rows are filled. The star rating is set only for a non-empty
            // Int_score, parsed with Float.valueOf, so "4.5" shows 4.5 stars.
            if (viewHolder instanceof MyHolder) {
                ((MyHolder) viewHolder).tvAccountName.setText(data.getSite_title());
                //设置评分
                if (!data.getInt_score().equals("")) {
                    ((MyHolder) viewHolder).ratingComment.setStar(Float.valueOf(data.getInt_score()));
                }
                ((MyHolder) viewHolder).tvDistence.setText(data.getDistance());
                ((MyHolder) viewHolder).tvNewContent.setText(data.getDes1());
                ((MyHolder) viewHolder).tvJuanContent.setText(data.getDes2());

                Log.e("getSite_Logo", data.getSite_Logo() + "");
                GlideUtils.loadPic(mFMActivity, data.getSite_Logo(), ((MyHolder) viewHolder).ivAccount);
                GlideUtils.loadPic(mFMActivity, data.getIcon1(), ((MyHolder) viewHolder).ivNew);
                GlideUtils.loadPic(mFMActivity, data.getIcon2(), ((MyHolder) viewHolder).ivJuan);

                // A cost of exactly "0.00" hides the price. The other branch makes the view
                // visible again, since the holder may have been recycled.
                if (data.getCostPerPerson().equals("0.00")) {
                    ((MyHolder) viewHolder).price.setVisibility(View.GONE);
                } else {
                    ((MyHolder) viewHolder).price.setVisibility(View.VISIBLE);
                    ((MyHolder) viewHolder).price.setText("￥" + data.getCostPerPerson() + "/人");
                }

                ((MyHolder) viewHolder).rlItemAccount.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        startActivity(new Intent(mFMActivity, TailDetailsActivity.class).putExtra("id", data.getID()));

                    }
                });
            }


        }


        class MyHolder extends BaseRecyclerAdapter.Holder {
            private AutoRelativeLayout rlItemAccount;
            private ImageView ivAccount;
            private TextView tvAccountName;
            private RatingBar ratingComment;
            private TextView price;
            private ImageView ivNew;
            private TextView tvNewContent;
            private ImageView ivJuan;
            private TextView tvJuanContent;
            private TextView tvDistence;

            public MyHolder(View itemView) {
                super(itemView);
                // AutoUtils.auto rescales the row for the screen, as the other holders do, before
                // the child views are looked up.
                AutoUtils.auto(itemView);
                rlItemAccount = (AutoRelativeLayout) itemView.findViewById(R.id.rl_item_account);
                ivAccount = (ImageView) itemView.findViewById(R.id.iv_account);
                tvAccountName = (TextView) itemView.findViewById(R.id.tv_account_name);
                ratingComment = (RatingBar) itemView.findViewById(R.id.rating_comment);
                price = (TextView) itemView.findViewById(R.id.price);
                ivNew = (ImageView) itemView.findViewById(R.id.iv_new);
                tvNewContent = (TextView) itemView.findViewById(R.id.tv_new_content);
                ivJuan = (ImageView) itemView.findViewById(R.id.iv_juan);
                tvJuanContent = (TextView) itemView.findViewById(R.id.tv_juan_content);
                tvDistence = (TextView) itemView.findViewById(R.id.tv_distence);
            }
        }
    }

}
