/*
 * Shows the payment-complete screen for the order whose id arrives in the "ID" extra. onCreate
 * finds the views, sends one GetOrderInfo request and wires the buttons. While the request runs, a
 * spinning image is shown. When the reply has errorCode "200" and at least one data entry, the
 * first entry fills in the paid amount, the product and count, the points, a QR image and the
 * grouped order number. The confirm button closes the screen, and the order-check link opens
 * GroupPurchaseActivity.
 */
package com.mireren.pingquan.activity.newratail;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.moudel.OrderInfoBean;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.HashMap;
import java.util.Map;

public class PayDoneActivity extends Activity implements View.OnClickListener {

    private ImageView imgBackTrans;
    private ImageView imgDialog;
    private ScrollView scorll;
    /**
     * Set once from the "ID" extra in onCreate and sent as OrderNm_ID; a missing extra leaves it
     * null.
     */
    private String id;
    private String versionName;
    private View viewZtl;
    private AutoRelativeLayout relativeTitleTrans;
    private TextView tvTransparent;
    private TextView tvSure;
    private AutoLinearLayout llOrder;
    private TextView tvPayDone;
    private TextView tvPayMoney;
    private TextView tvXiaofei;
    private TextView tvCore;
    private AutoLinearLayout llOrderDetail;
    private TextView tvOrder;
    private TextView tvOrderNum;
    private ImageView ivOrderPic;
    private TextView tvMyOrderCheck;
    private RecyclerView recycleCommendOrder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.transparencyBar(this);
        setContentView(R.layout.activity_pay_done);
        id = getIntent().getStringExtra("ID");
        // Order matters here. Views must exist before initData starts the request, because the
        // spinner and the callback use them. initListener must run after initView so that its
        // tvSure listener replaces the one initView set.
        initView();
        initData();
        initListener();

    }

    private void initListener() {
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvMyOrderCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PayDoneActivity.this, GroupPurchaseActivity.class);
                // Opens the order list with state id 20, then finishes so this screen does not
                // stay behind it.
                intent.putExtra("orderNm_state_ID", 20);
                startActivity(intent);
                finish();
            }
        });
    }

    private void initData() {
        GetOrderInfo();

    }

    /**
     * Starts the tip animation on imgDialog with a linear interpolator, so the motion runs at an
     * even speed. hintImageView undoes this by clearing the animation before it hides the view.
     */
    public void showImageView() {
        imgDialog.setVisibility(View.VISIBLE);
        Animation operatingAnim = AnimationUtils.loadAnimation(PayDoneActivity.this, R.anim.tip);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        imgDialog.startAnimation(operatingAnim);
    }

    public void hintImageView() {
        imgDialog.clearAnimation();
        imgDialog.setVisibility(View.GONE);
    }


    /**
     * Builds the form parameters and posts them to Constants.NewNeatail. Both callbacks hide the
     * spinner first, so it stops on success and on error alike.
     */
    private void GetOrderInfo() {
        showImageView();
        PackageManager packageManager = getPackageManager();
        // Falls back to "1.0" when the package lookup throws NameNotFoundException.
        versionName = "1.0";
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(this.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        NetModelImpl model = new NetModelImpl();
        Map<String, String> params = new HashMap<String, String>();
        params.put("OP", "GetOrderInfo");
        params.put("Member_ID_Parent", SPUtils.getPrefString(PayDoneActivity.this, "PARENT_ID", ""));
        params.put("Member_ID", "" + SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
        params.put("OrderNm_ID", id);
        params.put("version", versionName);
        // Only the country code is checked: country "CN" sends "zh", while any other country, for
        // example "TW", sends "en".
        String currentLanguage = getResources().getConfiguration().locale.getCountry();
        params.put("lang", "" + (currentLanguage.equals("CN") ? "zh" : "en"));
        params.put("APPType", "android");
        params.put("PlantType", "0");

        model.postNetValue(Constants.NewNeatail, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String s) {
                hintImageView();
                try {
                    Gson gson = new Gson();
                    OrderInfoBean orderInfoBean = gson.fromJson(s, OrderInfoBean.class);
                    // All three conditions must hold for scorll to be made visible, and this is
                    // the only place that does it. A non-200 code or an empty data list leaves the
                    // content unrevealed.
                    if (orderInfoBean != null && orderInfoBean.getErrorCode().equals("200") && orderInfoBean.getData().size() > 0) {
                        scorll.setVisibility(View.VISIBLE);
                        showView(orderInfoBean);
                    }

                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(String json) {
                hintImageView();
                Log.e("TAGresponse", json);
            }
        }, this);


    }

    private void showView(OrderInfoBean orderInfoBean) {
        // Only the first data entry is used, and any further entries are ignored.
        OrderInfoBean.DataBean dataBean = orderInfoBean.getData().get(0);
        if (dataBean.get订单_总额_已付()!=null) {
            // The amount is prefixed with the yen/yuan sign, so "25.00" shows as "￥25.00". A null
            // amount leaves the view's existing text.
            tvPayMoney.setText("￥"+dataBean.get订单_总额_已付());
        }
        // The name and count are joined with an asterisk, for example "Tea" with 2 gives "Tea*2".
        tvOrder.setText(dataBean.get商品名称()+"*"+dataBean.getNum());
        tvCore.setText(dataBean.get积分());
        GlideUtils.loadPic(PayDoneActivity.this,dataBean.getO2o_Qrcode(),ivOrderPic);
        String o2oNuM = dataBean.getO2o_Num();
        // Splits the number into four groups of four, so "1234567890123456" becomes "1234 5678
        // 9012 3456". A missing or shorter value is shown ungrouped, and any characters past the
        // 16th are not shown.
        if (o2oNuM == null || o2oNuM.length() < 16) {
            tvOrderNum.setText(o2oNuM);
            return;
        }
        String substring = o2oNuM.substring(0, 4);
        String substring1 = o2oNuM.substring(4, 8);
        String substring2 = o2oNuM.substring(8, 12);
        String substring3 = o2oNuM.substring(12, 16);
        tvOrderNum.setText(substring+" "+substring1+" "+substring2+" "+substring3);

    }


    private void initView() {
        scorll = (ScrollView) findViewById(R.id.scorll);
        viewZtl = findViewById(R.id.view_ztl);
        relativeTitleTrans = (AutoRelativeLayout) findViewById(R.id.relative_title_trans);
        imgBackTrans = (ImageView) findViewById(R.id.img_back_trans);
        tvTransparent = (TextView) findViewById(R.id.tv_transparent);
        tvSure = (TextView) findViewById(R.id.tv_sure);
        llOrder = (AutoLinearLayout) findViewById(R.id.ll_order);
        tvPayDone = (TextView) findViewById(R.id.tv_pay_done);
        tvPayMoney = (TextView) findViewById(R.id.tv_pay_money);
        tvXiaofei = (TextView) findViewById(R.id.tv_xiaofei);
        tvCore = (TextView) findViewById(R.id.tv_core);
        llOrderDetail = (AutoLinearLayout) findViewById(R.id.ll_order_detail);
        tvOrder = (TextView) findViewById(R.id.tv_order);
        tvOrderNum = (TextView) findViewById(R.id.tv_order_num);
        ivOrderPic = (ImageView) findViewById(R.id.iv_order_pic);
        tvMyOrderCheck = (TextView) findViewById(R.id.tv_my_order_check);
        recycleCommendOrder = (RecyclerView) findViewById(R.id.recycle_commend_order);
        imgDialog = (ImageView) findViewById(R.id.img_dialog);
        // tvSure gets this activity as its listener here, but initListener later replaces it with
        // a listener that calls finish.
        imgBackTrans.setOnClickListener(this);
        tvSure.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the back image is handled in this switch; any other id does nothing.
        switch (view.getId()) {
            case R.id.img_back_trans:
                finish();
                break;

        }
    }
}
