/*
 * Adapter that shows MyBlackListInfo.DataBean items, creating one MyBlackListHolder per row and
 * giving each holder the context this adapter was built with.
 */
package com.mireren.pingquan.v2.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.lemon.view.adapter.RecyclerAdapter;

import com.mireren.pingquan.v2.holder.MyBlackListHolder;
import com.mireren.pingquan.v2.moudel.MyBlackListInfo;

import java.util.List;

public class MyBlackListAdapter extends RecyclerAdapter<MyBlackListInfo.DataBean> {

    private Context contexto;

    public MyBlackListAdapter(Context context) {
        super(context);
        this.contexto = context;
    }
    public MyBlackListAdapter(Context context, List<MyBlackListInfo.DataBean> dataBeanList) {
        super(context,dataBeanList);
         this.contexto = context;

    }
    @Override
    public cn.lemon.view.adapter.BaseViewHolder<MyBlackListInfo.DataBean> onCreateBaseViewHolder(ViewGroup parent,int viewType) {
        // viewType is passed where the holder expects a layout id, but the holder ignores that
        // argument and always inflates its own layout.
        MyBlackListHolder myHolder = new MyBlackListHolder(parent,viewType);
        // Must happen before the holder is bound, because its image loading and its requests read
        // this context.
        myHolder.setContext(contexto);
        return myHolder;
    }
}
