package com.mireren.pingquan.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.pingquan.R;
import com.mireren.pingquan.moudel.TestBean;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.StatusBarCompat;

/**
 * Lists the second-level channels of the "Channel_One" extra from the channel list that
 * TalentFragment caches under "talent"; a tap returns the channel's name as "ClassName".
 */
public class TalentChannelListActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.transparencyBar(this);
        setContentView(R.layout.activity_talent_channel_list);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView rv = (RecyclerView) findViewById(R.id.rv);
        rv.setLayoutManager(new GridLayoutManager(this, 4));
        MyAdapter adapter = new MyAdapter(R.layout.layout_item_channle);
        rv.setAdapter(adapter);
        String channelOne = getIntent().getStringExtra("Channel_One");
        try {
            TestBean bean = new Gson().fromJson(SPUtils.getPrefString(this, "talent", ""), TestBean.class);
            if (bean != null && bean.getData() != null) {
                for (TestBean.DataBean dataBean : bean.getData()) {
                    if (dataBean.getID().equals(channelOne) && dataBean.getChannelTwo() != null) {
                        adapter.setNewData(dataBean.getChannelTwo());
                    }
                }
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    private class MyAdapter extends BaseQuickAdapter<TestBean.DataBean.ChannelTwoBean, BaseViewHolder> {
        public MyAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, final TestBean.DataBean.ChannelTwoBean item) {
            helper.setText(R.id.tv_item_fullname, item.getChannel_Name());
            helper.getView(R.id.tv_item_fullname).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setResult(RESULT_OK, new Intent().putExtra("ClassName", "" + item.getChannel_Name()));
                    finish();
                }
            });
        }
    }
}
