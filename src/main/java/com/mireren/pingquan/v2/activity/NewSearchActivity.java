/*
 * Shows a search landing screen with five channel shortcuts, an article feed and the current
 * city's live weather. onCreate starts three independent chains. getSearchTitle fills the shortcut
 * row, getSeaarchContent loads the first feed page into mListZX, and getWeather requests a single
 * location fix whose callback onLocationChanged starts a live weather query answered in
 * onWeatherLiveSearched. Reaching the end of the feed calls onLoadMoreRequested, which advances
 * mIntPage and appends the next page to the same list the adapter shows. Tapping a shortcut posts
 * EventBus events built from the channel ID kept in the view's tag and closes the screen, while
 * tapping an article opens ContentActivity with that item's fields.
 */
package com.mireren.pingquan.v2.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.weather.LocalWeatherForecastResult;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearch;
import com.amap.api.services.weather.WeatherSearchQuery;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.mireren.pingquan.AnyEventType;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.ContentActivity;
import com.mireren.pingquan.activity.NewMainActivity;
import com.mireren.pingquan.adapter.NewSearchAdapter;
import com.mireren.pingquan.callback.DateCallBack;
import com.mireren.pingquan.callback.SearchInfoCallBack;
import com.mireren.pingquan.moudel.RequestParams;
import com.mireren.pingquan.moudel.SearchTitleBean;
import com.mireren.pingquan.moudel.ZXDate;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 查找周围页面
 */
public class NewSearchActivity extends Activity implements BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener, WeatherSearch.OnWeatherSearchListener, AMapLocationListener {
    private RecyclerView recyclerViewtitle, recyclerViewcontent;
    private ImageView ivSearchBack, ivIcon1, ivIcon2, ivIcon3, ivIcon4, ivIcon5,ivIcon6;
    private TextView tvTitle1, tvTitle2, tvTitle3, tvTitle4, tvTitle5,tvTitle6, mTvAddress, mTvTemperature, mTvWeathcer;
    private LinearLayout linear;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    private NewSearchAdapter mAdapterSearch;
    /**
     * Backing list shared with mAdapterSearch. The first-page load and each later page both write
     * into it, and item clicks index into it by adapter position.
     */
    private ArrayList<ZXDate.DataBean> mListZX;
    /**
     * Page number of the latest next-page request. The first load sends no CurrentIndex, so the
     * first load-more raises this from 1 to 2. A failed page lowers it again so that a retry asks
     * for the same page.
     */
    private int mIntPage = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.compat(this, Color.parseColor("#008eed"));
        StatusBarCompat.transparencyBar(this);
        setContentView(R.layout.activity_new_search_test);
        // Only five icon views are looked up here, so ivIcon6 is never assigned and tvTitle6 has
        // no icon.
        ivIcon1 = (ImageView) findViewById(R.id.iv_icon1);
        ivIcon2 = (ImageView) findViewById(R.id.iv_icon2);
        ivIcon3 = (ImageView) findViewById(R.id.iv_icon3);
        ivIcon4 = (ImageView) findViewById(R.id.iv_icon4);
        ivIcon5 = (ImageView) findViewById(R.id.iv_icon5);
        tvTitle1 = (TextView) findViewById(R.id.tv_title1);
        tvTitle2 = (TextView) findViewById(R.id.tv_title2);
        tvTitle3 = (TextView) findViewById(R.id.tv_title3);
        tvTitle4 = (TextView) findViewById(R.id.tv_title4);
        tvTitle5 = (TextView) findViewById(R.id.tv_title5);
        tvTitle6 = (TextView) findViewById(R.id.tv_title6);
        ivSearchBack = (ImageView) findViewById(R.id.iv_search_back);
        ivSearchBack.setOnClickListener(this);
        linear = (LinearLayout) findViewById(R.id.linear_newsearch);
        linear.setOnClickListener(this);
        // Starts the channel request once the title views exist, because its callback writes into
        // them.
        getSearchTitle();
        recyclerViewcontent = (RecyclerView) findViewById(R.id.recyclerview_newsearch);

        mListZX = new ArrayList<>();
        // The adapter receives mListZX itself, and later setNewData calls pass the same list back,
        // so mListZX is the only source of rows.
        mAdapterSearch = new NewSearchAdapter(mListZX);
        recyclerViewcontent.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewcontent.setAdapter(mAdapterSearch);
        // Registers this activity for end-of-list callbacks, which are handled by
        // onLoadMoreRequested.
        mAdapterSearch.setOnLoadMoreListener(this);
        getSeaarchContent();


        // Weather views are bound before getWeather starts the location request, because that
        // chain ends with onWeatherLiveSearched writing to them.
        mTvTemperature = (TextView) findViewById(R.id.tv_temperature);
        mTvAddress = (TextView) findViewById(R.id.tv_address);
        mTvWeathcer = (TextView) findViewById(R.id.tv_weathcer);
        //地图默认定位
        initListeners();
        getWeather();
    }

    private void initListeners() {
        tvTitle1.setOnClickListener(this);
        tvTitle2.setOnClickListener(this);
        tvTitle3.setOnClickListener(this);
        tvTitle4.setOnClickListener(this);
        tvTitle5.setOnClickListener(this);
        tvTitle6.setOnClickListener(this);
        // The tapped position is used directly as an index into mListZX, the list the adapter was
        // built on.
        recyclerViewcontent.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                //position 点击的位置

                Intent in = new Intent(NewSearchActivity.this, ContentActivity.class);
                // Copies the tapped item's fields into extras for ContentActivity. The video image
                // URL is cut down by getVideoImg and then given fixed width and height parameters.
                in.putExtra("sa",
                        mListZX.get(position).getUrl())
                        .putExtra("Url_app",
                                mListZX.get(position).getUrl_app())
                        .putExtra("member",
                                mListZX.get(position).getMember_ID())
                        .putExtra("id",
                                mListZX.get(position).getID())
                        .putExtra("auh",
                                mListZX.get(position).getHeadimgurl())
                        .putExtra("int_type",
                                mListZX.get(position).getInt_type())


                        //视频
                        .putExtra("vodUrl",
                                mListZX.get(position).getVodUrl())
                        .putExtra("video_img_url",
                                getVideoImg(mListZX.get(position).getPicUrl()) + "&width=1080&height=720")
                        .putExtra("video_title",
                                mListZX.get(position).getTitle());
                startActivity(in);
            }
        });
    }

    /**
     * 取图片地址中第一个"|"和"&"之前的部分
     */
    private String getVideoImg(String picUrl) {
        // Keeps what comes before the first pipe, then what comes before the first ampersand. For
        // example, 'a.jpg&w=1|b.jpg' becomes 'a.jpg&w=1' and then 'a.jpg'. If neither character is
        // present the input comes back whole. picUrl must not be null.
        String[] split1 = picUrl.split("\\|");
        String[] split2 = split1[0].split("&");
        return split2[0];
    }

    /**
     * 获取文章列表
     */
    private void getSeaarchContent() {
        // First-page request. It uses the same parameters as getSeaarchMoreContent except that no
        // CurrentIndex is sent.
        RequestParams params = new RequestParams(NewSearchActivity.this);
        params.put("OP", "GetArticleList");
        params.put("Channel_one", "");
        params.put("type", "200");
        params.put("Channel_two", "");
        OkHttpUtils.post().params(params).url(Constants.LIVEZX).build().execute(new DateCallBack() {
            @Override
            public void onError(Request request, Exception e) {
                Log.i("TAG", "onError: 错误数据" + e);
            }

            @Override
            public void onResponse(ZXDate response) {
                Log.e("数据", "conterBy" + response.getData().toString());

                if (response != null) {
                    // On error code 200 the list is cleared before the new items are added, so a
                    // repeated first load replaces the rows instead of duplicating them. Any other
                    // code leaves the list untouched.
                    if (response.getErrorCode().equals("200")) {
                        mListZX.clear();
                        mListZX.addAll(response.getData());
                        mAdapterSearch.setNewData(mListZX);
                    }

                }


            }

        });
    }

    /**
     * 加载下一页文章列表
     */

    private void getSeaarchMoreContent() {
        // Next-page request. onLoadMoreRequested has already incremented mIntPage before this
        // call.
        RequestParams params = new RequestParams(NewSearchActivity.this);
        params.put("OP", "GetArticleList");
        params.put("Channel_one", "");
        params.put("type", "200");
        params.put("Channel_two", "");
        params.put("CurrentIndex", "" + mIntPage);

        OkHttpUtils.post().params(params).url(Constants.LIVEZX).build().execute(new DateCallBack() {
            @Override
            public void onError(Request request, Exception e) {
                Log.i("TAG", "onError: 错误数据" + e);
                // Rolls the page number back so the next load-more asks for this page again, and
                // marks the load as failed in the adapter.
                mIntPage--;
                mAdapterSearch.loadMoreFail();
            }

            @Override
            public void onResponse(ZXDate response) {
                Log.e("数据", "conterBy" + response.getData().toString());

                if (response != null) {
                    if (response.getErrorCode().equals("200")) {
                        // An empty page is taken as the end of the feed and is reported with
                        // loadMoreEnd. Nothing is appended and mIntPage keeps the empty page's
                        // number.
                        if (response.getData().isEmpty()) {
                            mAdapterSearch.loadMoreEnd();
                            return;
                        }
                        // Appends instead of replacing, then loadMoreComplete lets the adapter
                        // request another page when the end is reached again.
                        mListZX.addAll(response.getData());
                        mAdapterSearch.setNewData(mListZX);
                        mAdapterSearch.loadMoreComplete();
                    } else {
                        // A non-200 code is handled like a network error: the page number is
                        // rolled back and the load is marked failed.
                        mIntPage--;
                        mAdapterSearch.loadMoreFail();
                    }

                }


            }

        });
    }

    /**
     * 调用高德地图获取定位功能
     */
    private void getWeather() {
        //初始化定位
        if (mlocationClient == null){
            // The enclosing null check keeps a single location client per activity, so repeated
            // calls do not start a second one.
            mlocationClient = new AMapLocationClient(this);
            //初始化定位参数
            mLocationOption = new AMapLocationClientOption();
            //设置定位回调监听
            mlocationClient.setLocationListener(this);
            // Asks for one fix only. It reaches onLocationChanged, which in turn issues one
            // weather query.
            mLocationOption.setOnceLocation(true);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            // Results arrive asynchronously in onLocationChanged, and onDestroy releases this
            // client.
            mlocationClient.startLocation();//启动定位
        }

    }
    /**
     * 获取频道栏目
     */

    private void getSearchTitle() {
        // Requests the channel list, sending ClearCache as 1 on every call.
        RequestParams params = new RequestParams(NewSearchActivity.this);
        params.put("OP", "GetChannelListJson");
        params.put("ClearCache", "1");

        OkHttpUtils.post().params(params).url(Constants.LIVEZX)
                .build().execute(new SearchInfoCallBack() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(SearchTitleBean response) {
                if (response != null) {
                    if (response.getErrorCode().equals("200")) {
                        // Puts the first five channels, in order, into title views 1 to 5 and tags
                        // each view with its channel ID. If fewer than five arrive, the index
                        // error is caught and the later titles stay untagged, so onClick ignores
                        // them. The icons load only after all five titles have been set.
                        try {
                            tvTitle1.setText(response.getData().get(0).getChannel_Name());
                            tvTitle1.setTag(response.getData().get(0).getID());
                            tvTitle2.setText(response.getData().get(1).getChannel_Name());
                            tvTitle2.setTag(response.getData().get(1).getID());
                            tvTitle3.setText(response.getData().get(2).getChannel_Name());
                            tvTitle3.setTag(response.getData().get(2).getID());
                            tvTitle4.setText(response.getData().get(3).getChannel_Name());
                            tvTitle4.setTag(response.getData().get(3).getID());
                            tvTitle5.setText(response.getData().get(4).getChannel_Name());
                            tvTitle5.setTag(response.getData().get(4).getID());

                            GlideUtils.loadPic(NewSearchActivity.this,
                                    response.getData().get(0).getChannel_icon(), ivIcon1);

                            GlideUtils.loadPic(NewSearchActivity.this,
                                    response.getData().get(1).getChannel_icon(), ivIcon2);

                            GlideUtils.loadPic(NewSearchActivity.this,
                                    response.getData().get(2).getChannel_icon(), ivIcon3);

                            GlideUtils.loadPic(NewSearchActivity.this,
                                    response.getData().get(3).getChannel_icon(), ivIcon4);

                            GlideUtils.loadPic(NewSearchActivity.this,
                                    response.getData().get(4).getChannel_icon(), ivIcon5);
                        }catch (Exception e){

                        }

                    }


                }


            }

        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Increments before fetching so the request asks for the page after the last one loaded.
        // getSeaarchMoreContent undoes the increment on failure.
        mIntPage++;
        getSeaarchMoreContent();
    }
    /**
     * recyclerview的监听
     */
    public static interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int data);

    }

    @Override
    public void onClick(View v) {
        // Each of the first five shortcuts does nothing until getSearchTitle has tagged it. A tap
        // on a tagged shortcut saves rgcheck as 1 and posts an AnyEventType carrying the tag, the
        // shortcut's number as a string and 1. It then posts the plain string 1 and closes this
        // screen.
        switch (v.getId()) {
            case R.id.tv_title1:
                if (tvTitle1.getTag() == null) break;
                SPUtils.setPrefString(this,"rgcheck","1");
                Intent intent = new Intent(this,NewMainActivity.class);
                intent.putExtra("current",1);
                EventBus.getDefault().post(new AnyEventType(tvTitle1.getTag().toString(), "1","1"));
                EventBus.getDefault().post("1");
                finish();
                break;
            case R.id.tv_title2:
                if (tvTitle2.getTag() == null) break;
                SPUtils.setPrefString(this,"rgcheck","1");
                Intent intent2 = new Intent(this,NewMainActivity.class);
                intent2.putExtra("current",1);
                EventBus.getDefault().post(new AnyEventType(tvTitle2.getTag().toString(), "2","1"));
                EventBus.getDefault().post("1");
                finish();
                break;
            case R.id.tv_title3:
                if (tvTitle3.getTag() == null) break;
                SPUtils.setPrefString(this,"rgcheck","1");
                Intent intent3 = new Intent(this,NewMainActivity.class);
                intent3.putExtra("current",1);
                EventBus.getDefault().post(new AnyEventType(tvTitle3.getTag().toString(), "3","1"));
                EventBus.getDefault().post("1");
                finish();
                break;
            case R.id.tv_title4:
                if (tvTitle4.getTag() == null) break;
                SPUtils.setPrefString(this,"rgcheck","1");
                Intent intent4 = new Intent(this,NewMainActivity.class);
                intent4.putExtra("current",1);
                EventBus.getDefault().post(new AnyEventType(tvTitle4.getTag().toString(), "4","1"));
                EventBus.getDefault().post("1");
                finish();
                break;
            case R.id.tv_title5:
                if (tvTitle5.getTag() == null) break;
                SPUtils.setPrefString(this,"rgcheck","1");
                Intent intent5 = new Intent(this,NewMainActivity.class);
                intent5.putExtra("current",1);
                EventBus.getDefault().post(new AnyEventType(tvTitle5.getTag().toString(), "5","1"));
                EventBus.getDefault().post("1");
                finish();
                break;
            case R.id.tv_title6:
                SPUtils.setPrefString(this,"rgcheck","1");
                Intent intent6 = new Intent(this,NewMainActivity.class);
                intent6.putExtra("current",1);
                // The sixth shortcut has no tag check and always posts ID 0 with position 0.
                EventBus.getDefault().post(new AnyEventType("0", "0","1"));
                EventBus.getDefault().post("1");
                finish();
                break;

            case R.id.linear_newsearch:
                //跳转搜索的界面
                startActivity(new Intent(NewSearchActivity.this, MySearchActivity.class));
                // Replaces the default transition into the search screen with the fade and hold
                // animations.
                overridePendingTransition(R.anim.fade, R.anim.hold);

                break;
            case R.id.iv_search_back:
                finish();
                break;
        }
    }

    @Override
    public void onWeatherLiveSearched(LocalWeatherLiveResult localWeatherLiveResult, int i) {
        Log.e("tag", i + "\n" + localWeatherLiveResult);
        // A null result or a null live block leaves the three weather views as they were.
        if (localWeatherLiveResult == null || localWeatherLiveResult.getLiveResult() == null) {
            return;
        }
        mTvAddress.setText(localWeatherLiveResult.getLiveResult().getCity());
        // A degree sign is added after the temperature text that the query returns.
        mTvTemperature.setText(localWeatherLiveResult.getLiveResult().getTemperature() + "°");
        mTvWeathcer.setText(localWeatherLiveResult.getLiveResult().getWeather());
    }

    @Override
    public void onWeatherForecastSearched(LocalWeatherForecastResult localWeatherForecastResult, int i) {
        // Only logs the result. The query built in onLocationChanged asks for live weather, so no
        // forecast is shown.
        Log.e("tag", i + "\n" + localWeatherForecastResult);
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        Log.e("tag", aMapLocation + "");
        //实时天气查询
        WeatherSearchQuery mquery = new WeatherSearchQuery(aMapLocation.getCity(), WeatherSearchQuery.WEATHER_TYPE_LIVE);//检索参数为城市和天气类型，实时天气为1、天气预报为2
        // A new WeatherSearch is created for each fix, with this activity as listener, so results
        // arrive in onWeatherLiveSearched.
        WeatherSearch mweathersearch = new WeatherSearch(this);
        mweathersearch.setOnWeatherSearchListener(this); //设置监听回调
        mweathersearch.setQuery(mquery); //检索参数为城市和天气类型，实时天气为1、天气预报为2
        mweathersearch.searchWeatherAsyn(); //异步搜索
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client exists only once getWeather has run. Destroying it here ends location work
        // tied to this activity.
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
    }
}
