/*
 * Drives a form for publishing an activity post: category, title, body, start and end times,
 * location, photos, extra sign-up fields, a fee and push or group flags. Publishing runs
 * checkRelease, which validates the form, shows a progress dialog and calls uploadPictures. Each
 * bitmap in mListPic is then written to a JPEG and uploaded by saveBitmapFile, whose callbacks
 * fill mMapPics by position and count into num; when every upload has answered, release builds the
 * form map and posts it. Child screens return through onActivityResult, which appends to the
 * option strings and the parallel lists optionDatas and checkOption, adds photos, and stores the
 * address fields and fee. At start-up, network callbacks preset the category tag from the channel
 * menu and, when the member has a shop, load the shop channel grid that sets accountType.
 */
package com.mireren.pingquan.activity.fbactivity;

import android.Manifest.permission;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.DefaultItemAnimator;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.services.core.PoiItem;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.BmFeeActivity;
import com.mireren.pingquan.activity.GDLocationActivity;
import com.mireren.pingquan.activity.ImagePagerActivity;
import com.mireren.pingquan.adapter.PicAdapter;
import com.mireren.pingquan.callback.CoverImageUrl;
import com.mireren.pingquan.callback.CoverImageUrlCallBack;
import com.mireren.pingquan.callback.MenuCallBack;
import com.mireren.pingquan.callback.StatusCallBack;
import com.mireren.pingquan.imageselector.utils.ImageSelectorUtils;
import com.mireren.pingquan.moudel.AccountChannelBean;
import com.mireren.pingquan.moudel.HaveAccountBean;
import com.mireren.pingquan.moudel.Menu;
import com.mireren.pingquan.moudel.RequestParams;
import com.mireren.pingquan.moudel.Status;
import com.mireren.pingquan.utils.Bimp;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.ImageUtils;
import com.mireren.pingquan.utils.PublicWay;
import com.mireren.pingquan.utils.Res;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.utils.ToastUtils;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.mireren.pingquan.v2.activity.PersonalDetailsActivity;
import com.mireren.pingquan.widget.NoScrollGridView;
import com.mireren.pingquan.widget.PickerView;
import com.squareup.okhttp.Request;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 发布活动
 */

public class ReleaseActionActivity extends FragmentActivity implements View.OnClickListener {
    private TextView tv_fb_1;
    private TextView tvFb;
    private TextView tvFll;
    private TextView tvFx1;
    private ImageView ivBack;
    /**
     * llPickFl and llTitle are looked up by the same id, so both fields point at one view and it
     * gets this activity as click listener twice.
     */
    private AutoLinearLayout llPickFl;
    private AutoLinearLayout activityRelease;
    // popwindow布局
    private PopupWindow mPopPic;
    // 相册选图
    private final int GET_PHOTO_FROM_ALBUM = 1101;
    /**
     * Request codes for startActivityForResult. They differ from the codes 1, 2 and 3 used by the
     * option editors, so the switch in onActivityResult can tell every result apart.
     */
    private final int RESULT_CAMERA_ONLY = 1102;
    private final int RESULT_CAMERA_CROP_PATH_RESULT = 1103;
    //照片的Uri
    private Uri imageUri;
    /**
     * Target of the crop step: the camera writes to imageUri, the crop intent writes here, and
     * onActivityResult decodes the final bitmap from this file.
     */
    private Uri imageCropUri;
    //图片的gridview
    private NoScrollGridView mGridPic;
    // 图片的list
    private ArrayList<Bitmap> mListPic;
    // 图片适配器
    private PicAdapter mAdapterPic;

    private String returnData;
    //每条的字符串
    private String returnDataOne = "";
    /**
     * Accumulators for the otherParameter value. Each single-line entry ends with '|', while radio
     * and checkbox entries are appended as 'radio:name>detail' and 'checkbox:name>detail' with
     * nothing between them; release concatenates the three in that order.
     */
    private String returnDataTwo = "";
    private String returnDataThree = "";
    private String returnDataTwoDetail;
    /**
     * Labels of the added extra fields, shown by MyRecyclerAdapter. This list is index-aligned
     * with checkOption, so every add or remove must touch both lists at the same position.
     */
    private List<String> optionDatas = new ArrayList<>();
    private TextView tvBianji;
    private TextView tvAddXuanxiang;
    private RecyclerView rvAddOptions;
    // 文字填写框
    private EditText etContent;
    //标题框
    private EditText etTitle;
    //开始时间
    private EditText etStarttime;
    //结束时间
    private EditText etEndtime;
    //活动地址
    private EditText etActionaddress;
    private LinearLayout llTitle;
    private AutoRelativeLayout arStartTime;
    private AutoRelativeLayout arEndTime;

    private View view;
    /**
     * Both pickers are configured in initDatePicker; the time rows and fields themselves open
     * showTimerPicker through onClick.
     */
    private CustomDatePicker customDatePickerStart;  //选择起始时间控件
    private CustomDatePicker customDatePickerEnd;  //选择结束时间控件
    // 分类弹窗是否显示
    private boolean isShow;

    // 选择分类的popwind
    private ListView lv1, lv2;
    // menu
    private PopupWindow popupWindow;
    /**
     * Channel list from connce after its filters run, read by MyadapterBa and the category popup.
     * It stays null until that response arrives, and MyadapterBa then reports zero rows.
     */
    private Menu menu;

    private GridView gridView;
    private TextView tvConfirm;
    private TextView tvCancle;
    private MyRecyclerAdapter myRecyclerAdapter;
    private MyadapterBa myadapterBa;
    private PopupWindow mPopWnd;
    /**
     * data_type from the most recent option editor result. getItemViewType parses it for every
     * row, so the last returned type, not the row's own kind, picks the holder class.
     */
    private String returnType;
    /**
     * Kind of each option row, parallel to optionDatas: 1 single-line, 2 radio, 3 checkbox, taken
     * from the request code in onActivityResult. onBindViewHolder picks the row icon from it.
     */
    private List<Integer> checkOption = new ArrayList<>();
    // Accumulated text of each option row, parallel to optionDatas
    private List<String> optionEntries = new ArrayList<>();
    private ImageView iv_take;
    /**
     * Pipe-joined uploaded image URLs built in release. uploadPictures resets it to empty before
     * each attempt, so a second publish doesn't append to the earlier list.
     */
    private String mPicArr = "";

    private NoScrollGridView mGridOption;

    /**
     * Extra key for BmFeeActivity's result. The current fee also goes to that screen as bmFeeInfo,
     * so it can show the earlier value.
     */
    public static String BM_FEE_RESULT = "bmFeeResult";// 报名费
    private final int CHOOSE_ADDRESS_REQUEST = 1104;// 选择地址
    private final int SET_BM_FEEE = 1105;// 添加报名费

    private View mTvChooseLocation;
    private TextView mTvGetLocation;
    private TextView mTvAddressDetails;
    /**
     * Filled from the location picker result. X holds the chosen place's longitude and Y its
     * latitude, while mLongitude and mLatitude hold the user's own position; release sends all
     * four only when an address text is present.
     */
    private String mAddressX;
    private String mAddressY;
    private String mLongitude;
    private String mLatitude;

    private NoScrollGridView picGridView;
    /**
     * Upload results keyed by the bitmap's index in mListPic. The URLs keep the photo order even
     * when callbacks finish out of order, because release reads keys 0 to size-1.
     */
    private HashMap<Integer, String> mMapPics;
    // 推送、建群
    private CheckBox mCbxToFans;
    private CheckBox mCbxToChat;
    /**
     * Both flags are set once in initView from the BIT_AUTH preference. While a flag is false, its
     * checkbox listener undoes any check.
     */
    private boolean isToFans = false;
    private boolean isCreateGroup = false;
    private AutoLinearLayout rl_account_fl;
    private TextView tv_account_tongbu;
    private RecyclerView rv_account_fl;
    /**
     * Fee string from BmFeeActivity, passed through untouched as Costs; it stays empty when no fee
     * was set.
     */
    private String mBmFeeResult = "";// 报名费
    private ProgressDialog mProgressDialog;
    private String mStrTime = "";// 选择时间

    private View mLinearAddressDetails;// 获取位置时的布局

    /**
     * Response of Get_Member_Account. getAccountFl reads its first entry's admin account id, so it
     * may only run after this is set, which getAccountTrue guarantees by calling it from its own
     * callback.
     */
    private HaveAccountBean haveAccountBean;
    private AccountChannelBean accountChannelBean;
    /**
     * ID of the shop channel last tapped in RvAccount, sent as Channel_Account_ID. It stays empty
     * when the member has no shop or taps nothing.
     */
    private String accountType = "";
    private PopupWindow mPopChooseTime;
    String string = "";
    /**
     * Number of upload callbacks that returned a response. When it equals mListPic.size(), the
     * callback that reached it calls release. An upload error only shows a toast and does not
     * count, so in that case release is not reached.
     */
    private int num = 0;
    /**
     * Written only by getLocationByNetwork from the last known network fix. Both stay 0.0 when
     * there is no fix or no location permission.
     */
    Double latitude = 0.0;
    Double longitude = 0.0;
    private int mult = 9;
    /**
     * Every name view bound by RvAccount, tagged with its position. The click handler walks this
     * list to grey out all but the tapped channel.
     */
    private List<TextView> textViews = new ArrayList<>();
    private View mTvBmFee;

    /**
     * Order matters here: initView must come first, because initAccount's callbacks and
     * initListener touch the views it looks up. The picture adapter wraps mListPic itself, so
     * later code must only mutate that list, never replace it, or the grid would keep showing the
     * old list.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        StatusBarCompat.compat(this, Color.parseColor("#a5b4bb"));
        setContentView(R.layout.activity_fb_action);
        initView();
        initAccount();
        initListener();
        mListPic = new ArrayList<>();
        mAdapterPic = new PicAdapter(ReleaseActionActivity.this, mListPic, R.layout.item_rele);
        gridView.setAdapter(mAdapterPic);
        initDatePicker();
        // Loads the channel menu and presets the category in the background. Until the response
        // arrives, tvFx1 keeps its layout text.
        connce();
        // Both temp files live on the storage root returned by getSDCardPath. Each new camera shot
        // overwrites temp.jpg and each new crop overwrites temp_crop.jpg.
        String SDCardPath = getSDCardPath();
        imageUri = Uri.fromFile(new File(SDCardPath + "/temp.jpg"));
        imageCropUri = Uri.fromFile(new File(getSDCardPath() + "/temp_crop.jpg"));
    }

    private void initAccount() {

        getAccountTrue();
    }

    //获取分类数据
    private void getAccountFl() {
        // Requests the shop's top-level channels (parentid 0) for the admin account from
        // haveAccountBean. On code 200 with at least one entry it binds RvAccount in a four-column
        // vertical grid. Empty data, any other code, malformed JSON or a network error leave the
        // grid unbound, and accountType then stays empty.
        NetModelImpl netMode = new NetModelImpl();
        Map<String, String> map = new HashMap<>();
        map.put("user_Group_ID", Constants.GROUPID);
        map.put("Account_ID", haveAccountBean.getData().get(0).getAccount_ID_admin() + "");
        map.put("parentid", "0");
        map.put("OP", "GetAccountChannelList");
        netMode.postNetValue(Constants.NewNeatail, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    accountChannelBean = new Gson().fromJson(result, AccountChannelBean.class);
                    if (accountChannelBean != null) {
                        if (accountChannelBean.getErrorCode().equals("200")) {
                            if (accountChannelBean.getData().size() > 0) {

                                RvAccount accountFl = new RvAccount();
                                rv_account_fl.setAdapter(accountFl);
                                rv_account_fl.setLayoutManager(new GridLayoutManager(ReleaseActionActivity.this, 4, LinearLayoutManager.VERTICAL, false));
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

    // 获取是否同步到店铺
    private void getAccountTrue() {
        // Asks whether the member stored under USER_ID has a shop. Only when the first entry's
        // admin account id is positive does it reveal the sync row, show the shop title and chain
        // into getAccountFl; otherwise the row keeps the visibility it has in the layout.
        NetModelImpl netModelImpl = new NetModelImpl();
        Map<String, String> map = new HashMap<>();
        map.put("Member_ID", SPUtils.getPrefString(this, "USER_ID", ""));
        map.put("op", "Get_Member_Account");
        netModelImpl.postNetValue(Constants.NewNeatail, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    haveAccountBean = new Gson().fromJson(result, HaveAccountBean.class);
                    if (haveAccountBean != null) {
                        if (haveAccountBean.getErrorCode().equals("200")) {
                            if (!haveAccountBean.getData().isEmpty() && haveAccountBean.getData().get(0).getAccount_ID_admin() > 0) {//有店铺同步(判断是否需要显示是否同步的动态布局)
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
            public void onError(String error) {

            }
        }, this);
    }

    /**
     * Finds a storage root by running cat on /proc/mounts. It takes the mount point of the first
     * line that mentions both 'sdcard' and '.android_secure' and strips the '/.android_secure'
     * suffix. For example, the line 'tmpfs /mnt/sdcard/.android_secure tmpfs ro 0 0' splits on
     * spaces into six fields, and the second gives '/mnt/sdcard'. If no line matches or anything
     * throws, it falls back to the external storage directory.
     */
    private String getSDCardPath() {
        Runtime runtime = Runtime.getRuntime();
        Process proc = null;
        BufferedReader br = null;
        try {
            proc = runtime.exec("cat /proc/mounts");
            InputStream is = null;
            is = proc.getInputStream();
            BufferedInputStream bis = new BufferedInputStream(is);
            br = new BufferedReader(new InputStreamReader(bis));
            String line;
            while ((line = br.readLine()) != null) {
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

            return Environment.getExternalStorageDirectory().getPath();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (Exception ignored) {
                }
            }
            if (proc != null) {
                proc.destroy();
            }
        }
        return Environment.getExternalStorageDirectory().getPath();
    }

    private void addPic() {
        // More than eight means nine photos are already present, the same cap the album picker
        // enforces by passing 9 minus the current count.
        if (mListPic.size() > 8) {
            Toast.makeText(ReleaseActionActivity.this, R.string.do_not_more_than_9, Toast.LENGTH_SHORT).show();
        } else {
            LayoutInflater mLayoutInflater = LayoutInflater.from(this);
            View popView = mLayoutInflater.inflate(R.layout.layout_popupwindow, null);
            View parent = popView.findViewById(R.id.linear_view_group);
            View photoBtn = popView.findViewById(R.id.tv_pop_camera);
            View cancelBtn = popView.findViewById(R.id.tv_pop_album);
            View exitBtn = popView.findViewById(R.id.tv_pop_cancle);

            // All four views route to this activity's onClick. The outer group id has no case
            // there, so a tap on the backdrop does nothing, and since the popup isn't focusable,
            // only the listed buttons close it.
            parent.setOnClickListener(this);
            photoBtn.setOnClickListener(this);
            cancelBtn.setOnClickListener(this);
            exitBtn.setOnClickListener(this);

            mPopPic = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mPopPic.showAtLocation(activityRelease, Gravity.BOTTOM, 0, 0);
            mPopPic.setOutsideTouchable(true);
            mPopPic.setFocusable(false);
        }
    }

    /**
     * Looks up every form view, restores the saved draft title and body, and wires the text
     * watchers, the option list, the location buttons and the two checkboxes that need
     * authentication.
     */
    private void initView() {
        // 同步到店铺的布局
        rl_account_fl = (AutoLinearLayout) findViewById(R.id.rl_account_fl);
        rv_account_fl = (RecyclerView) findViewById(R.id.rv_account_fl);
        tv_account_tongbu = (TextView) findViewById(R.id.tv_account_tongbu);
        arStartTime = (AutoRelativeLayout) findViewById(R.id.ar_start_time);
        arEndTime = (AutoRelativeLayout) findViewById(R.id.ar_end_time);
        activityRelease = (AutoLinearLayout) findViewById(R.id.activity_release);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvFb = (TextView) findViewById(R.id.tv_fb);
        tv_fb_1 = (TextView) findViewById(R.id.tv_fb_1);
        llPickFl = (AutoLinearLayout) findViewById(R.id.ll_pick_fl);
        tvFll = (TextView) findViewById(R.id.tv_fll);
        tvFx1 = (TextView) findViewById(R.id.tv_fx1);
        etTitle = (EditText) findViewById(R.id.pt);
        view = findViewById(R.id.view);
        etContent = (EditText) findViewById(R.id.et);
        // 读取历史数据
        etTitle.setText(SPUtils.getPrefString(getApplicationContext(), "ACTION_TITLE", ""));
        etContent.setText(SPUtils.getPrefString(getApplicationContext(), "ACTION_CONTENT", ""));
        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit overwrites the saved draft, so leaving the screen keeps the text.
                // Only a successful release clears both keys.
                SPUtils.setPrefString(getApplicationContext(), "ACTION_TITLE", s.toString() + "");
            }
        });
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                SPUtils.setPrefString(getApplicationContext(), "ACTION_CONTENT", s.toString() + "");
            }
        });

        gridView = (NoScrollGridView) findViewById(R.id.gv);
        iv_take = (ImageView) findViewById(R.id.iv_take);
        iv_take.setOnClickListener(this);
        tvBianji = (TextView) findViewById(R.id.tv_bianji);
        tvAddXuanxiang = (TextView) findViewById(R.id.tv_add_xuanxiang);
        etStarttime = (EditText) findViewById(R.id.et_starttime);
        etEndtime = (EditText) findViewById(R.id.et_endtime);
        etActionaddress = (EditText) findViewById(R.id.et_actionaddress);

        llTitle = (LinearLayout) findViewById(R.id.ll_pick_fl);
        // Any region other than CN gets the alternate add-photo drawable. release uses the same
        // test to choose lang zh or en.
        if (!getResources().getConfiguration().locale.getCountry().equals("CN")) {
            iv_take.setImageResource(R.drawable.xztpen);
        }
        rvAddOptions = (RecyclerView) findViewById(R.id.rv_add_option);
        // 添加报名费
        mTvBmFee = findViewById(R.id.tv_bm_fee);
        mTvBmFee.setOnClickListener(this);
        /**
         * 指定RecyclerView布局格式：其中LinearLayoutManager为线性布局
         * 此外，可以使用GridLayoutManager 或StaggeredGridLayoutManager
         */
        rvAddOptions.setLayoutManager(new LinearLayoutManager(this));
        /**
         * 创建适配器
         */
        myRecyclerAdapter = new MyRecyclerAdapter();
        /**
         * 设置动画
         */
        rvAddOptions.setItemAnimator(new DefaultItemAnimator());
        /**
         * 绑定数据适配器
         */
        rvAddOptions.setAdapter(myRecyclerAdapter);
        mGridPic = (NoScrollGridView) findViewById(R.id.gv);
        myRecyclerAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String data = optionDatas.get(position);
            }
        });

        // 删除数据
        myRecyclerAdapter.setOnLongItemClickListener(new OnRecyclerViewLongItemClickListener() {

            // Removes the row at the adapter position from both optionDatas and checkOption to
            // keep them aligned, then animates the removal. The row's entry is also dropped from
            // the matching accumulated returnData string.
            @Override
            public void onLongItemClick(View view, int position) {
                String data = optionDatas.get(position);
                Toast.makeText(getApplicationContext(), "已删除", Toast.LENGTH_SHORT).show();
                String entry = optionEntries.remove(position);
                if (checkOption.get(position) == 1) {
                    returnDataOne = removeEntry(returnDataOne, entry);
                } else if (checkOption.get(position) == 2) {
                    returnDataTwo = removeEntry(returnDataTwo, entry);
                } else {
                    returnDataThree = removeEntry(returnDataThree, entry);
                }
                optionDatas.remove(position);
                checkOption.remove(position);
                myRecyclerAdapter.notifyItemRemoved(position);
            }
        });


        // 位置相关
        mTvGetLocation = (TextView) findViewById(R.id.tv_get_location);
        mTvChooseLocation = findViewById(R.id.tv_choose_location);
        mLinearAddressDetails = findViewById(R.id.linear_address_details);
        mTvAddressDetails = (TextView) findViewById(R.id.tv_address_details);
        // Both location entries open the same picker with CHOOSE_ADDRESS_REQUEST. Its result fills
        // the address fields in onActivityResult.
        mTvGetLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(ReleaseActionActivity.this, GDLocationActivity.class), CHOOSE_ADDRESS_REQUEST);
            }
        });

        mTvChooseLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(ReleaseActionActivity.this, GDLocationActivity.class), CHOOSE_ADDRESS_REQUEST);
            }
        });

        // 推送到粉丝
        mCbxToFans = (CheckBox) findViewById(R.id.cbx_to_fans);
        // BIT_AUTH counts as authenticated only when it is exactly 'True' or '1'. Anything else,
        // including the empty default when the key is missing, disables pushing to fans and
        // creating a group.
        if (SPUtils.getPrefString(getApplicationContext(), "BIT_AUTH", "").equals("True") || SPUtils.getPrefString(getApplicationContext(), "BIT_AUTH", "").equals("1")) {
            isToFans = true;
        } else {
            isToFans = false;
        }
        mCbxToFans.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Any check made while unauthenticated is reverted at once and a toast explains
                // why, so IsFanPush can only be sent as 1 for authenticated members.
                if (!isToFans) {
                    mCbxToFans.setChecked(false);
                    ToastUtils.showToast(ReleaseActionActivity.this, getResources().getString(R.string.sccount_not_authenticated));
                }
            }
        });

        // 是否创建群
        mCbxToChat = (CheckBox) findViewById(R.id.cbx_to_chat_group);
        if (SPUtils.getPrefString(getApplicationContext(), "BIT_AUTH", "").equals("True") || SPUtils.getPrefString(getApplicationContext(), "BIT_AUTH", "").equals("1")) {
            isCreateGroup = true;
        } else {
            isCreateGroup = false;
        }
        mCbxToChat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isCreateGroup) {
                    mCbxToChat.setChecked(false);
                    ToastUtils.showToast(ReleaseActionActivity.this, getResources().getString(R.string.sccount_not_authenticated));
                }
            }
        });
    }

    // 接口请求
    private void connce() {
        // Fetches the channel list with ClearCache set. Each filter pass below removes through the
        // iterator, so the list can shrink while it is walked without a concurrent modification
        // error.
        RequestParams params = new RequestParams(this);
        params.put("OP", "GetChannelListJson");
        params.put("ClearCache", "1");
        OkHttpUtils
                .post()
                .params(params)
                .url(Constants.LIVEZX)
                .build()
                .execute(new MenuCallBack() {
                    @Override
                    public void onError(Request request, Exception e) {

                    }

                    @Override
                    public void onResponse(Menu response) {

                        if (response != null) {
                            menu = response;
                            if (menu.getData().size() > 0) {
                                List<Menu.DataBean> data = menu.getData();
                                // Three passes narrow the list in place: keep only list styles '5'
                                // and '0', then drop entries whose Bit_show_Index is '0', then
                                // drop entries whose Bit_pub_user is '0'. The popup adapters later
                                // read this same filtered list.
                                Iterator<Menu.DataBean> iterator = data.iterator();
                                while (iterator.hasNext()) {
                                    String int_list_style = iterator.next().getInt_list_style();
                                    if (!int_list_style.equals("5") && !int_list_style.equals("0")) {
                                        iterator.remove();
                                    }
                                }
                                Iterator<Menu.DataBean> iterator1 = data.iterator();
                                while (iterator1.hasNext()) {
                                    if (iterator1.next().getBit_show_Index().equals("0")) {
                                        iterator1.remove();
                                    }
                                }
                                Iterator<Menu.DataBean> iterator2 = data.iterator();
                                while (iterator2.hasNext()) {
                                    if (iterator2.next().getBit_pub_user().equals("0")) {
                                        iterator2.remove();
                                    }
                                }

                            }
                            // Presets the category to the entry named 活动 by copying its name to
                            // tvFx1 and its ID to the tag, which release sends as Channel_ID. If
                            // several entries share that name the last one wins; if none does,
                            // tvFx1 keeps its placeholder, and checkRelease rejects it.
                            for (int i = 0; i < menu.getData().size(); i++) {
                                if (menu.getData().get(i).getChannel_Name().equals("活动")) {
                                    tvFx1.setText(menu.getData().get(i).getChannel_Name());
                                    tvFx1.setTag(menu.getData().get(i).getID());
                                }


                            }
                        }
                    }
                });
    }

    // 上传图片后发布
    private void uploadPictures() {
        // Resets the per-attempt state (a new map, the counter and the URL string) so a second
        // publish starts clean. With photos, it starts one upload per bitmap, passing its index,
        // and release runs from the last callback; with none, it calls release at once with the
        // empty map, so picArr goes out empty.
        mMapPics = new HashMap<>();
        num = 0;
        mPicArr = "";
        if (mListPic.size() > 0) {
            for (int i = 0; i < mListPic.size(); i++) {
                saveBitmapFile(i, mListPic.get(i));
            }
        } else {
            release("");
        }
    }

    private void initListener() {
        // etStarttime and etEndtime receive this listener twice below; the second call just sets
        // the same target again.
        ivBack.setOnClickListener(this);
        tvFb.setOnClickListener(this);
        tv_fb_1.setOnClickListener(this);
        llPickFl.setOnClickListener(this);
        llTitle.setOnClickListener(this);
        etStarttime.setOnClickListener(this);
        etEndtime.setOnClickListener(this);
        tvAddXuanxiang.setOnClickListener(this);
        arStartTime.setOnClickListener(this);
        etStarttime.setOnClickListener(this);
        arEndTime.setOnClickListener(this);
        etEndtime.setOnClickListener(this);

    }

    /**
     * Registers a one-second network-provider listener that only logs, then copies the last known
     * network fix into latitude and longitude. Without either location permission it returns
     * before registering and leaves the earlier values.
     */
    private void getLocationByNetwork() {
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        LocationListener mLocationListener = new LocationListener() {
            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }

            @Override
            public void onLocationChanged(Location location) {
                    /*
                     * 位置信息变化时触发
					 */
                if (location != null) {
                    Log.e("Map", "Location changed : Lat: "
                            + location.getLatitude() + " Lng: "
                            + location.getLongitude());
                }
            }
        };
        // The early return needs both permissions missing; granting either one is enough to
        // continue.
        if (ActivityCompat.checkSelfPermission(this, permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        } else {
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 0, mLocationListener);
            Location location = locationManager
                    .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (location != null) {
                latitude = location.getLatitude(); // 纬度
                longitude = location.getLongitude(); // 经度
            }
        }

        Log.e("经纬度", latitude + "位置" + longitude);

    }

    //设置发布网络请求
    private void release(final String string) {
        // 图片
        if (mMapPics.size() > 0) {
            // Joins the URLs by key from 0 upward with '|', then drops the trailing pipe, so two
            // uploads returning a and b give 'a|b'. This relies on the keys being exactly 0 to
            // n-1, which holds because release runs only after every upload has answered.
            for (int i = 0; i < mMapPics.size(); i++) {
                mPicArr += mMapPics.get(i) + "|";
            }
            mPicArr = mPicArr.substring(0, mPicArr.length() - 1);
        }

        // 最终的put的data数据
        String data = returnDataOne + returnDataTwo + returnDataThree;
        // Drops the last character of the combined option string when it is longer than two
        // characters. For a single line field, 'text:Name|' becomes 'text:Name'.
        if (data.length() > 2) {
            data = data.substring(0, data.length() - 1);
        }
        Map<String, String> map = new HashMap<>();
        // Address keys are sent only when the location text is non-empty. Choosing the secret
        // position blanks that text, but checkRelease already refuses an empty location, so that
        // case never reaches here.
        if (mTvGetLocation.getText().toString().length() > 0) {
            map.put("Address", mTvAddressDetails.getText().toString() + mTvGetLocation.getText().toString());
            map.put("Address_X", "" + mAddressX);
            map.put("Address_Y", "" + mAddressY);
            map.put("Longitude", "" + mLongitude);
            map.put("Latitude", "" + mLatitude);
        }

        // The tag holds the channel ID from connce or the category popup. A second-level pick
        // replaces the first-level ID, so only the deepest chosen level is sent.
        final String chooseFl = tvFx1.getTag().toString();// 分类id
        String title = etTitle.getText().toString().trim();
        String content = etContent.getText().toString().trim();
        String startTime = etStarttime.getText().toString();
        String endTime = etEndtime.getText().toString();
        Log.d("参数", "" + (mCbxToChat.isChecked() ? 1 : 0));
        map.put("OP", "PublishArticleApply");
        map.put("user_Group_ID", Constants.GROUPID);
        map.put("Account_ID", Constants.ACCOUNT_ID);
        map.put("Member_ID", SPUtils.getPrefString(this, "USER_ID", ""));
        map.put("Channel_ID", chooseFl);
        map.put("Channel_Account_ID", accountType);
        map.put("Title", title);
        map.put("Description", content + "");
        map.put("picArr", mPicArr + "");
        map.put("otherParameter", data + "");
        map.put("pubDate_AD_begin", startTime);
        map.put("pubDate_AD_last", endTime);

        // Checkbox states go out as 1 or 0. Their listeners keep them at 0 unless BIT_AUTH allowed
        // checking.
        map.put("IsFanPush", "" + (mCbxToFans.isChecked() ? 1 : 0));
        map.put("IsCreateGroup", "" + (mCbxToChat.isChecked() ? 1 : 0));
        map.put("Costs", mBmFeeResult);

        map.put("MapType", "2");
        map.put("AddressMapType", "2");
        map.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        map.put("APPType", "android");
        map.put("PlantType", "0");

        Log.e("otherparameter", data + "");

        OkHttpUtils
                .post()
                .params(map)
                .url(Constants.LIVEZX)
                .build()
                .execute(new StatusCallBack() {
                    @Override
                    public void onError(Request request, Exception e) {
                        mProgressDialog.dismiss();
                        ToastUtils.showToast(ReleaseActionActivity.this, "上传超时，请检查网络");
                    }

                    @Override
                    public void onResponse(Status status) {

                        // Only error code 200 opens the member's detail screen on the activity
                        // tab, clears the saved draft and finishes. Any other code leaves the form
                        // and draft in place so the user can retry. The dialog is dismissed after
                        // any response, parsed or null.
                        if (status != null) {
                            if (status.getErrorCode().equals("200")) {
                                Log.d("是200", "....");
                                Intent intent = new Intent();
                                intent.setClass(ReleaseActionActivity.this, PersonalDetailsActivity.class);
                                intent.putExtra("memberid", "" + SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
                                intent.putExtra("item", "" + getString(R.string.huodong));
                                startActivity(intent);
                                SPUtils.setPrefString(getApplicationContext(), "ACTION_TITLE", "");
                                SPUtils.setPrefString(getApplicationContext(), "ACTION_CONTENT", "");
                                finish();
                            } else {
                                Log.d("不是200", "....");
                            }
                        }
                        mProgressDialog.dismiss();


                    }
                });
    }

    // 选择分类的popwindow
    private void showPopupWindow() {
        // Builds the two-column category chooser. lv1 lists the filtered top-level channels;
        // tapping one sets tvFx1's text and tag to it and fills lv2 with its sub-channels. Tapping
        // a sub-channel appends '-' and its name and closes the popup, so picking A then B shows
        // 'A-B' with B's ID as the tag.
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_window, null);
        lv1 = (ListView) contentView.findViewById(R.id.lv1);
        lv2 = (ListView) contentView.findViewById(R.id.lv2);
        // hideKeyBoard sets isShow to true just before calling here, and this line sets it back to
        // false, so the next tap on the category row opens a fresh popup instead of dismissing the
        // old one.
        isShow = false;
        popupWindow = new PopupWindow(contentView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT, true);

        // 隐藏popwindow
        tvConfirm = (TextView) contentView.findViewById(R.id.tv_confirm);
        tvCancle = (TextView) contentView.findViewById(R.id.tv_pop_cancle);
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
            public void onItemClick(final AdapterView<?> parent, View view, final int position, long id) {
                tvFx1.setText(menu.getData().get(position).getChannel_Name());
                tvFx1.setVisibility(View.VISIBLE);
                tvFx1.setTag(menu.getData().get(position).getID());

                // Each top-level tap builds a new adapter and listener for lv2, so the captured
                // position always refers to the latest first-level pick.
                lv2.setAdapter(new MyadapterB(menu.getData().get(position).getChannelTwo()));
                lv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent1, View view, int position1, long id) {
                        String text = tvFx1.getText().toString();
                        tvFx1.setText(text + "-" + menu.getData().get(position).getChannelTwo().get(position1).getChannel_Name());
                        tvFx1.setTag(menu.getData().get(position).getChannelTwo().get(position1).getID());
                        Log.d("分类", "" + tvFx1.getText());
                        popupWindow.dismiss();

                    }
                });
            }
        });

        popupWindow.setTouchable(true);
        // 设置点击窗口外边窗口消失

        popupWindow.setOutsideTouchable(true);

        // A background drawable is what lets outside touches dismiss a PopupWindow on older
        // platform versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        // Half the display height, which overrides the WRAP_CONTENT height given to the
        // constructor.
        popupWindow.setHeight(this.getWindow().getWindowManager().getDefaultDisplay().getHeight() / 2);

        popupWindow.showAtLocation(activityRelease, Gravity.BOTTOM, 0, 0);

    }

    // 进度条对话框
    private void showProgressDialog() {
        // A new dialog is made for every publish; back can cancel it, but outside taps can't.
        // release dismisses whichever dialog this method assigned last.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setCancelable(true);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setMessage(getResources().getString(R.string.uploading));
        mProgressDialog.show();
    }

    // 验证发布
    private void checkRelease() {
        // Checks in order and stops at the first failure with a toast: category still at the
        // placeholder text, title empty or shorter than six characters, empty body, empty start or
        // end time, empty location. Only when every check passes does it show the dialog and start
        // the upload chain. The length test counts untrimmed characters, while release sends the
        // trimmed title.
        if (tvFx1.getText().toString().equals(getString(R.string.choose))) {
            Toast.makeText(ReleaseActionActivity.this, getString(R.string.please_select_category), Toast.LENGTH_SHORT).show();

        } else if (etTitle.getText().toString().equals("")) {
            Toast.makeText(ReleaseActionActivity.this, getString(R.string.title_12_at_least), Toast.LENGTH_SHORT).show();

        } else if (etTitle.getText().toString().length() < 6) {
            Toast.makeText(ReleaseActionActivity.this, getString(R.string.title_12_at_least), Toast.LENGTH_SHORT).show();

        } else if (etContent.getText().toString().equals("")) {
            Toast.makeText(ReleaseActionActivity.this, getString(R.string.please_main_body), Toast.LENGTH_SHORT).show();

        } else if (etStarttime.getText().toString().equals("")) {
            Toast.makeText(ReleaseActionActivity.this, getString(R.string.selec_start_time), Toast.LENGTH_SHORT).show();

        } else if (etEndtime.getText().toString().equals("")) {
            Toast.makeText(ReleaseActionActivity.this, getString(R.string.select_end_time), Toast.LENGTH_SHORT).show();

        } else if (mTvGetLocation.getText().toString().equals("")) {
            Toast.makeText(ReleaseActionActivity.this, R.string.please_active_place, Toast.LENGTH_SHORT).show();

        } else {
            showProgressDialog();
            uploadPictures();
        }
    }

    /**
     * Toggles the category popup with isShow. When false, it hides the soft keyboard if the input
     * method is active and opens the popup; when true, it dismisses any existing popup and resets
     * the flag.
     */
    private void hideKeyBoard() {
        if (!isShow) {
            isShow = true;
            //隐藏软键盘
            InputMethodManager imm = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
            if (imm.isActive()) {

                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

            }
            Log.d("弹窗", "---->");
            //弹窗
            showPopupWindow();
        } else {
            if (popupWindow == null) {
                return;
            } else {
                popupWindow.dismiss();
                isShow = false;
            }
        }
    }

    /**
     * Opens the full-screen pager at the given index of the URL list, passed as image_urls and
     * image_index.
     */
    protected void imageBrower(int position, ArrayList<String> urls2) {

        Intent intent = new Intent(this, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls2);
        intent.putExtra("image_index", position);
        startActivity(intent);
    }

    /**
     * Configures two wheel pickers with hours and minutes shown and looping wheels, each reporting
     * a 'yyyy-MM-dd HH:mm' string to its handler.
     */
    private void initDatePicker() {
        // 通过时间字符串初始化日期范围
        customDatePickerStart = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // The start handler writes the picked time, then presets the end field from it.
                etStarttime.setText(time);

                String minEndTime = "";
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT);
                Date sDate = null;
                try {
                    sDate = sdf.parse(time);
                } catch (Exception e) {

                }


                // Adds a fixed millisecond offset to the parsed start and formats the sum with the
                // same pattern as the default end time.
                long endMillis = sDate.getTime() + -1702967296L;
                minEndTime = sdf.format((new Date(endMillis)));
                etEndtime.setText(minEndTime);
            }
        }, "2017-01-01 00:00", "2022-08-10 00:00");
        customDatePickerStart.showSpecificTime(true); // 显示时和分
        customDatePickerStart.setIsLoop(true); // 允许循环滚动

        customDatePickerEnd = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT);
                String startTime = etStarttime.getText().toString();
                Date sDate = null;
                try {
                    sDate = sdf.parse(startTime);
                    Date date = sdf.parse(time);
                    // Dividing by 60000 turns the millisecond gap into whole minutes. Equal times
                    // give 0 and are accepted; a start of 10:00 with an end of 09:55 gives -5, so
                    // the end field is left unchanged. An unparseable start is caught and also
                    // leaves it unchanged.
                    long gapMinutes = (date.getTime() - sDate.getTime()) / 60000;
                    if (gapMinutes >= 0) {
                        etEndtime.setText(sdf.format(date));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }



            }
        }, "2017-01-01 00:00", "2020-12-31 00:00");
        customDatePickerEnd.showSpecificTime(true); // 显示时和分
        customDatePickerEnd.setIsLoop(true); // 允许循环滚动

    }

    /**
     * Shows the full-screen chooser for the three extra field kinds. In onClick each row closes it
     * and opens the matching editor with request code 1, 2 or 3, and that code becomes the row's
     * checkOption value.
     */
    private void showOptionsSelect() {
        LayoutInflater mLayoutInflater = LayoutInflater.from(ReleaseActionActivity.this);
        View view = mLayoutInflater.inflate(R.layout.layout_option_select, null);
        View parent = view.findViewById(R.id.linear_view_group);
        View optionOneBtn = view.findViewById(R.id.rl_option_one);
        View optionTwoBtn = view.findViewById(R.id.rl_option_two);
        View optionThreeBtn = view.findViewById(R.id.rl_option_three);
        View exitBtn = view.findViewById(R.id.tv_pop_option_cancle);
        parent.setOnClickListener(this);
        optionOneBtn.setOnClickListener(this);
        optionTwoBtn.setOnClickListener(this);
        optionThreeBtn.setOnClickListener(this);

        exitBtn.setOnClickListener(this);
        mPopWnd = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopWnd.showAtLocation(activityRelease, Gravity.BOTTOM, 0, 0);
        mPopWnd.setOutsideTouchable(true);
        mPopWnd.setFocusable(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The switch runs only for RESULT_OK. The album branch below is checked separately and
        // needs only non-null data.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // A single-line field arrives as data_return and is appended to returnDataOne as
                // 'text:label|', so labels a then b give 'text:a|text:b|'. The visible row is
                // added only when data_type is present.
                case 1:
                    String dataReturn = data.getStringExtra("data_return");
                    returnType = data.getStringExtra("data_type");
                    if (returnDataOne.equals("")) {
                        returnDataOne = "text" + ":" + dataReturn + "|";
                    } else {
                        returnDataOne = returnDataOne + "text" + ":" + dataReturn + "|";
                    }
                    if (returnType != null) {
                        optionDatas.add(dataReturn);
                        optionEntries.add("text" + ":" + dataReturn + "|");
                        checkOption.add(1);
                        myRecyclerAdapter.notifyItemInserted(optionDatas.size() - 1);
                    }

                    break;
                // Radio and checkbox results add their detail extra after '>': label 'Size' with
                // detail 'd' gives 'radio:Size>d'. Later entries are appended directly after it.
                case 2:
                    String dataReturnTwo = data.getStringExtra("data_return");
                    returnType = data.getStringExtra("data_type");
                    String dataReturnTwoDetail = data.getStringExtra("data_return_two");
                    if (returnDataTwo.equals("")) {
                        returnDataTwo = "radio" + ":" + dataReturnTwo + ">" + dataReturnTwoDetail;
                    } else {
                        returnDataTwo = returnDataTwo + "radio" + ":" + dataReturnTwo + ">" + dataReturnTwoDetail;
                    }
                    if (returnType != null) {
                        optionDatas.add(dataReturnTwo);
                        optionEntries.add("radio" + ":" + dataReturnTwo + ">" + dataReturnTwoDetail);
                        checkOption.add(2);
                        myRecyclerAdapter.notifyItemInserted(optionDatas.size() - 1);
                    }
                    break;
                case 3:
                    String dataReturnThree = data.getStringExtra("data_return");
                    returnType = data.getStringExtra("data_type");
                    String dataReturnThreeDetail = data.getStringExtra("data_return_three");
                    if (returnDataThree.equals("")) {
                        returnDataThree = "checkbox" + ":" + dataReturnThree + ">" + dataReturnThreeDetail;
                    } else {
                        returnDataThree = returnDataThree + "checkbox" + ":" + dataReturnThree + ">" + dataReturnThreeDetail;
                    }
                    if (returnType != null) {
                        optionDatas.add(dataReturnThree);
                        optionEntries.add("checkbox" + ":" + dataReturnThree + ">" + dataReturnThreeDetail);
                        checkOption.add(3);
                        myRecyclerAdapter.notifyItemInserted(optionDatas.size() - 1);
                    }
                    break;
                // The camera has written the full image to imageUri. The platform crop action is
                // then asked for a square 700 by 700 JPEG written to imageCropUri instead of
                // returned inline, and its result comes back under RESULT_CAMERA_CROP_PATH_RESULT.
                case RESULT_CAMERA_ONLY:      // 拍照完成回调
                    Intent intent2 = new Intent("com.android.camera.action.CROP");   //启动系统裁切图片的系统插件Action
                    intent2.setDataAndType(imageUri, "image/*");    //设置数据源   ，第二个参数是到数据的类型
                    //下面这个crop=true是设置在开启的Intent中设置显示的view可以剪裁
                    intent2.putExtra("crop", "true");
                    intent2.putExtra("aspectX", 1);   // 裁剪框比例
                    intent2.putExtra("aspectY", 1);
                    intent2.putExtra("outputX", 700);   // 输出图片大小
                    intent2.putExtra("outputY", 700);
                    intent2.putExtra("return-data", false);
                    intent2.putExtra(MediaStore.EXTRA_OUTPUT, imageCropUri);
                    intent2.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                    intent2.putExtra("noFaceDetection", true); // no face detection
                    startActivityForResult(intent2, RESULT_CAMERA_CROP_PATH_RESULT);    //设置待会返回的代表剪切后图片的待返回码为RESULT_CAMERA_CROP_PATH
                    break;
                case RESULT_CAMERA_CROP_PATH_RESULT:
                    try {
                        // Decodes the cropped file, shrinks it through ImageUtils.compressScale
                        // and appends it to the grid. A missing or unreadable file is caught and
                        // logged, and nothing is added.
                        InputStream in = getContentResolver().openInputStream(imageCropUri);
                        Bitmap bitmap;
                        try {
                            bitmap = BitmapFactory.decodeStream(in);   //将Uri转移为bitmap
                        } finally {
                            in.close();
                        }
                        mListPic.add(ImageUtils.compressScale(bitmap));
                        mAdapterPic.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case CHOOSE_ADDRESS_REQUEST:
                    // user_address is the user's own position and choose_address the picked place.
                    // Whenever a place is returned, both are read to fill the four coordinate
                    // fields.
                    PoiItem mUserLocation = data.getParcelableExtra("user_address"); // 用户位置信息
                    PoiItem address = data.getParcelableExtra("choose_address"); // 地址信息
                    String addressDetails = data.getStringExtra("choose_address_details"); // 地址详情
                    if (address != null) {
                        mAddressX = "" + address.getLatLonPoint().getLongitude();
                        mAddressY = "" + address.getLatLonPoint().getLatitude();
                        mLongitude = "" + mUserLocation.getLatLonPoint().getLongitude();
                        mLatitude = "" + mUserLocation.getLatLonPoint().getLatitude();
                        // If the place text equals the secret-position string, it is shown only as
                        // a hint with empty text and the details row is hidden. Otherwise the
                        // place text and its details are shown.
                        if (address.toString().equals(getString(R.string.secret_position))) {
                            mLinearAddressDetails.setVisibility(View.GONE);
                            mTvGetLocation.setText("");
                            mTvGetLocation.setHint(address.toString());
                        } else {
                            mTvGetLocation.setText(address.toString());
                            mLinearAddressDetails.setVisibility(View.VISIBLE);
                            mTvAddressDetails.setText(addressDetails);
                            mTvAddressDetails.setSelected(true);
                        }
                    } else {
                        Toast.makeText(this, "定位失败，稍后再试...", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case SET_BM_FEEE: // 报名费
                    // A missing fee extra keeps the earlier value instead of clearing it.
                    if (data.getStringExtra(BM_FEE_RESULT) != null) {
                        mBmFeeResult = data.getStringExtra(BM_FEE_RESULT);
                    }
                    break;
            }
        }
        // The selector returns file paths under select_result; each is decoded, shrunk and
        // appended. The selector was limited to 9 minus the current count, so the total stays at
        // nine or fewer.
        if (requestCode == GET_PHOTO_FROM_ALBUM && data != null) {
            ArrayList<String> selectPathList = data.getStringArrayListExtra("select_result");
            for (int i = 0; i < selectPathList.size(); i++) {
                mListPic.add(ImageUtils.compressScale(BitmapFactory.decodeFile(selectPathList.get(i))));
            }
            mAdapterPic.notifyDataSetChanged();
        }
    }

    // 保存图片
    public void saveBitmapFile(final int pos, Bitmap bitmap) {
        // Writes the bitmap as a quality-100 JPEG under the storage root, named after the current
        // millisecond clock, then posts it as imgFile with the member id. A non-null response
        // stores the returned URL under pos and counts it, and the callback that brings the count
        // up to the photo count calls release. A write failure is caught and logged, closes the
        // progress dialog and shows a toast before any request is made.
        String time = System.currentTimeMillis() + "";
        File file = new File("/mnt/sdcard/" + time + ".jpg");//将要保存图片的路径
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
            RequestParams params = new RequestParams(this);
            params.put("OP", "UpLoadpic");
            params.put("Member_ID", SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
            OkHttpUtils
                    .post()
                    .params(params)
                    .addFile("imgFile", time + ".jpg", file)
                    .url(Constants.LIVEpic)
                    .build()
                    .execute(new CoverImageUrlCallBack() {
                        @Override
                        public void onError(Request request, Exception e) {

                            ToastUtils.showToast(ReleaseActionActivity.this, "上传超时，请检查网络");
                        }

                        @Override
                        public void onResponse(CoverImageUrl response) {
                            if (response != null) {
                                Log.e("图片", "onResponse:" + response.getData().toString());

                                mMapPics.put(pos, response.getData().toString());
                                num++;
                                if (num == mListPic.size()) {
                                    release(string);
                                }
                            }
                        }


                    });


        } catch (Exception e) {
            e.printStackTrace();
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            ToastUtils.showToast(ReleaseActionActivity.this, "图片保存失败");
        }
    }

    @Override
    public void onClick(View v) {
        // Handles every view that registered this activity as listener, including buttons inside
        // the photo and option popups. Ids with no case, such as the popup backdrops, fall to
        // default and do nothing.
        switch (v.getId()) {
            case R.id.tv_add_xuanxiang:
                showOptionsSelect();
                break;
            case R.id.rl_option_one:
                Log.d("选项", "单行");
                mPopWnd.dismiss();
                // Request codes 1, 2 and 3 return to the matching cases in onActivityResult, which
                // append text, radio or checkbox entries.
                startActivityForResult(new Intent(this, OptionSelectOneActivity.class), 1);
                break;
            case R.id.rl_option_two:
                Log.d("选项", "单选");
                mPopWnd.dismiss();
                startActivityForResult(new Intent(this, OptionSelectTwoActivityV2.class), 2);
                break;
            case R.id.rl_option_three:
                Log.d("选项", "多选");
                mPopWnd.dismiss();
                startActivityForResult(new Intent(this, OptionSelectThreeActivityV3.class), 3);
                break;
            case R.id.tv_pop_option_cancle:
                mPopWnd.dismiss();
                break;
            case R.id.tv_pop_camera:

                //启动系统相机
                //启动拍照，并保存到临时文件
                Intent mIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                mIntent.putExtra("return-data", false);
                mIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri); //MediaStore.EXTRA_OUTPUT参数不设置时,系统会自动生成一个uri,但是只会返回一个缩略图
                mIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                mIntent.putExtra("noFaceDetection", true); // no face detection
                startActivityForResult(mIntent, RESULT_CAMERA_ONLY);
                mPopPic.dismiss();
                break;
            case R.id.tv_pop_album:
                // Clears Bimp's shared selection and sets PublicWay.num to the free slots. With
                // three photos already added, both it and the selector limit become 6.
                Res.init(this);
                if (Bimp.tempSelectBitmap.size() > 0) {
                    Bimp.tempSelectBitmap.clear();// 清空缓存
                }
                PublicWay.num = 9 - mListPic.size();
                ImageSelectorUtils.openPhoto(this, GET_PHOTO_FROM_ALBUM, false, 9 - mListPic.size());
                mPopPic.dismiss();
                break;
            case R.id.tv_pop_cancle:
                mPopPic.dismiss();
                break;
            // Both the row and the field open the same custom time popup, which writes back into
            // the field passed to it.
            case R.id.et_starttime:
            case R.id.ar_start_time:
                showTimerPicker(etStarttime);
                break;
            case R.id.ar_end_time:
            case R.id.et_endtime:
                showTimerPicker(etEndtime);
                break;
            case R.id.iv_back:

                finish();
                break;
            case R.id.tv_fb:
            case R.id.tv_fb_1:// 发布

                checkRelease();
                break;
            case R.id.iv_take:// 加减图片

                addPic();
                break;
            case R.id.ll_pick_fl:// 分类


                hideKeyBoard();
                break;
            case R.id.tv_bm_fee: // 报名费
                Intent intent = new Intent(this, BmFeeActivity.class);
                intent.putExtra("bmFeeInfo", mBmFeeResult);
                startActivityForResult(intent, SET_BM_FEEE);
                break;
            default:
                break;
        }
    }

    // 选择时间
    private void showTimerPicker(final EditText et) {
        // Builds a bottom popup with three wheels: the next 31 days starting today, hours 00 to
        // 23, and minutes in five-minute steps. Confirm writes 'yyyy/MM/dd HH:mm:00' into the
        // given field, taking the current year, or the next one when the picked month is earlier
        // than the current month.
        View pickerView = LayoutInflater.from(this).inflate(R.layout.dialog_choose_time, null);
        final PickerView pickerViewDate = (PickerView) pickerView.findViewById(R.id.picker_date);// 日期
        final PickerView pickerViewHour = (PickerView) pickerView.findViewById(R.id.picker_time);// 小时
        final PickerView pickerViewMinute = (PickerView) pickerView.findViewById(R.id.picker_minute);// 分钟
        View pickerLayout = pickerView.findViewById(R.id.picker);
        TextView cancelText = (TextView) pickerView.findViewById(R.id.tv_cancel);
        TextView confirmText = (TextView) pickerView.findViewById(R.id.tv_confirm);
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mPopChooseTime.dismiss();

            }
        });
        pickerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mPopChooseTime.dismiss();
            }
        });
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mPopChooseTime.dismiss();
                Calendar ca = Calendar.getInstance();
                int year = ca.get(Calendar.YEAR);// 获取年份
                // 获取日期，例如10月2日 周二
                String dateValue = pickerViewDate.getText().toString();
                // 获取月份，例如10月2日 周二
                String month = dateValue.split("月")[0];
                if (Integer.parseInt(month) < ca.get(Calendar.MONTH) + 1) {
                    year++;
                }
                if (month.length() == 1) {
                    month = "0" + month;
                }
                String day = dateValue.split("月")[1].split("日")[0];
                if (day.length() == 1) {
                    day = "0" + day;
                }
                String hour = pickerViewHour.getText().toString();

                String minute = pickerViewMinute.getText().toString();
                String time = "" + year + '/' + month + '/' + day + " " + hour + ":" + minute + ":00";
                et.setText(time);


            }
        });


        final ArrayList<String> mListDate = new ArrayList<>();
        final ArrayList<String> mListTime = new ArrayList<>();
        final ArrayList<String> mListMinute = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        // Pattern E gives the weekday name in the default locale. The 星期 to 周 replacement only
        // shortens Chinese names, and the first three days are relabelled 今天, 明天 and 后天.
        SimpleDateFormat format = new SimpleDateFormat("E");
        for (int i = 0; i < 31; i++) {
            // Each pass starts again from midnight today, so adding i days gives exactly the i-th
            // day ahead.
            c.setTime(getDayBegin());
            c.add(Calendar.DATE, i);
            int monthValue = c.get(Calendar.MONTH) + 1;
            int dateValue = c.get(Calendar.DATE);
            String weekValue = format.format(c.getTime());
            weekValue = weekValue.replace("星期", "周");
            switch (i) {
                case 0:
                    weekValue = "今天";
                    break;
                case 1:
                    weekValue = "明天";

                    break;
                case 2:
                    weekValue = "后天";
                    break;
            }
            String result = monthValue + "月" + dateValue + "日 " + weekValue;
            mListDate.add(result);
        }
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                mListTime.add("0" + i);
            } else {
                mListTime.add("" + i);
            }
        }

        // Keeping only multiples of five gives 12 values, 00 to 55.
        for (int i = 0; i < 60; i++) {
            if (i % 5 == 0) {
                if (i < 10) {
                    mListMinute.add("0" + i);
                } else {
                    mListMinute.add("" + i);
                }
            }
        }
        pickerViewDate.setData(mListDate);
        pickerViewHour.setData(mListTime);
        // Four removals from the front drop 00, 05, 10 and 15, leaving eight values, 20 to 55. The
        // date listener reuses this trimmed list for days other than today.
        mListMinute.remove(0);
        mListMinute.remove(0);
        mListMinute.remove(0);
        mListMinute.remove(0);
        pickerViewMinute.setData(mListMinute);
        // The popup opens on today, so hours and minutes are narrowed to the current time first.
        initNowTime(mListTime, pickerViewHour, mListMinute, pickerViewMinute); // 初始化当前时间
        pickerViewDate.setOnSelectListener(new PickerView.onSelectListener() {

            @Override
            public void onSelect(String text) {
                // Choosing today applies the current-time filter again. Any other day shows the
                // lists built above, with empty strings removed and i stepped back after each
                // removal so no element is skipped.
                if (text.contains("今天")) {
                    initNowTime(mListTime, pickerViewHour, mListMinute, pickerViewMinute);
                } else {
                    for (int i = 0; i < mListTime.size(); i++) {
                        if (mListTime.get(i).equals("")) {
                            mListTime.remove(i);
                            i--;
                        }
                    }
                    pickerViewHour.setData(mListTime);
                    for (int i = 0; i < mListMinute.size(); i++) {
                        if (mListMinute.get(i).equals("")) {
                            mListMinute.remove(i);
                            i--;
                        }
                    }
                    pickerViewMinute.setData(mListMinute);

                }
            }
        });

        pickerViewHour.setOnSelectListener(new PickerView.onSelectListener() {

            @Override
            public void onSelect(String text) {
                // Only the current hour of today is limited to the minutes still ahead.
                if (pickerViewDate.getText().toString().contains("今天") && text.equals(new SimpleDateFormat("HH").format(new Date()))) {
                    pickerViewMinute.setData(minutesFromNow(mListMinute));
                } else {
                    pickerViewMinute.setData(mListMinute);
                }
            }
        });

        mPopChooseTime = new PopupWindow(pickerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and touchable outside, so a tap outside the popup closes it, as do the cancel
        // text and the picker backdrop.
        mPopChooseTime.setFocusable(true);
        mPopChooseTime.setOutsideTouchable(true);
        mPopChooseTime.setTouchable(true);
        mPopChooseTime.showAtLocation(activityRelease, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Returns midnight today in the default time zone by zeroing the hour, minute, second and
     * millisecond of a calendar set to now.
     */
    public static Date getDayBegin() {
        // 获取一天的0点0分0秒，并将毫秒置为0
        Date date = null;
        Calendar calendar = new GregorianCalendar();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        date = calendar.getTime();
        return date;
    }

    /**
     * Narrows the wheels for today. It copies the hour list and removes hours below the current
     * one, so at 14:xx the wheel starts at 14, or at 15 once no minute of 14 is left. The minute
     * pass copies the minute list and removes values below the number parsed from stringM. Both
     * passes also drop empty strings and step i back after each removal; the source lists are
     * never changed, so another day can restore them.
     */
    private void initNowTime(ArrayList<String> mListTime, PickerView pickerViewHour, ArrayList<String> mListMinute, PickerView pickerViewMinute) {
        List<String> HList = new ArrayList<>();
        SimpleDateFormat format = new SimpleDateFormat("HH");
        // 小时时间处理
        String stringH = format.format(new Date());
        HList.clear();
        HList.addAll(mListTime);
        Log.e("tagstringH", stringH + "");
        // 现在小时
        int H = Integer.valueOf(stringH);

        for (int i = 0; i < HList.size(); i++) {
            if (HList.get(i).length() > 0) {
                int hourTime = Integer.valueOf(HList.get(i));
                if (hourTime < H) {
                    HList.remove(i);
                    i--;

                }
            } else {
                HList.remove(i);

                i--;
            }
        }

        pickerViewHour.setData(HList);

        List<String> MList = new ArrayList<>();
        SimpleDateFormat format2 = new SimpleDateFormat("mm");
        // 分钟处理
        String stringM = format2.format(new Date());
        MList.clear();
        MList.addAll(mListMinute);
        Log.e("tagstringM", stringM + "");
        int M = Integer.valueOf(stringM);

        for (int i = 0; i < MList.size(); i++) {
            if (MList.get(i).length() > 0) {
                int minuteTime = Integer.valueOf(MList.get(i));
                if (minuteTime < M) {
                    MList.remove(i);
                    i--;

                }
            } else {
                MList.remove(i);

                i--;
            }
        }
        // 当前小时已无可选分钟时，从下一小时开始
        if (MList.isEmpty() && !HList.isEmpty() && HList.get(0).equals(stringH)) {
            HList.remove(0);
            pickerViewHour.setData(HList);
            MList.addAll(mListMinute);
        }
        pickerViewMinute.setData(MList);
    }

    /**
     * Returns the minutes of the given list that are not earlier than the current minute.
     */
    private List<String> minutesFromNow(List<String> mListMinute) {
        int M = Integer.valueOf(new SimpleDateFormat("mm").format(new Date()));
        List<String> MList = new ArrayList<>();
        for (String minute : mListMinute) {
            if (minute.length() > 0 && Integer.valueOf(minute) >= M) {
                MList.add(minute);
            }
        }
        return MList;
    }

    /**
     * Removes the first occurrence of entry from the accumulated option string.
     */
    private static String removeEntry(String accumulated, String entry) {
        int index = accumulated.indexOf(entry);
        return index < 0 ? accumulated : accumulated.substring(0, index) + accumulated.substring(index + entry.length());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("销毁..", "");
    }

    // 添加选项
    class MyRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Set from initView: the long-press listener deletes the row, and the click listener only
         * reads its label.
         */
        public OnRecyclerViewItemClickListener mOnItemClickListener = null;
        public OnRecyclerViewLongItemClickListener mOnLongItemClickListener = null;

        public MyRecyclerAdapter() {
        }

        public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
            mOnItemClickListener = listener;
        }
        public void setOnLongItemClickListener(OnRecyclerViewLongItemClickListener listener) {
            mOnLongItemClickListener = listener;
        }
        /**
         * All three view types inflate the same row layout; only the holder class differs.
         * onBindViewHolder binds each type alike, with the label from optionDatas and the icon
         * from checkOption (1, 2, or anything else).
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            if (viewType == 1) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mylist_item, parent, false);
                return new MyViewHolder(view);
            } else if (viewType == 2) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mylist_item, parent, false);
                return new MyViewHolder1(view);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mylist_item, parent, false);
                return new MyViewHolder2(view);
            }
        }

        /**
         * 将数据与界面绑定
         *
         * @param holder
         * @param position
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof MyViewHolder) {

                if (checkOption.get(position) == 1) {
                    GlideUtils.loadPic(ReleaseActionActivity.this, R.drawable.option_icon1, ((MyViewHolder) holder).ivOptionDiff);
                } else if (checkOption.get(position) == 2) {
                    GlideUtils.loadPic(ReleaseActionActivity.this, R.drawable.option_icon2, ((MyViewHolder) holder).ivOptionDiff);
                } else {
                    GlideUtils.loadPic(ReleaseActionActivity.this, R.drawable.option_icon3, ((MyViewHolder) holder).ivOptionDiff);
                }
                ((MyViewHolder) holder).tvOptionDiff.setText(optionDatas.get(position));

            } else if (holder instanceof MyViewHolder1) {
                ((MyViewHolder1) holder).tvOptionDiff.setText(optionDatas.get(position));
                if (checkOption.get(position) == 1) {
                    GlideUtils.loadPic(ReleaseActionActivity.this, R.drawable.option_icon1, ((MyViewHolder1) holder).ivOptionDiff);
                } else if (checkOption.get(position) == 2) {
                    GlideUtils.loadPic(ReleaseActionActivity.this, R.drawable.option_icon2, ((MyViewHolder1) holder).ivOptionDiff);
                } else {
                    GlideUtils.loadPic(ReleaseActionActivity.this, R.drawable.option_icon3, ((MyViewHolder1) holder).ivOptionDiff);
                }

            } else {
                ((MyViewHolder2) holder).tvOptionDiff.setText(optionDatas.get(position));
                if (checkOption.get(position) == 1) {
                    GlideUtils.loadPic(ReleaseActionActivity.this, R.drawable.option_icon1, ((MyViewHolder2) holder).ivOptionDiff);
                } else if (checkOption.get(position) == 2) {
                    GlideUtils.loadPic(ReleaseActionActivity.this, R.drawable.option_icon2, ((MyViewHolder2) holder).ivOptionDiff);
                } else {
                    GlideUtils.loadPic(ReleaseActionActivity.this, R.drawable.option_icon3, ((MyViewHolder2) holder).ivOptionDiff);
                }
            }
        }


        @Override
        public int getItemViewType(int position) {
            // 按最近一次返回的选项类型决定布局
            if (Integer.parseInt(returnType) % 3 == 1) {
                return 1;
            } else if (Integer.parseInt(returnType) % 3 == 2) {
                return 2;
            } else {
                return 3;
            }

        }

        @Override
        public int getItemCount() {
            // Row count follows optionDatas, so checkOption must always hold at least as many
            // entries for binding to index it safely.
            return optionDatas.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tvOptionDiff;
            ImageView ivOptionDiff;

            public MyViewHolder(View itemView) {
                super(itemView);
                tvOptionDiff = (TextView) itemView.findViewById(R.id.tv_option_diff);
                ivOptionDiff = (ImageView) itemView.findViewById(R.id.iv_option_diff);
                itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        Log.d("长按", "--->");
                        // Forwards the holder's current adapter position, which stays correct
                        // after earlier rows were removed with notifyItemRemoved. Returning true
                        // consumes the long press.
                        if (mOnLongItemClickListener!= null) {
                            mOnLongItemClickListener.onLongItemClick(v, getAdapterPosition());
                        }
                        return true;
                    }
                });

            }
        }

        public class MyViewHolder1 extends RecyclerView.ViewHolder {
            TextView tvOptionDiff;
            ImageView ivOptionDiff;

            public MyViewHolder1(View itemView) {
                super(itemView);
                tvOptionDiff = (TextView) itemView.findViewById(R.id.tv_option_diff);
                ivOptionDiff = (ImageView) itemView.findViewById(R.id.iv_option_diff);
                itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        Log.d("长按", "--->");
                        if (mOnLongItemClickListener!= null) {
                            mOnLongItemClickListener.onLongItemClick(v, getAdapterPosition());
                        }
                        return true;
                    }
                });


            }
        }

        public class MyViewHolder2 extends RecyclerView.ViewHolder {
            TextView tvOptionDiff;
            ImageView ivOptionDiff;

            public MyViewHolder2(View itemView) {
                super(itemView);
                tvOptionDiff = (TextView) itemView.findViewById(R.id.tv_option_diff);
                ivOptionDiff = (ImageView) itemView.findViewById(R.id.iv_option_diff);
                itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        Log.d("长按", "--->");
                        if (mOnLongItemClickListener!= null) {
                            mOnLongItemClickListener.onLongItemClick(v, getAdapterPosition());
                        }
                        return true;
                    }
                });


            }
        }

    }


    /**
     * 给RecyclerView的Item添加点击事件
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnRecyclerViewLongItemClickListener {
        void onLongItemClick(View view, int position);
    }

    /**
     * Top-level channel rows for lv1, backed by the filtered menu data. getItem returns null and
     * getItemId 0, so the click handlers index menu.getData() by position instead.
     */
    class MyadapterBa extends BaseAdapter {

        @Override
        public int getCount() {
            return menu == null ? 0 : menu.getData().size();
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

            ViewH holder;


            // Rows are recycled through the ViewH holder kept in the view's tag, so only new rows
            // inflate the layout.
            if (view == null) {
                holder = new ViewH();
                view = LayoutInflater.from(ReleaseActionActivity.this).inflate(R.layout.item_pa, null);

                holder.tv = (TextView) view.findViewById(R.id.tv);
                view.setTag(holder);

            } else {
                holder = (ViewH) view.getTag();
            }

            holder.tv.setText(menu.getData().get(i).getChannel_Name());

            return view;
        }

        class ViewH {
            TextView tv;

        }
    }

    class MyadapterB extends BaseAdapter {
        List<Menu.DataBean.ChannelTwoBean> channelTwoList;

        /**
         * Holds the sub-channel list of the top-level row that was tapped; lv2's click handler
         * indexes the same list through menu by position.
         */
        public MyadapterB(List<Menu.DataBean.ChannelTwoBean> channelTwo) {
            channelTwoList = channelTwo;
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
        public View getView(final int i, View view, ViewGroup viewGroup) {

            ViewH holder;


            if (view == null) {
                holder = new ViewH();
                view = LayoutInflater.from(ReleaseActionActivity.this).inflate(R.layout.item_pa, null);

                holder.tv = (TextView) view.findViewById(R.id.tv);
                view.setTag(holder);

            } else {
                holder = (ViewH) view.getTag();
            }

            holder.tv.setText(channelTwoList.get(i).getChannel_Name());

            return view;
        }

        class ViewH {
            TextView tv;

        }
    }
    // 店铺分类适配器
    class RvAccount extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


        /**
         * Shop channel grid reading accountChannelBean; getAccountFl creates it only after that
         * response arrives with at least one entry.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(ReleaseActionActivity.this).inflate(R.layout.account_fl_item, parent, false);
            ViewHolder viewHolder = new ViewHolder(v);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // Binds the channel name with its position as the tag and adds the view to textViews.
            // A tap stores that channel's ID in accountType and paints the tapped view white on
            // black. Every registered view whose tag differs is painted grey, so after tapping
            // position 2 only views tagged '2' keep the dark look.
            final ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.tvFlName.setText(accountChannelBean.getData().get(position).getChannel_Name());
            viewHolder.tvFlName.setTag(position + "");
            // textViews grows on every bind, including rebinds of a recycled view, so one view may
            // appear more than once; painting it twice gives the same result.
            textViews.add(viewHolder.tvFlName);
            viewHolder.tvFlName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    accountType = accountChannelBean.getData().get(position).getID() + "";
                    viewHolder.tvFlName.setTextColor(Color.parseColor("#ffffff"));
                    viewHolder.tvFlName.setBackgroundResource(R.drawable.tv_bg_account_fl_black);
                    for (int i = 0; i < textViews.size(); i++) {
                        if (!textViews.get(i).getTag().toString().equals(position + "")) {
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

            public ViewHolder(View view) {
                super(view);
                // Scales the inflated row's dimensions through the autolayout library before the
                // name view is looked up.
                AutoUtils.auto(view);
                tvFlName = (TextView) view.findViewById(R.id.tv_fl_name);

            }
        }
    }
}
