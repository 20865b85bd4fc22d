/*
 * Shows a tabbed pager of goods, with one tab per product channel fetched from the server plus a
 * catch-all tab in front. onCreate reads the admin account id from the intent and binds the views,
 * then posts the AccountsProductChannel request. A 200 response builds one ManageGoodsFragment per
 * channel, each given its catalog id and the admin account id as string arguments, and attaches
 * the adapter to the ViewPager and SmartTabLayout. A spinning loading image runs from the request
 * until either callback arrives, and the off-shelf count label opens ProductOffShelfActivity with
 * the same admin account id.
 */
package com.mireren.pingquan.activity.shop;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.shop.businessfragment.ManageGoodsFragment;
import com.mireren.pingquan.moudel.AccountsProductChannel;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.mireren.pingquan.v2.adapter.MyPagerAdapter;
import com.mireren.pingquan.widget.SmartTabLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ManageGoodsActivity extends FragmentActivity {

    private ImageView imgBackTrans;
    private TextView tvTransparent;
    private TextView tvXiajia;
    private AutoRelativeLayout relativeTitleTrans;
    private View viewZtl;
    private SmartTabLayout viewpagertabOrder;
    private ViewPager vp;
    private ArrayList<Fragment> fragmentList;
    private ArrayList<String> mListTabTitles;
    private MyPagerAdapter myPagerAdapter;
    private AccountsProductChannel accountsProductChannel;
    private List<AccountsProductChannel.DataBean> productCatalog;
    private ImageView imgDialog;
    /**
     * Admin account id from the launching intent. It defaults to 0 when the extra is absent and is
     * passed on as a string to every fragment and to the off-shelf screen.
     */
    private int mAccountIdAdmin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.transparencyBar(this);
        setContentView(R.layout.activity_manage_goods);
        mAccountIdAdmin = getIntent().getIntExtra("account_id_admin",0);
        // initView has to run before initData: initData calls showImageView, which needs imgDialog
        // bound, and the callbacks write to tvXiajia, vp and the tab layout.
        initView();
        initData();
        initListener();
    }

    private void initListener() {
        imgBackTrans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The tabs exist only after a success response with error code 200 arrives, so until then the
     * pager has no adapter and shows nothing.
     */
    private void initData() {
        showImageView();
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> params = new HashMap<>();
        params.put("OP", "AccountsProductChannel");
        params.put("Member_ID", SPUtils.getPrefString(this, "USER_ID", ""));
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("PlantType", "0");
        netModel.postNetValue(Constants.MallOrderHandlerURL, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                // The loader is hidden before parsing, so it stops even when the response is
                // rejected or malformed.
                hintImageView();
                try {
                    Gson gson = new Gson();
                    accountsProductChannel = gson.fromJson(response, AccountsProductChannel.class);
                    if (accountsProductChannel != null && accountsProductChannel.getErrorCode().equals("200")) {
                        tvXiajia.setText("已下架(" + accountsProductChannel.getUnpubcount() + ")");
                        productCatalog = accountsProductChannel.getData();
                        // A null data array is replaced with an empty list, so the catch-all tab
                        // below is still created.
                        if (productCatalog == null) productCatalog = new ArrayList<>();
                        AccountsProductChannel.DataBean dataBean = new AccountsProductChannel.DataBean();
                        dataBean.setMenu_name("全部");
                        dataBean.setID(0);
                        // Inserting at index 0 puts the catch-all tab first and shifts the server
                        // channels by one. With three channels returned, the pager ends up with
                        // four tabs, and the first carries catalog id 0.
                        productCatalog.add(0, dataBean);
                        mListTabTitles = new ArrayList<>();
                        fragmentList = new ArrayList<>();
                        for (int i = 0; i < productCatalog.size(); i++) {
                            mListTabTitles.add(productCatalog.get(i).getMenu_name());
                            ManageGoodsFragment mgf = new ManageGoodsFragment();
                            Bundle bundle = new Bundle();
                            // Both ids are stored as strings under the keys CatalogId and
                            // mAccountIdAdmin, so catalog id 0 becomes "0".
                            bundle.putString("CatalogId", productCatalog.get(i).getID()+"");
                            bundle.putString("mAccountIdAdmin", mAccountIdAdmin+"");
                            mgf.setArguments(bundle);
                            fragmentList.add(mgf);
                        }
                        // Titles and fragments are filled in the same loop, so tab i always labels
                        // page i.
                        myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragmentList, mListTabTitles);
                        vp.setAdapter(myPagerAdapter);
                        viewpagertabOrder.setViewPager(vp);
                    } else {
                        // Any error code other than 200 hides the tab strip, and the pager is left
                        // without an adapter.
                        viewpagertabOrder.setVisibility(View.GONE);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    // Malformed JSON is treated the same way as a non-200 code: the tab strip is
                    // hidden.
                    viewpagertabOrder.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String error) {
                // On a network error the loader is stopped and the error logged, and the screen
                // stays without tabs.
                hintImageView();
                Log.e("TAGresponse", error + "");
            }
        }, this);

    }

    /**
     * The linear interpolator makes the tip animation spin at a constant speed, with no easing at
     * either end.
     */
    public void showImageView() {
        imgDialog.setVisibility(View.VISIBLE);
        Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.tip);
        loadAnimation.setInterpolator(new LinearInterpolator());
        imgDialog.startAnimation(loadAnimation);
    }

    public void hintImageView() {
        // The animation is cleared before the image is hidden, which undoes showImageView.
        imgDialog.clearAnimation();
        imgDialog.setVisibility(View.GONE);
    }

    private void initView() {
        viewZtl = findViewById(R.id.view_ztl);
        relativeTitleTrans = findViewById(R.id.relative_title_trans);
        imgBackTrans = findViewById(R.id.img_back_trans);
        tvTransparent = findViewById(R.id.tv_transparent);
        tvXiajia = findViewById(R.id.tv_xiajia);
        viewpagertabOrder = findViewById(R.id.viewpagertab_order);
        vp = findViewById(R.id.vp);
        viewpagertabOrder.setDividerColors(Color.parseColor("#ffffff"));
        imgDialog = findViewById(R.id.img_dialog);
        tvXiajia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The admin id goes out as a String extra, so 0 is sent as "0", while this screen
                // received it as an int extra.
                startActivity(new Intent(ManageGoodsActivity.this,ProductOffShelfActivity.class).putExtra("mAccountIdAdmin",mAccountIdAdmin+""));
            }
        });
    }
}
