/*
 * Shows a reward screen for the item whose id comes from the launching intent, where the user
 * picks or types an amount and a payment method, then posts a reward order to the server. The
 * amount tags and the text field both write the shared field money, and the checkbox list writes
 * PayType. On click, the server reply goes either to toAlipay, which runs PayTask on a background
 * thread and reports back through mHandler, or to toWxpay, which sends a PayReq through IWXAPI.
 * The screen closes on a success status in mHandler or on the EventBus message
 * "paySuccessAreward", which is why registering in onCreate is paired with unregistering in
 * onDestroy.
 */
package com.mireren.pingquan.activity.shop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.pingquan.AnyEventType;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.moudel.ApplyTypeBean;
import com.mireren.pingquan.moudel.PayResult;
import com.mireren.pingquan.moudel.Status;
import com.mireren.pingquan.moudel.WxPayBeanShopCar;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.mireren.pingquan.widget.flowlayout.FlowTagLayout;
import com.mireren.pingquan.widget.flowlayout.OnInitSelectedPosition;
import com.mireren.pingquan.widget.flowlayout.OnTagSelectListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ARewardActivity extends Activity {

    private EditText etMoney;

    private ImageView imgBackTrans;

    private AutoLinearLayout linOne;
    private RecyclerView rvList;
    private View viewZtl;
    private AutoRelativeLayout relativeTitleTrans;
    private RecyclerView rvApplyType;
    private TextView tvLijiDashang;
    private ImageView img_dialog;
    private TextView tvTransparent;
    private String id;
    private String versionName;
    private FlowTagLayout flowLayout;
    private List<String> strings = new ArrayList<>();
    /**
     * Starts as "1" to match the first amount tag, which Tag3Adapter marks selected and paints
     * white, so a user who changes nothing rewards 1.
     */
    private String money = "1";
    /**
     * Message code shared by payRunnable and mHandler; it is the only case mHandler acts on.
     */
    private static final int SDK_PAY_FLAG = 1002;
    private ApplyTypeBean applyTypeBean;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj holds the raw string that PayTask.pay returned in toAlipay;
                    // PayResult splits it so the status code can be read.
                    PayResult payResult = new PayResult(msg.obj.toString());
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // resultStatus 为“9000”代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(ARewardActivity.this, "打赏成功", Toast.LENGTH_SHORT)
                                .show();
                        finish();
                    } else {
                        if (TextUtils.equals(resultStatus, "6001")) {
                            // 6001 不提示

                        } else {
                            Toast.makeText(ARewardActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                }

                default:
                    break;
            }
        }
    };

    /**
     * Order matters: id must be read before any click, and initView must run before getApplyType
     * because it fills versionName, which both requests send as "version".
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 沉浸式状态栏
        StatusBarCompat.transparencyBar(this);
        setContentView(R.layout.activity_areward);
        // Registered before any payment can start, so the success event from another screen can
        // close this one.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        initView();
        initData();
        getApplyType();
        initListener();
    }

    private void initListener() {
        tvLijiDashang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // money becomes null only when the amount tags report an empty selection in
                // onItemSelect.
                if (money == null) {
                    Toast.makeText(ARewardActivity.this, "请选择打赏金额", Toast.LENGTH_SHORT).show();
                    return;
                }
                // PayType stays null until RvApplyTypeAdapter binds position 0, so a click before
                // the method list loads, or after it failed to load, stops here.
                if (PayType == null) {
                    Toast.makeText(ARewardActivity.this, "请选择支付方式", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Shows the loading image and disables the button so repeated taps cannot send
                // several orders; both onSuccess and onError undo this.
                showImageView();
                tvLijiDashang.setClickable(false);
                NetModelImpl netModel = new NetModelImpl();
                Map<String, String> map = new HashMap<>();
                map.put("OP", "Reward");
                map.put("user_Group_ID", Constants.GROUPID);
                map.put("Account_ID", Constants.ACCOUNT_ID);
                // Member ids come from preferences and fall back to an empty string when not
                // stored.
                map.put("Member_ID", SPUtils.getPrefString(ARewardActivity.this, "USER_ID", ""));
                map.put("Member_ID_Parent", SPUtils.getPrefString(ARewardActivity.this, "PARENT_ID", ""));
                map.put("Article_ID", id);
                map.put("Amounts", money);
                map.put("PayType", PayType);
                map.put("APPType", "android");
                map.put("PlantType", 0 + "");
                map.put("version", versionName);
                netModel.postNetValue(Constants.ShopMallHandlerURL, map, new NetConnectionBack() {
                    @Override
                    public void onSuccess(String response) {
                        tvLijiDashang.setClickable(true);
                        hintImageView();
                        // For PayType "19" the reply is read as Status: error code "200" means its
                        // data is handed to toAlipay as the order string, and any other code shows
                        // that data as the message.
                        if (PayType.equals("19")) {
                            try {
                                Gson gson = new Gson();
                                Status status = gson.fromJson(response, Status.class);
                                if (status != null) {
                                    if (status.getErrorCode().equals("200")) {
                                        toAlipay(status.getData());
                                    } else {
                                        Toast.makeText(ARewardActivity.this, status.getData(), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                                Toast.makeText(ARewardActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // For every other method the reply is read as WxPayBeanShopCar; a
                            // non-200 code shows a generic failure, and if that parse throws, the
                            // reply is parsed again as Status just to show the server's data as
                            // the message.
                            try {
                                Gson gson = new Gson();
                                WxPayBeanShopCar wxPayBeanShopCar = gson.fromJson(response, WxPayBeanShopCar.class);
                                if (wxPayBeanShopCar != null && wxPayBeanShopCar.getErrorCode().equals("200")) {
                                    toWxpay(wxPayBeanShopCar);
                                } else {
                                    Toast.makeText(ARewardActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                                }
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                                try {
                                    Gson gson = new Gson();
                                    Status status = gson.fromJson(response, Status.class);

                                    Toast.makeText(ARewardActivity.this, status.getData(), Toast.LENGTH_SHORT).show();
                                } catch (JsonSyntaxException e1) {
                                    e1.printStackTrace();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(String error) {
                        tvLijiDashang.setClickable(true);
                        hintImageView();
                    }
                }, ARewardActivity.this);
            }
        });

        imgBackTrans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                money = etMoney.getText().toString();
            }
        });
    }

    /**
     * Stores "wenzhangdashang" under "wxType" before sending the request, then returns without
     * waiting; here the screen closes on success only through onEventMainThread. Any exception
     * while building or sending the request, for example when getData() is null, ends in a failure
     * toast.
     */
    private void toWxpay(WxPayBeanShopCar wxPayBeanShopCar) {
        SPUtils.setPrefString(ARewardActivity.this, "wxType", "wenzhangdashang");
        PayReq request = null;
        try {
            request = new PayReq();
            request.appId = "YOUR_WECHAT_APP_ID";
            request.partnerId = wxPayBeanShopCar.getData().getPartnerid();
            request.prepayId = wxPayBeanShopCar.getData().getPrepayid();
            request.packageValue = "Sign=WXPay";
            request.nonceStr = wxPayBeanShopCar.getData().getNoncestr();
            request.timeStamp = wxPayBeanShopCar.getData().getTimestamp();
            request.sign = wxPayBeanShopCar.getData().getSign();
            IWXAPI msgApi = WXAPIFactory.createWXAPI(ARewardActivity.this, "YOUR_WECHAT_APP_ID");
            msgApi.registerApp("YOUR_WECHAT_APP_ID");
            msgApi.sendReq(request);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(ARewardActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * PayTask.pay blocks until the payment flow ends, so it runs on a new thread, and its result
     * string is posted to mHandler so the toast and finish happen on the main thread.
     */
    private void toAlipay(String data) {
        final String orderInfo = data;
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(ARewardActivity.this);
                String result = alipay.pay(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 在子线程中调用支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Fetches the list of payment methods and fills rvApplyType with it. The lang value depends
     * only on the locale's country: a zh_CN device sends "zh", while zh_TW, with country TW, sends
     * "en".
     */
    private void getApplyType() {
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> map = new HashMap<>();
        map.put("op", "GetAccountProductPayStyle");
        map.put("Product_ID", "0");
        map.put("Account_ID_Current", "0");

        map.put("user_Group_ID", Constants.GROUPID);
        map.put("Account_ID", Constants.ACCOUNT_ID);
        map.put("version", versionName);
        //-----language
        String lang = "";
        boolean isZh = getResources().getConfiguration().locale.getCountry().equals("CN");
        if (isZh) {
            lang = "zh";
        } else {
            lang = "en";
        }

        map.put("lang", lang + "");
        map.put("APPType", "android");
        map.put("PlantType", 0 + "");
        netModel.postNetValue(Constants.NewNeatail, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                try {
                    Gson gson = new Gson();
                    // The parsed bean is kept in a field because RvApplyTypeAdapter reads its data
                    // for every row and for PayType.
                    applyTypeBean = gson.fromJson(response, ApplyTypeBean.class);
                    if (applyTypeBean != null) {
                        if (applyTypeBean.getErrorCode().equals("200")) {
                            if (applyTypeBean.getData().size() > 0) {

                                List<ApplyTypeBean.DataBean> data = applyTypeBean.getData();
                                // Drops every method whose System_Class_ID is "23". Stepping i
                                // back after each removal stops the entry that shifts down from
                                // being skipped: with ids [19, 23, 23, 5], i=1 removes the first
                                // 23, returns to 1 to remove the second, then checks 5.
                                for (int i = 0; i < data.size(); i++) {
                                    if (data.get(i).getSystem_Class_ID().equals("23")) {
                                        applyTypeBean.getData().remove(data.get(i));
                                        i--;
                                    }
                                }
                                // The adapter is attached only after the filter, so row positions
                                // match indexes into the filtered list.
                                RvApplyTypeAdapter adapter = new RvApplyTypeAdapter();
                                rvApplyType.setAdapter(adapter);
                                LinearLayoutManager manager = new LinearLayoutManager(ARewardActivity.this);
                                rvApplyType.setLayoutManager(manager);
                            }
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
        }, ARewardActivity.this);
    }

    /**
     * Fills the fixed amount choices; their order must match the tag positions, because
     * onItemSelect reads strings and textViews by the same position.
     */
    private void initData() {
        strings.add("1");
        strings.add("2");
        strings.add("5");
        strings.add("10");
        strings.add("20");
        strings.add("50");
        strings.add("666");
        strings.add("888");
        strings.add("1111");
        Tag3Adapter mAdapter = new Tag3Adapter<String>(this);
        // 单选模式
        flowLayout.setTagCheckedMode(1);
        flowLayout.setAdapter(mAdapter);
        mAdapter.onlyAddAll(strings);
        flowLayout.setOnTagSelectListener(new OnTagSelectListener() {

            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                // In single-select mode the list holds at most one position: tapping "20" gives
                // [4], so money becomes "20", tag 4 turns white and every other tag gets the red
                // text color. An empty list clears money and colors all tags red.
                if (selectedList != null && selectedList.size() > 0) {
                    for (int position : selectedList) {
                        money = strings.get(position);
                        // Relies on textViews holding the TextView for tag i at index i, which
                        // getView builds by appending each row it creates.
                        textViews.get(position).setTextColor(Color.parseColor("#FFFFFF"));
                        for (int i = 0; i < textViews.size(); i++) {
                            if (i != position) {
                                textViews.get(i).setTextColor(Color.parseColor("#ffe66363"));
                            }
                        }
                    }
                } else {
                    money = null;
                    for (int i = 0; i < textViews.size(); i++) {
                        textViews.get(i).setTextColor(Color.parseColor("#ffe66363"));
                    }
                }
            }

        });
    }

    /**
     * Shows the loading image and plays R.anim.tip with a linear interpolator, so it runs at a
     * constant rate.
     */
    public void showImageView() {
        img_dialog.setVisibility(View.VISIBLE);//第一步：显示ImageView
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(this, R.anim.tip);
        LinearInterpolator lin = new LinearInterpolator();
        hyperspaceJumpAnimation.setInterpolator(lin);
        img_dialog.startAnimation(hyperspaceJumpAnimation);
    }

    /**
     * The animation is cleared before hiding the view so it does not keep running while hidden.
     */
    public void hintImageView() {
        img_dialog.clearAnimation();
        img_dialog.setVisibility(View.GONE);
    }

    /**
     * Binds the views and reads the app's version name; if the package lookup fails, versionName
     * keeps "1.0" for both requests.
     */
    private void initView() {
        viewZtl = findViewById(R.id.view_ztl);
        relativeTitleTrans = (AutoRelativeLayout) findViewById(R.id.relative_title_trans);
        imgBackTrans = (ImageView) findViewById(R.id.img_back_trans);
        tvTransparent = (TextView) findViewById(R.id.tv_transparent);
        linOne = (AutoLinearLayout) findViewById(R.id.lin_one);
        rvList = (RecyclerView) findViewById(R.id.rv_list);
        etMoney = (EditText) findViewById(R.id.et_money);
        rvApplyType = (RecyclerView) findViewById(R.id.rv_apply_type);
        tvLijiDashang = (TextView) findViewById(R.id.tv_liji_dashang);
        img_dialog = (ImageView) findViewById(R.id.img_dialog);
        flowLayout = (FlowTagLayout) findViewById(R.id.flowLayout);

        //----应用版本管理---
        PackageManager packageManager = getPackageManager();

        versionName = "1.0";
        try {
            versionName = packageManager.getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Feeds amount strings to the FlowTagLayout; through OnInitSelectedPosition it marks position
     * 0 as selected at start, which agrees with money's default "1".
     */
    public class Tag3Adapter<T> extends BaseAdapter implements OnInitSelectedPosition {

        private final Context mContext;
        private final List<T> mDataList;

        public Tag3Adapter(Context context) {
            mContext = context;
            mDataList = new ArrayList<>();
        }

        @Override
        public int getCount() {
            return mDataList.size();
        }

        @Override
        public Object getItem(int position) {
            return mDataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // Every call inflates a fresh row and appends its TextView to textViews, which
            // onItemSelect indexes by position.
            View convertView2 = LayoutInflater.from(mContext).inflate(R.layout.dashang_item, null);
            TextView tvMoney = (TextView) convertView2.findViewById(R.id.tv_money);
            Object data = mDataList.get(position);


            if (data instanceof String) {
                // Adds the currency suffix to the label, so "666" is shown as "666元"; only
                // position 0 starts with white text, matching the default selection.
                tvMoney.setText((String) data + "元");
                if (position == 0) {
                    tvMoney.setTextColor(Color.parseColor("#ffffff"));
                }
            }
            textViews.add(tvMoney);

            return convertView2;
        }

        @Override
        public boolean isSelectedPosition(int position) {
            return position == 0;//默认选中第一个
        }

        /**
         * Appends to the current items and refreshes the layout; initData uses this once on an
         * empty adapter.
         */
        public void onlyAddAll(List<T> datas) {
            mDataList.addAll(datas);
            notifyDataSetChanged();
        }

        /**
         * Replaces all items, reusing onlyAddAll for the append and the refresh.
         */
        public void clearAndAddAll(List<T> datas) {
            mDataList.clear();
            onlyAddAll(datas);
        }

    }

    /**
     * Lists the filtered payment methods from applyTypeBean, one row each with an icon, a name and
     * a checkbox; the checkboxes act as a single-choice group through the shared cbs list and set
     * PayType.
     */
    class RvApplyTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(ARewardActivity.this).inflate(R.layout.apply_type_item, parent, false);
            RecyclerView.ViewHolder holder = new ViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // The tag keeps the row position as an Integer; it is compared as a string to pick
            // which boxes to clear and cast back to read this row's method from applyTypeBean.
            viewHolder.cbApply.setTag(position);
            // Each box is added to cbs once, and nothing ever clears it. The radio-style loops in the
            // listener walk all boxes added so far.
            if (!cbs.contains(viewHolder.cbApply)) {
                cbs.add(viewHolder.cbApply);
            }
            // Binding the first row checks its box and sets PayType, so a default method exists as
            // soon as the list is shown.
            if (position == 0) {
                viewHolder.cbApply.setChecked(true);
                PayType = applyTypeBean.getData().get(position).getSystem_Class_ID();
            }
            viewHolder.tvApplyName.setText(applyTypeBean.getData().get(position).getPayName());
            GlideUtils.loadPic(ARewardActivity.this, applyTypeBean.getData().get(position).getPic(), viewHolder.ivApplyIcon);
            viewHolder.cbApply.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Clearing the other boxes fires their own listeners, which go through the
                    // unchecked branch and rescan cbs. With two rows, ticking row 1 clears row 0;
                    // row 0's listener finds row 1 checked, and the scan below sets PayType to row
                    // 1's id.
                    if (compoundButton.isChecked()) {
                        for (int i = 0; i < cbs.size(); i++) {
                            if (!cbs.get(i).getTag().toString().equals(position + "")) {
                                cbs.get(i).setChecked(false);
                            }
                        }
                        // PayType follows the first checked box in cbs order, and that box's position
                        // tag is used to read applyTypeBean's data. If no box is checked, PayType ends as
                        // an empty string rather than null, so the null check in the click handler
                        // does not stop it.
                        for (int j = 0; j < cbs.size(); j++) {

                            if (cbs.get(j).isChecked()) {

                                PayType = applyTypeBean.getData().get((Integer) cbs.get(j).getTag()).getSystem_Class_ID();
                                break;
                            } else {
                                PayType = "";
                            }
                        }
                    } else {
                        // Runs when a box is cleared, either by the user or by another box's
                        // listener, and sets PayType from whichever box is still checked.
                        for (int j = 0; j < cbs.size(); j++) {
                            if (cbs.get(j).isChecked()) {
                                PayType = applyTypeBean.getData().get((Integer) cbs.get(j).getTag()).getSystem_Class_ID();
                                break;
                            } else {
                                PayType = "";
                            }
                        }
                    }

                }
            });
        }

        @Override
        public int getItemCount() {
            // Row count is the size of the filtered list, so removed methods never get rows.
            return applyTypeBean.getData().size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private ImageView ivApplyIcon;
            private TextView tvApplyName;
            private CheckBox cbApply;

            public ViewHolder(View itemView) {
                super(itemView);
                // Applies the autolayout size scaling to the row before its child views are looked
                // up.
                AutoUtils.auto(itemView);
                ivApplyIcon = (ImageView) itemView.findViewById(R.id.iv_apply_icon);
                tvApplyName = (TextView) itemView.findViewById(R.id.tv_apply_name);
                cbApply = (CheckBox) itemView.findViewById(R.id.cb_apply);
            }
        }
    }

    /**
     * Holds each bound payment checkbox; the listeners in RvApplyTypeAdapter walk it to keep a
     * single box checked.
     */
    private List<CheckBox> cbs = new ArrayList<>();
    /**
     * Payment method id sent as "PayType"; null until the first method row is bound.
     */
    private String PayType;
    /**
     * Amount label views in the order getView created them, used to recolor tags on selection.
     */
    private List<TextView> textViews = new ArrayList<>();

    /**
     * Called on the main thread for every AnyEventType posted; only the message
     * "paySuccessAreward" closes the screen, and all other messages are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AnyEventType event) {
        if (event.getmMsg().equals("paySuccessAreward")) {
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        // Unregistering here matches the register call in onCreate, so a finished screen no longer
        // receives payment events.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
