/*
 * Shows a paged, pull-to-refresh list of shop orders in one order state, where each order row
 * holds a nested list of its products. onResume resets to page 1 and calls initData, which posts
 * the request; its callbacks merge the reply into MListData, the one list that both the outer
 * adapter and the empty view depend on. Pull-down restarts at page 1, and pull-up raises
 * CurrentIndex before requesting. The callbacks step CurrentIndex back when a later page brings
 * nothing or fails. Each order row builds its own RecyclerView adapter over that order's products
 * and opens detail screens with the order ID.
 */
package com.mireren.pingquan.activity.shop.businessfragment;

import android.content.Intent;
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
import com.mireren.pingquan.activity.shop.BusinessOrderDetailActivity;
import com.mireren.pingquan.activity.shop.PackageDetailActivity;
import com.mireren.pingquan.moudel.ShopOrderListBean;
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
 * 已发货的
 */

public class BusinessOrderYFHFragment extends Fragment {


    /**
     * Outer list; initView enables both pull directions, so it serves as refresh and as load-more.
     */
    private PullToRefreshListView rvList;
    /**
     * Last parsed reply, overwritten on every successful response.
     */
    private ShopOrderListBean shopOrderListBean;
    private GoodsGridViewAdapter adapter;
    /**
     * Sent with each request; it is set to "1.0" before the package lookup, so that value stays
     * when the lookup throws.
     */
    private String versionName;
    /**
     * Loading spinner, started in onCreateView and stopped in both network callbacks.
     */
    private ImageView imgDialog1;
    /**
     * Empty-state layout, made visible only while CurrentIndex is 1.
     */
    private AutoRelativeLayout rl_empty;
    /**
     * 每次请求的条数
     */
    private int PageSize = 10;
    /**
     * 当前页数
     */
    private int CurrentIndex = 1;
    /**
     * 订单状态：已发货 40
     */
    private String OrderNm_state_ID = "40";
    /**
     * Rows behind GoodsGridViewAdapter, read directly by it; only the network callbacks change it,
     * and each change is followed by notifyDataSetChanged.
     */
    private List<ShopOrderListBean.DataBean> MListData = new ArrayList<>();

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent the inflater does not apply the root's XML layout params.
        View view = inflater.inflate(R.layout.fragement_shop_order_dfk_page, null);
        initView(view);
        // The spinner starts before the first request, which onResume sends after this view
        // exists, and stays until a callback hides it.
        showImageView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting to 1 makes the success branch replace the list instead of appending to a stale
        // page count.
        CurrentIndex = 1;
        initData();
    }

    /**
     * Sends one page request for orders in state "40" using the current PageSize and CurrentIndex.
     * It runs on every resume, so returning to the screen re-fetches from page 1.
     */
    private void initData() {
        // getActivity() is dereferenced here, so this needs the fragment attached.
        PackageManager packageManager = getActivity().getPackageManager();
        versionName = "1.0";
        try {
            versionName = packageManager.getPackageInfo(getActivity().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        NetModelImpl netModel = new NetModelImpl();
        // Every value goes out as a string; the numbers are turned into text with "" +.
        Map map = new HashMap();
        map.put("OP", "OrderListManage");
        // Falls back to an empty string when no user ID is stored.
        map.put("Member_ID", SPUtils.getPrefString(getActivity(), "USER_ID", ""));
        String isSonAccount = "0";
        if (isSonAccount.equals("1")) {
            map.put("Member_ID_Parent", "" + SPUtils.getPrefString(getActivity(), "PARENT_ID", ""));
        }
        map.put("user_Group_ID", Constants.GROUPID);
        map.put("Account_ID", Constants.ACCOUNT_ID);
        map.put("OrderNm_state_ID", OrderNm_state_ID);
        map.put("KeyWord", "");
        map.put("APPType", "android");
        map.put("PlantType", "0");
        map.put("version", versionName);
        map.put("PageSize", "" + PageSize);
        map.put("CurrentIndex", "" + CurrentIndex);
        // The post is asynchronous; the results only reach the screen through rvList, rl_empty and
        // MListData in the callbacks below.
        netModel.postNetValue(Constants.MallOrderHandlerURL, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String s) {
                Log.e("onSuccess", "" + s);
                // The refresh indicator is ended before parsing, so it stops even when the JSON is
                // malformed.
                rvList.onRefreshComplete();
                hintImageView();
                try {
                    shopOrderListBean = new Gson().fromJson(s, ShopOrderListBean.class);
                    if (shopOrderListBean != null) {
                        // Replies whose code is neither "200" nor "404" change nothing beyond
                        // stopping the indicators.
                        if (shopOrderListBean.getErrorCode().equals("200")) {
                            if (shopOrderListBean.getData().size() > 0) {
                                rl_empty.setVisibility(View.GONE);
                                // Only page 1 replaces the list; later pages append. A "200" reply
                                // with an empty data list leaves the list and the empty view as
                                // they are, and steps a later page back.
                                if (CurrentIndex == 1) {
                                    MListData.clear();
                                }
                                // Example: page 1 brings 10 rows, a pull-up brings 3 more on page
                                // 2, and the list shows 13.
                                MListData.addAll(shopOrderListBean.getData());
                                adapter.notifyDataSetChanged();
                            } else if (CurrentIndex > 1) {
                                // Example: a pull-up to page 3 that returns no rows sets
                                // CurrentIndex back to 2, so the next pull-up asks for page 3
                                // again.
                                CurrentIndex--;
                            }
                        } else
                        if (shopOrderListBean.getErrorCode().equals("404")) {
                            if (CurrentIndex == 1) {
                                rl_empty.setVisibility(View.VISIBLE);
                            }
                            if (CurrentIndex == 1) {
                                MListData.clear();
                                adapter.notifyDataSetChanged();
                            } else {
                                CurrentIndex--;
                            }
                        }
                    }
                } catch (JsonSyntaxException e) {
                    // A parse failure on a later page rolls the index back; on page 1 the rows
                    // already shown are kept, and the empty view appears only if there are none.
                    e.printStackTrace();
                    if (CurrentIndex > 1) {
                        CurrentIndex--;
                    } else if (MListData.isEmpty()) {
                        rl_empty.setVisibility(View.VISIBLE);
                    }
                }
            }
            @Override
            public void onError(String s) {
                hintImageView();
                rvList.onRefreshComplete();
                // On failure the empty view is shown only for page 1 with no rows. CurrentIndex is
                // rolled back, so after a failed load-more the next pull-up asks for the page that
                // failed.
                if (CurrentIndex == 1 && MListData.isEmpty()) {
                    rl_empty.setVisibility(View.VISIBLE);
                }
                if (CurrentIndex > 1) {
                    CurrentIndex--;
                }
                Log.e("TAGresponse", "" + s);
            }
        }, getActivity());
        // Set again on every call; both gestures lead back into initData with the index already
        // adjusted.
        rvList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                CurrentIndex = 1;
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Raised before the request; the callbacks undo it when that page is empty or
                // fails.
                CurrentIndex++;
                initData();
            }
        });
    }

    private void initView(View view) {
        rvList = (PullToRefreshListView) view.findViewById(R.id.rv_list);
        imgDialog1 = (ImageView) view.findViewById(R.id.img_dialog1);
        rl_empty = (AutoRelativeLayout) view.findViewById(R.id.rl_empty);
        // BOTH turns on pull-down and pull-up together.
        rvList.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new GoodsGridViewAdapter();
        rvList.setAdapter(adapter);
    }

    /**
     * Loads R.anim.tip with a linear interpolator so the animation runs at a constant rate.
     */
    public void showImageView() {
        imgDialog1.setVisibility(View.VISIBLE);
        Animation operatingAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.tip);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        imgDialog1.startAnimation(operatingAnim);
    }

    /**
     * Clearing the animation first keeps it from continuing on the hidden view.
     */
    public void hintImageView() {
        imgDialog1.clearAnimation();
        imgDialog1.setVisibility(View.GONE);
    }

    /**
     * Outer list adapter over MListData; the item ID is simply the position.
     */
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
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // This row's order, captured by the click listeners set below.
            ShopOrderListBean.DataBean dataBean = MListData.get(position);
            ViewHolder holder = null;
            // Views are looked up once per new row and kept in a ViewHolder in the tag; recycled
            // rows reuse them.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_business_wfk_item, null);
                holder = new ViewHolder();
                holder.tvOrder = (TextView) convertView.findViewById(R.id.tv_order);//订单
                holder.rvList = (RecyclerView) convertView.findViewById(R.id.rv_list);//RV
                holder.tvNum = (TextView) convertView.findViewById(R.id.tv_num);//共1件商品
                holder.tvPrice = (TextView) convertView.findViewById(R.id.tv_price);//合计：￥1200
                holder.tvYunfei = (TextView) convertView.findViewById(R.id.tv_yunfei);//含运费...
                holder.tv_nickname = (TextView) convertView.findViewById(R.id.tv_nickname);//客户名称
                holder.tvToPay = (TextView) convertView.findViewById(R.id.tv_to_pay);
                holder.tvCancleOrder = (TextView) convertView.findViewById(R.id.tv_cancle_order);//取消订单
                holder.rl_item = (AutoRelativeLayout) convertView.findViewById(R.id.rl_item);
                holder.view1 = convertView.findViewById(R.id.view1);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Every visible field is set or hidden on each bind, so a recycled row never shows
            // what an earlier order left behind.
            holder.tvOrder.setText("订单编号：" + dataBean.getOrderNm_ID());
            holder.tvNum.setVisibility(View.GONE);
            holder.tvPrice.setVisibility(View.GONE);
            holder.view1.setVisibility(View.GONE);
            holder.tvCancleOrder.setVisibility(View.GONE);
            holder.tvToPay.setText("包裹状态");
            holder.tv_nickname.setText("" + dataBean.getNickName());
            holder.tvYunfei.setVisibility(View.GONE);
            List<ShopOrderListBean.DataBean.ProductsBean> products = dataBean.getProducts();//商品列表
            // A new adapter is built on every bind, over this order's products and its ID.
            RvItemAdapter rvItemAdapter = new RvItemAdapter(products, dataBean.getID());
            holder.rvList.setAdapter(rvItemAdapter);
            holder.rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
            // The listeners are replaced on each bind so a recycled row opens the order it now
            // shows; both pass the ID as a string under "orderID".
            holder.tvToPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), PackageDetailActivity.class)
                            .putExtra("orderID", "" + dataBean.getID()));
                }
            });
            holder.rl_item.setOnClickListener(new View.OnClickListener() {//查看订单详情
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), BusinessOrderDetailActivity.class)
                            .putExtra("orderID", "" + dataBean.getID()));
                }
            });
            String IsPay = "1";
            if (IsPay.equals("0")) {
                holder.tvToPay.setVisibility(View.GONE);
                holder.tvCancleOrder.setVisibility(View.GONE);
            }
            // Runs on every bind, including on reused views.
            AutoUtils.auto(convertView);
            return convertView;
        }

        class ViewHolder {
            private TextView tvOrder;
            private RecyclerView rvList;
            private TextView tv_nickname;
            private TextView tvNum;
            private TextView tvPrice;
            private TextView tvYunfei;
            private AutoRelativeLayout rl_item;
            private TextView tvToPay;
            private TextView tvCancleOrder;
            private View view1;
        }
    }

    /**
     * Inner adapter for one order's products; it keeps the given list and the order ID that its
     * product clicks pass on.
     */
    class RvItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<ShopOrderListBean.DataBean.ProductsBean> products;
        private int id;

        public RvItemAdapter(List<ShopOrderListBean.DataBean.ProductsBean> products, int id) {
            this.products = products;
            this.id = id;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;
            // Inflating with the parent and false applies the RecyclerView's layout params without
            // attaching the view.
            View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.item_business_dfk_goods_item, parent, false);
            viewHolder = new RvItemAdapter.ViewHolder(inflate);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            ShopOrderListBean.DataBean.ProductsBean productsBean = products.get(position);
            viewHolder.tvGoodsName.setText(productsBean.get商品名称());
            viewHolder.tvGoodsPramater.setText(productsBean.getModel_Value_str());

            viewHolder.tvGoodsPrice.setText("￥ " + productsBean.get销售价());
            viewHolder.tvNum.setText("x " + productsBean.getNum());

            // The fee is compared as the exact string "0.00"; any other text, such as "0", is
            // shown as a fee amount.
            if (productsBean.get运费().equals("0.00")) {
                viewHolder.tvYunfei.setText("免邮");
            } else {
                viewHolder.tvYunfei.setText("运费：¥" + productsBean.get运费());
            }
            // Image loading is skipped when the fragment is detached, since getActivity() is null
            // then.
            if (getActivity() != null) {
                Log.e("TAGresponse", "" + productsBean.get商品主图());
                GlideUtils.loadPic(getActivity(), productsBean.get商品主图(), viewHolder.ivGoods);
            }
            viewHolder.tv_state.setText(productsBean.getStateName());
            viewHolder.rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on a product row opens the same order detail as a tap on the outer
                    // row.
                    startActivity(new Intent(getActivity(), BusinessOrderDetailActivity.class)
                            .putExtra("orderID", "" + id));
                }
            });
        }

        @Override
        public int getItemCount() {
            // One row per product in the list passed in.
            return products.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            private AutoRelativeLayout rl_item;
            private AutoRelativeLayout rlIv;
            private TextView tvGoodsName;
            private TextView tvGoodsPramater;
            private TextView tvGoodsPrice;
            private TextView tvNum;
            private TextView tvYunfei;
            private ImageView ivGoods;
            private TextView tv_state;

            /**
             * AutoUtils.auto runs once here when the holder is created, not on each bind.
             */
            public ViewHolder(View itemView) {
                super(itemView);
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
}
