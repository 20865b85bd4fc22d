/*
 * Shows the carpool screen: a panel for the member's current trip or, when there is none, start
 * and end pickers with type buttons, above a paged, sortable grid of trips loaded from the server.
 * onCreateView wires the views and starts three asynchronous chains: the current-trip request,
 * whose callback sets the list type and coordinates and then loads page 1; the sort-option request
 * that fills the spinner; and a one-shot location fix that fills the start point. Every list
 * reload goes through getTripList, which reads the shared fields for type, page, sort key and
 * coordinates, so callers set those fields first and then call it. Cancelling a trip, choosing
 * points and resuming all end by refreshing the trip or the list.
 */
package com.mireren.pingquan.activity.carpool;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.PoiItem;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.GDLocationActivity;
import com.mireren.pingquan.activity.loginactivity.NewLoginActivity;
import com.mireren.pingquan.app.MyApplication;
import com.mireren.pingquan.moudel.Menu;
import com.mireren.pingquan.moudel.ZXDate;
import com.mireren.pingquan.utils.InputUtil;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.TimeFormatUtilsPinChe;
import com.mireren.pingquan.utils.ToastUtils;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.mireren.pingquan.widget.AutoRadioGroup;
import com.mireren.pingquan.widget.NoScrollGridView;
import com.mireren.pingquan.widget.jcplayer.JCVideoPlayer;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.squareup.okhttp.Request;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class CarpoolFragment extends Fragment implements View.OnClickListener, AMapLocationListener {
    /**
     * Holds the "id" argument passed in the fragment's arguments; it is stored but not read again
     * here.
     */
    protected String mText;
    private AutoRadioGroup mRgCarpoolType;
    private TextView mTvDangqian;
    private ImageView mImgKefu;
    private ImageView mImgOrderList;
    private AutoLinearLayout mLinearNoFinishOrder;
    private TextView mTvCarpoolType;
    private TextView mTvOneOrder;
    private ImageView mImgMore;
    private ImageView mImgCancel;
    private TextView mTvCancel;
    private TextView mTvStartDay;
    private TextView mTvStartTime;
    private TextView mTvEndAddress;
    private AutoLinearLayout mLinearCheRen;
    private TextView mTvHaveSure;
    private TextView mTvRemainNum;
    private AutoLinearLayout mLinearChooseAddress;
    /**
     * Set here and not read by any method shown in this class.
     */
    private int index = 1;
    private String atag = "0";
    private TextView mTvStartPoint;
    private TextView mTvEndPoint;
    private ImageView mImgSwitch;
    private AutoLinearLayout mLinearNoOrder;
    private Spinner mSpinnerCarpool;
    private TextView mTvSortType;
    private AutoLinearLayout mLinearHasOrder;
    private TextView mTvResponseNum;
    private NoScrollGridView mGridCarpool;
    private ArrayAdapter mAdapterSortCarpool;
    private List<String> mListSort;
    private List<Integer> mListSortKey;

    /**
     * Request code for the start-point picker; onActivityResult matches on it to decide which
     * coordinate pair and label to fill.
     */
    private final int START_POINT = 47886;
    /**
     * Request code for the end-point picker, paired with START_POINT in onActivityResult.
     */
    private final int END_POINT = 48426;
    /**
     * Coordinates are kept as text because they go straight into request parameters; an empty
     * string means the point has not been chosen yet. Longitude is sent as the X value and
     * latitude as the Y value.
     */
    private String mStartLongtitude = "";
    private String mStartLatitude = "";
    private String mEndLongitude = "";
    private String mEndLatitude = "";
    private PullToRefreshScrollView mScrollCarpool;

    private AMapLocationClientOption mLocationOption;
    private AMapLocationClient mlocationClient;

    /**
     * Backs the trip grid and is changed in place by getTripList, the type buttons and the sort
     * popup, so every change must be followed by notifyDataSetChanged on mAdapterCarpoolList.
     */
    private ArrayList<CarpoolListBean.Data> mListCarpool;
    /**
     * Page number sent as CurrentIndex, starting at 1; pull-down and every filter or sort change
     * reset it to 1, and pull-up raises it by one.
     */
    private int mIntPage = 1;
    private String mUserId = "";
    /**
     * List type sent to GetTripList: "0" to "4" from the radio buttons, or the type that getMyTrip
     * derives from the member's own trip.
     */
    private String mTypeCarpool = "0";
    /**
     * Set from the current trip's ID in getMyTrip; sent as ID when cancelling, and used as the
     * trip side when a car-type grid item is opened.
     */
    private String mTripId = "";
    /**
     * Sort key sent as sortType; it comes from mListSortKey at the position the user picked.
     */
    private String mSortType = "0";
    private CarpoolAdapter mAdapterCarpoolList;
    /**
     * getMyTrip sets this to the same trip ID as mTripId; it is used as the car side when a
     * trip-type grid item is opened.
     */
    private String mCarId = "";
    /**
     * Seat counts forwarded to CarForPeopleActivity; getMyTrip fills them for the member's own
     * type "2" trip, and grid clicks on car-type items overwrite them.
     */
    private String mNumInCar = "";
    private String mNumRemain = "";
    private ListView mLsvSortType;
    private PopupWindow mPopSortType;
    /**
     * True while the sort popup is meant to be open; the popup's dismiss listener resets it, so
     * the next tap on the sort label opens it again.
     */
    private boolean flagSortType;
    private AutoRelativeLayout mRlLoading;
    private ImageView mIvLoading;
    private RadioButton mRbCarpool0;
    private RadioButton mRbCarpool1;
    private RadioButton mRbCarpool2;
    private RadioButton mRbCarpool3;
    private RadioButton mRbCarpool4;
    private String mType = "0";
    /**
     * False until the first onResume, so that first resume skips a refresh that onCreateView has
     * already started.
     */
    private boolean flag = false;
    /**
     * List of sub-channels from the "two" argument; here it is only logged.
     */
    private List<Menu.DataBean.ChannelTwoBean> two;
    /**
     * Set only when the type argument is "100" and the local cache could be read.
     */
    private ZXDate zxDate;
    private String mTripIdCar = "";
    /**
     * Int_State of the current trip as text; showCancelDialog parses it to choose the cancel path,
     * and an empty value counts as 0.
     */
    private String mTripIntState = "";
    private String mTripIntType;
    private FragmentActivity mFMActivity;
    private static final String TAG = "CarpoolFragment";
    /**
     * Unregistering must mirror the register call in onCreate. The location client is stopped and
     * released so it stops reporting to this fragment, and it is nulled so getLocation would build
     * a new one.
     */
    @Override
    //碎片销毁的时候调用和解绑eventbus
    public void onDestroy() {
        //解绑
        EventBus.getDefault().unregister(this);
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
            mlocationClient = null;
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mFMActivity = getActivity();
        Log.e("TAG", "onCreateView");
        // An empty USER_ID means the user is not logged in; the login-gated clicks read the
        // preference again instead of trusting this copy.
        mUserId = SPUtils.getPrefString(mFMActivity.getApplicationContext(),
                "USER_ID", "");
        // Order matters below: initViews must bind the views before the loading overlay and
        // listeners touch them, and setAdapters creates the lists that the asynchronous callbacks
        // of getMyTrip and getSortList fill once they arrive.
        View view = inflater.inflate(R.layout.fragment_carpool, null);
        initViews(view);
        showImageView();
        if (getArguments() != null) {
            mText = getArguments().getString("id");
            // A missing "type" argument falls back to "0"; only "100" changes behaviour below.
            if (getArguments().getString("type") != null) {
                mType = getArguments().getString("type");
            } else {
                mType = "0";
            }
            two = getArguments().getParcelableArrayList("two");
            if (two != null) {
                if (two.size() != 0) {
                    for (int i = 0; i < two.size(); i++) {
                        Log.i(TAG, "onCreate: " + two.get(i).getChannel_Name());
                    }
                }
                Log.i(TAG, "onCreate: 111");
            } else {
                Log.i(TAG, "onCreate: 2222");
            }
        }

        // For type "100" a cached home object is read from a file named after the group, and if it
        // loads, the loading overlay is hidden at once instead of waiting for the trip list.
        if (mType.equals("100")) {
            ZXDate zxDate = readFormLoacl("homedata" + ".out" + Constants.GROUPID);
            if (zxDate != null) {
                this.zxDate = zxDate;
                hintImageView();
            }
        }
        getMyTrip();
        getSortList();
        setAdapters();
        initListeners();
        getLocation();
        return view;
    }

    /**
     * Fetches the sort options. On errorCode 200 each entry's value goes into mListSort and its
     * key into mListSortKey at the same index, so position i in the spinner or popup maps to key
     * i. Items are appended without clearing, and Integer.valueOf needs each key to be numeric
     * text; only JSONException is caught here.
     */
    private void getSortList() {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("OP", "getCarSortList");
        paramsMap.put("Account_ID", Constants.ACCOUNT_ID);
        paramsMap.put("user_Group_ID", Constants.GROUPID);

        // The country of the current locale picks the language: "CN" sends "zh", any other country
        // sends "en". The same mapping is repeated in every request in this class.
        String languageType = getResources().getConfiguration().locale.getCountry();
        if (languageType.equals("CN")) {
            languageType = "zh";
        } else {
            languageType = "en";
        }
        paramsMap.put("lang", languageType + "");
        paramsMap.put("APPType", "android");
        paramsMap.put("PlantType", "0");
        new NetModelImpl().postNetValue(Constants.Trip_CAR_POOL, paramsMap, new NetConnectionBack() {
            @Override
            public void onSuccess(String result) {
                Log.e("tag", result + "");
                try {
                    JSONObject json = new JSONObject(result);
                    if (json.getString("errorCode").equals("200")) {
                        Gson gson = new Gson();
                        SortBean bean = gson.fromJson(result, SortBean.class);
                        for (int i = 0; i < bean.getData().size(); i++) {
                            mListSort.add(bean.getData().get(i).getValue());
                            mListSortKey.add(Integer.valueOf(bean.getData().get(i).getKey()));
                        }
                        mAdapterSortCarpool.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String res) {
                Log.e("tag", res + "");
            }
        }, mFMActivity);
    }

    /**
     * Loads the member's current trip. A 200 response with at least one item switches the header
     * to the trip panel and fills the trip ids, date, destination and coordinates. Any other
     * errorCode switches back to the address pickers with type "0". In both cases, and also on
     * network error, the trip list is then loaded, so this call is what first fills the grid. A
     * JSONException skips that load.
     */
    private void getMyTrip() {
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("OP", "GetMyCurrentTrip");
        paramsMap.put("Account_ID", Constants.ACCOUNT_ID);
        paramsMap.put("user_Group_ID", Constants.GROUPID);
        paramsMap.put("Member_ID", mUserId);

        String languageType = getResources().getConfiguration().locale.getCountry();
        if (languageType.equals("CN")) {
            languageType = "zh";
        } else {
            languageType = "en";
        }
        paramsMap.put("lang", languageType + "");
        paramsMap.put("APPType", "android");
        paramsMap.put("PlantType", "0");
        netModel.postNetValue(Constants.CAR_POOL, paramsMap, new NetConnectionBack() {
            @Override
            public void onSuccess(String result) {
                Log.e("tag", result + "");
                try {
                    JSONObject json = new JSONObject(result);
                    if (json.getString("errorCode").equals("200")) {
                        Gson gson = new Gson();
                        MyTripBean bean = gson.fromJson(result, MyTripBean.class);
                        // A 200 response with an empty data list changes neither the views nor
                        // mTypeCarpool, and the list is then fetched with whatever type was set
                        // before.
                        if (bean.getData().size() > 0) {
                            MyTripBean.Data data = bean.getData().get(0);
                            mLinearChooseAddress.setVisibility(View.GONE);
                            mTvDangqian.setVisibility(View.VISIBLE);
                            mRgCarpoolType.setVisibility(View.GONE);
                            mLinearNoFinishOrder.setVisibility(View.VISIBLE);
                            mTripId = data.getID();
                            mCarId = data.getID();
                            mTripIdCar = data.getMember_Trip_Car_ID();
                            mTripIntType = data.getInt_type();
                            mTripIntState = data.getInt_State();
                            // The formatted date is split on whitespace: a result "A B" puts "A"
                            // in the day view and "B" in the time view, while a single token
                            // leaves the time view unchanged.
                            if (data.getPubDate_Begin().length() > 0) {
                                String date = TimeFormatUtilsPinChe.getDate(mFMActivity,
                                        data.getPubDate_Begin().replace("-", "/"));
                                String day = date.split("\\s+")[0];
                                mTvStartDay.setText(day);
                                if (date.split("\\s+").length > 1) {
                                    String time = date.split("\\s+")[1];
                                    mTvStartTime.setText(time);
                                }
                            }
                            mTvEndAddress.setText(data.getPlace_End());

                            // The trip's own start and end replace any picked or located
                            // coordinates, so the following list request is filtered by this
                            // trip's route.
                            mStartLatitude = data.getPlace_begin_Y();
                            mStartLongtitude = data.getPlace_begin_X();
                            mEndLatitude = data.getPlace_End_Y();
                            mEndLongitude = data.getPlace_End_X();

                            // The list type requested is the counterpart of the member's trip
                            // type: 1 maps to "2", 2 to "1", 3 to "4" and 4 to "3". A type outside
                            // 1 to 4 leaves the label and mTypeCarpool as they were.
                            switch (data.getInt_type()) {
                                case "1":
                                    mTvCarpoolType.setText(R.string.renzhaoche);
                                    mLinearCheRen.setVisibility(View.GONE);
                                    mTypeCarpool = "2";
                                    break;
                                case "2":
                                    mTvCarpoolType.setText(R.string.chezhaoren);
                                    mLinearCheRen.setVisibility(View.VISIBLE);
                                    mTvHaveSure.setText(data.getNumber_People_complete());
                                    // Empty counts are written back as "0" before parsing so
                                    // Integer.valueOf gets digits; for example 4 seats with 1
                                    // complete shows 3 remaining.
                                    if (data.getNumber_People().equals("")) {
                                        data.setNumber_People("0");
                                    }
                                    if (data.getNumber_People_complete().equals("")) {
                                        data.setNumber_People_complete("0");
                                    }
                                    int remainNum = Integer.valueOf(data.getNumber_People()) -
                                            Integer.valueOf(data.getNumber_People_complete());
                                    mTvRemainNum.setText(remainNum + "");
                                    mNumInCar = data.getNumber_People_complete();
                                    mNumRemain = remainNum + "";
                                    mTypeCarpool = "1";
                                    break;
                                case "3":
                                    mTvCarpoolType.setText(R.string.huozhaoche);
                                    mLinearCheRen.setVisibility(View.GONE);
                                    mTypeCarpool = "4";
                                    break;
                                case "4":
                                    mTvCarpoolType.setText(R.string.chezhaohuo);
                                    mLinearCheRen.setVisibility(View.GONE);
                                    mTypeCarpool = "3";
                                    break;
                            }
                        }
                    } else {
                        mLinearChooseAddress.setVisibility(View.VISIBLE);
                        mLinearNoFinishOrder.setVisibility(View.GONE);
                        mRgCarpoolType.setVisibility(View.VISIBLE);
                        mTvDangqian.setVisibility(View.GONE);
                        mTypeCarpool = "0";
                    }
                    getTripList();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String res) {
                Log.e("tag", res + "");
                mTypeCarpool = "0";
                getTripList();
            }
        }, mFMActivity);
    }

    /**
     * Both adapters wrap lists that other methods fill later, so the callbacks only add to these
     * lists and notify; replacing the list objects would detach them from the views.
     */
    private void setAdapters() {
        mListSort = new ArrayList<>();
        mListSortKey = new ArrayList<>();
        mAdapterSortCarpool = new ArrayAdapter(mFMActivity, R.layout.spinner_item_1,
                mListSort);
        mSpinnerCarpool.setAdapter(mAdapterSortCarpool);

        mListCarpool = new ArrayList<>();
        mAdapterCarpoolList = new CarpoolAdapter(R.layout.grid_item_carpool,
                mFMActivity, mListCarpool);
        mGridCarpool.setAdapter(mAdapterCarpoolList);
    }

    /**
     * Builds the location client only once and asks for one high-accuracy fix; the result arrives
     * in onLocationChanged, which fills the start point.
     */
    private void getLocation() {  //定位
        if (mlocationClient == null) {
            //初始化定位
            mlocationClient = new AMapLocationClient(mFMActivity);
            //初始化定位参数
            mLocationOption = new AMapLocationClientOption();
            //设置定位侦听
            mlocationClient.setLocationListener(this);
            //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationOption.setOnceLocation(true);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            //启动定位
            mlocationClient.startLocation();
        }
    }

    private void initListeners() {
        mTvStartPoint.setOnClickListener(this);
        mTvEndPoint.setOnClickListener(this);
        mImgSwitch.setOnClickListener(this);
        mLinearNoFinishOrder.setOnClickListener(this);
        mImgOrderList.setOnClickListener(this);
        mTvSortType.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);

        //滑动监听
        mScrollCarpool.setMode(PullToRefreshBase.Mode.BOTH);
        mScrollCarpool.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {

                Log.e("tag", "下拉刷新");
                mIntPage = 1;
                getTripList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

                Log.e("tag", "上啦加载");
                // The page is incremented before the request; a failed load rolls it back so the
                // next pull asks for that page again.
                mIntPage += 1;
                getTripList();
            }
        });

        // Choosing a spinner entry looks up the key at the same position in mListSortKey and
        // reloads from page 1.
        mSpinnerCarpool.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Log.e("tag", "排序方式变化：" + mListSort.get(position));
                mSortType = mListSortKey.get(position) + "";
                mIntPage = 1;
                getTripList();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Maps each radio button to a list type "0" to "4", clears the grid at once so old results
        // do not stay visible, and reloads from page 1. Because initViews checks button 0 before
        // this listener is attached, that first check does not trigger a request.
        mRgCarpoolType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                Log.e("tag", checkedId + "");
                switch (checkedId) {
                    case R.id.rb_carpool_0:
                        mTypeCarpool = "0";
                        break;
                    case R.id.rb_carpool_1:
                        mTypeCarpool = "1";
                        break;
                    case R.id.rb_carpool_2:
                        mTypeCarpool = "2";
                        break;
                    case R.id.rb_carpool_3:
                        mTypeCarpool = "3";
                        break;
                    case R.id.rb_carpool_4:
                        mTypeCarpool = "4";
                        break;
                }
                mListCarpool.clear();
                mAdapterCarpoolList.notifyDataSetChanged();
                mIntPage = 1;
                getTripList();
            }
        });

        mGridCarpool.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Opening a trip requires a login; without USER_ID the login screen is started and
                // the host activity is added to the application's activity list.
                Intent intent = new Intent(mFMActivity, CarForPeopleActivity.class);
                if (SPUtils.getPrefString(mFMActivity,
                        "USER_ID", "").equals("")) {  //未登录，先去登录
                    startActivity(new Intent(mFMActivity, NewLoginActivity.class));
                    MyApplication.getInstance().mActivityList.add(mFMActivity);
                } else {
                    String tripIdForCar = "";
                    String carId = "";
                    String tripIdCar = "";
                    // For item types "1" and "3" the item supplies the trip id, while the car id,
                    // trip-car id and seat counts come from the member's own current trip, so
                    // these stay empty if getMyTrip found none.
                    if (mListCarpool.get(position).getInt_type().equals("3") ||
                            mListCarpool.get(position).getInt_type().equals("1")) {
                        //类型1、3：行程取列表项，车用登陆者自己的
                        tripIdForCar = mListCarpool.get(position).getID();
                        carId = mCarId;
                        tripIdCar = mTripIdCar;
                    } else {
                        //其他类型：车取列表项，行程用登陆者自己的
                        mNumInCar = mListCarpool.get(position).getNumber_People_complete();
                        if (mListCarpool.get(position).getNumber_People().equals("")) {
                            mListCarpool.get(position).setNumber_People("0");
                        }
                        if (mListCarpool.get(position).getNumber_People_complete().equals("")) {
                            mListCarpool.get(position).setNumber_People_complete("0");
                        }

                        int remainNum = Integer.valueOf(mListCarpool.get(position).getNumber_People()) -
                                Integer.valueOf(mListCarpool.get(position).getNumber_People_complete());
                        mNumRemain = remainNum + "";
                        carId = mListCarpool.get(position).getID();
                        tripIdForCar = mTripId;
                        tripIdCar = mListCarpool.get(position).getMember_Trip_Car_ID();
                    }
                    intent.putExtra("NumInCar", mNumInCar + "");
                    intent.putExtra("NumRemain", mNumRemain + "");
                    intent.putExtra("TripId", tripIdForCar + "");
                    intent.putExtra("CarId", carId + "");
                    intent.putExtra("UserId", mListCarpool.get(position).getMember_ID() + "");
                    intent.putExtra("TripIdCar", tripIdCar + "");
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Binds every view by id; buttons 3 and 4 are hidden, so only types "0" to "2" can be picked
     * by the user, although getMyTrip can still set "3" or "4".
     */
    private void initViews(View viewFragment) {
        mScrollCarpool = viewFragment.findViewById(R.id.scroll_carpool);
        mRgCarpoolType = viewFragment.findViewById(R.id.rg_carpool_type);

        mRbCarpool0 = viewFragment.findViewById(R.id.rb_carpool_0);
        mRbCarpool1 = viewFragment.findViewById(R.id.rb_carpool_1);
        mRbCarpool2 = viewFragment.findViewById(R.id.rb_carpool_2);
        mRbCarpool3 = viewFragment.findViewById(R.id.rb_carpool_3);
        mRbCarpool4 = viewFragment.findViewById(R.id.rb_carpool_4);
        mRbCarpool3.setVisibility(View.GONE);
        mRbCarpool4.setVisibility(View.GONE);

        mTvDangqian = viewFragment.findViewById(R.id.tv_dangqian);
        mImgKefu = viewFragment.findViewById(R.id.img_kefu);
        mImgOrderList = viewFragment.findViewById(R.id.img_order_list);
        mLinearNoFinishOrder = viewFragment.findViewById(R.id.linear_no_finish_order);
        mTvCarpoolType = viewFragment.findViewById(R.id.tv_carpool_type);
        mTvOneOrder = viewFragment.findViewById(R.id.tv_one_order);
        mImgMore = viewFragment.findViewById(R.id.img_more);
        mImgCancel = viewFragment.findViewById(R.id.img_cancel);
        mTvCancel = viewFragment.findViewById(R.id.tv_cancel);
        mTvStartDay = viewFragment.findViewById(R.id.tv_start_day);
        mTvStartTime = viewFragment.findViewById(R.id.tv_start_time);
        mTvEndAddress = viewFragment.findViewById(R.id.tv_end_address);
        mLinearCheRen = viewFragment.findViewById(R.id.linear_che_ren);
        mTvHaveSure = viewFragment.findViewById(R.id.tv_have_sure);
        mTvRemainNum = viewFragment.findViewById(R.id.tv_remain_num);
        mLinearChooseAddress = viewFragment.findViewById(R.id.linear_choose_address);
        mTvStartPoint = viewFragment.findViewById(R.id.tv_start_point);
        mTvEndPoint = viewFragment.findViewById(R.id.tv_end_point);
        mImgSwitch = viewFragment.findViewById(R.id.img_switch);
        mLinearNoOrder = viewFragment.findViewById(R.id.linear_no_order);
        mSpinnerCarpool = viewFragment.findViewById(R.id.spinner_carpool);
        mTvSortType = viewFragment.findViewById(R.id.tv_sort_type);
        mLinearHasOrder = viewFragment.findViewById(R.id.linear_has_order);
        mTvResponseNum = viewFragment.findViewById(R.id.tv_response_num);
        mGridCarpool = viewFragment.findViewById(R.id.grid_carpool);
        mRlLoading = viewFragment.findViewById(R.id.rl_loading);
        mIvLoading = viewFragment.findViewById(R.id.iv_loading);

        mRgCarpoolType.check(R.id.rb_carpool_0);
    }


    //显示加载动画
    public void showImageView() {
        mRlLoading.setVisibility(View.VISIBLE);
        Animation mTip = AnimationUtils.loadAnimation(mFMActivity, R.anim.tip);
        mTip.setInterpolator(new LinearInterpolator());
        mIvLoading.startAnimation(mTip);
    }

    /**
     * Clears the animation before hiding the overlay so it does not keep running.
     */
    public void hintImageView() {
        mIvLoading.clearAnimation();
        mRlLoading.setVisibility(View.GONE);
    }

    /**
     * Stops any playing video when the fragment pauses; any exception from the player is printed
     * and ignored.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            JCVideoPlayer.releaseAllVideos();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registration here is paired with the unregister in onDestroy; without it onEventMainThread
     * never receives events.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("TAG", "onCreate");
        //绑定eventbus
        EventBus.getDefault().register(this);
    }

    //获取同行列表
    private void getTripList() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("OP", "GetTripList");
        map.put("type", mTypeCarpool + "");
        map.put("CurrentIndex", mIntPage + "");  //页数
        map.put("Account_ID", Constants.ACCOUNT_ID);
        //排序规则
        map.put("sortType", mSortType);
        // The check only rejects null; the fields start as empty strings, so before any point is
        // chosen the four coordinate parameters are sent as empty values.
        if (mStartLongtitude != null && mEndLatitude != null) {
            //传递 起始位置 begin_X->begin_Y 结束位置 end_X->end_Y
            map.put("begin_X", mStartLongtitude + "");
            map.put("begin_Y", mStartLatitude + "");
            map.put("end_X", mEndLongitude + "");
            map.put("end_Y", mEndLatitude + "");
        }

        map.put("PageSize", "21");
        map.put("user_Group_ID", Constants.GROUPID);
        // Without an attached activity the language defaults to "zh" instead of reading the
        // locale.
        if (mFMActivity == null) {
            map.put("lang", "zh");
        } else {

            String languageType = mFMActivity.getResources().getConfiguration().locale.getCountry();
            if (languageType.equals("CN")) {
                languageType = "zh";
            } else {
                languageType = "en";
            }
            map.put("lang", languageType + "");
        }

        map.put("APPType", "android");
        map.put("PlantType", "0");

        OkHttpUtils.post()
                .params(map)
                .url(Constants.CAR_POOL)
                .build()
                .execute(new StringCallback() {

                    // A failed load rolls the page back only past page 1, so a failed pull-up at
                    // page 3, which had moved to 4, returns to 3 and the next pull asks for 4
                    // again.
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.e("TAG", "onError: " + "错误数据" + e);
                        if (mIntPage > 1) {
                            mIntPage -= 1;
                        }
                        mScrollCarpool.onRefreshComplete();
                        hintImageView();
                    }

                    @Override
                    public void onResponse(String response) {
                        // Both the pull-to-refresh spinner and the loading overlay are stopped
                        // before parsing, so they end even when parsing fails.
                        mScrollCarpool.onRefreshComplete();
                        hintImageView();
                        Log.e("TAG", "onResponse: " + response);
                        try {
                            JSONObject json = new JSONObject(response);
                            if (json.getString("errorCode").equals("200")) {
                                Gson gson = new Gson();
                                CarpoolListBean bean = gson.fromJson(response, CarpoolListBean.class);
                                // Page 1 replaces the grid and scrolls back to the top, while
                                // later pages append to what is already shown.
                                if (mIntPage == 1) {
                                    mListCarpool.clear();
                                }
                                mListCarpool.addAll(bean.getData());
                                mAdapterCarpoolList.notifyDataSetChanged();
                                if (mIntPage == 1) {
                                    mScrollCarpool.scrollTo(0, 0);
                                }
                            } else {
                                // A non-200 answer on page 1 empties the grid; on a later page it
                                // is treated as no more data and the page number is rolled back.
                                if (mIntPage == 1) {
                                    mListCarpool.clear();
                                    mAdapterCarpoolList.notifyDataSetChanged();
                                    mScrollCarpool.scrollTo(0, 0);
                                } else {
                                    mIntPage -= 1;
                                }
                            }
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //获取序列化在本地缓存
    private ZXDate readFormLoacl(String path) {
        InputUtil inputUtil = new InputUtil();
        ZXDate zxDate = null;
        try {
            zxDate = (ZXDate) inputUtil.readObjectFromLocal(mFMActivity, path);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return zxDate;
    }

    //获取视频图片
    private String getVideoImg(String urlS) {
        String substring = urlS.split("\\&")[0];
        return substring;
    }

    //接收eventbus事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(int postStr) {
        Toast.makeText(mFMActivity, postStr + "", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_order_list:  //订单列表
                if (SPUtils.getPrefString(mFMActivity.getApplicationContext(),
                        "USER_ID", "").equals("")) {  //未登录，点击之前需要登录
                    startActivity(new Intent(mFMActivity, NewLoginActivity.class));
                    MyApplication.getInstance().mActivityList.add(mFMActivity);
                } else {
                    Intent intent = new Intent(mFMActivity, HistoryCarPoolActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.img_switch:  //起始点和终点切换
                switchStartEnd();
                break;
            case R.id.linear_no_finish_order: //有进行中的订单
                Intent intent = new Intent(mFMActivity, MyTripListActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_cancel:  //取消当前行程
                showCancelDialog();
                break;
            case R.id.tv_start_point:
                // Both pickers open the same location screen; the request code tells
                // onActivityResult which point the result is for.
                Intent intentStart = new Intent(mFMActivity, GDLocationActivity.class);
                startActivityForResult(intentStart, START_POINT);
                break;
            case R.id.tv_end_point:
                Intent intentEnd = new Intent(mFMActivity, GDLocationActivity.class);
                startActivityForResult(intentEnd, END_POINT);
                break;
            case R.id.tv_sort_type:  //排序方式
                // The flag toggles between opening the popup and only clearing the flag; the
                // popup's dismiss listener also clears it.
                if (flagSortType) {
                    flagSortType = false;
                } else {
                    flagSortType = true;
                    showSortType();
                }
                break;
        }
    }

    /**
     * Opens the sort options as a drop-down under the sort label. If the options have not arrived
     * yet it asks for them again, and the popup's list shares mListSort, so the text at each
     * position matches the key at the same position in mListSortKey.
     */
    private void showSortType() {
        if (mListSort.size() == 0) {
            getSortList();
        }
        View viewSortType = LayoutInflater.from(mFMActivity).inflate(R.layout.pop_sort_type, null);
        mLsvSortType = viewSortType.findViewById(R.id.lsv_sort_type);

        mLsvSortType.setAdapter(new ArrayAdapter(mFMActivity, R.layout.list_item_sort_type, mListSort));
        mPopSortType = new PopupWindow(viewSortType, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // Width is half the screen width minus 130 pixels and height a quarter of the screen
        // height plus 50, for example 410 by 530 on a 1080 by 1920 display.
        int screenWidth = mFMActivity.getWindowManager()
                .getDefaultDisplay().getWidth();

        int screenHeight = mFMActivity.getWindowManager()
                .getDefaultDisplay().getHeight();
        //把这两个参数设置好就可以改变大小了
        mPopSortType.setWidth(screenWidth / 2 - 130);
        mPopSortType.setHeight(screenHeight / 4 + 50);
        mPopSortType.setTouchable(true);


        mLsvSortType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A pick closes the popup, clears the grid, shows the chosen label, stores the key
                // at the same position and reloads from page 1.
                mPopSortType.dismiss();

                mListCarpool.clear();
                mAdapterCarpoolList.notifyDataSetChanged();
                mTvSortType.setText(mListSort.get(position));
                Log.e("tag", "排序方式变化：" + mListSort.get(position));
                mSortType = mListSortKey.get(position) + "";
                mIntPage = 1;
                getTripList();
            }
        });
        mPopSortType.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                flagSortType = false;
            }
        });
        mPopSortType.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_sort_type_bg));
        mPopSortType.showAsDropDown(mTvSortType);
    }

    /**
     * Asks for confirmation, then picks the cancel path from the trip state: 0 or empty cancels
     * the member's own trip, 1 to 15 first cancels the linked relation, and any other value only
     * shows a toast. A non-numeric state makes Integer.valueOf throw.
     */
    private void showCancelDialog() {
        //创建dialog
        final Dialog dialog = new Dialog(mFMActivity);
        final Window window = dialog.getWindow();
        // The no-title feature has to be requested before content is set on the window, so this
        // call must stay ahead of setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        window.setContentView(R.layout.dialog_update);
        final View viewConfirm = window.findViewById(R.id.tv_confirm);
        final View viewCancel = window.findViewById(R.id.tv_cancel);
        final TextView tvHint = window.findViewById(R.id.tv_hint);

        tvHint.setText("确定取消当前行程吗？");
        viewCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        viewConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int iTripState = 0;
                dialog.dismiss();
                if (mTripIntState != null && !mTripIntState.equals("")) {
                    iTripState = Integer.valueOf(mTripIntState);
                }
                if (iTripState == 0) {
                    //1.用户自身行程
                    cancelMyCurrentTrip();
                } else if (iTripState > 0 && iTripState < 16) {
                    //2.先取消关联行程
                    cancelTrip();
                } else {
                    ToastUtils.showToast(mFMActivity, "请先取消关联关系");
                }
            }
        });
        dialog.show();
    }

    /**
     * Cancels the link between the current trip and its partner. Both 200 and 404 go on to cancel
     * the member's own trip; any other code shows the server's data text and stops there.
     */
    private void cancelTrip() {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("OP", "CancelMyTripRelation");
        paramsMap.put("Account_ID", Constants.ACCOUNT_ID);
        paramsMap.put("user_Group_ID", Constants.GROUPID);
        paramsMap.put("ID", mTripId + "");
        paramsMap.put("Member_ID", mUserId);
        paramsMap.put("int_type", mTripIntType + "");//行程类型

        String languageType = getResources().getConfiguration().locale.getCountry();
        if (languageType.equals("CN")) {
            languageType = "zh";
        } else {
            languageType = "en";
        }
        paramsMap.put("lang", languageType + "");
        paramsMap.put("APPType", "android");
        paramsMap.put("PlantType", "0");

        new NetModelImpl().postNetValue(Constants.CAR_POOL, paramsMap, new NetConnectionBack() {
            @Override
            public void onSuccess(String result) {
                Log.e("tag", result + "");
                try {
                    JSONObject json = new JSONObject(result);
                    if (json.getString("errorCode").equals("200")) {
                        //成功之后取消自己行程的状态
                        cancelMyCurrentTrip();
                    } else if (json.getString("errorCode").equals("404")) {
                        cancelMyCurrentTrip();
                    } else {
                        ToastUtils.showToast(mFMActivity, json.getString("data"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String res) {
                Log.e("tag", res + "");
            }
        }, mFMActivity);
    }

    /**
     * Cancels the member's own trip with the same ID and type as cancelTrip. On 200 it shows the
     * server's message and calls getMyTrip, which switches the header back and reloads the list;
     * on other codes it only shows the message.
     */
    private void cancelMyCurrentTrip() {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("OP", "CancelMyCurrentTrip");
        paramsMap.put("Account_ID", Constants.ACCOUNT_ID);
        paramsMap.put("user_Group_ID", Constants.GROUPID);
        paramsMap.put("ID", mTripId + "");
        paramsMap.put("Member_ID", mUserId);
        paramsMap.put("int_type",mTripIntType + "");//行程类型

        String languageType = getResources().getConfiguration().locale.getCountry();
        if (languageType.equals("CN")) {
            languageType = "zh";
        } else {
            languageType = "en";
        }
        paramsMap.put("lang", languageType + "");
        paramsMap.put("APPType", "android");
        paramsMap.put("PlantType", "0");

        new NetModelImpl().postNetValue(Constants.CAR_POOL, paramsMap, new NetConnectionBack() {
            @Override
            public void onSuccess(String result) {
                Log.e("tag", result + "");
                try {
                    JSONObject json = new JSONObject(result);
                    if (json.getString("errorCode").equals("200")) {
                        ToastUtils.showToast(mFMActivity, json.getString("data"));
                        getMyTrip();
                    } else {
                        ToastUtils.showToast(mFMActivity, json.getString("data"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String res) {
                Log.e("tag", res + "");
            }
        }, mFMActivity);
    }

    /**
     * Swaps the start and end coordinates and labels, then selects the sort option whose text is
     * "智能排序" and reloads from page 1. If no option has that text, the current sort key is kept.
     */
    private void switchStartEnd() {
        String tempLat = mStartLatitude;
        mStartLatitude = mEndLatitude;
        mEndLatitude = tempLat;

        String tempLong = mStartLongtitude;
        mStartLongtitude = mEndLongitude;
        mEndLongitude = tempLong;

        String tempPoint = mTvEndPoint.getText().toString();
        mTvEndPoint.setText(mTvStartPoint.getText().toString());
        mTvStartPoint.setText(tempPoint);

        for (int i = 0; i < mListSort.size(); i++) {
            if (mListSort.get(i).equals("智能排序")) {
                mSortType = mListSortKey.get(i) + "";
                mTvSortType.setText("智能排序");
            }
        }
        mIntPage = 1;
        getTripList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are used only with RESULT_OK; a cancelled picker changes nothing and does not
        // reload.
        if (resultCode == mFMActivity.RESULT_OK) {
            PoiItem userAddress;
            PoiItem chooseAddress;
            String chooseAddressDetails;
            switch (requestCode) {
                case START_POINT:  //选择起始点
                     userAddress = data.getParcelableExtra("user_address");
                     chooseAddress = data.getParcelableExtra("choose_address");
                     chooseAddressDetails = data.getStringExtra("choose_address_details");
                    // The point is applied only when the detail text is non-empty and both places
                    // are present; a place whose text equals the secret-position string keeps its
                    // coordinates but leaves the label blank.
                    if (chooseAddressDetails != null && !chooseAddressDetails.equals("")) {
                        if (chooseAddress != null && userAddress != null) {
                            mStartLongtitude = chooseAddress.getLatLonPoint().getLongitude() + "";
                            mStartLatitude = chooseAddress.getLatLonPoint().getLatitude() + "";
                            if (chooseAddress.toString().equals(getString(R.string.secret_position))) {
                                mTvStartPoint.setText("");
                            } else {
                                mTvStartPoint.setText(chooseAddress.toString());
                            }
                        }
                    }
                    break;
                case END_POINT:  //选择终点
                     userAddress = data.getParcelableExtra("user_address");
                     chooseAddress = data.getParcelableExtra("choose_address");
                     chooseAddressDetails = data.getStringExtra("choose_address_details");
                    if (chooseAddressDetails != null && !chooseAddressDetails.equals("")) {
                        if (chooseAddress != null && userAddress != null) {
                            mEndLongitude = chooseAddress.getLatLonPoint().getLongitude() + "";
                            mEndLatitude = chooseAddress.getLatLonPoint().getLatitude() + "";
                            if (chooseAddress.toString().equals(getString(R.string.secret_position))) {
                                mTvEndPoint.setText("");
                            } else {
                                mTvEndPoint.setText(chooseAddress.toString());
                            }
                        }
                    }
                    break;
            }
            // The list is reloaded only once both start and end latitudes are known, for example
            // after the location fix set the start and the user then picked an end; picking just
            // one point otherwise changes nothing on screen but the label.
            if (mStartLatitude.length() > 0 && mEndLatitude.length() > 0) {
                for (int i = 0; i < mListSort.size(); i++) {
                    if (mListSort.get(i).equals("智能排序")) {
                        mSortType = mListSortKey.get(i) + "";
                        mTvSortType.setText("智能排序");
                    }
                }
                mIntPage = 1;
                getTripList();
            }
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        Log.e("tag", aMapLocation + "");
        if (aMapLocation == null || aMapLocation.getErrorCode() != 0) {
            return;
        }
        mStartLatitude = aMapLocation.getLatitude() + "";
        mStartLongtitude = aMapLocation.getLongitude() + "";
        mTvStartPoint.setText(aMapLocation.getAddress());
    }


    @Override
    public void onResume() {
        super.onResume();
        if (flag) {
            getMyTrip();
            mRgCarpoolType.check(R.id.rb_carpool_0);
        } else {
            flag = true;
        }
    }


}
