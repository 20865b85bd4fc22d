/*
 * Shows one maker's shop page for the member id passed in the launching intent. onCreate binds the
 * views, posts a GetMakerHead request and attaches the click and tab listeners, in that order.
 * Only a response with errorCode "200" stores getMakerHeadBean, fills the header, sets the follow
 * state and builds the pager through initNewTab, because the fragment arguments are read from that
 * bean. The follow button reads and flips the shared isAttention flag through AddOrNoAttention and
 * concernOrNot. The chat, phone and classification actions read ids and the phone number from the
 * same bean. initTab and PagerAdapter describe a second, five-page layout with custom tab icons.
 */
package com.mireren.pingquan.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.loginactivity.NewLoginActivity;
import com.mireren.pingquan.activity.newratail.SafShopClassificationActivity;
import com.mireren.pingquan.fragment.CreatorShopFragment;
import com.mireren.pingquan.fragment.SAFMakerAccountFragment;
import com.mireren.pingquan.fragment.SAFMakerClassFragment;
import com.mireren.pingquan.fragment.SAFMakerProductsFragment;
import com.mireren.pingquan.fragment.SafAccountFragment;
import com.mireren.pingquan.fragment.SafLiveFragment;
import com.mireren.pingquan.moudel.GetMakerHeadBean;
import com.mireren.pingquan.tecent_chat.ChatActivity;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.mireren.pingquan.widget.CircleImageView;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 *     马克店铺
 * </p>
 *
 */
public class MakerShopActivity extends FragmentActivity implements View.OnClickListener {
    private AppBarLayout appbarBg;
    private CoordinatorLayout coo;
    private TextView tvShopName, tvFans, tvAttention;

    private ViewPager vpContent;
    /**
     * Page titles for PagerAdapter and its custom tab views; index i here matches index i in ints.
     */
    private String[] pageTitles = {"首页", "视频", "商品", "上新", "活动"};
    /**
     * Unselected tab icons by position, read by getTabView; the third entry is already the blue
     * variant because getTabView pre-selects tab 2.
     */
    private int[] ints = {
            R.drawable.mallome,
            R.drawable.mallvideo,
            R.drawable.mallgoodsblue,
            R.drawable.mallnew,
            R.drawable.mallactivity
    };
    private TabLayout tab;
    private CircleImageView imgShopLogo;
    private ImageView ivBack, ivSearch, imageView, imgBg, imgVip;
    /**
     * Shop member id from the "id" extra; sent as Member_ID and compared with the logged-in
     * USER_ID to hide own-shop actions.
     */
    private String mUserId;
    private TextView tvTitle;
    /**
     * Assigned only in the header response and read by initNewTab, PagerAdapter, onClick and
     * AddOrNoAttention.
     */
    private GetMakerHeadBean getMakerHeadBean;
    private PagerAdapter mPagerAdapter;
    private ImageView imgDialog1;
    private List<String> tabs;
    private List<Fragment> fragments;
    private AutoLinearLayout llChat, llClass, linTop,llContact;
    private TextView tvCountry;
    private ImageView ivFlag, ivClass;
    private String versionName;
    private AutoRelativeLayout rl, viewSearchLocation, rl_countryFlag;
    /**
     * 1 means the logged-in user follows this shop; any other value is shown as not following.
     */
    private int isAttention;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView or the window rejects it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        StatusBarCompat.transparencyBar(this);
        setContentView(R.layout.activity_maker_shop);
        // Read before initView, which calls equals on mUserId, so the "id" extra must be present.
        mUserId = getIntent().getStringExtra("id");
        // initView binds every view that initData and initListener then use, so it has to run
        // first.
        initView();
        initData();
        initListener();
    }

    /**
     * Builds the three-page pager (products, brands, classification); needs getMakerHeadBean with
     * data, because the products page takes its admin account id from it.
     */
    private void initNewTab() {
        tabs = new ArrayList<>();
        tabs.add("商品");
        tabs.add("品牌");
        tabs.add("分类");

        // These tabs are temporary: setupWithViewPager below removes them and rebuilds the tabs
        // from MyAdapter's titles, which come from the tabs list.
        tab.addTab(tab.newTab().setText("商品"));
        tab.addTab(tab.newTab().setText("品牌"));
        tab.addTab(tab.newTab().setText("分类"));

        fragments = new ArrayList<>();
        SAFMakerProductsFragment fragments1 = new SAFMakerProductsFragment();
        Bundle catalogBundle = new Bundle();
        catalogBundle.putString("CatalogId", "0");
        catalogBundle.putString("mAccountIdAdmin", getMakerHeadBean.getData().getAccount_ID_Admin() + "");
        catalogBundle.putString("Member_ID", mUserId);
        fragments1.setArguments(catalogBundle);
        fragments.add(fragments1);

        SAFMakerAccountFragment accountFragment = new SAFMakerAccountFragment();
        Bundle accountBundle = new Bundle();
        accountBundle.putString("Member_ID", mUserId);
        accountFragment.setArguments(accountBundle);
        fragments.add(accountFragment);

        SAFMakerClassFragment classFragment = new SAFMakerClassFragment();
        Bundle classBundle = new Bundle();
        classBundle.putString("Member_ID", mUserId);
        classFragment.setArguments(classBundle);
        fragments.add(classFragment);

        MyAdapter adapter = new MyAdapter(getSupportFragmentManager(), tabs, fragments);
        vpContent.setAdapter(adapter);
        // With three pages, a limit of 2 keeps every page's fragment alive, so switching pages
        // never recreates one.
        vpContent.setOffscreenPageLimit(2);
        tab.setupWithViewPager(vpContent);
    }

    /**
     * Sets up the five-page layout: tabs come from PagerAdapter, then each tab gets the custom
     * icon-and-text view from getTabView.
     */
    private void initTab() {
        mPagerAdapter = new PagerAdapter(getSupportFragmentManager());
        vpContent.setAdapter(mPagerAdapter);
        tab.setupWithViewPager(vpContent);
        // Custom views can only be attached after setupWithViewPager has created the tabs, since
        // getTabAt returns those tabs.
        for (int i = 0; i < tab.getTabCount(); i++) {
            tab.getTabAt(i).setCustomView(mPagerAdapter.getTabView(i));
        }
        // Registered after the custom views are set, so the select() inside getTabView for
        // position 2 does not run this icon swap.
        tab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tap) {
                // Swaps the selected tab's icon to its blue variant; positions outside 0 to 4 keep
                // their icon, but the text still turns blue.
                switch (tap.getPosition()) {
                    case 0:
                        tap.getCustomView().
                                findViewById(R.id.tabicon).
                                setBackgroundResource(R.drawable.mallhomeblue);
                        break;
                    case 1:
                        tap.getCustomView().
                                findViewById(R.id.tabicon).
                                setBackgroundResource(R.drawable.mallvideoblue);
                        break;
                    case 2:
                        tap.getCustomView().
                                findViewById(R.id.tabicon).
                                setBackgroundResource(R.drawable.mallgoodsblue);
                        break;
                    case 3:
                        tap.getCustomView().
                                findViewById(R.id.tabicon).
                                setBackgroundResource(R.drawable.mallnewblue);
                        break;
                    case 4:
                        tap.getCustomView().
                                findViewById(R.id.tabicon).
                                setBackgroundResource(R.drawable.mallactivityblue);
                        break;
                }
                ((TextView) tap.getCustomView().findViewById(R.id.tabtext)).
                        setTextColor(MakerShopActivity.this.getResources().
                                getColor(R.color.saf_indus_blue));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Restores the plain icon and black text; for position 2 this uses mallgoods, not
                // the mallgoodsblue entry in ints.
                switch (tab.getPosition()) {
                    case 0:
                        tab.getCustomView().
                                findViewById(R.id.tabicon).
                                setBackgroundResource(R.drawable.mallome);
                        break;
                    case 1:
                        tab.getCustomView().
                                findViewById(R.id.tabicon).
                                setBackgroundResource(R.drawable.mallvideo);
                        break;
                    case 2:
                        tab.getCustomView().
                                findViewById(R.id.tabicon).
                                setBackgroundResource(R.drawable.mallgoods);
                        break;
                    case 3:
                        tab.getCustomView().
                                findViewById(R.id.tabicon).
                                setBackgroundResource(R.drawable.mallnew);
                        break;
                    case 4:
                        tab.getCustomView().
                                findViewById(R.id.tabicon).
                                setBackgroundResource(R.drawable.mallactivity);
                        break;
                }
                ((TextView) tab.getCustomView().findViewById(R.id.tabtext)).
                        setTextColor(MakerShopActivity.this.getResources().
                                getColor(R.color.black));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initData() {


        // The loading indicator stays until either onSuccess or onError hides it.
        showImageView();
        PackageManager manager = getPackageManager();
        // Used as the sent version when the package lookup fails.
        versionName = "1.0";
        try {
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> map = new HashMap<>();
        map.put("OP", "GetMakerHead");
        map.put("Member_ID", "" + mUserId);
        // Sends an empty id when nobody is logged in.
        map.put("Member_ID_LoginIn", "" + SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
        map.put("user_Group_ID", "" + Constants.GROUPID);
        map.put("Account_ID", "" + Constants.ACCOUNT_ID);
        map.put("type", "1");
        map.put("APPType", "android");
        map.put("PlantType", "0");
        map.put("version", versionName);
        netModel.postNetValue(Constants.XzHandler, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                // Hidden first, so the indicator is cleared whatever the response holds.
                hintImageView();
                Log.e("Get_Member_maker", "" + response);
                try {
                    getMakerHeadBean = new Gson().fromJson(response, GetMakerHeadBean.class);
                    // Any other errorCode, or a null bean, leaves the header unfilled and no pager
                    // is built.
                    if (getMakerHeadBean != null && getMakerHeadBean.getErrorCode().equals("200")) {
                        coo.setVisibility(View.VISIBLE);
                        GlideUtils.loadPic(MakerShopActivity.this, getMakerHeadBean.getData().getBackgroudLogo(), imageView);
                        GlideUtils.loadPic(MakerShopActivity.this, getMakerHeadBean.getData().getLogo(), imgShopLogo);
                        tvShopName.setText(getMakerHeadBean.getData().getObject_Name());
                        tvFans.setText(getMakerHeadBean.getData().getPerPerson() + "粉丝");
                        // The flag arrives as a string; "1" turns on the grey 已关注 style and any
                        // other number the blue +关注 style.
                        isAttention = Integer.valueOf(getMakerHeadBean.getData().getIsAttention());
                        if (isAttention == 1) {
                            tvAttention.setBackgroundResource(R.drawable.btn_shapeff1);
                            tvAttention.setText("已关注");
                            tvAttention.setTextColor(getResources().getColor(R.color.text_gray1));
                        } else {
                            tvAttention.setBackgroundResource(R.drawable.btn_shapeee);
                            tvAttention.setText("+关注");
                            tvAttention.setTextColor(getResources().getColor(R.color.saf_indus_blue));
                        }
                        // Called only after getMakerHeadBean is assigned, because the fragment
                        // arguments read its admin account id.
                        initNewTab();
                    }
                } catch (JsonSyntaxException e) {
                    // Malformed JSON is only logged; the page stays as it was when the request
                    // started.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                hintImageView();
                Log.e("TAGresponse", "" + error);
            }
        }, this);
    }

    private void initListener() {
        ivBack.setOnClickListener(this);
        llChat.setOnClickListener(this);
        llClass.setOnClickListener(this);
        llContact.setOnClickListener(this);
        tvAttention.setOnClickListener(this);
        ivClass.setOnClickListener(this);
        // Tapping a tab moves the pager to the same position.
        tab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                vpContent.setCurrentItem(tab.getPosition());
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
     * 关注/取关
     */
    private void concernOrNot(Map<String, String> params) {
        // Posts the prepared follow or unfollow parameters; a network error is only logged and
        // isAttention keeps its value.
        OkHttpUtils.post().url(Constants.CONCERN).params(params).build().execute(new StringCallback() {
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
                        // Flipped only on errorCode "200", e.g. 1 becomes 0 and the button shows
                        // +关注 again; other codes leave state and button unchanged.
                        isAttention = isAttention == 1 ? 0 : 1;
                        Log.e("TAGresponse", "mIsAttention" + isAttention);
                        if (isAttention == 1) {
                            tvAttention.setBackgroundResource(R.drawable.btn_shapeff1);
                            tvAttention.setText("已关注");
                            tvAttention.setTextColor(getResources().getColor(R.color.text_gray1));
                        } else {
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

    private void initView() {
        rl = ((AutoRelativeLayout) findViewById(R.id.rl));
        imageView = ((ImageView) findViewById(R.id.imageView));
        viewSearchLocation = ((AutoRelativeLayout) findViewById(R.id.view_search_location));
        imgBg = (ImageView) findViewById(R.id.img_bg);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivSearch = (ImageView) findViewById(R.id.iv_search);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        coo = (CoordinatorLayout) findViewById(R.id.coo);
        appbarBg = (AppBarLayout) findViewById(R.id.appbar_bg);

        linTop = (AutoLinearLayout) findViewById(R.id.lin_top);

        imgShopLogo = (CircleImageView) findViewById(R.id.img_shop_logo);
        tvShopName = (TextView) findViewById(R.id.tv_shop_name);
        imgVip = (ImageView) findViewById(R.id.img_vip);
        // The VIP badge is set for every shop.
        imgVip.setBackgroundResource(R.drawable.vip);
        tvAttention = (TextView) findViewById(R.id.tv_attention);
        tvFans = (TextView) findViewById(R.id.tv_fans);

        tab = (TabLayout) findViewById(R.id.tab);
        vpContent = (ViewPager) findViewById(R.id.vp_content);
        imgDialog1 = (ImageView) findViewById(R.id.img_dialog1);

        llChat = (AutoLinearLayout) findViewById(R.id.linear_contact);
        llClass = (AutoLinearLayout) findViewById(R.id.linear_class);
        llContact = ((AutoLinearLayout) findViewById(R.id.linear_phone));
        ivClass = ((ImageView) findViewById(R.id.iv_class));

        rl_countryFlag = (AutoRelativeLayout) findViewById(R.id.rl_countryFlag);
        // The country row is hidden for every shop, so tvCountry and ivFlag are bound but not
        // shown.
        rl_countryFlag.setVisibility(View.GONE);
        tvCountry = (TextView) findViewById(R.id.tv_country);
        ivFlag = (ImageView) findViewById(R.id.iv_flag);

        // When the shop is the logged-in user's own, follow, phone and chat are hidden, since
        // those actions target the shop owner.
        if (mUserId.equals(SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""))) {
            tvAttention.setVisibility(View.GONE);
            llContact.setVisibility(View.GONE);
            llChat.setVisibility(View.GONE);
        }
        // The offset i is 0 when the bar is fully expanded and grows negative as it collapses.
        appbarBg.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // 随折叠距离渐变标题与背景的透明度
                float dy = -i;
                View tvTitle = rl.findViewById(R.id.tv_title);
                tvTitle.setAlpha(dy / 500);
                View imgView = rl.findViewById(R.id.imageView);
                // Moves the header image up by the same amount the bar has collapsed.
                imgView.setTranslationY((float) i);
                View imagview = rl.findViewById(R.id.img_bg);
                imagview.setAlpha(dy / 500);
            }
        });
    }

    /**
     * 提示框
     */
    public void showImageView() {
        imgDialog1.setVisibility(View.VISIBLE);
        // The linear interpolator keeps the tip animation at a constant speed.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.tip);
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);
        imgDialog1.startAnimation(animation);
    }

    public void hintImageView() {
        // The animation is cleared before hiding, or it would keep running on the hidden view.
        imgDialog1.clearAnimation();
        imgDialog1.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.linear_contact:
                // The chat peer id is the shop's Object_ID with an "m_" prefix, opened as a
                // one-to-one conversation.
                ChatActivity.navToChat(this, "m_" + getMakerHeadBean.getData().getObject_ID(), TIMConversationType.C2C);
                break;
            case R.id.linear_phone:
                String tel = getMakerHeadBean.getData().getTel();
                // Null, empty or badly formatted numbers show a toast, and no dialer opens.
                if (tel == null || tel.equals("") || !checkPhoneText(tel)) {
                    Toast.makeText(this, "用户预留的号码无效。", Toast.LENGTH_SHORT).show();
                    break;
                }
                // ACTION_DIAL only fills in the dialer, so the user confirms the call and no call
                // permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.tv_attention:
                //关注
                AddOrNoAttention();
                break;
            // The classification row and its icon open the same screen, keyed by the shop's
            // Object_ID.
            case R.id.linear_class:
            case R.id.iv_class:
                Intent intent1 = new Intent(MakerShopActivity.this, SafShopClassificationActivity.class)
                        .putExtra("memberid", getMakerHeadBean.getData().getObject_ID() + "");
                startActivity(intent1);
                break;
        }
    }

    /**
     * Builds the follow or unfollow request from isAttention: 0 sends AddAttention with the user's
     * name, 1 sends DelAttention, and any other value sends no OP.
     */
    private void AddOrNoAttention() {
        Map<String, String> map = new HashMap<>();
        if (isAttention == 0) {
            map.put("Name", SPUtils.getPrefString(getApplicationContext(), "username", ""));
            map.put("OP", "AddAttention");
        } else if (isAttention == 1) {
            map.put("OP", "DelAttention");
        }
        map.put("Member_ID_Friend", getMakerHeadBean.getData().getObject_ID() + "");
        map.put("user_Group_ID", Constants.GROUPID + "");
        map.put("Account_ID", Constants.ACCOUNT_ID + "");
        map.put("Member_ID", SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
        // A device country of CN sends "zh"; every other country sends "en".
        map.put("lang", this.getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en" + "");
        map.put("APPType", "android");
        map.put("PlantType", "0");

        // With no stored USER_ID the login screen opens instead, and no request is sent.
        if (SPUtils.getPrefString(this, "USER_ID", "").equals("")) {
            startActivity(new Intent(this, NewLoginActivity.class));
        } else {
            concernOrNot(map);
        }
    }

    /**
     * 验证电话号码是否有效
     */
    private boolean checkPhoneText(String number) {
        String ps = "\\d{3}-\\d{8}|\\d{4}-\\d{7}|\\d{11}|\\d{7}";
        Pattern pat = Pattern.compile(ps);
        Matcher mat = pat.matcher(number);
        return mat.matches();
    }

    /**
     * Builds pages lazily: FragmentPagerAdapter calls getItem only for positions whose fragment
     * the manager does not already hold, so getMakerHeadBean must be set before the pager asks for
     * pages.
     */
    public class PagerAdapter extends FragmentPagerAdapter {

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            Log.e("position", "" + position);
            // Pages 2 and 3 get identical shop fragments with the same admin account arguments.
            if (position == 2 || position == 3) {
                fragment = new CreatorShopFragment();
                Bundle catalogBundle = new Bundle();
                catalogBundle.putString("CatalogId", "0");
                catalogBundle.putString("mAccountIdAdmin", getMakerHeadBean.getData().getAccount_ID_Admin() + "");
                catalogBundle.putString("Member_ID", mUserId);
                fragment.setArguments(catalogBundle);
            } else if (position == 1) {
                fragment = new SafLiveFragment();
                Bundle mp = new Bundle();
                // The live page gets the shop's Object_ID under the mAccountIdAdmin key.
                mp.putString("mAccountIdAdmin", getMakerHeadBean.getData().getObject_ID() + "");
                fragment.setArguments(mp);
            } else {
                // Positions 0 and 4 fall through here, using the admin account id as CatalogId and
                // the page title as the catalog name.
                fragment = new SafAccountFragment();
                Bundle bundle = new Bundle();
                bundle.putString("CatalogId", getMakerHeadBean.getData().getAccount_ID_Admin() + "");
                bundle.putString("catalogName", pageTitles[position]);
                fragment.setArguments(bundle);
            }
            return fragment;
        }

        @Override
        public int getCount() {

            return pageTitles.length;
        }

        /**
         * 获取tab控件
         */
        public View getTabView(int position) {
            View view = LayoutInflater.from(MakerShopActivity.this).inflate(R.layout.icon_view, null);
            ImageView tabiv = (ImageView) view.findViewById(R.id.tabicon);
            TextView tabtv = (TextView) view.findViewById(R.id.tabtext);
            tabiv.setBackgroundResource(ints[position]);
            tabtv.setText(pageTitles[position]);
            if (position == 2) {
                tab.getTabAt(position).select();
                tabtv.setTextColor(view.getResources().getColor(R.color.saf_indus_blue));
            }
            return view;
        }
    }

    /**
     * Wraps prebuilt title and fragment lists; the page count comes from views, so title needs at
     * least as many entries as views.
     */
    public class MyAdapter extends FragmentPagerAdapter {
        private List<String> title;
        private List<Fragment> views;

        public MyAdapter(FragmentManager fm, List<String> title, List<Fragment> views) {
            super(fm);
            this.title = title;
            this.views = views;
        }

        @Override
        public Fragment getItem(int position) {
            return views.get(position);
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return title.get(position);
        }
    }
}
