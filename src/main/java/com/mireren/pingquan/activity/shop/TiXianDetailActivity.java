/*
 * Shows the details of one withdrawal application, whose id arrives in the "id" intent extra.
 * onCreate reads the app's version name and binds the views. It then posts the TixianApplyInfo
 * operation with the member id, application id and version, showing an animated loading image
 * until a reply or error arrives. On a "200" reply with records, the first record's amount, fee,
 * bank card and apply date fill the content panel, and its state picks the banner background.
 * State "2" also swaps in the remarks panel.
 */
package com.mireren.pingquan.activity.shop;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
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
import com.mireren.pingquan.moudel.TiXianDetailBean;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.HashMap;
import java.util.Map;

public class TiXianDetailActivity extends Activity {

    private View viewZtl;
    private AutoRelativeLayout relativeTitleTrans;
    private ImageView imgBackTrans;
    private TextView tvTransparent;
    private TextView tvTixianPrice;
    private TextView tvYujiTime;
    private TextView tvUnm;
    private TextView tvPrice;
    private TextView tvShouxufeiPrice;
    private TextView tvTime;
    /**
     * Application id from the intent, sent as ID; null when the extra is absent.
     */
    private String id;
    private AutoRelativeLayout rl_center;
    private ImageView img_dialog;
    private AutoLinearLayout lin_content;
    private View view;
    private AutoLinearLayout llLayout;
    private TextView tvRelase;
    private AutoRelativeLayout rlLayout;
    private View view1;
    private View viewBg;
    /**
     * Installed app version name, sent as version; stays "1.0" if the package lookup fails.
     */
    private String versionName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.transparencyBar(this);
        setContentView(R.layout.activity_ti_xian_detail);
        id = getIntent().getStringExtra("id");

        PackageManager manager = this.getPackageManager();
        versionName = "1.0";
        try {
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // initData must run after initView, since it starts the animation on img_dialog and later
        // fills the text views. It must also follow the version lookup above, since it sends
        // versionName.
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

    private void initView() {
        viewZtl = findViewById(R.id.view_ztl);
        relativeTitleTrans = (AutoRelativeLayout) findViewById(R.id.relative_title_trans);
        imgBackTrans = (ImageView) findViewById(R.id.img_back_trans);
        tvTransparent = (TextView) findViewById(R.id.tv_transparent);
        tvTixianPrice = (TextView) findViewById(R.id.tv_tixian_price);
        tvYujiTime = (TextView) findViewById(R.id.tv_yuji_time);
        tvUnm = (TextView) findViewById(R.id.tv_unm);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        tvShouxufeiPrice = (TextView) findViewById(R.id.tv_shouxufei_price);
        tvTime = (TextView) findViewById(R.id.tv_time);
        rl_center = (AutoRelativeLayout) findViewById(R.id.rl_center);
        img_dialog = (ImageView) findViewById(R.id.img_dialog);
        lin_content = (AutoLinearLayout) findViewById(R.id.lin_content);
        view = findViewById(R.id.view);
        llLayout = (AutoLinearLayout) findViewById(R.id.ll_layout);
        tvRelase = (TextView) findViewById(R.id.tv_relase);
        rlLayout = (AutoRelativeLayout) findViewById(R.id.rl_layout);
        view1 = findViewById(R.id.view1);
        viewBg = findViewById(R.id.view_bg);
    }
    /**
     * Shows the loading image and runs the tip animation with a linear interpolator, so it
     * advances at a constant rate.
     */
    public void showImageView() {
        img_dialog.setVisibility(View.VISIBLE);
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(this, R.anim.tip);
        LinearInterpolator lin = new LinearInterpolator();
        hyperspaceJumpAnimation.setInterpolator(lin);
        img_dialog.startAnimation(hyperspaceJumpAnimation);
    }
    /**
     * Stops the running animation before hiding the image; both request callbacks call this first.
     */
    public void hintImageView(){
        img_dialog.clearAnimation();
        img_dialog.setVisibility(View.GONE);
    }

    private void initData() {
        showImageView();
        NetModelImpl netModle = new NetModelImpl();
        Map<String, String> paramsMap=new HashMap<>();
        paramsMap.put("OP","TixianApplyInfo");
        paramsMap.put("Member_ID", SPUtils.getPrefString(this,"USER_ID",""));
        paramsMap.put("ID",id);
        paramsMap.put("APPType","android");
        paramsMap.put("PlantType","0");
        paramsMap.put("version",versionName);
        netModle.postNetValue(Constants.ShopMallHandlerURL, paramsMap, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                Log.e("TAGresponse",response);
                // Hidden before parsing, so the loading image goes away even when the reply fails
                // to parse or carries another error code.
                hintImageView();
                try {
                    Gson gson = new Gson();
                    // Gson returns null for an empty reply string, which the null check below
                    // handles; malformed JSON throws JsonSyntaxException, which is caught below
                    // and leaves the panel as it was.
                    TiXianDetailBean tiXianDetailBean = gson.fromJson(response, TiXianDetailBean.class);
                    if (tiXianDetailBean != null && tiXianDetailBean.getErrorCode().equals("200")
                            && tiXianDetailBean.getData() != null && !tiXianDetailBean.getData().isEmpty()) {
                        lin_content.setVisibility(View.VISIBLE);

                        // Uses only the first record. An empty data list leaves the panel hidden.
                        TiXianDetailBean.DataBean dataBean = tiXianDetailBean.getData().get(0);
                        String amounts = dataBean.getAmounts();
                        // An amount of "100.00" reads "- 100.00 元" here and "￥ 100.00" in the
                        // price row.
                        tvTixianPrice.setText("- " + amounts + " 元");
                        // Bank name followed by the card number in parentheses.
                        tvUnm.setText(dataBean.getBankName()+"(" + dataBean.getCardNo() + ")");
                        tvPrice.setText("￥ " + amounts);
                        tvShouxufeiPrice.setText("￥ " + dataBean.getAmounts_ServiceCharge());
                        tvTime.setText(dataBean.getPubDate_Apply());
                        String int_state = dataBean.getInt_State();
                        // State "1" only changes the banner; any state other than "1" or "2"
                        // leaves the layout's default background.
                        if(int_state.equals("1")){
                            rl_center.setBackgroundResource(R.drawable.withdraw_checked);
                        }else if (int_state.equals("2")){
                            rl_center.setBackgroundResource(R.drawable.withdraw_rejected);
                            // State "2" hides llLayout and view1, shows viewBg, view and rlLayout,
                            // and puts the record's remarks in tvRelase.
                            llLayout.setVisibility(View.GONE);
                            viewBg.setVisibility(View.VISIBLE);
                            view1.setVisibility(View.GONE);
                            view.setVisibility(View.VISIBLE);
                            rlLayout.setVisibility(View.VISIBLE);
                            tvRelase.setText(dataBean.getRemarks());
                        }


                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(String error) {
                // Hides the loading image and logs the error; the content panel is not touched.
                hintImageView();
                Log.e("TAGresponse",error);
            }
        }, TiXianDetailActivity.this);
    }
}
