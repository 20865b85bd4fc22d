package com.mireren.pingquan.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.mireren.pingquan.R;

public class DeveloperUtils {

    /**
     * A small waiting dialog with a spinner and msg. The caller shows and dismisses it; the back
     * key closes it, a touch outside does not.
     */
    public static Dialog createLoadingDialog(Context context, String msg) {
        View view = View.inflate(context, R.layout.utils_loading_dialog, null);
        ((TextView) view.findViewById(R.id.tv_loading_msg)).setText(msg);
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
