// Stand-in for the unserved com.chad.library adapter library: reports the long presses on rows seen by SimpleClickListener.
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class OnItemLongClickListener extends SimpleClickListener {
    @Override
    public abstract void onSimpleItemLongClick(BaseQuickAdapter adapter, View view, int position);
}
