/*
 * Shows the group-purchase orders of the member whose USER_ID is stored in preferences, in four
 * tabs (unpaid, unused, uncommented, refund), and lets the user pay or delete them. The tabs and
 * pull-to-refresh call getGoodsType, which fetches one page into the shared groupPurchaseTypeList
 * and attaches one of four inner adapters chosen by the current state code. Scrolling to the end
 * of the list asks for the next page and appends it to that list. Unpaid rows open a bottom popup
 * whose choices come from the earlier getApplyType response, leading to the Alipay SDK, the WeChat
 * SDK or a balance payment checked by password. Tabs can also be switched by the "checkid"
 * preference in onResume and by a "paySuccessGp" EventBus event, so the activity registers in
 * onCreate and unregisters in onDestroy.
 */
package com.mireren.pingquan.activity.newratail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.pingquan.AnyEventType;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.moudel.ApplyTypeBean;
import com.mireren.pingquan.moudel.GroupPurchaseBean;
import com.mireren.pingquan.moudel.GroupPurchaseType;
import com.mireren.pingquan.moudel.PayResult;
import com.mireren.pingquan.moudel.Status;
import com.mireren.pingquan.moudel.WxpayBean;
import com.mireren.pingquan.utils.AddSpaceUtil;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.utils.ToastUtils;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.mireren.pingquan.widget.AutoRadioGroup;
import com.squareup.okhttp.Request;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import tencent.tls.tools.MD5;

/**
 * 团购订单
 */
public class GroupPurchaseActivity extends Activity implements View.OnClickListener {

    /**
     * Tab group. The listener from initListener turns its checked button into orderNm_state_ID,
     * and other code switches tabs by calling check on it.
     */
    private AutoRadioGroup mRadioGroup;
    private ImageView mImgBackTrans;
    private TextView mTvTransparent;
    private SwipeRefreshLayout mSwipeRefreshWidget;
    private RecyclerView mRvGroupBuying;
    private View mViewZtl;
    private AutoRelativeLayout mRelativeTitleTrans;
    private String id;
    /**
     * Payment-choice popup, built again on each showPayType call. Its option listeners dismiss it
     * through this field.
     */
    private PopupWindow mPopPayType;
    /**
     * 支付宝支付业务标志
     */
    private static final int SDK_PAY_FLAG=1002;

    /**
     * Adapters are kept in fields so deleteOrderData can notify the one now attached. Each is
     * replaced by a new instance on every successful page load.
     */
    private RvGroupPurchaseUnPayAdapter rvGroupPurchaseAdapter;
    private RvGroupPurchaseUnUseAdapter rvGroupPurchaseUnUseAdapter;
    private RvGroupPurchaseUnCommentAdapter rvGroupPurchaseUnCommentAdapter;
    private RvGroupPurchaseRefundAdapter rvGroupPurchaseRefundAdapter;
    /**
     * Member id read from preferences in onCreate and used only by getNums. The other requests
     * read "USER_ID" from preferences again themselves.
     */
    private String mUserId="";
    /**
     * Rows per page, sent as PageSize.
     */
    private int pagerSize=10;
    /**
     * One-based page number, sent as CurrentIndex. Tab changes and refresh set it back to 1, and
     * scrolling to the end adds one. getGoodsType compares it with 1 to choose between replacing
     * and appending rows.
     */
    private int currentIndex=1;
    //10:未付款   20:未使用   40:未评价   110:申请退款中   120：已退款
    private int orderNm_state_ID=10;
    /**
     * Sent as KeyWord; tab changes and refresh set it to an empty string before fetching.
     */
    private String keyWord="";
    /**
     * Loading image that showImageView animates and hintImageView hides.
     */
    private ImageView img_dialog;
    /**
     * Copy of the "checkid" preference read in onResume. The values "2", "3" and "4" force the
     * unused, uncommented and refund tabs, and onDestroy writes "1" back.
     */
    private String checkid = "1";

    private RadioButton mRbUnPay;
    private RadioButton mRbUnUse;
    private RadioButton mRbUnComment;
    private RadioButton mRbRefund;
    /**
     * Sent as "version" by most requests. getApplyType, getGoodsType and deleteOrderData fill it
     * from the package info, falling back to "1.0". The payment requests reuse whatever value was
     * stored last, which getApplyType has already set during onCreate.
     */
    private String versionName;
    /**
     * Payment methods returned by getApplyType. It stays null until that request parses, and while
     * it is null showPayType makes no option visible.
     */
    private ApplyTypeBean applyTypeBean;
    private int deleteOrderConut=0;
    private List<GroupPurchaseType> groupPurchaseType;
    private String deteleText;
    /**
     * Empty-state view. It is shown when page 1 returns "404", when the code is neither "200" nor
     * "404", or when the request fails.
     */
    private AutoRelativeLayout rlEmpty;
    private GroupPurchaseBean groupPurchaseBean;
    private String account_id_current;
    /**
     * Backing list shared by all four adapters. Page 1 replaces its contents, later pages append
     * to it, and deletions remove one entry by position.
     */
    private List<GroupPurchaseType> groupPurchaseTypeList=new ArrayList<>();
    /**
     * Overlay that getGoodsType makes visible when a request starts and hides when it ends, on
     * success or failure.
     */
    private View view;
    /**
     * A Handler created with the activity, so its messages are handled on the main thread.
     * toAlipay produces its result on a worker thread and hands it over here so views can be
     * changed.
     */
    private Handler mHandler=new Handler(){
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    // The raw string from PayTask.pay is wrapped by PayResult, which supplies the
                    // status code compared below.
                    PayResult payResult = new PayResult(msg.obj.toString());
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Switching to the unused tab fires the tab listener, which reloads the
                        // list with state 20.
                        mRadioGroup.check(R.id.rb_un_use);
                    } else if (!TextUtils.equals(resultStatus, "6001")) {
                        // Reached for any status other than "9000" and "6001". A "6001" status
                        // leaves the screen unchanged.
                        Toast.makeText(GroupPurchaseActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        };
    };
    /**
     * Id of the checked tab, stored by the tab listener.
     */
    private int radioButtonId;
    /**
     * The order matters here. initView checks the starting tab before initListener attaches the
     * check listener, so that check does not fetch, and initData makes the first request instead.
     * getApplyType starts early so applyTypeBean can be filled before any pay button is tapped.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.transparencyBar(this);
        setContentView(R.layout.group_buying);
        // Needed for onEventMainThread to receive events; onDestroy unregisters to match.
        EventBus.getDefault().register(this);
        mUserId = SPUtils.getPrefString(getApplicationContext(), "USER_ID", "");

        // The starting tab comes from the "orderNm_state_ID" extra and defaults to 10 (unpaid).
        // balancePay and the password dialog's cancel button relaunch this activity with 10.
        try {
            orderNm_state_ID=getIntent().getIntExtra("orderNm_state_ID",10);
        }catch (Exception e){
            e.printStackTrace();
        }


        initView();
        getApplyType();
        initData();
        initListener();
        getNums();

    }

    /**
     * Fetches order counts from Constants.ShopMallHandlerURL with int_type "2" and writes them
     * into the labels of the first three tabs. The refund tab label is never changed here.
     */
    private void getNums() {
        Map<String, String> param = new HashMap<String, String>();
        param.put("OP", "GetNums");
        param.put("int_type","2");
        param.put("Member_ID", mUserId);
        param.put("Member_ID_Parent", SPUtils.getPrefString(getApplicationContext(), "PARENT_ID", ""));
        param.put("Account_ID", Constants.ACCOUNT_ID);
        param.put("user_Group_ID", Constants.GROUPID);
        // Sends "zh" only when the locale's country is "CN"; a Taiwan locale, for example, sends
        // "en".
        param.put("lang",  "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        param.put("APPType",  "android");
        param.put("PlantType",  "0");
        new NetModelImpl().postNetValue(Constants.ShopMallHandlerURL,param,new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                Log.e("onSuccess",response);
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    // Each count goes through stringToNum, and a label changes only when its count
                    // is above zero. For example, UnPayed "3" gives "待付款(3)", while "0" or ""
                    // leaves the label as it was.
                    if(jsonObject.getString("errorCode").equals("200")){
                        if(stringToNum(jsonObject.getString("UnPayed"))>0){mRbUnPay.setText("待付款("+jsonObject.getString("UnPayed")+")");}
                        if(stringToNum(jsonObject.getString("Payed"))>0){mRbUnUse.setText("待使用("+jsonObject.getString("Payed")+")");}
                        if(stringToNum(jsonObject.getString("Used"))>0){mRbUnComment.setText("待评价("+jsonObject.getString("Used")+")");}
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A failed request leaves the tab labels unchanged.
            @Override
            public void onError(String error) {

            }
        },GroupPurchaseActivity.this);
    }
    /**
     * Parses a count string. An empty string gives 0, text such as "n/a" throws
     * NumberFormatException and is caught as 0, and "12" gives 12.
     */
    private int stringToNum(String num){
        int n;
        try {
            if(num.equals("")){
                n=0;
            }else {
                n=Integer.valueOf(num);
            }
        }catch (NumberFormatException e){
            e.printStackTrace();
            n=0;
        }
        return n;
    }
    /**
     * Attaches the tab, pull-to-refresh and scroll listeners. It must run after initView has
     * looked up the views it uses.
     */
    private void initListener() {
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {

                // Every tab branch runs the same steps: set the server state code, go back to page
                // 1 with an empty keyword, hide the list, show the spinner and fetch. The refund
                // tab asks for 110, and its adapter then labels each row from that row's own
                // state.
                radioButtonId = radioGroup.getCheckedRadioButtonId();
                RadioButton rb = (RadioButton) findViewById(radioButtonId);

                switch (radioButtonId) {
                    case R.id.rb_un_pay:

                        //10:未付款
                        orderNm_state_ID = 10;
                        currentIndex=1;
                        keyWord="";
                        // Hiding the list first keeps the previous tab's rows out of sight.
                        // getGoodsType shows the list again only when rows arrive.
                        mRvGroupBuying.setVisibility(View.GONE);
                            showImageView();
                            getGoodsType();


                        break;
                    case R.id.rb_un_use:
                        //20:未使用
                        orderNm_state_ID = 20;
                        currentIndex=1;
                        keyWord="";
                        mRvGroupBuying.setVisibility(View.GONE);
                            showImageView();
                            getGoodsType();




                        break;
                    case R.id.rb_un_comment:
                        //40:未评价
                        orderNm_state_ID = 40;
                        currentIndex=1;
                        keyWord="";
                        mRvGroupBuying.setVisibility(View.GONE);

                            showImageView();
                            getGoodsType();



                        break;
                    case R.id.rb_refund:
                        //110:申请退款中   120：已退款
                        orderNm_state_ID=110;
                        currentIndex=1;
                        keyWord="";
                        mRvGroupBuying.setVisibility(View.GONE);
                            showImageView();
                            getGoodsType();

                        break;
                }
            }
        });
        // Reloads page 1 of the current tab; orderNm_state_ID is not changed.
        mSwipeRefreshWidget.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentIndex=1;
                keyWord="";
                getGoodsType();
            }
        });


        // Paging: each scroll-state change while the list is at its end adds one to currentIndex
        // and requests that page.
        mRvGroupBuying.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Called on every state change, so a drag that starts and settles at the end still
                // counts as one more page request per change.
                if (isSlideToBottom(mRvGroupBuying)) {
                    currentIndex+=1;

                    getGoodsType();

                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
    }
    /**
     * Reports the end of the content when the visible extent plus the scroll offset reaches the
     * total range. With range 2000 and extent 800, an offset of 1200 gives 2000 and true, while
     * 1100 gives false. A null view gives false, and content shorter than the view (extent equals
     * range, offset 0) also counts as the end.
     */
    public static boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

    /**
     * First load for the tab that initView selected from the intent extra.
     */
    private void initData() {
        showImageView();
        getGoodsType();
    }

    /**
     * Requests page currentIndex of orders in state orderNm_state_ID and updates the shared list
     * and the attached adapter from the response.
     */
    private void getGoodsType() {
        view.setVisibility(View.VISIBLE);
        PackageManager manager = getPackageManager();
        // "1.0" stays when the package lookup throws NameNotFoundException.
        versionName = "1.0";
        try {
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
            versionName = info.versionName;

        } catch (PackageManager.NameNotFoundException e) {

            e.printStackTrace();
        }
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> param = new HashMap<String, String>();
        param.put("OP", "GetOrderList");
        param.put("Member_ID", "" + SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));

        if ("0".equals("1")) {
            param.put("Member_ID_Parent", "" + SPUtils.getPrefString(getApplicationContext(), "PARENT_ID", ""));
        }
        param.put("OrderNm_state_ID", "" + orderNm_state_ID);

        param.put("PageSize", "" + pagerSize);
        param.put("CurrentIndex", "" + currentIndex);
        param.put("KeyWord", keyWord);
        param.put("user_Group_ID", Constants.GROUPID);
        param.put("Account_ID", Constants.ACCOUNT_ID);
        param.put("version", versionName);
        param.put("lang",  "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        param.put("APPType",  "android");
        param.put("PlantType",  "0");
        // Constants.NewNeatail is the endpoint shared by the list, delete, Alipay and
        // payment-method requests; the OP parameter selects the operation.
        netModel.postNetValue(Constants.NewNeatail, param, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                Log.e("TAGresponse", response);
                // The spinner, refresh indicator and overlay are cleared before parsing, so they
                // go away even if the body does not parse.
                hintImageView();
                mSwipeRefreshWidget.setRefreshing(false);
                view.setVisibility(View.GONE);
                try {
                    // A JsonSyntaxException is caught below, so a malformed body leaves the list
                    // and empty view as they were.
                    groupPurchaseBean = new Gson().fromJson(response, GroupPurchaseBean.class);
                    // A "200" code with rows refills or extends the list and attaches a new
                    // adapter. A "200" code with zero rows leaves the list and empty view
                    // untouched.
                    if (groupPurchaseBean != null && groupPurchaseBean.getErrorCode().equals("200")) {
                        if (groupPurchaseBean.getData().size() > 0) {
                            rlEmpty.setVisibility(View.GONE);
                            // Page 1 replaces the rows. For example, switching tabs after two
                            // loaded pages (20 rows) clears them before adding the new tab's first
                            // 10.
                            if (currentIndex == 1) {
                                groupPurchaseTypeList.clear();
                            }
                            groupPurchaseTypeList.addAll(groupPurchaseBean.getData());
                            mRvGroupBuying.setVisibility(View.VISIBLE);
                            // The adapter is chosen by state code: 40 uncommented, 10 unpaid, 20
                            // unused, and any other value, such as 110 from the refund tab, uses
                            // the refund adapter. A freshly attached adapter binds the whole list
                            // again from position 0.
                            if (orderNm_state_ID == 40) {
                                rvGroupPurchaseUnCommentAdapter = new RvGroupPurchaseUnCommentAdapter();
                                mRvGroupBuying.setAdapter(rvGroupPurchaseUnCommentAdapter);
                                mRvGroupBuying.setLayoutManager(new LinearLayoutManager(GroupPurchaseActivity.this));
                            } else if (orderNm_state_ID == 10) {
                                rvGroupPurchaseAdapter = new RvGroupPurchaseUnPayAdapter();
                                mRvGroupBuying.setAdapter(rvGroupPurchaseAdapter);
                                mRvGroupBuying.setLayoutManager(new LinearLayoutManager(GroupPurchaseActivity.this));
                            } else if (orderNm_state_ID == 20) {
                                rvGroupPurchaseUnUseAdapter = new RvGroupPurchaseUnUseAdapter();
                                mRvGroupBuying.setAdapter(rvGroupPurchaseUnUseAdapter);
                                mRvGroupBuying.setLayoutManager(new LinearLayoutManager(GroupPurchaseActivity.this));
                            } else {
                                rvGroupPurchaseRefundAdapter = new RvGroupPurchaseRefundAdapter();
                                mRvGroupBuying.setAdapter(rvGroupPurchaseRefundAdapter);
                                mRvGroupBuying.setLayoutManager(new LinearLayoutManager(GroupPurchaseActivity.this));
                            }

                        }
                    } else if (groupPurchaseBean != null && groupPurchaseBean.getErrorCode().equals("404")) {
                        // A "404" code on page 1 shows the empty view. On later pages a "无更多数据"
                        // toast appears and the loaded rows stay. currentIndex is not lowered, so
                        // the next scroll at the end asks for the page after it.
                        if (!(currentIndex == 1)) {
                            rlEmpty.setVisibility(View.GONE);
                            ToastUtils.showToast(GroupPurchaseActivity.this, "无更多数据");
                        } else {
                            rlEmpty.setVisibility(View.VISIBLE);
                        }
                    } else
                        rlEmpty.setVisibility(View.VISIBLE);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            // A failed request clears every loading indicator and shows the empty view.
            @Override
            public void onError(String error) {
                hintImageView();
                mSwipeRefreshWidget.setRefreshing(false);
                rlEmpty.setVisibility(View.VISIBLE);
                view.setVisibility(View.GONE);
            }
        }, GroupPurchaseActivity.this);
    }

    /**
     * Rows for state 40. Tapping a row opens OrderDetailActivity, a long press offers deletion,
     * and the comment button opens AddGpCommentActivity with the row's shop, product and
     * order-product ids.
     */
    class RvGroupPurchaseUnCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{


        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(GroupPurchaseActivity.this).inflate(R.layout.recycle_item_un_communt,viewGroup,false);


            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
            // Every field comes from entry i of the shared list. The position i is captured in the
            // listeners below, which is why deleteOrderData rebinds all rows after removing one.
            ViewHolder viewHolders = (ViewHolder) viewHolder;
            viewHolders.mTvCountNum.setText(groupPurchaseTypeList.get(i).getNum());
            viewHolders.mTvDisbursementsMoney.setText(groupPurchaseTypeList.get(i).get订单_总额());
            viewHolders.mTvGoodsName.setText(groupPurchaseTypeList.get(i).get商品名称());
            viewHolders.mTvPlantName.setText(groupPurchaseTypeList.get(i).getPlantName());
            viewHolders.tvEndTime.setText("有效期至 "+groupPurchaseTypeList.get(i).getO2o_pubDate_End());
            viewHolders.tvBeginTime.setText(groupPurchaseTypeList.get(i).getPubDate());
            viewHolders.tvOrderNum.setText(AddSpaceUtil.addSpeaceByCredit(groupPurchaseTypeList.get(i).getOrderID()));
            GlideUtils.loadPic(GroupPurchaseActivity.this,groupPurchaseTypeList.get(i).get商品主图(),viewHolders.mIvGoodsImage);

           viewHolders.rl_un_communt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(GroupPurchaseActivity.this,OrderDetailActivity.class);
                    intent.putExtra("OrderNm_ID",groupPurchaseTypeList.get(i).getID());
                    intent.putExtra("account_id_current",account_id_current);
                    startActivity(intent);
                }
            });
            // A long press calls DeleteDialog with this row's position. deleteOrderData removes it
            // locally only for states 10, 40 and 110.
            viewHolders.rl_un_communt.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    DeleteDialog(i);
                    return false;
                }
            });

            viewHolders.mTvComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(GroupPurchaseActivity.this,AddGpCommentActivity.class);
                    // "ShopId" and "Account_ID_Current" both carry the row's Account_ID_Current
                    // value.
                    intent.putExtra("ShopId",groupPurchaseTypeList.get(i).getAccount_ID_Current());
                    intent.putExtra("Product_ID",groupPurchaseTypeList.get(i).getProduct_ID());
                    intent.putExtra("OrderNm_product_ID",groupPurchaseTypeList.get(i).getOrderNm_product_ID());
                    intent.putExtra("Account_ID_Current",groupPurchaseTypeList.get(i).getAccount_ID_Current());
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return groupPurchaseTypeList.size();
        }

        /**
         * Holds the child views of one inflated row. The constructor looks them up once so binding
         * does not search the row again.
         */
        class ViewHolder extends RecyclerView.ViewHolder{
            private ImageView mIvGoodsImage;
            private TextView mTvGoodsName;
            private TextView mTvCountNum;
            private TextView mTvDisbursementsMoney;
            private TextView mTvComment;
            private AutoRelativeLayout rl_un_communt;
            private TextView mTvPlantName;
            private TextView tvEndTime;
            private TextView tvBeginTime;
            private TextView tvOrderNum;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                // The row is passed to AutoUtils.auto before its child views are looked up, as
                // every holder in this activity does.
                AutoUtils.auto(itemView);
                mIvGoodsImage = (ImageView) itemView.findViewById(R.id.iv_goods_image);
                mTvGoodsName = (TextView) itemView.findViewById(R.id.tv_goods_name);
                mTvCountNum = (TextView) itemView.findViewById(R.id.tv_count_num);
                mTvDisbursementsMoney = (TextView) itemView.findViewById(R.id.tv_disbursements_money);
                mTvComment = (TextView) itemView.findViewById(R.id.tv_comment);
                rl_un_communt=(AutoRelativeLayout)itemView.findViewById(R.id.rl_un_communt);
                mTvPlantName=(TextView)itemView.findViewById(R.id.tv_plant_name);
                tvEndTime=(TextView)itemView.findViewById(R.id.tv_end_time);
                tvBeginTime=(TextView)itemView.findViewById(R.id.tv_begin_time);
                tvOrderNum=(TextView)itemView.findViewById(R.id.tv_order_num);

            }
        }

    }

    /**
     * Rows for state 20. Tapping opens the order detail, and the "one more" button opens
     * GroupPurchaseDetailActivity with the row's product id as "ID" and its shop account. These
     * rows have no long-press deletion.
     */
    class RvGroupPurchaseUnUseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{


        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(GroupPurchaseActivity.this).inflate(R.layout.recycle_item_un_use,viewGroup,false);


            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
            final ViewHolder viewHolders = (ViewHolder) viewHolder;
            viewHolders.mTvCountNum.setText(groupPurchaseTypeList.get(i).getNum());
            viewHolders.mTvDisbursementsMoney.setText(groupPurchaseTypeList.get(i).get订单_总额());
            viewHolders.mTvGoodsName.setText(groupPurchaseTypeList.get(i).get商品名称());
            viewHolders.mTvPlantName.setText(groupPurchaseTypeList.get(i).getPlantName());
            viewHolders.tvEndTime.setText("有效期至 "+groupPurchaseTypeList.get(i).getO2o_pubDate_End());
            viewHolders.tvBeginTime.setText(groupPurchaseTypeList.get(i).getPubDate());
            viewHolders.tvOrderNum.setText(AddSpaceUtil.addSpeaceByCredit(groupPurchaseTypeList.get(i).getOrderID()));
            GlideUtils.loadPic(GroupPurchaseActivity.this,groupPurchaseTypeList.get(i).get商品主图(),viewHolders.mIvGoodsImage);
            viewHolders.rl_un_use.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(GroupPurchaseActivity.this,OrderDetailActivity.class);
                    intent.putExtra("OrderNm_ID",groupPurchaseTypeList.get(i).getID());
                    intent.putExtra("account_id_current",account_id_current);
                    startActivity(intent);
                }
            });

            // Uses the row's Product_ID rather than its order ID, so this opens the product rather
            // than the order.
            viewHolders.mTvOneMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(GroupPurchaseActivity.this,GroupPurchaseDetailActivity.class);
                    intent.putExtra("ID",groupPurchaseTypeList.get(i).getProduct_ID());
                    intent.putExtra("Account_ID_Current",groupPurchaseTypeList.get(i).getAccount_ID_Current());
                    startActivity(intent);
                }
            });



        }

        @Override
        public int getItemCount() {
            return groupPurchaseTypeList.size();
        }



        class ViewHolder extends RecyclerView.ViewHolder{
            private ImageView mIvGoodsImage;
            private TextView mTvGoodsName;
            private TextView mTvCountNum;
            private TextView mTvDisbursementsMoney;
            private TextView mTvOneMore;
            private AutoRelativeLayout rl_un_use;
            private TextView mTvPlantName;
            private TextView tvEndTime;
            private TextView tvBeginTime;
            private TextView tvOrderNum;


            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                AutoUtils.auto(itemView);
                mIvGoodsImage = (ImageView) itemView.findViewById(R.id.iv_goods_image);
                mTvGoodsName = (TextView) itemView.findViewById(R.id.tv_goods_name);
                mTvCountNum = (TextView) itemView.findViewById(R.id.tv_count_num);
                mTvDisbursementsMoney = (TextView) itemView.findViewById(R.id.tv_disbursements_money);
                mTvOneMore = (TextView) itemView.findViewById(R.id.tv_one_more);
                rl_un_use=(AutoRelativeLayout)itemView.findViewById(R.id.rl_un_use);
                mTvPlantName=(TextView)itemView.findViewById(R.id.tv_plant_name);
                tvEndTime=(TextView)itemView.findViewById(R.id.tv_end_time);
                tvBeginTime=(TextView)itemView.findViewById(R.id.tv_begin_time);
                tvOrderNum=(TextView)itemView.findViewById(R.id.tv_order_num);


            }
        }

    }

    /**
     * Rows for the refund tab. They open the order detail on tap and offer deletion on a long
     * press, like the unpaid and uncommented rows.
     */
    class RvGroupPurchaseRefundAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{


        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(GroupPurchaseActivity.this).inflate(R.layout.recycle_item_refund,viewGroup,false);


            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
            ViewHolder viewHolders = (ViewHolder) viewHolder;
            viewHolders.mTvCountNum.setText(groupPurchaseTypeList.get(i).getNum());
            viewHolders.mTvDisbursementsMoney.setText(groupPurchaseTypeList.get(i).get订单_总额());
            viewHolders.mTvGoodsName.setText(groupPurchaseTypeList.get(i).get商品名称());
            viewHolders.mTvPlantName.setText(groupPurchaseTypeList.get(i).getPlantName());
            viewHolders.tvEndTime.setText("有效期至 "+groupPurchaseTypeList.get(i).getO2o_pubDate_End());
            viewHolders.tvBeginTime.setText(groupPurchaseTypeList.get(i).getPubDate());
            viewHolders.tvOrderNum.setText(AddSpaceUtil.addSpeaceByCredit(groupPurchaseTypeList.get(i).getOrderID()));
            // The state label depends on each row's own OrderNm_state_ID. "110" shows "申请退款中",
            // "120" shows "已退款", and any other value leaves the label text as it is.
            if (groupPurchaseTypeList.get(i).getOrderNm_state_ID().equals("110")){
                viewHolders.tvState.setText("申请退款中");
            }else if(groupPurchaseTypeList.get(i).getOrderNm_state_ID().equals("120")){
                viewHolders.tvState.setText("已退款");
            }
            GlideUtils.loadPic(GroupPurchaseActivity.this,groupPurchaseTypeList.get(i).get商品主图(),viewHolders.mIvGoodsImage);
            viewHolders.rl_refund.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(GroupPurchaseActivity.this,OrderDetailActivity.class);
                    intent.putExtra("OrderNm_ID",groupPurchaseTypeList.get(i).getID());
                    intent.putExtra("account_id_current",account_id_current);
                    startActivity(intent);
                }
            });

            viewHolders.rl_refund.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    DeleteDialog(i);
                    return false;
                }
            });

        }

        @Override
        public int getItemCount() {
            return groupPurchaseTypeList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder{
            private TextView tvState; private ImageView mIvGoodsImage;
            private TextView mTvGoodsName;
            private TextView mTvCountNum;
            private AutoRelativeLayout rl_refund;
            private TextView mTvDisbursementsMoney;
            private TextView mTvPlantName;
            private TextView tvEndTime;
            private TextView tvBeginTime;
            private TextView tvOrderNum;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                AutoUtils.auto(itemView);
                rl_refund=(AutoRelativeLayout)itemView.findViewById(R.id.rl_refund);
                mIvGoodsImage = (ImageView) itemView.findViewById(R.id.iv_goods_image);
                mTvGoodsName = (TextView) itemView.findViewById(R.id.tv_goods_name);
                mTvCountNum = (TextView) itemView.findViewById(R.id.tv_count_num);
                mTvDisbursementsMoney = (TextView) itemView.findViewById(R.id.tv_disbursements_money);
                mTvPlantName=(TextView)itemView.findViewById(R.id.tv_plant_name);
                tvEndTime=(TextView)itemView.findViewById(R.id.tv_end_time);
                tvBeginTime=(TextView)itemView.findViewById(R.id.tv_begin_time);
                tvOrderNum=(TextView)itemView.findViewById(R.id.tv_order_num);
                tvState=(TextView)itemView.findViewById(R.id.state);



            }
        }

    }

    /**
     * Rows for state 10. The pay button opens the payment popup for the row, tapping opens the
     * order detail, and a long press offers deletion.
     */
    class RvGroupPurchaseUnPayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{


        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(GroupPurchaseActivity.this).inflate(R.layout.recycle_item_un_pay,viewGroup,false);


            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {

            ViewHolder viewHolders =(ViewHolder) viewHolder;
            viewHolders.mTvCountNum.setText(groupPurchaseTypeList.get(i).getNum());
            viewHolders.mTvDisbursementsMoney.setText(groupPurchaseTypeList.get(i).get订单_总额());
            viewHolders.mTvGoodsName.setText(groupPurchaseTypeList.get(i).get商品名称());
            viewHolders.mTvPlantName.setText(groupPurchaseTypeList.get(i).getPlantName());
            viewHolders.tvEndTime.setText("有效期至 "+groupPurchaseTypeList.get(i).getO2o_pubDate_End());
            viewHolders.tvBeginTime.setText(groupPurchaseTypeList.get(i).getPubDate());
            viewHolders.tvOrderNum.setText(AddSpaceUtil.addSpeaceByCredit(groupPurchaseTypeList.get(i).getOrderID()));
            GlideUtils.loadPic(GroupPurchaseActivity.this,groupPurchaseTypeList.get(i).get商品主图(),viewHolders.mIvGoodsImage);
            viewHolders.mTvPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The order id and the total as text go to showPayType, which parses the total
                    // with Double.valueOf to compare it with the balance.
                    showPayType(groupPurchaseTypeList.get(i).getID(),groupPurchaseTypeList.get(i).get订单_总额());


                }
            });

            viewHolders.rl_un_pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(GroupPurchaseActivity.this,OrderDetailActivity.class);
                    intent.putExtra("OrderNm_ID",groupPurchaseTypeList.get(i).getID());
                    intent.putExtra("account_id_current",account_id_current);
                    startActivity(intent);
                }
            });
            viewHolders.rl_un_pay.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    DeleteDialog(i);
                    return false;
                }
            });

        }

        @Override
        public int getItemCount() {
            return  groupPurchaseTypeList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder{
            private ImageView mIvGoodsImage;
            private TextView mTvGoodsName;
            private TextView mTvCountNum;
            private TextView mTvDisbursementsMoney;
            private TextView mTvPay;
            private AutoRelativeLayout rl_un_pay;
            private TextView mTvPlantName;
            private TextView tvEndTime;
            private TextView tvBeginTime;
            private TextView tvOrderNum;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                AutoUtils.auto(itemView);
                mIvGoodsImage = (ImageView) itemView.findViewById(R.id.iv_goods_image);
                mTvGoodsName = (TextView) itemView.findViewById(R.id.tv_goods_name);
                mTvCountNum = (TextView) itemView.findViewById(R.id.tv_count_num);
                mTvDisbursementsMoney = (TextView) itemView.findViewById(R.id.tv_disbursements_money);
                mTvPay = (TextView) itemView.findViewById(R.id.tv_pay);
                rl_un_pay=(AutoRelativeLayout)itemView.findViewById(R.id.rl_un_pay);
                mTvPlantName=(TextView)itemView.findViewById(R.id.tv_plant_name);
                tvEndTime=(TextView)itemView.findViewById(R.id.tv_end_time);
                tvBeginTime=(TextView)itemView.findViewById(R.id.tv_begin_time);
                tvOrderNum=(TextView)itemView.findViewById(R.id.tv_order_num);

            }
        }

    }

    /**
     * Looks up the views and checks the tab that matches orderNm_state_ID. 40, 10 and 20 map to
     * their own tabs, and every other code, such as 110 or 120, selects the refund tab.
     */
    private void initView() {
        mViewZtl = findViewById(R.id.view_ztl);
        mRelativeTitleTrans = (AutoRelativeLayout) findViewById(R.id.relative_title_trans);
        mRadioGroup = (AutoRadioGroup) findViewById(R.id.radioGroup);
        mImgBackTrans = (ImageView) findViewById(R.id.img_back_trans);
        mTvTransparent = (TextView) findViewById(R.id.tv_transparent);
        mRbUnPay = (RadioButton) findViewById(R.id.rb_un_pay);
        mRbUnUse = (RadioButton) findViewById(R.id.rb_un_use);
        mRbUnComment = (RadioButton) findViewById(R.id.rb_un_comment);
        mRbRefund = (RadioButton) findViewById(R.id.rb_refund);
        mSwipeRefreshWidget = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget);
        mRvGroupBuying = (RecyclerView) findViewById(R.id.rv_group_buying);
        img_dialog=(ImageView)findViewById(R.id.img_dialog);
        rlEmpty=(AutoRelativeLayout)findViewById(R.id.rl_empty);
        view = findViewById(R.id.view);


        mImgBackTrans.setOnClickListener(this);
        // No check listener is attached yet, so this selection only marks the tab; initData makes
        // the fetch.
        if (orderNm_state_ID==40) {
            mRadioGroup.check(R.id.rb_un_comment);
        }else if (orderNm_state_ID==10){
            mRadioGroup.check(R.id.rb_un_pay);
        }else if (orderNm_state_ID==20){
            mRadioGroup.check((R.id.rb_un_use));
        }else {
            mRadioGroup.check(R.id.rb_refund);
        }




    }

    /**
     * On each resume the "checkid" preference can move the screen to another tab: "2" unused, "4"
     * refund, "3" uncommented. "1" or any other value keeps the current tab. The listener from
     * onCreate is attached by now, so a switch made here goes through it and fetches.
     */
    @Override
    protected void onResume() {
        super.onResume();
        checkid = SPUtils.getPrefString(this, "checkid", "1");

        if (checkid.equals("2")) {
            mRadioGroup.check(R.id.rb_un_use);
        } else if (checkid.equals("4")) {
            mRadioGroup.check(R.id.rb_refund);
        }else if (checkid.equals("3")){
            mRadioGroup.check(R.id.rb_un_comment);
        }



    }

    /**
     * Shows the loading image and starts R.anim.tip with a LinearInterpolator, so the animation
     * runs at a constant rate.
     */
    public void showImageView() {

        img_dialog.setVisibility(View.VISIBLE);
        Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.tip);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        img_dialog.startAnimation(operatingAnim);

    }

    /**
     * Stops the animation and removes the loading image. Calling it again while hidden repeats the
     * same two steps.
     */
    public void hintImageView() {
        img_dialog.clearAnimation();
        img_dialog.setVisibility(View.GONE);
    }

    /**
     * Only the back image is registered with this listener; tapping it closes the activity.
     */
    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.img_back_trans)
                finish();
    }
    /**
     * call alipay sdk pay. 调用SDK支付
     *
     */
    private void toAlipay(final String orderInfo) {


        // PayTask.pay returns the result string only when the Alipay flow ends, so it runs on a
        // new thread. The result reaches the main thread only through mHandler, where the UI is
        // updated.
        Runnable payRunnable=new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(GroupPurchaseActivity.this);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(orderInfo, true);

                // Setting what to SDK_PAY_FLAG routes the message to the Alipay branch of
                // mHandler.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 在子线程中执行支付
        Thread payThread=new Thread(payRunnable);
        payThread.start();
    }



    /**
     * 支付宝支付
     * @param ID           订单ID
     */
    private void GetAliPayOrderInfo(final String ID) {
        // The spinner stays up until the server replies. A "200" code passes the returned order
        // string to toAlipay; any other code toasts the response's data text.
        showImageView();

        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> param = new HashMap<String, String>();
        param.put("op", "GetAliPayOrderInfo");
        param.put("user_Group_ID", Constants.GROUPID);
        param.put("Account_ID", Constants.ACCOUNT_ID);
        param.put("Member_ID", "" + SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
        param.put("OrderNm_ID", ID);
        param.put("version", versionName);
        param.put("lang",  "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        param.put("APPType",  "android");
        param.put("PlantType",  "0");

        param.put("isSign", "");



        netModel.postNetValue(Constants.NewNeatail,param, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                Log.e("TAGresponse",response);
                hintImageView();

                try {
                    Status status = new Gson().fromJson(response, Status.class);
                    if (status != null && status.getErrorCode().equals("200")) {
                        // For a "200" code the data field holds the order string handed to the
                        // Alipay SDK.
                        toAlipay(status.getData());
                    } else {
                        hintImageView();
                        // A null status gives an empty toast rather than a crash.
                        Toast.makeText(GroupPurchaseActivity.this, "" + (status != null ? status.getData() : ""), Toast.LENGTH_SHORT).show();
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                    Log.e("TAGresponse",error);
                hintImageView();
                Toast.makeText(GroupPurchaseActivity.this,"支付失败",Toast.LENGTH_SHORT).show();
            }
        },GroupPurchaseActivity.this);
    }

    /**
     * 微信支付获取预支付id
     * @param OrderNm_ID 订单ID
     */
    private void getPreyPayId(String OrderNm_ID) {

        // Requests WeChat payment parameters by posting straight through OkHttpUtils to
        // Constants.MallOrder rather than through NetModelImpl. A "200" response is parsed into
        // WxpayBean and passed to toWxpay; any other code toasts the data field.
        Map<String, String> param = new HashMap<String, String>();
        param.put("OP", "GetWxPayOrderInfo");

        param.put("OrderNm_ID",OrderNm_ID);
        param.put("user_Group_ID",Constants.GROUPID);
        param.put("Account_ID",Constants.ACCOUNT_ID);
        param.put("Member_ID", "" + SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
        param.put("version",versionName);
        param.put("lang","" +(getResources().getConfiguration().locale.getCountry().equals("CN")?"zh":"en"));
        param.put("APPType","android");
        param.put("PlantType","0");

        OkHttpUtils.post()
                .params(param)
                .url(Constants.MallOrder)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        hintImageView();
                        Toast.makeText(GroupPurchaseActivity.this,"支付失败",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.e("TAGresponse",""+response);
                        hintImageView();
                        try {
                            JSONObject jsonObject=new JSONObject(response);
                            // errorCode is checked with JSONObject before Gson parses the body
                            // into WxpayBean, so only "200" responses reach toWxpay.
                            if (jsonObject.getString("errorCode").equals("200")){
                                WxpayBean wxpayBean = new Gson().fromJson(response,WxpayBean.class);
                                toWxpay(wxpayBean);
                            }else {
                                ToastUtils.showToast(GroupPurchaseActivity.this,""+jsonObject.getString("data"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }



                    }


                });

    }

    /**
     * Copies the server's partner id, prepay id, nonce, timestamp and signature into a PayReq and
     * sends it through the WeChat API. The package value is the fixed "Sign=WXPay". Any exception,
     * such as a null data object, is printed and no payment request is sent.
     */
    private void toWxpay(WxpayBean wxpayBean) {
        try {
            PayReq request = new PayReq();

            request.appId ="YOUR_WX_APP_ID";
            request.partnerId = wxpayBean.getData().getPartnerid();   //商户号  String
            request.prepayId= wxpayBean.getData().getPrepayid();       //预支付ID  String
            request.packageValue = "Sign=WXPay";
            request.nonceStr= wxpayBean.getData().getNoncestr();       //随机数  String
            request.timeStamp= wxpayBean.getData().getTimeStamp();          //String
            request.sign= wxpayBean.getData().getSign();                     //String

            // registerApp runs before sendReq, so the request goes out under the app id registered
            // here.
            IWXAPI api = WXAPIFactory.createWXAPI(this,"YOUR_WX_APP_ID");

            api.registerApp("YOUR_WX_APP_ID");
            api.sendReq(request);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    //删除订单
    public  void DeleteDialog(final int i) {
        // Builds a title-less confirmation dialog from dialog_update for the row at position i.
        // Confirm dismisses it and calls deleteOrderData with that row's id; cancel only dismisses
        // it.
        final Dialog dialog = new Dialog(this);
        Window window = dialog.getWindow();
        // requestWindowFeature comes before the content is set, as the platform requires for
        // window features.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        window.setContentView(R.layout.dialog_update);
        final View view=window.findViewById(R.id.tv_confirm);
        View viewCancel = window.findViewById(R.id.tv_cancel);
        viewCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });


        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                try {

                            // If the list has shrunk since the row was bound, get(i) throws, and
                            // the catch below absorbs it without sending a request.
                            deleteOrderData(groupPurchaseTypeList.get(i).getID(),i);





                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        dialog.show();




    }

    /**
     * Sends OrderNmDel with "type" "0" for the given order id. On "200" it removes row i locally
     * without fetching again, and the data text is toasted for both success and failure codes.
     */
    private void deleteOrderData(String ID, final int i) {
        PackageManager manager = getPackageManager();
        versionName = "1.0";
        try {
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {

            e.printStackTrace();
        }
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> param = new HashMap<String, String>();
        param.put("OP", "OrderNmDel");
        param.put("Member_ID", "" + SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));

        if ("0".equals("1")) {
            param.put("Member_ID_Parent", "" + SPUtils.getPrefString(getApplicationContext(), "PARENT_ID", ""));
        }
        param.put("ID", ID);
        param.put("type","0");
        param.put("user_Group_ID",Constants.GROUPID);
        param.put("Account_ID", Constants.ACCOUNT_ID);
        param.put("version",versionName);
        param.put("lang",  "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        param.put("APPType",  "android");
        param.put("PlantType",  "0");

        netModel.postNetValue(Constants.NewNeatail, param, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {

                Log.e("TAGresponse===delete",response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("errorCode").equals("200")) {
                        ToastUtils.showToast(GroupPurchaseActivity.this,jsonObject.getString("data"));
                        // Only states 10, 40 and 110 have a branch, matching the adapters whose
                        // rows offer a long press. Any other state toasts the result and leaves
                        // the list as it is.
                        if(orderNm_state_ID==10){
                            groupPurchaseTypeList.remove(i);
                            // notifyItemRemoved animates the removal, and notifyDataSetChanged
                            // then binds every row again so the captured positions shift. For
                            // example, deleting row 2 of 5 makes the old row 3 bind again as
                            // position 2.
                            rvGroupPurchaseAdapter.notifyItemRemoved(i);
                            rvGroupPurchaseAdapter.notifyDataSetChanged();
                        }else if(orderNm_state_ID==40){
                            groupPurchaseTypeList.remove(i);
                            rvGroupPurchaseUnCommentAdapter.notifyItemRemoved(i);
                            rvGroupPurchaseUnCommentAdapter.notifyDataSetChanged();
                        }else if (orderNm_state_ID==110){

                            groupPurchaseTypeList.remove(i);
                            rvGroupPurchaseRefundAdapter.notifyItemRemoved(i);
                            rvGroupPurchaseRefundAdapter.notifyDataSetChanged();
                        }

                    } else {

                        ToastUtils.showToast(GroupPurchaseActivity.this,jsonObject.getString("data"));

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            // Failures are only logged; the row stays in the list.
            @Override
            public void onError(String error) {
                Log.d("GroupPurchaseActivity", "onError: "+error);

            }
        }, GroupPurchaseActivity.this);
    }


    /**
     * Resets "checkid" to "1" so a later onResume does not reapply an old tab override, and
     * unregisters from EventBus to match onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        SPUtils.setPrefString(this, "checkid", "1");
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread. On "paySuccessGp" it opens the unused tab, unless "checkid" is
     * "2", the value for which onResume selects that tab itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AnyEventType event) {
        if (event.getmMsg().equals("paySuccessGp")) {
            if(!SPUtils.getPrefString(this,"checkid","1").equals("2")){
                mRadioGroup.check(R.id.rb_un_use);
            }
        }
    }
    /**
     * 底部弹出显示支付类别
     *
     */
    private void showPayType(String bmId, String money) {

        // Builds a full-screen popup of payment methods for order bmId priced at money. Options
        // are made visible by the System_Class_ID entries in applyTypeBean: "552" shows WeChat,
        // "19" Alipay and "23" the balance.
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_pay_type, null);

        View linearViewGroup = popView.findViewById(R.id.linear_view_group);

        TextView tvBalance = (TextView) popView.findViewById(R.id.tv_pop_balance);
        View tvAlipay = popView.findViewById(R.id.tv_pop_alipay);
        View tvWxpay = popView.findViewById(R.id.tv_pop_wxpay);
        View tvCancel = popView.findViewById(R.id.tv_pop_cancle);

        // If getApplyType has not succeeded, or returned another code, the loop is skipped and no
        // option is made visible here.
        if (applyTypeBean != null && applyTypeBean.getErrorCode().equals("200")) {
            List<ApplyTypeBean.DataBean> data = applyTypeBean.getData();
            for (int i = 0; i < data.size(); i++) {
                switch (data.get(i).getSystem_Class_ID()) {
                    case "552":
                        tvWxpay.setVisibility(View.VISIBLE);
                        break;
                    case "19":
                        tvAlipay.setVisibility(View.VISIBLE);
                        break;
                    case "23":
                        try {
                            // Balance case: the balance text is shown, in gray when the price is
                            // higher and in the normal color otherwise. For example, money "50.00"
                            // against balance "30" gives gray, and "20.00" gives the normal color.
                            // If the balance fails to parse, the option is not made visible here;
                            // if only money fails, the text shows but its color is not set.
                            double balance = Double.valueOf(data.get(i).getBalance());
                            tvBalance.setText("余额(" + data.get(i).getBalance() + ")");
                            tvBalance.setVisibility(View.VISIBLE);
                            if (Double.valueOf(money) > balance) {
                                tvBalance.setTextColor(getResources().getColor(R.color.gray));
                            } else {
                                tvBalance.setTextColor(getResources().getColor(R.color.btn_login_normal));
                                tvBalance.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mPopPayType.dismiss();
                                        showPopupWindow(bmId);
                                    }
                                });
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        }

        // Tapping linear_view_group dismisses the popup, which fills the screen.
        linearViewGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopPayType.dismiss();
            }
        });

        tvBalance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopPayType.dismiss();
                showPopupWindow(bmId);
            }
        });
        // Each payment option dismisses the popup first, then starts its own payment path with the
        // order id.
        tvAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopPayType.dismiss();
                GetAliPayOrderInfo(bmId);
            }
        });
        tvWxpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopPayType.dismiss();
                getPreyPayId(bmId);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopPayType.dismiss();
            }
        });

        // The popup is created after the listeners above. They read mPopPayType only when tapped,
        // by which time it refers to this popup. It is shown at the bottom of
        // liear_my_signup_parent and is not focusable.
        mPopPayType = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View parentView = findViewById(R.id.liear_my_signup_parent);
        mPopPayType.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
        mPopPayType.setOutsideTouchable(true);
        mPopPayType.setFocusable(false);
    }

    /**
     * 获取账户开通支付方式
     */
    private void getApplyType() {
        // Fetches the payment methods open to this account into applyTypeBean and updates
        // versionName first. A parse error or network failure leaves the previous value, which is
        // null on a fresh activity.
        PackageManager manager = getPackageManager();
        versionName = "1.0";
        try {
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
            versionName = info.versionName;

        } catch (PackageManager.NameNotFoundException e) {

            e.printStackTrace();
        }
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> param = new HashMap<>();
        param.put("op", "GetAccountProductPayStyle");
        param.put("user_Group_ID", Constants.GROUPID);
        param.put("Member_ID", SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
        param.put("Account_ID", Constants.ACCOUNT_ID);
        param.put("version", versionName);
        param.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        param.put("APPType", "android");
        param.put("PlantType", "0");
        netModel.postNetValue(Constants.NewNeatail, param, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                Log.e("TAGresponse", response);
                try {
                    // Assigned from the network callback; showPayType reads it only when a pay
                    // button is tapped.
                    applyTypeBean = new Gson().fromJson(response, ApplyTypeBean.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                Log.e("TAGresponse", error);
            }
        }, this);
    }

    /**
     * 输入支付密码 对话框
     */
    private void showPopupWindow(final String data) {

        // Password dialog for a balance payment of order data. Confirm dismisses it and sends
        // non-empty input to balancePay, while empty input only shows a toast. Cancel restarts
        // this activity on the unpaid tab and finishes the current one.
        final Dialog dialog = new Dialog(GroupPurchaseActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_pay_secret);
        Window window = dialog.getWindow();
        View viewSure = window.findViewById(R.id.dialog_sure);

        View viewCancel = window.findViewById(R.id.dialog_cancel);
        final EditText et_password = (EditText) window.findViewById(R.id.et_password);
        viewSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (et_password.getText().toString().length()>0){
                    balancePay(et_password.getText().toString(),data);

                }else {
                    ToastUtils.showToast(GroupPurchaseActivity.this,"请输入登录密码");
                }

            }
        });

        viewCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The new instance starts on the unpaid tab with page 1, so its list is loaded
                // afresh.
                startActivity(new Intent(GroupPurchaseActivity.this,GroupPurchaseActivity.class).putExtra("orderNm_state_ID",10));
                finish();
            }
        });
        dialog.show();

    }
    /**
     * 餘額支付
     * @param data 登录密码
     */
    private void balancePay(String data,String OrderNm_ID) {
        // Posts the order id and the MD5 digest of the entered password, from
        // tencent.tls.tools.MD5, to Constants.MallHandler with the spinner shown.
        showImageView();
        NetModelImpl netModel=new NetModelImpl();
        Map<String,String> param = new HashMap<>();
        param.put("OP","BalancePay");
        param.put("user_Group_ID",Constants.GROUPID);
        param.put("Account_ID",Constants.ACCOUNT_ID);
        param.put("Member_ID",SPUtils.getPrefString(this,"USER_ID",""));
        param.put("OrderNm_ID",""+OrderNm_ID);//订单id
        // The digest is sent under the key "P"; the plain text typed in the dialog is not put in
        // the request.
        param.put("P",""+ MD5.toMD5(data));//登录密码
        param.put("APPType","android");
        param.put("PlantType","0");
        param.put("version", versionName);
        netModel.postNetValue(Constants.MallHandler, param, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                hintImageView();

                Log.e("BalancePay",""+response);
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    // On "200" the activity restarts on the unpaid tab so that list loads again,
                    // and the data text is toasted for every parsed response.
                    if (jsonObject.getString("errorCode").equals("200")){
                        startActivity(new Intent(GroupPurchaseActivity.this,GroupPurchaseActivity.class).putExtra("orderNm_state_ID",10));
                        finish();
                    }
                    ToastUtils.showToast(GroupPurchaseActivity.this,""+ jsonObject.getString("data"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                hintImageView();
                Log.e("BalancePay",""+error);
                Toast.makeText(GroupPurchaseActivity.this,"支付失败",Toast.LENGTH_SHORT).show();
            }
        }, GroupPurchaseActivity.this);

    }
}
