/*
 * Shows a paged list of group-buy items filtered by channel tabs. On start it fetches the channel
 * list, prepends an all-channels entry, adds one tab per entry and requests page 1 for the chosen
 * channel. Tab changes, pull-to-refresh and reaching the list bottom all lead into getGpList, with
 * Channel_one and currentIndex as shared state. Results land in GpListS, which RvAdapter renders,
 * and a generation counter discards responses from superseded page-1 requests. A rotating loading
 * image covers the wait, and an empty view appears when page 1 returns code 404.
 */
package com.mireren.pingquan.activity.newratail;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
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
import com.mireren.pingquan.moudel.ChannelDataBean;
import com.mireren.pingquan.moudel.HomeGpListBean;
import com.mireren.pingquan.utils.GlideUtils;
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

public class GpListActivity extends Activity {

    private TextView tvTransparent;
    private View viewZtl;
    private AutoRelativeLayout relativeTitleTrans;
    private ImageView imgBackTrans;
    private TabLayout tlLayout;
    private SwipeRefreshLayout swipeRefreshWidget;
    private RecyclerView rvCouponList;
    private RvAdapter rvAdapter;
    private AutoRelativeLayout rlEmpty;
    private ImageView imgDialog;
    /**
     * Channel ID sent with every list request; the default "0" matches the ID given to the
     * all-channels entry prepended in getChannElData.
     */
    private String Channel_one = "0";
    /**
     * No shown code assigns this, so list requests send it as an empty string.
     */
    private String Channel_two = "";
    private ChannelDataBean channelDataBean;
    private int pagerSize = 10;
    /**
     * One-based page number: reset to 1 for a new tab or a refresh, and incremented for each
     * load-more.
     */
    private int currentIndex = 1;
    /**
     * Incremented for each page-1 request; each list callback compares it with the value captured
     * when the request was sent.
     */
    private int listGeneration;
    /**
     * Backing list for RvAdapter, created in initView; a page-1 result replaces its contents and
     * later pages append to it.
     */
    private List<HomeGpListBean.DataBean> GpListS;
    private String versionName;
    private int integer;
    private String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //状态栏透明化
        StatusBarCompat.transparencyBar(this);
        setContentView(R.layout.activity_gp_list);
        name = getIntent().getStringExtra("name");
        // initView must run first because initData's network callbacks touch the views, GpListS
        // and the adapter.
        initView();
        initData();
        initListener();
    }

    /**
     * Makes the loading image visible and starts R.anim.tip with a linear interpolator so the
     * animation runs at constant speed.
     */
    public void showImageView() {
        imgDialog.setVisibility(View.VISIBLE);
        Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.tip);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        imgDialog.startAnimation(operatingAnim);// 开始动画

    }

    /**
     * Clears the animation before hiding so it does not keep running; called when either list
     * callback returns.
     */
    public void hintImageView() {
        imgDialog.clearAnimation();
        imgDialog.setVisibility(View.GONE);// 隐藏该图片

    }

    private void initListener() {
        //关闭退出
        imgBackTrans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tlLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab positions map directly onto channelDataBean's data list because tabs were
                // added in list order, with the prepended all-channels entry at 0.
                int position = tab.getPosition();
                Channel_one = channelDataBean.getData().get(position).getID();
                // A new channel starts again at page 1; the old list is hidden and the loader
                // shown until the response arrives.
                currentIndex = 1;
                rvCouponList.setVisibility(View.GONE);
                showImageView();
                getGpList();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        swipeRefreshWidget.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh reloads page 1 of the current channel; because getGpList increments
                // listGeneration for page 1, any response still pending is discarded.
                currentIndex = 1;
                getGpList();
            }
        });
        rvCouponList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Runs only when scrolling comes to rest, so reaching the bottom bumps
                // currentIndex once per gesture; each bump requests the next page of pagerSize
                // items.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isSlideToBottom(rvCouponList)) {
                    currentIndex++;
                    getGpList();

                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * True when the visible extent plus the scroll offset reaches the total range; for example,
     * range 2000, extent 800 and offset 1200 give 2000 >= 2000, so true. A null view returns
     * false.
     */
    public static boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange()) {
            return true;
        }

        return false;
    }

    private void initData() {
        showImageView();
        getChannElData();

    }

    /**
     * Requests the top-level channels (parentid "0") and, on success, builds the tabs and loads
     * the first list page.
     */
    private void getChannElData() {
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> map = new HashMap<>();
        map.put("user_Group_ID", Constants.GROUPID);
        map.put("OP", "GetChannelList");
        map.put("parentid", "0");
        netModel.postNetValue(Constants.NewNeatail, map, new NetConnectionBack() {

            @Override
            public void onSuccess(String response) {
                try {
                    Gson gson = new Gson();
                    channelDataBean = gson.fromJson(response, ChannelDataBean.class);
                    if (channelDataBean != null) {
                        // Synthetic all-channels entry with ID "0" is inserted at index 0, so the
                        // first tab covers every channel.
                        ChannelDataBean.DataBean dataBean0 = new ChannelDataBean.DataBean();
                        dataBean0.setCheck(false);
                        dataBean0.setID("0");
                        dataBean0.setChannel_Name("全部");
                        channelDataBean.getData().add(0, dataBean0);
                        // Only index 0 is added as selected, so exactly one tab starts selected.
                        for (int i = 0; i < channelDataBean.getData().size(); i++) {
                            if (i == 0) {
                                tlLayout.addTab(tlLayout.newTab().setText(channelDataBean.getData().get(i).getChannel_Name()), true);
                            } else {
                                tlLayout.addTab(tlLayout.newTab().setText(channelDataBean.getData().get(i).getChannel_Name()), false);
                            }
                        }
                        // Index 0 is the prepended entry, so this sets Channel_one to "0".
                        Channel_one = "" + channelDataBean.getData().get(0).getID();
                        getGpList();

                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(String response) {

            }
        }
                , GpListActivity.this);


    }

    /**
     * Posts a request for one page of items for Channel_one and merges the result into GpListS on
     * the main list.
     */
    private void getGpList() {
        PackageManager manager = this.getPackageManager();
        // Fallback version sent if the package lookup throws.
        versionName = "1.0";
        try {
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> map = new HashMap<>();
        map.put("op", "GetGroupBuyList");
        map.put("PageSize", "" + pagerSize);
        map.put("CurrentIndex", "" + currentIndex);
        map.put("user_Group_ID", Constants.GROUPID);
        map.put("Account_ID", Constants.ACCOUNT_ID);
        map.put("Channel_one", Channel_one);
        map.put("Channel_two", Channel_two);
        map.put("version", versionName);
        // Sends "zh" only when the locale country is CN; every other country, including none,
        // sends "en".
        String lang = getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en";
        map.put("lang", "" + lang);
        map.put("APPType", "android");

        map.put("PlantType", "0");

        // Only page-1 requests start a new generation; for example, tab A's page 1 takes
        // generation 3, switching to tab B takes 4, so A's late reply (3 != 4) is dropped.
        // Load-more pages keep the current generation.
        if (currentIndex == 1) {
            listGeneration++;
        }
        final int generation = listGeneration;
        // Captured so the clear decision below reflects the page that was requested, not whatever
        // currentIndex has become meanwhile.
        final int requestIndex = currentIndex;
        netModel.postNetValue(Constants.MallOrder, map, new NetConnectionBack() {

            @Override
            public void onSuccess(String response) {
                Log.e("TAGresponse", "response" + response);
                // A stale reply returns before touching the spinner or loader; the newer request's
                // callback handles those.
                if (generation != listGeneration) {
                    return;
                }

                swipeRefreshWidget.setRefreshing(false);
                hintImageView();
                try {
                    Gson gson = new Gson();
                    HomeGpListBean homeGpListBean = gson.fromJson(response, HomeGpListBean.class);
                    // Code "200" means items were returned; "404" means no items for this request.
                    // Any other code leaves the view unchanged.
                    if (homeGpListBean != null && homeGpListBean.getErrorCode().equals("200")) {
                        rlEmpty.setVisibility(View.GONE);
                        // A 200 reply with an empty data list leaves the current list and its
                        // visibility as they are.
                        if (homeGpListBean.getData().size() > 0) {
                            rvCouponList.setVisibility(View.VISIBLE);
                            if (requestIndex == 1) {
                                GpListS.clear();
                            }
                            GpListS.addAll(homeGpListBean.getData());
                            rvAdapter.notifyDataSetChanged();
                        }
                    } else if (homeGpListBean != null && homeGpListBean.getErrorCode().equals("404")) {
                        // Reads the live currentIndex: on page 1 the empty view is shown, on later
                        // pages the list stays and a "no more data" toast appears.
                        if (currentIndex == 1) {
                            rlEmpty.setVisibility(View.VISIBLE);
                        } else {
                            rlEmpty.setVisibility(View.GONE);
                            ToastUtils.showToast(GpListActivity.this, "无更多数据");
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String response) {
                hintImageView();
                swipeRefreshWidget.setRefreshing(false);
                Log.e("TAGresponse", "response" + response);
            }
        }, this);

    }

    private void initView() {

        viewZtl = findViewById(R.id.view_ztl);
        relativeTitleTrans = (AutoRelativeLayout) findViewById(R.id.relative_title_trans);
        imgBackTrans = (ImageView) findViewById(R.id.img_back_trans);
        tvTransparent = (TextView) findViewById(R.id.tv_transparent);
        tlLayout = (TabLayout) findViewById(R.id.tl_layout);
        swipeRefreshWidget = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget);
        rlEmpty = (AutoRelativeLayout) findViewById(R.id.rl_empty);
        rvCouponList = (RecyclerView) findViewById(R.id.rv_coupon_list);
        imgDialog = (ImageView) findViewById(R.id.img_dialog);
        // List and adapter are created here, before any request is sent, so callbacks can always
        // clear and append to GpListS.
        GpListS = new ArrayList<>();
        rvAdapter = new RvAdapter();
        rvCouponList.setAdapter(rvAdapter);
        rvCouponList.setLayoutManager(new LinearLayoutManager(this));
        // Title comes from the "name" intent extra read in onCreate.
        tvTransparent.setText(name);

    }

    /**
     * Renders GpListS by position; item count always equals the list size, so notifyDataSetChanged
     * after each merge keeps them in step.
     */
    class RvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(GpListActivity.this).inflate(R.layout.recycler_item_gplist, parent, false);
            return new ViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewHolder holder1 = (ViewHolder) holder;
            HomeGpListBean.DataBean dataBean = GpListS.get(position);
            holder1.tvAccountName.setText(dataBean.getSite_title());
            GlideUtils.loadPic(GpListActivity.this, dataBean.get商品主图(), holder1.ivGp);
            holder1.tvGpName.setText(dataBean.get商品名称());
            holder1.tvGpPrice.setText(dataBean.get销售价());
            holder1.tvGpPriceGray.setText(dataBean.get市场价());
            //中横线
            holder1.tvGpPriceGray.getPaint().setFlags(holder1.tvGpPriceGray.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            holder1.tvYishou.setText("已售" + dataBean.getInt_sell());


            // Tapping a row opens GroupPurchaseDetailActivity with the item ID and its account ID
            // as extras "ID" and "Account_ID_Current".
            holder1.rl_item_gp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(GpListActivity.this, GroupPurchaseDetailActivity.class)
                            .putExtra("ID", dataBean.getID())
                            .putExtra("Account_ID_Current", dataBean.getAccount_ID())
                    );
                }
            });


        }

        @Override
        public int getItemCount() {
            return GpListS.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private ImageView ivGp;
            private AutoRelativeLayout rl_item_gp;
            private TextView tvAccountName;
            private TextView tvGpName;
            private TextView tvGpPriceQ;
            private TextView tvGpPrice;
            private TextView tvGpPriceGray;
            private TextView tvGoumai;
            private TextView tvYishou;

            public ViewHolder(View inflate) {
                super(inflate);
                // Scales the inflated row through the AutoLayout library before child views are
                // looked up.
                AutoUtils.auto(inflate);
                rl_item_gp = (AutoRelativeLayout) inflate.findViewById(R.id.rl_item_gp);
                tvAccountName = (TextView) inflate.findViewById(R.id.tv_account_name);
                ivGp = (ImageView) inflate.findViewById(R.id.iv_gp);
                tvGpName = (TextView) inflate.findViewById(R.id.tv_gp_name);
                tvGpPriceQ = (TextView) inflate.findViewById(R.id.tv_gp_price_q);
                tvGpPrice = (TextView) inflate.findViewById(R.id.tv_gp_price);
                tvGpPriceGray = (TextView) inflate.findViewById(R.id.tv_gp_price_gray);
                tvGoumai = (TextView) inflate.findViewById(R.id.tv_goumai);
                tvYishou = (TextView) inflate.findViewById(R.id.tv_yishou);

            }
        }
    }
}
