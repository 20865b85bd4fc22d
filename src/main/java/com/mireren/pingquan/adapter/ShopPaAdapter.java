/*
 * Pages a fixed list of ImageViews in what looks like an endless carousel by reporting
 * Integer.MAX_VALUE pages and mapping each page to an image with position modulo the list size.
 * Tapping a page opens ShopGoodsWebActivity on the link at the same modulo index, so links must
 * hold at least as many entries as data. Views are never removed in destroyItem. Instead,
 * instantiateItem detaches an image from its old parent before adding it again.
 */
package com.mireren.pingquan.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import com.mireren.pingquan.activity.ShopGoodsWebActivity;
import com.mireren.pingquan.moudel.ShopHomeBean;

import java.util.List;

public class ShopPaAdapter extends PagerAdapter {
    private List<ImageView> data;
    Context context;
    private List<ShopHomeBean.Data1> links;

    public ShopPaAdapter(List<ImageView> data, Context context, List<ShopHomeBean.Data1> links) {
        this.data = data;
        this.context=context;
        this.links=links;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        // Page index wraps over the images: with 3 images, page 7 uses index 7 % 3 = 1. An empty
        // list makes the modulo throw.
        ImageView imageView=data.get(position%data.size());
        ViewParent parent=imageView.getParent();
        // A View can have only one parent, so a reused image is detached from the container before
        // addView adds it back.
        if(parent!=null){
            ViewGroup group=(ViewGroup)parent;
            group.removeView(imageView);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link index uses the same modulo as the image, so page 7 of 3 opens
                // links.get(1).
                context.startActivity(new Intent(context, ShopGoodsWebActivity.class)
                        .putExtra("GOODS_SHOP_URL",links.get(position % data.size()).getLinkurl()));
                Log.e("PaAdapter", "点击图片");
            }
        });

        container.addView(data.get(position % data.size()));
        return data.get(position % data.size());
    }



    @Override
    public int getCount() {
        // The huge count lets the pager scroll in either direction almost without end. The real
        // pages repeat every data.size() positions.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself, so a page matches its key by identity.
        return view == object;
    }

    /**
     * Views are left in the container here. They are detached only when instantiateItem reuses
     * them.
     */
    public void destroyItem(ViewGroup container, int position, Object object) {

    }
}
