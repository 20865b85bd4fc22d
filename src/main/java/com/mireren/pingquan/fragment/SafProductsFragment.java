/*
 * Shows one catalog's products in a paged two-column grid, fetched from the shop server, with a
 * channel tab grid above it. onCreateView inflates the layout once, reads the catalog id and name
 * from the arguments, and asks for page one through initData. The pull-up gesture and the
 * adapter's load-more callback both raise the shared CurrentIndex before calling initData again.
 * The response callback replaces the list on page one and appends on later pages, and it steps the
 * page back after a failure. Tapping a channel cell opens SecondShopActivity, tapping a product
 * opens ShopDetailActivity, and a spinning image stays visible while a product request is pending.
 */
package com.mireren.pingquan.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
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
import android.widget.ScrollView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.brvah.CustomLoadMoreView;
import com.mireren.pingquan.activity.shop.SecondShopActivity;
import com.mireren.pingquan.activity.shop.ShopDetailActivity;
import com.mireren.pingquan.moudel.HisShopGoodsBean;
import com.mireren.pingquan.moudel.ShopTabBean;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.mireren.pingquan.widget.NoScrollGridView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.HashMap;
import java.util.Map;

//商品列表Fragment
public class SafProductsFragment extends Fragment {


    private PullToRefreshScrollView mScrollShop;
    private ViewPager mViewpager;
    private AutoRelativeLayout mRl;
    private AutoLinearLayout mLlTag;
    private TextView mTvTitle;
    private NoScrollGridView mGridTab;
    private RecyclerView mGridGoods;
    private String versionName;
    /**
     * Last parsed channel list; TabGridViewAdapter and the tab click listener both index into it,
     * so clicks resolve against whatever list was stored most recently.
     */
    private ShopTabBean shopTabBean;
    private HisShopGoodsBean hisShopGoodsBean;
    /**
     * Page size, sent with every product request.
     */
    private int PageSize = 40;
    /**
     * One-based page number shared by pull-up, load-more and the response callbacks; after two
     * load-more requests it is 3, the third page of 40.
     */
    private int CurrentIndex = 1;
    private ImageView img_dialog1;
    private String catalogId;
    private String catalogName;
    /**
     * Second-level catalog filter sent with every product request; empty means none, pull-down
     * clears it and a tab click sets it.
     */
    private String Catalog_two="";
    /**
     * Cached root view, reused across view recreations so loaded data survives fragment switches.
     */
    private View mRootView;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        /**
         * 解决fragment转换时页面重新初始化
         */
        if (mRootView == null) {
            // Runs only on first creation; later calls return the cached view unchanged, so the
            // arguments are not read again.
            mRootView = inflater.inflate(R.layout.fragement_saf_products, null);
            initView(mRootView);
            Bundle bundle = getArguments();
            // The fragment must be created with an arguments bundle holding CatalogId and
            // catalogName, because the bundle is used without a null check.
            catalogId = bundle.getString("CatalogId");
            catalogName = bundle.getString("catalogName");
            CurrentIndex = 1;
            // initView must run first, because initData uses the spinner image and the goods
            // adapter that it creates.
            initData();//获取网络数据
            initListener();
        }
        return mRootView;
    }

    private void initListener() {
        // Only the pull-up gesture is enabled here.
        mScrollShop.setMode(PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
        //ScrollView的刷新监听
        mScrollShop.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                Log.e("PullToRefreshBase", "下拉刷新");
                // Back to page one with no second-level filter, so the response replaces the whole
                // list.
                CurrentIndex = 1;
                Catalog_two = "";
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                Log.e("PullToRefreshBase", "上啦加载");
                // The page is raised before the request; the callbacks lower it again if the
                // request fails.
                CurrentIndex = CurrentIndex + 1;
                initData();
            }
        });

        mGridTab.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stored in the field, so later product requests made by this fragment also carry
                // this filter.
                Catalog_two = shopTabBean.getData().get(position).getID();
                Intent intent = new Intent(getActivity(), SecondShopActivity.class);
                intent.putExtra("catalogId", catalogId);
                intent.putExtra("catalogName", catalogName);
                intent.putExtra("Catalog_two", Catalog_two);
                startActivity(intent);
            }
        });
    }

    private void initData() {
        // The spinner starts on every request and is hidden in both callbacks.
        showImageView();
        HashMap<String, String> params = new HashMap<>();
        params.put("OP", "GetProducts");
        params.put("Catalog_one", catalogId);
        params.put("Catalog_two", Catalog_two);
        // Menu and keyword filters are always sent empty from this fragment.
        params.put("Menu_one", "");
        params.put("Menu_two", "");
        params.put("keyword", "");
        // The map holds only strings, so the numbers are converted here.
        params.put("PageSize", PageSize + "");
        params.put("CurrentIndex", CurrentIndex + "");
        NetModelImpl model = new NetModelImpl();
        model.postNetValue(Constants.ShopMallHandlerURL, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                // The spinner and the pull state are cleared before parsing, so the UI resets even
                // when parsing throws.
                hintImageView();
                mScrollShop.onRefreshComplete();
                try {
                    hisShopGoodsBean = new Gson().fromJson(response, HisShopGoodsBean.class);
                    // Only ErrorCode "200" counts as success; any other code or a null result
                    // calls loadMoreEnd, which marks the list as having no more data.
                    if (hisShopGoodsBean != null && hisShopGoodsBean.getErrorCode().equals("200")) {
                        // Example: page 1 calls setNewData and replaces the list; page 2 calls
                        // addData and appends.
                        if (CurrentIndex == 1) {
                            adapter.setNewData(hisShopGoodsBean.getData());
                        } else {
                            adapter.addData(hisShopGoodsBean.getData());
                        }
                        adapter.loadMoreComplete();//完成本次加载
                    } else {
                        adapter.loadMoreEnd();//没有数据
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    // Rolling back makes the next load-more ask for the same page again; page one
                    // is never lowered below 1.
                    if (CurrentIndex > 1) {
                        CurrentIndex = CurrentIndex - 1;
                    }
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onError(String error) {
                mScrollShop.onRefreshComplete();
                hintImageView();
                Log.e("TAGresponse", "" + error);
                // Same rollback as after a parse failure, so a network error does not skip a page.
                if (CurrentIndex > 1) {
                    CurrentIndex = CurrentIndex - 1;
                }
                adapter.loadMoreFail();
            }
        }, getActivity());
    }

    /**
     * Requests the child channels of the current catalog with the app version and language, and
     * fills the tab grid from the answer.
     */
    private void initTabData() {
        // 获取packagemanager的实例
        PackageManager packageManager = getActivity().getPackageManager();
        // getPackageName()是当前应用的包名
        versionName = "1.0";
        try {
            versionName = packageManager.getPackageInfo(getActivity().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        NetModelImpl impl = new NetModelImpl();
        HashMap<String, String> params1 = new HashMap<>();
        params1.put("OP", "GetShopChannel");
        params1.put("user_Group_ID", Constants.GROUPID);
        params1.put("parent_ID", catalogId + "");
        params1.put("version", versionName);
        params1.put("bit_more", "1");
        // "zh" only when the locale country is exactly CN; a zh_TW locale has country TW and sends
        // "en".
        params1.put("lang", getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en" + "");
        params1.put("APPType", "android");
        params1.put("PlantType", "0");
        impl.postNetValue(Constants.ShopMallHandlerURL, params1, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                Log.e("onSuccess=shop", response.toString());
                try {
                    shopTabBean = new Gson().fromJson(response, ShopTabBean.class);
                    // The adapter is installed only for a non-empty list; otherwise the grid keeps
                    // any adapter it already had.
                    if (shopTabBean != null && shopTabBean.getErrorCode().equals("200")) {
                        if (shopTabBean.getData().size() > 0) {
                            TabGridViewAdapter adapter = new TabGridViewAdapter();
                            mGridTab.setAdapter(adapter);
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                Log.e("TAGresponse  1", error.toString());

            }
        }, getActivity());
    }

    private void initView(View v) {
        mScrollShop = (PullToRefreshScrollView) v.findViewById(R.id.scroll_shop);
        mViewpager = (ViewPager) v.findViewById(R.id.viewpager);
        mRl = (AutoRelativeLayout) v.findViewById(R.id.rl);
        mLlTag = (AutoLinearLayout) v.findViewById(R.id.ll_tag);
        mTvTitle = (TextView) v.findViewById(R.id.tv_title);
        mGridTab = (NoScrollGridView) v.findViewById(R.id.grid_tab);
        mGridGoods = (RecyclerView) v.findViewById(R.id.grid_goods);
        // Two columns.
        mGridGoods.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        adapter = new GoodsGridViewAdapter(R.layout.item_saf_tail_shop_goods);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // Bound to the RecyclerView; it advances the same CurrentIndex as the pull-up path, so
        // either trigger requests the next page.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                CurrentIndex = CurrentIndex + 1;
                initData();
            }
        }, mGridGoods);
        mGridGoods.setAdapter(adapter);
        // Shown by the adapter whenever its data list is empty, for example when the first page
        // returns nothing.
        adapter.setEmptyView(R.layout.empty_view);
        img_dialog1 = (ImageView) v.findViewById(R.id.img_dialog1);
        // These two views are hidden on creation and never shown again here.
        mViewpager.setVisibility(View.GONE);
        mRl.setVisibility(View.GONE);
    }

    /**
     * Reads shopTabBean at call time; a new adapter is created for each successful channel
     * response.
     */
    class TabGridViewAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return shopTabBean.getData().size();
        }

        @Override
        public Object getItem(int position) {
            return shopTabBean.getData().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                // Each cell is inflated once; the ViewHolder kept in the tag lets recycled cells
                // skip the findViewById lookups.
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.gridview_tab_shop_channel, null);
                holder = new ViewHolder();
                holder.ivPic = (ImageView) convertView.findViewById(R.id.iv_pic);
                holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            GlideUtils.loadPic(getActivity(), shopTabBean.getData().get(position).getCatalog_Ico(), holder.ivPic);
            holder.tvName.setText(shopTabBean.getData().get(position).getCatalog_Name());
            return convertView;
        }

        class ViewHolder {
            private ImageView ivPic;
            private TextView tvName;
        }
    }

    private GoodsGridViewAdapter adapter;

    /**
     * Binds one product row per item; rows come from the data lists given to setNewData and
     * addData.
     */
    class GoodsGridViewAdapter extends BaseQuickAdapter<HisShopGoodsBean.DataBean, BaseViewHolder> {
        /**
         * 传入 layoutResId
         */
        public GoodsGridViewAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder holder, HisShopGoodsBean.DataBean item) {
            AutoRelativeLayout rl_item = ((AutoRelativeLayout) holder.getView(R.id.rl_item));
            ImageView iv_shop = ((ImageView) holder.getView(R.id.iv_shop));
            TextView tv_shopname = ((TextView) holder.getView(R.id.tv_shopname));
            TextView tv_price = ((TextView) holder.getView(R.id.tv_price));
            TextView tv_shopnum = ((TextView) holder.getView(R.id.tv_shopnum));
            ImageView iv_purshe = ((ImageView) holder.getView(R.id.iv_purshe));
            tv_shopname.setText(item.get商品名称());
            //条件恒为假，始终显示销售价
            if ("0".equals("1")&& "1".equals("0")) {//1-市场指导价，2-销售价，3-报备价
                switch (item.get价格_type()) {
                    case "1":
                        tv_price.setText("￥ " + item.get市场价());
                        break;
                    case "2":
                        tv_price.setText("￥ " + item.get销售价());
                        break;
                    case "3":
                        tv_price.setText("报备价");
                        break;
                    default:
                        break;
                }
            } else {
                tv_price.setText("￥ " + item.get销售价());
            }
            tv_shopnum.setText(item.get一句话描述());
            // Binding can run after the fragment is detached, when getActivity returns null; the
            // image load is then skipped instead of getting a null context.
            if (getActivity() != null) {
                GlideUtils.loadPic(getActivity(), item.get商品主图(), iv_shop);
            }
            // A new listener is set on every bind and captures that bind's item, so a recycled row
            // opens the product it now shows.
            rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(getActivity(), ShopDetailActivity.class).putExtra("id", item.getID()));

                }
            });

        }
    }

    /**
     * Called at the start of every product request; startAnimation restarts the tip animation each
     * time.
     */
    public void showImageView() {
        img_dialog1.setVisibility(View.VISIBLE);
        //1.加载动画
        Animation action = AnimationUtils.loadAnimation(getActivity(), R.anim.tip);
        //2.设置线性插值器并启动动画
        action.setInterpolator(new LinearInterpolator());//设置线性均匀模式
        img_dialog1.startAnimation(action);
    }

    /**
     * Called from both the success and error callbacks of a product request.
     */
    public void hintImageView() {
        //要先清除了否则 清楚不了
        img_dialog1.clearAnimation();
        img_dialog1.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        // The cached root is detached from its old parent; adding a view that still has a parent
        // throws IllegalStateException, so reusing the view in onCreateView depends on this step.
        super.onDestroyView();
        /**
         * 防止 每次移除都要重新加载view
         */
        if (mRootView != null) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
    }
}
