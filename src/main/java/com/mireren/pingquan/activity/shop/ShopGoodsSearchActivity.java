/*
 * Shows a searchable, paged grid of goods loaded from the server, above a row of past search terms
 * kept in shared preferences. onCreate wires the views, the history tags and the listeners, and
 * loads page 1 at once only when the intent carries a "shopId" or "memberid" extra. Every load
 * goes through initData, which sends one of two requests depending on whether a non-empty
 * "memberid" extra exists. Both requests share keyword, CurrentIndex and Goodsdata with the grid
 * adapter. A search, a tag tap or a pull-down resets to page 1 and replaces the list, while a
 * pull-up advances the page and appends, stepping back when that page comes back empty or fails.
 */
package com.mireren.pingquan.activity.shop;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.adapter.shop.Tag2Adapter;
import com.mireren.pingquan.moudel.HisShopGoodsBean;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.mireren.pingquan.widget.NoScrollGridView;
import com.mireren.pingquan.widget.flowlayout.FlowTagLayout;
import com.mireren.pingquan.widget.flowlayout.OnTagClickListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 商城商品搜索
 */
public class ShopGoodsSearchActivity extends Activity {
    private ImageView imgBackTrans;
    private EditText etSearch;
    private ImageView ivClean;
    private PullToRefreshScrollView scrollShop;
    private NoScrollGridView gridGoods;
    private AutoRelativeLayout rlSearch;
    private FlowTagLayout flowLayout;
    private TextView tvTopic;
    private List<String> list;
    /**
     * Sent only by the shop request; the member request always asks for 20 items per page.
     */
    private int PageSize = 40;
    /**
     * 1-based page number. It is set to 1 before each replacing load and raised before a pull-up.
     * The callbacks lower it again when that page brings nothing, and they never take it below 1.
     */
    private int CurrentIndex = 1;
    /**
     * Sent only with the shop request; it stays empty until the user searches or taps a history
     * tag.
     */
    private String keyword = "";
    private HisShopGoodsBean hisShopGoodsBean;
    /**
     * The adapter reads this list directly, so each change is followed by notifyDataSetChanged or
     * by a new adapter. It is cleared and refilled for page 1 and appended to for later pages.
     */
    private List<HisShopGoodsBean.DataBean> Goodsdata = new ArrayList<>();
    /**
     * Stays null until the first page that contains items arrives.
     */
    private GoodsGridViewAdapter adapter;
    private ImageView imgDialog1;
    private View viewZtl;
    private AutoRelativeLayout relativeTitleTrans;
    private TextView tv_fenlei_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.transparencyBar(this);
        setContentView(R.layout.activity_shop_goods_search);
        // initView must run first, because the two calls after it use the views it looks up.
        initView();
        initTABdATA();
        initListener();
        // Without either extra the screen shows only the history tags until the user searches. An
        // empty "memberid" together with a null "shopId" still gets here, and initData then takes
        // the shop branch without an ID.
        if (getIntent().getStringExtra("shopId") != null || getIntent().getStringExtra("memberid") != null) {
            initData();
        }
    }

    private void initTABdATA() {
        // History is one string of terms joined by "-", newest first, because each search prepends
        // its term. The given default is used when nothing has been saved yet.
        String str = SPUtils.getPrefString(this, "goodsSearchHistory", "示例餐厅");
        // A term that itself contains "-" becomes several tags. Trailing empty pieces are dropped
        // by split, so "shoes-" gives just ["shoes"].
        String[] split = str.split("-");
        list = new ArrayList<>();
        // Zero only when the stored string holds nothing but separators, such as "-". In that case
        // no tag adapter or tag listener is set.
        if (split.length > 0) {
            for (int i = 0; i < split.length; i++) {
                // Only the 20 most recent entries are taken, and this happens before duplicates
                // are removed. As a result, fewer than 20 distinct tags may appear.
                if (i < 20) {
                    list.add(split[i]);
                }
            }
            list = removeDuplicate(list);
            Tag2Adapter colorAdapter = new Tag2Adapter<>(this);
            flowLayout.setTagCheckedMode(0);
            flowLayout.setAdapter(colorAdapter);
            colorAdapter.onlyAddAll(list);
            flowLayout.setOnTagClickListener(new OnTagClickListener() {
                @Override
                public void onItemClick(FlowTagLayout parent, View view, int position) {
                    // The position indexes the same deduplicated list that was given to the
                    // adapter, so it matches the tapped tag. A tag tap does not write to the
                    // history.
                    keyword = list.get(position);
                    CurrentIndex = 1;
                    showImageView();
                    initData();
                }
            });
        }
    }

    /**
     * 利用LinkedHashSet 集合的不可重复性去重，并保持原有顺序
     *
     * @param list 待去重的列表
     */
    public static List<String> removeDuplicate(List<String> list) {
        // LinkedHashSet keeps the first occurrence in insertion order, so ["a","b","a"] becomes
        // ["a","b"].
        Set set = new LinkedHashSet<>();
        set.addAll(list);
        // The caller's list is emptied and refilled in place, so the returned reference is the
        // argument itself.
        list.clear();
        list.addAll(set);
        return list;
    }

    private void initData() {
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> params = new HashMap<>();
        // Member mode ignores keyword, so a typed search here reloads the same member goods.
        if (getIntent().getStringExtra("memberid") != null && !getIntent().getStringExtra("memberid").equals("")) {
            params.put("OP", "GetProducts_Member");
            params.put("Member_ID", getIntent().getStringExtra("memberid"));
            params.put("Member_ID_LoginIn", SPUtils.getPrefString(this.getApplicationContext(), "USER_ID", "") + "");
            // Concatenating with "" turns a missing extra into the text "null".
            params.put("Menu_one", getIntent().getStringExtra("menu_one") + "");
            params.put("type", "2");
            params.put("PageSize", "20");
            params.put("CurrentIndex", CurrentIndex + "");
            netModel.postNetValue(Constants.WxHandle, params, new NetConnectionBack() {
                @Override
                public void onSuccess(String response) {
                    // The pull indicator and the spinner are stopped before parsing, so they stop
                    // even when the response cannot be parsed.
                    scrollShop.onRefreshComplete();
                    hintImageView();
                    Log.e("TAGresponse", "response" + response);
                    try {
                        hisShopGoodsBean = new Gson().fromJson(response, HisShopGoodsBean.class);
                        // Data is replaced only when the server returns 200 with at least one
                        // item. An empty page leaves the current grid and the search panel as they
                        // were, and a pull-up's advance of CurrentIndex is undone.
                        if (hisShopGoodsBean != null && hisShopGoodsBean.getErrorCode().equals("200") && hisShopGoodsBean.getData().size() > 0) {
                            rlSearch.setVisibility(View.GONE);
                            if (CurrentIndex == 1) {
                                Goodsdata.clear();
                                Goodsdata.addAll(hisShopGoodsBean.getData());
                                adapter = new GoodsGridViewAdapter();
                                gridGoods.setAdapter(adapter);
                            } else {
                                Goodsdata.addAll(hisShopGoodsBean.getData());
                                adapter.notifyDataSetChanged();
                            }
                        } else if (CurrentIndex > 1) {
                            CurrentIndex -= 1;
                        }
                    } catch (JsonSyntaxException e1) {
                        e1.printStackTrace();
                    }
                }

                @Override
                public void onError(String error) {
                    hintImageView();
                    scrollShop.onRefreshComplete();
                    Log.e("TAGresponse", error + "");
                    // Undoing the increment makes the next pull-up ask for the same page again.
                    // For example, if page 3 fails, CurrentIndex returns to 2 and the next pull-up
                    // requests 3.
                    if (CurrentIndex > 1) {
                        CurrentIndex -= 1;
                    }
                }
            }, this);
        } else {
            params.put("OP", "GetProducts");
            // Optional extras are added only when present, and both catalog values are always sent
            // as "0".
            if (getIntent().getStringExtra("shopId") != null)
                params.put("ID", getIntent().getStringExtra("shopId") + "");
            params.put("Catalog_one", "0");
            params.put("Catalog_two", "0");
            if (getIntent().getStringExtra("menu_one") != null)
                params.put("Menu_one", getIntent().getStringExtra("menu_one") + "");
            if (getIntent().getStringExtra("menu_two") != null)
                params.put("Menu_two", getIntent().getStringExtra("menu_two") + "");
            params.put("keyword", keyword);
            params.put("PageSize", PageSize + "");
            params.put("CurrentIndex", CurrentIndex + "");
            netModel.postNetValue(Constants.ShopMallHandlerURL, params, new NetConnectionBack() {
                @Override
                public void onSuccess(String response) {
                    scrollShop.onRefreshComplete();
                    hintImageView();
                    Log.e("TAGresponse", "response" + response);
                    try {
                        hisShopGoodsBean = new Gson().fromJson(response, HisShopGoodsBean.class);
                        // Same rule as in the member branch: only a 200 result with items changes
                        // the grid and hides the history panel.
                        if (hisShopGoodsBean != null && hisShopGoodsBean.getErrorCode().equals("200") && hisShopGoodsBean.getData().size() > 0) {
                            rlSearch.setVisibility(View.GONE);
                            if (CurrentIndex == 1) {
                                Goodsdata.clear();
                                Goodsdata.addAll(hisShopGoodsBean.getData());
                                adapter = new GoodsGridViewAdapter();
                                gridGoods.setAdapter(adapter);
                            } else {
                                Goodsdata.addAll(hisShopGoodsBean.getData());
                                // A later page can arrive before any page-1 result has built an
                                // adapter, for example when page 1 was empty and the user then
                                // pulled up. In that case a new adapter is created here.
                                if (adapter == null) {
                                    adapter = new GoodsGridViewAdapter();
                                    gridGoods.setAdapter(adapter);
                                } else {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        } else if (CurrentIndex > 1) {
                            CurrentIndex -= 1;
                        }
                    } catch (JsonSyntaxException e1) {
                        e1.printStackTrace();
                    }
                }

                @Override
                public void onError(String error) {
                    hintImageView();
                    scrollShop.onRefreshComplete();
                    Log.e("TAGresponse", error + "");
                    if (CurrentIndex > 1) {
                        CurrentIndex -= 1;
                    }
                }
            }, this);
        }
    }

    /**
     * Starts the loading indicator. It is called only for searches and tag taps, not for pulls or
     * the initial load.
     */
    public void showImageView() {//实现imageview显示动画
        imgDialog1.setVisibility(View.VISIBLE);
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(this, R.anim.tip);
        LinearInterpolator lin = new LinearInterpolator();
        hyperspaceJumpAnimation.setInterpolator(lin);
        imgDialog1.startAnimation(hyperspaceJumpAnimation);
    }

    /**
     * The animation is cleared before the view is hidden so it stops running.
     */
    public void hintImageView() {//实现imageview隐藏动画
        imgDialog1.clearAnimation();
        imgDialog1.setVisibility(View.GONE);
    }

    private void initListener() {
        imgBackTrans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSearch.setText("");
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's Search action starts a load. Returning false leaves the
                // event to the editor's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Log.e("TAG", "");
                    keyword = etSearch.getText().toString();
                    String prefString = SPUtils.getPrefString(ShopGoodsSearchActivity.this, "goodsSearchHistory", "");
                    // The new term is prepended, so the stored string grows without limit and only
                    // its first 20 entries are read back. The tag row is built only in onCreate,
                    // so new terms show up the next time the screen opens. An empty search stores
                    // an empty entry, which later appears as a blank tag.
                    SPUtils.setPrefString(ShopGoodsSearchActivity.this, "goodsSearchHistory", keyword + "-" + prefString);
                    CurrentIndex = 1;
                    showImageView();
                    initData();
                }
                return false;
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
                // The clear button is visible only while the box holds text.
                if (etSearch.getText().toString().equals("")) {
                    ivClean.setVisibility(View.GONE);
                } else {
                    ivClean.setVisibility(View.VISIBLE);
                }
            }
        });
        scrollShop.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Reloads page 1 with the current keyword, replacing the grid.
                CurrentIndex = 1;
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // The page is advanced before the request, and the callbacks step it back if the
                // page brings nothing.
                CurrentIndex += 1;
                initData();
            }
        });
    }

    private void initView() {
        viewZtl = findViewById(R.id.view_ztl);
        relativeTitleTrans = (AutoRelativeLayout) findViewById(R.id.relative_title_trans);
        imgBackTrans = (ImageView) findViewById(R.id.img_back_trans);
        etSearch = (EditText) findViewById(R.id.et_search);
        ivClean = (ImageView) findViewById(R.id.iv_clean);
        scrollShop = (PullToRefreshScrollView) findViewById(R.id.scroll_shop);
        gridGoods = (NoScrollGridView) findViewById(R.id.grid_goods);
        View empty = findViewById(R.id.empty);
        // The grid shows this view whenever the adapter count is 0, and also before any adapter is
        // set.
        gridGoods.setEmptyView(empty);
        rlSearch = (AutoRelativeLayout) findViewById(R.id.rl_search);
        tvTopic = (TextView) findViewById(R.id.tv_topic);
        flowLayout = (FlowTagLayout) findViewById(R.id.flowLayout);
        imgDialog1 = (ImageView) findViewById(R.id.img_dialog1);
        // Enables both pull-down (reload) and pull-up (next page).
        scrollShop.setMode(PullToRefreshBase.Mode.BOTH);
        // A non-empty "word" extra replaces the search box with a label. Tapping the label drops
        // the menu filter and reloads.
        if (getIntent().getStringExtra("word") != null && !getIntent().getStringExtra("word").equals("")) {
            tv_fenlei_name = (TextView) findViewById(R.id.tv_fenlei_name);
            tv_fenlei_name.setText(getIntent().getStringExtra("word") + "  X");
            tv_fenlei_name.setVisibility(View.VISIBLE);
            etSearch.setVisibility(View.GONE);
            tv_fenlei_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tv_fenlei_name.setVisibility(View.GONE);
                    etSearch.setVisibility(View.VISIBLE);
                    // The extras are set to "" rather than removed, so the shop request still
                    // sends Menu_one and Menu_two, now empty.
                    getIntent().putExtra("menu_one", "");
                    getIntent().putExtra("menu_two", "");
                    // CurrentIndex is not reset here, so the grid is replaced only while it is 1;
                    // otherwise the result is appended.
                    initData();
                }
            });
        }
    }

    /**
     * Binds Goodsdata to the grid, and each item's id is simply its position.
     */
    class GoodsGridViewAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return Goodsdata.size();
        }

        @Override
        public Object getItem(int position) {
            return Goodsdata.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                // Views are inflated once and their children cached in a ViewHolder stored as the
                // view's tag, so recycled views skip the lookups.
                convertView = LayoutInflater.from(ShopGoodsSearchActivity.this).inflate(R.layout.item_tail_shop_goods, null);
                holder = new ViewHolder();
                holder.rlItem = (AutoRelativeLayout) convertView.findViewById(R.id.rl_item);
                holder.ivShop = (ImageView) convertView.findViewById(R.id.iv_shop);
                holder.tvShopname = (TextView) convertView.findViewById(R.id.tv_shopname);
                holder.tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
                holder.tvShopnum = (TextView) convertView.findViewById(R.id.tv_shopnum);
                holder.ivPurshe = (ImageView) convertView.findViewById(R.id.iv_purshe);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tvShopname.setText(Goodsdata.get(position).get商品名称());
            holder.tvPrice.setText("\uffe5 " + Goodsdata.get(position).get销售价());
            holder.tvShopnum.setText("已售" + Goodsdata.get(position).getInt_sell());
            GlideUtils.loadPic(ShopGoodsSearchActivity.this, Goodsdata.get(position).get商品主图(), holder.ivShop);
            // The click listener is set again on every bind, so a recycled view opens the goods
            // item at its current position.
            holder.rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the detail screen for the tapped item, passing its ID as a string and
                    // null as the third argument.
                    ShopDetailActivity.start(ShopGoodsSearchActivity.this, Goodsdata.get(position).getID() + "", null);
                }
            });

            AutoUtils.auto(convertView);
            return convertView;
        }

        class ViewHolder {
            private ImageView ivPurshe;
            private ImageView ivShop;
            private TextView tvShopname;
            private TextView tvPrice;
            private TextView tvShopnum;
            private AutoRelativeLayout rlItem;
        }
    }
}
