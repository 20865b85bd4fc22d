package com.mireren.pingquan.activity.marker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** The maker's own shop classes (opened for a result from the sales products): list, delete, edit. */
@RunWith(RobolectricTestRunner.class)
public class MkManageClassActivityTest {

    private MkManageClassActivity a;
    private RecyclerView rv;
    private ActivityController<MkManageClassActivity> controller;

    @After
    public void resetAnswers() throws Exception {
        TestBackend.answer("WxHandle.ashx", "Get_Member_Shop_Class", "{\"errorCode\":\"404\"}");
        TestBackend.answer("WxHandle.ashx", "ShopClass_del", "{\"errorCode\":\"404\"}");
    }

    /** Opens the screen with the given class list answer and waits for its first load. */
    private void open(String classes) throws Exception {
        TestBackend.clearRequests();
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        TestBackend.answer("WxHandle.ashx", "Get_Member_Shop_Class", classes);
        TestBackend.answer("WxHandle.ashx", "ShopClass_del", "{\"errorCode\":\"200\",\"data\":\"删除成功\"}");
        controller = Robolectric.buildActivity(MkManageClassActivity.class).setup().visible();
        a = controller.get();
        TestBackend.awaitRequest("Get_Member_Shop_Class");
        TestBackend.idleFor(300);
        rv = (RecyclerView) a.findViewById(R.id.rv_mkManageClass);
    }

    /** Comes back to the screen, as after adding a class, and waits for the reload. */
    private void comeBack(String classes) throws Exception {
        TestBackend.answer("WxHandle.ashx", "Get_Member_Shop_Class", classes);
        TestBackend.clearRequests();
        controller.pause().resume();
        TestBackend.awaitRequest("Get_Member_Shop_Class");
        TestBackend.idleFor(300);
    }

    private String batchDelete() throws Exception {
        TestBackend.clearRequests();
        a.findViewById(R.id.tv_mkDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        return TestBackend.awaitRequest("ShopClass_del").get("ids");
    }

    @Test
    public void selectAllDeletesEveryClassIncludingThoseBelowTheScreen() throws Exception {
        StringBuilder classes = new StringBuilder("{\"errorCode\":\"200\",\"data\":[");
        StringBuilder all = new StringBuilder();
        for (int i = 1; i <= 30; i++) {
            classes.append(i > 1 ? "," : "").append("{\"ID\":").append(i).append(",\"ClassName\":\"类").append(i).append("\"}");
            all.append(i).append("|");
        }
        open(classes.append("]}").toString());
        ((CheckBox) a.findViewById(R.id.cb_all)).performClick();
        TestBackend.idleFor(100);
        assertEquals(all.toString(), batchDelete());
    }

    @Test
    public void untickingAClassKeepsAnotherWhoseIdEndsTheSame() throws Exception {
        open("{\"errorCode\":\"200\",\"data\":[{\"ID\":12,\"ClassName\":\"茶叶\"},{\"ID\":2,\"ClassName\":\"茶具\"}]}");
        CheckBox second = (CheckBox) rv.getChildAt(1).findViewById(R.id.iv_check_sort);
        ((CheckBox) rv.getChildAt(0).findViewById(R.id.iv_check_sort)).performClick();
        second.performClick();
        second.performClick();
        assertEquals("12|", batchDelete());
    }

    @Test
    public void theEmptyImageGoesOnceAClassHasBeenAdded() throws Exception {
        open("{\"errorCode\":\"404\"}");
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_list_empty).getVisibility());
        comeBack("{\"errorCode\":\"200\",\"data\":[{\"ID\":1,\"ClassName\":\"茶叶\"}]}");
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals(View.GONE, a.findViewById(R.id.iv_list_empty).getVisibility());
    }

    @Test
    public void reloadingAfterTheLastClassIsGoneEmptiesTheList() throws Exception {
        open("{\"errorCode\":\"200\",\"data\":[{\"ID\":1,\"ClassName\":\"茶叶\"}]}");
        assertEquals(1, rv.getChildCount());
        comeBack("{\"errorCode\":\"404\"}");
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_list_empty).getVisibility());
        assertEquals(0, rv.getChildCount());
    }

    private void open() throws Exception {
        TestBackend.clearRequests();
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        TestBackend.answer("WxHandle.ashx", "Get_Member_Shop_Class", "{\"errorCode\":\"200\",\"data\":["
                + "{\"ID\":1,\"ClassName\":\"茶叶\",\"int_order\":3,\"Icon\":\"http://img.example/1.png\"},{\"ID\":2,\"ClassName\":\"茶具\",\"int_order\":4}]}");
        TestBackend.answer("WxHandle.ashx", "ShopClass_del", "{\"errorCode\":\"200\",\"data\":\"删除成功\"}");
        a = Robolectric.buildActivity(MkManageClassActivity.class).setup().visible().get();
        assertEquals("42", TestBackend.awaitRequest("Get_Member_Shop_Class").get("Member_ID"));
        rv = (RecyclerView) a.findViewById(R.id.rv_mkManageClass);
        for (int i = 0; i < 40 && rv.getChildCount() < 2; i++) {
            TestBackend.idleFor(50);
        }
    }

    @Test
    public void listsTheClassesAndDeletesOneOrTheCheckedOnes() throws Exception {
        open();
        assertEquals("茶叶", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("排序：3", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_sort)).getText().toString());

        rv.getChildAt(1).findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertEquals("2", TestBackend.awaitRequest("ShopClass_del").get("ids"));
        TestBackend.idleFor(200);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());

        TestBackend.clearRequests();
        a.findViewById(R.id.tv_mkDelete).performClick();
        assertEquals("请选择要删除的分类", ShadowToast.getTextOfLatestToast());
        ((CheckBox) rv.getChildAt(0).findViewById(R.id.iv_check_sort)).setChecked(true);
        ((CheckBox) rv.getChildAt(1).findViewById(R.id.iv_check_sort)).setChecked(true);
        a.findViewById(R.id.tv_mkDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertEquals("1|2|", TestBackend.awaitRequest("ShopClass_del").get("ids"));
    }

    @Test
    public void editingAClassSavesItUnderItsIdAndAnEmptyNameSendsNothing() throws Exception {
        open();
        rv.getChildAt(0).findViewById(R.id.tv_edit).performClick();
        Intent edit = shadowOf(a).getNextStartedActivity();
        Parcel p = Parcel.obtain();
        edit.writeToParcel(p, 0);
        p.setDataPosition(0);
        edit = Intent.CREATOR.createFromParcel(p);
        TestBackend.answer("WxHandle.ashx", "ShopClass_Add", "{\"errorCode\":\"200\",\"data\":\"保存成功\"}");
        TestBackend.clearRequests();
        MkEditClassActivity e = Robolectric.buildActivity(MkEditClassActivity.class, edit).setup().get();
        EditText name = (EditText) e.findViewById(R.id.et_name);
        assertEquals("茶叶", name.getText().toString());
        assertEquals("3", ((EditText) e.findViewById(R.id.et_content)).getText().toString());

        name.setText("");
        e.findViewById(R.id.tv_save).performClick();
        assertEquals("请填写分类名称", ShadowToast.getTextOfLatestToast());
        name.setText("红茶");
        e.findViewById(R.id.tv_save).performClick();
        Map<String, String> sent = TestBackend.awaitRequest("ShopClass_Add");
        assertEquals(1, TestBackend.SERVER.requests.size());
        assertEquals("1", sent.get("ID"));
        assertEquals("红茶", sent.get("ClassName"));
        assertEquals("3", sent.get("int_OrderID"));
        assertEquals("http://img.example/1.png", sent.get("Icon"));
        for (int i = 0; i < 40 && !e.isFinishing(); i++) {
            TestBackend.idleFor(50);
        }
        assertTrue(e.isFinishing());
    }

    @Test
    public void aDeletedClassLeavesTheListOnceTheDeleteSucceeds() throws Exception {
        open();
        TestBackend.answer("WxHandle.ashx", "Get_Member_Shop_Class", "{\"errorCode\":\"200\",\"data\":["
                + "{\"ID\":1,\"ClassName\":\"茶叶\",\"int_order\":3}]}");
        TestBackend.clearRequests();
        rv.getChildAt(1).findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertEquals("2", TestBackend.awaitRequest("ShopClass_del").get("ids"));
        for (int i = 0; i < 100 && rv.getAdapter().getItemCount() != 1; i++) {
            TestBackend.idleFor(50);
        }
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("茶叶", ((TextView) TestBackend.awaitItem(rv, 0).findViewById(R.id.tv_title)).getText().toString());
    }
}
