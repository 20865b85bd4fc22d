/*
 * Shows a paged list of one user's shop orders that are in a single fixed state, fetched from the
 * mall order endpoint, with a nested product list per order. onCreateView binds the views and
 * starts a loading animation, and onResume then calls initData. initData posts the paging request,
 * and its callback parses the JSON with Gson into MListData, which the outer adapter reads
 * directly. The refresh listeners, onResume and the callback all share CurrentIndex: they set it,
 * advance it or step it back. Tapping an order or one of its products opens the order detail
 * screen with that order's ID, and each order also has a button that opens the package detail
 * screen.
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

public class BusinessOrderYWCFragment extends Fragment {

    /**
     * Set from the package manager on each initData call and sent as "version"; it keeps "1.0" if
     * the lookup throws.
     */
    private String versionName;
    /**
     * Rows asked for per page, sent as "PageSize".
     */
    private int PageSize=10;
    /**
     * 1-based page sent as "CurrentIndex". Pull-up raises it before the request, and the callback
     * lowers it again when a later page is empty or fails, so the next pull-up asks for the same
     * page. Example: on page 2, pull-up sets 3, and an empty "200" reply brings it back to 2.
     */
    private int CurrentIndex=1;
    /**
     * Order-state filter sent unchanged with every request.
     */
    private String OrderNm_state_ID="50";
    /**
     * Backing rows for the outer adapter. Page 1 replaces its contents and later pages append to
     * it.
     */
    private List<ShopOrderListBean.DataBean> MListData=new ArrayList<>();
    private GoodsGridViewAdapter adapter;
    private PullToRefreshListView rvList;
    private ImageView imgDialog1;//加载动画
    private AutoRelativeLayout rl_empty;
    /**
     * Last parsed reply; each successful response overwrites it.
     */
    private ShopOrderListBean shopOrderListBean;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the inflater does not apply the root's XML layout
        // params.
        View view=inflater.inflate(R.layout.fragement_shop_order_dfk_page,null);
        // Must run before showImageView and before the initData call in onResume, because both use
        // the views and the adapter it creates.
        initView(view);
        showImageView();
        return view;
    }

    /**
     * Reloads on every resume, so the list refreshes after returning from a detail screen. It
     * starts again from page 1.
     */
    @Override
    public void onResume() {
        super.onResume();
        CurrentIndex = 1;
        initData();
    }

    private void initData() {
        // Needs the fragment to be attached, since getActivity() is used without a null check.
        PackageManager pm = getActivity().getPackageManager();
        versionName = "1.0";
        try {
            versionName = pm.getPackageInfo(getActivity().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // A new NetModelImpl is created for every page request.
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> params = new HashMap<>();
        // Every parameter value is a string, so the page numbers below are turned into text by
        // concatenation.
        params.put("OP", "OrderListManage");
        params.put("Member_ID", SPUtils.getPrefString(getActivity(), "USER_ID", ""));
        if("0".equals("1")){
            params.put("Member_ID_Parent", ""+ SPUtils.getPrefString(getActivity(), "PARENT_ID", ""));
        }
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("OrderNm_state_ID", OrderNm_state_ID);
        params.put("KeyWord", "");
        params.put("APPType", "android");
        params.put("PlantType", "0");
        params.put("version", versionName);
        params.put("PageSize", PageSize + "");
        params.put("CurrentIndex", CurrentIndex + "");
        netModel.postNetValue(Constants.MallOrderHandlerURL, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                Log.e("onSuccess", response + "");
                // Ends the pull indicator before parsing, so it stops even if parsing throws.
                rvList.onRefreshComplete();
                hintImageView();
                try {
                    Gson gson = new Gson();
                    // Gson returns null for empty input, which is why the branches below check for
                    // null.
                    shopOrderListBean = gson.fromJson(response, ShopOrderListBean.class);
                    // Only the codes "200" and "404" change anything. Any other code leaves the
                    // rows, the page number and the empty view as they were.
                    if (shopOrderListBean != null && shopOrderListBean.getErrorCode().equals("200")) {
                        // A "200" reply with an empty data array leaves the existing rows and the
                        // empty view as they were, and steps a later page back.
                        if (shopOrderListBean.getData().size() > 0) {
                            rl_empty.setVisibility(View.GONE);
                            // Clearing first on page 1 makes a refresh replace the rows instead of
                            // duplicating them.
                            if (CurrentIndex == 1) {
                                MListData.clear();
                            }
                            MListData.addAll(shopOrderListBean.getData());
                            adapter.notifyDataSetChanged();
                        } else if (CurrentIndex > 1) {
                            CurrentIndex--;
                        }
                    } else if (shopOrderListBean != null && shopOrderListBean.getErrorCode().equals("404")) {
                        if (CurrentIndex == 1) {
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
                // A failed first page with no rows shows the empty view. A failed later page
                // leaves the loaded rows visible and steps back.
                if (CurrentIndex == 1 && MListData.isEmpty()) {
                    rl_empty.setVisibility(View.VISIBLE);
                }
                if (CurrentIndex > 1) {
                    CurrentIndex--;
                }
                Log.e("TAGresponse", error+"");
            }
        }, getActivity());
        // Pull-down restarts at page 1 and pull-up asks for the next page, and both go through
        // initData again.
        rvList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                CurrentIndex=1;
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                CurrentIndex++;
                initData();
            }
        });
    }

    private void initView(View view) {
        rvList=(PullToRefreshListView)view.findViewById(R.id.rv_list);
        imgDialog1 = (ImageView)view.findViewById(R.id.img_dialog1);
        rl_empty = (AutoRelativeLayout)view.findViewById(R.id.rl_empty);
        // BOTH turns on pull-down refresh and pull-up load-more, which the listener in initData
        // relies on.
        rvList.setMode(PullToRefreshBase.Mode.BOTH);
        adapter=new GoodsGridViewAdapter();
        rvList.setAdapter(adapter);
    }
    /**
     * Runs the tip animation with a linear interpolator so it moves at a steady rate until
     * hintImageView stops it.
     */
    public void showImageView() {
        imgDialog1.setVisibility(View.VISIBLE);
        Animation operatingAnim = AnimationUtils.loadAnimation(getActivity(),
                R.anim.tip);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        imgDialog1.startAnimation(operatingAnim);
    }

    /**
     * Clears the animation before hiding the view, so it does not stay attached to the hidden
     * image.
     */
    public void hintImageView() {
        imgDialog1.clearAnimation();
        imgDialog1.setVisibility(View.GONE);
    }
    /**
     * Outer list adapter that reads MListData directly, so every change to that list needs
     * notifyDataSetChanged afterwards.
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
            // Uses the position as the item ID, so IDs change when rows are reloaded or inserted.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Final so the click listeners below capture this row's order and not a later one.
            final ShopOrderListBean.DataBean dataBean=MListData.get(position);
            ViewHolder holder;
            // Looks up the views only when a row is inflated, keeps them in a tag, and reuses them
            // for recycled rows.
            if(convertView==null){
                convertView=LayoutInflater.from(getActivity()).inflate(R.layout.item_business_wfk_item,null);
                holder=new ViewHolder();
                holder.tvOrder=(TextView)convertView.findViewById(R.id.tv_order);
                holder.rvList=(RecyclerView) convertView.findViewById(R.id.rv_list);
                holder.tvNum=(TextView)convertView.findViewById(R.id.tv_num);
                holder.tvPrice=(TextView)convertView.findViewById(R.id.tv_price);
                holder.tvYunfei=(TextView)convertView.findViewById(R.id.tv_yunfei);
                holder.tv_nickname=(TextView)convertView.findViewById(R.id.tv_nickname);
                holder.tvToPay=(TextView) convertView.findViewById(R.id.tv_to_pay);
                holder.tvCancleOrder=(TextView) convertView.findViewById(R.id.tv_cancle_order);
                holder.tv_close_pay=(TextView) convertView.findViewById(R.id.tv_close_pay);
                holder.rl_item=(AutoRelativeLayout) convertView.findViewById(R.id.rl_item);
                holder.view1=convertView.findViewById(R.id.view1);
                convertView.setTag(holder);
            }else{
                holder=(ViewHolder)convertView.getTag();
            }
            // Text values are joined to fixed Chinese labels; only the numbers and names come from
            // the order.
            holder.tvOrder.setText("订单编号："+dataBean.getOrderNm_ID());
            holder.tvNum.setText("共 "+dataBean.get合计数量()+" 件，实收：");
            holder.tvPrice.setText("¥ "+dataBean.get合计金额());
            holder.tv_nickname.setText(dataBean.getNickName()+"");
            holder.tvYunfei.setText("(含运费：¥ "+dataBean.get合计运费()+")");
            List<ShopOrderListBean.DataBean.ProductsBean> products = dataBean.getProducts();
            // Builds a new product adapter and layout manager on every bind, so a recycled row
            // never shows the previous order's products.
            RvItemAdapter rvItemAdapter=new RvItemAdapter(products,dataBean.getID());
            holder.rvList.setAdapter(rvItemAdapter);
            holder.rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
            // Listeners are set again on each bind, replacing the ones left by the order this view
            // showed before.
            holder.rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), BusinessOrderDetailActivity.class)
                            .putExtra("orderID",dataBean.getID()+""));
                }
            });
            // Pay and cancel are hidden on every row, and tv_close_pay is reused as the logistics
            // button that opens PackageDetailActivity.
            holder.tvCancleOrder.setVisibility(View.GONE);
            holder.tvToPay.setVisibility(View.GONE);
            holder.tv_close_pay.setText("物流详情");
            holder.tv_close_pay.setVisibility(View.VISIBLE);
            holder.tv_close_pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), PackageDetailActivity.class)
                            .putExtra("orderID",dataBean.getID()+""));
                }
            });
            if("1".equals("0")){
                holder.tvToPay.setVisibility(View.GONE);
                holder.tvCancleOrder.setVisibility(View.GONE);
                holder.tv_close_pay.setVisibility(View.GONE);
            }
            // Applies AutoLayout screen scaling to the row after binding.
            AutoUtils.auto(convertView);
            return convertView;
        }
        class ViewHolder{
            private TextView tvOrder,tvNum,tvPrice,
                    tvYunfei,tv_nickname,tvToPay,tvCancleOrder,tv_close_pay;
            private RecyclerView rvList;
            private AutoRelativeLayout rl_item;
            private View view1;
        }
    }

    /**
     * Adapter for one order's products. id is that order's ID, and a tap on any product opens the
     * order detail screen with it.
     */
    class RvItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
        private List<ShopOrderListBean.DataBean.ProductsBean> products;
        private int id;
        public RvItemAdapter(List<ShopOrderListBean.DataBean.ProductsBean> products,int id){
            this.products=products;
            this.id=id;
        }
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated against the parent with attachToRoot false, so the RecyclerView attaches
            // the view itself and the parent's layout params apply.
            View v = LayoutInflater.from(getActivity()).inflate(R.layout.item_business_dfk_goods_item, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final ViewHolder viewholder=(ViewHolder) holder;
            final ShopOrderListBean.DataBean.ProductsBean productsBean=products.get(position);
            viewholder.tvGoodsName.setText(productsBean.get商品名称());
            viewholder.tvGoodsPramater.setText(productsBean.getModel_Value_str());
            viewholder.tvGoodsPrice.setText("￥ "+productsBean.get销售价());
            viewholder.tvNum.setText("x "+productsBean.getNum());
            // Freight must be exactly the string "0.00" to show the free-shipping label. A value
            // such as "0" shows the fee line with ¥0 instead.
            if(productsBean.get运费().equals("0.00")){
                viewholder.tvYunfei.setText("免邮");
            }else{
                viewholder.tvYunfei.setText("运费：¥"+productsBean.get运费());
            }
            // Skips the image load when the fragment is detached, because getActivity() would then
            // return null.
            if(getActivity()!=null){
                GlideUtils.loadPic(getActivity(),productsBean.get商品主图(),viewholder.ivGoods);
            }

            viewholder.tv_state.setText(productsBean.getStateName());
            viewholder.rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The ID comes from the adapter, not from the product, so every product row of
                    // an order opens the same order.
                    startActivity(new Intent(getActivity(),BusinessOrderDetailActivity.class)
                            .putExtra("orderID",id+""));
                }
            });
        }

        @Override
        public int getItemCount() {
            // One row per product in this order.
            return products.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder{
            private AutoRelativeLayout rlIv;
            private ImageView ivGoods;
            private TextView tvGoodsName,tvGoodsPramater,tvGoodsPrice,tvYunfei,tvNum,tv_state;
            private AutoRelativeLayout rl_item;

            public ViewHolder(View itemView) {
                super(itemView);
                // Scaling is applied once when the holder is created, not on every bind.
                AutoUtils.auto(itemView);
                rlIv=(AutoRelativeLayout)itemView.findViewById(R.id.rl_iv);
                rl_item=(AutoRelativeLayout)itemView.findViewById(R.id.rl_item);
                ivGoods=(ImageView) itemView.findViewById(R.id.iv_goods);
                tvGoodsName=(TextView)itemView.findViewById(R.id.tv_goods_name);
                tvGoodsPramater=(TextView)itemView.findViewById(R.id.tv_goods_pramater);
                tvGoodsPrice=(TextView)itemView.findViewById(R.id.tv_goods_price);
                tvYunfei=(TextView)itemView.findViewById(R.id.tv_yunfei);
                tvNum=(TextView)itemView.findViewById(R.id.tv_num);
                tv_state=(TextView)itemView.findViewById(R.id.tv_state);
            }
        }
    }
}
