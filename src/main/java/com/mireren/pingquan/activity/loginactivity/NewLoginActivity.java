/*
 * Login screen, opened with no extras wherever a screen needs a stored USER_ID. A member logs in
 * with area code, mobile and password (OP "Login" on Constants.USER), or through WeChat: the
 * WeChat identity goes to "ThreePartLogin" on ThreeLoginUrl, and a WeChat login that no account
 * is bound to yet ("404") moves on to ConfigPhoneActivity with the identity extras.
 * A successful login stores the member's values in the preferences (USER_ID first), asks
 * GetMemberParents for the per-group ids "USER_ID<group>", sets the push alias and leaves:
 * to ImprovePersonalInfoActivity while the nickname is still the masked number, otherwise to a
 * fresh NewMainActivity when the caller set "mainactivity" to "1", or back to the caller.
 */
package com.mireren.pingquan.activity.loginactivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.ForgetPasswordActivity;
import com.mireren.pingquan.activity.ImprovePersonalInfoActivity;
import com.mireren.pingquan.activity.NewMainActivity;
import com.mireren.pingquan.activity.RegisterActivity;
import com.mireren.pingquan.adapter.QuHaoAdapter;
import com.mireren.pingquan.app.MyApplication;
import com.mireren.pingquan.callback.UserCallBack;
import com.mireren.pingquan.moudel.QuHaoBean;
import com.mireren.pingquan.moudel.RequestParams;
import com.mireren.pingquan.moudel.User;
import com.mireren.pingquan.utils.DeveloperUtils;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.ToastUtils;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.squareup.okhttp.Request;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewLoginActivity extends Activity implements View.OnClickListener {
    /**
     * Result code with which RegisterActivity hands back "username" and "password".
     */
    public static final int REGISTER_SUCCESS = 2;
    private static final int REQUEST_REGISTER = 1;
    /**
     * int_type of a WeChat login, as ZhangHaoBindActivity labels the bound accounts.
     */
    private static final String TYPE_WECHAT = "2";

    private View mRoot;
    private TextView mTvQuhao;
    private EditText mEtUsername;
    private EditText mEtPassword;
    private Dialog mLoginDialog;
    private PopupWindow mPopWnd;
    private List<Integer> data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_login);
        MyApplication.getInstance().mActivityList.add(this);
        mRoot = findViewById(R.id.ar);
        mTvQuhao = (TextView) findViewById(R.id.tv_quhao);
        mEtUsername = (EditText) findViewById(R.id.et_username);
        mEtPassword = (EditText) findViewById(R.id.et_password);
        findViewById(R.id.img_back).setOnClickListener(this);
        findViewById(R.id.tv_login).setOnClickListener(this);
        findViewById(R.id.tv_register).setOnClickListener(this);
        findViewById(R.id.tv_forget).setOnClickListener(this);
        findViewById(R.id.linear_wechat).setOnClickListener(this);
        mTvQuhao.setOnClickListener(this);
        getQuHao();
    }

    private void getQuHao() {
        RequestParams params = new RequestParams(this);
        params.put("OP", "LoadAccount_Country");
        OkHttpUtils.post().params(params).url(Constants.ThreeLoginUrl).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("TAG", "onError: " + e);
            }

            @Override
            public void onResponse(String response) {
                try {
                    QuHaoBean bean = new Gson().fromJson(response, QuHaoBean.class);
                    if (bean != null && "200".equals(bean.getErrorCode())) {
                        data = bean.getData();
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_quhao:
                showPopWindow();
                break;
            case R.id.tv_login:
                login();
                break;
            case R.id.tv_register:
                startActivityForResult(new Intent(this, RegisterActivity.class)
                        .putExtra("phone", mEtUsername.getText().toString().trim()), REQUEST_REGISTER);
                break;
            case R.id.tv_forget:
                startActivity(new Intent(this, ForgetPasswordActivity.class)
                        .putExtra("phone", mEtUsername.getText().toString().trim()));
                break;
            case R.id.linear_wechat:
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                    }

                    @Override
                    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> info) {
                        threePartLogin(info.get("uid"), info.get("name"), info.get("iconurl"));
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                        ToastUtils.showToast(NewLoginActivity.this, "微信登录失败");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform, int action) {
                    }
                });
                break;
        }
    }

    private void login() {
        String mobile = mEtUsername.getText().toString().trim();
        String password = mEtPassword.getText().toString().trim();
        if (mobile.equals("")) {
            ToastUtils.showToast(this, getResources().getString(R.string.shoujihaoma));
            return;
        }
        if (password.equals("")) {
            ToastUtils.showToast(this, getResources().getString(R.string.mimabunengweikong));
            return;
        }
        RequestParams params = new RequestParams(this);
        params.put("OP", "Login");
        params.put("QuHao", mTvQuhao.getText().toString().replace("+", ""));
        params.put("Mobile", mobile);
        params.put("Password", password);
        params.put("WeChatID_Token", androidId());
        post(Constants.USER, params, null);
    }

    private void threePartLogin(final String loginId, final String nickName, final String headimgurl) {
        RequestParams params = new RequestParams(this);
        params.put("OP", "ThreePartLogin");
        params.put("int_type", TYPE_WECHAT);
        params.put("Login_ID", loginId);
        params.put("NickName", nickName);
        params.put("headimgurl", headimgurl);
        params.put("WeChatID_Token", androidId());
        post(Constants.ThreeLoginUrl, params, new String[]{loginId, nickName, headimgurl});
    }

    /**
     * Posts a login; threePart holds Login_ID, NickName and headimgurl of a WeChat login, which a
     * "404" (no account bound yet) passes on to ConfigPhoneActivity.
     */
    private void post(String url, Map<String, String> params, final String[] threePart) {
        mLoginDialog = DeveloperUtils.createLoadingDialog(this, "正在登录,请稍候");
        mLoginDialog.show();
        OkHttpUtils.post().params(params).url(url).build().execute(new UserCallBack() {
            @Override
            public void onError(Request request, Exception e) {
                mLoginDialog.dismiss();
                Toast.makeText(NewLoginActivity.this, "请检查网络是否连接", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(User user) {
                mLoginDialog.dismiss();
                if (user == null) {
                    Toast.makeText(NewLoginActivity.this, "用户名或密码错误", Toast.LENGTH_SHORT).show();
                } else if ("200".equals(user.getErrorCode()) && user.getData() != null) {
                    saveUser(user.getData());
                } else if (threePart != null && "404".equals(user.getErrorCode())) {
                    Intent intent = new Intent(NewLoginActivity.this, ConfigPhoneActivity.class);
                    intent.putExtra("id", user.getData() == null ? "" : user.getData().getID());
                    intent.putExtra("int_type", TYPE_WECHAT);
                    intent.putExtra("Login_ID", threePart[0]);
                    intent.putExtra("NickName", threePart[1]);
                    intent.putExtra("headimgurl", threePart[2]);
                    startActivity(intent);
                } else {
                    Toast.makeText(NewLoginActivity.this, "用户名或密码错误", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void saveUser(User.DataBean user) {
        SPUtils.setPrefString(getApplicationContext(), "USER_ID", user.getMember_ID());
        SPUtils.setPrefString(getApplicationContext(), "username", user.getNickName());
        SPUtils.setPrefString(getApplicationContext(), "headimgurl", user.getHeadimgurl());
        SPUtils.setPrefString(getApplicationContext(), "BIT_AUTH", user.getBit_auth());
        SPUtils.setPrefString(getApplicationContext(), "job_business", user.getJob_business() + "");
        SPUtils.setPrefString(getApplicationContext(), "phonevalue", user.getMobile() + "");
        SPUtils.setPrefString(getApplicationContext(), "IMPassword", user.getIM_PassWord());
        SPUtils.setPrefString(getApplicationContext(), "IMPasswordTX", user.getIM_PassWord_Tx());
        SPUtils.setPrefString(getApplicationContext(), "UUID", androidId());
        SPUtils.setPrefInt(getApplicationContext(), "GetNickNameDays", user.getGetNickNameDays());
        SPUtils.setPrefString(getApplicationContext(), "rgcheck", "3");
        getMemberParents(user.getMember_ID());
        initJPush();
        if (user.getNickName() != null && user.getNickName().contains("****")) {
            startActivity(new Intent(this, ImprovePersonalInfoActivity.class));
        } else if (SPUtils.getPrefString(this, "mainactivity", "").equals("1")) {
            if (NewMainActivity.mainActivity != null) {
                NewMainActivity.mainActivity.finish();
            }
            startActivity(new Intent(this, NewMainActivity.class));
        }
        finish();
    }

    /**
     * Stores the member's id in each group of the account as "USER_ID" + user_Group_ID.
     */
    private void getMemberParents(String memberId) {
        Map<String, String> map = new HashMap<>();
        map.put("OP", "GetMemberParents");
        map.put("user_Group_ID", Constants.GROUPID);
        map.put("Account_ID", Constants.ACCOUNT_ID);
        map.put("Member_ID", memberId);
        map.put("lang", getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en");
        map.put("APPType", "android");
        map.put("PlantType", "0");
        new NetModelImpl().postNetValue(Constants.CHECK_VERSION, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    if (json.getString("errorCode").equals("200")) {
                        JSONArray array = json.getJSONArray("data");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject js = array.getJSONObject(i);
                            SPUtils.setPrefString(getApplicationContext(), "USER_ID" + js.getString("user_Group_ID"), js.getString("Member_ID"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String errorMsg) {
                Log.e("tag", errorMsg + "");
            }
        }, this);
    }

    private void initJPush() {
        String alias = androidId();
        Set<String> set = new HashSet<String>();
        set.add(alias);
        JPushInterface.setAliasAndTags(getApplicationContext(), alias, set, new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
                Log.e("注册回调", "i-->" + i + " s-->" + s);
            }
        });
    }

    private String androidId() {
        return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    private void showPopWindow() {
        if (data != null && data.size() > 0) {
            View view = LayoutInflater.from(this).inflate(R.layout.layout_quhao_select, null);
            RecyclerView rv = (RecyclerView) view.findViewById(R.id.rv);
            view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopWnd.dismiss();
                }
            });
            mPopWnd = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            rv.setAdapter(new QuHaoAdapter(mTvQuhao, mPopWnd, data, this));
            rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            mPopWnd.setOutsideTouchable(true);
            mPopWnd.setBackgroundDrawable(new BitmapDrawable());
            mPopWnd.showAtLocation(mRoot, Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_REGISTER && resultCode == REGISTER_SUCCESS && data != null) {
            mEtUsername.setText(data.getStringExtra("username"));
            mEtPassword.setText(data.getStringExtra("password"));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getInstance().mActivityList.remove(this);
    }
}
