/*
 * Generic RecyclerView holder: one constructor inflates the item layout itself and then runs the
 * onInitializeView hook, and setData makes a tap on the whole item call onItemViewClick with that
 * item.
 */
package com.mireren.pingquan.v2.adapter;

import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    private final String TAG = "BaseViewHolder";

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public BaseViewHolder(ViewGroup parent, int layoutId) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        // Runs inside the constructor, so field initializers of a subclass have not run yet when
        // the hook executes.
        onInitializeView();
    }

    /**
     * This T is its own type parameter, separate from the class's T, and the cast is unchecked, so
     * a wrong view type throws ClassCastException where the result is assigned.
     */
    public <T extends View> T findViewById(@IdRes int id) {
        return (T) itemView.findViewById(id);
    }

    public void setData(final T data) {
        // Replaces the listener on every bind, so a tap reports the item bound most recently.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemViewClick(data);
            }
        });
    }

    public void onInitializeView() {

    }

    public void onItemViewClick(T data) {

    }

}
