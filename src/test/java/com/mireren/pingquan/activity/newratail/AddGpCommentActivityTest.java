package com.mireren.pingquan.activity.newratail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.activity.loginactivity.NewLoginActivity;
import com.mireren.pingquan.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AddGpCommentActivityTest {

    private static AddGpCommentActivity open(String user) {
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", user);
        return Robolectric.buildActivity(AddGpCommentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddGpCommentActivity.class).putExtra("ShopId", "9")
                        .putExtra("Product_ID", "55").putExtra("OrderNm_product_ID", "66")
                        .putExtra("Account_ID_Current", "9")).setup().get();
    }

    /** Taps the fourth of the five stars. */
    static void rateFour(View bar) {
        bar.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY), 0);
        bar.layout(0, 0, 500, bar.getMeasuredHeight());
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 350, 5, 0));
    }

    @Test
    public void publishesARatedCommentOnTheBoughtDeal() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("NewNeatailHandler.ashx", "ProductCommentAdd", "{\"errorCode\":\"200\",\"data\":\"ok\"}");
        AddGpCommentActivity a = open("42");
        a.findViewById(R.id.tv_fb_comment).performClick();
        assertEquals("\u8bc4\u8bba\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a", ShadowToast.getTextOfLatestToast());
        rateFour(a.findViewById(R.id.rating_comment_pj));
        ((EditText) a.findViewById(R.id.et_comment_content)).setText("很好吃");
        a.findViewById(R.id.tv_fb_comment).performClick();
        Map<String, String> sent = TestBackend.awaitRequest("ProductCommentAdd");
        assertEquals("9", sent.get("ID"));
        assertEquals("55", sent.get("Product_ID"));
        assertEquals("66", sent.get("OrderNm_product_ID"));
        assertEquals("4", sent.get("int_Score"));
        assertEquals("很好吃", sent.get("CommentsContent"));
        assertEquals("", sent.get("Image"));
        TestBackend.idleFor(200);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(GroupPurchaseDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("55", next.getStringExtra("ID"));
        assertEquals("9", next.getStringExtra("Account_ID_Current"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void guestsAreSentToLogIn() {
        assertEquals(NewLoginActivity.class.getName(),
                shadowOf(open("")).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPickedFileThatIsNoPictureIsLeftOut() throws Exception {
        TestBackend.clearRequests();
        // as on a device, a file that holds no picture decodes to null
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        File f = File.createTempFile("pick", ".jpg");
        try (FileWriter w = new FileWriter(f)) {
            w.write("not a picture");
        }
        AddGpCommentActivity a = open("42");
        a.findViewById(R.id.linear_add_pic).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_pop_album).performClick();
        ArrayList<String> picked = new ArrayList<>();
        picked.add(f.getPath());
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", picked));
        TestBackend.idleFor(200);
        assertEquals(0, ((RecyclerView) a.findViewById(R.id.recycler_pics)).getAdapter().getItemCount());
    }
}
