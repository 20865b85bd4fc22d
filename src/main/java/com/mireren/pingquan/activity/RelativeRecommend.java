/*
 * Shows a list of articles related to one article inside a given root view, fetched from the
 * network and shown or hidden by the result. The constructor wires a RecyclerView to a
 * RecommendAdapter backed by mListRecommend. getDatasFromNet must then be called to post the
 * request. Its callback stores the reply in zxDate, sets the root view's visibility and appends
 * the rows. Item clicks read zxDate by position and open either a shop web page or the article
 * content screen.
 */
package com.mireren.pingquan.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.adapter.RecommendAdapter;
import com.mireren.pingquan.callback.DateCallBack;
import com.mireren.pingquan.moudel.ZXDate;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RelativeRecommend {
    private String TAG = RelativeRecommend.class.getSimpleName();
    private final Context mContext;
    private final String mArticleId;
    private final String mMemberId;

    private final View mRootview;
    private final RecyclerView mRecyclerRecommend;
    /**
     * Backing list handed to the adapter; getDatasFromNet appends to it and never clears it, so
     * each call adds its rows after any earlier ones.
     */
    private final ArrayList<ZXDate.DataBean> mListRecommend;
    private final RecommendAdapter mAdapterRecommend;
    /**
     * Last reply from the server; the click listener reads titles, ids and URLs from this by
     * adapter position, not from mListRecommend.
     */
    private ZXDate zxDate;

    public RelativeRecommend(Context context, View view, String articleId, String memberId) {
        this.mContext = context;
        this.mArticleId = articleId;
        this.mMemberId = memberId;
        this.mRootview = view;
        //找到
        mRecyclerRecommend = (RecyclerView) mRootview.findViewById(R.id.recycler_recommend);
        //集合
        mListRecommend = new ArrayList<>();
        //适配器
        mAdapterRecommend = new RecommendAdapter(mListRecommend);
        mAdapterRecommend.setContext(context);
        //添加适配器
        mRecyclerRecommend.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerRecommend.addItemDecoration(new MyItemDecoration());
        mRecyclerRecommend.setAdapter(mAdapterRecommend);
        //设置点击事件
        mRecyclerRecommend.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                //点击事件
                if (zxDate.getData().get(position).getInt_type().equals("3")){
                    mContext.startActivity(new Intent(mContext, ShopGoodsWebActivity.class)
                            .putExtra("WEB_TITLE",zxDate.getData().get(position).getTitle())
                            .putExtra("AD_ARTICLE_ID",zxDate.getData().get(position).getID())
                            .putExtra("GOODS_SHOP_URL",zxDate.getData().get(position).getUrl_app()));
                }else {
                    mContext.startActivity(new Intent(mContext, ContentActivity.class).putExtra("id",zxDate.getData().get(position).getID()));
                }

            }
        });

    }

    /**
     * 从网络获取数据
     */
    public void getDatasFromNet() {

        //使用okhttp进行请求
        Map<String,String> map = new HashMap<>();
        map.put("OP", "GetMyRelateArticleList");//发送的类型
        map.put("user_Group_ID", Constants.GROUPID);
        map.put("Account_ID", Constants.ACCOUNT_ID);
        map.put("Articel_ID", mArticleId);//文章id
        map.put("Member_ID", mMemberId);//用户id
        // Locale country "CN" sends "zh"; any other country, for example "US" or "TW", sends "en".
        map.put("lang", "" + (mContext.getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));//是中文还是英文

        // The request is posted to Constants.LIVEZX; failures are only logged, so the root view
        // keeps whatever visibility it had.
        OkHttpUtils.post().url(Constants.LIVEZX).params(map).build().execute(new DateCallBack() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e(TAG, "" + e.toString());
            }

            @Override
            public void onResponse(ZXDate date) {
                //得到了返回的数据
                if (date != null){
                    zxDate = date;
                    //判断集合的大小
                    if (zxDate.getData().size() > 0){
                        mRootview.setVisibility(View.VISIBLE);
                    }else {
                        mRootview.setVisibility(View.GONE);
                    }
                    //填充数据
                    mListRecommend.addAll(zxDate.getData());
                    //刷新适配器
                    mAdapterRecommend.setNewData(mListRecommend);
                }
            }
        });
    }

    /**
     * 自定义item间距
     */
    private class MyItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Leaves 1 pixel below every item and nothing on the other sides, which draws a thin
            // gap between rows.
            outRect.set(0, 0, 0, 1);
        }
    }

    /**
     * 得到视频的首图，或者图片
     * @param video
     * @return
     */
    private String getVideoImg(String video) {
        //第一张图片的地址
        return video.split("\\|")[0].split("&")[0];
    }
}
