/*
 * Shows each ZhengWeiBean.ApplyList as a row with a round head image, the real name and a
 * ContactWayView set up with an identifier and a phone number. Tapping the row opens
 * PersonalDetailsActivity with the item's ID as the memberid extra.
 */
package com.mireren.pingquan.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mireren.pingquan.R;
import com.mireren.pingquan.moudel.ZhengWeiBean;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.v2.activity.PersonalDetailsActivity;
import com.mireren.pingquan.widget.CircleImageView;
import com.mireren.pingquan.widget.ContactWayView;

public class ZhengWeiAdapter extends BaseQuickAdapter<ZhengWeiBean.ApplyList, BaseViewHolder> {
    public ZhengWeiAdapter(Context mContext, int layoutResId) {
        super(layoutResId);
        this.mContext = mContext;

    }

    @Override
    protected void convert(BaseViewHolder helper, final ZhengWeiBean.ApplyList item) {
        GlideUtils.loadHead(mContext,item.getHeadimgurl(), (CircleImageView) helper.getView(R.id.img_head));
        helper.setText(R.id.tv_name, item.getRealName());

        ContactWayView contact =helper.getView(R.id.contact);
        // The identifier is the item ID behind an "m_" prefix; for example, ID 42 gives "m_42".
        contact.setmIdentify("m_"+item.getID());
        // Joining with an empty string turns the tel value into text, so a null value would become
        // the text "null".
        contact.setmPhoneNum(item.getTel()+"");
        helper.setOnClickListener(R.id.linear_parent, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ID is turned into a string before being put in the intent, so memberid
                // travels as a String extra.
                mContext.startActivity(new Intent(mContext, PersonalDetailsActivity.class).putExtra("memberid",""+item.getID()));
            }
        });
    }
}
