/*
 * Shows a shop's orders split into five status pages, in a swipeable pager with a tab strip.
 * onCreate reads the starting page from the intent and the user id from preferences, binds the
 * views, fills the shared title and fragment lists, then builds the adapter. The adapter keeps
 * references to those same two lists, so initTab can run again after the titles are rewritten in
 * place, as getNums does with the server's counts. initData must run before initTab, because the
 * adapter needs both lists filled.
 */
package com.mireren.pingquan.activity.marker;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.marker.fragment.MarkerOrderALLFragment;
import com.mireren.pingquan.activity.marker.fragment.MarkerOrderDFHFragment;
import com.mireren.pingquan.activity.marker.fragment.MarkerOrderDFKFragment;
import com.mireren.pingquan.activity.marker.fragment.MarkerOrderDSHFragment;
import com.mireren.pingquan.activity.marker.fragment.MarkerOrderTKSHFragment;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.mireren.pingquan.widget.SmartTabLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MarkerOrderListActivity extends FragmentActivity {
    private List<String> tabs;
    private ImageView imgBackTrans;
    private TextView tvTransparent;
    private ImageView imgSearch;
    private AutoRelativeLayout relativeTitleTrans;
    private ViewPager vp;
    private SmartTabLayout mVewpagertab;
    private View viewZtl;
    /**
     * Page shown first. It defaults to 0, the first tab, when the intent carries no "position"
     * extra.
     */
    private int position = 0;

    private String mUserId = "";
    /**
     * Filled once in initData and shared by every adapter that initTab builds. Its size fixes the
     * page count.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();//tab列表
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.transparencyBar(this);
        setContentView(R.layout.activity_shop_order_list);
        try {
            position = getIntent().getIntExtra("position", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Empty string when no user id is stored. That empty value is then sent as Member_ID by
        // getNums.
        mUserId = SPUtils.getPrefString(getApplicationContext(), "USER_ID", "");
        initView();
        // initData must come before initTab: the adapter reads tabs and fragmentList, and tabs is
        // still null until initData creates it.
        initData();
        initTab();
        initLIstener();
    }
    /**
     * Asks the shop-mall handler for per-status order counts and rewrites the tab titles with
     * them. For example, UnPayed "3" gives "待付款(3)", while "0" or "" leaves plain "待付款". The pager
     * is rebuilt through initTab after a 200 reply, a JSON error or a network error.
     */
    private void getNums() {
        Map<String, String> params = new HashMap<>();
        params.put("OP", "GetNums");
        params.put("int_type", "1");
        params.put("Member_ID", mUserId);
        params.put("Member_ID_Parent", SPUtils.getPrefString(getApplicationContext(), "PARENT_ID", ""));
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("user_Group_ID", Constants.GROUPID);
        // Maps the device country to a language code: country CN sends "zh", and any other
        // country, such as TW or US, sends "en".
        params.put("lang", "" + ((getResources().getConfiguration().locale.getCountry().equals("CN")) ? "zh" : "en"));
        params.put("APPType", "android");
        params.put("PlantType", "0");
        NetModelImpl netModel = new NetModelImpl();
        netModel.postNetValue(Constants.ShopMallHandlerURL, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                Log.e("GetNums", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Titles are replaced only when errorCode is "200". Any other code keeps the
                    // current titles and skips the rebuild.
                    if (jsonObject.getString("errorCode").equals("200")) {
                        // The list is cleared in place rather than replaced, because adapters that
                        // are already built hold a reference to this same list.
                        tabs.clear();
                        if (stringToNum(jsonObject.getString("UnPayed")) > 0) {
                            tabs.add("待付款(" + jsonObject.getString("UnPayed") + ")");
                        } else {
                            tabs.add("待付款");
                        }
                        if (stringToNum(jsonObject.getString("Payed")) > 0) {
                            tabs.add("待发货(" + jsonObject.getString("Payed") + ")");
                        } else {
                            tabs.add("待发货");
                        }
                        if (stringToNum(jsonObject.getString("Delivered")) > 0) {
                            tabs.add("待收货(" + jsonObject.getString("Delivered") + ")");
                        } else {
                            tabs.add("待收货");
                        }
                        if (stringToNum(jsonObject.getString("Receipt")) > 0) {
                            tabs.add("待评价(" + jsonObject.getString("Receipt") + ")");
                        } else {
                            tabs.add("待评价");
                        }
                        if (stringToNum(jsonObject.getString("Evaluated")) > 0) {
                            tabs.add("已完成(" + jsonObject.getString("Evaluated") + ")");
                        } else {
                            tabs.add("已完成");
                        }
                        // The refund tab never shows a count.
                        tabs.add("退款");
                        initTab();
                    }
                } catch (JSONException e) {
                    // A missing or malformed field still rebuilds the pager, using whatever titles
                    // were added before the failure.
                    initTab();
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String errorResponse) {
                initTab();
            }
        }, this);
    }

    /**
     * Turns a count string into an int for the "> 0" checks. Both "" and non-numeric text such as
     * "n/a" give 0, and "12" gives 12.
     */
    private int stringToNum(String strNum) {
        try {
            if (strNum.equals("")) {
                return 0;
            } else {
                int num = Integer.valueOf(strNum);
                return num;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return 0;
        }
    }
    private void initLIstener() {
       imgBackTrans.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               finish();

           }
       });
    }

    /**
     * Builds a fresh adapter over the shared lists and attaches it to the pager. It then moves to
     * the page chosen in onCreate and rebinds the tab strip to the pager.
     */
    private void initTab() {

        MyAdapter adapter = new MyAdapter(getSupportFragmentManager(), tabs, fragmentList);
        vp.setAdapter(adapter);
        vp.setCurrentItem(position);
        mVewpagertab.setViewPager(vp);
        mVewpagertab.setDividerColors(getResources().getColor(R.color.transparent));
    }

    /**
     * Title order must match fragment order: index i of tabs labels the fragment at index i of
     * fragmentList. For example, index 0 pairs "待付款" with MarkerOrderDFKFragment, and index 3
     * pairs "已完成" with MarkerOrderALLFragment.
     */
    private void initData() {
        tabs = new ArrayList<>();
        tabs.add("待付款");
        tabs.add("待发货");
        tabs.add("待收货");
        tabs.add("已完成");
        tabs.add("退款");
        fragmentList.add(new MarkerOrderDFKFragment());
        fragmentList.add(new MarkerOrderDFHFragment());
        fragmentList.add(new MarkerOrderDSHFragment());
        fragmentList.add(new MarkerOrderALLFragment());
        fragmentList.add(new MarkerOrderTKSHFragment());
    }

    private void initView() {
        viewZtl = findViewById(R.id.view_ztl);
        relativeTitleTrans = (AutoRelativeLayout) findViewById(R.id.relative_title_trans);
        imgBackTrans = (ImageView) findViewById(R.id.img_back_trans);
        tvTransparent = (TextView) findViewById(R.id.tv_transparent);
        imgSearch = (ImageView) findViewById(R.id.img_search);
        mVewpagertab = (SmartTabLayout) findViewById(R.id.viewpagertab_order);
        tvTransparent.setText("店铺订单");
        vp = (ViewPager) findViewById(R.id.vp);
    }

    /**
     * Serves fragments from one list and titles from another, both by the same index. The page
     * count comes from the fragment list, so every page index must also exist in the title list.
     */
    public class MyAdapter extends FragmentPagerAdapter {
        private List<Fragment> views;
        private List<String> title;

        public MyAdapter(FragmentManager fm, List<String> tabs, List<Fragment> views) {
            super(fm);
            this.title = tabs;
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
