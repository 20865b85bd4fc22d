// Stand-in for the unserved com.chad.library adapter library: a load-more row of three centred texts, built in code.
package com.chad.library.adapter.base.loadmore;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class SimpleLoadMoreView extends LoadMoreView {
    private static final String[] TEXTS = {"正在加载中...", "加载失败，请点我重试", "没有更多数据了"};

    @Override
    public View create(ViewGroup parent) {
        FrameLayout row = new FrameLayout(parent.getContext());
        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
        for (int i = 0; i < TEXTS.length; i++) {
            TextView text = new TextView(parent.getContext());
            text.setId(i + 1);
            text.setText(TEXTS[i]);
            text.setGravity(Gravity.CENTER);
            text.setPadding(pad, pad, pad, pad);
            row.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return row;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    protected int getLoadingViewId() {
        return 1;
    }

    @Override
    protected int getLoadFailViewId() {
        return 2;
    }

    @Override
    protected int getLoadEndViewId() {
        return 3;
    }
}
