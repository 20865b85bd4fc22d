/*
 * Shows one shop catalog as a grid of sub-catalog tabs above a paged grid of goods, with both
 * fetched by POST requests to the shop mall endpoint. onCreateView reads the catalog id and name
 * from the arguments, starts a loading animation, then sends the tab request and the first goods
 * request; only the goods callbacks hide the animation. The pull-to-refresh scroll view drives
 * paging: pulling down reloads the tabs and page one, and pulling up asks for the next page.
 * CurrentIndex, Catalog_two and the shared Goodsdata list carry state between requests. Tapping a
 * tab opens a second shop screen, and tapping a goods cell opens a detail screen.
 */
package com.mireren.pingquan.fragment;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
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

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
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
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopTabFragment extends Fragment {
    private ViewPager mViewpager;
    private AutoRelativeLayout mRl;
    private AutoLinearLayout mLlTag;
    private TextView mTvTitle;
    private NoScrollGridView mGridTab;
    private NoScrollGridView mGridGoods;
    private ShopTabBean shopTabBean;
    private HisShopGoodsBean hisShopGoodsBean;
    private String catalogId;
    private String catalogName;
    /**
     * Sub-catalog filter sent with every goods request. It starts empty, pull-down resets it to
     * empty, and no code here gives it any other value.
     */
    private String Catalog_two = "";
    private PullToRefreshScrollView mScrollShop;
    /**
     * Number of goods asked for per request, sent as text.
     */
    private int PageSize=40;
    /**
     * 1-based page of the goods request being sent or last loaded. Only page 1 clears Goodsdata,
     * so this value decides between replace and append.
     */
    private int CurrentIndex=1;
    private ImageView img_dialog1;
    private GoodsGridViewAdapter adapter;
    private String versionName;
    /**
     * Backs GoodsGridViewAdapter. It holds every page loaded since the last page-1 response, in
     * request order.
     */
    private List<HisShopGoodsBean.DataBean> Goodsdata=new ArrayList<>();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout_* attributes are not applied from a
        // container here.
        View view = inflater.inflate(R.layout.fragement_shop_home_page, null);
        initView(view);
        // Precondition: the fragment must be created with arguments. Without them getArguments
        // returns null and the next line throws; missing keys leave catalogId or catalogName null.
        Bundle bundle = this.getArguments();
        catalogId = bundle.getString("CatalogId");
        catalogName=bundle.getString("catalogName");
        // The animation starts before either request is sent, and only a goods response or error
        // stops it.
        showImageView();
        initTabData();
        // Resets the page so this first goods response replaces the list rather than appending.
        // This matters when the view is recreated for a kept instance that still has an old page
        // number.
        CurrentIndex=1;
        initData();
        initListener();
        return view;
    }

    private void initListener() {
        // BOTH turns on the pull-down and pull-up gestures. The goods callbacks call
        // onRefreshComplete to end either indicator.
        mScrollShop.setMode(PullToRefreshBase.Mode.BOTH);

        mScrollShop.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                Log.e("tag","下拉刷新");
                // Page 1 and an empty filter make the next goods response clear and replace the
                // list.
                CurrentIndex=1;
                Catalog_two = "";
                initTabData();
                initData();

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                Log.e("tag","上啦加载");
                // The page is advanced before the request. A failed or empty page rolls it back,
                // so the next pull asks for the same page again.
                CurrentIndex=CurrentIndex+1;
                initData();
            }
        });


        mGridTab.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a tab passes the sub-catalog to a new screen. This fragment's own goods
                // list keeps its current filter.
                String catalogTwo = shopTabBean.getData().get(position).getID();
                Intent intent=new Intent(getActivity(), SecondShopActivity.class);
                intent.putExtra("catalogId",catalogId);
                intent.putExtra("catalogName",catalogName);//跳转下一层的标题
                intent.putExtra("Catalog_two",catalogTwo);
                startActivity(intent);
            }
        });
    }

    private void initData() {
        PackageManager packageManager = getActivity().getPackageManager();
        // Falls back to "1.0" when the package lookup throws NameNotFoundException.
        versionName = "1.0";
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(getActivity().getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> parmes = new HashMap<>();

        parmes.put("OP", "GetProducts");
        parmes.put("user_Group_ID", Constants.GROUPID);
        parmes.put("Catalog_one", catalogId);
        parmes.put("Catalog_two", Catalog_two);
        parmes.put("Menu_one", "");
        parmes.put("Menu_two", "");
        parmes.put("keyword", "");
        parmes.put("APPType", "android");
        parmes.put("PlantType", "0");
        parmes.put("version", versionName);
        parmes.put("PageSize", ""+PageSize);
        // The page is read when the request is built, so a pull-up sends the page it has just
        // advanced to.
        parmes.put("CurrentIndex", ""+CurrentIndex);


        netModel.postNetValue(Constants.ShopMallHandlerURL, parmes, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                // Every response, including an error code or an empty page, hides the loading
                // image and ends the pull indicator before it is parsed.
                hintImageView();
                mScrollShop.onRefreshComplete();
                try {
                   hisShopGoodsBean = new Gson().fromJson(response, HisShopGoodsBean.class);
                    // Only errorCode "200" with at least one item counts as a page. Anything else
                    // goes to the rollback branch below.
                    if (hisShopGoodsBean != null && hisShopGoodsBean.getErrorCode().equals("200") && hisShopGoodsBean.getData().size()>0) {
                        // Page 1 replaces the whole list and builds a new adapter. Later pages
                        // append to the list and notify the existing adapter, or create it if no
                        // earlier page created one.
                        if (CurrentIndex==1){
                            Goodsdata.clear();
                            Goodsdata.addAll(hisShopGoodsBean.getData());
                             adapter = new GoodsGridViewAdapter();
                            mGridGoods.setAdapter(adapter);
                        }else{
                            Goodsdata.addAll(hisShopGoodsBean.getData());
                            if (adapter == null) {
                                adapter = new GoodsGridViewAdapter();
                                mGridGoods.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    } else if (CurrentIndex > 1) {
                        // Example: after page 2, a pull-up sends page 3; an empty page 3 sets
                        // CurrentIndex back to 2, and the next pull asks for 3 again. Page 1 never
                        // drops below 1, and a failed page 1 leaves the old list on screen.
                        CurrentIndex--;
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    // Malformed JSON rolls the page back in the same way as an empty page.
                    if (CurrentIndex > 1) {
                        CurrentIndex--;
                    }
                }
            }

            @Override
            public void onError(String response) {
                mScrollShop.onRefreshComplete();
                hintImageView();
                // A network failure also rolls back any page above 1, so a retry asks for the same
                // page.
                if (CurrentIndex > 1) {
                    CurrentIndex--;
                }
                Log.e("TAGresponse", response + "");
            }
        }, getActivity());
    }

    /**
     * Fetches the sub-catalogs under catalogId. The tab grid is replaced only on a 200 response
     * with data, so a failed or empty response keeps the tabs already shown.
     */
    private void initTabData() {
        PackageManager packageManager = getActivity().getPackageManager();
        versionName = "1.0";
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(getActivity().getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> parmes = new HashMap<>();

        parmes.put("OP", "GetShopChannel");
        parmes.put("user_Group_ID", Constants.GROUPID);
        // String concatenation sends the text "null" if the CatalogId argument was missing.
        parmes.put("parent_ID", catalogId+"");
        parmes.put("version", versionName);
        parmes.put("bit_more", "1");
        // Sends "zh" when the device locale's country is CN, and "en" for every other country.
        parmes.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));//区分国内与国外
        parmes.put("APPType", "android");
        parmes.put("PlantType", "0");


        netModel.postNetValue(Constants.ShopMallHandlerURL, parmes, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                Log.e("onSuccess=shop", response.toString());
                try {
                    ShopTabBean bean = new Gson().fromJson(response, ShopTabBean.class);
                    if (bean != null && bean.getErrorCode().equals("200") && bean.getData().size()>0) {
                        // Stored before the adapter is built, because TabGridViewAdapter reads
                        // shopTabBean on every call.
                        shopTabBean = bean;
                        TabGridViewAdapter adapter = new TabGridViewAdapter();
                        // A fresh adapter is set on each successful response, which redraws the
                        // grid with the new tab list.
                        mGridTab.setAdapter(adapter);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String response) {
                Log.e("TAGresponse  1", response.toString());
            }
        }, getActivity());
    }


    private void initView(View view) {
        mScrollShop = (PullToRefreshScrollView) view.findViewById(R.id.scroll_shop);
        mViewpager = (ViewPager) view.findViewById(R.id.viewpager);
        mRl = (AutoRelativeLayout) view.findViewById(R.id.rl);
        mLlTag = (AutoLinearLayout) view.findViewById(R.id.ll_tag);
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        mGridTab = (NoScrollGridView) view.findViewById(R.id.grid_tab);
        mGridGoods = (NoScrollGridView) view.findViewById(R.id.grid_goods);
        img_dialog1=view.findViewById(R.id.img_dialog1);
        // The pager and the block above the tab grid are hidden for this screen.
        mViewpager.setVisibility(View.GONE);
        mRl.setVisibility(View.GONE);
    }

    /**
     * Starts the tip animation on the loading image with a linear interpolator, so it runs at
     * constant speed. hintImageView undoes this by clearing the animation and hiding the view.
     */
    public void showImageView() {
        img_dialog1.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.tip);
        LinearInterpolator lin = new LinearInterpolator(); //设置匀速动画
        animation.setInterpolator(lin);
        img_dialog1.startAnimation(animation);
    }

    public void hintImageView() {
        img_dialog1.clearAnimation();
        img_dialog1.setVisibility(View.GONE);
    }

    /**
     * Reads shopTabBean live on each call rather than keeping a copy. It must only be attached
     * once shopTabBean holds data.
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
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder=null;
            // A recycled cell carries its ViewHolder as its tag, so findViewById runs only when a
            // cell is first inflated.
            if (view==null){
                view=LayoutInflater.from(getActivity()).inflate(R.layout.gridview_tab_shop_channel,null);
                holder=new ViewHolder();

                holder.ivPic=view.findViewById(R.id.iv_pic);
                holder.tvName=view.findViewById(R.id.tv_name);
                view.setTag(holder);
            }else{
                holder= (ViewHolder) view.getTag();
            }

            // The icon and the name are rebound on every call, because a recycled cell may still
            // show another tab's values.
            GlideUtils.loadPic(getActivity(),shopTabBean.getData().get(i).getCatalog_Ico(),holder.ivPic);

            holder.tvName.setText(shopTabBean.getData().get(i).getCatalog_Name());

            return view;
        }


        class ViewHolder{
            private ImageView ivPic;
            private TextView tvName;
        }
    }


    /**
     * Reads Goodsdata by reference, so appending to that list and calling notifyDataSetChanged is
     * enough to show a new page.
     */
    class GoodsGridViewAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return Goodsdata.size();
        }

        @Override
        public Object getItem(int i) {
            return Goodsdata.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {

            ViewHolder holder = null;
            if (view == null) {
                view = LayoutInflater.from(getActivity()).inflate(R.layout.item_tail_shop_goods, null);
                holder = new ViewHolder();
                holder.rlItem = view.findViewById(R.id.rl_item);
                holder.ivShop = view.findViewById(R.id.iv_shop);
                holder.tvShopname = view.findViewById(R.id.tv_shopname);
                holder.tvPrice = view.findViewById(R.id.tv_price);
                holder.tvShopnum = view.findViewById(R.id.tv_shopnum);
                holder.ivPurshe = view.findViewById(R.id.iv_purshe);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            holder.tvShopname.setText(Goodsdata.get(position).get商品名称());

            //价格类型 1市场价，2销售价，3报备价
            if ("0".equals("1") && "1".equals("0")) {
                switch (Goodsdata.get(position).get价格_type()) {
                    case "1":
                        holder.tvPrice.setText("￥ " + Goodsdata.get(position).get市场价());
                        break;
                    case "2":
                        holder.tvPrice.setText("￥ " + Goodsdata.get(position).get销售价());
                        break;
                    case "3":
                        holder.tvPrice.setText("报备价");
                        break;
                    default:
                        break;
                }
            } else {
                holder.tvPrice.setText("￥ " + Goodsdata.get(position).get销售价());
            }

            // Shows the sold count after a fixed label.
            holder.tvShopnum.setText("已售" + Goodsdata.get(position).getInt_sell());
            // The image load is skipped when the fragment is detached, because getActivity returns
            // null then.
            if(getActivity() != null) {
                GlideUtils.loadPic(getActivity(), Goodsdata.get(position).get商品主图(), holder.ivShop);
            }
            // A new listener is set on each bind, so a recycled cell opens the item now at
            // position and not the one it first showed.
            holder.rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShopDetailActivity.start(getActivity(),Goodsdata.get(position).getID() + "",null);
                }
            });

            // Runs AutoLayout's size adaptation on the cell each time it is bound, whether it was
            // just inflated or recycled.
            AutoUtils.auto(view);
            return view;
        }


        class ViewHolder {
            private AutoRelativeLayout rlItem;
            private ImageView ivShop;
            private TextView tvShopname;
            private TextView tvPrice;
            private TextView tvShopnum;
            private ImageView ivPurshe;
        }
    }

}
