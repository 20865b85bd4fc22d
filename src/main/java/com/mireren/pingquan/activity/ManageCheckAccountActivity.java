/*
 * Shows one member's profile header and a paged list of that member's product authorization
 * entries, and lets the current user authorize, reject or revoke each entry. onCreate reads the
 * member and shop IDs from the Intent, builds the views and tabs, then sends two independent POSTs
 * to the same handler. One POST fills the header and the pending-count badge; the other fills the
 * list for the selected tab. The tab sets the state filter and resets paging, and scrolling to the
 * bottom raises CurrentIndex to append the next page. A row button stores the action in int_state,
 * sometimes through a dialog, then MakerApplyAcccount posts it, adjusts the badge counters and
 * removes the row.
 */
package com.mireren.pingquan.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.newratail.SafCreatorDetailsActivity;
import com.mireren.pingquan.moudel.GetProductMember_listBean;
import com.mireren.pingquan.moudel.GetProduct_listBean;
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

public class ManageCheckAccountActivity extends AppCompatActivity implements View.OnClickListener {

    private ProductsAdapter productsAdapter;
    private ImageView imgVip, imgBg, ivBack, ivShare, ivMessage;
    private TextView tvTitle, tvShopName, tvShopSlogan, tvJobBusiness, tv_check_address,
            tvApply, tvNoApply, tvShouquan;
    private ImageView imgShopLogo;
    /**
     * state is the list filter sent as int_state by LoadProducts (tab 0 gives 0, tab 1 gives 1,
     * tab 2 gives 3). int_state is the action code for the next MakerApplyAcccount call: 1 grants,
     * 2 rejects or revokes.
     */
    private int PageSize = 20, CurrentIndex = 1, state = 0, int_state = 0;
    private CoordinatorLayout coo;
    private AppBarLayout appbarBg;
    private AutoLinearLayout linTop, linearContact, linearPhone;
    private TabLayout tab;
    private RecyclerView rvProducts;
    private AutoRelativeLayout viewSearchLocation, rl;
    /**
     * Backing list for productsAdapter; page 1 replaces its contents and later pages append to it.
     */
    private List<GetProduct_listBean.Data> productsList = new ArrayList<>();
    /**
     * Both values come from Intent extras in onCreate. A missing extra leaves the field null, and
     * the later "" + concatenations then send the text "null".
     */
    private String Shop_Account_ID, makerId = "";
    /**
     * Filled only by a successful initData response; the address and phone click handlers read
     * element 0 of its data list.
     */
    private GetProductMember_listBean getProductMember_listBean;
    private GetProduct_listBean getProduct_listBean;
    private ImageView imageView,imgDialog1;
    private TextView tv_know_more,tv_address;
    private TextView tvCountry;
    private ImageView ivFlag;
    private AutoRelativeLayout rl_address;
    /**
     * Local mirrors of the per-state counts. Only applyNum is shown, through the tvApply badge;
     * the other two are only adjusted in MakerApplyAcccount.
     */
    private int noApplyNum = 0, applyNum = 0, shouQuanNum = 0;

    /**
     * True when the visible extent plus the scroll offset reaches the total content range. For
     * example, extent 800 plus offset 1200 against range 2000 counts as the bottom. Returns false
     * for a null view.
     */
    public static boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.transparencyBar(this);
        setContentView(R.layout.activity_product_authorize_maker);
        // The member whose products are listed; also the chat peer suffix and the id passed to the
        // details screen.
        makerId = getIntent().getStringExtra("memberid");
        Shop_Account_ID = getIntent().getStringExtra("Shop_Account_ID");
        initView();
        // Tabs are added before initListener attaches the selection listener. Because of this
        // order, selecting the first tab on add does not trigger a second load on top of the
        // explicit LoadProducts below.
        initTab();
        initListener();

        // The two requests run in parallel. Each starts the loading animation, and whichever
        // response arrives first hides it.
        initData();
        // Loads page 1 with state 0, matching the first tab, which is already selected.
        LoadProducts();

    }

    private void initTab() {
        tab.addTab(tab.newTab().setText("申请中"));
        tab.addTab(tab.newTab().setText("已授权"));
        tab.addTab(tab.newTab().setText("未申请"));
    }

    /**
     * Text sent as Remark. Only RemarkDialog assigns it, so other actions send the last text
     * entered, or an empty string.
     */
    private String remark = "";

    /**
     * Fetches the member profile with GetProductMember_list and fills the header views from the
     * first data element. It also sets the badges from the per-state counts.
     */
    private void initData() {

        showImageView();

        NetModelImpl model = new NetModelImpl();
        Map<String, String> map = new HashMap<>();
        map.put("op", "GetProductMember_list");
        map.put("Member_ID", "" + makerId);
        map.put("Shop_Account_ID", "" + Shop_Account_ID);
        model.postNetValue(Constants.XzHandler, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                hintImageView();
                try {
                    Log.e("response", response);

                    Gson gson = new Gson();
                    // Any parse failure, or an empty data list at get(0), throws inside this try
                    // and is caught below, leaving the header views as laid out.
                    getProductMember_listBean = gson.fromJson(response, GetProductMember_listBean.class);
                    GlideUtils.loadPic(ManageCheckAccountActivity.this, getProductMember_listBean.getData().get(0).getHeadimgurl(), imgShopLogo);
                    GlideUtils.loadPic(ManageCheckAccountActivity.this, getProductMember_listBean.getData().get(0).getBackground(), imageView);
                    tvShopName.setText(getProductMember_listBean.getData().get(0).getNickName());
                    tv_address.setText(getProductMember_listBean.getData().get(0).getAddress());
                    tvJobBusiness.setText(getProductMember_listBean.getData().get(0).getJob_business());


                    // Each entry pairs a state name with a count; the names compared below are the
                    // same labels used for the tabs.
                    List<GetProductMember_listBean.TypenumInfo> typenumInfo = getProductMember_listBean.getData().get(0).getTypenumInfo();
                    for (int i = 0; i < typenumInfo.size(); i++) {
                        // A matching name always hides this badge, whatever its count.
                        if (typenumInfo.get(i).getName().equals("未申请")) {
                            tvNoApply.setVisibility(View.GONE);
                        } else if (typenumInfo.get(i).getName().equals("申请中")) {
                            // A zero pending count hides the badge, but its text and applyNum are
                            // still set, so later updates start from the server count.
                            if (typenumInfo.get(i).getNum() == 0) {
                                tvApply.setVisibility(View.GONE);
                            }
                            tvApply.setText("" + typenumInfo.get(i).getNum());
                            // Seeds the counter that MakerApplyAcccount increments and decrements
                            // after each action.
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
        }, ManageCheckAccountActivity.this);

    }

    /**
     * Requests page CurrentIndex of PageSize items for the current state filter and loads the
     * result into productsList.
     */
    private void LoadProducts() {

        showImageView();

        NetModelImpl model = new NetModelImpl();
        Map<String, String> map = new HashMap<>();
        map.put("op", "GetProduct_list");
        map.put("PageSize", "" + PageSize);
        map.put("Member_ID", "" + makerId);
        map.put("CurrentIndex", "" + CurrentIndex);
        map.put("Menu_ID", "0");
        // The server parameter is named int_state, but the value is the tab filter state, not the
        // action field int_state.
        map.put("int_state", "" + state);
        map.put("Shop_Account_ID", "" + Shop_Account_ID);
        model.postNetValue(Constants.XzHandler, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                hintImageView();
                try {
                    Log.e("response", response);
                    Gson gson = new Gson();
                    getProduct_listBean = gson.fromJson(response, GetProduct_listBean.class);
                    if (getProduct_listBean != null && getProduct_listBean.getErrorCode().equals("200")) {
                        // Page 1 replaces the list, so switching tabs or reloading does not mix in
                        // old rows; later pages append.
                        if (CurrentIndex == 1){
                            productsList.clear();
                        }
                        productsList.addAll(getProduct_listBean.getData());
                        // The adapter receives productsList itself, so the adapter data and
                        // productsList refer to the same list.
                        productsAdapter.setNewData(productsList);
                        productsAdapter.notifyDataSetChanged();
                    } else if (getProduct_listBean.getErrorCode().equals("404") && CurrentIndex == 1) {
                        productsList.clear();
                        productsAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(String error) {
                hintImageView();


            }
        }, ManageCheckAccountActivity.this);
    }

    /**
     * Posts the ManagerCheckAcccount action for one product, using the action code in int_state
     * and the current remark. On success it shows the server's data message, updates the badge
     * counters and removes the row at layoutPosition.
     */
    private void MakerApplyAcccount(int product_id, int layoutPosition) {
        NetModelImpl model = new NetModelImpl();
        Map<String, String> map = new HashMap<>();
        map.put("op", "ManagerCheckAcccount");
        map.put("CurrentIndex", "" + CurrentIndex);
        map.put("Product_ID", "" + product_id);
        map.put("Remark", "" + remark);
        // The acting user's id comes from stored preferences under USER_ID, defaulting to an empty
        // string when none is saved.
        map.put("Member_ID_Check", "" + SPUtils.getPrefString(ManageCheckAccountActivity.this, "USER_ID", ""));
        map.put("Member_ID", "" + makerId);
        // int_state must be set by the row click handler before this call; its value is kept here
        // for the success branch.
        map.put("int_state", "" + int_state);
        final int action = int_state;
        map.put("Shop_Account_ID", "" + Shop_Account_ID);
        model.postNetValue(Constants.XzHandler, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                try {
                    Log.e("response", response);
                    JSONObject object = new JSONObject(response);

                    // getString throws if the response has no data key, which skips the counter
                    // update and row removal below.
                    ToastUtils.showToast(ManageCheckAccountActivity.this, object.getString("data"));
                    switch (action) {
                        case 1:
                            // Granting from the pending tab (state 0) moves one item from pending
                            // to authorized. For example, applyNum 3 becomes 2 and the badge shows
                            // 2; applyNum 1 becomes 0 and the badge is hidden.
                            if (state == 0) {
                                applyNum--;
                                shouQuanNum++;
                                if (applyNum != 0 && applyNum >= 0) {
                                    tvApply.setVisibility(View.VISIBLE);
                                    tvApply.setText("" + applyNum);
                                } else {
                                    tvApply.setVisibility(View.GONE);
                                }
                            }
                            break;
                        case 2:
                            // Revoking on the authorized tab (state 1) moves the item back to
                            // pending, so the badge is always shown with the raised count.
                            if (state == 1) {
                                shouQuanNum--;
                                applyNum++;
                                tvApply.setVisibility(View.VISIBLE);
                                tvApply.setText("" + applyNum);
                            } else if (state == 0) {
                                noApplyNum++;
                                applyNum--;
                                if (applyNum != 0 && applyNum >= 0) {
                                    tvApply.setVisibility(View.VISIBLE);
                                    tvApply.setText("" + applyNum);
                                } else {
                                    tvApply.setVisibility(View.GONE);
                                }
                            }
                            break;
                    }
                    // Removes the row for this product, found by its id. The row leaves the
                    // current tab because its state has changed.
                    for (int i = 0; i < productsList.size(); i++) {
                        if (productsList.get(i).getProduct_ID() == product_id) {
                            productsList.remove(i);
                            productsAdapter.notifyItemRemoved(i);
                            break;
                        }
                    }
                    productsAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {

            }
        }, ManageCheckAccountActivity.this);
    }

    /**
     * Wires back navigation, tab switching, paging on scroll, and the address, details, phone and
     * chat actions.
     */
    private void initListener() {
        ivBack.setOnClickListener(this);
        tab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Clears the rows at once so the previous tab's items are not shown while the new
                // page loads.
                productsList.clear();
                productsAdapter.notifyDataSetChanged();
                switch (tab.getPosition()) {
                    case 0:
                        CurrentIndex = 1;
                        state = 0;
                        LoadProducts();
                        break;
                    case 1:
                        CurrentIndex = 1;
                        state = 1;
                        LoadProducts();
                        break;
                    case 2:
                        CurrentIndex = 1;
                        // The third tab maps to filter value 3, not 2, so the list's state codes
                        // do not follow the tab order.
                        state = 3;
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
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Checked when scrolling comes to rest. If the list is at the bottom and the last
                // page was full, the next page index is requested and the result is appended.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isSlideToBottom(rvProducts)
                        && getProduct_listBean != null && getProduct_listBean.getData() != null
                        && getProduct_listBean.getData().size() >= PageSize) {
                    CurrentIndex++;
                    LoadProducts();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        rl_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getProductMember_listBean == null || getProductMember_listBean.getData() == null
                        || getProductMember_listBean.getData().isEmpty()) {
                    return;
                }
                Intent intent = new Intent(ManageCheckAccountActivity.this, GDNavigationActivity.class);
                intent.putExtra(GDNavigationActivity.ADDRESS_INFO, "位置导航");
                // Coordinates come from the profile loaded by initData, so this handler depends on
                // that response having arrived.
                intent.putExtra(GDNavigationActivity.ADDRESS_X, "" + getProductMember_listBean.getData().get(0).getAddress_X());
                intent.putExtra(GDNavigationActivity.ADDRESS_Y, "" + getProductMember_listBean.getData().get(0).getAddress_Y());
                startActivity(intent);
            }
        });

        tv_know_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ManageCheckAccountActivity.this, SafCreatorDetailsActivity.class).putExtra("id", "" + makerId));
            }
        });

        linearPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The number is dialed only if it is non-empty and passes checkPhoneText;
                // otherwise a toast says the number is invalid.
                String mobile = (getProductMember_listBean != null && getProductMember_listBean.getData() != null
                        && !getProductMember_listBean.getData().isEmpty())
                        ? getProductMember_listBean.getData().get(0).getMobile() : null;
                if (mobile != null && !mobile.equals("") && checkPhoneText(mobile)) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));
                    // Opens the dialer prefilled with the number; no call is placed without the
                    // user.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    Toast.makeText(ManageCheckAccountActivity.this, "用户预留的号码无效。", Toast.LENGTH_SHORT).show();
                }
            }
        });

        linearContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chat peer id is the member id prefixed with m_, opened as a one-to-one
                // conversation.
                ChatActivity.navToChat(ManageCheckAccountActivity.this, "m_" + makerId, TIMConversationType.C2C);
            }
        });
    }
    //验证是否为电话
    private boolean checkPhoneText(String mobile) {
        // Accepts the whole string only in these forms: 3 digits, a dash and 8 digits; 4 digits, a
        // dash and 7 digits; 11 digits; or 7 digits. For example, 12345678901 matches, while a
        // number with spaces does not.
        String regex = "\\d{3}-\\d{8}|\\d{4}-\\d{7}|\\d{11}|\\d{7}";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(mobile);
        return m.matches();//验证号码是否正确
    }

    /**
     * Shows the loading image and starts the tip animation with a linear interpolator.
     * hintImageView clears the animation and hides the image again.
     */
    public void showImageView() {
        imgDialog1.setVisibility(View.VISIBLE);
        Animation mTitleAnim1 = AnimationUtils.loadAnimation(this, R.anim.tip);
        LinearInterpolator interpolator1 = new LinearInterpolator();
        mTitleAnim1.setInterpolator(interpolator1);
        imgDialog1.startAnimation(mTitleAnim1);
    }

    public void hintImageView() {
        imgDialog1.clearAnimation();
        imgDialog1.setVisibility(View.GONE);
    }

    /**
     * Binds all views, hides the country and flag views, links header fades to app bar scrolling,
     * and attaches the adapter with a vertical layout.
     */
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
        tv_check_address = (TextView) findViewById(R.id.tv_check_address);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_know_more = (TextView) findViewById(R.id.tv_know_more);
        rl_address = (AutoRelativeLayout) findViewById(R.id.rl_address);
        tvApply = (TextView) findViewById(R.id.tv_apply);
        tvNoApply = (TextView) findViewById(R.id.tv_no_apply);
        tvShouquan = (TextView) findViewById(R.id.tv_shouquan);
        tvCountry = (TextView) findViewById(R.id.tv_country);
        ivFlag = (ImageView) findViewById(R.id.iv_flag);

        tvCountry.setVisibility(View.GONE);
        ivFlag.setVisibility(View.GONE);
        appbarBg.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is zero or negative as the app bar collapses. At -250 the title
                // and background reach alpha 0.5, and at -500 they reach 1.0.
                rl.findViewById(R.id.tv_title).setAlpha(-verticalOffset / 500f);
                // Moves the header image by the same offset, so it tracks the collapsing bar; at
                // -250 it shifts up 250 pixels.
                rl.findViewById(R.id.imageView).setTranslationY(verticalOffset);
                rl.findViewById(R.id.img_bg).setAlpha(-verticalOffset / 500f);
            }
        });
        productsAdapter = new ProductsAdapter(R.layout.item_manager_check_product);
        rvProducts.setLayoutManager(new LinearLayoutManager(ManageCheckAccountActivity.this));
        rvProducts.setAdapter(productsAdapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }

    }

    /**
     * Binds each product row and chooses its buttons from the item's own int_state. Each button
     * click records the action code and calls MakerApplyAcccount directly or through a dialog.
     */
    class ProductsAdapter extends BaseQuickAdapter<GetProduct_listBean.Data, BaseViewHolder> {

        public ProductsAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, GetProduct_listBean.Data item) {

            GlideUtils.loadPic(ManageCheckAccountActivity.this, item.get商品主图(), (ImageView) helper.getView(R.id.iv_product_pic));
            helper.setText(R.id.tv_title, item.get商品名称());
            helper.setText(R.id.tv_count_num, "已售：" + item.getInt_sell());

            // Price type 1 shows the market price and 2 the sale price; 3 shows a fixed label
            // instead of an amount. Any other value leaves the text unchanged.
            switch (item.get价格_type()) {//1市场价，2销售价，3报备价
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

            switch (item.getInt_state()) {
                // States 0 and 2 both offer grant and reject. Only the grant button's label
                // differs: first grant for 0, grant again for 2.
                case 0:
                case 2:
                    helper.getView(R.id.tv_reject).setVisibility(View.VISIBLE);
                    if (item.getInt_state() == 0) {
                        helper.setText(R.id.tv_shouquan, "授权");
                    } else {
                        helper.setText(R.id.tv_shouquan, "重新授权");
                    }

                    helper.setTextColor(R.id.tv_shouquan, getResources().getColor(R.color.saf_indus_blue));
                    helper.getView(R.id.tv_shouquan).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The action code is stored in the activity field before the request,
                            // because MakerApplyAcccount sends it and reads it again in its
                            // callback.
                            int_state = 1;
                            MakerApplyAcccount(item.getProduct_ID(), helper.getLayoutPosition());
                        }
                    });
                    helper.getView(R.id.tv_reject).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Reject first asks for a remark. RemarkDialog then stores that text
                            // and sends the request with int_state 2.
                            int_state = 2;
                            RemarkDialog(item.getProduct_ID(), helper.getLayoutPosition());
                        }
                    });
                    break;
                // Already-authorized items show only a revoke button, which asks for confirmation
                // before sending int_state 2.
                case 1://撤销授权申请
                    helper.getView(R.id.tv_reject).setVisibility(View.GONE);
                    helper.setText(R.id.tv_shouquan, "撤销授权");
                    helper.setTextColor(R.id.tv_shouquan, getResources().getColor(R.color.saf_indus_blue));
                    helper.getView(R.id.tv_shouquan).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            int_state = 2;
                            DeleteDialog(item.getProduct_ID(), helper.getLayoutPosition());
                        }
                    });
                    break;
                // Items that have not applied can be granted directly, with no dialog.
                case 3:
                    helper.getView(R.id.tv_reject).setVisibility(View.GONE);
                    helper.setText(R.id.tv_shouquan, "授权给TA");
                    helper.setTextColor(R.id.tv_shouquan, getResources().getColor(R.color.saf_indus_blue));
                    helper.getView(R.id.tv_shouquan).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            int_state = 1;
                            MakerApplyAcccount(item.getProduct_ID(), helper.getLayoutPosition());
                        }
                    });
                    break;

            }
        }
    }

    /**
     * Shows an untitled dialog with a text field. On confirm it stores the typed text in remark
     * and calls MakerApplyAcccount for the given product and row.
     */
    public void RemarkDialog(int id, int position) {
        final Dialog dialog = new Dialog(this);
        Window window = dialog.getWindow();
        // Must run before the content is set on the window, because requestWindowFeature fails
        // once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        window.setContentView(R.layout.dialog_remark);
        final View tv_confirm = window.findViewById(R.id.tv_confirm);
        EditText et_hint = (EditText)window.findViewById(R.id.et_hint);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the request is sent; there is no cancel button, so it
                // can only be dismissed by confirming or by the system back action.
                dialog.dismiss();
                try {
                    remark = et_hint.getText().toString();
                    MakerApplyAcccount(id, position);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        dialog.show();

    }

    /**
     * Shows a styled confirmation dialog for revoking. Cancel only dismisses it; confirm sends the
     * action already stored in int_state, with no new remark.
     */
    public void DeleteDialog(int id, int position) {
        final Dialog dialog = new Dialog(this, R.style.MyDialogStyle);
        Window window = dialog.getWindow();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        window.setContentView(R.layout.dialog_update);
        final View tv_confirm = window.findViewById(R.id.tv_confirm);
        final View tv_cancel = window.findViewById(R.id.tv_cancel);
        TextView tvDetail = (TextView) window.findViewById(R.id.tv_hint);
        tvDetail.setText("是否撤销/驳回授权");
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                try {
                    // int_state was set to 2 by the revoke click before this dialog opened, so
                    // confirming sends a revoke.
                    MakerApplyAcccount(id, position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        dialog.show();

    }
}
