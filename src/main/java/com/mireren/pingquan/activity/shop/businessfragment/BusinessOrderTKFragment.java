/*
 * Shows a pageable list of orders in a pull-to-refresh list, fetching pages of ten from the mall
 * order endpoint, and lets a tap on an order or one of its products open ReturnRequestActivity for
 * that order. onCreateView builds the views and starts a spinning loader image. onResume and the
 * pull gestures set CurrentIndex and call initData, whose callback merges the parsed page into
 * MListData and hides the loader. GoodsGridViewAdapter draws one row per order from MListData, and
 * each row hosts a RecyclerView fed by an RvItemAdapter over that order's products. CurrentIndex
 * is shared by the request builder, the callback and the pull listeners, so it must be set before
 * initData runs.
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
import com.mireren.pingquan.activity.shop.ReturnRequestActivity;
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

public class BusinessOrderTKFragment extends Fragment {
    /**
     * Number of orders asked for per request, sent as the PageSize parameter.
     */
    private int PageSize = 10;
    /**
     * 1-based page number of the latest request; 1 means the reply replaces the rows, and higher
     * values append to them.
     */
    private int CurrentIndex = 1;
    /**
     * Order state filter sent with each request; nothing in this class changes it, so every
     * request sends "-1".
     */
    private String OrderNm_state_ID = "-1";
    private PullToRefreshListView rvList;
    private String versionName;
    /**
     * Rows drawn by GoodsGridViewAdapter. They are cleared only when a first-page reply brings
     * rows or a "404", so other failures keep the rows already shown.
     */
    private List<ShopOrderListBean.DataBean> MListData = new ArrayList<>();
    private GoodsGridViewAdapter adapter;
    /**
     * Last parsed reply; it is only read inside the success callback.
     */
    private ShopOrderListBean shopOrderListBean;
    /**
     * Loading indicator shown by showImageView and hidden by hintImageView.
     */
    private ImageView imgDialog1;
    /**
     * Placeholder shown when the first page yields no rows.
     */
    private AutoRelativeLayout rl_empty;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragement_shop_order_dfk_page, null);
        // Views must exist before showImageView runs and before onResume sends the first request,
        // because the callback touches rvList, rl_empty and adapter.
        initView(rootView);
        // Only onCreateView shows the loader, so later reloads from a resume or a pull run without
        // it.
        showImageView();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume and reloads from page 1, so coming back after paging replaces the
        // rows rather than appending a page again.
        CurrentIndex = 1;
        initData();
    }

    /**
     * Builds form parameters from the stored user ID, constants, the app version and the paging
     * state, then posts them. The callback updates the list, and the pull listeners are installed
     * afterwards.
     */
    private void initData() {
        PackageManager pm = getActivity().getPackageManager();
        // Falls back to "1.0" so that a failed package lookup still sends a version.
        versionName = "1.0";
        try {
            PackageInfo pi = pm.getPackageInfo(getActivity().getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> map = new HashMap<>();
        map.put("OP", "OrderListManage");
        // Member_ID comes from shared preferences under "USER_ID", with an empty string when none
        // is stored.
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
        // Numbers are sent as strings; for example, a second page sends PageSize "10" and
        // CurrentIndex "2".
        map.put("PageSize", "" + PageSize);
        map.put("CurrentIndex", "" + CurrentIndex);
        netModel.postNetValue(Constants.MallOrderHandlerURL, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                Log.e("onSuccess", "" + response);
                // Ends the pull animation before parsing, so it stops even when the reply cannot
                // be parsed.
                rvList.onRefreshComplete();
                hintImageView();
                try {
                    shopOrderListBean = new Gson().fromJson(response, ShopOrderListBean.class);
                    // Only errorCode "200" counts as success.
                    if (shopOrderListBean != null && shopOrderListBean.getErrorCode().equals("200")) {
                        // A "200" reply with no rows leaves the shown rows as they are. For
                        // example, after page 2 loads, a pull-up asks for 3; an empty page 3 drops
                        // CurrentIndex back to 2.
                        if (shopOrderListBean.getData().size() > 0) {
                            rl_empty.setVisibility(View.GONE);
                            //下拉刷新
                            if (CurrentIndex == 1) {
                                MListData.clear();
                            }
                            // On page 1 the list was just cleared, so this replaces it; on later
                            // pages it appends. For example, 10 rows from page 1 plus 4 from page
                            // 2 gives 14 rows.
                            MListData.addAll(shopOrderListBean.getData());
                            adapter.notifyDataSetChanged();
                        } else if (CurrentIndex > 1) {
                            CurrentIndex--;
                        }
                    } else {
                        // A "404" on the first page shows the empty view and clears the rows,
                        // while on a later page the rows stay. Other codes and a null parse leave
                        // the rows untouched.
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
                // A failed first page with no rows shows the empty view; a failed later page steps
                // back.
                if (CurrentIndex == 1 && MListData.isEmpty()) {
                    rl_empty.setVisibility(View.VISIBLE);
                }
                if (CurrentIndex > 1) {
                    CurrentIndex--;
                }
                rvList.onRefreshComplete();
                Log.e("TAGresponse", "" + error);
            }
        }, getActivity());
        // The listener is set again on every initData call, each time replacing the previous one.
        rvList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting to 1 makes the success callback clear MListData before adding the new
                // rows.
                CurrentIndex = 1;
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The index is raised before the request and is lowered again on error, an empty
                // page or "404", so the next pull-up asks for that page again.
                CurrentIndex++;
                initData();
            }
        });
    }

    /**
     * Finds the list, the loader and the empty view, then binds an adapter over MListData, so
     * later notifyDataSetChanged calls redraw from that list.
     */
    private void initView(View rootView) {
        rvList = (PullToRefreshListView) rootView.findViewById(R.id.rv_list);
        imgDialog1 = (ImageView) rootView.findViewById(R.id.img_dialog1);
        rl_empty = (AutoRelativeLayout) rootView.findViewById(R.id.rl_empty);
        // Mode.BOTH is what lets onPullUpToRefresh fire for paging.
        rvList.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new GoodsGridViewAdapter();
        rvList.setAdapter(adapter);
    }

    /**
     * Makes the loader visible and runs the tip animation with a linear interpolator, so it turns
     * at a constant speed.
     */
    public void showImageView() {
        imgDialog1.setVisibility(View.VISIBLE);
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.tip);
        hyperspaceJumpAnimation.setInterpolator(new LinearInterpolator());
        imgDialog1.startAnimation(hyperspaceJumpAnimation);
    }

    /**
     * clearAnimation stops the running animation along with hiding the view.
     */
    public void hintImageView() {
        imgDialog1.clearAnimation();
        imgDialog1.setVisibility(View.GONE);
    }

    /**
     * Reads straight from MListData; the list redraws only after the callback calls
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
        public long getItemId(int i) {
            // The position is used as the ID, so IDs do not follow an order across reloads.
            return i;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            final ShopOrderListBean.DataBean mRccBean = MListData.get(position);
            ViewHolder holder;
            // Child views are looked up and cached in a ViewHolder only for a freshly inflated
            // row; a recycled row reuses its tag.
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
            holder.tvOrder.setText("退款(货)编号：" + mRccBean.getOrderNm_ID());
            holder.tv_nickname.setText("" + mRccBean.getNickName());
            // Count, freight and price are hidden but keep their space; state "10" switches them
            // to GONE so that they take no space.
            holder.tvNum.setVisibility(View.INVISIBLE);
            holder.tvYunfei.setVisibility(View.INVISIBLE);
            holder.tvPrice.setVisibility(View.INVISIBLE);
            List<ShopOrderListBean.DataBean.ProductsBean> products = mRccBean.getProducts();
            // A new product adapter is built on each bind and carries the order ID that its rows
            // open.
            RvItemAdapter mRvItemAdapter = new RvItemAdapter(products, mRccBean.getID());
            // Only state "10" shows the two action texts. Every other state hides them, which also
            // resets a recycled row that last showed a "10" order.
            if (mRccBean.getOrderNm_state_ID().equals("10")) {
                holder.tvCancleOrder.setText("驳回申请");
                holder.tvToPay.setText("同意申请");
                holder.tvNum.setVisibility(View.GONE);
                holder.tvYunfei.setVisibility(View.GONE);
                holder.tvPrice.setVisibility(View.GONE);
                holder.tvCancleOrder.setVisibility(View.VISIBLE);
                holder.tvToPay.setVisibility(View.VISIBLE);
            } else {
                holder.tvCancleOrder.setVisibility(View.GONE);
                holder.tvToPay.setVisibility(View.GONE);
            }
            holder.rvList.setAdapter(mRvItemAdapter);
            holder.rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
            // The listener captures this bind's mRccBean, so a recycled row opens its current
            // order and not the one it held before.
            holder.rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), ReturnRequestActivity.class)
                            .putExtra("orderID", "" + mRccBean.getID()));
                }
            });
            if ("1".equals("0")) {
                holder.tvToPay.setVisibility(View.GONE);
                holder.tvCancleOrder.setVisibility(View.GONE);
            }
            // Scales the row's dimensions through AutoUtils on every bind, for new and recycled
            // rows alike.
            AutoUtils.auto(view);
            return view;
        }

        /**
         * Caches one row's child views so that findViewById runs once per inflated row.
         */
        class ViewHolder {
            private AutoRelativeLayout rl_item;
            private TextView tvOrder;
            private RecyclerView rvList;
            private TextView tvPrice;
            private TextView tvYunfei;
            private TextView tv_nickname;
            private TextView tvCancleOrder;
            private TextView tvToPay;
            private TextView tvNum;
        }
    }

    /**
     * Lists one order's products in the nested RecyclerView. Here id is the parent order's ID, so
     * a tap on any product opens the same order as a tap on the outer row.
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
            // Inflates with the parent and attachToRoot false, so the layout params come from the
            // RecyclerView without attaching the view twice.
            View view = LayoutInflater.from(getActivity())
                    .inflate(R.layout.item_business_dfk_goods_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            ShopOrderListBean.DataBean.ProductsBean productsBean = products.get(position);
            viewHolder.tvGoodsName.setText(productsBean.get商品名称());
            viewHolder.tvGoodsPramater.setText(productsBean.getModel_Value_str());
            viewHolder.tvGoodsPrice.setText("￥ " + productsBean.get销售价());
            viewHolder.tvNum.setText("x " + productsBean.getNum());
            // Only the exact text "0.00" shows the fixed label in place of an amount; any other
            // string, such as "0" or "5.00", is shown as a freight amount.
            if (productsBean.get运费().equals("0.00")) {
                viewHolder.tvYunfei.setText("免邮");
            } else {
                viewHolder.tvYunfei.setText("运费：¥" + productsBean.get运费());
            }
            // The image loads only while the fragment has an activity, since getActivity() returns
            // null after detach.
            if (getActivity() != null)
                GlideUtils.loadPic(getActivity(), productsBean.get商品主图(), viewHolder.ivGoods);
            viewHolder.tv_state.setText(productsBean.getStateName());
            viewHolder.rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), ReturnRequestActivity.class)
                            .putExtra("orderID", "" + id));
                }
            });
        }

        @Override
        public int getItemCount() {
            return products.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private TextView tv_state;
            private TextView tvGoodsName;
            private TextView tvGoodsPramater;
            private TextView tvGoodsPrice;
            private TextView tvYunfei;
            private TextView tvNum;
            private ImageView ivGoods;
            private AutoRelativeLayout rlIv;
            private AutoRelativeLayout rl_item;

            /**
             * Scales the item view once at creation, then caches its child views for every later
             * bind.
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
