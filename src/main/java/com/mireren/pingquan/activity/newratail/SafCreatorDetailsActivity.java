/*
 * Shows one member's profile page: a collapsing header with a cycling image banner, name, slogan,
 * address and contact actions, then product strips and a vertical list of channel sections, where
 * each section row picks its own inner list and layout. Setup runs from a handler message posted
 * 10 ms after onCreate. That message looks up the views, builds the adapters and fires two
 * requests keyed by the member id taken from the intent extra "id". The first response fills the
 * header, banner and product strips. The second builds the tab row and the section rows with one
 * shared filter, so tab i scrolls to row i. News rows page through a third request each time the
 * section list settles at its bottom, and a background thread moves the banner every five seconds
 * through the shared handler until onDestroy clears its flag.
 */
package com.mireren.pingquan.activity.newratail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.ContentActivity;
import com.mireren.pingquan.activity.CreatorMouPinPaiProsActivity;
import com.mireren.pingquan.activity.GDNavigationActivity;
import com.mireren.pingquan.activity.ShopGoodsWebActivity;
import com.mireren.pingquan.activity.loginactivity.NewLoginActivity;
import com.mireren.pingquan.activity.shop.CreatorShopActivity;
import com.mireren.pingquan.activity.shop.ShopDetailActivity;
import com.mireren.pingquan.moudel.GetMakersInfo_sfBean;
import com.mireren.pingquan.moudel.GetMakersMoreInfo_sfBean;
import com.mireren.pingquan.moudel.HisShopGoodsBean;
import com.mireren.pingquan.moudel.RequestParams;
import com.mireren.pingquan.moudel.TailDetailsTabContentBean;
import com.mireren.pingquan.tecent_chat.ChatActivity;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.utils.TimeFormatUtils;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.mireren.pingquan.v2.activity.PersonalDetailsActivity;
import com.mireren.pingquan.widget.ChuangKePopWindow;
import com.tencent.TIMConversationType;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mabeijianxi.camera.util.Log;

/**
 * Every view field stays null until handler message 23 has run initViews, so any code that can run
 * before that message must not touch them.
 */
public class SafCreatorDetailsActivity extends FragmentActivity
{
    /**
     * Intent extra key used when opening the personal page and the brand product page; this screen
     * reads its own member id from the extra "id", not from this key.
     */
    public static final String MEMBER_ID = "memberid";
    private CoordinatorLayout mCoo;
    private AppBarLayout mAppbarBg;
    private ImageView mImgShopLogo;
    private RecyclerView mRecyclerProducts;
    private RecyclerView mRecyclerHangye;
    private RecyclerView mRecyclerAccountMoreInfo;
    private View mIvBack;
    private SwipeRefreshLayout mSwipeParent;
    private AutoLinearLayout mLinearAddress;
    private TextView mTvAddress;
    private AutoRelativeLayout mRl;
    /**
     * Counts banner views made since setLBT last reset it to 0; getImageFromNet compares it with
     * the URL count to know when the set is complete.
     */
    private int mPicNumber1;
    private View mLinTop;
    private ViewPager mVpLbt;
    private TextView mTvShopName;
    private TextView mTvShopSlogan;
    private TextView mTvJobBusiness;
    private TabLayout mTab;
    private ChuangKePopWindow mChuangKePopWindow;
    private View mLinearChuangKe;
    private View mLinearContact;
    private View mLinearShop;
    private View mLinearHome;
    private ProductsAdapter mAdapterProducts;
    private AccountsAdapter mAdapterAccounts;
    private GetMakersInfo_sfBean mGetMakersInfo_sfBean;
    /**
     * Message code for a header bitmap carried in obj; 1, 4 and 23 are the other codes
     * handleMessage acts on.
     */
    private final int SUCCESS = 10;
    private ImageView mImgDialog1;
    /**
     * Run flag of the banner thread. It is set when the thread starts and cleared in onDestroy,
     * and the thread checks it on each turn of its loop. It also stops a banner reload from
     * starting a second thread while one is running.
     */
    private boolean isStart1;
    private String mUserGroupId = Constants.GROUPID;
    private String mAccountID = Constants.ACCOUNT_ID;
    /**
     * URLs of the latest banner load; onPageSelected takes the virtual page position modulo its
     * size to find the real image.
     */
    private List<String> imageUrl1 = new ArrayList<>();
    /**
     * Views the banner pager pages through, in URL order, repeated as needed until there are at
     * least three.
     */
    private List<ImageView> data1;
    /**
     * Indicator dots, one per real banner URL, rebuilt by creatTag1 on each banner load.
     */
    private ImageView[] tag1;
    /**
     * Page the banner thread posts next; written both by onPageSelected on a swipe and by the
     * thread after each sleep.
     */
    private int pageIndex;
    private MyThread1 t1;
    /**
     * Main-thread handler. Message 23 does the delayed setup, 4 and 1 move the banner pager, and
     * SUCCESS takes a Bitmap in obj and uses it as the header background.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler()
    {
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            switch (msg.what)
            {
                case 1:
                    // obj carries a boxed Integer page index, and the cast unboxes it before the
                    // pager moves to that position.
                    int currentItem1 = (int) msg.obj;
                    mVpLbt.setCurrentItem(currentItem1);// 步骤1：切换的时候，切换到下一个位置
                    break;
                case SUCCESS:
                    Bitmap bt = (Bitmap) msg.obj;
                    BitmapDrawable bd = new BitmapDrawable(bt);
                    mRl.setBackground(bd);
                    try
                    {
                        // The same bitmap is also written to disk as bg.png after it has been set
                        // as the background; a write failure is only printed.
                        saveBitmap(bt, "bg.png");
                    } catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                    break;
                case 4:
                    int currentItem = (int) msg.obj;
                    mVpLbt.setCurrentItem(currentItem);
                    break;
                // Runs once, 10 ms after onCreate. The order matters: initViews fills the view
                // fields, setAdapter then attaches adapters to those recyclers, and both requests
                // call showImageView and write into the adapters setAdapter created.
                case 23:
                    if (mUserGroupId == null)
                    {
                        mUserGroupId = Constants.GROUPID;
                    }
                    // Member id for every request and navigation. getStringExtra returns null when
                    // the extra is absent, and the "" + concatenations used later then send the
                    // text "null".
                    mTempMemberId = getIntent().getStringExtra("id");

                    if (mAccountID == null)
                    {
                        mAccountID = Constants.ACCOUNT_ID;
                    }
                    initViews();
                    setAdapter();
                    getMakersInfo_sf();
                    getMakersMoreInfo_sf();
                    break;
            }
        }
    };

    private void saveBitmap(Bitmap bitmap, String bitName) throws IOException
    {
        // Fixed path on shared storage; an existing file of the same name is deleted first so the
        // new PNG takes its place.
        File file = new File("/sdcard/DCIM/Camera/" + bitName);
        if (file.exists())
        {
            file.delete();
        }
        try
        {
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality value 90 does not change the output.
            if (bitmap.compress(Bitmap.CompressFormat.PNG, 90, out))
            {
                out.flush();
                out.close();
            }
        } catch (FileNotFoundException e)
        {
            e.printStackTrace();
        } catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    private FragmentActivity mActivity;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Kept as the context for Glide loads, intents and toasts, including those made from the
        // inner adapter classes.
        mActivity = this;
        // Makes the status bar transparent before the layout is set, so the header can draw
        // beneath it.
        StatusBarCompat.transparencyBar(this);
        setContentView(R.layout.activity_saf_creator_details);
        // View lookup and loading are deferred to message 23, so nothing in this class reads the
        // layout until that message runs.
        handler.sendEmptyMessageDelayed(23, 10);
    }

    @Override
    protected void onDestroy()
    {
        // Lets the banner thread leave its loop; it notices after its current five-second sleep
        // ends.
        isStart1 = false;
        // Drops every queued message, including a message 23 not yet run and banner moves already
        // posted, so none of them reaches the views of a finished activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Filled by message 23 from the extra "id"; the empty default only holds before that message
     * runs.
     */
    private String mTempMemberId = "";
    /**
     * Admin account id from the first response; the channel-4 "more" control only opens the shop
     * when this is non-null and non-empty.
     */
    private String mAccount_id_admin = "";
    private View mTvLocation;
    /**
     * Object id of the profile, sent as Account_ID_Current to the group-purchase page and as ID in
     * the category product request.
     */
    private String mShopId = "";
    /**
     * Tel field of the profile; the "" + used to fill it turns a null value into "null", which
     * checkPhoneText rejects, so the dial tap shows a toast.
     */
    private String mPhoneNum = "";
    private AccountMoreInfoAdapter mAdapterAccountMoreInfo;

    /**
     * 获取创客主页信息
     */
    private void getMakersInfo_sf()
    {
        // Starts the shared loading image. Both profile requests use the same view, so whichever
        // response comes back first hides it while the other may still be running.
        showImageView();
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> map = new HashMap<>();
        // Form fields of the profile request: the op name, the member id and FromType 1, posted to
        // Constants.XzHandler.
        map.put("op", "GetMakersInfo_sf");
        map.put("Member_ID", "" + mTempMemberId);
        map.put("FromType", "1");
        netModel.postNetValue(Constants.XzHandler, map, new NetConnectionBack()
        {
            @Override
            public void onSuccess(String response)
            {
                // The loading state is cleared before parsing, so it goes away even when the body
                // below throws.
                hintImageView();
                try
                {
                    // Parsing and every later field read share one try block: an exception at any
                    // step, such as a missing data object, skips the rest of the header update and
                    // is only printed, so views keep what they showed before.
                    mGetMakersInfo_sfBean = new Gson().fromJson(response, GetMakersInfo_sfBean.class);
                    //轮播图
                    if (mGetMakersInfo_sfBean.getData().getBackgroudLogo() != null)
                    {
                        // The logo string is split on "|", e.g. "a|b" gives two banner images. A
                        // string made only of separators, such as "|", splits to an empty array
                        // and skips the banner. The split is redone on each pass of the loop.
                        if (mGetMakersInfo_sfBean.getData().getBackgroudLogo().split("\\|").length > 0)
                        {
                            List<String> imageUrl = new ArrayList<>();
                            for (int i = 0; i < mGetMakersInfo_sfBean.getData().getBackgroudLogo().split("\\|").length; i++)
                            {
                                imageUrl.add(mGetMakersInfo_sfBean.getData().getBackgroudLogo().split("\\|")[i]);
                            }
                            // setLBT clears the dot row passed here before adding new dots, so a
                            // refresh does not stack a second row of indicators.
                            setLBT(imageUrl, (AutoLinearLayout) findViewById(R.id.ll_tagone));
                        }
                    }
                    // The logo, texts and address are set on every successful response, replacing
                    // what an earlier load showed.
                    GlideUtils.loadPic(mActivity, mGetMakersInfo_sfBean.getData().getLogo(), mImgShopLogo);
                    mTvShopName.setText("" + mGetMakersInfo_sfBean.getData().getObject_Name());
                    mTvShopSlogan.setText("" + mGetMakersInfo_sfBean.getData().getSlogan());
                    mTvJobBusiness.setText("" + mGetMakersInfo_sfBean.getData().getDescription());
                    mTvAddress.setText("" + mGetMakersInfo_sfBean.getData().getAddress());
                    // The listener reads mGetMakersInfo_sfBean when tapped, not when set, so after
                    // a refresh the navigation uses the newest coordinates.
                    mLinearAddress.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View view)
                        {
                            Intent intent = new Intent(mActivity, GDNavigationActivity.class);
                            intent.putExtra(GDNavigationActivity.ADDRESS_INFO, "位置导航");
                            // Coordinates are passed as strings; "" + turns a null coordinate into
                            // the text "null".
                            intent.putExtra(GDNavigationActivity.ADDRESS_X, "" + mGetMakersInfo_sfBean.getData().getX());
                            intent.putExtra(GDNavigationActivity.ADDRESS_Y, "" + mGetMakersInfo_sfBean.getData().getY());
                            startActivity(intent);
                        }
                    });

                    // These three values feed later taps and requests, which see their empty
                    // defaults until this response has been handled.
                    mAccount_id_admin = mGetMakersInfo_sfBean.getData().getAccount_ID_Admin();
                    mShopId = "" + mGetMakersInfo_sfBean.getData().getObject_ID();
                    mPhoneNum = "" + mGetMakersInfo_sfBean.getData().getTel();

                    //热卖新品
                    List<GetMakersInfo_sfBean.Products> products = mGetMakersInfo_sfBean.getData().getProducts();
                    // An empty or missing list leaves the strip showing the products of the
                    // previous load, so a refresh cannot clear it.
                    if (products != null && products.size() > 0)
                    {
                        mAdapterProducts.setNewData(products);
                    }

                    //我的账号
                    List<GetMakersInfo_sfBean.Accounts> accounts = mGetMakersInfo_sfBean.getData().getAccounts();
                    if (accounts != null && accounts.size() > 0)
                    {
                        TextView tvServiceNum = findViewById(R.id.tv_service_num);
                        // The count label is taken from the first account's record count, not from
                        // the list size, e.g. a record count of 5 shows "(5个)" even if fewer
                        // accounts came back.
                        tvServiceNum.setText("(" + accounts.get(0).getRecordCount() + "个)");

                        mAdapterAccounts.setNewData(accounts);
                        findViewById(R.id.linear_service).setVisibility(View.VISIBLE);
                    } else
                    {
                        // With no accounts the whole service block is hidden, not just emptied.
                        findViewById(R.id.linear_service).setVisibility(View.GONE);
                    }
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error)
            {
                // On failure only the loading state is cleared; the screen keeps whatever it
                // showed before.
                hintImageView();
            }
        }, mActivity);
    }

    /**
     * 获取用户的其他信息
     */
    private void getMakersMoreInfo_sf()
    {
        showImageView();
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> map = new HashMap<>();
        map.put("op", "GetMakersMoreInfo_sf");
        map.put("Member_ID", "" + mTempMemberId);
        map.put("FromType", "1");
        netModel.postNetValue(Constants.XzHandler, map, new NetConnectionBack()
        {
            @Override
            public void onSuccess(String response)
            {
                hintImageView();
                try
                {
                    // Any parse or access failure lands in the catch below and is only printed,
                    // leaving tabs and rows as they were.
                    GetMakersMoreInfo_sfBean moreInfo = new Gson().fromJson(response, GetMakersMoreInfo_sfBean.class);
                    List<GetMakersMoreInfo_sfBean.Data> data = moreInfo.getData();
                    List<GetMakersMoreInfo_sfBean.Data> data2 = new ArrayList<>();
                    if (data != null && data.size() > 0)
                    {
                        // Tabs are built from the full list with the same non-empty test the loop
                        // below applies, so tab i and row i of data2 refer to the same channel.
                        // Changing one test without the other breaks the tab-to-row scroll.
                        initChannleData(data);
                        // Example: channels [A with items, B with neither list, C with only
                        // account data] give rows A and C, matching the tabs A and C.
                        for (int i = 0; i < data.size(); i++)
                        {
                            //只显示数据不为空的频道
                            if (data.get(i).getChannleItem() != null && data.get(i).getChannleItem().size() > 0) {
                                data2.add(data.get(i));
                            }else if (data.get(i).getChannleAccountsData() != null && data.get(i).getChannleAccountsData().size() > 0) {
                                data2.add(data.get(i));
                            }
                        }
                        // Reached only for a non-empty data list; an empty or missing list leaves
                        // both the tabs and the rows of the previous load.
                        mAdapterAccountMoreInfo.setNewData(data2);
                    }
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error)
            {
                hintImageView();
            }
        }, mActivity);
    }

    /**
     * Rebuilds the tab row from the channel list and wires tab taps to scroll the section list. It
     * runs on every more-info response, so removeAllTabs clears the tabs of the previous load
     * first.
     */
    private void initChannleData(List<GetMakersMoreInfo_sfBean.Data> lists)
    {
        if (mTab != null)
        {
            mTab.removeAllTabs();
        }

        for (int i = 0; i < lists.size(); i++)
        {
            //只显示数据不为空的频道
            if (lists.get(i).getChannleItem() != null && lists.get(i).getChannleItem().size() > 0) {
                // A tab is added only for a channel with items or account data, the same test that
                // decides which rows the section list gets.
                mTab.addTab(mTab.newTab().setText(lists.get(i).getChannleName()));
            }else if (lists.get(i).getChannleAccountsData() != null && lists.get(i).getChannleAccountsData().size() > 0) {
                mTab.addTab(mTab.newTab().setText(lists.get(i).getChannleName()));
            }
        }

        // setOnTabSelectedListener replaces the listener set by an earlier call, so a refresh
        // leaves one listener, not several.
        mTab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener()
        {
            @Override
            public void onTabSelected(TabLayout.Tab tab)
            {
                // The cast relies on the LinearLayoutManager set in setAdapter; the tab position
                // is used directly as the row index because of the shared filter.
                LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerAccountMoreInfo.getLayoutManager();
                int position = tab.getPosition();//获取当前tab对应的position

                boolean move = true;
                //获取屏幕上第一个可见的position
                int f = layoutManager.findFirstVisibleItemPosition();
                //获取屏幕上最后一个可见的position
                int l = layoutManager.findLastVisibleItemPosition();
                System.out.println(f + "  " + l);
                // Target at or above the first visible row: scrollToPosition brings it in from the
                // top, so no further adjustment follows.
                if (position <= f)
                {//tab的position在第一个可见的item之前
                    mRecyclerAccountMoreInfo.scrollToPosition(position);
                    move = false;
                } else if (position > l)
                {//tab的position在最后一个可见的Item之后
                    // Target below the last visible row: scrollToPosition only brings it onto the
                    // screen, so move stays true and the block below tries to lift it to the top
                    // edge.
                    mRecyclerAccountMoreInfo.scrollToPosition(position);
                    move = true;
                } else
                {
                    //tab的position在屏幕中
                    View childAt = mRecyclerAccountMoreInfo.getChildAt(position - f);//先得到对应item View
                    int childTop = childAt.getTop();//获取该View距recycleview顶部距离
                    mRecyclerAccountMoreInfo.scrollBy(0, childTop);//滚动(X,Y)
                    move = false;
                }
                // The follow-up scroll only runs when the target is among the current children;
                // the index check skips it otherwise, leaving the row where scrollToPosition put
                // it.
                if (move)
                {
                    //目标item相对第一个可见item的偏移
                    int i1 = position - layoutManager.findFirstVisibleItemPosition();
                    if (i1 >= 0 && i1 < mRecyclerAccountMoreInfo.getChildCount())
                    {
                        int childTop1 = mRecyclerAccountMoreInfo.getChildAt(i1).getTop();
                        mRecyclerAccountMoreInfo.scrollBy(0, childTop1);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab)
            {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab)
            {

            }
        });

        mRecyclerAccountMoreInfo.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Creates the three adapters and attaches them; the request callbacks only swap data into
     * these adapters, so this must run before either request is sent.
     */
    private void setAdapter()
    {
        mAdapterProducts = new ProductsAdapter(R.layout.item_saf_shop_prducts);
        LinearLayoutManager manager2 = new LinearLayoutManager(mActivity);
        // Both header strips scroll sideways; the section list below is vertical.
        manager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerProducts.setLayoutManager(manager2);
        mRecyclerProducts.setAdapter(mAdapterProducts);

        mAdapterAccounts = new AccountsAdapter(R.layout.item_saf_shop_service);
        LinearLayoutManager manager1 = new LinearLayoutManager(mActivity);
        manager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerHangye.setLayoutManager(manager1);
        mRecyclerHangye.setAdapter(mAdapterAccounts);

        mAdapterAccountMoreInfo = new AccountMoreInfoAdapter(R.layout.item_saf_shop_more_info);
        // A vertical LinearLayoutManager is what the tab handler casts to and queries for visible
        // positions.
        mRecyclerAccountMoreInfo.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerAccountMoreInfo.setAdapter(mAdapterAccountMoreInfo);
        // setOnScrollListener replaces any earlier listener. When scrolling comes to rest at the
        // bottom, the next news page is requested.
        mRecyclerAccountMoreInfo.setOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState)
            {
                super.onScrollStateChanged(recyclerView, newState);
                // Only the rest state counts, so one fling asks for one page.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isSlideToBottom(mRecyclerAccountMoreInfo))
                {
                    // loadMoreData returns at once until a news row has been bound, and again once
                    // a page came back without news.
                    mAdapterAccountMoreInfo.loadMoreData();
                }
            }
        });
    }

    /**
     * Looks up every view field and attaches the header's click and scroll listeners. It runs once
     * from message 23, and the fields are null before it.
     */
    private void initViews()
    {
        mIvBack = findViewById(R.id.iv_back);
        mSwipeParent = findViewById(R.id.swipe_parent);
        mRl = findViewById(R.id.rl);
        mCoo = findViewById(R.id.coo);
        mAppbarBg = findViewById(R.id.appbar_bg);
        mLinearAddress = findViewById(R.id.linear_address);
        mTvAddress = findViewById(R.id.tv_address);

        mLinTop = findViewById(R.id.lin_top);

        mRecyclerProducts = findViewById(R.id.recycler_products);
        mVpLbt = (ViewPager) findViewById(R.id.vp_lbt);
        mImgShopLogo = findViewById(R.id.img_shop_logo);
        mTvShopName = findViewById(R.id.tv_shop_name);
        mTvShopSlogan = findViewById(R.id.tv_shop_slogan);
        mTvJobBusiness = findViewById(R.id.tv_job_business);
        mRecyclerHangye = findViewById(R.id.recycler_hangye);
        mTab = findViewById(R.id.tab);
        mImgDialog1 = (ImageView) findViewById(R.id.img_dialog1);

        mTvLocation = findViewById(R.id.tv_location);
        mRecyclerAccountMoreInfo = findViewById(R.id.recycler_account_more_info);
        mLinearContact = findViewById(R.id.linear_contact);
        mLinearChuangKe = findViewById(R.id.linear_chuangke);
        mLinearShop = findViewById(R.id.linear_shop);
        mLinearHome = findViewById(R.id.linear_home);

        mIvBack.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                finish();
            }
        });
        // verticalOffset is 0 when the bar is fully expanded and grows more negative as it
        // collapses.
        mAppbarBg.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener()
        {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset)
            {
                // Translating by the offset moves the banner together with the collapsing bar.
                findViewById(R.id.relative_banner).setTranslationY(verticalOffset);
                View tvTitle = findViewById(R.id.tv_title);
                // Title and backdrop fade in over the first 500 px of collapse: offset 0 gives
                // alpha 0, -250 gives 0.5, -500 gives 1, and further collapse gives values above
                // 1.
                float i = (-verticalOffset) / 500.0f;
                tvTitle.setAlpha(i);
                View img_bg = findViewById(R.id.img_bg);
                img_bg.setAlpha(i);
                Log.e("verticalOffset", verticalOffset + "");
                // Pull-to-refresh is enabled only while the bar is fully expanded, so a downward
                // drag in a collapsed header scrolls the page instead of refreshing. The refresh
                // listener is set again each time the offset returns to 0.
                if (verticalOffset == 0)
                {
                    mSwipeParent.setEnabled(true);
                    mSwipeParent.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
                    {
                        @Override
                        public void onRefresh()
                        {
                            // The spinner is stopped at once; the two requests show the separate
                            // loading image instead while they run.
                            mSwipeParent.setRefreshing(false);
                            getMakersInfo_sf();
                            getMakersMoreInfo_sf();
                        }
                    });
                } else
                {
                    mSwipeParent.setEnabled(false);
                }
            }
        });

        mTvLocation.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Opens the map screen with no extras; the shown member's address is not passed
                // along.
                Intent intent = new Intent(mActivity, NewRetailMapActivity.class);
                startActivity(intent);
            }
        });

        mLinearContact.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // 拉起单聊界面，identify 为要聊天的 id, type为 TIMConversationType.C2C
                ChatActivity.navToChat(mActivity, "m_" + mTempMemberId, TIMConversationType.C2C);
            }
        });

        mLinearChuangKe.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // A null, empty or badly formed number shows a toast instead of dialing;
                // checkPhoneText decides the format.
                if (mPhoneNum == null || mPhoneNum.equals("") || !checkPhoneText(mPhoneNum))
                {
                    Toast.makeText(mActivity, "用户预留的号码无效。", Toast.LENGTH_SHORT).show();
                } else
                {
                    // ACTION_DIAL only opens the dialer with the number filled in; the user still
                    // has to start the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mPhoneNum));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        });

        mLinearShop.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The shop screen receives the member id under the extra "id", the same key this
                // screen reads its own id from.
                startActivity(new Intent(mActivity, CreatorShopActivity.class).putExtra("id", "" + mTempMemberId));
            }
        });

        mLinearHome.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The personal page receives the member id under MEMBER_ID.
                startActivity(new Intent(mActivity, PersonalDetailsActivity.class).putExtra(MEMBER_ID, "" + mTempMemberId));
            }
        });

        findViewById(R.id.iv_share).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
            }
        });
    }

    /**
     * Shows the loading image and runs the tip animation with a linear interpolator, so it moves
     * at an even rate.
     */
    public void showImageView()
    {
        mImgDialog1.setVisibility(View.VISIBLE);
        Animation a = AnimationUtils.loadAnimation(mActivity, R.anim.tip);
        LinearInterpolator lir = new LinearInterpolator();
        a.setInterpolator(lir);
        mImgDialog1.startAnimation(a);
    }

    /**
     * Stops both loading indicators, the pull-to-refresh spinner and the animated image.
     * mSwipeParent is checked for null, mImgDialog1 is not, so this must run after initViews.
     */
    public void hintImageView()
    {
        if (mSwipeParent != null)
        {
            mSwipeParent.setRefreshing(false);
        }
        mImgDialog1.clearAnimation();
        mImgDialog1.setVisibility(View.GONE);
    }

    /**
     * 设置轮播图
     */
    private void setLBT(List<String> imageUrlPg, AutoLinearLayout llTag)
    {
        // 下载网络图片 加入到ViewPager 图片
        imageUrl1.clear();
        // Rebuilds the banner from a URL list: resets the view counter and dot row, copies the
        // URLs, installs the page listener, then creates one view per URL through getImageFromNet,
        // whose completing call attaches the adapter and dots.
        mPicNumber1 = 0;
        llTag.removeAllViews();
        for (int i = 0; i < imageUrlPg.size(); i++)
        {
            // imageUrl1 is refilled on each load, and pages are created for every entry in it.
            imageUrl1.add(imageUrlPg.get(i));
        }
        // setOnPageChangeListener replaces the listener of the previous load, so only one listener
        // updates the dots.
        mVpLbt.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {

            @Override
            public void onPageSelected(int position)
            {
                try
                {
                    pageIndex = position;
                    // Example: with 3 URLs, virtual position 7 gives index 1, so the second dot is
                    // lit and the rest are blanked.
                    int index = position % imageUrl1.size();
                    // 返回值是0，1，2，0，1，2所以要对图片集合取余数
                    for (int i = 0; i < tag1.length; i++)
                    {
                        if (i == index)
                        {// 当前页对应的游标切换到亮色
                            if (mActivity != null)
                            {
                                tag1[i].setImageDrawable(mActivity.getResources().getDrawable(
                                        R.drawable.mall_banner_full));
                            }
                        } else
                        {
                            if (mActivity != null)
                            {
                                tag1[i].setImageDrawable(mActivity.getResources().getDrawable(
                                        R.drawable.mall_banner_blank));
                            }
                        }
                    }
                } catch (Resources.NotFoundException e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2)
            {

            }

            @Override
            public void onPageScrollStateChanged(int arg0)
            {
            }
        });
        // A fresh list per load; the previous views stay with the previous adapter until the new
        // adapter replaces it.
        data1 = new ArrayList<>();
        for (int i = 0; i < imageUrl1.size(); i++)
        {
            // imageUrlPg is passed along as the reference list; its size decides which call is the
            // last one.
            getImageFromNet(imageUrl1.get(i), imageUrlPg, i, mVpLbt, llTag);
        }
    }

    /**
     * Creates one centre-cropped banner view for url. On the call that completes the set, it pads
     * the views, attaches the adapter, builds the dots and starts the cycling thread when needed.
     */
    private void getImageFromNet(String url, final List<String> imageUrlT, int position, ViewPager view, AutoLinearLayout ll)
    {
        try
        {
            // mPicNumber1 counts views created since setLBT reset it; the adapter is attached only
            // when it equals the size of the list passed in.
            mPicNumber1++;
            ImageView VewPgerItems_pic = new ImageView(mActivity);
            VewPgerItems_pic.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideUtils.loadPic(mActivity, url, VewPgerItems_pic);
            data1.add(VewPgerItems_pic);
            // Example: with 3 URLs the first two calls only add views, and the third sees
            // mPicNumber1 equal to 3 and finishes the setup.
            if (mPicNumber1 == imageUrlT.size())
            {
                // The pager keeps the page on each side of the shown one alive, and one view
                // cannot sit on two pages, so one or two images get their views repeated until
                // there are at least three.
                while (data1.size() < 3)
                {
                    // Worked counts: one URL adds one copy per pass, 1 to 2 to 3 views; two URLs
                    // add two in one pass, 2 to 4 views; three or more skip the loop.
                    for (int i = 0; i < imageUrlT.size(); i++)
                    {
                        ImageView copy = new ImageView(mActivity);
                        copy.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        GlideUtils.loadPic(mActivity, imageUrlT.get(i), copy);
                        data1.add(copy);
                    }
                }
                // The URL list is passed as the click targets, so a tap hands on the URL the
                // tapped view loaded. Copies repeat the list in order, which keeps view index
                // modulo list size equal to the URL index.
                view.setAdapter(new PaAdapter1Retail(data1, mActivity, imageUrlT));
                // Dots are built from the real URLs, so padding copies add no extra dots.
                creatTag1(imageUrlT, ll);
                // One image does not need to cycle, so no thread is started; a reload keeps the
                // thread that is already running.
                if (imageUrlT.size() > 1 && !isStart1)
                {
                    // 需要开启一条线程
                    isStart1 = true;
                    t1 = new MyThread1();
                    t1.start();
                }
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Background loop that advances the banner: it posts message 4 with the current pageIndex,
     * sleeps five seconds, then steps the index. The first post re-selects the page already shown,
     * so the first visible move comes five seconds after the thread starts.
     */
    class MyThread1 extends Thread
    {

        @Override
        public void run()
        {
            super.run();
            while (isStart1)
            {
                Message msg = new Message();
                msg.what = 4;
                msg.obj = pageIndex;
                handler.sendMessage(msg);// 步骤2：发送Message给HandlerView
                try
                {
                    // An interrupted sleep is caught and printed, and the loop goes on for as long
                    // as isStart1 stays true.
                    Thread.sleep(5000);
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
                // pageIndex is written both here and in onPageSelected on the main thread, with no
                // locking; a manual swipe resets the position the loop goes on from.
                pageIndex++;
            }
        }
    }

    /**
     * Builds one dot per real URL, the first lit, each with 10 px padding and an 8 px bottom
     * margin, centred vertically in the row, and stores them in tag1 for onPageSelected.
     */
    protected void creatTag1(List<String> imageUrlT, AutoLinearLayout ll)
    {
        tag1 = new ImageView[imageUrlT.size()];
        for (int i = 0; i < imageUrlT.size(); i++)
        {
            tag1[i] = new ImageView(mActivity);
            if (i == 0)
            {
                tag1[i].setImageDrawable(mActivity.getResources().getDrawable(
                        R.drawable.mall_banner_full));
            } else
            {
                tag1[i].setImageDrawable(mActivity.getResources().getDrawable(
                        R.drawable.mall_banner_blank));
            }
            tag1[i].setPadding(10, 10, 10, 10);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL);
            params.setMargins(0, 0, 0, 8);
            tag1[i].setLayoutParams(params);
            ll.addView(tag1[i]);
        }
    }

    /**
     * Banner adapter with a virtual length of Integer.MAX_VALUE; the real image views are reused
     * by position modulo their count. accounts holds the link URLs, matched to images by position
     * modulo its own count.
     */
    class PaAdapter1Retail extends PagerAdapter
    {
        private List<ImageView> data;
        Context context;
        List<String> accounts;

        public PaAdapter1Retail(List<ImageView> data, Context context, List<String> accounts)
        {
            this.data = data;
            this.context = context;
            this.accounts = accounts;
        }

        @Override
        public int getCount()
        {
            // A virtual count this large lets swipes and the thread keep moving forward without
            // reaching an end. The pager starts at position 0, so there is no page to the left of
            // the first one.
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object)
        {
            // instantiateItem returns the view itself as the page key, so identity comparison is
            // enough here.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position)
        {
            // Example: 4 views, position 6 gives view 2, so distant positions reuse the same
            // views.
            ImageView img = data.get(position % data.size());
            // A reused view may still sit in the pager from an earlier position, because
            // destroyItem removes nothing. A view can have only one parent, so it is detached
            // before being added again.
            ViewParent vp = img.getParent();
            if (vp != null)
            {
                ViewGroup parent = (ViewGroup) vp;
                parent.removeView(img);
            }
            img.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Looked up at tap time from the page position, e.g. 2 URLs and position 3
                    // give URL 1, the same URL view 3 loaded.
                    String account_id = accounts.get(position % accounts.size());
                    // An empty URL shows a toast instead of opening the web page.
                    if (account_id.equals(""))
                    {
                        Toast.makeText(mActivity, "链接地址有误", Toast.LENGTH_SHORT).show();
                    } else
                    {
                        // The web page gets an empty title and article id; only GOODS_SHOP_URL
                        // carries the tapped value.
                        startActivity(new Intent(mActivity, ShopGoodsWebActivity.class)
                                .putExtra("WEB_TITLE", "")
                                .putExtra("AD_ARTICLE_ID", "")
                                .putExtra("GOODS_SHOP_URL", account_id));
                    }
                }
            });
            // The view added to the container is the same one returned as the page key.
            container.addView(data.get(position % data.size()));
            return data.get(position % data.size());
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {

        }
    }

    /**
     * Binds the horizontal product strip of the first response; each cell opens the product
     * detail.
     */
    class ProductsAdapter extends BaseQuickAdapter<GetMakersInfo_sfBean.Products, BaseViewHolder>
    {

        public ProductsAdapter(int layoutResId)
        {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, final GetMakersInfo_sfBean.Products item)
        {
            GlideUtils.loadPic(mActivity, item.get商品主图(), (ImageView) helper.getView(R.id.img_pic));
            helper.setText(R.id.tv_name, item.get商品名称());
            // 价格_type picks the price text: 1 shows get市场价, 2 shows get销售价 and 3 a fixed label.
            // Any other value sets nothing, leaving tv_price as this view last showed it.
            switch (item.get价格_type() + "")
            {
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
            helper.getView(R.id.item_parent).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // The detail screen gets the product id and this member's id, both as strings.
                    ShopDetailActivity.start(mActivity, item.getID() + "", "" + mTempMemberId);
                }
            });
        }
    }

    /**
     * Binds the account strip of the first response: image, name, current price and a
     * struck-through older price.
     */
    class AccountsAdapter extends BaseQuickAdapter<GetMakersInfo_sfBean.Accounts, BaseViewHolder>
    {

        public AccountsAdapter(int layoutResId)
        {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, final GetMakersInfo_sfBean.Accounts item)
        {
            GlideUtils.loadPic(mActivity, item.get商品主图(), (ImageView) helper.getView(R.id.img_pic));
            helper.setText(R.id.tv_name, "" + item.get商品名称());
            helper.setText(R.id.tv_price, "￥ " + item.get销售价());

            TextView tvPriceOld = helper.getView(R.id.tv_old_price);
            tvPriceOld.setText("￥ " + item.get市场价());
            // setPaintFlags replaces the view's paint flags with the strike-through flag alone.
            tvPriceOld.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            helper.getView(R.id.item_parent).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Intent intent = new Intent(mActivity, GroupPurchaseDetailActivity.class);
                    // No stored USER_ID means no signed-in user: the same intent is pointed at the
                    // login screen instead and carries no extras.
                    if (SPUtils.getPrefString(mActivity, "USER_ID", "").equals(""))
                    {
                        intent.setClass(mActivity, NewLoginActivity.class);
                    } else
                    {
                        intent.putExtra("ID", item.getID() + "");
                        // mShopId comes from the first response, so it is empty if that response
                        // has not been handled yet.
                        intent.putExtra("Account_ID_Current", mShopId);
                    }
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Binds one channel section per row; the row's ChannleID picks the inner list and layout.
     * Adapter-level fields keep state across binds: the all-products adapter and recycler of the
     * last bound channel-4 row, and the news list, page, end flag and row of channel 5.
     */
    class AccountMoreInfoAdapter extends BaseQuickAdapter<GetMakersMoreInfo_sfBean.Data, BaseViewHolder>
    {
        /**
         * Created by the first successful news response and kept for later pages and rebinds of
         * the news row.
         */
        private ZiXun1Adapter mZiXun1Adapter;
        /**
         * The list handed to mZiXun1Adapter; later pages are added to it and page 1 clears it.
         */
        private List<TailDetailsTabContentBean.Data> mListProduct1;
        /**
         * Recycler of the last bound news row; loadMoreData does nothing while it is null.
         */
        private RecyclerView mRecyclerZiXun;

        public AccountMoreInfoAdapter(int layoutResId)
        {
            super(layoutResId);
        }

        /**
         * Two-column product cells for channel 4's own list, with the same price rule as the other
         * product cells.
         */
        class AllProductsAdapter extends BaseQuickAdapter<GetMakersMoreInfo_sfBean.ChannleItem, BaseViewHolder>
        {

            public AllProductsAdapter(int layoutResId)
            {
                super(layoutResId);
            }

            @Override
            protected void convert(BaseViewHolder helper, final GetMakersMoreInfo_sfBean.ChannleItem item)
            {
                GlideUtils.loadPic(mActivity, "" + item.get商品主图(), (ImageView) helper.getView(R.id.img_pic));
                helper.setText(R.id.tv_name, "" + item.get商品名称());
                switch (item.get价格_type() + "")
                {
                    case "1":
                        helper.setText(R.id.tv_price, "￥ " + item.get市场价());
                        break;
                    case "2":
                        helper.setText(R.id.tv_price, "￥ " + item.get销售价());
                        break;
                    case "3":
                        helper.setText(R.id.tv_price, "报备价");
                        break;
                }
                helper.getView(R.id.item_parent).setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        ShopDetailActivity.start(mActivity, item.getID() + "", "" + mTempMemberId);
                    }
                });
            }
        }

        /**
         * The same cell layout for products from the category request in initData.
         */
        class AllProducts1Adapter extends BaseQuickAdapter<HisShopGoodsBean.DataBean, BaseViewHolder>
        {

            public AllProducts1Adapter(int layoutResId)
            {
                super(layoutResId);
            }

            @Override
            protected void convert(BaseViewHolder helper, final HisShopGoodsBean.DataBean item)
            {
                GlideUtils.loadPic(mActivity, item.get商品主图() + "", (ImageView) helper.getView(R.id.img_pic));
                helper.setText(R.id.tv_name, "" + item.get商品名称());
                switch (item.get价格_type() + "")
                {
                    case "1":
                        helper.setText(R.id.tv_price, "￥ " + item.get市场价());
                        break;
                    case "2":
                        helper.setText(R.id.tv_price, "￥ " + item.get销售价());
                        break;
                    case "3":
                        helper.setText(R.id.tv_price, "报备价");
                        break;
                }
                helper.getView(R.id.item_parent).setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        ShopDetailActivity.start(mActivity, item.getID() + "", "" + mTempMemberId);
                    }
                });
            }
        }

        /**
         * Recycler of the last bound channel-4 row; chip taps and initData swap adapters on it.
         */
        private RecyclerView mRecyclerAllProduct;

        @Override
        protected void convert(BaseViewHolder helper, final GetMakersMoreInfo_sfBean.Data item)
        {
            final RecyclerView recycler_channel = helper.getView(R.id.recycler_channel);
            RecyclerView recycler_content = helper.getView(R.id.recycler_content);
            // Rows are recycled, so the "more" control and the chip row are hidden first and each
            // case turns on what it needs.
            helper.setVisible(R.id.relative_more, false);
            helper.setVisible(R.id.recycler_channel, false);

            // Puts an entry with ID 0 at the head, then collapses neighbours with equal non-null
            // menu names to the first of them: with a head P named differently, [P, X, X, Y]
            // becomes [P, X, Y]. The head itself is never removed, since removal starts at index
            // 1.
            if (item.getProductChannleList() != null && item.getProductChannleList().size() > 0)
            {
                List<GetMakersMoreInfo_sfBean.ProductChannleList> productChannleList = item.getProductChannleList();
                productChannleList.add(0, new GetMakersMoreInfo_sfBean.ProductChannleList(0, "全部", "全部", "全部"));
                for (int i = 0; i < productChannleList.size(); i++)
                {
                    if (i == 0)
                    {
                        // Moving i to 1 makes the first comparison the head against the next
                        // entry.
                        i = i + 1;
                    }
                    if (i < productChannleList.size())
                    {
                        if (productChannleList.get(i).getMenu_name() != null && productChannleList.get(i - 1).getMenu_name() != null
                                && productChannleList.get(i).getMenu_name().equals(productChannleList.get(i - 1).getMenu_name()))
                        {
                            productChannleList.remove(i);
                            // Stepping back makes the next pass compare the entry that moved into
                            // the removed slot with the same left neighbour, so runs of three or
                            // more collapse too.
                            i--;
                        }
                    }
                }
            }

            // The id is turned into text and matched against "1" to "5"; any other id only hides
            // the "more" control.
            switch (item.getChannleID() + "")
            {
                case "1":
                    helper.setText(R.id.tv_title, item.getChannleName() + "");
                    // A new adapter is created on every bind of a channel-1 row, so a recycled
                    // view never keeps the list of another row.
                    final NewProductsAdapter newProductsAdapter = new NewProductsAdapter(R.layout.item_saf_shop_news_products);
                    recycler_content.setLayoutManager(new LinearLayoutManager(mActivity));
                    recycler_content.setAdapter(newProductsAdapter);

                    // Lists of three or more show the first three and a "more" control that shows
                    // all. Shorter lists are shown whole.
                    if (item.getChannleItem() != null && item.getChannleItem().size() >= 3)
                    {
                        newProductsAdapter.setNewData(item.getChannleItem().subList(0, 3));
                        helper.setVisible(R.id.relative_more, true);
                    } else
                    {
                        newProductsAdapter.setNewData(item.getChannleItem());
                        helper.setVisible(R.id.relative_more, false);
                    }

                    helper.getView(R.id.relative_more).setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View view)
                        {
                            // A tap shows the full list and hides the control; the next bind of
                            // the row shows three again.
                            newProductsAdapter.setNewData(item.getChannleItem());
                            helper.setVisible(R.id.relative_more, false);
                        }
                    });
                    break;
                case "2":
                    helper.setText(R.id.tv_title, item.getChannleName() + "");
                    // Channel 2 shows brand cards built from the account data, not from the item
                    // list.
                    final TaPinPaiAdapter taPinPaiAdapter = new TaPinPaiAdapter(R.layout.item_saf_creator_pin_pai);
                    recycler_content.setLayoutManager(new LinearLayoutManager(mActivity));
                    recycler_content.setAdapter(taPinPaiAdapter);

                    taPinPaiAdapter.setNewData(item.getChannleAccountsData());
                    break;
                case "3":
                    helper.setText(R.id.tv_title, item.getChannleName() + "");
                    final JianHuoAdapter jianHuoAdapter = new JianHuoAdapter(R.layout.item_saf_shop_jian_huo);
                    // Channel 3 lays its items out three to a row.
                    recycler_content.setLayoutManager(new GridLayoutManager(mActivity, 3));
                    recycler_content.setAdapter(jianHuoAdapter);

                    jianHuoAdapter.setNewData(item.getChannleItem());
                    break;
                case "4":
                    helper.setText(R.id.tv_title, item.getChannleName() + "");
                    if (item.getProductChannleList() != null && item.getProductChannleList().size() > 0)
                    {
                        helper.setVisible(R.id.recycler_channel, true);
                        final ChannelAdapterProducts channelAdapterProducts = new ChannelAdapterProducts(R.layout.item_saf_pro_article_fen_lei);
                        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
                        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        recycler_channel.setLayoutManager(manager);
                        recycler_channel.setAdapter(channelAdapterProducts);
                        // The first chip is the ID 0 entry, so it starts checked, matching the
                        // row's own list shown below.
                        item.getProductChannleList().get(0).setChecked(true);
                        channelAdapterProducts.setNewData(item.getProductChannleList());
                    }

                    // These assignments overwrite the adapter-level fields, so chip taps act on
                    // whichever channel-4 row was bound last.
                    mAllProductsAdapter = new AllProductsAdapter(R.layout.item_saf_shop_all_products);
                    mRecyclerAllProduct = helper.getView(R.id.recycler_content);
                    mRecyclerAllProduct.setLayoutManager(new GridLayoutManager(mActivity, 2));
                    mRecyclerAllProduct.setAdapter(mAllProductsAdapter);

                    mAllProductsAdapter.setNewData(item.getChannleItem());
                    // The control is shown for every channel-4 row; its tap only opens the shop
                    // when the admin account is set.
                    helper.setVisible(R.id.relative_more, true);

                    helper.getView(R.id.relative_more).setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View view)
                        {
                            if (mAccount_id_admin != null && !mAccount_id_admin.equals(""))
                            {
                                startActivity(new Intent(mActivity, CreatorShopActivity.class)
                                        .putExtra("id", "" + mTempMemberId));
                            }
                        }
                    });
                    break;

                case "5":
                    helper.setText(R.id.tv_title, item.getChannleName() + "");

                    if (item.getProductChannleList() != null && item.getProductChannleList().size() > 0)
                    {
                        helper.setVisible(R.id.recycler_channel, true);
                        // Channel 5 gets its own chip adapter, whose taps reload the news list
                        // instead of swapping product adapters.
                        final ChannelAdapterZiXun channelAdapterZiXun = new ChannelAdapterZiXun(R.layout.item_saf_pro_article_fen_lei);
                        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
                        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        recycler_channel.setLayoutManager(manager);
                        recycler_channel.setAdapter(channelAdapterZiXun);
                        // The first chip starts checked on each bind of the row.
                        item.getProductChannleList().get(0).setChecked(true);
                        channelAdapterZiXun.setNewData(item.getProductChannleList());
                    }

                    // Kept in a field so conter and loadMoreData reach the news recycler of the
                    // last bound news row.
                    mRecyclerZiXun = helper.getView(R.id.recycler_content);

                    mRecyclerZiXun.setLayoutManager(new LinearLayoutManager(mActivity));
                    // Binding a newly loaded news row resets news to page 1 of all categories and
                    // sends a request; binding the same row again only shows the news already loaded.
                    if (item != mZiXunItem)
                    {
                        mZiXunItem = item;
                        channelId = "0";
                        currentIndex1 = 1;
                        conter();
                    } else
                    {
                        mRecyclerZiXun.setAdapter(mZiXun1Adapter);
                    }
                    helper.setVisible(R.id.relative_more, false);
                    break;
                default:
                    helper.setVisible(R.id.relative_more, false);
                    break;
            }
        }

        /**
         * Category id of the last tapped news chip; reset to "0" when a new news row is bound.
         */
        private String channelId = "0";
        /**
         * Adapter for a channel-4 row's own list; a chip with ID 0 puts it back on the recycler.
         */
        private AllProductsAdapter mAllProductsAdapter;
        /**
         * Adapter for category results, created by the first category response and reused
         * afterwards.
         */
        private AllProducts1Adapter mAllProduct1sAdapter;

        /**
         * Requests the next news page; called when the outer list settles at its bottom. It
         * returns at once before any news row has been bound or after a page came back without
         * news.
         */
        void loadMoreData()
        {
            if (mRecyclerZiXun == null || mZiXunEnd)
            {
                return;
            }
            // Example: after page 1, the first bottom reach asks for page 2 and the next for page
            // 3, as long as each answer carries code "200".
            currentIndex1++;
            conter();
        }

        /**
         * Page number sent as CurrentIndex; reset to 1 by a newly bound news row or a news chip
         * tap.
         */
        private int currentIndex1 = 1;
        /**
         * The news row whose first page was last requested.
         */
        private GetMakersMoreInfo_sfBean.Data mZiXunItem;
        /**
         * Set when a page comes back without news, so loadMoreData stops until page 1 is
         * requested again.
         */
        private boolean mZiXunEnd;

        //请求数据
        private void conter()
        {
            // Loads page currentIndex1 of the member's articles, 10 per page, and appends it to
            // the news list, or replaces the list when it is page 1.
            showImageView();
            if (currentIndex1 == 1)
            {
                // Page 1 starts a new sequence, so paging is allowed again after an earlier end.
                mZiXunEnd = false;
            }
            RequestParams params = new RequestParams(mActivity);
            params.put("OP", "GetMyArticleList");
            params.put("CurrentIndex", "" + currentIndex1);
            params.put("Member_ID", mTempMemberId);
            // The signed-in user's id from preferences, or an empty string when nobody is signed
            // in.
            params.put("Member_ID_SignIn", SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
            params.put("PageSize", "10");
            params.put("type", "");
            NetModelImpl netModel = new NetModelImpl();
            netModel.postNetValue(Constants.LIVEZX, params, new NetConnectionBack()
            {

                @Override
                public void onSuccess(String response)
                {
                    hintImageView();
                    TailDetailsTabContentBean data = new Gson().fromJson(response, TailDetailsTabContentBean.class);
                    // Only the code "200" counts as a page of news; anything else is treated as
                    // the end of the list.
                    if (data.getErrorCode().equals("200"))
                    {
                        if (mZiXun1Adapter == null)
                        {
                            // The first successful page creates the adapter around the returned
                            // list and keeps that list for later pages.
                            mZiXun1Adapter = new ZiXun1Adapter(data.getData());
                            mListProduct1 = data.getData();
                            mRecyclerZiXun.setAdapter(mZiXun1Adapter);
                        } else
                        {
                            if (currentIndex1 == 1)
                            {
                                // Page 1 on an existing adapter clears the old entries first, so a
                                // chip tap or rebind does not mix in the previous news.
                                mListProduct1.clear();
                            }
                            mListProduct1.addAll(data.getData());
                            // The adapter is set again each time because mRecyclerZiXun is
                            // replaced on each bind of a news row.
                            mRecyclerZiXun.setAdapter(mZiXun1Adapter);
                            mZiXun1Adapter.notifyDataSetChanged();
                        }
                    } else
                    {
                        mZiXunEnd = true;
                        if (mZiXun1Adapter != null)
                        {
                            // Puts the library's load-more footer into its finished state when an
                            // adapter exists.
                            mZiXun1Adapter.loadMoreEnd();
                        }
                    }
                }

                @Override
                public void onError(String error)
                {
                    // A failed request only clears the loading state and logs the message; the
                    // list stays as it was.
                    hintImageView();
                    Log.e(error);
                }
            }, mActivity);
        }

        /**
         * Fetches page 1, up to 20 products, of one category given as Menu_one for the member's
         * shop, and shows them in the channel-4 recycler in place of the row's own list.
         */
        private void initData(String channelId)
        {
            NetModelImpl netModel = new NetModelImpl();
            Map<String, String> map1 = new HashMap<>();
            map1.put("OP", "GetProducts_Member");
            map1.put("Account_ID", Constants.ACCOUNT_ID);
            map1.put("user_Group_ID", Constants.GROUPID);
            map1.put("PlantType", "0");
            map1.put("Member_ID", mTempMemberId + "");
            map1.put("ID", mShopId);
            map1.put("type", "0");
            map1.put("Menu_one", channelId + "");
            map1.put("Member_ID_LoginIn", "" + SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
            map1.put("APPType", "android");
            map1.put("PageSize", "20");
            map1.put("CurrentIndex", 1 + "");
            netModel.postNetValue(Constants.WxHandle, map1, new NetConnectionBack()
            {
                @Override
                public void onSuccess(String response)
                {
                    try
                    {
                        HisShopGoodsBean hisShopGoodsBean = new Gson().fromJson(response, HisShopGoodsBean.class);
                        // Created once and reused for every later category tap.
                        if (mAllProduct1sAdapter == null)
                        {
                            mAllProduct1sAdapter = new AllProducts1Adapter(R.layout.item_saf_shop_all_products);
                        }
                        if (hisShopGoodsBean != null && hisShopGoodsBean.getErrorCode().equals("200"))
                        {
                            // An empty result or a code other than "200" passes null to
                            // setNewData, which the adapter library treats as an empty list, so
                            // the grid is cleared.
                            if (hisShopGoodsBean.getData().size() > 0)
                            {
                                mAllProduct1sAdapter.setNewData(hisShopGoodsBean.getData());
                            } else
                            {
                                mAllProduct1sAdapter.setNewData(null);
                            }
                        } else
                        {
                            mAllProduct1sAdapter.setNewData(null);
                        }
                        // Swapping the adapter in shows this category until the ID 0 chip puts the
                        // row's own adapter back.
                        mRecyclerAllProduct.setAdapter(mAllProduct1sAdapter);
                    } catch (JsonSyntaxException e)
                    {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(String error)
                {
                    android.util.Log.e("TAGresponse", "" + error);
                }
            }, mActivity);
        }

        /**
         * Chip row of channel 4; one chip is checked at a time and the tapped chip chooses the
         * product list below.
         */
        class ChannelAdapterProducts extends BaseQuickAdapter<GetMakersMoreInfo_sfBean.ProductChannleList, BaseViewHolder>
        {
            public ChannelAdapterProducts(int layoutResId)
            {
                super(layoutResId);
            }

            @Override
            protected void convert(BaseViewHolder helper, final GetMakersMoreInfo_sfBean.ProductChannleList item)
            {
                RadioButton rbContent = helper.getView(R.id.rb_content);
                rbContent.setText(item.getClassName() + "");
                rbContent.setChecked(item.isChecked());

                rbContent.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // mData is the adapter's own list; every entry is unchecked before the
                        // tapped one is checked, and notifyDataSetChanged redraws every chip so
                        // only one radio shows as set.
                        for (int i = 0; i < mData.size(); i++)
                        {
                            mData.get(i).setChecked(false);
                        }

                        item.setChecked(true);
                        //刷新适配器
                        notifyDataSetChanged();

                        // ID 0 restores the row's own list without a request; any other ID loads
                        // that category through initData.
                        if (item.getID() == 0)
                        {
                            mRecyclerAllProduct.setAdapter(mAllProductsAdapter);
                        } else
                        {
                            initData(item.getID() + "");
                        }
                    }
                });
            }
        }

        /**
         * Chip row of channel 5; a tap checks one chip and reloads the news list from page 1.
         */
        class ChannelAdapterZiXun extends BaseQuickAdapter<GetMakersMoreInfo_sfBean.ProductChannleList, BaseViewHolder>
        {
            public ChannelAdapterZiXun(int layoutResId)
            {
                super(layoutResId);
            }

            @Override
            protected void convert(BaseViewHolder helper, final GetMakersMoreInfo_sfBean.ProductChannleList item)
            {
                RadioButton rbContent = helper.getView(R.id.rb_content);
                rbContent.setText(item.getChannel_Name() + "");
                rbContent.setChecked(item.isChecked());

                rbContent.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        for (int i = 0; i < mData.size(); i++)
                        {
                            mData.get(i).setChecked(false);
                        }

                        item.setChecked(true);
                        //刷新适配器
                        notifyDataSetChanged();
                        // channelId is stored and paging restarts at 1 before conter runs, which
                        // also clears the end flag for page 1.
                        channelId = item.getID() + "";
                        currentIndex1 = 1;
                        conter();
                    }
                });
            }
        }


        //资讯
        class ZiXun1Adapter extends BaseMultiItemQuickAdapter<TailDetailsTabContentBean.Data, BaseViewHolder>
        {
            /**
             * Multi-layout article rows: the item's type key 0 to 3 selects one of four layouts.
             * Within each, Int_type picks a label style, and for type 10 a short OtherParameter is
             * read as a duration in seconds.
             */
            public ZiXun1Adapter(List<TailDetailsTabContentBean.Data> data)
            {
                super(data);
                addItemType(0, R.layout.item_pt);
                addItemType(3, R.layout.item_pt11);
                addItemType(1, R.layout.item_pt1);
                addItemType(2, R.layout.item_pt3);
            }

            @Override
            protected void convert(BaseViewHolder helper, final TailDetailsTabContentBean.Data item)
            {
                // A tap opens the content screen with the article id as a string.
                helper.getView(R.id.item_parent).setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        startActivity(new Intent(mActivity, ContentActivity.class)
                                .putExtra("id", item.getID() + ""));
                    }
                });
                // The bottom bar is hidden on every bind, while the count texts inside it are
                // still filled.
                helper.setVisible(R.id.linear_bottom, false);
                helper.setText(R.id.tv_dz_num, item.getInt_Praise());
                helper.setText(R.id.tv_yd_num, item.getInt_hist());
                helper.setText(R.id.tv_fx_num, item.getInt_Share());
                int videoValue = 0;
                switch (helper.getItemViewType())
                {
                    case 0:
                        helper.setText(R.id.tv_name, item.getTitle());
                        helper.setText(R.id.tv_a, item.getName());
                        // A comment count of 0 shows the view count with the liulan string; any
                        // other count shows the comment count with the pinglun string.
                        String comment_num = item.getInt_Comments() + "";
                        if (comment_num.equals("0"))
                        {
                            String browse_signIn = item.getInt_hist() + "";
                            helper.setText(R.id.tv_b, browse_signIn + mContext.getString(R.string.liulan));
                        } else
                        {
                            helper.setText(R.id.tv_b, comment_num + mContext.getString(R.string.pinglun));
                        }
                        // Each "-" in the date text becomes "/" before TimeFormatUtils formats it.
                        helper.setText(R.id.tv_c, TimeFormatUtils.getDate(mContext, item.getPubDate().replace("-", "/")));
                        String type = item.getInt_type() + "";

                        // Int_type picks the label text, colour and background: 3, 5, 6, 7, 8 and
                        // 10 each have their own, and any other value hides the label. Type 3 also
                        // hides tv_c.
                        if (type.equals("3"))
                        {
                            helper.setText(R.id.tv_int_type, R.string.advertisement);
                            helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                            helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_advertise));
                            helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_advertise);
                            helper.setText(R.id.tv_a, item.getName());
                            helper.getView(R.id.tv_c).setVisibility(View.GONE);
                        } else if (type.equals("5"))
                        {
                            helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                            helper.setText(R.id.tv_int_type, R.string.huodong);
                            helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_active));
                            helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_active);
                        } else if (type.equals("6"))
                        {
                            helper.setText(R.id.tv_int_type, R.string.toupiao);
                            helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_vote));
                            helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_vote);
                            helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                        } else if (type.equals("7"))
                        {
                            helper.setText(R.id.tv_int_type, R.string.tuji);
                            helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                            helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_pics));
                            helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_pics);
                        } else if (type.equals("8"))
                        {
                            helper.setText(R.id.tv_int_type, R.string.zhaopin);
                            helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                            helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_recruit));
                            helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_recruit);
                        } else if (type.equals("10"))
                        {
                            helper.setText(R.id.tv_int_type, R.string.zhibo);
                            helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                            helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_live));
                            helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_live);

                            // A parameter longer than 10 characters hides the duration and
                            // returns, skipping the rest of this bind.
                            if (item.getOtherParameter().length() > 10)
                            {
                                helper.setVisible(R.id.tv_video_time, false);
                                return;
                            }

                            // Otherwise the text is read as whole seconds, and an empty string
                            // counts as 0.
                            if (!item.getOtherParameter().equals(""))
                            {
                                videoValue = Integer.valueOf(item.getOtherParameter());
                            } else
                            {
                                videoValue = 0;
                            }

                            // Example: 125 seconds gives 2 and 5, shown as "02:05"; minutes are
                            // not capped, so 6000 gives "100:00".
                            int min = videoValue / 60;
                            int second = videoValue % 60;

                            String minStr = min < 10 ? ("0" + min) : min + "";
                            String secondStr = minStr + ":" + (second < 10 ? ("0" + second) : second + "");

                            // For type 10 the duration takes the place of tv_b.
                            helper.getView(R.id.tv_b).setVisibility(View.GONE);
                            helper.setVisible(R.id.tv_video_time, true);
                            helper.setText(R.id.tv_video_time, "▷" + secondStr);
                        } else
                        {
                            helper.getView(R.id.tv_int_type).setVisibility(View.GONE);
                        }
                        break;
                    case 1:
                        String img0_videoImg = item.getPicUrl();
                        String[] img0_videoImgList = img0_videoImg.split("\\|");
                        helper.setText(R.id.tv_name, item.getTitle());
                        // First entry of the "|" list, cut at its first "&", with a fixed size
                        // appended: "u&q=1|v" becomes "u&width=1100&height=550".
                        GlideUtils.loadPic(mContext, img0_videoImgList[0].split("&")[0] + "&width=1100&height=550", (ImageView) helper.getView(R.id.iv_bg));
                        helper.setText(R.id.tv_a, item.getName());
                        String comment_num2 = item.getInt_Comments() + "";
                        if (comment_num2.equals("0"))
                        {
                            String browse_signIn = item.getInt_hist() + "";
                            helper.setText(R.id.tv_b, browse_signIn + mContext.getString(R.string.liulan));
                        } else
                        {
                            helper.setText(R.id.tv_b, comment_num2 + mContext.getString(R.string.pinglun));
                        }
                        helper.setText(R.id.tv_c, TimeFormatUtils.getDate(mContext, item.getPubDate().replace("-", "/")));

                        String type2 = item.getInt_type() + "";
                        if (type2.equals("2"))
                        {
                            helper.setVisible(R.id.tv_video_time, true);
                            helper.getView(R.id.tv_int_type).setVisibility(View.GONE);
                            // Type 2 shows the first "|" part of OtherParameter as it stands,
                            // without converting it.
                            helper.setText(R.id.tv_video_time, "▷" + item.getOtherParameter().split("\\|")[0]);
                        } else if (type2.equals("3"))
                        {
                            helper.setText(R.id.tv_int_type, R.string.advertisement);
                            helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                            helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_advertise));
                            helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_advertise);
                            helper.setText(R.id.tv_a, item.getName());
                            helper.getView(R.id.tv_c).setVisibility(View.GONE);
                        } else if (type2.equals("5"))
                        {
                            helper.setText(R.id.tv_int_type, R.string.huodong);
                            helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                            helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_active));
                            helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_active);
                        } else if (type2.equals("6"))
                        {
                            helper.setText(R.id.tv_int_type, R.string.toupiao);
                            helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                            helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_vote));
                            helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_vote);
                        } else if (type2.equals("7"))
                        {
                            helper.setText(R.id.tv_int_type, R.string.tuji);
                            helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                            helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_pics));
                            helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_pics);
                        } else if (type2.equals("8"))
                        {
                            helper.setText(R.id.tv_int_type, R.string.zhaopin);
                            helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                            helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_recruit));
                            helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_recruit);
                        } else if (type2.equals("10"))
                        {
                            helper.setText(R.id.tv_int_type, R.string.zhibo);
                            helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                            helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_live));
                            helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_live);

                            if (item.getOtherParameter().length() > 10)
                            {
                                helper.setVisible(R.id.tv_video_time, false);
                                return;
                            }

                            // The same mm:ss formatting with long values, e.g. 59 gives "00:59"
                            // and an empty parameter gives "00:00".
                            long time = !item.getOtherParameter().equals("") ? Integer.valueOf(item.getOtherParameter()) : 0;
                            long s = time % 60;
                            long m = time / 60;
                            String minute = m < 10 ? ("0" + m) : m + "";
                            String second = s < 10 ? ("0" + s) : s + "";
                            String formatLongToTimeStr = minute + ":" + second;

                            helper.getView(R.id.tv_b).setVisibility(View.GONE);
                            helper.setVisible(R.id.tv_video_time, true);
                            helper.setText(R.id.tv_video_time, "▷" + formatLongToTimeStr);
                        } else
                        {
                            // Any other type hides both the duration and the label.
                            helper.setVisible(R.id.tv_video_time, false);
                            helper.getView(R.id.tv_int_type).setVisibility(View.GONE);
                        }
                        break;
                    case 2:
                        // Three-image layout; each URL in the "|" list is cut at its first "&" and
                        // given a 550 by 360 size.
                        String imgPath = item.getPicUrl();
                        String[] imgPathArr = imgPath.split("\\|");
                        helper.setText(R.id.tv_name, item.getTitle());
                        helper.setText(R.id.tv_a, item.getName());
                        String comment_num3 = item.getInt_Comments() + "";
                        if (comment_num3.equals("0"))
                        {
                            String browse_signIn = item.getInt_hist() + "";
                            helper.setText(R.id.tv_b, browse_signIn + mContext.getString(R.string.liulan));
                        } else
                        {
                            helper.setText(R.id.tv_b, comment_num3 + mContext.getString(R.string.pinglun));
                        }
                        helper.setText(R.id.tv_c, TimeFormatUtils.getDate(mContext, item.getPubDate().replace("-", "/")));

                        // With three or more images all three slots are filled. The loads after
                        // this block fill the first slot, and the second when there is a second
                        // image.
                        if (imgPathArr.length >= 3)
                        {
                            GlideUtils.loadPic(mContext, imgPathArr[0].split("&")[0] + "&width=550&height=360",
                                    (ImageView) helper.getView(R.id.iv_bg1));

                            GlideUtils.loadPic(mContext, imgPathArr[1].split("&")[0] + "&width=550&height=360",
                                    (ImageView) helper.getView(R.id.iv_bg2));

                            GlideUtils.loadPic(mContext, imgPathArr[2].split("&")[0] + "&width=550&height=360",
                                    (ImageView) helper.getView(R.id.iv_bg3));
                        }
                        GlideUtils.loadPic(mContext, imgPathArr[0].split("&")[0] + "&width=550&height=360",
                                (ImageView) helper.getView(R.id.iv_bg1));

                        // Example: with two images iv_bg1 and iv_bg2 are loaded and iv_bg3 is not
                        // touched by this bind.
                        if (imgPathArr.length >= 2)
                        {
                            GlideUtils.loadPic(mContext, imgPathArr[1].split("&")[0] + "&width=550&height=360",
                                    (ImageView) helper.getView(R.id.iv_bg2));
                        }

                        String type3 = item.getInt_type() + "";
                        if (type3.equals("3"))
                        {
                            helper.setText(R.id.tv_int_type, R.string.advertisement);
                            helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                            helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_advertise));
                            helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_advertise);
                            helper.setText(R.id.tv_a, item.getName());
                            helper.getView(R.id.tv_c).setVisibility(View.GONE);
                        } else if (type3.equals("5"))
                        {
                            helper.setText(R.id.tv_int_type, R.string.huodong);
                            helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                            helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_active));
                            helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_active);
                        } else if (type3.equals("6"))
                        {
                            helper.setText(R.id.tv_int_type, R.string.toupiao);
                            helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                            helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_vote));
                            helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_vote);
                        } else if (type3.equals("7"))
                        {
                            helper.setText(R.id.tv_int_type, R.string.tuji);
                            helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_pics));
                            helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                            helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_pics);
                        } else if (type3.equals("8"))
                        {
                            helper.setText(R.id.tv_int_type, R.string.zhaopin);
                            helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_recruit));
                            helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                            helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_recruit);
                        } else if (type3.equals("10"))
                        {
                            helper.setText(R.id.tv_int_type, R.string.zhibo);
                            helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                            helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_live));
                            helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_live);

                            if (item.getOtherParameter().length() > 10)
                            {
                                helper.setVisible(R.id.tv_video_time, false);
                                return;
                            }

                            long time = !item.getOtherParameter().equals("") ? Integer.valueOf(item.getOtherParameter()) : 0;
                            long s = time % 60;
                            long m = time / 60;
                            String minute = m < 10 ? ("0" + m) : m + "";
                            String second = s < 10 ? ("0" + s) : s + "";
                            String formatLongToTimeStr = minute + ":" + second;

                            helper.getView(R.id.tv_b).setVisibility(View.GONE);
                            helper.setVisible(R.id.tv_video_time, true);
                            helper.setText(R.id.tv_video_time, "▷" + formatLongToTimeStr);
                        } else
                        {
                            helper.getView(R.id.tv_int_type).setVisibility(View.GONE);
                        }
                        break;
                    case 3:
                        String img_videoImg = item.getPicUrl();
                        // getVideoImg gives the first image URL cut at its first "&", and the 530
                        // by 320 size is appended below.
                        String img_videoImgList = getVideoImg(img_videoImg);
                        helper.setText(R.id.tv_name, item.getTitle());
                        GlideUtils.loadPic(mContext, img_videoImgList + "&width=530&height=320", (ImageView) helper.getView(R.id.iv_bg));
                        helper.setText(R.id.tv_a, item.getName());
                        String comment_num1 = item.getInt_Comments() + "";
                        if (comment_num1.equals("0"))
                        {
                            String browse_signIn = item.getInt_hist() + "";
                            helper.setText(R.id.tv_b, browse_signIn + mContext.getString(R.string.liulan));
                        } else
                        {
                            helper.setText(R.id.tv_b, comment_num1 + mContext.getString(R.string.pinglun));
                        }
                        helper.setText(R.id.tv_c, TimeFormatUtils.getDate(mContext, item.getPubDate().replace("-", "/")));

                        // Duration text is the first "|" part of OtherParameter, e.g. "03:20|x"
                        // shows "▷03:20"; the type checks below then show or hide it.
                        String[] videoValueStr = item.getOtherParameter().split("\\|");
                        helper.setText(R.id.tv_video_time, "▷" + videoValueStr[0]);
                        android.util.Log.e("type类型", "11........" + videoValueStr[0]);

                        String type1 = item.getInt_type() + "";
                        if (type1.equals("2"))
                        {
                            helper.getView(R.id.tv_video_time).setVisibility(View.VISIBLE);
                            helper.getView(R.id.tv_int_type).setVisibility(View.GONE);
                        } else if (type1.equals("1"))
                        {
                            // Type 1 hides both the label and the duration.
                            helper.getView(R.id.tv_int_type).setVisibility(View.GONE);
                            helper.getView(R.id.tv_video_time).setVisibility(View.GONE);
                        } else if (type1.equals("3"))
                        {
                            helper.setText(R.id.tv_int_type, R.string.advertisement);
                            helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                            helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_advertise));
                            helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_advertise);
                            helper.setText(R.id.tv_a, item.getName());
                            helper.getView(R.id.tv_c).setVisibility(View.GONE);
                        } else if (type1.equals("5"))
                        {
                            helper.setText(R.id.tv_int_type, R.string.huodong);
                            helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                            helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_active));
                            helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_active);
                        } else if (type1.equals("6"))
                        {
                            helper.setText(R.id.tv_int_type, R.string.toupiao);
                            helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                            helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_vote));
                            helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_vote);
                        } else if (type1.equals("7"))
                        {
                            helper.setText(R.id.tv_int_type, R.string.tuji);
                            helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                            helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_pics));
                            helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_pics);
                        } else if (type1.equals("8"))
                        {
                            helper.setText(R.id.tv_int_type, R.string.zhaopin);
                            helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                            helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_recruit));
                            helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_recruit);
                        } else if (type1.equals("10"))
                        {
                            // IsLive "1" shows the zhibo string; any other value shows the huifang
                            // string.
                            if (item.getIsLive().equals("1"))
                            {
                                helper.setText(R.id.tv_int_type, R.string.zhibo);
                            } else
                            {
                                helper.setText(R.id.tv_int_type, R.string.huifang);
                            }
                            helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                            helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_live));
                            helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_live);

                            if (item.getOtherParameter().length() > 10)
                            {
                                helper.setVisible(R.id.tv_video_time, false);
                                return;
                            }

                            if (!item.getOtherParameter().equals(""))
                            {
                                videoValue = Integer.valueOf(item.getOtherParameter());
                            } else
                            {
                                videoValue = 0;
                            }

                            int min = videoValue / 60;
                            int second = videoValue % 60;

                            String minStr = min < 10 ? ("0" + min) : min + "";
                            String secondStr = minStr + ":" + (second < 10 ? ("0" + second) : second + "");

                            helper.getView(R.id.tv_b).setVisibility(View.GONE);
                            helper.setVisible(R.id.tv_video_time, true);
                            helper.setText(R.id.tv_video_time, "▷" + secondStr);
                        } else
                        {
                            helper.getView(R.id.tv_int_type).setVisibility(View.GONE);
                        }
                        break;
                }
            }

            /**
             * Returns the first "|" entry cut at its first "&", e.g. "u&a=1|v" gives "u".
             */
            private String getVideoImg(String img_videoImg)
            {
                String img_videoImgList[] = img_videoImg.split("\\|");
                return img_videoImgList[0].split("&")[0];
            }
        }
    }

    /**
     * The same article rows as the news adapter, bound from channel items of the more-info
     * response rather than from the paged article list.
     */
    class ZiXunAdapter extends BaseMultiItemQuickAdapter<GetMakersMoreInfo_sfBean.ChannleItem, BaseViewHolder>
    {
        public ZiXunAdapter(List<GetMakersMoreInfo_sfBean.ChannleItem> data)
        {
            super(data);
            addItemType(0, R.layout.item_pt);
            addItemType(3, R.layout.item_pt11);
            addItemType(1, R.layout.item_pt1);
            addItemType(2, R.layout.item_pt3);
        }

        @Override
        protected void convert(BaseViewHolder helper, final GetMakersMoreInfo_sfBean.ChannleItem item)
        {
            helper.getView(R.id.item_parent).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    startActivity(new Intent(mActivity, ContentActivity.class)
                            .putExtra("id", item.getID() + ""));
                }
            });
            // As in the news adapter, the bottom bar is hidden while its counts are still set.
            helper.setVisible(R.id.linear_bottom, false);
            helper.setText(R.id.tv_dz_num, item.getInt_Praise());
            helper.setText(R.id.tv_yd_num, item.getInt_hist());
            helper.setText(R.id.tv_fx_num, item.getInt_Share());
            int videoValue = 0;
            switch (helper.getItemViewType())
            {
                case 0:
                    helper.setText(R.id.tv_name, item.getTitle());
                    helper.setText(R.id.tv_a, item.getName());
                    String comment_num = item.getInt_Comments() + "";
                    if (comment_num.equals("0"))
                    {
                        String browse_signIn = item.getInt_hist() + "";
                        helper.setText(R.id.tv_b, browse_signIn + mContext.getString(R.string.liulan));
                    } else
                    {
                        helper.setText(R.id.tv_b, comment_num + mContext.getString(R.string.pinglun));
                    }
                    helper.setText(R.id.tv_c, TimeFormatUtils.getDate(mContext, item.getPubDate().replace("-", "/")));
                    String type = item.getInt_type() + "";

                    if (type.equals("3"))
                    {
                        helper.setText(R.id.tv_int_type, R.string.advertisement);
                        helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                        helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_advertise));
                        helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_advertise);
                        helper.setText(R.id.tv_a, item.getName());
                        helper.getView(R.id.tv_c).setVisibility(View.GONE);
                    } else if (type.equals("5"))
                    {
                        helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                        helper.setText(R.id.tv_int_type, R.string.huodong);
                        helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_active));
                        helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_active);
                    } else if (type.equals("6"))
                    {
                        helper.setText(R.id.tv_int_type, R.string.toupiao);
                        helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_vote));
                        helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_vote);
                        helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    } else if (type.equals("7"))
                    {
                        helper.setText(R.id.tv_int_type, R.string.tuji);
                        helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                        helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_pics));
                        helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_pics);
                    } else if (type.equals("8"))
                    {
                        helper.setText(R.id.tv_int_type, R.string.zhaopin);
                        helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                        helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_recruit));
                        helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_recruit);
                    } else if (type.equals("10"))
                    {
                        helper.setText(R.id.tv_int_type, R.string.zhibo);
                        helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                        helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_live));
                        helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_live);

                        // A parameter longer than 10 characters hides the duration and ends this
                        // bind early.
                        if (item.getOtherParameter().length() > 10)
                        {
                            helper.setVisible(R.id.tv_video_time, false);
                            return;
                        }

                        if (!item.getOtherParameter().equals(""))
                        {
                            videoValue = Integer.valueOf(item.getOtherParameter());
                        } else
                        {
                            videoValue = 0;
                        }

                        int min = videoValue / 60;
                        int second = videoValue % 60;

                        String minStr = min < 10 ? ("0" + min) : min + "";
                        String secondStr = minStr + ":" + (second < 10 ? ("0" + second) : second + "");

                        helper.getView(R.id.tv_b).setVisibility(View.GONE);
                        helper.setVisible(R.id.tv_video_time, true);
                        helper.setText(R.id.tv_video_time, "▷" + secondStr);
                    } else
                    {
                        helper.getView(R.id.tv_int_type).setVisibility(View.GONE);
                    }
                    break;
                case 1:
                    String img0_videoImg = item.getPicUrl();
                    String[] img0_videoImgList = img0_videoImg.split("\\|");
                    helper.setText(R.id.tv_name, item.getTitle());
                    // First image cut at its first "&" and sized 1100 by 550 for the wide layout.
                    GlideUtils.loadPic(mContext, img0_videoImgList[0].split("&")[0] + "&width=1100&height=550", (ImageView) helper.getView(R.id.iv_bg));
                    helper.setText(R.id.tv_a, item.getName());
                    String comment_num2 = item.getInt_Comments() + "";
                    if (comment_num2.equals("0"))
                    {
                        String browse_signIn = item.getInt_hist() + "";
                        helper.setText(R.id.tv_b, browse_signIn + mContext.getString(R.string.liulan));
                    } else
                    {
                        helper.setText(R.id.tv_b, comment_num2 + mContext.getString(R.string.pinglun));
                    }
                    helper.setText(R.id.tv_c, TimeFormatUtils.getDate(mContext, item.getPubDate().replace("-", "/")));

                    String type2 = item.getInt_type() + "";
                    if (type2.equals("2"))
                    {
                        helper.setVisible(R.id.tv_video_time, true);
                        helper.getView(R.id.tv_int_type).setVisibility(View.GONE);
                        helper.setText(R.id.tv_video_time, "▷" + item.getOtherParameter().split("\\|")[0]);
                    } else if (type2.equals("3"))
                    {
                        helper.setText(R.id.tv_int_type, R.string.advertisement);
                        helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                        helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_advertise));
                        helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_advertise);
                        helper.setText(R.id.tv_a, item.getName());
                        helper.getView(R.id.tv_c).setVisibility(View.GONE);
                    } else if (type2.equals("5"))
                    {
                        helper.setText(R.id.tv_int_type, R.string.huodong);
                        helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                        helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_active));
                        helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_active);
                    } else if (type2.equals("6"))
                    {
                        helper.setText(R.id.tv_int_type, R.string.toupiao);
                        helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                        helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_vote));
                        helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_vote);
                    } else if (type2.equals("7"))
                    {
                        helper.setText(R.id.tv_int_type, R.string.tuji);
                        helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                        helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_pics));
                        helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_pics);
                    } else if (type2.equals("8"))
                    {
                        helper.setText(R.id.tv_int_type, R.string.zhaopin);
                        helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                        helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_recruit));
                        helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_recruit);
                    } else if (type2.equals("10"))
                    {
                        helper.setText(R.id.tv_int_type, R.string.zhibo);
                        helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                        helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_live));
                        helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_live);

                        if (item.getOtherParameter().length() > 10)
                        {
                            helper.setVisible(R.id.tv_video_time, false);
                            return;
                        }

                        long time = !item.getOtherParameter().equals("") ? Integer.valueOf(item.getOtherParameter()) : 0;
                        long s = time % 60;
                        long m = time / 60;
                        String minute = m < 10 ? ("0" + m) : m + "";
                        String second = s < 10 ? ("0" + s) : s + "";
                        String formatLongToTimeStr = minute + ":" + second;

                        helper.getView(R.id.tv_b).setVisibility(View.GONE);
                        helper.setVisible(R.id.tv_video_time, true);
                        helper.setText(R.id.tv_video_time, "▷" + formatLongToTimeStr);
                    } else
                    {
                        helper.setVisible(R.id.tv_video_time, false);
                        helper.getView(R.id.tv_int_type).setVisibility(View.GONE);
                    }
                    break;
                case 2:
                    String imgPath = item.getPicUrl();
                    String[] imgPathArr = imgPath.split("\\|");
                    helper.setText(R.id.tv_name, item.getTitle());
                    helper.setText(R.id.tv_a, item.getName());
                    String comment_num3 = item.getInt_Comments() + "";
                    if (comment_num3.equals("0"))
                    {
                        String browse_signIn = item.getInt_hist() + "";
                        helper.setText(R.id.tv_b, browse_signIn + mContext.getString(R.string.liulan));
                    } else
                    {
                        helper.setText(R.id.tv_b, comment_num3 + mContext.getString(R.string.pinglun));
                    }
                    helper.setText(R.id.tv_c, TimeFormatUtils.getDate(mContext, item.getPubDate().replace("-", "/")));

                    if (imgPathArr.length >= 3)
                    {
                        GlideUtils.loadPic(mContext, imgPathArr[0].split("&")[0] + "&width=550&height=360",
                                (ImageView) helper.getView(R.id.iv_bg1));

                        GlideUtils.loadPic(mContext, imgPathArr[1].split("&")[0] + "&width=550&height=360",
                                (ImageView) helper.getView(R.id.iv_bg2));

                        GlideUtils.loadPic(mContext, imgPathArr[2].split("&")[0] + "&width=550&height=360",
                                (ImageView) helper.getView(R.id.iv_bg3));
                    }
                    // The first two slots are loaded after the three-image block as well.
                    GlideUtils.loadPic(mContext, imgPathArr[0].split("&")[0] + "&width=550&height=360",
                            (ImageView) helper.getView(R.id.iv_bg1));

                    GlideUtils.loadPic(mContext, imgPathArr[1].split("&")[0] + "&width=550&height=360",
                            (ImageView) helper.getView(R.id.iv_bg2));

                    String type3 = item.getInt_type() + "";
                    if (type3.equals("3"))
                    {
                        helper.setText(R.id.tv_int_type, R.string.advertisement);
                        helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                        helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_advertise));
                        helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_advertise);
                        helper.setText(R.id.tv_a, item.getName());
                        helper.getView(R.id.tv_c).setVisibility(View.GONE);
                    } else if (type3.equals("5"))
                    {
                        helper.setText(R.id.tv_int_type, R.string.huodong);
                        helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                        helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_active));
                        helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_active);
                    } else if (type3.equals("6"))
                    {
                        helper.setText(R.id.tv_int_type, R.string.toupiao);
                        helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                        helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_vote));
                        helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_vote);
                    } else if (type3.equals("7"))
                    {
                        helper.setText(R.id.tv_int_type, R.string.tuji);
                        helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_pics));
                        helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                        helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_pics);
                    } else if (type3.equals("8"))
                    {
                        helper.setText(R.id.tv_int_type, R.string.zhaopin);
                        helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_recruit));
                        helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                        helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_recruit);
                    } else if (type3.equals("10"))
                    {
                        helper.setText(R.id.tv_int_type, R.string.zhibo);
                        helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                        helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_live));
                        helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_live);

                        if (item.getOtherParameter().length() > 10)
                        {
                            helper.setVisible(R.id.tv_video_time, false);
                            return;
                        }

                        long time = !item.getOtherParameter().equals("") ? Integer.valueOf(item.getOtherParameter()) : 0;
                        long s = time % 60;
                        long m = time / 60;
                        String minute = m < 10 ? ("0" + m) : m + "";
                        String second = s < 10 ? ("0" + s) : s + "";
                        String formatLongToTimeStr = minute + ":" + second;

                        helper.getView(R.id.tv_b).setVisibility(View.GONE);
                        helper.setVisible(R.id.tv_video_time, true);
                        helper.setText(R.id.tv_video_time, "▷" + formatLongToTimeStr);
                    } else
                    {
                        helper.getView(R.id.tv_int_type).setVisibility(View.GONE);
                    }
                    break;
                case 3:
                    String img_videoImg = item.getPicUrl();
                    String img_videoImgList = getVideoImg(img_videoImg);
                    helper.setText(R.id.tv_name, item.getTitle());
                    GlideUtils.loadPic(mContext, img_videoImgList + "&width=530&height=320", (ImageView) helper.getView(R.id.iv_bg));
                    helper.setText(R.id.tv_a, item.getName());
                    String comment_num1 = item.getInt_Comments() + "";
                    if (comment_num1.equals("0"))
                    {
                        String browse_signIn = item.getInt_hist() + "";
                        helper.setText(R.id.tv_b, browse_signIn + mContext.getString(R.string.liulan));
                    } else
                    {
                        helper.setText(R.id.tv_b, comment_num1 + mContext.getString(R.string.pinglun));
                    }
                    helper.setText(R.id.tv_c, TimeFormatUtils.getDate(mContext, item.getPubDate().replace("-", "/")));

                    // The + "" turns a null parameter into the text "null" before it is split.
                    String[] videoValueStr = (item.getOtherParameter() + "").split("\\|");
                    helper.setText(R.id.tv_video_time, "▷" + videoValueStr[0]);
                    android.util.Log.e("type类型", "11........" + videoValueStr[0]);

                    String type1 = item.getInt_type() + "";
                    if (type1.equals("2"))
                    {
                        helper.getView(R.id.tv_video_time).setVisibility(View.VISIBLE);
                        helper.getView(R.id.tv_int_type).setVisibility(View.GONE);
                    } else if (type1.equals("1"))
                    {
                        helper.getView(R.id.tv_int_type).setVisibility(View.GONE);
                        helper.getView(R.id.tv_video_time).setVisibility(View.GONE);
                    } else if (type1.equals("3"))
                    {
                        helper.setText(R.id.tv_int_type, R.string.advertisement);
                        helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                        helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_advertise));
                        helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_advertise);
                        helper.setText(R.id.tv_a, item.getName());
                        helper.getView(R.id.tv_c).setVisibility(View.GONE);
                    } else if (type1.equals("5"))
                    {
                        helper.setText(R.id.tv_int_type, R.string.huodong);
                        helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                        helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_active));
                        helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_active);
                    } else if (type1.equals("6"))
                    {
                        helper.setText(R.id.tv_int_type, R.string.toupiao);
                        helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                        helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_vote));
                        helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_vote);
                    } else if (type1.equals("7"))
                    {
                        helper.setText(R.id.tv_int_type, R.string.tuji);
                        helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                        helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_pics));
                        helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_pics);
                    } else if (type1.equals("8"))
                    {
                        helper.setText(R.id.tv_int_type, R.string.zhaopin);
                        helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                        helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_recruit));
                        helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_recruit);
                    } else if (type1.equals("10"))
                    {
                        // IsLive "1" shows the zhibo string; any other value shows the huifang
                        // string.
                        if (item.getIsLive().equals("1"))
                        {
                            helper.setText(R.id.tv_int_type, R.string.zhibo);
                        } else
                        {
                            helper.setText(R.id.tv_int_type, R.string.huifang);
                        }
                        helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                        helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_live));
                        helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_live);

                        if (item.getOtherParameter().length() > 10)
                        {
                            helper.setVisible(R.id.tv_video_time, false);
                            return;
                        }

                        if (!item.getOtherParameter().equals(""))
                        {
                            videoValue = Integer.valueOf(item.getOtherParameter());
                        } else
                        {
                            videoValue = 0;
                        }

                        int min = videoValue / 60;
                        int second = videoValue % 60;

                        String minStr = min < 10 ? ("0" + min) : min + "";
                        String secondStr = minStr + ":" + (second < 10 ? ("0" + second) : second + "");

                        helper.getView(R.id.tv_b).setVisibility(View.GONE);
                        helper.setVisible(R.id.tv_video_time, true);
                        helper.setText(R.id.tv_video_time, "▷" + secondStr);
                    } else
                    {
                        helper.getView(R.id.tv_int_type).setVisibility(View.GONE);
                    }
                    break;
            }
        }

        /**
         * Returns the first "|" entry cut at its first "&", the same rule as the news adapter's
         * copy.
         */
        private String getVideoImg(String img_videoImg)
        {
            String img_videoImgList[] = img_videoImg.split("\\|");
            return img_videoImgList[0].split("&")[0];
        }
    }

    /**
     * Channel-1 product rows; the price text follows the same 价格_type rule as the other product
     * cells, and a tap opens the product detail.
     */
    class NewProductsAdapter extends BaseQuickAdapter<GetMakersMoreInfo_sfBean.ChannleItem, BaseViewHolder>
    {

        public NewProductsAdapter(int layoutResId)
        {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, final GetMakersMoreInfo_sfBean.ChannleItem item)
        {
            GlideUtils.loadPic(mActivity, "" + item.get商品主图(), (ImageView) helper.getView(R.id.img_pic));
            helper.setText(R.id.tv_name, "" + item.get商品名称());
            switch (item.get价格_type() + "")
            {
                case "1":
                    helper.setText(R.id.tv_price, "￥ " + item.get市场价());
                    break;
                case "2":
                    helper.setText(R.id.tv_price, "￥ " + item.get销售价());
                    break;
                case "3":
                    helper.setText(R.id.tv_price, "报备价");
                    break;
            }
            helper.getView(R.id.item_parent).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    ShopDetailActivity.start(mActivity, item.getID() + "", "" + mTempMemberId);
                }
            });
        }
    }

    /**
     * Channel-3 grid cells, three per row, with the same price rule and detail tap as the other
     * product cells.
     */
    class JianHuoAdapter extends BaseQuickAdapter<GetMakersMoreInfo_sfBean.ChannleItem, BaseViewHolder>
    {

        public JianHuoAdapter(int layoutResId)
        {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, final GetMakersMoreInfo_sfBean.ChannleItem item)
        {
            GlideUtils.loadPic(mActivity, "" + item.get商品主图(), (ImageView) helper.getView(R.id.img_pic));
            helper.setText(R.id.tv_name, "" + item.get商品名称());
            switch (item.get价格_type() + "")
            {
                case "1":
                    helper.setText(R.id.tv_price, "￥ " + item.get市场价());
                    break;
                case "2":
                    helper.setText(R.id.tv_price, "￥ " + item.get销售价());
                    break;
                case "3":
                    helper.setText(R.id.tv_price, "报备价");
                    break;
            }
            helper.getView(R.id.item_parent).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    ShopDetailActivity.start(mActivity, item.getID() + "", "" + mTempMemberId);
                }
            });
        }
    }

    /**
     * Channel-2 brand cards: logo, backdrop, name, slogan and a nested horizontal product strip.
     */
    class TaPinPaiAdapter extends BaseQuickAdapter<GetMakersMoreInfo_sfBean.ChannleAccountsData, BaseViewHolder>
    {

        public TaPinPaiAdapter(int layoutResId)
        {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, final GetMakersMoreInfo_sfBean.ChannleAccountsData item)
        {
            GlideUtils.loadPic(mActivity, item.getLogo(), (ImageView) helper.getView(R.id.img_head));
            GlideUtils.loadPic(mActivity, item.getBackgroudLogo(), (ImageView) helper.getView(R.id.img_bg));

            helper.setText(R.id.tv_name, item.getObject_Name());
            helper.setText(R.id.tv_description, item.getSlogan());
            RecyclerView recyclerView = helper.getView(R.id.recycler_products);
            LinearLayoutManager manager = new LinearLayoutManager(mActivity);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(manager);
            // A new inner adapter is made on each bind, so a recycled card never shows the
            // products of another brand.
            ProductAdapter productAdapter = new ProductAdapter(R.layout.saf_creator_child_item_products);
            recyclerView.setAdapter(productAdapter);

            // The strip is shown only for more than two products: 3 products show it, while 2 or
            // fewer hide it and set no data.
            if (item.getProducts().size() > 2)
            {
                recyclerView.setVisibility(View.VISIBLE);
                productAdapter.setNewData(item.getProducts());
            } else
            {
                recyclerView.setVisibility(View.GONE);
            }

            helper.getView(R.id.relative_tail_detail).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // The brand product page gets the brand's object id under Shop_Account_ID and
                    // this member's id under MEMBER_ID.
                    startActivity(new Intent(mActivity, CreatorMouPinPaiProsActivity.class)
                            .putExtra("Shop_Account_ID", item.getObject_ID() + "")
                            .putExtra(MEMBER_ID, "" + mTempMemberId));
                }
            });
        }

        /**
         * Cells of the nested brand strip; here the price text is chosen by getInt_type.
         */
        private class ProductAdapter extends BaseQuickAdapter<GetMakersMoreInfo_sfBean.Products, BaseViewHolder>
        {

            public ProductAdapter(int layoutResId)
            {
                super(layoutResId);
            }

            @Override
            protected void convert(BaseViewHolder helper, final GetMakersMoreInfo_sfBean.Products item)
            {
                GlideUtils.loadPic(mActivity, item.get商品主图(), (ImageView) helper.getView(R.id.img_pic));
                helper.setText(R.id.tv_name, item.get商品名称());
                switch (item.getInt_type() + "")
                {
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

                helper.getView(R.id.item_parent).setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        ShopDetailActivity.start(mActivity, item.getID() + "", "" + mTempMemberId);
                    }
                });
            }
        }
    }

    /**
     * True when the visible extent plus the scrolled offset reaches the full content height, e.g.
     * range 3000, extent 1000 and offset 2000 give true, offset 1999 gives false. A null view
     * counts as not at the bottom.
     */
    boolean isSlideToBottom(RecyclerView recyclerView)
    {
        if (recyclerView == null) return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

    //判断固定电话或者手机号码是否合法
    private boolean checkPhoneText(String text)
    {
        // The whole string must match one of four forms: 3 digits, a dash and 8 digits; 4 digits,
        // a dash and 7 digits; 11 digits; or 7 digits. So "123-45678901" and "12345678901" pass,
        // and a leading plus sign or any space fails.
        String regex = "\\d{3}-\\d{8}|\\d{4}-\\d{7}|\\d{11}|\\d{7}";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(text);
        return m.matches();
    }

    /**
     * Leaves a 2 px gap below each item of any list it is added to, with no space on the other
     * sides.
     */
    protected static class MyItemDecoration extends RecyclerView.ItemDecoration
    {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
        {
            outRect.set(0, 0, 0, 2);
        }
    }
}
