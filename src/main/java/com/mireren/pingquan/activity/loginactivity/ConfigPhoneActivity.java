/*
 * Collects a phone number and area code after a third-party login and asks the server whether that
 * number can be bound to the login. onCreate reads the login identity extras, starts an
 * asynchronous request that fills the area-code list, and wires the buttons; the area-code popup
 * only opens once that list has arrived. Pressing next posts the number: a 200 reply opens a
 * confirmation dialog whose OK button requests a verification code and then moves to
 * BindNewPhoneActivity, and a 404 reply moves straight to BindOldPhoneActivity. The five identity
 * extras are passed unchanged to whichever activity comes next.
 */
package com.mireren.pingquan.activity.loginactivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.adapter.QuHaoAdapter;
import com.mireren.pingquan.app.MyApplication;
import com.mireren.pingquan.moudel.CheckPhoneBean;
import com.mireren.pingquan.moudel.QuHaoBean;
import com.mireren.pingquan.moudel.RequestParams;
import com.mireren.pingquan.utils.DeveloperUtils;
import com.mireren.pingquan.utils.ToastUtils;
import com.mireren.pingquan.widget.MyEditText;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigPhoneActivity extends Activity {

    private AutoRelativeLayout ar;
    private TextView tvBack;
    private TextView tv22;
    private TextView tvTishi;
    private TextView tvQuhao;
    private MyEditText etUsername;
    private TextView tvNext;
    private PopupWindow mPopWnd;
    /**
     * Area-code list from the server. It stays null until a LoadAccount_Country reply with
     * errorCode "200" is parsed, and showPopWindow checks it before building the popup.
     */
    private List<Integer> data;
    /**
     * Static handle to the most recently created instance, assigned in onCreate.
     */
    public static ConfigPhoneActivity configPhoneActivity;
    /**
     * Loading dialog for the verification-code request; getYzm creates it and both network
     * callbacks dismiss it.
     */
    private Dialog loginDialog;
    /**
     * Login identity values read from the launching intent and copied into the next activity's
     * intent.
     */
    private String id;
    private String int_type;
    private String Login_ID;
    private String NickName;
    private String headimgurl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag is set before setContentView so the first layout pass already uses
        // the full window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_config_phone);
        // Adds this activity to the application-wide activity list.
        MyApplication.getInstance().mActivityList.add(this);
        configPhoneActivity = ConfigPhoneActivity.this;

        try{
            // getStringExtra returns null for a missing key, and such nulls are forwarded as they
            // are in the later requests and intents.
            id = getIntent().getStringExtra("id");
            int_type = getIntent().getStringExtra("int_type");
            Login_ID = getIntent().getStringExtra("Login_ID");
            NickName = getIntent().getStringExtra("NickName");
            headimgurl = getIntent().getStringExtra("headimgurl");
        }catch (Exception e){
            e.printStackTrace();
        }
        // initView must run before initListener because the listeners attach to the views it looks
        // up; initData only fills the data field.
        initView();
        initData();
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getInstance().mActivityList.remove(this);
        if (configPhoneActivity == this) {
            configPhoneActivity = null;
        }
    }

    /**
     * Posts the LoadAccount_Country request to ThreeLoginUrl and keeps the returned list in data
     * for the area-code popup.
     */
    private void initData() {
        RequestParams params = new RequestParams(this);
        params.put("OP", "LoadAccount_Country");
        OkHttpUtils
                .post()
                .params(params)
                .url(Constants.ThreeLoginUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.e("TAG", "onError: 连接服务器登录接口失败"+e );
                        // The toast is posted through runOnUiThread so it is shown on the main
                        // thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(ConfigPhoneActivity.this, "请检查网络是否连接", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            final QuHaoBean quhaoBean = new Gson().fromJson(response, QuHaoBean.class);
                            // Only errorCode "200" replaces data; any other code, or JSON that
                            // fails to parse, leaves the previous value (initially null), so the
                            // popup will not open.
                            if (quhaoBean != null && quhaoBean.getErrorCode().equals("200")) {
                                data = quhaoBean.getData();
                            }
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void initListener() {
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tvQuhao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopWindow();
            }
        });
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkPhone();
            }
        });
    }

    /**
     * Validates the number field, then posts ThreePartCheckMobile with the login type, area code,
     * Login_ID and trimmed mobile, and picks the next step from the reply's errorCode.
     */
    private void checkPhone() {
        // Only a completely empty field is rejected here; a field of spaces passes and is sent
        // trimmed.
        if (etUsername.getText().toString().equals("")){
            Toast.makeText(this, getResources().getText(R.string.shoujihaoma), Toast.LENGTH_SHORT).show();
        }else {
            RequestParams params = new RequestParams(this);
            params.put("OP","ThreePartCheckMobile");
            params.put("int_type",int_type);
            // The area code is shown with a leading plus but sent without it; for example "+44" is
            // sent as "44".
            params.put("QuHao",tvQuhao.getText().toString().replace("+",""));
            params.put("Login_ID",Login_ID);
            params.put("Mobile",etUsername.getText().toString().trim());
            OkHttpUtils.post()
                    .params(params)
                    .url(Constants.ThreeLoginUrl)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Request request, Exception e) {
                            Toast.makeText(ConfigPhoneActivity.this, "请检查网络", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResponse(String response) {
                            Log.e("TAG", response);
                            try{
                                CheckPhoneBean checkPhoneBean = new Gson().fromJson(response,CheckPhoneBean.class);
                                String errorCode = checkPhoneBean.getErrorCode();
                                //绑定该手机号
                                if (errorCode.equals("200")){
                                    showYzmDialog(etUsername.getText().toString().trim(),tvQuhao.getText().toString().replace("+","")).show();
                                }else if(errorCode.equals("403")){

                                }else if (errorCode.equals("404")){
                                    Intent intent = new Intent(ConfigPhoneActivity.this,BindOldPhoneActivity.class);
                                    intent.putExtra("id",id);
                                    intent.putExtra("int_type",int_type);
                                    intent.putExtra("Login_ID",Login_ID);
                                    intent.putExtra("NickName",NickName);
                                    intent.putExtra("headimgurl",headimgurl);
                                    intent.putExtra("phone",etUsername.getText().toString().trim());
                                    startActivity(intent);
                                    finish();
                                }
                                // This runs for every reply that parses, so the server's data text
                                // is shown as a toast in all three cases, including after
                                // navigating away.
                                Toast.makeText(ConfigPhoneActivity.this, checkPhoneBean.getData(), Toast.LENGTH_SHORT).show();
                            }catch (JsonSyntaxException e){
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    /**
     * Builds a non-cancelable confirmation dialog but does not show it; the caller calls show().
     * substring is the phone number and substring1 the area code without a plus, so "44" and
     * "12345" display as "+44 12345".
     */
    private Dialog showYzmDialog(String substring, String substring1) {
        View v = LayoutInflater.from(this).inflate(R.layout.yanzhengmatishi, null);
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);
        TextView tvPhoneDialog = (TextView) v.findViewById(R.id.tv_phone_dialog);
        TextView tvCancle = (TextView) v.findViewById(R.id.tv_cancle);
        TextView tvOk = (TextView) v.findViewById(R.id.tv_ok);

        tvPhoneDialog.setText("+"+substring1+" "+substring);
        final Dialog mloadingDialog = new Dialog(this, R.style.loading_dialog);// 创建自定义样式dialog
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mloadingDialog.dismiss();
            }
        });
        // The dialog is dismissed before getYzm starts, so the loading dialog does not appear on
        // top of it.
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mloadingDialog.dismiss();
                getYzm();
            }
        });
        mloadingDialog.setCancelable(false);// 不可以用“返回键”取消
        // The title feature is requested before setContentView, because Android requires window
        // features to be set before content is added.
        mloadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mloadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT));// 设置布局

        return mloadingDialog;
    }

    /**
     * Shows a loading dialog and posts GetCode to Constants.USER with the account and group
     * constants, area code, number, language and platform fields. On errorCode "200" it opens
     * BindNewPhoneActivity with the identity extras and phone, and otherwise shows the server's
     * data text.
     */
    private void getYzm() {
        loginDialog = DeveloperUtils.createLoadingDialog(this, getResources().getString(R.string.fasong));
        loginDialog.show();
        Map<String, String> map = new HashMap<String, String>();
        map.put("OP", "GetCode");
        map.put("Account_ID", Constants.ACCOUNT_ID);
        map.put("user_Group_ID", Constants.GROUPID);
        map.put("QuHao", tvQuhao.getText().toString().replace("+",""));
        // As in checkPhone, the number is sent trimmed.
        map.put("Mobile", etUsername.getText().toString().trim());
        // Sends "zh" when the locale's country is "CN" and "en" for every other country.
        map.put("lang", ""+(getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh":"en"));
        map.put("APPType", "android");
        map.put("PlantType","0");
        OkHttpUtils.post().url(Constants.USER).params(map).build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        String string = response.body().string();
                        Log.e("TAG", string);
                        return string;
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        Log.e("TAG", e.toString());
                        loginDialog.dismiss();
                        ToastUtils.showToast(ConfigPhoneActivity.this,"发送失败");
                    }

                    @Override
                    public void onResponse(Object o) {
                        // The loading dialog is dismissed before parsing, so it closes even when
                        // the reply is not valid JSON.
                        loginDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject((String) o);
                            // getString throws JSONException if errorCode or data is missing, and
                            // that exception is caught below, so no navigation or toast happens in
                            // that case.
                            if (jsonObject.getString("errorCode").equals("200")) {
                                Intent intent = new Intent(ConfigPhoneActivity.this,BindNewPhoneActivity.class);
                                intent.putExtra("id",id);
                        intent.putExtra("int_type",int_type);
                        intent.putExtra("Login_ID",Login_ID);
                        intent.putExtra("NickName",NickName);
                        intent.putExtra("headimgurl",headimgurl);
                                intent.putExtra("phone",etUsername.getText().toString().trim());
                                startActivity(intent);
                                finish();
                                ToastUtils.showToast(ConfigPhoneActivity.this,jsonObject.getString("data"));
                            } else {
                                ToastUtils.showToast(ConfigPhoneActivity.this,jsonObject.getString("data"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Opens a full-screen area-code picker anchored to the bottom of the root layout. It only does
     * so once data holds at least one entry, so a tap before initData's reply arrives does
     * nothing.
     */
    private void showPopWindow() {
        if (data != null && data.size() > 0) {
            View contentView = LayoutInflater.from(this).inflate(R.layout.layout_quhao_select, null);
            RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.rv);
            TextView cancel = (TextView) contentView.findViewById(R.id.cancel);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mPopWnd != null){
                        mPopWnd.dismiss();
                    }
                }
            });
            // A new PopupWindow is created on each call, and mPopWnd always refers to the latest
            // one; the cancel button dismisses through that field.
            mPopWnd = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The adapter receives the area-code TextView and the popup together with the list.
            QuHaoAdapter adapter = new QuHaoAdapter(tvQuhao, mPopWnd, data, this);
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            mPopWnd.setTouchable(true);
            mPopWnd.setOutsideTouchable(true);
            // A non-null background drawable is set because, on older Android versions, outside
            // touches only dismiss a PopupWindow when it has a background.
            mPopWnd.setBackgroundDrawable(new BitmapDrawable());
            mPopWnd.showAtLocation(ar, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Looks up the views from activity_config_phone. This must run after setContentView, because
     * findViewById returns null without a content view.
     */
    private void initView() {
        ar = (AutoRelativeLayout) findViewById(R.id.ar);
        tvBack = (TextView) findViewById(R.id.tv_back);
        tv22 = (TextView) findViewById(R.id.tv_22);
        tvTishi = (TextView) findViewById(R.id.tv_tishi);
        tvQuhao = (TextView) findViewById(R.id.tv_quhao);
        etUsername = (MyEditText) findViewById(R.id.et_username);
        tvNext = (TextView) findViewById(R.id.tv_next);
    }
}
