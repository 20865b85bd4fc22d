/*
 * Shows a paged list of applied accounts fetched from the server, ten rows per request.
 * onCreateView wires the views and adapter, starts a loading animation and sends the first
 * request. Pull-to-refresh resets the page counter to 1 and load-more raises it, and both resend
 * the same request through initData. The shared CurrentIndex decides whether a response replaces
 * or extends MListData, which the adapter displays, and whether a failure shows the empty-state
 * layout. Each response, success or error, ends load-more, stops the spinner and hides the loading
 * animation.
 */
package com.mireren.pingquan.fragment;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.adapter.BrandHasAppliedAdapter;
import com.mireren.pingquan.moudel.AppliedShopBean;
import com.mireren.pingquan.utils.ToastUtils;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BrandHasAppliedFragment extends Fragment {

    private RecyclerView mRecyclerPeopleLike;
    private SwipeRefreshLayout mSrLikeMe;
    private int PageSize = 10;
    /**
     * 1-based page number sent as CurrentIndex; the value 1 makes the next successful response
     * replace the rows instead of appending to them.
     */
    private int CurrentIndex = 1;
    private AutoRelativeLayout mRlEmpty;
    private String versionName;
    private AppliedShopBean appliedShopBean;
    /**
     * Rows gathered across pages; the adapter is handed this same list on each successful
     * response.
     */
    private List<AppliedShopBean.Data> MListData = new ArrayList<>();
    private BrandHasAppliedAdapter adapter;
    private ImageView mIvEmpty;
    private ImageView mImgDialog1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's root parameters are not resolved against the
        // container.
        View view = inflater.inflate(R.layout.fragement_brand_has_applied, null);
        // initView must run first: the animation, the request callbacks and the listeners all use
        // the views and the adapter it creates.
        initView(view);
        showImageView();
        initData();
        initListeners();
        return view;
    }

    private void initListeners() {
        mSrLikeMe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes the next successful response clear the gathered rows
                // rather than append to them.
                CurrentIndex = 1;
                initData();
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example: after pages 1 and 2 have loaded, this asks for page 3 with the same
                // page size of 10.
                CurrentIndex = CurrentIndex + 1;
                initData();
            }
        }, mRecyclerPeopleLike);
    }


    private void initData() {
        PackageManager packageManager = getActivity().getPackageManager();
        // Sent as the version when the package lookup fails.
        versionName = "1.0";
        try {
            PackageInfo packinfo = packageManager.getPackageInfo(getActivity().getPackageName(), 0);
            versionName = packinfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> listMap = new HashMap<>();
        listMap.put("OP", "Get_ApplyAccounts");
        // The fragment's arguments must hold USER_ID and int_state; a missing bundle throws here,
        // and a missing USER_ID is sent as the text null by the string concatenation.
        listMap.put("Member_ID", "" + getArguments().getString("USER_ID"));
        listMap.put("int_state", getArguments().getString("int_state"));
        listMap.put("user_Group_ID", Constants.GROUPID);
        listMap.put("Account_ID", Constants.ACCOUNT_ID);
        listMap.put("APPType", "android");
        listMap.put("PlantType", "0");
        listMap.put("version", versionName);
        listMap.put("PageSize", "" + PageSize);
        listMap.put("CurrentIndex", "" + CurrentIndex);
        netModel.postNetValue(Constants.WxHandle, listMap, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                Log.e("onSuccess", "" + response);
                // Load-more, the refresh spinner and the loading animation are all reset before
                // parsing, so a malformed body still leaves the screen idle.
                adapter.loadMoreEnd(false);
                hintImageView();
                mSrLikeMe.setRefreshing(false);
                try {
                    appliedShopBean = new Gson().fromJson(response, AppliedShopBean.class);
                    if (appliedShopBean != null && appliedShopBean.getErrorCode().equals("200")) {
                        // A 200 reply with an empty data list changes nothing on screen.
                        if (appliedShopBean.getData().size() > 0) {
                            mRlEmpty.setVisibility(View.GONE);
                            if (CurrentIndex == 1) {
                                MListData.clear();
                            }
                            // Example: a refresh returning 10 rows leaves 10; a following page 2
                            // returning 4 rows makes 14.
                            MListData.addAll(appliedShopBean.getData());
                            adapter.setNewData(MListData);
                        }
                    } else if (appliedShopBean != null && appliedShopBean.getErrorCode().equals("404")) {
                        // A 404 only changes the screen on page 1, where it shows the empty
                        // layout, clears the rows and shows a toast; on later pages the rows
                        // already listed stay.
                        if (CurrentIndex == 1) {
                            mRlEmpty.setVisibility(View.VISIBLE);
                        }

                        if (CurrentIndex == 1) {
                            MListData.clear();
                            adapter.setNewData(MListData);
                            ToastUtils.showToast(getActivity(), "无更多数据");
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String response) {
                mSrLikeMe.setRefreshing(false);
                adapter.loadMoreEnd(false);
                hintImageView();
                // A failed first page shows the empty layout; a failed later page keeps the rows
                // already listed.
                if (CurrentIndex == 1) {
                    mRlEmpty.setVisibility(View.VISIBLE);
                }
                Log.e("TAGresponse", "" + response);
            }
        }, getActivity());
    }

    private void initView(View view) {
        mSrLikeMe = view.findViewById(R.id.sr_like_me);
        mRecyclerPeopleLike = view.findViewById(R.id.recycler_people_like);
        mRlEmpty = view.findViewById(R.id.rl_empty);
        mIvEmpty = view.findViewById(R.id.iv_empty);
        mImgDialog1 = view.findViewById(R.id.img_dialog1);
        // The adapter starts empty and is filled through setNewData as responses arrive.
        adapter = new BrandHasAppliedAdapter(getActivity(), R.layout.item_brand_has_applied);
        mRecyclerPeopleLike.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerPeopleLike.setAdapter(adapter);


    }

    /**
     * 显示加载动画
     */
    public void showImageView() {
        // Made visible before the tip animation starts with a linear interpolator; it keeps
        // running until a response calls hintImageView.
        mImgDialog1.setVisibility(View.VISIBLE);
        // 加载动画
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.tip);
        // 使用ImageView显示动画
        hyperspaceJumpAnimation.setInterpolator(new LinearInterpolator());
        mImgDialog1.startAnimation(hyperspaceJumpAnimation);
    }

    /**
     * 隐藏加载动画
     */
    public void hintImageView() {
        // 隐藏进度条图片
        mImgDialog1.clearAnimation();
        // The animation is cleared first so it is stopped before the view is hidden.
        mImgDialog1.setVisibility(View.GONE);
    }
}
