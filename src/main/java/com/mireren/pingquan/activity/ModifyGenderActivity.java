/*
 * Lets the member pick one of three gender options from a list and posts the choice to the server,
 * closing the screen when the server reports success. onCreate builds the three rows, wires the
 * listeners, then reads the member id and current gender from the launching intent and ticks the
 * matching row. Row position and the server's sex code differ: position 0 sends 1, position 1
 * sends 2, and position 2 sends 0, and initDatas applies the same mapping in reverse.
 */
package com.mireren.pingquan.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.adapter.GenderAdapter;
import com.mireren.pingquan.moudel.GenderInfoBean;
import com.mireren.pingquan.utils.DeveloperUtils;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.utils.ToastUtils;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyGenderActivity extends Activity implements View.OnClickListener {

    private String TAG = "ModifyGenderActivity.class";
    private View mImgBack;
    private ListView mLsvGender;
    private GenderAdapter mAdapterGender;
    private ArrayList<GenderInfoBean> mListGender;

    private String mStrUserId;
    private Dialog mDialog;

    public static final String USER_ID = "user_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android only accepts window feature requests
        // before content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 设置状态栏颜色
        StatusBarCompat.compat(this, Color.parseColor("#a5b4bb"));
        setContentView(R.layout.activity_modify_gender);

        initViews();
        initListeners();
        initDatas();
    }

    private void initViews() {
        mImgBack = findViewById(R.id.img_back);
        mLsvGender = (ListView) findViewById(R.id.recycle_gender);
        mListGender = new ArrayList<>();
        // The row order fixes the position-to-code mapping used by the click listener and
        // initDatas; the first constructor argument is not what gets sent.
        mListGender.add(new GenderInfoBean(1, getResources().getString(R.string.nan), false));
        mListGender.add(new GenderInfoBean(2, getResources().getString(R.string.nv), false));
        mListGender.add(new GenderInfoBean(3, getResources().getString(R.string.baomi), false));
        mAdapterGender = new GenderAdapter(this, mListGender, R.layout.listview_item_gender);
        mLsvGender.setAdapter(mAdapterGender);
    }

    private void initListeners() {
        mImgBack.setOnClickListener(this);

        mLsvGender.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 2 sends sex 0, and the others send position + 1, so position 0 sends 1
                // and position 1 sends 2.
                if (position == 2) {
                    modifyInfo(0);
                } else {
                    modifyInfo(position + 1);
                }
            }
        });
    }

    private void modifyInfo(final int sex) {
        // The loading dialog is created once and reused on later taps.
        if (mDialog == null) {
            mDialog = DeveloperUtils.createLoadingDialog(ModifyGenderActivity.this, "正在加载,请稍候");
        }
        mDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("op", "Member_UpdateInfo");
        // mStrUserId is set by initDatas, which onCreate runs before any click can arrive.
        params.put("Member_ID", mStrUserId);
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("sex", sex+"");
        params.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        params.put("APPType", "android");
        params.put("PlantType", "0");
        OkHttpUtils.post()
                .url(Constants.USER)
                .params(params)
                .build()
                .execute(new com.zhy.http.okhttp.callback.Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        // Dismisses the dialog as soon as a response arrives, before its body is
                        // read.
                        mDialog.dismiss();
                        String jsonStr = response.body().string();
                        Log.e(TAG, jsonStr);
                        return jsonStr;
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        mDialog.dismiss();
                        Log.e(TAG, e.toString());
                    }

                    @Override
                    public void onResponse(Object data) {
                        String jsonStr = (String) data;
                        try {
                            JSONObject jsonObject = new JSONObject(jsonStr);
                            // Success is the string "200" in errorCode; either way the server's
                            // data text is shown, and only success closes the screen. A missing
                            // key throws JSONException, which is only logged.
                            if (jsonObject.getString("errorCode").equals("200")) {
                                ToastUtils.showToast(ModifyGenderActivity.this, jsonObject.getString("data"));
                                finish();
                            } else {
                                ToastUtils.showToast(ModifyGenderActivity.this, jsonObject.getString("data"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void initDatas() {
        Intent intent = getIntent();
        String id = intent.getStringExtra(USER_ID);
        // The intent's id is used only when it is present and a member is signed in; otherwise the
        // stored USER_ID is sent, which may be empty.
        if (id != null && !SPUtils.getPrefString(this, "USER_ID", "").equals("")) {
            mStrUserId = id;
        } else {
            mStrUserId = SPUtils.getPrefString(getApplicationContext(), "USER_ID", "");
        }

        // The gender extra must be present, since a switch on a null string throws. Example: "1"
        // ticks row 0, the row that sends 1.
        String gender = intent.getStringExtra("gender");
        // Clears every tick first so at most one row is marked; an unrecognised gender value
        // leaves none marked.
        for(int i = 0; i < mListGender.size(); i ++) {
            mListGender.get(i).setFlag(false);
        }
        switch (gender) {
            case "0":
                mListGender.get(2).setFlag(true);
                break;
            case "1":
                mListGender.get(0).setFlag(true);
                break;
            case "2":
                mListGender.get(1).setFlag(true);
                break;
            default:
                break;
        }
        mAdapterGender.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }
}
