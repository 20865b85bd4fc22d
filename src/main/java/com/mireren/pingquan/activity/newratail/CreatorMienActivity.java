/*
 * Drives a single scrolling screen whose sections all come from one "GetMakersPageInit" request to
 * Constants.XzHandler. onCreate only inflates the layout and posts message 23. The handler then
 * binds views, builds every list adapter, and sends the request, in that order. The JSON reply is
 * split into five lists: background banners, makers, adverts, channels and live items. Each
 * non-empty list feeds its own pager, horizontal list or tab set. A background thread and the
 * shared handler auto-advance the banner pager, and the collapsing app bar decides when
 * pull-to-refresh is allowed.
 */
package com.mireren.pingquan.activity.newratail;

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
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.ConcernSearchActivity;
import com.mireren.pingquan.activity.ContentActivity;
import com.mireren.pingquan.activity.ShopGoodsWebActivity;
import com.mireren.pingquan.activity.shop.CreatorShopActivity;
import com.mireren.pingquan.activity.shop.ShopDetailActivity;
import com.mireren.pingquan.fragment.CreatorMienCreatorFragment;
import com.mireren.pingquan.moudel.GetIndexAccountsBean;
import com.mireren.pingquan.moudel.GetIndexSalersBean;
import com.mireren.pingquan.moudel.GetMakersPageInitBean;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.mireren.pingquan.v2.adapter.MyPagerAdapter;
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

import mabeijianxi.camera.util.Log;

public class CreatorMienActivity extends FragmentActivity {
    private FragmentActivity mActivity;
    private RecyclerView mRecyclerFenlei;
    private ViewPager mVpLbt;
    private RecyclerView mRecyclerHangye;
    private RecyclerView mRecyclerLive;
    private RecyclerView mRecyclerFaxianPinpai;
    private RecyclerView mRecyclerFaxianChuangke;
    private TabLayout mTab;
    private ViewPager mVpContent;
    /**
     * Tab titles, kept index-aligned with fragmentList; MyPagerAdapter receives both, so entry i
     * of each must describe the same page.
     */
    private ArrayList<String> mListTabTitles = new ArrayList<>();
    private FenLeiAdapter mAdapterFenLei;
    private LiveDataAdapter mAdapterLive;
    private AdvertDataAdapter mAdapterHangYe;
    /**
     * One ImageView per banner URL, built in URL order and repeated whole for fewer than three
     * banners; the banner pager reuses these views for every virtual position.
     */
    private List<ImageView> data1;
    private MyThread1 t1;
    /**
     * Indicator dots, one per banner; onPageSelected repaints them so that exactly one shows the
     * filled drawable.
     */
    private ImageView[] tag1;
    /**
     * Counts getImageFromNet calls; the banner adapter, dots and auto-scroll thread are set up
     * only when it reaches the banner list size.
     */
    private int mPicNumber1;
    private ViewPager vpContent;
    private GetIndexAccountsAdapter mAdapterPinPai;
    private GetIndexSalersAdapter mAdapterChuangKe;
    private TabLayout mTabFaxianPinpai;
    private TabLayout mTabFaxianChuangke;
    private CoordinatorLayout mCoo;
    private AppBarLayout mAppbarBg;
    private View mLinTop;
    private ImageView mImgDialog1;
    private SwipeRefreshLayout mSwipeParent;
    private AutoRelativeLayout mRl;
    final public static  String MEMBER_ID="memberid";
    /**
     * Message code for a bitmap that becomes mRl's background and is then written out via
     * saveBitmap.
     */
    private final int SUCCESS =10;
    private String mUserGroupId = Constants.GROUPID;
    private String mAccountID = Constants.ACCOUNT_ID;
    /**
     * Banner picture URLs; setLBT appends to this list, and onPageSelected takes the page index
     * modulo its size.
     */
    private List<String> imageUrl1 = new ArrayList<>();
    private View iv_share;
    private View mIvBack;
    private View mTvLocation;

    /**
     * Runs on the main thread, so pager moves and view changes requested from MyThread1 are
     * applied here rather than on that thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {

                // Cases 1 and 4 both carry a pager position in msg.obj as a boxed int; MyThread1
                // sends code 4.
                case 1:
                    int position = (int) msg.obj;
                    mVpLbt.setCurrentItem(position);
                    break;
                case 4:
                    int im1 = (int) msg.obj;
                    mVpLbt.setCurrentItem(im1);
                    break;
                // Casts msg.obj to Bitmap, so any sender of this code must attach a Bitmap or the
                // cast throws.
                case SUCCESS:
                    Bitmap bitmap = (Bitmap)msg.obj;
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
                    mRl.setBackground(bitmapDrawable);
                    try {
                        saveBitmap(bitmap,"bg.png");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
                case 23:
                    // 延迟初始化页面
                    if (mUserGroupId ==null){
                        mUserGroupId = Constants.GROUPID;
                    }
                    // Reads the stored user id through SPUtils under key "USER_ID", with an empty
                    // string as the default.
                    mUserId = SPUtils.getPrefString(mActivity.getApplicationContext(), "USER_ID", "");

                    if (mAccountID ==null){
                        mAccountID = Constants.ACCOUNT_ID;
                    }
                    // The order matters: setAdapter uses the RecyclerView fields that initViews
                    // fills, and getMakersPageInit's callback calls setNewData on the adapters
                    // that setAdapter creates.
                    initViews();
                    setAdapter();
                    getMakersPageInit();
                    break;
            }
        }
    };
    /**
     * Banner position shared by MyThread1, which sends and increments it, and onPageSelected,
     * which overwrites it with the page the user lands on.
     */
    private volatile int pageIndex;
    /**
     * Loop flag for MyThread1; set to true just before the thread starts.
     */
    private volatile boolean isStart1;
    private String mUserId = "";
    /**
     * Tab pages, created in initChannleData in the same order as mListTabTitles.
     */
    private List<Fragment> fragmentList = new ArrayList<Fragment>();

    /**
     * Writes the bitmap as "bg.png" under the fixed camera folder, deleting any existing file of
     * that name first. IO failures are printed and swallowed, so callers never see them.
     */
    private void saveBitmap(Bitmap bm,String picName) throws IOException {
        File f = new File("/sdcard/DCIM/Camera/"+picName);
        if (f.exists()) {
            f.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(f);
            // 保存为png格式
            if (bm.compress(Bitmap.CompressFormat.PNG, 90, out)) {
                out.flush();
                out.close();
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        StatusBarCompat.transparencyBar(this);
        setContentView(R.layout.activity_creator_mien);
        // Defers all setup by 10 ms through message 23, so the first layout pass runs before views
        // are bound and the request is sent.
        handler.sendEmptyMessageDelayed(23,10);
    }

    @Override
    protected void onDestroy() {
        isStart1 = false;
        if (t1 != null) {
            t1.interrupt();
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 获取其他数据
     */
    private void getMakersPageInit() {
        // Starts the spinning loader; both the success and error callbacks call hintImageView to
        // stop it.
        showImageView();
        NetModelImpl impl = new NetModelImpl();
        Map<String, String> map = new HashMap<>();
        map.put("op", "GetMakersPageInit");
        // Posts a form map with only op=GetMakersPageInit; the same call serves first load and
        // pull-to-refresh.
        impl.postNetValue(Constants.XzHandler, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String successBack) {
                // The loader is hidden before parsing, so it stops even when the JSON below fails
                // to parse.
                hintImageView();
                // Any exception from Gson or from a null bean is printed, and the sections after
                // the failing one are skipped. Each section is applied only when its list is
                // non-null and non-empty, so an empty section leaves the previously shown data in
                // place.
                try {
                    Gson gson = new Gson();
                    GetMakersPageInitBean bean = gson.fromJson(successBack,GetMakersPageInitBean.class);
                    List<GetMakersPageInitBean.BackgroundData> backgroundData = bean.getBackgroundData();
                    if (backgroundData !=null){
                        if (backgroundData.size() > 0) {
                            setLBT(backgroundData, ((AutoLinearLayout) findViewById(R.id.ll_tagone)));
                        }
                    }
                    List<GetMakersPageInitBean.MakerData> makerData = bean.getMakerData();
                    if (makerData !=null){
                        if (makerData.size() > 0) {
                            mAdapterFenLei.setNewData(makerData);
                        }
                    }
                    List<GetMakersPageInitBean.AdvertData> advertData = bean.getAdvertData();
                    if (advertData !=null){
                        if (advertData.size() > 0) {
                            mAdapterHangYe.setNewData(advertData);
                        }
                    }
                    List<GetMakersPageInitBean.ChannleData> channleData = bean.getChannleData();
                    if (channleData !=null){
                        if (channleData.size() > 0) {
                            initChannleData(channleData);
                        }
                    }
                    List<GetMakersPageInitBean.LiveData> liveData = bean.getLiveData();
                    if (liveData !=null){
                        if (liveData.size() > 0) {
                            mAdapterLive.setNewData(liveData);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String errorBack) {
                // On error only the loader is stopped; every list keeps its current content.
                hintImageView();
            }
        }, mActivity);
    }

    /**
     * Builds one tab and one CreatorMienCreatorFragment per channel, with a fixed "推荐" page in
     * front. The channel ID goes into the bundle as the string "CatalogId".
     */
    private void initChannleData(List<GetMakersPageInitBean.ChannleData> channleData) {
        if (mTab != null) {
            mTab.removeAllTabs();
        }
        fragmentList.clear();
        mListTabTitles.clear();
        for (int i = 0; i < channleData.size(); i++) {
            // Inserts the extra page once, before the first channel. For example, channels A (ID
            // 5) and B (ID 9) give three pages: "推荐" with CatalogId "0", then A with "5", then B
            // with "9". An empty channel list never reaches this method.
            if (i ==0){
                mTab.addTab(mTab.newTab().setText("推荐").setTag("0"));
                mListTabTitles.add("推荐");
                CreatorMienCreatorFragment fragment = new CreatorMienCreatorFragment();
                Bundle bundle = new Bundle();
                bundle.putString("CatalogId", "0");
                bundle.putString("catalogName","推荐");
                fragment.setArguments(bundle);
                fragmentList.add(fragment);
            }
            mTab.addTab(mTab.newTab().setText(channleData.get(i).getChannel_Name()).setTag("" + channleData.get(i).getID()));
            mListTabTitles.add(channleData.get(i).getChannel_Name());
            CreatorMienCreatorFragment fragment = new CreatorMienCreatorFragment();
            Bundle bundle = new Bundle();
            bundle.putString("CatalogId", "" + channleData.get(i).getID());
            bundle.putString("catalogName",""+channleData.get(i).getChannel_Name());
            fragment.setArguments(bundle);
            fragmentList.add(fragment);
        }
        // Uses the support fragment manager and the two parallel lists; page i shows
        // fragmentList[i] under the title mListTabTitles[i].
        MyPagerAdapter adapter = new MyPagerAdapter(mActivity.getSupportFragmentManager(), fragmentList, mListTabTitles);
        mVpContent.setAdapter(adapter);
        // setupWithViewPager repopulates the tabs from the adapter's page titles, which is why the
        // titles list must line up with fragmentList.
        mTab.setupWithViewPager(mVpContent);
        // Replaces the listener that setupWithViewPager installed; selecting a tab moves the
        // content pager to that tab's index.
        mTab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int p1 = tab.getPosition();
                mVpContent.setCurrentItem(p1);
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
     * recycler 设置adapter
     */
    private void setAdapter() {
        //分类
        mAdapterFenLei = new FenLeiAdapter(R.layout.item_creator_mien_creator);
        // The first three lists scroll horizontally, one row each. The two lists further down are
        // vertical and get a 2-pixel gap under each item from MyItemDecoration.
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerFenlei.setLayoutManager(manager);
        mRecyclerFenlei.setAdapter(mAdapterFenLei);
        //广告
        mAdapterHangYe = new AdvertDataAdapter(R.layout.item_saf_top_hang_ye);
        LinearLayoutManager manager2 = new LinearLayoutManager(mActivity);
        manager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerHangye.setLayoutManager(manager2);
        mRecyclerHangye.setAdapter(mAdapterHangYe);
        //直播
        mAdapterLive = new LiveDataAdapter(R.layout.item_creator_mien_live);
        LinearLayoutManager manager3 = new LinearLayoutManager(mActivity);
        manager3.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerLive.setLayoutManager(manager3);
        mRecyclerLive.setAdapter(mAdapterLive);

        //获取品牌
        mAdapterPinPai = new GetIndexAccountsAdapter(R.layout.item_saf_top_pin_pai);
        // Only the layout manager, divider and empty adapter are set up here; getMakersPageInit
        // never fills mAdapterPinPai or mAdapterChuangKe.
        mRecyclerFaxianPinpai.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerFaxianPinpai.addItemDecoration(new MyItemDecoration());
        mRecyclerFaxianPinpai.setAdapter(mAdapterPinPai);
        //获取创客
        mAdapterChuangKe = new GetIndexSalersAdapter(R.layout.item_saf_top_chuang_ke);
        mRecyclerFaxianChuangke.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerFaxianChuangke.addItemDecoration(new MyItemDecoration());
        mRecyclerFaxianChuangke.setAdapter(mAdapterChuangKe);
    }

    /**
     * Binds views and wires the listeners. It must run once before setAdapter and before any data
     * arrives, because later steps read these fields without null checks.
     */
    private void initViews() {
        mIvBack = findViewById(R.id.iv_back);
        iv_share = findViewById(R.id.iv_share);
        mSwipeParent = findViewById(R.id.swipe_parent);
        mRl = findViewById(R.id.rl);
        mCoo = findViewById(R.id.coo);
        mAppbarBg = findViewById(R.id.appbar_bg);
        mLinTop = findViewById(R.id.lin_top);
        mRecyclerFenlei = findViewById(R.id.recycler_fenlei);
        mVpLbt = findViewById(R.id.vp_lbt);
        mRecyclerHangye = findViewById(R.id.recycler_hangye);
        mRecyclerLive = findViewById(R.id.recycler_live);
        mTabFaxianPinpai = findViewById(R.id.tab_faxian_pinpai);
        mRecyclerFaxianPinpai = findViewById(R.id.recycler_faxian_pinpai);
        mTabFaxianChuangke = findViewById(R.id.tab_faxian_chuangke);
        mRecyclerFaxianChuangke = findViewById(R.id.recycler_faxian_chuangke);

        mTab = findViewById(R.id.tab);
        mVpContent = findViewById(R.id.vp_content);
        mImgDialog1 = findViewById(R.id.img_dialog1);
        mTvLocation = findViewById(R.id.tv_location);


        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mActivity, ConcernSearchActivity.class));
            }
        });

        // verticalOffset is 0 when the app bar is fully expanded and grows more negative as it
        // collapses.
        mAppbarBg.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                //按照比例移动
                findViewById(R.id.relative_banner).setTranslationY((float) (verticalOffset*0.60));

                //verticalOffset = -500 时 文字的透明度为100%;
                //-verticalOffset>500  1;
                //-verticalOffset<500  小于1；
                float alpha = -verticalOffset/500.0f;
                // For example, an offset of -250 gives alpha 0.5 for both the title and the
                // background image.
                findViewById(R.id.tv_title).setAlpha(alpha);
                findViewById(R.id.img_bg).setAlpha(alpha);

                Log.e("verticalOffset","" + verticalOffset);
                // Refresh is enabled only at full expansion, so a downward drag elsewhere scrolls
                // the app bar and does not start a refresh. The listener is set again on every
                // return to offset 0, and each set replaces the previous one.
                if (verticalOffset ==0){
                    mSwipeParent.setEnabled(true);
                    mSwipeParent.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                        @Override
                        public void onRefresh() {
                            // The swipe spinner is cleared at once; during the reload,
                            // getMakersPageInit shows mImgDialog1 as the loading indicator
                            // instead.
                            mSwipeParent.setRefreshing(false);
                            getMakersPageInit();
                        }
                    });
                }else {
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
    }


    /**
     * 显示ImageView
     */
    public void showImageView() {
        // Runs R.anim.tip on the loader with a linear interpolator, so the motion keeps a constant
        // speed with no easing.
        mImgDialog1.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.tip);
        LinearInterpolator lir = new LinearInterpolator();
        animation.setInterpolator(lir);
        mImgDialog1.startAnimation(animation);

    }

    /**
     * 隐藏ImageView
     */
    public void hintImageView() {
        // Also clears the swipe spinner, because this method ends every request, whether it was
        // started by pull-to-refresh or not.
        if (mSwipeParent != null) {
            mSwipeParent.setRefreshing(false);
        }
        mImgDialog1.clearAnimation();
        mImgDialog1.setVisibility(View.GONE);
    }

    //轮播图===================================================================================
    private void setLBT(List<GetMakersPageInitBean.BackgroundData> list,AutoLinearLayout linlay) {
        // Collects the banner URLs, installs the indicator listener, then creates one ImageView
        // per URL through getImageFromNet. The pager adapter itself is attached inside
        // getImageFromNet, after the last view is created.
        imageUrl1.clear();
        for (int i = 0; i < list.size(); i++) {
            imageUrl1.add(list.get(i).getPicUrl());
        }
        // Keeps pageIndex in step with manual swipes, so auto-advance continues from the page the
        // user chose.
        mVpLbt.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                try {
                    synchronized (CreatorMienActivity.this) {
                        pageIndex = position;
                    }
                    // Maps the virtual page to a real banner index; with 3 URLs, page 7 lights dot
                    // 7 % 3 = 1, the second dot.
                    int dotIndex = pageIndex % imageUrl1.size();

                    for (int j = 0; j < tag1.length; j++) {
                        if (j == dotIndex) {
                            if (mActivity != null) {
                                tag1[j].setImageDrawable(mActivity.getResources().getDrawable(R.drawable.mall_banner_full));
                            }
                        } else {

                            if (mActivity != null) {
                                tag1[j].setImageDrawable(mActivity.getResources().getDrawable(R.drawable.mall_banner_blank));
                            }
                        }
                    }
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Starts a fresh view list for this banner set; getImageFromNet appends to it in URL
        // order.
        data1 = new ArrayList<>();
        mPicNumber1 = 0;
        //添加图片
        for (int j = 0; j < imageUrl1.size(); j++) {

            getImageFromNet(imageUrl1.get(j), list, j, mVpLbt,linlay);

        }

    }

    /**
     * Creates a center-cropped ImageView, hands the URL to GlideUtils.loadPic, and appends the
     * view to data1.
     */
    private void getImageFromNet(String url, final List<GetMakersPageInitBean.BackgroundData> list, int num, ViewPager vpLbt1,AutoLinearLayout linlay) {
        try {
            // Counts views created. With 3 banners the calls for j = 0, 1 and 2 bring the count to
            // 1, 2 and 3, and only the third call reaches the setup below.
            mPicNumber1 += 1;
            ImageView imageView = new ImageView(mActivity);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            GlideUtils.loadPic(mActivity, url, imageView);
            data1.add(imageView);
            // The adapter, dots and thread are set up only once the final view exists, so the
            // pager never sees a partial data1.
            if (mPicNumber1 == list.size()) {
                // The pager keeps the page on each side of the shown one alive, and one view
                // cannot sit on two pages, so one or two banners get their views repeated until
                // there are at least three.
                while (data1.size() < 3) {
                    for (int i = 0; i < list.size(); i++) {
                        ImageView copy = new ImageView(mActivity);
                        copy.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        GlideUtils.loadPic(mActivity, list.get(i).getPicUrl(), copy);
                        data1.add(copy);
                    }
                }

                vpLbt1.setAdapter(new PaAdapter1Retail(data1, mActivity, list));

                creatTag1(list,linlay);
                // A single banner gets no auto-scroll thread; with one page there is nothing to
                // advance to.
                if (list.size() > 1) {
                    isStart1 = true;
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
     * Adds one dot per banner to linlay, with the first dot filled to match the pager's starting
     * page.
     */
    protected void creatTag1(List<GetMakersPageInitBean.BackgroundData> list,AutoLinearLayout linlay) {
        linlay.removeAllViews();
        tag1 = new ImageView[list.size()];
        for (int i = 0; i < list.size(); i++) {
            tag1[i] = new ImageView(mActivity);

            if (i == 0) {
                tag1[i].setImageDrawable(mActivity.getResources().getDrawable(R.drawable.mall_banner_full));
            } else {

                tag1[i].setImageDrawable(mActivity.getResources().getDrawable(R.drawable.mall_banner_blank));
            }

            tag1[i].setPadding(10, 10, 10, 10);
            // The third argument, 16, is the layout weight; with WRAP_CONTENT width, the dots
            // split the extra space in linlay equally.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 16);

            layoutParams.setMargins(0, 0, 0, 8);
            tag1[i].setLayoutParams(layoutParams);
            linlay.addView(tag1[i]);

        }
    }

    /**
     * Returns true when the visible window reaches the end of the scrollable content; for example,
     * range 1000 with extent 400 and offset 600 gives 1000 >= 1000, so it returns true. A null
     * view returns false.
     */
    public static boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null)
            return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

    /**
     * Auto-advance loop: sends the current pageIndex to the handler as code 4, sleeps 5 seconds,
     * then increments pageIndex, for as long as isStart1 stays true.
     */
    class MyThread1 extends Thread {

        @Override
        public void run() {
            super.run();
            while (isStart1) {
                Message msg = new Message();
                msg.what = 4;
                // The first message carries the current pageIndex, 0 on a fresh screen, and is
                // sent before the first sleep, so no page change is visible until the next tick.
                msg.obj = pageIndex;
                handler.sendMessage(msg);

                try {
                    Thread.sleep(5000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The increment happens after the sleep, so if the user swipes to page 7 during
                // the sleep, the next message carries 8.
                synchronized (CreatorMienActivity.this) {
                    pageIndex++;
                }
            }

        }
    }

    /**
     * Infinite-looking pager over a fixed set of banner views: each virtual position maps to a
     * real view and banner entry by taking it modulo the view count.
     */
    class PaAdapter1Retail extends PagerAdapter {

        private List<ImageView> data;
        Context context;
        List<GetMakersPageInitBean.BackgroundData> advertData;

        public PaAdapter1Retail(List<ImageView> data, Context context, List<GetMakersPageInitBean.BackgroundData> advertData) {
            this.data = data;
            this.context = context;
            this.advertData = advertData;
        }

        @Override
        public int getCount() {
            // Reports an effectively endless page count, so the user can keep swiping forward;
            // positions are folded back onto data with the modulo.
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the page view itself as its key, so the identity check is
            // enough here.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            //page 的绘制
            ImageView img = data.get(position % data.size());
            // With few real views, the same ImageView can be requested for two virtual positions,
            // so it is detached from any current parent before being added again.
            ViewParent viewParent = img.getParent();
            if (viewParent != null) {
                ViewGroup viewGroup = (ViewGroup) viewParent;
                viewGroup.removeView(img);
            }
            // The click listener is replaced on each instantiation and captures this virtual
            // position; for example, position 7 with 3 banners opens advertData[1]. This relies on
            // data holding advertData's views in order, repeated whole when it is short.
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty link shows the "链接地址有误" toast; any other value opens
                    // ShopGoodsWebActivity with an empty title and empty article id.
                    String url = advertData.get(position % advertData.size()).getLinkUrl().toString();
                    if (url.equals("")) {
                        Toast.makeText(mActivity, "链接地址有误", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(mActivity, ShopGoodsWebActivity.class);
                        intent.putExtra("WEB_TITLE", "");
                        intent.putExtra("AD_ARTICLE_ID", "");
                        intent.putExtra("GOODS_SHOP_URL", url);
                        startActivity(intent);
                    }
                }
            });
            container.addView(data.get(position % data.size()));
            return  data.get(position % data.size());
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // 图片循环复用，在instantiateItem中从旧的父布局移除
        }
    }

    /**
     * Horizontal row of maker avatars; tapping one opens CreatorShopActivity with the maker's ID
     * as a string extra "id".
     */
    class FenLeiAdapter extends BaseQuickAdapter<GetMakersPageInitBean.MakerData, BaseViewHolder> {

        public FenLeiAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, GetMakersPageInitBean.MakerData item) {
            GlideUtils.loadHead(mActivity,item.getHeadimgurl(),helper.getView(R.id.iv_top));
            helper.getView(R.id.iv_top).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(mActivity, CreatorShopActivity.class).putExtra("id",""+item.getID()));
                }
            });
        }
    }

    /**
     * Live and video cards. The province text is set but then hidden. Tapping the card opens
     * ContentActivity with the item ID.
     */
    class LiveDataAdapter extends BaseQuickAdapter<GetMakersPageInitBean.LiveData, BaseViewHolder> {

        public LiveDataAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, GetMakersPageInitBean.LiveData item) {
            GlideUtils.loadPic(mActivity,item.getPicUrl(),helper.getView(R.id.img_video_bg));
            GlideUtils.loadPic(mActivity,item.getSite_logo(),helper.getView(R.id.img_site_logo));
            helper.setText(R.id.tv_scan_num,""+item.getInt_hist() +"人观看");
            helper.setText(R.id.tv_shop_s_province,""+item.getShop_s_province());
            helper.setVisible(R.id.tv_shop_s_province,false);
            helper.setText(R.id.tv_site_title,""+item.getSite_title());
            helper.setText(R.id.tv_title,""+item.getTitle());
            // Int_type 2 gets the "视频" label on red; every other value, including unknown ones,
            // gets "直播" on greenyellow.
            if (item.getInt_type() ==2){
                //视频
                helper.setText(R.id.tv_is_live,"视频");
                helper.getView(R.id.tv_is_live).setBackgroundColor(mActivity.getResources().getColor(R.color.red));
            }else {
                //直播
                helper.setText(R.id.tv_is_live,"直播");
                helper.getView(R.id.tv_is_live).setBackgroundColor(mActivity.getResources().getColor(R.color.greenyellow));
            }
            helper.getView(R.id.item_parent).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(mActivity,ContentActivity.class).putExtra("id",""+item.getID()));
                }
            });
        }
    }

    /**
     * Advert tiles whose click target depends on getType.
     */
    class AdvertDataAdapter extends BaseQuickAdapter<GetMakersPageInitBean.AdvertData, BaseViewHolder> {

        public AdvertDataAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, GetMakersPageInitBean.AdvertData item) {
            GlideUtils.loadPic(mActivity,item.getPicUrl(),helper.getView(R.id.iv_top));
            helper.getView(R.id.iv_top).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Compares the type as a string. Type 0 opens the link as a web page, 3 passes
                    // the link value as a TailDetailsActivity id, and 4 passes it to
                    // ShopDetailActivity.start with a null second argument. Any other type does
                    // nothing on click.
                    switch (item.getType()+""){
                        case "0":
                            startActivity(new Intent(mActivity, ShopGoodsWebActivity.class).putExtra("GOODS_SHOP_URL",""+item.getLinkUrl()));
                            break;
                        case "3":
                            startActivity(new Intent(mActivity,TailDetailsActivity.class).putExtra("id",""+item.getLinkUrl()));
                            break;
                        case "4":
                            ShopDetailActivity.start(mActivity,""+item.getLinkUrl(),null);
                            break;
                    }
                }
            });

        }
    }

    /**
     * Card with a logo, background, name and slogan, plus two nested grids. A new inner adapter is
     * created on every bind, so a recycled card never keeps the previous item's data.
     */
    class GetIndexSalersAdapter extends BaseQuickAdapter<GetIndexSalersBean.ChannleData, BaseViewHolder> {

        public GetIndexSalersAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, GetIndexSalersBean.ChannleData item) {
            GlideUtils.loadHead(mActivity,item.getLogo(),helper.getView(R.id.img_head));
            GlideUtils.loadPic(mActivity,item.getBackgroudLogo(),helper.getView(R.id.img_bg));
            helper.setText(R.id.tv_name,item.getObject_Name());
            helper.setText(R.id.tv_description,item.getSlogan());
            RecyclerView rvProduct = helper.getView(R.id.recycler_products);
            rvProduct.setLayoutManager(new GridLayoutManager(mActivity, 3));
            ProductAdapter productAdapter = new ProductAdapter(R.layout.saf_new_retail_child_item_products,""+item.getObject_ID());
            rvProduct.setAdapter(productAdapter);
            // Products show only when there are more than 2, capped at 3. For example, 5 products
            // show the first three through subList(0,3), and 2 products hide the grid entirely.
            if (item.getProducts().size()>2){
                rvProduct.setVisibility(View.VISIBLE);
                productAdapter.setNewData(item.getProducts().size()>3?item.getProducts().subList(0,3):item.getProducts());
            }else {
                rvProduct.setVisibility(View.GONE);
            }

            RecyclerView recyclerPinPai = helper.getView(R.id.recycler_pin_pai);
            recyclerPinPai.setLayoutManager(new GridLayoutManager(mActivity, 4));
            PinPaiAdapter pinPaiAdapter = new PinPaiAdapter(R.layout.saf_new_retail_child_item_pinpai);
            recyclerPinPai.setAdapter(pinPaiAdapter);
            // The brand grid follows the same rule one step higher: it is hidden at 3 or fewer
            // accounts, and 5 accounts show the first four.
            if (item.getAccounts().size()>3){
                recyclerPinPai.setVisibility(View.VISIBLE);
                pinPaiAdapter.setNewData(item.getAccounts().size()>4?item.getAccounts().subList(0,4):item.getAccounts());
            }else {
                recyclerPinPai.setVisibility(View.GONE);
            }

            helper.getView(R.id.relative_his_shop).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(mActivity,CreatorShopActivity.class).putExtra("id",""+item.getObject_ID()));
                }
            });
        }

        /**
         * Holds the owning card's Object_ID so that product taps can pass it to
         * ShopDetailActivity.start along with the product ID.
         */
        private class ProductAdapter extends BaseQuickAdapter<GetIndexSalersBean.Products, BaseViewHolder> {
            private final String objectId;

            public ProductAdapter(int layoutResId,String objectId) {
                super(layoutResId);
                this.objectId = objectId;
            }

            @Override
            protected void convert(BaseViewHolder helper, GetIndexSalersBean.Products item) {
                GlideUtils.loadPic(mActivity,item.get商品主图(),helper.getView(R.id.img_pic));
                helper.setText(R.id.tv_name,item.get商品名称());
                // 1/2/3  市场价/销售价/报备价
                switch (""+item.getPriceType()){
                    case "1":
                        helper.setText(R.id.tv_price,"¥ "+item.get市场价());
                        break;
                    case "2":
                        helper.setText(R.id.tv_price,"¥ "+item.get销售价());
                        break;
                    case "3":
                        helper.setText(R.id.tv_price,"报备价");
                        break;
                }

                helper.getView(R.id.item_parent).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShopDetailActivity.start(mActivity,""+item.getID(),""+ objectId);
                    }
                });
            }
        }

        /**
         * Brand tiles of up to four per row; tapping one opens TailDetailsActivity with the
         * account ID.
         */
        private class PinPaiAdapter extends BaseQuickAdapter<GetIndexSalersBean.Accounts, BaseViewHolder> {

            public PinPaiAdapter(int layoutResId) {
                super(layoutResId);
            }

            @Override
            protected void convert(BaseViewHolder helper, GetIndexSalersBean.Accounts item) {
                GlideUtils.loadPic(mActivity,item.getSite_Logo(),helper.getView(R.id.img_pic));
                helper.setText(R.id.tv_site_title,""+item.getSite_title());
                helper.getView(R.id.item_parent).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(mActivity,TailDetailsActivity.class).putExtra("id",""+item.getID()));
                    }
                });

            }
        }
    }

    /**
     * Same card layout as GetIndexSalersAdapter but without the brand grid; the header area opens
     * TailDetailsActivity with the card's Object_ID.
     */
    class GetIndexAccountsAdapter extends BaseQuickAdapter<GetIndexAccountsBean.ChannleData, BaseViewHolder> {

        public GetIndexAccountsAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, GetIndexAccountsBean.ChannleData item) {
            GlideUtils.loadPic(mActivity,item.getLogo(),helper.getView(R.id.img_head));
            GlideUtils.loadPic(mActivity,item.getBackgroudLogo(),helper.getView(R.id.img_bg));
            helper.setText(R.id.tv_name,item.getObject_Name());
            helper.setText(R.id.tv_description,item.getSlogan());
            RecyclerView rvProduct = helper.getView(R.id.recycler_products);
            rvProduct.setLayoutManager(new GridLayoutManager(mActivity, 3));
            ProductAdapter productAdapter = new ProductAdapter(R.layout.saf_new_retail_child_item_products);
            rvProduct.setAdapter(productAdapter);
            // Same threshold as the other card: more than 2 products are needed to show the grid,
            // and at most 3 are shown.
            if (item.getProducts().size()>2){
                rvProduct.setVisibility(View.VISIBLE);
                productAdapter.setNewData(item.getProducts().size()>3?item.getProducts().subList(0,3):item.getProducts());
            }else {
                rvProduct.setVisibility(View.GONE);
            }

            helper.getView(R.id.relative_tail_detail).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(mActivity,TailDetailsActivity.class).putExtra("id",""+item.getObject_ID()));
                }
            });
        }

        private class ProductAdapter extends BaseQuickAdapter<GetIndexAccountsBean.Products, BaseViewHolder> {

            public ProductAdapter(int layoutResId) {
                super(layoutResId);
            }

            @Override
            protected void convert(BaseViewHolder helper, GetIndexAccountsBean.Products item) {
                GlideUtils.loadPic(mActivity,item.get商品主图(),helper.getView(R.id.img_pic));
                helper.setText(R.id.tv_name,item.get商品名称());
                // 1/2/3  市场价/销售价/报备价
                switch (""+item.getInt_type()){
                    case "1":
                        helper.setText(R.id.tv_price,"¥ "+item.get市场价());
                        break;
                    case "2":
                        helper.setText(R.id.tv_price,"¥ "+item.get销售价());
                        break;
                    case "3":
                        helper.setText(R.id.tv_price,"报备价");
                        break;
                }

                helper.getView(R.id.item_parent).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes null as the second argument because this adapter holds no owning
                        // object ID.
                        ShopDetailActivity.start(mActivity,""+item.getID(),null);
                    }
                });
            }
        }
    }

    /**
     * Plain holder pairing a drawable resource id with a display name.
     */
    class ChannleDataBean {
        private int resourceId;
        private String name;

        public ChannleDataBean(int resourceId, String name) {
            this.resourceId = resourceId;
            this.name = name;
        }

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

    protected static class MyItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Adds a 2-pixel bottom inset under every item, which shows as a thin gap between the
            // vertical list rows.
            outRect.set(0, 0, 0, 2);
        }
    }
}
