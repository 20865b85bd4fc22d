// Stand-in for the unserved com.chad.library adapter library: the load-more row, a layout holding a loading, a failed and a no-more view, one shown at a time.
package com.chad.library.adapter.base.loadmore;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class LoadMoreView {
    public static final int STATUS_DEFAULT = 1, STATUS_LOADING = 2, STATUS_FAIL = 3, STATUS_END = 4;

    public abstract int getLayoutId();

    protected abstract int getLoadingViewId();

    protected abstract int getLoadFailViewId();

    protected abstract int getLoadEndViewId();

    public View create(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
    }

    public void show(View row, int status) {
        visible(row, getLoadingViewId(), status == STATUS_DEFAULT || status == STATUS_LOADING);
        visible(row, getLoadFailViewId(), status == STATUS_FAIL);
        visible(row, getLoadEndViewId(), status == STATUS_END);
    }

    private static void visible(View row, int id, boolean shown) {
        View view = row.findViewById(id);
        if (view != null) view.setVisibility(shown ? View.VISIBLE : View.GONE);
    }
}
