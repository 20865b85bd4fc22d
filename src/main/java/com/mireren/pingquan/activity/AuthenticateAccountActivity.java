/*
 * Shows the list of account verification types the server offers, and opens the matching form when
 * the user taps one. onCreate attaches an adapter over an empty list, then getAuthData posts the
 * group, account, platform and app version to the user endpoint. On error code 200, a new adapter
 * over the parsed data list replaces the empty one. Each row shows a title, remark, logo, deposit
 * and fee. A tap starts either the personal or the enterprise upload screen with that row's fee
 * details, then closes this screen.
 */
package com.mireren.pingquan.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.enterpriseactivity.EnterpriseCertificationActivity;
import com.mireren.pingquan.activity.loginactivity.UploadPersonAuthActivity;
import com.mireren.pingquan.moudel.AuthData;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AuthenticateAccountActivity extends Activity {
    RecyclerView rvAuthentication;
    ImageView ivAuthenticateBack;
    private LinearLayoutManager linearLayoutManager;
    private MyRecyclerAdapter myRecyclerAdapter;
    /**
     * Backs the first adapter only; the server response is shown through a new adapter rather than
     * added here, so this list stays empty.
     */
    private List<AuthData.DataBean> list;
    /**
     * Version sent with the request: the package's versionName, or 1.0 if the package lookup
     * fails.
     */
    private String versionName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.transparencyBar(this);
        setContentView(R.layout.activity_authenticate_home_page);
        ivAuthenticateBack = findViewById(R.id.iv_authenticate_back);
        ivAuthenticateBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rvAuthentication = findViewById(R.id.rv_authentication_list);
        list = new ArrayList<>();
        linearLayoutManager = new LinearLayoutManager(this);
        // The adapter starts on the empty list so the RecyclerView has an adapter before the
        // network reply arrives; it reports 0 items until then.
        myRecyclerAdapter = new MyRecyclerAdapter(list);
        rvAuthentication.setLayoutManager(linearLayoutManager);
        rvAuthentication.setAdapter(myRecyclerAdapter);
        // Loading starts only after the adapter is attached, because the reply callback swaps the
        // adapter on rvAuthentication.
        getAuthData();
    }

    private void getAuthData() {
        PackageManager manager = getPackageManager();

        // Default kept when the lookup below throws NameNotFoundException, so the request still
        // carries a version string.
        versionName = "1.0";
        try {
            // 获取packageinfo
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
            // 获取版本号
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        NetModelImpl netModelImpl = new NetModelImpl();
        Map<String, String> params = new HashMap<>();
        // OP selects the server operation; the other entries give the user group, the account, the
        // client platform and the app version, with group and account read from Constants at call
        // time.
        params.put("OP", "GetAuthType_v2");
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("APPType", "android");
        params.put("PlantType", "0");
        params.put("version", versionName);
        Log.e("addressActivity=params", "" + params);
        netModelImpl.postNetValue(Constants.USER, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String str) {
                try {
                    Log.e("addressActivity", "" + str);
                    if (str != null) {
                        Log.d("获取", "  , " + str);
                        Gson gson = new Gson();
                        AuthData authData = gson.fromJson(str, AuthData.class);
                        // Only error code 200 fills the screen; any other code, a null body, or
                        // malformed JSON (caught below) leaves the empty list showing.
                        if (authData.getErrorCode().equals("200")) {
                            List<AuthData.DataBean> data = authData.getData();
                            // Builds a fresh adapter over the server's list instead of filling the
                            // existing one, so row binding and clicks read from the data list.
                            myRecyclerAdapter=new MyRecyclerAdapter(data);
                            rvAuthentication.setAdapter(myRecyclerAdapter);
                        }

                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(String errorMsg) {
                // Failures are only logged; the screen keeps showing the empty list.
                Log.e("TAGresponse", "" + errorMsg);
            }
        }, AuthenticateAccountActivity.this);
    }

    /**
     * Binds each DataBean to a layout_auth_item row; it holds its own list reference, which is the
     * server's data list once loaded.
     */
    class MyRecyclerAdapter extends RecyclerView.Adapter<MyRecyclerAdapter.MyAuthViewHolder> {
        private List<AuthData.DataBean> list;//定义集合
        //构造函数

        public MyRecyclerAdapter(List<AuthData.DataBean> list) {
            this.list = list;
        }

        @Override
        public MyAuthViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            //创建view
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_auth_item, parent, false);

            //创建ViewHolder
            MyAuthViewHolder viewHolder = new MyAuthViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(MyAuthViewHolder holder, final int position) {
            //绑定数据
            holder.mTvAuthTitle.setText(list.get(position).getClass_Name());
            holder.mTvAuthRemark.setText(list.get(position).getClass_Remark());
            holder.itemView.setTag(position);

            GlideUtils.loadPic(getApplicationContext(),list.get(position).getIcon_logo(),holder.ivPic);
            // A deposit of exactly zero shows 无 (none); any other value is shown as the raw amount
            // after a yuan sign.
            if (list.get(position).getAmount_deposit()==0.00){
                holder.mTvCashMoney.setText("无");
            }else {
                holder.mTvCashMoney.setText("￥"+ list.get(position).getAmount_deposit());
            }
            // A zero fee shows the fee label with 免费 (free), and a positive fee shows the label
            // with the amount after ￥; a negative fee sets neither view.
            if (list.get(position).getAmount()==0.00){
                holder.mTvDues.setText(list.get(position).getAmountName());
                holder.mTvDuesMoney.setText("免费");
            }else if (list.get(position).getAmount()>0.00){
                holder.mTvDues.setText(list.get(position).getAmountName());
                holder.mTvDuesMoney.setText("￥"+list.get(position).getAmount());
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // int_type 2 opens the personal upload form and 1 the enterprise certification
                    // form; both get the same extras: fee label, fee, deposit, auth ID, type, auth
                    // URL and state 0.
                    if (list.get(position).getInt_type().equals("2")){
                        Intent shopAuth = new Intent(new Intent(AuthenticateAccountActivity.this, UploadPersonAuthActivity.class));
                        shopAuth.putExtra("AmountName",list.get(position).getAmountName());
                        shopAuth.putExtra("Amount",list.get(position).getAmount());
                        shopAuth.putExtra("Amount_deposit",list.get(position).getAmount_deposit());
                        shopAuth.putExtra("authid",list.get(position).getID());
                        shopAuth.putExtra("int_type",list.get(position).getInt_type());
                        shopAuth.putExtra("Authurl",list.get(position).getAuthurl());
                        shopAuth.putExtra("state","0");
                        startActivity(shopAuth);
                    }else if (list.get(position).getInt_type().equals("1")){
                        Intent companyAuth = new Intent(new Intent(AuthenticateAccountActivity.this, EnterpriseCertificationActivity.class));
                        companyAuth.putExtra("AmountName",list.get(position).getAmountName());
                        companyAuth.putExtra("Amount",list.get(position).getAmount());
                        companyAuth.putExtra("Amount_deposit",list.get(position).getAmount_deposit());
                        companyAuth.putExtra("authid",list.get(position).getID());
                        companyAuth.putExtra("int_type",list.get(position).getInt_type());
                        companyAuth.putExtra("Authurl",list.get(position).getAuthurl());
                        companyAuth.putExtra("state","0");
                        startActivity(companyAuth);
                    }
                    // Runs after either branch and also for any other int_type, so every tap
                    // closes this list.
                    finish();
                }
            });
        }

        @Override
        public int getItemCount() {
            // The count comes straight from the adapter's list, so it is 0 for the initial
            // empty-list adapter.
            return list.size();
        }


        /**
         * Looks up the row's views once per inflated item so binding does not repeat findViewById.
         */
        public class MyAuthViewHolder extends RecyclerView.ViewHolder {
            private TextView mTvAuthTitle;
            private TextView mTvAuthRemark;
            private TextView mEtRealName;
            private TextView mTvCash;
            private TextView mTvCashMoney;
            private TextView mTvDues;
            private TextView mTvDuesMoney;
            private ImageView ivPic;

            public MyAuthViewHolder(View itemView) {
                super(itemView);
                mTvAuthTitle = itemView.findViewById(R.id.tv_auth_title);
                mTvAuthRemark = itemView.findViewById(R.id.tv_auth_remark);
                mEtRealName = itemView.findViewById(R.id.et_real_name);
                mTvCash = itemView.findViewById(R.id.tv_cash);
                mTvCashMoney = itemView.findViewById(R.id.tv_cash_money);
                mTvDues = itemView.findViewById(R.id.tv_dues);
                mTvDuesMoney = itemView.findViewById(R.id.tv_dues_money);
                ivPic = itemView.findViewById(R.id.iv_pic);
            }
        }

    }

}
