/*
 * Shows the signed-in member's profile and lets them edit it. On creation it wires the views,
 * loads the member record from the server using the user id stored in shared preferences, fills
 * the rows, and writes several fields back into preferences for other screens. Each row opens an
 * edit screen with the current value, and returning to this screen reloads the record. The avatar
 * path is: camera or picker result, then the system crop screen writing small.jpg, then decode and
 * multipart upload. A version check flags a new release on creation and offers a download on tap;
 * logout informs the server and both IM SDKs, then restarts the main screen.
 */
package com.mireren.pingquan.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.enterpriseactivity.ApplyEnterPriseMoneyActivity;
import com.mireren.pingquan.callback.StatusCallBack;
import com.mireren.pingquan.imageselector.utils.ImageSelectorUtils;
import com.mireren.pingquan.moudel.AuthenticationStateBean;
import com.mireren.pingquan.moudel.PersonalInfoBean;
import com.mireren.pingquan.moudel.RequestParams;
import com.mireren.pingquan.moudel.Status;
import com.mireren.pingquan.rich_text.RichTextActivity;
import com.mireren.pingquan.utils.Bimp;
import com.mireren.pingquan.utils.DataCleanManager;
import com.mireren.pingquan.utils.DeveloperUtils;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.PublicWay;
import com.mireren.pingquan.utils.Res;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.utils.ToastUtils;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.mireren.pingquan.widget.CircleImageView;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.tencent.TIMCallBack;
import com.tencent.TIMManager;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.core.ILiveLoginManager;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalInfoActivity extends Activity implements View.OnClickListener {

    /**
     * Action codes sent as the "action" extra to ModifyPersonalInfoActivity so it knows which
     * field it edits; SIGN plays the same role for ModifyPersonalSignActivity.
     */
    protected static final int NICKNAME = 6;
    protected static final int ADDRESS = 2;
    protected static final int MAIL = 3;
    protected static final int COMPANY = 4;
    protected static final int POSITION = 5;
    protected static final int INVITE = 7;
    protected static final int CONTACT = 8;
    protected static final int WECHAT = 9;
    // 拍照临时图片
    private String imageFilePath;
    /**
     * Set together with imageFilePath to a timestamped file on each camera or crop request; in
     * both requests a later "output" extra overrides it, so results are read through uritempFile
     * instead.
     */
    private Uri imageUri;
    public static final int SIGN = 1;
    private View mRelativeParent;
    private View mImgBack, mTvLogout;
    private CircleImageView mImgHead;
    private TextView mTvNickname, mTvUsername, mTvItemNickname, mTvGender;
    private TextView mTvSign, mTvAddress, mTvMail, mTvCompany, mTvPosition, mTvContact, mTvWechat;
    private View mLinearModifyPass, mLinearAuthentication, mLinearNickname, mLInearGender, mLinearSign, mLinearContact;
    private View mLinearCompany, mLinearPosition, mLinearInvite, mLinearWechat, linear_detail_sign;
    private View mLinearAddress, mLinearMail;
    /**
     * Last loaded profile; null until the first Get_Member_Info response parses, which is why most
     * row clicks check for data before acting.
     */
    private PersonalInfoBean mPersonalBean;
    /**
     * mStrUserId is read from preferences in initDatas and reused as Member_ID for the avatar
     * upload; bit_auth keeps the last loaded authentication flag.
     */
    private String mStrUserId, bit_auth;
    /**
     * Stays false through the first onResume so that only later resumes reload the profile, since
     * onCreate has already loaded it once.
     */
    private boolean flag = false;

    private TextView tvAuthenticationState;
    private ImageView ivAddVip;
    private TextView tvAuthTypePersonal;

    private AutoLinearLayout linear_build;
    private AutoLinearLayout linear_numberbind;
    private AutoLinearLayout linear_clearcache;
    private TextView tv_build;
    private TextView tv_cache;
    private PopupWindow mPopWnd;
    /**
     * Filled by getVersion during onCreate and again by initData; the version-check tap relies on
     * it already being set, and it falls back to "1.0" when the package lookup fails.
     */
    private String versionName;
    private AuthenticationStateBean authState;
    /**
     * Loading dialog created once in initDatas and reused by every later reload, so repeated
     * resumes do not stack new dialogs.
     */
    private Dialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.transparencyBar(this);
        setContentView(R.layout.activity_personal_info);
        // The order matters: views must be found before listeners are attached, and before
        // initDatas or getVersion write into them.
        initViews();
        initListeners();
        initDatas();
        getVersion();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    private void initViews() {
        mRelativeParent = findViewById(R.id.relative_parent);
        mImgBack = findViewById(R.id.img_back);
        mImgHead = (CircleImageView) findViewById(R.id.img_head);
        mTvNickname = (TextView) findViewById(R.id.tv_nickname);
        mTvUsername = (TextView) findViewById(R.id.tv_username);
        mLinearModifyPass = findViewById(R.id.linear_modify_pass);
        mLinearAuthentication = findViewById(R.id.linear_authentication);
        mLinearNickname = findViewById(R.id.linear_nickname);
        mTvItemNickname = (TextView) findViewById(R.id.tv_item_nickname);
        mLInearGender = findViewById(R.id.linear_gender);
        mTvGender = (TextView) findViewById(R.id.tv_gender);
        mLinearSign = findViewById(R.id.linear_sign);
        linear_detail_sign = findViewById(R.id.linear_detail_sign);
        mLinearContact = findViewById(R.id.linear_contact);
        mLinearWechat = findViewById(R.id.linear_wechat);
        mTvSign = (TextView) findViewById(R.id.tv_sign);
        mTvContact = (TextView) findViewById(R.id.tv_contact);
        mTvWechat = (TextView) findViewById(R.id.tv_wechat);
        mLinearAddress = findViewById(R.id.linear_address);
        mTvAddress = (TextView) findViewById(R.id.tv_address);
        mLinearMail = findViewById(R.id.linear_mail);
        mTvMail = (TextView) findViewById(R.id.tv_mail);
        mLinearCompany = findViewById(R.id.linear_company);
        mTvCompany = (TextView) findViewById(R.id.tv_company);
        mLinearPosition = findViewById(R.id.linear_position);
        mTvPosition = (TextView) findViewById(R.id.tv_position);
        mLinearInvite = findViewById(R.id.linear_invite);
        tvAuthenticationState = (TextView) findViewById(R.id.tv_authentication_state);
        ivAddVip = (ImageView) findViewById(R.id.iv_add_vip);
        tvAuthTypePersonal = (TextView) findViewById(R.id.tv_auth_type_personal);
        mTvLogout = findViewById(R.id.tv_logout);
        linear_build = (AutoLinearLayout) findViewById(R.id.linear_build);
        linear_numberbind = (AutoLinearLayout) findViewById(R.id.linear_numberbind);
        linear_clearcache = (AutoLinearLayout) findViewById(R.id.linear_clearcache);
        tv_build = (TextView) findViewById(R.id.tv_build);
        tv_cache = (TextView) findViewById(R.id.tv_cache);
    }

    /**
     * The back, head and logout views and every profile row share this activity's onClick; the
     * bind, cache and build rows get their own listeners below.
     */
    private void initListeners() {
        mImgBack.setOnClickListener(this);
        mImgHead.setOnClickListener(this);
        mLinearModifyPass.setOnClickListener(this);
        mLinearAuthentication.setOnClickListener(this);
        mLinearInvite.setOnClickListener(this);
        mLinearNickname.setOnClickListener(this);
        mLInearGender.setOnClickListener(this);
        mLinearSign.setOnClickListener(this);
        linear_detail_sign.setOnClickListener(this);
        mLinearContact.setOnClickListener(this);
        mLinearWechat.setOnClickListener(this);
        mLinearAddress.setOnClickListener(this);
        mLinearMail.setOnClickListener(this);
        mLinearCompany.setOnClickListener(this);
        mLinearPosition.setOnClickListener(this);
        mTvLogout.setOnClickListener(this);
        linear_numberbind.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(PersonalInfoActivity.this, ZhangHaoBindActivity.class));
            }
        });
        linear_clearcache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The size is read before clearing so the toast can report how much was freed,
                // then read again to refresh the row; any failure shows the failure toast instead
                // and leaves the row as it was.
                try {
                    String oldcache = DataCleanManager.getTotalCacheSize(getApplicationContext());
                    DataCleanManager.clearAllCache(getApplicationContext());
                    tv_cache.setText(DataCleanManager.getTotalCacheSize(getApplicationContext()));
                    Toast.makeText(getApplicationContext(), "已为您清除" + oldcache + "缓存", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "清除缓存失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Sends the same CheckVersion request as getVersion, but here a pending update opens the
        // update dialog instead of only showing a marker.
        linear_build.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> mapForChect = new HashMap<>();

                mapForChect.put("OP", "CheckVersion");
                if ("0".equals("1")) {
                    mapForChect.put("user_Group_ID", Constants.GROUPID_BIG);
                    mapForChect.put("Account_ID", Constants.ACCOUNT_ID_BIG);
                } else {
                    mapForChect.put("user_Group_ID", Constants.GROUPID);
                    mapForChect.put("Account_ID", Constants.ACCOUNT_ID);
                }
                mapForChect.put("APPType", "android");
                // Only the text before the first underscore is sent, e.g. versionName "2.3.1_beta"
                // gives "2.3.1"; a name without an underscore is sent whole.
                mapForChect.put("version", versionName.split("_")[0]);
                // Any locale whose country is CN gets "zh"; every other one, e.g. zh_TW, gets
                // "en".
                mapForChect.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
                mapForChect.put("APPType", "android");
                mapForChect.put("PlantType", "0");
                OkHttpUtils.post()
                        .url(Constants.CHECK_VERSION)
                        .params(mapForChect)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Request request, Exception e) {
                                Log.e("CheckVer", "");
                            }

                            @Override
                            public void onResponse(String response) {
                                Log.e("CheckVersion", response);
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    // An update is reported only under errorCode "404"; any other
                                    // code ends here silently. Inside it, type "-1" means up to
                                    // date, "1" forces the update, and any other value offers an
                                    // optional one.
                                    if (jsonObject.getString("errorCode").equals("404")) {
                                        jsonObject = jsonObject.getJSONObject("data");
                                        String stateNumber = jsonObject.getString("type");
                                        String version = jsonObject.getString("version");
                                        String url = jsonObject.getString("url");
                                        if (!stateNumber.equals("-1")) {
                                            boolean isForce = stateNumber.equals("1");
                                            updateApp(isForce, url);
                                        } else {
                                            Toast.makeText(getApplicationContext(), "已是最新版本", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        });
    }

    /**
     * 弹出对话框
     */
    private void updateApp(boolean isForce, final String urlUpdate) {
        // The dialog ignores back and outside touches, so only its two buttons can close it.
        final Dialog dialog = new Dialog(PersonalInfoActivity.this);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); //设置窗口是否显示标题栏。
        window.setContentView(R.layout.dialog_update);

        View tvConfirm = window.findViewById(R.id.tv_confirm);
        View tvCancel = window.findViewById(R.id.tv_cancel);
        TextView tvHint = (TextView) window.findViewById(R.id.tv_hint);
        tvHint.setText("检测到新版本，建议您更新到最新版本。");
        dialog.show();

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the download starts, so the progress dialog from
                // startUpdate replaces it.
                dialog.dismiss();
                startUpdate(urlUpdate);
            }
        });

        // In forced mode cancel only shows a toast and leaves the dialog open, leaving the
        // download as the only way out; otherwise cancel simply dismisses.
        if (isForce) {
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtils.showToast(getApplicationContext(), "为了更好的用户体验，建议您更新到最新版本。");
                }
            });
        } else {
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
    }

    //OKhttp 下载
    private void startUpdate(String urlUpdate) {
        // 创建弹出框

        final ProgressDialog pro = new ProgressDialog(PersonalInfoActivity.this);
        // 设置弹出框大进度式样
        pro.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // 设置不能点重置
        pro.setCancelable(false);
        pro.setCanceledOnTouchOutside(false);
        // The progress dialog cannot be cancelled, so it stays until the download callback
        // dismisses it on success or error.
        pro.show();
        String path = getApplicationContext().getExternalFilesDir("upgrade_apk") + ""; //获取到文件的存储路径
        // 下载进度回调
        OkHttpUtils.get().url(urlUpdate).build().execute(new FileCallBack(path, this.getString(R.string.app_name) + ".apk") {
            @Override
            public void inProgress(float progress) {
                // Progress arrives as a fraction, e.g. 0.42 becomes 42 on the dialog's default 0
                // to 100 scale.
                pro.setProgress((int) (100 * progress)); //更新进度
            }

            @Override
            public void onError(Request request, Exception e) {
                pro.dismiss();// 隐藏进度框
                ToastUtils.showToast(getApplicationContext(), "更新失败，请检查网络连接。");
            }

            @Override
            public void onResponse(File file) {
                pro.dismiss();// 隐藏进度框
                Log.e("OpenFile", file.getName());
                // The APK is kept only when its package name matches this app and its signing set
                // equals the installed one; otherwise it is deleted and no install is offered.
                if (!isSignedLikeThisApp(file)) {
                    file.delete();
                    ToastUtils.showToast(getApplicationContext(), "更新失败，请稍后重试。");
                    return;
                }
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (Build.VERSION.SDK_INT > 23) {
                    Uri contentUri = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".fileprovider", file); //内容提供器，适配7.0手机
                    intent.setDataAndType(contentUri, "application/vnd.android.package-archive"); //设置intent对文件的类型
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); //对目标应用临时授权该Uri所代表的文件，适配7.0
                } else {
                    intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                }
                // 只有存在可处理安装的应用时才启动
                List<ResolveInfo> resInfoList = getApplicationContext().getPackageManager().queryIntentActivities(intent, 0);
                if (resInfoList.size() > 0) {
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * Returns true only when the archive parses, names this app's package, and its signatures
     * taken as a set equal the installed app's. A missing signature array on either side, an empty
     * installed list, or a failed lookup gives false. Comparing sets ignores order and duplicates.
     */
    private boolean isSignedLikeThisApp(File apk) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || !getPackageName().equals(archive.packageName) || archive.signatures == null) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(installed.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Runs once from onCreate. It sets versionName and the version and cache rows, then asks the
     * server whether a newer release exists and shows the tv_version marker if one does.
     */
    private void getVersion() {

        PackageManager manager = this.getPackageManager();
        PackageInfo info = null;
        // This default stays if the package lookup fails, so the later split still has a value to
        // work on.
        versionName = "1.0";
        try {
            info = manager.getPackageInfo(this.getPackageName(), 0);
            versionName = info.versionName;
            tv_build.setText(getResources().getText(R.string.dangqianbanben) + " v" + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        try {
            // A failure reading the cache size is only logged, leaving the cache row without text.
            String cacheSize = DataCleanManager.getTotalCacheSize(getApplicationContext());
            tv_cache.setText(cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> mapForChect = new HashMap<>();

        mapForChect.put("OP", "CheckVersion");
        if ("0".equals("1")) {
            mapForChect.put("user_Group_ID", Constants.GROUPID_BIG);
            mapForChect.put("Account_ID", Constants.ACCOUNT_ID_BIG);
        } else {
            mapForChect.put("user_Group_ID", Constants.GROUPID);
            mapForChect.put("Account_ID", Constants.ACCOUNT_ID);
        }
        mapForChect.put("APPType", "android");
        mapForChect.put("version", versionName.split("_")[0]);
        mapForChect.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        mapForChect.put("APPType", "android");
        mapForChect.put("PlantType", "0");
        OkHttpUtils.post()
                .url(Constants.CHECK_VERSION)
                .params(mapForChect)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.e("CheckVer", "");
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.e("CheckVersion", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("errorCode").equals("404")) {
                                jsonObject = jsonObject.getJSONObject("data");
                                String stateNumber = jsonObject.getString("type");
                                // Any type other than "-1", forced or optional, shows the marker;
                                // request errors, parse errors and codes other than 404 leave its
                                // visibility unchanged.
                                if (!stateNumber.equals("-1")) {
                                    findViewById(R.id.tv_version).setVisibility(View.VISIBLE);
                                } else {
                                    findViewById(R.id.tv_version).setVisibility(View.GONE);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Loads the member record and fills the screen. It is called from onCreate and from every
     * onResume after the first, so edits made on child screens show up on return.
     */
    private void initDatas() {
        // A missing USER_ID gives an empty string, which is still sent as Member_ID.
        mStrUserId = SPUtils.getPrefString(getApplicationContext(),
                "USER_ID", "");
        if (mDialog == null) {
            mDialog = DeveloperUtils.createLoadingDialog(this, getResources().getString(R.string.loading));
        }
        mDialog.show();
        Map<String, String> params = new HashMap<>();
        Log.e("详情页ID", mStrUserId);
        params.put("op", "Get_Member_Info");
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("Member_ID", mStrUserId);
        params.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        params.put("APPType", "android");
        params.put("PlantType", "0");
        OkHttpUtils.post()
                .url(Constants.USER)
                .params(params)
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        Log.e("详情页", flag +
                                "Response");
                        mDialog.dismiss();
                        return response.body().string();
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        Log.e("详情页", flag +
                                "Error");
                        mDialog.dismiss();
                    }

                    @Override
                    public void onResponse(Object response) {
                        Log.e("详情页", flag +
                                "Response =" + response);
                        try {
                            String strResponse = (String) response;
                            Gson gson = new Gson();
                            // A parse failure or an empty data list throws inside this try and
                            // ends in the failure toast without touching the views.
                            mPersonalBean = gson.fromJson(
                                    strResponse, PersonalInfoBean.class);
                            // BIT_AUTH and GetNickNameDays are cached in preferences; onClick
                            // reads GetNickNameDays from there rather than from the bean.
                            SPUtils.setPrefString(PersonalInfoActivity.this, "BIT_AUTH", mPersonalBean.getData().get(0).getBit_auth());
                            SPUtils.setPrefInt(PersonalInfoActivity.this, "GetNickNameDays", mPersonalBean.getData().get(0).getGetNickNameDays());
                            setDatas();
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showToast(getApplicationContext(), "加载失败，请稍后重试。");
                        }
                    }
                });
    }

    /**
     * Copies the first data entry into the views and does nothing while no profile has loaded.
     */
    private void setDatas() {
        if (mPersonalBean != null) {
            PersonalInfoBean.Data dataBean = mPersonalBean
                    .getData().get(0);

            // Caching the avatar URL, auth flag, nickname and signature text lets other screens
            // read them without a new request.
            SPUtils.setPrefString(getApplicationContext(), "headimgurl", dataBean.getHeadimgurl());
            SPUtils.setPrefString(getApplicationContext(), "BIT_AUTH", dataBean.getBit_auth());
            SPUtils.setPrefString(getApplicationContext(), "username", dataBean.getNickName());
            GlideUtils.loadHead(this, dataBean.getHeadimgurl(), mImgHead);
            mTvNickname.setText(dataBean.getNickName());
            mTvUsername.setText(getResources().getText(R.string.zhanghao) + "：" + " " + dataBean.getMobile());
            mTvItemNickname.setText(dataBean.getNickName());
            // Codes 0, 1 and 2 each pick one gender label; any other value leaves the previous
            // text on screen.
            switch (dataBean.getSex()) {
                case 0:
                    mTvGender.setText(getResources().getText(R.string.baomi));
                    break;
                case 1:
                    mTvGender.setText(getResources().getText(R.string.nan));
                    break;
                case 2:
                    mTvGender.setText(getResources().getText(R.string.nv));
                    break;
            }
            mTvContact.setText(dataBean.getTel());
            mTvWechat.setText(dataBean.getWeiXin());
            mTvSign.setText(dataBean.getJob_business());
            SPUtils.setPrefString(getApplicationContext(), "job_business", dataBean.getJob_business());
            mTvAddress.setText(dataBean.getAddress());
            mTvMail.setText(dataBean.getEmail());
            mTvCompany.setText(dataBean.getCompanyName());
            mTvPosition.setText(dataBean.getJob_position());

            int intAuthStatus = dataBean.getInt_auth_status();
            String authType = Integer.toString(dataBean.getInt_type_news());
            bit_auth = dataBean.getBit_auth();
            // Anything but "0" counts as authenticated. A type of 1 or 2 with a non-empty class
            // name shows that name as a label, and the badge icon is loaded for every
            // authenticated member.
            if (!bit_auth.equals("0")) {
                if (authType.equals("2")) {
                    if (!dataBean.getClass_Name().equals("")) {
                        tvAuthTypePersonal.setVisibility(View.VISIBLE);
                        tvAuthTypePersonal.setText(dataBean.getClass_Name());
                    }
                } else if (authType.equals("1")) {
                    if (!dataBean.getClass_Name().equals("")) {
                        tvAuthTypePersonal.setVisibility(View.VISIBLE);
                        tvAuthTypePersonal.setText(dataBean.getClass_Name());
                    }
                }
                ivAddVip.setVisibility(View.VISIBLE);
                GlideUtils.loadPic(this, dataBean.getIcon(), ivAddVip);
            }

            // Statuses 0 to 3 each select one resource string; any other value keeps the current
            // text.
            if (intAuthStatus == 0) {
                tvAuthenticationState.setText(getResources().getText(R.string.weirenzheng));
            } else if (intAuthStatus == 1) {
                tvAuthenticationState.setText(getResources().getText(R.string.daishenhe));
            } else if (intAuthStatus == 2) {
                tvAuthenticationState.setText(getResources().getText(R.string.yishenhe));
            } else if (intAuthStatus == 3) {
                tvAuthenticationState.setText(getResources().getText(R.string.shenheyibohui));
            }

            // The invite row is hidden once HasInvite is 1 and shown for any other value.
            if (dataBean.getHasInvite() == 1) {
                mLinearInvite.setVisibility(View.GONE);
            } else {
                mLinearInvite.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Handles both the profile rows and the avatar popup's buttons. dataBean is the first loaded
     * entry or null, and the edit rows return without doing anything until a profile has loaded.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        PersonalInfoBean.Data dataBean = null;
        if (mPersonalBean != null && mPersonalBean.getData().size() > 0) {
            dataBean = mPersonalBean.getData().get(0);
        }
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_head:
                showPopupWindow();
                break;
            case R.id.linear_modify_pass:
                intent.setClass(this, ModifyPasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.linear_authentication:
                initData();
                break;
            case R.id.linear_detail_sign:
                if (dataBean == null) {
                    return;
                }
                intent.setClass(this, RichTextActivity.class);
                startActivity(intent);
                break;
            case R.id.linear_nickname:
                if (dataBean == null) {
                    return;
                }
                // The countdown comes from the value cached by initDatas; while it is above zero,
                // e.g. 3, the user only gets a toast naming the days left, and the edit screen
                // stays closed.
                int nickNameDays = SPUtils.getPrefInt(this, "GetNickNameDays", 0);
                Log.e("nickNameDays", nickNameDays + "");
                if (nickNameDays > 0) {
                    ToastUtils.showToast(this, "请在" + nickNameDays + "天后再修改");
                } else {
                    intent.setClass(this, ModifyPersonalInfoActivity.class);
                    intent.putExtra("action", NICKNAME);
                    intent.putExtra("content", dataBean.getNickName());
                    startActivity(intent);
                }
                break;
            case R.id.linear_gender:
                if (dataBean == null) {
                    return;
                }
                intent.setClass(this, ModifyGenderActivity.class);
                // Gender travels as its numeric code turned into a string, e.g. "2".
                intent.putExtra("gender", dataBean.getSex() + "");
                startActivity(intent);
                break;
            case R.id.linear_sign:
                if (dataBean == null) {
                    return;
                }
                intent.setClass(this, ModifyPersonalSignActivity.class);
                intent.putExtra("action", SIGN);
                intent.putExtra("content", dataBean.getJob_business());
                startActivity(intent);
                break;
            case R.id.linear_contact:
                if (dataBean == null) {
                    return;
                }
                intent.setClass(this, ModifyPersonalInfoActivity.class);
                intent.putExtra("action", CONTACT);
                intent.putExtra("content", dataBean.getTel());
                startActivity(intent);
                break;
            case R.id.linear_wechat:
                if (dataBean == null) {
                    return;
                }
                intent.setClass(this, ModifyPersonalInfoActivity.class);
                intent.putExtra("action", WECHAT);
                intent.putExtra("content", dataBean.getWeiXin());
                startActivity(intent);
                break;
            case R.id.linear_address:
                if (dataBean == null) {
                    return;
                }
                intent.setClass(this, ModifyPersonalInfoActivity.class);
                intent.putExtra("action", ADDRESS);
                intent.putExtra("content", dataBean.getAddress());
                startActivity(intent);
                break;
            case R.id.linear_mail:
                if (dataBean == null) {
                    return;
                }
                intent.setClass(this, ModifyPersonalInfoActivity.class);
                intent.putExtra("action", MAIL);
                intent.putExtra("content", dataBean.getEmail());
                startActivity(intent);
                break;
            case R.id.linear_company:
                if (dataBean == null) {
                    return;
                }
                intent.setClass(this, ModifyPersonalInfoActivity.class);
                intent.putExtra("action", COMPANY);
                intent.putExtra("content", dataBean.getCompanyName());
                startActivity(intent);
                break;
            case R.id.linear_position:
                if (dataBean == null) {
                    return;
                }
                intent.setClass(this, ModifyPersonalInfoActivity.class);
                intent.putExtra("action", POSITION);
                intent.putExtra("content", dataBean.getJob_position());
                startActivity(intent);
                break;
            // Unlike the other rows, this one needs no loaded profile and sends no current value.
            case R.id.linear_invite:
                intent.setClass(this, ModifyPersonalInfoActivity.class);
                intent.putExtra("action", INVITE);
                startActivity(intent);
                break;
            case R.id.tv_logout:   //关闭imsdk登录
                // The server logout, IM logout and live SDK logout start together without waiting
                // for each other. Only a failed live logout closes this screen here; a successful
                // server logout restarts the main screen from exitServer.
                exitServer();
                TIMManager.getInstance().logout(new TIMCallBack() {

                    @Override
                    public void onError(int code, String desc) {
                        Log.e("TAGresponse", "onError" + desc);
                    }

                    @Override
                    public void onSuccess() {
                        Log.e("TAGresponse", "onSuccess");
                    }

                });
                ILiveLoginManager.getInstance().iLiveLogout(new ILiveCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        Log.e("TAGresponse", "Logout");
                    }

                    @Override
                    public void onError(String module, int errCode, String errMsg) {
                        finish();
                    }
                });

                break;
            // These ids exist only in the popup layout, whose clicks reach here through
            // showPopupWindow, so mPopWnd is already set when they fire.
            case R.id.linear_view_group:
                mPopWnd.dismiss();
                break;
            case R.id.tv_pop_camera:
                mPopWnd.dismiss();
                // Capture needs mounted external storage because both target files live there.
                if (Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                    intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    ContentValues values = new ContentValues();
                    // The output extra is set twice under the same key ("output" equals
                    // MediaStore.EXTRA_OUTPUT), so the later small.jpg URI replaces the
                    // timestamped one; request code 1 then crops that file. From Android 7 on,
                    // the camera is handed small.jpg as a content URI that it may write.
                    imageFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/YouJiao/xxt_teacher/pic/" + System.currentTimeMillis() + ".jpg";
                    imageUri = Uri.fromFile(new File(imageFilePath));
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    uritempFile = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/small.jpg");
                    intent.putExtra("output", Build.VERSION.SDK_INT > 23 ? FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".fileprovider", new File(uritempFile.getPath())) : uritempFile);
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                    startActivityForResult(intent, 1);
                } else {
                    Toast.makeText(PersonalInfoActivity.this,
                            "SD卡不存在,不能进行拍照功能..", Toast.LENGTH_SHORT)
                            .show();
                }
                break;
            case R.id.tv_pop_album:
                mPopWnd.dismiss();
                // 打开相册时把之前选的清除
                Res.init(PersonalInfoActivity.this);
                if (Bimp.tempSelectBitmap.size() > 0) {
                    Bimp.tempSelectBitmap.clear();
                }
                PublicWay.num = 1;

                ImageSelectorUtils.openPhoto(PersonalInfoActivity.this, 2, true, 0);
                break;
            case R.id.tv_pop_cancle:
                mPopWnd.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Chooses which authentication screen to open from the server state. errorCode 200 with status
     * 0 goes to the apply screen with amounts, auth id and type; 200 with any other status goes to
     * the result screen with the entry; 404 goes to the screen that starts authentication. Other
     * codes and any exception open nothing.
     */
    private void initData() {
        PackageManager manager = this.getPackageManager();
        PackageInfo info = null;
        versionName = "1.0";
        try {
            info = manager.getPackageInfo(this.getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        NetModelImpl mdoel = new NetModelImpl();
        Map<String, String> params = new HashMap<>();
        params.put("OP", "GetAuthenticationState_v2");
        params.put("Member_ID", SPUtils.getPrefString(this, "USER_ID", ""));
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("APPType", "android");
        params.put("PlantType", "0");
        // The full versionName is sent here, unlike the version check, which cuts it at the first
        // underscore.
        params.put("version", versionName); //版本号
        Log.e("Authentication=params", "" + params);

        mdoel.postNetValue(Constants.USER, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    Log.e("Authentication", "" + result);
                    if (result != null) {
                        Log.d("获取", "  , " + result);
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.getString("errorCode").equals("200")) {
                            authState = new Gson().fromJson(result, AuthenticationStateBean.class);
                            if (authState.getData().get(0).getInt_auth_status() == 0) {
                                Intent intent = new Intent(PersonalInfoActivity.this, ApplyEnterPriseMoneyActivity.class);
                                intent.putExtra("AmountName", authState.getData().get(0).getAmountName());
                                intent.putExtra("Amount", authState.getData().get(0).getFunction_Amount());
                                intent.putExtra("Amount_deposit", authState.getData().get(0).getFunction_Amount_deposit());
                                intent.putExtra("authid", authState.getData().get(0).getAuthID() + "");
                                intent.putExtra("int_type", authState.getData().get(0).getInt_type_news() + "");
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(PersonalInfoActivity.this, AccountAuthenticationResultActivity.class);
                                // The whole first entry travels to the result screen as a
                                // Serializable extra under "authState".
                                intent.putExtra("authState", (Serializable) authState.getData().get(0));
                                startActivity(intent);
                            }
                        } else if (jsonObject.getString("errorCode").equals("404")) {
                            Intent intent = new Intent(PersonalInfoActivity.this, AuthenticateAccountActivity.class);
                            startActivity(intent);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                Log.e("TAGresponse", "" + error);
            }
        }, this);

    }

    /**
     * Builds a new full-screen popup on every avatar tap, anchored to the bottom of the root view.
     * All four of its views route clicks to onClick, where tapping the backdrop or cancel
     * dismisses it.
     */
    private void showPopupWindow() {
        View inflaterView = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow, null);
        View parentView = inflaterView.findViewById(R.id.linear_view_group);
        View cameraView = inflaterView.findViewById(R.id.tv_pop_camera);
        View albumView = inflaterView.findViewById(R.id.tv_pop_album);
        View cancleView = inflaterView.findViewById(R.id.tv_pop_cancle);
        parentView.setOnClickListener(this);
        cameraView.setOnClickListener(this);
        albumView.setOnClickListener(this);
        cancleView.setOnClickListener(this);
        mPopWnd = new PopupWindow(inflaterView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mPopWnd.showAtLocation(mRelativeParent, Gravity.BOTTOM, 0, 0);
        mPopWnd.setAnimationStyle(R.style.AnimBottom);
        mPopWnd.setOutsideTouchable(true);
        mPopWnd.setFocusable(false);
    }

    @Override
    protected void onResume() {
        // The first resume follows onCreate, which has already loaded the profile, so it only sets
        // the flag; every later resume reloads.
        if (flag) {
            initDatas();
        } else {
            flag = true;
        }
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Both windows are closed before finishing so neither stays attached to an activity that
        // is going away.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        if (mPopWnd != null && mPopWnd.isShowing()) {
            mPopWnd.dismiss();
        }
        super.onBackPressed();
    }

    /**
     * Points to small.jpg in external storage. It is set when the camera or crop is launched and
     * read by request codes 1 and 3.
     */
    private Uri uritempFile;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, so the avatar stays unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    Log.e("TAG", "***1");
                    // The camera wrote to small.jpg, which now becomes the crop's input.
                    if (uritempFile != null) {
                        cropPhoto(uritempFile);
                    }
                    break;
                case 2:
                    Log.e("TAG", "***2");
                    List<String> paths = data.getStringArrayListExtra("select_result");
                    // Only the first selected path is used. A path that MediaStore does not know
                    // falls back to a file URI, which cropPhoto converts on newer Android.
                    String path = paths.get(0);
                    Uri uri = getUri(path);
                    if (uri == null) {
                        uri = Uri.fromFile(new File(path));
                    }
                    cropPhoto(uri);
                    break;
                case 3:
                    Log.e("TAG", "***3");
                    if (data != null) {
                        try {
                            // The crop result is read from small.jpg rather than from the returned
                            // extras, because the crop's "output" points there.
                            InputStream in = getContentResolver().openInputStream(uritempFile);
                            Bitmap bitmap1;
                            try {
                                bitmap1 = BitmapFactory.decodeStream(in);
                            } finally {
                                in.close();
                            }
                            upToServer(bitmap1);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Looks up the MediaStore image row whose DATA column equals the decoded path and builds a
     * content URI from its _ID. With several matches the last one wins, and no match leaves the id
     * at 0 and returns null.
     */
    private Uri getUri(String path) {
        Uri uri = null;
        if (path != null) {
            path = Uri.decode(path);
            ContentResolver cr = getContentResolver();
            StringBuffer buff = new StringBuffer();
            buff.append("(")
                    .append(MediaStore.Images.ImageColumns.DATA)
                    .append("=?")
                    .append(")");
            Cursor cur = cr.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.ImageColumns._ID},
                    buff.toString(), new String[]{path}, null);
            int index = 0;
            for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                index = cur.getColumnIndex(MediaStore.Images.ImageColumns._ID);
                index = cur.getInt(index);
            }
            cur.close();
            if (index != 0) {
                uri = Uri.parse("content://media/external/images/media/" + index);
                if (uri != null) {
                    return uri;
                }
            }
        }
        return uri;
    }

    /*
    * 裁剪图片方法实现
    */
    public void cropPhoto(Uri uri) {

        //调用Android系统自带的一个图片剪裁页面,
        Intent intent = new Intent("com.android.camera.action.CROP");
        // As in the camera request, the later "output" extra below replaces this EXTRA_OUTPUT, so
        // the cropped image ends up in small.jpg.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            imageFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/YouJiao/xxt_teacher/pic/" + System.currentTimeMillis() + ".jpg";
            imageUri = Uri.fromFile(new File(imageFilePath));
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        }
        // From Android 7 on, a file is handed to the crop screen as a content URI it may read.
        if (Build.VERSION.SDK_INT > 23 && "file".equals(uri.getScheme())) {
            uri = FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".fileprovider", new File(uri.getPath()));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(uri, "image/*");
        //进行修剪
        intent.putExtra("crop", "true");

        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);

        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        //将数据保存在Bitmap中返回
        intent.putExtra("return-data", true);
        // uritempFile is reset here so request code 3 reads the crop output even when the input
        // came from the picker.
        uritempFile = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/small.jpg");
        intent.putExtra("output", uritempFile);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        // Request code 3 in onActivityResult decodes this result and uploads it.
        startActivityForResult(intent, 3);
    }


    /**
     * Writes the cropped bitmap as a quality-100 JPEG to a timestamped file under /mnt/sdcard. It
     * then posts the file as the multipart "imgFile" part with OP ModifiyLoadpic and the member
     * id. Any exception while writing or sending is only logged.
     */
    private void upToServer(Bitmap pic) {
        //头像名称
        String pictrueName = System.currentTimeMillis() + "";
        File f = new File("/mnt/sdcard/" + pictrueName + ".jpg");
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(f));
            try {
                pic.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
            } finally {
                bos.close();
            }

            RequestParams requestParams = new RequestParams(this);
            requestParams.put("OP", "ModifiyLoadpic");
            requestParams.put("Member_ID", mStrUserId);

            OkHttpUtils.post()
                    .addFile("imgFile", "messenger_01.png", f)
                    .url(Constants.URL)
                    .params(requestParams)
                    .build()
                    .execute(new StatusCallBack() {
                        @Override
                        public void onError(Request request, Exception e) {
                            ToastUtils.showToast(getApplicationContext(), "头像上传失败，请检查网络连接。");
                        }

                        @Override
                        public void onResponse(Status status) {
                            // A new random int is stored under "url" in the "text" preferences on
                            // every response, before the status is checked.
                            SharedPreferences preferences = getSharedPreferences("text",
                                    MODE_PRIVATE);
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putInt("url",
                                    new Random().nextInt());
                            editor.apply();
                            if (status != null) {
                                // Only errorCode "200" updates the cached avatar URL and reloads
                                // the head image from the returned data.
                                if (status.getErrorCode().equals("200")) {
                                    SPUtils.setPrefString(getApplicationContext(), "headimgurl", status.getData()
                                    );
                                    GlideUtils.loadHead(PersonalInfoActivity.this, status.getData(), mImgHead);
                                }
                            }
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * Tells the server the member is logging out, sending the device's ANDROID_ID as
     * WeChatID_Token. Only an errorCode "200" reply clears the stored login keys and restarts the
     * main screen; errors are only logged.
     */
    private void exitServer() {
        String USER_ID = SPUtils.getPrefString(getApplicationContext(), "USER_ID", "");
        String android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        RequestParams requestParams = new RequestParams(this);
        requestParams.put("OP", "LogOut");
        requestParams.put("Member_ID", USER_ID);
        requestParams.put("WeChatID_Token", android_id);

        OkHttpUtils.post().params(requestParams)
                .url(Constants.URL)
                .build()
                .execute(new StatusCallBack() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.e("退出", e.toString());
                    }

                    @Override
                    public void onResponse(Status response) {
                        if (response != null) {
                            if (response.getErrorCode().equals("200")) {
                                // Both the plain USER_ID key and the group-suffixed one are
                                // cleared, along with the parent id and identity fields, so the
                                // next screen starts signed out.
                                SPUtils.setPrefString(getApplicationContext(), "USER_ID", "");
                                SPUtils.setPrefString(getApplicationContext(), "USER_ID" + Constants.GROUPID, "");
                                SPUtils.setPrefString(getApplicationContext(), "PARENT_ID", "");
                                SPUtils.setPrefString(getApplicationContext(), "realname", "");
                                SPUtils.setPrefString(getApplicationContext(), "cardid", "");
                                SPUtils.setPrefString(PersonalInfoActivity.this, "mainactivity", "1");
                                // The existing main screen is finished first so it does not stay
                                // underneath the new one started below.
                                if (NewMainActivity.mainActivity != null) {
                                    NewMainActivity.mainActivity.finish();
                                }
                                startActivity(new Intent(PersonalInfoActivity.this, NewMainActivity.class));
                                finish();
                            }
                        }
                    }
                });
    }


}
