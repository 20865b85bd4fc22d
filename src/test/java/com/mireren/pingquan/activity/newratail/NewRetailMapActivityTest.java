package com.mireren.pingquan.activity.newratail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.utils.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class NewRetailMapActivityTest {

    private static NewRetailMapActivity open(int type) {
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "accountposition", "-1");
        return Robolectric.buildActivity(NewRetailMapActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewRetailMapActivity.class).putExtra("type", type)).setup().get();
    }

    @After
    public void resetAnswers() throws Exception {
        TestBackend.answer("NewNeatailHandler.ashx", "GetAccountList", "{\"errorCode\":\"404\"}");
        TestBackend.answer("LiveZXHandler.ashx", "GetChannelListJson", "{\"errorCode\":\"404\"}");
        TestBackend.answer("ThreeLoginHandler.ashx", "GetMemberList", "{\"errorCode\":\"404\"}");
    }

    private static final String CREATOR = ",\"RealName\":\"张三\",\"job_business\":\"设计\",\"Address\":\"\",\"bit_auth\":false}";

    /**
     * Gives the device a GPS fix a second after both AMap location clients (the map's and the
     * screen's) have asked for one; the screen's client hands it to the screen's listener.
     */
    static void gpsFix(double latitude, double longitude) throws InterruptedException {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        for (int i = 0; i < 100 && shadowOf(lm).getLocationRequests(LocationManager.GPS_PROVIDER).size() < 2; i++) {
            TestBackend.idleFor(50);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        shadowOf(lm).simulateLocation(fix);
    }

    @Test
    public void aFixListsTheShopsAroundIt() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("NewNeatailHandler.ashx", "GetChannelList", "{\"errorCode\":\"200\",\"data\":[]}");
        String row = ",\"int_score\":\"4\",\"CostPerPerson\":\"0.00\",\"distance\":\"1km\",\"des1\":\"\",\"des2\":\"\"}";
        TestBackend.answer("NewNeatailHandler.ashx", "GetAccountList", "{\"errorCode\":\"200\",\"data\":["
                + "{\"ID\":\"8\",\"site_title\":\"茶馆\",\"x\":\"114.31\",\"y\":\"30.51\"" + row + ","
                + "{\"ID\":\"9\",\"site_title\":\"面馆\",\"x\":\"114.32\",\"y\":\"30.52\"" + row + "]}");
        NewRetailMapActivity a = open(0);
        gpsFix(30.5, 114.3);
        Map<String, String> sent = TestBackend.awaitRequest("GetAccountList");
        // AMap moves a GPS fix by a few hundred metres onto its own (GCJ-02) grid
        assertEquals(114.3, Double.parseDouble(sent.get("x")), 0.01);
        assertEquals(30.5, Double.parseDouble(sent.get("y")), 0.01);
        View shop = TestBackend.awaitItem((RecyclerView) a.findViewById(R.id.rv), 0);
        assertEquals("茶馆", ((TextView) shop.findViewById(R.id.tv_account_name)).getText().toString());
        assertEquals("查看全部2个商户", ((TextView) a.findViewById(R.id.tv_all_account)).getText().toString());
    }

    @Test
    public void shopChannelsQueryTheMap() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("NewNeatailHandler.ashx", "GetChannelList",
                "{\"errorCode\":\"200\",\"data\":[{\"ID\":\"31\",\"Channel_Name\":\"美食\"}]}");
        TestBackend.answer("NewNeatailHandler.ashx", "GetAccountList", "{\"errorCode\":\"200\",\"data\":[]}");
        NewRetailMapActivity a = open(0);
        TestBackend.awaitRequest("GetChannelList");
        TestBackend.idleFor(200);
        RecyclerView tabs = a.findViewById(R.id.rv_tab);
        tabs.measure(0, 0);
        tabs.layout(0, 0, 2000, 200);
        assertEquals(2, tabs.getAdapter().getItemCount());
        TextView food = (TextView) tabs.getChildAt(1).findViewById(R.id.tv_channel_name);
        assertEquals("美食", food.getText().toString());
        food.performClick();
        assertEquals("31", TestBackend.awaitRequest("GetAccountList").get("Channel_one"));
        TestBackend.idleFor(200);
        assertEquals("没有找到您要的哦1", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, a.findViewById(R.id.rl_bottom).getVisibility());
    }

    @Test
    public void creatorMapLoadsCreatorChannels() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("LiveZXHandler.ashx", "GetChannelListJson",
                "{\"errorCode\":\"200\",\"data\":[{\"ID\":\"5\",\"Channel_Name\":\"设计\"}]}");
        NewRetailMapActivity a = open(1);
        TestBackend.awaitRequest("GetChannelListJson");
        TestBackend.idleFor(200);
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.rv_tab)).getAdapter().getItemCount());
    }

    @Test
    public void noShopChannelsWithTheFirstChannelStoredOpensAnEmptyMap() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("NewNeatailHandler.ashx", "GetChannelList", "{\"errorCode\":\"200\",\"data\":[]}");
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "accountposition", "0");
        NewRetailMapActivity a = Robolectric.buildActivity(NewRetailMapActivity.class).setup().get();
        TestBackend.awaitRequest("GetChannelList");
        TestBackend.idleFor(200);
        assertNull(((RecyclerView) a.findViewById(R.id.rv_tab)).getAdapter());
    }

    @Test
    public void aShopWithoutCoordinatesIsStillListed() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("NewNeatailHandler.ashx", "GetChannelList", "{\"errorCode\":\"200\",\"data\":[]}");
        String row = ",\"int_score\":\"4\",\"CostPerPerson\":\"0.00\",\"distance\":\"1km\",\"des1\":\"\",\"des2\":\"\"}";
        TestBackend.answer("NewNeatailHandler.ashx", "GetAccountList", "{\"errorCode\":\"200\",\"data\":["
                + "{\"ID\":\"8\",\"site_title\":\"茶馆\",\"x\":\"\",\"y\":\"\"" + row + ","
                + "{\"ID\":\"9\",\"site_title\":\"面馆\",\"x\":\"114.32\",\"y\":\"30.52\"" + row + "]}");
        NewRetailMapActivity a = open(0);
        gpsFix(30.5, 114.3);
        TestBackend.awaitRequest("GetAccountList");
        View shop = TestBackend.awaitItem((RecyclerView) a.findViewById(R.id.rv), 0);
        assertEquals("茶馆", ((TextView) shop.findViewById(R.id.tv_account_name)).getText().toString());
    }

    @Test
    public void aCreatorWithoutCoordinatesIsStillListed() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("LiveZXHandler.ashx", "GetChannelListJson", "{\"errorCode\":\"200\",\"data\":[]}");
        TestBackend.answer("ThreeLoginHandler.ashx", "GetMemberList", "{\"errorCode\":\"200\",\"data\":["
                + "{\"ID\":7,\"Address_X\":\"\",\"Address_Y\":\"\"" + CREATOR + "]}");
        NewRetailMapActivity a = open(1);
        gpsFix(30.5, 114.3);
        TestBackend.awaitRequest("GetMemberList");
        View creator = TestBackend.awaitItem((RecyclerView) a.findViewById(R.id.rv), 0);
        assertEquals("张三", ((TextView) creator.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void anotherCreatorChannelStartsAtItsFirstPage() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("LiveZXHandler.ashx", "GetChannelListJson",
                "{\"errorCode\":\"200\",\"data\":[{\"ID\":\"5\",\"Channel_Name\":\"设计\"}]}");
        TestBackend.answer("ThreeLoginHandler.ashx", "GetMemberList", "{\"errorCode\":\"200\",\"data\":["
                + "{\"ID\":7,\"Address_X\":\"114.31\",\"Address_Y\":\"30.51\"" + CREATOR + "]}");
        NewRetailMapActivity a = open(1);
        gpsFix(30.5, 114.3);
        TestBackend.awaitRequest("GetMemberList");
        RecyclerView list = a.findViewById(R.id.rv);
        TestBackend.awaitItem(list, 0);
        Method state = RecyclerView.class.getDeclaredMethod("setScrollState", int.class);
        state.setAccessible(true);
        for (int s : new int[] {RecyclerView.SCROLL_STATE_DRAGGING, RecyclerView.SCROLL_STATE_SETTLING, RecyclerView.SCROLL_STATE_IDLE}) {
            state.invoke(list, s);
        }
        TestBackend.awaitRequest("GetMemberList", "CurrentIndex", "2");
        TestBackend.idleFor(200);
        TestBackend.clearRequests();
        RecyclerView tabs = a.findViewById(R.id.rv_tab);
        tabs.measure(0, 0);
        tabs.layout(0, 0, 2000, 200);
        tabs.getChildAt(1).findViewById(R.id.tv_channel_name).performClick();
        Map<String, String> sent = TestBackend.awaitRequest("GetMemberList");
        assertEquals("5", sent.get("Channel_one"));
        assertEquals("1", sent.get("CurrentIndex"));
    }
}
