/*
 * Loads one account's application record, shows it, and lets the user submit, resubmit or revoke
 * the application. onCreate reads the account id from the extra that start sets, builds the views
 * and listeners, then initDatas posts a GetAccountApplyInfo request. Its reply fills the profile
 * header, remark and apply list, and sets the buttons from int_state. The submit and resubmit
 * buttons run applyCK, which posts the remark; the cancel button opens a confirm dialog whose
 * confirm runs revokeApplyCK. All three requests send the same base parameters and share one
 * reusable progress dialog that each callback dismisses.
 */
package com.mireren.pingquan.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.adapter.ZhengWeiAdapter;
import com.mireren.pingquan.moudel.ZhengWeiBean;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.utils.ToastUtils;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.HashMap;
import java.util.Map;

import mabeijianxi.camera.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class BrandApplicationActivity extends AppCompatActivity implements View.OnClickListener {


    /**
     * Account id sent as acid in every request, read once in onCreate; the requests prepend an
     * empty string, so a missing extra would be sent as the text null.
     */
    private String mAcid = "";
    /**
     * Extra key shared by start, which writes it, and onCreate, which reads it.
     */
    private static final String ACID = "acid";
    private static final String TEMP_BEAN = "temp_bean";
    private AutoRelativeLayout mRelativeTitle;
    private ImageView mIvBack;
    private TextView mTvClose;
    private AutoRelativeLayout mItemContent;
    private ImageView mImgLogo;
    private TextView mTvItemName;
    private TextView mTvItemDes;
    private TextView mTvBrandDes;
    private RecyclerView mRecyclerZhengwei;
    private ImageView mImgXiaoBenBen;
    private EditText mEtBeizhu;
    private TextView mTvSubmit;
    /**
     * Created on first use by showProgressDialog and reused by every request; callbacks null-check
     * it before dismissing.
     */
    private ProgressDialog mProgressDialog;
    private TextView mTvCancleSubmit;
    /**
     * Assigned in setAdapters, which onCreate calls only after initDatas has sent its request; the
     * reply handler fills it through setNewData.
     */
    private ZhengWeiAdapter mAdapter;
    private TextView mTvReSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.transparencyBar(this);
        setContentView(R.layout.activity_brand_application);
        // initViews must run before initListeners and initDatas, because both read the view fields
        // it assigns.
        mAcid = getIntent().getStringExtra(ACID);
        initViews();
        initListeners();
        initDatas();
        setAdapters();
        // Prefills the remark from the stored job_business preference; a successful info reply
        // later replaces it with the server's remark.
        mEtBeizhu.setText(SPUtils.getPrefString(getApplicationContext(), "job_business", ""));
    }

    private void setAdapters() {
        mAdapter = new ZhengWeiAdapter(this, R.layout.item_zheng_wei_list);
        mRecyclerZhengwei.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerZhengwei.setAdapter(mAdapter);
    }

    /**
     * Fetches the application info and maps int_state onto the submit, cancel and resubmit
     * buttons; applyCK calls it again after a successful submit to refresh the screen.
     */
    private void initDatas() {
        showProgressDialog("");
        NetModelImpl mode = new NetModelImpl();
        Map<String, String> map = new HashMap<>();
        map.put("OP", "GetAccountApplyInfo");
        map.put("acid", "" + mAcid);
        map.put("Member_ID", SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
        map.put("user_Group_ID", Constants.GROUPID);
        map.put("Account_ID", Constants.ACCOUNT_ID);
        // Sends zh only when the locale's country is CN; for example zh_TW or en_US both send en.
        map.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        map.put("APPType", "android");
        map.put("PlantType", "0");
        mode.postNetValue(Constants.WxHandle, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String json) {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                Log.e("GetAccountApplyInfo", "onSuccess\n" + json);
                try {
                    ZhengWeiBean bean = new Gson().fromJson(json, ZhengWeiBean.class);
                    if (bean.getErrorCode().equals("200")) {
                        RequestOptions options = new RequestOptions()
                                .centerCrop()
                                .error(R.drawable.default_head_icon)
                                .diskCacheStrategy(DiskCacheStrategy.NONE);

                        // Only the first account info entry fills the header; an empty list leaves
                        // the logo and texts as laid out.
                        if (bean.getData().getAccountInfo().size() > 0) {
                            GlideUtils.loadPic(BrandApplicationActivity.this, bean.getData().getAccountInfo().get(0).getSite_Logo(), mImgLogo);
                            mTvItemDes.setText(bean.getData().getAccountInfo().get(0).getSlogan());
                            mTvItemName.setText(bean.getData().getAccountInfo().get(0).getSite_title());
                            mTvBrandDes.setText(bean.getData().getAccountInfo().get(0).getShop_Introduction());
                        }
                        mEtBeizhu.setText(bean.getData().getRemark());
                        mAdapter.setNewData(bean.getData().getApplyList());
                        // State codes: 0 pending, where submit is disabled and the cancel button
                        // is shown; 1 submitted, where submit is only disabled; 2 rejected, where
                        // submit turns red and both resubmit and cancel are shown, cancel with a
                        // delete label. Any other value leaves the buttons with the listeners from
                        // initListeners.
                        String int_state = bean.getData().getInt_state();
                        switch (int_state) {
                            case "0":
                                mTvSubmit.setText("申请中……");
                                // Clearing the listener stops clicks on submit from reaching
                                // onClick while the application is pending.
                                mTvSubmit.setOnClickListener(null);
                                mTvSubmit.setBackground(getResources().getDrawable(R.drawable.shape_submit_0));
                                mTvCancleSubmit.setText("取消申请");
                                mTvCancleSubmit.setVisibility(View.VISIBLE);
                                break;
                            case "1":
                                mTvSubmit.setText("已申请");
                                mTvSubmit.setBackground(getResources().getDrawable(R.drawable.shape_submit_0));
                                mTvSubmit.setOnClickListener(null);
                                break;
                            case "2":
                                mTvSubmit.setText("申请被驳回");
                                mTvSubmit.setTextColor(getResources().getColor(R.color.red));
                                mTvSubmit.setBackground(getResources().getDrawable(R.drawable.shape_submit_2));
                                mTvSubmit.setOnClickListener(null);
                                mTvReSubmit.setVisibility(View.VISIBLE);
                                mTvCancleSubmit.setText("删除申请");
                                mTvCancleSubmit.setVisibility(View.VISIBLE);
                                break;
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    ToastUtils.showToast(BrandApplicationActivity.this, "数据加载失败");
                }
            }

            // On a failed request only the dialog is hidden, so the views keep their layout
            // defaults and submit stays active.
            @Override
            public void onError(String json) {
                Log.e("GetAccountApplyInfo", "onError\n" + json);
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
            }
        }, this);

    }

    private void initViews() {
        mRelativeTitle = (AutoRelativeLayout) findViewById(R.id.relative_title);
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mTvClose = (TextView) findViewById(R.id.tv_close);
        mItemContent = (AutoRelativeLayout) findViewById(R.id.item_content);
        mImgLogo = (ImageView) findViewById(R.id.img_logo);
        mTvItemName = (TextView) findViewById(R.id.tv_item_name);
        mTvItemDes = (TextView) findViewById(R.id.tv_item_des);
        mTvBrandDes = (TextView) findViewById(R.id.tv_brand_des);
        mRecyclerZhengwei = (RecyclerView) findViewById(R.id.recycler_zhengwei);
        mImgXiaoBenBen = (ImageView) findViewById(R.id.img_xiao_ben_ben);
        mEtBeizhu = (EditText) findViewById(R.id.et_beizhu);
        mTvSubmit = (TextView) findViewById(R.id.tv_submit);
        mTvCancleSubmit = (TextView) findViewById(R.id.tv_cancle_submit);
        mTvReSubmit = (TextView) findViewById(R.id.tv_re_submit);
    }

    /**
     * All five clickable views route to onClick; the int_state handling in initDatas later
     * detaches submit in states 0, 1 and 2.
     */
    private void initListeners() {
        mTvSubmit.setOnClickListener(this);
        mIvBack.setOnClickListener(this);
        mTvClose.setOnClickListener(this);
        mTvCancleSubmit.setOnClickListener(this);
        mTvReSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Back and close both finish; submit and resubmit both post ApplyCK; cancel asks for
        // confirmation before revoking.
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.tv_close:
                finish();
                break;
            case R.id.tv_submit:
                applyCK();
                break;
            case R.id.tv_cancle_submit:
                showDeletDialog();
                break;
            case R.id.tv_re_submit:
                applyCK();
                break;
        }
    }

    //撤销申请
    private void revokeApplyCK() {
        // Sends the same base parameters as initDatas with OP set to RevokeApplyCK; the cancel
        // button reaches it in both state 0 and state 2, only through the confirm dialog.
        showProgressDialog("");
        NetModelImpl mode = new NetModelImpl();
        Map<String, String> map = new HashMap<>();
        map.put("OP", "RevokeApplyCK");
        map.put("acid", "" + mAcid);
        map.put("Member_ID", SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
        map.put("user_Group_ID", Constants.GROUPID);
        map.put("Account_ID", Constants.ACCOUNT_ID);
        map.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        map.put("APPType", "android");
        map.put("PlantType", "0");
        mode.postNetValue(Constants.WxHandle, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String json) {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                Log.e("RevokeApplyCK", "onSuccess\n" + json);
                try {
                    JSONObject object = new JSONObject(json);
                    // On errorCode 200 the screen finishes, yet the toast below still shows the
                    // reply's data text in both success and failure; a missing key throws
                    // JSONException, which is only printed.
                    if (object.getString("errorCode").equals("200")) {
                        finish();
                    }
                    ToastUtils.showToast(BrandApplicationActivity.this, object.getString("data"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String json) {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                Log.e("RevokeApplyCK", "onError\n" + json);
            }
        }, this);
    }

    //申请认证
    private void applyCK() {
        // Same base parameters as initDatas plus Remark, taken from the edit text at click time,
        // so whatever the user typed or the server prefilled is sent.
        showProgressDialog("");
        NetModelImpl mode = new NetModelImpl();
        Map<String, String> map = new HashMap<>();
        map.put("OP", "ApplyCK");
        map.put("acid", "" + mAcid);
        map.put("Remark", "" + mEtBeizhu.getText().toString());
        map.put("Member_ID", SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
        map.put("user_Group_ID", Constants.GROUPID);
        map.put("Account_ID", Constants.ACCOUNT_ID);
        map.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        map.put("APPType", "android");
        map.put("PlantType", "0");
        mode.postNetValue(Constants.WxHandle, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String json) {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                Log.e("ApplyCK", "onSuccess\n" + json);
                try {
                    JSONObject object = new JSONObject(json);
                    // On success this opens the applied list on page index 1, leaves this
                    // screen open and reloads its state, so returning here shows the current
                    // state.
                    if (object.getString("errorCode").equals("200")) {
                        // Detaching submit and hiding resubmit block a second submit while
                        // initDatas refreshes the state from the server.
                        mTvSubmit.setOnClickListener(null);
                        mTvReSubmit.setVisibility(View.GONE);
                        startActivity(new Intent(BrandApplicationActivity.this, BrandHasAppliedActivity.class)
                                .putExtra("USER_ID", SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""))
                                .putExtra("currentItem", 1));
                        // Shows the progress dialog again and reapplies the int_state switch, so
                        // the buttons match the new server state.
                        initDatas();
                    }
                    // Shown on both success and failure, using the data field of the reply as the
                    // message text.
                    ToastUtils.showToast(BrandApplicationActivity.this, object.getString("data"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String json) {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                Log.e("ApplyCK", "onError\n" + json);
            }
        }, this);
    }

    /**
     * Entry point for other screens; stores acid under the ACID key that onCreate reads.
     */
    public static void start(Context context, String acid) {
        Intent intent = new Intent(context, BrandApplicationActivity.class);
        intent.putExtra(ACID, acid);
        context.startActivity(intent);
    }

    /**
     * Reuses the one dialog for every request; back can cancel it but a touch outside cannot, and
     * all callers pass an empty message.
     */
    private void showProgressDialog(String messages) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
        }
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setCancelable(true);
        mProgressDialog.setMessage(messages);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.show();
    }

    /**
     * Builds a confirm dialog from the dialog_update layout; cancel just dismisses it, confirm
     * dismisses it and then calls revokeApplyCK.
     */
    private void showDeletDialog() {
        final Dialog dialog03 = new Dialog(this);
        Window window03 = dialog03.getWindow();
        // The no-title feature is requested before content is set, since Android requires window
        // features to be requested before content is added.
        dialog03.requestWindowFeature(Window.FEATURE_NO_TITLE);
        window03.setContentView(R.layout.dialog_update);
        TextView textViewContent = (TextView) window03.findViewById(R.id.tv_hint);
        textViewContent.setText("确认取消吗？");
        View ok = window03.findViewById(R.id.tv_confirm);
        View cancle = window03.findViewById(R.id.tv_cancel);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog03.dismiss();
            }
        });

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog03.dismiss();
                // The dialog is dismissed before the request so only the progress dialog remains
                // visible while it runs.
                revokeApplyCK();

            }
        });

        dialog03.show();
    }
}
