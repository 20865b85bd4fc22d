/*
 * Binds search results to item_creator_tui_jian rows with avatar, name, business, optional address
 * block, contact widget and VIP badge. A flag fixed at construction decides which detail screen a
 * row tap opens, so the same row layout serves two different destinations.
 */
package com.mireren.pingquan.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.CustomerDetailsActivity;
import com.mireren.pingquan.moudel.ConcernSearchBean;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.v2.activity.PersonalDetailsActivity;
import com.mireren.pingquan.widget.CircleImageView;
import com.mireren.pingquan.widget.ContactWayView;

public class ChuangKeTJAdapter extends BaseQuickAdapter<ConcernSearchBean.Data, BaseViewHolder> {

    /**
     * When true, a tap opens PersonalDetailsActivity with the extra memberid. When false, it opens
     * CustomerDetailsActivity with user_id. Both extras carry the same item ID.
     */
    private final boolean mIsClick;

    /**
     * This constructor behaves the same as passing true.
     */
    public ChuangKeTJAdapter(Context mContext) {
        super(R.layout.item_creator_tui_jian);
        this.mContext = mContext;
        mIsClick = true;
    }

    public ChuangKeTJAdapter(Context mContext, boolean isClick) {
        super(R.layout.item_creator_tui_jian);
        this.mContext = mContext;
        mIsClick = isClick;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ConcernSearchBean.Data item) {
        GlideUtils.loadHead(mContext, item.getHeadimgurl(), (CircleImageView) helper.getView(R.id.iv_head_image));
        helper.setText(R.id.tv_name, item.getRealName());
        helper.setText(R.id.tv_description, item.getJob_business());
        // Null and empty addresses both hide the bottom row and the pin. Address and distance are
        // only written when shown, so a hidden, recycled row may still hold older text.
        if (item.getAddress() == null || item.getAddress().equals("")) {
            helper.setVisible(R.id.img_location, false);
            helper.setVisible(R.id.liner_bottome, false);
        } else {
            helper.setText(R.id.tv_address, item.getAddress());
            helper.setText(R.id.tv_distance, item.getDistance());
            helper.setVisible(R.id.liner_bottome, true);
            helper.setVisible(R.id.img_location, true);
        }
        ContactWayView contact = (ContactWayView) helper.getView(R.id.contact);
        contact.setmIdentify("m_" + item.getID());
        contact.setmPhoneNum(item.getTel() + "");
        // Unlike the creator list bean, bit_auth is a boolean on this bean.
        if (item.getBit_auth()) {
            helper.setVisible(R.id.img_vip, true);
        } else {
            helper.setVisible(R.id.img_vip, false);
        }

        helper.setOnClickListener(R.id.linear_list, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIsClick) {
                    mContext.startActivity(new Intent(mContext, PersonalDetailsActivity.class)
                            .putExtra("memberid", item.getID() + ""));
                } else {
                    Intent intent = new Intent(mContext, CustomerDetailsActivity.class);
                    intent.putExtra("user_id", "" + item.getID());
                    mContext.startActivity(intent);
                }
            }
        });
    }
}
