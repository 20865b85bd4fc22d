/*
 * Collects a vote post and sends it to the server. The post has a channel, title, body, up to nine
 * pictures, up to ten options, a deadline, a vote type, a real-name flag, a location, a fan-push
 * flag and an optional store channel. On creation the activity loads the channel menu and, through
 * getAccountTrue and then getAccountFl, the member's store channels; the pickers and the publish
 * request read that state later. A publish click with no pictures calls toPublish directly; with
 * pictures it validates first, saveBitmapFile uploads each picture, the returned URLs go into
 * mMapPics by picture index, successes are counted in intNum, and the last success calls
 * toPublish. Title and body drafts are saved to preferences while typing and cleared after a
 * successful publish.
 */
package com.mireren.pingquan.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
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
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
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
import com.mireren.pingquan.activity.fbactivity.CustomDatePicker;
import com.mireren.pingquan.adapter.OptionAdapter;
import com.mireren.pingquan.adapter.PicAdapter;
import com.mireren.pingquan.callback.CoverImageUrl;
import com.mireren.pingquan.callback.CoverImageUrlCallBack;
import com.mireren.pingquan.callback.MenuCallBack;
import com.mireren.pingquan.imageselector.utils.ImageSelectorUtils;
import com.mireren.pingquan.moudel.AccountChannelBean;
import com.mireren.pingquan.moudel.HaveAccountBean;
import com.mireren.pingquan.moudel.Menu;
import com.mireren.pingquan.moudel.RequestParams;
import com.mireren.pingquan.utils.Bimp;
import com.mireren.pingquan.utils.DeveloperUtils;
import com.mireren.pingquan.utils.ImageUtils;
import com.mireren.pingquan.utils.PublicWay;
import com.mireren.pingquan.utils.Res;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.utils.ToastUtils;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.mireren.pingquan.v2.activity.PersonalDetailsActivity;
import com.mireren.pingquan.widget.EaseSwitchButton;
import com.mireren.pingquan.widget.MyEditText;
import com.mireren.pingquan.widget.NoScrollGridView;
import com.mireren.pingquan.widget.PickerView;
import com.squareup.okhttp.Request;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.utils.AutoUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import mabeijianxi.camera.util.DeviceUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so that the form views and the picture-source popup buttons all
 * share one onClick switch, keyed by view ID.
 */
public class PublishVoteActivity extends Activity implements View.OnClickListener {
    private View mImgBack;
    private View mImgPublic;
    private View tv_fb_1;
    private View mLinearSelectType;
    private TextView mTvSelectType;
    private MyEditText mEtTitle;
    private EditText mEtContent;
    private ImageView mImgAddPic;
    private View mImgAddItem;
    private TextView mTvDeadline;
    private TextView mTvVoteType;
    private EaseSwitchButton mSwitchRealName;
    private TextView mTvGetLocation;
    private View mLinearAddressDetails;
    private TextView mTvAddressDetails;
    private CheckBox mCbxToFans;

    private NoScrollGridView mGridPic;
    private NoScrollGridView mGridOption;

    private PicAdapter mAdapterPic;
    private OptionAdapter mAdapterOption;

    /**
     * Created anew by each addPic call; the camera, album and cancel cases in onClick dismiss it,
     * so those cases depend on addPic having run first.
     */
    private PopupWindow mPopPic;
    /**
     * Replaced by each selectVoteType call; the picker's cancel and confirm buttons dismiss
     * whichever popup this field holds when they are tapped.
     */
    private PopupWindow mPopVoteType;

    private CustomDatePicker customDatePickerStart;

    private String mUserId;
    private View mLinearParent;

    /**
     * Pictures in display order, each passed through ImageUtils.compressScale when added; a
     * picture's index here becomes the key of its uploaded URL in mMapPics, so picArr keeps this
     * order.
     */
    private ArrayList<Bitmap> mListPic;
    /**
     * Option texts shown through mAdapterOption. The list starts with three blank entries and
     * grows by one per addOption, up to ten; blank entries are dropped when options are joined.
     * Its size also sets how many vote types selectVoteType offers and caps mIntSelectNum in
     * toPublish.
     */
    private ArrayList<String> mListOption;

    /**
     * Request codes that onActivityResult switches on; they must stay distinct from each other and
     * from CHOOSE_ADDRESS_REQUEST.
     */
    private final int GET_PHOTO_FROM_ALBUM = 1101;
    private final int RESULT_CAMERA_ONLY = 1102;
    private final int RESULT_CAMERA_CROP_PATH_RESULT = 1103;
    /**
     * The camera app writes the full photo here; onActivityResult then passes this file to the
     * crop activity.
     */
    private Uri imageUri;
    /**
     * The crop activity writes its result here, and onActivityResult decodes the picture from this
     * file.
     */
    private Uri imageCropUri;

    /**
     * Picture URLs joined with "|"; toPublish resets and rebuilds it on every call, so a retry
     * never carries URLs from an earlier attempt.
     */
    private String mPicArr = "";

    /**
     * Deadline chosen in setDeadline; it stays empty until the user picks one, and an empty value
     * blocks publishing. toPublish appends ":00" before sending it.
     */
    private String mStrDeadline = "";
    /**
     * Changed only by the picker in selectVoteType and by the clamp in toPublish.
     */
    private int mIntSelectNum = 1; // 投票方式：1、普通投票；2-9、多选投票；10：不限制选项
    /**
     * Flipped by the real-name switch case in onClick, together with the switch's shown state.
     */
    private int mIsRealName = 1; // 是否实名投票：1、是；0否

    /**
     * These four values are set from the location result in onActivityResult and are sent only
     * while mTvGetLocation has text.
     */
    private String mAddressX;// 经度
    private String mAddressY;// 纬度
    private String mLongitude;// 定位：经度
    private String mLatitude;// 定位：纬度
    private final int CHOOSE_ADDRESS_REQUEST = 1104;

    /**
     * True only when the BIT_AUTH preference reads "True" or "1"; the checkbox listener uses it to
     * refuse the fan-push box.
     */
    private boolean isToFans;

    /**
     * Store channel ID picked in RvAccount and sent as Channel_Account_ID; it stays empty when the
     * member has no store or picks none.
     */
    private String accountType = "";
    private RecyclerView rv_account_fl;
    private AutoLinearLayout rl_account_fl;
    private TextView tv_account_tongbu;
    /**
     * TextViews bound by RvAccount, appended on each bind; the tap handler loops over all of them
     * to restyle every one except the tapped one.
     */
    private List<TextView> textViews = new ArrayList<>();
    /**
     * Channel menu from connce after filtering; it is null until that reply arrives, and
     * MyadapterBa treats null as an empty list.
     */
    private Menu menu;
    /**
     * Store channels from getAccountFl; RvAccount reads its data list by position.
     */
    private AccountChannelBean accountChannelBean;
    /**
     * Member account reply from getAccountTrue; getAccountFl reads the admin account ID of its
     * first entry.
     */
    private HaveAccountBean haveAccountBean;
    /**
     * Uploaded picture URL per picture index; a new map is made on each publish click, and
     * toPublish reads keys 0 up to size minus one.
     */
    private HashMap<Integer, String> mMapPics;
    /**
     * Pictures uploaded so far in the current publish attempt; reset to 0 on each publish click
     * and compared with mListPic.size() to start the final post.
     */
    private int intNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView; Android rejects a feature request
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        StatusBarCompat.compat(this, Color.parseColor("#a5b4bb"));
        setContentView(R.layout.activity_publish_vote);
        // Views must be found before listeners and adapters are attached to them, which fixes this
        // order.
        initViews();
        initListeners();
        setAdapter();
        // Both requests are asynchronous; until they return, the channel label stays unset and the
        // store row keeps its layout visibility.
        connce();//获取菜单
        initAccount();

        // The camera and crop URIs use fixed file names under the detected SD card root, so every
        // photo goes through the same two files.
        String sdcardPath = getSDCardPath();
        imageUri = Uri.fromFile(new File(sdcardPath + "/temp.jpg"));
        imageCropUri = Uri.fromFile(new File(getSDCardPath() + "/temp_crop.jpg"));
    }

    //账号获取
    private void initAccount() {
        getAccountTrue();
    }

    /**
     * Requests the store's top-level channels (parentid 0) for the first account's admin ID. It is
     * called only from getAccountTrue after that ID proved greater than zero, so haveAccountBean
     * is already set. A "200" reply with at least one channel installs RvAccount as a four-column
     * vertical grid; other replies and network errors leave the row empty.
     */
    private void getAccountFl() {
        NetModelImpl impl = new NetModelImpl();
        Map<String, String> param = new HashMap<String, String>();
        param.put("user_Group_ID", Constants.GROUPID);
        param.put("Account_ID", haveAccountBean.getData().get(0).getAccount_ID_admin() + "");
        param.put("parentid", "0");
        param.put("OP", "GetAccountChannelList");
        impl.postNetValue(Constants.NewNeatail, param, new NetConnectionBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    accountChannelBean = new Gson().fromJson(result, AccountChannelBean.class);
                    if (accountChannelBean != null) {
                        if (accountChannelBean.getErrorCode().equals("200")) {
                            if (accountChannelBean.getData().size() > 0) {
                                RvAccount rvAccount = new RvAccount();
                                rv_account_fl.setAdapter(rvAccount);
                                rv_account_fl.setLayoutManager(new GridLayoutManager(PublishVoteActivity.this, 4, LinearLayoutManager.VERTICAL, false));
                            }
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {

            }
        }, PublishVoteActivity.this);
    }
    /**
     * Fetches the signed-in member's account, using the USER_ID preference. The store sync row is
     * shown with the store's title, and its channels are loaded, only when the reply code is
     * "200", the list is non-empty and the first entry's admin account ID is above zero. Any other
     * outcome leaves the row as laid out.
     */
    private void getAccountTrue() {
        NetModelImpl impl = new NetModelImpl();
        Map<String, String> param = new HashMap<>();
        param.put("Member_ID", SPUtils.getPrefString(PublishVoteActivity.this, "USER_ID", ""));
        param.put("op", "Get_Member_Account");
        impl.postNetValue(Constants.NewNeatail, param, new NetConnectionBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    haveAccountBean = new Gson().fromJson(result, HaveAccountBean.class);
                    if (haveAccountBean != null) {
                        if (haveAccountBean.getErrorCode().equals("200")) {
                            // isEmpty is tested before get(0), so an empty account list never
                            // reaches the index.
                            if(!haveAccountBean.getData().isEmpty() && haveAccountBean.getData().get(0).getAccount_ID_admin()>0){
                                rl_account_fl.setVisibility(View.VISIBLE);
                                tv_account_tongbu.setText("同步到店铺："+haveAccountBean.getData().get(0).getSite_title());
                                getAccountFl();
                            }
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
            }
        }, this);
    }

    private void initViews() {
        rl_account_fl = (AutoLinearLayout) findViewById(R.id.rl_account_fl);
        rv_account_fl = (RecyclerView)findViewById(R.id.rv_account_fl);
        tv_account_tongbu = (TextView) findViewById(R.id.tv_account_tongbu);
        mLinearParent = findViewById(R.id.linear_parent);
        mImgBack = findViewById(R.id.img_back);
        mImgPublic = findViewById(R.id.tv_publish);
        tv_fb_1 = findViewById(R.id.tv_fb_1);
        mLinearSelectType = findViewById(R.id.linear_select_type);
        mTvSelectType = (TextView) findViewById(R.id.tv_select_type);
        mEtTitle = (MyEditText) findViewById(R.id.et_title);
        mEtContent = (EditText) findViewById(R.id.et_content);

        // Restores the draft that the watchers below save, so the text survives leaving the screen
        // without publishing.
        mEtTitle.setText(SPUtils.getPrefString(getApplicationContext(),"RELEASE_VOTE_TITLE",""));
        mEtContent.setText(SPUtils.getPrefString(getApplicationContext(),"RELEASE_VOTE_CONTENT",""));

        mEtTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Saves on every edit; toPublish clears both keys after a successful publish.
                SPUtils.setPrefString(getApplicationContext(), "RELEASE_VOTE_TITLE", s.toString() + "");
            }
        });

        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                SPUtils.setPrefString(getApplicationContext(), "RELEASE_VOTE_CONTENT", s.toString() + "");
            }
        });
        
        mGridPic = (NoScrollGridView) findViewById(R.id.grid_pic);
        mImgAddPic = (ImageView) findViewById(R.id.img_add_pic);

        mGridOption = (NoScrollGridView) findViewById(R.id.grid_option);
        mImgAddItem = findViewById(R.id.img_add_item);

        mTvDeadline = (TextView) findViewById(R.id.tv_deadline);
        mTvVoteType = (TextView) findViewById(R.id.tv_vote_type);
        // Starts with the normal type, which matches the initial mIntSelectNum of 1.
        mTvVoteType.setText(getString(R.string.vote_type_hint) + getString(R.string.vote_type_normal));
        mSwitchRealName = (EaseSwitchButton) findViewById(R.id.switch_real_name);

        mTvGetLocation = (TextView) findViewById(R.id.tv_get_location);
        mLinearAddressDetails = findViewById(R.id.linear_address_details);
        mTvAddressDetails = (TextView) findViewById(R.id.tv_address_details);

        mCbxToFans = (CheckBox) findViewById(R.id.cbx_to_fans);
        // The preference is read only here; a later change has no effect on this screen.
        if (SPUtils.getPrefString(getApplicationContext(), "BIT_AUTH", "").equals("True") || SPUtils.getPrefString(getApplicationContext(), "BIT_AUTH", "").equals("1")) {
            isToFans = true;
        } else {
            isToFans = false;
        }

        mCbxToFans.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Without permission every change is undone by unchecking the box, and the hint
                // toast is shown.
                if (!isToFans) {
                    mCbxToFans.setChecked(false);
                    ToastUtils.showToast(PublishVoteActivity.this, getString(R.string.to_fans_hint));
                }
            }
        });

        // Country code "CN" counts as Chinese and every other code as English; English swaps in a
        // different add-picture image.
        String language = getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en";
        if (language.equals("en")) {
            mImgAddPic.setImageResource(R.drawable.xztpen);
        }
    }

    /**
     * The popup's camera, album and cancel buttons are wired in addPic, because they exist only
     * once that popup is inflated.
     */
    private void initListeners() {
        mImgBack.setOnClickListener(this);
        mImgPublic.setOnClickListener(this);
        tv_fb_1.setOnClickListener(this);
        mLinearSelectType.setOnClickListener(this);
        mImgAddPic.setOnClickListener(this);
        mImgAddItem.setOnClickListener(this);
        mTvDeadline.setOnClickListener(this);
        mTvVoteType.setOnClickListener(this);
        mSwitchRealName.setOnClickListener(this);
        mTvGetLocation.setOnClickListener(this);
    }

    private void setAdapter() {
        mListPic = new ArrayList<Bitmap>();
        mAdapterPic = new PicAdapter(this, mListPic, R.layout.item_rele);
        mGridPic.setAdapter(mAdapterPic);

        // Three blank options to start with; blank entries are skipped when the options are
        // joined.
        mListOption = new ArrayList<String>();
        mListOption.add("");
        mListOption.add("");
        mListOption.add("");
        mAdapterOption = new OptionAdapter(this, mListOption, R.layout.grid_item_options);
        mGridOption.setAdapter(mAdapterOption);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.tv_fb_1:
            case R.id.tv_publish:
                // Upload bookkeeping is reset before anything is sent, so counts and URLs from an
                // earlier attempt cannot start or feed this one.
                intNum = 0;
                mMapPics = new HashMap<>();
                // The loading dialog appears before validation; each failing check below dismisses
                // it again.
                showDialog();
                // With no pictures there is nothing to upload, and toPublish runs the same form
                // checks itself.
                if (mListPic.size() == 0) {
                    try {
                        toPublish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // 获取标签
                    String channelId = (String) mTvSelectType.getTag();
                    // 标题
                    String title = mEtTitle.getText().toString();
                    // 主体内容
                    String content = mEtContent.getText().toString();
                    // 投票选项
                    String option = "";
                    // Non-blank options are joined with "|" and the trailing separator is cut. For
                    // example, "a", "", "b" gives "a|b"; all blank options give "", which fails
                    // the options check.
                    if (mListOption.size() > 0) {
                        for (int i = 0; i < mListOption.size(); i++) {
                            if (!mListOption.get(i).equals("")) {
                                option = option + mListOption.get(i) + "|";
                            }
                        }
                        if (option.length() > 0) {
                            option = option.substring(0, option.length() - 1);
                        }
                    }
                    if (channelId == null || channelId.equals("")) {
                        dismissDialog();
                        ToastUtils.showToast(PublishVoteActivity.this, getString(R.string.please_vote_type));
                    } else if (title.length() < 6) {
                        dismissDialog();
                        ToastUtils.showToast(PublishVoteActivity.this, getString(R.string.title_12_at_least));
                    } else if (content.length() == 0) {
                        dismissDialog();
                        ToastUtils.showToast(PublishVoteActivity.this, getString(R.string.please_main_body));
                    } else if (option.length() == 0) {
                        dismissDialog();
                        ToastUtils.showToast(PublishVoteActivity.this, getString(R.string.please_set_options));
                    } else if (mStrDeadline == null || mStrDeadline.length() == 0) {
                        dismissDialog();
                        ToastUtils.showToast(PublishVoteActivity.this, getString(R.string.please_deadline));
                    } else {
                        // 先上传图片，全部上传完毕后再发布
                        for (int i = 0; i < mListPic.size(); i++) {
                            saveBitmapFile(i,mListPic.get(i));
                        }
                    }
                }
                break;
            case R.id.linear_select_type:
                selectType();
                break;
            case R.id.img_add_pic:
                addPic();
                break;
            case R.id.img_add_item:
                addOption();
                break;
            case R.id.tv_deadline:
                setDeadline();
                break;
            case R.id.tv_vote_type:
                selectVoteType();
                break;
            case R.id.switch_real_name:
                // The switch state and mIsRealName flip together: open becomes closed with 0, and
                // closed becomes open with 1.
                if (mSwitchRealName.isSwitchOpen()) {
                    mIsRealName = 0;
                    mSwitchRealName.closeSwitch();
                } else {
                    mIsRealName = 1;
                    mSwitchRealName.openSwitch();
                }
                break;
            case R.id.tv_get_location:
                // The chosen place comes back to onActivityResult under CHOOSE_ADDRESS_REQUEST.
                Intent intent = new Intent(this, GDLocationActivity.class);
                startActivityForResult(intent, CHOOSE_ADDRESS_REQUEST);
                break;
            case R.id.tv_pop_camera:
                // The photo is written to imageUri instead of being returned in the intent;
                // onActivityResult then sends it on for cropping.
                Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent1.putExtra("return-data", false);
                intent1.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                intent1.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                intent1.putExtra("noFaceDetection", true);
                startActivityForResult(intent1, RESULT_CAMERA_ONLY);
                mPopPic.dismiss();
                break;
            case R.id.tv_pop_album:
                Res.init(this);
                // Clears bitmaps left in the static Bimp selection before a new album pick.
                if (Bimp.tempSelectBitmap.size() > 0) {
                    Bimp.tempSelectBitmap.clear();
                }
                // Remaining slots out of nine go to both PublicWay.num and the picker limit. For
                // example, 6 pictures leave 3; with 9 pictures the picker is not opened and a
                // toast is shown.
                PublicWay.num = 9 - mListPic.size();
                if (PublicWay.num == 0) {
                    ToastUtils.showToast(this, getString(R.string.do_not_more_than_9));
                } else {
                    ImageSelectorUtils.openPhoto(this, GET_PHOTO_FROM_ALBUM, false, 9 - mListPic.size());
                }
                mPopPic.dismiss();
                break;
            case R.id.tv_pop_cancle:
                mPopPic.dismiss();
                break;
        }
    }

    /**
     * Shows a two-level channel chooser in a bottom popup half the screen tall. Tapping a
     * first-level channel sets the label and tag to it and fills the second list with its
     * sub-channels. Tapping a sub-channel appends "-" and its name, moves the tag to the
     * sub-channel's ID and closes the popup. Confirm and cancel only close the popup, so the last
     * tap stays chosen.
     */
    private void selectType() {

        final View view = LayoutInflater.from(this).inflate(R.layout.pop_window, null);
        ListView lv = (ListView) view.findViewById(R.id.lv1);
        final ListView lv2 = (ListView) view.findViewById(R.id.lv2);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        TextView tv_pop_cancle = (TextView) view.findViewById(R.id.tv_pop_cancle);


        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        tv_pop_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        lv.setAdapter(new MyadapterBa());
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // A first-level tap replaces any earlier text, so repeated taps do not pile up
                // names.
                mTvSelectType.setText(menu.getData().get(position).getChannel_Name());
                mTvSelectType.setVisibility(View.VISIBLE);
                mTvSelectType.setTag(menu.getData().get(position).getID());

                lv2.setAdapter(new MyadapterB(menu.getData().get(position).getChannelTwo()));
                lv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                        String s = mTvSelectType.getText().toString();
                        // The outer position is captured, so the sub-channel is looked up under
                        // the first-level entry that was tapped.
                        mTvSelectType.setText(s + "-" + menu.getData().get(position).getChannelTwo().get(position1).getChannel_Name());
                        mTvSelectType.setTag(menu.getData().get(position).getChannelTwo().get(position1).getID());
                        popupWindow.dismiss();
                    }
                });
            }
        });

        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // Outside touches close the popup; a background drawable is set together with
        // outside-touchable for that to work.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setHeight(this.getWindow().getWindowManager().getDefaultDisplay().getHeight() / 2);
        popupWindow.showAtLocation(mLinearParent, Gravity.BOTTOM, 0, 0);

    }

    /**
     * Builds one vote-type label per option slot. The first slot is the normal type and the last
     * is multi_option; each slot i in between is multi_most, then the number i+1, then xiang. For
     * example, four options give the normal type, two numbered labels (2 and 3) and multi_option.
     * Confirm maps the picked label back to mIntSelectNum by comparing it with string resources,
     * and a label that matches none leaves the value unchanged.
     */
    private void selectVoteType() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_vote_type, null);
        View cancel = inflate.findViewById(R.id.tv_cancel);
        View confirm = inflate.findViewById(R.id.tv_confirm);
        final PickerView pickerView = (PickerView) inflate.findViewById(R.id.picker_option);

        List<String> mListOptionType = new ArrayList<>();
        for (int i = 0; i < mListOption.size(); i++) {
            if (i == 0) {
                mListOptionType.add(getString(R.string.vote_type_normal));
            } else if (i == mListOption.size() - 1) {
                mListOptionType.add(getString(R.string.multi_option));
            } else {
                mListOptionType.add(getString(R.string.multi_most) + (i + 1) + getString(R.string.xiang));
            }
        }


        pickerView.setData(mListOptionType);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopVoteType.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopVoteType.dismiss();
                String selectVoteType = pickerView.getText();
                mTvVoteType.setText(getString(R.string.vote_type_hint) + selectVoteType);
                // multi_option maps to 10, and multi_option_2 to multi_option_9 map to their own
                // numbers.
                if (selectVoteType.equals(getString(R.string.vote_type_normal))) {
                    mIntSelectNum = 1;
                } else if (selectVoteType.equals(getString(R.string.multi_option))) {
                    mIntSelectNum = 10;
                } else if (selectVoteType.equals(getString(R.string.multi_option_2))) {
                    mIntSelectNum = 2;
                } else if (selectVoteType.equals(getString(R.string.multi_option_3))) {
                    mIntSelectNum = 3;
                } else if (selectVoteType.equals(getString(R.string.multi_option_4))) {
                    mIntSelectNum = 4;
                } else if (selectVoteType.equals(getString(R.string.multi_option_5))) {
                    mIntSelectNum = 5;
                } else if (selectVoteType.equals(getString(R.string.multi_option_6))) {
                    mIntSelectNum = 6;
                } else if (selectVoteType.equals(getString(R.string.multi_option_7))) {
                    mIntSelectNum = 7;
                } else if (selectVoteType.equals(getString(R.string.multi_option_8))) {
                    mIntSelectNum = 8;
                } else if (selectVoteType.equals(getString(R.string.multi_option_9))) {
                    mIntSelectNum = 9;
                }
            }
        });
        // The button listeners above read mPopVoteType only when tapped, so they dismiss this new
        // popup.
        mPopVoteType = new PopupWindow(inflate, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mPopVoteType.showAtLocation(mLinearParent, Gravity.BOTTOM, 0, 0);
        mPopVoteType.setOutsideTouchable(true);
        mPopVoteType.setFocusable(false);
    }

    /**
     * Opens CustomDatePicker with the current time, formatted with seconds, as its start and
     * initial value. The chosen time is stored in mStrDeadline and shown after the deadline
     * prefix.
     */
    private void setDeadline() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String curDate = sdf.format(new Date());

        customDatePickerStart = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                mStrDeadline = time;
                mTvDeadline.setText(getString(R.string.deadline) + time);
            }
        }, curDate, "");
        customDatePickerStart.showSpecificTime(true);
        customDatePickerStart.setIsLoop(true);
        customDatePickerStart.show(curDate);
    }

    private void addOption() {
        mListOption.add("");
        // At ten options the add button is hidden, which makes ten the maximum; nothing in this
        // class shows it again.
        if (mListOption.size() == 10) {
            mImgAddItem.setVisibility(View.GONE);
        }
        mAdapterOption.notifyDataSetChanged();
    }

    /**
     * Inflates the picture-source popup and routes its buttons to this activity's onClick, where
     * the camera, album and cancel cases each dismiss it. Each call replaces mPopPic with a new
     * popup.
     */
    private void addPic() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow, null);
        View linearViewGroup = inflate.findViewById(R.id.linear_view_group);
        View camera = inflate.findViewById(R.id.tv_pop_camera);
        View photo = inflate.findViewById(R.id.tv_pop_album);
        View cancel = inflate.findViewById(R.id.tv_pop_cancle);

        linearViewGroup.setOnClickListener(this);
        camera.setOnClickListener(this);
        photo.setOnClickListener(this);
        cancel.setOnClickListener(this);

        mPopPic = new PopupWindow(inflate, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mPopPic.showAtLocation(mLinearParent, Gravity.BOTTOM, 0, 0);
        mPopPic.setOutsideTouchable(true);
        mPopPic.setFocusable(false);
    }

    /**
     * Builds and posts the vote. It is reached either from a publish click with no pictures or
     * from the last successful upload, and in both cases it repeats the form checks before
     * sending. On a "200" reply it opens the member's details page, clears the saved draft and
     * finishes; any other code shows the reply's data text.
     */
    private void toPublish() {
        mPicArr = "";
        // A multi-choice limit above the current number of options is replaced by that number.
        // For example, "unlimited" (10) with 4 options is sent as 4, and a limit of 5 with 3
        // options is sent as 3. Other limits are sent as chosen. The new value stays in the field
        // for later publish attempts.
        if (mIntSelectNum > mListOption.size()) {
            mIntSelectNum = mListOption.size();
        }

        mUserId = SPUtils.getPrefString(getApplicationContext(), "USER_ID", "");
        // 标题
        String title = mEtTitle.getText().toString();
        // 主体内容
        String content = mEtContent.getText().toString();
        // 拼接图片
        if (mMapPics.size() > 0) {
            for (int i = 0; i < mMapPics.size(); i++) {
                mPicArr = mPicArr + mMapPics.get(i) + "|";
            }
            if (mPicArr.length() > 1) {
                mPicArr = mPicArr.substring(0, mPicArr.length() - 1);
            }
        }
        // 投票选项
        String option = "";
        if (mListOption.size() > 0) {
            for (int i = 0; i < mListOption.size(); i++) {
                if (!mListOption.get(i).equals("")) {
                    option = option + mListOption.get(i) + "|";
                }
            }
            if (option.length() > 0) {
                option = option.substring(0, option.length() - 1);
            }
        }
        // 获取标签
        String channelId = (String) mTvSelectType.getTag();

        Map<String, String> param = new HashMap<String, String>();
        param.put("OP", "PublishArticleVote");
        param.put("user_Group_ID", Constants.GROUPID);
        // Account_ID is a fixed app value; the store the member picked goes in Channel_Account_ID
        // instead.
        param.put("Account_ID", Constants.ACCOUNT_ID);
        param.put("Member_ID", mUserId);
        param.put("Channel_ID", channelId);
        param.put("Channel_Account_ID", accountType);
        param.put("MachineVersion", DeviceUtils.getAll());
        param.put("Title", title); // 标题
        param.put("Description", content); // 内容
        param.put("picArr", mPicArr); // 图片
        // Seconds are appended to the chosen deadline before sending.
        param.put("pubDate_AD_last", mStrDeadline + ":00"); // 截止时间
        param.put("vote_type", mIntSelectNum + ""); // 投票方式：1、普通投票；10、多选投票
        param.put("vote_bit_Registered", mIsRealName + ""); // 是否实名投票：1、是；0否
        param.put("Article_vote", option); // 投票选项，以|分隔，如：1|2|3

        param.put("MapType", "2");
        param.put("AddressMapType", "2");
        param.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        // Address and coordinates are sent only when a place label is shown. The secret-position
        // choice clears that label, so no address is sent for it.
        if (!mTvGetLocation.getText().toString().equals("")) {
            param.put("Address", mTvAddressDetails.getText().toString() + mTvGetLocation.getText().toString());
            param.put("Address_X", mAddressX);
            param.put("Address_Y", mAddressY);
            param.put("Longitude", mLongitude);
            param.put("Latitude", mLatitude);
        }
        // The box can be checked only when isToFans allows it, so "1" is sent only for permitted
        // members.
        param.put("IsFanPush", (mCbxToFans.isChecked() ? "1" : "0") + "");
        if (channelId == null || channelId.equals("")) {
            dismissDialog();
            ToastUtils.showToast(PublishVoteActivity.this, getString(R.string.please_vote_type));
        } else if (title.length() < 6) {
            dismissDialog();
            ToastUtils.showToast(PublishVoteActivity.this, getString(R.string.title_12_at_least));
        } else if (content.length() == 0) {
            dismissDialog();
            ToastUtils.showToast(PublishVoteActivity.this, getString(R.string.please_main_body));
        } else if (option.length() == 0) {
            dismissDialog();
            ToastUtils.showToast(PublishVoteActivity.this, getString(R.string.please_set_options));
        } else if (mStrDeadline == null || mStrDeadline.length() == 0) {
            dismissDialog();
            ToastUtils.showToast(PublishVoteActivity.this, getString(R.string.please_deadline));
        } else {
            // Sent only when every check passes; each failing branch above has already closed the
            // dialog.
            OkHttpUtils.post()
                    .url(Constants.LIVEZX)
                    .params(param)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Request request, Exception e) {
                            dismissDialog();
                            Log.e("", "" + e.toString());
                        }

                        @Override
                        public void onResponse(String response) {
                            // The dialog closes on every reply, whether it reports success or not.
                            dismissDialog();
                            try {
                                JSONObject json = new JSONObject(response);
                                // A reply that is not JSON, or that lacks these keys, only prints
                                // the exception and leaves the user on the form.
                                if (json.getString("errorCode").equals("200")) {
                                    Intent intent=new Intent(PublishVoteActivity.this, PersonalDetailsActivity.class);
                                    intent.putExtra("memberid", SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
                                    intent.putExtra("item", "" + getString(R.string.toupiao));
                                    startActivity(intent);
                                    // The draft is cleared only after success, so a failed publish
                                    // keeps it for the next try.
                                    SPUtils.setPrefString(getApplicationContext(),"RELEASE_VOTE_TITLE","");
                                    SPUtils.setPrefString(getApplicationContext(),"RELEASE_VOTE_CONTENT","");
                                    finish();
                                } else {
                                    ToastUtils.showToast(PublishVoteActivity.this, json.getString("data"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }


    //sd卡路径获取
    private String getSDCardPath() {
        // Runs "cat /proc/mounts" and looks for the first line that mentions both "sdcard" and
        // ".android_secure" and has at least five space-separated fields. From that line it
        // returns the second field with "/.android_secure" removed; for example,
        // "/mnt/sdcard/.android_secure" gives "/mnt/sdcard". If no line matches, or anything
        // throws, it returns Environment.getExternalStorageDirectory() instead.
        String cmd = "cat /proc/mounts";
        Runtime run = Runtime.getRuntime();// 返回与当前 Java 应用程序相关的运行时对象
        BufferedInputStream in = null;
        BufferedReader inBr = null;
        try {
            Process p = run.exec(cmd);// 启动另一个进程来执行命令
            in = new BufferedInputStream(p.getInputStream());
            inBr = new BufferedReader(new InputStreamReader(in));

            String lineStr;
            while ((lineStr = inBr.readLine()) != null) {
                if (lineStr.contains("sdcard")
                        && lineStr.contains(".android_secure")) {
                    // The second field of a /proc/mounts line is the mount point.
                    String[] strArray = lineStr.split(" ");
                    if (strArray != null && strArray.length >= 5) {
                        String result = strArray[1].replace("/.android_secure",
                                "");
                        // The streams and the process are closed here because the early return
                        // skips the closing code after the loop.
                        inBr.close();
                        in.close();
                        p.destroy();
                        return result;
                    }
                }

                // 检查命令是否执行失败。
                if (p.waitFor() != 0 && p.exitValue() == 1) {
                    // p.exitValue()==0表示正常结束，1：非正常结束
                }
            }
            inBr.close();
            in.close();

        } catch (Exception e) {
            return Environment.getExternalStorageDirectory().getPath();
        }
        return Environment.getExternalStorageDirectory().getPath();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera, crop and address results are used only with RESULT_OK; the album result below is
        // checked separately and relies on data being non-null.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RESULT_CAMERA_ONLY:
                    // Hands the captured photo to the crop intent at a 1:1 aspect and an 800 by
                    // 800 output, written to imageCropUri instead of being returned.
                    Intent intent = new Intent("com.android.camera.action.CROP");
                    intent.setDataAndType(imageUri, "image/*");
                    intent.putExtra("crop", "true");
                    intent.putExtra("aspectX", 1);// 裁剪框比例
                    intent.putExtra("aspectY", 1);
                    intent.putExtra("outputX", 800);// 输出图片大小
                    intent.putExtra("outputY", 800);
                    intent.putExtra("return-data", false);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageCropUri);
                    intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                    intent.putExtra("noFaceDetection", true);
                    startActivityForResult(intent, RESULT_CAMERA_CROP_PATH_RESULT);
                    break;
                case RESULT_CAMERA_CROP_PATH_RESULT:
                    try {
                        // The stream is closed in finally even when decoding throws; any failure
                        // skips adding the picture.
                        InputStream cropIn = getContentResolver().openInputStream(imageCropUri);
                        Bitmap bitmap;
                        try {
                            bitmap = BitmapFactory.decodeStream(cropIn);
                        } finally {
                            cropIn.close();
                        }
                        mListPic.add(ImageUtils.compressScale(bitmap));
                        mAdapterPic.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case CHOOSE_ADDRESS_REQUEST:
                    // The chosen place (choose_address) fills mAddressX and mAddressY, and the
                    // user position (user_address) fills mLongitude and mLatitude.
                    PoiItem userAddress = data.getParcelableExtra("user_address");
                    PoiItem poiItem = data.getParcelableExtra("choose_address");
                    String chooseAddressDetails = data.getStringExtra("choose_address_details");
                    if (poiItem != null) {
                        mAddressX = poiItem.getLatLonPoint().getLongitude() + "";
                        mAddressY = poiItem.getLatLonPoint().getLatitude() + "";
                        mLongitude = userAddress.getLatLonPoint().getLongitude() + "";
                        mLatitude = userAddress.getLatLonPoint().getLatitude() + "";
                        // For the secret position the label text is cleared and the name is shown
                        // only as a hint, which makes toPublish skip the address fields.
                        if (poiItem.toString().equals(getString(R.string.secret_position))) {
                            mLinearAddressDetails.setVisibility(View.GONE);
                            mTvGetLocation.setText("");
                            mTvGetLocation.setHint(poiItem.toString());
                        } else {
                            mTvGetLocation.setText(poiItem.toString());
                            mLinearAddressDetails.setVisibility(View.VISIBLE);
                            mTvAddressDetails.setText(chooseAddressDetails);
                            mTvAddressDetails.setSelected(true);
                        }
                    } else {
                        // A null chosen place leaves the earlier location untouched and shows a
                        // toast.
                        Toast.makeText(this, "定位失败，稍后再试...", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
        // The album picker returns file paths under "select_result"; this branch runs whenever
        // data is present, without checking resultCode.
        if (requestCode == GET_PHOTO_FROM_ALBUM) {
            if (data != null) {
                ArrayList<String> resultList = data.getStringArrayListExtra(
                        "select_result");
                for (int i = 0; i < resultList.size(); i++) {
                    // Each picked file is decoded and scaled before it is added. The limit of 9
                    // was already passed to the album picker.
                    // A file that cannot be decoded is left out.
                    Bitmap bitmap = BitmapFactory.decodeFile(resultList.get(i));
                    if (bitmap != null) {
                        mListPic.add(ImageUtils.compressScale(bitmap));
                    }
                }
                mAdapterPic.notifyDataSetChanged();
            }
        }
    }
    /**
     * Writes one picture to a JPEG file named after the current millisecond and uploads it as
     * imgFile. A successful reply stores the returned URL at index i in mMapPics and increments
     * intNum; the upload that brings intNum up to the picture count calls toPublish. A failed
     * upload only closes the dialog and is not counted, so that attempt never posts and the user
     * has to press publish again.
     */
    public void saveBitmapFile(final int i, Bitmap bitmap) {

        String path = System.currentTimeMillis() + "";
        File nf = new File("/mnt/sdcard/" + path + ".jpg");
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(nf));
            // Quality 100 is the highest JPEG setting; the bitmap was already passed through
            // compressScale when it was added.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
            RequestParams params = new RequestParams(PublishVoteActivity.this);
            params.put("OP", "UpLoadpic");
            params.put("Member_ID", SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
            OkHttpUtils.post().params(params)
                    .addFile("imgFile", path + ".jpg", nf).url(Constants.LIVEpic)

                    .build().execute(new CoverImageUrlCallBack() {
                @Override
                public void onError(Request request, Exception e) {
                    dismissDialog();
                }

                @Override
                public void onResponse(CoverImageUrl response) {
                    // A null response neither stores a URL nor counts, which also stops this
                    // attempt from posting.
                    if (response != null) {
                        Log.e("图片","onResponse:"+response.getData().toString());
                        mMapPics.put(i,response.getData().toString());
                        intNum++;
                        //图片上传完毕之后，发布
                        if(intNum == mListPic.size()){
                            try {
                                toPublish();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //获取频道菜单
    private void connce() {
        // Loads the channel menu with ClearCache set. On a reply it keeps only channels whose list
        // style is "6" or "0", then drops those whose Bit_show_Index is "0", then those whose
        // bit_pub_user is "0". For example, a style "6" entry with bit_pub_user "0" survives the
        // first two passes and is removed in the third. Finally the label and tag are preset to a
        // remaining channel named 投票; if several have that name, the last one wins.
        RequestParams params = new RequestParams(PublishVoteActivity.this);
        params.put("OP", "GetChannelListJson");
        params.put("ClearCache", "1");
        OkHttpUtils.post()
                .params(params)
                .url(Constants.LIVEZX)
                .build()
                .execute(new MenuCallBack() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.i("", "onResponse: 失败" + e);
                        Toast.makeText(PublishVoteActivity.this, "请检查网络", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(Menu response) {
                        if (response != null) {
                            menu = response;
                            // The filters run only on a non-empty list; each pass removes entries
                            // through its own iterator, which avoids a
                            // ConcurrentModificationException.
                            if(menu.getData().size()>0){
                                List<Menu.DataBean> menuData = menu.getData();
                                Iterator menuDataIt = menuData.iterator();
                                while(menuDataIt.hasNext()){
                                    String style = ((Menu.DataBean) menuDataIt.next()).getInt_list_style();
                                    if(!style.equals("6") && !style.equals("0")){
                                        menuDataIt.remove();
                                    }
                                }
                                Iterator menuDataIs = menuData.iterator();
                                while(menuDataIs.hasNext()){
                                    String Show = ((Menu.DataBean) menuDataIs.next()).getBit_show_Index();
                                    if(Show.equals("0")){
                                        menuDataIs.remove();
                                    }
                                }
                                Iterator menuDataIr = menuData.iterator();
                                while(menuDataIr.hasNext()){
                                    String bit_pub_user = ((Menu.DataBean) menuDataIr.next()).getBit_pub_user();
                                    if(bit_pub_user.equals("0")){
                                        menuDataIr.remove();
                                    }
                                }
                            }
                            Log.d("打印菜单", menu.toString() + "");
                            // If no channel has that name, the label stays unset and the user has
                            // to pick a channel in selectType before publishing.
                            for (int i = 0; i < menu.getData().size(); i++) {
                                if(menu.getData().get(i).getChannel_Name().equals("投票")){
                                    mTvSelectType.setText(menu.getData().get(i).getChannel_Name());
                                    mTvSelectType.setTag(menu.getData().get(i).getID());
                                }

                            }
                        }
                    }
                });
    }


    /*******
     * 展示弹出框
     */
    private Dialog mDialog;
    private void showDialog() {
        // The dialog is created once and reused, so repeated publish clicks show the same
        // instance.
        if (mDialog == null){
            mDialog = DeveloperUtils.createLoadingDialog(PublishVoteActivity.this, getString(R.string.uploading));
        }
        mDialog.show();
    }
    /*******
     * 关闭弹出框
     */
    private void dismissDialog() {
        // Does nothing if showDialog has not yet created the dialog.
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
    //适配器
    class MyadapterB extends BaseAdapter {

        /**
         * Second-level channels of one first-level entry in selectType. getItem returns null and
         * getItemId returns 0; the click listeners look entries up in menu by position instead.
         */
        List<Menu.DataBean.ChannelTwoBean> channelTwos;

        public MyadapterB(List<Menu.DataBean.ChannelTwoBean> channelTwos) {
            this.channelTwos = channelTwos;
        }

        @Override
        public int getCount() {
            return channelTwos.size();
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
            ViewH viewH;
            // A row is inflated only when no recycled view is offered; otherwise its holder is
            // read back from the view's tag.
            if (convertView == null) {
                viewH = new ViewH();
                convertView = LayoutInflater.from(PublishVoteActivity.this).inflate(R.layout.item_pa, null);
                viewH.tv = (TextView) convertView.findViewById(R.id.tv);
                convertView.setTag(viewH);
            } else {
                viewH = (ViewH) convertView.getTag();
            }
            viewH.tv.setText(channelTwos.get(position).getChannel_Name());
            return convertView;
        }

        class ViewH {
            TextView tv;
        }

    }

    class MyadapterBa extends BaseAdapter {
        @Override
        public int getCount() {
            // Reports no rows while menu is still null, so opening selectType before connce
            // returns shows an empty first list.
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
            ViewH viewH;
            if (convertView == null) {
                viewH = new ViewH();
                convertView = LayoutInflater.from(PublishVoteActivity.this).inflate(R.layout.item_pa, null);
                viewH.tv = (TextView) convertView.findViewById(R.id.tv);
                convertView.setTag(viewH);
            } else {
                viewH = (ViewH) convertView.getTag();
            }

            viewH.tv.setText(menu.getData().get(position).getChannel_Name());
            return convertView;
        }

        class ViewH {
            TextView tv;
        }
    }
    /**
     * Store channel grid with a single selection shown by styling. Each bound TextView is tagged
     * with its position and added to textViews. A tap stores that channel's ID in accountType,
     * gives the tapped view the selected text colour and background, and gives every recorded view
     * with a different tag the unselected style.
     */
    class RvAccount extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
        private int item = R.layout.account_fl_item;
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(PublishVoteActivity.this).inflate(item, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.tvFlName.setText(accountChannelBean.getData().get(position).getChannel_Name());
            viewHolder.tvFlName.setTag(position+"");
            textViews.add(viewHolder.tvFlName);
            viewHolder.tvFlName.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View View) {
                    accountType = accountChannelBean.getData().get(position).getID()+"";
                    viewHolder.tvFlName.setTextColor(Color.parseColor("#ffffff"));
                    viewHolder.tvFlName.setBackgroundResource(R.drawable.tv_bg_account_fl_black);
                    for (int i = 0; i < textViews.size(); i++) {
                        // Views are compared by their position tag, so only views for the tapped
                        // position keep the selected style.
                        if (!(textViews.get(i).getTag().toString().equals(position+""))) {
                            textViews.get(i).setTextColor(Color.parseColor("#9b9b9b"));
                            textViews.get(i).setBackgroundResource(R.drawable.tv_bg_account_fl_gray);
                        }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // accountChannelBean is set before this adapter is installed, and the adapter is
            // installed only when that list has data.
            return accountChannelBean.getData().size();
        }

        class ViewHolder extends RecyclerView.ViewHolder{
            private TextView tvFlName;
            public ViewHolder(View view) {
                super(view);
                AutoUtils.auto(view);
                tvFlName = (TextView) view.findViewById(R.id.tv_fl_name);
            }
        }
    }

}
