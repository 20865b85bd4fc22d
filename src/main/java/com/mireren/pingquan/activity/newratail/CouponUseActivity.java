/*
 * Shows a paged, pull-to-refresh list of coupons loaded from the server and hands the coupon the
 * user picks back to the calling activity. onCreate reads the product, group, account and quantity
 * extras, binds the views, starts the loading animation and requests page 1. initData posts the
 * request and merges each parsed page into couponList, which RvAdapter renders. A refresh resets
 * currentIndex to 1, and scrolling to the end advances it, while isLoading blocks a new page
 * request until the pending one replies. Choosing a usable coupon or leaving finishes the activity
 * with "id" and "money" extras.
 */
package com.mireren.pingquan.activity.newratail;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.moudel.UseCouponBean;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.utils.ToastUtils;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CouponUseActivity extends Activity {


    private View viewZtl;
    private AutoRelativeLayout relativeTitleTrans;
    private ImageView imgBackTrans;
    private TextView tvTransparent;
    private SwipeRefreshLayout swipeRefreshWidget;
    private RecyclerView rvGroupBuying;
    private ImageView imgDialog;
    private AutoRelativeLayout rlEmpty;
    private String type = "1";
    private int pagerSize = 10;
    /**
     * One-based page number shared by the scroll and refresh listeners and initData. It is sent
     * with pagerSize, so page 2 with size 10 asks for the second block of ten.
     */
    private int currentIndex = 1;

    private String user_group_id;
    private String account_id;
    private String product_id;
    /**
     * Defaults to 1 when the caller passes no "num" extra, and is sent to the server as "Num".
     */
    private int num;
    private String versionName;
    private UseCouponBean useCouponBean;
    /**
     * Adapter's backing list, created in initView. Each page with data is appended to it. It is
     * emptied only when a page-1 reply carries data or code "404".
     */
    private List<UseCouponBean.DataBean> couponList;
    private RvAdapter rvAdapter;
    /**
     * Set to true when a request starts and back to false in either callback. While it is true,
     * the scroll listener will not request another page.
     */
    private boolean isLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.transparencyBar(this);
        setContentView(R.layout.activity_coupon_use);
        Intent intent=getIntent();
        num=intent.getIntExtra("num",1);
        product_id=intent.getStringExtra("Product_ID");
        user_group_id=intent.getStringExtra("user_Group_ID");
        account_id=intent.getStringExtra("Account_ID");
        // Order matters: initView must create the views, couponList and the adapter before
        // showImageView animates imgDialog and before initData's callbacks touch them.
        initView();
        showImageView();
        initData();
        initListener();
    }


    private void initData() {
        PackageManager manager = this.getPackageManager();
        // Fallback kept when the package lookup throws, so "version" is never sent as null.
        versionName="1.0";
        try {
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            versionName=info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Captures the page this request is for, so the callback decides between replace and
        // append by the requested page rather than by currentIndex, which a refresh or scroll may
        // change before the reply arrives.
        final int requestIndex = currentIndex;
        isLoading = true;
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> map = new HashMap<>();
        map.put("OP", "GetAccountCouponUsed");
        map.put("user_Group_ID", user_group_id);
        map.put("Account_ID", account_id);
        map.put("Member_ID_parent", SPUtils.getPrefString(this, "PARENT_ID", ""));
        map.put("Member_ID", "" + SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
        map.put("type", type);
        map.put("CurrentIndex", "" + currentIndex);
        map.put("PageSize", "" + pagerSize);
        map.put("Num", "" + num);
        map.put("Product_ID", product_id);
        map.put("version", versionName);
        // Only the country code "CN" yields "zh". Any other country, such as "US" or "TW", sends
        // "en".
        String local = this.getResources().getConfiguration().locale.getCountry();
        String langue="";
        if(local.equals("CN")){
            langue="zh";
        }else{
            langue="en";
        }
        map.put("lang", ""+langue);
        map.put("APPType", "android");
        map.put("PlantType", "0");
        // Both callbacks clear isLoading, stop the refresh indicator and hide the loading image
        // before they handle the result.
        netModel.postNetValue(Constants.MallOrder, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                isLoading = false;
                swipeRefreshWidget.setRefreshing(false);
                hintImageView();
                Log.e("TAGresponse", response);
                try {
                    useCouponBean = new Gson().fromJson(response, UseCouponBean.class);
                    // A "200" reply with an empty data list hides the empty layout and leaves the
                    // list as it was.
                    if (useCouponBean != null && useCouponBean.getErrorCode().equals("200")) {
                        rlEmpty.setVisibility(View.GONE);
                        if (useCouponBean.getData().size() > 0) {
                            // Page 1 replaces the list and later pages append. For example, a
                            // refresh returning 10 rows leaves 10 items, and page 2 then brings
                            // the total to 20.
                            if (requestIndex == 1) {
                                couponList.clear();
                            }
                            couponList.addAll(useCouponBean.getData());
                            rvAdapter.notifyDataSetChanged();
                        }
                    } else if (useCouponBean != null && useCouponBean.getErrorCode().equals("404")) {
                        if (requestIndex == 1) {
                            couponList.clear();
                            rvAdapter.notifyDataSetChanged();
                            rlEmpty.setVisibility(View.VISIBLE);
                        } else {
                            rlEmpty.setVisibility(View.GONE);
                            ToastUtils.showToast(CouponUseActivity.this, "无更多数据");
                        }

                    } else {
                        // Any other code, or a null parse result, shows the empty layout without
                        // touching couponList.
                        rlEmpty.setVisibility(View.VISIBLE);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();

                }

            }

            @Override
            public void onError(String error) {
                isLoading = false;
                swipeRefreshWidget.setRefreshing(false);
                hintImageView();
                // A network error shows the empty layout regardless of the page that was
                // requested.
                rlEmpty.setVisibility(View.VISIBLE);
                Log.e("TAGresponse", error);
            }
        }, this);
    }

    private void initListener() {
        imgBackTrans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar back button returns an empty id and "0.00" money with result code 1.
                Intent intent = new Intent();
                intent.putExtra("id", "");
                intent.putExtra("money", "0.00");
                setResult(1, intent);
                finish();
            }
        });
        swipeRefreshWidget.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarts at page 1. The old rows stay until the reply replaces them.
                currentIndex = 1;
                initData();
            }
        });
        rvGroupBuying.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // This fires on every scroll-state change, including idle; a new page is only
                // requested once the previous request has come back.
                if (!isLoading && isSlideToBottom(rvGroupBuying)) {
                    // The page number is advanced before the request, so initData sends the next
                    // page.
                    currentIndex++;
                    initData();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }


    public void showImageView() {
        imgDialog.setVisibility(View.VISIBLE);
        // The animation from R.anim.tip runs with a linear interpolator, so it progresses at an
        // even rate until hintImageView clears it.
        Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.tip);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        imgDialog.startAnimation(operatingAnim);

    }

    public void hintImageView() {
        imgDialog.clearAnimation();
        imgDialog.setVisibility(View.GONE);
    }

    /**
     * Reports the end of the list when the visible extent plus the scroll offset reaches the total
     * range. For example, extent 800 + offset 1200 >= range 2000 gives true. A list shorter than
     * the screen has offset 0 and extent equal to range, so it also counts as at the bottom. A
     * null view gives false.
     */
    public static boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

    /**
     * 返回
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The hardware back key returns the same empty id and "0.00" money as the toolbar button,
        // but with RESULT_OK. It then returns false instead of passing the key on.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("id", "");
            intent.putExtra("money", "0.00");
            setResult(RESULT_OK, intent);
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Binds every view and wires the adapter to couponList. It must run before any request can
     * complete.
     */
    private void initView() {
        viewZtl = findViewById(R.id.view_ztl);
        relativeTitleTrans = (AutoRelativeLayout) findViewById(R.id.relative_title_trans);
        imgBackTrans = (ImageView) findViewById(R.id.img_back_trans);
        tvTransparent = (TextView) findViewById(R.id.tv_transparent);
        swipeRefreshWidget = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget);
        rvGroupBuying = (RecyclerView) findViewById(R.id.rv_group_buying);
        imgDialog = (ImageView) findViewById(R.id.img_dialog);
        rlEmpty = (AutoRelativeLayout) findViewById(R.id.rl_empty);
        couponList = new ArrayList<>();
        rvAdapter = new RvAdapter();
        rvGroupBuying.setAdapter(rvAdapter);
        rvGroupBuying.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Reads couponList directly, so the item count changes only when initData changes the list and
     * calls notifyDataSetChanged.
     */
    class RvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(CouponUseActivity.this).inflate(R.layout.recycle_item_use_coupon, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewHolder holder1 = (ViewHolder) holder;
            final UseCouponBean.DataBean dataBean = couponList.get(position);
            holder1.tvPlantypename.setText(dataBean.getFullname());
            holder1.tvAccountname.setText(dataBean.getSite_title());
            // The validity period is shown as the begin and end dates joined by " 至 ".
            holder1.tvUseTimeContent.setText(dataBean.getValid_begindate()+" 至 "+dataBean.getValid_enddate());
            // Concatenating with "" turns the sale money into text, so setText does not treat the
            // number as a resource id.
            holder1.tvCouponPrice.setText(""+dataBean.getCouponSaleMoney());
            holder1.tvCouponUseBiaozhun.setText(dataBean.getCouponName());
            String couponInstructions=dataBean.getCouponInstructions();
            // Instructions are '|'-separated and up to three parts are shown, e.g. "a|b" fills
            // tvDes1 and tvDes2. Unused fields are cleared first, so a recycled view keeps no text
            // from an earlier item.
            holder1.tvDes1.setText("");
            holder1.tvDes2.setText("");
            holder1.tvDes3.setText("");
            // An empty instructions string leaves all three description fields blank.
            if(!couponInstructions.equals("")){
                String[] split = couponInstructions.split("\\|");
                if(split.length>0){
                    holder1.tvDes1.setText(split[0]);
                }
                if(split.length>1){
                    holder1.tvDes2.setText(split[1]);
                }
                if(split.length>2){
                    holder1.tvDes3.setText(split[2]);
                }
            }

            // The click handler captures this row's dataBean. Only an int_state of 0 makes the
            // coupon selectable. Any other value shows a toast and keeps the activity open.
            holder1.rlItemCoupon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(dataBean.getInt_state()!=0){
                        Toast.makeText(CouponUseActivity.this, "该优惠券不可使用", Toast.LENGTH_SHORT).show();
                    }else{
                        Intent intent = new Intent();
                        // The id and money go back to the caller as strings under the same keys
                        // that the back handlers fill with "" and "0.00".
                        intent.putExtra("id", "" + dataBean.getId());
                        intent.putExtra("money", "" + dataBean.getCouponSaleMoney());
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                }
            });

        }

        @Override
        public int getItemCount() {
            return couponList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private TextView tvLaizi,tvPlantypename, tvAccountname, tvUseTime, tvUseTimeContent, tvDes1, tvDes2, tvDes3, tvCouponPrice, tvCouponUseBiaozhun;
            private AutoRelativeLayout rlItemCoupon;

            public ViewHolder(View itemView) {
                super(itemView);
                // Scales the item layout through the autolayout library before its child views are
                // looked up.
                AutoUtils.auto(itemView);
                rlItemCoupon = (AutoRelativeLayout) itemView.findViewById(R.id.rl_item_coupon);
                tvLaizi = (TextView) itemView.findViewById(R.id.tv_laizi);
                tvPlantypename = (TextView) itemView.findViewById(R.id.tv_plantypename);
                tvAccountname = (TextView) itemView.findViewById(R.id.tv_accountname);
                tvUseTime = (TextView) itemView.findViewById(R.id.tv_use_time);
                tvUseTimeContent = (TextView) itemView.findViewById(R.id.tv_use_time_content);
                tvDes1 = (TextView) itemView.findViewById(R.id.tv_des1);
                tvDes2 = (TextView) itemView.findViewById(R.id.tv_des2);
                tvDes3 = (TextView) itemView.findViewById(R.id.tv_des3);
                tvCouponPrice = (TextView) itemView.findViewById(R.id.tv_coupon_price);
                tvCouponUseBiaozhun = (TextView) itemView.findViewById(R.id.tv_coupon_use_biaozhun);
            }
        }
    }
}
