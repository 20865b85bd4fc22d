/*
 * Collects a job-posting form and publishes it to the server. The form has a category picked from
 * a two-level channel menu, a title and a description (both saved to preferences as drafts), tag
 * chips for nature and highlights, picker popups for education, experience and salary, a deadline
 * from a date picker, an optional location and up to nine images. onCreate builds the views,
 * starts several independent requests for option lists and wires every listener. A publish tap
 * validates the fields in a fixed order, then con() uploads every image in parallel and collects
 * the returned URLs by index. Once all uploads have answered, release() posts the form. On success
 * it opens the member's detail page and clears the drafts. The shared state is mostly fields: list
 * holds local image paths, the mStr* fields hold the current selections, and mListFeature holds
 * the chosen highlights.
 */
package com.mireren.pingquan.activity.fbactivity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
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
import com.mireren.pingquan.widget.PickerView;
import com.liangfeizc.flowlayout.FlowLayout;
import com.squareup.okhttp.Request;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.utils.AutoUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import mabeijianxi.camera.util.DeviceUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 发布招聘页面
 */
@SuppressWarnings("all")
public class ReleaseRecruitActivity extends Activity implements LGImgCompressor.CompressListener, View.OnClickListener {

    /**
     * Log tag, used only by the category request's error log in connce.
     */
    private static final String TAG = "ReleaseActivity";

    private EditText mEtPosName;//发布职位的名称
    private EditText mEtPosDescription;//职位描述
    private TextView tv_fl;
    private LinearLayout llTitle;
    private PopupWindow popupWindow;
    private RecyclerView rv_account_fl;//账号分类
    private ImageView ivBack;//返回按钮
    private Menu menu;
    private ImageView iv_take;
    private ListView lv1;
    private ListView lv2;
    private TextView tv_fx1;
    private GridView gridView;
    /**
     * Local file paths of the compressed images. MyAdapter renders this list, con() uploads one
     * file per entry, addPic refuses to add more once it holds nine, and the album picker is
     * limited to 9 minus its size.
     */
    private List<String> list = new ArrayList<>();
    private int mult = 9;
    private MyAdapter myAdapter;
    private List<String> data = new ArrayList<>();
    private ProgressDialog mProgressDialog;
    /**
     * Counter that onCompressEnd decrements once per finished compression.
     */
    private int position;
    /**
     * Request code for GDLocationActivity; the result is read in the CHOOSE_ADDRESS_REQUEST branch
     * of onActivityResult.
     */
    private final int CHOOSE_ADDRESS_REQUEST = 1104;
    private TextView mTvGetLocation;
    private View mLinearAddressDetails;
    private TextView mTvAddressDetails;
    private View mLinearDeadline;
    private FlowLayout mFlowNature;//职位性质
    private FlowLayout mFlowFeature;//职位亮点
    private EditText mEtPosClass;//职位类别
    private EditText mEtWorkPlace;//工作地点
    private EditText mEtNumLimit;//人数限制
    private EditText mEtSelfSalary;//自定义月薪
    private PopupWindow mPopEduLimit;
    private PopupWindow mPopPic;
    /**
     * An empty string means no nature chip is selected, and publishing is blocked until a chip
     * sets this value.
     */
    private String mStrNature = "";//职位性质
    /**
     * The education, experience and salary values are preset to the first item the server returns,
     * so their validation checks pass as soon as those requests succeed.
     */
    private String mStrEducation = "";//学历限制
    private String mStrExperience = "";//经验要求
    private String mStrSalary = "";//月薪范围
    /**
     * Rebuilt from mListFeature on every publish attempt, joined with "、".
     */
    private String mStrFeature = "";//职位亮点
    private AccountChannelBean accountChannelBean;
    private TextView tv_fb;
    /**
     * True only when the BIT_AUTH preference is "True" or "1"; while false, the fans checkbox is
     * forced back to unchecked.
     */
    private boolean isToFans;
    private CheckBox mCbxToFans;
    private LinearLayout linearLayoutParent;

    private TextView mTvDeadline;               //职位截止日期界面
    private TextView mTvEduLimit;
    private TextView mTvExperLimit;
    private TextView mTvPositionSalary;

    private ArrayList<String> mListEducation = null;
    private ArrayList<String> mListExperience = null;
    private ArrayList<String> mListSalary = null;
    /**
     * Created inside getPositionReature and filled by the highlight chips; the publish handler
     * requires it to be non-empty.
     */
    private ArrayList<String> mListFeature = null;
    private TextView tvConfirm;
    private TextView tvCancle;
    private MyadapterBa myadapterBa;
    private TextView tv_account_tongbu;
    private AutoLinearLayout rl_account_fl;
    /**
     * Parsed result of the account query; its first data entry supplies the admin account ID and
     * the shop title.
     */
    private HaveAccountBean haveAccountBean;
    /**
     * ID of the account channel chosen in RvAccount, or empty if none was tapped; sent as
     * Channel_Account_ID.
     */
    private String accountType = "";       //账号分类要传递的字符串

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The calls below run in this order for a reason. initView must bind every view before
        // anything else touches them. initDatas must create the salary, education and experience
        // lists before the requests whose callbacks append to them. The network calls come after
        // initView because their callbacks fill views found there.
        super.onCreate(savedInstanceState);
        // 去掉Activity上面的标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        StatusBarCompat.compat(this, Color.parseColor("#a5b4bb"));
        setContentView(R.layout.activity_release_recruit);
        initView();//初始化控件
        initDatas();
        initAccount();//初始化账号分类
        getDatasFromNet();
        initListeners();

        //确定发布按钮
        tv_fb.setOnClickListener(new View.OnClickListener() {
            // Publish button. Each branch below checks one field and shows a toast for the first
            // field that fails; only when all checks pass does the upload start.
            @Override
            public void onClick(View view) {
                // If tv_fx1 still shows the "choose" string, neither connce nor the category popup
                // has set a category yet.
                Log.d("分类", "" + tv_fx1.getText().toString());
                //判断分类不能为空
                if (tv_fx1.getText().toString().equals(getString(R.string.choose))) {
                    Toast.makeText(ReleaseRecruitActivity.this, getString(R.string.please_select_category), Toast.LENGTH_SHORT).show();
                } else if (mEtPosName.getText().toString().equals("")) {
                    Toast.makeText(ReleaseRecruitActivity.this, R.string.please_position_name, Toast.LENGTH_SHORT).show();
                } else if (mStrNature.equals("")) {
                    ToastUtils.showToast(ReleaseRecruitActivity.this, getString(R.string.please_position_nature));
                } else if (mEtPosClass.getText().toString().equals("")) {
                    ToastUtils.showToast(ReleaseRecruitActivity.this, getString(R.string.please_position_category));
                } else if (mEtWorkPlace.getText().toString().equals("")) {
                    ToastUtils.showToast(ReleaseRecruitActivity.this, getString(R.string.please_working_place));
                } else if (mEtNumLimit.getText().toString().equals("")) {
                    ToastUtils.showToast(ReleaseRecruitActivity.this, getString(R.string.please_num_limit));
                } else if (mStrEducation == null || "".equals(mStrEducation)) {
                    ToastUtils.showToast(ReleaseRecruitActivity.this, getString(R.string.please_edu_limit));
                } else if (mStrExperience == null || "".equals(mStrExperience)) {
                    ToastUtils.showToast(ReleaseRecruitActivity.this, getString(R.string.please_experience_limit));
                } else if ((mStrSalary == null || "".equals(mStrSalary)) && mEtSelfSalary.getText().toString().equals("")) {
                    ToastUtils.showToast(ReleaseRecruitActivity.this, getString(R.string.please_position_salary));
                } else if (mEtPosDescription.getText().toString().equals("")) {
                    Toast.makeText(ReleaseRecruitActivity.this, R.string.please_position_describe, Toast.LENGTH_SHORT).show();
                } else {
                    // The description defaults to the hint text (see initView), so a description
                    // that equals the hint without newlines counts as unedited.
                    String descriptionHint = getString(R.string.job_describe_hint).replace("\n", "");
                    if (mEtPosDescription.getText().toString().replace("\n", "").equals(descriptionHint)) {
                        ToastUtils.showToast(ReleaseRecruitActivity.this, getString(R.string.please_position_describe));
                        return;
                    }
                    // At least one highlight chip must be selected.
                    if (mListFeature.size() == 0) {
                        ToastUtils.showToast(ReleaseRecruitActivity.this, getString(R.string.please_position_highlight));
                        return;
                    }
                    // Joins the highlights and then drops the final separator. For example,
                    // ["A","B"] becomes "A、B、" and then "A、B". This is safe because the size check
                    // above guarantees at least one separator exists.
                    mStrFeature = "";
                    for (int i = 0; i < mListFeature.size(); i++) {
                        mStrFeature += mListFeature.get(i) + "、";
                    }
                    mStrFeature = mStrFeature.substring(0, mStrFeature.length() - 1);
                    // The deadline is checked only after the highlights are joined, so a missing
                    // deadline still leaves mStrFeature rebuilt.
                    if (mTvDeadline.getText().toString().equals("")) {
                        ToastUtils.showToast(ReleaseRecruitActivity.this, getString(R.string.please_deadline));
                        return;
                    }
                    // showProgressDialog creates a new dialog but does not show it, hence the
                    // explicit show(). release() or an upload error dismisses it later.
                    showProgressDialog(getString(R.string.uploading));
                    mProgressDialog.show();
                    con();
                }
            }
        });

        //确定发布按钮
        findViewById(R.id.tv_fb_1).setOnClickListener(new View.OnClickListener() {
            // Second publish button. It runs the same validation sequence and the same con()
            // upload path as tv_fb.
            @Override
            public void onClick(View view) {
                Log.d("分类", "" + tv_fx1.getText().toString());
                //判断分类不能为空
                if (tv_fx1.getText().toString().equals(getString(R.string.choose))) {
                    Toast.makeText(ReleaseRecruitActivity.this, getString(R.string.please_select_category), Toast.LENGTH_SHORT).show();
                } else if (mEtPosName.getText().toString().equals("")) {
                    Toast.makeText(ReleaseRecruitActivity.this, R.string.please_position_name, Toast.LENGTH_SHORT).show();
                } else if (mStrNature.equals("")) {
                    ToastUtils.showToast(ReleaseRecruitActivity.this, getString(R.string.please_position_nature));
                } else if (mEtPosClass.getText().toString().equals("")) {
                    ToastUtils.showToast(ReleaseRecruitActivity.this, getString(R.string.please_position_category));
                } else if (mEtWorkPlace.getText().toString().equals("")) {
                    ToastUtils.showToast(ReleaseRecruitActivity.this, getString(R.string.please_working_place));
                } else if (mEtNumLimit.getText().toString().equals("")) {
                    ToastUtils.showToast(ReleaseRecruitActivity.this, getString(R.string.please_num_limit));
                } else if (mStrEducation == null || "".equals(mStrEducation)) {
                    ToastUtils.showToast(ReleaseRecruitActivity.this, getString(R.string.please_edu_limit));
                } else if (mStrExperience == null || "".equals(mStrExperience)) {
                    ToastUtils.showToast(ReleaseRecruitActivity.this, getString(R.string.please_experience_limit));
                } else if ((mStrSalary == null || "".equals(mStrSalary)) && mEtSelfSalary.getText().toString().equals("")) {
                    ToastUtils.showToast(ReleaseRecruitActivity.this, getString(R.string.please_position_salary));
                } else if (mEtPosDescription.getText().toString().equals("")) {
                    Toast.makeText(ReleaseRecruitActivity.this, R.string.please_position_describe, Toast.LENGTH_SHORT).show();
                } else {
                    String descriptionHint = getString(R.string.job_describe_hint).replace("\n", "");
                    if (mEtPosDescription.getText().toString().replace("\n", "").equals(descriptionHint)) {
                        ToastUtils.showToast(ReleaseRecruitActivity.this, getString(R.string.please_position_describe));
                        return;
                    }
                    if (mListFeature.size() == 0) {
                        ToastUtils.showToast(ReleaseRecruitActivity.this, getString(R.string.please_position_highlight));
                        return;
                    }
                    mStrFeature = "";
                    for (int i = 0; i < mListFeature.size(); i++) {
                        mStrFeature += mListFeature.get(i) + "、";
                    }
                    mStrFeature = mStrFeature.substring(0, mStrFeature.length() - 1);
                    if (mTvDeadline.getText().toString().equals("")) {
                        ToastUtils.showToast(ReleaseRecruitActivity.this, getString(R.string.please_deadline));
                        return;
                    }
                    showProgressDialog(getString(R.string.uploading));
                    mProgressDialog.show();
                    con();
                }
            }
        });
        //添加图片
        iv_take.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens the camera/album chooser, unless nine images are already attached.
                addPic();

            }
        });
        // The grid renders list, so every change to list must be followed by notifyDataSetChanged
        // on this adapter. connce() then loads the category menu, which the title popup reads.
        myAdapter = new MyAdapter();
        gridView.setAdapter(myAdapter);

        //分类二级联动
        connce();

        //标题跳转二级标题
        llTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // showPopupWindow sets isShow back to false itself. After the popup opens, the
                // flag is therefore false again, so the next tap on the title takes this branch
                // and builds a fresh popup.
                if (!isShow) {
                    isShow = true;
                    //隐藏软键盘
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    // Hides the keyboard so it does not cover the half-screen category popup.
                    if (inputMethodManager.isActive()) {
                        inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                    showPopupWindow();//打开
                } else {
                    // Guards against dismissing before any popup has been built.
                    if (popupWindow == null) return;
                    popupWindow.dismiss();//关闭
                    isShow = false;
                }
            }
        });
    }

    private boolean isShow;

    //初始化账号分类
    private void initAccount() {
        // The account section stays hidden unless the account query reveals it.
        getAccountTrue();
    }

    /**
     * 查询登录用户的账号是否认证
     */
    private void getAccountTrue() {
        // Asks the server for the member's account. Only when the reply parses, errorCode is "200"
        // and the first entry's Account_ID_admin is positive does it show the sync row and load
        // that account's channels. Any other reply returns silently.
        NetModelImpl model = new NetModelImpl();
        //业务逻辑
        Map<String, String> map = new HashMap<>();
        map.put("Member_ID", SPUtils.getPrefString(this, "USER_ID", ""));
        map.put("op", "Get_Member_Account");
        //响应网络请求
        model.postNetValue(Constants.NewNeatail, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    Gson gson = new Gson();
                    haveAccountBean = gson.fromJson(result, HaveAccountBean.class);
                    if (haveAccountBean == null) {
                        return;
                    }
                    if (!haveAccountBean.getErrorCode().equals("200")) {
                        return;
                    }
                    if (haveAccountBean.getData().isEmpty() || haveAccountBean.getData().get(0).getAccount_ID_admin() <= 0) {
                        return;
                    }
                    rl_account_fl.setVisibility(View.VISIBLE);
                    // The label shows the shop title of the first account entry.
                    tv_account_tongbu.setText("同步到店铺：" + "" + haveAccountBean.getData().get(0).getSite_title());
                    //查询账号分类信息
                    getAccountFl();
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String result) {

            }
        }, this);

    }

    /***
     * 查询账号分类
     */
    private void getAccountFl() {
        // Requests the top-level channels (parentid 0) of the admin account found in
        // getAccountTrue; haveAccountBean must already be set when this runs.
        NetModelImpl netModel = new NetModelImpl();
        //业务逻辑
        Map<String, String> map = new HashMap<>();
        map.put("user_Group_ID", Constants.GROUPID);
        map.put("Account_ID", haveAccountBean.getData().get(0).getAccount_ID_admin() + "");
        map.put("parentid", "0");
        map.put("OP", "GetAccountChannelList");
        netModel.postNetValue(Constants.NewNeatail, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    Gson gson = new Gson();
                    accountChannelBean = gson.fromJson(result, AccountChannelBean.class);
                    if (accountChannelBean == null) {
                        return;
                    }
                    if (accountChannelBean.getErrorCode().equals("200")) {
                        // The adapter is attached only when there is at least one channel, laid
                        // out as a vertical grid of four columns.
                        if (accountChannelBean.getData().size() > 0) {
                            //数据解析成功
                            RvAccount rvAccount = new RvAccount();
                            rv_account_fl.setAdapter(rvAccount);
                            rv_account_fl.setLayoutManager(new GridLayoutManager(ReleaseRecruitActivity.this, 4, LinearLayoutManager.VERTICAL, false));
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String result) {

            }
        }, this);

    }

    /**
     * Single-select chips for the account channels. Each bound chip is tagged with its position as
     * a string and appended to textViews. A tap stores that channel's ID in accountType, turns the
     * tapped chip dark and grays every chip whose tag differs.
     */
    class RvAccount extends RecyclerView.Adapter {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(ReleaseRecruitActivity.this).inflate(R.layout.account_fl_item, parent, false);
            return new ViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.tvFlName.setText(accountChannelBean.getData().get(position).getChannel_Name());
            viewHolder.tvFlName.setTag(position + "");
            // Chips are appended at every bind, so selection relies on the position tag rather
            // than on the index in textViews.
            textViews.add(viewHolder.tvFlName);

            viewHolder.tvFlName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    accountType = accountChannelBean.getData().get(position).getID() + "";
                    viewHolder.tvFlName.setTextColor(Color.parseColor("#ffffff"));
                    viewHolder.tvFlName.setBackgroundResource(R.drawable.tv_bg_account_fl_black);
                    for (int i = 0; i < textViews.size(); i++) {
                        // For example, tapping the chip tagged "2" keeps it dark and grays every
                        // chip tagged "0", "1", "3" and so on.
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
                // Scales the inflated item with the AutoLayout library before its views are looked
                // up.
                AutoUtils.auto(view);
                tvFlName = (TextView) view.findViewById(R.id.tv_fl_name);

            }
        }
    }

    /**
     * Every chip bound by RvAccount, used to gray out the unselected chips.
     */
    private List<TextView> textViews = new ArrayList<>();

    //添加图片
    private void addPic() {
        // More than eight entries means nine are already attached, which is the limit.
        if (list.size() > 8) {
            Toast.makeText(this, R.string.do_not_more_than_9, Toast.LENGTH_SHORT).show();
            return;
        }
        View parent = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow, null);
        View linear_group = parent.findViewById(R.id.linear_view_group);
        View tvCamera = parent.findViewById(R.id.tv_pop_camera);
        View tvAlbum = parent.findViewById(R.id.tv_pop_album);
        View tvCancle = parent.findViewById(R.id.tv_pop_cancle);

        // All of the popup's clicks go to this activity's onClick(View), which switches on the
        // view ID.
        linear_group.setOnClickListener(this);
        tvCamera.setOnClickListener(this);
        tvAlbum.setOnClickListener(this);
        tvCancle.setOnClickListener(this);

        // Full-screen popup anchored at the bottom of the root layout.
        mPopPic = new PopupWindow(parent, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        //设置popupwindow显示在底部
        mPopPic.showAtLocation((View) findViewById(R.id.activity_release), Gravity.BOTTOM, 0, 0);
        //点击外部可取消popupwindow
        mPopPic.setOutsideTouchable(true);
        mPopPic.setFocusable(false);
    }

    /**
     * Target file for the camera capture; onActivityResult reads it back under RESULT_CAMERA_ONLY.
     */
    private File cropFile;
    private Uri imageUri;
    private String mTempTime;

    private final int GET_PHOTO_FROM_ALBUM = 1101;
    private final int RESULT_CAMERA_ONLY = 1102;
    /**
     * Maps each upload index to its returned URL, so the joined string keeps the order of list no
     * matter which response arrives first.
     */
    private HashMap<Integer, String> mMapPics = new HashMap<>();

    String string = "";
    /**
     * Counts upload responses; when it reaches the image count, the form is released.
     */
    private int num = 0;

    /**
     * 初始化监听
     */
    private void initListeners() {
        //选择截止日期
        mLinearDeadline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDeadline();
            }
        });
        // Clears the hint while the field has focus and restores it on blur, so the field looks
        // empty while the user types.
        mEtNumLimit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mEtNumLimit.setHint("");
                } else {
                    mEtNumLimit.setHint("0");
                }
            }
        });
        mEtSelfSalary.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mEtSelfSalary.setHint("");
                } else {
                    mEtSelfSalary.setHint("自定义月薪范围");

                }
            }
        });
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // Binds every view and attaches the text, location, checkbox and selector listeners.
        // Drafts are restored here before the watchers are added, so restoring them does not
        // trigger a save.
        linearLayoutParent = (LinearLayout) findViewById(R.id.activity_release);

        rl_account_fl = (AutoLinearLayout) findViewById(R.id.rl_account_fl);
        rv_account_fl = (RecyclerView) findViewById(R.id.rv_account_fl);
        tv_account_tongbu = (TextView) findViewById(R.id.tv_account_tongbu);
        tv_fb = (TextView) findViewById(R.id.tv_fb);
        mEtPosName = (EditText) findViewById(R.id.et_pos_name);
        mEtPosDescription = (EditText) findViewById(R.id.et_pos_description);
        //判断缓存中有没有数据
        mEtPosName.setText(SPUtils.getPrefString(getApplicationContext(), "RECRUIT_TITLE", ""));
        // The title and description are restored from preferences. A missing description falls
        // back to the hint text, which the publish check detects.
        mEtPosDescription.setText(SPUtils.getPrefString(getApplicationContext(), "RECRUIT_CONTENT", "" + getString(R.string.job_describe_hint)));

        //职位名称的监听
        mEtPosName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Every edit overwrites the draft; release() clears it only after a successful
            // publish.
            @Override
            public void afterTextChanged(Editable s) {
                //存入缓存
                SPUtils.setPrefString(getApplicationContext(), "RECRUIT_TITLE", "" + s.toString());
            }
        });

        //职位描述的监听
        mEtPosDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //存入缓存
                SPUtils.setPrefString(getApplicationContext(), "RECRUIT_CONTENT", "" + s.toString());
            }
        });
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        gridView = (GridView) findViewById(R.id.gv);
        tv_fl = (TextView) findViewById(R.id.tv_fl);
        llTitle = (LinearLayout) findViewById(R.id.ll_title);
        tv_fx1 = (TextView) findViewById(R.id.tv_fx1);
        iv_take = (ImageView) findViewById(R.id.iv_take);
        mTvGetLocation = (TextView) findViewById(R.id.tv_get_location);
        mLinearAddressDetails = findViewById(R.id.linear_address_details);
        mTvAddressDetails = (TextView) findViewById(R.id.tv_address_details);
        //添加地址
        mTvGetLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // GDLocationActivity returns the chosen and user positions, which are handled
                // under CHOOSE_ADDRESS_REQUEST.
                Intent intent = new Intent(ReleaseRecruitActivity.this, GDLocationActivity.class);
                startActivityForResult(intent, CHOOSE_ADDRESS_REQUEST);
            }
        });
        mCbxToFans = (CheckBox) findViewById(R.id.cbx_to_fans);
        // Fan pushing is allowed only when BIT_AUTH equals "True" or "1".
        if (SPUtils.getPrefString(getApplicationContext(), "BIT_AUTH", "").equals("True") || SPUtils.getPrefString(getApplicationContext(), "BIT_AUTH", "").equals("1")) {
            isToFans = true;
        } else {
            isToFans = false;
        }
        mCbxToFans.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A check attempt while fan pushing is not allowed is undone immediately, and a
                // hint toast is shown.
                if (!isToFans) {
                    mCbxToFans.setChecked(false);
                    ToastUtils.showToast(ReleaseRecruitActivity.this, getString(R.string.to_fans_hint));
                }
            }
        });
        // "zh" only when the locale country is "CN", otherwise "en". The same rule decides the
        // lang parameter of every request.
        String language = getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en";
        if (language.equals("en")) {
            iv_take.setImageResource(R.drawable.xztpen);
        }
        //职位亮点、职位性质
        mFlowFeature = (FlowLayout) findViewById(R.id.flow_feature);
        mFlowNature = (FlowLayout) findViewById(R.id.flow_nature);
        // 职位类别
        mEtPosClass = (EditText) findViewById(R.id.et_position_class);
        mEtWorkPlace = (EditText) findViewById(R.id.et_work_place);
        mEtNumLimit = (EditText) findViewById(R.id.et_num_limit);
        mLinearDeadline = findViewById(R.id.linear_deadline);
        mTvDeadline = (TextView) findViewById(R.id.tv_deadline);
        mEtSelfSalary = (EditText) findViewById(R.id.et_slef_salary);
        mTvEduLimit = (TextView) findViewById(R.id.tv_edu_limit);
        mTvExperLimit = (TextView) findViewById(R.id.tv_exper_limit);
        mTvPositionSalary = (TextView) findViewById(R.id.tv_position_salary);
        // These three labels open the picker popups through the switch in onClick(View).
        mTvEduLimit.setOnClickListener(this);
        mTvExperLimit.setOnClickListener(this);
        mTvPositionSalary.setOnClickListener(this);
    }


    /**
     * 初始化数据
     */
    private void initDatas() {
        // Must run before getDatasFromNet, because those callbacks append to these lists.
        mListEducation = new ArrayList<>();
        mListExperience = new ArrayList<>();
        mListSalary = new ArrayList<>();
    }

    /**
     * 获取网络数据，职位性质和职位亮点请求失败时读取本地缓存
     */
    private void getDatasFromNet() {
        // Five independent asynchronous requests. They can finish in any order, and each fills
        // only its own list or flow layout.
        getPositionNature();
        getPositionSalary();
        getEducationLimit();
        getExperienceLimit();
        getPositionReature();
    }

    /**
     * 请求职位性质数据
     */
    private void getPositionNature() {
        // Loads the nature options as single-select chips. On any success, the options are also
        // cached as one string. On a non-200 code, a JSON error or a network error, the chips are
        // built from that cache instead.
        Map<String, String> map = new HashMap<>();
        map.put("OP", "GetPositionNature");
        map.put("Account_ID", Constants.ACCOUNT_ID);
        map.put("user_Group_ID", Constants.GROUPID);
        String language = getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en";
        map.put("lang", language + "");
        map.put("APPType", "android");
        map.put("PlantType", "0");
        NetModelImpl model = new NetModelImpl();
        model.postNetValue(Constants.LIVEZX, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String result) {
                Log.e("tag", result);
                try {
                    JSONObject object = new JSONObject(result);
                    String errorCode = object.getString("errorCode");
                    if (errorCode.equals("200")) {
                        JSONArray jsonArray = object.getJSONArray("data");
                        String jsonResult = "";
                        final List<TextView> listTv = new ArrayList<TextView>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Joins the options with "|" for the cache; for example, A and B
                            // produce "A|B|", and the final bar is cut before saving.
                            jsonResult = jsonResult + jsonArray.get(i).toString() + "|";
                            final TextView tv = new TextView(ReleaseRecruitActivity.this);
                            tv.setText(jsonArray.get(i).toString());
                            tv.setTextColor(getResources().getColor(R.color.gray));
                            tv.setBackgroundResource(R.drawable.shape_recruit_bg_0);
                            tv.setPadding(30, 10, 30, 10);
                            // The tag holds the chip's selected flag as a Boolean.
                            tv.setTag(false);
                            listTv.add(tv);
                            tv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Reads the old flag, resets every chip to gray, then
                                    // highlights the tapped chip and stores its text in
                                    // mStrNature, but only if it was not flagged before.
                                    boolean selected = (boolean) tv.getTag();
                                    tv.setTag(!selected);
                                    for (int i = 0; i < listTv.size(); i++) {
                                        listTv.get(i).setTextColor(getResources().getColor(R.color.gray));
                                        listTv.get(i).setBackgroundResource(R.drawable.shape_recruit_bg_0);
                                        listTv.get(i).setTag(false);
                                    }
                                    if (selected) {
                                        tv.setTextColor(getResources().getColor(R.color.gray));
                                        tv.setBackgroundResource(R.drawable.shape_recruit_bg_0);
                                    } else {
                                        tv.setTextColor(getResources().getColor(R.color.white));
                                        tv.setBackgroundResource(R.drawable.shape_recruit_bg_1);
                                        mStrNature = tv.getText().toString();
                                    }
                                }
                            });
                            mFlowNature.addView(tv);
                        }
                        if (jsonResult.length() > 0) {
                            // Cached only when at least one option arrived, so an empty reply
                            // keeps the previous cache.
                            SPUtils.setPrefString(getApplicationContext(), "POSITION_NATURE", jsonResult.substring(0, jsonResult.length() - 1));
                        }
                    } else {
                        // Non-200 replies and JSON errors fall back to the cache, just as network
                        // errors do.
                        Log.e("tag", "请求失败，错误码：" + errorCode);
                        // 读本地缓存
                        getNatureCache();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // 读本地缓存
                    getNatureCache();
                }
            }

            @Override
            public void onError(String result) {
                Log.e("tag", result);
                // 读本地缓存
                getNatureCache();
            }
        }, this);
    }

    /**
     * Rebuilds the nature chips from the cached string, with the same single-select behavior as
     * the network path. Nothing is added when the cache is empty.
     */
    private void getNatureCache() {
        String nature = SPUtils.getPrefString(getApplicationContext(), "POSITION_NATURE", "");
        if (nature.length() > 0) {
            // The bar is escaped because split takes a regex, and a bare "|" would split between
            // every character.
            String[] natures = nature.split("\\|");
            final List<TextView> listTv = new ArrayList<TextView>();
            for (int i = 0; i < natures.length; i++) {
                final TextView tv = new TextView(this);
                tv.setText(natures[i].toString());
                tv.setTextColor(getResources().getColor(R.color.gray));
                tv.setBackgroundResource(R.drawable.shape_recruit_bg_0);
                tv.setPadding(30, 10, 30, 10);
                tv.setTag(false);
                listTv.add(tv);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean selected = (boolean) tv.getTag();
                        tv.setTag(!selected);
                        for (int i = 0; i < listTv.size(); i++) {
                            listTv.get(i).setTextColor(getResources().getColor(R.color.gray));
                            listTv.get(i).setBackgroundResource(R.drawable.shape_recruit_bg_0);
                            listTv.get(i).setTag(false);
                        }
                        if (selected) {
                            tv.setTextColor(getResources().getColor(R.color.gray));
                            tv.setBackgroundResource(R.drawable.shape_recruit_bg_0);
                        } else {
                            tv.setTextColor(getResources().getColor(R.color.white));
                            tv.setBackgroundResource(R.drawable.shape_recruit_bg_1);
                            mStrNature = tv.getText().toString();
                        }
                    }
                });
                mFlowNature.addView(tv);
            }
        }
    }

    /**
     * 请求月薪范围数据
     */
    private void getPositionSalary() {
        // Loads the salary ranges into mListSalary for the picker and preselects the first range.
        // Failures are only logged, which leaves the list empty and the label unset.
        Map<String, String> map = new HashMap<>();
        map.put("OP", "GetSalaryNature");
        map.put("Account_ID", Constants.ACCOUNT_ID);
        map.put("user_Group_ID", Constants.GROUPID);
        String language = getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en";
        map.put("lang", language + "");
        map.put("APPType", "android");
        map.put("PlantType", "0");
        NetModelImpl model = new NetModelImpl();
        model.postNetValue(Constants.LIVEZX, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String result) {
                Log.e("tag", result);
                try {
                    JSONObject object = new JSONObject(result);
                    String errorCode = object.getString("errorCode");
                    if (errorCode.equals("200")) {
                        JSONArray jsonArray = object.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            mListSalary.add(jsonArray.get(i).toString());
                        }
                        // Preselecting index 0 means salary validation passes as soon as this
                        // reply is processed.
                        mStrSalary = mListSalary.get(0);
                        mTvPositionSalary.setText(mStrSalary);
                    } else {
                        Log.e("tag", "请求失败，错误码：" + errorCode);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String result) {
                Log.e("tag", result);

            }
        }, this);
    }

    /**
     * 请求学历限制数据
     */
    private void getEducationLimit() {
        // Loads the education options in the same way as the salary ranges, preselecting the first
        // option.
        Map<String, String> map = new HashMap<>();
        map.put("OP", "GetEducationalNature");
        map.put("Account_ID", Constants.ACCOUNT_ID);
        map.put("user_Group_ID", Constants.GROUPID);
        String language = getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en";
        map.put("lang", language + "");
        map.put("APPType", "android");
        map.put("PlantType", "0");
        NetModelImpl model = new NetModelImpl();
        model.postNetValue(Constants.LIVEZX, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String result) {
                Log.e("tag", result);
                try {
                    JSONObject object = new JSONObject(result);
                    String errorCode = object.getString("errorCode");
                    if (errorCode.equals("200")) {
                        JSONArray jsonArray = object.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            mListEducation.add(jsonArray.get(i).toString());
                        }
                        mStrEducation = mListEducation.get(0);
                        mTvEduLimit.setText(mStrEducation);
                    } else {
                        Log.e("tag", "请求失败，错误码：" + errorCode);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String result) {
                Log.e("tag", result);

            }
        }, this);
    }

    /**
     * 请求经验要求数据
     */
    private void getExperienceLimit() {
        // Loads the experience options in the same way, preselecting the first option.
        Map<String, String> map = new HashMap<>();
        map.put("OP", "GetWorkNature");
        map.put("Account_ID", Constants.ACCOUNT_ID);
        map.put("user_Group_ID", Constants.GROUPID);
        String language = getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en";
        map.put("lang", language + "");
        map.put("APPType", "android");
        map.put("PlantType", "0");
        NetModelImpl model = new NetModelImpl();
        model.postNetValue(Constants.LIVEZX, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String result) {
                Log.e("tag", result);
                try {
                    JSONObject object = new JSONObject(result);
                    String errorCode = object.getString("errorCode");
                    if (errorCode.equals("200")) {
                        JSONArray jsonArray = object.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            mListExperience.add(jsonArray.get(i).toString());
                        }
                        mStrExperience = mListExperience.get(0);
                        mTvExperLimit.setText(mStrExperience);
                    } else {
                        Log.e("tag", "请求失败，错误码：" + errorCode);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String result) {
                Log.e("tag", result);

            }
        }, this);
    }

    /**
     * 请求职位亮点数据
     */
    private void getPositionReature() {
        // The list is created before the request starts, so it exists by the time any highlight
        // chip can be tapped or the publish handler reads it.
        mListFeature = new ArrayList<>();
        Map<String, String> map = new HashMap<>();
        map.put("OP", "GetJobHighlights");
        map.put("Account_ID", Constants.ACCOUNT_ID);
        map.put("user_Group_ID", Constants.GROUPID);
        String language = getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en";
        map.put("lang", language + "");

        map.put("APPType", "android");
        map.put("PlantType", "0");
        NetModelImpl model = new NetModelImpl();
        model.postNetValue(Constants.LIVEZX, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String result) {
                Log.e("tag", result + "");
                try {
                    JSONObject object = new JSONObject(result);
                    String errorCode = object.getString("errorCode");
                    if (errorCode.equals("200")) {
                        JSONArray jsonArray = object.getJSONArray("data");
                        String jsonResult = "";
                        for (int i = 0; i < jsonArray.length(); i++) {
                            final TextView tv = new TextView(ReleaseRecruitActivity.this);
                            jsonResult = jsonResult + jsonArray.get(i).toString() + "|";
                            tv.setText(jsonArray.get(i).toString());
                            tv.setTextColor(getResources().getColor(R.color.gray));
                            tv.setBackgroundResource(R.drawable.shape_recruit_bg_0);
                            tv.setPadding(30, 10, 30, 10);
                            tv.setTag(false);
                            tv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Multi-select toggle. The Boolean tag flips, and the chip's
                                    // text is added to or removed from mListFeature.
                                    // remove(Object) drops only the first equal string.
                                    boolean selected = (boolean) tv.getTag();
                                    tv.setTag(!selected);
                                    if (selected) {
                                        tv.setTextColor(getResources().getColor(R.color.gray));
                                        tv.setBackgroundResource(R.drawable.shape_recruit_bg_0);
                                        mListFeature.remove(tv.getText().toString());
                                    } else {
                                        tv.setTextColor(getResources().getColor(R.color.white));
                                        tv.setBackgroundResource(R.drawable.shape_recruit_bg_1);
                                        mListFeature.add(tv.getText().toString());
                                    }
                                }
                            });
                            mFlowFeature.addView(tv);
                        }
                        if (jsonResult.length() > 0) {
                            // Cached as a "|"-joined string without the trailing bar, the same
                            // format the nature cache uses.
                            SPUtils.setPrefString(getApplicationContext(), "FEATURE_CACHE", jsonResult.substring(0, jsonResult.length() - 1));
                        }
                    } else {
                        Log.e("tag", "请求职位亮点失败，错误码" + errorCode);
                        // 获取缓存
                        getFeatureCache();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // 获取缓存
                    getFeatureCache();
                }
            }

            @Override
            public void onError(String result) {
                Log.e("tag", result + "");
                // 缓存
                getFeatureCache();
            }
        }, this);
    }

    /**
     * Rebuilds the highlight chips from the cache with the same multi-select behavior. Nothing is
     * added when the cache is empty.
     */
    private void getFeatureCache() {
        String jsonResult = SPUtils.getPrefString(getApplicationContext(), "FEATURE_CACHE", "");
        if (jsonResult.length() > 0) {
            String[] features = jsonResult.split("\\|");
            for (int i = 0; i < features.length; i++) {
                final TextView tv = new TextView(this);
                tv.setText(features[i].toString());
                tv.setTextColor(getResources().getColor(R.color.gray));
                tv.setBackgroundResource(R.drawable.shape_recruit_bg_0);
                tv.setPadding(30, 10, 30, 10);
                tv.setTag(false);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean selected = (boolean) tv.getTag();
                        tv.setTag(!selected);
                        if (selected) {
                            tv.setTextColor(getResources().getColor(R.color.gray));
                            tv.setBackgroundResource(R.drawable.shape_recruit_bg_0);
                            mListFeature.remove(tv.getText().toString());
                        } else {
                            tv.setTextColor(getResources().getColor(R.color.white));
                            tv.setBackgroundResource(R.drawable.shape_recruit_bg_1);
                            mListFeature.add(tv.getText().toString());
                        }
                    }
                });
                mFlowFeature.addView(tv);
            }
        }
    }

    /**
     * 上传图片，再把图片地址用| 隔开，和职位信息一起提交服务器
     */
    private void con() {
        // Resets the URL map and the response counter so that a second publish attempt starts
        // fresh. It then starts one upload per image; with no images it publishes at once with an
        // empty picture string.
        mMapPics.clear();
        num = 0;
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                connect(list, i);
            }
        } else {
            release("");
        }
    }

    /**
     * Builds the full form map and posts it. Location fields are included only when the location
     * label has text, which the secret-position choice deliberately leaves empty.
     */
    private void release(String pics) {
        Map<String, String> map = new HashMap<>();
        if (mTvGetLocation.getText().toString().length() > 0) {
            // The address is sent as the detail text followed by the place name.
            map.put("Address", mTvAddressDetails.getText().toString()+
                    mTvGetLocation.getText().toString());
            map.put("Address_X", mAddressX + "");
            map.put("Address_Y", mAddressY + "");
            map.put("Longitude", mLongitude + "");
            map.put("Latitude", mLatitude + "");
        }
        map.put("IsFanPush", mCbxToFans.isChecked() ? "1" : "0");
        map.put("OP", "PublishPostion");
        map.put("user_Group_ID", Constants.GROUPID);
        map.put("Account_ID", Constants.ACCOUNT_ID);
        map.put("Member_ID", SPUtils.getPrefString(this, "USER_ID", ""));
        map.put("MachineVersion", DeviceUtils.getAll());
        // The category ID comes from tv_fx1's tag, which is set by connce's default or by the
        // category popup.
        map.put("Channel_ID", tv_fx1.getTag().toString());
        map.put("Channel_Account_ID", accountType);
        map.put("Title", mEtPosName.getText().toString().trim());
        map.put("Description", mEtPosDescription.getText().toString().trim());
        map.put("picArr", pics);
        map.put("MapType", "2");
        map.put("AddressMapType", "2");
        map.put("PositionNature", mStrNature);
        map.put("PostionType", mEtPosClass.getText().toString());
        map.put("PostionAddress", mEtWorkPlace.getText().toString());
        map.put("PostionNumber", mEtNumLimit.getText().toString());
        map.put("EducationalNature", mStrEducation + "");
        map.put("WorkNature", mStrExperience + "");
        // A non-empty custom salary replaces the range picked from the list.
        if (mEtSelfSalary.getText().toString().equals("")) {
            map.put("SalaryNature", mStrSalary + "");
        } else map.put("SalaryNature", mEtSelfSalary.getText().toString());
        map.put("JobHighlights", mStrFeature + "");
        map.put("pubDate_AD_last", mTvDeadline.getText().toString() + "");
        String language = getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en";
        map.put("lang", language + "");
        map.put("APPType", "android");
        map.put("PlantType", "0");
        //提交服务器
        OkHttpUtils.post().params(map).url(Constants.LIVEZX).build().execute(new StatusCallBack() {
            // Network failure. The dialog is dismissed and the user may tap publish again; con()
            // resets the upload state at that point.
            @Override
            public void onError(Request request, Exception e) {
                Log.e("ReleaseRecruitActivity", "发布失败，错误码：" + e.toString());
                mProgressDialog.dismiss();
                ToastUtils.showToast(ReleaseRecruitActivity.this, "发布失败，请重试");
            }

            @Override
            public void onResponse(Status response) {
                mProgressDialog.dismiss();
                if (response != null) {
                    // Success opens the member's detail page on the recruitment tab, clears both
                    // drafts so the next visit starts blank, and closes this screen.
                    if (response.getErrorCode().equals("200")) {
                        Intent intent = new Intent();
                        intent.setClass(ReleaseRecruitActivity.this, PersonalDetailsActivity.class);
                        intent.putExtra("memberid", "" + SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
                        intent.putExtra("item", "" + getString(R.string.zhaopin));
                        startActivity(intent);
                        // 成功之后清除输入框缓存
                        SPUtils.setPrefString(getApplicationContext(), "RECRUIT_TITLE", "");
                        SPUtils.setPrefString(getApplicationContext(), "RECRUIT_CONTENT", "");
                        finish();
                    } else {
                        Log.d("不是200","....");
                        // A non-200 reply shows the server's data text as the error message.
                        Toast.makeText(ReleaseRecruitActivity.this, response.getData(), Toast.LENGTH_SHORT).show();
                    }
                }
                mProgressDialog.dismiss();
            }
        });
    }

    /**
     * 分类二级联动
     */
    private void connce() {
        // Loads the category menu with ClearCache set to "1". It then prunes the menu in three
        // passes and preselects the recruitment channel, if one remains.
        RequestParams params = new RequestParams(this);
        params.put("OP", "GetChannelListJson");
        params.put("ClearCache", "1");
        OkHttpUtils.post().params(params).url(Constants.LIVEZX).build().execute(new MenuCallBack() {
            @Override
            public void onError(Request request, Exception e) {
                Log.i(TAG, "onResponse: 失败" + e);
                Toast.makeText(ReleaseRecruitActivity.this, "请检查网络", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Menu response) {
                if (response != null) {
                    menu = response;
                    if (menu.getData().size() > 0) {
                        List<Menu.DataBean> data = menu.getData();
                        Iterator<Menu.DataBean> it = data.iterator();
                        while (it.hasNext()) {
                            // Keeps only channels whose list style is "8" or "0". The passes that
                            // follow drop channels with Bit_show_Index "0" and then those with
                            // Bit_pub_user "0". Iterator.remove avoids the
                            // ConcurrentModificationException that removing inside a for-each loop
                            // would raise.
                            String show_Style = it.next().getInt_list_style();
                            if (!show_Style.equals("8") && !show_Style.equals("0")) {
                                it.remove();
                            }
                        }
                        Iterator<Menu.DataBean> iterator = data.iterator();
                        while (iterator.hasNext())
                            if ((iterator.next().getBit_show_Index().equals("0")))
                                iterator.remove();

                        Iterator<Menu.DataBean> iterator2 = data.iterator();
                        while (iterator2.hasNext())
                            if ((iterator2.next().getBit_pub_user().equals("0")))
                                iterator2.remove();
                    }
                    Log.d("打印菜单", "" + menu.toString());
                    for (int i = 0; i < menu.getData().size(); i++) {
                        // The channel whose name equals this literal supplies the default text and
                        // ID tag, so publishing can proceed without opening the popup.
                        if (menu.getData().get(i).getChannel_Name().equals("招聘")) {
                            tv_fx1.setText(menu.getData().get(i).getChannel_Name());
                            tv_fx1.setTag(menu.getData().get(i).getID());
                        }
                    }
                }
            }
        });
    }

    /**
     * Two-level category chooser. lv1 lists the pruned top-level channels, and tapping one loads
     * its children into lv2. The chosen name and ID are written to tv_fx1's text and tag, which
     * release() sends as Channel_ID.
     */
    private void showPopupWindow() {

        View view = LayoutInflater.from(this).inflate(R.layout.pop_window, null);

        lv1 = (ListView) view.findViewById(R.id.lv1);
        lv2 = (ListView) view.findViewById(R.id.lv2);

        // Resetting the flag here lets the next title tap open the popup again.
        isShow = false;
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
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
        myadapterBa = new MyadapterBa();
        lv1.setAdapter(myadapterBa);
        lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                // Choosing a top-level channel already sets a complete category, so a child choice
                // is optional.
                tv_fx1.setText(menu.getData().get(position).getChannel_Name());
                tv_fx1.setVisibility(View.VISIBLE);
                tv_fx1.setTag(menu.getData().get(position).getID());
                lv2.setAdapter(new MyadapterB(menu.getData().get(position).getChannelTwo()));
                lv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                        // A child choice appends to the current text and replaces the tag; for
                        // example, parent "A" and child "B" give "A-B" with B's ID.
                        String s = tv_fx1.getText().toString();
                        tv_fx1.setText(s + "-" + menu.getData().get(position).getChannelTwo().get(position1).getChannel_Name());
                        tv_fx1.setTag(menu.getData().get(position).getChannelTwo().get(position1).getID());
                        popupWindow.dismiss();
                    }
                });
            }
        });
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable lets outside touches dismiss the popup on older platform versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // The popup is half the default display height.
        popupWindow.setHeight(getWindow().getWindowManager().getDefaultDisplay().getHeight() / 2);

        popupWindow.showAtLocation(linearLayoutParent, Gravity.BOTTOM, 0, 0);

    }

    /**
     * Reuses an existing dialog if there is one, so its message may be the upload text rather than
     * the compression text.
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
    public void onCompressEnd(LGImgCompressor.CompressResult result) {
        mProgressDialog.dismiss();
        position--;
        if (position == 0) {
            mProgressDialog.dismiss();
            Log.e("TAG", "onCompressEnd" + position);
        }
        // Status 1 is reported as a compression failure. Any other status appends the output path
        // to list and redraws the grid.
        if (result.getStatus() == 1) {
            Toast.makeText(ReleaseRecruitActivity.this, "压缩失败", Toast.LENGTH_SHORT).show();
        } else {
            list.add(result.getOutPath());
            myAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Handles the image chooser rows and the three picker labels.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_pop_camera:
                //拍照，照片保存到指定文件
                mTempTime = System.currentTimeMillis() + "";
                cropFile = new File("/mnt/sdcard/" + mTempTime + ".jpg");
                //获取到这个文件的图片URI
                imageUri = Uri.fromFile(cropFile);
                //调用系统相机
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra("return-data", false);
                //指定照片储存位置
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                //输出格式:Bitmap.CompressFormat.JPEG
                intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                intent.putExtra("noFaceDetection", true);
                startActivityForResult(intent, RESULT_CAMERA_ONLY);
                mPopPic.dismiss();
                break;
            //相册选择
            case R.id.tv_pop_album:
                Res.init(this);
                //清空选中的图片
                if (Bimp.tempSelectBitmap.size() > 0) {
                    Bimp.tempSelectBitmap.clear();
                }
                // Both the shared count and the picker's maximum are 9 minus the images already
                // attached; for example, with 4 attached the user may pick 5 more.
                PublicWay.num = 9 - list.size();
                ImageSelectorUtils.openPhoto(ReleaseRecruitActivity.this, GET_PHOTO_FROM_ALBUM, false, 9 - list.size());
                mPopPic.dismiss();
                break;
            //取消
            case R.id.tv_pop_cancle:
                mPopPic.dismiss();
                break;
            case R.id.tv_edu_limit:
                showEduLimitDialog();
                break;
            case R.id.tv_exper_limit:
                showExperLimitDialog();
                break;
            case R.id.tv_position_salary:
                showSalaryDialog();
                break;
        }
    }

    /**
     * Shows a bottom picker over a copy of mListEducation. Select stores the picker's current text
     * in mStrEducation and in the label, while cancel or a tap on the background only dismisses.
     */
    private void showEduLimitDialog() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_edu_limit, null);
        final PickerView pickerEduLimit = (PickerView) contentView.findViewById(R.id.picker_edu_limit);
        TextView tvCanlde = (TextView) contentView.findViewById(R.id.tv_cancle);
        TextView tvSelect = (TextView) contentView.findViewById(R.id.tv_select);
        View lineParent = contentView.findViewById(R.id.linear_parent);

        ArrayList<String> listTemp = new ArrayList<>();
        listTemp.addAll(mListEducation);
        pickerEduLimit.setData(listTemp);

        //取消关闭PopWindow
        tvCanlde.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopEduLimit.dismiss();
            }
        });
        lineParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopEduLimit.dismiss();
            }
        });
        tvSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopEduLimit.dismiss();
                mStrEducation = pickerEduLimit.getText().toString();
                mTvEduLimit.setText(mStrEducation);
            }
        });
        // A new popup is created on every open; all three pickers share the mPopEduLimit field.
        mPopEduLimit = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopEduLimit.setFocusable(true);
        //点击外部可取消
        mPopEduLimit.setOutsideTouchable(true);
        mPopEduLimit.setTouchable(true);
        //设置popupwindow显示在底部
        mPopEduLimit.showAtLocation(linearLayoutParent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 经验要求
     */
    private void showExperLimitDialog() {
        // Same picker pattern, working on mListExperience and writing mStrExperience.
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_exper_limit, null);
        final PickerView pickerEduLimit = (PickerView) contentView.findViewById(R.id.picker_edu_limit);
        TextView tvCanlde = (TextView) contentView.findViewById(R.id.tv_cancle);
        TextView tvSelect = (TextView) contentView.findViewById(R.id.tv_select);
        View lineParent = contentView.findViewById(R.id.linear_parent);

        ArrayList<String> listTemp = new ArrayList<>();
        listTemp.addAll(mListExperience);
        pickerEduLimit.setData(listTemp);

        //取消关闭PopWindow
        tvCanlde.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopEduLimit.dismiss();
            }
        });
        lineParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopEduLimit.dismiss();
            }
        });
        tvSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopEduLimit.dismiss();
                mStrExperience = pickerEduLimit.getText().toString();
                mTvExperLimit.setText(mStrExperience);
            }
        });
        mPopEduLimit = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopEduLimit.setFocusable(true);
        //点击外部可取消
        mPopEduLimit.setOutsideTouchable(true);
        mPopEduLimit.setTouchable(true);
        //设置popupwindow显示在底部
        mPopEduLimit.showAtLocation(linearLayoutParent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 月薪范围
     */
    private void showSalaryDialog() {
        // Same picker pattern, working on mListSalary and writing mStrSalary; a custom salary
        // still overrides the result in release().
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_salary_limit, null);
        final PickerView pickerEduLimit = (PickerView) contentView.findViewById(R.id.picker_edu_limit);
        TextView tvCanlde = (TextView) contentView.findViewById(R.id.tv_cancle);
        TextView tvSelect = (TextView) contentView.findViewById(R.id.tv_select);
        View lineParent = contentView.findViewById(R.id.linear_parent);

        ArrayList<String> listTemp = new ArrayList<>();
        listTemp.addAll(mListSalary);
        pickerEduLimit.setData(listTemp);

        //取消关闭PopWindow
        tvCanlde.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopEduLimit.dismiss();
            }
        });
        lineParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopEduLimit.dismiss();
            }
        });
        tvSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopEduLimit.dismiss();
                mStrSalary = pickerEduLimit.getText().toString();
                mTvPositionSalary.setText(mStrSalary);
            }
        });
        mPopEduLimit = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopEduLimit.setFocusable(true);
        //点击外部可取消
        mPopEduLimit.setOutsideTouchable(true);
        mPopEduLimit.setTouchable(true);
        //设置popupwindow显示在底部
        mPopEduLimit.showAtLocation(linearLayoutParent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 求职截止日期
     */
    private CustomDatePicker customDatePickerStart;

    //设置截止日期
    private void setDeadline() {
        // Opens a date-time picker that starts at the current time and preselects the same date
        // two months ahead. Calendar clamps the day, so the 31st moves to the last day of a
        // shorter target month.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String now = simpleDateFormat.format(new Date());
        //选择截止时间
        customDatePickerStart = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // The picked time becomes the deadline text that the validation checks and
                // release() sends.
                mTvDeadline.setText(time + "");
            }
        }, now, "");
        customDatePickerStart.showSpecificTime(true); // 显示时和分
        customDatePickerStart.setIsLoop(true); // 允许循环滚动
        customDatePickerStart.show(now);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance(); //得到日历
        System.out.println("当前日期：               " + sdf.format(calendar.getTime()));//输出当前日期
        calendar.add(Calendar.MONTH, 2);  //增加2个月
        System.out.println("增加2个月后日期 ：  " + sdf.format(calendar.getTime()));//输出增加2个月后日期
        customDatePickerStart.setSelectedTime(sdf.format(calendar.getTime()));
    }

    /**
     * 将图片上传服务器
     */
    private void connect(final List<String> list, final int index) {
        // Uploads the file at this index. The index is captured so that the response is stored
        // under it in mMapPics; the list parameter is the same list field.
        File file = new File(this.list.get(index));
        long currentTimeMillis = new Date().getTime();
        RequestParams params = new RequestParams(this);
        params.put("OP", "UpLoadpic");
        params.put("Member_ID", SPUtils.getPrefString(this, "USER_ID", ""));
        OkHttpUtils.post()
                .params(params)
                .addFile("imgFile", currentTimeMillis + ".jpg", file)
                .url(Constants.LIVEpic)
                .build()
                .execute(new CoverImageUrlCallBack() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Toast.makeText(ReleaseRecruitActivity.this, "上传超时，请检查网络", Toast.LENGTH_SHORT).show();
                        mProgressDialog.dismiss();
                    }

                    @Override
                    public void onResponse(CoverImageUrl response) {
                        if (response != null) {
                            Log.i("图片", "onResponse:" + response.getData().toString());//返回封面图片URL
                            mMapPics.put(index, response.getData());
                            // The parameter list refers to the list field, which con() only
                            // uploads from when non-empty.
                            if (list.size() == 0) {
                                release("");
                            } else {
                                // Each response is counted. When the count reaches the image
                                // count, the URLs are joined in index order 0 to n-1 with "|". For
                                // example, three responses arriving as 2, 0, 1 still produce
                                // "u0|u1|u2".
                                num++;
                                if (num == list.size()) {
                                    String resultPic = "";
                                    for (int i = 0; i < mMapPics.size(); i++) {
                                        resultPic = resultPic + mMapPics.get(i) + "|";
                                    }
                                    String substring = resultPic.substring(0, resultPic.length() - 1);
                                    release(substring);
                                }
                            }
                            Log.d("图片", "onResponse:" + string);

                        }

                    }
                });
    }

    /**
     * Grid of attached images. Each cell shows one path from list, with a delete button and a tap
     * that opens the full-screen viewer.
     */
    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int postion) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHo vh = null;
            if (null == convertView) {
                convertView = LayoutInflater.from(ReleaseRecruitActivity.this).inflate(R.layout.item_rele, null);
                vh = new ViewHo();
                vh.image = (ImageView) convertView.findViewById(R.id.iv);
                vh.del = (ImageView) convertView.findViewById(R.id.del);
                convertView.setTag(vh);
            } else {
                vh = (ViewHo) convertView.getTag();
            }

            GlideUtils.loadPic(ReleaseRecruitActivity.this, list.get(position), vh.image);
            vh.del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removes the image by its position and redraws the grid, which also frees a
                    // slot under the nine-image limit.
                    list.remove(position);
                    Log.d("...", "" + list.size());
                    myAdapter.notifyDataSetChanged();
                }
            });

            vh.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the viewer at this position over every attached path.
                    imageBrower(position, (ArrayList<String>) list);
                }
            });
            return convertView;
        }

        class ViewHo {
            ImageView image;
            ImageView del;

        }
    }

    /**
     * 二级分类加载
     */
    class MyadapterB extends BaseAdapter {
        /**
         * Child channels of the top-level channel tapped in lv1.
         */
        List<Menu.DataBean.ChannelTwoBean> channelTwo;

        public MyadapterB(List<Menu.DataBean.ChannelTwoBean> channelTwo) {
            this.channelTwo = channelTwo;
        }

        @Override
        public int getCount() {
            return channelTwo.size();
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
            ViewH vh = null;
            if (view == null) {
                vh = new ViewH();
                view = LayoutInflater.from(ReleaseRecruitActivity.this).inflate(R.layout.item_pa, null);
                vh.tv = (TextView) view.findViewById(R.id.tv);
                view.setTag(vh);
            } else {
                vh = (ViewH) view.getTag();
            }
            vh.tv.setText(channelTwo.get(i).getChannel_Name());
            return view;
        }

        class ViewH {
            TextView tv;

        }
    }

    /**
     * 一级加载
     */
    class MyadapterBa extends BaseAdapter {
        @Override
        public int getCount() {
            // The menu stays null until connce answers, and the list is empty until then.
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
            ViewH vh = null;
            if (view == null) {
                vh = new ViewH();
                view = LayoutInflater.from(ReleaseRecruitActivity.this).inflate(R.layout.item_pa, null);
                vh.tv = (TextView) view.findViewById(R.id.tv);
                view.setTag(vh);
            } else {
                vh = (ViewH) view.getTag();
            }
            vh.tv.setText(menu.getData().get(i).getChannel_Name());
            return view;
        }

        class ViewH {
            TextView tv;
        }
    }

    /**
     * Creates a new dialog each time but does not show it; callers must call show(). Back can
     * cancel it, while a touch outside cannot.
     */
    private void showProgressDialog(String msg) {
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setCancelable(true);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setMessage(msg);
    }

    /**
     * The viewer receives the full path list and the starting index as extras.
     */
    protected void imageBrower(int position, ArrayList<String> urls2) {
        Intent intent = new Intent(this, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls2);
        intent.putExtra("image_index", position);
        startActivity(intent);
    }

    /**
     * Longitude and latitude of the chosen point; the next pair holds the user's own position. All
     * four are sent only with a non-empty location.
     */
    private String mAddressX;
    private String mAddressY;
    private String mLatitude;
    private String mLongitude;

    /**
     * 接收返回的结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only OK results are handled in this switch; the album branch after it runs whenever the
        // request code matches and data is present.
        super.onActivityResult(requestCode, resultCode, data);
        //如果调用的Activity成功返回了
        if (resultCode == RESULT_OK) {
            //根据requestCode区分是选择地址还是拍照
            switch (requestCode) {
                //选择地址
                case CHOOSE_ADDRESS_REQUEST:
                    // GDLocationActivity returns both the user's position and the chosen point; a
                    // missing chosen point is reported as a location failure.
                    PoiItem userAddress = data.getParcelableExtra("user_address");
                    PoiItem chooseAddress = data.getParcelableExtra("choose_address");
                    String chooseAddressDetails = data.getStringExtra("choose_address_details");
                    if (null != chooseAddress) {
                        mAddressX = chooseAddress.getLatLonPoint().getLongitude() + "";
                        mAddressY = chooseAddress.getLatLonPoint().getLatitude() + "";
                        mLongitude = userAddress.getLatLonPoint().getLongitude() + "";
                        mLatitude = userAddress.getLatLonPoint().getLatitude() + "";
                        // The secret-position choice clears the location text and shows the choice
                        // as a hint. That empty text keeps release() from sending any address.
                        if (chooseAddress.toString().equals(getString(R.string.secret_position))) {
                            mLinearAddressDetails.setVisibility(View.GONE);
                            mTvGetLocation.setText("");
                            mTvGetLocation.setHint(chooseAddress.toString());
                        } else {
                            mTvGetLocation.setText(chooseAddress.toString());
                            mLinearAddressDetails.setVisibility(View.VISIBLE);
                            mTvAddressDetails.setText(chooseAddressDetails);
                            mTvAddressDetails.setSelected(true);
                        }
                    } else {
                        Toast.makeText(this, "定位失败，稍后再试...", Toast.LENGTH_SHORT).show();
                    }
                    break;
                // The captured photo is compressed from cropFile; onCompressEnd then appends the
                // result to list.
                case RESULT_CAMERA_ONLY:
                    //压缩拍摄的照片
                    LGImgCompressor.getInstance(this)
                            .withListener(this)
                            .starCompress(Uri.fromFile(cropFile).toString(), 1200, 3000, 100);

                    break;
            }
        }
        // Album result. Each selected image is decoded, re-encoded as JPEG into a new timestamped
        // file and handed to the compressor, whose listener appends it to list.
        if (requestCode == GET_PHOTO_FROM_ALBUM && data != null) {
            List<String> stringArrayListExtra = data.getStringArrayListExtra("select_result");
            for (int i = 0; i < stringArrayListExtra.size(); i++) {
                String mTempTime = System.currentTimeMillis() + "";
                File cropFile = new File("/mnt/sdcard/" + mTempTime + ".jpg");
                try {
                    BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream(cropFile));
                    Bitmap bitmap = BitmapFactory.decodeFile(stringArrayListExtra.get(i));
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    outputStream.flush();
                    outputStream.close();
                    LGImgCompressor.getInstance(this)
                            .withListener(this)
                            .starCompress(Uri.fromFile(cropFile).toString(), 1200, 3000, 100);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
