/*
 * Shows one product's detail page. The product id comes in through the Intent, and a ProInfo
 * request fills the price, sales, shipping, service tags, first comment, shop card and
 * recommendations from the parsed GoodsDetailsBean. Only after that does getProInfoList fetch the
 * HTML description, which getNewContent rewrites before a WebView renders it. The response's image
 * list drives a ViewPager carousel: MyThread posts page numbers to mHandler and a page listener
 * keeps the indicator dots in step. Cart-count events from EventBus update the badge, and the
 * attribute dialog keeps its choices in activity-level fields that its close button clears.
 */
package com.mireren.pingquan.activity.shop;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.ShopEventType;
import com.mireren.pingquan.activity.NewMainActivity;
import com.mireren.pingquan.activity.brvah.MyFansActivity;
import com.mireren.pingquan.activity.brvah.MyFollowActivity;
import com.mireren.pingquan.activity.loginactivity.NewLoginActivity;
import com.mireren.pingquan.activity.newratail.TailDetailsActivity;
import com.mireren.pingquan.adapter.TailLbtAdapter;
import com.mireren.pingquan.adapter.shop.TagAdapter;
import com.mireren.pingquan.moudel.CreatorListBean;
import com.mireren.pingquan.moudel.GoodsDetailsBean;
import com.mireren.pingquan.moudel.MallProBean;
import com.mireren.pingquan.moudel.ShopInfoBean;
import com.mireren.pingquan.tecent_chat.ChatActivity;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.utils.ToastUtils;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.mireren.pingquan.v2.activity.PersonalDetailsActivity;
import com.mireren.pingquan.widget.CircleImageView;
import com.mireren.pingquan.widget.ContactWayView;
import com.mireren.pingquan.widget.flowlayout.FlowTagLayout;
import com.mireren.pingquan.widget.flowlayout.OnTagSelectListener;
import com.squareup.okhttp.Request;
import com.tencent.TIMConversationType;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.DeviceConfig;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.TextNode;
import org.jsoup.safety.Whitelist;
import org.jsoup.select.Elements;

/**
 * Listeners here read goodsDetailsBean and shopInfoBean, which stay null until the ProInfo
 * response has been parsed. That is why several click handlers return early or are only attached
 * inside the success callback.
 */
public class ShopDetailActivity extends Activity {
    /**
     * Product id taken from the "id" extra in onCreate. It is sent as ProID in every request here
     * and passed on to the comment list, the share targets and the parameter lookups.
     */
    private String id;
    private TextView tvShopName;
    private TextView tvShopPrice;
    private TextView tvShopYPrice;
    private TextView tvShopYishou;
    private TextView tvShopAddress;
    private TextView tvShopKuaidiPrice;
    private RecyclerView recycleBz;
    private TextView tvShopPjNumber;
    private CircleImageView ivHead;
    private TextView tvName;
    private TextView tvContent;
    private TextView tvPurContent;
    private TextView tvSeeMoreComment;
    private CircleImageView ivHeadDianpu;
    private TextView tvDianpuName;
    private TextView tvAllGoods;
    private TextView tvFlowPeople;
    private TextView tvAllScore;
    private RecyclerView rvTuijian;
    private ImageView ivShop;
    private TextView tvAllGoodsNumber;
    private TextView tvFlowPeopleNumber;
    private TextView tvAllScoreNumber;
    private WebView webContent;
    private GoodsDetailsBean goodsDetailsBean;
    private View viewZtl;
    private TextView tvTransparent;
    private AutoRelativeLayout relativeTitle;
    private ImageView imgBack;
    private ImageView imgShare;
    private ImageView imgPur;
    private TextView tvPurCount;
    private TextView mTvSalesName;
    private ImageView mIvConact;
    private ImageView mIvMall;
    private CircleImageView mImgSalesHead;
    private TextView mTvName0;
    private TextView mTvName1;
    private TextView mTvName2;
    private TextView mTvName3;
    private TextView mTvName4;
    private TextView mTvName5;
    private ImageView img_dialog1;
    private AutoRelativeLayout rl_comment;
    private TextView tv_tuijian;
    private TextView tv_phone_consult;
    private ImageView img_sms;
    private ImageView img_audio;
    private ImageView img_phone;
    private ImageView ivAddflow;
    private String versionName;
    private ContactWayView mContact;
    private AutoLinearLayout lin_bottom;
    /**
     * Follow state of the shop owner: 1 means followed and 0 means not. It is loaded from the shop
     * info, chooses AddAttention or DelAttention on click, and is flipped by concernOrNot only
     * after the server answers 200.
     */
    private int isAttention;
    private CircleImageView mImgHead0;
    private CircleImageView mImgHead1;
    private CircleImageView mImgHead2;
    private CircleImageView mImgHead3;
    private CircleImageView mImgHead4;
    private CircleImageView mImgHead5;
    private CircleImageView mImgSanGeDian;
    /**
     * Six head views and six name views, filled by initPresentSales in matching order. initMulti
     * pairs them by index, so head i and name i always belong to the same member.
     */
    private ArrayList<CircleImageView> mListImaHead;
    private ArrayList<TextView> mListTvName;
    private TextView tvShopTaocanleixing;
    private AutoLinearLayout mLinearMulti;
    private AutoLinearLayout mLinearSingle;
    private AutoLinearLayout mLinearMultiName;
    private AutoRelativeLayout rl_shop_item;
    private AutoLinearLayout linContent;
    private ScrollView scorll;
    /**
     * Replaced in onCreate with the "mAccountIdAdmin" Intent extra, so the empty default only
     * holds until then. initSingle passes it on to CreatorShopActivity.
     */
    private String mAccountIdAdmin="";

    private String TAG="ShopDetailActivity";
    private ViewPager mLbtVp;
    private FrameLayout viewLbt;
    private TextView tvShopCanshu;
    private View include_present_sales;
    /**
     * One indicator dot per carousel image, built in creatTag. The dot index equals the page
     * position modulo the image count.
     */
    private ImageView[] tag;
    /**
     * Raw carousel page, not reduced modulo the image count. onPageSelected writes it when the
     * page changes and MyThread increments it after each tick, so a manual swipe becomes the point
     * the auto-advance continues from.
     */
    private int p=0;
    private LinearLayout mLbtLlTag;
    private AutoRelativeLayout mLbtRl;
    private ArrayList<ImageView> data;
    /**
     * Carousel image URLs split out of the product's picture string. Its size decides whether the
     * carousel shows, how many dots exist and when the adapter is attached.
     */
    private ArrayList<String> mListLbtPic;
    /**
     * Counts the images handed to getImageFromNet. The adapter, the dots and the thread are set up
     * only when this count equals mListLbtPic.size().
     */
    private int mPicNumber=0;
    /**
     * Loop flag for MyThread. It is set true only when there is more than one image, and onDestroy
     * clears it so the thread stops at its next loop check.
     */
    private boolean isStart=false;
    private GoodsDetailsBean.DataBean.ShopInfoBean shopInfoBean;
    /**
     * Built with the no-argument Handler constructor while the activity is being created, so it is
     * bound to the main looper. Messages from MyThread are therefore handled on the UI thread,
     * where the ViewPager may be changed safely.
     */
    private Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // what 1 carries the target page in obj, boxed from p when the message is built. Any
            // other what value is ignored.
            switch (msg.what) {
                case 1:
                    int currentPosition = (int) msg.obj;
                    mLbtVp.setCurrentItem(currentPosition);
                    break;
                default:
                    break;

            }
        }
    };
    /**
     * Id of the sharing member, read from preferences in onCreate. It is "0" when no sharer was
     * stored.
     */
    private String mFromMember_ID="0";

    //定位需要的声明
    private AMapLocationClientOption mLocationOption;
    private AMapLocationClient mlocationClient;
    /**
     * Coordinates as strings. They stay empty until a location fix arrives and are then sent with
     * the member-list request.
     */
    private String mLatitude="";
    private String mLongitude="";


    /**
     * Stores a non-empty fromMember_ID under the "FromMember_ID" preference so the next onCreate
     * can read it, then starts the page with the product id as the "id" extra. A null or empty id
     * leaves any stored value in place.
     */
    public static void start(Context context, String id, String fromMember_ID) {
        if (fromMember_ID != null && !fromMember_ID.equals("")) {
            SPUtils.setPrefString(context.getApplicationContext(), "FromMember_ID", fromMember_ID + "");

        }
        Intent intent;
        if ("0".equals("1") && "1".equals("0")) {
            intent = new Intent(context, SafShopDetailActivity.class);
        } else {
            intent = new Intent(context, ShopDetailActivity.class);
        }
        // The product id travels only as the "id" extra. onCreate reads it back with
        // getStringExtra, so a launch without it leaves id null.
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * 跳转到商品详情
     * @param context
     * @param id  商品id
     * @param fromMember_ID 分享者id
     * @param activityMainIntentFlags intent Flags
     */
    public static void start(Context context, String id, String fromMember_ID, int activityMainIntentFlags) {
        if (fromMember_ID != null && !fromMember_ID.equals("")) {
            SPUtils.setPrefString(context.getApplicationContext(), "FromMember_ID", fromMember_ID + "");

        }
        Intent intent;
        if ("0".equals("1") && "1".equals("0")) {
            intent = new Intent(context, SafShopDetailActivity.class);
        } else {
            intent = new Intent(context, ShopDetailActivity.class);
        }
        intent.putExtra("id", id);
        // setFlags replaces any existing flags. The back button and onBackPressed compare the
        // Intent's flags for exact equality with FLAG_ACTIVITY_NEW_TASK before opening
        // NewMainActivity, so only a launch with that flag alone takes that path.
        intent.setFlags(activityMainIntentFlags);
        context.startActivity(intent);
    }

    /**
     * setContentView must run before initView, because initView looks up views in the inflated
     * layout. The stored sharer id is read and then reset to "0", so a shared link applies to one
     * opening of the detail page only.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarCompat.transparencyBar(this);
        if ("0".equals("1") && "1".equals("0")) {
            startActivity(new Intent(this, SafShopDetailActivity.class).putExtra("id", getIntent().getStringExtra("id")));
            finish();
        }

        setContentView(R.layout.activity_shop_detail);
        // Registered after the layout is set so that onEventMainThread can touch the views. The
        // matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        id = getIntent().getStringExtra("id");
        mAccountIdAdmin = getIntent().getStringExtra("mAccountIdAdmin");
        //获取存在本地的fromMember_ID
        mFromMember_ID = SPUtils.getPrefString(getApplicationContext(), "FromMember_ID", "0");
        //读取之后把本地的fromMember_ID重置为0
        SPUtils.setPrefString(getApplicationContext(), "FromMember_ID", "0");

        // Call order matters: initView fills the view fields, and both initData and initListener
        // use them. initData only starts the network request, so its callback runs later, after
        // the listeners are in place.
        initView();
        initData();
        initListener();

    }


    /**
     * Tears down what the activity started: the carousel loop flag, the EventBus subscription, and
     * the location client if getLocation created one.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the flag ends MyThread at its next loop check. It may still send one last
        // message before it sees the flag.
        isStart = false;
        EventBus.getDefault().unregister(this);
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
    }

    /**
     * Receives the cart count posted after a cart add and refreshes the cart button label and the
     * badge. Runs on the main thread because of ThreadMode.MAIN.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShopEventType shopEventType) {
        String buyCar = shopEventType.getShopNum();
        tv_phone_consult.setText("加入购物车(" + buyCar + ")");
        // The count arrives as a string. Integer.parseInt throws NumberFormatException if the text
        // is not a whole number.
        int buy = Integer.parseInt(buyCar);
        if (buy > 0) {
            tvPurCount.setVisibility(View.VISIBLE);
            // The badge is capped at 99, so a count of "150" shows 99 while the button label keeps
            // the full "150".
            if (buy > 99) {
                buy = 99;
            }
            tvPurCount.setText(buy + "");
        } else {
            // INVISIBLE rather than GONE, so the badge keeps its space in the layout when the
            // count is zero or negative.
            tvPurCount.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Shows the loading spinner, reads the app version and posts the ProInfo request. Everything
     * the page shows is filled in inside the success callback, which also starts getProInfoList at
     * the end.
     */
    private void initData() {

        showImageView();


        PackageManager pm = getPackageManager();
        // Fallback used when the package lookup throws NameNotFoundException. Otherwise it is
        // replaced by the installed versionName.
        versionName = "1.0";
        try {
            PackageInfo info = pm.getPackageInfo(getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> hashMap = new HashMap<>();

        if ("0".equals("1") && "1".equals("0")) {
            hashMap.put("FromType", "1");
            //本地没有存fromMember_ID时
            if (mFromMember_ID.equals("0")) {
                //去定位
                getLocation();

            }
            hashMap.put("FromMember_ID", mFromMember_ID + "");
        } else {
            hashMap.put("FromType", "0");
            hashMap.put("FromMember_ID", "0");
        }

        // Request body for the product detail. Member_ID_LoginIn is the stored USER_ID, or empty
        // when the user is not logged in.
        hashMap.put("OP", "ProInfo");
        hashMap.put("user_Group_ID", Constants.GROUPID);
        hashMap.put("Member_ID_LoginIn", SPUtils.getPrefString(this, "USER_ID", ""));
        hashMap.put("ProID", id);
        hashMap.put("APPType", "android");
        hashMap.put("PlantType", "0");
        hashMap.put("version", versionName);
        hashMap.put("Latitude", mLatitude+"");
        hashMap.put("Longitude",mLongitude+"");
        // postNetValue calls back with the raw response string. The callbacks change views
        // directly, so they must run on the UI thread.
        netModel.postNetValue(Constants.MallOrderHandlerURL, hashMap, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {

                Log.e("TAGresponse", response);
                // The cart button gets its active colors as soon as any response arrives, whatever
                // the errorCode.
                tv_phone_consult.setBackgroundColor(Color.parseColor("#E66363"));
                tv_phone_consult.setTextColor(Color.WHITE);
                // The spinner is hidden before parsing, so it stops even when the JSON turns out
                // to be malformed.
                hintImageView();

                try {

                    // Gson maps the whole response onto GoodsDetailsBean. Only JsonSyntaxException
                    // is caught below; that path hides the page.
                    goodsDetailsBean = new Gson().fromJson(response, GoodsDetailsBean.class);

                    //初始化展业信息
                    if ("0".equals("1") && "1".equals("0")) {
                        //如果本地没有存储fromMember_ID
                        if (mFromMember_ID.equals("0")) {
                            if (goodsDetailsBean.getData().getPerList().size() > 0) {
                                GoodsDetailsBean.DataBean.PerListBean data = goodsDetailsBean.getData().getPerList().get(0);

                                initSingle(data);
                            }

                        }
                    }

                    // Gson returns null for empty input, which leads to the else branch that hides
                    // the scroll view.
                    if (goodsDetailsBean != null) {
                        // With errorCode "200", the cart button and the attribute row both open
                        // the cart model screen. With any other code both only show a toast, but
                        // the product data below is still rendered.
                        if (goodsDetailsBean.getErrorCode().equals("200")) {
                            tv_phone_consult.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Guards the click against a response without data or with an
                                    // empty Pro_Info list.
                                    if (goodsDetailsBean.getData() == null || goodsDetailsBean.getData().getPro_Info().size() <= 0) {
                                        return;
                                    }
                                    // Passes the product id, the first Pro_Info entry's get商品主图
                                    // and get销售价 values, and the current BuyCar count to
                                    // ShopMallProCart.
                                    ShopMallProCart.getMallProModel(ShopDetailActivity.this, id, goodsDetailsBean.getData().getPro_Info().get(0).get商品主图(), goodsDetailsBean.getData().getPro_Info().get(0).get销售价() + "", goodsDetailsBean.getData().getBuyCar(), 0);
                                }

                            });

                            tvShopTaocanleixing.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (goodsDetailsBean.getData() == null || goodsDetailsBean.getData().getPro_Info().size() <= 0) {
                                        return;
                                    }
                                    ShopMallProCart.getMallProModel(ShopDetailActivity.this, id, goodsDetailsBean.getData().getPro_Info().get(0).get商品主图(), goodsDetailsBean.getData().getPro_Info().get(0).get销售价() + "", goodsDetailsBean.getData().getBuyCar(), 0);
                                }

                            });

                        } else {
                            tv_phone_consult.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Toast.makeText(ShopDetailActivity.this, "该商品已下架不可加入购物车", Toast.LENGTH_SHORT).show();
                                }
                            });
                            tvShopTaocanleixing.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Toast.makeText(ShopDetailActivity.this, "该商品已下架不可加入购物车", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                        // The scroll view becomes visible before the data check, so a response
                        // with null data shows the page skeleton with no content.
                        scorll.setVisibility(View.VISIBLE);
                        // Every section below reads from this data object. The early returns that
                        // follow stop filling the page at the point of the first missing piece.
                        GoodsDetailsBean.DataBean data = goodsDetailsBean.getData();
                        if (data == null) {
                            return;
                        }

                        // Same badge rule as onEventMainThread, seeded from the server's BuyCar
                        // value.
                        tv_phone_consult.setText("加入购物车(" + data.getBuyCar() + ")");
                        int buy = Integer.parseInt(data.getBuyCar());
                        if (buy > 0) {
                            tvPurCount.setVisibility(View.VISIBLE);
                            if (buy > 99) {
                                buy = 99;
                            }
                            tvPurCount.setText(buy + "");
                        } else {
                            tvPurCount.setVisibility(View.INVISIBLE);
                        }

                        //轮播图
                        mListLbtPic = new ArrayList<>();
                        // Without a Pro_Info entry the method stops here. The carousel, name,
                        // prices, shop card, recommendations and HTML description all stay unset.
                        if (data.getPro_Info().size() <= 0) {
                            return;
                        }

                        // Splits get商品图片 on "|", escaped because split takes a regular expression,
                        // and keeps the non-empty pieces. For example, "a.jpg||b.jpg|" yields
                        // a.jpg and b.jpg.
                        for (int i = 0; i < data.getPro_Info().get(0).get商品图片().split("\\|").length; i++) {
                            if (!data.getPro_Info().get(0).get商品图片().split("\\|")[i].equals("")) {
                                mListLbtPic.add(data.getPro_Info().get(0).get商品图片().split("\\|")[i]);
                            }
                        }
                        //有图片就显示轮播图，没有图片就隐藏轮播图

                        if (mListLbtPic.size() == 0) {
                            // With no images the carousel frame is removed from the layout. The
                            // scroll listener then keeps the title bar fully opaque.
                            viewLbt.setVisibility(View.GONE);
                        } else {
                            viewLbt.setVisibility(View.VISIBLE);
                            setLbt();
                        }
                        //商品名称
                        GoodsDetailsBean.DataBean.ProInfoBean proInfoBean = data.getPro_Info().get(0);
                        // Name and prices come from the first Pro_Info entry only.
                        tvShopName.setText(proInfoBean.get商品名称());

                        if ("0".equals("1") && "1".equals("0")) {
                            tvShopYPrice.setVisibility(View.VISIBLE);
                            int j = -1;
                            switch (proInfoBean.get价格_type()) {
                                case "1":
                                    j = 0;
                                    break;
                                case "2":
                                    j = 1;
                                    break;
                                case "3":
                                    j = 2;
                                    break;
                            }
                            switch (j) {
                                case 0:
                                    //显示市场价
                                    tvShopPrice.setText("¥ " + proInfoBean.get市场价());
                                    tvShopYPrice.setVisibility(View.GONE);

                                    break;
                                case 1:

                                    tvShopPrice.setText("¥ " + proInfoBean.get销售价());
                                    //显示市场价

                                    tvShopYPrice.setText("¥ " + proInfoBean.get市场价());

                                    break;
                                case 2:

                                    tvShopPrice.setText("报备价");

                                    tvShopYPrice.setVisibility(View.GONE);

                                    break;
                            }


                        } else {
                            // get销售价 goes into the main price field and get市场价 into the secondary
                            // field, each with a "¥ " prefix.
                            tvShopPrice.setText("¥ " + proInfoBean.get销售价());

                            tvShopYPrice.setText("¥ " + proInfoBean.get市场价());

                        }
                        // The strike-through is applied to the secondary price after either
                        // branch. setFlags replaces the paint's whole flag set instead of adding
                        // one flag.
                        tvShopYPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中划线

                        tvShopYishou.setText("已售 " + proInfoBean.getInt_sell());
                        // An empty get产地 blanks the field instead of showing the prefix with
                        // nothing after it.
                        if (!proInfoBean.get产地().equals("")) {
                            tvShopAddress.setText("发货地： " + proInfoBean.get产地());
                        } else {
                            tvShopAddress.setText("");
                        }

                        // An empty get运费明细 shows the no-shipping-fee label. Any other value is
                        // shown after the courier prefix.
                        String yunfei = proInfoBean.get运费明细();

                        if (!yunfei.equals("")) {
                            tvShopKuaidiPrice.setText("快递： " + yunfei);
                        } else {
                            tvShopKuaidiPrice.setText("免邮");
                        }


                        // Product_Attribute_Arr being null or empty hides the attribute selector
                        // row. Any other value leaves the row as the layout declares it.
                        String product_attribute_arr = proInfoBean.getProduct_Attribute_Arr();
                        Log.e("product_attribute_arr", product_attribute_arr + "");
                        if (product_attribute_arr == null) {
                            tvShopTaocanleixing.setVisibility(View.GONE);
                        } else if (product_attribute_arr != null && product_attribute_arr.equals("")) {
                            tvShopTaocanleixing.setVisibility(View.GONE);
                        }

                        // Service tags are shown as a horizontal list. An empty list hides the
                        // RecyclerView entirely.
                        List<GoodsDetailsBean.DataBean.ProServiceBean> proService = data.getProService();
                        if (proService.size() > 0) {
                            RvProServerAdapter adapter = new RvProServerAdapter(proService);
                            recycleBz.setAdapter(adapter);
                            recycleBz.setLayoutManager(new LinearLayoutManager(ShopDetailActivity.this, LinearLayoutManager.HORIZONTAL, false));
                        } else {
                            recycleBz.setVisibility(View.GONE);
                        }

                        //商品评价

                        final List<GoodsDetailsBean.DataBean.ProductCommentBean> productComment = data.getProductComment();
                        // Only the first comment is shown. Its RecordCount supplies the total
                        // shown in the header.
                        if (productComment.size() > 0) {
                            GoodsDetailsBean.DataBean.ProductCommentBean productCommentBean = productComment.get(0);
                            // The header count comes from the first comment's RecordCount, not
                            // from the size of the list.
                            tvShopPjNumber.setText("商品评价（" + productCommentBean.getRecordCount() + "）");
                            GlideUtils.loadHead(ShopDetailActivity.this, productCommentBean.getHeadimgurl(), ivHead);
                            tvName.setText(productCommentBean.getNickName());
                            tvContent.setText(productCommentBean.getContentEvaluation());
                            String product_Attribute_Model_Value = productCommentBean.getProduct_Attribute_Model_Value();
                            if (product_Attribute_Model_Value != null && !product_Attribute_Model_Value.equals("")) {
                                tvPurContent.setText(product_Attribute_Model_Value);
                            }
                        } else {
                            tvShopPjNumber.setVisibility(View.GONE);
                            rl_comment.setVisibility(View.GONE);
                        }


                        // 店铺
                        final List<GoodsDetailsBean.DataBean.ShopInfoBean> shopInfo = data.getShopInfo();

                        // Only the first shop entry is used. If the list is empty, shopInfoBean
                        // stays null and the share, call, message and shop buttons return without
                        // acting.
                        if (shopInfo.size() > 0) {
                            shopInfoBean = shopInfo.get(0);

                            // A Member_ID of 0 hides the follow, voice and message buttons. The
                            // follow icon is otherwise shown; initView keeps it hidden until this
                            // point.
                            if (shopInfoBean.getMember_ID() == 0) {
                                ivAddflow.setVisibility(View.GONE);
                                img_audio.setVisibility(View.GONE);
                                img_sms.setVisibility(View.GONE);
                            } else {
                                ivAddflow.setVisibility(View.VISIBLE);
                            }
                            // The contact widget gets the chat identifier as "m_" followed by the
                            // member id, and the shop phone number.
                            mContact.setmIdentify("m_" + shopInfoBean.getMember_ID());
                            mContact.setmPhoneNum(shopInfoBean.getShop_tel() + "");
                            // The shop row opens HisShopActivity with the shop ID. The shop icon
                            // in initListener opens TailDetailsActivity with the same ID.
                            rl_shop_item.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    startActivity(new Intent(ShopDetailActivity.this, HisShopActivity.class).putExtra("mAccountIdAdmin", shopInfoBean.getID() + ""));
                                }
                            });

                            tvDianpuName.setText(shopInfoBean.getSite_title());
                            GlideUtils.loadHead(ShopDetailActivity.this, shopInfoBean.getSite_Logo(), ivHeadDianpu);
                            // Product count, score and per-person value are written only when
                            // positive. Otherwise the layout's default text stays.
                            int int_products = shopInfoBean.getInt_products();
                            if (int_products > 0) {
                                tvAllGoodsNumber.setText(int_products + "");
                            }
                            double int_score = shopInfoBean.getInt_score();
                            if (int_score > 0) {
                                tvAllScoreNumber.setText(int_score + "");
                            }
                            double perPerson = shopInfoBean.getPerPerson();
                            if (perPerson > 0) {
                                tvFlowPeopleNumber.setText(perPerson + "");
                            }


                            // Seeds the follow state that the follow button toggles. Any value
                            // other than 1 shows the add-follow icon.
                            isAttention = shopInfoBean.getIsAttention();
                            if (isAttention == 1) {
                                ivAddflow.setImageResource(R.drawable.followed);
                            } else {
                                ivAddflow.setImageResource(R.drawable.addfollow);
                            }

                        }
                        //推荐商品
                        List<GoodsDetailsBean.DataBean.ProRecommendBean> proRecommend = data.getProRecommend();
                        // Recommendations are shown in a horizontal list. An empty list hides both
                        // the list and its title.
                        if (proRecommend.size() > 0) {
                            RvProRecomonAdapter adapter = new RvProRecomonAdapter(proRecommend);
                            rvTuijian.setAdapter(adapter);
                            rvTuijian.setLayoutManager(new LinearLayoutManager(ShopDetailActivity.this, LinearLayoutManager.HORIZONTAL, false));
                        } else {
                            tv_tuijian.setVisibility(View.GONE);
                            rvTuijian.setVisibility(View.GONE);

                        }
                        //商品详情
                        getProInfoList();
                    } else {
                        scorll.setVisibility(View.GONE);
                    }

                } catch (JsonSyntaxException e) {
                    // A malformed response hides the whole page and the user sees nothing further.
                    e.printStackTrace();
                    Log.e("TAGresponse", "" + e.getMessage());
                    scorll.setVisibility(View.GONE);
                }

            }

            @Override
            public void onError(String response) {

                // On a network error the spinner stops and the content stays hidden.
                hintImageView();
                scorll.setVisibility(View.GONE);

                Log.e("TAGresponse", response + "");

            }
        }, this);
    }

    /**
     * Asks for the first page of up to six members tied to this product near the device. This
     * matches the six head slots in initMulti. It is called from the location callback once
     * coordinates exist.
     */
    private void get_Product_MemberList() {
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("OP", "Get_Product_MemberList");
        hashMap.put("Account_ID", Constants.ACCOUNT_ID);
        hashMap.put("user_Group_ID", Constants.GROUPID);
        hashMap.put("APPType", "android");
        hashMap.put("ProID", id);
        hashMap.put("PageSize", "6");
        hashMap.put("CurrentIndex", "1");
        // x carries the longitude and y the latitude.
        hashMap.put("x", mLongitude + "");
        hashMap.put("y", mLatitude + "");
        hashMap.put("type", "0");
        hashMap.put("PlantType", "0");
        hashMap.put("version", versionName);
         netModel.postNetValue(Constants.WxHandle, hashMap, new NetConnectionBack() {
            @Override
            public void onSuccess(String result) {
                Log.e("Get_Product_MemberList", "onSuccess" + result);
                try {
                    CreatorListBean creatorListBean = new Gson().fromJson(result, CreatorListBean.class);
                    // A non-200 code hides the member section, and so does a JSON parse failure.
                    if (creatorListBean.getErrorCode().equals("200")) {
                        if ("0".equals("1") && "1".equals("0")) {
                            if (mFromMember_ID.equals("0")) {


                                List<CreatorListBean.Data> data = creatorListBean.getData();
                                initMulti(data);
                            }
                        }


                    } else {
                        include_present_sales.setVisibility(View.GONE);
                    }

                } catch (JsonSyntaxException e) {
                    include_present_sales.setVisibility(View.GONE);
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(String result) {
                Log.e("Get_Product_MemberList", "onError" + result);

            }
        }, this);
    }


    /**
     * Fetches the product's HTML description. On code 200 with non-empty data it configures the
     * WebView and loads the cleaned markup. Failures are only logged.
     */
    private void getProInfoList() {
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> hashMap = new HashMap<>();

        hashMap.put("OP", "ProInfoList");
        hashMap.put("user_Group_ID", Constants.GROUPID);
        hashMap.put("Account_ID", Constants.ACCOUNT_ID);
        hashMap.put("ProID", id);
        hashMap.put("APPType", "android");
        hashMap.put("PlantType", "0");
        hashMap.put("version", versionName);
        netModel.postNetValue(Constants.MallOrderHandlerURL, hashMap, new NetConnectionBack() {
            @Override
            public void onSuccess(String result) {
                Log.e("TAGresponse", result + "");

                try {
                    // This local variable shadows the shopInfoBean field, so the field set from
                    // the ProInfo response is not changed here.
                    ShopInfoBean shopInfoBean = new Gson().fromJson(result, ShopInfoBean.class);
                    if (shopInfoBean != null) {
                        if (shopInfoBean.getErrorCode().equals("200")) {
                            String data = shopInfoBean.getData();
                            // Empty data leaves the WebView blank and unconfigured.
                            if (!data.equals("")) {
                                WebSettings settings = webContent.getSettings();
                                //缓存模式
                                settings.setCacheMode(WebSettings.LOAD_DEFAULT);

                                // App cache and DOM storage are enabled before loading, so pages
                                // that use local storage can run.
                                settings.setAppCacheEnabled(true);
                                settings.setDomStorageEnabled(true);
                                // Mixed-content mode exists only from API 21. Compatibility mode
                                // lets some insecure resources load inside secure pages.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                                    settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                                }
                                // File access is off, so the description HTML cannot read local
                                // files. JavaScript stays enabled for the markup.
                                webContent.getSettings().setAllowFileAccess(false);

                                webContent.getSettings().setJavaScriptEnabled(true);
                                webContent.getSettings().setBuiltInZoomControls(false);
                                webContent.getSettings().setPluginState(WebSettings.PluginState.ON);

                                // The base URL is about:blank, so relative links in the markup
                                // have no host to resolve against. Image sizing and whitelist
                                // cleaning happen in getNewContent before loading.
                                webContent.loadDataWithBaseURL("about:blank", getNewContent(data), "text/html", "utf-8", null);

                            }
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(String result) {
                Log.e("TAGresponse", result + "");
            }
        }, this);
    }

    /**
     * Inflates the carousel layout and adds it to viewLbt. Each call adds another copy, so it is
     * meant to run once per successful response. It then calls initLbt, which needs the ViewPager
     * found here.
     */
    private void setLbt() {
        View inflate = LayoutInflater.from(ShopDetailActivity.this).inflate(R.layout.tail_lbt_shop, null);
        inflate.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mLbtRl = (AutoRelativeLayout) inflate.findViewById(R.id.rl);
        mLbtVp = (ViewPager) inflate.findViewById(R.id.vp);
        mLbtLlTag = (LinearLayout) inflate.findViewById(R.id.ll_tag);
        // The inflated view is given AbsListView layout params before being added, and the
        // FrameLayout uses its width and height settings.
        viewLbt.addView(inflate);
        initLbt();
    }

    /**
     * Attaches the page listener and then builds one ImageView per URL. The adapter itself is set
     * in getImageFromNet once the last image view exists.
     */
    private void initLbt() {
        mLbtVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                try {
                    p = i;
                    // Maps the raw page to an image index. With 3 images, page 7 gives index 1, so
                    // the second dot is highlighted. p keeps the raw page.
                    i = i % mListLbtPic.size();
                    for (int j = 0; j < tag.length; j++) {
                        if (j == i) {

                            tag[j].setImageDrawable(getResources().getDrawable(R.drawable.page_indicator_0));
                        } else {
                            tag[j].setImageDrawable(getResources().getDrawable(R.drawable.page_indicator_1));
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

        // A fresh list per call. getImageFromNet appends to it and hands the full list to
        // TailLbtAdapter.
        data = new ArrayList<>();
        for (int i = 0; i < mListLbtPic.size(); i++) {
            getImageFromNet(mListLbtPic.get(i));
        }
    }

    /**
     * Builds a center-cropped ImageView and starts Glide loading into it; the pixels arrive later.
     * When the count reaches the number of URLs, it attaches the adapter, builds the dots and
     * starts auto-play for more than one image. Any exception is only printed.
     */
    private void getImageFromNet(String url) {
        try {
            mPicNumber++;
            Log.e(TAG, "handleMessage: mPicNumber" + mPicNumber);
            ImageView imageView = new ImageView(ShopDetailActivity.this);

            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideUtils.loadPic(ShopDetailActivity.this, url, imageView);
            data.add(imageView);

            // Equality, not greater-than, triggers setup, so it fires on exactly one call as long
            // as mPicNumber started at zero.
            if (mPicNumber == mListLbtPic.size()) {
                mLbtVp.setAdapter(new TailLbtAdapter(data, ShopDetailActivity.this));
                //准备小圆点
                creatTag();

                //多于一张图时自动轮播
                if (mListLbtPic.size() > 1) {
                    // Auto-play starts only with at least two images. A single image never gets a
                    // thread.
                    isStart = true;
                    new MyThread().start();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Auto-advance loop: send p, sleep 5 seconds, add one, then check isStart again. The first
     * message targets the current page, so the first visible move comes after 5 seconds. For
     * example, p 0 is sent at once and p 1 after 5 seconds.
     */
    class MyThread extends Thread {
        @Override
        public void run() {

            super.run();

            while (isStart) {
                Message message = new Message();
                message.what = 1;
                // p is boxed here. The handler casts obj back to int.
                message.obj = p;
                mHandler.sendMessage(message);
                try {

                    // An interrupt is only printed and the loop carries on. Stopping depends on
                    // isStart alone.
                    Thread.sleep(5000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                p++;
            }
        }
    }

    /**
     * Creates one dot per image. The first uses the selected drawable to match page 0, and the
     * rest use the unselected one. Each dot gets 10 px padding, weight 16 and an 8 px bottom
     * margin.
     */
    protected void creatTag() {
        tag = new ImageView[mListLbtPic.size()];


        for (int i = 0; i < mListLbtPic.size(); i++) {

            tag[i] = new ImageView(ShopDetailActivity.this);
            if (i == 0) {
                tag[i].setImageDrawable(getResources().getDrawable(R.drawable.page_indicator_0));
            } else {
                tag[i].setImageDrawable(getResources().getDrawable(R.drawable.page_indicator_1));
            }

            tag[i].setPadding(10, 10, 10, 10);


            //设置一下外边距
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 16);
            // Only the bottom margin is set. The spacing between dots comes from the padding.
            layoutParams.setMargins(0, 0, 0, 8);
            tag[i].setLayoutParams(layoutParams);
            mLbtLlTag.addView(tag[i]);

        }
    }

    /**
     * Shows the loading indicator and runs the tip animation at constant speed through a linear
     * interpolator. hintImageView undoes both.
     */
    public void showImageView() {
        img_dialog1.setVisibility(View.VISIBLE);
        Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.tip);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        img_dialog1.startAnimation(operatingAnim);
    }

    /**
     * The animation is cleared before hiding. Otherwise a running animation could keep drawing the
     * view after visibility changes.
     */
    public void hintImageView() {
        img_dialog1.clearAnimation();
        img_dialog1.setVisibility(View.GONE);
    }


    /**
     * 所有点击事件
     */
    private void initListener() {
        // Opens the comment list with the first Pro_Info entry's ID as Account_ID_Current and the
        // product id.
        tvSeeMoreComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ShopDetailActivity.this, ProductCommentListActivity.class);
                intent.putExtra("Account_ID_Current", goodsDetailsBean.getData().getPro_Info().get(0).getID());
                intent.putExtra("ProductId", id);
                startActivity(intent);
            }
        });
        // setOnScrollChangeListener exists only from API 23. Older devices get a fixed opaque
        // title bar instead of the fade.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {

            //顶部title透明渐变
            scorll.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View view, int i, int i1, int i2, int i3) {
                    // With no carousel there is no header image to fade over, so the title stays
                    // opaque.
                    if (viewLbt.getVisibility() == View.GONE) {
                        tvTransparent.setAlpha(1f);
                        viewZtl.setAlpha(1f);
                        return;
                    }
                    // The alpha grows with vertical scroll: a 300 px scroll gives 0.5, and at 600
                    // px the bar is fully opaque.
                    float alpha = (i1) / 600.f;

                    tvTransparent.setAlpha(alpha);
                    viewZtl.setAlpha(alpha);
                }
            });

        } else {
            tvTransparent.setAlpha(1f);
            viewZtl.setAlpha(1f);
        }

        //返回
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An exact flag comparison. A launch whose flags were set to only
                // FLAG_ACTIVITY_NEW_TASK opens the main screen before finishing, so the user does
                // not leave the app.
                if (getIntent().getFlags() == Intent.FLAG_ACTIVITY_NEW_TASK) {
                    startActivity(new Intent(ShopDetailActivity.this, NewMainActivity.class));
                }
                finish();
            }
        });

        //店铺
        ivShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does nothing until the shop info has been loaded.
                if (shopInfoBean == null) {
                    return;
                }

                startActivity(new Intent(ShopDetailActivity.this, TailDetailsActivity.class).putExtra("id", shopInfoBean.getID() + ""));
            }
        });
        //加关注
        ivAddflow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // A state of 0 sends AddAttention with the stored username, and 1 sends
                // DelAttention. Any other value builds a request with no OP.
                Map<String, String> hashMap = new HashMap<>();
                // 加关注
                if (isAttention == 0) {
                    hashMap.put("Name", SPUtils.getPrefString(getApplicationContext(), "username", ""));
                    hashMap.put("OP", "AddAttention");
                } else if (isAttention == 1) {
                    // 取关
                    hashMap.put("OP", "DelAttention");
                }
                // The target is the shop owner's Member_ID. Member_ID is the logged-in user from
                // preferences.
                hashMap.put("Member_ID_Friend", shopInfoBean.getMember_ID() + "");
                hashMap.put("user_Group_ID", Constants.GROUPID);
                hashMap.put("Account_ID", Constants.ACCOUNT_ID);
                hashMap.put("Member_ID", SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
                // The device country "CN" selects "zh". Every other country selects "en".
                boolean isChn = getResources().getConfiguration().locale.getCountry().equals("CN");
                hashMap.put("lang", "" + (isChn ? "zh" : "en"));
                hashMap.put("APPType", "android");
                hashMap.put("PlantType", "0");
                // Without a stored USER_ID the user is sent to login and no request is made.
                if (SPUtils.getPrefString(ShopDetailActivity.this, "USER_ID", "").equals("")) {
                    startActivity(new Intent(ShopDetailActivity.this, NewLoginActivity.class));
                } else {
                    concernOrNot(hashMap);
                }
            }
        });


        //语音
        img_audio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Voice chat needs a stored IMPassword. When it is empty, a toast asks the user to
                // log in again.
                String im = SPUtils.getPrefString(getApplicationContext(), "IMPassword", "");
                if (im.equals("")) {
                    Toast.makeText(ShopDetailActivity.this, getResources().getString(R.string.chengxin) + "连接失败，请重新登录", Toast.LENGTH_SHORT).show();
                } else {
                    toAudioCall();
                }

            }
        });

        //信息
        img_sms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                toSendMessage();
            }
        });
        //电话
        img_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toCallPhone();
            }
        });

        // Opens the parameters dialog, which reads its rows from goodsDetailsBean when they are
        // bound.
        tvShopCanshu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showProductParams();
            }
        });


        //购物车
        imgPur.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A logged-in user goes to the cart screen. Otherwise the login screen opens.
                if (!SPUtils.getPrefString(ShopDetailActivity.this, "USER_ID", "").equals("")) {
                    startActivity(new Intent(ShopDetailActivity.this, ShopCarctivity.class));
                } else {
                    Intent intent = new Intent(ShopDetailActivity.this, NewLoginActivity.class);


                    startActivity(intent);
                }
            }
        });

        //分享
        imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (shopInfoBean == null) {
                    return;
                }
                // A null or empty share URL opens the in-app share dialog to fans or follows.
                // Otherwise the share board opens.
                if ((shopInfoBean.getShareurl() == null) || (shopInfoBean.getShareurl().equals(""))) {
                    shareDialog();
                } else {
                    share();
                }
            }
        });
    }

    /**
     * Builds a web link with the product's main image as thumbnail, a title from the shop nickname
     * and the shop introduction as description. It then opens a share board over seven platforms.
     * Any exception during setup is only printed.
     */
    private void share() {
        try {
            // Uses the first Pro_Info entry's get商品主图 value as the thumbnail source.
            UMImage image = new UMImage(ShopDetailActivity.this, goodsDetailsBean.getData().getPro_Info().get(0).get商品主图());//网络图片
            // final so the board callback can reuse the same link for the chosen platform.
            final UMWeb web = new UMWeb(shopInfoBean.getShareurl());

            web.setThumb(image);
            String title = "商品";
            if (shopInfoBean.getNickName().equals("")) {
                title = shopInfoBean.getNickName() + "商品";
            } else {
                title = shopInfoBean.getNickName() + "的商品";
            }
            web.setTitle(title);
            web.setDescription(shopInfoBean.getShop_Introduction());
            new ShareAction(this)
                    .withMedia(web)
                    .withText(shopInfoBean.getShop_Introduction())
                    .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE, SHARE_MEDIA.SMS, SHARE_MEDIA.EMAIL)
                    .setShareboardclickCallback(new ShareBoardlistener() {
                        @Override
                        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                            // Board entries with these labels start no share. Every other entry
                            // shares the same link to the platform that was picked.
                            if (snsPlatform.mShowWord.equals("umeng_sharebutton_custom") || snsPlatform.mShowWord.equals("my_fans") || snsPlatform.mShowWord.equals("my_follow")) {
                            } else {

                                String title = "商品";
                                if (shopInfoBean.getNickName().equals("")) {
                                    title = "商品";
                                } else {
                                    title = shopInfoBean.getNickName() + "的商品";
                                }
                                new ShareAction(ShopDetailActivity.this)
                                        .withMedia(web)
                                        .withText(title)
                                        .setPlatform(share_media)
                                        .setCallback(new UMShareListener() {
                                            @Override
                                            public void onStart(SHARE_MEDIA share_media) {
                                                // The progress dialog opens only for WEIXIN. Result,
                                                // error and cancel all dismiss it, and
                                                // dismissProgressDialog ignores a null dialog.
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
                                        }).share();

                            }

                        }
                    }).open();


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 分享dialog
     */
    private void shareDialog() {
        // Bottom-anchored, full-width dialog with no title. The same window setup is repeated in
        // showSeceltSort and showProductParams.
        final Dialog dialog = new Dialog(this, R.style.dialogStyle);
        Window window = dialog.getWindow();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉Dialog的标题
        // Removing the decor padding lets MATCH_PARENT reach the screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        window.setAttributes(lp);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.setStatusBarColor(getResources().getColor(R.color.themecolor));
        }
        window.setContentView(R.layout.dialog_share);

        // Tapping outside dismisses the dialog, as does the cancel text.
        dialog.setCanceledOnTouchOutside(true);
        AutoRelativeLayout mRlFensi = (AutoRelativeLayout) window.findViewById(R.id.rl_fensi);
        AutoRelativeLayout mRlConcern = (AutoRelativeLayout) window.findViewById(R.id.rl_concern);
        TextView mTvCancle = (TextView) window.findViewById(R.id.tv_cancle);


        // Both entries pass the product id, the name shown on the page and type "4", then close
        // the dialog.
        mRlFensi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent1 = new Intent(ShopDetailActivity.this, MyFansActivity.class);
                intent1.putExtra("id", id);
                intent1.putExtra("content_title", tvShopName.getText().toString() + "");
                intent1.putExtra("type", "4");
                startActivity(intent1);
                dialog.dismiss();
            }
        });
        mRlConcern.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent1 = new Intent(ShopDetailActivity.this, MyFollowActivity.class);
                intent1.putExtra("id", id);
                intent1.putExtra("content_title", tvShopName.getText().toString() + "");
                intent1.putExtra("type", "4");
                startActivity(intent1);
                dialog.dismiss();
            }
        });
        mTvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


        dialog.show();
    }

    /**
     * Posts MallProModel for this product. Code 200 opens the attribute dialog, while 410, 404 and
     * 202 show the server's data text as a toast. The version is looked up again here, using the
     * same fallback as initData.
     */
    public void getMallProModell() {

        PackageManager pm = getPackageManager();
        versionName = "1.0";
        try {
            PackageInfo info = pm.getPackageInfo(getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> hashMap = new HashMap<>();

        hashMap.put("OP", "MallProModel");
        hashMap.put("ProID", id);
        hashMap.put("Member_ID_LoginIn", SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
        hashMap.put("Account_ID", Constants.ACCOUNT_ID);
        hashMap.put("user_Group_ID", Constants.GROUPID);
        hashMap.put("APPType", "android");
        hashMap.put("PlantType", "0");
        netModel.postNetValue(Constants.MallOrder, hashMap, new NetConnectionBack() {
            @Override
            public void onSuccess(String result) {
                Log.e("TAGresponse=shopdetail", result + "");

                if(result != null)
                {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // The code is read with org.json first. Gson is used only for the 200
                        // case, where the full MallProBean is needed.
                        if (jsonObject.getString("errorCode").equals("200")) {
                            MallProBean mallProBean = new Gson().fromJson(result, MallProBean.class);
                            showSeceltSort(mallProBean);
                        }else if(jsonObject.getString("errorCode").equals("410")) {
                            ToastUtils.showToast(ShopDetailActivity.this,jsonObject.getString("data"));
                        }else if(jsonObject.getString("errorCode").equals("202")) {
                            // After the toast, a cart count of BuyCar + 1 is posted, and
                            // onEventMainThread applies it. For example, a BuyCar of "3" posts
                            // "4".
                            ToastUtils.showToast(ShopDetailActivity.this,jsonObject.getString("data"));

                            //刷新加入购物车数量
                            EventBus.getDefault().post(new ShopEventType((Integer.parseInt(goodsDetailsBean.getData().getBuyCar())+1)+""));

                        }else if(jsonObject.getString("errorCode").equals("404")){
                            ToastUtils.showToast(ShopDetailActivity.this,jsonObject.getString("data"));

                        }
                    }catch (Exception e){
                        // Parse errors and missing keys are only printed, and nothing is shown to
                        // the user.
                        e.printStackTrace();}


                }

            }

            @Override
            public void onError(String result) {
                Log.e("TAGresponse", result + "");

            }
        }, this);
    }

    /**
     * 选择属性
     */
    public void showSeceltSort(final MallProBean mallProBean) {
        // Attribute picker. Its rows come from RvSelectSortAdapter, and the header shows the first
        // Pro_Info entry's main image and get销售价.
        final Dialog dialog = new Dialog(this, R.style.dialogStyle);
        Window window = dialog.getWindow();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉Dialog的标题
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        window.setAttributes(lp);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.setStatusBarColor(getResources().getColor(R.color.themecolor));
        }
        window.setContentView(R.layout.dialog_select_sort);

        dialog.setCanceledOnTouchOutside(true);
        TextView tvSure = (TextView) window.findViewById(R.id.tv_sure);
        TextView tvPrice = (TextView) window.findViewById(R.id.tv_price);
        ImageView ivClsoe = (ImageView) window.findViewById(R.id.iv_close);
        TextView mTvGoodsCount = (TextView) window.findViewById(R.id.tv_goods_count);
        TextView mTvSelect = (TextView) window.findViewById(R.id.tv_select);
        RecyclerView grType = (RecyclerView) window.findViewById(R.id.gr_type);
        ImageView ivUserHeader = (ImageView) window.findViewById(R.id.iv_user_header);


        // Closing wipes the selection fields shared by the adapter, so the next dialog starts with
        // no choices. The confirm button only dismisses and keeps them.
        ivClsoe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Model_Value.clear();
                name.clear();
                strName.clear();
                type = "";
                typeName = "";
                str = "";
            }
        });

        GlideUtils.loadPic(ShopDetailActivity.this,goodsDetailsBean.getData().getPro_Info().get(0).get商品主图(),ivUserHeader);

        tvPrice.setText(goodsDetailsBean.getData().getPro_Info().get(0).get销售价() + "");

        // The adapter gets the dialog's select label and confirm button. It writes the chosen text
        // both there and to tvShopTaocanleixing on the page.
        grType.setAdapter(new RvSelectSortAdapter(mallProBean, mTvSelect, tvSure));
        grType.setLayoutManager(new LinearLayoutManager(ShopDetailActivity.this));
        // Confirm does not clear Model_Value, name or strName, so an earlier selection carries
        // into the next dialog.
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


        dialog.show();
    }

    private void showProductParams() {
        // Product parameter sheet with the same bottom-dialog setup. Its rows come from the
        // ProParameter list of the loaded detail.
        final Dialog dialog = new Dialog(this, R.style.dialogStyle);
        Window window = dialog.getWindow();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉Dialog的标题
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        window.setAttributes(lp);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.setStatusBarColor(getResources().getColor(R.color.themecolor));
        }
        window.setContentView(R.layout.dialog_product_params);
        dialog.setCanceledOnTouchOutside(true);

        ImageView ivClsoe = (ImageView) window.findViewById(R.id.iv_close);
        TextView tvSure = (TextView) window.findViewById(R.id.tv_sure);

        RecyclerView rvProductParams = (RecyclerView) window.findViewById(R.id.rv_product_params);

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        ivClsoe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // The adapter reads goodsDetailsBean at bind time, so it shows whatever detail is loaded
        // when the dialog opens.
        rvProductParams.setAdapter(new RvProdecuParamsAdapter());
        rvProductParams.setLayoutManager(new LinearLayoutManager(ShopDetailActivity.this));

        dialog.show();
    }

    /**
     * 调用手机打电话
     * 一键拨打
     */
    private void toCallPhone() {
        // Opens the dialer with the shop number. ACTION_DIAL only pre-fills the number, so no call
        // permission is needed. An empty number shows a toast.
        if (shopInfoBean == null) {
            return;
        }
        String mobile = shopInfoBean.getShop_tel();
        // The Intent is built before the empty check. It is only started when the number is
        // present.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (mobile.equals("")) {
            Log.e("CustomerDetails", "获取用户手机号失败");
            ToastUtils.showToast(ShopDetailActivity.this, "获取用户手机号失败");
        } else {
            startActivity(intent);
        }
    }

    /**
     * 发消息
     */
    private void toSendMessage() {
        // Opens a one-to-one chat with the shop owner's chat identifier, "m_" followed by the
        // member id. It returns when the shop info has not been loaded.
        if (shopInfoBean == null) {
            return;
        }

        String identify="";
        if ("0".equals("1")) {
            identify="m_"+shopInfoBean.getMember_ID_Parent();
        }else {
            identify="m_"+shopInfoBean.getMember_ID();
        }
        ChatActivity.navToChat(this, identify, TIMConversationType.C2C);

    }


    /**
     * 语音通话
     */
    private void toAudioCall() {
        // Same target as toSendMessage. The voice button leads to the same chat screen, after the
        // IMPassword check in its listener.
        if (shopInfoBean == null) {
            return;
        }
        String identify="";
        if ("0".equals("1")) {
            identify="m_"+shopInfoBean.getMember_ID_Parent();
        }else {
            identify="m_"+shopInfoBean.getMember_ID();
        }
        ChatActivity.navToChat(this, identify, TIMConversationType.C2C);
    }

    /**
     * Posts the follow or unfollow map to CONCERN through OkHttpUtils rather than NetModelImpl.
     * Only a 200 answer flips isAttention and swaps the icon. Errors and other codes leave the
     * state as it was.
     */
    private void concernOrNot(Map<String, String> hashMap) {
        OkHttpUtils.post().url(Constants.CONCERN)
                .params(hashMap)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.e("TAGresponse", e.getMessage() + "");
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            Log.e("TAGresponse", response);
                            if (jsonObject.getString("errorCode").equals("200")) {
                                // Toggles between 1 and 0. A starting value other than 1 becomes
                                // 1.
                                isAttention = isAttention == 1 ? 0 : 1;
                                Log.e("TAGresponse", "mIsAttention" + isAttention);
                                if (isAttention == 1) {
                                    ivAddflow.setImageResource(R.drawable.followed);
                                } else {
                                    ivAddflow.setImageResource(R.drawable.addfollow);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    private void initView() {
        // Finds every view field used later. It must run after setContentView and before initData,
        // which writes into these views.
        scorll = (ScrollView) findViewById(R.id.scorll);
        linContent = (AutoLinearLayout) findViewById(R.id.lin_content);

        viewLbt = (FrameLayout) findViewById(R.id.view_lbt);
        tvShopName = (TextView) findViewById(R.id.tv_shop_name);
        tvShopPrice = (TextView) findViewById(R.id.tv_shop_price);
        lin_bottom = (AutoLinearLayout) findViewById(R.id.lin_bottom);

        tvShopYPrice = (TextView) findViewById(R.id.tv_shop_y_price);
        tvShopYishou = (TextView) findViewById(R.id.tv_shop_yishou);
        tvShopKuaidiPrice = (TextView) findViewById(R.id.tv_shop_kuaidi_price);
        tvShopAddress = (TextView) findViewById(R.id.tv_shop_address);
        recycleBz = (RecyclerView) findViewById(R.id.recycle_bz);

        tvShopCanshu = (TextView) findViewById(R.id.tv_shop_canshu);
        tvShopTaocanleixing = (TextView) findViewById(R.id.tv_shop_taocanleixing);
        tvShopPjNumber = (TextView) findViewById(R.id.tv_shop_pj_number);

        ivHead = (CircleImageView) findViewById(R.id.iv_head);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvContent = (TextView) findViewById(R.id.tv_content);
        tvPurContent = (TextView) findViewById(R.id.tv_pur_content);
        tvSeeMoreComment = (TextView) findViewById(R.id.tv_see_more_comment);

        ivHeadDianpu = (CircleImageView) findViewById(R.id.iv_head_dianpu);
        tvDianpuName = (TextView) findViewById(R.id.tv_dianpu_name);
        ivAddflow = (ImageView) findViewById(R.id.iv_addflow);
        // Hidden until the shop info shows a non-zero Member_ID.
        ivAddflow.setVisibility(View.GONE);
        ivShop = (ImageView) findViewById(R.id.iv_shop);

        tvAllGoods = (TextView) findViewById(R.id.tv_all_goods);
        tvAllGoodsNumber = (TextView) findViewById(R.id.tv_all_goods_number);
        tvFlowPeople = (TextView) findViewById(R.id.tv_flow_people);
        tvFlowPeopleNumber = (TextView) findViewById(R.id.tv_flow_people_number);
        tvAllScore = (TextView) findViewById(R.id.tv_all_score);
        tvAllScoreNumber = (TextView) findViewById(R.id.tv_all_score_number);

        rvTuijian = (RecyclerView) findViewById(R.id.rv_tuijian);

        webContent = (WebView) findViewById(R.id.web_content);
        viewZtl = findViewById(R.id.view_ztl);
        tvTransparent = (TextView) findViewById(R.id.tv_transparent);
        relativeTitle = (AutoRelativeLayout) findViewById(R.id.relative_title);
        imgBack = (ImageView) findViewById(R.id.img_back);
        imgShare = (ImageView) findViewById(R.id.img_share);
        imgPur = (ImageView) findViewById(R.id.img_pur);
        tvPurCount = (TextView) findViewById(R.id.iv_pur_count);
        img_dialog1 = (ImageView) findViewById(R.id.img_dialog1);
        rl_comment = (AutoRelativeLayout) findViewById(R.id.rl_comment);
        tv_tuijian = (TextView) findViewById(R.id.tv_tuijian);

        //客服
        tv_phone_consult = (TextView) findViewById(R.id.tv_phone_consult);
        img_sms = (ImageView) findViewById(R.id.img_sms);
        img_audio = (ImageView) findViewById(R.id.img_audio);
        img_phone = (ImageView) findViewById(R.id.img_phone);

        mContact = (ContactWayView) findViewById(R.id.contact);

        rl_shop_item = (AutoRelativeLayout) findViewById(R.id.rl_shop_item);

        // The member section, which initPresentSales fills when it is made visible.
        include_present_sales = findViewById(R.id.include_present_sales);

        //初始化展业信息
        if ("0".equals("1") && "1".equals("0")) {
            include_present_sales.setVisibility(View.VISIBLE);
            initPresentSales();
        } else {
            // This branch hides the member section on this path, so initPresentSales does not run
            // and its view fields stay null.
            include_present_sales.setVisibility(View.GONE);
        }
    }

    private void initPresentSales() {
        //展业users
        mLinearSingle = (AutoLinearLayout) findViewById(R.id.linear_single);
        // Single-member layout: one head, a name, a chat button and a shop button.
        mImgSalesHead = (CircleImageView) findViewById(R.id.img_sales_head);
        mTvSalesName = (TextView) findViewById(R.id.tv_sales_name);
        mIvConact = (ImageView) findViewById(R.id.iv_conact);
        mIvMall = (ImageView) findViewById(R.id.iv_mall);
        //多人信息
        mLinearMulti = (AutoLinearLayout) findViewById(R.id.linear_multi);
        mImgHead0 = (CircleImageView) findViewById(R.id.img_head_0);
        mImgHead1 = (CircleImageView) findViewById(R.id.img_head_1);
        mImgHead2 = (CircleImageView) findViewById(R.id.img_head_2);
        mImgHead3 = (CircleImageView) findViewById(R.id.img_head_3);
        mImgHead4 = (CircleImageView) findViewById(R.id.img_head_4);
        mImgHead5 = (CircleImageView) findViewById(R.id.img_head_5);
        mImgSanGeDian = (CircleImageView) findViewById(R.id.img_san_ge_dian);

        //多人姓名
        mLinearMultiName = (AutoLinearLayout) findViewById(R.id.linear_multi_name);
        mTvName0 = (TextView) findViewById(R.id.tv_name_0);
        mTvName1 = (TextView) findViewById(R.id.tv_name_1);
        mTvName2 = (TextView) findViewById(R.id.tv_name_2);
        mTvName3 = (TextView) findViewById(R.id.tv_name_3);
        mTvName4 = (TextView) findViewById(R.id.tv_name_4);
        mTvName5 = (TextView) findViewById(R.id.tv_name_5);

        // Lists let initMulti address slot i by index instead of by six separate fields.
        mListImaHead = new ArrayList<>();
        mListImaHead.add(mImgHead0);
        mListImaHead.add(mImgHead1);
        mListImaHead.add(mImgHead2);
        mListImaHead.add(mImgHead3);
        mListImaHead.add(mImgHead4);
        mListImaHead.add(mImgHead5);

        mListTvName = new ArrayList<>();
        mListTvName.add(mTvName0);
        mListTvName.add(mTvName1);
        mListTvName.add(mTvName2);
        mListTvName.add(mTvName3);
        mListTvName.add(mTvName4);
        mListTvName.add(mTvName5);
    }

    private void initMulti(final List<CreatorListBean.Data> data) {


        // Switches to the multi-member layout and first hides all six slots, so slots left over
        // from an earlier fill do not stay visible.
        mLinearSingle.setVisibility(View.GONE);
        mLinearMulti.setVisibility(View.VISIBLE);
        mLinearMultiName.setVisibility(View.VISIBLE);
        for (int i = 0; i < mListImaHead.size(); i++) {
            mListImaHead.get(i).setVisibility(View.GONE);
            mListTvName.get(i).setVisibility(View.GONE);
        }
        // Shows slot i for member i. The loop relies on data holding at most six members, which
        // matches the PageSize of 6 in the request.
        for (int i = 0; i < data.size(); i++) {
            mListImaHead.get(i).setVisibility(View.VISIBLE);
            mListTvName.get(i).setVisibility(View.VISIBLE);
            GlideUtils.loadHead(ShopDetailActivity.this, data.get(i).getHeadimgurl(), mListImaHead.get(i));
            mListTvName.get(i).setText(data.get(i).getRealName() + "");

            // A copy of the loop index, because the anonymous listener can only capture a final
            // local.
            final int finalI = i;
            mListImaHead.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(ShopDetailActivity.this, PersonalDetailsActivity.class).putExtra("memberid", data.get(finalI).getID() + ""));
                }
            });
        }
        // The more button appears only when at least one member was returned. It opens the full
        // member list for this product.
        if (data.size() > 0) {
            mImgSanGeDian.setVisibility(View.VISIBLE);
            mImgSanGeDian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e("所有创客列表", "点击创客商城的创客");
                    CreatorListActivity.start(ShopDetailActivity.this, "", "0", id + "","该商品的销售");
                }
            });
        } else {
            mImgSanGeDian.setVisibility(View.GONE);
        }
    }

    private void initSingle(final GoodsDetailsBean.DataBean.PerListBean data) {
        // Shows only the single-member layout. Chat goes to "m_" plus the member id, and the shop
        // button opens that member's shop with mAccountIdAdmin.
        mLinearSingle.setVisibility(View.VISIBLE);
        mLinearMulti.setVisibility(View.GONE);
        mLinearMultiName.setVisibility(View.GONE);
        GlideUtils.loadHead(ShopDetailActivity.this, data.getHeadimgurl(), mImgSalesHead);
        mTvSalesName.setText(data.getRealName());
        mIvConact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ChatActivity.navToChat(ShopDetailActivity.this, "m_" + data.getMember_ID(), TIMConversationType.C2C);
            }
        });
        mIvMall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ShopDetailActivity.this, CreatorShopActivity.class).putExtra("mAccountIdAdmin", mAccountIdAdmin + "").putExtra("id", data.getMember_ID() + ""));
            }
        });
    }




    /**
     * Same rule as the back icon. Only an Intent whose flags equal FLAG_ACTIVITY_NEW_TASK opens
     * the main screen before finishing.
     */
    @Override
    public void onBackPressed() {
        if (getIntent().getFlags() == Intent.FLAG_ACTIVITY_NEW_TASK) {
            startActivity(new Intent(this, NewMainActivity.class));
        }
        finish();
    }







    /**
     * One label per service tag, showing its Class_Name. The list is held by reference, as passed
     * from the response.
     */
    class RvProServerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<GoodsDetailsBean.DataBean.ProServiceBean> proService;

        public RvProServerAdapter(List<GoodsDetailsBean.DataBean.ProServiceBean> proService) {
            this.proService = proService;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View inflate = LayoutInflater.from(ShopDetailActivity.this).inflate(R.layout.item_pro_server, parent, false);
            return new ViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            GoodsDetailsBean.DataBean.ProServiceBean proServiceBean = proService.get(position);
            ViewHolder holder1 = (ViewHolder) holder;
            holder1.tvLableName.setText(proServiceBean.getClass_Name());

        }

        @Override
        public int getItemCount() {
            return proService.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            private final TextView tvLableName;

            public ViewHolder(View itemView) {
                super(itemView);
                // AutoUtils.auto scales the item's dimensions to the screen, as the autolayout
                // library does for views it does not inflate itself.
                AutoUtils.auto(itemView);
                tvLableName = (TextView) itemView.findViewById(R.id.tv_lable_name);
            }
        }
    }

    /**
     * Recommendation cards. Each shows name, get市场价 with a "￥ " prefix, sales count and main
     * image, and opens a new detail page for its ID when tapped.
     */
    class RvProRecomonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<GoodsDetailsBean.DataBean.ProRecommendBean> proRecommend;

        public RvProRecomonAdapter(List<GoodsDetailsBean.DataBean.ProRecommendBean> proRecommend) {
            this.proRecommend = proRecommend;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View inflate = LayoutInflater.from(ShopDetailActivity.this).inflate(R.layout.item_pro_recomod, parent, false);
            return new ViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final ViewHolder holder1 = (ViewHolder) holder;
            final GoodsDetailsBean.DataBean.ProRecommendBean proRecommendBean = proRecommend.get(position);

            holder1.tvShopname.setText(proRecommendBean.get商品名称());
            holder1.tvPrice.setText("￥ " + proRecommendBean.get市场价());
            holder1.tvShopnum.setText("已售" + proRecommendBean.getInt_sell());
            // An ID of 0 hides the text fields but still loads the image. The click handler below
            // ignores such items.
            if (proRecommendBean.getID() == 0) {
                holder1.tvShopname.setVisibility(View.GONE);
                holder1.tvPrice.setVisibility(View.GONE);
                holder1.tvShopnum.setVisibility(View.GONE);
            }
            GlideUtils.loadPic(ShopDetailActivity.this, proRecommendBean.get商品主图(), holder1.ivShop);

            holder1.rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (proRecommendBean.getID() != 0) {

                        // Opens another ShopDetailActivity on top with only the "id" extra. No
                        // sharer id is stored, so the new page reads "0".
                        startActivity(new Intent(ShopDetailActivity.this, ShopDetailActivity.class).putExtra("id", proRecommendBean.getID() + ""));
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            return proRecommend.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            private final ImageView ivShop;
            private final TextView tvShopname;
            private final TextView tvPrice;
            private final TextView tvShopnum;
            private final AutoRelativeLayout rlItem;

            public ViewHolder(View itemView) {
                super(itemView);
                AutoUtils.auto(itemView);
                rlItem = (AutoRelativeLayout) itemView.findViewById(R.id.rl_item);
                ivShop = (ImageView) itemView.findViewById(R.id.iv_shop);
                tvShopname = (TextView) itemView.findViewById(R.id.tv_shopname);
                tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
                tvShopnum = (TextView) itemView.findViewById(R.id.tv_shopnum);
            }
        }
    }

    /**
     * Parameter rows taken straight from the loaded detail's ProParameter list. Each row shows a
     * Name and a Remark.
     */
    class RvProdecuParamsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(ShopDetailActivity.this).inflate(R.layout.recycler_item_product_params, parent, false);
            return new ViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewHolder holder1 = (ViewHolder) holder;
            // The row for position i reads entry i of the same list that getItemCount measures.
            holder1.mTvProdect.setText(goodsDetailsBean.getData().getProParameter().get(position).getName());
            holder1.mTvParams.setText(goodsDetailsBean.getData().getProParameter().get(position).getRemark());
        }

        @Override
        public int getItemCount() {
            // Reads the parameter list from the detail response. Without detail data the list is
            // empty.
            if (goodsDetailsBean == null || goodsDetailsBean.getData() == null) {
                return 0;
            }
            return goodsDetailsBean.getData().getProParameter().size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            private final TextView mTvProdect;
            private final TextView mTvParams;

            public ViewHolder(View itemView) {
                super(itemView);
                AutoUtils.auto(itemView);
                mTvProdect = (TextView) itemView.findViewById(R.id.tv_prodect);
                mTvParams = (TextView) itemView.findViewById(R.id.tv_params);
            }
        }
    }

    /**
     * Attribute name mapped to the ID of its chosen value, rewritten on each new pick of that
     * attribute.
     */
    private Map<String, String> Model_Value = new HashMap<>();
    /**
     * Attribute names in the order they were first picked. This list fixes the order of the joined
     * ID and label strings.
     */
    private List<String> name = new ArrayList<>();
    /**
     * Attribute name mapped to the text of its chosen value. It is joined into the label shown as
     * the selection.
     */
    private Map<String, String> strName = new HashMap<>();
    /**
     * Chosen value IDs joined with "_", each followed by an underscore, for example "12_30_".
     */
    private String type = "";
    /**
     * The value ID read last by the join loop, used again when a tag is deselected.
     */
    private String value = "";
    /**
     * Chosen value texts joined with spaces, for example "Red L". typeName holds the piece being
     * appended.
     */
    private String str = "";
    private String typeName = "";


    /**
     * One row per attribute group, each with a single-choice tag layout. A pick updates the shared
     * selection fields, rebuilds the ID and label strings, and writes the label to the dialog and
     * the page.
     */
    class RvSelectSortAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private MallProBean mallProBean;
        private TextView mTvSelect;
        private TextView tvSure;

        public RvSelectSortAdapter(MallProBean mallProBean, TextView mTvSelect, TextView tvSure) {
            this.mallProBean = mallProBean;
            this.mTvSelect = mTvSelect;
            this.tvSure = tvSure;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(ShopDetailActivity.this).inflate(R.layout.gridview_select_type, parent, false);
            return new ViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            final ViewHolder holder1 = (ViewHolder) holder;
            // The row title is the group's AttributeName, which also serves as the key in
            // Model_Value and strName.
            holder1.mTvTopic.setText(mallProBean.getData().get(position).getAttributeName());

            // A new TagAdapter is made on every bind, so recycled rows get fresh tags for their
            // own group.
            final TagAdapter tagAdapter = new TagAdapter<>(ShopDetailActivity.this);
            //单选模式
            holder1.mFlowLayout.setTagCheckedMode(1);
            holder1.mFlowLayout.setAdapter(tagAdapter);

            List<String> strings = new ArrayList<>();
            // Collects the group's value texts in list order, so a tag's index matches its
            // AttributeList index.
            for (int i = 0; i < mallProBean.getData().get(position).getAttributeList().size(); i++) {
                strings.add(mallProBean.getData().get(position).getAttributeList().get(i).getProduct_Attribute_Value());
            }
            tagAdapter.onlyAddAll(strings);
            holder1.mFlowLayout.clearAllOption();
            holder1.mFlowLayout.setOnTagSelectListener(new OnTagSelectListener() {
                @Override
                public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                    // A non-empty list means a tag is selected. Single-choice mode means only
                    // index 0 is read.
                    if (selectedList != null && selectedList.size() > 0) {
                        int selectedIndex = selectedList.get(0);
                        // The name is recorded only on its first pick. Picking a different value
                        // later updates the maps without changing the order.
                        if (!name.contains(mallProBean.getData().get(position).getAttributeName())) {
                            name.add(mallProBean.getData().get(position).getAttributeName());
                        }
                        int attributionvalueid = mallProBean.getData().get(position).getAttributeList().get(selectedIndex).getID();
                        // Re-picking in the same group overwrites the earlier ID under the same
                        // key, so each group holds one ID.
                        Model_Value.put(mallProBean.getData().get(position).getAttributeName(), attributionvalueid + "");
                        String attributeValue = mallProBean.getData().get(position).getAttributeList().get(selectedIndex).getProduct_Attribute_Value();
                        strName.put(mallProBean.getData().get(position).getAttributeName(), attributeValue);
                        Log.e("Model_Value",Model_Value+"    strName"+strName+"name"+name);
                        // All three strings are rebuilt from scratch on each pick rather than
                        // appended to.
                        type = "";
                        typeName = "";
                        str="";
                        for (int i = 0; i < Model_Value.size(); i++) {
                            Log.e("Model_Value  i", Model_Value.get(i) + "");
                            // Walks "name" by index rather than the map so the order follows
                            // selection order. "name" gains an entry only the first time an
                            // attribute is chosen, so it holds the same keys as the map.
                            value = Model_Value.get(name.get(i).toString());
                            // With Color picked first as ID 12 and Size next as 30, the loop gives
                            // "12_" and then "12_30_".
                            if (type.equals("")) {
                                type = value + "_";
                            } else {
                                type = type + value + "_";
                            }
                        }
                        // Joins the labels in the same first-pick order. With Color as "Red" and
                        // Size as "L", str becomes "Red L".
                        for(int i=0;i<strName.size();i++){
                            typeName = strName.get(name.get(i).toString());
                            Log.e("strName", attributeValue + "");
                            if (str.equals("")) {
                                str = typeName + "";
                            } else {
                                str = str + " " +typeName + "";
                            }

                            Log.e("attriName", str + " name " + attributeValue);
                        }

                        // The same label goes to the dialog and to the attribute row on the page.
                        mTvSelect.setText("选择 " + str + "");
                        tvShopTaocanleixing.setText("选择 " + str + "");
                        // Shows the out-of-stock toast when the picked value's Int_state is 0.
                        for (int i = 0; i < mallProBean.getData().get(position).getAttributeList().size(); i++) {
                            if (i == selectedIndex && mallProBean.getData().get(position).getAttributeList().get(i).getInt_state() == 0) {
                                ToastUtils.showToast(DeviceConfig.context, "无库存");
                            }
                        }
                    } else {
                        // On deselect, removes "_" plus value from type, or clears type when it
                        // equals value. value is the ID last read by the join loop.
                        if (!type.equals("" + value)) {
                            type = type.replace("_" + value, "");
                        } else {
                            type = "";
                        }
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            // One row per attribute group in the MallProModel response.
            return mallProBean.getData().size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private final TextView mTvTopic;
            private final FlowTagLayout mFlowLayout;

            public ViewHolder(View itemView) {
                super(itemView);
                AutoUtils.auto(itemView);
                mTvTopic = (TextView) itemView.findViewById(R.id.tv_topic);
                mFlowLayout = (FlowTagLayout) itemView.findViewById(R.id.flowLayout);
            }
        }
    }

    //定位
    private void getLocation() {
        // Creates the location client only once, for a single high-accuracy fix. The listener
        // stores the coordinates as strings and then requests the member list.
        if (mlocationClient == null) {
            //初始化定位
            mlocationClient = new AMapLocationClient(this);
            //初始化定位参数
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    Log.e("TAGresponse", "aMapLocation.getCity()" + aMapLocation.getCity());

                    // Coordinates are stored with string concatenation, for example 30.5 becomes
                    // "30.5".
                    mLatitude = aMapLocation.getLatitude() + "";
                    mLongitude = aMapLocation.getLongitude() + "";

                    // The member list is requested only after a fix arrives, so it always carries
                    // the new coordinates.
                    get_Product_MemberList();
                }
            });
            //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //获取一次定位结果
            mLocationOption.setOnceLocation(true);

            //给定位客户端对象设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            //启动定位
            mlocationClient.startLocation();
        }
    }

    /**
     * Parses the description HTML and sets every img to full width with automatic height, so
     * images scale to the WebView's width. Text nodes directly under body are logged. The result
     * is serialized, unescaped and cleaned.
     */
    protected String getNewContent(String htmltext) {


        Document doc = Jsoup.parse(htmltext);

        // Collected before any changes. The loop below edits these elements in place in the parsed
        // document.
        Elements elements = doc.getElementsByTag("img");


        Element body = doc.body();

        Iterator<Element> iterator = body.children().iterator();
        while (iterator.hasNext()) {
            List<TextNode> textNodes = iterator.next().textNodes();

            for (TextNode textNode : textNodes) {
            }
        }
        List<TextNode> textNodes2 = body.textNodes();

        for (TextNode textNode2 : textNodes2) {
            Log.d("textNode.getWholeText()", textNode2.getWholeText());
        }


        for (Element element : elements) {

            // Width 100% with height auto keeps each image's proportions while it fills the view's
            // width.
            element.attr("width", "100%").attr("height", "auto");


        }


        // doc.toString() gives the whole document, and Jsoup.clean below reduces it to a body
        // fragment.
        String text = doc.toString();
        //处理转义字符：
        text = text.replaceAll("&lt;", "<");
        // Turns escaped angle brackets back into real tags, so markup that arrived escaped is
        // parsed as HTML by the cleaner.
        text = text.replaceAll("&gt;", ">");

        // The relaxed whitelist keeps common formatting tags, links and images with their width
        // and height, plus style on every element. Tags not on the list, such as script, are
        // removed.
        text = Jsoup.clean(text, Whitelist.relaxed().addAttributes(":all", "style"));

        return text;


    }

    /**
     * 关闭分享进度框
     */
    private void dismissProgressDialog() {
        // Safe to call when no dialog was ever shown, because share events for platforms other
        // than WEIXIN never create one.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Replaced on each showProgressDialog call. Only the latest instance is the one
     * dismissProgressDialog can close.
     */
    private ProgressDialog mProgressDialog;
    /**
     * 显示分享进度框
     */
    private void showProgressDialog() {
        // A new spinner each time. Back cancels it, but touching outside does not.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setCancelable(true);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setMessage(getString(R.string.shareing));
        mProgressDialog.show();
    }


}
