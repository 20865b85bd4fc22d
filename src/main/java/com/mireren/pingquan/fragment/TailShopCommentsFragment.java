/*
 * Shows a shop's comments tab, with a header built from arguments (average score, stars and
 * cumulative count) and a RecyclerView of comments loaded ten per page by POST. The constructor
 * receives the ViewPager and this tab's index, and onCreateView registers the inflated view with
 * that pager. The adapter receives both this fragment and the host activity, which must be a
 * TailDetailsActivity. loadMore and refresh are public, and they share mIntPage and mListComments
 * with the response callback.
 */
package com.mireren.pingquan.fragment;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.brvah.CustomLoadMoreView;
import com.mireren.pingquan.activity.newratail.TailDetailsActivity;
import com.mireren.pingquan.adapter.TailCommentsAdapter;
import com.mireren.pingquan.moudel.TailShopCommentsBean;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.mireren.pingquan.widget.MyViewPager;
import com.mireren.pingquan.widget.RatingBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Lint's ValidFragment check is suppressed because the only constructor takes arguments.
 */
@SuppressLint("ValidFragment")
public class TailShopCommentsFragment extends Fragment {


    private RecyclerView mRecyclerComments;
    //设置适配器
    private TailCommentsAdapter mAdapterComments;
    //上啦加载
    private ArrayList<TailShopCommentsBean.Data> mListComments;
    //累积评价
    public TextView mTvLeijiComments;
    private RatingBar mRatingComments;
    private TextView mTvAverageScore;
    /**
     * This tab's index in mVpTail, handed to setObjectForPosition with the view.
     */
    private int position = 0;
    private TextView mTvBottom;

    private String mShopId = "";
    /**
     * Cumulative count kept as text. refresh parses it and writes back the adjusted value.
     */
    public String mCommentsNum = "0";
    private float mScore = 0;
    /**
     * 1-based page number. Page 1 clears the list before adding, and later pages append.
     */
    private int mIntPage = 1;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_tail_shop_comments, null);

        Bundle bundle = this.getArguments();
        mShopId = bundle.getString("ShopId");
        mCommentsNum = bundle.getString("CommentsNum");
        // Bundle.getFloat returns 0 when "Score" is absent, so the header then shows 0.0 and zero
        // stars.
        mScore = bundle.getFloat("Score");

        // Order matters here. initViews must run first because initDatas and setAdapter use its
        // views, and setAdapter must run before getAccountComments, whose callback writes to
        // mListComments and mAdapterComments.
        initViews(view);
        initDatas();
        setAdapter();
        initListeners();
        getAccountComments();
        mVpTail.setObjectForPosition(view, position);
        return view;
    }

    private void initViews(View view) {
        mTvLeijiComments = (TextView) view.findViewById(R.id.tv_leiji_comments);
        mRatingComments = (RatingBar) view.findViewById(R.id.rating_comments);
        mTvAverageScore = (TextView) view.findViewById(R.id.tv_average_score);
        mRecyclerComments = (RecyclerView) view.findViewById(R.id.recycler_comments);
        mTvBottom = (TextView) view.findViewById(R.id.view_bottom);

    }
    private final MyViewPager mVpTail;
    public TailShopCommentsFragment(MyViewPager mVpTail,int position) {
        this.mVpTail = mVpTail;
        this.position = position;

    }


    private void setAdapter() {
        mListComments = new ArrayList<>();
        // The cast requires the host to be a TailDetailsActivity; any other host throws
        // ClassCastException here.
        mAdapterComments = new TailCommentsAdapter(R.layout.item_com_for_tail_content, getActivity(),this,(TailDetailsActivity) getActivity());
        mAdapterComments.setLoadMoreView(new CustomLoadMoreView());
        mRecyclerComments.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerComments.addItemDecoration(new MyItemDecoration());
        mRecyclerComments.setAdapter(mAdapterComments);
    }


    private void initDatas() {
        mTvAverageScore.setText(mScore + "");
        mRatingComments.setStar(mScore);
        mTvLeijiComments.setText("累计评价（" + mCommentsNum + "）");
    }

    private void getAccountComments() {
        try {
            NetModelImpl netModel = new NetModelImpl();
            Map<String, String> parames = new HashMap<>();

            parames.put("OP", "GetAccountComments");
            parames.put("ID", mShopId);
            parames.put("PageSize", "10");
            parames.put("CurrentIndex", "" + mIntPage);
            parames.put("Article_Comments_ID", "");
            parames.put("user_Group_ID", Constants.GROUPID);
            parames.put("Account_ID", Constants.ACCOUNT_ID);
            parames.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));//区分国内与国外
            parames.put("APPType", "android");
            parames.put("PlantType", "0");

            netModel.postNetValue(Constants.NewNeatail, parames, new NetConnectionBack() {
                @Override
                public void onSuccess(String success) {
                    // Ends the adapter's load-more state on every successful response, before the
                    // body is parsed.
                    mAdapterComments.loadMoreEnd(false);
                    Log.e("getAccountComments", "" + success);
                    try {
                        TailShopCommentsBean tailShopCommentsBean = new Gson().fromJson(success, TailShopCommentsBean.class);
                        if (tailShopCommentsBean.getErrorCode().equals("200")) {

                            if (mIntPage == 1) {
                                mListComments.clear();
                            }

                            mListComments.addAll(tailShopCommentsBean.getData());
                            // The same list object is passed each time, so the adapter shows page
                            // 1 alone or every page appended so far.
                            mAdapterComments.setNewData(mListComments);

                            String str="";
                            // Adds one filler block for each comment short of five. Example: 2
                            // comments give 3 blocks, and 5 or more give empty text.
                            for (int i = 0; i <5-mListComments.size(); i++) {
                                    str+="啦啦啦啦啦";
                            }

                            mTvBottom.setText(str);

                        }
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(String error) {
                    mAdapterComments.loadMoreEnd(false);
                    // Only a network error rolls the page back. Example: loadMore raises the page
                    // to 3, and on an error it returns to 2.
                    if (mIntPage > 1) {
                        mIntPage--;
                    }
                    Log.e("getAccountComments", "" + error);
                }
            }, getActivity());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initListeners() {

    }

    /**
     * 重新加载评论并调整累计评价数
     */
    public void refresh(boolean addcomments) {
        // The count label is non-null only after onCreateView has run, so calls made before then
        // do nothing.
        if (mTvLeijiComments != null) {
            mIntPage = 1;
            getAccountComments();

            String count = mCommentsNum;
            // A null or empty count is treated as 0. Example: "3" becomes 4 when a comment is
            // added and 2 when one is removed.
            if (count == null || count.equals("")) {
                count = "0";
            }

            if (addcomments) {

                mTvLeijiComments.setText("累计评价（" + (Integer.valueOf(count) + 1) + "）");
                mCommentsNum = (Integer.valueOf(count) + 1) + "";

            } else {


                mTvLeijiComments.setText("累计评价（" + (Integer.valueOf(count) - 1) + "）");
                mCommentsNum = (Integer.valueOf(count) - 1) + "";

            }
        }
    }

    public void loadMore() {
        // Pages only once at least one comment is loaded, so a call before the first page arrives
        // does nothing.
        if (mListComments != null && mListComments.size() > 0) {
            mIntPage++;
            getAccountComments();
        }
    }

    @Override
    public void onResume() {
        Log.e("TailShopCommentsFragment", "onResume");
        super.onResume();
    }

    /**
     * Adds a 2-pixel gap below every comment row.
     */
    protected static class MyItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.set(0, 0, 0, 2);
        }
    }
}
