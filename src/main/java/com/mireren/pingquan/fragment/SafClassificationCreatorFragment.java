/*
 * Shows a paged list of members for the channel pair passed in the fragment arguments, with a
 * follow toggle on each row. onCreateView builds the view once, reads the two channel values,
 * loads page 1 through initData and attaches a scroll listener that requests the next page
 * whenever the list comes to rest at its bottom. initData and addOrDeleteAttention both post to
 * the server, show the spinning image while waiting and hide it in each callback. Page state lives
 * in CurrentIndex, which the scroll listener raises and the response handlers lower again when a
 * later page fails. EnterpriseAdapter renders each member and routes row and button taps back to
 * the fragment.
 */
package com.mireren.pingquan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.UserInfoUtils;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.mireren.pingquan.v2.activity.PersonalDetailsActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SafClassificationCreatorFragment extends Fragment {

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
     * One-based page number of the current request; reset to 1 on first build, raised by the
     * scroll listener and lowered when a page after the first fails.
     */
    private int CurrentIndex = 1;
    /**
     * Set from the "ChannelOne" and "ChannelTwo" arguments and sent as Channel_One and
     * Channel_Two; the "" initial values are replaced before the first request.
     */
    private String ChannelOne = "";
    private String ChannelTwo = "";
    private EnterpriseAdapter enterpriseAdapter;
    /**
     * Cached root view, so a recreated view reuses the inflated list and its loaded rows instead
     * of inflating and fetching again.
     */
    private View mRootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the first call inflates, loads and attaches the listener; later calls return the
        // cached view as is.
        if (mRootView == null) {
            mRootView = View.inflate(getActivity(), R.layout.fragment_saf_enterprise, null);
            initView(mRootView);
            // The fragment must be created with arguments holding both channel keys, since
            // getArguments() is dereferenced without a check.
            Bundle arguments = getArguments();
            ChannelOne = arguments.getString("ChannelOne");
            ChannelTwo = arguments.getString("ChannelTwo");
            CurrentIndex = 1;
            initData();
            initListener();
        }
        return mRootView;
    }

    private void initView(View view) {
        ivListEmpty = (ImageView) view.findViewById(R.id.iv_list_empty);
        rvEnterprise = (RecyclerView) view.findViewById(R.id.rv_enterprise);
        ivTopfragmentEmpty = (ImageView) view.findViewById(R.id.iv_topfragment_empty);
        tvTips = (TextView) view.findViewById(R.id.tv_tips);
        imgDialog1 = (ImageView) view.findViewById(R.id.img_dialog1);
        // The shared layout's tab row is hidden because this list is filtered only by the channel
        // arguments.
        view.findViewById(R.id.tab).setVisibility(View.GONE);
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
        // Requests page CurrentIndex of PageSize members for the two channels; the first call
        // sends PageSize "10" and CurrentIndex "1".
        requestParams.put("OP", "GetMemberList");
        requestParams.put("Member_ID", SPUtils.getPrefString(getActivity(), "USER_ID", "") + "");
        if ("0".equals("1")) {
            requestParams.put("Member_ID_Parent", SPUtils.getPrefString(getActivity(), "PARENT_ID", "") + "");
        }
        requestParams.put("Channel_One", ChannelOne + "");
        requestParams.put("Channel_Two", ChannelTwo + "");
        requestParams.put("PageSize", PageSize + "");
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
                        // On a non-200 reply page 1 empties the list so the empty view appears,
                        // while a later page steps CurrentIndex back so the next bottom scroll
                        // asks for the same page again: a failed page 3 leaves CurrentIndex at 2
                        // and the next scroll sends 3 again.
                        if (CurrentIndex == 1) {
                            if (enterpriseAdapter != null) {
                                enterpriseAdapter.getData().clear();
                                enterpriseAdapter.notifyDataSetChanged();
                            }
                        } else {
                            CurrentIndex--;
                        }
                    }

                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String response) {
                hintImageView();
                // A network failure rolls back a later page the same way; page 1 stays at 1 so the
                // index does not drop below one.
                if (CurrentIndex > 1) {
                    CurrentIndex--;
                }
                Log.e("TAGresponse", response + "");
            }
        }, getActivity());
    }


    private void initListener() {
        rvEnterprise.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads the next page only once scrolling has stopped at the end; each such stop
                // raises CurrentIndex by one before the request.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && SafClassificationCreatorFragment.isSlideToBottom(rvEnterprise)) {
                    CurrentIndex++;
                    initData();
                }
            }
        });
    }

    /**
     * 判断是否滑到了底部
     */
    public static boolean isSlideToBottom(RecyclerView recyclerView) {
        // Bottom is reached when the visible height plus the scrolled distance covers the whole
        // content height: range 2000, extent 800 and offset 1200 give 2000 >= 2000, true; a list
        // shorter than the screen has extent equal to range at offset 0, so it also counts as
        // bottom.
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
