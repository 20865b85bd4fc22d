/*
 * Shows the member's balance and the list of billed orders, lets the user tick orders and settle
 * them into the balance, and links to the balance-detail, withdraw and recharge screens. Each
 * onResume posts an OrderBillingList request, and a reply with error code 200 replaces
 * banlanceBean and builds a new RvAdapter over its data. The adapter, the select-all box and the
 * settle button all read and change the same banlanceBean, keeping each row's selection in its
 * check flag and the selected total in price. Settling joins the checked order ids into IDs, posts
 * SplitOrder, and on success reloads everything through initData.
 */
package com.mireren.pingquan.activity.shop;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.moudel.BanlanceBean;
import com.mireren.pingquan.moudel.Status;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * 余额页面
 */

public class BalanceActivity extends Activity {
    private ImageView ivBack, img_dialog;
    private TextView tvBalanceOfPayments, tvWithdrawalsBalance,tv_withdrawals_balance1, tvRecharge, tvWithdrawals, tvJiesuan, tvJiesuanPrice;
    private CheckBox cbAll;
    private RecyclerView rvList;
    private RvAdapter rvAdapter;
    /**
     * Parsed reply of the last successful list load, replaced on each load; its DataBean check
     * flags are the only record of which rows are selected, and the adapter, select-all box,
     * settle and withdraw handlers all read it.
     */
    private BanlanceBean banlanceBean;
    private AutoRelativeLayout rlThree,rlone;
    private AutoLinearLayout linTwo;
    /**
     * Running sum of the selected orders' subtotals, recomputed from zero on each select-all
     * change or row tap before it is shown in tvJiesuanPrice.
     */
    private double price = 0;
    private static String temStr;
    /**
     * IDs is rebuilt by the settle button and read by SplitOrder; versionName is filled by
     * initData and sent with both requests, so SplitOrder depends on initData having run first,
     * which onResume ensures.
     */
    private String IDs,versionName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature has to be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        StatusBarCompat.transparencyBar(this);
        setContentView(R.layout.activity_balance);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume rather than onCreate refreshes the balance and list each time the
        // user returns from the withdraw, recharge or detail screens.
        initData();
        // Each setOnClickListener call replaces the previous listener, so repeating this on every
        // resume still leaves one handler per view.
        initListenr();
    }

    private void initData() {
        showImageView();
        PackageManager manager = getPackageManager();
        // Default sent as the version when the package lookup below fails.
        versionName = "1.0";
        try {
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        NetModelImpl model = new NetModelImpl();
        Map<String, String> params = new HashMap<>();
        params.put("OP", "OrderBillingList");
        if ("0".equals("1")) {
            params.put("Member_ID_Parent", SPUtils.getPrefString(getApplicationContext(), "PARENT_ID", ""));
        }
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("Member_ID", SPUtils.getPrefString(this, "USER_ID", ""));
        params.put("bit_Split_bill", "0");
        params.put("APPType", "android");
        params.put("PlantType", "0");
        params.put("version", versionName);
        model.postNetValue(Constants.MallOrderHandlerURL, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String json) {
                // The spinner is hidden first so it stops whether or not the reply parses.
                hintImageView();
                try {
                    Gson gson = new Gson();
                    banlanceBean = gson.fromJson(json, BanlanceBean.class);

                    if (banlanceBean != null) {
                        tvWithdrawalsBalance.setText((banlanceBean.getBalance_Total()));
                    }

                    if (banlanceBean != null && banlanceBean.getErrorCode().equals("200")) {
                        String remoney = banlanceBean.getBalance_Total();
                        tvWithdrawalsBalance.setText(banlanceBean.getBalance_Total());
                        // A fresh adapter is attached on every successful load, so the list shows
                        // the new bean's rows with their selection flags as parsed.
                        rvAdapter = new RvAdapter();
                        rvList.setAdapter(rvAdapter);
                        rvList.setLayoutManager(new LinearLayoutManager(BalanceActivity.this));
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    Log.e("TAGresponse", "" + e.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                hintImageView();
                Log.e("TAGresponse", error);
            }
        }, this);
    }

    private static void setString(String s, TextView tv, TextView tvfen) {
        if (TextUtils.isEmpty(s))
            return;
        temStr = s;
        if (s.contains("e") || s.contains("E")) {
            temStr = getStringOutE(s);
        }
        if (!temStr.contains(".")) {
            tv.setText(getString(temStr));
            return;
        }
        String[] split = temStr.split("\\.");
        String integer = getString(split[0]);
        String af = split[1];
        tv.setText(integer);
        tvfen.setText("." + af);

    }

    private static String getString(String s) {
        DecimalFormat decimalFormat = new DecimalFormat("###,###");
        double pp = Double.parseDouble(s);
        String p = decimalFormat.format(pp);
        return p;
    }

    private static String getStringOutE(String s) {
        BigDecimal bigDecimal = new java.math.BigDecimal(s);
        String da = bigDecimal.toPlainString();
        return da;
    }

    private void initListenr() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //余额收支明细
        tvBalanceOfPayments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(BalanceActivity.this, BalanceOfPaymentsActivity.class));
            }
        });

        //余额提现
        tvWithdrawals.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(BalanceActivity.this, BalanceWithdrawActivity.class);
                    // Before the first successful load banlanceBean is null; the resulting
                    // NullPointerException is caught below and the tap does nothing.
                    intent.putExtra("balance", banlanceBean.getBalance_Total() + "");
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        //充值余额
        tvRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BalanceActivity.this,ChargeBalanceActivity.class);
                startActivity(intent);
            }
        });
    }

    private void initView() {
        img_dialog =  (ImageView)findViewById(R.id.img_dialog);
        rlone =  (AutoRelativeLayout)findViewById(R.id.rlone);
        // 标题
        ivBack =  (ImageView)findViewById(R.id.iv_back);

        // 第二个模块
        tvBalanceOfPayments = (TextView) findViewById(R.id.tv_balance_of_payments);
        linTwo = (AutoLinearLayout) findViewById(R.id.lin_two);
        tvWithdrawalsBalance = (TextView) findViewById(R.id.tv_withdrawals_balance);
        tv_withdrawals_balance1 = (TextView) findViewById(R.id.tv_withdrawals_balance1);
        tvRecharge = (TextView) findViewById(R.id.tv_recharge);
        tvWithdrawals = (TextView) findViewById(R.id.tv_withdrawals);

        // 第三个模块
        rlThree = (AutoRelativeLayout) findViewById(R.id.rl_three);
        cbAll = (CheckBox)findViewById(R.id.cb_all);
        tvJiesuan = (TextView) findViewById(R.id.tv_jiesuan);
        tvJiesuanPrice = (TextView) findViewById(R.id.tv_jiesuan_price);
        rvList = (RecyclerView) findViewById(R.id.rv_list);

        cbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The total is reset before the early returns, so a tap before data loads leaves
                // price at zero.
                price = 0;
                if (banlanceBean == null){
                    return;
                }
                if (rvAdapter ==null){
                    return;
                }
                if (isChecked){
                    for (int i = 0;i < banlanceBean.getData().size();i ++){
                        banlanceBean.getData().get(i).setCheck(true);
                        price += banlanceBean.getData().get(i).get订单_商品小计();
                    }

                    // Building the BigDecimal from the double's string form rounds the shown
                    // decimal text rather than the binary value; for example 0.1 + 0.2 gives
                    // 0.30000000000000004, which HALF_UP at scale 2 shows as "￥ 0.30".
                    tvJiesuanPrice.setText("￥ "+ new BigDecimal(""+price).setScale(2, BigDecimal.ROUND_HALF_UP));
                    // Rebinding redraws every row's check icon from the flags just set.
                    rvAdapter.notifyDataSetChanged();
                }else {
                    for (int i = 0;i < banlanceBean.getData().size();i ++){
                        banlanceBean.getData().get(i).setCheck(false);
                    }
                    tvJiesuanPrice.setText("￥ 0.0");
                    rvAdapter.notifyDataSetChanged();
                }
            }
        });

        tvJiesuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset on each tap so ids from an earlier settle are not sent again.
                IDs = "";
                // Before the list loads, or after it failed, banlanceBean or its data is null and
                // nothing is collected, so SplitOrder shows its prompt.
                for (int i = 0;banlanceBean != null && banlanceBean.getData() != null && i < banlanceBean.getData().size(); i++){
                    if (banlanceBean.getData().get(i).isCheck()){
                        // Each selected id is followed by a comma, so orders 17 and 42 give
                        // "17,42,", and an empty string means nothing was selected.
                        IDs += banlanceBean.getData().get(i).getOrderNm_ID() + ",";
                    }
                }
                SplitOrder();
            }
        });
    }


    /**
     * 显示加载图片
     */
    public void showImageView() {

        // Made visible before the animation starts, so the spinner shows while a request is in
        // flight.
        img_dialog.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.tip);
        // 匀速
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);
        img_dialog.startAnimation(animation);
    }
    /**
     * 隐藏加载图片
     */
    public void hintImageView() {
        // The animation is cleared before hiding so it does not keep running on a gone view.
        img_dialog.clearAnimation();
        img_dialog.setVisibility(View.GONE);
    }


    /*
     * ******************************** 订单列表适配器 *********************************
     * */
    class RvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with the parent but not attached, leaving attachment to the RecyclerView as
            // its layout params require.
            View view = LayoutInflater.from(BalanceActivity.this).inflate(R.layout.balance_item_rv, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // Rows are read straight from the shared bean, so this adapter is only valid after a
            // successful load has filled banlanceBean.
            final BanlanceBean.DataBean db = banlanceBean.getData().get(position);
            final ViewHolder viewHolder = (ViewHolder) holder;
            // The flag captured here drives the click below; it stays accurate because every tap
            // ends with notifyDataSetChanged, which rebinds the row with a fresh value.
            final boolean check = db.isCheck();
            if (check){
                viewHolder.ivCheckOrder.setImageResource(R.drawable.xuanzhongbule);
            }else {
                viewHolder.ivCheckOrder.setImageResource(R.drawable.mall_cart_blank);
            }
            String int_type = db.getInt_type();
            // Type "3" rows are labelled as shopping orders and type "6" rows as service orders,
            // each followed by the order id.
            if (int_type.equals("3"))
                viewHolder.tvItemOrder.setText("购物订单" + db.getOrderID());
            else if (int_type.equals("6"))
                viewHolder.tvItemOrder.setText("服务订单" + db.getOrderID());

            viewHolder.tvItemOrderTime.setText(db.getPubDate());
            // The subtotal is shown raw, without the two-place rounding used for the total.
            viewHolder.tvItemOrderPrice.setText("+ "+db.get订单_商品小计());
            viewHolder.ivCheckOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (check){
                        viewHolder.ivCheckOrder.setImageResource(R.drawable.mall_cart_blank);
                        banlanceBean.getData().get(position).setCheck(false);
                    }else {
                        viewHolder.ivCheckOrder.setImageResource(R.drawable.xuanzhongbule);
                        banlanceBean.getData().get(position).setCheck(true);
                    }

                    // The total is recomputed over all rows rather than adjusted by this row's
                    // amount, so it always matches the flags.
                    price = 0;
                    for (int i = 0;i < banlanceBean.getData().size(); i++){
                        if (banlanceBean.getData().get(i).isCheck()){
                            price += banlanceBean.getData().get(i).get订单_商品小计();
                        }
                    }

                    tvJiesuanPrice.setText("￥ "+new BigDecimal(""+price).setScale(2, BigDecimal.ROUND_HALF_UP));
                    RvAdapter.this.notifyDataSetChanged();


                }
            });

        }

        @Override
        public int getItemCount() {
            // Row count follows the shared bean's data list, which changes only when a new load
            // replaces banlanceBean.
            return banlanceBean.getData().size();
        }

    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private AutoRelativeLayout rlItem;
        private ImageView ivCheckOrder;
        private TextView tvItemOrder, tvItemOrderTime, tvItemOrderPrice;

        public ViewHolder(View view) {
            super(view);
            // Scales the inflated row with the autolayout library before its child views are
            // looked up.
            AutoUtils.auto(view);
            rlItem = (AutoRelativeLayout) view.findViewById(R.id.rl_item);
            ivCheckOrder = (ImageView) view.findViewById(R.id.iv_check_order);
            tvItemOrder = (TextView) view.findViewById(R.id.tv_item_order);
            tvItemOrderTime = (TextView) view.findViewById(R.id.tv_item_order_time);
            tvItemOrderPrice = (TextView) view.findViewById(R.id.tv_item_order_price);
        }
    }


    /**
     * 余额结算接口
     * */
    private void SplitOrder(){
        // An empty IDs, meaning no order checked or no data loaded, stops here with a prompt and
        // sends no request.
        if (IDs.equals("")){
            Toast.makeText(this, "请选择需要结算的订单", Toast.LENGTH_SHORT).show();
            return;
        }
        // The spinner is shown only once there is something to settle, and each callback hides it.
        showImageView();
        NetModelImpl model = new NetModelImpl();
        Map<String, String> params = new HashMap<>();
        params.put("OP","SplitOrder");
        if ("0".equals("1")){
            params.put("Member_ID_Parent",SPUtils.getPrefString(getApplicationContext(),"PARENT_ID",""));
        }
        params.put("Member_ID",SPUtils.getPrefString(this,"USER_ID",""));
        // Sent with the trailing comma left by the settle button's loop.
        params.put("IDs",IDs);
        Log.e("TAGresponse", SPUtils.getPrefString(this,"USER_ID","")+"*******"+SPUtils.getPrefString(getApplicationContext(),"PARENT_ID","") + "********" + IDs);
        params.put("APPType","android");
        params.put("PlantType","0");
        params.put("version",versionName);

        model.postNetValue(Constants.ShopMallHandlerURL, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String json) {
                hintImageView();
                Log.e("TAGresponse", json);
                try{
                    Gson gson = new Gson();
                    Status status = gson.fromJson(json,Status.class);
                    if (status == null)
                        return;
                    // Both branches toast the server's data field; only a 200 code reloads.
                    if (status.getErrorCode().equals("200")){
                        Toast.makeText(BalanceActivity.this, status.getData()+"", Toast.LENGTH_SHORT).show();
                        // Reloading replaces banlanceBean and the adapter, which also clears the
                        // row selections along with the shown total.
                        initData();
                        tvJiesuanPrice.setText("0.00");
                    }else {
                        Toast.makeText(BalanceActivity.this, status.getData()+"", Toast.LENGTH_SHORT).show();
                    }
                }catch (JsonSyntaxException e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                hintImageView();
                Log.e("TAGresponse", error);
            }
        }, this);
    }

}
