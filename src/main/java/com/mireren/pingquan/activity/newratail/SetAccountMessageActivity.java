/*
 * Edits a shop account's details and its gallery of up to six images, posting changes to the
 * server. On create it shows a loading overlay and fetches the account whose id came in the
 * intent. It fills the text fields and image slots from the reply, splitting a pipe-separated
 * image string. The field list holds the current images, each an http URL or a local file path:
 * camera and album picks are compressed and appended to it, and delete buttons remove entries. On
 * submit, local paths are uploaded, the resulting URLs are joined with "|" into mPicTitle, and
 * toSubmit posts the form with the coordinates from the address picker.
 */
package com.mireren.pingquan.activity.newratail;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.services.core.PoiItem;
import com.google.gson.Gson;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.GDLocationActivity;
import com.mireren.pingquan.callback.CoverImageUrl;
import com.mireren.pingquan.callback.CoverImageUrlCallBack;
import com.mireren.pingquan.imageselector.utils.ImageSelectorUtils;
import com.mireren.pingquan.imageutil.LGImgCompressor;
import com.mireren.pingquan.moudel.RequestParams;
import com.mireren.pingquan.moudel.TailDetailsBean;
import com.mireren.pingquan.utils.Bimp;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.PublicWay;
import com.mireren.pingquan.utils.Res;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.utils.ToastUtils;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.squareup.okhttp.Request;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SetAccountMessageActivity extends FragmentActivity implements LGImgCompressor.CompressListener, View.OnClickListener {
    /**
     * Id of the account being edited, read from the intent extra with 0 when absent; sent as "ID"
     * by both the fetch and the submit.
     */
    private int account_id_admin;
    private AutoRelativeLayout linearParent, rlTitle;
    private ImageView imgBack;
    private AutoRelativeLayout relativeImg1, relativeImg2, relativeImg3;
    private ImageView imgAdd1;
    private ImageView img1, img2, img3;
    private ImageView imgDelet1, imgDelet2, imgDelet3;
    private AutoRelativeLayout relativeImg4, relativeImg5, relativeImg6;
    private ImageView img4, img5, img6;
    private ImageView imgDelet4, imgDelet5, imgDelet6;
    private TextView tvShopName;
    private EditText etShopPrice;
    private TextView tvShopAddress;
    private EditText etShopPhone;
    private EditText etSaleTime;
    private EditText etMainBusiness;
    private TextView tvApplyShop;
    private AutoRelativeLayout rlLoading;
    private ImageView imgDialog;
    /**
     * The three slot lists are parallel and indexed 0 to 5: container, image and delete button of
     * the same slot, and entry i of list is always drawn in slot i.
     */
    private ArrayList<AutoRelativeLayout> mListRelative;
    private ArrayList<ImageView> mListImg;
    private ArrayList<ImageView> mListImgDelete;
    private TailDetailsBean mBeanTailDetails;
    private ProgressDialog mProgressDialog;
    private String mTempTime;
    /**
     * Filled by showView with the non-empty URLs from the server; used only for the first display
     * of the gallery.
     */
    private ArrayList<String> mListLbtPic;
    private int mult = 6;//允许选择图片的最大数
    /**
     * Count of images already resolved to URLs during one submit; reset in addMemberAccount,
     * raised for each http entry and each successful upload, and the form is sent when it equals
     * list.size().
     */
    private int num = 0;
    private int position;
    /**
     * Pipe-joined image URLs; toSubmit sends the whole string as the gallery and its first segment
     * as the thumbnail.
     */
    private String mPicTitle = "";//商家缩略图
    /**
     * Coordinates kept as strings, "0.0" until the server reply or the map picker sets them.
     */
    private String mAddressX = "0.0";
    private String mAddressY = "0.0";
    private int checkResult = 0;//图片url校验参数   0 全部链接都适用     1 有的未链接
    /**
     * Request codes must stay distinct, since onActivityResult routes on them.
     */
    private final int GET_PHOTO_FROM_ALBUM = 1101;
    private final int RESULT_CAMERA_ONLY = 1102;//拍照结果
    private ArrayList<String> mListOption = new ArrayList<>();
    private ArrayList<String> mListOptionId = new ArrayList<>();
    /**
     * Central image list shared by display, delete, compression and upload; addPic stops adding
     * once it holds six entries.
     */
    private List<String> list = new ArrayList<>();
    private PopupWindow mPopPic;
    /**
     * Set when the camera is launched and read back in onActivityResult, so it must hold the same
     * file when the capture result arrives.
     */
    private File cropFile;//拍照后保存图片的文件
    private Uri imageUri;
    private final int CHOOSE_ADDRESS_REQUEST = 2010;//地址选择

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before initData and initListener, which use the views;
        // account_id_admin is read first because getAccountInfo sends it.
        super.onCreate(savedInstanceState);
        StatusBarCompat.transparencyBar(this);
        setContentView(R.layout.activity_set_account_message);
        Intent intent = getIntent();
        account_id_admin = intent.getIntExtra("account_id_admin", 0);
        initView();
        initData();
        initListener();

    }

    private void initData() {
        // The overlay stays until either network callback calls hintImageView.
        showImageView();

        getAccountInfo();
    }

    /**
     * Builds the fetch request and, on a "200" reply, fills the form through showView.
     */
    private void getAccountInfo() {
        //获取数据
        NetModelImpl model = new NetModelImpl();
        Map<String, String> params = new HashMap<>();
        params.put("OP", "GetAccountInfo");
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("ID", "" + account_id_admin);
        // Language comes from the locale's country: "CN" gives "zh", any other country gives "en",
        // so a locale with country "TW" sends "en".
        Configuration conf = getResources().getConfiguration();
        String CONTRY = conf.locale.getCountry();
        String lang = null;
        if (CONTRY.equals("CN")) {
            lang = "zh";
        } else {
            lang = "en";
        }
        params.put("lang", "" + lang);
        params.put("APPType", "android");
        params.put("PlantType", "0");
        model.postNetValue(Constants.NewNeatail, params
                , new NetConnectionBack() {
                    @Override
                    public void onSuccess(String result) {
                        Log.e("getAccountInfo", "" + result);
                        // Hidden before parsing so the overlay goes away whatever the reply holds.
                        hintImageView();
                        mBeanTailDetails = new Gson().fromJson(result, TailDetailsBean.class);
                        // Only errorCode "200" fills the form; any other code leaves the fields
                        // blank and shows no message.
                        if (mBeanTailDetails.getErrorCode().equals("200")) {
                            showView();
                        }


                    }

                    @Override
                    public void onError(String message) {
                        hintImageView();
                        Log.e("getAccountInfo", "" + message);
                    }
                }, this);
    }

    private void showView() {
        // Only the first element of the returned data is used.
        TailDetailsBean.Data data = mBeanTailDetails.getData().get(0);
        mListLbtPic = new ArrayList<>();

        tvShopName.setText(data.getSite_title());//商家名称
        etShopPrice.setText(data.getCostPerPerson());//商家价格
        tvShopAddress.setText(data.getShop_address());//商家地址
        etShopPhone.setText(data.getShop_tel());//商家电话
        etSaleTime.setText(data.getShop_BusinessHours());//商家营业时间
        etMainBusiness.setText(data.getShop_Introduction());//商家介绍

        //轮播图片的显示
        String site_Logo_arr = data.getSite_Logo_arr();
        // Example: "a.jpg|b.jpg" sets mPicTitle to "a.jpg|b.jpg|" and puts both names into
        // mListLbtPic and list. An empty middle segment, as in "a||b", goes into list but not
        // mListLbtPic, because String.split keeps inner empty strings.
        if (!site_Logo_arr.equals("")) {
            mPicTitle = site_Logo_arr + "|";
            String[] temp = site_Logo_arr.split("\\|");
            for (int i = 0; i < temp.length; i++) {
                if (!temp[i].equals("")) {
                    mListLbtPic.add(temp[i]);//轮播图的图片URL集合
                }
                list.add(temp[i]);//选择图片动作需要的集合
            }
            // Reveals slots in order, so slot i shows URL i.
            for (int i = 0; i < mListLbtPic.size(); i++) {
                GlideUtils.loadPic(this, mListLbtPic.get(i), mListImg.get(i), true);
                mListRelative.get(i).setVisibility(View.VISIBLE);
                mListImg.get(i).setVisibility(View.VISIBLE);
                mListImgDelete.get(i).setVisibility(View.VISIBLE);

            }

        }
        //商家定位
        mAddressX = data.getX();
        mAddressY = data.getY();


    }

    private void initListener() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Opens the camera/album popup through takeImage and addPic.
        imgAdd1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                takeImage();
            }
        });
        tvApplyShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addMemberAccount();

            }
        });
        // The picked address comes back in onActivityResult under CHOOSE_ADDRESS_REQUEST.
        tvShopAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(SetAccountMessageActivity.this, GDLocationActivity.class), CHOOSE_ADDRESS_REQUEST);
            }
        });
        // Each delete button removes the list entry at its own slot index. refreshPics then
        // redraws slots 0 to size-1, shifting later images down one, and hintImage hides the slot
        // just past the end. Example: with three images, deleting the second leaves two; slots 0
        // and 1 are redrawn and slot 2 is hidden.
        imgDelet1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list.size() > 0) {
                    list.remove(0);
                    mult = 6 - list.size();//允许选择图片的最大数
                    //刷新图片
                    refreshPics();
                    hintImage();

                }

            }
        });
        imgDelet2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list.size() > 0) {
                    list.remove(1);
                    mult = 6 - list.size();//允许选择图片的最大数
                    //刷新图片
                    refreshPics();
                    hintImage();


                }

            }
        });
        imgDelet3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list.size() > 0) {
                    list.remove(2);
                    mult = 6 - list.size();//允许选择图片的最大数
                    //刷新图片
                    refreshPics();
                    hintImage();


                }

            }
        });
        imgDelet4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list.size() > 0) {
                    list.remove(3);
                    mult = 6 - list.size();//允许选择图片的最大数
                    //刷新图片
                    refreshPics();
                    hintImage();


                }

            }
        });
        imgDelet5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list.size() > 0) {
                    list.remove(4);
                    mult = 6 - list.size();//允许选择图片的最大数
                    //刷新图片
                    refreshPics();
                    hintImage();


                }

            }
        });
        imgDelet6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list.size() > 0) {
                    list.remove(5);
                    mult = 6 - list.size();//允许选择图片的最大数
                    //刷新图片
                    refreshPics();
                    hintImage();

                }

            }
        });
    }

    /**
     * Hides the image and delete button at index list.size(), the slot just past the last entry.
     * The container at that index is hidden too, except when the list is empty, so the first
     * container stays visible.
     */
    private void hintImage() {
        mListImg.get(list.size()).setVisibility(View.GONE);
        mListImgDelete.get(list.size()).setVisibility(View.GONE);
        if (list.size() == 0) {
            return;
        }
        mListRelative.get(list.size()).setVisibility(View.GONE);
    }

    /**
     * Validates the form, then either uploads local images first or submits at once when every
     * entry is already a URL.
     */
    private void addMemberAccount() {
        if (!checkInfo()) {
            return;
        }
        // Per-attempt state is reset so results from an earlier submit do not count toward this
        // one.
        mMapPics.clear();
        num = 0;
        // The dialog is created once and reused on later submits and compressions.
        if (mProgressDialog == null) {
            showProgressDialog("\u8bf7\u7a0d\u5019\u2026\u2026");
        }
        mProgressDialog.show();

        checkResult = checkUrl();
        if (checkResult == 1) {
            //有本地图片需要先上传
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).startsWith("http")) {
                    mMapPics.put(i, list.get(i));
                    num++;
                } else {
                    connect(list, i);
                }
            }
        } else {
            //全部已是链接，按当前图片列表拼接
            String ss = "";
            for (int i = 0; i < list.size(); i++) {
                ss += list.get(i) + "|";
            }
            // Drops the trailing pipe, so ["u1","u2"] gives "u1|u2|" and then "u1|u2"; checkInfo
            // ensures the list is non-empty, so ss is never empty here.
            mPicTitle = ss.substring(0, ss.length() - 1);
            toSubmit();
        }


    }

    /**
     * Returns 1 at the first entry not starting with "http", otherwise 0, including for an empty
     * list.
     */
    private int checkUrl() {
        for (int i = 0; i < list.size(); i++) {
            //有一个不是链接就返回1
            if (!list.get(i).startsWith("http")) {
                return 1;
            }
        }
        return 0;
    }

    private HashMap<Integer, String> mMapPics = new HashMap<>();

    /**
     * Uploads the file at list[i] as the multipart field "imgFile", named with the current
     * millisecond time plus ".jpg", together with OP and the member id from preferences.
     */
    private void connect(final List<String> list, final int i) {
        File res = new File(list.get(i));
        long name = new Date().getTime();
        String url = Constants.LIVEpic;
        RequestParams requestParams = new RequestParams(this);
        requestParams.put("OP", "UpLoadpic");
        requestParams.put("Member_ID", SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
        OkHttpUtils.post().addFile("imgFile", name + ".jpg", res).params(requestParams).url(url).build().execute(new CoverImageUrlCallBack() {
            @Override
            public void onError(Request request, Exception e) {
                // On failure the dialog closes and num can no longer reach the list size, so
                // nothing is submitted until the user taps submit again.
                Toast.makeText(SetAccountMessageActivity.this, "\u4e0a\u4f20\u8d85\u65f6\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc", Toast.LENGTH_SHORT).show();
                mProgressDialog.dismiss();
            }

            @Override
            public void onResponse(CoverImageUrl response) {
                if (response != null) {
                    Log.e("\u56fe\u7247", "onResponse:" + response.getData().toString());
                    // Stored under the image's original index, so the joined string keeps the list
                    // order even when uploads finish out of order.
                    mMapPics.put(i, response.getData());
                    num++;
                    if (num == list.size()) {
                        //针对数量全部成功时走的回调
                        String ss = "";
                        // Reads keys 0 to size-1; by now each index of list has been put exactly
                        // once, either directly or by its upload.
                        for (int j = 0; j < mMapPics.size(); j++) {
                            ss += mMapPics.get(j) + "|";

                        }
                        mPicTitle = ss.substring(0, ss.length() - 1);
                        //执行
                        toSubmit();
                    }

                } else {
                    // A null response closes the dialog and ends this attempt without submitting.
                    mProgressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Posts every form field with mPicTitle and the coordinates; for "u1|u2" the thumbnail sent is
     * "u1".
     */
    private void toSubmit() {

        NetModelImpl model = new NetModelImpl();
        Map<String, String> params = new HashMap<>();
        params.put("op", "Add_Member_Account");
        // Member id comes from SharedPreferences key "USER_ID", or an empty string when unset.
        params.put("Member_ID_admin", SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
        params.put("site_Logo", mPicTitle.split("\\|")[0]);//	缩略图
        params.put("site_Logo_arr", mPicTitle);//商家轮播
        params.put("ID", "" + account_id_admin);
        params.put("shop_BusinessHours", etSaleTime.getText().toString());//营业时间
        params.put("shop_Introduction", etMainBusiness.getText().toString());//主营业务
        params.put("shop_address", tvShopAddress.getText().toString());//地址
        params.put("shop_tel", etShopPhone.getText().toString());//服务电话
        params.put("shop_map_x", mAddressX);//x坐标
        params.put("shop_map_y", mAddressY);//y坐标
        params.put("CostPerPerson", etShopPrice.getText().toString());//商家价格
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("Account_ID", Constants.ACCOUNT_ID);

        //语言标识 中文标识为 zh 英文标识为 en
        Configuration conf = getResources().getConfiguration();
        String CONTRY = conf.locale.getCountry();
        String lang = null;
        if (CONTRY.equals("CN")) {
            lang = "zh";
        } else {
            lang = "en";
        }
        params.put("lang", "" + lang);

        //参数  android
        params.put("APPType", "android");
        //平台标识 android 为 0
        params.put("PlantType", "0");
        model.postNetValue(Constants.NewNeatail, params
                , new NetConnectionBack() {
                    @Override
                    public void onSuccess(String result) {
                        Log.e("addMemberAccount", "" + result);
                        // The dialog is closed first, so it also goes away when parsing fails.
                        mProgressDialog.dismiss();
                        try {
                            JSONObject json = new JSONObject(result);
                            // The server's "data" text is shown whatever the code; only "200"
                            // closes the screen.
                            ToastUtils.showToast(SetAccountMessageActivity.this, "" + json.getString("data"));
                            if (json.getString("errorCode").equals("200")) {

                                finish();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }

                    @Override
                    public void onError(String message) {

                        Log.e("addMemberAccount", "" + message);
                        mProgressDialog.dismiss();
                    }
                }, this);
    }

    /**
     * Checks run in order and the first failure shows its own toast and returns false; shop name
     * and price are not checked.
     */
    private boolean checkInfo() {
        if (list.size()==0){
            ToastUtils.showToast(this,"\u8bf7\u9009\u62e9\u5e97\u94fa\u4e3b\u56fe");
            return false;
        }
        if (tvShopAddress.getText().toString().equals("")){
            ToastUtils.showToast(this,"\u8bf7\u9009\u62e9\u5e97\u94fa\u5730\u5740");
            return false;
        }
        if (etShopPhone.getText().toString().equals("")){
            ToastUtils.showToast(this,"\u8bf7\u586b\u5199\u670d\u52a1\u7535\u8bdd");
            return false;
        }
        if (etSaleTime.getText().toString().equals("")){
            ToastUtils.showToast(this,"\u8bf7\u586b\u5199\u8425\u4e1a\u65f6\u95f4");
            return false;
        }
        if (etMainBusiness.getText().toString().equals("")){
            ToastUtils.showToast(this,"\u8bf7\u586b\u5199\u4e3b\u8425\u4e1a\u52a1\u6216\u7ecf\u8425\u8303\u56f4");
            return false;
        }
        return true;

    }

    /**
     * Delegates to addPic, which refuses to open when the gallery is full.
     */
    private void takeImage() {
        addPic();

    }

    /**
     * Looks up every view, then builds the three slot lists in slot order 1 to 6, so list index i
     * maps to slot i+1.
     */
    private void initView() {
        linearParent = (AutoRelativeLayout) findViewById(R.id.linear_parent);
        rlTitle = (AutoRelativeLayout) findViewById(R.id.rl_title);
        imgBack = (ImageView) findViewById(R.id.img_back);
        relativeImg1 = (AutoRelativeLayout) findViewById(R.id.relative_img_1);
        imgAdd1 = (ImageView) findViewById(R.id.img_add_1);
        img1 = (ImageView) findViewById(R.id.img_1);
        imgDelet1 = (ImageView) findViewById(R.id.img_delet_1);
        relativeImg2 = (AutoRelativeLayout) findViewById(R.id.relative_img_2);
        img2 = (ImageView) findViewById(R.id.img_2);
        imgDelet2 = (ImageView) findViewById(R.id.img_delet_2);
        relativeImg3 = (AutoRelativeLayout) findViewById(R.id.relative_img_3);
        img3 = (ImageView) findViewById(R.id.img_3);
        imgDelet3 = (ImageView) findViewById(R.id.img_delet_3);
        relativeImg4 = (AutoRelativeLayout) findViewById(R.id.relative_img_4);
        img4 = (ImageView) findViewById(R.id.img_4);
        imgDelet4 = (ImageView) findViewById(R.id.img_delet_4);
        relativeImg5 = (AutoRelativeLayout) findViewById(R.id.relative_img_5);
        img5 = (ImageView) findViewById(R.id.img_5);
        imgDelet5 = (ImageView) findViewById(R.id.img_delet_5);
        relativeImg6 = (AutoRelativeLayout) findViewById(R.id.relative_img_6);
        img6 = (ImageView) findViewById(R.id.img_6);
        imgDelet6 = (ImageView) findViewById(R.id.img_delet_6);

        tvShopName = (TextView) findViewById(R.id.tv_shop_name);
        etShopPrice = (EditText) findViewById(R.id.et_shop_price);
        tvShopAddress = (TextView) findViewById(R.id.tv_shop_address);
        etShopPhone = (EditText) findViewById(R.id.et_shop_phone);
        etSaleTime = (EditText) findViewById(R.id.et_sale_time);
        etMainBusiness = (EditText) findViewById(R.id.et_main_business);
        tvApplyShop = (TextView) findViewById(R.id.tv_apply_shop);

        rlLoading = (AutoRelativeLayout) findViewById(R.id.rl_loading);
        imgDialog = (ImageView) findViewById(R.id.img_dialog);
        mListRelative = new ArrayList<>();
        mListRelative.add(relativeImg1);
        mListRelative.add(relativeImg2);
        mListRelative.add(relativeImg3);
        mListRelative.add(relativeImg4);
        mListRelative.add(relativeImg5);
        mListRelative.add(relativeImg6);
        mListImg = new ArrayList<>();
        mListImg.add(img1);
        mListImg.add(img2);
        mListImg.add(img3);
        mListImg.add(img4);
        mListImg.add(img5);
        mListImg.add(img6);
        mListImgDelete = new ArrayList<>();
        mListImgDelete.add(imgDelet1);
        mListImgDelete.add(imgDelet2);
        mListImgDelete.add(imgDelet3);
        mListImgDelete.add(imgDelet4);
        mListImgDelete.add(imgDelet5);
        mListImgDelete.add(imgDelet6);

    }

    /**
     * Shows the overlay with the R.anim.tip animation; LinearInterpolator keeps its speed
     * constant.
     */
    public void showImageView() {
        rlLoading.setVisibility(View.VISIBLE);
        imgDialog.setVisibility(View.VISIBLE);
        Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.tip);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        imgDialog.startAnimation(operatingAnim);
    }

    /**
     * Reverses showImageView; clearAnimation is needed to stop the running animation before
     * hiding.
     */
    public void hintImageView() {
        imgDialog.clearAnimation();
        imgDialog.setVisibility(View.GONE);
        rlLoading.setVisibility(View.GONE);
    }

    /**
     * Called by the compressor at the start of each compression; shows the shared dialog, creating
     * it if needed.
     */
    @Override
    public void onCompressStart() {

        Log.e("TAG", "start");
        if (mProgressDialog == null) {
            showProgressDialog("\u8bf7\u7a0d\u5019\u2026\u2026");
        }
        mProgressDialog.show();

    }

    /**
     * Called once per compressed image; several album picks lead to several calls, each appending
     * one path.
     */
    @Override
    public void onCompressEnd(LGImgCompressor.CompressResult r) {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        position--;
        if (position == 0) {
            Log.e("TAG", "onCompressEnd" + position);
        }

        // Status 1 means failure: a toast is shown and nothing is added to list.
        if (r.getStatus() == 1) {
            // 压缩失败
            Toast.makeText(this, "\u538b\u7f29\u5931\u8d25", Toast.LENGTH_SHORT).show();
            return;
        }
        //压缩成功,输出文件的路径；
        list.add(r.getOutPath());
        //刷新图片
        refreshPics();
    }

    /**
     * Only loads and reveals slots 0 to size-1; slots past the end are left as they are, and
     * hintImage hides them after a delete.
     */
    private void refreshPics() {
        for (int i = 0; i < list.size(); i++) {
            GlideUtils.loadPic(this, list.get(i), mListImg.get(i), true);
            mListRelative.get(i).setVisibility(View.VISIBLE);
            mListImg.get(i).setVisibility(View.VISIBLE);
            mListImgDelete.get(i).setVisibility(View.VISIBLE);

        }
    }

    /**
     * Only creates and configures the dialog; callers must still call show(). Back can cancel it,
     * but a touch outside cannot.
     */
    private void showProgressDialog(String title) {
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setCancelable(true);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setMessage(title);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera and address results are handled only with RESULT_OK; album results are handled
        // below whenever data is present.
        super.onActivityResult(requestCode, resultCode, data);
        /*  返回码  */
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RESULT_CAMERA_ONLY:
                    // Compresses the captured photo; the result arrives in onCompressEnd, which
                    // appends its path.
                    LGImgCompressor.getInstance(this).withListener(this).starCompress(Uri.fromFile(cropFile).toString(), 1200, 3000, 100);

                    break;
                case CHOOSE_ADDRESS_REQUEST:
                    // Both points must be present; the chosen point's longitude becomes X and its
                    // latitude Y, and the text field shows the detailed address.
                    PoiItem center = data.getParcelableExtra("user_address");
                    PoiItem choose = data.getParcelableExtra("choose_address");
                    String address = data.getStringExtra("choose_address_details");
                    if (choose != null && center != null) {

                        mAddressX = "" + choose.getLatLonPoint().getLongitude();
                        mAddressY = "" + choose.getLatLonPoint().getLatitude();
                        tvShopAddress.setText(address);
                    } else {
                        Toast.makeText(this, "\u5b9a\u4f4d\u5931\u8d25\uff0c\u7a0d\u540e\u518d\u8bd5...", Toast.LENGTH_SHORT).show();
                    }

                    break;
                case GET_PHOTO_FROM_ALBUM:
                    break;
                default:
                    break;
            }
        }
        // Each selected path is decoded and written as JPEG at quality 100 to a new timestamped
        // file, which is then compressed like a camera photo.
        if (requestCode == GET_PHOTO_FROM_ALBUM && data != null) {
            List<String> newPaths = data.getStringArrayListExtra("select_result");
            for (int i = 0; i < newPaths.size(); i++) {
                //生成新的图片路径
                String outPath = "/mnt/sdcard/" + System.currentTimeMillis() + ".jpg";
                File outputFile = new File(outPath);
                BufferedOutputStream bos = null;
                try {
                    bos = new BufferedOutputStream(new FileOutputStream(outputFile));
                    Bitmap bitmap = BitmapFactory.decodeFile(newPaths.get(i));
                    // Files that cannot be decoded are skipped; the finally block still closes the
                    // stream.
                    if (bitmap == null) {
                        continue;
                    }
                    //将bitmap输出到outPath对应的文件中
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                    bos.flush();
                    bos.close();
                    LGImgCompressor.getInstance(this).withListener(this).starCompress(Uri.fromFile(outputFile).toString(), 1200, 3000, 100);
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(this, "\u56fe\u7247\u4fdd\u5b58\u5931\u8d25", Toast.LENGTH_SHORT).show();
                } finally {
                    if (bos != null) {
                        try {
                            bos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

    }

    /**
     * 选择图片
     */
    private void addPic() {
        // Returns when list already holds six entries, the maximum number of slots.
        if (list.size() > 5) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.layout_popupwindow, null);
        View view1 = view.findViewById(R.id.linear_view_group);
        View camera = view.findViewById(R.id.tv_pop_camera);
        View album = view.findViewById(R.id.tv_pop_album);
        View cancel = view.findViewById(R.id.tv_pop_cancle);
        view1.setOnClickListener(this);
        camera.setOnClickListener(this);
        album.setOnClickListener(this);
        cancel.setOnClickListener(this);
        // Full-screen popup anchored at the bottom of the parent; a click on its outer group falls
        // to the default branch of onClick and does nothing.
        mPopPic = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopPic.showAtLocation((View) findViewById(R.id.linear_parent),
                Gravity.BOTTOM, 0, 0);
        mPopPic.setOutsideTouchable(true);
        mPopPic.setFocusable(false);

    }

    /**
     * Handles the popup buttons: album opens the selector, camera starts a capture, and cancel
     * just closes the popup.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_pop_album:
                //相册
                Res.init(this);
                if (Bimp.tempSelectBitmap.size() > 0) {
                    Bimp.tempSelectBitmap.clear();
                }
                // Remaining capacity goes to the selector; with two images, up to four more can be
                // picked.
                PublicWay.num = 6 - list.size();
                ImageSelectorUtils.openPhoto(this, GET_PHOTO_FROM_ALBUM, false, 6 - list.size());
                mPopPic.dismiss();

                break;
            case R.id.tv_pop_camera:
                // The capture is written to a timestamped file, kept in cropFile so
                // onActivityResult can compress it.
                mTempTime = System.currentTimeMillis() + "";
                cropFile = new File("/mnt/sdcard/" + mTempTime + ".jpg");
                imageUri = Uri.fromFile(cropFile);
                Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                i.putExtra("return-data", false);
                i.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                i.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());//设置输出图片格式
                i.putExtra("noFaceDetection", true);
                startActivityForResult(i, RESULT_CAMERA_ONLY);
                mPopPic.dismiss();
                break;
            case R.id.tv_pop_cancle:
                mPopPic.dismiss();
                break;
            default:
                break;
        }

    }

}
