/*
 * Shows one mall product: onCreate reads the product ID and any stored referring member ID, binds
 * the views, then posts a ProInfo request. Its success callback fills the picture carousel,
 * prices, first review, shop card, service tags and recommendations, then calls getProInfoList,
 * which loads the HTML description into the WebView. The parsed goodsDetailsBean and shopInfoBean
 * stay in fields, and click handlers bound later read them, so most buttons do nothing useful
 * until that response has arrived. The cart badge is set from the response and again from
 * ShopEventType events on the EventBus. The spec-picker dialog shares the selection fields near
 * the end of the class with the spec text on the page.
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
import com.mireren.pingquan.activity.newratail.SafCreatorDetailsActivity;
import com.mireren.pingquan.activity.newratail.SafShopClassificationActivity;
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
import com.mireren.pingquan.widget.ChuangKePopWindow;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.TextNode;
import org.jsoup.select.Elements;
import org.jsoup.safety.Whitelist;

/**
 * //营销+服务底商城产品详情页
 */

public class SafShopDetailActivity extends Activity {
    /**
     * Created by showProgressDialog only when a WeChat share starts, and dismissed by
     * dismissProgressDialog; it stays null until the first such share, which is why the dismiss
     * method checks for null.
     */
    private ProgressDialog mProgressDialog;
    private CircleImageView mImgHead0;
    private CircleImageView mImgHead1;
    private CircleImageView mImgHead2;
    private CircleImageView mImgHead3;
    private TextView mTvName0;
    private TextView mTvName1;
    private TextView mTvName2;
    private TextView mTvName3;
    private AutoLinearLayout mLinearSingle;
    private AutoLinearLayout mLinearMulti;
    private CircleImageView mImgSalesHead;
    private TextView mTvSalesName;
    private ImageView mIvMall;
    private CircleImageView mImgSanGeDian;
    private CircleImageView mImgHead4;
    private CircleImageView mImgHead5;
    private TextView mTvName4;
    private TextView mTvName5;
    private AutoLinearLayout mLinearMultiName;
    /**
     * Parallel lists that initPresentSales fills in the same order, so index i pairs a head image
     * with its name label; initMulti depends on that pairing and on both lists holding six views.
     */
    private ArrayList<CircleImageView> mListImaHead;
    private ArrayList<TextView> mListTvName;
    private ImageView mIvConact;
    private RecyclerView rvTuijian;
    private TextView tv_tuijian;
    private View tv_creator;

    private TextView tv_phone_consult;
    /**
     * "0" means no referring member. onCreate replaces it with the stored preference, and the
     * shop, stroll and store-icon handlers open the shop pages when it is "0" and the creator
     * pages otherwise.
     */
    private String mFromMember_ID = "0";
    /**
     * Latitude and longitude as strings, empty until getLocation's listener writes them; the
     * requests send them unchanged, so an empty string goes out when no fix has arrived.
     */
    private String mLatitude = "";
    private String mLongitude = "";
    private String TAG = "ShopDetailActivity";
    private ScrollView scorll;
    /**
     * Built lazily on the first tap of tv_creator and reused on later taps, so the shop ID passed
     * in is the one known at that first tap.
     */
    private ChuangKePopWindow mPopwindowCreator;
    private View include_present_sales;

    private SafShopDetailActivity mActivity;
    private AutoLinearLayout linContent;
    private FrameLayout viewLbt;
    private LinearLayout mLbtLlTag;
    private AutoRelativeLayout mLbtRl;
    private ViewPager mLbtVp;
    /**
     * Non-empty picture URLs from the product's image field, in order; its size sets the number of
     * dots, the modulo in onPageSelected, the count getImageFromNet waits for, and whether
     * auto-play starts.
     */
    private ArrayList<String> mListLbtPic;
    private TextView tvShopName;
    private TextView tvShopPrice;
    private TextView tvShopYPrice;
    private TextView tvShopYishou;
    private TextView tvShopKuaidiPrice;
    private TextView tvShopAddress;
    private TextView tvShopCanshu;
    private TextView tvShopPjNumber;
    private TextView tvShopTaocanleixing;

    private CircleImageView ivHead;
    private TextView tvName;
    private TextView tvContent;
    private CircleImageView ivHeadDianpu;
    private TextView tvDianpuName;

    private ImageView ivAddflow;
    private ImageView ivShop;
    private TextView tvAllGoods;
    private TextView tvAllGoodsNumber;
    private TextView tvFlowPeople;
    private TextView tvFlowPeopleNumber;
    private TextView tvAllScore;
    private TextView tvAllScoreNumber;
    private WebView webContent;
    private TextView tvTransparent;
    private View viewZtl;
    private AutoRelativeLayout relativeTitle;
    private ImageView imgBack;
    private ImageView imgShare;
    private TextView tvPurContent;
    private TextView tvPurCount;
    private ImageView imgPur;
    private ImageView img_dialog1;
    private AutoLinearLayout lin_bottom;
    /**
     * Product ID taken from the "id" extra; every request sends it as ProID and the cart, comment
     * and share screens receive it.
     */
    private String id;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;

    /**
     * Stores the referrer only when it is non-null and non-empty, so a call with null or "" leaves
     * the stored value, which onCreate has normally reset to "0", and the page then treats the
     * visit as having no referrer.
     */
    public static void start(Context context, String id, String mFromMember_ID) {
        if (mFromMember_ID != null && !mFromMember_ID.equals("")) {
            SPUtils.setPrefString(context.getApplicationContext(), "FromMember_ID", "" + mFromMember_ID);
        }
        Intent intent = new Intent(context, SafShopDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * setFlags replaces every flag on the intent; the back handling compares the flags for exact
     * equality, so passing only FLAG_ACTIVITY_NEW_TASK here makes back open NewMainActivity, while
     * NEW_TASK combined with CLEAR_TOP does not.
     */
    public static void start(Context context, String id, String mFromMember_ID, int flag) {
        if (mFromMember_ID != null && !mFromMember_ID.equals("")) {
            SPUtils.setPrefString(context.getApplicationContext(), "FromMember_ID", "" + mFromMember_ID);
        }
        Intent intent = new Intent(context, SafShopDetailActivity.class);
        intent.putExtra("id", id);
        intent.setFlags(flag);
        context.startActivity(intent);
    }

    /**
     * Null until the ProInfo response parses; the comment, cart-dialog and parameter handlers read
     * it without a check, so they assume that response has already been handled.
     */
    private GoodsDetailsBean goodsDetailsBean;
    private ImageView img_phone;
    private ImageView img_sms;
    private ImageView img_audio;
    private AutoRelativeLayout rl_comment;
    /**
     * First entry of the shop-info list; it stays null when that list is empty, and the share,
     * store-icon, phone and chat handlers return early in that case.
     */
    private GoodsDetailsBean.DataBean.ShopInfoBean shopInfoBean;
    /**
     * 1 means the shop owner is followed, 0 means not; it is loaded from the response, flipped by
     * concernOrNot only on a 200 reply, and chooses between AddAttention and DelAttention on the
     * next tap.
     */
    private int isAttention;
    private TextView tvSeeMoreComment;
    private AutoRelativeLayout rl_shop_item;
    private ContactWayView mContact;
    private RecyclerView recycleBz;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept as a field because the anonymous listeners and adapters below need the activity as
        // a Context and as the EventBus subscriber.
        mActivity = SafShopDetailActivity.this;
        StatusBarCompat.transparencyBar(mActivity);
        setContentView(R.layout.activity_saf_shop_detail);
        // Registration is paired with the unregister in onDestroy; without it onEventMainThread
        // would never receive cart-count updates.
        EventBus.getDefault().register(mActivity);
        // The preference is read once and immediately set back to "0", so a referrer stored by
        // start applies only to this launch and not to the next detail page opened.
        id = getIntent().getStringExtra("id");
        mFromMember_ID = SPUtils.getPrefString(getApplicationContext(), "FromMember_ID", "0");
        //获取到就要清除
        SPUtils.setPrefString(getApplicationContext(), "FromMember_ID", "0");
        // initView must run first because initData shows the loading spinner and its callbacks
        // write to the views, and initListener binds handlers to those same views.
        initView();
        initData();
        initListener();
    }

    @Override
    protected void onDestroy() {
        // Setting isStart to false ends MyThread's loop after its current five-second sleep, and
        // clearing the handler queue drops page switches already posted, so none reach the pager
        // after destroy.
        super.onDestroy();
        isStart = false;
        mHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(mActivity);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShopEventType event) {
        int pursuit = Integer.parseInt(event.getShopNum());
        if (pursuit > 0) {
            tvPurCount.setVisibility(View.VISIBLE);
            if (pursuit > 99) {
                pursuit = 99;
            }
            tvPurCount.setText("" + pursuit);
        } else {
            tvPurCount.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 获取详情数据
     */
    private String versionName;

    /**
     * Builds and posts the ProInfo request, then fills almost the whole page from its reply. The
     * spinner shown first is hidden at the start of both the success and error callbacks.
     */
    private void initData() {
        showImageView();
        PackageManager pm = getPackageManager();
        // Falls back to "1.0" when the package lookup fails, so the version parameter is never
        // null.
        versionName = "1.0";
        try {
            PackageInfo packInfo = pm.getPackageInfo(getPackageName(), 0);
            versionName = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        NetModelImpl NetModel = new NetModelImpl();
        Map<String, String> paramsMap = new HashMap<String, String>();
        // The condition compares two string literals and never holds, so the request always
        // carries FromType "0" and FromMember_ID "0", and location is not requested from here.
        if ("0".equals("1") && "1".equals("0")) {
            paramsMap.put("FromType", "1");
            if (mFromMember_ID.equals("0")) {
                getLocation();
            }

            paramsMap.put("FromMember_ID", "" + mFromMember_ID);
        } else {
            paramsMap.put("FromType", "0");
            paramsMap.put("FromMember_ID", "0");
        }
        paramsMap.put("OP", "ProInfo");
        paramsMap.put("user_Group_ID", Constants.GROUPID);
        // Empty when no user is logged in, since the preference default is "".
        paramsMap.put("Member_ID_LoginIn", SPUtils.getPrefString(this, "USER_ID", ""));
        paramsMap.put("ProID", id);
        paramsMap.put("APPType", "android");
        paramsMap.put("PlantType", "0");
        paramsMap.put("version", versionName);
        // These carry whatever getLocation has written by now, which on this path is still the
        // empty default.
        paramsMap.put("Latitude", "" + mLatitude);
        paramsMap.put("Longitude", "" + mLongitude);
        NetModel.postNetValue(Constants.MallOrderHandlerURL, paramsMap, new NetConnectionBack() {
            public void onSuccess(String response) {
                Log.e("TAGresponse", response);
                hintImageView();
                try {
                    goodsDetailsBean = new Gson().fromJson(response, GoodsDetailsBean.class);
                    if ("0".equals("1") && "1".equals("0")) {
                        if (mFromMember_ID.equals("0")) {
                        }
                    }
                    if (goodsDetailsBean != null) {
                        // Both buttons are bound before the data null check: with errorCode "200"
                        // they open the add-to-cart model for this product using the first
                        // product's main image, sale price and current cart count; with any other
                        // code they only show a delisted toast, while the rest of the page is
                        // still filled.
                        if (goodsDetailsBean.getErrorCode().equals("200")) {
                            tv_phone_consult.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ShopMallProCart.getMallProModel(mActivity, id, goodsDetailsBean.getData().getPro_Info().get(0).get商品主图(), "" + goodsDetailsBean.getData().getPro_Info().get(0).get销售价(), goodsDetailsBean.getData().getBuyCar(), 0);
                                }
                            });
                            tvShopTaocanleixing.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ShopMallProCart.getMallProModel(mActivity, id, goodsDetailsBean.getData().getPro_Info().get(0).get商品主图(), "" + goodsDetailsBean.getData().getPro_Info().get(0).get销售价(), goodsDetailsBean.getData().getBuyCar(), 0);
                                }
                            });
                        } else {
                            tv_phone_consult.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Toast.makeText(mActivity, "该商品已下架不可加入购物车", Toast.LENGTH_SHORT).show();
                                }
                            });
                            tvShopTaocanleixing.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Toast.makeText(mActivity, "该商品已下架不可加入购物车", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                        scorll.setVisibility(View.VISIBLE);
                        GoodsDetailsBean.DataBean data = goodsDetailsBean.getData();
                        // A null data block returns after the scroll view was made visible,
                        // leaving the page shown without content.
                        if (data == null) return;

                        //更新购物车
                        int pursuit = Integer.parseInt(data.getBuyCar());
                        if (pursuit > 0) {
                            tvPurCount.setVisibility(View.VISIBLE);
                            if (pursuit > 99) {
                                pursuit = 99;
                            }
                            tvPurCount.setText("" + pursuit);
                        } else {
                            tvPurCount.setVisibility(View.INVISIBLE);
                        }

                        mListLbtPic = new ArrayList<>();
                        // With no product entries the method returns here, so the carousel, shop
                        // card and recommendations stay unset and getProInfoList is never called.
                        if (data.getPro_Info().size() <= 0) return;
                        // Splits the picture field on "|" and drops empty pieces; "a.jpg||b.jpg|"
                        // splits into "a.jpg", "" and "b.jpg" (String.split drops the trailing
                        // empty piece), giving a two-item list.
                        for (int i = 0; i < data.getPro_Info().get(0).get商品图片().split("\\|").length; i++) {
                            if (!data.getPro_Info().get(0).get商品图片().split("\\|")[i].equals("")) {
                                mListLbtPic.add(data.getPro_Info().get(0).get商品图片().split("\\|")[i]);
                            }
                        }

                        // With no pictures the carousel is hidden; the scroll listener then keeps
                        // the title bar fully opaque because there is no image under it.
                        if (mListLbtPic.size() == 0) {
                            viewLbt.setVisibility(View.GONE);
                        } else {
                            viewLbt.setVisibility(View.VISIBLE);
                            setLbt();
                        }
                        final GoodsDetailsBean.DataBean.ProInfoBean proInfo = data.getPro_Info().get(0);
                        tvShopName.setText(proInfo.get商品名称());

                        // Never true, so only the else branch runs: the sale price goes in the
                        // main label and the market price in the secondary one.
                        if ("0".equals("1") && "1".equals("0")) {
                            tvShopYPrice.setVisibility(View.VISIBLE);
                            switch (proInfo.get价格_type()) {
                                case "1"://只显示市场价
                                    tvShopPrice.setText("¥ " + proInfo.get市场价());
                                    tvShopYPrice.setVisibility(View.GONE);
                                    break;
                                case "2":
                                    tvShopPrice.setText("¥ " + proInfo.get销售价());
                                    tvShopYPrice.setText("¥ " + proInfo.get市场价());
                                    break;
                                case "3":
                                    tvShopPrice.setText("报备价");
                                    tvShopYPrice.setVisibility(View.GONE);
                                    break;
                            }
                        } else {
                            tvShopPrice.setText("¥ " + proInfo.get销售价());
                            tvShopYPrice.setText("¥ " + proInfo.get市场价());
                        }


                        //添加删除线
                        tvShopYPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        tvShopYishou.setText("已售 " + proInfo.getInt_sell());

                        // An empty origin clears the label rather than showing the prefix alone; a
                        // null origin would throw here.
                        String faHuoDi = proInfo.get产地();
                        if (!faHuoDi.equals("")) {
                            tvShopAddress.setText("发货地： " + faHuoDi);
                        } else {
                            tvShopAddress.setText("");
                        }

                        String kuaidiPrice = proInfo.get运费明细();
                        // An empty shipping-fee text shows the free-shipping label instead of the
                        // fee.
                        if (!kuaidiPrice.equals("")) {
                            tvShopKuaidiPrice.setText("快递： " + kuaidiPrice);
                        } else {
                            tvShopKuaidiPrice.setText("免邮");
                        }

                        String product_attribute_arr = proInfo.getProduct_Attribute_Arr();
                        Log.e("product_attribute_arr", product_attribute_arr + "");
                        // A null or empty attribute string means there are no specs to pick, so
                        // the spec selector is hidden; any other value leaves it visible.
                        if (product_attribute_arr == null) {
                            tvShopTaocanleixing.setVisibility(View.GONE);
                        } else if (product_attribute_arr != null && product_attribute_arr.equals("")) {
                            tvShopTaocanleixing.setVisibility(View.GONE);
                        }
                        //服务保障
                        List<GoodsDetailsBean.DataBean.ProServiceBean> proService = data.getProService();
                        // Service-guarantee tags are shown as a horizontal list; with none the
                        // list is hidden.
                        if (proService.size() > 0) {
                            RvProServerAdapter adapter = new RvProServerAdapter(proService);
                            recycleBz.setAdapter(adapter);
                            recycleBz.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
                        } else {
                            recycleBz.setVisibility(View.GONE);
                        }
                        List<GoodsDetailsBean.DataBean.ProductCommentBean> productComment = data.getProductComment();
                        // Only the first review is shown, with the total from its record count in
                        // the header; the spec line is written only when that review names a
                        // non-empty spec value. With no reviews the header and review row are
                        // hidden.
                        if (productComment.size() > 0) {
                            GoodsDetailsBean.DataBean.ProductCommentBean commentBean = productComment.get(0);
                            tvShopPjNumber.setText("商品评价（" + commentBean.getRecordCount() + "）");
                            GlideUtils.loadHead(mActivity, commentBean.getHeadimgurl(), ivHead);
                            tvName.setText(commentBean.getNickName());
                            tvContent.setText(commentBean.getContentEvaluation());
                            String attName = commentBean.getProduct_Attribute_Model_Value();
                            if (attName != null && !attName.equals("")) {
                                tvPurContent.setText(attName);
                            }

                        } else {
                            tvShopPjNumber.setVisibility(View.GONE);
                            rl_comment.setVisibility(View.GONE);
                        }
                        List<GoodsDetailsBean.DataBean.ShopInfoBean> shopInfo = data.getShopInfo();
                        if (shopInfo.size() > 0) {
                            shopInfoBean = shopInfo.get(0);
                            // A Member_ID of 0 hides the follow, voice and message icons.
                            if (shopInfoBean.getMember_ID() == 0) {
                                ivAddflow.setVisibility(View.GONE);
                                img_audio.setVisibility(View.GONE);
                                img_sms.setVisibility(View.GONE);
                            }
                            View tvCangHao = findViewById(R.id.tv_chakan_fenlei);
                            View tvFollow = findViewById(R.id.tv_jindian_guangguang);
                            // Opens the shop's category page, passing the shop ID under both extra
                            // keys.
                            tvCangHao.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(mActivity, SafShopClassificationActivity.class).putExtra("Account_ID_admin", "" + shopInfoBean.getID()).putExtra("object_id", "" + shopInfoBean.getID()));

                                }
                            });
                            // Routes to the shop page when there is no referrer and to the
                            // referrer's creator shop otherwise, the same rule rl_shop_item uses.
                            tvFollow.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (mFromMember_ID.equals("0")) {
                                        startActivity(new Intent(mActivity, HisShopActivity.class).putExtra("mAccountIdAdmin", "" + shopInfoBean.getID()));
                                    } else {
                                        startActivity(new Intent(mActivity, CreatorShopActivity.class).putExtra("id", "" + mFromMember_ID));

                                    }

                                }
                            });
                            // The contact widget gets the chat identity "m_" plus the owner's
                            // member ID and the shop phone number.
                            mContact.setmIdentify("m_" + shopInfoBean.getMember_ID());
                            mContact.setmPhoneNum("" + shopInfoBean.getShop_tel());
                            View llSms = findViewById(R.id.linear_audio);
                            View llCall = findViewById(R.id.linear_contact);
                            View llGoShop = findViewById(R.id.linear_shop);
                            final String mAccountId = "m_" + shopInfoBean.getMember_ID();
                            // Chat needs a logged-in user, so without a stored USER_ID the login
                            // screen opens and no chat starts.
                            llSms.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (SPUtils.getPrefString(getApplicationContext(), "USER_ID", "").equals("")) {
                                        startActivity(new Intent(mActivity, NewLoginActivity.class));
                                        return;
                                    }
                                    if (mAccountId.equals("")) {
                                        ToastUtils.showToast(mActivity, "对方账号不存在");
                                    } else {
                                        ChatActivity.navToChat(mActivity, mAccountId, TIMConversationType.C2C);
                                    }
                                }
                            });
                            final String mPhoneNum = shopInfoBean.getShop_tel();
                            llCall.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Dials only when the stored number matches checkPhoneText,
                                    // for example "010-12345678"; otherwise shows an
                                    // invalid-number toast.
                                    if (mPhoneNum != null && !mPhoneNum.equals("") && checkPhoneText(mPhoneNum)) {
                                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mPhoneNum));
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                    } else {
                                        Toast.makeText(mActivity, "用户预留的号码无效。", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                            // Store button: shop details when there is no referrer, the referrer's
                            // creator details otherwise.
                            llGoShop.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (mFromMember_ID.equals("0")) {
                                        startActivity(new Intent(mActivity, TailDetailsActivity.class).putExtra("id", "" + shopInfoBean.getID()));
                                    } else {
                                        startActivity(new Intent(mActivity, SafCreatorDetailsActivity.class).putExtra("id", "" + mFromMember_ID));

                                    }
                                }
                            });
                            tv_creator.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    if (mPopwindowCreator == null) {
                                        mPopwindowCreator = new ChuangKePopWindow(mActivity, "" + shopInfoBean.getID());

                                    }
                                    mPopwindowCreator.showAtLocation((View) findViewById(R.id.relative_parent), Gravity.BOTTOM, 0, 0);
                                }
                            });
                            rl_shop_item.setOnClickListener(new View.OnClickListener() {

                                public void onClick(View v) {
                                    if (mFromMember_ID.equals("0")) {
                                        startActivity(new Intent(mActivity, HisShopActivity.class).putExtra("mAccountIdAdmin", "" + shopInfoBean.getID()));
                                    } else {
                                        startActivity(new Intent(mActivity, CreatorShopActivity.class).putExtra("id", "" + mFromMember_ID));

                                    }
                                }
                            });
                            tvDianpuName.setText(shopInfoBean.getSite_title());
                            GlideUtils.loadHead(mActivity, shopInfoBean.getSite_Logo(), ivHeadDianpu);
                            int int_products = shopInfoBean.getInt_products();
                            // Zero or negative counts, scores and per-person values leave whatever
                            // the layout already shows; only positive values replace it.
                            if (int_products > 0) {
                                tvAllGoodsNumber.setText("" + int_products);
                            }
                            double int_score = shopInfoBean.getInt_score();
                            if (int_score > 0) {
                                tvAllScoreNumber.setText("" + int_score);
                            }
                            double perPerson = shopInfoBean.getPerPerson();
                            if (perPerson > 0) {
                                tvFlowPeopleNumber.setText("" + perPerson);
                            }

                            isAttention = shopInfoBean.getIsAttention();
                            // Picks the followed or follow icon from the loaded state;
                            // concernOrNot updates the icon the same way after a toggle.
                            if (isAttention == 1) {
                                ivAddflow.setImageResource(R.drawable.followed);
                            } else {
                                ivAddflow.setImageResource(R.drawable.addfollow);
                            }
                        }
                        List<GoodsDetailsBean.DataBean.ProRecommendBean> proRecommend = data.getProRecommend();
                        // Recommendations show as a horizontal list; with none both the heading
                        // and the list are hidden.
                        if (proRecommend.size() > 0) {
                            RvProRecomonAdapter adapter2 = new RvProRecomonAdapter(proRecommend);
                            rvTuijian.setAdapter(adapter2);
                            rvTuijian.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
                        } else {
                            tv_tuijian.setVisibility(View.GONE);
                            rvTuijian.setVisibility(View.GONE);
                        }

                        // The description is requested only after the product reply has been fully
                        // handled, so it never loads for an error or an empty reply.
                        getProInfoList();
                    } else {
                        // A null bean hides the page content.
                        scorll.setVisibility(View.GONE);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    Log.e("TAGresponse", "" + e.getMessage());
                    scorll.setVisibility(View.GONE);
                }

            }

            @Override
            public void onError(String error) {
                hintImageView();
                scorll.setVisibility(View.GONE);
                Log.e("TAGresponse", "" + error);
            }
        }, this);
    }

    /**
     * Fetches up to six members for this product (page 1 of size 6), sending longitude as x and
     * latitude as y. It is called from getLocation's listener once a location fix arrives.
     */
    private void get_Product_MemberList() {
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> map = new HashMap<>();
        map.put("OP", "Get_Product_MemberList");
        map.put("Account_ID", Constants.ACCOUNT_ID);
        map.put("user_Group_ID", Constants.GROUPID);
        map.put("APPType", "android");
        map.put("ProID", id);
        map.put("PageSize", "6");
        map.put("CurrentIndex", "1");
        map.put("x", "" + mLongitude);
        map.put("y", "" + mLatitude);
        map.put("type", "0");
        map.put("PlantType", "0");
        map.put("version", versionName);
        netModel.postNetValue(Constants.WxHandle, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                Log.e("Get_Product_MemberList", "onSuccess" + response);
                try {
                    //创客数据集合
                    CreatorListBean bean = new Gson().fromJson(response, CreatorListBean.class);
                    // Only the non-200 reply and a parse failure change the view: both hide the
                    // present-sales section. The inner condition never holds, so a 200 reply
                    // changes nothing.
                    if (bean.getErrorCode().equals("200")) {
                        if ("0".equals("1") && "1".equals("0")) {
                            if (mFromMember_ID.equals("0")) {
                                tv_creator.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        include_present_sales.setVisibility(View.GONE);

                    }
                } catch (JsonSyntaxException e) {
                    include_present_sales.setVisibility(View.GONE);
                    //Json解析错误
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(String error) {
                Log.e("Get_Product_MemberList", "onError" + error);
            }
        }, this);
    }

    /**
     * Fetches the product description HTML for this product and, when it is non-empty, renders it
     * in webContent after passing it through getNewContent.
     */
    private void getProInfoList() {
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> map = new HashMap<>();
        map.put("OP", "ProInfoList");
        map.put("user_Group_ID", Constants.GROUPID);
        map.put("Account_ID", Constants.ACCOUNT_ID);
        map.put("ProID", id);
        map.put("APPType", "android");
        map.put("PlantType", "0");
        map.put("version", versionName);
        netModel.postNetValue(Constants.MallOrderHandlerURL, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                Log.e("TAGresponse", response + "");

                try {
                    final ShopInfoBean shopInfoBean = new Gson().fromJson(response, ShopInfoBean.class);
                    if (shopInfoBean != null) {
                        if (shopInfoBean.getErrorCode().equals("200")) {
                            String data = shopInfoBean.getData();
                            // An empty description leaves the WebView unconfigured and blank.
                            if (!data.equals("")) {
                                webContent.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                                webContent.getSettings().setAppCacheEnabled(true);
                                webContent.getSettings().setDomStorageEnabled(true);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    webContent.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
                                }
                                webContent.getSettings().setAllowFileAccess(false);
                                webContent.getSettings().setJavaScriptEnabled(true);
                                webContent.getSettings().setBuiltInZoomControls(false);
                                webContent.getSettings().setPluginState(WebSettings.PluginState.ON);
                                // The content is loaded with an about:blank base URL, so relative
                                // links in it have no site to resolve against.
                                webContent.loadDataWithBaseURL("about:blank", getNewContent(data), "text/html", "utf-8", null);
                            }

                        }
                    }
                } catch (JsonSyntaxException e) {
                    //Json解析错误
                    e.printStackTrace();
                }


            }

            @Override
            public void onError(String error) {
                Log.e("TAGresponse", error + "");
            }
        }, this);
    }

    /**
     * 滚动图
     */

    private ArrayList<ImageView> data;

    /**
     * Inflates the carousel layout, adds it to viewLbt and binds its pager and dot container;
     * initLbt must run after this because it uses mLbtVp and mListLbtPic.
     */
    private void setLbt() {
        View lbt_shop = LayoutInflater.from(mActivity).inflate(R.layout.tail_lbt_shop, null);
        lbt_shop.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,AbsListView.LayoutParams.WRAP_CONTENT));
        mLbtRl = (AutoRelativeLayout) lbt_shop.findViewById(R.id.rl);
        mLbtVp = (ViewPager) lbt_shop.findViewById(R.id.vp);
        mLbtLlTag = (LinearLayout) lbt_shop.findViewById(R.id.ll_tag);
        viewLbt.addView(lbt_shop);
        initLbt();
    }

    private void initLbt() {
        // Keeps p and the dots in step with the visible page, whether it was reached by a swipe or
        // by the timer.
        mLbtVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                try {
                    // Writing p here means a swipe moves the timer's position too: if the user
                    // lands on page 2 during the sleep, MyThread increments p after waking and the
                    // next tick shows page 3.
                    p = i;
                    // Maps a page index to a dot; with three pictures page 4 gives 4 % 3 = 1, so
                    // the second dot is highlighted.
                    int cyclePosition = i % mListLbtPic.size();

                    // 修改小圆点的背景
                    for (int j = 0; j < tag.length; j++) {
                        if (j == cyclePosition) {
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

        //遍历集合获取网络图片
        data = new ArrayList<>();

        // Creates one ImageView per picture in list order; the adapter is attached inside
        // getImageFromNet only on the last call.
        for (int i = 0; i < mListLbtPic.size(); i++) {

            getImageFromNet(mListLbtPic.get(i));
        }

    }

    /**
     * p is the page the timer shows next, and mPicNumber counts getImageFromNet calls across the
     * activity's life.
     */
    private int p = 0;
    private int mPicNumber = 0;

    /**
     * Each call creates a cropped ImageView, starts the load through GlideUtils and appends it to
     * data. When the call count reaches the picture count, for example on the third call with
     * three pictures, the adapter is set, the dots are built and, with more than one picture,
     * auto-play starts.
     */
    private void getImageFromNet(final String mPic) {
        try {
            mPicNumber = mPicNumber + 1;
            Log.e(TAG, "handleMessage: mPicNumber" + mPicNumber);
            ImageView mIvLbt = new ImageView(mActivity);
            mIvLbt.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideUtils.loadPic(this, mPic, mIvLbt);
            data.add(mIvLbt);

            if (mPicNumber == mListLbtPic.size()) {
                //connect the adapter with viewpagern
                mLbtVp.setAdapter(new TailLbtAdapter(data, this));
                //creat tag:
                creatTag();
                //循环播放
                if (mListLbtPic.size() > 1) {
                    isStart = true;
                    new MyThread().start();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loop flag for MyThread; set true when auto-play starts and false in onDestroy.
     */
    private boolean isStart = false;//控制开始停止播放

    /**
     * Background loop that asks the main thread to show page p every five seconds and then
     * advances p. It never touches views itself; mHandler does the page switch on the main thread.
     */
    class MyThread extends Thread {//作为线程执行切换图片

        @Override
        public void run() {
            super.run();
            while (isStart) {
                Message msg = new Message();
                msg.what = 1;

                msg.obj = p;

                mHandler.sendMessage(msg);
                try {
                    // A five-second pause between page changes; an interrupt is only logged, so
                    // the loop continues while isStart stays true.
                    Thread.sleep(5000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                p++;
            }
        }
    }

    /**
     * Built while the activity is constructed on the main thread, so the no-argument Handler binds
     * to the main looper and setCurrentItem runs there; what 1 marks a carousel page switch.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                int currentPosition = (int) msg.obj;
                mLbtVp.setCurrentItem(currentPosition);
            }
        }
    };

    private ImageView[] tag;

    /**
     * Builds one dot per picture in mLbtLlTag, with the first active to match page 0. Each dot has
     * 10 px padding, weight 16 and an 8 px bottom margin.
     */
    protected void creatTag() {
        tag = new ImageView[mListLbtPic.size()];
        //创建小圆点
        for (int i = 0; i < mListLbtPic.size(); i++) {
            tag[i] = new ImageView(mActivity);
            if (i == 0) {
                tag[i].setImageDrawable(getResources().getDrawable(R.drawable.page_indicator_0));
            } else {
                tag[i].setImageDrawable(getResources().getDrawable(R.drawable.page_indicator_1));
            }
            tag[i].setPadding(10, 10, 10, 10);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 16);
            params.setMargins(0, 0, 0, 8);

            tag[i].setLayoutParams(params);
            mLbtLlTag.addView(tag[i]);
        }
    }

    /**
     * Shows the loading image and spins it with the tip animation at a constant speed;
     * hintImageView undoes both.
     */
    public void showImageView() {
        img_dialog1.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.tip);
        LinearInterpolator lin = new LinearInterpolator();//设置动画匀速运动
        animation.setInterpolator(lin);
        img_dialog1.startAnimation(animation);
    }

    public void hintImageView() {
        // The animation is cleared before hiding, so the view does not keep animating while gone.
        img_dialog1.clearAnimation();
        img_dialog1.setVisibility(View.GONE);
    }

    private void initListener() {
        // Assumes the product reply has arrived, since it reads the first product's ID from
        // goodsDetailsBean to pass as Account_ID_Current.
        tvSeeMoreComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, ProductCommentListActivity.class);
                intent.putExtra("Account_ID_Current", goodsDetailsBean.getData().getPro_Info().get(0).getID());
                intent.putExtra("ProductId", id);
                startActivity(intent);
            }
        });
        // Scroll listeners on plain views exist only from API 23, so older devices get a
        // permanently opaque title bar instead of the fade.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scorll.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (viewLbt.getVisibility() == View.GONE) {
                        tvTransparent.setAlpha(1);
                        viewZtl.setAlpha(1);
                    } else {
                        // The bar fades in over the first 600 px of scroll: scrollY 300 gives
                        // alpha 0.5, and 600 or more gives 1 or more.
                        tvTransparent.setAlpha(scrollY / 600f);
                        viewZtl.setAlpha(scrollY / 600f);

                    }
                }
            });
        } else {
            tvTransparent.setAlpha(1);
            viewZtl.setAlpha(1);
        }
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exact equality with FLAG_ACTIVITY_NEW_TASK means only launches with that flag
                // alone return to NewMainActivity before finishing; onBackPressed uses the same
                // rule.
                if (getIntent().getFlags() == Intent.FLAG_ACTIVITY_NEW_TASK) {
                    startActivity(new Intent(mActivity, NewMainActivity.class));
                }
                finish();
            }
        });
        ivShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shopInfoBean == null) return;
                if (mFromMember_ID.equals("0")) {
                    startActivity(new Intent(mActivity, TailDetailsActivity.class).putExtra("id", "" + shopInfoBean.getID()));
                } else {
                    startActivity(new Intent(mActivity, SafCreatorDetailsActivity.class).putExtra("id", "" + mFromMember_ID));

                }
            }
        });
        ivAddflow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isAttention 0 sends AddAttention with the stored user name, 1 sends
                // DelAttention; any other value sends no OP. The login check comes after the map
                // is built, so logged-out users reach the login screen and no request is sent.
                Map<String, String> maps = new HashMap<>();
                if (isAttention == 0) {
                    maps.put("Name", SPUtils.getPrefString(getApplicationContext(), "username", ""));
                    maps.put("OP", "AddAttention");
                } else if (isAttention == 1) {
                    maps.put("OP", "DelAttention");
                }
                // Reads shopInfoBean without a check; the follow icon starts hidden in initView,
                // which limits taps before the reply.
                maps.put("Member_ID_Friend", "" + shopInfoBean.getMember_ID());
                maps.put("user_Group_ID", Constants.GROUPID);
                maps.put("Account_ID", Constants.ACCOUNT_ID);
                maps.put("Member_ID", SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
                // The language is "zh" when the device locale's country is CN and "en" otherwise.
                maps.put("lang", "" + "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
                maps.put("APPType", "android");
                maps.put("PlantType", "0");
                if (SPUtils.getPrefString(mActivity, "USER_ID", "").equals("")) {
                    Intent intent = new Intent(mActivity, NewLoginActivity.class);
                    startActivity(intent);
                } else {
                    concernOrNot(maps);
                }
            }
        });

        img_audio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Voice chat needs a stored IM password; without one it shows a connection-failed
                // toast and returns before toAudioCall.
                if (SPUtils.getPrefString(getApplicationContext(), "IMPassword", "").equals("")) {
                    Toast.makeText(mActivity, getResources().getString(R.string.chengxin) + "连接失败，请重新登录", Toast.LENGTH_SHORT).show();
                    return;
                }
                toAudioCall();
            }
        });
        img_sms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toSendMessage();
            }
        });
        img_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toCallPhone();
            }
        });
        //商品参数
        tvShopCanshu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProductParams();
            }
        });
        imgPur.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The cart page needs a logged-in user; otherwise the login screen opens.
                if (!SPUtils.getPrefString(mActivity, "USER_ID", "").equals("")) {
                    startActivity(new Intent(mActivity, ShopCarctivity.class));
                } else {
                    Intent intent = new Intent(mActivity, NewLoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until the shop info has loaded; a missing or empty share URL opens
                // the in-app fans/follows share dialog, otherwise the social share board opens.
                if (shopInfoBean == null) return;
                if (shopInfoBean.getShareurl() == null || shopInfoBean.getShareurl().equals("")) {
                    shareDialog();
                } else {
                    share();
                }
            }
        });
    }

    /**
     * Builds a web share from the shop's share URL, using the same URL as the thumbnail image, and
     * opens the share board. A blank nickname gives the plain product title, otherwise the
     * nickname's product title. Any exception while building or opening it is only logged.
     */
    private void share() {
        try {
            UMImage image = new UMImage(mActivity, shopInfoBean.getShareurl());
            final UMWeb web = new UMWeb(shopInfoBean.getShareurl());
            web.setThumb(image);
            if (shopInfoBean.getNickName().equals("")) {
                web.setTitle(shopInfoBean.getNickName() + "商品");
            } else {
                web.setTitle(shopInfoBean.getNickName() + "的商品");
            }
            web.setDescription(shopInfoBean.getShop_Introduction());

            new ShareAction(mActivity).withMedia(web)
                    .withText(shopInfoBean.getShop_Introduction())
                    .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QZONE,
                            SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE, SHARE_MEDIA.SMS, SHARE_MEDIA.EMAIL)
                    .setShareboardclickCallback(new ShareBoardlistener() {
                        @Override
                        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                            // Entries whose show word is umeng_sharebutton_custom, my_fans or
                            // my_follow do nothing; every other platform shares the same web media
                            // with a title built from the nickname.
                            if (snsPlatform.mShowWord.equals("umeng_sharebutton_custom") ||
                                    snsPlatform.mShowWord.equals("my_fans") ||
                                    snsPlatform.mShowWord.equals("my_follow")) {

                            } else {
                                String title = "";
                                if (shopInfoBean.getNickName().equals("")) {
                                    title = "商品";
                                } else {
                                    title = shopInfoBean.getNickName() + "的商品";
                                }
                                new ShareAction(mActivity).withMedia(web)
                                        .withText(title)
                                        .setPlatform(share_media)
                                        .setCallback(new UMShareListener() {
                                            @Override
                                            public void onStart(SHARE_MEDIA share_media) {
                                                // The progress dialog appears only for WeChat; the
                                                // result, error and cancel callbacks all dismiss it,
                                                // and dismissProgressDialog skips the call when it
                                                // was never created.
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
     * Bottom sheet for sharing inside the app: each option opens the fans or follows picker with
     * the product ID, the current product-name text and type "4", then closes the sheet.
     */
    private void shareDialog() {
        final Dialog dialog = new Dialog(this, R.style.dialogStyle);
        Window window = dialog.getWindow();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        window.setAttributes(lp);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.setStatusBarColor(getResources().getColor(R.color.themecolor));
        }
        window.setContentView(R.layout.dialog_share);
        dialog.setCanceledOnTouchOutside(true);
        AutoRelativeLayout relFenSi = (AutoRelativeLayout) window.findViewById(R.id.rl_fensi);
        AutoRelativeLayout relConcern = (AutoRelativeLayout) window.findViewById(R.id.rl_concern);
        TextView tvCancle = (TextView) window.findViewById(R.id.tv_cancle);
        relFenSi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mActivity, MyFansActivity.class).putExtra("id", id).putExtra("content_title", "" + tvShopName.getText().toString()).putExtra("type", "4"));
                dialog.dismiss();
            }
        });
        relConcern.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mActivity, MyFollowActivity.class).putExtra("id", id).putExtra("content_title", "" + tvShopName.getText().toString()).putExtra("type", "4"));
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
     * Asks the server for this product's spec options. Code 200 opens the spec picker, 410 and 404
     * show the server message, and 202 shows the message and posts a cart count one above the
     * loaded one. Other codes are ignored, and any exception, including a non-numeric cart count,
     * is only logged.
     */
    public void getMallProModell() {
        PackageManager pm = getPackageManager();
        versionName = "1.0";
        try {
            PackageInfo packInfo = pm.getPackageInfo(getPackageName(), 0);
            versionName = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        NetModelImpl NetModel = new NetModelImpl();
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("OP", "MallProModel");
        paramsMap.put("ProID", id);
        paramsMap.put("Member_ID_LoginIn", SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
        paramsMap.put("Account_ID", Constants.ACCOUNT_ID);
        paramsMap.put("user_Group_ID", Constants.GROUPID);
        paramsMap.put("APPType", "android");
        paramsMap.put("PlantType", "0");
        NetModel.postNetValue(Constants.MallOrder, paramsMap, new NetConnectionBack() {
            public void onSuccess(String response) {
                Log.e("TAGresponse=shopdetail", response);
                if (response != null) {
                    try {
                        JSONObject object = new JSONObject(response);
                        if (object.getString("errorCode").equals("200")) {
                            MallProBean mallProBean = new Gson().fromJson(response, MallProBean.class);
                            showSeceltSort(mallProBean);
                        } else if (object.getString("errorCode").equals("410")) {
                            ToastUtils.showToast(mActivity, object.getString("data"));
                        } else if (object.getString("errorCode").equals("202")) {
                            ToastUtils.showToast(mActivity, object.getString("data"));
                            // The new count is derived from the count loaded with the page, not
                            // from the server: a loaded "5" posts "6", which onEventMainThread
                            // shows on the badge.
                            EventBus.getDefault().post(new ShopEventType("" + (Integer.parseInt(goodsDetailsBean.getData().getBuyCar()) + 1)));
                        } else if (object.getString("errorCode").equals("404")) {
                            ToastUtils.showToast(mActivity, object.getString("data"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String error) {
                Log.e("TAGresponse", error);
            }
        }, this);
    }

    /**
     * Bottom-sheet spec picker. It shows the product's main image and market price and lists each
     * attribute group through RvSelectSortAdapter, which writes the chosen specs into mTvSelect
     * and the page's spec label.
     */
    public void showSeceltSort(final MallProBean mallProBean) {
        final Dialog dialog = new Dialog(this, R.style.dialogStyle);
        Window window = dialog.getWindow();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        window.setAttributes(lp);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.setStatusBarColor(getResources().getColor(R.color.themecolor));
        }
        window.setContentView(R.layout.dialog_select_sort);
        dialog.setCanceledOnTouchOutside(true);
        final TextView mTvSure = (TextView) window.findViewById(R.id.tv_sure);
        TextView mTvPrice = (TextView) window.findViewById(R.id.tv_price);
        ImageView mIvClose = (ImageView) window.findViewById(R.id.iv_close);
        TextView goodsNum = (TextView) window.findViewById(R.id.tv_goods_count);
        final TextView mTvSelect = (TextView) window.findViewById(R.id.tv_select);
        RecyclerView gvType = (RecyclerView) window.findViewById(R.id.gr_type);
        ImageView mIvUserHeader = (ImageView) window.findViewById(R.id.iv_user_header);
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Closing clears every shared selection field, so the next picker starts with
                // nothing chosen.
                Model_Value.clear();
                name.clear();
                strName.clear();
                type = "";
                typeName = "";
                str = "";
            }
        });
        GlideUtils.loadPic(mActivity, goodsDetailsBean.getData().getPro_Info().get(0).get商品主图(), mIvUserHeader);
//商品价格
        mTvPrice.setText("" + goodsDetailsBean.getData().getPro_Info().get(0).get市场价());

        RvSelectSortAdapter adapter = new RvSelectSortAdapter(mallProBean, mTvSelect, mTvSure);
        gvType.setAdapter(adapter);
        gvType.setLayoutManager(new LinearLayoutManager(mActivity));
        mTvSure.setOnClickListener(new View.OnClickListener() {
            // Confirm only dismisses; unlike close it keeps the selection fields, so the chosen
            // specs carry into the next dialog.
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    //商品参数
    private void showProductParams() {
        // Bottom sheet listing the product parameters; its adapter reads them from
        // goodsDetailsBean, so the product reply must have loaded first.
        final Dialog dialog = new Dialog(mActivity, R.style.dialogStyle);
        Window window = dialog.getWindow();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        window.setAttributes(lp);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.setStatusBarColor(getResources().getColor(R.color.themecolor));
        }
        window.setContentView(R.layout.dialog_product_params);
        dialog.setCanceledOnTouchOutside(true);
        ImageView ivClose = (ImageView) window.findViewById(R.id.iv_close);
        TextView tvSure = (TextView) window.findViewById(R.id.tv_sure);
        RecyclerView rvProdectParams = (RecyclerView) window.findViewById(R.id.rv_product_params);

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        RvProdecuParamsAdapter adapter = new RvProdecuParamsAdapter();
        rvProdectParams.setAdapter(adapter);
        rvProdectParams.setLayoutManager(new LinearLayoutManager(mActivity));

        dialog.show();
    }

    /**
     * Dials the shop number with no format check, unlike the contact row, which uses
     * checkPhoneText; an empty number shows a toast and nothing is dialed.
     */
    private void toCallPhone() {
        if (shopInfoBean == null) return;
        String recipient = shopInfoBean.getShop_tel();//用户选择的手机号
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + recipient));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (recipient.equals("")) {
            Log.e("CustomerDetails", "获取用户手机号失败");
            ToastUtils.showToast(SafShopDetailActivity.this, "获取用户手机号失败");
        } else {
            startActivity(intent);
        }
    }

    /**
     * 打开 聊天列表
     */
    private void toSendMessage() {
        // Opens a one-to-one chat with "m_" plus the shop owner's member ID; the literal
        // comparison never holds, so the parent member ID is not used.
        if (shopInfoBean == null) return;
        ChatActivity.navToChat(SafShopDetailActivity.this, "m_" + ("0".equals("1") ? ("" + shopInfoBean.getMember_ID_Parent()) : ("" + shopInfoBean.getMember_ID())), TIMConversationType.C2C);
    }

    /**
     * 语音 聊天
     */
    private void toAudioCall() {
        // Opens the same one-to-one chat as toSendMessage; the voice path differs only in the
        // password check made by its click handler.
        if (shopInfoBean == null) return;
        ChatActivity.navToChat(SafShopDetailActivity.this, "m_" + ("0".equals("1") ? ("" + shopInfoBean.getMember_ID_Parent()) : ("" + shopInfoBean.getMember_ID())), TIMConversationType.C2C);
    }

    /**
     * 关注interface
     */
    private void concernOrNot(Map<String, String> paramsMap) {
        // Posts the follow or unfollow request built by the follow icon's handler. Only a 200
        // reply flips isAttention and the icon; other codes and network errors leave both as they
        // were.
        OkHttpUtils
                .post()
                .url(Constants.CONCERN)
                .params(paramsMap)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {

                        Log.e("TAGresponse", "" + e.getMessage());

                    }

                    @Override
                    public void onResponse(String response) {
                        try {

                            JSONObject object = new JSONObject(response);
                            Log.e("TAGresponse", response);

                            if (object.getString("errorCode").equals("200")) {
                                // Flips between 1 and 0; any other starting value becomes 1.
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


    /**
     * Binds the page views by ID and sets the first visibility: the follow icon starts hidden, and
     * the present-sales section is hidden because the literal condition never holds.
     */
    private void initView() {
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
        tv_creator = findViewById(R.id.tv_creator);
        tv_phone_consult = (TextView) findViewById(R.id.tv_phone_consult);
        img_sms = (ImageView) findViewById(R.id.img_sms);
        img_audio = (ImageView) findViewById(R.id.img_audio);
        img_phone = (ImageView) findViewById(R.id.img_phone);
        mContact = (ContactWayView) findViewById(R.id.contact);
        rl_shop_item = (AutoRelativeLayout) findViewById(R.id.rl_shop_item);
        include_present_sales = findViewById(R.id.include_present_sales);
        if ("0".equals("1") && "1".equals("0")) {
            tv_creator.setVisibility(View.GONE);

        } else {
            include_present_sales.setVisibility(View.GONE);
        }
    }

    /**
     * Binds the present-sales views and puts the six heads and six names into parallel lists in
     * matching order, which initMulti requires.
     */
    private void initPresentSales() {
        mLinearSingle = (AutoLinearLayout) findViewById(R.id.linear_single);
        mImgSalesHead = (CircleImageView) findViewById(R.id.img_sales_head);
        mTvSalesName = (TextView) findViewById(R.id.tv_sales_name);
        mIvConact = (ImageView) findViewById(R.id.iv_conact);
        mIvMall = (ImageView) findViewById(R.id.iv_mall);
        mLinearMulti = (AutoLinearLayout) findViewById(R.id.linear_multi);

        mImgHead0 = (CircleImageView) findViewById(R.id.img_head_0);
        mImgHead1 = (CircleImageView) findViewById(R.id.img_head_1);
        mImgHead2 = (CircleImageView) findViewById(R.id.img_head_2);
        mImgHead3 = (CircleImageView) findViewById(R.id.img_head_3);
        mImgHead4 = (CircleImageView) findViewById(R.id.img_head_4);
        mImgHead5 = (CircleImageView) findViewById(R.id.img_head_5);
        mImgSanGeDian = (CircleImageView) findViewById(R.id.img_san_ge_dian);
        mLinearMultiName = (AutoLinearLayout) findViewById(R.id.linear_multi_name);
        mTvName0 = (TextView) findViewById(R.id.tv_name_0);
        mTvName1 = (TextView) findViewById(R.id.tv_name_1);
        mTvName2 = (TextView) findViewById(R.id.tv_name_2);
        mTvName3 = (TextView) findViewById(R.id.tv_name_3);
        mTvName4 = (TextView) findViewById(R.id.tv_name_4);
        mTvName5 = (TextView) findViewById(R.id.tv_name_5);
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

    /**
     * Shows the multi-member row: first hides all six head and name pairs, then shows one pair per
     * entry with its picture, name and a tap that opens that member's details. It needs
     * initPresentSales to have run, and data may hold at most six entries because index i selects
     * the i-th view.
     */
    private void initMulti(final List<CreatorListBean.Data> data) {
        mLinearSingle.setVisibility(View.GONE);
        mLinearMulti.setVisibility(View.VISIBLE);
        mLinearMultiName.setVisibility(View.VISIBLE);
        //先初始化所有的图片控件、文本框全部隐藏
        for (int i = 0; i < mListImaHead.size(); i++) {
            mListImaHead.get(i).setVisibility(View.GONE);
            mListTvName.get(i).setVisibility(View.GONE);
        }
        for (int i = 0; i < data.size(); i++) {
            mListImaHead.get(i).setVisibility(View.VISIBLE);
            mListTvName.get(i).setVisibility(View.VISIBLE);
            GlideUtils.loadHead(this, data.get(i).getHeadimgurl(), mListImaHead.get(i));
            mListTvName.get(i).setText("" + data.get(i).getRealName());
            final int finalI = i;
            mListImaHead.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(mActivity, PersonalDetailsActivity.class).putExtra("memberid", "" + data.get(finalI).getID()));
                }
            });
        }

        // The more button is shown only when at least one member is listed; it opens the full
        // member list for this product.
        if (data.size() > 0) {
            mImgSanGeDian.setVisibility(View.VISIBLE);
            mImgSanGeDian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("所有创客列表", "点击创客商城的创客");
                    CreatorListActivity.start(mActivity, "", "0", "" + id, "该商品的销售");
                }
            });
        } else {
            mImgSanGeDian.setVisibility(View.GONE);
        }
    }

    /**
     * Same rule as the back icon: exactly FLAG_ACTIVITY_NEW_TASK returns to NewMainActivity before
     * finishing.
     */
    @Override
    public void onBackPressed() {
        if (getIntent().getFlags() == Intent.FLAG_ACTIVITY_NEW_TASK) {
            startActivity(new Intent(this, NewMainActivity.class));
        }
        finish();
    }

    /**
     * One row per attribute group in the spec reply, each holding a tag list of that group's
     * values. Selections are kept in the activity's shared fields, not in the adapter, so the
     * dialog and the page label read the same state.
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
            View view = LayoutInflater.from(mActivity).inflate(R.layout.gridview_select_type, parent, false);

            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

            ViewHolder viewHolder = (ViewHolder) holder;
            //获取该位置的数据
            viewHolder.mTvTopic.setText(mallProBean.getData().get(position).getAttributeName());
            // A new tag adapter is made on every bind, so a recycled row loses any tag it showed
            // as checked.
            final TagAdapter adapter = new TagAdapter<String>(mActivity);
            viewHolder.mFlowLayout.setTagCheckedMode(1);
            viewHolder.mFlowLayout.setAdapter(adapter);
            //给TagAdapter填充数据。
            List<String> lsUrl = new ArrayList<>();
            for (int i = 0; i < mallProBean.getData().get(position).getAttributeList().size(); i++) {
                lsUrl.add(mallProBean.getData().get(position).getAttributeList().get(i).getProduct_Attribute_Value());
            }
            adapter.onlyAddAll(lsUrl);
            viewHolder.mFlowLayout.clearAllOption();
            viewHolder.mFlowLayout.setOnTagSelectListener(new OnTagSelectListener() {
                @Override
                public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                    if (selectedList != null && selectedList.size() > 0) {
                        //获取选中item的id
                        int position_item = selectedList.get(0);

//                    类型.赋值
                        if (!name.contains(mallProBean.getData().get(position).getAttributeName())) {
                            name.add(mallProBean.getData().get(position).getAttributeName());
                        }
                        int attrId = mallProBean.getData().get(position).getAttributeList().get(position_item).getID();
                        // Model_Value maps group name to the chosen value's ID, and strName maps
                        // it to the value text; picking again in the same group overwrites both.
                        Model_Value.put(mallProBean.getData().get(position).getAttributeName(), "" + attrId);
                        String strattr = mallProBean.getData().get(position).getAttributeList().get(position_item).getProduct_Attribute_Value();

//                类型名称。名称为key 类型为 Value
                        strName.put(mallProBean.getData().get(position).getAttributeName(), strattr);
                        Log.e("Model_Value", Model_Value + "" + "    strName" + strName + "name" + name);

                        type = "";
                        typeName = "";
                        str = "";
//                        循环添加类型 先取出名称 再通过名称获取所选的类型
                        for (int i = 0; i < Model_Value.size(); i++) {
                            Log.e("Model_Value" + "  i", Model_Value.get(i) + "");
                            value = Model_Value.get(name.get(i).toString());
                            if (type.equals("")) {
                                type = value + "_";
                            } else {
                                type = type + value + "_";
                            }
                        }

//                        string 累积叠加
                        for (int i = 0; i < strName.size(); i++) {
                            typeName = strName.get(name.get(i).toString());
                            Log.e("strName", strattr + "");
                            if (str.equals("")) {
                                str = "" + typeName;
                            } else {
                                str = str + " " + typeName;
                            }
                            Log.e("attriName", str + " name " + strattr);
                        }

                        mTvSelect.setText("选择 " + str);
                        tvShopTaocanleixing.setText("选择 " + str);
//                        判断库存
                        if (mallProBean.getData().get(position).getAttributeList().get(position_item).getInt_state() == 0) {
                            ToastUtils.showToast(DeviceConfig.context, "无库存");
                        }

                        //规格反选 开始
                    } else {
                        // When a group's tags are all cleared, only type changes. The last ID
                        // found by the rebuild is removed: with type "12_30_" and value 30 it
                        // becomes "12_". When type equals that ID it is emptied, and the maps,
                        // name and str keep the old choice.
                        if (!type.equals("" + value)) {
                            //一旦相应的属性取消 就让该属性的id 去除

                            type = type.replace("_" + value, "");
                        } else {
                            type = "";
                        }
                    }
                    //规格反选 结束
                }
            });
        }

        @Override
        public int getItemCount() {
            return mallProBean.getData().size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private TextView mTvTopic;
            private FlowTagLayout mFlowLayout;

            public ViewHolder(View itemView) {
                super(itemView);

                AutoUtils.auto(itemView);
                mTvTopic = (TextView) itemView.findViewById(R.id.tv_topic);
                mFlowLayout = (FlowTagLayout) itemView.findViewById(R.id.flowLayout);

            }
        }
    }

    /**
     * Selection state shared by the spec picker, its close button and the page's spec label; it
     * lives as long as the activity and is cleared only by the picker's close button.
     */
    private Map<String, String> Model_Value = new HashMap<>();
    private List<String> name = new ArrayList<>();
    private Map<String, String> strName = new HashMap<>();
    private String type = "";
    private String value = "";
    private String str = "";
    private String typeName = "";

    /**
     * Creates the location client once and requests a single high-accuracy fix; the listener
     * stores the coordinates as strings and then requests the product's member list, so that list
     * waits for a location.
     */
    private void getLocation() {
        if (mlocationClient == null) {


            mlocationClient = new AMapLocationClient(mActivity);
            //初始化定位参数
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {

                    Log.e("TAGresponse", "aMapLocation.getCity()" + aMapLocation.getCity());
                    mLatitude = "" + aMapLocation.getLatitude();
                    mLongitude = "" + aMapLocation.getLongitude();
                    get_Product_MemberList();

                }
            });

            //只定位一次
            mLocationOption.setOnceLocation(true);
            //高精度
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //给定位客户端对象设置定位参数
            mlocationClient.setLocationOption(mLocationOption);

            mlocationClient.startLocation();
        }
    }
    /**
     * Horizontal list of recommended products showing name, market price, sold count and main
     * image. An entry with ID 0 hides its texts and ignores taps; any other entry opens
     * ShopDetailActivity with its ID.
     */
    class RvProRecomonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<GoodsDetailsBean.DataBean.ProRecommendBean> proRecommend;

        public RvProRecomonAdapter(List<GoodsDetailsBean.DataBean.ProRecommendBean> proRecommend) {
            this.proRecommend = proRecommend;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.item_pro_recomod, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            final GoodsDetailsBean.DataBean.ProRecommendBean data = proRecommend.get(position);
            viewHolder.tvShopname.setText(data.get商品名称());
            viewHolder.tvPrice.setText("￥ " + data.get市场价());
            viewHolder.tvShopnum.setText("已售"+data.getInt_sell());
            if (data.getID() == 0) {
                viewHolder.tvShopname.setVisibility(View.GONE);
                viewHolder.tvPrice.setVisibility(View.GONE);
                viewHolder.tvShopnum.setVisibility(View.GONE);
            }
            GlideUtils.loadPic(mActivity, data.get商品主图(), viewHolder.ivShop);
            viewHolder.rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data.getID() != 0) {
                        startActivity(new Intent(mActivity, ShopDetailActivity.class).putExtra("id", "" + data.getID()));
                    }

                }
            });
        }

        @Override
        public int getItemCount() {
            return proRecommend.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private ImageView ivShop;
            private AutoRelativeLayout rlItem;
            private TextView tvShopname;
            private TextView tvPrice;
            private TextView tvShopnum;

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
     * Shows each service-guarantee entry's class name as a label in the horizontal list.
     */
    class RvProServerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<GoodsDetailsBean.DataBean.ProServiceBean> proService;

        public RvProServerAdapter(List<GoodsDetailsBean.DataBean.ProServiceBean> proService) {
            this.proService = proService;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.item_pro_server, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.tvLableName.setText(proService.get(position).getClass_Name());
        }

        @Override
        public int getItemCount() {
            return proService.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private TextView tvLableName;

            public ViewHolder(View itemView) {
                super(itemView);
                AutoUtils.auto(itemView);
                tvLableName = (TextView) itemView.findViewById(R.id.tv_lable_name);
            }
        }
    }

    /*
      参数
     */
    class RvProdecuParamsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.recycler_item_product_params, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final ViewHolder mHolder = (ViewHolder) holder;
            mHolder.mTvProdect.setText(goodsDetailsBean.getData().getProParameter().get(position).getName());
            mHolder.mTvParams.setText(goodsDetailsBean.getData().getProParameter().get(position).getRemark());
        }

        @Override
        public int getItemCount() {

            // The row count and each row read the parameter list from goodsDetailsBean when bound,
            // so the dialog shows what the product reply held.
            return goodsDetailsBean.getData().getProParameter().size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private TextView mTvProdect;
            private TextView mTvParams;

            public ViewHolder(View itemView) {
                super(itemView);
                AutoUtils.auto(itemView);
                mTvProdect = (TextView) itemView.findViewById(R.id.tv_prodect);
                mTvParams = (TextView) itemView.findViewById(R.id.tv_params);

            }
        }
    }

    /**
     * Safe to call before any share, since it skips the call while no dialog exists.
     */
    private void dismissProgressDialog() {
        if (mProgressDialog != null)
            mProgressDialog.dismiss();
    }

    /**
     * 显示进度条
     */
    private void showProgressDialog() {
        // A new dialog is created on each WeChat share and replaces the field; it can be cancelled
        // with back but not by touching outside.
        mProgressDialog = new ProgressDialog(mActivity);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setCancelable(true);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setMessage(getString(R.string.shareing));
        mProgressDialog.show();
    }

    /**
     * 图片宽度适配屏幕，并还原转义的尖括号
     */
    protected String getNewContent(String htmltext) {

        // Prepares description HTML for the WebView. Every img gets width 100% and height auto.
        // Escaped angle brackets are turned back into real tags, so markup sent escaped renders as
        // markup. The result is passed through Jsoup's relaxed whitelist, with style allowed on
        // all tags, and reparsed into a full document.
        Document doc = Jsoup.parse(htmltext);
        //获取到所有img标签
        Elements elements = doc.getElementsByTag("img");
        Element ele = doc.body();

        Iterator<Element> iterator = ele.children().iterator();
        while (iterator.hasNext()) {
            Element element = iterator.next();
            List<TextNode> textNodes = element.textNodes();
            for (TextNode textNode : textNodes) {

            }

        }
        List<TextNode> textNodes = ele.textNodes();
        for (TextNode textNode : textNodes) {
            Log.d("textNode.getWholeText()", textNode.getWholeText());
        }
        // Sizes images before cleaning so the attributes are present in the string that gets
        // cleaned.
        for (Element element : elements) {
            element.attr("width", "100%")
                    .attr("height", "auto");
        }
        // Turns text such as "&lt;p&gt;" back into "<p>", so that markup is parsed as tags by the
        // next parse.
        String content = doc.toString().replaceAll("&lt;", "<").replaceAll("&gt;", ">");
        // Jsoup.clean returns only the allowed body markup, and parsing it again gives a full
        // document whose toString includes html, head and body.
        Document cleaned = Jsoup.parse(Jsoup.clean(content, Whitelist.relaxed().addAttributes(":all", "style")));
        // Sets the image attributes again on the cleaned document, so the final HTML has them
        // whatever the cleaning kept.
        for (Element element : cleaned.getElementsByTag("img")) {
            element.attr("width", "100%")
                    .attr("height", "auto");
        }
        return cleaned.toString();

    }

    private boolean checkPhoneText(String input) {
        // The whole string must match one form: 3 digits, a hyphen and 8 digits ("010-12345678");
        // 4 digits, a hyphen and 7 digits ("0755-1234567"); 11 digits; or 7 digits. Spaces or a
        // leading "+86" fail.
        Pattern p = Pattern.compile("\\d{3}-\\d{8}|\\d{4}-\\d{7}|\\d{11}|\\d{7}");
        Matcher m = p.matcher(input);
        return m.matches();
    }
}
