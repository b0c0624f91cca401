package cn.com.cymevan.epumping.staff;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import androidx.test.platform.app.InstrumentationRegistry;
import cn.com.cymevan.epumping.staff.activity.SecondActivity;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.projectmanage.AddSchemeFragment;
import cn.com.cymevan.epumping.staff.projectmanage.MaintenancePlan2Fragment;
import cn.com.cymevan.epumping.staff.projectmanage.MaintenanceTaskFragment;
import cn.com.cymevan.epumping.staff.projectmanage.MaintenanceTechnologyFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Area G (a tall screen, so that the home grid lays out every tile): G1 a maintenance project, G2 its task hub and gates, G8 construction schemes, G9 binding a device code from the project. */
@Config(qualifiers = "w400dp-h2000dp")
public class MaintenanceTest extends AppTestBase {

    /** Signs in, opens 维修工艺 and the project with this name; waits for its maintenance plan. */
    private void openProject(String staffNo, String password, String name) {
        signIn(staffNo, password);
        waitFor(() -> find(root(), "维修工艺") != null && !requests("getRefereeRank").isEmpty()); // the home screen has loaded
        clickText("维修工艺");
        waitFor(() -> activity.findViewById(R.id.lvw) != null && ((ListView) activity.findViewById(R.id.lvw)).getCount() > 0);
        openProjectFromList(name);
    }

    @Test
    public void aMaintenanceProjectShowsItsTaskAndDevice() {
        signIn("1001", "123456");
        waitFor(() -> find(root(), "维修工艺") != null && !requests("getRefereeRank").isEmpty()); // the home screen has loaded
        clickText("维修工艺");
        waitFor(() -> find(root(), "海星轮备用泵大修") != null);
        assertTrue(screenText().contains("远洋号主机检修"));
        assertFalse(screenText().contains("长江号环氧浇筑")); // a 003 project
        assertTrue(requests("getProjectListByToken").get(0).contains("pro_Type=001;002"));
        openProjectFromList("海星轮备用泵大修");
        assertEquals("P2024002", text(R.id.txtProCode));
        assertEquals("机械密封泄漏", text(R.id.textguzhang));
        assertEquals("更换机械密封，恢复额定流量", text(R.id.textyaoqiu));
        assertEquals("EP-0001", text(R.id.shebei_num));
        assertTrue(Constants.WXPOWER);
        clickText("设备详情");
        waitFor(() -> find(root(), "SN-20190618-01") != null);
        assertTrue(screenText().contains("南山化工"));
        click(R.id.bangdingQR); // G9 from the project's device tab
        scan(cn.com.cymevan.epumping.staff.projectmanage.DeviceDetailsFragment.EPBDQR_BACK_CODE, "QR-NEW-0001");
        waitFor(() -> dialogText().contains("绑定成功"));
        for (java.util.Map<String, Object> d : backend.table("devices")) {
            if ("EP-0001".equals(d.get("EPDeviceNumber"))) assertEquals("QR-NEW-0001", d.get("QRCode"));
        }
    }

    @Test
    public void constructionSchemesAreListedAddedAndDeletedByTheirState() {
        openProject("1001", "123456", "海星轮备用泵大修");
        click(R.id.txtMaintenancePlan);
        waitFor(() -> current() instanceof MaintenancePlan2Fragment && find(root(), "叶轮") != null);
        assertTrue(screenText().contains("机械密封") && screenText().contains("堆焊修复"));
        assertFalse(screenText().contains("轴承")); // another plan's scheme
        click(R.id.floatingActionButton_add);
        waitFor(() -> current() instanceof AddSchemeFragment);
        click(R.id.txtRight);
        assertEquals("请填写完整!", toast());
        type(R.id.etxtContent, "泵轴");
        type(R.id.etxtDescribe, "泵轴弯曲，校直");
        click(R.id.txtRight);
        waitFor(() -> current() instanceof MaintenancePlan2Fragment && find(root(), "泵轴") != null);
        assertEquals("添加成功", toast());
        java.util.Map<String, Object> added = backend.table("schemes").get(backend.table("schemes").size() - 1);
        assertEquals("WX-P2024002", added.get("MaintenancePlanCode"));
        assertEquals("泵轴弯曲，校直", added.get("RepairPlanContent"));

        deleteButtonOf("叶轮").performClick(); // already sent for confirmation
        idle();
        assertEquals("方案确认中或施工中，无法删除", toast());
        deleteButtonOf("机械密封").performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "删除成功".equals(toast()));
        for (java.util.Map<String, Object> r : backend.table("schemes")) assertFalse("机械密封".equals(r.get("Description")));
    }

    /** The delete button of the scheme row that shows this part name. */
    private View deleteButtonOf(String part) {
        View v = find(root(), part);
        while (!(v.getParent() instanceof android.support.v7.widget.RecyclerView)) v = (View) v.getParent();
        return v.findViewById(R.id.textViewDelete);
    }

    @Test
    public void aScannedDeviceCodeReplacesTheDevice() {
        openProject("1001", "123456", "海星轮备用泵大修");
        click(R.id.qr_but);
        scan(MaintenanceTaskFragment.EPQR_BACK_CODE, "QR-EP-9999");
        waitFor(() -> toast().equals("记录不存在请绑定设备后再试"));
        click(R.id.qr_but);
        scan(MaintenanceTaskFragment.EPQR_BACK_CODE, "QR-EP-0003");
        waitFor(() -> dialogText().contains("设备编号为： EP-0003"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("EP-0003", text(R.id.shebei_num));
    }

    @Test
    public void theHubsGatesFollowMembershipRoleAndPhotos() {
        Constants.WXPOWER = false; // process-wide flags: a fresh start has them unset
        Constants.JSRYPOER = false;
        openProject("1002", "654321", "海星轮备用泵大修"); // neither a member of it nor a technician
        assertFalse(Constants.WXPOWER);
        click(R.id.qr_but);
        assertEquals("项目相关人员，方可操作", toast());
        click(R.id.chioce_shebeixinghao);
        assertEquals("技术人员，方可操作", toast());
        click(R.id.txtComprehensiveChecklist);
        assertEquals("修前拍照，暂无照片。请修前拍照后再试！", toast());
        click(R.id.textViewWXFinalReort);
        assertTrue(dialogText().contains("暂无,稍后查看"));
        assertTrue(Shadows.shadowOf(activity).getNextStartedActivity() == null);
    }

    private void openProjectFromList(String name) {
        ListView list = activity.findViewById(R.id.lvw);
        for (int i = 0; i < list.getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (find(row, name) != null) {
                list.performItemClick(row, i, i);
                break;
            }
        }
        waitFor(() -> current() instanceof MaintenanceTechnologyFragment && !text(R.id.textguzhang).isEmpty()
                && !requests("psnInPro").isEmpty() && !requests("getPersonRole1").isEmpty());
        pause(300);
        idle();
    }

    /** Types the code into the scanner the app started and hands the results back (the host pauses while it shows). */
    private void scan(int requestCode, String code) {
        ShadowActivity.IntentForResult second = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(requestCode, second.requestCode);
        assertEquals(SecondActivity.class.getName(), second.intent.getComponent().getClassName());
        SecondActivity scanner = Robolectric.buildActivity(SecondActivity.class, second.intent).setup().get();
        ShadowActivity.IntentForResult capture = Shadows.shadowOf(scanner).getNextStartedActivityForResult();
        Activity camera = Robolectric.buildActivity(com.yzq.zxinglibrary.android.CaptureActivity.class, capture.intent).setup().get();
        ViewGroup form = (ViewGroup) ((ViewGroup) camera.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText(code);
        form.getChildAt(1).performClick();
        Shadows.shadowOf(scanner).receiveResult(capture.intent, Shadows.shadowOf(camera).getResultCode(), Shadows.shadowOf(camera).getResultIntent());
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        Shadows.shadowOf(activity).receiveResult(second.intent, Shadows.shadowOf(scanner).getResultCode(), Shadows.shadowOf(scanner).getResultIntent());
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        idle();
    }

    private View root() {
        return activity.getWindow().getDecorView();
    }

    private android.support.v4.app.Fragment current() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_page);
    }

    /** Taps the on-screen item whose label is text (the label or its nearest clickable parent). */
    private void clickText(String text) {
        View v = find(root(), text);
        if (v == null) throw new AssertionError("no " + text + " on screen: " + screenText());
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        idle();
        pause(350);
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
