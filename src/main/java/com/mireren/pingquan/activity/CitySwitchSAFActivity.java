/*
 * Lets the user pick a city or group from a server-supplied catalogue and then makes it the app's
 * active account. onCreate first renders cached JSON, then refreshes the top-level tabs from the
 * server. progressTopJson selects the first tab, and getNetData fetches that tab's list, which
 * progressCitySwitchJson parses into the main list and a hot subset. Search, the letter side bar
 * and the scroll listener all read the shared citySwitchListBean, while int_City_type tracks the
 * selected tab and picks which local recent-city file is read and written. Tapping a city in the
 * adapters here calls GetUser_GroupInfo, which saves the account to preferences and static
 * Constants, runs getMemberID when a USER_ID is stored, and restarts NewMainActivity.
 */
package com.mireren.pingquan.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.adapter.IndustryAdapter;
import com.mireren.pingquan.moudel.CityBean;
import com.mireren.pingquan.moudel.CitySwitchListBean;
import com.mireren.pingquan.moudel.CitySwitchTopBean;
import com.mireren.pingquan.moudel.UserGroupAccountBean;
import com.mireren.pingquan.moudel.ZXDate;
import com.mireren.pingquan.utils.InputUtil;
import com.mireren.pingquan.utils.OutputUtil;
import com.mireren.pingquan.utils.PinYinUtils;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.mireren.pingquan.widget.BaseRecyclerAdapter;
import com.mireren.pingquan.widget.QuickIndex;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements AMapLocationListener so the one-shot location request started in appStart reports
 * back to onLocationChanged on this same instance.
 */
public class CitySwitchSAFActivity extends Activity implements AMapLocationListener {

    private QuickIndex slidebar;
    private RecyclerView rv;
    private TextView tv_word;
    private ImageView ivBack;
    private AutoRelativeLayout lin_top;
    private TextView tv_header_word;
    private EditText etSearch;
    private RecyclerView rv_tiele;
    private List<CitySwitchListBean.DataBean> data;
    /**
     * Subset of the current list whose Bit_Hot is "1". It is rebuilt on each
     * progressCitySwitchJson run and read live by RvHotListAdapter.
     */
    private List<CitySwitchListBean.DataBean> hotData;
    /**
     * Static handle to the running instance. onDestroy clears it only while it still points at
     * this instance, so a newer instance keeps its own reference.
     */
    public static CitySwitchSAFActivity mActivity;
    /**
     * Set by moveToPosition when the target row lay below the screen; the next onScrolled call
     * consumes it to finish pinning that row to the top.
     */
    private boolean move;
    /**
     * Adapter position the side bar last asked for. It is one more than the data index, because
     * the list is treated as having one leading row before the data.
     */
    private int mIndex;
    private RecyclerView rv_search;
    /**
     * Assigned only inside moveToPosition. onScrolled reads it only while move is true, and
     * moveToPosition sets move only after assigning this field.
     */
    private LinearLayoutManager mLinearLayoutManager;
    private ImageView iv_loading;
    private TextView tv_cancle;

    /**
     * Adapter over the recent-city file for the selected tab, rebuilt each time getBenDiData finds
     * a non-empty file.
     */
    private RvCommAdapter rvCommAdapter;
    /**
     * First visible position from the last scroll event; a tab tap resets it to 0.
     */
    private int firstItemPosition;
    /**
     * Result of the coordinate lookup. It stays null until Getuser_GroupBy_xy or getLocation
     * parses a reply, and setHeader and the full-name click read it.
     */
    private CityBean cityBean;
    /**
     * Latitude and longitude are kept as strings because they go straight into request parameters.
     */
    private String mLatitude;
    private String mLongitude;
    private AMapLocationClientOption mLocationOption;
    private AMapLocationClient mlocationClient;
    private String district = "";
    /**
     * City name from the device fix, shown in the header when the coordinate lookup answers with
     * errorCode "404".
     */
    private String city;
    private CitySwitchTopBean citySwitchTopBean;
    /**
     * Becomes true when a tapped city is found already saved in the recent list.
     */
    private boolean isInTo;
    /**
     * Id of the selected top-level tab, as a string. It chooses the recent-city file and the cache
     * key, and decides whether a list response is still wanted.
     */
    private String int_City_type="1";
    /**
     * Guard that blocks further city taps while an account switch is running; the error branches
     * of GetUser_GroupInfo and getMemberID set it back to false.
     */
    private boolean isClick;
    /**
     * Carries no messages of its own. It only schedules the delayed hide of tv_word after the side
     * bar is released, and drops that hide on the next index change.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    /**
     * Parsed list for the selected tab, shared by search, the side bar, the scroll listener and
     * MyAdapter's letter headings.
     */
    private CitySwitchListBean citySwitchListBean;
    private boolean isClickHot;
    /**
     * Set together with int_City_type. It decides whether the header's location row is shown and
     * which flag GetUser_GroupInfo saves.
     */
    private String cityType="1";
    /**
     * myAdapter receives the same list as the Industry adapter bound to rv; setHeader places its
     * header view on myAdapter.
     */
    private MyAdapter myAdapter;
    private IndustryAdapter myAdapterIndustry;
    private ArrayList<CitySwitchListBean.DataBean> mListIndustry;

    /**
     * Order matters here. Views must be found before appStart, the cached JSON and the listeners
     * touch them, and the cached tab JSON is rendered before initData so the screen has content
     * while the refresh is in flight.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.transparencyBar(this);
        setContentView(R.layout.activity_city_switch_saf);
        mActivity = this;
        initView();
        appStart();
        // The tab list saved by the last successful initData fetch.
        String cityswitchtop = SPUtils.getPrefString(getApplicationContext(), "cityswitchtop", "");
        // Skipped when the stored value is empty, as on a run where no earlier fetch was saved.
        if (!cityswitchtop.equals("")) {
            progressTopJson(cityswitchtop);
        }
        // The network fetch runs even when cached data was just shown, so the tabs and lists are
        // refreshed on each start.
        initData();
        initListener();
    }

    /**
     * Fills the header's recent-city grid from the local file for the selected tab. Tab ids
     * outside "1" to "6" read no file. A missing or empty file hides the heading instead, and the
     * grid gets no adapter.
     */
    private void getBenDiData(RecyclerView rv_city, TextView tv_commencity) {
        CitySwitchListBean dataBean = null;
        switch (int_City_type) {
            case "1":
                dataBean = (CitySwitchListBean) new InputUtil().readObjectFromLocal(getApplicationContext(), "citychangyong.out");
                break;
            case "2":
                dataBean = (CitySwitchListBean) new InputUtil().readObjectFromLocal(getApplicationContext(), "haiwaichangyong.out");
                break;
            case "3":
                dataBean = (CitySwitchListBean) new InputUtil().readObjectFromLocal(getApplicationContext(), "xiangzhenchangyong.out");
                break;
            case "4":
                dataBean = (CitySwitchListBean) new InputUtil().readObjectFromLocal(getApplicationContext(), "hangyechangyong.out");
                break;
            case "5":
                dataBean = (CitySwitchListBean) new InputUtil().readObjectFromLocal(getApplicationContext(), "shangxiehui.out");
                break;
            case "6":
                dataBean = (CitySwitchListBean) new InputUtil().readObjectFromLocal(getApplicationContext(), "yuanxiao.out");
                break;
            default:
                break;
        }
        // The null check must come first, because a missing file leaves dataBean null.
        if (dataBean != null && dataBean.getData().size() > 0) {
            rvCommAdapter = new RvCommAdapter(dataBean);
            rv_city.setAdapter(rvCommAdapter);
            // Three columns, the same as the hot grid.
            rv_city.setLayoutManager(new GridLayoutManager(this, 3));
        } else {
            // Only the heading is hidden; the empty grid has no adapter and so takes no rows.
            tv_commencity.setVisibility(View.GONE);
        }
    }

    /**
     * Wires the back, search, cancel, side bar and scroll handlers. Each reads citySwitchListBean
     * when its event fires, so it sees whichever list was parsed last.
     */
    private void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The whole query is matched, not just the changed range, so each text change
                // rebuilds the results from scratch.
                String text = etSearch.getText().toString();
                CitySwitchListBean searchListBean = new CitySwitchListBean();
                List<CitySwitchListBean.DataBean> searchList = new ArrayList<>();

                if (!text.equals("")) {
                    tv_cancle.setVisibility(View.VISIBLE);
                    String sText = text.substring(0, 1);
                    PinYinUtils.getPinYin(sText);
                    // Before any list has been parsed the result stays empty, and the results pane
                    // is hidden.
                    if (citySwitchListBean != null) {
                        for (int i = 0; i < citySwitchListBean.getData().size(); i++) {
                            // A city matches when its name equals the query, when its first
                            // character equals the query, or when it contains the query. Example:
                            // a one-character query "A" keeps every name holding "A" anywhere.
                            if (text.equals(citySwitchListBean.getData().get(i).getCity_Name())
                                    || text.equals(citySwitchListBean.getData().get(i).getCity_Name().substring(0, 1))
                                    || citySwitchListBean.getData().get(i).getCity_Name().contains(text)) {
                                searchList.add(citySwitchListBean.getData().get(i));
                            }
                        }
                    }
                    // Matches go into a new bean, so searching does not change the main list.
                    searchListBean.setData(searchList);

                    // A fresh adapter and layout manager are built on each change, over the
                    // filtered copy.
                    if (searchListBean.getData().size() > 0) {
                        rv_search.setVisibility(View.VISIBLE);
                        rv_search.setAdapter(new RvSearchAdapter(searchListBean));
                        rv_search.setLayoutManager(new LinearLayoutManager(CitySwitchSAFActivity.this));
                    } else {
                        rv_search.setVisibility(View.GONE);
                    }
                } else {
                    // Clearing the box hides both the results and the cancel button.
                    rv_search.setVisibility(View.GONE);
                    tv_cancle.setVisibility(View.GONE);
                }
            }
        });
        // Cancel only hides the results; the typed text stays in the box.
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rv_search.setVisibility(View.GONE);
                tv_cancle.setVisibility(View.GONE);
            }
        });

        slidebar.setOnIndexChangedListener(new QuickIndex.OnIndexChangedListener() {
            @Override
            public void onIndexChanged(String word) {
                // Cancels any pending hide from an earlier release, so the letter bubble stays
                // visible while the finger keeps moving.
                handler.removeCallbacksAndMessages(null);//移除所有消息
                tv_word.setVisibility(View.VISIBLE);
                tv_word.setText(word);
                // The sticky heading shows the touched letter at once, before the scroll listener
                // updates it.
                tv_header_word.setText(word);

                // Linear scan for the first city whose first-letter field, upper-cased, equals the
                // touched letter. A letter with no city leaves the list where it is.
                if (citySwitchListBean != null) {
                    for (int i = 0; i < citySwitchListBean.getData().size(); i++) {
                        if (citySwitchListBean.getData().get(i).getCity_Name_fristStr().toUpperCase().equals(word)) {
                            // Data index i maps to adapter position i + 1. Example: if the first
                            // "B" city is at index 5, the list is scrolled to position 6.
                            mIndex = i + 1;
                            moveToPosition(mIndex);
                            break;
                        }
                    }
                }
            }

            @Override
            public void onUp() {
                // The bubble disappears two seconds after release, unless another index change
                // removes the runnable first.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tv_word.setVisibility(View.GONE);
                    }
                }, 2000);
            }
        });

        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.e("TAGresponse", "dy" + dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // Only a LinearLayoutManager can report visible positions this way; any other
                // manager skips the heading update.
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                    linearManager.findLastVisibleItemPosition();//找到屏幕上最后一个条目的位置
                    firstItemPosition = linearManager.findFirstVisibleItemPosition();//找到屏幕上第一个条目的位置
                    // Position 0 is the leading row, so the heading letter comes from data index
                    // firstItemPosition - 1. Example: with position 7 first on screen, the letter
                    // of data index 6 is shown.
                    if (firstItemPosition >= 1) {//有间隔条
                        if (citySwitchListBean != null && citySwitchListBean.getData().size() > 0) {
                            tv_header_word.setText(citySwitchListBean.getData().get(firstItemPosition - 1).getCity_Name_fristStr());
                        }
                    } else {
                        // Back at the top, the sticky heading is reset to "A" and hidden.
                        tv_header_word.setText("A");
                        tv_header_word.setVisibility(View.GONE);
                    }
                }
                // Second half of moveToPosition's far-target case. scrollToPosition only brought
                // the row onto the screen, so its current top offset is scrolled away to pin it at
                // the top. The flag is cleared first so this runs once.
                if (move) {
                    move = false;
                    // Example: mIndex 30 with 25 first on screen gives child 5. The range check
                    // avoids reading a child that has not been laid out.
                    int n = mIndex - mLinearLayoutManager.findFirstVisibleItemPosition();
                    if (0 <= n && n < rv.getChildCount()) {
                        int top = rv.getChildAt(n).getTop();
                        rv.scrollBy(0, top);
                    }
                }

            }
        });
    }

    /**
     * Scrolls so that adapter position n sits at the top of rv, in one of three ways depending on
     * where n lies relative to the visible range.
     */
    private void moveToPosition(int n) {
        RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            // Caches the manager so onScrolled can reuse it for the second alignment step.
            mLinearLayoutManager = (LinearLayoutManager) layoutManager;
        }
        int firstItem = mLinearLayoutManager.findFirstVisibleItemPosition();
        int lastItem = mLinearLayoutManager.findLastVisibleItemPosition();
        // At or above the first visible row, scrollToPosition already places the target at the
        // top.
        if (n <= firstItem) {
            rv.scrollToPosition(n);
        } else if (n <= lastItem) {
            int top = rv.getChildAt(n - firstItem).getTop();
            rv.scrollBy(0, top);
        } else {
            // Below the screen, scrollToPosition stops with the target at the bottom edge, so move
            // asks onScrolled to finish the alignment once layout has run.
            rv.scrollToPosition(n);
            move = true;
        }
    }

    /**
     * Starts a single high-accuracy location request whose result arrives in onLocationChanged.
     * showCitySwitch is set to "1" just above, so the guard does not return.
     */
    private void appStart() {
        String showCitySwitch = "1";
        if (!showCitySwitch.equals("1")) {
            return;
        }

        // The client is built once. Later calls, such as the one from a tab tap, do nothing while
        // it exists, and onDestroy stops it and clears it.
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            //初始化定位参数
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            mLocationOption.setOnceLocation(true);// 只定位一次
            //设置定位模式为高精度模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            //启动定位
            mlocationClient.startLocation();
        }
    }

    /**
     * Fetches the top-level tab list with the spinner running; the spinner is hidden on both
     * outcomes.
     */
    private void initData() {
        showImageView();
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> params = new HashMap<String, String>();
        params.put("OP", "Getuser_Group_Type");
        Configuration config = getResources().getConfiguration();// 获取设置的配置信息
        Locale locale = config.locale;
        String country = locale.getCountry();
        // Any device country other than CN asks the server for English.
        String language = country.equals("CN") ? "zh" : "en";
        String localzahEn = "" + language;
        params.put("lang", localzahEn + "");
        netModel.postNetValue(Constants.SERVER + "/ajax/CommonHandler.ashx", params, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                Log.e("TAGresponse", Constants.SERVER + "/ajax/CommonHandler.ashx");
                Log.e("TAGresponse", response);

                hintImageView();
                // The raw response is cached before it is parsed, so the next onCreate can render
                // it right away.
                SPUtils.setPrefString(getApplicationContext(), "cityswitchtop", response);
                // Parsing here resets the selection to the first tab and starts a new list fetch,
                // even if cached data was already shown.
                progressTopJson(response);
            }

            @Override
            public void onError(String message) {
                Log.e("TAGresponse", message);
                // On error the cached tabs from onCreate, if any, stay on screen.
                hintImageView();
            }
        }, this);

    }


    /**
     * Fetches the city list for one tab id. The id is captured by the callback, so a reply that
     * arrives after the user changed tabs can be told apart.
     */
    private void getNetData(final String int_type) {
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> params = new HashMap<String, String>();
        params.put("OP", "Getuser_GroupList_Cache");
        params.put("int_type", int_type);
        params.put("isCache", "0");
        Configuration config = getResources().getConfiguration();// 获取设置的配置信息
        Locale locale = config.locale;
        String country = locale.getCountry();
        String language = country.equals("CN") ? "zh" : "en";
        String localzahEn = "" + language;
        params.put("lang", localzahEn + "");
        netModel.postNetValue(Constants.SERVER + "/ajax/CommonHandler.ashx", params, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                Log.e("TAGresponse", response);
                // The spinner is hidden for any reply, including one for a tab that is no longer
                // selected.
                hintImageView();
                // Only tabs "1" and "2" get a cached copy; progressTopJson reads these same two
                // keys.
                switch (int_type) {
                    case "1":
                        SPUtils.setPrefString(getApplicationContext(), "citylist1", response);
                        break;
                    case "2":
                        SPUtils.setPrefString(getApplicationContext(), "citylist2", response);
                        break;
                }

                // A reply for a tab that is no longer selected is cached but not shown, so a slow
                // reply cannot replace the current list.
                if (!int_type.equals(int_City_type)) {
                    return;
                }
                progressCitySwitchJson(response);
            }

            @Override
            public void onError(String message) {
                hintImageView();
                // On error, rv becomes visible again only for the current tab, so the list bound
                // before the tab tap reappears.
                if (int_type.equals(int_City_type)) {
                    rv.setVisibility(View.VISIBLE);
                }
            }
        }, this);
    }

    /**
     * Parses a list reply into citySwitchListBean, collects the hot entries and binds the main
     * list. hotData is replaced before parsing, so a malformed reply leaves it empty while the
     * earlier citySwitchListBean stays in place.
     */
    private void progressCitySwitchJson(String response) {
        hotData = new ArrayList<>();
        try {
            citySwitchListBean = new Gson().fromJson(response, CitySwitchListBean.class);
            // A null parse result stores null in citySwitchListBean before returning, and the
            // other handlers check for that.
            if (citySwitchListBean == null)  return ;

            // Only errorCode "200" with at least one entry changes the screen; other replies leave
            // rv's visibility as it was.
            if (citySwitchListBean.getErrorCode().equals("200")) {
                if (citySwitchListBean.getData().size() > 0) {
                    rv.setVisibility(View.VISIBLE);
                    List<CitySwitchListBean.DataBean> data= citySwitchListBean.getData();
                    for (int i = 0; i < data.size(); i++) {
                        // Hot entries keep the order of the full list.
                        if (data.get(i).getBit_Hot().equals("1")) {
                            hotData.add(data.get(i));
                        }
                    }
                    // A new layout manager and new adapters are built on each parse; the Industry
                    // adapter gets its own copy of the list in mListIndustry.
                    rv.setLayoutManager(new LinearLayoutManager(this));
                    myAdapter = new MyAdapter();
                    mListIndustry = new ArrayList<>();
                    myAdapterIndustry = new IndustryAdapter(R.layout.item_industry, this);
                    mListIndustry.addAll(data);
                    myAdapterIndustry.setNewData(mListIndustry);
                    rv.setAdapter(myAdapterIndustry);

                    // myAdapter holds the same list, for setHeader's header view and MyAdapter's
                    // heading comparison.
                    myAdapter.addDatas(data);
                }
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds the header row with location, recent grid and hot grid, and hands it to myAdapter. It
     * reads cityBean, hotData and int_City_type at call time, and needs progressCitySwitchJson to
     * have run first, since myAdapter and hotData are created there.
     */
    private void setHeader(RecyclerView recyclerView) {
        View headerView = LayoutInflater.from(this).inflate(R.layout.viewholder1, recyclerView, false);
        AutoRelativeLayout lin_top = (AutoRelativeLayout) headerView.findViewById(R.id.lin_top);
        TextView tvLocationcity = (TextView) headerView.findViewById(R.id.tv_locationcity);
        AutoRelativeLayout rl_locationcity = (AutoRelativeLayout) headerView.findViewById(R.id.rl_locationcity);
        ImageView iv_location = (ImageView) headerView.findViewById(R.id.iv_location);
        TextView tv_locationcity_content = (TextView) headerView.findViewById(R.id.tv_locationcity_content);
        TextView tv_item_fullname = (TextView) headerView.findViewById(R.id.tv_item_fullname);
        TextView tv_commencity = (TextView) headerView.findViewById(R.id.tv_commencity);
        RecyclerView rv_commen_city = (RecyclerView) headerView.findViewById(R.id.rv_commen_city);
        TextView tv_hotcity = (TextView) headerView.findViewById(R.id.tv_hotcity);
        RecyclerView rv_hot_city = (RecyclerView) headerView.findViewById(R.id.rv_hot_city);

        // Display states: "200" with entries shows the name and the full name; "404" falls back to
        // the city name from the device fix; anything else, including "200" with no entries, shows
        // the retry prompt.
        if (cityBean != null && cityBean.getErrorCode().equals("200")) {
            if (cityBean.getData().size() > 0) {
                tv_locationcity_content.setText(cityBean.getData().get(0).getCity_name());
                tv_item_fullname.setText(cityBean.getData().get(0).getFullname());
                tv_item_fullname.setVisibility(View.VISIBLE);
            } else {
                tv_item_fullname.setVisibility(View.GONE);
                tv_locationcity_content.setText("点击重新获取");
            }
        } else if (cityBean != null && cityBean.getErrorCode().equals("404")) {
            tv_item_fullname.setVisibility(View.GONE);
            tv_locationcity_content.setText(city);
        } else {
            tv_item_fullname.setVisibility(View.GONE);
            tv_locationcity_content.setText("点击重新获取");
        }
        String showCitySwitch = "1";
        // The location row appears only for tab "1". For other tabs the row and the full name are
        // hidden, even after the branch above showed them.
        if (cityType.equals("1") && showCitySwitch.equals("1")) {
            tvLocationcity.setVisibility(View.VISIBLE);
            rl_locationcity.setVisibility(View.VISIBLE);
            tv_item_fullname.setVisibility(View.VISIBLE);
        } else {
            tvLocationcity.setVisibility(View.GONE);
            rl_locationcity.setVisibility(View.GONE);
            tv_item_fullname.setVisibility(View.GONE);
        }
        // Tapping the location row repeats the coordinate lookup and updates these two views in
        // place.
        rl_locationcity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getLocation(tv_locationcity_content, tv_item_fullname);
            }
        });

        //常用城市
        getBenDiData(rv_commen_city, tv_commencity);
        //热门城市
        if (hotData.size() > 0) {
            // Tab "1" uses its own heading string for the hot grid; the other tabs share a generic
            // one.
            if (int_City_type.equals("1")){
                tv_hotcity.setText(R.string.locationcityhot);
            }else {
                tv_hotcity.setText(R.string.hot);
            }
            // The hot grid reads hotData directly, so it shows the hot list from the latest parse.
            rv_hot_city.setAdapter(new RvHotListAdapter());
            rv_hot_city.setLayoutManager(new GridLayoutManager(this, 3));
        } else {
            tv_hotcity.setVisibility(View.GONE);
        }
        // Tapping the full name switches to the located group, using cityBean's first entry.
        tv_item_fullname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GetUser_GroupInfo(cityBean.getData().get(0).getCity_name(),cityBean.getData().get(0).getId());

            }
        });
        myAdapter.setHeaderView(headerView);
    }

    /**
     * Repeats the coordinate lookup with the stored fix and the current tab, then updates the
     * given header views directly. Network errors are ignored and leave the views as they were.
     */
    private void getLocation(TextView tv_locationcity_content, TextView tv_item_fullname) {
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> Params = new HashMap<>();
        Params.put("OP", "Getuser_GroupBy_xy");
        // Concatenating with "" sends the text "null" when no fix has arrived yet.
        Params.put("x", "" + mLongitude);
        Params.put("y", "" + mLatitude);
        Params.put("int_City_type", int_City_type);
        Configuration config = getResources().getConfiguration();// 获取设置的配置信息
        Locale locale = config.locale;
        String country = locale.getCountry();
        String language = country.equals("CN") ? "zh" : "en";
        String localzahEn = "" + language;
        Params.put("lang", localzahEn + "");
        netModel.postNetValue(Constants.SERVER + "/ajax/CommonHandler.ashx", Params, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                try {
                    cityBean = new Gson().fromJson(response, CityBean.class);
                    // Same error-code rule as setHeader: "200" shows the group, "404" shows the
                    // device's city, and anything else shows the retry prompt.
                    if (cityBean != null && cityBean.getErrorCode().equals("200")) {
                        tv_locationcity_content.setText(cityBean.getData().get(0).getCity_name());
                        tv_item_fullname.setText(cityBean.getData().get(0).getFullname());
                        tv_item_fullname.setVisibility(View.VISIBLE);
                    } else if (cityBean != null && cityBean.getErrorCode().equals("404")) {
                        tv_item_fullname.setVisibility(View.GONE);
                        tv_locationcity_content.setText(city);
                    } else {
                        tv_item_fullname.setVisibility(View.GONE);
                        tv_locationcity_content.setText("点击重新获取");
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String message) {

            }
        }, this);
    }

    /**
     * Parses the tab list, selects the first tab, starts its list fetch and binds the horizontal
     * tab strip. On a normal start it runs twice, once from the cache and once from the network,
     * and each run resets the selection to the first tab.
     */
    private void progressTopJson(String response) {
        try {
            citySwitchTopBean = new Gson().fromJson(response, CitySwitchTopBean.class);
            if (citySwitchTopBean != null && citySwitchTopBean.getErrorCode().equals("200")) {
                if (citySwitchTopBean.getData().size() > 0) {
                    List<CitySwitchTopBean.DataBean> data = citySwitchTopBean.getData();
                    // Both selection fields take the first tab's id, so the recent file, the cache
                    // key and the location row all follow tab one.
                    int_City_type = data.get(0).getID();
                    cityType = data.get(0).getID();
                    getNetData(data.get(0).getID());
                    // Only the first tab starts checked; RvTitleAdapter draws the checked tab
                    // highlighted.
                    data.get(0).setCheck(true);
                    RvTitleAdapter rvTitleAdapter = new RvTitleAdapter(data);
                    rv_tiele.setAdapter(rvTitleAdapter);
                    // Horizontal and not reversed, so the tabs run left to right in server order.
                    rv_tiele.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL, false));

                    String cityswitchtop="";
                    // Only tabs "1" and "2" have a cached list; the other ids leave it empty and
                    // wait for getNetData.
                    switch (int_City_type) {
                        case "1":
                            cityswitchtop = SPUtils.getPrefString(getApplicationContext(), "citylist1", "");
                            break;
                        case "2":
                            cityswitchtop = SPUtils.getPrefString(getApplicationContext(), "citylist2", "");
                            break;
                        case "3":
                            break;
                        case "4":
                            break;
                        case "5":
                            break;
                        case "6":
                            break;
                    }
                    // A cached list is shown at once, and the fetch started above replaces it when
                    // its reply arrives.
                    if (!cityswitchtop.equals("")) {
                        progressCitySwitchJson(cityswitchtop);
                    }
                }
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        iv_loading = (ImageView) findViewById(R.id.iv_loading);
        tv_cancle = (TextView) findViewById(R.id.tv_cancle);
        rv = (RecyclerView) findViewById(R.id.rv);
        rv_tiele = (RecyclerView) findViewById(R.id.rv_tiele);
        tv_word = (TextView) findViewById(R.id.tv_word);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tv_header_word = (TextView) findViewById(R.id.tv_header_word);
        etSearch = (EditText) findViewById(R.id.et_search);
        slidebar = (QuickIndex) findViewById(R.id.slidebar);
        lin_top = (AutoRelativeLayout) findViewById(R.id.lin_top);
        rv_search = (RecyclerView) findViewById(R.id.rv_search);

        // The cursor stays hidden until the search box is tapped.
        etSearch.setCursorVisible(false);
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etSearch.setCursorVisible(true);
            }
        });
    }


    /**
     * Stores the fix and asks the server which group covers it. The request uses int_City_type as
     * it is when the fix arrives.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        mLatitude = "" + aMapLocation.getLatitude();
        mLongitude = "" + aMapLocation.getLongitude();
        // district is stored but not read by any code in this class.
        district = aMapLocation.getDistrict();
        city = aMapLocation.getCity();
        Getuser_GroupBy_xy();
    }

    /**
     * Stops and releases the location client and sets it to null, and clears the static handle
     * only if it still refers to this instance.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
            mlocationClient = null;
        }
        if (mActivity == this) {
            mActivity = null;
        }
        EventBus.getDefault().unregister(this);// 反注册eventbus
    }

    /**
     * Shows the loading image and spins it with the tip animation at constant speed.
     */
    public void showImageView() {
        iv_loading.setVisibility(View.VISIBLE);
        Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.tip);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        iv_loading.startAnimation(operatingAnim);
    }

    /**
     * The animation is cleared before hiding, so it does not keep running on the invisible view.
     */
    public void hintImageView() {
        iv_loading.clearAnimation();
        iv_loading.setVisibility(View.GONE);
    }

    /**
     * Sends the same request as getLocation, but only stores cityBean for setHeader and the
     * full-name click. A syntax error or a network error leaves the earlier cityBean in place.
     */
    private void Getuser_GroupBy_xy() {
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> Params = new HashMap<String, String>();
        Params.put("OP", "Getuser_GroupBy_xy");
        Params.put("x", mLongitude);
        Params.put("y", mLatitude);
        Params.put("int_City_type", int_City_type);
        Configuration config = getResources().getConfiguration();// 获取设置的配置信息
        Locale locale = config.locale;
        String country = locale.getCountry();
        String language = country.equals("CN") ? "zh" : "en";
        String localzahEn = language;
        Params.put("lang", localzahEn + "");
        netModel.postNetValue(Constants.SERVER + "/ajax/CommonHandler.ashx", Params, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                try {
                    cityBean = new Gson().fromJson(response, CityBean.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String message) {

            }
        }, this);

    }

    /**
     * 获取账户信息
     */
    private void GetUser_GroupInfo(final String cityname, String adccount_id) {
        // Looks up the account for a group id and, on errorCode "200", makes it the app's active
        // account in preferences and in the static Constants fields. The error branches reset
        // isClick so the user can tap again, and show a toast.
        showImageView();
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> params = new HashMap<String, String>();
        params.put("OP", "GetUser_GroupInfo");
        params.put("ID", adccount_id);
        Configuration config = getResources().getConfiguration();// 获取设置的配置信息
        Locale locale = config.locale;
        String country = locale.getCountry();
        String language = country.equals("CN") ? "zh" : "en";
        String localzahEn = "" + language;
        params.put("lang", localzahEn + "");
        netModel.postNetValue(Constants.AccountURL, params, new NetConnectionBack() {

            @Override
            public void onSuccess(String response) {
                Log.e("TAGresponse", response);
                hintImageView();
                try {
                    UserGroupAccountBean userGroupAccountBean = new Gson().fromJson(response, UserGroupAccountBean.class);
                    // Only the first data entry is used for every saved field.
                    if (userGroupAccountBean != null && userGroupAccountBean.getErrorCode().equals("200")) {
                        SPUtils.setPrefString(getApplicationContext(), "cityname", cityname);
                        SPUtils.setPrefString(getApplicationContext(), "ACCOUNT_ID", userGroupAccountBean.getData().get(0).getAccount_id());
                        SPUtils.setPrefString(getApplicationContext(), "GROUPID", userGroupAccountBean.getData().get(0).getId());
                        SPUtils.setPrefString(getApplicationContext(), "logoimg", userGroupAccountBean.getData().get(0).getLogo());
                        // A trailing slash is added to the API domain here and for
                        // Constants.BASE_URL below, so both hold the same value.
                        SPUtils.setPrefString(getApplicationContext(), "baseurl", userGroupAccountBean.getData().get(0).getDomain_api() + "/");
                        SPUtils.setPrefString(getApplicationContext(), "fullname", userGroupAccountBean.getData().get(0).getFullname());
                        SPUtils.setPrefString(getApplicationContext(), "isshowcityswitch", "0");
                        SPUtils.setPrefString(getApplicationContext(), "isshowcheckverson", "1");
                        //切换城市时是否显示在首页
                        if (cityType.equals("1")) {
                            // isshowcityswitchcity is "1" only when the switch came from tab "1".
                            SPUtils.setPrefString(getApplicationContext(), "isshowcityswitchcity", "1");
                        } else {
                            SPUtils.setPrefString(getApplicationContext(), "isshowcityswitchcity", "0");
                        }

                        // The static fields get the same values that were just saved to
                        // preferences.
                        Constants.GROUPID = userGroupAccountBean.getData().get(0).getId();
                        Constants.ACCOUNT_ID = userGroupAccountBean.getData().get(0).getAccount_id();
                        Constants.BASE_URL = userGroupAccountBean.getData().get(0).getDomain_api() + "/";
                        // A Constants instance is built with the new base URL; the object itself
                        // is not kept.
                        new Constants(Constants.BASE_URL);
                        String userid = SPUtils.getPrefString(getApplicationContext(), "USER_ID", "");
                        // With no stored USER_ID the main screen is restarted at once; otherwise
                        // getMemberID runs first and restarts it on success.
                        if (userid.equals("")) {
                            if (NewMainActivity.mainActivity != null) {
                                // Finishing the running main screen before starting a new one
                                // leaves only the new one open.
                                NewMainActivity.mainActivity.finish();
                            }
                            startActivity(new Intent(CitySwitchSAFActivity.this, NewMainActivity.class));
                            // This screen closes too, so Back from the new main screen does not
                            // return here.
                            finish();
                        } else {
                            //调用别人的用户在你的小平台上
                            getMemberID();
                        }
                    } else {
                        isClick = false;
                        Toast.makeText(CitySwitchSAFActivity.this, "请检查您的网络", Toast.LENGTH_SHORT).show();
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    isClick = false;
                    Toast.makeText(CitySwitchSAFActivity.this, "请检查您的网络", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(String message) {
                hintImageView();
                Log.e("TAGresponse", message);
                isClick = false;
                Toast.makeText(CitySwitchSAFActivity.this, "请检查您的网络", Toast.LENGTH_SHORT).show();
            }
        }, this);

    }

    /**
     * 复制一份用户在小平台上
     */
    private void getMemberID() {
        // Asks the server for this user's member id in the newly selected group. It sends
        // PARENT_ID together with the group and account ids that GetUser_GroupInfo just put into
        // Constants, so it must run after those are set.
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> params = new HashMap<String, String>();
        params.put("OP", "GetMemberID");
        params.put("Member_ID_Parent", "" + SPUtils.getPrefString(getApplicationContext(), "PARENT_ID", ""));
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("Account_ID", Constants.ACCOUNT_ID);
        Configuration config = getResources().getConfiguration();// 获取设置的配置信息
        Locale locale = config.locale;
        String country = locale.getCountry();
        String language = country.equals("CN") ? "zh" : "en";
        String localzahEn = "" + language;
        params.put("lang", localzahEn + "");
        // Fixed client markers sent with each call.
        params.put("APPType", "android");
        params.put("PlantType", "0");

        netModel.postNetValue(Constants.SERVER + "/ajax/CommonHandler.ashx", params, new NetConnectionBack() {

            @Override
            public void onSuccess(String jsonString) {
                Log.e("TAGresponse", "复制用户到小平台" + jsonString);
                try {
                    JSONObject jsonObject = new JSONObject(jsonString);
                    String errorCode = jsonObject.getString("errorCode");
                    // Only errorCode "200" continues; any other code resets isClick and shows the
                    // toast.
                    if (errorCode.equals("200")) {
                        JSONArray data = jsonObject.getJSONArray("data");
                        JSONObject jsonObject2 = data.getJSONObject(0);
                        // The member id is saved twice: under a key suffixed with the group id,
                        // and as the plain USER_ID.
                        SPUtils.setPrefString(getApplicationContext(), "USER_ID" + Constants.GROUPID, jsonObject2.getString("Member_ID"));
                        SPUtils.setPrefString(getApplicationContext(), "USER_ID", jsonObject2.getString("Member_ID"));
                        SPUtils.setPrefString(getApplicationContext(), "BIT_AUTH", jsonObject2.getString("bit_auth") + "");
                        SPUtils.setPrefString(getApplicationContext(), "headimgurl", jsonObject2.getString("headimgurl") + "");
                        SPUtils.setPrefString(getApplicationContext(), "username", jsonObject2.getString("NickName") + "");

                        // Same restart as the no-user path in GetUser_GroupInfo.
                        if (NewMainActivity.mainActivity != null) {
                            NewMainActivity.mainActivity.finish();
                        }
                        startActivity(new Intent(CitySwitchSAFActivity.this, NewMainActivity.class));
                        finish();
                    } else {
                        isClick = false;
                        Toast.makeText(CitySwitchSAFActivity.this, "请检查您的网络", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    isClick = false;
                    Toast.makeText(CitySwitchSAFActivity.this, "请检查您的网络", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(String message) {
                Log.e("tag", "" + message);
                isClick = false;
                Toast.makeText(CitySwitchSAFActivity.this, "请检查您的网络", Toast.LENGTH_SHORT).show();
            }
        }, this);
    }

    /**
     * 写入file
     */
    private void writeIntoLocal2(ZXDate dataBean, String path) {
        // Writes the object to the named local file; any exception is only printed.
        try {
            OutputUtil outputUtil = new OutputUtil();
            outputUtil.writeObjectIntoLocal(this, path, dataBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Horizontal tab strip over the top-level types. Each item's check flag marks the selected
     * tab, and a tap switches the whole screen to that type.
     */
    class RvTitleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<CitySwitchTopBean.DataBean> data;

        public RvTitleAdapter(List<CitySwitchTopBean.DataBean> data) {
            this.data = data;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(CitySwitchSAFActivity.this).inflate(R.layout.title_switch_indus, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position1) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.tvCityTitle.setText(data.get(position1).getName());
            // The tab id is kept as the view tag.
            viewHolder.tvCityTitle.setTag(data.get(position1).getID());
            // The selected tab is drawn with white text on the filled shape, and the rest with
            // grey text on the other shape.
            if (data.get(position1).isCheck()) {
                viewHolder.tvCityTitle.setBackgroundResource(R.drawable.shape_switch_indus);
                viewHolder.tvCityTitle.setTextColor(Color.parseColor("#ffffff"));
            } else {
                viewHolder.tvCityTitle.setBackgroundResource(R.drawable.shape_switch_indus_1);
                viewHolder.tvCityTitle.setTextColor(Color.parseColor("#808080"));
            }
            viewHolder.tvCityTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tab tap hides the list and resets the sticky letter before the new list
                    // arrives; rv is shown again when a non-empty "200" reply is parsed or the
                    // request fails.
                    showImageView();
                    int_City_type = data.get(position1).getID();//保存标头id;
                    firstItemPosition = 0;//点击列表的头切换时候
                    tv_header_word.setText("A");
                    tv_header_word.setVisibility(View.GONE);
                    // appStart does nothing here while a location client already exists.
                    appStart();
                    rv.setVisibility(View.GONE);
                    cityType = data.get(position1).getID();
                    getNetData(data.get(position1).getID());
                    // Single selection: only the tapped item ends up checked, then the whole strip
                    // is redrawn.
                    for (int i = 0; i < data.size(); i++) {
                        if (position1 == i) {
                            data.get(i).setCheck(true);
                        } else {
                            data.get(i).setCheck(false);
                        }
                    }
                    notifyDataSetChanged();

                }
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            private TextView tvCityTitle;

            public ViewHolder(View itemView) {
                super(itemView);
                AutoUtils.auto(itemView);
                tvCityTitle = (TextView) itemView.findViewById(R.id.tv_city_title);
            }
        }
    }


    /**
     * Grid over the recent cities saved for the current tab. A tap switches the account directly;
     * unlike the other lists, it does not check isClick or update the recent file.
     */
    class RvCommAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        CitySwitchListBean citySwitchListBean;

        public RvCommAdapter(CitySwitchListBean dataBean) {
            this.citySwitchListBean = dataBean;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(CitySwitchSAFActivity.this).inflate(R.layout.hot_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position1) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // The list is read from the bean on each bind; it is not copied.
            final List<CitySwitchListBean.DataBean> data = citySwitchListBean.getData();
            viewHolder.tvLocationcityContent.setText(data.get(position1).getFullName());
            viewHolder.tvLocationcityContent.setTag(data.get(position1).getID());
            viewHolder.lin_hot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The saved entry's name and id go straight to the account lookup.
                    GetUser_GroupInfo(data.get(position1).getCity_Name(), data.get(position1).getID());
                }
            });
        }

        @Override
        public int getItemCount() {
            return citySwitchListBean.getData().size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            private TextView tvLocationcityContent;
            private AutoLinearLayout lin_hot;

            public ViewHolder(View itemView) {
                super(itemView);
                AutoUtils.auto(itemView);
                tvLocationcityContent = (TextView) itemView.findViewById(R.id.tv_locationcity_content);
                lin_hot = (AutoLinearLayout) itemView.findViewById(R.id.lin_hot);
            }
        }
    }

    /**
     * Alphabetical rows with a letter heading on the first row of each initial. Tapping a row
     * starts the account switch and records the city in the tab's recent-city file.
     */
    public class MyAdapter extends BaseRecyclerAdapter<CitySwitchListBean.DataBean> {

        @Override
        public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main, parent, false);
            return new MyHolder(view);
        }

        @Override
        public void onBind(RecyclerView.ViewHolder holder, final int position, final CitySwitchListBean.DataBean data) {
            if (holder instanceof MyHolder) {
                MyHolder myHolder = (MyHolder) holder;
                myHolder.tvItemName.setText(data.getCity_Name());
                myHolder.tvItemFullname.setText(data.getFullName());
                myHolder.tvItemWord.setText(data.getCity_Name_fristStr());
                // The heading shows on the first row and wherever the initial differs from the
                // entry before it in citySwitchListBean. Example: initials B, B, C show headings
                // on rows 0 and 2 only.
                if (position == 0) {
                    myHolder.tvItemWord.setVisibility(View.VISIBLE);
                } else {
                    String tag1 = data.getCity_Name_fristStr();
                    String tag2 = citySwitchListBean.getData().get(position - 1).getCity_Name_fristStr();
                    if (tag1.equals(tag2)) {
                        myHolder.tvItemWord.setVisibility(View.GONE);
                    } else {
                        myHolder.tvItemWord.setVisibility(View.VISIBLE);
                    }
                }

                myHolder.linClick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // isClick blocks a second tap from starting another switch while the first
                        // request runs.
                        if (!isClick) {
                            isClick = true;
                            // The account request starts first, and the recent file is updated
                            // straight after, without waiting for the request to succeed.
                            GetUser_GroupInfo(data.getCity_Name(), data.getID());
                            CitySwitchListBean dataBean = null;
                            // The same tab-to-file mapping as getBenDiData picks which recent file
                            // to read.
                            switch (int_City_type) {
                                case "1":
                                    dataBean = (CitySwitchListBean) new InputUtil().readObjectFromLocal(getApplicationContext(), "citychangyong.out");
                                    break;
                                case "2":
                                    dataBean = (CitySwitchListBean) new InputUtil().readObjectFromLocal(getApplicationContext(), "haiwaichangyong.out");
                                    break;
                                case "3":
                                    dataBean = (CitySwitchListBean) new InputUtil().readObjectFromLocal(getApplicationContext(), "xiangzhenchangyong.out");
                                    break;
                                case "4":
                                    dataBean = (CitySwitchListBean) new InputUtil().readObjectFromLocal(getApplicationContext(), "hangyechangyong.out");
                                    break;
                                case "5":
                                    dataBean = (CitySwitchListBean) new InputUtil().readObjectFromLocal(getApplicationContext(), "shangxiehui.out");
                                    break;
                                case "6":
                                    dataBean = (CitySwitchListBean) new InputUtil().readObjectFromLocal(getApplicationContext(), "yuanxiao.out");
                                    break;
                                default:
                                    break;
                            }
                            // With no file yet, a new list holding only this city is written, with
                            // errorCode "200" like a server reply.
                            if (dataBean == null) {
                                CitySwitchListBean citySwitchDateBean = new CitySwitchListBean();
                                citySwitchDateBean.setErrorCode("200");
                                List<CitySwitchListBean.DataBean> listDateBean = new ArrayList<>();
                                listDateBean.add(data);
                                citySwitchDateBean.setData(listDateBean);

                                switch (int_City_type) {
                                    case "1":
                                        new OutputUtil().writeObjectIntoLocal(getApplicationContext(), "citychangyong.out", citySwitchDateBean);
                                        break;
                                    case "2":
                                        new OutputUtil().writeObjectIntoLocal(getApplicationContext(), "haiwaichangyong.out", citySwitchDateBean);
                                        break;
                                    case "3":
                                        new OutputUtil().writeObjectIntoLocal(getApplicationContext(), "xiangzhenchangyong.out", citySwitchDateBean);
                                        break;
                                    case "4":
                                        new OutputUtil().writeObjectIntoLocal(getApplicationContext(), "hangyechangyong.out", citySwitchDateBean);
                                        break;
                                    case "5":
                                        new OutputUtil().writeObjectIntoLocal(getApplicationContext(), "shangxiehui.out", citySwitchDateBean);
                                        break;
                                    case "6":
                                        new OutputUtil().writeObjectIntoLocal(getApplicationContext(), "yuanxiao.out", citySwitchDateBean);
                                        break;
                                }

                            } else {
                                // Cities are compared by name. If this one is already saved, the
                                // handler returns and the file is not rewritten.
                                for (int i = 0; i < dataBean.getData().size(); i++) {
                                    if (dataBean.getData().get(i).getCity_Name().equals(data.getCity_Name())) {
                                        isInTo = true;
                                        return;
                                    }
                                }
                                if (!isInTo) {
                                    isInTo = false;
                                    dataBean.getData().add(data);
                                    int size = dataBean.getData().size();
                                    // The list is capped at three: adding a fourth drops the
                                    // oldest. Example: A, B, C plus D leaves B, C, D.
                                    if (size >= 4) {
                                        dataBean.getData().remove(0);
                                    }
                                }

                                // The updated list goes back to the same file it was read from.
                                switch (int_City_type) {
                                    case "1":
                                        new OutputUtil().writeObjectIntoLocal(getApplicationContext(), "citychangyong.out", dataBean);
                                        break;
                                    case "2":
                                        new OutputUtil().writeObjectIntoLocal(getApplicationContext(), "haiwaichangyong.out", dataBean);
                                        break;
                                    case "3":
                                        new OutputUtil().writeObjectIntoLocal(getApplicationContext(), "xiangzhenchangyong.out", dataBean);
                                        break;
                                    case "4":
                                        new OutputUtil().writeObjectIntoLocal(getApplicationContext(), "hangyechangyong.out", dataBean);
                                        break;
                                    case "5":
                                        new OutputUtil().writeObjectIntoLocal(getApplicationContext(), "shangxiehui.out", dataBean);
                                        break;
                                    case "6":
                                        new OutputUtil().writeObjectIntoLocal(getApplicationContext(), "yuanxiao.out", dataBean);
                                        break;
                                }

                            }
                        }
                    }
                });
            }
        }


        class MyHolder extends Holder {
            private TextView tvItemWord;

            private AutoRelativeLayout linClick;
            private TextView tvItemName;
            private TextView tvItemFullname;

            public MyHolder(View itemView) {
                super(itemView);
                // AutoUtils scales the row's dimensions for the screen before the child views are
                // looked up.
                AutoUtils.auto(itemView);

                linClick = (AutoRelativeLayout) itemView.findViewById(R.id.lin_click);
                tvItemWord = (TextView) itemView.findViewById(R.id.tv_item_word);
                tvItemName = (TextView) itemView.findViewById(R.id.tv_item_name);
                tvItemFullname = (TextView) itemView.findViewById(R.id.tv_item_fullname);
            }
        }
    }

    /**
     * Grid over hotData. The list is read at bind time, not copied, so the grid shows the hot list
     * from the latest parse.
     */
    class RvHotListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(CitySwitchSAFActivity.this).inflate(R.layout.hot_item, parent, false);
            return new ViewHolder(view);
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position1) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.tvLocationcityContent.setText(hotData.get(position1).getFullName());
            viewHolder.tvLocationcityContent.setTag(hotData.get(position1).getID());
            viewHolder.lin_hot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same account switch and recent-file update as a main-list tap, using the hot
                    // entry at this position.
                    if (!isClick) {
                        isClick = true;
                        GetUser_GroupInfo(hotData.get(position1).getCity_Name(), hotData.get(position1).getID());
                        CitySwitchListBean dataBean = null;
                        switch (int_City_type) {
                            case "1":
                                dataBean = (CitySwitchListBean) new InputUtil().readObjectFromLocal(getApplicationContext(), "citychangyong.out");
                                break;
                            case "2":
                                dataBean = (CitySwitchListBean) new InputUtil().readObjectFromLocal(getApplicationContext(), "haiwaichangyong.out");
                                break;
                            case "3":
                                dataBean = (CitySwitchListBean) new InputUtil().readObjectFromLocal(getApplicationContext(), "xiangzhenchangyong.out");
                                break;
                            case "4":
                                dataBean = (CitySwitchListBean) new InputUtil().readObjectFromLocal(getApplicationContext(), "hangyechangyong.out");
                                break;
                            case "5":
                                dataBean = (CitySwitchListBean) new InputUtil().readObjectFromLocal(getApplicationContext(), "shangxiehui.out");
                                break;
                            case "6":
                                dataBean = (CitySwitchListBean) new InputUtil().readObjectFromLocal(getApplicationContext(), "yuanxiao.out");
                                break;
                            default:
                                break;
                        }

                        // With no recent file yet, a new one is started with just this hot city.
                        if (dataBean == null) {
                            CitySwitchListBean citySwitchDateBean = new CitySwitchListBean();
                            citySwitchDateBean.setErrorCode("200");
                            List<CitySwitchListBean.DataBean> listDateBean = new ArrayList<>();
                            listDateBean.add(hotData.get(position1));
                            citySwitchDateBean.setData(listDateBean);
                            switch (int_City_type) {
                                case "1":
                                    new OutputUtil().writeObjectIntoLocal(getApplicationContext(), "citychangyong.out", citySwitchDateBean);
                                    break;
                                case "2":
                                    new OutputUtil().writeObjectIntoLocal(getApplicationContext(), "haiwaichangyong.out", citySwitchDateBean);
                                    break;
                                case "3":
                                    new OutputUtil().writeObjectIntoLocal(getApplicationContext(), "xiangzhenchangyong.out", citySwitchDateBean);
                                    break;
                                case "4":
                                    new OutputUtil().writeObjectIntoLocal(getApplicationContext(), "hangyechangyong.out", citySwitchDateBean);
                                    break;
                                case "5":
                                    new OutputUtil().writeObjectIntoLocal(getApplicationContext(), "shangxiehui.out", citySwitchDateBean);
                                    break;
                                case "6":
                                    new OutputUtil().writeObjectIntoLocal(getApplicationContext(), "yuanxiao.out", citySwitchDateBean);
                                    break;
                            }

                        } else {
                            // A hot city already saved under the same name leaves the file
                            // untouched.
                            for (int i = 0; i < dataBean.getData().size(); i++) {
                                if (dataBean.getData().get(i).getCity_Name().equals(hotData.get(position1).getCity_Name())) {
                                    isInTo = true;
                                    return;
                                }
                            }
                            if (!isInTo) {
                                isInTo = false;
                                dataBean.getData().add(hotData.get(position1));
                                int size = dataBean.getData().size();
                                // The same three-entry cap applies: the oldest entry is dropped
                                // when a fourth is added.
                                if (size >= 4) {
                                    dataBean.getData().remove(0);
                                }
                            }
                            switch (int_City_type) {
                                case "1":
                                    new OutputUtil().writeObjectIntoLocal(getApplicationContext(), "citychangyong.out", dataBean);
                                    break;
                                case "2":
                                    new OutputUtil().writeObjectIntoLocal(getApplicationContext(), "haiwaichangyong.out", dataBean);
                                    break;
                                case "3":
                                    new OutputUtil().writeObjectIntoLocal(getApplicationContext(), "xiangzhenchangyong.out", dataBean);
                                    break;
                                case "4":
                                    new OutputUtil().writeObjectIntoLocal(getApplicationContext(), "hangyechangyong.out", dataBean);
                                    break;
                                case "5":
                                    new OutputUtil().writeObjectIntoLocal(getApplicationContext(), "shangxiehui.out", dataBean);
                                    break;
                                case "6":
                                    new OutputUtil().writeObjectIntoLocal(getApplicationContext(), "yuanxiao.out", dataBean);
                                    break;
                            }

                        }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Reads the field's current list, so a later parse that replaces hotData changes the
            // count on the next layout.
            return hotData.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            private TextView tvLocationcityContent;
            private AutoLinearLayout lin_hot;

            public ViewHolder(View itemView) {
                super(itemView);
                AutoUtils.auto(itemView);
                tvLocationcityContent = (TextView) itemView.findViewById(R.id.tv_locationcity_content);
                lin_hot = (AutoLinearLayout) itemView.findViewById(R.id.lin_hot);
            }
        }
    }


    /**
     * Lists search matches from its own filtered bean, which the search watcher rebuilds on each
     * text change.
     */
    class RvSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        CitySwitchListBean searchCitySwitchListBean;

        public RvSearchAdapter(CitySwitchListBean citySwitchListBean) {
            this.searchCitySwitchListBean = citySwitchListBean;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(CitySwitchSAFActivity.this).inflate(R.layout.item_rv_search, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position1) {
            ViewHolder viewHolder = (ViewHolder) holder;
            final List<CitySwitchListBean.DataBean> data = searchCitySwitchListBean.getData();
            // The city name is shown and its id is kept as the view tag.
            viewHolder.tvName.setText(searchCitySwitchListBean.getData().get(position1).getCity_Name());
            viewHolder.tvName.setTag(searchCitySwitchListBean.getData().get(position1).getID());
            viewHolder.linItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same account switch and recent-file update as a main-list tap, applied to
                    // the matched city.
                    if (!isClick) {
                        isClick = true;
                        GetUser_GroupInfo(data.get(position1).getCity_Name(), data.get(position1).getID());
                        CitySwitchListBean dataBean = null;
                        switch (int_City_type) {
                            case "1":
                                dataBean = (CitySwitchListBean) new InputUtil().readObjectFromLocal(getApplicationContext(), "citychangyong.out");
                                break;
                            case "2":
                                dataBean = (CitySwitchListBean) new InputUtil().readObjectFromLocal(getApplicationContext(), "haiwaichangyong.out");
                                break;
                            case "3":
                                dataBean = (CitySwitchListBean) new InputUtil().readObjectFromLocal(getApplicationContext(), "xiangzhenchangyong.out");
                                break;
                            case "4":
                                dataBean = (CitySwitchListBean) new InputUtil().readObjectFromLocal(getApplicationContext(), "hangyechangyong.out");
                                break;
                            case "5":
                                dataBean = (CitySwitchListBean) new InputUtil().readObjectFromLocal(getApplicationContext(), "shangxiehui.out");
                                break;
                            case "6":
                                dataBean = (CitySwitchListBean) new InputUtil().readObjectFromLocal(getApplicationContext(), "yuanxiao.out");
                                break;
                            default:
                                break;
                        }

                        if (dataBean == null) {
                            CitySwitchListBean citySwitchDateBean = new CitySwitchListBean();
                            citySwitchDateBean.setErrorCode("200");
                            List<CitySwitchListBean.DataBean> listDateBean = new ArrayList<>();
                            listDateBean.add(data.get(position1));
                            citySwitchDateBean.setData(listDateBean);
                            switch (int_City_type) {
                                case "1":
                                    new OutputUtil().writeObjectIntoLocal(getApplicationContext(), "citychangyong.out", citySwitchDateBean);
                                    break;
                                case "2":
                                    new OutputUtil().writeObjectIntoLocal(getApplicationContext(), "haiwaichangyong.out", citySwitchDateBean);
                                    break;
                                case "3":
                                    new OutputUtil().writeObjectIntoLocal(getApplicationContext(), "xiangzhenchangyong.out", citySwitchDateBean);
                                    break;
                                case "4":
                                    new OutputUtil().writeObjectIntoLocal(getApplicationContext(), "hangyechangyong.out", citySwitchDateBean);
                                    break;
                                case "5":
                                    new OutputUtil().writeObjectIntoLocal(getApplicationContext(), "shangxiehui.out", citySwitchDateBean);
                                    break;
                                case "6":
                                    new OutputUtil().writeObjectIntoLocal(getApplicationContext(), "yuanxiao.out", citySwitchDateBean);
                                    break;
                            }

                        } else {
                            for (int i = 0; i < dataBean.getData().size(); i++) {
                                // A matched city that is already saved by name leaves the recent
                                // file as it is.
                                if (dataBean.getData().get(i).getCity_Name().equals(data.get(position1).getCity_Name())) {
                                    isInTo = true;
                                    return;
                                }
                            }
                            if (!isInTo) {
                                isInTo = false;
                                dataBean.getData().add(data.get(position1));
                                int size = dataBean.getData().size();
                                // Adding a fourth saved city drops the oldest one, so at most
                                // three remain.
                                if (size >= 4) {
                                    dataBean.getData().remove(0);
                                }
                            }
                            switch (int_City_type) {
                                case "1":
                                    new OutputUtil().writeObjectIntoLocal(getApplicationContext(), "citychangyong.out", dataBean);
                                    break;
                                case "2":
                                    new OutputUtil().writeObjectIntoLocal(getApplicationContext(), "haiwaichangyong.out", dataBean);
                                    break;
                                case "3":
                                    new OutputUtil().writeObjectIntoLocal(getApplicationContext(), "xiangzhenchangyong.out", dataBean);
                                    break;
                                case "4":
                                    new OutputUtil().writeObjectIntoLocal(getApplicationContext(), "hangyechangyong.out", dataBean);
                                    break;
                                case "5":
                                    new OutputUtil().writeObjectIntoLocal(getApplicationContext(), "shangxiehui.out", dataBean);
                                    break;
                                case "6":
                                    new OutputUtil().writeObjectIntoLocal(getApplicationContext(), "yuanxiao.out", dataBean);
                                    break;
                            }

                        }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // The count comes from the filtered bean, not from the full list.
            return searchCitySwitchListBean.getData().size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            private AutoLinearLayout linItem;
            private TextView tvName;

            public ViewHolder(View itemView) {
                super(itemView);
                // Unlike the other holders, this one does not call AutoUtils.auto on its view.
                linItem = (AutoLinearLayout) itemView.findViewById(R.id.lin_item);
                tvName = (TextView) itemView.findViewById(R.id.tv_name);
            }
        }
    }
}
