/*
 * Shows the signed-in member's account verification result and lets a rejected member reopen the
 * matching verification form. onCreate binds the views first, then requests the status from the
 * server, then attaches the click handlers. The network callback stores the first returned record
 * in authState and picks the background image and the rejection panel from its status code. The
 * rejection panel's click handler reads the same authState to choose between the enterprise and
 * personal forms, and passes that record's fields along as extras.
 */
package com.mireren.pingquan.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.enterpriseactivity.EnterpriseCertificationActivity;
import com.mireren.pingquan.activity.loginactivity.UploadPersonAuthActivity;
import com.mireren.pingquan.moudel.AuthenticationStateBean;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 用户认证结果查看
 */
public class AccountAuthenticationResultActivity extends Activity {
    private ImageView mIvAuthenticateBack;
    private TextView mTextView8;
    private TextView mTvRelase;
    /**
     * First record of the latest status response; written by the request callback and read by the
     * rejection panel's click handler.
     */
    private AuthenticationStateBean.Data authState;
    private AutoRelativeLayout rlLayout;
    /**
     * Hidden until the status is 3 (rejected); tapping it reopens the verification form.
     */
    private AutoRelativeLayout rl_remark_info;

    private String versionName;


    @Override
    protected void onCreate( @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.transparencyBar(AccountAuthenticationResultActivity.this);
        setContentView(R.layout.activity_account_authentication);
        // Must run before initData and initListener, because both dereference the view fields it
        // assigns.
        initView();
        initData();
        initListener();

    }

    private void initData() {
        NetModelImpl netModel = new NetModelImpl();
        //设置请求参数
        Map<String, String> keyValue = new HashMap<>();
        keyValue.put("OP", "GetAuthenticationState_v2");
        // The member id comes from shared preferences under "USER_ID" and falls back to an empty
        // string when nothing is stored.
        keyValue.put("Member_ID", SPUtils.getPrefString(AccountAuthenticationResultActivity.this, "USER_ID", ""));
        // The request posts the key/value map to the Constants.USER endpoint, and the result
        // arrives through the NetConnectionBack callbacks.
        netModel.postNetValue(Constants.USER, keyValue  , new NetConnectionBack() {
            @Override
            public void onSuccess(String result) {
                try {


                    Log.e("Authentication", "" + result);
                    if (result != null) {
                        Log.d("获取", "" + "  , " + result);
                        // The body is parsed as plain JSON only to test errorCode as a string
                        // before the full Gson mapping is done.
                        JSONObject json = new JSONObject(result);
                        if (json.getString("errorCode").equals("200")) {

                            AuthenticationStateBean currentBean = new Gson().fromJson(result, AuthenticationStateBean.class);
                            /**
                             *         2  通过
                             *         3  驳回
                             */
                            authState = currentBean.getData().get(0);
                            // A null first record gets the same in-progress background as status
                            // 1.
                            if (authState ==null){
                                rlLayout.setBackgroundResource(R.drawable.authentic_onit);
                            }else {
                                // Status codes map to backgrounds: 1 in progress, 2 approved, 3
                                // rejected. Any other value leaves the layout's default
                                // background.
                                if (authState.getInt_auth_status() == 1) {
                                    rlLayout.setBackgroundResource(R.drawable.authentic_onit);
                                }else if (authState.getInt_auth_status() == 2 ) {
                                    rlLayout.setBackgroundResource(R.drawable.authentic_done);
                                } else if (authState.getInt_auth_status() ==3 ) {
                                    rlLayout.setBackgroundResource(R.drawable.authentic_rejected);
                                    // On rejection the reason text and the tappable panel are both
                                    // made visible, with the reason prefixed by a label.
                                    mTvRelase.setVisibility(View.VISIBLE);
                                    mTvRelase.setText("驳回原因:"+authState.getAuthRejectRemark());
                                    rl_remark_info.setVisibility(View.VISIBLE);
                                }
                            }
                        }else if (json.getString("errorCode").equals("404")){
                        }
                    }
                } catch (Exception e) {
                    // Any parse failure or missing errorCode ends up here, so the screen keeps its
                    // default look without any message.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                // Network errors are only logged; the screen stays in its default state.
                Log.e("TAGresponse",""+error );
            }

        }, this);

    }

    private void initListener() {

        mIvAuthenticateBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rl_remark_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 *  int_type 企业1  个人2
                 */
                if (authState.getInt_type_news() == 1) {
                    Intent intent = new Intent(new Intent(AccountAuthenticationResultActivity.this, EnterpriseCertificationActivity.class));
                    intent.putExtra("AmountName", authState.getAmountName());
                    intent.putExtra("Amount", authState.getFunction_Amount());
                    intent.putExtra("Amount_deposit", authState.getFunction_Amount_deposit());
                    intent.putExtra("authid", authState.getAuthID() + "");
                    intent.putExtra("int_type", authState.getInt_type_news() + "");
                    intent.putExtra("Authurl", authState.getAuthurl());
                    // Both branches send the extra "state" as "1", next to the record's fields, so
                    // the opened form receives the previous submission.
                    intent.putExtra("state","1");
                    startActivity(intent);
                    // Finishing here removes the result screen, so going back from the form does
                    // not return to it.
                    finish();
                } else if (authState.getInt_type_news() == 2) {
                    Intent intent = new Intent(new Intent(AccountAuthenticationResultActivity.this, UploadPersonAuthActivity.class));
                    intent.putExtra("AmountName", authState.getAmountName());
                    intent.putExtra("Amount", authState.getFunction_Amount());
                    intent.putExtra("Amount_deposit", authState.getFunction_Amount_deposit());
                    intent.putExtra("authid", authState.getAuthID() + "");
                    intent.putExtra("int_type", authState.getInt_type_news() + "");
                    intent.putExtra("Authurl", authState.getAuthurl());
                    intent.putExtra("state","1");
                    startActivity(intent);
                    finish();
                }

            }
        });


    }

    private void initView() {

        //返回
        mIvAuthenticateBack = (ImageView) findViewById(R.id.iv_authenticate_back);
        mTextView8 = (TextView) findViewById(R.id.textView8);
        //驳回原因
        mTvRelase = (TextView) findViewById(R.id.tv_relase);
        //显示图片
        rlLayout = (AutoRelativeLayout) findViewById(R.id.rl_layout);
        //驳回原因显示
        rl_remark_info = (AutoRelativeLayout) findViewById(R.id.rl_remark_info);

    }


}
