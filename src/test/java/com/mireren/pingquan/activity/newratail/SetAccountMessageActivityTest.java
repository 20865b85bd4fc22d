package com.mireren.pingquan.activity.newratail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SetAccountMessageActivityTest {

    @Test
    public void aPickedFileThatIsNoPictureIsLeftOut() throws Exception {
        TestBackend.clearRequests();
        // as on a device, a file that holds no picture decodes to null
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        File f = File.createTempFile("pick", ".jpg");
        try (FileWriter w = new FileWriter(f)) {
            w.write("not a picture");
        }
        SetAccountMessageActivity a = Robolectric.buildActivity(SetAccountMessageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SetAccountMessageActivity.class).putExtra("account_id_admin", 9))
                .setup().get();
        int second = a.findViewById(R.id.relative_img_2).getVisibility();
        a.findViewById(R.id.img_add_1).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_pop_album).performClick();
        ArrayList<String> picked = new ArrayList<>();
        picked.add(f.getPath());
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", picked));
        TestBackend.idleFor(200);
        assertEquals(second, a.findViewById(R.id.relative_img_2).getVisibility());
    }
}
