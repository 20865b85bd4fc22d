/*
 * Builds a member-discovery screen whose setup is deferred through a main-thread handler message:
 * views are bound, adapters wired, then one page-info request fills an auto-scrolling banner, a
 * category grid, two horizontal rows and a channel tab strip. When that response carries channels,
 * a location fix (or the stored coordinates) triggers a paged member list that reloads on tab
 * change, on a result from the classification screen, and appends on load-more. The fields
 * Channel_One, Channel_Two, intPage, mLatitude and mLongitude carry the list query between those
 * triggers. A background thread feeds page indexes to the handler to advance the banner, and
 * follow buttons post to the server and flip the item's flag on success.
 */
package com.mireren.pingquan.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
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
import android.widget.RadioButton;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.ConcernSearchActivity;
import com.mireren.pingquan.activity.SafClassificationCreatorActivity;
import com.mireren.pingquan.activity.SafEnterpriseActivity;
import com.mireren.pingquan.activity.SafShangQiaoListActivity;
import com.mireren.pingquan.activity.ShopGoodsWebActivity;
import com.mireren.pingquan.activity.loginactivity.NewLoginActivity;
import com.mireren.pingquan.activity.newratail.NewRetailMapActivity;
import com.mireren.pingquan.activity.newratail.SafSaifuClassificationActivity;
import com.mireren.pingquan.moudel.GetMemberListBean;
import com.mireren.pingquan.moudel.GetnumberNoInfo_sfBean;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.UserInfoUtils;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.mireren.pingquan.v2.activity.PersonalDetailsActivity;
import com.mireren.pingquan.widget.CircleImageView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * SAF 人才看台
 */
public class SAFTalentFragment extends Fragment {
    /**
     * Intent extra key under which the member ID is passed to the detail screen from both member
     * lists.
     */
    public static final String MEMBER_ID = "memberid";
    //Rl背景
    private AutoRelativeLayout mRl;

    //CoordinatorLayout
    private CoordinatorLayout mCoo;
    //AppBarLayout
    private AppBarLayout mAppbarBg;
    //分类View
    private RecyclerView mRecyclerFenlei;

    /**
     * Counts the banner image views built in the current setLBT pass; when it equals the advert
     * count, the pager adapter, dots and timer are set up.
     */
    private int mPicNumber1;

    /**
     * Volatile because the timer thread reads it in its loop while the main thread sets it in
     * getImageFromNet and onDestroy.
     */
    private volatile boolean isStart1;
    /**
     * One image view per advert, rebuilt by each setLBT pass and reused cyclically by the pager
     * adapter.
     */
    private List<ImageView> data1;
    private ViewPager mVpLbt;
    private MyThread1 t1;
    /**
     * Indicator dots, one per advert, created by creatTag1 and restyled in onPageSelected;
     * onPageSelected indexes it with the same modulo as the URL list, so both must have the advert
     * count.
     */
    private ImageView[] tag1;
    /**
     * Current banner position, written by the page listener on the main thread and advanced by the
     * timer thread; both writes lock on the fragment instance.
     */
    private volatile int p1;
    /**
     * Message code for a bitmap to be used as the header background and written to storage.
     */
    private final int SUCCESS = 10;
    /**
     * Falls back to the constant again in message 23 if it has been set to null.
     */
    private String mUserGroupId = Constants.GROUPID;
    private String mAccountID = Constants.ACCOUNT_ID;
    private View mRootView;
    private FragmentActivity mActivity;
    private ImageView mImgDialog1;
    private View iv_back;
    private View mTvLocation;
    private RecyclerView mRecyclerShangQiao;
    private FenLeiAdapter mAdapterFenLei;
    private ShangQiaoAdapter mAdapterShangQiao;
    private RecyclerView mRecyclerTop10;
    private Top10Adapter mAdapterTop10;
    private TabLayout mTab;
    private RecyclerView mRecyclerSaifu;
    private SwipeRefreshLayout mSwipeParent;
    private View mImgFenlei;

    private SaiFuAdapter mAdapterSaifu;
    //AMapLocationClientOption对象
    private AMapLocationClientOption mLocationOption;
    //AMapLocationClient类对象
    private AMapLocationClient mlocationClient;

    /**
     * Banner image URLs; its size is the modulo that maps an unbounded pager position to a dot
     * index.
     */
    private List<String> imageUrl1 = new ArrayList<>();
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The object is a boxed page index posted from the timer thread or elsewhere;
                    // setCurrentItem must run here because views may only be touched on their own
                    // thread.
                    int i = (int) msg.obj;
                    mVpLbt.setCurrentItem(i);
                    break;
                case SUCCESS:
                    Bitmap bt = (Bitmap) msg.obj;
                    Drawable drawable = new BitmapDrawable(bt);
                    mRl.setBackground(drawable);
                    try {
                        // A failure to write the file is printed and does not undo the background
                        // already set above.
                        saveBitmap(bt, "bg.png");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 4:
                    i = (int) msg.obj;
                    mVpLbt.setCurrentItem(i);
                    break;
                case 23:
                    // Restores the constant defaults before setup if either ID was cleared to
                    // null.
                    if (mUserGroupId == null) {
                        mUserGroupId = Constants.GROUPID;
                    }
                    if (mAccountID == null) {
                        mAccountID = Constants.ACCOUNT_ID;
                    }
                    // Order matters: initViews binds the RecyclerViews and spinner that setAdapter
                    // and getnumberNoInfo_sf use, and setAdapter creates the adapters the response
                    // callback fills.
                    initViews();
                    setAdapter();
                    getnumberNoInfo_sf();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Writes the bitmap as PNG under the given name, deleting any existing file first; PNG is
     * lossless, so the quality argument of 90 does not change the output.
     */
    private void saveBitmap(Bitmap bt, String name) {
        File file = new File("/sdcard/DCIM/Camera/" + name);
        if (file.exists()) {
            file.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            if (bt.compress(Bitmap.CompressFormat.PNG, 90, out)) {
                out.flush();
                out.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mActivity = getActivity();
        mRootView = inflater.inflate(R.layout.fragment_saf_talent, null, false);
        // Setup runs 10 ms later through message 23 rather than inline, so onCreateView returns
        // the inflated root first.
        handler.sendEmptyMessageDelayed(23, 10);
        return mRootView;
    }

    /**
     * Raw JSON of the last page-info response that carried channels; it stays empty until then and
     * is handed unchanged to the classification screen.
     */
    private String mGetnumberNoInfo_sf = "";

    /**
     * Posts op GetnumberNoInfo_sf with the stored user ID and fills each section of the header
     * from the first data element of the reply.
     */
    private void getnumberNoInfo_sf() {
        showImageView();
        //创建网络model对象
        NetModelImpl netModelImpl = new NetModelImpl();
        //创建map集合存储请求参数
        Map<String, String> map = new HashMap<>();
        map.put("op", "GetnumberNoInfo_sf");
        // The ID comes from preferences and is an empty string when none is stored.
        map.put("Member_ID", "" + SPUtils.getPrefString(mActivity.getApplicationContext(), "USER_ID", ""));
        //执行网络请求方法
        netModelImpl.postNetValue(Constants.XzHandler, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String res) {
                hintImageView();
                try {
                    GetnumberNoInfo_sfBean bean = new Gson().fromJson(res, GetnumberNoInfo_sfBean.class);
                    // A reply without a first data element throws here; the catch below prints it,
                    // and no section is updated.
                    List<GetnumberNoInfo_sfBean.Advert_Position> advert_position = bean.getData().get(0).getAdvert_Position();
                    // Each section is replaced only when its list is non-empty, so an empty or
                    // missing list leaves the previous content on screen.
                    if (advert_position != null && advert_position.size() > 0) {
                        setLBT(advert_position, (AutoLinearLayout) mRootView.findViewById(R.id.ll_tagone));
                    }
                    List<GetnumberNoInfo_sfBean.ChanneType> ChanneType = bean.getData().get(0).getChanneType();
                    if (ChanneType != null && ChanneType.size() > 0) {
                        mAdapterFenLei.setNewData(ChanneType);
                    }
                    List<GetnumberNoInfo_sfBean.Country> country = bean.getData().get(0).getCountry();
                    if (country != null && country.size() > 0) {
                        mAdapterShangQiao.setNewData(country);
                    }
                    List<GetnumberNoInfo_sfBean.Member> member = bean.getData().get(0).getMember();
                    if (member != null && member.size() > 0) {
                        mAdapterTop10.setNewData(member);
                    }
                    List<GetnumberNoInfo_sfBean.GetChanneOnelList> GetChanneOnelList = bean.getData().get(0).getGetChanneOnelList();
                    if (GetChanneOnelList != null && GetChanneOnelList.size() > 0) {
                        // The response is saved for the classification screen, the tabs are
                        // rebuilt, both filters reset to "0" (the tag of the first tab), and
                        // getLocation then loads the member list.
                        mGetnumberNoInfo_sf = res;
                        initChannleData(GetChanneOnelList);
                        Channel_One = "0";
                        Channel_Two = "0";
                        getLocation();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                hintImageView();
            }
        }, mActivity);
    }

    /**
     * Second-level channel filter; it is "0" after page info or tab selection and may be a
     * specific value after onActivityResult.
     */
    private String Channel_Two = "";
    private String Channel_One = "";
    /**
     * One-based page index: reset to 1 on every new query, incremented by load-more, and
     * decremented again when a later page fails.
     */
    private int intPage = 1;
    /**
     * Coordinates kept as strings, "0" until the location callback stores a fix.
     */
    private String mLatitude = "0";
    private String mLongitude = "0";
    private int pageSize = 40;
    /**
     * True only while onActivityResult selects a tab, so the tab listener skips its own load.
     */
    private boolean mTabFromResult;

    /**
     * Posts GetMemberList with the current page, page size 40, both channel filters and the
     * coordinates, then replaces, appends or clears the paged list depending on page and error
     * code.
     */
    private void getMemberList() {
        showImageView();
        Map<String, String> map = new HashMap<>();
        map.put("OP", "GetMemberList");
        String MainAccount = "0";
        if (MainAccount.equals("1")) {
            map.put("Member_ID_Parent", SPUtils.getPrefString(mActivity.getApplicationContext(), "PARENT_ID", ""));
        }
        map.put("Member_ID", SPUtils.getPrefString(mActivity.getApplicationContext(), "USER_ID", ""));
        map.put("CurrentIndex", "" + intPage);
        map.put("PageSize", "" + pageSize);
        map.put("Channel_Two", Channel_Two);
        map.put("Channel_One", Channel_One);
        // Latitude goes out as "y" and longitude as "x".
        map.put("y", "" + mLatitude);
        map.put("x", "" + mLongitude);
        new NetModelImpl().postNetValue(Constants.USER, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String res) {
                hintImageView();
                try {
                    GetMemberListBean bean = new Gson().fromJson(res, GetMemberListBean.class);
                    if (bean.getErrorCode().equals("200")) {
                        // Page 1 replaces the list and later pages append; loadMoreComplete lets
                        // the adapter request the next page again.
                        if (intPage == 1) {
                            mAdapterSaifu.setNewData(bean.getData());
                        } else {
                            mAdapterSaifu.addData(bean.getData());
                        }
                        mAdapterSaifu.loadMoreComplete();
                    } else {
                        // A non-200 reply on page 1 empties the list so the empty view shows; on
                        // any page loadMoreEnd stops further load-more requests.
                        if (intPage == 1 && mAdapterSaifu.getData() != null) {
                            mAdapterSaifu.getData().clear();
                            mAdapterSaifu.notifyDataSetChanged();
                        }
                        if (mAdapterSaifu != null) {
                            mAdapterSaifu.loadMoreEnd();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                hintImageView();
                // A failed later page rolls intPage back, so the next load-more asks for the same
                // page again, e.g. page 3 fails, intPage returns to 2, retry increments to 3; a
                // failed page 1 leaves the list as it was.
                if (intPage > 1) {
                    intPage--;
                    mAdapterSaifu.loadMoreFail();
                }
            }
        }, mActivity);
    }

    /**
     * Rebuilds the tab strip: a "全部" tab tagged "0", then one tab per channel tagged with its ID,
     * so channel k sits at tab position k+1; an empty list leaves no tabs.
     */
    private void initChannleData(List<GetnumberNoInfo_sfBean.GetChanneOnelList> GetChanneOnelList) {
        if (mTab != null) {
            mTab.removeAllTabs();
        }
        int i = 0;
        Iterator<GetnumberNoInfo_sfBean.GetChanneOnelList> iterator = GetChanneOnelList.iterator();
        while (iterator.hasNext()) {
            GetnumberNoInfo_sfBean.GetChanneOnelList next = iterator.next();

            // The all-channels tab is added only inside the loop, so it exists only when at least
            // one channel came back.
            if (i == 0) {
                mTab.addTab(mTab.newTab().setText("全部").setTag("0"));
            }
            mTab.addTab(mTab.newTab().setText(next.getChannel_Name()).setTag("" + next.getID()));
            i++;
        }
        // The listener is attached after the tabs are added, so on the first build, selecting the
        // first tab as it is added reaches no listener and the load comes from getLocation
        // instead.
        mTab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab tag holds the first-level channel ID as a string; selecting any tab
                // resets the second-level filter and starts again at page 1.
                Channel_One = tab.getTag().toString();
                Channel_Two = "0";
                intPage = 1;
                if (!mTabFromResult) {
                    getMemberList();
                }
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
     * Creates all four adapters: a 5-column category grid, two horizontal rows, and the vertical
     * member list whose load-more, bound to its RecyclerView, increments the page and fetches it.
     */
    private void setAdapter() {
        mAdapterFenLei = new FenLeiAdapter(R.layout.item_saf_talent_fen_lei);
        mRecyclerFenlei.setLayoutManager(new GridLayoutManager(mActivity, 5));
        mRecyclerFenlei.setAdapter(mAdapterFenLei);
        mAdapterShangQiao = new ShangQiaoAdapter(R.layout.item_saf_talent_shang_qiao);
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerShangQiao.setLayoutManager(manager);
        mRecyclerShangQiao.setAdapter(mAdapterShangQiao);
        mAdapterTop10 = new Top10Adapter(R.layout.item_saf_talent_top_10);
        LinearLayoutManager manager1 = new LinearLayoutManager(mActivity);
        manager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerTop10.setLayoutManager(manager1);
        mRecyclerTop10.setAdapter(mAdapterTop10);

        mAdapterSaifu = new SaiFuAdapter(R.layout.item_saf_talent_sai_fu);
        mRecyclerSaifu.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapterSaifu.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is incremented before the request; getMemberList's error path undoes it
                // on failure.
                intPage++;
                getMemberList();
            }
        }, mRecyclerSaifu);
        // The empty view appears whenever the list has no items, including after a page-1 error
        // clears it.
        mAdapterSaifu.setEmptyView(R.layout.empty_view);
        mRecyclerSaifu.setAdapter(mAdapterSaifu);
    }

    /**
     * Binds the views from the inflated root and wires the app bar, location, search and
     * classification click handlers; it must run before any method that touches these fields.
     */
    private void initViews() {
        iv_back = mRootView.findViewById(R.id.iv_back);
        mSwipeParent = mRootView.findViewById(R.id.swipe_parent);
        mRl = mRootView.findViewById(R.id.rl);
        mCoo = mRootView.findViewById(R.id.coo);
        mAppbarBg = mRootView.findViewById(R.id.appbar_bg);
        mRecyclerFenlei = mRootView.findViewById(R.id.recycler_fenlei);
        mVpLbt = mRootView.findViewById(R.id.vp_lbt);
        mRecyclerShangQiao = mRootView.findViewById(R.id.recycler_hangye);
        mRecyclerTop10 = mRootView.findViewById(R.id.recycler_live);
        mTab = mRootView.findViewById(R.id.tab);
        mImgDialog1 = mRootView.findViewById(R.id.img_dialog1);
        mTvLocation = mRootView.findViewById(R.id.tv_location);
        mRecyclerSaifu = mRootView.findViewById(R.id.recycler_saifu);
        mImgFenlei = mRootView.findViewById(R.id.img_fenlei);
        mAppbarBg.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // The offset is 0 when fully expanded and grows negative while collapsing; alpha
                // is -i/500, e.g. i = -250 gives 0.5, and the banner moves 0.8 of the offset, e.g.
                // -100 gives -80, so it scrolls slower than the bar.
                mRootView.findViewById(R.id.tv_title).setAlpha(-i / 500f);
                mRootView.findViewById(R.id.img_bg).setAlpha(-i / 500f);
                mRootView.findViewById(R.id.view_lbt).setTranslationY((float) (i * 0.8));
                // Pull-to-refresh is enabled only at offset 0, so a downward drag on a partly
                // collapsed bar expands it instead of refreshing; a refresh clears its spinner at
                // once and reloads page info, which in turn reloads the list.
                if (i == 0) {
                    mSwipeParent.setEnabled(true);
                    mSwipeParent.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                        @Override
                        public void onRefresh() {
                            mSwipeParent.setRefreshing(false);
                            getnumberNoInfo_sf();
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
                // Stores "-1" under accountposition before opening the map screen with type 1.
                SPUtils.setPrefString(getActivity(), "accountposition", "-1");
                startActivity(new Intent(getActivity(), NewRetailMapActivity.class).putExtra("type", 1));
            }
        });


        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mActivity, ConcernSearchActivity.class));
            }
        });
        mImgFenlei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the saved page-info JSON and waits for a result with request code 1;
                // onActivityResult acts only on result code 1.
                Intent intent = new Intent(mActivity, SafSaifuClassificationActivity.class);
                intent.putExtra("GetnumberNoInfo_sf", mGetnumberNoInfo_sf);
                startActivityForResult(intent, 1);
            }
        });
    }

    /**
     * Shows the rotating progress image with the tip animation; every request shares this one
     * image, so whichever response arrives first hides it.
     */
    public void showImageView() {

        mImgDialog1.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.tip);
        LinearInterpolator lin = new LinearInterpolator();//设置动画匀速运动
        animation.setInterpolator(lin);
        mImgDialog1.startAnimation(animation);
    }

    /**
     * 将进度图片隐藏
     */
    public void hintImageView() {
        // Also stops the swipe spinner; the null check covers calls made before initViews has
        // bound it.
        if (mSwipeParent != null) {
            mSwipeParent.setRefreshing(false);
        }
        mImgDialog1.clearAnimation();
        mImgDialog1.setVisibility(View.GONE);
    }

    /**
     * Rebuilds the URL list, installs the page listener that moves the active dot, then resets the
     * counter and view list and creates one image view per advert.
     */
    private void setLBT(List<GetnumberNoInfo_sfBean.Advert_Position> advertData, AutoLinearLayout tagone) {
        imageUrl1.clear();
        for (int i = 0; i < advertData.size(); i++) {
            imageUrl1.add(advertData.get(i).getImgurl());
        }
        mVpLbt.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                try {
                    synchronized (SAFTalentFragment.this) {
                        p1 = position;
                    }
                    // Maps the unbounded position to an advert, e.g. 3 adverts and position 7 give
                    // index 1, so the second dot is drawn full and the others blank.
                    int index = position % imageUrl1.size();
                    for (int i = 0; i < tag1.length; i++) {
                        if (i == index) {
                            if (mActivity != null) {
                                tag1[i].setImageDrawable(mActivity.getResources().getDrawable(R.drawable.mall_banner_full));
                            }
                        } else {
                            if (mActivity != null) {
                                tag1[i].setImageDrawable(mActivity.getResources().getDrawable(R.drawable.mall_banner_blank));
                            }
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

        // A new view list and a zero counter on each pass keep the count check in getImageFromNet
        // matched to this advert list.
        data1 = new ArrayList<>();
        mPicNumber1 = 0;
        for (int i = 0; i < imageUrl1.size(); i++) {
            getImageFromNet(imageUrl1.get(i), advertData, i, mVpLbt, tagone);
        }
    }

    /**
     * Creates a centre-cropped image view for one advert, loads its URL into it through GlideUtils
     * and appends it to data1; the call that brings the count to the advert total finishes the
     * banner setup.
     */
    private void getImageFromNet(String url, final List<GetnumberNoInfo_sfBean.Advert_Position> advertData, int i,
                                 ViewPager vp, final AutoLinearLayout tagone) {
        try {
            mPicNumber1++;
            ImageView iv = new ImageView(mActivity);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideUtils.loadPic(mActivity, url, iv);
            data1.add(iv);
            // The adapter, the indicator dots and the timer are set up when the counter, reset by
            // setLBT, reaches the number of adverts.
            if (mPicNumber1 == advertData.size()) {
                vp.setAdapter(new PaAdapter1Retail(data1, mActivity, advertData));
                creatTag1(advertData, tagone);
                // Auto-scroll starts only with more than one advert; an already running thread is
                // kept, and setting isStart1 first keeps its loop going.
                if (advertData.size() > 1) {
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

    @Override
    public void onDestroy() {
        // Clearing the flag ends the timer loop; interrupt wakes its sleep, and the caught
        // exception lets it reach the flag check instead of waiting up to 5000 ms.
        isStart1 = false;
        if (t1 != null) {
            t1.interrupt();
        }
        super.onDestroy();
    }

    /**
     * This thread drives the banner's auto-scroll. Every 5000 ms it posts message 4 carrying p1 to
     * the handler, which moves the pager on the main thread. It runs while isStart1 is true, and
     * onDestroy sets isStart1 back to false.
     */
    class MyThread1 extends Thread {
        public void run() {
            super.run();
            while (isStart1) {
                Message message = new Message();
                message.what = 4;
                // The current p1 is posted before sleeping and incremented after, e.g. p1 = 2
                // posts 2, then 3 five seconds later; because the page listener also writes p1, a
                // manual swipe moves the timer's starting point.
                message.obj = p1;
                handler.sendMessage(message);
                try {
                    Thread.sleep(5000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                synchronized (SAFTalentFragment.this) {
                    p1 = p1 + 1;
                }
            }
        }
    }

    /**
     * Pager adapter that looks endless: positions run up to Integer.MAX_VALUE and each is mapped
     * by modulo onto the small list of reused advert views.
     */
    class PaAdapter1Retail extends PagerAdapter {

        private List<ImageView> data;
        Context context;
        List<GetnumberNoInfo_sfBean.Advert_Position> advertData;

        public PaAdapter1Retail(List<ImageView> data, Context context, List<GetnumberNoInfo_sfBean.Advert_Position> advertData) {
            this.data = data;
            this.context = context;

            this.advertData = advertData;
        }

        @Override
        public int getCount() {
            return Integer.MAX_VALUE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // With 3 views, position 4 maps to view 1; the same modulo picks the advert whose URL
            // the click opens.
            ImageView img = data.get(position % data.size());
            ViewParent vp = img.getParent();
            if (vp != null) {
                ViewGroup parent = (ViewGroup) vp;
                parent.removeView(img);
            }
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The advert's image URL doubles as the link target; an empty string shows a
                    // toast, otherwise the web screen opens with it as GOODS_SHOP_URL and empty
                    // title and article ID.
                    String url = advertData.get(position % data.size()).getImgurl().toString();
                    if (url.equals("")) {
                        Toast.makeText(mActivity, "链接地址有误", Toast.LENGTH_SHORT).show();
                    } else {
                        startActivity(new Intent(mActivity, ShopGoodsWebActivity.class)
                                .putExtra("WEB_TITLE", "")
                                .putExtra("AD_ARTICLE_ID", "")
                                .putExtra("GOODS_SHOP_URL", url));
                    }
                }
            });
            container.addView(data.get(position % data.size()));
            return data.get(position % data.size());
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison works because instantiateItem returns the very view it added.
            return view == object;
        }

    }

    /**
     * Clears the dot container, then adds one dot per advert with the first drawn full, padding
     * 10, weight 16 and bottom margin 8; clearing first keeps repeated setups from stacking dots.
     */
    protected void creatTag1(List<GetnumberNoInfo_sfBean.Advert_Position> advertData, AutoLinearLayout tagone) {
        tagone.removeAllViews();
        tag1 = new ImageView[advertData.size()];
        for (int i = 0; i < advertData.size(); i++) {
            tag1[i] = new ImageView(mActivity);
            if (i == 0) {
                tag1[i].setImageDrawable(mActivity.getResources()
                        .getDrawable(R.drawable.mall_banner_full));
            } else {
                tag1[i].setImageDrawable(mActivity.getResources()
                        .getDrawable(R.drawable.mall_banner_blank));
            }
            tag1[i].setPadding(10, 10, 10, 10);
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 16.0f);
            param.setMargins(0, 0, 0, 8);
            tag1[i].setLayoutParams(param);
            tagone.addView(tag1[i]);
        }
    }


    /**
     * Binds a member's avatar, nickname and channel, and shows "+关注" (unchecked) when Is_Friends
     * is 0, otherwise "已关注" (checked).
     */
    class Top10Adapter extends BaseQuickAdapter<GetnumberNoInfo_sfBean.Member, BaseViewHolder> {
        public Top10Adapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, GetnumberNoInfo_sfBean.Member item) {
            CircleImageView view = helper.getView(R.id.img_head);
            GlideUtils.loadPic(mActivity, item.getHeadimgurl(), view);
            helper.setText(R.id.tv_name, item.getNickname());
            helper.setText(R.id.tv_description, item.getChannel_Name());
            RadioButton guanZhu = helper.getView(R.id.rb_guan_zhu);
            if (item.getIs_Friends() == 0) {
                guanZhu.setChecked(false);
                guanZhu.setText("+关注");
            } else {
                guanZhu.setChecked(true);
                guanZhu.setText("已关注");
            }
            // The follow button is hidden on the signed-in user's own entry, found by comparing
            // the stored USER_ID with the item ID as strings.
            if (SPUtils.getPrefString(mActivity.getApplicationContext(), "USER_ID", "").equals("" + item.getID())) {
                guanZhu.setVisibility(View.GONE);
            } else {
                guanZhu.setVisibility(View.VISIBLE);
            }
            helper.getView(R.id.rb_guan_zhu).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addOrDeleteAttention(item);
                }
            });
            helper.getView(R.id.item_parent).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(mActivity, PersonalDetailsActivity.class).putExtra(MEMBER_ID, "" + item.getID()));
                }
            });
        }
    }

    /**
     * Logged-out users go to the login screen; otherwise it posts AddAttention with the stored
     * username when Is_Friends is 0, DelAttention when it is 1, and any other value sends no OP.
     */
    private void addOrDeleteAttention(GetnumberNoInfo_sfBean.Member item) {
        if (UserInfoUtils.isNoLogin(mActivity)) {
            startActivity(new Intent(mActivity, NewLoginActivity.class));
        } else {
            showImageView();
            NetModelImpl instance = new NetModelImpl();
            Map<String, String> map = new HashMap<>();
            if (item.getIs_Friends() == 0) {
                map.put("Name", SPUtils.getPrefString(mActivity.getApplicationContext(), "username", ""));
                map.put("OP", "AddAttention");
            } else if (item.getIs_Friends() == 1) {
                map.put("OP", "DelAttention");
            }
            map.put("Member_ID_Friend", "" + item.getID());
            map.put("Member_ID", SPUtils.getPrefString(mActivity.getApplicationContext(), "USER_ID", ""));
            instance.postNetValue(Constants.CONCERN, map, new NetConnectionBack() {
                @Override
                public void onSuccess(String res) {
                    hintImageView();
                    try {
                        JSONObject object = new JSONObject(res);
                        if (object != null && object.getString("errorCode").equals("200")) {
                            // The flag flips only on errorCode "200", e.g. 0 becomes 1 and the row
                            // redraws as "已关注"; the row is found by its index in the adapter's
                            // current list.
                            if (item.getIs_Friends() == 0) {
                                item.setIs_Friends(1);
                            } else {
                                item.setIs_Friends(0);
                            }
                            mAdapterTop10.notifyItemChanged(mAdapterTop10.getData().indexOf(item));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(String error) {
                    hintImageView();
                }
            }, mActivity);
        }
    }

    /**
     * Binds each row's picture; a tap opens the list screen with the row's ID as mCountryId.
     */
    class ShangQiaoAdapter extends BaseQuickAdapter<GetnumberNoInfo_sfBean.Country, BaseViewHolder> {
        public ShangQiaoAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, GetnumberNoInfo_sfBean.Country item) {
            ImageView iv = helper.getView(R.id.iv_bg);
            GlideUtils.loadPic(mActivity, item.getPicUrl(), iv);
            helper.getView(R.id.item_parent).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(mActivity, SafShangQiaoListActivity.class).putExtra("mCountryId", "" + item.getID()));
                }
            });
        }
    }

    /**
     * Binds name and icon; a tap on a type-1 entry opens the enterprise screen with id and name,
     * and any other type opens the classification screen with the ID as ChannelOne.
     */
    class FenLeiAdapter extends BaseQuickAdapter<GetnumberNoInfo_sfBean.ChanneType, BaseViewHolder> {
        public FenLeiAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, GetnumberNoInfo_sfBean.ChanneType item) {
            helper.setText(R.id.tv_name, item.getChannel_Name());
            CircleImageView iv = helper.getView(R.id.iv_top);
            GlideUtils.loadPic(mActivity, item.getChannel_icon(), iv, true);
            helper.getView(R.id.ll_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(item.getType() == 1){
                        startActivity(new Intent(mActivity, SafEnterpriseActivity.class)
                                .putExtra("id",""+item.getID())
                                .putExtra("name",item.getChannel_Name()));
                    }else {
                        startActivity(new Intent(mActivity, SafClassificationCreatorActivity.class)
                                .putExtra("ChannelOne",""+item.getID())
                                .putExtra("name",item.getChannel_Name()));
                    }
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The tab at the returned position is selected without its listener loading the list.
        // The fields are then overwritten with the returned channels, the page is reset and the
        // list is loaded once.
        if (resultCode == 1) {
            // A missing position defaults to 0, the "全部" tab.
            int position = data.getIntExtra("position", 0);
            mTabFromResult = true;
            mTab.getTabAt(position).select();
            mTabFromResult = false;
            // These values replace the ones the tab listener would have set, so a non-zero
            // second-level channel from the classification screen survives.
            Channel_One = data.getStringExtra("ChannelOne");
            Channel_Two = data.getStringExtra("ChannelTwo");
            intPage = 1;
            getMemberList();
        }
    }

    /**
     * Binds a paged member: real name, job line hidden when null or empty, distance always shown,
     * and a follow button labelled "+关注" when IsAttention is 0 and "已关注" otherwise.
     */
    class SaiFuAdapter extends BaseQuickAdapter<GetMemberListBean.Data, BaseViewHolder> {
        public SaiFuAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, GetMemberListBean.Data item) {
            CircleImageView view = helper.getView(R.id.img_head);
            GlideUtils.loadHead(mActivity, item.getHeadimgurl(), view);
            helper.setText(R.id.tv_name, "" + item.getRealName());
            if (item.getJob_business() != null && !item.getJob_business().equals("")) {
                helper.setVisible(R.id.tv_description, true);
                helper.setText(R.id.tv_description, "" + item.getJob_business());
            } else {
                helper.setVisible(R.id.tv_description, false);
            }
            RadioButton guanZhu = helper.getView(R.id.rb_guan_zhu);
            helper.setVisible(R.id.tv_distance, true);
            helper.setText(R.id.tv_distance, "" + item.getDistance());
            if (item.getIsAttention() == 0) {
                guanZhu.setChecked(true);
                guanZhu.setText("+关注");
            } else {
                guanZhu.setChecked(false);
                guanZhu.setText("已关注");
            }
            // Same own-entry check as the top list: the stored USER_ID is compared with the item
            // ID as strings.
            if (SPUtils.getPrefString(mActivity.getApplicationContext(), "USER_ID", "").equals("" + item.getID())) {
                guanZhu.setVisibility(View.GONE);
            } else {
                guanZhu.setVisibility(View.VISIBLE);
            }
            guanZhu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addOrDeleteAttention(item);
                }
            });
            helper.getView(R.id.item_parent).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(mActivity, PersonalDetailsActivity.class).putExtra(MEMBER_ID, "" + item.getID()));
                }
            });

        }
    }

    /**
     * Same follow protocol as the top-list overload, driven by IsAttention, and on success it
     * flips that flag and redraws the row in the paged list.
     */
    private void addOrDeleteAttention(GetMemberListBean.Data item) {
        if (UserInfoUtils.isNoLogin(mActivity)) {
            startActivity(new Intent(mActivity, NewLoginActivity.class));
        } else {
            showImageView();
            NetModelImpl instance = new NetModelImpl();
            Map<String, String> map = new HashMap<>();
            if (item.getIsAttention() == 0) {
                map.put("Name", SPUtils.getPrefString(mActivity.getApplicationContext(), "username", ""));
                map.put("OP", "AddAttention");
            } else if (item.getIsAttention() == 1) {
                map.put("OP", "DelAttention");
            }
            map.put("Member_ID_Friend", "" + item.getID());
            map.put("Member_ID", SPUtils.getPrefString(mActivity.getApplicationContext(), "USER_ID", ""));
            instance.postNetValue(Constants.CONCERN, map, new NetConnectionBack() {
                @Override
                public void onSuccess(String res) {
                    hintImageView();
                    try {
                        JSONObject object = new JSONObject(res);
                        if (object != null && object.getString("errorCode").equals("200")) {
                            // Only a reply with errorCode "200" changes the flag; a failed post or
                            // a parse error leaves the row as it was.
                            if (item.getIsAttention() == 0) {
                                item.setIsAttention(1);
                            } else {
                                item.setIsAttention(0);
                            }
                            mAdapterSaifu.notifyItemChanged(mAdapterSaifu.getData().indexOf(item));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(String error) {
                    hintImageView();
                }
            }, mActivity);
        }
    }

    /**
     * Leaves a 2-pixel gap below every item of a list it decorates.
     */
    protected static class MyItemDecoration extends RecyclerView.ItemDecoration {


        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {

            outRect.set(0, 0, 0, 2);

        }
    }

    /**
     * Plain holder pairing a drawable resource ID with a display name.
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


    private final int MIN_DELAY_TIME = 1000;  // 两次点击间隔不能少于1000ms
    private long lastClickTime;

    /**
     * Returns true when less than 1000 ms have passed since the previous call and always records
     * the current time; e.g. calls at t, t+400 and t+1500 give false, true, false, where the first
     * is false because lastClickTime starts at 0.
     */
    boolean isFastClick() {
        boolean flag = true;
        long currentClickTime = System.currentTimeMillis();//当前系统时间
        if ((currentClickTime - lastClickTime) >= MIN_DELAY_TIME) {
            flag = false;
        }
        lastClickTime = currentClickTime;
        return flag;
    }


    /**
     * The first call creates a one-shot, high-accuracy location client whose callback stores the
     * coordinates and loads the list; later calls skip locating and load with the stored
     * coordinates.
     */
    private void getLocation() {
        //初始化定位
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(mActivity);
            //初始化定位参数
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(new AMapLocationListener() {

                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    // Logs the reported city before the latitude and longitude are stored as
                    // strings.
                    Log.e("TAGresponse", "aMapLocation.getCity()" + aMapLocation.getCity());
                    mLatitude = aMapLocation.getLatitude() + "";//获取纬度
                    mLongitude = aMapLocation.getLongitude() + "";//获取经度
                    getMemberList();
                }
            });
            //设置定位模式为高精度模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置为单次定位
            mLocationOption.setOnceLocation(true);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            //启动定位
            mlocationClient.startLocation();
        } else {
            getMemberList();
        }

    }
}
