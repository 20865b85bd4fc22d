/*
 * Shows a paged, pull-to-refresh list of the member's orders fetched from the server, with each
 * order row holding a nested list of its products. The view is built and the loading animation
 * started once in onCreateView, and every resume, pull-down or pull-up calls initData with the
 * shared page number CurrentIndex. The response callback then merges the parsed orders into
 * MListData, the list the outer adapter reads, or moves CurrentIndex back when a later page brings
 * nothing. Tapping a product row opens MarkerOrderDetailActivity with that order's ID.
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

public class MarkerOrderTKSHFragment extends Fragment {

    private PullToRefreshListView rvList;
    private AutoRelativeLayout rl_empty;
    private ImageView imgDialog1;

    /**
     * Sent on every request as the order-state filter; nothing in this class reassigns it, so
     * every request uses "-1".
     */
    private String OrderNm_state_ID = "-1";
    private String versionName;
    /**
     * Rows asked for per request; with 10 per page, the third page covers orders 21 to 30 on the
     * server side.
     */
    private int PageSize = 10;
    /**
     * One-based page number shared by the refresh listener, initData and both response callbacks,
     * so each of them must leave it pointing at the last page that actually loaded.
     */
    private int CurrentIndex = 1;
    /**
     * Backing list of the outer adapter, holding every page loaded so far; it is cleared on a
     * page-1 reload and appended to for later pages.
     */
    private ArrayList<MarkerOrderListBean.DataBean> MListData = new ArrayList<>();
    private MarkerOrderListBean markerOrderListBean;
    private GoodsGridViewAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView must run first because initListener and showImageView use the fields it
        // assigns.
        View view = inflater.inflate(R.layout.fragement_shop_order_dfk_page, null);
        initView(view);
        initListener();
        showImageView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume and reloads from page 1.
        CurrentIndex = 1;
        initData();
    }

    private void initListener() {

        rvList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                CurrentIndex = 1;
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page number is raised before the request; it is lowered again if the request
                // fails or returns nothing.
                CurrentIndex++;
                initData();
            }
        });
    }

    private void initData() {

        // The version name is looked up on every request, falling back to "1.0" when the package
        // lookup throws.
        PackageManager manager = getActivity().getPackageManager();
        versionName = "1.0";
        try {
            PackageInfo info = manager.getPackageInfo(getActivity().getPackageName(), 0);
            versionName = info.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        NetModelImpl netModel = new NetModelImpl();
        // Declared final because the success callback logs it after the request returns.
        final Map<String, String> params = new HashMap<>();
        params.put("OP", "Get_SaleOrderNmList");
        params.put("Member_ID", SPUtils.getPrefString(getActivity(), "USER_ID", ""));
        if ("0".equals("1")) {
            params.put("Member_ID_Parent", SPUtils.getPrefString(getActivity(), "PARENT_ID", "") + "");
        }
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("OrderNm_state_ID", OrderNm_state_ID);
        params.put("KeyWord", "");
        params.put("APPType", "android");
        params.put("PlantType", "0");
        params.put("version", versionName);
        params.put("PageSize", PageSize + "");
        // The page number goes out as text, for example "2" after one pull-up from a fresh load.
        params.put("CurrentIndex", CurrentIndex + "");

        netModel.postNetValue(Constants.WxHandle, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {

                Log.e("onSuccess==dfk", response + "  " + String.valueOf(params));
                // The refresh indicator and loading animation are stopped before parsing, so they
                // end even if parsing throws.
                rvList.onRefreshComplete();
                hintImageView();
                try {
                    markerOrderListBean = new Gson().fromJson(response, MarkerOrderListBean.class);
                    // Gson can return null, for example on an empty body, so the result is checked
                    // before its error code is read.
                    if (markerOrderListBean!=null && markerOrderListBean.getErrorCode().equals("200")) {
                        if (markerOrderListBean.getData().size() > 0) {
                            rl_empty.setVisibility(View.GONE);
                            // Page 1 replaces the rows while later pages append: ten rows from
                            // page 1 plus four from page 2 gives fourteen.
                            if (CurrentIndex == 1) {
                                MListData.clear();
                            }
                            MListData.addAll(markerOrderListBean.getData());
                            adapter.notifyDataSetChanged();
                        } else if (CurrentIndex > 1) {
                            CurrentIndex--;
                        }

                    } else if (markerOrderListBean != null && markerOrderListBean.getErrorCode().equals("404")) {
                        // A 404 counts as "no orders" only on page 1; on later pages it keeps the
                        // rows already shown and lowers the page number again.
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
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    if (CurrentIndex > 1) {
                        CurrentIndex--;
                    }
                }
            }

            @Override
            public void onError(String error) {
                hintImageView();
                rvList.onRefreshComplete();
                // A failed request shows the empty view on page 1 only when no rows are loaded; a
                // failed later page lowers the page number again.
                if (CurrentIndex == 1 && MListData.isEmpty()) {
                    rl_empty.setVisibility(View.VISIBLE);
                }
                if (CurrentIndex > 1) {
                    CurrentIndex--;
                }
                Log.e("TAGresponse", error + "");
            }
        }, getActivity());
    }


    private void initView(View view) {

        // The list, the loading image and the empty view are looked up once here and reused by
        // every request callback.
        rvList = (PullToRefreshListView) view.findViewById(R.id.rv_list);

        imgDialog1 = (ImageView) view.findViewById(R.id.img_dialog1);
        rl_empty = (AutoRelativeLayout) view.findViewById(R.id.rl_empty);
        // BOTH enables pull-down (reload page 1) and pull-up (next page) on the same list.
        rvList.setMode(PullToRefreshBase.Mode.BOTH);
        // The adapter starts empty and only shows rows after a response fills MListData and calls
        // notifyDataSetChanged.
        adapter = new GoodsGridViewAdapter();
        rvList.setAdapter(adapter);
    }

    //动画显示
    public void showImageView() {

        imgDialog1.setVisibility(View.VISIBLE);
        // The linear interpolator makes the loading animation run at a constant speed.
        Animation operatingAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.tip);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        imgDialog1.startAnimation(operatingAnim);
    }

    //寻完loading隐藏
    public void hintImageView() {

        // The animation started by showImageView is cleared before the image is hidden.
        imgDialog1.clearAnimation();
        imgDialog1.setVisibility(View.GONE);
    }


    /**
     * Reads MListData directly, so every change to that list must be followed by
     * notifyDataSetChanged.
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
            // The row position doubles as the item ID.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            MarkerOrderListBean.DataBean listBean = MListData.get(position);
            ViewHolder viewHolder = null;
            // A new row view is inflated only when there is no recycled one; otherwise its cached
            // ViewHolder is taken from the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_shop_dfk_item, null);
                viewHolder = new ViewHolder();
                viewHolder.tvOrder = (TextView) convertView.findViewById(R.id.tv_order);
                viewHolder.rvList = (RecyclerView) convertView.findViewById(R.id.rv_list);
                viewHolder.tvNum = (TextView) convertView.findViewById(R.id.tv_num);
                viewHolder.tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
                viewHolder.tvYunfei = (TextView) convertView.findViewById(R.id.tv_yunfei);
                viewHolder.tvToPay = (TextView) convertView.findViewById(R.id.tv_to_pay);
                viewHolder.tvCancleOrder = (TextView) convertView.findViewById(R.id.tv_cancle_order);
                viewHolder.rl_item = (AutoRelativeLayout) convertView.findViewById(R.id.rl_item);
                // Both buttons are hidden once, when the row is inflated, and recycled rows keep
                // that state because nothing here shows them again.
                viewHolder.tvCancleOrder.setVisibility(View.GONE);
                viewHolder.tvToPay.setVisibility(View.GONE);

                convertView.setTag(viewHolder);

            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // Order number, item count, total and freight come straight from the bean and are
            // rebound on every call, including for recycled rows.
            viewHolder.tvOrder.setText("订单编号：" + listBean.getOrderNm_ID());
            viewHolder.tvNum.setText("共 " + listBean.get合计数量() + " 件，待付：");
            viewHolder.tvPrice.setText("¥ " + listBean.get合计金额());
            viewHolder.tvYunfei.setText("(含运费：¥ " + listBean.get合计运费() + ")");

            List<MarkerOrderListBean.DataBean.Products> products = listBean.getProducts();
            // A fresh product adapter is built on each bind and gets the order's ID, which its
            // product rows pass on when tapped.
            RvItemAdapter adapter = new RvItemAdapter(products,listBean.getID());
            viewHolder.rvList.setAdapter(adapter);
            // The layout manager is set on every bind, together with the new adapter.
            viewHolder.rvList.setLayoutManager(new LinearLayoutManager(getActivity()));

            viewHolder.rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                }
            });
            // Scales the row with the autolayout library on every bind, including for recycled
            // views.
            AutoUtils.auto(convertView);
            return convertView;
        }

        class ViewHolder {

            private TextView tvOrder, tvNum, tvPrice, tvYunfei, tvToPay, tvCancleOrder;
            private RecyclerView rvList;
            private AutoRelativeLayout rl_item;
        }
    }


    /**
     * Lists the products of one order; id is that order's ID, used only to open the detail screen.
     */
    class RvItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<MarkerOrderListBean.DataBean.Products> products;
        private int id;


        public RvItemAdapter(List<MarkerOrderListBean.DataBean.Products> products,int id) {
            this.products = products;
            this.id = id;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with the parent and attachToRoot false, so the item's layout params come
            // from the RecyclerView.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_shop_dfk_goods_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            final MarkerOrderListBean.DataBean.Products product = products.get(position);
            viewHolder.tvGoodsName.setText(product.get商品名称());
            viewHolder.tvGoodsPramater.setText(product.getModel_Value_str());
            viewHolder.tvGoodsPrice.setText("￥ "+product.get销售价());
            viewHolder.tvNum.setText("x "+product.getNum());
            // Exact text comparison: a freight of "0.00" shows the free-shipping label, while "0"
            // or "0.0" would show the freight line.
            if(product.get运费().equals("0.00")){
                viewHolder.tvYunfei.setText("免邮");
            }else{
                viewHolder.tvYunfei.setText("运费：¥"+ product.get运费());
            }

            // getActivity returns null once the fragment is detached, and the image load is then
            // skipped.
            if (getActivity() !=null) {
                Log.e("TAGresponse", "" + product.get商品主图());
                GlideUtils.loadPic(getActivity(), product.get商品主图(), viewHolder.ivGoods);
            }
            viewHolder.tv_state.setText(product.getStateName());

            viewHolder.rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Every product row of the same order opens the same detail screen; an order
                    // ID of 57 is sent as the string "57".
                    startActivity(new Intent(getActivity(), MarkerOrderDetailActivity.class).putExtra("orderID",id+""));
                }
            });
        }

        @Override
        public int getItemCount() {
            // The count comes from the order's product list, so a list with no products gives no
            // nested rows.
            return products.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            private AutoRelativeLayout rlIv,rl_item;
            private ImageView ivGoods;
            private TextView tvGoodsName,tvGoodsPramater, tvGoodsPrice, tvNum,tvYunfei,tv_state;

            public ViewHolder(View itemView) {
                super(itemView);
                // Autolayout scaling runs once per created holder, before the child views are
                // looked up.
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
