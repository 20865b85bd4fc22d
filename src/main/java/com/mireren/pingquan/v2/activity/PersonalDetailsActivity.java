/*
 * Shows a member's profile and lets the viewer follow, like, chat with and share that member.
 * onCreate reads the member id, group, account and preferred tab from the Intent, binds views in
 * initViews and calls intData. The Member_Info response in intData fills the header and builds one
 * PersonalCenterFragment per content type that has items, plus a final PersonInfoFragment, and
 * binds them to the ViewPager; it then runs isSelf to choose between own-profile and other-profile
 * controls. Later actions read the fields that response sets (bit_auth1, mImgUrl, mJobBusiness,
 * tempParentId, mIsAttention), so taps made before it arrives see their empty or null defaults. A
 * worker thread downloads and blurs the head image and hands it to the main-thread handler, which
 * also batches like taps into delayed AddLike requests.
 */
package com.mireren.pingquan.v2.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.ImagePagerActivity;
import com.mireren.pingquan.activity.ModifyPersonalInfoActivity;
import com.mireren.pingquan.activity.NewMainActivity;
import com.mireren.pingquan.activity.NewWebActivity;
import com.mireren.pingquan.activity.ShopGoodsWebActivity;
import com.mireren.pingquan.activity.brvah.MyFansActivity;
import com.mireren.pingquan.activity.brvah.MyFollowActivity;
import com.mireren.pingquan.activity.loginactivity.NewLoginActivity;
import com.mireren.pingquan.activity.newratail.TailDetailsActivity;
import com.mireren.pingquan.activity.shop.CreatorShopActivity;
import com.mireren.pingquan.activity.shop.HisShopActivity;
import com.mireren.pingquan.activity.shop.MyIntegralActivity;
import com.mireren.pingquan.adapter.newretail.ShopRvDAdapter;
import com.mireren.pingquan.base.BaseActivity;
import com.mireren.pingquan.fragment.PersonInfoFragment;
import com.mireren.pingquan.fragment.PersonalCenterFragment;
import com.mireren.pingquan.moudel.ParentIdInfo;
import com.mireren.pingquan.moudel.RequestParams;
import com.mireren.pingquan.moudel.ShopBean;
import com.mireren.pingquan.tecent_chat.ChatActivity;
import com.mireren.pingquan.utils.FastBlur;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.NumberUtils;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.utils.ToastUtils;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.mireren.pingquan.v2.adapter.MyPagerAdapter;
import com.mireren.pingquan.v2.callback.MemberInfoCallBack;
import com.mireren.pingquan.v2.moudel.MemberInfo;
import com.mireren.pingquan.widget.CircleImageView;
import com.mireren.pingquan.widget.SmartTabLayout;
import com.mireren.pingquan.widget.float_heart.HeartLayout;
import com.squareup.okhttp.Request;
import com.tencent.TIMConversationType;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonalDetailsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra key holding the id of the member whose profile is shown; onCreate turns a
     * missing value into an empty string.
     */
    public static final String MEMBER_ID = "memberid";
    /**
     * Set by isSelf once the profile has loaded: true when the viewer's own member id or stored
     * parent id matches the shown member's.
     */
    private boolean flagIsSelf;
    private View mBottom;

    private AutoLinearLayout mBottomConcern;
    private ImageView mImgConcern;
    private AutoLinearLayout mBottomLike;
    private HeartLayout mHeartLayout;
    private AutoLinearLayout mBottomChat;

    /**
     * Verification flag from the profile response. The chat buttons open the conversation directly
     * only when it is "1" and ask for confirmation otherwise; it is null until the response
     * arrives.
     */
    private String bit_auth1;
    /**
     * Profile description text, read by isSelf, share, the edit screen launch and the description
     * dialog, and replaced by onActivityResult after an edit.
     */
    private String mJobBusiness;
    /**
     * top UI
     */
    private View mImgBack;
    private View mImgShare;
    private View mImgVip;
    private TextView mTvClassName;
    private ImageView ivHeader, img_dialog, img_dialog1, ivAddflow, ivConact, ivShop, ivMall;
    private TextView tvUserFollow;
    private TextView tvUserFans;
    private TextView tvUserIntegral, view_user_integral;
    private TextView tvUserName;
    private TextView tvSeeMore;
    private ImageView mImgBg;
    private AutoRelativeLayout rl_vip, rl_ckgd;
    private CoordinatorLayout coo;
    private TextView tv_full_name, tv_set;
    private CircleImageView iv_user_header_title;
    private RelativeLayout rl;
    /**
     * tabView
     */
    private ViewGroup mTabViewGroup;
    private SmartTabLayout mTabTitle;
    private ViewPager vpContent;
    /**
     * Tab fragments in display order. They are appended only by the profile response in intData,
     * and the PersonInfoFragment is added last.
     */
    private List<Fragment> fragmentList;
    private AutoLinearLayout lin_top, linear_sp;
    private RecyclerView recycler_sp;
    /**
     * Static reference to the live instance, set in onCreate and cleared in onDestroy only if it
     * still points to that same instance.
     */
    public static PersonalDetailsActivity personalDetailsActivity;
    /**
     * second UI
     */
    private TextView mTvDescription;
    private int mIsAttention = 0;//0:正常状态, 1:已关注
    /**
     * Tab titles kept index-aligned with fragmentList, because each title is added in the same
     * step as its fragment.
     */
    private ArrayList<String> mListTabTitles;
    private String TAG = "PersonalDetailsActivity.class";
    /**
     * Dialog shown while a WeChat friend share starts; each show creates a new one and replaces
     * this reference.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Share link and thumbnail URL taken from the profile response; both are null until it
     * arrives, and share uses them to build the web card.
     */
    private String mShareUrl;
    private String mStrHead;
    /**
     * bundle
     *
     */
    private String tempMemberId, tempMemberIdLoginIn;
    /**
     * Optional "item" extra. After the tabs are built, the tab whose title contains this text is
     * selected; an empty value keeps the first tab.
     */
    private String mCurrentItem = "";
    private final int SUCCESS = 0;
    private final int FAIL = 1;
    /**
     * Defaults that onCreate overwrites from the Intent extras, falling back to these same
     * constants when an extra is missing.
     */
    private String mUserGroupId = Constants.GROUPID;
    private String mAccountID = Constants.ACCOUNT_ID;
    private String color_shop_back;
    /**
     * The Handler is created while the activity object is constructed on the main thread, so
     * handleMessage runs on the main looper. The image thread posts what 5 here to update a view,
     * and like taps use what 13 and 14.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bitmap mBitmap;
            switch (msg.what) {
                case 0:
                    mBitmap = (Bitmap) msg.obj;
                    BitmapDrawable bd = new BitmapDrawable(mBitmap);
                    rl.setBackground(bd);
                    try {
                        saveBitmap(mBitmap, "bg.png");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
                // Blurred, downscaled head image produced by getImageFromNet on its worker thread,
                // shown as the header backdrop.
                case 5:
                    mBitmap = (Bitmap) msg.obj;
                    mImgBg.setImageBitmap(mBitmap);
                    break;
                // Arrives one second after the last like tap and sends the batched likes.
                case 13:
                    AddLike();
                    break;
                // Sent after an AddLike reply. The info tab is added last in intData, so the final
                // fragment is the one whose liker list is refreshed; the catch covers an empty
                // list when the profile never loaded.
                case 14:
                    try {
                        Fragment f = fragmentList.get(fragmentList.size() - 1);
                        if (f instanceof PersonInfoFragment) {
                            ((PersonInfoFragment) f).updateLikePeople();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            }
        }
    };

    private void saveBitmap(Bitmap bitmap, String fileName) throws IOException {
        String path = "/sdcard/DCIM/Camera/" + fileName;// 图片路径
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }

        try {
            FileOutputStream out = new FileOutputStream(file);

            if (bitmap.compress(Bitmap.CompressFormat.PNG, 90, out)) {
                out.flush();
                out.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.transparencyBar(PersonalDetailsActivity.this);
        setContentView(R.layout.activity_content_details);
        personalDetailsActivity = this;
        // Missing extras leave null here. tempMemberId is replaced by "" below because initViews,
        // intData and isSelf call equals on it.
        tempMemberId = getIntent().getStringExtra(MEMBER_ID);
        mUserGroupId = getIntent().getStringExtra("UserGroupId");
        if (mUserGroupId == null) {
            mUserGroupId = Constants.GROUPID;
        }
        // Logged-in member id, or "" when nobody is logged in. It must be read before initViews,
        // which compares it with tempMemberId to decide which controls the own profile shows.
        mUserId = SPUtils.getPrefString(getApplicationContext(), "USER_ID", "");
        if (!SPUtils.getPrefString(getApplicationContext(),"USER_ID","").equals("")){
            if ("0".equals("1")){
                getMemberID();
            }
        }
        mAccountID = getIntent().getStringExtra("AccountID");
        if (mAccountID == null) {
            mAccountID = Constants.ACCOUNT_ID;
        }

        if (tempMemberId == null){
            tempMemberId = "";
        }

        if (getIntent().getStringExtra("item") != null) {
            mCurrentItem = getIntent().getStringExtra("item");
        }
        initViews();

        // The list must exist before intData runs, since its response callback appends the tab
        // fragments to it.
        fragmentList = new ArrayList<>();
        intData();
    }

    private void getMemberID() {
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> params = new HashMap<>();
        params.put("OP", "GetMemberID");
        params.put("Member_ID_Parent", SPUtils.getPrefString(getApplicationContext(),"PARENT_ID",""));
        params.put("user_Group_ID", mUserGroupId);
        params.put("Account_ID", mAccountID);
        params.put("lang", getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en" + "");
        params.put("APPType", "android");
        params.put("PlantType", "0");
        netModel.postNetValue(Constants.CHECK_VERSION, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String result) {
                Log.e("tag",""+result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String errorCode = jsonObject.getString("errorCode");
                    if (errorCode.equals("200")){
                        JSONArray array = jsonObject.getJSONArray("data");
                        JSONObject object = array.getJSONObject(0);
                        mUserId = object.getString("Member_ID");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                Log.e("tag",""+error);
            }
        },PersonalDetailsActivity.this);
    }

    /**
     * Decides between own and other profile after the response has set tempParentId and
     * mJobBusiness, both of which it reads. The page counts as the viewer's own when the member id
     * equals mUserId or the member's parent id equals the stored PARENT_ID; only when both differ
     * is it another member's. Another member's page gets description taps that jump to the info
     * tab and open the full-description dialog. The own page gets the edit button and, for an
     * empty description, a placeholder text.
     */
    private void isSelf(final MemberInfo.Data bean) {
        if (!tempMemberId.equals(mUserId) && !tempParentId.equals(SPUtils.getPrefString(getApplicationContext(),"PARENT_ID",""))) {
            // not self
            flagIsSelf = false;
            tvSeeMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The info tab is the last fragment, so size - 1 selects it.
                    vpContent.setCurrentItem(fragmentList.size() - 1);
                    showDescriptionPop(bean);
                }
            });

            mTvDescription.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    vpContent.setCurrentItem(fragmentList.size() - 1);
                    showDescriptionPop(bean);
                }
            });
        } else {
            // self
            flagIsSelf = true;
            tv_set.setVisibility(View.VISIBLE);
            ivMall.setVisibility(View.GONE);
            // Opens the editor with request code 1, and onActivityResult applies its RESULT_OK
            // result. Nothing opens while mJobBusiness is null.
            tv_set.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(PersonalDetailsActivity.this, ModifyPersonalInfoActivity.class);
                    intent.putExtra("action", 1);
                    intent.putExtra("content", "" + mJobBusiness);
                    if (mJobBusiness != null) {
                        startActivityForResult(intent, 1);
                    }
                }
            });

            // Placeholder for an empty description. Its URLSpans are swapped for MyURLSpan the
            // same way as the description's own links, so links in the placeholder open inside the
            // app.
            if (mJobBusiness.equals("")) {
                mTvDescription.setText(getResources().getText(R.string.shezhigongnengjieshao));
                CharSequence text = mTvDescription.getText();
                if (text instanceof Spannable) {
                    int end = text.length();
                    Spannable sp = (Spannable) mTvDescription.getText();
                    URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
                    SpannableStringBuilder style = new SpannableStringBuilder(text);
                    style.clearSpans();
                    for (URLSpan url : urls) {
                        MyURLSpan myURLSpan = new MyURLSpan(url.getURL());
                        style.setSpan(myURLSpan, sp.getSpanStart(url), sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    mTvDescription.setText(style);
                }
            }
        }
    }

    /**
     * Shows the full description in a title-less dialog with the head image, nickname and
     * verification badge. It uses the fields intData stored plus the badge data of the bean passed
     * in.
     */
    private void showDescriptionPop(final MemberInfo.Data tempBean) {
        final Dialog dialog = new Dialog(this);
        final Window window = dialog.getWindow();
        // A window feature has to be requested before content is set or Dialog throws, so this
        // call comes before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        window.setContentView(R.layout.dialog_description);
        AutoRelativeLayout re_hd = (AutoRelativeLayout) window.findViewById(R.id.relative_head_icon);
        CircleImageView iv_user_header = (CircleImageView) window.findViewById(R.id.iv_user_header);
        AutoRelativeLayout rl_vip = (AutoRelativeLayout) window.findViewById(R.id.rl_vip);
        ImageView img_vip = (ImageView) window.findViewById(R.id.img_vip);
        ImageView iv_close = (ImageView) window.findViewById(R.id.iv_close);
        TextView tv_class_name = (TextView) window.findViewById(R.id.tv_class_name);
        TextView tv_user_name = (TextView) window.findViewById(R.id.tv_user_name);
        TextView tv_description = (TextView) window.findViewById(R.id.tv_description);
        RequestOptions options = new RequestOptions();
        options.error(R.drawable.default_head_icon).centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE);
        GlideUtils.loadHead(PersonalDetailsActivity.this, mImgUrl, iv_user_header);
        tv_user_name.setText(mNickName);
        tv_description.setText(mJobBusiness);
        // Same link rewrite as in intData: each URLSpan is replaced by a MyURLSpan over the same
        // start and end.
        CharSequence text = tv_description.getText();
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable) tv_description.getText();
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            style.clearSpans();
            for (URLSpan url : urls) {
                MyURLSpan myURLSpan = new MyURLSpan(url.getURL());
                style.setSpan(myURLSpan, sp.getSpanStart(url), sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tv_description.setText(style);
        }
        //判断是否显示认证标签
        String bit_auth = tempBean.getBit_auth();
        // Badge rules match the header. A value of "0" hides the badge, and any other value shows
        // it. The class name is set only for news types 1, 2 or 3 with a non-empty name, and other
        // types hide it; an empty name leaves the layout's text.
        if (bit_auth.equals("0")) {
            rl_vip.setVisibility(View.GONE);
        } else {
            rl_vip.setVisibility(View.VISIBLE);
            int i = tempBean.getInt_type_news();
            if (i == 1) {
                if (!tempBean.getClass_Name().equals("")) {
                    tv_class_name.setText(tempBean.getClass_Name());
                }
            } else if (i == 2) {
                if (!tempBean.getClass_Name().equals("")) {
                    tv_class_name.setText(tempBean.getClass_Name());
                }
            } else if (i == 3) {
                if (!tempBean.getClass_Name().equals("")) {
                    tv_class_name.setText(tempBean.getClass_Name());
                }
            } else {
                tv_class_name.setVisibility(View.GONE);
            }
        }


        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Binds every view and wires click handling. It runs before the profile loads, so only
     * visibility rules that depend on the Intent and the stored login can apply here.
     */
    private void initViews() {
        mBottom = findViewById(R.id.personal_details_bottom);
        mBottomConcern = (AutoLinearLayout) findViewById(R.id.bottom_concern);
        mImgConcern = (ImageView) findViewById(R.id.img_concern);
        mBottomLike = (AutoLinearLayout) findViewById(R.id.bottom_like);
        mHeartLayout = (HeartLayout) findViewById(R.id.heart_layout);
        mBottomChat = (AutoLinearLayout) findViewById(R.id.bottom_chat);

        mBottomConcern.setOnClickListener(this);
        mBottomLike.setOnClickListener(this);
        mBottomChat.setOnClickListener(this);

        mImgBg = (ImageView) findViewById(R.id.img_bg);
        rl_vip = (AutoRelativeLayout) findViewById(R.id.rl_vip);
        coo = (CoordinatorLayout) findViewById(R.id.coo);
        AppBarLayout appbar_bg = (AppBarLayout) findViewById(R.id.appbar_bg);
        tv_full_name = (TextView) findViewById(R.id.tv_full_name);

        iv_user_header_title = (CircleImageView) findViewById(R.id.iv_user_header_title);
        // verticalOffset is 0 with the app bar fully expanded and grows negative as it collapses.
        // The compact name and head fade in with alpha = -offset / 500, e.g. an offset of -250
        // gives 0.5 and -500 gives 1.
        appbar_bg.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                Log.e("滑动2", "appBarLayout" + appBarLayout + "verticalOffset" + verticalOffset);
                tv_full_name.setAlpha((float) (-verticalOffset) / 500);
                iv_user_header_title.setAlpha((float) (-verticalOffset) / 500);
            }
        });
        rl = (RelativeLayout) findViewById(R.id.rl);
        //top
        mImgBack = findViewById(R.id.iv_back);
        mImgShare = findViewById(R.id.iv_share);
        mImgVip = findViewById(R.id.img_vip);
        mTvClassName = (TextView) findViewById(R.id.tv_class_name);
        ivHeader = (ImageView) findViewById(R.id.iv_user_header);
        tvUserFollow = (TextView) findViewById(R.id.tv_user_follow);
        tvUserFans = (TextView) findViewById(R.id.tv_user_fans);
        tvUserIntegral = (TextView) findViewById(R.id.tv_user_integral);
        view_user_integral = (TextView) findViewById(R.id.view_user_integral);
        tvUserName = (TextView) findViewById(R.id.tv_user_name);
        tvSeeMore = (TextView) findViewById(R.id.tv_see_more);
        ivAddflow = (ImageView) findViewById(R.id.iv_addflow);
        ivConact = (ImageView) findViewById(R.id.iv_conact);
        ivShop = (ImageView) findViewById(R.id.iv_shop);
        ivMall = (ImageView) findViewById(R.id.iv_mall);
        //second
        tv_set = (TextView) findViewById(R.id.tv_set);
        mTvDescription = (TextView) findViewById(R.id.tv_description);
        mTabViewGroup = (ViewGroup) findViewById(R.id.tab);
        // The tab strip comes from a separate layout inflated into the tab container; attachToRoot
        // is false because addView does the attaching.
        mTabViewGroup.addView(LayoutInflater.from(this).inflate(R.layout.demo_basic_title_offset_auto_center, mTabViewGroup, false));
        mTabTitle = (SmartTabLayout) findViewById(R.id.viewpagertab);
        mTabTitle.setDividerColors(getResources().getColor(R.color.white));
        findViewById(R.id.iv_addtab).setVisibility(View.GONE);
        vpContent = (ViewPager) findViewById(R.id.vp_content);
        img_dialog = (ImageView) findViewById(R.id.img_dialog);
        img_dialog1 = (ImageView) findViewById(R.id.img_dialog1);
        lin_top = (AutoLinearLayout) findViewById(R.id.lin_top);
        linear_sp = (AutoLinearLayout) findViewById(R.id.linear_sp);
        rl_ckgd = (AutoRelativeLayout) findViewById(R.id.rl_ckgd);
        recycler_sp = (RecyclerView) findViewById(R.id.recycler_sp);

        mImgBack.setOnClickListener(this);
        mImgShare.setOnClickListener(this);
        // Own profile only: the points counters open the points screen, and the follow, contact
        // and shop icons are hidden. Other profiles leave the counters without a click listener.
        if (tempMemberId.equals(mUserId)){
            tvUserIntegral.setOnClickListener(this);
            view_user_integral.setOnClickListener(this);
            ivAddflow.setVisibility(View.GONE);
            ivConact.setVisibility(View.GONE);
            ivShop.setVisibility(View.GONE);
        }
        // Listeners go on all four icons; hidden ones simply cannot receive taps.
        ivAddflow.setOnClickListener(this);
        ivConact.setOnClickListener(this);
        ivShop.setOnClickListener(this);
        ivMall.setOnClickListener(this);
        ivHeader.setOnClickListener(this);
        // mAccountIdAdmin is read at click time, so it is "" until the profile response sets it.
        rl_ckgd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(PersonalDetailsActivity.this, HisShopActivity.class)
                        .putExtra("mAccountIdAdmin", mAccountIdAdmin));

            }
        });
    }

    // 根据一个网络连接(URL)获取bitmap图像
    private Bitmap getImageFromNet(String url) {
        // Runs on the worker thread started in intData and blocks until the download ends, waiting
        // up to 10 s to connect and up to 5 s per read.
        HttpURLConnection conn = null;
        try {
            URL imageUrl = new URL(url);
            conn = (HttpURLConnection) imageUrl.openConnection();
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(5000);
            conn.connect();
            // Only an HTTP 200 is decoded. Other codes are logged and return null without posting
            // a message, so the backdrop keeps its layout image.
            if (conn.getResponseCode() == 200) {
                InputStream is = conn.getInputStream();
                Bitmap originalBitmap = BitmapFactory.decodeStream(is);
                // Downscaling by scaleRatio before blurring keeps the blur cheap: a 1000 x 800
                // image becomes 200 x 160 and is then blurred with radius blurRadius, 10. Integer
                // division truncates, so a side under 5 pixels becomes 0 and createScaledBitmap
                // throws into the catch.
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(originalBitmap, originalBitmap.getWidth() / scaleRatio, originalBitmap.getHeight() / scaleRatio, false);
                // 模糊化
                Bitmap blurredBitmap = FastBlur.doBlur(scaledBitmap, blurRadius, true);
                // The bitmap reaches the views through handler message 5 because views may only be
                // changed on the main thread; the method itself returns the unscaled original.
                Message msg = new Message();
                msg.what = 5;
                msg.obj = blurredBitmap;
                handler.sendMessage(msg);
                return originalBitmap;
            } else {
                Log.d("lyf--", "访问失败===responseCode：" + conn.getResponseCode());
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Disconnect runs on every path, success or failure.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Shop admin account id from the response, as a string. It is "" before the response, and ""
     * or "0" means no shop, which hides the shop icon.
     */
    private String mAccountIdAdmin = "";
    /**
     * Head image URL from the response, used for the header, the blurred backdrop, the dialog and
     * the full-size viewer; null until the response arrives.
     */
    public String mImgUrl;
    public String mNickName;
    private ShopBean shopBean;
    /**
     * Logged-in member id read in onCreate, "" when logged out. It is compared with tempMemberId
     * to detect the own profile and sent as the acting member in requests.
     */
    private String mUserId = "";
    /**
     * Time of the previous isFastClick call in ms. It starts at 0, so the first call returns false
     * for any current clock.
     */
    private long lastClickTime;
    /**
     * Also the debounce delay before batched like taps are sent as message 13.
     */
    private final int MIN_DELAY_TIME = 1000;  // 两次点击间隔不能少于1000ms
    /**
     * Parent id of the shown member as a decimal string, set from the response. It is sent with
     * likes, passed to the info tab and compared in isSelf.
     */
    private String tempParentId = "";


    /**
     * Shows the spinner, then posts Member_Info for tempMemberId on behalf of mUserId. Almost
     * everything the page shows, and most click behaviour, depends on the fields set in
     * onResponse, which hides the spinner on every outcome.
     */
    private void intData() {
        Log.e("TAGresponse", "mUserId" + tempMemberId);
        Log.e("TAGresponse", "Member_ID_LoginIn" + mUserId);
        showImageView();
        RequestParams params = new RequestParams(this);
        params.put("OP", "Member_Info");
        params.put("Member_ID", tempMemberId);
        params.put("Member_ID_LoginIn", mUserId);
        OkHttpUtils.post().url(Constants.USER).params(params).build().execute(new MemberInfoCallBack() {

            @Override
            public void onError(Request request, Exception e) {
                // A network failure only hides the spinner; the page stays in its initial layout
                // state.
                super.onError(request, e);
                hintImageView();
            }

            @Override
            public void onResponse(MemberInfo response) {
                hintImageView();
                // A null response or a non-200 code skips all UI setup.
                if (response == null) {
                    return;
                }
                try {
                    if (response.getErrorCode().equals("200")) {
                        Log.e("onResponse", "" + response);

                        coo.setVisibility(View.VISIBLE);
                        // The own profile hides the bottom follow, like and chat bar; other
                        // members' profiles show it.
                        if (tempMemberId.equals(mUserId)) {
                            mBottom.setVisibility(View.GONE);
                            tvSeeMore.setVisibility(View.GONE);
                        } else {
                            tvSeeMore.setVisibility(View.VISIBLE);
                            mBottom.setVisibility(View.VISIBLE);
                        }

                        // An empty data list stops here, after the page was made visible, so no
                        // tabs are built.
                        if (response.getData().size() <= 0) {
                            return;
                        }
                        final MemberInfo.Data bean = response.getData().get(0);
                        // A parent id of 0 triggers getParentId, which replaces parentId later
                        // when its reply arrives.
                        parentId = Integer.toString(response.getData().get(0).getMember_ID_Parent());
                        if (parentId.equals("0")) {
                            getParentId();
                        }
                        tv_full_name.setText(bean.getNickName());
                        color_shop_back = bean.getColor_shop_Back();
                        mAccountIdAdmin = Integer.toString(bean.getAccount_ID_admin());
                        if ("0".equals("1") && "1".equals("0")) {
                            if (bean.getAuthType().equals("2")) {
                                ivMall.setVisibility(View.VISIBLE);
                                ivShop.setVisibility(View.GONE);
                            } else {
                                ivMall.setVisibility(View.GONE);
                                if (mAccountIdAdmin == null || mAccountIdAdmin.equals("") || mAccountIdAdmin.equals("0")) {
                                    ivShop.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            // No shop admin ("" or "0") hides the shop icon; otherwise the icon
                            // keeps its current visibility.
                            if (mAccountIdAdmin == null || mAccountIdAdmin.equals("") || mAccountIdAdmin.equals("0")) {
                                ivShop.setVisibility(View.GONE);
                            }
                        }
                        bit_auth1 = bean.getBit_auth();
                        mImgUrl = bean.getHeadimgurl();
                        // The blocking download runs off the main thread, and its blurred result
                        // arrives later as handler message 5. Glide loads the round head images
                        // meanwhile without waiting for it.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                getImageFromNet(mImgUrl);
                            }
                        }).start();
                        GlideUtils.loadHead(PersonalDetailsActivity.this, mImgUrl, ivHeader);
                        GlideUtils.loadHead(PersonalDetailsActivity.this, mImgUrl, iv_user_header_title);
                        GlideUtils.loadPic(PersonalDetailsActivity.this, (bean.getIcon()), (ImageView) mImgVip);

                        // Any value other than 1 shows the not-followed state. The click handler
                        // sends AddAttention only for 0 and DelAttention only for 1.
                        mIsAttention = bean.getIsAttention();
                        if (mIsAttention == 1) {
                            ivAddflow.setImageResource(R.drawable.followed);
                            mImgConcern.setImageResource(R.drawable.bottom_followed);
                            ((TextView) findViewById(R.id.tv_bottom_concern)).setText("已关注");
                        } else {
                            ivAddflow.setImageResource(R.drawable.addfollow);
                            mImgConcern.setImageResource(R.drawable.bottom_follow);
                            ((TextView) findViewById(R.id.tv_bottom_concern)).setText("关注");
                        }
                        mNickName = bean.getNickName();
                        mJobBusiness = bean.getJob_business();
                        // This overrides the own-profile choice made above: a description longer
                        // than 20 characters shows the see-more link. For example, 21 characters
                        // shows it and 20 hides it.
                        if (mJobBusiness.length() > 20) {
                            tvSeeMore.setVisibility(View.VISIBLE);
                        } else {
                            tvSeeMore.setVisibility(View.GONE);
                        }
                        // The text is set first so the TextView can hold its spans, then each
                        // URLSpan found is replaced by a MyURLSpan over the same range. clearSpans
                        // on the copy drops every span, not only URLSpans, so only the rewritten
                        // links remain.
                        if (!mJobBusiness.equals("")) {
                            mTvDescription.setText(mJobBusiness);
                            mTvDescription.setVisibility(View.VISIBLE);
                            CharSequence text = mTvDescription.getText();
                            if (text instanceof Spannable) {
                                int end = text.length();
                                Spannable sp = (Spannable) text;
                                URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
                                SpannableStringBuilder style = new SpannableStringBuilder(text);
                                style.clearSpans();
                                for (URLSpan url : urls) {
                                    MyURLSpan myURLSpan = new MyURLSpan(url.getURL());
                                    style.setSpan(myURLSpan, sp.getSpanStart(url), sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }
                                mTvDescription.setText(style);
                            }
                        }

                        // Stored because AddLike, the info tab arguments and isSelf all read it.
                        tempParentId = Integer.toString(bean.getMember_ID_Parent());
                        mShareUrl = bean.getShareUrl();
                        mStrHead = bean.getHeadimgurl();
                        //判断是否显示认证标签
                        String bit_auth = bean.getBit_auth();
                        if (bit_auth.equals("0")) {
                            rl_vip.setVisibility(View.GONE);
                        } else {
                            rl_vip.setVisibility(View.VISIBLE);
                            int i = bean.getInt_type_news();
                            if (i == 1) {
                                if (!bean.getClass_Name().equals("")) {
                                    mTvClassName.setText(bean.getClass_Name());
                                }
                            } else if (i == 2) {
                                if (!bean.getClass_Name().equals("")) {
                                    mTvClassName.setText(bean.getClass_Name());
                                }
                            } else if (i == 3) {
                                if (!bean.getClass_Name().equals("")) {
                                    mTvClassName.setText(bean.getClass_Name());
                                }
                            } else {
                                mTvClassName.setVisibility(View.GONE);
                            }

                        }
                        // Follow and fan counts are shown as plain numbers; the points total goes
                        // through NumberUtils.getSuoXie.
                        tvUserFollow.setText("" + bean.getAttentionCount());
                        tvUserFans.setText("" + bean.getFunsCount());
                        tvUserIntegral.setText(NumberUtils.getSuoXie(bean.getUser_Integral()));
                        tvUserName.setText(bean.getNickName());

                        Log.d("个人中心", "" + response.getData().toString());
                        // Tabs are built in a fixed order, each only when its count is above 0,
                        // with the type code in "args": all (""), then 1, 2, 5, 6, 7, 8 and 10.
                        // Example: an article total of 5, a type 1 count of 2 and all others 0
                        // give tabs at index 0 (args "") and index 1 (args "1"), then the info tab
                        // at index 2.
                        mListTabTitles = new ArrayList<>();
                        if (bean.getInt_Member_Article() > 0) {
                            mListTabTitles.add(getResources().getText(R.string.quanbu).toString());
                            PersonalCenterFragment summaryFragment = new PersonalCenterFragment();
                            Bundle bd = new Bundle();
                            bd.putString("args", "");
                            bd.putString("memberId", "" + tempMemberId);
                            bd.putString("AccountID", "" + mAccountID);
                            bd.putString("UserGroupId", "" + mUserGroupId);
                            summaryFragment.setArguments(bd);
                            fragmentList.add(summaryFragment);
                        }
                        if (bean.getInt_Article_count_1() > 0) {
                            mListTabTitles.add(getResources().getText(R.string.wenzhang).toString());
                            PersonalCenterFragment fragment2 = new PersonalCenterFragment();
                            Bundle bd2 = new Bundle();
                            bd2.putString("args", "1");
                            bd2.putString("memberId", "" + tempMemberId);
                            bd2.putString("AccountID", "" + mAccountID);
                            bd2.putString("UserGroupId", "" + mUserGroupId);
                            fragment2.setArguments(bd2);
                            fragmentList.add(fragment2);
                        }
                        if (bean.getInt_Article_count_2() > 0) {
                            mListTabTitles.add(getResources().getText(R.string.shipin).toString());
                            PersonalCenterFragment summaryFragment3 = new PersonalCenterFragment();
                            Bundle bd3 = new Bundle();
                            bd3.putString("args", "2");
                            bd3.putString("memberId", "" + tempMemberId);
                            bd3.putString("AccountID", "" + mAccountID);
                            bd3.putString("UserGroupId", "" + mUserGroupId);
                            summaryFragment3.setArguments(bd3);
                            fragmentList.add(summaryFragment3);
                        }
                        if (bean.getInt_Article_count_5() > 0) {
                            mListTabTitles.add(getResources().getText(R.string.huodong).toString());
                            PersonalCenterFragment summaryFragment10 = new PersonalCenterFragment();
                            Bundle bd10 = new Bundle();
                            bd10.putString("args", "5");
                            bd10.putString("memberId", "" + tempMemberId);
                            bd10.putString("AccountID", "" + mAccountID);
                            bd10.putString("UserGroupId", "" + mUserGroupId);
                            summaryFragment10.setArguments(bd10);
                            fragmentList.add(summaryFragment10);
                        }
                        if (bean.getInt_Article_count_6() > 0) {
                            mListTabTitles.add(getResources().getText(R.string.toupiao).toString());
                            PersonalCenterFragment summaryFragment12 = new PersonalCenterFragment();
                            Bundle bd12 = new Bundle();
                            bd12.putString("args", "6");
                            bd12.putString("memberId", "" + tempMemberId);
                            bd12.putString("AccountID", "" + mAccountID);
                            bd12.putString("UserGroupId", "" + mUserGroupId);
                            summaryFragment12.setArguments(bd12);
                            fragmentList.add(summaryFragment12);
                        }

                        if (bean.getInt_Article_count_7() > 0) {
                            mListTabTitles.add(getResources().getText(R.string.tuji).toString());
                            PersonalCenterFragment summaryFragment13 = new PersonalCenterFragment();
                            Bundle bd13 = new Bundle();
                            bd13.putString("args", "7");
                            bd13.putString("memberId", "" + tempMemberId);
                            bd13.putString("AccountID", "" + mAccountID);
                            bd13.putString("UserGroupId", "" + mUserGroupId);
                            summaryFragment13.setArguments(bd13);
                            fragmentList.add(summaryFragment13);
                        }
                        if (bean.getInt_Article_count_8() > 0) {
                            mListTabTitles.add(getResources().getText(R.string.zhaopin).toString());
                            PersonalCenterFragment summaryFragment14 = new PersonalCenterFragment();
                            Bundle bd14 = new Bundle();
                            bd14.putString("args", "8");
                            bd14.putString("memberId", "" + tempMemberId);
                            bd14.putString("AccountID", "" + mAccountID);
                            bd14.putString("UserGroupId", "" + mUserGroupId);
                            summaryFragment14.setArguments(bd14);
                            fragmentList.add(summaryFragment14);
                        }
                        if (bean.getInt_Article_count_10() > 0) {
                            mListTabTitles.add(getResources().getText(R.string.zhibo).toString());
                            PersonalCenterFragment summaryFragment15 = new PersonalCenterFragment();
                            Bundle bd15 = new Bundle();
                            bd15.putString("args", "10");
                            bd15.putString("memberId", "" + tempMemberId);
                            bd15.putString("AccountID", "" + mAccountID);
                            bd15.putString("UserGroupId", "" + mUserGroupId);
                            summaryFragment15.setArguments(bd15);
                            fragmentList.add(summaryFragment15);
                        }
                        if (bean.getInt_type_news() == 2) {
                            if (bean.getRole_Arr().contains("销售")) {
                            }
                        }
                        if (bean.getInt_type_news() == 1) {
                            if (bean.getRole_Arr().contains("政委")) {
                            }
                        }
                        // The info tab is added unconditionally and last, which is why other code
                        // reaches it with fragmentList.size() - 1.
                        mListTabTitles.add("资料");
                        PersonInfoFragment personInfoFragment = new PersonInfoFragment();
                        Bundle bd11 = new Bundle();
                        bd11.putString(PersonInfoFragment.USER_ID, "" + tempMemberId);
                        bd11.putString(PersonInfoFragment.PARENT_ID, "" + tempParentId);
                        personInfoFragment.setArguments(bd11);
                        fragmentList.add(personInfoFragment);
                        if (fragmentList.size() > 0) {
                            mTabViewGroup.setVisibility(View.VISIBLE);
                        } else {
                            mTabViewGroup.setVisibility(View.GONE);
                            AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) lin_top.getLayoutParams();
                            layoutParams.setScrollFlags(4);
                        }
                        //ViewPager绑定设配器
                        MyPagerAdapter mAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragmentList, mListTabTitles);
                        vpContent.setAdapter(mAdapter);
                        mTabTitle.setViewPager(vpContent);

                        // Each title containing mCurrentItem selects its tab in turn, so the last
                        // match wins. For titles "A" and "AB" with item "A", the pager ends on
                        // index 1; with no match it keeps the first tab.
                        for (int i = 0; i < mListTabTitles.size(); i++) {
                            if (!mCurrentItem.equals("")) {
                                if (mListTabTitles.get(i).contains(mCurrentItem)) {
                                    vpContent.setCurrentItem(i);
                                }
                            }
                        }

                        // Runs last because it needs mJobBusiness and tempParentId from this
                        // response.
                        isSelf(bean);

                    }
                } catch (Resources.NotFoundException e) {
                    // Only Resources.NotFoundException is caught here; any other exception from
                    // the response data is not handled in this method.
                    e.printStackTrace();
                }
            }
        });
    }

    private void GetAccountProducts(final String mAccountIdAdmin) {
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> params = new HashMap<>();
        params.put("OP", "GetAccountProducts");
        params.put("ID", mAccountIdAdmin);
        params.put("bit_more", "1");
        params.put("user_Group_ID", mUserGroupId);
        params.put("APPType", "android");
        params.put("PlantType", "0");
        netModel.postNetValue(Constants.ShopMallHandlerURL, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    shopBean = new Gson().fromJson(result, ShopBean.class);
                    if (shopBean != null) {
                        if (shopBean.getErrorCode().equals("200")) {
                            if (shopBean.getData().size() > 0) {

                                ShopRvDAdapter shopRvDAdapter = new ShopRvDAdapter(shopBean.getData(), PersonalDetailsActivity.this, mAccountIdAdmin);
                                recycler_sp.setAdapter(shopRvDAdapter);

                                recycler_sp.setLayoutManager(new LinearLayoutManager(PersonalDetailsActivity.this, LinearLayoutManager.HORIZONTAL, false));
                            }
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                Log.e("TAGresponse", "" + error);
            }
        },PersonalDetailsActivity.this);
    }


    /**
     * 获取  parent id
     */
    private String parentId;

    /**
     * Asks the server for the parent id of tempMemberId and stores it in parentId when the reply
     * code is 200. A null or empty reply, or a failed request, leaves the "0" set by intData.
     */
    private void getParentId() {
        RequestParams params = new RequestParams(this);
        params.put("OP", "GetMember_partentID");
        params.put("Member_ID", tempMemberId);
        OkHttpUtils.post().params(params).url(Constants.CHECK_VERSION).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                if (response != null) {
                    if (!response.equals("")) {
                        ParentIdInfo parentIdInfo = new Gson().fromJson(response, ParentIdInfo.class);
                        if (parentIdInfo.getErrorCode().equals("200")) {
                            // Only the first entry of the data list is read.
                            parentId = parentIdInfo.getData().get(0).getParent_ID();
                        }
                    }
                }
            }
        });
    }

    /**
     * Sends the follow or unfollow request built in onClick. On code 200 it flips mIsAttention
     * locally rather than reading the new state back, then redraws the header icon, bottom icon
     * and bottom label to match. Other codes and unparsable replies change nothing.
     */
    private void concernOrNot(Map<String, String> map) {
        OkHttpUtils.post().url(Constants.CONCERN).params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("TAGresponse", "" + e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    Log.e("TAGresponse", response);
                    String errorCode = json.getString("errorCode");
                    if (errorCode.equals("200")) {
                        mIsAttention = mIsAttention == 1 ? 0 : 1;
                        Log.e("TAGresponse", "mIsAttention" + mIsAttention);
                        if (mIsAttention == 1) {
                            ivAddflow.setImageResource(R.drawable.followed);
                            mImgConcern.setImageResource(R.drawable.bottom_followed);
                            ((TextView) findViewById(R.id.tv_bottom_concern)).setText("已关注");
                        } else {
                            ivAddflow.setImageResource(R.drawable.addfollow);
                            mImgConcern.setImageResource(R.drawable.bottom_follow);
                            ((TextView) findViewById(R.id.tv_bottom_concern)).setText("关注");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Handles every view that registered this activity as its listener. Most actions need a login;
     * when the stored USER_ID is empty, they open the login screen instead.
     */
    @Override
    public void onClick(View v) {
        Map<String, String> params = new HashMap<>();
        switch (v.getId()) {
            case R.id.bottom_chat:
            case R.id.iv_conact:
                Log.d("联系他", "--->");
                try {
                    // bit_auth1 is null until the profile response arrives, so the equals call
                    // throws and the catch turns the tap into a no-op. Members with "1" open chat
                    // at once; others get a confirm dialog first.
                    if (bit_auth1.equals("1")) {
                        //会话开始
                        if (SPUtils.getPrefString(PersonalDetailsActivity.this, "USER_ID","").equals("")){
                            startActivity(new Intent(PersonalDetailsActivity.this, NewLoginActivity.class));
                        }else {
                            String conversationId = "";
                            if ("0".equals("1")){
                                conversationId = parentId;
                            }else {
                                conversationId = tempMemberId;
                            }
                            // The chat id is the member id with an "m_" prefix, e.g. member 42
                            // becomes "m_42", opened as a one-to-one conversation.
                            ChatActivity.navToChat(this, "m_" + conversationId, TIMConversationType.C2C);
                        }
                    } else {
                        showPopupWindow();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.iv_share:
                share();
                break;
            case R.id.bottom_like:
                if (SPUtils.getPrefString(getApplicationContext(), "USER_ID", "").equals("")) {
                    startActivity(new Intent(PersonalDetailsActivity.this, NewLoginActivity.class));
                } else {
                    // Each tap adds a floating heart and increments the pending count.
                    // removeCallbacksAndMessages(null) drops every pending handler message, which
                    // restarts the one-second wait for message 13. Taps less than 1000 ms apart
                    // therefore merge into one request: taps at 0, 400 and 900 ms send one AddLike
                    // at 1900 ms with int_hist 3.
                    mHeartLayout.addFavor();
                    handler.removeCallbacksAndMessages(null);
                    mIntLikeNum = mIntLikeNum + 1;
                    handler.sendEmptyMessageDelayed(13, MIN_DELAY_TIME);
                }
                break;
            case R.id.bottom_concern:
            case R.id.iv_addflow:
                // mIsAttention picks the operation: 0 adds a follow, sending the stored user name,
                // and 1 removes it. The params are built before the login check, and nothing is
                // sent when logged out.
                if (mIsAttention == 0) {
                    params.put("Name", SPUtils.getPrefString(getApplicationContext(), "username", ""));
                    params.put("OP", "AddAttention");
                } else if (mIsAttention == 1) {
                    params.put("OP", "DelAttention");
                }
                params.put("Member_ID_Friend", tempMemberId);
                params.put("user_Group_ID", mUserGroupId);
                params.put("Account_ID", mAccountID);
                params.put("Member_ID", mUserId);
                params.put("lang", getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en" + "");
                params.put("APPType", "android");
                params.put("PlantType", "0");
                if (SPUtils.getPrefString(PersonalDetailsActivity.this,"USER_ID","").equals("")) {
                    startActivity(new Intent(PersonalDetailsActivity.this, NewLoginActivity.class));
                }else {
                    concernOrNot(params);
                }
                break;
            case R.id.tv_user_integral:
            case R.id.view_user_integral:
                startActivity(new Intent(this, MyIntegralActivity.class));
                break;
            case R.id.iv_back:
                // A non-empty "fromsplash" extra stores rgcheck = "1" and opens NewMainActivity;
                // the activity finishes either way.
                String isLogin = getIntent().getStringExtra("fromsplash");
                Log.d("跳转", "--->" + isLogin);
                if (isLogin != null) {
                    if (!isLogin.equals("")) {
                        //从splash进入时，返回需打开主页
                        SPUtils.setPrefString(this, "rgcheck", "1");
                        startActivity(new Intent(this, NewMainActivity.class));
                    }
                }
                finish();
                break;
            case R.id.iv_shop:
                // Both shop screens receive the admin account id, which is "" before the profile
                // loads.
                startActivity(new Intent(this, TailDetailsActivity.class).putExtra("id", "" + mAccountIdAdmin));
                break;
            case R.id.iv_mall:
                startActivity(new Intent(this, CreatorShopActivity.class).putExtra("id", "" + tempMemberId).putExtra("mAccountIdAdmin", "" + mAccountIdAdmin));
                break;
            case R.id.iv_user_header:
                try {
                    Intent intent = new Intent(PersonalDetailsActivity.this, ImagePagerActivity.class);
                    intent.putExtra("image_index", 0);
                    String str1 = mImgUrl;
                    ArrayList<String> list = new ArrayList<>();
                    // URLs containing "&" keep everything before the first "&" and ask for a 500 x
                    // 500 copy, so "h?id=7&width=100" becomes "h?id=7&width=500&height=500". A
                    // null mImgUrl before the profile loads throws and is caught.
                    if (str1.contains("&")) {
                        str1 = str1.split("\\&")[0] + "&width=500&height=500";
                    }
                    list.add(str1);
                    intent.putExtra("image_urls", list);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_description:
                vpContent.setCurrentItem(fragmentList.size() - 1);
                break;
            default:
                break;
        }
    }

    /**
     * Like taps not yet sent. Each tap increments it, AddLike takes and zeroes it, and the sent
     * amount is added back on failure.
     */
    private int mIntLikeNum = 0;

    /**
     * Sends the batched likes from the logged-in member and their parent to the shown member,
     * using the count collected since the last request as int_hist. Handler message 13 fires it.
     */
    private void AddLike() {
        showImageView();
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> params = new HashMap<>();
        params.put("OP", "AddLike");
        params.put("Member_ID", SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
        params.put("Member_ID_Parent", SPUtils.getPrefString(getApplicationContext(), "PARENT_ID", ""));
        params.put("Member_ID_Liked", tempMemberId);
        params.put("Member_ID_Parent_Liked", tempParentId);
        final int sentNum = mIntLikeNum;
        mIntLikeNum = 0;
        params.put("int_hist", sentNum + "");
        params.put("user_Group_ID", mUserGroupId);
        params.put("Account_ID", mAccountID);
        params.put("lang", getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en" + "");
        params.put("APPType", "android");
        params.put("PlantType", "0");
        netModel.postNetValue(Constants.USER, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String result) {
                hintImageView();
                Log.e("喜欢onSuccess", "" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    String errorCode = object.getString("errorCode");
                    // The counter was taken when the request was sent, so the next burst
                    // counts only new taps. On a non-200 reply or a network error the sent
                    // taps are added back, so they carry over into the next request.
                    if (!errorCode.equals("200")) {
                        mIntLikeNum = mIntLikeNum + sentNum;
                    }
                    // The reply's data text is shown as a toast whether or not the code was 200,
                    // and message 14 then refreshes the liker list. A reply without data throws
                    // before either step and is only logged.
                    String data = object.getString("data");
                    ToastUtils.showToast(PersonalDetailsActivity.this,data);
                    handler.sendEmptyMessageDelayed(14,1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                Log.e("喜欢onError", "" + error);
                // Example: 3 taps fail here and 2 more follow, so the next request carries
                // int_hist 5.
                mIntLikeNum = mIntLikeNum + sentNum;
                hintImageView();
            }
        },PersonalDetailsActivity.this);
    }

    /**
     * Confirm dialog shown before chatting with an unverified member. Confirm dismisses it and
     * opens login or the chat with the same "m_" id as onClick; cancel only dismisses.
     */
    private void showPopupWindow() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_layout);
        Window window = dialog.getWindow();
        View dialog_sure = window.findViewById(R.id.dialog_sure);
        View dialog_cancel = window.findViewById(R.id.dialog_cancel);
        dialog_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (SPUtils.getPrefString(PersonalDetailsActivity.this,"USER_ID","").equals("")){
                    startActivity(new Intent(PersonalDetailsActivity.this, NewLoginActivity.class));
                }else {
                    String conversationId = "";
                    if ("0".equals("1")){
                        conversationId = parentId;
                    }else {
                        conversationId = tempMemberId;
                    }
                    ChatActivity.navToChat(PersonalDetailsActivity.this, "m_" + conversationId, TIMConversationType.C2C);
                }
            }
        });
        dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Builds one web card from the share URL, the head image, the title "<nickname>的个人动态" and the
     * description, falling back to the title phrase when the description is empty, then opens the
     * share board. Before the profile loads mJobBusiness is null, the equals call throws, and the
     * catch leaves the board closed.
     */
    private void share() {
        try {
            UMImage shareImg = new UMImage(this, mStrHead);
            final UMWeb web = new UMWeb(mShareUrl);
            web.setThumb(shareImg);
            web.setTitle(mNickName + "" + "的个人动态");
            web.setDescription(mJobBusiness.equals("") ? mNickName + "的个人动态" : mJobBusiness);
            new ShareAction(this)
                    .withMedia(web)
                    .withText(mJobBusiness)
                    .setDisplayList(SHARE_MEDIA.QQ,
                            SHARE_MEDIA.WEIXIN,
                            SHARE_MEDIA.QZONE,
                            SHARE_MEDIA.WEIXIN_CIRCLE,
                            SHARE_MEDIA.WEIXIN_FAVORITE,
                            SHARE_MEDIA.SMS,
                            SHARE_MEDIA.EMAIL)
                    .addButton("umeng_sharebutton_custom", "umeng_sharebutton_custom", "jubao", "jubao")
                    .addButton("my_fans", "my_fans", "share_fensi", "share_fensi")
                    .addButton("my_follow", "my_follow", "share_guanzhu", "share_guanzhu")
                    .setShareboardclickCallback(new ShareBoardlistener() {
                        @Override
                        public void onclick(SnsPlatform platform, SHARE_MEDIA share_media) {
                            // The callback tells the custom buttons apart by platform.mShowWord,
                            // compared with the names given to addButton. The first one opens the
                            // web screen for this member id.
                            if (platform.mShowWord.equals("umeng_sharebutton_custom")) {
                                Intent intent = new Intent(PersonalDetailsActivity.this, NewWebActivity.class);
                                intent.putExtra("id", tempMemberId);
                                startActivity(intent);
                            } else if (platform.mShowWord.equals("my_fans")) {
                                //我的粉丝
                                if (!SPUtils.getPrefString(PersonalDetailsActivity.this, "USER_ID", "").equals("")) {
                                    // Fan and follow lists need a login and a stored BIT_AUTH of
                                    // "True" or "1"; any other value only shows a toast.
                                    if (SPUtils.getPrefString(getApplicationContext(), "BIT_AUTH", "").equals("True") || SPUtils.getPrefString(getApplicationContext(), "BIT_AUTH", "").equals("1")) {
                                        Intent intent = new Intent(PersonalDetailsActivity.this, MyFansActivity.class);
                                        intent.putExtra("id", tempMemberId);
                                        intent.putExtra("type", "1");
                                        startActivity(intent);
                                    } else {
                                        Toast.makeText(PersonalDetailsActivity.this, getResources().getString(R.string.sccount_not_share_fans), Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Intent intent = new Intent(PersonalDetailsActivity.this, NewLoginActivity.class);
                                    startActivity(intent);
                                }
                            } else if (platform.mShowWord.equals("my_follow")) {
                                //我的关注
                                if (!SPUtils.getPrefString(PersonalDetailsActivity.this, "USER_ID", "").equals("")) {
                                    if (SPUtils.getPrefString(getApplicationContext(), "BIT_AUTH", "").equals("True") || SPUtils.getPrefString(getApplicationContext(), "BIT_AUTH", "").equals("1")) {
                                        Intent intent = new Intent(PersonalDetailsActivity.this, MyFollowActivity.class);
                                        intent.putExtra("id", tempMemberId);
                                        intent.putExtra("type", "1");
                                        startActivity(intent);
                                    } else {
                                        Toast.makeText(PersonalDetailsActivity.this, getResources().getString(R.string.sccount_not_share_follow), Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Intent intent = new Intent(PersonalDetailsActivity.this, NewLoginActivity.class);
                                    startActivity(intent);
                                }

                            } else {
                                // Built-in platforms share the same card through a second
                                // ShareAction aimed at the tapped platform.
                                new ShareAction(PersonalDetailsActivity.this)
                                        .withMedia(web)
                                        .withText(mNickName + "" + "的个人动态")
                                        .setPlatform(share_media)
                                        .setCallback(new UMShareListener() {
                                            @Override
                                            public void onStart(SHARE_MEDIA share_media) {
                                                // Only WeChat friend shares show the progress
                                                // dialog. The other callbacks dismiss it for every
                                                // platform, and dismissProgressDialog ignores a null
                                                // dialog.
                                                if (share_media == SHARE_MEDIA.WEIXIN) {
                                                    showProgressDialog();
                                                }
                                            }

                                            @Override
                                            public void onResult(SHARE_MEDIA share_media) {
                                                dismissProgressDialog();
                                            }

                                            @Override
                                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                                dismissProgressDialog();
                                            }

                                            @Override
                                            public void onCancel(SHARE_MEDIA share_media) {
                                                dismissProgressDialog();
                                            }
                                        }).share();
                            }
                        }
                    })
                    .open();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dismissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    private void showProgressDialog() {
        // A new dialog replaces the reference each time, so dismissProgressDialog closes only the
        // latest one.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Back cancels the dialog, but taps outside it do not.
        mProgressDialog.setCancelable(true);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setMessage(getString(R.string.shareing));
        mProgressDialog.show();
    }

    /**
     * 链接UrlSpan类
     */
    private class MyURLSpan extends ClickableSpan {

        /**
         * URL copied from the replaced URLSpan. Any string is accepted; only the "tel:" prefix is
         * treated specially.
         */
        private String url;

        public MyURLSpan(String url) {
            this.url = url;
        }

        @Override
        public void onClick(View widget) {
            // A URL starting with "tel:" goes to the dialer. All others open in the in-app web
            // screen.
            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse(url));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else {
                // The link is passed as GOODS_SHOP_URL, with a blank article id and title.
                Intent intent = new Intent(PersonalDetailsActivity.this, ShopGoodsWebActivity.class);
                intent.putExtra("AD_ARTICLE_ID", "");
                intent.putExtra("WEB_TITLE", "");
                intent.putExtra("GOODS_SHOP_URL", "" + url);
                startActivity(intent);
            }
        }
    }

    /**
     * 显示加载动画
     */
    public void showImageView() {
        // Shows the spinner and restarts its rotation from R.anim.tip with a linear interpolator,
        // so it turns at constant speed. intData and AddLike call it before a request and call
        // hintImageView when the reply arrives.
        img_dialog1.setVisibility(View.VISIBLE);
        Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.tip);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        img_dialog1.startAnimation(operatingAnim);
    }

    /**
     * 隐藏加载动画
     */
    public void hintImageView() {
        // Clearing the animation first stops the rotation before the view is hidden.
        img_dialog1.clearAnimation();
        img_dialog1.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Another instance may have replaced the static reference meanwhile; clearing it only when
        // it is this one keeps that newer reference.
        if (personalDetailsActivity == this) {
            personalDetailsActivity = null;
        }
        super.onDestroy();
    }




    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Applies an edited description for any request code whose result is RESULT_OK. It sets
        // the text with the same link rewrite as elsewhere and stores it in mJobBusiness, so share
        // and the dialog use the new text.
        super.onActivityResult(requestCode, resultCode, data);
        // A null data Intent with RESULT_OK would throw at getStringExtra.
        if (resultCode == RESULT_OK) {
            String strName = data.getStringExtra("content");
            //设置简介字体高亮
            mTvDescription.setText(strName);
            CharSequence text = mTvDescription.getText();
            if (text instanceof Spannable) {
                int end = text.length();
                Spannable sp = (Spannable) mTvDescription.getText();
                URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
                SpannableStringBuilder style = new SpannableStringBuilder(text);
                style.clearSpans();
                for (URLSpan url : urls) {
                    MyURLSpan myURLSpan = new MyURLSpan(url.getURL());
                    style.setSpan(myURLSpan, sp.getSpanStart(url), sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                mTvDescription.setText(style);
            }
            mJobBusiness = strName;
            // The line count is known only after layout, so the check is posted to run once the
            // new text is measured; more than two lines switches the text to 12 sp.
            mTvDescription.post(new Runnable() {
                @Override
                public void run() {
                    if (mTvDescription.getLineCount() > 2) {
                        mTvDescription.setTextSize(12);
                    }
                }
            });
        }
    }

    /**
     * Returns true when less than MIN_DELAY_TIME (1000 ms) has passed since the previous call:
     * calls at 0 and 600 ms give true, at 0 and 1500 ms false. Every call stores its time, fast or
     * not, so a steady run of quick calls keeps returning true.
     */
    boolean isFastClick() {
        long curClickTime = System.currentTimeMillis();
        boolean isClick2Fast = (curClickTime - lastClickTime) < MIN_DELAY_TIME;
        lastClickTime = curClickTime;
        return isClick2Fast;
    }

    /**
     * Used together in getImageFromNet: each side is divided by scaleRatio before the blur with
     * blurRadius is applied.
     */
    private int blurRadius = 10;   // 模糊半径
    private int scaleRatio = 5;   // 压缩比例
}
