package com.mireren.pingquan.widget.flowlayout;

import java.util.List;

/**
 * Told the selected tag positions, in order, after each tap that changes the selection.
 */
public interface OnTagSelectListener {
    void onItemSelect(FlowTagLayout parent, List<Integer> selectedList);
}
