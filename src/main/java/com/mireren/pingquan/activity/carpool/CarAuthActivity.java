package com.mireren.pingquan.activity.carpool;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.callback.StatusCallBack;
import com.mireren.pingquan.moudel.RequestParams;
import com.mireren.pingquan.moudel.Status;
import com.mireren.pingquan.utils.SPUtils;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * Car certification screen, opened when a driver has no certified car and from the trip history
 * settings icon. Posts the typed car under the names getCarList gives back, shows the server's
 * data as a toast and closes.
 */
public class CarAuthActivity extends Activity {

    private final int[] ids = {R.id.et_car_brand, R.id.et_car_style, R.id.et_car_color, R.id.et_car_number, R.id.et_car_people};
    private final String[] names = {"Car_Brand", "Car_style", "Car_Color", "Car_Number", "Number_People"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_auth);
        findViewById(R.id.iv_back_car_auth).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.car_auth_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toCommit();
            }
        });
    }

    private void toCommit() {
        RequestParams params = new RequestParams(this);
        params.put("OP", "AddCar");
        params.put("Member_ID", SPUtils.getPrefString(this, "USER_ID", ""));
        for (int i = 0; i < ids.length; i++) {
            String value = ((EditText) findViewById(ids[i])).getText().toString().trim();
            if (value.equals("")) {
                Toast.makeText(this, "请填写完整车辆信息", Toast.LENGTH_SHORT).show();
                return;
            }
            params.put(names[i], value);
        }
        OkHttpUtils.post().url(Constants.CAR_POOL).params(params).build().execute(new StatusCallBack() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(Status response) {
                Toast.makeText(CarAuthActivity.this, "" + response.getData(), Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }
}
