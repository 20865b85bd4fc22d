/*
 * Shows a paged list of shops from the server, filtered by a top-level channel, a sort or distance
 * option and a keyword. On create it reads the channel from the intent and builds the views. It
 * then starts a one-shot location request whose callback loads page 1, and separately fetches the
 * channel list that fills the channel popup. Every list load goes through getListData, which posts
 * the shared filter fields and appends rows to mListAccount, the same list the RecyclerView
 * adapter reads. Pull-down, search and popup picks reset to page 1 and clear the list, while
 * pull-up fetches the next page and appends to it.
 */
package com.mireren.pingquan.activity.newratail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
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
import com.mireren.pingquan.moudel.AccountListDataBean;
import com.mireren.pingquan.moudel.ChannelDataBean;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.mireren.pingquan.widget.CustomLinearLayoutManager;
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

public class NewRetailSearchActivity extends Activity {
    private ImageView imgBack;
    private EditText etSearch;
    private ImageView ivSearch;
    private TextView tvOne;
    private TextView tvTwo;
    private TextView tvThree;
    private PullToRefreshScrollView refresh;
    private AutoLinearLayout lin_pick;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * Empty until the one-shot location callback fills them; getListData sends latitude as "y" and
     * longitude as "x".
     */
    private String mLatitude = "";
    private String mLongitude = "";
    /**
     * Rows asked for per request; together with CurrentIndex it selects which slice the server
     * returns.
     */
    private int PageSize = 10;
    /**
     * One-based page number sent with every list request. After two pull-ups it is 3, and it drops
     * back by one when a later page comes back empty.
     */
    private int CurrentIndex = 1;
    /**
     * Trimmed search text; it stays applied to pull-to-refresh and filter reloads until the next
     * search replaces it.
     */
    private String KeyWord = "";
    /**
     * Index into strings1 of the chosen sort or distance option, kept as a string because it is
     * posted as a form value; "0" matches the first entry.
     */
    private String type = "0";
    /**
     * Null until the channel request succeeds; MyadapterBa reports zero rows while it is null.
     */
    private ChannelDataBean channelDataBean;
    private PopupWindow popupWindow;
    private PopupWindow popupWindow1;
    private MyadapterBa myadapterBa;
    private MyadapterBa1 myadapterBa1;
    private ListView lv1;
    private ListView lv2;
    private RecyclerView rvList;
    private AccountListDataBean accountListDataBean;
    /**
     * The same list instance is handed to accountRvAdapter, so clearing or appending here and then
     * calling notifyDataSetChanged is how rows reach the screen.
     */
    private List<AccountListDataBean.DataBean> mListAccount;
    private AccountRvAdapter accountRvAdapter;
    private boolean istrue;
    /**
     * Starts as the intent's "channelid" extra and is replaced by the ID of a channel picked in
     * the popup.
     */
    private String Channel_one = "";
    private String Channel_two = "";
    /**
     * Name of the channel picked in the popup; it is copied into tvOne only when a page with rows
     * arrives, and stays empty until a pick is made.
     */
    private String Channel_name = "";
    private String channelname;
    private AutoRelativeLayout lin_one;
    private AutoRelativeLayout lin_three;
    private boolean isShow;
    private AutoRelativeLayout llfs;
    private boolean isShow1;
    private ImageView iv_map;
    private List<String> strings1;
    private List<String> strings2;
    /**
     * Label of the picked sort option, shown in tvThree under the same rule as Channel_name.
     */
    private String Channel_namethree = "";
    private ImageView iv_loading;
    /**
     * Stays false until a pull gesture. Each pull handler sets it after its request starts, so the
     * spinner still shows for that first pull but for no load after it.
     */
    private boolean isShowImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.transparencyBar(this);
        setContentView(R.layout.activity_new_retail_search);
        // The extras are read before initView because initView writes channelname into tvOne.
        Channel_one = getIntent().getStringExtra("channelid");
        channelname = getIntent().getStringExtra("channelname");
        initView();
        initData();
        initListener();
    }

    @Override
    protected void onDestroy() {
        // Stops and releases the location client. Nulling it means a later getLocation call would
        // build a new client rather than reuse a destroyed one.
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
            mlocationClient = null;
        }
        super.onDestroy();
    }

    private void initListener() {
        // BOTH enables pull-down, which reloads page 1, and pull-up, which fetches the next page.
        refresh.setMode(PullToRefreshBase.Mode.BOTH);
        refresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                CurrentIndex = 1;
                getListData(true);
                isShowImage = true;
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Advances before requesting. If that page is empty, onSuccess steps CurrentIndex
                // back so the next pull-up asks for the same page again.
                CurrentIndex++;
                getListData(false);
                isShowImage = true;
            }
        });
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check uses the untrimmed text, so text of only spaces passes it and searches
                // with an empty KeyWord.
                if (etSearch.getText().toString().equals("")) {
                    Toast.makeText(NewRetailSearchActivity.this, "请输入商家名称或者地点", Toast.LENGTH_SHORT).show();
                } else {
                    InputMethodManager inputMethodManager = (InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(ivSearch.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // A new keyword restarts paging at page 1 and clears the old rows.
                    KeyWord = etSearch.getText().toString().trim();
                    CurrentIndex = 1;
                    getListData(true);
                }
            }
        });
        lin_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the sort popup first keeps at most one popup on screen when the channel
                // header is tapped.
                if (popupWindow1 != null) {
                    popupWindow1.dismiss();
                    popupWindow1 = null;
                }
                if (!isShow) {
                    isShow = true;
                    InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if (mInputMethodManager.isActive()) {
                        // Hides the soft keyboard of the focused view so it does not cover the
                        // dropdown.
                        mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                    showPopupWindow();

                } else {
                    if (popupWindow == null) {
                        return;
                    }
                    popupWindow.dismiss();
                    isShow = false;
                }
            }
        });
        lin_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the channel popup before the sort popup is shown, mirroring the channel
                // header.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                if (!isShow1) {
                    isShow1 = true;
                    InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if (mInputMethodManager.isActive()) {
                        mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                    showPopupWindow1();

                } else {
                    if (popupWindow1 == null) {
                        return;
                    }
                    popupWindow1.dismiss();
                    isShow1 = false;
                }
            }
        });
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the map screen without passing any filter or location.
                startActivity(new Intent(NewRetailSearchActivity.this, NewRetailMapActivity.class));
            }
        });
    }

    /**
     * Builds a new sort-option popup on each call, backed by strings1 through MyadapterBa1, and
     * drops it below the filter bar lin_pick.
     */
    private void showPopupWindow1() {

        View conentView = LayoutInflater.from(this).inflate(R.layout.pop_window_newretail1, null);
        lv1 = conentView.findViewById(R.id.lv1);
        // Both toggle flags are cleared as soon as the window is built, so the next header tap
        // takes the show branch again.
        isShow1 = false;
        isShow = false;
        // The final true makes the popup focusable, so it takes touches and key events while open.
        popupWindow1 = new PopupWindow(conentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        myadapterBa1 = new MyadapterBa1();
        lv1.setAdapter(myadapterBa1);
        popupWindow1.setTouchable(true);
        popupWindow1.setOutsideTouchable(true);
        // A background drawable alongside outside-touchable lets a touch outside the popup dismiss
        // it.
        popupWindow1.setBackgroundDrawable(new BitmapDrawable());
        // A fixed height of 800 pixels overrides the WRAP_CONTENT given to the constructor.
        popupWindow1.setHeight(800);
        popupWindow1.showAsDropDown(lin_pick);
    }

    /**
     * Builds a new channel popup each time, filled from channelDataBean through MyadapterBa. If
     * the channel request has not succeeded yet, the list is empty.
     */
    private void showPopupWindow() {
        View conentView = LayoutInflater.from(this).inflate(R.layout.pop_window_newretail, null);
        lv1 = conentView.findViewById(R.id.lv1);
        lv2 = conentView.findViewById(R.id.lv2);
        // Same flag reset as in showPopupWindow1, so either header's next tap reaches the show
        // branch.
        isShow = false;
        isShow1 = false;
        popupWindow = new PopupWindow(conentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        myadapterBa = new MyadapterBa();
        lv1.setAdapter(myadapterBa);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setHeight(800);
        popupWindow.showAsDropDown(lin_pick);

    }

    private void initData() {
        // The list and adapter must exist before getLocation, because its callback calls
        // getListData, which clears and appends to them.
        mListAccount = new ArrayList<>();
        accountRvAdapter = new AccountRvAdapter(mListAccount);
        rvList.setAdapter(accountRvAdapter);
        CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(this);
        // Scrolling is turned off on the list, leaving the surrounding PullToRefreshScrollView to
        // scroll it and to detect pulls.
        linearLayoutManager.setScrollEnabled(false);
        rvList.setLayoutManager(linearLayoutManager);
        // Sort options are built before the first load. getLocation starts the first list request
        // and getChannlData runs alongside it.
        setAllData();
        getLocation();
        getChannlData();
    }

    private void setAllData() {
        strings1 = new ArrayList<>();
        strings2 = new ArrayList<>();

        // Entry order matters: the tapped index is posted as type, so "3公里以内" at index 5 sends
        // type "5".
        strings1.add("默认");
        strings1.add("系统排序");
        strings1.add("评分降序");
        strings1.add("评分升序");
        strings1.add("1公里以内");
        strings1.add("3公里以内");
        strings1.add("5公里以内");
        strings1.add("10公里以内");
        strings1.add("50公里以内");

    }

    private void getChannlData() {
        NetModelImpl netModel = new NetModelImpl();
        Map map = new HashMap<String, String>();
        // parentid "0" requests top-level channels for this group.
        map.put("user_Group_ID", Constants.GROUPID);
        map.put("OP", "GetChannelList");
        map.put("parentid", "0");
        netModel.postNetValue(Constants.NewNeatail, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                try {
                    channelDataBean = new Gson().fromJson(response, ChannelDataBean.class);
                    if (channelDataBean != null) {
                        List<ChannelDataBean.DataBean> data = channelDataBean.getData();
                        // Adds an extra first row with ID "0". Picking it sends Channel_one "0",
                        // and it shifts every real channel down by one position in the popup.
                        ChannelDataBean.DataBean dataBean = new ChannelDataBean.DataBean();
                        dataBean.setID("0");
                        dataBean.setChannel_Name("全部");
                        data.add(0, dataBean);
                        channelDataBean.setData(data);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            // A failed channel request leaves channelDataBean null, so the channel popup opens
            // with no rows.
            @Override
            public void onError(String response) {

            }
        }, this);
    }

    private void getLocation() {
        // Only the first call creates the client. Later calls skip locating and reload page 1 with
        // the stored coordinates.
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            mlocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    // Stores the coordinates as strings because they are posted as form values.
                    // The first page is loaded only once these are set.
                    mLatitude = aMapLocation.getLatitude() + "";
                    mLongitude = aMapLocation.getLongitude() + "";
                    getListData(true);
                }
            });
            // One-shot mode means the listener fires once, which gives a single initial list load.
            mLocationOption.setOnceLocation(true);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mlocationClient.setLocationOption(mLocationOption);
            //此处已经设置为高精度模式。
            mlocationClient.startLocation();
            istrue = false;
        } else {
            getListData(true);
        }
    }

    /**
     * clearList is true for a fresh page-1 load, which empties the list first, and false for
     * pull-up, which appends.
     */
    private void getListData(final boolean clearList) {
        if (!isShowImage){
            isShowImage=false;
            showImageView();
        }
        if (clearList) {
            mListAccount.clear();
            // Old rows disappear as soon as a fresh load starts, not when the response arrives.
            accountRvAdapter.notifyDataSetChanged();
        }
        istrue = true;
        NetModelImpl netModel = new NetModelImpl();
        Map map = new HashMap<String, String>();
        map.put("OP", "GetAccountList");
        map.put("user_Group_ID", Constants.GROUPID);
        map.put("Account_ID", Constants.ACCOUNT_ID);
        map.put("Channel_one", Channel_one);
        map.put("Channel_two", Channel_two);
        map.put("PageSize", PageSize + "");
        map.put("CurrentIndex", CurrentIndex + "");
        map.put("KeyWord", KeyWord);
        map.put("type", type);
        map.put("x", mLongitude);
        map.put("y", mLatitude);
        // Sends "zh" when the device locale's country is "CN", and "en" for any other country.
        map.put("lang",getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en");
        map.put("APPType","android");
        map.put("PlantType","0");


        netModel.postNetValue(Constants.NewNeatail, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                Log.e("TAGresponse", response);
                // The spinner and pull indicator are stopped before parsing, so they end even if
                // the JSON is malformed.
                hintImageView();
                refresh.onRefreshComplete();
                try {
                    accountListDataBean = new Gson().fromJson(response, AccountListDataBean.class);
                    if (accountListDataBean != null) {
                        // Success is the string "200". Any other code shows a toast and leaves the
                        // current rows untouched.
                        if (accountListDataBean.getErrorCode().equals("200")) {
                            accountListDataBean.getData();

                            // An empty first page hides the list; an empty later page keeps the
                            // rows already loaded and steps the page counter back.
                            if (accountListDataBean.getData().size() > 0) {
                                rvList.setVisibility(View.VISIBLE);
                                // Header labels change only after a pick has set them and the
                                // reload returned rows.
                                if (!Channel_name.equals("")) {
                                    tvOne.setText(Channel_name);
                                }
                                if (!Channel_namethree.equals("")) {
                                    tvThree.setText(Channel_namethree);
                                }
                                // Appends rather than replaces. On a fresh load the list was
                                // already cleared, so this holds only the new page.
                                mListAccount.addAll(accountListDataBean.getData());
                                accountRvAdapter.notifyDataSetChanged();
                            }else if (clearList) {
                                rvList.setVisibility(View.GONE);
                            } else {
                                CurrentIndex--;
                            }
                        }else{
                            Toast.makeText(NewRetailSearchActivity.this, "没有更多数据", Toast.LENGTH_SHORT).show();
                        }
                    }

                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String response) {
                // Any request failure hides the whole list, even when it follows a pull-up.
                rvList.setVisibility(View.GONE);
                refresh.onRefreshComplete();
                hintImageView();
                Log.e("TAGresponse", response);
            }
        }, this);
    }

    private void initView() {
        llfs = (AutoRelativeLayout) findViewById(R.id.llfs);
        lin_pick = (AutoLinearLayout) findViewById(R.id.lin_pick);
        imgBack = (ImageView) findViewById(R.id.img_back);
        etSearch = (EditText) findViewById(R.id.et_search);
        ivSearch = (ImageView) findViewById(R.id.iv_search);
        tvOne = (TextView) findViewById(R.id.tv_one);
        tvTwo = (TextView) findViewById(R.id.tv_two);
        tvThree = (TextView) findViewById(R.id.tv_three);
        refresh = (PullToRefreshScrollView) findViewById(R.id.refresh);
        rvList = (RecyclerView) findViewById(R.id.rv_list);
        lin_one = (AutoRelativeLayout) findViewById(R.id.lin_one);
        lin_three = (AutoRelativeLayout) findViewById(R.id.lin_three);
        iv_map = (ImageView) findViewById(R.id.iv_map);
        iv_loading = (ImageView) findViewById(R.id.iv_loading);
        // Shows the channel name passed in the intent until a popup pick replaces it.
        tvOne.setText(channelname);
    }


    /**
     * Binds shop rows from the list it is given, which is the activity's mListAccount, so it never
     * keeps a copy of its own.
     */
    class AccountRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        List<AccountListDataBean.DataBean> mListAccount;

        public AccountRvAdapter(List<AccountListDataBean.DataBean> mListAccount) {
            this.mListAccount = mListAccount;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(NewRetailSearchActivity.this).inflate(R.layout.account_item_retail, parent, false);
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.tvAccountName.setText(mListAccount.get(position).getSite_title());

            // An empty score shows no stars.
            if (!mListAccount.get(position).getInt_score().equals("")) {
                // Parses the score string to a float for the star widget; an empty string
                // short-circuits to zero stars.
                viewHolder.ratingComment.setStar(Float.valueOf(mListAccount.get(position).getInt_score()));
            } else {
                viewHolder.ratingComment.setStar(0f);
            }
            viewHolder.tvDistence.setText(mListAccount.get(position).getDistance());
            viewHolder.tvNewContent.setText(mListAccount.get(position).getDes1());
            viewHolder.tvJuanContent.setText(mListAccount.get(position).getDes2());
            GlideUtils.loadPic(NewRetailSearchActivity.this,mListAccount.get(position).getSite_Logo(),viewHolder.ivAccount);
            GlideUtils.loadPic(NewRetailSearchActivity.this,mListAccount.get(position).getIcon1(),viewHolder.ivNew);
            GlideUtils.loadPic(NewRetailSearchActivity.this,mListAccount.get(position).getIcon2(),viewHolder.ivJuan);
            // Only the exact string "0.00" hides the price; any other value is shown with a
            // currency sign and a per-person suffix.
            if (mListAccount.get(position).getCostPerPerson().equals("0.00")) {
                viewHolder.price.setVisibility(View.GONE);
            } else {
                // recycled holders may have been hidden
                viewHolder.price.setVisibility(View.VISIBLE);
                viewHolder.price.setText("￥" + mListAccount.get(position).getCostPerPerson() + "/人");
            }
            viewHolder.rl_item_account.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the detail screen with the bound row's ID under the "id" extra.
                    startActivity(new Intent(NewRetailSearchActivity.this, TailDetailsActivity.class).putExtra("id",mListAccount.get(position).getID()));
                }
            });

        }

        @Override
        public int getItemCount() {
            return mListAccount.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private AutoRelativeLayout rl_item_account;
            private ImageView ivAccount;
            private TextView tvAccountName;
            private RatingBar ratingComment;
            private ImageView ivNew;
            private TextView tvNewContent;
            private ImageView ivJuan;
            private TextView tvJuanContent;
            private TextView tvDistence;
            private TextView price;

            public ViewHolder(View root) {
                super(root);
                // Scales the inflated row's dimensions with the AutoLayout library before the
                // child views are looked up.
                AutoUtils.auto(root);
                rl_item_account = root.findViewById(R.id.rl_item_account);
                ivAccount = root.findViewById(R.id.iv_account);
                tvAccountName = root.findViewById(R.id.tv_account_name);
                ratingComment = root.findViewById(R.id.rating_comment);
                ivNew = root.findViewById(R.id.iv_new);
                tvNewContent = root.findViewById(R.id.tv_new_content);
                ivJuan = root.findViewById(R.id.iv_juan);
                tvJuanContent = root.findViewById(R.id.tv_juan_content);
                tvDistence = root.findViewById(R.id.tv_distence);
                price = root.findViewById(R.id.price);
            }
        }
    }

    /**
     * Backs the channel popup list, with one row per channel including the extra row added in
     * getChannlData.
     */
    class MyadapterBa extends BaseAdapter {
        @Override
        public int getCount() {
            // Guards the window before the channel request has succeeded.
            return channelDataBean == null ? 0 : channelDataBean.getData().size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewH holder;
            if (convertView == null) {
                holder = new ViewH();
                convertView = LayoutInflater.from(NewRetailSearchActivity.this).inflate(R.layout.item_pa_newtarl, null);
                holder.tv = (TextView) convertView.findViewById(R.id.tv);
                convertView.setTag(holder);
            } else {
                holder = (ViewH) convertView.getTag();
            }
            holder.tv.setText(channelDataBean.getData().get(position).getChannel_Name());
            holder.tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing and nulling the popup before reloading means the channel header's
                    // next tap builds a fresh popup.
                    popupWindow.dismiss();
                    popupWindow = null;
                    Channel_one = channelDataBean.getData().get(position).getID();
                    Channel_name = channelDataBean.getData().get(position).getChannel_Name();
                    CurrentIndex = 1;
                    // Stores the position minus one: the extra first row saves "-1" and the first
                    // real channel saves "0".
                    SPUtils.setPrefString(NewRetailSearchActivity.this, "accountposition", (position - 1) + "");
                    // A channel pick resets to page 1 and clears the list, keeping KeyWord and
                    // type.
                    getListData(true);
                }
            });
            return convertView;
        }

        class ViewH {
            TextView tv;
        }
    }

    /**
     * Backs the sort popup, with one row per entry in strings1.
     */
    class MyadapterBa1 extends BaseAdapter {
        @Override
        public int getCount() {
            return strings1 == null ? 0 : strings1.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewH holder;
            if (convertView == null) {
                holder = new ViewH();
                convertView = LayoutInflater.from(NewRetailSearchActivity.this).inflate(R.layout.item_pa_newtarl, null);
                holder.tv = (TextView) convertView.findViewById(R.id.tv);
                convertView.setTag(holder);
            } else {
                holder = (ViewH) convertView.getTag();
            }
            holder.tv.setText(strings1.get(position));
            holder.tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow1.dismiss();
                    popupWindow1 = null;
                    // Kept so tvThree can show the chosen label once results arrive.
                    Channel_namethree = strings1.get(position);
                    CurrentIndex = 1;
                    // The row index becomes the type parameter; tapping index 2 sends type "2".
                    type = position + "";
                    getListData(true);
                }
            });
            return convertView;
        }

        class ViewH {
            TextView tv;
        }
    }



    /**
     * Shows the loading image and starts the tip animation. The linear interpolator runs it at a
     * constant rate.
     */
    public void showImageView() {
        iv_loading.setVisibility(View.VISIBLE);
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(this, R.anim.tip);
        hyperspaceJumpAnimation.setInterpolator(new LinearInterpolator());
        iv_loading.startAnimation(hyperspaceJumpAnimation);
    }

    public void hintImageView() {
        // Clears the animation before hiding, so it stops rather than running on an invisible
        // view.
        iv_loading.clearAnimation();
        iv_loading.setVisibility(View.GONE);
    }
}
