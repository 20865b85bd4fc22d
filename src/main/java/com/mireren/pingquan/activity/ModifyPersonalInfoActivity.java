/*
 * Edits one profile field chosen by the integer "action" extra, using a single text field for all
 * of them. initDatas picks the member id, prefills the field from the "content" extra, and adapts
 * title, hints and input type per action. modifyInfo maps the same action to the parameter name
 * posted to the user endpoint. For the address action, a map screen is opened for a result, and
 * onActivityResult stores the picked longitude and latitude and writes the picked address text
 * into the field, so both are sent together. On errorCode "200", the posted text goes back to the
 * caller as "content" with RESULT_OK, and actions 1 and 6 are also cached in shared preferences.
 */
package com.mireren.pingquan.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.services.core.PoiItem;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.utils.DeveloperUtils;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.utils.ToastUtils;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import mabeijianxi.camera.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyPersonalInfoActivity extends Activity implements View.OnClickListener {

    /**
     * Intent extra key for an explicit member id; initDatas honours it only while a non-empty
     * USER_ID is stored in preferences.
     */
    public static final String USER_ID = "user_id";
    private String TAG = "ModifyPersonalInfoActivity.class";
    private View mImgBack;
    private TextView mTvTitle;
    private String mStringUserId;
    private View mTvFinish;
    private EditText mEtContent;
    /**
     * Set from the "action" extra, 0 when absent. Values 1 to 9 select title, input setup and
     * posted parameter; any other value leaves the title unset and posts only the common
     * parameters with no field.
     */
    private int mAction;
    private Dialog mDialog;
    /**
     * Request code given to startActivityForResult for the map picker and matched again in
     * onActivityResult.
     */
    private final int CHOOSE_ADDRESS = 0x1A9;
    /**
     * Longitude and latitude kept as strings, empty until a map pick succeeds, so an address typed
     * without picking is posted with both coordinates empty.
     */
    private String mAddressX = "", mAddressY = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarCompat.transparencyBar(this);
        setContentView(R.layout.activity_modify_personal_info);

        initViews();

        initListeners();

        initDatas();
    }

    private void initViews() {
        mImgBack = findViewById(R.id.img_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvFinish = findViewById(R.id.tv_finish);
        mEtContent = (EditText) findViewById(R.id.et_content);
    }

    private void initListeners() {
        mImgBack.setOnClickListener(this);
        mTvFinish.setOnClickListener(this);
    }

    private void initDatas() {
        String user_id = getIntent().getStringExtra(USER_ID);
        // The intent's id wins only when it is present and a non-empty USER_ID is stored. With an
        // extra of "42" but nothing stored, the empty stored value is used instead.
        if (user_id != null && !SPUtils.getPrefString(this, "USER_ID", "").equals("")) {
            mStringUserId = user_id;
        } else {
            mStringUserId = SPUtils.getPrefString(getApplicationContext(), "USER_ID", "");
        }
        mAction = getIntent().getIntExtra("action", 0);
        String content = getIntent().getStringExtra("content");
        View hint1 = findViewById(R.id.linear_hint1);
        View hint2 = findViewById(R.id.linear_hint2);
        // Both hint rows start hidden, and each action re-shows only the ones it needs.
        hint1.setVisibility(View.INVISIBLE);
        hint2.setVisibility(View.INVISIBLE);
        // A missing "content" extra leaves the field empty.
        mEtContent.setText(content);
        switch (mAction) {
            case 1:
                mTvTitle.setText(getResources().getText(R.string.shezhigongnengjieshao));
                findViewById(R.id.linear_hint2).setVisibility(View.VISIBLE);
                TextView tv_hint = (TextView) findViewById(R.id.tv_hint);
                tv_hint.setText(getResources().getText(R.string.gongnengjieshaohint));
                break;
            case 2:
                mTvTitle.setText(getResources().getText(R.string.shezhidizhi));
                mEtContent.setHint("点击在地图上选择位置");
                View addressMap = findViewById(R.id.iv_add_address);
                addressMap.setVisibility(View.VISIBLE);
                addressMap.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The pick comes back through onActivityResult under
                                // CHOOSE_ADDRESS; only the keyboard and hint change otherwise for
                                // this action.
                                startActivityForResult(new Intent(ModifyPersonalInfoActivity.this, GDLocationActivity.class), CHOOSE_ADDRESS);
                            }
                        }
                );
                break;
            case 3:
                mTvTitle.setText(getResources().getText(R.string.shezhiyouxiang));
                // Only the input type changes; the text is not checked for an address format
                // before it is sent.
                mEtContent.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                break;
            case 4:
                mTvTitle.setText(getResources().getText(R.string.shezhigongsimingcheng));
                break;
            case 5:
                mTvTitle.setText(getResources().getText(R.string.sheshizhiwei));
                break;
            case 6:
                mTvTitle.setText(getResources().getText(R.string.shezhinicheng));
                hint1.setVisibility(View.VISIBLE);
                hint2.setVisibility(View.VISIBLE);
                break;
            case 7:
                mTvTitle.setText(getResources().getText(R.string.yaoyueren));
                findViewById(R.id.tv_invite_hint).setVisibility(View.VISIBLE);
                // Number-only input for the invite action, whose text is later posted under
                // "Mobile".
                mEtContent.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case 8:
                mTvTitle.setText("设置联系电话");
                break;
            case 9:
                mTvTitle.setText("设置微信");
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_finish:
                // Only exactly empty text is rejected, so a value made of spaces is still sent.
                if (mEtContent.getText().toString().equals("")) {
                    ToastUtils.showToast(ModifyPersonalInfoActivity.this, "输入信息不能为空");
                } else {
                    modifyInfo();
                }
                break;
        }
    }

    private void modifyInfo() {
        // Lazily created on the first submit and reused, so repeated submits share one dialog that
        // the callbacks and onBackPressed dismiss.
        if (mDialog == null) {
            mDialog = DeveloperUtils.createLoadingDialog(ModifyPersonalInfoActivity.this, "正在加载,请稍候");
        }
        mDialog.show();
        // Captured once here, so the success callback returns and caches exactly the text that was
        // posted, even if the field is edited while the request is pending.
        String content = mEtContent.getText().toString();
        Map<String, String> params = new HashMap<>();
        // Action 7 uses a different operation under the key "OP" and puts the text in "Mobile".
        // Every other action uses the key "op" with Member_UpdateInfo and adds its field in the
        // switch below.
        if (mAction == 7) {
            params.put("OP", "ChangeInvite");
            params.put("Mobile", content);
        } else {
            params.put("op", "Member_UpdateInfo");
        }
        params.put("Member_ID", mStringUserId);
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("user_Group_ID", Constants.GROUPID);
        switch (mAction) {
            case 1:
                params.put("job_business", content);
                break;
            case 2:
                params.put("Address", content);
                // Coordinates come from the last successful map pick, or are empty strings if none
                // was made.
                params.put("Address_X", mAddressX);
                params.put("Address_Y", mAddressY);
                break;
            case 3:
                params.put("Email", content);
                break;
            case 4:
                params.put("CompanyName", content);
                break;
            case 5:
                params.put("job_position", content);
                break;
            case 6:
                params.put("NickName", content);
                break;
            case 8:
                params.put("Tel", content.equals("") ? "-1" : content);
                break;
            case 9:
                params.put("weiXin", content);
            default:
                break;
        }
        // Only a locale country of exactly "CN" gives "zh"; all others give "en".
        params.put("lang", getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" + "" : "en" + "");
        params.put("APPType", "android");
        params.put("PlantType", "0");
        OkHttpUtils
                .post()
                .url(Constants.USER)
                .params(params)
                .build()
                .execute(new Callback() {

                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        // Dismissed before the body is read, so the dialog closes even if reading
                        // throws; the returned string is what onResponse casts back.
                        mDialog.dismiss();
                        return response.body().string();
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        // The error path shows a fixed failure message rather than the exception
                        // text.
                        mDialog.dismiss();
                        ToastUtils.showToast(ModifyPersonalInfoActivity.this, "修改失败，请稍后再试");
                    }

                    @Override
                    public void onResponse(Object response) {
                        Log.e("onResponse==>", response.toString());
                        String str = (String) response;
                        try {
                            JSONObject jsonObject = new JSONObject(str);
                            String errorCode = jsonObject.getString("errorCode");
                            // Success is recognised only by errorCode "200"; any other code shows
                            // the server's data message and keeps the screen open for another try.
                            if (errorCode.equals("200")) {
                                ToastUtils.showToast(ModifyPersonalInfoActivity.this, jsonObject.getString("data"));
                                Log.e("onResponse==>==", jsonObject.getString("data"));
                                Intent intent = new Intent();
                                intent.putExtra("content", content);
                                // The caller receives the posted text under "content" with
                                // RESULT_OK; on any other outcome no result is set here.
                                setResult(RESULT_OK, intent);
                                // Only actions 1 and 6 are mirrored to preferences, under the keys
                                // "job_business" and "nikename"; the other actions update only the
                                // server.
                                switch (mAction) {
                                    case 1:
                                        SPUtils.setPrefString(getApplicationContext(), "job_business", content);
                                        break;
                                    case 6:
                                        SPUtils.setPrefString(getApplicationContext(), "nikename", content);
                                        break;
                                }
                                finish();
                            } else {
                                ToastUtils.showToast(ModifyPersonalInfoActivity.this, jsonObject.getString("data"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showToast(ModifyPersonalInfoActivity.this, "修改失败，请稍后再试");
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or any other request code, leaves the field and the stored
        // coordinates unchanged.
        if (resultCode == RESULT_OK && requestCode == CHOOSE_ADDRESS) {
            PoiItem mCurrentLocation = data.getParcelableExtra("user_address");
            PoiItem mUserLocation = data.getParcelableExtra("choose_address");
            String addressDetails = data.getStringExtra("choose_address_details");
            // Both places must be present, although only "choose_address" supplies coordinates. If
            // either is missing, the old coordinates are kept and a toast is shown.
            if (mUserLocation != null && mCurrentLocation != null) {
                // Longitude goes to X and latitude to Y, converted by string concatenation; a pick
                // at latitude 20.25, longitude 10.5 stores X "10.5" and Y "20.25".
                mAddressX = mUserLocation.getLatLonPoint().getLongitude() + "";
                mAddressY = mUserLocation.getLatLonPoint().getLatitude() + "";
                mEtContent.setText(addressDetails);
            } else {
                Toast.makeText(this, "定位失败，稍后再试...", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Dismissing first keeps the loading dialog from outliving the activity when the user
        // leaves mid-request.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        super.onBackPressed();
    }
}
