/*
 * Binds each withdraw account entry into a list row, showing its card number and user name, its
 * bank name and a bank logo loaded through GlideUtils.
 */
package com.mireren.pingquan.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mireren.pingquan.R;
import com.mireren.pingquan.moudel.WithdrawAccountBean;
import com.mireren.pingquan.utils.GlideUtils;

public class MyCardAdapter extends BaseQuickAdapter<WithdrawAccountBean.Data,BaseViewHolder>{
    public MyCardAdapter(int layoutResId, Context context) {
        super(layoutResId);
        // Stored so that convert can pass it to GlideUtils for the logo.
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawAccountBean.Data item) {
        // The text is the card number followed by the user name in parentheses, e.g. "1234(A)".
        helper.setText(R.id.tv_account_name,item.getCardNo()+"(" + item.getUserName() + ")");
        helper.setText(R.id.tv_account_type,item.getBankName() + "    >");
        GlideUtils.loadPic(mContext,item.getPic(),(ImageView) helper.getView(R.id.img_bank_logo));
    }
}
