package com.mireren.pingquan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
public class EditResumeActivityTest {

    private EditResumeActivity open() {
        return Robolectric.buildActivity(EditResumeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditResumeActivity.class).putExtra("article_id", "77"))
                .setup().get();
    }

    @Test
    public void submitPostsTheResumeForTheArticleAndCloses() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("CommonHandler.ashx", "ArticleResumeAdd", "{\"errorCode\":\"200\",\"data\":\"提交成功\"}");
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        EditResumeActivity a = open();
        ((EditText) a.findViewById(R.id.et_name)).setText("张三");
        ((EditText) a.findViewById(R.id.et_phone)).setText("13800000000");
        ((EditText) a.findViewById(R.id.et_remark)).setText("会开车");
        a.findViewById(R.id.tv_submit).performClick();

        Map<String, String> sent = TestBackend.awaitRequest("ArticleResumeAdd");
        assertEquals("42", sent.get("Member_ID"));
        assertEquals("77", sent.get("Article_ID"));
        assertEquals("张三", sent.get("RealName"));
        assertEquals("13800000000", sent.get("Mobile"));
        assertEquals("会开车", sent.get("Remark"));
        for (int i = 0; i < 40 && !a.isFinishing(); i++) {
            TestBackend.idleFor(50);
        }
        assertTrue(a.isFinishing());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void draftIsKeptAndMissingPhoneSendsNothing() throws Exception {
        TestBackend.clearRequests();
        EditResumeActivity first = open();
        ((EditText) first.findViewById(R.id.et_name)).setText("李四");
        ((EditText) first.findViewById(R.id.et_phone)).setText("");
        first.finish();

        Activity a = open();
        assertEquals("李四", ((EditText) a.findViewById(R.id.et_name)).getText().toString());
        a.findViewById(R.id.tv_submit).performClick();
        TestBackend.idleFor(300);
        assertEquals(a.getString(R.string.shoujihaoma), ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        synchronized (TestBackend.SERVER.requests) {
            assertTrue(TestBackend.SERVER.requests.isEmpty());
        }
    }
}
