/*
 * Shows a paged, pull-to-refresh list of orders fetched from a server, where each order row holds
 * its own vertical list of products. Opening the fragment again and pulling down both reset to
 * page 1 and call initData. Pulling up moves to the next page first. initData posts the request
 * parameters, including the app version and the paging values, and its callback parses the JSON.
 * The callback then replaces or appends rows in MListData, which GoodsGridViewAdapter reads. A
 * loading image animates from view creation until the first response or error, and tapping an
 * order opens the detail screen with that order's ID.
 */
package com.mireren.pingquan.activity.marker.fragment;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.marker.MarkerOrderDetailActivity;
import com.mireren.pingquan.moudel.MarkerOrderListBean;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The refresh listener, the network callback and the list adapter share state here. CurrentIndex
 * decides whether a successful response replaces or appends rows, and MListData is the single list
 * that the adapter shows.
 */
public class MarkerOrderALLFragment extends Fragment {
    /**
     * Sent unchanged as the OrderNm_state_ID request parameter, so this fragment always asks for
     * the same order state.
     */
    private String OrderNm_state_ID = "50";
    /**
     * Read again on every request and sent as the "version" parameter.
     */
    private String versionName;
    private int PageSize = 10;
    /**
     * The page number starts at 1. It only ever goes back down when it is above 1, so it never
     * falls below 1.
     */
    private int CurrentIndex = 1;
    /**
     * Holds the rows of every loaded page in order. It is cleared only when a page-1 response
     * returns data or a 404 code.
     */
    private ArrayList<MarkerOrderListBean.DataBean> MListData = new ArrayList<>();
    private GoodsGridViewAdapter adapter;
    /**
     * Holds the most recently parsed response. It may be null after parsing an empty body.
     */
    private MarkerOrderListBean markerOrderListBean;
    private PullToRefreshListView rvList;
    private AutoRelativeLayout rl_empty;
    private ImageView imgDialog1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragement_shop_order_dfk_page, null);
        // initView must run before initListener because the listener is attached to rvList. The
        // first request is sent from onResume, which runs after the view is created.
        initView(view);
        initListener();
        showImageView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from page 1 so the success handler replaces the loaded rows.
        CurrentIndex = 1;
        initData();
    }

    private void initListener() {
        // OnRefreshListener2 gives separate callbacks for each pull direction, which matches
        // Mode.BOTH set in initView.
        rvList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // With the page back at 1, a successful response clears the old rows instead of
                // appending to them.
                CurrentIndex = 1;
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page is advanced before the request and is rolled back on error or on an
                // empty page, so the next pull-up requests that page again.
                CurrentIndex = CurrentIndex + 1;
                initData();
            }
        });
    }

    private void initData() {
        PackageManager pmm = getActivity().getPackageManager();
        // If the package lookup below throws, the request falls back to sending "1.0" as the
        // version.
        versionName = "1.0";
        try {
            PackageInfo info = pmm.getPackageInfo(getActivity().getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        NetModelImpl impl = new NetModelImpl();
        // Declared final so the callback can log the exact parameters that were sent.
        final Map<String, String> params = new HashMap<>();
        params.put("OP", "Get_SaleOrderNmList");
        // The member ID comes from the saved USER_ID preference and defaults to an empty string.
        params.put("Member_ID", SPUtils.getPrefString(getActivity(), "USER_ID", ""));
        if ("0".equals("1")) {
            params.put("Member_ID_Parent", "" + SPUtils.getPrefString(getActivity(), "PARENT_ID", ""));
        }
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("OrderNm_state_ID", OrderNm_state_ID);
        params.put("KeyWord", "");
        params.put("APPType", "android");
        params.put("PlantType", "0");
        params.put("version", versionName);
        // Both paging values are sent as strings. For example, the third page sends PageSize "10"
        // and CurrentIndex "3".
        params.put("PageSize", PageSize + "");
        params.put("CurrentIndex", CurrentIndex + "");
        impl.postNetValue(Constants.WxHandle, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                Log.e("onSuccess==dfk", response + "  " + params);
                // The refresh indicator and the loading image are stopped before parsing, so they
                // stop even if the JSON is malformed.
                rvList.onRefreshComplete();
                hintImageView();
                try {
                    // Gson returns null for an empty body, which the null checks below cover.
                    markerOrderListBean = new Gson().fromJson(response, MarkerOrderListBean.class);
                    // On code "200" with rows, the empty view is hidden and the rows are added.
                    // For example, pulling up from page 2 to page 3 and getting 10 rows grows the
                    // list from 20 to 30 rows.
                    if (markerOrderListBean != null && markerOrderListBean.getErrorCode().equals("200")) {
                        if (markerOrderListBean.getData().size() > 0) {
                            rl_empty.setVisibility(View.GONE);
                            if (CurrentIndex == 1) {
                                MListData.clear();
                            }
                            MListData.addAll(markerOrderListBean.getData());
                            adapter.notifyDataSetChanged();
                        } else if (CurrentIndex > 1) {
                            CurrentIndex = CurrentIndex - 1;
                        }
                    } else if (markerOrderListBean != null && markerOrderListBean.getErrorCode().equals("404")) {
                        if (CurrentIndex == 1) {
                            rl_empty.setVisibility(View.VISIBLE);
                        }
                        if (CurrentIndex == 1) {
                            MListData.clear();
                            adapter.notifyDataSetChanged();
                        } else {
                            CurrentIndex = CurrentIndex - 1;
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    // Malformed JSON only rolls back a later page and leaves the displayed rows as
                    // they are.
                    if (CurrentIndex > 1) {
                        CurrentIndex = CurrentIndex - 1;
                    }
                }
            }

            @Override
            public void onError(String response) {
                hintImageView();
                rvList.onRefreshComplete();
                // A failure shows the empty view only on the first page with no rows loaded, so
                // already loaded rows stay visible; a failed later page steps the page back.
                if (CurrentIndex == 1 && MListData.isEmpty()) {
                    rl_empty.setVisibility(View.VISIBLE);
                } else if (CurrentIndex > 1) {
                    CurrentIndex = CurrentIndex - 1;
                }
                Log.e("TAGresponse", response + "");
            }
        }, getActivity());
    }

    private void initView(View view) {
        rvList = (PullToRefreshListView) view.findViewById(R.id.rv_list);
        imgDialog1 = (ImageView) view.findViewById(R.id.img_dialog1);
        rl_empty = (AutoRelativeLayout) view.findViewById(R.id.rl_empty);
        // Mode.BOTH turns on both pull directions, so both callbacks in initListener can fire.
        rvList.setMode(PullToRefreshBase.Mode.BOTH);
        // The adapter is attached while MListData is still empty. Later responses fill the list in
        // place and call notifyDataSetChanged.
        adapter = new GoodsGridViewAdapter();
        rvList.setAdapter(adapter);
    }

    /**
     * Plays the tip animation with a linear interpolator so it runs at an even speed. The image
     * stays visible until hintImageView runs.
     */
    public void showImageView() {
        imgDialog1.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.
                loadAnimation(getActivity(), R.anim.tip);
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);
        imgDialog1.startAnimation(animation);
    }

    // 隐藏动画效果的方法
    public void hintImageView() {
        // The animation is cleared before the image is hidden, so it stops running instead of
        // carrying on in the background.
        imgDialog1.clearAnimation();
        imgDialog1.setVisibility(View.GONE);
    }

    /**
     * Binds the products of one order into the nested RecyclerView. getView creates one instance
     * per bind of an order row.
     */
    class RvItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<MarkerOrderListBean.DataBean.Products> products;
        private int id;

        public RvItemAdapter(List<MarkerOrderListBean.DataBean.Products> products, int id) {
            this.products = products;
            this.id = id;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with the parent but without attaching applies the parent's layout params
            // and leaves attaching to the RecyclerView.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_shop_dfk_goods_item, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            MarkerOrderListBean.DataBean.Products product = products.get(position);
            viewHolder.tvGoodsName.setText(product.get商品名称());
            viewHolder.tvGoodsPramater.setText(product.getModel_Value_str());
            viewHolder.tvGoodsPrice.setText("￥ " + product.get销售价());
            viewHolder.tvNum.setText("x " + product.getNum());
            // This is an exact string match: only "0.00" shows the fixed label. Any other value,
            // such as "12.50", is shown after the freight prefix.
            if (product.get运费().equals("0.00")) {
                viewHolder.tvYunfei.setText("免邮");
            } else {
                viewHolder.tvYunfei.setText("运费：¥" + product.get运费());
            }
            // The image load is skipped when the fragment has no activity at bind time.
            if (getActivity() != null) {
                Log.e("TAGresponse", "" + product.get商品主图());
                GlideUtils.loadPic(getActivity(), product.get商品主图(), viewHolder.ivGoods);
            }
            viewHolder.tv_state.setText(product.getStateName());

            viewHolder.rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }

        @Override
        public int getItemCount() {
            return products.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private AutoRelativeLayout rlIv;
            private AutoRelativeLayout rl_item;
            private ImageView ivGoods;
            private TextView tvGoodsName;
            private TextView tvGoodsPramater;
            private TextView tvGoodsPrice;
            private TextView tvNum;
            private TextView tvYunfei;
            private TextView tv_state;


            public ViewHolder(View view) {
                super(view);
                // Applies the AutoLayout screen-scaled sizes to the inflated product row before
                // its children are looked up.
                AutoUtils.auto(view);
                rlIv = (AutoRelativeLayout) view.findViewById(R.id.rl_iv);
                rl_item = (AutoRelativeLayout) view.findViewById(R.id.rl_item);
                ivGoods = (ImageView) view.findViewById(R.id.iv_goods);
                tvGoodsName = (TextView) view.findViewById(R.id.tv_goods_name);
                tvGoodsPramater = (TextView) view.findViewById(R.id.tv_goods_pramater);
                tvGoodsPrice = (TextView) view.findViewById(R.id.tv_goods_price);
                tvYunfei = (TextView) view.findViewById(R.id.tv_yunfei);
                tvNum = (TextView) view.findViewById(R.id.tv_num);
                tv_state = (TextView) view.findViewById(R.id.tv_state);
            }
        }
    }

    /**
     * Backs the pull-to-refresh ListView with MListData and reuses row views through a ViewHolder
     * stored as the view tag.
     */
    class GoodsGridViewAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return MListData.size();
        }

        @Override
        public Object getItem(int i) {
            return MListData.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row position doubles as the item ID.
            return i;
        }

        @Override
        public View getView(int i, @Nullable View view, ViewGroup viewGroup) {
            // Declared final so the click listener below can read this order's ID.
            final MarkerOrderListBean.DataBean s_dfk_mlist = MListData.get(i);
            ViewHolder holder = null;
            // Child views are looked up only when a new row is inflated. A recycled row takes its
            // holder from the tag instead.
            if (view == null) {
                view = View.inflate(getActivity(), R.layout.item_shop_dfk_item, null);
                holder = new ViewHolder();
                holder.tvOrder = (TextView) view.findViewById(R.id.tv_order);
                holder.rvList = (RecyclerView) view.findViewById(R.id.rv_list);
                holder.tvNum = (TextView) view.findViewById(R.id.tv_num);
                holder.tvPrice = (TextView) view.findViewById(R.id.tv_price);
                holder.tvYunfei = (TextView) view.findViewById(R.id.tv_yunfei);
                holder.tvToPay = (TextView) view.findViewById(R.id.tv_to_pay);
                holder.tvCancleOrder = (TextView) view.findViewById(R.id.tv_cancle_order);
                holder.rl_item = (AutoRelativeLayout) view.findViewById(R.id.rl_item);
                // The pay and cancel buttons are hidden once, at inflation. Nothing in this
                // fragment makes them visible again.
                holder.tvCancleOrder.setVisibility(View.GONE);
                holder.tvToPay.setVisibility(View.GONE);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            // Every text is set again on each bind, because a recycled row still shows the
            // previous order.
            holder.tvOrder.setText("订单编号：" + s_dfk_mlist.getOrderNm_ID());
            holder.tvNum.setText("共 " + s_dfk_mlist.get合计数量() + " 件，待付：");
            holder.tvPrice.setText("¥ " + s_dfk_mlist.get合计金额());
            holder.tvYunfei.setText("(含运费：¥ " + s_dfk_mlist.get合计运费() + ")");
            List<MarkerOrderListBean.DataBean.Products> products = s_dfk_mlist.getProducts();
            // A new product adapter is made on each bind, so a recycled row shows the current
            // order's products.
            RvItemAdapter adapter = new RvItemAdapter(products, s_dfk_mlist.getID());
            holder.rvList.setAdapter(adapter);
            holder.rvList.setLayoutManager(new LinearLayoutManager(getActivity()));

            // The listener is replaced on each bind so it uses the current order. The order ID is
            // passed as a string extra under "orderID".
            holder.rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(getActivity(), MarkerOrderDetailActivity.class)
                            .putExtra("orderID", "" + s_dfk_mlist.getID()));
                }
            });

            // Screen scaling is applied again on each bind, to both new and recycled rows.
            AutoUtils.auto(view);
            return view;
        }

        class ViewHolder {
            private TextView tvOrder;
            private RecyclerView rvList;
            private TextView tvNum;
            private TextView tvPrice;
            private TextView tvYunfei;
            private TextView tvToPay;
            private TextView tvCancleOrder;
            private AutoRelativeLayout rl_item;
        }

    }
}
