/*
 * Shows the signed-in member's event sign-ups as a paged list with pull-to-refresh, and lets the
 * member pay for a sign-up. onCreate wires the views and calls initData(false), whose first
 * successful response builds the adapter and registers the item click handlers. onRefresh and
 * onLoadMoreRequested then feed initData(true) and addData(page), which share the page,
 * mCurrentCounter and isErr fields. A "go pay" tap records the article ID, opens choosePayType,
 * and branches to getAlipayInfo or getPreyPayId. Each of those fetches server-signed order data
 * and hands it to the Alipay or WeChat SDK.
 */
package com.mireren.pingquan.v2.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.ContentActivity;
import com.mireren.pingquan.activity.brvah.CustomLoadMoreView;
import com.mireren.pingquan.activity.brvah.adapter.MySignUpAdapter;
import com.mireren.pingquan.moudel.RequestParams;
import com.mireren.pingquan.moudel.WxpayBean;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.utils.ToastUtils;
import com.mireren.pingquan.v2.callback.MySignUpCallBack;
import com.mireren.pingquan.v2.moudel.MySignUpInfo;
import com.squareup.okhttp.Request;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的报名
 */
public class MySignUpActivity extends Activity implements
        BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    private ImageView ivBackMySignUp;
    /**
     * 我的报名的view
     */
    private RecyclerView recyclerView;
    /**
     * 刷新控件
     */
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * 每页请求的数量
     */
    private static final int PAGE_SIZE = 20;
    private MySignUpAdapter mySignUpAdapter;
    /**
     * 页数
     */
    private int page = 1;
    /**
     * Starts true and is set to false by either request's onError; the next load-more call then
     * reports failure instead of requesting, and resets it to true so the load after that retries.
     */
    private boolean isErr = true;
    /**
     * Passed to every loadMoreEnd call except the short-first-page case; false keeps the adapter's
     * end-of-list footer visible.
     */
    private boolean mLoadMoreEndGone = false;
    /**
     * 上拉加载 的数量
     */
    private int mCurrentCounter = 0;
    /**
     * 总的数量
     */
    private static final int TOTAL_COUNTER = 200;
    /**
     * Shown only when the first-page request returns a non-"200" code or a null response; a later
     * "200" response hides it again.
     */
    private View tv_nomodata;

    /**
     * Rebuilt on every choosePayType call; the popup's click listeners dismiss whichever instance
     * this field holds when they fire.
     */
    private PopupWindow mPopPayType;
    private LinearLayout linearLayout;
    private ProgressDialog mProgressDialog;
    /**
     * Set from the tapped row in the item-child click handler before the pay popup opens; both
     * payment requests send it as Article_ID, so that assignment must happen first.
     */
    private String mArticel_ID = "";

    /**
     * Finds and configures the views, then starts the first page load; the adapter does not exist
     * until that request succeeds.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.transparencyBar(this);
        setContentView(R.layout.activity_my_signup_brvah);

        ivBackMySignUp = findViewById(R.id.iv_back_my_signup);
        ivBackMySignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        recyclerView = findViewById(R.id.rv_my_sign_up_list);
        swipeRefreshLayout = findViewById(R.id.sr_my_signup);
        swipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        tv_nomodata = findViewById(R.id.tv_nomodata);

        initAdapter();
    }

    /**
     * Only starts the first-page request; the adapter itself is built in initData's response
     * callback.
     */
    private void initAdapter() {
        initData(false);
    }

    /**
     * Turns off load-more before asking for page 1, so a scroll to the bottom cannot append a page
     * while the list is being replaced; the success path turns it back on.
     */
    @Override
    public void onRefresh() {
        if (mySignUpAdapter != null) {
            mySignUpAdapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
        }
        initData(mySignUpAdapter != null);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * Called by the adapter when the list scrolls to its end, and decides whether to stop, fail,
     * or fetch the next page.
     */
    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is disabled so a refresh cannot start during this decision; it is
        // re-enabled once the branch below has been taken.
        swipeRefreshLayout.setEnabled(false);
        // Fewer than 20 rows means the server has no further page, so the end footer is hidden
        // (true) and no request is made.
        if (mySignUpAdapter.getData().size() < PAGE_SIZE) {
            mySignUpAdapter.loadMoreEnd(true);
            swipeRefreshLayout.setEnabled(true);
        } else {
            // Caps the list at TOTAL_COUNTER rows: after ten full pages of 20, mCurrentCounter is
            // 200 and loading stops with the end footer shown.
            if (mCurrentCounter >= TOTAL_COUNTER) {
                mySignUpAdapter.loadMoreEnd(mLoadMoreEndGone);//true is gone,false is visible
            } else {
                // page is incremented before the request, so the first load-more asks for
                // CurrentIndex 2.
                if (isErr) {
                    //请求数据
                    page++;
                    addData(page);
                } else {
                    //失败
                    isErr = true;
                    if (mySignUpAdapter != null) {
                        mySignUpAdapter.loadMoreFail();
                    }
                }
            }
            swipeRefreshLayout.setEnabled(true);
        }
    }

    /**
     * Requests one page; with isRrefresh false the response builds a new adapter, and with true it
     * replaces the data of the adapter that already exists.
     */
    private void initData(final boolean isRrefresh) {
        /**
         * 初始化数据。这这里请求数据
         * 如果是第一个页码
         */
        if (isRrefresh)//如果有刷新初始页面为1
            page = 1;

        Log.d("我的", "" + SPUtils.getPrefString(this, "USER_ID", ""));
        RequestParams mRequestParams = new RequestParams(this);
        mRequestParams.put("OP", "GetMyApply");
        // The member ID comes from shared preferences under "USER_ID" and is an empty string when
        // none has been saved.
        mRequestParams.put("Member_ID", SPUtils.getPrefString(this, "USER_ID", ""));
        mRequestParams.put("CurrentIndex", page + "");
        mRequestParams.put("PageSize", PAGE_SIZE + "");
        mRequestParams.put("KeyWord", "");
        // The response is parsed by MySignUpCallBack into a MySignUpInfo before onResponse runs.
        OkHttpUtils
                .post()
                .params(mRequestParams)
                .url(Constants.LIVEZX)
                .build()
                .execute(new MySignUpCallBack() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // Records the failure, stops the refresh spinner and tells the user; the
                        // footer is left as it is.
                        isErr = false;
                        swipeRefreshLayout.setRefreshing(false);
                        ToastUtils.showToast(MySignUpActivity.this, "请检查网络连接");
                    }

                    @Override
                    public void onResponse(final MySignUpInfo response) {
                        super.onResponse(response);
                        if (response != null) {
                            // Only the string "200" counts as success; any other code shows the
                            // no-data view.
                            if (response.getErrorCode().equals("200")) {
                                tv_nomodata.setVisibility(View.GONE);
                                if (isRrefresh) {
                                    // Refresh path: the new page replaces all rows, the spinner
                                    // stops, and load-more is re-enabled.
                                    mySignUpAdapter.setNewData(response.getData()); //下拉刷新直接更新数据,并且将上拉加载设置成true
                                    swipeRefreshLayout.setRefreshing(false);
                                    mySignUpAdapter.setEnableLoadMore(true);
                                    // Reset to PAGE_SIZE (20) whatever the page size actually was,
                                    // so the TOTAL_COUNTER check counts from one full page.
                                    mCurrentCounter = PAGE_SIZE;
                                } else {

                                    // First-load path: the adapter is created here and bound to
                                    // recyclerView with this activity as its load-more listener
                                    // and CustomLoadMoreView as the footer.
                                    mySignUpAdapter = new MySignUpAdapter(response.getData(), MySignUpActivity.this);
                                    mySignUpAdapter.setOnLoadMoreListener(MySignUpActivity.this, recyclerView);
                                    mySignUpAdapter.setLoadMoreView(new CustomLoadMoreView());
                                    recyclerView.setAdapter(mySignUpAdapter);
                                    swipeRefreshLayout.setRefreshing(false);

                                    // Example: a first page of 20 rows sets this to 20, which is
                                    // below 200, so a later scroll may request page 2.
                                    mCurrentCounter = mySignUpAdapter.getData().size();
                                    // One listener for all child views: it records the row's
                                    // article ID, then opens the member profile for the avatar or
                                    // nickname, the pay popup for the pay button, and the article
                                    // for any other child.
                                    mySignUpAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                        @Override
                                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                            Log.d("点击事件", Integer.toString(position));
                                            mArticel_ID = mySignUpAdapter.getData().get(position).getArticle_ID();
                                            switch (view.getId()) {
                                                case R.id.iv_my_sign_up_head:
                                                case R.id.tv_my_sign_up_nikename:
                                                    String member_ID = mySignUpAdapter.getData().get(position).getMember_ID();
                                                    Intent intent = new Intent(MySignUpActivity.this, PersonalDetailsActivity.class);
                                                    intent.putExtra("memberid", member_ID + "");
                                                    startActivity(intent);
                                                    break;
                                                case R.id.tv_go_pay:
                                                    //去付款
                                                    Log.d("点击事件IN", Integer.toString(position));
                                                    // Passes the sign-up row's own ID, which becomes the
                                                    // "ID" parameter of the payment order request.
                                                    choosePayType(mySignUpAdapter.getData().get(position).getID());
                                                    break;
                                                default:
                                                    String article_ID = mySignUpAdapter.getData().get(position).getArticle_ID();
                                                    startActivity(new Intent(MySignUpActivity.this, ContentActivity.class).putExtra("id", article_ID + ""));
                                            }
                                        }
                                    });


                                }
                                // A page shorter than PAGE_SIZE is the last one, so the footer
                                // switches to its end state right away; for example, 7 rows end
                                // the list after the first load.
                                if (response.getData().size() < PAGE_SIZE) {
                                    mySignUpAdapter.loadMoreEnd(mLoadMoreEndGone);
                                }
                            } else {
                                tv_nomodata.setVisibility(View.VISIBLE);
                            }

                        } else {
                            // On a first load mySignUpAdapter is still null here, so loadMoreEnd
                            // is only called when it exists; the no-data view is shown either way.
                            try {
                                if (mySignUpAdapter != null) {
                                    mySignUpAdapter.loadMoreEnd(mLoadMoreEndGone);
                                }
                                tv_nomodata.setVisibility(View.VISIBLE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                    }
                });
    }

    /**
     * Fetches the page number passed in (already incremented by onLoadMoreRequested) and appends
     * it to the existing adapter.
     */
    private void addData(int page) {
        //在这里添加更多的数据
        // 最后要添加数据
        RequestParams mRequestParams = new RequestParams(this);
        mRequestParams.put("OP", "GetMyApply");
        mRequestParams.put("Member_ID", SPUtils.getPrefString(this, "USER_ID", ""));
        mRequestParams.put("CurrentIndex", page + "");
        mRequestParams.put("PageSize", PAGE_SIZE + "");
        // Unlike initData, this request sends no KeyWord and posts to Constants.URL.
        OkHttpUtils
                .post()
                .params(mRequestParams)
                .url(Constants.URL)
                .build()
                .execute(new MySignUpCallBack() {
                    @Override
                    public void onError(Request request, Exception e) {
                        isErr = false;
                        MySignUpActivity.this.page--;
                        mySignUpAdapter.loadMoreFail();
                    }

                    @Override
                    public void onResponse(MySignUpInfo response) {
                        super.onResponse(response);
                        if (response != null) {

                            // A "200" response with a non-null list appends rows and completes the
                            // load; any other non-null response ends the list.
                            if (response.getErrorCode().equals("200") && response.getData() != null) {

                                mySignUpAdapter.addData(response.getData());
                                // Recounted from the adapter after appending: after page 2 of 20
                                // rows the count is 40, still below the 200 cap.
                                mCurrentCounter = mySignUpAdapter.getData().size();
                                mySignUpAdapter.loadMoreComplete();
                            } else {
                                mySignUpAdapter.loadMoreEnd(mLoadMoreEndGone);
                            }
                        } else {
                            // A null response is treated as the end of the list.
                            mySignUpAdapter.loadMoreEnd(mLoadMoreEndGone);
                        }
                    }
                });
    }

    /**
     * 按钮选择支付类型
     *
     * @param bmId
     */
    private void choosePayType(final String bmId) {
        // Builds a full-screen popup anchored at the bottom of the screen; tapping the backdrop
        // view or the cancel item only dismisses it, while the two pay options dismiss it and then
        // start the chosen payment request with bmId.
        View popWindow_view = LayoutInflater.from(this).inflate(R.layout.pop_pay_type, null);
        View child = popWindow_view.findViewById(R.id.linear_view_group);
        View tv_pop_alipay = popWindow_view.findViewById(R.id.tv_pop_alipay);
        View tv_pop_wxpay = popWindow_view.findViewById(R.id.tv_pop_wxpay);
        //取消
        View tv_pop_cancle = popWindow_view.findViewById(R.id.tv_pop_cancle);
        child.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopPayType.dismiss();
            }
        });
        tv_pop_alipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopPayType.dismiss();
                getAlipayInfo(bmId);
            }
        });
        tv_pop_wxpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopPayType.dismiss();
                getPreyPayId(bmId);
            }
        });
        tv_pop_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopPayType.dismiss();
            }
        });
        // Both dimensions are MATCH_PARENT, so the popup covers the whole window and
        // linear_view_group acts as the tap-to-dismiss backdrop.
        mPopPayType = new PopupWindow(popWindow_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The popup needs a view from the activity layout as its anchor token; the root layout is
        // looked up on each call.
        linearLayout = findViewById(R.id.liear_my_signup_parent);
        mPopPayType.showAtLocation(linearLayout, Gravity.BOTTOM, 0, 0);
        mPopPayType.setOutsideTouchable(true);
        mPopPayType.setFocusable(false);
    }


    /**
     * A new dialog is created on every call and stored in mProgressDialog, which getAlipayInfo's
     * callbacks then dismiss.
     */
    private void showProgressDialog() {
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setCancelable(true);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setMessage("正在上传...");
        mProgressDialog.show();
    }

    /**
     * 阿里支付
     */
    private void getAlipayInfo(final String id) {
        // Requests a server-built Alipay order string for sign-up id and the current article, then
        // passes it to toAlipay; the spinner is dismissed on both success and error.
        showProgressDialog();
        Map<String, String> params = new HashMap<>();
        params.put("OP", "GetAliPayOrderInfo");
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("ID", id + "");
        params.put("Article_ID", mArticel_ID);
        // Example: a zh_CN locale has country "CN" and sends "zh"; en_US or zh_TW sends "en",
        // because only the country part is checked.
        params.put("lang", "" +
                (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        params.put("Member_ID", SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
        params.put("APPType", "android");
        params.put("PlantType", "0");
        OkHttpUtils.post().params(params).url(Constants.LIVEZX).
                build().execute(new StringCallback() {

            @Override
            public void onError(Request request, Exception e) {
                mProgressDialog.dismiss();
                ToastUtils.showToast(MySignUpActivity.this, "请检查网络连接");
            }

            @Override
            public void onResponse(String response) {
                mProgressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // On "200" the "data" field is the order string given to the SDK; on any other
                    // code, "data" holds the message shown in the toast.
                    if (jsonObject.getString("errorCode").equals("200")) {
                        toAlipay(jsonObject.getString("data"));
                    } else {
                        ToastUtils.showToast(MySignUpActivity.this, jsonObject.getString("data"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 微信支付
     *
     * @param id
     */
    private void getPreyPayId(final String id) {
        // Requests WeChat prepay data with the same parameters as the Alipay request apart from
        // OP; unlike that path, it shows no progress dialog and shows nothing to the user on a
        // network error.
        Map<String, String> params = new HashMap<>();
        params.put("OP", "GetWxPayOrderInfo");
        params.put("Article_ID", mArticel_ID);
        params.put("ID", id);
        params.put("Member_ID", "" + SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
        params.put("user_Group_ID", "" + Constants.GROUPID);
        params.put("Account_ID", "" + Constants.ACCOUNT_ID);
        params.put("lang", "" +
                (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        params.put("APPType", "android");
        params.put("PlantType", "0");
        OkHttpUtils.post()
                .params(params)
                .url(Constants.LIVEZX)
                .build()
                .execute(new StringCallback() {


                    @Override
                    public void onError(Request request, Exception e) {
                        Log.e("tag", "" + e.toString());
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.e("微信", "" + response);
                        try {
                            JSONObject object = new JSONObject(response);
                            // errorCode is checked with org.json first, and only on "200" is the
                            // whole body parsed again by Gson into WxpayBean.
                            if (object.getString("errorCode").equals("200")) {
                                Log.e("微信", "200");
                                Gson gson = new Gson();
                                WxpayBean wxpayBean = gson.fromJson(response, WxpayBean.class);
                                toWxpay(wxpayBean);
                            } else {
                                ToastUtils.showToast(MySignUpActivity.this, "" + object.getString("data"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });


    }

    /**
     * Copies the partner ID, prepay ID, nonce, timestamp and signature from the server response
     * into a PayReq, registers the app ID with the WeChat API, and sends the request; any
     * exception while doing so is only printed.
     */
    private void toWxpay(WxpayBean wxpayBean) {
        Log.e("微信", "towxpay");
        try {
            PayReq payReq = new PayReq();
            payReq.appId = "YOUR_WX_APP_ID";
            payReq.partnerId = wxpayBean.getData().getPartnerid();
            payReq.prepayId = wxpayBean.getData().getPrepayid();
            payReq.packageValue = "Sign=WXPay";
            payReq.nonceStr = wxpayBean.getData().getNoncestr();
            payReq.timeStamp = wxpayBean.getData().getTimeStamp();
            String timeStamp = "" + new Date().getTime();
            payReq.sign = wxpayBean.getData().getSign();
            IWXAPI msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
            Log.e("TAG", "getAppid:YOUR_WX_APP_ID");
            msgApi.registerApp("YOUR_WX_APP_ID");
            msgApi.sendReq(payReq);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stored in msg.what of the Alipay result message, but handleMessage does not check it.
     */
    private int SDK_PAY_FLAG = 1002;
    /**
     * Created on the thread that builds the activity, which is the main thread, so handleMessage
     * runs there and may start activities; whatever the payment result, it reopens this screen
     * with its own intent and finishes the current instance, reloading the list from page 1.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Log.e("Tag", "" + msg.what + msg.obj);
            startActivity(getIntent());
            finish();
        }
    };

    /**
     * PayTask.pay blocks until the Alipay flow returns, so it runs on a new thread and sends the
     * result string back to mHandler as a message.
     */
    private void toAlipay(final String orderIno) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(MySignUpActivity.this);
                String result = alipay.pay(orderIno, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();


    }

}
