/*
 * Links a third-party account to a phone number and then logs the user in. The third-party ids and
 * profile come in as Intent extras. Typing in the phone field arms a one-shot flag, and the code
 * button uses that flag up to start a 60-second countdown and request an SMS code. A code reply
 * with errorCode "200" sets isNew, which sends the bind button to the new-phone request with the
 * code; otherwise it sends the old-phone request with only the password. Success on either path
 * saves member fields to preferences, loads the member's group ids and registers the device
 * ANDROID_ID with JPush. The area-code popup opens only after the country-code list has loaded.
 */
package com.mireren.pingquan.activity.loginactivity;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.adapter.QuHaoAdapter;
import com.mireren.pingquan.callback.UserCallBack;
import com.mireren.pingquan.moudel.QuHaoBean;
import com.mireren.pingquan.moudel.RequestParams;
import com.mireren.pingquan.moudel.User;
import com.mireren.pingquan.utils.CountDownTimerUtils;
import com.mireren.pingquan.utils.DeveloperUtils;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.ToastUtils;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.mireren.pingquan.widget.MyEditText;
import com.mireren.pingquan.widget.ShowTiemTextView;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BindPhoneActivity extends Activity {

    private AutoRelativeLayout ar;
    private TextView tvBack;
    private TextView tvCancle;
    private TextView tvQuhao;
    private MyEditText etUsername;
    private AutoLinearLayout llyanzheng;
    private ShowTiemTextView tvShowTime;
    private TextView tvGetYzm;
    private AutoLinearLayout llyanzhengma;
    private MyEditText etYzm;
    private View view;
    private MyEditText etPassword;
    private TextView tvRegister;
    private String m_szAndroidID;

    private String id;//三方id
    private String int_type;//登录类型
    private String Login_ID;//平台ID
    private String NickName;//微信\QQ昵称
    private String headimgurl;//用户头像地址
    /**
     * Country calling codes from getQuHao. It stays null until a reply with errorCode "200"
     * arrives, and showPopWindow does nothing while it is null or empty.
     */
    private List<Integer> data;
    /**
     * Rebuilt on each showPopWindow call, so the cancel button and the adapter always refer to the
     * newest popup.
     */
    private PopupWindow mPopWnd;
    private boolean check;
    /**
     * Created on each bind tap and dismissed in both the error and the response callback of
     * whichever bind request is sent.
     */
    private Dialog loginDialog;
    /**
     * Set to true only by a code reply with errorCode "200", and nothing here sets it back to
     * false, so later binds keep using the new-phone request.
     */
    private boolean isNew;
    /**
     * Built at the end of onCreate, started by getYzm and cancelled in onDestroy.
     */
    private CountDownTimerUtils mCountDownTimerUtils;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen flag is set on the window before setContentView inflates the layout.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_bind_phone);
        try {
            // An absent extra makes getStringExtra return null, and these null fields are later
            // passed unchanged into both bind requests.
            id = getIntent().getStringExtra("id");
            int_type = getIntent().getStringExtra("int_type");
            Login_ID = getIntent().getStringExtra("Login_ID");
            NickName = getIntent().getStringExtra("NickName");
            headimgurl = getIntent().getStringExtra("headimgurl");
            Log.e("TAG",id+int_type+Login_ID+NickName+headimgurl);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // initView must run before initListener, because the listeners attach to the view fields
        // that initView fills in.
        initView();
        getQuHao();
        initListener();
        // A 60000 ms total with 1000 ms ticks gives 60 ticks shown on tvGetYzm. It is built after
        // the listeners, but no click can reach getYzm before onCreate returns.
        mCountDownTimerUtils = new CountDownTimerUtils(tvGetYzm, 60000, 1000,this);

    }



    /**
     * Loads the country-code list with OP "LoadAccount_Country" and stores it in data only when
     * the reply's errorCode is "200".
     */
    private void getQuHao() {
        RequestParams params = new RequestParams(this);
        params.put("OP", "LoadAccount_Country");
        OkHttpUtils.post().params(params).url(Constants.ThreeLoginUrl).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                // On failure data stays null, so tapping the area code never opens the popup.
                Log.e("TAG", "onError: 连接服务器登录接口失败" + e);
            }

            @Override
            public void onResponse(String response) {
                try {
                    // An empty or null response makes Gson return null, which counts as no data.
                    QuHaoBean bean = new Gson().fromJson(response,QuHaoBean.class);
                    if (bean != null && bean.getErrorCode().equals("200")){
                        data = bean.getData();
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initListener() {

        tvGetYzm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Log.e("TAG",""+check);
                // The code request goes out only while check is true. Reading it sets it back to
                // false, so a second tap does nothing until the number is edited again, which
                // sets check back to true.
                if (check){
                    check = false;
                    // The raw text must be exactly 11 characters, with no trimming. A wrong length
                    // still uses up check, so the number must be edited before another try.
                    if (etUsername.getText().toString().length()==11){
                        getYzm();
                    }else {
                        ToastUtils.showToast(BindPhoneActivity.this,"请输入正确的手机号");
                    }
                }

            }
        });

        // Each edit to the phone field re-arms or resets the code-request flag.
        etUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty input allows one code request. Clearing the field resets check and
                // shows the verification row, the code row and the divider again, with the button
                // reading "手机号校验".
                if (!etUsername.getText().toString().equals("")){
                    check = true;
                }else {
                    check = false;
                    llyanzheng.setVisibility(View.VISIBLE);
                    tvGetYzm.setText("手机号校验");
                    llyanzhengma.setVisibility(View.VISIBLE);
                    view.setVisibility(View.VISIBLE);
                }
            }

        });

        tvBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Each tap creates and shows a new loading dialog before the request goes out.
        tvRegister.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                loginDialog = DeveloperUtils.createLoadingDialog(BindPhoneActivity.this, "正在登录,请稍候");
                loginDialog.show();
                // isNew, set once a code has been sent, decides whether the verification code is
                // sent. The new-phone request includes Code, and the old-phone request sends only
                // the password.
                if (isNew){
                    newPhoneBind();
                }else{
                    oldPhoneBind();
                }
            }
        });

        tvQuhao.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showPopWindow();
            }
        });
    }

    /**
     * Sends the trimmed number, the password and the third-party fields. The area code has "+"
     * removed, so "+86" is sent as "86", and the location and version fields are sent as empty
     * strings.
     */
    private void oldPhoneBind() {
        Log.e("TAG","etUsername.getText().toString().trim()"+etUsername.getText().toString().trim());
        RequestParams params = new RequestParams(this);
        params.put("OP", "ThreePartOldMobileLogin");
        params.put("Mobile", etUsername.getText().toString().trim());
        params.put("Password", etPassword.getText().toString().trim());
        params.put("int_type", int_type);
        params.put("Login_ID", Login_ID);
        params.put("NickName", NickName);
        params.put("headimgurl", headimgurl);
        params.put("ThreePartID",id);
        params.put("QuHao", tvQuhao.getText().toString().replace("+", ""));
        params.put("WeChatID_app", "");
        params.put("Longitude","");
        params.put("Latitude", "");
        params.put("MachineVersion", "");
        OkHttpUtils.post().params(params).url(Constants.ThreeLoginUrl).build().execute(new UserCallBack() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("TAG", "onError: 连接服务器登录接口失败" + e);
                // Closing the dialog here keeps a network failure from leaving the loading dialog
                // on screen.
                loginDialog.dismiss();
            }

            @Override
            public void onResponse(User user) {
                loginDialog.dismiss();
                if (user != null) {
                    // 登录成功后保存用户信息
                    if (user.getErrorCode().equals("200")){
                        // USER_ID must be saved before getMemberParents runs, because that method
                        // reads USER_ID back from preferences to fill Member_ID.
                        SPUtils.setPrefString(getApplicationContext(), "USER_ID", user.getData().getMember_ID());

                        getMemberParents();

                        SPUtils.setPrefString(getApplicationContext(), "headimgurl", user.getData().getHeadimgurl());
                        SPUtils.setPrefString(getApplicationContext(), "BIT_AUTH", user.getData().getBit_auth());
                        SPUtils.setPrefString(getApplicationContext(), "username", user.getData().getNickName());
                        // The device is registered for push only after the member fields are
                        // saved.
                        initJPush();
                    } else {
                        Toast.makeText(BindPhoneActivity.this, "用户名或密码错误", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    // A null user and an error code in a non-null user show the same message.
                    Toast.makeText(BindPhoneActivity.this, "用户名或密码错误", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Asks the server for the member's accounts in each user group. lang is "zh" when the locale
     * country is "CN" and "en" otherwise.
     */
    private void getMemberParents() {
        NetModelImpl model = new NetModelImpl();
        Map<String, String> params = new HashMap<>();
        params.put("OP", "GetMemberParents");
        params.put("user_Group_ID",Constants.GROUPID);
        params.put("Account_ID",Constants.ACCOUNT_ID);
        params.put("Member_ID",SPUtils.getPrefString(getApplicationContext(),"USER_ID",""));
        params.put("lang","" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        params.put("APPType", "android");
        params.put("PlantType", "0");
        model.postNetValue(Constants.CHECK_VERSION, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String result) {
                Log.e("tag",""+result);

                String defaultGroupId = "";//默认分组
                try {
                    JSONObject object = new JSONObject(result);
                    // A missing errorCode or data key throws JSONException, which is caught, so
                    // nothing is stored.
                    String errorCode = object.getString("errorCode");

                    if (errorCode.equals("200")){

                        JSONArray jsonArray = object.getJSONArray("data");
                        for (int i = 0;i<jsonArray.length();i++){
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            Log.e("tag",i+"\n"+jsonObject.getString("user_Group_ID")+"\r"+jsonObject.getString("Member_ID"));
                            // Each entry is stored under "USER_ID" plus its group id. For example,
                            // group "5" with member "42" writes "42" under the key "USER_ID5".
                            SPUtils.setPrefString(getApplicationContext(),"USER_ID"+jsonObject.getString("user_Group_ID"),jsonObject.getString("Member_ID"));
                            if (i==0&&"0".equals(defaultGroupId)){
                                //第一个且默认分组为0，即当前账号
                                SPUtils.setPrefString(getApplicationContext(),"PARENT_ID",jsonObject.getString("parent_ID"));
                            }
                            Log.e("tag",i+"\n"+jsonObject.getString("parent_ID"));
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(String error) {
                // A failed request is only logged, and the login that has already succeeded is
                // left as it is.
                Log.e("tag",""+error);
            }
        }, this);

    }

    /**
     * Builds the same request as oldPhoneBind, but with a different OP and with the verification
     * code from etYzm, trimmed, added as Code.
     */
    private void newPhoneBind() {
        RequestParams params = new RequestParams(this);
        params.put("OP", "ThreePartNewMobileLogin");
        params.put("Mobile", etUsername.getText().toString().trim());
        params.put("Password", etPassword.getText().toString().trim());
        params.put("Code", etYzm.getText().toString().trim());
        params.put("int_type", int_type);
        params.put("Login_ID", Login_ID);
        params.put("NickName", NickName);
        params.put("headimgurl", headimgurl);
        params.put("ThreePartID",id);
        params.put("QuHao", tvQuhao.getText().toString().replace("+", ""));
        params.put("WeChatID_app", "");
        params.put("Longitude","");
        params.put("Latitude", "");
        params.put("MachineVersion", "");
        OkHttpUtils.post().params(params).url(Constants.ThreeLoginUrl).build().execute(new UserCallBack() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("TAG", "onError: 连接服务器登录接口失败" + e);
                loginDialog.dismiss();
            }

            @Override
            public void onResponse(User user) {
                // The dialog closes on any reply; unlike the old-phone path, a null user shows no
                // toast.
                loginDialog.dismiss();
                if (user != null) {
                    // 登录成功后保存用户信息
                    if (user.getErrorCode().equals("200")){
                        SPUtils.setPrefString(getApplicationContext(), "USER_ID",user.getData().getMember_ID());

                        getMemberParents();

                        SPUtils.setPrefString(getApplicationContext(), "headimgurl",user.getData().getHeadimgurl());
                        SPUtils.setPrefString(getApplicationContext(), "BIT_AUTH", user.getData().getBit_auth());
                        SPUtils.setPrefString(getApplicationContext(), "username", user.getData().getNickName());
                        initJPush();
                    } else {
                        // A non-"200" errorCode shows a bind-failure message. The old-phone path
                        // shows a wrong-credentials message instead.
                        Toast.makeText(BindPhoneActivity.this, "绑定失败", Toast.LENGTH_SHORT).show();
                    }

                }

            }
        });
    }

    /**
     * Inflates a new full-screen selector each time it is called. The adapter receives the
     * area-code TextView, this popup and the loaded list.
     */
    private void showPopWindow() {
        if (data!=null&&data.size()>0){

            View view = LayoutInflater.from(this).inflate(R.layout.layout_quhao_select,null);
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv);
            TextView cancel = (TextView) view.findViewById(R.id.cancel);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPopWnd != null) {
                        mPopWnd.dismiss();
                    }
                }
            });
            mPopWnd = new PopupWindow(view,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            recyclerView.setAdapter(new QuHaoAdapter(tvQuhao,mPopWnd,data,this));
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            mPopWnd.setTouchable(true);
            mPopWnd.setOutsideTouchable(true);
            mPopWnd.setBackgroundDrawable(new BitmapDrawable());
            // The popup is anchored to the root layout and shown at the bottom of the screen.
            mPopWnd.showAtLocation(ar, Gravity.BOTTOM, 0, 0);
        }


    }

    @Override
    protected void onUserLeaveHint() {
        // Only logs. The default behaviour is kept by calling super.
        Log.i("TAG", "onUserLeaveHint: 退出");
        super.onUserLeaveHint();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it no longer ticks on tvGetYzm once the activity is destroyed.
        // The timer is never null here because onCreate always builds it.
        mCountDownTimerUtils.cancel();
    }


    private void initJPush() {
        // 极光推送设置别名（将ANDROID_ID设为别名和标签）
        m_szAndroidID = Settings.Secure.getString(this.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        Set<String> set = new HashSet<String>();
        set.add(m_szAndroidID);
        // The callback only logs the result code, the alias and the tags, and a failure is not
        // retried.
        JPushInterface.setAliasAndTags(getApplicationContext(), m_szAndroidID, set, new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
                Log.e("注册回调", "\ni-->" + i + "\ns-->" + s + "\nset-->" + set);
            }
        });
    }

    private void getYzm() {
        // The countdown starts before the request is sent, so it keeps running even if the request
        // fails.
        mCountDownTimerUtils.start();
        Map<String, String> params = new HashMap<String, String>();
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("user_Group_ID",Constants.GROUPID);
        params.put("OP","GetCode");
        params.put("QuHao", tvQuhao.getText().toString().replace("+", ""));
        // Unlike the bind requests, the number is sent here without trimming.
        params.put("Mobile",etUsername.getText().toString());
        params.put("lang","" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        params.put("APPType", "android");
        params.put("PlantType", "0");

        OkHttpUtils.post().url(Constants.USER).params(params).build().execute(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response) throws IOException {
                // The response body can be read only once. Its text is returned as a String, and
                // onResponse casts it back to String.
                String s = response.body().string();
                Log.e("TAG",s);
                return s;
            }

            @Override
            public void onError(Request request, Exception e) {
                // A failed request is only logged. isNew stays as it was, and the countdown keeps
                // running.
                Log.e("TAG",e.toString());
            }

            @Override
            public void onResponse(Object response) {
                try {
                    // A reply that is not JSON, or that lacks errorCode or data, throws
                    // JSONException, which is caught; no toast is shown and isNew does not change.
                    JSONObject object = new JSONObject((String) response);
                    if (object.getString("errorCode").equals("200")) {

                        // Both branches show the server's "data" text, so the server's message
                        // decides what the user sees whether the code was sent or not. A sent
                        // code makes the bind button take the new-phone path with that code.
                        isNew = true;
                        ToastUtils.showToast(BindPhoneActivity.this,object.getString("data"));

                    } else {

                        ToastUtils.showToast(BindPhoneActivity.this,object.getString("data"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initView() {
        // Binds every view field from activity_bind_phone. This must happen before the listeners
        // and the countdown timer use them.
        ar = (AutoRelativeLayout) findViewById(R.id.ar);
        tvBack = (TextView) findViewById(R.id.tv_back);
        tvCancle = (TextView) findViewById(R.id.tv_cancle);
        tvQuhao = (TextView) findViewById(R.id.tv_quhao);
        etUsername = (MyEditText) findViewById(R.id.et_username);
        llyanzheng = (AutoLinearLayout) findViewById(R.id.llyanzheng);
        tvShowTime = (ShowTiemTextView) findViewById(R.id.tv_show_time);
        tvGetYzm = (TextView) findViewById(R.id.tv_get_yzm);
        llyanzhengma = (AutoLinearLayout) findViewById(R.id.llyanzhengma);
        etYzm = (MyEditText) findViewById(R.id.et_yzm);
        view = findViewById(R.id.view);
        etPassword = (MyEditText) findViewById(R.id.et_password);
        tvRegister = (TextView) findViewById(R.id.tv_register);
    }
}
