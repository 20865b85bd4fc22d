/*
 * Binds SignUpBean.DataBean entries to rows through the RecyclerAdapter base, which holds the
 * list; it creates a SignUpHolder for each row and hands it the stored context.
 */
package com.mireren.pingquan.activity.fbactivity;

import android.content.Context;
import android.view.ViewGroup;

import cn.lemon.view.adapter.BaseViewHolder;
import cn.lemon.view.adapter.RecyclerAdapter;

import java.util.List;

public class SignUpAdapter extends RecyclerAdapter<SignUpBean.DataBean> {

    private List<SignUpBean> list;
    Context context;

    /**
     * Leaves context null, so holders created by this adapter receive a null context.
     */
    public SignUpAdapter(Context context) {
        super(context);
    }

    public SignUpAdapter(Context context, List<SignUpBean.DataBean> list) {
        super(context, list);
        this.context = context;
    }


    @Override
    public BaseViewHolder<SignUpBean.DataBean> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // Creates a new holder per call from the parent and viewType, then gives it the context
        // stored by the two-argument constructor.
        SignUpHolder signUpHolder = new SignUpHolder(parent, viewType);
        signUpHolder.setContext(context);
        return signUpHolder;
    }

}
