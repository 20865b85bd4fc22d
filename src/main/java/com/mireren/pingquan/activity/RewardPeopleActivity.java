/*
 * Lists the members who rewarded one article, loaded 20 at a time by POST to Constants.LIVEZX and
 * shown through the inner RvAdapter, which reads mList directly. onCreate reads the ArticleID
 * extra, builds the views, requests page 1 and then wires the listeners. A pull-down refresh sets
 * CurrentIndex back to 1 and reopens paging, while a scroll that stops at the bottom requests the
 * next page, gated by isLoading and hasMore. A successful page 1 replaces mList, later pages are
 * appended, and tapping a row opens that member's PersonalDetailsActivity.
 */
package com.mireren.pingquan.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.moudel.RewardBean;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.mireren.pingquan.v2.activity.PersonalDetailsActivity;
import com.mireren.pingquan.widget.CircleImageView;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RewardPeopleActivity extends Activity {

    /**
     * 1-based page sent as CurrentIndex; the scroll listener raises it before each request and
     * refresh sets it back to 1.
     */
    private int CurrentIndex=1;
    private ImageView ivBackMyfans;
    private TextView tvMyListTitle;
    private TextView tvAdd;
    private ImageView ivListEmpty;
    private SwipeRefreshLayout srMyFans;
    private RecyclerView rvMyFansList;
    private RvAdapter rvAdapter;
    private String articleID;
    /**
     * Rows shown by RvAdapter; cleared only when page 1 comes back with rows, otherwise only
     * appended to.
     */
    private List<RewardBean.DataBean> mList = new ArrayList<>();
    private int PageSize=20;
    /**
     * isLoading stays true from sending a request until either callback runs; hasMore turns false
     * after a page with no rows.
     */
    private boolean isLoading=false;
    private boolean hasMore=true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.transparencyBar(this);
        setContentView(R.layout.activity_reward_people);
        articleID = getIntent().getStringExtra("ArticleID");
        initView();
        GetArticleReward();
        initListenr();
    }
    //设置监听
    private void initListenr() {
        //刷新
        srMyFans.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // hasMore is reopened because an empty earlier page may have closed it; without
                // this a refreshed list could never page again.
                CurrentIndex=1;
                hasMore=true;
                GetArticleReward();
            }
        });
        //加载更多
        rvMyFansList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Requests the next page once scrolling settles at the bottom, while no request
                // is pending and the last page returned rows.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !isLoading && hasMore
                        && isSlideToBottom(rvMyFansList)){
                    // For example, after page 1 the index becomes 2 before GetArticleReward reads
                    // it.
                    CurrentIndex+=1;
                    GetArticleReward();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
    }
    public static boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        // True when the visible extent plus the scrolled offset reaches the full content height,
        // e.g. 800 + 1200 >= 2000. A list shorter than the view has offset 0 and extent equal to
        // range, so it also counts as at the bottom.
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

    private void GetArticleReward() {
        //加载网络
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> params = new HashMap<>();

        params.put("OP", "GetArticleReward");
        // Unlike the other values, articleID goes in without a "" prefix, so a missing extra puts
        // null into the map.
        params.put("Articel_ID", articleID);
        params.put("PageSize", ""+PageSize);
        params.put("CurrentIndex", ""+CurrentIndex);
        // Set before sending so a scroll that settles meanwhile cannot start a second page
        // request.
        isLoading=true;
        netModel.postNetValue(Constants.LIVEZX, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String result) {
                Log.e("TAGresponse", result);
                isLoading=false;
                srMyFans.setRefreshing(false);
                try {
                    RewardBean rewardBean = new Gson().fromJson(result, RewardBean.class);
                    // Only an errorCode of "200" is used; any other reply leaves mList and hasMore
                    // as they were.
                    if (rewardBean!=null&&rewardBean.getErrorCode().equals("200")){
                        // An empty page turns paging off without touching the list, so a refresh
                        // that returns no rows keeps showing the old rows.
                        hasMore = rewardBean.getData().size()>0;
                        if (rewardBean.getData().size()>0){
                            // CurrentIndex 1 means a first load or a refresh, so the old rows are
                            // dropped only now, just before the new ones are added.
                            if (CurrentIndex==1){
                                mList.clear();
                            }
                            mList.addAll(rewardBean.getData());
                            rvAdapter.notifyDataSetChanged();
                        }
                    }

                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                // Only the flags are reset on failure; CurrentIndex keeps its raised value, so the
                // next bottom scroll asks for the page after it.
                isLoading=false;
                srMyFans.setRefreshing(false);
            }
        }, RewardPeopleActivity.this);

    }

    private void initView() {
        ivBackMyfans = (ImageView) findViewById(R.id.iv_back_myfans);
        tvMyListTitle = (TextView) findViewById(R.id.tv_my_list_title);
        tvAdd = (TextView) findViewById(R.id.tv_add);
        ivListEmpty = (ImageView) findViewById(R.id.iv_list_empty);
        srMyFans = (SwipeRefreshLayout) findViewById(R.id.sr_my_fans);
        rvMyFansList = (RecyclerView) findViewById(R.id.rv_my_fans_list);
        ivBackMyfans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        rvAdapter = new RvAdapter();
        rvMyFansList.setAdapter(rvAdapter);
        rvMyFansList.setLayoutManager(new LinearLayoutManager(this));


    }
    class RvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Reward rows reuse the item_my_follow layout.
            View view = LayoutInflater.from(RewardPeopleActivity.this).inflate(R.layout.item_my_follow, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            ViewHolder holder = (ViewHolder) viewHolder;
            RewardBean.DataBean dataBean = mList.get(position);
            holder.tvNameFabulous.setText(dataBean.getRealName());
            // The intro line is shown only for a non-null, non-empty job value and hidden
            // otherwise, so a recycled row never keeps an old intro.
            if (dataBean.getJob_business()!=null&&!dataBean.getJob_business().equals("")){
                holder.tvPersonIntro.setText(dataBean.getJob_business());
                holder.tvPersonIntro.setVisibility(View.VISIBLE);
            }else {
                holder.tvPersonIntro.setVisibility(View.GONE);
            }
            String class_name = dataBean.getClass_Name();
            // Class name and VIP badge appear only for entries with isBit_auth true, and the class
            // name additionally needs to be non-empty.
            if (dataBean.isBit_auth()) {
                if (!class_name.equals("")){
                    holder.tvClassName.setText(class_name);
                    holder.tvClassName.setVisibility(View.VISIBLE);
                }else {
                    holder.tvClassName.setVisibility(View.GONE);
                }
                holder.imgVip.setVisibility(View.VISIBLE);
            }else{
                holder.tvClassName.setVisibility(View.GONE);
                holder.imgVip.setVisibility(View.GONE);
            }
            GlideUtils.loadHead(RewardPeopleActivity.this, dataBean.getHeadimgurl(), holder.ivHeadImage);
            // The listener is replaced on every bind so a recycled row opens the member now bound
            // to it, passed as the memberid extra in string form.
            holder.linearList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(RewardPeopleActivity.this,PersonalDetailsActivity.class)
                            .putExtra("memberid",""+dataBean.getMember_ID()));
                }
            });
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            private final AutoRelativeLayout linearList;
            private final CircleImageView ivHeadImage;
            private final ImageView imgVip;
            private final TextView tvMsgNum;
            private final TextView tvNameFabulous;
            private final TextView tvClassName;
            private final TextView tvPersonIntro;
            private final TextView tvRemarkName;

            public ViewHolder(View itemView) {
                super(itemView);
                // AutoUtils.auto scales the inflated row before its child views are looked up.
                AutoUtils.auto(itemView);
                linearList = (AutoRelativeLayout) itemView.findViewById(R.id.linear_list);
                ivHeadImage = (CircleImageView) itemView.findViewById(R.id.iv_head_image);
                imgVip = (ImageView) itemView.findViewById(R.id.img_vip);
                tvMsgNum = (TextView) itemView.findViewById(R.id.tv_msg_num);
                tvNameFabulous = (TextView) itemView.findViewById(R.id.tv_name_fabulous);
                tvClassName = (TextView) itemView.findViewById(R.id.tv_class_name);
                tvPersonIntro = (TextView) itemView.findViewById(R.id.tv_person_intro);
                tvRemarkName = (TextView) itemView.findViewById(R.id.tv_remark_name);
            }
        }
    }
}
