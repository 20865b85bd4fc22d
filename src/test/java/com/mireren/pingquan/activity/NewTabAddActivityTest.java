package com.mireren.pingquan.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mireren.pingquan.R;
import com.mireren.pingquan.moudel.TestBean;
import com.mireren.pingquan.utils.InputUtil;
import com.mireren.pingquan.utils.OutputUtil;
import com.mireren.pingquan.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The channel editor that the home tab's "+" opens: the first 30 channels show, the rest can be added. */
@RunWith(RobolectricTestRunner.class)
public class NewTabAddActivityTest {

    private static RecyclerView laidOut(NewTabAddActivity a, int id) {
        RecyclerView v = a.findViewById(id);
        v.measure(0, 0);
        v.layout(0, 0, 480, 3000);
        return v;
    }

    @Test
    public void addingAChannelKeepsTheNewOrderForTheNextStart() {
        Application app = RuntimeEnvironment.getApplication();
        StringBuilder json = new StringBuilder("{\"data\":[");
        for (int i = 1; i <= 32; i++) {
            json.append(i > 1 ? "," : "").append("{\"ID\":\"").append(i).append("\",\"Channel_Name\":\"频道").append(i)
                    .append("\",\"ChannelTwo\":[]}");
        }
        new OutputUtil<TestBean>().writeObjectIntoLocal(app, "one.out",
                new Gson().fromJson(json + "]}", TestBean.class));

        NewTabAddActivity a = Robolectric.buildActivity(NewTabAddActivity.class).setup().visible().get();
        assertEquals(30, laidOut(a, R.id.tagdrag_view).getAdapter().getItemCount());
        RecyclerView more = laidOut(a, R.id.add_gridview);
        assertEquals(2, more.getAdapter().getItemCount());
        more.getChildAt(1).findViewById(R.id.tagview_title).performClick();
        a.findViewById(R.id.drag_finish_tv).performClick();

        assertEquals("2", SPUtils.getPrefString(app, "state", ""));
        assertEquals(NewMainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        TestBean shown = new InputUtil<TestBean>().readObjectFromLocal(app, "newshow.out");
        assertEquals(31, shown.getData().size());
        assertEquals("频道32", shown.getData().get(30).getChannel_Name());

        NewTabAddActivity again = Robolectric.buildActivity(NewTabAddActivity.class).setup().visible().get();
        RecyclerView tabs = laidOut(again, R.id.tagdrag_view);
        assertEquals(31, tabs.getAdapter().getItemCount());
        assertEquals(1, laidOut(again, R.id.add_gridview).getAdapter().getItemCount());
    }

    @Test
    public void withNoSavedTabsAChannelCanStillBeAdded() {
        Application app = RuntimeEnvironment.getApplication();
        SPUtils.setPrefString(app, "state", "2");
        new OutputUtil<TestBean>().writeObjectIntoLocal(app, "newshow.out", new Gson().fromJson("{\"data\":[]}", TestBean.class));
        new OutputUtil<TestBean>().writeObjectIntoLocal(app, "test.out", new Gson().fromJson(
                "{\"data\":[{\"ID\":\"1\",\"Channel_Name\":\"频道1\",\"ChannelTwo\":[]}]}", TestBean.class));

        NewTabAddActivity a = Robolectric.buildActivity(NewTabAddActivity.class).setup().visible().get();
        laidOut(a, R.id.add_gridview).getChildAt(0).findViewById(R.id.tagview_title).performClick();
        RecyclerView tabs = laidOut(a, R.id.tagdrag_view);
        assertEquals(1, tabs.getAdapter().getItemCount());
        assertEquals("频道1", ((TextView) tabs.getChildAt(0).findViewById(R.id.tagview_title)).getText().toString());
    }
}
