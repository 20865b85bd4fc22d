/*
 * Collects a creator's verification details (category, nickname, ID number, real name and three ID
 * photos), uploads the photos and submits everything to the user endpoint. onCreate fills the
 * fields from preferences and intent extras, can reload an earlier submission, and fetches the
 * two-level channel list that the category popup shows. Photos taken with the camera or picked
 * from the album go into mMapPics under the slot chosen in chooseIdPic. submitInfo uploads each
 * one, saveBitmapFile stores each returned URL in mMapPicStrs, and the upload that finishes last
 * calls toSubmit. A separate payment flow fetches order data and hands it to Alipay or WeChat; a
 * successful submission and a finished Alipay call both lead to AuthInfoActivity.
 */
package com.mireren.pingquan.activity.enterpriseactivity;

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
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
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
 * Acts as the single click listener for its own form views and for the rows of the photo-source
 * popup built in chooseIdPic, and onClick dispatches on the view ID.
 */
public class CreatorAuthenticationActivity extends Activity implements View.OnClickListener {

    private View mImgBack, mTvSubmit;
    private ImageView mImgAddFront, mImgAddBack, mImgAddHand;
    private String className;
    /**
     * mEtRealName's text is sent as nickName and mEtIdNumber's as Card_ID; the real name itself
     * comes from etAuthenticateEntity.
     */
    private MyEditText mEtRealName, mEtIdNumber;
    /**
     * Anchor view for every popup on this screen; each popup is shown at its bottom.
     */
    private View mLinearParent;
    /**
     * mPopWnd is the photo-source popup, built anew on each chooseIdPic call; mPopPayType is the
     * payment-type popup built by goPay.
     */
    private PopupWindow mPopWnd, mPopPayType;
    /**
     * Camera output is written to imageUri and read back from it in onActivityResult, and
     * imageCropUri is read for the crop result code; onCreate sets both from getSDCardPath.
     */
    private Uri imageUri, imageCropUri;
    private ProgressDialog mProgressDialog;
    /**
     * Slot keys that say which ID photo is meant. They key both mMapPics and mMapPicStrs and are
     * kept in mIdType while a picker is open.
     */
    private int FRONT = 1001, BACK = 1002, HAND = 1003;
    private Dialog mDialog;
    private final int GET_PHOTO_FROM_ALBUM = 2001; // 图库选取图片
    private final int RESULT_CAMERA_ONLY = 2002; // 拍照后返回
    /**
     * Request code whose result onActivityResult decodes from imageCropUri.
     */
    private final int RESULT_CAMERA_CROP_PATH_RESULT = 2003;
    private TextView tvTitleName, tvProtocol;
    private ImageView ivSampleNumOne, ivSampleNumTwo, ivSampleNumThree;
    /**
     * Bitmaps picked during this visit, keyed by slot. Each entry is uploaded on submit, and the
     * map's size is the count intNum must reach.
     */
    private Map<Integer, Bitmap> mMapPics = new HashMap<>();
    /**
     * Server image URLs keyed by slot. getAuthState fills it from an earlier submission, each
     * successful upload overwrites its slot, and toSubmit joins the values.
     */
    private Map<Integer, String> mMapPicStrs = new HashMap<>();
    /**
     * intNum counts the successful uploads of the current submit and is reset by submitInfo;
     * mIdType is the slot the current camera or album pick is for.
     */
    private int intNum = 0, mIdType;
    /**
     * Channel IDs sent with the submission; they stay empty until a category is picked or an
     * earlier record is loaded.
     */
    private String channelOne = "", channelTwo = "";
    /**
     * Holds the "|"-joined URL list that toSubmit builds.
     */
    private String strPics;
    private EditText etAuthenticateEntity;
    /**
     * Values from the intent extras, replaced by getAuthState when an earlier record loads;
     * authurl is appended to the base URL to open the protocol page.
     */
    private String authid, intTypeNew, amount, authurl, fromAuth;
    /**
     * Channel tree from getChList, null until its response parses. The adapters and item clicks
     * read it directly by position.
     */
    private TestBean chBean;
    private AutoLinearLayout rlChannel;
    /**
     * Views of the channel popup, assigned again each time showPopupWindow inflates it.
     */
    private ListView lv1;
    private ListView lv2;
    private PopupWindow popupWindow;
    private TextView tvChannel;
    private TextView tvConfirm;
    private TextView tvCancle;
    private ChannelAdapter channelAdapter;
    /**
     * Toggle read by the category row's click listener; showPopupWindow sets it back to false.
     */
    private boolean isShow;
    /**
     * Must be ticked before submitInfo goes on to the photos; tvProtocol opens the page this
     * agreement refers to.
     */
    private CheckBox checkBoxAuth;

    /**
     * The what value tagging the Alipay result message; mHandler does not read it.
     */
    private final static int SDK_PAY_FLAG = 1002;

    /**
     * Receives the message posted from the Alipay thread in toAlipay and, whatever the payment
     * result, opens AuthInfoActivity and closes this screen. The Handler is created along with the
     * activity, so handleMessage runs on that thread and may touch the UI.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            startActivity(new Intent(CreatorAuthenticationActivity.this, AuthInfoActivity.class));
            finish();

        }
    };

    /**
     * The order matters: initViews looks up every view that initListeners and initData then use.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        StatusBarCompat.compat(this, Color.parseColor("#a5b4bb"));
        setContentView(R.layout.activity_authenticate_create);
        initViews();
        initListeners();
        initData();
        // The camera and crop files sit at the root of the path from getSDCardPath; for example,
        // if it returns /mnt/sdcard, camera output goes to /mnt/sdcard/temp.jpg.
        String sdCardPath = getSDCardPath();
        imageUri = Uri.fromFile(new File(sdCardPath + "/temp.jpg"));
        imageCropUri = Uri.fromFile(new File(getSDCardPath() + "/temp_crop.jpg"));
        authid = getIntent().getStringExtra("authid");
        intTypeNew = getIntent().getStringExtra("int_type");
        amount = getIntent().getStringExtra("amount");
        authurl = getIntent().getStringExtra("authurl");
        fromAuth = getIntent().getStringExtra("fromAuth");
        // Any non-null fromAuth also switches submitInfo to the path that accepts saved URLs, but
        // only the exact value "fromAuth" reloads the earlier record here.
        if (fromAuth != null) {
            if (fromAuth.equals("fromAuth")) {
                getAuthState();
            }
        }
        // The channel list is fetched on every start; until it arrives, the category popup shows
        // an empty list.
        getChList();
    }

    /**
     * Each value falls back to an empty string when its SharedPreferences key is missing, and
     * submitInfo rejects a field left empty. The stored nickname fills mEtRealName and the stored
     * real name fills etAuthenticateEntity.
     */
    private void initData() {
        //设置输入光标位置移动到文字结尾
        mEtRealName.setText(SPUtils.getPrefString(this, "nikename", ""));
        String str = mEtRealName.getText().toString();
        mEtRealName.setSelection(str.length());
        etAuthenticateEntity.setText(SPUtils.getPrefString(this, "realname", ""));
        mEtIdNumber.setText(SPUtils.getPrefString(this, "cardid", ""));
    }

    /**
     * Reloads the member's previous verification record so it can be edited and sent again. Only
     * errorCode "200" changes anything, and only the first element of data is read; a network
     * error is ignored and the form keeps its prefilled values.
     */
    private void getAuthState() {
        final RequestParams requestParams = new RequestParams(this);
        requestParams.put("OP", "GetMember_AuthInfo");
        requestParams.put("member_ID", SPUtils.getPrefString(this, "USER_ID", ""));

        OkHttpUtils
                .post()
                .params(requestParams)
                .url(Constants.USER)
                .build()
                .execute(new AuthInfoStateCallBack() {
                    @Override
                    public void onResponse(AuthInfoBean response) {
                        if (response != null) {
                            if (response.getErrorCode().equals("200")) {
                                // Replacing authid with the record's own value makes the later
                                // submission refer to this record.
                                authid = response.getData().get(0).getAuthID();
                                String card_id = response.getData().get(0).getCard_ID();
                                String images = response.getData().get(0).getCertifiedImage();
                                className = response.getData().get(0).getClass_Name();
                                String realName = response.getData().get(0).getRealName();
                                intTypeNew = response.getData().get(0).getInt_type_news();
                                amount = response.getData().get(0).getAmount();
                                authurl = response.getData().get(0).getAuthurl();
                                // CertifiedImage holds photo URLs joined by "|", which is escaped
                                // here because split takes a regex; for example "a|b|c" gives
                                // three parts.
                                String[] photos = images.split("\\|");
                                mEtRealName.setText(realName);
                                mEtIdNumber.setText(card_id);
                                // These channel IDs are sent with the next submission unless a new
                                // pick in the channel popup replaces them.
                                channelOne = response.getData().get(0).getCaiJi_Channel_one();
                                channelTwo = response.getData().get(0).getCaiJi_Channel_two();
                                // Only a value with exactly three parts is shown and stored.
                                // mMapPicStrs then covers every slot, so submitInfo can submit
                                // without new photos; any other count leaves the slots empty.
                                if (photos.length == 3) {
                                    GlideUtils.loadPic(CreatorAuthenticationActivity.this, photos[0], mImgAddFront);
                                    GlideUtils.loadPic(CreatorAuthenticationActivity.this, photos[1], mImgAddBack);
                                    GlideUtils.loadPic(CreatorAuthenticationActivity.this, photos[2], mImgAddHand);
                                    mMapPicStrs.put(FRONT, photos[0]);
                                    mMapPicStrs.put(BACK, photos[1]);
                                    mMapPicStrs.put(HAND, photos[2]);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Request request, Exception e) {

                    }
                });


    }

    /**
     * Also reads the class_Name extra and puts it into the placeholder of the title's format
     * string.
     */
    @SuppressLint("StringFormatInvalid")
    private void initViews() {
        rlChannel = (AutoLinearLayout) findViewById(R.id.rl_channel);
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
        String str = getResources().getString(R.string.fill_in_customer_certification);
        tvTitleName.setText(String.format(str, className));
        ivSampleNumOne = (ImageView) findViewById(R.id.iv_sample_one);
        ivSampleNumTwo = (ImageView) findViewById(R.id.iv_sample_two);
        ivSampleNumThree = (ImageView) findViewById(R.id.iv_sample_three);
        // Tapping the category row hides the keyboard and opens the channel popup. showPopupWindow
        // resets isShow to false at once, so each tap takes the first branch and builds a new
        // popup.
        rlChannel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isShow) {
                    isShow = true;
                    InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (manager.isActive()) {
                        // getCurrentFocus() may be null when no view has focus, and getWindowToken
                        // would then throw.
                        manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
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
     * The popup rows are wired separately in chooseIdPic, because their views exist only once that
     * popup is inflated.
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

    @Override
    public void onClick(View v) {
        // Handles both the form views and the photo-source popup rows from chooseIdPic; that
        // popup's background view has no case here, so tapping it does nothing.
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.tv_submit:
                submitInfo();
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
            case R.id.iv_sample_one:
                Intent intentOne = new Intent(this, ShowBigImageActivity.class);
                intentOne.putExtra("sampleNum", "1");
                startActivity(intentOne);
                break;
            case R.id.iv_sample_two:
                Intent intentTwo = new Intent(this, ShowBigImageActivity.class);
                intentTwo.putExtra("sampleNum", "2");
                startActivity(intentTwo);
                break;
            case R.id.iv_sample_three:
                Intent intentThree = new Intent(this, ShowBigImageActivity.class);
                intentThree.putExtra("sampleNum", "3");
                startActivity(intentThree);
                break;
            case R.id.tv_pop_cancle:
                mPopWnd.dismiss();
                break;
            case R.id.tv_authentication_creator_protocol:
                // The substring spans the whole string, so url equals Constants.BASE_URL and the
                // page opened is that base followed by authurl.
                String url = Constants.BASE_URL.substring(0, Constants.BASE_URL.length());
                Log.e("链接", "--->" + url + authurl);
                startActivity(new Intent(this, ShopGoodsWebActivity.class).putExtra("WEB_TITLE", "")
                        .putExtra("AD_ARTICLE_ID", "").putExtra("GOODS_SHOP_URL", url + authurl));
                break;
            case R.id.tv_pop_camera:
                mPopWnd.dismiss();
                // The photo is written to imageUri rather than returned in the intent;
                // onActivityResult reads it back from there and files it under mIdType.
                Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intentCamera.putExtra("return-data", false);
                intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                intentCamera.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                intentCamera.putExtra("noFaceDetection", true);
                startActivityForResult(intentCamera, RESULT_CAMERA_ONLY);
                break;
            case R.id.tv_pop_album:
                mPopWnd.dismiss();
                // The static selection list in Bimp is emptied and PublicWay.num is set to 1
                // before the picker opens. The result comes back under GET_PHOTO_FROM_ALBUM, and
                // only its first path is used.
                Res.init(CreatorAuthenticationActivity.this);
                if (Bimp.tempSelectBitmap.size() > 0) {
                    Bimp.tempSelectBitmap.clear();
                }
                PublicWay.num = 1;
                ImageSelectorUtils.openPhoto(CreatorAuthenticationActivity.this, GET_PHOTO_FROM_ALBUM, true, 0);
                break;
        }
    }

    /**
     * Checks the fields in a fixed order and reports only the first failure: category, nickname,
     * ID number, real name, then the protocol checkbox. With fromAuth set, one new bitmap or one
     * saved URL is enough, and with no new bitmaps toSubmit runs at once on the saved URLs.
     * Without fromAuth, all three slots need a new bitmap. Each new bitmap is uploaded, and the
     * upload callbacks call toSubmit.
     */
    private void submitInfo() {
        // The reset makes the count of finished uploads start from zero for this attempt. A count
        // left from an earlier attempt would fire toSubmit too early or not at all.
        intNum = 0;
        // Only the channel popup sets tvChannel's text, so empty text means no category was
        // chosen.
        if (tvChannel.getText().toString().equals("")) {
            Toast.makeText(this, R.string.please_select_category, Toast.LENGTH_SHORT).show();
        } else if (mEtRealName.getText().toString().equals("")) {
            ToastUtils.showToast(this, getResources().getString(R.string.enter_your_nick_name));
        } else if (mEtIdNumber.getText().toString().equals("")) {
            ToastUtils.showToast(this, getResources().getString(R.string.enter_your_id_number));
        } else if (etAuthenticateEntity.getText().toString().equals("")) {
            Toast.makeText(this, getResources().getString(R.string.enter_your_real_name), Toast.LENGTH_SHORT).show();
        } else if (!checkBoxAuth.isChecked()) {
            Toast.makeText(this, R.string.authentication_protocol_not_selected, Toast.LENGTH_SHORT).show();
        } else if (fromAuth != null) {
            if (mMapPics.isEmpty() && mMapPicStrs.isEmpty()) {
                ToastUtils.showToast(this, getResources().getString(R.string.please_add_ID_photos));
                return;
            }
            showProgressDialog();
            // Worked case: an earlier record gave three URLs and only the back photo was retaken,
            // so mMapPics holds BACK alone. One upload runs, intNum reaches 1, which equals the
            // map size, and toSubmit sends the old front and hand URLs with the new back one. When
            // mMapPics is empty the loop below does nothing, so toSubmit runs once.
            if (mMapPics.isEmpty()) toSubmit();
            Iterator<Integer> iterator = mMapPics.keySet().iterator();
            while (iterator.hasNext()) {
                int pos = iterator.next();
                saveBitmapFile(pos, mMapPics.get(pos));
            }
        } else {
            // mMapPics can hold only the three slot keys, so a size below three means a photo is
            // missing.
            if (mMapPics.size() < 3) {
                ToastUtils.showToast(this, getResources().getString(R.string.please_add_ID_photos));
            } else {
                showProgressDialog();
                Iterator<Integer> iterator = mMapPics.keySet().iterator();
                while (iterator.hasNext()) {
                    int pos = iterator.next();
                    saveBitmapFile(pos, mMapPics.get(pos));
                }
            }
        }
    }

    /**
     * Each call makes a new dialog and stores it in mProgressDialog, which the upload, submit and
     * Alipay callbacks dismiss. Back closes only the dialog; nothing here cancels requests already
     * sent, so their callbacks still run.
     */
    private void showProgressDialog() {
        mProgressDialog = new ProgressDialog(CreatorAuthenticationActivity.this);
        // 设置圆形水晶球显示模式
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // 设置是否可以通过点击Back键取消
        mProgressDialog.setCancelable(true);
        // 设置是否可以通过点击外部取消
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setMessage(getResources().getString(R.string.uploading));
        mProgressDialog.show();
    }

    /**
     * Writes one slot's bitmap as a full-quality JPEG named after the current time in
     * milliseconds, then uploads it as the multipart field imgFile with OP UpLoadpic. The stream
     * is flushed and closed before the upload starts, so the file is complete on disk when it is
     * sent. pos is captured so the callback can file the returned URL under the right slot.
     */
    public void saveBitmapFile(final int pos, Bitmap bitmap) {
        String picName = System.currentTimeMillis() + "";
        File file = new File("/mnt/sdcard/" + picName + ".jpg");
        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);//调用BITMAP自带方法—压缩
            bos.flush();
            bos.close();
            final RequestParams requestParams = new RequestParams(this);
            requestParams.put("OP", "UpLoadpic");
            requestParams.put("Member_ID", SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
            OkHttpUtils
                    .post()//上传文件使用addFile
                    .addFile("imgFile", picName + ".jpg", file)
                    .params(requestParams)
                    .url(Constants.LIVEpic)
                    .build()
                    .execute(new CoverImageUrlCallBack() {
                        @Override
                        public void onResponse(CoverImageUrl response) {
                            if (response != null) {
                                Log.e("图片", "onResponse:" + response.getData().toString());
                                // Storing under pos replaces any URL that getAuthState loaded for
                                // that slot, so the newest photo is the one submitted.
                                mMapPicStrs.put(pos, response.getData().toString());
                                intNum = intNum + 1;
                                // Uploads finish in any order and each success bumps intNum;
                                // toSubmit runs only when the count reaches the number of local
                                // bitmaps. A failed upload reaches onError, which closes the
                                // progress dialog and shows the error.
                                if (intNum == mMapPics.size()) {
                                    toSubmit();
                                }
                            }
                        }

                        @Override
                        public void onError(Request request, Exception e) {
                            mProgressDialog.dismiss();
                            ToastUtils.showToast(CreatorAuthenticationActivity.this, e.toString());
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
            if (bos != null) {
                try {
                    bos.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Sends the form under OP Authentication with every slot URL joined by "|", along with the
     * channel IDs and the authid and int_type_new values from the intent or from getAuthState.
     */
    private void toSubmit() {
        if (mEtRealName.getText().equals("")) {
            ToastUtils.showToast(this, getResources().getString(R.string.enter_your_real_name));
            return;
        }
        // Join example: the URLs u1, u2 and u3 build "u1|u2|u3|", and the substring below cuts the
        // trailing bar to give "u1|u2|u3". The order follows the HashMap's key iteration, not the
        // order in which uploads finished.
        strPics = "";
        Iterator<Integer> iterator = mMapPicStrs.keySet().iterator();
        while (iterator.hasNext()) {
            int pos = iterator.next();
            strPics = strPics + mMapPicStrs.get(pos) + "|";
        }
        strPics = strPics.substring(0, strPics.length() - 1);
        final RequestParams requestParams = new RequestParams(this);
        requestParams.put("OP", "Authentication");
        requestParams.put("member_ID", SPUtils.getPrefString(this, "USER_ID", ""));
        requestParams.put("authid", authid);
        requestParams.put("int_type_new", intTypeNew);
        requestParams.put("nickName", mEtRealName.getText().toString());
        requestParams.put("Card_ID", mEtIdNumber.getText().toString());
        requestParams.put("channel_one", channelOne);
        requestParams.put("channel_two", channelTwo);
        requestParams.put("realName", etAuthenticateEntity.getText().toString());
        requestParams.put("CertifiedImage", strPics);
        OkHttpUtils
                .post()
                .params(requestParams)
                .url(Constants.USER)
                .build()
                .execute(new StatusCallBack() {
                    @Override
                    public void onResponse(Status response) {
                        // The dialog is dismissed here on a response, and in onError on a
                        // network failure.
                        mProgressDialog.dismiss();
                        // Only errorCode "200" counts as success; any other code shows the
                        // server's data text and leaves the form open for another try.
                        if (response.getErrorCode().equals("200")) {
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

    /**
     * Builds a full-screen popup offering Alipay, WeChat or cancel, and each choice dismisses it
     * first. Cancel opens AuthInfoActivity but leaves this screen open underneath, and tapping the
     * background only dismisses.
     */
    private void goPay() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.pop_pay_type, null);
        View pop_view_group = dialogView.findViewById(R.id.linear_view_group);
        View pop_tv_alipay = dialogView.findViewById(R.id.tv_pop_alipay);
        View pop_tv_wxpay = dialogView.findViewById(R.id.tv_pop_wxpay);
        View pop_tv_cancle = dialogView.findViewById(R.id.tv_pop_cancle);
        pop_view_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopPayType.dismiss();
            }
        });
        pop_tv_alipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopPayType.dismiss();
                getAlipayInfo();
            }
        });
        pop_tv_wxpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopPayType.dismiss();
                getPreyPayId();
            }
        });
        pop_tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopPayType.dismiss();
                startActivity(new Intent(CreatorAuthenticationActivity.this, AuthInfoActivity.class));
            }
        });
        mPopPayType = new PopupWindow(dialogView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopPayType.showAtLocation(mLinearParent, Gravity.BOTTOM, 0, 0);
        mPopPayType.setOutsideTouchable(true);
        mPopPayType.setFocusable(false);
    }

    /**
     * Asks the server for a signed Alipay order string and passes it to toAlipay. The lang
     * parameter is "zh" when the locale's country is CN and "en" otherwise. The dialog closes on
     * success and on failure alike, and a body that is not valid JSON is only printed.
     */
    private void getAlipayInfo() {
        showProgressDialog();
        Map<String, String> mParams = new HashMap<>();
        mParams.put("OP", "GetRenzhenAliPayOrderInfo");
        mParams.put("user_Group_ID", Constants.GROUPID);
        mParams.put("Account_ID", Constants.ACCOUNT_ID);
        mParams.put("lang", getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en" + "");
        mParams.put("Member_ID", SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
        mParams.put("isSign", "1");
        mParams.put("APPType", "android");
        mParams.put("PlantType", "0");
        OkHttpUtils
                .post()
                .params(mParams)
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
                            if (jsonObject.getString("errorCode").equals("200")) {
                                toAlipay(jsonObject.getString("data"));
                            } else {
                                ToastUtils.showToast(CreatorAuthenticationActivity.this, jsonObject.getString("data"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Requests WeChat prepay data. On errorCode "200" Gson maps the whole body onto WxpayBean and
     * hands it to toWxpay; otherwise the server's data text is shown. Network errors are only
     * logged, and no progress dialog is shown for this request.
     */
    private void getPreyPayId() {
        Map<String, String> params = new HashMap<>();
        params.put("OP", "GetMemberAuthWxPay");
        params.put("Member_ID", SPUtils.getPrefString(getApplicationContext(), "USER_ID", "") + "");
        params.put("user_Group_ID", Constants.GROUPID + "");
        params.put("Account_ID", Constants.ACCOUNT_ID + "");
        params.put("APPType", "android");
        params.put("PlantType", "0");
        OkHttpUtils
                .post()
                .params(params)
                .url(Constants.USER)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.e("tag", e.toString() + "");
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("errorCode").equals("200")) {
                                Log.e("微信", "200");
                                WxpayBean wxpayBean = new Gson().fromJson(response, WxpayBean.class);
                                toWxpay(wxpayBean);
                            } else {
                                ToastUtils.showToast(CreatorAuthenticationActivity.this, "" + jsonObject.getString("data"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Copies the partner ID, prepay ID, nonce, timestamp and signature from the server response
     * into a PayReq, while the package value is fixed rather than taken from the server. The app
     * is registered with the WeChat API object before sendReq. Any exception is only printed, so a
     * malformed response leaves the user on this screen with no message.
     */
    private void toWxpay(WxpayBean wxpayBean) {
        Log.e("微信", "towxpay");
        try {
            PayReq req = new PayReq();
            req.appId = "YOUR_WECHAT_APP_ID";
            req.partnerId = wxpayBean.getData().getPartnerid();
            req.prepayId = wxpayBean.getData().getPrepayid();
            req.packageValue = "Sign=WXPay";
            req.nonceStr = wxpayBean.getData().getNoncestr();
            req.timeStamp = wxpayBean.getData().getTimeStamp();
            String signa = new Date().getTime() + "";
            req.sign = wxpayBean.getData().getSign();
            IWXAPI wxapi; //IWXAPI 是第三方app和微信通信的openapi接口
            wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
            Log.e("TAG", "getAppid:YOUR_WECHAT_APP_ID");
            wxapi.registerApp("YOUR_WECHAT_APP_ID");
            wxapi.sendReq(req);//调起微信付款界面
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread. Its result string
     * is posted to mHandler, which moves to AuthInfoActivity on the UI thread.
     */
    private void toAlipay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(CreatorAuthenticationActivity.this);
                String result = alipay.pay(orderInfo, true); //调取支付宝 支付接口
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
     * Records the slot the next photo is for, then shows the camera/album popup with this activity
     * as the listener for its rows. onActivityResult decides where the bitmap goes from mIdType,
     * so mIdType must still hold this slot when the result returns.
     */
    private void chooseIdPic(int idType) {
        this.mIdType = idType;
        View dialogView = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow, null);
        View pop_view_group = dialogView.findViewById(R.id.linear_view_group);
        View pop_tv_camera = dialogView.findViewById(R.id.tv_pop_camera);
        View pop_tv_album = dialogView.findViewById(R.id.tv_pop_album);
        View pop_tv_cancle = dialogView.findViewById(R.id.tv_pop_cancle);
        pop_view_group.setOnClickListener(this);
        pop_tv_camera.setOnClickListener(this);
        pop_tv_album.setOnClickListener(this);
        pop_tv_cancle.setOnClickListener(this);
        mPopWnd = new PopupWindow(dialogView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopWnd.showAtLocation(mLinearParent, Gravity.BOTTOM, 0, 0);
        mPopWnd.setOutsideTouchable(true);
        mPopWnd.setFocusable(false);
    }

    /**
     * Looks for the SD card mount point by reading /proc/mounts through a shell process. It falls
     * back to the external storage directory when no line matches or anything throws. A line
     * qualifies if it contains both sdcard and .android_secure, and its second space-separated
     * field is the mount point with that suffix removed; for example, "tmpfs
     * /mnt/sdcard/.android_secure tmpfs ro 0 0" gives /mnt/sdcard.
     */
    private String getSDCardPath() {
        Runtime runtime = Runtime.getRuntime();// 返回与当前 Java 应用程序相关的运行时对象。
        Process process = null;
        BufferedReader bufferedReader = null;
        try {
            process = runtime.exec("cat /proc/mounts"); // 启动另一个进程来执行命令
            BufferedInputStream bufferedInputStream = new BufferedInputStream(process.getInputStream());
            bufferedReader = new BufferedReader(new InputStreamReader(bufferedInputStream));
            String result;
            while ((result = bufferedReader.readLine()) != null) {
                if (result.contains("sdcard") && result.contains(".android_secure")) {
                    String[] arr = result.split(" ");
                    if (arr != null && arr.length >= 5) {
                        return result.split(" ")[1].replace("/.android_secure", "");
                    }
                }
                // After a line that does not match, this waits for the cat process to exit. The
                // exit value is read but does not change the result, and the loop goes on reading
                // lines.
                if (process.waitFor() != 0) {
                    process.exitValue();
                }
            }
        } catch (Exception e) {
            return Environment.getExternalStorageDirectory().getPath();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Exception ignored) {
                }
            }
            if (process != null) {
                process.destroy();
            }
        }
        return Environment.getExternalStorageDirectory().getPath();
    }

    /**
     * Camera and crop results are taken only with RESULT_OK. Each is decoded from the file its URI
     * points at, stored in the slot named by mIdType and shown in that slot's ImageView. An
     * exception is printed and leaves the slot unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RESULT_CAMERA_ONLY:
                    try {
                        InputStream imageStream = getContentResolver().openInputStream(imageUri);
                        Bitmap bitmap = BitmapFactory.decodeStream(imageStream);
                        imageStream.close();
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
                case RESULT_CAMERA_CROP_PATH_RESULT:
                    try {
                        Bitmap bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(imageCropUri));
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
        // This is checked outside the RESULT_OK switch, so any returned data counts, whatever the
        // result code. Only the first selected path is used, and decodeFile may give null, which
        // is then not stored.
        if (requestCode == GET_PHOTO_FROM_ALBUM && data != null) {
            ArrayList<String> resultList = data.getStringArrayListExtra("select_result");
            Bitmap bitmap = BitmapFactory.decodeFile(resultList.get(0));
            if (bitmap == null) return;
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
     * Fetches the channel tree with ClearCache set to 1 and keeps it in chBean. A network error or
     * malformed JSON leaves chBean as it was, which is null on a first load.
     */
    private void getChList() {
        RequestParams tvParams = new RequestParams(this);
        tvParams.put("OP", "GetChannelListJson");
        tvParams.put("ClearCache", "1");
        OkHttpUtils
                .post()
                .params(tvParams)
                .url(Constants.LIVEZX)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            Gson gson = new Gson();
                            chBean = gson.fromJson(response, TestBean.class);
                            Iterator<TestBean.DataBean> iterator = chBean.getData().iterator();
                            while (iterator.hasNext()) {
                                TestBean.DataBean dataBean = iterator.next();
                                // Entries whose Bit_Master_Show is "0" are dropped through the
                                // iterator, which allows removal during the loop, so they never
                                // appear in the popup.
                                if (dataBean.getBit_Master_Show().equals("0")) {
                                    iterator.remove();
                                }
                            }
                        } catch (JsonSyntaxException ex) {
                            ex.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Builds a fresh two-list popup each time: lv1 lists the first-level channels, and a tap there
     * fills lv2 with that entry's second-level list. A pick takes effect as soon as an item is
     * tapped, so Confirm and Cancel both just close the popup without undoing anything.
     */
    private void showPopupWindow() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_window, null);
        lv1 = (ListView) view.findViewById(R.id.lv1);
        lv2 = (ListView) view.findViewById(R.id.lv2);
        isShow = false;
        // The last constructor argument makes the popup focusable.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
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
                // Worked case: tapping a first-level entry named A with ID 5 sets the text to A
                // and the tag to 5, so channelOne becomes 5 and channelTwo stays empty. A later
                // second-level tap on B with ID 9 makes the text A-B, the tag 5-9 and channelTwo
                // 9.
                tvChannel.setText(chBean.getData().get(position).getChannel_Name());
                tvChannel.setVisibility(View.VISIBLE);
                tvChannel.setTag(chBean.getData().get(position).getID());
                lv2.setAdapter(new ChannelTwoAdapter(chBean.getData().get(position).getChannelTwo()));
                lv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                        // The inner handler captures position from the outer click, so it reads
                        // the children of the first-level entry tapped last.
                        String cannelOne = tvChannel.getText().toString();
                        tvChannel.setText(cannelOne + "-" + chBean.getData().get(position).getChannelTwo().get(position1).getChannel_Name());
                        tvChannel.setTag(chBean.getData().get(position).getID() + "-" + chBean.getData().get(position).getChannelTwo().get(position1).getID());
                        channelTwo = chBean.getData().get(position).getChannelTwo().get(position1).getID();
                        popupWindow.dismiss();
                    }
                });
                channelOne = "";
                channelTwo = "";
                try {
                    // The tag holds "one-two" only after a second-level pick has run; when only
                    // the first level has been picked it holds the first ID alone, so strArr[1]
                    // throws and the empty catch leaves channelTwo as "" until the second-level
                    // click sets it.
                    String[] strArr = tvChannel.getTag().toString().split("-");
                    channelOne = strArr[0];
                    if (strArr[1] != null) {
                        channelTwo = strArr[1];
                    }
                } catch (Exception e) {

                }
            }
        });
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);

        //设置背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Sets the height to half the display height, overriding the WRAP_CONTENT given in the
        // constructor.
        popupWindow.setHeight(getWindow().getWindowManager().getDefaultDisplay().getHeight() / 2);
        popupWindow.showAtLocation(mLinearParent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Lists the first-level channel names from chBean and shows nothing while chBean is null.
     * getItem and getItemId return null and 0 because the click handlers read chBean by position
     * instead.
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

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewChName viewChName;
            View itemView;
            if (convertView == null) {
                viewChName = new ViewChName();
                // A new row is inflated only when no recycled view is passed in; the holder kept
                // in the row's tag avoids another findViewById when the row is reused.
                itemView = LayoutInflater.from(CreatorAuthenticationActivity.this).inflate(R.layout.item_pa, null);
                viewChName.tv = (TextView) itemView.findViewById(R.id.tv);
                itemView.setTag(viewChName);
            } else {
                viewChName = (ViewChName) convertView.getTag();
                itemView = convertView;
            }
            viewChName.tv.setText(chBean.getData().get(position).getChannel_Name());
            return itemView;
        }

        class ViewChName {
            TextView tv;
        }
    }

    /**
     * Shows the second-level list of one first-level entry, passed in when that entry is tapped;
     * getCount reads its size, so the list must not be null.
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
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewChTwoName viewChTwoName;
            View itemView;
            if (convertView == null) {
                viewChTwoName = new ViewChTwoName();
                itemView = LayoutInflater.from(CreatorAuthenticationActivity.this).inflate(R.layout.item_pa, null);
                viewChTwoName.tv = (TextView) itemView.findViewById(R.id.tv);
                itemView.setTag(viewChTwoName);
            } else {
                viewChTwoName = (ViewChTwoName) convertView.getTag();
                itemView = convertView;
            }
            // Shows the channel name of the child at this position in the list given to the
            // constructor.
            viewChTwoName.tv.setText(channelTwoList.get(position).getChannel_Name());
            return itemView;
        }

        class ViewChTwoName {
            TextView tv;
        }
    }

}
