package com.mireren.pingquan.v2.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MySearchActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void aSearchIsRememberedFirstAndOpensItsResults() {
        SPUtils.setPrefString(app, "searchHistory", "火锅-奶茶");
        MySearchActivity a = Robolectric.buildActivity(MySearchActivity.class).setup().get();
        ListView history = a.findViewById(R.id.lv_history);
        assertEquals(2, history.getAdapter().getCount());
        ((EditText) a.findViewById(R.id.et_search)).setText(" 奶茶 ");
        a.findViewById(R.id.tv_search).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(MySearchResultActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("奶茶", i.getStringExtra("keyword"));
        assertEquals("奶茶-火锅", SPUtils.getPrefString(app, "searchHistory", ""));

        a = Robolectric.buildActivity(MySearchActivity.class).setup().get();
        history = a.findViewById(R.id.lv_history);
        history.performItemClick(null, 1, 1);
        assertEquals("火锅", shadowOf(a).getNextStartedActivity().getStringExtra("keyword"));
        a = Robolectric.buildActivity(MySearchActivity.class).setup().get();
        a.findViewById(R.id.tv_clear_history).performClick();
        assertEquals(0, ((ListView) a.findViewById(R.id.lv_history)).getAdapter().getCount());
        a.findViewById(R.id.tv_search).performClick();
        assertEquals(null, shadowOf(a).getNextStartedActivity());
    }
}
