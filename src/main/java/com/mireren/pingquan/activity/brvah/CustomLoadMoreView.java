package com.mireren.pingquan.activity.brvah;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.mireren.pingquan.R;

/**
 * The app's list footer: a spinner while the next page loads, a retry line when it fails and an
 * end line when there are no more pages.
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_fail;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_end;
    }
}
