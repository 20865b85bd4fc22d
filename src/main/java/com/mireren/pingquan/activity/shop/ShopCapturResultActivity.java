/*
 * Shows the details of one coupon, identified by a scanned number, and lets the merchant redeem
 * it. onCreate reads the coupon number and account id from the Intent, binds the views, attaches
 * click handlers, then calls GetOrderInfoByNum. That method posts a CouponDetail request and
 * paints the card as unused (button 确认使用) or as used (button 继续销券 plus a visible close button).
 * Tapping the button while it reads 确认使用 calls UseCoupon, which posts a UseCoupon request to the
 * same MallOrder endpoint and, on errorCode "200", repaints the card as used. Both requests show
 * the spinning imgDialog before sending and hide it in both the success and the error callback.
 */
package com.mireren.pingquan.activity.shop;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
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
import com.mireren.pingquan.moudel.ShopCapturResutBean;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ShopCapturResultActivity extends Activity {

    /**
     * Sent as the "type" parameter of CouponDetail; nothing here reassigns it, so the request
     * always carries "1".
     */
    private int type = 1;
    private AutoRelativeLayout rlLayout;
    private TextView tv_fullname, tv_valid_begintime, tv_valid_endtime, tv_coupon_instructions, tv_date,
            tv_couponname, tv_coupon_sale_money, tv_sure, tv_close;
    /**
     * Coupon number taken from the "result" extra; the same value goes out as both CouponID and
     * CouponSN in the detail request, and as CouponSN in UseCoupon.
     */
    private String result;
    /**
     * Defaults to 0 when the "Account_ID_Current" extra is absent; sent as "acid" in both
     * requests.
     */
    private int account_id_current;
    private ImageView imgDialog, img_back_trans;
    private String versionName;
    /**
     * Filled from the int extra "user", and 0 when that extra is absent.
     */
    private int use = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.transparencyBar(this);
        setContentView(R.layout.activity_shop_captur_result);
        //取得来自Activity的Intent
        account_id_current = getIntent().getIntExtra("Account_ID_Current", 0);
        result = getIntent().getStringExtra("result");
        use = getIntent().getIntExtra("user", 0);
        // initView must run before initListener and initData, because both dereference the view
        // fields it assigns; initData starts the network request at once.
        initView();
        initListener();
        initData();
    }

    private void initData() {
        GetOrderInfoByNum(result);
    }

    private void initListener() {
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button's label doubles as its state: GetOrderInfoByNum and UseCoupon set it,
                // so the same view either redeems the coupon or closes the screen, and any other
                // label makes the tap do nothing.
                if (tv_sure.getText().equals("确认使用")) {
                    UseCoupon();
                } else if (tv_sure.getText().equals("继续销券")) {
                    finish();
                }
            }
        });

        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        img_back_trans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Redeems the coupon in result; it is reached only from the button while it reads 确认使用. On
     * errorCode "200" it toasts the server's data text and switches the card to the used look, so
     * a second tap closes the screen instead of redeeming again; on any other code it only toasts
     * data.
     */
    private void UseCoupon() {
        showImageView();
        //获取PackageManager的实例
        PackageManager packageManager = getPackageManager();
        //getPackageName()是你当前类的包名，0代表是获取版本信息
        versionName = "1.0";
        // versionName stays "1.0" if the package lookup throws.
        try {
            versionName = packageManager.getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        NetModelImpl netModel = new NetModelImpl();
        final Map<String, String> params = new HashMap<>();
        params.put("OP", "UseCoupon");
        params.put("user_Group_ID", Constants.GROUPID);//组ID
        params.put("Account_ID", Constants.ACCOUNT_ID);//账号ID
        params.put("acid", account_id_current + "");//当前账号ID
        params.put("Member_ID", SPUtils.getPrefString(this, "USER_ID", ""));//用户ID
        params.put("CouponSN", result);//券号
        params.put("version", versionName);
        // Only a locale country of exactly "CN" yields "zh"; for example, zh_TW and en_US both
        // send "en".
        params.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        params.put("APPType", "android");
        params.put("PlantType", "0");
        netModel.postNetValue(Constants.MallOrder, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                // Hidden before parsing, so the spinner stops even if the parsing below throws.
                hintImageView();
                try {
                    Log.e("response===", response + "  " + params);
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("errorCode").equals("200")) {
                        Toast.makeText(ShopCapturResultActivity.this, jsonObject.getString("data"), Toast.LENGTH_SHORT).show();
                        rlLayout.setBackgroundResource(R.drawable.coupon_used);
                        tv_sure.setText("继续销券");
                        tv_close.setVisibility(View.VISIBLE);
                    } else {
                        Toast.makeText(ShopCapturResultActivity.this, jsonObject.getString("data"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Malformed JSON or a missing errorCode or data key lands here; the card stays
                    // unchanged and no message is shown.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                hintImageView();
            }
        }, this);
    }

    /**
     * Loads the coupon details for the given number and fills the card. The parameter shadows the
     * field of the same name, and onCreate passes that field, so both hold the same value.
     */
    private void GetOrderInfoByNum(final String result) {
        showImageView();
        //获取PackageManager的实例
        PackageManager packageManager = getPackageManager();
        //getPackageName()是你当前类的包名，0代表是获取版本信息
        versionName = "1.0";
        try {
            versionName = packageManager.getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        NetModelImpl netModel = new NetModelImpl();
        final Map<String, String> params = new HashMap<>();
        params.put("OP", "CouponDetail");
        params.put("version", versionName);
        params.put("type", type + "");
        params.put("user_Group_ID", Constants.GROUPID);//组ID
        params.put("Account_ID", Constants.ACCOUNT_ID);//账号ID
        params.put("acid", account_id_current + "");//当前账号ID
        params.put("Member_ID", SPUtils.getPrefString(this, "USER_ID", ""));//用户ID
        params.put("CouponID", result);//券号
        // Concatenating with "" turns a null result into the text "null" here, while CouponID
        // above carries the null itself.
        params.put("CouponSN", result + "");//券号
        params.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        params.put("APPType", "android");
        params.put("PlantType", "0");
        netModel.postNetValue(Constants.MallOrder, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String string) {
                hintImageView();
                try {
                    Log.e("response", string + " " + params);
                    // Gson returns null for an empty body, and the null checks below then show
                    // nothing at all.
                    ShopCapturResutBean shopCapturResutBean = new Gson().fromJson(string, ShopCapturResutBean.class);
                    if (shopCapturResutBean != null && shopCapturResutBean.getErrorCode().equals("200")) {
                        // int_state 0 is shown as redeemable; any other value, for example 1, is
                        // shown as already used, with the close button visible.
                        if (shopCapturResutBean.getData().getInt_state() == 0) {
                            rlLayout.setBackgroundResource(R.drawable.coupon_get_big);
                            tv_sure.setText("确认使用");
                        } else {
                            rlLayout.setBackgroundResource(R.drawable.coupon_used);
                            tv_sure.setText("继续销券");
                            tv_close.setVisibility(View.VISIBLE);
                        }
                        tv_fullname.setText(shopCapturResutBean.getData().getSite_title());
                        // The start date gets 至 appended, so it reads as a range together with the
                        // end date in the next view.
                        tv_valid_begintime.setText(shopCapturResutBean.getData().getValid_begindate() + "至 ");
                        tv_valid_endtime.setText(shopCapturResutBean.getData().getValid_enddate());
                        tv_coupon_instructions.setText(shopCapturResutBean.getData().getCouponInstructions());
                        tv_couponname.setText(shopCapturResutBean.getData().getCouponName());
                        tv_coupon_sale_money.setText(shopCapturResutBean.getData().getCouponMoney() + "");
                    } else if (shopCapturResutBean != null) {
                        Toast.makeText(ShopCapturResultActivity.this, shopCapturResutBean.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (JsonSyntaxException jsonSyntaxException) {
                    jsonSyntaxException.printStackTrace();
                }
            }

            @Override
            public void onError(String string) {
                hintImageView();
            }
        }, this);
    }

    /**
     * Makes the spinner visible and rotates it with the tip animation at constant speed; every
     * request callback undoes this through hintImageView.
     */
    public void showImageView() {
        imgDialog.setVisibility(View.VISIBLE);
        Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.tip);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        imgDialog.startAnimation(operatingAnim);
    }

    public void hintImageView() {
        imgDialog.clearAnimation();
        imgDialog.setVisibility(View.GONE);
    }

    private void initView() {
        rlLayout = findViewById(R.id.rl_layout);
        tv_fullname = findViewById(R.id.tv_fullname);
        tv_date = findViewById(R.id.tv_date);
        tv_valid_begintime = findViewById(R.id.tv_valid_begintime);
        tv_valid_endtime = findViewById(R.id.tv_valid_endtime);
        tv_coupon_instructions = findViewById(R.id.tv_coupon_instructions);
        tv_coupon_sale_money = findViewById(R.id.tv_coupon_sale_money);
        tv_couponname = findViewById(R.id.tv_couponname);
        tv_sure = findViewById(R.id.tv_sure);
        imgDialog = findViewById(R.id.img_dialog);
        tv_close = findViewById(R.id.tv_close);
        img_back_trans = findViewById(R.id.img_back_trans);
    }
}
