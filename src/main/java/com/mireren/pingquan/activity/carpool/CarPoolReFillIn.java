/*
 * Form for re-entering a carpool ride: it finds and wires the views, then starts a one-shot AMap
 * location fix that fills in the start address. Start and end addresses can also come back from
 * GDLocationActivity through onActivityResult, told apart by two request codes. Both paths store
 * coordinates as strings and keep place names for display. The fans checkbox stays unchecked
 * unless the stored BIT_AUTH preference is "True" or "1". The location client created in
 * startLocation is released in onDestroy.
 */
package com.mireren.pingquan.activity.carpool;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.PoiItem;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.GDLocationActivity;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.ToastUtils;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class CarPoolReFillIn extends Activity implements View.OnClickListener, AMapLocationListener {


    private ImageView ivBack;
    private AutoLinearLayout llAddressstart;
    private TextView tvAddressstart;
    private AutoLinearLayout llAddressend;
    private TextView tvAddressend;
    private ImageView ivSwitch;
    private AutoLinearLayout linRenzhaoche;
    private AutoRelativeLayout relaPerplenum;
    private TextView tvPerplenum;
    private AutoRelativeLayout relaStartTime;
    private TextView tvStarttime;
    private AutoRelativeLayout linearPrice;
    private TextView tvPrice;
    private TextView etPrice;
    private TextView tvTop;
    private EditText etDes;
    private RecyclerView rvBeizhu;
    private CheckBox cbxToFans;
    private CheckBox cbxToYespinche;
    private TextView tvTongyitiaokuan;
    private TextView tvCommit;
    /**
     * Set once in initListener from the BIT_AUTH preference; the fans checkbox listener reads it.
     */
    private boolean isToFans;

    /**
     * The two request codes tell a picked start address apart from a picked end address in
     * onActivityResult.
     */
    private final int CHOOSE_ADDRESS_REQUEST = 1104;
    private final int CHOOSE_ADDRESS_REQUEST1 = 1105;
    private AMapLocationClientOption mLocationOption;

    private AMapLocationClient mlocationClient;
    /**
     * The user's own position as reported by the address picker, overwritten by whichever pick
     * returned last.
     */
    private String mLongitude;
    private String mLatitude;
    /**
     * X fields hold longitude and Y fields hold latitude, as strings, and stay empty until a pick
     * or a location fix sets them.
     */
    private String startmAddressX = "";
    private String startmAddressY = "";
    private String endmAddressX = "";
    private String endmAddressY = "";
    private String Place_begin_Detail = "";
    private String Place_begin = "";
    private String Place_End = "";
    private String Place_End_Detail = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_re_release_carpool);
        initView();
        initListener();
        // Runs after initView because the location callback writes into tvAddressstart.
        startLocation();
    }

    private void initView() {

        ivBack = (ImageView) findViewById(R.id.iv_back);
        llAddressstart = (AutoLinearLayout) findViewById(R.id.ll_addressstart);
        tvAddressstart = (TextView) findViewById(R.id.tv_addressstart);
        llAddressend = (AutoLinearLayout) findViewById(R.id.ll_addressend);
        tvAddressend = (TextView) findViewById(R.id.tv_addressend);
        ivSwitch = (ImageView) findViewById(R.id.iv_switch);
        linRenzhaoche = (AutoLinearLayout) findViewById(R.id.lin_renzhaoche);
        relaPerplenum = (AutoRelativeLayout) findViewById(R.id.rela_perplenum);
        tvPerplenum = (TextView) findViewById(R.id.tv_perplenum);
        relaStartTime = (AutoRelativeLayout) findViewById(R.id.rela_start_time);
        tvStarttime = (TextView) findViewById(R.id.tv_starttime);
        linearPrice = (AutoRelativeLayout) findViewById(R.id.linear_price);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        etPrice = (TextView) findViewById(R.id.et_price);
        tvTop = (TextView) findViewById(R.id.tv_top);
        etDes = (EditText) findViewById(R.id.et_des);
        rvBeizhu = (RecyclerView) findViewById(R.id.rv_beizhu);
        cbxToFans = (CheckBox) findViewById(R.id.cbx_to_fans);
        cbxToYespinche = (CheckBox) findViewById(R.id.cbx_to_yespinche);
        tvTongyitiaokuan = (TextView) findViewById(R.id.tv_tongyitiaokuan);
        Paint paintFlags = tvTongyitiaokuan.getPaint();
        // setFlags replaces the paint's existing flags, leaving underline as the only one.
        paintFlags.setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvCommit = (TextView) findViewById(R.id.tv_commit);

    }

    private void initListener() {
        ivBack.setOnClickListener(this);
        llAddressstart.setOnClickListener(this);
        llAddressend.setOnClickListener(this);
        relaPerplenum.setOnClickListener(this);
        relaStartTime.setOnClickListener(this);
        linearPrice.setOnClickListener(this);
        // An empty default means a missing preference leaves posting to fans disabled.
        if (SPUtils.getPrefString(getApplicationContext(), "BIT_AUTH", "").equals("True") || SPUtils.getPrefString(getApplicationContext(), "BIT_AUTH", "").equals("1")) {
            isToFans = true;
        } else {
            isToFans = false;
        }
        cbxToFans.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // While unauthorised, any change forces the box back to unchecked and shows the
                // hint.
                if (!isToFans) {
                    cbxToFans.setChecked(false);
                    ToastUtils.showToast(CarPoolReFillIn.this, getString(R.string.to_fans_hint));
                }
            }
        });
        // Checked by default; no listener guards this box.
        cbxToYespinche.setChecked(true);
        ivSwitch.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            // Opens the address picker for the start point; its result arrives in onActivityResult
            // under CHOOSE_ADDRESS_REQUEST.
            case R.id.ll_addressstart:
                intent = new Intent(this, GDLocationActivity.class);
                startActivityForResult(intent, CHOOSE_ADDRESS_REQUEST);
                break;
            case R.id.ll_addressend:
                intent = new Intent(this, GDLocationActivity.class);
                startActivityForResult(intent, CHOOSE_ADDRESS_REQUEST1);
                break;
            case R.id.iv_back:
                finish();
                break;
            // Once both ends are chosen, swaps them with their names, details and labels.
            case R.id.iv_switch:
                if (startmAddressX.equals("") || endmAddressX.equals("")) {
                    ToastUtils.showToast(this, "请完成地点选择");
                    break;
                }
                String tempX = startmAddressX;
                startmAddressX = endmAddressX;
                endmAddressX = tempX;
                String tempY = startmAddressY;
                startmAddressY = endmAddressY;
                endmAddressY = tempY;
                String tempPlace = Place_begin;
                Place_begin = Place_End;
                Place_End = tempPlace;
                String tempDetail = Place_begin_Detail;
                Place_begin_Detail = Place_End_Detail;
                Place_End_Detail = tempDetail;
                CharSequence startAddress = tvAddressstart.getText();
                tvAddressstart.setText(tvAddressend.getText());
                tvAddressend.setText(startAddress);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks are ignored, so the current address fields stay as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CHOOSE_ADDRESS_REQUEST:
                    PoiItem user_address = data.getParcelableExtra("user_address");
                    PoiItem choose_address = data.getParcelableExtra("choose_address");
                    String choose_address_details = data.getStringExtra("choose_address_details");
                    // The chosen POI becomes the start coordinates, while the user's own position
                    // goes into mLongitude and mLatitude.
                    startmAddressX = choose_address.getLatLonPoint().getLongitude() + "";
                    startmAddressY = choose_address.getLatLonPoint().getLatitude() + "";
                    mLongitude = user_address.getLatLonPoint().getLongitude() + "";
                    mLatitude = user_address.getLatLonPoint().getLatitude() + "";
                    // When the chosen POI's text equals the secret-position string, the label is
                    // cleared and the place names are left unchanged, though the coordinates above
                    // are still updated.
                    if (choose_address.toString().equals(getString(R.string.secret_position))) {
                        tvAddressstart.setText("");
                    } else {
                        // The PoiItem's string form is used both as the visible label and as
                        // Place_begin.
                        tvAddressstart.setText(choose_address + "");
                        Place_begin_Detail = choose_address_details + "";
                        Place_begin = choose_address + "";
                    }
                    break;

                // Same handling as the start pick, but it fills the end fields and label.
                case CHOOSE_ADDRESS_REQUEST1:
                    PoiItem user_address1 = data.getParcelableExtra("user_address");
                    PoiItem choose_address1 = data.getParcelableExtra("choose_address");
                    String choose_address_details1 = data.getStringExtra("choose_address_details");
                    endmAddressX = choose_address1.getLatLonPoint().getLongitude() + "";
                    endmAddressY = choose_address1.getLatLonPoint().getLatitude() + "";
                    mLongitude = user_address1.getLatLonPoint().getLongitude() + "";
                    mLatitude = user_address1.getLatLonPoint().getLatitude() + "";
                    if (choose_address1.toString().equals(getString(R.string.secret_position))) {
                        tvAddressend.setText("");
                    } else {
                        tvAddressend.setText(choose_address1 + "");
                        Place_End_Detail = choose_address_details1 + "";
                        Place_End = choose_address1 + "";
                    }
                    break;
            }
        }
    }

    //高德定位
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A failed fix changes nothing. A good one overwrites the start coordinates and names,
        // including ones picked by hand if this fix arrives later.
        if (aMapLocation.getErrorCode() != AMapLocation.LOCATION_SUCCESS) {
            return;
        }
        startmAddressX = aMapLocation.getLongitude() + "";
        startmAddressY = aMapLocation.getLatitude() + "";
        // The AOI name is used as the short label, and the full address is kept as the detail.
        Place_begin = aMapLocation.getAoiName();
        tvAddressstart.setText(aMapLocation.getAoiName());
        Place_begin_Detail = aMapLocation.getAddress();
    }

    /**
     * 开始定位
     */
    private void startLocation() {
        //初始化client
        if (null == mlocationClient) {
            // The null check means the client is created and started only once per activity
            // instance.
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            // 设置定位参数
            mLocationOption.setOnceLocation(true);
            // 设置定位模式为高精度模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // The options must be set before startLocation. With once-location set, the client
            // reports a single fix and then stops.
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the location client, which was created only if startLocation ran.
        if (null != mlocationClient) {
            mlocationClient.onDestroy();
        }
    }
}
