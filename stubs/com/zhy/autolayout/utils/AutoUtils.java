// Stand-in for the unserved com.zhy.autolayout library: scales views from the design width (manifest meta-data "design_width", in px) to the screen width; without it sizes stay as laid out.
package com.zhy.autolayout.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

public class AutoUtils {
    private static Float sScale;

    private static float scale(Context context) {
        if (sScale == null) {
            int design = 0;
            try {
                Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                        PackageManager.GET_META_DATA).metaData;
                if (meta != null) design = meta.getInt("design_width");
            } catch (PackageManager.NameNotFoundException ignored) {
            }
            sScale = design > 0 ? context.getResources().getDisplayMetrics().widthPixels / (float) design : 1f;
        }
        return sScale;
    }

    private static int px(int size, float s) {
        return size > 0 ? Math.round(size * s) : size;
    }

    /** Scales the size, padding and margins of the view and of every view inside it. */
    public static void auto(View view) {
        float s = scale(view.getContext());
        if (s == 1f) return;
        autoSize(view);
        view.setPadding(px(view.getPaddingLeft(), s), px(view.getPaddingTop(), s),
                px(view.getPaddingRight(), s), px(view.getPaddingBottom(), s));
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            lp.setMargins(px(lp.leftMargin, s), px(lp.topMargin, s), px(lp.rightMargin, s), px(lp.bottomMargin, s));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) auto(group.getChildAt(i));
        }
    }

    /** Scales the fixed width and height of the view. */
    public static void autoSize(View view) {
        float s = scale(view.getContext());
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null || s == 1f) return;
        lp.width = px(lp.width, s);
        lp.height = px(lp.height, s);
        view.setLayoutParams(lp);
    }
}
