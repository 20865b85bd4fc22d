/*
 * Shows the order behind a scanned coupon code and lets the user redeem it. onCreate reads the
 * scanned text ("result") and the current account id from the intent, and GetOrderInfoByNum asks
 * the server for the matching order. The reply fills in the product name and quantity, the code in
 * groups of four and the QR image, and the code is stored in o2o_num. Confirming the dialog sends
 * that stored code to useCouponCode, which opens the done screen on success. Both requests start
 * the imgDialog animation, and their success and error callbacks hide it.
 */
package com.mireren.pingquan.activity.newratail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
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
import com.mireren.pingquan.moudel.OrderDetailBean;
import com.mireren.pingquan.moudel.Status;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.HashMap;
import java.util.Map;

public class CapturResultActivity extends Activity {

    private AutoRelativeLayout rlTop;
    private TextView tvTop;
    private TextView tvAccountName;
    private ImageView ivErweima;
    private TextView tvCouponCode;
    private TextView tvCouponCodeOk;
    private ImageView imgDialog;
    private ImageView img_back_trans;

    /**
     * Sent as Account_ID_Current when redeeming; it is 0 when the intent has no such extra.
     */
    private int account_id_current;
    private String versionName;
    /**
     * Stays empty until an order lookup returns a code; while it is empty, confirming the dialog
     * sends nothing.
     */
    private String o2o_num = "";//获取到的二维码对应的码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.transparencyBar(this);
        setContentView(R.layout.activity_captur_result);
        account_id_current = getIntent().getIntExtra("Account_ID_Current", 0);
        String data = getIntent().getStringExtra("result");
        initView();
        initData(data);
        initListener();
    }

    private void initListener() {
        img_back_trans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvCouponCodeOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCancelDialog();
            }
        });
    }

    /**
     * 使用优惠券
     *
     * @param num
     */
    private void useCouponCode(final String num) {
        // An errorCode of "200" opens UseDonectivity and finishes this screen; any other code
        // shows the server's data text; malformed JSON is only printed.
        showImageView();
        NetModelImpl x = new NetModelImpl();
        Map<String, String> params = new HashMap<>();
        params.put("OP", "UseTuangou");
        params.put("o2o_Num", num);
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("Account_ID_Current", account_id_current + "");
        String locateoen = getResources().getConfiguration().locale.getCountry();
        params.put("lang", (locateoen.equals("CN") ? "zh" : "en") + "");
        params.put("APPType", "android");
        params.put("PlantType", "0");
        x.postNetValue(Constants.NewNeatail, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                hintImageView();
                try {
                    Gson gson = new Gson();
                    Status orderResult = gson.fromJson(response, Status.class);
                    if (orderResult != null) {
                        if (orderResult.getErrorCode().equals("200")) {
                            startActivity(new Intent(CapturResultActivity.this, UseDonectivity.class));
                            finish();
                        } else {
                            Toast.makeText(CapturResultActivity.this, orderResult.getData(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                hintImageView();
                Log.e("TAGresponse", error);
            }
        }, this);
    }

    private void initData(String data) {
        GetOrderInfoByNum(data);
    }

    /**
     * 获取订单信息,通过优惠券码
     */
    private void GetOrderInfoByNum(String data) {
        showImageView();
        PackageManager manager = getPackageManager();
        // "1.0" is sent as the version if the package lookup fails.
        versionName = "1.0";
        try {
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);

            versionName = info.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        NetModelImpl x = new NetModelImpl();
        Map<String, String> par = new HashMap<>();
        par.put("OP", "GetOrderInfoByNum");
        par.put("o2o_Num", data);
        par.put("version", versionName);
        String locateoen = getResources().getConfiguration().locale.getCountry();
        par.put("lang", (locateoen.equals("CN") ? "zh" : "en") + "");
        par.put("APPType", "android");
        par.put("PlantType", "0");

        x.postNetValue(Constants.NewNeatail, par, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                hintImageView();
                try {
                    Gson gson = new Gson();
                    OrderDetailBean orderDetailBean = gson.fromJson(response, OrderDetailBean.class);
                    // A null reply or a non-200 code shows a query-error toast. A 200 reply with
                    // an empty data list leaves the screen unchanged. Only the first order entry
                    // is displayed.
                    if (orderDetailBean != null && orderDetailBean.getErrorCode().equals("200")) {
                        if (orderDetailBean.getData().size() > 0) {
                            Log.e("TAGresponse", orderDetailBean.getData().get(0).getO2o_Qrcode());
                            OrderDetailBean.Data orderData = orderDetailBean.getData().get(0);
                            // Shown as name, " * ", then quantity, for example "Tea * 2".
                            tvAccountName.setText(orderData.get商品名称() + " * " + orderData.getNum());
                            o2o_num = orderData.getO2o_Num();
                            // The code is shown in four groups of four, e.g. "1234567890123456"
                            // becomes "1234 5678 9012 3456". Codes shorter than 16 characters
                            // are shown as they are.
                            if (o2o_num.length() >= 16) {
                                String num1 = o2o_num.substring(0, 4);
                                String num2 = o2o_num.substring(4, 8);
                                String num3 = o2o_num.substring(8, 12);
                                String num4 = o2o_num.substring(12, 16);
                                tvCouponCode.setText(num1 + " " + num2 + " " + num3 + " " + num4);
                            } else {
                                tvCouponCode.setText(o2o_num);
                            }
                            // The QR image is loaded from the address the server returns for this
                            // order.
                            GlideUtils.loadPic(CapturResultActivity.this, orderData.getO2o_Qrcode(), ivErweima);
                        }
                    } else {
                        Toast.makeText(CapturResultActivity.this, "数据查询有误", Toast.LENGTH_SHORT).show();
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                hintImageView();
            }
        }, this);
    }

    private void initView() {
        rlTop = (AutoRelativeLayout) findViewById(R.id.rl_top);
        tvTop = (TextView) findViewById(R.id.tv_top);
        tvAccountName = (TextView) findViewById(R.id.tv_account_name);
        ivErweima = (ImageView) findViewById(R.id.iv_erweima);
        tvCouponCode = (TextView) findViewById(R.id.tv_coupon_code);
        tvCouponCodeOk = (TextView) findViewById(R.id.tv_coupon_code_ok);
        imgDialog = (ImageView) findViewById(R.id.img_dialog);
        img_back_trans = (ImageView) findViewById(R.id.img_back_trans);
    }

    //显示
    public void showImageView() {
        imgDialog.setVisibility(View.VISIBLE);
        // The tip animation runs at constant speed because the interpolator is linear.
        Animation tipAnim = AnimationUtils.loadAnimation(this, R.anim.tip);
        tipAnim.setInterpolator(new LinearInterpolator());
        imgDialog.startAnimation(tipAnim);
    }

    //隐藏
    public void hintImageView() {
        // The animation is cleared before hiding, so it stops along with the view.
        imgDialog.clearAnimation();
        imgDialog.setVisibility(View.GONE);
    }

    //提交修改是否使用动态框
    private void showCancelDialog() {
        // Confirmation dialog for redemption; dialog_cancle holds the tv_confirm view and
        // dialog_conform holds the tv_cancel view.
        final Dialog dialog = new Dialog(this);
        final Window window = dialog.getWindow();
        // The no-title feature is requested before content is set, since window features must be
        // requested before any content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        window.setContentView(R.layout.dialog_update);
        View dialog_cancle = window.findViewById(R.id.tv_confirm);//确定
        View dialog_conform = window.findViewById(R.id.tv_cancel);//取消
        TextView hint = (TextView) window.findViewById(R.id.tv_hint);//提示内容
        hint.setText("确定使用吗？");
        dialog_conform.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Redemption is requested only when the order lookup has already stored a code.
                if (!o2o_num.equals("")) {
                    useCouponCode(o2o_num);
                }
            }
        });
        dialog.show();
    }

}
