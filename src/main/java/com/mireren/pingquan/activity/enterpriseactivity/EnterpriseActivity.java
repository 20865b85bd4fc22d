/*
 * Runs the enterprise certification form, which is filled from saved preferences and, for a
 * returned application, from the server's auth record. The user picks a two-level channel from a
 * list loaded at start, picks or takes an image, and submits. Submission goes from checkInfo to
 * upLoadPic when a new bitmap exists; its response stores the image address in picData and calls
 * commit, while otherwise commit sends the existing picData. Fields such as authid, intTypeNew,
 * channelOne, channelTwo, picData and bitmap carry state between the network callbacks, the popups
 * and onActivityResult. Alipay and WeChat helpers fetch a server order and pass it to the payment
 * SDK, and mHandler leaves for AuthInfoActivity once the Alipay call returns.
 */
package com.mireren.pingquan.activity.enterpriseactivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.ShopGoodsWebActivity;
import com.mireren.pingquan.callback.AuthInfoStateCallBack;
import com.mireren.pingquan.callback.CoverImageUrl;
import com.mireren.pingquan.callback.CoverImageUrlCallBack;
import com.mireren.pingquan.callback.StatusCallBack;
import com.mireren.pingquan.imageselector.utils.ImageSelectorUtils;
import com.mireren.pingquan.moudel.AuthInfoBean;
import com.mireren.pingquan.moudel.RequestParams;
import com.mireren.pingquan.moudel.Status;
import com.mireren.pingquan.moudel.TestBean;
import com.mireren.pingquan.moudel.WxpayBean;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.PublicWay;
import com.mireren.pingquan.utils.Res;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.utils.ToastUtils;
import com.squareup.okhttp.Request;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Clicks on the back button, the image and sample views, the commit button and the photo popup's
 * views all go through the single onClick switch on view IDs.
 */
public class EnterpriseActivity extends Activity implements View.OnClickListener {
    /**
     * Request codes for startActivityForResult; onActivityResult tells the album, camera and crop
     * results apart by these values, so they must stay distinct.
     */
    private final int GET_PHOTO_FROM_ALBUM = 1101;
    private final int RESULT_CAMERA_ONLY = 1102;
    private final int RESULT_CAMERA_CROP_PATH_RESULT = 1103;
    private LinearLayout mLiearEnterprise;
    private ImageView mIvBackEnterprise;
    private TextView mTvEnterAuthTitle;
    private TextView mTvEnterpriseCommit;
    private AutoLinearLayout mRlChannel;
    private TextView mTvChannel;
    private EditText mTvEnterpriseCompany;
    private EditText mTvEnterpriseEntity;
    private EditText mTvEnterpriseFuzeren;
    private EditText mTvEnterpriseCardId;
    private ImageView mIvAddEnterprise;
    private ImageView mIvEnterpriseSample;
    private CheckBox mCbEnterpriseAuth;
    private TextView mTvAuthenticationEnterpriseProtocol;
    /**
     * File URIs under the root found by getSDCardPath: the camera writes imageUri, and the crop
     * step reads it and writes imageCropUri, so both files are overwritten on every capture.
     */
    private Uri imageUri;
    private Uri imageCropUri;
    /**
     * Most recently cropped or selected image; while non-null, checkInfo uploads it before
     * committing, which replaces the address held in picData.
     */
    private Bitmap bitmap;
    private ProgressDialog mProgressDialog;
    private String className;
    private String realName;
    private String cardId;
    private String authenticationEntity;
    private String authEnterpriseFuzeren;
    private String fromAuth;
    private String certifiedImage;
    private PopupWindow mPopPic;
    private PopupWindow mPopPayType;
    private boolean isShow;
    private ChannelAdapter channelAdapter;
    private ListView lv1;
    private ListView lv2;
    private PopupWindow popupWindow;
    private TextView tvConfirm;
    private TextView tvCancle;
    /**
     * Channel tree from getChList, null until that request succeeds; both adapters and the list
     * click handlers read it directly.
     */
    private TestBean chBean;
    private int SDK_PAY_FLAG = 1002;
    /**
     * Value sent as CertifiedImage. Empty means no uploaded image; it is set from the upload
     * response or from the stored auth record, and cleared after a new crop.
     */
    private String picData = "";
    /**
     * IDs of the chosen first- and second-level channels that commit sends; empty until a channel
     * is picked or getAuthState fills them.
     */
    private String channelOne = "";
    private String channelTwo = "";
    /**
     * Taken first from the launching intent and overwritten by getAuthState when its response
     * arrives; authurl is appended to BASE_URL to open the protocol page.
     */
    private String intTypeNew;
    private String amount;
    private String authurl;
    TextView tvProtocol;
    private String authid;
    /**
     * Created while the activity is constructed on the main thread, so the message posted from the
     * Alipay worker thread is handled there. handleMessage reads neither what nor obj: any message
     * opens AuthInfoActivity and closes this screen.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            startActivity(new Intent(EnterpriseActivity.this, AuthInfoActivity.class));
            finish();
        }
    };

    @SuppressLint("StringFormatInvalid")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        StatusBarCompat.compat(this, Color.parseColor("#a5b4bb"));
        setContentView(R.layout.layout_enterprise);
        initViews();
        tvProtocol = (TextView) findViewById(R.id.tv_authentication_enterprise_protocol);
        className = getIntent().getStringExtra("class_Name");
        String title = getResources().getString(R.string.fill_in_customer_certification);
        // The title resource is used as a format string filled with the class_Name extra.
        mTvEnterAuthTitle.setText(String.format(title, className));

        mRlChannel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isShow is set here but reset to false inside showPopupWindow, so in practice
                // each tap takes this branch and builds a new popup.
                if (!isShow) {
                    isShow = true;
                    // The keyboard is hidden first so it does not cover the popup shown at the
                    // bottom.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {

                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                    showPopupWindow();

                } else {
                    if (popupWindow == null) {
                        return;
                    }
                    popupWindow.dismiss();
                    isShow = false;
                }
            }
        });
        //协议

        tvProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A substring from 0 to the full length is the whole BASE_URL, so the page address
                // is BASE_URL followed by authurl; a null authurl is appended as the text null.
                String baseurl = Constants.BASE_URL.substring(0, Constants.BASE_URL.length());
                startActivity(new Intent(EnterpriseActivity.this, ShopGoodsWebActivity.class)
                        .putExtra("WEB_TITLE", "")
                        .putExtra("AD_ARTICLE_ID", "")
                        .putExtra("GOODS_SHOP_URL", baseurl + authurl));
            }
        });


        // getSDCardPath starts a shell process and reads its output, so this work happens on the
        // main thread during onCreate.
        String sdCardPath = getSDCardPath();
        imageUri = Uri.fromFile(new File(sdCardPath + "/temp.jpg"));
        imageCropUri = Uri.fromFile(new File(getSDCardPath() + "/temp_crop.jpg"));
        authid = getIntent().getStringExtra("authid");
        intTypeNew = getIntent().getStringExtra("int_type");
        amount = getIntent().getStringExtra("amount");
        authurl = getIntent().getStringExtra("authurl");
        initData();
        fromAuth = getIntent().getStringExtra("fromAuth");
        // Only the exact value fromAuth reloads the stored record; checkInfo, by contrast, treats
        // any non-null fromAuth as a resubmission.
        if (fromAuth != null && fromAuth.equals("fromAuth")) {
            getAuthState();
        }
        // Loaded on every open; until it arrives, the channel popup shows no rows.
        getChList();

    }


    private void initViews() {

        // The IDs given this activity as listener here are the ones handled in onClick.
        mLiearEnterprise = (LinearLayout) findViewById(R.id.liear_enterprise);
        mIvBackEnterprise = (ImageView) findViewById(R.id.iv_back_enterprise);
        mIvBackEnterprise.setOnClickListener(this);
        mTvEnterAuthTitle = (TextView) findViewById(R.id.tv_enter_auth_title);
        mTvEnterpriseCommit = (TextView) findViewById(R.id.tv_enterprise_commit);
        mTvEnterpriseCommit.setOnClickListener(this);
        mRlChannel = (AutoLinearLayout) findViewById(R.id.rl_channel);
        mTvChannel = (TextView) findViewById(R.id.tv_channel);
        mTvEnterpriseCompany = (EditText) findViewById(R.id.tv_enterprise_company);
        mTvEnterpriseEntity = (EditText) findViewById(R.id.tv_enterprise_entity);
        mTvEnterpriseFuzeren = (EditText) findViewById(R.id.tv_enterprise_fuzeren);
        mTvEnterpriseCardId = (EditText) findViewById(R.id.tv_enterprise_card_id);
        mIvAddEnterprise = (ImageView) findViewById(R.id.iv_add_enterprise);
        mIvAddEnterprise.setOnClickListener(this);
        mIvEnterpriseSample = (ImageView) findViewById(R.id.iv_enterprise_sample);
        mIvEnterpriseSample.setOnClickListener(this);
        mCbEnterpriseAuth = (CheckBox) findViewById(R.id.cb_enterprise_auth);
        mTvAuthenticationEnterpriseProtocol = (TextView) findViewById(R.id.tv_authentication_enterprise_protocol);
    }

    private void initData() {
        // Prefills from preferences, where an absent key gives an empty field; the cursor is moved
        // to the end of the company text so typing continues after it.
        mTvEnterpriseCompany.setText(SPUtils.getPrefString(this, "nikename", ""));

        String info = mTvEnterpriseCompany.getText().toString();
        mTvEnterpriseCompany.setSelection(info.length());
        mTvEnterpriseEntity.setText(SPUtils.getPrefString(this, "companyname", ""));
        mTvEnterpriseFuzeren.setText(SPUtils.getPrefString(this, "realname", ""));
        mTvEnterpriseCardId.setText(SPUtils.getPrefString(this, "cardid", ""));
    }
    //获取认证信息
    private void getAuthState() {

        // Fetches the member's auth record and, on errorCode 200, refills the form and the shared
        // fields from the first entry, so a returned application can be resubmitted without
        // picking a new image.
        RequestParams requestParams = new RequestParams(this);
        requestParams.put("OP", "GetMember_AuthInfo");
        requestParams.put("member_ID", SPUtils.getPrefString(this, "USER_ID", ""));


        OkHttpUtils.post()
                .params(requestParams)
                .url(Constants.USER)
                .build()
                .execute(new AuthInfoStateCallBack() {


                    @Override
                    public void onResponse(AuthInfoBean response) {

                        if (response != null && response.getErrorCode().equals("200")) {

                            authid = response.getData().get(0).getAuthID();
                            String cardId = response.getData().get(0).getCard_ID();
                            String certifiedImage = response.getData().get(0).getCertifiedImage();
                            response.getData().get(0).getClass_Name();
                            String realName = response.getData().get(0).getRealName();
                            intTypeNew = response.getData().get(0).getInt_type_news();
                            // The record's RealName goes into the company field, and commit sends
                            // that field back as nickName.
                            mTvEnterpriseCompany.setText(realName);
                            mTvEnterpriseCardId.setText(cardId);

                            authid = response.getData().get(0).getAuthID();
                            intTypeNew = response.getData().get(0).getInt_type_news();
                            amount = response.getData().get(0).getAmount();
                            authurl = response.getData().get(0).getAuthurl();
                            channelOne = response.getData().get(0).getCaiJi_Channel_one();
                            channelTwo = response.getData().get(0).getCaiJi_Channel_two();

                            Log.e("驳回", response.getData().get(0).getCertifiedImage());
                            // CertifiedImage may hold several addresses joined by a bar; only the
                            // first is shown, e.g. a|b shows a, while picData keeps the whole
                            // string so commit resends it unchanged unless a new image is picked.
                            String[] split = response.getData().get(0).getCertifiedImage().split("\\|");
                            GlideUtils.loadPic(EnterpriseActivity.this, split[0], mIvAddEnterprise);
                            picData = certifiedImage;

                        }
                    }

                    // Failures are ignored, leaving the values from initData and the intent.
                    @Override
                    public void onError(Request request, Exception e) {


                    }

                });
    }

    /**
     * Scans /proc/mounts for a line containing both sdcard and .android_secure and returns its
     * second field, the mount point, minus the /.android_secure suffix: a mount point of
     * /mnt/sdcard/.android_secure gives /mnt/sdcard. An exception or no match falls back to the
     * external storage directory.
     */
    private String getSDCardPath() {
        Runtime runtime = Runtime.getRuntime();
        Process proc = null;
        BufferedReader br = null;
        try {
            proc = runtime.exec("cat /proc/mounts");
            BufferedInputStream is = new BufferedInputStream(proc.getInputStream());
            InputStreamReader isr = new InputStreamReader(is);
            String line;
            br = new BufferedReader(isr);
            while ((line = br.readLine()) != null) {
                if (line.contains("sdcard") && line.contains(".android_secure")) {
                    String[] strArray = line.split(" ");
                    // A mounts line lists device, mount point, type, options and two numbers, so
                    // at least five fields are required before index 1 is read.
                    if ((strArray != null) && (strArray.length >= 5)) {
                        return (strArray[1].replace("/.android_secure", ""));
                    }
                }
                // waitFor blocks until the cat process ends; the loop then keeps reading the
                // output already produced.
                if (proc.waitFor() != 0) {
                    proc.exitValue();
                }
            }
        } catch (Exception e) {
            return Environment.getExternalStorageDirectory().getPath();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException ignored) {
                }
            }
            if (proc != null) {
                proc.destroy();
            }
        }
        return Environment.getExternalStorageDirectory().getPath();
    }

    /*
    相册／相机Pop.
     */
    private void addPic() {

        // Shows a full-screen popup over the form with camera, album and cancel; their clicks
        // reach onClick, which dismisses mPopPic. The backdrop also gets this listener but has no
        // case in onClick, so tapping it does nothing.
        View contentView;
        contentView = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow, null);
        View liearViewGroup = contentView.findViewById(R.id.linear_view_group);
        View mTvPopCamera = contentView.findViewById(R.id.tv_pop_camera);
        View mTvPopAlbum = contentView.findViewById(R.id.tv_pop_album);
        View mTvPopCancle = contentView.findViewById(R.id.tv_pop_cancle);
        liearViewGroup.setOnClickListener(this);
        mTvPopCamera.setOnClickListener(this);
        mTvPopAlbum.setOnClickListener(this);
        mTvPopCancle.setOnClickListener(this);
        mPopPic = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopPic.showAtLocation(mLiearEnterprise, Gravity.BOTTOM, 0, 0);

        mPopPic.setOutsideTouchable(true);
        // 设置响应返回键
        mPopPic.setFocusable(false);
    }

    /**
     * 提交认证信息接口
     */
    private void commit() {
        // Sends the form values and shared state to the Authentication operation.
        // showProgressDialog must run first, because the response handler dismisses
        // mProgressDialog. Code 200 opens AuthInfoActivity and finishes; another code shows the
        // server's data text; onError closes the dialog with a message.
        RequestParams params = new RequestParams(this);
        params.put("OP", "Authentication");
        params.put("member_ID", SPUtils.getPrefString(this, "USER_ID", ""));
        params.put("authid", authid);
        params.put("int_type_new", intTypeNew);
        // Request names differ from the fields: the company field goes as nickName, the entity
        // field as CompanyName and authEnterpriseFuzeren as realName.
        params.put("nickName", realName);
        params.put("Card_ID", cardId);
        params.put("CompanyName", authenticationEntity);
        params.put("realName", authEnterpriseFuzeren);
        params.put("channel_one", channelOne);
        params.put("channel_two", channelTwo);
        params.put("CertifiedImage", picData);
        OkHttpUtils.post()
                .params(params)
                .url(Constants.USER)
                .build()
                .execute(new StatusCallBack() {

                    @Override
                    public void onResponse(Status response) {
                        Log.d("提交", "" + response.getErrorCode());
                        mProgressDialog.dismiss();
                        if (response != null) {
                            if (response.getErrorCode().equals("200")) {

                                startActivity(new Intent(EnterpriseActivity.this, AuthInfoActivity.class));

                                finish();
                            } else {
                                Toast.makeText(EnterpriseActivity.this, response.getData(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        mProgressDialog.dismiss();
                        Toast.makeText(EnterpriseActivity.this, R.string.Network_error, Toast.LENGTH_SHORT).show();
                    }


                });
    }

    /**
     * 支付选择pop.
     */
    private void goPay() {
        // Builds a full-screen payment choice: the backdrop only dismisses it, each pay option
        // dismisses it and starts its order request, and cancel dismisses it and opens
        // AuthInfoActivity without finishing this screen.
        View contentView;

        contentView = LayoutInflater.from(this).inflate(R.layout.pop_pay_type, null);
        View liearViewGroup = contentView.findViewById(R.id.linear_view_group);
        View mTvPopAlipay = contentView.findViewById(R.id.tv_pop_alipay);
        View mTvPopWxpay = contentView.findViewById(R.id.tv_pop_wxpay);
        View mTvPopCancle = contentView.findViewById(R.id.tv_pop_cancle);
        liearViewGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopPayType.dismiss();
            }
        });

        mTvPopAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopPayType.dismiss();
                getAlipayInfo();
            }
        });

        mTvPopWxpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopPayType.dismiss();
                getPreyPayId();
            }
        });

        mTvPopCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopPayType.dismiss();
                startActivity(new Intent(EnterpriseActivity.this, AuthInfoActivity.class));
            }
        });


        mPopPayType = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopPayType.showAtLocation(mLiearEnterprise, Gravity.BOTTOM, 0, 0);

        mPopPayType.setOutsideTouchable(true);
        // 设置响应返回键
        mPopPayType.setFocusable(false);
    }

    /**
     * Shows the progress dialog, asks LIVEZX for a signed order string and, on errorCode 200,
     * passes the data field to toAlipay; other codes show data as a toast. The dialog is dismissed
     * on both error and response.
     */
    private void getAlipayInfo() {
        showProgressDialog();
        Map<String, String> map = new HashMap<>();
        map.put("OP", "GetRenzhenAliPayOrderInfo");
        map.put("user_Group_ID", Constants.GROUPID);
        map.put("Account_ID", Constants.ACCOUNT_ID);
        // zh is sent only when the locale's country is CN; a zh_TW locale, for example, sends en.
        map.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        map.put("Member_ID", SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
        map.put("isSign", "1");
        map.put("APPType", "android");
        map.put("PlantType", "0");
        OkHttpUtils.post()
                .params(map)
                .url(Constants.LIVEZX)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        mProgressDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response) {
                        mProgressDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A body that is not JSON or lacks errorCode ends in the JSONException
                            // catch with no message to the user.
                            if (jsonObject.getString("errorCode").equals("200")) {
                                toAlipay(jsonObject.getString("data"));
                            } else {
                                ToastUtils.showToast(EnterpriseActivity.this, jsonObject.getString("data"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Requests WeChat pay parameters with the same member, group and account fields as the Alipay
     * request but without a progress dialog; on errorCode 200 the whole body is mapped to
     * WxpayBean and passed to toWxpay.
     */
    private void getPreyPayId() {
        Map<String, String> map = new HashMap<>();
        map.put("OP", "GetMemberAuthWxPay");
        map.put("Member_ID", "" + SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
        map.put("user_Group_ID", "" + Constants.GROUPID);
        map.put("Account_ID", "" + Constants.ACCOUNT_ID);
        map.put("isSign", "1");
        map.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        map.put("APPType", "android");
        map.put("PlantType", "0");

        OkHttpUtils.post()
                .params(map)
                .url(Constants.LIVEZX)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.e("tag", "" + e.toString());
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String errorCode = jsonObject.getString("errorCode");
                            if (errorCode.equals("200")) {
                                Gson gson = new Gson();
                                WxpayBean wxpayBean = gson.fromJson(response, WxpayBean.class);

                                toWxpay(wxpayBean);
                            } else {
                                ToastUtils.showToast(EnterpriseActivity.this, "" + jsonObject.getString("data"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 微信支付.
     */
    private void toWxpay(WxpayBean data) {
        // Copies the server-signed values into a PayReq and sends it through the WeChat SDK; the
        // sign covers these values, so partnerId, prepayId, nonceStr and timeStamp must go out
        // exactly as received. Any exception, such as a missing data object, is only printed.
        Log.e("微信", "towxpay");
        try {
            PayReq payReq = new PayReq();
            String appid = "WX_APP_ID_PLACEHOLDER";


            payReq.appId = appid;
            payReq.partnerId = data.getData().getPartnerid();
            payReq.prepayId = data.getData().getPrepayid();
            // The fixed package value the WeChat app pay request expects.
            payReq.packageValue = "Sign=WXPay";
            payReq.nonceStr = data.getData().getNoncestr();
            payReq.timeStamp = data.getData().getTimeStamp();
            long currTimeStamp = (new Date()).getTime();
            String timestamp = currTimeStamp + "";
            payReq.sign = data.getData().getSign();
            IWXAPI msgApi = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
            Log.e("TAG", "getAppid:" + "WX_APP_ID_PLACEHOLDER");
            // The app must be registered with the SDK before sendReq.
            msgApi.registerApp("WX_APP_ID_PLACEHOLDER");
            msgApi.sendReq(payReq);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 调起支付宝支付）
     */
    private void toAlipay(final String orderInfo) {
        // PayTask.pay blocks until the user finishes in the payment screen, so it runs on a new
        // thread; the raw result string is posted to mHandler, which handles it on the main
        // thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(EnterpriseActivity.this);

                // The second argument asks the SDK to show its own loading indicator.
                String result = alipay.pay(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }


    /**
     * Creates a new cancelable spinner on each call and stores it in mProgressDialog, replacing
     * any earlier reference; commit and the request callbacks dismiss whichever one is stored.
     */
    private void showProgressDialog() {
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setCancelable(true);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setMessage(getResources().getString(R.string.uploading));
        mProgressDialog.show();
    }

    /**
     * 判断信息完整性.
     */
    private void checkInfo() {

        // Copies the four text fields into the fields commit sends, then stops at the first
        // missing item with a toast, in this order: channel, company, card ID, entity, Fuzeren
        // field, protocol box. A resubmission uploads a new bitmap if present, else commits the
        // stored picData; a first submission proceeds only with a bitmap and otherwise does
        // nothing.
        realName = mTvEnterpriseCompany.getText().toString();
        cardId = mTvEnterpriseCardId.getText().toString();
        authenticationEntity = mTvEnterpriseEntity.getText().toString();
        authEnterpriseFuzeren = mTvEnterpriseFuzeren.getText().toString();
        // The channel text stays empty until an item is picked in the channel popup.
        if (mTvChannel.getText().toString().equals("")) {

            Toast.makeText(this, R.string.please_select_category, Toast.LENGTH_SHORT).show();
        } else if (realName.equals("")) {

            Toast.makeText(this, getResources().getString(R.string.fill_in_brand_name), Toast.LENGTH_SHORT).show();


        } else if (cardId.equals("")) {


            Toast.makeText(this, getResources().getString(R.string.fill_in_the_business_code), Toast.LENGTH_SHORT).show();


        } else if (authenticationEntity.equals("")) {


            Toast.makeText(this, getResources().getString(R.string.fill_in_the_name_of_the_enterprise), Toast.LENGTH_SHORT).show();


        } else if (mTvEnterpriseFuzeren.getText().toString().equals("")) {

            Toast.makeText(this, R.string.please_select_fuzeren, Toast.LENGTH_SHORT).show();
        } else if (!mCbEnterpriseAuth.isChecked()) {

            Toast.makeText(this, R.string.authentication_protocol_not_selected, Toast.LENGTH_SHORT).show();
        } else if (fromAuth != null) {
            showProgressDialog();
            if (bitmap != null) {
                upLoadPic(bitmap);

            } else {

                commit();
            }

        } else if (bitmap != null) {
            showProgressDialog();
            upLoadPic(bitmap);
        }


    }

    //保存图片并上传，成功后提交认证信息
    public void upLoadPic(Bitmap bmp) {
        // Writes the bitmap as a full-quality JPEG named after the current milliseconds, uploads
        // it as imgFile, and on a non-null response stores the returned address in picData and
        // calls commit, so one tap yields upload then submission. A failed write is only logged
        // and the dialog stays open; a failed upload closes it with a message.
        String filename = System.currentTimeMillis() + "";

        File file = new File("/mnt/sdcard/" + filename + ".jpg");
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            try {
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
            } finally {
                bos.close();
            }

            RequestParams params = new RequestParams(EnterpriseActivity.this);
            params.put("OP", "UpLoadpic");
            params.put("Member_ID", SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
            OkHttpUtils.post()
                    .params(params)
                    .addFile("imgFile", filename + ".jpg", file)
                    .url(Constants.LIVEpic)
                    .build()
                    .execute(new CoverImageUrlCallBack() {
                        @Override
                        public void onError(Request request, Exception e) {
                            Log.d("企业图片地址","错误");
                            mProgressDialog.dismiss();
                            Toast.makeText(EnterpriseActivity.this, R.string.Network_error, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResponse(CoverImageUrl response) {
                            if (response != null) {
                                Log.d("企业图片地址",response.getData());
                                picData = response.getData();

                                commit();
                            }
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The camera result starts cropping, the crop result decodes and shows the cropped file, and
     * the album result shows the first selected path.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RESULT_CAMERA_ONLY:

                    // Crops the captured file to a square, aspect 1:1 and 500 by 500, written to
                    // imageCropUri instead of returned in the intent, so the next step reads the
                    // file.
                    Intent intent = new Intent("com.android.camera.action.CROP");
                    intent.setDataAndType(imageUri, "image/*");
                    intent.putExtra("crop", "true");

                    intent.putExtra("aspectX", 1);
                    intent.putExtra("aspectY", 1);

                    intent.putExtra("outputX", 500);
                    intent.putExtra("outputY", 500);
                    intent.putExtra("return-data", false);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageCropUri);
                    intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                    intent.putExtra("noFaceDetection", true); // no face detection
                    startActivityForResult(intent, RESULT_CAMERA_CROP_PATH_RESULT);
                    break;
                case RESULT_CAMERA_CROP_PATH_RESULT:
                    try {
                        InputStream in = getContentResolver().openInputStream(imageCropUri);
                        try {
                            bitmap = BitmapFactory.decodeStream(in);
                        } finally {
                            in.close();
                        }
                        mIvAddEnterprise.setImageBitmap(bitmap);
                        // Clearing picData marks the earlier uploaded image as replaced, so
                        // checkInfo will upload bitmap and set picData again.
                        picData = "";
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

            }
        }
        // The album branch does not depend on resultCode; it runs whenever data is non-null.
        if (requestCode == GET_PHOTO_FROM_ALBUM && data != null) {
            // Only the first selected path is used; unlike the crop branch, picData is left as it
            // was until upLoadPic replaces it.
            ArrayList<String> imagePathList = data.getStringArrayListExtra("select_result");
            Bitmap newBitmap = BitmapFactory.decodeFile(imagePathList.get(0));
            mIvAddEnterprise.setImageBitmap(newBitmap);
            bitmap = newBitmap;
        }
    }

    /**
     * Dispatches by view ID for the form and the photo popup; the pay and channel popups use their
     * own listeners.
     */
    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_back_enterprise:
                finish();
                break;
            case R.id.iv_add_enterprise:
                addPic();
                break;

            case R.id.tv_pop_camera:
                /*
                设置摄像头Intent.
                 */
                Intent intent2 = new Intent("android.media.action.IMAGE_CAPTURE");
                // The camera writes the full picture to imageUri instead of returning a thumbnail,
                // and its result then opens the crop step.
                intent2.putExtra("return-data", false);
                intent2.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                intent2.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                intent2.putExtra("noFaceDetection", true); // no face detection
                startActivityForResult(intent2, RESULT_CAMERA_ONLY);

                mPopPic.dismiss();
                break;
            case R.id.tv_pop_album:
                /*
                设置图库Intent.
                 */
                Res.init(this);
                PublicWay.num = 1;
                // The selection comes back to onActivityResult under GET_PHOTO_FROM_ALBUM.
                ImageSelectorUtils.openPhoto(this, GET_PHOTO_FROM_ALBUM, true, 0);
                mPopPic.dismiss();
                break;
            case R.id.tv_pop_cancle:
                mPopPic.dismiss();
                break;
            case R.id.tv_enterprise_commit:
                checkInfo();
                break;

            case R.id.iv_enterprise_sample:
                intent = new Intent(this, ShowBigImageActivity.class);
                // The sample screen is told which sample to show through the sampleNum string.
                intent.putExtra("sampleNum", "4");
                startActivity(intent);
                break;
        }
    }

    /**
     * Loads the channel tree with ClearCache set and stores it in chBean, dropping every
     * first-level entry whose Bit_Master_Show is 0; entries flagged 1, 0, 1 leave two rows.
     * Removal goes through the iterator so entries can be dropped while walking the list. Parse
     * and network errors leave chBean as it was.
     */
    private void getChList() {
        RequestParams params = new RequestParams(this);
        params.put("OP", "GetChannelListJson");
        params.put("ClearCache", "1");
        OkHttpUtils.post()
                .params(params)
                .url(Constants.LIVEZX)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response) {

                        Gson gson = new Gson();
                        try {
                            chBean = gson.fromJson(response, TestBean.class);
                            Iterator<TestBean.DataBean> iterator = chBean.getData().iterator();
                            while (iterator.hasNext()) {
                                TestBean.DataBean dataBean = iterator.next();
                                if (dataBean.getBit_Master_Show().equals("0")) {
                                    iterator.remove();
                                }
                            }
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Request request, Exception e) {

                    }
                });
    }

    /**
     * Builds a new bottom popup on each call, with first-level channels on the left list and,
     * after a first-level pick, that entry's second-level channels on the right.
     */
    private void showPopupWindow() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_window, null);
        lv1 = (ListView) view.findViewById(R.id.lv1);
        lv2 = (ListView) view.findViewById(R.id.lv2);
        // Reset here so the next tap on the channel row builds a fresh popup.
        isShow = false;
        popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
        tvCancle = (TextView) view.findViewById(R.id.tv_pop_cancle);
        tvConfirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                popupWindow.dismiss();
            }
        });
        tvCancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        channelAdapter = new ChannelAdapter();
        lv1.setAdapter(channelAdapter);
        lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int position, long l) {

                // A first-level pick shows its name and stores its ID in the view tag, replacing
                // any earlier second-level choice.
                mTvChannel.setText(chBean.getData().get(position).getChannel_Name());
                mTvChannel.setVisibility(View.VISIBLE);
                mTvChannel.setTag(chBean.getData().get(position).getID());
                //二级频道列表
                ChannelTwoAdapter channelTwoAdapter = new ChannelTwoAdapter(chBean.getData().get(position).getChannelTwo());
                lv2.setAdapter(channelTwoAdapter);
                lv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
                        String channelText = mTvChannel.getText().toString();
                        // The second-level pick appends to the first-level text and tag, so
                        // first-level ID 3 and second-level ID 7 give the tag 3-7, then closes the
                        // popup.
                        mTvChannel.setText(channelText + "-" + chBean.getData().get(position).getChannelTwo().get(i).getChannel_Name());
                        mTvChannel.setTag(chBean.getData().get(position).getID() + "-" + chBean.getData().get(position).getChannelTwo().get(i).getID());
                        channelTwo = chBean.getData().get(position).getChannelTwo().get(i).getID();
                        popupWindow.dismiss();
                    }
                });
                // Derived right after the first-level pick, while the tag holds one ID: split
                // gives one element, tag[1] throws, the empty catch absorbs it and channelTwo
                // stays empty until the second-level handler sets it.
                channelOne = "";
                channelTwo = "";
                try {
                    String[] tag = mTvChannel.getTag().toString().split("-");
                    channelOne = tag[0];
                    if (tag[1] != null) {
                        channelTwo = tag[1];
                    }
                } catch (Exception e) {

                }
            }
        });
        //设置Popuwindow外部可点
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set so outside touches and the back key can dismiss the popup
        // on older platform versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //设置Popuwindow高度
        popupWindow.setHeight(getWindow().getWindowManager().getDefaultDisplay().getHeight() / 2);
        popupWindow.showAtLocation(mLiearEnterprise, Gravity.BOTTOM, 0, 0);

    }

    /**
     * Lists first-level channel names straight from chBean; getCount gives 0 while chBean is null,
     * so the popup can open before getChList finishes. getItem and getItemId return null and 0,
     * and the click handlers index chBean themselves.
     */
    class ChannelAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return chBean == null ? 0 : chBean.getData().size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewChName viewChName;
            // A recycled row keeps its holder in the tag, so only new rows are inflated.
            if (view == null) {
                viewChName = new ViewChName();
                view = LayoutInflater.from(EnterpriseActivity.this).inflate(R.layout.item_pa, null);
                viewChName.tv = (TextView) view.findViewById(R.id.tv);
                view.setTag(viewChName);
            } else {
                viewChName = (ViewChName) view.getTag();
            }
            viewChName.tv.setText(chBean.getData().get(i).getChannel_Name());
            return view;
        }

        class ViewChName {
            TextView tv;
        }
    }

    /**
     * Lists the second-level channels of one first-level entry; the list is held by reference and
     * must be non-null, because getCount reads its size.
     */
    class ChannelTwoAdapter extends BaseAdapter {
        List<TestBean.DataBean.ChannelTwoBean> channelTwoList;

        public ChannelTwoAdapter(List<TestBean.DataBean.ChannelTwoBean> channelTwoList) {
            this.channelTwoList = channelTwoList;
        }

        @Override
        public int getCount() {
            return channelTwoList.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewChTwoName viewChTwoName;
            if (view == null) {
                viewChTwoName = new ViewChTwoName();
                view = LayoutInflater.from(EnterpriseActivity.this).inflate(R.layout.item_pa, null);
                viewChTwoName.tv = (TextView) view.findViewById(R.id.tv);
                view.setTag(viewChTwoName);
            } else {
                viewChTwoName = (ViewChTwoName) view.getTag();
            }
            viewChTwoName.tv.setText(channelTwoList.get(i).getChannel_Name());
            return view;
        }

        class ViewChTwoName {
            TextView tv;
        }
    }

}
