/*
 * Shows a trip that another member posted (a person, a load of goods, or a car offering seats) on
 * an AMap map with the driving route from its start to its end, and lets the signed-in user move
 * their side of that trip forward through server state changes. onCreate reads the poster's id
 * from the intent, and initView binds the views. initData then fetches the posted trip, fills the
 * screen, sets the route points and calls initMap to request the route. Next, getMyTrip fetches
 * the user's own current trip, compares its ids with the posted one and picks the button labels.
 * Taps on the commit row call the server (GrabTrip, ConfirmTrip, ApplyTrip, SetTripState) and
 * advance the shared State string through "0", "11", "14", "16", "17", "18" and "19". Both network
 * callbacks write the same id fields (tripId, cardTripId, meberId, parentId, carId) that the click
 * handlers read, so the order initData, then getMyTrip, matters.
 */
package com.mireren.pingquan.activity.carpool;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.GDNavigationActivity;
import com.mireren.pingquan.activity.loginactivity.NewLoginActivity;
import com.mireren.pingquan.app.MyApplication;
import com.mireren.pingquan.callback.StatusCallBack;
import com.mireren.pingquan.moudel.RequestParams;
import com.mireren.pingquan.moudel.Status;
import com.mireren.pingquan.tecent_chat.ChatActivity;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.utils.TimeFormatUtilsPinChe;
import com.mireren.pingquan.v2.activity.PersonalDetailsActivity;
import com.mireren.pingquan.widget.CircleImageView;
import com.mireren.pingquan.widget.RatingBar;
import com.squareup.okhttp.Request;
import com.tencent.TIMConversationType;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/*
车找人路线，发出去的搭车信息
 */
public class CarForPeopleActivity extends Activity implements AMap.OnMapClickListener, View.OnClickListener, RouteSearch.OnRouteSearchListener {

    /**
     * Assigned only in initMap, which runs only after initData has parsed the trip's start and end
     * coordinates.
     */
    private AMap aMap;
    private MapView mapView;
    private LinearLayout linearTopRemain, linearTop;
    private TextView tvChengke, tvType, tvCarInfo;
    /**
     * Placeholder center. initMap replaces it with the midpoint of the start and end points. The
     * location button and addMarkersToMap both use it as the map target.
     */
    private LatLng latlng = new LatLng(39.800706, 116.497774);

    /**
     * Holds the same UiSettings object that initMap also reads into a local variable.
     */
    private UiSettings uiSettings;

    /*车找人*/
    private TextView tvMapName, tvStarNum, tvOrderNum, tvStartDay, tvStartTime;
    /**
     * The gender icon is hidden when the server's sex value is neither "1" nor "2".
     */
    private ImageView ivMapGender, imgChengke;
    private CircleImageView ivMapHead;
    private RatingBar ratingComment;
    private LinearLayout linearGoodsType, linearRemainSeat;
    /*出发地点目的地*/
    private TextView tvStartPoint, tvEndPoint, tvChengkeNum, tvDaohang;
    //拉货货物信息 件，体积
    private TextView tvWeight, tvVolume;
    //价格，拉货备注
    private TextView tvPrice, tvBeizhu, tvYuan;
    //送货拉货确定按钮
    private TextView tvCarCommit, tvCancleTrip;
    //拼车信息
    private TextView tvPassengers, tvRemainPassengers;
    //拼车标题
    private TextView tvCarTitle;
    /**
     * The remarks row and the back arrow; the back arrow finishes the activity through onClick.
     */
    private LinearLayout linearBeizhu,llBack;//备注信息
    /**
     * Filled only by addMarkersToMap, together with marker below.
     */
    private MarkerOptions markerOption;
    private Marker marker;
    /**
     * The only route type searchRouteResult acts on; any other value skips the query.
     */
    private final int ROUTE_TYPE_DRIVE = 2;
    private RouteSearch mRouteSearch;
    /**
     * Kept after a successful search so onDriveRouteSearched can read its paths, start and target,
     * and taxi cost.
     */
    private DriveRouteResult mDriveRouteResult;

    /**
     * Default endpoints until initData parses Place_begin_X/Y and Place_End_X/Y. X is used as
     * longitude and Y as latitude, because LatLonPoint takes (latitude, longitude) and is built as
     * (y, x).
     */
    private LatLonPoint mStartPoint = new LatLonPoint(39.800706, 116.497774);//起点
    private LatLonPoint mEndPoint = new LatLonPoint(39.995576, 116.481288);//终点

    /**
     * Created lazily and reused by showProgressDialog, and dismissed when the drive route comes
     * back.
     */
    private ProgressDialog progDialog = null;

    /**
     * Stored as the URL string plus "", so a null URL becomes the text "null".
     */
    private String headimgurl;//当前行程者头像
    /**
     * Start address text, passed as the address extra whenever CustomLocaActivity is opened.
     */
    private String mAddressInfo;//起点地址
    /*用于导航的X,Y*/
    private String toStartX;//起始X
    /**
     * toStartX and toStartY hold the start longitude and latitude as decimal strings, for the
     * CustomLocaActivity extras.
     */
    private String toStartY;//起始Y
    /**
     * Poster's phone number, used by the call icon after checkPhoneText has validated it.
     */
    private String mobile;
    /*车找人整个行程状态*/
    private String intType = "", intState;
    /**
     * tripId, meberId and parentId describe a person or goods trip, and cardTripId and carId
     * describe a car trip. getMyTrip treats the two as linked when parentId equals cardTripId.
     */
    private String meberId = "";//要同行的人的id
    private String parentId = "";
    private String tripId = "";
    private String cardTripId = "";
    private String carId = "";
    private String passMemberId;
    /**
     * Mirrors the server's int_State string and starts at "0". onClick branches on it, and
     * setState changes it only after the server accepts the change.
     */
    private String State = "0";  //状态，行程状态
    /**
     * Intent extra that stays null when the caller omits it. When present, it is sent as "ID" in
     * ConfirmTrip, and it also selects agreeToger over agreeToPickHim.
     */
    private String From = "";//从哪里传过来的数据
    /**
     * Set to "0" when getMyTrip finds no current trip for the user. In the car branch of onClick,
     * a tap then opens FbCarPoolActivity instead of applying.
     */
    private String MyState = "1";  //状态，行程状态
    /**
     * Set to "1" after GrabTrip succeeds, so that a later getMyTrip that finds a car trip restarts
     * the location service.
     */
    private String reRelease = "0";
    /**
     * Declared but not read or written in this code.
     */
    private boolean isCommit;
    /**
     * Set by the navigation text so that getMyTrip, once it has refreshed the ids, opens
     * CustomLocaActivity.
     */
    private boolean click = false;
    private RelativeLayout linearBottom;
    private LinearLayout linearBottomBtn;
    private ImageView ivCallPhone;
    private ImageView ivCallHuanxin;
    private ImageView ivCallMessage;
    private ImageView ivLocation;
    /**
     * The four slide animations. Each keeps its end position (fillAfter), and the listeners set
     * the real visibility when an animation finishes.
     */
    private Animation bottomHide;
    private Animation bottomShow;
    private Animation topHide;
    private Animation topShow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // transparencyBar runs before setContentView, so the layout is drawn under a transparent
        // status bar.
        StatusBarCompat.transparencyBar(this);
        setContentView(R.layout.activity_car_for_people);
        mapView = (MapView) findViewById(R.id.mapview_detail);
        // MapView needs its own onCreate with the saved state before getMap is called in initMap.
        mapView.onCreate(savedInstanceState);
        // Id of the member whose trip is shown. It is sent to the server, used for chat and the
        // profile screen, and compared with the stored USER_ID.
        passMemberId = getIntent().getStringExtra("UserId");
        From = getIntent().getStringExtra("From");
        IntentFilter filter = new IntentFilter();
        filter.addAction(RECEIVER_ACTION);
        // initView must come before initData, because the response callback writes straight into
        // the bound views.
        initView();
        initData();


    }

    /**
     * Binds the views. The commit row, cancel text, location, chat, call and head views all go to
     * this activity's onClick; the navigation text has its own listener.
     */
    private void initView() {
        tvYuan = (TextView) findViewById(R.id.tv_yuan);
        tvCarInfo = (TextView) findViewById(R.id.tv_car_info);
        tvDaohang = (TextView) findViewById(R.id.tv_daohang);
        tvDaohang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag goes up before the request, so the response handler in getMyTrip opens
                // the location screen with the freshly read cardTripId.
                click = true;
                getMyTrip();
            }
        });
        tvType = (TextView) findViewById(R.id.tv_type);
        linearBottomBtn = (LinearLayout) findViewById(R.id.linear_bottom_btn);
        //车找人车主剩余座位
        linearTopRemain = (LinearLayout) findViewById(R.id.linear_top_remain);
        linearBottom = (RelativeLayout) findViewById(R.id.linear_bottom);
        // Stays hidden until getMyTrip's response has chosen the button labels.
        linearBottom.setVisibility(View.GONE);
        //车找人，拼车剩余座位
        linearRemainSeat = (LinearLayout) findViewById(R.id.linear_remain_seat);
        linearTop = (LinearLayout) findViewById(R.id.linear_top);
        //左侧箭头，返回上一页
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        llBack.setOnClickListener(this);
        //价格，拉货备注显示与隐藏
        linearGoodsType = (LinearLayout) findViewById(R.id.linear_goods_type);
        //确定按钮
        linearCommit = (LinearLayout) findViewById(R.id.linear_commit);
        linearCommit.setOnClickListener(this);
        //备注整行隐藏与显示
        linearBeizhu = (LinearLayout) findViewById(R.id.linear_beizhu);
        //个人信息展示
        ivMapHead = (CircleImageView) findViewById(R.id.iv_map_head);
        ivMapHead.setOnClickListener(this);
        tvMapName = (TextView) findViewById(R.id.tv_map_name);
        ivMapGender = (ImageView) findViewById(R.id.iv_map_gender);
        ratingComment = (RatingBar) findViewById(R.id.rating_comment);
        tvStarNum = (TextView) findViewById(R.id.tv_star_num);
        tvOrderNum = (TextView) findViewById(R.id.tv_order_num);
        //day,time,
        tvStartDay = (TextView) findViewById(R.id.tv_start_day);
        tvStartTime = (TextView) findViewById(R.id.tv_start_time);
        imgChengke = (ImageView) findViewById(R.id.img_chengke);
        tvChengke = (TextView) findViewById(R.id.tv_chengke);
        tvChengkeNum = (TextView) findViewById(R.id.tv_chengke_num);
        tvStartPoint = (TextView) findViewById(R.id.tv_start_point);
        tvEndPoint = (TextView) findViewById(R.id.tv_end_point);
        tvWeight = (TextView) findViewById(R.id.tv_weight);
        tvVolume = (TextView) findViewById(R.id.tv_volume);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        tvBeizhu = (TextView) findViewById(R.id.tv_beizhu);
        tvCarCommit = (TextView) findViewById(R.id.tv_car_commit);
        tvPassengers = (TextView) findViewById(R.id.tv_passengers);
        tvRemainPassengers = (TextView) findViewById(R.id.tv_Remain_passengers);
        tvCarTitle = (TextView) findViewById(R.id.tv_carpool_title);
        /*呼叫司机模块*/
        ivCallPhone = (ImageView) findViewById(R.id.iv_call_phone);
        ivCallHuanxin = (ImageView) findViewById(R.id.iv_call_huanxin);
        ivCallMessage = (ImageView) findViewById(R.id.iv_call_message);
        ivLocation = (ImageView) findViewById(R.id.iv_location);
        ivLocation.setOnClickListener(this);
        ivCallMessage.setOnClickListener(this);
        ivCallPhone.setOnClickListener(this);
        ivCallHuanxin.setOnClickListener(this);
        tvCancleTrip = (TextView) findViewById(R.id.tv_cancle_trip);
        tvCancleTrip.setOnClickListener(this);
        //定义动画
        bottomHide = AnimationUtils.loadAnimation(this, R.anim.trans_bottom_hide);
        // Without fillAfter the panels would jump back to their start position before the listener
        // changes their visibility.
        bottomHide.setFillAfter(true);
        bottomShow = AnimationUtils.loadAnimation(this, R.anim.trans_bottom_show);
        bottomShow.setFillAfter(true);
        topHide = AnimationUtils.loadAnimation(this, R.anim.trans_top_hide);
        topHide.setFillAfter(true);
        topShow = AnimationUtils.loadAnimation(this, R.anim.trans_top_show);
        topShow.setFillAfter(true);
        //动画监听
        bottomHide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Both panels end up GONE, so the next map tap sees linearBottom hidden and plays
                // the show animations.
                linearBottom.setVisibility(View.GONE);
                linearTop.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        bottomShow.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Visibility is set here as well as by getMyTrip, because a hide animation may
                // have left the panels GONE.
                linearBottom.setVisibility(View.VISIBLE);
                linearTop.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * 初始化AMap对象
     */
    private void initMap() {
        // The map and its click listener are set up only once, even if initMap runs again.
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.setOnMapClickListener(this);
        }
        uiSettings = aMap.getUiSettings();
        // A second reference to the same UiSettings; only its logo margin is changed.
        UiSettings settings = aMap.getUiSettings();

        settings.setLogoBottomMargin(-100);
        MyLocationStyle myLocationStyle = new MyLocationStyle();// 初始化定位蓝点样式类
        aMap.setMyLocationStyle(myLocationStyle.myLocationType(5));// 连续定位蓝点
        uiSettings.setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位
        // Plain average of the endpoints. For example, start (39.80, 116.50) and end (40.00,
        // 116.48) give a center of (39.90, 116.49).
        double lat = (mStartPoint.getLatitude() + mEndPoint.getLatitude()) / 2;
        double lng = (mStartPoint.getLongitude() + mEndPoint.getLongitude()) / 2;
        latlng = new LatLng(lat, lng);

        // Arguments are target, zoom 15, tilt 10 degrees and bearing 0.
        CameraPosition cameraPosition = new CameraPosition(latlng, 15, 10, 0);
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition);
        changeCamera(cameraUpdate);
        mRouteSearch = new RouteSearch(this);
        mRouteSearch.setRouteSearchListener(this);

        // Starts an asynchronous drive search with mode 0. The result arrives in
        // onDriveRouteSearched, which clears the map and draws the route.
        searchRouteResult(ROUTE_TYPE_DRIVE, 0);
        // A marker tap opens GDNavigationActivity, with the marker's longitude as ADDRESS_X and
        // latitude as ADDRESS_Y.
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                Intent intent = new Intent(CarForPeopleActivity.this, GDNavigationActivity.class);
                Log.e("地图", marker.getPosition().toString());
                intent.putExtra(GDNavigationActivity.ADDRESS_INFO, "位置导航");
                intent.putExtra(GDNavigationActivity.ADDRESS_X, marker.getPosition().longitude + "");
                intent.putExtra(GDNavigationActivity.ADDRESS_Y, marker.getPosition().latitude + "");
                startActivity(intent);
                // Returning false lets the map's default marker handling run as well.
                return false;
            }
        });
    }


    /**
     * Loads the posted trip by sending GetMyCurrentTrip with the poster's member id. Only the
     * first element of data is read.
     */
    private void initData() {
        RequestParams params = new RequestParams(this);
        params.put("OP", "GetMyCurrentTrip");//
        params.put("Member_ID", passMemberId);
        OkHttpUtils.post().params(params).url(Constants.CAR_POOL).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                // On a network error the screen stays unfilled, but getMyTrip still runs, with
                // State "0" and intType "".
                Toast.makeText((CarForPeopleActivity.this), "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                getMyTrip();
            }

            @Override
            public void onResponse(String response) {
                // When the shown trip is the user's own, the call and chat buttons are hidden.
                if (passMemberId.equals(SPUtils.getPrefString(CarForPeopleActivity.this, "USER_ID", ""))) {
                    linearBottomBtn.setVisibility(View.GONE);
                }
                try {
                    Gson gson = new Gson();
                    CarpoolinfoBean bean = gson.fromJson(response, CarpoolinfoBean.class);
                    // When the code is not "200" the fields keep their defaults, but getMyTrip
                    // below still runs.
                    if (bean.getErrorCode().equals("200")) {
                        GlideUtils.loadHead(CarForPeopleActivity.this, bean.getData().get(0).getHeadimgurl(), ivMapHead);
                        //填充数据
                        tvMapName.setText(bean.getData().get(0).getName());
                        if (bean.getData().get(0).getSex().equals("2")) {
                            ivMapGender.setImageResource(R.drawable.gender_female);
                        } else if (bean.getData().get(0).getSex().equals("1")) {
                            ivMapGender.setImageResource(R.drawable.gender_male);
                        } else {
                            ivMapGender.setVisibility(View.GONE);
                        }
                        tvStartTime.setText(bean.getData().get(0).getPubDate_Begin());
                        // The start time has '-' replaced by '/', is formatted by
                        // TimeFormatUtilsPinChe, and is then split on whitespace. The first part
                        // becomes the day and the second the time; the formatting runs twice, once
                        // for each part.
                        if (bean.getData().get(0).getPubDate_Begin().length() > 0) {
                            String day = TimeFormatUtilsPinChe.getDate(CarForPeopleActivity.this, bean.getData().get(0).getPubDate_Begin().replace("-", "/")).split(" ")[0];
                            String time = TimeFormatUtilsPinChe.getDate(CarForPeopleActivity.this, bean.getData().get(0).getPubDate_Begin().replace("-", "/")).split("\\s")[1];
                            tvStartDay.setText(day);
                            tvStartTime.setText(time);
                        }


                        tvStartPoint.setText(bean.getData().get(0).getPlace_begin());
                        tvEndPoint.setText(bean.getData().get(0).getPlace_End());
                        // The string "0.00" means no price was set; the unit label is hidden and
                        // 面议 is shown instead.
                        if (!bean.getData().get(0).getPrice().equals("0.00")) {
                            tvPrice.setText(bean.getData().get(0).getPrice());
                        } else {
                            tvYuan.setVisibility(View.INVISIBLE);
                            tvPrice.setText("面议");
                        }

                        String beizhu = bean.getData().get(0).getRemarks();
                        if (!beizhu.equals("")) {
                            tvBeizhu.setText(beizhu);
                        }
                        mobile = bean.getData().get(0).getMobile();
                        headimgurl = bean.getData().get(0).getHeadimgurl() + "";
                        tvOrderNum.setText("累计" + bean.getData().get(0).getInt_Article_count_11() + "单 | " + "取消" + bean.getData().get(0).getInt_Article_count_cancel_11() + "次");
                        String score = bean.getData().get(0).getF_Score();
                        // An empty score leaves the rating bar and number untouched. Otherwise the
                        // string is parsed as a float for the star count.
                        if (!score.equals("")) {
                            ratingComment.setStar(Float.valueOf(score));
                            tvStarNum.setText(score + "");
                        }
                        intType = bean.getData().get(0).getInt_type();
                        intState = bean.getData().get(0).getInt_State();
                        // Any parse failure here is swallowed. The default endpoints then stay,
                        // initMap is skipped and no route is drawn, but the rest of the screen is
                        // still filled.
                        try {
                            double xstart = Double.parseDouble(bean.getData().get(0).getPlace_begin_X());
                            double ystart = Double.parseDouble(bean.getData().get(0).getPlace_begin_Y());
                            toStartX = "" + xstart;
                            toStartY = "" + ystart;
                            double xend = Double.parseDouble(bean.getData().get(0).getPlace_End_X());
                            double yend = Double.parseDouble(bean.getData().get(0).getPlace_End_Y());
                            mStartPoint = new LatLonPoint(ystart, xstart);//起点
                            mEndPoint = new LatLonPoint(yend, xend);//终点
                            initMap();
                        } catch (Exception ex) {
                        }

                        mAddressInfo = bean.getData().get(0).getPlace_begin();
                        if (intType.equals("1")) {//人发起的车
                            tvType.setText("人找车");
                            tvChengke.setText("乘客");
//                            实时乘客＝拟定乘客－完成乘客
                            int Passengers = Integer.parseInt(bean.getData().get(0).getCar_Number_People()) - Integer.parseInt(bean.getData().get(0).getNumber_People_complete());
                            tvRemainPassengers.setText(Passengers + "");
                            tvChengkeNum.setText(Passengers + "");
                            linearTopRemain.setVisibility(View.GONE);
                            linearGoodsType.setVisibility(View.GONE);
                            // These ids are read later by setState, agreeToPickHim and agreeToger,
                            // and they are compared in getMyTrip.
                            tripId = bean.getData().get(0).getID();
                            meberId = bean.getData().get(0).getMember_ID();
                            parentId = bean.getData().get(0).getParent_ID();
                            State = bean.getData().get(0).getInt_State();
                        } else if (intType.equals("2")) {//车找人车
                            tvType.setText("车找人");
                            tvChengke.setText("乘客");
                            tvPassengers.setText(bean.getData().get(0).getNumber_People_complete());
                            // Example: Number_People "4" with Number_People_complete "3" leaves 1
                            // free seat, which is shown in both seat labels.
                            int Seats = Integer.parseInt(bean.getData().get(0).getNumber_People()) - Integer.parseInt(bean.getData().get(0).getNumber_People_complete());
                            tvRemainPassengers.setText(Seats + "");
                            tvChengke.setText("余座");
                            tvChengkeNum.setText(Seats + "");
                            linearTopRemain.setVisibility(View.VISIBLE);
                            linearGoodsType.setVisibility(View.GONE);

                            // For car trips the ids go into cardTripId and carId, the fields
                            // agreeBePick sends as the car side.
                            cardTripId = bean.getData().get(0).getID();
                            carId = bean.getData().get(0).getMember_ID();
                            tvCarInfo.setVisibility(View.VISIBLE);
                            tvCarInfo.setText(bean.getData().get(0).getCar_Color() + "·" + bean.getData().get(0).getCar_Brand() + "·" + bean.getData().get(0).getCar_style()
                                    + "·" + bean.getData().get(0).getCar_Number());
                        } else if (intType.equals("3")) {//货发起的单
                            parentId = bean.getData().get(0).getParent_ID();
                            tvType.setText("货找车");
                            tvChengke.setText("乘客");
                            //定位地址为搬运地点
                            mAddressInfo = bean.getData().get(0).getPlace_begin();
                            meberId = bean.getData().get(0).getMember_ID();
                            tripId = bean.getData().get(0).getID();
                            linearTopRemain.setVisibility(View.GONE);
                            linearGoodsType.setVisibility(View.GONE);
                            tvCarCommit.setText("确认帮TA拉货");
                            tvCancleTrip.setText("取消帮TA拉货");
                            State = bean.getData().get(0).getInt_State();
                        } else {//车发起的单
                            tvType.setText("车找货");
                            tvChengke.setText("乘客");
                            cardTripId = bean.getData().get(0).getID();
                            carId = bean.getData().get(0).getMember_ID();
                            linearRemainSeat.setVisibility(View.GONE);
                            linearTopRemain.setVisibility(View.GONE);
                            tvCarCommit.setText("确认请TA拉货");
                            tvCancleTrip.setText("取消请TA拉货");
                            linearGoodsType.setVisibility(View.VISIBLE);
                            tvWeight.setText(bean.getData().get(0).getWeight_Car());
                            tvVolume.setText(bean.getData().get(0).getVolume_Car());
                        }
                    }
                    // Runs after the fields above are set, so getMyTrip compares the user's trip
                    // against this trip's ids. It runs even when the code was not "200".
                    getMyTrip();
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        });

    }


    /**
     * Loads the signed-in user's own current trip. It decides the labels of the commit and cancel
     * buttons, and it overwrites some shared ids with the user's own.
     */
    private void getMyTrip() {
        String userId = SPUtils.getPrefString(CarForPeopleActivity.this, "USER_ID", "");
        RequestParams params = new RequestParams(this);
        params.put("OP", "GetMyCurrentTrip");
        params.put("Member_ID", userId);
        OkHttpUtils.post().params(params).url(Constants.CAR_POOL).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                Gson gson = new Gson();
                CarpoolinfoBean bean = gson.fromJson(response, CarpoolinfoBean.class);
                if (bean.getErrorCode().equals("200")) {
                    // The user's own trip is a car trip ("2" or "4"). Its ID replaces cardTripId;
                    // if parentId from the posted passenger trip equals it, the passenger is
                    // already attached to this car.
                    if (!bean.getData().get(0).getInt_type().equals("1") && !bean.getData().get(0).getInt_type().equals("3")) {//车发起的拼车
                        if (bean.getData().get(0).getInt_type().equals("2") ||
                                bean.getData().get(0).getInt_type().equals("4")) {
                            //拼车
                            cardTripId = bean.getData().get(0).getID();
                            if (reRelease.equals("1")) {
                                startLocationService();
                            }
                            // The labels here depend on State, which in this branch still holds
                            // the posted trip's state read in initData.
                            if (parentId.equals(cardTripId)) {
                                tvDaohang.setVisibility(View.VISIBLE);
                                if (State.equals("11")) {//去接TA
                                    tvCarCommit.setText("去接TA");
                                    tvCancleTrip.setVisibility(View.VISIBLE);
                                } else if (State.equals("14")) {//准备上车
                                    tvCancleTrip.setVisibility(View.VISIBLE);    //可以取消
                                    (linearCommit).setVisibility(View.GONE);
                                } else if (State.equals("16")) {//上车
                                    tvCancleTrip.setVisibility(View.GONE);  //不可取消
                                    ivCallPhone.setVisibility(View.VISIBLE);
                                    tvCarCommit.setText("去送TA");
                                } else if (State.equals("17")) {                   //旅程中
                                    ivCallPhone.setVisibility(View.VISIBLE);
                                    tvCarCommit.setText("乘客已送达");
                                } else if (State.equals("18")) {              //到达
                                    ivCallPhone.setVisibility(View.VISIBLE);
                                    tvCarCommit.setText("乘客已送达");
                                } else if (State.equals("19")) {
                                    ivCallPhone.setVisibility(View.VISIBLE);//完成
                                    tvCarCommit.setText("乘客已送达");
                                } else if (State.equals("20")) {      //评价
                                    ivCallPhone.setVisibility(View.VISIBLE);
                                    tvCarCommit.setText("已完成");
                                } else {
                                    tvCarCommit.setVisibility(View.GONE);
                                    tvCancleTrip.setVisibility(View.GONE);
                                }
                            } else { //发起拼车详情
                                if (From != null) {
                                    tvCarCommit.setText("确认接TA同行");
                                } else {
                                    tvCarCommit.setText("确认抢单");
                                }
                            }
                        }
                    } else {
                        // The user's own trip is a person or goods trip, so tripId, meberId and
                        // parentId now refer to it rather than to the posted trip.
                        parentId = bean.getData().get(0).getParent_ID();
                        tripId = bean.getData().get(0).getID();
                        meberId = bean.getData().get(0).getMember_ID();
                        if (passMemberId.equals(SPUtils.getPrefString(CarForPeopleActivity.this, "USER_ID", ""))) {
                            linearBottomBtn.setVisibility(View.GONE);
                        }
                        State = bean.getData().get(0).getInt_State();
                        // cardTripId here is the posted car trip's ID from initData. A match means
                        // the user is already a passenger of this car.
                        if (parentId.equals(cardTripId)) {
                            tvDaohang.setVisibility(View.VISIBLE);
                            if (State.equals("11")) {//已同意，准备上车
                                linearCommit.setVisibility(View.GONE);
                                tvCancleTrip.setVisibility(View.VISIBLE);
                                if (From != null)
                                    ivCallPhone.setVisibility(View.VISIBLE);
                            } else if (State.equals("14")) {//确认上车
                                tvDaohang.setVisibility(View.VISIBLE);
                                tvCarCommit.setText("确认上车");
                                tvCancleTrip.setVisibility(View.VISIBLE);
                                ivCallPhone.setVisibility(View.VISIBLE);
                            } else if (State.equals("16")) {//上车
                                linearCommit.setVisibility(View.GONE);  //不可取消
                                ivCallPhone.setVisibility(View.VISIBLE);
                            } else if (State.equals("17")) {//旅程中
                                linearCommit.setVisibility(View.GONE);  //不可取消
                                ivCallPhone.setVisibility(View.VISIBLE);
                            } else if (State.equals("18")) {//到达
                                tvCarCommit.setText("确认到达");
                                ivCallPhone.setVisibility(View.VISIBLE);
                            } else if (State.equals("19")) {//完成
                                tvCarCommit.setText("已完成");
                                ivCallPhone.setVisibility(View.VISIBLE);
                            } else if (State.equals("20")) {//评价
                                ivCallPhone.setVisibility(View.VISIBLE);
                                tvCarCommit.setText("已完成");
                            } else {
                                tvCancleTrip.setVisibility(View.GONE);
                            }
                        } else {//人找车详情
                            tvCarCommit.setText("请TA来接我");
                        }
                    }


                } else {//当前用户没有进行中的行程
                    // No current trip. MyState "0" makes a commit tap in the car branch open
                    // FbCarPoolActivity instead of calling ApplyTrip.
                    MyState = "0";
                    if (!intType.equals("1") && !intType.equals("3")) {

                        tvCancleTrip.setVisibility(View.GONE);
                        tvCarCommit.setText("请TA来接我");
                    } else {
                        tvCarCommit.setText("确认抢单");
                    }
                }
                // Shown only after the labels have been chosen, so the user never sees the default
                // button texts.
                linearBottom.setVisibility(View.VISIBLE);
                // Set only by the navigation text. It opens the custom location screen with the
                // start point and the ids found above.
                if (click) {
                    Intent intent = new Intent(CarForPeopleActivity.this, CustomLocaActivity.class);
                    intent.putExtra(CustomLocaActivity.ADDRESS_INFO, mAddressInfo);
                    intent.putExtra(CustomLocaActivity.ADDRESS_X, toStartX);
                    intent.putExtra(CustomLocaActivity.ADDRESS_Y, toStartY);
                    intent.putExtra("cardTripId", cardTripId);
                    intent.putExtra("passMemberId", passMemberId);
                    startActivity(intent);
                }
            }
        });
    }


    /**
     * Rounds to two decimals: for example, 3.14159 becomes 314.159, rounds to 314, then becomes
     * 3.14. Dividing the long by the integer 100 would truncate to 3.
     */
    private double convert(double value) {
        long l1 = Math.round(value * 100); //四舍五入
        double ret = l1 / 100.0; //注意：使用 100.0 而不是 100
        return ret;
    }


    /**
     * Bound in initView; onClick hides it on most state steps so the same step is not sent twice.
     */
    private LinearLayout linearCommit;

    /**
     * Builds one list item per remaining seat, labeled "0" to n−1, from the remaining-seat text.
     * Text that is not numeric, or a negative number, throws and is swallowed, so no dialog
     * appears.
     */
    private void showListDialog() {
        String str = tvRemainPassengers.getText().toString();

        try {
            int itemNum = Integer.parseInt(str);
            String[] listStr = new String[itemNum];

            for (int i = 0; i < itemNum; i++) {
                listStr[i] = "" + i;
            }
            AlertDialog.Builder listDialog =
                    new AlertDialog.Builder(this);
            listDialog.setTitle("剩余座位" + itemNum);
            listDialog.setItems(listStr, new DialogInterface.OnClickListener() {
                // The chosen index is only logged.
                public void onClick(DialogInterface dialog, int which) {
                    // which 下标从0开始
                    Log.e("选择座位", "" + which);
                }
            });
            listDialog.show();
        } catch (Exception ex) {
            return;
        }

    }

    //人找车*****************************************************************
    private void agreeToPickHim() {
        // Grabs the passenger's trip for the signed-in driver. On success it marks the trip as
        // state "11" and starts location reporting for cardTripId.
        final String userId = SPUtils.getPrefString(CarForPeopleActivity.this, "USER_ID", "");
        RequestParams params = new RequestParams(this);
        params.put("OP", "GrabTrip");//
        params.put("Member_ID", userId);//头车的司机Member_ID
        params.put("Member_Trip_ID", tripId);//提交的人的TripId
        params.put("Trip_Member_ID", meberId);    //要上头车的人的memberId
        OkHttpUtils.post().params(params).url(Constants.CAR_POOL).build().execute(new StatusCallBack() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(Status status) {
                if (status.getErrorCode().equals("200")) {
                    // Raised before setState, so a later getMyTrip that finds the user's car trip
                    // restarts the location service.
                    reRelease = "1";
                    // The label and visibility changes below happen at once; only State itself
                    // waits for the server to accept the change.
                    setState("11", meberId);
                    startLocationService();
                    tvDaohang.setVisibility(View.VISIBLE);
                    tvCancleTrip.setVisibility(View.VISIBLE);
                    ivCallPhone.setVisibility(View.VISIBLE);
                } else {
                    Log.e("同意接他", status.getData());
                    Toast.makeText((CarForPeopleActivity.this), status.getData(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    //车找人接人*****************************************************************
    private void agreeToger() {
        // Confirms the pairing through From, which onClick only lets through when it is non-null.
        // Success leads to the same state "11" path as agreeToPickHim, but without setting
        // reRelease.
        RequestParams params = new RequestParams(this);
        params.put("OP", "ConfirmTrip");
        params.put("ID", From);
        params.put("Member_ID", SPUtils.getPrefString(CarForPeopleActivity.this, "USER_ID", ""));
        params.put("Member_Trip_ID", tripId);    //提交人的ID
        params.put("Trip_Member_ID", meberId);
        params.put("Member_Trip_ID_Car", cardTripId);//头车的TripId
        OkHttpUtils.post().params(params).url(Constants.CAR_POOL).build().execute(new StatusCallBack() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(Status status) {
                if (status.getErrorCode().equals("200")) {
                    setState("11", meberId);
                    startLocationService();
                    tvDaohang.setVisibility(View.VISIBLE);
                    ivCallPhone.setVisibility(View.VISIBLE);
                    tvCancleTrip.setVisibility(View.VISIBLE);
                    // In this path the label is set only after the server has accepted
                    // ConfirmTrip, unlike onClick's GrabTrip path, which sets it before the
                    // request.
                    tvCarCommit.setText("去接TA");
                } else {
                    Log.e("同意接他", status.getData());
                    Toast.makeText((CarForPeopleActivity.this), status.getData(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    //人,货找车  抢单*****************************************************************
    private void agreeBePick() {
        // Applies to ride in, or load goods onto, the posted car trip, naming both the car trip
        // and its driver.
        RequestParams params = new RequestParams(this);
        params.put("OP", "ApplyTrip");//提交抢单
        params.put("Member_ID", SPUtils.getPrefString(CarForPeopleActivity.this, "USER_ID", ""));//抢单人的Member_ID
        params.put("Member_Trip_ID_Car", cardTripId);//被抢单的司机TripId
        params.put("Member_ID_Car", carId);     //被抢单的司机Member_ID
        OkHttpUtils.post().params(params).url(Constants.CAR_POOL).build().execute(new StatusCallBack() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(Status status) {
                if (status.getErrorCode().equals("200")) {
                    // For states "0", "11" and "14" the user is sent to their trip list and this
                    // screen closes. Other states only hide the commit row and show the call icon.
                    if (State.equals("0") || State.equals("11") || State.equals("14")) {
                        linearCommit.setVisibility(View.VISIBLE);
                        ivCallPhone.setVisibility(View.GONE);
                        startActivity(new Intent(CarForPeopleActivity.this, MyTripListActivity.class));
                        finish();
                        Toast.makeText((CarForPeopleActivity.this), "已通知司机接送", Toast.LENGTH_SHORT).show();
                    } else {
                        linearCommit.setVisibility(View.GONE);
                        ivCallPhone.setVisibility(View.VISIBLE);
                        tvCancleTrip.setVisibility(View.GONE);
                    }
                } else {
                    Log.e("日志", status.getData());
                    Toast.makeText((CarForPeopleActivity.this), status.getData(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 拼车取消行程*/
    private void cancleTripLink() {
        // Cancels the link between the user and the poster's trip. The lang value is "zh" when the
        // locale country is CN and "en" otherwise.
        Map<String, String> params = new HashMap<>();
        params.put("OP", "CancelMyTripRelation");
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("Member_ID", SPUtils.getPrefString(CarForPeopleActivity.this, "USER_ID", ""));
        params.put("Member_Cancel_ID", passMemberId);
        params.put("int_type", intType);
        params.put("ID", tripId);
        params.put("lang", getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en");
        params.put("APPType", "android");
        params.put("PlantType", "0");
        OkHttpUtils.post().params(params).url(Constants.CAR_POOL).build().execute(new StatusCallBack() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(Status status) {
                // Any non-null status closes the screen, whatever its error code, and its data is
                // shown as a toast.
                if (status != null) {
                    finish();
                    tvCancleTrip.setVisibility(View.GONE);
                    linearCommit.setVisibility(View.VISIBLE);
                    ivCallPhone.setVisibility(View.GONE);
                    Toast.makeText((CarForPeopleActivity.this), status.getData(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 取消行程
     * 我的进行中行程。
     */
    private void cancleTrip() {
        // Sends tripId for person or goods trips ("1" or "3") and cardTripId for car trips. The
        // response is ignored.
        Map<String, String> params = new HashMap<>();
        params.put("OP", "CancelMyCurrentTrip");
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("Member_ID", SPUtils.getPrefString(CarForPeopleActivity.this, "USER_ID", ""));
        params.put("int_type", intType);
        if (intType.equals("1") || intType.equals("3")) {
            params.put("ID", tripId);
        } else {
            params.put("ID", cardTripId);
        }
        params.put("APPType", "android");
        params.put("PlantType", "0");
        params.put("lang", getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en");
        OkHttpUtils.post().params(params).url(Constants.CAR_POOL).build().execute(new StatusCallBack() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(Status status) {

            }
        });
    }

    /**
     * 移动地图视角
     */
    private void changeCamera(CameraUpdate update) {
        // Instant move with no animation, used once by initMap for the initial midpoint view.
        aMap.moveCamera(update);
    }

    /**
     * 往地图上添加marker
     */
    private void addMarkersToMap() {
        // Draggable car icon at latlng. The marker is kept so it can be referred to later;
        // onDriveRouteSearched's clear removes all map markers.
        markerOption = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_car))
                .position(latlng).draggable(true);
        marker = aMap.addMarker(markerOption);

    }

    /**
     * 开始搜索路径规划方案
     */
    public void searchRouteResult(int routeType, int mode) {
        // A null start stops the search; a null end only shows a toast and the query continues.
        if (mStartPoint == null) {
            Toast.makeText(this, "定位中，稍后再试...", Toast.LENGTH_SHORT).show();
            return;
        }
        if (mEndPoint == null) {
            Toast.makeText(this, "终点未设置", Toast.LENGTH_SHORT).show();
        }
        // Dismissed in onDriveRouteSearched whatever code it receives.
        showProgressDialog();
        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                mStartPoint, mEndPoint);
        if (routeType == ROUTE_TYPE_DRIVE) {// 驾车路径规划
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, mode, null,
                    null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
            mRouteSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
        }
    }

    /**
     * 显示进度框
     */
    private void showProgressDialog() {
        // A single dialog is reused. It is cancelable, so the back key can close it before the
        // route arrives.
        if (progDialog == null)
            progDialog = new ProgressDialog(this);
        progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDialog.setIndeterminate(false);
        progDialog.setCancelable(true);
        progDialog.setMessage("正在定位");
        progDialog.show();
    }

    /**
     * 隐藏进度框
     */
    private void dissmissProgressDialog() {
        if (progDialog != null) {
            progDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        // The MapView must receive each activity lifecycle call to keep its rendering and
        // resources in step.
        super.onResume();
        //在activity执行onResume时执行mapView.onResume ()，实现地图生命周期管理
        mapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mapView.onPause ()，实现地图生命周期管理
        mapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        // mapView.onDestroy releases the map's resources after the activity has been destroyed.
        super.onDestroy();
        //在activity执行onDestroy时执行mapView.onDestroy()，销毁地图
        mapView.onDestroy();
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Taps on the map toggle the top and bottom panels; the animation listeners set their
        // final visibility.
        if (linearBottom.getVisibility() == View.VISIBLE) {
            linearTop.startAnimation(topHide);
            linearBottom.startAnimation(bottomHide);

        } else {
            linearBottom.startAnimation(bottomShow);
            linearTop.startAnimation(topShow);
        }

    }

    /**
     * Asks the server to move trip tripId to the given state. The local State is updated only when
     * the server answers with code "200".
     */
    private void setState(final String state, String memberId) {
        // Posts SetTripState for tripId with the given member id. Callers pass meberId in the
        // person/goods branch and the user's own id in the car branch.
        Map<String, String> params = new HashMap<>();
        params.put("OP", "SetTripState");
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("ID", tripId);
        params.put("Member_ID", memberId);
        params.put("int_State", state);
        params.put("lang", getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en");
        params.put("APPType", "android");
        params.put("PlantType", "0");
        OkHttpUtils.post().params(params).url(Constants.CAR_POOL).build().execute(new StatusCallBack() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(Status status) {
                // On any code other than "200" the server's message is shown and State keeps its
                // old value, so the next tap retries the same step.
                if (!status.getErrorCode().equals("200")) {
                    Toast.makeText((CarForPeopleActivity.this), status.getData(), Toast.LENGTH_SHORT).show();
                    return;
                }
                State = state;
                // Reaching "14" or "17" on a person or goods trip opens the custom location screen
                // with the start point, so the driver can head there.
                if ((state.equals("14") || state.equals("17")) && (intType.equals("1") || intType.equals("3"))) {
                    Intent intent = new Intent(CarForPeopleActivity.this, CustomLocaActivity.class);
                    intent.putExtra(GDNavigationActivity.ADDRESS_INFO, mAddressInfo);
                    intent.putExtra(GDNavigationActivity.ADDRESS_X, toStartX);
                    intent.putExtra(GDNavigationActivity.ADDRESS_Y, toStartY);
                    intent.putExtra("cardTripId", cardTripId);
                    intent.putExtra("passMemberId", passMemberId);
                    startActivity(intent);

                }
                // Reaching "18" on a car trip opens the rating screen for tripId and closes this
                // one with a fade.
                if (state.equals("18") && (intType.equals("2") || intType.equals("4"))) {
                    startActivity(new Intent(CarForPeopleActivity.this, CarPoolCommentActivity
                            .class).putExtra("MemberTripId",
                            tripId).putExtra("intType", intType));
                    overridePendingTransition(R.anim.fade, R.anim.hold);
                    finish();
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches every click routed to the activity. The commit row runs the state step chosen
        // by intType and State.
        switch (v.getId()) {
            case R.id.linear_commit:
                // Driver side. "0" pairs with the passenger (ConfirmTrip when From is set,
                // GrabTrip otherwise), and each later tap asks for the next state:
                // 11→14→16→17→18→19, passing meberId.
                if (intType.equals("1") || intType.equals("3")) {//别人发起的车找人/送货单
                    if (State.equals("0")) {
                        if (From != null)
                            agreeToger();
                        else {
                            // The label changes before the request, so it reads 去接TA even if
                            // GrabTrip fails.
                            tvCarCommit.setText("去接TA");
                            agreeToPickHim();
                        }
                    } else if (State.equals("11")) {//已同意
                        tvCancleTrip.setVisibility(View.VISIBLE);
                        linearCommit.setVisibility(View.GONE);
                        setState("14", meberId);

                    } else if (State.equals("14")) {//准备上车
                        ivCallPhone.setVisibility(View.VISIBLE);
                        tvCancleTrip.setVisibility(View.VISIBLE);
                        setState("16", meberId);
                        linearCommit.setVisibility(View.GONE);
                    } else if (State.equals("16")) {//上车
                        ivCallPhone.setVisibility(View.VISIBLE);
                        tvCarCommit.setText("乘客已送达");
                        setState("17", meberId);

                        tvCancleTrip.setVisibility(View.GONE);

                    } else if (State.equals("17")) {//旅程中
                        // Location reporting stops as the trip moves from "17" to "18".
                        stopLocationService();
                        ivCallPhone.setVisibility(View.VISIBLE);
                        setState("18", meberId);
                        linearCommit.setVisibility(View.GONE);

                    } else if (State.equals("18")) {//到达
                        ivCallPhone.setVisibility(View.VISIBLE);
                        setState("19", meberId);
                        linearCommit.setVisibility(View.GONE);
                    }
                } else {//车找人车找货
                    // Passenger side, for car trips. At "0" the user either publishes a new
                    // request through FbCarPoolActivity (no current trip) or applies to this car;
                    // later taps advance the state with the user's own id.
                    if (State.equals("0")) {
                        tvCancleTrip.setVisibility(View.INVISIBLE);
                        if (MyState.equals("0")) {
                            Intent intent = new Intent();
                            // Passes the car trip's id to the publish screen under the key
                            // "CarTriId".
                            intent.setClass(CarForPeopleActivity.this, FbCarPoolActivity.class).putExtra("CarTriId", cardTripId);
                            startActivity(intent);
                        } else {//我的上传列表
                            agreeBePick();
                        }

                    } else if (State.equals("11")) {
                        setState("14", SPUtils.getPrefString(CarForPeopleActivity.this, "USER_ID", ""));
                    } else if (State.equals("14")) {//确认上车
                        ivCallPhone.setVisibility(View.VISIBLE);
                        linearCommit.setVisibility(View.GONE);
                        tvCancleTrip.setVisibility(View.GONE); //不可取消
                        setState("16", SPUtils.getPrefString(CarForPeopleActivity.this, "USER_ID", ""));
                    } else if (State.equals("16")) { //上车
                        tvCarCommit.setText("已完成");
                        ivCallPhone.setVisibility(View.VISIBLE);
                        setState("17", SPUtils.getPrefString(CarForPeopleActivity.this, "USER_ID", ""));
                    } else if (State.equals("17")) {
                        stopLocationService();
                        ivCallPhone.setVisibility(View.VISIBLE);
                        linearCommit.setVisibility(View.GONE);
                        setState("18", SPUtils.getPrefString(CarForPeopleActivity.this, "USER_ID", ""));
                    } else if (State.equals("18")) {  //
                        ivCallPhone.setVisibility(View.VISIBLE);
                        setState("19", SPUtils.getPrefString(CarForPeopleActivity.this, "USER_ID", ""));
                        linearCommit.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.tv_cancle_trip: {
                // Location reporting is stopped before the cancel request is sent, so it stops
                // even if the cancel fails.
                stopLocationService();
                cancleTripLink();   //取消行程
                break;
            }
            case R.id.iv_location:
                // Re-centers on the route midpoint at zoom 13, a wider view than the initial zoom
                // of 15.
                CameraPosition cameraPosition = new CameraPosition(latlng, 13, 10, 0);
                aMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_call_huanxin:
                // Chat needs a signed-in user. An empty USER_ID opens the login screen and adds
                // this activity to the application's activity list.
                String userId = SPUtils.getPrefString(this,"USER_ID","");
                if (!userId.equals("")) {
                    // The chat peer id is "m_" followed by the poster's member id, in a one-to-one
                    // conversation.
                    ChatActivity.navToChat(this, "m_"+passMemberId, TIMConversationType.C2C);
                }else {
                    startActivity(new Intent(this, NewLoginActivity.class));
                    MyApplication.getInstance().mActivityList.add(this);
                }
                break;
            case R.id.iv_call_message:
                // Same flow as the chat icon above: the message icon also opens a one-to-one chat
                // with "m_" plus the poster's id.
                String userId1 = SPUtils.getPrefString(this,"USER_ID","");
                if (!userId1.equals("")) {
                    ChatActivity.navToChat(this, "m_"+passMemberId, TIMConversationType.C2C);
                }else {
                    startActivity(new Intent(this, NewLoginActivity.class));
                    MyApplication.getInstance().mActivityList.add(this);
                }
                break;
            case R.id.iv_call_phone:
                call(mobile);
                break;
            case R.id.iv_map_head:
                // The profile opens only when passMemberId is not empty.
                Intent intent = new Intent(CarForPeopleActivity.this, PersonalDetailsActivity.class);
                intent.putExtra("memberid", passMemberId);
                if (!passMemberId.equals("")) {
                    startActivity(intent);
                }
                break;
        }
    }

    private void call(String sj) {
        // A null, empty or non-matching number only shows a toast.
        if (sj == null || sj.equals("") || !checkPhoneText(sj)) {
            Toast.makeText(CarForPeopleActivity.this, "用户预留的号码无效。", Toast.LENGTH_SHORT).show();
        } else {
            // ACTION_DIAL fills in the dialer without placing the call, so the user still confirms
            // it.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + sj));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    private boolean checkPhoneText(String text) {
        // matches() needs the whole string to fit one of four forms: 3 digits, hyphen, 8 digits; 4
        // digits, hyphen, 7 digits; exactly 11 digits; or exactly 7 digits. A 10-digit string
        // fails all four.
        String regex = "(\\d{3}-\\d{8}|\\d{4}-\\d{7}|\\d{11}|\\d{7})";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(text);
        return m.matches();
    }

    private void sendMsg(String sj) {
        // The smsto: URI opens a message composer addressed to the number.
        Uri uri = Uri.parse("smsto:" + sj);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }


    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int i) {
        // The dialog is dismissed and the map cleared before the result is checked, so a failed
        // search leaves an empty map.
        dissmissProgressDialog();
        aMap.clear();
        // Only code 1000 with at least one path draws a route, and only the first path is used.
        if (i == 1000) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    mDriveRouteResult = result;
                    final DrivePath drivePath = mDriveRouteResult.getPaths()
                            .get(0);
                    DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(
                            this, aMap, drivePath,
                            mDriveRouteResult.getStartPos(),
                            mDriveRouteResult.getTargetPos(), null);
                    drivingRouteOverlay.setNodeIconVisibility(false);//设置节点marker是否显示
                    drivingRouteOverlay.setIsColorfulline(false);//是否用颜色展示交通拥堵情况
                    // Removing before adding keeps the overlay from being drawn twice.
                    drivingRouteOverlay.removeFromMap();
                    drivingRouteOverlay.addToMap();
                    float level = aMap.getCameraPosition().zoom;
                    // Distance is in meters. Above 500 km the camera fits the whole route; 50–500
                    // km uses zoom 9; 10–50 km zooms out 4.3 levels; up to 10 km zooms out 1.9.
                    // From zoom 15, a 30 km route gives 10.7 and a 5 km route gives 13.1.
                    if (drivePath.getDistance() > 500000) {
                        drivingRouteOverlay.zoomToSpan();

                    } else if (drivePath.getDistance() <= 500000 && drivePath.getDistance() > 50000) {
                        aMap.moveCamera(CameraUpdateFactory.zoomTo(9));

                    } else if (drivePath.getDistance() <= 50000 && drivePath.getDistance() > 10000) {
                        aMap.moveCamera(CameraUpdateFactory.zoomTo(level - (float) 4.3));

                    } else if (drivePath.getDistance() <= 10000) {
                        aMap.moveCamera(CameraUpdateFactory.zoomTo(level - (float) 1.9));
                    } else {
                        drivingRouteOverlay.zoomToSpan();
                    }
                    // Distance and duration are truncated to ints for the log line only.
                    int dis = (int) drivePath.getDistance();
                    int dur = (int) drivePath.getDuration();
                    Log.e("导航", "距离" + dis + ",时长" + dur + ",花费" + drivePath.getTolls());

                    Log.e("导航", "花费" + mDriveRouteResult.getTaxiCost());
                } else if (result != null) {

                    result.getPaths();

                }

            }

        }
    }

    @Override
    public void onBusRouteSearched(BusRouteResult result, int rCode) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult result, int rCode) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int rCode) {

    }

    /**
     * 开启后台实时定位服务
     */
    private void startLocationService() {
        // Started through the application context, with the current car trip id as the "tripId"
        // extra.
        getApplicationContext().startService(new Intent(this, LocationService.class).putExtra("tripId", cardTripId));
    }

    /**
     * 停止后台实时定位服务
     */
    private void stopLocationService() {
        // Stopping is a broadcast built by Utils rather than a stopService call.
        sendBroadcast(Utils.getCloseBrodecastIntent());
    }


    /**
     * 接收后台定位结果的广播
     */
    public static final String RECEIVER_ACTION = "location_in_background";
    private BroadcastReceiver locationChangeBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only intents with this action and a non-blank "result" extra are logged.
            if (intent.getAction().equals(RECEIVER_ACTION)) {
                String result = intent.getStringExtra("result");
                if (result != null && !result.trim().equals("")) {
                    Log.e("定位结果", result + "");
                }

            }
        }
    };

}
