/*
 * Shows the signed-in member's current carpool trip and the people linked to it, loading
 * everything from the carpool endpoint with asynchronous posts. onCreate binds views, builds the
 * two grid adapters over shared lists and calls getMyTrip. Its success callback fills the trip
 * header and stores the trip id, type and state in fields, then calls getNewData, which picks one
 * of three follow-up requests from that type and state. Those requests fill mListTrip or
 * mListTongXing in place and notify the adapters, so setAdapters must run before any response
 * arrives. Pull-to-refresh, onResume and refreshList rerun the same chain, and cancelling posts
 * two requests in sequence before closing the screen.
 */
package com.mireren.pingquan.activity.carpool;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.NewMainActivity;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.utils.TimeFormatUtilsPinChe;
import com.mireren.pingquan.utils.ToastUtils;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.mireren.pingquan.v2.activity.PersonalDetailsActivity;
import com.mireren.pingquan.widget.NoScrollGridView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnClickListener so that onClick can route taps on the back image, the cancel text and
 * the trip header by view id.
 */
public class MyTripListActivity extends Activity implements View.OnClickListener {

    private ImageView mImgBack;
    private PullToRefreshScrollView mScrollMyTrip;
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
    private NoScrollGridView mGridTrip;
    protected TextView mTvTongxing;
    private NoScrollGridView mGridTongxingChengke;
    /**
     * Page index sent as CurrentIndex by the two paged list requests; 1 replaces the list and
     * higher values append to it. Pull-down resets it to 1 and pull-up adds one.
     */
    private int mIntPage = 1;
    private TongXingAdapter mAdapterTongXing;
    /**
     * Fellow passengers shown in the second grid, filled only by getMyTripMembers;
     * mAdapterTongXing wraps this same object, so it is cleared and refilled rather than
     * reassigned.
     */
    private ArrayList<TongXingBean.Data> mListTongXing;
    private PassengerAdapter mPassengerAdapter;
    /**
     * Rows behind mPassengerAdapter, filled by the apply-list or to-me-list request; the trip grid
     * click handler also reads them by tapped position.
     */
    private ArrayList<TripListBean.Data> mListTrip;
    protected String mNumInCar;
    /**
     * Set from the current trip only for types "2" and "4"; for other types it keeps whatever
     * value it had.
     */
    protected String mCarId;
    /**
     * Id of the current trip from getMyTrip; sent as Member_Trip_ID when loading members and as ID
     * by both cancel requests, so those depend on getMyTrip having succeeded first.
     */
    protected String mTripId;
    protected String mTripIdCar;
    /**
     * Free seats for a type "2" trip: Number_People minus Number_People_complete, computed in
     * getMyTrip.
     */
    protected int mNumRemain = 0;
    /**
     * State of the current trip as text; getNewData and the trip grid click handler parse it as an
     * integer. It changes only in getMyTrip or when the click handler turns an empty value into
     * "0".
     */
    protected String mIntState = "";
    /**
     * Type of the current trip, matched against "1" to "4" in getMyTrip; it chooses the follow-up
     * request in getNewData, decides how members are split in getMyTripMembers, and is sent as
     * int_type when cancelling.
     */
    private String mTripIntType = "";
    /**
     * Number of rows in mListTrip whose state is "11", rebuilt by getToMeTripList; when above zero
     * the cancel dialog hides its confirm button.
     */
    protected int mJieDanRen = 0;
    /**
     * Stays false until the first onResume, so that resume does not repeat the getMyTrip call
     * already made in onCreate.
     */
    private boolean flag = false;
    private String mType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.transparencyBar(this);
        setContentView(R.layout.activity_my_trip_list);
        // The user id has to be read before getMyTrip, which sends it as Member_ID.
        mUserId = SPUtils.getPrefString(getApplicationContext(), "USER_ID", "");
        // Views come first, then adapters, then listeners: setAdapters needs the grids already
        // found, and the listeners use both adapters and both lists.
        initViews();
        setAdapters();
        initListeners();
        getMyTrip();



    }

    /**
     * Member id passed to CarForPeopleActivity when the trip grid is tapped while mListTrip is
     * empty; getMyTripMembers sets it to the first returned member, and a tap on a trip row sets
     * it to that row's member.
     */
    private String mDriverId = "";
    /**
     * 获取行程成员
     */
    private void getMyTripMembers() {
        // Posts GetMyTripMembers for mTripId; only reached from getNewData for types "1" and "3"
        // once the state is above 11.
        NetModelImpl netmodel = new NetModelImpl();
        Map<String, String> parms = new HashMap<String, String>();
        parms.put("OP", "GetMyTripMembers");
        parms.put("Account_ID", Constants.ACCOUNT_ID);
        parms.put("user_Group_ID", Constants.GROUPID);
        parms.put("Member_Trip_ID", mTripId);

        // A locale country of "CN" sends zh; any other country sends en.
        parms.put("lang", getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en" + "");
        parms.put("APPType", "android");
        parms.put("PlantType", "0");
        netmodel.postNetValue(Constants.CAR_POOL, parms, new NetConnectionBack() {
            @Override
            public void onSuccess(String data) {

                Log.e("getMyTripMembers", data + "");
                JSONObject json = null;
                try {
                    json = new JSONObject(data);
                    // Only errorCode "200" is handled; any other code leaves both lists and the
                    // grids as they were.
                    if (json.getString("errorCode").equals("200")) {

                        Gson gson = new Gson();
                        TongXingBean teamMemberBean = gson.fromJson(data, TongXingBean.class);
                        // The first returned entry is taken as the driver id, whatever its
                        // int_type.
                        mDriverId = teamMemberBean.getData().get(0).getMember_ID();
                        // Cleared before the loop so that a repeat load from resume or pull does
                        // not duplicate passengers.
                        mListTongXing.clear();
                        for (int i = 0; i < teamMemberBean.getData().size(); i++) {

                            // For type "1", the entry whose int_type is "2" replaces the trip
                            // grid's adapter with a one-item DriverAdapter, and every other entry
                            // goes into mListTongXing. For type "3", no entry matches either
                            // branch, so nothing is added.
                            if (mTripIntType.equals("1")) { //找车着时
                                if (teamMemberBean.getData().get(i).getInt_type().equals("2")) { //车主
                                    ArrayList<TongXingBean.Data> listDriver = new ArrayList<>();
                                    listDriver.add(teamMemberBean.getData().get(i));
                                    //绑定车 主
                                    mGridTrip.setAdapter(new DriverAdapter(R.layout.grid_item_trip, MyTripListActivity.this, listDriver, MyTripListActivity.this));
                                } else {//乘客
                                    mListTongXing.add(teamMemberBean.getData().get(i));
                                }
                            } else if (mTripIntType.equals("2")) { //找乘客时
                                // For type "2", each entry whose int_type is not "2" replaces the
                                // trip grid's adapter in turn, so with several such entries only
                                // the last one remains shown.
                                if (!teamMemberBean.getData().get(i).getInt_type().equals("2")) {
                                    ArrayList<TongXingBean.Data> listDriver = new ArrayList<>();
                                    listDriver.add(teamMemberBean.getData().get(i));
                                    mGridTrip.setAdapter(new DriverAdapter(R.layout.grid_item_trip, MyTripListActivity.this, listDriver, MyTripListActivity.this));
                                }
                            }
                        }

                        // The fellow-passenger label is shown only when at least one passenger was
                        // collected above.
                        if (mListTongXing.size()>0){
                            mTvTongxing.setVisibility(View.VISIBLE);
                        }else{
                            mTvTongxing.setVisibility(View.GONE);
                        }

                        mAdapterTongXing.notifyDataSetChanged();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                //网络请求不通时走这个方法
                Log.e("getMyTripMembers", error + "");
            }
        }, this);
    }

    /**
     * Loads page mIntPage, ten rows per page, of the trips the member applied to; reached from
     * getNewData for types "1" and "3" while the state is 11 or less.
     */
    private void getMyApplyTripList() {
        Map<String, String> params = new HashMap<>();
        params.put("OP", "GetMyApplyTripList");
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("Member_ID", mUserId);
        params.put("PageSize", "10");
        params.put("CurrentIndex", mIntPage + "");
        params.put("lang", getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en" + "");
        params.put("APPType", "android");
        params.put("PlantType", "0");

        NetModelImpl netmodel = new NetModelImpl();
        netmodel.postNetValue(Constants.CAR_POOL, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String data) {
                // The refresh indicator is stopped on success and on error alike, before any
                // parsing.
                mScrollMyTrip.onRefreshComplete();
                Log.e("getMyApplyTripList", data + "");
                JSONObject json = null;
                try {
                    json = new JSONObject(data);
                    if (json.getString("errorCode").equals("200")) {
                        Gson gson = new Gson();
                        TripListBean tripListBean = gson.fromJson(data, TripListBean.class);
                        // Page 1 replaces the rows; later pages append. For example, pulling up
                        // from page 1 to page 2 keeps the first ten rows and adds the next ten.
                        if (mIntPage == 1) {
                            mListTrip.clear();
                        }
                        mListTrip.addAll(tripListBean.getData());
                        mPassengerAdapter.notifyDataSetChanged();
                    } else if (mIntPage > 1) {
                        mIntPage -= 1;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                //网络请求不通时走这个方法
                mScrollMyTrip.onRefreshComplete();
                Log.e("getMyApplyTripList", error + "");
                if (mIntPage > 1) {
                    mIntPage -= 1;
                }
            }
        }, this);
    }

    /**
     * 获取当前行程
     */
    private void getMyTrip() {
        // Posts GetMyCurrentTrip; it is the entry point of every load and refresh, and all later
        // requests depend on the fields it sets.
        NetModelImpl netmodel = new NetModelImpl();
        Map<String, String> parms = new HashMap<String, String>();
        parms.put("OP", "GetMyCurrentTrip");
        parms.put("Account_ID", Constants.ACCOUNT_ID);
        parms.put("user_Group_ID", Constants.GROUPID);
        parms.put("Member_ID", mUserId);

        parms.put("lang", getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en" + "");
        parms.put("APPType", "android");
        parms.put("PlantType", "0");
        netmodel.postNetValue(Constants.CAR_POOL, parms, new NetConnectionBack() {
            @Override
            public void onSuccess(String data) {
                mScrollMyTrip.onRefreshComplete();
                Log.e("getMyTrip", data + "");
                JSONObject json = null;
                try {
                    json = new JSONObject(data);
                    if (json.getString("errorCode").equals("200")) {

                        Gson gson = new Gson();
                        MyTripBean tripBean = gson.fromJson(data, MyTripBean.class);
                        // An empty data array leaves the header and the stored fields unchanged,
                        // but getNewData below still runs.
                        if (tripBean.getData().size() > 0) {
                            MyTripBean.Data tripBeanData = tripBean.getData().get(0);
                            mIntState = tripBeanData.getInt_State();
                            mTripIntType = tripBeanData.getInt_type();
                            mLinearNoFinishOrder.setVisibility(View.VISIBLE);
                            mTripId = tripBeanData.getID();
                            // Dashes in PubDate_Begin become slashes before formatting. The
                            // formatted text is split on spaces, with part 0 going to the day
                            // label and part 1 to the time label, so it must contain at least one
                            // space.
                            mTvStartDay.setText(TimeFormatUtilsPinChe.getDate(MyTripListActivity.this, tripBeanData.getPubDate_Begin().replace("-", "/")).split(" ")[0]);
                            mTvStartTime.setText(TimeFormatUtilsPinChe.getDate(MyTripListActivity.this, tripBeanData.getPubDate_Begin().replace("-", "/")).split(" ")[1]);
                            mTvEndAddress.setText(tripBeanData.getPlace_End());
                            switch (tripBeanData.getInt_type()) {
                                case "1": //找车
                                    mTvCarpoolType.setText(R.string.renzhaoche);
                                    mLinearCheRen.setVisibility(View.GONE);
                                    // An empty state skips the check and leaves the cancel
                                    // controls as they were. A state above 15 hides them, so "16"
                                    // hides them and "15" shows them.
                                    if (!tripBeanData.getInt_State().equals("")) {

                                        if (Integer.valueOf(tripBeanData.getInt_State()) > 15) {
                                            mImgCancel.setVisibility(View.GONE);
                                            mTvCancel.setVisibility(View.GONE);
                                        } else {
                                            mImgCancel.setVisibility(View.VISIBLE);
                                            mTvCancel.setVisibility(View.VISIBLE);
                                        }
                                    }
                                    break;
                                case "2": //找人
                                    mTvCarpoolType.setText(R.string.chezhaoren);
                                    mLinearCheRen.setVisibility(View.VISIBLE);
                                    mNumInCar = tripBeanData.getNumber_People_complete();
                                    mTvHaveSure.setText(tripBeanData.getNumber_People_complete());
                                    mCarId = tripBeanData.getID();
                                    mTripIdCar = tripBeanData.getMember_Trip_Car_ID();
                                    // Empty counts become "0" before parsing so that
                                    // Integer.valueOf can read them. For example, Number_People
                                    // "4" with complete "1" gives 3 free seats, and both empty
                                    // gives 0.
                                    if (tripBeanData.getNumber_People().equals("")) {
                                        tripBeanData.setNumber_People("0");
                                    }
                                    if (tripBeanData.getNumber_People_complete().equals("")) {
                                        tripBeanData.setNumber_People_complete("0");
                                    }
                                    mNumRemain = Integer.valueOf(tripBeanData.getNumber_People()) - Integer.valueOf(tripBeanData.getNumber_People_complete());
                                    mTvRemainNum.setText(mNumRemain + "");
                                    break;
                                case "3": //货找车
                                    mTvCarpoolType.setText(R.string.huozhaoche);
                                    mLinearCheRen.setVisibility(View.GONE);
                                    break;
                                case "4": //车找货
                                    mTvCarpoolType.setText(R.string.chezhaohuo);
                                    mCarId = tripBeanData.getID();
                                    mTripIdCar = tripBeanData.getMember_Trip_Car_ID();
                                    mLinearCheRen.setVisibility(View.GONE);
                                    break;
                            }

                        }
                        // Runs for every 200 reply, after mIntState and mTripIntType are set
                        // above, because getNewData branches on both.
                        getNewData();
                    } else {
                        // Any non-200 reply is treated as having no current trip: a toast is shown
                        // and the screen closes.
                        ToastUtils.showToast(MyTripListActivity.this, "当前行程已结束！");
                        // The main screen is started first only when the launching intent's flags
                        // equal exactly FLAG_ACTIVITY_NEW_TASK; any extra flag bit skips it.
                        if (getIntent().getFlags() == Intent.FLAG_ACTIVITY_NEW_TASK) {
                            startActivity(new Intent(MyTripListActivity.this, NewMainActivity.class));
                        }
                        finish();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                //网络请求不通时走这个方法
                mScrollMyTrip.onRefreshComplete();
                Log.e("getMyTrip", error + "");
            }
        }, this);
    }

    /**
     * Types "1" and "3" with a state above 11, such as "12", hide the cancel controls and load
     * members. A state of 11 or less, such as "11", loads the apply list. Every other type,
     * including an empty one, loads the to-me list.
     */
    private void getNewData() {
        if (mTripIntType.equals("1") || mTripIntType.equals("3")) {
            if (!mIntState.equals("") && Integer.valueOf(mIntState) > 11) {
                mTvCancel.setVisibility(View.GONE);
                mImgCancel.setVisibility(View.GONE);
                getMyTripMembers();
            } else {
                getMyApplyTripList();
            }
        } else {

            getToMeTripList();

        }
    }

    /**
     * Loads page mIntPage, ten rows per page, of trips directed to the member into mListTrip; used
     * for every type other than "1" and "3".
     */
    private void getToMeTripList() {
        Map<String, String> params = new HashMap<>();
        params.put("OP", "GetToMeTripList");
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("Member_ID", mUserId);
        params.put("PageSize", "10");
        params.put("CurrentIndex", mIntPage + "");
        params.put("lang", getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en" + "");
        params.put("APPType", "android");
        params.put("PlantType", "0");

        NetModelImpl netmodel = new NetModelImpl();
        netmodel.postNetValue(Constants.CAR_POOL, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String data) {
                mScrollMyTrip.onRefreshComplete();
                Log.e("getToMeTripList", data + "");
                JSONObject json = null;
                try {
                    json = new JSONObject(data);
                    if (json.getString("errorCode").equals("200")) {
                        Gson gson = new Gson();
                        TripListBean tripListBean = gson.fromJson(data, TripListBean.class);
                        if (mIntPage == 1) {
                            mListTrip.clear();
                        }
                        mListTrip.addAll(tripListBean.getData());
                        // recount over the whole list
                        mJieDanRen = 0;
                        // Counting runs over all accumulated pages, not only the new one. For
                        // example, states "11", "5" and "11" give 2.
                        for (int i = 0; i < mListTrip.size(); i++) {
                            if (mListTrip.get(i).getInt_State().equals("11")) {
                                mJieDanRen++;
                            }
                        }
                        mPassengerAdapter.notifyDataSetChanged();
                    } else {
                        // A non-200 reply zeroes the count without touching mListTrip, so the
                        // cancel dialog will show its confirm button.
                        mJieDanRen = 0;
                        if (mIntPage > 1) {
                            mIntPage -= 1;
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                //网络请求不通时走这个方法
                mScrollMyTrip.onRefreshComplete();
                Log.e("getToMeTripList", error + "");
                if (mIntPage > 1) {
                    mIntPage -= 1;
                }
            }
        }, this);
    }

    /**
     * Each adapter wraps the same list object that the callbacks later clear and fill. The lists
     * are created once here and reassigned nowhere in this class.
     */
    private void setAdapters() {
        mListTrip = new ArrayList<>();
        mPassengerAdapter = new PassengerAdapter(R.layout.grid_item_trip, this, mListTrip, this);
        mGridTrip.setAdapter(mPassengerAdapter);

        mListTongXing = new ArrayList<>();
        mAdapterTongXing = new TongXingAdapter(R.layout.grid_item_tongxing, this, mListTongXing);
        mGridTongxingChengke.setAdapter(mAdapterTongXing);

    }

    private void initListeners() {
        mImgBack.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);

        // BOTH enables pull-down and pull-up, which map to the two listener methods below.
        mScrollMyTrip.setMode(PullToRefreshBase.Mode.BOTH);

        mScrollMyTrip.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull-down goes back to page 1 and empties both lists at once, so stale rows
                // disappear before the reload.
                mIntPage = 1;
                mListTongXing.clear();
                mListTrip.clear();
                mAdapterTongXing.notifyDataSetChanged();
                mPassengerAdapter.notifyDataSetChanged();
                getMyTrip();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull-up moves to the next page and reruns getMyTrip; the page number only
                // matters in whichever paged list request getNewData chooses.
                mIntPage++;
                getMyTrip();
            }
        });

        mGridTongxingChengke.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the details screen for the tapped passenger, passing its Member_ID as
                // memberid.
                startActivity(new Intent(MyTripListActivity.this, PersonalDetailsActivity.class).putExtra("memberid",mListTongXing.get(position).getMember_ID()+""));
            }
        });

        mGridTrip.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A missing state becomes "0" so that parsing succeeds; states above 17 ignore the
                // tap, so "18" does nothing.
                if (mIntState==null||mIntState.equals("")){
                    mIntState="0";
                }
                if (Integer.valueOf(mIntState)>17){
                    return;
                }
                Intent intent = new Intent(MyTripListActivity.this, CarForPeopleActivity.class);
                // When mListTrip has rows, the tapped row supplies the user id and its invite id
                // as From. When it is empty, only mDriverId is sent and no From extra is added.
                if (mListTrip.size()>0){
                    mDriverId = mListTrip.get(position).getMember_ID();
                    intent.putExtra("From",mListTrip.get(position).getMember_Trip_Invite_ID()+"");
                }

                intent.putExtra("UserId",mDriverId+"");
                startActivity(intent);
            }
        });

        mLinearNoFinishOrder.setOnClickListener(this);
    }


    private void initViews() {
        mImgBack = (ImageView) findViewById(R.id.img_back);
        mScrollMyTrip = (PullToRefreshScrollView) findViewById(R.id.scroll_my_trip);
        mLinearNoFinishOrder = (AutoLinearLayout) findViewById(R.id.linear_no_finish_order);
        mTvCarpoolType = (TextView) findViewById(R.id.tv_carpool_type);
        mTvOneOrder = (TextView) findViewById(R.id.tv_one_order);
        mImgMore = (ImageView) findViewById(R.id.img_more);
        mImgCancel = (ImageView) findViewById(R.id.img_cancel);
        mTvCancel = (TextView) findViewById(R.id.tv_cancel);
        mTvStartDay = (TextView) findViewById(R.id.tv_start_day);
        mTvStartTime = (TextView) findViewById(R.id.tv_start_time);
        mTvEndAddress = (TextView) findViewById(R.id.tv_end_address);
        mLinearCheRen = (AutoLinearLayout) findViewById(R.id.linear_che_ren);
        mTvHaveSure = (TextView) findViewById(R.id.tv_have_sure);
        mTvRemainNum = (TextView) findViewById(R.id.tv_remain_num);

        mGridTrip = (NoScrollGridView) findViewById(R.id.grid_trip);
        mTvTongxing = (TextView) findViewById(R.id.tv_tongxing);
        mGridTongxingChengke = (NoScrollGridView) findViewById(R.id.grid_tongxing_chengke);
    }

    @Override
    public void onClick(View view) {
        // The header opens CarForPeopleActivity with the signed-in user's own id, the back image
        // finishes the screen, and the cancel text opens the confirmation dialog.
        switch (view.getId()) {
            case R.id.linear_no_finish_order: {
                Intent intent = new Intent(this, CarForPeopleActivity.class);
                intent.putExtra("UserId",mUserId+"");
                startActivity(intent);

            }
            break;
            case R.id.img_back: {
                finish();
            }
            break;
            case R.id.tv_cancel: {
                showCancelDialog();
            }
            break;
        }
    }

    private String mUserId;

    private void showCancelDialog() {
        // The hint text and the confirm button's visibility depend on mJieDanRen, which is only
        // recounted by getToMeTripList.
        final Dialog dialog = new Dialog(this);
        Window dialogWindow = dialog.getWindow();
        // Android requires window features to be requested before content is set, so this call
        // comes before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogWindow.setContentView(R.layout.dialog_update);
        View tvConfirm = dialogWindow.findViewById(R.id.tv_confirm);
        View tvCancel = dialogWindow.findViewById(R.id.tv_cancel);
        TextView hint = (TextView) dialogWindow.findViewById(R.id.tv_hint);
        hint.setText("确定取消当前行程吗？");
        // While any row in mListTrip has state "11", the default text is replaced and confirm is
        // hidden, so the dialog can only be dismissed.
        if (mJieDanRen > 0) {
            hint.setText("您需要先解除与乘客的关联才能取消当前行程");
            tvConfirm.setVisibility(View.GONE);
        }
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the request starts; the cancel result is reported later
                // through toasts.
                dialog.dismiss();
                cancelTrip();
            }
        });

        dialog.show();
    }

    /**
     * 取消拼车
     */
    private void cancelTrip() {

        // First step of cancelling: CancelMyTripRelation for mTripId with the trip type. This step
        // has to succeed, or report 404, before cancelMyCurrentTrip is sent.
        Map<String, String> params = new HashMap<>();
        params.put("OP", "CancelMyTripRelation");
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("ID", mTripId + "");
        params.put("Member_ID", mUserId);
        params.put("int_type", mTripIntType + "");
        params.put("lang", getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en" + "");
        params.put("APPType", "android");
        params.put("PlantType", "0");

        NetModelImpl netmodel = new NetModelImpl();
        netmodel.postNetValue(Constants.CAR_POOL, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String data) {
                Log.e("tag", data + "");
                JSONObject json = null;
                try {
                    json = new JSONObject(data);
                    if (json.getString("errorCode").equals("200")) {
                        cancelMyCurrentTrip();

                    } else if (json.getString("errorCode").equals("404")) {
                        cancelMyCurrentTrip();
                    } else {
                        ToastUtils.showToast(MyTripListActivity.this, json.getString("data"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                //网络请求不通时走这个方法
                Log.e("tag", error + "");
            }
        }, this);
    }

    private void cancelMyCurrentTrip() {
        // Second step of cancelling: on 200 it shows the server's message and closes the screen;
        // otherwise it shows the message and stays. In both steps a network error is only logged.
        Map<String, String> params = new HashMap<>();
        params.put("OP", "CancelMyCurrentTrip");
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("ID", mTripId + "");
        params.put("Member_ID", mUserId);
        params.put("int_type", mTripIntType + "");
        params.put("lang", getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en" + "");
        params.put("APPType", "android");
        params.put("PlantType", "0");

        NetModelImpl netmodel = new NetModelImpl();
        netmodel.postNetValue(Constants.CAR_POOL, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String data) {
                Log.e("tag", data + "");
                JSONObject json = null;
                try {
                    json = new JSONObject(data);
                    if (json.getString("errorCode").equals("200")) {
                        ToastUtils.showToast(MyTripListActivity.this, json.getString("data"));
                        finish();
                    } else {
                        ToastUtils.showToast(MyTripListActivity.this, json.getString("data"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                //网络请求不通时走这个方法
                Log.e("tag", error + "");
            }
        }, this);
    }

    /**
     * 刷新数据
     */
    public void refreshList() {
        // Reruns getMyTrip from page 1 without clearing the lists, unlike a pull-down.
        mIntPage = 1;
        getMyTrip();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume only sets the flag; every later resume, such as on return from
        // CarForPeopleActivity, reloads the trip.
        if (flag) {
            mIntPage = 1;
            getMyTrip();
        } else {
            flag = true;
        }

    }

    @Override
    public void onBackPressed() {
        // Follows the same rule as the no-trip path in getMyTrip: the main screen is opened only
        // when the launch flags equal exactly FLAG_ACTIVITY_NEW_TASK.
        if (getIntent().getFlags() == Intent.FLAG_ACTIVITY_NEW_TASK) {
            startActivity(new Intent(this, NewMainActivity.class));
        }
        finish();
    }
}
