/*
 * Collects the courier company, tracking number and fee for an order and submits them to the mall
 * order handler. The Intent supplies the order ID, product ID and a type: type 1 posts
 * OrderNmReturngoodsLogistAdd with a RefundID, and any other value posts OrderNmLogistAdd. The
 * courier list is fetched on the first tap of the company field and kept in mListKuaiDi, and the
 * picked company's code is held in mStrKuaiDi for submission. The confirm button gets a click
 * listener only while both text fields are non-empty. A submit answered with errorCode 200 returns
 * RESULT_OK to the caller and closes the screen.
 */
package com.mireren.pingquan.activity.shop;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.utils.ToastUtils;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.mireren.pingquan.widget.PickerView;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mabeijianxi.camera.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/*
* 补充物流（补充信息）
* */

public class ReplenishLogisticsInfoActivity extends Activity implements View.OnClickListener {
    private ImageView mImgBack;
    private RadioGroup mRgAddCard;
    private RadioButton mRbThreeLogistics;
    private RadioButton mRbDidi;
    private TextView mTvCompanyName;
    private EditText mEtOrderNum;
    private EditText mEtMoney;
    private TextView mTvSure;
    /**
     * Filled only by getKuaiDi. Once it is non-empty, taps on the company field reuse it instead
     * of fetching again.
     */
    private ArrayList<KuaiDiBean.Data> mListKuaiDi = new ArrayList<>();
    private PopupWindow mPopKuaiDi;
    /**
     * Stays "" until a picker selection matches a company name, and is sent as LogisCode as it
     * stands.
     */
    private String mStrKuaiDi = "";
    private ProgressDialog mProgressDialog;
    private String mOrderId = "";
    private String mProductId = "";
    private int type = 0; //0:店铺订单包裹补充物流
    //    1:售后申请发货补充物流
    private AutoLinearLayout llFare;
    /**
     * Read from the Intent only when type is 1 and sent only in that case; otherwise it stays
     * null.
     */
    private String RefundID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.transparencyBar(this);
        setContentView(R.layout.activity_replenish_logistics_info);
        mOrderId = getIntent().getStringExtra("ID");
        mProductId = getIntent().getStringExtra("Product_ID");
        type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            RefundID = getIntent().getStringExtra("RefundID");
        }
        initViews();
        initListeners();
    }

    /*
    * 获取快递公司信息*/
    private void getKuaiDi() {
        // Posts GetKuaiDi to the account URL. On success it appends the returned companies and
        // opens the picker. The picker opens even when errorCode is not "200", and then lists
        // whatever mListKuaiDi already holds.
        Map<String, String> map = new HashMap<>();
        map.put("op", "GetKuaiDi");
        map.put("Account_ID", Constants.ACCOUNT_ID);
        map.put("user_Group_ID", Constants.GROUPID);
        // The language depends only on the locale's country: CN gives "zh", and any other country,
        // such as US or TW, gives "en".
        String lang = getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en";
        map.put("lang", lang + "");
        map.put("APPType", "android");
        map.put("PlantType", "0");
        new NetModelImpl().postNetValue(Constants.AccountURL, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String res) {
                Log.e("onSuccess", res);
                Gson gson = new Gson();
                KuaiDiBean kuaiDiBean = gson.fromJson(res, KuaiDiBean.class);
                if (kuaiDiBean.getErrorCode().equals("200")) {
                    if (!kuaiDiBean.getData().isEmpty()) {
                        Log.e("onSuccess", "" + kuaiDiBean.getData().get(0).getName());
                    }
                    // Appends rather than replaces. onClick only fetches while the list is empty,
                    // so the tap path does not add duplicates.
                    mListKuaiDi.addAll(kuaiDiBean.getData());

                }
                showKuaiDiCompany();
            }

            @Override
            public void onError(String res) {
                // On error no picker opens and the list stays empty, so the next tap on the
                // company field retries the fetch.
                Log.e("onError", res);
            }
        }, this);

    }

    private void initListeners() {
        mImgBack.setOnClickListener(this);
        mTvCompanyName.setOnClickListener(this);
        // Both watchers apply the same check, so editing either field re-evaluates the button
        // state.
        mEtMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, tracking number "SF123" with an empty fee detaches the listener and
                // shows the pale background, while both fields filled make it red and clickable.
                // The company choice is not part of this check.
                if (mEtOrderNum.getText().toString().length() > 0 && mEtMoney.getText().toString().length() > 0) {
                    mTvSure.setOnClickListener(ReplenishLogisticsInfoActivity.this);
                    mTvSure.setBackgroundColor(getResources().getColor(R.color.red));
                } else {
                    mTvSure.setOnClickListener(null);
                    mTvSure.setBackgroundColor(getResources().getColor(R.color.light_red_bg));
                }
            }
        });
        mEtOrderNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mEtOrderNum.getText().toString().length() > 0 && mEtMoney.getText().toString().length() > 0) {
                    mTvSure.setOnClickListener(ReplenishLogisticsInfoActivity.this);
                    mTvSure.setBackgroundColor(getResources().getColor(R.color.red));
                } else {
                    mTvSure.setOnClickListener(null);
                    mTvSure.setBackgroundColor(getResources().getColor(R.color.light_red_bg));
                }
            }
        });

    }

    private void initViews() {
        mImgBack = (ImageView) findViewById(R.id.img_back);
        mRgAddCard = (RadioGroup) findViewById(R.id.rg_add_card);
        mRbThreeLogistics = (RadioButton) findViewById(R.id.rb_three_logistics);
        mRbDidi = (RadioButton) findViewById(R.id.rb_didi);
        mTvCompanyName = (TextView) findViewById(R.id.tv_company_name);
        mEtOrderNum = (EditText) findViewById(R.id.et_order_num);
        mEtMoney = (EditText) findViewById(R.id.et_money);
        mTvSure = (TextView) findViewById(R.id.tv_sure);
        llFare = (AutoLinearLayout) findViewById(R.id.ll_fare);
        // Makes the second delivery option unselectable by touch, so the user cannot pick it.
        mRbDidi.setClickable(false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:
                orderNmLogistAdd();
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_company_name:
                // The field is initialised at declaration, so the size test decides between
                // showing the cached list and fetching it.
                if (mListKuaiDi != null && mListKuaiDi.size() != 0) {
                    showKuaiDiCompany();
                } else {
                    getKuaiDi();
                }
                break;
            default:
                break;
        }

    }

    /*
    * 提交补充的物流信息
    * */
    private void orderNmLogistAdd() {
        // The dialog is shown before the request and dismissed in both callbacks.
        showProgressDialog();
        Map<String, String> params = new HashMap<>();
        if (type == 1) {
            params.put("OP", "OrderNmReturngoodsLogistAdd");
            params.put("RefundID", RefundID);
        } else {
            params.put("OP", "OrderNmLogistAdd");
        }
        // Prefixing "" turns a null value into the text "null"; for example, a missing "ID" extra
        // sends OrderNm_ID as "null".
        params.put("Member_ID", "" + SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
        params.put("OrderNm_ID", "" + mOrderId);
        params.put("LogisCode", "" + mStrKuaiDi);
        params.put("LogisticsNo", "" + mEtOrderNum.getText().toString());
        params.put("LogisticsMoney", "" + mEtMoney.getText().toString());
        params.put("productids", "" + mProductId);
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("user_Group_ID", Constants.GROUPID);
        String lang = getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en";
        params.put("lang", lang + "");
        params.put("APPType", "android");
        params.put("PlantType", "0");
        new NetModelImpl().postNetValue(Constants.MallOrderHandlerURL, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String res) {
                dismissProgressDialog();
                Log.e("onSuccess===?", res);
                try {
                    JSONObject obj = new JSONObject(res);
                    String code = obj.getString("errorCode");
                    // Only errorCode "200" closes the screen. Any other code, or a JSON error,
                    // just leaves the form open after the dialog is dismissed.
                    if (code.equals("200")) {
                        // The result is set before finish so the calling activity receives
                        // RESULT_OK.
                        setResult(RESULT_OK, new Intent());
                        finish();
                        ToastUtils.showToast(ReplenishLogisticsInfoActivity.this, "发货成功");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String res) {
                dismissProgressDialog();
                Log.e("onError", res);
            }
        }, this);
    }

    /*
   * 选择快递公司 */
    private void showKuaiDiCompany() {
        // Builds a new popup from the layout each time it is called and fills the picker with the
        // company names in list order.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_kuai_di, null);
        final PickerView pickerEduLimit = (PickerView) view.findViewById(R.id.picker_edu_limit);
        TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);
        TextView tv_select = (TextView) view.findViewById(R.id.tv_select);
        View linear_parent = view.findViewById(R.id.linear_parent);
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < mListKuaiDi.size(); i++) {
            list.add(mListKuaiDi.get(i).getName());
        }
        pickerEduLimit.setData(list);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopKuaiDi.dismiss();
            }
        });
        linear_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopKuaiDi.dismiss();
            }
        });
        tv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopKuaiDi.dismiss();
                // Matches the picked display name back to a code. With duplicate names the last
                // match wins, and with no match the previous code is kept, although the label is
                // still updated.
                for (int i = 0; i < mListKuaiDi.size(); i++) {
                    if (pickerEduLimit.getText().toString().equals(mListKuaiDi.get(i).getName())) {
                        mStrKuaiDi = mListKuaiDi.get(i).getCode();
                    }
                }

                mTvCompanyName.setText(pickerEduLimit.getText().toString());
            }
        });
        // Full width and content height, anchored to the bottom of the window.
        mPopKuaiDi = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopKuaiDi.setFocusable(true);
        // Focusable and outside-touchable together let a tap outside the popup dismiss it, in
        // addition to the cancel and background views.
        mPopKuaiDi.setOutsideTouchable(true);
        mPopKuaiDi.setTouchable(true);
        mPopKuaiDi.showAtLocation(mTvCompanyName, Gravity.BOTTOM, 0, 0);
    }

    /*
   * 下单加载框
   * */
    private void showProgressDialog() {
        // A new dialog is created on each submit. The back key can cancel it, but a touch outside
        // cannot.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setCancelable(true);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.show();
    }

    /*
    * 关闭下单加载框
    */
    private void dismissProgressDialog() {
        // The null check covers a callback that arrives before any dialog has been created.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * The Gson target for the GetKuaiDi response. Its fields match the JSON keys errorCode and
     * data, and each data entry carries a code and a display name.
     */
    class KuaiDiBean {

        private String errorCode;
        private List<Data> data;

        public void setErrorCode(String errorCode) {
            this.errorCode = errorCode;
        }

        public String getErrorCode() {
            return errorCode;
        }

        public void setData(List<Data> data) {
            this.data = data;
        }

        public List<Data> getData() {
            return data;
        }

        class Data {

            private String code;
            private String name;

            public void setCode(String code) {
                this.code = code;
            }

            public String getCode() {
                return code;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getName() {
                return name;
            }
        }
    }
}
