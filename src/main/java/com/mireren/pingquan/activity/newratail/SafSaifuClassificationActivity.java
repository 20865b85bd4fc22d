/*
 * Shows a two-level channel catalogue taken from JSON passed in the "GetnumberNoInfo_sf" extra.
 * onCreate only sets the layout and posts a delayed message. The handler then finds the views,
 * attaches the adapter and parses the extra into it. Each first-level row nests a two-column grid
 * of its second-level channels. Tapping a row or a grid cell opens
 * SafClassificationCreatorActivity with the chosen channel ids and the first-level name.
 */
package com.mireren.pingquan.activity.newratail;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.SafClassificationCreatorActivity;
import com.mireren.pingquan.moudel.GetnumberNoInfo_sfBean;
import com.mireren.pingquan.utils.StatusBarCompat;

import java.util.List;

public class SafSaifuClassificationActivity extends FragmentActivity {
    private RecyclerView mRecyclerFaxianPinpai;
    private GetIndexAccountsAdapter mAdapterPinPai;
    private ImageView mImgDialog1;
    /**
     * Set to this in onCreate and used as the context by the adapters and by startActivity calls
     * inside them.
     */
    private FragmentActivity mActivity;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 23) {
                initViews();
                setAdapter();
                getChannelListJson();
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        StatusBarCompat.transparencyBar(this);
        setContentView(R.layout.activity_saf_shop_classification);
        // The 10 ms delay runs the setup in a later main-thread message, after onCreate has
        // returned.
        handler.sendEmptyMessageDelayed(23, 10);
    }


    /**
     * Parses the extra with Gson and shows the first-level list of the first data entry. A missing
     * extra makes fromJson return null, and the resulting exception, like an empty data list, is
     * caught below, so the list stays empty.
     */
    private void getChannelListJson() {
        String GetnumberNoInfo_sf = getIntent().getStringExtra("GetnumberNoInfo_sf");
        try {
            Gson gson = new Gson();
            GetnumberNoInfo_sfBean getnumberNoInfo_sfBean = gson.fromJson(GetnumberNoInfo_sf, GetnumberNoInfo_sfBean.class);
            GetnumberNoInfo_sfBean.Data data = getnumberNoInfo_sfBean.getData().get(0);
            List<GetnumberNoInfo_sfBean.GetChanneOnelList> channe_one_list = data.getGetChanneOnelList();
            // A null or empty list leaves the adapter without data.
            if (channe_one_list != null && channe_one_list.size() > 0) {
                mAdapterPinPai.setNewData(channe_one_list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setAdapter() {
        mAdapterPinPai = new GetIndexAccountsAdapter(R.layout.item_saf_shop_classification);
        mRecyclerFaxianPinpai.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerFaxianPinpai.addItemDecoration(new MyItemDecoration());
        mRecyclerFaxianPinpai.setAdapter(mAdapterPinPai);

    }

    private void initViews() {
        mRecyclerFaxianPinpai = (RecyclerView) findViewById(R.id.recycler_faxian_pinpai);
        mImgDialog1 = (ImageView) findViewById(R.id.img_dialog1);

        //隐藏搜索
        findViewById(R.id.linear_all).setVisibility(View.GONE);
        findViewById(R.id.tv_search).setVisibility(View.GONE);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Binds one first-level channel: its name, a hidden see-more label and a nested grid of
     * second-level channels.
     */
    class GetIndexAccountsAdapter extends BaseQuickAdapter<GetnumberNoInfo_sfBean.GetChanneOnelList, BaseViewHolder> {

        public GetIndexAccountsAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, final GetnumberNoInfo_sfBean.GetChanneOnelList item) {
            helper.setText(R.id.tv_1_classification, item.getChannel_Name());
            helper.setVisible(R.id.tv_see_more, false);
            RecyclerView recycler_2_classification = (RecyclerView) helper.getView(R.id.recycler_2_classification);
            // A new layout manager and sub-adapter are created on every bind, so a recycled row
            // never keeps the previous channel's data.
            recycler_2_classification.setLayoutManager(new GridLayoutManager(mActivity, 2));
            CatalogSubAdapter catalogSubAdapter = new CatalogSubAdapter(R.layout.item_saf_shop_2_classification, item.getChannel_Name(), "" + item.getID());
            recycler_2_classification.setAdapter(catalogSubAdapter);

            // The grid is hidden when the channel has no second-level entries, so the row shows
            // only its name.
            if (item.getChannelTwo() != null && item.getChannelTwo().size() > 0) {
                recycler_2_classification.setVisibility(View.VISIBLE);
                catalogSubAdapter.setNewData(item.getChannelTwo());
            } else {
                recycler_2_classification.setVisibility(View.GONE);
            }
            helper.getView(R.id.item_parent).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the row opens the creator for the whole first-level channel, using
                    // "0" as ChannelTwo.
                    startActivity(new Intent(mActivity, SafClassificationCreatorActivity.class)
                            .putExtra("ChannelOne", "" + item.getID())
                            .putExtra("ChannelTwo", "0")
                            .putExtra("name", "" + item.getChannel_Name()));
                }
            });

        }

        /**
         * Holds the parent channel's name and id so that each second-level click can send them
         * along with its own id.
         */
        private class CatalogSubAdapter extends BaseQuickAdapter<GetnumberNoInfo_sfBean.ChannelTwo, BaseViewHolder> {
            private final String ChannelOneName;
            private final String ChannelOne;

            public CatalogSubAdapter(int layoutResId, String ChannelOneName, String ChannelOne) {
                super(layoutResId);
                this.ChannelOneName = ChannelOneName;
                this.ChannelOne = ChannelOne;
            }

            @Override
            protected void convert(BaseViewHolder helper, final GetnumberNoInfo_sfBean.ChannelTwo item) {
                helper.setText(R.id.tv_2_classification, "" + item.getChannel_Name());
                helper.getView(R.id.tv_2_classification).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The name sent is the first-level channel's name, not the tapped
                        // second-level one.
                        startActivity(new Intent(mActivity, SafClassificationCreatorActivity.class)
                                .putExtra("ChannelOne", "" + ChannelOne)
                                .putExtra("ChannelTwo", "" + item.getID())
                                .putExtra("name", "" + ChannelOneName));
                    }
                });

            }
        }
    }

    /**
     * Starts the tip animation on mImgDialog1 with even speed. hintImageView clears it and hides
     * the view.
     */
    public void showImageView() {
        mImgDialog1.setVisibility(View.VISIBLE);
        Animation operatingAnim = AnimationUtils.loadAnimation(mActivity, R.anim.tip);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        mImgDialog1.startAnimation(operatingAnim);
    }

    public void hintImageView() {
        mImgDialog1.clearAnimation();
        mImgDialog1.setVisibility(View.GONE);
    }

    /**
     * 判断recyclerView是否已经滑动到底部
     */
    public static boolean isSlideToBottom(RecyclerView recyclerView) {
        // The list counts as at the bottom when the visible height plus the scroll offset reaches
        // the total range. For example, extent 800 plus offset 1200 against range 2000 gives true,
        // and offset 1100 gives false.
        if (recyclerView == null) return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

    /**
     * 自定义ItemDecorationn 用于设置item间隔
     */
    protected static class MyItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {
            // Adds a 2-pixel gap below every item and no other spacing.
            outRect.set(0, 0, 0, 2);
        }
    }
}
