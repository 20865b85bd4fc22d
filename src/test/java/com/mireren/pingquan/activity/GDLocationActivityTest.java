package com.mireren.pingquan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.mireren.pingquan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class GDLocationActivityTest {

    private static AMapLocation fix(int error) {
        AMapLocation l = new AMapLocation("gps");
        l.setErrorCode(error);
        l.setLatitude(30.5);
        l.setLongitude(114.3);
        l.setCity("武汉市");
        l.setPoiName("光谷广场");
        l.setAddress("珞喻路1号");
        return l;
    }

    private static PoiResult found(GDLocationActivity a, PoiItem... pois) throws Exception {
        Field f = GDLocationActivity.class.getDeclaredField("mQuery");
        f.setAccessible(true);
        ArrayList<PoiItem> list = new ArrayList<>();
        for (PoiItem p : pois) {
            list.add(p);
        }
        return PoiResult.createPagedResult((PoiSearch.Query) f.get(a), null, null, null, 20, 1, list);
    }

    @Test
    public void fixListsNearbyPlacesAndATapReturnsThePick() throws Exception {
        GDLocationActivity a = Robolectric.buildActivity(GDLocationActivity.class).setup().get();
        ListView lv = a.findViewById(R.id.lv_poi);
        a.onLocationChanged(fix(0));
        PoiItem shop = new PoiItem("p1", new LatLonPoint(30.51, 114.31), "某某店", "鲁磨路2号");
        shop.setProvinceName("湖北省");
        shop.setCityName("武汉市");
        shop.setAdName("洪山区");
        a.onPoiSearched(found(a, shop), 1000);
        assertEquals(3, lv.getCount());
        assertEquals("不显示位置", ((PoiItem) lv.getItemAtPosition(0)).getTitle());
        assertEquals("光谷广场", ((PoiItem) lv.getItemAtPosition(1)).getTitle());

        lv.performItemClick(null, 2, 2);
        Intent r = shadowOf(a).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("某某店", ((PoiItem) r.getParcelableExtra("choose_address")).getTitle());
        assertEquals("珞喻路1号", ((PoiItem) r.getParcelableExtra("user_address")).getSnippet());
        assertEquals("湖北省武汉市洪山区鲁磨路2号", r.getStringExtra("choose_address_details"));
    }

    @Test
    public void searchWaitsForAFixAndAFailedFixListsNothing() throws Exception {
        GDLocationActivity a = Robolectric.buildActivity(GDLocationActivity.class).setup().get();
        a.findViewById(R.id.tv_search).performClick();
        assertEquals("定位中，稍后再试...", ShadowToast.getTextOfLatestToast());
        a.onLocationChanged(fix(12));
        assertEquals("定位失败，稍后再试...", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ListView) a.findViewById(R.id.lv_poi)).getCount());
        a.findViewById(R.id.tv_search).performClick();
        assertEquals("定位中，稍后再试...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void keywordSearchReplacesTheNearbyPlaces() throws Exception {
        GDLocationActivity a = Robolectric.buildActivity(GDLocationActivity.class).setup().get();
        a.onLocationChanged(fix(0));
        PoiResult nearby = found(a, new PoiItem("p1", new LatLonPoint(30.5, 114.3), "附近", ""));
        ((android.widget.EditText) a.findViewById(R.id.et_search)).setText(" 汉街 ");
        a.findViewById(R.id.tv_search).performClick();
        Field f = GDLocationActivity.class.getDeclaredField("mQuery");
        f.setAccessible(true);
        PoiSearch.Query q = (PoiSearch.Query) f.get(a);
        assertEquals("汉街", q.getQueryString());
        assertEquals("武汉市", q.getCity());
        a.onPoiSearched(nearby, 1000);
        ListView lv = a.findViewById(R.id.lv_poi);
        assertEquals(2, lv.getCount());
        a.onPoiSearched(found(a, new PoiItem("p2", new LatLonPoint(30.55, 114.33), "楚河汉街", "")), 1000);
        assertEquals("楚河汉街", ((PoiItem) lv.getItemAtPosition(2)).getTitle());
        assertNull(shadowOf(a).getResultIntent());
    }
}
