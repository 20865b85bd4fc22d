/*
 * Lets a buyer request a refund for one product of an order. The product and shop arrive as
 * serialized intent extras, along with the order ID and a state code. initView fills the product
 * card and computes the refund amount as unit price times quantity; the state decides whether the
 * refund-type radio group is shown. Refund reasons are fetched from the server into a checkbox
 * list, and checking boxes builds a comma-separated remark shared with onClick. Confirming appends
 * the typed reason to that remark and posts the refund application; a 200 reply returns RESULT_OK
 * and closes the screen.
 */
package com.mireren.pingquan.activity.shop;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.moudel.ShopOrderDetailBean;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.utils.ToastUtils;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.mireren.pingquan.widget.ContactWayView;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

//买家申请退款界面
public class BuyerRefundActivity extends Activity implements View.OnClickListener {

    private AutoRelativeLayout mViewTop;
    private ImageView mImgBack;
    private AutoRelativeLayout mLinearRelative;
    private TextView mTvRefundName;
    private ContactWayView mContact;
    private AutoRelativeLayout mRlLayout;
    private CheckBox mIvCheckGoods;
    private AutoRelativeLayout mRlIv;
    private ImageView mIvGoods;
    private TextView mTvGoodsName;
    private TextView mTvGoodsPramater;
    private TextView mTvGoodsPrice;
    private TextView mTvGoodsCount;
    private TextView mTvFactMoney;
    private EditText mTvRefundMoney;
    private RadioButton mRbRefundMoney;
    private RadioButton mRbRefundAll;
    private RecyclerView mRecyclerRefundReason;
    private EditText mTvRefundReal;
    private TextView mTvSure;
    private ShopOrderDetailBean.Data shops;
    private ShopOrderDetailBean.Products products;
    private RadioGroup mRadioGroup;
    /**
     * Reply of the reasons request. The adapter reads its data list for both the row count and
     * each checkbox label, which is why the adapter is created only after this is set.
     */
    private ReasonBean bean;
    private RefundReasonAdapter mAdapterRefundReason;
    /**
     * Comma-separated reasons from the checked boxes, such as "A,B". The checkbox listener keeps
     * it in sync, and onClick appends the typed reason before sending.
     */
    private String remark="";
    private String orderId;
    /**
     * Sent as the refund type. It starts as the "state" extra, then the radio group sets "0" or
     * "1".
     */
    private String type="0";
    private TextView tvState;
    /**
     * Unit price times quantity, computed once in initView and sent as RefundMoney.
     */
    private double price=0;
    private String versionName;

    /**
     * The extras must be read before initView, which uses products, shops and type to fill the
     * screen. Listeners are attached before the reasons request starts.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.transparencyBar(this);
        setContentView(R.layout.activity_buyer_refund);
        products=(ShopOrderDetailBean.Products)getIntent().getSerializableExtra("products");
        shops=(ShopOrderDetailBean.Data)getIntent().getSerializableExtra("Shops");
        orderId=getIntent().getStringExtra("orderId");
        type=getIntent().getStringExtra("state");
        initView();
        initListener();
        initData();

    }

    private void initData() {
        get_shop_refund_reasons();
    }

    private void initListener() {
        mImgBack.setOnClickListener(this);
        mTvSure.setOnClickListener(this);
        mTvRefundName.setOnClickListener(this);
        // Checking a radio button replaces the type taken from the intent: rb_refund_money gives
        // "0" and rb_refund_all gives "1".
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId){
                    case R.id.rb_refund_money:
                        type="0";
                        break;
                    case R.id.rb_refund_all:
                        type="1";
                        break;
                }
            }
        });
    }

    private void get_shop_refund_reasons() {
        // Fetches the reason list from AccountURL. Only a 200 errorCode attaches the adapter and
        // layout manager, so otherwise the list stays empty. Network errors are only logged.
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> params = new HashMap<>();
        params.put("op","get_shop_refund_reasons");
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("user_Group_ID",Constants.GROUPID);
        params.put("lang", getResources().getConfiguration().locale.getCountry().equals("CN")?"zh":"en" + "");
        params.put("APPType",  "android");
        params.put("PlantType",  "0");
        netModel.postNetValue(Constants.AccountURL, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                Log.e("onSuccess",response);
                Gson gson=new Gson();
                // Gson fills ReasonBean's errorCode and data fields from the JSON keys of the same
                // names.
                try {
                    bean=gson.fromJson(response,ReasonBean.class);
                } catch (JsonSyntaxException e) {
                    Log.e("onSuccess", "" + e.toString());
                    return;
                }
                if(bean.getErrorCode().equals("200")){
                mAdapterRefundReason = new RefundReasonAdapter();
                mRecyclerRefundReason.setAdapter(mAdapterRefundReason);
                mRecyclerRefundReason.setLayoutManager(new LinearLayoutManager(BuyerRefundActivity.this));
                }
            }

            @Override
            public void onError(String err) {
                Log.e("onError",err);
            }
        }, this);
    }

    /**
     * One checkbox row per reason string in bean; toggling a row adds its text to remark or
     * removes it.
     */
    class RefundReasonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view=LayoutInflater.from(BuyerRefundActivity.this).inflate(R.layout.item_refund_resaon_checkbox,parent,false);
            ViewHolder holder=new ViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewHolder holder1= (ViewHolder) holder;
            // The label comes from the reason at this position, and the listener set here edits
            // remark using that label text.
            holder1.checkBox.setText(bean.getData().get(position));
            holder1.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // A newly checked reason is appended after a comma unless remark is empty:
                    // checking A and then B gives "A,B".
                    if (isChecked){
                   if(remark.length()>0){
                        remark=remark+","+buttonView.getText().toString();
                    } else {
                        remark=buttonView.getText().toString();
                    }}else {
                       // Removal takes one of three paths, traced with remark "A,B,C". Unchecking
                       // the only reason empties remark. Unchecking A matches the prefix "A," and
                       // keeps the text after its length plus one, giving "B,C". Unchecking B or C
                       // deletes ",B" or ",C", giving "A,C" or "A,B".
                       if(remark.equals(buttonView.getText().toString())){
                           remark="";
                       }else if(remark.startsWith(buttonView.getText().toString()+",")){
                           //取消的是第一个原因
                           remark=remark.substring(buttonView.getText().toString().length()+1);
                       }else {
                           remark=remark.replace(","+buttonView.getText().toString(), "");
                       }
                    }
                    Log.e("check1",remark.toString());
                }
            });
        }

        @Override
        public int getItemCount() {
            return bean.getData().size();
        }
        /**
         * Holds the row's checkbox, found once per inflated row so binding only sets its text and
         * listener.
         */
        class  ViewHolder extends RecyclerView.ViewHolder {
            private CheckBox checkBox;

            public ViewHolder(View itemView) {
                super(itemView);
                AutoUtils.auto(itemView);
                checkBox=(CheckBox)itemView.findViewById(R.id.check);
            }
        }
    }
    private void initView() {
        mViewTop = (AutoRelativeLayout) findViewById(R.id.view_top);
        mImgBack = (ImageView) findViewById(R.id.img_back);
        mLinearRelative = (AutoRelativeLayout) findViewById(R.id.linear_relative);
        mTvRefundName = (TextView) findViewById(R.id.tv_refund_name);
        mContact = (ContactWayView) findViewById(R.id.contact);
        mRlLayout = (AutoRelativeLayout) findViewById(R.id.rl_layout);
        mIvCheckGoods = (CheckBox) findViewById(R.id.iv_check_goods);
        mRlIv = (AutoRelativeLayout) findViewById(R.id.rl_iv);
        mIvGoods = (ImageView) findViewById(R.id.iv_goods);
        mTvGoodsName = (TextView) findViewById(R.id.tv_goods_name);
        mTvGoodsPramater = (TextView) findViewById(R.id.tv_goods_pramater);
        mTvGoodsPrice = (TextView) findViewById(R.id.tv_goods_price);
        mTvGoodsCount = (TextView) findViewById(R.id.tv_goods_count);
        mTvFactMoney = (TextView) findViewById(R.id.tv_fact_money);
        mTvRefundMoney =(EditText) findViewById(R.id.tv_refund_money);
        mRadioGroup=(RadioGroup)findViewById(R.id.radioGroup);
        mRbRefundMoney = (RadioButton) findViewById(R.id.rb_refund_money);
        mRbRefundAll = (RadioButton) findViewById(R.id.rb_refund_all);
        mRecyclerRefundReason = (RecyclerView) findViewById(R.id.recycler_refund_reason);
        mTvRefundReal = (EditText) findViewById(R.id.tv_refund_real);
        mTvSure = (TextView) findViewById(R.id.tv_sure);
        tvState = (TextView) findViewById(R.id.tv_state);
        // The product image is loaded from the passed product before the card text is filled.
        GlideUtils.loadPic(this, products.get商品主图(),mIvGoods);
         // Price is the unit sale price times quantity: "12.5" and 2 give 25.0, shown as "¥ 25.0"
         // in both the paid text and the editable amount field. Both values must parse as numbers,
         // or Double.valueOf throws.
         price=Double.valueOf(products.get销售价())*Double.valueOf(products.getNum()+"");
        mTvGoodsName.setText(products.get商品名称());
        mTvGoodsPramater.setText(products.getModel_Value_str());
        mTvGoodsPrice.setText("¥ "+products.get销售价());
        mTvGoodsCount.setText("x "+products.getNum());
        mTvRefundName.setText(shops.getSite_title());
        mTvFactMoney.setText("¥ "+price);
        mTvRefundMoney.setText("¥ "+price);
        // State "1" hides the status text and shows the radio group for choosing the refund type.
        // State "0" keeps the group as laid out and sets the status text instead.
        if(type.equals("1")){
            tvState.setVisibility(View.GONE);
            mRadioGroup.setVisibility(View.VISIBLE);
        }else if(type.equals("0")){
            tvState.setText("退款");
        }
        String identify ="0".equals("1")?shops.getMember_ID_Parent(): shops.getMember_ID_admin();
        // The contact view receives the shop's member ID with an "m_" prefix, together with the
        // shop phone number.
        mContact.setmIdentify("m_"+identify);
        mContact.setmPhoneNum(shops.getShop_tel()+"");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_refund_name:
                // Tapping the shop name opens HisShopActivity and passes it the product's account
                // ID.
                Intent in=new Intent(this, HisShopActivity.class);
                in.putExtra("mAccountIdAdmin", products.getAccount_ID() + "");
                startActivity(in);
                break;
            case R.id.tv_sure:
                String reasonky=mTvRefundReal.getText().toString();
                // Sending needs at least one checked reason or some typed text. With neither, a
                // toast asks for a reason and nothing is posted.
                if (remark.equals("")&&mTvRefundReal.getText().toString().equals("")) {
                    ToastUtils.showToast(BuyerRefundActivity.this, "请选择退款原因");
                    return;
                }
                // The typed text is joined after a comma: remark "A,B" with typed "late" sends
                // "A,B,late".
                String checked=remark;
                remark=(checked.length()>0&&reasonky.length()>0)?checked+","+reasonky:checked+reasonky;
                applyRefund();
                remark=checked;
                break;
        }
    }
    /**
     * 申请退款
     */
    private void applyRefund() {
        // The installed version name is sent with the request; "1.0" is used if the package lookup
        // fails.
        PackageManager manager = this.getPackageManager();
        versionName = "1.0";
        try {
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> params = new HashMap<>();
        params.put("OP","OrderNmMallApplyRefund");
        params.put("OrderNm_ID", orderId+"");
        params.put("Member_ID", SPUtils.getPrefString(BuyerRefundActivity.this, "USER_ID", ""));
        if("0".equals("1")){
            params.put("Member_ID_Parent", SPUtils.getPrefString(BuyerRefundActivity.this, "PARENT_ID", "")+"");

        }
        params.put("user_Group_ID", Constants.GROUPID+"");
        // Only this one product's order line ID is sent, with price as the amount, remark as the
        // reason text and type as the refund type.
        params.put("OrderNm_product_IDs",products.getOrderNm_product_ID());
        params.put("RefundMoney", price+"");
        params.put("Remark", remark);
        params.put("type",type+"");
        params.put("Account_ID",  Constants.ACCOUNT_ID + "");
        params.put("lang", getResources().getConfiguration().locale.getCountry().equals("CN")?"zh":"en" + "");
        params.put("APPType", "android");
        params.put("PlantType", 0 + "");
        params.put("version",versionName);
        Log.e("deleteOrderNum=params", params + "");
        netModel.postNetValue(Constants.ShopMallHandlerURL, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                try {
                    Log.e("deleteOrderNum=delete", response + "");
                    // A 200 errorCode shows the server's data message, returns RESULT_OK with an
                    // empty intent to the caller and closes the screen. A 404 only shows the
                    // message. Other codes do nothing, and parse errors are only printed.
                    if (response != null) {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getString("errorCode").equals("200")) {
                            ToastUtils.showToast(BuyerRefundActivity.this, jsonObject.getString("data"));
                            setResult(RESULT_OK,new Intent());
                            finish();
                        } else if(jsonObject.getString("errorCode").equals("404")) {
                            ToastUtils.showToast(BuyerRefundActivity.this,jsonObject.getString("data"));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(String err) {
                Log.e("TAGresponse", err + "");
            }
        }, this);
    }

    /**
     * Plain holder matched to the reasons reply: errorCode is compared as a string, and data holds
     * one label per reason row.
     */
    class ReasonBean{
        String errorCode;
        List<String> data;

        public void setErrorCode(String errorCode) {
            this.errorCode = errorCode;
        }

        public String getErrorCode() {
            return errorCode;
        }

        public void setData(List<String> data) {
            this.data = data;
        }

        public List<String> getData() {
            return data;
        }
    }

}
