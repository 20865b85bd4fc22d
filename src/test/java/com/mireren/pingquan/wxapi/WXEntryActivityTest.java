package com.mireren.pingquan.wxapi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Test
    public void launchRequestBringsUpTheAppAndShowRequestToastsItsExtInfo() {
        WXEntryActivity a = Robolectric.buildActivity(WXEntryActivity.class).create().get();
        a.onGetMessageFromWXReq(new WXMediaMessage());
        assertEquals("com.mireren.pingquan.activity.GuideActivity",
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        WXAppExtendObject ext = new WXAppExtendObject();
        ext.extInfo = "article=12";
        a.onShowMessageFromWXReq(new WXMediaMessage(ext));
        assertEquals("article=12", ShadowToast.getTextOfLatestToast());
    }
}
