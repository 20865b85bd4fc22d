/*
 * Fills grid cells from ZXDate.DataBean items, each cell showing a sized cover image and a title.
 * Tapping the image opens ContentActivity with the item's ID. Each cell keeps its child views in a
 * MyHolder stored as the view's tag. When the NoScrollGridView parent is only measuring, binding
 * is skipped.
 */
package com.mireren.pingquan.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.ContentActivity;
import com.mireren.pingquan.moudel.ZXDate;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.widget.NoScrollGridView;

import java.util.List;

public class GridTVAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<ZXDate.DataBean> mData;
    private final int mLayout;
    private final LayoutInflater mInflayter;

    public GridTVAdapter(Context context, List<ZXDate.DataBean> data, int layout) {

        mContext =context;
        mData=data;
        mLayout=layout;
        mInflayter = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int i) {

        return mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        MyHolder mHolder;
        // A holder is made only for a newly inflated cell and stored as its tag; a recycled cell
        // gets its holder back from the tag.
        if(view == null){
            view = mInflayter.inflate(mLayout,null);
            mHolder = new MyHolder();
            mHolder.imgSmall1 = (ImageView)view.findViewById(R.id.img_small_1);
            mHolder.tvSmall1 = (TextView)view.findViewById(R.id.tv_small_1);

            view.setTag(mHolder);
        }else{
            mHolder = (MyHolder) view.getTag();
        }

        // skip binding while the grid is only measuring
        if(((NoScrollGridView)viewGroup).isOnMeasure){
            // The cast above needs the parent to be a NoScrollGridView. Returning here leaves a
            // recycled cell showing its previous image and title.
            return view;
        }

        String picurl = mData.get(position).getPicUrl();
        // Example: "a.jpg&q=1|b.jpg" is trimmed to "a.jpg" by getVideoImg, then becomes
        // "a.jpg&width=530&height=320".
        String tempUrl = getVideoImg(picurl)+"&width=530&height=320";
        GlideUtils.loadPic (mContext,tempUrl,mHolder.imgSmall1);
        // Concatenating with "" turns a null title into the text "null" rather than throwing.
        mHolder.tvSmall1.setText(""+mData.get(position).getTitle());
        mHolder.imgSmall1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ContentActivity.class);
                // FLAG_ACTIVITY_NEW_TASK is needed when mContext is not an Activity, such as an
                // application context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The ID is passed as a String extra under the key "id".
                intent.putExtra("id",""+mData.get(position).getID());
                mContext.startActivity(intent);
            }
        });


        return view;
    }

    private class MyHolder {
        ImageView imgSmall1;
        TextView tvSmall1;
    }

    /**
     * Keeps only the part before the first '|', then the part of that before the first '&'.
     */
    private String getVideoImg(String picurl){
        String[] img1 = picurl.split("\\|");

        return img1[0].split("&")[0];

    }
}
