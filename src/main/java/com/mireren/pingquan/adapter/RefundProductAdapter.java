/*
 * Binds each product of an order detail to one row of the given layout: name, main picture loaded
 * through GlideUtils, sale price after "¥", quantity as "x n" and the model value string.
 */
package com.mireren.pingquan.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mireren.pingquan.R;
import com.mireren.pingquan.moudel.BusinessOrderDetailBean;
import com.mireren.pingquan.utils.GlideUtils;

public class RefundProductAdapter extends BaseQuickAdapter<BusinessOrderDetailBean.Products,BaseViewHolder> {

    public RefundProductAdapter(int layoutResId, Context context) {
        super(layoutResId);
        // mContext is inherited from the library adapter; it is set here because convert passes it
        // to GlideUtils.loadPic.
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BusinessOrderDetailBean.Products item) {
        helper.setText(R.id.tv_goods_name,item.get商品名称());
        GlideUtils.loadPic(mContext,item.get商品主图(), (ImageView) helper.getView(R.id.iv_goods));
        helper.setText(R.id.tv_goods_price,"¥" + item.get销售价());
        // A quantity of 2 shows as "x 2".
        helper.setText(R.id.tv_goods_count,"x " + item.getNum());
        helper.setText(R.id.tv_goods_pramater,item.getModel_Value_str());
    }
}
