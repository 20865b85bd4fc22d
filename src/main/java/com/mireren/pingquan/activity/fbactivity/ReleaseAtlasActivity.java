/*
 * Builds and publishes an image-atlas post made of a title, a description, up to nine compressed
 * images with per-image captions, a category, an optional location and an optional store channel.
 * Camera shots and album picks are re-encoded to JPEG and handed to LGImgCompressor, whose
 * onCompressEnd callback appends an AtlasBean to imageList, which rvImage displays. Publishing
 * first checks the category and title, then uploadImages sends each image in its own request;
 * every response stores the returned URL in mMapPics under the image's index and increments num,
 * and when num reaches the image count release() posts one form carrying all URLs and captions.
 * Title and description drafts are saved to preferences on every edit and cleared after a
 * successful publish. Categories come from connce(), and store channels load only after
 * getAccountTrue finds an admin account ID above zero.
 */
package com.mireren.pingquan.activity.fbactivity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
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
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.services.core.PoiItem;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.GDLocationActivity;
import com.mireren.pingquan.activity.ImagePagerActivity;
import com.mireren.pingquan.callback.CoverImageUrl;
import com.mireren.pingquan.callback.CoverImageUrlCallBack;
import com.mireren.pingquan.callback.MenuCallBack;
import com.mireren.pingquan.callback.StatusCallBack;
import com.mireren.pingquan.imageselector.utils.ImageSelectorUtils;
import com.mireren.pingquan.imageutil.LGImgCompressor;
import com.mireren.pingquan.moudel.AccountChannelBean;
import com.mireren.pingquan.moudel.HaveAccountBean;
import com.mireren.pingquan.moudel.Menu;
import com.mireren.pingquan.moudel.RequestParams;
import com.mireren.pingquan.moudel.Status;
import com.mireren.pingquan.utils.Bimp;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.PublicWay;
import com.mireren.pingquan.utils.Res;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.utils.ToastUtils;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.mireren.pingquan.v2.activity.PersonalDetailsActivity;
import com.squareup.okhttp.Request;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.utils.AutoUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Acts as the compression listener for picked images and as the click listener for the
 * camera/album/cancel popup built in addPic.
 */
public class ReleaseAtlasActivity extends FragmentActivity implements LGImgCompressor.CompressListener, View.OnClickListener {

    private static final String TAG = "ReleaseActivity";
    /**
     * Decremented once per finished compression in onCompressEnd; the progress dialog is dismissed
     * when it reaches zero.
     */
    private int position;
    private EditText contentEdit;//内容 content
    private GridView gridView;

    /**
     * Backs the GridView adapter MyAdapter; it is created as an ArrayList, so the cast to
     * ArrayList in imageBrower holds.
     */
    private List<String> list = new ArrayList<>();

    private EditText titleEdit;//标题
    private TextView tv_fb;
    private LinearLayout linearLayoutParent;
    /**
     * Sizes picArr to 27 slots; it is read when picArr is initialised, which is why it is declared
     * before that field.
     */
    private int mult = 27;
    /**
     * Captions joined by uploadImages with a "|" after each one; release strips the final "|"
     * before sending.
     */
    String etDes = "";
    private AutoLinearLayout rl_account_fl;
    private RecyclerView rv_account_fl;
    /**
     * Filled by the getAccountTrue response; getAccountFl reads the first entry's admin account ID
     * from it.
     */
    private HaveAccountBean haveAccountBean;
    /**
     * Filled by the getAccountFl response and read directly by RvAccount for both its item count
     * and its labels.
     */
    private AccountChannelBean accountChannelBean;
    private TextView tv_account_tongbu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView; calling it
        // afterwards throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        StatusBarCompat.compat(this, Color.parseColor("#a5b4bb"));
        setContentView(R.layout.activity_release_atlas);
        // initView binds every view field the listeners below use (tv_fb, iv_take, gridView,
        // llTitle, tv_fx1), so it must run first.
        initView();
        initAccount();
        // Publish checks, in order: a category must be chosen, meaning the text differs from the
        // "choose" string, and the trimmed-free title must be at least 6 characters. A 5-character
        // title such as "abcde" gets the toast; a 6-character one reaches uploadImages.
        tv_fb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tv_fx1.getText().toString().equals(getString(R.string.choose))) {
                    Toast.makeText(ReleaseAtlasActivity.this, getString(R.string.please_select_category), Toast.LENGTH_SHORT).show();
                } else {
                    if (titleEdit.getText().toString().equals("")) {
                        Toast.makeText(ReleaseAtlasActivity.this, getString(R.string.title_12_at_least), Toast.LENGTH_SHORT).show();
                    } else {
                        if (titleEdit.getText().toString().length() < 6) {
                            Toast.makeText(ReleaseAtlasActivity.this, getString(R.string.title_12_at_least), Toast.LENGTH_SHORT).show();
                        } else {
                            uploadImages();
                        }
                    }

                }

            }
        });
        // A second publish button that runs the same three checks before uploading.
        findViewById(R.id.tv_fb_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tv_fx1.getText().toString().equals(getString(R.string.choose))) {
                    Toast.makeText(ReleaseAtlasActivity.this, getString(R.string.please_select_category), Toast.LENGTH_SHORT).show();
                } else {
                    if (titleEdit.getText().toString().equals("")) {
                        Toast.makeText(ReleaseAtlasActivity.this, getString(R.string.title_12_at_least), Toast.LENGTH_SHORT).show();
                    } else {
                        if (titleEdit.getText().toString().length() < 6) {
                            Toast.makeText(ReleaseAtlasActivity.this, getString(R.string.title_12_at_least), Toast.LENGTH_SHORT).show();
                        } else {
                            uploadImages();
                        }
                    }

                }

            }
        });
        iv_take.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addPic();
            }
        });
        // The grid only shows the entries of list; atlas images themselves are shown by rvImage.
        myAdapter = new MyAdapter();
        gridView.setAdapter(myAdapter);
        // Starts the category fetch; its response may preselect the atlas channel so the category
        // check can pass without opening the picker.
        connce();
        // Toggles the category picker. showPopupWindow resets isShow to false, so a tap normally
        // rebuilds and shows a fresh popup, and the keyboard is hidden first so the popup is not
        // covered.
        llTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isShow) {
                    isShow = true;
                    InputMethodManager inputMethodManager = (InputMethodManager) ReleaseAtlasActivity.this.getSystemService(INPUT_METHOD_SERVICE);
                    if (inputMethodManager.isActive()) {
                        inputMethodManager.hideSoftInputFromWindow(ReleaseAtlasActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                    showPopupWindow();
                } else {
                    if (popupWindow == null) return;
                    popupWindow.dismiss();
                    isShow = false;
                }
            }
        });
    }

    private void addPic() {
        // A size above 8 means nine images are already present, so a tenth is refused before the
        // source popup opens.
        if (imageList.size() > 8) {
            Toast.makeText(this, R.string.do_not_more_than_9, Toast.LENGTH_SHORT).show();
            return;
        }
        View viewPopupWindow = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow, null);
        View view = viewPopupWindow.findViewById(R.id.linear_view_group);
        View camera = viewPopupWindow.findViewById(R.id.tv_pop_camera);
        View album = viewPopupWindow.findViewById(R.id.tv_pop_album);
        View cancel = viewPopupWindow.findViewById(R.id.tv_pop_cancle);
        view.setOnClickListener(this);
        camera.setOnClickListener(this);
        album.setOnClickListener(this);
        cancel.setOnClickListener(this);
        // A full-screen popup; the camera, album and cancel taps arrive in this activity's
        // onClick, which switches on the view id.
        mPopPic = new PopupWindow(viewPopupWindow, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Anchored to the activity root and shown at the bottom of the screen.
        mPopPic.showAtLocation((View) findViewById(R.id.activity_release), Gravity.BOTTOM, 0, 0);
        mPopPic.setOutsideTouchable(true);
        mPopPic.setFocusable(false);
    }


    /**
     * Starts the account lookup chain: getAccountTrue, then getAccountFl only if the member
     * administers an account.
     */
    private void initAccount() {
        getAccountTrue();
    }

    /**
     * Loads the top-level (parentid 0) channels of the member's store account; it dereferences
     * haveAccountBean's first entry, so it is only called after getAccountTrue has checked that
     * entry.
     */
    private void getAccountFl() {
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> params = new HashMap<>();
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("Account_ID", haveAccountBean.getData().get(0).getAccount_ID_admin() + "");
        params.put("parentid", 0 + "");
        params.put("OP", "GetAccountChannelList");
        netModel.postNetValue(Constants.NewNeatail, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String data) {
                try {
                    accountChannelBean = new Gson().fromJson(data, AccountChannelBean.class);

                    if (accountChannelBean != null) {
                        if (accountChannelBean.getErrorCode().equals("200")) {
                            // The adapter and the 4-column grid layout are installed only when at
                            // least one channel exists; with none, the recycler has no adapter.
                            if (accountChannelBean.getData().size() > 0) {
                                RvAccount rvAccount = new RvAccount();
                                rv_account_fl.setAdapter(rvAccount);
                                rv_account_fl.setLayoutManager(new GridLayoutManager(ReleaseAtlasActivity.this, 4, GridLayoutManager.VERTICAL, false));
                            }
                        }
                    }
                } catch (JsonSyntaxException e) {
                    // Only malformed JSON is caught here; the error callback is left empty, so
                    // network failures show nothing.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {
            }
        }, this);
    }

    /**
     * Looks up the account linked to the logged-in member, identified by the USER_ID preference.
     */
    private void getAccountTrue() {
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> params = new HashMap<>();
        params.put("Member_ID", SPUtils.getPrefString(ReleaseAtlasActivity.this, "USER_ID", ""));
        params.put("op", "Get_Member_Account");
        netModel.postNetValue(Constants.NewNeatail, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String data) {
                try {
                    haveAccountBean = new Gson().fromJson(data, HaveAccountBean.class);

                    if (haveAccountBean != null) {
                        if (haveAccountBean.getErrorCode().equals("200")) {
                            // Only the first account entry is consulted; an admin account ID above
                            // zero reveals the store-sync row, labels it with the site title and
                            // fetches that store's channels.
                            if (!haveAccountBean.getData().isEmpty() && haveAccountBean.getData().get(0).getAccount_ID_admin() > 0) {
                                rl_account_fl.setVisibility(View.VISIBLE);
                                tv_account_tongbu.setText("同步到店铺：" + haveAccountBean.getData().get(0).getSite_title());
                                getAccountFl();
                            }
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {
            }
        }, this);
    }

    private void initView() {
        linearLayoutParent = (LinearLayout) findViewById(R.id.activity_release);
        tv_fb = (TextView) findViewById(R.id.tv_fb);
        rl_account_fl = (AutoLinearLayout) findViewById(R.id.rl_account_fl);
        rv_account_fl = (RecyclerView) findViewById(R.id.rv_account_fl);
        tv_account_tongbu = (TextView) findViewById(R.id.tv_account_tongbu);
        titleEdit = (EditText) findViewById(R.id.pt);
        contentEdit = (EditText) findViewById(R.id.et);
        // Restores the title and description drafts saved by the watchers below, so text typed
        // before leaving the screen comes back.
        titleEdit.setText(SPUtils.getPrefString(getApplicationContext(), "ATLAS_TITLE", ""));
        contentEdit.setText(SPUtils.getPrefString(getApplicationContext(), "ATLAS_CONTENT", ""));
        titleEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Saves the title on every change; release clears this key only after the server
                // accepts the post.
                SPUtils.setPrefString(getApplicationContext(), "ATLAS_TITLE", "" + s.toString());
            }
        });
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Saves the description the same way, under its own key.
                SPUtils.setPrefString(getApplicationContext(), "ATLAS_CONTENT", "" + s.toString());
            }
        });
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        gridView = (GridView) findViewById(R.id.gv);
        tv_fl = (TextView) findViewById(R.id.tv_fl);
        llTitle = (LinearLayout) findViewById(R.id.ll_title);
        tv_fx1 = (TextView) findViewById(R.id.tv_fx1);
        iv_take = (ImageView) findViewById(R.id.iv_take);
        rvImage = (RecyclerView) findViewById(R.id.rv_image);
        // A vertical list with one row per image and caption; nested scrolling is off so it
        // scrolls together with its enclosing layout.
        rvImage.setLayoutManager(new LinearLayoutManager(this));
        myRecyclerAdapter = new MyRecyclerAdapter();
        rvImage.setAdapter(myRecyclerAdapter);
        rvImage.setNestedScrollingEnabled(false);
        // imageList is assigned before any layout pass asks myRecyclerAdapter for its item count.
        imageList = new ArrayList<>();
        mTvGetLocation = (TextView) findViewById(R.id.tv_get_location);
        mLinearAddressDetails = findViewById(R.id.linear_address_details);
        mTvAddressDetails = (TextView) findViewById(R.id.tv_address_details);
        mTvGetLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen place comes back in onActivityResult under CHOOSE_ADDRESS_REQUEST.
                startActivityForResult(new Intent(ReleaseAtlasActivity.this, GDLocationActivity.class), CHOOSE_ADDRESS_REQUEST);
            }
        });
        mCbxToFans = (CheckBox) findViewById(R.id.cbx_to_fans);
        // Fan push is allowed only when the BIT_AUTH preference is exactly "True" or "1"; any
        // other value, including an absent one, leaves isToFans false.
        if (SPUtils.getPrefString(getApplicationContext(), "BIT_AUTH", "").equals("True") || SPUtils.getPrefString(getApplicationContext(), "BIT_AUTH", "").equals("1")) {
            isToFans = true;
        } else {
            isToFans = false;
        }
        mCbxToFans.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Without permission, the check is undone immediately and a hint is shown, so
                // mCbxToFans.isChecked() stays false for release.
                if (!isToFans) {
                    mCbxToFans.setChecked(false);
                    ToastUtils.showToast(ReleaseAtlasActivity.this, getString(R.string.to_fans_hint));
                }
            }
        });

        Configuration configuration = getResources().getConfiguration();
        // Only the country code decides the language: a CN locale gives "zh", any other country,
        // such as TW or US, gives "en" and swaps in the English add-image picture.
        String language = configuration.locale.getCountry().equals("CN") ? "zh" : "en";
        if (language.equals("en")) {
            iv_take.setImageResource(R.drawable.xztpen);
        }
    }

    /**
     * Request code for the location picker; onActivityResult matches on it.
     */
    private final int CHOOSE_ADDRESS_REQUEST = 1104;
    private TextView mTvGetLocation, mTvAddressDetails;
    private boolean isToFans = false;
    private View mLinearAddressDetails;
    private CheckBox mCbxToFans;
    /**
     * Store channel ID sent as Channel_Account_ID; it stays empty unless a chip in RvAccount is
     * tapped.
     */
    private String accountType = "";

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_pop_album:
                Res.init(this);
                // Any previous shared selection held in Bimp is cleared before a new pick.
                if (Bimp.tempSelectBitmap.size() > 0) {
                    Bimp.tempSelectBitmap.clear();
                }
                // Remaining slots are 9 minus the current count; with 3 images already added, the
                // picker allows up to 6 more.
                PublicWay.num = 9 - imageList.size();
                ImageSelectorUtils.openPhoto(ReleaseAtlasActivity.this, GET_PHOTO_FROM_ALBUM, false, 9 - imageList.size());
                mPopPic.dismiss();
                break;
            case R.id.tv_pop_camera:

                // A millisecond timestamp names the capture file, so each shot gets its own name.
                mTempTime = System.currentTimeMillis() + "";
                getSDCardPath();

                // cropFile must stay set until the result arrives, because onActivityResult
                // compresses it under RESULT_CAMERA_ONLY.
                cropFile = new File("/mnt/sdcard/" + mTempTime + ".jpg");
                imageUri = Uri.fromFile(cropFile);
                Intent inten = new Intent("android.media.action.IMAGE_CAPTURE");
                inten.putExtra("return-data", false);
                // With EXTRA_OUTPUT set, the camera app writes the full image to imageUri instead
                // of returning a thumbnail in the result intent.
                inten.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                inten.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                inten.putExtra("noFaceDetection", true); // no face detection
                startActivityForResult(inten, RESULT_CAMERA_ONLY);
                mPopPic.dismiss();
                break;
            case R.id.tv_pop_cancle:
                mPopPic.dismiss();
                break;
        }
    }

    /**
     * The ordered atlas entries; an index here is the key used in mMapPics and the position sent
     * to the caption editor.
     */
    private List<AtlasBean> imageList;
    private ProgressDialog mProgressDialog;
    private PopupWindow mPopPic;
    private MyRecyclerAdapter myRecyclerAdapter;
    private LinearLayoutManager linearManager;

    /**
     * 批量上传图片
     */
    private void uploadImages() {
        // Each attempt starts with empty captions and an empty URL map, so entries from an earlier
        // failed attempt are not mixed in.
        etDes = "";
        mMapPics.clear();
        num = 0;
        if (imageList.size() > 0) {
            // showProgressDialog only builds the dialog, so it is shown explicitly on the next
            // line.
            showProgressDialog("正在发布中，请稍候!");
            mProgressDialog.show();
            for (int j = 0; j < imageList.size(); j++) {
                // A caption still equal to the placeholder contributes an empty slot, keeping
                // captions aligned with images by index; for captions "A", placeholder, "C" the
                // result is "A||C|".
                if (imageList.get(j).content.equals("点击添加描述")) {
                    etDes += "|";
                } else etDes += imageList.get(j).content + "|";

            }
            // All uploads start at once and finish in any order; connect counts the completions
            // and triggers release after the last one.
            for (int i = 0; i < imageList.size(); i++) {
                connect(imageList, i);
            }

        } else {
            Toast.makeText(this, "请添加图集", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 图集发表
     *
     * @param picArr
     * @param etDes
     */
    private void release(String[] picArr, String etDes) {
        // Keys in mMapPics are image indices, so looping 0..size-1 yields URLs in image order, for
        // example {0:"u0",1:"u1"} gives "u0|u1|".
        String pics = "";
        for (int i = 0; i < mMapPics.size(); i++) {
            pics += mMapPics.get(i) + "|";
        }

        // Both strings end in "|" and are non-empty here, because release runs only after at least
        // one upload; dropping the last character turns "u0|u1|" into "u0|u1".
        String picUrls = pics.substring(0, pics.length() - 1);
        String descriptions = etDes.substring(0, etDes.length() - 1);

        Log.d("描述sub", descriptions + "," + "分类" + tv_fx1.getTag().toString());
        // The channel ID travels in tv_fx1's tag, set either by connce's preselection or by the
        // category popup.
        String channel = tv_fx1.getTag().toString();
        Map<String, String> params = new HashMap<String, String>();
        //位置信息
        if (mTvGetLocation.getText().toString().length() > 0) {
            params.put("Address", mTvAddressDetails.getText().toString() + mTvGetLocation.getText().toString());
            params.put("Address_X", mAddressX + "");
            params.put("Address_Y", mAddressY + "");
            params.put("Longitude", mLongitude + "");
            params.put("Latitude", mLatitude + "");
        }
        params.put("OP", "PublishArticleImages");
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("Member_ID", SPUtils.getPrefString(ReleaseAtlasActivity.this, "USER_ID", ""));
        params.put("Channel_ID", channel);
        params.put("Channel_Account_ID", accountType);
        params.put("Title", titleEdit.getText().toString().trim());
        params.put("Description", "" + contentEdit.getText().toString());
        params.put("picArr", picUrls);
        params.put("PicArr_Text", descriptions);
        params.put("vodUrl", "");
        // HashMap.put replaces the earlier Address value, so the request carries only the location
        // text, or an empty string.
        params.put("Address", mTvGetLocation.getText().toString() + "");
        // Sends 1 only when the fans checkbox is checked, which the listener in initView allows
        // only with BIT_AUTH permission.
        params.put("IsFanPush", mCbxToFans.isChecked() ? 1 + "" : 0 + "");
        params.put("otherParameter", "");
        params.put("MapType", "2");
        params.put("AddressMapType", "2");
        // Same country rule as initView: CN gives "zh", every other country gives "en".
        params.put("lang", "" + ((getResources().getConfiguration().locale.getCountry().equals("CN")) ? "zh" : "en"));
        OkHttpUtils.post().params(params).url(Constants.LIVEZX)
                .build().execute(new StatusCallBack() {
            @Override
            public void onError(Request request, Exception e) {
                Toast.makeText(ReleaseAtlasActivity.this, "发布失败 ", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onResponse(Status status) {
                if (status != null) {
                    // On acceptance, the drafts are cleared and the member's detail screen opens
                    // on the atlas tab, passed as the item extra; this screen then finishes.
                    if (status.getErrorCode().equals("200")) {
                        Intent intent = new Intent();
                        intent.setClass(ReleaseAtlasActivity.this, PersonalDetailsActivity.class);
                        intent.putExtra("memberid", "" + SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
                        intent.putExtra("item", "" + getString(R.string.tuji));
                        SPUtils.setPrefString(getApplicationContext(), "ATLAS_TITLE", "");
                        SPUtils.setPrefString(getApplicationContext(), "ATLAS_CONTENT", "");

                        startActivity(intent);
                        ReleaseAtlasActivity.this.finish();
                    } else {
                        // Resetting the completion counter lets a new publish attempt count its
                        // uploads from zero.
                        num = 0;//总数也要复原
                        Log.d("不是200", "....");
                        Toast.makeText(ReleaseAtlasActivity.this, status.getData(), Toast.LENGTH_SHORT).show();
                    }

                }
                // The dialog is dismissed for every response, including a null status.
                mProgressDialog.dismiss();

            }
        });

    }

    private LinearLayout llTitle;
    private TextView tv_fx1;
    private TextView tv_fl;
    private RecyclerView rvImage;

    /**
     * Fetches the channel tree with the cache cleared and keeps only channels a member may publish
     * an atlas to.
     */
    private void connce() {
        RequestParams requestParams = new RequestParams(ReleaseAtlasActivity.this);
        requestParams.put("OP", "GetChannelListJson");
        requestParams.put("ClearCache", "1");
        OkHttpUtils.post().params(requestParams).url(Constants.LIVEZX).build().execute(new MenuCallBack() {
            @Override
            public void onError(Request request, Exception e) {
                Log.i(TAG, "onResponse: 失败" + e);

                Toast.makeText(ReleaseAtlasActivity.this, "请检查网络", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Menu response) {
                if (response != null) {
                    menu = response;
                    if (menu.getData().size() > 0) {
                        List<Menu.DataBean> data = menu.getData();
                        Iterator<Menu.DataBean> iterator = data.iterator();
                        // 只保留 int_list_style 为 7 或 0 的 item
                        while (iterator.hasNext()) {
                            Menu.DataBean next = iterator.next();
                            String int_list_style = next.getInt_list_style();
                            if (!(int_list_style.equals("7"))) {
                                if (!int_list_style.equals("0")) {
                                    iterator.remove();
                                }
                            }
                        }
                        // 移除不显示的item
                        Iterator<Menu.DataBean> iterator2 = data.iterator();
                        while (iterator2.hasNext()) {
                            Menu.DataBean next = iterator2.next();
                            if (next.getBit_show_Index().equals("0")) {
                                iterator2.remove();
                            }
                        }
                        Iterator<Menu.DataBean> iterator3 = data.iterator();
                        while (iterator3.hasNext()) {
                            Menu.DataBean next = iterator3.next();
                            if (next.getBit_pub_user().equals("0")) {
                                iterator3.remove();
                            }
                        }
                    }
                    Log.d("打印菜单", "" + menu.toString());
                    // Preselects the channel whose name equals the atlas label, setting both its
                    // text and its ID tag so the publish check passes; if several match, the last
                    // one wins.
                    for (int i = 0; i < menu.getData().size(); i++) {
                        if (menu.getData().get(i).getChannel_Name().equals("图集")) {
                            tv_fx1.setText(menu.getData().get(i).getChannel_Name());
                            tv_fx1.setTag(menu.getData().get(i).getID());
                        }
                    }

                }

            }
        });
    }

    /**
     * Every channel chip bound by RvAccount is added here so a tap can grey out the others; binds
     * only add, so rebinds also leave older views in the list.
     */
    private List<TextView> textViews = new ArrayList<>();

    /**
     * Counts successful uploads in the current attempt; connect compares it with the image count.
     */
    private int num;//已上传成功的图片数
    private String[] picArr = new String[mult];
    /**
     * Maps image index to the uploaded URL; indices make the order independent of the order in
     * which responses arrive.
     */
    private HashMap<Integer, String> mMapPics = new HashMap<>();//多图的key和value

    private ListView lv1, lv2;
    private MyadapterBa myadapterBa;
    private MyAdapter myAdapter;
    private PopupWindow popupWindow;
    private TextView tvConfirm, tvCancle;
    private Menu menu;

    /**
     * Runs "cat /proc/mounts" and looks for a line mentioning both "sdcard" and ".android_secure".
     * From a line such as "/dev/x /mnt/sdcard/.android_secure vfat ro 0 0" it returns the second
     * field without the suffix, "/mnt/sdcard". Any exception, or no matching line, falls back to
     * the platform external storage directory.
     */
    private String getSDCardPath() {
        Runtime runtime = Runtime.getRuntime();
        Process proc = null;

        try {
            proc = runtime.exec("cat /proc/mounts");
            BufferedInputStream is = new BufferedInputStream(proc.getInputStream());
            InputStreamReader isr = new InputStreamReader(is);
            BufferedReader br = new BufferedReader(isr);
            String line;

            while ((line = br.readLine()) != null) {
                if (line.contains("sdcard") && line.contains(".android_secure")) {
                    String[] arrayOfString = line.split(" ");
                    // At least 5 space-separated fields are required before the mount point field
                    // is used.
                    if (null != arrayOfString && arrayOfString.length >= 5) {
                        br.close();
                        return arrayOfString[1].replace("/.android_secure", "");
                    }
                }

                // waitFor blocks until the cat process has exited; reading then continues from the
                // output already produced.
                if (proc.waitFor() != 0) {
                    //  执行命令失败
                    proc.exitValue();
                }

            }
            br.close();
            is.close();
        } catch (Exception e) {
            //  获取失败处理
            return Environment.getExternalStorageDirectory().getPath();
        } finally {
            if (proc != null) {
                proc.destroy();
            }
        }

        //  默认内置卡路径
        return Environment.getExternalStorageDirectory().getPath();
    }

    /**
     * Creates a dialog only when none exists yet; otherwise it reshows the existing one, with
     * whatever message it was last built with.
     */
    @Override
    public void onCompressStart() {
        Log.e("TAG", "start");
        if (mProgressDialog == null) {
            showProgressDialog("正在压缩中，请稍候!");

        }
        mProgressDialog.show();

    }

    @Override
    public void onCompressEnd(LGImgCompressor.CompressResult compressResult) {
        Log.e("TAG", "onCompressEnd");
        // Each finished compression lowers the counter; reaching zero dismisses the dialog.
        position--;
        if (position == 0) {
            mProgressDialog.dismiss();
        }
        // Status 1 marks a failed compression; that image is dropped and only a toast is shown.
        if (compressResult.getStatus() == 1) {//压缩失败
            Toast.makeText(this, "压缩失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // New entries start with the placeholder caption, which uploadImages treats as empty.
        imageList.add(new AtlasBean(compressResult.getOutPath(), "点击添加描述"));
        myRecyclerAdapter.notifyDataSetChanged();
    }

    /**
     * Builds a new dialog and replaces the field each time it is called; it does not show the
     * dialog. The dialog can be cancelled with back but not by touching outside it.
     */
    private void showProgressDialog(String notice) {
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setCancelable(true);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setMessage(notice);
    }


    //相机拍照
    private final int GET_PHOTO_FROM_ALBUM = 1101;
    private final int RESULT_CAMERA_ONLY = 1102;
    private final int RESULT_CAMERA_CROP_PATH_RESULT = 1103;
    private Uri imageUri;
    private Uri imageCropUri;
    private File cropFile;
    String string = "";
    private String mTempTime;

    /**
     * Dispatches on resultCode first: RESULT_OK covers camera and location results, and 200 covers
     * the caption editor; the album branch runs afterwards regardless of resultCode.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            if (requestCode == RESULT_CAMERA_ONLY) {
                // The captured file is handed to the compressor; its callbacks add the image to
                // imageList.
                position++;
                LGImgCompressor.getInstance(this).withListener(this).starCompress(Uri.fromFile(cropFile).toString(), 1200, 3000, 100);
            } else if (requestCode == CHOOSE_ADDRESS_REQUEST) {
                // The picker returns the user's own position and the chosen place; the chosen
                // place fills Address_X/Address_Y (longitude, latitude) and the user position
                // fills Longitude/Latitude.
                PoiItem userAddress = data.getParcelableExtra("user_address");
                PoiItem chooseAddress = data.getParcelableExtra("choose_address");
                String details = data.getStringExtra("choose_address_details");
                if (chooseAddress != null) {
                    mAddressX = chooseAddress.getLatLonPoint().getLongitude() + "";
                    mAddressY = chooseAddress.getLatLonPoint().getLatitude() + "";
                    mLongitude = userAddress.getLatLonPoint().getLongitude() + "";
                    mLatitude = userAddress.getLatLonPoint().getLatitude() + "";
                    // The hidden-position option empties the text and shows the option name as a
                    // hint, so release sends no location fields.
                    if (chooseAddress.toString().equals(getString(R.string.secret_position))) {
                        mLinearAddressDetails.setVisibility(View.GONE);
                        mTvGetLocation.setText("");
                        mTvGetLocation.setHint(chooseAddress.toString() + "");
                    } else {
                        mTvGetLocation.setText(chooseAddress.toString() + "");
                        mLinearAddressDetails.setVisibility(View.VISIBLE);
                        mTvAddressDetails.setText(details);
                        mTvAddressDetails.setSelected(true);
                    }
                } else {
                    // A null chosen place is reported as a location failure.
                    Toast.makeText(ReleaseAtlasActivity.this, "定位失败，稍后再试...", Toast.LENGTH_SHORT).show();
                }
            }


        } else if (resultCode == 200) {
            // The caption editor, started with request code 5, returns the new text and the row
            // position; the row is refreshed alone.
            String content = data.getStringExtra("content");
            int position = data.getIntExtra("position", 0);
            imageList.get(position).setContent(content);
            myRecyclerAdapter.notifyItemChanged(position);
        }


        //图集选择器的图片
        if (requestCode == GET_PHOTO_FROM_ALBUM && data != null) {
            // select_result holds local paths of the picked files.
            ArrayList<String> images = data.getStringArrayListExtra("select_result");

            for (int i = 0; i < images.size(); i++) {
                File f = null;
                String s = System.currentTimeMillis() + "";
                // Each pick is copied to a timestamp-named JPEG on external storage, and that
                // copy, not the original, is sent to the compressor.
                f = new File("/mnt/sdcard/" + s + ".jpg"); //Save the path and name of the temporary photo
                Bitmap img = null;
                try {
                    BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(f));
                    img = BitmapFactory.decodeFile(images.get(i));//压缩方式有待考虑
                    // Re-encodes the decoded bitmap as JPEG at quality 100 into the copy.
                    img.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                    bos.flush();
                    bos.close();
                    position++;
                    LGImgCompressor.getInstance(this).withListener(this).starCompress((Uri.fromFile(f).toString()), 1200, 3000, 100);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Two-level category picker: the left list shows top-level channels and the right list shows
     * the sub-channels of the last tapped top-level one.
     */
    private void showPopupWindow() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_window, null);
        lv1 = (ListView) view.findViewById(R.id.lv1);
        lv2 = (ListView) view.findViewById(R.id.lv2);
        isShow = false;
        // Created focusable; together with outside-touchable and a background drawable, this lets
        // a tap outside or back dismiss the popup.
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
        myadapterBa = new MyadapterBa();
        lv1.setAdapter(myadapterBa);
        lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // A top-level tap already selects that channel, so the sub-list is optional; the
                // tag holds the ID that release sends.
                tv_fx1.setText(menu.getData().get(position).getChannel_Name());
                tv_fx1.setVisibility(View.VISIBLE);
                tv_fx1.setTag(menu.getData().get(position).getID());
                Log.d("弹窗id", menu.getData().get(position).getID());
                lv2.setAdapter(new MyadapterB(menu.getData().get(position).getChannelTwo()));
                lv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position2, long id) {
                        String text = tv_fx1.getText().toString();

                        // Appends the sub-channel to the shown text, for example "News" becomes
                        // "News-Local", and replaces the tag with the sub-channel ID.
                        tv_fx1.setText(text + "-" + menu.getData().get(position).getChannelTwo().get(position2).getChannel_Name());
                        tv_fx1.setTag(menu.getData().get(position).getChannelTwo().get(position2).getID());

                        popupWindow.dismiss();
                    }
                });
            }
        });
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // The popup takes half of the display height.
        popupWindow.setHeight(getWindow().getWindowManager().getDefaultDisplay().getHeight() / 2);
        popupWindow.showAtLocation(linearLayoutParent, Gravity.BOTTOM, 0, 0);

    }

    /**
     * Set from the location picker result and sent with release as strings; they stay null until a
     * place is chosen.
     */
    private String mAddressX;
    private String mAddressY;
    private String mLongitude;
    private String mLatitude;

    /**
     * Tracks whether the category popup counts as open for the llTitle toggle.
     */
    private boolean isShow;

    /**
     * Uploads image i as the multipart field imgFile under a timestamp file name. With three
     * images, responses may arrive as 2, 0, 1; each stores its URL under its own index, and the
     * third success brings num to 3 and calls release. A failed upload only toasts and dismisses
     * the dialog, so num never reaches the count and release does not run.
     */
    private void connect(final List<AtlasBean> images, final int i) {

        String imagePath = images.get(i).getImageUrl();
        Log.e("TAG", "本地getImageUrl" + imagePath);
        final File file = new File(imagePath);
        long l = new Date().getTime();
        RequestParams params = new RequestParams(this);
        params.put("OP", "UpLoadpic");
        params.put("Member_ID", SPUtils.getPrefString(ReleaseAtlasActivity.this, "USER_ID", ""));
        OkHttpUtils.post().params(params)
                .addFile("imgFile", l + ".jpg", file)
                .url(Constants.LIVEpic)
                .build().execute(new CoverImageUrlCallBack() {
            @Override
            public void onError(Request request, Exception e) {
                Log.d("上传错误", "-->" + e.toString().toString());
                Toast.makeText(ReleaseAtlasActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                mProgressDialog.dismiss();
            }

            @Override
            public void onResponse(CoverImageUrl response) {
                if (response != null) {
                    // Keyed by the image index, not by arrival order, so release can rebuild the
                    // URL list in image order.
                    mMapPics.put(i, response.getData().toString());
                    Log.e("TAG", "网络地址getImageUrl" + response.getData().toString());
                    //保存图片的照片的地址
                    if (images.size() == 0) {
                        Toast.makeText(ReleaseAtlasActivity.this, "图集未选", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        //图集上传几张传几张
                        num++;
                        if (num == images.size()) {
                            //因为表单提交是一次性提交的  所以要把九张图都获得地址再传
                            release(picArr, etDes);
                        }
                    }
                }
            }
        });

    }

    /**
     * Opens the full-screen pager at the given index over the supplied URL list.
     */
    protected void imageBrower(int position, ArrayList<String> urls2) {
        Intent intent = new Intent(ReleaseAtlasActivity.this, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls2);
        intent.putExtra("image_index", position);
        startActivity(intent);
    }

    /**
     * Grid adapter over list; each cell shows an image and a delete button for its position.
     */
    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list.size();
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
            ViewHo viewHo = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(ReleaseAtlasActivity.this).inflate(R.layout.item_rele, null);
                viewHo = new ViewHo();
                viewHo.picView = (ImageView) convertView.findViewById(R.id.iv);
                viewHo.del = (ImageView) convertView.findViewById(R.id.del);
                convertView.setTag(viewHo);
            } else {
                viewHo = (ViewHo) convertView.getTag();
            }

            GlideUtils.loadPic(ReleaseAtlasActivity.this, list.get(position), viewHo.picView);

            viewHo.del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes by the position captured at bind time, then refreshes the grid so
                    // positions are rebound.
                    list.remove(position);
                    Log.d("...", list.size() + "");
                    myAdapter.notifyDataSetChanged();
                }
            });
            viewHo.picView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    imageBrower(position, (ArrayList<String>) list);
                }
            });
            return convertView;
        }

        class ViewHo {
            ImageView picView;
            ImageView del;
        }
    }

    /**
     * Lists the top-level channels; the count is 0 until connce has stored the menu.
     */
    class MyadapterBa extends BaseAdapter {

        @Override
        public int getCount() {
            return menu == null ? 0 : menu.getData().size();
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
            ViewH viewH = null;
            if (convertView == null) {
                viewH = new ViewH();
                convertView = LayoutInflater.from(ReleaseAtlasActivity.this).inflate(R.layout.item_pa, null);
                viewH.textView = (TextView) convertView.findViewById(R.id.tv);
                convertView.setTag(viewH);
            } else {
                viewH = (ViewH) convertView.getTag();
            }
            viewH.textView.setText(menu.getData().get(position).getChannel_Name());

            return convertView;
        }

        class ViewH {
            TextView textView;
        }
    }

    /**
     * Lists the sub-channels of one top-level channel, passed in when it is tapped.
     */
    class MyadapterB extends BaseAdapter {

        public MyadapterB(List<Menu.DataBean.ChannelTwoBean> channelTwo) {
            channels = channelTwo;
        }

        List<Menu.DataBean.ChannelTwoBean> channels;

        @Override
        public int getCount() {
            return channels.size();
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
            ViewH viewH = null;
            if (convertView == null) {
                viewH = new ViewH();
                convertView = LayoutInflater.from(ReleaseAtlasActivity.this).inflate(R.layout.item_pa, null);
                viewH.textView = (TextView) convertView.findViewById(R.id.tv);
                convertView.setTag(viewH);
            } else {
                viewH = (ViewH) convertView.getTag();
            }
            viewH.textView.setText(channels.get(position).getChannel_Name());

            return convertView;
        }

        class ViewH {
            TextView textView;
        }
    }

    /**
     * One row per atlas entry: the thumbnail opens the pager, the caption area opens the caption
     * editor, and the delete icon removes the entry.
     */
    class MyRecyclerAdapter extends RecyclerView.Adapter<MyRecyclerAdapter.MyViewHolder> {

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_des_item, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {

            GlideUtils.loadPic(ReleaseAtlasActivity.this, imageList.get(position).imageUrl, holder.ivAtlas);
            holder.ivAtlas.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The pager receives every local image path in list order, and it opens at
                    // this row's index.
                    ArrayList<String> images = new ArrayList<String>();
                    for (int i = 0; i < imageList.size(); i++) {
                        images.add(imageList.get(i).getImageUrl());
                    }
                    Intent intent = new Intent(ReleaseAtlasActivity.this, ImagePagerActivity.class);
                    intent.putExtra("image_urls", images);
                    intent.putExtra("image_index", position);
                    startActivity(intent);
                }
            });
            holder.etDes.setText(imageList.get(position).getContent());
            holder.ll_tuji.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the row position so the editor's result, handled under resultCode
                    // 200, updates the same entry.
                    Intent intent = new Intent(ReleaseAtlasActivity.this, BianJiContentActivity.class);
                    intent.putExtra("position", position);
                    startActivityForResult(intent, 5);
                }
            });
            holder.delAtlas.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position > imageList.size()) {
                    } else {
                        // Removing shifts later indices down; the full refresh rebinds every row
                        // so their listeners capture the new positions.
                        imageList.remove(position);
                        myRecyclerAdapter.notifyDataSetChanged();
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            return imageList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView ivAtlas;
            TextView etDes;
            AutoLinearLayout ll_tuji;
            ImageView delAtlas;

            public MyViewHolder(View itemView) {
                super(itemView);
                ivAtlas = (ImageView) itemView.findViewById(R.id.iv_atlas);
                etDes = (TextView) itemView.findViewById(R.id.et_des_image);
                ll_tuji = (AutoLinearLayout) itemView.findViewById(R.id.ll_tuji);
                delAtlas = (ImageView) itemView.findViewById(R.id.del_atlas);

            }

        }
    }

    private ImageView ivBack, iv_take;

    /**
     * Adapter over the store's top-level channels, shown as chips; tapping one selects it for
     * Channel_Account_ID.
     */
    class RvAccount extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(ReleaseAtlasActivity.this).inflate(R.layout.account_fl_item, parent, false);
            RecyclerView.ViewHolder holder = new ViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.tvFlName.setText(accountChannelBean.getData().get(position).getChannel_Name());
            // The position, stored as a string tag, identifies this chip when the others are
            // greyed out.
            viewHolder.tvFlName.setTag("" + position);
            textViews.add(viewHolder.tvFlName);
            viewHolder.tvFlName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selects this channel's ID, turns this chip white on black, and turns every
                    // other collected chip grey by comparing tags with this position.
                    accountType = "" + accountChannelBean.getData().get(position).getID();
                    viewHolder.tvFlName.setTextColor(Color.parseColor("#ffffff"));
                    viewHolder.tvFlName.setBackgroundResource(R.drawable.tv_bg_account_fl_black);
                    for (int i = 0; i < textViews.size(); i++) {
                        String positio = textViews.get(i).getTag().toString();
                        if (positio.equals("" + position)) {

                        } else {
                            textViews.get(i).setTextColor(Color.parseColor("#9b9b9b"));
                            textViews.get(i).setBackgroundResource(R.drawable.tv_bg_account_fl_gray);
                        }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return accountChannelBean.getData().size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            private TextView tvFlName;

            public ViewHolder(View itemView) {
                super(itemView);
                // AutoUtils scales the item view's dimensions for the screen before its child is
                // looked up.
                AutoUtils.auto(itemView);
                tvFlName = (TextView) itemView.findViewById(R.id.tv_fl_name);
            }
        }
    }
}
