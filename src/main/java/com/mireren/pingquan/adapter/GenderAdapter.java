/*
 * Binds each GenderInfoBean to one list row, showing its gender text and a selected or unselected
 * marker image based on isFlag. Rows handed back by the list are reused, but their child views are
 * looked up again on every call.
 */
package com.mireren.pingquan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.moudel.GenderInfoBean;
import com.mireren.pingquan.utils.GlideUtils;

import java.util.ArrayList;

public class GenderAdapter extends BaseAdapter{

    private final Context mContext;
    /**
     * The list is kept by reference, not copied, so getCount, getItem and getView always read its
     * current contents.
     */
    private final ArrayList<GenderInfoBean> mList;
    private final LayoutInflater mInflater;
    private final int mLayout;

    public GenderAdapter(Context context, ArrayList<GenderInfoBean> list, int layout) {
        mContext =context;
        mList=list;
        mInflater = LayoutInflater.from(mContext);
        mLayout=layout;
    }


    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so an item's id changes whenever items before it are added
        // or removed.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View v;
        // A recycled row is reused as is; a new row is inflated only when the list has none to
        // give back.
        if(view==null){
            v=mInflater.inflate(mLayout,null);
        }else {
            v=view;
        }
        TextView tvGender=v.findViewById(R.id.tv_gender);
        ImageView imgFlag=v.findViewById(R.id.img_flag);
        tvGender.setText(mList.get(i).getGender());

        // Both branches set the image, so a reused row never keeps the marker of the item it
        // showed before.
        if(mList.get(i).isFlag()){
            GlideUtils.loadPic(mContext, R.drawable.choose_select,imgFlag);
        }else {
            GlideUtils.loadPic(mContext,R.drawable.choose_normal,imgFlag);
        }

        return v;
    }
}
