/*
 * Binds each member row of a group-add list, showing the name, optional job text, head image and a
 * checkbox. Members already added (isAdd "1"), or whose ID matches the one passed to the
 * constructor, get a checked, disabled box. Everyone else gets an unchecked, enabled box, and the
 * hosting list handles its clicks through child click listeners.
 */
package com.mireren.pingquan.huanxin.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mireren.pingquan.R;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.v2.moudel.MyGroupAddList;

import java.util.List;

public class MygroupBuildAdapter extends BaseQuickAdapter<MyGroupAddList.DataBean,BaseViewHolder>{

    /**
     * Member ID whose row is shown checked and disabled.
     */
    private String currentId;
    private Context context;
    private ImageView ivHeadImage;

    public MygroupBuildAdapter(List<MyGroupAddList.DataBean> datas, Context activity,
                               String currentId) {
        super(R.layout.item_group_add_personal, datas);
        this.context=activity;
        this.currentId = currentId;
    }


    @Override
    protected void convert(BaseViewHolder helper, MyGroupAddList.DataBean dataBean) {

        // Clicks on the row and on the checkbox are reported as adapter child clicks; convert
        // itself does not change selection.
        helper.addOnClickListener(R.id.linear_group_list);
        helper.addOnClickListener(R.id.cb_group_add_personal);

        ivHeadImage = (ImageView) helper.getView(R.id.iv_head_image);
        helper.setText(R.id.tv_name_fabulous, dataBean.getRealName());

        // Job text is shown only when present and non-empty; otherwise the view is set to GONE.
        if (dataBean.getJob_business()!=null&&!dataBean.getJob_business().equals("")){
            helper.setText(R.id.tv_person_intro, "" + dataBean.getJob_business());
            helper.getView(R.id.tv_person_intro).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.tv_person_intro).setVisibility(View.GONE);

        }
        // members already in the group and the current member cannot be toggled
        if (dataBean.getIsAdd().equals("1") || dataBean.getMember_ID().equals(currentId)) {

            if (SPUtils.getPrefString(context, "USER_ID", "").equals(dataBean.getMember_ID())) {
                CheckBox cb = (CheckBox) helper.getView(R.id.cb_group_add_personal);
                cb.setChecked(true);
                cb.setEnabled(false);
            }
            // Because rows are recycled, both branches set checked and enabled explicitly so a
            // reused view does not keep another member's state; getIsAdd must not return null.
            CheckBox cb = (CheckBox) helper.getView(R.id.cb_group_add_personal);
            cb.setChecked(true);
            cb.setEnabled(false);

        } else {
            CheckBox cb = (CheckBox) helper.getView(R.id.cb_group_add_personal);
            cb.setChecked(false);
            cb.setEnabled(true);
        }

        GlideUtils.loadHead(context, dataBean.getHeadimgurl(), ivHeadImage);
    }



}
