/*
 * Binds each person who liked something to a row with a head image, name, like count and, when the
 * constructor flag enables it, a job line. Tapping the row opens that person's details screen with
 * their member ID as text.
 */
package com.mireren.pingquan.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mireren.pingquan.R;
import com.mireren.pingquan.moudel.LikePeopleBean;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.v2.activity.PersonalDetailsActivity;
import com.mireren.pingquan.widget.CircleImageView;

public class PeopleLikeAdapter extends BaseQuickAdapter<LikePeopleBean.Data, BaseViewHolder> {
    private final boolean mIsDescription;

    public PeopleLikeAdapter(Context context, int layoutResId, boolean isDescription) {
        super(layoutResId);
        // The given context is stored in the library's mContext, which convert uses for image
        // loading and for starting screens.
        mContext = context;
        mIsDescription = isDescription;
    }

    @Override
    protected void convert(BaseViewHolder helper, final LikePeopleBean.Data item) {
        new RequestOptions().centerCrop().error(R.drawable.default_head_icon).diskCacheStrategy(DiskCacheStrategy.NONE);
        GlideUtils.loadHead(mContext, item.getHeadimgurl(), (CircleImageView) helper.getView(R.id.img_head));
        helper.setText(R.id.tv_name, item.getRealName());
        // The count is turned into a string so setText shows the number rather than treating the
        // int as a string resource ID.
        helper.setText(R.id.tv_like_num, item.getInt_hist() + "");
        // With the flag off, the description view is not touched, so it keeps whatever visibility
        // the layout gives it.
        if (mIsDescription) {
            if (item.getJob_business() != null && !item.getJob_business().equals("")) {
                helper.setVisible(R.id.tv_description, true);
                helper.setText(R.id.tv_description, item.getJob_business() + "");
            } else {
                helper.setVisible(R.id.tv_description, false);
            }
        }
        helper.setOnClickListener(R.id.linear_parent, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Member_ID is passed as text under the memberid key, the same key the search
                // adapter uses for the details screen.
                mContext.startActivity(new Intent(mContext, PersonalDetailsActivity.class).putExtra("memberid", item.getMember_ID() + ""));
            }
        });
    }
}
