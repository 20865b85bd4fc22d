/*
 * Shows a form for a delivery address (recipient name, phone, address) and either sends it to the
 * shop server or hands it back to the caller. onCreate reads the "state" extra, and when it is "1"
 * it fills the form from the intent's extras and keeps the given addressId. The pin button opens
 * GDLocationActivity, and onActivityResult copies the picked place's detail text into the address
 * field. Both save buttons run clickSave, which validates the form and then either returns the
 * values through setResult or calls addAddress. addAddress posts the form and closes the screen
 * only when the server replies with errorCode "200".
 */
package com.mireren.pingquan.activity.shop;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.services.core.PoiItem;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.GDLocationActivity;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.utils.ToastUtils;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class ShopAddAddressActivity extends Activity {

    /**
     * Request code that onActivityResult matches to recognise the reply from the location picker.
     */
    private final int CHOOSE_ADDRESS_REQUEST = 2010;
    private AutoLinearLayout mRelativeTitleTrans;
    private ImageView mImgBackTrans;
    private TextView mTvTransparent;
    private EditText mEtName;
    private EditText mEtPhone;
    private EditText mTvMapAddress;
    private TextView tvSave;
    private PoiItem chooseAddress;
    private String versionName;
    private String mAddressX = "";
    private String mAddressY = "";
    /**
     * Stays "" unless state "1" supplies an id; it is sent as the ID parameter, and clickSave
     * compares it with "update".
     */
    private String addressId="";
    private String state="";
    private ImageView ivaddAddredd;
    private TextView tvSure;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.transparencyBar(this);
        setContentView(R.layout.activity_shop_add_address);
        // Views must be bound before the prefill below writes into the EditTexts, and listeners
        // are attached only after the form is filled.
        initView();

//        state 1修改收货地址
        state = getIntent().getStringExtra("state");
        // Only "1" prefills the form; the manage screen opens this activity with "0" to start an
        // empty form.
        if (state.equals("1")){
            addressId = getIntent().getStringExtra("addressId");
            String name = getIntent().getStringExtra("name");
            mEtName.setText(""+name.toString());
            Log.e("name","  "+name.toString());
            String phone = getIntent().getStringExtra("phone");
            mEtPhone.setText(""+phone.toString());
            String address = getIntent().getStringExtra("address");
            mTvMapAddress.setText(""+address.toString());
        }
        initListener();
    }

    private void initListener() {
        mImgBackTrans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivaddAddredd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started for result so the chosen place comes back through onActivityResult with
                // CHOOSE_ADDRESS_REQUEST.
                Intent intentAddress = new Intent(ShopAddAddressActivity.this, GDLocationActivity.class);
                startActivityForResult(intentAddress, CHOOSE_ADDRESS_REQUEST);
            }
        });

        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickSave();

            }
        });

        // tvSure and tvSave share one save path, so validation and submission behave the same from
        // either button.
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickSave();
            }
        });

    }

    /**
     * Checks run in the order name, phone, address, and the first failure shows a toast and
     * returns, so at most one message appears per tap.
     */
    private void clickSave() {

        String Sname = mEtName.getText().toString();
        String phone = mEtPhone.getText().toString();
        String address = mTvMapAddress.getText().toString();
        if (Sname.equals("")){
            ToastUtils.showToast(ShopAddAddressActivity.this,"请填写收件人姓名");
            return;
        }

        // An empty phone is rejected first; any other value must pass isPhone's 11-digit check.
        if (phone.equals("") || !isPhone(phone)){
            ToastUtils.showToast(ShopAddAddressActivity.this,"请填写正确的收件人电话号码");
            return;
        }

        if (address.equals("")){
            ToastUtils.showToast(ShopAddAddressActivity.this,"请填写收件人地址");
            return;
        }

        // For this id the entered values go back to the calling activity as extras and no network
        // request is made; every other id goes to the server.
        if (addressId.equals("update")){
            Intent intent = new Intent();
            intent.putExtra("name",""+mEtName.getText().toString());
            intent.putExtra("phone",""+mEtPhone.getText().toString());
            intent.putExtra("address",""+mTvMapAddress.getText().toString());
            setResult(RESULT_OK,intent);
            finish();
        }else {
            addAddress(Sname,phone,address);
        }




    }

    /**
     * matches() must consume the whole string, so "12345678901" passes, while "1234567890" (ten
     * digits) and "123456789012" (twelve) fail.
     */
    private boolean isPhone(String phone) {
        //验证手机号
        Pattern pattern = Pattern.compile("1[0-9]{10}");
        Matcher matcher = pattern.matcher(phone);

        return matcher.matches();
    }

    private void addAddress(String Sname, String phone, String address) {
        //获取版本号
        PackageManager pm = getPackageManager();
        // Kept as the version value when the package lookup throws.
        versionName = "1.0";
        try {
            PackageInfo packInfo = pm.getPackageInfo(getPackageName(), 0);
            versionName = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        NetModelImpl mNetModel = new NetModelImpl();
        Map<String, String> params = new HashMap<>();
        params.put("OP", "AddorModifyAddress");
        // When state was not "1" this is the empty string, so the request carries an empty ID.
        params.put("ID", ""+addressId);
        params.put("Member_ID", SPUtils.getPrefString(this, "USER_ID", ""));
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("收件人姓名", Sname);
        params.put("收件人详细地址", ""+address);
        params.put("收件人手机号码", phone);
        // The same validated mobile number is sent for both the mobile and the fixed-line fields.
        params.put("收件人固定电话", phone);
        params.put("Email", "");
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("APPType", "android");//平台类型
        params.put("PlantType", "0");//操作端
        params.put("version", versionName);//版本号

        mNetModel.postNetValue(Constants.ShopMallHandlerURL, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {

                try {
                    Log.e("addressActivity=delete", "" + response);
                    if (response != null) {
                        JSONObject object = new JSONObject(response);
                        // Only "200" shows the server's message and closes the form; "404" shows
                        // the message and keeps the form open, and any other code is ignored
                        // without feedback.
                        if (object.getString("errorCode").equals("200")) {
                            ToastUtils.showToast(ShopAddAddressActivity.this, object.getString("data"));

                            finish();

                        } else if (object.getString("errorCode").equals("404")) {
                            ToastUtils.showToast(ShopAddAddressActivity.this, object.getString("data"));

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(String response) {
                Log.e("TAGresponse", "" + response);
            }
        }, this);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns a code other than RESULT_OK, which leaves the form unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == CHOOSE_ADDRESS_REQUEST) {
                PoiItem myAddress = data.getParcelableExtra("user_address");
                chooseAddress = data.getParcelableExtra("choose_address");
                String address = data.getStringExtra("choose_address_details");
                // Both places must come back non-null; otherwise a location-failure toast is shown
                // and the field keeps its text.
                if (chooseAddress != null && myAddress != null) {
                    // Stores the picked place's longitude in mAddressX and latitude in mAddressY,
                    // as decimal strings.
                    mAddressX = chooseAddress.getLatLonPoint().getLongitude() + "";
                    mAddressY = chooseAddress.getLatLonPoint().getLatitude() + "";
                    mTvMapAddress.setText(address);



                } else {
                    Toast.makeText(this, "定位失败，稍后再试...", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Binds the layout's views to fields; it must run before any method that reads them.
     */
    private void initView() {
        mRelativeTitleTrans = (AutoLinearLayout) findViewById(R.id.relative_title_trans);
        mImgBackTrans = (ImageView) findViewById(R.id.img_back_trans);
        mTvTransparent = (TextView) findViewById(R.id.tv_transparent);
        mEtName = (EditText) findViewById(R.id.et_name);
        mEtPhone = (EditText) findViewById(R.id.et_phone);
        mTvMapAddress = (EditText) findViewById(R.id.et_map_address);
        tvSave = (TextView) findViewById(R.id.tv_save);
        tvSure = (TextView) findViewById(R.id.tv_sure);
        ivaddAddredd = (ImageView) findViewById(R.id.iv_add_address);
    }
}
