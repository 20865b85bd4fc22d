// Stand-in for the unserved cn.lemon.view library: an adapter over a list whose rows come from onCreateBaseViewHolder, with an optional footer row.
package cn.lemon.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class RecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {
    private static final int FOOTER_TYPE = 0x10000333;
    private final List<T> mData;
    private View mFooter;

    public RecyclerAdapter(Context context) {
        this(context, null);
    }

    public RecyclerAdapter(Context context, List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
    }

    public abstract BaseViewHolder<T> onCreateBaseViewHolder(ViewGroup parent, int viewType);

    /** Shows the view as the last row. */
    public void setFooter(View footer) {
        mFooter = footer;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mData.size() + (mFooter == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        return position < mData.size() ? 0 : FOOTER_TYPE;
    }

    @Override
    public BaseViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == FOOTER_TYPE ? new BaseViewHolder<T>(mFooter) : onCreateBaseViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<T> holder, int position) {
        if (position < mData.size()) holder.setData(mData.get(position));
    }
}
