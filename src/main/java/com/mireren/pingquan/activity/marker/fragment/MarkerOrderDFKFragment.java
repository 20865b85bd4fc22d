/*
 * Shows a paged, pull-to-refresh list of orders fetched from the server with a fixed order-state
 * filter. onCreateView finds the views, registers the pull listener and starts a loading spinner.
 * onResume and each pull call initData, which posts the query with a page number and the app
 * version, parses the JSON reply with Gson, and replaces or extends MListData before notifying the
 * adapter. CurrentIndex is shared by the listener and the network callback, and the callback steps
 * it back when a later page fails. Each order row nests a RecyclerView of its products, and taps
 * open detail screens keyed by the order ID.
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
import com.mireren.pingquan.activity.shop.ShopOrderDetailActivity;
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

//待付款
public class MarkerOrderDFKFragment extends Fragment {

    /**
     * Fixed filter sent as OrderNm_state_ID with every list request from this fragment.
     */
    private String OrderNm_state_ID = "10";

    /**
     * Set to Mode.BOTH in initView, so it fires both the pull-down and the pull-up callbacks.
     */
    private PullToRefreshListView rvList;

    /**
     * Page size sent with each request, as a string.
     */
    private int PageSize = 10;
    /**
     * 1-based page number, shared by the pull listener, onResume and the network callback.
     */
    private int CurrentIndex = 1;

    /**
     * Holds the last parsed reply; each successful response overwrites it.
     */
    private MarkerOrderListBean markerOrderListBean;

    private GoodsGridViewAdapter adapter;

    /**
     * Loading spinner; it is started once in onCreateView and hidden by hintImageView on any
     * success or error.
     */
    private ImageView imgDialog1;

    /**
     * Backing list read directly by GoodsGridViewAdapter; each change must be followed by
     * notifyDataSetChanged.
     */
    private ArrayList<MarkerOrderListBean.DataBean> MListData = new ArrayList<>();

    private String versionName;

    /**
     * Empty-state view, shown only for page-1 results with no rows.
     */
    private AutoRelativeLayout rl_empty;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragement_shop_order_dfk_page, null);
        // Must run first, because initListener and showImageView use the views that initView looks
        // up.
        initView(view);
        initListener();
        // Starts the spinner before onResume sends the first request.
        showImageView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume from page 1, so the list is rebuilt rather than appended to.
        CurrentIndex = 1;
        initData();
    }

    private void initListener() {
        rvList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Page 1 makes a successful reply clear MListData before adding rows, so pulling
                // down replaces the list.
                CurrentIndex = 1;
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Advanced before the request; a failed request or an empty page rolls it back, so
                // the next pull-up asks for that page again.
                CurrentIndex = CurrentIndex + 1;
                initData();
            }
        });
    }

    private void initData() {
        PackageManager instance = getActivity().getPackageManager();
        // Used as the version if the package lookup throws NameNotFoundException.
        versionName = "1.0";
        try {
            PackageInfo packageInfo = instance.getPackageInfo(getActivity().getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        NetModelImpl impl = new NetModelImpl();
        final Map<String, String> params = new HashMap<>();
        params.put("OP", "Get_SaleOrderNmList");
        // User ID from shared preferences, or an empty string when none is stored.
        params.put("Member_ID", SPUtils.getPrefString(getActivity(), "USER_ID", ""));
        // Compares two fixed strings, so the condition is false and Member_ID_Parent is never
        // added.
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
        params.put("PageSize", "" + PageSize);
        // For example, starting from 1, three pull-ups in a row send "4".
        params.put("CurrentIndex", "" + CurrentIndex);
        impl.postNetValue(Constants.WxHandle, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                Log.e("onSuccess==dfk", response + "  " + params);
                // Stops the pull indicator and the spinner before parsing, so both clear even when
                // the JSON is malformed.
                rvList.onRefreshComplete();
                hintImageView();
                try {
                    markerOrderListBean = new Gson().fromJson(response, MarkerOrderListBean.class);
                    // Only error codes "200" and "404" are handled. Any other code leaves both the
                    // list and CurrentIndex unchanged.
                    if (markerOrderListBean != null && markerOrderListBean.getErrorCode().equals("200")) {
                        // A "200" reply on page 1 with an empty data list changes nothing, so the
                        // old rows and the empty view stay as they were.
                        if (markerOrderListBean.getData().size() > 0) {
                            rl_empty.setVisibility(View.GONE);
                            // Page 1 replaces the list; later pages are appended after the rows
                            // already loaded.
                            if (CurrentIndex == 1) {
                                MListData.clear();
                            }
                            MListData.addAll(markerOrderListBean.getData());
                            adapter.notifyDataSetChanged();
                        } else if (CurrentIndex > 1) {
                            // For example, page 3 returns no rows: CurrentIndex goes back to 2, so
                            // the next pull-up asks for page 3 again.
                            CurrentIndex = CurrentIndex - 1;
                        }
                    } else if (markerOrderListBean != null && markerOrderListBean.getErrorCode().equals("404")) {
                        // "404" is treated as no rows. On page 1 it shows the empty view and
                        // clears the list; on a later page it only steps the index back.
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
                    // Malformed JSON leaves the list untouched and only steps a later page back.
                    e.printStackTrace();
                    if (CurrentIndex > 1) {
                        CurrentIndex = CurrentIndex - 1;
                    }
                }
            }

            @Override
            public void onError(String error) {
                hintImageView();
                rvList.onRefreshComplete();
                // On failure the empty view is shown only for page 1 with no rows loaded, so
                // existing rows stay visible; a failed pull-up steps the page back.
                if (CurrentIndex == 1 && MListData.isEmpty()) {
                    rl_empty.setVisibility(View.VISIBLE);
                } else if (CurrentIndex > 1) {
                    CurrentIndex = CurrentIndex - 1;
                }
                Log.e("TAGresponse", error + "");
            }

        }, getActivity());
    }

    private void initView(View view) {
        rvList = (PullToRefreshListView) view.findViewById(R.id.rv_list);
        imgDialog1 = (ImageView) view.findViewById(R.id.img_dialog1);
        rl_empty = (AutoRelativeLayout) view.findViewById(R.id.rl_empty);
        rvList.setMode(PullToRefreshBase.Mode.BOTH);
        // The adapter is built once and reads MListData live, so later loads only need
        // notifyDataSetChanged.
        adapter = new GoodsGridViewAdapter();
        rvList.setAdapter(adapter);
    }

    class GoodsGridViewAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return MListData.size();
        }

        @Override
        public Object getItem(int position) {
            return MListData.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the ID, so IDs do not stay with an order when the list is
            // reloaded.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final MarkerOrderListBean.DataBean dataBean = MListData.get(position);
            ViewHolder holder;
            // A row is inflated only when no recycled view is given; its looked-up views are
            // cached in the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_shop_dfk_item, null);
                holder = new ViewHolder();
                holder.tvOrder = (TextView) convertView.findViewById(R.id.tv_order);
                holder.rvList = (RecyclerView) convertView.findViewById(R.id.rv_list);
                holder.tvNum = (TextView) convertView.findViewById(R.id.tv_num);
                holder.tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
                holder.tvYunfei = (TextView) convertView.findViewById(R.id.tv_yunfei);
                holder.tvToPay = (TextView) convertView.findViewById(R.id.tv_to_pay);
                holder.tvCancleOrder = (TextView) convertView.findViewById(R.id.tv_cancle_order);
                holder.rl_item = (AutoRelativeLayout) convertView.findViewById(R.id.rl_item);
                // Pay and cancel buttons are hidden when a row is created, and nothing in this
                // fragment shows them again.
                holder.tvCancleOrder.setVisibility(View.GONE);
                holder.tvToPay.setVisibility(View.GONE);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            //订单编号
            holder.tvOrder.setText("订单编号：" + dataBean.getOrderNm_ID());
            // Count, total and shipping come from the order bean's totals, joined as text without
            // formatting.
            holder.tvNum.setText("共 " + dataBean.get合计数量() + " 件，待付：");
            holder.tvPrice.setText("¥ " + dataBean.get合计金额());
            holder.tvYunfei.setText("(含运费：¥ " + dataBean.get合计运费() + ")");
            List<MarkerOrderListBean.DataBean.Products> products = dataBean.getProducts();
            // A new nested adapter is made on each bind. It carries this order's ID so that
            // product taps open the same order.
            RvItemAdapter adapter = new RvItemAdapter(products, dataBean.getID());
            holder.rvList.setAdapter(adapter);
            holder.rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
            //点击跳转到订单详情
            holder.rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is set again on every bind, so a recycled row opens the order
                    // it now shows. Taps on a product open MarkerOrderDetailActivity instead, with
                    // the same "orderID" extra.
                    startActivity(new Intent(getActivity(), ShopOrderDetailActivity.class).putExtra("orderID", "" + dataBean.getID()));

                }
            });
            AutoUtils.auto(convertView);
            return convertView;
        }

        /**
         * Caches the row's child views so that binding skips findViewById.
         */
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

    //待付款内嵌的goods
    class RvItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Products of one order, with that order's ID for the detail intent.
         */
        private List<MarkerOrderListBean.DataBean.Products> products;
        private int id;

        public RvItemAdapter(List<MarkerOrderListBean.DataBean.Products> products, int id) {
            this.products = products;
            this.id = id;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated against the parent without attaching, so RecyclerView adds the view itself.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_shop_dfk_goods_item, parent, false);
            ViewHolder holder = new ViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holderr, int position) {
            ViewHolder holder = (ViewHolder) holderr;
            final MarkerOrderListBean.DataBean.Products product = this.products.get(position);
            holder.tvGoodsName.setText(product.get商品名称());
            holder.tvGoodsPramater.setText(product.getModel_Value_str());
            holder.tvGoodsPrice.setText("￥ " + product.get销售价());
            holder.tvNum.setText("x " + product.getNum());
            // Exact string match: only "0.00" shows the free-shipping text. For example, "5.00"
            // shows "运费：¥5.00", and so does "0".
            if (product.get运费().equals("0.00"))
                holder.tvYunfei.setText("免邮");
            else
                holder.tvYunfei.setText("运费：¥" + product.get运费());
            // Loads the image only while the fragment is attached to an activity, because
            // getActivity returns null after detach.
            if (getActivity() != null) {
                Log.e("TAGresponse", "" + product.get商品主图());
                GlideUtils.loadPic(getActivity(), product.get商品主图(), holder.ivGoods);
            }
            holder.tv_state.setText(product.getStateName());
            //点击跳转到订单详情
            holder.rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), MarkerOrderDetailActivity.class).putExtra("orderID", "" + id));
                }
            });
        }

        @Override
        public int getItemCount() {
            // The count follows the list passed in; the adapter keeps no copy.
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

            public ViewHolder(View itemView) {
                super(itemView);
                // Scaling is applied once, when the holder is created, not on each bind.
                AutoUtils.auto(itemView);
                rlIv = (AutoRelativeLayout) itemView.findViewById(R.id.rl_iv);
                rl_item = (AutoRelativeLayout) itemView.findViewById(R.id.rl_item);
                ivGoods = (ImageView) itemView.findViewById(R.id.iv_goods);
                tvGoodsName = (TextView) itemView.findViewById(R.id.tv_goods_name);
                tvGoodsPramater = (TextView) itemView.findViewById(R.id.tv_goods_pramater);
                tvGoodsPrice = (TextView) itemView.findViewById(R.id.tv_goods_price);
                tvYunfei = (TextView) itemView.findViewById(R.id.tv_yunfei);
                tvNum = (TextView) itemView.findViewById(R.id.tv_num);
                tv_state = (TextView) itemView.findViewById(R.id.tv_state);
            }
        }
    }

    /**
     * Shows the spinner and runs R.anim.tip on it until hintImageView clears it.
     */
    public void showImageView() {
        imgDialog1.setVisibility(View.VISIBLE);
        Animation rotate = AnimationUtils.loadAnimation(getActivity(), R.anim.tip);
        //LinearInterpolator为匀速效果，Accelerate为加速效果、Decelerate为减速效果等
        LinearInterpolator lin = new LinearInterpolator();
        rotate.setInterpolator(lin);
        imgDialog1.startAnimation(rotate);
    }

    public void hintImageView() {
        // Stops the running animation before hiding, otherwise it would keep running on the hidden
        // view.
        imgDialog1.clearAnimation();
        imgDialog1.setVisibility(View.GONE);
    }

}
