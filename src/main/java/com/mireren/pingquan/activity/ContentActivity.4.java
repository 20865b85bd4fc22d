package com.mireren.pingquan.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.enterpriseactivity.ApplyEnterPriseMoneyActivity;
import com.mireren.pingquan.activity.loginactivity.NewLoginActivity;
import com.mireren.pingquan.adapter.DzAdapter;
import com.mireren.pingquan.callback.FabulousListCallBack;
import com.mireren.pingquan.callback.StatusCallBack;
import com.mireren.pingquan.moudel.AuthenticationStateBean;
import com.mireren.pingquan.moudel.FabulousListJson;
import com.mireren.pingquan.moudel.RequestParams;
import com.mireren.pingquan.moudel.Status;
import com.mireren.pingquan.moudel.ZXInfo;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.ToastUtils;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.mireren.pingquan.widget.MyScrollview;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONObject;

public class ContentActivity extends Activity implements View.OnClickListener, ViewPager.OnPageChangeListener,
        MyScrollview.ISmartScrollChangedListener {

    protected String mArticel_ID;
    private Dialog mDialogAuth;
    private ProgressDialog mProgressDialog;
    private ArrayList<String> mListDz;
    private TextView tvGiveFabulous;
    private LinearLayout llGiveFabulous;
    private AuthenticationStateBean authState;
    private String versionName;
    private ZXInfo zxinfo;
    private TextView tv_red_zan, tv_sc, tv_dz;
    private ImageView iv_zan;
    private DzAdapter mAdapterDz;
    private int mPraiseNum;
    private ImageView mImgTitleSc;
    private Button btn_gz;

    private Bitmap[] bitmaps;
    private String[] array;
    @SuppressLint("HandlerLeak")
    private Handler handler;

    private void getAuthState() {
        // 获取软件版本名，对应AndroidManifest.xml下android:versionName
        PackageManager manager = getPackageManager();
        // Fallback sent as "version" if the package lookup fails.
        versionName = "1.0";
        try {
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        NetModelImpl model = new NetModelImpl();
        Map<String, String> params = new HashMap<String, String>();
        params.put("OP", "GetAuthenticationState_v2");
        String memberid = SPUtils.getPrefString(ContentActivity.this, "USER_ID", "");
        params.put("Member_ID", memberid);
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("APPType", "android");
        params.put("PlantType", "0");
        params.put("version", versionName);
        Log.e("Authentication=params", params + "");
        model.postNetValue(Constants.USER, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String data) {
                try {
                    // An empty or null body is ignored, leaving authState unchanged.
                    if (data != null && !"".equals(data)) {
                        JSONObject jsonobject = new JSONObject(data);
                        Log.e("Authentication", data + "");
                        if (jsonobject.getString("errorCode").equals("200")) {
                            Gson gson = new Gson();
                            // authState is set only on errorCode 200; on 404 or any parse failure
                            // it keeps its previous value, which may still be null.
                            authState = gson.fromJson(data, AuthenticationStateBean.class);
                        } else if (jsonobject.getString("errorCode").equals("404")) {
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                Log.e("TAGresponse", error + "");
            }
        }, this);
    }

    /**
     * 显示认证帐号弹框
     */
    private void showAuthDialog() {
        mDialogAuth = new Dialog(this);
        mDialogAuth.requestWindowFeature(Window.FEATURE_NO_TITLE);// 去除Title
        // The dialog can be closed only through its sure or cancel buttons, not by back or an
        // outside touch.
        mDialogAuth.setCancelable(false);
        mDialogAuth.setCanceledOnTouchOutside(false);
        Window window = mDialogAuth.getWindow();
        window.setContentView(R.layout.dialog_to_auth);

        TextView dialogText = (TextView) window.findViewById(R.id.dialog_text);
        View sureView = window.findViewById(R.id.dialog_sure);
        View cancelView = window.findViewById(R.id.dialog_cancel);
        // show() comes before the text and listeners are set; the views already exist because the
        // content view was set on the window above.
        mDialogAuth.show();
        dialogText.setText("对不起，您尚未认证，没有相关权限，确认现在去认证吗？");
        sureView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With no stored USER_ID the user is sent to login first, and the "mainactivity"
                // flag is set to "1" before that activity starts.
                if (SPUtils.getPrefString(ContentActivity.this, "USER_ID", "").equals("")) {
                    SPUtils.setPrefString(ContentActivity.this, "mainactivity", "1");
                    startActivity(new Intent(ContentActivity.this, NewLoginActivity.class));
                } else {
                    // A null authState means the status request has not succeeded yet, or it
                    // returned a code other than 200; both are treated as unverified.
                    if (authState == null) {
                        // 未认证
                        Intent intent = new Intent(ContentActivity.this, AuthenticateAccountActivity.class);
                        startActivity(intent);
                        mDialogAuth.dismiss();
                        // Returns early because the dialog has already been dismissed on this
                        // path.
                        return;
                    } else if (authState.getErrorCode().equals("200")) {

                        // Only the first entry of the auth data is read; an empty data list with
                        // errorCode 200 would throw here.
                        if (authState.getData().get(0).getInt_auth_status() == 0) {
                            Intent intent = new Intent(ContentActivity.this, ApplyEnterPriseMoneyActivity.class);
                            intent.putExtra("AmountName", authState.getData().get(0).getAmountName());
                            intent.putExtra("Amount", authState.getData().get(0).getFunction_Amount());
                            intent.putExtra("Amount_deposit", authState.getData().get(0).getFunction_Amount_deposit());
                            intent.putExtra("authid", authState.getData().get(0).getAuthID() + "");
                            intent.putExtra("int_type", authState.getData().get(0).getInt_type_news() + "");
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(ContentActivity.this, AccountAuthenticationResultActivity.class);
                            intent.putExtra("authState", (Serializable) authState.getData().get(0));
                            startActivity(intent);
                        }
                    } else if (authState.getErrorCode().equals("404")) {
                        // 未认证
                        Intent intent = new Intent(ContentActivity.this, AuthenticateAccountActivity.class);
                        startActivity(intent);
                    }
                }
                // Reached after every branch except the early return above, so the dialog closes
                // whether or not an intent was started.
                mDialogAuth.dismiss();
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogAuth.dismiss();
            }
        });
    }

    /**
     * 关闭Dialog
     */
    private void dismissProgressDialog() {
        // Guards against being called before any progress dialog was shown.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();

        }
    }

    //分享
    private void showProgressDialog() {
        // A new dialog is created on every call, and mProgressDialog keeps only the latest one, so
        // dismissProgressDialog closes only that one.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setCancelable(true);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setMessage(getString(R.string.shareing));
        mProgressDialog.show();
    }

    /**
     * 获取点赞头像列表
     */

    private void getFabulousHeadImageList() {
        Log.d("点赞列表", "....");
        RequestParams params = new RequestParams(this);
        params.put("OP", "GetArticlePraise");
        params.put("Articel_ID", mArticel_ID);
        OkHttpUtils
                .post()
                .params(params)
                .url(Constants.LIVEZX)
                .build()
                .execute(new FabulousListCallBack() {

                    @Override
                    public void onError(Request request, Exception e) {
                    }

                    @Override
                    public void onResponse(FabulousListJson response) {
                        if (response != null) {
                            if (response.getErrorCode().equals("200")) {
                                //点赞列表
                                Log.d("点赞列表", response.getData().toString());
                                //点赞人数
                                tvGiveFabulous.setText(response.getData().get(0).getRecordCount() + getString(R.string.n_people_praised));
                                // Clearing first makes the list mirror the latest response instead
                                // of adding to earlier avatars.
                                mListDz.clear();
                                for (int i = 0; i < response.getData().size(); i++) {
                                    String headimgurl = response.getData().get(i).getHeadimgurl();
                                    mListDz.add(headimgurl);
                                    // Notifies the adapter and shows the container inside the
                                    // loop, so both happen only when at least one avatar arrives;
                                    // an empty list leaves the container's visibility as it was.
                                    mAdapterDz.notifyDataSetChanged();
                                    findViewById(R.id.linear_dzr).setVisibility(View.VISIBLE);
                                }
                            } else {
                                Log.d("ErrorCode", "请求失败，请重试");
                            }
                        }
                    }
                });

    }
    /**
     * 收藏
     */
    private void connecs() {
        String share_news_id = SPUtils.getPrefString(ContentActivity.this, "USER_ID", "");
        // An empty USER_ID means not logged in, so the user is sent to login instead of making the
        // request.
        if (!(share_news_id).equals("")) {
            RequestParams params = new RequestParams(this);
            params.put("OP", "ArticleAttention");
            params.put("Articel_ID", mArticel_ID);
            // The member id is read again from the application context; it reads the same
            // "USER_ID" key that was just checked.
            params.put("Member_ID", SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
            OkHttpUtils
                    .post()
                    .params(params)
                    .url(Constants.LIVEZX)
                    .build()
                    .execute(new StatusCallBack() {
                        @Override
                        public void onError(Request request, Exception e) {
                        }

                        @SuppressWarnings("deprecation")
                        @Override
                        public void onResponse(Status response) {
                            if (response != null) {
                                if (response.getErrorCode().equals("200")) {
                                    tv_sc.setText(getResources().getText(R.string.yishoucang));
                                    ToastUtils.showToast(ContentActivity.this, getResources().getString(R.string.yishoucang));
                                    tv_sc.setTextColor(Color.RED);
                                    Drawable navDrawable = getResources().getDrawable(R.drawable.lx_s11c);
                                    navDrawable.setBounds(0, 0, navDrawable.getMinimumWidth(), navDrawable.getMinimumHeight());
                                    tv_sc.setCompoundDrawables(navDrawable, null, null, null);
                                    // The title-bar icon is updated together with the bottom text
                                    // so both show the favourited state.
                                    mImgTitleSc.setImageResource(R.drawable.item_sc_1);
                                }
                            }
                        }
                    });
        } else {
            startActivity(new Intent(this, NewLoginActivity.class));
        }
    }

    private void conneqxcs() {
        String share_news_id = SPUtils.getPrefString(ContentActivity.this, "USER_ID", "");
        if (!(share_news_id).equals("")) {
            RequestParams params = new RequestParams(this);
            params.put("OP", "ArticleAttention_Del");
            params.put("Articel_ID", mArticel_ID);
            params.put("Member_ID", SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));

            OkHttpUtils
                    .post()
                    .params(params)
                    .url(Constants.LIVEZX)
                    .build()
                    .execute(new StatusCallBack() {
                        @Override
                        public void onError(Request request, Exception e) {
                        }

                        @SuppressWarnings("deprecation")
                        @Override
                        public void onResponse(Status response) {
                            if (response != null) {
                                if (response.getErrorCode().equals("200")) {
                                    tv_sc.setText(getResources().getText(R.string.shoucang1));
                                    tv_sc.setTextColor(Color.BLACK);
                                    Drawable navDrawable = getResources().getDrawable(R.drawable.lxs_sc);
                                    navDrawable.setBounds(0, 0, navDrawable.getMinimumWidth(), navDrawable.getMinimumHeight());
                                    tv_sc.setCompoundDrawables(navDrawable, null, null, null);
                                    // Resets the text, the colour and both icons to the
                                    // not-favourited state, mirroring the favourite response
                                    // above.
                                    mImgTitleSc.setImageResource(R.drawable.item_sc_0);
                                }
                            }
                        }
                    });
        } else {
            startActivity(new Intent(this, NewLoginActivity.class));
        }
    }

    private void connecaa() {
        RequestParams params = new RequestParams(this);
        params.put("OP", "Article_Share");
        params.put("Articel_ID", mArticel_ID);
        // This request uses the key "Member_Id", while the favourite requests use "Member_ID"; the
        // key spelling is what gets sent.
        params.put("Member_Id", SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
        OkHttpUtils
                .post()
                .params(params)
                .url(Constants.LIVEZX)
                .build()
                .execute(new StatusCallBack() {
                    @Override
                    public void onError(Request request, Exception e) {
                    }

                    @Override
                    public void onResponse(Status response) {
                        if (response != null) {
                            if (response.getErrorCode().equals("200")) {

                            }
                        }
                    }
                });
    }

    protected void imageBrower(int position, ArrayList<String> urls2) {
        Intent intent = new Intent(this, ImagePagerActivity.class);
        // Passes the whole URL list together with the index of the image to open first.
        intent.putExtra("image_urls", urls2);
        // 当前的位置
        intent.putExtra("image_index", position);
        startActivity(intent);
    }

    private void connectGZ() {
        String share_news_id = SPUtils.getPrefString(ContentActivity.this, "USER_ID", "");
        if (!(share_news_id).equals("")) {
            RequestParams params = new RequestParams(this);
            params.put("OP", "AddAttention");
            params.put("Member_ID", SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
            // Uses the first entry of zxinfo's data as the followed member; zxinfo must be loaded
            // before this is called, or it throws.
            params.put("Member_ID_Friend", zxinfo.getData().get(0).getMember_ID());
            params.put("Name", SPUtils.getPrefString(getApplicationContext(), "username", ""));
            OkHttpUtils
                    .post()
                    .params(params)
                    .url(Constants.LIVEURL)
                    .build()
                    .execute(new StatusCallBack() {
                        @Override
                        public void onError(Request request, Exception e) {
                        }

                        @Override
                        public void onResponse(Status response) {
                            if (response != null) {
                                if (response.getErrorCode().equals("200")) {
                                    btn_gz.setText(getResources().getText(R.string.yiguanzhu));
                                    btn_gz.setTextColor(getResources().getColor(R.color.gray));
                                    btn_gz.setBackgroundResource(R.drawable.content_gz_bg_0);
                                }
                            }
                        }
                    });
        }
    }

    private void connectQXGZ() {
        String share_news_id = SPUtils.getPrefString(ContentActivity.this, "USER_ID", "");
        if (!(share_news_id).equals("")) {
            // The try block catches a null or empty zxinfo while building the parameters; the
            // network call itself reports failures through onError.
            try {
                RequestParams params = new RequestParams(this);
                params.put("OP", "DelAttention");
                params.put("Member_ID", SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
                params.put("Member_ID_Friend", zxinfo.getData().get(0).getMember_ID());
                OkHttpUtils
                        .post()
                        .params(params)
                        .url(Constants.LIVEURL)
                        .build()
                        .execute(new StatusCallBack() {
                            @Override
                            public void onError(Request request, Exception e) {
                            }

                            @Override
                            public void onResponse(Status response) {
                                if (response != null) {
                                    if (response.getErrorCode().equals("200")) {
                                        btn_gz.setText(getResources().getText(R.string.jiaguanzhu));
                                        btn_gz.setTextColor(getResources().getColor(R.color.white));
                                        btn_gz.setBackgroundResource(R.drawable.content_gz_bg);
                                    }
                                }
                            }
                        });

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            startActivity(new Intent(this, NewLoginActivity.class));
        }
    }

    /**
     * 点赞
     */
    private void connectDZ() {
        String share_news_id = SPUtils.getPrefString(ContentActivity.this, "USER_ID", "");
        if (!(share_news_id).equals("")) {
            RequestParams params = new RequestParams(this);

            params.put("OP", "Article_Praise");
            params.put("Articel_ID", mArticel_ID);
            params.put("Member_Id", SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
            OkHttpUtils
                    .post()
                    .params(params)
                    .url(Constants.LIVEZX)
                    .build()
                    .execute(new StatusCallBack() {
                        @Override
                        public void onError(Request request, Exception e) {
                        }

                        @SuppressWarnings("deprecation")
                        @Override
                        public void onResponse(Status response) {
                            if (response != null) {
                                if (response.getErrorCode().equals("200")) {
                                    llGiveFabulous.setVisibility(View.VISIBLE);
                                    // The count is raised locally by one rather than reloaded from
                                    // the server, so it stays in step only while this screen is
                                    // open.
                                    mPraiseNum++;
                                    if (mPraiseNum > 0) {
                                        tv_red_zan.setVisibility(View.VISIBLE);
                                    }
                                    // Counts above 99 are shown as "99+" in a smaller font so the
                                    // badge stays small; for example 100 shows "99+" and 42 shows
                                    // "42".
                                    if (mPraiseNum > 99) {
                                        tv_red_zan.setText("99+");
                                        tv_red_zan.setTextSize(6);
                                    } else {
                                        tv_red_zan.setText(mPraiseNum + "");
                                    }
                                    tv_dz.setText(getResources().getText(R.string.yidianzan));
                                    tv_dz.setTextColor(Color.RED);
                                    Drawable navDrawable = getResources().getDrawable(R.drawable.lx_dzz);
                                    navDrawable.setBounds(0, 0, navDrawable.getMinimumWidth(), navDrawable.getMinimumHeight());
                                    tv_dz.setCompoundDrawables(navDrawable, null, null, null);
                                    iv_zan.setImageResource(R.drawable.lx_dzz);
                                    // Reloads the avatar list so the user who just liked appears
                                    // in it.
                                    getFabulousHeadImageList();
                                } else {
                                    tv_dz.setText(getResources().getText(R.string.yidianzan));
                                    Drawable navDrawable = getResources().getDrawable(R.drawable.lx_dzz);
                                    navDrawable.setBounds(0, 0, navDrawable.getMinimumWidth(), navDrawable.getMinimumHeight());
                                    tv_dz.setCompoundDrawables(navDrawable, null, null, null);
                                    tv_dz.setTextColor(Color.RED);
                                    iv_zan.setImageResource(R.drawable.lx_dzz);
                                    Toast.makeText(ContentActivity.this, R.string.have_praised, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    });
        } else {
            startActivity(new Intent(this, NewLoginActivity.class));
        }

    }

    private void downCP() {
        // A fresh array is sized to match the image URLs; array must be set before this is called.
        bitmaps = new Bitmap[array.length];
        for (int i = 0; i < array.length; i++) {
            Glide.with(getApplicationContext())
                    .load(array[i])
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            // Each loaded image is passed to the handler as what == 1 with the
                            // drawable in obj; loads can finish in any order, so the message
                            // carries no index.
                            Message message = new Message();
                            message.obj = resource;
                            message.what = 1;
                            handler.sendMessage(message);
                        }
                    });
        }
    }

}
