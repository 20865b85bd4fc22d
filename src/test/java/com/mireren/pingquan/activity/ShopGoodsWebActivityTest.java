package com.mireren.pingquan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A shop or goods page opened with GOODS_SHOP_URL, WEB_TITLE and AD_ARTICLE_ID. */
@RunWith(RobolectricTestRunner.class)
public class ShopGoodsWebActivityTest {

    private ShopGoodsWebActivity open(String articleId) {
        TestBackend.clearRequests();
        return Robolectric.buildActivity(ShopGoodsWebActivity.class, new Intent(RuntimeEnvironment.getApplication(), ShopGoodsWebActivity.class)
                .putExtra("GOODS_SHOP_URL", "shop.example/goods/3").putExtra("WEB_TITLE", "好物").putExtra("AD_ARTICLE_ID", articleId))
                .setup().get();
    }

    @Test
    public void loadsThePageCountsTheViewAndHandsOtherLinksToTheSystem() throws Exception {
        ShopGoodsWebActivity a = open("12");
        WebView web = (WebView) ((com.tencent.smtt.sdk.WebView) a.findViewById(R.id.webview_mall)).getView();
        assertEquals("http://shop.example/goods/3", shadowOf(web).getLastLoadedUrl());
        assertEquals("好物", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_share).getVisibility());
        assertEquals("12", TestBackend.awaitRequest("Update_int_hist").get("ID"));

        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:0755-1234567"));
        Intent other = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, other.getAction());
        assertEquals("tel:0755-1234567", other.getDataString());
    }

    @Test
    public void withoutAnArticleThereIsNothingToShare() {
        assertEquals(View.GONE, open(null).findViewById(R.id.tv_share).getVisibility());
    }
}
