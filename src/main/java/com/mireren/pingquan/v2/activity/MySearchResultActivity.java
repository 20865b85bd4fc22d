/*
 * Shows the search results for one keyword. It posts a GetArticleList request to Constants.LIVEZX,
 * asking for 21 results per page, and fills a pull-to-refresh list with them. onCreate reads the
 * "keyword" extra, wires the listeners and calls conter for the current page. conter stores the
 * first response in the zxDate field, and conterMore appends later pages to that same data list.
 * The "HOMEPAGE_LAYOUT" preference picks the adapter: "58" copies items into mListHomepage for
 * HomepageAdapterForSearch, and "57" uses the inner MyAdapter, which reads zxDate directly. mPage
 * is shared state: pull-down resets it to 1, pull-up and reaching the last row raise it, and
 * failed conterMore loads lower it again.
 */
package com.mireren.pingquan.v2.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.ContentActivity;
import com.mireren.pingquan.activity.NewMainActivity;
import com.mireren.pingquan.activity.ShopGoodsWebActivity;
import com.mireren.pingquan.adapter.HomepageAdapterForSearch;
import com.mireren.pingquan.callback.DateCallBack;
import com.mireren.pingquan.moudel.RequestParams;
import com.mireren.pingquan.moudel.ZXDate;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.StatusBarUtils;
import com.mireren.pingquan.utils.TimeFormatUtils;
import com.mireren.pingquan.widget.MyEditText;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The activity is its own click listener through onClick, which reacts only to the R.id.img_back
 * view. Row binding and data loading live in the inner MyAdapter and in the two request methods
 * conter and conterMore.
 */
public class MySearchResultActivity extends Activity implements View.OnClickListener{
    /**
     * Retry view: a click calls conter again with the original keyword and whatever page mPage
     * holds at that moment.
     */
    private View btn;
    private PullToRefreshListView mListviewSearchResult;
    /**
     * Accumulated search result. It stays null until conter gets a non-null response. After that,
     * conterMore appends into its data list, and MyAdapter and the row click handler both index
     * into that list.
     */
    private ZXDate zxDate;
    private EditText etSearchResult;
    /**
     * Search text from the launching intent. conter sends it as the query, and MyAdapter
     * highlights every occurrence of it in titles and names. conterMore sends the text field's
     * content instead, which onCreate fills with this same value.
     */
    public String keyWord;
    /**
     * Backing list for HomepageAdapterForSearch. It is filled only when the layout preference is
     * "58"; otherwise it stays empty.
     */
    private ArrayList<ZXDate.DataBean> mListHomepage;
    private HomepageAdapterForSearch mAdapterHomepage;
    private MyEditText mEtSearch;
    private View imgBack;
    private TextView tvSearchResult;
    //0 纯标题
    private static final int TYPE1 = 0;
    //1 大图标题
    private static final int TYPE2 = 1;
    //2 三图标题
    private static final int TYPE3 = 2;
    //3 右图标题
    private static final int TYPE11 = 3;
    /**
     * Created in initListener and attached to the list by conter when the layout preference is
     * "57".
     */
    private MyAdapter myAdapter;
    /**
     * One-based page index, sent as the CurrentIndex parameter. Pull-up and last-row events raise
     * it before requesting, and conterMore lowers it again on any failure, so the next attempt
     * asks for the same page. For example, a failed load of page 2 returns mPage to 1.
     */
    private int mPage = 1;
    /**
     * Empty tag used for the refresh log lines.
     */
    private String TAG = "";

    /**
     * The call order matters. btn must be looked up before initListener sets its listener.
     * initListener must find the list view before conter runs, because both request callbacks call
     * onRefreshComplete on it. setAdapter must create mListHomepage before the first response
     * arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        StatusBarUtils.setStatusBar(this);
        btn = findViewById(R.id.btn);
        mEtSearch = findViewById(R.id.et);
        tvSearchResult = findViewById(R.id.tv_search_result);
        tvSearchResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores "rgcheck" as "1" in shared preferences and then opens NewMainActivity.
                // This activity is not finished, so it stays on the back stack.
                SPUtils.setPrefString(MySearchResultActivity.this,"rgcheck","1");
                startActivity(new Intent(MySearchResultActivity.this,NewMainActivity.class));
            }
        });

        etSearchResult = findViewById(R.id.et_search_result);
        // A tap on the result field opens MySearchActivity with the fade/hold transition instead
        // of rerunning the search on this screen.
        etSearchResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MySearchResultActivity.this,MySearchActivity.class));
                overridePendingTransition(R.anim.fade, R.anim.hold);
            }
        });
        initListener();
        // The extra is read after initListener, but listeners only fire later, so they see the
        // value set here. The setSelection call below uses keyWord.length(), so the activity must
        // be started with a non-null "keyword" extra.
        keyWord = getIntent().getStringExtra("keyword");
        etSearchResult.setText(""+keyWord);
        // Places the cursor after the last character of the keyword shown in the field.
        etSearchResult.setSelection(keyWord.length());

        // Creates the list and adapter for layout "58" before the request, because conter's
        // response adds to mListHomepage.
        setAdapter();
        // First request; mPage is still 1 here, so the response takes the branch that stores a
        // fresh result.
        conter(keyWord);
    }

    /**
     * Only builds the list and adapter. Attaching it to the list view is left to conter's
     * response, which checks the layout preference first.
     */
    private void setAdapter() {
        mListHomepage = new ArrayList<>();
        mAdapterHomepage = new HomepageAdapterForSearch(this, R.layout.grid_item_homepage, mListHomepage,this);
    }

    /**
     * Must run after btn is found in onCreate, since it sets btn's click listener here.
     */
    private void initListener() {
        mListviewSearchResult = findViewById(R.id.listview_search_result);
        myAdapter = new MyAdapter();
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                conter(keyWord);
            }
        });
        // BOTH turns on pull-down (refresh from page 1) and pull-up (next page) gestures.
        mListviewSearchResult.setMode(PullToRefreshBase.Mode.BOTH);
        mListviewSearchResult.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                Log.e(TAG, "onPullDownToRefresh");
                // Resetting to 1 before conter sends the request for page 1. It also makes the
                // response replace zxDate instead of appending to it.
                mPage = 1;
                conter(keyWord);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                Log.e(TAG, "onPullUpToRefresh");
                // The page number is raised before the request, so conterMore sends the new value.
                // For example, 1 becomes 2, and a failure turns it back into 1.
                mPage += 1;
                conterMore();
            }
        });
        // Reaching the last visible row also loads the next page. It shares mPage with the pull-up
        // gesture, so each trigger of either kind advances one page.
        mListviewSearchResult.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                Log.e(TAG, "onPullUpToRefresh");
                mPage += 1;
                conterMore();
            }
        });
        // The pull-to-refresh list puts its header row at position 0, so position - 1 indexes
        // zxDate's data. Tapping the first result gives position 1 and reads index 0. The handler
        // reads zxDate directly rather than the adapter, so it expects a stored result.
        mListviewSearchResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<ZXDate.DataBean> data = zxDate.getData();
                // Items with int_type "3" open ShopGoodsWebActivity with their title, ID and app
                // URL. Every other type opens ContentActivity with the ID alone. The comparison
                // calls equals on the value, so int_type must be non-null.
                if(data.get(position-1).getInt_type().equals("3")){
                    startActivity(new Intent(MySearchResultActivity.this, ShopGoodsWebActivity.class)
                            .putExtra("WEB_TITLE", zxDate.getData().get(position-1).getTitle())
                            .putExtra("AD_ARTICLE_ID", zxDate.getData().get(position-1).getID())
                            .putExtra("GOODS_SHOP_URL",zxDate.getData().get(position-1).getUrl_app()));
                }else {
                    startActivity(new Intent(MySearchResultActivity.this, ContentActivity.class)
                            .putExtra("id", zxDate.getData().get(position - 1).getID()));
                }
            }
        });
    }

    /**
     * Loads the page named by mPage, which the caller has already raised. The query comes from the
     * text field, not the keyWord field, and the other parameters match conter's.
     */
    private void conterMore() {
        RequestParams params= new RequestParams(this);
        params.put("OP","GetArticleList");
        params.put("KeyWord",etSearchResult.getText().toString());
        params.put("CurrentIndex",mPage+"");
        params.put("PageSize","21");
        OkHttpUtils
                .post()
                .params(params)
                .url(Constants.LIVEZX)
                .build()
                .execute(new DateCallBack() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // Stops the refresh spinner, then rolls the page back so the next pull
                        // requests the same page again.
                        mListviewSearchResult.onRefreshComplete();
                        mPage -= 1;
                    }

                    @Override
                    public void onResponse(ZXDate zxDate) {
                        mListviewSearchResult.onRefreshComplete();
                        Log.d("搜索", "" + zxDate);
                        // Three conditions must all hold for the page to be appended: a non-null
                        // response, error code "200", and a first page already stored by conter.
                        // Anything else goes to the else branch, which rolls mPage back.
                        if(zxDate!=null&&zxDate.getErrorCode().equals("200")&&MySearchResultActivity.this.zxDate!=null) {
                            // The new items go into the stored result's own list. MyAdapter reads
                            // that list, so its row count grows without building a new adapter.
                            MySearchResultActivity.this.zxDate.getData().addAll(zxDate.getData());

                            // The layout choice is read again on every response, defaulting to
                            // "57", so a changed preference takes effect on the next page.
                            String homepage_layout = SPUtils.getPrefString(MySearchResultActivity.this.getApplicationContext(), "HOMEPAGE_LAYOUT", "57");
                            if (homepage_layout.equals("58")) {
                                if (mPage == 1) {
                                    mListHomepage.clear();
                                }
                                // Mirrors the appended page into mListHomepage and refreshes the
                                // adapter already attached by conter.
                                mListHomepage.addAll(zxDate.getData());
                                mAdapterHomepage.notifyDataSetChanged();
                            } else if (homepage_layout.equals("57")) {
                                // No new adapter is needed: notifyDataSetChanged makes MyAdapter
                                // re-read the grown zxDate list.
                                myAdapter.notifyDataSetChanged();
                            }
                        } else {
                            mPage -= 1;
                        }
                    }
                });
    }

    /**
     * The keyWord parameter shadows the field. Callers pass the field, so the query is always the
     * original keyword from the intent. The request asks for the page currently in mPage.
     */
    private void conter(String keyWord) {
        RequestParams params = new RequestParams(this);
        params.put("OP","GetArticleList");
        params.put("KeyWord",keyWord);
        params.put("CurrentIndex",mPage+"");
        params.put("PageSize","21");
        OkHttpUtils
                .post()
                .params(params)
                .url(Constants.LIVEZX)
                .build()
                .execute(new DateCallBack() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // Unlike conterMore, a failure here leaves mPage unchanged.
                        mListviewSearchResult.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(ZXDate zxDate) {
                        Log.d("搜索", "" + zxDate);
                        mListviewSearchResult.onRefreshComplete();
                        // A null response changes nothing apart from stopping the spinner. The
                        // error code is not checked on this path.
                        if (zxDate != null) {
                            // Appends only when a result is already stored and mPage is not 1. For
                            // example, a retry with mPage 3 adds page 3's items to the stored list
                            // and re-attaches the adapter. With mPage 1, or no stored result, the
                            // else branch replaces everything.
                            if (MySearchResultActivity.this.zxDate != null && mPage != 1) {
                                // Page numbers below 1 fall through without any change.
                                if (mPage > 1) {
                                    MySearchResultActivity.this.zxDate.getData().addAll(zxDate.getData());

                                    String homepage_layout = SPUtils.getPrefString(MySearchResultActivity.this.getApplicationContext(), "HOMEPAGE_LAYOUT", "57");
                                    if (homepage_layout.equals("58")) {
                                        if (mPage == 1) {
                                            mListHomepage.clear();
                                        }
                                        mListHomepage.addAll(zxDate.getData());
                                        // Re-attaching the adapter makes the list view rebuild its
                                        // rows from mListHomepage.
                                        mListviewSearchResult.setAdapter(mAdapterHomepage);
                                    } else if (homepage_layout.equals("57")) {
                                        mListviewSearchResult.setAdapter(myAdapter);
                                    }
                                }
                            } else {
                                // Replaces the whole stored result, which is how pull-down
                                // discards earlier pages. MyAdapter and the click handler read
                                // this field, so both see the new items at once.
                                MySearchResultActivity.this.zxDate = zxDate;

                                String homepage_layout = SPUtils.getPrefString(MySearchResultActivity.this.getApplicationContext(), "HOMEPAGE_LAYOUT", "57");
                                if (homepage_layout.equals("58")) {
                                    // On page 1 the old copies are cleared first, so a refresh
                                    // replaces the list instead of adding duplicates.
                                    if (mPage == 1) {
                                        mListHomepage.clear();
                                    }
                                    mListHomepage.addAll(zxDate.getData());
                                    mListviewSearchResult.setAdapter(mAdapterHomepage);
                                } else if (homepage_layout.equals("57")) {
                                    // Attaching MyAdapter here makes it count and bind rows from
                                    // the zxDate just stored.
                                    mListviewSearchResult.setAdapter(myAdapter);
                                }
                            }

                                Log.d("搜索",""+zxDate.getData());
                                int size = zxDate.getData().size();
                        }
                    }
                });
    }

    /**
     * Binds each zxDate item to one of four row layouts. It reads the activity's zxDate and
     * keyWord fields directly, so it always shows the latest stored result.
     */
    class MyAdapter extends BaseAdapter {
        @Override
        public int getItemViewType(int position) {
            String picUrl = zxDate.getData().get(position).getPicUrl();
            String[] strings = picUrl.split("\\|");
            if (picUrl.equals("")) {
                return TYPE1;
            } else {
                if (strings.length>0&&zxDate.getData().get(position).getBit_show_pic().equals("True")) {//强制显示为大图
                    return TYPE2;
                }else {
                    if (strings.length==1){//当只有一张图显示为右图标题
                        if (zxDate.getData().get(position).getBit_show_pic().equals("False")){
                            return TYPE11;
                        }
                        return TYPE2;
                    }
                    else if (strings.length==3){//当图数为3时显示为三图标题
                        return TYPE3;
                    }
                    else if (strings.length==4){//当图数为4时显示为三图标题
                        return TYPE3;
                    }else {
                        return TYPE2;
                    }
                }
            }
        }

        @Override
        public int getCount() {
            // Returns zero before the first response, so the list shows no rows until conter has
            // stored zxDate.
            int size = 0;
            if (zxDate != null) {
                size = zxDate.getData().size();
            }
            return size;
        }

        @Override
        @RequiresApi(api = Build.VERSION_CODES.N)
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder1 holder1 = null;
            ViewHolder2 holder2 = null;
            ViewHolder11 holder11 = null;
            ViewHolder3 holder3 = null;
            int itemViewType = getItemViewType(position);
            if (convertView == null) {
                switch (itemViewType) {
                    case TYPE1:
                        holder1 = new ViewHolder1();
                        // The row is inflated without a parent, then its subviews are looked up
                        // once and cached in a holder stored as the view's tag.
                        convertView = LayoutInflater.from(MySearchResultActivity.this).inflate(R.layout.item_pt, null);
                        holder1.tv_name = convertView.findViewById(R.id.tv_name);
                        holder1.tv_a = convertView.findViewById(R.id.tv_a);
                        holder1.tv_b = convertView.findViewById(R.id.tv_b);
                        holder1.tv_c = convertView.findViewById(R.id.tv_c);
                        holder1.tv_int_type = convertView.findViewById(R.id.tv_int_type);
                        convertView.setTag(holder1);
                        break;
                    case TYPE2:
                        holder2 = new ViewHolder2();
                        convertView = LayoutInflater.from(MySearchResultActivity.this).inflate(R.layout.item_pt1, null);
                        holder2.tv_name = convertView.findViewById(R.id.tv_name);
                        holder2.iv_bg = convertView.findViewById(R.id.iv_bg);
                        holder2.tv_a = convertView.findViewById(R.id.tv_a);
                        holder2.tv_b = convertView.findViewById(R.id.tv_b);
                        holder2.tv_c = convertView.findViewById(R.id.tv_c);
                        holder2.tv_time = convertView.findViewById(R.id.tv_video_time);
                        holder2.tv_int_type = convertView.findViewById(R.id.tv_int_type);
                        convertView.setTag(holder2);
                        break;
                    case TYPE3:
                        holder3 = new ViewHolder3();
                        convertView = LayoutInflater.from(MySearchResultActivity.this).inflate(R.layout.item_pt3, null);
                        holder3.tv_name = convertView.findViewById(R.id.tv_name);
                        holder3.iv_bg1 = convertView.findViewById(R.id.iv_bg1);
                        holder3.iv_bg2 = convertView.findViewById(R.id.iv_bg2);
                        holder3.iv_bg3 = convertView.findViewById(R.id.iv_bg3);
                        holder3.tv_a = convertView.findViewById(R.id.tv_a);
                        holder3.tv_b = convertView.findViewById(R.id.tv_b);
                        holder3.tv_c = convertView.findViewById(R.id.tv_c);
                        holder3.tv_int_type = convertView.findViewById(R.id.tv_int_type);
                        convertView.setTag(holder3);
                        break;
                    case TYPE11:
                        holder11 = new ViewHolder11();
                        convertView = LayoutInflater.from(MySearchResultActivity.this).inflate(R.layout.item_pt11, null);
                        holder11.tv_name = convertView.findViewById(R.id.tv_name);
                        holder11.iv_bg = convertView.findViewById(R.id.iv_bg);
                        holder11.tv_a = convertView.findViewById(R.id.tv_a);
                        holder11.tv_b = convertView.findViewById(R.id.tv_b);
                        holder11.tv_c = convertView.findViewById(R.id.tv_c);
                        holder11.tv_video_time = convertView.findViewById(R.id.tv_video_time);
                        holder11.tv_int_type=convertView.findViewById(R.id.tv_int_type);
                        convertView.setTag(holder11);
                        break;
                }
            } else {
                // For a reused row, the holder is taken from the tag instead of calling
                // findViewById again.
                switch (itemViewType) {
                    case TYPE1:
                        holder1 = (ViewHolder1) convertView.getTag();
                        break;
                    case TYPE2:
                        holder2 = (ViewHolder2) convertView.getTag();
                        break;
                    case TYPE3:
                        holder3 = (ViewHolder3) convertView.getTag();
                        break;
                    case TYPE11:
                        holder11 = (ViewHolder11) convertView.getTag();
                        break;
                }
            }
            //为布局赋值
            switch (itemViewType) {
                case TYPE1:
                    // Pattern.quote makes the keyword match literally even if it contains regex
                    // characters. Every occurrence is colored red. For example, keyword "ab" in
                    // title "abcab" colors ranges 0–2 and 3–5.
                    SpannableString spannableString12 = new SpannableString(zxDate.getData().get(position).getTitle());
                    Pattern pattern12 = Pattern.compile(Pattern.quote(""+keyWord));
                    Matcher matcher12 = pattern12.matcher(spannableString12);
                    while (matcher12.find()){
                        int start = matcher12.start();
                        int end = matcher12.end();
                        spannableString12.setSpan(new ForegroundColorSpan(0xffff0000),start,end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    holder1.tv_name.setText(spannableString12);
                    // The same highlighting is applied to the item's name shown in tv_a.
                    SpannableString spannableString2 = new SpannableString(zxDate.getData().get(position).getName());
                    Pattern pattern1 = Pattern.compile(Pattern.quote(""+keyWord));
                    Matcher matcher1 = pattern1.matcher(spannableString2);
                    while (matcher1.find()){
                        int start = matcher1.start();
                        int end = matcher1.end();
                        spannableString2.setSpan(new ForegroundColorSpan(0xffff0000),start,end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    holder1.tv_a.setText(spannableString2);
                    // A comment count of exactly "0" shows the hit count with the liulan string;
                    // any other value shows the comment count with the pinglun string. This is a
                    // string comparison, so "00" would count as non-zero.
                    String int_comments3 = zxDate.getData().get(position).getInt_Comments();
                    if (int_comments3.equals("0")){
                        String int_hist = zxDate.getData().get(position).getInt_hist();
                        holder1.tv_b.setText(int_hist + getString(R.string.liulan));
                    }else {
                        holder1.tv_b.setText(int_comments3+getString(R.string.pinglun));
                    }
                    // The date view is made visible on every bind, because a recycled row may have
                    // had it hidden by an int_type "3" item.
                    holder1.tv_c.setText(TimeFormatUtils.getDate(MySearchResultActivity.this,zxDate.getData().get(position).getPubDate()));
                    holder1.tv_c.setVisibility(View.VISIBLE);
                    // int_type chooses the label's text, color and background. Type "3" also hides
                    // the date. Any unlisted type hides the label, so a recycled row does not keep
                    // a stale label.
                    String int_type = zxDate.getData().get(position).getInt_type();
                    if (int_type.equals("3")){
                        holder1.tv_int_type.setText(R.string.advertisement);
                        holder1.tv_int_type.setTextColor(getResources().getColor(R.color.label_color_advertise));
                        holder1.tv_int_type.setVisibility(View.VISIBLE);
                        holder1.tv_int_type.setBackground(getResources().getDrawable(R.drawable.shape_lable_advertise));
                        holder1.tv_c.setVisibility(View.GONE);
                    }else if (int_type.equals("5")){
                        holder1.tv_int_type.setText(R.string.huodong);
                        holder1.tv_int_type.setTextColor(getResources().getColor(R.color.label_color_active));
                        holder1.tv_int_type.setVisibility(View.VISIBLE);
                        holder1.tv_int_type.setBackground(getResources().getDrawable(R.drawable.shape_lable_active));
                    }else if (int_type.equals("6")){
                        holder1.tv_int_type.setText(R.string.toupiao);
                        holder1.tv_int_type.setVisibility(View.VISIBLE);
                        holder1.tv_int_type.setTextColor(getResources().getColor(R.color.label_color_vote));
                        holder1.tv_int_type.setBackground(getResources().getDrawable(R.drawable.shape_lable_vote));
                    }else if (int_type.equals("7")){
                        holder1.tv_int_type.setText(R.string.tuji);
                        holder1.tv_int_type.setVisibility(View.VISIBLE);
                        holder1.tv_int_type.setTextColor(getResources().getColor(R.color.label_color_pics));
                        holder1.tv_int_type.setBackground(getResources().getDrawable(R.drawable.shape_lable_pics));
                    }else if (int_type.equals("8")){
                        holder1.tv_int_type.setText(R.string.zhaopin);
                        holder1.tv_int_type.setVisibility(View.VISIBLE);
                        holder1.tv_int_type.setTextColor(getResources().getColor(R.color.label_color_recruit));
                        holder1.tv_int_type.setBackground(getResources().getDrawable(R.drawable.shape_lable_recruit));
                    }else if (int_type.equals("10")){
                        holder1.tv_int_type.setText(R.string.zhibo);
                        holder1.tv_int_type.setVisibility(View.VISIBLE);
                        holder1.tv_int_type.setTextColor(getResources().getColor(R.color.label_color_live));
                        holder1.tv_int_type.setBackground(getResources().getDrawable(R.drawable.shape_lable_live));
                    }else {
                        holder1.tv_int_type.setVisibility(View.GONE);
                    }
                    break;
                case TYPE2:
                    // The picture URL is cut at its first "&" and new size parameters are
                    // appended. For example, "a?x=1&y=2|b" loads "a?x=1&width=1100&height=550".
                    String picUrl = zxDate.getData().get(position).getPicUrl();
                    String[] strings = picUrl.split("\\|");
                    SpannableString spannableString = new SpannableString(zxDate.getData().get(position).getTitle());
                    Pattern pattern = Pattern.compile(Pattern.quote(""+keyWord));
                    Matcher matcher = pattern.matcher(spannableString);
                    while (matcher.find()){
                        int start = matcher.start();
                        int end = matcher.end();
                        spannableString.setSpan(new ForegroundColorSpan(0xffff0000),start,end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    holder2.tv_name.setText(spannableString);
                    GlideUtils.loadPic(MySearchResultActivity.this,strings[0].split("&")[0]+"&width=1100&height=550",holder2.iv_bg);
                    SpannableString spannableString1 = new SpannableString(zxDate.getData().get(position).getName());
                    Pattern pattern21 = Pattern.compile(Pattern.quote(""+keyWord));
                    Matcher matcher21 = pattern21.matcher(spannableString1);
                    while (matcher21.find()){
                        int start = matcher21.start();
                        int end = matcher21.end();
                        spannableString1.setSpan(new ForegroundColorSpan(0xffff0000),start,end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    holder2.tv_a.setText(spannableString1);
                    String int_comments = zxDate.getData().get(position).getInt_Comments();
                    if (int_comments.equals("0")){
                        String int_hist = zxDate.getData().get(position).getInt_hist();
                        holder2.tv_b.setText(int_hist + getString(R.string.liulan));
                    }else {
                        holder2.tv_b.setText(int_comments+getString(R.string.pinglun));
                    }
                    holder2.tv_c.setText(TimeFormatUtils.getDate(MySearchResultActivity.this,zxDate.getData().get(position).getPubDate()));
                    holder2.tv_c.setVisibility(View.VISIBLE);
                    String int_type1 = zxDate.getData().get(position).getInt_type();
                    // The duration view is hidden first and shown again only for int_type "2".
                    // That type shows the first "|" piece of OtherParameter after a "▷" sign, for
                    // example "t|u" becomes "▷t", and hides the type label.
                    holder2.tv_time.setVisibility(View.GONE);
                    if (int_type1.equals("2")){
                        holder2.tv_time.setVisibility(View.VISIBLE);
                        holder2.tv_int_type.setVisibility(View.GONE);
                        String otherParameter = zxDate.getData().get(position).getOtherParameter();
                        String[] split = otherParameter.split("\\|");
                        holder2.tv_time.setText("▷"+ split[0]);
                    }else if (int_type1.equals("3")){
                        holder2.tv_int_type.setText(R.string.advertisement);
                        holder2.tv_int_type.setTextColor(getResources().getColor(R.color.label_color_advertise));
                        holder2.tv_int_type.setVisibility(View.VISIBLE);
                        holder2.tv_int_type.setBackground(getResources().getDrawable(R.drawable.shape_lable_advertise));
                        holder2.tv_c.setVisibility(View.GONE);
                    }else if (int_type1.equals("5")){
                        holder2.tv_int_type.setText(R.string.huodong);
                        holder2.tv_int_type.setTextColor(getResources().getColor(R.color.label_color_active));
                        holder2.tv_int_type.setVisibility(View.VISIBLE);
                        holder2.tv_int_type.setBackground(getResources().getDrawable(R.drawable.shape_lable_active));
                    }else if (int_type1.equals("6")){
                        holder2.tv_int_type.setText(R.string.toupiao);
                        holder2.tv_int_type.setVisibility(View.VISIBLE);
                        holder2.tv_int_type.setTextColor(getResources().getColor(R.color.label_color_vote));
                        holder2.tv_int_type.setBackground(getResources().getDrawable(R.drawable.shape_lable_vote));
                    }else if (int_type1.equals("7")){
                        holder2.tv_int_type.setText(R.string.tuji);
                        holder2.tv_int_type.setTextColor(getResources().getColor(R.color.label_color_pics));
                        holder2.tv_int_type.setVisibility(View.VISIBLE);
                        holder2.tv_int_type.setBackground(getResources().getDrawable(R.drawable.shape_lable_pics));
                    }else if (int_type1.equals("8")){
                        holder2.tv_int_type.setText(R.string.zhaopin);
                        holder2.tv_int_type.setTextColor(getResources().getColor(R.color.label_color_recruit));
                        holder2.tv_int_type.setVisibility(View.VISIBLE);
                        holder2.tv_int_type.setBackground(getResources().getDrawable(R.drawable.shape_lable_recruit));
                    }else if (int_type1.equals("10")){
                        holder2.tv_int_type.setText(R.string.zhibo);
                        holder2.tv_int_type.setVisibility(View.VISIBLE);
                        holder2.tv_int_type.setTextColor(getResources().getColor(R.color.label_color_live));
                        holder2.tv_int_type.setBackground(getResources().getDrawable(R.drawable.shape_lable_live));
                    }else{
                        // Unlisted types hide both the label and the duration view.
                        holder2.tv_int_type.setVisibility(View.GONE);
                        holder2.tv_time.setVisibility(View.GONE);
                    }
                    break;
                case TYPE3:
                    // The picture list is split on "|" the same way as in getItemViewType, so
                    // TYPE3 rows here have three or four pieces.
                    String imgUrl = zxDate.getData().get(position).getPicUrl();
                    String[] imges = imgUrl.split("\\|");
                    SpannableString spannableString3 = new SpannableString(zxDate.getData().get(position).getTitle());
                    Pattern pattern3 = Pattern.compile(Pattern.quote(""+keyWord));
                    Matcher matcher3 = pattern3.matcher(spannableString3);
                    while (matcher3.find()){
                        int start = matcher3.start();
                        int end = matcher3.end();
                        spannableString3.setSpan(new ForegroundColorSpan(0xffff0000),start,end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    holder3.tv_name.setText(spannableString3);
                    SpannableString spannableString31 = new SpannableString(zxDate.getData().get(position).getName());
                    Pattern pattern31 = Pattern.compile(Pattern.quote(""+keyWord));
                    Matcher matcher31 = pattern31.matcher(spannableString31);
                    while (matcher31.find()){
                        int start = matcher31.start();
                        int end = matcher31.end();
                        spannableString31.setSpan(new ForegroundColorSpan(0xffff0000),start,end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    holder3.tv_a.setText(spannableString31);
                    String int_comments1 = zxDate.getData().get(position).getInt_Comments();
                    if (int_comments1.equals("0")){
                        String int_hist = zxDate.getData().get(position).getInt_hist();
                        holder3.tv_b.setText(int_hist+getString(R.string.liulan));
                    }else {
                        holder3.tv_b.setText(int_comments1+getString(R.string.pinglun));
                    }
                    holder3.tv_c.setText(TimeFormatUtils.getDate(MySearchResultActivity.this,zxDate.getData().get(position).getPubDate()));
                    holder3.tv_c.setVisibility(View.VISIBLE);
                    // With at least three pieces, one picture is loaded into each of the three
                    // image views at 550×360.
                    if (imges.length>=3) {
                        GlideUtils.loadPic(MySearchResultActivity.this, imges[0].split("&")[0]+"&width=550&height=360", holder3.iv_bg1);
                        GlideUtils.loadPic(MySearchResultActivity.this, imges[1].split("&")[0]+"&width=550&height=360", holder3.iv_bg2);
                        GlideUtils.loadPic(MySearchResultActivity.this, imges[2].split("&")[0]+"&width=550&height=360", holder3.iv_bg3);
                    }
                    GlideUtils.loadPic(MySearchResultActivity.this, imges[0].split("&")[0]+"&width=550&height=360", holder3.iv_bg1);
                    GlideUtils.loadPic(MySearchResultActivity.this, imges[1].split("&")[0]+"&width=550&height=360", holder3.iv_bg2);
                    String int_type2 = zxDate.getData().get(position).getInt_type();
                    if (int_type2.equals("3")){
                        holder3.tv_int_type.setText(R.string.advertisement);
                        holder3.tv_int_type.setTextColor(getResources().getColor(R.color.label_color_advertise));
                        holder3.tv_int_type.setVisibility(View.VISIBLE);
                        holder3.tv_int_type.setBackground(getResources().getDrawable(R.drawable.shape_lable_advertise));
                        holder3.tv_c.setVisibility(View.GONE);
                    }else if (int_type2.equals("5")){
                        holder3.tv_int_type.setText(R.string.huodong);
                        holder3.tv_int_type.setTextColor(getResources().getColor(R.color.label_color_active));
                        holder3.tv_int_type.setVisibility(View.VISIBLE);
                        holder3.tv_int_type.setBackground(getResources().getDrawable(R.drawable.shape_lable_active));
                    }else if (int_type2.equals("6")){
                        holder3.tv_int_type.setText(R.string.toupiao);
                        holder3.tv_int_type.setTextColor(getResources().getColor(R.color.label_color_vote));
                        holder3.tv_int_type.setVisibility(View.VISIBLE);
                        holder3.tv_int_type.setBackground(getResources().getDrawable(R.drawable.shape_lable_vote));
                    }else if (int_type2.equals("7")){
                        holder3.tv_int_type.setText(R.string.tuji);
                        holder3.tv_int_type.setVisibility(View.VISIBLE);
                        holder3.tv_int_type.setTextColor(getResources().getColor(R.color.label_color_pics));
                        holder3.tv_int_type.setBackground(getResources().getDrawable(R.drawable.shape_lable_pics));
                    }else if (int_type2.equals("8")){
                        holder3.tv_int_type.setText(R.string.zhaopin);
                        holder3.tv_int_type.setVisibility(View.VISIBLE);
                        holder3.tv_int_type.setTextColor(getResources().getColor(R.color.label_color_recruit));
                        holder3.tv_int_type.setBackground(getResources().getDrawable(R.drawable.shape_lable_recruit));
                    }else if (int_type2.equals("10")){
                        holder3.tv_int_type.setText(R.string.zhibo);
                        holder3.tv_int_type.setVisibility(View.VISIBLE);
                        holder3.tv_int_type.setTextColor(getResources().getColor(R.color.label_color_live));
                        holder3.tv_int_type.setBackground(getResources().getDrawable(R.drawable.shape_lable_live));
                    }else{
                        holder3.tv_int_type.setVisibility(View.GONE);
                    }
                    break;
                case TYPE11:
                    // The right-hand thumbnail uses the first picture, trimmed at "&" and sized
                    // 530×320.
                    String pic_data = zxDate.getData().get(position).getPicUrl();
                    String[] split = pic_data.split("\\|");
                    SpannableString spannableString33 = new SpannableString(zxDate.getData().get(position).getTitle());
                    Pattern pattern33 = Pattern.compile(Pattern.quote(""+keyWord));
                    Matcher matcher33 = pattern33.matcher(spannableString33);
                    while (matcher33.find()){
                        int start = matcher33.start();
                        int end = matcher33.end();
                        spannableString33.setSpan(new ForegroundColorSpan(0xffff0000),start,end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    holder11.tv_name.setText(spannableString33);
                    //拆分出第一张图片
                    GlideUtils.loadPic(MySearchResultActivity.this, split[0].split("&")[0]+"&width=530&height=320", holder11.iv_bg);
                    SpannableString spannableString331 = new SpannableString(zxDate.getData().get(position).getName());
                    Pattern pattern331 = Pattern.compile(Pattern.quote(""+keyWord));
                    Matcher matcher331 = pattern331.matcher(spannableString331);
                    while (matcher331.find()){
                        int start = matcher331.start();
                        int end = matcher331.end();
                        spannableString331.setSpan(new ForegroundColorSpan(0xffff0000),start,end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    holder11.tv_a.setText(spannableString331);
                    String int_comments2 = zxDate.getData().get(position).getInt_Comments();
                    if (int_comments2.equals("0")){
                        String int_hist = zxDate.getData().get(position).getInt_hist();
                        holder11.tv_b.setText(int_hist+getString(R.string.liulan));
                    }else {
                        holder11.tv_b.setText(int_comments2+getString(R.string.pinglun));
                    }
                    holder11.tv_c.setText(TimeFormatUtils.getDate(MySearchResultActivity.this,zxDate.getData().get(position).getPubDate()));
                    holder11.tv_c.setVisibility(View.VISIBLE);
                    // The duration text is filled from OtherParameter's first "|" piece on every
                    // bind. Its visibility is set only for int_type "2" (shown) and "1" (hidden).
                    String otherParameter = zxDate.getData().get(position).getOtherParameter();
                    String[] split1 = otherParameter.split("\\|");
                    //显示时间
                    holder11.tv_video_time.setText("▷"+ split1[0]);
                    String int_type3 = zxDate.getData().get(position).getInt_type();
                    if (int_type3.equals("2")){
                        holder11.tv_int_type.setVisibility(View.GONE);
                        holder11.tv_video_time.setVisibility(View.VISIBLE);
                    }else if (int_type3.equals("1")){
                        holder11.tv_int_type.setVisibility(View.GONE);
                        holder11.tv_video_time.setVisibility(View.GONE);
                    }else if (int_type3.equals("3")){
                        holder11.tv_int_type.setText(R.string.advertisement);
                        holder11.tv_int_type.setTextColor(getResources().getColor(R.color.label_color_advertise));
                        holder11.tv_int_type.setVisibility(View.VISIBLE);
                        holder11.tv_int_type.setBackground(getResources().getDrawable(R.drawable.shape_lable_advertise));
                        holder11.tv_c.setVisibility(View.GONE);
                    }else if (int_type3.equals("5")){
                        holder11.tv_int_type.setText(R.string.huodong);
                        holder11.tv_int_type.setTextColor(getResources().getColor(R.color.label_color_active));
                        holder11.tv_int_type.setVisibility(View.VISIBLE);
                        holder11.tv_int_type.setBackground(getResources().getDrawable(R.drawable.shape_lable_active));
                    }else if (int_type3.equals("6")){
                        holder11.tv_int_type.setText(R.string.toupiao);
                        holder11.tv_int_type.setVisibility(View.VISIBLE);
                        holder11.tv_int_type.setTextColor(getResources().getColor(R.color.label_color_vote));
                        holder11.tv_int_type.setBackground(getResources().getDrawable(R.drawable.shape_lable_vote));
                    }else if (int_type3.equals("7")){
                        holder11.tv_int_type.setVisibility(View.VISIBLE);
                        holder11.tv_int_type.setText(R.string.tuji);
                        holder11.tv_int_type.setTextColor(getResources().getColor(R.color.label_color_pics));
                        holder11.tv_int_type.setBackground(getResources().getDrawable(R.drawable.shape_lable_pics));
                    }else if (int_type3.equals("8")){
                        holder11.tv_int_type.setVisibility(View.VISIBLE);
                        holder11.tv_int_type.setText(R.string.zhaopin);
                        holder11.tv_int_type.setTextColor(getResources().getColor(R.color.label_color_recruit));
                        holder11.tv_int_type.setBackground(getResources().getDrawable(R.drawable.shape_lable_recruit));
                    }else if (int_type3.equals("10")){
                        holder11.tv_int_type.setText(R.string.zhibo);
                        holder11.tv_int_type.setVisibility(View.VISIBLE);
                        holder11.tv_int_type.setTextColor(getResources().getColor(R.color.label_color_live));
                        holder11.tv_int_type.setBackground(getResources().getDrawable(R.drawable.shape_lable_live));
                    }else{
                        holder11.tv_int_type.setVisibility(View.GONE);
                    }
                    break;
            }
            return convertView;
        }

        @Override
        public int getViewTypeCount() {
            return 4;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
    /**
     * Cached subviews of the item_pt title-only row, filled once when the row is inflated.
     */
    class ViewHolder1{
        TextView tv_name;
        TextView tv_a;
        TextView tv_b;
        TextView tv_c;
        TextView tv_int_type;
    }
    /**
     * Subviews of the item_pt1 large-picture row; tv_time is the view with id tv_video_time.
     */
    class ViewHolder2{
        TextView tv_name;
        ImageView iv_bg;
        TextView tv_a;
        TextView tv_b;
        TextView tv_c;
        TextView tv_int_type;
        TextView tv_time;
    }
    /**
     * Subviews of the item_pt3 row, with one image view per picture.
     */
    class ViewHolder3{
        TextView tv_name;
        ImageView iv_bg1;
        ImageView iv_bg2;
        ImageView iv_bg3;
        TextView tv_a;
        TextView tv_b;
        TextView tv_c;
        TextView tv_int_type;
    }
    /**
     * Subviews of the item_pt11 row, with its single thumbnail and a duration view.
     */
    class ViewHolder11{
        TextView tv_name;
        ImageView iv_bg;
        TextView tv_a;
        TextView tv_b;
        TextView tv_c;
        TextView tv_int_type;
        TextView tv_video_time;
    }
}
