/*
 * Loads a paged list of shop orders from the mall order endpoint with a fixed order state filter,
 * shows them in a pull-to-refresh list, and opens the order detail screen when a row is tapped.
 * onResume shows a progress image and calls initData, which posts the request and merges the
 * parsed ShopOrderListBean into MListData. MListData is shared by the outer adapter and the item
 * click handler. CurrentIndex is the shared page cursor: pull-down resets it to 1, pull-up
 * advances it, and the response handlers step it back when a later page brings nothing. Each order
 * row holds a RecyclerView whose RvItemAdapter lists that order's products.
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

/*
订单：待评价
 */
public class ShopOrderDPJFragment extends Fragment {
    /**
     * Runs in Mode.BOTH, so pull-down reloads page 1 and pull-up asks for the next page; every
     * response path calls onRefreshComplete so the pull indicator stops.
     */
    private PullToRefreshListView rvList;
    /**
     * Sent as PageSize on each request; the code never compares a page's size with it to decide
     * whether more pages exist.
     */
    private int PageSize=10;
    private int CurrentIndex=1;//当前页
    /**
     * Read from the package info before every request and sent as "version"; it falls back to
     * "1.0" when the package lookup fails.
     */
    private String versionName;
    /**
     * Sent unchanged as the order state filter on every request, and the button labels set in
     * getView are fixed for this one list.
     */
    private String OrderNm_state_ID="50";
    private ImageView imgDialog1;
    private AutoRelativeLayout rl_empty;
    /**
     * Page 1 replaces its contents and later pages append to it; every change is followed by
     * notifyDataSetChanged so the ListView does not read a stale size.
     */
    private List<ShopOrderListBean.DataBean>MListData=new ArrayList<>();
    private GoodsGridViewAdapter adapter;
    /**
     * Holds the last parsed response and is only read inside onSuccess.
     */
    private ShopOrderListBean shopOrderListBean;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout must contain rv_list, img_dialog1 and rl_empty, because initView looks them
        // up by ID.
        View view = inflater.inflate(R.layout.fragement_shop_order_dfk_page, null);
        initView(view);
        return view;
    }
    @Override
    public void onResume() {
        super.onResume();
        // The progress image is shown before the request and hidden again in both onSuccess and
        // onError.
        showImageView();
        // Reloading in onResume refreshes the list from page 1 whenever the fragment returns to
        // the foreground, for example after the detail screen closes.
        CurrentIndex = 1;
        initData();
    }

    /**
     * Builds the request for the page in CurrentIndex, posts it and handles the answer
     * asynchronously. Callers set CurrentIndex first because it is read here for the params and
     * again inside the callbacks.
     */
    private void initData() {
        // getActivity() is used without a null check, so initData relies on being called while the
        // fragment is attached.
        PackageManager pManager = getActivity().getPackageManager();
        try {
            versionName = pManager.getPackageInfo(getActivity().getPackageName(), 0).versionName;// 版本名
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionName="1.0";
        }
        NetModelImpl impleUserFun = new NetModelImpl();
        Map<String, String> params = new HashMap<>();
        {//必传数据
            params.put("OP", "OrderList");//操作
            // The stored user ID defaults to an empty string when nothing is saved, and that empty
            // value is still sent.
            params.put("Member_ID", SPUtils.getPrefString(getActivity(), "USER_ID", ""));//用户ID
            if ("0".equals("1"))
                params.put("Member_ID_Parent", "" + SPUtils.getPrefString(getActivity(), "PARENT_ID", ""));//经营者ID
            params.put("user_Group_ID", Constants.GROUPID);//部门
            params.put("Account_ID", Constants.ACCOUNT_ID);
            params.put("OrderNm_state_ID",OrderNm_state_ID);//订单类型
            params.put("KeyWord", "");//关键字
            params.put("APPType", "android");
            params.put("PlantType", "0");
            params.put("version", versionName);//客户端版本
            params.put("PageSize", PageSize + "");//页大小
            params.put("CurrentIndex", CurrentIndex + "");//当前页
        }
        // onSuccess receives the raw JSON text and onError an error string.
        impleUserFun.postNetValue(Constants.MallOrderHandlerURL,params,new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                // The pull animation is ended before parsing, so it also stops when the JSON
                // cannot be parsed.
                rvList.onRefreshComplete();
                hintImageView();
                try {
                    // Gson maps the JSON onto ShopOrderListBean and throws JsonSyntaxException on
                    // malformed text, which is handled below; a null result skips all handling.
                    shopOrderListBean = new Gson().fromJson(response, ShopOrderListBean.class);
                    if (shopOrderListBean != null) {
                        if (shopOrderListBean.getErrorCode().equals("200")) {
                            // An empty data array on a 200 response leaves the empty view as it
                            // was and rolls a later CurrentIndex back.
                            if (shopOrderListBean.getData().size() > 0) {
                                rl_empty.setVisibility(View.GONE);
                                // Replacing the list on page 1 keeps a pull-down from showing
                                // orders twice.
                                if(CurrentIndex==1){
                                    MListData.clear();
                                }
                                // Later pages append; for example, 10 orders on screen plus a
                                // 10-order page 2 gives 20 rows.
                                MListData.addAll(shopOrderListBean.getData());
                                adapter.notifyDataSetChanged();
                            } else if (CurrentIndex > 1) {
                                // Example: a pull-up from page 2 sets CurrentIndex to 3; an empty
                                // page 3 sets it back to 2, so the next pull-up asks for page 3
                                // again.
                                CurrentIndex--;
                            }
                        }else if (shopOrderListBean.getErrorCode().equals("404"))
                        {
                            // A 404 only clears the list on page 1; on a later page it leaves the
                            // loaded orders in place and steps CurrentIndex back, so the next
                            // pull-up asks for that page again.
                            if(CurrentIndex==1){
                                rl_empty.setVisibility(View.VISIBLE);
                                MListData.clear();
                                adapter.notifyDataSetChanged();
                            } else {
                                CurrentIndex--;
                            }
                        }
                    }
                } catch (JsonSyntaxException e) {
                    // A parse failure on a later page undoes the pull-up step. On page 1 the empty
                    // view shows only if no orders are on screen, so a failed reload keeps the old
                    // list visible.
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
                // A failure on a later page keeps the loaded orders visible and steps back; the
                // empty view shows only for a first page with no orders.
                if(CurrentIndex==1 && MListData.isEmpty()){
                    rl_empty.setVisibility(View.VISIBLE);
                }
                if (CurrentIndex > 1) {
                    CurrentIndex--;
                }
                // Logs the error text; the user sees only the empty view, and only in the case
                // handled above.
                Log.e("TAGresponse",error+"");
            }
        },getActivity());
        // The refresh listener is set after each request is posted, so it is in place from the
        // first onResume onward.
        rvList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                CurrentIndex=1;
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // CurrentIndex is advanced before the request and is stepped back if that page
                // comes back empty or fails.
                CurrentIndex++;
                initData();
            }
        });
    }

    private void initView(View view) {
        // These views are looked up once and kept in fields that initData and the progress methods
        // use later.
        rvList = (PullToRefreshListView) view.findViewById(R.id.rv_list);
        imgDialog1 = (ImageView) view.findViewById(R.id.img_dialog1);
        rl_empty = (AutoRelativeLayout) view.findViewById(R.id.rl_empty);
        rvList.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new GoodsGridViewAdapter();
        // The adapter is attached before any data arrives; getCount returns 0 until the first page
        // is loaded.
        rvList.setAdapter(adapter);
        rvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // PullToRefreshListView adds a header row to the list, so position 1 is index 0
                // in MListData.
                startActivity(new Intent(getActivity(), ShopOrderDetailActivity.class).putExtra("orderID",MListData.get(position - 1).getID() + ""));
            }
        });
    }
    //GoodsGridViewAdapter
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
            ShopOrderListBean.DataBean dataBean = MListData.get(position);
            ViewHolder holder;
            // A recycled row keeps its looked-up views in the tag, so findViewById runs only once
            // for each inflated row.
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
                holder.tv_wuliu = (TextView) convertView.findViewById(R.id.tv_wuliu);
                holder.rl_item = (AutoRelativeLayout) convertView.findViewById(R.id.rl_item);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Labels and the logistics view's visibility are set on every bind, not only on
            // inflate, so a recycled row always gets them again.
            holder.tvCancleOrder.setText("删除订单");
            holder.tvToPay.setText("评价");
            holder.tv_wuliu.setVisibility(View.VISIBLE);//订单：待评价
            holder.tvOrder.setText("订单编号：" + dataBean.getOrderNm_ID());
            // Totals come straight from the bean; for 3 items, 59.00 paid and 6.00 freight, the
            // row reads "共 3 件，实付：", "¥ 59.00" and "(含运费：¥ 6.00)".
            holder.tvNum.setText("共 " + dataBean.get合计数量() + " 件，实付：");
            holder.tvPrice.setText("¥ " + dataBean.get合计金额());
            holder.tvYunfei.setText("(含运费：¥ " + dataBean.get合计运费() + ")");

            List<ShopOrderListBean.DataBean.ProductsBean> products = dataBean.getProducts();
            // A new RvItemAdapter is made on each bind, so the nested list shows the products of
            // the order now in this row and carries that order's ID for clicks.
            RvItemAdapter adapter = new RvItemAdapter(products,dataBean.getID());
            holder.rvList.setAdapter(adapter);
            holder.rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
            // The listener is replaced on each bind, so a recycled row opens the order it
            // currently shows, whose ID it reads from the captured dataBean.
            holder.rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), ShopOrderDetailActivity.class).putExtra("orderID", dataBean.getID() + ""));
                }
            });
            // AutoUtils scales the row's sizes for the screen, and this runs on every bind,
            // including for recycled rows.
            AutoUtils.auto(convertView);
            return convertView;
        }

        class ViewHolder {
            private TextView tvOrder, tvNum, tvPrice, tvYunfei, tvToPay, tvCancleOrder, tv_wuliu;
            private RecyclerView rvList;
            private AutoRelativeLayout rl_item;

        }
    }

    //RvItemAdapter
    class RvItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<ShopOrderListBean.DataBean.ProductsBean> products;
        private int id;

        public RvItemAdapter(List<ShopOrderListBean.DataBean.ProductsBean> products, int id) {
            this.products = products;
            this.id = id;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with the parent and attachToRoot false applies the RecyclerView's layout
            // params and leaves adding the view to the RecyclerView.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_shop_dfk_goods_item, parent,false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewHolder itemHolder = (ViewHolder) holder;
            ShopOrderListBean.DataBean.ProductsBean bean = products.get(position);
            itemHolder.tvGoodsName.setText(bean.get商品名称());
            itemHolder.tvGoodsPramater.setText(bean.getModel_Value_str());
            itemHolder.tvGoodsPrice.setText("￥ " + bean.get销售价());
            itemHolder.tvNum.setText("x " + bean.getNum());
            // Freight is compared as text: exactly "0.00" shows the free-shipping label, while any
            // other string, such as "5.00", shows "运费：¥5.00".
            if (bean.get运费().equals("0.00")) {
                itemHolder.tvYunfei.setText("免邮");
            } else {
                itemHolder.tvYunfei.setText("运费：¥" + bean.get运费());
            }
            // The image load is skipped when the fragment is no longer attached, because
            // GlideUtils is given the activity as its context.
            if (getActivity() != null) {
                Log.e("TAGresponse", "" + bean.get商品主图());
            GlideUtils.loadPic(getActivity(),bean.get商品主图(),itemHolder.ivGoods);
            }
            itemHolder.tv_state.setText(bean.getStateName());
            itemHolder.rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), ShopOrderDetailActivity.class).putExtra("orderID",id + ""));
                }
            });
        }

        @Override
        public int getItemCount() {
            // The row count follows the products list taken from the order bean.
            return products.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private AutoRelativeLayout rlIv, rl_item;
            private ImageView ivGoods;
            private TextView tvGoodsName, tvGoodsPramater, tvGoodsPrice, tvYunfei, tvNum, tv_state;

            public ViewHolder(View itemView) {
                super(itemView);
                // Scaling runs once for each created holder, because RecyclerView reuses holders
                // across binds.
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

    //显示进度条
    public void showImageView() {
        // Makes the progress image visible and starts the R.anim.tip animation with a linear
        // interpolator, so it runs at an even rate.
        imgDialog1.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.tip);
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);
        imgDialog1.startAnimation(animation);
    }
    //隐藏进度条
    public void hintImageView() {
        // Clearing the animation before hiding stops it from running on the hidden view.
        imgDialog1.clearAnimation();
        imgDialog1.setVisibility(View.GONE);
    }
}
