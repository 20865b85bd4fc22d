/*
 * Builds a shop detail screen from two server replies. The base-info reply fills the header
 * banner, logo, name, address, phone data and two horizontal product rows. The more-info reply
 * becomes a tab strip and a vertical list of channel sections. Startup runs inside the main-thread
 * handler after a short delay, and the same handler moves the banner pager whenever the background
 * thread posts a page number. AccountMoreInfoAdapter binds each section by its ChannleID with
 * nested adapters, and its article section pages through conter, sharing currentIndex and
 * channelId with the load-more scroll listener. Contact buttons go through callPhone, which checks
 * numbers with checkPhoneText before opening the dialer.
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
import android.graphics.drawable.Drawable;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.mireren.pingquan.activity.GDNavigationActivity;
import com.mireren.pingquan.activity.MakerApplyProductActivity;
import com.mireren.pingquan.activity.ShopGoodsWebActivity;
import com.mireren.pingquan.activity.loginactivity.NewLoginActivity;
import com.mireren.pingquan.activity.shop.HisShopActivity;
import com.mireren.pingquan.activity.shop.ShopDetailActivity;
import com.mireren.pingquan.moudel.GetAccountMoreInfo_sfBean;
import com.mireren.pingquan.moudel.GetAccountsInfo_sfBean;
import com.mireren.pingquan.moudel.HisShopGoodsBean;
import com.mireren.pingquan.moudel.RequestParams;
import com.mireren.pingquan.moudel.Status;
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
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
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
 * 商圈店铺详情页
 */
public class SafTailDetailsActivity extends FragmentActivity {

    /**
     * Set to this in onCreate and used as the Context by every listener, network callback and
     * nested adapter, so all of them depend on onCreate having assigned it first.
     */
    private FragmentActivity mActivity;
    private View mIvBack;
    private SwipeRefreshLayout mSwipeParent;
    private AutoRelativeLayout mRl;
    private CoordinatorLayout mCoo;
    private AppBarLayout mAppbarBg;
    private AutoLinearLayout mLinearAddress;
    private TextView mTvAddress;
    private View mLinTop;
    private RecyclerView mRecyclerProducts;
    private AccountsAdapter mAdapterAccounts;
    private ProductsAdapter mAdapterProducts;
    private ViewPager mVpLbt;
    private ImageView mImgShopLogo;
    private TextView mTvShopName;
    private ImageView mImgFlag;
    private TextView mTvShopSlogan;
    private TextView mTvJobBusiness;
    private RecyclerView mRecyclerHangye;
    private TabLayout mTab;
    private ImageView mImgDialog1;
    private View mTvLocation;
    private RecyclerView mRecyclerAccountMoreInfo;
    private View mLinearContact;
    private View mLinearChuangKe;
    private View mLinearShop;
    private View mLinearHome;
    private View mViewBottom0;
    private View mLinearAudio0;
    private View mLinearContact0;
    /**
     * Extra key under which the admin account ID is passed to PersonalDetailsActivity when the
     * home button is tapped.
     */
    public static final String MEMBER_ID = "memberid";
    private AccountMoreInfoAdapter mAdapterAccountMoreInfo;
    /**
     * Banner page views, one ImageView per URL in creation order. setLBT replaces the list,
     * getImageFromNet appends to it, and PaAdapter1Retail reads it by position modulo its size.
     */
    private List<ImageView> data1;
    /**
     * Loop condition of MyThread1; it is set to true just before the thread starts, which happens
     * only when the banner has more than one image.
     */
    private volatile boolean isStart1;
    /**
     * Created on a tap of the chuangke button with the mAccountIdAdmin value current at that
     * moment, and created again on a later tap when that value has changed.
     */
    private ChuangKePopWindow mChuangKePopWindow;
    /**
     * The mAccountIdAdmin value that mChuangKePopWindow was created with.
     */
    private String mChuangKeShopId;
    /**
     * Last parsed base-info reply. The address click and share() read it when they run, so they
     * always see whatever the most recent refresh delivered.
     */
    private GetAccountsInfo_sfBean mGetAccountsInfo_sfBean;
    /**
     * Message code for a background bitmap; the handler sets it as the background of mRl and then
     * writes it out through saveBitmap.
     */
    private final int SUCCESS = 10;
    /**
     * Indicator dots, one per banner URL. The page listener lights dot number position %
     * imageUrl1.size(), so it relies on the array length matching that list.
     */
    private ImageView[] tag1;
    /**
     * Running count of banner ImageViews created by getImageFromNet; when it equals the URL list
     * size, the adapter, dots and auto-scroll are set up.
     */
    private int mPicNumber1;
    private TextView tvApply;
    /**
     * Kept as a field so the click handler in TelListAdapter can dismiss the popup after dialing.
     */
    private PopupWindow mPopPhoneList;
    /**
     * Phone entries from base info. When this list is non-empty the contact button opens a
     * selection popup instead of dialing mShopTel directly.
     */
    private List<GetAccountsInfo_sfBean.TelData> mShopTelList;

    /**
     * Writes the bitmap as a PNG to a fixed file name under /sdcard/DCIM/Camera, deleting an older
     * file of that name first so the new image replaces it. PNG is lossless, so the quality
     * argument of 90 does not change the output. Both exception types are caught and printed
     * inside the method, so the caller in the handler sees no failure from here.
     */
    private void saveBitmap(Bitmap bitmap, String bitName) throws IOException {
        File file = new File("/sdcard/DCIM/Camera/" + bitName);
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            if (bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos)) {
                fos.flush();
                fos.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Makes the status bar transparent before setting the layout, then posts message 23 with a 10
     * ms delay. View lookup, adapter setup and both requests therefore run from that message on
     * the main thread after onCreate has returned, not inside onCreate itself.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        StatusBarCompat.transparencyBar(this);
        setContentView(R.layout.activity_saf_tail_details);
        // No view field is assigned before this message is handled, so handler cases 1, 4 and
        // SUCCESS rely on message 23 having already run initViews.
        handler.sendEmptyMessageDelayed(23, 10);
    }

    @Override
    protected void onDestroy() {
        isStart1 = false;
        if (bannerThread != null) {
            bannerThread.interrupt();
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Auto-scroll thread started by getImageFromNet when the banner has more than one image.
     */
    private MyThread1 bannerThread;
    /**
     * The Handler is created during field initialization on the main thread, so the no-argument
     * constructor binds it to the main looper and every case may touch views. As an anonymous
     * inner class it holds a reference to the activity, which is what the HandlerLeak suppression
     * covers.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Cases 1 and 4 both jump the banner pager to the page number in msg.obj, and
            // MyThread1 posts case 4; SUCCESS applies and stores a background bitmap; 23 performs
            // the startup sequence.
            switch (msg.what) {
                case 1:
                    // obj carries a boxed Integer, so the cast unboxes it; any other object type
                    // here would throw ClassCastException.
                    int currentItem = (int) msg.obj;
                    mVpLbt.setCurrentItem(currentItem);
                    break;
                case 4:
                    int currentItem1 = (int) msg.obj;
                    mVpLbt.setCurrentItem(currentItem1);
                    break;
                case SUCCESS:
                    Bitmap bitmap = (Bitmap) msg.obj;
                    // Wraps the bitmap in a drawable so it can serve as the background of mRl
                    // before the same bitmap is written to disk.
                    Drawable bg = new BitmapDrawable(bitmap);
                    mRl.setBackground(bg);
                    try {
                        saveBitmap(bitmap, "bg.png");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
                // Startup: fall back to the constant group and account IDs when the fields are
                // null, and read the stored USER_ID, which is empty for a guest. initViews runs
                // before setAdapter because setAdapter configures the recyclers that initViews
                // looks up. The adapters exist before either request starts because both success
                // callbacks call setNewData on them.
                case 23:
                    if (mUserGroupId == null) {
                        mUserGroupId = Constants.GROUPID;
                    }
                    mUserId = SPUtils.getPrefString(mActivity.getApplicationContext(), "USER_ID", "");
                    if (mAccountID == null) {
                        mAccountID = Constants.ACCOUNT_ID;
                    }

                    initViews();
                    setAdapter();
                    getAccountsInfo_sf();
                    // The two requests run independently. Each shows the loading image when it
                    // starts and hides it on its own reply, so the indicator disappears as soon as
                    // the first reply arrives.
                    getAccountMoreInfo_sf();
            }
        }
    };
    /**
     * Group ID for this page; message 23 restores the constant if it has become null.
     */
    private String mUserGroupId = Constants.GROUPID;
    /**
     * Logged-in user ID, read from preferences in message 23 and sent as Member_ID by both shop
     * requests; it is an empty string for a guest.
     */
    private String mUserId = "";
    private String mAccountID = Constants.ACCOUNT_ID;
    /**
     * Set from getAccount_ID_Admin of base info. It serves as the member ID for the personal page,
     * as the chat peer, and as the guard on the products section's more row.
     */
    private String mAccount_id_admin = "";
    /**
     * Set from getObject_ID of base info. It is sent as the shop ID to the shop page, the apply
     * page, the category product request and the article request.
     */
    private String mAccountIdAdmin = "";
    /**
     * Single number dialed when there is no phone list. It starts empty, so a tap before base info
     * arrives fails the checks in callPhone and shows the invalid-number toast.
     */
    private String mShopTel = "";

    /**
     * 获取店铺基本信息
     */
    private void getAccountsInfo_sf() {
        // Shows the loading image and posts op GetAccountsInfo_sf with the user ID, FromType 1 and
        // the shop ID taken from the intent extra "id". Concatenating a missing extra with ""
        // sends the text "null" rather than throwing.
        showImageView();
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> map = new HashMap<>();
        map.put("op", "GetAccountsInfo_sf");
        map.put("Member_ID", "" + mUserId);
        map.put("FromType", "1");
        map.put("shop_Account_ID", getIntent().getStringExtra("id") + "");
        netModel.postNetValue(Constants.XzHandler, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                // The loading image is hidden before parsing, so even a reply that fails to parse
                // still clears the indicator and the swipe spinner.
                hintImageView();
                // Any exception while parsing or filling views, including a null data object,
                // skips the rest of this block. Fields assigned further down, such as the admin
                // IDs and phone data, then keep their previous values.
                try {
                    mGetAccountsInfo_sfBean = new Gson().fromJson(response, GetAccountsInfo_sfBean.class);
                    if (mGetAccountsInfo_sfBean.getData().getBackgroudLogo() != null) {
                        // BackgroudLogo holds banner URLs separated by '|'; the pipe is escaped
                        // because split takes a regular expression. For "a.jpg|b.jpg|c.jpg", lbt
                        // becomes three URLs and setLBT builds three pages with auto-scroll.
                        if (mGetAccountsInfo_sfBean.getData().getBackgroudLogo().split("\\|").length > 0) {
                            List<String> lbt = new ArrayList<>();
                            for (int i = 0; i < mGetAccountsInfo_sfBean.getData().getBackgroudLogo().split("\\|").length; i++) {
                                lbt.add(mGetAccountsInfo_sfBean.getData().getBackgroudLogo().split("\\|")[i]);
                            }
                            // Container that creatTag1 fills with one indicator dot per banner
                            // URL.
                            AutoLinearLayout llTagone = (AutoLinearLayout) findViewById(R.id.ll_tagone);
                            setLBT(lbt, llTagone);
                        }
                    }
                    GlideUtils.loadPic(mActivity, mGetAccountsInfo_sfBean.getData().getLogo(), mImgShopLogo);
                    mTvShopName.setText(mGetAccountsInfo_sfBean.getData().getObject_Name() + "");
                    mTvShopSlogan.setText(mGetAccountsInfo_sfBean.getData().getCcname() + "");
                    GlideUtils.loadPic(mActivity, mGetAccountsInfo_sfBean.getData().getNational_Flag(), mImgFlag, true);
                    mTvJobBusiness.setText(mGetAccountsInfo_sfBean.getData().getDescription() + "");
                    mTvAddress.setText(mGetAccountsInfo_sfBean.getData().getAddress() + "");
                    // The listener reads X and Y from mGetAccountsInfo_sfBean at click time, not
                    // now, so after a refresh it navigates to the newest coordinates.
                    mLinearAddress.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mActivity, GDNavigationActivity.class);
                            intent.putExtra(GDNavigationActivity.ADDRESS_INFO, "位置导航");
                            intent.putExtra(GDNavigationActivity.ADDRESS_X, mGetAccountsInfo_sfBean.getData().getX() + "");
                            intent.putExtra(GDNavigationActivity.ADDRESS_Y, mGetAccountsInfo_sfBean.getData().getY() + "");
                            startActivity(intent);
                        }
                    });
                    // The reply supplies two different IDs: the admin account ID for member-level
                    // actions such as chat and the personal page, and the object ID for shop-level
                    // requests.
                    mAccount_id_admin = mGetAccountsInfo_sfBean.getData().getAccount_ID_Admin();
                    mAccountIdAdmin = mGetAccountsInfo_sfBean.getData().getObject_ID() + "";
                    //关联电话
                    mShopTel = mGetAccountsInfo_sfBean.getData().getTel();
                    // A non-empty TelData list switches the contact button from direct dialing to
                    // the phone popup.
                    mShopTelList = mGetAccountsInfo_sfBean.getData().getTelData();
                    List<GetAccountsInfo_sfBean.Products> products = mGetAccountsInfo_sfBean.getData().getProducts();
                    // An empty or missing product list leaves the horizontal product row showing
                    // its previous contents.
                    if (products != null && products.size() > 0) {
                        mAdapterProducts.setNewData(products);
                    }
                    List<GetAccountsInfo_sfBean.Accounts> accounts = mGetAccountsInfo_sfBean.getData().getAccounts();
                    // The count shown is RecordCount of the first account entry, not the size of
                    // the list. A first entry with RecordCount 12 displays "(12个)" even when fewer
                    // entries arrived in this reply.
                    if (accounts != null && accounts.size() > 0) {
                        TextView tvNum = (TextView) findViewById(R.id.tv_service_num);
                        tvNum.setText("(" + accounts.get(0).getRecordCount() + "个)");
                        mAdapterAccounts.setNewData(accounts);
                        findViewById(R.id.linear_service).setVisibility(View.VISIBLE);
                    } else {
                        // With no accounts, both the horizontal list and its section header are
                        // hidden.
                        mRecyclerHangye.setVisibility(View.GONE);
                        findViewById(R.id.linear_service).setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String e) {
                hintImageView();
            }
        }, mActivity);
    }

    /**
     * 获取店铺更多信息
     */
    private void getAccountMoreInfo_sf() {
        // Sends the same parameters as getAccountsInfo_sf but with op GetAccountMoreInfo_sf; the
        // reply drives both the tab strip and the sectioned list.
        showImageView();
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> map = new HashMap<>();
        map.put("op", "GetAccountMoreInfo_sf");
        map.put("Member_ID", "" + mUserId);
        map.put("FromType", "1");
        map.put("shop_Account_ID", getIntent().getStringExtra("id") + "");
        netModel.postNetValue(Constants.XzHandler, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                hintImageView();
                try {
                    GetAccountMoreInfo_sfBean accountMoreInfo_sfBean = new Gson().fromJson(response, GetAccountMoreInfo_sfBean.class);
                    List<GetAccountMoreInfo_sfBean.Data> data = accountMoreInfo_sfBean.getData();
                    List<GetAccountMoreInfo_sfBean.Data> datas = new ArrayList<>();
                    // Tabs and list rows use the same filter, a non-empty ChannleItem list, so a
                    // tab's index equals its section's adapter position. For data [A with 3 items,
                    // B with none, C with 2], the tabs are A and C, the rows are A and C, and tab
                    // 1 scrolls to row 1.
                    if (data != null && data.size() > 0) {
                        // Receives the unfiltered data because initChannleData applies the same
                        // non-empty test itself. Changing one filter without the other would break
                        // the tab-to-row mapping.
                        initChannleData(data);
                        for (int i = 0; i < data.size(); i++) {
                            if (data.get(i).getChannleItem() != null && data.get(i).getChannleItem().size() > 0) {
                                datas.add(data.get(i));
                            }
                        }
                        // When data is null or empty, this line is not reached and the adapter
                        // keeps the sections from the previous load.
                        mAdapterAccountMoreInfo.setNewData(datas);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String e) {
                hintImageView();
            }
        }, mActivity);
    }

    /**
     * Rebuilds the tab strip for each load. Existing tabs are removed, one tab per channel that
     * has items is added in reply order, and a selection listener is installed that scrolls the
     * section list to the matching row.
     */
    private void initChannleData(List<GetAccountMoreInfo_sfBean.Data> data) {
        if (mTab != null) {
            // Without this removal, a refresh would append a second set of tabs after the first.
            mTab.removeAllTabs();
        }
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getChannleItem() != null && data.get(i).getChannleItem().size() > 0) {
                mTab.addTab(mTab.newTab().setText(data.get(i).getChannleName()));
            }
        }
        //点击tab让listView滚动到指定位置
        mTab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Relies on the LinearLayoutManager set in setAdapter; any other manager type
                // would make this cast throw.
                LinearLayoutManager layoutManger = (LinearLayoutManager) mRecyclerAccountMoreInfo.getLayoutManager();
                int positon = tab.getPosition();//position是在item中的索引
                boolean move = true;       //如果是true则滑动置顶,飞false则需要滑动置内 (当点击的item条目大于第一条和小于最后一条, 此时无需置顶 ,所以设置为false)( 当点击模块大于最后一个item时,超越界限移动至最后一个item)
                int firstItem = layoutManger.findFirstVisibleItemPosition();
                int lastItem = layoutManger.findLastVisibleItemPosition();
                System.out.println(firstItem + "  " + lastItem);
                // The branches depend on where the target row sits. At or above the first visible
                // row, scrollToPosition brings it in at the top. Below the last visible row,
                // scrollToPosition brings it into view and move requests a second step. Otherwise
                // the row is already on screen, and scrolling by its child's top offset lifts it
                // to the top: with first 2, last 5 and tab 4, child index 2 with top 600 gives
                // scrollBy(0, 600).
                if (positon <= firstItem) {
                    mRecyclerAccountMoreInfo.scrollToPosition(positon);
                    move = false;
                } else if (positon > lastItem) {
                    mRecyclerAccountMoreInfo.scrollToPosition(positon);
                    move = true;
                } else {
                    int top = mRecyclerAccountMoreInfo.getChildAt(positon - firstItem).getTop();//得到点击的item章顶部的距离
                    mRecyclerAccountMoreInfo.scrollBy(0, top);
                    move = false;
                }
                // The second step looks up the target among the current children. The range check
                // keeps getChildAt from being called with an index outside the attached children
                // when layout has not yet moved the target on screen.
                if (move) {
                    int n = positon - layoutManger.findFirstVisibleItemPosition();
                    if (0 <= n && n < mRecyclerAccountMoreInfo.getChildCount()) {
                        int top = mRecyclerAccountMoreInfo.getChildAt(n).getTop();//得到点击的Item置顶的距离
                        mRecyclerAccountMoreInfo.scrollBy(0, top);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // This listener adds nothing beyond the default behavior; paging is driven by the listener
        // added in setAdapter.
        mRecyclerAccountMoreInfo.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Creates the three top-level adapters and binds each to its recycler: products and accounts
     * scroll horizontally, and the more-info sections scroll vertically. The listener added last
     * pages the article section whenever scrolling comes to rest at the end of the list.
     */
    private void setAdapter() {
        mAdapterProducts = new ProductsAdapter(R.layout.item_saf_shop_prducts);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerProducts.setLayoutManager(linearLayoutManager);
        mRecyclerProducts.setAdapter(mAdapterProducts);

        mAdapterAccounts = new AccountsAdapter(R.layout.item_saf_shop_service);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(mActivity);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerHangye.setLayoutManager(linearLayoutManager1);
        mRecyclerHangye.setAdapter(mAdapterAccounts);

        mAdapterAccountMoreInfo = new AccountMoreInfoAdapter(R.layout.item_saf_shop_more_info);
        mRecyclerAccountMoreInfo.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerAccountMoreInfo.setAdapter(mAdapterAccountMoreInfo);
        mRecyclerAccountMoreInfo.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling comes to rest at the end of the list, currentIndex advances by
                // one and that page of articles is requested through conter.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isSlideToBottom(mRecyclerAccountMoreInfo)) {
                    mAdapterAccountMoreInfo.loadMoreData();
                }
            }
        });
    }

    /**
     * Looks up every view and wires the click handlers. It must run before setAdapter and before
     * any request, because both use the fields assigned here.
     */
    private void initViews() {
        mIvBack = findViewById(R.id.iv_back);
        mSwipeParent = (SwipeRefreshLayout) findViewById(R.id.swipe_parent);
        mRl = (AutoRelativeLayout) findViewById(R.id.rl);
        mCoo = (CoordinatorLayout) findViewById(R.id.coo);
        mAppbarBg = (AppBarLayout) findViewById(R.id.appbar_bg);
        mLinearAddress = (AutoLinearLayout) findViewById(R.id.linear_address);
        mTvAddress = (TextView) findViewById(R.id.tv_address);
        mLinTop = findViewById(R.id.lin_top);
        mRecyclerProducts = (RecyclerView) findViewById(R.id.recycler_products);
        mVpLbt = (ViewPager) findViewById(R.id.vp_lbt);
        mImgShopLogo = (ImageView) findViewById(R.id.img_shop_logo);
        mTvShopName = (TextView) findViewById(R.id.tv_shop_name);
        mImgFlag = (ImageView) findViewById(R.id.img_flag);
        mTvShopSlogan = (TextView) findViewById(R.id.tv_shop_slogan);
        mTvJobBusiness = (TextView) findViewById(R.id.tv_job_business);
        mRecyclerHangye = (RecyclerView) findViewById(R.id.recycler_hangye);
        mTab = (TabLayout) findViewById(R.id.tab);
        mImgDialog1 = (ImageView) findViewById(R.id.img_dialog1);
        mTvLocation = findViewById(R.id.tv_location);
        mRecyclerAccountMoreInfo = (RecyclerView) findViewById(R.id.recycler_account_more_info);
        mLinearContact = findViewById(R.id.linear_contact);
        mLinearChuangKe = findViewById(R.id.linear_chuangke);
        mLinearShop = findViewById(R.id.linear_shop);
        mLinearHome = findViewById(R.id.linear_home);
        mViewBottom0 = findViewById(R.id.view_bottom_0);
        mLinearAudio0 = findViewById(R.id.linear_audio_0);
        mLinearContact0 = findViewById(R.id.linear_contact_0);
        // The bottom bar view_bottom_0 appears only when the caller passed isApply as true; the
        // default false hides it.
        if (getIntent().getBooleanExtra("isApply", false)) {
            mViewBottom0.setVisibility(View.VISIBLE);
        } else {
            mViewBottom0.setVisibility(View.GONE);
        }
        tvApply = (TextView) findViewById(R.id.tv_apply);

        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // verticalOffset is 0 with the app bar fully expanded and grows more negative as the bar
        // collapses. The banner moves with the bar, and the title and background fade in at
        // -offset/500: an offset of -250 gives alpha 0.5, and -500 gives 1.
        mAppbarBg.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                findViewById(R.id.relative_banner).setTranslationY(verticalOffset);
                View tvTitle = findViewById(R.id.tv_title);
                float temp = -(float) verticalOffset / 500;
                tvTitle.setAlpha(temp);
                findViewById(R.id.img_bg).setAlpha(temp);
                Log.e("verticalOffset", verticalOffset + "");
                // Pull-to-refresh is enabled only while the bar is fully expanded, so a downward
                // drag on a collapsed page expands the bar instead of starting a refresh.
                if (verticalOffset == 0) {
                    mSwipeParent.setEnabled(true);
                    // The listener is set again on every callback at offset 0. A refresh stops the
                    // spinner at once and reloads both requests, each of which shows the loading
                    // image on its own.
                    mSwipeParent.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                        @Override
                        public void onRefresh() {
                            mSwipeParent.setRefreshing(false);
                            getAccountsInfo_sf();
                            getAccountMoreInfo_sf();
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

        mLinearContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With several numbers the selection popup opens; otherwise the single shop number
                // is dialed, subject to the checks in callPhone.
                if (mShopTelList != null && mShopTelList.size() > 0) {
                    showPhoneList();
                } else {
                    callPhone(mShopTel);
                }
            }
        });
        mLinearHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until base info arrives, mAccount_id_admin is empty, so the personal page
                // receives an empty member ID.
                startActivity(new Intent(mActivity, PersonalDetailsActivity.class).putExtra(MEMBER_ID, "" + mAccount_id_admin));
            }
        });
        mLinearAudio0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chat peer is the admin account ID with an "m_" prefix, so admin "123" opens
                // a one-to-one conversation with "m_123".
                ChatActivity.navToChat(mActivity, "m_" + mAccount_id_admin, TIMConversationType.C2C);
            }
        });
        mLinearContact0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callPhone(mShopTel);
            }
        });
        mLinearChuangKe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mChuangKePopWindow == null || !mAccountIdAdmin.equals(mChuangKeShopId)) {
                    mChuangKePopWindow = new ChuangKePopWindow(mActivity, mAccountIdAdmin);
                    mChuangKeShopId = mAccountIdAdmin;
                }
                mChuangKePopWindow.showAtLocation((View) findViewById(R.id.swipe_parent), Gravity.BOTTOM, 0, 0);
            }
        });

        mLinearShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shop page receives the object ID, not the admin ID, under the extra name
                // mAccountIdAdmin.
                startActivity(new Intent(mActivity, HisShopActivity.class).putExtra("mAccountIdAdmin", mAccountIdAdmin + ""));
            }
        });
        findViewById(R.id.iv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        tvApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the object ID to the product-apply page as Shop_Account_ID.
                startActivity(new Intent(mActivity, MakerApplyProductActivity.class).putExtra("Shop_Account_ID", mAccountIdAdmin+""));
            }
        });
    }

    /**
     * Makes the loading image visible and plays the tip animation on it; the linear interpolator
     * keeps the animation at a constant rate.
     */
    public void showImageView() {
        mImgDialog1.setVisibility(View.VISIBLE);
        Animation loadAnimation = AnimationUtils.loadAnimation(mActivity, R.anim.tip);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        loadAnimation.setInterpolator(linearInterpolator);
        mImgDialog1.startAnimation(loadAnimation);
    }

    /**
     * Hides the loading image and stops the swipe-refresh spinner; the callbacks of every request
     * that calls showImageView call this on both success and error.
     */
    public void hintImageView() {
        if (mSwipeParent != null) {
            mSwipeParent.setRefreshing(false);
        }
        mImgDialog1.clearAnimation();
        mImgDialog1.setVisibility(View.GONE);
    }

    /**
     * Banner URLs as seen by the page listener; the size of this list is the modulus that maps
     * pager positions to dots.
     */
    private List<String> imageUrl1 = new ArrayList<>();

    /**
     * Copies the URLs into imageUrl1 and installs a page listener that records pageIndex and
     * lights the matching dot. It then creates one ImageView per URL; getImageFromNet attaches the
     * adapter once the last view exists.
     */
    private void setLBT(List<String> urls, AutoLinearLayout linearLayout) {
        //提供数据
        imageUrl1.clear();
        mPicNumber1 = 0;
        linearLayout.removeAllViews();
        for (int i = 0; i < urls.size(); i++) {
            imageUrl1.add(urls.get(i));
        }

        mVpLbt.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                //感应切换图片改变选择
                try {
                    // Stored so the auto-scroll thread continues from the page the user swiped to
                    // instead of from its own count.
                    pageIndex = position;
                    // With three images, position 7 maps to 7 % 3 = 1, so the second dot becomes
                    // full and the others blank.
                    int mCurrent = position % imageUrl1.size();
                    for (int i = 0; i < tag1.length; i++) {
                        if (i == mCurrent) {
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
            public void onPageScrollStateChanged(int state) {
            }
        });
        //加载图片到view里，创建数据源
        data1 = new ArrayList<>();
        // The loop runs over imageUrl1 but passes urls, whose size getImageFromNet uses to
        // recognize the last image.
        for (int i = 0; i < imageUrl1.size(); i++) {
            String headUrl = imageUrl1.get(i);
            getImageFromNet(headUrl, urls, i, mVpLbt, linearLayout);
        }
    }

    /**
     * Pager position shared between the page listener on the main thread and MyThread1, which
     * posts it and then increments it.
     */
    int pageIndex;

    /**
     * Creates a center-cropped ImageView, hands the URL to GlideUtils.loadPic and appends the view
     * to data1. When the counter reaches the list size, the pager gets its adapter, the dots are
     * created and, for more than one URL, the auto-scroll thread starts. With three URLs this
     * happens on the third call.
     */
    private void getImageFromNet(String headUrl, List<String> tfAdBeanList, int i, ViewPager mVpLbt, AutoLinearLayout linearLayout) {
        try {
            mPicNumber1++;
            ImageView image = new ImageView(mActivity);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideUtils.loadPic(mActivity, headUrl, image);
            data1.add(image);
            if (mPicNumber1 == tfAdBeanList.size()) {
                // The adapter is attached only after the last view is appended, since it maps
                // every position over the size of data1.
                mVpLbt.setAdapter(new PaAdapter1Retail(data1, mActivity, tfAdBeanList));
                //创建指示点
                creatTag1(tfAdBeanList, linearLayout);
                //多于一张时开启轮播线程
                // A reload keeps the thread that is already running instead of starting another.
                if (tfAdBeanList.size() > 1 && !isStart1) {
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
     * 添加提示点
     */
    protected void creatTag1(List<String> ADList, AutoLinearLayout linearLayout1) {
        // Creates one indicator ImageView per banner URL and appends each to the given container.
        // The first is drawn full and the rest blank, matching page 0; each has 10 px padding and
        // an 8 px bottom margin.
        tag1 = new ImageView[ADList.size()];
        for (int i = 0; i < ADList.size(); i++) {
            // 设置图片
            tag1[i] = new ImageView(mActivity);
            if (i == 0) {
                tag1[i].setImageDrawable(mActivity.getResources().getDrawable(R.drawable.mall_banner_full));
            } else {
                tag1[i].setImageDrawable(mActivity.getResources().getDrawable(R.drawable.mall_banner_blank));
            }
            tag1[i].setPadding(10, 10, 10, 10);
            // The third constructor argument is the layout weight. Every dot gets 16, so the dots
            // share the container's spare space equally.
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 16);
            params1.setMargins(0, 0, 0, 8);
            tag1[i].setLayoutParams(params1);
            linearLayout1.addView(tag1[i]);
        }
    }

    /**
     * Posts the current pageIndex as message 4, sleeps five seconds and then increments pageIndex,
     * so the banner advances one page every five seconds while isStart1 stays true. An interrupted
     * sleep is printed and the loop carries on.
     */
    class MyThread1 extends Thread {
        @Override
        public void run() {
            super.run();
            while (isStart1) {
                Message message = new Message();
                message.what = 4;
                message.obj = pageIndex;
                // setCurrentItem has to run on the main thread, so the page number travels through
                // the handler instead of being applied here.
                handler.sendMessage(message);
                try {
                    sleep(5000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                pageIndex++;
            }
        }
    }

    /**
     * 轮播图适配器
     */
    class PaAdapter1Retail extends PagerAdapter {
        /**
         * Endless pager adapter: getCount reports Integer.MAX_VALUE and each position maps to
         * data[position % size], so a single ImageView serves every position with the same
         * remainder.
         */
        private List<ImageView> data;
        Context context;
        /**
         * URL list parallel to data; tapping a page opens the entry at the same index, which is
         * the URL its image was loaded from.
         */
        List<String> accounts;

        public PaAdapter1Retail(List<ImageView> data, Context context, List<String> accounts) {
            this.data = data;
            this.context = context;
            this.accounts = accounts;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // With three views, positions 4 and 7 both map to index 1 and reuse the same
            // ImageView.
            ImageView imageView = data.get(position % data.size());
            // A view can still be attached from an earlier position because destroyItem leaves it
            // in place, so it is detached before being added again. Adding a view that already has
            // a parent would throw IllegalStateException.
            ViewParent parent = imageView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(imageView);
            }
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = accounts.get(position % data.size());
                    // An empty URL shows the invalid-link toast. Any other value opens
                    // ShopGoodsWebActivity with that URL and empty title and article ID.
                    if (url.equals("")) {
                        Toast.makeText(mActivity, "链接地址有误", Toast.LENGTH_SHORT).show();
                    } else {
                        startActivity(new Intent(mActivity, ShopGoodsWebActivity.class).putExtra("WEB_TITLE", "").putExtra("AD_ARTICLE_ID", "")
                                .putExtra("GOODS_SHOP_URL", url));
                    }
                }
            });
            container.addView(data.get(position % data.size()));
            return data.get(position % data.size());
        }

        /**
         * Pages are not removed here; instantiateItem detaches a reused view when another position
         * needs it.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public int getCount() {
            // Reporting Integer.MAX_VALUE gives the pager no practical last page, so MyThread1 can
            // keep incrementing pageIndex and the banner keeps moving forward.
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its ImageView itself, as returned by instantiateItem.
            return view == object;
        }
    }

    /**
     * Binds the base-info products in a horizontal row; tapping an item opens ShopDetailActivity
     * with its ID.
     */
    class ProductsAdapter extends BaseQuickAdapter<GetAccountsInfo_sfBean.Products, BaseViewHolder> {

        public ProductsAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, final GetAccountsInfo_sfBean.Products item) {
            GlideUtils.loadPic(mActivity, item.get商品主图(), (ImageView) helper.getView(R.id.img_pic));
            helper.setText(R.id.tv_name, item.get商品名称());
            // 价格_type selects the price text: "1" shows 市场价 after a half-width yen sign, "2" shows
            // 销售价, and "3" shows the fixed text 报备价. Other values set no price text.
            switch (item.get价格_type()) {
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
                    ShopDetailActivity.start(mActivity, item.getID() + "", null);
                }
            });
        }
    }

    /**
     * Binds the base-info accounts: sale price, the market price struck through, and a click that
     * opens the group-purchase detail.
     */
    class AccountsAdapter extends BaseQuickAdapter<GetAccountsInfo_sfBean.Accounts, BaseViewHolder> {

        public AccountsAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, final GetAccountsInfo_sfBean.Accounts item) {
            GlideUtils.loadPic(mActivity, item.get商品主图(), (ImageView) helper.getView(R.id.img_pic));
            helper.setText(R.id.tv_name, item.get商品名称() + "");
            helper.setText(R.id.tv_price, "￥ " + item.get销售价());
            TextView tvOldPrice = helper.getView(R.id.tv_old_price);
            tvOldPrice.setText("￥ " + item.get市场价());
            tvOldPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            helper.getView(R.id.item_parent).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mActivity, GroupPurchaseDetailActivity.class);
                    // Without a stored USER_ID, the same intent is retargeted to NewLoginActivity
                    // and gets no extras. A logged-in user goes to GroupPurchaseDetailActivity
                    // with the item ID and the shop object ID.
                    if (SPUtils.getPrefString(mActivity, "USER_ID", "").equals("")) {
                        intent.setClass(mActivity, NewLoginActivity.class);
                    } else {
                        intent.putExtra("ID", "" + item.getID());
                        intent.putExtra("Account_ID_Current", mAccountIdAdmin);
                    }
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Each row is one channel section chosen by ChannleID. Besides binding rows, the adapter owns
     * the article paging state (currentIndex, channelId, mZiXun1Adapter1 and its list) and the
     * product recycler whose adapter the category chips swap.
     */
    class AccountMoreInfoAdapter extends BaseQuickAdapter<GetAccountMoreInfo_sfBean.Data, BaseViewHolder> {
        private RecyclerView mRecyclerZiXun;
        /**
         * Created on the first successful conter reply and reused for every later page and
         * channel.
         */
        private ZiXun1Adapter mZiXun1Adapter1;
        /**
         * The list handed to mZiXun1Adapter1 by the first reply. Later pages clear or append to it
         * in place, so the adapter sees the change.
         */
        private List<TailDetailsTabContentBean.Data> mListProduct1;
        private List<GetAccountMoreInfo_sfBean.ChannleItem> mListZiXun;
        /**
         * The article section whose first page was last requested.
         */
        private GetAccountMoreInfo_sfBean.Data mZiXunItem;
        /**
         * Set when a page comes back without articles, so loadMoreData stops until page 1 is
         * requested again.
         */
        private boolean mZiXunEnd;

        public AccountMoreInfoAdapter(int layoutResId) {
            super(layoutResId);
        }

        /**
         * Article page number sent as CurrentIndex. It starts at 1, loadMoreData increments it,
         * and a channel click resets it to 1.
         */
        private int currentIndex = 1;
        /**
         * Channel_one for the article request: "0" when an article section is bound, the clicked
         * channel's ID after a chip click.
         */
        private String channelId = "0";

        /**
         * Called from the scroll listener in setAdapter when the section list reaches its end; it
         * requests the next article page.
         */
        void loadMoreData() {
            if (mRecyclerZiXun == null || mZiXunEnd) {
                return;
            }
            currentIndex++;
            conter();
        }

        /**
         * Rows are recycled, so the more row and channel bar are hidden first and each case shows
         * only what it needs. The product channel list is then normalized, and the content is
         * bound by ChannleID; unknown IDs get no content binding.
         */
        @Override
        protected void convert(BaseViewHolder helper, final GetAccountMoreInfo_sfBean.Data item) {
            RecyclerView recyclerChannle = (RecyclerView) helper.getView(R.id.recycler_channel);
            RecyclerView recyclerContent = (RecyclerView) helper.getView(R.id.recycler_content);
            helper.setVisible(R.id.relative_more, false);
            helper.setVisible(R.id.recycler_channel, false);
            if (item.getProductChannleList() != null && item.getProductChannleList().size() > 0) {
                List<GetAccountMoreInfo_sfBean.ProductChannleList> list = item.getProductChannleList();
                // A 全部 entry with ID 0 goes at the head, and ID 0 is what ChannelAdapterProducts
                // treats as show-all. The list is modified in place, so every rebind of this row
                // inserts another head.
                list.add(0, new GetAccountMoreInfo_sfBean.ProductChannleList(0, "全部", "全部"));
                // Removes an entry whose Menu_name equals the one before it, starting at index 1
                // because index 0 has no predecessor. This is what collapses the heads added by
                // repeated binds: [全部, 全部, X, Y] drops index 1 and ends as [全部, X, Y]. Only
                // neighbours are compared, so [全部, A, B, A] keeps both A entries.
                for (int i = 0; i < list.size(); i++) {
                    if (i == 0) {
                        i++;
                    }
                    if (i < list.size() && list.get(i).getMenu_name() != null) {
                        if (list.get(i - 1).getMenu_name() != null) {
                            if (list.get(i).getMenu_name().equals(list.get(i - 1).getMenu_name())) {
                                list.remove(i);
                                // Stepping back one means the loop's increment returns to the same
                                // index, which now holds the entry that followed the removed one.
                                i -= 1;
                            }
                        }
                    }
                }
            }
            switch (item.getChannleID() + "") {
                case "1": //新品
                    helper.setText(R.id.tv_title, item.getChannleName() + "");
                    final NewProductsAdapter newProductsAdapter = new NewProductsAdapter(R.layout.item_saf_shop_news_products);
                    recyclerContent.setLayoutManager(new LinearLayoutManager(mActivity));
                    recyclerContent.setAdapter(newProductsAdapter);
                    // With three or more items, only the first three are listed and the more row
                    // is shown to reveal the rest.
                    if (item.getChannleItem() != null && item.getChannleItem().size() >= 3) {
                        // subList is a view over the channel's list, so these three are the first
                        // three of the same list the more click later displays in full.
                        newProductsAdapter.setNewData(item.getChannleItem().subList(0, 3));
                        helper.setVisible(R.id.relative_more, true);
                    } else {
                        newProductsAdapter.setNewData(item.getChannleItem());
                        helper.setVisible(R.id.relative_more, false);
                    }
                    helper.getView(R.id.relative_more).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Swaps in the full list and hides the more row. A later rebind of
                            // this row builds a new adapter and shows three items again.
                            newProductsAdapter.setNewData(item.getChannleItem());
                            helper.setVisible(R.id.relative_more, false);
                        }
                    });
                    break;
                case "2": //限时优惠
                    helper.setText(R.id.tv_title, item.getChannleName() + "");
                    // Coupon cards scroll horizontally, one card per channel item.
                    XianShiAdapter xianShiAdapter = new XianShiAdapter(R.layout.item_saf_shop_xian_shi);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    recyclerContent.setLayoutManager(linearLayoutManager);
                    recyclerContent.setAdapter(xianShiAdapter);
                    xianShiAdapter.setNewData(item.getChannleItem());
                    break;
                case "3": //捡货
                    helper.setText(R.id.tv_title, item.getChannleName() + "");
                    JianHuoAdapter jianHuoAdapter = new JianHuoAdapter(R.layout.item_saf_shop_jian_huo);
                    // Section 3 lays its items out in a three-column grid.
                    recyclerContent.setLayoutManager(new GridLayoutManager(mActivity, 3));
                    recyclerContent.setAdapter(jianHuoAdapter);
                    jianHuoAdapter.setNewData(item.getChannleItem());
                    break;
                case "4": //商品
                    helper.setText(R.id.tv_title, item.getChannleName() + "");
                    // The chip bar appears only when the section has product categories; its first
                    // entry, the inserted 全部, starts checked.
                    if (item.getProductChannleList() != null && item.getProductChannleList().size() > 0) {
                        helper.setVisible(R.id.recycler_channel, true);
                        ChannelAdapterProducts channelAdapterProducts = new ChannelAdapterProducts(R.layout.item_saf_pro_article_fen_lei);
                        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(mActivity);
                        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
                        recyclerChannle.setLayoutManager(linearLayoutManager2);
                        recyclerChannle.setAdapter(channelAdapterProducts);
                        item.getProductChannleList().get(0).setChecked(true);
                        channelAdapterProducts.setNewData(item.getProductChannleList());
                    }

                    // Stored in adapter fields so ChannelAdapterProducts can switch this recycler
                    // between the section's own items and category results. If more than one
                    // products section is bound, the fields refer to the last one.
                    mAllProductsAdapter = new AllProductsAdapter(R.layout.item_saf_shop_all_products);
                    mRecyclerAllProduct = (RecyclerView) helper.getView(R.id.recycler_content);
                    mRecyclerAllProduct.setLayoutManager(new GridLayoutManager(mActivity, 2));
                    mRecyclerAllProduct.setAdapter(mAllProductsAdapter);
                    mAllProductsAdapter.setNewData(item.getChannleItem());
                    helper.setVisible(R.id.relative_more, true);
                    helper.getView(R.id.relative_more).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The more row opens the shop page only after base info has supplied a
                            // non-empty admin ID, and it passes the object ID.
                            if (mAccount_id_admin != null && !mAccount_id_admin.equals("")) {
                                startActivity(new Intent(mActivity, HisShopActivity.class).putExtra("mAccountIdAdmin", mAccountIdAdmin + ""));
                            }
                        }
                    });
                    break;
                case "5": //资讯

                    helper.setText(R.id.tv_title, item.getChannleName() + "");
                    if (item.getProductChannleList() != null && item.getProductChannleList().size() > 0) {
                        helper.setVisible(R.id.recycler_channel, true);
                        ChannelAdapterZiXun channelAdapterZiXun = new ChannelAdapterZiXun(R.layout.item_saf_pro_article_fen_lei);
                        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(mActivity);
                        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
                        recyclerChannle.setLayoutManager(linearLayoutManager1);
                        recyclerChannle.setAdapter(channelAdapterZiXun);

                        // The first chip starts checked, matching channelId "0" set just below.
                        item.getProductChannleList().get(0).setChecked(true);
                        channelAdapterZiXun.setNewData(item.getProductChannleList());
                    }
                    mListZiXun = item.getChannleItem();
                    // conter fills this recycler, so the article list belongs to the last article
                    // section bound.
                    mRecyclerZiXun = (RecyclerView) helper.getView(R.id.recycler_content);
                    mRecyclerZiXun.setLayoutManager(new LinearLayoutManager(mActivity));
                    // Binding a newly loaded article section points the list at channel "0" and
                    // loads its first page through conter into mRecyclerZiXun. Binding the same
                    // section again only shows the articles already loaded.
                    if (item != mZiXunItem) {
                        mZiXunItem = item;
                        channelId = "0";
                        currentIndex = 1;
                        conter();
                    } else {
                        mRecyclerZiXun.setAdapter(mZiXun1Adapter1);
                    }
                    helper.setVisible(R.id.relative_more, false);
                    break;
                default:
                    helper.setVisible(R.id.relative_more, false);
            }
        }

        /**
         * 资讯
         */
        class ZiXunAdapter extends BaseMultiItemQuickAdapter<GetAccountMoreInfo_sfBean.ChannleItem, BaseViewHolder> {

            /**
             * Maps item types to layouts: 0 text only, 1 one large image, 2 a row of small images,
             * 3 a video cover. BaseMultiItemQuickAdapter picks the layout from each item's
             * getItemType.
             */
            public ZiXunAdapter(List<GetAccountMoreInfo_sfBean.ChannleItem> data) {
                super(data);
                addItemType(0, R.layout.item_pt);
                addItemType(3, R.layout.item_pt11);
                addItemType(1, R.layout.item_pt1);
                addItemType(2, R.layout.item_pt3);
            }

            @Override
            protected void convert(final BaseViewHolder helper, final GetAccountMoreInfo_sfBean.ChannleItem item) {
                // Any row opens ContentActivity with the article ID.
                helper.getView(R.id.item_parent).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(mActivity, ContentActivity.class).putExtra("id", item.getID() + ""));
                    }
                });
                // The bottom counter bar is hidden, although its praise, read and share counts are
                // still filled just below.
                helper.setVisible(R.id.linear_bottom, false);
                helper.setText(R.id.tv_dz_num, item.getInt_Praise());
                helper.setText(R.id.tv_yd_num, item.getInt_hist());
                helper.setText(R.id.tv_fx_num, item.getInt_Share());
                switch (helper.getItemViewType()) {
                    case 0:
                        //纯文字
                        helper.setText(R.id.tv_name, item.getTitle() + "");
                        helper.setText(R.id.tv_a, item.getName() + "");
                        // Shows the comment count when it is non-zero, otherwise the view count: 0
                        // comments and 38 views give "38" followed by the liulan string.
                        String interComments0 = item.getInt_Comments() + "";
                        if (interComments0.equals("0")) {
                            String intHist0 = item.getInt_hist() + "";
                            helper.setText(R.id.tv_b, intHist0 + mContext.getString(R.string.liulan));
                        } else {
                            helper.setText(R.id.tv_b, interComments0 + mContext.getString(R.string.pinglun));
                        }
                        // Dashes in PubDate become slashes before TimeFormatUtils.getDate, so a
                        // value shaped "YYYY-MM-DD" is passed as "YYYY/MM/DD".
                        helper.setText(R.id.tv_c, TimeFormatUtils.getDate(mContext, item.getPubDate().replace("-", "/")));

                        // Each recognized Int_type sets its own label string, text color and
                        // background shape, and any other type hides the label. Type 3 also
                        // rewrites tv_a and hides the date.
                        String int_type0 = item.getInt_type() + "";
                        if (int_type0.equals("3")) {
                            helper.setText(R.id.tv_int_type, R.string.advertisement);
                            helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                            helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_advertise));
                            helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_advertise);
                            helper.setText(R.id.tv_a, item.getName() + "");
                            helper.getView(R.id.tv_c).setVisibility(View.GONE);
                        } else if (int_type0.equals("5")) {
                            helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                            helper.setText(R.id.tv_int_type, R.string.huodong);
                            helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_active));
                            helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_active);
                        } else if (int_type0.equals("6")) {
                            helper.setText(R.id.tv_int_type, R.string.toupiao);
                            helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_vote));
                            helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_vote);
                            helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                        } else if (int_type0.equals("7")) {
                            helper.setText(R.id.tv_int_type, R.string.tuji);
                            helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                            helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_pics));
                            helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_pics);

                        } else if (int_type0.equals("8")) {
                            helper.setText(R.id.tv_int_type, R.string.zhaopin);
                            helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                            helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_recruit));
                            helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_recruit);
                        } else if (int_type0.equals("10")) {
                            helper.setText(R.id.tv_int_type, R.string.zhibo);
                            helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                            helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_live));
                            helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_live);
                            // An OtherParameter longer than 10 characters hides the time view.
                            // Otherwise the value is parsed as seconds, with an empty string
                            // meaning 0.
                            if (item.getOtherParameter().length() > 10) {
                                helper.setVisible(R.id.tv_video_time, false);
                            } else {
                                int seconds = 0;
                                if (!item.getOtherParameter().equals("")) {
                                    seconds = Integer.valueOf(item.getOtherParameter());
                                }
                                // Minutes are padded to two digits: 130 seconds display as
                                // "02:10", and 754 seconds as "12:34".
                                String minute = "" + (seconds / 60 < 10 ? "0" + seconds / 60 : "" + seconds / 60) + ":" + seconds % 60;
                                helper.getView(R.id.tv_b).setVisibility(View.GONE);
                                helper.setVisible(R.id.tv_video_time, true);
                                helper.setText(R.id.tv_video_time, "▷" + minute);
                            }
                        } else {
                            helper.getView(R.id.tv_int_type).setVisibility(View.GONE);
                        }
                        break;
                    case 1:
                        //大图
                        String spPic = item.getPicUrl();
                        // PicUrl lists images separated by '|'; this layout uses only the first.
                        String[] urls = spPic.split("\\|");
                        helper.setText(R.id.tv_name, item.getTitle() + "");
                        // Everything from the first '&' is dropped before the fixed size
                        // parameters are appended, so "p.jpg?id=7&w=1" becomes
                        // "p.jpg?id=7&width=1100&height=550".
                        GlideUtils.loadPic(mContext, urls[0].split("&")[0] + "&width=" + 1100 + "&height=" + 550, (ImageView) helper.getView(R.id.iv_bg));
                        helper.setText(R.id.tv_a, item.getName() + "");
                        String interComments = item.getInt_Comments() + "";
                        if (interComments.equals("0")) {
                            String intHist = item.getInt_hist() + "";
                            helper.setText(R.id.tv_b, intHist + mContext.getString(R.string.liulan));
                        } else {
                            helper.setText(R.id.tv_b, interComments + mContext.getString(R.string.pinglun));
                        }
                        helper.setText(R.id.tv_c, TimeFormatUtils.getDate(mContext, item.getPubDate().replace("-", "/")));

                        String int_type = item.getInt_type() + "";
                        // Type 2 shows the text before the first '|' of OtherParameter as the
                        // duration and hides the label.
                        if (int_type.equals("2")) {
                            helper.setVisible(R.id.tv_video_time, true);
                            helper.getView(R.id.tv_int_type).setVisibility(View.GONE);
                            String otherParameter = item.getOtherParameter();
                            String min = otherParameter.split("\\|")[0];
                            helper.setText(R.id.tv_video_time, "▷" + min);
                        } else if (int_type.equals("3")) {
                            helper.setText(R.id.tv_int_type, R.string.advertisement);
                            helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                            helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_advertise));
                            helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_advertise);
                            helper.setText(R.id.tv_a, item.getName() + "");
                            helper.getView(R.id.tv_c).setVisibility(View.GONE);
                        } else if (int_type.equals("5")) {
                            helper.setText(R.id.tv_int_type, R.string.huodong);
                            helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                            helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_active));
                            helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_active);
                        } else if (int_type.equals("6")) {
                            helper.setText(R.id.tv_int_type, R.string.toupiao);
                            helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                            helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_vote));
                            helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_vote);
                        } else if (int_type.equals("7")) {
                            helper.setText(R.id.tv_int_type, R.string.tuji);
                            helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                            helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_pics));
                            helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_pics);
                        } else if (int_type.equals("8")) {
                            helper.setText(R.id.tv_int_type, R.string.zhaopin);
                            helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                            helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_recruit));
                            helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_recruit);
                        } else if (int_type.equals("10")) {
                            helper.setText(R.id.tv_int_type, R.string.zhibo);
                            helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                            helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_live));
                            helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_live);
                            if (item.getOtherParameter().length() > 10) {
                                helper.setVisible(R.id.tv_video_time, false);
                            } else {
                                long seconds = 0;
                                if (!item.getOtherParameter().equals("")) {
                                    seconds = Integer.valueOf(item.getOtherParameter());
                                }
                                String minute = "" + (seconds / 60 < 10 ? "0" + seconds / 60 : "" + seconds / 60) + ":" + seconds % 60;
                                helper.getView(R.id.tv_b).setVisibility(View.GONE);
                                helper.setVisible(R.id.tv_video_time, true);
                                helper.setText(R.id.tv_video_time, "▷" + minute);
                            }
                        } else {
                            helper.setVisible(R.id.tv_video_time, false);
                            helper.getView(R.id.tv_int_type).setVisibility(View.GONE);
                        }
                        break;
                    case 3:
                        //视频
                        String spPicUrl = item.getPicUrl();
                        helper.setText(R.id.tv_name, item.getTitle() + "");
                        // getVideoImg keeps the first cover URL up to its first '&', and a 530 by
                        // 320 size is appended.
                        GlideUtils.loadPic(mContext, getVideoImg(spPicUrl) + "&width=" + 530 + "&height=" + 320, (ImageView) helper.getView(R.id.iv_bg));//视频只取封面第一张
                        helper.setText(R.id.tv_a, item.getName() + "");
                        String interCommentsVideo = item.getInt_Comments() + "";
                        if (interCommentsVideo.equals("0")) {
                            String intHistVideo = item.getInt_hist() + "";
                            helper.setText(R.id.tv_b, intHistVideo + mContext.getString(R.string.liulan));
                        } else {
                            helper.setText(R.id.tv_b, interCommentsVideo + mContext.getString(R.string.pinglun));
                        }
                        helper.setText(R.id.tv_c, TimeFormatUtils.getDate(mContext, item.getPubDate().replace("-", "/")));
                        String s2 = item.getOtherParameter();
                        String[] split = s2.split("\\|");
                        // The duration is the part of OtherParameter before the first '|'; the
                        // type branches below may hide or overwrite it.
                        helper.setText(R.id.tv_video_time, "▷" + split[0]);
                        android.util.Log.e("type类型", "11........" + split[0]);
                        String int_type_video = item.getInt_type() + "";
                        if (int_type_video.equals("2")) {
                            helper.getView(R.id.tv_video_time).setVisibility(View.VISIBLE);
                            helper.getView(R.id.tv_int_type).setVisibility(View.GONE);
                        } else if (int_type_video.equals("1")) {
                            helper.getView(R.id.tv_int_type).setVisibility(View.GONE);
                            helper.getView(R.id.tv_video_time).setVisibility(View.GONE);
                        } else if (int_type_video.equals("3")) {
                            helper.setText(R.id.tv_int_type, R.string.advertisement);
                            helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                            helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_advertise));
                            helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_advertise);
                            helper.setText(R.id.tv_a, item.getName() + "");
                            helper.getView(R.id.tv_c).setVisibility(View.GONE);
                        } else if (int_type_video.equals("5")) {
                            helper.setText(R.id.tv_int_type, R.string.huodong);
                            helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                            helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_active));
                            helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_active);
                        } else if (int_type_video.equals("6")) {
                            helper.setText(R.id.tv_int_type, R.string.toupiao);
                            helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                            helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_vote));
                            helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_vote);
                        } else if (int_type_video.equals("7")) {
                            helper.setText(R.id.tv_int_type, R.string.tuji);
                            helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                            helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_pics));
                            helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_pics);
                        } else if (int_type_video.equals("8")) {
                            helper.setText(R.id.tv_int_type, R.string.zhaopin);
                            helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                            helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_recruit));
                            helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_recruit);
                        } else if (int_type_video.equals("10")) {
                            // For type 10, IsLive "1" selects the zhibo label and any other value
                            // selects the huifang label.
                            if (item.getIsLive().equals("1")) {
                                helper.setText(R.id.tv_int_type, R.string.zhibo);
                            } else {
                                helper.setText(R.id.tv_int_type, R.string.huifang);
                            }
                            helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                            helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_live));
                            helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_live);
                            if (item.getOtherParameter().length() > 10) {
                                helper.setVisible(R.id.tv_video_time, false);
                            } else {
                                long seconds = 0;
                                if (!item.getOtherParameter().equals("")) {
                                    seconds = Integer.valueOf(item.getOtherParameter());
                                }
                                // In this layout the seconds are padded as well, so 65 seconds
                                // display as "01:05".
                                String minute = "" + (seconds / 60 < 10 ? "0" + seconds / 60 : "" + seconds / 60) + ":" + (seconds % 60 < 10 ? "0" + seconds % 60 : "" + seconds % 60);
                                helper.getView(R.id.tv_b).setVisibility(View.GONE);
                                helper.setVisible(R.id.tv_video_time, true);
                                helper.setText(R.id.tv_video_time, "▷" + minute);
                            }
                        } else {
                            helper.getView(R.id.tv_int_type).setVisibility(View.GONE);
                        }
                        break;
                    case 2:
                        //小图
                        String spPic1 = item.getPicUrl();
                        String[] imgs = spPic1.split("\\|");
                        helper.setText(R.id.tv_name, item.getTitle() + "");
                        helper.setText(R.id.tv_a, item.getName() + "");
                        String interComments1 = item.getInt_Comments() + "";
                        if (interComments1.equals("0")) {
                            String intHist = item.getInt_hist() + "";
                            helper.setText(R.id.tv_b, intHist + mContext.getString(R.string.liulan));
                        } else {
                            helper.setText(R.id.tv_b, interComments1 + mContext.getString(R.string.pinglun));
                        }
                        helper.setText(R.id.tv_c, TimeFormatUtils.getDate(mContext, item.getPubDate().replace("-", "/")));
                        // With three or more images, each of the three slots gets its own URL at
                        // 550 by 360.
                        if (imgs.length >= 3) {
                            GlideUtils.loadPic(mContext, imgs[0].split("&")[0] + "&width=" + 550 + "&height=" + 360, (ImageView) helper.getView(R.id.iv_bg1));
                            GlideUtils.loadPic(mContext, imgs[1].split("&")[0] + "&width=" + 550 + "&height=" + 360, (ImageView) helper.getView(R.id.iv_bg2));
                            GlideUtils.loadPic(mContext, imgs[2].split("&")[0] + "&width=" + 550 + "&height=" + 360, (ImageView) helper.getView(R.id.iv_bg3));
                        }
                        GlideUtils.loadPic(mContext, imgs[0].split("&")[0] + "&width=" + 550 + "&height=" + 360, (ImageView) helper.getView(R.id.iv_bg1));
                        GlideUtils.loadPic(mContext, imgs[1].split("&")[0] + "&width=" + 550 + "&height=" + 360, (ImageView) helper.getView(R.id.iv_bg2));
                        String int_type_pic = item.getInt_type() + "";
                        if (int_type_pic.equals("3")) {
                            helper.setText(R.id.tv_int_type, R.string.advertisement);
                            helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                            helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_advertise));
                            helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_advertise);
                            helper.setText(R.id.tv_a, item.getName() + "");
                            helper.getView(R.id.tv_c).setVisibility(View.GONE);
                        } else if (int_type_pic.equals("5")) {
                            helper.setText(R.id.tv_int_type, R.string.huodong);
                            helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                            helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_active));
                            helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_active);
                        } else if (int_type_pic.equals("6")) {
                            helper.setText(R.id.tv_int_type, R.string.toupiao);
                            helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                            helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_vote));
                            helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_vote);
                        } else if (int_type_pic.equals("7")) {
                            helper.setText(R.id.tv_int_type, R.string.tuji);
                            helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_pics));
                            helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                            helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_pics);

                        } else if (int_type_pic.equals("8")) {
                            helper.setText(R.id.tv_int_type, R.string.zhaopin);
                            helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_recruit));
                            helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                            helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_recruit);
                        } else if (int_type_pic.equals("10")) {
                            helper.setText(R.id.tv_int_type, R.string.zhibo);
                            helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                            helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_live));
                            helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_live);
                            if (item.getOtherParameter().length() > 10) {
                                helper.setVisible(R.id.tv_video_time, false);
                            } else {
                                long seconds = 0;
                                if (!item.getOtherParameter().equals("")) {
                                    seconds = Integer.valueOf(item.getOtherParameter());
                                }
                                String minute = "" + (seconds / 60 < 10 ? "0" + seconds / 60 : "" + seconds / 60) + ":" + seconds % 60;
                                helper.getView(R.id.tv_b).setVisibility(View.GONE);
                                helper.setVisible(R.id.tv_video_time, true);
                                helper.setText(R.id.tv_video_time, "▷" + minute);
                            }
                        } else {
                            helper.getView(R.id.tv_int_type).setVisibility(View.GONE);
                        }
                        break;
                }
            }

            /**
             * Returns the first '|' entry cut at its first '&': "c.jpg?k=1&x=2|d.jpg" gives
             * "c.jpg?k=1".
             */
            private String getVideoImg(String spPic) {
                String[] imgs = spPic.split("\\|");
                String[] spImg = imgs[0].split("&");

                return spImg[0];
            }
        }

        /**
         * 资讯
         */
        class ZiXun1Adapter extends BaseMultiItemQuickAdapter<TailDetailsTabContentBean.Data, BaseViewHolder> {

            /**
             * Same four layouts and binding rules as ZiXunAdapter, applied to the
             * TailDetailsTabContentBean.Data rows that conter loads; conter creates it over the
             * first reply's list.
             */
            public ZiXun1Adapter(List<TailDetailsTabContentBean.Data> data) {
                super(data);
                addItemType(0, R.layout.item_pt);
                addItemType(3, R.layout.item_pt11);
                addItemType(1, R.layout.item_pt1);
                addItemType(2, R.layout.item_pt3);
            }

            @Override
            protected void convert(final BaseViewHolder helper, final TailDetailsTabContentBean.Data item) {
                // A row click passes the article ID to ContentActivity, whatever the row type.
                helper.getView(R.id.item_parent).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(mActivity, ContentActivity.class).putExtra("id", item.getID() + ""));
                    }
                });
                helper.setVisible(R.id.linear_bottom, false);
                // These counters are set even though linear_bottom is hidden, so showing that bar
                // again would display them without further binding.
                helper.setText(R.id.tv_dz_num, item.getInt_Praise());
                helper.setText(R.id.tv_yd_num, item.getInt_hist());
                helper.setText(R.id.tv_fx_num, item.getInt_Share());
                switch (helper.getItemViewType()) {
                    case 0:
                        //纯文字
                        helper.setText(R.id.tv_name, item.getTitle() + "");
                        helper.setText(R.id.tv_a, item.getName() + "");
                        // A comment count of exactly "0" switches tv_b to the view count; any
                        // other text, including a non-numeric one, is shown as the comment count.
                        String interComments0 = item.getInt_Comments() + "";
                        if (interComments0.equals("0")) {
                            String intHist0 = item.getInt_hist() + "";
                            helper.setText(R.id.tv_b, intHist0 + mContext.getString(R.string.liulan));
                        } else {
                            helper.setText(R.id.tv_b, interComments0 + mContext.getString(R.string.pinglun));
                        }
                        // The date string is rewritten with slashes before formatting, so every
                        // dash in PubDate is replaced, not just the first.
                        helper.setText(R.id.tv_c, TimeFormatUtils.getDate(mContext, item.getPubDate().replace("-", "/")));

                        String int_type0 = item.getInt_type() + "";
                        if (int_type0.equals("3")) {
                            helper.setText(R.id.tv_int_type, R.string.advertisement);
                            helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                            helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_advertise));
                            helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_advertise);
                            helper.setText(R.id.tv_a, item.getName() + "");
                            helper.getView(R.id.tv_c).setVisibility(View.GONE);
                        } else if (int_type0.equals("5")) {
                            helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                            helper.setText(R.id.tv_int_type, R.string.huodong);
                            helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_active));
                            helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_active);
                        } else if (int_type0.equals("6")) {
                            helper.setText(R.id.tv_int_type, R.string.toupiao);
                            helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_vote));
                            helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_vote);
                            helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                        } else if (int_type0.equals("7")) {
                            helper.setText(R.id.tv_int_type, R.string.tuji);
                            helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                            helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_pics));
                            helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_pics);

                        } else if (int_type0.equals("8")) {
                            helper.setText(R.id.tv_int_type, R.string.zhaopin);
                            helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                            helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_recruit));
                            helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_recruit);
                        } else if (int_type0.equals("10")) {
                            helper.setText(R.id.tv_int_type, R.string.zhibo);
                            helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                            helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_live));
                            helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_live);
                            // Live entries carry a duration in seconds in OtherParameter; more
                            // than 10 characters hides the time view, and an empty value counts as
                            // 0 seconds.
                            if (item.getOtherParameter().length() > 10) {
                                helper.setVisible(R.id.tv_video_time, false);
                            } else {
                                int seconds = 0;
                                if (!item.getOtherParameter().equals("")) {
                                    seconds = Integer.valueOf(item.getOtherParameter());
                                }
                                // Minutes and seconds both get a leading zero here: 600 seconds
                                // give "10:00", and 59 seconds give "00:59".
                                String minute = "" + (seconds / 60 < 10 ? "0" + seconds / 60 : "" + seconds / 60) + ":" + (seconds % 60 < 10 ? "0" + seconds % 60 : "" + seconds % 60);
                                helper.getView(R.id.tv_b).setVisibility(View.GONE);
                                helper.setVisible(R.id.tv_video_time, true);
                                helper.setText(R.id.tv_video_time, "▷" + minute);
                            }
                        } else {
                            helper.getView(R.id.tv_int_type).setVisibility(View.GONE);
                        }
                        break;
                    case 1:
                        //大图
                        String spPic = item.getPicUrl();
                        String[] urls = spPic.split("\\|");
                        helper.setText(R.id.tv_name, item.getTitle() + "");
                        // The large image uses the first PicUrl entry cut at '&', resized to 1100
                        // by 550.
                        GlideUtils.loadPic(mContext, urls[0].split("&")[0] + "&width=" + 1100 + "&height=" + 550, (ImageView) helper.getView(R.id.iv_bg));
                        helper.setText(R.id.tv_a, item.getName() + "");
                        String interComments = item.getInt_Comments() + "";
                        if (interComments.equals("0")) {
                            String intHist = item.getInt_hist() + "";
                            helper.setText(R.id.tv_b, intHist + mContext.getString(R.string.liulan));
                        } else {
                            helper.setText(R.id.tv_b, interComments + mContext.getString(R.string.pinglun));
                        }
                        helper.setText(R.id.tv_c, TimeFormatUtils.getDate(mContext, item.getPubDate().replace("-", "/")));

                        String int_type = item.getInt_type() + "";
                        // Type 2 rows show a duration and no label; the duration is the
                        // OtherParameter text before its first '|'.
                        if (int_type.equals("2")) {
                            helper.setVisible(R.id.tv_video_time, true);
                            helper.getView(R.id.tv_int_type).setVisibility(View.GONE);
                            String otherParameter = item.getOtherParameter();
                            String min = otherParameter.split("\\|")[0];
                            helper.setText(R.id.tv_video_time, "▷" + min);
                        } else if (int_type.equals("3")) {
                            helper.setText(R.id.tv_int_type, R.string.advertisement);
                            helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                            helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_advertise));
                            helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_advertise);
                            helper.setText(R.id.tv_a, item.getName() + "");
                            helper.getView(R.id.tv_c).setVisibility(View.GONE);
                        } else if (int_type.equals("5")) {
                            helper.setText(R.id.tv_int_type, R.string.huodong);
                            helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                            helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_active));
                            helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_active);
                        } else if (int_type.equals("6")) {
                            helper.setText(R.id.tv_int_type, R.string.toupiao);
                            helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                            helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_vote));
                            helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_vote);
                        } else if (int_type.equals("7")) {
                            helper.setText(R.id.tv_int_type, R.string.tuji);
                            helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                            helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_pics));
                            helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_pics);
                        } else if (int_type.equals("8")) {
                            helper.setText(R.id.tv_int_type, R.string.zhaopin);
                            helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                            helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_recruit));
                            helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_recruit);
                        } else if (int_type.equals("10")) {
                            helper.setText(R.id.tv_int_type, R.string.zhibo);
                            helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                            helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_live));
                            helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_live);
                            if (item.getOtherParameter().length() > 10) {
                                helper.setVisible(R.id.tv_video_time, false);
                            } else {
                                long seconds = 0;
                                if (!item.getOtherParameter().equals("")) {
                                    seconds = Integer.valueOf(item.getOtherParameter());
                                }
                                String minute = "" + (seconds / 60 < 10 ? "0" + seconds / 60 : "" + seconds / 60) + ":" + (seconds % 60 < 10 ? "0" + seconds % 60 : "" + seconds % 60);
                                helper.getView(R.id.tv_b).setVisibility(View.GONE);
                                helper.setVisible(R.id.tv_video_time, true);
                                helper.setText(R.id.tv_video_time, "▷" + minute);
                            }
                        } else {
                            helper.setVisible(R.id.tv_video_time, false);
                            helper.getView(R.id.tv_int_type).setVisibility(View.GONE);
                        }
                        break;
                    case 3:
                        //视频
                        String spPicUrl = item.getPicUrl();
                        helper.setText(R.id.tv_name, item.getTitle() + "");
                        // The cover comes from getVideoImg below, resized to 530 by 320.
                        GlideUtils.loadPic(mContext, getVideoImg(spPicUrl) + "&width=" + 530 + "&height=" + 320, (ImageView) helper.getView(R.id.iv_bg));//视频只取封面第一张
                        helper.setText(R.id.tv_a, item.getName() + "");
                        String interCommentsVideo = item.getInt_Comments() + "";
                        if (interCommentsVideo.equals("0")) {
                            String intHistVideo = item.getInt_hist() + "";
                            helper.setText(R.id.tv_b, intHistVideo + mContext.getString(R.string.liulan));
                        } else {
                            helper.setText(R.id.tv_b, interCommentsVideo + mContext.getString(R.string.pinglun));
                        }
                        helper.setText(R.id.tv_c, TimeFormatUtils.getDate(mContext, item.getPubDate().replace("-", "/")));
                        String s2 = item.getOtherParameter();
                        String[] split = s2.split("\\|");
                        helper.setText(R.id.tv_video_time, "▷" + split[0]);
                        android.util.Log.e("type类型", "11........" + split[0]);
                        String int_type_video = item.getInt_type() + "";
                        if (int_type_video.equals("2")) {
                            helper.getView(R.id.tv_video_time).setVisibility(View.VISIBLE);
                            helper.getView(R.id.tv_int_type).setVisibility(View.GONE);
                        } else if (int_type_video.equals("1")) {
                            helper.getView(R.id.tv_int_type).setVisibility(View.GONE);
                            helper.getView(R.id.tv_video_time).setVisibility(View.GONE);
                        } else if (int_type_video.equals("3")) {
                            helper.setText(R.id.tv_int_type, R.string.advertisement);
                            helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                            helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_advertise));
                            helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_advertise);
                            helper.setText(R.id.tv_a, item.getName() + "");
                            helper.getView(R.id.tv_c).setVisibility(View.GONE);
                        } else if (int_type_video.equals("5")) {
                            helper.setText(R.id.tv_int_type, R.string.huodong);
                            helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                            helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_active));
                            helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_active);
                        } else if (int_type_video.equals("6")) {
                            helper.setText(R.id.tv_int_type, R.string.toupiao);
                            helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                            helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_vote));
                            helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_vote);
                        } else if (int_type_video.equals("7")) {
                            helper.setText(R.id.tv_int_type, R.string.tuji);
                            helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                            helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_pics));
                            helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_pics);
                        } else if (int_type_video.equals("8")) {
                            helper.setText(R.id.tv_int_type, R.string.zhaopin);
                            helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                            helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_recruit));
                            helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_recruit);
                        } else if (int_type_video.equals("10")) {
                            // Type 10 video rows choose between the zhibo and huifang labels by
                            // IsLive, with "1" meaning the zhibo label.
                            if (item.getIsLive().equals("1")) {
                                helper.setText(R.id.tv_int_type, R.string.zhibo);
                            } else {
                                helper.setText(R.id.tv_int_type, R.string.huifang);
                            }
                            helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                            helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_live));
                            helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_live);
                            if (item.getOtherParameter().length() > 10) {
                                helper.setVisible(R.id.tv_video_time, false);
                            } else {
                                long seconds = 0;
                                if (!item.getOtherParameter().equals("")) {
                                    seconds = Integer.valueOf(item.getOtherParameter());
                                }
                                // Minutes and seconds are both padded in this branch, so 125
                                // seconds display as "02:05".
                                String minute = "" + (seconds / 60 < 10 ? "0" + seconds / 60 : "" + seconds / 60) + ":" + (seconds % 60 < 10 ? "0" + seconds % 60 : "" + seconds % 60);
                                helper.getView(R.id.tv_b).setVisibility(View.GONE);
                                helper.setVisible(R.id.tv_video_time, true);
                                helper.setText(R.id.tv_video_time, "▷" + minute);
                            }
                        } else {
                            helper.getView(R.id.tv_int_type).setVisibility(View.GONE);
                        }
                        break;
                    case 2:
                        //小图
                        String spPic1 = item.getPicUrl();
                        String[] imgs = spPic1.split("\\|");
                        helper.setText(R.id.tv_name, item.getTitle() + "");
                        helper.setText(R.id.tv_a, item.getName() + "");
                        String interComments1 = item.getInt_Comments() + "";
                        if (interComments1.equals("0")) {
                            String intHist = item.getInt_hist() + "";
                            helper.setText(R.id.tv_b, intHist + mContext.getString(R.string.liulan));
                        } else {
                            helper.setText(R.id.tv_b, interComments1 + mContext.getString(R.string.pinglun));
                        }
                        helper.setText(R.id.tv_c, TimeFormatUtils.getDate(mContext, item.getPubDate().replace("-", "/")));
                        // Three or more image URLs fill all three slots, each cut at '&' and sized
                        // 550 by 360.
                        if (imgs.length >= 3) {
                            GlideUtils.loadPic(mContext, imgs[0].split("&")[0] + "&width=" + 550 + "&height=" + 360, (ImageView) helper.getView(R.id.iv_bg1));
                            GlideUtils.loadPic(mContext, imgs[1].split("&")[0] + "&width=" + 550 + "&height=" + 360, (ImageView) helper.getView(R.id.iv_bg2));
                            GlideUtils.loadPic(mContext, imgs[2].split("&")[0] + "&width=" + 550 + "&height=" + 360, (ImageView) helper.getView(R.id.iv_bg3));
                        }
                        GlideUtils.loadPic(mContext, imgs[0].split("&")[0] + "&width=" + 550 + "&height=" + 360, (ImageView) helper.getView(R.id.iv_bg1));
                        if (imgs.length >= 2) {
                            GlideUtils.loadPic(mContext, imgs[1].split("&")[0] + "&width=" + 550 + "&height=" + 360, (ImageView) helper.getView(R.id.iv_bg2));
                        }
                        String int_type_pic = item.getInt_type() + "";
                        if (int_type_pic.equals("3")) {
                            helper.setText(R.id.tv_int_type, R.string.advertisement);
                            helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                            helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_advertise));
                            helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_advertise);
                            helper.setText(R.id.tv_a, item.getName() + "");
                            helper.getView(R.id.tv_c).setVisibility(View.GONE);
                        } else if (int_type_pic.equals("5")) {
                            helper.setText(R.id.tv_int_type, R.string.huodong);
                            helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                            helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_active));
                            helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_active);
                        } else if (int_type_pic.equals("6")) {
                            helper.setText(R.id.tv_int_type, R.string.toupiao);
                            helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                            helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_vote));
                            helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_vote);
                        } else if (int_type_pic.equals("7")) {
                            helper.setText(R.id.tv_int_type, R.string.tuji);
                            helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_pics));
                            helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                            helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_pics);
                        } else if (int_type_pic.equals("8")) {
                            helper.setText(R.id.tv_int_type, R.string.zhaopin);
                            helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_recruit));
                            helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                            helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_recruit);
                        } else if (int_type_pic.equals("10")) {
                            helper.setText(R.id.tv_int_type, R.string.zhibo);
                            helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                            helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_live));
                            helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_live);
                            if (item.getOtherParameter().length() > 10) {
                                helper.setVisible(R.id.tv_video_time, false);
                            } else {
                                long seconds = 0;
                                if (!item.getOtherParameter().equals("")) {
                                    seconds = Integer.valueOf(item.getOtherParameter());
                                }
                                String minute = "" + (seconds / 60 < 10 ? "0" + seconds / 60 : "" + seconds / 60) + ":" + (seconds % 60 < 10 ? "0" + seconds % 60 : "" + seconds % 60);
                                helper.getView(R.id.tv_b).setVisibility(View.GONE);
                                helper.setVisible(R.id.tv_video_time, true);
                                helper.setText(R.id.tv_video_time, "▷" + minute);
                            }
                        } else {
                            helper.getView(R.id.tv_int_type).setVisibility(View.GONE);
                        }
                        break;
                }
            }

            /**
             * Same cut as in ZiXunAdapter: first '|' entry, then everything before its first '&'.
             */
            private String getVideoImg(String spPic) {
                String[] imgs = spPic.split("\\|");
                String[] spImg = imgs[0].split("&");

                return spImg[0];
            }
        }


        /**
         * 按分类加载商品
         *
         * @param cKeyWord 分类ID
         */
        private void initData(String cKeyWord) {
            // Loads up to 20 products of one shop category (Menu_one is the category ID, catalogs
            // "0", no keyword, page 1) from the shop-mall endpoint. The result is shown in the
            // products section recycler, replacing the show-all adapter.
            NetModelImpl netModel = new NetModelImpl();
            Map<String, String> map = new HashMap<>();
            map.put("OP", "GetProducts");
            map.put("ID", mAccountIdAdmin);
            map.put("user_Group_ID", Constants.GROUPID);
            map.put("Catalog_one", "0");
            map.put("Catalog_two", "0");
            map.put("Menu_one", cKeyWord);
            map.put("Menu_two", "");
            map.put("keyword", "");
            map.put("PageSize", 20 + "");
            map.put("CurrentIndex", 1 + "");
            netModel.postNetValue(Constants.ShopMallHandlerURL, map, new NetConnectionBack() {
                @Override
                public void onSuccess(String response) {

                    try {
                        Gson gson = new Gson();
                        HisShopGoodsBean goodsBean = gson.fromJson(response, HisShopGoodsBean.class);
                        // Created once and reused for every category click.
                        if (mAllProducts1Adapter == null) {
                            mAllProducts1Adapter = new AllProducts1Adapter(R.layout.item_saf_shop_all_products);
                        }
                        // Only ErrorCode "200" with a non-empty list fills the adapter; any other
                        // reply empties it, so an empty category shows an empty grid rather than
                        // the previous category's items.
                        if (goodsBean != null && goodsBean.getErrorCode().equals("200")) {
                            if (goodsBean.getData().size() > 0) {

                                mAllProducts1Adapter.setNewData(goodsBean.getData());
                            } else {
                                mAllProducts1Adapter.setNewData(null);
                            }
                        } else {
                            mAllProducts1Adapter.setNewData(null);
                        }


                        // Swapped in after filling. Clicking the 全部 chip later swaps
                        // mAllProductsAdapter back without a request.
                        mRecyclerAllProduct.setAdapter(mAllProducts1Adapter);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(String e) {
                    // Network failures are only logged; the grid keeps whichever adapter it had.
                    android.util.Log.e("TAGresponse", "" + e);
                }
            }, mActivity);
        }

        /**
         * Requests page currentIndex, 10 items per page, of the shop's articles in channel
         * channelId, with the stored member and parent IDs, and shows them in mRecyclerZiXun. The
         * first successful reply creates mZiXun1Adapter1 over its list. Later replies clear that
         * list on page 1 and append otherwise, so a channel click replaces the list and reaching
         * the end adds ten more.
         */
        private void conter() {
            SafTailDetailsActivity.this.showImageView();
            if (currentIndex == 1) {
                mZiXunEnd = false;
            }

            RequestParams params1 = new RequestParams(mActivity);
            params1.put("OP", "GetAccountArticleList");
            params1.put("CurrentIndex", "" + currentIndex);
            params1.put("Account_ID", "" + mAccountIdAdmin);
            params1.put("PageSize", "10");
            params1.put("ID", "" + mAccountIdAdmin);
            params1.put("Member_ID", "" + SPUtils.getPrefString(SafTailDetailsActivity.this.getApplicationContext(), "USER_ID", ""));
            params1.put("Member_ID_Parent", "" + SPUtils.getPrefString(SafTailDetailsActivity.this.getApplicationContext(), "PARENT_ID", ""));
            params1.put("Channel_one", channelId);

            NetModelImpl netModel = new NetModelImpl();
            netModel.postNetValue(Constants.LIVEZX, params1, new NetConnectionBack() {
                @Override
                public void onSuccess(String response) {
                    SafTailDetailsActivity.this.hintImageView();
                    TailDetailsTabContentBean tailDetailsTabContentBean = new Gson().fromJson(response, TailDetailsTabContentBean.class);
                    // After a channel click, currentIndex 1 clears the list and refills it with
                    // ten items. Reaching the end makes it 2, and the next ten are appended for
                    // twenty.
                    if (tailDetailsTabContentBean.getErrorCode().equals("200")) {
                        if (mZiXun1Adapter1 == null) {
                            mZiXun1Adapter1 = new ZiXun1Adapter(tailDetailsTabContentBean.getData());
                            mListProduct1 = tailDetailsTabContentBean.getData();
                            mRecyclerZiXun.setAdapter(mZiXun1Adapter1);
                        } else {
                            if (currentIndex == 1) {
                                mListProduct1.clear();
                            }
                            mListProduct1.addAll(tailDetailsTabContentBean.getData());
                            mRecyclerZiXun.setAdapter(mZiXun1Adapter1);
                            mZiXun1Adapter1.notifyDataSetChanged();
                        }
                    } else {
                        mZiXunEnd = true;
                        if (mZiXun1Adapter1 != null) {
                            mZiXun1Adapter1.loadMoreEnd();
                        }
                    }
                }

                @Override
                public void onError(String e) {
                    SafTailDetailsActivity.this.hintImageView();
                    Log.e(e);
                }
            }, mActivity);
        }


        /**
         * Product category chips labelled by Menu_name. A click makes that chip the only checked
         * one and rebinds the bar. ID 0, the inserted 全部, restores the section's own items, and
         * any other ID loads that category through initData.
         */
        class ChannelAdapterProducts extends BaseQuickAdapter<GetAccountMoreInfo_sfBean.ProductChannleList, BaseViewHolder> {

            public ChannelAdapterProducts(int layoutResId) {
                super(layoutResId);
            }

            @Override
            protected void convert(BaseViewHolder helper, final GetAccountMoreInfo_sfBean.ProductChannleList item) {
                RadioButton btn = helper.getView(R.id.rb_content);
                btn.setText("" + item.getMenu_name());
                btn.setChecked(item.isChecked());
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (int i = 0; i < mData.size(); i++) {
                            mData.get(i).setChecked(false);
                        }
                        item.setChecked(true);
                        notifyDataSetChanged();
                        if (item.getID() == 0) {
                            mRecyclerAllProduct.setAdapter(mAllProductsAdapter);
                        } else {
                            initData(item.getID() + "");

                        }
                    }
                });
            }
        }

        /**
         * The section's own items, shown again when the 全部 chip is clicked.
         */
        private AllProductsAdapter mAllProductsAdapter;
        /**
         * Category results adapter, built on the first initData reply and reused afterwards.
         */
        private AllProducts1Adapter mAllProducts1Adapter;
        /**
         * Product section recycler whose adapter the chips switch.
         */
        private RecyclerView mRecyclerAllProduct;

        /**
         * Article channel chips labelled by Channel_Name. A click checks only that chip, sets
         * channelId, resets currentIndex to 1 and reloads through conter, which clears the list
         * because the page is 1.
         */
        class ChannelAdapterZiXun extends BaseQuickAdapter<GetAccountMoreInfo_sfBean.ProductChannleList, BaseViewHolder> {

            public ChannelAdapterZiXun(int layoutResId) {
                super(layoutResId);
            }

            @Override
            protected void convert(BaseViewHolder helper, final GetAccountMoreInfo_sfBean.ProductChannleList item) {
                RadioButton btn = helper.getView(R.id.rb_content);
                btn.setText("" + item.getChannel_Name());
                btn.setChecked(item.isChecked());
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (int i = 0; i < mData.size(); i++) {
                            mData.get(i).setChecked(false);
                        }
                        item.setChecked(true);
                        notifyDataSetChanged();
                        channelId = item.getID() + "";
                        currentIndex = 1;
                        conter();
                    }
                });
            }
        }

        /**
         * Two-column grid of the product section's own items. The price rule matches
         * ProductsAdapter but uses the full-width yen sign, and a tap opens ShopDetailActivity.
         */
        class AllProductsAdapter extends BaseQuickAdapter<GetAccountMoreInfo_sfBean.ChannleItem, BaseViewHolder> {

            public AllProductsAdapter(int layoutResId) {
                super(layoutResId);
            }

            @Override
            protected void convert(BaseViewHolder helper, final GetAccountMoreInfo_sfBean.ChannleItem item) {
                GlideUtils.loadPic(mActivity, "" + item.get商品主图(), (ImageView) helper.getView(R.id.img_pic));
                helper.setText(R.id.tv_name, item.get商品名称() + "");
                switch (item.get价格_type() + "") {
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
                helper.getView(R.id.item_parent).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShopDetailActivity.start(mActivity, item.getID() + "", null);
                    }
                });
            }
        }

        /**
         * Same binding as AllProductsAdapter for the category results from initData, which arrive
         * as HisShopGoodsBean rows.
         */
        class AllProducts1Adapter extends BaseQuickAdapter<HisShopGoodsBean.DataBean, BaseViewHolder> {

            public AllProducts1Adapter(int layoutResId) {
                super(layoutResId);
            }

            @Override
            protected void convert(BaseViewHolder helper, final HisShopGoodsBean.DataBean item) {
                GlideUtils.loadPic(mActivity, item.get商品主图() + "", (ImageView) helper.getView(R.id.img_pic));
                helper.setText(R.id.tv_name, item.get商品名称() + "");
                switch (item.get价格_type() + "") {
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
                helper.getView(R.id.item_parent).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShopDetailActivity.start(mActivity, item.getID() + "", null);
                    }
                });
            }
        }

        /**
         * Vertical list for section 1, with the same price rule and detail click as the other
         * product adapters.
         */
        class NewProductsAdapter extends BaseQuickAdapter<GetAccountMoreInfo_sfBean.ChannleItem, BaseViewHolder> {

            public NewProductsAdapter(int layoutResId) {
                super(layoutResId);
            }

            @Override
            protected void convert(BaseViewHolder helper, final GetAccountMoreInfo_sfBean.ChannleItem item) {
                GlideUtils.loadPic(mActivity, "" + item.get商品主图(), (ImageView) helper.getView(R.id.img_pic));
                helper.setText(R.id.tv_name, item.get商品名称() + "");
                switch (item.get价格_type() + "") {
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
                helper.getView(R.id.item_parent).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShopDetailActivity.start(mActivity, item.getID() + "", null);
                    }
                });
            }
        }

        /**
         * Grid cells for section 3, with the same price rule and detail click.
         */
        class JianHuoAdapter extends BaseQuickAdapter<GetAccountMoreInfo_sfBean.ChannleItem, BaseViewHolder> {

            public JianHuoAdapter(int layoutResId) {
                super(layoutResId);
            }

            @Override
            protected void convert(BaseViewHolder helper, final GetAccountMoreInfo_sfBean.ChannleItem item) {
                GlideUtils.loadPic(mActivity, "" + item.get商品主图(), (ImageView) helper.getView(R.id.img_pic));
                helper.setText(R.id.tv_name, item.get商品名称() + "");
                switch (item.get价格_type() + "") {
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
                helper.getView(R.id.item_parent).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShopDetailActivity.start(mActivity, item.getID() + "", null);
                    }
                });
            }
        }

        /**
         * 限时优惠券
         */
        class XianShiAdapter extends BaseQuickAdapter<GetAccountMoreInfo_sfBean.ChannleItem, BaseViewHolder> {

            /**
             * Coupon cards for section 2 showing the amount from CouponCount and the coupon name;
             * tapping a card requests that coupon.
             */
            public XianShiAdapter(int layoutResId) {
                super(layoutResId);
            }

            @Override
            protected void convert(BaseViewHolder helper, final GetAccountMoreInfo_sfBean.ChannleItem item) {
                helper.setText(R.id.tv_money, "￥ " + item.getCouponCount());
                helper.setText(R.id.tv_rule, "" + item.getCouponName());
                helper.getView(R.id.item_parent).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The coupon's user group is sent as user_Group_ID, as the other claim screens do.
                        GetAccountCoupon(item.getCoupon_ID() + "", item.getAccount_ID(), item.getUser_Group_ID());
                    }
                });
            }

            /**
             * 领取
             */

            private void GetAccountCoupon(String coupon_id, int account_id, int user_group_id) {
                // Posts GetAccountCoupon to the mall order endpoint with the coupon, account and
                // stored member and parent IDs. The reply's data field is shown as a toast
                // whatever its status, so the server's message reports the outcome; failures are
                // only logged.
                NetModelImpl netModel = new NetModelImpl();
                Map<String, String> map = new HashMap<>();
                map.put("OP", "GetAccountCoupon");
                map.put("user_Group_ID", "" + user_group_id);
                map.put("Account_ID", "" + account_id);
                map.put("Coupon_ID", "" + coupon_id);
                map.put("Member_ID_parent", SPUtils.getPrefString(mActivity, "PARENT_ID", ""));
                map.put("Member_ID", "" + SPUtils.getPrefString(mActivity.getApplicationContext(), "USER_ID", ""));
                netModel.postNetValue(Constants.MallOrder, map, new NetConnectionBack() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            Gson gson = new Gson();
                            Status status = gson.fromJson(response, Status.class);
                            if (status != null) {
                                Toast.makeText(mActivity, status.getData() + "", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String e) {
                        android.util.Log.e("getAccountInfo", "" + e);
                    }
                }, mActivity);
            }
        }
    }

    /**
     * True when the visible extent plus the scroll offset reaches the scroll range: range 3000,
     * extent 1200 and offset 1800 give 3000 >= 3000. A null recycler gives false.
     */
    boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

    /**
     * Builds a web share from base info: the logo as thumbnail, shareurl as the link and the
     * description as text. The board lists a fixed set of SHARE_MEDIA targets, and a selection
     * shares to that target. Any exception, including no base info loaded yet, is printed and the
     * board is not opened.
     */
    private void share() {
        try {
            UMImage image = new UMImage(this, mGetAccountsInfo_sfBean.getData().getLogo());
            UMWeb web = new UMWeb(mGetAccountsInfo_sfBean.getData().getShareurl() + "");
            web.setThumb(image);  //缩略图
            String title;
            // An empty name yields just "店铺"; a name "Foo" yields "Foo的店铺".
            if (mGetAccountsInfo_sfBean.getData().getObject_Name().equals("")) {
                title = mGetAccountsInfo_sfBean.getData().getObject_Name() + "店铺";
            } else {
                title = mGetAccountsInfo_sfBean.getData().getObject_Name() + "的店铺";
            }
            web.setTitle(title);//标题
            web.setDescription(mGetAccountsInfo_sfBean.getData().getDescription());//描述
            ShareAction shareAction = new ShareAction(this).withMedia(web).withText(mGetAccountsInfo_sfBean.getData().getDescription())
                    .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE,
                            SHARE_MEDIA.SMS, SHARE_MEDIA.EMAIL).setShareboardclickCallback(new ShareBoardlistener() {
                        @Override
                        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                            // Board entries whose mShowWord is one of the three custom keys are
                            // skipped, so only the listed platforms trigger a share.
                            if (!snsPlatform.mShowWord.equals("umeng_sharebutton_custom") && !snsPlatform.mShowWord.equals("my_fans") &&
                                    !snsPlatform.mShowWord.equals("my_follow")) {
                                // The per-platform text follows the same title rule as above.
                                String shareTitle = mGetAccountsInfo_sfBean.getData().getObject_Name().equals("") ? "店铺" : mGetAccountsInfo_sfBean.getData().getObject_Name() + "的店铺";
                                new ShareAction(mActivity).withMedia(web).withText(shareTitle)
                                        .setPlatform(share_media).setCallback(new UMShareListener() {
                                    @Override
                                    public void onStart(SHARE_MEDIA share_media) {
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
                    });
            shareAction.open();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inflates pop_tel_list, lists mShopTelList in it, and shows a focusable wrap-content popup at
     * the bottom-left, raised 220 px from the bottom edge. Each call builds a new popup, and the
     * field points to the latest so a row click can dismiss it.
     */
    private void showPhoneList() {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.pop_tel_list, null);
        RecyclerView recyclerTel = (RecyclerView) view.findViewById(R.id.recycler_tel);
        TelListAdapter telListAdapter = new TelListAdapter(R.layout.item_tel_list);
        recyclerTel.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerTel.setAdapter(telListAdapter);
        telListAdapter.setNewData(mShopTelList);
        mPopPhoneList = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        mPopPhoneList.showAtLocation(mSwipeParent, Gravity.BOTTOM | Gravity.LEFT, 0, 220);

    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and leaves the call to the user, so
     * no call permission is required. A null, empty or non-matching number shows the
     * invalid-number toast instead.
     */
    private void callPhone(String number) {
        if (number != null && !number.equals("") && checkPhoneText(number)) {
            Intent intent1 = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent1);
        } else {
            Toast.makeText(mActivity, "用户预留的号码无效。", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Each row shows the entry's name; a tap dials its Tel and closes the popup. A null Tel
     * becomes "null", fails checkPhoneText and shows the toast.
     */
    class TelListAdapter extends BaseQuickAdapter<GetAccountsInfo_sfBean.TelData, BaseViewHolder> {

        public TelListAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, final GetAccountsInfo_sfBean.TelData item) {
            helper.setText(R.id.tv_phone, item.getName());
            helper.getView(R.id.item_parent).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callPhone(item.getTel() + "");
                    mPopPhoneList.dismiss();
                }
            });
        }
    }

    /**
     * matches() requires the whole string to fit one alternative: three digits, hyphen, eight
     * digits; four digits, hyphen, seven digits; eleven digits; or seven digits. "010-12345678"
     * and "1234567" pass, while "+12345678901" or a number with spaces fails.
     */
    private boolean checkPhoneText(String str) {
        String regex = "\\d{3}-\\d{8}|\\d{4}-\\d{7}|\\d{11}|\\d{7}";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(str);
        boolean isMatch = matcher.matches();
        return isMatch;
    }


    /**
     * Adds a 2 px gap below every item and nothing on the other sides.
     */
    protected static class MyItemDecoration extends RecyclerView.ItemDecoration {

        public MyItemDecoration() {
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.set(0, 0, 0, 2);
        }
    }
}
