package com.mireren.pingquan.activity.newratail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import tencent.tls.tools.MD5;

@RunWith(RobolectricTestRunner.class)
public class GroupPurchaseActivityTest {

    private static final String H = "NewNeatailHandler.ashx";
    private static final String ORDERS = "{\"errorCode\":\"200\",\"data\":["
            + "{\"ID\":\"501\",\"OrderID\":\"201901021234\",\"商品名称\":\"双人套餐\",\"Num\":\"2\",\"订单_总额\":\"88\","
            + "\"Product_ID\":\"55\",\"Account_ID_Current\":\"9\",\"OrderNm_state_ID\":\"110\"},"
            + "{\"ID\":\"502\",\"OrderID\":\"2019\",\"商品名称\":\"单人餐\",\"Num\":\"1\",\"订单_总额\":\"30\",\"OrderNm_state_ID\":\"120\"}]}";

    private static GroupPurchaseActivity open(int state, String orders) throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer(H, "GetOrderList", orders);
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        GroupPurchaseActivity a = Robolectric.buildActivity(GroupPurchaseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GroupPurchaseActivity.class)
                        .putExtra("orderNm_state_ID", state)).setup().get();
        Map<String, String> sent = TestBackend.awaitRequest("GetOrderList");
        assertEquals("" + state, sent.get("OrderNm_state_ID"));
        assertEquals("42", sent.get("Member_ID"));
        TestBackend.idleFor(200);
        return a;
    }

    private static View row(GroupPurchaseActivity a, int i) {
        RecyclerView list = a.findViewById(R.id.rv_group_buying);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        return list.getChildAt(i);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static int checked(GroupPurchaseActivity a) {
        return ((RadioGroup) a.findViewById(R.id.radioGroup)).getCheckedRadioButtonId();
    }

    @Test
    public void unusedOrdersOpenTheirDetailAndBuyAgain() throws Exception {
        TestBackend.answer("ShopMallHandler.ashx", "GetNums", "{\"errorCode\":\"200\",\"UnPayed\":\"2\",\"Payed\":\"0\",\"Used\":\"\"}");
        GroupPurchaseActivity a = open(20, ORDERS);
        assertEquals(R.id.rb_un_use, checked(a));
        assertEquals("2", TestBackend.awaitRequest("GetNums").get("int_type"));
        TestBackend.idleFor(100);
        assertEquals("待付款(2)", ((RadioButton) a.findViewById(R.id.rb_un_pay)).getText().toString());
        assertEquals("待使用", ((RadioButton) a.findViewById(R.id.rb_un_use)).getText().toString());
        View r = row(a, 0);
        assertEquals("双人套餐", text(r, R.id.tv_goods_name));
        assertEquals("2019 0102 1234", text(r, R.id.tv_order_num));
        r.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("501", next.getStringExtra("OrderNm_ID"));
        r.findViewById(R.id.tv_one_more).performClick();
        next = shadowOf(a).getNextStartedActivity();
        assertEquals(GroupPurchaseDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("55", next.getStringExtra("ID"));
        assertEquals("9", next.getStringExtra("Account_ID_Current"));
    }

    @Test
    public void eachStatusHasItsTab() throws Exception {
        assertEquals(R.id.rb_un_pay, checked(open(10, ORDERS)));
        assertEquals(R.id.rb_un_comment, checked(open(40, ORDERS)));
        GroupPurchaseActivity a = open(110, ORDERS);
        assertEquals(R.id.rb_refund, checked(a));
        assertEquals("申请退款中", text(row(a, 0), R.id.state));
        assertEquals("已退款", text(row(a, 1), R.id.state));

        TestBackend.clearRequests();
        TestBackend.answer(H, "GetOrderList", "{\"errorCode\":\"404\"}");
        a.findViewById(R.id.rb_un_comment).performClick();
        assertEquals("40", TestBackend.awaitRequest("GetOrderList").get("OrderNm_state_ID"));
        TestBackend.idleFor(200);
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_empty).getVisibility());
    }

    @Test
    public void longPressDeletesAnOrder() throws Exception {
        TestBackend.answer(H, "OrderNmDel", "{\"errorCode\":\"200\",\"data\":\"删除成功\"}");
        GroupPurchaseActivity a = open(10, ORDERS);
        row(a, 1).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertEquals("502", TestBackend.awaitRequest("OrderNmDel").get("ID"));
        TestBackend.idleFor(200);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.rv_group_buying)).getAdapter().getItemCount());
    }

    @Test
    public void unpaidOrderIsPaidFromTheBalance() throws Exception {
        TestBackend.answer(H, "GetAccountProductPayStyle", "{\"errorCode\":\"200\",\"data\":[{\"System_Class_ID\":\"23\",\"Balance\":\"100\"}]}");
        TestBackend.answer("MallHandler.ashx", "BalancePay", "{\"errorCode\":\"200\",\"data\":\"支付成功\"}");
        GroupPurchaseActivity a = open(10, ORDERS);
        row(a, 0).findViewById(R.id.tv_pay).performClick();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        TextView balance = pop.findViewById(R.id.tv_pop_balance);
        assertEquals("余额(100)", balance.getText().toString());
        balance.performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_password)).setText("123456");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure).performClick();
        Map<String, String> pay = TestBackend.awaitRequest("BalancePay");
        assertEquals("501", pay.get("OrderNm_ID"));
        assertEquals(MD5.toMD5("123456"), pay.get("P"));
        TestBackend.idleFor(200);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(10, shadowOf(a).getNextStartedActivity().getIntExtra("orderNm_state_ID", 0));
        assertTrue(a.isFinishing());
    }
}
