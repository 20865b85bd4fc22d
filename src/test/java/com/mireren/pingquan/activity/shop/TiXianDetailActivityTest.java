package com.mireren.pingquan.activity.shop;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TiXianDetailActivityTest {

    private TiXianDetailActivity open(String answer) throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("ShopMallHandler.ashx", "TixianApplyInfo", answer);
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        TiXianDetailActivity a = Robolectric.buildActivity(TiXianDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TiXianDetailActivity.class).putExtra("id", "55"))
                .setup().get();
        assertEquals("55", TestBackend.awaitRequest("TixianApplyInfo").get("ID"));
        TestBackend.idleFor(200);
        return a;
    }

    private static String text(TiXianDetailActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheWithdrawalRequest() throws Exception {
        TiXianDetailActivity a = open("{\"errorCode\":\"200\",\"data\":[{\"ID\":\"55\",\"int_State\":\"0\","
                + "\"CardNo\":\"6222001\",\"BankName\":\"工商银行\",\"Amounts\":\"100.00\","
                + "\"Amounts_ServiceCharge\":\"0.10\",\"pubDate_Apply\":\"2026-12-01 10:00\"}]}");
        assertEquals(View.VISIBLE, a.findViewById(R.id.lin_content).getVisibility());
        assertEquals("- 100.00 元", text(a, R.id.tv_tixian_price));
        assertEquals("工商银行(6222001)", text(a, R.id.tv_unm));
        assertEquals("￥ 0.10", text(a, R.id.tv_shouxufei_price));
        assertEquals("2026-12-01 10:00", text(a, R.id.tv_time));
        assertEquals(View.GONE, a.findViewById(R.id.rl_layout).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.img_dialog).getVisibility());
    }

    @Test
    public void rejectedRequestShowsTheRemarksAndAMissingOneShowsNothing() throws Exception {
        TiXianDetailActivity a = open("{\"errorCode\":\"200\",\"data\":[{\"int_State\":\"2\",\"Amounts\":\"100.00\","
                + "\"Remarks\":\"账户名不符\"}]}");
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_layout).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ll_layout).getVisibility());
        assertEquals("账户名不符", text(a, R.id.tv_relase));

        a = open("{\"errorCode\":\"404\"}");
        assertEquals(View.GONE, a.findViewById(R.id.lin_content).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.img_dialog).getVisibility());
    }

    @Test
    public void anEmptyRecordListShowsNothing() throws Exception {
        TiXianDetailActivity a = open("{\"errorCode\":\"200\",\"data\":[]}");
        assertEquals(View.GONE, a.findViewById(R.id.lin_content).getVisibility());
    }
}
