/*
 * Binds TailTotalBean.Data5 products into cards showing a main image, name, sale price,
 * struck-through market price and sold count. The layout id comes from the caller. The buy button
 * shows a toast and does nothing else.
 */
package com.mireren.pingquan.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mireren.pingquan.R;
import com.mireren.pingquan.moudel.TailTotalBean;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.ToastUtils;

public class TailMpAdapter extends BaseQuickAdapter<TailTotalBean.Data5,BaseViewHolder> {

    public TailMpAdapter(int layoutResId, Context mContext) {
        super(layoutResId);
        this.mContext=mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, TailTotalBean.Data5 item) {
        GlideUtils.loadPic(mContext,item.get商品主图(),(ImageView) helper.getView(R.id.img_goods_bg));
        helper.setText(R.id.tv_goods_name,item.get商品名称());
        // Both prices are shown with a "￥" prefix in front of whatever text the getter returns.
        helper.setText(R.id.tv_goods_price,"￥"+item.get销售价());
        helper.setText(R.id.tv_goods_old_price,"￥"+item.get市场价());
        ((TextView) helper.getView(R.id.tv_goods_old_price)).getPaint().setFlags(Paint. STRIKE_THRU_TEXT_FLAG );
        helper.setText(R.id.tv_goods_saled,"已售"+item.getInt_sell());
        helper.getView(R.id.tv_gou_mai).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The buy button only shows a toast.
                ToastUtils.showToast(mContext,"购买");
            }
        });
    }
}
