/*
 * Shows a seller one refund or return request and lets them approve it, reject it, or, once the
 * buyer has sent goods back, confirm receipt and refund in one step. onCreate reads the current
 * user id from preferences and the refund id from the launching intent, then posts a detail query
 * to the shop handler. The reply fills the views, a one-product list and the return address, and
 * stores the bill state and item state that decide what the two bottom buttons do. Those buttons
 * post one of three server operations, and each closes the screen when the reply's errorCode is
 * "200". Other controls open the order detail, the buyer profile, a chat, the phone dialer, or an
 * address editor whose result replaces the address sent with a return audit.
 */
package com.mireren.pingquan.activity.shop;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.tecent_chat.ChatActivity;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.utils.ToastUtils;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.mireren.pingquan.v2.activity.PersonalDetailsActivity;
import com.mireren.pingquan.widget.CircleImageView;
import com.tencent.TIMConversationType;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 申请退货、退款
 */

public class ReturnRequestActivity extends Activity implements View.OnClickListener{
    /**
     * Does the same as the order-number text: it opens the order detail, but only after the reply
     * has set mOrderId.
     */
    private View mTvScanOrder;
    private ImageView mImgBack;
    private View mViewTop;
    private TextView mTvOrderNum;
    private RecyclerView mRecyclerRefundProduct;
    private TextView mTvFactMoney;
    private TextView mTvPayType;//支付方式
    private TextView mTvRequestType;//申请类型（退款/退款退货）
    private TextView mTvRequestReason;//退款原因
    private TextView mTvRequestMoney;//申请金额
    private AutoLinearLayout mLinearRelative;
    private CircleImageView mImgHead;
    private TextView mTvRefundName;
    private ImageView mImgMsg, mImgVoice, mImgMobile;
    private TextView mTvRejectRefund;
    private TextView mTvApprovalRefund;
    /**
     * Read in onCreate from the "USER_ID" preference, with an empty default, and sent as Member_ID
     * in every request.
     */
    private String mUserId = "";//当前用户ID
    /**
     * Filled from the reply's Member_ID. While it is empty, profile clicks do nothing. It is also
     * the id the chat methods build their peer from.
     */
    private String mMemberId = "";//买家ID
    private String mParentId;
    /**
     * Filled from the reply's ID field, not from the intent. Both order-detail clicks are ignored
     * while it is empty.
     */
    private String mOrderId = "";//订单ID
    /**
     * Taken from the intent extra keyed "orderID" and sent as the ID parameter of all three
     * requests. If the extra is absent the field stays null, and the string concatenation in the
     * requests sends the text "null".
     */
    private String mRefundId;//退款ID
    private ProgressDialog mProgressDialog;
    /**
     * Backs the product list. The detail reply appends only the first product of its first data
     * entry.
     */
    private ArrayList<TempBean.Products> mListReturn;
    private MyAdapter mAdapterReturn;

    private String mStrImgUrl; // 头像
    private String mStrPhone = "";//用户手机号
    /**
     * Request code passed to the address editor and matched again in onActivityResult.
     */
    private final int MODIFY_ADDRESS = 8976;
    private View mLinearAddress;//修改收货地址
    private TextView mTvAddressContent;//收货地址
    /**
     * These three start from the first data entry of the reply and can be replaced by the address
     * editor's result. They are sent as Mobile, Address and Name only when a return is audited
     * (mIntState "-3").
     */
    private String mShopTel = "";//手机号
    private String mShopAddress = "";//地址
    private String mNickName = "";//姓名
    /**
     * Keeps "-1" until the reply supplies the first product's int_state. orderNmMallAuditRefund
     * sends the return-goods operation only when this is "-3".
     */
    private String mIntState = "-1";//商品退款状态（-1退款，-3退货）
    /**
     * Empty until the reply arrives. The reply handler stores only "10" or "40", so "50" or any
     * other bill state leaves it empty and both buttons take the audit path. "40" turns the
     * buttons into logistics view and receipt-with-refund.
     */
    private String Product_Library_Billint_state = "";//订单状态

    /**
     * The detail request is sent before setAdapter creates mListReturn and mAdapterReturn, and its
     * success handler uses both. So this order relies on the response arriving after onCreate has
     * finished.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.transparencyBar(this);
        setContentView(R.layout.activity_return_request);

        mUserId = SPUtils.getPrefString(getApplicationContext(), "USER_ID", "");
        // The extra is named "orderID" but holds the refund id. The order id itself comes later
        // from the reply.
        mRefundId = getIntent().getStringExtra("orderID");

        initViews();
        getOrderInfoUserRefund();
        setAdapter();
        initListeners();
    }

    /**
     * Rows use the item_replenish_logistice layout, filled by MyAdapter.convert. The list stays
     * empty until the detail reply adds its product.
     */
    private void setAdapter() {
        mAdapterReturn = new MyAdapter(R.layout.item_replenish_logistice);

        mRecyclerRefundProduct.setLayoutManager(new LinearLayoutManager(this));
        // Created after the request is already sent. The success handler appends to this list and
        // then passes it to setNewData.
        mListReturn = new ArrayList<>();
        mRecyclerRefundProduct.setAdapter(mAdapterReturn);
    }

    /**
     * Routes every clickable view to onClick. Item clicks open the product page of the tapped
     * product.
     */
    private void initListeners() {
        mTvScanOrder.setOnClickListener(this);
        mImgBack.setOnClickListener(this);
        mImgVoice.setOnClickListener(this);
        mImgMsg.setOnClickListener(this);
        mImgMobile.setOnClickListener(this);
        mTvRejectRefund.setOnClickListener(this);
        mTvApprovalRefund.setOnClickListener(this);
        mImgHead.setOnClickListener(this);
        mTvRefundName.setOnClickListener(this);
        mAdapterReturn.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mListReturn, the list handed to the adapter. Concatenating ""
                // turns a null Product_ID into the text "null".
                ShopDetailActivity.start(ReturnRequestActivity.this , mListReturn.get(position).getProduct_ID()+"" , null);
            }
        });
        mTvOrderNum.setOnClickListener(this);
        mLinearAddress.setOnClickListener(this);
    }

    /**
     * Binds every view field by id. It runs before the request is sent, because the reply handler
     * and initListeners both write to these fields.
     */
    private void initViews() {
        mTvScanOrder = findViewById(R.id.tv_scan_order);
        mImgBack = (ImageView) findViewById(R.id.img_back);
        mViewTop = findViewById(R.id.view_top);
        mTvOrderNum = (TextView) findViewById(R.id.tv_order_num);
        mRecyclerRefundProduct = (RecyclerView) findViewById(R.id.recycler_refund_product);
        mTvFactMoney = (TextView) findViewById(R.id.tv_fact_money);
        mTvRequestType = (TextView) findViewById(R.id.tv_request_type);
        mTvRequestReason = (TextView) findViewById(R.id.tv_request_reason);
        mTvRequestMoney = (TextView) findViewById(R.id.tv_request_money);
        mLinearRelative = (AutoLinearLayout) findViewById(R.id.linear_relative);
        mImgHead = (CircleImageView) findViewById(R.id.img_head);
        mTvRefundName = (TextView) findViewById(R.id.tv_refund_name);
        mImgMsg = (ImageView) findViewById(R.id.img_msg);
        mImgVoice = (ImageView) findViewById(R.id.img_voice);
        mImgMobile = (ImageView) findViewById(R.id.img_mobile);
        mTvRejectRefund = (TextView) findViewById(R.id.tv_reject_refund);
        mTvApprovalRefund = (TextView) findViewById(R.id.tv_approval_refund);
        mTvPayType = (TextView) findViewById(R.id.tv_pay_type);
        mLinearAddress = findViewById(R.id.linear_address);
        mTvAddressContent = (TextView) findViewById(R.id.tv_address_content);
    }

    /**
     * Dispatches on view id. Clicks that open the order detail or the profile wait for the ids the
     * reply sets. The two bottom buttons choose their action from Product_Library_Billint_state.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_scan_order:
                if(!mOrderId.equals("")){
                    startActivity(new Intent(this , BusinessOrderDetailActivity.class).putExtra("orderID", ""+mOrderId));
                }
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.img_head://头像
            case R.id.tv_refund_name://个人昵称
                if(!mMemberId.equals("")){
                    startActivity(new Intent(this , PersonalDetailsActivity.class).putExtra("memberid", ""+mMemberId));
                }

                break;
            case R.id.img_msg:
                toSendMessage();
                break;
            case R.id.img_voice:
                // The voice button only checks that a chat password is stored. With none stored,
                // it shows a toast asking the user to log in again; otherwise it opens the chat.
                String imPassword = SPUtils.getPrefString(getApplicationContext(), "IMPassword", "");
                if (imPassword.equals("")){
                    ToastUtils.showToast(this , ""+getResources().getString(R.string.chengxin)+"连接失败，请重新登录");
                }else {
                    toAudioCall();
                }

                break;
            case R.id.img_mobile:
                toCallPhone();
                break;
            // In state "40" this button is labelled for logistics and opens the returned-package
            // detail with both ids. In any other state it rejects the request with type "1".
            case R.id.tv_reject_refund://拒退款
                if(Product_Library_Billint_state.equals("40")){//如果是确认收货
                    // equals is called on mRefundId, so this relies on the intent having supplied
                    // the refund id.
                    if(!mOrderId.equals("") && !mRefundId.equals("")){
                        startActivity(new Intent(this ,RefuntPackageDetailActivity.class)
                                .putExtra("orderID", ""+mOrderId)
                                .putExtra("RefundID", ""+mRefundId)
                        );
                    }
                }else {
                    orderNmMallAuditRefund("1");//拒退款
                }

                break;
            // In state "40" this confirms receipt and refunds in one request. Otherwise it
            // approves with type "0", as a refund or a return depending on mIntState.
            case R.id.tv_approval_refund://退款
                if(Product_Library_Billint_state.equals("40")){//如果是确认收货
                    OrderNmMallReceiptReturnGoods();
                }else {
                    orderNmMallAuditRefund("0");//同意退款
                }

                break;
            case R.id.tv_order_num:
                if(!mOrderId.equals("")){
                    startActivity(new Intent(this , BusinessOrderDetailActivity.class)
                            .putExtra("orderID", mOrderId));
                }
                break;
            // Opens the address editor prefilled with the current name, phone and address, and
            // marked as an update. The result comes back under MODIFY_ADDRESS. The reply handler
            // hides this row in state "40", so edits are only possible before that stage.
            case R.id.linear_address:
                Intent intent = new Intent(this , ShopAddAddressActivity.class);
                intent.putExtra("state","1");//修改地址
                intent.putExtra("addressId","update");//修改地址
                intent.putExtra("name",""+mNickName);
                intent.putExtra("phone",""+mShopTel);
                intent.putExtra("address",""+mShopAddress);
                startActivityForResult(intent, MODIFY_ADDRESS);
                break;
        }
    }

    /**
     * 确认收货并退款
     */
    private void OrderNmMallReceiptReturnGoods() {
        // Posts the receipt-and-refund operation for mRefundId. On errorCode "200" the screen
        // finishes. In every parsed reply, success or not, the server's data text is shown as a
        // toast. A reply lacking errorCode or data makes getString throw JSONException, which is
        // only printed, so the screen stays open with no message.
        showProgressDialog();
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> map = new HashMap<>();
        map.put("OP", "OrderNmMallReceiptReturnGoods");
        map.put("Member_ID", mUserId + "");
        map.put("ID", mRefundId + "");
        map.put("Account_ID", Constants.ACCOUNT_ID);
        map.put("user_Group_ID", Constants.GROUPID);
        // Only a locale whose country is "CN" sends "zh". For example, a zh_TW locale sends "en".
        map.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN")?"zh":"en"));
        map.put("APPType", "android");
        map.put("PlantType", "0");

        netModel.postNetValue(Constants.ShopMallHandlerURL, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String value) {
                dismissProgressDialog();
                try {
                    JSONObject jsonObject = new JSONObject(value);
                    String errorCode = jsonObject.getString("errorCode");
                    if(errorCode.equals("200")){
                        // The toast below runs whether or not the screen finishes, so failures are
                        // reported the same way as success.
                        finish();
                    }
                    ToastUtils.showToast(ReturnRequestActivity.this , ""+jsonObject.getString("data"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                dismissProgressDialog();
                // A transport error only dismisses the dialog and logs it. The user sees no
                // message and can tap again.
                Log.e("GetOrderInfoUser_Refund", "" + error);
            }
        }, this);
    }

    /**
     * 审核退款/退货申请（type: 0同意，1驳回）
     */
    private void orderNmMallAuditRefund(String type) {
        // type "0" approves and "1" rejects. The same method serves refunds and returns, and
        // mIntState decides which operation is posted.
        showProgressDialog();
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> map = new HashMap<>();
        // A return ("-3") posts the return-goods audit together with the current shop name, mobile
        // and address, which the address editor may have changed. Any other int_state posts the
        // refund audit with only the common fields.
        if(mIntState.equals("-3")){
            map.put("OP", "OrderNmMallAuditReturnGoods");
            map.put("Address", ""+mShopAddress);
            map.put("Mobile", ""+mShopTel);
            map.put("Name", ""+mNickName);
        }else {
            map.put("OP", "OrderNmMallAuditRefund");
        }

        map.put("Member_ID", mUserId + "");
        map.put("ID", mRefundId + "");
        map.put("type", "" + type);
        map.put("Account_ID", Constants.ACCOUNT_ID);
        map.put("user_Group_ID", Constants.GROUPID);
        map.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN")?"zh":"en"));
        map.put("APPType", "android");
        map.put("PlantType", "0");

        netModel.postNetValue(Constants.ShopMallHandlerURL, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String value) {
                Log.e("GetOrderInfoUser_Refund", "" + value);
                dismissProgressDialog();
                try {
                    JSONObject jsonObject = new JSONObject(value);
                    String errorCode = jsonObject.getString("errorCode");
                    // Outcome handling is the same as in OrderNmMallReceiptReturnGoods: finish on
                    // "200", and toast the data text either way.
                    if(errorCode.equals("200")){
                        finish();
                    }
                    ToastUtils.showToast(ReturnRequestActivity.this , ""+jsonObject.getString("data"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                dismissProgressDialog();
                Log.e("GetOrderInfoUser_Refund", "" + error);
            }
        }, this);
    }

    /**
     * 获取退款订单信息(卖家)
     */
    private void getOrderInfoUserRefund() {
        // Fetches the seller's view of the refund. The success handler is the only place that sets
        // the ids, contact data, bill state and int_state read by onClick and the audit requests.
        // Until it succeeds, those keep their initial values.
        showProgressDialog();
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> map = new HashMap<>();
        map.put("OP", "GetOrderInfoShopOwner_Refund");
        map.put("Member_ID", mUserId + "");
        map.put("ID", mRefundId + "");
        map.put("Account_ID", Constants.ACCOUNT_ID);
        map.put("user_Group_ID", Constants.GROUPID);
        map.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN")?"zh":"en"));
        map.put("APPType", "android");
        map.put("PlantType", "0");

        netModel.postNetValue(Constants.ShopMallHandlerURL, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String value) {
                // The dialog is dismissed before parsing, so it closes even if decoding fails.
                dismissProgressDialog();
                Log.e("onSuccess", "" + value);

                try {

                    // Only a Gson syntax error is caught here. Missing fields decode as null; if
                    // code below uses them it will fail.
                    TempBean tempBean = new Gson().fromJson(value, TempBean.class);
                    // Only errorCode "200" fills the screen. Any other code is just logged, and
                    // the views keep what the layout defines.
                    if (tempBean.getErrorCode().equals("200")) {
                        mParentId = tempBean.getMember_ID_Parent();
                        mMemberId = tempBean.getMember_ID();
                        // Concatenating with "" turns a missing value into the text "null" rather
                        // than null. mStrPhone below uses an empty string for a missing value.
                        mStrImgUrl = tempBean.getHeadimgurl() + "";
                        mOrderId = tempBean.getID();
                        GlideUtils.loadHead(ReturnRequestActivity.this , mStrImgUrl , mImgHead);

                        // An empty mStrPhone makes toCallPhone skip the dialer.
                        mStrPhone = tempBean.get收货人_手机号码() == null ? "" : tempBean.get收货人_手机号码();
                        mTvRefundName.setText(tempBean.getRealName());

                        // Amounts are shown exactly as sent with a "¥" prefix and no number
                        // formatting. For example, "12.5" shows as "¥12.5", and a missing amount
                        // shows as "¥null".
                        mTvRequestMoney.setText("¥"+tempBean.get申请退款金额());
                        mTvOrderNum.setText("退款(货)编号："+tempBean.getOrderID());
                        mTvFactMoney.setText("¥"+tempBean.get订单_总额_已付());
                        // Break tags become newlines, so "a<br/>b" shows on two lines. A null
                        // remark shows as empty text.
                        mTvRequestReason.setText(tempBean.get退款备注() == null ? "" : tempBean.get退款备注().replace("<br/>","\n"));
                        // Needs at least one data entry holding at least one product. An empty
                        // array throws IndexOutOfBoundsException, which the JsonSyntaxException
                        // catch here does not handle. Only this single product is listed.
                        mListReturn.add(tempBean.getData().get(0).getProducts().get(0));
                        mAdapterReturn.setNewData(mListReturn);
                        mShopTel = tempBean.getData().get(0).getShop_tel();
                        mShopAddress = tempBean.getData().get(0).getShop_address();
                        mNickName = tempBean.getData().get(0).getNickName();
                        // Shown as name, phone in parentheses, then the address on a new line. For
                        // example, "Shop", "123" and "Road 1" give "Shop(123)" above "Road 1".
                        // onActivityResult rebuilds the text the same way.
                        mTvAddressContent.setText(""+mNickName+"("+mShopTel+")\n"+mShopAddress);
                        String billState = tempBean.getProduct_Library_Billint_state();
                        // "10" shows the review buttons. "40" relabels them for received goods and
                        // hides the address row. "50" hides them and shows the already-refunded
                        // label. Any other value hides the buttons and leaves the activity's state
                        // field empty.
                        switch (billState){
                            case "10":
                                findViewById(R.id.view_bottom).setVisibility(View.VISIBLE);
                                Product_Library_Billint_state = "10";
                                break;
                            case "40":
                                findViewById(R.id.view_bottom).setVisibility(View.VISIBLE);
                                mTvApprovalRefund.setText("确认收货并退款");
                                mTvRejectRefund.setText("查看物流详情");
                                Product_Library_Billint_state = "40";
                                mLinearAddress.setVisibility(View.GONE);
                                break;
                            case "50":
                                findViewById(R.id.view_bottom).setVisibility(View.GONE);
                                findViewById(R.id.tv_has_refunded).setVisibility(View.VISIBLE);
                                break;
                            default:
                                findViewById(R.id.view_bottom).setVisibility(View.GONE);
                                break;
                        }

                        // Codes "19" and "552" get fixed payment labels. Any other code clears the
                        // text.
                        switch (tempBean.getPay_type()){
                            case "19":
                                mTvPayType.setText("支付宝");
                                break;
                            case "552":
                                mTvPayType.setText("微信");
                                break;
                            default:
                                mTvPayType.setText("");
                                break;
                        }

                        // Relabels the buttons for a refund ("-1") or a return ("-3"). In state
                        // "40" the labels set above are kept, since onClick follows the "40"
                        // branch. Any other value leaves the current labels unchanged.
                        mIntState = tempBean.getData().get(0).getProducts().get(0).getInt_state();
                        switch ("40".equals(Product_Library_Billint_state) ? "" : mIntState){
                            case "-1":
                                mTvRejectRefund.setText("驳回退款申请");
                                mTvApprovalRefund.setText("同意退款申请");
                                break;
                            case "-3":
                                mTvRejectRefund.setText("驳回退货申请");
                                mTvApprovalRefund.setText("同意退货申请");
                                break;
                        }

                    } else {
                        // The screen stays open. Clicks that need the ids stay inert because
                        // mOrderId and mMemberId remain empty.
                        Log.e("CustomerDetails", "" + tempBean.getErrorCode());
                    }
                } catch (JsonSyntaxException e) {
                    // A malformed reply is logged only. The views keep what the layout defines.
                    Log.e("CustomerDetails", "" + e.toString());
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                // After a transport error the ids stay empty, so clicks that check them do
                // nothing.
                dismissProgressDialog();
                Log.e("tag", "" + error);
            }
        }, this);
    }


    /**
     * 打电话
     */
    private void toCallPhone() {
        // 拨打电话
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mStrPhone));
        // ACTION_DIAL opens the dialer with the number filled in. It does not place the call
        // itself.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The intent is built first but started only for a non-empty number. An empty one is just
        // logged.
        if (mStrPhone.equals("")) {
            Log.e("CustomerDetails", "获取用户手机号失败");
        } else {
            startActivity(intent);
        }
    }

    /**
     * 发消息
     */
    private void toSendMessage() {
        // The peer id is "m_" plus the buyer's member id, so member "1001" gives "m_1001". The
        // condition compares two different literals and is false, so mMemberId is the one chosen.
        // If the reply has not arrived yet, the peer is just "m_".
        ChatActivity.navToChat(this ,"m_" +
                (("0".equals("1"))?mParentId:mMemberId), TIMConversationType.C2C );
    }

    /**
     * 语音通话
     */
    private void toAudioCall() {
        // Opens the same one-to-one chat as toSendMessage, with the same peer id. No separate call
        // is started here.
        ChatActivity.navToChat(this ,"m_" +
                (("0".equals("1"))?mParentId:mMemberId), TIMConversationType.C2C );
    }

    /**
     * Gson model of the detail reply. By default Gson matches JSON keys to these field names, so
     * every field, including those named in Chinese, must keep the exact spelling of its key. A
     * renamed field simply stays null. Gson writes the fields directly, so decoding does not go
     * through the setters.
     */
    class TempBean {

        private String errorCode;
        private String Member_ID_Parent;
        private String headimgurl;
        private String ID;
        private String OrderNm_state_ID;
        private String RealName;
        private String int_type;
        private String 收货人_姓名;
        private String 收货人_详细地址;
        private String 收货人_手机号码;
        private String 申请退款金额;
        private String 订单_商品数量;
        private String 订单_快递小计;
        private String 订单_总额;
        private String 订单_总额_已付;
        private String 订单_店铺_备注;
        /**
         * Code mapped to a payment label in the reply handler.
         */
        private String pay_type;
        private String pubDate;
        private String pubDate_付款日期;
        private String pubDate_发货提醒;
        /**
         * The bill state the reply handler switches on ("10", "40", "50" or other). This differs
         * from the activity field of the same name, which keeps only "10" or "40".
         */
        private String Product_Library_Billint_state;
        private String 退款备注;
        private String Member_ID;
        private String 收货人_固定电话;

        public void setErrorCode(String errorCode){
            this.errorCode = errorCode;
        }
        public String getErrorCode(){
            return this.errorCode;
        }
        public void setID(String ID){
            this.ID = ID;
        }
        public String getID(){
            return this.ID;
        }
        public void setInt_type(String int_type){
            this.int_type = int_type;
        }
        public String getInt_type(){
            return this.int_type;
        }
        public void setOrderNm_state_ID(String OrderNm_state_ID){
            this.OrderNm_state_ID = OrderNm_state_ID;
        }
        public String getOrderNm_state_ID(){
            return this.OrderNm_state_ID;
        }
        public void set收货人_姓名(String 收货人_姓名){
            this.收货人_姓名 = 收货人_姓名;
        }
        public String get收货人_姓名(){
            return this.收货人_姓名;
        }
        public void set收货人_详细地址(String 收货人_详细地址){
            this.收货人_详细地址 = 收货人_详细地址;
        }
        public String get收货人_详细地址(){
            return this.收货人_详细地址;
        }
        public void set收货人_手机号码(String 收货人_手机号码){
            this.收货人_手机号码 = 收货人_手机号码;
        }
        public String get收货人_手机号码(){
            return this.收货人_手机号码;
        }
        public void set收货人_固定电话(String 收货人_固定电话){
            this.收货人_固定电话 = 收货人_固定电话;
        }
        public String get申请退款金额(){
            return this.申请退款金额;
        }

        public void set申请退款金额(String 申请退款金额) {
            this.申请退款金额 = 申请退款金额;
        }

        public String get收货人_固定电话(){
            return this.收货人_固定电话;
        }
        public void setPay_type(String pay_type){
            this.pay_type = pay_type;
        }
        public String getPay_type(){
            return this.pay_type;
        }
        public void setOrderID(String OrderID){
            this.OrderID = OrderID;
        }
        public String getOrderID(){
            return this.OrderID;
        }
        public void setPubDate(String pubDate){
            this.pubDate = pubDate;
        }
        public String getPubDate(){
            return this.pubDate;
        }
        public void setPubDate_付款日期(String pubDate_付款日期){
            this.pubDate_付款日期 = pubDate_付款日期;
        }
        public String getPubDate_付款日期(){
            return this.pubDate_付款日期;
        }
        public void set订单_商品数量(String 订单_商品数量){
            this.订单_商品数量 = 订单_商品数量;
        }
        public String get订单_商品数量(){
            return this.订单_商品数量;
        }
        public void set订单_总额(String 订单_总额){
            this.订单_总额 = 订单_总额;
        }
        public String get订单_总额(){
            return this.订单_总额;
        }
        public void set订单_快递小计(String 订单_快递小计){
            this.订单_快递小计 = 订单_快递小计;
        }
        public String get订单_快递小计(){
            return this.订单_快递小计;
        }
        public void set订单_总额_已付(String 订单_总额_已付){
            this.订单_总额_已付 = 订单_总额_已付;
        }
        public String get订单_总额_已付(){
            return this.订单_总额_已付;
        }
        public void set订单_店铺_备注(String 订单_店铺_备注){
            this.订单_店铺_备注 = 订单_店铺_备注;
        }
        public String get订单_店铺_备注(){
            return this.订单_店铺_备注;
        }
        public void setPubDate_发货提醒(String pubDate_发货提醒){
            this.pubDate_发货提醒 = pubDate_发货提醒;
        }
        public String getPubDate_发货提醒(){
            return this.pubDate_发货提醒;
        }

        public void setMember_ID(String Member_ID){
            this.Member_ID = Member_ID;
        }
        public String getMember_ID(){
            return this.Member_ID;
        }
        public void setMember_ID_Parent(String Member_ID_Parent){
            this.Member_ID_Parent = Member_ID_Parent;
        }
        public String getMember_ID_Parent(){
            return this.Member_ID_Parent;
        }
        public void setHeadimgurl(String headimgurl){
            this.headimgurl = headimgurl;
        }
        public String getHeadimgurl(){
            return this.headimgurl;
        }
        public void setRealName(String RealName){
            this.RealName = RealName;
        }
        public String getRealName(){
            return this.RealName;
        }
        public void setProduct_Library_Billint_state(String Product_Library_Billint_state){
            this.Product_Library_Billint_state = Product_Library_Billint_state;
        }
        public String getProduct_Library_Billint_state(){
            return this.Product_Library_Billint_state;
        }
        public void set退款备注(String 退款备注){
            this.退款备注 = 退款备注;
        }
        public String get退款备注(){
            return this.退款备注;
        }
        /**
         * Declared apart from the other fields but decoded the same way, from the "OrderID" key.
         * It is shown in the order-number text.
         */
        private String OrderID;

        /**
         * Only the first element is read. It supplies the shop contact data and the listed
         * product.
         */
        private List<Data> data;

        public void setData(List<Data> data){
            this.data = data;
        }
        public List<Data> getData(){
            return this.data;
        }
        /**
         * One data entry. NickName, shop_tel and shop_address feed the return address, and
         * products feeds the list.
         */
        class Data {

            private String Member_ID_Parent;
            private String Member_ID_admin;
            private String Account_ID;
            private String site_url;

            public String getNickName() {
                return NickName;
            }

            public void setNickName(String nickName) {
                NickName = nickName;
            }

            private String NickName;
            private String site_title;
            private String shop_address;

            public String getShop_address() {
                return shop_address;
            }

            public void setShop_address(String shop_address) {
                this.shop_address = shop_address;
            }

            private String shop_tel;

            public void setMember_ID_Parent(String Member_ID_Parent){
                this.Member_ID_Parent = Member_ID_Parent;
            }
            public String getMember_ID_Parent(){
                return this.Member_ID_Parent;
            }
            public void setMember_ID_admin(String Member_ID_admin){
                this.Member_ID_admin = Member_ID_admin;
            }
            public String getMember_ID_admin(){
                return this.Member_ID_admin;
            }
            public void setAccount_ID(String Account_ID){
                this.Account_ID = Account_ID;
            }
            public String getAccount_ID(){
                return this.Account_ID;
            }
            public void setSite_url(String site_url){
                this.site_url = site_url;
            }
            public String getSite_url(){
                return this.site_url;
            }
            public void setSite_title(String site_title){
                this.site_title = site_title;
            }
            public String getSite_title(){
                return this.site_title;
            }
            public void setShop_tel(String shop_tel){
                this.shop_tel = shop_tel;
            }
            public String getShop_tel(){
                return this.shop_tel;
            }

            private List<Products> products;

            public void setProducts(List<Products> products){
                this.products = products;
            }
            public List<Products> getProducts(){
                return this.products;
            }
        }

        /**
         * One ordered item. MyAdapter shows its name, image, price, Num and Model_Value_str.
         * Product_ID opens the product page, and int_state ("-1" or "-3") chooses refund or return
         * handling.
         */
        public class Products {
            private String Model_Value_str;
            private String 商品主图;
            private String 商品名称;
            private String int_state;
            private String 积分;
            private String 市场价;
            private String 销售价;
            private String 运费;
            private String ISCanRefund;
            private String ISCanDeliver;
            private String Num;
            private String Num_发货;
            private String Num_已采购;
            private String Num_已退;
            private String IsEvaluated;
            private String Account_ID;

            private String OrderNm_product_ID;
            private String Product_ID;

            public void setAccount_ID(String Account_ID){
                this.Account_ID = Account_ID;
            }
            public String getAccount_ID(){
                return this.Account_ID;
            }
            public void setOrderNm_product_ID(String OrderNm_product_ID){
                this.OrderNm_product_ID = OrderNm_product_ID;
            }
            public String getOrderNm_product_ID(){
                return this.OrderNm_product_ID;
            }
            public void setProduct_ID(String Product_ID){
                this.Product_ID = Product_ID;
            }
            public String getProduct_ID(){
                return this.Product_ID;
            }

            public String getRefundID() {
                return RefundID;
            }

            public void setRefundID(String refundID) {
                RefundID = refundID;
            }

            private String RefundID;
            public void setModel_Value_str(String Model_Value_str){
                this.Model_Value_str = Model_Value_str;
            }
            public String getModel_Value_str(){
                return this.Model_Value_str;
            }

            public void set商品名称(String 商品名称){
                this.商品名称 = 商品名称;
            }
            public String get商品名称(){
                return this.商品名称;
            }
            public void set商品主图(String 商品主图){
                this.商品主图 = 商品主图;
            }
            public String get商品主图(){
                return this.商品主图;
            }
            public void setNum(String Num){
                this.Num = Num;
            }
            public String getNum(){
                return this.Num;
            }
            public void setNum_发货(String Num_发货){
                this.Num_发货 = Num_发货;
            }
            public String getNum_发货(){
                return this.Num_发货;
            }
            public void setNum_已退(String Num_已退){
                this.Num_已退 = Num_已退;
            }
            public String getNum_已退(){
                return this.Num_已退;
            }
            public void setNum_已采购(String Num_已采购){
                this.Num_已采购 = Num_已采购;
            }
            public String getNum_已采购(){
                return this.Num_已采购;
            }
            public void setISCanDeliver(String ISCanDeliver){
                this.ISCanDeliver = ISCanDeliver;
            }
            public String getISCanDeliver(){
                return this.ISCanDeliver;
            }
            public void setISCanRefund(String ISCanRefund){
                this.ISCanRefund = ISCanRefund;
            }
            public String getISCanRefund(){
                return this.ISCanRefund;
            }

            public void set销售价(String 销售价){
                this.销售价 = 销售价;
            }
            public String get销售价(){
                return this.销售价;
            }
            public void set市场价(String 市场价){
                this.市场价 = 市场价;
            }
            public String get市场价(){
                return this.市场价;
            }
            public void set运费(String 运费){
                this.运费 = 运费;
            }
            public String get运费(){
                return this.运费;
            }
            public void set积分(String 积分){
                this.积分 = 积分;
            }
            public String get积分(){
                return this.积分;
            }
            public void setIsEvaluated(String IsEvaluated){
                this.IsEvaluated = IsEvaluated;
            }
            public String getIsEvaluated(){
                return this.IsEvaluated;
            }

            public String getInt_state() {
                return int_state;
            }

            public void setInt_state(String int_state) {
                this.int_state = int_state;
            }
        }
    }

    /**
     * Binds each Products item to a row. mContext comes from BaseQuickAdapter.
     */
    class MyAdapter extends BaseQuickAdapter<TempBean.Products, BaseViewHolder> {
        public MyAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, TempBean.Products item) {
            helper.setText(R.id.tv_goods_name, item.get商品名称());
            GlideUtils.loadPic(mContext , item.get商品主图() , (ImageView) helper.getView(R.id.iv_goods));
            // Values are shown as sent. Num "2" gives "x 2" and a price "9.9" gives "¥9.9"; a null
            // price gives "¥null".
            helper.setText(R.id.tv_goods_price, "¥" + item.get销售价());
            helper.setText(R.id.tv_goods_count, "x " + item.getNum());
            helper.setText(R.id.tv_goods_pramater, item.getModel_Value_str());
        }
    }

    /**
     * Each call builds a new dialog and overwrites mProgressDialog, so dismissProgressDialog
     * closes only the one from the latest call. Back cancels it; a touch outside does not.
     */
    private void showProgressDialog() {
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setCancelable(true);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.show();
    }
    private void dismissProgressDialog() {
        // The null check covers a dismiss before any dialog was shown.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Handles only an OK result for MODIFY_ADDRESS. The editor's name, phone and address replace
     * the stored values and the shown address, and a later return audit sends these new values. A
     * missing extra becomes null and is shown as "null".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == Activity.RESULT_OK && requestCode == MODIFY_ADDRESS){
            mNickName = data.getStringExtra("name");
            mShopTel = data.getStringExtra("phone");
            mShopAddress = data.getStringExtra("address");
            mTvAddressContent.setText(""+mNickName+"("+mShopTel+")\n"+mShopAddress);

        }
    }
}
