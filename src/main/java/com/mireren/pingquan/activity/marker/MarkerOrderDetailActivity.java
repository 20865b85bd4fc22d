/*
 * Shows the details of one order, looked up by the id passed in the "orderID" extra. onCreate
 * binds the views in initView, then initData posts a Get_SaleOrderNmInfo request. The success
 * callback parses the JSON with Gson into markerOrderDetailBean, fills the receiver, remark,
 * freight, totals, payment and date fields, and attaches a two-level list. RvOrderDetailtAdapter
 * draws one row per shop from getData() and gives each row an RvOrderDetailtShopAdapter for that
 * shop's products, read from getData() by shop index. Shop rows open the shop page, a
 * chat or the dialer through the private helpers.
 */
package com.mireren.pingquan.activity.marker;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.shop.HisShopActivity;
import com.mireren.pingquan.activity.shop.ShopDetailActivity;
import com.mireren.pingquan.moudel.MarkerOrderDetailBean;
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
import com.zhy.autolayout.utils.AutoUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MarkerOrderDetailActivity extends Activity {
    private AutoLinearLayout relativeTitleTrans;
    private ImageView imgBackTrans;
    private TextView tvTransparent;
    private ScrollView sc;
    private TextView tvOrderState;
    private TextView tvDetail;
    private ImageView ivOrderNumState;
    private AutoRelativeLayout rlItem;
    private ImageView ivAddress;
    private TextView tvGspKey;
    private TextView tvGspName;
    private TextView tvGsaddressKey;
    private TextView tvGsaddressContent;
    private TextView tvRemark;
    private RecyclerView recycleOrderDetail;
    private AutoLinearLayout llLayout;
    private RecyclerView rvApplyType;
    private View view;
    private TextView tvGoodsCount;
    private TextView tvTotalMoney;
    private TextView tvFare;
    private AutoLinearLayout llApplyType;
    private TextView tvPayType1;
    private TextView tvPayType;
    private AutoLinearLayout llApplyTime;
    private TextView tvPayTime1;
    private TextView tvPayTime;
    private TextView tvOrderNum1;
    private TextView tvOrderNum;
    private AutoLinearLayout llRefuntNum;
    private TextView tvOrderRefuntNum;
    private TextView tBeginTimee1;
    private TextView tvBeginTime;
    private AutoRelativeLayout rlLayout;
    private AutoRelativeLayout rl_layout_detail;
    private ImageView ivMsg;
    private ImageView ivVoice;
    private ImageView ivMobile;
    private TextView tvPayState;
    private TextView tvOrderDelete;
    private AutoLinearLayout llBusinessAddress;
    private TextView tvBusinessName;
    private TextView tvBusinessAddress;
    /**
     * Order id taken from the "orderID" intent extra in onCreate and sent as OrderNm_ID. It starts
     * as an empty string but becomes whatever the extra holds, including null when the extra is
     * absent.
     */
    private String orderNmId ="";
    /**
     * Version name sent with the request. initData sets "1.0" before the package lookup, so a
     * failed lookup still sends a value.
     */
    private String versionName ="";
    /**
     * Parsed response, assigned in onSuccess before any adapter exists. Both adapters read shops
     * and products from it, and they are only created after it has been set and its error code
     * checked.
     */
    private MarkerOrderDetailBean markerOrderDetailBean;



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.transparencyBar(this);
        setContentView(R.layout.activity_shop_order_detail);
        //订单id
        orderNmId = getIntent().getStringExtra("orderID");
        // initView has to run first, because the callback started by initData writes into the
        // views it looks up; without it those fields would still be null.
        initView();
        initData();

    }

    /**
     * Builds the order-detail request from the stored member id, the fixed group and account
     * constants, the order id and the app version, then posts it to Constants.WxHandle. All screen
     * filling happens in the callback.
     */
    private void initData() {
        // 获取当前版本名，失败时使用默认值
        PackageManager packageManager = getPackageManager();
        versionName = "1.0";
        try {
            PackageInfo packageInfo;
            // Flags 0 asks for no extra package data, since only versionName is read. If the
            // package name is not found, the stack trace is printed and "1.0" remains.
            packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        NetModelImpl netModel = new NetModelImpl();
        final Map<String, String> params = new HashMap<>();
        // OP selects the server operation. The remaining keys identify the member, group, account
        // and order, with KeyWord left empty.
        params.put("OP", "Get_SaleOrderNmInfo");
        // Member id read from preferences under "USER_ID", defaulting to an empty string when
        // nothing is stored.
        params.put("Member_ID", SPUtils.getPrefString(this, "USER_ID", ""));
        //子账号状态
        if ("0".equals("1")) {
            params.put("Member_ID_Parent", SPUtils.getPrefString(this, "PARENT_ID", "")+"");
        }
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("OrderNm_ID", orderNmId);
        params.put("KeyWord", "");
        params.put("APPType", "android");
        params.put("PlantType", "0");
        params.put("version", versionName);
        netModel.postNetValue(Constants.WxHandle, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                // The scroll view is shown before the body is parsed. A non-"200" code or
                // malformed JSON therefore still leaves it visible, holding only the layout's own
                // texts.
                sc.setVisibility(View.VISIBLE);
                Log.e("onSuccess==dfk=detail", response+"  "+params);
                try {
                    markerOrderDetailBean = new Gson().fromJson(response, MarkerOrderDetailBean.class);
                    // Only error code "200" fills the screen. Any other code leaves every text
                    // unchanged and creates no adapter, so getData is never read.
                    if (markerOrderDetailBean.getErrorCode().equals("200")) {
                        // A new adapter is attached for each successful response. It reads
                        // markerOrderDetailBean when the list lays out, so the row count is
                        // getData().size() at that time.
                        RvOrderDetailtAdapter adapter = new RvOrderDetailtAdapter();
                        recycleOrderDetail.setAdapter(adapter);
                        recycleOrderDetail.setLayoutManager(new LinearLayoutManager(MarkerOrderDetailActivity.this));
                        //收货人信息
                        tvGspName.setText(markerOrderDetailBean.get收货人_姓名() + "(" + markerOrderDetailBean.get收货人_手机号码() + ")");
                        tvGsaddressContent.setText(markerOrderDetailBean.get收货人_详细地址());
                        //订单单号
                        tvOrderNum.setText(markerOrderDetailBean.getOrderID() + "");
                        //买家留言
                        if(markerOrderDetailBean.get订单_店铺_备注().equals("")){
                            tvRemark.setText("买家留言 : 无");
                        }else{
                            tvRemark.setText("买家留言 : "+markerOrderDetailBean.get订单_店铺_备注());
                        }
                        //运费
                        if (markerOrderDetailBean.get订单_快递小计().equals("0.00")) {
                            tvFare.setText("免邮");
                        } else {
                            tvFare.setText("(含运费:" + markerOrderDetailBean.get订单_快递小计() + ")");
                        }
                        //商品件数
                        tvGoodsCount.setText("共 " + markerOrderDetailBean.get订单_商品数量() + " 件 ，实付");
                        //总金额
                        tvTotalMoney.setText("￥" + markerOrderDetailBean.get订单_总额());
                        //付款时间
                        tvPayTime.setText(markerOrderDetailBean.getPubDate_付款日期());
                        // Pay type code "552" is shown as 微信 and "19" as 支付宝. Any other code hides
                        // both the label and its value rather than showing an unknown method.
                        if (markerOrderDetailBean.getPay_type().equals("552")) {
                            tvPayType.setText("微信");
                        } else if (markerOrderDetailBean.getPay_type().equals("19")) {
                            tvPayType.setText("支付宝");
                        } else {
                            tvPayType.setVisibility(View.GONE);
                            tvPayType1.setVisibility(View.GONE);
                        }
                        //订单编号
                        tvBeginTime.setText(markerOrderDetailBean.getOrderID() + "");
                        //下单日期
                        tvBeginTime.setText(markerOrderDetailBean.getPubDate() + "");
                        //订单状态
                        if (markerOrderDetailBean.getOrderNm_state_ID().equals("10")) {
                            tvPayTime1.setText("下单时间:");
                        } else if (markerOrderDetailBean.getOrderNm_state_ID().equals("30") || markerOrderDetailBean.getOrderNm_state_ID().equals("20")) {
                            tvPayTime1.setText("付款时间:");
                        } else if (markerOrderDetailBean.getOrderNm_state_ID().equals("40")) {
                            tvPayTime1.setText("付款时间:");
                        } else if (markerOrderDetailBean.getOrderNm_state_ID().equals("50")) {
                            tvDetail.setVisibility(View.GONE);
                            tvPayTime1.setText("付款时间:");
                        }
                    }


                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(String error) {
                // A network failure is only logged. Nothing is shown to the user, and the scroll
                // view keeps its layout visibility.
                Log.e("TAGresponse",error+"");
            }
        }, this);

    }

    /**
     * Opens the dialer with the number filled in via ACTION_DIAL, so no call is placed without the
     * user. An empty number shows a toast instead, and shop_tel must not be null since equals is
     * called on it.
     */
    private void toCallPhone(String shop_tel) {
        Intent intent3 = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + shop_tel));
        intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if(shop_tel.equals("")){
            Log.e("CustomerDetails", "获取用户手机号失败");
            ToastUtils.showToast(this, "获取用户手机号失败");
        }else{
            startActivity(intent3);
        }

    }

    /**
     * 发起语音对话
     *
     * @param account
     */
    private void toAudioCall(String Member_ID_Parent, String account) {
        ChatActivity.navToChat(this, "m_" + ("0".equals(1)? Member_ID_Parent: account), TIMConversationType.C2C);
    }

    /**
     * 发起文字对话
     *
     * @param account
     */
    private void toSendMessage(String account,String Member_ID_Parent) {
        ChatActivity.navToChat(this, "m_" + ("0".equals(1)? Member_ID_Parent:account), TIMConversationType.C2C);
    }

    /**
     * Looks up every view in activity_shop_order_detail and hides three sections: rlLayout, the
     * business address block and rl_layout_detail. Nothing later in this class makes them visible
     * again.
     */
    private void initView() {
        relativeTitleTrans = findViewById(R.id.relative_title_trans);
        imgBackTrans = findViewById(R.id.img_back_trans);
        tvTransparent = findViewById(R.id.tv_transparent);
        sc = findViewById(R.id.sc);
        tvOrderState = findViewById(R.id.tv_order_state);
        tvDetail = findViewById(R.id.tv_detail);
        ivOrderNumState = findViewById(R.id.iv_orderNum_state);
        rlItem = findViewById(R.id.rl_item);
        ivAddress = findViewById(R.id.iv_address);
        tvGspKey = findViewById(R.id.tv_gsp_key);
        tvGspName = findViewById(R.id.tv_gsp_name);
        tvGsaddressKey = findViewById(R.id.tv_gsaddress_key);
        tvGsaddressContent = findViewById(R.id.tv_gsaddress_content);
        tvRemark = findViewById(R.id.tv_remark);
        recycleOrderDetail = findViewById(R.id.recycle_order_detail);
        llLayout = findViewById(R.id.ll_layout);
        rvApplyType = findViewById(R.id.rv_apply_type);
        view = findViewById(R.id.view);
        tvGoodsCount = findViewById(R.id.tv_goods_count);
        tvTotalMoney = findViewById(R.id.tv_total_money);
        tvFare = findViewById(R.id.tv_fare);
        llApplyType = findViewById(R.id.ll_apply_type);
        tvPayType1 = findViewById(R.id.tv_pay_type1);
        tvPayType = findViewById(R.id.tv_pay_type);
        llApplyTime = findViewById(R.id.ll_apply_time);
        tvPayTime1 = findViewById(R.id.tv_pay_time1);
        tvPayTime = findViewById(R.id.tv_pay_time);
        tvOrderNum1 = findViewById(R.id.tv_order_num1);
        tvOrderNum = findViewById(R.id.tv_order_num);
        llRefuntNum = findViewById(R.id.ll_refunt_num);
        tvOrderRefuntNum = findViewById(R.id.tv_order_refunt_num);
        tBeginTimee1 = findViewById(R.id.t_begin_timee1);
        tvBeginTime = findViewById(R.id.tv_begin_time);
        rlLayout = findViewById(R.id.rl_layout);
        rlLayout.setVisibility(View.GONE);
        ivMsg = findViewById(R.id.iv_msg);
        ivVoice = findViewById(R.id.iv_voice);
        ivMobile = findViewById(R.id.iv_mobile);
        tvPayState = findViewById(R.id.tv_pay_state);
        tvOrderDelete = findViewById(R.id.tv_order_delete);
        llBusinessAddress = findViewById(R.id.ll__business_address);
        llBusinessAddress.setVisibility(View.GONE);
        tvBusinessName = findViewById(R.id.tv_business_name);
        tvBusinessAddress = findViewById(R.id.tv_business_address);
        rl_layout_detail = findViewById(R.id.rl_layout_detail);
        rl_layout_detail.setVisibility(View.GONE);
    }

    /**
     * Outer list with one row per shop entry in getData(). Each row gets its own nested product
     * list, plus listeners for the shop page, chat, phone and voice.
     */
    class RvOrderDetailtAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Inflated with attachToRoot false, so the RecyclerView adds the item view itself.
            View view = LayoutInflater.from(MarkerOrderDetailActivity.this).inflate(R.layout.recycler_item_shop_order_detail, viewGroup, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
            ViewHolder holder = (ViewHolder) viewHolder;
            holder.mTvShopName.setText(markerOrderDetailBean.getData().get(i).getSite_title());
            // The shop index i is passed in so the nested adapter can count and open the products
            // of this shop through getData().get(pos).
            RvOrderDetailtShopAdapter orderDetailtShopAdapter = new RvOrderDetailtShopAdapter(i);
            holder.mRecycler.setAdapter(orderDetailtShopAdapter);
            holder.mRecycler.setLayoutManager(new LinearLayoutManager(MarkerOrderDetailActivity.this));
            // Tapping the shop name opens HisShopActivity with the shop's Account_ID as the string
            // extra "mAccountIdAdmin".
            holder.mTvShopName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MarkerOrderDetailActivity.this, HisShopActivity.class);
                    intent.putExtra("mAccountIdAdmin", markerOrderDetailBean.getData().get(i).getAccount_ID() + "");
                    startActivity(intent);
                }
            });
            //向商家发消息
            holder.mIvMsg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toSendMessage(markerOrderDetailBean.getData().get(i).getMember_ID_admin(),markerOrderDetailBean.getData().get(i).getMember_ID_Parent());
                }
            });
            //打电话给商家
            holder.ivMobile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toCallPhone(markerOrderDetailBean.getData().get(i).getShop_tel());
                }
            });
            //岗哨语音给商家
            holder.ivVoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toAudioCall(markerOrderDetailBean.getData().get(i).getMember_ID_Parent(),markerOrderDetailBean.getData().get(i).getMember_ID_admin());
                }
            });
        }

        @Override
        public int getItemCount() {
            // The count is only taken after a "200" response, because this adapter is created only
            // in that branch.
            return markerOrderDetailBean.getData().size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private TextView mTvShopName;
            private ImageView mIvMsg;
            private RecyclerView mRecycler;
            private ImageView ivMobile;
            private ImageView ivVoice;
            public ViewHolder(View itemView) {
                super(itemView);
                // Scales the item's sizes with the autolayout library before its child views are
                // looked up.
                AutoUtils.auto(itemView);
                mTvShopName = itemView.findViewById(R.id.tv_shop_name);
                mIvMsg = itemView.findViewById(R.id.iv_msg);
                mRecycler = itemView.findViewById(R.id.recycler);
                ivMobile = itemView.findViewById(R.id.iv_mobile);
                ivVoice = itemView.findViewById(R.id.iv_voice);
            }
        }
    }
    /**
     * Nested list of products for the shop at index pos in getData(). pos is fixed at
     * construction, and every outer bind builds a new instance.
     */
    class RvOrderDetailtShopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private int pos;
        public RvOrderDetailtShopAdapter(int pos) {
            this.pos = pos;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(MarkerOrderDetailActivity.this).inflate(R.layout.recycler_item_order_detail_shop, viewGroup, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
            ViewHolder holder = (ViewHolder) viewHolder;
            // Image, name, spec string, price ("￥" plus 销售价) and quantity ("x " plus Num) come
            // from the products of the shop at pos, row i.
            List<MarkerOrderDetailBean.Data.Products> ProductsList = markerOrderDetailBean.getData().get(pos).getProducts();
            GlideUtils.loadPic(MarkerOrderDetailActivity.this, ProductsList.get(i).get商品主图(), holder.mIvGoodsImage);
            holder.mTvGoodsName.setText(ProductsList.get(i).get商品名称());
            holder.mTvGuige.setText(ProductsList.get(i).getModel_Value_str());
            holder.mTvPrice.setText("￥" + ProductsList.get(i).get销售价());
            holder.mTvCount.setText("x " + ProductsList.get(i).getNum());
            // Freight again matches the exact string "0.00" for 免邮; otherwise, for example, "8.00"
            // is shown as "运费:￥8.00".
            if (markerOrderDetailBean.getData().get(pos).getProducts().get(i).get运费().equals("0.00")) {
                holder.mTvFare.setText("免邮");
            } else {
                holder.mTvFare.setText("运费:￥" + ProductsList.get(i).get运费());
            }

            //查看商品信息
            holder.mRelativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the product detail through ShopDetailActivity.start, passing the
                    // product id of this shop's row i as a string and null as the third argument.
                    ShopDetailActivity.start(MarkerOrderDetailActivity.this, markerOrderDetailBean.getData().get(pos).getProducts().get(i).getProduct_ID()+"", null);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Row count comes from the products of the shop at pos.
            return markerOrderDetailBean.getData().get(pos).getProducts().size();
        }


        /**
         * Holds the views of recycler_item_order_detail_shop, scaled by AutoUtils.auto like the
         * outer holder.
         */
        class ViewHolder extends RecyclerView.ViewHolder {

            private AutoRelativeLayout mRelativeLayout;
            private ImageView mIvGoodsImage;
            private TextView mTvGoodsName;
            private TextView mTvGuige;
            private TextView mTvPrice;
            private TextView mTvFare;
            private TextView mTvCount;
            private TextView tvPackageState;
            private TextView tvState;
            private TextView tvRefund;

            public ViewHolder(View itemView) {
                super(itemView);
                AutoUtils.auto(itemView);
                mRelativeLayout = itemView.findViewById(R.id.relativeLayout);
                mIvGoodsImage = itemView.findViewById(R.id.iv_goods_image);
                mTvGoodsName = itemView.findViewById(R.id.tv_goods_name);
                mTvGuige = itemView.findViewById(R.id.tv_guige);
                mTvPrice = itemView.findViewById(R.id.tv_price);
                mTvFare = itemView.findViewById(R.id.tv_fare);
                mTvCount = itemView.findViewById(R.id.tv_count);
                tvPackageState = itemView.findViewById(R.id.tv_package_state);

                tvState = itemView.findViewById(R.id.tv_state);
                tvRefund = itemView.findViewById(R.id.tv_refund);
            }
        }
    }



}
