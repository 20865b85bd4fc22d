/*
 * Shows the detail screen for one refund or return request and lets the buyer act on it. onCreate
 * reads the order ID from the launching intent, binds the views, then posts a
 * GetOrderInfoUser_Refund request; the response fills a ShopOrderDetailBean that every later
 * handler and both adapters read. The status code in that bean decides the headline text and what
 * the bottom button does: cancel the request, enter a return tracking number, or view the return
 * package. Two nested RecyclerView adapters list the shops in the order and each shop's products.
 */
package com.mireren.pingquan.activity.shop;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.NewMainActivity;
import com.mireren.pingquan.moudel.ApplyTypeBean;
import com.mireren.pingquan.moudel.ShopOrderDetailBean;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 退款(货)详情
 */

public class ShopRefundOrderDetailActivity extends Activity implements View.OnClickListener{

    /**
     * Outer list with one row per shop; its adapter is set only after a successful response.
     */
    private RecyclerView mRecycleOrderDetail;
    /**
     * Stays null until a response with errorCode "200" is parsed; the chat, call and button
     * handlers and both adapters read from it.
     */
    private ShopOrderDetailBean shopOrderDetailBean;
    private TextView mTvGspName;
    private TextView mTvGsaddressContent;
    private TextView mTvGoodsCount;
    private TextView mTvTotalMoney;
    private TextView mTvFare;
    private TextView mTvPayType;
    private TextView mTvPayTime;
    private TextView mTvOrderNum;
    private TextView mTvBeginTime;
    private TextView mTvPayState;
    private TextView mTvOrderDelete;
    private ImageView mIvMsg;
    private ImageView mIvVoice;
    private ImageView mIvMobile;
    /**
     * Overwritten with the current shop's products on every outer-row bind; the inner adapter
     * reads products from the bean, not from this list.
     */
    private List<ShopOrderDetailBean.Products> ProductsList = new ArrayList<>();
    private ImageView mImgBackTrans;
    private TextView mTvTransparent;
    private AutoRelativeLayout mRlItem;
    private ImageView mIvAddress;
    private TextView mTvGspKey;
    private TextView mTvGsaddressKey;
    private ScrollView mSc;
    private AutoLinearLayout mRelativeTitleTrans;
    private TextView mTvOrderState;
    private TextView tvDetail;
    private TextView tvOrderPayTime;
    private ImageView ivOrderNumState;
    /**
     * Sent as the "version" request parameter; refreshed from the package info before each
     * request.
     */
    private String versionName="";
    /**
     * Order ID passed in by the caller under the "orderID" extra; it is the "ID" parameter of both
     * the detail and the cancel requests.
     */
    private String orderNmId="";
    private TextView tvRemark;
    private TextView tvBeginTime1;
    private AutoLinearLayout llLayout;
    private RecyclerView reApplyType;
    private ApplyTypeBean applyTypeBean;
    private AutoLinearLayout llApplyType;
    private AutoLinearLayout llApplyTime;
    private View viewBg;
    private TextView tvPayType1;
    private TextView tvOrderNum1;
    private AutoRelativeLayout rl_layout;
    private AutoLinearLayout ll_refunt_num;
    private TextView tv_order_refunt_num;
    private final int COMMENT_RESULT = 111;
    /**
     * Request code for the tracking-number screen, matched in onActivityResult.
     */
    private final int SURE_DELIVER = 11;
    private String orderNm_state_Id="";
    private AutoLinearLayout llBusinessAddress;
    private TextView tvBusinessName;
    private TextView tvBusinessAddredd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so the status bar is transparent once the layout is drawn.
        StatusBarCompat.transparencyBar(this);
        setContentView(R.layout.activity_shop_order_detail);
        orderNmId = getIntent().getStringExtra("orderID");
        // The views must be bound before initData, because the response callback writes straight
        // into these fields.
        initView();
        initData();
        initListener();
    }
    /**
     * Loads the refund detail and fills the screen; the same reused order-detail layout is
     * relabelled here for refund fields.
     */
    private void initData() {
        PackageManager manager = this.getPackageManager();
        // Fallback used when the package lookup throws NameNotFoundException; otherwise the
        // installed versionName replaces it.
        versionName="1.0";
        try {
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            versionName=info.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> params = new HashMap<>();
        // "OP" names the server operation; the remaining entries identify the member, group,
        // account and client platform.
        params.put("OP", "GetOrderInfoUser_Refund");
        params.put("ID", orderNmId);
        if("0".equals("1")){
            params.put("Member_ID_Parent", ""+ SPUtils.getPrefString(this, "PARENT_ID", ""));
        }
        // Taken from preferences under "USER_ID", or an empty string if none is stored.
        params.put("Member_ID", SPUtils.getPrefString(this, "USER_ID", ""));
        params.put("user_Group_ID", ""+Constants.GROUPID);
        params.put("Account_ID", "" + Constants.ACCOUNT_ID);
        params.put("APPType", "android");
        params.put("PlantType", "0");
        params.put("version", versionName);
        Log.e("orderDeActivity=params", "" + params+" "+orderNm_state_Id);
        netModel.postNetValue(Constants.ShopMallHandlerURL, params, new NetConnectionBack() {

            @Override
            public void onSuccess(String response) {
                try {
                    // These containers become visible on every response, before the error code is
                    // checked, so a failed lookup still shows the layout with its default texts.
                    mSc.setVisibility(View.VISIBLE);
                    rl_layout.setVisibility(View.VISIBLE);
                    Log.e("orderDetailActivity=res",response+"");
                    if (response != null) {
                        Gson gson = new Gson();
                        shopOrderDetailBean = gson.fromJson(response, ShopOrderDetailBean.class);
                        // A plain JSON view of the same text, so the 404 branch can read errorCode
                        // and data as simple strings.
                        JSONObject jsonObject = new JSONObject(response);
                        if (shopOrderDetailBean.getErrorCode().equals("200")) {
                            RvOrderDetailtAdapter rvOrderDetailtAdapter = new RvOrderDetailtAdapter();
                            mRecycleOrderDetail.setAdapter(rvOrderDetailtAdapter);
                            // The layout manager is set on every successful load, together with a
                            // fresh adapter.
                            mRecycleOrderDetail.setLayoutManager(new LinearLayoutManager(ShopRefundOrderDetailActivity.this));
                            // Shown as name(phone), for example a name and number joined as
                            // "Name(13800000000)".
                            mTvGspName.setText(shopOrderDetailBean.get收货人_姓名()+"("+shopOrderDetailBean.get收货人_手机号码()+")");
                            mTvGsaddressContent.setText(shopOrderDetailBean.get收货人_详细地址());
                            mTvOrderNum.setText(""+shopOrderDetailBean.getOrderID());
                            tvRemark.setVisibility(View.GONE);
                            mTvFare.setVisibility(View.GONE);
                            // The goods-count label is reused as the "refund amount" label in a
                            // highlight colour, and the freight and remark fields are hidden
                            // because a refund has none.
                            mTvGoodsCount.setText("退款金额：");
                            mTvGoodsCount.setTextColor(Color.parseColor("#DD4B51"));

                            // Refund amount requested, prefixed with the yuan sign.
                            mTvTotalMoney.setText("￥ "+shopOrderDetailBean.get申请退款金额());
                            mTvPayTime.setText(shopOrderDetailBean.getPubDate_付款日期());

                            // The left-hand labels of the order rows are renamed to refund
                            // wording: refund destination, return reason and related order.
                            tvPayType1.setText("退款去向:");
                            tvBeginTime1.setText("退货原因:");
                            tvOrderNum1.setText("关联订单:");
                            tv_order_refunt_num.setText(shopOrderDetailBean.getBillNo());
                            // The server separates remark lines with "<br/>"; they become newlines
                            // so the TextView breaks the lines.
                            mTvBeginTime.setText(shopOrderDetailBean.get退款备注() == null ? "" : shopOrderDetailBean.get退款备注().replace("<br/>","\n"));

                            // Only codes "552" and "19" are mapped, to WeChat and Alipay; any
                            // other code leaves the label's layout default in place.
                            if(shopOrderDetailBean.getPay_type().equals("552")){
                                mTvPayType.setText("微信");
                            }else if(shopOrderDetailBean.getPay_type().equals("19")){
                                mTvPayType.setText("支付宝");
                            }
                            // The status code picks the headline and the button. For example "10"
                            // sets the button text to "撤销申请", and onClick only opens the cancel
                            // dialog when it sees that exact text.
                            mTvPayState.setVisibility(View.VISIBLE);
                            if(shopOrderDetailBean.getProduct_Library_Billint_state().equals("10")){
                                mTvOrderState.setText("退款申请中");
                                mTvPayState.setText("撤销申请");
                            }else if(shopOrderDetailBean.getProduct_Library_Billint_state().equals("20")){
                                // State "20": the seller accepted and the goods must be sent back.
                                // The button gets its own listener here, which replaces the
                                // activity-wide one, so onClick no longer handles it.
                                mTvOrderState.setText("卖家已同意退款申请，请寄回商品");
                                mTvPayState.setBackgroundResource(R.drawable.shop_order_detail_bg);
                                mTvPayState.setText("我已发货，填写快递单号");
                                llBusinessAddress.setVisibility(View.VISIBLE);
                                // Reads the return address from the first product of the first
                                // shop, and only with one does the button send the parcel.
                                if (!shopOrderDetailBean.getData().isEmpty() && !shopOrderDetailBean.getData().get(0).getProducts().isEmpty()) {
                                    tvBusinessName.setText(shopOrderDetailBean.getData().get(0).getProducts().get(0).getRemark_退货收货人信息());
                                    mTvPayState.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(ShopRefundOrderDetailActivity.this,ReplenishLogisticsInfoActivity.class);
                                            intent.putExtra("ID",shopOrderDetailBean.getID());
                                            intent.putExtra("Product_ID",shopOrderDetailBean.getData().get(0).getProducts().get(0).getProduct_ID());
                                            intent.putExtra("type",1);
                                            intent.putExtra("RefundID",shopOrderDetailBean.getData().get(0).getProducts().get(0).getRefundID());
                                            // Started for a result so onActivityResult can switch the
                                            // screen to the waiting state without reloading.
                                            startActivityForResult(intent,SURE_DELIVER);
                                        }
                                    });
                                }
                            }else if (shopOrderDetailBean.getProduct_Library_Billint_state().equals("30")) {
                                // State "30": the request was rejected, so there is no action and
                                // the button is hidden.
                                mTvOrderState.setText("已驳回");
                                mTvPayState.setVisibility(View.GONE);
                            }else if (shopOrderDetailBean.getProduct_Library_Billint_state().equals("40")) {
                                // State "40": the goods were sent back and the seller has not yet
                                // confirmed; the button opens the package tracking screen for this
                                // refund.
                                mTvOrderState.setText("等待卖家确认收货，完成退款");
                                mTvPayState.setBackgroundResource(R.drawable.shop_order_detail_bg);
                                mTvPayState.setText("查看包裹状态");
                                llBusinessAddress.setVisibility(View.GONE);
                                mTvPayState.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startActivity(new Intent(ShopRefundOrderDetailActivity.this,RefuntPackageDetailActivity.class).
                                                putExtra("orderID",shopOrderDetailBean.getID()+"").
                                                putExtra("RefundID",shopOrderDetailBean.getData().get(0).getProducts().get(0).getRefundID()));
                                    }
                                });
                            }else if (shopOrderDetailBean.getProduct_Library_Billint_state().equals("50")) {
                                // State "50": the refund is done; the background is cleared so the
                                // button reads as plain status text with no action of its own.
                                mTvOrderState.setText("卖家已同意退款申请。");
                                mTvPayState.setBackgroundDrawable(null);
                                mTvPayState.setText("退款完成");
                                llBusinessAddress.setVisibility(View.GONE);
                            }
                            // Runs for every status code, including codes outside 10 to 50 that
                            // matched no branch.
                            tvOrderPayTime.setText("付款时间:");

                            tvDetail.setVisibility(View.GONE);
                            mTvOrderDelete.setVisibility(View.GONE);
                            // Grey text is applied last, so it holds for every state, including
                            // those whose background was just replaced.
                            mTvPayState.setTextColor(Color.parseColor("#ff979797"));
                        } else if (jsonObject.getString("errorCode").equals("404")) {
                            ToastUtils.showToast(ShopRefundOrderDetailActivity.this,"" + jsonObject.getString("data"));
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                // A network failure is only logged; the screen stays as it was.
                Log.e("TAGresponse", "" + error);
            }
        }, this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back_trans:
                // Compares the flags for exact equality, so FLAG_ACTIVITY_NEW_TASK combined with
                // any other flag does not match. When it matches, the main screen is opened first
                // so finishing this screen does not leave the user without a screen.
                if (getIntent().getFlags() == Intent.FLAG_ACTIVITY_NEW_TASK) {
                    startActivity(new Intent(ShopRefundOrderDetailActivity.this, NewMainActivity.class));
                }
                finish();
                break;
            case R.id.iv_mobile:
                toCallPhone(shopOrderDetailBean.get收货人_手机号码());
                break;
            case R.id.iv_msg:
                toSendMessage(shopOrderDetailBean.getMember_ID(), shopOrderDetailBean.getMember_ID_Parent());
                break;
            case R.id.iv_voice:
                toAudioCall(shopOrderDetailBean.getMember_ID_Parent(), shopOrderDetailBean.getMember_ID());
                break;
            case R.id.tv_pay_state:
                // The action is chosen by the button's text, so only state "10" reaches the cancel
                // dialog through this path.
                if(mTvPayState.getText().toString().equals("撤销申请")){
                    CanaleDialog();
                }
                break;

        }
    }

    /// 注册监听器
    private void initListener() {
        // Registered after initData starts the request; the listeners set later by the response
        // for states "20" and "40" replace the one on mTvPayState, since a view holds only one
        // click listener.
        mImgBackTrans.setOnClickListener(this);
        mTvOrderDelete.setOnClickListener(this);
        mTvPayState.setOnClickListener(this);
    }
    /**
     * 撤销申请弹出框
     */
    private void CanaleDialog() {
        // Builds a confirm dialog from the shared dialog_update layout with the prompt "是否撤销申请".
        final Dialog dialog = new Dialog(ShopRefundOrderDetailActivity.this);
        Window window = dialog.getWindow();
        // Android requires the title feature to be turned off before content is set, so this must
        // come before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        window.setContentView(R.layout.dialog_update);
        TextView tvHint = (TextView) window.findViewById(R.id.tv_hint);
        tvHint.setText("是否撤销申请");
        TextView tvSure = (TextView) window.findViewById(R.id.tv_confirm);
        tvSure.setText("确认");
        TextView tvCancel = (TextView) window.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed first, then the request is sent; any exception while
                // building the request is printed and dropped.
                dialog.dismiss();
                try {
                    getCancleApplyRefund();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        dialog.show();
    }

    /**
     * Sends CancelOrderNmMallApplyRefund for the current order with the same identity parameters
     * as the detail request.
     */
    private void getCancleApplyRefund()  {
        PackageManager manager = this.getPackageManager();
        // Same fallback as in initData: "1.0" unless the package lookup succeeds.
        versionName="1.0";
        try {
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            versionName=info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> params = new HashMap<>();
        params.put("OP", "CancelOrderNmMallApplyRefund");
        params.put("Member_ID", SPUtils.getPrefString(this, "USER_ID", ""));
        params.put("user_Group_ID", ""+Constants.GROUPID);
        params.put("ID", orderNmId);//订单ID
        params.put("Account_ID", "" + Constants.ACCOUNT_ID);

        if("0".equals("1")){
            params.put("Member_ID_Parent", SPUtils.getPrefString(this, "PARENT_ID", ""));
        }
        params.put("APPType", "android");
        params.put("PlantType", "0");
        params.put("version", versionName);
        Log.e("CancelOrder=params",""+params);
        netModel.postNetValue(Constants.ShopMallHandlerURL, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                try {
                    Log.e("CancelOrder=delete","" + response);
                    if (response != null) {
                        JSONObject jsonObject = new JSONObject(response);
                        // On success the server message is shown, the normal order detail opens,
                        // and this screen finishes so Back does not return to a refund that no
                        // longer exists.
                        if (jsonObject.getString("errorCode").equals("200")) {
                            ToastUtils.showToast(ShopRefundOrderDetailActivity.this, "" + jsonObject.getString("data"));
                            Intent intent = new Intent(ShopRefundOrderDetailActivity.this,ShopOrderDetailActivity.class);
                            // Uses the ID from the loaded bean, not orderNmId, so the cancel
                            // dialog can only succeed after the detail was loaded.
                            intent.putExtra("orderID",shopOrderDetailBean.getID()+"");
                            startActivity(intent);
                            finish();
                        } else if (jsonObject.getString("errorCode").equals("404")) {
                            // On "404" the server message is shown and the screen stays open;
                            // other codes give no feedback.
                            ToastUtils.showToast(ShopRefundOrderDetailActivity.this, jsonObject.getString("data"));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(String error) {
                Log.e("TAGresponse", "" + error);
            }
        }, this);

    }
    /**
     * 打电话
     *
     * @param phone
     */
    private void toCallPhone(String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in and does not place the call,
        // so no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // An empty number shows a toast instead of opening the dialer with a bare "tel:".
        if (phone == null || phone.equals("")) {
            Log.e("CustomerDetails", "获取用户手机号失败");
            ToastUtils.showToast(ShopRefundOrderDetailActivity.this, "获取用户手机号失败");
        } else {
            startActivity(intent);
        }
    }
    /**
     * 跳转聊天
     *
     * @param parentID
     * @param memberID
     */
    private void toAudioCall(String parentID, String memberID) {
        // The constant comparison is false, so the chat target is always "m_" plus memberID and
        // parentID is never used; it opens a one-to-one conversation.
        ChatActivity.navToChat(ShopRefundOrderDetailActivity.this, "m_" + (!"0".equals("1") ? memberID : parentID), TIMConversationType.C2C);
    }
    /**
     * 发消息
     *
     * @param memberID
     * @param parentID
     */
    private void toSendMessage(String memberID, String parentID) {
        // As in toAudioCall, the condition is false, so the chat always goes to "m_" plus
        // memberID.
        ChatActivity.navToChat(ShopRefundOrderDetailActivity.this, "m_" + ("0".equals("1") ? parentID : memberID), TIMConversationType.C2C);
    }

    private void initView() {
        // Binds every view of the reused order-detail layout; the refund-specific labels are set
        // later by the response.
        mRelativeTitleTrans = (AutoLinearLayout) findViewById(R.id.relative_title_trans);
        mImgBackTrans = (ImageView) findViewById(R.id.img_back_trans);
        mTvTransparent = (TextView) findViewById(R.id.tv_transparent);
        mSc = (ScrollView) findViewById(R.id.sc);
        mTvOrderState = (TextView) findViewById(R.id.tv_order_state);
        //物流信息
        mRlItem = (AutoRelativeLayout) findViewById(R.id.rl_item);
        mIvAddress = (ImageView) findViewById(R.id.iv_address);
        mTvGspKey = (TextView) findViewById(R.id.tv_gsp_key);
        mTvGspName = (TextView) findViewById(R.id.tv_gsp_name);
        mTvGsaddressKey = (TextView) findViewById(R.id.tv_gsaddress_key);
        mTvGsaddressContent = (TextView) findViewById(R.id.tv_gsaddress_content);
        //订单
        mRecycleOrderDetail = (RecyclerView) findViewById(R.id.recycle_order_detail);
        mTvGoodsCount = (TextView) findViewById(R.id.tv_goods_count);
        mTvTotalMoney = (TextView) findViewById(R.id.tv_total_money);
        mTvFare = (TextView) findViewById(R.id.tv_fare);
        mTvPayType = (TextView) findViewById(R.id.tv_pay_type);
        mTvPayTime = (TextView) findViewById(R.id.tv_pay_time);
        mTvOrderNum = (TextView) findViewById(R.id.tv_order_num);
        mTvBeginTime = (TextView) findViewById(R.id.tv_begin_time);
        mIvMsg = (ImageView) findViewById(R.id.iv_msg);
        mIvVoice = (ImageView) findViewById(R.id.iv_voice);
        mIvMobile = (ImageView) findViewById(R.id.iv_mobile);
        mTvPayState = (TextView) findViewById(R.id.tv_pay_state);
        mTvOrderDelete = (TextView) findViewById(R.id.tv_order_delete);
        tvDetail = (TextView) findViewById(R.id.tv_detail);
        tvOrderPayTime = (TextView) findViewById(R.id.tv_pay_time1);
        ivOrderNumState = (ImageView) findViewById(R.id.iv_orderNum_state);
        tvRemark = (TextView) findViewById(R.id.tv_remark);
        llLayout = (AutoLinearLayout) findViewById(R.id.ll_layout);
        reApplyType = (RecyclerView) findViewById(R.id.rv_apply_type);
        llApplyType = (AutoLinearLayout) findViewById(R.id.ll_apply_type);
        llApplyTime = (AutoLinearLayout) findViewById(R.id.ll_apply_time);
        viewBg = findViewById(R.id.view);
        tvPayType1 = (TextView) findViewById(R.id.tv_pay_type1);
        tvBeginTime1 = (TextView) findViewById(R.id.t_begin_timee1);
        tvOrderNum1 = (TextView) findViewById(R.id.tv_order_num1);
        llBusinessAddress = (AutoLinearLayout) findViewById(R.id.ll__business_address);
        tvBusinessName = (TextView) findViewById(R.id.tv_business_name);
        tvBusinessAddredd = (TextView) findViewById(R.id.tv_business_address);
        rl_layout = (AutoRelativeLayout) findViewById(R.id.rl_layout);
        ll_refunt_num =  (AutoLinearLayout) findViewById(R.id.ll_refunt_num);
        tv_order_refunt_num =  (TextView) findViewById(R.id.tv_order_refunt_num);
        // The refund-number row is shown here, before the data arrives; its text is filled from
        // the bill number.
        ll_refunt_num.setVisibility(View.VISIBLE);
        // Screen title, meaning refund (return) details.
        mTvTransparent.setText("退款(货)详情");
    }

    //确认填写物流信息回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only when the tracking-number screen returns RESULT_OK for SURE_DELIVER; a
        // cancelled return leaves state "20" as it is.
        if (resultCode == RESULT_OK && requestCode == SURE_DELIVER){
            // Sets the same texts and listener as state "40" locally instead of reloading. The
            // background set in state "20" stays, and the bean still holds the old status code.
            mTvOrderState.setText("等待卖家确认收货，完成退款");
            mTvPayState.setText("查看包裹状态");
            llBusinessAddress.setVisibility(View.GONE);
            mTvPayState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(ShopRefundOrderDetailActivity.this,RefuntPackageDetailActivity.class).
                            putExtra("orderID",shopOrderDetailBean.getID()+"").
                            putExtra("RefundID",shopOrderDetailBean.getData().get(0).getProducts().get(0).getRefundID()));
                }
            });
        }

    }

    /**
     * Outer adapter with one row per shop in the bean's data list; each row holds its own product
     * list.
     */
    class RvOrderDetailtAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(ShopRefundOrderDetailActivity.this).inflate(R.layout.recycler_item_shop_order_detail, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // Replaces the shared field with this shop's products; nothing in the inner adapter
            // reads the field.
            ProductsList = shopOrderDetailBean.getData().get(position).getProducts();
            viewHolder.mTvShopName.setText(shopOrderDetailBean.getData().get(position).getSite_title());
            // Each row gets a new inner adapter bound to this shop's index, so the products shown
            // always match the shop title above them.
            RvOrderDetailtShopAdapter rvOrderDetailtShopAdapter = new RvOrderDetailtShopAdapter(position);
            viewHolder.mRecycler.setAdapter(rvOrderDetailtShopAdapter);
            viewHolder.mRecycler.setLayoutManager(new LinearLayoutManager(ShopRefundOrderDetailActivity.this));
            viewHolder.mTvShopName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the shop's storefront, keyed by the shop's account ID.
                    Intent intent = new Intent(ShopRefundOrderDetailActivity.this, HisShopActivity.class);
                    intent.putExtra("mAccountIdAdmin", shopOrderDetailBean.getData().get(position).getAccount_ID() + "");
                    startActivity(intent);
                }
            });
            viewHolder.mIvMsg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Chats with the shop's admin member; toSendMessage always picks the admin ID.
                    toSendMessage(shopOrderDetailBean.getData().get(position).getMember_ID_admin(), shopOrderDetailBean.getData().get(position).getMember_ID_Parent());
                }
            });
            //拨打电话
            viewHolder.ivMobile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toCallPhone(shopOrderDetailBean.getData().get(position).getShop_tel());
                }
            });
            //语音
            viewHolder.ivVoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Arguments are passed as (parent, admin), matching toAudioCall's parameter
                    // order, so the call goes to the admin member.
                    toAudioCall(shopOrderDetailBean.getData().get(position).getMember_ID_Parent(), shopOrderDetailBean.getData().get(position).getMember_ID_admin());
                }
            });
        }

        @Override
        public int getItemCount() {
            // One row per shop in the loaded response.
            return shopOrderDetailBean.getData().size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            private TextView mTvShopName;
            private ImageView mIvMsg;
            private RecyclerView mRecycler;
            private ImageView ivMobile;
            private ImageView ivVoice;

            public ViewHolder(View view) {
                super(view);
                // Scales the inflated row to the screen density before its children are looked up.
                AutoUtils.auto(view);
                mTvShopName = (TextView) view.findViewById(R.id.tv_shop_name);
                mIvMsg = (ImageView) view.findViewById(R.id.iv_msg);
                mRecycler = (RecyclerView) view.findViewById(R.id.recycler);
                ivMobile = (ImageView) view.findViewById(R.id.iv_mobile);
                ivVoice = (ImageView) view.findViewById(R.id.iv_voice);
            }
        }
    }

    class RvOrderDetailtShopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Index of the shop in the bean's data list whose products this adapter shows.
         */
        private int pos;
        public RvOrderDetailtShopAdapter(int position) {
            pos=position;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(ShopRefundOrderDetailActivity.this).inflate(R.layout.recycler_item_order_detail_shop, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

            ViewHolder viewHolder = (ViewHolder) holder;
            // products of the shop this adapter was created for
            final List<ShopOrderDetailBean.Products> products = shopOrderDetailBean.getData().get(pos).getProducts();
            // Product image, name, spec text, unit price and quantity are all read from the same
            // product entry.
            GlideUtils.loadPic(ShopRefundOrderDetailActivity.this, products.get(position).get商品主图(), viewHolder.mIvGoodsImage);
            viewHolder.mTvGoodsName.setText(products.get(position).get商品名称());
            viewHolder.mTvGuige.setText(products.get(position).getModel_Value_str());
            viewHolder.mTvPrice.setText("￥" + products.get(position).get销售价());
            viewHolder.mTvCount.setText("x " + products.get(position).getNum());
            // The per-product freight field is hidden on this screen.
            viewHolder.mTvFare.setVisibility(View.GONE);

            viewHolder.mRelativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the product's page from its product ID; the third argument is passed
                    // as null.
                    ShopDetailActivity.start(ShopRefundOrderDetailActivity.this,products.get(position).getProduct_ID()+"",null);

                }
            });
        }

        @Override
        public int getItemCount() {
            // Number of products in this adapter's shop, read from the bean each time.
            return shopOrderDetailBean.getData().get(pos).getProducts().size();
        }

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

            public ViewHolder(View view) {
                super(view);
                AutoUtils.auto(view);

                mRelativeLayout = (AutoRelativeLayout) view.findViewById(R.id.relativeLayout);
                mIvGoodsImage = (ImageView) view.findViewById(R.id.iv_goods_image);
                mTvGoodsName = (TextView) view.findViewById(R.id.tv_goods_name);
                mTvGuige = (TextView) view.findViewById(R.id.tv_guige);
                mTvPrice = (TextView) view.findViewById(R.id.tv_price);
                mTvFare = (TextView) view.findViewById(R.id.tv_fare);
                mTvCount = (TextView) view.findViewById(R.id.tv_count);
                tvPackageState = (TextView) view.findViewById(R.id.tv_package_state);
                tvState = (TextView) view.findViewById(R.id.tv_state);
                tvRefund = (TextView) view.findViewById(R.id.tv_refund);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Same exact-flag check as the back arrow, so a screen opened in a new task goes to the
        // main screen instead of closing the app.
        if (getIntent().getFlags() == Intent.FLAG_ACTIVITY_NEW_TASK) {
            startActivity(new Intent(ShopRefundOrderDetailActivity.this, NewMainActivity.class));
        }
        finish();
    }


}
