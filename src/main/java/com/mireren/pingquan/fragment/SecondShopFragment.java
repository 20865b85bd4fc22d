/*
 * Shows a shop's goods for one catalog pair as a paged, pull-to-refresh grid, with an optional
 * auto-scrolling image banner and a channel grid above it. Creating the view reads the two catalog
 * ids from the arguments, starts a loading animation and requests page 1 of goods. Pulling down
 * resets to page 1, requests the banner and channels through setInit, then reloads goods; pulling
 * up asks for the next page. Goods pages build up in Goodsdata behind one GoodsGridViewAdapter.
 * Banner views are made one per URL, and after the last one the pager adapter and indicator dots
 * are set up and a MyThread ticker posts page numbers to mHandler every five seconds, with the
 * field p shared by the ticker, the handler and the pager listener.
 */
package com.mireren.pingquan.fragment;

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
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.shop.ShopDetailActivity;
import com.mireren.pingquan.adapter.ShopPaAdapter;
import com.mireren.pingquan.adapter.newretail.ShopRvGoodsAdapter;
import com.mireren.pingquan.moudel.HisShopGoodsBean;
import com.mireren.pingquan.moudel.ShopHomeBean;
import com.mireren.pingquan.moudel.ZXDate;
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

/**
 * 店铺-店铺尾页
 */

public class SecondShopFragment extends Fragment {

    /**
     * Pull-to-refresh wrapper whose two pull callbacks drive paging; onRefreshComplete is called
     * after each goods response to end its refresh state.
     */
    private PullToRefreshScrollView mScrollShop;
    private ViewPager mViewpager;
    private AutoRelativeLayout mRl;
    private AutoLinearLayout mLlTag;
    private TextView mTvTitle;
    private NoScrollGridView mGridTab;
    private NoScrollGridView mGridGoods;
    /**
     * Banner page views, rebuilt by init, one per entry of imageUrl and in the same order, handed
     * to ShopPaAdapter.
     */
    private List<ImageView> data;
    private String catalog_two;
    private String catalogId;

    private HisShopGoodsBean hisShopGoodsBean;
    private ShopHomeBean shopHomeBean;
    private ShopRvGoodsAdapter shopRvGoodsAdapter;
    private String intListStyle;


    /**
     * Banner picture URLs cut from the Data1 entries; its size sets the number of pages, the
     * number of dots and the modulo used to pick the lit dot.
     */
    private List<String> imageUrl;
    private ImageView img_dialog1;
    private List<String> titles;
    private ZXDate zxd;
    /**
     * Indicator dots, one per banner image; the dot at index p % imageUrl.size() shows the full
     * drawable and all others show the blank one.
     */
    private ImageView[] tag;
    /**
     * Current ticker; volatile so a running MyThread sees when a newer thread has replaced it and
     * leaves its loop.
     */
    private volatile MyThread thread;
    private String versionName;
    protected String mText;
    private String mType;






    private List<HisShopGoodsBean.DataBean> data1 = new ArrayList<>();


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the container's layout params are not applied to the root
        // at this step.
        View view = inflater.inflate(R.layout.fragement_shop_home_page,null);
        // The fragment expects an arguments bundle carrying CatalogId and catalog_two; both go out
        // as Catalog_one and Catalog_two in every goods request.
        Bundle arguments = getArguments();
        catalogId = arguments.getString("CatalogId");
        catalog_two = arguments.getString("catalog_two");
        initView(view);
        return view;
    }


    private void initView(View view)
    {
        mScrollShop = (PullToRefreshScrollView) view.findViewById(R.id.scroll_shop);
        mViewpager = (ViewPager) view.findViewById(R.id.viewpager);
        mRl = (AutoRelativeLayout) view.findViewById(R.id.rl);
        mLlTag = (AutoLinearLayout) view.findViewById(R.id.ll_tag);
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        mGridTab = (NoScrollGridView) view.findViewById(R.id.grid_tab);
        mGridGoods = (NoScrollGridView) view.findViewById(R.id.grid_goods);
        img_dialog1= (ImageView) view.findViewById(R.id.img_dialog1);

        // Banner block and channel grid start hidden; only goods are requested on creation, while
        // banner and channel data are requested by setInit on pull-down.
        mRl.setVisibility(View.GONE);
        mGridTab.setVisibility(View.GONE);

        // The loading animation starts before the first request, and each goods response, success
        // or error, hides it through hintImageView.
        showImageView();
        initData();
        initListener();
    }
    /**
     * Shows the loading image and runs the tip animation on it at constant speed, because the
     * LinearInterpolator replaces the interpolator set on the loaded animation.
     */
    public void showImageView() {


        img_dialog1.setVisibility(View.VISIBLE);
        Animation translateAnim = AnimationUtils.loadAnimation(getActivity(),
                R.anim.tip);
        LinearInterpolator lin = new LinearInterpolator();
        translateAnim.setInterpolator(lin);
        img_dialog1.startAnimation(translateAnim);
    }
    /**
     * The animation is cleared before hiding, so it does not keep running on an invisible view.
     */
    public void hintImageView() {

        img_dialog1.clearAnimation();
        img_dialog1.setVisibility(View.GONE);

    }
    private void initListener() {
        // BOTH enables pull-down and pull-up, which map to refresh and load-more below.
        mScrollShop.setMode(PullToRefreshBase.Mode.BOTH);
        mScrollShop.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                Log.e("tag","下拉刷新");
                // Pull-down goes back to page 1, so the goods response replaces the list instead
                // of appending to it.
                CurrentIndex = 1;
                setInit();
                initData();
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                Log.e("tag","上啦加载");
                // Pull-up requests the next page; the counter stays advanced whatever the response
                // is.
                CurrentIndex= CurrentIndex + 1;
                initData();
            }
        });
    }


    /**
     * Goods per page and the 1-based page number, both sent as strings in each goods request.
     */
    private int PageSize = 20;
    private int CurrentIndex = 1;

    private void initData() {
        // Reads the app's version name, keeping 1.0 if the package lookup throws.
        PackageManager manager = getActivity().getPackageManager();
        versionName = "1.0";
        try {
            PackageInfo info = manager.getPackageInfo(getActivity().getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        NetModelImpl impl = new NetModelImpl();
        // Menu and keyword filters go out empty, so the query is narrowed only by the two catalog
        // ids, with page size and index for paging.
        final Map<String, String> map = new HashMap<String, String>();
        map.put("OP", "GetProducts");
        map.put("user_Group_ID", Constants.GROUPID);
        map.put("Catalog_one", catalogId);
        map.put("Catalog_two", catalog_two);
        map.put("Menu_one","");
        map.put("Menu_two", "");
        map.put("keyword", "");
        map.put("APPType", "android");
        map.put("PlantType", "0");
        map.put("version", "0");
        map.put("PageSize" ,""+PageSize);
        map.put("CurrentIndex", "" + CurrentIndex);
        impl.postNetValue(Constants.ShopMallHandlerURL, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                // Ends the pull state and hides the loading image before parsing, so both happen
                // even if the body is not valid JSON.
                mScrollShop.onRefreshComplete();
                hintImageView();
                Log.e("TAGresponse", "response" + response);
                try {
                    hisShopGoodsBean = new Gson().fromJson(response, HisShopGoodsBean.class);
                    // Only ErrorCode 200 counts as success; an empty Data list leaves the grid and
                    // Goodsdata as they were.
                    if (hisShopGoodsBean != null && hisShopGoodsBean.getErrorCode().equals("200")) {
                            if (hisShopGoodsBean.getData().size() > 0) {
                                // Page 1, or a later page when no earlier page brought goods,
                                // replaces the list and sets a new adapter; other pages append
                                // to the same list and notify the existing adapter.
                                if(CurrentIndex==1 || adapter == null){
                                    Goodsdata.clear();
                                    Goodsdata.addAll(hisShopGoodsBean.getData());
                                    adapter = new GoodsGridViewAdapter();
                                    mGridGoods.setAdapter(adapter);
                                }else{
                                    Goodsdata.addAll(hisShopGoodsBean.getData());
                                    adapter.notifyDataSetChanged();
                                }

                            }

                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String response) {
                // A failed request still clears the loading image and the pull state, so the user
                // can pull again.
                hintImageView();
                mScrollShop.onRefreshComplete();
                Log.e("TAGresponse", "" + response);
            }
        }, getActivity());
    }
    /**
     * Single adapter over Goodsdata; stays null until a goods page with entries arrives.
     */
    private GoodsGridViewAdapter adapter;
    /**
     * Requests banner pictures (Data1) and channel tabs (Data2) for the group; called only from
     * pull-down refresh.
     */
    private void setInit() {
        NetModelImpl impl = new NetModelImpl();
        final Map<String, String> map = new HashMap<String, String>();
        map.put("OP", "GetShopHomeBanner");
        map.put("user_Group_ID", Constants.GROUPID);
        // The language is zh only when the locale's country is CN, so a zh_TW locale yields en and
        // an en_CN locale yields zh.
        String country = getActivity().getResources().getConfiguration().locale.getCountry();
        String lang;
        if (country.equals("CN")) {
            lang = "zh";
        } else {
            lang = "en";
        }
        map.put("lang", lang + "");
        map.put("APPType", "android");
        map.put("PlantType", "0");
        impl.postNetValue(Constants.ShopMallHandlerURL, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                try {
                    Log.e("TAGresponse=shophome", "" + response);
                    shopHomeBean = new Gson().fromJson(response, ShopHomeBean.class);
                    if (shopHomeBean != null && shopHomeBean.getErrorCode().equals("200")) {
                        if (shopHomeBean.getData1().size() > 0) {
                            // Resetting the picture counter lets getImageFromNet detect the last
                            // image of this new set, and dropping queued messages discards page
                            // moves posted by an older ticker.
                            mPicNumber = 0;
                            mHandler.removeCallbacksAndMessages(null);
                            imageUrl = new ArrayList<>();
                            titles = new ArrayList<>();
                            for (int i = 0; i < shopHomeBean.getData1().size(); i++) {
                                // Only the part of Imgurl before the first | is used, and entries
                                // whose first part is empty are skipped; everything from the first
                                // & on is cut and fixed size parameters are added, so
                                // a/b.jpg&w=1|c.jpg becomes a/b.jpg&width=750&height=320.
                                if (!shopHomeBean.getData1().get(i).getImgurl().split("\\|")[0].equals("")) {
                                    String[] split = shopHomeBean.getData1().get(i).getImgurl().split("\\|");
                                    String[] split1 = split[0].split("&");
                                    imageUrl.add(split1[0] + "&width=750&height=320");
                                }
                            }
                            // init builds one page view per URL just collected, so skipped entries
                            // leave no empty page.
                            init();
                        } else {
                            // With no banner entries both the banner block and the pager are
                            // hidden.
                            mRl.setVisibility(View.GONE);
                            mViewpager.setVisibility(View.GONE);
                        }
                        if (shopHomeBean.getData2().size() > 0) {
                            // The tab adapter reads shopHomeBean on every call, so a later
                            // response that replaces shopHomeBean changes what it shows.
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
            public void onError(String response) {
                Log.e("TAGresponse", response);
            }
        }, getActivity());
    }
    /**
     * Counts banner views made for the current imageUrl; reaching imageUrl.size() marks the last
     * one.
     */
    int mPicNumber = 0;
    /**
     * Registers the page listener, then makes a fresh view list and one view per banner URL; the
     * adapter, dots and ticker are set up by getImageFromNet on its last call.
     */
    private void init() {
        mViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int p) {
                try {
                    // Storing the selected page in p lets the ticker carry on from the page the
                    // user swiped to.
                    SecondShopFragment.this.p = p;
                    // Raw page numbers keep growing, so the dot index wraps: with 3 images, page 7
                    // lights dot 1.
                    int newP = p % imageUrl.size();
                    for (int i = 0; i < tag.length; i++) {
                        if (i == newP) {
                            // Drawing is skipped while the fragment is detached, since
                            // getActivity() returns null then.
                            if (getActivity() != null) {
                                tag[i].setImageDrawable(getActivity().getResources().getDrawable(R.drawable.mall_banner_full));
                            }
                        } else {
                            if (getActivity() != null) {
                                tag[i].setImageDrawable(getActivity().getResources().getDrawable(R.drawable.mall_banner_blank));
                            }
                        }
                    }
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }
            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        data = new ArrayList<ImageView>();
        for (int i = 0; i < imageUrl.size(); i++) {
            getImageFromNet(imageUrl.get(i));
        }
    }

    private boolean isStart = false;

    protected void creatTag() {
        // One dot per banner image, the first one lit to match the pager's starting page 0.
        tag = new ImageView[imageUrl.size()];
        for (int i = 0; i < imageUrl.size(); i++) {
            tag[i] = new ImageView(getActivity());
            if (i == 0) {
                tag[i].setImageDrawable(getActivity().getResources().getDrawable(R.drawable.mall_banner_full));
            } else {
                tag[i].setImageDrawable(getActivity().getResources().getDrawable(R.drawable.mall_banner_blank));
            }
            tag[i].setPadding(10, 10, 10, 10);
            // Wrap-content dot with a weight of 16 and an 8 px bottom margin; the 10 px padding on
            // every side spaces the dots apart.
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 16);
            linearParams.setMargins(0, 0, 0, 8);
            tag[i].setLayoutParams(linearParams);
            mLlTag.addView(tag[i]);
        }
    }
    private void getImageFromNet(final String url) {
        try {
            // The counter rises once per call, before the view is made, so on the last URL of
            // init's loop it equals imageUrl.size().
            mPicNumber++;
            Log.i("", "handleMessage: mPicNumber" + mPicNumber);
            final ImageView iv = new ImageView(getActivity());
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Picture loading is handed to GlideUtils; the view joins data at once and is shown
            // once the pager adapter is set.
            GlideUtils.loadPic(getActivity(), url, iv);
            data.add(iv);
            if (mPicNumber == imageUrl.size()) {
                // Pager adapter, dots and ticker are set up only after every view exists, so all
                // three see the full set.
                mViewpager.setAdapter(new ShopPaAdapter(data, getActivity(), shopHomeBean.getData1()));
                creatTag();
                // Auto-scroll starts only when there are at least two images. A previous MyThread
                // ends once this one replaces it; onDestroy sets isStart back to false.
                if (imageUrl.size() > 1) {
                    isStart = true;
                    thread = new MyThread();
                    thread.start();
                }
            }
        } catch (Exception e) {
            // Errors are printed and swallowed, so one failing URL does not stop the loop in init.
            e.printStackTrace();
        }
    }

    private List<HisShopGoodsBean.DataBean> Goodsdata = new ArrayList();



    /**
     * Background ticker. Every 5 seconds it posts the current page to mHandler and then moves p
     * forward, so the banner keeps advancing without bound, until a newer ticker replaces it.
     */
    class MyThread extends Thread {
        @Override
        public void run() {
            super.run();
            // Each pass checks both that the fragment is still alive and that this thread is still
            // the current ticker.
            while (isStart && thread == this) {
                // The page goes out as a message so that the ViewPager is changed on mHandler's
                // thread, where the views live, and not on this background thread.
                Message msg = new Message();
                msg.what = 1;
                msg.obj = p;
                mHandler.sendMessage(msg);
                try {
                    // The first message is sent at once and later ones every 5000 ms; p is
                    // advanced after the sleep, so page p+1 goes out on the next pass.
                    Thread.sleep(5000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                p++;
            }
        }
    }

    /**
     * A Handler made with no arguments runs handleMessage on the looper of the thread that created
     * the fragment.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                int p = (int) msg.obj;
                // Moving the pager calls onPageSelected, which stores p again and updates the
                // dots.
                mViewpager.setCurrentItem(p);
            }
        }
    };

    /**
     * Current banner page, written by the ticker and by onPageSelected and read when each message
     * is built.
     */
    int p = 0;
    private Boolean flag = true;

    @Override
    public void onDestroy() {
        // Clearing isStart ends the ticker's loop at its next check, which can be up to 5 seconds
        // later.
        super.onDestroy();
        isStart = false;
    }

    /**
     * Channel grid over Data2 of the latest banner response; each cell shows the channel icon and
     * name.
     */
    class TabGridViewAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return shopHomeBean.getData2().size();
        }
        @Override
        public Object getItem(int i) {
            return shopHomeBean.getData2().get(i);
        }
        @Override
        public long getItemId(int i) {
            return i;
        }
        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // A recycled cell keeps its holder in its tag, so the child views are looked up once
            // per inflated cell.
            if (view == null) {
                view = LayoutInflater.from(getActivity()).inflate(R.layout.gridview_shop_channel, null);
                viewHolder = new ViewHolder();
                viewHolder.ivPic = view.findViewById(R.id.iv_pic);
                viewHolder.tvName = view.findViewById(R.id.tv_name);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            GlideUtils.loadPic(getActivity(), shopHomeBean.getData2().get(position).getChannel_icon(), viewHolder.ivPic);
            viewHolder.tvName.setText(shopHomeBean.getData2().get(position).getChannel_Name());
            return view;
        }
        class ViewHolder {
            private ImageView ivPic;
            private TextView tvName;
        }
    }

    /**
     * Goods grid over Goodsdata; after an append, notifyDataSetChanged makes getCount pick up the
     * new size.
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
            final ViewHolder viewHolder;
            if (view == null) {
                view = LayoutInflater.from(getActivity()).inflate(R.layout.item_tail_shop_goods, null);
                viewHolder = new ViewHolder();
                viewHolder.rlItem = view.findViewById(R.id.rl_item);
                viewHolder.ivShop = view.findViewById(R.id.iv_shop);
                viewHolder.tvShopname = view.findViewById(R.id.tv_shopname);
                viewHolder.tvPrice = view.findViewById(R.id.tv_price);
                viewHolder.tvShopnum = view.findViewById(R.id.tv_shopnum);
                viewHolder.ivPurshe = view.findViewById(R.id.iv_purshe);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            viewHolder.tvShopname.setText(Goodsdata.get(position).get商品名称());
            // Price is the market price after a yuan sign, and the sold count follows a fixed
            // label.
            viewHolder.tvPrice.setText("￥ " + Goodsdata.get(position).get市场价());
            viewHolder.tvShopnum.setText("已售"+ Goodsdata.get(position).getInt_sell());
            // Image loading is skipped while the fragment is detached, because it needs the
            // Activity.
            if (getActivity() != null) {
                GlideUtils.loadPic(getActivity(), Goodsdata.get(position).get商品主图(),viewHolder.ivShop);
            }
            // The listener is set on every bind so a recycled cell opens the goods at its current
            // position; the ID is passed as a string with null as the third argument.
            viewHolder.rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShopDetailActivity.start(getActivity(), Goodsdata.get(position).getID() + "", null);
                }
            });

            // Scales the cell's sizes to the screen through the autolayout library.
            AutoUtils.auto(view);
            return view;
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
}
