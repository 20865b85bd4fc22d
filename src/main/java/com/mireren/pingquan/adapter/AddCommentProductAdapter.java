package com.mireren.pingquan.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mireren.pingquan.R;
import com.mireren.pingquan.moudel.ShopOrderDetailBean;
import com.mireren.pingquan.utils.GlideUtils;

/**
 * The product being commented on, one row per order product.
 */
public class AddCommentProductAdapter extends BaseQuickAdapter<ShopOrderDetailBean.Products, BaseViewHolder> {

    public AddCommentProductAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopOrderDetailBean.Products item) {
        helper.setText(R.id.tv_goods_name, item.get商品名称());
        GlideUtils.loadPic(mContext, item.get商品主图(), (ImageView) helper.getView(R.id.iv_goods));
        helper.setText(R.id.tv_goods_price, "¥" + item.get销售价());
        helper.setText(R.id.tv_goods_count, "x " + item.getNum());
        helper.setText(R.id.tv_goods_pramater, item.getModel_Value_str());
    }
}
