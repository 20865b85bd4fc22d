package com.mireren.pingquan.activity.marker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.EditText;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.utils.SPUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A new shop class of the maker's own: name, order value and an icon from the album. */
@RunWith(RobolectricTestRunner.class)
public class MkEditClassActivityTest {

    @After
    public void tearDown() throws Exception {
        TestBackend.answer("Handler.ashx", "ModifiyLoadpic", "{\"errorCode\":\"404\"}");
    }

    @Test
    public void aCroppedIconIsUploadedAndItsAddressIsSaved() throws Exception {
        TestBackend.clearRequests();
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        TestBackend.answer("Handler.ashx", "ModifiyLoadpic", "{\"errorCode\":\"200\",\"data\":\"http://p/icon.jpg\"}");
        TestBackend.answer("WxHandle.ashx", "ShopClass_Add", "{\"errorCode\":\"200\",\"data\":\"保存成功\"}");
        MkEditClassActivity a = Robolectric.buildActivity(MkEditClassActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_name)).setText("红茶");
        ((EditText) a.findViewById(R.id.et_content)).setText("3");
        a.findViewById(R.id.img_head).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_pop_album).performClick();
        File picked = File.createTempFile("icon", ".jpg");
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picked.getPath());
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", paths));
        try (FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "small.jpg"))) {
            Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        assertEquals("42", TestBackend.awaitRequest("ModifiyLoadpic").get("Member_ID"));
        TestBackend.idleFor(200);
        a.findViewById(R.id.tv_save).performClick();
        Map<String, String> sent = TestBackend.awaitRequest("ShopClass_Add");
        assertEquals("红茶", sent.get("ClassName"));
        assertEquals("http://p/icon.jpg", sent.get("Icon"));
    }
}
