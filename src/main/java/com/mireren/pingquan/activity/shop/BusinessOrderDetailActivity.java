/*
 * Shows one order to the account that sells it: onCreate reads the order id from the intent, binds
 * the views, wires the clicks, and then posts a request with OP GetOrderInfoShopOwner. The parsed
 * BusinessOrderDetailBean fills the header, the totals and a nested list. The outer adapter makes
 * one row per entry of getData(), and each row holds an inner adapter listing that entry's
 * products with their state, action button and checkbox. Checked products add their ids to
 * selectedProductIds, which the ship button passes to ReplenishLogisticsInfoActivity. A RESULT_OK
 * reply for request code CommintPackage clears that list and reloads the whole order.
 */
package com.mireren.pingquan.activity.shop;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.NewMainActivity;
import com.mireren.pingquan.activity.loginactivity.NewLoginActivity;
import com.mireren.pingquan.app.MyApplication;
import com.mireren.pingquan.moudel.BusinessOrderDetailBean;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.utils.ToastUtils;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.mireren.pingquan.v2.activity.PersonalDetailsActivity;
import com.mireren.pingquan.widget.ContactWayView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The activity is its own OnClickListener, so the back arrow, the buyer name, tvStop and the ship
 * button all go to onClick, which picks the action by view id.
 */
public class BusinessOrderDetailActivity extends Activity implements View.OnClickListener {


    private AutoLinearLayout mRelativeTitleTrans;
    private ImageView mImgBackTrans;
    private TextView mTvTransparent;
    private ScrollView mSc;
    private AutoRelativeLayout mRlItem;
    private ImageView mIvAddress;
    private TextView mTvGspKey;
    private TextView mTvGspName;
    private TextView mTvGsaddressKey;
    private TextView mTvGsaddressContent;
    private RecyclerView mRecycleOrderDetail;
    private TextView mTvGoodsCount;
    private TextView mTvTotalMoney;
    private TextView mTvFare;
    private TextView mTvPayType;
    private TextView mTvPayTime1;
    private TextView mTvPayTime;
    private TextView mTvOrderNum;
    private TextView mTvBeginTime;
    private CheckBox mCbAll;
    private TextView mTvSendGoods;
    private TextView mTvShopName;
    private ContactWayView mContact;
    private AutoRelativeLayout rlBottom;
    private TextView tvStop;
    /**
     * Set only in onSuccess. Both adapters and every click handler read the order from here, so
     * they depend on a response having been parsed first.
     */
    private BusinessOrderDetailBean businessOrderDetailBean;
    /**
     * Sent as "version" with every request. initData fills it from the package info, or with "1.0"
     * if the lookup fails.
     */
    private String versionName = "";
    /**
     * Read from the "orderID" intent extra and sent as OrderNm_ID. getStringExtra gives null when
     * the extra is missing.
     */
    private String orderNmId = "";
    /**
     * OrderNm_product_ID values of the checked products, each followed by "|". Checking products 7
     * and then 9 gives "7|9|". An empty string means nothing is selected, and onClick then refuses
     * to ship.
     */
    private String selectedProductIds = "";
    private TextView tvRemark;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.transparencyBar(this);
        setContentView(R.layout.activity_business_order_detail);
        // This must be read before initData runs, because the request sends it.
        orderNmId = getIntent().getStringExtra("orderID");
        // initView has to run before initListener and initData, since both use the view fields it
        // fills.
        initView();
        initListener();
        initData();
    }

    private void initListener() {
        mImgBackTrans.setOnClickListener(this);
        mTvShopName.setOnClickListener(this);
        tvStop.setOnClickListener(this);
        mTvSendGoods.setOnClickListener(this);
    }

    /**
     * Finds the app version, builds the form map, and posts it to Constants.ShopMallHandlerURL.
     * onSuccess parses the JSON and fills the views only when ErrorCode is "200". onActivityResult
     * calls this method again to refresh. Its state branches only show or relabel views and never
     * reset them, so a reload keeps changes made by an earlier pass.
     */
    private void initData() {
        PackageManager manager = this.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Fallback used when the package manager cannot find this package.
            versionName = "1.0";
            e.printStackTrace();
        }
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> map = new HashMap<String, String>();
        map.put("OP", "GetOrderInfoShopOwner");
        map.put("OrderNm_ID", orderNmId);
        if ("0".equals("1")) {
            map.put("Member_ID_Parent", "" + SPUtils.getPrefString(this, "PARENT_ID", ""));
        }
        // The logged-in user's id from preferences, or an empty string when none is stored.
        map.put("Member_ID", SPUtils.getPrefString(this, "USER_ID", ""));
        map.put("user_Group_ID", Constants.GROUPID);
        map.put("Account_ID", Constants.ACCOUNT_ID);
        map.put("APPType", "android");
        map.put("PlantType", "0");
        map.put("version", versionName);
        Log.e("businessorderDetail=", "" + map);
        netModel.postNetValue(Constants.ShopMallHandlerURL, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String result) {

                // Any exception thrown while parsing or filling views is caught and printed. The
                // screen can then be left partly filled.
                try {
                    // The scroll view is shown for any successful reply, even one whose ErrorCode
                    // is not "200", and this happens before parsing.
                    mSc.setVisibility(View.VISIBLE);
                    Log.e("businessorderDetail=res", "" + result);
                    Gson gson = new Gson();
                    businessOrderDetailBean = gson.fromJson(result, BusinessOrderDetailBean.class);
                    if (businessOrderDetailBean.getErrorCode().equals("200")) {
                        // The adapter is built only after businessOrderDetailBean is assigned,
                        // because its getItemCount reads the bean's data list.
                        RvOrderDetailtAdapter rvOrderDetailtAdapter = new RvOrderDetailtAdapter();
                        mRecycleOrderDetail.setAdapter(rvOrderDetailtAdapter);
                        mRecycleOrderDetail.setLayoutManager(new LinearLayoutManager(BusinessOrderDetailActivity.this));
                        // The contact widget gets the order's Member_ID with an "m_" prefix, so
                        // 123 becomes "m_123".
                        mContact.setmIdentify("m_"+businessOrderDetailBean.getMember_ID());
                        mContact.setmPhoneNum(businessOrderDetailBean.get收货人_手机号码()+"");
                        // Shows the receiver's name followed by the phone number in parentheses,
                        // as in "name(phone)".
                        mTvGspName.setText(businessOrderDetailBean.get收货人_姓名() + "(" + businessOrderDetailBean.get收货人_手机号码() + ")");
                        mTvGsaddressContent.setText(businessOrderDetailBean.get收货人_详细地址().trim());
                        // Builds the count label from the item count plus a fixed suffix. For an
                        // order of 3 items it reads "共3件,实付".
                        mTvGoodsCount.setText("共" + businessOrderDetailBean.get订单_商品数量() + "件,实付");
                        mTvTotalMoney.setText("￥" + businessOrderDetailBean.get订单_总额());
                        // An empty remark shows the "无" placeholder instead of a blank after the
                        // label.
                        if(businessOrderDetailBean.get订单_店铺_备注().equals("")){
                            tvRemark.setText("买家留言 ：无");
                        }else{
                            tvRemark.setText("买家留言 ："+businessOrderDetailBean.get订单_店铺_备注());
                        }
                        // Only the exact string "0.00" counts as free shipping. Any other text,
                        // even "0", is shown as a fare inside the parentheses.
                        if (businessOrderDetailBean.get订单_快递小计().equals("0.00")) {
                            mTvFare.setText("免邮");
                        } else {
                            mTvFare.setText("(含运费:" + businessOrderDetailBean.get订单_快递小计() + ")");
                        }
                        // Only the codes "552" and "19" get a label. Any other code leaves
                        // mTvPayType with whatever text it already had.
                        if (businessOrderDetailBean.getPay_type().equals("552")) {
                            mTvPayType.setText("微信");
                        } else if (businessOrderDetailBean.getPay_type().equals("19")) {
                            mTvPayType.setText("支付宝");
                        }
                        mTvPayTime.setText(businessOrderDetailBean.getPubDate_付款日期());
                        mTvOrderNum.setText(businessOrderDetailBean.getOrderID() + "");
                        mTvBeginTime.setText(businessOrderDetailBean.getPubDate());
                        mTvShopName.setText(businessOrderDetailBean.getRealName());
                        // The order state drives the footer. "20" shows the ship button and the
                        // select-all box. "10" shows tvStop and swaps the count, fare and time
                        // labels. "40" relabels the ship button "包裹状态". "50" relabels tvStop
                        // "物流详情". Any other state leaves the footer untouched.
                        String state = businessOrderDetailBean.getOrderNm_state_ID();
                        if (state.equals("20")){
                            mTvSendGoods.setVisibility(View.VISIBLE);
                            mCbAll.setVisibility(View.VISIBLE);
                            mTvSendGoods.setOnClickListener(BusinessOrderDetailActivity.this);
                        }else if(state.equals("10")){
                            tvStop.setVisibility(View.VISIBLE);
                            // This moves tvStop to the right edge of its parent. The rule change
                            // only takes effect once the params are set back on the view.
                            AutoRelativeLayout.LayoutParams params = (AutoRelativeLayout.LayoutParams) tvStop.getLayoutParams();
                            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                            params.addRule(RelativeLayout.LEFT_OF,R.id.tv_stop);
                            tvStop.setLayoutParams(params);
                            // Until the order is paid, the count label becomes a waiting message,
                            // the fare is hidden and the time caption reads as the order time.
                            mTvGoodsCount.setText("等待买家支付：");
                            mTvFare.setVisibility(View.GONE);
                            mTvPayTime1.setText("下单时间:");

                        }else if(state.equals("40")){
                            mCbAll.setVisibility(View.GONE);
                            mTvFare.setVisibility(View.GONE);
                            mTvSendGoods.setVisibility(View.VISIBLE);
                            // onClick compares the button text, so this label also selects what
                            // the button does: here it opens the package screen.
                            mTvSendGoods.setText("包裹状态");
                        }else if(state.equals("50")){
                            mTvFare.setVisibility(View.GONE);

                            tvStop.setVisibility(View.VISIBLE);
                            AutoRelativeLayout.LayoutParams params = (AutoRelativeLayout.LayoutParams) tvStop.getLayoutParams();
                            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                            params.addRule(RelativeLayout.LEFT_OF,R.id.tv_stop);
                            tvStop.setLayoutParams(params);
                            // onClick's tv_stop case acts only on this exact text. In the "10"
                            // branch tvStop is shown without it, so a click there does nothing.
                            tvStop.setText("物流详情");
                        }



                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String result) {
                // Failures are only logged. The scroll view is not made visible by this path.
                Log.e("TAGresponse", "" + result);
            }

        }, this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back_trans:
                // The flags are compared with ==, so NewMainActivity is opened first only when the
                // launching intent's flags equal FLAG_ACTIVITY_NEW_TASK alone. Any extra flag
                // skips this step.
                if (this.getIntent().getFlags() == Intent.FLAG_ACTIVITY_NEW_TASK) {
                    startActivity(new Intent(this, NewMainActivity.class));
                }
                finish();
                break;
            case R.id.tv_shop_name:
                // With no stored user id, this sets the "mainactivity" preference to "1", adds
                // this activity to MyApplication's mActivityList, and opens the login screen.
                // Otherwise it opens PersonalDetailsActivity for the order's Member_ID.
                if (SPUtils.getPrefString(this, "USER_ID", "").equals("")) {
                    SPUtils.setPrefString(this, "mainactivity", "1");
                    Intent intent = new Intent();
                    intent.setClass(this, NewLoginActivity.class);
                    MyApplication.getInstance().mActivityList.add(this);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, PersonalDetailsActivity.class);
                    intent.putExtra("memberid", businessOrderDetailBean.getMember_ID());
                    startActivity(intent);
                }

                break;
            case R.id.tv_send_goods://发货
                // What the button does depends on its current text, not on the order state.
                if (mTvSendGoods.getText().equals("立即发货")) {
                    if (!selectedProductIds.equals("")) {
                        Log.e("businessorderDetail=str", selectedProductIds);
                        Intent intent = new Intent(this, ReplenishLogisticsInfoActivity.class);
                        intent.putExtra("Product_ID", selectedProductIds);
                        intent.putExtra("ID", businessOrderDetailBean.getID());
                        // Uses CommintPackage as the request code, so a RESULT_OK reply makes
                        // onActivityResult reload the order.
                        startActivityForResult(intent, CommintPackage);
                    } else {
                        // With nothing selected, a toast is shown and no screen opens.
                        ToastUtils.showToast(this, "请选择立即发货商品");
                    }
                } else if (mTvSendGoods.getText().equals("包裹状态")) {
                    // Passes the bean's ID as a string under "orderID", the same key this activity
                    // reads on start.
                    startActivity(new Intent(BusinessOrderDetailActivity.this,PackageDetailActivity.class)
                    .putExtra("orderID",businessOrderDetailBean.getID()+""));
                }

                break;
            case R.id.tv_stop://物流详情
                if (tvStop.getText().equals("物流详情") ) {
                    startActivity(new Intent(this, PackageDetailActivity.class)
                            .putExtra("orderID", businessOrderDetailBean.getID() + ""));
                }

                break;
        }
    }
    /**
     * Request code shared by the ship screen and the refund screen.
     */
    private final int CommintPackage = 1111;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //作用是递交包裹成功刷新数据
        if (resultCode == Activity.RESULT_OK && requestCode == CommintPackage) {
            // Cleared before reloading, so ids picked against the old product states are not sent
            // again.
            selectedProductIds = "";
            initData();
        }
    }

    /**
     * Outer list: one row per entry of getData(), each holding its own nested RecyclerView of
     * products.
     */
    class RvOrderDetailtAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(BusinessOrderDetailActivity.this).inflate(R.layout.recycler_item_shop_order_detail, parent, false);
            ViewHolder holder = new ViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewHolder item = (ViewHolder) holder;
            // A fresh inner adapter is made on every bind and given the row position, which it
            // uses as the index into getData().
            RvOrderDetailtShopAdapter rvOrderDetailtShopAdapter = new RvOrderDetailtShopAdapter(position);
            item.mRecycler.setAdapter(rvOrderDetailtShopAdapter);
            item.mRecycler.setLayoutManager(new LinearLayoutManager(BusinessOrderDetailActivity.this));
        }

        @Override
        public int getItemCount() {
            // Safe to call only after the bean is parsed. The adapter is created only in the "200"
            // path, so this holds there.
            return businessOrderDetailBean.getData().size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private RecyclerView mRecycler;
            private AutoRelativeLayout rlLayout;

            public ViewHolder(View itemView) {
                super(itemView);
                AutoUtils.auto(itemView);
                mRecycler = (RecyclerView) itemView.findViewById(R.id.recycler);
                rlLayout = (AutoRelativeLayout) itemView.findViewById(R.id.rl_layout);
                // rl_layout is hidden on every outer row, whatever the data.
                rlLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Inner list: the products of getData().get(pos). It also keeps the product checkboxes and the
     * shared select-all box in step with selectedProductIds.
     */
    class RvOrderDetailtShopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private int pos;

        public RvOrderDetailtShopAdapter(int position) {
            pos = position;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(BusinessOrderDetailActivity.this).inflate(R.layout.item_business_goods, parent, false);
            ViewHolder holder = new ViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final ViewHolder item = (ViewHolder) holder;
            // Every field below is read from the same product,
            // getData().get(pos).getProducts().get(position).
            GlideUtils.loadPic(BusinessOrderDetailActivity.this, businessOrderDetailBean.getData().get(pos).getProducts().get(position).get商品主图(), item.mIvGoods);
            item.mTvGoodsName.setText(businessOrderDetailBean.getData().get(pos).getProducts().get(position).get商品名称());
            item.mTvGoodsPramater.setText(businessOrderDetailBean.getData().get(pos).getProducts().get(position).getModel_Value_str());
            item.mTvGoodsPrice.setText("¥" + businessOrderDetailBean.getData().get(pos).getProducts().get(position).get销售价() + "");
            item.mTvGoodsCount.setText("x " + businessOrderDetailBean.getData().get(pos).getProducts().get(position).getNum() + "");
            // Num_发货 is compared only with "0". Any other value takes the shipped branch in states
            // "20" and "40".
            String fahuo = businessOrderDetailBean.getData().get(pos).getProducts().get(position).getNum_发货();
            String tuihuo = businessOrderDetailBean.getData().get(pos).getProducts().get(position).getNum_已退();
            String state = businessOrderDetailBean.getOrderNm_state_ID();

            // In state "10" the button is hidden and labelled "修改价格". That text matches neither
            // click branch below, so no listener is attached.
            if (state.equals("10")) {
                item.tvState.setText("等待买家支付");
                item.mTvRefund.setVisibility(View.GONE);
                item.mTvRefund.setText("修改价格");
            } else if (state.equals("20")) {
                item.mIvCheckGoods.setVisibility(View.VISIBLE);
                if (!fahuo.equals("0")) {//已发货
                    item.tvState.setText("已发货");
                    item.mTvRefund.setVisibility(View.VISIBLE);
                    item.mTvRefund.setText("包裹状态");
                    item.mIvCheckGoods.setVisibility(View.GONE);
                } else {
                    item.tvState.setText("未发货");
                    item.mTvRefund.setVisibility(View.VISIBLE);
                    item.mTvRefund.setText("退款");
                }
                // This check comes after the shipped check on purpose, so an Int_state of "-1" to
                // "-5" overrides it. For example, Num_发货 "2" with Int_state "-1" ends up showing
                // "申请退款中" with no button and no checkbox.
                if (businessOrderDetailBean.getData().get(pos).getProducts().get(position).getInt_state().equals("-1")) {
                    item.tvState.setText("申请退款中");
                    item.mTvRefund.setVisibility(View.GONE);
                    item.mIvCheckGoods.setVisibility(View.GONE);
                } else if (businessOrderDetailBean.getData().get(pos).getProducts().get(position).getInt_state().equals("-2")) {
                    item.tvState.setText("已退款");
                    item.mTvRefund.setVisibility(View.GONE);
                    item.mIvCheckGoods.setVisibility(View.GONE);
                } else if (businessOrderDetailBean.getData().get(pos).getProducts().get(position).getInt_state().equals("-3")) {
                    item.tvState.setText("申请退货中");
                    item.mTvRefund.setVisibility(View.GONE);
                    item.mIvCheckGoods.setVisibility(View.GONE);
                }else if (businessOrderDetailBean.getData().get(pos).getProducts().get(position).getInt_state().equals("-4")) {
                    item.tvState.setText("已退货退款");
                    item.mTvRefund.setVisibility(View.GONE);
                    item.mIvCheckGoods.setVisibility(View.GONE);
                }else if (businessOrderDetailBean.getData().get(pos).getProducts().get(position).getInt_state().equals("-5")) {
                    item.tvState.setText("卖家同意退货");
                    item.mTvRefund.setVisibility(View.GONE);
                    item.mIvCheckGoods.setVisibility(View.GONE);
                }
                // Only state "20" rows get this listener. Checking stores true in the product's
                // BitState and appends its id plus "|". Unchecking stores false and then edits the
                // list, comparing it with the checkbox's own text.
                item.mIvCheckGoods.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton button, boolean b) {
                        if (b) {
                            businessOrderDetailBean.getData().get(pos).getProducts().get(position).setBitState(true);
                            if (selectedProductIds.equals("")) {
                                selectedProductIds = businessOrderDetailBean.getData().get(pos).getProducts().get(position).getOrderNm_product_ID() + "|";
                            } else {
                                selectedProductIds += businessOrderDetailBean.getData().get(pos).getProducts().get(position).getOrderNm_product_ID() + "|";
                            }
                        } else {
                            businessOrderDetailBean.getData().get(pos).getProducts().get(position).setBitState(false);
                            if (!selectedProductIds.equals(button.getText().toString())) {
                                selectedProductIds = ("|" + selectedProductIds).replace("|" + businessOrderDetailBean.getData().get(pos).getProducts().get(position).getOrderNm_product_ID() + "|", "|").substring(1);
                            } else {
                                selectedProductIds = "";
                            }
                        }
                    }
                });
            } else if (state.equals("40")) {
                // In state "40" the shipped label is set only when Num_发货 is not "0", and the
                // refund-state checks below can still override it.
                if (!fahuo.equals("0")) {
                    item.tvState.setText("已发货");
                    item.mTvRefund.setVisibility(View.GONE);
                }
                if (businessOrderDetailBean.getData().get(pos).getProducts().get(position).getInt_state().equals("-1")) {
                    item.tvState.setText("申请退款中");
                    item.mTvRefund.setVisibility(View.GONE);
                } else if (businessOrderDetailBean.getData().get(pos).getProducts().get(position).getInt_state().equals("-2")) {
                    item.tvState.setText("已退款");
                    item.mTvRefund.setVisibility(View.GONE);
                } else if (businessOrderDetailBean.getData().get(pos).getProducts().get(position).getInt_state().equals("-3")) {
                    item.tvState.setText("申请退货中");
                    item.mTvRefund.setVisibility(View.GONE);
                }else if (businessOrderDetailBean.getData().get(pos).getProducts().get(position).getInt_state().equals("-4")) {
                    item.tvState.setText("已退货退款");
                    item.mTvRefund.setVisibility(View.GONE);
                }else if (businessOrderDetailBean.getData().get(pos).getProducts().get(position).getInt_state().equals("-5")) {
                    item.tvState.setText("同意退货");
                    item.mTvRefund.setVisibility(View.GONE);
                }
            }
            else if (state.equals("50")) {
                // In state "50" only the state label is hidden. The button keeps whatever text and
                // visibility the recycled holder had.
                item.tvState.setVisibility(View.GONE);
            }

            // The click action is chosen from the text set above. "退款" opens the refund screen
            // with request code CommintPackage, "包裹状态" opens the package screen, and any other
            // text attaches nothing.
            if (item.mTvRefund.getText().equals("退款")) {
                item.mTvRefund.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(BusinessOrderDetailActivity.this, CommodityRefundActivity.class);
                        intent.putExtra("ID", businessOrderDetailBean.getID() + "");
                        intent.putExtra("Member_ID", businessOrderDetailBean.getMember_ID());
                        intent.putExtra("type", "0");
                        // The product object goes into the intent as a Serializable extra,
                        // together with the order ID, Member_ID and type "0".
                        intent.putExtra("Product", (Serializable)businessOrderDetailBean.getData().get(pos).getProducts().get(position));
                        startActivityForResult(intent, CommintPackage);
                    }
                });
            }else if (item.mTvRefund.getText().equals("包裹状态")) {
                item.mTvRefund.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        startActivity(new Intent(BusinessOrderDetailActivity.this,PackageDetailActivity.class)
                                .putExtra("orderID",businessOrderDetailBean.getID()+""));

                    }
                });
            }
            // Tapping the product area opens ShopDetailActivity for this product's Product_ID.
            item.rlLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShopDetailActivity.start(BusinessOrderDetailActivity.this, "" + businessOrderDetailBean.getData().get(pos).getProducts().get(position).getProduct_ID(), null);
                }
            });
            // The checkbox is restored from BitState on each bind so recycled rows match the
            // model. When this changes the checked state, the listener attached above for state
            // "20" runs and updates selectedProductIds as well.
            if (businessOrderDetailBean.getData().get(pos).getProducts().get(position).getBitState()) {
                item.mIvCheckGoods.setChecked(true);
            } else {
                item.mIvCheckGoods.setChecked(false);
            }
            selectedProductIds = collectSelectedProductIds();
            // Every bind replaces mCbAll's listener, and each one covers every entry of getData().
            // Checking it marks only products with Num_发货 "0". Unchecking clears every BitState
            // and the id list.
            mCbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        for (int d = 0; d < businessOrderDetailBean.getData().size(); d++)
                        for (int i = 0; i < businessOrderDetailBean.getData().get(d).getProducts().size(); i++) {
                            if (!businessOrderDetailBean.getData().get(d).getProducts().get(i).getNum_发货().equals("0")) {
                                businessOrderDetailBean.getData().get(d).getProducts().get(i).setBitState(false);
                            } else {
                                businessOrderDetailBean.getData().get(d).getProducts().get(i).setBitState(true);
                            }
                        }
                    } else {
                        for (int d = 0; d < businessOrderDetailBean.getData().size(); d++)
                        for (int i = 0; i < businessOrderDetailBean.getData().get(d).getProducts().size(); i++) {
                            businessOrderDetailBean.getData().get(d).getProducts().get(i).setBitState(false);
                        }
                    }
                    selectedProductIds = collectSelectedProductIds();
                    // The rebind calls setChecked from BitState on each row, and each bind then
                    // rebuilds selectedProductIds from the BitState of every product.
                    mRecycleOrderDetail.getAdapter().notifyDataSetChanged();
                }
            });
            Log.e("businessorderDetail=str", selectedProductIds);
        }

        @Override
        public int getItemCount() {
            // Product count of this entry, read on every call, so it follows the bean as it stands
            // now.
            return businessOrderDetailBean.getData().get(pos).getProducts().size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            private CheckBox mIvCheckGoods;
            private AutoRelativeLayout mRlIv;
            private ImageView mIvGoods;
            private TextView mTvGoodsName;
            private TextView mTvGoodsPramater;
            private TextView mTvGoodsPrice;
            private TextView mTvGoodsCount;
            private TextView tvState;
            private TextView mTvRefund;
            private AutoRelativeLayout rlLayout;

            public ViewHolder(View itemView) {
                super(itemView);
                AutoUtils.auto(itemView);
                mIvCheckGoods = (CheckBox) itemView.findViewById(R.id.iv_check_goods);
                mRlIv = (AutoRelativeLayout) itemView.findViewById(R.id.rl_iv);
                mIvGoods = (ImageView) itemView.findViewById(R.id.iv_goods);
                mTvGoodsName = (TextView) itemView.findViewById(R.id.tv_goods_name);
                mTvGoodsPramater = (TextView) itemView.findViewById(R.id.tv_goods_pramater);
                mTvGoodsPrice = (TextView) itemView.findViewById(R.id.tv_goods_price);
                mTvGoodsCount = (TextView) itemView.findViewById(R.id.tv_goods_count);
                mTvRefund = (TextView) itemView.findViewById(R.id.tv_refund);
                tvState = (TextView) itemView.findViewById(R.id.tv_state);
                rlLayout = (AutoRelativeLayout) itemView.findViewById(R.id.rl_layout);
            }
        }
    }

    /**
     * Must run after setContentView. Each cast assumes the layout declares that id with that view
     * type.
     */
    private void  initView() {
        mRelativeTitleTrans = (AutoLinearLayout)findViewById(R.id.relative_title_trans);
        mImgBackTrans = (ImageView)findViewById(R.id.img_back_trans);
        mTvTransparent = (TextView)findViewById(R.id.tv_transparent);
        mSc = (ScrollView)findViewById(R.id.sc);
        mRlItem = (AutoRelativeLayout)findViewById(R.id.rl_item);
        mIvAddress = (ImageView)findViewById(R.id.iv_address);
        mTvGspKey = (TextView)findViewById(R.id.tv_gsp_key);
        mTvGspName = (TextView)findViewById(R.id.tv_gsp_name);
        mTvGsaddressKey = (TextView)findViewById(R.id.tv_gsaddress_key);
        mTvGsaddressContent = (TextView)findViewById(R.id.tv_gsaddress_content);
        mRecycleOrderDetail = (RecyclerView)findViewById(R.id.recycle_order_detail);
        mTvGoodsCount = (TextView)findViewById(R.id.tv_goods_count);
        mTvTotalMoney = (TextView)findViewById(R.id.tv_total_money);
        mTvFare = (TextView)findViewById(R.id.tv_fare);
        mTvPayType = (TextView)findViewById(R.id.tv_pay_type);
        mTvPayTime1 = (TextView)findViewById(R.id.tv_pay_time1);
        mTvPayTime = (TextView)findViewById(R.id.tv_pay_time);
        mTvOrderNum = (TextView)findViewById(R.id.tv_order_num);
        mTvBeginTime = (TextView)findViewById(R.id.tv_begin_time);
        mCbAll = (CheckBox)findViewById(R.id.cb_all);
        mTvSendGoods = (TextView)findViewById(R.id.tv_send_goods);
        mTvShopName = (TextView)findViewById(R.id.tv_shop_name);
        mContact = (ContactWayView)findViewById(R.id.contact);
        rlBottom = (AutoRelativeLayout)findViewById(R.id.rl_bottom);
        tvStop = (TextView)findViewById(R.id.tv_stop);
        tvRemark = (TextView)findViewById(R.id.tv_remark);
    }

    private String collectSelectedProductIds() {
        String ids = "";
        for (int d = 0; d < businessOrderDetailBean.getData().size(); d++) {
            for (int i = 0; i < businessOrderDetailBean.getData().get(d).getProducts().size(); i++) {
                if (businessOrderDetailBean.getData().get(d).getProducts().get(i).getBitState()) {
                    ids += businessOrderDetailBean.getData().get(d).getProducts().get(i).getOrderNm_product_ID() + "|";
                }
            }
        }
        return ids;
    }

    @Override
    public void onBackPressed() {
        if (this.getIntent().getFlags() == Intent.FLAG_ACTIVITY_NEW_TASK) {
            startActivity(new Intent(this, NewMainActivity.class));
        }
        finish();
    }
}
