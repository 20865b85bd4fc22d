package com.mireren.pingquan.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ZhangHaoBindActivityTest {

    @Test
    public void listsTheBoundAccountsAndUnbindsOne() throws Exception {
        TestBackend.answer("UserHandler.ashx", "GetThreeParts", "{\"errorCode\":\"200\",\"data\":["
                + "{\"ID\":5,\"int_type\":2,\"NickName\":\"小明\"},{\"ID\":6,\"int_type\":1,\"NickName\":\"明\"}]}");
        TestBackend.answer("UserHandler.ashx", "CancelThreeParts", "{\"errorCode\":\"200\",\"data\":\"ok\"}");
        ZhangHaoBindActivity a = ModifyPersonalInfoActivityTest.open(ZhangHaoBindActivity.class, new Intent());
        assertEquals("42", TestBackend.awaitRequest("GetThreeParts").get("Member_ID"));
        RecyclerView rv = a.findViewById(R.id.rv_shejiaozhanghao);
        for (int i = 0; i < 100 && rv.getChildCount() < 2; i++) {
            TestBackend.idleFor(50);
            rv.layout(0, 0, 1080, 1920);
        }
        assertEquals(a.getString(R.string.wechat) + "(小明)", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("腾讯QQ(明)", ((TextView) rv.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
        rv.getChildAt(0).findViewById(R.id.switch_notification).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        Map<String, String> sent = TestBackend.awaitRequest("CancelThreeParts");
        assertEquals("5", sent.get("ID"));
        for (int i = 0; i < 100 && rv.getAdapter().getItemCount() > 1; i++) {
            TestBackend.idleFor(50);
        }
        assertEquals(1, rv.getAdapter().getItemCount());
    }

    @Test
    public void unbindingTwoAccountsBeforeEitherReplyRemovesBoth() throws Exception {
        TestBackend.answer("UserHandler.ashx", "GetThreeParts", "{\"errorCode\":\"200\",\"data\":["
                + "{\"ID\":5,\"int_type\":2,\"NickName\":\"小明\"},{\"ID\":6,\"int_type\":1,\"NickName\":\"明\"}]}");
        TestBackend.answer("UserHandler.ashx", "CancelThreeParts", "{\"errorCode\":\"200\",\"data\":\"ok\"}");
        ZhangHaoBindActivity a = ModifyPersonalInfoActivityTest.open(ZhangHaoBindActivity.class, new Intent());
        TestBackend.awaitRequest("GetThreeParts");
        RecyclerView rv = a.findViewById(R.id.rv_shejiaozhanghao);
        for (int i = 0; i < 100 && rv.getChildCount() < 2; i++) {
            TestBackend.idleFor(50);
            rv.layout(0, 0, 1080, 1920);
        }
        rv.getChildAt(0).findViewById(R.id.switch_notification).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        rv.getChildAt(1).findViewById(R.id.switch_notification).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        TestBackend.awaitRequest("CancelThreeParts", "ID", "6");
        for (int i = 0; i < 100 && rv.getAdapter().getItemCount() > 0; i++) {
            TestBackend.idleFor(50);
        }
        assertEquals(0, rv.getAdapter().getItemCount());
    }
}
