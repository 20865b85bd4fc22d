/*
 * Shows a letter-grouped list of brand shop entries fetched from the server, topped by a header
 * view with country, account, account-3EM and catalog sections, plus a text filter and a letter
 * side index. On create, a cached group-type response stored under "cityswitchtop" is parsed first
 * if present, then initData requests it again. Each successful group-type parse with a non-empty
 * list triggers get_shopList, whose response fills MyAdapter through progressCitySwitchJson.
 * citySwitchListBean is the list state read by the search watcher, the index listener, the scroll
 * listener and MyAdapter's letter logic. Adapter positions in rv are data indexes plus one,
 * because the header takes position 0.
 */
package com.mireren.pingquan.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.newratail.NewRetailSearchActivity;
import com.mireren.pingquan.moudel.BrandApplicationBean;
import com.mireren.pingquan.moudel.GetCountryAccount3EMcatalogBean;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.PinYinUtils;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.utils.ToastUtils;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.mireren.pingquan.widget.CustomSGLayoutManager;
import com.mireren.pingquan.widget.QuickIndex;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SafBrandApplicationListActivity extends Activity {

    /**
     * Bound to the thread that builds the activity. It only queues the delayed hide of tv_word
     * posted in onUp, and onIndexChanged cancels that hide with removeCallbacksAndMessages(null).
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    private EditText etSearch;
    private RecyclerView rv_search;
    private RecyclerView rv;
    private ImageView ivBack;
    private HeaderView headerView;
    private QuickIndex slidebar;
    private TextView tv_word;
    private TextView tv_header_word;
    private LinearLayoutManager mLinearLayoutManager;
    private SafBrandApplicationListActivity mActivity;
    private MyAdapter myAdapter;
    /**
     * Parsed group-type response. Only a non-empty "200" result is acted on, by starting the shop
     * list load.
     */
    private BrandApplicationBean citySwitchTopBean;
    /**
     * Shop list currently shown in rv, or null before the first response parses. Its data indexes
     * map to rv adapter positions minus one, because of the header view.
     */
    private BrandApplicationBean citySwitchListBean;
    /**
     * Set by moveToPosition when the target row lies below the visible range. The next onScrolled
     * clears it and makes the final scrollBy that brings the row to the top.
     */
    private boolean move;
    /**
     * Adapter position (data index + 1) last requested through the letter index. The scroll
     * listener reads it after a far jump.
     */
    private int mIndex;
    /**
     * "0" means no country filter. The value is sent as Country_ID, controls whether the header
     * fetches its data, and decides what back does.
     */
    private String mCountryId = "0";
    /**
     * Assigned inside HeaderView's constructor from the header layout, not from the activity
     * layout. It stays null until the header is built.
     */
    private RecyclerView recycler_fenlei;
    /**
     * Loading image toggled by showImageView and hintImageView around each request.
     */
    private ImageView iv_loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.transparencyBar(this);
        setContentView(R.layout.activity_saf_brand_application_list);
        mActivity = this;
        // initView must run first. Everything after it uses the view fields, including
        // progressTopJson, whose get_shopList call starts the animation on iv_loading.
        initView();
        // Parsing the cached response lets the shop list request start before the fresh group-type
        // response arrives. initData parses the fresh response again, so get_shopList can run
        // twice in one launch.
        String cityswitchtop = SPUtils.getPrefString(getApplicationContext(), "cityswitchtop", "");
        if (!cityswitchtop.equals("")) {
            progressTopJson(cityswitchtop);
        }
        initData();
        initListener();
    }

    /**
     * Wires the back arrow, the live search filter, the letter index and the scroll listener. The
     * scroll listener keeps the floating letter in sync and finishes far jumps.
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
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A new result bean is built on every edit, so the search list reflects only the
                // current text.
                BrandApplicationBean searchBrandApplicationBean = new BrandApplicationBean();
                List<BrandApplicationBean.Data> datas = new ArrayList<>();
                String trim = etSearch.getText().toString();
                // Empty text hides the search results without filtering.
                if (!trim.equals("")) {
                    String substring = trim.substring(0, 1);
                    PinYinUtils.getPinYin(substring);
                    if (citySwitchListBean != null) {
                        for (int i = 0; i < citySwitchListBean.getData().size(); i++) {
                            // Matching is case-sensitive. For example, "Ab" matches "Abc" and
                            // "xAby" but not "aBc".
                            if (trim.equals(citySwitchListBean.getData().get(i).getSite_title()) || trim.equals(citySwitchListBean.getData().get(i).getSite_title().substring(0, 1)) || citySwitchListBean.getData().get(i).getSite_title().contains(trim)) {
                                datas.add(citySwitchListBean.getData().get(i));
                            }
                        }
                    }
                    searchBrandApplicationBean.setData(datas);
                    if (searchBrandApplicationBean.getData().size() > 0) {
                        rv_search.setVisibility(View.VISIBLE);
                        // A new adapter and layout manager are attached on every edit that yields
                        // at least one match. With no matches, the list is hidden instead.
                        RvSearchAdapter rvSearchAdapter = new RvSearchAdapter(searchBrandApplicationBean);
                        rv_search.setAdapter(rvSearchAdapter);
                        rv_search.setLayoutManager(new LinearLayoutManager(SafBrandApplicationListActivity.this));
                    } else {
                        rv_search.setVisibility(View.GONE);
                    }
                } else {
                    rv_search.setVisibility(View.GONE);
                }
            }
        });
        // Drives the letter bubble (tv_word), the floating letter (tv_header_word) and the jump to
        // the first entry of the chosen letter.
        slidebar.setOnIndexChangedListener(new QuickIndex.OnIndexChangedListener() {

            @Override
            public void onIndexChanged(String word) {
                // Cancels a pending hide from an earlier onUp, so the bubble stays visible while
                // the finger keeps moving.
                handler.removeCallbacksAndMessages(null);
                tv_word.setVisibility(View.VISIBLE);
                tv_word.setText(word);
                tv_header_word.setText(word);
                if (citySwitchListBean != null) {
                    for (int i = 0; i < citySwitchListBean.getData().size(); i++) {
                        // 定位
                        String letter = citySwitchListBean.getData().get(i).getInt_Order_ABC().toUpperCase();
                        if (letter.equals(word)) {

                            // Adds one because the header view takes adapter position 0. For
                            // example, the first "C" entry at data index 4 becomes position 5. The
                            // loop returns on the first match, so a letter with no entries leaves
                            // the list where it is.
                            SafBrandApplicationListActivity.this.mIndex = i + 1;
                            moveToPosition(mIndex);
                            return;
                        }
                    }
                }

            }

            @Override
            public void onUp() {

                // Hides the bubble 2000 ms after the finger lifts, unless an index change removes
                // the callback first.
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
                final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                    //获取最后一个可见的ItemPosition
                    linearManager.findLastVisibleItemPosition();
                    // Kept in a field, but read only within this callback.
                    firstItemPosition = linearManager.findFirstVisibleItemPosition();
                    // Position 0 is the header view, so the floating letter appears only once a
                    // list row is first visible. A row at position p shows data entry p - 1; for
                    // example, position 3 shows the letter of data entry 2.
                    if (firstItemPosition >= 1) {
                        tv_header_word.setVisibility(View.VISIBLE);
                        if (citySwitchListBean != null && citySwitchListBean.getData().size() > 0) {
                            tv_header_word.setText(citySwitchListBean.getData().get(firstItemPosition - 1).getInt_Order_ABC());
                        }

                    } else {
                        // While the header is at the top, the floating letter is hidden and reset
                        // to "A".
                        tv_header_word.setText("A");
                        tv_header_word.setVisibility(View.GONE);
                    }
                }
                // Second stage of moveToPosition's far-below case. scrollToPosition only makes the
                // row visible, so once it is laid out, the row's offset from the top is scrolled
                // away here.
                if (move) {
                    move = false;
                    //获取要置顶的项在当前屏幕的位置，mIndex是记录的要置顶项在RecyclerView中的位置
                    int n = mIndex - mLinearLayoutManager.findFirstVisibleItemPosition();
                    // Skips the correction when the target is not among the laid-out children, for
                    // example when the list cannot scroll far enough.
                    if (0 <= n && n < rv.getChildCount()) {
                        //获取要置顶的项顶部离RecyclerView顶部的距离
                        int top = rv.getChildAt(n).getTop();
                        //最后的移动
                        rv.scrollBy(0, top);
                    }
                }
            }
        });

    }

    /**
     * Scrolls rv so that adapter position n ends at the top, choosing the method by where n sits
     * relative to the visible rows. A target above or at the first visible row is reached with
     * scrollToPosition alone. A target already on screen is lifted by its child's top offset. A
     * target below the screen needs the scroll listener's follow-up, signalled through move. It
     * stores the layout manager in mLinearLayoutManager, which onScrolled uses for that follow-up.
     */
    private void moveToPosition(int n) {
        RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            mLinearLayoutManager = (LinearLayoutManager) layoutManager;
        }

        //获取第一个可见view的位置
        int firstItem = mLinearLayoutManager.findFirstVisibleItemPosition();
        //获取最后一个可见view的位置
        int lastItem = mLinearLayoutManager.findLastVisibleItemPosition();

        //然后区分情况
        if (n <= firstItem) {
            //当要置顶的项在当前显示的第一个项的前面时
            rv.scrollToPosition(n);
        } else if (n <= lastItem) {
            //当要置顶的项已经在屏幕上显示时
            int top = rv.getChildAt(n - firstItem).getTop();
            // Child views are indexed from the first visible row. For example, first visible 3 and
            // n 6 give child 3, and scrolling by its top offset moves it to the top.
            rv.scrollBy(0, top);
        } else {
            //当要置顶的项在当前显示的最后一项的后面时
            rv.scrollToPosition(n);
            //这里这个变量是用在RecyclerView滚动监听里面的
            move = true;
        }

    }

    /**
     * First visible adapter position from the latest onScrolled.
     */
    private int firstItemPosition;

    /**
     * Requests the group-type list. On success, the raw response is cached under "cityswitchtop"
     * before it is parsed, so the next launch can start from it.
     */
    private void initData() {
        showImageView();
        NetModelImpl netModel = new NetModelImpl();
        Map value = new HashMap<>();
        value.put("OP", "Getuser_Group_Type");
        // Only a locale country of CN sends "zh"; for example, a zh_TW locale sends "en".
        value.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        netModel.postNetValue(Constants.SERVER + "/ajax/CommonHandler.ashx", value, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                Log.e("TAGresponse", Constants.SERVER + "/ajax/CommonHandler.ashx");
                Log.e("TAGresponse", response);
                hintImageView();
                // The response is cached whatever its error code. progressTopJson decides whether
                // it is usable.
                SPUtils.setPrefString(getApplicationContext(), "cityswitchtop", response);
                progressTopJson(response);
            }

            @Override
            public void onError(String error) {
                Log.e("TAGresponse", error);
                // On failure only the loading image is hidden. A cached response parsed in
                // onCreate still drives the list.
                hintImageView();
            }
        }, this);

    }

    /**
     * Loads the shop list for the current mCountryId with an empty keyword and PlantType "0". The
     * account and group IDs are read from Constants at call time, and the response replaces the
     * list via progressCitySwitchJson.
     */
    private void get_shopList() {
        showImageView();
        NetModelImpl netModel = new NetModelImpl();
        Map value = new HashMap<>();
        value.put("OP", "Get_shopList");
        value.put("Account_ID", Constants.ACCOUNT_ID);
        value.put("user_Group_ID", Constants.GROUPID);
        value.put("keyword", "");
        value.put("PlantType", "0");
        value.put("Country_ID", "" + mCountryId);
        netModel.postNetValue(Constants.WxHandle, value, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                Log.e("TAGresponse", response);
                hintImageView();
                progressCitySwitchJson(response);
            }

            @Override
            public void onError(String error) {
                // Errors leave the list as it was.
                hintImageView();
            }
        }, this);
    }

    /**
     * Parses a shop list response into citySwitchListBean. The assignment is inside the try, so
     * malformed JSON is only printed and the previous bean stays in place.
     */
    private void progressCitySwitchJson(String response) {
        try {
            Gson gson = new Gson();
            citySwitchListBean = gson.fromJson(response, BrandApplicationBean.class);
            // Any error code other than "200", or an empty list, clears an existing list. A
            // non-empty success rebuilds the layout manager each time, but the adapter and header
            // view are created only once and reused.
            if (citySwitchListBean != null && citySwitchListBean.getErrorCode().equals("200")) {
                if (citySwitchListBean.getData().size() > 0) {
                    rv.setVisibility(View.VISIBLE);
                    List<BrandApplicationBean.Data> data = citySwitchListBean.getData();
                    rv.setLayoutManager(new LinearLayoutManager(this));
                    if (myAdapter == null) {
                        myAdapter = new MyAdapter(R.layout.item_brand_application);
                        rv.setAdapter(myAdapter);
                    }
                    if (headerView == null) {
                        // The header is built only once. Its constructor starts its own request
                        // for the header sections.
                        headerView = new HeaderView(this);
                        myAdapter.setHeaderView(headerView);
                    }
                    // Row binding compares each row with citySwitchListBean's list by index, so
                    // the adapter must get that same list in the same order.
                    myAdapter.setNewData(data);
                } else if (myAdapter != null) {
                    myAdapter.setNewData(new ArrayList<BrandApplicationBean.Data>());
                }
            } else if (myAdapter != null) {
                myAdapter.setNewData(new ArrayList<BrandApplicationBean.Data>());
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

    }

    /**
     * Parses the group-type response. A "200" result with at least one entry starts get_shopList
     * and marks the first entry checked; the entries are not otherwise shown here.
     */
    private void progressTopJson(String response) {
        try {
            Gson gson = new Gson();
            citySwitchTopBean = gson.fromJson(response, BrandApplicationBean.class);
            if (citySwitchTopBean != null && citySwitchTopBean.getErrorCode().equals("200")) {
                if (citySwitchTopBean.getData().size() > 0) {
                    List<BrandApplicationBean.Data> data = citySwitchTopBean.getData();
                    get_shopList();
                    data.get(0).setCheck(true);
                    String ID = "";
                    if (!ID.equals("")) {
                        progressCitySwitchJson("");
                    }
                }
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

    }

    /**
     * Looks up the activity's views and keeps the search cursor hidden until the field is first
     * tapped.
     */
    private void initView() {
        iv_loading = (ImageView) findViewById(R.id.iv_loading);
        rv = (RecyclerView) findViewById(R.id.rv);
        tv_word = (TextView) findViewById(R.id.tv_word);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tv_header_word = (TextView) findViewById(R.id.tv_header_word);
        etSearch = (EditText) findViewById(R.id.et_search);
        slidebar = (QuickIndex) findViewById(R.id.slidebar);
        rv_search = (RecyclerView) findViewById(R.id.rv_search);
        etSearch.setCursorVisible(false);
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once shown, the cursor is not hidden again by this class.
                etSearch.setCursorVisible(true);
            }
        });

    }

    /**
     * Fills the catalog list in the header. More than ten entries use CustomSGLayoutManager(2, 0)
     * with speed ratio 1; ten or fewer use a five-column vertical grid. For example, 12 entries
     * take the first branch and 10 the second. Null or empty input leaves the RecyclerView
     * untouched.
     */
    private void setTopData(List<GetCountryAccount3EMcatalogBean.Account_Catalog> channledata, RecyclerView recycler_top) {
        if (channledata != null && channledata.size()>0) {
            if (channledata.size() > 10) {
                TopRvsAdapter topRvsAdapter = new TopRvsAdapter(channledata);
                recycler_top.setAdapter(topRvsAdapter);
                CustomSGLayoutManager customSGLayoutManager = new CustomSGLayoutManager(2, 0);
                customSGLayoutManager.setSpeedRatio(1);
                recycler_top.setLayoutManager(customSGLayoutManager);
            } else {
                TopRvsAdapter topRvsAdapter = new TopRvsAdapter(channledata);
                recycler_top.setAdapter(topRvsAdapter);
                recycler_top.setLayoutManager(new GridLayoutManager(mActivity, 5, GridLayoutManager.VERTICAL, false));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Shows the loading image and runs R.anim.tip with a linear interpolator, so the animation
     * runs at a constant rate. Calls are not counted: several requests share this image, and the
     * first response to arrive hides it.
     */
    public void showImageView() {
        iv_loading.setVisibility(View.VISIBLE);
        Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.tip);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        iv_loading.startAnimation(operatingAnim);
    }

    /**
     * Stops the animation before hiding the image. Calling it while already hidden changes nothing
     * visible.
     */
    public void hintImageView() {
        iv_loading.clearAnimation();
        iv_loading.setVisibility(View.GONE);
    }

    /**
     * With no country filter, back closes the screen. Otherwise it clears the filter and reloads
     * the unfiltered list instead. That branch reads headerView, which exists only after a
     * non-empty shop list has arrived.
     */
    @Override
    public void onBackPressed() {
        if (mCountryId.equals("0")) {
            finish();
        } else {
            // Unchecks every country in the header adapter's list, then notifyDataSetChanged
            // redraws their backgrounds as white.
            List<GetCountryAccount3EMcatalogBean.Country> data = headerView.mAdapterCountry.getData();
            for (int i = 0; i < data.size(); i++) {
                data.get(i).setChecked(false);
            }
            headerView.mAdapterCountry.notifyDataSetChanged();
            mCountryId = "0";
            findViewById(R.id.linear_tuijian).setVisibility(View.VISIBLE);
            // Reloads the shop list with Country_ID "0".
            get_shopList();
        }
    }

    /**
     * Header row of MyAdapter, inflated from saf_pinpai_list_header. It holds a horizontal country
     * list, a four-column account grid, a horizontal account-3EM list and the catalog list. As an
     * inner class, it reaches the activity's loading image, recycler_fenlei and startActivity.
     */
    class HeaderView extends LinearLayout {
        private final Context mContext;

        private RecyclerView mRecyclerCountry;
        private RecyclerView mRecyclerTuijian;
        private final RecyclerView mRecycler3EM;
        private final CountryAdapter mAdapterCountry;
        private final AccountAdapter mAdapterTuiJian;
        private final EMAdapter mAdapter3EM;

        /**
         * The adapters are attached empty and filled later by getCountryAccount3EMcatalog. The
         * constructor also sets the activity's recycler_fenlei field.
         */
        public HeaderView(Context context) {
            super(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            setLayoutParams(lp);
            this.mContext = context;
            LayoutInflater.from(context).inflate(R.layout.saf_pinpai_list_header, this);
            recycler_fenlei = (RecyclerView) findViewById(R.id.recycler_fenlei);
            mRecyclerCountry = (RecyclerView) findViewById(R.id.recycler_country);
            mRecyclerTuijian = (RecyclerView) findViewById(R.id.recycler_tuijian);
            mRecycler3EM = (RecyclerView) findViewById(R.id.recycler_3_em);
            LinearLayoutManager linearLayoutManagerCountry = new LinearLayoutManager(context);
            linearLayoutManagerCountry.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerCountry.setLayoutManager(linearLayoutManagerCountry);
            mAdapterCountry = new CountryAdapter(R.layout.item_saf_country);
            mRecyclerCountry.setAdapter(mAdapterCountry);

            mRecyclerTuijian.setLayoutManager(new GridLayoutManager(context, 4));
            mAdapterTuiJian = new AccountAdapter(R.layout.item_saf_pinpai);
            mRecyclerTuijian.setAdapter(mAdapterTuiJian);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecycler3EM.setLayoutManager(linearLayoutManager);
            mAdapter3EM = new EMAdapter(R.layout.item_saf_pinpai);
            mRecycler3EM.setAdapter(mAdapter3EM);
            // The header data is fetched only when no country filter is set at construction.
            if (mCountryId.equals("0")) {
                getCountryAccount3EMcatalog();
            }
        }

        /**
         * Fetches all four header sections in one request. Each section is replaced only when its
         * list is non-empty, so an empty section keeps whatever it showed before.
         */
        private void getCountryAccount3EMcatalog() {
            showImageView();
            NetModelImpl netModel = new NetModelImpl();
            Map value = new HashMap<>();
            value.put("OP", "GetCountryAccount3EMcatalog");
            netModel.postNetValue(Constants.XzHandler, value, new NetConnectionBack() {
                @Override
                public void onSuccess(String response) {
                    // The loading image is cleared as soon as any response arrives.
                    hintImageView();
                    Gson gson = new Gson();
                    GetCountryAccount3EMcatalogBean bean = null;
                    try {
                        bean = gson.fromJson(response, GetCountryAccount3EMcatalogBean.class);
                        // Only a "200" response fills the header sections.
                        if (bean != null && bean.getErrorCode().equals("200")) {
                            GetCountryAccount3EMcatalogBean.Data data = bean.getData();
                            if (data.getCountry() != null && data.getCountry().size() > 0) {
                                mAdapterCountry.setNewData(data.getCountry());
                            }
                            if (data.getAccount() != null && data.getAccount().size() > 0) {
                                mAdapterTuiJian.setNewData(data.getAccount());
                            }
                            if (data.getAccount3EM() != null && data.getAccount3EM().size() > 0) {
                                mAdapter3EM.setNewData(data.getAccount3EM());
                            }
                            // Catalog entries go through setTopData, which also chooses the layout
                            // manager from the count.
                            if (data.getAccount_Catalog() != null && data.getAccount_Catalog().size() > 0) {
                                setTopData(data.getAccount_Catalog(), recycler_fenlei);
                            }
                        }
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(String error) {
                    hintImageView();
                }
            }, mContext);
        }

        /**
         * Binds account-3EM items with logo and title. A tap opens MakerApplyProductActivity with
         * the item's ID, as a string, under "Shop_Account_ID".
         */
        class EMAdapter extends BaseQuickAdapter<GetCountryAccount3EMcatalogBean.Account3EM, BaseViewHolder> {
            public EMAdapter(int layoutResId) {
                super(layoutResId);
            }

            @Override
            protected void convert(final BaseViewHolder baseViewHolder, final GetCountryAccount3EMcatalogBean.Account3EM item) {
                GlideUtils.loadPic(mContext, item.getSite_Logo(), (ImageView) baseViewHolder.getView(R.id.img_flag));
                baseViewHolder.setText(R.id.tv_country, "" + item.getSite_title());
                baseViewHolder.getView(R.id.item_parent).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(SafBrandApplicationListActivity.this, MakerApplyProductActivity.class)
                                .putExtra("Shop_Account_ID", "" + item.getID()));
                    }
                });
            }
        }

        /**
         * Same binding and tap target as EMAdapter, applied to the account grid.
         */
        class AccountAdapter extends BaseQuickAdapter<GetCountryAccount3EMcatalogBean.Account, BaseViewHolder> {
            public AccountAdapter(int layoutResId) {
                super(layoutResId);
            }

            @Override
            protected void convert(final BaseViewHolder baseViewHolder, final GetCountryAccount3EMcatalogBean.Account item) {
                GlideUtils.loadPic(mContext, item.getSite_Logo(), (ImageView) baseViewHolder.getView(R.id.img_flag));
                baseViewHolder.setText(R.id.tv_country, "" + item.getSite_title());
                baseViewHolder.getView(R.id.item_parent).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(SafBrandApplicationListActivity.this, MakerApplyProductActivity.class)
                                .putExtra("Shop_Account_ID", "" + item.getID()));
                    }
                });
            }
        }

        /**
         * Binds each country's flag, scaled with fitCenter, and its name. A tap opens
         * SafShangQiaoListActivity with the country ID under "mCountryId"; it does not filter this
         * list.
         */
        class CountryAdapter extends BaseQuickAdapter<GetCountryAccount3EMcatalogBean.Country, BaseViewHolder> {
            public CountryAdapter(int layoutResId) {
                super(layoutResId);
            }

            @Override
            protected void convert(final BaseViewHolder baseViewHolder, final GetCountryAccount3EMcatalogBean.Country item) {
                Glide.with(mContext).load(item.getNational_Flag())
                        .apply(new RequestOptions().fitCenter())
                        .into((ImageView) baseViewHolder.getView(R.id.img_flag));
                baseViewHolder.setText(R.id.tv_country, "" + item.getCcname());
                // The background follows isChecked on every bind: gainsboro when checked, white
                // otherwise. This lets onBackPressed reset the look by clearing the flags.
                if (item.isChecked()) {
                    baseViewHolder.setBackgroundColor(R.id.item_parent, getResources().getColor(R.color.gainsboro));
                } else {
                    baseViewHolder.setBackgroundColor(R.id.item_parent, getResources().getColor(R.color.white));
                }
                baseViewHolder.getView(R.id.item_parent).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(mActivity, SafShangQiaoListActivity.class)
                                .putExtra("mCountryId", "" + item.getID()));
                    }
                });
            }
        }

    }

    /**
     * Binds main list rows. A row's letter header (linear_zimu) is shown only when its letter
     * differs from the previous entry's, so entries must arrive grouped by Int_Order_ABC.
     */
    public class MyAdapter extends BaseQuickAdapter<BrandApplicationBean.Data, BaseViewHolder> {

        public MyAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, final BrandApplicationBean.Data item) {
            final AutoRelativeLayout linClick = (AutoRelativeLayout) baseViewHolder.getView(R.id.lin_click);
            final TextView tvItemWord = (TextView) baseViewHolder.getView(R.id.tv_item_word);
            View linearZimu = baseViewHolder.getView(R.id.linear_zimu);
            final ImageView imgLogo = (ImageView) baseViewHolder.getView(R.id.img_logo);
            final TextView tvItemName = (TextView) baseViewHolder.getView(R.id.tv_item_name);
            final TextView tvItemFullname = (TextView) baseViewHolder.getView(R.id.tv_item_fullname);
            final TextView tv_concern = (TextView) baseViewHolder.getView(R.id.tv_concern);

            tvItemName.setText(item.getSite_title());
            GlideUtils.loadPic(SafBrandApplicationListActivity.this, item.getSite_Logo(), imgLogo);
            tvItemFullname.setText(item.getSlogan());
            tvItemWord.setText(item.getInt_Order_ABC());
            // The data index comes from a search of the adapter's list on each bind. The first row
            // always shows its letter; for example, letters A, A, B show headers on rows 0 and 2.
            if (getData().indexOf(item) == 0) {
                linearZimu.setVisibility(View.VISIBLE);
            } else {
                // Looks up the previous entry in citySwitchListBean's list at index - 1, which
                // relies on that list matching the adapter's data.
                if (item.getInt_Order_ABC().equals(citySwitchListBean.getData().get(getData().indexOf(item) - 1).getInt_Order_ABC())) {
                    linearZimu.setVisibility(View.GONE);
                } else {
                    linearZimu.setVisibility(View.VISIBLE);
                }
            }
            linClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {   //品牌申请商铺详情
                    startActivity(new Intent(SafBrandApplicationListActivity.this, MakerApplyProductActivity.class)
                            .putExtra("Shop_Account_ID", "" + item.getID())
                    );
                }
            });
            // The tv_concern button opens the same detail screen as a tap on the row.
            tv_concern.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(SafBrandApplicationListActivity.this, MakerApplyProductActivity.class)
                            .putExtra("Shop_Account_ID", "" + item.getID())
                    );
                }
            });

        }
    }

    /**
     * Adapter for search results held in the given bean. It reuses the item_brand_application row
     * layout but always hides the letter header. getItemCount reads the bean's list on each call.
     */
    class RvSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        BrandApplicationBean searchBrandApplicationBean;

        public RvSearchAdapter(BrandApplicationBean searchBrandApplicationBean) {
            this.searchBrandApplicationBean = searchBrandApplicationBean;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(SafBrandApplicationListActivity.this).inflate(R.layout.item_brand_application, parent, false);
            return new MyHolder(inflate);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final List<BrandApplicationBean.Data> data = searchBrandApplicationBean.getData();
            if (holder instanceof MyHolder) {
                final MyHolder myHolder = (MyHolder) holder;
                myHolder.tvItemName.setText(data.get(position).getSite_title());
                GlideUtils.loadPic(SafBrandApplicationListActivity.this, data.get(position).getSite_Logo(), myHolder.imgLogo);
                myHolder.tvItemFullname.setText(data.get(position).getSlogan());
                myHolder.tvItemWord.setText(data.get(position).getInt_Order_ABC());
                data.get(position).getInt_Order_ABC();
                myHolder.linearZimu.setVisibility(View.GONE);
                // The listener captures the list and the position at bind time.
                myHolder.linClick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(SafBrandApplicationListActivity.this, MakerApplyProductActivity.class).
                                putExtra("Shop_Account_ID", "" + data.get(position).getID()));
                    }
                });
                // In search results, this button only shows a toast, unlike in the main list.
                myHolder.tv_concern.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtils.showToast(SafBrandApplicationListActivity.this, "点击申请");
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return searchBrandApplicationBean.getData().size();
        }

        class MyHolder extends RecyclerView.ViewHolder {
            private AutoRelativeLayout linClick;
            private TextView tvItemWord;
            private View linearZimu;
            private ImageView imgLogo;
            private TextView tvItemName;
            private TextView tvItemFullname;
            private TextView tv_concern;

            public MyHolder(View itemView) {
                super(itemView);
                AutoUtils.auto(itemView);
                linClick = (AutoRelativeLayout) itemView.findViewById(R.id.lin_click);
                tvItemWord = (TextView) itemView.findViewById(R.id.tv_item_word);
                linearZimu = itemView.findViewById(R.id.linear_zimu);
                imgLogo = (ImageView) itemView.findViewById(R.id.img_logo);
                tvItemName = (TextView) itemView.findViewById(R.id.tv_item_name);
                tvItemFullname = (TextView) itemView.findViewById(R.id.tv_item_fullname);
                tv_concern = (TextView) itemView.findViewById(R.id.tv_concern);
            }
        }
    }


    /**
     * Catalog entries for recycler_fenlei. Each tap first stores the tapped position as a string
     * under the "accountposition" preference, then opens a screen.
     */
    class TopRvsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<GetCountryAccount3EMcatalogBean.Account_Catalog> channledata;

        public TopRvsAdapter(List<GetCountryAccount3EMcatalogBean.Account_Catalog> channledata) {
            this.channledata = channledata;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(mActivity).inflate(R.layout.top_item_retail, parent, false);
            return new ViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
            ViewHolder topViewHoleder = (ViewHolder) viewHolder;
            topViewHoleder.tvName.setText(channledata.get(position).getChannel_Name());
            GlideUtils.loadPic(mActivity, channledata.get(position).getChannel_icon(), topViewHoleder.ivTop, true, R.drawable.retail_top_default);
            topViewHoleder.itemTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SPUtils.setPrefString(mActivity, "accountposition", "" + position);
                    // A URL_GoTo longer than seven characters opens ShopGoodsWebActivity with that
                    // URL. Null or shorter values, including exactly seven characters, open
                    // NewRetailSearchActivity with the channel ID and name.
                    if (channledata.get(position).getURL_GoTo() != null && channledata.get(position).getURL_GoTo().length() > 7) {
                        startActivity(new Intent(mActivity, ShopGoodsWebActivity.class).putExtra("GOODS_SHOP_URL", channledata.get(position).getURL_GoTo()));
                    } else {
                        startActivity(new Intent(mActivity, NewRetailSearchActivity.class).putExtra("channelid", "" + channledata.get(position).getID()).
                                putExtra("channelname", channledata.get(position).getChannel_Name()));
                    }
                }
            });
        }


        @Override
        public int getItemCount() {
            return channledata.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private AutoLinearLayout itemTop;
            private ImageView ivTop;
            private TextView tvName;

            public ViewHolder(View itemView) {
                super(itemView);
                AutoUtils.auto(itemView);
                itemTop = (AutoLinearLayout) itemView.findViewById(R.id.item_top);
                ivTop = (ImageView) itemView.findViewById(R.id.iv_top);
                tvName = (TextView) itemView.findViewById(R.id.tv_name);
            }
        }
    }


}
