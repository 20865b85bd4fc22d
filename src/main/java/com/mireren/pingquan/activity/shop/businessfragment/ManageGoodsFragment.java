/*
 * Shows a shop's product list for management, one page of 40 at a time, and lets the user select
 * products and send a ProductOnOff request with bit_On 0 or pin a product with ProductOrderTop.
 * onCreateView builds the views, starts the loading animation and wires the listeners, and
 * onResume then loads page 1 through initData. Each response fills MListData, which the inner
 * adapter reads directly. checkID is shared by the select-all box, the per-row check icons and
 * ProductOnOff. A successful action resets CurrentIndex to 1 and reloads, so the list reflects the
 * server's new state.
 */
package com.mireren.pingquan.activity.shop.businessfragment;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.moudel.HisShopGoodsBean;
import com.mireren.pingquan.moudel.Status;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ManageGoodsFragment extends Fragment {

    private SwipeRefreshLayout refresh;
    private RecyclerView rvList;
    private AutoRelativeLayout rlEmpty;
    private ImageView ivEmpty;
    private ImageView imgDialog1;
    private ShopRvGoodsAdapter goodsGridViewAdapter;
    private String catalogId;
    private HisShopGoodsBean hisShopGoodsBean;
    private String mAccountIdAdmin;
    private String versionName;
    private AutoLinearLayout linear;
    private CheckBox cbAll;
    private TextView tvXiajia;
    //选中的商品的id
    private String checkID = "";
    /**
     * PageSize goes out as a string with every GetProducts request. CurrentIndex is the 1-based
     * page number: refresh, onResume and a successful action reset it to 1, and reaching the
     * bottom of the list increments it.
     */
    private int PageSize = 40;
    private int CurrentIndex = 1;
    private boolean isLoading;
    /**
     * Backing list for the adapter. It is cleared only when a page-1 response arrives; responses
     * for later pages are appended to it.
     */
    private List<HisShopGoodsBean.DataBean> MListData = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragement_goods_manger_dfk_page, null);
        initView(view);
        // The animation started here is stopped by the first initData response, which onResume
        // triggers.
        showImageView();
        initListener();

        return view;
    }

    private void initListener() {
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // This runs on every scroll-state change, not only when scrolling ends, and each
                // time the list is at the bottom and no request is in flight it advances the page
                // and sends a request. For example, from page 1 the request carries CurrentIndex 2
                // and its items are appended.
                if (!isLoading && isSlideToBottom(rvList)) {
                    CurrentIndex += 1;
                    initData();

                }
            }
        });
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes the response replace the list instead of being
                // appended to it.
                CurrentIndex = 1;
                initData();

            }
        });
        cbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // checkID is rebuilt from scratch. When the box is checked, every loaded item's ID
                // is appended with a trailing comma, so items 3 and 8 give "3,8,". Unchecking
                // leaves it empty, which makes the take-down button do nothing.
                checkID = "";
                if (isChecked) {
                    for (int i = 0; i < MListData.size(); i++) {
                        MListData.get(i).setIschecked(1);
                        checkID += MListData.get(i).getID() + ",";
                        goodsGridViewAdapter.notifyDataSetChanged();
                    }
                } else {
                    for (int i = 0; i < MListData.size(); i++) {
                        MListData.get(i).setIschecked(0);
                        goodsGridViewAdapter.notifyDataSetChanged();
                    }

                }
            }
        });
        // 下架
        tvXiajia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A request goes out only when something is selected. Passing null tells
                // ProductOnOff to send the existing checkID as it is.
                if (!checkID.equals("")) {
                    ProductOnOff(null);
                }
            }
        });
    }

    /**
     * Sends the IDs in checkID as Product_IDs. A non-null productId from a row button is sent
     * instead, and checkID keeps the ticked rows. The loading animation runs until either
     * callback fires. On error code "200" page 1 is reloaded, and the server's data message is
     * shown as a toast whatever the code.
     */
    private void ProductOnOff(String productId) {
        NetModelImpl impletment = new NetModelImpl();
        Map<String, String> map = new HashMap<>();
        map.put("OP", "ProductOnOff");
        map.put("Product_IDs", productId != null ? productId : checkID);
        map.put("Member_ID", SPUtils.getPrefString(getActivity(), "USER_ID", ""));
        map.put("user_Group_ID", Constants.GROUPID);
        map.put("Account_ID", Constants.ACCOUNT_ID);
        map.put("bit_On", "0");//0下架，1上架
        map.put("PlantType", "0");
        showImageView();
        impletment.postNetValue(Constants.ShopMallHandlerURL, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String resulet) {
                hintImageView();
                Log.e("TAGresponse", resulet);
                try {
                    // A malformed response is only printed; the animation has already been hidden
                    // above, so it never stays on screen.
                    Status status = new Gson().fromJson(resulet, Status.class);
                    if (status != null) {
                        if (status.getErrorCode().equals("200")) {
                            CurrentIndex = 1;
                            initData();
                        }
                        Toast.makeText(getActivity(), status.getData(), Toast.LENGTH_SHORT).show();
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                Log.e("TAGresponse", error);
                hintImageView();
            }
        }, getActivity());

    }

    /**
     * 是否滑动到底部
     */
    public static boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        // The visible extent plus the scroll offset reaching the total range means the viewport's
        // bottom is at the content's end. For example, extent 800 plus offset 1200 against range
        // 2000 gives true. It is also true whenever the content is shorter than the view (offset
        // 0, extent ≥ range).
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first page is reloaded every time the fragment resumes, so returning to it always
        // shows fresh data from page 1.
        CurrentIndex = 1;
        initData();
    }

    private void initData() {
        PackageManager manager = getActivity().getPackageManager();
        // "1.0" is kept as versionName only if the package lookup throws.
        versionName = "1.0";
        try {
            PackageInfo info = manager.getPackageInfo(getActivity().getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        isLoading = true;
        NetModelImpl impletment = new NetModelImpl();
        Map<String, String> params = new HashMap<>();
        // ID carries the admin account and Menu_one the catalog from the fragment arguments. The
        // paging values come from PageSize and CurrentIndex.
        params.put("OP", "GetProducts");
        params.put("ID", mAccountIdAdmin);
        params.put("Member_ID", SPUtils.getPrefString(getActivity(), "USER_ID", ""));
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("Catalog_one", "0");
        params.put("Catalog_two", "0");
        params.put("Menu_one", catalogId);
        params.put("Menu_two", "");
        params.put("keyword", "");
        params.put("APPType", "android");
        params.put("PlantType", "0");
        params.put("version", "0");
        params.put("PageSize", "" + PageSize);
        params.put("type", "1");
        params.put("CurrentIndex", "" + CurrentIndex);
        final int requestIndex = CurrentIndex;
        impletment.postNetValue(Constants.ShopMallHandlerURL, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String resulet) {
                // The animation and the pull-to-refresh spinner are stopped before parsing, so
                // they end even when the JSON is bad.
                isLoading = false;
                hintImageView();
                refresh.setRefreshing(false);
                try {
                    hisShopGoodsBean = new Gson().fromJson(resulet, HisShopGoodsBean.class);
                    if (hisShopGoodsBean != null && hisShopGoodsBean.getErrorCode().equals("200")) {
                        // A "200" response with an empty data array leaves a later page's rows as
                        // they were; on page 1 it empties the list and shows the empty view.
                        if (hisShopGoodsBean.getData().size() > 0) {
                            rlEmpty.setVisibility(View.GONE);
                            for (int i = 0; i < hisShopGoodsBean.getData().size(); i++) {
                                // Freshly loaded items start unchecked so the check icons render
                                // blank.
                                hisShopGoodsBean.getData().get(i).setIschecked(0);
                            }
                            // Page 1 replaces the list; any later page is added after what is
                            // already loaded.
                            if (requestIndex == 1) {
                                checkID = "";
                                cbAll.setChecked(false);
                                MListData.clear();
                            }
                            MListData.addAll(hisShopGoodsBean.getData());
                            goodsGridViewAdapter.notifyDataSetChanged();

                        } else if (requestIndex == 1) {
                            checkID = "";
                            cbAll.setChecked(false);
                            MListData.clear();
                            goodsGridViewAdapter.notifyDataSetChanged();
                            rlEmpty.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // A failed or non-200 response clears the list only for page 1; a failing
                        // later page keeps the rows already shown.
                        if (requestIndex == 1) {
                            checkID = "";
                            cbAll.setChecked(false);
                            MListData.clear();
                            goodsGridViewAdapter.notifyDataSetChanged();
                        }
                    }

                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(String error) {
                isLoading = false;
                hintImageView();
                refresh.setRefreshing(false);
                Log.e("TAGresponse", "" + error);
            }
        }, getActivity());
    }

    private void initView(View view) {
        refresh = (SwipeRefreshLayout) view.findViewById(R.id.refresh);
        rvList = (RecyclerView) view.findViewById(R.id.rv_list);
        rlEmpty = (AutoRelativeLayout) view.findViewById(R.id.rl_empty);
        ivEmpty = (ImageView) view.findViewById(R.id.iv_empty);
        imgDialog1 = (ImageView) view.findViewById(R.id.img_dialog1);
        linear = (AutoLinearLayout) view.findViewById(R.id.linear);
        cbAll = (CheckBox) view.findViewById(R.id.cb_all);
        tvXiajia = (TextView) view.findViewById(R.id.tv_xiajia);
        // The arguments must carry CatalogId and mAccountIdAdmin; both are read once here and
        // reused by every initData call.
        Bundle bundle = getArguments();
        catalogId = bundle.getString("CatalogId");
        mAccountIdAdmin = bundle.getString("mAccountIdAdmin");
        // The adapter has no list of its own and reads MListData, so every change to that list
        // must be followed by notifyDataSetChanged.
        goodsGridViewAdapter = new ShopRvGoodsAdapter();
        rvList.setAdapter(goodsGridViewAdapter);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));

    }

    /**
     * Used as the loading indicator: imgDialog1 is made visible and plays R.anim.tip at a constant
     * rate until hintImageView clears the animation and hides it.
     */
    public void showImageView() {
        imgDialog1.setVisibility(View.VISIBLE);
        Animation operatingAnim1 = AnimationUtils.loadAnimation(getActivity(), R.anim.tip);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim1.setInterpolator(lin);
        imgDialog1.startAnimation(operatingAnim1);
    }

    public void hintImageView() {
        imgDialog1.clearAnimation();
        imgDialog1.setVisibility(View.GONE);
    }

    /**
     * Renders MListData rows with a check icon, a take-down button and a pin-to-top icon. Each
     * row's actions call back into the fragment's request methods.
     */
    class ShopRvGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_product_off_shelf, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            // dataBean is captured as final so the click listeners below act on the item bound at
            // this position.
            final HisShopGoodsBean.DataBean dataBean = MListData.get(position);
            GlideUtils.loadPic(getActivity(), dataBean.get商品主图(), viewHolder.ivGoods);
            // The icon is set from the item's flag on every bind because recycled holders may
            // still show another item's state.
            if (dataBean.getIschecked() == 1) {
                viewHolder.iv_checked.setImageResource(R.drawable.mall_cart_selected);
            } else {
                viewHolder.iv_checked.setImageResource(R.drawable.mall_cart_blank);
            }
            viewHolder.tvGoodsName.setText(dataBean.get商品名称());
            viewHolder.tvGoodsPrice.setText("￥ " + dataBean.get销售价());
            viewHolder.tvGoodsPramater.setText(dataBean.get一句话描述());
            viewHolder.tvSaleNum.setText("已售：" + dataBean.getInt_sell());

            viewHolder.iv_checked.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Deselecting removes "ID," from checkID by string replacement, and selecting
                    // appends it, so checkID keeps the same comma-terminated format the select-all
                    // box builds.
                    if (dataBean.getIschecked() == 1) {
                        viewHolder.iv_checked.setImageResource(R.drawable.mall_cart_blank);
                        checkID = ("," + checkID).replace("," + dataBean.getID() + ",", ",").substring(1);
                        dataBean.setIschecked(0);
                    } else {
                        viewHolder.iv_checked.setImageResource(R.drawable.mall_cart_selected);
                        checkID += "" + dataBean.getID() + ",";
                        dataBean.setIschecked(1);
                    }
                    // The whole list is redrawn even though only this row's flag changed.
                    notifyDataSetChanged();
                }
            });
            // The pin-to-top icon is hidden on the first row.
            if (position == 0) {
                viewHolder.iv_top.setVisibility(View.GONE);
            } else {
                viewHolder.iv_top.setVisibility(View.VISIBLE);
            }
            // Taking down from a row sends only this item's ID; checkID keeps the ticked rows.
            viewHolder.tvOnShelf.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ProductOnOff(dataBean.getID());
                }
            });
            viewHolder.iv_top.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ProductOrderTop(dataBean);
                }
            });

        }

        @Override
        public int getItemCount() {
            return MListData.size();
        }

        /**
         * AutoUtils.auto scales the inflated item layout before its child views are looked up.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            private AutoRelativeLayout rlItem;
            private ImageView ivGoods;
            private TextView tvNum;
            private TextView tvOnShelf;
            private TextView tvGoodsName;
            private TextView tvGoodsPramater;
            private TextView tvGoodsPrice;
            private TextView tvYunfei;
            private TextView tvSaleNum;
            private AutoRelativeLayout rlIv;
            private ImageView iv_checked;
            private ImageView iv_top;

            public ViewHolder(View itemView) {
                super(itemView);
                AutoUtils.auto(itemView);
                rlItem = (AutoRelativeLayout) itemView.findViewById(R.id.rl_item);
                rlIv = (AutoRelativeLayout) itemView.findViewById(R.id.rl_iv);
                ivGoods = (ImageView) itemView.findViewById(R.id.iv_goods);
                iv_checked = (ImageView) itemView.findViewById(R.id.iv_checked);
                iv_top = (ImageView) itemView.findViewById(R.id.iv_top);
                tvGoodsName = (TextView) itemView.findViewById(R.id.tv_goods_name);
                tvGoodsPramater = (TextView) itemView.findViewById(R.id.tv_goods_pramater);
                tvGoodsPrice = (TextView) itemView.findViewById(R.id.tv_goods_price);
                tvYunfei = (TextView) itemView.findViewById(R.id.tv_yunfei);
                tvNum = (TextView) itemView.findViewById(R.id.tv_num);
                tvSaleNum = (TextView) itemView.findViewById(R.id.tv_sale_num);
                tvOnShelf = (TextView) itemView.findViewById(R.id.tv_on_shelf);
            }
        }
    }

    //  置顶
    private void ProductOrderTop(HisShopGoodsBean.DataBean dataBean) {
        NetModelImpl impletment = new NetModelImpl();
        Map<String, String> map = new HashMap<>();
        map.put("OP", "ProductOrderTop");
        map.put("Product_ID", "" + dataBean.getID());
        map.put("Member_ID", SPUtils.getPrefString(getActivity(), "USER_ID", ""));
        map.put("user_Group_ID", Constants.GROUPID);
        map.put("Account_ID", Constants.ACCOUNT_ID);
        map.put("PlantType", "0");
        showImageView();
        impletment.postNetValue(Constants.MallOrderHandlerURL, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String resulet) {
                hintImageView();
                try {
                    Status status = new Gson().fromJson(resulet, Status.class);
                    if (status != null) {
                        if (status.getErrorCode().equals("200")) {
                            CurrentIndex = 1;
                            initData();
                        }
                        Toast.makeText(getActivity(), status.getData(), Toast.LENGTH_SHORT).show();
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                Log.e("TAGresponse", error);
                hintImageView();
            }
        }, getActivity());

    }

}
