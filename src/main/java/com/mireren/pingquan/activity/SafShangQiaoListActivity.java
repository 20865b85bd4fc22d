/*
 * Shows a country's shop list as an alphabetically grouped list with a letter side bar, a sticky
 * letter header and a live search overlay. On creation it posts a group-type request. Only when
 * that reply has error code "200" and at least one entry does it request the shop list for the
 * country id passed in the intent. The parsed shop list is kept in citySwitchListBean, which the
 * main adapter, the search filter, the side bar and the scroll listener all read. Jumping to a
 * letter takes two steps when the target row is below the screen: moveToPosition scrolls it into
 * view and sets move, and the scroll listener then pulls it to the top.
 */
package com.mireren.pingquan.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.newratail.TailDetailsActivity;
import com.mireren.pingquan.moudel.BrandApplicationBean;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.PinYinUtils;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.mireren.pingquan.widget.QuickIndex;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SafShangQiaoListActivity extends Activity {

    private ImageView ivBack;

    private EditText etSearch;

    private RecyclerView rv;

    private TextView tv_word;

    private TextView tv_header_word;

    private QuickIndex slidebar;

    private RecyclerView rv_search;

    private ImageView iv_loading;

    private MyAdapter myAdapter;
    /**
     * Last parsed shop-list reply, null until the first one parses; it is replaced on every reply
     * that parses, whatever its error code.
     */
    private BrandApplicationBean citySwitchListBean;
    /**
     * Parsed group-type reply; it only decides whether the shop list is requested, and its first
     * entry is marked checked.
     */
    private BrandApplicationBean citySwitchTopBean;
    /**
     * List position to bring to the top. It equals the data index, as the list has no header row.
     */
    private int mIndex;
    /**
     * Set when the target row lay below the screen; the next onScrolled call clears it and
     * finishes the jump.
     */
    private boolean move;
    /**
     * Assigned in moveToPosition and read by the scroll listener only while move is true, which
     * moveToPosition sets after assigning this field.
     */
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * First visible row from the latest scroll event, or -1 when no row is laid out.
     */
    private int firstItemPosition;


    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }

    };
    /**
     * Sent as Country_ID with the shop-list request; onCreate sets it from the "mCountryId" intent
     * extra before initData starts the requests.
     */
    private String mCountryId = "0";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.transparencyBar(SafShangQiaoListActivity.this);
        setContentView(R.layout.activity_saf_shang_qiao_list);
        initView();
        mCountryId = getIntent().getStringExtra("mCountryId");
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
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Rebuilt on every edit: a fresh result list and, when it has matches, a fresh
                // adapter and layout manager for the overlay.
                BrandApplicationBean searchBean = new BrandApplicationBean();
                List<BrandApplicationBean.Data> searchList = new ArrayList<>();
                String charSequence = etSearch.getText().toString();
                if (!charSequence.equals("")) {
                    PinYinUtils.getPinYin(charSequence.substring(0, 1));

                    // the list may not be loaded yet
                    if (citySwitchListBean == null || citySwitchListBean.getData() == null) {
                        return;
                    }
                    // A row matches when its title equals the text, equals its first character, or
                    // contains the text; for example typing "ea" matches "Tea House". The main
                    // list itself is left unfiltered, and the matches go to rv_search.
                    for (int i = 0; i < citySwitchListBean.getData().size(); i++) {
                        if (charSequence.equals(citySwitchListBean.getData().get(i).getSite_title()) ||
                                charSequence.equals(citySwitchListBean.getData().get(i).getSite_title().substring(0, 1)) ||
                                citySwitchListBean.getData().get(i).getSite_title().contains(charSequence)) {
                            searchList.add(citySwitchListBean.getData().get(i));
                        }
                    }
                    searchBean.setData(searchList);
                    // With no matches the overlay is hidden, as it is when the text is cleared.
                    if (searchBean.getData().size() > 0) {
                        rv_search.setVisibility(View.VISIBLE);
                        RvSearchAdapter searchAdapter = new RvSearchAdapter(searchBean);
                        rv_search.setAdapter(searchAdapter);
                        rv_search.setLayoutManager(new LinearLayoutManager(SafShangQiaoListActivity.this));
                    } else {
                        rv_search.setVisibility(View.GONE);
                    }
                } else {
                    rv_search.setVisibility(View.GONE);
                }
            }
        });
        slidebar.setOnIndexChangedListener(new QuickIndex.OnIndexChangedListener() {
            @Override
            public void onIndexChanged(String word) {
                // Drops the pending hide posted by onUp, so the letter bubble stays visible while
                // the finger keeps sliding.
                handler.removeCallbacksAndMessages(null);
                tv_word.setVisibility(View.VISIBLE);
                tv_word.setText(word);
                tv_header_word.setText(word);
                if (citySwitchListBean != null && citySwitchListBean.getData() != null) {
                    // Scans from the top and stops at the first row whose uppercased letter equals
                    // the touched one, so the jump lands on the start of that letter group; a
                    // letter with no rows leaves the list where it is.
                    for (int x = 0; x < citySwitchListBean.getData().size(); x++) {
                        if (citySwitchListBean.getData().get(x).getInt_Order_ABC().toUpperCase().equals(word)) {
                            // The list has no header row, so the data index is the list position.
                            mIndex = x;
                            moveToPosition(mIndex);
                            return;
                        }
                    }
                }

            }

            @Override
            public void onUp() {
                // The bubble is hidden 2000 ms after the finger lifts, unless a new index change
                // cancels it first.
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
                    // Runs on every scroll event, so the sticky header follows the list
                    // continuously.
                    LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                    //获取最后一个可见view的位置
                    linearManager.findLastVisibleItemPosition();
                    //获取第一个可见view的位置
                    firstItemPosition = linearManager.findFirstVisibleItemPosition();
                    // The sticky header shows the letter of the first visible data row, and is
                    // hidden when no row is visible.
                    if (firstItemPosition >= 0) {
                        tv_header_word.setVisibility(View.VISIBLE);
                        if (citySwitchListBean != null) {
                            if (citySwitchListBean.getData().size() > 0) {
                                // Example: if rows 0 to 4 have letter A and row 5 has B, the
                                // header reads A until row 5 becomes the first visible row.
                                tv_header_word.setText(citySwitchListBean.getData().get(firstItemPosition).getInt_Order_ABC());
                            }
                        }

                    } else {
                        tv_header_word.setText("A");
                        tv_header_word.setVisibility(View.GONE);
                    }
                }
                // Second half of a jump begun in moveToPosition: after scrollToPosition the target
                // row sits at the bottom edge, so its offset from the first visible row picks the
                // child whose top is scrolled up to zero.
                if (move) {
                    move = false;
                    //获取第一个可见view的位置
                    int n = mIndex - mLinearLayoutManager.findFirstVisibleItemPosition();

                    // The adjustment is skipped when the target row is not among the laid-out
                    // children.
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
     * 滑动置顶
     *
     * @param n
     */
    private void moveToPosition(int n) {
        // Worked cases with rows 3 to 9 on screen: n = 2 scrolls straight to it, which leaves it
        // at the top; n = 5 is child 2, scrolled up by that child's top; n = 15 is first brought
        // into view and then finished by the scroll listener.
        RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            mLinearLayoutManager = (LinearLayoutManager) layoutManager;
        }
        //先从RecyclerView的LayoutManager中获取第一项和最后一项的Position
        int firstItem = mLinearLayoutManager.findFirstVisibleItemPosition();
        int lastItem = mLinearLayoutManager.findLastVisibleItemPosition();
        //然后区分情况
        if (n <= firstItem) {
            //当要置顶的项在当前显示的第一个项的前面时
            rv.scrollToPosition(n);
        } else if (n <= lastItem) {
            //当要置顶的项已经在屏幕上显示时
            int top = rv.getChildAt(n - firstItem).getTop();
            rv.scrollBy(0, top);
        } else {
            //当要置顶的项在当前显示的最后一项的后面时
            rv.scrollToPosition(n);
            //这里这个变量是用在RecyclerView滚动监听里面的
            move = true;
        }
    }

    private void initData() {
        // The spinner shown here is hidden in both callbacks, and get_shopList shows it again for
        // the second request.
        showImageView();
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> params = new HashMap<>();
        params.put("OP", "Getuser_Group_Type");
        // lang is "zh" only when the locale's country is "CN"; every other locale asks for "en".
        params.put("lang", getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en");
        netModel.postNetValue(Constants.SERVER + "/ajax/CommonHandler.ashx",
                params,
                new NetConnectionBack() {
                    @Override
                    public void onSuccess(String response) {
                        Log.e("TAGresponse", Constants.SERVER + "/ajax/CommonHandler.ashx");
                        Log.e("TAGresponse", response);
                        hintImageView();
                        // The raw reply is cached under "cityswitchtop" before parsing, so it is
                        // stored even when it fails to parse.
                        SPUtils.setPrefString(getApplicationContext(), "cityswitchtop", response);
                        progressTopJson(response);
                    }

                    @Override
                    public void onError(String msg) {
                        Log.e("TAGresponse", msg);
                        hintImageView();
                    }
                },
                this);

    }

    private void get_shopList() {
        showImageView();
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> params = new HashMap<>();
        params.put("OP", "Get_shopList");
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("user_Group_ID", Constants.GROUPID);
        // Sent empty; searching is done on the loaded list by the text watcher.
        params.put("keyword", "");
        params.put("PlantType", "0");
        params.put("Country_ID", "" + mCountryId);
        netModel.postNetValue(Constants.WxHandle,
                params,
                new NetConnectionBack() {
                    @Override
                    public void onSuccess(String messgae) {
                        Log.e("TAGresponse", messgae);
                        hintImageView();
                        progressCitySwitchJson(messgae);

                    }

                    @Override
                    public void onError(String msg) {
                        hintImageView();
                    }
                },
                this);


    }

    private void progressCitySwitchJson(String messgae) {
        try {
            // If Gson throws, the field keeps its previous value. A "200" reply with no rows
            // leaves the list as it was, and any other code empties an adapter that already
            // exists.
            citySwitchListBean = new Gson().fromJson(messgae, BrandApplicationBean.class);
            if (citySwitchListBean != null && citySwitchListBean.getErrorCode().equals("200")) {
                if (citySwitchListBean.getData().size() > 0) {
                    rv.setVisibility(View.VISIBLE);
                    final List<BrandApplicationBean.Data> mListBean = citySwitchListBean.getData();
                    // A new layout manager is set on each non-empty "200" reply, while the adapter
                    // is created once and then given new data.
                    rv.setLayoutManager(new LinearLayoutManager(this));
                    if (myAdapter == null) {
                        myAdapter = new MyAdapter(R.layout.item_brand_application);
                        rv.setAdapter(myAdapter);
                    }
                    myAdapter.setNewData(mListBean);
                }
            } else {
                if (myAdapter != null)
                    myAdapter.setNewData(new ArrayList<>());
            }

        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    private void progressTopJson(String messgae) {
        try {
            citySwitchTopBean = new Gson().fromJson(messgae, BrandApplicationBean.class);
            if (citySwitchTopBean != null && citySwitchTopBean.getErrorCode().equals("200")) {
                // The shop list is requested only when this group list has entries.
                if (citySwitchTopBean.getData().size() > 0) {
                    final List<BrandApplicationBean.Data> mDataList = citySwitchTopBean.getData();
                    get_shopList();

                    mDataList.get(0).setCheck(true);
                    String responseName = "";
                    if (!responseName.equals("")) {
                        progressCitySwitchJson(responseName);
                    }
                }
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        iv_loading = (ImageView) findViewById(R.id.iv_loading);
        rv = (RecyclerView) findViewById(R.id.rv);
        tv_word = (TextView) findViewById(R.id.tv_word);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tv_header_word = (TextView) findViewById(R.id.tv_header_word);
        etSearch = (EditText) findViewById(R.id.et_search);
        slidebar = (QuickIndex) findViewById(R.id.slidebar);
        rv_search = (RecyclerView) findViewById(R.id.rv_search);

        // The cursor stays hidden until the field is first tapped.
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
        EventBus.getDefault().unregister(this);
    }

    /*
		显示刷新动画
		 */
    public void showImageView() {
        // Starts the R.anim.tip animation on the loading image with a linear interpolator, so it
        // runs at a constant rate.
        iv_loading.setVisibility(View.VISIBLE);
        Animation operatingAnim = AnimationUtils.loadAnimation(SafShangQiaoListActivity.this, R.anim.tip);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        iv_loading.startAnimation(operatingAnim);
    }


    public void hintImageView() {
        // The animation is cleared before hiding so it does not keep running on the gone view.
        iv_loading.clearAnimation();
        iv_loading.setVisibility(View.GONE);

    }

    @Override
    public void onBackPressed() {
        // Finishes directly, the same as the back arrow.
        finish();
    }

    /**
     * Adapter for the search overlay; it holds one fixed result list and is replaced, not updated,
     * on each edit.
     */
    class RvSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        BrandApplicationBean searchBrandApplicationBean;

        public RvSearchAdapter(BrandApplicationBean searchBean) {
            this.searchBrandApplicationBean = searchBean;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
            View view = LayoutInflater.from(SafShangQiaoListActivity.this).inflate(R.layout.item_brand_application, parent, false);
            MyHolder holder = new MyHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
            final List<BrandApplicationBean.Data> dataList = searchBrandApplicationBean.getData();

            if (viewHolder instanceof MyHolder) {
                final MyHolder myViewHolder = (MyHolder) viewHolder;
                myViewHolder.tvItemName.setText(dataList.get(position).getSite_title());
                GlideUtils.loadPic(SafShangQiaoListActivity.this, dataList.get(position).getSite_Logo(), myViewHolder.imgLogo);
                myViewHolder.tvItemFullname.setText(dataList.get(position).getSlogan());
                myViewHolder.tvItemWord.setText(dataList.get(position).getInt_Order_ABC());
                dataList.get(position).getInt_Order_ABC();

                // Search results hide the letter section, as they are not grouped by letter.
                myViewHolder.linearZimu.setVisibility(View.GONE);


                myViewHolder.linClick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the detail screen with the row's ID, turned into a string, as the
                        // "id" extra.
                        startActivity(new Intent(SafShangQiaoListActivity.this, TailDetailsActivity.class).putExtra("id", dataList.get(position).getID() + ""));
                    }
                });
                myViewHolder.tv_concern.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return searchBrandApplicationBean.getData().size();
        }

        /**
         * Looks up the item views of item_brand_application once per inflated row, after passing
         * the view to AutoUtils.auto.
         */
        class MyHolder extends RecyclerView.ViewHolder {

            private AutoRelativeLayout linClick;
            private TextView tvItemWord;
            private View linearZimu;
            private ImageView imgLogo;
            private TextView tvItemName;
            private TextView tvItemFullname;
            private TextView tv_concern;

            public MyHolder(View view) {
                super(view);
                AutoUtils.auto(view);
                linClick = (AutoRelativeLayout) view.findViewById(R.id.lin_click);
                tvItemWord = (TextView) view.findViewById(R.id.tv_item_word);
                linearZimu = view.findViewById(R.id.linear_zimu);
                imgLogo = (ImageView) view.findViewById(R.id.img_logo);
                tvItemName = (TextView) view.findViewById(R.id.tv_item_name);
                tvItemFullname = (TextView) view.findViewById(R.id.tv_item_fullname);
                tv_concern = (TextView) view.findViewById(R.id.tv_concern);
            }
        }

    }

    /**
     * Main list adapter; it uses the same item layout as the search overlay, but shows a letter
     * section above the first row of each letter group.
     */
    public class MyAdapter extends BaseQuickAdapter<BrandApplicationBean.Data, BaseViewHolder> {


        public MyAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, final BrandApplicationBean.Data data) {
            AutoRelativeLayout linClick = helper.getView(R.id.lin_click);
            TextView tvItemWord = helper.getView(R.id.tv_item_word);
            View linearZimu = helper.getView(R.id.linear_zimu);
            ImageView imgLogo = helper.getView(R.id.img_logo);
            TextView tvItemName = helper.getView(R.id.tv_item_name);
            TextView tvItemFullname = helper.getView(R.id.tv_item_fullname);
            TextView tv_concern = helper.getView(R.id.tv_concern);
            // The concern label is hidden for every row of this list.
            tv_concern.setVisibility(View.GONE);

            tvItemName.setText(data.getSite_title());
            GlideUtils.loadPic(SafShangQiaoListActivity.this, data.getSite_Logo(), imgLogo);
            tvItemFullname.setText(data.getSlogan());

            tvItemWord.setText(data.getInt_Order_ABC());

            // The section shows for row 0 and for any row whose letter differs from the row before
            // it in citySwitchListBean; for example letters A, A, B show sections on rows 0 and 2
            // only. indexOf returns the first entry equal to data, so the position comes from the
            // list content, not from the holder.
            if (getData().indexOf(data) == 0) {
                linearZimu.setVisibility(View.VISIBLE);
            } else {
                if (data.getInt_Order_ABC().equals(citySwitchListBean.getData().get(getData().indexOf(data) - 1).getInt_Order_ABC())) {
                    linearZimu.setVisibility(View.GONE);

                } else {
                    linearZimu.setVisibility(View.VISIBLE);
                }

            }


            linClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same detail screen and "id" extra as a tap in the search overlay.
                    startActivity(new Intent(SafShangQiaoListActivity.this, TailDetailsActivity.class).putExtra("id", data.getID() + ""));
                }
            });
        }

    }

}
