package com.mireren.pingquan.activity.shop;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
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

import java.util.Map;

/** A product's reviews, opened from its detail with ProductId and Account_ID_Current; a review can be replied to. */
@RunWith(RobolectricTestRunner.class)
public class ProductCommentListActivityTest {

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheReviewsAndPostsAReply() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("NewNeatailHandler.ashx", "GetProductCommentList", "{\"errorCode\":\"200\",\"product_score\":\"4.5\","
                + "\"data\":[{\"ID\":\"c1\",\"Member_ID\":\"m5\",\"RealName\":\"甲\",\"ContentEvaluation\":\"好喝\",\"Score_product\":\"5\","
                + "\"Image\":\"\",\"CommentReply\":[]}]}");
        TestBackend.answer("NewNeatailHandler.ashx", "ProductCommentAdd", "{\"errorCode\":\"200\",\"data\":"
                + "[{\"RealName\":\"我\",\"ContentEvaluation\":\"同感\",\"Member_ID\":\"42\"}]}");
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        ProductCommentListActivity a = Robolectric.buildActivity(ProductCommentListActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), ProductCommentListActivity.class).putExtra("Account_ID_Current", 77)
                .putExtra("ProductId", "77")).setup().get();
        assertEquals("77", TestBackend.awaitRequest("GetProductCommentList").get("Product_ID"));
        RecyclerView list = a.findViewById(R.id.recycler_comments);
        View row = TestBackend.awaitItem(list, 0);
        assertEquals("累积评价 (1)", text(a.getWindow().getDecorView(), R.id.tv_comment_count));
        assertEquals("4.5", text(a.getWindow().getDecorView(), R.id.tv_average_score));
        assertEquals("甲", text(row, R.id.tv_name));
        assertEquals("好喝", text(row, R.id.tv_content));

        row.findViewById(R.id.img_pl).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_nr)).setText("同感");
        d.findViewById(R.id.btn_fb).performClick();
        Map<String, String> sent = TestBackend.awaitRequest("ProductCommentAdd");
        assertEquals("77", sent.get("ID"));
        assertEquals("77", sent.get("Product_ID"));
        assertEquals("c1", sent.get("Comments_ID"));
        assertEquals("m5", sent.get("Comments_Member_ID"));
        assertEquals("同感", sent.get("CommentsContent"));
        TestBackend.idleFor(200);
        assertEquals("1", text(TestBackend.awaitItem(list, 0), R.id.tv_comment));
    }
}
