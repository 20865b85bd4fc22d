/*
 * Lets a member publish a carpool trip in one of four modes, held as the string int_type "1" to
 * "4" and chosen from the top tabs. On opening, it asks the server whether the member already has
 * an open trip, takes a one-shot location fix as the default start, and loads the remark tags for
 * the current mode. Picking a start or destination through GDLocationActivity stores the
 * coordinates and starts an asynchronous driving-route search. The route's distance and tolls then
 * feed a price request whose answer is written into the price field. The pickers (people or seats,
 * car, time) leave their results in view text, view tags and shared fields. The publish button
 * checks those per mode before FbCarPool posts the whole form, so most steps depend on fields an
 * earlier callback filled.
 */
package com.mireren.pingquan.activity.carpool;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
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
import com.mireren.pingquan.activity.GDLocationActivity;
import com.mireren.pingquan.activity.NewMainActivity;
import com.mireren.pingquan.activity.ShopGoodsWebActivity;
import com.mireren.pingquan.activity.fbactivity.CustomDatePicker;
import com.mireren.pingquan.callback.StatusCallBack;
import com.mireren.pingquan.moudel.CarListBean;
import com.mireren.pingquan.moudel.RequestParams;
import com.mireren.pingquan.moudel.Status;
import com.mireren.pingquan.moudel.TestBean;
import com.mireren.pingquan.utils.InputUtil;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.utils.ToastUtils;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.mireren.pingquan.widget.PickerView;
import com.squareup.okhttp.Request;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is itself the location listener and the route-search listener, so the location
 * client reports into onLocationChanged and RouteSearch reports into onDriveRouteSearched.
 */
public class FbCarPoolActivity extends Activity implements AMapLocationListener, RouteSearch.OnRouteSearchListener {
    private ImageView ivFbCarBack;
    private ImageView iv_switch;
    private ImageView ivKefu;
    private ImageView ivMedingdan;
    private TabLayout tabTop;
    private AutoLinearLayout llAddressstart;
    private TextView tvAddressstart;
    private AutoLinearLayout llAddressend;
    private TextView tvAddressend;
    private AutoLinearLayout linRenzhaoche;
    private TextView tvPeoplenum;
    private TextView tvStarttime;
    private TextView tvPrice;
    private EditText etPrice;
    private AutoLinearLayout linHuozhaoche;
    private EditText etHuoweight;
    private TextView tvPickdanwei;
    private EditText etHuotiji;
    private EditText etPricehuozhaoche;
    private TextView etStarttimehuozhaoche;
    private AutoLinearLayout linChezhaohuo;
    private EditText etPricechezhaohuo;
    private TextView etStarttimechezhaohuo;
    private AutoRelativeLayout linChezhaoren;
    private TextView tvCartype;
    private TextView tvMoren;
    private TextView tvGenghuan;
    private TextView tvTop;
    private RecyclerView rvBeizhu;
    private EditText etDes;
    private CheckBox cbxAutoTongxing;
    private CheckBox cbxToFans;
    private CheckBox cbxToYespinche;
    private TextView tv_tongyitiaokuan;
    private TextView btn_fb;
    /**
     * These two request codes tell onActivityResult which end a result belongs to. Both rows open
     * the same GDLocationActivity, so the code is the only way to tell them apart.
     */
    private static final int CHOOSE_ADDRESS_REQUEST = 0x00000450;
    private static final int CHOOSE_ADDRESS_REQUEST1 = 0x00000451;
    private PopupWindow mPopChooseTime;
    /**
     * Full timestamp in the form year/MM/dd HH:mm:00, built when the time popup is confirmed. Both
     * the price request and publishing send it as pubDate_Begin, and getTripCost does nothing
     * while it is null or empty.
     */
    private String mStrTime;
    private TextView tvFbDis;
    private TextView tvFbCost;
    private TextView tvFbTime;
    private TextView tvTripCost;
    private RouteSearch mRouteSearch;
    /**
     * Route endpoints. mStartPoint comes from the location fix or the start picker, mEndPoint from
     * the destination picker, and searchRouteResult plans a drive between them.
     */
    private LatLonPoint mStartPoint;
    private LatLonPoint mEndPoint;
    private TextView tvCancle;
    private TextView tvTitle;
    private TextView tvSelect;
    private RecyclerView rvPick;
    /**
     * The only route type searchRouteResult turns into a query; any other value builds the
     * endpoints and sends nothing.
     */
    private static final int ROUTE_TYPE_DRIVE = 2;
    private ArrayList<String> list_title;

    private CustomDatePicker customDatePickerStart;
    private ProgressDialog mProgressDialog;
    /**
     * Overwritten by each initBeiZhuData reply. FbCarPool parses into its own local variable, so
     * this field only ever holds remark-tag responses.
     */
    private Status status;
    /**
     * The last car list from initCarData. initDialogView and RvCarPickAdapter read it, so the car
     * picker depends on that response having arrived.
     */
    private CarListBean carListBean;
    /**
     * Coordinates are kept as strings, with X as longitude and Y as latitude, as onLocationChanged
     * and onActivityResult write them. An empty endmAddressX means no destination yet, and both
     * the publish button and the time popup check for that.
     */
    private String startmAddressX = "";
    private String startmAddressY = "";
    private String endmAddressX = "";
    private String endmAddressY = "";
    /**
     * Becomes true once confirming the count picker has opened the time popup automatically, so
     * later confirmations don't reopen it. onTabSelected clears it.
     */
    private boolean mstart;
    /**
     * Trip mode as a string. "1" and "2" use the people/seat row, and "3" and "4" use the goods
     * rows. It is sent with the remark and publish requests, and every mode switch in this class
     * reads it.
     */
    private String int_type = "1";
    private String price = "0";

    /**
     * One bottom dialog shared by the count picker and the car picker. Its buttons null it after
     * dismissing, and so does a cancel, so the next showDialogPick builds it again with a fresh
     * adapter.
     */
    private Dialog pickerDialog;
    private String Place_begin ="";
    private String Place_begin_Detail ="";
    private String Place_End ="";
    private String Place_End_Detail ="";
    private String carID = "";
    private String startTime = "";
    /**
     * Options for RvPickNumberAdapter. It starts as 1 to 4 in onCreate and is rebuilt as 1 to
     * capacity minus one whenever a car is chosen, so a 5-seat car gives 1, 2, 3, 4.
     */
    private ArrayList<Integer> numbers = new ArrayList<>();
    /**
     * Row views the car and number pickers have bound so far, used to reset the highlight on all
     * rows but the tapped one. Each adapter's constructor replaces its list.
     */
    private List<TextView> textViews;
    private List<TextView> tvs;
    /**
     * Current value of the price dialog. It falls back to "0" when the input is cleared or the
     * free option is tapped.
     */
    private String mStrSelect = "0";
    private Dialog mPriceDialog;
    /**
     * Set from the "CarTriId" intent extra. When present, initTab shows only the first tab and
     * relabels the button, and FbCarPool sends the id as Car_Trip_ID.
     */
    private String carTripId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.transparencyBar(this);
        setContentView(R.layout.activity_fb_car_pool);
        // getStringExtra gives null when the extra is absent; initTab and FbCarPool both test for
        // null rather than for an empty string.
        carTripId = getIntent().getStringExtra("CarTriId");
        // Views must be bound before anything below attaches listeners to them or sets their text.
        initView();
        //重复提交订单效验
        getMyTrip();

        // Default count options for the people picker, used until initCarData or the car picker
        // replaces them with seat counts.
        numbers.add(1);
        numbers.add(2);
        numbers.add(3);
        numbers.add(4);
        // initTab adds the tabs before attaching its listener, so adding the first tab doesn't run
        // onTabSelected, and int_type keeps its field value "1" until the user switches tabs.
        initTab();
        initListener();
        // Starts the single location fix whose result fills the start address and coordinates.
        appStart();
        initDatePicker();
        initBeiZhuData();
        //高德地图路线规划
        initRoute();
    }

    /**
     * Because the activity is registered as the listener, calculateDriveRouteAsyn results come
     * back to onDriveRouteSearched.
     */
    private void initRoute() {
        mRouteSearch = new RouteSearch(this);
        mRouteSearch.setRouteSearchListener(this);
    }

    /**
     * Asks the CAR_POOL endpoint for the member's current trip. An errorCode of "200" means one is
     * still open, so the screen shows a toast, opens MyTripListActivity and finishes. Any other
     * code, a failed request or unparsable JSON leaves the form in use. The check is asynchronous,
     * so the form can be edited before the answer arrives.
     */
    private void getMyTrip() {
        NetModelImpl model = new NetModelImpl();
        Map<String, String> params = new HashMap<>();
        params.put("OP", "GetMyCurrentTrip");
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("Member_ID", SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
        Configuration config = getResources().getConfiguration();
        String lan = config.locale.getCountry();//此方法取得国家标识
        // A country code of "CN" maps to "zh" and every other country sends "en". The same mapping
        // is repeated in each request in this class.
        params.put("lang", lan.equals("CN") ? "zh" : "en" + "");//此方法取出语言标识
        params.put("APPType", "android");//设备类型
        params.put("PlantType", "0");
        model.postNetValue(Constants.CAR_POOL, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String s) {
                Log.e("getMyTrip", "" + s);
                try {
                    // getString throws JSONException when errorCode is missing; the catch below
                    // only logs it, so the form stays open.
                    String result = new JSONObject(s).getString("errorCode");
                    if(result.equals("200")){
                        ToastUtils.showToast(FbCarPoolActivity.this,"您有未完成的行程，不能重复发布！");
                        startActivity(new Intent(FbCarPoolActivity.this, MyTripListActivity.class));
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String s) {
                // A network failure is only logged, and publishing stays possible.
                Log.e("getMyTrip", "" + s);
            }
        },FbCarPoolActivity.this);
    }

    private void appStart() {
        // The client is created only once. With setOnceLocation it delivers a single fix to
        // onLocationChanged and then stops.
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            mlocationClient.setLocationListener(this);
            //设置定位一次
            mLocationOption.setOnceLocation(true);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();
        }
    }

    /**
     * Fetches the remark tags for the current int_type as one comma-separated string in
     * Status.data and shows them as a five-column grid of chips. It runs again on every tab change
     * so the tags match the mode. For example, "a,b,c" gives three chips, and tapping one appends
     * it to etDes.
     */
    private void initBeiZhuData() {
        NetModelImpl model = new NetModelImpl();
        Map<String, String> params = new HashMap<>();
        params.put("OP", "GetCarpoolRemarks");
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("int_type", int_type);
        Configuration config = getResources().getConfiguration();
        String lan = config.locale.getCountry();//此方法取得国家标识
        params.put("lang", lan.equals("CN") ? "zh" : "en" +"");
        params.put("APPType", "android");//设备类型
        params.put("PlantType", "0");
        model.postNetValue(Constants.CHECK_VERSION, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String s) {
                try {
                    status = new Gson().fromJson(s, Status.class);
                    // A null status or a code other than "200" leaves the previous adapter in
                    // place.
                    if (status != null && status.getErrorCode().equals("200")) {
                        String data = status.getData();
                        // An empty data string returns early and the grid keeps its old chips;
                        // splitting "" on commas would otherwise give one empty chip.
                        if (data.equals("")){
                            return;
                        }
                        String[] split = data.split(",");
                        // A string made only of commas, such as ",", splits into zero parts, and
                        // this check skips it.
                        if (split.length>0){
                            rvBeizhu.setAdapter(new RvPickAdapter(etDes,split));
                            rvBeizhu.setLayoutManager(new GridLayoutManager(FbCarPoolActivity.this,5));
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String s) {

            }
        },FbCarPoolActivity.this);
    }

    /**
     * Wires every form control. cbxToFans is pre-checked before its change listener is attached,
     * so the initial check cannot trigger the permission toast.
     */
    private void initListener() {
        ivFbCarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ivMedingdan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(FbCarPoolActivity.this, HistoryCarPoolActivity.class));
            }
        });
        tvStarttime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTimerPicker();
            }
        });
        etStarttimechezhaohuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTimerPicker();
            }
        });
        etStarttimehuozhaoche.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTimerPicker();
            }
        });
        tvPeoplenum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type 1 labels the options as people and type 2 as seats. A dialog freshly built
                // by showDialogPick is not shown there, hence the show() below; an existing dialog
                // keeps its adapter and type from when it was built.
                if (int_type.equals("1")) {
                    showDialogPick(tvPeoplenum, 1);
                } else {
                    showDialogPick(tvPeoplenum, 2);
                }
                pickerDialog.show();
            }
        });
        tvAddressstart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The start and destination rows open the same picker, and only the request code
                // decides which end the result fills.
                startActivityForResult(new Intent(FbCarPoolActivity.this, GDLocationActivity.class), CHOOSE_ADDRESS_REQUEST);
            }
        });
        tvAddressend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(FbCarPoolActivity.this, GDLocationActivity.class), CHOOSE_ADDRESS_REQUEST1);
            }
        });
        //是否有推送给粉丝的权限
        if (SPUtils.getPrefString(getApplicationContext(),"BIT_AUTH","").equals("True")||SPUtils.getPrefString(getApplicationContext(),"BIT_AUTH","").equals("1")) {
            isToFans = true;
            cbxToFans.setChecked(true);
        }else {
            isToFans = false;
        }
        //选择是否推送给粉丝
        cbxToFans.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(!isToFans){
                    cbxToFans.setChecked(false);
                    ToastUtils.showToast(FbCarPoolActivity.this,getResources().getString(R.string.sccount_not_share_fans));
                }
            }
        });
        //默认勾选拼车服务
        cbxToYespinche.setChecked(true);
        //发布
        btn_fb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in a fixed order: the start label still showing its placeholder, then
                // the destination placeholder, then the per-mode checks. The first failure shows a
                // toast and stops. The place names are copied from the two labels first so
                // FbCarPool sends what is displayed.
                if (tvAddressstart.getText().toString().equals(getResources().getString(R.string.xuanzechufadi))) {
                    Toast.makeText(FbCarPoolActivity.this, "必须选择出发地", Toast.LENGTH_SHORT).show();
                } else if (tvAddressend.getText().toString().equals(getResources().getString(R.string.gohere))) {
                    Toast.makeText(FbCarPoolActivity.this, "必须选择目的地", Toast.LENGTH_SHORT).show();
                } else {
                    Place_begin = tvAddressstart.getText().toString();
                    Place_End = tvAddressend.getText().toString();
                    switch (int_type) {
                        // People mode needs a destination coordinate, a count tag from the picker,
                        // and a time other than the placeholder text. The trimmed etPrice text
                        // becomes price.
                        case "1"://人找车
                            if (endmAddressX.equals("")) {
                                Toast.makeText(FbCarPoolActivity.this, "请选择目的地", Toast.LENGTH_SHORT).show();
                            } else if (tvPeoplenum.getTag() == null) {
                                Toast.makeText(FbCarPoolActivity.this, "必须填写乘车人数", Toast.LENGTH_SHORT).show();
                            } else if (tvStarttime.getText().toString().equals(getResources().getString(R.string.starttime))) {
                                Toast.makeText(FbCarPoolActivity.this, "必须选择出发时间", Toast.LENGTH_SHORT).show();
                            } else {
                                startTime = tvStarttime.getText().toString();
                                price = etPrice.getText().toString().trim();
                                FbCarPool();
                            }
                            break;
                        // Seat mode also needs the car tag, which initCarData or the car picker
                        // sets, and carID is read from that tag.
                        case "2"://车找人
                            if (endmAddressX.equals("")) {
                                Toast.makeText(FbCarPoolActivity.this, "请选择目的地", Toast.LENGTH_SHORT).show();
                            } else if (tvPeoplenum.getTag() == null) {
                                Toast.makeText(FbCarPoolActivity.this, "必须填写剩余座位", Toast.LENGTH_SHORT).show();
                            } else if (tvCartype.getTag() == null) {
                                Toast.makeText(FbCarPoolActivity.this, "必须选择一辆车", Toast.LENGTH_SHORT).show();
                            } else if (tvStarttime.getText().toString().equals(getResources().getString(R.string.starttime))) {
                                Toast.makeText(FbCarPoolActivity.this, "必须选择出发时间", Toast.LENGTH_SHORT).show();
                            } else {
                                startTime = tvStarttime.getText().toString();
                                price = etPrice.getText().toString().trim();
                                carID = tvCartype.getTag().toString();
                                FbCarPool();
                            }
                            break;
                        case "3"://货找车
                            // Both goods modes set an empty people tag so that FbCarPool's
                            // getTag().toString() for Number_People has a value. A non-empty goods
                            // price field overwrites price.
                            tvPeoplenum.setTag("");
                            if (!etPricehuozhaoche.getText().toString().equals("")) {
                                price = etPricehuozhaoche.getText().toString();
                            }
                            if (endmAddressX.equals("")) {
                                Toast.makeText(FbCarPoolActivity.this, "请选择目的地", Toast.LENGTH_SHORT).show();
                            } else if (etStarttimehuozhaoche.getText().toString().equals(getResources().getString(R.string.starttime))) {
                                Toast.makeText(FbCarPoolActivity.this, "必须选择出发时间", Toast.LENGTH_SHORT).show();
                            } else {
                                startTime = etStarttimehuozhaoche.getText().toString();
                                FbCarPool();
                            }
                            break;
                        case "4"://车找货
                            tvPeoplenum.setTag("");
                            if (!etPricechezhaohuo.getText().toString().equals("")) {
                                price = etPricechezhaohuo.getText().toString();
                            }
                            if (endmAddressX.equals("")) {
                                Toast.makeText(FbCarPoolActivity.this, "请选择目的地", Toast.LENGTH_SHORT).show();
                            } else if (etStarttimechezhaohuo.getText().toString().equals(getResources().getString(R.string.starttime))) {
                                Toast.makeText(FbCarPoolActivity.this, "必须选择出发时间", Toast.LENGTH_SHORT).show();
                            } else {
                                // Car-for-goods mode also reads carID from tvCartype's tag, which
                                // initCarData("1") sets when the member has at least one car.
                                carID = tvCartype.getTag().toString();
                                startTime = etStarttimechezhaohuo.getText().toString();
                                FbCarPool();
                            }
                            break;
                    }
                }
            }
        });
        linChezhaoren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type 3 fills the shared dialog with RvCarPickAdapter over carListBean and writes
                // the chosen car into tvCartype.
                showDialogPick(tvCartype, 3);
                pickerDialog.show();
            }
        });
        iv_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Swaps only when both ends have been chosen; see switchStartEnd.
                switchStartEnd();
            }
        });
        tv_tongyitiaokuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the carpool terms page in the web activity, passing the group id as a
                // query parameter.
                startActivity(new Intent(FbCarPoolActivity.this, ShopGoodsWebActivity.class)
                        .putExtra("GOODS_SHOP_URL", Constants.Carpooling + "user_Group_ID=" + Constants.GROUPID));
            }
        });
    }

    /**
     * The first call only builds the bottom price dialog and wires it; later calls show it. Typing
     * copies the text, or "0" when the field is empty, into mStrSelect and straight into etPrice.
     * The free option forces "0", and confirm writes the current mStrSelect again.
     */
    private void showPriceDialog() {
        if (mPriceDialog == null) {
            mPriceDialog = new Dialog(this, R.style.time_dialog);
            mPriceDialog.setCancelable(true);
            mPriceDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mPriceDialog.setContentView(R.layout.dialog_price);

            // Pins the dialog to the bottom and stretches it to the full screen width read from
            // the default display.
            Window window = mPriceDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            WindowManager m = (WindowManager) getSystemService(WINDOW_SERVICE);
            DisplayMetrics outMetrics = new DisplayMetrics();
            m.getDefaultDisplay().getMetrics(outMetrics);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = outMetrics.widthPixels;
            window.setAttributes(lp);
            TextView canel = (TextView) mPriceDialog.findViewById(R.id.tv_cancle);
            TextView select = (TextView) mPriceDialog.findViewById(R.id.tv_select);
            TextView negotiable = (TextView) mPriceDialog.findViewById(R.id.tv_mian_yi);
            EditText input = (EditText) mPriceDialog.findViewById(R.id.et_input_price);
            canel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPriceDialog.dismiss();
                }
            });
            select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPriceDialog.dismiss();
                    etPrice.setText(mStrSelect);
                }
            });
            negotiable.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPriceDialog.dismiss();
                    mStrSelect = "0";
                    etPrice.setText(mStrSelect);
                }
            });
            input.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // A cleared field falls back to "0", so etPrice never goes blank while the
                    // user types.
                    if (editable.toString().length() > 0) {
                        mStrSelect = editable.toString();
                    }else {
                        mStrSelect = "0";
                    }
                    etPrice.setText(mStrSelect);
                }
            });
        } else {
            mPriceDialog.show();
        }
    }

    /**
     * Builds a new popup on every call with three wheels: 31 dates starting today (from 23:30 on,
     * 30 starting tomorrow), hours, and minutes. The first three dates are relabelled today,
     * tomorrow and the day after. For today the wheels start 30 minutes ahead, and other dates
     * offer the full 00-23 and 00-59 ranges.
     * Confirm turns the choice into mStrTime, writes the display text into the current mode's time
     * field and, once the other inputs are ready, asks for a price.
     */
    private void showTimerPicker() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_choose_time, null);
        final PickerView pick_date = (PickerView) inflate.findViewById(R.id.picker_date);
        final PickerView pick_time = (PickerView) inflate.findViewById(R.id.picker_time);
        final PickerView pick_minute = (PickerView) inflate.findViewById(R.id.picker_minute);
        View picker = inflate.findViewById(R.id.picker);
        TextView cancel = (TextView) inflate.findViewById(R.id.tv_cancel);
        TextView confirm = (TextView) inflate.findViewById(R.id.tv_confirm);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopChooseTime.dismiss();
            }
        });
        // A tap on the outer picker area also closes the popup without applying a choice.
        picker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopChooseTime.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopChooseTime.dismiss();
                Calendar c = Calendar.getInstance();    //获取当前日期
                int t_year = c.get(Calendar.YEAR);
                // The date label has the form month 月 day 日 plus a weekday. The month is the text
                // before 月 and the day is the text before 日 in what follows, each zero-padded. A
                // label with month 3 and day 7, hour 14 and minute 05 gives the current year
                // /03/07 14:05:00.
                String dateLabel = pick_date.getText().toString();
                String month = dateLabel.split("月")[0];
                if (Integer.parseInt(month) < c.get(Calendar.MONTH) + 1) {
                    t_year++;
                }
                if (month.length() == 1) {
                    month = "0" + month;
                }
                String[] split = dateLabel.split("月");
                String dayLabel = split[1];
                String day = dayLabel.split("日")[0];
                if (day.length() == 1) {
                    day = "0" + day;
                }
                // The year comes from the clock because the label holds only month and day; a
                // month before the current one lies in the next year.
                mStrTime = t_year + "/" + month + "/" + day + " " + pick_time.getText().toString() + ":" + pick_minute.getText().toString() + ":00";

                // Modes 1 and 2 share tvStarttime, while each goods mode has its own field; the
                // publish button reads whichever field belongs to the current mode.
                switch (int_type) {
                    case "1"://人找车
                        tvStarttime.setText(pick_date.getText().toString() + " " + pick_time.getText().toString() + ":" + pick_minute.getText().toString());
                        break;
                    case "2"://车找人
                        tvStarttime.setText(pick_date.getText().toString() + " " + pick_time.getText().toString() + ":" + pick_minute.getText().toString());
                        break;
                    case "3"://货找车
                        etStarttimehuozhaoche.setText(pick_date.getText().toString() + " " + pick_time.getText().toString() + ":" + pick_minute.getText().toString());
                        break;
                    case "4"://车找货
                        etStarttimechezhaohuo.setText(pick_date.getText().toString() + " " + pick_time.getText().toString() + ":" + pick_minute.getText().toString());
                        break;
                }
                // A price is requested only once a destination is set, a count exists for modes 1
                // and 2, and a route search has produced a non-zero distance.
                if (endmAddressX.equals("")) {
                    Toast.makeText(FbCarPoolActivity.this, "请选择目的地", Toast.LENGTH_SHORT).show();
                } else if (tvPeoplenum.getTag() == null && (int_type.equals("1") || int_type.equals("2"))) {
                    Toast.makeText(FbCarPoolActivity.this, "必须填写乘车人数", Toast.LENGTH_SHORT).show();
                } else {
                    if (distanceKm != 0) {
                        getTripCost();
                    }
                }
            }
        });
        // The lists are final so the date listener can refill the same objects and hand them back
        // to the wheels.
        final ArrayList<String> mList_date = new ArrayList<>();
        final ArrayList<String> mListTime = new ArrayList<>();
        final ArrayList<String> mListMinute = new ArrayList<>();

        Calendar now = Calendar.getInstance();
        int minute = now.get(Calendar.MINUTE);
        int hour = now.get(Calendar.HOUR_OF_DAY);

        // Under a Chinese locale, pattern "E" gives 星期 plus the day, which the replace shortens to
        // 周 plus the day. Other locales keep their own weekday text.
        SimpleDateFormat weekDay = new SimpleDateFormat("E");    //取当前是星期几
        for (int i = 0; i < 31; i++) {
            Calendar calendar_week = Calendar.getInstance();
            // Counting from midnight makes each step a whole calendar day, and Calendar.add rolls
            // over month ends, so the 31 labels can span two months.
            calendar_week.setTime(getDayBegin());
            calendar_week.add(Calendar.DAY_OF_MONTH, i);  //需要变动日期的天数用这个i循环相加往后移动
            int months = calendar_week.get(Calendar.MONTH) + 1;
            int days = calendar_week.get(Calendar.DAY_OF_MONTH);
            String mTime = weekDay.format(calendar_week.getTime()).replace("星期", "周");
            switch (i) {
                case 0:
                    mTime = "今天";
                    break;
                case 1:
                    mTime = "明天";
                    break;
                case 2:
                    mTime = "后天";
                    break;
                default:
                    break;
            }
            mList_date.add(months + "月" + days + "日" + " " + mTime);
        }

        //显示的开始时间
        minute = minute + 30;//默认加30分钟
        // Carries past the hour. At 14:45 the shift gives minute 75, which becomes minute 15 of
        // hour 15, so the hours run 15 to 23 and the minutes 15 to 59.
        if (minute >= 60) {
            minute = minute - 60;
            hour = hour + 1;
        }
        // From 23:30 on no time is left today, so the wheels start with tomorrow's full day.
        if (hour > 23) {
            mList_date.remove(0);
            hour = 0;
            minute = 0;
        }
        for (int j = hour; j < 24; j++) {
            if (j < 10) {
                mListTime.add("0" + j);
            } else {
                mListTime.add(j + "");
            }
        }
        for (int j = minute; j < 60; j++) {
            if (j < 10) {
                mListMinute.add("0" + j);
            } else {
                mListMinute.add(j + "");
            }
        }

        pick_date.setData(mList_date);
        pick_time.setData(mListTime);
        pick_minute.setData(mListMinute);

        // Choosing a label that contains today's marker restores the shifted ranges through
        // initNowTime. Any other date resets both wheels to the full day.
        pick_date.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                if (text.contains("今天")) {
                    initNowTime(mListTime, pick_time, mListMinute, pick_minute);
                } else {
                    mListTime.clear();
                    for (int j = 0; j < 24; j++) {
                        if (j < 10) {
                            mListTime.add("0" + j);
                        } else {
                            mListTime.add(j + "");
                        }
                    }
                    pick_time.setData(mListTime);

                    mListMinute.clear();
                    for (int j = 0; j < 60; j++) {
                        if (j < 10) {
                            mListMinute.add("0" + j);
                        } else {
                            mListMinute.add(j + "");
                        }
                    }
                    pick_minute.setData(mListMinute);
                }
            }
        });

        pick_time.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                // Only the first hour of today keeps the minutes from half an hour ahead.
                List<String> minutes = new ArrayList<>();
                for (int j = 0; j < 60; j++) {
                    minutes.add(j < 10 ? "0" + j : j + "");
                }
                boolean firstHourToday = pick_date.getText().toString().contains("今天") && text.equals(mListTime.get(0));
                pick_minute.setData(firstHourToday ? mListMinute : minutes);
            }
        });

        // Focusable and outside-touchable, so a tap outside closes the popup. It is anchored to
        // the bottom of the window.
        mPopChooseTime = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopChooseTime.setFocusable(true);
        mPopChooseTime.setOutsideTouchable(true);
        mPopChooseTime.setTouchable(true);
        mPopChooseTime.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * 初始化当前时间
     */
    private void initNowTime(ArrayList<String> mListTime, PickerView pick_time, ArrayList<String> mListMinute, PickerView pick_minute) {

        // Applies the same 30-minute shift as showTimerPicker, clearing and refilling the caller's
        // lists in place so the wheels get the same list objects back.
        Calendar now = Calendar.getInstance();
        int minute = now.get(Calendar.MINUTE);
        int hour = now.get(Calendar.HOUR_OF_DAY);

        mListTime.clear();
        mListMinute.clear();

        minute = minute + 30;
        if (minute >= 60) {
            minute = minute - 60;
            hour = hour + 1;
        }

        for (int j = hour; j < 24; j++) {
            if (j < 10) {
                mListTime.add("0" + j);
            } else {
                mListTime.add(j + "");
            }
        }

        for (int j = minute; j < 60; j++) {
            if (j < 10) {
                mListMinute.add("0" + j);
            } else {
                mListMinute.add(j + "");
            }
        }
        pick_time.setData(mListTime);
        pick_minute.setData(mListMinute);
    }

    /**
     * 计算一天的开始时间
     */
    public static Date getDayBegin() {
        // Zeroing every field below the day gives local midnight today, which showTimerPicker uses
        // as the base for its day offsets.
        final Calendar cal = new GregorianCalendar();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    /**
     * Refuses until a start longitude and a destination latitude exist. Otherwise it swaps both
     * coordinate pairs, the two address labels, the place names with their detail addresses and
     * the route points.
     */
    private void switchStartEnd() {
        if (startmAddressX.equals("") || endmAddressY.equals("")) {
            Toast.makeText(FbCarPoolActivity.this, "请完成地点选择", Toast.LENGTH_SHORT).show();
        } else {
            String tempY = startmAddressY;
            startmAddressY = endmAddressY;
            endmAddressY = tempY;

            String tempX = startmAddressX;
            startmAddressX = endmAddressX;
            endmAddressX = tempX;

            String startAddress = tvAddressend.getText().toString();
            String endAddress = tvAddressstart.getText().toString();
            tvAddressend.setText(endAddress);
            tvAddressstart.setText(startAddress);

            String tempPlace = Place_begin;
            Place_begin = Place_End;
            Place_End = tempPlace;

            String tempDetail = Place_begin_Detail;
            Place_begin_Detail = Place_End_Detail;
            Place_End_Detail = tempDetail;

            LatLonPoint tempPoint = mStartPoint;
            mStartPoint = mEndPoint;
            mEndPoint = tempPoint;
        }
    }

    /**
     * Returns without a request unless a time and both places are set. It sends the route length
     * in kilometres and the tolls from the last drive search, and writes the returned data into
     * etPrice, replacing what the user typed. Both a route result and a time confirmation call it,
     * so whichever comes last sends the request.
     */
    private void getTripCost() {
        if (mStrTime == null || mStrTime.equals("")) {
            return;
        }
        if (Place_begin.equals("") || startmAddressX.equals("") || startmAddressX.equals("")
                || Place_End.equals("") || endmAddressX.equals("") || endmAddressY.equals("")) {
            return;
        }
        RequestParams params = new RequestParams(this);
        params.put("OP","GetPrice");
        params.put("Member_ID", SPUtils.getPrefString(this, "USER_ID", ""));
        // distanceKm is already cut to two decimals by onDriveRouteSearched, for example 12.34.
        params.put("length", distanceKm + "");// 行程长度
        params.put("pubDate_Begin",mStrTime + "");// 出行日期
        params.put("Place_begin", Place_begin + "");// 起点名称
        params.put("Place_begin_X", startmAddressX + "");// 起点经度
        params.put("Place_begin_Y", startmAddressY + "");//起点纬度
        params.put("Place_End", Place_End + "");//目的地名称
        params.put("Place_End_X", endmAddressX + "");//目的地经度
        params.put("Place_End_Y", endmAddressY + "");//目的地纬度
        params.put("otherprice", toll + "");//路桥费
        OkHttpUtils
                .post()
                .params(params)
                .url(Constants.CHECK_VERSION)
                .build()
                .execute(new StatusCallBack() {
                    @Override
                    public void onResponse(Status status) {
                        // Only a "200" reply has its data written to tripCost and to the price
                        // field; any other code carries a message in data.
                        if (status != null && status.getErrorCode().equals("200")){
                            Log.e("行程花费",status.getData());
                            tripCost = status.getData() +"";
                            etPrice.setText(tripCost);
                        }
                    }

                    @Override
                    public void onError(Request request, Exception e) {

                    }
                });
    }

    /**
     * Creates a new spinner on every call; FbCarPool dismisses the instance held in
     * mProgressDialog from both of its callbacks.
     */
    private void showProgressDialog() {
        mProgressDialog = new ProgressDialog(FbCarPoolActivity.this);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setCancelable(true);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setMessage(getResources().getString(R.string.uploadingpinche));
        mProgressDialog.show();
    }


    /**
     * Publishing goes ahead only while the service box is checked; otherwise a toast asks the user
     * to tick it. The request carries the mode, time, both places with detail addresses and
     * coordinates, count tag, price text, goods fields, remarks and fan-push flag.
     */
    private void FbCarPool() {
        if (cbxToYespinche.isChecked()) {
            showProgressDialog();
            Log.e("TAG","Place_begin_Detail"+Place_begin_Detail);
            Log.e("TAG","Place_End_Detail"+Place_End_Detail);
            NetModelImpl model = new NetModelImpl();
            Map<String, String> params = new HashMap<>();
            // Sent only when the screen was opened for an existing trip.
            if (carTripId != null) {
                params.put("Car_Trip_ID", carTripId);
            }
            params.put("OP", "PublishTrip");
            params.put("user_Group_ID", Constants.GROUPID);
            params.put("Account_ID",Constants.ACCOUNT_ID);
            params.put("Member_ID", SPUtils.getPrefString(this,"USER_ID",""));
            params.put("Member_Trip_Car_ID", carID);
            params.put("int_type", int_type);
            params.put("pubDate_Begin", mStrTime);
            params.put("Place_begin", Place_begin);
            params.put("Place_begin_adress", Place_begin_Detail);
            params.put("Place_begin_X", startmAddressX);
            params.put("Place_begin_Y", startmAddressY);
            params.put("Place_End", Place_End);//目的地名称
            params.put("Place_End_adress", Place_End_Detail);//目的地详细地址
            params.put("Place_End_X", endmAddressX);
            params.put("Place_End_Y", endmAddressY);
            params.put("MapType", "2");//坐标类型
            // The count tag is non-null here because the publish button checks it for modes 1 and
            // 2 and sets it to "" for modes 3 and 4.
            params.put("Number_People","" + tvPeoplenum.getTag().toString());
            // Sends the price text as shown, which may come from the user, the price dialog or
            // getTripCost; the price field assigned by the publish button is not read here.
            params.put("price", "" + etPrice.getText().toString());//费用
            params.put("weight_Car",etHuoweight.getText().toString());//货物重量
            params.put("volume_Car",etHuotiji.getText().toString());//货物体积
            params.put("Remarks", etDes.getText().toString());//备注
            // The checkbox state is sent as 1 or 0; without permission the box can't stay checked,
            // so it sends 0.
            params.put("IsFanPush",""+(cbxToFans.isChecked()?1:0));
            Configuration config = getResources().getConfiguration();
            String lan = config.locale.getCountry();//此方法取得国家标识
            params.put("lang", lan.equals("CN") ? "zh" : "en" +"");//此方法取出语言标识
            params.put("APPType", "android");//设备类型
            params.put("PlantType", "0");
            model.postNetValue(Constants.CAR_POOL, params, new NetConnectionBack() {
                @Override
                public void onSuccess(String s) {
                    mProgressDialog.dismiss();
                    try {
                        Status status = new Gson().fromJson(s, Status.class);
                        if (status != null && status.getErrorCode().equals("200")) {
                            Toast.makeText(FbCarPoolActivity.this,"拼车发布成功",Toast.LENGTH_SHORT).show();
                            // On success the current main screen instance is finished so that a
                            // new one can be started at the carpool channel.
                            if (NewMainActivity.mainActivity!=null){
                                NewMainActivity.mainActivity.finish();
                            }
                            try {
                                // Reads the stored channel list from "newshow.out" and finds the
                                // carpool channel by list style "11" or by name. Its index goes to
                                // NewMainActivity as "position", and "rgcheck" is set to "1". With
                                // no stored list, position "0" is used. A failure while reading is
                                // only logged, and this screen stays open.
                                TestBean testBean = new InputUtil<TestBean>().readObjectFromLocal(FbCarPoolActivity.this, "newshow.out");
                                if (testBean != null && testBean.getData().size() > 0) {
                                    for (int i = 0; i < testBean.getData().size(); i++) {
                                        if (testBean.getData().get(i).getInt_list_style().equals("11") ||
                                                testBean.getData().get(i).getChannel_Name().equals("拼车")) {
                                            SPUtils.setPrefString(FbCarPoolActivity.this, "rgcheck", "1");
                                            startActivity(new Intent(FbCarPoolActivity.this, NewMainActivity.class).putExtra("position", "" + i));
                                            finish();
                                        }
                                    }
                                } else {
                                    SPUtils.setPrefString(FbCarPoolActivity.this, "rgcheck", "1");
                                    startActivity(new Intent(FbCarPoolActivity.this, NewMainActivity.class).putExtra("position", "0"));
                                    finish();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // On rejection, the server's data text is shown as the toast message.
                            if (status != null) {
                                Toast.makeText(FbCarPoolActivity.this, status.getData(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(String s) {
                    // On a network failure the spinner is dismissed and two resource strings are
                    // joined into one failure message.
                    mProgressDialog.dismiss();
                    Toast.makeText(FbCarPoolActivity.this, "" + getResources().getText(R.string.fabupinche) + getResources().getText(R.string.shibai), Toast.LENGTH_SHORT).show();
                    Log.e("TAG", s);
                }
            },FbCarPoolActivity.this);
        } else {
            ToastUtils.showToast(FbCarPoolActivity.this, getResources().getString(R.string.gouxuanpinchefuwu));
        }
    }

    /**
     * Builds the picker dialog only when none exists and fills it for the given view and type (1
     * people, 2 seats, 3 car). An existing dialog is shown with its old content. A newly built
     * dialog is not shown here, so callers that need it visible call show() afterwards.
     */
    public void showDialogPick(TextView title, int type) {
        if (pickerDialog == null) {
            pickerDialog = new Dialog(this, R.style.time_dialog);
            pickerDialog.setCancelable(true);
            // Back or an outside tap also drops the dialog, so the next open rebuilds it for its
            // own type.
            pickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    pickerDialog = null;
                }
            });
            pickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            pickerDialog.setContentView(R.layout.custom_picker);

            Window window = pickerDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            WindowManager m = (WindowManager) getSystemService(WINDOW_SERVICE);
            DisplayMetrics outMetrics = new DisplayMetrics();
            m.getDefaultDisplay().getMetrics(outMetrics);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = outMetrics.widthPixels;
            window.setAttributes(lp);

            initDialogView(title, type);
        } else {
            pickerDialog.show();
        }
    }


    private void initDialogView(TextView title, final int type) {
        // These ids are looked up inside the dialog's own layout, so this must run after
        // setContentView in showDialogPick.
        tvCancle = (TextView) pickerDialog.findViewById(R.id.tv_cancle);
        tvTitle = (TextView) pickerDialog.findViewById(R.id.tv_title);
        tvSelect = (TextView) pickerDialog.findViewById(R.id.tv_select);
        rvPick = (RecyclerView) pickerDialog.findViewById(R.id.rv_pick);
        // Cancel and confirm both dismiss and null the dialog, so the next open rebuilds it with a
        // fresh adapter.
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickerDialog.dismiss();
                pickerDialog = null;
            }
        });
        tvSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickerDialog.dismiss();
                pickerDialog = null;
                // The first confirm after a tab change moves on to the time popup, chaining the
                // count step to the time step; mstart keeps this from happening twice.
                if (!mstart) {
                    mstart = true;
                    showTimerPicker();
                }
            }
        });
        // Type 3 shows cars only when the car list has arrived with at least one entry.
        if (type == 3) {
            if (carListBean != null && carListBean.getData().size() > 0) {
                rvPick.setAdapter(new RvCarPickAdapter(title));
                rvPick.setLayoutManager(new LinearLayoutManager(this));
            }
        } else {
            // Types 1 and 2 use the same number adapter, and the type only changes the unit label.
            if (type == 2) {
                rvPick.setAdapter(new RvPickNumberAdapter(title, type));
                rvPick.setLayoutManager(new LinearLayoutManager(this));
            } else {
                rvPick.setAdapter(new RvPickNumberAdapter(title, type));
                rvPick.setLayoutManager(new LinearLayoutManager(this));
            }

        }
    }

    /**
     * Configures customDatePickerStart with its bounds, hour-and-minute display and looping
     * wheels; its handler keeps its results in local variables.
     */
    private void initDatePicker() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm",
                Locale.JAPAN);

        try {
            Date date = new Date();
            Date date1 = new Date(date.getTime() + 31 * 60 * 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }

        customDatePickerStart = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT);
                Date date = null;
                try {
                    date = dateFormat.parse(time);
                } catch (Exception e) {
                }
                Date date1 = new Date(date.getTime() + 30 * 24 * 60 * 60 * 1000);
                String format = dateFormat.format(date1);
            }
        }, "2017-01-01 00:00", "2022-08-10 00:00");
        customDatePickerStart.showSpecificTime(true); // 显示时和分
        customDatePickerStart.setIsLoop(true); // 允许循环滚动

    }

    /**
     * Only the first two labels are added, and only the first when editing an existing trip. The
     * listener resets the auto-open flags, sets int_type, clears the remarks, reloads the tags and
     * switches which rows are visible.
     */
    private void initTab() {
        list_title = new ArrayList<>();
        list_title.add(getResources().getString(R.string.renzhaoche));
        list_title.add(getResources().getString(R.string.chezhaoren));
        tabTop.setTabMode(TabLayout.MODE_FIXED);
        if (carTripId!=null){
            btn_fb.setText("完成填写");
            tabTop.addTab(tabTop.newTab().setText(list_title.get(0)));
        }else {
            tabTop.addTab(tabTop.newTab().setText(list_title.get(0)));
            tabTop.addTab(tabTop.newTab().setText(list_title.get(1)));
        }
        //设置tab监听器
        tabTop.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Clearing both flags lets the next destination pick reopen the count picker and
                // time popup for the new mode.
                start = false;
                mstart = false;
                int position = tab.getPosition();
                switch (position) {
                    case 0:
                        int_type = "1";
                        etDes.setText("");
                        initBeiZhuData();
                        carID = "";
                        tvPeoplenum.setText(getResources().getText(R.string.peoplenum));
                        tvPeoplenum.setTag(null);
                        linRenzhaoche.setVisibility(View.VISIBLE);
                        linChezhaoren.setVisibility(View.GONE);
                        linHuozhaoche.setVisibility(View.GONE);
                        linChezhaohuo.setVisibility(View.GONE);
                        cbxAutoTongxing.setVisibility(View.GONE);
                        break;
                    case 1:
                        // Seat mode loads the member's cars with list type "0". initCarData then
                        // fills the car label, the seat tag and the seat options.
                        int_type = "2";
                        etDes.setText("");
                        initBeiZhuData();
                        initCarData("0");
                        tvPeoplenum.setText(getResources().getText(R.string.shengyuzuowei));
                        linRenzhaoche.setVisibility(View.VISIBLE);
                        linChezhaoren.setVisibility(View.VISIBLE);
                        linHuozhaoche.setVisibility(View.GONE);
                        linChezhaohuo.setVisibility(View.GONE);
                        break;
                    case 2:
                        // Positions 2 and above map to the goods modes. Only the default branch,
                        // mode "4", loads cars, using list type "1".
                        int_type = "3";
                        etDes.setText("");
                        initBeiZhuData();
                        carID = "";
                        linRenzhaoche.setVisibility(View.GONE);
                        linChezhaoren.setVisibility(View.GONE);
                        linHuozhaoche.setVisibility(View.VISIBLE);
                        linChezhaohuo.setVisibility(View.GONE);
                        cbxAutoTongxing.setVisibility(View.GONE);
                        break;
                    default:
                        int_type = "4";
                        etDes.setText("");
                        initBeiZhuData();
                        initCarData("1");
                        linRenzhaoche.setVisibility(View.GONE);
                        linHuozhaoche.setVisibility(View.GONE);
                        linChezhaohuo.setVisibility(View.VISIBLE);
                        linChezhaoren.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Fetches cars for the given list type. With at least one car it uses the one whose
     * Bit_Default is 1, or else the first. It shows that car, tags tvCartype with its id and
     * presets the seats to capacity minus one, with options 1 to capacity minus one. An empty list
     * sends the user to CarAuthActivity and closes this screen.
     */
    private void initCarData(final String s) {
        NetModelImpl model = new NetModelImpl();
        Map<String, String> params = new HashMap<>();
        params.put("OP", "getCarList");
        Configuration config = getResources().getConfiguration();
        String lan = config.locale.getCountry();//此方法取得国家标识
        params.put("lang", lan.equals("CN") ? "zh" : "en" + "");//此方法取出语言标识
        params.put("Member_ID", SPUtils.getPrefString(this, "USER_ID", ""));
        params.put("int_type", s);
        params.put("APPType", "android");
        params.put("PlantType", "0");
        model.postNetValue(Constants.Trip_CAR_POOL, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String s) {
                try {
                    carListBean = new Gson().fromJson(s, CarListBean.class);
                    if (carListBean != null && carListBean.getErrorCode().equals("200")) {
                        List<CarListBean.DataBean> data = carListBean.getData();
                        if (data.size() > 0) {
                            numbers.clear();
                            // 优先使用默认车辆，没有默认车辆时使用第一辆
                            CarListBean.DataBean car = data.get(0);
                            for (int i = 0; i < data.size(); i++) {
                                if (data.get(i).getBit_Default() == 1) {
                                    car = data.get(i);
                                    break;
                                }
                            }
                            tvCartype.setText(car.getCar_Color() + "·" + car.getCar_Brand() + car.getCar_style() + "-" + car.getNumber_People() + "座");
                            tvCartype.setTag(car.getID());
                            tvPeoplenum.setText(car.getNumber_People() - 1 + " 座");
                            // For example, a 5-seat car sets tag 4 and options 1 to 4. The tag is
                            // an Integer here but a String from the pickers; readers call
                            // toString, so both forms work.
                            tvPeoplenum.setTag(car.getNumber_People() - 1);
                            for (int j = 0; j < car.getNumber_People() - 1; j++) {
                                numbers.add(j + 1);
                            }
                        } else {
                            Toast.makeText(FbCarPoolActivity.this, "当前没有认证车辆,请先认证车辆", Toast.LENGTH_SHORT).show();
                            startActivity(new Intent(FbCarPoolActivity.this, CarAuthActivity.class));
                            finish();
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String s) {

            }
        },this);
    }

    /**
     * Binds every view and underlines the terms link. The description field hides its cursor until
     * it is tapped.
     */
    private void initView() {
        tvFbDis = (TextView) findViewById(R.id.tv_fb_dis);
        tvFbCost = (TextView) findViewById(R.id.tv_fb_cost);
        tvFbTime = (TextView) findViewById(R.id.tv_fb_time);
        tvTripCost = (TextView) findViewById(R.id.tv_trip_cost);
        iv_switch = (ImageView) findViewById(R.id.iv_switch);
        ivFbCarBack = (ImageView) findViewById(R.id.iv_fb_car_back);
        ivKefu = (ImageView) findViewById(R.id.iv_kefu);
        ivMedingdan = (ImageView) findViewById(R.id.iv_medingdan);
        tabTop = (TabLayout) findViewById(R.id.tab_top);
        llAddressstart = (AutoLinearLayout) findViewById(R.id.ll_addressstart);
        tvAddressstart = (TextView) findViewById(R.id.tv_addressstart);
        llAddressend = (AutoLinearLayout) findViewById(R.id.ll_addressend);
        tvAddressend = (TextView) findViewById(R.id.tv_addressend);
        linRenzhaoche = (AutoLinearLayout) findViewById(R.id.lin_renzhaoche);
        tvPeoplenum = (TextView) findViewById(R.id.tv_peoplenum);
        tvStarttime = (TextView) findViewById(R.id.tv_starttime);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        etPrice = (EditText) findViewById(R.id.et_price);
        linHuozhaoche = (AutoLinearLayout) findViewById(R.id.lin_huozhaoche);
        etHuoweight = (EditText) findViewById(R.id.et_huoweight);
        tvPickdanwei = (TextView) findViewById(R.id.tv_pickdanwei);
        etHuotiji = (EditText) findViewById(R.id.et_huotiji);
        etPricehuozhaoche = (EditText) findViewById(R.id.et_pricehuozhaoche);
        etStarttimehuozhaoche = (TextView) findViewById(R.id.et_starttimehuozhaoche);
        linChezhaohuo = (AutoLinearLayout) findViewById(R.id.lin_chezhaohuo);
        etPricechezhaohuo = (EditText) findViewById(R.id.et_pricechezhaohuo);
        etStarttimechezhaohuo = (TextView) findViewById(R.id.et_starttimechezhaohuo);
        linChezhaoren = (AutoRelativeLayout) findViewById(R.id.lin_chezhaoren);
        tvCartype = (TextView) findViewById(R.id.tv_cartype);
        tvMoren = (TextView) findViewById(R.id.tv_moren);
        tvGenghuan = (TextView) findViewById(R.id.tv_genghuan);
        tvTop = (TextView) findViewById(R.id.tv_top);
        rvBeizhu = (RecyclerView) findViewById(R.id.rv_beizhu);
        etDes = (EditText) findViewById(R.id.et_des);
        cbxAutoTongxing = (CheckBox) findViewById(R.id.cbx_auto_tongxing);
        cbxToFans = (CheckBox) findViewById(R.id.cbx_to_fans);
        cbxToYespinche = (CheckBox) findViewById(R.id.cbx_to_yespinche);
        tv_tongyitiaokuan = (TextView) findViewById(R.id.tv_tongyitiaokuan);
        btn_fb = (TextView) findViewById(R.id.btn_fb);
        tv_tongyitiaokuan.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        etDes.setCursorVisible(false);
        etDes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etDes.setCursorVisible(true);
            }
        });
    }

    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * Set once in initListener from the BIT_AUTH preference, then read by the fan checkbox
     * listener.
     */
    private boolean isToFans;
    private String mLongitude;
    private String mLatitude;
    /**
     * Filled by onDriveRouteSearched. distanceKm stays 0 until a route is found, and a 0 stops the
     * time popup from requesting a price.
     */
    private float toll;
    private double distanceKm;
    /**
     * Last price text returned by getTripCost.
     */
    private String tripCost = "";
    /**
     * Runs for the single fix. It sets the start coordinates, the AOI name as both place name and
     * label, the address as the start detail, and mStartPoint for route planning.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A failed fix leaves the start address as it was.
        if (aMapLocation.getErrorCode() != AMapLocation.LOCATION_SUCCESS) {
            return;
        }
        startmAddressX = "" + aMapLocation.getLongitude();
        startmAddressY = "" + aMapLocation.getLatitude();
        Place_begin = aMapLocation.getAoiName();
        tvAddressstart.setText(aMapLocation.getAoiName());
        Place_begin_Detail = aMapLocation.getAddress();
        mStartPoint = new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());
    }

    /**
     * Only driving routes are requested, so the bus, ride and walk callbacks have nothing to do.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult result, int errorCode) {

    }

    /**
     * Turns the first driving path into the duration, distance and taxi-cost labels, keeps the
     * tolls and a kilometre distance for pricing, and then requests a price.
     */
    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        // Only result code 1000 is handled; any other code leaves the labels and the pricing
        // inputs unchanged.
        if (errorCode == 1000) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    final DrivePath drivePath = result.getPaths()
                            .get(0);
                    int dis = (int) drivePath.getDistance();
                    int dur = (int) drivePath.getDuration();
                    toll = drivePath.getTolls();
                    String des="";
                    // Distances above 1000 m show as decimal kilometres, so 12345 m gives 12.345
                    // 千米. Up to and including 1000 m they show in metres.
                    if (dis > 1000){
                        des = dis/1000.0 + "千米";
                    }else {
                        des = dis + "米";
                    }
                    // Seconds become whole minutes, and anything over 60 minutes is split into
                    // hours and minutes: 4500 s gives 75 minutes, shown as 1 hour 15 minutes.
                    // Exactly 60 stays as 60 minutes.
                    int min = dur/60;
                    String mins="";
                    if(min > 60){
                        int hours = min/60;
                        min = min%60;
                        mins = hours + "小时" + min + "分钟";
                    }else {
                        mins = min + "分钟";
                    }
                    // The taxi cost is cut at the decimal point without rounding, so 37.8 shows as
                    // 37.
                    String s = "" + result.getTaxiCost();
                    String[] strs = s.split("\\."); //. 要加上转义字符"\" ，因为"."是正则表达式中的保留字符
                    tvFbTime.setText("时长约" + mins);
                    tvFbDis.setText(",路程约" + des);
                    tvFbCost.setText("出租车花费约" + strs[0] + "元");
                    // Truncates to two decimals: 12345 m gives 12.345 km, times 100 cut to 1234,
                    // divided by 100 gives 12.34.
                    distanceKm = dis / 1000.0;
                    double dis2 = Double.valueOf(distanceKm);
                    dis2 = (int) (dis2 * 100.0);//保留两位小数
                    distanceKm = dis2 / 100.0;
                    // The request only goes out if a time and both places are already set.
                    getTripCost();
                }
            }
        }
    }

    @Override
    public void onRideRouteSearched(RideRouteResult result, int errorCode) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker changes nothing. The reply carries the user's own point, the chosen
        // POI and a detail string, and an empty detail rejects the pick with a toast.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CHOOSE_ADDRESS_REQUEST://出发地
                    PoiItem poiItem = data.getParcelableExtra("user_address");//设定的位置，即：自己的位置

                    PoiItem poiItem1 = data.getParcelableExtra("choose_address");//PoiItem选择的位置

                    String address_details = data.getStringExtra("choose_address_details");
                    if (address_details == null || address_details.equals("")) {
                        Toast.makeText(this, "定位失败，请重新选择有效位置", Toast.LENGTH_SHORT).show();
                    } else {
                        if (poiItem1 != null) {
                            startmAddressX = poiItem1.getLatLonPoint().getLongitude() + "";
                            startmAddressY = poiItem1.getLatLonPoint().getLatitude() + "";
                            mStartPoint = poiItem1.getLatLonPoint();
                            // The route search starts as soon as this end is set;
                            // searchRouteResult returns early while only the start is known.
                            searchRouteResult(ROUTE_TYPE_DRIVE, 0,0);
                            // mLongitude and mLatitude keep the user's own point from the picker's
                            // reply.
                            mLongitude = poiItem.getLatLonPoint().getLongitude() + "";
                            mLatitude = poiItem.getLatLonPoint().getLatitude() + "";
                            // When the POI text equals the secret_position string, the label is
                            // blanked and the earlier place name and detail are kept.
                            if (poiItem1.toString().equals(getString(R.string.secret_position))) {
                                tvAddressstart.setText("");
                            } else {
                                tvAddressstart.setText(poiItem1 + "");//显示PoiItem选择的位置的PoiName
                                Place_begin_Detail = address_details+"";
                                // The label and Place_begin hold the same text, so a price request
                                // made before publishing has a start name.
                                Place_begin = poiItem1+"";
                            }
                        } else {
                            Toast.makeText(this, "定位失败，稍后再试", Toast.LENGTH_SHORT).show();
                        }
                    }

                    break;
                case CHOOSE_ADDRESS_REQUEST1://目的地
                    PoiItem poiItem3 = data.getParcelableExtra("user_address");//设定的位置，即：自己的位置

                    PoiItem poiItem11 = data.getParcelableExtra("choose_address");//PoiItem选择的位置

                    String address_details1 = data.getStringExtra("choose_address_details");
                    if (address_details1 == null || address_details1.equals("")) {
                        Toast.makeText(this, "定位失败，请重新选择有效位置", Toast.LENGTH_SHORT).show();
                    } else {
                        if (poiItem11 != null) {
                            endmAddressX = poiItem11.getLatLonPoint().getLongitude() + "";
                            endmAddressY = poiItem11.getLatLonPoint().getLatitude() + "";
                            mEndPoint = poiItem11.getLatLonPoint();
                            searchRouteResult(ROUTE_TYPE_DRIVE, 0,1);
                            mLongitude = poiItem3.getLatLonPoint().getLongitude() + "";
                            mLatitude = poiItem3.getLatLonPoint().getLatitude() + "";
                            if (poiItem11.toString().equals(getString(R.string.secret_position))) {
                                tvAddressend.setText("");
                            } else {
                                tvAddressend.setText(poiItem11 + "");//显示PoiItem选择的位置的PoiName
                                Place_End_Detail = address_details1+"";
                                Place_End = poiItem11+"";
                            }
                            // On the first destination pick after a tab change, opens the next
                            // step for the mode: the count picker for modes 1 and 2, and the time
                            // popup for 3 and 4.
                            if (!start) {
                                start = true;
                                if (int_type.equals("1")) {
                                    showDialogPick(tvPeoplenum, 1);
                                    pickerDialog.show();
                                } else if (int_type.equals("3")) {
                                    showTimerPicker();
                                } else if (int_type.equals("2")) {
                                    showDialogPick(tvPeoplenum, 2);
                                    pickerDialog.show();
                                } else {
                                    showTimerPicker();
                                }
                            }

                        } else {
                            Toast.makeText(this, "定位失败，稍后再试", Toast.LENGTH_SHORT).show();
                        }
                    }

                    break;
            }
        }
    }
    /**
     * Guards the automatic follow-up after the first destination pick; onTabSelected clears it.
     */
    private boolean start;

    public void searchRouteResult(int routeType, int mode,int startAndEnd) {
        // Returns when a start exists but no destination yet. Otherwise it plans a drive with the
        // given mode and no waypoints or avoid areas.
        if (mStartPoint != null && mEndPoint == null) {
            return;
        }
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(mStartPoint, mEndPoint);
        if (routeType == ROUTE_TYPE_DRIVE) {// 驾车路径规划
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, mode, null,
                    null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
            mRouteSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the dialog reference so a later showDialogPick builds a new one rather than
        // reusing this one.
        pickerDialog = null;
    }

    /**
     * Lists the cars in carListBean. Tapping one highlights it, writes it into the given view with
     * its id as the tag, and rebuilds the seat options and preset seat count as capacity minus
     * one.
     */
    class RvCarPickAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        TextView mtvCartype;

        public RvCarPickAdapter(TextView title) {
            this.mtvCartype = title;
            // Replaced on construction so the highlight list only holds this adapter's rows.
            textViews = new ArrayList<>();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(FbCarPoolActivity.this).inflate(R.layout.item_carpool_pick, parent, false);
            ViewHolder holder = new ViewHolder(inflate);
            return holder;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            final ViewHolder viewholder = (ViewHolder) holder;
            // Rows are recorded in the order they are bound, and the click handler walks this list
            // to highlight the entry at the clicked position.
            textViews.add(viewholder.tvContent);
            List<CarListBean.DataBean> data = carListBean.getData();
            viewholder.tvContent.setText(data.get(position).getCar_Color() + "·" + data.get(position).getCar_Brand() + data.get(position).getCar_style() + "-" + data.get(position).getNumber_People() + "座");
            viewholder.tvContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For example, a 7-seat car gives options 1 to 6 and the seat tag "6".
                    numbers.clear();
                    for (int i = 0; i < textViews.size(); i++) {
                        if (i == position) {
                            textViews.get(i).setBackgroundColor(Color.parseColor("#d1d1d1"));
                        } else {
                            textViews.get(i).setBackgroundColor(Color.parseColor("#ffffff"));
                        }
                    }
                    List<CarListBean.DataBean> data = carListBean.getData();
                    mtvCartype.setText(data.get(position).getCar_Color() + "·" + data.get(position).getCar_Brand() + data.get(position).getCar_style() + "-" + data.get(position).getNumber_People() + "座");
                    mtvCartype.setTag(data.get(position).getID());
                    for (int i = 0; i < data.get(position).getNumber_People() - 1; i++) {
                        numbers.add(i + 1);
                    }
                    tvPeoplenum.setText(data.get(position).getNumber_People() - 1 + " 座");
                    tvPeoplenum.setTag((data.get(position).getNumber_People() - 1) + "");
                }
            });
        }

        @Override
        public int getItemCount() {
            return carListBean.getData().size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private TextView tvContent;

            public ViewHolder(View view) {
                super(view);
                // Applies the AutoLayout library's screen scaling to the row before its child is
                // looked up.
                AutoUtils.auto(view);
                tvContent = (TextView) view.findViewById(R.id.tv_content);
            }
        }
    }

    /**
     * Shows the values in numbers with 人 for type 1 and 座 for type 2. Tapping one writes it as
     * text and as a String tag, and the publish button requires that tag to be non-null.
     */
    class RvPickNumberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        TextView mtvPeoplenum;
        int pickType;

        public RvPickNumberAdapter(TextView title, int type) {
            this.mtvPeoplenum = title;
            pickType = type;
            tvs = new ArrayList<>();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(FbCarPoolActivity.this).inflate(R.layout.item_carpool_pick_number, parent, false);
            ViewHolder holder = new ViewHolder(inflate);
            return holder;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            ViewHolder viewholder = (ViewHolder) holder;
            tvs.add(viewholder.tvContent);
            if (pickType == 1) {
                viewholder.tvContent.setText(numbers.get(position) + " 人");
            } else {
                viewholder.tvContent.setText(numbers.get(position) + " 座");
            }

            viewholder.tvContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0; i < tvs.size(); i++) {
                        if (i == position) {
                            tvs.get(i).setBackgroundColor(Color.parseColor("#d1d1d1"));
                        } else {
                            tvs.get(i).setBackgroundColor(Color.parseColor("#ffffff"));
                        }
                    }
                    if (pickType == 1) {
                        mtvPeoplenum.setText(numbers.get(position) + "人");
                    } else {
                        mtvPeoplenum.setText(numbers.get(position) + "座");
                    }
                    // The tag holds the bare number with no unit, so FbCarPool sends just the
                    // digits as Number_People.
                    mtvPeoplenum.setTag("" + numbers.get(position));
                }
            });
        }

        @Override
        public int getItemCount() {
            // The row count is the current size of numbers, which the car choice rebuilds.
            return numbers.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private TextView tvContent;

            public ViewHolder(View view) {
                super(view);
                AutoUtils.auto(view);
                tvContent = (TextView) view.findViewById(R.id.tv_content);
            }
        }
    }

    /**
     * Shows the remark tags from the comma-split string. Tapping one appends a space and the tag
     * to the description field and turns the chip orange. Repeated taps append the tag again.
     */
    class RvPickAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        EditText mtvPeoplenum;
        String[] split;

        public RvPickAdapter(EditText title, String[] split) {
            this.mtvPeoplenum = title;
            this.split = split;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(FbCarPoolActivity.this).inflate(R.layout.item_carpool_pick_beizhu, parent, false);
            ViewHolder holder = new ViewHolder(inflate);
            return holder;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            final ViewHolder viewholder = (ViewHolder) holder;
            viewholder.tvContent.setText(split[position]);

            viewholder.tvContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starting from empty text, tapping a chip named X gives " X", and tapping
                    // chip Y next gives " X Y".
                    mtvPeoplenum.setText(mtvPeoplenum.getText().toString() + " " + split[position]);
                    viewholder.tvContent.setTextColor(Color.parseColor("#ff9800"));
                }
            });
        }

        @Override
        public int getItemCount() {
            // One chip per split part; initBeiZhuData only builds this adapter when there is at
            // least one part.
            return split.length;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private TextView tvContent;

            public ViewHolder(View view) {
                super(view);
                AutoUtils.auto(view);
                tvContent = (TextView) view.findViewById(R.id.tv_content);
            }
        }
    }
}
