/*
 * Shows one shop's storefront and its owner, or forwards to a different shop screen when two
 * configuration constants ask for that. After the layout is set, onCreate binds the views, starts
 * the shop request and then wires the click handlers. The request's success callback fills the
 * header, contact bar and follow icon, and builds one product tab per catalog menu. The fields
 * shopInfoBean, memberInfoBean and isAttention are filled by that response and read later by the
 * click handlers. An EventBus subscription keeps the cart-count label current between the
 * activity's create and destroy.
 */
package com.mireren.pingquan.activity.shop;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.ShopEventType;
import com.mireren.pingquan.activity.SafHisShopActivity;
import com.mireren.pingquan.activity.ShopGoodsWebActivity;
import com.mireren.pingquan.activity.brvah.MyFansActivity;
import com.mireren.pingquan.activity.brvah.MyFollowActivity;
import com.mireren.pingquan.activity.loginactivity.NewLoginActivity;
import com.mireren.pingquan.activity.newratail.TailDetailsActivity;
import com.mireren.pingquan.fragment.ShopCenterFragment;
import com.mireren.pingquan.moudel.HisShopBean;
import com.mireren.pingquan.moudel.HisShopBean.DataBean.MemberInfoBean;
import com.mireren.pingquan.moudel.HisShopBean.DataBean.ShopInfoBean;
import com.mireren.pingquan.tecent_chat.ChatActivity;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.utils.ToastUtils;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.mireren.pingquan.v2.activity.PersonalDetailsActivity;
import com.mireren.pingquan.v2.adapter.MyPagerAdapter;
import com.mireren.pingquan.widget.CircleImageView;
import com.mireren.pingquan.widget.ContactWayView;
import com.mireren.pingquan.widget.SmartTabLayout;
import com.squareup.okhttp.Request;
import com.tencent.TIMConversationType;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends FragmentActivity so that getSupportFragmentManager can host the ShopCenterFragment pages
 * in the ViewPager.
 */
public class HisShopActivity extends FragmentActivity {
    private ImageView ivBack;
    private ImageView ivShare;
    private ImageView imgVip;
    private ImageView imgDialog, imgDialog1;
    /**
     * Shop account id taken from the "mAccountIdAdmin" intent extra. It is sent as ID in the shop
     * request and forwarded to each tab fragment, the details screen and the fans and follow
     * screens.
     */
    private String mAccountIdAdmin;
    /**
     * Follow state: 1 shows the followed icon and 0 shows the add icon. It starts at 0, is set
     * from the member info, and is flipped only after a follow request succeeds.
     */
    private int isAttention;
    private AutoLinearLayout linTop;
    private AutoRelativeLayout linearHead;
    private AutoRelativeLayout rlTopOne;
    private AutoRelativeLayout rlMes;
    private TextView tvShopName;
    private TextView tvDescription;
    private AutoRelativeLayout linearConcern;
    private TextView tv_phone_consult;
    private TextView tvUserName;
    private AutoRelativeLayout relativeHeadIcon;
    private CircleImageView ivUserHeader;
    private AutoRelativeLayout rlVip;
    private AutoRelativeLayout rl;
    private ImageView ivSearch;
    private AutoRelativeLayout rlDes;
    private FrameLayout tab;
    private ViewPager vpContent;
    private TextView tvClassName;
    /**
     * Tab titles and fragmentList are filled in the same loop, so index i in each matches
     * productCatalog entry i.
     */
    private ArrayList<String> mListTabTitles;
    private MyPagerAdapter myPagerAdapter;
    private ArrayList<Fragment> fragmentList;
    private HisShopBean hisShopBean;
    /**
     * Server menus with a synthetic "all" entry added at index 0.
     */
    private List<HisShopBean.DataBean.ProductMenuBean> productCatalog;
    private TextView tvSet;
    private CoordinatorLayout coo;
    /**
     * Sent as "version" in the shop request. It stays "1.0" if the package lookup fails.
     */
    private String versionName;
    private ImageView img_sms;
    private ImageView img_audio;
    private ImageView img_phone;
    private ImageView ivAddflow;
    private ImageView ivHisfamily;
    private ImageView ivShop;

    /**
     * First entry of the member list. It stays null until a successful response with at least one
     * member, and the handlers that read it return early while it is null.
     */
    private MemberInfoBean memberInfoBean;
    /**
     * First entry of the shop list. It is null until a response with a non-empty shop list
     * arrives, and the description and phone handlers check it before use.
     */
    private ShopInfoBean shopInfoBean;
    private ContactWayView mContact;
    private SmartTabLayout mTabTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Under this pair of constant values the page is forwarded to SafHisShopActivity with the
        // account id as "id". finish removes this activity, so none of its views, listeners or
        // requests are set up in that branch.
        if (Constants.MORETENANCY_STATUS.equals("1") && Constants.MCOMEMERCE_STATUS.equals("0")) {
            startActivity(new Intent(this, SafHisShopActivity.class).putExtra("id", getIntent().getStringExtra("mAccountIdAdmin")));
            finish();
        } else {
            // requestWindowFeature has to run before setContentView, because the platform throws
            // once the content has been set.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            StatusBarCompat.compat(this, Color.parseColor("#ffe66363"));
            setContentView(R.layout.activity_his_shop);

            mAccountIdAdmin = getIntent().getStringExtra("mAccountIdAdmin");
            Log.e("mAccountIdAdmin", mAccountIdAdmin);
            // Paired with the unregister in onDestroy, so cart-count events reach this screen only
            // while it exists.
            EventBus.getDefault().register(this);
            // initView must come first because initData starts the loading animation on
            // imgDialog1, and both the callback and initListener use the bound view fields.
            initView();
            initData();
            initListener();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * ThreadMode.MAIN delivers the event on the UI thread, so the label can be changed whichever
     * thread posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShopEventType eventType) {
        String shopNum = eventType.getShopNum();

        // The count is placed in parentheses after the checkout text, the same format the shop
        // response uses. A null count shows as the text "null".
        tv_phone_consult.setText("去购物车结算(" + shopNum + ")");

    }


    /**
     * Reads the app version, then posts a MallProductIndex request for this shop. The logged-in
     * member id, group id and platform fields go with it. The request's callback does all page
     * population.
     */
    private void initData() {
        // The loading image stays visible until the callback hides it in either onSuccess or
        // onError.
        showImageView();
        PackageManager manager;
        PackageInfo info;
        versionName = "1.0";
        manager = this.getPackageManager();
        try {
            info = manager.getPackageInfo(this.getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> params = new HashMap<>();
        params.put("OP", "MallProductIndex");
        params.put("ID", mAccountIdAdmin);
        // An empty string is sent when nobody is logged in.
        params.put("Member_ID_LoginIn", SPUtils.getPrefString(this, "USER_ID", ""));
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("APPType", "android");
        params.put("PlantType", "0");

        params.put("version", versionName);
        // The anonymous callback writes fields and views of this activity, and this activity is
        // passed as the request's context.
        netModel.postNetValue(Constants.MallOrderHandlerURL, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                // The spinner is hidden before parsing, so it goes away even when parsing fails or
                // one of the early returns below is taken.
                hintImageView();
                try {
                    hisShopBean = new Gson().fromJson(response, HisShopBean.class);
                    // Only errorCode "200" makes the coordinator layout visible and fills the
                    // page. Any other code leaves the page as the layout defines it.
                    if (hisShopBean != null && hisShopBean.getErrorCode().equals("200")) {
                        coo.setVisibility(View.VISIBLE);

                        List<ShopInfoBean> shopInfo = hisShopBean.getData().getShopInfo();
                        // With no shop entry the method returns before the header, follow state
                        // and tabs are set, so shopInfoBean stays null and the phone and
                        // description handlers do nothing.
                        if (shopInfo == null || shopInfo.size() == 0) {
                            return;
                        }
                        shopInfoBean = shopInfo.get(0);
                        // The "" + prefix turns a null phone into the text "null". The chat
                        // identity uses the "m_" prefix, so member id 42 becomes "m_42", the same
                        // form toSendMessage builds.
                        mContact.setmPhoneNum("" + shopInfoBean.getShop_tel());
                        mContact.setmIdentify("m_" + shopInfoBean.getMember_ID());

                        tvShopName.setText(shopInfoBean.getSite_title());
                        tvDescription.setText(shopInfoBean.getShop_Introduction());
                        GlideUtils.loadHead(HisShopActivity.this, shopInfoBean.getSite_Logo(), ivUserHeader);
                        List<MemberInfoBean> memberInfo = hisShopBean.getData().getMemberInfo();

                        // memberInfo is dereferenced without a null check. When it is empty, the
                        // follow and chat controls are hidden and memberInfoBean stays null. The
                        // user-name and family click handlers check for that before reading it.
                        if (memberInfo.size() == 0) {
                            linearConcern.setVisibility(View.GONE);
                            img_sms.setVisibility(View.GONE);
                            img_audio.setVisibility(View.GONE);
                        } else {
                            memberInfoBean = memberInfo.get(0);

                            tvUserName.setText(memberInfoBean.getNickName());
                            isAttention = memberInfoBean.getIsAttention();
                            if (isAttention == 1) {
                                ivAddflow.setImageResource(R.drawable.followed);
                            } else {
                                ivAddflow.setImageResource(R.drawable.addfollow);
                            }
                        }
                        // The buyCar value from the response fills the checkout label and is also
                        // passed to every tab fragment below.
                        tv_phone_consult.setText("去购物车结算" + "(" + hisShopBean.getData().getBuyCar() + ")");
                        Log.e("去购物车结算", "" + hisShopBean.getData().getBuyCar());

                        productCatalog = hisShopBean.getData().getProductMenu();
                        if (productCatalog == null) {
                            productCatalog = new ArrayList<>();
                        }
                        // The synthetic "all" tab has ID 0 and is placed first. For menus A (ID 7)
                        // and B (ID 9) the tabs are "全部", A, B, with CatalogId "0", "7", "9".
                        HisShopBean.DataBean.ProductMenuBean productMenuBean = new HisShopBean.DataBean.ProductMenuBean();
                        productMenuBean.setMenu_name("全部");
                        productMenuBean.setID(0);
                        productCatalog.add(0, productMenuBean);
                        mListTabTitles = new ArrayList<>();
                        fragmentList = new ArrayList<>();
                        for (int i = 0; i < productCatalog.size(); i++) {
                            mListTabTitles.add(productCatalog.get(i).getMenu_name());
                            ShopCenterFragment mWindowHome = new ShopCenterFragment();
                            Bundle bundle1 = new Bundle();
                            // The id is turned into a string for the bundle, so each fragment
                            // receives its catalog id, the shop account and the cart count as
                            // strings.
                            bundle1.putString("CatalogId", "" + productCatalog.get(i).getID());
                            bundle1.putString("mAccountIdAdmin", "" + mAccountIdAdmin);
                            bundle1.putString("buyCar", hisShopBean.getData().getBuyCar());
                            mWindowHome.setArguments(bundle1);
                            fragmentList.add(mWindowHome);
                        }
                        myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragmentList, mListTabTitles);
                        vpContent.setAdapter(myPagerAdapter);
                        // The tab strip is bound after the pager has its adapter, so it can pick
                        // up the titles.
                        mTabTitle.setViewPager(vpContent);


                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onError(String response) {
                hintImageView();
                Log.e("TAGresponse", "" + response);
            }
        }, this);


    }


    /**
     * Registers every click handler. Most of them read fields that only a successful shop response
     * fills, so each one checks those fields or the login state first.
     */
    private void initListener() {
        tv_phone_consult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checkout label opens the cart screen and passes no extras.
                startActivity(new Intent(HisShopActivity.this, ShopCarctivity.class));
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });
        img_audio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //音频通话
                if (SPUtils.getPrefString(getApplicationContext(), "IMPassword", "").equals("")) {
                    Toast.makeText(HisShopActivity.this, getResources().getString(R.string.chengxin) + "连接失败，请重新登录", Toast.LENGTH_SHORT)
                            .show();
                } else {
                    toAudioCall();
                }

            }
        });
        img_sms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same IM login check as for audio, applied to text messages.
                if (SPUtils.getPrefString(getApplicationContext(), "IMPassword", "").equals("")) {
                    Toast.makeText(HisShopActivity.this, getResources().getString(R.string.chengxin) + "连接失败，请重新登录", Toast.LENGTH_SHORT)
                            .show();
                } else {
                    toSendMessage();
                }

            }
        });
        img_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toCallPhone();
            }
        });
        ivShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the details screen for this shop account.
                startActivity(new Intent(HisShopActivity.this, TailDetailsActivity.class).putExtra("id", mAccountIdAdmin));
            }
        });
        ivHisfamily.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no stored USER_ID, the "mainactivity" preference is set to "1" and the
                // login screen opens. A logged-in user with no member info gets no response.
                if (SPUtils.getPrefString(HisShopActivity.this, "USER_ID", "").equals("")) {
                    SPUtils.setPrefString(HisShopActivity.this, "mainactivity", "1");
                    Intent intent = new Intent();
                    intent.setClass(HisShopActivity.this,
                            NewLoginActivity.class);
                    HisShopActivity.this.startActivity(intent);
                } else if (memberInfoBean != null) {
                    Intent intent = new Intent(HisShopActivity.this, PersonalDetailsActivity.class);
                    intent.putExtra("memberid", "" + memberInfoBean.getID());
                    startActivity(intent);
                }
            }
        });
        tvUserName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SPUtils.getPrefString(HisShopActivity.this, "USER_ID", "").equals("")) {
                    SPUtils.setPrefString(HisShopActivity.this, "mainactivity", "1");
                    Intent intent = new Intent();
                    intent.setClass(HisShopActivity.this,
                            NewLoginActivity.class);
                    HisShopActivity.this.startActivity(intent);
                } else if (memberInfoBean != null) {
                    Intent intent = new Intent(HisShopActivity.this, PersonalDetailsActivity.class);
                    intent.putExtra("memberid", "" + memberInfoBean.getID());
                    startActivity(intent);
                }
            }
        });
        // Builds the follow-toggle request from the current state. State 0 sends AddAttention with
        // the user's name, and state 1 sends DelAttention. Any other value sends no OP.
        ivAddflow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (memberInfoBean == null) return;
                Map<String, String> map = new HashMap<>();
                if (isAttention == 0) {
                    map.put("Name", SPUtils.getPrefString(getApplicationContext(), "username", ""));
                    map.put("OP", "AddAttention");
                } else if (isAttention == 1) {
                    map.put("OP", "DelAttention");
                }
                map.put("Member_ID_Friend", "" + memberInfoBean.getID());
                map.put("user_Group_ID", Constants.GROUPID);
                map.put("Account_ID", Constants.ACCOUNT_ID);
                map.put("Member_ID", SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
                // The country code "CN" sends "zh", and any other country sends "en".
                map.put("lang",
                        "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
                map.put("APPType", "android");
                map.put("PlantType", "0");
                // The login check runs after the map is built. A user who is not logged in is sent
                // to login and the map is dropped.
                if (SPUtils.getPrefString(HisShopActivity.this, "USER_ID", "").equals("")) {
                    startActivity(new Intent(HisShopActivity.this, NewLoginActivity.class));
                } else {
                    concernOrNot(map);
                }

            }
        });
        tvDescription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the shop response arrives there is nothing to show, so the tap is
                // ignored.
                if (shopInfoBean == null) return;
                showDescriptionPop(shopInfoBean);
            }
        });
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareDialog();
            }
        });


    }


    /**
     * Builds a bottom-anchored, full-width dialog with two choices. Both open a list screen with
     * the shop id, the current shop-name text and type "5", then dismiss the dialog.
     */
    private void shareDialog() {
        final Dialog dialog = new Dialog(HisShopActivity.this, R.style.dialogStyle);
        Window window = dialog.getWindow();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        window.setAttributes(lp);
        // Window.setStatusBarColor exists from API 21, and this guard applies it on API 23 and
        // above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.setStatusBarColor(getResources().getColor(R.color.themecolor));
        }
        window.setContentView(R.layout.dialog_share);
        // Tapping outside the sheet closes it, as the cancel button does.
        dialog.setCanceledOnTouchOutside(true);
        AutoRelativeLayout rl_fensi = (AutoRelativeLayout) window.findViewById(R.id.rl_fensi);
        AutoRelativeLayout rl_concern = (AutoRelativeLayout) window.findViewById(R.id.rl_concern);
        TextView tv_cancle = (TextView) window.findViewById(R.id.tv_cancle);
        rl_fensi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HisShopActivity.this, MyFansActivity.class);
                intent.putExtra("id", mAccountIdAdmin);
                intent.putExtra("content_title", tvShopName.getText().toString() + "");
                intent.putExtra("type", "5");
                startActivity(intent);
                dialog.dismiss();
            }
        });
        rl_concern.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HisShopActivity.this, MyFollowActivity.class);
                intent.putExtra("id", mAccountIdAdmin);
                intent.putExtra("content_title", tvShopName.getText().toString() + "");
                intent.putExtra("type", "5");
                startActivity(intent);
                dialog.dismiss();
            }
        });
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Shows the shop's logo, title and introduction in a separate dialog. The view locals shadow
     * the activity fields with the same names and come from the dialog's own layout. The VIP row
     * is hidden, and links in the introduction are rerouted through delLink.
     */
    private void showDescriptionPop(ShopInfoBean shopInfoBean) {
        final Dialog dialog = new Dialog(HisShopActivity.this);
        Window window = dialog.getWindow();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        window.setContentView(R.layout.dialog_description);
        AutoRelativeLayout relativeHeadIcon = (AutoRelativeLayout) window.findViewById(R.id.relative_head_icon);
        CircleImageView ivUserHeader = (CircleImageView) window.findViewById(R.id.iv_user_header);
        AutoRelativeLayout rlVip = (AutoRelativeLayout) window.findViewById(R.id.rl_vip);
        ImageView imgVip = (ImageView) window.findViewById(R.id.img_vip);
        ImageView ivClose = (ImageView) window.findViewById(R.id.iv_close);
        TextView tvClassName = (TextView) window.findViewById(R.id.tv_class_name);
        TextView tvUserName = (TextView) window.findViewById(R.id.tv_user_name);
        TextView tvDescription = (TextView) window.findViewById(R.id.tv_description);
        GlideUtils.loadPic(HisShopActivity.this, shopInfoBean.getSite_Logo(), ivUserHeader);
        tvUserName.setText(shopInfoBean.getSite_title());
        tvDescription.setText(shopInfoBean.getShop_Introduction());

        // This has to run after setText so it sees the final text. It only changes anything when
        // the TextView holds the text as a Spannable, for example when the layout turns links into
        // spans.
        delLink(tvDescription);
        rlVip.setVisibility(View.GONE);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }


    /**
     * Rebuilds the text with each URLSpan swapped for a MyURLSpan over the same range. Because
     * clearSpans runs on the copy, any other styling is dropped as well.
     */
    private void delLink(TextView content) {
        CharSequence text = content.getText();
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable) text;
            // The spans and their start and end offsets are read from the original text. Clearing
            // the copy does not affect them.
            URLSpan[] urlSpans = sp.getSpans(0, end, URLSpan.class);
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            style.clearSpans();// should clear old spans
            for (URLSpan urlSpan : urlSpans) {
                MyURLSpan myURLSpan = new MyURLSpan(urlSpan.getURL());
                style.setSpan(myURLSpan, sp.getSpanStart(urlSpan),
                        sp.getSpanEnd(urlSpan),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            content.setText(style);
        }
    }

    /**
     * Clickable link that sends "tel:" URLs to the dialer and opens every other URL in the in-app
     * web screen.
     */
    private class MyURLSpan extends ClickableSpan {
        private String url;

        public MyURLSpan(String url) {
            this.url = url;
        }

        @Override
        public void onClick(View widget) {
            //这里进行自定义操作 比如跳转到电话拨打界面。
            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                // FLAG_ACTIVITY_NEW_TASK starts the dialer as its own task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else {
                Intent intent = new Intent(HisShopActivity.this, ShopGoodsWebActivity.class);
                // The web screen gets empty article id and title extras, so only the URL tells it
                // what to load.
                intent.putExtra("AD_ARTICLE_ID", "");
                intent.putExtra("WEB_TITLE", "");
                intent.putExtra("GOODS_SHOP_URL", "" + url);
                startActivity(intent);
            }

        }
    }


    /**
     * Posts the follow or unfollow map. Only errorCode "200" flips isAttention and swaps the icon,
     * so any other reply leaves the state unchanged. A missing errorCode key throws JSONException,
     * which is caught and logged.
     */
    private void concernOrNot(Map<String, String> map) {
        OkHttpUtils
                .post()
                .url(Constants.CONCERN)
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.e("TAGresponse", "" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject json = new JSONObject(response);
                            Log.e("TAGresponse", response);
                            if (json.getString("errorCode").equals("200")) {
                                // Flipping works for both directions. Followed (1) becomes 0 after
                                // DelAttention, and 0 becomes 1 after AddAttention.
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
     * 拨打电话
     */
    private void toCallPhone() {
        if(shopInfoBean==null) return;
        String numberStr = shopInfoBean.getShop_tel();
        Intent intent = new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + numberStr));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A null or empty phone number shows a toast instead of opening the dialer.
        if (numberStr == null || numberStr.equals("")) {
            Log.e("CustomerDetails", "获取用户手机号失败");
            ToastUtils.showToast(this, "获取用户手机号失败");
        } else {
            startActivity(intent);
        }
    }

    /**
     * Opens a one-to-one chat. The peer is the parent member id when MORETENANCY_STATUS is "1" and
     * the member id otherwise, with an "m_" prefix added, so id 42 becomes "m_42".
     */
    private void toSendMessage() {
        if(memberInfoBean==null) return;
        String mUserNo = (Constants.MORETENANCY_STATUS.equals("1")
                ? "" + memberInfoBean.getMember_ID_Parent()
                : "" + memberInfoBean.getID());

        ChatActivity.navToChat(this, "m_" + mUserNo, TIMConversationType.C2C);
    }

    /**
     * Uses the same peer selection and the same ChatActivity.navToChat C2C call as toSendMessage.
     */
    private void toAudioCall() {
        if(memberInfoBean==null) return;
        if(memberInfoBean==null) return;
        String mUserNo = (Constants.MORETENANCY_STATUS.equals("1")
                ? "" + memberInfoBean.getMember_ID_Parent()
                : "" + memberInfoBean.getID());

        ChatActivity.navToChat(this, "m_" + mUserNo, TIMConversationType.C2C);
    }

    /**
     * Must run after setContentView, because every lookup searches the activity's content view.
     */
    private void initView() {
        rl = (AutoRelativeLayout) findViewById(R.id.rl);
        coo = (CoordinatorLayout) findViewById(R.id.coo);
        linTop = (AutoLinearLayout) findViewById(R.id.lin_top);
        linearHead = (AutoRelativeLayout) findViewById(R.id.linear_head);
        rlTopOne = (AutoRelativeLayout) findViewById(R.id.rl_top_one);
        rlMes = (AutoRelativeLayout) findViewById(R.id.rl_mes);
        tvShopName = (TextView) findViewById(R.id.tv_shop_name);
        rlDes = (AutoRelativeLayout) findViewById(R.id.rl_des);
        tvDescription = (TextView) findViewById(R.id.tv_description);
        tvSet = (TextView) findViewById(R.id.tv_set);
        linearConcern = (AutoRelativeLayout) findViewById(R.id.linear_concern);
        tvUserName = (TextView) findViewById(R.id.tv_user_name);
        tv_phone_consult = (TextView) findViewById(R.id.tv_phone_consult);
        ivAddflow = (ImageView) findViewById(R.id.iv_addflow);
        ivHisfamily = (ImageView) findViewById(R.id.iv_hisfamily);
        ivShop = (ImageView) findViewById(R.id.iv_shop);
        img_sms = (ImageView) findViewById(R.id.img_sms);
        img_audio = (ImageView) findViewById(R.id.img_audio);
        img_phone = (ImageView) findViewById(R.id.img_phone);
        relativeHeadIcon = (AutoRelativeLayout) findViewById(R.id.relative_head_icon);
        ivUserHeader = (CircleImageView) findViewById(R.id.iv_user_header);
        rlVip = (AutoRelativeLayout) findViewById(R.id.rl_vip);
        imgVip = (ImageView) findViewById(R.id.img_vip);
        tvClassName = (TextView) findViewById(R.id.tv_class_name);
        tab = (FrameLayout) findViewById(R.id.tab);
        imgDialog = (ImageView) findViewById(R.id.img_dialog);
        vpContent = (ViewPager) findViewById(R.id.vp_content);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivShare = (ImageView) findViewById(R.id.iv_share);
        ivSearch = (ImageView) findViewById(R.id.iv_search);
        imgDialog1 = (ImageView) findViewById(R.id.img_dialog1);

        mContact = (ContactWayView) findViewById(R.id.contact);

        // The tab strip layout is inflated with attachToRoot false and then added to the tab frame
        // by hand. After that, findViewById on the activity can find viewpagertab inside it.
        tab.addView(LayoutInflater.from(this).inflate(R.layout.demo_basic_title_offset_auto_center, tab, false));
        mTabTitle = (SmartTabLayout) findViewById(R.id.viewpagertab);

        // The add-tab button in the strip layout is hidden on this screen.
        findViewById(R.id.iv_addtab).setVisibility(View.GONE);

        // White dividers between the tabs.
        mTabTitle.setDividerColors(getResources().getColor(R.color.white));
    }


    /*
        * 显示ImageView以及图片播放动画
        */
    public void showImageView() {

        // Shows the loading image and starts the tip animation. A LinearInterpolator gives it a
        // constant speed with no easing.
        imgDialog1.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(this,
                R.anim.tip);
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);
        imgDialog1.startAnimation(animation);
    }


    /**
     * 隐藏ImageView并停止动画
     */
    public void hintImageView() {
        // The animation is cleared before the view is hidden, so it stops instead of continuing on
        // a view that is gone.
        imgDialog1.clearAnimation();
        imgDialog1.setVisibility(View.GONE);
    }

}
