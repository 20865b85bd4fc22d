/*
 * Shows a paged member list for one first-level channel, split into second-level channel tabs
 * fetched from the server. onCreateView builds the view once, reads "id" and "channel_id" from the
 * arguments, requests the channel list in getchannelListTab and then registers the scroll and tab
 * listeners. When the channel list arrives, its first entry's sub-channels become tabs, with the
 * first turned into an "全部" (all) tab whose ID is "0"; selecting a tab resets CurrentIndex to 1,
 * stores that tab's ID in Channel_Two and calls initData. initData builds the member query from
 * testBean, id and Channel_Two, so it depends on the channel list having loaded, and the scroll
 * listener then appends later pages while the list has rows.
 */
package com.mireren.pingquan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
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
import android.widget.RadioButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.loginactivity.NewLoginActivity;
import com.mireren.pingquan.moudel.ConcernSearchBean;
import com.mireren.pingquan.moudel.GetChannelListIfonetwoBean;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.UserInfoUtils;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.mireren.pingquan.v2.activity.PersonalDetailsActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SafEnterpriseFragment extends Fragment {
    private TabLayout tab;
    private ImageView ivListEmpty;
    private RecyclerView rvEnterprise;
    private ImageView ivTopfragmentEmpty;
    private TextView tvTips;
    private ImageView imgDialog1;
    private ConcernSearchBean concernSearchBean;
    /**
     * Number of members asked for per request, sent as PageSize.
     */
    private int PageSize = 10;
    /**
     * One-based page number; reset to 1 on first build and on every tab selection, raised by each
     * stop at the bottom of the list.
     */
    private int CurrentIndex = 1;
    /**
     * Set from the "id" argument and sent as AuthID with each member request.
     */
    private String id = "";
    /**
     * Set from the "channel_id" argument and sent as ChannelOne when fetching the tabs.
     */
    private String channel_id = "";
    /**
     * Parsed channel list; only its first Data entry is read, for the tab titles, the Channel_One
     * value and the tab-to-ID mapping, so it must be set before initData or a tab callback runs.
     */
    private GetChannelListIfonetwoBean testBean;
    /**
     * ID of the selected tab's sub-channel, sent as Channel_Two; "0" for the first tab once
     * getchannelListTab has rewritten it.
     */
    private String Channel_Two = "";
    private List<ConcernSearchBean.Data> dataList = new ArrayList<>();
    private EnterpriseAdapter enterpriseAdapter;
    private View mRootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the first call inflates, fetches the tabs and attaches the listeners; later calls
        // return the cached view as is.
        if (mRootView == null) {
            mRootView = View.inflate(getActivity(), R.layout.fragment_saf_enterprise, null);
            initView(mRootView);
            // Arguments must contain "id" and "channel_id"; getArguments() is used without a null
            // check.
            Bundle arguments = getArguments();
            id = arguments.getString("id");
            channel_id = arguments.getString("channel_id");
            CurrentIndex = 1;
            // No member page is requested directly here: the scroll listener only loads when the
            // list already has rows, so the first page comes from a tab selection.
            getchannelListTab();
            initListener();
        }
        return mRootView;
    }

    private void getchannelListTab() {
        Map<String, String> requesttesrParams = new HashMap<>();
        requesttesrParams.put("user_Group_ID", Constants.GROUPID);
        requesttesrParams.put("Account_ID", Constants.ACCOUNT_ID);
        requesttesrParams.put("op", "GetChannelListIfonetwo");
        // lang is "zh" only when the locale's country code is "CN": zh_CN gives "zh", while zh_TW
        // and en_US both give "en". The trailing + "" binds to "en" alone and changes neither
        // result.
        requesttesrParams.put("lang", getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en" + "");
        requesttesrParams.put("ChannelOne", channel_id + "");
        requesttesrParams.put("APPType", "android");
        requesttesrParams.put("PlantType", "0");
        NetModelImpl netModel = new NetModelImpl();
        netModel.postNetValue(Constants.LIVEZX, requesttesrParams, new NetConnectionBack() {

            @Override
            public void onSuccess(String response) {
                Log.e("GetChannelListIfonetwo", response);
                try {
                    // A null or empty reply hides the tab row; otherwise the reply is parsed and
                    // only getData().get(0) is read.
                    if (response != null && !response.equals("")) {
                        testBean = new Gson().fromJson(response,
                                GetChannelListIfonetwoBean.class);

                        // The first sub-channel is overwritten, not prefixed, with an entry of ID
                        // "0" named "全部", so a list [A, B, C] becomes tabs [全部, B, C] and tab
                        // position i matches list index i, as onTabSelected expects.
                        if (testBean.getData().get(0).getChannelTwo() != null && !testBean.getData().get(0).getChannelTwo().isEmpty()) {
                            // 第一个二级频道替换为“全部”
                            GetChannelListIfonetwoBean.Data.ChannelTwo channelTwo = new GetChannelListIfonetwoBean.Data.ChannelTwo();
                            channelTwo.setID("0");
                            channelTwo.setChannel_Name("全部");
                            testBean.getData().get(0).getChannelTwo().set(0, channelTwo);
                            for (int i = 0; i < testBean.getData().get(0).getChannelTwo().size(); i++) {
                                // TabLayout selects the first tab added, which reaches
                                // onTabSelected and loads page 1 with Channel_Two "0".
                                tab.addTab(tab.newTab().setText(testBean.getData().get(0).getChannelTwo().get(i).getChannel_Name()));
                            }
                        } else {
                            // With no sub-channels the tab row is hidden and no tab is added.
                            tab.setVisibility(View.GONE);
                        }

                    } else {
                        tab.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String response) {
                // A failed tab request is only logged and adds no tabs.
                Log.e("onError", response);
            }
        }, getActivity());
    }

    private void initView(View view) {
        ivListEmpty = (ImageView) view.findViewById(R.id.iv_list_empty);
        tab = (TabLayout) view.findViewById(R.id.tab);
        rvEnterprise = (RecyclerView) view.findViewById(R.id.rv_enterprise);
        ivTopfragmentEmpty = (ImageView) view.findViewById(R.id.iv_topfragment_empty);
        tvTips = (TextView) view.findViewById(R.id.tv_tips);
        imgDialog1 = (ImageView) view.findViewById(R.id.img_dialog1);

        enterpriseAdapter = new EnterpriseAdapter(R.layout.item_saf_enterprise_item);

        rvEnterprise.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvEnterprise.setAdapter(enterpriseAdapter);
        // bindToRecyclerView gives the adapter its RecyclerView, which setEmptyView with a layout
        // id needs in order to inflate the placeholder shown while the data list is empty.
        enterpriseAdapter.bindToRecyclerView(rvEnterprise);
        enterpriseAdapter.setEmptyView(R.layout.empty_view);
    }


    /**
     * Shows the loading image and starts the tip animation with a linear interpolator so it turns
     * at constant speed; paired with hintImageView in the response callbacks.
     */
    public void showImageView() {
        imgDialog1.setVisibility(View.VISIBLE);
        // 加载动画
        Animation operatingAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.tip);
        // 添加匀速转动动画
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        imgDialog1.startAnimation(operatingAnim);
    }

    /**
     * The animation is cleared before hiding so the image stops animating, and both callbacks of
     * each request call this first.
     */
    public void hintImageView() {
        imgDialog1.clearAnimation();
        imgDialog1.setVisibility(View.GONE);
    }

    private void initData() {
        showImageView();
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("OP", "GetMemberList");
        requestParams.put("Account_ID", Constants.ACCOUNT_ID);
        requestParams.put("user_Group_ID", Constants.GROUPID);
        requestParams.put("Member_ID", SPUtils.getPrefString(getActivity(), "USER_ID", "") + "");
        if ("0".equals("1")) {
            requestParams.put("Member_ID_Parent", SPUtils.getPrefString(getActivity(), "PARENT_ID", "") + "");
        }
        requestParams.put("KeyWord", "");
        // testBean must hold at least one Data entry, since its first ID is sent as Channel_One.
        requestParams.put("Channel_One", testBean.getData().get(0).getID() + "");
        requestParams.put("AuthID", id + "");
        requestParams.put("Channel_Two", Channel_Two + "");
        requestParams.put("AuthType", "");
        requestParams.put("OrderType", "");
        requestParams.put("PageSize", PageSize + "");
        // For the first tab and first page the request carries Channel_Two "0", PageSize "10" and
        // CurrentIndex "1".
        requestParams.put("CurrentIndex", CurrentIndex + "");
        netModel.postNetValue(Constants.ThreeLoginUrl, requestParams, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                hintImageView();
                try {
                    concernSearchBean = new Gson().fromJson(response, ConcernSearchBean.class);
                    // Only errorCode "200" counts as success; page 1 replaces the adapter list
                    // through setNewData, later pages are appended through addData.
                    if (concernSearchBean != null && concernSearchBean.getErrorCode().equals("200")) {
                        if (CurrentIndex == 1) {
                            enterpriseAdapter.setNewData(concernSearchBean.getData());
                        } else {
                            enterpriseAdapter.addData(concernSearchBean.getData());
                        }
                        enterpriseAdapter.notifyDataSetChanged();
                    } else {
                        // A non-200 reply on page 1 empties the list so the empty view appears;
                        // for a later page the list is left as is.
                        if (CurrentIndex == 1) {
                            if (enterpriseAdapter != null) {
                                enterpriseAdapter.getData().clear();
                                enterpriseAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String response) {
                // A network failure hides the indicator and logs the reply; the list is left
                // unchanged.
                hintImageView();
                Log.e("TAGresponse", response + "");
            }
        }, getActivity());
    }


    private void initListener() {
        rvEnterprise.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The next page is requested only when scrolling has stopped, the list already has
                // rows and the end is reached, so the first load is left to tab selection.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !enterpriseAdapter.getData().isEmpty()
                        && SafEnterpriseFragment.isSlideToBottom(rvEnterprise)) {
                    CurrentIndex++;
                    initData();
                }
            }
        });
        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Switching tabs restarts at page 1 so the success branch of initData replaces the
                // rows instead of appending.
                CurrentIndex = 1;
                // The tab position indexes straight into the first entry's sub-channel list, the
                // same list the tabs were built from, in order.
                Channel_Two = testBean.getData().get(0).getChannelTwo().get(tab.getPosition()).getID();
                initData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * 判断是否滑到了底部
     */
    public static boolean isSlideToBottom(RecyclerView recyclerView) {
        // Bottom is reached when the visible height plus the scrolled distance covers the content
        // height: range 1500, extent 600 and offset 850 give 1450 < 1500, false, and 50 more
        // pixels of scrolling makes it true.
        if (recyclerView == null) return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

    private void addOrDeleteAttention(final ConcernSearchBean.Data member) {
        // Users who are not logged in are sent to the login screen and no request is made.
        if (UserInfoUtils.isNoLogin(getActivity())) {
            startActivity(new Intent(getActivity(), NewLoginActivity.class));
            return;
        }
        showImageView();
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> requestParams = new HashMap<String, String>();
        // isAttention 0 means not yet followed and sends AddAttention with the stored user name; 1
        // sends DelAttention; any other value sends no OP key.
        if (member.getIsAttention() == 0) {
            requestParams.put("Name", SPUtils.getPrefString(getActivity().getApplicationContext(), "username", ""));
            requestParams.put("OP", "AddAttention");
        } else if (member.getIsAttention() == 1) {
            requestParams.put("OP", "DelAttention");
        }
        requestParams.put("Member_ID_Friend", member.getID() + "");
        requestParams.put("Member_ID", SPUtils.getPrefString(getActivity().getApplicationContext(), "USER_ID", ""));
        netModel.postNetValue(Constants.CONCERN, requestParams, new NetConnectionBack() {

            @Override
            public void onSuccess(String response) {
                hintImageView();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // On errorCode "200" the local flag flips (0 becomes 1, anything else becomes
                    // 0) and only this member's row is rebound, located by its position in the
                    // adapter's current list.
                    if (jsonObject != null && jsonObject.getString("errorCode").equals("200")) {
                        if (member.getIsAttention() == 0) {
                            member.setIsAttention(1);
                        } else {
                            member.setIsAttention(0);
                        }
                        enterpriseAdapter.notifyItemChanged(enterpriseAdapter.getData().indexOf(member));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String response) {
                hintImageView();
            }
        }, getActivity());
    }


    /**
     * Binds a ConcernSearchBean.Data to item_saf_enterprise_item: avatar, name, job, distance, the
     * follow button, and a row tap that opens PersonalDetailsActivity with the member ID as
     * "memberid".
     */
    class EnterpriseAdapter extends BaseQuickAdapter<ConcernSearchBean.Data, BaseViewHolder> {
        public EnterpriseAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, final ConcernSearchBean.Data item) {
            GlideUtils.loadPic(getActivity(), item.getHeadimgurl(), ((ImageView) helper.getView(R.id.iv_pic)));
            helper.setText(R.id.tv_title, item.getRealName());
            helper.setText(R.id.tv_info, item.getJob_business());
            helper.setText(R.id.tv_distance, item.getDistance() + "");
            RadioButton tvAttention = helper.getView(R.id.tv_attention);
            // The button is checked while the member is not followed and shows "+关注" (follow);
            // once followed it is unchecked and shows "已关注" (followed).
            if (item.getIsAttention() == 0) {
                tvAttention.setChecked(true);
                tvAttention.setText("+关注");
            } else {
                tvAttention.setChecked(false);
                tvAttention.setText("已关注");
            }
            // Listeners are set on every bind so a recycled view acts on the item it currently
            // shows.
            helper.getView(R.id.tv_attention).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addOrDeleteAttention(item);
                }
            });
            helper.getView(R.id.rl_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), PersonalDetailsActivity.class).putExtra("memberid", item.getID() + ""));
                }
            });
        }
    }
}
