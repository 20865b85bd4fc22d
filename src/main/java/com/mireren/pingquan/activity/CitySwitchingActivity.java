/*
 * Lets the user pick a group from a server-supplied list organised by type tabs, then switches the
 * app to that group. On start it parses the cached type list, requests one device location fix and
 * asks the common handler for the types. Each parsed type list sends a per-type list request, and
 * its reply fills an alphabetical RecyclerView whose header holds the located group, a per-type
 * recent list read from local files, and the hot entries. Search, the letter index bar and the
 * scroll listener all read the shared citySwitchListBean, while int_City_type and cityType track
 * the selected tab. Tapping an entry calls GetUser_GroupInfo, which stores the group's settings,
 * may call getMemberID, then restarts the main screen and finishes this one. For list, hot and
 * search taps, the isClick flag blocks further taps until a failure clears it.
 */
package com.mireren.pingquan.activity;

import android.app.Activity;
import android.content.Intent;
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
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 城市切换
 */
public class CitySwitchingActivity extends Activity implements AMapLocationListener {

    /**
     * Main alphabetical list. The code treats adapter position 0 as the header built in setHeader,
     * so data index i sits at adapter position i + 1. The index bar, the scroll listener and
     * moveToPosition all rely on that offset.
     */
    private RecyclerView rv;
    /**
     * Large letter overlay shown while a finger is on the index bar. onUp hides it 2000 ms after
     * release.
     */
    private TextView tv_word;
    private ImageView ivBack;
    /**
     * Sticky letter above the list. The scroll listener keeps it in step with the first visible
     * entry and hides it while the header row is at the top.
     */
    private TextView tv_header_word;
    private EditText etSearch;
    private QuickIndex slidebar;
    /**
     * Horizontal tab row listing the group types from the top response. Each tab's tag holds its
     * type ID.
     */
    private RecyclerView rv_tiele;
    private AutoRelativeLayout lin_top;
    /**
     * 搜索结果
     */
    private RecyclerView rv_search;
    /**
     * Cancel label, shown whenever the search box holds text. Tapping it hides the results but
     * leaves the text in the box.
     */
    private TextView tv_cancle;

    /**
     * Last parsed list for the selected type. Search, the index bar and the scroll listener check
     * it for null. MyAdapter.onBind reads it without a check, which holds because that adapter is
     * only created after this field is parsed.
     */
    private CitySwitchListBean citySwitchListBean;
    /**
     * Parsed type list from the top response. Its data list is handed to RvTitleAdapter, which
     * also stores the selection flags in it.
     */
    private CitySwitchTopBean citySwitchTopBean;
    private MyAdapter myAdapter;
    /**
     * City name from the last location fix. setHeader and getLocation show it when the coordinate
     * lookup answers 404.
     */
    private String city;
    /**
     * Result of the coordinate lookup, written by Getuser_GroupBy_xy and getLocation and read by
     * setHeader and the full-name click. It stays null until a lookup parses, and setHeader then
     * shows the retry prompt.
     */
    private CityBean cityBean;
    private ImageView iv_loading;
    /**
     * 县区
     */
    private String district = "";
    /**
     * First visible adapter position. It is refreshed on each scroll and reset to 0 on a tab
     * click.
     */
    private int firstItemPosition;
    /**
     * Adapter position targeted by the index bar. It is kept so the second scroll stage in
     * onScrolled can find the same target.
     */
    private int mIndex;
    /**
     * Cached by moveToPosition. onScrolled dereferences it only when move is true, and move is set
     * only inside moveToPosition after this field is cached.
     */
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Set when a jump target lies below the visible range. The next onScrolled call clears it and
     * pins the target to the top.
     */
    private boolean move;

    /**
     * Created once by appStart and released in onDestroy.
     */
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * 纬度
     */
    private String mLatitude;
    /**
     * 经度
     */
    private String mLongitude;
    /**
     * Tap guard for the list, hot and search adapters. It is set on the first tap and cleared only
     * by the failure paths of GetUser_GroupInfo and getMemberID. On success the activity finishes,
     * so the flag is never cleared there.
     */
    private boolean isClick;
    /**
     * 以此判断市的类型
     * 1:国内
     * 2:海外
     * 3:乡镇
     * 4:行业
     * 5:商会
     * 6:院校
     */
    private String cityType = "1";
    /**
     * ID of the selected type tab. It is sent with each list and lookup request, picks the
     * recent-list file, and is checked by getNetData to drop replies for a tab the user has left.
     * Every assignment shown also sets cityType to the same value.
     */
    private String int_City_type = "1";
    private boolean isClickHot;
    /**
     * Entries whose Bit_Hot is "1". Each progressCitySwitchJson call rebuilds it, and
     * RvHotListAdapter reads it directly at bind time.
     */
    private List<CitySwitchListBean.DataBean> hotData;
    /**
     * Adapter for the recent list in the header. It is replaced each time getBenDiData finds a
     * non-empty file.
     */
    private RvCommAdapter rvCommAdapter;


    /**
     * Order matters here. initView must run before anything touches views, and appStart starts the
     * single location request. The cached type response is parsed before the network refresh so
     * the tabs, and for types 1 and 2 the cached list, appear at once. initData then requests
     * fresh data and parses it again when it arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置状态栏透明
        StatusBarCompat.transparencyBar(this);
        setContentView(R.layout.activity_city_switching);
        initView();
        appStart();
        // The empty-string default means nothing has been cached yet, which skips the early parse.
        String citySwitchtop = SPUtils.getPrefString(getApplicationContext(), "cityswitchtop", "");
        if (!citySwitchtop.equals("")) {
            progressTopJson(citySwitchtop);
        }
        initData();
        initListener();

    }

    /**
     * 读取本地保存的常用城市
     *
     * @param rvCommencity
     * @param tvCommencity
     */
    private void getBenDiData(RecyclerView rvCommencity, TextView tvCommencity) {
        CitySwitchListBean out = null;
        switch (int_City_type) {
            case "1":
                // Each type ID maps to its own file. The click handlers in MyAdapter,
                // RvHotListAdapter and RvSearchAdapter write to the same file names.
                out = new InputUtil<CitySwitchListBean>().readObjectFromLocal(getApplicationContext(), "citychangyong.out");
                break;
            case "2":
                out = new InputUtil<CitySwitchListBean>().readObjectFromLocal(getApplicationContext(), "haiwaichangyong.out");

                break;
            case "3":
                out = new InputUtil<CitySwitchListBean>().readObjectFromLocal(getApplicationContext(), "xiangzhenchangyong.out");
                break;
            case "4":
                out = new InputUtil<CitySwitchListBean>().readObjectFromLocal(getApplicationContext(), "hangyechangyong.out");
                break;
            case "5":
                out = new InputUtil<CitySwitchListBean>().readObjectFromLocal(getApplicationContext(), "shangxiehui.out");
                break;
            case "6":
                out = new InputUtil<CitySwitchListBean>().readObjectFromLocal(getApplicationContext(), "yuanxiao.out");
                break;
            default:
                break;
        }
        if (out != null && out.getData().size() > 0) {
            rvCommAdapter = new RvCommAdapter(out);
            rvCommencity.setAdapter(rvCommAdapter);
            // Three columns, the same as the hot grid.
            rvCommencity.setLayoutManager(new GridLayoutManager(this, 3));
        } else {
            tvCommencity.setVisibility(View.GONE);
        }

    }


    /**
     * Wires the back button, live search, the cancel label, the letter index bar and the list's
     * scroll listener. It runs after initView, so every view field it uses is already bound.
     */
    private void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //搜索
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                CitySwitchListBean cityList = new CitySwitchListBean();
                List<CitySwitchListBean.DataBean> citySearchData = new ArrayList<>();
                String str = etSearch.getText().toString();
                // Any non-empty text, even a single space, shows the cancel label and runs the
                // scan.
                if (!str.equals("")) {
                    tv_cancle.setVisibility(View.VISIBLE);
                    PinYinUtils.getPinYin(str.substring(0, 1));
                    if (citySwitchListBean != null) {
                        for (int i = 0; i < citySwitchListBean.getData().size(); i++) {
                            if (str.equals(citySwitchListBean.getData().get(i).getCity_Name())
                                    || str.equals(citySwitchListBean.getData().get(i).getCity_Name().substring(0, 1))
                                    || citySwitchListBean.getData().get(i).getCity_Name().contains(str)) {
                                citySearchData.add(citySwitchListBean.getData().get(i));
                            }
                        }
                    }
                    cityList.setData(citySearchData);
                    // Each edit that finds matches sets a fresh adapter and layout manager. Zero
                    // matches hide the results view.
                    if (cityList.getData().size() > 0) {
                        rv_search.setVisibility(View.VISIBLE);
                        rv_search.setAdapter(new RvSearchAdapter(cityList));
                        rv_search.setLayoutManager(new LinearLayoutManager(CitySwitchingActivity.this));
                    } else {
                        rv_search.setVisibility(View.GONE);
                    }
                } else {
                    // Clearing the box hides both the results and the cancel label.
                    rv_search.setVisibility(View.GONE);
                    tv_cancle.setVisibility(View.GONE);
                }
            }
        });
        // The text in etSearch is kept, so the next edit shows results again.
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rv_search.setVisibility(View.GONE);
                tv_cancle.setVisibility(View.GONE);
            }
        });
        //右侧字母
        slidebar.setOnIndexChangedListener(new QuickIndex.OnIndexChangedListener() {
            // Called as the finger moves onto a letter of the index bar.
            @Override
            public void onIndexChanged(String word) {
                // Drops any pending hide posted by an earlier onUp, so the overlay does not vanish
                // while the user is still dragging.
                handler.removeCallbacksAndMessages(null);
                tv_word.setVisibility(View.VISIBLE);
                tv_word.setText(word);
                tv_header_word.setText(word);
                // Jumps to the first entry whose first-letter string, upper-cased, equals the
                // touched letter, and the +1 skips the header. For example, if the first B entry
                // is data index 5, mIndex becomes 6. With no matching entry the list does not
                // move, though both letter views still show the letter.
                if (citySwitchListBean != null) {
                    for (int i = 0; i < citySwitchListBean.getData().size(); i++) {
                        if (citySwitchListBean.getData().get(i).getCity_Name_fristStr().toUpperCase().equals(word)) {
                            mIndex = i + 1;
                            moveToPosition(mIndex);
                            return;
                        }
                    }

                }
            }

            @Override
            public void onUp() {
                // Hides the overlay 2000 ms after release. A new onIndexChanged cancels this
                // before it fires.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tv_word.setVisibility(View.GONE);
                    }
                }, 2000);

            }
        });
        // Keeps the sticky letter in step with the first visible entry, and finishes jumps that
        // moveToPosition could not complete in one step.
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                Log.e("TAGresponse", "dy"+dy);
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager mLayoutManager = ((LinearLayoutManager) layoutManager);
                    //最后一个可见的ITEM
                    mLayoutManager.findLastVisibleItemPosition();
                    //第一个可见的ITEM
                    firstItemPosition = mLayoutManager.findFirstVisibleItemPosition();
                    // Position 0 is the header, so the sticky letter shows only once an entry
                    // reaches the top. It takes the letter of data index firstItemPosition - 1.
                    // For example, first visible position 7 shows the letter of data index 6.
                    if (firstItemPosition >= 1) {
                        tv_header_word.setVisibility(View.VISIBLE);
                        if (citySwitchListBean != null) {
                            if (citySwitchListBean.getData().size() > 0) {
                                tv_header_word.setText(citySwitchListBean.getData().get(firstItemPosition - 1).getCity_Name_fristStr());
                            }
                        }
                    } else {
                        // While the header is visible, the letter is reset to A and hidden.
                        tv_header_word.setText("A");
                        tv_header_word.setVisibility(View.GONE);
                    }
                }

                // Second stage of a jump to a target that was below the screen. scrollToPosition
                // brought the target into view, and here it is pulled up to the top.
                if (move) {
                    move = false;
                    //获取需要置顶的项目在当前窗口项目的位置index
                    int n = mIndex - mLinearLayoutManager.findFirstVisibleItemPosition();

                    // Acts only when the target is among the laid-out children. n is its child
                    // index because children are ordered by position. For example, mIndex 20 with
                    // first visible 14 gives child 6, and scrolling by that child's top moves it
                    // to the top edge. Clearing move first means this runs once per jump.
                    if (0 <= n && n < rv.getChildCount()) {
                        //获取要置顶的项目相对顶部的偏移量
                        int top = rv.getChildAt(n).getTop();
                        //这样item就会移动到recyclerview的最顶部。
                        rv.scrollBy(0, top);
                    }
                }
            }
        });
    }

    /**
     * Scrolls so adapter position index ends at the top, choosing how by comparing it with the
     * visible range. For example, with positions 3 to 10 visible: 2 calls scrollToPosition, which
     * brings a target above the screen to the top; 6 scrolls by child 3's top; 20 calls
     * scrollToPosition, which only brings it onto the screen at the bottom, so move asks
     * onScrolled to finish.
     */
    private void moveToPosition(int index) {
        RecyclerView.LayoutManager mLayoutManager = rv.getLayoutManager();

        // In the shown code, rv gets its layout manager only in progressCitySwitchJson, and it is
        // always a LinearLayoutManager.
        if (mLayoutManager instanceof LinearLayoutManager) {
            mLinearLayoutManager = ((LinearLayoutManager) mLayoutManager);
        }

        //先从RecyclerView的LayoutManager中获取视图的第一个item的位置
        int firstItemPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
        //再从RecyclerView的LayoutManager中获取视图中的最后一个item的位置。
        int lastItemPosition = mLinearLayoutManager.findLastVisibleItemPosition();
        if (index <= firstItemPosition) {
            //scrollToPosition()的参数是我们要移动到的项的位置，这行代码的作用就是让recyclerview快速滚动到指定的item位置
            rv.scrollToPosition(index);
        } else if (index <= lastItemPosition) { //此时需要移动的位置(n)肯定是大于第一项的位置
            // n is the target's child index, counted from the first visible child.
            int n = index - firstItemPosition;
            //获取需要置顶的项目相对顶部的偏移量
            int top = rv.getChildAt(n).getTop();
            //将项目（它的位置是第n个）滚动到离列表顶部“top”的位置
            rv.scrollBy(0, top);
        } else {
            rv.scrollToPosition(index);
            // onScrolled reads this flag after scrollToPosition causes a scroll.
            move = true;
        }
    }

    /**
     * 启动定位
     */
    private void appStart() {
        if (!("1".equals("1"))) return;
        // The client is built only on the first call. Later calls, such as the one on each tab
        // click, do nothing while it exists. With once-location set, each start yields one fix,
        // delivered to onLocationChanged.
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            //初始化定位参数
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //只是需要的一次地位置信息，不需要连续定位 设置为true
            mLocationOption.setOnceLocation(true);
            //设置高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // Options are applied before startLocation, and high-accuracy mode is used for the
            // single fix.
            mlocationClient.setLocationOption(mLocationOption);
            //启动定位
            mlocationClient.startLocation();
        }
    }

    /**
     * Requests the list of group types. On success it caches the raw response under cityswitchtop
     * and then parses it, which rebuilds the tabs and requests the first type's list again. On
     * error only the spinner is hidden, and any tabs built from the cache remain.
     */
    private void initData() {
        showImageView();
        NetModelImpl model = new NetModelImpl();
        Map<String, String> params = new HashMap<>();
        params.put("OP", "Getuser_Group_Type");
        // The language code comes from the locale's country: CN sends zh, and any other country,
        // such as TW or US, sends en. Every request in this class uses the same rule.
        params.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        model.postNetValue(Constants.SERVER + "/ajax/CommonHandler.ashx", params, new NetConnectionBack() {
            @Override
            public void onSuccess(String date) {
                Log.e("TAGresponse",Constants.SERVER + "/ajax/CommonHandler.ashx");
                Log.e("TAGresponse",date);
                hintImageView();
                SPUtils.setPrefString(getApplicationContext(), "cityswitchtop", date);
                progressTopJson(date);

            }

            @Override
            public void onError(String errorMsg) {
                Log.e("TAGresponse",errorMsg);
                hintImageView();
            }
        }, this);
    }

    /**
     * Requests the full list for one type ID. The parameter shadows the field, so the callbacks
     * can compare the requested type with the tab selected when the reply arrives.
     */
    private void getNetData(final String int_City_type) {
        NetModelImpl model = new NetModelImpl();
        Map<String, String> params = new HashMap<>();
        params.put("OP", "Getuser_GroupList_Cache");
        params.put("int_type", int_City_type);
        params.put("isCache", "0");
        params.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        model.postNetValue(Constants.SERVER + "/ajax/CommonHandler.ashx", params, new NetConnectionBack() {
            @Override
            public void onSuccess(String date) {
                Log.e("TAGresponse",date);
                switch (int_City_type) {
                    case "1":
                        // Only types 1 and 2 are cached, under citylist1 and citylist2, and they
                        // are cached even when the reply is stale. progressTopJson reads these
                        // keys.
                        SPUtils.setPrefString(getApplicationContext(), "citylist1", date);
                        break;
                    case "2":
                        SPUtils.setPrefString(getApplicationContext(), "citylist2", date);
                        break;
                    default:
                        break;
                }
                // A reply for a tab the user has left is dropped after caching. For example, if
                // the user taps type 2 while a type 1 request is pending, the type 1 reply is
                // stored under citylist1 but not shown. The spinner stays until the type 2 reply
                // hides it.
                if (!int_City_type.equals(CitySwitchingActivity.this.int_City_type)) {
                    return;
                }
                hintImageView();
                progressCitySwitchJson(date);
            }

            @Override
            public void onError(String errorMsg) {
                hintImageView();
                // A tab click hides rv while loading. On error the list is shown again only if
                // this request is still for the selected tab.
                if (int_City_type.equals(CitySwitchingActivity.this.int_City_type)) {
                    rv.setVisibility(View.VISIBLE);
                }
            }
        }, this);
    }

    /**
     * @param date 解析开通的城市
     */
    private void progressCitySwitchJson(String date) {
        hotData = new ArrayList<>();
        try {
            // Gson returns null for empty input. A syntax error is caught below and leaves
            // citySwitchListBean as it was.
            citySwitchListBean = new Gson().fromJson(date, CitySwitchListBean.class);
            if (citySwitchListBean != null) {
                if (citySwitchListBean.getErrorCode().equals("200")) {
                    if (citySwitchListBean.getData().size() > 0) {
                        rv.setVisibility(View.VISIBLE);
                        List<CitySwitchListBean.DataBean> data = citySwitchListBean.getData();
                        for (int i = 0; i < data.size(); i++) {
                            // Bit_Hot "1" marks an entry for the hot grid.
                            if (data.get(i).getBit_Hot().equals("1")) {
                                hotData.add(data.get(i));
                            }
                        }
                        rv.setLayoutManager(new LinearLayoutManager(this));
                        myAdapter = new MyAdapter();
                        rv.setAdapter(myAdapter);

                        myAdapter.addDatas(data);
                        // setHeader must follow the adapter creation, because it reads hotData and
                        // ends by calling myAdapter.setHeaderView.
                        setHeader(rv);

                    }
                }

            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

    }

    /**
     * Inflates a new header each time a list is shown. It has three parts: the located group, the
     * recent list for the current type, and the hot entries. Only type 1 shows the located-group
     * row. All views are looked up on the inflated header, not on the activity.
     */
    private void setHeader(RecyclerView view) {
        View header = LayoutInflater.from(this).inflate(R.layout.viewholder1, view, false);
        //当前定位
        AutoRelativeLayout lin_top = header.findViewById(R.id.lin_top);
        TextView tv_locationcity = header.findViewById(R.id.tv_locationcity);
        AutoRelativeLayout rl_locationcity = header.findViewById(R.id.rl_locationcity);
        ImageView iv_location = header.findViewById(R.id.iv_location);
        final TextView tv_locationcity_content = header.findViewById(R.id.tv_locationcity_content);
        final TextView tv_item_fullname = header.findViewById(R.id.tv_item_fullname);
        /**
         * 常用城市
         */
        TextView tv_commencity = header.findViewById(R.id.tv_commencity);
        RecyclerView rvCommencity = header.findViewById(R.id.rv_commen_city);
        /**
         * 热门城市
         */
        TextView tv_hotcity = header.findViewById(R.id.tv_hotcity);
        RecyclerView rv_hot_city = header.findViewById(R.id.rv_hot_city);
        // Sets the located-group text from cityBean. Code 200 with data shows its name and full
        // name. A 404 shows the city from the location fix. Anything else, or no lookup result
        // yet, shows the retry prompt, and tapping the row acts on it. Because the lookup is
        // asynchronous, a header built before it completes shows the prompt.
        if (cityBean != null) {
            if (cityBean.getErrorCode().equals("200")) {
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
        } else {
            tv_item_fullname.setVisibility(View.GONE);
            tv_locationcity_content.setText("点击重新获取");
        }
        // Only type 1 shows the location label and row, and the full name shows only under the
        // same rule as above: code 200 with at least one entry. Other types hide all three views.
        if (cityType.equals("1") && ("1".equals("1"))) {
            tv_locationcity.setVisibility(View.VISIBLE);
            rl_locationcity.setVisibility(View.VISIBLE);
            tv_item_fullname.setVisibility(cityBean != null && cityBean.getErrorCode().equals("200")
                    && cityBean.getData().size() > 0 ? View.VISIBLE : View.GONE);

        } else {
            tv_locationcity.setVisibility(View.GONE);
            rl_locationcity.setVisibility(View.GONE);
            tv_item_fullname.setVisibility(View.GONE);
        }
        // Tapping the location row repeats the coordinate lookup and updates this header's two
        // views in place.
        rl_locationcity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getLocation(tv_locationcity_content, tv_item_fullname);
            }
        });
        // Fills the recent section for the current int_City_type, or hides its label.
        getBenDiData(rvCommencity, tv_commencity);
        // With hot entries, type 1 uses the locationcityhot title and other types use the hot
        // title. With none, only the title is hidden, and the grid gets no adapter.
        if (hotData.size() > 0) {
            if (int_City_type.equals("1")) {
                tv_hotcity.setText(R.string.locationcityhot);
            } else {
                tv_hotcity.setText(R.string.hot);
            }
            // RvHotListAdapter reads the hotData field at bind time rather than holding its own
            // list.
            RvHotListAdapter adapter = new RvHotListAdapter();
            rv_hot_city.setAdapter(adapter);
            rv_hot_city.setLayoutManager(new GridLayoutManager(this, 3));
        } else {
            tv_hotcity.setVisibility(View.GONE);
        }
        // Tapping the full name switches to the located group. The view is visible only when
        // cityBean has code 200 and data, which is exactly what this handler reads.
        tv_item_fullname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GetUser_GroupInfo(cityBean.getData().get(0).getCity_name(), cityBean.getData().get(0).getId());
            }
        });
        // Hands the header to BaseRecyclerAdapter. The rest of the class treats adapter position 0
        // as this view.
        myAdapter.setHeaderView(header);
    }

    /**
     * 手动定位
     *
     * @param tv
     * @param locationcityFullname
     */
    private void getLocation(final TextView tv, final TextView locationcityFullname) {
        NetModelImpl model = new NetModelImpl();
        Map<String, String> map = new HashMap<>();
        map.put("OP", "Getuser_GroupBy_xy");
        map.put("x", "" + mLongitude);
        map.put("y", "" + mLatitude);
        map.put("int_City_type", int_City_type);
        map.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        model.postNetValue(Constants.SERVER + "/ajax/CommonHandler.ashx", map, new NetConnectionBack() {
            @Override
            public void onSuccess(String date) {
                try {
                    // Replaces the shared cityBean, so a header built later also shows this
                    // result.
                    cityBean = new Gson().fromJson(date, CityBean.class);
                    if (cityBean != null) {
                        // Uses the same three-way choice as setHeader: 200 with data, 404 falling
                        // back to the located city name, and otherwise the retry prompt.
                        if (cityBean.getErrorCode().equals("200") && cityBean.getData().size() > 0) {
                            tv.setText(cityBean.getData().get(0).getCity_name());
                            locationcityFullname.setText(cityBean.getData().get(0).getFullname());
                            locationcityFullname.setVisibility(View.VISIBLE);
                        } else if (cityBean != null && cityBean.getErrorCode().equals("404")) {
                            locationcityFullname.setVisibility(View.GONE);
                            tv.setText(city);
                        } else {
                            locationcityFullname.setVisibility(View.GONE);
                            tv.setText("点击重新获取");
                        }
                    } else {
                        locationcityFullname.setVisibility(View.GONE);
                        tv.setText("点击重新获取");
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            // A failed request leaves the views as they were.
            @Override
            public void onError(String errorMsg) {
            }
        }, this);
    }

    /**
     * @param data 解析顶部
     */
    private void progressTopJson(String data) {
        try {
            citySwitchTopBean = new Gson().fromJson(data, CitySwitchTopBean.class);
            if (citySwitchTopBean != null) {
                if (citySwitchTopBean.getErrorCode().equals("200")) {
                    if (citySwitchTopBean.getData().size() > 0) {
                        List<CitySwitchTopBean.DataBean> dataTile = citySwitchTopBean.getData();
                        // Both type fields are set before getNetData, so the reply's stale check
                        // matches this tab.
                        int_City_type = dataTile.get(0).getID();
                        cityType = dataTile.get(0).getID();
                        getNetData(dataTile.get(0).getID());
                        // Marks the first tab selected before the adapter binds, so it draws in
                        // the checked style.
                        dataTile.get(0).setCheck(true);
                        RvTitleAdapter adapter = new RvTitleAdapter(dataTile);
                        rv_tiele.setAdapter(adapter);
                        rv_tiele.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

                        String cityList = "";
                        // Only types 1 and 2 have cached lists, and an empty string means there is
                        // no cache.
                        switch (this.int_City_type) {
                            case "1":
                                cityList = SPUtils.getPrefString(getApplicationContext(), "citylist1", "");
                                break;
                            case "2":
                                cityList = SPUtils.getPrefString(getApplicationContext(), "citylist2", "");
                                break;
                            default:
                                break;
                        }
                        if (!cityList.equals("")) {
                            progressCitySwitchJson(cityList);
                        }
                    }
                }

            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

    }


    /**
     * Tab row for the group types. The check flags on the data items record the selected tab, and
     * a click rewrites them all and redraws.
     */
    class RvTitleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<CitySwitchTopBean.DataBean> data;

        public RvTitleAdapter(List<CitySwitchTopBean.DataBean> data) {
            this.data = data;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(CitySwitchingActivity.this).inflate(R.layout.title_city_swc_item, parent, false);
            return new ViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            ViewHolder h = (ViewHolder) holder;
            h.tvCityTitle.setText(data.get(position).getName());
            h.tvCityTitle.setTag(data.get(position).getID());
            // The checked tab gets the filled background with white text. Every other tab gets the
            // plain background with the accent text color.
            if (data.get(position).isCheck()) {
                h.tvCityTitle.setBackgroundResource(R.drawable.cityswitchtbbgwhitcenterchecked);
                h.tvCityTitle.setTextColor(Color.parseColor("#ffffff"));
            } else {
                h.tvCityTitle.setBackgroundResource(R.drawable.cityswitchtbbgwhitcenter);
                h.tvCityTitle.setTextColor(Color.parseColor("#FF6347"));

            }
            // Switching tab shows the spinner, records the new type, resets the sticky letter,
            // hides the list until its reply arrives, and requests it. Unlike progressTopJson, no
            // cached list is shown here. appStart is called but does nothing once the location
            // client exists.
            h.tvCityTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showImageView();
                    int_City_type = data.get(position).getID();
                    firstItemPosition = 0;
                    tv_header_word.setText("A");
                    tv_header_word.setVisibility(View.GONE);
                    appStart();
                    rv.setVisibility(View.GONE);
                    cityType = data.get(position).getID();
                    getNetData(data.get(position).getID());
                    // Only the tapped item keeps its check flag. notifyDataSetChanged then redraws
                    // every tab.
                    for (int i = 0; i < data.size(); i++) {
                        if (position == i) {
                            data.get(i).setCheck(true);
                        } else {
                            data.get(i).setCheck(false);
                        }
                    }
                    RvTitleAdapter.this.notifyDataSetChanged();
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
                tvCityTitle = itemView.findViewById(R.id.tv_city_title);
            }

        }
    }

    /**
     * Alphabetical list adapter. The position passed to onBind is treated as a data index, since
     * it is compared with citySwitchListBean at position - 1.
     */
    public class MyAdapter extends BaseRecyclerAdapter<CitySwitchListBean.DataBean> {

        @Override
        public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main, parent, false);
            return new MyHolder(view);
        }

        @Override
        public void onBind(RecyclerView.ViewHolder holder, int position, final CitySwitchListBean.DataBean data) {
            if (holder instanceof MyHolder) {
                MyHolder myHolder = (MyHolder) holder;
                myHolder.tv_item_name.setText(data.getCity_Name());
                myHolder.tv_item_fullname.setText(data.getFullName());
                myHolder.tv_item_word.setText(data.getCity_Name_fristStr());
                // Shows the letter on the first entry of each run of equal letters. For example,
                // with first letters A, A, B, entries 0 and 2 show their letter and entry 1 hides
                // it. The comparison uses citySwitchListBean, the list whose data was passed to
                // addDatas.
                if (position == 0) {
                    myHolder.tv_item_word.setVisibility(View.VISIBLE);
                } else if (!data.getCity_Name_fristStr().equals(citySwitchListBean.getData().get(position - 1).getCity_Name_fristStr())) {
                    myHolder.tv_item_word.setVisibility(View.VISIBLE);
                } else {
                    myHolder.tv_item_word.setVisibility(View.GONE);
                }
                // The first tap starts the group switch through GetUser_GroupInfo and records the
                // entry in the recent list for the current type. isClick blocks further taps until
                // a failure clears it.
                myHolder.lin_click.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isClick) {
                            isClick = true;
                            GetUser_GroupInfo(data.getCity_Name(), data.getID());
                            // Recent-list update, repeated for each type with that type's file;
                            // getBenDiData reads the same files. A missing file is created holding
                            // only this entry. Otherwise a name match leaves the labeled block
                            // through break, so nothing is written. Else the entry is appended
                            // only while isInTo is false, the oldest entry is dropped once the
                            // size reaches 4, and the list is written back.
                            switch (int_City_type) {
                                case "1":
                                    CitySwitchListBean city;
                                    outter:
                                    {
                                        InputUtil<CitySwitchListBean> cityUtil = new InputUtil<>();
                                        city = cityUtil.readObjectFromLocal(getApplicationContext(), "citychangyong.out");
                                        if (city == null) {
                                            city = new CitySwitchListBean();
                                            city.setErrorCode("200");
                                            List<CitySwitchListBean.DataBean> dataBeen = new ArrayList<>();
                                            dataBeen.add(data);
                                            city.setData(dataBeen);
                                            new OutputUtil<CitySwitchListBean>().writeObjectIntoLocal(getApplicationContext(), "citychangyong.out", city);
                                        } else {
                                            for (int i = 0; i < city.getData().size(); i++) {
                                                if (city.getData().get(i).getCity_Name().equals(data.getCity_Name())) {
                                                    isInTo = true;
                                                    // Leaves the labeled block, skipping both the append
                                                    // and the write.
                                                    break outter;
                                                }
                                            }
                                            if (!isInTo) {
                                                isInTo = false;
                                                city.getData().add(data);

                                                // Caps the list at 3. For example, [X, Y, Z] plus W
                                                // becomes [X, Y, Z, W] with size 4, so X at index 0
                                                // is removed, leaving [Y, Z, W].
                                                if (city.getData().size() >= 4) {
                                                    city.getData().remove(0);
                                                }

                                            }
                                            new OutputUtil<CitySwitchListBean>().writeObjectIntoLocal(getApplicationContext(), "citychangyong.out", city);
                                        }
                                    }
                                    break;
                                // Type 2 uses haiwaichangyong.out, with the same steps as type 1.
                                case "2":
                                    CitySwitchListBean city2;
                                    InputUtil<CitySwitchListBean> cityUtil2 = new InputUtil<>();
                                    outterCity2:
                                    {
                                        city2 = cityUtil2.readObjectFromLocal(getApplicationContext(), "haiwaichangyong.out");
                                        if (city2 == null) {
                                            city2 = new CitySwitchListBean();
                                            city2.setErrorCode("200");
                                            List<CitySwitchListBean.DataBean> dataBeen = new ArrayList<>();
                                            dataBeen.add(data);
                                            city2.setData(dataBeen);
                                            new OutputUtil<CitySwitchListBean>().writeObjectIntoLocal(getApplicationContext(), "haiwaichangyong.out", city2);
                                            // Returns from the click handler after creating the
                                            // file. Nothing follows the switch, so the effect
                                            // matches the break in the other cases.
                                            return;
                                        } else {
                                            for (int i = 0; i < city2.getData().size(); i++) {
                                                if (city2.getData().get(i).getCity_Name().equals(data.getCity_Name())) {
                                                    isInTo = true;
                                                    break outterCity2;
                                                }
                                            }
                                            if (!isInTo) {
                                                isInTo = false;
                                                city2.getData().add(data);
                                                if (city2.getData().size() >= 4) {

                                                    city2.getData().remove(0);
                                                }

                                            }
                                            new OutputUtil<CitySwitchListBean>().writeObjectIntoLocal(getApplicationContext(), "haiwaichangyong.out", city2);
                                        }
                                    }
                                    break;
                                // Type 3 uses xiangzhenchangyong.out, with the same steps as type
                                // 1.
                                case "3":
                                    CitySwitchListBean city3;
                                    InputUtil<CitySwitchListBean> cityUtil3 = new InputUtil<>();
                                    outterCity3:
                                    {
                                        city3 = cityUtil3.readObjectFromLocal(getApplicationContext(), "xiangzhenchangyong.out");
                                        if (city3 == null) {
                                            city3 = new CitySwitchListBean();
                                            city3.setErrorCode("200");
                                            List<CitySwitchListBean.DataBean> dataBeen = new ArrayList<>();
                                            dataBeen.add(data);
                                            city3.setData(dataBeen);
                                            new OutputUtil<CitySwitchListBean>().writeObjectIntoLocal(getApplicationContext(), "xiangzhenchangyong.out", city3);
                                        } else {
                                            for (int i = 0; i < city3.getData().size(); i++) {
                                                if (city3.getData().get(i).getCity_Name().equals(data.getCity_Name())) {
                                                    isInTo = true;
                                                    break outterCity3;
                                                }

                                            }
                                            if (!isInTo) {
                                                isInTo = false;
                                                city3.getData().add(data);
                                                if (city3.getData().size() >= 4) {
                                                    city3.getData().remove(0);
                                                }

                                            }
                                            new OutputUtil<CitySwitchListBean>().writeObjectIntoLocal(getApplicationContext(), "xiangzhenchangyong.out", city3);
                                        }
                                    }
                                    break;
                                // Type 4 uses hangyechangyong.out, with the same steps.
                                case "4":
                                    CitySwitchListBean city4;
                                    InputUtil<CitySwitchListBean> cityUtil4 = new InputUtil<>();
                                    outterCity4:
                                    {
                                        city4 = cityUtil4.readObjectFromLocal(getApplicationContext(), "hangyechangyong.out");
                                        if (city4 == null) {
                                            city4 = new CitySwitchListBean();
                                            city4.setErrorCode("200");
                                            List<CitySwitchListBean.DataBean> dataBeen = new ArrayList<>();
                                            dataBeen.add(data);
                                            city4.setData(dataBeen);
                                            new OutputUtil<CitySwitchListBean>().writeObjectIntoLocal(getApplicationContext(), "hangyechangyong.out", city4);
                                        } else {
                                            for (int i = 0; i < city4.getData().size(); i++) {
                                                if (city4.getData().get(i).getCity_Name().equals(data.getCity_Name())) {
                                                    isInTo = true;
                                                    break outterCity4;
                                                }

                                            }
                                            if (!isInTo) {
                                                isInTo = false;
                                                city4.getData().add(data);
                                                if (city4.getData().size() >= 4) {
                                                    city4.getData().remove(0);
                                                }

                                            }
                                            new OutputUtil<CitySwitchListBean>().writeObjectIntoLocal(getApplicationContext(), "hangyechangyong.out", city4);
                                        }
                                    }
                                    break;
                                // Type 5 uses shangxiehui.out, with the same steps.
                                case "5":
                                    CitySwitchListBean city5;
                                    InputUtil<CitySwitchListBean> cityUtil5 = new InputUtil<>();
                                    outterUtil5:
                                    {
                                        city5 = cityUtil5.readObjectFromLocal(getApplicationContext(), "shangxiehui.out");
                                        if (city5 == null) {
                                            city5 = new CitySwitchListBean();
                                            city5.setErrorCode("200");
                                            List<CitySwitchListBean.DataBean> dataBeen = new ArrayList<>();
                                            dataBeen.add(data);
                                            city5.setData(dataBeen);
                                            new OutputUtil<CitySwitchListBean>().writeObjectIntoLocal(getApplicationContext(), "shangxiehui.out", city5);
                                        } else {
                                            for (int i = 0; i < city5.getData().size(); i++) {
                                                if (city5.getData().get(i).getCity_Name().equals(data.getCity_Name())) {
                                                    isInTo = true;
                                                    break outterUtil5;
                                                }

                                            }
                                            if (!isInTo) {
                                                isInTo = false;
                                                city5.getData().add(data);
                                                if (city5.getData().size() >= 4) {
                                                    city5.getData().remove(0);
                                                }

                                            }
                                            new OutputUtil<CitySwitchListBean>().writeObjectIntoLocal(getApplicationContext(), "shangxiehui.out", city5);
                                        }
                                    }
                                    break;
                                // Type 6 uses yuanxiao.out, with the same steps.
                                case "6":
                                    CitySwitchListBean city6;
                                    InputUtil<CitySwitchListBean> cityUtil6 = new InputUtil<>();
                                    outterUtil6:
                                    {
                                        city6 = cityUtil6.readObjectFromLocal(getApplicationContext(), "yuanxiao.out");
                                        if (city6 == null) {
                                            city6 = new CitySwitchListBean();
                                            city6.setErrorCode("200");
                                            List<CitySwitchListBean.DataBean> dataBeen6 = new ArrayList<>();
                                            dataBeen6.add(data);
                                            city6.setData(dataBeen6);
                                            new OutputUtil<CitySwitchListBean>().writeObjectIntoLocal(getApplicationContext(), "yuanxiao.out", city6);
                                        } else {
                                            for (int i = 0; i < city6.getData().size(); i++) {
                                                if (city6.getData().get(i).getCity_Name().equals(data.getCity_Name())) {
                                                    isInTo = true;
                                                    break outterUtil6;
                                                }

                                            }
                                            if (!isInTo) {
                                                isInTo = false;
                                                city6.getData().add(data);
                                                if (city6.getData().size() >= 4) {
                                                    city6.getData().remove(0);
                                                }

                                            }
                                            new OutputUtil<CitySwitchListBean>().writeObjectIntoLocal(getApplicationContext(), "yuanxiao.out", city6);

                                        }
                                    }
                                    break;
                                // Any other type ID records nothing; the group switch has already
                                // started above.
                                default:
                                    break;
                            }
                        }
                    }
                });

            }
        }

        class MyHolder extends BaseRecyclerAdapter.Holder {
            private AutoRelativeLayout lin_click;
            private TextView tv_item_word;
            private TextView tv_item_name;
            private TextView tv_item_fullname;

            /**
             * Applies AutoUtils to the row before its views are looked up, as every holder here
             * does except the search one.
             */
            public MyHolder(View itemView) {
                super(itemView);
                AutoUtils.auto(itemView);
                lin_click = itemView.findViewById(R.id.lin_click);
                tv_item_word = itemView.findViewById(R.id.tv_item_word);
                tv_item_name = itemView.findViewById(R.id.tv_item_name);
                tv_item_fullname = itemView.findViewById(R.id.tv_item_fullname);
            }
        }
    }

    /**
     * Used only to post and cancel the delayed hide of the letter overlay; handleMessage adds
     * nothing.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    /**
     * Shared by every recent-list update in MyAdapter, RvHotListAdapter and RvSearchAdapter. It is
     * set when the tapped name is already listed, and the append runs only while it is false.
     */
    private boolean isInTo;

    /**
     * Binds the views. The search cursor stays hidden until the box is tapped.
     */
    private void initView() {
        iv_loading = findViewById(R.id.iv_loading);
        tv_cancle = findViewById(R.id.tv_cancle);
        rv = findViewById(R.id.rv);
        rv_tiele = findViewById(R.id.rv_tiele);
        tv_word = findViewById(R.id.tv_word);
        ivBack = findViewById(R.id.iv_back);
        tv_header_word = findViewById(R.id.tv_header_word);
        etSearch = findViewById(R.id.et_search);
        slidebar = findViewById(R.id.slidebar);
        lin_top = findViewById(R.id.lin_top);
        rv_search = findViewById(R.id.rv_search);
        etSearch.setCursorVisible(false);
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSearch.setCursorVisible(true);
            }
        });
    }

    /**
     * Stores the fix as strings, along with its city and district. It then asks the server for the
     * group at those coordinates for the current type.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        mLatitude = aMapLocation.getLatitude() + "";
        mLongitude = aMapLocation.getLongitude() + "";
        district = aMapLocation.getDistrict();
        city = aMapLocation.getCity();
        Getuser_GroupBy_xy();
    }

    /**
     * Stops and destroys the location client if one was created, then clears the reference.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
            mlocationClient = null;
        }

        EventBus.getDefault().unregister(this);
    }

    /**
     * 显示加载动画
     */
    public void showImageView() {
        iv_loading.setVisibility(View.VISIBLE);
        Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.tip);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        iv_loading.startAnimation(operatingAnim);
    }

    /**
     * 清除加载动画,隐藏加载动画Imageview
     */
    public void hintImageView() {
        iv_loading.clearAnimation();
        iv_loading.setVisibility(View.GONE);

    }


    /**
     * 根据定位坐标获取群组
     */
    private void Getuser_GroupBy_xy() {
        NetModelImpl model = new NetModelImpl();
        Map<String, String> map = new HashMap<>();
        map.put("OP", "Getuser_GroupBy_xy");
        map.put("x", mLongitude);
        map.put("y", mLatitude);
        map.put("int_City_type", int_City_type);
        map.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        model.postNetValue(Constants.SERVER + "/ajax/CommonHandler.ashx", map, new NetConnectionBack() {
            @Override
            public void onSuccess(String date) {
                try {
                    cityBean = new Gson().fromJson(date, CityBean.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(String errorMsg) {

            }
        }, this);
    }

    /**
     * 切换条目
     */
    private void GetUser_GroupInfo(final String city_Name, String id) {
        showImageView();
        NetModelImpl model = new NetModelImpl();
        Map<String, String> params = new HashMap<>();
        params.put("OP", "GetUser_GroupInfo");
        params.put("ID", id);
        params.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        model.postNetValue(Constants.AccountURL, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String date) {
                Log.e("TAGresponse",date);
                hintImageView();
                try {
                    UserGroupAccountBean userGroupAccountBean = new Gson().fromJson(date, UserGroupAccountBean.class);
                    // A null parse result or any code other than 200 is handled as a failure:
                    // isClick is cleared and a toast is shown.
                    if (userGroupAccountBean != null && userGroupAccountBean.getErrorCode().equals("200")) {
                        SPUtils.setPrefString(getApplicationContext(), "cityname", city_Name);
                        // Reads only the first element of the reply's data list.
                        SPUtils.setPrefString(getApplicationContext(), "ACCOUNT_ID", userGroupAccountBean.getData().get(0).getAccount_id());
                        SPUtils.setPrefString(getApplicationContext(), "GROUPID", userGroupAccountBean.getData().get(0).getId());
                        SPUtils.setPrefString(getApplicationContext(), "logoimg", userGroupAccountBean.getData().get(0).getLogo());
                        /*返回的baseurl是api 需要再添加 / 第二个斜杠*/
                        SPUtils.setPrefString(getApplicationContext(), "baseurl", userGroupAccountBean.getData().get(0).getDomain_api() + "/");
                        SPUtils.setPrefString(getApplicationContext(), "fullname", userGroupAccountBean.getData().get(0).getFullname());
                        // 是否显示城市切换
                        SPUtils.setPrefString(getApplicationContext(), "isshowcityswitch", "0");
                        SPUtils.setPrefString(getApplicationContext(), "isshowcheckverson", "1");
                        // isshowcityswitchcity is 1 only for type 1 groups.
                        if (cityType.equals("1")) {
                            SPUtils.setPrefString(getApplicationContext(), "isshowcityswitchcity", "1");

                        } else {
                            SPUtils.setPrefString(getApplicationContext(), "isshowcityswitchcity", "0");

                        }
                        // The static fields are updated here because getMemberID reads them to
                        // send the new group's IDs.
                        Constants.GROUPID = userGroupAccountBean.getData().get(0).getId();
                        Constants.ACCOUNT_ID = userGroupAccountBean.getData().get(0).getAccount_id();
                        //返回的baseurl是api 需要再添加 / 第二个斜杠
                        Constants.BASE_URL = userGroupAccountBean.getData().get(0).getDomain_api() + "/";
                        new Constants(Constants.BASE_URL);
                        // With no stored USER_ID, it goes straight to the main screen. Otherwise
                        // getMemberID first fetches the member ID for the new group, then opens
                        // it.
                        if (SPUtils.getPrefString(getApplicationContext(), "USER_ID", "").equals("")) {
                            // Finishes the running main screen held in the static mainActivity
                            // field, if there is one, before a new one starts. This activity then
                            // finishes too.
                            if (NewMainActivity.mainActivity != null) {
                                NewMainActivity.mainActivity.finish();
                            }
                            startActivity(new Intent(CitySwitchingActivity.this, NewMainActivity.class));
                            finish();
                        } else {
                            getMemberID();
                        }


                    } else {
                        isClick = false;
                        Toast.makeText(CitySwitchingActivity.this, "请检查您的网络", Toast.LENGTH_SHORT).show();
                    }
                } catch (JsonSyntaxException e) {
                    isClick = false;
                    e.printStackTrace();
                    Toast.makeText(CitySwitchingActivity.this, "请检查您的网络", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(String errorMsg) {
                hintImageView();
                isClick = false;
                Log.e("TAGresponse",errorMsg);
                Toast.makeText(CitySwitchingActivity.this, "请检查您的网络", Toast.LENGTH_SHORT).show();
            }
        }, this);

    }

    /**
     * 接口:GetMemberID
     */
    private void getMemberID() {
        NetModelImpl model = new NetModelImpl();
        Map<String, String> map = new HashMap<>();
        map.put("OP", "GetMemberID");
        // A missing PARENT_ID is sent as an empty string.
        map.put("Member_ID_Parent", "" + SPUtils.getPrefString(getApplicationContext(), "PARENT_ID", "")//父级
        );
        // 群组的ID,给群组部门信息用的
        map.put("user_Group_ID", Constants.GROUPID);
        //        给部门人员用的
        map.put("Account_ID", Constants.ACCOUNT_ID);
        map.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        map.put("APPType", "android");
        map.put("PlantType", "0");

        model.postNetValue(Constants.SERVER + "/ajax/CommonHandler.ashx", map, new NetConnectionBack() {
            @Override
            public void onSuccess(String date) {
                Log.e("TAGresponse", "复制用户到小平台"+date);
                try {
                    JSONObject jsonObject = new JSONObject(date);
                    if (jsonObject.getString("errorCode").equals("200")) {
                        // Takes the first element of data. A missing key or an empty array throws
                        // JSONException, which is handled below like any other failure.
                        JSONObject data = jsonObject.getJSONArray("data").getJSONObject(0);

                        // The member ID is stored twice: under USER_ID plus the group ID, for
                        // example USER_ID12 when GROUPID is 12, and under plain USER_ID.
                        SPUtils.setPrefString(getApplicationContext(), "USER_ID" + Constants.GROUPID, data.getString("Member_ID"));
                        SPUtils.setPrefString(getApplicationContext(), "USER_ID", data.getString("Member_ID"));
                        SPUtils.setPrefString(getApplicationContext(), "BIT_AUTH", "" + data.getString("bit_auth"));
                        SPUtils.setPrefString(getApplicationContext(), "headimgurl", "" + data.getString("headimgurl"));
                        SPUtils.setPrefString(getApplicationContext(), "username", "" + data.getString("NickName"));
                        if (NewMainActivity.mainActivity != null) {
                            NewMainActivity.mainActivity.finish();
                        }

                        // Same restart as the no-user path of GetUser_GroupInfo: the old main
                        // screen is finished first.
                        startActivity(new Intent(CitySwitchingActivity.this, NewMainActivity.class));
                        finish();
                    } else {
                        isClick = false;
                        Toast.makeText(CitySwitchingActivity.this, "请检查您的网络", Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    isClick = false;
                    Toast.makeText(CitySwitchingActivity.this, "请检查您的网络", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onError(String errorMsg) {
                Log.e("tag", "" + errorMsg);
                isClick = false;
                Toast.makeText(CitySwitchingActivity.this, "请检查您的网络", Toast.LENGTH_SHORT).show();
            }
        }, this);
    }

    /**
     * Objcet写到文件中
     *
     * @param out  要写入的Objcet
     * @param path 包括文件名
     */
    private void writeIntoLocal2(ZXDate out, String path) {
        try {
            new OutputUtil<ZXDate>().writeObjectIntoLocal(this, path, out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hot-entry grid in the header. It shows the full name but switches using the short City_Name
     * and the ID. The tap guard and recent-list update match MyAdapter.
     */
    class RvHotListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(CitySwitchingActivity.this).inflate(R.layout.hot_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            ViewHolder h = (ViewHolder) holder;
            h.tvLocationcityContent.setText(hotData.get(position).getFullName());
            h.tvLocationcityContent.setTag(hotData.get(position).getID());
            h.lin_hot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same guard and per-type recent-list update as in MyAdapter, applied to
                    // hotData at this position.
                    if (!isClick) {
                        isClick = true;
                        GetUser_GroupInfo(hotData.get(position).getCity_Name(), hotData.get(position).getID());
                        switch (int_City_type) {
                            case "1":
                                CitySwitchListBean city;
                                outter:
                                {
                                    InputUtil<CitySwitchListBean> cityUtil = new InputUtil<>();
                                    city = cityUtil.readObjectFromLocal(getApplicationContext(), "citychangyong.out");
                                    if (city == null) {
                                        city = new CitySwitchListBean();
                                        city.setErrorCode("200");
                                        List<CitySwitchListBean.DataBean> dataBeen = new ArrayList<>();
                                        dataBeen.add(hotData.get(position));
                                        city.setData(dataBeen);
                                        new OutputUtil<CitySwitchListBean>().writeObjectIntoLocal(getApplicationContext(), "citychangyong.out", city);
                                    } else {
                                        for (int i = 0; i < city.getData().size(); i++) {
                                            if (city.getData().get(i).getCity_Name().equals(hotData.get(position).getCity_Name())) {
                                                isInTo = true;
                                                break outter;
                                            }

                                        }
                                        if (!isInTo) {
                                            isInTo = false;
                                            city.getData().add(hotData.get(position));

                                            if (city.getData().size() >= 4) {

                                                city.getData().remove(0);
                                            }

                                        }
                                        new OutputUtil<CitySwitchListBean>().writeObjectIntoLocal(getApplicationContext(), "citychangyong.out", city);
                                    }
                                }

                                break;
                            case "2":
                                CitySwitchListBean city2;
                                InputUtil<CitySwitchListBean> cityUtil2 = new InputUtil<>();
                                outterCity2:
                                {
                                    city2 = cityUtil2.readObjectFromLocal(getApplicationContext(), "haiwaichangyong.out");
                                    if (city2 == null) {
                                        city2 = new CitySwitchListBean();
                                        city2.setErrorCode("200");
                                        List<CitySwitchListBean.DataBean> dataBeen = new ArrayList<>();
                                        dataBeen.add(hotData.get(position));
                                        city2.setData(dataBeen);
                                        new OutputUtil<CitySwitchListBean>().writeObjectIntoLocal(getApplicationContext(), "haiwaichangyong.out", city2);
                                        // As in MyAdapter, returns from the click handler after
                                        // creating the file.
                                        return;
                                    } else {
                                        for (int i = 0; i < city2.getData().size(); i++) {
                                            if (city2.getData().get(i).getCity_Name().equals(hotData.get(position).getCity_Name())) {
                                                isInTo = true;
                                                break outterCity2;
                                            }
                                        }
                                        if (!isInTo) {
                                            isInTo = false;
                                            city2.getData().add(hotData.get(position));
                                            if (city2.getData().size() >= 4) {

                                                city2.getData().remove(0);
                                            }

                                        }
                                        new OutputUtil<CitySwitchListBean>().writeObjectIntoLocal(getApplicationContext(), "haiwaichangyong.out", city2);
                                    }
                                }
                                break;
                            case "3":
                                CitySwitchListBean city3;
                                InputUtil<CitySwitchListBean> cityUtil3 = new InputUtil<>();
                                outterCity3:
                                {
                                    city3 = cityUtil3.readObjectFromLocal(getApplicationContext(), "xiangzhenchangyong.out");
                                    if (city3 == null) {
                                        city3 = new CitySwitchListBean();
                                        city3.setErrorCode("200");
                                        List<CitySwitchListBean.DataBean> dataBeen = new ArrayList<>();
                                        dataBeen.add(hotData.get(position));
                                        city3.setData(dataBeen);
                                        new OutputUtil<CitySwitchListBean>().writeObjectIntoLocal(getApplicationContext(), "xiangzhenchangyong.out", city3);
                                    } else {
                                        for (int i = 0; i < city3.getData().size(); i++) {
                                            if (city3.getData().get(i).getCity_Name().equals(hotData.get(position).getCity_Name())) {
                                                isInTo = true;
                                                break outterCity3;
                                            }

                                        }
                                        if (!isInTo) {
                                            isInTo = false;
                                            city3.getData().add(hotData.get(position));
                                            if (city3.getData().size() >= 4) {
                                                city3.getData().remove(0);
                                            }

                                        }
                                        new OutputUtil<CitySwitchListBean>().writeObjectIntoLocal(getApplicationContext(), "xiangzhenchangyong.out", city3);
                                    }
                                }
                                break;
                            case "4":
                                CitySwitchListBean city4;
                                InputUtil<CitySwitchListBean> cityUtil4 = new InputUtil<>();
                                outterCity4:
                                {
                                    city4 = cityUtil4.readObjectFromLocal(getApplicationContext(), "hangyechangyong.out");
                                    if (city4 == null) {
                                        city4 = new CitySwitchListBean();
                                        city4.setErrorCode("200");
                                        List<CitySwitchListBean.DataBean> dataBeen = new ArrayList<>();
                                        dataBeen.add(hotData.get(position));
                                        city4.setData(dataBeen);
                                        new OutputUtil<CitySwitchListBean>().writeObjectIntoLocal(getApplicationContext(), "hangyechangyong.out", city4);
                                    } else {
                                        for (int i = 0; i < city4.getData().size(); i++) {
                                            if (city4.getData().get(i).getCity_Name().equals(hotData.get(position).getCity_Name())) {
                                                isInTo = true;
                                                break outterCity4;
                                            }

                                        }
                                        if (!isInTo) {
                                            isInTo = false;
                                            city4.getData().add(hotData.get(position));
                                            if (city4.getData().size() >= 4) {
                                                city4.getData().remove(0);
                                            }

                                        }
                                        new OutputUtil<CitySwitchListBean>().writeObjectIntoLocal(getApplicationContext(), "hangyechangyong.out", city4);
                                    }
                                }
                                break;
                            case "5":
                                CitySwitchListBean city5;
                                InputUtil<CitySwitchListBean> cityUtil5 = new InputUtil<>();
                                outterUtil5:
                                {
                                    city5 = cityUtil5.readObjectFromLocal(getApplicationContext(), "shangxiehui.out");
                                    if (city5 == null) {
                                        city5 = new CitySwitchListBean();
                                        city5.setErrorCode("200");
                                        List<CitySwitchListBean.DataBean> dataBeen = new ArrayList<>();
                                        dataBeen.add(hotData.get(position));
                                        city5.setData(dataBeen);
                                        new OutputUtil<CitySwitchListBean>().writeObjectIntoLocal(getApplicationContext(), "shangxiehui.out", city5);
                                    } else {
                                        for (int i = 0; i < city5.getData().size(); i++) {
                                            if (city5.getData().get(i).getCity_Name().equals(hotData.get(position).getCity_Name())) {
                                                isInTo = true;
                                                break outterUtil5;
                                            }

                                        }
                                        if (!isInTo) {
                                            isInTo = false;
                                            city5.getData().add(hotData.get(position));
                                            if (city5.getData().size() >= 4) {
                                                city5.getData().remove(0);
                                            }

                                        }
                                        new OutputUtil<CitySwitchListBean>().writeObjectIntoLocal(getApplicationContext(), "shangxiehui.out", city5);
                                    }
                                }
                                break;
                            case "6":
                                CitySwitchListBean city6;
                                InputUtil<CitySwitchListBean> cityUtil6 = new InputUtil<>();
                                outterUtil6:
                                {
                                    city6 = cityUtil6.readObjectFromLocal(getApplicationContext(), "yuanxiao.out");
                                    if (city6 == null) {
                                        city6 = new CitySwitchListBean();
                                        city6.setErrorCode("200");
                                        List<CitySwitchListBean.DataBean> dataBeen6 = new ArrayList<>();
                                        dataBeen6.add(hotData.get(position));
                                        city6.setData(dataBeen6);
                                        new OutputUtil<CitySwitchListBean>().writeObjectIntoLocal(getApplicationContext(), "yuanxiao.out", city6);
                                    } else {
                                        for (int i = 0; i < city6.getData().size(); i++) {
                                            if (city6.getData().get(i).getCity_Name().equals(hotData.get(position).getCity_Name())) {
                                                isInTo = true;
                                                break outterUtil6;
                                            }

                                        }
                                        if (!isInTo) {
                                            isInTo = false;
                                            city6.getData().add(hotData.get(position));
                                            if (city6.getData().size() >= 4) {
                                                city6.getData().remove(0);
                                            }

                                        }
                                        new OutputUtil<CitySwitchListBean>().writeObjectIntoLocal(getApplicationContext(), "yuanxiao.out", city6);

                                    }
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Reads the field on each call, so it follows any later reassignment of hotData.
            return hotData.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            private TextView tvLocationcityContent;

            private AutoLinearLayout lin_hot;

            public ViewHolder(View itemView) {
                super(itemView);
                AutoUtils.auto(itemView);
                tvLocationcityContent = itemView.findViewById(R.id.tv_locationcity_content);
                lin_hot = itemView.findViewById(R.id.lin_hot);
            }
        }
    }

    ////----常用--适配器-////
    class RvCommAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * The recent list that getBenDiData read from this type's file.
         */
        CitySwitchListBean citySwitchListBean;

        public RvCommAdapter(CitySwitchListBean citySwitchListBean) {

            this.citySwitchListBean = citySwitchListBean;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(CitySwitchingActivity.this).inflate(R.layout.hot_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            ViewHolder h = (ViewHolder) holder;
            // data is final so the click listener can read the entry for this position.
            final List<CitySwitchListBean.DataBean> data = citySwitchListBean.getData();
            h.tvLocationcityContent.setText(data.get(position).getFullName());
            h.tvLocationcityContent.setTag(data.get(position).getID());
            h.lin_hot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap here switches group directly. It neither checks nor sets isClick, and
                    // it leaves the recent list untouched, so the saved order stays as it is.
                    GetUser_GroupInfo(data.get(position).getCity_Name(), data.get(position).getID());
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
                tvLocationcityContent = itemView.findViewById(R.id.tv_locationcity_content);
                lin_hot = itemView.findViewById(R.id.lin_hot);
            }
        }
    }

    ////----搜索适配器-////
    class RvSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Holds the matches built by afterTextChanged. A new adapter replaces this one on each
         * edit that finds matches.
         */
        CitySwitchListBean searchCitySwitchListBean;

        public RvSearchAdapter(CitySwitchListBean searchCitySwitchListBean) {
            this.searchCitySwitchListBean = searchCitySwitchListBean;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(CitySwitchingActivity.this).inflate(R.layout.item_rv_search, parent, false);

            return new ViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            ViewHolder h = (ViewHolder) holder;
            final List<CitySwitchListBean.DataBean> data = searchCitySwitchListBean.getData();
            // Rows show the short City_Name, unlike the hot and recent grids, which show the full
            // name.
            h.tvName.setText(searchCitySwitchListBean.getData().get(position).getCity_Name());
            h.tvName.setTag(searchCitySwitchListBean.getData().get(position).getID());
            h.linItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same guard and per-type recent-list update as MyAdapter, using the search
                    // match at this position.
                    if (!isClick) {
                        isClick = true;
                        GetUser_GroupInfo(data.get(position).getCity_Name(), data.get(position).getID());
                        switch (int_City_type) {
                            case "1":
                                CitySwitchListBean city;
                                outter:
                                {
                                    InputUtil<CitySwitchListBean> cityUtil = new InputUtil<>();
                                    city = cityUtil.readObjectFromLocal(getApplicationContext(), "citychangyong.out");
                                    if (city == null) {
                                        city = new CitySwitchListBean();
                                        city.setErrorCode("200");
                                        List<CitySwitchListBean.DataBean> dataBeen = new ArrayList<>();
                                        dataBeen.add(data.get(position));
                                        city.setData(dataBeen);
                                        new OutputUtil<CitySwitchListBean>().writeObjectIntoLocal(getApplicationContext(), "citychangyong.out", city);
                                    } else {
                                        for (int i = 0; i < city.getData().size(); i++) {
                                            if (city.getData().get(i).getCity_Name().equals(data.get(position).getCity_Name())) {
                                                isInTo = true;
                                                break outter;
                                            }

                                        }
                                        if (!isInTo) {
                                            isInTo = false;
                                            city.getData().add(data.get(position));

                                            if (city.getData().size() >= 4) {

                                                city.getData().remove(0);
                                            }

                                        }
                                        new OutputUtil<CitySwitchListBean>().writeObjectIntoLocal(getApplicationContext(), "citychangyong.out", city);
                                    }
                                }
                                break;
                            case "2":
                                CitySwitchListBean city2;
                                InputUtil<CitySwitchListBean> cityUtil2 = new InputUtil<>();
                                outterCity2:
                                {
                                    city2 = cityUtil2.readObjectFromLocal(getApplicationContext(), "haiwaichangyong.out");
                                    if (city2 == null) {
                                        city2 = new CitySwitchListBean();
                                        city2.setErrorCode("200");
                                        List<CitySwitchListBean.DataBean> dataBeen = new ArrayList<>();
                                        dataBeen.add(data.get(position));
                                        city2.setData(dataBeen);
                                        new OutputUtil<CitySwitchListBean>().writeObjectIntoLocal(getApplicationContext(), "haiwaichangyong.out", city2);
                                        // Returns from the handler after creating the file, with
                                        // the same effect as a break.
                                        return;
                                    } else {
                                        for (int i = 0; i < city2.getData().size(); i++) {
                                            if (city2.getData().get(i).getCity_Name().equals(data.get(position).getCity_Name())) {
                                                isInTo = true;
                                                break outterCity2;
                                            }

                                        }
                                        if (!isInTo) {
                                            isInTo = false;
                                            city2.getData().add(data.get(position));
                                            if (city2.getData().size() >= 4) {

                                                city2.getData().remove(0);
                                            }

                                        }
                                        new OutputUtil<CitySwitchListBean>().writeObjectIntoLocal(getApplicationContext(), "haiwaichangyong.out", city2);
                                    }
                                }


                                break;
                            case "3":
                                CitySwitchListBean city3;
                                InputUtil<CitySwitchListBean> cityUtil3 = new InputUtil<>();
                                outterCity3:
                                {
                                    city3 = cityUtil3.readObjectFromLocal(getApplicationContext(), "xiangzhenchangyong.out");
                                    if (city3 == null) {
                                        city3 = new CitySwitchListBean();
                                        city3.setErrorCode("200");
                                        List<CitySwitchListBean.DataBean> dataBeen = new ArrayList<>();
                                        dataBeen.add(data.get(position));
                                        city3.setData(dataBeen);
                                        new OutputUtil<CitySwitchListBean>().writeObjectIntoLocal(getApplicationContext(), "xiangzhenchangyong.out", city3);
                                    } else {
                                        for (int i = 0; i < city3.getData().size(); i++) {
                                            if (city3.getData().get(i).getCity_Name().equals(data.get(position).getCity_Name())) {
                                                isInTo = true;
                                                break outterCity3;
                                            }

                                        }
                                        if (!isInTo) {
                                            isInTo = false;
                                            city3.getData().add(data.get(position));
                                            if (city3.getData().size() >= 4) {
                                                city3.getData().remove(0);
                                            }

                                        }
                                        new OutputUtil<CitySwitchListBean>().writeObjectIntoLocal(getApplicationContext(), "xiangzhenchangyong.out", city3);
                                    }
                                }


                                break;
                            case "4":
                                CitySwitchListBean city4;
                                InputUtil<CitySwitchListBean> cityUtil4 = new InputUtil<>();
                                outterCity4:
                                {
                                    city4 = cityUtil4.readObjectFromLocal(getApplicationContext(), "hangyechangyong.out");
                                    if (city4 == null) {
                                        city4 = new CitySwitchListBean();
                                        city4.setErrorCode("200");
                                        List<CitySwitchListBean.DataBean> dataBeen = new ArrayList<>();
                                        dataBeen.add(data.get(position));
                                        city4.setData(dataBeen);
                                        new OutputUtil<CitySwitchListBean>().writeObjectIntoLocal(getApplicationContext(), "hangyechangyong.out", city4);
                                    } else {
                                        for (int i = 0; i < city4.getData().size(); i++) {
                                            if (city4.getData().get(i).getCity_Name().equals(data.get(position).getCity_Name())) {
                                                isInTo = true;
                                                break outterCity4;
                                            }

                                        }
                                        if (!isInTo) {
                                            isInTo = false;
                                            city4.getData().add(data.get(position));
                                            if (city4.getData().size() >= 4) {
                                                city4.getData().remove(0);
                                            }

                                        }
                                        new OutputUtil<CitySwitchListBean>().writeObjectIntoLocal(getApplicationContext(), "hangyechangyong.out", city4);
                                    }
                                }


                                break;
                            case "5":
                                CitySwitchListBean city5;
                                InputUtil<CitySwitchListBean> cityUtil5 = new InputUtil<>();
                                outterUtil5:
                                {
                                    city5 = cityUtil5.readObjectFromLocal(getApplicationContext(), "shangxiehui.out");
                                    if (city5 == null) {
                                        city5 = new CitySwitchListBean();
                                        city5.setErrorCode("200");
                                        List<CitySwitchListBean.DataBean> dataBeen = new ArrayList<>();
                                        dataBeen.add(data.get(position));
                                        city5.setData(dataBeen);
                                        new OutputUtil<CitySwitchListBean>().writeObjectIntoLocal(getApplicationContext(), "shangxiehui.out", city5);
                                    } else {
                                        for (int i = 0; i < city5.getData().size(); i++) {
                                            if (city5.getData().get(i).getCity_Name().equals(data.get(position).getCity_Name())) {
                                                isInTo = true;
                                                break outterUtil5;
                                            }

                                        }
                                        if (!isInTo) {
                                            isInTo = false;
                                            city5.getData().add(data.get(position));
                                            if (city5.getData().size() >= 4) {
                                                city5.getData().remove(0);
                                            }

                                        }
                                        new OutputUtil<CitySwitchListBean>().writeObjectIntoLocal(getApplicationContext(), "shangxiehui.out", city5);
                                    }
                                }


                                break;
                            case "6":
                                CitySwitchListBean city6;
                                InputUtil<CitySwitchListBean> cityUtil6 = new InputUtil<>();
                                outterUtil6:
                                {
                                    city6 = cityUtil6.readObjectFromLocal(getApplicationContext(), "yuanxiao.out");
                                    if (city6 == null) {
                                        city6 = new CitySwitchListBean();
                                        city6.setErrorCode("200");
                                        List<CitySwitchListBean.DataBean> dataBeen6 = new ArrayList<>();
                                        dataBeen6.add(data.get(position));
                                        city6.setData(dataBeen6);
                                        new OutputUtil<CitySwitchListBean>().writeObjectIntoLocal(getApplicationContext(), "yuanxiao.out", city6);
                                    } else {
                                        for (int i = 0; i < city6.getData().size(); i++) {
                                            if (city6.getData().get(i).getCity_Name().equals(data.get(position).getCity_Name())) {
                                                isInTo = true;
                                                break outterUtil6;
                                            }

                                        }
                                        if (!isInTo) {
                                            isInTo = false;
                                            city6.getData().add(data.get(position));
                                            if (city6.getData().size() >= 4) {
                                                city6.getData().remove(0);
                                            }

                                        }
                                        new OutputUtil<CitySwitchListBean>().writeObjectIntoLocal(getApplicationContext(), "yuanxiao.out", city6);

                                    }
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return searchCitySwitchListBean.getData().size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private AutoLinearLayout linItem;
            private TextView tvName;

            /**
             * Unlike the other holders, this one does not call AutoUtils.auto on the row.
             */
            public ViewHolder(View itemView) {
                super(itemView);
                linItem = itemView.findViewById(R.id.lin_item);
                tvName = itemView.findViewById(R.id.tv_name);
            }
        }
    }
}
