/*
 * Shows each TailTotalBean.Data7Bean as three texts: the coupon name, its remark, and an end date
 * behind a fixed prefix.
 */
package com.mireren.pingquan.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mireren.pingquan.R;
import com.mireren.pingquan.moudel.TailTotalBean;

public class TailYhqAdapter extends BaseQuickAdapter<TailTotalBean.Data7Bean, BaseViewHolder> {
    public TailYhqAdapter(int layoutResId, Context mContext) {
        super(layoutResId);
        this.mContext = mContext;

    }

    @Override
    protected void convert(BaseViewHolder helper, TailTotalBean.Data7Bean item) {

        helper.setText(R.id.tv_yhq_name,item.getCouponName());
        helper.setText(R.id.tv_yhq_gz,item.getCouponRemark());
        // The end date is appended as returned, with no parsing or formatting here.
        helper.setText(R.id.tv_yhq_time,"截止至："+item.getValid_enddate());



    }
}
