/*
 * Shows the member's points history as a paged list with pull-to-refresh and load-more at the
 * bottom. initData posts one page request built from CurrentIndex and PageSize; page 1 replaces
 * mList, later pages append to it, and RvAdapter draws mList directly. isLoading stops load-more
 * requests from overlapping, and hasMore stops paging after an empty page. requestSeq lets only
 * the newest request's callback change state, so a refresh that overtakes a load-more wins.
 * initView must run before showImageView and initData, because both use views and versionName that
 * it sets.
 */
package com.mireren.pingquan.activity.shop;

import android.app.Activity;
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
import com.mireren.pingquan.moudel.MyIntegralBean;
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

public class MyIntegralActivity extends Activity {

    private ImageView imgBackTrans;
    private TextView tvTransparent;
    private AutoRelativeLayout relativeTitleTrans;
    private View viewZtl;
    private ImageView img_dialog;
    private SwipeRefreshLayout refresh;
    private RecyclerView rvList;
    private RvAdapter rvAdapter;
    /**
     * Filled in initView from the package info, falling back to 1.0 if the lookup fails, and sent
     * as the version parameter.
     */
    private String versionName;
    private List<MyIntegralBean.Data> mList=new ArrayList<>();
    /**
     * The 1-based number of the page last requested. It is rolled back when a later page fails or
     * comes back empty.
     */
    private int CurrentIndex=1;
    private int PageSize=10;
    private boolean isLoading;
    private boolean hasMore=true;
    /**
     * Bumped by every initData call. A callback whose captured value no longer matches this one is
     * stale and is ignored.
     */
    private int requestSeq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.transparencyBar(this);
        setContentView(R.layout.activity_my_integral);
        initView();
        showImageView();
        initData();
        initListener();
    }

    private void initListener() {
        imgBackTrans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 and turns paging back on even after an empty page. It
                // does not wait for isLoading, and its new sequence number makes any load-more
                // response still in flight get dropped.
                CurrentIndex=1;
                hasMore=true;
                initData();
            }
        });
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fires on every scroll state change while at the bottom, so each settle at the
                // bottom asks for the next page, unless a request is still running or the last
                // page came back empty.
                if (!isLoading && hasMore && isSlideToBottom(rvList)) {
                    // The page number advances before the request, and initData captures it, so a
                    // failure can roll it back.
                    CurrentIndex+=1;
                    initData();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * 判断recyclerview滑动到底部
     */
    public static boolean isSlideToBottom(RecyclerView recyclerView) {
        // A null view counts as not at the bottom. Otherwise the bottom is reached when the
        // visible extent plus the scroll offset covers the range: extent 800 plus offset 1200
        // against range 2000 gives true, and offset 1100 gives 1900 and false. A list shorter than
        // the view counts as at the bottom.
        if (recyclerView == null) return false;
        //滑动到底部
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

    private void initData() {
        NetModelImpl netModel = new NetModelImpl();
        // The page and sequence number are captured so the callbacks use this request's values
        // even if CurrentIndex or requestSeq change while it runs.
        final int page=CurrentIndex;
        final int seq=++requestSeq;
        // Set before sending and cleared only by the current request's callback, because a stale
        // callback returns before it gets there.
        isLoading=true;
        Map<String, String> params = new HashMap<>();
        params.put("OP", "GetMemberIntegrals");
        if ("0".equals("1")) {
            params.put("Member_ID_Parent", SPUtils.getPrefString(getApplicationContext(), "PARENT_ID", ""));
        }
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("Member_ID", SPUtils.getPrefString(this, "USER_ID", ""));
        params.put("APPType", "android");
        params.put("PlantType", "0");
        params.put("version", versionName);
        params.put("CurrentIndex", page+"");
        params.put("PageSize", PageSize+"");
        netModel.postNetValue(Constants.USER, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                // A newer request has started, so this response is dropped without hiding the
                // loader or the refresh indicator; the newer callback takes care of those.
                if (seq!=requestSeq) return;
                isLoading=false;
                hintImageView();
                refresh.setRefreshing(false);
                try {
                    Gson gson = new Gson();
                    MyIntegralBean myIntegralBean = gson.fromJson(response, MyIntegralBean.class);
                    if (myIntegralBean != null && myIntegralBean.getErrorCode().equals("200")) {
                        // Page 1 always clears the list, so a refresh that returns nothing leaves
                        // it empty. A missing data array would throw a NullPointerException here,
                        // which is not caught.
                        if (page==1){mList.clear();}
                        if (myIntegralBean.getData().size()>0){
                            mList.addAll(myIntegralBean.getData());
                        }else {
                            // An empty page clears hasMore so load-more stops. If page 3 comes
                            // back empty, CurrentIndex goes back to 2, the last page that had
                            // rows.
                            hasMore=false;
                            if (page>1){CurrentIndex=page-1;}
                        }
                        // The whole list is redrawn, even when a page was only appended.
                        rvAdapter.notifyDataSetChanged();
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                if (seq!=requestSeq) return;
                isLoading=false;
                // A failed load-more rolls the page back: if page 4 fails, CurrentIndex stays at
                // 3, so the next settle at the bottom asks for page 4 again. hasMore is kept as it
                // was.
                if (page>1){CurrentIndex=page-1;}
                hintImageView();
                refresh.setRefreshing(false);
                Log.e("TAGresponse", error);
            }
        }, this);
    }

    private void initView() {
        PackageManager manager = getPackageManager();
        versionName = "1.0";
        try {
            versionName = manager.getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        img_dialog = findViewById(R.id.img_dialog);
        viewZtl = findViewById(R.id.view_ztl);
        relativeTitleTrans = findViewById(R.id.relative_title_trans);
        imgBackTrans = findViewById(R.id.img_back_trans);
        tvTransparent = findViewById(R.id.tv_transparent);
        refresh = findViewById(R.id.refresh);
        rvList = findViewById(R.id.rv_list);
        rvAdapter = new RvAdapter();
        rvList.setAdapter(rvAdapter);
        rvList.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Starts the spinning loader. onCreate calls it before the first request, and only the current
     * request's callback hides it.
     */
    public void showImageView() {
        img_dialog.setVisibility(View.VISIBLE);
        Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.tip);
        loadAnimation.setInterpolator(new LinearInterpolator());
        img_dialog.startAnimation(loadAnimation);
    }

    public void hintImageView() {
        img_dialog.clearAnimation();
        img_dialog.setVisibility(View.GONE);
    }

    /**
     * Row views of item_integral_list, looked up once per inflated row and reused each time the
     * row is bound again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private AutoRelativeLayout rlItem;
        private TextView tvItemOrder;
        private TextView tvItemOrderTime;
        private TextView tvItemOrderPrice;
        private TextView tvOrderStatus;

        public ViewHolder(View itemView) {
            super(itemView);
            AutoUtils.auto(itemView);
            rlItem = itemView.findViewById(R.id.rl_item);
            tvItemOrder = itemView.findViewById(R.id.tv_item_order);
            tvItemOrderTime = itemView.findViewById(R.id.tv_item_order_time);
            tvItemOrderPrice = itemView.findViewById(R.id.tv_item_order_price);
            tvOrderStatus = itemView.findViewById(R.id.tv_order_status);
        }
    }

    /**
     * Reads mList directly, so rows change only when notifyDataSetChanged runs after the list has
     * been modified.
     */
    class RvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(MyIntegralActivity.this).inflate(R.layout.item_integral_list, parent, false);
            return new ViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            MyIntegralBean.Data data = mList.get(position);
            ViewHolder viewHolder= (ViewHolder) holder;
            viewHolder.tvItemOrder.setText(data.getRemarks());
            viewHolder.tvItemOrderTime.setText(data.getPubdate());
            double value = data.getValue();
            // Zero and gains show in blue with a plus sign; losses show in black with a minus sign
            // and the digits without their sign. So 12.5 shows as "+ 12.5" and -5.0 as "- 5.0".
            if (value>=0){
                viewHolder.tvItemOrderPrice.setText("+ "+data.getValue());
                viewHolder.tvItemOrderPrice.setTextColor(Color.parseColor("#ff139bf6"));
            }else {
                viewHolder.tvItemOrderPrice.setText("- "+(value+"").replace("-",""));
                viewHolder.tvItemOrderPrice.setTextColor(Color.parseColor("#ff000000"));
            }
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }
    }
}
