/*
 * Shows a full-screen dialog with a four-column grid of publish functions loaded from the server,
 * and routes a tapped entry to login, to an authentication prompt, or through a server permission
 * check to the matching publishing screen. The constructor sets up the views, starts the loading
 * spinner and sends two requests. One fetches the function list, whose successful reply is cached
 * in preferences for use when the network fails. The other fetches the account authentication
 * state, kept in authState for the prompt's confirm button. show() plays the entry animations, and
 * the center button, any key press and a finished permission check all close through hideDialog(),
 * which animates out and dismisses 200 ms later.
 */
package com.mireren.pingquan.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.AccountAuthenticationResultActivity;
import com.mireren.pingquan.activity.AuthenticateAccountActivity;
import com.mireren.pingquan.activity.PublishVoteActivity;
import com.mireren.pingquan.activity.ReleaseActivity;
import com.mireren.pingquan.activity.SendMeVideoActivity;
import com.mireren.pingquan.activity.StartLiveActivity;
import com.mireren.pingquan.activity.brvah.adapter.PublishAdapter;
import com.mireren.pingquan.activity.carpool.FbCarPoolActivity;
import com.mireren.pingquan.activity.enterpriseactivity.ApplyEnterPriseMoneyActivity;
import com.mireren.pingquan.activity.fbactivity.ReleaseActionActivity;
import com.mireren.pingquan.activity.fbactivity.ReleaseAtlasActivity;
import com.mireren.pingquan.activity.fbactivity.ReleaseRecruitActivity;
import com.mireren.pingquan.activity.loginactivity.NewLoginActivity;
import com.mireren.pingquan.callback.StatusCallBack;
import com.mireren.pingquan.moudel.AuthenticationStateBean;
import com.mireren.pingquan.moudel.FunctionBean;
import com.mireren.pingquan.moudel.Status;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.ToastUtils;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//发布弹出框
public class PublishGridDialog extends Dialog {
    /**
     * Used only to post the delayed dismiss in hideDialog().
     */
    private Handler handler;
    private RecyclerView recyclerView;
    private RelativeLayout rlMain;
    private ImageView ivCenterBtn;

    /**
     * Empty list backing the adapter built in init(); the grid shown to the user is filled by
     * adapters built in the callbacks of initData().
     */
    private List<FunctionBean.Data> list;
    private PublishAdapter publishAdapter;
    private ImageView img_dialog;
    /**
     * The current authentication prompt; each showAuthDialog() call replaces it with a new Dialog.
     */
    private Dialog mDialogAuth;
    //两次点击之间的最短间隔
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Static, so the one-second click throttle is shared by every instance of this dialog; only
     * the click handler of the cached list reads and updates it.
     */
    private static long lastClickTime;
    private Context context;
    //认证状态
    private AuthenticationStateBean authState;
    /**
     * Version name sent with the authentication-state request; it stays "1.0" when the package
     * lookup fails.
     */
    private String versionName;

    /**
     * The public constructor always applies the publish dialog theme, so callers cannot choose
     * another.
     */
    public PublishGridDialog(Context context) {
        this(context, R.style.main_publishdialog_style);
    }

    private PublishGridDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        // init() must run before initData() and getAuthState(), because the spinner and the
        // request callbacks use the views and fields set up there. Both requests are sent from the
        // constructor, not from show().
        init();
        initData();
        //获取认证状态
        getAuthState();
    }

    //获取权限认证
    private void getAuthState() {
        Log.e("TAGresponse", "getAuthState***************");
        // Reads the installed version name; if the package is not found, the exception is printed
        // and versionName keeps the "1.0" set just before the lookup.
        PackageManager packageManager = context.getPackageManager();
        // getPackageName()是你当前类的包名，0代表是获取版本信息
        PackageInfo packInfo = null;
        versionName = "1.0";
        try {
            packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> params = new HashMap<>();
        params.put("OP", "GetAuthenticationState_v2");
        //当前用户id
        params.put("Member_ID", SPUtils.getPrefString(context, "USER_ID", ""));
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("APPType", "android");
        params.put("PlantType", "0");
        params.put("version", versionName);
        // On success the reply is parsed into authState; a parse failure only prints the stack
        // trace and leaves authState null. An error reply is only logged. The prompt's confirm
        // button reads whatever authState holds when it is tapped.
        netModel.postNetValue(Constants.USER, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                Log.e("TAGresponse", "getAuthState11111" + response);
                try {
                    authState = new Gson().fromJson(response, AuthenticationStateBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String e) {
                Log.e("TAGresponse", e + "");
            }
        }, context);
    }

    //加载动画
    public void showImageView() {
        // Shows the loading image and spins it with the tip animation; the linear interpolator
        // replaces any easing in the animation so it turns at an even rate.
        img_dialog.setVisibility(View.VISIBLE);
        Animation operatingAnim = AnimationUtils.loadAnimation(context, R.anim.tip);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        img_dialog.startAnimation(operatingAnim);
    }

    //隐藏动画
    public void hintImageView() {
        // Stops the spinner; both callbacks of the function-list request call this first, whether
        // the request succeeded or failed.
        img_dialog.clearAnimation();
        img_dialog.setVisibility(View.GONE);
    }

    private void init() {
        handler = new Handler();
        list = new ArrayList<>();

        // Colors the status bar with the theme color only on API 23 and above; older devices keep
        // the default.
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().setStatusBarColor(context.getResources().getColor(R.color.themecolor));
        }

        setContentView(R.layout.main_publish_grid_dialog);
        recyclerView = findViewById(R.id.rv_publish_dialog);
        img_dialog = findViewById(R.id.img_dialog);
        // Four entries per row.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        publishAdapter = new PublishAdapter(list, context);
        rlMain = findViewById(R.id.mainPublish_dialog_rlMain);
        ivCenterBtn = findViewById(R.id.mainPublish_dialog_ivBtnMenu);
        // The center button closes with the exit animation instead of dismissing at once.
        ivCenterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideDialog();
            }
        });

    }

    private void initData() {
        showImageView();
        String userid;
        // When no user id is stored, member "0" is sent in its place.
        if(SPUtils.getPrefString(context.getApplicationContext(), "USER_ID", "").equals("")){
            userid = "0";
        }else {
            userid = SPUtils.getPrefString(context.getApplicationContext(), "USER_ID", "");
        }
        Map<String, String> params = new HashMap<>();
        params.put("OP", "GetFuntionAllGroup");
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("Member_ID", userid);
        // Only the country code "CN" selects "zh"; every other country selects "en", so a locale
        // such as zh_TW sends "en".
        params.put("lang", context.getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en" + "");
        params.put("APPType", "android");
        params.put("PlantType", "0");
        OkHttpUtils
                .post()
                .url(Constants.USER)
                .params(params)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {

                // On failure the spinner stops, a network toast appears, and the grid falls back
                // to the function list cached by the last successful response.
                hintImageView();
                ToastUtils.showToast(context,"请检查网络");
                //网络失败时使用缓存的功能列表
                String functionInfo = SPUtils.getPrefString(context, "FunctionInfo", "");
                final FunctionBean info = new Gson().fromJson(functionInfo, FunctionBean.class);
                // If the cache yields no bean, no list or an empty list, nothing is attached and
                // the grid stays empty.
                if (info == null || info.getData() == null || info.getData().size() <= 0) {
                } else {
                    publishAdapter = new PublishAdapter(info.getData(), context);
                    recyclerView.setAdapter(publishAdapter);
                    publishAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // Throttle: a tap counts only if at least 1000 ms have passed since
                            // the last accepted tap, e.g. taps at t, t+600 and t+1200 ms start
                            // actions only at t and t+1200.
                            long currentTime = System.currentTimeMillis();
                            if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
                                lastClickTime = currentTime;
                                // Without a stored user id the tap sets the "mainactivity" flag to
                                // "1" and opens login instead of acting on the entry.
                                if(!SPUtils.getPrefString(context, "USER_ID", "").equals("")) {
                                    // A bit_allowed of 0 opens the authentication prompt with the
                                    // entry's bit_auth and message; any other value goes through
                                    // checkRelease() with the entry's ID and type. The position
                                    // indexes the same list the adapter was built from.
                                    if (info.getData().get(position).getBit_allowed() == 0) {
                                        showAuthDialog(info.getData().get(position).getBit_auth() + "", info.getData().get(position).getMessage()+"");
                                    } else {//进入下一页面，校验权限
                                        checkRelease(info.getData().get(position).getID() + "", info.getData().get(position).getType());//校验
                                    }
                                }else{
                                    SPUtils.setPrefString(context, "mainactivity", "1");
                                    Intent intent = new Intent(context, NewLoginActivity.class);
                                    context.startActivity(intent);
                                }
                            }

                        }

                    });
                }
            }

            @Override
            public void onResponse(String response) {

                hintImageView();

                if (response != null) {
                    try {
                        // Parsing and adapter setup run inside a try whose catch is empty, so a
                        // reply that throws leaves the grid empty; the raw reply is written to the
                        // cache only after the adapter has been attached.
                        final FunctionBean info = new Gson().fromJson(response, FunctionBean.class);
                    publishAdapter = new PublishAdapter(info.getData(), context);
                    recyclerView.setAdapter(publishAdapter);
                    SPUtils.setPrefString(context, "FunctionInfo", response);
                    publishAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // Same routing as the cached-list handler, but with no click throttle
                            // and without setting the "mainactivity" flag before opening login.
                            if(!SPUtils.getPrefString(context, "USER_ID", "").equals("")) {
                                if (info.getData().get(position).getBit_allowed() == 0) {
                                    showAuthDialog(info.getData().get(position).getBit_auth() + "", info.getData().get(position).getMessage()+"");
                                } else {//进入下一页面，校验权限
                                    checkRelease(info.getData().get(position).getID() + "", info.getData().get(position).getType());//校验
                                }
                            }else{
                                Intent intent = new Intent(context, NewLoginActivity.class);
                                context.startActivity(intent);
                            }
                        }

                    });
                    } catch (Exception e) {
                    }

                }
            }


        });

    }

    /**
     * The prompt ignores Back and outside touches; only its two buttons close it.
     */
    private void showAuthDialog(String authCode, String content) {
        mDialogAuth = new Dialog(context);
        mDialogAuth.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialogAuth.setCancelable(false);
        mDialogAuth.setCanceledOnTouchOutside(false);
        Window window = mDialogAuth.getWindow();
        window.setContentView(R.layout.dialog_to_auth);
        TextView tvText = (TextView) window.findViewById(R.id.dialog_text);
        View tvSure = window.findViewById(R.id.dialog_sure);
        View tvCancel = window.findViewById(R.id.dialog_cancel);
        mDialogAuth.show();
        tvText.setText(content);
        // Auth code "1" hides the confirm button, leaving only the message and Cancel.
        if (authCode.equals("1")) {
            tvSure.setVisibility(View.GONE);
        }

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm checks login first: without a stored user id it sets the "mainactivity"
                // flag and opens login.
                if (SPUtils.getPrefString(context, "USER_ID", "").equals("")) {
                    SPUtils.setPrefString(context, "mainactivity", "1");
                    context.startActivity(new Intent(context, NewLoginActivity.class));
                } else {

                    // If authState is still null, for example because its request failed or its
                    // reply did not parse, confirm falls back to account authentication.
                    if (authState == null) {
                        //跳转认证账户页面
                        Intent intent = new Intent(context, AuthenticateAccountActivity.class);
                        context.startActivity(intent);
                        mDialogAuth.dismiss();
                        return;
                    }
                    // Error code "200" routes on the first data entry. Auth status 0 opens the
                    // payment application with that entry's amount name, amounts, auth id and type
                    // as extras, and any other status opens the result screen with the entry
                    // passed as Serializable. "404" opens account authentication, and any other
                    // code just closes the prompt.
                    if (authState.getErrorCode().equals("200")) {
                        if (authState.getData().get(0).getInt_auth_status() == 0) {
                            //金额类型名字
                            Intent intent = new Intent(context, ApplyEnterPriseMoneyActivity.class);
                            intent.putExtra("AmountName", authState.getData().get(0).getAmountName());
                            intent.putExtra("Amount", authState.getData().get(0).getFunction_Amount());
                            intent.putExtra("Amount_deposit", authState.getData().get(0).getFunction_Amount_deposit());
                            intent.putExtra("authid", authState.getData().get(0).getAuthID() + "");
                            intent.putExtra("int_type", authState.getData().get(0).getInt_type_news() + "");
                            context.startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, AccountAuthenticationResultActivity.class);
                            intent.putExtra("authState", (Serializable) authState.getData().get(0));
                            context.startActivity(intent);
                        }
                    } else if (authState.getErrorCode().equals("404")) {
                        //跳转认证账户页面
                        Intent intent = new Intent(context, AuthenticateAccountActivity.class);
                        context.startActivity(intent);
                    }

                }
                mDialogAuth.dismiss();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogAuth.dismiss();
            }
        });
    }

    private void checkRelease(String menuid, final int type) {
        // Asks the server whether this user may use the function with this menu id, then opens the
        // publishing screen that matches the function type.
        String userId = SPUtils.getPrefString(context.getApplicationContext(), "USER_ID", "");
        Map<String, String> params = new HashMap<>();
        params.put("OP", "GetUserFuntionAll");
        params.put("ID", menuid);
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("Member_ID", userId);
        params.put("lang", context.getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en" + "");
        params.put("APPType", "android");
        params.put("PlantType", "0");
        OkHttpUtils
                .post()
                .url(Constants.CHECK_VERSION)
                .params(params)
                .build().execute(new StatusCallBack() {
            @Override
            public void onError(Request request, Exception e) {

                // A network failure only shows a toast; the grid dialog stays open.
                ToastUtils.showToast(context, "请检查网络");
            }

            @Override
            public void onResponse(Status status) {

                // Any reply, allowed or not, first closes the grid dialog with its exit animation.
                hideDialog();
                if (status == null || !status.getErrorCode().equals("200")) {
                    // On a refusal the server's data text becomes the toast; a null status shows
                    // the network message instead.
                    ToastUtils.showToast(context, (status == null ? "请检查网络" : status.getData()) + "");
                } else {
                    Log.i("校验权限", status + "");
                    Intent intent = new Intent();
                    // Types 1, 2, 5, 6, 7, 8, 10 and 11 each open one publishing screen; any other
                    // type opens nothing, though the dialog has already started closing.
                    switch (type) {
                        case 1:
                            intent.setClass(context, ReleaseActivity.class);
                            context.startActivity(intent);
                            break;
                        case 2:
                            intent.setClass(context, SendMeVideoActivity.class);
                            context.startActivity(intent);
                            break;
                        case 5:
                            intent.setClass(context, ReleaseActionActivity.class);
                            context.startActivity(intent);
                            break;
                        case 6:
                            intent.setClass(context, PublishVoteActivity.class);
                            context.startActivity(intent);
                            break;
                        case 7:
                            intent.setClass(context, ReleaseAtlasActivity.class);
                            context.startActivity(intent);
                            break;
                        case 8:
                            intent.setClass(context, ReleaseRecruitActivity.class);
                            context.startActivity(intent);
                            break;
                        case 10:
                            intent.setClass(context, StartLiveActivity.class);
                            context.startActivity(intent);
                            break;
                        case 11:
                            intent.setClass(context, FbCarPoolActivity.class);
                            context.startActivity(intent);
                            break;

                    }
                }
            }
        });
    }

    private void showDialog() {
        // Entry animations: the background and the center button fade in while the grid slides up
        // from the bottom.
        rlMain.startAnimation(AnimationUtils.loadAnimation(context, R.anim.mainactivity_fade_in));
        ivCenterBtn.setVisibility(View.VISIBLE);
        ivCenterBtn.startAnimation(AnimationUtils.loadAnimation(context, R.anim.mainactivity_fade_in));
        //从下弹出的动画
        recyclerView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.mainactivity_push_bottom_in));
    }

    private void hideDialog() {
        rlMain.startAnimation(AnimationUtils.loadAnimation(context, R.anim.mainactivity_fade_out));
        // The center button is hidden at once rather than faded out.
        ivCenterBtn.setVisibility(View.INVISIBLE);
        //向下退出并淡出的动画
        Animation outAnimation = AnimationUtils.loadAnimation(context, R.anim.mainactivity_push_bottom_out);
        Animation alphaAnimation = AnimationUtils.loadAnimation(context, R.anim.mainactivity_fade_out);
        // fillAfter on both the fade and the set keeps the grid in its final faded position
        // instead of snapping back before the dismiss runs.
        alphaAnimation.setFillAfter(true);
        AnimationSet as = new AnimationSet(true);
        as.addAnimation(outAnimation);
        as.addAnimation(alphaAnimation);
        as.setFillAfter(true);
        recyclerView.startAnimation(as);
        // Dismisses 200 ms after the exit animations start, giving them time to play; each call
        // posts its own dismiss.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, 200);
    }

    @Override
    public void show() {
        super.show();
        showDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //把窗口的宽高设为屏幕宽高
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While showing, any key, not only Back, starts the animated close and is consumed;
        // otherwise default handling applies.
        if (isShowing()) {
            hideDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
