/*
 * Shows the shop's order list as six swipeable pages under a tab strip, opening on the page index
 * passed in the "position" extra. onCreate binds the views, fills the default titles and one
 * fragment per page, then posts a GetNums request. The pager is wired up only through initTab,
 * which every success, error-code and parse-failure branch of that request calls. A successful
 * reply rebuilds the shared tabs list in place, adding a count in parentheses to each of the first
 * five titles whose count is above zero. Tapping the back image finishes the activity.
 */
package com.mireren.pingquan.activity.shop;

import android.os.Bundle;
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
import com.mireren.pingquan.activity.shop.fragment.ShopOrderALLFragment;
import com.mireren.pingquan.activity.shop.fragment.ShopOrderDFHFragment;
import com.mireren.pingquan.activity.shop.fragment.ShopOrderDFKFragment;
import com.mireren.pingquan.activity.shop.fragment.ShopOrderDPJFragment;
import com.mireren.pingquan.activity.shop.fragment.ShopOrderDSHFragment;
import com.mireren.pingquan.activity.shop.fragment.ShopOrderTKSHFragment;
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

public class ShopOrderListActivity extends FragmentActivity{

    private View viewZtl;
    private AutoRelativeLayout relativeTitleTrans;
    private ImageView imgBackTrans;
    private TextView tvTransparent;
    private ImageView imgSearch;
    private SmartTabLayout mVewpagertab;
    /**
     * Page titles. The same list object is handed to MyAdapter, so getNums rebuilds it in place
     * instead of replacing it, and its length must match fragmentList.
     */
    private List<String> tabs;
    private ViewPager vp;
    /**
     * One fragment per page, in tab order; created in onCreate before initData fills it.
     */
    private ArrayList<Fragment> fragmentList;
    /**
     * Page selected once the pager is set up; 0 when the intent has no "position" extra.
     */
    private int position = 0;
    /**
     * Logged-in member id from preferences, or empty when none is stored; read before getNums,
     * which sends it as Member_ID.
     */
    private String mUserId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.transparencyBar(this);
        setContentView(R.layout.activity_shop_order_list);
        fragmentList=new ArrayList<>();
        // A failing read is logged and position stays 0.
        try {
            position = getIntent().getIntExtra("position", 0);
        }catch (Exception e){
            e.printStackTrace();
        }
        mUserId = SPUtils.getPrefString(getApplicationContext(), "USER_ID", "");
        // Order matters: initTab, reached from the getNums callback, needs the views from initView
        // and the lists from initData, and the callback clears tabs, so the list must already
        // exist.
        initView();
        initData();
        getNums();
        initLIstener();
    }

    /**
     * Posts the GetNums operation to the shop handler with the member, parent, account and group
     * ids, then rebuilds the tab titles from the counts in the reply before calling initTab.
     */
    private void getNums(){
        Map<String, String> map = new HashMap();
        map.put("OP", "GetNums");
        map.put("int_type", "1");
        map.put("Member_ID", mUserId);
        map.put("Member_ID_Parent", SPUtils.getPrefString(getApplicationContext(), "PARENT_ID", ""));
        map.put("Account_ID", Constants.ACCOUNT_ID);
        map.put("user_Group_ID", Constants.GROUPID);
        // Only the device country is checked: a CN locale sends "zh", and any other country sends
        // "en".
        boolean isZh = getResources().getConfiguration().locale.getCountry().equals("CN");
        map.put("lang", "" + (isZh ? "zh" : "en"));
        map.put("APPType", "android");
        map.put("PlantType", "0");
        NetModelImpl impl = new NetModelImpl();
        impl.postNetValue(Constants.ShopMallHandlerURL, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                Log.e("GetNums",response);
                try {
                    JSONObject result=new JSONObject(response);
                    if(result.getString("errorCode").equals("200")){
                        tabs.clear();
                        // optString gives an empty string for a missing key, and stringToNum turns
                        // that into 0, so a missing or zero count leaves the plain title; for
                        // example, UnPayed "3" yields the first title followed by "(3)".
                        if(stringToNum(result.optString("UnPayed"))>0){
                            tabs.add("待付款"+"("+result.getString("UnPayed")+")");
                        }else{
                            tabs.add("待付款");
                        }

                        if(stringToNum(result.optString("Payed"))>0){
                            tabs.add("待发货"+"("+result.getString("Payed")+")");
                        }else{
                            tabs.add("待发货");
                        }

                        if(stringToNum(result.optString("Delivered"))>0){
                            tabs.add("待收货"+"("+result.getString("Delivered")+")");
                        }else{
                            tabs.add("待收货");
                        }

                        if(stringToNum(result.optString("Receipt"))>0){
                            tabs.add("待评价"+"("+result.getString("Receipt")+")");
                        }else{
                            tabs.add("待评价");
                        }

                        if(stringToNum(result.optString("Evaluated"))>0){
                            tabs.add("已完成"+"("+result.getString("Evaluated")+")");
                        }else{
                            tabs.add("已完成");
                        }
                        // The last tab never gets a count.
                        tabs.add("退款");
                        // The pager and tab strip are set up only after the counts request ends.
                        // On success with a code other than "200", the default titles are shown.
                        initTab();
                    }else{
                        initTab();
                    }
                } catch (JSONException e) {
                    initTab();
                    e.printStackTrace();
                }


            }

            @Override
            public void onError(String error) {
                initTab();

            }
        }, ShopOrderListActivity.this);
    }

    /**
     * Parses a count string. An empty string returns 0, and text that is not an integer, such as
     * "abc", is logged and returns 0; "12" returns 12.
     */
    private int stringToNum(String num){
        int temp=0;
        try {
            if(!num.equals("")){
                temp=Integer.valueOf(num);
            }
        } catch(NumberFormatException e) {
            e.printStackTrace();
        }
        return temp;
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
     * Builds a new adapter over the current tabs and fragmentList, selects position, then links
     * the tab strip to the pager and makes its dividers transparent. It runs once per GetNums
     * request, from whichever callback branch runs.
     */
    private void initTab(){
        ShopOrderListActivity.MyAdapter adapter = new ShopOrderListActivity.MyAdapter(getSupportFragmentManager(), tabs,fragmentList);
        vp.setAdapter(adapter);
        vp.setCurrentItem(position);
        mVewpagertab.setViewPager(vp);
        mVewpagertab.setDividerColors(getResources().getColor(R.color.transparent));
    }

    /**
     * Sets the six default titles, which are used as they are if the counts request fails, and the
     * six fragments in matching order; the fifth page uses ShopOrderALLFragment.
     */
    private void initData() {
        tabs = new ArrayList<>();
        tabs.add("待付款");
        tabs.add("待发货");
        tabs.add("待收货");
        tabs.add("待评价");
        tabs.add("已完成");
        tabs.add("退款");

        fragmentList.add(new ShopOrderDFKFragment());
        fragmentList.add(new ShopOrderDFHFragment());
        fragmentList.add(new ShopOrderDSHFragment());
        fragmentList.add(new ShopOrderDPJFragment());
        fragmentList.add(new ShopOrderALLFragment());
        fragmentList.add(new ShopOrderTKSHFragment());
    }

    private void initView() {
        viewZtl = findViewById(R.id.view_ztl);
        relativeTitleTrans = (AutoRelativeLayout) findViewById(R.id.relative_title_trans);
        imgBackTrans = (ImageView) findViewById(R.id.img_back_trans);
        tvTransparent = (TextView) findViewById(R.id.tv_transparent);
        imgSearch = (ImageView) findViewById(R.id.img_search);
        mVewpagertab = (SmartTabLayout) findViewById(R.id.viewpagertab_order);
        vp = (ViewPager) findViewById(R.id.vp);

    }
    /**
     * viewpager 适配器
     */
    public class MyAdapter extends FragmentPagerAdapter {
        /**
         * Titles and fragments are kept by reference. The page count comes from views, so title
         * needs at least as many entries, or getPageTitle throws IndexOutOfBoundsException.
         */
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
