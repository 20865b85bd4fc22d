/*
 * Shows members from the "Get_Product_MemberList" request as markers on an AMap map, with a bottom
 * panel that lists them. onCreate builds the views, gets the AMap object through showMeLocation,
 * wires the listeners, then getLocation takes one high-accuracy fix whose coordinates feed
 * getMemberListData. Each successful response clears the map, re-adds a pin fixed at the screen
 * centre, and adds one marker per member whose zIndex is that member's index in the response. Map
 * taps and scrolling to the list's end fetch again, sharing mLatitude, mLongitude, CurrentIndex,
 * creatorListBean, mListMember and isLocation.
 */
package com.mireren.pingquan.activity.newratail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.adapter.ChuangKeAdapter;
import com.mireren.pingquan.adapter.TalentTabRvAdapter;
import com.mireren.pingquan.moudel.AccountListDataBean;
import com.mireren.pingquan.moudel.ChannelDataBean;
import com.mireren.pingquan.moudel.CreatorListBean;
import com.mireren.pingquan.moudel.TestBean;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.mireren.pingquan.widget.RatingBar;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CreatorMapActivity extends Activity {
    private TestBean testBean;
    private ChannelDataBean channelDataBean;
    private ImageView ivBack;
    private AccountListDataBean accountListDataBean;
    private MapView map;
    private AMap aMap;
    private GeocodeSearch geocoderSearch;
    private LatLonPoint searchLatlonPoint;
    /**
     * Intent extra sent as "ID" only when it is neither null nor empty.
     */
    private String account_id_admin;
    private AMapLocationClientOption mLocationOption;
    //定位
    private AMapLocationClient mlocationClient;
    //定位ui
    private Marker locationMarker;
    private TextView tv_city_name;
    /**
     * Kept as strings because they go straight into the request as "y" and "x". They stay "0.0"
     * until a location fix or a map tap sets them.
     */
    private String mLatitude = "0.0";
    private String mLongitude = "0.0";
    private int PageSize = 10;
    /**
     * 1-based page number sent as "CurrentIndex". A scroll to the list's end raises it and a map
     * tap resets it to 1. A response for page 1 empties mListMember before adding to it.
     */
    private int CurrentIndex = 1;
    private String KeyWord = "";
    private String type = "0";
    /**
     * Intent extra sent as "ProID" only when it is neither null nor empty.
     */
    private String id;

    /**
     * Starts as an empty list in initView and is what RvAdapter binds and counts.
     */
    private List<AccountListDataBean.DataBean> mListAccount;
    private RvAdapter rvAdapter;
    private RecyclerView rv;
    private boolean istrue;
    /**
     * Latest response that parsed. Both the info-window click and tv_all_account read it at click
     * time, not the page that was on screen when the markers were drawn.
     */
    private CreatorListBean creatorListBean;
    /**
     * Backs chuangKeTJAdapter. It gets the first member of each loaded page, or the whole latest
     * page after tv_all_account is tapped.
     */
    private ArrayList<CreatorListBean.Data> mListMember = new ArrayList<>();
    private ChuangKeAdapter chuangKeTJAdapter;

    private TextView tv_all_account;
    private String Channel_one = "";
    // 底部
    private AutoRelativeLayout rl_bottom;
    // 加载
    private ImageView iv_loading;
    private TalentTabRvAdapter talentTabRvAdapter;
    // 地图定位
    private ImageView iv_location;
    /**
     * Chooses the location mode in showMeLocation. True locates once; false locates continuously
     * without moving the camera. A map tap sets it to false.
     */
    private boolean isLocation = true;
    /**
     * Parsed from the "accountposition" preference. Integer.valueOf throws NumberFormatException
     * if the stored text is not an integer.
     */
    private int integer;


    private boolean isItemClickAction;
    private boolean isInputKeySearch;
    private Animation bottomHide;
    private Animation bottomShow;

    /**
     * True while the bottom panel has been slid away by bottomHide. Each map tap flips it.
     */
    private boolean isshow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //透明状态栏
        StatusBarCompat.transparencyBar(this);
        setContentView(R.layout.activity_creator_map);
        // Read with a default of "0". onDestroy writes "0" back, so the next launch also reads "0"
        // unless something else stores a value first.
        String prefString = SPUtils.getPrefString(this, "accountposition", "0");


        id = getIntent().getStringExtra("id");
        account_id_admin = getIntent().getStringExtra("account_id_admin");//账号id
        integer = Integer.valueOf(prefString);
        // initView must come first because map.onCreate, showMeLocation and initListener all use
        // views or animations it loads. showMeLocation must run before initListener, because it is
        // where aMap is first obtained and initListener registers the map tap listener on it.
        initView();
        // 此方法必须重写
        map.onCreate(savedInstanceState);

        showMeLocation();
        initData();
        initListener();
        getLocation();

    }

    /**
     * Shows the loading spinner, then starts a single location fix whose listener stores the
     * coordinates and triggers the first member fetch. If a client already exists, it fetches with
     * the coordinates already stored.
     */
    private void getLocation() {
        showImageView();
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation amapLocation) {
                    // A null result or any non-zero error code stops the spinner and shows a
                    // toast. No fetch is made, so the map keeps only the location layer.
                    if (amapLocation == null || amapLocation.getErrorCode() != 0) {
                        hintImageView();
                        Toast.makeText(CreatorMapActivity.this, "定位失败", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    //获取定位结果
                    tv_city_name.setText(amapLocation.getAoiName());
                    mLatitude = amapLocation.getLatitude() + "";
                    mLongitude = amapLocation.getLongitude() + "";
                    getMemberListData();
                }
            });

            //设置为高精度定位模式
            mLocationOption.setOnceLocation(true);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();
            istrue = false;
        } else {
            getMemberListData();
        }
    }

    /**
     * Fetches one page of members near (mLongitude, mLatitude) and redraws the map markers. It is
     * called from the first location fix, from every map tap and from each scroll to the bottom,
     * so several requests can be in flight at once. Whichever response arrives last overwrites
     * creatorListBean and the markers.
     */
    private void getMemberListData() {
        // The adapter and layout manager are created on the first call only. Later calls reuse
        // them, so setNewData replaces the content instead of attaching a new adapter.
        if (chuangKeTJAdapter == null) {
            chuangKeTJAdapter = new ChuangKeAdapter(this);
            rv.setLayoutManager(new LinearLayoutManager(this));
            rv.setAdapter(chuangKeTJAdapter);
        }
        istrue = true;
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> map = new HashMap<>();
        map.put("OP", "Get_Product_MemberList");
        map.put("Account_ID", Constants.ACCOUNT_ID);
        map.put("user_Group_ID", Constants.GROUPID);
        map.put("APPType", "android");
        // A null id and an empty id both leave "ProID" out of the request.
        if (id != null) {
            if (!id.equals("")) {
                map.put("ProID", id);
            }
        }
        if (account_id_admin != null) {
            if (!account_id_admin.equals("")) {
                map.put("ID", account_id_admin);
            }
        }
        // The page size is sent as a fixed "6".
        map.put("PageSize", "6");
        map.put("CurrentIndex", "" + CurrentIndex);
        // "x" carries the longitude and "y" the latitude, the same mapping the response uses for
        // Address_X and Address_Y.
        map.put("x", mLongitude + "");
        map.put("y", mLatitude + "");
        map.put("type", "1");
        map.put("PlantType", "0");
        netModel.postNetValue(Constants.WxHandle, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                // The spinner is hidden for every response, including ones that fail to parse.
                hintImageView();
                Log.e("TAGresponse==Maker", response);
                try {
                    creatorListBean = new Gson().fromJson(response, CreatorListBean.class);
                    // Any error code other than "200" only reapplies the location style and zoom.
                    // Markers and the list from the previous response stay on screen.
                    if (creatorListBean != null && creatorListBean.getErrorCode().equals("200")) {
                        List<CreatorListBean.Data> commonList = creatorListBean.getData();
                        // clear() removes every marker, including the previous centre pin, so the
                        // pin is added again straight after.
                        aMap.clear();
                        addMarkerInScreenCenter(null);

                        if (creatorListBean.getData().size() > 0) {
                            tv_all_account.setVisibility(View.VISIBLE);
                            rv.setVisibility(View.VISIBLE);
                            rl_bottom.setVisibility(View.VISIBLE);
                            tv_all_account.setText("查看更多创客");
                            //定位
                            showMeLocation();
                            isLocation = true;
                            for (int i = 0; i < commonList.size(); i++) {
                                // Address_X is parsed as the longitude and Address_Y as the
                                // latitude. A member with a blank or non-numeric value is skipped.
                                Double longitude;
                                Double latitude;
                                try {
                                    longitude = Double.valueOf(commonList.get(i).getAddress_X());//经度
                                    latitude = Double.valueOf(commonList.get(i).getAddress_Y());//纬度
                                } catch (NumberFormatException e) {
                                    continue;
                                }
                                // LatLng takes the latitude first, so the parsed values are passed
                                // in reverse order of Address_X and Address_Y.
                                LatLng cp = new LatLng(latitude, longitude);
                                //在地图上添加marker
                                aMap.addMarker(new MarkerOptions().position(cp)
                                        .title(commonList.get(i).getRealName())
                                        .snippet("")
                                        .zIndex(i))
                                        .setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.shopposition)));
                            }

                            //window点击事件
                            aMap.setOnInfoWindowClickListener(new AMap.OnInfoWindowClickListener() {
                                @Override
                                public void onInfoWindowClick(Marker marker) {
                                    try {
                                        startActivity(new Intent(CreatorMapActivity.this, TailDetailsActivity.class)
                                                .putExtra("id", creatorListBean.getData().get((int) marker.getZIndex()).getID()));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                            });


                            // Only the first member of each page is appended. After pages 1, 2 and
                            // 3 load, the list holds three entries, the first member of each page.
                            // Tapping tv_all_account replaces them with the whole latest page.
                            if (CurrentIndex == 1) mListMember.clear();
                            mListMember.add(creatorListBean.getData().get(0));
                            chuangKeTJAdapter.setNewData(mListMember);

                        } else {
                            // An empty page, including one reached by scrolling past the last
                            // page, hides the panel. This clear() also removes the centre pin
                            // added just above.
                            Toast.makeText(CreatorMapActivity.this, "没有找到您要的哦1", Toast.LENGTH_SHORT).show();
                            tv_all_account.setVisibility(View.GONE);
                            rv.setVisibility(View.GONE);
                            rl_bottom.setVisibility(View.GONE);
                            aMap.clear();
                            //定位
                            showMeLocation();
                        }
                    } else {
                        //定位
                        showMeLocation();
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onError(String response) {
                // A network failure stops the spinner and shows a toast. The markers and
                // CurrentIndex are left unchanged.
                hintImageView();
                Toast.makeText(CreatorMapActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
                Log.e("TAGresponse", response);
            }
        }, this);
    }

    /**
     * Needs aMap, bottomHide and bottomShow to be non-null already, which onCreate ensures by
     * calling initView and showMeLocation first.
     */
    private void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_all_account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // creatorListBean stays null until the first response parses. After that it
                // holds the latest response, which may be from a later page.
                if (creatorListBean == null) {
                    return;
                } else {
                    if (creatorListBean.getData().size() > 0) {
                        mListMember.clear();
                        mListMember.addAll(creatorListBean.getData());
                        // chuangKeTJAdapter is created only inside getMemberListData. It is
                        // non-null here because creatorListBean can only be set after that
                        // creation.
                        chuangKeTJAdapter.setNewData(mListMember);
                        chuangKeTJAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        iv_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reapplies the location style and zoom level 8. With isLocation true, this
                // locates once and centres the blue dot.
                showMeLocation();
            }
        });


        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Taps alternate between sliding the panel out and back in. Every tap also starts
                // a new page-1 search around the tapped point.
                if (!isshow) {
                    isshow = true;
                    rl_bottom.startAnimation(bottomHide);
                } else {
                    isshow = false;
                    rl_bottom.startAnimation(bottomShow);
                }
                // Setting this to false keeps the camera still when the response calls
                // showMeLocation.
                isLocation = false;
                mLongitude = latLng.longitude + "";
                mLatitude = latLng.latitude + "";
                CurrentIndex = 1;
                getMemberListData();
            }
        });
        bottomHide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Once the slide-out finishes, GONE takes the views out of layout. fillAfter alone
                // would only keep them drawn at the animation's end position.
                rl_bottom.setVisibility(View.GONE);
                rv.setVisibility(View.GONE);
                tv_all_account.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        bottomShow.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The views are made visible at the start so that the slide-in is drawn.
                rl_bottom.setVisibility(View.VISIBLE);
                rv.setVisibility(View.VISIBLE);
                tv_all_account.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        //RecyclerView滑动监听
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState == RecyclerView.SCROLL_STATE_IDLE && isSlideToBottom(rv)) {
                    // The page is bumped once per gesture, when the list comes to rest at its
                    // end. A map tap resets CurrentIndex to the first page.
                    CurrentIndex++;
                    getMemberListData();
                }
            }
        });
    }

    /**
     * True when the visible extent plus the scroll offset reaches the full range. For example, a
     * range of 1000, an extent of 400 and an offset of 600 gives 1000 ≥ 1000, so it is at the
     * bottom. A null view returns false.
     */
    public static boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

    /**
     * Gets the AMap object from the MapView on first use, then sets the location layer's mode from
     * isLocation and zooms to level 8. Called on start, by the location button and from responses.
     */
    private void showMeLocation() {
        if (aMap == null) {
            aMap = map.getMap();//获取地图对象
        }
        aMap.getUiSettings().setZoomControlsEnabled(false);
        MyLocationStyle myLocationStyle = new MyLocationStyle();

        // 2000 ms between fixes when the continuous mode is chosen.
        myLocationStyle.interval(2000);
        if (isLocation) {
            myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE); //只定位一次。
        } else {
            myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER); //连续定位、蓝点不会移动到地图中心点，每次定位结果都会回调。
        }

        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);
        // zoomTo changes only the zoom level. The camera centre is left where it is.
        float zoom = 8f;//设置地图缩放比例
        CameraUpdate update = CameraUpdateFactory.zoomTo(zoom);
        aMap.moveCamera(update);
    }

    /**
     * 地图上添加marker
     */
    private void addMarkerInScreenCenter(LatLng locationLatLng) {
        // The anchor of (0.5, 0.5) puts the image's centre, not its bottom edge, on the point.
        // Pixel positioning then ties the pin to the middle of the map view, so it marks the
        // screen centre while the map pans.
        locationMarker = aMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.purple_pin)));
        //设置Marker在屏幕上,不跟随地图移动
        locationMarker.setPositionByPixels(map.getWidth() / 2, map.getHeight() / 2);
    }

    /**
     * Finds the views and loads both panel animations. Both are needed before initListener
     * attaches listeners to them.
     */
    private void initView() {
        mListAccount = new ArrayList<>();

        iv_location = (ImageView) findViewById(R.id.iv_location);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tv_city_name = (TextView) findViewById(R.id.tv_city_name);
        tv_all_account = (TextView) findViewById(R.id.tv_all_account);
        map = (MapView) findViewById(R.id.map);
        rv = (RecyclerView) findViewById(R.id.rv);
        iv_loading = (ImageView) findViewById(R.id.iv_loading);
        rl_bottom = (AutoRelativeLayout) findViewById(R.id.rl_bottom);
        bottomHide = AnimationUtils.loadAnimation(this, R.anim.trans_bottom_hide);
        bottomHide.setFillAfter(true);//动画结束后保持状态
        bottomShow = AnimationUtils.loadAnimation(this, R.anim.trans_bottom_show);
        bottomShow.setFillAfter(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The MapView and the location client are released here. The client is stopped before it
        // is destroyed.
        map.onDestroy();
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        // Resets the position preference so a later launch starts from "0".
        SPUtils.setPrefString(this, "accountposition", "0");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView must receive the activity's lifecycle calls. onResume, onPause and
        // onSaveInstanceState forward each one.
        map.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        map.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Stores the map's state in the same bundle, which onCreate passes back to map.onCreate.
        map.onSaveInstanceState(savedInstanceState);
    }

    /**
     * 旋转图片
     *
     */
    public void showImageView() {
        // Shows the loading image and animates it. Paired with hintImageView, which every location
        // and network outcome calls.
        iv_loading.setVisibility(View.VISIBLE);
        Animation operatingAnim = AnimationUtils.loadAnimation(CreatorMapActivity.this, R.anim.tip);
        LinearInterpolator mLin = new LinearInterpolator();
        // A linear interpolator keeps the animation at constant speed with no easing.
        operatingAnim.setInterpolator(mLin);
        iv_loading.startAnimation(operatingAnim);
    }

    public void hintImageView() {
        // The animation is cleared before hiding so it does not stay attached to the hidden view.
        iv_loading.clearAnimation();
        iv_loading.setVisibility(View.GONE);
    }

    private void initData() {

    }

    /**
     * Binds mListAccount entries to the account_item_retail layout. Tapping a row opens
     * TailDetailsActivity with that entry's ID.
     */
    class RvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(CreatorMapActivity.this).inflate(R.layout.account_item_retail, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            ViewHolder viewHolder = (ViewHolder) holder;

            viewHolder.tvAccountName.setText(mListAccount.get(position).getSite_title());
            // The rating is set only for a non-empty score, because Float.valueOf("") would throw.
            if (!mListAccount.get(position).getInt_score().equals("")) {
                viewHolder.ratingComment.setStar(Float.valueOf(mListAccount.get(position).getInt_score()));
            }
            viewHolder.tvDistence.setText(mListAccount.get(position).getDistance());
            viewHolder.tvNewContent.setText(mListAccount.get(position).getDes1());
            viewHolder.tvJuanContent.setText(mListAccount.get(position).getDes2());
            GlideUtils.loadPic(CreatorMapActivity.this, mListAccount.get(position).getSite_Logo(), viewHolder.ivAccount);
            GlideUtils.loadPic(CreatorMapActivity.this, mListAccount.get(position).getIcon1(), viewHolder.ivNew);
            GlideUtils.loadPic(CreatorMapActivity.this, mListAccount.get(position).getIcon2(), viewHolder.ivJuan);
            // The price is hidden only when the text is exactly "0.00". Otherwise "25.00" shows as
            // "￥25.00/人".
            if (mListAccount.get(position).getCostPerPerson().equals("0.00")) {
                viewHolder.price.setVisibility(View.GONE);
            } else {
                viewHolder.price.setText("￥" + mListAccount.get(position).getCostPerPerson() + "/人");
            }

            // position is captured when the row is bound, so the click uses the list entry at that
            // index at click time.
            viewHolder.rlItemAccount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(CreatorMapActivity.this, TailDetailsActivity.class)
                            .putExtra("id", mListAccount.get(position).getID()));
                }
            });
        }

        @Override
        public int getItemCount() {
            // The row count follows mListAccount, which starts empty in initView.
            return mListAccount.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private AutoRelativeLayout rlItemAccount;
            private ImageView ivAccount;
            private TextView tvAccountName;
            private RatingBar ratingComment;
            private TextView price;
            private ImageView ivNew;
            private TextView tvNewContent;
            private ImageView ivJuan;
            private TextView tvJuanContent;
            private TextView tvDistence;

            public ViewHolder(View itemView) {
                super(itemView);
                //自动适配初始化view
                AutoUtils.auto(itemView);
                rlItemAccount = (AutoRelativeLayout) itemView.findViewById(R.id.rl_item_account);
                ivAccount = (ImageView) itemView.findViewById(R.id.iv_account);
                tvAccountName = (TextView) itemView.findViewById(R.id.tv_account_name);
                ratingComment = (RatingBar) itemView.findViewById(R.id.rating_comment);
                price = (TextView) itemView.findViewById(R.id.price);
                ivNew = (ImageView) itemView.findViewById(R.id.iv_new);
                tvNewContent = (TextView) itemView.findViewById(R.id.tv_new_content);
                ivJuan = (ImageView) itemView.findViewById(R.id.iv_juan);
                tvJuanContent = (TextView) itemView.findViewById(R.id.tv_juan_content);
                tvDistence = (TextView) itemView.findViewById(R.id.tv_distence);
            }
        }
    }
}
