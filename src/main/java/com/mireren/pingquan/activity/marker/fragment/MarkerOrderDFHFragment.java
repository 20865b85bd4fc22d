/*
 * Shows a paged, pull-to-refresh list of orders fetched from the server for one fixed order state,
 * with each row holding a nested list of that order's products. onResume and both pull gestures
 * set CurrentIndex and call initData. initData posts a form to Constants.WxHandle and parses the
 * reply with Gson into MarkerOrderListBean. The reply then replaces or extends MListData before
 * the outer adapter is notified. For each order the outer adapter gives its products and ID to a
 * new RvItemAdapter, whose product rows open MarkerOrderDetailActivity. A rotating image is shown
 * when the view is created and hidden by whichever callback arrives.
 */
package com.mireren.pingquan.activity.marker.fragment;

import android.app.Activity;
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

public class MarkerOrderDFHFragment extends Fragment {


    /**
     * Outer list adapter; it reads MListData directly, so every change to that list must be
     * followed by notifyDataSetChanged on this adapter.
     */
    private GoodsGridViewAdapter adapter;
    /**
     * Sent as the requested page length; paging stops only when a page comes back empty, not by
     * comparing the row count with this value.
     */
    private int PageSize = 10;
    /**
     * One-based page number sent with each request; page 1 means the loaded rows replace the list,
     * and any higher page means they are appended to it.
     */
    private int CurrentIndex = 1;
    private PullToRefreshListView rvList;
    /**
     * Backing list shared by the network callbacks and GoodsGridViewAdapter; it holds every order
     * loaded so far across pages.
     */
    private ArrayList<MarkerOrderListBean.DataBean> MListData = new ArrayList<>();
    private MarkerOrderListBean markerOrderListBean;
    private ImageView imgDialog1;
    private AutoRelativeLayout rl_empty;
    /**
     * Order-state filter sent unchanged with every request from this fragment.
     */
    private String OrderNm_state_ID="30";
    /**
     * Looked up again on every initData call and sent as the version field.
     */
    private String versionName;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragement_shop_order_dfk_page, null);
        // initView must run first, because initListener and showImageView use rvList and
        // imgDialog1, which it assigns.
        initView(view);
        initListener();
        showImageView();
        return view;
    }

    private void initListener() {
        //下拉刷新第一页，上拉加载下一页
        rvList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting to page 1 makes the success path clear the old rows instead of
                // appending to them.
                CurrentIndex = 1;
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // CurrentIndex is raised before the request and lowered again if that page fails
                // or comes back empty, so it stays on the last page actually loaded.
                CurrentIndex++;
                initData();
            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 on every resume, so the rows shown are replaced rather than
        // appended to.
        CurrentIndex = 1;
        initData();
    }

    private void initData() {
        Activity activity = getActivity();
        PackageManager packageManager = activity.getPackageManager();

        // Default kept if the package lookup throws NameNotFoundException.
        versionName = "1.0";
        try {
            versionName = packageManager.getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        NetModelImpl impl = new NetModelImpl();
        Map<String, String> params = new HashMap<>();
        params.put("OP", "Get_SaleOrderNmList");
        params.put("Member_ID", SPUtils.getPrefString(getActivity(), "USER_ID", ""));
        if ("0".equals("1")) {
            params.put("Member_ID_Parent", "" + SPUtils.getPrefString(getActivity(), "PARENT_ID", ""));
        }
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("OrderNm_state_ID", OrderNm_state_ID);
        params.put("KeyWord" , "");
        params.put("APPType", "android");
        params.put("PlantType", "0");
        params.put("version", versionName);
        params.put("PageSize", PageSize + "");
        // Paging values go out as decimal strings, for example page 3 is sent as "3".
        params.put("CurrentIndex", CurrentIndex + "");

        // The callbacks read CurrentIndex as it stands when the response arrives, and use it to
        // choose between replacing, appending or stepping back.
        impl.postNetValue(Constants.WxHandle, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                Log.e("onSuccess==dfk", response + "  " + params);

                // Stops the pull indicator and hides the spinner before parsing, so both end even
                // if parsing throws.
                rvList.onRefreshComplete();
                hintImageView();

                try {
                    markerOrderListBean = new Gson().fromJson(response, MarkerOrderListBean.class);
                    if (markerOrderListBean != null && markerOrderListBean.getErrorCode().equals("200")) {
                        // Example: page 2 returns 10 rows, which are appended to the first 10 to
                        // make 20. Page 3 then returns 0 rows, so CurrentIndex goes back to 2 and
                        // the list is left unchanged.
                        if (markerOrderListBean.getData().size() > 0) {
                            //请求成功
                            rl_empty.setVisibility(View.GONE);
                            // On page 1 the old rows are dropped, so a refresh shows only the new
                            // result.
                            if (CurrentIndex == 1) {
                                MListData.clear();
                            }

                            MListData.addAll(markerOrderListBean.getData());
                            adapter.notifyDataSetChanged();
                        } else if (CurrentIndex > 1) {
                            CurrentIndex--;
                        }
                    } else {
                        // A 404 is treated as "no rows". On page 1 it shows the empty view and
                        // clears the list; on later pages only the page number steps back.
                        if (markerOrderListBean != null && markerOrderListBean.getErrorCode().equals("404")){
                            //当第一页请求失败是，显示emptyView

                            if (CurrentIndex==1){
                                rl_empty.setVisibility(View.VISIBLE);
                            }


                            if (CurrentIndex == 1) {
                                MListData.clear();
                                adapter.notifyDataSetChanged();
                            }

                        }
                        // Applies to any code other than 200, not only 404.
                        if (CurrentIndex > 1) {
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

                //请求错误时，显示emptyview
                if (CurrentIndex==1 && MListData.isEmpty()){
                    rl_empty.setVisibility(View.VISIBLE);
                }
                if (CurrentIndex > 1) {
                    CurrentIndex--;
                }
                Log.e("TAGresponse", "" + error);
            }
        }, getActivity());

    }

    private void initView(View view) {
        rvList = view.findViewById(R.id.rv_list);
        imgDialog1 = view.findViewById(R.id.img_dialog1);
        rl_empty = view.findViewById(R.id.rl_empty);

        // BOTH enables both pull directions, so both onPullDownToRefresh and onPullUpToRefresh can
        // fire.
        rvList.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new GoodsGridViewAdapter();
        rvList.setAdapter(adapter);
    }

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
            // The position doubles as the item ID.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            MarkerOrderListBean.DataBean dataBean = MListData.get(i);
            ViewHolder viewHolder;
            // A new row gets its holder here. A recycled row reuses the holder stored in its tag,
            // so these lookups and the two hidden buttons are set only once per row view.
            if (view == null) {
                view = LayoutInflater.from(getActivity()).inflate(R.layout.item_shop_dfk_item, null);
                viewHolder = new ViewHolder();

                viewHolder.tvOrder = view.findViewById(R.id.tv_order);
                viewHolder.rvList = view.findViewById(R.id.rv_list);
                viewHolder.tvNum = view.findViewById(R.id.tv_num);
                viewHolder.tvPrice = view.findViewById(R.id.tv_price);
                viewHolder.tvYunfei = view.findViewById(R.id.tv_yunfei);
                viewHolder.tvToPay = view.findViewById(R.id.tv_to_pay);
                viewHolder.tvCancleOrder = view.findViewById(R.id.tv_cancle_order);
                viewHolder.rl_item = view.findViewById(R.id.rl_item);
                viewHolder.tvCancleOrder.setVisibility(View.GONE);
                viewHolder.tvToPay.setVisibility(View.GONE);

                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }


            // All texts are set on every bind, because a recycled row still shows the previous
            // order's values.
            viewHolder.tvOrder.setText("订单编号：" + dataBean.getOrderNm_ID());
            viewHolder.tvNum.setText("共 " + dataBean.get合计数量() + " 件，待付：");
            viewHolder.tvPrice.setText("¥ " + dataBean.get合计金额());
            viewHolder.tvYunfei.setText("(含运费：¥ " + dataBean.get合计运费() + ")");

            List<MarkerOrderListBean.DataBean.Products> products = dataBean.getProducts();
            // A new product adapter is made on each bind and carries this order's ID, so any
            // product tap opens the order it belongs to.
            RvItemAdapter adapter = new RvItemAdapter(products,dataBean.getID());
            viewHolder.rvList.setAdapter(adapter);
            // The layout manager is also replaced on each bind, together with the adapter.
            viewHolder.rvList.setLayoutManager(new LinearLayoutManager(getActivity()));

            viewHolder.rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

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


    class RvItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<MarkerOrderListBean.DataBean.Products> products;
        /**
         * ID of the order that owns these products; it is passed to the detail screen when a
         * product row is tapped.
         */
        private int id;

        public RvItemAdapter(List<MarkerOrderListBean.DataBean.Products> products, int id) {
            this.products = products;
            this.id = id;

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.item_shop_dfk_goods_item, parent, false);
            return new ViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // The products list must not be null; getItemCount and this lookup both dereference
            // it.
            MarkerOrderListBean.DataBean.Products product = this.products.get(position);

            viewHolder.tvGoodsName.setText(product.get商品名称());
            viewHolder.tvGoodsPramater.setText(product.getModel_Value_str());
            viewHolder.tvGoodsPrice.setText("￥ " + product.get销售价());
            viewHolder.tvNum.setText("x " + product.getNum());
            // This is an exact string comparison. "0.00" shows the free-shipping text, while
            // values such as "0" or "0.0" fall through and show the fee line.
            if (product.get运费().equals("0.00")) {
                viewHolder.tvYunfei.setText("免邮");
            } else {
                viewHolder.tvYunfei.setText("运费：¥" + product.get运费());
            }
            // Skips the image load when the fragment has no activity, because GlideUtils.loadPic
            // needs one.
            if (getActivity() != null) {
                Log.e("TAGresponse", "" + product.get商品主图());
                GlideUtils.loadPic(getActivity(), product.get商品主图(), viewHolder.ivGoods);
            }
            viewHolder.tv_state.setText(product.getStateName());

            viewHolder.rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The order ID goes into the extra as a decimal string, for example 42 becomes
                    // "42".
                    startActivity(new Intent(getActivity(), MarkerOrderDetailActivity.class).putExtra("orderID", id+""));
                }
            });


        }

        @Override
        public int getItemCount() {
            // Returns one row per product of this order.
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
            private TextView tv_state;
            private AutoRelativeLayout rl_item;

            public ViewHolder(View itemView) {
                super(itemView);
                // Applied once, when the holder is created, before the child views are looked up.
                AutoUtils.auto(itemView);
                rlIv = itemView.findViewById(R.id.rl_iv);
                rl_item = itemView.findViewById(R.id.rl_item);
                ivGoods = itemView.findViewById(R.id.iv_goods);
                tvGoodsName = itemView.findViewById(R.id.tv_goods_name);
                tvGoodsPramater = itemView.findViewById(R.id.tv_goods_pramater);
                tvGoodsPrice = itemView.findViewById(R.id.tv_goods_price);
                tvYunfei = itemView.findViewById(R.id.tv_yunfei);
                tvNum = itemView.findViewById(R.id.tv_num);
                tv_state = itemView.findViewById(R.id.tv_state);

            }
        }
    }


    //显示转圈imageview
    public void showImageView() {
        // Loads R.anim.tip and gives it a linear interpolator, so the image turns at a constant
        // speed rather than easing in and out.
        imgDialog1.setVisibility(View.VISIBLE);
        Animation rotateAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.tip);
        LinearInterpolator interpolator = new LinearInterpolator();
        rotateAnimation.setInterpolator(interpolator);
        imgDialog1.startAnimation(rotateAnimation);
    }

    //隐藏转圈imageview
    public void hintImageView() {
        // The animation is cleared before hiding the image, so the rotation does not keep running
        // on the hidden view.
        imgDialog1.clearAnimation();
        imgDialog1.setVisibility(View.GONE);
    }
}
