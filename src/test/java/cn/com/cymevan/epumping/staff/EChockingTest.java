/*
 * Robolectric UI tests drive the staff app's eChocking work-order screens end to end. Each test
 * signs in a worker or a supervisor, opens the home tile and the order list, taps into an order,
 * and then asserts on the rendered views and on the rows left in the shared static backend tables.
 * Tests that need a different progress state first append or edit log rows with logged or by hand,
 * before the list is opened, because the progress tab reads the status chain when it opens.
 * Helpers drive list dialogs with pick then confirm, photo and video capture through activities
 * started for a result, and HTTP reads of served files, while the static LocationClient.deviceFix
 * is cleared after every test.
 */
package cn.com.cymevan.epumping.staff;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.selvenor.utils.FileUtils;
import com.xm.videolibrary.activity.RecordedActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.BooleanSupplier;

import androidx.test.platform.app.InstrumentationRegistry;
import cn.com.cymevan.epumping.staff.MarkCamera.louiscustomcamerademo.CameraActivity;
import cn.com.cymevan.epumping.staff.MarkCamera.louiscustomcamerademo.PreviewActivity;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.fragment.ho.HRVideoFragment;
import cn.com.cymevan.epumping.staff.fragment.ho.MyHoHardreportpost;
import cn.com.cymevan.epumping.staff.fragment.ho.MyHoLog;
import cn.com.cymevan.epumping.staff.fragment.ho.MyHoStepAllFrgment;
import cn.com.cymevan.epumping.staff.fragment.ho.MyHoToolFragment;
import cn.com.cymevan.epumping.staff.fragment.ho.MyHoTravel;
import cn.com.cymevan.epumping.staff.fragment.ho.VideoPlayFragment;
import cn.com.cymevan.epumping.staff.fragment.ho.MyHoListFragmentTest2;
import cn.com.cymevan.epumping.staff.fragment.staff.MyHoInfoFragment;
import cn.com.cymevan.epumping.staff.fragment.staff.MyJobInfoBookFile;
import cn.com.cymevan.epumping.staff.projectmanage.HoDataFragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Area E (a tall screen, so that the home grid lays out the eChocking tile): E1 work-order list, E2 accepting an order, E3 order details,
 * E4 progress reports, E5 work log and travel record, E6 process data and step photos, E7 hardness values and inspection video, E8 the
 * inspection videos.
 */
@Config(qualifiers = "w400dp-h2000dp")
public class EChockingTest extends AppTestBase {

    @Test
    public void myOrdersAreListedNewestFirst() {
        // Worker 1001 sees EP-001 and EP-002 but not EP-003, which the supervisor in the next test
        // does see.
        openList("1001", "123456");
        waitFor(() -> screenText().contains("EP-001"));
        String screen = screenText();
        // screenText is one string, so a smaller index means the row is drawn higher: EP-002 above
        // EP-001 is the newest-first order.
        assertTrue(screen, screen.indexOf("EP-002") < screen.indexOf("EP-001"));
        assertTrue(screen, !screen.contains("EP-003"));
        assertTrue(rowTexts("EP-001").contains("未接单"));
        assertTrue(rowTexts("EP-002").contains("施工中"));
        assertTrue(rowTexts("EP-002").contains("2024-05-03"));
        // The first list request must ask for orderby=dcj and type=2; later requests go to one
        // endpoint or the other depending on the sort.
        String sent = requests("DispatchApi.asmx/GetDispatchList").get(0);
        assertTrue(sent, sent.contains("orderby=dcj") && sent.contains("type=2"));
        click(R.id.hopx_CreateTime); // a sort keeps the list to the user's own orders
        // The initial load already counts one GetDispatchList request, so a total above one means
        // the sort request has gone out, whichever endpoint it used.
        waitFor(() -> requests("GetDispatchList").size() + requests("GetAllDispatchList").size() > 1);
        assertTrue(requests("GetAllDispatchList").isEmpty());
    }

    @Test
    public void supervisorSeesAllOrdersSearchesAndSorts() {
        // The supervisor's list is loaded only through GetAllDispatchList, as the emptiness check
        // that follows proves.
        openList("1002", "654321");
        waitFor(() -> screenText().contains("EP-003") && screenText().contains("EP-001"));
        assertTrue(requests("GetDispatchList").isEmpty());
        EditText search = activity.findViewById(R.id.search_key_edit);
        search.setText("远洋");
        // The search runs on the IME search action, not on each keystroke, so setText alone would
        // not filter.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> !screenText().contains("EP-003"));
        assertTrue(screenText().contains("EP-001") && screenText().contains("EP-002"));
        // The field is emptied first so that the sort request brings back all three orders; the
        // wait for EP-003 to reappear depends on it.
        search.setText("");
        click(R.id.hopx_Pgnum); // by order number, ascending; a second tap turns it round
        waitFor(() -> screenText().contains("EP-003"));
        assertTrue(screenText().indexOf("EP-001") < screenText().indexOf("EP-003"));
        click(R.id.hopx_Pgnum);
        waitFor(() -> screenText().indexOf("EP-003") < screenText().indexOf("EP-001"));
        // GetAllDispatchList has now been called four times: initial load, search, first sort and
        // second sort. Index 3 is therefore the descending sort, and it still carries orderby=dpg.
        assertTrue(requests("GetAllDispatchList").get(3).contains("orderby=dpg"));
    }

    @Test
    public void acceptingANewOrderMarksItAccepted() {
        // With a status "12" report appended to EP-002, the worker has nothing under way, so the
        // acceptance below succeeds where acceptingRulesAndDocuments is refused.
        logged("12"); // back from EP-002
        openList("1001", "123456");
        openRow("EP-001");
        waitFor(() -> current() instanceof MyHoListFragmentTest2);
        String screen = screenText();
        // The details are matched as exact substrings, including the spacing inside the date and
        // class texts, so any change of layout formatting breaks this assertion.
        assertTrue(screen, screen.contains("中远海运") && screen.contains("远洋一号") && screen.contains("2099-06-01   下午")
                && screen.contains("CCS  ABS") && screen.contains("Chockfast Orange PR-610TCF"));
        click(R.id.pop_list);
        waitFor(() -> dialogText().contains("是否确认接单"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> dialogText().contains("接单成功!"));
        // The regex keeps only the str_DispatchCode pair and stops at a comma or a closing brace,
        // so other fields and their order are ignored. For example, "{a=1,
        // str_DispatchCode=PG2024001, b=2}" becomes "str_DispatchCode=PG2024001".
        assertEquals("str_DispatchCode=PG2024001", requests("ConfirmOrder").get(0).replaceAll(".*(str_DispatchCode=[^,}]*).*", "$1"));
        // The comparison uses Object equals, so State must be stored as the Double 1.0; an Integer
        // 1 would fail.
        assertEquals(1.0, backend.table("hodispatches").get(0).get("State"));
        activity.onBackPressed(); // home, then the list afresh
        openTile();
        openRow("EP-001"); // its progress: the acceptance is the last report, departing the next step
        // The chain request must have gone out before the checkbox states mean anything; until
        // then the boxes still show their initial layout state.
        waitFor(() -> current() instanceof MyHoInfoFragment && !requests("getAllStatusByDispatchCode").isEmpty() && !checkBox(R.id.checkBox1_didacc).isEnabled());
        assertTrue(checkBox(R.id.checkBox0_chufa).isEnabled());
        click(R.id.ho_hardreport); // it has no report yet: the hardness form opens, silently
        waitFor(() -> current() instanceof MyHoHardreportpost && !requests("getReport").isEmpty());
        // The form may load asynchronously after the getReport request, so the test settles before
        // checking that no not-found toast appeared.
        settle();
        assertFalse(toast().contains("不存在"));
    }

    @Test
    public void acceptingRulesAndDocuments() {
        // With only the seeded logs, EP-002 is departed, so acceptance is refused and no
        // ConfirmOrder request may be sent.
        openList("1001", "123456");
        openRow("EP-001");
        waitFor(() -> current() instanceof MyHoListFragmentTest2);
        click(R.id.pop_list);
        waitFor(() -> dialogText().contains("接单失败!按如下方法操作后再尝试接单")); // EP-002 of this worker is under way (departed)
        assertTrue(requests("ConfirmOrder").isEmpty());
        click(R.id.pop_CoA); // no technical agreement on this order
        waitFor(() -> dialogText().contains("暂无指导书"));
        // The documents entry still opens MyJobInfoBookFile even though the order has no guide.
        click(R.id.dispatchlist_CoA);
        waitFor(() -> current() instanceof MyJobInfoBookFile);
    }

    @Test
    public void someoneElsesOrderShowsItsDetailsAndReadingIsConfirmed() {
        openList("1002", "654321");
        openRow("EP-001");
        waitFor(() -> current() instanceof MyHoInfoFragment && screenText().contains("舟山市定海区"));
        // An order belonging to another worker opens the details fragment with type 2, rather than
        // the acceptance screen MyHoListFragmentTest2.
        assertEquals(2, current().getArguments().getInt("type"));
        click(R.id.dispatchlist_readed);
        waitFor(() -> dialogText().contains("阅读完毕"));
        // The read is expected as the first horeads row, and it records the order's dispatch code
        // with the reader's staff number.
        Map<String, Object> read = backend.table("horeads").get(0);
        assertEquals("PG2024001", read.get("str_DispatchCode"));
        assertEquals("1002", read.get("PersonCode"));
    }

    @Test
    public void arrivalIsReportedAndTheNextStepOpens() {
        openList("1001", "123456");
        openRow("EP-002"); // accepted and departed: the progress tab opens
        waitFor(() -> current() instanceof MyHoInfoFragment && checkBox(R.id.checkBox0_chufa).isChecked());
        assertTrue(checkBox(R.id.checkBox1_didacc).isEnabled());
        // Only the step after the last report is enabled: start stays disabled until arrival has
        // been logged.
        assertTrue(!checkBox(R.id.checkBox2_kaissg).isEnabled());
        click(R.id.ho_didacc);
        waitFor(() -> dialogText().contains("状态变更成功"));
        waitFor(() -> checkBox(R.id.checkBox1_didacc).isChecked() && checkBox(R.id.checkBox2_kaissg).isEnabled());
        Map<String, Object> log = lastLog();
        assertEquals("PG2024002", log.get("DispatchCode"));
        // Arrival is stored as the string status "4", the same form in which logged writes
        // statuses.
        assertEquals("4", log.get("Status"));
        assertEquals("1001", log.get("psnCode"));
    }

    @Test
    public void waitingIsReportedWithItsReason() {
        openList("1001", "123456");
        openRow("EP-002");
        waitFor(() -> current() instanceof MyHoInfoFragment && checkBox(R.id.checkBox0_chufa).isChecked());
        click(R.id.ho_daigong);
        waitFor(() -> dialogText().contains("选择待工原因"));
        AlertDialog reasons = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = reasons.getListView();
        // performItemClick needs an item view, so one is built from the adapter at position 1.
        items.performItemClick(items.getAdapter().getView(1, null, items), 1, 1); // 天气原因
        reasons.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> dialogText().contains("状态变更成功"));
        Map<String, Object> log = lastLog();
        // Waiting is logged as status "0", and the chosen reason text is stored in Reason.
        assertEquals("0", log.get("Status"));
        assertEquals("天气原因", log.get("Reason"));
        waitFor(() -> checkBox(R.id.ho_daigong).isChecked() && !checkBox(R.id.ho_daigong).isEnabled()); // now waiting
    }

    @Test
    public void departingIsReportedOnTheDepartureScreen() {
        // The seed row must be changed before openOrder, because the progress tab reads the chain
        // only when it is opened.
        backend.table("hologs").get(1).put("Status", "2"); // accepted, not yet departed
        openOrder(() -> checkBox(R.id.checkBox0_chufa).isEnabled() && !checkBox(R.id.checkBox1_didacc).isEnabled());
        click(R.id.ho_chufa);
        waitFor(() -> current() instanceof MyHoToolFragment);
        assertEquals("PG2024002", text(R.id.txtHoToolDispatchCode));
        assertEquals("EP-002", text(R.id.txtHoToolProNo));
        // Departure is confirmed on MyHoToolFragment, which reports success with a toast and
        // returns to progress, instead of showing a dialog.
        click(R.id.btnHoToolDepart);
        waitFor(() -> current() instanceof MyHoInfoFragment && checkBox(R.id.checkBox0_chufa).isChecked());
        assertEquals("状态变更成功", toast());
        assertTrue(checkBox(R.id.checkBox1_didacc).isEnabled());
        Map<String, Object> log = lastLog();
        assertEquals("3", log.get("Status"));
        assertEquals("PG2024002", log.get("DispatchCode"));
        assertEquals("1001", log.get("psnCode"));
    }

    @Test
    public void returningIsReportedWithItsDestination() {
        // Five later reports take the chain up to status "11", where checkBox6 is checked and
        // returning is the next step.
        logged("4", "5", "6", "7", "11");
        openOrder(() -> checkBox(R.id.checkBox6_baoyanwc).isChecked());
        assertTrue(checkBox(R.id.checkBox7_fanhui).isEnabled());
        click(R.id.ho_dadiback);
        waitFor(() -> dialogText().contains("选择目的地"));
        pick(1); // 抵达下一船厂
        confirm();
        waitFor(() -> dialogText().contains("状态变更成功"));
        // The chosen destination is logged as status "13", and its label then replaces the
        // checkbox text.
        assertEquals("13", lastLog().get("Status"));
        waitFor(() -> checkBox(R.id.checkBox7_fanhui).isChecked() && !checkBox(R.id.checkBox7_fanhui).isEnabled());
        assertEquals("抵达下一船厂", checkBox(R.id.checkBox7_fanhui).getText().toString());
        assertTrue(!checkBox(R.id.ho_zanting).isEnabled() && !checkBox(R.id.ho_daigong).isEnabled()); // the job is over: no pause, no waiting
    }

    @Test
    public void pauseAndWaitingNeedAReason() {
        openOrder(() -> checkBox(R.id.checkBox0_chufa).isChecked());
        click(R.id.ho_daigong);
        waitFor(() -> dialogText().contains("选择待工原因"));
        // Confirming with nothing picked is refused by a toast; the InsertLogDetails check below
        // proves that neither refusal sent a log.
        confirm(); // no reason picked
        waitFor(() -> toast().equals("请选择或填写其它具体原因原因"));
        click(R.id.ho_zanting);
        waitFor(() -> dialogText().contains("请选择暂停的原因"));
        confirm();
        waitFor(() -> toast().equals("请选择暂停原因"));
        assertTrue(requests("InsertLogDetails").isEmpty());
        click(R.id.ho_zanting);
        waitFor(() -> dialogText().contains("请选择暂停的原因"));
        pick(4); // 午休
        confirm();
        waitFor(() -> dialogText().contains("状态变更成功"));
        Map<String, Object> log = lastLog();
        // Index 4 of the pause reasons gives status "14", with the picked label stored as Reason.
        assertEquals("14", log.get("Status"));
        assertEquals("午休", log.get("Reason"));
        waitFor(() -> checkBox(R.id.ho_zanting).isChecked() && !checkBox(R.id.ho_zanting).isEnabled()); // now paused
    }

    @Test
    public void workLogAndTravelRecordAreStored() {
        openOrder(() -> checkBox(R.id.checkBox0_chufa).isChecked());
        click(R.id.ho_log);
        waitFor(() -> current() instanceof MyHoLog);
        // The time shown by default is captured here and later compared with the stored Date, so
        // the form sends it unchanged.
        String time = text(R.id.ho_travel_time11); // now, by default
        click(R.id.ho_log_sub);
        waitFor(() -> toast().equals("数据请填写完整")); // no progress chosen
        click(R.id.ho_work_type);
        waitFor(() -> dialogText().contains("选择当前项目进度"));
        // Unlike the progress reports, the work log stores Status as the picked label text, not as
        // a numeric code.
        pick(7); // 离开船厂
        confirm();
        type(R.id.holog_beizhu, "设备交验完毕");
        click(R.id.ho_log_sub);
        // The log is written to the same hologs table, so lastLog now returns this row.
        waitFor(() -> current() instanceof MyHoTravel); // leaving the shipyard asks for the travel record
        Map<String, Object> log = lastLog();
        assertEquals("离开船厂", log.get("Status"));
        assertEquals("设备交验完毕", log.get("Remark"));
        assertEquals(time, log.get("Date"));
        assertEquals("PG2024002", log.get("DispatchCode"));

        click(R.id.ho_travel_type);
        waitFor(() -> dialogText().contains("选择主要交通方式"));
        pick(1); // 高铁
        confirm();
        type(R.id.ho_travel_num, "G1234");
        type(R.id.ho_travel_start, "大连");
        type(R.id.ho_travel_end, "上海");
        click(R.id.ho_travel_pic); // the ticket photo
        takePhoto();
        click(R.id.ho_travel_sub);
        waitFor(() -> toast().equals("提交成功"));
        Map<String, Object> trip = backend.table("hotrips").get(0);
        assertEquals("高铁", trip.get("TravelTool"));
        assertEquals("G1234", trip.get("TrainNumber"));
        assertEquals("大连", trip.get("DepartureLocation"));
        assertEquals("上海", trip.get("Arrived"));
        assertEquals("EP-002", trip.get("ProjectNumber"));
        // The ticket photo is checked only by the length of its stored form, at more than 100
        // characters.
        assertTrue(String.valueOf(trip.get("fileBytes")).length() > 100);
        waitFor(() -> current() instanceof MyHoLog);
    }

    @Test
    public void processDataAndStepPhotosAreSavedAndLoadedAgain() {
        logged("4", "5");
        // Reports "4" and "5" mark the start of work, which the step form needs before it loads
        // the seeded values checked next.
        openOrder(() -> checkBox(R.id.checkBox2_kaissg).isChecked());
        click(R.id.ho_shujv2);
        waitFor(() -> current() instanceof MyHoStepAllFrgment && text(R.id.workstep_Et_2_huyangpihao).equals("EPX-2405"));
        assertEquals("全量", text(R.id.workstep_Et_1_hyghjpb_last));
        assertTrue(radio(R.id.radioButton_tmj_1).isChecked());
        // No nameplate photo has been taken yet, so the button does not show the tick bitmap.
        assertFalse(isCorrect(R.id.workstep_camera_mingpai));
        type(R.id.workstep_Et_2_huyangpihao, "EPX-2406");
        // "12" is saved as "12.0", so the value goes through a floating-point number before being
        // stored.
        type(R.id.workstep_hmwtsl, "12");
        // A lone "." does not parse as a number and is saved as an empty string, as the
        // BoltHoleRaceTubeSize check shows.
        type(R.id.workstep_lscc1, "."); // not a number: sent as a blank field
        radio(R.id.radioButton_bt1).setChecked(true);
        click(R.id.workstep_camera_mingpai); // the nameplate photo
        waitFor(() -> dialogText().contains("选择上传图片方式"));
        pick(0);
        takePhoto();
        waitFor(() -> isCorrect(R.id.workstep_camera_mingpai));
        click(R.id.worksteptoall_save1);
        waitFor(() -> current() instanceof MyHoInfoFragment);
        Map<String, Object> saved = backend.table("hosteps").get(0);
        assertEquals("EPX-2406", saved.get("EpoxyCode"));
        assertEquals("12.0", saved.get("SpongeBarNumber"));
        assertEquals("", saved.get("BoltHoleRaceTubeSize"));
        assertEquals("true", saved.get("IsUseAcetone"));
        // Saving leaves exactly one hosteps row, which the second visit reads back.
        assertEquals(1, backend.table("hosteps").size());
        // Saving the step data also asks for the report PDF, with reportType=HR.
        assertTrue(requests("ReportPDF_New").get(0).contains("reportType=HR"));

        click(R.id.ho_shujv2);
        waitFor(() -> current() instanceof MyHoStepAllFrgment && text(R.id.workstep_Et_2_huyangpihao).equals("EPX-2406"));
        // The reload shows "12.0", the stored form, not the typed "12".
        assertEquals("12.0", text(R.id.workstep_hmwtsl));
        assertTrue(radio(R.id.radioButton_bt1).isChecked());
        waitFor(() -> isCorrect(R.id.workstep_camera_mingpai));
    }

    @Test
    public void hardnessValuesAreStoredAndTheInspectionVideoIsUploadedInChunks() throws Exception {
        BDLocation fix = new BDLocation();
        fix.setAddrStr("大连市甘井子区");
        // The location fix is static and outlives the test, so noDeviceFix clears it afterwards.
        LocationClient.deviceFix = fix;
        openOrder(() -> checkBox(R.id.checkBox0_chufa).isChecked());
        click(R.id.ho_hardreport);
        waitFor(() -> current() instanceof MyHoHardreportpost && !requests("getReport").isEmpty());
        settle(); // the saved values are loaded
        type(R.id.ho_hard_z1, "36.5");
        click(R.id.ho_hard_save);
        // A value without a chosen minimum hardness is refused, and nothing needs to be stored for
        // that.
        waitFor(() -> toast().equals("最小所需硬度不能为空，请选择!"));
        radio(R.id.radiobtn1).setChecked(true);
        type(R.id.ho_hard_zb1, "A1");
        type(R.id.ho_hard_r1, "37");
        click(R.id.ho_hard_save);
        // Without a logged finish, the values are still stored, but the report is not generated.
        waitFor(() -> toast().equals("施工未完成")); // the values are kept; the report waits for the finish
        Map<String, Object> hr = null;
        // The loop keeps the last HR row for PG2024002 and skips any other report rows in the
        // table.
        for (Map<String, Object> r : backend.table("ho2reports")) if ("HR".equals(r.get("Type")) && "PG2024002".equals(r.get("DispatchCode"))) hr = r;
        assertEquals("35", hr.get("MinNum"));
        assertEquals("36.5", hr.get("PortSidePointOne"));
        assertEquals("A1", hr.get("PortSidePointName1"));
        assertEquals("37", hr.get("STBSidePointOne"));

        click(R.id.voide_btn);
        waitFor(() -> dialogText().contains("选择上传视频方式"));
        pick(0); // 录制
        // 600000 bytes are recorded; the upload sends 524288 bytes (512 KiB) first and then the
        // remaining 75712, hence two UPLoadFile requests.
        byte[] video = record(600000);
        waitFor(() -> current() instanceof VideoPlayFragment && shadowOf((VideoView) activity.findViewById(R.id.videoView)).getVideoPath() != null); // plays after 3 s
        click(R.id.txtRight); // 上传视频
        waitFor(() -> toast().equals("视频上传完成"));
        assertEquals(2, requests("UPLoadFile").size()); // 512 KiB, then the rest
        Map<String, Object> row = backend.table("hovideos").get(0);
        assertEquals("PG2024002", row.get("PGCode"));
        // The file served under ImgSrc must equal the recorded bytes, which proves the chunks were
        // joined in order.
        assertArrayEquals(video, read(Constants.BOOKFILE_Ho_URL + row.get("ImgSrc")));
        waitFor(() -> current() instanceof MyHoHardreportpost && text(R.id.ho_hard_z1).equals("36.5")); // back, the values loaded again
        assertEquals("37", text(R.id.ho_hard_r1));
        assertTrue(radio(R.id.radiobtn1).isChecked());
    }

    @Test
    public void inspectionVideosAreListedDownloadedPlayedAndDeleted() throws Exception {
        byte[] video = new byte[3000];
        // The fixed seed 3 makes the 3000 bytes reproducible, so they can be compared after the
        // download.
        new Random(3).nextBytes(video);
        uploaded("HR-PG2024002-1", video); // uploaded earlier from the hardness screen
        openOrder(() -> checkBox(R.id.checkBox0_chufa).isChecked());
        // The video entry sits on tab 1, so the tab is switched before ho_Video is clicked.
        click(R.id.fragment_servicecenter_maintenancepicture_txt_before); // tab 1, the order's details
        click(R.id.ho_Video);
        waitFor(() -> current() instanceof HRVideoFragment && screenText().contains("HR-PG2024002-1.mp4"));
        assertTrue(screenText(), screenText().contains("上传时间："));
        item("HR-PG2024002-1.mp4").performClick();
        waitFor(() -> dialogText().contains("下载该视频文件?"));
        confirm();
        waitFor(() -> current() instanceof VideoPlayFragment);
        // The expected local path comes from FileUtils.getRecordFilePath, using the project number
        // EP-002 and the file name.
        File local = new File(FileUtils.getRecordFilePath(activity, "EP-002", "HR-PG2024002-1.mp4"));
        assertEquals(local.getPath(), ((VideoPlayFragment) current()).getFilePath());
        assertArrayEquals(video, Files.readAllBytes(local.toPath()));
        activity.onBackPressed();
        // "已加载" must be present after returning, so the list marks the file as already downloaded.
        waitFor(() -> current() instanceof HRVideoFragment && screenText().contains("已加载"));
        item("HR-PG2024002-1.mp4").performLongClick();
        waitFor(() -> dialogText().contains("删除该视频文件?"));
        confirm();
        waitFor(() -> !screenText().contains("HR-PG2024002-1.mp4"));
        assertTrue(backend.table("hovideos").isEmpty());
    }

    @Test
    public void theHardnessReportIsMadeOnceTheFinishIsLogged() throws Exception {
        // Reports "4" and "5" leave the finish as the next enabled step.
        logged("4", "5");
        openOrder(() -> checkBox(R.id.checkBox4_shigwc).isEnabled());
        click(R.id.ho_shigongwanchengstart); // tab 2: the work is finished
        waitFor(() -> dialogText().contains("状态变更成功"));
        click(R.id.ho_hardreport);
        waitFor(() -> current() instanceof MyHoHardreportpost && !requests("getReport").isEmpty());
        settle();
        type(R.id.ho_hard_z1, "36.5");
        radio(R.id.radiobtn1).setChecked(true);
        click(R.id.ho_hard_save);
        waitFor(() -> toast().equals("报告生成成功"));
        // The HR report for this order is expected at index 1 of ho2reports.
        Map<String, Object> hr = backend.table("ho2reports").get(1);
        assertEquals("HR-PG2024002.pdf", hr.get("PDFFileSrc"));
        assertEquals("36.5", hr.get("PortSidePointOne"));
        byte[] report = read(Constants.BOOKFILE_Ho_REP_URL + hr.get("PDFFileSrc")); // its PDF is served and carries the order and values
        // The served PDF must carry "key: value" text lines for the order code and the stored
        // value.
        assertTrue(pdfText(report).contains("DispatchCode: PG2024002") && pdfText(report).contains("PortSidePointOne: 36.5"));
        // The next save shows the same toast text, so the toasts are reset to make the wait see
        // the new one.
        ShadowToast.reset();
        type(R.id.ho_hard_z1, "37.5");
        click(R.id.ho_hard_save);
        waitFor(() -> toast().equals("报告生成成功"));
        byte[] again = read(Constants.BOOKFILE_Ho_REP_URL + hr.get("PDFFileSrc")); // made again from the new value
        // The file name is unchanged, but its bytes must differ and carry the new value, so the
        // report is regenerated on every save.
        assertTrue(pdfText(again).contains("PortSidePointOne: 37.5") && !java.util.Arrays.equals(report, again));
        activity.onBackPressed();
        waitFor(() -> current() instanceof MyHoInfoFragment);
        click(R.id.fragment_servicecenter_maintenancepicture_txt_before); // tab 1, its 工艺数据
        click(R.id.ho_disdata);
        // The process-data view must show the latest saved value, 37.5, and not the first one.
        waitFor(() -> current() instanceof HoDataFragment && text(R.id.left_num1).equals("37.5"));
    }

    @After
    public void noDeviceFix() {
        LocationClient.deviceFix = null;
    }

    /** Opens the worker's order EP-002 (tab 2, its progress) and waits until the chain shows the condition. */
    private void openOrder(BooleanSupplier loaded) {
        openList("1001", "123456");
        openRow("EP-002");
        // The chain request is required as well, so the caller's condition is judged on loaded
        // progress rather than on the initial box states.
        waitFor(() -> current() instanceof MyHoInfoFragment && !requests("getAllStatusByDispatchCode").isEmpty() && loaded.getAsBoolean());
    }

    /** Adds progress reports of EP-002, one a day after the seed's. */
    private static void logged(String... statuses) {
        for (int i = 0; i < statuses.length; i++) {
            // Rows are built with the same keys and string values as the seeded logs, so the chain
            // reads them alike.
            Map<String, Object> row = new java.util.LinkedHashMap<>();
            row.put("DispatchCode", "PG2024002");
            row.put("Status", statuses[i]);
            row.put("psnCode", "1001");
            row.put("Reason", "");
            // The day is 11 plus the argument position, so the reports are ordered as the
            // arguments are given.
            row.put("Date", "2024-05-" + (11 + i) + " 08:00:00");
            backend.table("hologs").add(row);
        }
    }

    private static Map<String, Object> lastLog() {
        List<Map<String, Object>> logs = backend.table("hologs");
        // Rows are appended, so the last one is the most recent insert; an empty table would
        // throw.
        return logs.get(logs.size() - 1);
    }

    /** Taps an item of the list dialog that shows. */
    private static void pick(int index) {
        Dialog d = ShadowDialog.getLatestDialog();
        // Screens use both the support and the platform AlertDialog, and both provide getListView.
        ListView items = d instanceof AlertDialog ? ((AlertDialog) d).getListView() : ((android.app.AlertDialog) d).getListView();
        items.performItemClick(items.getAdapter().getView(index, null, items), index, index);
        idle();
    }

    /** Taps the positive button of the dialog that shows. */
    private static void confirm() {
        Dialog d = ShadowDialog.getLatestDialog();
        (d instanceof AlertDialog ? ((AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE)
                : ((android.app.AlertDialog) d).getButton(android.app.AlertDialog.BUTTON_POSITIVE)).performClick();
        idle();
        // The 350 ms pause lets the confirmation's follow-up start before the caller begins its
        // wait.
        pause(350);
    }

    private RadioButton radio(int id) {
        return activity.findViewById(id);
    }

    /** Whether the photo button shows the tick of a photo taken. */
    private boolean isCorrect(int id) {
        android.graphics.drawable.Drawable shown = ((ImageView) activity.findViewById(id)).getDrawable();
        // Bitmaps are compared pixel by pixel against icon_correct, so any other drawable class or
        // image counts as no photo.
        return shown instanceof BitmapDrawable && ((BitmapDrawable) shown).getBitmap()
                .sameAs(((BitmapDrawable) ContextCompat.getDrawable(activity, R.drawable.icon_correct)).getBitmap());
    }

    /** The watermark recorder the screen started for a result: the system camera writes the video, its result goes back to the screen. */
    private byte[] record(int size) throws Exception {
        // This is the recorder start the screen requested; its intent is reused so the recorder
        // sees the same extras.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        Activity recorder = Robolectric.buildActivity(RecordedActivity.class, started.intent).setup().get();
        recorder.findViewById(com.xm.videolibrary.R.id.btnRecord).performClick();
        // The record button starts the system camera for a result; that request holds the output
        // Uri.
        ShadowActivity.IntentForResult capture = shadowOf(recorder).getNextStartedActivityForResult();
        byte[] video = new byte[size];
        new Random(7).nextBytes(video);
        // The seeded random bytes are written to the EXTRA_OUTPUT path, as the camera would write
        // them.
        Files.write(new File(((Uri) capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).toPath(), video);
        // The camera's OK result is delivered to the recorder, which then sets its own result.
        shadowOf(recorder).receiveResult(capture.intent, Activity.RESULT_OK, null);
        // The recorder's result code and intent are forwarded to the screen's pending request,
        // completing the chain.
        shadowOf(activity).receiveResult(started.intent, shadowOf(recorder).getResultCode(), shadowOf(recorder).getResultIntent());
        idle();
        return video;
    }

    /** Posts a whole video as one chunk to the stand-in, as the hardness screen's upload does. */
    private static void uploaded(String name, byte[] video) throws Exception {
        StringBuilder ints = new StringBuilder();
        // Each byte is written as an unsigned value from 0 to 255, comma-separated; for example,
        // byte -1 becomes 255.
        for (byte b : video) ints.append(ints.length() == 0 ? "" : ",").append(b & 0xFF);
        // The whole video goes out as a single chunk, with Index 0 and Finish true.
        String json = "[{\"FileName\":\"" + name + "\",\"jsonBytes\":[" + ints + "],\"GUID\":\"g-" + name + "\",\"Index\":0,\"Finish\":true,\"PGCode\":\"PG2024002\"}]";
        HttpURLConnection c = (HttpURLConnection) new URL(APIConstants.API_ECHOCKING_DISPATCH + "UPLoadFile").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(("json=" + URLEncoder.encode(json, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        // A response code of 200 is required before the test goes on to the screen.
        assertEquals(200, c.getResponseCode());
    }

    private static byte[] read(String url) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = new URL(url).openStream()) {
            byte[] buf = new byte[8192];
            // The loop reads until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** The list item (a direct child of its RecyclerView) that shows the text. */
    private View item(String text) {
        View v = find(activity.getWindow().getDecorView(), text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    private android.widget.CheckBox checkBox(int id) {
        return activity.findViewById(id);
    }

    private void openList(String staffNo, String password) {
        signIn(staffNo, password);
        openTile();
    }

    /** Home → the eChocking tile, once the home screen has started up. */
    private void openTile() {
        // The tile must be drawn, and the home screen's getEMP_Exam request must have gone out,
        // before tapping.
        waitFor(() -> find(activity.getWindow().getDecorView(), "eChocking") != null && !requests("getEMP_Exam").isEmpty());
        settle(); // the home screen's own start-up (it loads 400 ms after it shows)
        View v = find(activity.getWindow().getDecorView(), "eChocking");
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        idle();
        pause(350);
    }

    /** The list row that shows the given EP code. */
    private View row(String epCode) {
        ListView list = activity.findViewById(R.id.fragment_myHo_listview);
        // Only the rows currently laid out are searched, so the target order must be visible on
        // screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), epCode) != null) return list.getChildAt(i);
        }
        // Failing here includes the screen text, which shows what the list actually held.
        throw new AssertionError("no row " + epCode + ": " + screenText());
    }

    private List<String> rowTexts(String epCode) {
        List<String> out = new ArrayList<>();
        ViewGroup row = (ViewGroup) row(epCode);
        // Only the direct TextView children are collected; texts in nested groups are left out.
        for (int i = 0; i < row.getChildCount(); i++) {
            if (row.getChildAt(i) instanceof TextView) out.add(((TextView) row.getChildAt(i)).getText().toString());
        }
        return out;
    }

    private void openRow(String epCode) {
        waitFor(() -> screenText().contains(epCode));
        // The click goes to list_item_ho_prolist inside the row, not to the row view.
        row(epCode).findViewById(R.id.list_item_ho_prolist).performClick();
        idle();
        pause(350);
    }
}
