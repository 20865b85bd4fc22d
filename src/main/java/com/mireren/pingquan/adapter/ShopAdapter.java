/*
 * Binds shop entries into rows that show a logo image, a site title and a slogan, with the layout
 * id and initial list supplied by the caller. Item ids are the row positions.
 */
package com.mireren.pingquan.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mireren.pingquan.R;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.v2.moudel.MyShopInfo;

import java.util.ArrayList;

public class ShopAdapter extends BaseQuickAdapter<MyShopInfo.DataBean,BaseViewHolder> {
    /**
     * convert loads images with this field, which hides the mContext inherited from
     * BaseQuickAdapter.
     */
    private final Context mContext;

    /**
     * @param layoutResId         The layout resource id of each item.
     */
    public ShopAdapter(@LayoutRes int layoutResId, Context context, ArrayList<MyShopInfo.DataBean> shopInfobeanArrayList) {
        super(layoutResId, shopInfobeanArrayList);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyShopInfo.DataBean item) {
        ImageView imageView = helper.getView(R.id.iv_shop_image);
        String image_url = item.getSite_logo();
        GlideUtils.loadPic(mContext,image_url, imageView);
        helper.setText(R.id.tv_company_name,item.getSite_title());
        helper.setText(R.id.tv_des,item.getSlogan());
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so an id follows the slot rather than the shop: after an
        // insert or removal, ids move to different shops.
        return position;
    }
}
