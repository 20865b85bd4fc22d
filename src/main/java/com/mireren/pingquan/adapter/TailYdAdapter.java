/*
 * Fills rows from TailTotalBean.Data4 the same way as the other product lists: image, name, sale
 * and market price behind a yuan sign, a struck-through old price and a sold count. Its buy button
 * only shows a toast and starts no screen.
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

public class TailYdAdapter extends BaseQuickAdapter<TailTotalBean.Data4, BaseViewHolder> {

    /**
     * Stores the context in the inherited mContext field, which convert uses for Glide loading and
     * for the toast.
     */
    public TailYdAdapter(int layoutResId, Context mContext) {
        super(layoutResId);
        this.mContext = mContext;

    }

    @Override
    protected void convert(BaseViewHolder helper, TailTotalBean.Data4 item) {
        ImageView img_goods_bg = helper.getView(R.id.img_goods_bg);
        GlideUtils.loadPic(mContext, item.get商品主图(), img_goods_bg);
        helper.setText(R.id.tv_goods_name, item.get商品名称());
        helper.setText(R.id.tv_goods_price, "￥" + item.get销售价());
        // Both prices are shown exactly as the bean returns them, prefixed only by the currency
        // sign.
        helper.setText(R.id.tv_goods_old_price, "￥" + item.get市场价());
        TextView tv_goods_old_price = helper.getView(R.id.tv_goods_old_price);
        tv_goods_old_price.getPaint().setFlags(Paint. STRIKE_THRU_TEXT_FLAG);
        helper.setText(R.id.tv_goods_saled, "已售" + item.getInt_sell());
        helper.getView(R.id.tv_gou_mai).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click shows a fixed text and reads no item data, so every row's button does
                // the same thing.
                ToastUtils.showToast(mContext,"购买");
            }
        });
    }

}
