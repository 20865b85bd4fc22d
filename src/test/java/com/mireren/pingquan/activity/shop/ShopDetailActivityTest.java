package com.mireren.pingquan.activity.shop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.activity.loginactivity.NewLoginActivity;
import com.mireren.pingquan.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Product detail opened by ShopDetailActivity.start(context, id, null); the spec dialog adds to cart. */
@RunWith(RobolectricTestRunner.class)
public class ShopDetailActivityTest {
    static final String PRO = "{\"errorCode\":\"%s\",\"data\":{\"BuyCar\":\"3\",\"Pro_Info\":[{\"ID\":77,\"商品图片\":\"\","
            + "\"商品名称\":\"茶叶\",\"商品主图\":\"p.jpg\",\"产地\":\"\",\"运费明细\":\"\",\"销售价\":9.5,\"市场价\":12.0}],"
            + "\"ProService\":[],\"ProductComment\":[],\"ShopInfo\":[],\"ProRecommend\":[]}}";

    static <T extends android.app.Activity> T open(Class<T> c, String code) throws Exception {
        return openWith(c, String.format(PRO, code));
    }

    static <T extends android.app.Activity> T openWith(Class<T> c, String reply) throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("MallOrderHandler.ashx", "ProInfo", reply);
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        android.app.Activity caller = Robolectric.setupActivity(android.app.Activity.class);
        ShopDetailActivity.start(caller, "77", null);
        Intent sent = shadowOf(caller).getNextStartedActivity();
        T a = Robolectric.buildActivity(c, sent.setClass(RuntimeEnvironment.getApplication(), c)).setup().get();
        assertEquals("77", TestBackend.awaitRequest("ProInfo").get("ProID"));
        TestBackend.idleFor(200);
        return a;
    }

    /** Opens the spec dialog from the add button, picks the first value and adds it; returns the AddBuyCar fields. */
    static Map<String, String> pickAndAdd(android.app.Activity a) throws Exception {
        TestBackend.answer("MallOrder.ashx", "MallProModel", "{\"errorCode\":\"200\",\"data\":[{\"ID\":1,\"AttributeName\":\"规格\","
                + "\"AttributeList\":[{\"ID\":12,\"product_Attribute_Value\":\"500g\",\"int_state\":1,\"UnAttributeList\":[]},"
                + "{\"ID\":13,\"product_Attribute_Value\":\"1kg\",\"int_state\":1,\"UnAttributeList\":[]}]}]}");
        TestBackend.answer("MallOrder.ashx", "ProModelPrice", "{\"errorCode\":\"200\",\"data\":{\"库存\":-1,\"销售价\":\"8\","
                + "\"商品主图\":\"m.jpg\",\"UnAttributeList\":[]}}");
        TestBackend.answer("ShopMallHandler.ashx", "AddBuyCar", "{\"errorCode\":\"200\",\"data\":\"加入成功\"}");
        a.findViewById(R.id.tv_phone_consult).performClick();
        assertEquals("77", TestBackend.awaitRequest("MallProModel").get("ProID"));
        TestBackend.idleFor(200);
        Dialog d = ShadowDialog.getLatestDialog();
        ViewGroup flow = TestBackend.awaitItem((RecyclerView) d.findViewById(R.id.gr_type), 0).findViewById(R.id.flowLayout);
        flow.getChildAt(1).performClick();
        assertEquals("选择 1kg", ((TextView) d.findViewById(R.id.tv_select)).getText().toString());
        assertEquals("13_", TestBackend.awaitRequest("ProModelPrice").get("Model_Value"));
        TestBackend.idleFor(200);
        assertEquals("库存充足", ((TextView) d.findViewById(R.id.tv_goods_count)).getText().toString());
        d.findViewById(R.id.tv_add_cart).performClick();
        Map<String, String> add = TestBackend.awaitRequest("AddBuyCar");
        TestBackend.idleFor(200);
        assertEquals("加入成功", ShadowToast.getTextOfLatestToast());
        return add;
    }

    @Test
    public void showsTheProductAndAddsThePickedSpecToTheCart() throws Exception {
        ShopDetailActivity a = open(ShopDetailActivity.class, "200");
        assertEquals("茶叶", ((TextView) a.findViewById(R.id.tv_shop_name)).getText().toString());
        assertEquals("¥ 9.5", ((TextView) a.findViewById(R.id.tv_shop_price)).getText().toString());
        assertEquals("加入购物车(3)", ((TextView) a.findViewById(R.id.tv_phone_consult)).getText().toString());
        Map<String, String> add = pickAndAdd(a);
        assertEquals("77", add.get("product_ID"));
        assertEquals("13_", add.get("Model_Value"));
        assertEquals("1", add.get("Num"));
        assertEquals("42", add.get("Member_ID"));
        TestBackend.clearRequests();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay).performClick();
        assertEquals("13_", TestBackend.awaitRequest("AddBuyCar").get("Model_Value"));
        TestBackend.idleFor(200);
        assertEquals(ShopCarctivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        a.findViewById(R.id.tv_see_more_comment).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ProductCommentListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("77", next.getStringExtra("ProductId"));
    }

    @Test
    public void untickingTheSpecOrNoStockAddsNothing() throws Exception {
        ShopDetailActivity a = open(ShopDetailActivity.class, "200");
        pickAndAdd(a);
        Dialog d = ShadowDialog.getLatestDialog();
        ViewGroup flow = TestBackend.awaitItem((RecyclerView) d.findViewById(R.id.gr_type), 0).findViewById(R.id.flowLayout);
        TestBackend.clearRequests();
        flow.getChildAt(1).performClick();
        assertEquals("选择 ", ((TextView) d.findViewById(R.id.tv_select)).getText().toString());
        assertEquals(true, d.findViewById(R.id.tv_add_cart).isEnabled());
        d.findViewById(R.id.tv_add_cart).performClick();
        assertEquals("请选择商品规格", ShadowToast.getTextOfLatestToast());

        TestBackend.answer("MallOrder.ashx", "ProModelPrice", "{\"errorCode\":\"200\",\"data\":{\"库存\":0,\"UnAttributeList\":[]}}");
        flow.getChildAt(0).performClick();
        TestBackend.idleFor(300);
        assertEquals("无库存", ((TextView) d.findViewById(R.id.tv_goods_count)).getText().toString());
        assertEquals(false, d.findViewById(R.id.tv_add_cart).isEnabled());
        TestBackend.idleFor(200);
        synchronized (TestBackend.SERVER.requests) {
            assertEquals(0, TestBackend.SERVER.requests.stream().filter(r -> "AddBuyCar".equals(r.get("OP"))).count());
        }
    }

    @Test
    public void aDelistedProductRefusesTheCart() throws Exception {
        ShopDetailActivity a = open(ShopDetailActivity.class, "404");
        TestBackend.clearRequests();
        a.findViewById(R.id.tv_phone_consult).performClick();
        assertEquals("该商品已下架不可加入购物车", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTypedQuantityIsAddedAndALoggedOutBuyAsksForLogin() throws Exception {
        ShopDetailActivity a = open(ShopDetailActivity.class, "200");
        pickAndAdd(a);
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_gp_num)).setText("3");
        TestBackend.clearRequests();
        d.findViewById(R.id.tv_add_cart).performClick();
        assertEquals("3", TestBackend.awaitRequest("AddBuyCar").get("Num"));
        TestBackend.idleFor(200);
        SPUtils.setPrefString(a, "USER_ID", "");
        d.findViewById(R.id.tv_pay).performClick();
        assertEquals(NewLoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aShopWithAMemberShowsTheFollowButton() throws Exception {
        ShopDetailActivity a = openWith(ShopDetailActivity.class, String.format(PRO, "200")
                .replace("\"ShopInfo\":[]", "\"ShopInfo\":[{\"ID\":5,\"Member_ID\":9,\"site_title\":\"茶庄\"}]"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_addflow).getVisibility());
    }

    @Test
    public void aReplyWithoutProductsOrDataOpensNothingOnTap() throws Exception {
        ShopDetailActivity a = openWith(ShopDetailActivity.class, "{\"errorCode\":\"200\",\"data\":{\"BuyCar\":\"0\",\"Pro_Info\":[]}}");
        a.findViewById(R.id.tv_phone_consult).performClick();
        a = openWith(ShopDetailActivity.class, "{\"errorCode\":\"200\"}");
        a.findViewById(R.id.tv_shop_canshu).performClick();
        RecyclerView params = ShadowDialog.getLatestDialog().findViewById(R.id.rv_product_params);
        params.measure(0, 0);
        params.layout(0, 0, 1000, 1000);
        assertEquals(0, params.getChildCount());
    }
}
