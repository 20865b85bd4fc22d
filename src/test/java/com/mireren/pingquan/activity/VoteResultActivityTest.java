package com.mireren.pingquan.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The vote result screen that the member's own article list opens for a vote (int_type 6). */
@RunWith(RobolectricTestRunner.class)
public class VoteResultActivityTest {

    @Test
    public void showsEachOptionWithTheTotalAndOpensItsVoters() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("LiveZXHandler.ashx", "GetVoteResult", "{\"errorCode\":\"200\",\"data\":["
                + "{\"ID\":\"1\",\"VoteName\":\"爬山\",\"int_count\":\"3\",\"Percent\":\"0.375\"},"
                + "{\"ID\":\"2\",\"VoteName\":\"看电影\",\"int_count\":\"\",\"Percent\":\"0\"},"
                + "{\"ID\":\"3\",\"VoteName\":\"逛街\",\"int_count\":\"5\",\"Percent\":\"0.625\"}]}");
        VoteResultActivity a = Robolectric.buildActivity(VoteResultActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VoteResultActivity.class).putExtra("articleId", "77"))
                .setup().get();
        assertEquals("77", TestBackend.awaitRequest("GetVoteResult").get("Articel_ID"));
        TextView total = a.findViewById(R.id.tv_total_num);
        for (int i = 0; i < 40 && total.getText().length() == 0; i++) {
            TestBackend.idleFor(50);
        }
        assertEquals("8", total.getText().toString());
        GridView grid = a.findViewById(R.id.grid_vote_result);
        TextView first = grid.getAdapter().getView(0, null, grid).findViewById(R.id.tv_vote_num);
        assertEquals("3" + a.getString(R.string.piao_number) + "37%", first.getText().toString());

        grid.performItemClick(null, 2, 2);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(VotePeopleActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("77", next.getStringExtra("articleId"));
        assertEquals("3", next.getStringExtra("optionId"));
    }
}
