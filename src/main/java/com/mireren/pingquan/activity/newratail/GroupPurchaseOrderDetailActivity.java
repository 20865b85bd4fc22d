/*
 * Shows the details of one group-purchase order and offers actions on it. onCreate reads the order
 * id and account id from the launching Intent and binds the views. onResume posts a GetOrderInfo
 * request through NetModelImpl, shows a spinning overlay until the reply, and fills every text and
 * image view from the first element of the returned data list. The parsed OrderDetailBean is kept
 * in a field, and the click handlers read it later for dialling, chat, the buyer profile, the
 * product page and remark editing. Back navigation opens the main screen when the screen was
 * started as a new task.
 */
package com.mireren.pingquan.activity.newratail;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.MyCitiesActivity;
import com.mireren.pingquan.activity.NewMainActivity;
import com.mireren.pingquan.activity.loginactivity.NewLoginActivity;
import com.mireren.pingquan.moudel.OrderDetailBean;
import com.mireren.pingquan.tecent_chat.ChatActivity;
import com.mireren.pingquan.utils.AddSpaceUtil;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.OnMultiClickListener;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.utils.ToastUtils;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.mireren.pingquan.widget.CircleImageView;
import com.tencent.TIMConversationType;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * 拼团商品订单详情
 */

public class GroupPurchaseOrderDetailActivity extends Activity implements View.OnClickListener {

    private String mUserId;
    private ImageView mImgBackTrans;
    private TextView mTvTransparent;
    private AutoRelativeLayout mRelativeTitleTrans;
    private TextView mTvRefresh;
    private TextView mTvRemark;
    private ImageView mIv;
    private CircleImageView mIvPic;
    private ImageView mIvMobile;
    private ImageView mIvVoice;
    private ImageView mIvMsg;
    private AutoRelativeLayout mRelativeLayout;
    private ImageView mIvGoodsImage;
    private TextView mTvGoodsName;
    private TextView mTvBestBefore;
    private TextView mTvPrice;
    private TextView mTvDecimal;
    private TextView mTvCount;
    private TextView mTvOrderTotalPrice;
    private TextView mTvShop1;
    private TextView mTv1;
    private TextView mTvOrderPlantName;
    private TextView mTvOrderDetailNum;
    private TextView mTvOrderDate;
    private TextView mTvOrderTime;
    private TextView mTvOrderPhone;
    private TextView mTvOrderCount;
    private TextView mTvOrderTotal;
    private TextView mTvPayType;
    private TextView mTvOrderPay;
    private TextView mTvOrderDisbursements;
    private Button mBtnApplyRefund;
    private AutoRelativeLayout mRlScanCode;
    private AutoRelativeLayout mRlEnterCode;
    private TextView tvState;
    private TextView tvRealName;
    private TextView tvPayMoney;
    /**
     * Account id from the "Account_ID_Current" int extra, 0 when absent; it is forwarded unchanged
     * to the coupon-code and remark screens.
     */
    private int account_id_current;
    /**
     * Order id from the "ID" extra; it is sent as OrderNm_ID in every fetch and passed on to the
     * remark editor.
     */
    private String id;
    /**
     * Holds the last reply whose ErrorCode was "200"; click handlers always read element 0 of
     * its data list.
     */
    private OrderDetailBean orderDetailBean;
    /**
     * Made visible once a reply with ErrorCode "200" is bound.
     */
    private ScrollView scrollView;
    /**
     * img_dialog and ll_refresh form the loading overlay that showImageView and hintImageView
     * toggle.
     */
    private ImageView img_dialog;
    private AutoLinearLayout ll_refresh;
    /**
     * Reported to the server as "version"; stays "1.0" when the package lookup fails.
     */
    private String versionName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so the status bar treatment is already in place when the
        // layout is inflated.
        StatusBarCompat.transparencyBar(this);
        setContentView(R.layout.activity_group_purchase_order_detail);
        mUserId = SPUtils.getPrefString(getApplicationContext(), "USER_ID", "");
        account_id_current = getIntent().getIntExtra("Account_ID_Current", 0);
        id = getIntent().getStringExtra("ID");
        // initView must run before initListener, because initListener attaches handlers to the
        // fields that initView assigns.
        initView();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The fetch runs here rather than in onCreate, so the order is reloaded every time the
        // screen returns to the foreground. A remark changed in ModifyOrderRemarkActivity is
        // therefore shown after coming back.
        initData();

    }

    private void initData() {
        // Starts the overlay; both callbacks below call hintImageView, so it is hidden whether the
        // request succeeds or fails.
        showImageView();
        PackageManager packageManager = this.getPackageManager();
        versionName = "1.0";
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(this.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> map = new HashMap<>();
        map.put("OP", "GetOrderInfo");
        map.put("OrderNm_ID", id);
        map.put("version", versionName );
        // Only a country code of exactly "CN" yields "zh". For example, a zh_TW locale has country
        // "TW" and sends "en".
        String lang = "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en");

        map.put("lang", lang);
        map.put("APPType", "android");
        map.put("PlantType", "0");
        // The request, its callback and this activity as the last argument go to NetModelImpl; the
        // two callbacks below are the only places that update the screen after the request.
        netModel.postNetValue(Constants.NewNeatail, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                hintImageView();
                Log.e("TAGresponse", "response" + response);

                try {
                    // A JsonSyntaxException from malformed JSON is caught at the end of this
                    // block; the screen then keeps its previous contents, and only the stack trace
                    // is printed.
                    OrderDetailBean bean = new Gson().fromJson(response, OrderDetailBean.class);
                    // Any ErrorCode other than "200" skips all binding, so the views keep whatever
                    // they showed before.
                    if (bean != null && bean.getErrorCode().equals("200")) {
                        orderDetailBean = bean;
                        scrollView.setVisibility(View.VISIBLE);
                        //订单状态
                        if (orderDetailBean.getData().get(0).getOrderNm_state_ID().equals("10")) {
                            tvState.setText("订单状态： 待付款");
                            mTvOrderDate.setText("订单时间");
                        } else if (orderDetailBean.getData().get(0).getOrderNm_state_ID().equals("20")) {
                            tvState.setText("订单状态： 待处理");
                            mTvOrderDate.setText("付款时间");
                        } else if (orderDetailBean.getData().get(0).getOrderNm_state_ID().equals("40")) {
                            tvState.setText("订单状态： 已完成");
                            mTvOrderDate.setText("付款时间");
                        } else {
                            tvState.setText("订单状态： 退款申请");
                            mTvOrderDate.setText("付款时间");
                        }
                        //支付类型
                        if (orderDetailBean.getData().get(0).getPay_type().equals("19")) {
                            mTvPayType.setText("支付宝支付");
                        } else {
                            mTvPayType.setText("微信支付");
                        }

                        GlideUtils.loadHead(GroupPurchaseOrderDetailActivity.this,orderDetailBean.getData().get(0).getHeadimgurl(),mIvPic);
                        GlideUtils.loadPic(GroupPurchaseOrderDetailActivity.this, orderDetailBean.getData().get(0).get商品主图(), mIvGoodsImage);
                        tvRealName.setText(orderDetailBean.getData().get(0).getRealName());
                        mTvGoodsName.setText(orderDetailBean.getData().get(0).get商品名称());
                        mTvBestBefore.setText("有效期至：" + orderDetailBean.getData().get(0).getO2o_pubDate_End());
                        mTvPrice.setText(orderDetailBean.getData().get(0).get销售价());
                        mTvDecimal.setText(orderDetailBean.getData().get(0).get市场价());
                        // Draws the market price struck through next to the sale price set just
                        // above.
                        mTvDecimal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //添加删除线
                        mTvCount.setText("数量：" + orderDetailBean.getData().get(0).getNum());
                        mTvOrderTotalPrice.setText("订单合计：￥" + orderDetailBean.getData().get(0).get订单_总额());

                        // Rounds PaidMoney half-up to two decimals. Only that rounded value
                        // decides the branch; the paid-total string is what gets displayed. For
                        // example, -1.5 becomes -1.50, which is below zero, so all three fields
                        // show "￥ 0.00". A value of -0.004 rounds to -0.00, which compares equal
                        // to zero, so it takes the else branch.
                        BigDecimal paidMoney = new BigDecimal(orderDetailBean.getData().get(0).getPaidMoney()).setScale(2, BigDecimal
                                .ROUND_HALF_UP);
                        if (paidMoney.compareTo(BigDecimal.ZERO) < 0) {
                            tvPayMoney.setText("￥ 0.00");
                            mTvOrderPay.setText("￥ 0.00");
                            mTvOrderDisbursements.setText("￥ 0.00");
                        } else {
                            // Only tvPayMoney gets the "￥" prefix; the two order-summary fields
                            // show the raw string.
                            tvPayMoney.setText("￥" + orderDetailBean.getData().get(0).get订单_总额_已付());
                            mTvOrderPay.setText(orderDetailBean.getData().get(0).get订单_总额_已付());
                            mTvOrderDisbursements.setText(orderDetailBean.getData().get(0).get订单_总额_已付());
                        }

                        mTvOrderPlantName.setText(orderDetailBean.getData().get(0).getPlantName());
                        // The order id passes through AddSpaceUtil.addSpeaceByCredit before
                        // display instead of being shown as received.
                        mTvOrderDetailNum.setText(AddSpaceUtil.addSpeaceByCredit(orderDetailBean.getData().get(0).getOrderID()));
                        mTvOrderTime.setText(orderDetailBean.getData().get(0).getPubDate());
                        mTvOrderPhone.setText(orderDetailBean.getData().get(0).getMobile());
                        mTvOrderCount.setText(orderDetailBean.getData().get(0).getNum());
                        mTvOrderTotal.setText(orderDetailBean.getData().get(0).get订单_总额());
                        // The leading spaces are part of the displayed text. Tapping this view
                        // opens the remark editor, seeded with the raw remark without the prefix.
                        mTvRemark.setText("     备注：" + orderDetailBean.getData().get(0).get订单_店铺_备注());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(String url) {
                // On failure the overlay is removed and only the URL is logged; the views keep
                // their earlier contents.
                hintImageView();
                Log.e("TAGresponse  dispose", url);
            }
        }, this);
    }

    public void showImageView() {
        ll_refresh.setVisibility(View.VISIBLE);
        // The animation is reloaded on every call, and the linear interpolator keeps it at a
        // constant speed.
        Animation LoadingAnimation = AnimationUtils.loadAnimation(this, R.anim.tip);
        LinearInterpolator lin = new LinearInterpolator();
        LoadingAnimation.setInterpolator(lin);
        img_dialog.startAnimation(LoadingAnimation);
    }

    public void hintImageView() {
        // Clears the animation before hiding its container, so nothing stays attached to the
        // hidden ImageView.
        img_dialog.clearAnimation();
        ll_refresh.setVisibility(View.GONE);
    }

    private void initView() {
        mRelativeTitleTrans = (AutoRelativeLayout) findViewById(R.id.relative_title_trans);
        mImgBackTrans = (ImageView) findViewById(R.id.img_back_trans);
        mTvTransparent = (TextView) findViewById(R.id.tv_transparent);
        mTvRefresh = (TextView) findViewById(R.id.tv_refresh);
        mTvRemark = (TextView) findViewById(R.id.tv_remark);
        mIv = (ImageView) findViewById(R.id.iv);
        mIvPic = (CircleImageView) findViewById(R.id.iv_pic);
        mIvMobile = (ImageView) findViewById(R.id.iv_mobile);
        mIvVoice = (ImageView) findViewById(R.id.iv_voice);
        mIvMsg = (ImageView) findViewById(R.id.iv_msg);
        mRelativeLayout = (AutoRelativeLayout) findViewById(R.id.relativeLayout);
        mIvGoodsImage = (ImageView) findViewById(R.id.iv_goods_image);
        mTvGoodsName = (TextView) findViewById(R.id.tv_goods_name);
        mTvBestBefore = (TextView) findViewById(R.id.tv_best_before);
        mTvPrice = (TextView) findViewById(R.id.tv_price);
        mTvDecimal = (TextView) findViewById(R.id.tv_decimal);
        mTvCount = (TextView) findViewById(R.id.tv_count);
        mTvOrderTotalPrice = (TextView) findViewById(R.id.tv_order_total_price);
        mTvShop1 = (TextView) findViewById(R.id.tv_shop1);
        mTv1 = (TextView) findViewById(R.id.tv1);
        mTvOrderPlantName = (TextView) findViewById(R.id.tv_order_plant_name);
        mTvOrderDetailNum = (TextView) findViewById(R.id.tv_order_detail_num);
        mTvOrderDate = (TextView) findViewById(R.id.tv_order_date);
        mTvOrderTime = (TextView) findViewById(R.id.tv_order_time);
        mTvOrderPhone = (TextView) findViewById(R.id.tv_order_phone);
        mTvOrderCount = (TextView) findViewById(R.id.tv_order_count);
        mTvOrderTotal = (TextView) findViewById(R.id.tv_order_total);
        mTvPayType = (TextView) findViewById(R.id.tv_pay_type);
        mTvOrderPay = (TextView) findViewById(R.id.tv_order_pay);
        mTvOrderDisbursements = (TextView) findViewById(R.id.tv_order_disbursements);
        mBtnApplyRefund = (Button) findViewById(R.id.btn_apply_refund);
        mRlScanCode = (AutoRelativeLayout) findViewById(R.id.rl_scan_code);
        mRlEnterCode = (AutoRelativeLayout) findViewById(R.id.rl_enter_code);
        this.tvState = (TextView) findViewById(R.id.tv_state);
        tvRealName = (TextView) findViewById(R.id.tv_realname);
        tvPayMoney = (TextView) findViewById(R.id.tv_pay_money);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        img_dialog = (ImageView) findViewById(R.id.img_dialog);
        ll_refresh = (AutoLinearLayout) findViewById(R.id.ll_refresh);
    }

    /**
     * The back button, the scan and enter-code rows, the remark, the product row and the avatar
     * are routed to the onClick switch below. Refresh, phone, voice and message go through
     * OnMultiClickListener.onMultiClick.
     */
    private void initListener() {
        mImgBackTrans.setOnClickListener(this);
        mRlScanCode.setOnClickListener(this);
        mRlEnterCode.setOnClickListener(this);
        mTvRemark.setOnClickListener(this);
        mRelativeLayout.setOnClickListener(this);
        mIvPic.setOnClickListener(this);
        mTvRefresh.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Refresh repeats the same fetch that onResume performs.
                initData();
            }
        });

        mIvMobile.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                toCallPhone();
            }
        });
        mIvVoice.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                toAudioCall();

            }
        });
        mIvMsg.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                toSendMessage();
            }
        });
    }

    //打电话
    private void toCallPhone() {
        // Reads the mobile number from the last loaded order. ACTION_DIAL only opens the dialer
        // with the number filled in, so no call permission is involved.
        String phone = orderDetailBean.getData().get(0).getMobile();
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // An empty mobile string shows a toast instead of launching the dialer; the Intent built
        // above is then dropped.
        if (phone.equals("")) {
            Log.e("CustomerDetails", "获取用户手机号失败");
            ToastUtils.showToast(GroupPurchaseOrderDetailActivity.this, "获取用户手机号失败");
        } else {
            startActivity(intent);
        }
    }

    //语音
    private void toAudioCall() {
        // Picks the chat id the same way toSendMessage does. The condition compares two different
        // literals, so the Member_ID branch is the one taken.
        String TIMUserId = "";
        if ("0".equals("1")) {
            TIMUserId = orderDetailBean.getData().get(0).getMember_ID_Parent();
        } else {
            TIMUserId = orderDetailBean.getData().get(0).getMember_ID();
        }
    }

    //发送消息
    private void toSendMessage() {
        String TIMUserId = "";
        if ("0".equals("1")) {
            TIMUserId = orderDetailBean.getData().get(0).getMember_ID_Parent();
        } else {
            TIMUserId = orderDetailBean.getData().get(0).getMember_ID();
        }
        // Requires a stored USER_ID; an empty one shows a message asking the user to log in again.
        String uid = SPUtils.getPrefString(this, "USER_ID", "");
        if (uid.equals("")) {
            Log.e("CustomerDetails", "获取用户信息失败");
            Toast.makeText(GroupPurchaseOrderDetailActivity.this, getResources().getString(R.string.chengxin) + "连接失败，请重新登录", Toast
                    .LENGTH_SHORT).show();
        } else {
            // The chat peer id is "m_" plus the member id, as a one-to-one conversation. For
            // example, member id 123 opens "m_123".
            ChatActivity.navToChat(GroupPurchaseOrderDetailActivity.this, "m_" + TIMUserId, TIMConversationType.C2C);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回
            case R.id.img_back_trans:
                // Compares the launch flags for exact equality. An Intent carrying only
                // FLAG_ACTIVITY_NEW_TASK opens NewMainActivity first, while one that also has
                // other flags set does not. This matches onBackPressed.
                if (getIntent().getFlags() == Intent.FLAG_ACTIVITY_NEW_TASK) {
                    startActivity(new Intent(this, NewMainActivity.class));
                }
                finish();
                break;
            //用户头像
            case R.id.iv_pic:
                // Opens the buyer's profile, with the order's ID converted to a String as
                // "userId", plus the avatar URL and real name.
                startActivity(new Intent(this, MyCitiesActivity.class)
                        .putExtra("userId", "" + orderDetailBean.getData().get(0).getID())
                        .putExtra("head_img", orderDetailBean.getData().get(0).getHeadimgurl())
                        .putExtra("nickname", orderDetailBean.getData().get(0).getRealName()));
                break;
            //跳拼团详情
            case R.id.relativeLayout:
                // Without a stored USER_ID, setClass retargets the same Intent to the login screen
                // and no product extras are added. Otherwise it opens the product page with
                // Product_ID and the account id as a String.
                Intent intent = new Intent(this, GroupPurchaseDetailActivity.class);
                if (SPUtils.getPrefString(this, "USER_ID", "").equals("")) {
                    intent.setClass(this, NewLoginActivity.class);
                } else {
                    intent.putExtra("ID", orderDetailBean.getData().get(0).getProduct_ID());
                    intent.putExtra("Account_ID_Current", orderDetailBean.getData().get(0).getAccount_ID_Current() + "");
                }
                startActivity(intent);
                break;
            //输入核销码
            case R.id.rl_enter_code:
                // Here the account id is sent as an int extra, while the product branch above
                // sends it as a String.
                startActivity(new Intent(this, CouponCodeUseActivity.class).putExtra("Account_ID_Current", account_id_current));
                break;
            //扫描核销码
            case R.id.rl_scan_code:
                // Launches the scanner with request code 0.
                startActivityForResult(new Intent(this, CaptureActivity.class), 0);
                break;
            //修改备注
            case R.id.tv_remark:
                // Passes this screen's order id, its account id and the current remark, so the
                // editor can start from the saved text.
                Intent intent1 = new Intent(this, ModifyOrderRemarkActivity.class);
                intent1.putExtra("Account_ID_Current", account_id_current);
                intent1.putExtra("ID", id);
                intent1.putExtra("remark", orderDetailBean.getData().get(0).get订单_店铺_备注());
                startActivity(intent1);
                break;
        }
    }

    // 二维码返回: the scanned code goes to the scan-result screen, as in GroupPurchaseDisposeActivity
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data.getStringExtra("result_string") != null) {
            Intent intent = new Intent(this, CapturResultActivity.class);
            intent.putExtra("result", data.getStringExtra("result_string"));
            intent.putExtra("Account_ID_Current", account_id_current);
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        // Same exact-flag test as the back button in onClick, so the system back key and the
        // on-screen back arrow behave identically.
        if (getIntent().getFlags() == Intent.FLAG_ACTIVITY_NEW_TASK) {
            startActivity(new Intent(this, NewMainActivity.class));
        }
        finish();
    }

}
