/*
 * Binds creator list entries to item_creator_tui_jian rows. Each row shows the avatar, name,
 * business, address, distance, a contact widget and a VIP badge. Tapping a row opens that member's
 * personal details.
 */
package com.mireren.pingquan.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mireren.pingquan.R;
import com.mireren.pingquan.moudel.CreatorListBean;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.v2.activity.PersonalDetailsActivity;
import com.mireren.pingquan.widget.CircleImageView;
import com.mireren.pingquan.widget.ContactWayView;

public class ChuangKeAdapter extends BaseQuickAdapter<CreatorListBean.Data, BaseViewHolder> {

    public ChuangKeAdapter(Context mContext) {
        super(R.layout.item_creator_tui_jian);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CreatorListBean.Data item) {
        GlideUtils.loadHead(mContext, item.getHeadimgurl(), (CircleImageView) helper.getView(R.id.iv_head_image));
        helper.setText(R.id.tv_name, item.getRealName());
        helper.setText(R.id.tv_description, item.getJob_business());
        helper.setText(R.id.tv_address, item.getAddress());
        // Only an address of exactly "" hides the location pin. The address text is still set, so
        // the row shows an empty label.
        if (item.getAddress().equals("")) {
            helper.setVisible(R.id.img_location, false);
        } else {
            helper.setVisible(R.id.img_location, true);
        }
        helper.setText(R.id.tv_distance, item.getDistance());
        ContactWayView contact = (ContactWayView) helper.getView(R.id.contact);
        // The contact widget gets the member id with an m_ prefix, so ID 42 becomes m_42. It also
        // gets the phone number as text.
        contact.setmIdentify("m_" + item.getID());
        contact.setmPhoneNum(item.getTel() + "");
        // bit_auth arrives as a string here. The values "1", "True" and "true" show the badge;
        // anything else, such as "0" or "TRUE", hides it.
        if (item.getBit_auth().equals("1") || item.getBit_auth().equals("True") || item.getBit_auth().equals("true")) {
            helper.setVisible(R.id.img_vip, true);
        } else {
            helper.setVisible(R.id.img_vip, false);
        }
        helper.setOnClickListener(R.id.linear_list, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, PersonalDetailsActivity.class)
                        .putExtra("memberid", item.getID() + ""));
            }
        });
    }
}
