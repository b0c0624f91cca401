package cn.com.cymevan.epumping.staff;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.Map;

import cn.com.cymevan.epumping.staff.activity.SecondActivity;
import cn.com.cymevan.epumping.staff.projectmanage.DeviceDetailsFragment;
import cn.com.cymevan.epumping.staff.projectmanage.DeviceManagerFragment;
import cn.com.cymevan.epumping.staff.projectmanage.DeviceModelDetailsFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Area H (a tall screen, so that the home grid lays out every tile): H1 devices and their details, H2 device models; G9 binding a device QR code. */
@Config(qualifiers = "w400dp-h2000dp")
public class DeviceTest extends AppTestBase {

    /**
     * This is the shared start of every test. It returns only once the list shows EP-0003, so
     * later lookups run against a loaded list.
     */
    private void devices() {
        signIn("1001", "123456");
        waitFor(() -> find(root(), "设备管理") != null && !requests("getRefereeRank").isEmpty()); // the home screen has loaded
        clickText("设备管理");
        waitFor(() -> current() instanceof DeviceManagerFragment && find(root(), "EP-0003") != null);
    }

    @Test
    public void devicesAreListedAndOpenTheirDetails() {
        devices();
        String list = screenText();
        assertTrue(list, list.contains("P-102B") && list.contains("东海石化") && list.contains("在修") && list.contains("备用"));
        clickText("EP-0001");
        waitFor(() -> current() instanceof DeviceDetailsFragment && find(root(), "P2024002") != null);
        String details = screenText();
        assertTrue(details, details.contains("XM-200 离心泵") && details.contains("苏州泵业") && details.contains("P-101A") && details.contains("在线") && details.contains("19-06-18"));
        assertTrue(details, details.contains("流量") && details.contains("200 m³/h") && details.contains("P2024002"));
    }

    @Test
    public void deviceModelsShowTheirPartsAndQueryTheirDevices() {
        devices();
        clickText("设备型号");
        waitFor(() -> find(root(), "单螺杆泵") != null);
        clickText("XM-200 离心泵");
        waitFor(() -> current() instanceof DeviceModelDetailsFragment && find(root(), "机械密封") != null);
        String details = screenText();
        assertTrue(details, details.contains("200 m³/h") && details.contains("XM-200 使用说明书") && details.contains("M7N-45"));
        clickText("查询设备");
        waitFor(() -> current() instanceof DeviceManagerFragment && find(root(), "EP-0002") != null);
        // The last getDeviceList request must carry the model name as its search parameter.
        assertTrue(requests("getDeviceList").get(requests("getDeviceList").size() - 1).contains("search=XM-200"));
        // The list filtered by model must leave EP-0003 out while still showing EP-0002.
        assertEquals(null, find(root(), "EP-0003"));
    }

    @Test
    public void aScannedCodeIsBoundToTheDevice() {
        devices();
        clickText("EP-0002");
        waitFor(() -> current() instanceof DeviceDetailsFragment && find(root(), "SN-20200302-07") != null);
        clickText("绑定二维码");
        scan(DeviceDetailsFragment.EPBDQR_BACK_CODE, "QR-EP-0002");
        waitFor(() -> dialogText().contains("绑定成功"));
        assertEquals("QR-EP-0002", row("devices", "EPDeviceNumber", "EP-0002").get("QRCode"));
        assertEquals("QR-EP-0001", row("devices", "EPDeviceNumber", "EP-0001").get("QRCode"));
    }

    @Test
    public void searchFiltersTheListAndPullingDownClearsIt() {
        devices();
        EditText search = (EditText) visible(R.id.etxtSearch);
        search.setText("LG");
        // Sends the keyboard's search action, the path the screen uses to start a filtered query.
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> find(root(), "EP-0001") == null && find(root(), "EP-0003") != null);
        android.support.v4.widget.SwipeRefreshLayout swipe = (android.support.v4.widget.SwipeRefreshLayout) visible(R.id.swipeRefreshLayout);
        swipe.setRefreshing(true);
        // setRefreshing does not notify the listener, so the test calls the listener stored in
        // mListener directly, as a pull-down gesture would.
        org.robolectric.util.ReflectionHelpers.<android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        waitFor(() -> find(root(), "EP-0001") != null);
        // The pull-down's request must carry the search value asserted here, not LG.
        assertTrue(requests("getDeviceList").get(requests("getDeviceList").size() - 1).contains("search=}"));
    }

    /** Starts the scanner as the app did, types the code into the capture screen and hands the results back. */
    private void scan(int requestCode, String code) {
        // The details screen started SecondActivity for a result, and the request code must be the
        // one the fragment expects back.
        ShadowActivity.IntentForResult second = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(requestCode, second.requestCode);
        assertEquals(SecondActivity.class.getName(), second.intent.getComponent().getClassName());
        SecondActivity scanner = Robolectric.buildActivity(SecondActivity.class, second.intent).setup().get();
        ShadowActivity.IntentForResult capture = Shadows.shadowOf(scanner).getNextStartedActivityForResult();
        Activity camera = Robolectric.buildActivity(com.yzq.zxinglibrary.android.CaptureActivity.class, capture.intent).setup().get();
        // The capture screen's content holds a form whose first child is the code field and whose
        // second child is the confirm button. Clicking the button sets the capture result.
        ViewGroup form = (ViewGroup) ((ViewGroup) camera.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText(code);
        form.getChildAt(1).performClick();
        // Hands the capture result to SecondActivity, whose own result is then passed on to the
        // main activity.
        Shadows.shadowOf(scanner).receiveResult(capture.intent, Shadows.shadowOf(camera).getResultCode(), Shadows.shadowOf(camera).getResultIntent());
        // The main activity is paused and resumed around receiving the result, in the same order
        // as when a started screen returns.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        Shadows.shadowOf(activity).receiveResult(second.intent, Shadows.shadowOf(scanner).getResultCode(), Shadows.shadowOf(scanner).getResultIntent());
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        idle();
    }

    private View root() {
        return activity.getWindow().getDecorView();
    }

    private View visible(int id) {
        View v = visible(root(), id);
        if (v == null) throw new AssertionError("no visible " + activity.getResources().getResourceEntryName(id) + ": " + screenText());
        return v;
    }

    /**
     * A depth-first search that skips hidden subtrees, so a view with this id inside a hidden page
     * is passed over and the first visible match is returned.
     */
    private static View visible(View v, int id) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v.getId() == id) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = visible(((ViewGroup) v).getChildAt(i), id);
                if (f != null) return f;
            }
        }
        return null;
    }
}
