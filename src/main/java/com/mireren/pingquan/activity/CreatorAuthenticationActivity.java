/*
 * Collects a creator verification form and submits it in one "Authentication" request. The form
 * holds a nickname, an ID number, a real name, a two-level category picked from a server list, and
 * three ID photos (front, back, hand-held). onCreate builds the views, fills the fields from
 * SharedPreferences, and reloads earlier answers from the server when the fromAuth extra equals
 * "fromAuth". chooseIdPic records the target slot in mIdType, and onActivityResult decodes the
 * camera-cropped or album image into mMapPics under that slot. submitInfo validates the form,
 * saveBitmapFile uploads each bitmap and counts the replies in intNum, and the last reply triggers
 * toSubmit. Separate helpers request Alipay or WeChat payment orders and hand them to each SDK.
 */
package com.mireren.pingquan.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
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
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.enterpriseactivity.AuthInfoActivity;
import com.mireren.pingquan.activity.enterpriseactivity.ShowBigImageActivity;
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
import com.mireren.pingquan.utils.Bimp;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.PublicWay;
import com.mireren.pingquan.utils.Res;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.utils.ToastUtils;
import com.mireren.pingquan.widget.MyEditText;
import com.squareup.okhttp.Request;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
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
 * @Descrip: 新的认证界面(新创建者认证)
 */
public class CreatorAuthenticationActivity extends Activity implements View.OnClickListener {

    /**
     * File Uri the camera writes its full-size picture to; onActivityResult then passes it to the
     * crop activity as input.
     */
    private Uri imageUri;
    /**
     * File Uri where the crop activity writes its 800x800 result, which
     * RESULT_CAMERA_CROP_PATH_RESULT handling decodes back into a bitmap.
     */
    private Uri imageCropUri;
    /**
     * Slot keys shared by mIdType, mMapPics and mMapPicStrs. Their ascending order matters,
     * because toSubmit joins URLs in map iteration order and the server expects front, back, hand.
     */
    private int FRONT = 1001;
    private int BACK = 1002;
    private int HAND = 1003;
    /**
     * Request codes for startActivityForResult; onActivityResult switches on them to tell camera,
     * crop and album results apart.
     */
    private final int GET_PHOTO_FROM_ALBUM = 2001; // 从相册获取
    private final int RESULT_CAMERA_ONLY = 2002; //拍照
    private final int RESULT_CAMERA_CROP_PATH_RESULT = 2003; // 拍照裁剪
    /**
     * Starts at 0, which matches no slot, so any result that arrives before chooseIdPic has run is
     * decoded but stored nowhere.
     */
    private int mIdType; // 区分 正面 FRONT、反面 BACK、手持 HAND，裁剪页面获取不到 IdType 参数所以用了全局参数
    private Dialog mDialog;
    /**
     * Root layout used as the anchor for every showAtLocation popup on this page.
     */
    private View mLinearParent;
    private View mImgBack;
    private View mTvSubmit;
    private MyEditText mEtRealName;
    private MyEditText mEtIdNumber;
    private ImageView mImgAddFront;
    private ImageView mImgAddBack;
    private ImageView mImgAddHand;
    /**
     * Rebuilt on each chooseIdPic call; onClick dismisses whichever instance is current when
     * camera, album or cancel is tapped.
     */
    private PopupWindow mPopWnd; // 拍照，查相册
    private PopupWindow mPopPayType; // 选择支付方式
    /**
     * Bitmaps picked in this session, one per slot; picking the same slot again replaces its
     * entry. Its size sets how many uploads submitInfo starts and how many replies toSubmit waits
     * for.
     */
    private Map<Integer, Bitmap> mMapPics = new HashMap<>(); // 上传认证图片的集合
    /**
     * Uploaded image URLs per slot. getAuthState seeds all three from earlier data, and each
     * upload reply overwrites its slot, so an edit can send old and new URLs together.
     */
    private Map<Integer, String> mMapPicStrs = new HashMap<>(); // 回传图片地址的集合
    /**
     * A new dialog is created on every showProgressDialog call; the network callbacks dismiss the
     * most recent one.
     */
    private ProgressDialog mProgressDialog; // 弹出大家等待的进度条
    /**
     * Pipe-joined URL list built by toSubmit and sent as CertifiedImage.
     */
    private String strPics;
    /**
     * Number of successful upload replies in the current round; submitInfo resets it to 0 so
     * replies from an earlier, failed round are not counted.
     */
    private int intNum = 0;
    private TextView tvProtocol;
    private TextView tvTitleName;
    /**
     * authid, intTypeNew, amount and authurl first come from intent extras, and getAuthState
     * overwrites them with server values. authid and intTypeNew are sent in the submit; authurl
     * completes the protocol page URL.
     */
    private String authid;
    private String intTypeNew;
    private String amount;
    private String authurl;
    private String className;
    /**
     * submitInfo tests only for non-null here; onCreate requires the exact value "fromAuth" before
     * it loads saved data.
     */
    private String fromAuth;
    private ImageView ivSampleNumOne;
    private ImageView ivSampleNumTwo;
    private ImageView ivSampleNumThree;
    private CheckBox checkBoxAuth;
    private EditText etAuthenticateEntity;
    private TextView tvChannel;
    /**
     * Category IDs sent as channel_one and channel_two. They stay "" until getAuthState or a popup
     * selection sets them.
     */
    private String channelOne = "";
    private String channelTwo = "";
    private RelativeLayout rlChannel;
    private TextView tvConfirm;
    private PopupWindow popupWindow;
    private ListView lv1;
    private ListView lv2;
    private TextView tvCancle;
    private ChannelAdapter channelAdapter;
    /**
     * Channel list from getChList with hidden entries removed. It is null until the first parse
     * succeeds, and ChannelAdapter shows zero rows while it is null.
     */
    private TestBean chBean;
    /**
     * Toggle read by the rlChannel click handler; showPopupWindow sets it back to false as it
     * opens the popup.
     */
    private boolean isShow;

    /**
     * initViews must run before initListeners and initData, because both use the views it looks
     * up. getChList starts loading the channel list early so the category popup usually has data
     * when opened.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        StatusBarCompat.compat(this, Color.parseColor("#a5b4bb"));
        setContentView(R.layout.activity_authenticate_create);
        initViews();
        initListeners();
        initData();
        // 缓存路径
        String sdcardPath = getSDCardPath();
        // 照相机存储地址
        imageUri = Uri.fromFile(new File(sdcardPath + "/temp.jpg"));
        // 裁剪后存储地址
        imageCropUri = Uri.fromFile(new File(getSDCardPath() + "/temp_crop.jpg"));
        // 从动态认证列表传过来的需要显示上次填写过的资料
        authid = getIntent().getStringExtra("authid");
        // Extras passed in from the listing page; getAuthState may later replace them with server
        // values.
        intTypeNew = getIntent().getStringExtra("int_type");
        amount = getIntent().getStringExtra("amount");
        authurl = getIntent().getStringExtra("authurl");
        fromAuth = getIntent().getStringExtra("fromAuth");
        // The saved-data reply arrives after initData has run, so it overwrites the nickname and
        // ID number filled from preferences.
        if (fromAuth != null && fromAuth.equals("fromAuth")) {
            getAuthState(); // 从认证列表传过来到 认证页面，并显示认证信息
        }
        getChList();
    }

    /**
     *  第一次进入认证界面显示注册信息
     *
     */
    private void initData() {
        // mEtRealName holds the registered nickname, despite its name; etAuthenticateEntity holds
        // the real name. A missing preference yields an empty field.
        mEtRealName.setText(SPUtils.getPrefString(this, "nikename", "")); // 注册昵称
        String string2 = mEtRealName.getText().toString();
        // Moves the cursor to the end of the prefilled nickname.
        mEtRealName.setSelection(string2.length());
        etAuthenticateEntity.setText(SPUtils.getPrefString(this, "realname", "")); // 真实姓名
        mEtIdNumber.setText(SPUtils.getPrefString(this, "cardid", "")); // 身份证号码
        
    }

    /**
     * Loads the member's earlier verification and reuses it on the form. Only the first element of
     * data is read, and only when errorCode is "200".
     */
    private void getAuthState() {
        // obtain a getMember_AuthInfo interface
        RequestParams requestParams = new RequestParams(this);
        requestParams.put("OP", "GetMember_AuthInfo");
        requestParams.put("member_ID", SPUtils.getPrefString(this, "USER_ID", ""));
        OkHttpUtils.post().params(requestParams).url(Constants.USER).build().execute(new AuthInfoStateCallBack() {
            @Override
            public void onResponse(AuthInfoBean response) {
                if (response != null && response.getErrorCode().equals("200")) {
                    authid = response.getData().get(0).getAuthID();
                    String card_ID = response.getData().get(0).getCard_ID();
                    String certifiedImage = response.getData().get(0).getCertifiedImage();
                    className = response.getData().get(0).getClass_Name();
                    String realName = response.getData().get(0).getRealName(); // 真实姓名
                    intTypeNew = response.getData().get(0).getInt_type_news();
                    amount = response.getData().get(0).getAmount();
                    authurl = response.getData().get(0).getAuthurl();
                    // The pipe is escaped because split takes a regex, and a bare "|" would match
                    // the empty string and cut between every character.
                    String[] split = certifiedImage.split("\\|");
                    // The server's realName goes into the nickname field, while
                    // etAuthenticateEntity keeps its preference value.
                    mEtRealName.setText(realName);
                    mEtIdNumber.setText(card_ID);
                    channelOne = response.getData().get(0).getCaiJi_Channel_one();
                    channelTwo = response.getData().get(0).getCaiJi_Channel_two();
                    // Images are restored only when exactly three parts come back. For
                    // "a.jpg|b.jpg|c.jpg", front gets a.jpg, back gets b.jpg and hand gets c.jpg,
                    // matching the order toSubmit joins them in.
                    if (split.length == 3) {
                        GlideUtils.loadPic(CreatorAuthenticationActivity.this, split[0], mImgAddFront);
                        GlideUtils.loadPic(CreatorAuthenticationActivity.this, split[1], mImgAddBack);
                        GlideUtils.loadPic(CreatorAuthenticationActivity.this, split[2], mImgAddHand);
                        mMapPicStrs.put(FRONT, split[0]);
                        mMapPicStrs.put(BACK, split[1]);
                        mMapPicStrs.put(HAND, split[2]);
                    }
                }
            }

            // A failed load is silent; the form keeps the values initData filled in.
            @Override
            public void onError(Request request, Exception e) {
            }
        });
    }

    /**
     * Looks up every view and formats the title. className is read from the class_Name extra here,
     * before the title uses it, and getAuthState may replace it later.
     */
    @SuppressLint("StringFormatInvalid")
    private void initViews() {
        rlChannel = (RelativeLayout) findViewById(R.id.rl_channel);
        mLinearParent = findViewById(R.id.linear_parent);
        mImgBack = findViewById(R.id.img_back);
        mTvSubmit = findViewById(R.id.tv_submit);
        mEtRealName = (MyEditText) findViewById(R.id.et_real_name);
        mEtIdNumber = (MyEditText) findViewById(R.id.et_id_number);
        mImgAddFront = (ImageView) findViewById(R.id.img_add_front_id);
        mImgAddBack = (ImageView) findViewById(R.id.img_add_back_id);
        mImgAddHand = (ImageView) findViewById(R.id.img_add_hand_id);
        etAuthenticateEntity = (EditText) findViewById(R.id.tv_authenticate_entity);
        tvChannel = (TextView) findViewById(R.id.tv_channel);
        tvTitleName = (TextView) findViewById(R.id.tv_auth_title_name);
        className = getIntent().getStringExtra("class_Name");
        checkBoxAuth = (CheckBox) findViewById(R.id.cb_create_auth);
        tvProtocol = (TextView) findViewById(R.id.tv_authentication_creator_protocol);
        String withMineName = getResources().getString(R.string.fill_in_customer_certification);
        tvTitleName.setText(String.format(withMineName, className));
        ivSampleNumOne = (ImageView) findViewById(R.id.iv_sample_one);
        ivSampleNumTwo = (ImageView) findViewById(R.id.iv_sample_two);
        ivSampleNumThree = (ImageView) findViewById(R.id.iv_sample_three);

        // Opening the category picker first hides the soft keyboard so the popup is not covered.
        rlChannel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /** 三方点击弹窗 */
                if (!isShow) {
                    isShow = true;
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    //收起键盘
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(
                            getCurrentFocus()
                                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                    // Retries the list fetch when an earlier one failed or has not returned. The
                    // request is asynchronous, so the popup opened next is built before this reply
                    // sets chBean.
                    if (chBean == null) {
                        getChList();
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
    }

    /**
     * The activity is the one click listener for these views; chooseIdPic also routes the photo
     * popup's buttons to it.
     */
    private void initListeners() {
        mImgBack.setOnClickListener(this);
        mTvSubmit.setOnClickListener(this);
        mImgAddFront.setOnClickListener(this);
        mImgAddBack.setOnClickListener(this);
        mImgAddHand.setOnClickListener(this);
        ivSampleNumOne.setOnClickListener(this);
        ivSampleNumTwo.setOnClickListener(this);
        ivSampleNumThree.setOnClickListener(this);
        tvProtocol.setOnClickListener(this);
    }

    /**
     * Handles both the page's own views and the camera/album popup's buttons. The popup backdrop
     * is registered too but has no case, so it falls through to default.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            // tv_pop_album tv_pop_camera 是弹出对话框按钮 关闭窗口方法一样
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.tv_submit:
                submitInfo();
                break;
            // The same id exists in the pay and category popups, but those attach their own
            // listeners, so only the photo popup's cancel reaches this case.
            case R.id.tv_pop_cancle: // 取消
                mPopWnd.dismiss();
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
            case R.id.tv_pop_camera: // 拍照
                // return-data false plus EXTRA_OUTPUT makes the camera save the full picture at
                // imageUri rather than returning a thumbnail. onActivityResult then sends that
                // file to the crop step.
                mPopWnd.dismiss();
                // 启动MediaStore相机
                Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // return-data：true返回小图片，false自定义Uri地址
                intentCamera.putExtra("return-data", false);
                // 设置拍照后图片保存地址
                intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                // 输出类型为JPEG
                intentCamera.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                intentCamera.putExtra("noFaceDetection", true);
                startActivityForResult(intentCamera, RESULT_CAMERA_ONLY);
                break;
            case R.id.tv_pop_album: // 相册
                // Clears the static Bimp.tempSelectBitmap and sets PublicWay.num to 1 before the
                // selector opens; the chosen paths come back under GET_PHOTO_FROM_ALBUM.
                mPopWnd.dismiss();
                Res.init(this);
                if (Bimp.tempSelectBitmap.size() > 0) {
                    Bimp.tempSelectBitmap.clear();
                }
                PublicWay.num = 1;
                ImageSelectorUtils.openPhoto(this, GET_PHOTO_FROM_ALBUM, true, 0);
                break;
            // Each sample button opens ShowBigImageActivity with the sample number as a string:
            // "1", "2" or "3".
            case R.id.iv_sample_one:
                intent = new Intent(this, ShowBigImageActivity.class);
                intent.putExtra("sampleNum", "1");
                startActivity(intent);
                break;
            case R.id.iv_sample_two:
                intent = new Intent(this, ShowBigImageActivity.class);
                intent.putExtra("sampleNum", "2");
                startActivity(intent);
                break;
            case R.id.iv_sample_three:
                intent = new Intent(this, ShowBigImageActivity.class);
                intent.putExtra("sampleNum", "3");
                startActivity(intent);
                break;
            case R.id.tv_authentication_creator_protocol:
                // substring(0, length()) keeps every character, so the page URL is BASE_URL
                // directly followed by authurl. A null authurl appends the text "null".
                String Htmlurl = Constants.BASE_URL.substring(0, Constants.BASE_URL.length());
                Log.e("链接", "--->" + Htmlurl + authurl);
                startActivity(
                    new Intent(this, ShopGoodsWebActivity.class)
                            .putExtra("WEB_TITLE", "")
                            .putExtra("AD_ARTICLE_ID", "")
                            .putExtra("GOODS_SHOP_URL", Htmlurl + authurl));
                break;
            default:
                break;
        }
    }

    /**
     * Only the first failing check shows a toast. Checks compare against "" alone, so
     * whitespace-only input passes. When editing, only newly picked photos are uploaded, and with
     * none picked the loaded URLs are submitted directly. A new verification needs all three
     * slots, and since there are only three keys, a size below 3 means one is missing.
     */
    private void submitInfo() {
        intNum = 0;
        // tvChannel stays empty until a first-level category is tapped in the popup.
        if (tvChannel.getText().toString().equals("")) {
            Toast.makeText(this, R.string.please_select_category, Toast.LENGTH_SHORT).show();
        } else if (mEtRealName.getText().toString().equals("")) {
            ToastUtils.showToast(this, getResources().getString(R.string.enter_your_nick_name));
        } else if (mEtIdNumber.getText().toString().equals("")) {
            ToastUtils.showToast(this, getResources().getString(R.string.enter_your_id_number));
        } else if (etAuthenticateEntity.getText().toString().equals("")) {
            Toast.makeText(this, getResources().getString(R.string.enter_your_real_name), Toast.LENGTH_SHORT).show();
        } else if(!checkBoxAuth.isChecked()) {
            Toast.makeText(this, R.string.authentication_protocol_not_selected, Toast.LENGTH_SHORT).show();
        } else {
            if (fromAuth != null) {
                showProgressDialog(); // 显示提交
                if (mMapPics.size() > 0) {
                    // Each call writes a file and starts its own upload, so replies can return in
                    // any order. The pos captured in each callback keeps the URL in the right
                    // slot.
                    for (int key: mMapPics.keySet()) {
                        saveBitmapFile(key, mMapPics.get(key));
                    }
                } else {
                    toSubmit();
                }
            } else {
                if (mMapPics.size() < 3) {
                    ToastUtils.showToast(this, getResources().getString(R.string.please_add_ID_photos));
                } else {
                    showProgressDialog(); // 显示提交
                    for (int key : mMapPics.keySet()) {
                        saveBitmapFile(key, mMapPics.get(key));
                    }
                }
            }
        }
    }

    /**
     * Back can cancel the dialog, but touching outside cannot; a cancelled dialog does not stop
     * the running requests.
     */
    private void showProgressDialog() {
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);// 转圈形式
        mProgressDialog.setCancelable(true);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setMessage(getResources().getString(R.string.uploading));
        mProgressDialog.show();
    }

    /**
     * 将图片保存为文件并上传，全部上传完毕后提交
     */
    public void saveBitmapFile(final int pos, Bitmap bitmap) {
        // Writes the bitmap as a JPEG at quality 100 into a file named by the current millisecond,
        // closes it, then uploads it as imgFile. With three photos, replies bring intNum to 1, 2
        // and then 3; 3 equals mMapPics.size(), so toSubmit runs once. A write failure lands in
        // the outer catch, which closes the dialog and shows the exception.
        String temp = System.currentTimeMillis() + "";
        File file = new File("/mnt/sdcard/" + temp + ".jpg");
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
            } finally {
                bos.close();
            }
            RequestParams params = new RequestParams(this);
            params.put("OP", "UpLoadpic");
            params.put("Member_ID", SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
            OkHttpUtils.post()
                .params(params)
                .addFile("imgFile", temp + ".jpg", file)
                .url(Constants.LIVEpic)
                .build()
                .execute(new CoverImageUrlCallBack() {
                    @Override
                    public void onResponse(CoverImageUrl response) {
                        // A null response or an onError result never raises intNum, so toSubmit is
                        // not reached for that round; onError closes the progress dialog.
                        if (response != null) {
                            Log.e("图片", "onResponse:" + response.getData().toString());
                            // The reply's data is stored as the server URL for this slot,
                            // replacing any URL loaded by getAuthState.
                            mMapPicStrs.put(pos, response.getData().toString());
                            intNum++;
                            if (intNum == mMapPics.size()) { // 需要提交的图片张数
                                // 后台图片按照顺序排好，分别是 正面，反面，手持
                                toSubmit();
                            }
                        }
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        // After a failed upload intNum can no longer reach the target. Pressing
                        // submit again resets the count and uploads every bitmap anew.
                        mProgressDialog.dismiss();
                        ToastUtils.showToast(CreatorAuthenticationActivity.this, e.toString());

                    }
                });
        } catch (Exception e) {
            e.printStackTrace();
            mProgressDialog.dismiss();
            ToastUtils.showToast(this, e.toString());
        }
    }

    /**
     * 图片一次上传完毕后，再调用提交接口
     */
    private void toSubmit() {
        // Posts the whole form, with the uploaded photo URLs joined into one string.
        if (mEtRealName.getText().equals("")) {
            ToastUtils.showToast(this, getResources().getString(R.string.enter_your_real_name));
        } else {
            // Joins the URLs with "|" and drops the trailing pipe. Front "a", back "b" and hand
            // "c" give "a|b|c|", which becomes "a|b|c". The slot keys sort in that order in a
            // default HashMap, and getAuthState's three-way split reads the same layout back.
            strPics = ""; // 把3个图片的地址拼接起来为提交的参数

            for (int key : mMapPicStrs.keySet()) {
                strPics += mMapPicStrs.get(key) + "|";
            }
            // Guards the trim, so an empty map leaves strPics as "" instead of calling
            // substring(0, -1).
            if (strPics.length() > 0) {
                strPics = strPics.substring(0, strPics.length() - 1);
            }
            // authid and int_type_new come from the intent or the saved data; channel IDs come
            // from the popup or getAuthState.
            RequestParams data = new RequestParams(this);
            data.put("OP", "Authentication");
            data.put("member_ID", SPUtils.getPrefString(this, "USER_ID", ""));
            data.put("authid", authid);
            data.put("int_type_new", intTypeNew);
            data.put("nickName", mEtRealName.getText().toString()); // 注册昵称
            data.put("Card_ID", mEtIdNumber.getText().toString());
            data.put("channel_one", channelOne);
            data.put("channel_two", channelTwo);
            data.put("realName", etAuthenticateEntity.getText().toString()); // 真实姓名
            data.put("CertifiedImage", strPics);
            OkHttpUtils.post().params(data).url(Constants.USER).build().execute(new StatusCallBack() {
                @Override
                public void onResponse(Status response) {
                    // Dismisses the dialog that submitInfo opened. onError also closes it.
                    mProgressDialog.dismiss();
                    // On "200" the result page replaces this one; any other code shows the
                    // server's data text as the message.
                    if (response.getErrorCode().equals("200")) {
                        // 提交成功页面
                        startActivity(new Intent(CreatorAuthenticationActivity.this, AuthInfoActivity.class));
                        finish();
                    } else {
                        ToastUtils.showToast(CreatorAuthenticationActivity.this, response.getData());
                    }
                }

                @Override
                public void onError(Request request, Exception e) {
                    mProgressDialog.dismiss();
                    ToastUtils.showToast(CreatorAuthenticationActivity.this, e.toString());
                }
            });
        }
    }

    /**
     * Builds a full-screen popup offering Alipay or WeChat. Tapping the backdrop only closes it,
     * and cancel also opens AuthInfoActivity. A new popup is created on each call.
     */
    private void goPay() {
        // tv_pop_wxpay 微信支付 tv_pop_alipay  支付宝支付 tv_pop_cancle 取消
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_pay_type, null);
        View linearViewGroup = contentView.findViewById(R.id.linear_view_group);
        View alipay = contentView.findViewById(R.id.tv_pop_alipay);
        View wxpay = contentView.findViewById(R.id.tv_pop_wxpay);
        View tvPopCancle = contentView.findViewById(R.id.tv_pop_cancle);
        linearViewGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopPayType.dismiss();
            }
        });
        alipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopPayType.dismiss();
                getAlipayInfo();
            }
        });
        wxpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopPayType.dismiss();
                getPreyPayId();
            }
        });
        tvPopCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopPayType.dismiss();
                startActivity(new Intent(CreatorAuthenticationActivity.this, AuthInfoActivity.class));
            }
        });
        mPopPayType = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);
        mPopPayType.showAtLocation(mLinearParent, Gravity.BOTTOM, 0, 0);
        mPopPayType.setOutsideTouchable(true);
        mPopPayType.setFocusable(false);
    }

    /**
     *  支付宝支付
     *
     */
    private void getAlipayInfo() {
        // Fetches a signed Alipay order string from the server and passes it to toAlipay. The
        // progress dialog closes on both outcomes, before the JSON is parsed.
        showProgressDialog();
        Map<String, String> params = new HashMap<String, String>();
        params.put("OP", "GetRenzhenAliPayOrderInfo");
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("Account_ID", Constants.ACCOUNT_ID);
        // Only country "CN" gives "zh"; any other country, e.g. "TW" or "US", sends "en".
        String string = getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en";
        params.put("lang", "" + string);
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
                try {
                    JSONObject json = new JSONObject(response);
                    if (json.getString("errorCode").equals("200")) {
                        toAlipay(json.getString("data"));
                    } else {
                        ToastUtils.showToast(CreatorAuthenticationActivity.this, json.getString("data"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     *  微信支付
     *
     */
    private void getPreyPayId() {
        // Fetches WeChat prepay data. No progress dialog is shown, and a network error is only
        // logged.
        Map<String, String> params = new HashMap<String, String>();
        params.put("OP", "GetMemberAuthWxPay");
        params.put("Member_ID", SPUtils.getPrefString(getApplicationContext(), "USER_ID", "") + "");
        params.put("user_Group_ID", Constants.GROUPID + "");
        params.put("Account_ID", Constants.ACCOUNT_ID + "");
        params.put("APPType", "android");
        params.put("PlantType", "0");
        OkHttpUtils.post().params(params).url(Constants.USER).build().execute(new StringCallback() {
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
                        // On "200" the whole reply is parsed again with Gson into WxpayBean, so
                        // the order fields must sit under data in the shape WxpayBean expects.
                        WxpayBean bean = gson.fromJson(response, WxpayBean.class);
                        toWxpay(bean);
                    } else {
                        ToastUtils.showToast(CreatorAuthenticationActivity.this, json.getString("data") + "");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Copies the server-signed fields into a PayReq. The app id is registered with the same value
     * before sendReq, and any exception while building or sending is only printed.
     */
    private void toWxpay(WxpayBean preyPayIdBean) {
        Log.e("微信", "towxpay");
        try {
            PayReq req = new PayReq();
            req.appId = "YOUR_WECHAT_APP_ID";
            req.partnerId = preyPayIdBean.getData().getPartnerid();
            req.prepayId = preyPayIdBean.getData().getPrepayid();
            // "Sign=WXPay" is the fixed package value the WeChat SDK expects for app payments.
            req.packageValue = "Sign=WXPay";
            req.nonceStr = preyPayIdBean.getData().getNoncestr();
            req.timeStamp = preyPayIdBean.getData().getTimeStamp();
            long time = new Date().getTime();
            String time2 = time + "";
            req.sign = preyPayIdBean.getData().getSign();
            IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
            Log.e("TAG", "getAppid:" + "YOUR_WECHAT_APP_ID");
            api.registerApp("YOUR_WECHAT_APP_ID");
            api.sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks messages posted by the Alipay thread; mHandler does not check it.
     */
    private int SDK_PAY_FLAG = 1002;

    /**
     *  支付宝
     *
     * @param orderInfo
     */
    private void toAlipay(final String orderInfo) {
        // PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread. The result
        // string is posted through mHandler so the UI work happens on the main thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(CreatorAuthenticationActivity.this);
                // The true argument asks the SDK to show its own loading indicator while the
                // payment starts.
                String result = alipay.pay(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created during construction on the main thread, so it handles messages there. Every message
     * opens AuthInfoActivity and closes this page, whatever the payment result.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            startActivity(new Intent(CreatorAuthenticationActivity.this, AuthInfoActivity.class));
            finish();
        }
    };

    /**
     *  拍照和查相册 弹出框
     *
     */
    private void chooseIdPic(int Id) {
        // Must be set before the camera or album opens, since their results arrive later and only
        // this field tells onActivityResult which slot to fill; the last slot tapped wins.
        mIdType = Id; // 全局参数区分 FRONT 正面，BACK 背面，HAND 手持 照片
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow, null);
        // tv_pop_album tv_pop_camera 是弹出对话框按钮 关闭窗口方法一样
        View linearViewGroup = contentView.findViewById(R.id.linear_view_group);
        View tvPopCamera = contentView.findViewById(R.id.tv_pop_camera);
        View tvPopAlbum = contentView.findViewById(R.id.tv_pop_album);
        View tvPopCancle = contentView.findViewById(R.id.tv_pop_cancle);
        linearViewGroup.setOnClickListener(this);
        tvPopCamera.setOnClickListener(this);
        tvPopAlbum.setOnClickListener(this);
        tvPopCancle.setOnClickListener(this);
        mPopWnd = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);
        mPopWnd.showAtLocation(mLinearParent, Gravity.BOTTOM, 0, 0);
        mPopWnd.setOutsideTouchable(true);
        mPopWnd.setFocusable(false);
    }

    /**
     * 获取图片缓存路径
     *
     * @return
     */
    private String getSDCardPath() {
        // Scans /proc/mounts for a line containing both "sdcard" and ".android_secure" and returns
        // its mount-point field with that suffix removed. A mount point of
        // "/mnt/sdcard/.android_secure" yields "/mnt/sdcard".
        Runtime runtime = Runtime.getRuntime();
        Process proc = null;
        BufferedReader br = null;
        try {
            proc = runtime.exec("cat /proc/mounts");
            BufferedInputStream bis = new BufferedInputStream(proc.getInputStream());
            br = new BufferedReader(new InputStreamReader(bis));
            String line = null;
            while ((line = br.readLine()) != null) {
                // Mount lines are space-separated fields, and field 1 is the mount point; lines
                // with fewer than five fields are skipped.
                if (line.contains("sdcard") && line.contains(".android_secure")) {
                    String[] strArray = line.split(" ");
                    if (strArray != null && strArray.length >= 5) {
                        return strArray[1].replace("/.android_secure", "");
                    }
                }
                if (proc.waitFor() != 0) {
                    proc.exitValue();
                }
            }
        } catch (Exception e) {
            // When the command fails, or no line matches, the platform's external storage
            // directory is used instead. The finally block closes the reader and destroys the
            // process on every path, returns included.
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

    /**
     * The camera path takes two results: capture, then crop, then decode. The album path sits
     * outside the RESULT_OK check and relies on data being non-null.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            Intent intent = null;
            switch (requestCode) {
                // The raw photo at imageUri goes to the system crop activity rather than being
                // decoded directly.
                case RESULT_CAMERA_ONLY: // 拍照,拿到图片进入裁剪界面
                    // 启动系统裁剪功能
                    intent = new Intent("com.android.camera.action.CROP");
                    intent.setDataAndType(imageUri, "image/*");
                    intent.putExtra("crop", "true");
                    // aspectX aspectY 是宽高的比例
                    intent.putExtra("aspectX", 1);
                    intent.putExtra("aspectY", 1);

                    // outputX,outputY 是剪裁图片的宽高
                    intent.putExtra("outputX", 800);
                    // Asks for a square 800x800 output written to imageCropUri; return-data false
                    // keeps the bitmap out of the result Intent.
                    intent.putExtra("outputY", 800);
                    intent.putExtra("return-data", false);
                    // 根据URI裁剪
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageCropUri);
                    intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                    intent.putExtra("noFaceDetection", true);
                    startActivityForResult(intent, RESULT_CAMERA_CROP_PATH_RESULT);
                    break;
                // Decodes the cropped file and stores it in the slot chosen by mIdType. The stream
                // is closed in finally, and an open failure is printed and leaves the slot
                // unchanged.
                case RESULT_CAMERA_CROP_PATH_RESULT: // 接受裁剪图片结果
                    Bitmap bitmap;
                    try {  // 从URI中接受裁剪后的图片对象
                        InputStream in = getContentResolver().openInputStream(imageCropUri);
                        try {
                            bitmap = BitmapFactory.decodeStream(in);
                        } finally {
                            in.close();
                        }
                        if (mIdType == FRONT) {
                            mImgAddFront.setImageBitmap(bitmap);
                            mMapPics.put(FRONT, bitmap);
                        } else if (mIdType == BACK) {
                            mImgAddBack.setImageBitmap(bitmap);
                            mMapPics.put(BACK, bitmap);
                        } else if (mIdType == HAND) {
                            mImgAddHand.setImageBitmap(bitmap);
                            mMapPics.put(HAND, bitmap);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }

        // Only the first selected path is decoded, since the selector was opened for a single
        // image.
        if (requestCode == GET_PHOTO_FROM_ALBUM && data != null) {
            ArrayList<String> resultList = data.getStringArrayListExtra("select_result");
            Bitmap bitmap = BitmapFactory.decodeFile(resultList.get(0));
            if (mIdType == FRONT) {
                mImgAddFront.setImageBitmap(bitmap);
                mMapPics.put(FRONT, bitmap);
            } else if (mIdType == BACK) {
                mImgAddBack.setImageBitmap(bitmap);
                mMapPics.put(BACK, bitmap);
            } else if (mIdType == HAND) {
                mImgAddHand.setImageBitmap(bitmap);
                mMapPics.put(HAND, bitmap);
            }
        }
    }

    /**
     * 接口 ： 三方列表
     */
    private void getChList() {
        // Fetches the category tree with ClearCache set to "1" and keeps only entries whose
        // Bit_Master_Show is not "0". Removal goes through the Iterator to avoid
        // ConcurrentModificationException.
        RequestParams requestParams = new RequestParams(this);
        requestParams.put("OP", "GetChannelListJson");
        requestParams.put("ClearCache", "1");
        OkHttpUtils.post().params(requestParams).url(Constants.LIVEZX).build().execute(new StringCallback() {
            @Override
            public void onResponse(String response) {
                try {
                    Gson gson = new Gson();
                    // chBean is assigned before filtering, so the field briefly holds the
                    // unfiltered list. A parse error is shown as a toast and leaves chBean as
                    // parsed, or null.
                    chBean = gson.fromJson(response, TestBean.class);
                    Iterator<TestBean.DataBean>  iterator= chBean.getData().iterator();
                    while (iterator.hasNext()){
                        // Only an exact "0" hides an entry; any other value, including "", keeps
                        // it.
                        if(iterator.next().getBit_Master_Show().equals("0")){
                            iterator.remove();
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    ToastUtils.showToast(CreatorAuthenticationActivity.this, e.toString());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showToast(CreatorAuthenticationActivity.this, e.toString());
            }
        });
    }

    /**
     *  选择三方弹窗
     *
     */
    private void showPopupWindow() {
        //PopupWindow的ContentView
        View view = LayoutInflater.from(CreatorAuthenticationActivity.this).inflate(R.layout.pop_window, null);
        // Builds the two-list category popup. Tapping a first-level item shows its children in
        // lv2, and tapping a child completes the selection and closes the popup. For first-level
        // "A" with ID 3 and child "B" with ID 7, the text becomes "A-B", the tag "3-7", channelOne
        // "3" and channelTwo "7".
        lv1 = (ListView) view.findViewById(R.id.lv1);
        lv2 = (ListView) view.findViewById(R.id.lv2);
        isShow = false;

        // The true argument makes the popup focusable, so it takes key events such as back.
        popupWindow = new PopupWindow(view,
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);

        tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
        tvCancle = (TextView) view.findViewById(R.id.tv_pop_cancle);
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
        lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // A first-level tap alone is enough to pass submitInfo's category check, since it
                // makes tvChannel non-empty.
                tvChannel.setText(chBean.getData().get(position).getChannel_Name());
                tvChannel.setVisibility(View.VISIBLE); // 显示三方分类

                tvChannel.setTag(chBean.getData().get(position).getID());

                lv2.setAdapter(new ChannelTwoAdapter(chBean.getData().get(position).getChannelTwo()));
                lv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                        // Appends to the text the first-level tap just set, so the visible label
                        // reads parent-child.
                        String string = tvChannel.getText().toString();
                        tvChannel.setText(string + "-" + chBean.getData().get(position).getChannelTwo().get(position1).getChannel_Name());

                        tvChannel.setTag(chBean.getData().get(position).getID() + "-" + chBean.getData().get(position).getChannelTwo().get(position1).getID());
                        channelOne = String.valueOf(chBean.getData().get(position).getID());
                        channelTwo = String.valueOf(chBean.getData().get(position).getChannelTwo().get(position1).getID());
                        popupWindow.dismiss();
                    }
                });
                // Parsed in the first-level listener, when the tag holds one ID, so temp[1] throws
                // and is caught. channelOne gets the first-level ID and channelTwo stays "". The
                // second-level listener then sets both fields.
                channelOne = "";
                channelTwo = "";
                try {
                    String[] temp = tvChannel.getTag().toString().split("-");
                    channelOne = temp[0];
                    if (temp[1] != null) {
                        channelTwo = temp[1];
                    }
                } catch (Exception e) {

                }
            }
        });


        //设置popupWindow可点击
        popupWindow.setTouchable(true);
        //设置popupWindow外部可点击
        popupWindow.setOutsideTouchable(true);
        // 设置背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        //根据手机屏幕去规定popupWindow的高
        int screenHeight = getWindow().getWindowManager().getDefaultDisplay().getHeight();
        // Caps the popup at half the display height; a 1920-pixel display gives 960.
        popupWindow.setHeight(screenHeight/2);

        //显示在屏幕底部
        popupWindow.showAtLocation(mLinearParent,Gravity.BOTTOM,0,0);
    }

    /**
     * Feeds lv1 from chBean, reading it on each call, so count is 0 while chBean is null. The
     * click handlers index chBean directly, so getItem and getItemId are not consulted.
     */
    class ChannelAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return chBean == null ? 0 : chBean.getData().size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Rows are reused: the holder is stored as the view's tag on first inflate and read back
         * on recycle.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewChName vh = null;
            if (convertView == null) {
                vh = new ViewChName();
                convertView = LayoutInflater.from(CreatorAuthenticationActivity.this).inflate(R.layout.item_pa, null);
                vh.tv = (TextView) convertView.findViewById(R.id.tv);
                convertView.setTag(vh);
            } else {
                vh = (ViewChName) convertView.getTag();
            }
            vh.tv.setText(chBean.getData().get(position).getChannel_Name());
            return convertView;
        }

        class ViewChName {
            TextView tv;
        }
    }

    /**
     * Wraps the second-level list of the tapped first-level entry; a new instance replaces lv2's
     * adapter on each first-level tap.
     */
    class ChannelTwoAdapter extends BaseAdapter {
        List<TestBean.DataBean.ChannelTwoBean> as;

        public ChannelTwoAdapter(List<TestBean.DataBean.ChannelTwoBean> as) {
            this.as = as;
        }

        @Override
        public int getCount() {
            // Assumes the server supplies a list for every first-level entry; an empty list shows
            // no rows.
            return as.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewChTwoName vh = null;
            if (convertView == null) {
                vh = new ViewChTwoName();
                convertView = LayoutInflater.from(CreatorAuthenticationActivity.this).inflate(R.layout.item_pa, null);
                vh.tv = (TextView) convertView.findViewById(R.id.tv);
                convertView.setTag(vh);
            } else {
                vh = (ViewChTwoName) convertView.getTag();
            }
            vh.tv.setText(as.get(position).getChannel_Name());
            return convertView;
        }

        class ViewChTwoName {
            TextView tv;
        }
    }

}
