package com.mireren.pingquan.fragment;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home tab of a channel whose content is a web page (TopLineFragment passes its URL). */
@RunWith(RobolectricTestRunner.class)
public class WebFragmentTest {

    @Test
    public void tabShowsTheChannelPageWithoutTitleBar() {
        TestBackend.clearRequests(); // starts the stand-in before the screen reads Constants
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WebFragment tab = new WebFragment();
        Bundle args = new Bundle();
        args.putString("GOODS_SHOP_URL", "m.example/mall");
        tab.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

        View page = tab.getView();
        assertEquals(View.GONE, page.findViewById(R.id.view_title).getVisibility());
        assertEquals("http://m.example/mall", ((WebView) page.findViewById(R.id.webview_mall)).getUrl());
    }
}
