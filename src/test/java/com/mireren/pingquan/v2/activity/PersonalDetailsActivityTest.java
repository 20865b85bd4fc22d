package com.mireren.pingquan.v2.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.activity.NewMainActivity;
import com.mireren.pingquan.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PersonalDetailsActivityTest {
    private static final String MEMBER = "{\"errorCode\":\"200\",\"data\":[{\"nickName\":\"小红\","
            + "\"headimgurl\":\"\",\"AttentionCount\":3,\"FunsCount\":15,\"user_Integral\":\"12500\",\"IsAttention\":0,"
            + "\"job_business\":\"画画\",\"bit_auth\":\"0\",\"Member_ID_Parent\":3,\"Class_Name\":\"\",\"Tel\":\"\",\"Email\":\"\",\"Address\":\"\",\"CompanyName\":\"\",\"job_position\":\"\",\"weiXin\":\"\",\"introduce\":\"\"}]}";
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void showsTheMembersCardFollowsItAndLeavesToTheMainScreenFromTheSplash() throws Exception {
        TestBackend.clearRequests();
        SPUtils.setPrefString(app, "USER_ID", "42");
        SPUtils.setPrefString(app, "username", "小明");
        TestBackend.answer("UserHandler.ashx", "Member_Info", MEMBER);
        TestBackend.answer("ConcernHandler.ashx", "AddAttention", "{\"errorCode\":\"200\",\"data\":\"ok\"}");
        PersonalDetailsActivity a = Robolectric.buildActivity(PersonalDetailsActivity.class, new Intent(app,
                PersonalDetailsActivity.class).putExtra("memberid", "7").putExtra("fromsplash", "1")).setup().get();
        Map<String, String> sent = TestBackend.awaitRequest("Member_Info");
        assertEquals("7", sent.get("Member_ID"));
        assertEquals("42", sent.get("Member_ID_LoginIn"));
        TextView name = a.findViewById(R.id.tv_user_name);
        for (int i = 0; i < 100 && name.getText().length() == 0; i++) {
            TestBackend.idleFor(50);
        }
        assertEquals("小红", name.getText().toString());
        assertEquals("3", ((TextView) a.findViewById(R.id.tv_user_follow)).getText().toString());
        assertEquals("15", ((TextView) a.findViewById(R.id.tv_user_fans)).getText().toString());
        assertEquals("1.3万", ((TextView) a.findViewById(R.id.tv_user_integral)).getText().toString());

        a.findViewById(R.id.bottom_concern).performClick();
        sent = TestBackend.awaitRequest("AddAttention");
        assertEquals("7", sent.get("Member_ID_Friend"));
        assertEquals("42", sent.get("Member_ID"));
        TextView concern = a.findViewById(R.id.tv_bottom_concern);
        for (int i = 0; i < 100 && !"已关注".contentEquals(concern.getText()); i++) {
            TestBackend.idleFor(50);
        }
        assertEquals("已关注", concern.getText().toString());

        a.findViewById(R.id.iv_back).performClick();
        assertEquals(NewMainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("1", SPUtils.getPrefString(app, "rgcheck", ""));
    }

    @Test
    public void likesAreSentForTheScreensAccountAndAFailedBurstCarriesOver() throws Exception {
        TestBackend.clearRequests();
        SPUtils.setPrefString(app, "USER_ID", "42");
        TestBackend.answer("UserHandler.ashx", "Member_Info", MEMBER);
        TestBackend.answer("UserHandler.ashx", "AddLike", "{\"errorCode\":\"500\",\"data\":\"稍后再试\"}");
        PersonalDetailsActivity a = Robolectric.buildActivity(PersonalDetailsActivity.class, new Intent(app,
                PersonalDetailsActivity.class).putExtra("memberid", "7").putExtra("UserGroupId", "9").putExtra("AccountID", "5")).setup().get();
        TestBackend.awaitRequest("Member_Info");
        TestBackend.idleFor(200);
        a.findViewById(R.id.bottom_like).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Map<String, String> sent = TestBackend.awaitRequest("AddLike");
        assertEquals("9", sent.get("user_Group_ID"));
        assertEquals("5", sent.get("Account_ID"));
        assertEquals("1", sent.get("int_hist"));
        for (int i = 0; i < 100 && !"稍后再试".equals(ShadowToast.getTextOfLatestToast()); i++) {
            TestBackend.idleFor(50);
        }
        TestBackend.clearRequests();
        a.findViewById(R.id.bottom_like).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("2", TestBackend.awaitRequest("AddLike").get("int_hist"));
    }
}
