/*
 * Shows a paged, pull-to-refresh list of shop orders, requested from the server with the order
 * state filter "30". Each onResume resets CurrentIndex to page 1 and calls initData. initData
 * posts the request, and its callbacks parse the reply with Gson, then replace or extend MListData
 * or show the empty view. GoodsGridViewAdapter draws one row per order, and each row holds a
 * RecyclerView whose RvItemAdapter lists that order's products. Tapping an order row, a product
 * row or a list item opens ShopOrderDetailActivity with the order's ID. CurrentIndex is shared by
 * the request builder, both refresh gestures and both callbacks, which step it back when a page
 * brings no rows.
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

public class ShopOrderDFHFragment extends Fragment {


    /**
     * The list's click positions are one higher than MListData indexes, because of the header row
     * the pull-to-refresh list puts before the data rows.
     */
    private PullToRefreshListView rvList;
    private int PageSize = 10;
    /**
     * 1-based page number sent as "CurrentIndex". For example, after two pull-ups it is 3. If page
     * 3 comes back empty it drops to 2, so the next pull-up asks for page 3 again.
     */
    private int CurrentIndex = 1;
    /**
     * Sent unchanged with every request as the "OrderNm_state_ID" filter.
     */
    private String OrderNm_state_ID = "30";

    private ShopOrderListBean shopOrderListBean;
    /**
     * Backing list read directly by GoodsGridViewAdapter. Only a page-1 reply clears it, so the
     * old rows stay visible while a reload is in flight.
     */
    private List<ShopOrderListBean.DataBean> MListData = new ArrayList<>();

    private GoodsGridViewAdapter adapter;
    private AutoRelativeLayout rl_empty;

    private ImageView imgDialog1;
    private String versionName;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragement_shop_order_dfk_page, null);

        initView(inflate);
        // Starts the loading animation before any request. The first request is sent from
        // onResume, and either callback hides the animation again.
        showImageView();


        return inflate;

    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every return to the fragment and reloads from page 1, so the rows shown are
        // replaced rather than appended to.
        CurrentIndex = 1;
        initData();
    }

    /**
     * Builds the request from the current CurrentIndex, so callers set the page before calling. It
     * also sets the refresh listener again on every call.
     */
    private void initData() {

        PackageManager packageManager = getActivity().getPackageManager();
        // Fallback version string, sent if the package lookup throws.
        versionName = "1.0";
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(getActivity().getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("OP", "OrderList");//OP	String	OrderList：订单列表
        // Falls back to an empty string when no user ID is stored, and that empty value is still
        // sent.
        paramsMap.put("Member_ID", SPUtils.getPrefString(getActivity(),"USER_ID",""));//Member_ID	String	当前会员
        if ("0".equals("1")) {
            paramsMap.put("Member_ID_Parent", "" + SPUtils.getPrefString(getActivity(),"PARENT_ID",""));//Member_ID_Parent	String	上级会员
        }
        paramsMap.put("user_Group_ID", Constants.GROUPID);
        paramsMap.put("Account_ID", Constants.ACCOUNT_ID);
        paramsMap.put("OrderNm_state_ID", OrderNm_state_ID);
        paramsMap.put("KeyWord", "");//KeyWord	String	查询关键词
        paramsMap.put("APPType", "android");
        paramsMap.put("PlantType", "0");
        paramsMap.put("version", versionName);//version	String	版本
        paramsMap.put("PageSize", "" + PageSize);//PageSize	int	10
        paramsMap.put("CurrentIndex", "" + CurrentIndex);

        netModel.postNetValue(Constants.MallOrderHandlerURL, paramsMap, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                // Stops the refresh spinner and the loading image before parsing, so both stop
                // even if Gson throws below.
                rvList.onRefreshComplete();
                hintImageView();
                try {

                    shopOrderListBean = new Gson().fromJson(response, ShopOrderListBean.class);
                    // Only the codes "200" and "404" change anything. Any other code leaves the
                    // rows and CurrentIndex as they were.
                    if (shopOrderListBean != null && shopOrderListBean.getErrorCode().equals("200")) {
                        // On page 1, rows replace the old list. On later pages they are appended.
                        // For example, page 1 with 10 rows and then page 2 with 4 rows shows 14. A
                        // page-1 reply with zero rows changes nothing.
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
                    } else if (shopOrderListBean != null && shopOrderListBean.getErrorCode().equals("404")) {
                        // On page 1 this clears the list and shows the empty view. On a later page
                        // it only steps back, so the rows already loaded stay.
                        if (CurrentIndex == 1) {
                            rl_empty.setVisibility(View.VISIBLE);
                            MListData.clear();
                            adapter.notifyDataSetChanged();
                        } else {
                            CurrentIndex--;
                        }

                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    // A reply that is not valid JSON for the bean steps a later page back. On page
                    // 1 the empty view appears only if nothing was shown before.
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
                // A failed first page with no rows shows the empty view. A failed later page keeps
                // the rows already shown and steps the page back.
                if (CurrentIndex == 1 && MListData.isEmpty()) {
                    rl_empty.setVisibility(View.VISIBLE);
                }
                if (CurrentIndex > 1) {
                    CurrentIndex--;
                }
                Log.e("TAGresponse", "" + response);
            }
        }, getActivity());

        // Both gestures go through initData. Only the CurrentIndex value they set first tells the
        // callbacks whether to replace or append.
        rvList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resets to the first page, so the success callback clears MListData before adding
                // the new rows.
                CurrentIndex = 1;
                initData();

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Moves to the next page. A failed, "404" or empty reply after this steps
                // CurrentIndex back.
                CurrentIndex++;
                initData();
            }
        });
    }

    private void initView(View inflate) {
        rvList = inflate.findViewById(R.id.rv_list);
        imgDialog1 = inflate.findViewById(R.id.img_dialog1);
        rl_empty = inflate.findViewById(R.id.rl_empty);

        // Turns on both pull directions, which is what makes onPullDownToRefresh and
        // onPullUpToRefresh fire.
        rvList.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new GoodsGridViewAdapter();
        rvList.setAdapter(adapter);

        rvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Subtracts one for the header row, so the first order, at click position 1, maps
                // to MListData index 0.
                startActivity(new Intent(getActivity(), ShopOrderDetailActivity.class)
                        .putExtra("orderID", "" + MListData.get(position - 1).getID()));
            }
        });


    }


    /**
     * Needs imgDialog1 from initView, so it must run after initView. The linear interpolator keeps
     * the tip animation at an even speed.
     */
    public void showImageView() {
        imgDialog1.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.tip);
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);
        imgDialog1.startAnimation(animation);
    }

    /**
     * Clears the animation before hiding the view, so it does not keep running while hidden. Both
     * network callbacks call this.
     */
    public void hintImageView() {
        imgDialog1.clearAnimation();
        imgDialog1.setVisibility(View.GONE);
    }


    /**
     * Lists the products of one order inside its row. id is that order's ID, so tapping any
     * product row opens the order's detail, not a product page.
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
            View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.item_shop_dfk_goods_item, parent, false);
            return new ViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            final ShopOrderListBean.DataBean.ProductsBean productsBean = products.get(position);
            viewHolder.tvGoodsName.setText(productsBean.get商品名称());
            viewHolder.tvGoodsPramater.setText(productsBean.getModel_Value_str());
            viewHolder.tvGoodsPrice.setText("￥ " + productsBean.get销售价());
            viewHolder.tvNum.setText("x " + productsBean.getNum());
            // Exact string match. "0.00" shows the free-shipping label, while a value like "0" or
            // "0.0" would be shown as a fee.
            if (productsBean.get运费().equals("0.00")) {
                viewHolder.tvYunfei.setText("免邮");
            } else {
                viewHolder.tvYunfei.setText("运费：¥" + productsBean.get运费());
            }
            // getActivity() returns null once the fragment is detached, so the image load is
            // skipped then.
            if (getActivity() != null) {
                Log.e("TAGresponse", "" + productsBean.get商品主图());
                GlideUtils.loadPic(getActivity(), productsBean.get商品主图(), viewHolder.ivGoods);
            }
            Log.e("onSuccess", "" + productsBean.getStateName());
            // Each product row shows its own state name, taken from the product, not from the
            // order.
            viewHolder.tv_state.setText(productsBean.getStateName());

            viewHolder.rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), ShopOrderDetailActivity.class)
                            .putExtra("orderID", "" + id));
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
            private TextView tvYunfei;
            private AutoRelativeLayout rlIv;
            private AutoRelativeLayout rl_item;
            private TextView tv_state;
            private TextView tvNum;

            public ViewHolder(View itemView) {
                super(itemView);
                // Applies the autolayout scaling to the inflated product row before its child
                // views are looked up.
                AutoUtils.auto(itemView);
                rl_item = itemView.findViewById(R.id.rl_item);
                rlIv = itemView.findViewById(R.id.rl_iv);
                ivGoods = itemView.findViewById(R.id.iv_goods);
                tvGoodsName = itemView.findViewById(R.id.tv_goods_name);
                tvGoodsPramater = itemView.findViewById(R.id.tv_goods_pramater);
                tvGoodsPrice = itemView.findViewById(R.id.tv_goods_price);
                tvYunfei = itemView.findViewById(R.id.tv_yunfei);

                tv_state = itemView.findViewById(R.id.tv_state);
                tvNum = itemView.findViewById(R.id.tv_num);
                rl_item = itemView.findViewById(R.id.rl_item);
            }
        }
    }

    /**
     * Adapter for the outer list, one row per entry in MListData. Views are reused through
     * convertView, with the ViewHolder stored as its tag.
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
            // Uses the position as the ID, so IDs are not stable across reloads.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ShopOrderListBean.DataBean dataBean = MListData.get(position);
            ViewHolder viewHolder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_shop_dfk_item, null);
                // The views are looked up once per inflated row. Recycled rows reuse them through
                // the tag set below.
                viewHolder = new ViewHolder();

                viewHolder.tvOrder = convertView.findViewById(R.id.tv_order);
                viewHolder.rvList = convertView.findViewById(R.id.rv_list);
                viewHolder.tvNum = convertView.findViewById(R.id.tv_num);
                viewHolder.tvPrice = convertView.findViewById(R.id.tv_price);
                viewHolder.tvYunfei = convertView.findViewById(R.id.tv_yunfei);
                viewHolder.tvToPay = convertView.findViewById(R.id.tv_to_pay);
                viewHolder.tvCancleOrder = convertView.findViewById(R.id.tv_cancle_order);
                viewHolder.tv_close_pay = convertView.findViewById(R.id.tv_close_pay);

                viewHolder.rl_item = convertView.findViewById(R.id.rl_item);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Hidden on every bind, not only at inflation, so a recycled row never shows these
            // buttons.
            viewHolder.tvCancleOrder.setVisibility(View.GONE);
            viewHolder.tvToPay.setVisibility(View.GONE);
            viewHolder.tvOrder.setText("订单编号：" + dataBean.getOrderNm_ID());
            viewHolder.tvNum.setText("共 " + dataBean.get合计数量() + " 件，实付：");
            viewHolder.tvPrice.setText("¥ " + dataBean.get合计金额());
            viewHolder.tvYunfei.setText("(含运费：¥ " + dataBean.get合计运费() + ")");

            List<ShopOrderListBean.DataBean.ProductsBean> products = dataBean.getProducts();
            // A new product adapter is made on every bind, because a recycled row may still hold
            // another order's products. The layout manager is set each time as well.
            RvItemAdapter rvItemAdapter = new RvItemAdapter(products, dataBean.getID());
            viewHolder.rvList.setAdapter(rvItemAdapter);
            viewHolder.rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
            viewHolder.rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // dataBean is final, so each click listener opens the order bound at this
                    // bind, even after the view is reused.
                    startActivity(new Intent(getActivity(), ShopOrderDetailActivity.class)
                            .putExtra("orderID", "" + dataBean.getID()));
                }
            });
            // The reminder text is only written when the value is not "0". Otherwise the view
            // is cleared, while it is made visible regardless.
            if (!dataBean.getPubDate_发货提醒().equals("0")) {
                viewHolder.tv_close_pay.setText("请在" + dataBean.getPubDate_发货提醒() + "分钟后提醒发货");
            } else {
                viewHolder.tv_close_pay.setText("");
            }
            // Made visible on every bind, even when the text was cleared above, so an empty line
            // still takes up space.
            viewHolder.tv_close_pay.setVisibility(View.VISIBLE);


            // Scaling runs on every bind, including recycled views, not only when the row is first
            // inflated.
            AutoUtils.auto(convertView);//自动调整

            return convertView;
        }

        /**
         * Caches the row's child views in the convertView tag, so findViewById runs only when a
         * row is first inflated.
         */
        class ViewHolder {
            private TextView tvOrder;
            private RecyclerView rvList;
            private TextView tvNum;
            private TextView tvPrice;
            private TextView tvYunfei;
            private TextView tv_close_pay;
            private TextView tvToPay;
            private TextView tvCancleOrder;

            private AutoRelativeLayout rl_item;
        }
    }

}
