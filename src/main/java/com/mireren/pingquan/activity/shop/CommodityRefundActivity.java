/*
 * Shows a refund form for one ordered product and submits the refund request. onCreate reads the
 * member, order, type and product from the Intent, binds the views, starts two requests (member
 * info and refund reasons), then builds the two lists and wires the clicks. The product list
 * always holds just the passed product, while the reason list is filled by the reasons callback
 * and each row toggles its own Data.isChoose flag. Tapping tv_sure calls orderNmMallRefund, which
 * reads those flags, joins the chosen names, multiplies price by quantity and posts the request,
 * closing with RESULT_OK when the server answers errorCode "200".
 */
package com.mireren.pingquan.activity.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.adapter.RefundProductAdapter;
import com.mireren.pingquan.moudel.BusinessOrderDetailBean;
import com.mireren.pingquan.moudel.PersonalInfoBean;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.utils.ToastUtils;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.mireren.pingquan.widget.ContactWayView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/*
 *商品退款
 */
public class CommodityRefundActivity extends Activity implements View.OnClickListener{

    private AutoRelativeLayout mViewTop;
    private ImageView mImgBack;
    private AutoLinearLayout mLinearRelative;
    private TextView mTvRefundName, mTvFactMoney, mTvRefundMoney, mTvSure;
    private RecyclerView mRecyclerRefundProduct, mRecyclerRefundReason;
    private RefundProductAdapter mAdapterRefundProduct;
    /**
     * Single-item list wrapping mProducts so RefundProductAdapter can render the product being
     * refunded.
     */
    private ArrayList<BusinessOrderDetailBean.Products> mListProduct;
    private RefundReasonAdapter mAdapterRefundReason;
    /**
     * Reasons shown in mRecyclerRefundReason; each entry's isChoose flag is the only record of
     * which reasons are selected, and orderNmMallRefund reads it back when submitting.
     */
    private ArrayList<Data> mListReason;
    private ContactWayView mContact;

    /**
     * Filled from the Member_ID extra; used to request member info and, through mId, as the
     * contact identity.
     */
    private String mConsumerId = "";
    private String mStrImgUrl = "";
    /**
     * mParentId, mStrImgUrl and mStrPhone are filled only by the Get_Member_Info callback and stay
     * empty strings until it succeeds.
     */
    private String mParentId = "";
    private String mStrPhone = "";
    private String mOrderId = "";
    private String mType = "";
    /**
     * Product being refunded, passed as a Serializable extra; its 销售价 and num give both the
     * displayed amount and the amount sent.
     */
    private BusinessOrderDetailBean.Products mProducts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.transparencyBar(this);
        setContentView(R.layout.activity_commodity_refund);

        // Extras: Member_ID is the customer, ID the order, type is forwarded unchanged as the
        // refund type, and Product is the line item.
        mConsumerId = getIntent().getStringExtra("Member_ID");
        mOrderId = getIntent().getStringExtra("ID");
        mType = getIntent().getStringExtra("type");
        mProducts = (BusinessOrderDetailBean.Products) getIntent().getSerializableExtra("Product");

        // initViews must come first because every later step uses the found views; initDatas only
        // starts asynchronous requests, setAdapter creates mListReason and the reason adapter that
        // the reasons callback fills, and initListeners needs that adapter to exist.
        initViews();
        initDatas();
        setAdapter();
        initListeners();
    }

    private void setAdapter() {
        //商品适配器
        mAdapterRefundProduct = new RefundProductAdapter(R.layout.item_replenish_logistice, this);
        mRecyclerRefundProduct.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerRefundProduct.setAdapter(mAdapterRefundProduct);
        mListProduct = new ArrayList<>();
        mListProduct.add(mProducts);
        mAdapterRefundProduct.setNewData(mListProduct);

        // Both the paid and the refund amount show price times quantity, the amount submitted,
        // e.g. a 销售价 of "12.5" and num "2" display as "¥25.0".
        String money = mProducts.get销售价().equals("") || mProducts.getNum().equals("") ? "0.0"
                : "" + Double.valueOf(mProducts.get销售价()) * Double.valueOf(mProducts.getNum());
        mTvFactMoney.setText("¥" + money);
        mTvRefundMoney.setText("¥" + money);

        //退款原因
        mAdapterRefundReason = new RefundReasonAdapter(R.layout.item_refund_reason);
        mRecyclerRefundReason.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerRefundReason.setAdapter(mAdapterRefundReason);
        // Left empty here; get_shop_refund_reasons fills it when its response arrives.
        mListReason = new ArrayList<>();
    }

    private void initDatas() {
        getMemberInfo();
        get_shop_refund_reasons();

    }


    /**
     * Gson target for the reasons response: Gson matches fields by name, so errorCode and data map
     * to those JSON keys, with data being a plain list of reason strings.
     */
    class ReasonBean {

        private String errorCode;
        private List<String> data;

        public void setErrorCode(String errorCode) {
            this.errorCode = errorCode;
        }

        public String getErrorCode() {
            return errorCode;
        }

        public void setString(List<String> data) {
            this.data = data;
        }

        public List<String> getString() {
            return data;
        }

        public class Data {
        }
    }

    /**
     * One selectable refund reason; isChoose starts false, so nothing is selected until the user
     * taps a row.
     */
    class Data {

        private String name;
        private boolean isChoose;

        public Data(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isChoose() {
            return isChoose;
        }

        public void setChoose(boolean choose) {
            isChoose = choose;
        }
    }

    /**
     * 退款原因列表
     */
    private void get_shop_refund_reasons() {
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> map = new HashMap<>();
        map.put("op", "get_shop_refund_reasons");
        map.put("Account_ID", Constants.ACCOUNT_ID);
        map.put("user_Group_ID", Constants.GROUPID);
        // Any device country other than CN sends lang "en", e.g. a TW or US locale both get "en".
        String language = getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en";
        map.put("lang", "" + language);
        map.put("APPType", "android");
        map.put("PlantType", "0");
        netModel.postNetValue(Constants.AccountURL, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String result) {
                Log.e("onSuccess", result);
                // Each reason string is wrapped in a Data at the same index, so the list order
                // matches the server's order.
                try {
                    ReasonBean reasonBean = new Gson().fromJson(result, ReasonBean.class);
                    List<String> list = reasonBean.getString();
                    // Only a "200" reply carries reasons, as in BuyerRefundActivity; any other
                    // code adds none.
                    if (reasonBean.getErrorCode().equals("200")) {
                        for (int i = 0; i < list.size(); i++) {
                            Data bean = new Data(list.get(i));
                            mListReason.add(i, bean);
                        }
                    }
                    mAdapterRefundReason.setNewData(mListReason);
                } catch (JsonSyntaxException e) {
                    Log.e("onSuccess", "" + e.toString());
                }
            }

            @Override
            public void onError(String result) {
                Log.e("onError", result);
            }
        }, this);

    }

    private void getMemberInfo() {
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> map = new HashMap<>();
        map.put("op", "Get_Member_Info");
        map.put("Member_ID", "" + mConsumerId);
        map.put("Account_ID", Constants.ACCOUNT_ID);
        map.put("user_Group_ID", Constants.GROUPID);
        String language = getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en";
        map.put("lang", "" + language);
        map.put("APPType", "android");
        map.put("PlantType", "0");
        netModel.postNetValue(Constants.USER, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String result) {
                Log.e("tag", "" + result);
                try {
                    PersonalInfoBean personalInfoBean = new Gson().fromJson(result, PersonalInfoBean.class);
                    // Only errorCode "200" counts as success, and the first entry of data is taken
                    // as the member; other codes are just logged.
                    if (personalInfoBean.getErrorCode().equals("200")) {
                        PersonalInfoBean.Data dataBean = personalInfoBean.getData().get(0);
                        // Member_ID_Parent is an int and is turned into text so it can be used as
                        // an identity string.
                        mParentId = Integer.toString(personalInfoBean.getData().get(0).getMember_ID_Parent());
                        mStrImgUrl = "" + dataBean.getHeadimgurl();
                        mStrPhone = "" + dataBean.getMobile();
                        mTvRefundName.setText(dataBean.getNickName());

                        //登录身份
                        String strDengLu = "0";
                        //身份Id
                        String mId = strDengLu.equals("1") ? mParentId : mConsumerId;
                        mContact.setmIdentify("m_" + mId);
                        mContact.setmPhoneNum(mStrPhone);

                    } else {
                        Log.e("CustomerDetails", "" + personalInfoBean.getErrorCode());
                    }

                } catch (JsonSyntaxException e) {
                    Log.e("CustomerDetails", "" + e.toString());
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(String result) {
                Log.e("tag", "" + result);

            }
        }, this);

    }

    private void initListeners() {
        mImgBack.setOnClickListener(this);
        mAdapterRefundReason.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap flips only that row's flag, so several reasons can be selected at once;
                // the whole list is redrawn so every radio button reflects its flag.
                if (mListReason.get(position).isChoose()) {
                    mListReason.get(position).setChoose(false);
                } else {
                    mListReason.get(position).setChoose(true);
                }
                mAdapterRefundReason.notifyDataSetChanged();
            }
        });
        mTvRefundMoney.setOnClickListener(this);
        mTvSure.setOnClickListener(this);

    }

    private void initViews() {
        mViewTop = (AutoRelativeLayout) findViewById(R.id.view_top);
        mImgBack = (ImageView) findViewById(R.id.img_back);
        mLinearRelative = (AutoLinearLayout) findViewById(R.id.linear_relative);
        mTvRefundName = (TextView) findViewById(R.id.tv_refund_name);
        mContact = (ContactWayView) findViewById(R.id.contact);
        mRecyclerRefundProduct = (RecyclerView) findViewById(R.id.recycler_refund_product);
        mTvFactMoney = (TextView) findViewById(R.id.tv_fact_money);
        mTvRefundMoney = (TextView) findViewById(R.id.tv_refund_money);
        mRecyclerRefundReason = (RecyclerView) findViewById(R.id.recycler_refund_reason);
        mTvSure = (TextView) findViewById(R.id.tv_sure);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_refund_money:

                // This click only shows a toast; the actual submission happens from tv_sure.
                ToastUtils.showToast(CommodityRefundActivity.this, "确认退款");

                break;
            case R.id.tv_sure:
                /**
                 * 申请退货提交
                 */
                orderNmMallRefund();

                break;
        }

    }

    /**
     * Builds and posts the refund request. The member and parent IDs come from stored preferences
     * (USER_ID, PARENT_ID) rather than from the Intent extra. When no reason is chosen it shows a
     * toast and returns without sending anything.
     */
    private void orderNmMallRefund() {
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> map = new HashMap<String, String>();
        map.put("OP", "OrderNmMallRefund");
        map.put("type", "" + mType);
        map.put("Member_ID", "" + SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
        map.put("Member_ID_parent", "" + SPUtils.getPrefString(getApplicationContext(), "PARENT_ID", ""));
        map.put("OrderNm_ID", mOrderId);
        map.put("OrderNm_product_IDs", mProducts.getOrderNm_product_ID());
        // Refund amount is unit price times quantity, e.g. price "12.5" and num "2" give 25.0,
        // sent as "25.0"; an empty price or quantity sends 0.0.
        double refundMoney = 0;
        if (mProducts != null) {
            if (!mProducts.get销售价().equals("") && !mProducts.getNum().equals("")) {
                refundMoney = (Double.valueOf(mProducts.get销售价()) * Double.valueOf("" + mProducts.getNum()));
            } else {
                refundMoney = 0;
            }
        } else {
            refundMoney = 0;
        }
        map.put("RefundMoney", "" + refundMoney);

        //退款原因
        String strReason = "";
        // Each chosen name is placed in front of what was built so far, so the result runs in
        // reverse list order: with rows A, B, C and A and C chosen, the string grows "A|" then
        // "C|A|".
        for (int i = 0; i < mListReason.size(); i++) {
            if (mListReason.get(i).isChoose()) {
                strReason = mListReason.get(i).getName() + "|" + strReason;
            }
        }
        if (strReason.equals("")) {
            ToastUtils.showToast(CommodityRefundActivity.this, "请选择退款原因");
            return;
        } else {
            // Drops the trailing separator, turning "C|A|" into "C|A", which is sent as Remark.
            strReason = strReason.substring(0, strReason.length() - 1);
        }
        map.put("Remark", "" + strReason);
        map.put("Account_ID", Constants.ACCOUNT_ID);
        map.put("user_Group_ID", Constants.GROUPID);
        String language = getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en";
        map.put("lang", "" + language);
        map.put("APPType", "android");
        map.put("PlantType", "0");
        netModel.postNetValue(Constants.ShopMallHandlerURL, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String result) {
                Log.e("success", result);

                try {
                    JSONObject object = new JSONObject(result);
                    // Only errorCode "200" sets RESULT_OK for the caller and closes the screen;
                    // the server's data text is shown as a toast for every parsed response,
                    // success or not.
                    if (object.getString("errorCode").equals("200")) {
                        setResult(RESULT_OK, new Intent());
                        finish();
                    }

                    ToastUtils.showToast(CommodityRefundActivity.this, object.getString("data"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(String result) {
                Log.e("onError", "" + result);
            }
        }, this);
    }


    private class RefundReasonAdapter extends BaseQuickAdapter<Data, BaseViewHolder> {


        public RefundReasonAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, Data item) {
            // Both branches set the checked state because rows are recycled and would otherwise
            // keep a previous item's state.
            RadioButton view = helper.getView(R.id.rb_refund_reason);
            if (item.isChoose()) {
                view.setChecked(true);
            } else {
                view.setChecked(false);
            }
            view.setText(item.getName());
        }
    }
}
