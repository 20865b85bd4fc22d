/*
 * Binds each payment option's name, icon and chosen state into a list row. The row's checkbox only
 * mirrors the item's isChoose flag, so a selection change must be made on the data and the row
 * redrawn.
 */
package com.mireren.pingquan.adapter.shop;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mireren.pingquan.R;
import com.mireren.pingquan.moudel.ApplyTypeBean;
import com.mireren.pingquan.utils.GlideUtils;

public class PayTypeAdapter extends BaseQuickAdapter<ApplyTypeBean.DataBean,BaseViewHolder> {
    /**
     * layoutResId is the row layout handed to the base adapter; the context is stored for the
     * image load in convert.
     */
    public PayTypeAdapter(int layoutResId, Context mContext) {
        super(layoutResId);
        this.mContext = mContext;
    }
    @Override
    protected void convert(BaseViewHolder helper, ApplyTypeBean.DataBean item) {
        helper.setText(R.id.tv_apply_name,item.getPayName());
        GlideUtils.loadPic(mContext,item.getPic(), (ImageView) helper.getView(R.id.iv_apply_icon));
        CheckBox cb = helper.getView(R.id.cb_apply);
        // Both branches set the state because rows are reused, and a previous item's check would
        // otherwise stay visible.
        if (item.isChoose()){
            cb.setChecked(true);
        }else {
            cb.setChecked(false);
        }
        // Not clickable, so a tap reaches the row instead of toggling the box apart from the data.
        cb.setClickable(false);
    }
}
