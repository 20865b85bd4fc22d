/*
 * Builds a shop home screen: a pull-to-refresh scroll view holding an auto-advancing banner
 * ViewPager with dot indicators, a grid of channel tabs and a paged grid of goods. On view
 * creation it starts a loading animation and sends two posts to Constants.ShopMallHandlerURL:
 * setInit fetches banners and tabs into shopHomeBean, and initData fetches one page of products
 * into Goodsdata. Pull-down resets CurrentIndex to 1 and reloads the list; pull-up increments it
 * and appends, and an empty, rejected or failed later page steps it back. When the last banner
 * image view is created, the pager adapter and dots are set, and with more than one image a
 * MyThread posts advance messages to mHandler every five seconds until isStart is cleared in
 * onDestroyView or onDestroy.
 */
package com.mireren.pingquan.fragment;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.loginactivity.NewLoginActivity;
import com.mireren.pingquan.activity.newratail.CouponListActivity;
import com.mireren.pingquan.activity.newratail.GpListActivity;
import com.mireren.pingquan.activity.newratail.NewRetailMapActivity;
import com.mireren.pingquan.activity.newratail.NewRetailSearchActivity;
import com.mireren.pingquan.activity.shop.ShopDetailActivity;
import com.mireren.pingquan.activity.shop.ShopOrderListActivity;
import com.mireren.pingquan.adapter.ShopPaAdapter;
import com.mireren.pingquan.adapter.newretail.ShopRvGoodsAdapter;
import com.mireren.pingquan.moudel.HisShopGoodsBean;
import com.mireren.pingquan.moudel.ShopHomeBean;
import com.mireren.pingquan.moudel.ZXDate;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.SPUtils;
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

public class ShopHomeFragment extends Fragment {
    private PullToRefreshScrollView mScrollShop;
    private ViewPager mViewpager;
    private AutoRelativeLayout mRl;
    private AutoLinearLayout mLlTag;
    private TextView mTvTitle;
    private NoScrollGridView mGridTab;
    private NoScrollGridView mGridGoods;
    private ShopRvGoodsAdapter shopRvGoodsAdapter;
    private ZXDate zxd;
    private List<HisShopGoodsBean.DataBean> data1=new ArrayList<HisShopGoodsBean.DataBean>();
    /**
     * Banner ImageViews, in the same order as imageUrl; handed to ShopPaAdapter once every URL has
     * a view.
     */
    private List<ImageView> data;
    /**
     * imageUrl gets one resized URL per banner entry whose first '|' segment is non-empty, so it
     * can be shorter than shopHomeBean's data1.
     */
    private List<String> imageUrl, titles;
    private ShopHomeBean shopHomeBean;
    /**
     * Volatile so the banner thread sees a replacement; a MyThread keeps looping only while it is
     * the instance stored here.
     */
    private volatile MyThread t;
    /**
     * One indicator dot per banner URL, built in creatTag and switched between full and blank
     * drawables in onPageSelected.
     */
    private ImageView[] tag;
    private HisShopGoodsBean hisShopGoodsBean;

    /**
     * Created with no Looper argument, so it posts to the thread that builds the fragment, the
     * main thread. A what of 1 selects page p plus the step in obj: with p = 3 and obj = 1 the
     * pager moves to 4, while obj = 0 reselects page 3.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                int mCur = p + (Integer) msg.obj;
                mViewpager.setCurrentItem(mCur);
            }
        }
    };

    /**
     * Volatile because MyThread reads it from its own thread; set true just before a thread starts
     * and cleared in onDestroyView and onDestroy.
     */
    private volatile boolean isStart = false;
    /**
     * Counts banner views made since the last reset in setInit; the adapter is installed when it
     * equals imageUrl.size().
     */
    int mPicNumber = 0;
    protected String mText;
    /**
     * Last position reported by onPageSelected, on the main thread; mHandler adds each step to it.
     */
    int p = 0;
    private GoodsGridViewAdapter adapter;
    private Boolean flag = true;
    /**
     * Page size and 1-based page number sent with every product request; CurrentIndex is moved by
     * the refresh listener and restored by the callbacks.
     */
    private int PageSize=40;
    private int CurrentIndex=1;
    private String versionName;
    private String mType;
    /**
     * Backing list of GoodsGridViewAdapter; it is cleared and appended in place, so the adapter
     * only shows changes after notifyDataSetChanged.
     */
    private List<HisShopGoodsBean.DataBean> Goodsdata=new ArrayList<HisShopGoodsBean.DataBean>();
    private String intListStyle;
    private ImageView img_dialog1;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so nothing is attached here; the returned view becomes the
        // fragment's root.
        View inflate = inflater.inflate(R.layout.fragement_shop_home_page, null);
        initView(inflate);
        return inflate;
    }

    /**
     * The goods adapter is attached before initData, so its callback always has an adapter to
     * notify. showImageView runs before both requests because only initData's callbacks hide it.
     */
    private void initView(View inflate) {
        mScrollShop = (PullToRefreshScrollView) inflate.findViewById(R.id.scroll_shop);
        mViewpager = (ViewPager) inflate.findViewById(R.id.viewpager);
        mRl = (AutoRelativeLayout) inflate.findViewById(R.id.rl);
        mLlTag = (AutoLinearLayout) inflate.findViewById(R.id.ll_tag);
        mTvTitle = (TextView) inflate.findViewById(R.id.tv_title);
        mGridTab = (NoScrollGridView) inflate.findViewById(R.id.grid_tab);
        mGridGoods = (NoScrollGridView) inflate.findViewById(R.id.grid_goods);
        img_dialog1 = (ImageView) inflate.findViewById(R.id.img_dialog1);
        adapter = new GoodsGridViewAdapter();
        mGridGoods.setAdapter(adapter);
        showImageView();
        setInit();
        initData();
        initListener();

    }

    /**
     * A linear interpolator makes the tip animation run at a constant rate for as long as the
     * loading image shows.
     */
    public void  showImageView(){
        img_dialog1.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(getActivity(),
                R.anim.tip);
        LinearInterpolator li = new LinearInterpolator();
        animation.setInterpolator(li);
        img_dialog1.startAnimation(animation);
    }
    /**
     * The animation is cleared before hiding, so it does not keep running on a GONE view.
     */
    public void hintImageView(){
        img_dialog1.clearAnimation();
        img_dialog1.setVisibility(View.GONE);
    }

    private void initListener() {
        // BOTH enables pull-down to reload and pull-up to load the next page through one
        // OnRefreshListener2.
        mScrollShop.setMode(PullToRefreshBase.Mode.BOTH);
        mScrollShop.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> pullToRefreshBase) {
                Log.e("tag","下拉刷新");
                // Page 1 makes onSuccess replace Goodsdata rather than append. Removing mHandler's
                // messages drops only queued banner steps; banners are not reloaded here, and a
                // running MyThread keeps posting.
                CurrentIndex = 1;
                mHandler.removeCallbacksAndMessages(null);
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> pullToRefreshBase) {
                Log.e("tag","上啦加载");
                // The page number is raised before the request so initData sends it; each failure
                // path in the callbacks lowers it again.
                CurrentIndex++;
                mHandler.removeCallbacksAndMessages(null);
                initData();

            }
        });
        // Routes on the clicked data2 item's Parent_ID; an ID that matches none of the five
        // branches leaves the click with no effect. shopHomeBean is set whenever this fires,
        // because the tab adapter is only attached after setInit parses it.
        mGridTab.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (shopHomeBean.getData2().get(position).getParent_ID().equals("41551")){
                    Intent intent=new Intent(getActivity(), CouponListActivity.class);
                    getActivity().startActivity(intent);
                }else if (shopHomeBean.getData2().get(position).getParent_ID().equals("41552")){
                    // The preference accountposition is set to -1 before the map screen opens.
                    SPUtils.setPrefString(getActivity(),"accountposition","-1");
                    startActivity(new Intent(getActivity(), NewRetailMapActivity.class));
                }else if (shopHomeBean.getData2().get(position).getParent_ID().equals("41550")){
                    startActivity(new Intent(getActivity(), GpListActivity.class).putExtra("name", shopHomeBean.getData2().get(position).getChannel_Name()));
                }else if (shopHomeBean.getData2().get(position).getParent_ID().equals("41549")) {
                    // An empty or missing USER_ID preference sends the user to login instead of
                    // the order list.
                    if (SPUtils.getPrefString(getActivity(), "USER_ID", "").equals("")){
                        startActivity(new Intent(getActivity(), NewLoginActivity.class));
                    }else{
                        startActivity(new Intent(getActivity(), ShopOrderListActivity.class));
                    }
                }else if (shopHomeBean.getData2().get(position).getParent_ID().equals("41553")){
                    startActivity(new Intent(getActivity(), NewRetailSearchActivity.class).putExtra("channelid",""));
                }
            }
        });
    }

    /**
     * The app's versionName is sent with the request; if the package lookup fails, the version
     * stays at 1.0. Catalog and menu filters are 0 or empty, so only PageSize and CurrentIndex
     * change between calls.
     */
    private void initData() {
        PackageManager manager = getActivity().getPackageManager();
        versionName = "1.0";
        try {
            PackageInfo info = manager.getPackageInfo(getActivity().getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> params = new HashMap<>();
        params.put("OP", "GetProducts");
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("Catalog_one", "0");
        params.put("Catalog_two", "0");
        params.put("Menu_one", "");
        params.put("Menu_two", "");
        params.put("keyword", "");
        params.put("APPType", "android");//类型
        params.put("PlantType", "0");
        params.put("version", versionName);
        params.put("PageSize",PageSize+"");
        params.put("CurrentIndex",CurrentIndex+"");
        netModel.postNetValue(Constants.ShopMallHandlerURL, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                // The refresh spinner and the loading image are ended before parsing, so they stop
                // even when the JSON fails to parse.
                mScrollShop.onRefreshComplete();
                hintImageView();
                Log.e("TAGresponse","response"+response);
                try {
                    hisShopGoodsBean = new Gson().fromJson(response, HisShopGoodsBean.class);
                    // Only an errorCode of 200 is treated as success; any other code on a later
                    // page undoes the pull-up increment.
                    if (hisShopGoodsBean != null && hisShopGoodsBean.getErrorCode().equals("200")) {
                        if (hisShopGoodsBean.getData().size() > 0) {
                            // Page 1 replaces the list and any later page appends to it. An empty
                            // page changes nothing, and the pull-up's CurrentIndex step is undone
                            // below.
                            if (CurrentIndex==1){
                                Goodsdata.clear();
                                Goodsdata.addAll(hisShopGoodsBean.getData());
                                adapter.notifyDataSetChanged();
                            }else{
                                Goodsdata.addAll(hisShopGoodsBean.getData());
                                adapter.notifyDataSetChanged();
                            }

                        } else if (CurrentIndex > 1) {
                            CurrentIndex--;
                        }
                    } else if (CurrentIndex > 1) {
                        CurrentIndex--;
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
                mScrollShop.onRefreshComplete();
                // A network error on page 1 leaves CurrentIndex at 1; on later pages it returns to
                // the last loaded page, so the next pull-up asks for the same page again.
                if (CurrentIndex > 1) {
                    CurrentIndex--;
                }
                Log.e("TAGresponse", "" + error);
            }
        }, getActivity());
    }

    /**
     * Requests banners and channel tabs; lang is zh when the device locale's country is CN and en
     * otherwise.
     */
    private void setInit() {
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> params = new HashMap<>();
        params.put("OP", "GetShopHomeBanner");
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("lang", getActivity().getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en" + "");//语言
        params.put("APPType", "android");//类型
        params.put("PlantType", "0");
        netModel.postNetValue(Constants.ShopMallHandlerURL, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                try {

                    Log.e("TAGresponse=shophome",""+response);
                    shopHomeBean = new Gson().fromJson(response, ShopHomeBean.class);
                    if (response != null && shopHomeBean != null && shopHomeBean.getErrorCode().equals("200")) {
                        if (shopHomeBean.getData1().size() > 0) {
                            // Resetting the counter and dropping queued steps lets getImageFromNet
                            // count this banner set from zero.
                            mPicNumber = 0;  //重置为0
                            mHandler.removeCallbacksAndMessages(null);
                            //轮播图赋值
                            imageUrl = new ArrayList<>();
                            titles = new ArrayList<>();
                            for (int i = 0; i < shopHomeBean.getData1().size(); i++) {
                                // Keeps the first '|' segment, cuts it at the first '&' and
                                // appends a fixed size: "a.jpg?x=1&w=2|b.jpg" becomes
                                // "a.jpg?x=1&width=750&height=320". If every entry is skipped,
                                // imageUrl stays empty, getImageFromNet is never called and no
                                // pager adapter or dots are set.
                                if (!shopHomeBean.getData1().get(i).getImgurl().split("\\|")[0].equals("")) {
                                    String firstUrl=shopHomeBean.getData1().get(i).getImgurl().split("\\|")[0];
                                    String[] split = firstUrl.split("&");
                                    imageUrl.add(split[0]+"&width=750&height=320");
                                }
                            }
                            //开启轮播图
                            init();
                        } else {
                            // With no banners, both the banner container and the pager are hidden.
                            mRl.setVisibility(View.GONE);
                            mViewpager.setVisibility(View.GONE);
                        }
                        //跳转模块赋值
                        if (shopHomeBean.getData2().size() > 0) {
                            // The tab adapter reads shopHomeBean.getData2() on every call instead
                            // of keeping a copy.
                            TabGridViewAdapter tabGridViewAdapter = new TabGridViewAdapter();
                            mGridTab.setAdapter(tabGridViewAdapter);
                        } else {
                            mGridTab.setVisibility(View.GONE);
                        }
                    }


                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                Log.e("TAGresponse", error);
            }
        }, getActivity());
    }
    /**
     * Registers the page listener, then creates one view per URL; only the last getImageFromNet
     * call installs the adapter and dots.
     */
    private void init() {
        mViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                try {
                    p = position;
                    // Pager positions can pass the number of images, so the dot is position modulo
                    // the image count: position 5 with 3 images lights dot 2.
                    int realPosition = position % imageUrl.size();
                    for (int j = 0; j < tag.length; j++) {
                        if (j == realPosition) {
                            // After the fragment detaches, getActivity() is null, and the dot
                            // drawables are then left unchanged.
                            if (getActivity() != null) {
                                tag[j].setImageDrawable(getActivity().getResources().getDrawable(R.drawable.mall_banner_full));
                            }
                        } else if (getActivity() != null) {
                            tag[j].setImageDrawable(getActivity().getResources().getDrawable(R.drawable.mall_banner_blank));
                        }
                    }
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg3) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        data = new ArrayList<ImageView>();
        data.clear();
        for (int i = 0; i < imageUrl.size(); i++) {
            getImageFromNet(imageUrl.get(i));
        }


    }

    /**
     * Adds one dot per URL to mLlTag with the first one full, each with 10px padding, an 8px
     * bottom margin and a weight of 16.
     */
    protected void creatTag() {
        tag = new ImageView[imageUrl.size()];
        for (int i = 0; i < imageUrl.size(); i++) {
            tag[i] = new ImageView(getActivity());
            if (i == 0) {
                tag[i].setImageDrawable(getActivity().getResources().getDrawable(R.drawable.mall_banner_full));
            } else {
                tag[i].setImageDrawable(getActivity().getResources().getDrawable(R.drawable.mall_banner_blank));
            }
            tag[i].setPadding(10, 10, 10, 10);
            LinearLayout.LayoutParams paramsListStyle = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 16);
            paramsListStyle.setMargins(0, 0, 0, 8);

            tag[i].setLayoutParams(paramsListStyle);
            mLlTag.addView(tag[i]);
        }
    }


    /**
     * Glide loads each image into its view asynchronously, so views are counted on creation, not
     * on load. With 3 URLs, the third call sets the ShopPaAdapter, which also receives the full
     * data1 list, builds the dots and starts the timer.
     */
    private void getImageFromNet(String imgUrl) {
        try {
            mPicNumber++;
            Log.i("", "handleMessage: mPicNumber" + mPicNumber);
            ImageView imageView = new ImageView(getActivity());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP); //居中
            GlideUtils.loadPic(getActivity(), imgUrl, imageView);

            data.add(imageView);
            if (mPicNumber == imageUrl.size()) {
                ShopPaAdapter shopPaAdapter = new ShopPaAdapter(data,getActivity(),shopHomeBean.getData1());
                mViewpager.setAdapter(shopPaAdapter);
                creatTag();
                if (imageUrl.size() > 1) {
                    isStart = true;
                    // Replacing t makes any earlier MyThread fail its t == this check and stop
                    // after its current sleep.
                    t = new MyThread();
                    t.start();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    class MyThread extends Thread {
        @Override
        public void run() {
            super.run();
            // Runs until isStart is cleared or a newer thread replaces it; each pass posts a step
            // to the main-thread handler, which adds it to p there, because ViewPager may only be
            // touched from the UI thread.
            int step = 0;
            while (isStart && t == this) {
                Message msg = new Message();
                msg.what = 1;
                // The first step is 0, so the first message re-selects the page already shown
                // and the banner only advances after the first 5 second sleep.
                msg.obj = step;
                mHandler.sendMessage(msg);
                try {
                    // An interrupt is only logged; the loop then carries on, and the next step is
                    // still 1.
                    Thread.sleep(5000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                step = 1;
            }
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        // Only queued steps are dropped; isStart stays true, so a running thread keeps posting,
        // and the banner resumes after the next sleep.
        mHandler.removeCallbacksAndMessages(null);
        Log.e("TAGresponse", "onStop");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the flag stops MyThread within one five-second sleep, so it no longer posts to
        // a pager whose view is gone.
        isStart = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isStart = false;
        Log.e("TAGresponse", "onDestroy");
    }


    /**
     * Product grid adapter over Goodsdata, using a ViewHolder stored in each row's tag so recycled
     * rows skip findViewById.
     */
    class GoodsGridViewAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return Goodsdata.size();
        }

        @Override
        public Object getItem(int position) {
            return Goodsdata.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_tail_shop_goods, null);
                holder = new ViewHolder();
                holder.rlItem = (AutoRelativeLayout) convertView.findViewById(R.id.rl_item);
                holder.ivShop = (ImageView) convertView.findViewById(R.id.iv_shop);
                holder.tvShopname = (TextView) convertView.findViewById(R.id.tv_shopname);
                holder.tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
                holder.tvShopnum = (TextView) convertView.findViewById(R.id.tv_shopnum);
                holder.ivPurshe = (ImageView) convertView.findViewById(R.id.iv_purshe);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tvShopname.setText(Goodsdata.get(position).get商品名称());
            //控制价格显示
            if ("0".equals("1") && "1".equals("0")) {
                switch (Goodsdata.get(position).get价格_type()) {
                    case "1":    //市场价
                        holder.tvPrice.setText("￥ " + Goodsdata.get(position).get市场价());
                        break;
                    case "2":    //销售价
                        holder.tvPrice.setText("￥ " + Goodsdata.get(position).get销售价());
                        break;
                    case "3":    //报备价
                        holder.tvPrice.setText("报备价");
                        break;
                    default:
                        break;
                }
            } else {
                holder.tvPrice.setText("￥ " + Goodsdata.get(position).get销售价());
            }

            holder.tvShopnum.setText("已售" + Goodsdata.get(position).getInt_sell());
            // Glide needs a live activity, so a row bound after detach keeps its old image.
            if (getActivity() != null) {
                GlideUtils.loadPic(getActivity(), Goodsdata.get(position).get商品主图(), holder.ivShop);
            }
            // The listener is set again on every bind, so a recycled row opens the product at its
            // current position, not the one it first showed.
            holder.rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShopDetailActivity.start(getActivity(), Goodsdata.get(position).getID() + "", null);

                }
            });

            // Applies the autolayout library's screen-size scaling to the row, for new and
            // recycled views alike.
            AutoUtils.auto(convertView);
            return convertView;
        }

        class ViewHolder {
            private ImageView ivShop;
            private TextView tvShopname;
            private TextView tvPrice;
            private TextView tvShopnum;
            private ImageView ivPurshe;
            private AutoRelativeLayout rlItem;
        }
    }


    /**
     * Channel tab adapter reading shopHomeBean.getData2() live; setInit attaches it only when that
     * list is non-empty.
     */
    class TabGridViewAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return shopHomeBean.getData2().size();
        }

        @Override
        public Object getItem(int position) {
            return shopHomeBean.getData2().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.gridview_shop_channel, null);
                holder = new ViewHolder();
                holder.ivPic = (ImageView) convertView.findViewById(R.id.iv_pic);
                holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Each tab shows its channel icon through Glide and its channel name as the label.
            GlideUtils.loadPic(getActivity(), shopHomeBean.getData2().get(position).getChannel_icon(), holder.ivPic);
            holder.tvName.setText(shopHomeBean.getData2().get(position).getChannel_Name());
            return convertView;
        }

        class ViewHolder {
            private ImageView ivPic;
            private TextView tvName;
        }
    }
}
