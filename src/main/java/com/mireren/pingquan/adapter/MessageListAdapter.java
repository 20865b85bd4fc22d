/*
 * Fills each message row from a MessageBean.Data item in BaseQuickAdapter's convert callback,
 * formatting the send date and hiding the article image when its URL is the empty string and the
 * title when it is empty.
 */
package com.mireren.pingquan.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mireren.pingquan.R;
import com.mireren.pingquan.moudel.MessageBean;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.TimeFormatUtils;

public class MessageListAdapter extends BaseQuickAdapter<MessageBean.Data, BaseViewHolder> {


    public MessageListAdapter(int layoutResId, Context context) {
        super(layoutResId);
        // Stores the context in the inherited mContext, which convert uses for date formatting and
        // image loading.
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean.Data item) {
        helper.setText(R.id.tv_msg_content, item.getSendContent());
        // Every dash in the send date becomes a slash before TimeFormatUtils.getDate formats it.
        helper.setText(R.id.tv_time, TimeFormatUtils.getDate(mContext, item.getPubdateSend().replace("-", "/")));

            if (item.getImgUrl() != null && item.getImgUrl().equals("")){
            helper.setVisible(R.id.img_article_bg,false);
        }else {
            helper.setVisible(R.id.img_article_bg,true);
            GlideUtils.loadPic(mContext, item.getImgUrl(), ((ImageView) helper.getView(R.id.img_article_bg)));
        }

        if("".equals(item.getTitle())){
            helper.setVisible(R.id.tv_article_title,false);
        }else{
            helper.setVisible(R.id.tv_article_title,true);
            helper.setText(R.id.tv_article_title, item.getTitle());
        }

    }
}
