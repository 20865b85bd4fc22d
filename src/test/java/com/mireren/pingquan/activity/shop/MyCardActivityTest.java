package com.mireren.pingquan.activity.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.moudel.WithdrawAccountBean;
import com.mireren.pingquan.utils.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MyCardActivityTest {

    @Test
    public void listsTheAccountsAndReturnsTheTappedOne() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("MallOrderHandler.ashx", "GetWithDrawList", "{\"errorCode\":\"200\",\"data\":["
                + "{\"ID\":7,\"BankName\":\"工商银行\",\"CardNo\":\"6222001\",\"UserName\":\"张三\"},"
                + "{\"ID\":9,\"BankName\":\"支付宝\",\"CardNo\":\"a@b.cn\",\"UserName\":\"李四\"}]}");
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        MyCardActivity a = Robolectric.buildActivity(MyCardActivity.class).setup().get();
        assertEquals("42", TestBackend.awaitRequest("GetWithDrawList").get("Member_ID"));
        TestBackend.idleFor(200);
        RecyclerView list = a.findViewById(R.id.recycler_my_card);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("a@b.cn(李四)", ((TextView) list.getChildAt(1).findViewById(R.id.tv_account_name)).getText().toString());
        list.getChildAt(1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(9, ((WithdrawAccountBean.Data) shadowOf(a).getResultIntent().getSerializableExtra("bean")).getID());
        assertTrue(a.isFinishing());
    }

    @Test
    public void addCardOpensAddCardAndTheListReloadsOnReturn() throws Exception {
        TestBackend.clearRequests();
        ActivityController<MyCardActivity> c = Robolectric.buildActivity(MyCardActivity.class).setup();
        TestBackend.awaitRequest("GetWithDrawList");
        TestBackend.tap(c.get().findViewById(R.id.linear_add_card));
        TestBackend.idleFor(50);
        assertEquals(AddCardActivity.class.getName(),
                shadowOf(c.get()).getNextStartedActivity().getComponent().getClassName());
        TestBackend.clearRequests();
        c.pause().resume();
        TestBackend.awaitRequest("GetWithDrawList");
    }

    @After
    public void resetAnswers() throws Exception {
        TestBackend.answer("MallOrderHandler.ashx", "GetWithDrawList", "{\"errorCode\":\"404\"}");
    }

    @Test
    public void aListReplyWithoutErrorCodeLeavesTheListEmpty() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("MallOrderHandler.ashx", "GetWithDrawList", "{\"data\":[]}");
        MyCardActivity a = Robolectric.buildActivity(MyCardActivity.class).setup().get();
        TestBackend.awaitRequest("GetWithDrawList");
        TestBackend.idleFor(200);
        assertEquals(0, ((RecyclerView) a.findViewById(R.id.recycler_my_card)).getAdapter().getItemCount());
    }
}
