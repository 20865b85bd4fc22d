/*
 * Pages a fixed list of ImageViews as a repeating carousel. It reports Integer.MAX_VALUE pages and
 * maps each page to an image by position modulo the list size. A tap only writes a log line. Pages
 * are not removed on destroy, and an image is detached from its previous parent when it is shown
 * again.
 */
package com.mireren.pingquan.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import java.util.List;

public class TailLbtAdapter extends PagerAdapter {
    private List<ImageView> data;
    Context context;

    public TailLbtAdapter(List<ImageView> data,Context context) {
        this.data = data;
        this.context=context;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        // With 4 images, page 10 shows index 10 % 4 = 2. The list must not be empty, or the modulo
        // throws.
        ImageView imageView=data.get(position%data.size());
        ViewParent parent=imageView.getParent();
        // Reusing one ImageView across pages requires removing it from its current parent first,
        // since a View cannot be added to two parents.
        if(parent!=null){
            ViewGroup group=(ViewGroup)parent;
            group.removeView(imageView);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("TailLbtAdapter", "点击图片");
            }
        });

        container.addView(data.get(position % data.size()));
        return data.get(position % data.size());
    }



    @Override
    public int getCount() {
        // Repeating the images over this many positions makes scrolling appear endless.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Nothing is removed here. A view stays attached until instantiateItem detaches and re-adds
     * it.
     */
    public void destroyItem(ViewGroup container, int position, Object object) {

    }
}
