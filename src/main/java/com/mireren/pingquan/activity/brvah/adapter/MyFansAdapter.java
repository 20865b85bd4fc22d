/*
 * Binds fan rows into the same item_my_follow layout as FabulousAdapter, adding an article count
 * badge and requesting a 100 by 100 head thumbnail. Each row container carries the badge view as
 * its tag, so code that receives only the container can change the badge directly. Authentication,
 * the class label and the selection tick follow the same rules as FabulousAdapter. Unlike that
 * adapter, no child click is registered here.
 */
package com.mireren.pingquan.activity.brvah.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mireren.pingquan.R;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.v2.moudel.MyListInfo;

import java.util.List;

public class MyFansAdapter extends BaseQuickAdapter<MyListInfo.DataBean, BaseViewHolder> {
    private Context context;
    private ImageView ivHeadImage;
    private TextView tvPersonIntro;
    private TextView tvMsgNum;
    private TextView tvClassName;

    public MyFansAdapter(List<MyListInfo.DataBean> beanList, Context context) {
        super(R.layout.item_my_follow, beanList);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyListInfo.DataBean item) {
        ivHeadImage = (ImageView) helper.getView(R.id.iv_head_image);
        helper.setText(R.id.tv_name_fabulous, item.getRealName());

        if (item.getJob_business() != null && !item.getJob_business().equals("")) {
            helper.setText(R.id.tv_person_intro, item.getJob_business() + "");
            helper.getView(R.id.tv_person_intro).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_person_intro).setVisibility(View.GONE);
        }

        // The count arrives as a string, and null is treated as empty.
        String infoNum = item.getInt_Article_count();
        if (infoNum == null) {
            infoNum = "";
        }
        // Empty or 0 hides the badge; any other string, such as 12, is shown exactly as received.
        if (infoNum.equals("") || infoNum.equals("0")) {
            helper.getView(R.id.tv_msg_num).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tv_msg_num).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_msg_num, infoNum);

        }
        // Stores the badge view as the container's tag, letting a click handler that gets only the
        // container reach the badge without a lookup.
        helper.getView(R.id.linear_list).setTag(helper.getView(R.id.tv_msg_num));
        String class_name = item.getClass_Name();
        // Only true, True or 1 count as authenticated; the class label also needs a non-empty
        // class name, while the VIP badge does not.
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
        if (item.isChecked()) {
            helper.setVisible(R.id.img_checked, true);
        } else {
            helper.setVisible(R.id.img_checked, false);
        }

        // The head URL is cut down to a thumbnail request before loading.
        GlideUtils.loadHead(context,getImg(item.getHeadimgurl()),ivHeadImage);

    }

    // keeps the part before the first '&' and asks for a 100x100 thumbnail
    private String getImg(String url) {
        // Splits on a literal &; for example a?id=5&width=640 becomes a?id=5&width=100&height=100.
        // A URL with no & gets the size appended to the whole string.
        String[] sourceStrArray = url.split("\\&");
        return sourceStrArray[0] + "&width=100&height=100";
    }
}
