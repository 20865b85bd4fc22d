package com.mireren.pingquan.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;
import com.mireren.pingquan.R;

/**
 * Image loading through Glide: pictures (urls, files, resources), member heads with the default
 * head as placeholder, and pictures with a shape transformation.
 */
public class GlideUtils {

    public static void loadPic(Context context, Object model, ImageView imageView) {
        Glide.with(context).load(model).into(imageView);
    }

    public static void loadPic(Context context, Object model, ImageView imageView, boolean dontAnimate) {
        loadPic(context, model, imageView, dontAnimate, 0);
    }

    public static void loadPic(Context context, Object model, ImageView imageView, boolean dontAnimate, int placeholder) {
        RequestOptions options = new RequestOptions().placeholder(placeholder).error(placeholder);
        if (dontAnimate) {
            options = options.dontAnimate();
        }
        Glide.with(context).load(model).apply(options).into(imageView);
    }

    public static void loadHead(Context context, Object model, ImageView imageView) {
        Glide.with(context).load(model).apply(new RequestOptions().dontAnimate()
                .placeholder(R.drawable.default_head_icon).error(R.drawable.default_head_icon)).into(imageView);
    }

    public static void transform(Context context, Object model, ImageView imageView, Transformation<Bitmap> transformation) {
        transform(context, model, imageView, false, transformation);
    }

    public static void transform(Context context, Object model, ImageView imageView, boolean dontAnimate, Transformation<Bitmap> transformation) {
        RequestOptions options = RequestOptions.bitmapTransform(transformation);
        if (dontAnimate) {
            options = options.dontAnimate();
        }
        Glide.with(context).load(model).apply(options).into(imageView);
    }
}
