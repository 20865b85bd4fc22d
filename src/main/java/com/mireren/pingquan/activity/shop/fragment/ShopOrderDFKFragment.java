/*
 * Shows a paged, pull-to-refresh list of shop orders from the mall order endpoint, filtered by a
 * fixed order state, and each order row holds a nested list of its products. onCreateView builds
 * the views and starts a spinning loading image. onResume resets to page 1 and calls initData,
 * which posts the request; its callbacks hide the spinner, replace or extend the rows in MListData
 * and show or hide the empty view. MListData is the one list shared by those callbacks and
 * GoodsGridViewAdapter, and each change to it is followed by notifyDataSetChanged. Tapping an
 * order or any of its products opens the detail screen with that order's ID.
 */
package com.mireren.pingquan.activity.shop.fragment;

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
import com.mireren.pingquan.activity.shop.ShopOrderDetailActivity;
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

public class ShopOrderDFKFragment extends Fragment {

    private PullToRefreshListView rvList;
    /**
     * Rows asked for per page, sent as a string with every request.
     */
    private int PageSize = 10;
    /**
     * The page number sent with a request, counting from 1. A pull-up raises it before the
     * request, and the callbacks lower it again when that page brings nothing or fails, so the
     * next pull-up asks for the same page.
     */
    private int CurrentIndex = 1;
    /**
     * Order-state filter sent as OrderNm_state_ID on every request; nothing in this class changes
     * it.
     */
    private String OrderNm_state_ID = "10";
    /**
     * Backing list for GoodsGridViewAdapter. A page-1 response replaces its contents and later
     * pages append to it.
     */
    private List<ShopOrderListBean.DataBean> MListData = new ArrayList<>();
    private GoodsGridViewAdapter adapter;
    /**
     * Holds the last parsed response; it is read only inside onSuccess.
     */
    private ShopOrderListBean shopOrderListBean;
    private AutoRelativeLayout rl_empty;
    private ImageView imgDialog1;
    /**
     * Set by initData before each request from the package info, or "1.0" if the package lookup
     * fails.
     */
    private String versionName;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragement_shop_order_dfk_page, null);
        // initView must run before showImageView, because it is what looks up imgDialog1.
        initView(view);
        // The spinner keeps running until the first callback of the request started in onResume
        // hides it.
        showImageView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not just the first one, and reloads from page 1, so the list is
        // replaced rather than appended to.
        CurrentIndex = 1;
        initData();
    }

    private void initData() {
        // Looked up again on every request, including every pull, so the version value is always
        // sent.
        PackageManager manager = getActivity().getPackageManager();
        try {
            versionName = manager.getPackageInfo(getActivity().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "1.0";
            e.printStackTrace();
        }
        NetModelImpl netModel = new NetModelImpl();
        // Every value is sent as a string, so PageSize and CurrentIndex are joined onto "".
        // Member_ID is an empty string when no USER_ID is stored.
        Map map = new HashMap<>();
        map.put("OP", "OrderList");
        map.put("Member_ID", SPUtils.getPrefString(getActivity(), "USER_ID", ""));
        if ("0".equals("1")) {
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
        // The callbacks read CurrentIndex when the response arrives, not the value that was sent
        // with the request.
        netModel.postNetValue(Constants.MallOrderHandlerURL, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                Log.e("onSuccess", "" + response);
                // The pull gesture ends and the spinner hides before parsing, so both happen
                // whatever the response holds.
                rvList.onRefreshComplete();
                hintImageView();
                try {
                    shopOrderListBean = new Gson().fromJson(response, ShopOrderListBean.class);
                    // An empty "200" page leaves the list and the empty view as they were and steps
                    // a later page back, so pulling past the last page keeps the old rows. A null
                    // error code here throws an exception that this catch does not handle.
                    if (shopOrderListBean != null && shopOrderListBean.getErrorCode().equals("200")) {
                        // Example: page 1 with 10 rows clears the list and fills it with those 10.
                        // A pull-up sets CurrentIndex to 2, and 4 more rows make 14. If page 3
                        // then comes back empty, CurrentIndex drops back to 2.
                        if (shopOrderListBean.getData().size() > 0) {
                            rl_empty.setVisibility(View.GONE);
                            if (CurrentIndex == 1) {
                                MListData.clear();
                            }
                            MListData.addAll(shopOrderListBean.getData());
                            adapter.notifyDataSetChanged();
                        } else if (CurrentIndex > 1) {
                            CurrentIndex--;
                        }
                    } else {
                        // A "404" means no data. It clears the list and shows the empty view only
                        // on page 1; on later pages it leaves the rows already loaded alone. Any
                        // other code is ignored. A later page steps back either way.
                        if (shopOrderListBean != null && shopOrderListBean.getErrorCode().equals("404")) {
                            if (CurrentIndex == 1) {
                                rl_empty.setVisibility(View.VISIBLE);
                            }
                            if (CurrentIndex == 1) {
                                MListData.clear();
                                adapter.notifyDataSetChanged();
                            }
                        }
                        if (CurrentIndex > 1) {
                            CurrentIndex--;
                        }

                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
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
                // A failed request shows the empty view only for page 1 with no rows. The rows
                // already loaded stay, and CurrentIndex is rolled back after a failed pull-up.
                if (CurrentIndex == 1 && MListData.isEmpty()) {
                    rl_empty.setVisibility(View.VISIBLE);
                }
                if (CurrentIndex > 1) {
                    CurrentIndex--;
                }
                Log.e("TAGresponse", "" + error);
            }
        }, getActivity());

        // Both pull directions go back through initData, which sets this listener again on each
        // call.
        rvList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                CurrentIndex = 1;
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page is raised before the request. The callbacks above lower it if the new
                // page is empty, a 404, unparseable or failed.
                CurrentIndex++;
                initData();
            }
        });

    }

    private void initView(View view) {
        rvList = (PullToRefreshListView) view.findViewById(R.id.rv_list);
        imgDialog1 = (ImageView) view.findViewById(R.id.img_dialog1);
        rl_empty = (AutoRelativeLayout) view.findViewById(R.id.rl_empty);
        // BOTH lets a pull-down reload page 1 and a pull-up load the next page.
        rvList.setMode(PullToRefreshBase.Mode.BOTH);
        // The adapter reads MListData directly, so it is attached once here and afterwards only
        // notified.
        adapter = new GoodsGridViewAdapter();
        rvList.setAdapter(adapter);

    }

    /**
     * Shows the loading image and runs the tip animation on it with a linear interpolator, so it
     * moves at an even rate.
     */
    public void showImageView() {
        imgDialog1.setVisibility(View.VISIBLE);
        Animation operatingAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.tip);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        imgDialog1.startAnimation(operatingAnim);
    }

    /**
     * Clears the animation before hiding the image. Both network callbacks call this.
     */
    public void hintImageView() {
        imgDialog1.clearAnimation();
        imgDialog1.setVisibility(View.GONE);
    }

    /**
     * Each position maps straight to an index in MListData, and the item ID is that position.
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
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            final ShopOrderListBean.DataBean dataBean = MListData.get(i);
            ViewHolder viewHolder;
            // Rows are recycled through the ViewHolder kept in the tag, so the texts, nested
            // adapter and click listener below are set again on every bind.
            if (view == null) {
                view = LayoutInflater.from(getActivity()).inflate(R.layout.item_shop_dfk_item, null);
                viewHolder = new ViewHolder();
                viewHolder.tvOrder = (TextView) view.findViewById(R.id.tv_order);
                viewHolder.rvList = (RecyclerView) view.findViewById(R.id.rv_list);
                viewHolder.tvNum = (TextView) view.findViewById(R.id.tv_num);
                viewHolder.tvPrice = (TextView) view.findViewById(R.id.tv_price);
                viewHolder.tvYunfei = (TextView) view.findViewById(R.id.tv_yunfei);
                viewHolder.tvToPay = (TextView) view.findViewById(R.id.tv_to_pay);
                viewHolder.tvCancleOrder = (TextView) view.findViewById(R.id.tv_cancle_order);
                viewHolder.rl_item = (AutoRelativeLayout) view.findViewById(R.id.rl_item);
                view.setTag(viewHolder);

            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            viewHolder.tvOrder.setText("订单编号：" + dataBean.getOrderNm_ID());
            viewHolder.tvNum.setText("共 " + dataBean.get合计数量() + " 件，待付：");
            viewHolder.tvPrice.setText("¥ " + dataBean.get合计金额());
            viewHolder.tvYunfei.setText("(含运费：¥ " + dataBean.get合计运费() + ")");

            List<ShopOrderListBean.DataBean.ProductsBean> products = dataBean.getProducts();
            // Each bind builds a new product adapter for this order's products and gives it the
            // order ID for its own tap handler.
            RvItemAdapter rvItemAdapter = new RvItemAdapter(products, dataBean.getID());
            viewHolder.rvList.setAdapter(rvItemAdapter);
            // The layout manager is also set anew each time a recycled row is bound.
            viewHolder.rvList.setLayoutManager(new LinearLayoutManager(getActivity()));

            // The listener captures this position's dataBean, so a recycled row opens the order it
            // shows now.
            viewHolder.rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The order ID goes as a string extra named orderID.
                    startActivity(new Intent(getActivity(), ShopOrderDetailActivity.class).putExtra("orderID", dataBean.getID() + ""));
                }
            });

            // AutoUtils.auto runs on the row each time it is returned, recycled rows included.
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


    /**
     * Lists one order's products inside an order row. id is that order's ID and is used for every
     * product tap.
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
            // Passing the parent with attachToRoot false applies the parent's layout params, and
            // RecyclerView adds the view itself.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_shop_dfk_goods_item, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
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
            // The fee is compared as the exact string "0.00", so any other text, such as "0",
            // shows the fee line. A null fee throws here.
            if (productsBean.get运费().equals("0.00")) {
                viewHolder.tvYunfei.setText("免邮");
            } else {
                viewHolder.tvYunfei.setText("运费：¥" + productsBean.get运费());
            }
            // The image load is skipped once the fragment is detached, because getActivity() then
            // returns null.
            if (getActivity() != null) {
                Log.e("TAGresponse", "" + productsBean.get商品主图());
                GlideUtils.loadPic(getActivity(), productsBean.get商品主图(), viewHolder.ivGoods);
            }

            viewHolder.tv_state.setText(productsBean.getStateName());


            // Every product in this list opens the same order's detail screen, keyed by the id
            // passed to the constructor.
            viewHolder.rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), ShopOrderDetailActivity.class).putExtra("orderID", id + ""));
                }
            });
        }

        @Override
        public int getItemCount() {
            // The list is used exactly as passed in, so a null products list throws here.
            return products.size();
        }


        class ViewHolder extends RecyclerView.ViewHolder {
            private ImageView ivGoods;
            private AutoRelativeLayout rlIv;
            private TextView tvGoodsName;
            private TextView tvGoodsPramater;
            private TextView tvGoodsPrice;
            private TextView tvYunfei;
            private TextView tvNum;
            private AutoRelativeLayout rl_item;
            private TextView tv_state;

            /**
             * Scales the item once when the holder is created, then looks up the child views that
             * onBindViewHolder fills.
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
