/*
 * Shows a paged list of members who liked a given member, loaded by posting a GetMemberLikes
 * request built from the member ID and search type in the fragment arguments. onCreateView builds
 * the views, starts a spinning loading image and requests page 1. Pull-to-refresh resets to page 1
 * and the adapter's load-more hook moves to the next page, and both go back through initData. A
 * reply is used only if its page still equals CurrentIndex; it then replaces or extends the shared
 * MListData behind the adapter, or shows the empty view.
 */
package com.mireren.pingquan.fragment;

import android.annotation.SuppressLint;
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
import com.mireren.pingquan.adapter.PeopleLikeAdapter;
import com.mireren.pingquan.moudel.LikePeopleBean;
import com.mireren.pingquan.utils.ToastUtils;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("ValidFragment")
public class LikePeopleFragment extends Fragment {


    private SwipeRefreshLayout mSrLikeMe;
    private RecyclerView mRecyclerPeopleLike;
    private AutoRelativeLayout mRlEmpty;
    private PeopleLikeAdapter adapter;
    /**
     * Number of rows asked for in each request, sent as the PageSize parameter.
     */
    private int PageSize = 10;
    /**
     * One-based page number of the newest request: refresh sets it to 1, load-more adds 1, and
     * each reply is checked against it.
     */
    private int CurrentIndex = 1;
    private LikePeopleBean likePeopleBean;
    /**
     * Holds all loaded pages and is handed to the adapter as its data; it is cleared only when a
     * page-1 reply arrives.
     */
    private List<LikePeopleBean.Data> MListData = new ArrayList<>();
    private String versionName;
    private ImageView mIvEmpty;
    private ImageView mImgDialog1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragement_like_me, null);
        initView(view);
        showImageView();
        // initData and initListeners both use the adapter that initView creates, so initView has
        // to run first.
        initData();
        initListeners();
        return view;

    }

    private void initListeners() {
        mSrLikeMe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes the next reply clear MListData instead of appending
                // to it.
                CurrentIndex = 1;
                initData();
            }
        });
        //加载更多
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                CurrentIndex += 1;
                initData();
            }
        }, mRecyclerPeopleLike);
    }

    private void initData() {
        PackageManager pm = getActivity().getPackageManager();
        //           版本信息
        versionName="1.0";
        try {
            versionName = pm.getPackageInfo(getActivity().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> params = new HashMap<>();
        params.put("OP", "GetMemberLikes");
        // The + "" turns a missing argument into the text "null" instead of putting a null value
        // in the map.
        params.put("Member_ID", getArguments().getString("USER_ID")+"");
        if ("0".equals("1")){
            params.put("Member_ID_Parent", getArguments().getString("Member_ID_Parent")+"");
        }
        params.put("SearchType", getArguments().getString("SearchType"));
        params.put("OrderType", "0");
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("APPType", "android");
        params.put("PlantType", "0");
        params.put("version", versionName);
        params.put("PageSize", PageSize + "");
        params.put("CurrentIndex", CurrentIndex + "");
        // Remembers which page this request is for, so a late reply can be compared with the
        // current page.
        final int requestIndex = CurrentIndex;
        netModel.postNetValue(Constants.USER, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                Log.e("onSuccess", response + "");
                // Drops stale replies: if page 2 is loading and the user refreshes, CurrentIndex
                // becomes 1, so the page-2 reply (requestIndex 2) is ignored and is not added to
                // the fresh list.
                if (requestIndex != CurrentIndex) {
                    return;
                }
                // The indicators and the loading image are stopped before parsing, so they clear
                // even when the JSON cannot be parsed.
                adapter.loadMoreEnd(false);
                hintImageView();
                mSrLikeMe.setRefreshing(false);
                try {
                    likePeopleBean = new Gson().fromJson(response, LikePeopleBean.class);
                    if (likePeopleBean != null && likePeopleBean.getErrorCode().equals("200")) {
                        if (likePeopleBean.getData().size() > 0) {
                            mRlEmpty.setVisibility(View.GONE);
                            // Page 1 replaces the list and later pages append to it; for example,
                            // two full pages give 20 rows.
                            if (CurrentIndex == 1) {
                                MListData.clear();
                            }
                            MListData.addAll(likePeopleBean.getData());
                            adapter.setNewData(MListData);
                        }
                    }else if (likePeopleBean != null && likePeopleBean.getErrorCode().equals("404")){
                        if (CurrentIndex == 1) {
                            mRlEmpty.setVisibility(View.VISIBLE);
                        }
                        if (CurrentIndex==1) {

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
            public void onError(String error) {
                mSrLikeMe.setRefreshing(false);
                adapter.loadMoreEnd(false);
                hintImageView();
                // Only a failed first page shows the empty view; a later page that fails leaves
                // the loaded rows on screen.
                if (CurrentIndex == 1) {
                    mRlEmpty.setVisibility(View.VISIBLE);
                }
                Log.e("TAGresponse", "" + error);
            }
        }, getActivity());

    }

    private void initView(View view) {
        mSrLikeMe = (SwipeRefreshLayout) view.findViewById(R.id.sr_like_me);
        mRecyclerPeopleLike = (RecyclerView) view.findViewById(R.id.recycler_people_like);
        mRlEmpty = (AutoRelativeLayout) view.findViewById(R.id.rl_empty);
        mIvEmpty =(ImageView) view.findViewById(R.id.iv_empty);
        mImgDialog1 = (ImageView) view.findViewById(R.id.img_dialog1);
        adapter=new PeopleLikeAdapter(getActivity(), R.layout.item_info_like_me_list,true);
        mRecyclerPeopleLike.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerPeopleLike.setAdapter(adapter);


    }
    /**
     * Makes the loading image visible and runs the tip animation at a steady rate; hintImageView
     * undoes this when a reply or an error arrives.
     */
    public void showImageView() {

        mImgDialog1.setVisibility(View.VISIBLE);

        //加载动画效果
        Animation animation = AnimationUtils.loadAnimation(getActivity(),R.anim.tip);
        //动画效果呈线性显示，流程平稳
        animation.setInterpolator(new LinearInterpolator());
        //开始动画效果
        mImgDialog1.startAnimation(animation);

    }
    /**
     * Clears the animation before hiding the image, so nothing keeps animating on the hidden view.
     */
    public void hintImageView() {
        mImgDialog1.clearAnimation();
        //Gone代表组件不启用，且不占用空间
        mImgDialog1.setVisibility(View.GONE);
    }

}
