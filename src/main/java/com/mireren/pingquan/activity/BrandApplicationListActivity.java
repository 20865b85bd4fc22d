/*
 * Shows a lettered, scrollable list of brands with a search box, an A–Z side index and a row of
 * tabs. onCreate draws the tabs from a cached response first, then initData asks the server for
 * them again. Each time the tabs load, the first tab is marked and getNetData runs; its response
 * fills citySwitchListBean and the main list. citySwitchListBean is the shared source for the list
 * adapter, the search filter, the side index and the sticky letter header. moveToPosition jumps to
 * a letter; when the target is below the screen, the scroll listener finishes the jump through the
 * move and mIndex fields.
 */
package com.mireren.pingquan.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.moudel.BrandApplicationBean;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.PinYinUtils;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.mireren.pingquan.widget.BaseRecyclerAdapter;
import com.mireren.pingquan.widget.QuickIndex;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class BrandApplicationListActivity extends Activity {
    private RecyclerView rv;
    private RecyclerView rv_tiele;
    /**
     * Parsed shop list, null until the first Get_shopList response parses; the search and index
     * listeners check for null because they can fire before it arrives.
     */
    private BrandApplicationBean citySwitchListBean;
    /**
     * Parsed tab list from the Getuser_Group_Type response, taken from the cache or from the
     * network.
     */
    private BrandApplicationBean citySwitchTopBean;
    private MyAdapter myAdapter;
    private TextView tv_word;
    private List<BrandApplicationBean.Data> data;
    private List<BrandApplicationBean.Data> hotData;
    private ImageView ivBack;
    private View tv_has_applied;
    private TextView tv_header_word;
    private EditText etSearch;
    private QuickIndex slidebar;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Set by moveToPosition when the target row was below the screen; the next onScrolled call
     * clears it and scrolls the row at mIndex to the top.
     */
    private boolean move;
    private int mIndex;
    private AutoRelativeLayout lin_top;
    private RecyclerView rv_search;
    private boolean isClick;
    private boolean isClickHot;
    private AMapLocationClientOption mLocationOption;
    private AMapLocationClient mlocationClient;

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

        }
    };
    private TextView tv_cancle;
    /**
     * First visible adapter position, refreshed on every scroll; a tab click resets it to 0.
     */
    private int firstItemPosition;
    private ImageView iv_loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if ("0".equals("1") && "1".equals("0")) {
            startActivity(new Intent(BrandApplicationListActivity.this,SafBrandApplicationListActivity.class));
            finish();
        }
        StatusBarCompat.transparencyBar(BrandApplicationListActivity.this);
        setContentView(R.layout.activity_brand_application_list);
        initView();
        // A cached tab response lets the tabs and the list start loading before the network
        // answers; with no cache the tabs wait for initData.
        String cityswitchtop = SPUtils.getPrefString(getApplicationContext(), "cityswitchtop", "");
        if (!cityswitchtop.equals("")) {
            progressTopJson(cityswitchtop);
        }
        initData();
        initListener();
    }

    private void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_has_applied.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Both extras fall back to an empty string when the preference is absent, and the
                // "" + prefix makes them strings.
                startActivity(new Intent(BrandApplicationListActivity.this, BrandHasAppliedActivity.class).putExtra("USER_ID", "" + SPUtils.getPrefString(getApplicationContext(), "USER_ID", "")).putExtra("Member_ID_Parent", "" + SPUtils.getPrefString(getApplicationContext(), "PARENT_ID", "")));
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
                BrandApplicationBean searchBrandApplicationBean = new BrandApplicationBean();
                List<BrandApplicationBean.Data> searchData = new ArrayList<>();
                // The filter is rebuilt from scratch on each edit, so deleting characters widens
                // the results again.
                String s = etSearch.getText().toString();
                if (!s.equals("")) {
                    tv_cancle.setVisibility(View.VISIBLE);
                    PinYinUtils.getPinYin(s.substring(0, 1));
                    // the list may not have been loaded yet
                    if (citySwitchListBean != null) {
                        for (int i = 0; i < citySwitchListBean.getData().size(); i++) {
                            // The first two tests are also covered by contains, so any title
                            // containing the typed text matches, case-sensitively: "ea" matches
                            // "Pear", but "p" does not.
                            if (s.equals(citySwitchListBean.getData().get(i).getSite_title()) || s.equals(citySwitchListBean.getData().get(i).getSite_title().substring(0, 1)) || citySwitchListBean.getData().get(i).getSite_title().contains(s)) {
                                searchData.add(citySwitchListBean.getData().get(i));
                            }
                        }
                    }
                    searchBrandApplicationBean.setData(searchData);


                    // The results view is shown only when something matched, and hidden otherwise.
                    if (searchBrandApplicationBean.getData().size() > 0) {
                        rv_search.setVisibility(View.VISIBLE);
                        RvSearchAdapter rvSearchAdapter = new RvSearchAdapter(searchBrandApplicationBean);
                        rv_search.setAdapter(rvSearchAdapter);

                        // A new adapter and layout manager are made on every matching keystroke,
                        // showing the current results only.
                        rv_search.setLayoutManager(new LinearLayoutManager(BrandApplicationListActivity.this));

                    } else {
                        rv_search.setVisibility(View.GONE);
                    }
                } else {
                    rv_search.setVisibility(View.GONE);
                    tv_cancle.setVisibility(View.GONE);
                }
            }
        });
        // Cancel hides the results and the button but keeps the typed text, so the next edit
        // filters again.
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rv_search.setVisibility(View.GONE);
                tv_cancle.setVisibility(View.GONE);
            }
        });
        slidebar.setOnIndexChangedListener(new QuickIndex.OnIndexChangedListener() {
            @Override
            public void onIndexChanged(String indexs) {
                // Cancels a hide still pending from an earlier onUp, so the overlay stays visible
                // while the finger keeps moving.
                handler.removeCallbacksAndMessages(null);
                tv_word.setVisibility(View.VISIBLE);
                tv_word.setText(indexs);
                tv_header_word.setText(indexs);
                if (citySwitchListBean != null) {
                    for (int i = 0; i < citySwitchListBean.getData().size(); i++) {
                        // Stops at the first row whose letter, upper-cased, equals the index: with
                        // letters "a","b","b" and index "B", i is 1.
                        if (citySwitchListBean.getData().get(i).getInt_Order_ABC().toUpperCase().equals(indexs)) {
                            // The code takes adapter positions to be one ahead of data indices,
                            // the same offset the scroll listener subtracts.
                            mIndex = i + 1;
                            moveToPosition(i + 1);

                            break;
                        }
                    }
                }
            }

            @Override
            public void onUp() {
                // The overlay disappears 2000 ms after the finger lifts, unless another index
                // change cancels this first.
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
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    linearLayoutManager.findLastVisibleItemPosition();
                    firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();

                    // Position 0 is treated as the top of the list; from position 1 on, the header
                    // shows the letter of data index position − 1, so position 5 shows data item
                    // 4's letter.
                    if (firstItemPosition >= 1) {
                        tv_header_word.setVisibility(View.VISIBLE);
                        if (citySwitchListBean != null && citySwitchListBean.getData().size() > 0) {
                            tv_header_word.setText(citySwitchListBean.getData().get(firstItemPosition - 1).getInt_Order_ABC());
                        }

                    } else {
                        tv_header_word.setText("A");
                        tv_header_word.setVisibility(View.GONE);
                    }
                }
                // mLinearLayoutManager is assigned in moveToPosition, the only place that sets
                // move, so it exists whenever this branch runs.
                if (move) {
                    move = false;
                    //获取第一个可见view的位置
                    int i = mIndex - mLinearLayoutManager.findFirstVisibleItemPosition();
                    if (i >= 0 && i < rv.getChildCount()) {
                        //获取要置顶的项顶部离RecyclerView顶部的距离
                        int top = rv.getChildAt(i).getTop();
                        //最后的移动
                        rv.scrollBy(0, top);
                    }
                }
            }
        });

    }

    /**
     * Puts adapter position n at the top of the list, using the layout manager attached to rv.
     */
    private void moveToPosition(int n) {
        //获取第一个可见view的位置
        RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            mLinearLayoutManager = (LinearLayoutManager) layoutManager;

        }
        // scrollToPosition brings a row below the screen only to the bottom edge, so that case
        // also sets move for onScrolled to lift the row to the top.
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
            // Children are counted from the first visible row: with rows 3–10 shown and n = 6,
            // child 3 is the target, and scrolling by its top moves it to the top edge.
            rv.scrollBy(0, top);
        } else {
            //当要置顶的项在当前显示的最后一项的后面时
            rv.scrollToPosition(n);
            //这里这个变量是用在RecyclerView滚动监听里面的
            move = true;
        }
    }


    /**
     * Starts the spinner, then requests the tab list; both callbacks stop the spinner.
     */
    private void initData() {
        //进度条
        showImageView();
        NetModelImpl mNetModel = new NetModelImpl();
        Map<String, String> resultMap = new HashMap<>();
        resultMap.put("OP", "Getuser_Group_Type");
        // Sends "zh" when the locale's country is CN, as in zh_CN, and "en" for any other country,
        // including zh_TW.
        resultMap.put("lang",""+(getResources().getConfiguration().locale.getCountry().equals("CN")?"zh":"en"));
        mNetModel.postNetValue(Constants.SERVER + "/ajax/CommonHandler.ashx", resultMap, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                Log.e("TAGresponse", Constants.SERVER + "/ajax/CommonHandler.ashx");
                Log.e("TAGresponse", response);
                //停止加载动画
                hintImageView();
                // The raw response is cached before parsing, even one with a non-200 code;
                // progressTopJson ignores such a response on the next start.
                SPUtils.setPrefString(getApplicationContext(), "cityswitchtop", response);
                progressTopJson(response);
            }

            @Override
            public void onError(String response) {
                //停止加载动画
                Log.e("TAGresponse", response);
                // On failure the tabs already drawn from the cache stay in place.
                hintImageView();
            }


        }, BrandApplicationListActivity.this);
    }

    /**
     * Requests the shop list; every parameter comes from Constants or is fixed, so the same
     * request is sent whichever tab is checked.
     */
    private void getNetData() {
        NetModelImpl mNetModel = new NetModelImpl();
        Map<String, String> resultMap = new HashMap<>();
        resultMap.put("OP", "Get_shopList");
        resultMap.put("Account_ID", Constants.ACCOUNT_ID);
        resultMap.put("user_Group_ID", Constants.GROUPID);
        resultMap.put("keyword", "");
        resultMap.put("PlantType", "0");
        mNetModel.postNetValue(Constants.WxHandle, resultMap, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                Log.e("TAGresponse", response);
                //停止加载动画
                hintImageView();
                // Parsing replaces the list and its adapter.
                progressCitySwitchJson(response);
            }

            @Override
            public void onError(String response) {
                //停止加载动画
                hintImageView();
            }

        }, BrandApplicationListActivity.this);
    }

    /**
     * hotData is reset to an empty list here and is not filled anywhere in this class.
     */
    private void progressCitySwitchJson(String response) {
        hotData = new ArrayList<>();
        try {
            Gson gson = new Gson();
            // If fromJson throws, the assignment never happens, and citySwitchListBean keeps its
            // previous value.
            citySwitchListBean = gson.fromJson(response, BrandApplicationBean.class);
            if (citySwitchListBean != null && citySwitchListBean.getErrorCode().equals("200")) {
                // An empty or non-200 response leaves rv as it was, so after a tab click, which
                // hides rv, the list stays hidden.
                if (citySwitchListBean.getData().size() > 0) {
                    rv.setVisibility(View.VISIBLE);
                    List<BrandApplicationBean.Data> data1 = citySwitchListBean.getData();
                    // A fresh layout manager and adapter are made for each response rather than
                    // updating the old adapter.
                    rv.setLayoutManager(new LinearLayoutManager(this));

                    myAdapter = new MyAdapter();
                    rv.setAdapter(myAdapter);
                    myAdapter.addDatas(data1);
                }
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the tab row from a Getuser_Group_Type response and starts the shop list request.
     */
    private void progressTopJson(String response) {
        try {
            Gson gson = new Gson();
            citySwitchTopBean = gson.fromJson(response, BrandApplicationBean.class);
            if (citySwitchTopBean != null && citySwitchTopBean.getErrorCode().equals("200")) {
                if (citySwitchTopBean.getData().size() > 0) {
                    List<BrandApplicationBean.Data> data = citySwitchTopBean.getData();
                    // This runs for the cached response and again for the network one, so with a
                    // cache the shop list is requested twice.
                    getNetData();
                    // The first tab starts out checked on every load, whichever tab was checked
                    // before.
                    data.get(0).setCheck(true);
                    RvTitleAdapter rvTitleAdapter = new RvTitleAdapter(data);
                    rv_tiele.setAdapter(rvTitleAdapter);
                    rv_tiele.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                    String shopHotData = "";
                    if (!shopHotData.equals("")) {
                        progressCitySwitchJson(shopHotData);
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
        tv_has_applied = findViewById(R.id.tv_has_applied);
        tv_header_word = (TextView) findViewById(R.id.tv_header_word);
        etSearch = (EditText) findViewById(R.id.et_search);
        slidebar = (QuickIndex) findViewById(R.id.slidebar);
        lin_top = (AutoRelativeLayout) findViewById(R.id.lin_top);
        rv_search = (RecyclerView) findViewById(R.id.rv_search);
        // The cursor stays hidden until the field is tapped.
        etSearch.setCursorVisible(false);
        etSearch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                etSearch.setCursorVisible(true);
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(BrandApplicationListActivity.this);
    }

    /**
     * Shows the loading image and spins it with R.anim.tip; the linear interpolator keeps the
     * rotation speed constant.
     */
    public void showImageView() {
        iv_loading.setVisibility(View.VISIBLE);
        Animation operatingAnim = AnimationUtils.loadAnimation(BrandApplicationListActivity.this, R.anim.tip);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        iv_loading.startAnimation(operatingAnim);
    }

    /**
     * Clearing the animation before hiding stops the image from spinning on while it is gone.
     */
    public void hintImageView() {
        iv_loading.clearAnimation();
        iv_loading.setVisibility(View.GONE);
    }

    class RvTitleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<BrandApplicationBean.Data> data;

        public RvTitleAdapter(List<BrandApplicationBean.Data> data) {
            this.data = data;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(BrandApplicationListActivity.this).inflate(R.layout.title_city_swc_item, parent, false);
            return new ViewHolder(inflate);
        }

        @SuppressLint("Range")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            ViewHolder viewholder = (ViewHolder) holder;
            // Each tab shows the item's Int_Order_ABC text and carries its ID as the view tag.
            viewholder.tvCityTitle.setText(data.get(position).getInt_Order_ABC());
            viewholder.tvCityTitle.setTag(data.get(position).getID());
            // The checked tab gets the checked background and white text; the others get the plain
            // background and #FF6347 text.
            if (data.get(position).isCheck()) {
                viewholder.tvCityTitle.setBackgroundResource(R.drawable.cityswitchtbbgwhitcenterchecked);
                viewholder.tvCityTitle.setTextColor(Color.parseColor("#ffffff"));
            } else {
                viewholder.tvCityTitle.setBackgroundResource(R.drawable.cityswitchtbbgwhitcenter);
                viewholder.tvCityTitle.setTextColor(Color.parseColor("#FF6347"));
            }
            viewholder.tvCityTitle.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Resets the sticky header and hides the list so nothing stale shows while the
                    // shop list reloads.
                    showImageView();
                    firstItemPosition = 0;
                    tv_header_word.setText("A");
                    tv_header_word.setVisibility(View.GONE);
                    rv.setVisibility(View.GONE);
                    getNetData();
                    // Only the clicked position stays checked, so exactly one tab is marked after
                    // a click.
                    for (int i = 0; i < data.size(); i++) {
                        if (position == i) {
                            data.get(i).setCheck(true);
                        } else {
                            data.get(i).setCheck(false);
                        }
                    }
                    // Rebinds every tab so the old selection loses its checked style.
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
                // AutoLayout rescales the inflated item's sizes to the screen before its views are
                // looked up.
                AutoUtils.auto(itemView);
                tvCityTitle = (TextView) itemView.findViewById(R.id.tv_city_title);
            }
        }
    }

    /**
     * 适配器
     */
    public class MyAdapter extends BaseRecyclerAdapter<BrandApplicationBean.Data> {
        @Override
        public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_brand_application, parent, false);
            return new MyHolder(view);
        }

        @Override
        public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, BrandApplicationBean.Data data) {
            if (viewHolder instanceof MyHolder) {
                MyHolder viewHolder1 = (MyHolder) viewHolder;

                viewHolder1.tvItemName.setText(data.getSite_title());
                GlideUtils.loadPic(BrandApplicationListActivity.this, data.getSite_Logo(), viewHolder1.imgLogo);
                viewHolder1.tvItemFullname.setText(data.getSlogan());
                viewHolder1.tvItemWord.setText(data.getInt_Order_ABC());

                // A letter header shows on the first row and wherever the letter changes: letters
                // A, A, B give shown, hidden, shown.
                if (RealPosition == 0) {
                    viewHolder1.linearZimu.setVisibility(View.VISIBLE);
                } else {
                    // The previous row is read from citySwitchListBean, which is the same list
                    // passed to addDatas, so RealPosition indexes both.
                    if (data.getInt_Order_ABC().equals(citySwitchListBean.getData().get(RealPosition - 1).getInt_Order_ABC())) {
                        viewHolder1.linearZimu.setVisibility(View.GONE);
                    } else {
                        viewHolder1.linearZimu.setVisibility(View.VISIBLE);
                    }
                }
                viewHolder1.linClick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the brand page, passing the item's ID as a string.
                        BrandApplicationActivity.start(BrandApplicationListActivity.this, "" + data.getID());
                    }
                });
            }
        }


        class MyHolder extends Holder {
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

    class RvSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        BrandApplicationBean searchBrandApplicationBean;

        public RvSearchAdapter(BrandApplicationBean searchBrandApplicationBean) {
            this.searchBrandApplicationBean = searchBrandApplicationBean;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(BrandApplicationListActivity.this).inflate(R.layout.item_brand_application, parent, false);
            return new MyHolder(inflate);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            List<BrandApplicationBean.Data> data = searchBrandApplicationBean.getData();
            if (holder instanceof MyHolder) {
                MyHolder myHolder = (MyHolder) holder;

                myHolder.tvItemName.setText(data.get(position).getSite_title());
                GlideUtils.loadPic(BrandApplicationListActivity.this, data.get(position).getSite_Logo(), myHolder.imgLogo);
                myHolder.tvItemFullname.setText(data.get(position).getSlogan());
                myHolder.tvItemWord.setText(data.get(position).getInt_Order_ABC());
                data.get(position).getInt_Order_ABC();
                // Search results are not grouped by letter, so their letter header is always
                // hidden.
                myHolder.linearZimu.setVisibility(View.GONE);
                myHolder.linClick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is the bound position, used against the same search list that
                        // filled the row.
                        BrandApplicationActivity.start(BrandApplicationListActivity.this, "" + data.get(position).getID());
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // The count comes from the filtered list captured when this adapter was made for the
            // latest keystroke.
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

}
