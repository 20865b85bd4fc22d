/*
 * Builds a retail home screen from three POST requests and keeps its banner cycling. onCreateView
 * inflates the layout and posts message 23 to the fragment's Handler. That handler binds views,
 * creates the list adapters and sends the page-init, salers and accounts requests, all to
 * Constants.XzHandler. Each success callback parses JSON with Gson and either pushes lists into
 * BaseQuickAdapter subclasses or rebuilds a TabLayout; page-init data also feeds the banner
 * ViewPager. A background MyThread1 shares the volatile page counter p1 with the pager listener
 * and posts message 4 every five seconds to advance the banner on the handler's thread; onDestroy
 * stops it by clearing isStart1.
 */
package com.mireren.pingquan.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.ContentActivity;
import com.mireren.pingquan.activity.PinPaiActivity;
import com.mireren.pingquan.activity.SAFLiveActivity;
import com.mireren.pingquan.activity.SafBrandApplicationListActivity;
import com.mireren.pingquan.activity.ShopGoodsWebActivity;
import com.mireren.pingquan.activity.newratail.CreatorMienActivity;
import com.mireren.pingquan.activity.newratail.NewRetailMapActivity;
import com.mireren.pingquan.activity.newratail.NewRetailSearchActivity;
import com.mireren.pingquan.activity.newratail.SafCreatorDetailsActivity;
import com.mireren.pingquan.activity.newratail.SafShopClassificationActivity;
import com.mireren.pingquan.activity.newratail.TailDetailsActivity;
import com.mireren.pingquan.activity.shop.ShopDetailActivity;
import com.mireren.pingquan.moudel.GetIndexAccountsBean;
import com.mireren.pingquan.moudel.GetIndexSalersBean;
import com.mireren.pingquan.moudel.GetPageInitBean;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.mireren.pingquan.v2.adapter.MyPagerAdapter;
import com.mireren.pingquan.widget.CircleImageView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SAFNewRetailFragment extends Fragment {

    /**
     * Message code 0x0A (decimal 10); a message with this code must carry a Bitmap in obj, which
     * becomes the background of mRl and is then written to a file.
     */
    private final int SUCCESS = 0X0A;//Handler的message码
    private ArrayList<String> mListTabTitles = new ArrayList<>();

    public static final String MEMBER_ID = "memberid";

    /**
     * Starts from Constants.GROUPID and is reset to it in message 23 if it has become null.
     */
    private String mUserGroupId = Constants.GROUPID;
    private FragmentActivity mActivity;
    private View mRootView;
    private View iv_back;
    private SwipeRefreshLayout mSwipeParent;
    private AutoRelativeLayout mRl;
    private CoordinatorLayout mCoo;
    private AppBarLayout mAppbarBg;
    private AutoLinearLayout mLinTop;
    private RecyclerView mRecyclerFenlei;
    private RecyclerView mRecyclerHangye;
    private RecyclerView mRecyclerLive;
    private TabLayout mTabFaxianPinpai;
    private RecyclerView mRecyclerFaxianPinpai;
    private TabLayout mTabFaxianChuangke;
    private RecyclerView mRecyclerFaxianChuangke;
    private ViewPager mVpContent;
    /**
     * Holds the five fixed shortcut entries that setAdapter builds; each pairs a drawable id with
     * one of the STR_TAB labels.
     */
    private ArrayList<ChannleDataBean> mListFenLei;
    private ImageView mImgDialog1;
    private View tv_more_pinpai;
    private View tv_more_chuangke;
    private View mTvLocation;

    private GetIndexSalersAdapter mAdapterChuangKe;
    private TopRvsAdapter mAdapterFenLei;
    private LiveDataAdapter mAdapterLive;
    private AdvertDataAdapter mAdapterHangYe;
    private GetIndexAccountsAdapter mAdapterPinPai;
    private String mAccountID = Constants.ACCOUNT_ID;
    private TabLayout mTab;
    private ViewPager mVpLbt;
    private ViewPager vpContent;
    /**
     * The five STR_TAB strings serve two purposes: they are the shortcut labels, and they are the
     * case keys in TopRvsAdapter's click switch. If a value changes, the label and its click
     * target change together. Because each is a final String set from a literal, it counts as a
     * compile-time constant and is allowed as a switch case.
     */
    private final String STR_TAB1 = "申请品牌";
    private final String STR_TAB2 = "品牌";
    private final String STR_TAB3 = "创客";
    private final String STR_TAB4 = "LIVE";
    private final String STR_TAB5 = "分类";
    /**
     * One ImageView per banner URL, in the same order as bannerData, so an index taken modulo
     * data1.size() also selects the matching banner entry.
     */
    private List<ImageView> data1;// 广告的图片
    /**
     * Counts banner images queued since setLBT set it to zero; when it equals the banner count,
     * the pager is built.
     */
    private int mPicNumber1;
    private List<String> imageUrl1 = new ArrayList<>();// 广告的图片链接地址
    /**
     * Current banner page. onPageSelected writes it on the main thread and MyThread1 increments
     * it; volatile makes each write visible to the other thread, and the increment runs under the
     * fragment's monitor.
     */
    private volatile int p1;
    /**
     * Loop flag for MyThread1. It becomes true only when a banner list holds more than one entry
     * and false in onDestroy.
     */
    private volatile boolean isStart1;
    /**
     * The single banner timer thread; getImageFromNet starts a new one only when this is null or
     * no longer alive.
     */
    private MyThread1 t1;
    /**
     * Indicator dots, where index i marks banner i; creatTag1 rebuilds them each time a banner
     * list arrives.
     */
    private ImageView[] tag1;// 小圆点的图片
    /**
     * Filled from the USER_ID preference when message 23 runs, with an empty string as the
     * default.
     */
    private String mUserId = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept in a field because the adapters, network callbacks and click listeners all use this
        // activity as their Context.
        mActivity = getActivity();
        mRootView = inflater.inflate(R.layout.fragment_saf_new_retail, null, false);

        // The 10 ms delay moves view binding and every network call until after this method has
        // returned the root view. The Handler is built with the no-argument constructor, so it
        // delivers on the Looper of the thread that created the fragment instance.
        handler.sendEmptyMessageDelayed(23, 10);

        return mRootView;
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 23:
                    // Restores the defaults from Constants if the group or account id has been set
                    // to null in the meantime.
                    if (mUserGroupId == null) {
                        mUserGroupId = Constants.GROUPID;
                    }
                    mUserId = SPUtils.getPrefString(mActivity.getApplicationContext(), "USER_ID", "");
                    if (mAccountID == null) {
                        mAccountID = Constants.ACCOUNT_ID;
                    }
                    // The order matters. initViews fills every view field that setAdapter uses.
                    // setAdapter creates the adapters that the three request callbacks fill. Each
                    // request first calls showImageView, which needs mImgDialog1 from initViews.
                    initViews();
                    setAdapter();
                    getPageInit();
                    getIndexSalers();
                    getIndexAccounts();
                    break;
                case 1:
                    // obj must be a boxed Integer; anything else fails the cast with a
                    // ClassCastException inside handleMessage.
                    int arg = (int) msg.obj;

                    mVpLbt.setCurrentItem(arg);
                    break;
                case 4:
                    // Sent by MyThread1 with the value p1 had when it posted, so the pager moves
                    // to that page.
                    int targetPage = (int) msg.obj;
                    mVpLbt.setCurrentItem(targetPage);
                    break;
                case SUCCESS:
                    // The background is applied before the save, so an IOException from saveBitmap
                    // is only logged and leaves the new background in place.
                    Bitmap bitmap = (Bitmap) msg.obj;
                    BitmapDrawable drawable = new BitmapDrawable(bitmap);
                    mRl.setBackground(drawable);
                    try {
                        saveBitmap(bitmap, "bg.png");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * 判断RecyclerView是否滑动到底部
     *
     * @param view 传入RecyclerView
     * @return 返回boolean值
     */
    public static boolean isSlideToBottom(RecyclerView view) {
        // A null view counts as not at the bottom.
        if (view == null) {
            return false;
        }
        // The view is at the bottom once visible height plus scrolled offset reaches the total
        // content height. For example, extent 800 plus offset 1200 gives 2000, and with a range of
        // 2000 this returns true.
        if (view.computeVerticalScrollExtent() + view.computeVerticalScrollOffset() >= view.computeVerticalScrollRange()) {
            return true;
        }
        return false;
    }

    /*
     * 保存bitmap到sd的内部存储
     */
    private void saveBitmap(Bitmap bitmap, String bitName) throws IOException {
        // A file of the same name is deleted first, so the PNG below replaces its contents
        // completely.
        File file = new File("/sdcard/DCIM/Camera/" + bitName);
        if (file.exists()) {
            file.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so Android ignores the quality value 90 for this format.
            if (bitmap.compress(Bitmap.CompressFormat.PNG, 90, out)) {
                out.flush();
                out.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * 品牌数据
     */
    private void getIndexAccounts() {
        // Starts the loading spinner. Only getPageInit's callbacks call hintImageView, so the
        // spinner stays until the page-init request finishes, whatever happens to this request.
        showImageView();
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> map = new HashMap<>();
        // All three requests post to the same Constants.XzHandler endpoint; only the "op" value
        // tells them apart.
        map.put("op", "GetIndexAccounts");
        netModel.postNetValue(Constants.XzHandler, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    // Malformed JSON is caught below and only logged, so the tabs and list keep
                    // their previous content.
                    GetIndexAccountsBean indexAccountsBean = new Gson().fromJson(result, GetIndexAccountsBean.class);

                    // The error code is compared as the string "200"; any other value leaves the
                    // tabs and brand list unchanged.
                    if (indexAccountsBean.getErrorCode().equals("200")) {
                        List<GetIndexAccountsBean.Data> channleData = indexAccountsBean.getData();
                        if (channleData != null && channleData.size() > 0) {
                            if (mTabFaxianPinpai != null) {
                                // Old tabs are removed first so that a pull-to-refresh does not
                                // add a second set.
                                mTabFaxianPinpai.removeAllTabs();
                            }
                            for (int i = 0; i < channleData.size(); i++) {
                                // Each tab stores its channel's item list as its tag, so switching
                                // tabs swaps the adapter data without a new request. Three
                                // channels give three tabs, and the first one is shown.
                                mTabFaxianPinpai.addTab(mTabFaxianPinpai.newTab()
                                        .setText(channleData.get(i).getChannleName())
                                        .setTag(channleData.get(i).getChannleData()));
                            }
                            // The first tab is selected automatically when it is added to an empty
                            // TabLayout. At that point no listener is set yet, so the first
                            // channel's list is loaded here directly.
                            mAdapterPinPai.setNewData(channleData.get(0).getChannleData());
                            // setOnTabSelectedListener replaces the listener set earlier, so
                            // repeated refreshes do not stack listeners.
                            mTabFaxianPinpai.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                                @Override
                                public void onTabSelected(TabLayout.Tab tab) {
                                    // The tag is cast to ArrayList; this works because Gson fills
                                    // List fields with ArrayList by default.
                                    ArrayList<GetIndexAccountsBean.ChannleData> tag = (ArrayList<GetIndexAccountsBean.ChannleData>) tab.getTag();
                                    mAdapterPinPai.setNewData(tag);
                                }

                                @Override
                                public void onTabUnselected(TabLayout.Tab tab) {
                                }

                                @Override
                                public void onTabReselected(TabLayout.Tab tab) {
                                }
                            });
                        }


                    }

                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String result) {
            }
        }, mActivity);
    }

    /**
     * 创客数据
     */
    private void getIndexSalers() {
        // Follows the same pattern as getIndexAccounts, but for the creator section: the spinner
        // starts, tabs are rebuilt per channel, and each tab keeps its list as a tag.
        showImageView();
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> map = new HashMap<>();
        map.put("op", "GetIndexSalers");
        netModel.postNetValue(Constants.XzHandler, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    GetIndexSalersBean indexSalersBean = new Gson().fromJson(result, GetIndexSalersBean.class);

                    // Only error code "200" with a non-empty data list replaces the creator tabs.
                    if (indexSalersBean.getErrorCode().equals("200")) {
                        List<GetIndexSalersBean.Data> channleData = indexSalersBean.getData();
                        if (channleData != null && channleData.size() > 0) {
                            if (mTabFaxianChuangke != null) {
                                mTabFaxianChuangke.removeAllTabs();
                            }
                            for (int i = 0; i < channleData.size(); i++) {
                                mTabFaxianChuangke.addTab(mTabFaxianChuangke.newTab()
                                        .setText(channleData.get(i).getChannleName())
                                        .setTag(channleData.get(i).getChannleData()));
                            }
                            // The first channel is bound directly because the auto-selection of
                            // the first tab happens before the listener is attached.
                            mAdapterChuangKe.setNewData(channleData.get(0).getChannleData());
                            mTabFaxianChuangke.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                                @Override
                                public void onTabSelected(TabLayout.Tab tab) {
                                    ArrayList<GetIndexSalersBean.ChannleData> tag = (ArrayList<GetIndexSalersBean.ChannleData>) tab.getTag();
                                    mAdapterChuangKe.setNewData(tag);
                                }

                                @Override
                                public void onTabUnselected(TabLayout.Tab tab) {
                                }

                                @Override
                                public void onTabReselected(TabLayout.Tab tab) {
                                }
                            });
                        }


                    }

                } catch (Exception e) {
                    // Catches every Exception, so parse, null and cast failures anywhere in this
                    // callback are logged, and the section keeps its previous data.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String result) {
            }
        }, mActivity);
    }

    /**
     * 获取首页的Rs数据
     */
    private void getPageInit() {
        // Loads the banner, ad row, category tabs and live grid from a single response.
        showImageView();
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> map = new HashMap<>();
        map.put("op", "GetPageInit");
        netModel.postNetValue(Constants.XzHandler, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String result) {
                // The spinner is hidden before parsing starts, so it stops even if parsing throws
                // below.
                hintImageView();
                try {
                    GetPageInitBean getPageInitBean = new Gson().fromJson(result, GetPageInitBean.class);
                    List<GetPageInitBean.BannerData> bannerData = getPageInitBean.getBannerData();
                    if (bannerData != null && bannerData.size() > 0) {
                        // The banner is rebuilt only when the list is non-empty; ll_tagone is the
                        // layout that holds the indicator dots.
                        setLBT(bannerData, (AutoLinearLayout) mRootView.
                                findViewById(R.id.ll_tagone));
                    }
                    List<GetPageInitBean.AdvertData> advertData = getPageInitBean.getAdvertData();
                    if (advertData != null && advertData.size() > 0) {
                        // An empty or missing ad list keeps whatever ads the row already shows.
                        mAdapterHangYe.setNewData(advertData);
                    }
                    List<GetPageInitBean.ChannleData> channleData = getPageInitBean.getChannleData();
                    if (channleData != null && channleData.size() > 0) {
                        initChannleData(channleData);
                    }
                    List<GetPageInitBean.LiveData> liveData = getPageInitBean.getLiveData();
                    if (liveData != null && liveData.size() > 0) {
                        // The live grid has two columns, so an odd-length list loses its last
                        // item. Five items show four; a single item becomes subList(0, 0) and
                        // leaves the grid empty.
                        if (liveData.size() % 2 == 0) {
                            mAdapterLive.setNewData(liveData);
                        } else {
                            mAdapterLive.setNewData(liveData.subList(0, liveData.size() - 1));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String result) {
                // On a failed request the spinner is hidden and no section is changed.
                hintImageView();
            }
        }, mActivity);
    }

    /**
     * Pages for mVpContent, matched index by index with mListTabTitles; initChannleData rebuilds
     * both lists.
     */
    private List<Fragment> fragmentList = new ArrayList<Fragment>();

    /**
     * 分类部分
     *
     * @param channleData
     */
    private void initChannleData(List<GetPageInitBean.ChannleData> channleData) {
        if (mTab != null) {
            mTab.removeAllTabs();
        }
        // Both lists are cleared so that a refresh replaces the pages instead of adding to them.
        fragmentList.clear();
        mListTabTitles.clear();
        for (int i = 0; i < channleData.size(); i++) {
            // Before the first channel, an extra leading tab and page with CatalogId "0" is
            // inserted. N channels therefore give N+1 pages: three channels give four, where page
            // 0 has id "0" and page k has the id of channel k-1.
            if (i == 0) {
                mTab.addTab(mTab.newTab().setText("推荐").setTag("0"));
                mListTabTitles.add("推荐");
                SafProductsFragment frag = new SafProductsFragment();
                Bundle args = new Bundle();
                // These two argument keys, "CatalogId" and "catalogName", are what each
                // SafProductsFragment page receives in its arguments.
                args.putString("CatalogId", "0");
                args.putString("catalogName", "推荐");
                frag.setArguments(args);
                fragmentList.add(frag);
            }
            // The tag is the channel ID converted to a string, and the same string goes into that
            // page's CatalogId argument.
            mTab.addTab(mTab.newTab().setText(channleData.get(i).getChannel_Name()).setTag(channleData.get(i).getID() + ""));

            mListTabTitles.add(channleData.get(i).getChannel_Name());
            SafProductsFragment frag = new SafProductsFragment();
            Bundle args = new Bundle();
            args.putString("CatalogId", channleData.get(i).getID() + "");
            args.putString("catalogName", "" + channleData.get(i).getChannel_Name());
            frag.setArguments(args);
            fragmentList.add(frag);
        }
        // The adapter receives fragmentList and mListTabTitles together, so both lists must be
        // built in step, one title per page.
        MyPagerAdapter mAdapter = new MyPagerAdapter(mActivity.getSupportFragmentManager(), fragmentList,
                mListTabTitles
        );

        mVpContent.setAdapter(mAdapter);

        // The pager adapter has to be set before setupWithViewPager, which rebuilds the tabs from
        // the pager's pages.
        mTab.setupWithViewPager(mVpContent);

        // Selecting a tab moves the pager to the same index; this works because tabs and pages
        // come from the same two lists in the same order.
        mTab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mVpContent.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

        });
    }

    /**
     * 适配器
     */
    private void setAdapter() {
        // Builds the five fixed shortcuts and attaches each empty adapter; the network callbacks
        // fill them later.
        mListFenLei = new ArrayList<>();
        mAdapterFenLei = new TopRvsAdapter(R.layout.item_saf_top_fen_lei);

        mListFenLei.add(new ChannleDataBean(R.drawable.direct_sell, STR_TAB1));
        mListFenLei.add(new ChannleDataBean(R.drawable.enterprise_recomd, STR_TAB2));
        mListFenLei.add(new ChannleDataBean(R.drawable.seller_recomd, STR_TAB3));
        mListFenLei.add(new ChannleDataBean(R.drawable.saf_live, STR_TAB4));
        mListFenLei.add(new ChannleDataBean(R.drawable.goods_list, STR_TAB5));

        // Five columns place all five shortcuts in a single row.
        mRecyclerFenlei.setLayoutManager(new GridLayoutManager(mActivity, 5));
        mRecyclerFenlei.setAdapter(mAdapterFenLei);
        mAdapterFenLei.setNewData(mListFenLei);

        mAdapterHangYe = new AdvertDataAdapter(R.layout.item_saf_top_hang_ye);

        // The ad row scrolls horizontally.
        LinearLayoutManager liM = new LinearLayoutManager(mActivity);
        liM.setOrientation(LinearLayoutManager.HORIZONTAL);

        mRecyclerHangye.setLayoutManager(liM);
        mRecyclerHangye.setAdapter(mAdapterHangYe);

        mAdapterLive = new LiveDataAdapter(R.layout.item_saf_top_live);

        // Two columns; getPageInit trims the live list to an even length to fit this grid.
        mRecyclerLive.setLayoutManager(new GridLayoutManager(mActivity, 2));
        mRecyclerLive.setAdapter(mAdapterLive);

        mAdapterPinPai = new GetIndexAccountsAdapter(R.layout.item_saf_top_pin_pai);

        mRecyclerFaxianPinpai.setLayoutManager(new LinearLayoutManager(mActivity));
        // MyItemDecoration leaves a 2 px gap below each brand row.
        mRecyclerFaxianPinpai.addItemDecoration(new MyItemDecoration());
        mRecyclerFaxianPinpai.setAdapter(mAdapterPinPai);

        mAdapterChuangKe = new GetIndexSalersAdapter(R.layout.item_saf_top_chuang_ke);

        mRecyclerFaxianChuangke.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerFaxianChuangke.addItemDecoration(new MyItemDecoration());
        mRecyclerFaxianChuangke.setAdapter(mAdapterChuangKe);

    }

    /**
     * Binds one brand row: logo, background, name and slogan, a nested product grid, and a click
     * that opens TailDetailsActivity with the object ID.
     */
    class GetIndexAccountsAdapter extends BaseQuickAdapter<GetIndexAccountsBean.ChannleData, BaseViewHolder> {

        public GetIndexAccountsAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, GetIndexAccountsBean.ChannleData item) {
            GlideUtils.loadPic(mActivity, item.getLogo(), (ImageView) helper.getView(R.id.img_head));
            GlideUtils.loadPic(mActivity, item.getBackgroudLogo(), (ImageView) helper.getView(R.id.img_bg));
            helper.setText(R.id.tv_name, item.getObject_Name());
            helper.setText(R.id.tv_description, item.getSlogan());

            RecyclerView recyclerProducts = helper.getView(R.id.recycler_products);
            // Each bind creates a new layout manager and nested adapter, so a recycled row never
            // shows products from the item it displayed before.
            recyclerProducts.setLayoutManager(new GridLayoutManager(mActivity, 3));
            ProductAdapter adapter = new ProductAdapter(R.layout.saf_new_retail_child_item_products);
            recyclerProducts.setAdapter(adapter);

            // Products appear only when there are more than two, and at most three are shown. Two
            // products hide the grid; three show all three; five show the first three.
            if (item.getProducts().size() > 2) {
                recyclerProducts.setVisibility(View.VISIBLE);
                adapter.setNewData(item.getProducts().size() > 3 ? item.getProducts().subList(0, 3) : item.getProducts());
            } else {
                recyclerProducts.setVisibility(View.GONE);
            }

            helper.getView(R.id.relative_tail_detail).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The object ID is passed as a string extra under "id".
                    startActivity(new Intent(mActivity, TailDetailsActivity.class).putExtra("id", item.getObject_ID() + ""));
                }
            });
        }

        private class ProductAdapter extends BaseQuickAdapter<GetIndexAccountsBean.Products, BaseViewHolder> {

            public ProductAdapter(int layoutResId) {
                super(layoutResId);
            }

            @Override
            protected void convert(BaseViewHolder helper, GetIndexAccountsBean.Products item) {
                GlideUtils.loadPic(mActivity, item.get商品主图(), (ImageView) helper.getView(R.id.img_pic));
                helper.setText(R.id.tv_name, item.get商品名称());
                // The price type is compared as a string. 1 shows the market price, 2 shows the
                // sale price, and 3 shows a fixed label; any other value sets no price text on
                // this view.
                switch (item.getInt_type() + "") {
                    case "1":
                        helper.setText(R.id.tv_price, "¥ " + item.get市场价());
                        break;
                    case "2":
                        helper.setText(R.id.tv_price, "¥ " + item.get销售价());
                        break;
                    case "3":
                        helper.setText(R.id.tv_price, "报备价");
                        break;
                }

                helper.getView(R.id.item_parent).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // No creator ID is passed here, unlike the creator section's product
                        // adapter.
                        ShopDetailActivity.start(mActivity, item.getID() + "", null);
                    }
                });
            }
        }
    }

    /**
     * Binds one creator row: a circular head image, background, texts, a nested product grid, a
     * nested brand grid, and a click that opens SafCreatorDetailsActivity.
     */
    class GetIndexSalersAdapter extends BaseQuickAdapter<GetIndexSalersBean.ChannleData, BaseViewHolder> {

        public GetIndexSalersAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, GetIndexSalersBean.ChannleData item) {
            GlideUtils.loadHead(mActivity, item.getLogo(), (CircleImageView) helper.getView(R.id.img_head));
            GlideUtils.loadPic(mActivity, item.getBackgroudLogo(), (ImageView) helper.getView(R.id.img_bg));
            helper.setText(R.id.tv_name, item.getObject_Name());
            helper.setText(R.id.tv_description, item.getSlogan());

            RecyclerView recyclerProducts = helper.getView(R.id.recycler_products);
            recyclerProducts.setLayoutManager(new GridLayoutManager(mActivity, 3));
            // The creator's object ID is handed to the nested adapter so that product clicks open
            // the detail screen with that creator attached.
            ProductAdapter adapter = new ProductAdapter(R.layout.saf_new_retail_child_item_products, item.getObject_ID() + "");
            recyclerProducts.setAdapter(adapter);

            // Uses the same rule as the brand rows: more than two products shows the grid, capped
            // at three.
            if (item.getProducts().size() > 2) {
                recyclerProducts.setVisibility(View.VISIBLE);
                adapter.setNewData(item.getProducts().size() > 3 ? item.getProducts().subList(0, 3) : item.getProducts());
            } else {
                recyclerProducts.setVisibility(View.GONE);
            }

            RecyclerView recyclerPinpai = helper.getView(R.id.recycler_pin_pai);
            recyclerPinpai.setLayoutManager(new GridLayoutManager(mActivity, 4));
            PinPaiAdapter adapterPinpai = new PinPaiAdapter(R.layout.saf_new_retail_child_item_pinpai);
            recyclerPinpai.setAdapter(adapterPinpai);

            // Brands appear only when there are more than three, capped at four. Three hide the
            // grid; four show all four; six show the first four.
            if (item.getAccounts().size() > 3) {
                recyclerPinpai.setVisibility(View.VISIBLE);
                adapterPinpai.setNewData(item.getAccounts().size() > 4 ? item.getAccounts().subList(0, 4) : item.getAccounts());
            } else {
                recyclerPinpai.setVisibility(View.GONE);
            }

            helper.getView(R.id.relative_his_shop).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(mActivity, SafCreatorDetailsActivity.class).putExtra("id", item.getObject_ID() + ""));
                }
            });
        }

        /**
         * Four-column grid of brand logos and titles; tapping one opens TailDetailsActivity with
         * that brand's ID.
         */
        private class PinPaiAdapter extends BaseQuickAdapter<GetIndexSalersBean.Accounts, BaseViewHolder> {

            public PinPaiAdapter(int layoutResId) {
                super(layoutResId);
            }

            @Override
            protected void convert(BaseViewHolder helper, GetIndexSalersBean.Accounts item) {
                GlideUtils.loadPic(mActivity, item.getSite_Logo(), (ImageView) helper.getView(R.id.img_pic));
                helper.setText(R.id.tv_site_title, item.getSite_title() + "");

                helper.getView(R.id.item_parent).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(mActivity, TailDetailsActivity.class).putExtra("id", "" + item.getID()));
                    }
                });
            }
        }

        private class ProductAdapter extends BaseQuickAdapter<GetIndexSalersBean.Products, BaseViewHolder> {
            /**
             * The ID of the creator whose row this grid belongs to; it is sent as the third
             * argument to ShopDetailActivity.start.
             */
            private final String objectId;

            public ProductAdapter(int layoutResId, String objectID) {
                super(layoutResId);
                this.objectId = objectID;
            }

            @Override
            protected void convert(BaseViewHolder helper, GetIndexSalersBean.Products item) {
                GlideUtils.loadPic(mActivity, item.get商品主图(), (ImageView) helper.getView(R.id.img_pic));
                helper.setText(R.id.tv_name, item.get商品名称());

                // Uses getPriceType instead of getInt_type, but maps 1, 2 and 3 the same way as
                // the brand product adapter.
                switch (item.getPriceType() + "") {
                    case "1":
                        helper.setText(R.id.tv_price, "¥ " + item.get市场价());
                        break;
                    case "2":
                        helper.setText(R.id.tv_price, "¥ " + item.get销售价());
                        break;
                    case "3":
                        helper.setText(R.id.tv_price, "报备价");
                        break;
                }

                helper.getView(R.id.item_parent).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShopDetailActivity.start(mActivity, "" + item.getID(), objectId + "");
                    }
                });
            }
        }
    }

    /**
     * Binds one ad image whose click destination depends on the item's type, with getLinkUrl used
     * differently for each type.
     */
    class AdvertDataAdapter extends BaseQuickAdapter<GetPageInitBean.AdvertData, BaseViewHolder> {

        public AdvertDataAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, GetPageInitBean.AdvertData item) {

            GlideUtils.loadPic(mActivity, item.getPicUrl(), (ImageView) helper.getView(R.id.iv_top));

            helper.getView(R.id.iv_top).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type 0 opens the link as a web page. Type 3 uses it as an ID for
                    // TailDetailsActivity. Type 4 uses it as a product ID. Any other type does
                    // nothing on click.
                    switch (item.getType() + "") {
                        case "0":
                            startActivity(new Intent(mActivity, ShopGoodsWebActivity.class).putExtra("GOODS_SHOP_URL", item.getLinkUrl() + ""));
                            break;
                        case "3":
                            startActivity(new Intent(mActivity, TailDetailsActivity.class).putExtra("id", item.getLinkUrl() + ""));
                            break;
                        case "4":
                            ShopDetailActivity.start(mActivity, item.getLinkUrl() + "", null);
                            break;
                    }
                }
            });
        }
    }

    /**
     * Binds one live-grid cell: cover, site logo, view count, titles and a badge; a click opens
     * ContentActivity with the item ID.
     */
    class LiveDataAdapter extends BaseQuickAdapter<GetPageInitBean.LiveData, BaseViewHolder> {

        public LiveDataAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, GetPageInitBean.LiveData item) {

            GlideUtils.loadPic(mActivity, item.getPicUrl(), (ImageView) helper.getView(R.id.img_video_bg));
            GlideUtils.loadPic(mActivity, item.getSite_logo(), (ImageView) helper.getView(R.id.img_site_logo));
            helper.setText(R.id.tv_scan_num, item.getInt_hist() + "人观看");
            helper.setText(R.id.tv_shop_s_province, "" + item.getShop_s_province());
            // The province text is filled in and then hidden immediately.
            helper.setVisible(R.id.tv_shop_s_province, false);
            helper.setText(R.id.tv_site_title, "" + item.getSite_title());
            helper.setText(R.id.tv_title, "" + item.getTitle());
            // Type 2 gets the video badge on red; every other type gets the live badge on
            // greenyellow.
            if (item.getInt_type() == 2) {//视频
                helper.setText(R.id.tv_is_live, "视频");
                helper.getView(R.id.tv_is_live).setBackgroundColor(mActivity.getResources().getColor(R.color.red));
            } else {
                helper.setText(R.id.tv_is_live, "直播");
                helper.getView(R.id.tv_is_live).setBackgroundColor(mActivity.getResources().getColor(R.color.greenyellow));
            }

            helper.getView(R.id.item_parent).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(mActivity, ContentActivity.class).putExtra("id", item.getID() + ""));
                }
            });
        }
    }

    /**
     * Binds the fixed shortcut cells built in setAdapter; each click starts the screen chosen by
     * matching the cell's label.
     */
    class TopRvsAdapter extends BaseQuickAdapter<ChannleDataBean, BaseViewHolder> {
        public TopRvsAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, final ChannleDataBean item) {
            helper.setText(R.id.tv_name, item.getName());
            GlideUtils.loadPic(mActivity, item.getResourceId(), (CircleImageView) helper.getView(R.id.iv_top));
            helper.setOnClickListener(R.id.ll_layout, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Matches the label against the STR_TAB constants; a label outside those five
                    // starts nothing.
                    switch (item.getName()) {
                        case STR_TAB1://申请品牌
                            startActivity(new Intent(mActivity, SafBrandApplicationListActivity.class));
                            break;
                        case STR_TAB2://品牌
                            startActivity(new Intent(mActivity, PinPaiActivity.class));
                            break;
                        case STR_TAB3://创客
                            startActivity(new Intent(mActivity, CreatorMienActivity.class));
                            break;
                        case STR_TAB4://LIVE
                            startActivity(new Intent(mActivity, SAFLiveActivity.class));
                            break;
                        case STR_TAB5://分类
                            startActivity(new Intent(mActivity, SafShopClassificationActivity.class));
                            break;
                    }
                }


            });
        }
    }

    /**
     * One shortcut cell: a drawable resource ID plus the label that also selects its click target.
     */
    class ChannleDataBean {
        public ChannleDataBean(int resourceId, String name) {
            this.resourceId = resourceId;
            this.name = name;
        }

        private int resourceId;
        private String name;

        public int getResourceId() {
            return resourceId;
        }

        public void setResourceId(int resourceId) {
            this.resourceId = resourceId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Must run before setAdapter and before any request, because those read the view fields
     * assigned here.
     */
    private void initViews() {
        iv_back = mRootView.findViewById(R.id.iv_back);
        //父控件
        mSwipeParent = (SwipeRefreshLayout) mRootView.findViewById(R.id.swipe_parent);
        //背景和高度
        mRl = (AutoRelativeLayout) mRootView.findViewById(R.id.rl);
        //CoordinatorLayout
        mCoo = (CoordinatorLayout) mRootView.findViewById(R.id.coo);
        //appBarLayout
        mAppbarBg = (AppBarLayout) mRootView.findViewById(R.id.appbar_bg);
        //线性布局
        mLinTop = (AutoLinearLayout) mRootView.findViewById(R.id.lin_top);
        //分类布局
        mRecyclerFenlei = (RecyclerView) mRootView.findViewById(R.id.recycler_fenlei);

        //轮播控件
        mVpLbt = (ViewPager) mRootView.findViewById(R.id.vp_lbt);
        //行业
        mRecyclerHangye = (RecyclerView) mRootView.findViewById(R.id.recycler_hangye);
        //LIVE
        mRecyclerLive = (RecyclerView) mRootView.findViewById(R.id.recycler_live);
        //品牌类
        mTabFaxianPinpai = (TabLayout) mRootView.findViewById(R.id.tab_faxian_pinpai);
        //品牌RS
        mRecyclerFaxianPinpai = (RecyclerView) mRootView.findViewById(R.id.recycler_faxian_pinpai);
        //创客类
        mTabFaxianChuangke = (TabLayout) mRootView.findViewById(R.id.tab_faxian_chuangke);
        //创客RS
        mRecyclerFaxianChuangke = (RecyclerView) mRootView.findViewById(R.id.recycler_faxian_chuangke);
        //TabLayout
        mTab = (TabLayout) mRootView.findViewById(R.id.tab);
        //VPContent
        mVpContent = (ViewPager) mRootView.findViewById(R.id.vp_content);
        //加载动画
        mImgDialog1 = (ImageView) mRootView.findViewById(R.id.img_dialog1);
        //地图
        mTvLocation = mRootView.findViewById(R.id.tv_location);
        //品牌的查看更多
        tv_more_pinpai = mRootView.findViewById(R.id.tv_more_pinpai);
        //创客的查看更多
        tv_more_chuangke = mRootView.findViewById(R.id.tv_more_chuangke);

        tv_more_pinpai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mActivity, PinPaiActivity.class));
            }
        });
        tv_more_chuangke.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mActivity, CreatorMienActivity.class));
            }
        });

        // verticalOffset is 0 when the app bar is fully expanded and grows more negative as it
        // collapses. At -250 the title and background alpha become 0.5, and the dark background
        // moves by -200 px, so it scrolls at 0.8 of the offset.
        mAppbarBg.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                mRootView.findViewById(R.id.tv_title).setAlpha(-verticalOffset / 500.f);
                mRootView.findViewById(R.id.img_bg).setAlpha(-verticalOffset / 500.f);
                mRootView.findViewById(R.id.img_black_bg).setTranslationY((float) (verticalOffset * 0.8));
                // Swipe-to-refresh is enabled only at full expansion, so a pull gesture does not
                // compete with collapsing the app bar. The listener set here replaces any earlier
                // one.
                if (verticalOffset == 0) {
                    mSwipeParent.setEnabled(true);
                    /**
                     * 下拉刷新
                     */
                    mSwipeParent.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                        @Override
                        public void onRefresh() {
                            // The swipe indicator is stopped immediately; progress is then shown
                            // by the spinner that each request starts.
                            mSwipeParent.setRefreshing(false);
                            getPageInit();
                            getIndexSalers();
                            getIndexAccounts();
                        }
                    });
                } else {
                    mSwipeParent.setEnabled(false);
                }
            }

        });

        mTvLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mActivity, NewRetailMapActivity.class));
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens search with an empty channel ID.
                startActivity(new Intent(mActivity, NewRetailSearchActivity.class).putExtra("channelid", ""));
            }
        });
    }

    /**
     * Shows the spinner image and plays the tip animation; the LinearInterpolator keeps the speed
     * constant. It requires mImgDialog1 from initViews.
     */
    public void showImageView() {
        mImgDialog1.setVisibility(View.VISIBLE);
        Animation operatingAnim = AnimationUtils.loadAnimation(getActivity(),
                R.anim.tip);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        operatingAnim.setInterpolator(linearInterpolator);
        mImgDialog1.startAnimation(operatingAnim);
    }

    /**
     * Stops both loading indicators. The animation is cleared before the view is hidden.
     */
    public void hintImageView() {
        if (mSwipeParent != null) {
            mSwipeParent.setRefreshing(false);
        }
        mImgDialog1.clearAnimation();
        mImgDialog1.setVisibility(View.GONE);
    }

    // 初始化轮播图
    private void setLBT(List<GetPageInitBean.BannerData> bannerData, AutoLinearLayout llTagone) {
        // The URL list is cleared so that the new banner list fully replaces the previous one.
        imageUrl1.clear();
        for (int k = 0; k < bannerData.size(); k++) {
            imageUrl1.add(bannerData.get(k).getPicUrl());
        }

        /*
         * 添加轮播图
         */
        mVpLbt.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {

                try {
                    // p1 is written under the same lock that MyThread1 uses for its increment, so
                    // after a manual swipe the timer continues from the page the user chose.
                    synchronized (SAFNewRetailFragment.this) {
                        p1 = position;
                    }
                    // The index is the position modulo the banner count. With three banners,
                    // position 7 gives 1, so dot 1 is filled and the others are empty.
                    int j = position % imageUrl1.size();
                    for (int i = 0; i < tag1.length; i++) {
                        if (i == j) {
                            if (mActivity != null)
                                tag1[i].setImageDrawable(mActivity.getResources().getDrawable(R.drawable.mall_banner_full));
                        } else {
                            if (mActivity != null)
                                tag1[i].setImageDrawable(mActivity.getResources().getDrawable(R.drawable.mall_banner_blank));
                        }
                    }
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        // The ImageView list is replaced and the counter reset before the loop, so the counter
        // reaches the banner count exactly on the last call.
        data1 = new ArrayList<>();
        mPicNumber1 = 0;
        for (int i = 0; i < imageUrl1.size(); i++) {
            getImageFromNet(imageUrl1.get(i), bannerData, i, mVpLbt, llTagone);
        }
    }

    /*
     * 根据ImageURL获得image
     */
    @SuppressWarnings("unused")
    private void getImageFromNet(final String url, List<GetPageInitBean.BannerData> bannerData, int position, ViewPager vpLbt, AutoLinearLayout linearLayout) {
        // Creates an ImageView, asks GlideUtils to load the URL into it, and adds it to data1
        // right away. Only the call that brings the count up to the banner total builds the pager.
        try {
            // mPicNumber1 counts images queued since setLBT reset it; the adapter, dots and timer
            // thread are built when it equals the banner count.
            mPicNumber1++;
            ImageView iv = new ImageView(mActivity);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideUtils.loadPic(mActivity, url, iv);
            data1.add(iv);
            // On the last image, the pager adapter and indicator dots are created from the
            // complete data1 list.
            if (mPicNumber1 == bannerData.size()) {
                PaAdapter1Retail pa1 = new PaAdapter1Retail(data1, mActivity, bannerData);
                vpLbt.setAdapter(pa1);
                //创建Tag
                creatTag1(bannerData, linearLayout);
                // A single banner gets no timer and stays still.
                if (bannerData.size() > 1) {
                    isStart1 = true;
                    // Reuses a timer thread that is still alive, so reloading the banner does not
                    // start a second thread. isStart1 has already been set to true, so the running
                    // loop keeps going.
                    if (t1 == null || !t1.isAlive()) {
                        t1 = new MyThread1();
                        t1.start();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the old dots and adds one per banner, with dot 0 filled to match the initial page.
     * Each dot has 10 px padding and an 8 px bottom margin.
     */
    protected void creatTag1(List<GetPageInitBean.BannerData> bannerData, AutoLinearLayout llTagone) {
        llTagone.removeAllViews();
        tag1 = new ImageView[bannerData.size()];
        for (int i = 0; i < bannerData.size(); i++) {
            tag1[i] = new ImageView(mActivity);
            if (i == 0) {
                tag1[i].setImageDrawable(mActivity.getResources()
                        .getDrawable(R.drawable.mall_banner_full));
            } else {
                tag1[i].setImageDrawable(mActivity.getResources()
                        .getDrawable(R.drawable.mall_banner_blank));
            }
            tag1[i].setPadding(10, 10, 10, 10);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 16.0F);
            params.setMargins(0, 0, 0, 8);
            tag1[i].setLayoutParams(params);
            llTagone.addView(tag1[i]);
        }
    }

    /*
     * 轮播广告的Adapter
     */
    class PaAdapter1Retail extends PagerAdapter {

        /**
         * Holds the reused banner views, the Context, and the banner entries that supply click
         * links; the same index is used to look up data and advertData.
         */
        private List<ImageView> data;
        Context context;
        List<GetPageInitBean.BannerData> advertData;

        public PaAdapter1Retail(List<ImageView> data, Context context, List<GetPageInitBean.BannerData> advertData) {
            this.data = data;
            this.context = context;
            this.advertData = advertData;
        }

        @Override
        public int getCount() {
            // The very large count lets the user page forward almost without end. Each position
            // maps to an image by modulo: with three images, position 10 shows image 1.
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView v = data.get(position % (data.size()));
            // The same ImageView serves many positions, so it is detached from its previous parent
            // first; adding a view that already has a parent throws IllegalStateException.
            ViewParent vp = v.getParent();
            if (vp != null) {
                ViewGroup parent = (ViewGroup) vp;
                parent.removeView(v);
            }
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position captured when the page was created selects the banner entry;
                    // this matches the image because data and advertData were both built from
                    // bannerData in order.
                    String linkUrl = advertData.
                            get(position % data.size()).getLinkUrl()
                            .toString();
                    // An empty link shows a toast instead of opening the web screen.
                    if (linkUrl.equals("")) {
                        Toast.makeText(mActivity, "链接地址有误",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        startActivity(new Intent(mActivity, ShopGoodsWebActivity.class)
                                .putExtra("WEB_TITLE", "")
                                .putExtra("AD_ARTICLE_ID", "").putExtra("GOODS_SHOP_URL", linkUrl));
                    }
                }
            });
            container.addView(data.get(position % (data.size())));
            return data.get(position % (data.size()));
        }

        /**
         * Views are not removed here; a reused ImageView is instead detached in instantiateItem
         * when it is needed again.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }

    @Override
    public void onDestroy() {
        // Clearing the flag ends the loop, and the interrupt wakes the thread from its five-second
        // sleep. The exception is caught in run, p1 is incremented once more, and the loop test
        // then exits.
        isStart1 = false;
        if (t1 != null) {
            t1.interrupt();
        }
        super.onDestroy();
    }

    /*
     * 轮播广告的线程
     */
    class MyThread1 extends Thread {
        @Override
        public void run() {
            super.run();
            // Each pass posts the current p1 as message 4, sleeps five seconds, then increments
            // p1. The first post repeats the page that is already shown; after that the banner
            // moves one page every five seconds: 0, then 1, then 2.
            while (isStart1) {
                // A new Message is created for each pass because a message that has been sent
                // cannot be sent again.
                Message msg = new Message();
                msg.what = 4;
                msg.obj = p1;
                handler.sendMessage(msg);
                try {
                    Thread.sleep(5000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Locked together with the write in onPageSelected, so an increment and a user
                // swipe cannot interleave in the middle of the update.
                synchronized (SAFNewRetailFragment.this) {
                    p1++;
                }
            }
        }
    }

    /**
     * Adds a 2 px bottom offset under every item in the brand and creator lists.
     */
    protected static class MyItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {
            outRect.set(0, 0, 0, 2);
        }
    }
}
