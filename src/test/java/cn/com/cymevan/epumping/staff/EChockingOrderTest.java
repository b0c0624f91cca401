/*
 * Drives one eChocking order, EP-002, through its later screens: the epoxy report download and
 * photo upload, inspection booking, report signature requests, the status timeline with reading
 * confirmation, and the site cameras. Each test starts with openOrder, which signs in as staff
 * 1001, opens the order from the eChocking list and waits for MyHoInfoFragment. Checks cover both
 * what the screen shows and what the test backend's tables and request log hold afterwards.
 * Started activities are read from the shadow activity's queue: a peek only waits for one, and
 * getNextStartedActivity takes it off, so later peeks see newer starts only. The rowOf, cell,
 * status and box helpers find a RecyclerView row by text it shows and read or tap one view inside
 * it.
 */
package cn.com.cymevan.epumping.staff;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.util.Map;

import cn.com.cymevan.epumping.staff.MarkCamera.louiscustomcamerademo.CameraActivity;
import cn.com.cymevan.epumping.staff.MarkCamera.louiscustomcamerademo.PreviewActivity;
import cn.com.cymevan.epumping.staff.activity.ImagePage3Activity;
import cn.com.cymevan.epumping.staff.fragment.ho.MyHoServicelog;
import cn.com.cymevan.epumping.staff.fragment.ho.MyHoState;
import cn.com.cymevan.epumping.staff.fragment.staff.MyHoInfoFragment;
import cn.com.cymevan.epumping.staff.fragment.staff.MyJobInfoBookFile;
import cn.com.cymevan.epumping.staff.lecheng.LeChengDeviceFragment;
import cn.com.cymevan.epumping.staff.lecheng.LeChengPreviewFragment;
import cn.com.cymevan.epumping.staff.projectmanage.EChockingAppointmentInspectionFragment;
import cn.com.cymevan.epumping.staff.projectmanage.EChockingAppointmentRecordFragment;
import cn.com.cymevan.epumping.staff.projectmanage.EChockingSignReportFragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Area E, an order's further screens: E9 epoxy reports, E10 inspection appointments, E11 report signatures, E12 status timeline, E13 site cameras. */
@Config(qualifiers = "w400dp-h2000dp")
public class EChockingOrderTest extends AppTestBase {

    /**
     * The prefix of every report link the tests expect; an assertion adds the file name and
     * compares the whole string with the intent's data.
     */
    private static final String REPORTS = "http://203.0.113.10:18704/Resource/DispatchReportFile/";

    @Test
    public void epoxyReportOpensInTheBrowserAndThePhotoOfTheSignedReportIsUploaded() {
        // Registered before the order opens, so the chooser has a browser to offer; the no-browser
        // test leaves this out and gets a toast instead.
        browserFor(REPORTS + "HR-PG2024002.pdf");
        openOrder("EP-002");
        click(R.id.clickRizhi);
        waitFor(() -> current() instanceof MyHoServicelog);
        click(R.id.ho_hard_Download);
        // The download tap only shows the choice layout; the report kind is picked by the next
        // tap.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.chioce_layout).getVisibility());
        click(R.id.chioce_1); // the hardness report
        // The wait needs both the dialog text and a pending started activity, because the chooser
        // may start before or after the text appears.
        waitFor(() -> dialogText().contains("选择浏览器下载") && shadowOf(activity).peekNextStartedActivity() != null);
        // The started intent is a chooser whose EXTRA_INTENT holds the real view intent, so the
        // URL is read from the wrapped intent.
        Intent view = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(REPORTS + "HR-PG2024002.pdf", view.getDataString());
        // Waiting for the dialog to close first keeps the next wait from matching the text of the
        // dialog that is still open.
        waitFor(() -> dialogText().isEmpty());
        click(R.id.chioce_2); // no construction report yet
        waitFor(() -> dialogText().contains("暂无报告,稍后重试"));

        click(R.id.ho_hard_up);
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // Taking the camera intent off the queue here keeps it out of later peeks, and takePhoto
        // is handed this intent.
        Intent camera = shadowOf(activity).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        takePhoto(camera);
        // The wait below polls this same map, so the upload is expected to fill in row 0 in place
        // rather than replace it.
        Map<String, Object> report = backend.table("ho2reports").get(0); // the SR report
        waitFor(() -> !"".equals(report.get("IMGFileSrc")));
        // SureReportID may come back as a number or a string; String.valueOf then parseDouble
        // turns both 7 and "7" into 7.0.
        assertEquals(7.0, Double.parseDouble(String.valueOf(report.get("SureReportID"))), 0); // the record the screen looked up
        assertEquals("3", report.get("ImgType"));
        assertFalse(String.valueOf(report.get("PictureCode")).isEmpty());
        // The table still has two rows: the photo goes onto an existing report and adds none.
        assertEquals(2, backend.table("ho2reports").size());
    }

    @Test
    public void epoxyReportOnADeviceWithNoBrowserSaysSo() {
        // No browserFor call here, so the device has no browser to choose.
        openOrder("EP-002");
        click(R.id.clickRizhi);
        waitFor(() -> current() instanceof MyHoServicelog);
        click(R.id.ho_hard_Download);
        click(R.id.chioce_1);
        waitFor(() -> "请下载浏览器".equals(toast()));
    }

    @Test
    public void inspectionIsBookedForTheTickedPeopleAndListedInTheRecords() {
        openOrder("EP-002");
        click(R.id.ho_AppointmentInspectionOne);
        waitFor(() -> current() instanceof EChockingAppointmentInspectionFragment && screenText().contains("赵验船师"));
        // status() reads the txtStatus cell of the row that shows this name.
        assertEquals("已读", status("钱监理")); // booked before and confirmed
        click(R.id.txtConfirm);
        // Without a time the confirmation is refused at once, and no insertEC_AppointmentRecord
        // request is sent.
        assertEquals("请选择预约时间", toast());
        assertTrue(requests("insertEC_AppointmentRecord").isEmpty());

        click(R.id.txtAppointmentTime);
        // The time picker is a popup window; tapping its set button accepts the picker's time,
        // which is read back from the field instead of being hard-coded.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.set).performClick();
        String time = text(R.id.txtAppointmentTime);
        assertFalse(time.isEmpty());
        box("赵验船师").performClick();
        click(R.id.txtConfirm);
        waitFor(() -> "发送成功".equals(toast()) && current() instanceof MyHoInfoFragment);
        // Row 1 of ho2persons is the person just ticked; row 0, left unticked this time, keeps
        // IsSubmit false.
        Map<String, Object> booked = backend.table("ho2persons").get(1);
        assertEquals(true, booked.get("IsSubmit"));
        assertEquals(time, booked.get("ReservationTime"));
        assertEquals(false, backend.table("ho2persons").get(0).get("IsSubmit"));

        click(R.id.ho_AppointmentInspectionOne);
        waitFor(() -> current() instanceof EChockingAppointmentInspectionFragment);
        click(R.id.txtRight); // 预约记录
        waitFor(() -> current() instanceof EChockingAppointmentRecordFragment && screenText().contains("赵验船师"));
        String screen = screenText();
        // The record list shows the earlier booking at its fixed time next to the new one at the
        // picked time; passing the screen text as the message shows it when the check fails.
        assertTrue(screen, screen.contains("2024-05-20 09:00") && screen.contains("钱监理") && screen.contains(time));
        // This person was never booked, so no record names them.
        assertFalse(screen, screen.contains("王船东"));
    }

    @Test
    public void reportSignatureIsRequestedFromTheTickedPeople() {
        openOrder("EP-002");
        click(R.id.ho_SignReportTwo);
        // The wait covers the PDF state and the last row, so the status reads that follow do not
        // see a half-loaded list.
        waitFor(() -> current() instanceof EChockingSignReportFragment && "已生成".equals(text(R.id.txtPdf)) && screenText().contains("王船东"));
        assertEquals("已签", status("赵验船师"));
        assertEquals("", status("王船东"));
        box("王船东").performClick();
        click(R.id.txtConfirm);
        waitFor(() -> "递交成功".equals(toast()) && current() instanceof MyHoInfoFragment);
        // Row 3 of ho2persons belongs to the person ticked above.
        assertEquals(true, backend.table("ho2persons").get(3).get("IsSubmit"));

        click(R.id.ho_SignReportTwo);
        // Reopened, the list now shows the pending request for that person.
        waitFor(() -> current() instanceof EChockingSignReportFragment && "已生成".equals(text(R.id.txtPdf)) && screenText().contains("待签"));
        assertEquals("待签", status("王船东"));
        click(R.id.txtPdf);
        waitFor(() -> current() instanceof MyJobInfoBookFile);
        // The bookfile argument is a leading digit, 1 here, followed by the report's file name.
        assertEquals("1HR-PG2024002.pdf", current().getArguments().getString("bookfile"));
    }

    @Test
    @Config(qualifiers = "w400dp-h3000dp") // the tab's plain layout shows every order field above the timeline, with no scrolling
    public void statusTimelineShowsWhatTheProgressTabPostedNewestFirstAndReadingIsConfirmed() {
        openOrder("EP-002");
        click(R.id.ho_daigong); // tab 2: waiting, for the weather
        // Tapping tab 2 asks for a waiting reason in a support-library AlertDialog.
        waitFor(() -> dialogText().contains("选择待工原因"));
        android.support.v7.app.AlertDialog reasons = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = reasons.getListView();
        // Clicking position 1 with the adapter's own view for that row picks the second reason;
        // the positive button then sends it.
        items.performItemClick(items.getAdapter().getView(1, null, items), 1, 1); // 天气原因
        reasons.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> dialogText().contains("状态变更成功"));
        click(R.id.fragment_servicecenter_maintenancepicture_txt_after);
        // The timeline is the child fragment tagged "f3" of the current fragment, so the test
        // waits until it is attached before reading it.
        waitFor(() -> current().getChildFragmentManager().findFragmentByTag("f3") instanceof MyHoState);
        MyHoState state = (MyHoState) current().getChildFragmentManager().findFragmentByTag("f3");
        ListView timeline = state.getView().findViewById(R.id.listView);
        waitFor(() -> timeline.getAdapter() != null);
        // rowTexts gives "[title, time]"; the new row's time is the current time, so only its
        // title prefix is checked.
        assertTrue(rowTexts(timeline, 0), rowTexts(timeline, 0).startsWith("[待工      原因:天气原因, ")); // posted just now
        assertEquals("[从驻地出发, 10/05/24 07:00]", rowTexts(timeline, 1));
        assertEquals("[已派工, 04/05/24 08:00]", rowTexts(timeline, 2));
        // Three rows: the reason just posted plus the two earlier entries.
        assertEquals(3, timeline.getAdapter().getCount());
        waitFor(() -> screenText().contains("待工      原因:天气原因"));
        String screen = screenText();
        // Comparing indexOf positions checks that the whole screen lists the entries newest first.
        assertTrue(screen, screen.indexOf("待工      原因:天气原因") < screen.indexOf("从驻地出发") && screen.indexOf("从驻地出发") < screen.indexOf("已派工"));
        assertEquals(View.GONE, state.getView().findViewById(R.id.TextviewToast).getVisibility());
        // The confirmation is tapped only after the getTime request has gone out.
        waitFor(() -> !requests("DispatchApi.asmx/getTime").isEmpty());

        state.getView().findViewById(R.id.OrderConfirmation).performClick();
        idle();
        Dialog confirm = null;
        // Keeps the last support-library AlertDialog among the shown dialogs and skips dialogs of
        // any other type.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof android.support.v7.app.AlertDialog) confirm = d;
        waitFor(() -> !backend.table("horeads").isEmpty() && dialogText().contains("阅读完毕")); // the reading is confirmed on screen before the order is
        assertEquals("PG2024002", backend.table("horeads").get(0).get("str_DispatchCode"));
        ((android.support.v7.app.AlertDialog) confirm).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> !requests("ConfirmOrder").isEmpty());
        // The confirm request carries the order's dispatch code as a form field.
        assertTrue(requests("ConfirmOrder").get(0).contains("str_DispatchCode=PG2024002"));
        waitFor(() -> dialogText().equals("[m]")); // answered; the order was accepted before, so no 已接单 report is added
        // Checks every hologs row: none pairs this order with Status "2".
        for (Map<String, Object> log : backend.table("hologs")) assertFalse("PG2024002".equals(log.get("DispatchCode")) && "2".equals(log.get("Status")));
    }

    @Test
    public void siteCamerasAreListedSwitchedAndUnbound() {
        openOrder("EP-002");
        click(R.id.txtRight); // 视频预览
        waitFor(() -> current() instanceof LeChengDeviceFragment && screenText().contains("机舱摄像头"));
        // In the camera rows, txtTime holds the online state and txtSize holds the device code.
        assertEquals("离线", cell("机舱摄像头", R.id.txtTime));
        assertEquals("5K0A1B2C", cell("船厂一号摄像头", R.id.txtSize));
        assertFalse(screenText().contains("南通船坞摄像头")); // another order's camera

        longPress("机舱摄像头");
        // chooseItem picks the long-press menu entry by its label.
        chooseItem("设置在线");
        waitFor(() -> "在线".equals(cell("机舱摄像头", R.id.txtTime)));
        // Row 1 of ho2cameras is this camera; going online stores DEVICE_STATUS "1".
        assertEquals("1", backend.table("ho2cameras").get(1).get("DEVICE_STATUS"));

        longPress("船厂一号摄像头");
        chooseItem("解除绑定");
        waitFor(() -> !screenText().contains("船厂一号摄像头"));
        // After the unbind the table holds two camera rows.
        assertEquals(2, backend.table("ho2cameras").size());

        clickText("机舱摄像头"); // live video: the LeCheng stand-in has no camera behind it
        waitFor(() -> "没有找到该设备".equals(toast()));
        waitFor(() -> current() instanceof LeChengDeviceFragment);

        click(R.id.txtRight); // 配置设备: only the project's manager or principal
        // The signed-in user lacks the role, so only a toast appears and the screen stays.
        assertEquals("无法操作!", toast());
        assertTrue(current() instanceof LeChengDeviceFragment);
    }

    @Test
    public void thePhotoOfTheSignedHardnessReportGoesOntoThatReport() throws Exception {
        openOrder("EP-002");
        click(R.id.btnupPicreport); // tab 2
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent camera = shadowOf(activity).getNextStartedActivity();
        // TypeCode is a numeric string; parsing it as a double accepts both "8" and "8.0".
        assertEquals(8.0, Double.parseDouble(camera.getStringExtra("TypeCode")), 0); // the ID cut out of the HR report
        takePhoto(camera);
        Map<String, Object> report = backend.table("ho2reports").get(1); // the HR report
        waitFor(() -> !"".equals(report.get("IMGFileSrc")));
        assertEquals(8.0, Double.parseDouble(String.valueOf(report.get("SureReportID"))), 0);
        // The photo goes onto the HR report row, index 1, and the table still has two rows.
        assertEquals("HR", report.get("Type"));
        assertEquals(2, backend.table("ho2reports").size());
        while (shadowOf(activity).getNextStartedActivity() != null) idle(); // the camera, done with
        click(R.id.fragment_servicecenter_maintenancepicture_txt_before); // tab 1: 环氧报告, 报告图片
        click(R.id.ho_Report);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.support.v7.app.AlertDialog.BUTTON_NEGATIVE).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImagePage3Activity.class.getName(), page.getComponent().getClassName());
        // The page's picture is fetched from the host extra plus the stored file path.
        byte[] shown = new java.net.URL(page.getStringExtra("image_page_url_host") + report.get("IMGFileSrc")).openStream().readAllBytes(); // the page's picture
        // The MIME decoder accepts base64 with line breaks, so the stored PictureCode decodes to
        // the bytes that were uploaded and served back.
        assertArrayEquals(java.util.Base64.getMimeDecoder().decode(String.valueOf(report.get("PictureCode"))), shown);
    }

    @Test
    public void aReportDownloadWaitsForASlowReply() {
        browserFor(REPORTS + "HR-PG2024002.pdf");
        openOrder("EP-002");
        click(R.id.fragment_servicecenter_maintenancepicture_txt_before); // tab 1: 环氧报告, 下载文件
        click(R.id.ho_Report);
        synchronized (backend.log) { // the backend answers nothing while the log is held: a slow reply
            ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.support.v7.app.AlertDialog.BUTTON_NEUTRAL).performClick();
            idle(); // the dialog hands the tap on: the report is asked for
            // Holding the log for 1.5 s delays the reply; the browser chooser must still come once
            // the lock is released.
            pause(1500);
        }
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent view = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(REPORTS + "HR-PG2024002.pdf", view.getDataString());
    }

    private void openOrder(String epCode) {
        signIn("1001", "123456");
        // The home screen counts as loaded once the tile is on screen and the getEMP_Exam request
        // has been sent.
        waitFor(() -> find(activity.getWindow().getDecorView(), "eChocking") != null && !requests("getEMP_Exam").isEmpty());
        settle(); // the home screen's own start-up (it loads 400 ms after it shows)
        clickText("eChocking");
        waitFor(() -> screenText().contains(epCode));
        ListView list = activity.findViewById(R.id.fragment_myHo_listview);
        // Only rows that are laid out are searched, so the order must be visible without
        // scrolling; each child showing the code gets a click on its project area.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), epCode) != null) list.getChildAt(i).findViewById(R.id.list_item_ho_prolist).performClick();
        }
        idle();
        // Idle and a short pause let the tap's navigation run before the wait starts polling.
        pause(350);
        waitFor(() -> current() instanceof MyHoInfoFragment);
    }

    /** The list row (a child of the list) that shows the text. */
    private View rowOf(String text) {
        // A missing text fails at once, with the whole screen text in the message.
        View v = find(activity.getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("no " + text + " on screen: " + screenText());
        while (!(v.getParent() instanceof android.support.v7.widget.RecyclerView)) v = (View) v.getParent();
        return v;
    }

    private String cell(String rowText, int id) {
        // The row's view with this id must be a TextView; its text is returned as a string.
        return String.valueOf(((TextView) rowOf(rowText).findViewById(id)).getText());
    }

    private String status(String person) {
        return cell(person, R.id.txtStatus);
    }

    private View box(String person) {
        return rowOf(person).findViewById(R.id.chkAppointment);
    }

    private void longPress(String text) {
        rowOf(text).performLongClick();
        idle();
    }

    private void chooseItem(String item) {
        android.app.AlertDialog d = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = d.getListView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            // Entries are matched on their adapter item's string; performItemClick is given a null
            // view, which is enough to trigger the dialog's click handling.
            if (item.equals(String.valueOf(items.getAdapter().getItem(i)))) items.performItemClick(null, i, i);
        }
        idle();
        // Idle and a pause let the chosen action's request and list reload start before the caller
        // waits.
        pause(350);
    }

    /** The texts of a timeline row (its title and time; the short list shows no durations). */
    private static String rowTexts(ListView list, int position) {
        java.util.List<String> out = new java.util.ArrayList<>();
        // getView with no convertView builds a fresh row from the adapter, so positions that are
        // not laid out can be read too.
        ViewGroup row = (ViewGroup) list.getAdapter().getView(position, null, list);
        for (int i = 0; i < row.getChildCount(); i++) {
            // Only direct TextView children with text are collected; empty ones, such as the
            // durations, are skipped.
            if (row.getChildAt(i) instanceof TextView && ((TextView) row.getChildAt(i)).length() > 0) out.add(((TextView) row.getChildAt(i)).getText().toString());
        }
        return out.toString();
    }
}
