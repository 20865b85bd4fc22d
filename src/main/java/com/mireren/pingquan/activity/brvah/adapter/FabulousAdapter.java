/*
 * Binds member rows into the item_my_follow layout: the name, an optional job line, and a class
 * label and VIP badge shown only for authenticated members. It also shows a selection tick and
 * loads the head image. The row container is registered as a clickable child, so taps on it reach
 * the host's child click listener.
 */
package com.mireren.pingquan.activity.brvah.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mireren.pingquan.R;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.v2.moudel.MyListInfo;

import java.util.List;

public class FabulousAdapter extends BaseQuickAdapter<MyListInfo.DataBean, BaseViewHolder> {
    private Context context;
    /**
     * Reassigned on every bind, so it only ever points at the image view of the row bound last.
     */
    private ImageView ivHeadImage;

    public FabulousAdapter(List<MyListInfo.DataBean> beanList, Context context) {
        super(R.layout.item_my_follow, beanList);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyListInfo.DataBean item) {
        helper.addOnClickListener(R.id.linear_list);
        ivHeadImage = (ImageView) helper.getView(R.id.iv_head_image);
        helper.setText(R.id.tv_name_fabulous, item.getRealName());

        // Rows are recycled, so each branch sets visibility explicitly; a null or empty job hides
        // the line instead of leaving an old value showing.
        if (item.getJob_business() != null && !item.getJob_business().equals("")) {
            helper.setText(R.id.tv_person_intro, item.getJob_business() + "");
            helper.getView(R.id.tv_person_intro).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_person_intro).setVisibility(View.GONE);
        }

        String class_name = item.getClass_Name();
        // The auth flag is a string, and only true, True or 1 count as authenticated; the class
        // label also needs a non-empty class name.
        if (item.isBit_auth().equals("true") ||  item.isBit_auth().equals("1") ||  item.isBit_auth().equals("True")) {
            if (!class_name.equals("")) {
                helper.setText(R.id.tv_class_name, class_name);
                helper.getView(R.id.tv_class_name).setVisibility(View.VISIBLE);

            } else {
                helper.getView(R.id.tv_class_name).setVisibility(View.GONE);
            }
            helper.getView(R.id.img_vip).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_class_name).setVisibility(View.GONE);
            helper.getView(R.id.img_vip).setVisibility(View.GONE);
        }
        // The tick follows the row's isChecked state and is set both ways so recycled rows never
        // keep an old tick.
        if (item.isChecked()) {
            helper.setVisible(R.id.img_checked, true);
        } else {
            helper.setVisible(R.id.img_checked, false);
        }
        // The head URL is used as given, with no thumbnail size added.
        GlideUtils.loadHead(context, item.getHeadimgurl(), ivHeadImage);
    }

}
