/*
 * Links a third-party sign-in to an existing phone account. The launching intent supplies the
 * third-party identity and a phone number, which prefills the phone field, while a country-code
 * list loads in the background for a bottom popup. One button requests a verification code and
 * starts a countdown. The next button posts phone, password, code prefix and third-party fields,
 * and a "200" reply stores the user's data in preferences, looks up the managed companies and
 * registers a push alias. The company lookup, whether it succeeds or fails, ends in openMain,
 * which finishes every activity in the application's list; this screen joins that list in onCreate
 * and leaves it in onDestroy.
 */
package com.mireren.pingquan.activity.loginactivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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
import com.mireren.pingquan.widget.NullMenuEditText;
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

/**
 * 三方登录，绑定老手机号
 */
public class BindOldPhoneActivity extends Activity {

    private TextView tvBack;
    private TextView tv22;
    private TextView tvTishi;
    private TextView tvQuhao;
    private MyEditText etUsername;
    private NullMenuEditText etPassword;
    private AutoLinearLayout llyanzheng;
    private ShowTiemTextView tvShowTime;
    private TextView tvGetYzm;
    private TextView tvNext;


    /**
     * Third-party identifier from the intent extra "id", sent as ThreePartID when binding.
     */
    private String id;
    private String NickName;
    private String Login_ID;
    private String headimgurl;
    private String int_type;
    private String phone;//手机号
    /**
     * Country-code entries filled by initData only on a "200" reply; until then it stays null and
     * showPopWindow does nothing.
     */
    private List<Integer> data;

    /**
     * Holds the most recently created popup so its cancel button and the adapter can dismiss it;
     * each tap on the code field builds a new one.
     */
    private PopupWindow mPopWnd;
    private String m_szAndroidID;
    /**
     * Created anew on each bind attempt and dismissed from the network callbacks.
     */
    private Dialog loginDialog;
    /**
     * Only the latest timer is kept, and onDestroy cancels that one.
     */
    private CountDownTimerUtils mCountDownTimerUtils;
    /**
     * Root layout, used as the anchor view when showing the popup at the bottom.
     */
    private AutoRelativeLayout ar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag is set before setContentView so the layout is inflated into the
        // fullscreen window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_bind_old_phone);

        // Registering here lets openMain finish this screen along with the others; onDestroy
        // removes it again.
        MyApplication.getInstance().mActivityList.add(this);
        try {
            // Any missing extra simply leaves its field null, and that null is later sent as a
            // request parameter.
            id = getIntent().getStringExtra("id");
            int_type = getIntent().getStringExtra("int_type");
            Login_ID = getIntent().getStringExtra("Login_ID");
            NickName = getIntent().getStringExtra("NickName");
            headimgurl = getIntent().getStringExtra("headimgurl");
            phone = getIntent().getStringExtra("phone");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Extras are read first because initView puts the phone extra into the username field;
        // listeners come after initView because they need the found views.
        initView();
        initData();
        initListener();


    }

    //展示popwindow
    private void showPopWindow() {
        // Tapping before initData has stored a non-empty list does nothing, so there is no popup
        // on network failure or a non-"200" reply.
        if (data != null && data.size() > 0) {
            View contentView = LayoutInflater.from(BindOldPhoneActivity.this).inflate(R.layout.layout_quhao_select, null);
            RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.rv);
            TextView cancel = (TextView) contentView.findViewById(R.id.cancel);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mPopWnd != null) {
                        mPopWnd.dismiss();
                    }
                }
            });
            // The popup fills the whole window, so the list layout decides where its visible part
            // sits.
            mPopWnd = new PopupWindow(contentView,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            // The adapter gets the code text view, the popup and the list, so a selection can act
            // on both without going back through this activity.
            QuHaoAdapter adapter = new QuHaoAdapter(tvQuhao, mPopWnd, data, BindOldPhoneActivity.this);
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(BindOldPhoneActivity.this, OrientationHelper.VERTICAL, false));
            mPopWnd.setTouchable(true);
            mPopWnd.setOutsideTouchable(true);
            // An empty background drawable is set so that touches outside the popup can dismiss
            // it, together with setOutsideTouchable.
            mPopWnd.setBackgroundDrawable(new BitmapDrawable());
            //显示PopupWindow
            mPopWnd.showAtLocation(ar, Gravity.BOTTOM, 0, 0);

        }
    }

    /**
     * Fetches the country-code list once at start-up; the result is only stored, and showPopWindow
     * reads it on the next tap.
     */
    private void initData() {
        RequestParams params = new RequestParams(this);
        params.put("OP", "LoadAccount_Country");

        OkHttpUtils.post().params(params)
                .url(Constants.ThreeLoginUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.e("TAG", "onError: 连接服务器登录接口失败" + e);
                        // The toast is posted through runOnUiThread so it is shown on the main
                        // thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(BindOldPhoneActivity.this, "请检查网络是否连接", Toast.LENGTH_SHORT).show();


                            }
                        });
                    }

                    @Override
                    public void onResponse(String response) {

                        try {
                            Gson gson = new Gson();
                            QuHaoBean quHaoBean = gson.fromJson(response, QuHaoBean.class);
                            // A reply that is not "200" leaves data unchanged, and malformed JSON
                            // is caught below with the same result.
                            if (quHaoBean != null && quHaoBean.getErrorCode().equals("200")) {
                                data = quHaoBean.getData();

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
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                oldPhoneBind();
            }
        });
        tvGetYzm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The timer gets the button, a total of 60000 ms and a step of 1000 ms, so sixty
                // one-second ticks; it starts before the request is sent, whether or not a phone
                // number was entered.
                mCountDownTimerUtils = new CountDownTimerUtils(tvGetYzm, 60000, 1000,getResources().getString(R.string.wangjimima),BindOldPhoneActivity.this);
                mCountDownTimerUtils.start();
                findPass();

            }
        });

    }

    // 获取验证码
    private void findPass() {
        // Sends the trimmed phone field to the user endpoint with OP FindKey to request a code,
        // and shows the server's data text as a toast.
        final Map<String, String> params = new HashMap<String, String>();
        params.put("OP", "FindKey");
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("Mobile", etUsername.getText().toString().trim());
        // Only the locale's country is checked: zh_CN gives "zh", while zh_TW or en_US give "en".
        params.put("lang", getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en" + "");
        params.put("APPType", "android");
        params.put("PlantType", "0");

        OkHttpUtils
                .post()
                .url(Constants.USER)
                .params(params)
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        // The body is read here and handed on as a String, which onResponse then
                        // casts back before parsing.
                        String string = response.body().string();
                        Log.e("TAG", string);
                        return string;
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        // A network failure is only logged; the user sees no message, though the
                        // countdown keeps running.
                        Log.e("TAG", e.toString());
                    }

                    @Override
                    public void onResponse(Object response) {
                        try {
                            JSONObject jsonObject = new JSONObject(((String) response));
                            if (jsonObject.getString("errorCode").equals("200")) {
                                ToastUtils.showToast(BindOldPhoneActivity.this, jsonObject.getString("data"));
                            } else {
                                ToastUtils.showToast(BindOldPhoneActivity.this, jsonObject.getString("data"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Posts the bind request; on a "200" reply it saves the account data and continues with
     * getMemberParents and initJPush.
     */
    private void oldPhoneBind() {
        try {
            // The loading dialog is dismissed on network error, on a null user and on a non-"200"
            // code. On success it stays up until the activity list is finished.
            loginDialog = DeveloperUtils.createLoadingDialog(BindOldPhoneActivity.this, getResources().getString(R.string.loading));
            loginDialog.show();
            RequestParams params = new RequestParams(this);
            params.put("OP", "ThreePartOldMobileLogin");
            params.put("Mobile", etUsername.getText().toString().trim());
            // The password field is trimmed the same way as the phone, so leading or trailing
            // spaces are never sent.
            params.put("Password", etPassword.getText().toString().trim());
            params.put("int_type", int_type);
            params.put("Login_ID", Login_ID);
            params.put("NickName", NickName);
            params.put("headimgurl", headimgurl);
            params.put("ThreePartID", id);
            // The plus sign is stripped from the shown code, so "+44" is sent as "44".
            params.put("QuHao", tvQuhao.getText().toString().replace("+", ""));
            params.put("WeChatID_app", "");
            params.put("Longitude", "");
            params.put("Latitude", "");
            params.put("MachineVersion", "");


            OkHttpUtils.post().params(params)
                    .url(Constants.ThreeLoginUrl)
                    .build()
                    .execute(new UserCallBack() {

                        @Override
                        public void onError(Request request, Exception e) {
                            Log.e("TAG", "onError: 连接服务器登录接口失败" + e);

                            // The dialog is dismissed directly here, while the toast goes through
                            // runOnUiThread.
                            loginDialog.dismiss();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(BindOldPhoneActivity.this, "服务器数据错误", Toast.LENGTH_SHORT).show();


                                }
                            });
                        }

                        @Override
                        public void onResponse(User user) {
                            if (user != null) {

                                // A non-"200" code shows a message and dismisses the dialog.
                                if (user.getErrorCode().equals("200")) {
                                    SPUtils.setPrefString(getApplicationContext(),
                                            "job_business", user.getData().getJob_business() + "");
                                    // The same ANDROID_ID stored here as UUID is the value
                                    // initJPush uses as the push alias and tag.
                                    SPUtils.setPrefString(getApplicationContext(),
                                            "UUID", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
                                    // 保存IM密码
                                    SPUtils.setPrefString(getApplicationContext(),
                                            "IMPassword", user.getData().getIM_PassWord());
                                    SPUtils.setPrefString(getApplicationContext(),
                                            "IMPasswordTX", user.getData().getIM_PassWord_Tx());

                                    // 保存当前用户的账号ID
                                    SPUtils.setPrefString(getApplicationContext(), "USER_ID", user.getData().getMember_ID());

                                    // 当前用户可管理多个公司,只有一个公司的情况，保存公司账号
                                    if ("0".equals("1")) {
                                        SPUtils.setPrefString(getApplicationContext(), "PARENT_ID", user.getData().getParent_ID());
                                    }

                                    SPUtils.setPrefString(getApplicationContext(), "phonevalue", user.getData().getMobile() + "");
                                    SPUtils.setPrefString(getApplicationContext(), "rgcheck", "3");
                                    SPUtils.setPrefString(getApplicationContext(), "headimgurl", user.getData().getHeadimgurl());

                                    SPUtils.setPrefString(getApplicationContext(), "BIT_AUTH", user.getData().getBit_auth());
                                    SPUtils.setPrefString(getApplicationContext(),
                                            "username", user.getData().getNickName());

                                    // The lookup's callbacks call openMain, which finishes this
                                    // screen; initJPush runs as soon as this call returns.
                                    getMemberParents();

                                    // 初始化极光
                                    initJPush();

                                } else {
                                    Toast.makeText(BindOldPhoneActivity.this,
                                            getResources().getText(R.string.yonghumingmimacuowu),
                                            Toast.LENGTH_SHORT).show();
                                    loginDialog.dismiss();
                                }
                            } else {
                                Toast.makeText(BindOldPhoneActivity.this,
                                        getResources().getText(R.string.yonghumingmimacuowu),
                                        Toast.LENGTH_SHORT).show();
                                loginDialog.dismiss();
                            }
                        }
                    });
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取当前登录账号管理的公司
     */
    private void getMemberParents() {
        // Posts OP GetMemberParents with the saved USER_ID, and on a "200" reply saves one
        // preference per returned company.
        NetModelImpl model = new NetModelImpl();
        Map<String, String> params = new HashMap<>();
        params.put("OP", "GetMemberParents");
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("Member_ID", SPUtils.getPrefString(getApplicationContext(),
                "USER_ID", ""));
        // Same locale rule as in findPass: only the country "CN" selects "zh".
        params.put("lang", getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en" + "");
        params.put("APPType", "android");
        params.put("PlantType", "0");
        model.postNetValue(Constants.CHECK_VERSION, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String json) {
                Log.e("tag", json + "");
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.getString("errorCode").equals("200")) {
                        JSONArray data = jsonObject.getJSONArray("data");
                        for (int i = 0; i < data.length(); i++) {

                            JSONObject bean = data.getJSONObject(i);
                            Log.e("tag", i + "\n" + bean.getString("user_Group_ID") + "\r" + bean.getString("Member_ID")
                            );
                            // Each entry is stored under "USER_ID" plus its group id, so group
                            // "12" with member "345" gives key "USER_ID12" and value "345"; a
                            // repeated group id overwrites the earlier value.
                            SPUtils.setPrefString(getApplicationContext(), "USER_ID" + bean.getString("user_Group_ID")
                                    , bean.getString("Member_ID"));


                            // 当前用户可管理多个公司,只有一个公司的情况保存公司账号
                            if (i == 0&&"0".equals("1")) {
                                SPUtils.setPrefString(BindOldPhoneActivity.this.getApplicationContext(),
                                        "PARENT_ID", bean.getString("parent_ID"));
                            }


                            // The parent_ID is required for every entry: getString throws if it is
                            // missing, ending the loop.
                            Log.e("tag", i + "\n" + bean.getString("parent_ID"));

                        }


                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs after any reply, even a non-"200" code or invalid JSON, since the bind
                // itself has succeeded.
                openMain();

            }

            @Override
            public void onError(String json) {
                // A failed lookup still opens the main screen; the bind itself has succeeded.
                Log.e("tag", json + "");
                openMain();
            }
        }, this);
    }

    /**
     * Finishes every tracked activity, this one included, and starts the main screen.
     */
    private void openMain() {
        // The list is walked by index while each activity is finished; removal from the list
        // happens later, in each activity's onDestroy.
        for (int i = 0; i < MyApplication.getInstance().mActivityList.size(); i++) {
            MyApplication.getInstance().mActivityList.get(i).finish();
        }
        // SINGLE_TOP reuses the main screen if it is already on top of the task instead of
        // stacking a second copy.
        startActivity(new Intent(BindOldPhoneActivity.this,

                NewMainActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Keeps the list in step with the registration in onCreate, so openMain does not finish an
        // activity that is already gone.
        MyApplication.getInstance().mActivityList.remove(this);
        if (mCountDownTimerUtils != null) {
            // Stops the latest countdown, so it cannot go on ticking after the screen is
            // destroyed.
            mCountDownTimerUtils.cancel();
        }
    }

    @Override
    protected void onUserLeaveHint() {
        // Only logs when the user leaves the screen and then defers to the default handling.
        Log.i("TAG", "onUserLeaveHint: 退出");
        super.onUserLeaveHint();
    }

    // 初始化极光推送
    private void initJPush() {
        // 利用设备ID进行注册,得到用户，进行推送
        m_szAndroidID = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // The set holds exactly one tag, the device's ANDROID_ID, which is also passed as the
        // alias.
        Set<String> tags = new HashSet<>();
        tags.add(m_szAndroidID);
        JPushInterface.setAliasAndTags(getApplicationContext(), m_szAndroidID, tags, new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
                // The result code and the echoed alias and tags are only logged; a failed
                // registration is not retried.
                Log.e("注册回调", "\ni-->" + i + "\ns-->" + s + "\nset-->" + set);
            }
        });
    }


    /**
     * Binds the layout's views to fields, then puts the phone number from the intent into the
     * username field.
     */
    private void initView() {
        ar = (AutoRelativeLayout) findViewById(R.id.ar);
        tvBack = (TextView) findViewById(R.id.tv_back);
        tv22 = (TextView) findViewById(R.id.tv_22);
        tvTishi = (TextView) findViewById(R.id.tv_tishi);
        tvQuhao = (TextView) findViewById(R.id.tv_quhao);
        etUsername = (MyEditText) findViewById(R.id.et_username);
        etPassword = (NullMenuEditText) findViewById(R.id.et_password);
        llyanzheng = (AutoLinearLayout) findViewById(R.id.llyanzheng);
        tvShowTime = (ShowTiemTextView) findViewById(R.id.tv_show_time);
        tvGetYzm = (TextView) findViewById(R.id.tv_get_yzm);
        tvNext = (TextView) findViewById(R.id.tv_next);
        etUsername.setText(phone);

    }
}
