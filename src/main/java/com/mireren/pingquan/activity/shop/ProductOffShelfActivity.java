/*
 * Lists a shop's off-shelf products page by page and lets the user put them back on sale, one at a
 * time or as a checked batch. getProducts fetches pages of ten into mListProduct, which the inner
 * adapter renders and whose per-item ischecked flags drive the checkboxes. The flags,
 * hasSelectAll, the select-all icon and the bottom button's colour and click listener are kept in
 * step by chooseAll and the row checkbox handler. ProductOnOff sends the chosen IDs and, on a 200
 * reply, drops those items from the list. Swipe-to-refresh resets to page one, and reaching the
 * bottom requests the next page.
 */
package com.mireren.pingquan.activity.shop;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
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
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * describe：下架商品管理页面
 */
public class ProductOffShelfActivity extends Activity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Views are bound in initViews, which onCreate runs before setAdapter and initListeners, since
     * both dereference these fields.
     */
    private ImageView mImgBack;
    private SwipeRefreshLayout mSrProduct;
    private RecyclerView mRecyclerProduct;
    private ShopRvGoodsAdapter mAdapterProduct;
    private ArrayList<HisShopGoodsBean.DataBean> mListProduct;
    private AutoLinearLayout mLinearBottom;
    private ImageView mImgSelectAll;
    private TextView mTvSelectAll;
    private TextView mTvOnShelf; //一键上架
    /**
     * Set only by chooseAll or by a row check that completes the set, and cleared by any row
     * uncheck; while true, every item of a newly loaded page is marked checked.
     */
    private boolean hasSelectAll = false;
    private String mAccountIdAdmin = "";
    private HisShopGoodsBean mHisShopBean;
    private View mImgDialog;
    /**
     * One-based page number sent as CurrentIndex; onRefresh sets it back to 1 and each
     * bottom-reached scroll event raises it by one.
     */
    private int mCurrentIndex = 1;
    /**
     * Empty-state view, hidden when a non-empty page arrives and shown when the last item is
     * removed after a successful on-shelf request.
     */
    private View rlEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.transparencyBar(this);
        setContentView(R.layout.activity_product_off_shelf);
        // Sent as the ID parameter of every GetProducts request.
        mAccountIdAdmin = getIntent().getStringExtra("mAccountIdAdmin");
        initViews();
        setAdapter();
        initListeners();
        // First page is requested only after the adapter and the empty list exist, because the
        // success callback writes into mListProduct.
        getProducts();
    }

    /**
     * 获取商品列表
     */
    private void getProducts() {
        PackageManager manager = this.getPackageManager();
        String version = "";
        try {
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Posts page mCurrentIndex of size 10; the reply is parsed with Gson into HisShopGoodsBean
        // and merged into the shared list.
        NetModelImpl impl = new NetModelImpl();
        Map<String, String> map = new HashMap<>();
        map.put("OP", "GetProducts");
        map.put("ID", mAccountIdAdmin);
        map.put("Member_ID", SPUtils.getPrefString(this.getApplicationContext(), "USER_ID", ""));
        map.put("user_Group_ID", Constants.GROUPID);
        map.put("Catalog_one", "0");
        map.put("Catalog_two", "0");
        map.put("Menu_one", "");
        map.put("Menu_two", "");
        map.put("keyword", "");
        map.put("APPType", "android");
        map.put("PlantType", "0");
        map.put("version", "0");
        map.put("PageSize", "10");
        map.put("type", "-1");
        map.put("CurrentIndex", mCurrentIndex +"");
        impl.postNetValue(Constants.ShopMallHandlerURL, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                // Both callbacks hide the loading view and stop the swipe spinner, so neither
                // stays up after a failed request.
                hintImageView();
                mSrProduct.setRefreshing(false);
                Log.e("TAGresponse", "response" + response);
                Gson gson = new Gson();
                try {
                    HisShopGoodsBean himShopsBean = gson.fromJson(response, HisShopGoodsBean
                            .class);
                    // The list and adapter change only when the code is "200" and the page has
                    // items; an empty, rejected or unreadable page leaves everything as it was and
                    // gives the page number back.
                    if (himShopsBean != null && himShopsBean.getErrorCode().equals("200") &&
                            himShopsBean.getData().size() > 0) {
                        rlEmpty.setVisibility(View.GONE);
                        // Server items start unchecked; the select-all pass below then re-marks
                        // the whole list, including earlier pages, when select-all is on.
                        for (int i = 0; i < himShopsBean.getData().size(); i++) {
                            himShopsBean.getData().get(i).setIschecked(0);
                        }
                        // Page one replaces the list (refresh or first load); later pages append
                        // to it.
                        if (mCurrentIndex == 1){
                            mListProduct.clear();
                        }
                        mListProduct.addAll(himShopsBean.getData());
                        if (hasSelectAll) {
                            for (int i = 0; i < mListProduct.size(); i++) {
                                mListProduct.get(i).setIschecked(1);
                            }
                        }
                        mAdapterProduct.notifyDataSetChanged();
                    } else if (mCurrentIndex > 1) {
                        mCurrentIndex--;
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    if (mCurrentIndex > 1) {
                        mCurrentIndex--;
                    }
                }
            }

            @Override
            public void onError(String error) {
                hintImageView();
                mSrProduct.setRefreshing(false);
                if (mCurrentIndex > 1) {
                    mCurrentIndex--;
                }
                Log.e("TAGresponse", "" + error);
            }
        }, this);
    }


    /**
     * The list is created here and the adapter reads it through the outer field on every bind and
     * count.
     */
    private void setAdapter() {
        mAdapterProduct = new ShopRvGoodsAdapter();
        mListProduct = new ArrayList<>();
        mRecyclerProduct.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerProduct.setAdapter(mAdapterProduct);
    }

    private void initListeners() {
        mImgBack.setOnClickListener(this);
        mImgSelectAll.setOnClickListener(this);
        mTvSelectAll.setOnClickListener(this);
        // The bottom on-shelf button is not registered here; it only gets a listener once
        // something is checked.
        mSrProduct.setOnRefreshListener(this);
        mRecyclerProduct.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Runs when scrolling comes to rest with the list at its end, so each such stop
                // requests one more page.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isSlideToBottom(mRecyclerProduct)) {
                    Log.e("ProductOffShelf", "加载更多");
                    mCurrentIndex ++;
                    getProducts();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    // 如果返回值为true，则表示滑动到底部
    boolean isSlideToBottom(RecyclerView recyclerView) {
        // At the bottom when visible extent plus offset reaches the total range: with range 2000
        // and extent 800, an offset of 1200 gives 2000 >= 2000 and returns true, while 1199 does
        // not.
        if (recyclerView == null) return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }


    private void initViews() {
        mImgBack = (ImageView) findViewById(R.id.img_back);
        mSrProduct = (SwipeRefreshLayout) findViewById(R.id.sr_product);
        mRecyclerProduct = (RecyclerView) findViewById(R.id.recycler_product);
        mLinearBottom = (AutoLinearLayout) findViewById(R.id.linear_bottom);
        mImgSelectAll = (ImageView) findViewById(R.id.img_select_all);
        mTvSelectAll = (TextView) findViewById(R.id.tv_select_all);
        mTvOnShelf = (TextView) findViewById(R.id.tv_on_shelf);
        mImgDialog = findViewById(R.id.img_dialog);
        rlEmpty = findViewById(R.id.rl_empty);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            // The icon and the text act the same way, and both do nothing while the list is empty.
            case R.id.img_select_all:
                if (mListProduct.size()>0){
                    chooseAll();
                }
                break;
            case R.id.tv_select_all:
                if (mListProduct.size()>0) {
                    chooseAll();
                }
                break;
            // Reaches here only while the button's listener is set, that is while at least one
            // item is checked; null makes ProductOnOff collect the checked IDs.
            case R.id.tv_on_shelf: //一键上架
                ProductOnOff(null);
                break;
            default:
                break;
        }
    }

    /**
     * Toggles between all checked and none checked, and in the same step enables or disables the
     * bottom button by setting or clearing its listener along with its colour.
     */
    private void chooseAll() {
        Log.e("log1", "点击");
        if (hasSelectAll) {
            hasSelectAll = false;
            mImgSelectAll.setImageResource(R.drawable.mall_cart_blank);
            mTvOnShelf.setBackgroundColor(getResources().getColor(R.color.light_red_bg));
            mTvOnShelf.setOnClickListener(null);
            for (int i = 0; i < mListProduct.size(); i++) {
                mListProduct.get(i).setIschecked(0);
            }
        } else {
            hasSelectAll = true;
            mImgSelectAll.setImageResource(R.drawable.mall_cart_selected);
            mTvOnShelf.setBackgroundColor(getResources().getColor(R.color.red));
            mTvOnShelf.setOnClickListener(this);
            for (int i = 0; i < mListProduct.size(); i++) {
                mListProduct.get(i).setIschecked(1);
            }
        }
        mAdapterProduct.notifyDataSetChanged();
    }


    @Override
    public void onRefresh() {
        // Resets paging so the next successful reply clears the list instead of appending to it.
        mCurrentIndex = 1;
        getProducts();
    }

    /**
     * Shows the loading view with the R.anim.tip animation under a linear interpolator;
     * ProductOnOff calls it before posting and both callbacks undo it via hintImageView.
     */
    public void showImageView() {
        mImgDialog.setVisibility(View.VISIBLE);
        Animation circle_anim = AnimationUtils.loadAnimation(this, R.anim.tip);
        LinearInterpolator interpolator = new LinearInterpolator();
        circle_anim.setInterpolator(interpolator);
        mImgDialog.startAnimation(circle_anim);  //开始动画
    }

    public void hintImageView() {
        mImgDialog.clearAnimation();
        mImgDialog.setVisibility(View.GONE);
    }

    /**
     * Comma-joined IDs of the last on-shelf request; row checkbox clicks also append and remove
     * "ID," entries here.
     */
    private String checkID = "";

    /**
     * 商品上架
     */
    private void ProductOnOff(final String checkID1) { //bit_On 为1表示上架
        // A non-null argument means a single row's button was pressed and only that ID is sent.
        if (checkID1 != null) {
            checkID = checkID1;
        } else {
            checkID = "";
            // Rebuilds the batch from the checked flags, prepending each ID: checked IDs 5 then 12
            // give "5," then "12,5,", and the trailing comma is cut to leave "12,5".
            for (int i = 0; i < mListProduct.size(); i++) {
                if (mListProduct.get(i).getIschecked() == 1) {
                    checkID = mListProduct.get(i).getID() + "," + checkID;
                }
            }
            if (!"".equals(checkID)) {
                checkID = checkID.substring(0, checkID.length() - 1);
            }
        }
        NetModelImpl impl = new NetModelImpl();
        Map<String, String> map = new HashMap<>();
        map.put("OP", "ProductOnOff");
        map.put("Product_IDs", checkID);
        map.put("Member_ID", SPUtils.getPrefString(this.getApplicationContext(), "USER_ID", ""));
        map.put("user_Group_ID", Constants.GROUPID);
        map.put("Account_ID", Constants.ACCOUNT_ID);
        // bit_On is always "1" here, so this request only puts products on the shelf.
        map.put("bit_On", "1");
        map.put("PlantType", "0");
        showImageView();
        impl.postNetValue(Constants.ShopMallHandlerURL, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                hintImageView();
                Log.e("TAGresponse", response);
                Gson gson = new Gson();
                try {
                    Status status = gson.fromJson(response, Status.class);
                    if (status != null) {
                        if (status.getErrorCode().equals("200")) {
                            // 按逗号分隔的整项比较，避免ID互为子串时误删
                            String idList = "," + checkID + ",";
                            for (int i = 0; i < mListProduct.size(); i++) {
                                if (idList.contains("," + mListProduct.get(i).getID() + ",")) {
                                    mListProduct.remove(i);
                                    // Stepping back after a removal keeps the next item, now
                                    // shifted into slot i, from being skipped.
                                    i--;
                                }
                            }
                            // When the list empties, the empty view appears.
                            if (mListProduct.size() == 0) {
                                rlEmpty.setVisibility(View.VISIBLE);
                            }
                            // With nothing left checked, including an empty list, select-all is
                            // off and the bottom button is disabled again.
                            boolean anyChecked = false;
                            for (int i = 0; i < mListProduct.size(); i++) {
                                if (mListProduct.get(i).getIschecked() == 1) {
                                    anyChecked = true;
                                }
                            }
                            if (!anyChecked) {
                                hasSelectAll = false;
                                mImgSelectAll.setImageResource(R.drawable.mall_cart_blank);
                                mTvOnShelf.setBackgroundColor(getResources().getColor(R.color.light_red_bg));
                                mTvOnShelf.setOnClickListener(null);
                            }
                            mAdapterProduct.notifyDataSetChanged();
                        }
                        // The server's data text is shown for any parsed reply, success or not.
                        Toast.makeText(ProductOffShelfActivity.this, status.getData(), Toast.LENGTH_SHORT).show();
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
        }, this);
    }

    /**
     * Renders mListProduct rows; each bind wires per-row listeners that capture that row's data
     * bean, so a click always acts on the item bound at that moment.
     */
    class ShopRvGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View rootView = LayoutInflater.from(ProductOffShelfActivity.this).inflate(R
                    .layout.item_product_off_shelf, parent, false);
            return new ViewHolder(rootView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            final ViewHolder viewHolder = (ViewHolder) holder;
            final HisShopGoodsBean.DataBean dataBean = mListProduct.get(position);
            // The top marker is always hidden and the row button always reads 上架 on this page.
            viewHolder.ivTop.setVisibility(View.GONE);
            viewHolder.tvOnShelf.setText("上架");
            viewHolder.tvOnShelf.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProductOnOff(dataBean.getID());
                }
            });
            GlideUtils.loadPic(ProductOffShelfActivity.this, dataBean.get商品主图(), viewHolder.ivGoods);
            Log.e("TAGresponse", "" + dataBean.getIschecked());
            if (dataBean.getIschecked() == 1) {
                viewHolder.iv_checked.setImageResource(R.drawable.mall_cart_selected);
            } else {
                viewHolder.iv_checked.setImageResource(R.drawable.mall_cart_blank);
            }
            viewHolder.rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the row opens the product detail screen for this item's ID.
                    ShopDetailActivity.start(ProductOffShelfActivity.this, dataBean.getID(), null);
                }
            });
            viewHolder.tvGoodsName.setText(dataBean.get商品名称());
            viewHolder.tvGoodsPrice.setText("￥ " + dataBean.get销售价());
            viewHolder.tvGoodsPramater.setText(dataBean.get一句话描述());
            viewHolder.tvSaleNum.setText("已售：" + dataBean.getInt_sell());
            viewHolder.iv_checked.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unchecking removes "ID," from checkID and always clears select-all, since
                    // the set is no longer complete.
                    if (dataBean.getIschecked() == 1) {
                        viewHolder.iv_checked.setImageResource(R.drawable.mall_cart_blank);
                        checkID = ("," + checkID).replace("," + dataBean.getID() + ",", ",").substring(1);
                        dataBean.setIschecked(0);
                        hasSelectAll = false;
                        mImgSelectAll.setImageResource(R.drawable.mall_cart_blank);
                    } else {
                        viewHolder.iv_checked.setImageResource(R.drawable.mall_cart_selected);
                        checkID = checkID + dataBean.getID() + ",";
                        dataBean.setIschecked(1);
                        //判断是否是全选状态，设置全选图标
                        int hascheckedNum = 0;
                        for (int i = 0; i < mListProduct.size(); i++) {
                            if (mListProduct.get(i).getIschecked() == 1) {
                                hascheckedNum++;
                            }
                        }
                        if (hascheckedNum == mListProduct.size()) {
                            hasSelectAll = true;
                            mImgSelectAll.setImageResource(R.drawable.mall_cart_selected);
                        }
                    }
                    Log.e("TAGresponse", checkID);
                    notifyDataSetChanged();
                    // Recounts after either branch; any checked item enables the bottom button,
                    // and none disables it by clearing its listener.
                    int count = 0;
                    for (int i = 0; i < mListProduct.size(); i++) {
                        if (mListProduct.get(i).getIschecked() == 1) {
                            count++;
                        }
                    }
                    if (count > 0) {
                        mTvOnShelf.setBackgroundColor(getResources().getColor(R.color.red));
                        mTvOnShelf.setOnClickListener(ProductOffShelfActivity.this);
                    } else {
                        mTvOnShelf.setBackgroundColor(getResources().getColor(R.color
                                .light_red_bg));
                        mTvOnShelf.setOnClickListener(null);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mListProduct.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            private AutoRelativeLayout rlItem;
            private ImageView iv_checked;
            private TextView tvOnShelf;
            private AutoRelativeLayout rlIv;
            private ImageView ivGoods;
            private ImageView ivTop;
            private TextView tvGoodsName;
            private TextView tvGoodsPramater;
            private TextView tvGoodsPrice;
            private TextView tvYunfei;
            private TextView tvNum;
            private TextView tvSaleNum;

            /**
             * The row is passed to the autolayout library's AutoUtils.auto before its child views
             * are looked up.
             */
            public ViewHolder(View itemView) {
                super(itemView);
                AutoUtils.auto(itemView);
                rlItem = (AutoRelativeLayout) itemView.findViewById(R.id.rl_item);
                iv_checked = (ImageView) itemView.findViewById(R.id.iv_checked);
                rlIv = (AutoRelativeLayout) itemView.findViewById(R.id.rl_iv);
                ivGoods = (ImageView) itemView.findViewById(R.id.iv_goods);
                tvOnShelf = (TextView) itemView.findViewById(R.id.tv_on_shelf);
                tvGoodsName = (TextView) itemView.findViewById(R.id.tv_goods_name);
                tvGoodsPramater = (TextView) itemView.findViewById(R.id.tv_goods_pramater);
                tvGoodsPrice = (TextView) itemView.findViewById(R.id.tv_goods_price);
                tvYunfei = (TextView) itemView.findViewById(R.id.tv_yunfei);
                tvNum = (TextView) itemView.findViewById(R.id.tv_num);
                tvSaleNum = (TextView) itemView.findViewById(R.id.tv_sale_num);
                ivTop = (ImageView) itemView.findViewById(R.id.iv_top);
            }
        }
    }


}
