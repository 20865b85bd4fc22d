/*
 * Shows one shop's page for the account id passed in the intent's "id" extra. onCreate binds the
 * views, starts a loading spinner and posts a GetAccountHead request. Only a reply whose errorCode
 * is "200" makes the coordinator layout visible, fills the header, sets isAttention and builds the
 * four tabs, so the tab fragments and several click branches depend on getMakerHeadBean being
 * filled first. The follow button sends AddAttention or DelAttention according to isAttention and
 * flips that flag locally when the server answers "200".
 */
package com.mireren.pingquan.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.loginactivity.NewLoginActivity;
import com.mireren.pingquan.activity.newratail.SafShopClassificationActivity;
import com.mireren.pingquan.activity.newratail.SafTailDetailsActivity;
import com.mireren.pingquan.fragment.BrandShopProductFragment;
import com.mireren.pingquan.moudel.GetMakerHeadBean;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.mireren.pingquan.v2.activity.PersonalDetailsActivity;
import com.mireren.pingquan.widget.ChuangKePopWindow;
import com.mireren.pingquan.widget.CircleImageView;
import com.squareup.okhttp.Request;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the one click listener for the header and bottom-bar views, and onClick
 * dispatches on the view id.
 */
public class SafHisShopActivity extends FragmentActivity implements View.OnClickListener {

    private AutoRelativeLayout rl;
    private ImageView imageView;
    private AutoRelativeLayout viewSearchLocation;
    private ImageView imgBg;
    private ImageView ivBack;
    private ImageView ivSearch;
    private TextView tvTitle;
    private CoordinatorLayout coo;
    private AppBarLayout appbarBg;
    private AutoLinearLayout linTop;
    private AutoLinearLayout linear_bottom;
    private CircleImageView imgShopLogo;
    private TextView tvShopName;
    private ImageView imgVip;
    private TextView tvAttention;
    private TextView tvFans;
    private TabLayout tab;
    private ViewPager vpContent;
    private ImageView imgDialog1;
    private TextView tvShop;
    private TextView tvHome;
    private TextView tvClass;
    private TextView tvMakers;
    private AutoRelativeLayout rlCountryFlag;
    private TextView tvCountry;
    private ImageView ivClass;
    private ImageView ivFlag;

    /**
     * Starts as "1.0" and is replaced by the installed package's versionName; it is sent as the
     * "version" request parameter.
     */
    private String versionName;
    /**
     * Null until a reply parses. It is assigned before errorCode is checked, so a non-"200" reply
     * can still set it; that is why the click guards also test getData().
     */
    private GetMakerHeadBean getMakerHeadBean;
    /**
     * Read before initView, which calls equals on it to hide the follow button on the user's own
     * shop, so the "id" extra must be present.
     */
    private String mUserId;
    /**
     * 1 means followed and anything else shows "+关注". It stays 0 until the header arrives, and
     * later it is flipped locally after each successful follow call rather than read again.
     */
    private int isAttention;//是否关注

    /**
     * Created on the first tv_makers click and reused after that.
     */
    private ChuangKePopWindow mChuangKePopWindow;
    private PagerAdapter mPagerAdapter;


    /**
     * Tab titles, indexed by tab position; the length of this array is the page count.
     */
    private String[] str={"首页","商品","上新","畅销"};
    /**
     * Parallel to str. Index 1 holds the blue icon because tab 1 starts out selected, while the
     * other entries hold the unselected icons.
     */
    private int[] ints={R.drawable.mallome,R.drawable.mallgoodsblue,R.drawable.mallnew,R.drawable.mallactivity};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; Android rejects window features requested after the
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        StatusBarCompat.transparencyBar(this);
        setContentView(R.layout.activity_saf_his_shop);

        mUserId = getIntent().getStringExtra("id");

        // Views are bound first because initData starts the spinner on imgDialog1 at once and its
        // callbacks write into the header views.
        initView();
        initData();
        initListener();
    }

    /**
     * Called only from the successful header callback, because getItem reads getMakerHeadBean for
     * positions 1 to 3.
     */
    private void initTab() {
        mPagerAdapter= new PagerAdapter(getSupportFragmentManager());
        vpContent.setAdapter(mPagerAdapter);
        // setupWithViewPager creates one tab per adapter page, so the custom views can only be
        // attached after this call.
        tab.setupWithViewPager(vpContent);
        for (int i = 0; i < tab.getTabCount(); i++) {
            // getTabView(1) selects tab 1 here, before the listener below is installed, so that
            // first selection neither recolors nor navigates through the listener.
            tab.getTabAt(i).setCustomView(mPagerAdapter.getTabView(i));
        }
        tab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Swaps the selected tab's icon for its blue variant.
                switch (tab.getPosition()){
                    case 0:
                        tab.getCustomView().findViewById(R.id.tabicon).
                                setBackgroundResource(R.drawable.mallhomeblue);
                        // Choosing the first tab opens the detail screen with the same id and
                        // closes this page. tv_shop opens the same screen but leaves this page
                        // open.
                        startActivity(new Intent(SafHisShopActivity.this,SafTailDetailsActivity.class)
                                .putExtra("id",mUserId));
                        finish();
                        break;
                    case  1:
                        tab.getCustomView().findViewById(R.id.tabicon).
                                setBackgroundResource(R.drawable.mallgoodsblue);
                        break;
                    case  2:
                        tab.getCustomView().findViewById(R.id.tabicon).
                                setBackgroundResource(R.drawable.mallnewblue);
                        break;
                    case  3:
                        tab.getCustomView().findViewById(R.id.tabicon).
                                setBackgroundResource(R.drawable.mallactivityblue);
                        break;

                }
                ((TextView) tab.getCustomView().findViewById(R.id.tabtext))
                        .setTextColor(getResources().getColor(R.color.saf_indus_blue));
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Puts back the unselected icons. For position 1 this is mallgoods, not the blue
                // ints[1] the tab started with.
                switch (tab.getPosition()){
                    case 0:
                        tab.getCustomView().findViewById(R.id.tabicon).
                                setBackgroundResource(R.drawable.mallome);
                        break;
                    case  1:
                        tab.getCustomView().findViewById(R.id.tabicon).
                                setBackgroundResource(R.drawable.mallgoods);
                        break;
                    case  2:
                        tab.getCustomView().findViewById(R.id.tabicon).
                                setBackgroundResource(R.drawable.mallnew);
                        break;
                    case  3:
                        tab.getCustomView().findViewById(R.id.tabicon).
                                setBackgroundResource(R.drawable.mallactivity);
                        break;

                }
                ((TextView) tab.getCustomView().findViewById(R.id.tabtext)).setTextColor(getResources().getColor(R.color.black));
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Inner (non-static) class, so it reads str, ints, tab, mUserId and getMakerHeadBean straight
     * from the activity.
     */
    public class PagerAdapter extends FragmentPagerAdapter {
        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return str[position];
        }

        /**
         * Every page is a BrandShopProductFragment, and only the arguments differ: position 1
         * sends OrderbyType "0", 2 sends "1", 3 sends "2", and 0 sends "-1" with a fixed
         * mAccountIdAdmin of "0". For example, position 3 gives CatalogId "0", the shop's
         * Account_ID_Admin as text, Member_ID = mUserId and OrderbyType "2".
         */
        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            Log.e("position",""+position);
            if (position == 2) {
                fragment = new BrandShopProductFragment();
                Bundle bundle = new Bundle();
                bundle.putString("CatalogId", "0");  //产品目录 0 为全部
                // Dereferences the header data, which initTab's call site in the "200" branch has
                // already loaded.
                bundle.putString("mAccountIdAdmin", "" + getMakerHeadBean.getData().getAccount_ID_Admin());//accountIdAdmin
                bundle.putString("Member_ID", mUserId);//UserId
                bundle.putString("OrderbyType", "1");//排序 ： 1 最新排序
                fragment.setArguments(bundle);
            } else if (position == 3) {
                fragment = new BrandShopProductFragment();
                Bundle bundle = new Bundle();
                bundle.putString("CatalogId", "0"); //0 - 全部
                bundle.putString("mAccountIdAdmin", "" + getMakerHeadBean.getData().getAccount_ID_Admin());//accountIdAdmin
                bundle.putString("Member_ID", mUserId);//UserId
                bundle.putString("OrderbyType", "2");//排序 ： 2 畅销
                fragment.setArguments(bundle);
            } else if (position == 1) {

                fragment = new BrandShopProductFragment();
                Bundle bundle = new Bundle();
                bundle.putString("CatalogId", "0"); //0 - 全部
                bundle.putString("mAccountIdAdmin", "" + getMakerHeadBean.getData().getAccount_ID_Admin());//accountIdAdmin
                bundle.putString("Member_ID", mUserId);//UserId
                bundle.putString("OrderbyType", "0");//排序 ： 0
                fragment.setArguments(bundle);
            }else {
                // Position 0 does not depend on the header; it sends fixed "0" and "-1" values.
                fragment = new BrandShopProductFragment();
                Bundle bundle = new Bundle();
                bundle.putString("CatalogId", "0");
                bundle.putString("mAccountIdAdmin", "0");//accountIdAdmin
                bundle.putString("Member_ID", mUserId);//UserId
                bundle.putString("OrderbyType", "-1");//排序 ： -1
                fragment.setArguments(bundle);
            }
            return fragment;
        }
        @Override
        public int getCount() {
            return str.length;
        }

        /**
         * Inflates icon_view with no parent and fills in the icon and title for this position. The
         * tab at that position already exists because setupWithViewPager ran first.
         */
        public View getTabView(int position) {
            View v = LayoutInflater.from(SafHisShopActivity.this).inflate(R.layout.icon_view, null);
            ImageView tabicon= (ImageView) v.findViewById(R.id.tabicon);
            TextView tabtext= (TextView) v.findViewById(R.id.tabtext);
            tabicon.setBackgroundResource(ints[position]);
            tabtext.setText(str[position]);
            if(position == 1){
                // Selecting tab 1 also moves the linked ViewPager to page 1, so the goods page is
                // the first one shown.
                tab.getTabAt(position).select();
                tabtext.setTextColor(v.getResources().getColor(R.color.saf_indus_blue));
            }
            return v;
        }
    }

    private void initData() {
        // The spinner is hidden in both the success and the error callback.
        showImageView();
        PackageManager packageManager = getPackageManager();
        // Fallback, kept if the package lookup throws NameNotFoundException.
        versionName = "1.0";
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        final NetModelImpl mNetModel = new NetModelImpl();
        final Map<String, String> params = new HashMap<>();
        params.put("op", "GetAccountHead");
        params.put("shop_Account_ID", "" + mUserId);
        // A guest has no stored USER_ID, so an empty Member_ID is sent.
        params.put("Member_ID", "" + SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
        params.put("user_Group_ID", "" + Constants.GROUPID);
        params.put("Account_ID", "" + Constants.ACCOUNT_ID);
        params.put("APPType", "android");
        params.put("PlantType", "0");
        params.put("version", versionName);

        // The reply arrives through NetConnectionBack: onSuccess gets the raw body and onError
        // gets the error text.
        mNetModel.postNetValue(Constants.XzHandler, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String Msg) {
                // Hidden before parsing, so the spinner goes away even when the reply is rejected
                // or malformed.
                hintImageView();

                Log.e("Get_Member_maker", Msg + "  " + String.valueOf(params));
                try {
                    // Gson returns null for an empty body and throws JsonSyntaxException for
                    // malformed JSON. In the second case the field keeps its previous value.
                    getMakerHeadBean = new Gson().fromJson(Msg, GetMakerHeadBean.class);
                    if (getMakerHeadBean != null) {
                        // Any other errorCode leaves the header and tabs unbuilt, because coo is
                        // made visible only in this branch.
                        if (getMakerHeadBean.getErrorCode().equals("200")) {
                            //头部数据
                            coo.setVisibility(View.VISIBLE);

                            GlideUtils.loadPic(SafHisShopActivity.this, getMakerHeadBean.getData().getBackgroudLogo(), imageView);
                            GlideUtils.loadPic(SafHisShopActivity.this, getMakerHeadBean.getData().getLogo(), imgShopLogo);
                            tvShopName.setText(getMakerHeadBean.getData().getObject_Name());//店铺名称
                            tvFans.setText(getMakerHeadBean.getData().getPerPerson() + "粉丝" );//粉丝
                            // The string flag is converted to an int; 1 gives the gray "已关注"
                            // style, and any other value gives the blue "+关注" style.
                            isAttention = Integer.valueOf(getMakerHeadBean.getData().getIsAttention());//是否关注
                            tvCountry.setText(getMakerHeadBean.getData().getCcname());//国家和地区
                            GlideUtils.loadPic(SafHisShopActivity.this, getMakerHeadBean.getData().getNational_Flag(), ivFlag);
                            if (isAttention == 1) {
                                tvAttention.setBackgroundResource(R.drawable.btn_shapeff1);
                                tvAttention.setText("已关注");
                                tvAttention.setTextColor(getResources().getColor(R.color.text_gray1));
                            } else {
                                tvAttention.setBackgroundResource(R.drawable.btn_shapeee);
                                tvAttention.setText("+关注");
                                tvAttention.setTextColor(getResources().getColor(R.color.saf_indus_blue));
                            }

                            // Built last, once getMakerHeadBean holds data the fragments can read.
                            initTab();

                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(String error) {
                // On failure only the spinner is removed; the header and tabs stay unbuilt.
                hintImageView();
                Log.e("TAGresponse", "" + error);
            }
        }, this);

    }

    /**
     * Every registered view goes through onClick, which dispatches on the view id.
     */
    private void initListener() {
        ivBack.setOnClickListener(this);
        tvShop.setOnClickListener(this);
        tvHome.setOnClickListener(this);
        tvClass.setOnClickListener(this);
        tvMakers.setOnClickListener(this);
        tvAttention.setOnClickListener(this);
        ivClass.setOnClickListener(this);
    }

    /**
     * 关注 或 取消关注
     */
    private void concernOrNot(Map<String, String> params) {
        OkHttpUtils
                .post()
                .url(Constants.CONCERN)
                .params(params)
                .build()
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
                                // The flag is toggled locally instead of read back from the
                                // server, so it relies on the request having matched the current
                                // state.
                                isAttention = isAttention == 1 ? 0 : 1;
                                Log.e("TAGresponse", "mIsAttention" + isAttention);
                                //1 已关注
                                if (isAttention == 1) {
                                    tvAttention.setBackgroundResource(R.drawable.btn_shapeff1);
                                    tvAttention.setText("已关注");
                                    tvAttention.setTextColor(getResources().getColor(R.color.text_gray1));
                                } else {
                                    /*取消关注*/
                                    tvAttention.setBackgroundResource(R.drawable.btn_shapeee);
                                    tvAttention.setText("+关注");
                                    tvAttention.setTextColor(getResources().getColor(R.color.saf_indus_blue));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Binds every field, sets the fixed title and the verify badge, and makes the country row
     * visible.
     */
    private void initView() {
        rl = (AutoRelativeLayout) findViewById(R.id.rl);
        imageView = (ImageView) findViewById(R.id.imageView);

        viewSearchLocation = (AutoRelativeLayout) findViewById(R.id.view_search_location);
        imgBg = (ImageView) findViewById(R.id.img_bg);

        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivSearch = (ImageView) findViewById(R.id.iv_search);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("品牌店铺城");
        coo = (CoordinatorLayout) findViewById(R.id.coo);
        appbarBg = (AppBarLayout) findViewById(R.id.appbar_bg);
        linTop = (AutoLinearLayout) findViewById(R.id.lin_top);
        linear_bottom = (AutoLinearLayout) findViewById(R.id.linear_bottom);
        imgShopLogo = (CircleImageView) findViewById(R.id.img_shop_logo);
        tvShopName = (TextView) findViewById(R.id.tv_shop_name);
        imgVip = (ImageView) findViewById(R.id.img_vip);
        imgVip.setBackgroundResource(R.drawable.blue_verify);
        tvAttention = (TextView) findViewById(R.id.tv_attention);
        // The follow button is hidden when the shown shop id equals the logged-in user's stored
        // USER_ID.
        if (mUserId.equals(SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""))) {
            tvAttention.setVisibility(View.GONE);
        }
        tvFans = (TextView) findViewById(R.id.tv_fans);
        tab = (TabLayout) findViewById(R.id.tab);
        vpContent = (ViewPager) findViewById(R.id.vp_content);
        imgDialog1 = (ImageView) findViewById(R.id.img_dialog1);
        tvMakers = (TextView) findViewById(R.id.tv_makers);
        tvClass = (TextView) findViewById(R.id.tv_class);
        tvHome = (TextView) findViewById(R.id.tv_home);
        tvShop = (TextView) findViewById(R.id.tv_shop);
        ivClass = (ImageView) findViewById(R.id.iv_class);
        rlCountryFlag = (AutoRelativeLayout) findViewById(R.id.rl_countryFlag);
        rlCountryFlag.setVisibility(View.VISIBLE);
        tvCountry = (TextView) findViewById(R.id.tv_country);
        ivFlag = (ImageView) findViewById(R.id.iv_flag);

        // verticalOffset is 0 when the app bar is fully expanded and grows more negative as it
        // collapses. Alpha is -offset/500, so an offset of -250 gives 0.5, and from -500 on the
        // title and background are fully opaque.
        appbarBg.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                float t_alpha = ((float) -verticalOffset / 500.0f);
                rl.findViewById(R.id.tv_title).setAlpha(t_alpha);
                // Moves the image up by the same amount as the bar's offset, so it scrolls with
                // the header.
                rl.findViewById(R.id.imageView).setTranslationY(verticalOffset);
                rl.findViewById(R.id.img_bg).setAlpha(t_alpha);
            }
        });
    }

    /**
     * Shows the loading indicator and runs R.anim.tip on it with a linear interpolator, so the
     * animation runs at a constant rate.
     */
    public void showImageView() {
        imgDialog1.setVisibility(View.VISIBLE);
        Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.tip);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        imgDialog1.startAnimation(operatingAnim);
    }

    public void hintImageView(){
        // The running animation has to be cleared; hiding the view alone does not stop it.
        imgDialog1.clearAnimation();
        imgDialog1.setVisibility(View.GONE);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply with request code 241 is inspected, and the ClassName extra is
        // read only when data is non-null.
        if (resultCode == RESULT_OK) {
            switch (requestCode){
                case 241: //一级分类的跳转
                    if (data != null) {
                        String parentname = data.getStringExtra("ClassName");
                    }
                    break;
            }
        }



    }
    @Override
    public void onClick(View v) {
        // Each branch builds its own Intent; branches that do not navigate leave it null.
        Intent intent =null;
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // This branch and the tv_home branch for a logged-in user read getMakerHeadBean, so
            // they do nothing until the header request has succeeded.
            case R.id.iv_class: //分类
            case R.id.tv_class:
                if (getMakerHeadBean == null || getMakerHeadBean.getData() == null) {
                    break;
                }
                intent = new Intent(SafHisShopActivity.this,SafShopClassificationActivity.class);
                intent.putExtra("Account_ID_admin",""+getMakerHeadBean.getData().getAccount_ID_Admin());
                intent.putExtra("object_id",""+getMakerHeadBean.getData().getObject_ID());
                startActivity(intent);
                break;
            case R.id.tv_attention: //关注按钮
                // Guest handling and the choice between add and delete happen in AddOrNoAttention.
                AddOrNoAttention();
                break;
            case R.id.tv_home: //首页
                // A guest is one with an empty stored USER_ID. Before opening the login screen,
                // the "mainactivity" preference is set to "1".
                if (SPUtils.getPrefString(this, "USER_ID", "").equals("")) { //游客模式
                    SPUtils.setPrefString(this, "mainactivity", "1");
                    intent = new Intent();
                    intent.setClass(this, NewLoginActivity.class);
                    startActivity(intent);
                } else { //登录模式
                    if (getMakerHeadBean == null || getMakerHeadBean.getData() == null) {
                        break;
                    }
                    intent = new Intent(this, PersonalDetailsActivity.class);
                    // Passes the shop's Account_ID_Admin as "memberid" to the personal details
                    // screen.
                    intent.putExtra("memberid", "" +getMakerHeadBean.getData().getAccount_ID_Admin());
                    startActivity(intent);
                }

                break;
            case R.id.tv_makers:
                //**************查看渠道商**************//
                if (mChuangKePopWindow == null) {
                    // Built once with the shop id and reused, so later clicks show the same popup.
                    mChuangKePopWindow = new ChuangKePopWindow(this, mUserId + "");
                }
                // Anchored to rl and shown at the bottom of the window.
                mChuangKePopWindow.showAtLocation(rl, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tv_shop: //商品
                // Unlike selecting tab 0, this keeps the current page on the back stack.
                intent = new Intent(SafHisShopActivity.this, SafTailDetailsActivity.class);
                intent.putExtra("id", mUserId + "");
                startActivity(intent);
                break;

        }

    }
    /**
     * 关注 或 取消关注
     */
    private void AddOrNoAttention() {
        Map<String, String> params = new HashMap<>();

        // OP depends on isAttention: 0 adds the follow and sends the stored username as Name, and
        // 1 deletes it. Any other value sends no OP key.
        if (isAttention == 0) {
            params.put("Name", SPUtils.getPrefString(getApplicationContext(), "username", ""));
            params.put("OP", "AddAttention");
        } else if (isAttention == 1) {
            params.put("OP", "DelAttention");
        }

        params.put("user_Group_ID", Constants.GROUPID);
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("Member_ID", SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
        // "zh" only when the locale's country is exactly "CN"; for example zh_TW sends "en".
        params.put("lang", "" +
                ((getResources().getConfiguration().locale.getCountry().equals("CN")) ? "zh" : "en"));
        params.put("APPType", "android");
        params.put("PlantType", "0");

        // A guest is sent to the login screen and no follow request is posted.
        if(SPUtils.getPrefString(SafHisShopActivity.this, "USER_ID", "").equals(""))
        {
            startActivity(new Intent(SafHisShopActivity.this, NewLoginActivity.class));
        }else if (getMakerHeadBean != null && getMakerHeadBean.getData() != null) {
            // The followed party is the shop's Object_ID from the header, so nothing is sent until
            // the header has data.
            params.put("Member_ID_Friend", "" + getMakerHeadBean.getData().getObject_ID());
            concernOrNot(params);
        }

    }
}
