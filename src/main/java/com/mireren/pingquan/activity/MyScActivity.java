/*
 * Shows the signed-in member's saved articles in a pull-to-refresh list, fetched one page at a
 * time from a server. getDatas posts a page request, and its callback either replaces or extends
 * the shared zxDate data and mListHomepage, then refreshes whichever adapter setAdapters attached.
 * The stored HOMEPAGE_LAYOUT preference picks the adapter: the grid-style HomepageAdapter over
 * mListHomepage, or the inner MyAdapter, which reads zxDate directly and picks one of four row
 * layouts per item. Tapping a row opens either a goods web page or the article content screen,
 * depending on the item's type code.
 */
package com.mireren.pingquan.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.adapter.HomepageAdapter;
import com.mireren.pingquan.callback.DateCallBack;
import com.mireren.pingquan.moudel.ZXDate;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.utils.TimeFormatUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements View.OnClickListener only for the back button; list rows use their own anonymous
 * listeners.
 */
public class MyScActivity extends Activity implements View.OnClickListener {

    private View mImgBack;
    private PullToRefreshListView mListviewSc;
    private MyAdapter mAdapterSc;
    /**
     * Last server response, holding every loaded item. It stays null until the first successful
     * page-1 response, and MyAdapter and the item click handler both index into its data list.
     */
    private ZXDate zxDate;
    private HomepageAdapter mAdapterHomepage;
    /**
     * Backing list for the grid adapter. It is filled in step with zxDate's data so that both
     * adapters show the same items in the same order.
     */
    private ArrayList<ZXDate.DataBean> mListHomepage;
    /**
     * One-based page index sent as CurrentIndex. A pull-down resets it to 1, and the callback
     * treats any value above 1 as an append.
     */
    private int intPage = 1;
    /**
     * Empty-state view, shown when a request fails, the response is null, or the error code is not
     * "200".
     */
    private View tv_nomodata;
    private String TAG = "MyScActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The steps run in a fixed order. Views are looked up before listeners are attached to
        // them, tv_nomodata is found before any callback can touch it, and an adapter is set
        // before getDatas so the first response has an attached adapter to notify.
        super.onCreate(savedInstanceState);
        StatusBarCompat.transparencyBar(this);
        setContentView(R.layout.activity_my_sc);
        initViews();
        tv_nomodata = findViewById(R.id.tv_nomodata);
        initListeners();
        setAdapters();
        getDatas("");
    }

    /**
     * Looks up the back button and the pull-to-refresh list. initListeners dereferences both, so
     * this must run first.
     */
    private void initViews() {
        mImgBack = findViewById(R.id.img_back);
        mListviewSc = (PullToRefreshListView) findViewById(R.id.listview_sc_list);
    }

    private void initListeners() {
        mImgBack.setOnClickListener(this);
        mListviewSc.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The handler treats position 1 as the first data item, so subtracting one turns
                // the list position into an index into zxDate's data. Tapping position 0 would
                // give index -1.
                int i = position - 1;
                // Type code "3" items open in ShopGoodsWebActivity with their title, ID and app
                // URL. Every other code opens ContentActivity with just the ID.
                if (zxDate.getData().get(i).getInt_type().equals("3")) {
                    startActivity(new Intent(MyScActivity.this, ShopGoodsWebActivity.class)
                            .putExtra("WEB_TITLE", zxDate.getData().get(i).getTitle())
                            .putExtra("AD_ARTICLE_ID", zxDate.getData().get(i).getID())
                            .putExtra("GOODS_SHOP_URL", zxDate.getData().get(i).getUrl_app()));
                } else {
                    startActivity(new Intent(MyScActivity.this, ContentActivity.class).putExtra("id", zxDate.getData().get(i).getID()));
                }
            }
        });

        // BOTH enables pull-down (reload from the first page) and pull-up (load the next page).
        // The two callbacks below only change intPage before making the same request.
        mListviewSc.setMode(PullToRefreshBase.Mode.BOTH);
        mListviewSc.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting to 1 makes the response handler replace zxDate rather than append to
                // it.
                intPage = 1;
                getDatas("");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                intPage = intPage + 1;
                getDatas("");
            }
        });
        mListviewSc.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // Reaching the last visible item advances the page, as does a pull-up.
                intPage = intPage + 1;
                getDatas("");
            }
        });
    }

    /**
     * Creates both adapters but attaches only one, chosen by the stored HOMEPAGE_LAYOUT value,
     * which defaults to "57". "58" attaches the grid adapter and "57" attaches MyAdapter; any
     * other stored value leaves the list without an adapter.
     */
    private void setAdapters() {
        mAdapterSc = new MyAdapter();
        mListHomepage = new ArrayList<ZXDate.DataBean>();
        mAdapterHomepage = new HomepageAdapter(this, R.layout.grid_item_homepage, mListHomepage);
        String layoutStyle = SPUtils.getPrefString(getApplicationContext(), "HOMEPAGE_LAYOUT", "57");
        if (layoutStyle.equals("58")) {//网格布局
            mListviewSc.setAdapter(mAdapterHomepage);
        } else if (layoutStyle.equals("57")) {//列表布局
            mListviewSc.setAdapter(mAdapterSc);
        }
    }

    /**
     * Builds the request parameters from the current intPage and the stored USER_ID (empty if none
     * is stored), then posts them asynchronously to Constants.USER. The results are merged in the
     * DateCallBack below, not returned.
     */
    private void getDatas(String keyWord) {
        Map<String, String> mMap = new HashMap<String, String>();
        mMap.put("OP", "GetMyCollectArticleList");
        mMap.put("user_Group_ID", Constants.GROUPID);
        mMap.put("Account_ID", Constants.ACCOUNT_ID);
        mMap.put("Member_ID", SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
        mMap.put("CurrentIndex", intPage + "");
        // Each request asks for 21 items per page.
        mMap.put("PageSize", "21");
        if (!keyWord.equals("")) {
            mMap.put("KeyWord", "");
        }
        // Only the device locale's country decides the language. For example, a CN country gives
        // "zh", while a TW or US country gives "en".
        String lang = getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en";
        mMap.put("lang", lang + "");
        mMap.put("APPType", "android");
        mMap.put("PlantType", "0");

        OkHttpUtils.post()
                .url(Constants.USER)
                .params(mMap)
                .build()
                .execute(new DateCallBack() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.e(TAG, e.toString() + "");
                        // Both callbacks stop the refresh indicator first, so a failed or empty
                        // response does not leave the list spinning.
                        mListviewSc.onRefreshComplete();
                        tv_nomodata.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onResponse(ZXDate response) {
                        mListviewSc.onRefreshComplete();
                        if (response != null) {
                            // "200" counts as success. Any other code only shows the empty-state
                            // view and keeps the current data, though the adapter below is still
                            // notified.
                            if (response.getErrorCode().equals("200")) {
                                // For later pages the new items are appended to both the existing
                                // zxDate list and mListHomepage. For page 1 the whole response
                                // replaces zxDate and mListHomepage is cleared and refilled, so
                                // both lists hold the same items.
                                if (intPage > 1) {
                                    zxDate.getData().addAll(response.getData());
                                    mListHomepage.addAll(response.getData());
                                } else {
                                    zxDate = response;
                                    mListHomepage.clear();
                                    mListHomepage.addAll(response.getData());
                                }
                                tv_nomodata.setVisibility(View.GONE);
                            } else {
                                tv_nomodata.setVisibility(View.VISIBLE);
                            }

                            // The preference is read again so that the notified adapter matches
                            // the one setAdapters attached under the same rule.
                            String layoutStyle = SPUtils.getPrefString(getApplicationContext(), "HOMEPAGE_LAYOUT", "57");
                            if (layoutStyle.equals("58")) {//网格布局
                                mAdapterHomepage.notifyDataSetChanged();
                            } else if (layoutStyle.equals("57")) {//列表布局
                                mAdapterSc.notifyDataSetChanged();
                            }

                        } else {
                            tv_nomodata.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * Row view types. Their values 0 to 3 must stay below getViewTypeCount's 4, because ListView
     * uses them as indexes into its recycled views.
     */
    private final static int TYPE1 = 0;//文字
    private final static int TYPE2 = 1;//纯图片
    private final static int TYPE3 = 2;//3图
    private final static int TYPE11 = 3;//视频

    /**
     * List adapter that reads items straight from zxDate and picks one of four layouts per row.
     * The activity must hold zxDate before any row is drawn, which getCount guarantees by
     * reporting 0 while it is null.
     */
    class MyAdapter extends BaseAdapter {

        /**
         * Chooses a layout from the item's picture list (entries split on "|") and its
         * Bit_show_pic flag.
         */
        @Override
        public int getItemViewType(int position) {
            String picUrl = zxDate.getData().get(position).getPicUrl();
            // split drops trailing empty strings. So an empty picUrl yields one empty entry, and a
            // value such as "|" yields none.
            String[] pic = picUrl.split("\\|");

            // The checks run in this order. No pictures means text only. A "True" flag means one
            // large picture whatever the count. One picture with "False" means the video layout.
            // Three or four pictures give the three-image row. Any other count falls back to one
            // large picture. For example, "a|b|c" with "False" gives TYPE3, while "a|b" with
            // "False" gives TYPE2.
            if (picUrl.equals("")) {
                return TYPE1;
            } else if (pic.length > 0 && zxDate.getData().get(position).getBit_show_pic().equals("True")) {
                return TYPE2;
            } else if (pic.length == 1) {
                if (zxDate.getData().get(position).getBit_show_pic().equals("False")) {
                    return TYPE11;//视频
                } else {
                    return TYPE2;
                }
            } else if (pic.length == 3) {
                return TYPE3;
            } else if (pic.length == 4) {
                return TYPE3;
            } else {
                return TYPE2;
            }
        }

        /**
         * Must equal the number of distinct values getItemViewType can return, which is four here.
         */
        @Override
        public int getViewTypeCount() {
            return 4;
        }

        @Override
        public int getCount() {
            if (zxDate != null) {
                return zxDate.getData().size();
            } else {
                return 0;
            }
        }

        /**
         * getItem and getItemId return placeholders. The click handler reads zxDate itself instead
         * of going through the adapter.
         */
        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }


        /**
         * Inflates or reuses a row for the item's layout and fills it from zxDate. Recycled rows
         * keep their previous content, so every branch below sets text and visibility explicitly.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            int type = getItemViewType(position);

            ViewHolder1 holder1 = null;
            ViewHolder2 holder2 = null;
            ViewHolder3 holder3 = null;
            ViewHolder11 holder11 = null;

            // ListView recycles views by the type from getItemViewType, so a non-null convertView
            // carries the holder class of this same type.
            View view = convertView;

            // New rows cache their child views in a holder stored as the view's tag, which saves
            // findViewById calls when the row is reused.
            if (view == null) {
                switch (type) {
                    case TYPE1:
                        holder1 = new ViewHolder1();
                        view = LayoutInflater.from(MyScActivity.this).inflate(R.layout.item_pt, null);
                        holder1.tv_name = (TextView) view.findViewById(R.id.tv_name);
                        holder1.tv_a = (TextView) view.findViewById(R.id.tv_a);
                        holder1.tv_b = (TextView) view.findViewById(R.id.tv_b);
                        holder1.tv_c = (TextView) view.findViewById(R.id.tv_c);
                        holder1.tv_int_type = (TextView) view.findViewById(R.id.tv_int_type);
                        view.setTag(holder1);
                        break;
                    case TYPE2:
                        holder2 = new ViewHolder2();
                        view = LayoutInflater.from(MyScActivity.this).inflate(R.layout.item_pt1, null);
                        holder2.tv_name = (TextView) view.findViewById(R.id.tv_name);
                        holder2.iv_bg = (ImageView) view.findViewById(R.id.iv_bg);
                        holder2.tv_a = (TextView) view.findViewById(R.id.tv_a);
                        holder2.tv_b = (TextView) view.findViewById(R.id.tv_b);
                        holder2.tv_c = (TextView) view.findViewById(R.id.tv_c);
                        holder2.tv_time = (TextView) view.findViewById(R.id.tv_video_time);
                        holder2.tv_int_type = (TextView) view.findViewById(R.id.tv_int_type);
                        view.setTag(holder2);
                        break;
                    case TYPE3:
                        holder3 = new ViewHolder3();
                        view = LayoutInflater.from(MyScActivity.this).inflate(R.layout.item_pt3, null);
                        holder3.tv_name = (TextView) view.findViewById(R.id.tv_name);
                        holder3.iv_bg1 = (ImageView) view.findViewById(R.id.iv_bg1);
                        holder3.iv_bg2 = (ImageView) view.findViewById(R.id.iv_bg2);
                        holder3.iv_bg3 = (ImageView) view.findViewById(R.id.iv_bg3);
                        holder3.tv_a = (TextView) view.findViewById(R.id.tv_a);
                        holder3.tv_b = (TextView) view.findViewById(R.id.tv_b);
                        holder3.tv_c = (TextView) view.findViewById(R.id.tv_c);
                        holder3.tv_int_type = (TextView) view.findViewById(R.id.tv_int_type);
                        view.setTag(holder3);
                        break;

                    case TYPE11:
                        holder11 = new ViewHolder11();
                        view = LayoutInflater.from(MyScActivity.this).inflate(R.layout.item_pt11, null);
                        holder11.tv_name = (TextView) view.findViewById(R.id.tv_name);
                        holder11.iv_bg = (ImageView) view.findViewById(R.id.iv_bg);
                        holder11.tv_a = (TextView) view.findViewById(R.id.tv_a);
                        holder11.tv_b = (TextView) view.findViewById(R.id.tv_b);
                        holder11.tv_c = (TextView) view.findViewById(R.id.tv_c);
                        holder11.tv_video_time = (TextView) view.findViewById(R.id.tv_video_time);
                        holder11.tv_int_type = (TextView) view.findViewById(R.id.tv_int_type);
                        view.setTag(holder11);
                        break;
                }
            } else {
                // For a reused row, the holder matching the type is taken back from the tag. The
                // other three holders stay null, and only the matching case below uses one.
                switch (type) {
                    case TYPE1:
                        holder1 = (ViewHolder1) view.getTag();
                        break;
                    case TYPE2:
                        holder2 = (ViewHolder2) view.getTag();
                        break;
                    case TYPE3:
                        holder3 = (ViewHolder3) view.getTag();
                        break;
                    case TYPE11:
                        holder11 = (ViewHolder11) view.getTag();
                        break;
                }
            }

            switch (type) {

                case TYPE1:
                    holder1.tv_name.setText(zxDate.getData().get(position).getTitle());
                    holder1.tv_a.setText(zxDate.getData().get(position).getName());
                    // Every row type uses this rule. A comment count of "0" shows the view count
                    // with its suffix string; otherwise the comment count is shown with its own
                    // suffix.
                    String int_Comments = zxDate.getData().get(position).getInt_Comments();
                    if (int_Comments.equals("0")) {
                        String int_hist = zxDate.getData().get(position).getInt_hist();
                        holder1.tv_b.setText(int_hist + getString(R.string.liulan));
                    } else {
                        holder1.tv_b.setText(int_Comments + getString(R.string.pinglun));
                    }
                    String date1 = zxDate.getData().get(position).getPubDate();

                    holder1.tv_c.setText(TimeFormatUtils.getDate(MyScActivity.this, date1));
                    // tv_c is made visible again because the ad branch below hides it, and a
                    // recycled ad row would otherwise keep it hidden.
                    holder1.tv_c.setVisibility(View.VISIBLE);

                    // The type code picks the label's text, text colour and background shape. Any
                    // code not listed hides the label, so a reused row does not show the previous
                    // item's label.
                    String int_type1 = zxDate.getData().get(position).getInt_type();

                    if (int_type1.equals("3")) {//广告
                        holder1.tv_int_type.setText(R.string.advertisement);
                        holder1.tv_int_type.setVisibility(View.VISIBLE);
                        holder1.tv_int_type.setTextColor(getResources().getColor(R.color.label_color_advertise));
                        holder1.tv_int_type.setBackground(getResources().getDrawable(R.drawable.shape_lable_advertise));
                        // Ads replace the count line with the item's name and hide the date.
                        holder1.tv_b.setText(zxDate.getData().get(position).getName());
                        holder1.tv_c.setVisibility(View.GONE);
                    } else if (int_type1.equals("5")) {//活动
                        holder1.tv_int_type.setVisibility(View.VISIBLE);
                        holder1.tv_int_type.setText(R.string.huodong);
                        holder1.tv_int_type.setTextColor(getResources().getColor(R.color.label_color_active));
                        holder1.tv_int_type.setBackground(getResources().getDrawable(R.drawable.shape_lable_active));
                    } else if (int_type1.equals("6")) {//投票
                        holder1.tv_int_type.setText(R.string.toupiao);
                        holder1.tv_int_type.setTextColor(getResources().getColor(R.color.label_color_vote));
                        holder1.tv_int_type.setBackground(getResources().getDrawable(R.drawable.shape_lable_vote));
                        holder1.tv_int_type.setVisibility(View.VISIBLE);
                    } else if (int_type1.equals("7")) {//图集
                        holder1.tv_int_type.setText(R.string.tuji);
                        holder1.tv_int_type.setVisibility(View.VISIBLE);
                        holder1.tv_int_type.setTextColor(getResources().getColor(R.color.label_color_pics));
                        holder1.tv_int_type.setBackground(getResources().getDrawable(R.drawable.shape_lable_pics));
                    } else if (int_type1.equals("8")) {//招聘
                        holder1.tv_int_type.setText(R.string.zhaopin);
                        holder1.tv_int_type.setVisibility(View.VISIBLE);
                        holder1.tv_int_type.setTextColor(getResources().getColor(R.color.label_color_recruit));
                        holder1.tv_int_type.setBackground(getResources().getDrawable(R.drawable.shape_lable_recruit));
                    } else if (int_type1.equals("10")) {//直播
                        holder1.tv_int_type.setText(R.string.zhibo);
                        holder1.tv_int_type.setVisibility(View.VISIBLE);
                        holder1.tv_int_type.setTextColor(getResources().getColor(R.color.label_color_live));
                        holder1.tv_int_type.setBackground(getResources().getDrawable(R.drawable.shape_lable_live));
                    } else {
                        holder1.tv_int_type.setVisibility(View.GONE);
                    }
                    break;

                case TYPE2:
                    String imgs = zxDate.getData().get(position).getPicUrl();
                    String[] img = imgs.split("\\|");
                    holder2.tv_name.setText(zxDate.getData().get(position).getTitle());
                    // Only the first picture is used. Its parameters after the first "&" are
                    // dropped and fixed size parameters are added. For example, "p?id=7&w=80"
                    // becomes "p?id=7&width=1100&height=550".
                    String url = img[0];
                    url = url.split("&")[0] + "&width=1100&height=550";
                    GlideUtils.loadPic(MyScActivity.this, url, holder2.iv_bg);
                    holder2.tv_a.setText(zxDate.getData().get(position).getName());
                    String int_Comments1 = zxDate.getData().get(position).getInt_Comments();
                    if (int_Comments1.equals("0")) {
                        String int_hist = zxDate.getData().get(position).getInt_hist();
                        holder2.tv_b.setText(int_hist + getString(R.string.liulan));
                    } else {
                        holder2.tv_b.setText(int_Comments1 + getString(R.string.pinglun));
                    }
                    String date2 = zxDate.getData().get(position).getPubDate();

                    holder2.tv_c.setText(TimeFormatUtils.getDate(MyScActivity.this, date2));
                    holder2.tv_c.setVisibility(View.VISIBLE);

                    String int_type2 = zxDate.getData().get(position).getInt_type();
                    // The duration text is hidden by default so that only code "2" rows show it,
                    // even when this row is reused.
                    holder2.tv_time.setVisibility(View.GONE);
                    if (int_type2.equals("2")) {//视频
                        holder2.tv_time.setVisibility(View.VISIBLE);
                        holder2.tv_int_type.setVisibility(View.GONE);
                        // The duration is the first "|"-separated field of OtherParameter. For
                        // example, "03:12|x" is shown as "▷03:12".
                        String other = zxDate.getData().get(position).getOtherParameter();
                        String[] other11 = other.split("\\|");
                        holder2.tv_time.setText("▷" + other11[0]);
                    } else if (int_type2.equals("3")) {//广告
                        holder2.tv_int_type.setText(R.string.advertisement);
                        holder2.tv_int_type.setVisibility(View.VISIBLE);
                        holder2.tv_int_type.setTextColor(getResources().getColor(R.color.label_color_advertise));
                        holder2.tv_int_type.setBackground(getResources().getDrawable(R.drawable.shape_lable_advertise));
                        holder2.tv_b.setText(zxDate.getData().get(position).getName());
                        holder2.tv_c.setVisibility(View.GONE);
                    } else if (int_type2.equals("5")) {//活动
                        holder2.tv_int_type.setText(R.string.huodong);
                        holder2.tv_int_type.setVisibility(View.VISIBLE);
                        holder2.tv_int_type.setTextColor(getResources().getColor(R.color.label_color_active));
                        holder2.tv_int_type.setBackground(getResources().getDrawable(R.drawable.shape_lable_active));
                    } else if (int_type2.equals("6")) {//投票
                        holder2.tv_int_type.setText(R.string.toupiao);
                        holder2.tv_int_type.setVisibility(View.VISIBLE);
                        holder2.tv_int_type.setTextColor(getResources().getColor(R.color.label_color_vote));
                        holder2.tv_int_type.setBackground(getResources().getDrawable(R.drawable.shape_lable_vote));
                    } else if (int_type2.equals("7")) {//图集
                        holder2.tv_int_type.setText(R.string.tuji);
                        holder2.tv_int_type.setVisibility(View.VISIBLE);
                        holder2.tv_int_type.setTextColor(getResources().getColor(R.color.label_color_pics));
                        holder2.tv_int_type.setBackground(getResources().getDrawable(R.drawable.shape_lable_pics));
                    } else if (int_type2.equals("8")) {//招聘
                        holder2.tv_int_type.setText(R.string.zhaopin);
                        holder2.tv_int_type.setVisibility(View.VISIBLE);
                        holder2.tv_int_type.setTextColor(getResources().getColor(R.color.label_color_recruit));
                        holder2.tv_int_type.setBackground(getResources().getDrawable(R.drawable.shape_lable_recruit));
                    } else if (int_type2.equals("10")) {//直播
                        holder2.tv_int_type.setText(R.string.zhibo);
                        holder2.tv_int_type.setVisibility(View.VISIBLE);
                        holder2.tv_int_type.setTextColor(getResources().getColor(R.color.label_color_live));
                        holder2.tv_int_type.setBackground(getResources().getDrawable(R.drawable.shape_lable_live));
                    } else {
                        holder2.tv_int_type.setVisibility(View.GONE);
                    }
                    break;

                // Fills the three-image row. Each picture URL is cut at its first "&" and given
                // the same 550 by 360 size parameters.
                case TYPE3:
                    String imgs3 = zxDate.getData().get(position).getPicUrl();
                    String[] img3 = imgs3.split("\\|");
                    holder3.tv_name.setText(zxDate.getData().get(position).getTitle());
                    holder3.tv_a.setText(zxDate.getData().get(position).getName());
                    String int_Comments3 = zxDate.getData().get(position).getInt_Comments();
                    if (int_Comments3.equals("0")) {
                        String int_hist = zxDate.getData().get(position).getInt_hist();
                        holder3.tv_b.setText(int_hist + getString(R.string.liulan));
                    } else {
                        holder3.tv_b.setText(int_Comments3 + getString(R.string.pinglun));
                    }
                    String date3 = zxDate.getData().get(position).getPubDate();

                    holder3.tv_c.setText(TimeFormatUtils.getDate(MyScActivity.this, date3));
                    holder3.tv_c.setVisibility(View.VISIBLE);

                    // getItemViewType only chooses this layout for three or four pictures, so at
                    // least three entries exist here. A fourth picture, if present, is not shown.
                    if (img3.length >= 3) {
                        String url3_1 = img3[0];
                        url3_1 = url3_1.split("&")[0] + "&width=550&height=360";
                        GlideUtils.loadPic(MyScActivity.this, url3_1, holder3.iv_bg1);


                        String url3_2 = img3[1];
                        url3_2 = url3_2.split("&")[0] + "&width=550&height=360";
                        GlideUtils.loadPic(MyScActivity.this, url3_2, holder3.iv_bg2);

                        String url3_3 = img3[2];
                        url3_3 = url3_3.split("&")[0] + "&width=550&height=360";
                        GlideUtils.loadPic(MyScActivity.this, url3_3, holder3.iv_bg3);
                    }

                    // These indexes are within range for the same reason, since img3 has at least
                    // three entries in this case.
                    String url3_1 = img3[0];
                    url3_1 = url3_1.split("&")[0] + "&width=550&height=360";
                    GlideUtils.loadPic(MyScActivity.this, url3_1, holder3.iv_bg1);

                    String url3_2 = img3[1];
                    url3_2 = url3_2.split("&")[0] + "&width=550&height=360";
                    GlideUtils.loadPic(MyScActivity.this, url3_2, holder3.iv_bg2);

                    String int_type3 = zxDate.getData().get(position).getInt_type();
                    if (int_type3.equals("3")) {//广告
                        holder3.tv_int_type.setText(R.string.advertisement);
                        holder3.tv_int_type.setVisibility(View.VISIBLE);
                        holder3.tv_int_type.setTextColor(getResources().getColor(R.color.label_color_advertise));
                        holder3.tv_int_type.setBackground(getResources().getDrawable(R.drawable.shape_lable_advertise));
                        holder3.tv_b.setText(zxDate.getData().get(position).getName());
                        holder3.tv_c.setVisibility(View.GONE);
                    } else if (int_type3.equals("5")) {//活动
                        holder3.tv_int_type.setText(R.string.huodong);
                        holder3.tv_int_type.setVisibility(View.VISIBLE);
                        holder3.tv_int_type.setTextColor(getResources().getColor(R.color.label_color_active));
                        holder3.tv_int_type.setBackground(getResources().getDrawable(R.drawable.shape_lable_active));
                    } else if (int_type3.equals("6")) {//投票
                        holder3.tv_int_type.setText(R.string.toupiao);
                        holder3.tv_int_type.setVisibility(View.VISIBLE);
                        holder3.tv_int_type.setTextColor(getResources().getColor(R.color.label_color_vote));
                        holder3.tv_int_type.setBackground(getResources().getDrawable(R.drawable.shape_lable_vote));
                    } else if (int_type3.equals("7")) {//图集
                        holder3.tv_int_type.setText(R.string.tuji);
                        holder3.tv_int_type.setTextColor(getResources().getColor(R.color.label_color_pics));
                        holder3.tv_int_type.setVisibility(View.VISIBLE);
                        holder3.tv_int_type.setBackground(getResources().getDrawable(R.drawable.shape_lable_pics));
                    } else if (int_type3.equals("8")) {//招聘
                        holder3.tv_int_type.setText(R.string.zhaopin);
                        holder3.tv_int_type.setTextColor(getResources().getColor(R.color.label_color_recruit));
                        holder3.tv_int_type.setVisibility(View.VISIBLE);
                        holder3.tv_int_type.setBackground(getResources().getDrawable(R.drawable.shape_lable_recruit));
                    } else if (int_type3.equals("10")) {//直播
                        holder3.tv_int_type.setText(R.string.zhibo);
                        holder3.tv_int_type.setVisibility(View.VISIBLE);
                        holder3.tv_int_type.setTextColor(getResources().getColor(R.color.label_color_live));
                        holder3.tv_int_type.setBackground(getResources().getDrawable(R.drawable.shape_lable_live));
                    } else {
                        holder3.tv_int_type.setVisibility(View.GONE);
                    }
                    break;

                // Fills the video row. Its image comes from getVideoImg and its duration from
                // OtherParameter.
                case TYPE11:

                    String imgs11 = zxDate.getData().get(position).getPicUrl();
                    holder11.tv_name.setText(zxDate.getData().get(position).getTitle());
                    String img111 = getVideoImg(imgs11);
                    // The base URL from getVideoImg has no parameters, so the size is added after
                    // "&". For example, "p?id=7" becomes "p?id=7&width=530&height=320".
                    String url111 = img111 + "&width=530&height=320";
                    GlideUtils.loadPic(MyScActivity.this, url111, holder11.iv_bg);

                    holder11.tv_a.setText(zxDate.getData().get(position).getName());
                    String int_Comments11 = zxDate.getData().get(position).getInt_Comments();
                    if (int_Comments11.equals("0")) {
                        String int_hist = zxDate.getData().get(position).getInt_hist();
                        holder11.tv_b.setText(int_hist + getString(R.string.liulan));
                    } else {
                        holder11.tv_b.setText(int_Comments11 + getString(R.string.pinglun));
                    }
                    String date11 = zxDate.getData().get(position).getPubDate();

                    holder11.tv_c.setText(TimeFormatUtils.getDate(MyScActivity.this, date11));
                    holder11.tv_c.setVisibility(View.VISIBLE);
                    String other11 = zxDate.getData().get(position).getOtherParameter();

                    String[] other111 = other11.split("\\|");

                    // The duration text is set for every item of this layout. The branches below
                    // then decide whether it stays visible.
                    holder11.tv_video_time.setText("▷" + other111[0]);
                    Log.e("type类型", "11........" + other111[0]);

                    String int_type11 = zxDate.getData().get(position).getInt_type();
                    // Code "2" shows the duration with no label. Code "1" hides both. The
                    // remaining codes set the label as in the other layouts.
                    if (int_type11.equals("2")) {//视频
                        holder11.tv_video_time.setVisibility(View.VISIBLE);
                        holder11.tv_int_type.setVisibility(View.GONE);
                    } else if (int_type11.equals("1")) {
                        holder11.tv_int_type.setVisibility(View.GONE);
                        holder11.tv_video_time.setVisibility(View.GONE);
                    } else if (int_type11.equals("3")) {//广告
                        holder11.tv_int_type.setText(R.string.advertisement);
                        holder11.tv_int_type.setVisibility(View.VISIBLE);
                        holder11.tv_int_type.setTextColor(getResources().getColor(R.color.label_color_advertise));
                        holder11.tv_int_type.setBackground(getResources().getDrawable(R.drawable.shape_lable_advertise));
                        holder11.tv_b.setText(zxDate.getData().get(position).getName());
                        holder11.tv_c.setVisibility(View.GONE);
                    } else if (int_type11.equals("5")) {//活动
                        holder11.tv_int_type.setText(R.string.huodong);
                        holder11.tv_int_type.setVisibility(View.VISIBLE);
                        holder11.tv_int_type.setTextColor(getResources().getColor(R.color.label_color_active));
                        holder11.tv_int_type.setBackground(getResources().getDrawable(R.drawable.shape_lable_active));
                    } else if (int_type11.equals("6")) {//投票
                        holder11.tv_int_type.setText(R.string.toupiao);
                        holder11.tv_int_type.setVisibility(View.VISIBLE);
                        holder11.tv_int_type.setTextColor(getResources().getColor(R.color.label_color_vote));
                        holder11.tv_int_type.setBackground(getResources().getDrawable(R.drawable.shape_lable_vote));
                    } else if (int_type11.equals("7")) {//图集
                        holder11.tv_int_type.setText(R.string.tuji);
                        holder11.tv_int_type.setVisibility(View.VISIBLE);
                        holder11.tv_int_type.setTextColor(getResources().getColor(R.color.label_color_pics));
                        holder11.tv_int_type.setBackground(getResources().getDrawable(R.drawable.shape_lable_pics));
                    } else if (int_type11.equals("8")) {//招聘
                        holder11.tv_int_type.setText(R.string.zhaopin);
                        holder11.tv_int_type.setVisibility(View.VISIBLE);
                        holder11.tv_int_type.setTextColor(getResources().getColor(R.color.label_color_recruit));
                        holder11.tv_int_type.setBackground(getResources().getDrawable(R.drawable.shape_lable_recruit));
                    } else if (int_type11.equals("10")) {//直播
                        holder11.tv_int_type.setText(R.string.zhibo);
                        holder11.tv_int_type.setVisibility(View.VISIBLE);
                        holder11.tv_int_type.setTextColor(getResources().getColor(R.color.label_color_live));
                        holder11.tv_int_type.setBackground(getResources().getDrawable(R.drawable.shape_lable_live));
                    } else {
                        holder11.tv_int_type.setVisibility(View.GONE);
                    }

                    break;

            }

            return view;
        }
    }

    /**
     * Cached views for the text-only row layout.
     */
    class ViewHolder1 {//文字

        TextView tv_name;
        TextView tv_a;
        TextView tv_c;
        TextView tv_b;
        TextView tv_int_type;

    }

    /**
     * Cached views for the single large picture row. tv_time is the video duration view in that
     * layout.
     */
    class ViewHolder2 {//纯图片
        TextView tv_name;
        ImageView iv_bg;
        TextView tv_a;
        TextView tv_c;
        TextView tv_b;
        TextView tv_time;
        TextView tv_int_type;

    }

    /**
     * Cached views for the three-image row, with one ImageView per picture.
     */
    class ViewHolder3 {//三图
        TextView tv_name;
        ImageView iv_bg1;
        ImageView iv_bg2;
        ImageView iv_bg3;
        TextView tv_a;
        TextView tv_c;
        TextView tv_b;
        TextView tv_int_type;

    }

    /**
     * Cached views for the video row layout.
     */
    class ViewHolder11 {
        TextView tv_name;
        ImageView iv_bg;
        TextView tv_a;
        TextView tv_c;
        TextView tv_b;
        TextView tv_video_time;
        TextView tv_int_type;

    }


    /**
     * Only the back image is registered with this listener, and clicking it closes the activity.
     */
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.img_back) {
            finish();
        }
    }

    /**
     * Returns the first "|"-separated picture with everything from its first "&" removed. For
     * example, "p?id=7&w=80|q" gives "p?id=7". An empty input gives an empty string.
     */
    private String getVideoImg(String img) {
        String[] img11 = img.split("\\|");
        String[] img111 = img11[0].split("&");
        return img111[0];
    }

}
