/*
 * Shows a paged list of account entries that is loaded from the mall handler endpoint. onCreate
 * binds the views, starts a spinning loading image and requests page 1. The same initData request
 * serves the first load, pull-to-refresh (which resets CurrentIndex to 1) and scroll-to-bottom
 * paging (which increments it). Each reply is checked against requestSeq, so only the newest
 * request updates isLoading, the spinner, the refresh indicator and mList. RvAdapter reads mList
 * directly, shows a signed amount for each entry, adds a status for rows with a positive Cash_ID,
 * and opens a detail screen when such a row is tapped.
 */
package com.mireren.pingquan.activity.shop;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.moudel.BalanceOfPayBean;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BalanceOfPaymentsActivity extends Activity {

    private ImageView img_dialog;
    private View viewZtl;
    private AutoRelativeLayout relativeTitleTrans;
    private ImageView imgBackTrans;
    private TextView tvTransparent;

    private SwipeRefreshLayout refresh;
    private RecyclerView rvList;
    private RvAdapter rvAdapter;
    /**
     * Shared by the network callbacks and RvAdapter. It changes only inside a reply, and each
     * change is followed by notifyDataSetChanged so the adapter's count stays in step.
     */
    private List<BalanceOfPayBean.DataBean> mList = new ArrayList<>();
    /**
     * One-based page number sent as CurrentIndex. A reply that arrives while this is 1 replaces
     * the list instead of appending to it.
     */
    private int CurrentIndex = 1;
    private int PageSize = 10;
    private String versionName;
    /**
     * Set when initData starts and cleared only by the reply to the newest request, so scroll
     * paging cannot start a second load meanwhile.
     */
    private boolean isLoading;
    /**
     * Bumped by every request. A callback whose captured seq no longer matches this value belongs
     * to a superseded request and is ignored.
     */
    private int requestSeq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.transparencyBar(this);
        setContentView(R.layout.activity_balance_of_payments);
        initView();
        showImageView();
        initData();
        initListener();
    }

    private void initListener() {
        imgBackTrans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes the reply clear mList before adding rows, so a
                // refresh replaces the list instead of extending it.
                CurrentIndex = 1;
                initData();
            }
        });

        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // This runs on every scroll-state change, including the start of a drag and
                // settling. The isLoading flag stops a second request while one is still in
                // flight.
                if (!isLoading && isSlideToBottom(rvList)) {
                    // The page is advanced before the request is sent. For example, after page 1
                    // has loaded, reaching the bottom requests page 2.
                    CurrentIndex += 1;
                    initData();
                }
            }
        });
    }

    /**
     * 判断RecyclerView是否已经到底
     */
    public static boolean isSlideToBottom(RecyclerView recyclerView) {
        // A null view counts as not at the bottom, so no page is requested.
        if (recyclerView == null) {
            return false;
        }
        // The bottom is reached when the visible extent plus the scroll offset covers the whole
        // range. For example, with range 2000, extent 800 and offset 1200, the sum is 2000, which
        // is at least 2000, so the result is true. A list shorter than the screen also counts,
        // since its extent alone covers the range.
        if (recyclerView.computeVerticalScrollExtent()
                + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange()) {
            return true;
        }
        return false;
    }


    private void initData() {
        isLoading = true;
        // The final local keeps this request's number for the callbacks to compare later. For
        // example, if page 3 is pending as seq 3 and a refresh starts seq 4, the page 3 reply is
        // dropped.
        final int seq = ++requestSeq;
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> params = new HashMap<>();
        params.put("OP", "AccountsDetailedList");
        if ("0".equals("1")) {
            params.put("Member_ID_Parent", SPUtils.getPrefString(getApplicationContext(), "PARENT_ID", ""));
        }
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("Member_ID", SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
        params.put("APPType", "android");
        params.put("PlantType", "0");
        // Filled by initView from the package info, or "1.0" if that lookup failed.
        params.put("version", versionName);
        params.put("CurrentIndex", CurrentIndex + "");
        params.put("PageSize", PageSize + "");

        netModel.postNetValue(Constants.MallOrderHandlerURL, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                // The stale check comes before any shared state is touched, so an older reply
                // cannot clear isLoading or the list while a newer request is still in flight.
                if (seq != requestSeq) {
                    return;
                }
                isLoading = false;
                hintImageView();
                refresh.setRefreshing(false);
                try {
                    // Malformed JSON throws JsonSyntaxException, which the catch below handles, so
                    // mList stays unchanged. The null check covers a parse that yields no object.
                    BalanceOfPayBean balanceOfPayBean = new Gson().fromJson(response, BalanceOfPayBean.class);
                    if (balanceOfPayBean != null && balanceOfPayBean.getErrorCode().equals("200")) {
                        // A later page with no rows is skipped entirely, while page 1 always
                        // passes so that it can clear the list.
                        if (balanceOfPayBean.getData().size() > 0 || CurrentIndex == 1) {
                            // Only page 1 clears the list, so a refresh replaces the data and
                            // later pages append to it. An empty later page leaves the list
                            // untouched, while an empty page 1 clears it.
                            if (CurrentIndex == 1) {
                                mList.clear();
                            }
                            mList.addAll(balanceOfPayBean.getData());
                            rvAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (JsonSyntaxException e) {
                    // The spinner and refresh indicator were already stopped above, so a parse
                    // failure leaves only the old list on screen.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String response) {
                if (seq != requestSeq) {
                    return;
                }
                // Does the same cleanup as a success, so the spinner stops, the refresh indicator
                // ends and scroll paging can run again.
                isLoading = false;
                hintImageView();
                refresh.setRefreshing(false);
                Log.e("TAGresponse", response);
            }
        }, this);
    }


    private void initView() {
        //获取当前版本号
        PackageManager manager = getPackageManager();
        // Used as the default if getPackageInfo throws.
        versionName = "1.0";
        try {
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        img_dialog = (ImageView) findViewById(R.id.img_dialog);

        //透明状态栏
        viewZtl = findViewById(R.id.view_ztl);
        relativeTitleTrans = (AutoRelativeLayout) findViewById(R.id.relative_title_trans);
        imgBackTrans = (ImageView) findViewById(R.id.img_back_trans);
        tvTransparent = (TextView) findViewById(R.id.tv_transparent);

        refresh = (SwipeRefreshLayout) findViewById(R.id.refresh);
        rvList = (RecyclerView) findViewById(R.id.rv_list);

        // The adapter holds no copy and reads mList for every count and bind.
        rvAdapter = new RvAdapter();
        rvList.setAdapter(rvAdapter);
        rvList.setLayoutManager(new LinearLayoutManager(this));
    }

    public void showImageView() {
        img_dialog.setVisibility(View.VISIBLE);
        // The tip animation runs with a linear interpolator, so the loading image moves at a
        // constant speed until hintImageView clears it.
        Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.tip);
        LinearInterpolator interpolator = new LinearInterpolator();
        operatingAnim.setInterpolator(interpolator);
        img_dialog.startAnimation(operatingAnim);
    }

    public void hintImageView() {
        // The animation is cleared before the view is hidden, so it does not keep running on a
        // view that is gone.
        img_dialog.clearAnimation();
        img_dialog.setVisibility(View.GONE);
    }

    /**
     * Looks up each row's views once. AutoUtils.auto runs on the inflated row before the lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private AutoRelativeLayout rlItem;
        private TextView tvItemOrder;
        private TextView tvItemOrderTime;
        private TextView tvItemOrderPrice;
        private TextView tvOrderStatus;

        public ViewHolder(View itemView) {
            super(itemView);
            //让布局中的所有控件都实现自适应的效果
            AutoUtils.auto(itemView);
            rlItem = (AutoRelativeLayout) itemView.findViewById(R.id.rl_item);
            tvItemOrder = (TextView) itemView.findViewById(R.id.tv_item_order);
            tvItemOrderTime = (TextView) itemView.findViewById(R.id.tv_item_order_time);
            tvItemOrderPrice = (TextView) itemView.findViewById(R.id.tv_item_order_price);
            tvOrderStatus = (TextView) itemView.findViewById(R.id.tv_order_status);
        }
    }

    class RvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(BalanceOfPaymentsActivity.this).inflate(R.layout.balance_item_rv_pp, parent, false);
            return new ViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final BalanceOfPayBean.DataBean dataBean = mList.get(position);
            final ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.tvItemOrder.setText(dataBean.getRemarks());
            viewHolder.tvItemOrderTime.setText(dataBean.getPubdate());
            // A zero or positive value gets a "+ " prefix, so 0 shows as "+ 0.0". A negative value
            // has its minus sign stripped from its string form and a "- " prefix added, so -12.5
            // shows as "- 12.5".
            double value = dataBean.getValue();
            if (value >= 0) {
                viewHolder.tvItemOrderPrice.setText("+ " + dataBean.getValue());
                viewHolder.tvItemOrderPrice.setTextColor(Color.parseColor("#ff139bf6"));
            } else {
                viewHolder.tvItemOrderPrice.setText("- " + (value + "").replace("-", ""));
                viewHolder.tvItemOrderPrice.setTextColor(Color.parseColor("#ff000000"));
            }

            //提现状态 0已申请，1已审核，其余已驳回
            int int_state = dataBean.getInt_State();
            //提现ID
            if (dataBean.getCash_ID() > 0) {
                viewHolder.tvOrderStatus.setVisibility(View.VISIBLE);
                if (int_state == 0) {
                    viewHolder.tvOrderStatus.setText("已申请");
                } else if (int_state == 1) {
                    viewHolder.tvOrderStatus.setText("已审核");
                } else {
                    viewHolder.tvOrderStatus.setText("已驳回");
                }
            } else {
                viewHolder.tvOrderStatus.setVisibility(View.GONE);
            }

            // A new listener is set on every bind, replacing the one left on a recycled holder, so
            // each tap uses the row's current item. Taps on rows without a Cash_ID do nothing.
            viewHolder.rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dataBean.getCash_ID() > 0) {
                        // The Cash_ID is passed as a string extra under the key "id".
                        startActivity(new Intent(BalanceOfPaymentsActivity.this, TiXianDetailActivity.class).putExtra("id", dataBean.getCash_ID() + ""));
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Follows mList, which is why every change to the list is followed by
            // notifyDataSetChanged.
            return mList.size();
        }
    }
}
