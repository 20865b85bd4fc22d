/*
 * Shows a paged list of orders for one fixed order state, with pull-down to reload and pull-up to
 * load the next page. onCreateView calls initView, which binds the views and attaches
 * GoodsGridViewAdapter over MListData. Each onResume shows a loading animation, resets
 * CurrentIndex to 1 and calls initData. initData posts an "OrderList" request with the user id,
 * version name, page size and index. Its callbacks hide the animation, end the refresh and merge
 * the result into MListData. CurrentIndex and MListData are shared by the request callbacks, the
 * refresh listener and the adapter. Each order row nests an RvItemAdapter that lists its products.
 */
package com.mireren.pingquan.activity.shop.fragment;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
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

public class ShopOrderALLFragment extends Fragment {


    private PullToRefreshListView rvList;

    /**
     * Rows per page, sent as a string in each request.
     */
    private int PageSize = 10;
    /**
     * The page index counts from 1. It resets to 1 on resume and on pull-down, goes up by one on
     * pull-up, and goes back down when that page brings nothing.
     */
    private int CurrentIndex = 1;
    /**
     * The order-state filter sent with every request. This fragment never changes it.
     */
    private String OrderNm_state_ID = "60";

    /**
     * Backs GoodsGridViewAdapter. A first-page success clears it and refills it, a later page
     * appends, and a first-page "404" clears it.
     */
    private List<ShopOrderListBean.DataBean> MListData = new ArrayList<>();
    private AutoRelativeLayout rl_empty;
    private ImageView imgDialog1;
    /**
     * Holds the most recently parsed response.
     */
    private ShopOrderListBean shopOrderListBean;
    private GoodsGridViewAdapter adapter;
    private String versionName;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragement_shop_order_dfk_page, null);
        initView(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The animation starts before the request, and one of the callbacks stops it through
        // hintImageView.
        showImageView();
        // Every resume, including a return from the order detail screen, reloads from page 1. That
        // replaces the list instead of keeping the pages loaded before.
        CurrentIndex = 1;
        initData();
    }




    private void initData() {
        //版本
        PackageManager manager = getActivity().getPackageManager();
        // Fallback version sent if the package lookup throws.
        versionName = "1.0";
        try {
            PackageInfo packageInfo = manager.getPackageInfo(getActivity().getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> params = new HashMap<>();
        params.put("OP", "OrderList");
        // The user id is read from preferences under "USER_ID". It is empty if never stored.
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
        // The map holds only strings, so the numbers are concatenated. For example, the second
        // page sends PageSize "10" and CurrentIndex "2".
        params.put("PageSize", "" + PageSize);
        params.put("CurrentIndex", "" + CurrentIndex);
        netModel.postNetValue(Constants.MallOrderHandlerURL, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                // Both callbacks end the pull-to-refresh state and hide the animation whatever the
                // outcome, so the list never stays stuck refreshing.
                rvList.onRefreshComplete();
                hintImageView();
                try {
                    Gson gson = new Gson();
                    shopOrderListBean = gson.fromJson(response, ShopOrderListBean.class);
                    // On code "200" with rows, the first page clears the old rows before
                    // appending, so a pull-down replaces the list while later pages extend it. A
                    // "200" with no rows only steps a later page back.
                    if (shopOrderListBean != null && shopOrderListBean.getErrorCode().equals("200")) {
                        if (shopOrderListBean.getData().size() > 0) {
                            rl_empty.setVisibility(View.GONE);
                            if (CurrentIndex == 1) {
                                MListData.clear();
                            }
                            MListData.addAll(shopOrderListBean.getData());
                            // The adapter reads MListData directly, so this notify is what redraws
                            // the rows.
                            adapter.notifyDataSetChanged();
                        } else if (CurrentIndex > 1) {
                            // For example, 20 rows are shown from pages 1 and 2. A pull-up raises
                            // the index to 3. If page 3 comes back "200" with no rows, the index
                            // drops back to 2, so the next pull-up asks for page 3 again.
                            CurrentIndex--;
                        }

                    } else {
                        // "404" is treated as empty only on the first page: the empty view appears
                        // and old rows are cleared. A later page leaves the loaded rows in place
                        // and steps the page back.
                        if (shopOrderListBean != null && shopOrderListBean.getErrorCode().equals("404")&&CurrentIndex == 1) {
                            rl_empty.setVisibility(View.VISIBLE);
                            MListData.clear();
                            adapter.notifyDataSetChanged();
                        } else if (CurrentIndex > 1) {
                            CurrentIndex--;
                        }
                    }

                } catch (JsonSyntaxException e) {
                    // On unparsable JSON a later page steps back. On the first page the empty view
                    // appears only when nothing was loaded before, so earlier rows stay visible.
                    e.printStackTrace();
                    if (CurrentIndex > 1) {
                        CurrentIndex--;
                    } else if (MListData.isEmpty()) {
                        rl_empty.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(String response) {
                hintImageView();
                rvList.onRefreshComplete();

                // On a network error only the first page with no rows shows the empty view. Rows
                // already loaded are kept, and a later page steps back.
                if (CurrentIndex == 1 && MListData.isEmpty()) {
                    rl_empty.setVisibility(View.VISIBLE);
                }
                if (CurrentIndex > 1) {
                    CurrentIndex--;
                }
                // The raw error text is logged for diagnosis.
                Log.e("TAGresponse", "" + response);
            }
        }, getActivity());

        //设置上拉下拉刷新监听
        rvList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            // This listener is registered on every initData call. Each call sets the same
            // behaviour again on the same view.
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting to page 1 makes a successful reply clear MListData before appending,
                // so the list is replaced.
                CurrentIndex = 1;
                initData();
            }


            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-up asks for the next page. The index is advanced before the request is
                // sent and stepped back if that page fails or comes back empty.
                CurrentIndex++;
                initData();
            }
        });
    }


    private void initView(View view) {
        rvList = view.findViewById(R.id.rv_list);
        imgDialog1 = view.findViewById(R.id.img_dialog1);
        rl_empty = view.findViewById(R.id.rl_empty);
        // BOTH enables pull-down and pull-up, which reach the two methods of the listener set in
        // initData.
        rvList.setMode(PullToRefreshBase.Mode.BOTH);

        //初始化adapter
        adapter = new GoodsGridViewAdapter();
        // The adapter is created once here and kept in a field, so initData can notify it after
        // changing MListData.
        rvList.setAdapter(adapter);
        rvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the order detail, passing the order ID as a string extra under "orderID".
                // The pull-to-refresh header row makes position 1 index 0 in MListData.
                startActivity(new Intent(getActivity(), ShopOrderDetailActivity.class).putExtra("orderID", "" + MListData.get(position - 1).getID()));
            }
        });

    }

    /**
     * Shows the loading indicator and runs the tip animation. The linear interpolator makes the
     * animation run at a constant rate.
     */
    public void showImageView() {
        imgDialog1.setVisibility(View.VISIBLE);
        Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.tip);
        LinearInterpolator lin = new LinearInterpolator();
        anim.setInterpolator(lin);
        imgDialog1.startAnimation(anim);
    }


    /**
     * The animation is cleared before hiding, so it does not keep running on a gone view.
     */
    public void hintImageView() {
        imgDialog1.clearAnimation();
        imgDialog1.setVisibility(View.GONE);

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
            // The row id is just its position.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ShopOrderListBean.DataBean dataBean = MListData.get(position);
            ViewHolder viewHolder = null;
            // A new row is inflated and its views are cached in a holder stored as the tag. A
            // recycled row reuses its holder instead of calling findViewById again.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_shop_dfk_item, null);
                viewHolder = new ViewHolder();
                viewHolder.tvOrder =  convertView.findViewById(R.id.tv_order);
                viewHolder.rvList =  convertView.findViewById(R.id.rv_list);
                viewHolder.tvNum =  convertView.findViewById(R.id.tv_num);
                viewHolder.tvPrice =  convertView.findViewById(R.id.tv_price);
                viewHolder.tvYunfei =  convertView.findViewById(R.id.tv_yunfei);
                viewHolder.tvToPay =  convertView.findViewById(R.id.tv_to_pay);
                viewHolder.tvCancleOrder =  convertView.findViewById(R.id.tv_cancle_order);
                viewHolder.rl_item = convertView.findViewById(R.id.rl_item);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            //设置控件内容
            viewHolder.tvCancleOrder.setVisibility(View.GONE);
            viewHolder.tvToPay.setText("删除订单");
            viewHolder.tvToPay.setTextColor(Color.parseColor("#ff979797"));
            viewHolder.tvToPay.setBackgroundResource(R.drawable.cal);
            viewHolder.tvOrder.setText("订单编号：" + dataBean.getOrderNm_ID());
            // For example, a count of 3 and a total of 59.00 show "共 3 件，实付：" and "¥ 59.00". The
            // freight is shown in parentheses after them.
            viewHolder.tvNum.setText("共 " + dataBean.get合计数量() + " 件，实付：");
            viewHolder.tvPrice.setText("¥ " + dataBean.get合计金额());
            viewHolder.tvYunfei.setText("（含运费：¥(" + dataBean.get合计运费() + ")");
            List<ShopOrderListBean.DataBean.ProductsBean> list = dataBean.getProducts();
            //设置Item
            RvItemAdapter rvItemAdapter = new RvItemAdapter(list, dataBean.getID());
            viewHolder.rvList.setAdapter(rvItemAdapter);
            viewHolder.rvList.setLayoutManager(new LinearLayoutManager(getActivity()));

            // The click opens the detail screen for the order captured for this row. Its ID is
            // passed as a string under "orderID".
            viewHolder.rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e("MListData", "" + MListData.get(position).getID());
                    startActivity(new Intent(getActivity(), ShopOrderDetailActivity.class).putExtra("orderID", "" + dataBean.getID()));
                }
            });


            // The scaling is applied on every bind, including binds of recycled rows.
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

    class RvItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * The products of one order, given at construction.
         */
        private List<ShopOrderListBean.DataBean.ProductsBean> products;
        /**
         * The owning order's ID, sent as the "orderID" extra when a product row is tapped.
         */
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
            ViewHolder itemHolder = (ViewHolder) holder;
            final ShopOrderListBean.DataBean.ProductsBean productsBean = products.get(position);
            itemHolder.tvGoodsName.setText(productsBean.get商品名称());
            itemHolder.tvGoodsPramater.setText(productsBean.getModel_Value_str());
            itemHolder.tvGoodsPrice.setText("￥ " + productsBean.get销售价());
            itemHolder.tvNum.setText("x " + productsBean.getNum());
            // Only the exact string "0.00" shows the free-shipping label. Any other value, e.g.
            // "8.00", shows as "运费：¥8.00".
            if (productsBean.get运费().equals("0.00")) {
                itemHolder.tvYunfei.setText("免邮");
            } else {
                itemHolder.tvYunfei.setText("运费：¥" + productsBean.get运费());
            }

            if (getActivity() != null) {
                Log.e("TAGresponse", "" + productsBean.get商品主图());
                // Skipped when the fragment is detached, because Glide needs the activity as its
                // context here.
                GlideUtils.loadPic(getActivity(), productsBean.get商品主图(), itemHolder.ivGoods);
            }
            //设置商品状态
            itemHolder.tv_state.setText(productsBean.getStateName());
            itemHolder.rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(getActivity(), ShopOrderDetailActivity.class).putExtra("orderID", "" + id));
                }
            });
        }

        @Override
        public int getItemCount() {
            return products.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            private AutoRelativeLayout rl_item;
            private AutoRelativeLayout rlIv;
            private ImageView ivGoods;
            private TextView tvGoodsName;
            private TextView tvGoodsPramater;
            private TextView tvGoodsPrice;
            private TextView tvYunfei;
            private TextView tvNum;
            private TextView tv_state;


            /**
             * The views are scaled through AutoUtils once when the holder is created, then looked
             * up and cached for binding.
             */
            public ViewHolder(View view) {
                super(view);
                AutoUtils.auto(view);
                rl_item =  view.findViewById(R.id.rl_item);
                rlIv = view.findViewById(R.id.rl_iv);
                ivGoods = view.findViewById(R.id.iv_goods);
                tvGoodsName = view.findViewById(R.id.tv_goods_name);
                tvGoodsPramater = view.findViewById(R.id.tv_goods_pramater);
                tvGoodsPrice = view.findViewById(R.id.tv_goods_price);
                tvYunfei = view.findViewById(R.id.tv_yunfei);
                tvNum = view.findViewById(R.id.tv_num);
                tv_state = view.findViewById(R.id.tv_state);

            }
        }
    }


}
