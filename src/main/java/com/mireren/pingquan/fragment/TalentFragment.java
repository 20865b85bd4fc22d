/*
 * Shows a paged member list filtered by three selectors: top tabs built from an auth-type request
 * set Channel_One, a vertical channel list (rv_tab) built from a channel request, and a second row
 * of sub-channel tabs that setChannelTwo rebuilds and that sets Channel_Two. Selectors, tab
 * listeners and EventBus events all write the shared fields Channel_One, Channel_Two and intPage,
 * then call getConcernList, which replaces the list, or getMoreConcernList, which appends a page.
 * Both requests post to Constants.USER with page size 50 and render into mListConcernResult, the
 * one list object the adapter holds. The fragment registers on EventBus in onCreateView and
 * unregisters in onDestroy. A cached channel response under the "talent" preference key lets the
 * channel list render before the network answers.
 */
package com.mireren.pingquan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.pingquan.AnyEventType;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.ConcernSearchActivity;
import com.mireren.pingquan.activity.TalentChannelListActivity;
import com.mireren.pingquan.activity.newratail.NewRetailMapActivity;
import com.mireren.pingquan.adapter.ConcernResultAdapter;
import com.mireren.pingquan.adapter.TalentTabRvAdapter;
import com.mireren.pingquan.moudel.AuthData;
import com.mireren.pingquan.moudel.ConcernSearchBean;
import com.mireren.pingquan.moudel.TestBean;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.okhttp.Request;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Paging state lives in intPage: 1 means the first page, and every selector change resets it to 1
 * before reloading.
 */
public class TalentFragment extends Fragment {
    private TabLayout tab_2_menu;
    private ImageView iv_seaech;
    private FragmentActivity mActivity;
    private PullToRefreshListView mRecyclerConcernResult;
    private String mUserId;
    private ConcernResultAdapter mAdapterConcernResult;
    private ArrayList<ConcernSearchBean.Data> mListConcernResult;
    /**
     * Log tag used by both list requests.
     */
    private String TAG = "ConcernSearchActivity";
    private int intPage = 1;
    private LinearLayoutManager recManager;
    private String Channel_One = "";
    private String Channel_Two = "0";
    private String keyword = "";
    private TestBean testBean;
    private TalentTabRvAdapter talentTabRvAdapter;
    private AuthData authData;
    private RecyclerView rv_tab;
    private TabLayout tab_top;
    private ArrayList<String> mListChannelTwo;
    private View img_add;
    private TextView tv_empty;
    private ImageView iv_empty;
    private ImageView iv_loading;
    private ImageView iv_location;
    /**
     * MIN_DELAY_TIME and lastClickTime together drive isFastClick.
     */
    private final int MIN_DELAY_TIME = 1000;  // 两次点击间隔不能少于1000ms
    private long lastClickTime;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the view is not attached here and is handed back to the
        // framework as the return value.
        View view = inflater.inflate(R.layout.fragment_talent, null, false);
        mActivity = getActivity();
        mUserId = SPUtils.getPrefString(mActivity.getApplicationContext(), "USER_ID", "");
        // EventBus throws if the same subscriber is registered twice; the view can be created
        // again while the fragment lives on, since unregistering only happens in onDestroy, so the
        // exception is caught.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The order matters: initViews must run first because every later step, starting with the
        // loading spinner, uses the views it looks up, and setAdapters creates mListConcernResult,
        // which the list callbacks clear and fill.
        initViews(view);
        showImageView();
        initData();
        setAdapters();
        initListeners();

        return view;
    }

    private void initData() {
        // initTab fetches the top tabs, the cached channel JSON (if any) is drawn at once, and
        // initTabRV then refetches channels and triggers the first list load.
        initTab();
        String talent = SPUtils.getPrefString(mActivity, "talent", "");
        if (!talent.equals("")) {
            progressJson2(talent);
        }
        initTabRV();
    }

    private void initTabRV() {
        final Map<String, String> mData = new HashMap<String, String>();
        mData.put("user_Group_ID", Constants.GROUPID);
        mData.put("Account_ID", Constants.ACCOUNT_ID);
        mData.put("op", "GetChannelListJson");
        // Language is derived from the locale country only: China gives "zh", while any other
        // country, including Taiwan, gives "en".
        mData.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        mData.put("ClearCache", "1");
        mData.put("APPType", "android");
        mData.put("PlantType", "0");
        NetModelImpl netModel = new NetModelImpl();
        netModel.postNetValue(Constants.LIVEZX, mData, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                // The fresh response is cached only while the fragment still has an activity; it
                // is still parsed and drawn either way.
                if (mActivity != null) {
                    SPUtils.setPrefString(mActivity.getApplicationContext(), "talent", response);
                }
                progressJson2(response);
                // The first list load runs after the channel response arrives; on error it runs as
                // well, with whatever Channel_One and Channel_Two hold at that moment.
                getConcernList("");
            }

            @Override
            public void onError(String msg) {
                getConcernList("");
            }
        }, mActivity);
    }

    /**
     * Parses the channel JSON into testBean, which onEventMainThread later indexes by position, so
     * positions refer to this filtered list. When the data list is empty, nothing is drawn and any
     * earlier adapter stays in place.
     */
    private void progressJson2(String response) {
        Log.e("TAG", "response" + response);
        try {
            testBean = new Gson().fromJson(response, TestBean.class);
            if (testBean != null) {
                if (testBean.getData().size() > 0) {
                    // An "all" entry with ID "0" is put in front and flagged as selected; its
                    // Bit_Master_Show of "1" keeps it through the filter below.
                    TestBean.DataBean dataBean = new TestBean.DataBean();
                    dataBean.setChannel_Name(mActivity.getResources().getString(R.string.quanbu));
                    dataBean.setID("0");
                    dataBean.setBit_Master_Show("1");
                    dataBean.setBit_show_Index("1");
                    dataBean.setFlag(true);
                    testBean.getData().add(0, dataBean);
                    // Entries whose Bit_Master_Show is "0" are removed through the iterator, which
                    // avoids a concurrent-modification error. A null value keeps the entry: [A
                    // "1", B "0", C null] becomes [all, A, C].
                    Iterator<TestBean.DataBean> it = testBean.getData().iterator();
                    while (it.hasNext()) {
                        String Bit_Master_Show = it.next().getBit_Master_Show();
                        if (Bit_Master_Show != null) {
                            if (Bit_Master_Show.equals("0")) {
                                it.remove();
                            }
                        }
                    }

                    // The adapter receives the fragment itself, not an inner callback, because
                    // this method is a member of the fragment.
                    talentTabRvAdapter = new TalentTabRvAdapter(testBean.getData(), mActivity, this);
                    rv_tab.setAdapter(talentTabRvAdapter);
                    rv_tab.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
                }
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }


    /**
     * Requests the auth types that become the top tabs; a failed request leaves the tabs as they
     * were.
     */
    private void initTab() {
        final Map<String, String> mData = new HashMap<String, String>();
        mData.put("user_Group_ID", Constants.GROUPID);
        mData.put("Account_ID", Constants.ACCOUNT_ID);
        mData.put("op", "GetAuthType");
        mData.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        mData.put("APPType", "android");
        mData.put("PlantType", "0");

        NetModelImpl netModel = new NetModelImpl();
        netModel.postNetValue(Constants.USER, mData, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                progressJson(response);
            }

            @Override
            public void onError(String msg) {

            }
        }, mActivity);
    }

    /**
     * Builds the top tabs from AuthData; a prepended entry with ID "0" becomes tab 0. Each call
     * replaces the existing tabs and their listener.
     */
    private void progressJson(String response) {
        try {
            authData = new Gson().fromJson(response, AuthData.class);
            // Only error code "200" rebuilds the tabs; any other code leaves them untouched.
            if (authData.getErrorCode().equals("200")) {
                AuthData.DataBean dataBean = new AuthData.DataBean();
                dataBean.setClass_Name("赛福号");
                dataBean.setID("0");
                // Putting the entry at index 0 keeps list indices equal to tab positions, which
                // onTabSelected relies on.
                authData.getData().add(0, dataBean);
                // The old listener is dropped before tabs are removed and re-added, so rebuilding
                // fires no list request with stale data.
                tab_top.clearOnTabSelectedListeners();
                tab_top.removeAllTabs();
                for (int i = 0; i < authData.getData().size(); i++) {
                    tab_top.addTab(tab_top.newTab().setText(authData.getData().get(i).getClass_Name()));
                }
                // In fixed mode all tabs share the row width and do not scroll.
                tab_top.setTabMode(TabLayout.MODE_FIXED);
                // TabLayout selects the first tab it adds; the listener is attached afterwards, so
                // that automatic selection does not start a request.
                tab_top.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        int position = tab.getPosition();
                        // Tab position indexes authData's list directly, so tab 0 sets Channel_One
                        // to "0".
                        Channel_One = authData.getData().get(position).getID();
                        intPage = 1;
                        getConcernList("");
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {

                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                });

            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    private void initViews(View view) {
        // Views are looked up only while the fragment is attached to an activity.
        if (mActivity == null) {
            return;
        }
        tab_2_menu = (TabLayout) view.findViewById(R.id.tab_2_menu);
        iv_seaech = (ImageView) view.findViewById(R.id.iv_seaech);
        iv_empty = (ImageView) view.findViewById(R.id.iv_empty);
        iv_loading = (ImageView) view.findViewById(R.id.iv_loading);
        rv_tab = (RecyclerView) view.findViewById(R.id.rv_tab);
        tab_top = (TabLayout) view.findViewById(R.id.tab_top);
        img_add = view.findViewById(R.id.img_add);
        tv_empty = (TextView) view.findViewById(R.id.tv_empty);
        iv_location = (ImageView) view.findViewById(R.id.iv_location);
        mRecyclerConcernResult = (PullToRefreshListView) view.findViewById(R.id.recycler_concern_result);

        if (("0".equals("1") && "1".equals("0"))) {
            iv_location.setVisibility(View.VISIBLE);
        } else {
            AutoRelativeLayout.LayoutParams layoutParams = (AutoRelativeLayout.LayoutParams) iv_seaech.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.relative_title);
            iv_seaech.setLayoutParams(layoutParams);
        }
    }

    private void setAdapters() {
        // The adapter keeps this one list instance; every later update clears or adds to it in
        // place and then calls notifyDataSetChanged, so the list must never be replaced.
        mListConcernResult = new ArrayList<>();
        mAdapterConcernResult = new ConcernResultAdapter(mActivity, mListConcernResult, true);
        mRecyclerConcernResult.setAdapter(mAdapterConcernResult);
    }

    private void initListeners() {
        iv_seaech.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mActivity, ConcernSearchActivity.class));
            }
        });

        recManager = new LinearLayoutManager(mActivity);
        // BOTH turns on pull-down, which reloads page 1 and replaces the list, and pull-up, which
        // loads the next page and appends it.
        mRecyclerConcernResult.setMode(PullToRefreshBase.Mode.BOTH);
        mRecyclerConcernResult.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                intPage = 1;
                getConcernList(keyword);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up, like the last-item-visible listener, advances to the next page first.
                intPage = intPage + 1;
                getMoreConcernList(keyword);
            }
        });

        mRecyclerConcernResult.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // With 50 items shown from page 1, reaching the end sets intPage to 2 and asks for
                // CurrentIndex 2, growing the list to as many as 100.
                intPage = intPage + 1;
                getMoreConcernList(keyword);
            }
        });

        iv_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores "-1" under "accountposition" before the map screen opens with type 1.
                SPUtils.setPrefString(getActivity(), "accountposition", "-1");
                startActivity(new Intent(getActivity(), NewRetailMapActivity.class).putExtra("type", 1));
            }
        });
    }

    /**
     * Loads the page in intPage for the current Channel_One and Channel_Two and replaces the list
     * with it, whatever page it is. The key must be non-null; an empty key omits KeyWord.
     */
    private void getConcernList(String key) {
        Map<String, String> params = new HashMap<>();
        params.put("OP", "GetMemberList");
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("Account_ID", Constants.ACCOUNT_ID);
        if ("0".equals("1")) {
            params.put("Member_ID_Parent", SPUtils.getPrefString(mActivity.getApplicationContext(), "PARENT_ID", ""));
        }
        params.put("Member_ID", SPUtils.getPrefString(mActivity.getApplicationContext(), "USER_ID", ""));
        params.put("CurrentIndex", intPage + "");
        params.put("PageSize", 50 + "");
        params.put("Channel_Two", Channel_Two);
        params.put("Channel_One", Channel_One);
        if (!key.equals("")) {
            params.put("KeyWord", key);
        }
        String language = (mActivity.getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en");
        params.put("lang", "" + language);
        params.put("APPType", "android");
        params.put("PlantType", "0");

        OkHttpUtils
                .post()
                .params(params)
                .url(Constants.USER)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // On a network failure the list keeps its items; only the refresh
                        // indicator and the spinner stop, and the empty-state views are shown.
                        mRecyclerConcernResult.onRefreshComplete();
                        hintImageView();
                        iv_empty.setVisibility(View.VISIBLE);
                        tv_empty.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onResponse(String response) {
                        hintImageView();
                        // The list is made visible again first, because the event and selector
                        // handlers hide it while loading.
                        mRecyclerConcernResult.setVisibility(View.VISIBLE);
                        mRecyclerConcernResult.onRefreshComplete();
                        Log.e(TAG, response);
                        try {
                            ConcernSearchBean concernSearchBean = new Gson().fromJson(response, ConcernSearchBean.class);
                            if (concernSearchBean.getErrorCode().equals("200")) {
                                iv_empty.setVisibility(View.GONE);
                                tv_empty.setVisibility(View.GONE);
                                // Code "200" swaps in the whole page; any other code empties the
                                // list and shows the empty-state views.
                                mListConcernResult.clear();
                                mListConcernResult.addAll(concernSearchBean.getData());
                                mAdapterConcernResult.notifyDataSetChanged();
                            } else {
                                mListConcernResult.clear();
                                mAdapterConcernResult.notifyDataSetChanged();
                                iv_empty.setVisibility(View.VISIBLE);
                                tv_empty.setVisibility(View.VISIBLE);
                            }

                        } catch (JsonSyntaxException e) {
                            // Unparseable JSON empties the list but leaves the empty-state views
                            // as they were.
                            mListConcernResult.clear();
                            mAdapterConcernResult.notifyDataSetChanged();
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Same request as getConcernList without the empty-state handling; results are appended unless
     * intPage is 1, in which case the list is cleared first. Failures on later pages keep what is
     * already shown.
     */
    private void getMoreConcernList(String key) {
        Map<String, String> params = new HashMap<>();
        params.put("OP", "GetMemberList");
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("Member_ID", SPUtils.getPrefString(mActivity.getApplicationContext(), "USER_ID", ""));
        params.put("CurrentIndex", intPage + "");
        params.put("PageSize", 50 + "");
        params.put("Channel_One", Channel_One);
        params.put("Channel_Two", Channel_Two);
        if (!key.equals("")) {
            params.put("KeyWord", key);
        }
        String language = (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en");
        params.put("lang", "" + language);
        params.put("APPType", "android");
        params.put("PlantType", "0");

        OkHttpUtils
                .post()
                .params(params)
                .url(Constants.USER)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // A network failure only stops the refresh indicator; the list and the
                        // empty-state views stay as they were.
                        mRecyclerConcernResult.onRefreshComplete();
                        Log.e(TAG, e.toString() + "");
                    }

                    @Override
                    public void onResponse(String response) {
                        mRecyclerConcernResult.onRefreshComplete();
                        Log.e(TAG, response);
                        try {
                            ConcernSearchBean concernSearchBean = new Gson().fromJson(response, ConcernSearchBean.class);
                            if (concernSearchBean.getErrorCode().equals("200")) {
                                if (intPage == 1 && mListConcernResult != null) {
                                    mListConcernResult.clear();
                                }

                                mListConcernResult.addAll(concernSearchBean.getData());
                                mAdapterConcernResult.notifyDataSetChanged();
                            } else if (intPage == 1) {
                                mListConcernResult.clear();
                                mAdapterConcernResult.notifyDataSetChanged();
                            }
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                            if (intPage == 1) {
                                mListConcernResult.clear();
                                mAdapterConcernResult.notifyDataSetChanged();
                            }
                        }
                    }

                });
    }

    // 此方法会在主线程执行
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AnyEventType event) {
        // An event with a position picks a channel: its message becomes Channel_Two, the channel
        // list entry at that index is flagged and all others are unflagged, and page 1 is
        // reloaded.
        if (event.getPosition() != null) {
            Log.e("TAG", "search");
            Channel_Two = event.getmMsg();
            intPage = 1;
            // The position is turned into an Integer and compared by value with each index; an
            // index outside the list leaves every entry unflagged.
            Integer integer = Integer.valueOf(event.getPosition());
            for (int i = 0; i < testBean.getData().size(); i++) {
                if (i == integer) {
                    testBean.getData().get(i).setFlag(true);
                } else {
                    testBean.getData().get(i).setFlag(false);
                }
            }
            talentTabRvAdapter.notifyDataSetChanged();
            // The list is hidden and the spinner shown until getConcernList's response makes the
            // list visible again.
            mRecyclerConcernResult.setVisibility(View.GONE);
            showImageView();
            getConcernList("");
        } else if (event.getmMsg().equals("6") && event.getMposition() == 6 && event.getOpen() == 6) {
            initData();
        } else if (event.getmMsg().equals("huanxin") || event.getmMsg().equals("jiguang") || event.getmMsg().equals("drawup")
                || event.getmMsg().equals("paySuccess") || event.getmMsg().equals("paySuccessShopCar")
                || event.getmMsg().equals("paySuccessGp") || event.getmMsg().equals("paySuccessAreward")
                || event.getmMsg().equals("paySuccessEnterprise")) {
            // 忽略这些事件
        } else if (event.getmMsg().equals("6") && event.getMposition() == 6 && event.getOpen() == 9) {
            // 忽略此事件
        } else {
            // The ignore branches above must come before this one, or their messages would be
            // taken as channel IDs. An empty message still sets Channel_Two to "" but starts no
            // request. Messages in these branches must be non-null.
            Channel_Two = event.getmMsg();
            if (!Channel_Two.equals("")) {
                intPage = 1;
                mRecyclerConcernResult.setVisibility(View.GONE);
                showImageView();
                getConcernList("");
            }
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // This is the matching unregister for the registration in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Shows the loading image and runs R.anim.tip on it; the linear interpolator keeps the motion
     * at a steady speed.
     */
    public void showImageView() {
        iv_loading.setVisibility(View.VISIBLE);
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(mActivity, R.anim.tip);
        hyperspaceJumpAnimation.setInterpolator(new LinearInterpolator());
        iv_loading.startAnimation(hyperspaceJumpAnimation);
    }

    public void hintImageView() {
        // The animation is cleared before hiding, so it does not keep running on a view that is
        // gone.
        iv_loading.clearAnimation();
        iv_loading.setVisibility(View.GONE);
    }

    /**
     * Rebuilds the sub-channel tabs for first-level channel id and reloads page 1 with Channel_Two
     * "0". Sub-channels [X id 5, Y id 7] give tabs "全部" (tag ""), X (tag "5") and Y (tag "7"), and
     * mListChannelTwo becomes ["全部", "X", "Y"].
     */
    public void setChannelTwo(final String id, final List<TestBean.DataBean.ChannelTwoBean> ChannelTwo) {
        intPage = 1;
        // 移除上一次添加的监听，避免旧监听使用旧的一级频道
        tab_2_menu.clearOnTabSelectedListeners();
        tab_2_menu.removeAllTabs();
        // mListChannelTwo is kept parallel to the tab order so onActivityResult can turn a name
        // into a tab index.
        if (mListChannelTwo == null) {
            mListChannelTwo = new ArrayList<>();
        }
        mListChannelTwo.clear();
        if (mListConcernResult != null) {
            mListConcernResult.clear();
            mAdapterConcernResult.notifyDataSetChanged();
        }
        Channel_One = id;
        Channel_Two = "0";
        if (ChannelTwo != null && ChannelTwo.size() > 0) {
            for (int i = 0; i < ChannelTwo.size(); i++) {
                if (i == 0) {
                    // The "全部" tab is added only once, before the first sub-channel. Being the
                    // first tab, it is selected automatically before the listener exists, so no
                    // extra request fires here.
                    tab_2_menu.addTab(tab_2_menu.newTab().setText(
                            "全部").setTag(""));
                    mListChannelTwo.add("全部");
                }
                TabLayout.Tab tab = tab_2_menu.newTab().setText(
                        ChannelTwo.get(i).getChannel_Name() + "").setTag(ChannelTwo.get(i).getID());
                tab_2_menu.addTab(tab);
                mListChannelTwo.add(ChannelTwo.get(i).getChannel_Name() + "");
            }
            tab_2_menu.setVisibility(View.VISIBLE);
            getConcernList("");
            // The more button appears only when there are more than five sub-channels, not
            // counting "全部". It opens the full channel list with request code 241 and the current
            // Channel_One.
            if (ChannelTwo.size() > 5) {
                img_add.setVisibility(View.VISIBLE);
                img_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivityForResult(new Intent(mActivity, TalentChannelListActivity.class).putExtra("Channel_One", Channel_One + ""), 241);
                    }
                });
            } else {
                img_add.setVisibility(View.GONE);
            }
            tab_2_menu.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // A selection within 1000 ms of the previous one is ignored, leaving
                    // Channel_Two and the list as they were.
                    if (!isFastClick()) {
                        // Channel_One is restored to the id this listener was built for, since
                        // other handlers may have changed the field in the meantime.
                        Channel_One = id;
                        // Tag is "" for "全部" and the channel ID otherwise. As in setChannelTwo,
                        // intPage is reset here.
                        Channel_Two = tab.getTag().toString();
                        intPage = 1;
                        if (mListConcernResult != null) {
                            mListConcernResult.clear();
                            mAdapterConcernResult.notifyDataSetChanged();
                        }

                        showImageView();
                        getConcernList("");
                        if (ChannelTwo.size() > 5) {
                            img_add.setVisibility(View.VISIBLE);
                            img_add.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivityForResult(new Intent(mActivity, TalentChannelListActivity.class).putExtra("Channel_One", Channel_One + ""), 241);
                                }
                            });
                        } else {
                            img_add.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        } else {
            // With no sub-channels the second tab row and the more button are hidden, and the list
            // loads for the first-level channel alone.
            tab_2_menu.setVisibility(View.GONE);
            img_add.setVisibility(View.GONE);
            showImageView();
            getConcernList("");
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result is used only when it is RESULT_OK, comes from request code 241 and carries
        // data.
        if (mActivity.RESULT_OK == resultCode) {
            if (requestCode == 241 && data != null) {
                String ClassName = data.getStringExtra("ClassName");
                // Each tab whose name equals the returned ClassName is selected, so the last match
                // wins when names repeat. A null ClassName matches nothing. Selecting fires the
                // tab listener, which is subject to isFastClick.
                for (int i = 0; i < mListChannelTwo.size(); i++) {
                    if (mListChannelTwo.get(i).equals(ClassName)) {
                        tab_2_menu.getTabAt(i).select();
                    }
                }
            }
        }

    }

    //防止连点
    boolean isFastClick() {
        // Returns true when this call comes less than MIN_DELAY_TIME after the previous one.
        // lastClickTime starts at 0, so the first call returns false. Calls at 10000 and 10600 ms
        // return false, then true.
        boolean flag = true;
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClickTime) >= MIN_DELAY_TIME) {
            flag = false;
        }
        // The time is recorded even for a fast click, so taps 600 ms apart stay blocked until a
        // pause of at least 1000 ms.
        lastClickTime = currentClickTime;
        return flag;
    }
}
