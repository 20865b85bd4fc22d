/*
 * Builds the top tab strip of channels over a ViewPager, picks a page fragment for each channel,
 * and keeps the channel list cached in local files. On view creation it shows the cached
 * newshow.out list and then calls getTab, which compares a fresh server list with check.out and
 * rebuilds the tabs only when they differ. With no cache it calls initDatas, which fetches, caches
 * and builds the tabs directly. Both paths put fixed tabs in front (two, or three when
 * Constants.isOpenVideo is "1") and drop hidden channels, so tab indices that come from other
 * screens are shifted by that count. An EventBus subscription updates badges, the current tab and
 * the search hint.
 */
package com.mireren.pingquan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mireren.pingquan.AnyEventType;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.CitySwitchSAFActivity;
import com.mireren.pingquan.activity.CitySwitchingActivity;
import com.mireren.pingquan.activity.NewTabAddActivity;
import com.mireren.pingquan.activity.carpool.CarpoolFragment;
import com.mireren.pingquan.activity.loginactivity.NewLoginActivity;
import com.mireren.pingquan.adapter.FragmentPagerItemAdapter;
import com.mireren.pingquan.callback.MenuCallBack;
import com.mireren.pingquan.moudel.Menu;
import com.mireren.pingquan.moudel.RequestParams;
import com.mireren.pingquan.moudel.TestBean;
import com.mireren.pingquan.tecent_chat.ConversationListActivity;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.InputUtil;
import com.mireren.pingquan.utils.OutputUtil;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.v2.activity.MySearchActivity;
import com.mireren.pingquan.widget.FragmentPagerItem;
import com.mireren.pingquan.widget.FragmentPagerItems;
import com.mireren.pingquan.widget.SmartTabLayout;
import com.mireren.pingquan.widget.jcplayer.JCVideoPlayer;
import com.squareup.okhttp.Request;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OnClickListener for the views routed through onClick; initListeners registers it on
 * four of them, and the other views get their own anonymous listeners.
 */
public class TopLineFragment extends Fragment implements View.OnClickListener {
    /**
     * Channel list in the same order as the current pager pages; onPageSelected looks it up by
     * page position, so it is replaced whenever a new adapter is built.
     */
    private Menu menu = new Menu();//菜单数据
    private String TAG = "TopLineFragment.class";
    private EditText mImgPlus;
    private ImageView ivLiveBtn;
    private ViewPager mViewPager;
    private FragmentActivity mActivity;
    private FragmentPagerItemAdapter mAdapterPager;
    private SmartTabLayout mViewPagerTab;
    private FragmentPagerItems mPagesFragment;
    private ImageView iv_addtab;
    private RelativeLayout rlEmpty;
    /**
     * Static, so it holds the badge view from the most recently created view of any instance of
     * this fragment.
     */
    public static View ivred;//红色的小图标
    private View rootView;//视图
    private View mIvMessage;
    private TextView iv_red_huanxin;
    private ImageView iv_search;
    private ImageView iv_citydown;
    private TextView tv_fullname;
    private ImageView iv_logo;
    private ImageView iv_chengxin;
    /**
     * Count shown on iv_red_huanxin; it goes up by one for each "huanxin" event with isRed() true
     * and resets to 0 when the conversation list is opened.
     */
    private int msgNum;
    private AutoRelativeLayout rl_logo;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // mActivity is the context for files, preferences, requests and the fragment manager in
        // every later method, so it is set before initViews and the cache read.
        mActivity = this.getActivity();
        rootView = inflater.inflate(R.layout.fragment_top_line, null);
        initViews(rootView);
        // A readable newshow.out lets tabs appear at once, and getTab then refreshes them in the
        // background; without it initDatas must finish a request before any tab appears.
        TestBean test = new InputUtil<TestBean>().
                readObjectFromLocal(mActivity, "newshow.out");
        if (test != null) {
            showMenu(test);
            getTab();
        } else {
            initDatas();
        }
        // The guard stops a second registration when the view is recreated while this instance
        // still lives, which EventBus would reject with an exception; unregistering happens only
        // in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Hides the count badge at start, before any "huanxin" event arrives.
        updateUnreadLabel();
        initListeners();
        return rootView;
    }


    /**
     * Must run after initViews, because every view given a listener here is looked up there.
     */
    private void initListeners() {
        mImgPlus.setOnClickListener(this);
        ivLiveBtn.setOnClickListener(this);
        rlEmpty.setOnClickListener(this);
        iv_addtab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //写一个点击监听跳转到添加界面
                Intent mIntent = new Intent(mActivity, NewTabAddActivity.class);
                // Uses request code 0; onActivityResult acts only on the result code and ignores
                // the request code.
                startActivityForResult(mIntent, 0);
            }
        });
        mIvMessage.setOnClickListener(this);

        // City switching is wired only when Constants.isCity is "1"; otherwise initViews hides the
        // arrow and neither the logo nor the arrow gets a click listener.
        if (Constants.isCity.equals("1")) {
            rl_logo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sets the "rgcheck" preference to "1" before launching; Constants.isHost
                    // being "0" chooses CitySwitchSAFActivity, any other value
                    // CitySwitchingActivity.
                    SPUtils.setPrefString(mActivity, "rgcheck", "1");
                    if (Constants.isHost.equals("0")) {
                        startActivity(new Intent(mActivity, CitySwitchSAFActivity.class));
                    } else {
                        startActivity(new Intent(mActivity, CitySwitchingActivity.class));
                    }

                }
            });
            // Same behaviour as the logo click above, so both open the same city screen.
            iv_citydown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SPUtils.setPrefString(mActivity, "rgcheck", "1");
                    if (Constants.isHost.equals("0")) {
                        startActivity(new Intent(mActivity, CitySwitchSAFActivity.class));
                    } else {
                        startActivity(new Intent(mActivity, CitySwitchingActivity.class));
                    }

                }
            });
        }
        // The search icon and the search box (through onClick) both open MySearchActivity.
        iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mActivity, MySearchActivity.class));

            }
        });
        iv_chengxin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the conversation list removes the count badge and restarts msgNum from
                // 0, so the next "huanxin" event shows 1.
                iv_red_huanxin.setVisibility(View.GONE);
                msgNum = 0;
                startActivity(new Intent(mActivity, ConversationListActivity.class));
            }
        });
    }

    /**
     * Uses INVISIBLE, which keeps the badge's layout space, while the conversation click above
     * uses GONE.
     */
    public void updateUnreadLabel() {
        iv_red_huanxin.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 0, the platform value for a cancelled result, leaves the current tab
        // unchanged.
        if (resultCode == 0) {
            return;
        }
        switch (resultCode) {
            case 1:
                //跳到返回的位置（加上固定的前置tab）
                int position = data.getIntExtra("position", 0);
                if (Constants.isOpenVideo.equals("1")) {
                    mViewPager.setCurrentItem(position + 3);
                } else {
                    mViewPager.setCurrentItem(position + 2);
                }
                break;
        }
    }




    @NonNull
    private TestBean getTestBean2(List<Menu.DataBean> data) {
        TestBean bean = new TestBean();
        List<TestBean.DataBean> beans2 = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            TestBean.DataBean dataBean = new TestBean.DataBean();
            List<Menu.DataBean.ChannelTwoBean> channelTwo = data.get(i).getChannelTwo();
            List<TestBean.DataBean.ChannelTwoBean> bean1 = new ArrayList<>();
            if (channelTwo.size() > 1) {
                for (int j = 0; j < channelTwo.size(); j++) {
                    TestBean.DataBean.ChannelTwoBean bean12 = new TestBean.DataBean.ChannelTwoBean();
                    bean12.setChannel_Name(channelTwo.get(j).getChannel_Name());
                    bean12.setID(channelTwo.get(j).getID());
                    bean1.add(bean12);
                }
            }
            dataBean.setChannelTwo(bean1);
            dataBean.setID(data.get(i).getID() + "");
            dataBean.setType(data.get(i).getType() + "");
            dataBean.setChannel_Name(data.get(i).getChannel_Name() + "");
            dataBean.setBit_show_Index(data.get(i).getBit_show_Index() + "");
            dataBean.setInt_list_style(data.get(i).getInt_list_style() + "");
            dataBean.setBit_pub_user(data.get(i).getBit_pub_user() + "");
            dataBean.setBit_Master_Show(data.get(i).getBit_Master_Show() + "");
            beans2.add(dataBean);
        }
        bean.setData(beans2);
        return bean;
    }

    /**
     * Writes the bean and ignores whether the write worked; writeIntoLocal2 is the variant that
     * records success.
     */
    private void writeIntoLocal(TestBean test, String fileName) {
        new OutputUtil<TestBean>().writeObjectIntoLocal(mActivity, fileName, test);
    }

    //读取本地文件
    private void readFormLoacl(String fileName) {
        TestBean testBean = new InputUtil<TestBean>().
                readObjectFromLocal(mActivity, fileName);
        if (testBean == null) {
            //读取失败
            initDatas();
        } else {
            showMenu(testBean);
            getTab();
        }
    }

    /**
     * Turns a cached TestBean back into a Menu, adds the fixed leading tabs, removes hidden
     * channels and rebuilds the pager adapter from scratch. It runs both for cached data and after
     * getTab finds changes, so each call replaces menu, mPagesFragment and mAdapterPager together.
     */
    private void showMenu(TestBean result) {
        rlEmpty.setVisibility(View.GONE);
        Menu menuNew = new Menu();
        List<Menu.DataBean> beans  =new ArrayList<>();
        for (int i = 0; i < result.getData().size(); i++) {
            Menu.DataBean dataBean = new Menu.DataBean();
            List<TestBean.DataBean.ChannelTwoBean> channelTwo = result.getData().get(i).getChannelTwo();
            List<Menu.DataBean.ChannelTwoBean> bean1 = new ArrayList<>();
            // As in getTestBean2, a single sub-channel is not copied, so that tab gets an empty
            // "two" list.
            if (channelTwo.size() > 1) {
                for (int j = 0; j < channelTwo.size(); j++) {
                    Menu.DataBean.ChannelTwoBean bean12 = new Menu.DataBean.ChannelTwoBean();
                    bean12.setChannel_Name(channelTwo.get(j).getChannel_Name());
                    bean12.setID(channelTwo.get(j).getID());
                    bean1.add(bean12);
                }
            }
            dataBean.setChannelTwo(bean1);
            dataBean.setID(result.getData().get(i).getID());
            dataBean.setType(result.getData().get(i).getType());
            dataBean.setChannel_Name(result.getData().get(i).getChannel_Name());
            dataBean.setBit_show_Index(result.getData().get(i).getBit_show_Index());
            dataBean.setInt_list_style(result.getData().get(i).getInt_list_style());
            dataBean.setBit_Master_Show(result.getData().get(i).getBit_Master_Show());
            dataBean.setBit_pub_user(result.getData().get(i).getBit_pub_user());
            beans.add(dataBean);
        }
        menuNew.setData(beans);
        // The fixed tabs are inserted before filtering, at indices 0 to 2 with video on or 0 to 1
        // otherwise. They carry Bit_show_Index "1" and resource names, so the filter below keeps
        // them unless a resource string is empty. Their count is the offset used in
        // onActivityResult and onEventMainThread.
        if (Constants.isOpenVideo.equals("1")) {
            Menu.DataBean dataBean = new Menu.DataBean();
            dataBean.setID("0");
            dataBean.setType("-1");
            dataBean.setInt_list_style("0");
            dataBean.setBit_show_Index("1");
            dataBean.setChannel_Name(getString(R.string.tuijian));
            menuNew.getData().add(0, dataBean);

            Menu.DataBean dataBean2 = new Menu.DataBean();
            dataBean2.setID("0");
            dataBean2.setType("100");
            dataBean2.setInt_list_style("0");
            dataBean2.setBit_show_Index("1");
            dataBean2.setChannel_Name(getString(R.string.shouye));
            menuNew.getData().add(1, dataBean2);

            Menu.DataBean dataBean3 = new Menu.DataBean();
            dataBean3.setID("");
            dataBean3.setType("200");
            dataBean3.setInt_list_style("0");
            dataBean3.setBit_show_Index("1");
            dataBean3.setChannel_Name(getString(R.string.zuixin));
            menuNew.getData().add(2, dataBean3);

        } else {
            Menu.DataBean dataBean = new Menu.DataBean();
            dataBean.setID("0");
            dataBean.setType("100");
            dataBean.setInt_list_style("0");
            dataBean.setBit_show_Index("1");
            dataBean.setChannel_Name(getString(R.string.shouye));
            menuNew.getData().add(0, dataBean);

            Menu.DataBean dataBean2 = new Menu.DataBean();
            dataBean2.setID("");
            dataBean2.setType("200");
            dataBean2.setInt_list_style("0");
            dataBean2.setBit_show_Index("1");
            dataBean2.setChannel_Name(getString(R.string.zuixin));
            menuNew.getData().add(1, dataBean2);

        }
        // Removes entries with an empty name or Bit_show_Index "0", and i-- re-checks the index
        // that the removal shifted into. A null name or flag throws inside the loop, and the catch
        // ends filtering at that entry, leaving later entries in place.
        try {
            for (int i = 0; i < menuNew.getData().size(); i++) {
                if (menuNew.getData().get(i).getChannel_Name().equals("")
                        || menuNew.getData().get(i).getBit_show_Index().equals("0")) {
                    menuNew.getData().remove(i);
                    i--;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // menu is assigned before the adapter is set, so onPageSelected looks positions up in the
        // same list the pages were built from.
        menu = menuNew;
        // A new FragmentPagerItems is built on each call, and the old adapter is replaced on the
        // pager rather than updated.
        mPagesFragment = new FragmentPagerItems(mActivity);
        for (int i = 0; i < menu.getData().size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putString("id", menu.getData().get(i).getID());
            // A null type adds no "type" extra; an empty type is sent as "0".
            if (menu.getData().get(i).getType() != null){ bundle.putString("type", menu.getData().get(i).getType().equals("")?"0":menu.getData().get(i).getType());}
            bundle.putString("intListStyle", menu.getData().get(i).getInt_list_style());
            // The cast relies on the channel lists being ArrayLists, as built above, and on their
            // elements being Parcelable.
            bundle.putParcelableArrayList("two", (ArrayList<? extends Parcelable>) menu.getData().get(i).getChannelTwo());
            // Int_list_style chooses the page: "11" gives CarpoolFragment, "13" gives WebFragment
            // with URL_GoTo under GOODS_SHOP_URL (joined with "", so null becomes "null"), and any
            // other value gives XFragment.
            if (menu.getData().get(i).getInt_list_style().equals("11")) {
                mPagesFragment.add(FragmentPagerItem.of(menu.getData().get(i).getChannel_Name(), CarpoolFragment.class, bundle));
            } else if (menu.getData().get(i).getInt_list_style().equals("13")) {
                bundle.putString("GOODS_SHOP_URL", "" + menu.getData().get(i).getURL_GoTo());
                mPagesFragment.add(FragmentPagerItem.of(menu.getData().get(i).getChannel_Name(), WebFragment.class, bundle));
            } else {
                mPagesFragment.add(FragmentPagerItem.of(menu.getData().get(i).getChannel_Name(), XFragment.class, bundle));
            }
        }
        // Uses the activity's support fragment manager, not this fragment's child manager, so the
        // page fragments are managed at activity level.
        mAdapterPager = new FragmentPagerItemAdapter(mActivity.getSupportFragmentManager(), mPagesFragment);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //滑动到非视频页时释放正在播放的视频
                try{
                    // Selecting any page whose list style is not "2" stops all video players.
                    // Exceptions, such as a position past the end of menu, are ignored.
                    if (!menu.getData().get(position).getInt_list_style().equals("2")) {
                        JCVideoPlayer.releaseAllVideos();
                    }
                }catch (Exception e){}
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The tab strip takes its titles from the pager's adapter, so it is attached only after
        // setAdapter.
        mViewPager.setAdapter(mAdapterPager);
        mViewPagerTab.setViewPager(mViewPager);
        // With video tabs on, item 1 (the second fixed tab) is selected instead of item 0.
        if (Constants.isOpenVideo.equals("1")) {
            mViewPager.setCurrentItem(1);
        }
    }

    //加载tab数据
    private void getTab() {
        RequestParams params = new RequestParams(mActivity);
        params.put("OP", "GetChannelListJson");
        // lang is "zh" when the locale's country code is "CN" and "en" for anything else;
        // initDatas sends no lang.
        params.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        params.put("ClearCache", "1");
        OkHttpUtils
                .post()
                .params(params)
                .url(Constants.LIVEZX)
                .build()
                .execute(new MenuCallBack() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // A failed refresh only logs, so the tabs already on screen stay.
                        Log.i(TAG, "onError: 错误菜单" + e);
                    }

                    @Override
                    public void onResponse(Menu response) {
                        //remove没用的tab
                        try {
                            // Same hidden-channel filter as in showMenu; the size check skips an
                            // empty list.
                            if (response.getData().size() > 0) {
                                for (int i = 0; i < response.getData().size(); i++) {
                                    if (response.getData().get(i).getChannel_Name().equals("")
                                            || response.getData().get(i).getBit_show_Index().equals("0")) {
                                        response.getData().remove(i);
                                        i--;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (response != null) {
                            try {
                                TestBean test = new InputUtil<TestBean>().
                                        readObjectFromLocal(mActivity, "check.out");
                                // With no check.out yet, the fresh list is written there first and
                                // read back, so on that first run the comparison below sees the
                                // same channels and usually rebuilds nothing.
                                if (test == null) {
                                    TestBean bean = getTestBean2(response.getData());
                                    writeIntoLocal(bean, "check.out");
                                }
                                test = new InputUtil<TestBean>().
                                        readObjectFromLocal(mActivity, "check.out");
                                if (test != null) {
                                    // An empty list on either side, or a different number of
                                    // channels, always leads to a rewrite and a rebuild.
                                    if (response.getData().size() > 0 && test.getData().size() > 0) {
                                        if (response.getData().size() != test.getData().size()) {
                                            TestBean bean = getTestBean2(response.getData());
                                            writeIntoLocal(bean, "one.out");
                                            writeIntoLocal(bean, "newshow.out");
                                            writeIntoLocal(bean, "check.out");
                                            // Every rebuild branch sets "state" to "1" together
                                            // with the three file writes.
                                            SPUtils.setPrefString(getContext().getApplicationContext(), "state", "1");
                                            showMenu(bean);
                                        } else {
                                            // Compares channels in order by position. The first
                                            // channel whose name, show flag, master flag, pub-user
                                            // flag, ID or list style differs causes a rewrite and
                                            // ends the loop. For example, with five channels on
                                            // both sides and a renamed channel 3, the rebuild
                                            // happens at i = 3. A null field in the response
                                            // throws, and the outer catch leaves the tabs
                                            // unchanged.
                                            for (int i = 0; i < response.getData().size(); i++) {
                                                String channel_name1 = "";
                                                String channel_name2 = "";
                                                String bit_show_Index1 = "";
                                                String bit_show_Index2 = "";
                                                String bit_Master_Show1 = "";
                                                String bit_Master_Show2 = "";
                                                String bit_pub_user1 = "";
                                                String bit_pub_user2 = "";
                                                String int_list_style1 = "";
                                                String int_list_style2 = "";
                                                String id1 = "";
                                                String id2 = "";
                                                channel_name1 = response.getData().get(i).getChannel_Name();
                                                channel_name2 = test.getData().get(i).getChannel_Name();
                                                bit_show_Index1 = response.getData().get(i).getBit_show_Index();
                                                bit_show_Index2 = test.getData().get(i).getBit_show_Index();
                                                bit_Master_Show1 = response.getData().get(i).getBit_Master_Show();
                                                bit_Master_Show2 = test.getData().get(i).getBit_Master_Show();
                                                bit_pub_user1 = response.getData().get(i).getBit_pub_user();
                                                bit_pub_user2 = test.getData().get(i).getBit_pub_user();
                                                id1 = response.getData().get(i).getID();
                                                id2 = test.getData().get(i).getID();
                                                int_list_style1 = response.getData().get(i).getInt_list_style();
                                                int_list_style2 = test.getData().get(i).getInt_list_style();
                                                if (channel_name1.equals(channel_name2) &&
                                                        bit_show_Index1.equals(bit_show_Index2) &&
                                                        bit_Master_Show1.equals(bit_Master_Show2) &&
                                                        bit_pub_user1.equals(bit_pub_user2) &&
                                                        id1.equals(id2) && int_list_style1.equals(int_list_style2)) {
                                                    // For matching channels, sub-channels are checked
                                                    // only when both lists are non-empty. A different
                                                    // first name or a different count rebuilds and
                                                    // breaks. With equal counts, names are compared one
                                                    // by one, and the first mismatch rebuilds and
                                                    // returns from onResponse.
                                                    List<Menu.DataBean.ChannelTwoBean> channelTwo = response.getData().get(i).getChannelTwo();
                                                    List<TestBean.DataBean.ChannelTwoBean> channelTwo2 = test.getData().get(i).getChannelTwo();
                                                    // check.out keeps an empty list for a channel with
                                                    // one sub-channel, so such a channel is never
                                                    // compared here.
                                                    if (channelTwo.size() > 0 && channelTwo2.size() > 0) {
                                                        if (channelTwo.get(0).getChannel_Name().equals(channelTwo2.get(0).getChannel_Name())) {
                                                            if (channelTwo.size() != channelTwo2.size()) {
                                                                TestBean bean = getTestBean2(response.getData());
                                                                writeIntoLocal(bean, "one.out");
                                                                writeIntoLocal(bean, "newshow.out");
                                                                writeIntoLocal(bean, "check.out");
                                                                SPUtils.setPrefString(getContext().getApplicationContext(), "state", "1");
                                                                showMenu(bean);
                                                                break;
                                                            } else {
                                                                for (int j = 0; j < channelTwo.size(); j++) {
                                                                    String name1 = channelTwo.get(j).getChannel_Name();
                                                                    String name2 = channelTwo2.get(j).getChannel_Name();
                                                                    if (!name1.equals(name2)) {
                                                                        TestBean bean = getTestBean2(response.getData());
                                                                        writeIntoLocal(bean, "one.out");
                                                                        writeIntoLocal(bean, "newshow.out");
                                                                        writeIntoLocal(bean, "check.out");
                                                                        SPUtils.setPrefString(getContext().getApplicationContext(), "state", "1");
                                                                        showMenu(bean);
                                                                        return;
                                                                    }
                                                                }
                                                            }
                                                        } else {
                                                            TestBean bean = getTestBean2(response.getData());
                                                            writeIntoLocal(bean, "one.out");
                                                            writeIntoLocal(bean, "newshow.out");
                                                            writeIntoLocal(bean, "check.out");
                                                            SPUtils.setPrefString(getContext().getApplicationContext(), "state", "1");
                                                            showMenu(bean);
                                                            break;
                                                        }
                                                    }
                                                } else {
                                                    TestBean bean = getTestBean2(response.getData());
                                                    writeIntoLocal(bean, "one.out");
                                                    writeIntoLocal(bean, "newshow.out");
                                                    writeIntoLocal(bean, "check.out");
                                                    SPUtils.setPrefString(getContext().getApplicationContext(), "state", "1");
                                                    showMenu(bean);

                                                    break;
                                                }
                                            }
                                        }
                                    } else {
                                        TestBean bean = getTestBean2(response.getData());
                                        writeIntoLocal(bean, "one.out");
                                        writeIntoLocal(bean, "newshow.out");
                                        writeIntoLocal(bean, "check.out");
                                        SPUtils.setPrefString(getContext().getApplicationContext(), "state", "1");
                                        showMenu(bean);
                                    }
                                } else {
                                    TestBean bean = getTestBean2(response.getData());
                                    writeIntoLocal(bean, "one.out");
                                    writeIntoLocal(bean, "newshow.out");
                                    writeIntoLocal(bean, "check.out");
                                    SPUtils.setPrefString(getContext().getApplicationContext(), "state", "1");
                                    showMenu(bean);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                Log.e("TAGresponse11", "" + e.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * Fetches the channel list when nothing is cached or after the retry area is tapped. Unlike
     * getTab, it builds the tabs from the response itself instead of calling showMenu, and its
     * page-building code mirrors showMenu's.
     */
    private void initDatas() {
        RequestParams params = new RequestParams(mActivity);
        params.put("OP", "GetChannelListJson");
        params.put("ClearCache", "1");
        OkHttpUtils
                .post()
                .params(params)
                .url(Constants.LIVEZX)
                .build()
                .execute(new MenuCallBack() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.i(TAG, "onError: 错误菜单" + e);
                        // On network failure the tabs fall back to the last newshow.out. If that
                        // is also missing, the retry layout is shown.
                        TestBean cached = new InputUtil<TestBean>().
                                readObjectFromLocal(mActivity, "newshow.out");
                        if (cached == null) {
                            rlEmpty.setVisibility(View.VISIBLE);
                        } else {
                            showMenu(cached);
                            // After showing the cached tabs, getTab runs the same refresh
                            // comparison as in onCreateView.
                            getTab();
                        }
                    }

                    @Override
                    public void onResponse(Menu response) {
                        if (response != null) {
                            Log.e("TAG", "response" + response.getData());
                            try {
                                // Same hidden-channel filter as in showMenu and getTab, with the
                                // same early stop on a null field.
                                for (int i = 0; i < response.getData().size(); i++) {
                                    if (response.getData().get(i).getChannel_Name().equals("")
                                            || response.getData().get(i).getBit_show_Index().equals("0")) {
                                        response.getData().remove(i);
                                        i--;
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The cache files are written from the filtered list before the fixed
                            // tabs are added, so stored files hold no fixed tabs and showMenu can
                            // add them again without duplicates.
                            TestBean bean = getTestBean2(response.getData());
                            writeIntoLocal(bean, "one.out");
                            writeIntoLocal(bean, "check.out");
                            // newshow.out is written here only until one write succeeds, because
                            // writeIntoLocal2 then sets "menulocal" to "1"; later changes reach
                            // that file through getTab.
                            if (!SPUtils.getPrefString(mActivity, "menulocal", "").equals("1")) {
                                writeIntoLocal2(bean, "newshow.out");
                            }
                            SPUtils.setPrefString(mActivity.getApplicationContext(), "state", "1");
                            rlEmpty.setVisibility(View.GONE);
                            // The same fixed tabs as in showMenu, but added after filtering, so
                            // they stay even if a resource string is empty.
                            if (Constants.isOpenVideo.equals("1")) {
                                Menu.DataBean dataBean = new Menu.DataBean();
                                dataBean.setID("0");
                                dataBean.setType("-1");
                                dataBean.setInt_list_style("0");
                                dataBean.setBit_show_Index("1");
                                dataBean.setChannel_Name(getString(R.string.tuijian));
                                response.getData().add(0, dataBean);

                                Menu.DataBean dataBean2 = new Menu.DataBean();
                                dataBean2.setID("0");
                                dataBean2.setType("100");
                                dataBean2.setInt_list_style("0");
                                dataBean2.setBit_show_Index("1");
                                dataBean2.setChannel_Name(getString(R.string.shouye));
                                response.getData().add(1, dataBean2);

                                Menu.DataBean dataBean3 = new Menu.DataBean();
                                dataBean3.setID("");
                                dataBean3.setType("200");
                                dataBean3.setInt_list_style("0");
                                dataBean3.setBit_show_Index("1");
                                dataBean3.setChannel_Name(getString(R.string.zuixin));
                                response.getData().add(2, dataBean3);

                            } else {
                                Menu.DataBean dataBean = new Menu.DataBean();
                                dataBean.setID("0");
                                dataBean.setType("100");
                                dataBean.setInt_list_style("0");
                                dataBean.setBit_show_Index("1");
                                dataBean.setChannel_Name(getString(R.string.shouye));
                                response.getData().add(0, dataBean);

                                Menu.DataBean dataBean2 = new Menu.DataBean();
                                dataBean2.setID("");
                                dataBean2.setType("200");
                                dataBean2.setInt_list_style("0");
                                dataBean2.setBit_show_Index("1");
                                dataBean2.setChannel_Name(getString(R.string.zuixin));
                                response.getData().add(1, dataBean2);

                            }

                            // menu is replaced here too, so a page-change listener set by an
                            // earlier showMenu call looks up positions in this new list.
                            menu = response;
                            mPagesFragment = new FragmentPagerItems(mActivity);
                            for (int i = 0; i < menu.getData().size(); i++) {
                                Bundle bundle = new Bundle();
                                bundle.putString("id", menu.getData().get(i).getID());
                                if (menu.getData().get(i).getType() != null){bundle.putString("type", menu.getData().get(i).getType().equals("")?"0":menu.getData().get(i).getType());}
                                bundle.putString("intListStyle", menu.getData().get(i).getInt_list_style());
                                bundle.putParcelableArrayList("two", (ArrayList<? extends Parcelable>) menu.getData().get(i).getChannelTwo());
                                if (menu.getData().get(i).getInt_list_style().equals("11")) {
                                    mPagesFragment.add(FragmentPagerItem.of(menu.getData().get(i).getChannel_Name(), CarpoolFragment.class, bundle));
                                } else if (menu.getData().get(i).getInt_list_style().equals("13")) {
                                    bundle.putString("GOODS_SHOP_URL", "" + menu.getData().get(i).getURL_GoTo());
                                    mPagesFragment.add(FragmentPagerItem.of(menu.getData().get(i).getChannel_Name(), WebFragment.class, bundle));
                                } else {
                                    mPagesFragment.add(FragmentPagerItem.of(menu.getData().get(i).getChannel_Name(), XFragment.class, bundle));
                                }
                            }
                            mAdapterPager = new FragmentPagerItemAdapter(mActivity.getSupportFragmentManager(), mPagesFragment);
                            // Set after menu and the pages are ready, so the pager and tab strip
                            // show the new list.
                            mViewPager.setAdapter(mAdapterPager);
                            mViewPagerTab.setViewPager(mViewPager);
                            if (Constants.isOpenVideo.equals("1")) {
                                mViewPager.setCurrentItem(1);
                            }
                        }
                    }
                });
    }

    /**
     * Writes like writeIntoLocal, but a successful write sets the "menulocal" preference to "1",
     * which stops initDatas from writing newshow.out again; a failed write leaves the preference
     * unchanged, so the next fetch tries again.
     */
    private void writeIntoLocal2(TestBean bean, String fileName) {
        boolean b = new OutputUtil<TestBean>().writeObjectIntoLocal(mActivity, fileName, bean);
        if (b) {
            //写入成功
            SPUtils.setPrefString(mActivity, "menulocal", "1");
        }
    }

    /**
     * Looks up every header view and must run before initListeners, showMenu and initDatas, which
     * all use the pager, tab strip, rlEmpty and badges found here. It also applies the saved
     * search hint and the logo or full name.
     */
    private void initViews(View rootView) {

        ViewGroup tab = (ViewGroup) rootView.findViewById(R.id.tab);
        // tab_for_index is added before the lookups below, so views defined in it can be found
        // through rootView.
        tab.addView(LayoutInflater.from(mActivity).inflate(R.layout.tab_for_index, tab, false));
        mViewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
        mViewPagerTab = (SmartTabLayout) rootView.findViewById(R.id.viewpagertab);
        mViewPagerTab.setDividerColors(getResources().getColor(R.color.transparent));//此时设置为viewpager分割线为了方便Tab美观(透明色)
        mImgPlus = (EditText) rootView.findViewById(R.id.iv_plus);
        ivLiveBtn = (ImageView) rootView.findViewById(R.id.iv_live_btn_top);
        iv_addtab = (ImageView) rootView.findViewById(R.id.iv_addtab);
        rlEmpty = (RelativeLayout) rootView.findViewById(R.id.rl_empty);//网络错误时
        ivred = rootView.findViewById(R.id.iv_red);
        mIvMessage = rootView.findViewById(R.id.iv_sys_message);
        rl_logo = (AutoRelativeLayout) rootView.findViewById(R.id.rl_logo);
        iv_logo = (ImageView) rootView.findViewById(R.id.iv_logo);
        iv_search = (ImageView) rootView.findViewById(R.id.iv_search);
        iv_chengxin = (ImageView) rootView.findViewById(R.id.iv_chengxin);
        iv_red_huanxin = (TextView) rootView.findViewById(R.id.iv_red_huanxin);
        iv_citydown = (ImageView) rootView.findViewById(R.id.iv_citydown);
        tv_fullname = (TextView) rootView.findViewById(R.id.tv_fullname);
        // A non-empty "hot" preference replaces the search box hint; onEventMainThread repeats
        // this step on a "hot" event.
        String hot = SPUtils.getPrefString(mActivity, "hot", "");
        if (!hot.equals("")) {
            mImgPlus.setHint(hot);
        }
        // In city mode a saved "logoimg" URL is loaded into iv_logo and the name is hidden; an
        // empty URL shows the saved "fullname" text instead.
        if (Constants.isCity.equals("1")) {
            if (Constants.isHost.equals("1")) {
                String prefString = SPUtils.getPrefString(mActivity.getApplicationContext(), "logoimg", "");
                String prefString1 = SPUtils.getPrefString(mActivity.getApplicationContext(), "fullname", "");
                if (prefString.equals("")) {
                    tv_fullname.setVisibility(View.VISIBLE);
                    iv_logo.setVisibility(View.GONE);
                    tv_fullname.setText(prefString1);
                } else {
                    GlideUtils.loadPic(mActivity, prefString, iv_logo, true);
                    tv_fullname.setVisibility(View.GONE);
                    iv_logo.setVisibility(View.VISIBLE);
                }
            } else {
                // In this branch an empty logo URL keeps iv_logo with the bundled top_logo
                // drawable next to the name, rather than hiding it.
                String prefString = SPUtils.getPrefString(mActivity.getApplicationContext(), "logoimg", "");
                String prefString1 = SPUtils.getPrefString(mActivity.getApplicationContext(), "fullname", "");
                if (prefString.equals("")) {
                    tv_fullname.setVisibility(View.VISIBLE);
                    iv_logo.setImageResource(R.drawable.top_logo);
                    tv_fullname.setText(prefString1);
                } else {
                    GlideUtils.loadPic(mActivity, prefString, iv_logo, true);
                    tv_fullname.setVisibility(View.GONE);
                    iv_logo.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // Outside city mode the name and city arrow are hidden, and initListeners gives them
            // no click listener.
            tv_fullname.setVisibility(View.GONE);
            iv_citydown.setVisibility(View.GONE);
        }

    }

    /**
     * Shared handler for the search box, live button, message icon and retry area.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_live_btn_top://直播按钮，判断是否登录
                Log.d("直播跳转", "");
                // A logged-in user (non-empty USER_ID) only gets a log line here; anyone else is
                // sent to the login screen.
                if (!SPUtils.getPrefString(mActivity, "USER_ID", "").equals("")) {
                    Log.d("跳转", "--->直播");
                } else {
                    startActivity(new Intent(mActivity, NewLoginActivity.class));
                }
                break;
            case R.id.iv_plus://搜索框
                startActivity(new Intent(mActivity, MySearchActivity.class));
                break;
            case R.id.iv_sys_message://消息按钮
                // Hides the red badge and posts AnyEventType(1, ""); this fragment is itself
                // registered for AnyEventType, so onEventMainThread receives that post too.
                ivred.setVisibility(View.GONE);
                EventBus.getDefault().post(new AnyEventType(1, ""));
                break;

            case R.id.rl_empty://重新请求数据
                Log.d("重新请求", "");
                // Retries the full fetch; if it fails again, onError falls back to newshow.out or
                // shows this retry area again.
                initDatas();
                break;
        }
    }


    /**
     * Handles AnyEventType posts on the main thread. The message text selects the action, and the
     * if blocks below are independent, so more than one of them can run for a single event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AnyEventType event) {
        String msg = event.getmMsg();
        Log.e("TAGresponse", "" + event.isRed());
        // The "jiguang" badge appears only for red events; each red "huanxin" event adds one to
        // msgNum and shows the count, so three such events show 3.
        if (event.isRed() && event.getmMsg().equals("jiguang")) {//接收消息后小图标
            ivred.setVisibility(View.VISIBLE);
        } else if (event.getmMsg().equals("huanxin")) {
            if (event.isRed()) {
                msgNum += 1;
                iv_red_huanxin.setVisibility(View.VISIBLE);
                iv_red_huanxin.setText("" + msgNum);
            }
        }
        // An empty message with getOpen() 0 selects a channel by its server index, shifted past
        // the fixed tabs as in onActivityResult: position 1 goes to item 4 with video on and to
        // item 3 otherwise.
        if (msg.equals("") && event.getOpen() == 0) {
            int position = event.getMposition();
            if (Constants.isOpenVideo.equals("1")) {
                mViewPager.setCurrentItem(position + 3);
            } else {
                mViewPager.setCurrentItem(position + 2);
            }
        } else if (event.getmMsg().equals("6") && event.getMposition() == 6 && event.getOpen() == 6) {
            readFormLoacl("newshow.out");
            if (Constants.isCity.equals("1")) {
                String prefString = SPUtils.getPrefString(mActivity.getApplicationContext(), "logoimg", "");
                String prefString1 = SPUtils.getPrefString(mActivity.getApplicationContext(), "fullname", "");
                if (prefString.equals("")) {
                    tv_fullname.setVisibility(View.VISIBLE);
                    iv_logo.setVisibility(View.GONE);
                    tv_fullname.setText(prefString1);
                } else {
                    GlideUtils.loadPic(mActivity, prefString, iv_logo, true);
                    tv_fullname.setVisibility(View.GONE);
                    iv_logo.setVisibility(View.VISIBLE);
                }
            } else {
                tv_fullname.setVisibility(View.GONE);
                iv_citydown.setVisibility(View.GONE);
            }
        }
        // A "hot" message re-reads the saved hint and applies it only when it is non-empty.
        if (!msg.equals("1") && msg.equals("hot")) {
            String hot = SPUtils.getPrefString(mActivity, "hot", "");
            if (!hot.equals("")) {
                mImgPlus.setHint(hot);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded registration in onCreateView, so no events reach this fragment
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
