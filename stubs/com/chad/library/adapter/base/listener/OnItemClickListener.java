// Stand-in for the unserved com.chad.library adapter library: reports the taps on rows seen by SimpleClickListener.
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class OnItemClickListener extends SimpleClickListener {
    @Override
    public abstract void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position);
}
