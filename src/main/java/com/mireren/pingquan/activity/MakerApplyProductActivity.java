/*
 * Shows one shop's product list for the logged-in member to apply for, track, or cancel agency of
 * each item. onCreate sends three POSTs to Constants.XzHandler: shop header data, the first page
 * of products for the current tab filter, and the member's eligibility check. Tabs pick the state
 * filter and reset paging, and scrolling to the bottom appends the next page. Row buttons call
 * MakerApplyAcccount, either directly or after a confirm dialog, and its callback edits
 * productsList and the pending badge in place. The shared fields int_state, checkType, ball and
 * startLocation are set on tap and read later in callbacks or the handler.
 */
package com.mireren.pingquan.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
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
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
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
import com.mireren.pingquan.activity.loginactivity.NewLoginActivity;
import com.mireren.pingquan.activity.newratail.SafCreatorDetailsActivity;
import com.mireren.pingquan.moudel.GetAccountProduct_ListBean;
import com.mireren.pingquan.moudel.GetAccount_ListBean;
import com.mireren.pingquan.tecent_chat.ChatActivity;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.utils.ToastUtils;
import com.mireren.pingquan.utils.UserInfoUtils;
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
 * 代理商批发页面
 */
public class MakerApplyProductActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Paging and filter values sent with every product request. CurrentIndex is 1-based. state is
     * the int_state filter: 3, 0 and 1 for tabs 0, 1 and 2, and it starts at 3 to match the first
     * tab.
     */
    private int PageSize = 20, CurrentIndex = 1, state = 3;
    private boolean isLoading = false, noMorePage = false;


    private CoordinatorLayout coo;
    private AppBarLayout appbarBg;
    private AutoRelativeLayout viewSearchLocation;
    private ImageView imgBg, imgShopLogo, imgVip, imgDialog1, ivFlag;
    private TextView tvTitle, tvShopName, tvShopSlogan, tvJobBusiness, tvApply, tvNoApply, tvShouquan, tv_know_more;
    private TabLayout tab;
    private RecyclerView rvProducts;
    private AutoLinearLayout linearContact, linearPhone, linTop;
    private AutoRelativeLayout rl;
    /**
     * Taken from the launching Intent. If the extra is absent, the string concatenation used in
     * the requests sends the text "null".
     */
    private String Shop_Account_ID;
    private ProductsAdapter productsAdapter;
    private GetAccount_ListBean getAccount_listBean;
    private GetAccountProduct_ListBean getAccountProduct_listBean;
    /**
     * Rows shown by the adapter. Tab switches, paging and apply responses all edit it, and each is
     * followed by an adapter notify, so row positions from getLayoutPosition index into it.
     */
    private List<GetAccountProduct_ListBean.Data> productsList = new ArrayList<>();
    private ImageView ivBack, ivShare, ivMessage;
    private ImageView imageView, ball;
    private TextView tvCountry, tvSlogan;
    private ViewGroup anim_mask_layout;
    /**
     * Window coordinates of the tapped apply button, written in the click handler and read when
     * the handler starts the animation.
     */
    private int[] startLocation;
    /**
     * Created without a Looper argument during field initialisation, so it runs on the thread that
     * builds the Activity. The worker thread in MakerApplyAcccount posts a new Message whose what
     * keeps its default of 0, so it matches this check and setAnim runs here.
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
     * applyNum is the pending-review count shown on tvApply, seeded by initData and changed
     * locally after responses. int_state is the action code for the next MakerApplyAcccount call,
     * 0 to submit and 1 to cancel, and the response callback reads it again. checkType stays 0
     * until makerApplyCheck answers: 1 can apply, 2 not certified, 3 refused.
     */
    private int noApplyNum = 0, applyNum = 0, shouQuanNum = 0, int_state = 0, checkType = 0;
    /**
     * Server message shown when checkType is 2 or 3. It is still empty while checkType is 0.
     */
    private String checkStr = "";

    /**
     * 判断RecyclerView是否滑动到底部
     */
    public static boolean isSlideToBottom(RecyclerView recyclerView) {
        // Guards against a null view. A null view counts as not at the bottom.
        if (recyclerView == null)
            return false;
        // At the bottom when the visible height plus the scroll offset reaches the full content
        // height. Example: range 3000, extent 1200, offset 1800 gives 3000 >= 3000, true. A list
        // shorter than the screen has an extent at least equal to the range, so it counts as at
        // the bottom at any offset.
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied before the layout is inflated.
        StatusBarCompat.transparencyBar(this);//透明状态栏
        setContentView(R.layout.activity_maker_apply_product);
        // Sends a member without a login to the login screen and closes this one.
        if (UserInfoUtils.isNoLogin(getApplicationContext())) {
            //未登陆
            startActivity(new Intent(this, NewLoginActivity.class));
            finish();
        }
        // Read before any request is built, because all three requests send it.
        Shop_Account_ID = getIntent().getStringExtra("Shop_Account_ID");//店铺Id
        // initView must come first: it finds every view and creates the adapter that initTab,
        // initListener and the product callback use.
        initView();
        initTab();
        initListener();
        // The three requests below run independently, and their responses can arrive in any order.
        // Each callback calls hintImageView, so the loading image hides on the first response.
        initData();
        LoadProducts();
        makerApplyCheck();
    }


    /**
     * Asks whether the member may apply, and stores the answer in checkType and checkStr for the
     * apply button in the 未申请 rows.
     */
    private void makerApplyCheck() {
        NetModelImpl netModelImpl = new NetModelImpl();
        Map<String, String> map = new HashMap<>();
        map.put("op", "GetMakerApplyCheck");
        map.put("Member_ID", "" + SPUtils.getPrefString(this, "USER_ID", ""));//用户id
        map.put("user_Group_ID", Constants.GROUPID);// 用户分组 (必填)
        map.put("Account_ID", Constants.ACCOUNT_ID);//平台(必填)
        netModelImpl.postNetValue(Constants.XzHandler, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                hintImageView();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // errorCode "200" maps to 1 and "400" to 2; any other code maps to 3.
                    if (jsonObject.getString("errorCode").equals("200")) {
                        //可以申请
                        checkType = 1;
                    } else if (jsonObject.getString("errorCode").equals("400")) {
                        //未认证
                        checkType = 2;
                        // checkType is already set before this read. If the response has no "data"
                        // key, the exception is caught, checkType keeps its new value and checkStr
                        // stays unchanged.
                        checkStr = jsonObject.getString("data");
                    } else {
                        //不可申请
                        checkType = 3;
                        checkStr = jsonObject.getString("data");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                // On a network error checkType stays 0, so an apply tap shows checkStr, which is
                // still empty.
                hintImageView();
            }
        }, MakerApplyProductActivity.this);
    }

    /**
     * Tab order must match the position switch in onTabSelected: 0 uses state 3, 1 uses 0, 2 uses
     * 1.
     */
    private void initTab() {
        tab.addTab(tab.newTab().setText("未申请"));
        tab.addTab(tab.newTab().setText("待审核"));
        tab.addTab(tab.newTab().setText("已授权"));
    }

    private void initData() {
        // Starts the spinning loading image, which the first callback to arrive hides.
        showImageView();
        NetModelImpl netModelImpl = new NetModelImpl();
        Map<String, String> map = new HashMap<>();
        map.put("op", "GetAccount_List");
        map.put("Member_ID", "" + SPUtils.getPrefString(this, "USER_ID", ""));//用户id
        map.put("Shop_Account_ID", "" + Shop_Account_ID);//店铺Id
        netModelImpl.postNetValue(Constants.XzHandler, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                hintImageView();
                try {
                    Log.e("response", response);
                    Gson gson = new Gson();
                    getAccount_listBean = gson.fromJson(response, GetAccount_ListBean.class);
                    // All header fields come from the first element of data. If that list is
                    // empty, the exception is caught and printed, and the header stays blank.
                    GlideUtils.loadPic(MakerApplyProductActivity.this, getAccount_listBean.getData().get(0).getSite_Logo(), imgShopLogo);
                    GlideUtils.loadPic(MakerApplyProductActivity.this, getAccount_listBean.getData().get(0).getSite_Logo_arr(), imageView);
                    tvShopName.setText(getAccount_listBean.getData().get(0).getSite_title());
                    tvJobBusiness.setText(getAccount_listBean.getData().get(0).getShop_Introduction());
                    tvCountry.setText("" + getAccount_listBean.getData().get(0).getCcname());
                    GlideUtils.loadPic(MakerApplyProductActivity.this, getAccount_listBean.getData().get(0).getNational_Flag(), ivFlag);
                    List<GetAccount_ListBean.TypenumInfo> typenumInfo = getAccount_listBean.getData().get(0).getTypenumInfo();
                    // Only the 待审核 entry's count is shown. The 未申请 and 已授权 badges are hidden
                    // whenever their entries appear.
                    for (int i = 0; i < typenumInfo.size(); i++) {
                        if (typenumInfo.get(i).getName().equals("未申请")) {
                            tvNoApply.setVisibility(View.GONE);
                        } else if (typenumInfo.get(i).getName().equals("待审核")) {
                            // A zero count hides the badge, but the text "0" is still set and
                            // applyNum seeded, so later local increments can show it again.
                            if (typenumInfo.get(i).getNum() == 0) {
                                tvApply.setVisibility(View.GONE);
                            }
                            tvApply.setText("" + typenumInfo.get(i).getNum());

                            applyNum = typenumInfo.get(i).getNum();
                        } else if (typenumInfo.get(i).getName().equals("已授权")) {
                            tvShouquan.setVisibility(View.GONE);
                        }

                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                hintImageView();
            }
        }, MakerApplyProductActivity.this);
    }

    /**
     * Requests page CurrentIndex of PageSize rows filtered by state. The callback replaces the
     * list for page 1 and appends for later pages.
     */
    private void LoadProducts() {
        showImageView();
        isLoading = true;
        NetModelImpl netModelImpl = new NetModelImpl();
        Map<String, String> map = new HashMap<>();
        map.put("op", "GetAccountProduct_List");
        map.put("PageSize", "" + PageSize);// 显示数量
        map.put("CurrentIndex", "" + CurrentIndex);// 当前页数
        // Menu_ID is always sent empty.
        map.put("Menu_ID", "");
        map.put("Member_ID", "" + SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));//用户id
        map.put("int_state", "" + state);//显示类型参数 3未申请，0待审核，1已授权
        map.put("Shop_Account_ID", "" + Shop_Account_ID);//店铺id
        netModelImpl.postNetValue(Constants.XzHandler, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                hintImageView();
                isLoading = false;
                try {
                    Log.e("response", response);
                    Gson gson = new Gson();
                    getAccountProduct_listBean = gson.fromJson(response, GetAccountProduct_ListBean.class);
                    // Example: page 1 returns 20 rows and replaces the list. A bottom scroll
                    // raises CurrentIndex to 2, and 20 more rows are appended for 40.
                    if (getAccountProduct_listBean != null && getAccountProduct_listBean.getErrorCode().equals("200")) {
                        if (CurrentIndex == 1) {
                            productsList.clear();
                        }
                        productsList.addAll(getAccountProduct_listBean.getData());
                        noMorePage = getAccountProduct_listBean.getData().size() < PageSize;
                        productsAdapter.setNewData(productsList);
                        productsAdapter.notifyDataSetChanged();
                    } else if (getAccountProduct_listBean.getErrorCode().equals("404")) {
                        noMorePage = true;
                        if (CurrentIndex == 1) {
                            productsList.clear();
                            productsAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                hintImageView();
                isLoading = false;
                if (CurrentIndex > 1) {
                    CurrentIndex--;
                }
            }
        }, MakerApplyProductActivity.this);

    }

    /**
     * Sends the product id with the int_state action. layoutPosition is the row position captured
     * at tap time. The callback finds that row in productsList again and edits it only if it is
     * still listed.
     */
    private void MakerApplyAcccount(int int_id, int layoutPosition) {
        NetModelImpl netModelImpl = new NetModelImpl();
        Map<String, String> map = new HashMap<>();
        map.put("op", "MakerApplyAcccount");
        map.put("CurrentIndex", "" + CurrentIndex);// 当前页数
        map.put("Product_ID", "" + int_id);// 商品id
        map.put("Member_ID", "" + SPUtils.getPrefString(this, "USER_ID", ""));//用户id
        map.put("int_state", "" + int_state);//0为提交申请,1为取消申请
        final int sentState = int_state;
        final GetAccountProduct_ListBean.Data sentRow = layoutPosition >= 0 && layoutPosition < productsList.size() ? productsList.get(layoutPosition) : null;
        map.put("Shop_Account_ID", "" + Shop_Account_ID);//店铺Id
        netModelImpl.postNetValue(Constants.XzHandler, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                try {
                    Log.e("response", response);
                    JSONObject jsonObject = new JSONObject(response);
                    // The server's data text is shown as a toast whatever the outcome.
                    ToastUtils.showToast(MakerApplyProductActivity.this, jsonObject.getString("data"));
                    if (!jsonObject.getString("errorCode").equals("200")) {
                        return;
                    }
                    int layoutPosition = productsList.indexOf(sentRow);
                    if (layoutPosition < 0) {
                        return;
                    }
                    // Branches on the int_state value captured when the request was sent.
                    switch (sentState) {
                        case 0:
                            //提交申请
                            if (productsList.get(layoutPosition).getInt_state() == 2) {
                                //如果是重新申请，修改本地数据及状态
                                tvApply.setText("" + applyNum);
                                // Resubmitting a rejected row: the row is swapped for a copy with
                                // int_state 0, so it redraws with the cancel button. Only the
                                // fields copied below carry over, and applyNum is not changed.
                                GetAccountProduct_ListBean.Data dataBean = new GetAccountProduct_ListBean.Data();
                                dataBean.setInt_state(0);
                                dataBean.set商品主图(productsList.get(layoutPosition).get商品主图());
                                dataBean.set商品名称(productsList.get(layoutPosition).get商品名称());
                                dataBean.set销售价(productsList.get(layoutPosition).get销售价());
                                dataBean.set价格_type(productsList.get(layoutPosition).get价格_type());
                                dataBean.set市场价(productsList.get(layoutPosition).get市场价());
                                dataBean.setInt_sell(productsList.get(layoutPosition).getInt_sell());
                                dataBean.setID(productsList.get(layoutPosition).getID());
                                dataBean.setRecordCount(productsList.get(layoutPosition).getRecordCount());
                                productsList.set(layoutPosition, dataBean);
                                productsAdapter.notifyItemChanged(layoutPosition, 0);
                            } else {
                                //此状态是未申请，提交审核
                                noApplyNum--;
                                applyNum++;
                                tvApply.setVisibility(View.VISIBLE);
                                tvApply.setText("" + applyNum);
                                productsList.remove(layoutPosition);
                                productsAdapter.notifyItemRemoved(layoutPosition);
                                productsAdapter.notifyDataSetChanged();
                                // Hands the animation to the handler, which runs setAnim with the
                                // ball and startLocation that the apply click prepared.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Message msg = new Message();
                                        msg.arg1 = 0;
                                        msg.obj = tab;
                                        handler.sendMessage(msg);
                                    }


                                }).start();
                            }

                            break;
                        case 1:
                            // For a cancel, state tells which tab is showing, and so which local
                            // edit matches the new server state.
                            if (state == 1) {
                                //此状态是已授权，取消代理
                                productsList.remove(layoutPosition);
                                productsAdapter.notifyItemRemoved(layoutPosition);
                                productsAdapter.notifyDataSetChanged();
                            } else if (state == 0) {
                                //此状态是待审核，取消申请
                                if (productsList.get(layoutPosition).getInt_state() == 0) {
                                    noApplyNum++;
                                    applyNum--;
                                    if (applyNum != 0 && applyNum >= 0) {
                                        tvApply.setVisibility(View.VISIBLE);
                                        tvApply.setText("" + applyNum);
                                    } else {
                                        tvApply.setVisibility(View.GONE);
                                    }
                                    productsList.remove(layoutPosition);
                                    productsAdapter.notifyItemRemoved(layoutPosition);
                                    productsAdapter.notifyDataSetChanged();
                                } else if (productsList.get(layoutPosition).getInt_state() == 2) {
                                    //被驳回的商品，修改本地数据及状态
                                    tvApply.setText("" + applyNum);
                                    // A rejected row on the pending tab is replaced by a copy with
                                    // int_state 0 rather than removed.
                                    GetAccountProduct_ListBean.Data dataBean = new GetAccountProduct_ListBean.Data();
                                    dataBean.setInt_state(0);
                                    dataBean.set商品主图(productsList.get(layoutPosition).get商品主图());
                                    dataBean.set商品名称(productsList.get(layoutPosition).get商品名称());
                                    dataBean.set销售价(productsList.get(layoutPosition).get销售价());
                                    dataBean.set市场价(productsList.get(layoutPosition).get市场价());
                                    dataBean.set价格_type(productsList.get(layoutPosition).get价格_type());
                                    dataBean.setInt_sell(productsList.get(layoutPosition).getInt_sell());
                                    dataBean.setID(productsList.get(layoutPosition).getID());
                                    dataBean.setRecordCount(productsList.get(layoutPosition).getRecordCount());
                                    productsList.set(layoutPosition, dataBean);
                                    productsAdapter.notifyItemChanged(layoutPosition);
                                }


                            }

                            break;
                        // No local change for this action code.
                        case 2:
                            break;
                        default:
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
            }
        }, MakerApplyProductActivity.this);

    }

    /**
     * Wires the back and more buttons to onClick, tab switching to reloads, bottom scrolling to
     * paging, and the contact rows to dialer and chat.
     */
    private void initListener() {
        ivBack.setOnClickListener(this);
        tv_know_more.setOnClickListener(this);
        tab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Cleared at once so the previous tab's rows vanish while the new filter loads.
                productsList.clear();
                productsAdapter.notifyDataSetChanged();
                noMorePage = false;
                switch (tab.getPosition()) {
                    case 0:
                        // Each tab resets CurrentIndex to 1, so LoadProducts replaces the list
                        // instead of appending.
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
                    default:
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
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Checked when scrolling stops. When the list is at the bottom, no page is loading
                // and more pages remain, the page number is raised and the next page is appended.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !isLoading && !noMorePage && isSlideToBottom(rvProducts)) {
                    CurrentIndex++;
                    LoadProducts();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        //拨打电话
        linearPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the first phone of the first shop entry from the header response.
                String tel = null;
                if (getAccount_listBean != null && getAccount_listBean.getData() != null
                        && !getAccount_listBean.getData().isEmpty()
                        && getAccount_listBean.getData().get(0).getAccount_shop_tel() != null
                        && !getAccount_listBean.getData().get(0).getAccount_shop_tel().isEmpty()) {
                    tel = getAccount_listBean.getData().get(0).getAccount_shop_tel().get(0).getShop_tel();
                }
                if (tel != null && !tel.equals("")) {
                    //有的话，在判断这个手机号码格式是否正常
                    if (checkPhoneText(tel)) {
                        Intent intent = new Intent(Intent.ACTION_DIAL,
                                Uri.parse("tel:" +
                                        tel));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else {
                        Toast.makeText(MakerApplyProductActivity.this,
                                "用户预留的号码无效。",
                                Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(MakerApplyProductActivity.this,
                            "用户预留的号码无效。",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
        //在线交谈
        linearContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //聊天
                if (!hasTelPc()) {
                    return;
                }
                ChatActivity.navToChat(MakerApplyProductActivity.this,
                        "m_" + getAccount_listBean.getData().get(0).getTel_Pc().get(0).getMember_ID(), TIMConversationType.C2C);
            }
        });
    }

    //显示加载图片
    public void showImageView() {
        imgDialog1.setVisibility(View.VISIBLE);
        // The linear interpolator keeps the loaded animation at constant speed.
        Animation tip = AnimationUtils.loadAnimation(this, R.anim.tip);
        tip.setInterpolator(new LinearInterpolator());//不停顿
        imgDialog1.startAnimation(tip);
    }

    //隐藏加载图片
    public void hintImageView() {
        // The animation is cleared before hiding, so it stops running.
        imgDialog1.clearAnimation();
        imgDialog1.setVisibility(View.GONE);
    }

    private void initView() {
        rl = (AutoRelativeLayout) findViewById(R.id.rl);
        imageView = (ImageView) findViewById(R.id.imageView);//背景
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
        tvCountry = (TextView) findViewById(R.id.tv_country);
        ivFlag = (ImageView) findViewById(R.id.iv_flag);
        tvSlogan = (TextView) findViewById(R.id.tv_slogan);
        appbarBg.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                //滑动渐变
                View v = rl.findViewById(R.id.tv_title);
                // verticalOffset is 0 when the bar is expanded and goes negative as it collapses.
                // An offset of -250 gives an alpha of 0.5 and -500 gives 1, so the title fades in
                // as the header collapses.
                float d = -verticalOffset / 500f;
                v.setAlpha(d);


                //背景跟随滑动
                rl.findViewById(R.id.imageView).setTranslationY(verticalOffset);

                // The overlay image fades in with the same factor as the title.
                rl.findViewById(R.id.img_bg).setAlpha(d);


            }
        });
        // The adapter is created here, before any request, so the product callback always has it
        // to fill.
        productsAdapter = new ProductsAdapter(R.layout.item_maker_apply_product);
        rvProducts.setLayoutManager(new LinearLayoutManager(this));
        rvProducts.setAdapter(productsAdapter);
    }

    @Override
    public void onClick(View v) {
        // The more button opens the detail screen with the member ID from the first Tel_Pc entry
        // of the header response.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_know_more:
                if (!hasTelPc()) {
                    break;
                }
                startActivity(new Intent(this, SafCreatorDetailsActivity.class)
                        .putExtra("id", "" + getAccount_listBean.getData().get(0).getTel_Pc().get(0).getMember_ID()));
                break;
            default:
        }
    }

    /**
     * Flies the ball image from the tapped button toward the tab bar over 1000 ms, on a fresh
     * overlay layer added to the window's decor view.
     */
    private void setAnim(View v, int[] startLocation) {
        // Each call builds and attaches a new overlay, which is removed when its flight ends.
        anim_mask_layout = null;
        anim_mask_layout = createAnimLayout();
        final ViewGroup maskLayout = anim_mask_layout;
        anim_mask_layout.addView(v);//把动画小球添加到动画层
        final View view = addViewToAnimLayout(anim_mask_layout, v, startLocation);
        int[] endLocation = new int[2];// 存储动画结束位置的X、Y坐标
        tab.getLocationInWindow(endLocation);// 获取动画结束的位置

        // 计算位移
        int endX = 0 - startLocation[0] + 250;// 动画位移的X坐标
        int endY = endLocation[1] - startLocation[1];// 动画位移的y坐标
        TranslateAnimation translateAnimationX = new TranslateAnimation(0, endX, 0,
                0);
        translateAnimationX.setInterpolator(new LinearInterpolator());
        translateAnimationX.setRepeatCount(0);// 动画重复执行的次数
        translateAnimationX.setFillAfter(true);

        TranslateAnimation translateAnimationY = new TranslateAnimation(0, 0, 0,
                endY);
        // X moves linearly while Y accelerates, so the combined path curves instead of running
        // straight.
        translateAnimationY.setInterpolator(new AccelerateInterpolator());
        translateAnimationY.setRepeatCount(0);// 动画重复执行的次数
        translateAnimationX.setFillAfter(true);

        // Passing false lets each child keep its own interpolator. The set's duration is applied
        // to both children.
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
                // The ball is hidden when the flight ends, since the set does not keep its end
                // position.
                v.setVisibility(View.GONE);
                final ViewGroup rootView = (ViewGroup) getWindow().getDecorView();
                rootView.post(new Runnable() {
                    @Override
                    public void run() {
                        rootView.removeView(maskLayout);
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * 创建动画层
     *
     * @return
     */
    private ViewGroup createAnimLayout() {
        // The layer fills the decor view from its origin, so the margins set in
        // addViewToAnimLayout equal window coordinates.
        ViewGroup rootView = (ViewGroup) getWindow().getDecorView();
        LinearLayout animLayout = new LinearLayout(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        animLayout.setLayoutParams(lp);
        // Given a fixed id of Integer.MAX_VALUE.
        animLayout.setId(Integer.MAX_VALUE);
        animLayout.setBackgroundResource(android.R.color.transparent);
        rootView.addView(animLayout);
        return animLayout;
    }

    /**
     * 将View添加到动画层
     *
     * @param vg
     * @param view
     * @param location
     * @return
     */
    private View addViewToAnimLayout(final ViewGroup vg, final View view,
                                     int[] location) {
        int x = location[0];
        int y = location[1];
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Window coordinates from getLocationInWindow become left and top margins inside the
        // full-window layer.
        lp.leftMargin = x;
        lp.topMargin = y;
        view.setLayoutParams(lp);
        return view;
    }

    private boolean hasTelPc() {
        return getAccount_listBean != null && getAccount_listBean.getData() != null
                && !getAccount_listBean.getData().isEmpty()
                && getAccount_listBean.getData().get(0).getTel_Pc() != null
                && !getAccount_listBean.getData().get(0).getTel_Pc().isEmpty();
    }

    //判断手机号码的正则
    private boolean checkPhoneText(String inputText) {
        Pattern p;
        Matcher m;
        // matches() needs the whole string to fit one form: three digits, a dash and eight digits;
        // four digits, a dash and seven digits; eleven digits; or seven digits. Example: "1234567"
        // passes, while "123-4567" and "+8612345678901" fail.
        String telRegular = "\\d{3}-\\d{8}|\\d{4}-\\d{7}|\\d{11}|\\d{7}"; //电话号码正则表达式
        p = Pattern.compile(telRegular);
        m = p.matcher(inputText);
        return m.matches();
    }

    /**
     * Confirm dialog for cancel actions. Confirm closes it and sends MakerApplyAcccount with the
     * int_state the caller already set.
     */
    public void DeleteDialog(int id, int layoutPosition) {
        final Dialog dialog = new Dialog(MakerApplyProductActivity.this, R.style.MyDialogStyle);
        Window window = dialog.getWindow();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        window.setContentView(R.layout.dialog_update);
        View confirm_update = window.findViewById(R.id.tv_confirm);//确认

        View cancel1 = window.findViewById(R.id.tv_cancel);
        cancel1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                try {
                    MakerApplyAcccount(id, layoutPosition);


                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        dialog.show();
    }

    /**
     * Binds each product row. It chooses the price text, and the button label, colour and action
     * from the row's int_state.
     */
    class ProductsAdapter extends BaseQuickAdapter<GetAccountProduct_ListBean.Data, BaseViewHolder> {

        public ProductsAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, GetAccountProduct_ListBean.Data item) {
            GlideUtils.loadPic(MakerApplyProductActivity.this, item.get商品主图(), (ImageView) helper.getView(R.id.iv_product_pic));
            helper.setText(R.id.tv_title, item.get商品名称());
            helper.setText(R.id.tv_count_num, "已售：" + item.getInt_sell());
            //1是市场价, 2是销售价, 3是报备价
            switch (item.get价格_type()) {
                case 1:
                    helper.setText(R.id.tv_money, "￥" + item.get市场价());
                    break;
                case 2:
                    helper.setText(R.id.tv_money, "￥" + item.get销售价());
                    break;
                case 3:
                    helper.setText(R.id.tv_money, "报备价");
                    break;
            }
            //0待审核, 1已授权, 2被驳回, 3未申请
            switch (item.getInt_state()) {
                case 0:
                    helper.setText(R.id.tv_apply, "取消申请");
                    helper.setTextColor(R.id.tv_apply, getResources().getColor(R.color.saf_indus_red));
                    helper.getView(R.id.tv_apply).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Set at tap time, before the dialog opens, because the confirm button
                            // sends whatever int_state holds then.
                            int_state = 1;
                            DeleteDialog(item.getID(), helper.getLayoutPosition());

                        }
                    });
                    break;
                case 1:
                    int_state = 1;
                    helper.setText(R.id.tv_apply, "取消代理");
                    helper.setTextColor(R.id.tv_apply, getResources().getColor(R.color.saf_indus_red));
                    helper.getView(R.id.tv_apply).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            DeleteDialog(item.getID(), helper.getLayoutPosition());
                        }
                    });
                    break;
                case 2:
                    // "[被驳回]" is five characters, so the span from 0 to 5 colours exactly that tag
                    // red. This text replaces the plain title set above.
                    SpannableString spannableString = new SpannableString("[被驳回]" + item.get商品名称());
                    //标记部分显示为红色
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF3B30")), 0, 5,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    helper.setText(R.id.tv_title, spannableString);

                    helper.setText(R.id.tv_apply, "重新申请");
                    helper.setTextColor(R.id.tv_apply, getResources().getColor(R.color.saf_indus_blue));
                    helper.getView(R.id.tv_apply).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //                            申请
                            int_state = 0;
                            // Resubmission is sent directly, with no dialog and no eligibility
                            // check.
                            MakerApplyAcccount(item.getID(), helper.getLayoutPosition());

                        }
                    });
                    break;
                case 3:
                    helper.setText(R.id.tv_apply, "申请");
                    helper.setTextColor(R.id.tv_apply, getResources().getColor(R.color.saf_indus_blue));
                    helper.getView(R.id.tv_apply).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only checkType 1 sends the application. Types 2 and 3 give a
                            // message, and type 2 also opens the certification screen.
                            if (checkType == 1) {
                                //                            申请
                                int_state = 0;
                                MakerApplyAcccount(item.getID(), helper.getLayoutPosition());
                                //                            添加加入购物车动画
                                //获取商品的条目布局的位置与坐标
                                startLocation = new int[2];
                                // The button's window position and an 80 by 80 pixel ball loaded
                                // with the product image are set here for the animation the
                                // success branch starts.
                                v.getLocationInWindow(startLocation);
                                ball = new ImageView(MakerApplyProductActivity.this);
                                ball.setLayoutParams(new ViewGroup.LayoutParams(80, 80));// 设置ball的宽高
                                GlideUtils.loadPic(MakerApplyProductActivity.this, item.get商品主图(), ball);
                            } else if (checkType == 2) {
                                //                            此处跳转到认证资质页面
                                ToastUtils.showToast(MakerApplyProductActivity.this, "您还未认证，请先去认证");
                                startActivity(new Intent(MakerApplyProductActivity.this, AuthenticateAccountActivity.class));
                            } else {
                                //                            不可申请，提示原因
                                ToastUtils.showToast(MakerApplyProductActivity.this, checkStr);

                            }


                        }
                    });
                    break;
            }
        }
    }

}
