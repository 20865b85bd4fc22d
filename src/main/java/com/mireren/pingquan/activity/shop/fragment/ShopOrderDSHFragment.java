/*
 * Shows a paged list of shop orders for one fixed order state, fetched from the mall order
 * endpoint with a form-style POST. onResume and pull-down reset to page 1, and pull-up moves to
 * the next page. The response callbacks replace or extend MListData, which the outer adapter reads
 * directly. Each order row builds a nested RecyclerView of that order's products. Tapping an order
 * row or a product row opens ShopOrderDetailActivity with that order's ID, and a rotating image
 * stands in as a loading indicator from onResume until the first reply arrives.
 */
package com.mireren.pingquan.activity.shop.fragment;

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
import android.widget.AdapterView;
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

public class ShopOrderDSHFragment extends Fragment {

    /**
     * Pull-to-refresh list of orders; initView sets it to Mode.BOTH so both pull-down and pull-up
     * fire the listener registered in initData.
     */
    private PullToRefreshListView rvList;
    private ShopOrderListBean shopOrderListBean;
    private int PageSize = 10;
    /**
     * 1-based page number sent with each request. Pull-up raises it before the request, and the
     * failure paths lower it again so the same page is asked for next time.
     */
    private int CurrentIndex = 1;
    /**
     * Order state filter sent unchanged with every request; nothing in this class changes it.
     */
    private String OrderNm_state_ID = "40";
    /**
     * Backing rows for GoodsGridViewAdapter. Only a page-1 reply clears them: either "200" with
     * data or "404".
     */
    private List<ShopOrderListBean.DataBean> MListData = new ArrayList<>();
    private GoodsGridViewAdapter adapter;
    private ImageView imgDialog1;
    private AutoRelativeLayout rl_empty;
    private String versionName;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragement_shop_order_dfk_page, null);
        initView(view);

        return view;
    }

    /**
     * Reloads from page one, so returning to this screen after paging replaces the rows rather
     * than appending the last page again.
     */
    @Override
    public void onResume() {
        super.onResume();
        showImageView();
        CurrentIndex = 1;
        initData();

    }

    /**
     * Builds the request parameters, posts them, and handles the reply in the callback. It also
     * installs the refresh listener again on every call. If the package lookup fails, the version
     * name stays "1.0".
     */
    private void initData() {
        PackageManager packageManager = getActivity().getPackageManager();
        versionName = "1.0";
        try {
            PackageInfo packInfo = packageManager.getPackageInfo(getActivity().getPackageName(), 0);
            versionName = packInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        NetModelImpl impl = new NetModelImpl();
        Map<String, String> map = new HashMap<>();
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
        // Paging values go out as strings; with PageSize 10 and CurrentIndex 3, the server is
        // asked for rows 21 to 30.
        map.put("PageSize", "" + PageSize);
        map.put("CurrentIndex", "" + CurrentIndex);
        impl.postNetValue(Constants.MallOrderHandlerURL, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                // Ends the pull animation and hides the loading image before parsing, so neither
                // is left running whatever the body holds.
                rvList.onRefreshComplete();
                hintImageView();
                try {
                    shopOrderListBean = new Gson().fromJson(response, ShopOrderListBean.class);
                    if (shopOrderListBean != null) {
                        String errorCode = shopOrderListBean.getErrorCode();
                        // Only "200" and "404" are handled. Any other code leaves the rows, the
                        // empty view and CurrentIndex as they were.
                        if (errorCode.equals("200")) {
                            // A "200" response with an empty page leaves the list and the empty
                            // view unchanged. Paging past the end keeps the rows already shown,
                            // and CurrentIndex steps back.
                            if (shopOrderListBean.getData().size() > 0) {
                                rl_empty.setVisibility(View.GONE);
                                // Page 1 replaces the rows and later pages append. For example,
                                // pulling up from page 1 with 10 rows shown adds page 2's rows,
                                // giving 20.
                                if (CurrentIndex == 1) {
                                    MListData.clear();
                                }
                                MListData.addAll(shopOrderListBean.getData());
                                adapter.notifyDataSetChanged();
                            } else if (CurrentIndex > 1) {
                                CurrentIndex--;
                            }
                        } else if (errorCode.equals("404")) {
                            // On page 1, "404" means no orders at all, so the rows are cleared and
                            // the empty view shown. On a later page it marks the end of the list,
                            // and the index steps back.
                            if (CurrentIndex == 1) {
                                rl_empty.setVisibility(View.VISIBLE);
                                MListData.clear();
                                adapter.notifyDataSetChanged();

                            } else {
                                CurrentIndex--;
                            }
                        }

                    }

                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    // A body that isn't valid JSON for the bean steps a later page back. On page 1
                    // it keeps any rows already shown and shows the empty view only when none
                    // exist.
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
                // A failed first page with no rows listed shows the empty view. A failed later
                // page steps CurrentIndex back, so the next pull-up asks for that page again.
                if (CurrentIndex == 1 && MListData.isEmpty()) {
                    rl_empty.setVisibility(View.VISIBLE);
                }
                if (CurrentIndex > 1) {
                    CurrentIndex--;
                }
                Log.e("TAGresponse", "" + error);
            }
        }, getActivity());
        // Pull-down restarts at page 1. Pull-up advances one page. Both go through initData, which
        // registers this listener again each time.
        rvList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                CurrentIndex = 1;
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // For example, after page 2 has loaded, a pull-up requests page 3. If that page
                // comes back empty, "404" or unparsable, CurrentIndex returns to 2.
                CurrentIndex++;
                initData();
            }
        });
    }

    /**
     * Looks up the list, loading image and empty view, then attaches the adapter over MListData.
     * The listener below opens the order detail screen for the tapped order.
     */
    private void initView(View view) {
        rvList = (PullToRefreshListView) view.findViewById(R.id.rv_list);
        imgDialog1 = (ImageView) view.findViewById(R.id.img_dialog1);
        rl_empty = (AutoRelativeLayout) view.findViewById(R.id.rl_empty);
        rvList.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new GoodsGridViewAdapter();
        rvList.setAdapter(adapter);
        rvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // PullToRefreshListView adds a header row to the list, so position 1 is index 0
                // in MListData.
                startActivity(new Intent(getActivity(), ShopOrderDetailActivity.class)
                        .putExtra("orderID", "" + MListData.get(position - 1).getID()));
            }
        });

    }

    /**
     * Shows the loading image and runs R.anim.tip with a linear interpolator. onResume calls it
     * just before the first request.
     */
    public void showImageView() {
        imgDialog1.setVisibility(View.VISIBLE);
        Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.tip);
        anim.setInterpolator(new LinearInterpolator());
        imgDialog1.startAnimation(anim);
    }

    /**
     * Stops the animation before hiding the image; both network callbacks call this.
     */
    public void hintImageView() {
        imgDialog1.clearAnimation();
        imgDialog1.setVisibility(View.GONE);
    }

    /**
     * One row per order in MListData. getItemId returns the position itself, so ids are not stable
     * across reloads.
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
            ViewHolder viewHolder = null;
            // The order is read before the recycle check so new and recycled rows both bind the
            // current data.
            final ShopOrderListBean.DataBean bean = MListData.get(i);
            // Inflates only when no recycled view is given and keeps the looked-up views in the
            // tag for reuse.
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
            // These fixed labels are set on every bind, so recycled rows always show them.
            viewHolder.tvCancleOrder.setText("包裹状态");
            viewHolder.tvToPay.setText("确认收货");
            viewHolder.tvOrder.setText("订单编号：" + bean.getOrderNm_ID());
            viewHolder.tvNum.setText("共 " + bean.get合计数量() + " 件，" + "实付：");
            viewHolder.tvPrice.setText("¥ " + bean.get合计金额());
            viewHolder.tvYunfei.setText("(含运费：¥ " + bean.get合计运费() + ")");
            List<ShopOrderListBean.DataBean.ProductsBean> products = bean.getProducts();
            // Every bind creates a fresh product adapter and layout manager for the nested list.
            // The adapter gets this order's products and its ID so product taps open the same
            // order.
            RvItemAdapter rvItemAdapter = new RvItemAdapter(products, bean.getID());
            viewHolder.rvList.setAdapter(rvItemAdapter);
            viewHolder.rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
            // The click listener is replaced on each bind, so a recycled row opens the order it
            // currently shows rather than the one it first held.
            viewHolder.rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(getActivity(), ShopOrderDetailActivity.class)
                            .putExtra("orderID", "" + bean.getID()));
                }
            });
            // Applied on every bind, for new and recycled rows alike, unlike the inner holder,
            // which applies it once at creation.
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
     * Lists the products of a single order. Every product row opens the detail of the order whose
     * ID was passed in, not a product-specific screen.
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
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_shop_dfk_goods_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            // Positions index straight into the given product list; getItemCount reports its size.
            final ShopOrderListBean.DataBean.ProductsBean bean = products.get(position);
            viewHolder.tvGoodsName.setText(bean.get商品名称());
            viewHolder.tvGoodsPramater.setText(bean.getModel_Value_str());
            viewHolder.tvGoodsPrice.setText("￥ " + bean.get销售价());
            viewHolder.tvNum.setText("x " + bean.getNum());
            // Only the exact string "0.00" gets the fixed label in place of a fee. Any other
            // string, such as "0" or "5.00", is shown after the fee prefix.
            if (bean.get运费().equals("0.00")) {
                viewHolder.tvYunfei.setText("免邮");
            } else {
                viewHolder.tvYunfei.setText("运费：¥" + bean.get运费());
            }

            // getActivity() returns null once the fragment is detached, so the image load is
            // skipped in that case.
            if (getActivity() != null) {
                Log.e("TAGresponse", "" + bean.get商品主图());
                GlideUtils.loadPic(getActivity(), bean.get商品主图(), viewHolder.ivGoods);
            }
            viewHolder.tv_state.setText(bean.getStateName());
            viewHolder.rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(getActivity(), ShopOrderDetailActivity.class)
                            .putExtra("orderID", "" + id));
                }
            });
        }

        @Override
        public int getItemCount() {

            return products.size();
        }

        /**
         * Finds each product view once when the holder is created and applies AutoUtils.auto to
         * the item view at that time only.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            private AutoRelativeLayout rlIv;
            private ImageView ivGoods;
            private TextView tvGoodsName;
            private TextView tvGoodsPramater;
            private TextView tvGoodsPrice;
            private TextView tvYunfei;
            private TextView tvNum;
            private AutoRelativeLayout rl_item;
            private TextView tv_state;

            public ViewHolder(View itemView) {
                super(itemView);
                AutoUtils.auto(itemView);
                rl_item = (AutoRelativeLayout) itemView.findViewById(R.id.rl_item);
                rlIv = (AutoRelativeLayout) itemView.findViewById(R.id.rl_iv);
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
