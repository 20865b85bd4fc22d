/*
 * Shows one catalog's makers as a paged vertical list loaded from the server, and each row can
 * hold up to four horizontal strips. onCreateView builds the view once, reads the catalog id and
 * name from the arguments and asks for page 1 through initData. The load-more listener raises
 * CurrentIndex and calls initData again. The response callbacks replace the list for page 1,
 * append for later pages, and step the index back when a page fails. The tab grid reads
 * shopTabBean, which initTabData fills, and passes a tapped channel's id on to another screen
 * together with the catalog id and name.
 */
package com.mireren.pingquan.fragment;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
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
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.ContentActivity;
import com.mireren.pingquan.activity.brvah.CustomLoadMoreView;
import com.mireren.pingquan.activity.newratail.TailDetailsActivity;
import com.mireren.pingquan.activity.shop.CreatorShopActivity;
import com.mireren.pingquan.activity.shop.SecondShopActivity;
import com.mireren.pingquan.activity.shop.ShopDetailActivity;
import com.mireren.pingquan.moudel.GetMakersListBean;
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

public class CreatorMienCreatorFragment extends Fragment {

    /**
     * Host activity, taken when the view is first built. It is the context for requests, image
     * loads and intents.
     */
    private FragmentActivity mActivity;
    /**
     * Kept across view recreation so the layout, the adapter and the pages already loaded survive.
     * onCreateView returns it instead of inflating again.
     */
    private View mRootView;
    /**
     * Parsed channel response, set only in initTabData's success callback. The tab grid gets an
     * adapter only after this parses with data, so the grid's adapter and item clicks read a
     * filled value.
     */
    private ShopTabBean shopTabBean;
    private PullToRefreshScrollView mScrollShop;
    private ViewPager mViewpager;
    private AutoRelativeLayout mRl;
    private AutoLinearLayout mLlTag;
    private TextView mTvTitle;
    /**
     * Number of entries asked for in each list request, sent as the PageSize parameter.
     */
    private int PageSize = 4;
    /**
     * 1-based page number shared by the load-more listener and the request callbacks. Page 1
     * replaces the list and higher pages append to it.
     */
    private int CurrentIndex = 1;
    private NoScrollGridView mGridTab;
    private RecyclerView mGridGoods;
    private GoodsGridViewAdapter adapter;
    private String catalogId;
    private String versionName;
    private String catalogName;
    /**
     * Id of the most recently tapped tab entry. It stays empty until a tab is tapped.
     */
    private String Catalog_two = "";
    /**
     * Rotating loading indicator. It is shown before each list request and hidden by both response
     * callbacks.
     */
    private ImageView img_dialog1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the first call builds the view and starts loading. Later calls return the same
        // root, so nothing is fetched again when the fragment's view is recreated.
        if (mRootView == null) {
            mActivity = getActivity();
            mRootView = inflater.inflate(R.layout.fragement_creator_mien_creator, null);
            initView(mRootView);
            // The arguments must carry CatalogId and catalogName. The id becomes Channel_one in
            // every list request.
            Bundle bundle = this.getArguments();
            catalogId = bundle.getString("CatalogId");
            catalogName = bundle.getString("catalogName");
            // Starting at page 1 makes the first response replace the adapter's data instead of
            // appending to it.
            CurrentIndex = 1;
            initData();
            initListener();
        }
        return mRootView;
    }

    private void initListener() {
        // Only pull-up is enabled. Paging itself runs through the adapter's load-more listener,
        // and each response calls onRefreshComplete to end any pull gesture.
        mScrollShop.setMode(PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
        mGridTab.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes shopTabBean's data directly, the same way
                // TabGridViewAdapter.getItem does.
                Catalog_two = shopTabBean.getData().get(position).getID();
                Intent intent = new Intent(mActivity, SecondShopActivity.class);
                intent.putExtra("catalogId", catalogId);
                intent.putExtra("catalogName", catalogName);
                intent.putExtra("Catalog_two", Catalog_two);
                startActivity(intent);
            }
        });
    }

    private void initData() {
        // The indicator goes on before the request, and both callbacks hide it again.
        showImageView();
        NetModelImpl netModelImpl = new NetModelImpl();
        Map<String, String> map = new HashMap<>();
        map.put("OP", "GetMakersList");
        map.put("Channel_one", catalogId);
        map.put("keyword", "");
        // Paging values are sent as strings. With CurrentIndex 3 the map holds PageSize "4" and
        // CurrentIndex "3".
        map.put("PageSize", PageSize + "");
        map.put("CurrentIndex", CurrentIndex + "");
        netModelImpl.postNetValue(Constants.XzHandler, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                hintImageView();
                mScrollShop.onRefreshComplete();
                try {
                    GetMakersListBean bean = new Gson().fromJson(response, GetMakersListBean.class);
                    // Only ErrorCode "200" counts as success. A null parse or any other code ends
                    // load-more, so no further pages are requested.
                    if (bean != null && bean.getErrorCode().equals("200")) {
                        // Page 1 replaces whatever was shown before. Later pages are added after
                        // the rows already loaded.
                        if (CurrentIndex == 1) {
                            adapter.setNewData(bean.getData());
                        } else {
                            adapter.addData(bean.getData());
                        }
                        // Re-arms load-more so that reaching the end of the list asks for the next
                        // page.
                        adapter.loadMoreComplete();
                    } else {
                        if (adapter != null)
                            adapter.loadMoreEnd();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse error or an exception while applying the data counts as a failed
                    // page. If page 3 fails, CurrentIndex drops back to 2, page 1 stays at 1, and
                    // the footer shows its failed state.
                    if (CurrentIndex > 1) {
                        CurrentIndex--;
                    }
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onError(String response) {
                // A network failure is handled like a parse failure: the gesture ends, the
                // indicator hides, the index steps back and the footer is set to failed.
                mScrollShop.onRefreshComplete();
                hintImageView();
                Log.e("TAGresponse", response + "");
                if (CurrentIndex > 1) {
                    CurrentIndex--;
                }
                adapter.loadMoreFail();
            }
        }, mActivity);
    }

    /**
     * Requests the child channels of catalogId for the tab grid. It sends the installed app's
     * version name and a language code with them.
     */
    private void initTabData() {
        PackageManager manager = mActivity.getPackageManager();
        // Fallback version, sent when the package lookup throws.
        versionName = "1.0";
        try {
            PackageInfo info = null;
            info = manager.getPackageInfo(mActivity.getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        NetModelImpl netModelImpl = new NetModelImpl();
        Map<String, String> map = new HashMap<>();
        map.put("OP", "GetShopChannel");
        map.put("user_Group_ID", Constants.GROUPID);
        map.put("parent_ID", "" + catalogId);
        map.put("version", versionName);
        map.put("bit_more", "1");
        // A locale whose country is CN sends "zh". Every other country, including an empty one,
        // sends "en".
        map.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        map.put("APPType", "android");
        map.put("PlantType", "0");
        netModelImpl.postNetValue(Constants.ShopMallHandlerURL, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                Log.e("onSuccess=shop", response.toString());
                try {
                    shopTabBean = new Gson().fromJson(response, ShopTabBean.class);
                    // The grid gets an adapter only when the response parses, has code "200" and
                    // holds at least one entry. Otherwise the grid is left as it was.
                    if (shopTabBean == null || !shopTabBean.getErrorCode().equals("200")
                            || shopTabBean.getData().size() <= 0) {
                    } else {
                        TabGridViewAdapter gridViewAdapter = new TabGridViewAdapter();
                        mGridTab.setAdapter(gridViewAdapter);
                    }
                } catch (JsonSyntaxException e) {
                    // Only malformed JSON is caught here. In that case the assignment does not
                    // happen, so shopTabBean keeps its earlier value.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String response) {
                Log.e("TAGresponse  1", response.toString());
            }
        }, mActivity);
    }

    /**
     * Binds the layout's views, hides the pager, the header and the tab grid, and sets up the
     * maker list with its adapter, empty view, load-more footer and row spacing.
     */
    private void initView(View mRootView) {
        mScrollShop = (PullToRefreshScrollView) mRootView.findViewById(R.id.scroll_shop);
        mViewpager = (ViewPager) mRootView.findViewById(R.id.viewpager);
        mRl = (AutoRelativeLayout) mRootView.findViewById(R.id.rl);
        mLlTag = (AutoLinearLayout) mRootView.findViewById(R.id.ll_tag);
        mTvTitle = (TextView) mRootView.findViewById(R.id.tv_title);
        mGridTab = (NoScrollGridView) mRootView.findViewById(R.id.grid_tab);
        mGridGoods = (RecyclerView) mRootView.findViewById(R.id.grid_goods);
        // The main list runs vertically. Each row's strips get their own horizontal managers in
        // convert.
        mGridGoods.setLayoutManager(new LinearLayoutManager(mActivity));
        img_dialog1 = (ImageView) mRootView.findViewById(R.id.img_dialog1);

        mViewpager.setVisibility(View.GONE);
        mRl.setVisibility(View.GONE);
        mGridTab.setVisibility(View.GONE);
        adapter = new GoodsGridViewAdapter(R.layout.item_creator_mien_bottom_creator);
        mGridGoods.setAdapter(adapter);
        // setEmptyView takes a layout id only after the adapter is bound, because it inflates the
        // empty view into the bound RecyclerView.
        adapter.bindToRecyclerView(mGridGoods);
        adapter.setEmptyView(R.layout.empty_view);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        mGridGoods.addItemDecoration(new MyItemDecoration());
        // Passing mGridGoods ties the load-more trigger to this list's scrolling.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page index is advanced before the request. A failed request steps it back in
                // the request callbacks, so the next attempt asks for the same page.
                CurrentIndex++;
                initData();
            }
        }, mGridGoods);
    }

    public void showImageView() {
        img_dialog1.setVisibility(View.VISIBLE);
        // The tip animation runs with a linear interpolator, so the rotation keeps a constant
        // speed.
        Animation rotateAnimation = AnimationUtils.loadAnimation(mActivity,
                R.anim.tip);
        LinearInterpolator lin = new LinearInterpolator();
        rotateAnimation.setInterpolator(lin);
        img_dialog1.startAnimation(rotateAnimation);
    }

    public void hintImageView() {
        // The animation is cleared before hiding so it does not keep running on the hidden view.
        img_dialog1.clearAnimation();
        img_dialog1.setVisibility(View.GONE);
    }

    private class MyItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Adds 5 pixels below every row, the last one included, and nothing on the other
            // sides.
            outRect.set(0, 0, 0, 5);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The root is reused by onCreateView, so it is detached from its old parent here. A view
        // can have only one parent, so adding it to a new container would fail otherwise.
        if (mRootView != null) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
    }

    /**
     * Feeds the tab grid straight from shopTabBean's list. Count, items and rows all read that one
     * list, so replacing shopTabBean changes what the grid shows on its next layout.
     */
    class TabGridViewAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return shopTabBean.getData().size();
        }

        @Override
        public Object getItem(int i) {
            return shopTabBean.getData().get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the id.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // Rows are inflated once and then reused. The holder kept in the tag saves the view
            // lookups on recycled rows.
            if (view == null) {
                view = View.inflate(mActivity, R.layout.gridview_tab_shop_channel, null);
                viewHolder = new ViewHolder();
                viewHolder.ivPic = (ImageView) view.findViewById(R.id.iv_pic);
                viewHolder.tvName = (TextView) view.findViewById(R.id.tv_name);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            GlideUtils.loadPic(mActivity, shopTabBean.getData().get(i).getCatalog_Ico(), viewHolder.ivPic);
            viewHolder.tvName.setText(shopTabBean.getData().get(i).getCatalog_Name());
            return view;
        }

        class ViewHolder {
            private ImageView ivPic;
            private TextView tvName;
        }
    }

    /**
     * Binds one maker per row: logo, background, name, slogan and a tap target for that maker's
     * shop. It also builds four horizontal strips, each with a new adapter on every bind.
     */
    class GoodsGridViewAdapter extends BaseQuickAdapter<GetMakersListBean.Data, BaseViewHolder> {
        public GoodsGridViewAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, GetMakersListBean.Data item) {
            GlideUtils.loadHead(mActivity, item.getLogo(), (ImageView) helper.getView(R.id.img_head));
            GlideUtils.loadPic(mActivity, item.getBackgroudLogo(), (ImageView) helper.getView(R.id.img_bg));
            helper.setText(R.id.tv_name, item.getObject_Name());
            helper.setText(R.id.tv_description, item.getSlogan());
            helper.getView(R.id.relative_his_shop).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The maker's Object_ID goes as a string extra named id.
                    startActivity(new Intent(mActivity, CreatorShopActivity.class).putExtra("id", item.getObject_ID() + ""));
                }
            });
            RecyclerView recycler_fenlei = helper.getView(R.id.recycler_fenlei);
            // Each strip is shown only when its list is non-null and non-empty, and hidden
            // otherwise. That way a recycled row does not keep the previous maker's strip.
            if (item.getChannelList() != null && item.getChannelList().size() > 0) {
                recycler_fenlei.setVisibility(View.VISIBLE);
                LinearLayoutManager manager = new LinearLayoutManager(mActivity);
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                FenLeiAdapter adapter = new FenLeiAdapter(R.layout.saf_creator_mien_child_fen_lei);
                recycler_fenlei.setLayoutManager(manager);
                // The child adapter is given the list's data whenever it has entries.
                if (item.getChannelList().size() > 0) {
                    adapter.setNewData(item.getChannelList());
                }
                recycler_fenlei.setAdapter(adapter);
            } else {
                recycler_fenlei.setVisibility(View.GONE);
            }
            RecyclerView recycler_products = helper.getView(R.id.recycler_products);
            if (item.getProducts() != null && item.getProducts().size() > 0) {
                recycler_products.setVisibility(View.VISIBLE);
                LinearLayoutManager manager = new LinearLayoutManager(mActivity);
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recycler_products.setLayoutManager(manager);
                // The maker's id is passed to the products adapter so that a product tap can send
                // both the product id and the maker id.
                ProductsAdapter adapter = new ProductsAdapter(R.layout.saf_creator_mien_child_products, item.getObject_ID() + "");
                if (item.getProducts().size() > 0) {
                    adapter.setNewData(item.getProducts());
                }
                recycler_products.setAdapter(adapter);
            } else {
                recycler_products.setVisibility(View.GONE);
            }
            RecyclerView recycler_pin_pai = helper.getView(R.id.recycler_pin_pai);
            // The accounts strip follows the same show-or-hide rule as the other strips.
            if (item.getAccounts() != null && item.getAccounts().size() > 0) {
                recycler_pin_pai.setVisibility(View.VISIBLE);
                LinearLayoutManager manager = new LinearLayoutManager(mActivity);
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recycler_pin_pai.setLayoutManager(manager);
                PinPaiAdapter adapter = new PinPaiAdapter(R.layout.saf_creator_mien_child_pin_pai);
                if (item.getAccounts().size() > 0) {
                    adapter.setNewData(item.getAccounts());
                }
                recycler_pin_pai.setAdapter(adapter);
            } else {
                recycler_pin_pai.setVisibility(View.GONE);
            }
            RecyclerView recycler_live = helper.getView(R.id.recycler_live);
            // The news strip is last and follows the same show-or-hide rule.
            if (item.getNewsList() != null && item.getNewsList().size() > 0) {
                recycler_live.setVisibility(View.VISIBLE);
                LinearLayoutManager manager = new LinearLayoutManager(mActivity);
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                LiveAdapter adapter = new LiveAdapter(R.layout.item_creator_mien_live);
                recycler_live.setLayoutManager(manager);
                if (item.getNewsList().size() > 0) {
                    adapter.setNewData(item.getNewsList());
                }
                recycler_live.setAdapter(adapter);
            } else {
                recycler_live.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows each channel's logo and name in the first strip of a maker row.
     */
    class FenLeiAdapter extends BaseQuickAdapter<GetMakersListBean.ChannelList, BaseViewHolder> {

        public FenLeiAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, GetMakersListBean.ChannelList item) {
            GlideUtils.loadPic(mActivity, item.getChannleLogo(), (ImageView) helper.getView(R.id.img_pic));
            helper.setText(R.id.tv_name, item.getChannleName());
            helper.getView(R.id.item_parent).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }
    }

    class ProductsAdapter extends BaseQuickAdapter<GetMakersListBean.Products, BaseViewHolder> {

        /**
         * Maker id shared by every product in this strip. It goes to ShopDetailActivity together
         * with the product id.
         */
        private final String objectId;

        public ProductsAdapter(int layoutResId, String objectID) {
            super(layoutResId);
            objectId = objectID;
        }

        @Override
        protected void convert(BaseViewHolder helper, GetMakersListBean.Products item) {
            // Picture and name come from the product's own getters, as named.
            GlideUtils.loadPic(mActivity, item.get商品主图(), (ImageView) helper.getView(R.id.img_pic));
            helper.setText(R.id.tv_name, item.get商品名称());
            // The price type is compared as text, so a numeric 2 becomes "2". Types 1 and 2 each
            // show a different price getter's value after a yuan sign, type 3 shows fixed text,
            // and any other value sets no price text.
            switch (item.getPriceType() + "") {
                case "1": //市场价
                    helper.setText(R.id.tv_price, "¥ " + item.get市场价());
                    break;
                case "2":
                    helper.setText(R.id.tv_price, "¥ " + item.get销售价());
                    break;
                case "3":
                    helper.setText(R.id.tv_price, "报备价");
                    break;
            }
            helper.getView(R.id.item_parent).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Product id and maker id are both turned into strings before they are passed.
                    ShopDetailActivity.start(mActivity, "" + item.getProduct_ID(), "" + objectId);
                }
            });
        }
    }

    /**
     * Shows each account's site logo and puts its site title in the tv_price view. A tap opens
     * TailDetailsActivity with the account's ID.
     */
    class PinPaiAdapter extends BaseQuickAdapter<GetMakersListBean.Accounts, BaseViewHolder> {


        public PinPaiAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, GetMakersListBean.Accounts item) {
            GlideUtils.loadPic(mActivity, item.getSite_Logo(), (ImageView) helper.getView(R.id.img_pic));
            helper.setText(R.id.tv_price, item.getSite_title());
            helper.getView(R.id.item_parent).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(mActivity, TailDetailsActivity.class).putExtra("id", item.getID() + ""));
                }
            });
        }
    }

    /**
     * Binds a news entry with its picture, a view count followed by a fixed suffix, the title, and
     * a label whose text and colour depend on the type.
     */
    class LiveAdapter extends BaseQuickAdapter<GetMakersListBean.NewsList, BaseViewHolder> {
        public LiveAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, GetMakersListBean.NewsList item) {
            GlideUtils.loadPic(mActivity, item.getPicUrl(), (ImageView) helper.getView(R.id.img_video_bg));
            // The count is joined as text, so 12 is shown as "12" followed by the suffix.
            helper.setText(R.id.tv_scan_num, item.getInt_hist() + "人观看");
            // The province view is hidden for every entry in this strip.
            helper.setVisible(R.id.tv_shop_s_province, false);
            helper.setText(R.id.tv_title, item.getTitle() + "");
            // Int_type 2 gets one label on red. Every other value, including 0, gets the other
            // label on green-yellow.
            if (item.getInt_type() == 2) {
                helper.setText(R.id.tv_is_live, "视频");
                helper.getView(R.id.tv_is_live).setBackgroundColor(mActivity.getResources().getColor(R.color.red));
            } else {
                helper.setText(R.id.tv_is_live, "直播");
                helper.getView(R.id.tv_is_live).setBackgroundColor(mActivity.getResources().getColor(R.color.greenyellow));
            }
            helper.getView(R.id.item_parent).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Every entry, whatever its type, opens ContentActivity with its ID as the id
                    // extra.
                    startActivity(new Intent(mActivity, ContentActivity.class).putExtra("id", item.getID() + ""));
                }
            });
        }
    }
}
