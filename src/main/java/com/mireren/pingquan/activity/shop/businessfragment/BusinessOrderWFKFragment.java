/*
 * Loads one status of shop orders, page by page, from the mall order endpoint and shows them in a
 * pull-to-refresh list. Each order row nests a RecyclerView of that order's products. onCreateView
 * binds the views, installs the adapter and starts the loading animation. onResume resets to page
 * 1 and calls initData, whose callback parses the reply with Gson and then replaces or extends
 * MListData, the list both the adapter and the callbacks read. CurrentIndex is shared by the
 * request, the callbacks and the refresh listener, and initView must run before any request,
 * because the callbacks use rvList and adapter.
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

/**
 * 待付款——订单
 */

public class BusinessOrderWFKFragment extends Fragment {

    /**
     * Put in Mode.BOTH by initView, so both pull-down and pull-up reach the listener registered in
     * initData.
     */
    private PullToRefreshListView rvList;
    private AutoRelativeLayout rl_empty;
    private ImageView imgDialog1;
    /**
     * Sent as a string in every request, along with CurrentIndex.
     */
    private int PageSize = 10;// 每页条数
    /**
     * One-based page number. Pull-up raises it before the request, and the callbacks lower it
     * again when a later page brings nothing. For example, on page 2 a pull-up sets it to 3, an
     * empty answer drops it back to 2, and the next pull-up asks for page 3 again.
     */
    private int CurrentIndex = 1;// 页码
    private String versionName;// 版本号
    /**
     * Sent unchanged as the status filter, so every page holds orders of this one status.
     */
    private String OrderNm_state_ID = "10";// 10代表待付款
    private GoodsGridViewAdapter adapter;
    /**
     * Backing rows for GoodsGridViewAdapter. It is cleared only when a page-1 answer arrives, so
     * old rows stay on screen until then.
     */
    private List<ShopOrderListBean.DataBean> MListData = new ArrayList<>();
    /**
     * Holds the most recent parsed reply and is overwritten on each success.
     */
    private ShopOrderListBean shopOrderListBean;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragement_shop_order_dfk_page, null);
        initView(view);

        // Started only here; the first callback hides it, and later pulls do not start it again.
        showImageView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Going back to page 1 makes the coming answer replace the list instead of appending to
        // it.
        CurrentIndex = 1;
        initData();
    }

    /**
     * Runs on every onResume, so returning to this screen reloads from page 1 and sets the
     * refresh listener again.
     */
    private void initData() {
        PackageManager pm = getActivity().getPackageManager();
        // Fallback sent as the version when the package lookup throws.
        versionName = "1.0";
        PackageInfo pi = null;
        try {
            pi = pm.getPackageInfo(getActivity().getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        final NetModelImpl netModel = new NetModelImpl();
        Map<String, String> params = new HashMap<String, String>();
        params.put("OP", "OrderListManage");
        params.put("Member_ID", SPUtils.getPrefString(getActivity(), "USER_ID", ""));
        if ("0".equals("1")) {
            params.put("Member_ID_Parent", "" + SPUtils.getPrefString(getActivity(), "PARENT_ID", ""));
        }
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("OrderNm_state_ID", OrderNm_state_ID);//10.待付款
        params.put("KeyWord", "");
        params.put("APPType", "android");
        params.put("PlantType", "0");
        params.put("version", versionName);
        params.put("PageSize", "" + PageSize);
        params.put("CurrentIndex", CurrentIndex + "");
        // The request is posted as form parameters, and every change to the list, the empty layout
        // and CurrentIndex happens inside this callback.
        netModel.postNetValue(Constants.MallOrderHandlerURL, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                Log.e("onSuccess", "" + response);
                // Ends the pull indicator before parsing, so it stops even if the JSON turns out
                // to be malformed.
                rvList.onRefreshComplete();
                hintImageView();
                try {
                    //解析数据
                    shopOrderListBean = new Gson().fromJson(response, ShopOrderListBean.class);
                    //联网成功的处理
                    if (shopOrderListBean != null && shopOrderListBean.getErrorCode().equals("200")) {
                        // A "200" reply with an empty data list leaves the list and the empty
                        // layout as they were, and steps a later page back.
                        if (shopOrderListBean.getData().size() > 0) {
                            rl_empty.setVisibility(View.GONE);
                            // Page 1 replaces the rows and later pages append to them. For
                            // example, a page 1 of 10 orders gives 10 rows, and a page 2 of 4
                            // orders then gives 14.
                            if (CurrentIndex == 1) {
                                MListData.clear();
                            }
                            MListData.addAll(shopOrderListBean.getData());
                            adapter.notifyDataSetChanged();
                        } else if (CurrentIndex > 1) {
                            CurrentIndex--;
                        }
                    } else if (shopOrderListBean != null && shopOrderListBean.getErrorCode().equals("404")) {//没有数据显示
                        // For this code, page 1 shows the empty layout and clears the rows, while
                        // a later page only steps CurrentIndex back and keeps what is shown.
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
                    // On malformed JSON, a later page is undone. On page 1 the empty layout
                    // appears only when no rows are cached, so earlier results stay visible.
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
                // Mirrors the parse-failure handling: rows already shown are kept, and only a
                // later page's index is undone.
                if (CurrentIndex == 1 && MListData.isEmpty()) { //加载错误时候显示数据为空布局
                    rl_empty.setVisibility(View.VISIBLE);
                }
                if (CurrentIndex > 1) {
                    CurrentIndex--;
                }
                Log.e("TAGresponse", "" + response);
            }
        }, getActivity());

        rvList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts at page 1, so its answer replaces the rows.
                CurrentIndex = 1;
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Asks for the next page. If the answer is empty, an error or malformed, a
                // callback undoes this increment.
                CurrentIndex++;
                initData();
            }
        });

    }

    private void initView(View view) {
        rvList = (PullToRefreshListView) view.findViewById(R.id.rv_list);
        imgDialog1 = (ImageView) view.findViewById(R.id.img_dialog1);
        rl_empty = (AutoRelativeLayout) view.findViewById(R.id.rl_empty);
        // BOTH enables pull-down refresh and pull-up paging on the same list.
        rvList.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new GoodsGridViewAdapter();
        rvList.setAdapter(adapter);
    }

    /**
     * 显示加载动画
     */
    public void showImageView() {
        imgDialog1.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.tip);
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);
        imgDialog1.startAnimation(animation);
    }

    /**
     * 隐藏加载动画
     */
    public void hintImageView() {
        imgDialog1.clearAnimation();
        imgDialog1.setVisibility(View.GONE);
    }

    /**
     * Builds one row per order, reading MListData directly, so each change to that list must be
     * followed by notifyDataSetChanged.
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

            final ShopOrderListBean.DataBean itemBean = MListData.get(position);
            ViewHolder holder;

            // Inflates a new row and looks up its views only when there is no view to reuse.
            // Otherwise the holder stored in the tag is used.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_business_wfk_item, null);
                holder = new ViewHolder();
                holder.tvOrder = (TextView) convertView.findViewById(R.id.tv_order);
                holder.rvList = (RecyclerView) convertView.findViewById(R.id.rv_list);
                holder.tvNum = (TextView) convertView.findViewById(R.id.tv_num);
                holder.tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
                holder.tvYunfei = (TextView) convertView.findViewById(R.id.tv_yunfei);
                holder.tv_nickname = (TextView) convertView.findViewById(R.id.tv_nickname);
                holder.tvToPay = (TextView) convertView.findViewById(R.id.tv_to_pay);//去支付
                holder.tvCancleOrder = (TextView) convertView.findViewById(R.id.tv_cancle_order);
                holder.tv_close_pay = (TextView) convertView.findViewById(R.id.tv_close_pay);//关闭交易
                holder.rl_item = (AutoRelativeLayout) convertView.findViewById(R.id.rl_item);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tvOrder.setText("订单编号：" + itemBean.getOrderNm_ID());
            holder.tvNum.setText("共 " + itemBean.get合计数量() + " 件，实收：");
            holder.tvPrice.setText("¥ " + itemBean.get合计金额());
            holder.tv_nickname.setText("" + itemBean.getNickName());
            // Rows are recycled, so the button visibilities are set on every bind: only the
            // close-trade button is shown.
            holder.tvCancleOrder.setVisibility(View.GONE);
            holder.tv_close_pay.setVisibility(View.VISIBLE);//关闭交易
            holder.tvToPay.setVisibility(View.GONE);//去支付
            holder.tvYunfei.setText("(含运费：¥ " + itemBean.get合计运费() + ")");

            List<ShopOrderListBean.DataBean.ProductsBean> products = itemBean.getProducts();
            // A fresh product adapter is made on each bind and carries the order ID, so tapping a
            // product opens the same detail screen as tapping the row.
            RvItemAdapter rvItemAdapter = new RvItemAdapter(products, itemBean.getID());
            holder.rvList.setAdapter(rvItemAdapter);
            holder.rvList.setLayoutManager(new LinearLayoutManager(getActivity()));

            holder.rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The detail screen receives the order ID as a string extra named "orderID".
                    startActivity(new Intent(getActivity(), BusinessOrderDetailActivity.class).putExtra("orderID", "" + itemBean.getID()));
                }
            });

            // 隐藏全部操作按钮（当前条件恒不成立）
            if ("1".equals("0")) {
                holder.tvToPay.setVisibility(View.GONE);
                holder.tvCancleOrder.setVisibility(View.GONE);
                holder.tv_close_pay.setVisibility(View.GONE);
            }
            // Scales the row for the screen on every bind, recycled rows included.
            AutoUtils.auto(convertView);
            return convertView;
        }

        class ViewHolder {
            private TextView tvOrder, tvNum, tvPrice, tvYunfei, tv_nickname;
            private TextView tvToPay;//去支付
            private TextView tvCancleOrder;
            private TextView tv_close_pay;//关闭交易
            private RecyclerView rvList;
            private AutoRelativeLayout rl_item;
        }
    }

    /**
     * Lists one order's products and keeps the parent order ID for the click target.
     */
    class RvItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<ShopOrderListBean.DataBean.ProductsBean> products;
        private int id = 0;

        public RvItemAdapter(List<ShopOrderListBean.DataBean.ProductsBean> products, int id) {
            this.products = products;
            this.id = id;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.item_business_dfk_goods_item, parent, false);
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewholder = (ViewHolder) holder;
            final ShopOrderListBean.DataBean.ProductsBean bean = products.get(position);
            viewholder.tvGoodsName.setText(bean.get商品名称());
            viewholder.tvGoodsPramater.setText(bean.getModel_Value_str());
            viewholder.tvGoodsPrice.setText("￥ " + bean.get销售价());
            viewholder.tvNum.setText("x " + bean.getNum());
            // Compared as an exact string: "0.00" shows the free-shipping text, while "12.00"
            // shows the fee text followed by 12.00.
            if (bean.get运费().equals("0.00")) {
                viewholder.tvYunfei.setText("免邮");
            } else {
                viewholder.tvYunfei.setText("运费：¥" + bean.get运费());
            }
            // Skips the image load when the fragment is no longer attached to an activity.
            if (getActivity() != null) {
                GlideUtils.loadPic(getActivity(), bean.get商品主图(), viewholder.ivGoods);
            }
            viewholder.tv_state.setText(bean.getStateName());
            viewholder.rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the parent order's detail, not a product page.
                    startActivity(new Intent(getActivity(), BusinessOrderDetailActivity.class).putExtra("orderID", "" + id));
                }
            });
        }

        @Override
        public int getItemCount() {
            return products.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private TextView tvGoodsName, tvGoodsPramater, tvGoodsPrice, tvYunfei, tvNum, tv_state;
            private ImageView ivGoods;
            private AutoRelativeLayout rlIv;
            private AutoRelativeLayout rl_item;

            public ViewHolder(View itemView) {
                super(itemView);
                // Scales once per created holder, unlike the order rows, which are scaled on every
                // bind.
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
