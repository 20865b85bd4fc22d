/*
 * Drives a cart checkout screen: it loads the member's cart grouped by shop, a delivery address
 * and the available payment methods from the server, then lets the user tick products or whole
 * shops, change quantities, pick a coupon and submit the order. Each selection or quantity change
 * is posted first, and the response's count, amount and freight are copied into the footer views,
 * into mTotalMoney and into hejiMoney under the key "money". mapTitle mirrors which shops have a
 * selected product and gates the coupon picker. Submitting branches on PayType into an Alipay
 * task, a balance-password dialog or a WeChat pay request, and results come back through mHandler,
 * onActivityResult or the event bus.
 */
package com.mireren.pingquan.activity.shop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.pingquan.AnyEventType;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.newratail.CouponUseActivity;
import com.mireren.pingquan.moudel.ApplyTypeBean;
import com.mireren.pingquan.moudel.PayResult;
import com.mireren.pingquan.moudel.ShopCarListBean;
import com.mireren.pingquan.moudel.ShopCarSelectBean;
import com.mireren.pingquan.moudel.ShopGetAddressBean;
import com.mireren.pingquan.moudel.Status;
import com.mireren.pingquan.moudel.WxPayBeanShopCar;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.utils.ToastUtils;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.mireren.pingquan.widget.BaseRecyclerAdapter;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import tencent.tls.tools.MD5;

/**
 * All checkout state lives in fields of this class, and the inner adapters read and write PayType,
 * mapTitle, hejiMoney and mTotalMoney directly. initView must bind the views before any network
 * callback touches them.
 */
public class ShopCarctivity extends Activity {
    private RecyclerView recycleShopCar;
    /**
     * Last parsed cart response. The select callbacks walk its shops and products and flip
     * bit_select in place, so MyBuyCarList must have loaded it before any selection response
     * arrives.
     */
    private ShopCarListBean shopCarListBean;
    /**
     * Backing list handed to myAdapter. MyBuyCarList clears and refills it from shopCarListBean,
     * so the adapter shows the same DataBean objects that the select callbacks change.
     */
    private ArrayList<ShopCarListBean.DataBean> mListMessages;
    private MyAdapter myAdapter;
    private TextView tv_gsp_name;
    private TextView tv_gsaddress_content;
    private View viewZtl;
    private AutoRelativeLayout relativeTitleTrans;
    private ImageView imgBackTrans;
    private TextView tvTransparent;
    private ShopGetAddressBean shopGetAddressBean;
    private RecyclerView rvApplyType;
    private CheckBox cbAll;
    private TextView tvJianshu;
    private TextView tvHejiPrice;
    private EditText et_maijialiuyan;
    private TextView tvJiesuan;
    private ApplyTypeBean applyTypeBean;
    private GoodsAdapter goodsAdapter;
    private String versionName;
    /**
     * Set by a shop check-icon click to the new selection state and passed on to
     * BuyCarSelectAllTwo. The select-all box listener uses its own parameter of the same name
     * instead.
     */
    private boolean isChecked;
    private TextView tv_yunfei;
    private ImageView img_dialog;
    /**
     * System_Class_ID of the checked payment method, or empty when none is usable.
     * RvApplyTypeAdapter sets and clears it, and SubmitOrder refuses to run while it is empty,
     * then switches on its value.
     */
    private String PayType;
    private RvApplyTypeAdapter mRvApplyTypeAdapter;
    private ShopCarSelectBean shopCarSelectBean;
    private TextView tv_address_bottom;
    /**
     * Running sum of vertical scroll deltas since the listener was attached; it becomes the bottom
     * address bar's alpha.
     */
    private int total;
    private AutoRelativeLayout rl_item;
    /**
     * Address ID sent with SubmitOrder. It stays null until MyAddressList finds an address or the
     * address screen returns one, and SubmitOrder stops with a toast while it is null.
     */
    private String AddressId;
    /**
     * Request code for the address picker, matched in onActivityResult; the coupon picker uses
     * request code 1.
     */
    private final int ADDRESS_REQUEST = 200;
    private ShopCarSelectBean shopCarSelectBeanTwo;
    private ScrollView scorll;
    private AutoRelativeLayout rl_use_coupon;
    private TextView tv_gp_youhui;
    private ImageView iv_address_diliver;
    /**
     * hejiPrice is the total before the coupon, read back from hejiMoney when a coupon is applied.
     * youhuiPrice is the coupon amount, and zongPrice is hejiPrice minus youhuiPrice.
     */
    private double hejiPrice = 0.00;
    private double zongPrice = 0.00;
    private double youhuiPrice = 0.00;
    /**
     * Coupon ID returned by the coupon picker and sent as o2o_Account_CouponUsed_ID. Empty means
     * no coupon, and the cancelled-Alipay branch resets it to empty.
     */
    private String couponID = "";

    /**
     * Maps a shop's site title to its shop ID for each shop that has a selected product. The
     * coupon click needs exactly one entry and passes its value as Account_ID.
     */
    private Map<String, String> mapTitle = new HashMap<>();
    /**
     * Only the key "money" is used. It holds the latest payable total as text and is rewritten
     * after each server total; the coupon result reads it as the amount to discount, and a
     * product-check click clears the map.
     */
    private Map<String, String> hejiMoney = new HashMap<>();
    /**
     * Numeric payable total, compared against the balance of the method whose System_Class_ID is
     * "23". Every total update refreshes mRvApplyTypeAdapter so that row is re-enabled or
     * disabled.
     */
    private double mTotalMoney=0;
    /**
     * what-value of the Message that carries the Alipay result string from the payment thread to
     * mHandler.
     */
    private static final int SDK_PAY_FLAG = 1002;


    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // PayResult parses the raw string from PayTask; only its status code picks the
                    // branch below.
                    PayResult payResult = new PayResult((String) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // resultStatus is compared as a string. "9000" takes the success branch,
                    // "6001" takes the branch marked as cancelled, and anything else shows a
                    // failure toast.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        tvJianshu.setText("共0件，实付：");
                        tvHejiPrice.setText("¥ 0.0");

                        // With mTotalMoney at 0, the rebind of the payment rows enables the row
                        // with System_Class_ID "23" unless its balance is below zero.
                        mTotalMoney=0;
                        if (mRvApplyTypeAdapter != null) {
                            mRvApplyTypeAdapter.notifyDataSetChanged();
                        }
                        hejiMoney.put("money", "0.00");
                        tv_yunfei.setText("（含运费：¥0.0）");
                        // The success branch opens ShopOrderListActivity at position 1, and the
                        // cancelled branch below opens it at position 0.
                        startActivity(new Intent(ShopCarctivity.this, ShopOrderListActivity.class).putExtra("position", 1));
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        startActivity(new Intent(ShopCarctivity.this, ShopOrderListActivity.class).putExtra("position", 0));
                        // Drops the coupon and recomputes the total without it. With hejiPrice
                        // 45.5 and youhuiPrice reset to 0, zongPrice is 45.5, which the half-up
                        // scale of 2 turns into 45.50.
                        couponID = "";
                        youhuiPrice = 0;
                        zongPrice = hejiPrice - youhuiPrice;
                        BigDecimal bigDecimal = new BigDecimal("" + zongPrice);
                        BigDecimal result = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
                        // The unrounded hejiPrice set here is replaced at once by one of the two
                        // texts below. A negative rounded total is shown and stored as 0.00.
                        tvHejiPrice.setText("￥ " + hejiPrice);
                        hejiMoney.put("money", "" + hejiPrice);
                        if (result.compareTo(BigDecimal.ZERO) < 0) {
                            tvHejiPrice.setText("￥ 0.00");
                            hejiMoney.put("money", "0.00");
                            mTotalMoney=0;
                        } else {
                            tvHejiPrice.setText("￥" + result);
                            hejiMoney.put("money", "" + result);
                            mTotalMoney= Double.valueOf(""+result);
                        }
                        if (mRvApplyTypeAdapter != null) {
                            mRvApplyTypeAdapter.notifyDataSetChanged();
                        }

                        // Shows the coupon amount, now 0, with two decimals, so the label reads
                        // -￥0.00.
                        BigDecimal bigDecimal_youhui = new BigDecimal("" + youhuiPrice);
                        BigDecimal result_youhui = bigDecimal_youhui.setScale(2, BigDecimal.ROUND_HALF_UP);

                        tv_gp_youhui.setText("-￥" + result_youhui);
                        // 取消支付
                    } else {
                        // 其他支付错误
                        Toast.makeText(ShopCarctivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.transparencyBar(this);
        setContentView(R.layout.activity_shop_carctivity);
        // Registers for onEventMainThread, and onDestroy unregisters. The activity therefore gets
        // the pay-success event for its whole life, including while paused behind other screens.
        EventBus.getDefault().register(this);
        initView();
        // MyAddressList also fills versionName, so it runs here before onResume calls
        // MyBuyCarList, which sends versionName as a parameter.
        MyAddressList();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cart contents and payment methods are reloaded on every resume, for example after
        // returning from the coupon, address or product screens, so totals and selection flags
        // follow the server's state.
        MyBuyCarList();
        getApplyType();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initListener() {
        imgBackTrans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The select-all box sends BuyCarSelectAll without Account_ID_Current, with bit_select 1
        // or 0 for the new state. BuyCarSelectAll then applies that state to every product
        // locally.
        cbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                NetModelImpl netModel = new NetModelImpl();
                Map<String, String> params = new HashMap<>();
                params.put("OP", "BuyCarSelectAll");
                params.put("user_Group_ID", Constants.GROUPID);
                params.put("Account_ID", Constants.ACCOUNT_ID);
                params.put("Member_ID", SPUtils.getPrefString(ShopCarctivity.this, "USER_ID", ""));
                // The client fields APPType android, PlantType 0 and version, together with
                // Member_ID from the USER_ID preference, go with every request in this class.
                params.put("APPType", "android");
                params.put("PlantType", "0");
                params.put("version", versionName);
                if (isChecked) {
                    params.put("bit_select", "1");
                } else {
                    params.put("bit_select", "0");
                }
                BuyCarSelectAll(netModel, params, isChecked);
            }
        });
        tvJiesuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SubmitOrder();
            }
        });

        // OnScrollChangeListener exists only from API 23 (M). Older devices show the bottom
        // address bar fully opaque instead of fading it in.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scorll.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    Log.e("TAGscrollY", oldScrollY + "");
                    // Scroll deltas are summed into total and mapped to alpha as total/200. After
                    // scrolling 100 px down the bar is at 0.5, and scrolling back up lowers it
                    // again.
                    total = total + (scrollY - oldScrollY);
                    tv_address_bottom.setAlpha((float) total / 200);
                }
            });
        } else {
            tv_address_bottom.setVisibility(View.VISIBLE);
            tv_address_bottom.setAlpha(1);
        }
        rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The address manager is started for a result. onActivityResult, under
                // ADDRESS_REQUEST, copies the returned name, address and id.
                Intent intent = new Intent(ShopCarctivity.this, ShopAddressManageActivity.class);
                startActivityForResult(intent, ADDRESS_REQUEST);
            }
        });

        rl_use_coupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String Accountid="";
                // Coupons are tied to one shop. More than one entry in mapTitle means the
                // selection spans shops, and zero entries means nothing is selected, so only the
                // one-entry case opens the picker.
                if (mapTitle.size()>1){
                    Toast.makeText(ShopCarctivity.this,"不能跨店铺使用优惠券",Toast.LENGTH_LONG).show();
                }else if (mapTitle.size()==0){
                    Toast.makeText(ShopCarctivity.this,"请选择商品",Toast.LENGTH_LONG).show();
                }else {
                    // After the loop, Accountid holds the single entry's value, which is the shop
                    // ID of the selected shop.
                    for (String title : mapTitle.keySet()) {
                        Accountid = mapTitle.get(title);
                    }

                    Intent intent = new Intent(ShopCarctivity.this, CouponUseActivity.class);
                    // Product_ID "-1" and num 0 are fixed extras for this call. The picker answers
                    // with id and money under request code 1.
                    intent.putExtra("num", 0);
                    intent.putExtra("Product_ID", "-1");
                    intent.putExtra("user_Group_ID", Constants.GROUPID);
                    intent.putExtra("Account_ID", Accountid);
                    startActivityForResult(intent, 1);
                }
                Log.e("map",mapTitle.toString()+" "+Accountid);
            }
        });
    }

    private void SubmitOrder() {
        // Both checks must pass before any request. A missing address or an empty PayType ends
        // with a toast and no network call.
        if (AddressId == null) {
            Toast.makeText(this, "必须选择一个收货地址", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(PayType)) {
            Toast.makeText(this, "请选择支付方式", Toast.LENGTH_SHORT).show();
            return;
        }
        showImageView();
        // The submit button stays unclickable until onSuccess or onError re-enables it, so taps
        // are ignored while the order request is pending.
        tvJiesuan.setClickable(false);
        NetModelImpl netModel = new NetModelImpl();
        final Map<String, String> params = new HashMap<>();
        params.put("OP", "SubmitOrder");
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("Member_ID", SPUtils.getPrefString(this, "USER_ID", ""));

        params.put("Address_ID", AddressId);
        params.put("PayType", PayType);
        // Appending an empty string turns the EditText content into a String for the parameter
        // map.
        params.put("OrderRemark", et_maijialiuyan.getText() + "");
        params.put("o2o_Account_CouponUsed_ID", couponID);
        params.put("APPType", "android");
        params.put("PlantType", "0");
        params.put("version", versionName);
        // Both callbacks hide the spinner and re-enable the button first, whatever the response
        // holds.
        netModel.postNetValue(Constants.ShopMallHandlerURL, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String respose) {
                Log.e("respose", params+" "+respose);
                hintImageView();
                tvJiesuan.setClickable(true);
                // The response shape depends on the payment method. "19" and "23" return a Status
                // whose data is passed on, and any other value is read as a WeChat pay bean.
                switch (PayType) {
                    case "19":
                        try {
                            Status status = new Gson().fromJson(respose, Status.class);
                            if (status != null && status.getErrorCode().equals("200")) {
                                // For "19" the Status data is the order string handed to the
                                // Alipay task.
                                toAlipay(status.getData());
                            } else {
                                Toast.makeText(ShopCarctivity.this, status.getData(), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                        break;
                    case "23":

                        try {
                            Status status = new Gson().fromJson(respose, Status.class);
                            if (status != null && status.getErrorCode().equals("200")) {
                                // For "23" the Status data is kept by the password dialog and
                                // later sent to balancePay as OrderNm_ID.
                                showPopupWindow(status.getData());
                            } else {
                                Toast.makeText(ShopCarctivity.this, status.getData(), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }

                        break;
                    default:
                        try {
                            // When the body does not parse as WxPayBeanShopCar, the catch below
                            // retries it as a Status so a server message can still be toasted.
                            WxPayBeanShopCar wxPayBeanShopCar = new Gson().fromJson(respose, WxPayBeanShopCar.class);
                            if (wxPayBeanShopCar != null && wxPayBeanShopCar.getErrorCode().equals("200")) {
                                toWxpay(wxPayBeanShopCar);
                            } else {
                                Toast.makeText(ShopCarctivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                            try {
                                Status status = new Gson().fromJson(respose, Status.class);
                                Toast.makeText(ShopCarctivity.this, status.getData(), Toast.LENGTH_SHORT).show();
                            } catch (JsonSyntaxException e1) {
                                e1.printStackTrace();
                            }
                        }
                        break;
                }
            }

            @Override
            public void onError(String error) {
                hintImageView();
                tvJiesuan.setClickable(true);
            }
        }, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. Backing out of either picker leaves the coupon, the
        // totals and the address as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1://coupon
                    try {
                        // A money value of "0.00" returns at once, so the new couponID is kept but
                        // the totals are not recomputed. An empty money counts as no discount.
                        couponID = data.getStringExtra("id");
                        String money = data.getStringExtra("money");
                        if (money.equals("0.00")) {
                            return;
                        } else {
                            if (money.equals("")){
                                youhuiPrice = 0;
                            }else {
                                youhuiPrice = Double.valueOf(money);
                            }
                        }


                    } catch (NumberFormatException e) {
                        // A money value that is not a number skips the assignment, so youhuiPrice
                        // keeps its previous value and the recalculation below still runs.
                        e.printStackTrace();
                    }

                    Log.e("map===>", hejiMoney.get("money") + "" + youhuiPrice);
                    // hejiPrice is read from hejiMoney, the coupon is subtracted, and the result
                    // is rounded half-up to cents. With money "58.00" and coupon "10", zongPrice
                    // 48.0 shows as ￥48.00.
                    hejiPrice = Double.valueOf(hejiMoney.get("money"));
                    zongPrice = hejiPrice - youhuiPrice;
                    BigDecimal bigDecimal = new BigDecimal("" + zongPrice);
                    BigDecimal result = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
                    int i = result.compareTo(BigDecimal.ZERO);
                    // A coupon larger than the total gives a negative result, for example 5.00 -
                    // 10 = -5.00, which is shown as ￥ 0.00 and leaves hejiMoney unchanged.
                    // Otherwise the discounted amount replaces the stored total.
                    if (i < 0) {
                        tvHejiPrice.setText("￥ 0.00");
                        mTotalMoney=0;
                    } else {
                        tvHejiPrice.setText(" ￥" + result);
                        hejiMoney.put("money", "" + result);
                        mTotalMoney= Double.valueOf(""+result);
                    }
                    if (mRvApplyTypeAdapter != null) {
                        mRvApplyTypeAdapter.notifyDataSetChanged();
                    }
                    Log.e("money==", result + "  " + i);
                    BigDecimal bigDecimal_youhui = new BigDecimal("" + youhuiPrice);
                    BigDecimal result_youhui = bigDecimal_youhui.setScale(2, BigDecimal.ROUND_HALF_UP);

                    tv_gp_youhui.setText("-￥" + result_youhui);
                    break;
                case ADDRESS_REQUEST://收货地址
                    // The address screen returns name, address and id extras, and the id becomes
                    // AddressId for the next SubmitOrder.
                    String payName = data.getStringExtra("name");
                    String location = data.getStringExtra("address");
                    String id = data.getStringExtra("id");
                    tv_gsp_name.setText(payName);
                    tv_gsaddress_content.setText(location);
                    AddressId = id;
                    break;
            }
        }
    }

    private void toWxpay(WxPayBeanShopCar wxPayBeanShopCar) {
        // Stores "shopapply" under the wxType preference before the WeChat request goes out.
        SPUtils.setPrefString(this, "wxType", "shopapply");
        try {
            // partnerId, prepayId, nonceStr, timeStamp and sign all come from the server's pay
            // bean; packageValue is a fixed string.
            PayReq request = new PayReq();
            request.appId = "YOUR_WX_APP_ID";
            request.partnerId = wxPayBeanShopCar.getData().getPartnerid();
            request.prepayId = wxPayBeanShopCar.getData().getPrepayid();
            request.packageValue = "Sign=WXPay";
            request.nonceStr = wxPayBeanShopCar.getData().getNoncestr();
            request.timeStamp = wxPayBeanShopCar.getData().getTimestamp();
            request.sign = wxPayBeanShopCar.getData().getSign();
            // The API object is created and the app registered before sendReq. Any exception along
            // the way is only printed, so the user sees no message.
            IWXAPI msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
            msgApi.registerApp("YOUR_WX_APP_ID");
            msgApi.sendReq(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void toAlipay(String data) {
        final String orderInfo = data;
        // PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread. Its result
        // string is posted to mHandler with what set to SDK_PAY_FLAG.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(ShopCarctivity.this);
                String result = alipay.pay(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Posts the select-all request. On ErrorCode "200" it copies the server count, amount and
     * freight into the footer, marks every product of every shop with the new bit_select, and adds
     * or removes each shop in mapTitle. Here the amount is shown as returned, with no freight
     * added.
     */
    private void BuyCarSelectAll(NetModelImpl netModel, final Map<String, String> params, final boolean isChecked) {
        showImageView();
        netModel.postNetValue(Constants.ShopMallHandlerURL, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String respose) {
                hintImageView();
                Log.e("TAGresponse", respose);
                try {
                    shopCarSelectBean = new Gson().fromJson(respose, ShopCarSelectBean.class);
                    if (shopCarSelectBean != null && shopCarSelectBean.getErrorCode().equals("200")) {
                        tvJianshu.setText("共" + shopCarSelectBean.get合计数量() + "件，实付：");//¥ XX.XX
                        tvHejiPrice.setText("¥ " + shopCarSelectBean.get合计金额());
                        mTotalMoney=Double.valueOf(""+shopCarSelectBean.get合计金额());
                        if (mRvApplyTypeAdapter != null) {
                            mRvApplyTypeAdapter.notifyDataSetChanged();
                        }
                        hejiMoney.put("money", "" + shopCarSelectBean.get合计金额());
                        tv_yunfei.setText("（含运费：¥" + shopCarSelectBean.get合计运费() + "）");
                        // Needs shopCarListBean from an earlier MyBuyCarList. The loop changes the
                        // same objects myAdapter binds, so the notify below redraws every check
                        // icon.
                        for (int i = 0; i < shopCarListBean.getData().size(); i++) {
                            List<ShopCarListBean.DataBean.ProductsBean> products = shopCarListBean.getData().get(i).getProducts();
                            for (int j = 0; j < products.size(); j++) {
                                if (isChecked) {
                                    products.get(j).setBit_select("1");
                                    mapTitle.put(shopCarListBean.getData().get(i).getSite_title(),shopCarListBean.getData().get(i).getID());
                                } else {
                                    products.get(j).setBit_select("0");
                                    mapTitle.remove(shopCarListBean.getData().get(i).getSite_title());
                                }
                            }
                        }
                        myAdapter.notifyDataSetChanged();
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                hintImageView();
            }
        }, this);
    }

    /**
     * Does the same update as BuyCarSelectAll, but only for the shop at pos: only that shop's
     * products get the new bit_select, and only its title is added to or removed from mapTitle. No
     * spinner is shown for this call.
     */
    private void BuyCarSelectAllTwo(NetModelImpl netModel, final Map<String, String> params, final int pos, final boolean isChecked) {
        netModel.postNetValue(Constants.ShopMallHandlerURL, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String respose) {
                Log.e("TAGresponse", respose);
                try {
                    shopCarSelectBeanTwo = new Gson().fromJson(respose, ShopCarSelectBean.class);
                    if (shopCarSelectBeanTwo != null && shopCarSelectBeanTwo.getErrorCode().equals("200")) {
                        tvJianshu.setText("共" + shopCarSelectBeanTwo.get合计数量() + "件，实付：");//¥ XX.XX
                        tvHejiPrice.setText("¥ " + shopCarSelectBeanTwo.get合计金额());
                        mTotalMoney=Double.valueOf(""+shopCarSelectBeanTwo.get合计金额());
                        if (mRvApplyTypeAdapter != null) {
                            mRvApplyTypeAdapter.notifyDataSetChanged();
                        }
                        // 优惠券从此合计中减去
                        hejiMoney.put("money", "" + shopCarSelectBeanTwo.get合计金额());
                        tv_yunfei.setText("（含运费：¥" + shopCarSelectBeanTwo.get合计运费() + "）");

                        // pos is the adapter position captured at bind time and is used as an
                        // index into shopCarListBean's shop list. After MyBuyCarList both lists
                        // hold the same shops in the same order.
                        List<ShopCarListBean.DataBean.ProductsBean> products = shopCarListBean.getData().get(pos).getProducts();
                        for (int i = 0; i < products.size(); i++) {


                            if (isChecked) {
                                products.get(i).setBit_select("1");
                                mapTitle.put(shopCarListBean.getData().get(pos).getSite_title(), shopCarListBean.getData().get(pos).getID());

                            } else {
                                products.get(i).setBit_select("0");
                                mapTitle.remove(shopCarListBean.getData().get(pos).getSite_title());
                            }
                        }
                        Log.e("title===", shopCarListBean.getData().get(pos).getSite_title() + "   " + products.size());
                        myAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                // The click handler already swapped the shop icon before sending. Rebinding on
                // failure redraws it from the unchanged bit_select values, which undoes that swap.
                myAdapter.notifyDataSetChanged();
            }
        }, this);
    }

    /**
     * Loads the payment methods. versionName is refreshed first because this request, and the
     * later ones, send it as a parameter.
     */
    private void getApplyType() {

        PackageManager packageManager = this.getPackageManager();
        try {
            versionName = "1.0";
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> params = new HashMap<>();
        params.put("op", "GetAccountProductPayStyle");
        params.put("Product_ID", "0");
        params.put("Member_ID", SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
        params.put("Account_ID_Current", "0");
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("version", versionName);
        // Sends "zh" when the device locale's country is CN and "en" otherwise.
        params.put("lang", getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh"+"" : "en"+"");
        params.put("APPType", "android");
        params.put("PlantType", "0");

        netModel.postNetValue(Constants.NewNeatail, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String respose) {
                Log.e("TAGresponse", respose);
                try {
                    applyTypeBean = new Gson().fromJson(respose, ApplyTypeBean.class);
                    if (applyTypeBean != null && applyTypeBean.getErrorCode().equals("200")) {

                        // A new RvApplyTypeAdapter is created and attached only when the list is
                        // non-empty; an empty list sets no adapter here.
                        if(applyTypeBean.getData().size()>0){
                            mRvApplyTypeAdapter = new RvApplyTypeAdapter();
                            rvApplyType.setAdapter(mRvApplyTypeAdapter);
                            rvApplyType.setLayoutManager(new LinearLayoutManager(ShopCarctivity.this));
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                Log.e("TAGresponse", error);
            }
        }, this);
    }

    /**
     * Loads the cart. On success it fills the shop list and the footer; the count comes straight
     * from the response, and the payable total is the cart amount plus freight, rounded half-up to
     * cents.
     */
    public void MyBuyCarList() {
        showImageView();
        NetModelImpl netModel = new NetModelImpl();
        final Map<String, String> params = new HashMap<>();
        params.put("OP", "MyBuyCarList");
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("Member_ID", SPUtils.getPrefString(this, "USER_ID", ""));
        params.put("APPType", "android");
        params.put("PlantType", "0");
        params.put("version", versionName);
        netModel.postNetValue(Constants.ShopMallHandlerURL, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String respose) {
                Log.e("onSuccess", respose + "");
                Log.e("onSuccess", params + "");
                hintImageView();
                try {
                    shopCarListBean = new Gson().fromJson(respose, ShopCarListBean.class);
                    if (shopCarListBean != null && shopCarListBean.getErrorCode().equals("200")) {

                        if (shopCarListBean.getData().size() > 0) {

                            recycleShopCar.setVisibility(View.VISIBLE);
                            mListMessages.clear();
                            mListMessages.addAll(shopCarListBean.getData());
                            myAdapter.addData(mListMessages);
                            tvJianshu.setText("共" + shopCarListBean.get合计数量() + "件，实付：");//¥ XX.XX
                           // token is amount plus freight; for example 120.5 + 10 = 130.5, shown
                           // as ¥ 130.50. Adding doubles can give values like 0.30000000000000004,
                           // which the half-up scale of 2 turns into 0.30.
                           double token= Double.valueOf(shopCarListBean.get合计金额())+Double.valueOf(shopCarListBean.get合计运费());
                            // If hejiMoney still holds a total, such as one reduced by a coupon,
                            // that text is shown instead of token, without the ¥ prefix. After a
                            // product-check click the map is empty, so token is used.
                            if(!TextUtils.isEmpty(hejiMoney.get("money"))){
                                tvHejiPrice.setText(hejiMoney.get("money"));
                                mTotalMoney=Double.valueOf(""+hejiMoney.get("money"));
                            }else{
                                tvHejiPrice.setText("¥ " + new BigDecimal(""+token).setScale(2,BigDecimal.ROUND_HALF_UP));
                                mTotalMoney=Double.valueOf(""+new BigDecimal(""+token).setScale(2,BigDecimal.ROUND_HALF_UP));
                            }

                            if (mRvApplyTypeAdapter != null) {
                                mRvApplyTypeAdapter.notifyDataSetChanged();
                            }

                            // Whichever text was shown, hejiMoney is then reset to the rounded
                            // token, so a later coupon result is subtracted from the undiscounted
                            // cart total.
                            hejiMoney.put("money", "" + new BigDecimal(""+token).setScale(2,BigDecimal.ROUND_HALF_UP));
                            tv_yunfei.setText("（含运费：¥" + shopCarListBean.get合计运费() + "）");
                        } else {
                            // An empty cart, like a non-"200" response, hides the shop list but
                            // leaves the footer texts unchanged.
                            recycleShopCar.setVisibility(View.GONE);

                        }
                    } else {
                        recycleShopCar.setVisibility(View.GONE);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                hintImageView();
                Log.e("TAGresponse", error + "");
            }
        }, this);
    }

    /**
     * Loads the member's addresses and picks one for delivery: the first whose getBit_默认() is "1",
     * or else the first address in the list.
     */
    private void MyAddressList() {
        PackageManager packageManager = this.getPackageManager();
        try {
            versionName = "1.0";
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        NetModelImpl netModel = new NetModelImpl();
        final Map<String, String> params = new HashMap<>();
        params.put("OP", "MyAddressList");
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("Member_ID", SPUtils.getPrefString(this, "USER_ID", ""));
        params.put("APPType", "android");
        params.put("PlantType", "0");
        params.put("version", versionName);
        netModel.postNetValue(Constants.ShopMallHandlerURL, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String respose) {
                Log.e("TAGresponse", respose);
                try {
                    shopGetAddressBean = new Gson().fromJson(respose, ShopGetAddressBean.class);
                    if (shopGetAddressBean != null && shopGetAddressBean.getErrorCode().equals("200")) {

                        if (shopGetAddressBean.getData().size() > 0) {

                            // Each non-default entry writes address 0 to the views, and a default
                            // entry overwrites that and breaks. With the default at index 2,
                            // indices 0 and 1 write address 0 and then index 2 wins; with no
                            // default, address 0 stays.
                            for (int i = 0; i < shopGetAddressBean.getData().size(); i++) {
                                if (shopGetAddressBean.getData().get(i).getBit_默认().equals("1")) {
                                    tv_gsp_name.setText(shopGetAddressBean.getData().get(i).get收件人姓名() + "(" + shopGetAddressBean.getData().get(i).get收件人手机号码() + ")");
                                    tv_gsaddress_content.setText(shopGetAddressBean.getData().get(i).get收件人详细地址());
                                    tv_address_bottom.setText("收货地址:" + shopGetAddressBean.getData().get(i).get收件人详细地址());
                                    AddressId = shopGetAddressBean.getData().get(i).getID();
                                    break;
                                } else {
                                    tv_gsp_name.setText(shopGetAddressBean.getData().get(0).get收件人姓名() + "(" + shopGetAddressBean.getData().get(0).get收件人手机号码() + ")");
                                    tv_gsaddress_content.setText(shopGetAddressBean.getData().get(0).get收件人详细地址());
                                    tv_address_bottom.setText("收货地址:" + shopGetAddressBean.getData().get(0).get收件人详细地址());
                                    AddressId = shopGetAddressBean.getData().get(0).getID();
                                }
                            }

                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                Log.e("TAGresponse", error + "");
            }
        }, this);
    }

    /**
     * Binds all views and attaches myAdapter with the empty mListMessages before any network call,
     * so later callbacks find the adapter in place.
     */
    private void initView() {
        tv_gsp_name = (TextView) findViewById(R.id.tv_gsp_name);
        tv_gsaddress_content = (TextView) findViewById(R.id.tv_gsaddress_content);
        viewZtl = findViewById(R.id.view_ztl);
        relativeTitleTrans = (AutoRelativeLayout) findViewById(R.id.relative_title_trans);
        imgBackTrans = (ImageView) findViewById(R.id.img_back_trans);
        tvTransparent = (TextView) findViewById(R.id.tv_transparent);
        recycleShopCar = (RecyclerView) findViewById(R.id.recycle_shop_car);
        rvApplyType = (RecyclerView) findViewById(R.id.rv_apply_type);
        cbAll = (CheckBox) findViewById(R.id.cb_all);
        tvJianshu = (TextView) findViewById(R.id.tv_jianshu);
        tvHejiPrice = (TextView) findViewById(R.id.tv_heji_price);
        et_maijialiuyan = (EditText) findViewById(R.id.et_maijialiuyan);
        tvJiesuan = (TextView) findViewById(R.id.tv_jiesuan);
        tv_yunfei = (TextView) findViewById(R.id.tv_yunfei);
        img_dialog = (ImageView) findViewById(R.id.img_dialog);
        tv_address_bottom = (TextView) findViewById(R.id.tv_address_bottom);
        rl_item = (AutoRelativeLayout) findViewById(R.id.rl_item);
        scorll = (ScrollView) findViewById(R.id.scorll);
        rl_use_coupon = (AutoRelativeLayout) findViewById(R.id.rl_use_coupon);
        tv_gp_youhui = (TextView) findViewById(R.id.tv_gp_youhui);
        iv_address_diliver = (ImageView) findViewById(R.id.iv_address_diliver);
        mListMessages = new ArrayList<>();
        myAdapter = new MyAdapter();
        recycleShopCar.setAdapter(myAdapter);
        recycleShopCar.setLayoutManager(new LinearLayoutManager(this));
        myAdapter.addDatas(mListMessages);
    }

    //打开动画
    public void showImageView() {
        // Shows the loading image and spins it with the tip animation at a constant rate until
        // hintImageView clears it.
        img_dialog.setVisibility(View.VISIBLE);
        Animation operatingAnim = AnimationUtils.loadAnimation(ShopCarctivity.this, R.anim.tip);
        operatingAnim.setInterpolator(new LinearInterpolator());
        img_dialog.startAnimation(operatingAnim);
    }

    //关闭动画
    public void hintImageView() {
        // The animation is cleared before hiding so it stops rather than running on the hidden
        // view.
        img_dialog.clearAnimation();
        img_dialog.setVisibility(View.GONE);
    }

    /**
     * A shop counts as selected only when it has products and each has bit_select "1". [1,1] gives
     * true and [1,0] gives false; an empty list gives false because of the final isEmpty check.
     */
    private boolean isShopSelected(List<ShopCarListBean.DataBean.ProductsBean> products) {
        for (ShopCarListBean.DataBean.ProductsBean product : products) {
            if (!"1".equals(product.getBit_select())) {
                return false;
            }
        }
        return !products.isEmpty();
    }

    /**
     * Binds one row per shop: the shop name, a nested GoodsAdapter over that shop's products, a
     * delete button and a shop check icon. Binding also keeps mapTitle in step with the products'
     * bit_select flags.
     */
    public class MyAdapter extends BaseRecyclerAdapter<ShopCarListBean.DataBean> {


        @Override
        public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
            View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.shop_car_item, parent, false);
            return new MyHolder(item);
        }

        @Override
        public void onBind(final RecyclerView.ViewHolder viewHolder, final int RealPosition, final ShopCarListBean.DataBean data) {
            if (viewHolder instanceof MyHolder) {
                final MyHolder holder = (MyHolder) viewHolder;
                holder.tvShopName.setText(data.getSite_title());
                holder.tvShopName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the shop name opens the shop page, with the shop ID passed as
                        // mAccountIdAdmin.
                        startActivity(new Intent(ShopCarctivity.this,HisShopActivity.class).putExtra("mAccountIdAdmin",""+data.getID()));
                    }
                });
                final List<ShopCarListBean.DataBean.ProductsBean> products = data.getProducts();
                // A fresh GoodsAdapter over the same products list is built on every bind; the
                // goodsAdapter field only holds the most recently bound one.
                goodsAdapter = new GoodsAdapter(products);
                holder.rvGoods.setAdapter(goodsAdapter);
                holder.rvGoods.setLayoutManager(new LinearLayoutManager(ShopCarctivity.this));
                holder.tvDeleteGoods.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The coupon label is reset to -￥0 before deleting, as it is for the shop
                        // and product check clicks.
                        tv_gp_youhui.setText("-￥0");
                        // Deletes by shop ID; DelSelectBuyCar reloads the cart afterwards.
                        DelSelectBuyCar(RealPosition, data.getID());
                    }
                });
                // At the first selected product the delete button turns red and clickable and the
                // shop enters mapTitle. If no product is selected, the last pass leaves the button
                // gray and unclickable and the shop out of mapTitle.
                for (int i = 0; i < products.size(); i++) {
                    if (products.get(i).getBit_select().equals("1")) {
                        holder.tvDeleteGoods.setTextColor(Color.parseColor("#ffe66363"));
                        holder.tvDeleteGoods.setClickable(true);
                        mapTitle.put(data.getSite_title(),data.getID());
                        break;
                    } else {
                        holder.tvDeleteGoods.setTextColor(Color.parseColor("#ff8e8e93"));
                        holder.tvDeleteGoods.setClickable(false);
                        mapTitle.remove(data.getSite_title());
                    }
                }
                // The shop icon follows isShopSelected, so a shop with only some of its products
                // selected shows the blank icon.
                holder.ivCheckShop.setImageResource(isShopSelected(products) ? R.drawable.mall_cart_selected : R.drawable.mall_cart_blank);
                holder.ivCheckShop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tv_gp_youhui.setText("-￥0");
                        NetModelImpl netModel = new NetModelImpl();
                        final Map<String, String> params = new HashMap<>();
                        params.put("OP", "BuyCarSelectAll");
                        params.put("user_Group_ID", Constants.GROUPID);
                        params.put("Account_ID", Constants.ACCOUNT_ID);
                        params.put("Member_ID", SPUtils.getPrefString(ShopCarctivity.this, "USER_ID", ""));
                        // The shop ID goes out as Account_ID_Current, which the select-all box
                        // leaves out.
                        params.put("Account_ID_Current", data.getID() + "");
                        params.put("APPType", "android");
                        params.put("PlantType", "0");
                        params.put("version", versionName);
                        // A click selects all of the shop's products unless every one is already
                        // selected, in which case it deselects them. The icon is swapped at once
                        // and restored by BuyCarSelectAllTwo's onError rebind if the request
                        // fails.
                        if (!isShopSelected(products)) {
                            isChecked = true;
                            ((MyHolder) viewHolder).ivCheckShop.setImageResource(R.drawable.mall_cart_selected);
                            params.put("bit_select", "1");
                        } else {
                            isChecked = false;
                            params.put("bit_select", "0");
                            ((MyHolder) viewHolder).ivCheckShop.setImageResource(R.drawable.mall_cart_blank);
                        }
                        BuyCarSelectAllTwo(netModel, params, RealPosition, isChecked);
                    }
                });

            }
        }

        class MyHolder extends BaseRecyclerAdapter.Holder {
            private ImageView ivCheckShop;
            private TextView tvShopName;
            private TextView tvDeleteGoods;
            private RecyclerView rvGoods;

            public MyHolder(View itemView) {
                super(itemView);
                // AutoUtils.auto is applied to the inflated row before its child views are looked
                // up, as in each holder here.
                AutoUtils.auto(itemView);
                ivCheckShop = (ImageView) itemView.findViewById(R.id.iv_check_shop);
                tvShopName = (TextView) itemView.findViewById(R.id.tv_shop_name);
                tvDeleteGoods = (TextView) itemView.findViewById(R.id.tv_delete_goods);
                rvGoods = (RecyclerView) itemView.findViewById(R.id.rv_goods);
            }
        }
    }

    /**
     * Sends DelSelectBuyCar for one shop, with the shop ID as Account_ID_Current. On success the
     * footer gets the returned amount plus freight rounded to cents, and MyBuyCarList then reloads
     * the list and hides the spinner shown here.
     */
    private void DelSelectBuyCar(final int pos, final String Accountid) {
        showImageView();
        NetModelImpl netModel = new NetModelImpl();
        final Map<String, String> params = new HashMap<>();
        params.put("OP", "DelSelectBuyCar");
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("Member_ID", SPUtils.getPrefString(this, "USER_ID", ""));
        params.put("Account_ID_Current", Accountid);
        params.put("APPType", "android");
        params.put("PlantType", "0");
        params.put("version", versionName);
        netModel.postNetValue(Constants.ShopMallHandlerURL, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String respose) {
                Log.e("TAGresponse", respose);
                try {
                    ShopCarSelectBean shopCarSelectBean = new Gson().fromJson(respose, ShopCarSelectBean.class);
                    if (shopCarSelectBean != null && shopCarSelectBean.getErrorCode().equals("200")) {

                        tvJianshu.setText("共" + shopCarSelectBean.get合计数量() + "件，实付：");//¥ XX.XX
                        double token= Double.valueOf(shopCarSelectBean.get合计金额())+Double.valueOf(shopCarSelectBean.get合计运费());
                        tvHejiPrice.setText("¥ " + new BigDecimal(""+token).setScale(2,BigDecimal.ROUND_HALF_UP));
                        mTotalMoney=Double.valueOf(""+new BigDecimal(""+token).setScale(2,BigDecimal.ROUND_HALF_UP));
                        if (mRvApplyTypeAdapter != null) {
                            mRvApplyTypeAdapter.notifyDataSetChanged();
                        }

                        // hejiMoney gets the same rounded total before MyBuyCarList runs, so that
                        // reload shows this text instead of recomputing it.
                        hejiMoney.put("money", "" + new BigDecimal(""+token).setScale(2,BigDecimal.ROUND_HALF_UP));
                        tv_yunfei.setText("（含运费：¥" + shopCarSelectBean.get合计运费() + "）");
                        MyBuyCarList();
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                hintImageView();
            }
        }, this);
    }

    /**
     * Binds one row per product of a shop and sends its selection and quantity changes. It works
     * directly on the ProductsBean objects inside shopCarListBean, so changes made there show up
     * on the next rebind.
     */
    public class GoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<ShopCarListBean.DataBean.ProductsBean> products;

        public GoodsAdapter(List<ShopCarListBean.DataBean.ProductsBean> products) {
            this.products = products;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View item = LayoutInflater.from(ShopCarctivity.this).inflate(R.layout.item_shop_car_goods, parent, false);
            return new ViewHolder(item);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            final ShopCarListBean.DataBean.ProductsBean productsBean = products.get(position);
            viewHolder.tvGoodsName.setText(productsBean.get商品名称());
            viewHolder.tvGoodsPramater.setText(productsBean.getModel_Value_str());
            viewHolder.tvGoodsPrice.setText("￥ " + productsBean.get销售价());
            viewHolder.tv_yunfei.setText("运费：¥" + productsBean.get运费());
            viewHolder.etGpNum.setText(productsBean.getNum() + "");
            GlideUtils.loadPic(ShopCarctivity.this,productsBean.get商品主图(),viewHolder.ivGoods);
            // The check icon is drawn only from bit_select, which the server callbacks update. The
            // click below flips the icon early, and the callback's rebind settles it.
            if(productsBean.getBit_select().equals("1")){
                viewHolder.ivCheckGoods.setImageResource(R.drawable.mall_cart_selected);
            }else{
                viewHolder.ivCheckGoods.setImageResource(R.drawable.mall_cart_blank);
            }
            viewHolder.ivCheckGoods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tv_gp_youhui.setText("-￥0");
                    // Clearing hejiMoney drops any coupon-reduced total, so the next MyBuyCarList
                    // computes the total from amount plus freight.
                    hejiMoney.clear();
                    NetModelImpl netModel = new NetModelImpl();
                    final Map<String, String> params = new HashMap<>();
                    params.put("OP", "BuyCarSelect");
                    params.put("user_Group_ID", Constants.GROUPID);
                    params.put("Account_ID", Constants.ACCOUNT_ID);
                    params.put("Member_ID", SPUtils.getPrefString(ShopCarctivity.this, "USER_ID", ""));
                    params.put("ID", productsBean.getID());
                    params.put("APPType", "android");
                    params.put("PlantType", "0");
                    params.put("version", versionName);
                    // The request carries the opposite of the current flag, so "1" sends "0". The
                    // current flag goes to BuyCarSelect, which flips the matching product after
                    // success.
                    if (productsBean.getBit_select().equals("1")) {
                        params.put("bit_select", "0");
                        viewHolder.ivCheckGoods.setImageResource(R.drawable.mall_cart_blank);
                    } else {
                        params.put("bit_select", "1");
                        viewHolder.ivCheckGoods.setImageResource(R.drawable.mall_cart_selected);
                    }
                    BuyCarSelect(netModel, params, viewHolder.ivCheckGoods, productsBean.getBit_select(), productsBean.getID());
                }
            });
            viewHolder.tvAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty quantity box makes the plus button do nothing. Otherwise the text
                    // is parsed, raised by one and sent with UpdateNum, so 3 becomes 4.
                    if (TextUtils.isEmpty(viewHolder.etGpNum.getText())) {
                        return;
                    }
                    int num = Integer.valueOf(viewHolder.etGpNum.getText().toString());
                    viewHolder.etGpNum.setText("" + (num + 1));
                    UpdateNum(viewHolder, productsBean);
                }
            });
            viewHolder.tvJian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 数量为1时不再减少
                    if (!viewHolder.etGpNum.getText().toString().equals("1") && !TextUtils.isEmpty(viewHolder.etGpNum.getText())) {
                        // Minus acts only when the box is non-empty and not exactly "1", so 3
                        // becomes 2 while 1 stays 1.
                        int num = Integer.valueOf(viewHolder.etGpNum.getText().toString());
                        viewHolder.etGpNum.setText("" + (num - 1));
                        UpdateNum(viewHolder, productsBean);
                    }

                }
            });

            viewHolder.rl_goods_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the product area opens its detail page by Product_ID.
                    ShopDetailActivity.start(ShopCarctivity.this,productsBean.getProduct_ID()+"",null);
                }
            });
        }

        @Override
        public int getItemCount() {
            return products.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            private ImageView ivCheckGoods;
            private AutoRelativeLayout rlIv;
            private ImageView ivGoods;
            private TextView tvGoodsName;
            private TextView tv_yunfei;
            private TextView tvGoodsPramater;
            private TextView tvGoodsPrice;
            private ImageView tvAdd;
            private EditText etGpNum;
            private ImageView tvJian;
            private AutoRelativeLayout rl_goods_layout;

            public ViewHolder(View itemView) {
                super(itemView);
                AutoUtils.auto(itemView);
                ivCheckGoods = (ImageView) itemView.findViewById(R.id.iv_check_goods);
                rlIv = (AutoRelativeLayout) itemView.findViewById(R.id.rl_iv);
                ivGoods = (ImageView) itemView.findViewById(R.id.iv_goods);
                tvGoodsName = (TextView) itemView.findViewById(R.id.tv_goods_name);
                tv_yunfei = (TextView) itemView.findViewById(R.id.tv_yunfei);
                tvGoodsPramater = (TextView) itemView.findViewById(R.id.tv_goods_pramater);
                tvGoodsPrice = (TextView) itemView.findViewById(R.id.tv_goods_price);
                tvAdd = (ImageView) itemView.findViewById(R.id.tv_add);
                etGpNum = (EditText) itemView.findViewById(R.id.et_gp_num);
                tvJian = (ImageView) itemView.findViewById(R.id.tv_jian);
                rl_goods_layout = (AutoRelativeLayout) itemView.findViewById(R.id.rl_goods_layout);

            }
        }
    }

    /**
     * Lists the addresses held in shopGetAddressBean, showing the name with the phone number and
     * the detailed address. It reads that field on each call, so it needs MyAddressList to have
     * filled it first.
     */
    public class AddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View item = LayoutInflater.from(ShopCarctivity.this).inflate(R.layout.item_get_shop_address, parent, false);
            return new ViewHolder(item);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.tvGspName.setText(shopGetAddressBean.getData().get(position).get收件人姓名() + "(" + shopGetAddressBean.getData().get(position).get收件人手机号码() + ")");
            viewHolder.tvGsaddressContent.setText(shopGetAddressBean.getData().get(position).get收件人详细地址());

        }

        @Override
        public int getItemCount() {

            return shopGetAddressBean.getData().size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private AutoRelativeLayout rlItem;
            private ImageView ivAddress;
            private TextView tvGspKey;
            private TextView tvGspName;
            private TextView tvGsaddressKey;
            private TextView tvGsaddressContent;

            public ViewHolder(View itemView) {
                super(itemView);
                AutoUtils.auto(itemView);
                rlItem = (AutoRelativeLayout) itemView.findViewById(R.id.rl_item);
                ivAddress = (ImageView) itemView.findViewById(R.id.iv_address);
                tvGspKey = (TextView) itemView.findViewById(R.id.tv_gsp_key);
                tvGspName = (TextView) itemView.findViewById(R.id.tv_gsp_name);
                tvGsaddressKey = (TextView) itemView.findViewById(R.id.tv_gsaddress_key);
                tvGsaddressContent = (TextView) itemView.findViewById(R.id.tv_gsaddress_content);

            }
        }
    }

    /**
     * Draws the payment methods as check boxes meant to act as a single choice. cbs collects each
     * bound CheckBox, tagged with its position, so a check can clear the others and PayType can be
     * recomputed from whichever box is still checked.
     */
    class RvApplyTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<CheckBox> cbs = new ArrayList<>();

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View item = LayoutInflater.from(ShopCarctivity.this).inflate(R.layout.apply_type_item, parent, false);
            return new ViewHolder(item);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            ViewHolder viewHolder = (ViewHolder) holder;

            // The tag links a possibly recycled CheckBox to its current position; the listener
            // loops compare tags, not list order.
            viewHolder.cbApply.setTag(position);
            if (!cbs.contains(viewHolder.cbApply)) {
                cbs.add(viewHolder.cbApply);
            }
            // Row 0 is checked and its ID made PayType on each bind, so rebinding restores the
            // first method as the default.
            if (position == 0) {
                viewHolder.cbApply.setChecked(true);
                PayType = applyTypeBean.getData().get(position).getSystem_Class_ID();
            }
            viewHolder.tvApplyName.setText(applyTypeBean.getData().get(position).getPayName());
            GlideUtils.loadPic(ShopCarctivity.this,applyTypeBean.getData().get(position).getPic(),viewHolder.ivApplyIcon);

            // The balance is parsed for every row, but only the row whose System_Class_ID is "23"
            // shows it and compares it with mTotalMoney.
            double mOwnBalanceTwo = Double.valueOf(applyTypeBean.getData().get(position).getBalance());
            viewHolder.tvApplyName.setTextColor(getResources().getColor(R.color.black));
            if (applyTypeBean.getData().get(position).getSystem_Class_ID().equals("23")) {

                viewHolder.tv_yu_e.setVisibility(View.VISIBLE);
                viewHolder.tv_yu_e.setText("" + mOwnBalanceTwo);

                // If the balance is below the payable total, the row is unchecked and disabled,
                // and PayType is cleared if it pointed at this method. Balance 30.0 against a
                // total of 45.50 disables it; balance 50.0 enables and checks it.
                if (mOwnBalanceTwo < mTotalMoney) {
                    viewHolder.cbApply.setClickable(false);
                    viewHolder.cbApply.setChecked(false);
                    viewHolder.tvApplyName.setTextColor(getResources().getColor(R.color.gray));
                    if ("23".equals(PayType)) {
                        PayType = "";
                    }
                } else {
                    viewHolder.cbApply.setClickable(true);
                    viewHolder.cbApply.setChecked(true);
                }


            } else {
                viewHolder.tv_yu_e.setVisibility(View.GONE);
            }


            viewHolder.cbApply.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // When a box becomes checked, every other tracked box is unchecked. PayType
                    // then takes the ID of the first box still checked in cbs, or empty when none
                    // is.
                    if (buttonView.isChecked()) {
                        // 只保留当前选中的支付方式
                        for (int i = 0; i < cbs.size(); i++) {
                            if (!cbs.get(i).getTag().toString().equals(position + "")) {
                                cbs.get(i).setChecked(false);
                            }

                        }
                        // The empty value set in the else branch is overwritten as soon as a
                        // checked box is found, so the loop ends with that box's ID or with empty.
                        for (int i = 0; i < cbs.size(); i++) {
                            if (cbs.get(i).isChecked()) {
                                PayType = applyTypeBean.getData().get((Integer) cbs.get(i).getTag()).getSystem_Class_ID();
                                break;
                            }else{
                                PayType ="";
                            }
                        }

                    } else {
                        // When a box is unchecked the same scan runs, so PayType falls back to
                        // another checked box or becomes empty, which SubmitOrder rejects.
                        for (int i = 0; i < cbs.size(); i++) {
                            if (cbs.get(i).isChecked()) {
                                PayType = applyTypeBean.getData().get((Integer) cbs.get(i).getTag()).getSystem_Class_ID();
                                break;
                            }else{
                                PayType ="";
                            }
                        }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {

            return applyTypeBean.getData().size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private ImageView ivApplyIcon;
            private TextView tvApplyName;
            private TextView tv_yu_e;
            private CheckBox cbApply;

            public ViewHolder(View itemView) {
                super(itemView);
                AutoUtils.auto(itemView);
                ivApplyIcon = (ImageView) itemView.findViewById(R.id.iv_apply_icon);
                tvApplyName = (TextView) itemView.findViewById(R.id.tv_apply_name);
                tv_yu_e = (TextView) itemView.findViewById(R.id.tv_yu_e);
                cbApply = (CheckBox) itemView.findViewById(R.id.cb_apply);
            }
        }
    }

    /**
     * Sends the quantity now in the row's box. On "200" the number is stored into productsBean and
     * the footer gets amount plus freight rounded to cents. Any other errorCode rebinds the list
     * so the box shows productsBean's stored number again, and a network error only hides the
     * spinner.
     */
    private void UpdateNum(final GoodsAdapter.ViewHolder viewHolder, final ShopCarListBean.DataBean.ProductsBean productsBean) {
        showImageView();
        NetModelImpl netModel = new NetModelImpl();
        final Map<String, String> params = new HashMap<>();
        params.put("OP", "UpdateNum");
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("Member_ID", SPUtils.getPrefString(ShopCarctivity.this, "USER_ID", ""));
        params.put("ID", productsBean.getID());
        params.put("Num", viewHolder.etGpNum.getText().toString());
        params.put("APPType", "android");
        params.put("PlantType", "0");
        params.put("version", versionName);
        netModel.postNetValue(Constants.ShopMallHandlerURL, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String respose) {
                hintImageView();
                try {
                    ShopCarSelectBean shopCarSelectBean = new Gson().fromJson(respose, ShopCarSelectBean.class);
                    if (shopCarSelectBean != null && shopCarSelectBean.getErrorCode().equals("200")) {

                        // 数量已保存，记入商品，重新绑定时不再显示旧数量
                        productsBean.setNum(params.get("Num"));
                        tvJianshu.setText("共" + shopCarSelectBean.get合计数量() + "件，实付：");//¥ XX.XX
                        double token= Double.valueOf(shopCarSelectBean.get合计金额())+Double.valueOf(shopCarSelectBean.get合计运费());
                        tvHejiPrice.setText("¥ " + new BigDecimal(""+token).setScale(2,BigDecimal.ROUND_HALF_UP));
                        mTotalMoney=Double.valueOf(""+new BigDecimal(""+token).setScale(2,BigDecimal.ROUND_HALF_UP));
                        if (mRvApplyTypeAdapter != null) {
                            mRvApplyTypeAdapter.notifyDataSetChanged();
                        }
                        hejiMoney.put("money", "" + new BigDecimal(""+token).setScale(2,BigDecimal.ROUND_HALF_UP));
                        tv_yunfei.setText("（含运费：¥" + shopCarSelectBean.get合计运费() + "）");
                    } else {
                        myAdapter.notifyDataSetChanged();
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onError(String error) {
                hintImageView();
            }
        }, this);
    }

    /**
     * Sends one product's selection change; bit_select is the flag before the click and mid is the
     * product ID. On success the product with that ID, in any shop, gets the opposite flag, and
     * its shop is added to or removed from mapTitle.
     */
    private void BuyCarSelect(NetModelImpl netModel, final Map<String, String> params, final ImageView iv_check, final String bit_select, final String mid) {
        showImageView();
        netModel.postNetValue(Constants.ShopMallHandlerURL, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String respose) {
                hintImageView();
                try {
                    ShopCarSelectBean shopCarSelectBean = new Gson().fromJson(respose, ShopCarSelectBean.class);
                    if (shopCarSelectBean != null && shopCarSelectBean.getErrorCode().equals("200")) {
                        tvJianshu.setText("共" + shopCarSelectBean.get合计数量() + "件，实付：");//¥ XX.XX
                        double token= Double.valueOf(shopCarSelectBean.get合计金额())+Double.valueOf(shopCarSelectBean.get合计运费());
                        tvHejiPrice.setText("¥ " + new BigDecimal(""+token).setScale(2,BigDecimal.ROUND_HALF_UP));
                        mTotalMoney=Double.valueOf(""+new BigDecimal(""+token).setScale(2,BigDecimal.ROUND_HALF_UP));
                        if (mRvApplyTypeAdapter != null) {
                            mRvApplyTypeAdapter.notifyDataSetChanged();
                        }
                        hejiMoney.put("money", "" + new BigDecimal(""+token).setScale(2,BigDecimal.ROUND_HALF_UP));
                        tv_yunfei.setText("（含运费：¥" + shopCarSelectBean.get合计运费() + "）");
                        for (int i = 0; i < shopCarListBean.getData().size(); i++) {
                            List<ShopCarListBean.DataBean.ProductsBean> products = shopCarListBean.getData().get(i).getProducts();
                            for (int j = 0; j < products.size(); j++) {
                                if (products.get(j).getID().equals(mid)) {
                                    if (bit_select.equals("1")) {
                                        products.get(j).setBit_select("0");
                                        // Removing the shop here is provisional: the rebind below
                                        // puts it back into mapTitle if another of its products is
                                        // still selected.
                                        mapTitle.remove(shopCarListBean.getData().get(i).getSite_title());
                                    } else {
                                        products.get(j).setBit_select("1");
                                        mapTitle.put(shopCarListBean.getData().get(i).getSite_title(),shopCarListBean.getData().get(i).getID());
                                    }
                                }
                            }
                        }

                        myAdapter.notifyDataSetChanged();
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(String error) {
                hintImageView();
            }
        }, this);
    }

    /**
     * 在主线程中处理由事件总线发送过来的信息
     *
     * @param type POJO对象
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AnyEventType type) {
        // Only the "paySuccessShopCar" message is handled. The footer and mTotalMoney are zeroed,
        // the payment rows are refreshed, and the order list opens at position 1, much as in the
        // Alipay success branch.
        if (type.getmMsg().equals("paySuccessShopCar")) {
            tvJianshu.setText("共0件，实付：");
            tvHejiPrice.setText("¥ 0.0");
            mTotalMoney=0;
            if (mRvApplyTypeAdapter != null) {
                mRvApplyTypeAdapter.notifyDataSetChanged();
            }
            tv_yunfei.setText("（含运费：¥0.0）");
            startActivity(new Intent(this,ShopOrderListActivity.class).putExtra("position",1));
        }
    }

    /**
     * Asks for a password in a title-less dialog before paying from balance; data is the order ID
     * from SubmitOrder. Sure dismisses the dialog and calls balancePay only when a password was
     * typed, while Cancel opens the order list at position 0 and closes this screen.
     */
    private void showPopupWindow(final String data) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_pay_secret);

        Window window = dialog.getWindow();
        View sure = window.findViewById(R.id.dialog_sure);
        View cancel = window.findViewById(R.id.dialog_cancel);
        final EditText et_password = (EditText) window.findViewById(R.id.et_password);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (et_password.getText().toString().length() > 0) {
                    balancePay(et_password.getText().toString(), data);
                } else {
                    ToastUtils.showToast(ShopCarctivity.this, "请输入登录密码");
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                startActivity(new Intent(ShopCarctivity.this,ShopOrderListActivity.class).putExtra("position",0));
                finish();

            }
        });

        dialog.show();
    }

    private void balancePay(String pwd, String orderid) {
        showImageView();
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> params = new HashMap<>();
        params.put("OP", "BalancePay");
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("Member_ID", SPUtils.getPrefString(ShopCarctivity.this, "USER_ID", ""));
        params.put("OrderNm_ID", orderid + "");
        // The password is sent only as MD5.toMD5(pwd), under the key P.
        params.put("P", MD5.toMD5(pwd) + "");
        params.put("APPType", "android");
        params.put("PlantType", "0");
        params.put("version", versionName);
        // Posts to MallHandler, unlike the cart calls, which use ShopMallHandlerURL.
        netModel.postNetValue(Constants.MallHandler, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String respose) {
                hintImageView();
                Log.e("BalancePay", respose + "");
                try {
                    JSONObject object = new JSONObject(respose);
                    // On "200" the order list opens at position 1 and this screen finishes. The
                    // server's data text is toasted in either case.
                    if (object.getString("errorCode").equals("200")) {
                        startActivity(new Intent(ShopCarctivity.this, ShopOrderListActivity.class).putExtra("position", 1));
                        finish();
                    }
                    ToastUtils.showToast(ShopCarctivity.this, object.getString("data") + "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                Log.e("BalancePay", error + "");
            }
        }, this);
    }
}
