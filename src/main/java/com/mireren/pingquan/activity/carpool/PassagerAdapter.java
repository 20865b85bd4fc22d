/*
 * Fills each passenger row of a BaseQuickAdapter list: convert loads the item's head image URL
 * into the row's image through GlideUtils and sets the item's name as text.
 */
package com.mireren.pingquan.activity.carpool;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mireren.pingquan.R;
import com.mireren.pingquan.utils.GlideUtils;

import java.util.List;

public class PassagerAdapter extends BaseQuickAdapter <CarpoolinfoBean.DataBean,BaseViewHolder> {
   private Context context;
    private ImageView imageView;
    public PassagerAdapter(@LayoutRes int layoutResId, @Nullable List<CarpoolinfoBean.DataBean> data,Context context) {
        super(layoutResId, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CarpoolinfoBean.DataBean item) {
        // Overwritten on each bind, so this field only ever holds the image view of the row bound
        // last.
        imageView=helper.getView(R.id.item_iv_passager);
        GlideUtils.loadHead(context,item.getHeadimgurl(),imageView);
        helper.setText(R.id.tv_item_passager,item.getName());
    }
}
