/*
 * Shows one account's storefront: a collapsing header with logo, title and introduction, three
 * status tabs with count badges, and a paged product list. onCreate reads Shop_Account_ID and
 * memberid from the intent and binds the views. It then fires two independent requests: initData
 * fills the header and badges and keeps the account bean that the phone, chat and know-more
 * handlers later read, while LoadProducts fetches pages into the shared productsList behind
 * ProductsAdapter. CurrentIndex is the page cursor shared by tab switching, bottom-of-list
 * scrolling and LoadProducts, which clears the list only for page 1. A spinner is shown before
 * each list or header request and hidden in both callbacks, and a confirm dialog leads to
 * MakerApplyAcccount.
 */
package com.mireren.pingquan.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.newratail.SafCreatorDetailsActivity;
import com.mireren.pingquan.moudel.GetAccount_ListBean;
import com.mireren.pingquan.moudel.HisShopGoodsBean;
import com.mireren.pingquan.tecent_chat.ChatActivity;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.utils.ToastUtils;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.tencent.TIMConversationType;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mabeijianxi.camera.util.Log;

import org.json.JSONObject;

/**
 * Handles the back and know-more clicks itself through onClick; the other views get anonymous
 * listeners in initListener.
 */
public class CreatorMouPinPaiProsActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView imgBg;

    private ImageView ivBack;
    private ImageView ivShare;
    private ImageView ivMessage;
    private TextView tvTitle;
    private CoordinatorLayout coo;
    private AppBarLayout appbarBg;
    private AutoLinearLayout linTop;
    private ImageView imgShopLogo;
    private TextView tvShopName;
    private ImageView imgVip;
    private TextView tvShopSlogan;
    private TextView tvJobBusiness;
    private TabLayout tab;
    private RecyclerView rvProducts;
    private AutoLinearLayout linearContact;
    private AutoLinearLayout linearPhone;
    private ImageView imgDialog1;
    private TextView tvApply;
    private TextView tvNoApply;
    private TextView tvShouquan;
    /**
     * Member id from the intent, sent as Member_ID by both initData and LoadProducts.
     */
    private String memberid;
    private AutoRelativeLayout rl;
    private ImageView imageView;
    private AutoRelativeLayout viewSearchLocation;
    /**
     * Parsed header response; null until initData succeeds, and the phone, chat and know-more
     * clicks all read its first data entry.
     */
    private GetAccount_ListBean getAccount_listBean;
    /**
     * Read from the intent; LoadProducts calls equals on it, so it must be present, and the value
     * "0" means no ID parameter is sent.
     */
    private String Shop_Account_ID;
    private HisShopGoodsBean getAccountProduct_listBean;
    private TextView tv_country;
    private TextView tv_know_more;
    private ImageView iv_flag;
    private TextView tv_slogan;
    /**
     * Overlay layer that setAnim creates anew on each run.
     */
    private ViewGroup anim_mask_layout;
    private ImageView ball;
    /**
     * Window coordinates where the flying view starts; the handler passes them to setAnim.
     */
    private int[] startLocation;

    /**
     * True when the visible height plus the scrolled distance reaches the total content height,
     * i.e. the end of the list is on screen. For example extent 800 and offset 1200 against range
     * 2000 gives 2000 >= 2000, so true; offset 1100 gives false. A null view returns false.
     */
    public static boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.transparencyBar(this);
        setContentView(R.layout.activity_creator_mou_pinpai_pros);
        // Extras are read before any request is built because both loaders put them in their
        // request maps.
        Shop_Account_ID = getIntent().getStringExtra("Shop_Account_ID");
        memberid = getIntent().getStringExtra("memberid");
        // initView must run first: it binds every view and creates productsAdapter, which the
        // listeners and LoadProducts use.
        initView();
        // Adding the first tab selects it; tabs are added before initListener registers the
        // selection listener, so that first selection does not start an extra LoadProducts on top
        // of the one below.
        initTab();
        initListener();
        // The header request and the first product page are posted back to back and share one
        // spinner, so it disappears when whichever answers first returns.
        initData();
        LoadProducts();

    }

    private void initTab() {
        // The same three label strings are matched against typenumInfo names in initData, so they
        // must stay identical there.
        tab.addTab(tab.newTab().setText("未申请"));
        tab.addTab(tab.newTab().setText("待审核"));
        tab.addTab(tab.newTab().setText("已授权"));
    }

    private void initData() {
        showImageView();
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> map = new HashMap<>();
        // Returns the account header; only data entry 0 is used.
        map.put("op", "GetAccount_List");
        map.put("Member_ID", memberid);
        map.put("Shop_Account_ID", "" + Shop_Account_ID);
        netModel.postNetValue(Constants.XzHandler, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                hintImageView();
                try {
                    Log.e("response", response);
                    getAccount_listBean = new Gson().fromJson(response, GetAccount_ListBean.class);
                    // A missing field or an empty data list throws here and is caught below,
                    // leaving the header filled only up to that point.
                    GlideUtils.loadPic(CreatorMouPinPaiProsActivity.this,
                            getAccount_listBean.getData().get(0).getSite_Logo(),imgShopLogo);
                    GlideUtils.loadPic(CreatorMouPinPaiProsActivity.this,
                            getAccount_listBean.getData().get(0).getSite_Logo_arr(),imageView);
                    tvShopName.setText(getAccount_listBean.getData().get(0).getSite_title());
                    tvJobBusiness.setText(getAccount_listBean.getData().get(0).getShop_Introduction());
                    List<GetAccount_ListBean.TypenumInfo> typenumInfo = getAccount_listBean.getData().get(0).getTypenumInfo();
                    // Each typenumInfo entry is matched by name to one badge; a count of 0 hides
                    // the badge while its text is still set, and each count is also kept in a
                    // field. Names matching no tab are ignored.
                    for (int i = 0; i < typenumInfo .size(); i++) {
                        if (typenumInfo.get(i).getName().equals("未申请")) {
                            if (typenumInfo.get(i).getNum() == 0)
                                tvNoApply.setVisibility(View.GONE);
                            tvNoApply.setText(""+typenumInfo.get(i).getNum());
                            noApplyNum = typenumInfo.get(i).getNum();
                        } else if (typenumInfo.get(i).getName().equals("待审核")) {
                            if (typenumInfo.get(i).getNum() == 0)
                                tvApply.setVisibility(View.GONE);
                            tvApply.setText(""+typenumInfo.get(i).getNum());
                            applyNum = typenumInfo.get(i).getNum();
                        }else if (typenumInfo.get(i).getName().equals("已授权")) {
                            if (typenumInfo.get(i).getNum() == 0)
                                tvShouquan.setVisibility(View.GONE);
                            tvShouquan.setText(""+typenumInfo.get(i).getNum());
                            shouQuanNum = typenumInfo.get(i).getNum();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                // On failure only the spinner is hidden; getAccount_listBean stays null.
                hintImageView();
            }
        }, this);
    }

    private int PageSize = 20;
    /**
     * One-based page cursor, reset to 1 on tab change and advanced by one when the list is
     * scrolled to the bottom.
     */
    private int CurrentIndex = 1;
    private int state = 3;
    private boolean isLoading = false;
    private boolean noMore = false;
    private int loadSeq = 0;
    private void LoadProducts() {
        showImageView();
        final int seq = ++loadSeq;
        isLoading = true;
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> map = new HashMap<>();
        map.put("OP", "GetProducts_Member");
        map.put("Member_ID", memberid);
        // Logged-in user id from preferences, sent as an empty string when none is stored.
        map.put("Member_ID_LoginIn", ""+SPUtils.getPrefString(getApplicationContext(),"USER_ID",""));
        // Requires Shop_Account_ID to be non-null; "0" omits the ID parameter entirely.
        if (!Shop_Account_ID.equals("0"))
            map.put("ID", Shop_Account_ID);
        map.put("type", "2");
        map.put("int_state", "" + state);
        map.put("PageSize", "" + PageSize);
        map.put("CurrentIndex", "" + CurrentIndex);
        netModel.postNetValue(Constants.WxHandle, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                if (seq != loadSeq) return;
                isLoading = false;
                hintImageView();
                try {
                    Log.e("response", response);
                    getAccountProduct_listBean = new Gson().fromJson(response, HisShopGoodsBean.class);
                    if (getAccountProduct_listBean != null && getAccountProduct_listBean.getErrorCode().equals("200")) {
                        // Page 1 replaces the list and later pages append to it. For example page
                        // 1 with 20 items then page 2 with 20 gives 40 rows.
                        if (CurrentIndex == 1)
                            productsList.clear();
                        productsList.addAll(getAccountProduct_listBean.getData());
                        if (getAccountProduct_listBean.getData().size() < PageSize)
                            noMore = true;
                        productsAdapter.setNewData(productsList);
                        productsAdapter.notifyDataSetChanged();
                    } else if (getAccountProduct_listBean.getErrorCode().equals("404")) {
                        noMore = true;
                        if (CurrentIndex == 1)
                            productsList.clear();
                        productsAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                if (seq != loadSeq) return;
                isLoading = false;
                hintImageView();
            }
        }, this);
    }

    /**
     * Posts an apply request for one product with the logged-in user, int_state and
     * Shop_Account_ID, then toasts the response's data string. The error callback does nothing, so
     * a network failure shows no message.
     */
    private void MakerApplyAcccount(int id, int pos) {
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> map = new HashMap<>();
        map.put("op", "MakerApplyAcccount");
        map.put("CurrentIndex", "" + CurrentIndex);
        map.put("Product_ID", "" + id);
        map.put("Member_ID", "" + SPUtils.getPrefString(CreatorMouPinPaiProsActivity.this, "USER_ID", ""));
        map.put("int_state", "" + int_state);
        map.put("Shop_Account_ID", "" + Shop_Account_ID);
        netModel.postNetValue(Constants.XzHandler, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                try {
                    Log.e("response", response);
                    JSONObject jsonObject = new JSONObject(response);
                    // getString throws if data is missing; the catch then only prints the trace
                    // and no toast appears.
                    ToastUtils.showToast(CreatorMouPinPaiProsActivity.this, jsonObject.getString("data"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {

            }
        }, this);
    }

    private void initListener() {
        ivBack.setOnClickListener(this);
        tv_know_more.setOnClickListener(this);
        tab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The old tab's rows are cleared at once so they are not shown while the new tab's
                // first page loads.
                productsList.clear();
                productsAdapter.notifyDataSetChanged();
                noMore = false;
                // Each tab resets the page to 1 and sets state to its own value before reloading;
                // position 0 is the first tab added in initTab.
                switch (tab.getPosition()) {
                    case 0:
                        CurrentIndex = 1;
                        state = 3;
                        LoadProducts();
                        break;
                    case 1:
                        CurrentIndex = 1;
                        state = 0;
                        LoadProducts();
                        break;
                    case 2:
                        CurrentIndex = 1;
                        state = 1;
                        LoadProducts();
                        break;
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        rvProducts.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //如果到了底部，就加载下一页
                if (!isLoading && !noMore && isSlideToBottom(rvProducts)) {
                    CurrentIndex += 1;
                    LoadProducts();
                }
            }
        });

        linearPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the first stored shop phone; this relies on initData having succeeded.
                if (getAccount_listBean == null) return;
                String phoneNumb = getAccount_listBean.getData().get(0).getAccount_shop_tel().get(0).getShop_tel();
                // Only numbers passing checkPhoneText open the dialer, which the DIAL action fills
                // in without placing the call; others get a toast saying the reserved number is
                // invalid.
                if (phoneNumb != null && !phoneNumb.equals("") && checkPhoneText(phoneNumb)) {
                    Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + phoneNumb));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else
                    Toast.makeText(CreatorMouPinPaiProsActivity.this, "用户预留的号码无效。", Toast.LENGTH_SHORT).show();
            }
        });

        linearContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens a one-to-one chat whose peer id is "m_" followed by the first Tel_Pc
                // entry's Member_ID.
                if (getAccount_listBean == null) return;
                ChatActivity.navToChat(CreatorMouPinPaiProsActivity.this, "m_" + getAccount_listBean.getData().get(0).getTel_Pc().get(0).getMember_ID(), TIMConversationType.C2C);
            }
        });
    }

    /**
     * Shows the loading image and spins it with the tip animation at a constant rate;
     * hintImageView clears the animation and hides it again.
     */
    public void showImageView() {
        imgDialog1.setVisibility(View.VISIBLE);
        Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.tip);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        imgDialog1.startAnimation(operatingAnim);
    }

    public void hintImageView() {
        imgDialog1.clearAnimation();
        imgDialog1.setVisibility(View.GONE);
    }

    private void initView() {

        rl = (AutoRelativeLayout) findViewById(R.id.rl);
        imageView = (ImageView) findViewById(R.id.imageView);
        viewSearchLocation = (AutoRelativeLayout) findViewById(R.id.view_search_location);
        imgBg = (ImageView) findViewById(R.id.img_bg);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivShare = (ImageView) findViewById(R.id.iv_share);
        ivMessage = (ImageView) findViewById(R.id.iv_message);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        coo = (CoordinatorLayout) findViewById(R.id.coo);
        appbarBg = (AppBarLayout) findViewById(R.id.appbar_bg);
        linTop = (AutoLinearLayout) findViewById(R.id.lin_top);
        imgShopLogo = (ImageView) findViewById(R.id.img_shop_logo);
        tvShopName = (TextView) findViewById(R.id.tv_shop_name);
        imgVip = (ImageView) findViewById(R.id.img_vip);
        tvShopSlogan = (TextView) findViewById(R.id.tv_shop_slogan);
        tvJobBusiness = (TextView) findViewById(R.id.tv_job_business);
        tab = (TabLayout) findViewById(R.id.tab);
        rvProducts = (RecyclerView) findViewById(R.id.rv_products);
        linearContact = (AutoLinearLayout) findViewById(R.id.linear_contact);
        linearPhone = (AutoLinearLayout) findViewById(R.id.linear_phone);
        imgDialog1 = (ImageView) findViewById(R.id.img_dialog1);
        tvApply = (TextView) findViewById(R.id.tv_apply);
        tvNoApply = (TextView) findViewById(R.id.tv_no_apply);
        tvShouquan = (TextView) findViewById(R.id.tv_shouquan);
        tv_know_more = (TextView) findViewById(R.id.tv_know_more);
        tv_country = (TextView) findViewById(R.id.tv_country);
        iv_flag = (ImageView) findViewById(R.id.iv_flag);
        tv_slogan = (TextView) findViewById(R.id.tv_slogan);
        // verticalOffset is 0 with the bar fully expanded and grows negative as it collapses; the
        // title and background fade in over the first 500 pixels, e.g. offset -250 gives alpha 0.5
        // and offset -500 gives 1.
        appbarBg.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                View findViewById = rl.findViewById(R.id.tv_title);
                float v = -verticalOffset / (float) 500;

                findViewById.setAlpha(v);//设置透明度,完全透明时不显示控件
                // Shifting imageView by the offset moves it up together with the collapsing bar.
                rl.findViewById(R.id.imageView).setTranslationY((float) verticalOffset);//相对于原来位置的Y轴偏移
                rl.findViewById(R.id.img_bg).setAlpha(v);

            }
        });

        // Created here, before initListener and LoadProducts use productsAdapter.
        productsAdapter = new ProductsAdapter(R.layout.item_maker_apply_product);
        rvProducts.setLayoutManager(new LinearLayoutManager(this));

        rvProducts.setAdapter(productsAdapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_know_more:
                // Opens the details screen with the first Tel_Pc entry's Member_ID as the id
                // extra; this relies on initData having succeeded.
                if (getAccount_listBean == null) break;
                startActivity(new Intent(this, SafCreatorDetailsActivity.class)
                        .putExtra("id", "" + getAccount_listBean.getData().get(0).getTel_Pc().get(0).getMember_ID()));
                break;
        }
    }

    /**
     * Message 0 starts the ball animation from startLocation, run on the looper of the thread that
     * built the activity.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                setAnim(ball, startLocation);
            }
        }

    };

    /**
     * @param v             动画执行的view
     */
    private void setAnim(final View v, int[] startLocation) {
        // Each call makes a new overlay layer and places v in it at startLocation through margins.
        anim_mask_layout = null;
        anim_mask_layout = createAnimLayout();
        anim_mask_layout.addView(v);//把动画小球添加到动画层
        final View view = addViewToAnimLayout(anim_mask_layout, v, startLocation);
        int[] location = new int[2];// 一个整型数组用来存储按钮的
        tab.getLocationInWindow(location);
        // The view travels horizontally to 250 pixels from the window's left edge and vertically
        // to the tab row. For example a start of (400, 900) with the tab at window y 300 gives x =
        // -150 and y = -600.
        int x = 0 - startLocation[0] + 250;
        int y = location[1] - startLocation[1];
        // Horizontal motion is linear while vertical motion accelerates, so the combined path
        // bends instead of being a straight line.
        TranslateAnimation translateAnimationX = new TranslateAnimation(0, x, 0, 0);
        translateAnimationX.setInterpolator(new LinearInterpolator());
        translateAnimationX.setRepeatCount(0);// 动画重复执行的次数
        translateAnimationX.setFillAfter(true);
        TranslateAnimation translateAnimationY = new TranslateAnimation(0, 0, 0, y);
        translateAnimationY.setInterpolator(new AccelerateInterpolator());
        translateAnimationY.setRepeatCount(0);// 动画重复执行的次数
        translateAnimationX.setFillAfter(true);

        // false lets each child keep its own interpolator instead of sharing the set's; the set's
        // 1000 ms duration applies to both.
        AnimationSet set = new AnimationSet(false);
        set.setFillAfter(false);
        set.addAnimation(translateAnimationY);
        set.addAnimation(translateAnimationX);
        set.setDuration(1000);// 动画的执行时间
        view.startAnimation(set);
        // 动画监听事件
        set.setAnimationListener(new Animation.AnimationListener() {
            // 动画的开始
            @Override
            public void onAnimationStart(Animation animation) {
                v.setVisibility(View.VISIBLE);
            }

            // 动画的结束
            @Override
            public void onAnimationEnd(Animation animation) {
                // Hidden at the end so the view does not stay at the end point.
                v.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * @Description: 创建动画层
     */
    private ViewGroup createAnimLayout() {
        // The decor view is the window root, so the full-screen layer added to it draws above the
        // activity content.
        ViewGroup rootView = (ViewGroup) this.getWindow().getDecorView();
        LinearLayout animLayout = new LinearLayout(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        animLayout.setLayoutParams(lp);
        animLayout.setId(Integer.MAX_VALUE);
        animLayout.setBackgroundResource(android.R.color.transparent);
        rootView.addView(animLayout);
        return animLayout;
    }

    /**
     * @Description: 将View添加到动画层
     */
    private View addViewToAnimLayout(final ViewGroup vg, final View view, int[] location) {
        // Margins in the LinearLayout layer place the view at the given window coordinates; the
        // same view object is returned.
        int x = location[0];
        int y = location[1];
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = x;
        lp.topMargin = y;
        view.setLayoutParams(lp);
        return view;
    }

    private int noApplyNum = 0;
    private int applyNum = 0;
    private int shouQuanNum = 0;

    /**
     * Whole-string match against four forms: three digits, hyphen, eight digits; four digits,
     * hyphen, seven digits; eleven digits; or seven digits. For example "010-12345678" and
     * "12345678901" pass, while "12345" or "010 1234567" fail.
     */
    private boolean checkPhoneText(String phoneText) {
        String mPhone = "\\d{3}-\\d{8}|\\d{4}-\\d{7}|\\d{11}|\\d{7}";
        Pattern p = Pattern.compile(mPhone);
        Matcher m = p.matcher(phoneText);
        return m.matches();
    }

    private ProductsAdapter productsAdapter;
    /**
     * Shared rows behind productsAdapter; LoadProducts and the tab listener clear and refill it.
     */
    private List<HisShopGoodsBean.DataBean> productsList = new ArrayList<>();
    /**
     * Sent as int_state by MakerApplyAcccount.
     */
    private int int_state = 0;

    /**
     * Shows a confirm dialog for one product; cancel only dismisses, confirm dismisses and then
     * posts MakerApplyAcccount with the same id and pos.
     */
    public void DeleteDialog(int id, int pos) {
        final Dialog dialog = new Dialog(this, R.style.MyDialogStyle);
        Window window = dialog.getWindow();
        // Must come before content is set on the window, since Android rejects feature requests
        // after content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        window.setContentView(R.layout.dialog_update);
        View viewById = window.findViewById(R.id.tv_confirm);
        window.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        viewById.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                try {
                    MakerApplyAcccount(id, pos);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        dialog.show();
    }


    /**
     * Binds one row per HisShopGoodsBean.DataBean in productsList.
     */
    class ProductsAdapter extends BaseQuickAdapter<HisShopGoodsBean.DataBean, BaseViewHolder> {

        public ProductsAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final HisShopGoodsBean.DataBean item) {
            GlideUtils.loadPic(CreatorMouPinPaiProsActivity.this, item.get商品主图(),((ImageView)helper.getView(R.id.iv_product_pic)));
            helper.setText(R.id.tv_title, item.get商品名称());
            helper.setText(R.id.tv_count_num, "已售：" + item.getInt_sell());

            // The price type string picks the text: "1" shows the market price, "2" the sale
            // price, "3" a fixed label instead of an amount; any other value sets no price text.
            switch (item.get价格_type()) {
                case "1":
                    helper.setText(R.id.tv_money, "￥" + item.get市场价());
                    break;
                case "2":
                    helper.setText(R.id.tv_money, "￥" + item.get销售价());
                    break;
                case "3":
                    helper.setText(R.id.tv_money, "报备价");
                    break;
            }
        }
    }
}
