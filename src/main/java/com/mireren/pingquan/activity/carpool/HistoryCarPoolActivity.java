/*
 * Shows the signed-in member's carpool history screen: a profile header, a collapsible list of the
 * member's cars, and a paged grid of trips. onCreate binds the views and builds the trip adapter
 * over the shared list mListCarpool, then posts a profile request. Only a "200" profile reply
 * starts the trip-list and car-list requests, so nothing loads below the header unless that first
 * call succeeds. Pull-to-refresh in both directions drives CurrentIndex, the paging state that the
 * trip-list callbacks read and step back. Leaving the screen reopens NewMainActivity when the
 * launching intent's flags are exactly FLAG_ACTIVITY_NEW_TASK.
 */
package com.mireren.pingquan.activity.carpool;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.NewMainActivity;
import com.mireren.pingquan.moudel.CarListBean;
import com.mireren.pingquan.moudel.HistoryCarPoolListData;
import com.mireren.pingquan.moudel.HistoryCarPoolTopData;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.utils.TimeFormatUtilsPinChe;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.mireren.pingquan.widget.CircleImageView;
import com.mireren.pingquan.widget.NoScrollGridView;
import com.mireren.pingquan.widget.RatingBar;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
  拼车详情（行程历史界面）
* */
public class HistoryCarPoolActivity extends Activity {

    private PullToRefreshScrollView scroll_carpool;
    private ImageView ivBack;
    private AutoRelativeLayout linTop;
    /**
     * Holds the most recently parsed trip-list reply; each response overwrites it, whatever its
     * error code.
     */
    private HistoryCarPoolListData historyCarPoolListData;
    private RatingBar ratingComment;
    private TextView tvBootom;
    private AutoRelativeLayout linBottom;
    private NoScrollGridView gridCarpool;
    /**
     * The same ArrayList instance is handed to CarpoolListAdapter, so clearing or appending here
     * and then calling notifyDataSetChanged redraws the grid without building a new adapter.
     */
    private ArrayList<HistoryCarPoolListData.DataBean> mListCarpool;
    private CarpoolListAdapter carpoolListAdapter;
    /**
     * Sent as the PageSize request parameter, so each trip page asks the server for up to 21 rows.
     */
    private int PageSize = 21;
    /**
     * One-based page number sent with each trip request; 1 means the first page, and the reply
     * handler clears the list only for that page.
     */
    private int CurrentIndex = 1;
    /**
     * KeyWord and type are sent unchanged with every trip request; nothing in this class assigns
     * new values to them.
     */
    private String KeyWord = "";
    private String type = "0";
    private Spinner spinnerCarpool;
    private CircleImageView ivUserHeader;
    private TextView tvName;
    private ImageView imgSex;
    private TextView tvScore;
    private TextView tvDanshu;
    private TextView tvQuxiaodanshu;
    private TextView tvRenzheng;
    private TextView tvRenzhengcontent;
    private TextView tvRenzhengcar;
    private TextView tvRenzhengcarnumber;
    private AutoRelativeLayout rlHead;
    private TextView tvXingchengshu;
    private ImageView imgVip;
    private ImageView imgSet;
    private AutoLinearLayout lin_center;
    private AutoRelativeLayout rl_carlist;
    private RecyclerView rv_car;
    private ImageView iv_up;
    /**
     * Last parsed car-list reply, replaced on each successful car request.
     */
    private CarListBean carListBean;
    /**
     * Tracks whether rv_car is expanded; it starts false, so the first tap on rl_carlist expands
     * the list.
     */
    private boolean isShow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.transparencyBar(this);
        setContentView(R.layout.activity_history_car_pool);
        // The order matters: initView must run first because initLisst uses gridCarpool, and
        // initLisst must run before initData because the list callbacks write into mListCarpool
        // and carpoolListAdapter.
        initView();
        initLisst();
        initData();
        initListener();


    }

    private void initLisst() {
        mListCarpool = new ArrayList<>();
        // Row layout, context and the shared backing list are fixed here; later loads change only
        // the list's contents.
        carpoolListAdapter = new CarpoolListAdapter(R.layout.grid_item_carpoollist, this, mListCarpool);
        gridCarpool.setAdapter(carpoolListAdapter);
        carpoolListAdapter.notifyDataSetChanged();
    }

    private void initData() {

        // Builds the profile request; its success callback is the only place that starts the first
        // trip and car loads.
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> paramsValue = new HashMap<>();
        paramsValue.put("OP", "getMemberInfo");
        paramsValue.put("user_Group_ID", Constants.GROUPID);
        paramsValue.put("Account_ID", Constants.ACCOUNT_ID);
        // Member_ID comes from the "USER_ID" preference and falls back to an empty string when
        // none is stored.
        paramsValue.put("Member_ID", SPUtils.getPrefString(HistoryCarPoolActivity.this, "USER_ID", ""));
        // lang is "zh" only when the locale country is exactly "CN"; every other country,
        // including other Chinese regions, sends "en".
        paramsValue.put("lang", "" + (getResources().getConfiguration().
                locale.getCountry().equals("CN") == true ? "zh" : "en"));
        paramsValue.put("APPType", "android");
        paramsValue.put("PlantType", "0");
        netModel.postNetValue(Constants.Trip_CAR_POOL, paramsValue, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                try {
                    Log.e("TAGresponse", response);
                    // Parsing errors are caught below as JsonSyntaxException, and in that case
                    // none of the follow-up requests run.
                    HistoryCarPoolTopData historyCarPoolTopData = new Gson().fromJson(response, HistoryCarPoolTopData.class);
                    if (historyCarPoolTopData != null) {
                        if (historyCarPoolTopData.getErrorCode().equals("200")) {
                            // The trip list and the car list are requested at the same time, and
                            // neither waits for the header to be filled.
                            loadCarPoolListData();
                            // showView reads element 0 of the data list, so it is skipped when a
                            // "200" reply has empty data.
                            initCarData();
                            if (historyCarPoolTopData.getData().size() > 0) {
                                showView(historyCarPoolTopData);
                            }
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            // A failed profile request does nothing: no retry, no message, and no trip or car
            // request.
            @Override
            public void onError(String error) {

            }
        }, this);
    }

    /**
     * Requests the member's cars; a pull-down refresh also calls it, while the profile is loaded
     * only once.
     */
    private void initCarData() {
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> paramsValue = new HashMap<>();
        paramsValue.put("OP", "getMyWholeCar");
        paramsValue.put("lang", "" + (getResources().getConfiguration().
                locale.getCountry().equals("CN") == true ? "zh" : "en"));
        paramsValue.put("Member_ID", SPUtils.getPrefString(this, "USER_ID", ""));
        paramsValue.put("APPType", "android");
        paramsValue.put("PlantType", "0");
        netModel.postNetValue(Constants.Trip_CAR_POOL, paramsValue, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                try {
                    carListBean = new Gson().fromJson(response, CarListBean.class);
                    if (carListBean != null) {
                        if (carListBean.getErrorCode().equals("200")) {
                            List<CarListBean.DataBean> data = carListBean.getData();
                            // An empty car list leaves lin_center as it already was, so the
                            // section shown by an earlier load stays visible.
                            if (data.size() > 0) {
                                lin_center.setVisibility(View.VISIBLE);
                                // A new adapter and layout manager are set on every successful
                                // load, so a refresh rebuilds the car rows from the new data.
                                rv_car.setAdapter(new RvCarPickAdapter(data));
                                rv_car.setLayoutManager(new LinearLayoutManager(HistoryCarPoolActivity.this));
                            }
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {

            }
        }, this);

    }


    // 车主车listitem适配器
    class RvCarPickAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Backing list kept by reference from the parsed reply; the adapter never changes it.
         */
        private List<CarListBean.DataBean> data;

        public RvCarPickAdapter(List<CarListBean.DataBean> data) {
            this.data = data;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(HistoryCarPoolActivity.this).inflate(R.layout.item_car, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // Joins colour, brand, style and seat count into one line; for example colour "Red",
            // brand "Ford", style "Focus" and 5 seats give "Red · FordFocus - 5座", with brand and
            // style joined directly.
            viewHolder.tvCar.setText(data.get(position).getCar_Color() + " · "
                    + data.get(position).getCar_Brand() + data.get(position).getCar_style()
                    + " - " + data.get(position).getNumber_People() + "座");

            // Bit_state 1 shows "审核中" (under review) in sandy brown, 2 shows "已认证" (certified) in
            // black, and any other value shows "被驳回" (rejected).
            int bit_state = data.get(position).getBit_state();
            if (bit_state == 1) {
                viewHolder.tv_car_status.setTextColor(getResources().getColor(R.color.sandybrown));
                viewHolder.tv_car_status.setText("审核中");
            } else if (bit_state == 2) {
                viewHolder.tv_car_status.setTextColor(getResources().getColor(R.color.black));
                viewHolder.tv_car_status.setText("已认证");
            } else {
                // A recycled holder may still carry sandy brown or black, so the colour read from
                // the layout when the holder was built is set again.
                viewHolder.tv_car_status.setTextColor(viewHolder.defaultStatusColor);
                viewHolder.tv_car_status.setText("被驳回");
            }

            viewHolder.tvCarNum.setText(data.get(position).getCar_Number());
            // The "(默认)" (default) mark is cleared on other rows so a recycled view does not keep
            // it.
            if (data.get(position).getBit_Default() == 1) {
                viewHolder.tvCarAuthStatus.setText("(默认)");
            } else {
                viewHolder.tvCarAuthStatus.setText("");
            }

            // Int_type 0 is a private car, 1 is a truck, and any other value leaves the type
            // blank.
            if (data.get(position).getInt_type() == 0) {
                viewHolder.tvCarType.setText("私家车");
            } else if (data.get(position).getInt_type() == 1) {
                viewHolder.tvCarType.setText("货车");
            } else {
                viewHolder.tvCarType.setText("");
            }
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            private AutoLinearLayout linear_item;
            private TextView tvCar;
            private TextView tv_car_status;
            private TextView tvCarNum;
            private TextView tvCarAuthStatus;
            private TextView tvCarType;
            private int defaultStatusColor;

            public ViewHolder(View view) {
                super(view);
                // Rescales the inflated row's dimensions with the autolayout helper before its
                // child views are looked up.
                AutoUtils.auto(view);
                linear_item = (AutoLinearLayout) view.findViewById(R.id.linear_item);
                tvCar = (TextView) view.findViewById(R.id.tv_car);
                tv_car_status = (TextView) view.findViewById(R.id.tv_car_status);
                // Read before any bind changes the colour, so it keeps the layout's original
                // status colour for the fallback branch.
                defaultStatusColor = tv_car_status.getCurrentTextColor();
                tvCarNum = (TextView) view.findViewById(R.id.tv_car_num);
                tvCarAuthStatus = (TextView) view.findViewById(R.id.tv_car_auth_status);
                tvCarType = (TextView) view.findViewById(R.id.tv_car_type);
            }

        }

    }

    /**
     * Posts to Constants.CAR_POOL, a different endpoint from the profile and car requests, using
     * the current paging fields.
     */
    private void loadCarPoolListData() {
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> paramsValue = new HashMap<>();
        paramsValue.put("OP", "GetMyTripList");
        paramsValue.put("user_Group_ID", Constants.GROUPID);
        paramsValue.put("Account_ID", Constants.ACCOUNT_ID);
        paramsValue.put("Member_ID", SPUtils.getPrefString(HistoryCarPoolActivity.this, "USER_ID", ""));
        paramsValue.put("PageSize", PageSize + "");
        paramsValue.put("CurrentIndex", CurrentIndex + "");
        paramsValue.put("KeyWord", KeyWord);
        paramsValue.put("type", type);
        paramsValue.put("lang", "" + (getResources().getConfiguration().
                locale.getCountry().equals("CN") == true ? "zh" : "en"));
        paramsValue.put("APPType", "android");
        paramsValue.put("PlantType", "0");
        netModel.postNetValue(Constants.CAR_POOL, paramsValue, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                // Stopping the refresh indicator first keeps it from spinning when parsing later
                // throws.
                scroll_carpool.onRefreshComplete();
                try {
                    historyCarPoolListData = new Gson().fromJson(response, HistoryCarPoolListData.class);
                    if (historyCarPoolListData != null) {
                        if (historyCarPoolListData.getErrorCode().equals("200")) {
                            // An empty page, like another code, keeps the list, and
                            // CurrentIndex steps back to the last page that was loaded.
                            if (historyCarPoolListData.getData().size() > 0) {
                                // The bottom section is shown only once a page brings at least one
                                // row.
                                linBottom.setVisibility(View.VISIBLE);
                                // Page 1 replaces the list, for example after a pull-down, and
                                // later pages append; two full pages of 21 rows leave 42 rows in
                                // the grid.
                                if (CurrentIndex == 1) {
                                    mListCarpool.clear();
                                }
                                mListCarpool.addAll(historyCarPoolListData.getData());
                                carpoolListAdapter.notifyDataSetChanged();
                            } else if (CurrentIndex > 1) {
                                CurrentIndex -= 1;
                            }
                        } else if (CurrentIndex > 1) {
                            CurrentIndex -= 1;
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                // A failed request also stops the indicator and steps a later page back, but page
                // 1 never drops below 1.
                scroll_carpool.onRefreshComplete();
                if (CurrentIndex > 1) {
                    CurrentIndex -= 1;
                }
            }
        }, HistoryCarPoolActivity.this);
    }

    /**
     * Every field comes from element 0 of the reply's data list.
     */
    private void showView(HistoryCarPoolTopData historyCarPoolTopData) {
        tvName.setText(historyCarPoolTopData.getData().get(0).getName());
        String sex = historyCarPoolTopData.getData().get(0).getSex();
        // Sex "0" hides the icon, "1" shows the male icon, and any other value shows the female
        // icon.
        if (sex.equals("0")) {
            imgSex.setVisibility(View.GONE);
        } else if (sex.equals("1")) {
            imgSex.setImageResource(R.drawable.gender_male);
        } else {
            imgSex.setImageResource(R.drawable.gender_female);
        }
        String f_score = historyCarPoolTopData.getData().get(0).getF_Score();
        // An empty score skips the star rating, but the empty text is still set on tvScore.
        if (!f_score.equals("")) {
            ratingComment.setStar(Float.valueOf(f_score));
        }
        tvScore.setText(f_score);
        // Shows the total trip count between two string resources and ends with " |" to separate
        // it from the cancelled count that follows.
        tvDanshu.setText(getResources().getText(R.string.leiji) + historyCarPoolTopData.getData().get(0).getInt_Article_count_11() + getResources().getString(R.string.dan) + " |");
        tvQuxiaodanshu.setText(getResources().getText(R.string.cancel) + historyCarPoolTopData.getData().get(0).getInt_Article_count_cancel_11() + getResources().getString(R.string.dan));
        // Shows the same count as tvDanshu, wrapped as "所有行程(n)" (all trips).
        tvXingchengshu.setText("所有行程(" + historyCarPoolTopData.getData().get(0).getInt_Article_count_11() + ")");
        tvRenzhengcontent.setText(historyCarPoolTopData.getData().get(0).getRenzhengName());
        tvRenzhengcarnumber.setText(historyCarPoolTopData.getData().get(0).getCarcount());
        GlideUtils.loadHead(this, historyCarPoolTopData.getData().get(0).getHeadimgurl(), ivUserHeader);
        // The header becomes visible only after all of its fields have been set.
        linTop.setVisibility(View.VISIBLE);
    }

    private void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The whole flag set is compared for equality, so only an intent carrying exactly
                // FLAG_ACTIVITY_NEW_TASK stores "rgcheck" as "1" and reopens NewMainActivity; an
                // intent with extra flags just finishes.
                if (getIntent().getFlags() == Intent.FLAG_ACTIVITY_NEW_TASK) {
                    SPUtils.setPrefString(HistoryCarPoolActivity.this, "rgcheck", "1");
                    startActivity(new Intent(HistoryCarPoolActivity.this, NewMainActivity.class));
                }
                finish();
            }
        });
        // BOTH enables the pull-down refresh and the pull-up load-more callbacks below.
        scroll_carpool.setMode(PullToRefreshBase.Mode.BOTH);
        scroll_carpool.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                Log.e("tag", "下拉刷新");
                // Resetting to page 1 makes the next reply clear the list, and the car list is
                // reloaded too, but the profile header is not.
                CurrentIndex = 1;
                loadCarPoolListData();
                initCarData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                Log.e("tag", "上啦加载");
                // The page number moves forward before the request is made, and it is stepped
                // back if the request fails or the page brings no rows.
                CurrentIndex += 1;
                loadCarPoolListData();
            }
        });
        imgSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(HistoryCarPoolActivity.this, CarAuthActivity.class));
            }
        });

        // Each tap flips isShow, showing or hiding rv_car and swapping the arrow icon to match.
        rl_carlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isShow) {
                    isShow = false;
                    rv_car.setVisibility(View.GONE);
                    iv_up.setImageResource(R.drawable.citydown);
                } else {
                    isShow = true;
                    rv_car.setVisibility(View.VISIBLE);
                    iv_up.setImageResource(R.drawable.up);
                }
            }
        });

    }

    private void initView() {
        scroll_carpool = (PullToRefreshScrollView) findViewById(R.id.scroll_carpool);
        lin_center = (AutoLinearLayout) findViewById(R.id.lin_center);

        ivBack = (ImageView) findViewById(R.id.iv_back_mytrans);
        linTop = (AutoRelativeLayout) findViewById(R.id.lin_top);
        rlHead = (AutoRelativeLayout) findViewById(R.id.rl_head);
        ivUserHeader = (CircleImageView) findViewById(R.id.iv_user_header);
        imgVip = (ImageView) findViewById(R.id.img_vip);
        tvName = (TextView) findViewById(R.id.tv_name);
        imgSex = (ImageView) findViewById(R.id.img_sex);
        ratingComment = (RatingBar) findViewById(R.id.rating_comment);
        tvScore = (TextView) findViewById(R.id.tv_score);
        tvDanshu = (TextView) findViewById(R.id.tv_danshu);
        tvQuxiaodanshu = (TextView) findViewById(R.id.tv_quxiaodanshu);
        tvRenzheng = (TextView) findViewById(R.id.tv_renzheng);
        tvRenzhengcontent = (TextView) findViewById(R.id.tv_renzhengcontent);
        tvRenzhengcar = (TextView) findViewById(R.id.tv_renzhengcar);
        tvRenzhengcarnumber = (TextView) findViewById(R.id.tv_renzhengcarnumber);
        imgSet = (ImageView) findViewById(R.id.img_set);
        tvBootom = (TextView) findViewById(R.id.tv_bootom);
        linBottom = (AutoRelativeLayout) findViewById(R.id.lin_bottom);
        tvXingchengshu = (TextView) findViewById(R.id.tv_xingchengshu);
        spinnerCarpool = (Spinner) findViewById(R.id.spinner_carpool);
        gridCarpool = (NoScrollGridView) findViewById(R.id.grid_carpool);

        rl_carlist = (AutoRelativeLayout) findViewById(R.id.rl_carlist);
        rv_car = (RecyclerView) findViewById(R.id.rv_car);
        // Nested scrolling is turned off so the car list inside the pull-to-refresh ScrollView
        // does not take scroll gestures, and the outer view scrolls as a whole.
        rv_car.setNestedScrollingEnabled(false);
        iv_up = (ImageView) findViewById(R.id.iv_up);
    }

    /**
     * Binds trip rows from the shared mListCarpool into the grid; the activity changes that list
     * and calls notifyDataSetChanged.
     */
    class CarpoolListAdapter extends BaseAdapter {

        private final int mLayout;
        private final Context mContext;
        private final ArrayList<HistoryCarPoolListData.DataBean> mList;
        private final LayoutInflater mInflater;

        public CarpoolListAdapter(int layout, Context context, ArrayList<HistoryCarPoolListData.DataBean> list) {
            mLayout = layout;
            mContext = context;
            mList = list;
            mInflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int i) {
            return mList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row's position is used as its id.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            View temp;
            // New rows are inflated and their views cached in a holder on the tag, and recycled
            // rows reuse that holder.
            if (view == null) {
                holder = new ViewHolder();
                temp = mInflater.inflate(mLayout, null);
                holder.view = temp.findViewById(R.id.view);
                holder.tvType = (TextView) temp.findViewById(R.id.tv_type);
                holder.tvStatus = (TextView) temp.findViewById(R.id.tv_status);
                holder.tvStartDay = (TextView) temp.findViewById(R.id.tv_start_day);
                holder.tvStartTime = (TextView) temp.findViewById(R.id.tv_start_time);
                holder.llAddressstart = (AutoLinearLayout) temp.findViewById(R.id.ll_addressstart);
                holder.tvAddressstart = (TextView) temp.findViewById(R.id.tv_addressstart);
                holder.llAddressend = (AutoLinearLayout) temp.findViewById(R.id.ll_addressend);
                holder.tvAddressend = (TextView) temp.findViewById(R.id.tv_addressend);
                holder.iv_right_in = (ImageView) temp.findViewById(R.id.iv_right_in);
                temp.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
                temp = view;
            }

            final HistoryCarPoolListData.DataBean dataBean = mList.get(i);
            // Int_type "1" to "4" map to the four trip-type labels; any other value leaves
            // whatever label the recycled row already shows.
            switch (dataBean.getInt_type()) {
                case "1":
                    holder.tvType.setText(getResources().getText(R.string.renzhaoche));
                    break;
                case "2":
                    holder.tvType.setText(getResources().getText(R.string.chezhaoren));
                    break;
                case "3":
                    holder.tvType.setText(getResources().getText(R.string.huozhaoche));
                    break;
                case "4":
                    holder.tvType.setText(getResources().getText(R.string.chezhaohuo));
                    break;
            }
            // Int_State "18", "19" or "20" is labelled " | 已完成" (completed), and every other state
            // is labelled " | 正在进行" (in progress).
            if (dataBean.getInt_State().equals("18") || dataBean.getInt_State().equals("20") || dataBean.getInt_State().equals("19")) {
                holder.tvStatus.setText(" | 已完成");
            } else {
                holder.tvStatus.setText(" | 正在进行");
            }

            // The listener is set again on every bind and captures this row's dataBean, so a
            // recycled view opens the trip it now shows.
            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The same state test as the label: finished trips open CarPoolCommentActivity
                    // with the trip ID and type, and the rest open CarForPeopleActivity with the
                    // member ID.
                    if (dataBean.getInt_State().equals("18") || dataBean.getInt_State().equals("20") || dataBean.getInt_State().equals("19")) {
                        startActivity(new Intent(HistoryCarPoolActivity.this, CarPoolCommentActivity.class).putExtra("MemberTripId", dataBean.getID()).
                                putExtra("intType", dataBean.getInt_type()));
                    } else {
                        startActivity(new Intent(HistoryCarPoolActivity.this, CarForPeopleActivity.class).putExtra("UserId", dataBean.getMember_ID()));
                    }
                }
            });
            // An empty start time leaves the day and time text unchanged from the row's last use.
            if (dataBean.getPubDate_Begin().length() > 0) {
                // Hyphens become slashes before formatting, and the formatted result is split on
                // whitespace: for a result "A B", the day shows "A" and the time shows "B".
                String day = TimeFormatUtilsPinChe.getDate(mContext, dataBean.getPubDate_Begin().replace("-", "/")).split(" ")[0];
                String time = TimeFormatUtilsPinChe.getDate(mContext, dataBean.getPubDate_Begin().replace("-", "/")).split("\\s")[1];
                holder.tvStartDay.setText(day);
                holder.tvStartTime.setText(time);
            }
            holder.tvAddressstart.setText(dataBean.getPlace_begin());
            holder.tvAddressend.setText(dataBean.getPlace_End());
            return temp;
        }

        class ViewHolder {
            private View view;
            private TextView tvType;
            private TextView tvStatus;
            private TextView tvStartDay;
            private TextView tvStartTime;
            private AutoLinearLayout llAddressstart;
            private TextView tvAddressstart;
            private AutoLinearLayout llAddressend;
            private TextView tvAddressend;
            private ImageView iv_right_in;
        }
    }

    /**
     * Same exit rule as the back icon: only an exact FLAG_ACTIVITY_NEW_TASK launch reopens
     * NewMainActivity before finishing.
     */
    @Override
    public void onBackPressed() {
        if (getIntent().getFlags() == Intent.FLAG_ACTIVITY_NEW_TASK) {
            SPUtils.setPrefString(HistoryCarPoolActivity.this, "rgcheck", "1");
            startActivity(new Intent(HistoryCarPoolActivity.this, NewMainActivity.class));
        }
        finish();
    }
}
