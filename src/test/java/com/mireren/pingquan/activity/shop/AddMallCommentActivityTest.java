package com.mireren.pingquan.activity.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.moudel.ShopOrderDetailBean;
import com.mireren.pingquan.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Reviewing one bought product, opened from the order detail with orderId and the Products row. */
@RunWith(RobolectricTestRunner.class)
public class AddMallCommentActivityTest {

    @Test
    public void theStarsAndTextArePostedAndAnEmptyTextSendsNothing() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("NewNeatailHandler.ashx", "Product_MallCommentAdd", "{\"errorCode\":\"200\",\"data\":\"ok\"}");
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        ShopOrderDetailBean.Products p = new Gson().fromJson("{\"Product_ID\":\"77\",\"商品名称\":\"茶叶\",\"Num\":\"1\"}",
                ShopOrderDetailBean.Products.class);
        AddMallCommentActivity a = Robolectric.buildActivity(AddMallCommentActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), AddMallCommentActivity.class).putExtra("orderId", "501").putExtra("Products", p))
                .setup().get();
        View stars = a.findViewById(R.id.rating_comment_pj);
        stars.layout(0, 0, 500, 100);
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 350, 50, 0));
        assertEquals("4.0", ((TextView) a.findViewById(R.id.tv_score)).getText().toString());

        a.findViewById(R.id.tv_fb_comment).performClick();
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_comment_content)).setText("很好喝");
        a.findViewById(R.id.tv_fb_comment).performClick();
        Map<String, String> sent = TestBackend.awaitRequest("Product_MallCommentAdd");
        assertEquals(1, TestBackend.SERVER.requests.size());
        assertEquals("501", sent.get("OrderNm_product_ID"));
        assertEquals("77", sent.get("Product_ID"));
        assertEquals("4", sent.get("int_Score"));
        assertEquals("很好喝", sent.get("CommentsContent"));
        assertEquals("", sent.get("Image"));
        TestBackend.idleFor(200);
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }
}
