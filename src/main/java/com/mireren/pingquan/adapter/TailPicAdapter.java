/*
 * Shows a list of image paths as thumbnails, one per row, using the layout id supplied by the
 * caller. Each row's delete icon is registered as a child click target.
 */
package com.mireren.pingquan.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mireren.pingquan.R;
import com.mireren.pingquan.utils.GlideUtils;

public class TailPicAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    public TailPicAdapter(int layoutResId, Context mContext) {
        super(layoutResId);
        this.mContext=mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, String path) {
        // Registering the delete icon makes its clicks reach the adapter's item-child click
        // listener, where the owner can remove the path at that position.
        helper.addOnClickListener(R.id.img_del_pic);
        GlideUtils.loadPic(mContext,path,(ImageView) helper.getView(R.id.img_comment_pic));
    }
}
