/*
 * Lists a member's channel names in a grid and returns the tapped name to the caller as a result.
 * onCreate binds the views, starts a loading animation and posts Get_Member_Shop_PageInit with the
 * member id from the "mUserId" extra, the app version and the language. On either reply the
 * animation stops; on success progressTopJson parses the JSON into CreatorShopBean and fills a
 * four-column grid. Tapping a name sets RESULT_OK with a "ClassName" extra and finishes, so
 * callers should start this activity for a result.
 */
package com.mireren.pingquan.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.moudel.CityBean;
import com.mireren.pingquan.moudel.CitySwitchListBean;
import com.mireren.pingquan.moudel.CreatorShopBean;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.mireren.pingquan.widget.QuickIndex;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CreatorChannelListActivity extends Activity {


    private ImageView ivBack;
    private RecyclerView rv,rv_search;
    private CitySwitchListBean citySwitchListBean;
    private List<CitySwitchListBean.DataBean> data;
    private LinearLayoutManager mLinearLayoutManager;
    private String mLongitude;
    private String mLatitude;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    private int firstItemPosition;
    private TextView tv_word,tv_header_word,tv_cancle;
    private QuickIndex slidebar;
    private int mIndex;
    private EditText etSearch;
    private List<CitySwitchListBean.DataBean> hotData;
    private boolean move;
    private boolean isInTo;
    private boolean isClick;
    private AutoRelativeLayout lin_top;
    private CityBean cityBean;
    private boolean isClickHot;
    private String city;
    private String district = "";
    private String int_City_type = "1";
    /**
     * Passes every message straight to the superclass without handling it.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    private String cityType = "1";
    private MyAdapter myAdapter;
    private CreatorShopBean citySwitchTopBean;
    private ImageView iv_loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.transparencyBar(this);
        setContentView(R.layout.activity_creator_channle_list);
        initView();
        initData();
        initListener();
    }

    private void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        showImageView();
        PackageManager manager = getPackageManager();
        // "1.0" is sent when the package info lookup fails.
        String version = "1.0";
        try {
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> params = new HashMap<>();
        params.put("OP", "Get_Member_Shop_PageInit");
        // "" + null yields the text "null", so an absent extra sends "null" rather than dropping
        // the field.
        params.put("Member_ID", "" + getIntent().getStringExtra("mUserId"));
        params.put("user_Group_ID", "" + Constants.GROUPID);
        params.put("Account_ID", "" + Constants.ACCOUNT_ID);
        params.put("type", "1");

        params.put("APPType", "android");
        params.put("PlantType", "0");
        params.put("version", version);
        // The language is "zh" only when the locale country is CN; zh_TW, for example, sends "en".
        params.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        netModel.postNetValue(Constants.WxHandle, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String mResponse) {
                Log.e("TAGresponse", mResponse);
                // Both callbacks hide the loader, so it stops whether the request succeeds or
                // fails.
                hintImageView();
                progressTopJson(mResponse);
            }

            @Override
            public void onError(String mError) {
                Log.e("TAGresponse", mError);
                hintImageView();

            }
        }, CreatorChannelListActivity.this);
    }

    private void progressTopJson(String mResponse) {
        try {

            citySwitchTopBean = new Gson().fromJson(mResponse, CreatorShopBean.class);
            // The grid is built only for error code "200" with at least one channel; otherwise no
            // adapter is set and the list stays blank.
            if (citySwitchTopBean != null && citySwitchTopBean.getErrorCode().equals("200") && citySwitchTopBean.getData().getChannle().size() > 0) {

                final List<CreatorShopBean.Channle> channleList = citySwitchTopBean.getData().getChannle();


                myAdapter = new MyAdapter(R.layout.layout_item_channle);
                // Four columns, so channels fill rows left to right, four per row.
                rv.setLayoutManager(new GridLayoutManager(CreatorChannelListActivity.this, 4));
                rv.setAdapter(myAdapter);
                myAdapter.setNewData(channleList);


            }
        } catch (JsonSyntaxException e) {
            // Malformed JSON is only printed, which leaves the screen empty.
            e.printStackTrace();
        }
    }

    private void initView() {
        iv_loading = (ImageView) findViewById(R.id.iv_loading);
        tv_cancle = (TextView) findViewById(R.id.tv_cancle);
        rv = (RecyclerView) findViewById(R.id.rv);
        tv_word = (TextView) findViewById(R.id.tv_word);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tv_header_word = (TextView) findViewById(R.id.tv_header_word);
        etSearch = (EditText) findViewById(R.id.et_search);
        slidebar = (QuickIndex) findViewById(R.id.slidebar);
        lin_top = (AutoRelativeLayout) findViewById(R.id.lin_top);
        rv_search = (RecyclerView) findViewById(R.id.rv_search);

        // The cursor stays hidden until the box is tapped, while the box can still take focus.
        etSearch.setCursorVisible(false);//失去光标

        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSearch.setCursorVisible(true);
            }
        });
    }

    public void showImageView() {
        iv_loading.setVisibility(View.VISIBLE);
        // R.anim.tip runs with a linear interpolator, so it plays at a constant speed until
        // hintImageView clears it.
        Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.tip);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        iv_loading.startAnimation(operatingAnim);
    }

    public void hintImageView() {
        // The animation is cleared before hiding; hiding alone would not stop an animation started
        // with startAnimation.
        iv_loading.clearAnimation();
        iv_loading.setVisibility(View.GONE);
    }
    private class MyAdapter extends BaseQuickAdapter<CreatorShopBean.Channle,BaseViewHolder> {
        public MyAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, final CreatorShopBean.Channle item) {
            TextView tv_item_dingwei = helper.getView(R.id.tv_item_fullname);
            tv_item_dingwei.setText(item.getClassName());
            tv_item_dingwei.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("ClassName",""+item.getClassName());
                    // The result must be set before finish so the caller's onActivityResult
                    // receives the ClassName extra.
                    setResult(RESULT_OK,intent);
                    finish();
                }
            });
        }
    }
}
