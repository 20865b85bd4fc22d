/*
 * Binds each MyGoodsInfo.Data item to a goods row through BaseQuickAdapter, showing the main
 * image, site title, price prefixed with ￥ and product name. The base class holds the item list
 * and calls convert for each row it binds.
 */
package com.mireren.pingquan.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mireren.pingquan.R;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.v2.moudel.MyGoodsInfo;

public class GoodsAdapter extends BaseQuickAdapter<MyGoodsInfo.Data,BaseViewHolder> {
    /**
     * Used only to load the goods image.
     */
    private final Context mContext;

    public GoodsAdapter(@LayoutRes int layoutResId, Context context) {
        super(layoutResId);

        mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyGoodsInfo.Data item) {
        /**
         * 图片
         */
        GlideUtils.loadPic(mContext, item.get商品主图(),(ImageView) helper.getView(R.id.iv_goods_image));

        /**
         * 站点标题
         */
        helper.setText(R.id.tv_company_des,item.getSite_title());
        /**
         * 销售价
         */
        helper.setText(R.id.tv_price,"￥"+item.get销售价());
        /**
         * 商品名称
         */
        helper.setText(R.id.tv_good_des,item.get商品名称());
    }

    @Override
    public long getItemId(int i) {
        // The id is simply the position, so ids shift whenever items are inserted or removed.
        return i;
    }
}
