/*
 * Drives a person-authentication form: the user picks a two-level category and fills in real name,
 * nickname, ID number and occupation, then attaches three ID photos and optionally a new head
 * image. onCreate binds views, reads the fee and auth values from the launching intent, and
 * requests the category list; when the state extra is "1", that list's response also triggers a
 * fetch of the member's earlier record to pre-fill the form. Each ID photo is uploaded as soon as
 * it is chosen, and its bitmap and returned URL land in two maps that submitInfo requires to hold
 * three entries each. On a successful submit, a zero total opens the review-result screen and a
 * non-zero total opens the fee screen; goPay, the Alipay thread and mHandler form a separate
 * payment path that ends in the auth-info screen.
 */
package com.mireren.pingquan.activity.loginactivity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import com.mireren.pingquan.activity.AccountAuthenticationResultActivity;
import com.mireren.pingquan.activity.ShopGoodsWebActivity;
import com.mireren.pingquan.activity.enterpriseactivity.ApplyEnterPriseMoneyActivity;
import com.mireren.pingquan.activity.enterpriseactivity.AuthInfoActivity;
import com.mireren.pingquan.callback.CoverImageUrl;
import com.mireren.pingquan.callback.CoverImageUrlCallBack;
import com.mireren.pingquan.callback.StatusCallBack;
import com.mireren.pingquan.imageselector.utils.ImageSelectorUtils;
import com.mireren.pingquan.moudel.AuthRejectBean;
import com.mireren.pingquan.moudel.RequestParams;
import com.mireren.pingquan.moudel.Status;
import com.mireren.pingquan.moudel.TestBean;
import com.mireren.pingquan.moudel.WxpayBean;
import com.mireren.pingquan.utils.Bimp;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.PublicWay;
import com.mireren.pingquan.utils.Res;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.utils.ToastUtils;
import com.mireren.pingquan.widget.CircleImageView;
import com.mireren.pingquan.widget.MyEditText;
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
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles its own views and the photo-picker popup buttons through one onClick switch on the view
 * id, so a new clickable view needs both a listener registration and a case there.
 */
public class UploadPersonAuthActivity extends Activity implements View.OnClickListener {

    private AutoLinearLayout mLinearParent;
    private View mTvBack;
    private TextView mTvFinish0;
    private CircleImageView mImgHead;
    private EditText mEtName;
    private EditText mEtContent;
    private AutoLinearLayout mRlChannel;
    private AutoLinearLayout rlChannel;
    private TextView mTvChannel;
    private EditText mTvAuthenticateEntity;
    private MyEditText mEtIdNumber;
    private ImageView mImgAddFrontId;
    private ImageView mImgAddBackId;
    private ImageView mImgAddHandId;
    private ImageView mImgAddFront;
    private ImageView mImgAddBack;
    private ImageView mImgAddHand;
    private TextView mTvBaozhengjin;
    private TextView mTvHuifeiName;
    private TextView mTvHuifei;
    private TextView mTvFeiyongZongji;
    private TextView mBtnSubmit;
    private CheckBox mCbCreateAuth;
    private TextView mTvAuthenticationCreatorProtocol;
    /**
     * Photo-source popup, rebuilt by each chooseIdPic call and dismissed from the onClick cases
     * for camera, album and cancel.
     */
    private PopupWindow mPopWnd;
    /**
     * Payment-type popup created by goPay.
     */
    private PopupWindow mPopPayType;
    /**
     * Slot (HEAD, FRONT, BACK or HAND) that the next camera or album result fills; chooseIdPic
     * sets it and onClick and onActivityResult read it.
     */
    private int mIdType;
    /**
     * FRONT, BACK and HAND must stay consecutive: saveBitmapFile maps upload position 0, 1, 2 to a
     * slot by computing FRONT + pos.
     */
    private final int HEAD = 1000;
    private final int FRONT = 1001;
    private final int BACK = 1002;
    private final int HAND = 1003;
    /**
     * Request codes for ID-photo picks; the head-image flow uses the literal codes 1, 2 and 3
     * instead.
     */
    private final int GET_PHOTO_FROM_ALBUM = 2001;
    private final int RESULT_CAMERA_ONLY = 2002;
    private final int RESULT_CAMERA_CROP_PATH_RESULT = 2003;
    private ProgressDialog mProgressDialog;
    private Uri imageCropUri;
    /**
     * mMapPics is keyed by slot constant and holds decoded bitmaps; mMapPicStrs is keyed by
     * position 0 to 2 and holds uploaded image URLs. A repeat pick for a slot overwrites its key,
     * so neither map grows past three entries from ID photos.
     */
    private Map<Integer, Bitmap> mMapPics = new HashMap<>();
    private Map<Integer, String> mMapPicStrs = new HashMap<>();
    private int intNum = 0;
    /**
     * Category IDs sent as channel_one and channel_two; an empty string means that level has no
     * choice.
     */
    private String channelOne = "";
    private String channelTwo = "";
    /**
     * Fixed small.jpg location that the head camera and the crop step write to; case 3 of
     * onActivityResult reads the cropped image back from here.
     */
    private Uri uritempFile;

    // 支付宝支付结果消息
    private int SDK_PAY_FLAG = 1002;

    /**
     * Pipe-joined list of uploaded ID image URLs, rebuilt by toSubmit before each submit.
     */
    private String strPics;
    /**
     * Category list from getChList; it stays null until that response parses, and only
     * ChannelAdapter.getCount checks for null.
     */
    private TestBean chBean;
    private ListView lv1, lv2;
    private PopupWindow popupWindow;
    /**
     * Toggle read by selectType; showPopupWindow resets it to false right away, so each tap on the
     * category field takes the opening branch.
     */
    private boolean isShow;
    private TextView tvConfirm;
    private TextView tvCancle;
    private ChannelAdapter channelAdapter;

    /**
     * Receives the message posted by the Alipay worker thread and runs on the thread that created
     * the activity. It opens the auth-info screen and finishes whatever result string msg.obj
     * carries.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) { // 支付宝
            startActivity(new Intent(UploadPersonAuthActivity.this, AuthInfoActivity.class));
            finish();
        }
    };

    /**
     * Member ID read from preferences in onCreate and sent with the fetch, submit and head-upload
     * requests.
     */
    private String mUserId = "";
    private String mHeadImgUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews must run before initListeners and initData, because both use the bound view
        // fields; getChList comes last because its response reads mState, which initData sets.
        super.onCreate(savedInstanceState);
        StatusBarCompat.transparencyBar(this);
        setContentView(R.layout.activity_upload_person_auth);

        // getSDCardPath starts a shell process to read /proc/mounts, so this path is resolved
        // synchronously during onCreate.
        imageCropUri = Uri.fromFile(new File(getSDCardPath() + "/temp_crop.jpg"));
        mUserId = SPUtils.getPrefString(getApplicationContext(), "USER_ID", "");
        initViews();
        initListeners();
        initData();
        getChList();
    }

    /**
     * Fetches the member's earlier auth record and copies it into the form. It is called only from
     * the category-list response when mState is "1", so chBean is already set when the loop below
     * reads its size.
     */
    private void getMember_AuthInfo_v2() {
        showProgressDialog("认证信息获取中");
        RequestParams params = new RequestParams(this);
        params.put("op", "GetMember_AuthInfo_v2");
        params.put("Member_ID", "" + mUserId);
        // Asks the server to bypass its cache so the latest record is returned.
        params.put("ClearCache", "1");
        OkHttpUtils.post().params(params).url(Constants.USER).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                mProgressDialog.dismiss();
                Log.e("GetMember_AuthInfo_v2", "onError");
            }

            @Override
            public void onResponse(String response) {
                mProgressDialog.dismiss();
                Log.e("onResponse", "" + response);
                try {
                    Gson gson = new Gson();
                    AuthRejectBean authRejectBean = gson.fromJson(response, AuthRejectBean.class);
                    // Only the first record is used. A response with a missing or empty data list
                    // is ignored.
                    if (authRejectBean.getData() == null || authRejectBean.getData().isEmpty()) {
                        return;
                    }
                    AuthRejectBean.Data d = authRejectBean.getData().get(0);
                    // An errorCode of "200" means success; any other code leaves the form as
                    // initData set it.
                    if (authRejectBean.getErrorCode().equals("200")) {
                        // The loop body never uses i. It runs once per category in chBean and
                        // writes the same values on every pass, so an empty category list leaves
                        // the form unfilled while mAuthid and mIntType below are still copied.
                        for (int i = 0; i < chBean.getData().size(); i++) {

                            // With no second-level name, the first-level name and ID are shown and
                            // only channelOne changes, so channelTwo keeps its current value (""
                            // at start).
                            if (d.getChannel_two_name().equals("")) {
                                mTvChannel.setText(d.getChannel_one_name());
                                mTvChannel.setTag(d.getCaiJi_Channel_one());
                                channelOne = d.getCaiJi_Channel_one();
                            } else {
                                mTvChannel.setText(d.getChannel_two_name());
                                mTvChannel.setTag(d.getCaiJi_Channel_two());
                                channelOne = d.getCaiJi_Channel_one();
                                channelTwo = d.getCaiJi_Channel_two();
                            }

                            mTvAuthenticateEntity.setText(d.getRealName());
                            // CertifiedImage holds URLs joined by "|", which split needs escaped
                            // because it takes a regex. For example "u1|u2|u3" gives three parts.
                            // With fewer than three parts, both photo maps stay empty and
                            // submitInfo asks for photos again.
                            String[] certifiedImages = d.getCertifiedImage().split("\\|");
                            if (certifiedImages.length > 2) {
                                GlideUtils.loadPic(getApplicationContext(), certifiedImages[0], mImgAddFrontId);
                                GlideUtils.loadPic(getApplicationContext(), certifiedImages[1], mImgAddBackId);
                                GlideUtils.loadPic(getApplicationContext(), certifiedImages[2], mImgAddHandId);
                                // getBitmap downloads each image synchronously inside this
                                // callback; filling mMapPics is what lets the size check in
                                // submitInfo pass without new photos.
                                mMapPics.put(FRONT, getBitmap(certifiedImages[0]));
                                mMapPics.put(BACK, getBitmap(certifiedImages[1]));
                                mMapPics.put(HAND, getBitmap(certifiedImages[2]));
                                // Positions 0, 1, 2 match the keys saveBitmapFile uses, so a later
                                // retake replaces the matching URL.
                                mMapPicStrs.put(0, certifiedImages[0]);
                                mMapPicStrs.put(1, certifiedImages[1]);
                                mMapPicStrs.put(2, certifiedImages[2]);
                            }

                            mTvHuifeiName.setText(d.getAmountName());
                            // Recomputes the total the same way initData does, but the prices
                            // shown here carry a "¥" prefix. Example: deposit "50" and amount ""
                            // give a deposit row of ¥50.0, a fee label of 免费 and a total of 50.0.
                            mTotal = 0;
                            // An empty amount is mapped to "0" first, because Double.valueOf("")
                            // throws NumberFormatException, which the JsonSyntaxException catch
                            // below does not cover.
                            mAmountDeposit = Double.valueOf(d.getAmount_deposit().equals("") ? "0" : d.getAmount_deposit());
                            if (mAmountDeposit == 0) {
                                findViewById(R.id.linear_baozhengjin).setVisibility(View.GONE);
                            } else {
                                mTotal = mAmountDeposit;
                                findViewById(R.id.linear_baozhengjin).setVisibility(View.VISIBLE);
                                mTvBaozhengjin.setText("¥" + mAmountDeposit);
                            }
                            mAmount = Double.valueOf(d.getAmount().equals("") ? "0" : d.getAmount());
                            if (mAmount == 0) {
                                mTvHuifei.setText("免费");
                            } else {
                                mTvHuifei.setText("¥" + mAmount);
                            }
                            mAmountName = d.getAmountName();
                            mTvHuifeiName.setText(mAmountName);
                            mTotal += mAmount;
                            mTvFeiyongZongji.setText("" + mTotal);
                        }

                        // These replace the intent values and are sent by toSubmit and forwarded
                        // to the fee screen.
                        mAuthid = d.getAuthID();
                        mIntType = d.getInt_type_news();
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fee name, fee and deposit start with the launching intent's values and may be overwritten by
     * the server record; together they set mTotal.
     */
    private String mAmountName = "";
    private double mAmount = 0;
    private double mAmountDeposit = 0;
    private String mAuthid = "";
    private String mIntType = "";
    private String mAuthurl = "";
    /**
     * Intent extra "state"; the value "1" makes the category-list response trigger the pre-fill
     * fetch.
     */
    private String mState = "";
    /**
     * Copies the launch extras into fields and sets the fee rows. getDoubleExtra falls back to 0,
     * so a missing amount reads as free.
     */
    private void initData() {
        Intent intent = getIntent();
        mAmountName = intent.getStringExtra("AmountName");
        mAmount = intent.getDoubleExtra("Amount", 0);
        mAmountDeposit = intent.getDoubleExtra("Amount_deposit", 0);
        mAuthid = intent.getStringExtra("authid");
        mIntType = intent.getStringExtra("int_type");
        mAuthurl = intent.getStringExtra("Authurl");
        mState = intent.getStringExtra("state");

        // mTotal is deposit plus fee and later decides whether toSubmit routes to payment.
        // Example: deposit 0 and fee 99 hide the deposit row and show fee "99.0" and total "99.0";
        // deposit 20 and fee 0 show 免费 and total "20.0".
        mTotal = 0;
        if (mAmountDeposit == 0) {
            findViewById(R.id.linear_baozhengjin).setVisibility(View.GONE);
        } else {
            mTotal = mAmountDeposit;
            findViewById(R.id.linear_baozhengjin).setVisibility(View.VISIBLE);
            mTvBaozhengjin.setText("" + mAmountDeposit);
        }
        if (mAmount == 0) {
            mTvHuifei.setText("免费");
        } else {
            mTvHuifei.setText("" + mAmount);
        }
        mTvHuifeiName.setText(mAmountName);
        mTotal += mAmount;
        mTvFeiyongZongji.setText("" + mTotal);

        // ID number, nickname, head image and occupation are pre-filled from saved preferences.
        mEtIdNumber.setText(SPUtils.getPrefString(getApplicationContext(), "cardid", ""));
        String username = SPUtils.getPrefString(getApplicationContext(), "username", "");
        // A username containing "****" counts as masked: the field is cleared and left editable.
        // Any other name is filled in and made non-focusable so it cannot be edited.
        if (username.contains("****")) {
            mEtName.setText("");
        } else {
            mEtName.setText(username);
            mEtName.setFocusable(false);
            mEtName.setFocusableInTouchMode(false);
        }
        mHeadImgUrl = SPUtils.getPrefString(getApplicationContext(), "headimgurl", "");
        if (!mHeadImgUrl.equals("")) {
            Log.e("headimgurl", mHeadImgUrl);
            // The server's default placeholder image loads as an empty URL; any other head URL has
            // its size query changed from 100×100 to 200×200 to get a larger image.
            if (mHeadImgUrl.equals(Constants.SERVER + "/images/no-img_mid_.jpg")) {
                GlideUtils.loadHead(getApplicationContext(), "", mImgHead);
            } else {
                GlideUtils.loadHead(getApplicationContext(), mHeadImgUrl.replace("width=100&height=100", "width=200&height=200"), mImgHead);
            }
        }
        mEtContent.setText(SPUtils.getPrefString(getApplicationContext(), "job_business", ""));
    }

    /**
     * Binds each view field by id; every later method assumes these fields are non-null.
     */
    private void initViews() {
        mLinearParent = (AutoLinearLayout) findViewById(R.id.linear_parent);
        mTvBack = findViewById(R.id.tv_back);
        mTvFinish0 = (TextView) findViewById(R.id.tv_finish_0);
        mImgHead = (CircleImageView) findViewById(R.id.img_head);
        mEtName = (EditText) findViewById(R.id.et_name);
        mEtContent = (EditText) findViewById(R.id.et_content);
        mRlChannel = (AutoLinearLayout) findViewById(R.id.rl_channel);
        mTvChannel = (TextView) findViewById(R.id.tv_channel);
        mTvAuthenticateEntity = (EditText) findViewById(R.id.tv_authenticate_entity);
        mEtIdNumber = (MyEditText) findViewById(R.id.et_id_number);
        mImgAddFrontId = (ImageView) findViewById(R.id.img_add_front_id);
        mImgAddBackId = (ImageView) findViewById(R.id.img_add_back_id);
        mImgAddHandId = (ImageView) findViewById(R.id.img_add_hand_id);
        mTvBaozhengjin = (TextView) findViewById(R.id.tv_baozhengjin);
        mTvHuifeiName = (TextView) findViewById(R.id.tv_huifei_name);
        mTvHuifei = (TextView) findViewById(R.id.tv_huifei);
        mTvFeiyongZongji = (TextView) findViewById(R.id.tv_feiyong_zongji);
        mBtnSubmit = (TextView) findViewById(R.id.btn_submit);
        mCbCreateAuth = (CheckBox) findViewById(R.id.cb_create_auth);
        mTvAuthenticationCreatorProtocol = (TextView) findViewById(R.id.tv_authentication_creator_protocol);
    }

    /**
     * Routes these views to onClick; the popup buttons are registered separately in chooseIdPic.
     */
    private void initListeners() {
        mTvBack.setOnClickListener(this);
        mImgHead.setOnClickListener(this);
        mBtnSubmit.setOnClickListener(this);
        mImgAddFrontId.setOnClickListener(this);
        mImgAddBackId.setOnClickListener(this);
        mImgAddHandId.setOnClickListener(this);
        mTvAuthenticationCreatorProtocol.setOnClickListener(this);
        mTvChannel.setOnClickListener(this);
    }

    /**
     * The tv_pop_cancle case serves the photo popup built by chooseIdPic. The payment and category
     * popups also contain that id, but they set their own listeners.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_head:
                chooseIdPic(HEAD);
                break;
            case R.id.img_add_front_id:
                chooseIdPic(FRONT);
                break;
            case R.id.img_add_back_id:
                chooseIdPic(BACK);
                break;
            case R.id.img_add_hand_id:
                chooseIdPic(HAND);
                break;
            case R.id.tv_pop_cancle:
                mPopWnd.dismiss();
                break;
            case R.id.tv_pop_camera:
                mPopWnd.dismiss();
                // For the head image, EXTRA_OUTPUT is set twice and the second value replaces the
                // first, so the camera writes to small.jpg. Request code 1 then sends that file to
                // cropPhoto.
                if (mIdType == HEAD) {
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        ContentValues values = new ContentValues();
                        imageFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/YouJiao/xxt_teacher/pic/" + System.currentTimeMillis() + ".jpg";
                        imageUri = Uri.fromFile(new File(imageFilePath));
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        uritempFile = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/" + "small.jpg");
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, uritempFile);
                        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                        startActivityForResult(intent, 1);
                    } else {
                        Toast.makeText(UploadPersonAuthActivity.this, "SD卡不存在,不能进行拍照功能..", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // For ID photos, the capture goes to temp.jpg under the path from
                    // getSDCardPath, and RESULT_CAMERA_ONLY decodes, deletes and uploads it.
                    String SDCARD_PATH = getSDCardPath();
                    imageUri = Uri.fromFile(new File(SDCARD_PATH + "/temp.jpg"));
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra("return-data", false);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                    intent.putExtra("noFaceDetection", true);
                    startActivityForResult(intent, RESULT_CAMERA_ONLY);
                }
                break;
            case R.id.tv_pop_album:
                mPopWnd.dismiss();
                // Before opening the selector, the shared static selection list is cleared and its
                // limit set to 1. The head flow uses request code 2, which leads to cropping; ID
                // photos use GET_PHOTO_FROM_ALBUM, which leads to a direct upload.
                if (mIdType == HEAD) {
                    mPopWnd.dismiss();
                    Res.init(this);
                    if (Bimp.tempSelectBitmap.size() > 0) {
                        Bimp.tempSelectBitmap.clear();
                    }
                    PublicWay.num = 1;
                    ImageSelectorUtils.openPhoto(this, 2, true, 0);
                } else {
                    Res.init(this);
                    if (Bimp.tempSelectBitmap.size() > 0) {
                        Bimp.tempSelectBitmap.clear();
                    }
                    PublicWay.num = 1;
                    ImageSelectorUtils.openPhoto(this, GET_PHOTO_FROM_ALBUM, true, 0);
                }
                break;
            case R.id.tv_authentication_creator_protocol://认证者协议
                // The substring spans the whole string, so baseUrl equals BASE_URL.
                String baseUrl = Constants.BASE_URL.substring(0, Constants.BASE_URL.length());
                Log.e("链接", "--->" + baseUrl + mAuthurl);
                // Opens the agreement page in the in-app web screen, with mAuthurl from the launch
                // intent appended to the base URL.
                startActivity(new Intent(UploadPersonAuthActivity.this, ShopGoodsWebActivity.class)
                        .putExtra("WEB_TITLE", "").putExtra("AD_ARTICLE_ID", "").putExtra("GOODS_SHOP_URL", baseUrl + mAuthurl));
                break;
            case R.id.btn_submit:
                submitInfo();
                break;
            case R.id.tv_back:
                // Goes through onBackPressed so the exit-confirmation dialog appears.
                onBackPressed();
                break;
            case R.id.tv_channel:
                selectType();
                break;
        }
    }

    //选择类别
    private void selectType() {


        // The soft keyboard is hidden before the category popup opens; the else branch dismisses
        // an open popup.
        if (!isShow) {
            isShow = true;
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (im.isActive()) {
                im.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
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

    //提交信息
    private void submitInfo() {
        // Checks run in order and the first gap shows a toast and stops: category, real name,
        // nickname, ID number, then photos. Example: all text filled in but only front and back
        // uploaded leaves mMapPics at size 2, so the photo toast appears and nothing is sent.
        intNum = 0;
        if (mTvChannel.getText().toString().equals("")) {
            Toast.makeText(UploadPersonAuthActivity.this,
                    R.string.please_select_category,
                    Toast.LENGTH_SHORT).show();
        } else if (mTvAuthenticateEntity.getText().toString().equals("")) {
            ToastUtils.showToast(UploadPersonAuthActivity.this,
                    getResources().getString(R.string.enter_your_real_name));
        } else if (mEtName.getText().toString().equals("")) {
            ToastUtils.showToast(UploadPersonAuthActivity.this,
                    getResources().getString(R.string.enter_your_nick_name));
        } else if (mEtIdNumber.getText().toString().equals("")) {
            ToastUtils.showToast(UploadPersonAuthActivity.this,
                    getResources().getString(R.string.enter_your_id_number));
        } else if (mMapPics.size() < 3 || mMapPicStrs.size() < 3) {
            ToastUtils.showToast(UploadPersonAuthActivity.this,
                    getResources().getString(R.string.please_add_ID_photos));
        } else {
            showProgressDialog("正在提交审核，请稍候");
            toSubmit();
        }
    }

    /**
     * Reuses one dialog instance for all requests; each call resets its message and shows it. Back
     * can cancel it, but a touch outside cannot, and every callback dismisses this same instance.
     */
    private void showProgressDialog(String value) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
        }
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setCancelable(true);
        mProgressDialog.setMessage(value);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.show();
    }

    /**
     * pos is 0, 1 or 2 for front, back or hand. A null bitmap returns before the dialog shows. The
     * image view and both maps change only after the server returns a URL, so a failed upload
     * leaves the slot as it was.
     */
    public void saveBitmapFile(final int pos, final Bitmap bitmap) {
        if (bitmap == null) return;
        showProgressDialog("图片处理中，请稍候");
        // The millisecond timestamp names the cache file and the uploaded part.
        String imgName = System.currentTimeMillis() + "";
        final File file = new File(getCacheDir(), imgName + ".jpg");
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            try {
                // Quality 100 JPEG; the finally block closes the stream even if compression
                // throws.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
            } finally {
                bos.close();
            }
            // Sent as a multipart upload: the member ID as a parameter and the image as part
            // imgFile.
            RequestParams params = new RequestParams(UploadPersonAuthActivity.this);
            params.put("OP", "UpLoadpic");
            params.put("Member_ID", SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
            OkHttpUtils.post()
                    .params(params)
                    .addFile("imgFile", imgName + ".jpg", file)
                    .url(Constants.LIVEpic)
                    .build()
                    .execute(new CoverImageUrlCallBack() {
                        @Override
                        public void onResponse(CoverImageUrl coverImageUrl) {
                            mProgressDialog.dismiss();
                            file.delete();
                            // A null parsed result dismisses the dialog and deletes the file
                            // without storing anything or showing a toast.
                            if (coverImageUrl != null) {
                                // The switch uses pos, fixed when the upload began. Pos 0, 1 and 2
                                // map to FRONT, BACK and HAND in that order.
                                switch (FRONT + pos) {
                                    case FRONT:
                                        mImgAddFrontId.setImageBitmap(bitmap);
                                        mMapPics.put(FRONT, bitmap);
                                        break;
                                    case BACK:
                                        mImgAddBackId.setImageBitmap(bitmap);
                                        mMapPics.put(BACK, bitmap);
                                        break;
                                    case HAND:
                                        mImgAddHandId.setImageBitmap(bitmap);
                                        mMapPics.put(HAND, bitmap);
                                        break;
                                }
                                Log.e("图片", "onResponse:" + coverImageUrl.getData().toString());
                                mMapPicStrs.put(pos, coverImageUrl.getData().toString());
                            }
                        }

                        @Override
                        public void onError(Request request, Exception e) {
                            mProgressDialog.dismiss();
                            file.delete();
                            ToastUtils.showToast(UploadPersonAuthActivity.this, "图片上传失败");
                        }
                    });
        } catch (Exception e) {
            // A failed local write or request build deletes the partial cache file.
            file.delete();
            e.printStackTrace();
        }
    }

    /**
     * Builds the request from the form and the values stored earlier. submitInfo has already
     * ensured three image URLs, so strPics is non-empty before its trailing bar is cut.
     */
    private void toSubmit() {
        if (mTvAuthenticateEntity.getText().equals("")) {// 真实姓名为空
            ToastUtils.showToast(UploadPersonAuthActivity.this,
                    getResources().getString(R.string.enter_your_real_name));
        } else {
            // Example: URLs a, b, c become "a|b|c|", and the substring then drops the last bar to
            // give "a|b|c".
            strPics = "";
            for (int key : mMapPicStrs.keySet()) {
                String str = mMapPicStrs.get(key);
                strPics += str + "|";
            }
            strPics = strPics.substring(0, strPics.length() - 1);

            Map<String, String> map = new HashMap<>();
            map.put("op", "Authentication_v2");
            map.put("user_Group_ID", Constants.GROUPID);
            map.put("Account_ID", Constants.ACCOUNT_ID);
            map.put("Member_ID", mUserId);
            map.put("authid", mAuthid);
            map.put("int_type_new", ""+mIntType);
            map.put("nickName", mEtName.getText().toString());
            map.put("realName", mTvAuthenticateEntity.getText().toString());
            map.put("job_business", mEtContent.getText().toString());
            map.put("Card_ID", mEtIdNumber.getText().toString());
            map.put("channel_one", channelOne);
            map.put("channel_two", channelTwo);
            map.put("CertifiedImage", strPics);
            // "zh" only when the locale's country is CN; zh_TW, for example, sends "en".
            map.put("lang", ""+(getResources().getConfiguration().locale.getCountry().equals("CN")
                    ? "zh" : "en"));
            map.put("APPType", "android");
            map.put("PlantType", "0");
            // StatusCallBack hands over the parsed Status; its data field carries the server's
            // message on failure.
            OkHttpUtils.post().params(map).url(Constants.USER).build().execute(new StatusCallBack() {
                @Override
                public void onResponse(Status status) {
                    mProgressDialog.dismiss();
                    // On success, a zero total goes to the result screen; otherwise the fee name,
                    // amounts, auth id and type go to the fee screen. This activity finishes
                    // either way; on failure the server's message is shown and the form stays
                    // open.
                    if (status.getErrorCode().equals("200")) {
                        // 认证成功缴费
                        if (mTotal == 0) {// 直接到审核状态界面
                            Intent intent = new Intent(UploadPersonAuthActivity.this, AccountAuthenticationResultActivity.class);
                            startActivity(intent);
                        } else {// 缴费后到审核状态界面
                            Intent intent = new Intent(UploadPersonAuthActivity.this, ApplyEnterPriseMoneyActivity.class);
                            intent.putExtra("AmountName", mAmountName);
                            intent.putExtra("Amount", mAmount);
                            intent.putExtra("Amount_deposit", mAmountDeposit);
                            intent.putExtra("authid", mAuthid);
                            intent.putExtra("int_type", mIntType);
                            startActivity(intent);
                        }
                        finish();
                    } else {
                        ToastUtils.showToast(UploadPersonAuthActivity.this, status.getData());
                    }
                }

                @Override
                public void onError(Request request, Exception e) {
                    mProgressDialog.dismiss();
                    ToastUtils.showToast(UploadPersonAuthActivity.this, "提交失败，请检查网络");
                }
            });
        }
    }

    /**
     * Deposit plus fee, set by initData and again by the pre-fill response.
     */
    private double mTotal;

    // 缴费
    private void goPay() {
        // Full-screen payment-type chooser. Alipay and WeChat each dismiss it and start their
        // request; cancel opens the auth-info screen without finishing this activity; a tap on the
        // backdrop only dismisses.
        View view = LayoutInflater.from(this).inflate(R.layout.pop_pay_type, null);
        View viewGroup = view.findViewById(R.id.linear_view_group);
        View tvAlipay = view.findViewById(R.id.tv_pop_alipay);
        View tvWxpay = view.findViewById(R.id.tv_pop_wxpay);
        View tvCancle = view.findViewById(R.id.tv_pop_cancle);
        viewGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopPayType.dismiss();
            }
        });
        tvAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopPayType.dismiss();
                getAlipayInfo();
            }
        });
        tvWxpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopPayType.dismiss();
                getPreyPayId();
            }
        });
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopPayType.dismiss();
                startActivity(new Intent(UploadPersonAuthActivity.this, AuthInfoActivity.class));

            }
        });
        mPopPayType = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mPopPayType.showAtLocation(mLinearParent, Gravity.BOTTOM, 0, 0);
        mPopPayType.setOutsideTouchable(true);
        mPopPayType.setFocusable(false);
    }

    /**
     * Requests a signed Alipay order string; on errorCode "200" the data field is passed to
     * toAlipay, otherwise it is shown as the error text.
     */
    private void getAlipayInfo() {
        showProgressDialog("正在获取支付信息");
        Map<String, String> params = new HashMap<>();
        params.put("OP", "GetRenzhenAliPayOrderInfo");
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("lang", ""+(getResources().getConfiguration().locale.getCountry().equals("CN")
                ? "zh" : "en"));
        params.put("Member_ID", SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
        params.put("isSign", "1");
        params.put("APPType", "android");
        params.put("PlantType", "0");
        OkHttpUtils.post().params(params).url(Constants.LIVEZX).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                mProgressDialog.dismiss();
            }

            @Override
            public void onResponse(String response) {
                mProgressDialog.dismiss();
                JSONObject json = null;
                try {
                    // A response that is not JSON, or lacks errorCode or data, is caught here and
                    // only logged.
                    json = new JSONObject(response);
                    if (json.getString("errorCode").equals("200")) {
                        String data = json.getString("data");
                        toAlipay(data);
                    } else {
                        ToastUtils.showToast(UploadPersonAuthActivity.this, json.getString("data"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // 微信支付
    private void getPreyPayId() {
        // Requests WeChat prepay fields. No progress dialog is shown, and network errors are only
        // logged.
        Map<String, String> parames = new HashMap<>();
        parames.put("OP", "GetMemberAuthWxPay");
        parames.put("Member_ID", "" + SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
        parames.put("user_Group_ID", "" + Constants.GROUPID);
        parames.put("Account_ID", "" + Constants.ACCOUNT_ID);
        parames.put("APPType", "android");
        parames.put("PlantType", "0");
        OkHttpUtils.post().params(parames).url(Constants.USER).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("tag", "" + e.toString());
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    if (json.getString("errorCode").equals("200")) {
                        Log.e("微信", "200");
                        Gson gson = new Gson();
                        // The same response is parsed a second time with Gson to read the nested
                        // prepay fields.
                        WxpayBean wxpayBean = gson.fromJson(response, WxpayBean.class);
                        toWxpay(wxpayBean);
                    } else {
                        ToastUtils.showToast(UploadPersonAuthActivity.this, "" + json.getString("data"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Copies the server's prepay fields into a PayReq and sends it through the WeChat open SDK;
     * this method neither waits for nor sees the payment outcome, and any exception is only
     * logged.
     */
    private void toWxpay(WxpayBean wx) {
        Log.e("微信", "towxpay");
        try {
            PayReq req = new PayReq();
            // The same id is set on the request and used to create and register the API object.
            String wxPayAppId = "YOUR_WX_APP_ID";
            req.appId = wxPayAppId;
            req.partnerId = wx.getData().getPartnerid();
            req.prepayId = wx.getData().getPrepayid();
            // The package value is fixed text; only partner, prepay id, nonce, timestamp and sign
            // come from the server.
            req.packageValue = "Sign=WXPay";
            req.nonceStr = wx.getData().getNoncestr();
            req.timeStamp = wx.getData().getTimeStamp();
            long currentTimeMillis = new Date().getTime();

            req.sign = wx.getData().getSign();
            IWXAPI api = WXAPIFactory.createWXAPI(this, wxPayAppId);
            Log.e("TAG", "getAppid:" + wxPayAppId);
            api.registerApp(wxPayAppId);
            api.sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //支付宝支付
    private void toAlipay(final String orderInfo) {
        // PayTask.pay blocks until the payment flow ends, so it runs on a new thread and the
        // result is passed to mHandler.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(
                        UploadPersonAuthActivity.this);
                boolean rawIsShowLoading = true;
                // The second argument asks the SDK to show its loading indicator.
                String result = alipay.pay(orderInfo, rawIsShowLoading);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // Only msg.what and the result string are set; mHandler acts the same whatever
                // they contain.
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Target file of the ID-photo camera capture, and of the crop step when storage is mounted;
     * RESULT_CAMERA_ONLY reads it back.
     */
    private Uri imageUri;// 基于目录配置的URi

    /**
     * Stores the slot and shows the source popup; the camera, album and cancel buttons route to
     * onClick. The backdrop also gets this listener, but onClick has no case for its id, so
     * tapping it does nothing.
     */
    private void chooseIdPic(int type) {
        mIdType = type;
        View view = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow, null);
        View viewGroup = view.findViewById(R.id.linear_view_group);
        View camera = view.findViewById(R.id.tv_pop_camera);
        View album = view.findViewById(R.id.tv_pop_album);
        View tvCancle = view.findViewById(R.id.tv_pop_cancle);
        viewGroup.setOnClickListener(this);
        camera.setOnClickListener(this);
        album.setOnClickListener(this);
        tvCancle.setOnClickListener(this);       // 取消

        // Each call builds a new PopupWindow and replaces mPopWnd, so onClick always dismisses the
        // latest one.
        mPopWnd = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mPopWnd.showAtLocation(mLinearParent, Gravity.BOTTOM, 0, 0);
        mPopWnd.setOutsideTouchable(true);
        mPopWnd.setFocusable(false);
    }

    /**
     * 获取SD卡路径
     */
    private String getSDCardPath() {
        // Looks in /proc/mounts for a line mentioning both "sdcard" and ".android_secure" and
        // returns its mount-point field without that suffix. Example: a line "dev
        // /mnt/sdcard/.android_secure fs ro 0 0" gives "/mnt/sdcard". With no match or any
        // exception, it returns the platform external storage directory.
        String cmd = "cat /proc/mounts";
        Runtime run = Runtime.getRuntime();
        try {
            Process p = run.exec(cmd);
            BufferedInputStream in = new BufferedInputStream(p.getInputStream());
            BufferedReader inBr = new BufferedReader(new InputStreamReader(in));
            String lineStr;
            while ((lineStr = inBr.readLine()) != null) {
                if (lineStr.contains("sdcard") && lineStr.contains(".android_secure"))
                {
                    String[] strArray = lineStr.split(" ");
                    if (strArray != null && strArray.length >= 5) {
                        // Field 1 of a mounts line is the mount point; at least five
                        // space-separated fields are required before it is used.
                        String result = strArray[1].replace("/.android_secure", "");
                        inBr.close();
                        p.destroy();
                        return result;
                    }
                }
                if (p.waitFor() != 0) {
                    p.exitValue();
                }
            }
            inBr.close();
            in.close();
        } catch (Exception e) {
            return Environment.getExternalStorageDirectory().getPath();
        }
        return Environment.getExternalStorageDirectory().getPath();
    }


    private String imageFilePath = "";//图片路径


    // 处理拍照、相册选择和裁剪的返回结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The switch runs only for RESULT_OK. Codes 1, 2 and 3 form the head-image path (camera,
        // album, crop); the two RESULT_CAMERA codes fill ID slots.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Head camera result: the photo written to small.jpg goes to the crop step.
                case 1:
                    Log.e("TAG", "***1");
                    if (uritempFile != null) {
                        cropPhoto(uritempFile);
                    }
                    break;

                // Head album result: the first selected path is converted to a MediaStore content
                // URI, and a plain file URI is used when the lookup finds nothing.
                case 2:
                    ArrayList<String> selectPaths = data.getStringArrayListExtra("select_result");
                    Uri uri = getUri(selectPaths.get(0));
                    if (uri == null) {
                        uri = Uri.fromFile(new File(selectPaths.get(0)));
                    }
                    cropPhoto(uri);
                    break;

                // The cropped image is read from uritempFile, not from the returned intent; data
                // is only tested for null before the bitmap is decoded and uploaded as the head
                // image.
                case 3://调用系统图片裁剪后返回的onActivityResult
                    Log.e("TAG", "***3");
                    if (data != null) {
                        try {
                            InputStream in = getContentResolver().openInputStream(uritempFile);
                            Bitmap bitmap;
                            try {
                                bitmap = BitmapFactory.decodeStream(in);
                            } finally {
                                in.close();
                            }
                            upToServer(bitmap);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    break;

                // The downsampled bitmap is decoded before the temporary capture is deleted, then
                // uploaded to position 0, 1 or 2 by slot; a HEAD slot matches no case, so nothing
                // is uploaded.
                case RESULT_CAMERA_ONLY:
                    try {
                        String filePath = getRealFilePath(UploadPersonAuthActivity.this, imageUri);
                        Bitmap bm = getBitmapYS(filePath);
                        if (filePath != null) {
                            new File(filePath).delete();
                        }
                        // Maps the slot to an upload position: FRONT is 0, BACK is 1, HAND is 2.
                        switch (mIdType) {
                            case FRONT:
                                saveBitmapFile(0, bm);
                                break;
                            case BACK:
                                saveBitmapFile(1, bm);
                                break;
                            case HAND:
                                saveBitmapFile(2, bm);
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Same slot mapping as the camera case, but the source file is kept.
                case RESULT_CAMERA_CROP_PATH_RESULT:
                    try {
                        String filePath = getRealFilePath(UploadPersonAuthActivity.this, imageUri);
                        Bitmap bm = getBitmapYS(filePath);
                        switch (mIdType) {
                            case FRONT:
                                saveBitmapFile(0, bm);
                                break;
                            case BACK:
                                saveBitmapFile(1, bm);
                                break;
                            case HAND:
                                saveBitmapFile(2, bm);
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
        // Album ID photos are handled outside the RESULT_OK check and need only a non-null intent;
        // the first selected path is downsampled and uploaded to the slot's position.
        if (requestCode == GET_PHOTO_FROM_ALBUM && data != null) {
            ArrayList<String> selectPaths = data.getStringArrayListExtra("select_result");
            Bitmap bm = getBitmapYS(selectPaths.get(0));
            switch (mIdType) {
                case FRONT:
                    saveBitmapFile(0, bm);
                    break;
                case BACK:
                    saveBitmapFile(1, bm);
                    break;
                case HAND:
                    saveBitmapFile(2, bm);
                    break;
            }
        }
    }

    private String TAG = "UploadPersonAuth";

    /**
     * Finds the MediaStore image row whose file-path column equals the decoded path. Passing the
     * path as a selection argument avoids quoting it in the query. When several rows match, the
     * last id read wins; an id of 0 means no match and gives null.
     */
    private Uri getUri(String path2) {
        if (path2 != null) {
            path2 = Uri.decode(path2);
            Log.d(TAG, "path2 is " + path2);
            ContentResolver cr = this.getContentResolver();
            StringBuffer buff = new StringBuffer();
            String path = MediaStore.Images.Media.DATA;
            buff.append("(").append(path).append("=").append("?").append(")");
            Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.ImageColumns._ID}, buff.toString(), new String[]{path2}, null);
            int index = 0;
            int dataIdx = 0;
            cur.moveToFirst();
            while (!cur.isAfterLast()) {
                dataIdx = cur.getColumnIndex(MediaStore.Images.ImageColumns._ID);
                index = cur.getInt(dataIdx);
                cur.moveToNext();
            }
            cur.close();
            if (index != 0) {
                Uri path_uri = Uri.parse("content://media/external/images/media/" + index);
                Log.d(TAG, "uri_temp is " + path_uri);
                if (path_uri != null) {
                    return path_uri;
                }
            }
        }
        return null;
    }

    //调用系统裁剪图片功能
    public void cropPhoto(Uri uri) {
        // Opens the system crop screen for a square 300×300 result; request code 3 brings the
        // output back to onActivityResult.
        Intent intent = new Intent("com.android.camera.action.CROP");

        // When storage is mounted, imageUri and imageFilePath move to a new timestamped file; the
        // EXTRA_OUTPUT set here is replaced below by small.jpg.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            imageFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/YouJiao/xxt_teacher/pic/" + System.currentTimeMillis() + ".jpg";
            imageUri = Uri.fromFile(new File(imageFilePath));
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        }
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);// 输出是X方向的比例
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);// 输出X方向的像素
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", true);
        uritempFile = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/" + "small.jpg");
        // Replaces the earlier EXTRA_OUTPUT, so the crop result lands in small.jpg where case 3
        // reads it.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uritempFile);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, 3);// 启动裁剪程序
    }

    /**
     * 调用系统裁剪后上传头像到服务器
     */
    private void upToServer(Bitmap bitmap) {
        // Writes the cropped head image to a cache JPEG and uploads it; the cache file is deleted
        // in every outcome.
        String imgName = System.currentTimeMillis() + "";
        final File file = new File(getCacheDir(), imgName + ".jpg");
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
            } finally {
                bos.close();
            }
            RequestParams params = new RequestParams(this);
            // The head upload goes to a different endpoint and operation than the ID-photo upload
            // in saveBitmapFile.
            params.put("OP", "ModifiyLoadpic");
            params.put("Member_ID", mUserId);
            OkHttpUtils.post()
                    .addFile("imgFile", "messenger_01.png", file)
                    .url(Constants.URL)
                    .params(params)
                    .build()
                    .execute(new StatusCallBack() {
                        @Override
                        public void onResponse(Status headIcon) {
                            file.delete();
                            // A new random int goes into the "text" preferences on every response,
                            // before the success check.
                            SharedPreferences sharedPreferences = getSharedPreferences("text", Context.MODE_PRIVATE);
                            SharedPreferences.Editor edit = sharedPreferences.edit();
                            int id = new Random().nextInt();
                            edit.putInt("url", id);
                            edit.apply();
                            // Only a non-null status with code "200" updates the saved head URL
                            // and reloads the round image from it.
                            if (headIcon != null && headIcon.getErrorCode().equals("200")) {
                                SPUtils.setPrefString(getApplicationContext(), "headimgurl", headIcon.getData());
                                GlideUtils.loadHead(getApplicationContext(), headIcon.getData(), mImgHead);
                            }
                        }

                        @Override
                        public void onError(Request request, Exception e) {
                            file.delete();
                        }
                    });
        } catch (Exception e) {
            file.delete();
            e.printStackTrace();
        }
    }


    //获取类别列表
    private void getChList() {

        // Loads the category list into chBean. Network errors are ignored, which leaves chBean
        // null and the picker empty.
        RequestParams params = new RequestParams(this);
        params.put("OP", "GetChannelListJson");
        params.put("ClearCache", "1");
        OkHttpUtils.post().params(params).url(Constants.LIVEZX).build().execute(new StringCallback() {

            @Override
            public void onResponse(String response) {
                Log.e("onResponse", "" + response);
                try {
                    Gson gson = new Gson();
                    chBean = gson.fromJson(response, TestBean.class);
                    // The pre-fill request starts here, but its response arrives later, after the
                    // filter loop below has run on the same list.
                    if (mState.equals("1")) {
                        getMember_AuthInfo_v2();
                    }

                    // Drops categories whose show flag is "0"; removing through the iterator
                    // avoids a ConcurrentModificationException while the list is being walked.
                    for (Iterator iterator = chBean.getData().iterator(); iterator.hasNext(); ) {
                        TestBean.DataBean dataBean = (TestBean.DataBean) iterator.next();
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

    private void showPopupWindow() {


        // Builds a two-level picker: the left list shows first-level categories, and picking one
        // fills the right list with its children.
        View pView = LayoutInflater.from(this).inflate(R.layout.pop_window, null);

        lv1 = (ListView) pView.findViewById(R.id.lv1);
        lv2 = (ListView) pView.findViewById(R.id.lv2);
        // Reset here, so selectType opens a new popup on every tap instead of closing the existing
        // one.
        isShow = false;
        // The fourth argument makes the popup focusable; WRAP_CONTENT height is replaced below by
        // half the screen height.
        popupWindow = new PopupWindow(pView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        tvConfirm = (TextView) pView.findViewById(R.id.tv_confirm);
        tvCancle = (TextView) pView.findViewById(R.id.tv_pop_cancle);

        // Confirm and cancel both only dismiss, so the field may keep just a first-level choice.
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });


        channelAdapter = new ChannelAdapter();
        lv1.setAdapter(channelAdapter);
        // A first-level pick writes its name to the field and its ID to the tag, then gives the
        // right list that category's children.
        lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                mTvChannel.setText(chBean.getData().get(position).getChannel_Name());
                mTvChannel.setVisibility(View.VISIBLE);
                mTvChannel.setTag(chBean.getData().get(position).getID());
                // Each first-level pick installs a new adapter and listener on lv2, bound to that
                // position.
                ChannelTwoAdapter channelTwoAdapter = new ChannelTwoAdapter(chBean.getData().get(position).getChannelTwo());
                lv2.setAdapter(channelTwoAdapter);
                lv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                        String channelOneTxt = mTvChannel.getText().toString();//一级类别
                        // Example: first level "Art" (ID 7) and second level "Music" (ID 12) give
                        // the text "Art-Music" and the tag "7-12".
                        mTvChannel.setText(channelOneTxt + "-" + chBean.getData().get(position).getChannelTwo().get(position1).getChannel_Name());

                        mTvChannel.setTag(chBean.getData().get(position).getID() + "-" +
                                chBean.getData().get(position).getChannelTwo().get(position1).getID());
                        // channelOne keeps the first-level ID set when that level was picked; only
                        // channelTwo is set here.
                        channelTwo = chBean.getData().get(position).getChannelTwo().get(position1).getID();
                        popupWindow.dismiss();
                    }
                });

                // This runs when a first-level item is picked, so the tag then holds a single ID.
                // The lookup of cats[1] throws, the catch swallows it, and channelTwo stays empty.
                // The second-level click below then sets channelTwo from its pick.
                channelOne = "";
                channelTwo = "";
                try {
                    String[] cats = mTvChannel.getTag().toString().split("-");
                    channelOne = cats[0];
                    if (cats[1] != null) {
                        channelTwo = cats[1];
                    }
                } catch (Exception e) {
                }

            }
        });

        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Half the default display height.
        popupWindow.setHeight(getWindow().getWindowManager().getDefaultDisplay().getHeight() / 2);
        popupWindow.showAtLocation(mLinearParent, Gravity.BOTTOM, 0, 0);
    }


    /*
    选择类别   一级类别
     */
    class ChannelAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Returns zero while chBean is null, so an open picker shows an empty list until the
            // category list loads.
            return chBean == null ? 0 : chBean.getData().size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The row holder is stored as the view tag, so recycled rows skip the inflate and
            // lookup.
            ViewChName viewChName = null;
            if (convertView == null) {
                viewChName = new ViewChName();
                convertView = LayoutInflater.from(UploadPersonAuthActivity.this).inflate(R.layout.item_pa, null);
                viewChName.tv = (TextView) convertView.findViewById(R.id.tv);
                convertView.setTag(viewChName);
            } else {
                viewChName = (ViewChName) convertView.getTag();
            }

            viewChName.tv.setText(chBean.getData().get(position).getChannel_Name());
            return convertView;
        }

        @Override
        public Object getItem(int position) {
            // getItem and getItemId are placeholders; click handlers index chBean directly by
            // position.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        class ViewChName {
            TextView tv;
        }
    }

    /*
        二级类别
     */
    class ChannelTwoAdapter extends BaseAdapter {

        /**
         * Children of one first-level category, taken from chBean when that category is picked.
         */
        List<TestBean.DataBean.ChannelTwoBean> channelTwoList;

        public ChannelTwoAdapter(List<TestBean.DataBean.ChannelTwoBean> channelTwoList) {
            this.channelTwoList = channelTwoList;
        }


        @Override
        public int getCount() {
            // Assumes a non-null list.
            return channelTwoList.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewChTwoName viewChTwoName = null;
            if (convertView == null) {
                viewChTwoName = new ViewChTwoName();
                convertView = LayoutInflater.from(UploadPersonAuthActivity.this).inflate(R.layout.item_pa, null);
                viewChTwoName.tv = (TextView) convertView.findViewById(R.id.tv);
                convertView.setTag(viewChTwoName);
            } else {
                viewChTwoName = (ViewChTwoName) convertView.getTag();
            }

            viewChTwoName.tv.setText(channelTwoList.get(position).getChannel_Name());
            return convertView;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        class ViewChTwoName {
            TextView tv;
        }
    }

    // 将图片地址转换为Bitmap类型的对象
    public Bitmap getBitmap(String url) {
        // Downloads and decodes an image synchronously on the calling thread; any failure,
        // including a URL that does not open an HTTP connection, is caught and returns null.
        Bitmap bm = null;
        try {
            URL aURL = new URL(url);
            URLConnection conn = aURL.openConnection();
            // The content length becomes the buffer size. When it is unknown (-1),
            // the default buffer size is used.
            int length = ((HttpURLConnection) conn).getContentLength();
            conn.connect();
            InputStream is = conn.getInputStream();
            // Example: a content length of 48000 gives a 48000-byte buffer.
            BufferedInputStream bis = length > 0 ? new BufferedInputStream(is, length) : new BufferedInputStream(is);
            bm = BitmapFactory.decodeStream(bis);
            bis.close();
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bm;
    }

    /**
     * 根据Uri获取图片绝对路径
     */
    public static String getRealFilePath(final Context context, final Uri imageUri) {
        // A null URI gives null. A missing scheme or a file scheme returns the URI path; a content
        // scheme queries the file-path column; any other scheme gives null.
        if (null == imageUri) {
            return null;
        }
        String pathHead = "file";
        final String scheme = imageUri.getScheme();
        String data = null;
        if (scheme == null) {
            data = imageUri.getPath();
        } else if (pathHead.equals(scheme)) {
            data = imageUri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(imageUri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return data;
    }

    /**
     * 根据路径生成一定大小的Bitmap对象
     */
    private Bitmap getBitmapYS(String path) {
        // Decodes a file at reduced size, judged by its shorter side.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The first decode reads only the bounds. If the path cannot be decoded, the dimensions
        // stay 0 and the second decode returns null, which saveBitmapFile then ignores.
        BitmapFactory.decodeFile(path, options);

        int heigth = options.outHeight;
        int width = options.outWidth;
        // The shorter side decides the sample size.
        int size = Math.min(heigth, width);
        int sampleSize = 2;
        // At 600 pixels or less the sample size stays 2; above that it is the shorter side divided
        // by 600, truncated. Example: 1000 gives 1, which is full size, and 3000 gives 5.
        if (size > 600) {
            sampleSize = (int) (size / 600f);
        }
        options.inJustDecodeBounds = false;
        // BitmapFactory rounds a sample size down to a power of two, so 5 acts as 4 and a
        // 3000×4000 photo decodes to 750×1000.
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap != null) {
            Log.w("TAG", "size: " + bitmap.getByteCount() + " width: " + bitmap.getWidth() + " heigth:" + bitmap.getHeight() + " " + size);
        }
        return bitmap;
    }

    @Override
    public void onBackPressed() {
        showDeletDialog();
    }

    /**
     * 显示是否放弃提交并退出的dialog
     */
    private void showDeletDialog() {
        // Confirm dismisses and finishes the activity; cancel only dismisses.
        final Dialog dlg = new Dialog(this);
        Window window = dlg.getWindow();
        // The title feature is requested before the window content is set, which is the order the
        // platform requires.
        dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        window.setContentView(R.layout.dialog_update);
        TextView contentTextView = (TextView) window.findViewById(R.id.tv_hint);
        contentTextView.setText("认证信息未提交，确认退出吗？");
        View yesBtn = window.findViewById(R.id.tv_confirm);
        View noBtn = window.findViewById(R.id.tv_cancel);

        noBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        // Finishing discards the form; photos already uploaded are not withdrawn.
        yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                finish();
            }
        });
        dlg.show();
    }
}
