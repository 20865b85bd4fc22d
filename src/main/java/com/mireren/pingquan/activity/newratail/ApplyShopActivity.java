/*
 * Collects a merchant application: up to six shop main pictures, one logo, one business licence
 * image, several text fields, a category and a map location. Pictures come from the camera or the
 * gallery and pass through LGImgCompressor. The compressed path lands in list, listPicLogo or
 * listPicLicence, chosen by mIntPicType. On submit, once checkInfo passes, the main pictures
 * upload in parallel, then the logo, then the licence. Each stage's callback starts the next, and
 * toSubmit finally posts the returned URLs with the form fields. Category names and IDs are
 * fetched at creation into parallel lists that feed the picker popup.
 */
package com.mireren.pingquan.activity.newratail;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.services.core.PoiItem;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.pingquan.AnyEventType;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.GDLocationActivity;
import com.mireren.pingquan.activity.ShopGoodsWebActivity;
import com.mireren.pingquan.callback.CoverImageUrl;
import com.mireren.pingquan.callback.CoverImageUrlCallBack;
import com.mireren.pingquan.imageselector.utils.ImageSelectorUtils;
import com.mireren.pingquan.imageutil.LGImgCompressor;
import com.mireren.pingquan.moudel.ChannelDataBean;
import com.mireren.pingquan.moudel.RequestParams;
import com.mireren.pingquan.utils.Bimp;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.PublicWay;
import com.mireren.pingquan.utils.Res;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.utils.ToastUtils;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.mireren.pingquan.widget.PickerView;
import com.squareup.okhttp.Request;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商铺名
 * 主营简介 店铺分类
 * 公司名 法人 公司电话
 * 店铺联系电话
 * 店铺地址
 * 营业时间
 */
public class ApplyShopActivity extends FragmentActivity implements View.OnClickListener, LGImgCompressor.CompressListener {
    private PopupWindow mPopShopType;
    private TextView mTvShopType;
    private ImageView mImgAdd1;
    private ImageView mImgShopLogo;
    private ImageView mImgBack;
    private ImageView mImg1;
    private ImageView mImg2;
    private ImageView mImg3;
    private ImageView mImg4;
    private ImageView mImg5;
    private ImageView mImg6;
    private AutoRelativeLayout mRelativeImg1;
    private AutoRelativeLayout mRelativeImg2;
    private AutoRelativeLayout mRelativeImg3;
    private AutoRelativeLayout mRelativeImg4;
    private AutoRelativeLayout mRelativeImg5;
    private AutoRelativeLayout mRelativeImg6;
    private ImageView mImgDelet1;
    private ImageView mImgDelet2;
    private ImageView mImgDelet3;
    private ImageView mImgDelet4;
    private ImageView mImgDelet5;
    private ImageView mImgDelet6;
    /**
     * These three lists hold the six picture slots' container, image and delete icon at the same
     * index, so slot i lines up with entry i of list.
     */
    private ArrayList<AutoRelativeLayout> mListRelative;
    private ArrayList<ImageView> mListImg;
    private ArrayList<ImageView> mListImgDelete;
    /**
     * Local file paths of the compressed shop main pictures, in display order; at most mult
     * entries, because addPic refuses to open the picker once six are held.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Holds at most one compressed logo path; a new pick clears it before adding.
     */
    private List<String> listPicLogo = new ArrayList<>();
    /**
     * Holds at most one compressed licence path, replaced the same way as the logo.
     */
    private List<String> listPicLicence = new ArrayList<>();
    private PopupWindow mPopPic;
    private File cropFile;
    private Uri imageUri;
    private String mTempTime;
    private ImageView mImgBusinessLicence;
    private int position;
    /**
     * Upper bound on main pictures; the album picker is asked for mult minus the current count.
     */
    private int mult = 6;
    /**
     * Set when a picker is opened and read when compression ends, so a compressed image goes to
     * whichever picture kind was requested last.
     */
    private int mIntPicType;
    /**
     * Picture-kind codes passed to takePics and switched on in onCompressEnd.
     */
    private final int TITLE_PIC = 1010;
    private final int COMPANY_LOGO_PIC = 1011;
    private final int BUSINESS_LISENCE_PIC = 1012;
    private EditText mEtShopName;
    private TextView mTvShopAddress;
    private EditText mEtShopPhone;
    private EditText mEtSaleTime;
    private EditText mEtMainBusiness;
    private ProgressDialog mProgressDialog;
    private EditText mEtCompanyName;
    private EditText mEtCompanyPerson;
    private EditText mEtCompanyPhone;
    private TextView mTvApplyShop;
    private TextView mTvAppName;
    /**
     * Request code for the address picker activity, matched in onActivityResult.
     */
    private final int CHOOSE_ADDRESS_REQUEST = 2010;
    /**
     * Longitude (X) and latitude (Y) of the chosen address as decimal strings; they stay empty
     * until a location is picked.
     */
    private String mAddressX = "";
    private String mAddressY = "";
    /**
     * Category names and their IDs, filled in the same order so index i of one matches index i of
     * the other.
     */
    private ArrayList<String> mListOption = new ArrayList<>();
    private ArrayList<String> mListOptionId = new ArrayList<>();
    /**
     * ID of the selected category; an empty value fails checkInfo.
     */
    private String mStrTypeId = "";
    private String mUserId = "";
    /**
     * Uploaded main-picture URLs keyed by their index in list, so out-of-order responses can still
     * be joined in display order.
     */
    private HashMap<Integer, String> mMapPics = new HashMap<>();
    /**
     * Count of main-picture uploads that have succeeded in the current submit attempt.
     */
    private int num = 0;
    /**
     * Server URLs filled during the upload chain and sent by toSubmit: main pictures joined with
     * "|", then the logo, then the licence.
     */
    private String mPicTitle = "";
    private String mPicLogo = "";
    private String mPicLicence = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.transparencyBar(this);
        setContentView(R.layout.activity_apply_shop);
        // The views must be found before listeners are attached, and the category fetch starts now
        // so the picker usually has data by the time it is tapped.
        mUserId = SPUtils.getPrefString(getApplicationContext(), "USER_ID", "");
        initViews();
        initListeners();
        getChannelList();
    }

    /**
     * Posts GetChannelList with parentid "0" and, on errorCode "200", appends each ID and name in
     * step. Errors are ignored, so the lists stay empty and showDialogPick fetches again. The only
     * re-call happens while the lists are empty, so appending does not duplicate entries.
     */
    private void getChannelList() {
        NetModelImpl impl = new NetModelImpl();
        Map<String, String> param = new HashMap<>();
        param.put("OP", "GetChannelList");
        param.put("parentid", "0");
        impl.postNetValue(Constants.NewNeatail, param, new NetConnectionBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    ChannelDataBean bean = new Gson().fromJson(result, ChannelDataBean.class);
                    if (bean.getErrorCode().equals("200")) {
                        for (int i = 0; i < bean.getData().size(); i++) {
                            mListOptionId.add(bean.getData().get(i).getID());
                            mListOption.add(bean.getData().get(i).getChannel_Name());
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String ex) {
            }
        }, this);

    }

    /**
     * All these views share onClick, which dispatches on view ID.
     */
    private void initListeners() {
        mImgBack.setOnClickListener(this);
        mImgAdd1.setOnClickListener(this);
        mImgDelet1.setOnClickListener(this);
        mImgDelet2.setOnClickListener(this);
        mImgDelet3.setOnClickListener(this);
        mImgDelet4.setOnClickListener(this);
        mImgDelet5.setOnClickListener(this);
        mImgDelet6.setOnClickListener(this);
        mImgShopLogo.setOnClickListener(this);
        mImgBusinessLicence.setOnClickListener(this);
        mTvShopAddress.setOnClickListener(this);
        mTvShopType.setOnClickListener(this);
        mTvApplyShop.setOnClickListener(this);
    }

    private void initViews() {
        mImgBack = ((ImageView) findViewById(R.id.img_back));
        mImgAdd1 = ((ImageView) findViewById(R.id.img_add_1));
        mImg1 = ((ImageView) findViewById(R.id.img_1));
        mImgDelet1 = ((ImageView) findViewById(R.id.img_delet_1));
        mRelativeImg1 = ((AutoRelativeLayout) findViewById(R.id.relative_img_1));
        mRelativeImg2 = ((AutoRelativeLayout) findViewById(R.id.relative_img_2));
        mImg2 = ((ImageView) findViewById(R.id.img_2));
        mImgDelet2 = ((ImageView) findViewById(R.id.img_delet_2));
        mRelativeImg3 = ((AutoRelativeLayout) findViewById(R.id.relative_img_3));
        mImg3 = ((ImageView) findViewById(R.id.img_3));
        mImgDelet3 = ((ImageView) findViewById(R.id.img_delet_3));
        mRelativeImg4 = ((AutoRelativeLayout) findViewById(R.id.relative_img_4));
        mImg4 = ((ImageView) findViewById(R.id.img_4));
        mImgDelet4 = ((ImageView) findViewById(R.id.img_delet_4));
        mRelativeImg5 = ((AutoRelativeLayout) findViewById(R.id.relative_img_5));
        mImg5 = ((ImageView) findViewById(R.id.img_5));
        mImgDelet5 = ((ImageView) findViewById(R.id.img_delet_5));
        mRelativeImg6 = ((AutoRelativeLayout) findViewById(R.id.relative_img_6));
        mImg6 = ((ImageView) findViewById(R.id.img_6));
        mImgDelet6 = ((ImageView) findViewById(R.id.img_delet_6));

        mEtShopName = ((EditText) findViewById(R.id.et_shop_name));
        mTvShopAddress = ((TextView) findViewById(R.id.tv_shop_address));
        mEtShopPhone = ((EditText) findViewById(R.id.et_shop_phone));
        mEtSaleTime = ((EditText) findViewById(R.id.et_sale_time));
        mEtMainBusiness = ((EditText) findViewById(R.id.et_main_business));
        mTvShopType = ((TextView) findViewById(R.id.tv_shop_type));
        mImgShopLogo = ((ImageView) findViewById(R.id.img_shop_logo));
        mEtCompanyName = ((EditText) findViewById(R.id.et_company_name));
        mEtCompanyPerson = ((EditText) findViewById(R.id.et_company_person));
        mEtCompanyPhone = ((EditText) findViewById(R.id.et_company_phone));
        mImgBusinessLicence = ((ImageView) findViewById(R.id.img_business_licence));
        mTvApplyShop = ((TextView) findViewById(R.id.tv_apply_shop));
        mTvAppName = ((TextView) findViewById(R.id.tv_app_name));

        // Builds the agreement line from two string resources around the app name.
        String str1 = getResources().getText(R.string.zhuceshixiang).toString();
        String str3 = getResources().getText(R.string.zhuceshixiang1).toString();
        String str2 = getResources().getString(R.string.app_name).toString();
        String str = str1 + str2 + str3;
        //SpannableStringBuilder 富文本的编辑
        SpannableStringBuilder ssb = new SpannableStringBuilder(str);
        // LinkMovementMethod is what lets a ClickableSpan inside a TextView receive taps.
        mTvAppName.setMovementMethod(LinkMovementMethod.getInstance());
        // The span runs from the first 《 to the first 》, and the +1 is needed because the span end
        // is exclusive. For "ab《cd》e", the indexes are 2 and 5, so the span covers [2,6), which is
        // "《cd》".
        ssb.setSpan(new TextClick(),
                str.indexOf("《"),
                str.indexOf("》") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvAppName.setText(ssb);

        // The slot order here defines the indexes that refreshPics and the delete handlers rely
        // on.
        mListRelative = new ArrayList<>();
        mListRelative.add(mRelativeImg1);
        mListRelative.add(mRelativeImg2);
        mListRelative.add(mRelativeImg3);
        mListRelative.add(mRelativeImg4);
        mListRelative.add(mRelativeImg5);
        mListRelative.add(mRelativeImg6);

        mListImg = new ArrayList<>();
        mListImg.add(mImg1);
        mListImg.add(mImg2);
        mListImg.add(mImg3);
        mListImg.add(mImg4);
        mListImg.add(mImg5);
        mListImg.add(mImg6);

        mListImgDelete = new ArrayList<>();
        mListImgDelete.add(mImgDelet1);
        mListImgDelete.add(mImgDelet2);
        mListImgDelete.add(mImgDelet3);
        mListImgDelete.add(mImgDelet4);
        mListImgDelete.add(mImgDelet5);
        mListImgDelete.add(mImgDelet6);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_pop_cancle:
                mPopPic.dismiss();
                break;
            case R.id.tv_apply_shop://申请成为商户
                addMemberAccount();
                break;
            case R.id.img_business_licence://营业执照
                takePics(BUSINESS_LISENCE_PIC);
                break;
            case R.id.img_shop_logo://公司logo
                takePics(COMPANY_LOGO_PIC);
                break;
            case R.id.tv_shop_type://选择分类
                showDialogPick();
                break;
            case R.id.tv_shop_address://选择地址
                startActivityForResult(new Intent(this, GDLocationActivity.class), CHOOSE_ADDRESS_REQUEST);
                break;
            case R.id.img_back:
                onBackPressed();
                break;
            // Delete icon n removes list entry n-1. refreshPics shows icon n only when list holds
            // at least n pictures, so the index exists. Later pictures shift down one place and
            // are redrawn.
            case R.id.img_delet_1:
                list.remove(0);
                refreshPics();
                break;
            case R.id.img_delet_2:
                list.remove(1);
                refreshPics();
                break;
            case R.id.img_delet_3:
                list.remove(2);
                refreshPics();

                break;
            case R.id.img_delet_4:
                list.remove(3);
                refreshPics();
                break;
            case R.id.img_delet_5:
                list.remove(4);
                refreshPics();
                break;
            case R.id.img_delet_6:
                list.remove(5);
                refreshPics();
                break;
            case R.id.img_add_1://选择图片
                takePics(TITLE_PIC);
                break;
            case R.id.tv_pop_album:
                // Album path: the previous Bimp selection is cleared and PublicWay.num gets the
                // number of free slots. In multi mode the selector gets that same count; with two
                // pictures already chosen it is 6 - 2 = 4. Logo and licence use single-select
                // mode.
                Res.init(this);
                if (Bimp.tempSelectBitmap.size() > 0) {
                    Bimp.tempSelectBitmap.clear();
                }
                PublicWay.num = mult - list.size();
                if (mMulti) {
                    ImageSelectorUtils.openPhoto(this, GET_PHOTO_FROM_ALBUM, false, mult - list.size());
                } else {
                    ImageSelectorUtils.openPhoto(this, GET_PHOTO_FROM_ALBUM, true, 0);
                }
                mPopPic.dismiss();
                break;
            case R.id.tv_pop_camera:
                // Camera path: a millisecond timestamp names the target JPEG, and EXTRA_OUTPUT
                // makes the camera app write the full image there. cropFile is kept in a field
                // because onActivityResult reads it back.
                mTempTime = System.currentTimeMillis() + "";
                cropFile = new File("/mnt/sdcard/" + mTempTime + ".jpg");
                imageUri = Uri.fromFile(cropFile);
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra("return-data", false);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                intent.putExtra("noFaceDetection", true);
                startActivityForResult(intent, RESULT_CAMERA_ONLY);
                mPopPic.dismiss();
                break;
            case R.id.linear_view_group:

                break;
        }
    }

    /**
     * Runs the submit chain: validate, reset the per-attempt upload state, show the spinner, then
     * fire one upload per main picture without waiting between them.
     */
    private void addMemberAccount() {
        if (!checkInfo()) {
            return;
        }
        // Clearing mMapPics and num is what lets a retry after a failed attempt count from zero
        // instead of mixing with old results.
        mMapPics.clear();
        num = 0;
        // The dialog is created once and reused for later compressions and submits.
        if (mProgressDialog == null) {
            showProgressDialog("请稍候……");
        }
        mProgressDialog.show();
        for (int i = 0; i < list.size(); i++) {
            connect(list, i);
        }
    }

    /**
     * Uploads one main picture as multipart field "imgFile", named by the current millisecond
     * time, to Constants.LIVEpic. The index i is captured so each response is stored under its own
     * slot whatever order the responses arrive in.
     */
    private void connect(final List<String> imgList, final int i) {
        File file = new File(list.get(i));
        long time = new Date().getTime();
        RequestParams param = new RequestParams(this);
        param.put("OP", "UpLoadpic");
        param.put("Member_ID", SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
        OkHttpUtils.post()
                .addFile("imgFile", time + ".jpg", file)
                .params(param)
                .url(Constants.LIVEpic)
                .build()
                .execute(new CoverImageUrlCallBack() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // A failed upload never raises num, so the count can no longer reach the
                        // list size and this attempt never starts the logo stage.
                        Toast.makeText(ApplyShopActivity.this, "上传超时，请检查网络", Toast.LENGTH_SHORT).show();
                        mProgressDialog.dismiss();
                    }

                    @Override
                    public void onResponse(CoverImageUrl response) {
                        if (response != null) {
                            Log.e("图片", "onResponse:" + response.getData().toString());
                            // Worked example: three pictures whose responses return in the order
                            // 2, 0, 1 leave mMapPics as {0:a, 1:b, 2:c}, and num climbs 1, 2, 3.
                            // At 3 the loop builds "a|b|c|" and substring drops the trailing "|",
                            // giving "a|b|c". Only then does the logo upload begin.
                            mMapPics.put(i, response.getData());
                            if (imgList.size() == 0) {
                                connect1(listPicLogo);
                            } else {
                                num = num + 1;
                                if (num == imgList.size()) {
                                    String strPicUrl = "";
                                    for (int i = 0; i < mMapPics.size(); i++) {
                                        strPicUrl += mMapPics.get(i) + "|";
                                    }
                                    mPicTitle = strPicUrl.substring(0, strPicUrl.length() - 1);
                                    connect1(listPicLogo);
                                }
                            }
                        } else {
                            mProgressDialog.dismiss();
                        }
                    }
                });

    }

    /**
     * Second stage: uploads the single logo path, stores the returned URL in mPicLogo, and only
     * then starts the licence upload. The strict chaining guarantees all three URL fields are
     * filled before toSubmit runs.
     */
    private void connect1(final List<String> imgList) {
        File file = new File(listPicLogo.get(0));
        long time = new Date().getTime();
        RequestParams param = new RequestParams(this);
        param.put("OP", "UpLoadpic");
        param.put("Member_ID", SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
        OkHttpUtils.post()
                .addFile("imgFile", time + ".jpg", file)
                .params(param)
                .url(Constants.LIVEpic)
                .build()
                .execute(new CoverImageUrlCallBack() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Toast.makeText(ApplyShopActivity.this, "上传超时，请检查网络", Toast.LENGTH_SHORT).show();
                        mProgressDialog.dismiss();
                    }

                    @Override
                    public void onResponse(CoverImageUrl response) {
                        if (response != null) {
                            Log.e("图片", "onResponse:" + response.getData().toString());
                            mPicLogo = response.getData().toString();
                            connect2(listPicLicence);
                        } else {
                            // A null response ends the chain here with the dialog dismissed and
                            // nothing submitted.
                            mProgressDialog.dismiss();
                        }
                    }
                });

    }

    /**
     * Third stage: uploads the single licence path, stores the URL in mPicLicence, and triggers
     * the final form post.
     */
    private void connect2(final List<String> imgList) {
        File file = new File(listPicLicence.get(0));
        long time = new Date().getTime();
        RequestParams param = new RequestParams(this);
        param.put("OP", "UpLoadpic");
        param.put("Member_ID", SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
        OkHttpUtils.post()
                .addFile("imgFile", time + ".jpg", file)
                .params(param)
                .url(Constants.LIVEpic)
                .build()
                .execute(new CoverImageUrlCallBack() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Toast.makeText(ApplyShopActivity.this, "上传超时，请检查网络", Toast.LENGTH_SHORT).show();
                        mProgressDialog.dismiss();
                    }

                    @Override
                    public void onResponse(CoverImageUrl response) {
                        if (response != null) {
                            Log.e("图片", "onResponse:" + response.getData().toString());
                            mPicLicence = response.getData().toString();
                            toSubmit();
                        } else {
                            mProgressDialog.dismiss();
                        }
                    }
                });

    }

    /**
     * Posts Add_Member_Account with the text fields read at this moment, the three uploaded URL
     * strings, the category ID, the coordinates and fixed group and account constants.
     */
    private void toSubmit() {
        NetModelImpl impl = new NetModelImpl();
        Map<String, String> param = new HashMap<>();
        param.put("op", "Add_Member_Account");
        param.put("Member_ID_admin", SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
        param.put("site_title", mEtShopName.getText().toString());//店铺名称
        param.put("site_Logo", mPicLogo);//公司logo
        param.put("site_Logo_arr", mPicTitle);//店铺主图
        param.put("Catalog_ID", mStrTypeId);//商铺分类
        param.put("shop_CompanyName", mEtCompanyName.getText().toString());//经营主体名称
        param.put("shop_license", mPicLicence);//营业执照
        param.put("shop_legalPerson_Name", mEtCompanyPerson.getText().toString());//法人
        param.put("shop_legalPerson_mobile", mEtCompanyPhone.getText().toString());//法人手机号
        param.put("shop_BusinessHours", mEtSaleTime.getText().toString());//营业时间
        param.put("shop_Introduction", mEtMainBusiness.getText().toString());//商铺简介
        param.put("shop_address", mTvShopAddress.getText().toString());//商铺地址
        param.put("shop_tel", mEtShopPhone.getText().toString());//店铺电话
        param.put("shop_map_x", mAddressX);
        param.put("shop_map_y", mAddressY);
        param.put("user_Group_ID", Constants.GROUPID);
        param.put("Account_ID", Constants.ACCOUNT_ID);
        // Language is decided by locale country only: "CN" sends "zh", while any other country,
        // for example "TW" or "US", sends "en".
        param.put("lang", getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" + "" : "en" + "");
        param.put("APPType", "android");
        param.put("PlantType", "0");
        impl.postNetValue(Constants.NewNeatail, param, new NetConnectionBack() {
            @Override
            public void onSuccess(String result) {
                Log.e("addMemberAccount", "" + result);
                // The spinner is dismissed before parsing, so it also closes when the body is not
                // valid JSON.
                mProgressDialog.dismiss();
                try {
                    JSONObject object = new JSONObject(result);
                    // The server's "data" text is toasted whatever the error code is. Only
                    // errorCode "200" posts the event and closes the screen; any other code leaves
                    // the form open for another try.
                    ToastUtils.showToast(ApplyShopActivity.this, "" + object.getString("data"));
                    if (object.getString("errorCode").equals("200")) {
                        EventBus.getDefault().post(new AnyEventType("6", 6, 9));
                        ApplyShopActivity.this.finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String ex) {
                mProgressDialog.dismiss();
                Log.e("addMemberAccount", "" + ex);
            }
        }, this);
    }

    /**
     * Checks fields in form order and stops at the first missing one with a single toast. Text
     * fields are tested only against the empty string, so whitespace-only input passes.
     */
    private boolean checkInfo() {
        if (list.size() == 0) {
            ToastUtils.showToast(this, "请选择店铺主图");
            return false;
        }
        if ("".equals(mEtShopName.getText().toString())) {
            ToastUtils.showToast(this, "请填写店铺名称");
            return false;
        }
        if ("".equals(mTvShopAddress.getText().toString())) {
            ToastUtils.showToast(this, "请选择店铺地址");
            return false;
        }
        if ("".equals(mEtShopPhone.getText().toString())) {
            ToastUtils.showToast(this, "请填写服务电话");
            return false;
        }
        if ("".equals(mEtSaleTime.getText().toString())) {
            ToastUtils.showToast(this, "请填写营业时间");
            return false;
        }
        if ("".equals(mEtMainBusiness.getText().toString())) {
            ToastUtils.showToast(this, "请填写主营业务或经营范围");
            return false;
        }
        if ("".equals(mStrTypeId)) {
            ToastUtils.showToast(this, "请选择店铺分类");
            return false;
        }
        if (listPicLogo.size() == 0) {
            ToastUtils.showToast(this, "请上传公司logo");
            return false;
        }
        if ("".equals(mEtCompanyName.getText().toString())) {
            ToastUtils.showToast(this, "请填写公司名称");
            return false;
        }
        if ("".equals(mEtCompanyPerson.getText().toString())) {
            ToastUtils.showToast(this, "请填写公司法人");
            return false;
        }
        if ("".equals(mEtCompanyPhone.getText().toString())) {
            ToastUtils.showToast(this, "请填写法人电话");
            return false;
        }
        if (listPicLicence.size() == 0) {
            ToastUtils.showToast(this, "请上传公司营业执照");
            return false;
        }
        return true;
    }

    /**
     * Shows the category picker. While no categories are loaded, a tap only triggers a new fetch
     * and the user has to tap again once it succeeds.
     */
    private void showDialogPick() {
        if (mListOption.size() == 0) {
            getChannelList();
            return;
        }
        // The popup is built once and reused. Its picker data is a copy of the names taken at that
        // moment.
        if (mPopShopType == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_vote_type, null);

            final View applyShop = view.findViewById(R.id.tv_cancel);
            final View typShopTyp = view.findViewById(R.id.tv_confirm);
            final PickerView pickerView = ((PickerView) view.findViewById(R.id.picker_option));
            final List<String> data = new ArrayList<>();
            data.addAll(mListOption);
            pickerView.setData(data);

            applyShop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopShopType.dismiss();
                }
            });
            typShopTyp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopShopType.dismiss();
                    // The chosen name is mapped back to its ID by a linear scan. If two categories
                    // share a name, the later index wins.
                    String typeName = pickerView.getText();
                    mTvShopType.setText(typeName);
                    for (int i = 0; i < mListOption.size(); i++) {
                        if (typeName.equals(mListOption.get(i))) {
                            mStrTypeId = mListOptionId.get(i);
                        }
                    }
                }
            });

            // Full-screen popup anchored to the root layout; it is re-shown on every tap without
            // being rebuilt.
            mPopShopType = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        mPopShopType.showAtLocation((View) findViewById(R.id.linear_parent), Gravity.BOTTOM, 0, 0);
        mPopShopType.setOutsideTouchable(true);
        mPopShopType.setFocusable(false);
    }

    /**
     * Records which picture kind is being requested; only main pictures allow multiple selection.
     */
    private void takePics(int picType) {
        mIntPicType = picType;
        switch (picType) {
            case TITLE_PIC:
                addPic(true);
                break;
            case COMPANY_LOGO_PIC:
            case BUSINESS_LISENCE_PIC:
                addPic(false);
                break;
        }
    }

    /**
     * Redraws the six slots from list. All slots are hidden first, then slot 0 is always shown.
     * Each picture i fills slot i with its image and a delete icon. The slot after it becomes an
     * add placeholder whose click opens the picker again. Example: two pictures fill slots 0 and
     * 1, slot 2 becomes the placeholder, and slots 3 to 5 stay hidden.
     */
    private void refreshPics() {
        for (int i = 0; i < mListRelative.size(); i++) {
            mListRelative.get(i).setVisibility(View.GONE);
            mListRelative.get(i).setOnClickListener(null);
        }
        for (int i = 0; i < mListImg.size(); i++) {
            mListImg.get(i).setVisibility(View.GONE);
        }
        mListRelative.get(0).setVisibility(View.VISIBLE);
        // The fixed add button in slot 0 accepts clicks only while no picture is held; after that,
        // the placeholder slot takes over that role.
        mImgAdd1.setOnClickListener(this);

        if (list.size() > 0) {
            mImgAdd1.setOnClickListener(null);
        } else {
            mListImgDelete.get(0).setVisibility(View.GONE);
        }
        for (int i = 0; i < list.size(); i++) {
            mListRelative.get(i).setOnClickListener(null);
            mListRelative.get(i).setVisibility(View.VISIBLE);
            mListImgDelete.get(i).setVisibility(View.VISIBLE);
            mListImg.get(i).setVisibility(View.VISIBLE);
            GlideUtils.loadPic(this, list.get(i), mListImg.get(i), true);
            // The guard stops at index 5 because slot i+1 must exist. With six pictures no
            // placeholder appears, which matches the mult cap.
            if (i < 5) {
                mListImg.get(i + 1).setVisibility(View.VISIBLE);
                mListRelative.get(i + 1).setVisibility(View.VISIBLE);
                mListImg.get(i + 1).setImageResource(R.drawable.tail_add_pic);
                mListImgDelete.get(i + 1).setVisibility(View.GONE);
                mListRelative.get(i + 1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        takePics(TITLE_PIC);
                    }
                });
            }
        }
    }

    /**
     * Request codes for the album selector and the camera, matched in onActivityResult.
     */
    private final int GET_PHOTO_FROM_ALBUM = 1101;
    private final int RESULT_CAMERA_ONLY = 1102;
    /**
     * Mode of the most recent addPic call, read later when the album button is tapped.
     */
    private boolean mMulti = false;

    @Override
    public void onCompressStart() {
        Log.e("TAG", "start");

        if (mProgressDialog == null) {
            showProgressDialog("请稍候……");
        }
        mProgressDialog.show();
    }

    @Override
    public void onCompressEnd(LGImgCompressor.CompressResult result) {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        position--;
        if (position == 0) {
            mProgressDialog.dismiss();
            Log.e("TAG", "onCompressEnd" + position);
        }
        // Status 1 is treated as failure and nothing is stored; any other status routes the output
        // path by mIntPicType.
        if (result.getStatus() == 1) {
            Toast.makeText(ApplyShopActivity.this, "压缩失败", Toast.LENGTH_SHORT).show();
        } else {
            switch (mIntPicType) {
                case TITLE_PIC:
                    // Main pictures are appended and the whole grid is redrawn; several album
                    // selections arrive here one compression at a time.
                    list.add(result.getOutPath());
                    refreshPics();
                    break;
                case COMPANY_LOGO_PIC:
                    // Clearing first keeps exactly one logo, so a new pick replaces the old one
                    // and its preview.
                    listPicLogo.clear();
                    listPicLogo.add(result.getOutPath());
                    if (listPicLogo.size() > 0) {
                        GlideUtils.loadPic(this, listPicLogo.get(0), mImgShopLogo, true);
                    }
                    break;
                case BUSINESS_LISENCE_PIC:
                    // Same single-entry replacement for the licence image.
                    listPicLicence.clear();
                    listPicLicence.add(result.getOutPath());
                    if (listPicLicence.size() > 0) {
                        GlideUtils.loadPic(this, listPicLicence.get(0), mImgBusinessLicence, true);
                    }
                    break;
            }
        }
    }

    /**
     * Only creates and configures the dialog; callers call show themselves. The back key can
     * cancel it, but a touch outside cannot.
     */
    private void showProgressDialog(String msg) {
        mProgressDialog = new ProgressDialog(ApplyShopActivity.this);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setCancelable(true);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setMessage(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera and address results are handled only on RESULT_OK. The album result is checked
        // separately below and needs only non-null data.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RESULT_CAMERA_ONLY:
                    // The returned Intent is not read here, because EXTRA_OUTPUT sent the photo to
                    // cropFile.
                    Uri selectedImage = Uri.fromFile(cropFile);
                    String uri = selectedImage.toString();
                    LGImgCompressor.getInstance(this)
                            .withListener(this)
                            .starCompress(uri, 1200, 3000, 100);
                    break;
                case CHOOSE_ADDRESS_REQUEST:
                    // Both PoiItem extras must be present. X stores the chosen point's longitude
                    // and Y its latitude, each as a decimal string, and the detail text fills the
                    // address field.
                    PoiItem userAddress = data.getParcelableExtra("user_address");
                    PoiItem chooseAddress = data.getParcelableExtra("choose_address");
                    String addressDetails = data.getStringExtra("choose_address_details");
                    if (chooseAddress != null && userAddress != null) {
                        mAddressX = chooseAddress.getLatLonPoint().getLongitude() + "";
                        mAddressY = chooseAddress.getLatLonPoint().getLatitude() + "";
                        mTvShopAddress.setText(addressDetails);
                    } else {
                        Toast.makeText(this, "定位失败，稍后再试...", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
        // Each selected gallery path is decoded and re-encoded as JPEG at quality 100 into a new
        // timestamp-named file, then handed to the compressor. The result arrives later through
        // onCompressEnd.
        if (requestCode == GET_PHOTO_FROM_ALBUM && data != null) {
            ArrayList<String> select_result = data.getStringArrayListExtra("select_result");

            for (int i = 0; i < select_result.size(); i++) {
                String mTempTime = System.currentTimeMillis() + "";
                File cropFile = new File("/mnt/sdcard/" + mTempTime + ".jpg");
                BufferedOutputStream os = null;
                try {
                    os = new BufferedOutputStream(new FileOutputStream(cropFile));
                    Bitmap bitmap = BitmapFactory.decodeFile(select_result.get(i));
                    if (bitmap == null) {
                        continue;
                    }
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
                    os.flush();
                    os.close();
                    LGImgCompressor.getInstance(this)
                            .withListener(this)
                            .starCompress(Uri.fromFile(cropFile).toString(), 1200, 3000, 100);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (os != null) {
                        try {
                            os.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens the camera/album/cancel popup. In multi mode nothing opens once list holds six
     * pictures, because size greater than 5 means six. A fresh popup is inflated on every call and
     * stored in mPopPic for dismissal.
     */
    private void addPic(boolean multi) {
        mMulti = multi;
        if (mMulti) {
            if (list.size() > 5) {
                return;
            }
        }
        View view = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow, null);

        View parentView = view.findViewById(R.id.linear_view_group);
        View camera = view.findViewById(R.id.tv_pop_camera);
        View album = view.findViewById(R.id.tv_pop_album);
        View cancel = view.findViewById(R.id.tv_pop_cancle);

        // The popup's views route into the activity's onClick. The background group's case there
        // is empty, so tapping it neither dismisses the popup nor does anything else.
        parentView.setOnClickListener(this);
        camera.setOnClickListener(this);
        album.setOnClickListener(this);
        cancel.setOnClickListener(this);

        mPopPic = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        mPopPic.showAtLocation((View) findViewById(R.id.linear_parent), Gravity.BOTTOM, 0, 0);

        mPopPic.setOutsideTouchable(true);
        mPopPic.setFocusable(false);
    }

    /**
     * Click target for the bracketed agreement title inside mTvAppName.
     */
    private class TextClick extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            // Opens the registration terms page, built from the base URL with the account and
            // group constants and type=1, in the in-app web screen with an empty title.
            String path = Constants.BASE_URL + "RegProvisions.aspx?Account_ID=" + Constants.ACCOUNT_ID + "&user_Group_ID=" + Constants.GROUPID + "&type=1";
            startActivity(new Intent(ApplyShopActivity.this, ShopGoodsWebActivity.class)
                    .putExtra("WEB_TITLE", "")
                    .putExtra("GOODS_SHOP_URL", "" + path));

        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Only the colour is set and the superclass is not called, so the span keeps the
            // paint's underline setting instead of the default link styling.
            ds.setColor(Color.RED);
        }

    }


}
