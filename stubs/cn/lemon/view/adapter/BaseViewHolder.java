// Stand-in for the unserved cn.lemon.view library: a row holder that looks up its views once (onInitializeView), takes each item (setData) and reports clicks on the row.
package cn.lemon.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    private T mData;

    public BaseViewHolder(View itemView) {
        super(itemView);
        onInitializeView();
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemViewClick(mData);
            }
        });
    }

    public BaseViewHolder(ViewGroup parent, int layoutId) {
        this(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    public void onInitializeView() {
    }

    public <V extends View> V findViewById(int id) {
        return itemView.findViewById(id);
    }

    public void setData(T data) {
        mData = data;
    }

    public void onItemViewClick(T data) {
    }
}
