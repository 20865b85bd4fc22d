package com.mireren.pingquan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mireren.pingquan.R;

import java.util.List;

/**
 * Area-code rows of the picker popup: a tap writes "+code" into the area-code label and closes
 * the popup.
 */
public class QuHaoAdapter extends RecyclerView.Adapter<QuHaoAdapter.ViewHolder> {
    private final TextView mTvQuhao;
    private final PopupWindow mPopWnd;
    private final List<Integer> mData;
    private final Context mContext;

    public QuHaoAdapter(TextView tvQuhao, PopupWindow popWnd, List<Integer> data, Context context) {
        mTvQuhao = tvQuhao;
        mPopWnd = popWnd;
        mData = data;
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_quhao, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final String code = "+" + mData.get(position);
        holder.tvQuhao.setText(code);
        holder.tvQuhao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTvQuhao.setText(code);
                mPopWnd.dismiss();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvQuhao;

        ViewHolder(View itemView) {
            super(itemView);
            tvQuhao = (TextView) itemView.findViewById(R.id.tv_quhao);
        }
    }
}
