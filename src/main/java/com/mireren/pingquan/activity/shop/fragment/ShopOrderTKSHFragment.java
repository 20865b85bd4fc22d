/*
 * Shows one page-by-page list of shop orders, fetched from the mall order endpoint with the filter
 * in OrderNm_state_ID, and opens ShopRefundOrderDetailActivity for whichever order is tapped.
 * onCreateView binds the views, and each onResume or pull gesture calls initData, which posts the
 * request and merges the parsed rows into MListData. GoodsGridViewAdapter draws one row per order,
 * and each row holds a RecyclerView fed by RvItemAdapter with that order's products. CurrentIndex
 * and MListData are shared by the request callbacks, the refresh listener and both adapters.
 * showImageView and hintImageView bracket each request with a spinning image.
 */
package com.mireren.pingquan.activity.shop.fragment;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.mireren.pingquan.activity.shop.ShopRefundOrderDetailActivity;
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
 * All state lives on the fragment, so the request callbacks, the refresh listener and the inner
 * adapters read and change the same list and page counter.
 */
public class ShopOrderTKSHFragment extends Fragment {
    /**
     * Sent as the page size in every request and never changed here, so each page asks for at most
     * 10 rows.
     */
    private int PageSize = 10;
    private ImageView imgDialog1;
    /**
     * One-based page number sent with each request. A pull-up raises it before the call, and an
     * empty or failed reply lowers it again. For example, with page 3 shown, a pull-up asks for 4,
     * and an empty reply sets it back to 3.
     */
    private int CurrentIndex=1;
    /**
     * Sent as a filter in every request and passed on as an extra to the detail screen. It keeps
     * the value "-1" throughout this class.
     */
    private String OrderNm_state_ID="-1";
    private String versionName;
    private List<ShopOrderListBean.DataBean> MListData = new ArrayList<>();// 存放Json里面的Data数据
    private ShopOrderListBean shopOrderListBean;// 解析Json的Bean类
    private ShopOrderTKSHFragment.GoodsGridViewAdapter adapter;
    private PullToRefreshListView rvList;
    /**
     * Empty-state view, shown only when page 1 ends with no rows.
     */
    private AutoRelativeLayout rl_empty;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the root's XML layout parameters are not applied by this
        // call.
        View view = inflater.inflate(R.layout.fragement_shop_order_dfk_page,null);
        // Must run before onResume, because initData and the loading image use rvList, adapter and
        // imgDialog1.
        initView(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        showImageView();
        // Every return to this screen, for example back from the detail activity, reloads from
        // page 1, and a successful page 1 replaces the rows.
        CurrentIndex = 1;
        initData();
    }

    /**
     * Runs on every resume (from page 1) and on every pull, requesting the page CurrentIndex
     * holds. It registers the refresh listener again each time, replacing the previous one.
     */
    private void initData() {
        PackageManager manager = getActivity().getPackageManager();
        PackageInfo info = null;
        // Default sent as the version when the package lookup fails.
        versionName = "1.0";
        try {
            info = manager.getPackageInfo(getActivity().getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Uses a new network helper for each request. Nothing here cancels an earlier request that
        // is still in flight.
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> map = new HashMap<>();
        map.put("OP", "OrderList");
        // Falls back to an empty member ID when no user ID is stored.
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
        // Both paging values go as strings. The third page sends PageSize "10" and CurrentIndex
        // "3".
        map.put("PageSize", "" + PageSize);
        map.put("CurrentIndex", "" + CurrentIndex);
        // The activity is passed as the last argument. Both callbacks touch views, so the view
        // must still exist when they run.
        netModel.postNetValue(Constants.MallOrderHandlerURL, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                // Stops the refresh spinner and the loading image before parsing. If the JSON is
                // malformed, the exception is logged and the UI is not left spinning.
                rvList.onRefreshComplete();
                hintImageView();
                try {
                    shopOrderListBean = new Gson().fromJson(response, ShopOrderListBean.class);
                    // Only error code "200" with a non-empty Data list changes the list. A "200"
                    // with an empty list leaves the current rows and the empty view as they were,
                    // so the last pull-up simply adds nothing and steps back.
                    if (shopOrderListBean != null && shopOrderListBean.getErrorCode().equals("200")) {
                        if (shopOrderListBean.getData().size() > 0) {
                            rl_empty.setVisibility(View.GONE);
                            // Page 1 replaces the rows and later pages append. For example, a
                            // second page of 10 rows takes MListData from 10 to 20 entries.
                            if (CurrentIndex == 1) {
                                MListData.clear();
                            }
                            MListData.addAll(shopOrderListBean.getData());
                            adapter.notifyDataSetChanged();
                        } else if (CurrentIndex > 1) {
                            CurrentIndex--;
                        }
                    } else {
                        // A "404" reply on page 1 clears the rows and shows the empty view. On
                        // later pages it only steps the counter back.
                        if (shopOrderListBean != null && shopOrderListBean.getErrorCode().equals("404")) {
                            if (CurrentIndex == 1) {
                                rl_empty.setVisibility(View.VISIBLE);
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
                    // A parse failure on a later page steps back like an empty reply. On page 1 it
                    // shows the empty view only if no rows are held.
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
                // A network failure shows the empty view only on page 1 with no rows, and the rows
                // stay in MListData. A failed pull-up leaves the list unchanged and steps
                // CurrentIndex back, so the next pull-up asks for that page again.
                if (CurrentIndex == 1 && MListData.isEmpty()) {
                    rl_empty.setVisibility(View.VISIBLE);
                }
                if (CurrentIndex > 1) {
                    CurrentIndex--;
                }
                Log.e("TAGresponse", "" + response);

            }
        }, getActivity());
        // Pull-down and pull-up both go through initData, so all the paging rules above apply to
        // them too.
        rvList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down always starts over from page 1, whatever page was reached.
                CurrentIndex = 1;
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The counter goes up before the request so initData sends the next page. The
                // callbacks undo it when nothing new arrives.
                CurrentIndex++;
                initData();
            }
        });
    }

    private void initView(View view) {
        rvList = (PullToRefreshListView) view.findViewById(R.id.rv_list);
        imgDialog1 = (ImageView) view.findViewById(R.id.img_dialog1);
        rl_empty = (AutoRelativeLayout) view.findViewById(R.id.rl_empty);
        // BOTH enables pull-down to reload and pull-up to load the next page.
        rvList.setMode(PullToRefreshBase.Mode.BOTH);
        // The adapter reads MListData directly, so later list changes only appear after
        // notifyDataSetChanged.
        adapter = new ShopOrderTKSHFragment.GoodsGridViewAdapter();
        rvList.setAdapter(adapter);
        rvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // PullToRefreshListView adds a header row to the list, so position 1 is index 0
                // in MListData.
                startActivity(new Intent(getActivity(), ShopRefundOrderDetailActivity.class).putExtra("orderID", "" + MListData.get(position - 1).getID()).putExtra("OrderNm_state_ID",OrderNm_state_ID));
            }
        });
    }

    /**
     * Draws one row per order from MListData, which rvList shows under its header.
     */
    class GoodsGridViewAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Follows MListData, so an empty list gives no rows and leaves only rl_empty to show.
            return MListData.size();
        }

        @Override
        public Object getItem(int position) {
            return MListData.get(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ShopOrderListBean.DataBean sublistBean = MListData.get(position);
            ViewHolder viewHolder;
            // Holds views in a tag so recycled rows skip the findViewById calls.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_shop_order_tk, null);
                viewHolder = new ViewHolder();
                viewHolder.tvOrder = (TextView) convertView.findViewById(R.id.tv_order);
                viewHolder.rvList = (RecyclerView) convertView.findViewById(R.id.rv_list);
                viewHolder.tvNum = (TextView) convertView.findViewById(R.id.tv_num);
                viewHolder.tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
                viewHolder.tvTuikuanjine = (TextView) convertView.findViewById(R.id.tv_tuikuanjine);
                viewHolder.tvPriceTuikuan = (TextView) convertView.findViewById(R.id.tv_price_tuikuan);
                viewHolder.imgSms = (ImageView) convertView.findViewById(R.id.img_sms);
                viewHolder.imgAudio = (ImageView) convertView.findViewById(R.id.img_audio);
                viewHolder.imgPhone = (ImageView) convertView.findViewById(R.id.img_phone);
                viewHolder.tvSeeDetail = (TextView) convertView.findViewById(R.id.tv_see_detail);
                viewHolder.rl_item = (AutoRelativeLayout) convertView.findViewById(R.id.rl_item);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.tvOrder.setText("退款(货)编号：" + sublistBean.getOrderNm_ID());
            // The price, count and refund amount views are hidden on every bind. This list shows
            // only the order number and its products.
            viewHolder.tvPrice.setVisibility(View.GONE);
            viewHolder.tvPriceTuikuan.setVisibility(View.GONE);
            viewHolder.tvNum.setVisibility(View.GONE);
            viewHolder.tvTuikuanjine.setVisibility(View.GONE);
            List<ShopOrderListBean.DataBean.ProductsBean> list = sublistBean.getProducts();

            // Builds a new product adapter on each bind with the order's products and ID, so a tap
            // on any product opens that order.
            RvItemAdapter itemAdapter = new RvItemAdapter(list, sublistBean.getID());
            viewHolder.rvList.setAdapter(itemAdapter);
            // Sets a new layout manager on each bind, including recycled rows.
            viewHolder.rvList.setLayoutManager(new LinearLayoutManager(getActivity()));

            // Set again on each bind so a recycled row opens the order it now shows, not the one
            // it showed before.
            viewHolder.rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(getActivity(), ShopRefundOrderDetailActivity.class).putExtra("orderID", "" + sublistBean.getID()).putExtra("OrderNm_state_ID",OrderNm_state_ID));
                }
            });
            // Runs the autolayout scaling on each bind, including rows reused from convertView.
            AutoUtils.auto(convertView);
            return convertView;
        }

        @Override
        public long getItemId(int position) {
            // Row position doubles as the item ID, so IDs are not stable across reloads.
            return position;
        }

        class ViewHolder {
            private TextView tvOrder;
            private RecyclerView rvList;
            private TextView tvNum;
            private TextView tvPrice;
            private TextView tvTuikuanjine;
            private TextView tvPriceTuikuan;
            private ImageView imgSms;
            private ImageView imgAudio;
            private ImageView imgPhone;
            private TextView tvSeeDetail;
            private AutoRelativeLayout rl_item;
        }
    }

    /**
     * Lists the products of one order. The id field holds that order's ID, not a product ID.
     */
    class RvItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<ShopOrderListBean.DataBean.ProductsBean> products;
        private int id;

        public RvItemAdapter(List<ShopOrderListBean.DataBean.ProductsBean> products, int id) {
            this.products = products;
            this.id = id;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated against the parent without attaching, so the item's layout parameters are
            // applied.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_shop_dfk_goods_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            ShopOrderListBean.DataBean.ProductsBean productsBean = products.get(position);
            viewHolder.tvGoodsName.setText(productsBean.get商品名称());
            viewHolder.tvGoodsPramater.setText(productsBean.getModel_Value_str());
            viewHolder.tvGoodsPrice.setText("￥ " + productsBean.get销售价());
            viewHolder.tvNum.setText("x " + productsBean.getNum());
            // Plain string match, so only a freight value of exactly "0.00" shows the
            // free-shipping label. "12.50" shows the amount, and "0" or "0.0" also take the else
            // branch.
            if (productsBean.get运费().equals("0.00")) {
                viewHolder.tvYunfei.setText("免邮");
            } else {
                viewHolder.tvYunfei.setText("运费：¥" + productsBean.get运费());
            }


            // Skips the image load when the fragment is detached, because loadPic needs the
            // activity as context.
            if (getActivity() != null) {
                Log.e("TAGresponse", "" + productsBean.get商品主图());
                GlideUtils.loadPic(getActivity(), productsBean.get商品主图(), viewHolder.ivGoods);
            }
            viewHolder.tv_state.setText(productsBean.getStateName());
            // Each product row opens the same detail screen as its parent order, using the order
            // ID captured in the constructor.
            viewHolder.rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(getActivity(), ShopRefundOrderDetailActivity.class).putExtra("orderID", "" + id).putExtra("OrderNm_state_ID",OrderNm_state_ID));
                }
            });
        }

        @Override
        public int getItemCount() {
            // Gives the nested list one row per product in the order.
            return products.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private AutoRelativeLayout rl_item, rlIv;
            private ImageView ivGoods;
            private TextView tvGoodsName, tvGoodsPramater, tvGoodsPrice, tvYunfei, tvNum, tv_state;


            public ViewHolder(View view) {
                super(view);
                // Scaling is applied once, when the holder is created, unlike the outer adapter,
                // which scales on every bind.
                AutoUtils.auto(view);
                rl_item = (AutoRelativeLayout) view.findViewById(R.id.rl_item);
                rlIv = (AutoRelativeLayout) view.findViewById(R.id.rl_iv);
                ivGoods = (ImageView) view.findViewById(R.id.iv_goods);
                tvGoodsName = (TextView) view.findViewById(R.id.tv_goods_name);
                tvGoodsPramater = (TextView) view.findViewById(R.id.tv_goods_pramater);
                tvGoodsPrice = (TextView) view.findViewById(R.id.tv_goods_price);
                tvYunfei = (TextView) view.findViewById(R.id.tv_yunfei);
                tvNum = (TextView) view.findViewById(R.id.tv_num);
                tv_state = (TextView) view.findViewById(R.id.tv_state);
            }
        }
    }

    /**
     * 当进度条显示的时候调用此方法
     */

    public void showImageView() {
        // Called by onResume before the request. Each callback hides it again through
        // hintImageView.
        imgDialog1.setVisibility(View.VISIBLE);
        // 加载动画
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.tip);

        // 使用ImageView显示动画
        hyperspaceJumpAnimation.setInterpolator(new LinearInterpolator());// 匀速
        // Starts the animation loaded from R.anim.tip with a constant-speed interpolator.
        imgDialog1.startAnimation(hyperspaceJumpAnimation);
    }

    /**
     * 当进度条消失的时候调用此方法
     */
    public void hintImageView() {
        // The animation is cleared before hiding, so the image does not keep animating while gone.
        imgDialog1.clearAnimation();
        imgDialog1.setVisibility(View.GONE);
    }
}
