/*
 * Shows a paged, pull-to-refresh list of orders for the saved member, fetched from the server with
 * a fixed OrderNm_state_ID. Each order row holds a nested RecyclerView of its products. initData
 * posts the request for the page in CurrentIndex. The success callback parses the JSON with Gson
 * and appends the rows to MListData, which GoodsGridViewAdapter reads directly. CurrentIndex is
 * shared state: the pull listeners and onResume set it before calling initData, and the callbacks
 * step it back when a later page brings nothing. An animated image shown from onCreateView is
 * hidden by the first response or error.
 */
package com.mireren.pingquan.activity.marker.fragment;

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

public class MarkerOrderDSHFragment extends Fragment {

    private PullToRefreshListView rvList;
    private GoodsGridViewAdapter adapter;

    private ImageView imgDialog1;
    /**
     * Holds only the most recent parsed response; rows that last across pages are kept in
     * MListData.
     */
    private MarkerOrderListBean markerOrderListBean;

    /**
     * Sent unchanged as the OrderNm_state_ID request parameter with every page; nothing in this
     * class changes it.
     */
    private String OrderNm_state_ID = "40";
    private AutoRelativeLayout rl_empty;

    /**
     * Both values go into the request as strings, for example PageSize "10" and CurrentIndex "2"
     * for the second page.
     */
    private int PageSize = 10;
    /**
     * Never below 1, because every step back is guarded by a check that the index is above 1 or
     * not equal to 1.
     */
    private int CurrentIndex = 1;
    private String versionName;
    /**
     * Rows of every page loaded so far, in request order; each change to it is followed by
     * notifyDataSetChanged so the outer list redraws.
     */
    private ArrayList<MarkerOrderListBean.DataBean> MListData = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragement_shop_order_dfk_page, null);
        // initView must run first, because initListener and showImageView use rvList and
        // imgDialog1, which it looks up.
        initView(view);
        initListener();
        // The image starts animating here and is stopped by either network callback; the data
        // itself loads from onResume, which runs after the view is created.
        showImageView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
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
                // Pages are 1-based; with PageSize 10, page 3 asks for rows 21 to 30. The index is
                // rolled back when a page fails or comes back empty, so the next pull-up asks for
                // it again.
                CurrentIndex = CurrentIndex + 1;
                initData();
            }
        });
    }

    /**
     * Rebuilds the request from the current CurrentIndex each time; callers set CurrentIndex first
     * (1 on pull-down and on resume, so returning to the screen reloads the first page; +1 on
     * pull-up).
     */
    private void initData() {
        PackageManager pm = getActivity().getPackageManager();
        // Fallback sent as version if the package lookup below throws.
        versionName = "1.0";
        try {
            versionName = pm.getPackageInfo(getActivity().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> params = new HashMap<>();
        params.put("OP", "Get_SaleOrderNmList");
        // Sent as an empty string when no user ID has been saved.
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
        // CurrentIndex is read again when the response arrives, so the callbacks see any change
        // made to it after this request was sent.
        netModel.postNetValue(Constants.WxHandle, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                Log.e("onSuccess==dfk", response + "  " + String.valueOf(params));
                // The pull animation is ended and the image hidden before parsing, so both happen
                // even when the JSON is malformed.
                rvList.onRefreshComplete();
                hintImageView();
                try {
                    markerOrderListBean = new Gson().fromJson(response, MarkerOrderListBean.class);
                    // Error codes other than "200" and "404" leave both the list and CurrentIndex
                    // as they were.
                    if (markerOrderListBean != null && markerOrderListBean.getErrorCode().equals("200")) {
                        if (markerOrderListBean.getData().size() > 0) {
                            rl_empty.setVisibility(View.GONE);
//                        表示请求的是第一页，清除原有数据（下拉刷新）
                            if (CurrentIndex == 1) {
                                MListData.clear();
                            }
                            // Later pages are appended: after pages 1 and 2 with 10 rows each,
                            // MListData holds 20 orders in page order.
                            MListData.addAll(markerOrderListBean.getData());
                            adapter.notifyDataSetChanged();
                        } else if (CurrentIndex > 1) {
                            CurrentIndex = CurrentIndex - 1;
                        }

                    } else if (markerOrderListBean != null && markerOrderListBean.getErrorCode().equals("404")) {
                        if (CurrentIndex == 1) {
                            rl_empty.setVisibility(View.VISIBLE);
                        }
//                        表示请求的是第一页，清除原有数据（下拉刷新）
                        if (CurrentIndex == 1) {
                            MListData.clear();
                            adapter.notifyDataSetChanged();
                        } else {
                            CurrentIndex = CurrentIndex - 1;
                        }
                    }
                } catch (JsonSyntaxException e) {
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
                // The empty view is shown only for a failed first page with no rows loaded; a
                // failed later page keeps the rows already loaded and steps the page back.
                if (CurrentIndex == 1 && MListData.isEmpty()) {
                    rl_empty.setVisibility(View.VISIBLE);
                } else if (CurrentIndex > 1) {
                    CurrentIndex = CurrentIndex - 1;
                }
                Log.e("TAGresponse", "" + error);
            }
        }, getActivity());


    }

    /**
     * 初始化界面控件
     *
     * @param view
     */
    private void initView(View view) {
        rvList = (PullToRefreshListView) view.findViewById(R.id.rv_list);
        imgDialog1 = (ImageView) view.findViewById(R.id.img_dialog1);
        rl_empty = (AutoRelativeLayout) view.findViewById(R.id.rl_empty);
        // BOTH enables pull-down and pull-up, which drive the two callbacks set in initListener.
        rvList.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new GoodsGridViewAdapter();
        // The adapter reads MListData, so the list stays empty until the first successful
        // response.
        rvList.setAdapter(adapter);
    }

    /**
     * Plays the tip animation on imgDialog1 at a constant rate through a linear interpolator;
     * hintImageView clears the animation before hiding the view.
     */
    public void showImageView() {
        imgDialog1.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.tip);
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);
        imgDialog1.startAnimation(animation);
    }

    public void hintImageView() {
        imgDialog1.clearAnimation();
        imgDialog1.setVisibility(View.GONE);
    }

    /**
     * Lists the products of one order inside an outer row; id is the owning order's ID, and it is
     * passed to the detail screen whichever product is tapped.
     */
    class RvItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<MarkerOrderListBean.DataBean.Products> products;
        private int id;

        public RvItemAdapter(List<MarkerOrderListBean.DataBean.Products> products, int ID) {
            this.products = products;
            this.id = ID;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_shop_dfk_goods_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            MarkerOrderListBean.DataBean.Products product = products.get(position);
            viewHolder.tvGoodsName.setText(product.get商品名称());
            viewHolder.tvGoodsPramater.setText(product.getModel_Value_str());
            viewHolder.tvGoodsPrice.setText("￥ " + product.get销售价());
            viewHolder.tvNum.setText("x " + product.getNum());
            // This is an exact text match: a fee of "0.00" shows the free-shipping label, while
            // "0" or "0.0" would be shown as a fee.
            if (product.get运费().equals("0.00")) {
                viewHolder.tvYunfei.setText("免邮");
            } else {
                viewHolder.tvYunfei.setText("运费：¥" + product.get运费());
            }
            // Glide is given the activity, so the image is skipped while the fragment is detached,
            // but the texts are still bound.
            if (getActivity() != null) {
                Log.e("TAGresponse", "" + product.get商品主图());
                GlideUtils.loadPic(getActivity(), product.get商品主图(), viewHolder.ivGoods);
            }
            viewHolder.tv_state.setText(product.getStateName());
            viewHolder.rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every product of the same order sends the same extra; for example an order
                    // with ID 57 sends the string "57".
                    startActivity(new Intent(getActivity(), MarkerOrderDetailActivity.class).putExtra("orderID", "" + id));
                }
            });
        }

        @Override
        public int getItemCount() {
            return products.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            private ImageView ivGoods;
            private TextView tvGoodsName;
            private TextView tvGoodsPramater;
            private TextView tvGoodsPrice;
            private TextView tvNum;
            private TextView tvYunfei;
            private AutoRelativeLayout rlIv;
            private AutoRelativeLayout rl_item;
            private TextView tv_state;

            public ViewHolder(View itemView) {
                super(itemView);
                // Applies the AutoLayout size adaptation to the item once, when its holder is
                // created.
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

    //    外部的Adapter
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
            // Positions serve as IDs, so an ID names a slot in the list rather than a particular
            // order once the list is cleared and reloaded.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MarkerOrderListBean.DataBean dataBean = MListData.get(position);
            ViewHolder viewHolder;
            // Views are reused through the tag; the two buttons are hidden only here, and since
            // nothing shows them again, a reused row keeps them hidden.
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
                viewHolder.tvCancleOrder.setVisibility(View.GONE);
                viewHolder.tvToPay.setVisibility(View.GONE);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // The lines from here run for new and reused rows alike, so every field is overwritten
            // with the order at this position.
            viewHolder.tvOrder.setText("订单编号：" + dataBean.getOrderNm_ID());
            viewHolder.tvNum.setText("共 " + dataBean.get合计数量() + " 件，待付：");
            viewHolder.tvPrice.setText("¥ " + dataBean.get合计金额());
            viewHolder.tvYunfei.setText("(含运费：¥ " + dataBean.get合计运费() + ")");
            List<MarkerOrderListBean.DataBean.Products> products = dataBean.getProducts();
            // A new inner adapter and layout manager are built on every bind, so each row that
            // scrolls into view rebuilds its product list.
            RvItemAdapter rvItemAdapter = new RvItemAdapter(products, dataBean.getID());
            viewHolder.rvList.setAdapter(rvItemAdapter);
            viewHolder.rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
            viewHolder.rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            // Runs on every bind, including binds of reused views, not only when a row is first
            // inflated.
            AutoUtils.auto(convertView);
            return convertView;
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
