/*
 * Fragment that adds nothing: onCreate only calls the superclass, and no view is created, so it
 * shows nothing.
 */
package com.mireren.pingquan.activity.marker.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

//待评价
public class MarkerOrderDPJFragment extends Fragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
