/*
 * Binds a phone number to an account reached through a third-party login. The identity values come
 * from the launching Intent and are sent, with the typed mobile, password and verification code,
 * to the ThreePartNewMobileLogin operation. onCreate runs initView, initData and initListener in
 * that order. initView starts the first code countdown and a 15-second timer that reveals the
 * voice-code row; initData loads the country-code list that the area-code popup needs. On a
 * successful bind, the user's fields are saved to preferences, then the member's group IDs are
 * fetched, push is registered, every activity in the app's list is finished and the main screen
 * opens.
 */
package com.mireren.pingquan.activity.loginactivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.mireren.pingquan.activity.NewMainActivity;
import com.mireren.pingquan.adapter.QuHaoAdapter;
import com.mireren.pingquan.app.MyApplication;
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

/**
 * description:  绑定新手机号
 */
public class BindNewPhoneActivity extends Activity {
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
    /**
     * Holds the loading dialog for whichever request started last; getYzm and the bind click each
     * replace it, and every network callback dismisses whatever dialog the field holds when it
     * runs.
     */
    private Dialog loginDialog;
    private String phone;
    /**
     * id, int_type, Login_ID, NickName and headimgurl come from the Intent extras. bindNewPhone
     * sends them unchanged, with id going out as ThreePartID.
     */
    private String id;
    private String int_type;
    private String Login_ID;
    private String NickName;
    private String headimgurl;
    private CountDownTimerUtils mCountDownTimerUtils;
    private AutoRelativeLayout ar;
    private PopupWindow mPopWnd;
    /**
     * Country codes from initData. Until a successful response fills this list, it stays null and
     * showPopWindow shows nothing.
     */
    private List<Integer> data;
    private String m_szAndroidID;
    private AutoLinearLayout ll_yuyin;
    private ShowTiemTextView tv_show_timeyuyin;
    private TextView tv_yuyinyanzheng;
    private CountDownTimerUtils mCountDownTimerUtils1;
    /**
     * The Handler is created with the Activity on the main thread, so the delayed what=0 message
     * runs there and can change the voice-code row's visibility directly.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                ll_yuyin.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_bind_new_phone);
        // Registering here lets getMemberParents finish this and every other listed activity after
        // a bind; onDestroy removes the entry again.
        MyApplication.getInstance().mActivityList.add(this);
        // getStringExtra gives null for any missing extra, so absent values go out as null
        // parameters rather than stopping the screen.
        try {
            id = getIntent().getStringExtra("id");
            int_type = getIntent().getStringExtra("int_type");
            Login_ID = getIntent().getStringExtra("Login_ID");
            NickName = getIntent().getStringExtra("NickName");
            headimgurl = getIntent().getStringExtra("headimgurl");
            phone = getIntent().getStringExtra("phone");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // initView must run first, because initData and initListener use the views and timers it
        // sets up.
        initView();
        initData();
        initListener();
    }

    private void initListener() {
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvQuhao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopWindow();
            }
        });
        tvRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginDialog = DeveloperUtils.createLoadingDialog(BindNewPhoneActivity.this, getResources().getString(R.string.binding));
                loginDialog.show();
                bindNewPhone();
            }
        });
        tvGetYzm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty number is refused here; a number of only spaces passes this check
                // and is sent trimmed, as an empty Mobile.
                if (etUsername.getText().toString().equals("")) {
                    Toast.makeText(BindNewPhoneActivity.this, getResources().getText(R.string.shoujihaoma), Toast.LENGTH_SHORT).show();
                } else {
                    mCountDownTimerUtils.start();
                    // Each tap queues another 15-second reveal of the voice-code row, in addition
                    // to the one queued in initView.
                    mHandler.sendEmptyMessageDelayed(0, 15000);
                    getYzm("1");
                }
            }
        });
        // The voice request has no empty-number check, unlike the SMS request above, and sends
        // sendType "2" instead of "1".
        tv_yuyinyanzheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCountDownTimerUtils1.start();
                getYzm("2");
            }
        });
    }

    /**
     * Requests a verification code for the selected area code and typed mobile; yuyinSms is passed
     * through as sendType. The server's data text is shown as a toast whether errorCode is "200"
     * or not, so success and error messages both come from the server.
     */
    private void getYzm(final String yuyinSms) {
        loginDialog = DeveloperUtils.createLoadingDialog(this, getResources().getString(R.string.fasong));
        loginDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("OP", "GetCode");
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("user_Group_ID", Constants.GROUPID);
        // The leading plus is stripped from the area-code label, so "+86" goes out as "86".
        params.put("QuHao", tvQuhao.getText().toString().replace("+", ""));
        params.put("Mobile", etUsername.getText().toString().trim());
        params.put("sendType", yuyinSms);
        // Only a locale whose country is exactly "CN" gets "zh". For example, a zh_TW locale has
        // country "TW" and is sent as "en".
        String lang = getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en";
        params.put("lang", lang + "");
        params.put("APPType", "android");
        params.put("PlantType", "0");
        OkHttpUtils
                .post()
                .url(Constants.USER)
                .params(params)
                .build()
                .execute(new com.zhy.http.okhttp.callback.Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        // The body can be read only once, so it is read, logged and returned here;
                        // onResponse then receives this String and casts it back.
                        String string = response.body().string();
                        Log.e("TAG", string);
                        return string;
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        Log.e("TAG", e.toString());
                        loginDialog.dismiss();
                        ToastUtils.showToast(BindNewPhoneActivity.this, "发送失败");
                    }

                    @Override
                    public void onResponse(Object response) {
                        loginDialog.dismiss();
                        try {
                            JSONObject js = new JSONObject((String) response);
                            if (js.getString("errorCode").equals("200")) {
                                ToastUtils.showToast(BindNewPhoneActivity.this, js.getString("data"));
                            } else {
                                ToastUtils.showToast(BindNewPhoneActivity.this, js.getString("data"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Submits the new mobile with the third-party identity. The location, WeChat and machine
     * fields are always sent as empty strings.
     */
    private void bindNewPhone() {
        RequestParams params = new RequestParams(this);
        params.put("OP", "ThreePartNewMobileLogin");
        // Mobile, password and code are trimmed here, as getYzm trims the mobile.
        params.put("Mobile", etUsername.getText().toString().trim());
        params.put("Password", etPassword.getText().toString().trim());
        params.put("Code", etYzm.getText().toString().trim());
        params.put("int_type", int_type);
        params.put("Login_ID", Login_ID);
        params.put("NickName", NickName);
        params.put("headimgurl", headimgurl);
        params.put("ThreePartID", id);
        params.put("QuHao", tvQuhao.getText().toString().replace("+", ""));
        params.put("WeChatID_app", "");
        params.put("Longitude", "");
        params.put("Latitude", "");
        params.put("MachineVersion", "");

        OkHttpUtils
                .post()
                .params(params)
                .url(Constants.ThreeLoginUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.e("TAG", "onError: 连接服务器登录接口失败" + e);
                        loginDialog.dismiss();
                        Toast.makeText(BindNewPhoneActivity.this, "请检查网络是否连接", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response) {
                        loginDialog.dismiss();
                        try {
                            JSONObject json = new JSONObject(response);
                            if (json.getString("errorCode").equals("200")) {
                                // The body is parsed twice: JSONObject checks errorCode, and Gson
                                // maps the same text to User only on "200".
                                User user = new Gson().fromJson(response, User.class);

                                SPUtils.setPrefString(BindNewPhoneActivity.this.getApplicationContext(), "job_business", user.getData().getJob_business() + "");
                                // UUID is the device's ANDROID_ID, the same value initJPush later
                                // uses as its push alias and tag.
                                SPUtils.setPrefString(BindNewPhoneActivity.this.getApplicationContext(), "UUID", Settings.Secure.getString(BindNewPhoneActivity.this.getContentResolver(), Settings.Secure.ANDROID_ID));
                                SPUtils.setPrefString(BindNewPhoneActivity.this.getApplicationContext(), "IMPassword", user.getData().getIM_PassWord());
                                SPUtils.setPrefString(BindNewPhoneActivity.this.getApplicationContext(), "IMPasswordTX", user.getData().getIM_PassWord_Tx());
                                // USER_ID must be stored before getMemberParents runs, because
                                // that method reads it back from preferences as Member_ID.
                                SPUtils.setPrefString(BindNewPhoneActivity.this.getApplicationContext(), "USER_ID", user.getData().getMember_ID());
                                if ("0".equals("1")) {
                                    SPUtils.setPrefString(BindNewPhoneActivity.this.getApplicationContext(), "PARENT_ID", user.getData().getParent_ID());
                                }
                                // The string concatenation stores a null mobile as the text "null"
                                // instead of null.
                                SPUtils.setPrefString(BindNewPhoneActivity.this.getApplicationContext(), "phonevalue", user.getData().getMobile() + "");//手机号

                                SPUtils.setPrefString(BindNewPhoneActivity.this.getApplicationContext(), "rgcheck", "3");
                                SPUtils.setPrefString(BindNewPhoneActivity.this.getApplicationContext(), "headimgurl", user.getData().getHeadimgurl());
                                SPUtils.setPrefString(BindNewPhoneActivity.this.getApplicationContext(), "BIT_AUTH", user.getData().getBit_auth());
                                SPUtils.setPrefString(BindNewPhoneActivity.this.getApplicationContext(), "username", user.getData().getNickName());
                                // getMemberParents is asynchronous, so initJPush runs right after
                                // it without waiting for the group lookup.
                                getMemberParents();
                                initJPush();
                            } else {
                                ToastUtils.showToast(BindNewPhoneActivity.this, json.getString("data") + "");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Fetches the groups the stored member belongs to and saves one member ID per group. It then
     * closes every registered activity and opens the main screen.
     */
    private void getMemberParents() {
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> map = new HashMap<>();
        map.put("OP", "GetMemberParents");
        map.put("user_Group_ID", Constants.GROUPID);
        map.put("Account_ID", Constants.ACCOUNT_ID);
        map.put("Member_ID", SPUtils.getPrefString(BindNewPhoneActivity.this.getApplicationContext(), "USER_ID", ""));
        String lang = getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en";
        map.put("lang", lang + "");
        map.put("APPType", "android");
        map.put("PlantType", "0");
        netModel.postNetValue(Constants.CHECK_VERSION, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String result) {
                Log.e("tag", result + "");
                try {
                    JSONObject json = new JSONObject(result);
                    if (json.getString("errorCode").equals("200")) {
                        JSONArray data = json.getJSONArray("data");
                        // Each entry is stored under "USER_ID" plus its group ID. For example, an
                        // entry with user_Group_ID "5" and Member_ID "123" writes key "USER_ID5"
                        // with value "123"; a later entry with the same group overwrites it.
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject js = data.getJSONObject(i);
                            Log.e("tag", i + "\n" + js.getString("user_Group_ID") + "\r" + js.getString("Member_ID"));
                            SPUtils.setPrefString(BindNewPhoneActivity.this.getApplicationContext(), "USER_ID" + js.getString("user_Group_ID"), js.getString("Member_ID"));
                            if (i == 0) {
                                if ("0".equals("1")) {
                                    SPUtils.setPrefString(BindNewPhoneActivity.this.getApplicationContext(), "PARENT_ID", js.getString("parent_ID"));
                                }
                            }
                            Log.e("tag", i + "\n" + js.getString("parent_ID"));
                        }

                    }
                    // Navigation happens even when errorCode is not "200", but not when parsing
                    // throws. finish only schedules each activity's destruction, and onDestroy
                    // removes it from the list later, so the indexes stay stable while this loop
                    // runs.
                    for (int i = 0; i < MyApplication.getInstance().mActivityList.size(); i++) {
                        MyApplication.getInstance().mActivityList.get(i).finish();
                    }
                    // This activity was finished by the loop above, but can still start the main
                    // screen from this callback.
                    startActivity(new Intent(BindNewPhoneActivity.this, NewMainActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String result) {
                Log.e("tag", result + "");
            }
        }, this);
    }

    @Override
    protected void onUserLeaveHint() {
        Log.i("TAG", "onUserLeaveHint: 退出");
        super.onUserLeaveHint();
    }

    /**
     * Uses the ANDROID_ID both as the push alias and as the only tag. The result callback only
     * logs its status code, message and tags.
     */
    private void initJPush() {
        m_szAndroidID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        Set<String> set = new HashSet<>();
        set.add(m_szAndroidID);
        JPushInterface.setAliasAndTags(getApplicationContext(), m_szAndroidID, set, new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
                Log.e("注册回调", "\ni-->" + i + "\ns-->" + s + "\nset-->" + set);

            }
        });
    }

    private void showPopWindow() {
        // Until initData has stored a non-empty list, tapping the area code does nothing.
        if (data != null && data.size() > 0) {

            //设置contentView
            View contentView = LayoutInflater.from(this).inflate(R.layout.layout_quhao_select, null);
            RecyclerView rv = (RecyclerView) contentView.findViewById(R.id.rv);
            TextView cancel = (TextView) contentView.findViewById(R.id.cancel);

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mPopWnd != null) {
                        mPopWnd.dismiss();
                    }
                }
            });

            // A new full-screen popup and adapter are built on every tap. The adapter gets the
            // area-code label and the popup along with the list.
            mPopWnd = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            QuHaoAdapter adapter = new QuHaoAdapter(tvQuhao, mPopWnd, data, this);
            rv.setAdapter(adapter);
            rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

            mPopWnd.setTouchable(true);
            mPopWnd.setOutsideTouchable(true);
            // Setting a background drawable together with outside touchability lets a touch
            // outside the content dismiss the popup on Android versions that need a background for
            // that.
            mPopWnd.setBackgroundDrawable(new BitmapDrawable());
            // The popup is anchored to the root layout ar, which initView must already have looked
            // up.
            mPopWnd.showAtLocation(ar, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Loads the selectable country codes into data. Failure only toasts, and a bad or non-200
     * response leaves data as it was.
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
                        Log.e("TAG", "onError: 连接服务器登录接口失败" + e);
                        // The toast is posted through runOnUiThread so it runs on the main thread
                        // regardless of which thread delivers onError.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(BindNewPhoneActivity.this, "请检查网络是否连接", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            // Gson returns null for an empty body, which the null check below
                            // handles; malformed JSON is caught below.
                            QuHaoBean bean = new Gson().fromJson(response, QuHaoBean.class);
                            if (bean != null && bean.getErrorCode().equals("200")) {
                                data = bean.getData();
                            }
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void initView() {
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
        ll_yuyin = (AutoLinearLayout) findViewById(R.id.ll_yuyin);
        tv_show_timeyuyin = (ShowTiemTextView) findViewById(R.id.tv_show_timeyuyin);
        tv_yuyinyanzheng = (TextView) findViewById(R.id.tv_yuyinyanzheng);
        // Prefills the number passed in the phone extra; when that extra is missing, the value is
        // null.
        etUsername.setText(phone);
        // Both timers get 60000 and 1000; the voice timer also gets its label text. Only the SMS
        // timer is started here, so that path counts down as soon as the screen opens.
        mCountDownTimerUtils = new CountDownTimerUtils(tvGetYzm, 60000, 1000, this);
        mCountDownTimerUtils1 = new CountDownTimerUtils(tv_yuyinyanzheng, 60000, 1000, getResources().getString(R.string.fasongyuyinyanzheng), this);
        mCountDownTimerUtils.start();
        // Reveals the voice-code row 15000 ms after the screen opens, even if the user never taps
        // for a code.
        mHandler.sendEmptyMessageDelayed(0, 15000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing every queued message stops the delayed reveal from touching views after the
        // activity is gone.
        mHandler.removeCallbacksAndMessages(null);
        mCountDownTimerUtils.cancel();
        mCountDownTimerUtils1.cancel();
        // This removes the entry added in onCreate, so a later bind does not try to finish a
        // destroyed activity.
        MyApplication.getInstance().mActivityList.remove(this);
    }
}
