/*
 * Binds publishable functions into item_pic_text: the name, the icon through GlideUtils.loadPic,
 * and a dimming overlay. The overlay depends on whether a USER_ID is stored in preferences.
 * Without one it is always hidden; with one it appears, and the name turns gray, for functions
 * whose Bit_allowed is 0.
 */
package com.mireren.pingquan.activity.brvah.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mireren.pingquan.R;
import com.mireren.pingquan.moudel.FunctionBean;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.widget.CircleImageView;

import java.util.List;

import mabeijianxi.camera.util.Log;

public class PublishAdapter extends BaseQuickAdapter<FunctionBean.Data, BaseViewHolder> {
    private Context context;
    private CircleImageView ivPublish;
    private View imgMoHu;
    private LinearLayout linearPublishList;
    private ColorStateList nameDefaultColors;
    /**
     * Keeps a reference to the same list handed to the base adapter.
     */
    List<FunctionBean.Data> beanList;

    public PublishAdapter(List<FunctionBean.Data> beanList, Context context) {
        super(R.layout.item_pic_text, beanList);
        this.context = context;
        this.beanList = beanList;
    }

    @Override
    protected void convert(BaseViewHolder helper, FunctionBean.Data item) {

        linearPublishList = (LinearLayout) helper.getView(R.id.linear_publish_list);
        ivPublish = (CircleImageView) helper.getView(R.id.iv_publish_img);
        imgMoHu = helper.getView(R.id.img_mohu);
        TextView tvName = (TextView) helper.getView(R.id.tv_publish_name);
        if (nameDefaultColors == null) {
            nameDefaultColors = tvName.getTextColors();
        }
        tvName.setTextColor(nameDefaultColors);

        // dim functions the logged-in user is not allowed to use
        if (SPUtils.getPrefString(context.getApplicationContext(),
                "USER_ID", "").equals("")) {
            // An empty stored USER_ID hides the overlay whatever Bit_allowed says.
            imgMoHu.setVisibility(View.GONE);
        } else {
            // Bit_allowed 0 marks a function the logged-in user may not use; any other value hides
            // the overlay.
            if (item.getBit_allowed() == 0) {
                imgMoHu.setVisibility(View.VISIBLE);
                helper.setTextColor(R.id.tv_publish_name,context.getResources().getColor(R.color.gray));
            } else {
                imgMoHu.setVisibility(View.GONE);
            }
        }
        helper.setText(R.id.tv_publish_name, item.getFunction_Name());
        Log.e("发布按钮",item.getIcon()+"");
        GlideUtils.loadPic(context,item.getIcon(),ivPublish);

    }
}
