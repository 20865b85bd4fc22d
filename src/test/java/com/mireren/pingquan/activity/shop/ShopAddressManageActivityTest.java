package com.mireren.pingquan.activity.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The address list, opened by the cart for a result with no extras; a picked row goes back as the result. */
@RunWith(RobolectricTestRunner.class)
public class ShopAddressManageActivityTest {

    private RecyclerView list;

    private ShopAddressManageActivity open(String answer) throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("ShopMallHandler.ashx", "MyAddressList", answer);
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        ShopAddressManageActivity a = Robolectric.buildActivity(ShopAddressManageActivity.class).setup().get();
        assertEquals("42", TestBackend.awaitRequest("MyAddressList").get("Member_ID"));
        TestBackend.idleFor(200);
        list = a.findViewById(R.id.rv_address);
        return a;
    }

    private View row(int i) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return list.getChildAt(i);
    }

    private static final String TWO = "{\"errorCode\":\"200\",\"data\":["
            + "{\"ID\":\"11\",\"收件人姓名\":\"张三\",\"收件人手机号码\":\"13800001234\",\"S_Province\":\"浙江\",\"S_City\":\"杭州\",\"S_District\":\"西湖\",\"收件人详细地址\":\"文三路1号\"},"
            + "{\"ID\":\"12\",\"收件人姓名\":\"李四\",\"收件人手机号码\":\"13900005678\",\"S_Province\":\"江苏\",\"S_City\":\"南京\",\"S_District\":\"鼓楼\",\"收件人详细地址\":\"中山路2号\"}]}";

    @Test
    public void tappingAnAddressTextReturnsItToTheCart() throws Exception {
        ShopAddressManageActivity a = open(TWO);
        assertEquals(View.GONE, a.findViewById(R.id.rl_empty).getVisibility());
        TestBackend.tap(TestBackend.awaitItem(list, 1).findViewById(R.id.tv_name_phone));
        TestBackend.idleFor(50);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Intent r = shadowOf(a).getResultIntent();
        assertEquals("李四(13900005678)", r.getStringExtra("name"));
        assertEquals("江苏 南京 鼓楼 中山路2号", r.getStringExtra("address"));
        assertEquals("12", r.getStringExtra("id"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void addAndEditOpenTheFormAndDeleteRemovesTheRow() throws Exception {
        TestBackend.answer("ShopMallHandler.ashx", "DelAddress", "{\"errorCode\":\"200\",\"data\":\"删除成功\"}");
        ShopAddressManageActivity a = open(TWO);
        TestBackend.tap(a.findViewById(R.id.iv_add_address_icon));
        TestBackend.idleFor(50);
        assertEquals("0", shadowOf(a).getNextStartedActivity().getStringExtra("state"));
        row(0).findViewById(R.id.tv_remark).performClick();
        Intent edit = shadowOf(a).getNextStartedActivity();
        assertEquals(ShopAddAddressActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("1", edit.getStringExtra("state"));
        assertEquals("11", edit.getStringExtra("addressId"));
        assertEquals("张三", edit.getStringExtra("name"));
        assertEquals("13800001234", edit.getStringExtra("phone"));
        assertEquals("浙江 杭州 西湖 文三路1号", edit.getStringExtra("address"));

        row(0).findViewById(R.id.tv_delete).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.tv_confirm).performClick();
        assertEquals("11", TestBackend.awaitRequest("DelAddress").get("ID"));
        TestBackend.idleFor(200);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void noAddressShowsTheEmptyView() throws Exception {
        ShopAddressManageActivity a = open("{\"errorCode\":\"404\"}");
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_empty).getVisibility());
    }

    @Test
    public void anEmptyListOnReturnClearsTheRows() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("ShopMallHandler.ashx", "MyAddressList", TWO);
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        ActivityController<ShopAddressManageActivity> c = Robolectric.buildActivity(ShopAddressManageActivity.class).setup();
        list = c.get().findViewById(R.id.rv_address);
        TestBackend.awaitItem(list, 1);
        TestBackend.answer("ShopMallHandler.ashx", "MyAddressList", "{\"errorCode\":\"404\"}");
        TestBackend.clearRequests();
        c.pause().resume();
        TestBackend.awaitRequest("MyAddressList");
        TestBackend.idleFor(200);
        assertEquals(View.VISIBLE, c.get().findViewById(R.id.rl_empty).getVisibility());
        assertEquals(null, row(0));
    }
}
