package com.mireren.pingquan.activity.newratail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AddTailCommentActivityTest {

    @Test
    public void publishesARatedCommentOnTheShop() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("NewNeatailHandler.ashx", "AccountCommentAdd", "{\"errorCode\":\"200\",\"data\":\"ok\"}");
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        AddTailCommentActivity a = Robolectric.buildActivity(AddTailCommentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddTailCommentActivity.class).putExtra("ShopId", "9"))
                .setup().get();
        AddGpCommentActivityTest.rateFour(a.findViewById(R.id.rating_comment_pj));
        ((EditText) a.findViewById(R.id.et_comment_content)).setText("环境不错");
        a.findViewById(R.id.tv_fb_comment).performClick();
        Map<String, String> sent = TestBackend.awaitRequest("AccountCommentAdd");
        assertEquals("9", sent.get("ID"));
        assertEquals("42", sent.get("Member_ID"));
        assertEquals("4", sent.get("int_Score"));
        assertEquals("环境不错", sent.get("CommentsContent"));
        TestBackend.idleFor(200);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
    }
}
