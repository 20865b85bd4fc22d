/*
 * Pages through a list of image views in an endless loop and opens a detail screen when one is
 * tapped. Positions run up to Integer.MAX_VALUE, and each one is folded onto the image list with
 * position % data.size(). The same index picks the matching entry in the ZXDate data for the tap
 * target.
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

import com.mireren.pingquan.activity.ContentActivity;
import com.mireren.pingquan.activity.ShopGoodsWebActivity;
import com.mireren.pingquan.moudel.ZXDate;

import java.util.List;

/**
 * viewPager的PagerAdapter
 */
public class PaAdapter extends PagerAdapter {

    private List<ImageView> data;
    Context context;
    private ZXDate zxd;

    public PaAdapter(List<ImageView> data, Context context, ZXDate zxd) {
        this.data = data;
        this.context = context;
        this.zxd = zxd;
    }

    @Override
    public int getCount() {
        // The reported count is Integer.MAX_VALUE so the pager never reaches an end; with 3
        // images, positions 0, 3 and 6 all show image 0. An empty image list makes the modulo
        // divide by zero.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself as the page key, so an identity comparison
        // is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView imageView = data.get(position % data.size());
        ViewParent vp = imageView.getParent();//这里必须对要显示的view进行parent判断，防止因要显示的view已经存在parent而导致报错
        if (vp != null) {
            ViewGroup parent = (ViewGroup) vp;
            parent.removeView(imageView);
        }
        // The click target is read from ZXDate at the same folded index, so its data list must be
        // at least as long as the image list. Int_type 3 opens the shop web screen with title, ID
        // and app URL, and any other type opens the content screen with the ID.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 if (zxd.getData().get(position % data.size()).getInt_type().equals("3")) {
                    context.startActivity(new Intent(context, ShopGoodsWebActivity.class)
                            .putExtra("WEB_TITLE",zxd.getData().get(position % data.size()).getTitle())
                            .putExtra("AD_ARTICLE_ID", zxd.getData().get(position % data.size()).getID())
                            .putExtra("GOODS_SHOP_URL", zxd.getData().get(position % data.size()).getUrl_app())
                    );
                } else {
                    context.startActivity(new Intent(context, ContentActivity.class)
                            .putExtra("id", zxd.getData().get(position % data.size()).getID())
                    );
                }
                Log.e("PaAdapter", "点击图片");
            }
        });
        container.addView(data.get(position % data.size()));
        return data.get(position % data.size());
    }

    /**
     * Pages are not removed here; a reused image is detached from its old parent in
     * instantiateItem before it is added again.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }
}
