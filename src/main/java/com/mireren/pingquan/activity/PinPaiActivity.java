/*
 * Builds a screen showing a background image, three horizontal lists (adverts, live items and
 * brand categories) and a tab strip of channel pages, all filled from a single server call.
 * onCreate binds views and adapters first, then wires the back and search buttons, then fetches
 * data, because the response callback writes into the adapters created during binding. A loading
 * image spins from the request until success or error. On success each section of the parsed
 * response is pushed to its adapter, and the channel list is turned into tabs backed by one
 * SafAccountFragment per channel. Scrolling the AppBarLayout fades the title views in and slides
 * the background image.
 */
package com.mireren.pingquan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.newratail.NewRetailSearchActivity;
import com.mireren.pingquan.activity.newratail.TailDetailsActivity;
import com.mireren.pingquan.fragment.SafAccountFragment;
import com.mireren.pingquan.moudel.GetAccountsPageInitBean;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.mireren.pingquan.v2.adapter.MyPagerAdapter;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mabeijianxi.camera.util.Log;

/**
 * Each item click inside the adapters starts another activity, passing ids or links from the bound
 * item as string extras.
 */
public class PinPaiActivity extends AppCompatActivity implements View.OnClickListener{

    private AutoRelativeLayout rl;
    private AutoRelativeLayout viewSearchLocation;
    private ImageView ivBack;
    private ImageView ivSearch;
    private TextView tvTitle;
    private ImageView imageViewBg;
    private CoordinatorLayout coo;
    private AppBarLayout appbarBg;
    private AutoLinearLayout linTop;
    private ImageView imgBg;
    private RecyclerView recyclerFenlei;
    private RecyclerView recyclerPinpai;
    private RecyclerView recyclerLive;
    private TabLayout mTab;
    private ViewPager vpContent;
    /**
     * Holds the tab titles and lines up by index with fragmentList; initChannleData appends to
     * both lists and never clears them.
     */
    private ArrayList<String> mListTabTitles=new ArrayList<>();
    private ImageView imgDialog1;
    private List<Fragment> fragmentList = new ArrayList<>();
    private BrandClassAdapter brandClassAdapter;
    private AdvertDataAdapter advertDataAdapter;
    private LiveDataAdapter liveDataAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so the transparent status bar applies to the layout as soon
        // as it is inflated.
        StatusBarCompat.transparencyBar(this);
        setContentView(R.layout.activity_pinpai);
        // The order matters: initView creates the adapters and finds imgDialog1, and both
        // initListener and initData use them.
        initView();
        initListener();
        initData();

    }

    /******************************
     * 功能：初始化数据
     ******************************/
    private void initData(){
        // Starts the spinner before posting; hintImageView is called at the top of both callbacks,
        // so it stops whether the request succeeds or fails.
        showImageView();
        NetModelImpl netModel=new NetModelImpl();
        Map<String,String> params=new HashMap<>();
        params.put("op","GetAccountsPageInit");
        netModel.postNetValue(Constants.XzHandler, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String json) {
                hintImageView();
                // Any exception while parsing or binding is caught and printed, so the sections
                // after the failing point keep whatever they showed before.
                try{
                    Log.e("response",json);
                    Gson gson=new Gson();
                    GetAccountsPageInitBean data=gson.fromJson(json,GetAccountsPageInitBean.class);
                    //背景
                    List<GetAccountsPageInitBean.BackgroundData> backgroundData=data.getBackgroundData();
                    if(backgroundData!=null&&backgroundData.size()>0){
                        GlideUtils.loadPic(PinPaiActivity.this,backgroundData.get(0)
                                .getPicUrl(),imageViewBg);
                    }
                    //轮播
                    List<GetAccountsPageInitBean.AdvertData> advertData=data.getAdvertData();
                    // Each section is applied only when its list is non-null and non-empty;
                    // otherwise its adapter keeps its previous data.
                    if(advertData!=null&&advertData.size()>0){
                        advertDataAdapter.setNewData(advertData);
                    }
                    //频道
                    List<GetAccountsPageInitBean.ChannleData> channleData=data.getChannleData();
                    if(channleData!=null&&channleData.size()>0){
                        initChannleData(channleData);
                    }
                    //直播
                    List<GetAccountsPageInitBean.LiveData> liveData=data.getLiveData();
                    if(liveData!=null&&liveData.size()>0){
                        liveDataAdapter.setNewData(liveData);
                    }
                    //品牌分类
                    List<GetAccountsPageInitBean.AccountsData> accountsData=data.getAccountsData();
                    if(accountsData!=null&&accountsData.size()>0){
                        brandClassAdapter.setNewData(accountsData);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String result) {
                // A failed request only hides the spinner; no message is shown and no list
                // changes.
                hintImageView();
            }
        },PinPaiActivity.this);
    }
    private void initListener(){
        ivBack.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
    }
    private void initView(){
        rl = (AutoRelativeLayout) findViewById(R.id.rl);
        viewSearchLocation = (AutoRelativeLayout) findViewById(R.id.view_search_location);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivSearch = (ImageView) findViewById(R.id.iv_search);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        imageViewBg = (ImageView) findViewById(R.id.imageView);
        coo = (CoordinatorLayout) findViewById(R.id.coo);
        appbarBg = (AppBarLayout) findViewById(R.id.appbar_bg);
        linTop = (AutoLinearLayout) findViewById(R.id.lin_top);
        imgBg = (ImageView) findViewById(R.id.img_bg);
        recyclerFenlei = (RecyclerView) findViewById(R.id.recycler_fenlei);
        recyclerPinpai = (RecyclerView) findViewById(R.id.recycler_pinpai);
        recyclerLive = (RecyclerView) findViewById(R.id.recycler_live);
        mTab = (TabLayout) findViewById(R.id.tab);
        vpContent = (ViewPager) findViewById(R.id.vp_content);
        imgDialog1 = (ImageView) findViewById(R.id.img_dialog1);
        //AppBarLayout滑动监听
        appbarBg.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                View tv_title=rl.findViewById(R.id.tv_title);
                tv_title.setAlpha((float)-verticalOffset/500);
                View iv_bg=rl.findViewById(R.id.imageView);
                // Moves the background image up by exactly as much as the bar has collapsed.
                iv_bg.setTranslationY(verticalOffset);
                View no_bg_tv_title=rl.findViewById(R.id.img_bg);
                no_bg_tv_title.setAlpha((float)-verticalOffset/500);
            }
        });
        //推荐轮播初始化
        advertDataAdapter=new AdvertDataAdapter(R.layout.item_saf_top_hang_ye);
        LinearLayoutManager linearLayoutCompetition = new LinearLayoutManager(this);
        // All three lists use their own horizontal LinearLayoutManager, because a RecyclerView
        // cannot share a layout manager with another.
        linearLayoutCompetition.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerPinpai.setLayoutManager(linearLayoutCompetition);
        recyclerPinpai.setAdapter(advertDataAdapter);
        //直播列表
        liveDataAdapter=new LiveDataAdapter(R.layout.item_pinpan_live);
        LinearLayoutManager linearLayoutLive = new LinearLayoutManager(this);
        linearLayoutLive.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerLive.setLayoutManager(linearLayoutLive);
        recyclerLive.setAdapter(liveDataAdapter);
        //品牌分类
        brandClassAdapter=new BrandClassAdapter(R.layout.recycle_item_pinpai_class);
        LinearLayoutManager linearLayoutClass = new LinearLayoutManager(this);
        linearLayoutClass.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerFenlei.setLayoutManager(linearLayoutClass);
        recyclerFenlei.setAdapter(brandClassAdapter);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                startActivity(new Intent(PinPaiActivity.this,NewRetailSearchActivity.class)
                        .putExtra("channelid",""));
                break;
            default:
                break;
        }
    }
    /**
     * Shown at the start of initData and paired with hintImageView, which must run to stop and
     * hide it. The linear interpolator keeps the tip animation at a constant speed.
     */
    public void showImageView() {
        imgDialog1.setVisibility(View.VISIBLE);
        Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.tip);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        imgDialog1.startAnimation(operatingAnim);
    }

    public void hintImageView() {
        // clearAnimation comes before hiding the view, so the running animation is stopped and not
        // just hidden.
        imgDialog1.clearAnimation();
        imgDialog1.setVisibility(View.GONE);
    }
    //品牌分类
    class BrandClassAdapter extends BaseQuickAdapter<GetAccountsPageInitBean.AccountsData,BaseViewHolder>{
        public BrandClassAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, final GetAccountsPageInitBean.AccountsData item) {
            // Shows the category logo and title. A click opens TailDetailsActivity with the item's
            // numeric ID converted to a string extra.
            GlideUtils.loadPic(PinPaiActivity.this,item.getSite_Logo()
                    ,(ImageView) helper.getView(R.id.iv_pinpai));
            helper.setText(R.id.tv_pinpai_Name,item.getSite_title());
            //item点击
            helper.getView(R.id.ll_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(PinPaiActivity.this, TailDetailsActivity.class)
                            .putExtra("id",item.getID()+""));
                }
            });
        }
    }
    //广告栏数据
    class AdvertDataAdapter extends BaseQuickAdapter<GetAccountsPageInitBean.AdvertData,BaseViewHolder>{

        public AdvertDataAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, final GetAccountsPageInitBean.AdvertData item) {
            GlideUtils.loadPic(PinPaiActivity.this,item.getPicUrl(),(ImageView) helper.getView(R.id.iv_top));
            helper.getView(R.id.iv_top).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //广告栏跳转
                    startActivity(new Intent(PinPaiActivity.this, ShopGoodsWebActivity.class).putExtra("WEB_TITLE", "")
                            .putExtra("AD_ARTICLE_ID", "")
                            .putExtra("GOODS_SHOP_URL", item.getLinkUrl())
                    );
                }
            });
        }
    }
    /******************************
     * 功能：直播分类
     ******************************/
   class LiveDataAdapter extends BaseQuickAdapter<GetAccountsPageInitBean.LiveData,BaseViewHolder>{
       public LiveDataAdapter(int layoutResId) {
           super(layoutResId);
       }

       @Override
       protected void convert(BaseViewHolder helper, final GetAccountsPageInitBean.LiveData item) {
           GlideUtils.loadPic(PinPaiActivity.this,item.getPicUrl(),(ImageView) helper.getView(R.id.img_video_bg));
           // Adds the 人观看 suffix to the int_hist count, so 120 is displayed as 120人观看.
           helper.setText(R.id.tv_scan_num,item.getInt_hist()+"人观看");
           helper.setText(R.id.tv_title,""+item.getTitle());
           // int_type 2 is labelled 视频 on red. Every other value, not just one specific code, is
           // labelled 直播 on greenyellow.
           if(item.getInt_type()==2){
               helper.setText(R.id.tv_is_live,"视频");
               helper.getView(R.id.tv_is_live).setBackgroundColor(getResources().getColor(R.color.red));
           }else {
               helper.setText(R.id.tv_is_live,"直播");
               helper.getView(R.id.tv_is_live).setBackgroundColor(getResources().getColor(R.color.greenyellow));
           }
           helper.getView(R.id.ll_linear).setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   // Opens ContentActivity with the item ID as a string, the same way the brand
                   // category click passes it.
                   startActivity(new Intent(PinPaiActivity.this,ContentActivity.class).putExtra("id",item.getID()+""));
               }
           });
       }
   }
    /******************************
     * 功能：频道数据
     ******************************/
    private void initChannleData(List<GetAccountsPageInitBean.ChannleData> mListChannels) {
        // Removes existing tabs before adding new ones. fragmentList and mListTabTitles are not
        // reset here.
        if (mTab != null) {
            mTab.removeAllTabs();
        }
        // Inserts a local 推荐 channel with ID 0 at the front of the list passed in, which changes
        // the caller's list. For example, 3 channels from the server produce 4 tabs, and page 0
        // gets CatalogId "0".
        GetAccountsPageInitBean.ChannleData channle=new GetAccountsPageInitBean.ChannleData();
        channle.setID(0);
        channle.setChannel_Name("推荐");
        mListChannels.add(0,channle);
        for (int i = 0; i < mListChannels.size(); i++) {
            // Index i is the same across the tab, the title list and the fragment list, so tab i
            // and pager page i refer to the same channel.
            mTab.addTab(mTab.newTab().setText(mListChannels.get(i).getChannel_Name()).setTag(""+mListChannels.get(i).getID()));
            mListTabTitles.add(mListChannels.get(i).getChannel_Name());
            SafAccountFragment fragment = new SafAccountFragment ();
            Bundle bundle = new Bundle();
            // Each fragment receives its channel ID and name as strings in its arguments bundle,
            // under the keys CatalogId and catalogName.
            bundle.putString("CatalogId", "" + mListChannels.get(i).getID());
            bundle.putString("catalogName", "" + mListChannels.get(i).getChannel_Name());
            fragment.setArguments(bundle);
            fragmentList.add(fragment);
        }
        MyPagerAdapter mAdapter=new MyPagerAdapter(getSupportFragmentManager(),fragmentList,mListTabTitles);
        vpContent.setAdapter(mAdapter);
        // Keeps up to two pages on each side of the current one alive, so switching between nearby
        // tabs does not recreate their fragments.
        vpContent.setOffscreenPageLimit(2);
        mTab.setupWithViewPager(vpContent);
        // This listener replaces any previous tab-selected listener and moves the pager to the
        // chosen tab's position.
        mTab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                vpContent.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
}
