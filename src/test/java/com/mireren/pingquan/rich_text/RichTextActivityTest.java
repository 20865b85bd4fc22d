package com.mireren.pingquan.rich_text;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.EditText;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RichTextActivityTest {

    @Test
    public void showsTheStoredIntroductionAndSavesTheEditedOne() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("UserHandler.ashx", "Member_Info",
                "{\"errorCode\":\"200\",\"data\":[{\"introduce\":\"<p>本地老字号餐馆</p>\"}]}");
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        RichTextActivity a = Robolectric.buildActivity(RichTextActivity.class).setup().get();
        assertEquals("42", TestBackend.awaitRequest("Member_Info").get("Member_ID"));
        ViewGroup blocks = (ViewGroup) ((ViewGroup) a.findViewById(R.id.et_new_content)).getChildAt(0);
        EditText text = null;
        for (int i = 0; i < 40 && text == null; i++) {
            TestBackend.idleFor(50);
            if (blocks.getChildCount() > 1) {
                text = (EditText) blocks.getChildAt(blocks.getChildCount() - 1);
            }
        }
        assertEquals("本地老字号餐馆", text.getText().toString());

        text.append("，欢迎光临");
        a.findViewById(R.id.action_new_save).performClick();
        Map<String, String> sent = null;
        for (int i = 0; i < 100 && sent == null; i++) {
            TestBackend.idleFor(50);
            synchronized (TestBackend.SERVER.requests) {
                for (Map<String, String> r : TestBackend.SERVER.requests) {
                    if ("Member_UpdateInfo".equals(r.get("op"))) {
                        sent = r;
                    }
                }
            }
        }
        assertEquals("42", sent.get("Member_ID"));
        assertEquals("<p>本地老字号餐馆，欢迎光临</p>", sent.get("introduce"));
    }
}
