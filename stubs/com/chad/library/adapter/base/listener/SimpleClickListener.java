// Stand-in for the unserved com.chad.library adapter library: a touch listener for a RecyclerView that reports taps and long presses on its adapter's rows and registered child views.
package com.chad.library.adapter.base.listener;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public abstract class SimpleClickListener implements RecyclerView.OnItemTouchListener {
    private GestureDetector mDetector;
    private RecyclerView mRecyclerView;

    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    public void onSimpleItemLongClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (mDetector == null) {
            mRecyclerView = rv;
            mDetector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return report(e, false);
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    report(e, true);
                }
            });
        }
        mDetector.onTouchEvent(e);
        return false;
    }

    private boolean report(MotionEvent e, boolean longPress) {
        View row = mRecyclerView.findChildViewUnder(e.getX(), e.getY());
        if (row == null || !(mRecyclerView.getAdapter() instanceof BaseQuickAdapter)) return false;
        RecyclerView.ViewHolder holder = mRecyclerView.getChildViewHolder(row);
        if (!(holder instanceof BaseViewHolder)) return false;
        BaseQuickAdapter adapter = (BaseQuickAdapter) mRecyclerView.getAdapter();
        int position = holder.getLayoutPosition() - adapter.getHeaderLayoutCount();
        if (position < 0 || position >= adapter.getData().size()) return false;
        if (longPress) {
            onSimpleItemLongClick(adapter, row, position);
            return true;
        }
        int[] at = new int[2];
        for (int id : ((BaseViewHolder) holder).childClickViewIds) {
            View child = ((BaseViewHolder) holder).getView(id);
            if (child == null || !child.isShown()) continue;
            child.getLocationOnScreen(at);
            if (new Rect(at[0], at[1], at[0] + child.getWidth(), at[1] + child.getHeight()).contains((int) e.getRawX(), (int) e.getRawY())) {
                onSimpleItemChildClick(adapter, child, position);
                return true;
            }
        }
        onSimpleItemClick(adapter, row, position);
        return true;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        mDetector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
