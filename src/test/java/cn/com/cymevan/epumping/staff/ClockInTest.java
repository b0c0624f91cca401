package cn.com.cymevan.epumping.staff;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import androidx.test.platform.app.InstrumentationRegistry;
import cn.com.cymevan.epumping.staff.MarkCamera.louiscustomcamerademo.CameraActivity;
import cn.com.cymevan.epumping.staff.MarkCamera.louiscustomcamerademo.PreviewActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** D1-D5: work orders and the work-hour clock-in. */
public class ClockInTest extends AppTestBase {

    /**
     * Staff 1001 sees only their own open order. The finished CR2023015 and CR2024002, which the
     * 1002 test opens as that user's running order, are both absent.
     */
    @Test
    public void openWorkOrdersListOnlyMineAndOpenTheirClockIn() {
        openWorkOrders("1001", "123456");
        String screen = screenText();
        // The order code and its project share one text, split by a newline. The screen text is
        // passed as the failure message so that a miss shows what was on screen.
        assertTrue(screen, screen.contains("CR2024001\n(P2024-01)") && screen.contains("一号泵站维修"));
        assertFalse(screen.contains("CR2023015") || screen.contains("CR2024002"));
        openOrder(0);
        assertTrue(screenText().contains("待施工"));
        assertTrue(screenText().contains("P2024-01"));
    }

    @Test
    public void clockStartPauseResumeAndFinishWithPhotos() {
        openWorkOrders("1001", "123456");
        openOrder(0);
        click(R.id.btn_take_photo);
        // The no-argument form takes the CameraActivity intent from the started screens and pauses
        // and resumes this screen around the shot.
        takePhoto();
        // The last photos row is the one just uploaded. A photo taken before the start is stored
        // with ImgStatus "0", and the finishing photo at the end is stored with "3".
        Map<String, Object> photo = backend.table("photos").get(backend.table("photos").size() - 1);
        assertEquals("CR2024001", photo.get("Code"));
        assertEquals("0", photo.get("ImgStatus"));
        waitFor(() -> "已上传".equals(text(R.id.pd_pic_state_before)));

        click(R.id.pg_start);
        waitFor(() -> text(R.id.state_name).equals("正在进行"));
        openWorkOrdersBack();
        waitFor(() -> "正在进行".equals(listedState("CR2024001"))); // the list shows the state the clock stored
        openOrder(0);
        click(R.id.pg_pause);
        AlertDialog reasons = (AlertDialog) ShadowDialog.getLatestDialog();
        reasons.getListView().performItemClick(null, 4, 0);
        reasons.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> text(R.id.state_name).equals("暂停"));
        click(R.id.pg_restart);
        waitFor(() -> text(R.id.state_name).equals("正在进行"));
        click(R.id.pg_end);
        takePhoto();
        waitFor(() -> text(R.id.state_name).equals("完成"));

        // The first workorders row is CR2024001, the order clocked above. RecordState "3" matches
        // the finished step's Status.
        Map<String, Object> order = backend.table("workorders").get(0);
        assertEquals("3", order.get("RecordState"));
        List<String> steps = new ArrayList<>();
        for (Object d : (List<?>) order.get("lstRecordDetails")) steps.add(((Map<?, ?>) d).get("Status") + "" + ((Map<?, ?>) d).get("Remark"));
        // Worked: the start step has Status 0 and no remark. Pause, resume and end (1, 2, 3) all
        // carry the pause reason 午休.
        assertEquals("[0null, 1午休, 2午休, 3午休]", steps.toString());
        assertEquals("3", backend.table("photos").get(backend.table("photos").size() - 1).get("ImgStatus"));
        openWorkOrdersBack();
        click(R.id.txtRight);
        clickInPopup(R.id.history_job);
        waitFor(() -> "完成".equals(listedState("CR2024001")));
    }

    @Test
    public void clockRulesRefuseStartWithoutPhotoPauseWithoutReasonAndResumeWhileBusy() {
        openWorkOrders("1001", "123456");
        openOrder(0);
        click(R.id.pg_start);
        // The start is refused before any request goes out, so the step endpoint's log stays
        // empty.
        waitFor(() -> toast().equals("开始前,请拍照!"));
        assertTrue(requests("insertConstructionRecordDetails").isEmpty());

        // Clearing the activity and the user makes signIn launch a fresh activity for the second
        // staff member.
        activity = null;
        cn.com.cymevan.epumping.staff.constants.Constants.USER = null;
        openWorkOrders("1002", "654321");
        openOrder(1); // CR2024003, paused, while CR2024002 is running
        waitFor(() -> text(R.id.state_name).equals("暂停"));
        click(R.id.pg_restart);
        // The clock allows one running step at a time per person, so resuming CR2024003 is refused
        // while CR2024002 runs.
        waitFor(() -> toast().equals("已有工序正在进行，请暂停后再进行操作"));
        openWorkOrdersBack();
        openOrder(0);
        waitFor(() -> text(R.id.state_name).equals("正在进行"));
        // Opens the running CR2024002 and confirms the reason dialog with nothing selected.
        click(R.id.pg_pause);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("请选择暂停原因", toast());
        assertTrue(requests("insertConstructionRecordDetails").isEmpty());
    }

    @Test
    public void finishedWorkOrdersOpenReadOnly() {
        openWorkOrders("1001", "123456");
        click(R.id.txtRight);
        clickInPopup(R.id.history_job);
        // The history list holds finished orders only, so CR2023015 appears and the open CR2024001
        // does not.
        waitFor(() -> screenText().contains("CR2023015\n(P2023-15)"));
        assertFalse(screenText().contains("CR2024001"));
        openOrder(0);
        waitFor(() -> text(R.id.state_name).equals("完成"));
        // A finished order opens with its clock buttons disabled, and its photo button only
        // toasts.
        assertFalse(activity.findViewById(R.id.pg_start).isEnabled());
        click(R.id.btn_take_photo);
        assertEquals("此处无法拍照，请到工时打卡模块进行拍照操作", toast());
    }

    @Test
    public void personalWorkHoursByDayAndMonth() {
        openWorkOrders("1001", "123456");
        click(R.id.txtRight);
        clickInPopup(R.id.ho_gantt);
        waitFor(() -> activity.findViewById(R.id.this_month) != null);
        click(R.id.this_day);
        waitFor(() -> text(R.id.txt_todayhour).equals("0.0 h")); // nothing clocked today
        // Picking 1 December 2023 shows that day's clocked 2.5 h.
        pickDate(activity.findViewById(R.id.txt_time_search), 2023, 12, 1);
        waitFor(() -> text(R.id.txt_todayhour).equals("2.5 h"));
        click(R.id.this_month);
        waitFor(() -> text(R.id.txt_myallworkinghours).startsWith("2.5"));
        // Worked: 2.5 h were clocked on 1 day, and a calibration takes 0.5 h off that month.
        assertEquals("2.5 h|1 天|-0.5 h", text(R.id.txt_monthhour) + "|" + text(R.id.txt_days_of_month) + "|" + text(R.id.txt_monthcehour)); // a calibration took 0.5 h off
        // The third logged request to this endpoint is the one for the picked day, and it carries
        // date=2023-12-01.
        assertTrue(requests("getProjectBoard_psnWorkingHours").get(2).contains("date=2023-12-01"));
        row("abnormalrecords", "CRCode", "CR2023015").put("StartTime", "2023-11-30T20:00:00"); // calibrated to start the evening before
        pickDate(activity.findViewById(R.id.txt_time_search), 2023, 11, 30);
        waitFor(() -> text(R.id.txt_monthcehour).equals("-0.5 h") && text(R.id.txt_monthhour).equals("0.0 h")); // December's figures showed -0.5 h too
        ListView projects = activity.findViewById(R.id.individual_lvw);
        // November still lists the order's project, although no hours were clocked on it that
        // month.
        assertTrue(projects.getCount() == 1 && has(projects.getAdapter().getView(0, null, projects), "P2023-15")); // its project's row, with no hours that month
        // The project total uses two decimals, -0.50 h, while the month figure uses one.
        assertEquals("0.0 h|-0.50 h", text(R.id.txt_monthhour) + "|" + text(R.id.txt_myallworkinghoursce));
    }

    @Test
    public void abnormalClockRecordIsCalibratedAndListedInTheHistory() {
        signIn("1002", "654321");
        openPlanTracking();
        click(R.id.txtRight);
        // The calibration list starts with two abnormal records from the seed.
        waitFor(() -> activity.findViewById(R.id.telf_lvw) != null && ((ListView) activity.findViewById(R.id.telf_lvw)).getCount() == 2);
        openRow(0);
        waitFor(() -> text(R.id.tecf_tv_codename).equals("1001  张伟"));
        assertEquals("CR12A(P2024001)", text(R.id.tecf_tv_pronum));
        assertEquals("2024-03-10 08:00 -- 2024-03-10 12:00", text(R.id.tecf_errortime)); // its clock steps 11 and 12
        // The new span is 08:00 to 11:30 on the same day.
        pickDate(activity.findViewById(R.id.tecf_time1), 2024, 3, 10, 8, 0);
        pickDate(activity.findViewById(R.id.tecf_time2), 2024, 3, 10, 11, 30);
        click(R.id.but3);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> toast().equals("校准成功"));
        Map<String, Object> record = backend.table("abnormalrecords").get(0);
        // Type 1 marks a calibrated record, and CalibrationCode is the signed-in workshop head,
        // 1002.
        assertEquals("1|true|1002", record.get("Type") + "|" + record.get("isCalibration") + "|" + record.get("CalibrationCode"));
        assertEquals("2024-03-10T11:30:00|0.5", record.get("EndTime") + "|" + record.get("Hours")); // the picked times, 3.5 h: 0.5 h less than the 4 h clocked
        // The calibration request names clock step 11 as the start of the span.
        assertTrue(requests("insertCalibrationRecord").get(0).contains("DetailsIDStart=11"));
        // After saving, the detail page closes and one record is left in the list.
        waitFor(() -> activity.findViewById(R.id.tecf_tv_codename) == null && ((ListView) activity.findViewById(R.id.telf_lvw)).getCount() == 1);
        openRow(0); // 非工作时间 (时间模式 0): the record's whole 0.5 h clocked are taken off
        waitFor(() -> text(R.id.tecf_tv_codename).equals("1002  李娜"));
        waitFor(() -> { // its buttons take one tap a second (ClickFilter): tapped again until the question shows
            click(R.id.but2);
            return ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog && ShadowDialog.getLatestDialog().isShowing();
        });
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> activity.findViewById(R.id.tecf_tv_codename) == null && ((ListView) activity.findViewById(R.id.telf_lvw)).getCount() == 0);

        click(R.id.txtRight);
        // The title button now opens the history, which holds three rows once getCalibrationRecord
        // has answered.
        waitFor(() -> requests("getCalibrationRecord").size() > 0 && ((ListView) activity.findViewById(R.id.telf_lvw)).getCount() == 3);
        ListView history = activity.findViewById(R.id.telf_lvw);
        View first = history.getAdapter().getView(0, null, history);
        assertEquals("CR12A", ((TextView) first.findViewById(R.id.tela_ordernum)).getText().toString());
        assertEquals("2024-03-10 11:30", ((TextView) first.findViewById(R.id.tela_end)).getText().toString());
        assertEquals("- 0.5", ((TextView) first.findViewById(R.id.tela_reason)).getText().toString());
        View second = history.getAdapter().getView(1, null, history);
        // The second history row belongs to CR2024003, the record whose whole 0.5 h was taken off.
        assertEquals("CR2024003|- 0.5", ((TextView) second.findViewById(R.id.tela_ordernum)).getText() + "|" + ((TextView) second.findViewById(R.id.tela_reason)).getText());
    }

    /**
     * Staff 1001 is not the workshop head, so opening a record only shows a toast and the detail
     * page never opens.
     */
    @Test
    public void onlyTheWorkshopHeadMayCalibrate() {
        signIn("1001", "123456");
        openPlanTracking();
        click(R.id.txtRight);
        waitFor(() -> activity.findViewById(R.id.telf_lvw) != null && ((ListView) activity.findViewById(R.id.telf_lvw)).getCount() == 2);
        openRow(0);
        assertEquals("仅车间主任有权校准", toast());
        assertTrue(activity.findViewById(R.id.tecf_tv_codename) == null);
    }

    /** Home → 计划跟踪 (the project list with 工时校准 on the title bar). */
    private void openPlanTracking() {
        // Sign-in finishes asynchronously, so the test waits until the user and their staff number
        // are set.
        waitFor(() -> cn.com.cymevan.epumping.staff.constants.Constants.USER != null && cn.com.cymevan.epumping.staff.constants.Constants.USER.getcPsn_Num() != null);
        settle(); // the home screen's own start-up (it loads 400 ms after it shows)
        tapMenu("计划跟踪");
        // The list is ready once it shows its project count and the title button reads 工时校准.
        waitFor(() -> screenText().contains("个项目") && "工时校准".equals(text(R.id.txtRight)));
    }

    private void openRow(int position) {
        ListView list = activity.findViewById(R.id.telf_lvw);
        // Builds the row view from the adapter and passes the position as the id too, so no
        // laid-out row is needed.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
        // The pause keeps the next tap outside xUtils' 300 ms window for repeated clicks.
        pause(350);
    }

    private void openWorkOrders(String staffNo, String password) {
        signIn(staffNo, password);
        // Waits for the home screen's 工时打卡 tile and the staff number before tapping the tile.
        waitFor(() -> screenText().contains("工时打卡") && cn.com.cymevan.epumping.staff.constants.Constants.USER.getcPsn_Num() != null);
        tapMenu("工时打卡");
        waitFor(() -> ((ListView) activity.findViewById(R.id.lvw)).getCount() > 0);
    }

    private void openWorkOrdersBack() {
        activity.onBackPressed();
        idle();
        // Waits until the list has reloaded at least one order after going back.
        waitFor(() -> activity.findViewById(R.id.lvw) != null && ((ListView) activity.findViewById(R.id.lvw)).getCount() > 0);
    }

    private void openOrder(int position) {
        ListView list = activity.findViewById(R.id.lvw);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        // The order page counts as open once its state label has text.
        waitFor(() -> activity.findViewById(R.id.state_name) != null && text(R.id.state_name).length() > 0);
    }

    /** The state the work-order list shows for the order, null while the list is not there. */
    private String listedState(String crCode) {
        ListView list = activity.findViewById(R.id.lvw);
        // Walks the adapter rather than the laid-out children, so rows scrolled off screen are
        // found too.
        for (int i = 0; list != null && i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // Matching the code followed by a newline keeps CR2024001 from also matching a longer
            // code such as CR20240010.
            if (((TextView) row.findViewById(R.id.txtProjectID)).getText().toString().startsWith(crCode + "\n")) return ((TextView) row.findViewById(R.id.txtState)).getText().toString();
        }
        return null;
    }

    private void clickInPopup(int id) {
        // Taps an item in the latest popup, which the title bar's right button opens.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id).performClick();
        idle();
        pause(350);
    }
}
