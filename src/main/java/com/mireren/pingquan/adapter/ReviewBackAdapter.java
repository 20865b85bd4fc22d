/*
 * Binds ReviewBackBean.Data items into rows that show a title, a formatted date, an optional
 * picture, a description and a duration shown as minutes:seconds. The picture view is hidden when
 * the item has no picture URL. Otherwise the URL is cut at its first '&' and fixed width and
 * height query parameters are appended before loading.
 */
package com.mireren.pingquan.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mireren.pingquan.R;
import com.mireren.pingquan.moudel.ReviewBackBean;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.TimeFormatUtils;

public class ReviewBackAdapter extends BaseQuickAdapter<ReviewBackBean.Data, BaseViewHolder> {

    /**
     * @param layoutResId The layout resource id of each item.
     */
    public ReviewBackAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.mContext = context;

    }


    @Override
    protected void convert(BaseViewHolder helper, ReviewBackBean.Data item) {
        helper.setText(R.id.tv_msg_content, item.getTitle());
        if (item.getPubDate() != null) {
            // Dashes in the date string are replaced with slashes before TimeFormatUtils.getDate
            // formats it. A null date leaves the view's previous text in place.
            helper.setText(R.id.tv_time, TimeFormatUtils.getDate(mContext, item.getPubDate().replace("-", "/")));
        }
        if (item.getPicUrl() == null || item.getPicUrl().equals("")) {
            helper.setVisible(R.id.img_article_bg, false);
        } else {
            helper.setVisible(R.id.img_article_bg, true);
            // getVideoImg keeps only the text before the first '&', then width 256 and height 144
            // are appended. For example "p.jpg?id=1&w=9" loads "p.jpg?id=1&width=256&height=144".
            GlideUtils.loadPic(mContext, getVideoImg(item.getPicUrl()) + "&width=" + 256 + "&height=" + 144, (ImageView) helper.getView(R.id.img_article_bg));
        }
        String s;
        int time = 0;
        // An empty duration counts as 0 seconds and shows "00:00". Otherwise the text is parsed as
        // whole seconds.
        if (!item.getDuration().equals("")) {
            time = Integer.valueOf(item.getDuration());
        }
        // Minutes and seconds are zero-padded below 10. For example 125 gives 2 and 5, shown as
        // "02:05". Minutes of 10 or more are shown as they are, so 754 gives "12:34".
        s=(time/60<10?("0"+(time/60)):(time/60))+":"+(time%60<10?("0"+(time%60)):(time%60));
        helper.setText(R.id.tv_description,  "" + item.getDescription());
        helper.setText(R.id.tv_duration, mContext.getString(R.string.duration) + s);


    }
    /**
     * split takes a regex, so '&' is escaped. A string with no '&' comes back whole.
     */
    private String getVideoImg(String s){
        String[] str=s.split("\\&");
        return str[0];
    }
}
