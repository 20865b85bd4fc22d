package com.mireren.pingquan.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The web article that ContentActivity hands over to when the article has a GetUrl. */
@RunWith(RobolectricTestRunner.class)
public class ContentWebActivityTest {

    @Test
    public void showsTheLinkedPageAndCountsTheRead() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("LiveZXHandler.ashx", "Update_int_hist", "{\"errorCode\":\"200\"}");
        ContentWebActivity a = Robolectric.buildActivity(ContentWebActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ContentWebActivity.class)
                        .putExtra("WEB_TITLE", "新店开业").putExtra("AD_ARTICLE_ID", "77")
                        .putExtra("GOODS_SHOP_URL", "shop.example/p/1").putExtra("IMAGE_URL", "").putExtra("CONTENT", ""))
                .setup().get();
        assertEquals("新店开业", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_share).getVisibility());
        assertEquals("http://shop.example/p/1",
                ((com.tencent.smtt.sdk.WebView) a.findViewById(R.id.webview_mall)).getUrl());
        assertEquals("77", TestBackend.awaitRequest("Update_int_hist").get("ID"));
    }
}
