/*
 * Shows a paged, pull-to-refresh list of shop orders fetched from the mall order endpoint with a
 * fixed order-state filter, and each row holds a nested list of that order's products. initData
 * posts a form request built from stored user ids, constants, the app version and the current
 * page. Its callback merges the parsed ShopOrderListBean into MListData, which
 * GoodsGridViewAdapter reads directly. CurrentIndex is shared state: pull-down resets it to 1,
 * pull-up advances it, and the callbacks step it back when a later page fails. Tapping an order
 * row or any of its product rows opens BusinessOrderDetailActivity with the order ID.
 */
package com.mireren.pingquan.activity.shop.businessfragment;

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
import com.mireren.pingquan.activity.shop.BusinessOrderDetailActivity;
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

public class BusinessOrderWFHFragment extends Fragment {

    /**
     * Number of orders asked for per request; it is sent as a string with each call.
     */
    private int PageSize = 10;
    /**
     * One-based page number sent as CurrentIndex. onResume and the refresh listeners write it, and
     * the callbacks read it, so its value when a callback runs decides whether results replace or
     * extend the list.
     */
    private int CurrentIndex = 1;
    /**
     * Fixed state filter sent as OrderNm_state_ID on every request; nothing in this class changes
     * it.
     */
    private String OrderNm_state_ID = "30";
    /**
     * Backing list for the adapter. Only the network callbacks change it, and notifyDataSetChanged
     * must follow any change for the list view to redraw.
     */
    private List<ShopOrderListBean.DataBean> MListData = new ArrayList<ShopOrderListBean.DataBean>();
    private PullToRefreshListView rvList;
    private GoodsGridViewAdapter adapter;
    /**
     * Holds the most recently parsed response; it is read only inside the success callback that
     * sets it.
     */
    private ShopOrderListBean shopOrderListBean;
    private ImageView imgDialog1;
    private String versionName;
    private AutoRelativeLayout rl_empty;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root layout params from the XML are not applied
        // against the container.
        View view = inflater.inflate(R.layout.fragement_shop_order_dfk_page, null);
        initView(view);
        // The loading spinner is started only here; later refreshes show the pull-to-refresh
        // indicator, while every callback still hides the spinner.
        showImageView();

        return view;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Data is requested on every resume, not only on creation, so returning from the detail
        // screen asks the server again from page 1.
        CurrentIndex = 1;
        initData();
    }

    private void initData() {
        PackageManager packageManager = getActivity().getPackageManager();
        // Starts from "1.0" so the request still carries a version when the package lookup throws.
        versionName = "1.0";
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    getActivity().getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        NetModelImpl instance = new NetModelImpl();
        Map<String, String> params = new HashMap<>();
        // The request is a flat string map, so numeric values are turned into strings with "" +
        // before being put.
        params.put("OP", "OrderListManage");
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
        params.put("PageSize", "" + PageSize);
        params.put("CurrentIndex", "" + CurrentIndex);
        // The callback methods read CurrentIndex when they run, not the value that was put into
        // this request.
        instance.postNetValue(Constants.MallOrderHandlerURL, params, new NetConnectionBack() {
                    @Override
                    public void onSuccess(String response) {
                        Log.e("onSuccess", "" + response);
                        // Ends the pull indicator before parsing, so it stops even when the body
                        // does not parse.
                        rvList.onRefreshComplete();
                        hintImageView();
                        Gson gson = new Gson();
                        try {
                            shopOrderListBean = gson.fromJson(response, ShopOrderListBean.class);
                            // Only the "200" and "404" codes are handled; any other code leaves
                            // the list, the empty view and the page index unchanged.
                            if (shopOrderListBean != null && shopOrderListBean.getErrorCode().equals("200")) {
                                if (shopOrderListBean.getData().size() > 0) {
                                    rl_empty.setVisibility(View.GONE);
                                    // Page 1 replaces the list and later pages append. For
                                    // example, after pages 1 and 2 with 10 orders each the list
                                    // holds 20; a pull-down then reloads page 1 and the list drops
                                    // back to those 10.
                                    if(CurrentIndex == 1){
                                        MListData.clear();
                                    }
                                    MListData.addAll(shopOrderListBean.getData());
                                    adapter.notifyDataSetChanged();
                                } else if (CurrentIndex > 1) {
                                    CurrentIndex--;
                                }
                            } else if (shopOrderListBean != null && shopOrderListBean.getErrorCode().equals("404")) {

                                // A "404" on the first page shows as an empty list: the empty view
                                // appears and old rows are cleared. On later pages it only undoes
                                // the pull-up's increment, so a failed page 3 returns the index to
                                // 2.
                                if(CurrentIndex == 1){
                                    rl_empty.setVisibility(View.VISIBLE);
                                }
                                if(CurrentIndex == 1){
                                    MListData.clear();
                                    adapter.notifyDataSetChanged();
                                } else {
                                    CurrentIndex--;
                                }
                            }
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                            // An unparsable body is handled like a failed page: later pages step
                            // back, and the first page shows the empty view only if nothing is
                            // already listed.
                            if (CurrentIndex > 1) {
                                CurrentIndex--;
                            } else if (MListData.isEmpty()) {
                                rl_empty.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onError(String error) {
                        hintImageView();
                        rvList.onRefreshComplete();
                        // On a network error the existing rows stay visible; the empty view
                        // appears only when the first page fails with nothing listed.
                        if(CurrentIndex == 1 && MListData.isEmpty()){
                            rl_empty.setVisibility(View.VISIBLE);
                        }
                        if (CurrentIndex > 1) {
                            CurrentIndex--;
                        }
                        Log.e("TAGresponse", "" + error);
                    }
                },
                getActivity()
        );
        // The listener is set after the request is sent and is replaced on each call. Pull-down
        // resets to page 1 and reloads.
        rvList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                CurrentIndex = 1;
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up asks for the next page. For example, with PageSize 10, going from index
                // 1 to 2 asks for the orders after the first 10. The index is advanced before the
                // request, and moved back if that page fails or is empty.
                CurrentIndex = CurrentIndex + 1;
                initData();
            }
        });
    }

    private void initView(View view) {
        rvList = (PullToRefreshListView) view.findViewById(R.id.rv_list);
        imgDialog1 = (ImageView) view.findViewById(R.id.img_dialog1);
        rl_empty = (AutoRelativeLayout) view.findViewById(R.id.rl_empty);
        // BOTH enables pull-down and pull-up, which drive onPullDownToRefresh and
        // onPullUpToRefresh.
        rvList.setMode(PullToRefreshBase.Mode.BOTH);
        // The adapter holds no copy of the data; it reads MListData through the enclosing
        // fragment.
        adapter = new GoodsGridViewAdapter();
        rvList.setAdapter(adapter);

    }
    /**
     * 提示等待加载
     */
    public void showImageView() {
        imgDialog1.setVisibility(View.VISIBLE);
        Animation operatingAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.tip);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        imgDialog1.startAnimation(operatingAnim);// 开始动画
    }

    /**
     * 隐藏加载提示
     */
    public void hintImageView() {
        imgDialog1.clearAnimation();
        imgDialog1.setVisibility(View.GONE);
    }

    /**
     * Adapter for the outer order list. Each row shows one order's totals and embeds a
     * RecyclerView of its products.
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
        public View getView(int i, View view, ViewGroup viewGroup) {
            final ShopOrderListBean.DataBean dataBean = MListData.get(i);

            // Rows are recycled through a ViewHolder stored in the view tag, so findViewById runs
            // only when a row is first inflated.
            ViewHolder holder = null;
            if (view == null) {
                view = LayoutInflater.from(getActivity()).inflate(R.layout.item_business_wfk_item, null);
                holder = new ViewHolder();
                holder.tvOrder = (TextView) view.findViewById(R.id.tv_order);
                holder.rvList = (RecyclerView) view.findViewById(R.id.rv_list);
                holder.tvNum = (TextView) view.findViewById(R.id.tv_num);
                holder.tvPrice = (TextView) view.findViewById(R.id.tv_price);
                holder.tvYunfei = (TextView) view.findViewById(R.id.tv_yunfei);
                holder.tv_nickname = (TextView) view.findViewById(R.id.tv_nickname);
                holder.tvToPay = (TextView) view.findViewById(R.id.tv_to_pay);
                holder.tvCancleOrder = (TextView) view.findViewById(R.id.tv_cancle_order);
                holder.rl_item = (AutoRelativeLayout) view.findViewById(R.id.rl_item);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            holder.tvOrder.setText("订单编号：" + dataBean.getOrderNm_ID());
            // Count, total and shipping come straight from the order bean and are joined as-is,
            // with no number formatting here.
            holder.tvNum.setText("共 " + dataBean.get合计数量() + " 件，实收：");
            holder.tvPrice.setText("¥ " + dataBean.get合计金额());
            holder.tv_nickname.setText("" + dataBean.getNickName());
            holder.tvYunfei.setText("(含运费：¥ " + dataBean.get合计运费() + ")");
            //添加goods
            List<ShopOrderListBean.DataBean.ProductsBean> products = dataBean.getProducts();
            // A new product adapter is built on each bind, so a recycled row shows the products of
            // the order now at this position.
            RvItemAdapter rvItemAdapter = new RvItemAdapter(products,dataBean.getID());
            holder.rvList.setAdapter(rvItemAdapter);
            holder.rvList.setLayoutManager(new LinearLayoutManager(getActivity()));

            // The listener is replaced on every bind, so the click opens the order bound now and
            // not the one the recycled row first showed.
            holder.rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(getActivity(), BusinessOrderDetailActivity.class).putExtra("orderID",""+dataBean.getID()));
                }
            });

            if ("1".equals("0")) {
                holder.tvToPay.setVisibility(View.GONE);
                holder.tvCancleOrder.setVisibility(View.GONE);
            }
            // Runs the autolayout library's scaling on the row each time it is bound, recycled
            // rows included.
            AutoUtils.auto(view);
            return view;
        }

        class ViewHolder {
            private TextView tvOrder, tvNum, tvPrice, tvYunfei,tv_nickname;
            private TextView tvToPay, tvCancleOrder;
            private RecyclerView rvList;
            private AutoRelativeLayout rl_item;
        }

    }

    /**
     * Adapter for the products inside one order. It keeps the parent order's ID so that a product
     * tap opens the same detail screen as a tap on the order row.
     */
    class RvItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private int id ;
        private List<ShopOrderListBean.DataBean.ProductsBean> products;
        /**
         * Neither argument is copied; getItemCount reads the list passed in.
         */
        public RvItemAdapter(List<ShopOrderListBean.DataBean.ProductsBean> products,int id) {
            this.products = products;
            this.id = id ;
        }
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated against the parent but not attached, as RecyclerView requires, so the item
            // XML's layout params are kept.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_business_dfk_goods_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewHolder holder1 = (ViewHolder) holder;
            final ShopOrderListBean.DataBean.ProductsBean productsBean = products.get(position);
            holder1.tvGoodsName.setText(productsBean.get商品名称());
            holder1.tvGoodsPramater.setText(productsBean.getModel_Value_str());
            holder1.tvGoodsPrice.setText("￥ " + productsBean.get销售价());
            holder1.tvNum.setText("x " + productsBean.getNum());
            // Shipping is compared as text: only the exact string "0.00" shows the free-shipping
            // label, so a value such as "0" is shown as a fee of ¥0.
            if(productsBean.get运费().equals("0.00")){
                holder1.tvYunfei.setText("免邮");
            }else {
                holder1.tvYunfei.setText("运费：¥" +productsBean.get运费());
            }
            // Image loading is skipped once the fragment is detached and getActivity returns null.
            if (getActivity() != null) {
                Log.e("TAGresponse", "" + productsBean.get商品主图());
                GlideUtils.loadPic(getActivity(), productsBean.get商品主图(), holder1.ivGoods);
            }
            holder1.tv_state.setText(productsBean.getStateName());
            holder1.rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the parent order's ID, not any product ID, converted to a string in
                    // the same way as the outer row click.
                    startActivity(new Intent(getActivity(), BusinessOrderDetailActivity.class).putExtra("orderID",""+id));
                }
            });

        }

        @Override
        public int getItemCount() {
            return products.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private AutoRelativeLayout rlIv, rl_item;
            private ImageView ivGoods;
            private TextView tvGoodsName, tvGoodsPramater, tvGoodsPrice, tvYunfei, tvNum, tv_state;

            public ViewHolder(View itemView) {
                super(itemView);
                // Scaling is applied once, when the holder is created, and not on each bind as it
                // is for the outer rows.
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
