package com.mireren.pingquan.widget.flowlayout;

import android.view.View;

/**
 * Told about a tapped tag while the layout selects nothing (mode 0).
 */
public interface OnTagClickListener {
    void onItemClick(FlowTagLayout parent, View view, int position);
}
