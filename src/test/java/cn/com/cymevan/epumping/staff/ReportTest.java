/*
 * Exercises work reports: the sent and received lists with this month's score and rank, the
 * refusal of an empty report, and a full draft-then-submit cycle with a work item, a client
 * contact, a picture and an attachment. ratedThisMonth copies a stored report and its rating into
 * the current month with a lower score, so the month's figures can be told apart from the older
 * report's. Picture picking is answered without a gallery. pickPhoto writes a small PNG, serves
 * its path through the Gallery provider registered for the media authority, and returns the
 * content uri as the activity result. rows counts list entries without header and footer views.
 */
package cn.com.cymevan.epumping.staff;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.index.AddressBookFragment;
import cn.com.cymevan.epumping.staff.projectmanage.ReportAddTodayWorkDetailsFragment;
import cn.com.cymevan.epumping.staff.projectmanage.ReportEvaluateFragment;
import cn.com.cymevan.epumping.staff.projectmanage.ReportListFragment;
import cn.com.cymevan.epumping.staff.projectmanage.ReportWriteFragment;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.ReportListsBean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** J1 (sent and received work reports, my report score) and J2 (writing a report: the draft, then its submission; an empty report refused). */
public class ReportTest extends AppTestBase {
    @Test
    public void reportListShowsMySentReportsMyScoreAndTheReportsSentToMe() {
        // The copied report is dated in this month so that it and its 3-star rating count towards
        // this month's figures.
        java.time.LocalDate day = ratedThisMonth();
        openReports();
        ListView list = activity.findViewById(R.id.ReportList);
        // Both the rows and the score load separately, so the test waits for both.
        waitFor(() -> rows(list) == 2 && text(R.id.TheMonthReportScore).length() > 0);
        // The sent list opens first, showing the signed-in user's own reports.
        assertEquals("1001", ((ReportListsBean) list.getAdapter().getItem(0)).psnCode);
        assertEquals("3分", text(R.id.TheMonthReportScore)); // this month's rating only, not the 4 stars of the report of 4 March 2024
        assertEquals("第1名", text(R.id.TheMonthReportGrade));
        assertEquals(View.GONE, activity.findViewById(R.id.TheMRTiedPerson).getVisibility()); // no one else has the template
        // The day of the month is shown as two digits, for example "02  施工日报".
        assertTrue(screenText().contains(String.format("%02d  施工日报", day.getDayOfMonth()))); // this month's report, the newest
        click(R.id.myrevReport);
        // Switching to received reports lists the single report sent to this user.
        waitFor(() -> rows(list) == 1 && "李娜".equals(((ReportListsBean) list.getAdapter().getItem(0)).psnName));
        String last = requests("getWorkReportPage").get(requests("getWorkReportPage").size() - 1);
        // The received list is requested with Type=1, so the latest request is the one checked.
        assertTrue(last, last.contains("Type=1"));
        assertTrue(screenText().contains("项目日报"));
    }

    @Test
    public void anEmptyReportIsRefusedBeforeAnythingIsSent() {
        ratedThisMonth();
        openWriter();
        // The writer's dialog shows the month's total, which is the 3 stars of the copied report.
        assertTrue(dialogText().contains("本月总分：3分"));
        click(R.id.submitReport);
        // Validation refuses the submission and no insertWorkReport_New request is made.
        assertEquals("完成工作不能为空!", toast());
        assertTrue(requests("insertWorkReport_New").isEmpty());
    }

    @Test
    public void aDraftWithAWorkItemPhotoAndAttachmentIsSavedThenSubmittedAndListedAsSent() throws Exception {
        // The file is named .docx but holds PDF header bytes. The stored fileType below follows
        // the name, not the contents.
        File pdf = new File(Environment.getExternalStorageDirectory(), "方案.docx");
        Files.write(pdf.toPath(), "%PDF-1.4".getBytes());
        openWriter();
        click(R.id.addTodayWork); // the draft is saved first, then the work item's editor opens for it
        waitFor(() -> current() instanceof ReportAddTodayWorkDetailsFragment);
        type(R.id.et_addTodayWorkDetails, "3号泵更换机封");
        click(R.id.clientTodayWorkDetails);
        // The address book is tapped in two steps, first the company and then the contact inside
        // it. Each tap is retried until the row is there.
        waitFor(() -> current() instanceof AddressBookFragment && tapRow(R.id.recyclerView, "东海船厂"));
        waitFor(() -> tapRow(R.id.recyclerView, "王强"));
        click(R.id.txtRight);
        // The chosen contact's name is shown followed by a separator.
        waitFor(() -> text(R.id.clientTodayWorkDetails).equals("王强 、"));
        click(R.id.sure_TodayWorkDetails);
        waitFor(() -> current() instanceof ReportWriteFragment && workItem().equals("3号泵更换机封"));
        Map<String, Object> item = row("reportworkitems", "CONTENT", "3号泵更换机封");
        assertEquals(backend.table("reports").get(0).get("XMID"), item.get("REPORT_ID")); // today's draft, saved first
        // The saved work item keeps the contact's phone in its cusList.
        assertEquals("13900000001", ((Map<?, ?>) ((List<?>) item.get("cusList")).get(0)).get("cus_Phone"));
        click(R.id.reportFile); // a picture picked after an attachment still shows in slot 1; both are taken off again
        waitFor(() -> tapRow(R.id.recyclerView, "方案.docx"));
        // The attachment is shown by its full path.
        waitFor(() -> current() instanceof ReportWriteFragment && text(R.id.reportFile_name).equals(pdf.getPath()));
        pickPhoto();
        waitFor(() -> activity.findViewById(R.id.img1_lay).getVisibility() == View.VISIBLE);
        // Both the picture and the attachment are removed before being added again in the other
        // order.
        click(R.id.iv_delete1);
        click(R.id.clearPDF);

        // The second round adds the picture first and then the file.
        pickPhoto();
        waitFor(() -> activity.findViewById(R.id.img1_lay).getVisibility() == View.VISIBLE);
        click(R.id.reportFile);
        waitFor(() -> tapRow(R.id.recyclerView, "方案.docx"));
        waitFor(() -> current() instanceof ReportWriteFragment && text(R.id.reportFile_name).equals(pdf.getPath()));
        type(R.id.et_nextPlan, "明天试车");
        click(R.id.saveReport);
        waitFor(() -> "保存草稿成功!".equals(toast()));
        Map<String, Object> draft = backend.table("reports").get(0);
        assertEquals("1", draft.get("STATUS"));
        assertEquals("明天试车", draft.get("PLAN_DESC"));
        // Stored file names follow the order of addition: pic0 for the picture and file1 for the
        // attachment.
        assertEquals("[pic0, file1]", String.valueOf(((List<?>) draft.get("reportFile")).stream().map(f -> ((Map<?, ?>) f).get("fileName")).collect(java.util.stream.Collectors.toList())));
        assertEquals(".docx", ((Map<?, ?>) ((List<?>) draft.get("reportFile")).get(1)).get("fileType"));

        // activity already exists here, so openWriter skips signing in and reopens the writer on
        // the saved draft.
        openWriter();
        waitFor(() -> text(R.id.et_nextPlan).equals("明天试车") && workItem().equals("3号泵更换机封"));
        click(R.id.submitReport);
        waitFor(() -> "新增日报成功!".equals(toast()));
        // The same row map now reads "2", so submission updates the draft in place rather than
        // adding a report.
        assertEquals("2", draft.get("STATUS"));
        // Both files stay attached after submission.
        assertEquals(2, ((List<?>) draft.get("reportFile")).size());
        ListView list = activity.findViewById(R.id.ReportList);
        click(R.id.mysendReport);
        waitFor(() -> rows(list) == 2);
        int newest = list.getHeaderViewsCount(); // the submitted report opens from the list with what was written
        list.performItemClick(list.getAdapter().getView(newest, null, list), newest, 0);
        idle();
        waitFor(() -> current() instanceof ReportEvaluateFragment && text(R.id.tvd_nextPlan).equals("明天试车"));
        // The detail page shows today's date in the short M月d日 form.
        assertEquals(new java.text.SimpleDateFormat("M月d日").format(new java.util.Date()), text(R.id.txt_reportd));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lay_pic).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lay_file).getVisibility());
    }

    /** A copy of 张伟's report of 4 March 2024 (rated 4 stars by 李娜) dated this month, rated 3 stars. */
    private java.time.LocalDate ratedThisMonth() {
        // For example, a run on the 15th dates the copy on the 1st, and a run on the 1st dates it
        // on the 2nd, so it always lands in this month and is never today.
        java.time.LocalDate today = java.time.LocalDate.now(), day = today.withDayOfMonth(today.getDayOfMonth() == 1 ? 2 : 1); // not today's, which the writer opens
        // Copies the stored report R1 and its rating so the originals stay unchanged.
        Map<String, Object> report = new java.util.LinkedHashMap<>(row("reports", "XMID", "R1")), rating = new java.util.LinkedHashMap<>(row("reportevals", "REPORT_ID", "R1"));
        report.put("XMID", "R9");
        // Dates are stored as ISO local date-times.
        report.put("REPORT_DATE", day + "T00:00:00");
        report.put("CREATETIME", day + "T18:10:00");
        rating.put("XMID", "E9");
        rating.put("REPORT_ID", "R9");
        rating.put("EVAL_SCORE", "3");
        backend.table("reports").add(report);
        backend.table("reportevals").add(rating);
        return day;
    }

    private void openReports() {
        signIn("1001", "123456");
        // Also waits for the user's person number, which the report screens need.
        waitFor(() -> screenText().contains("工时打卡") && Constants.USER.getcPsn_Num() != null);
        tapMenu("工作汇报");
    }

    private void openWriter() {
        // Signs in only on the first call. Later calls reuse the running activity.
        if (activity == null) openReports();
        waitFor(() -> current() instanceof ReportListFragment);
        click(R.id.txtRight);
        // The writer is ready once it shows its recipient and the template request has gone out.
        waitFor(() -> current() instanceof ReportWriteFragment && text(R.id.WreportObject).contains("李娜") && !requests("getTemplateReport").isEmpty());
        // Extra idle rounds let the writer's remaining loads finish before the test types.
        for (int i = 0; i < 5; i++) {
            idle();
            pause(50);
        }
    }

    /** The text of the only work item the report lists, "" while it lists none or several. */
    private String workItem() {
        RecyclerView list = activity.findViewById(R.id.rcv_report_todaywork);
        if (list.getAdapter() == null || list.getAdapter().getItemCount() != 1) return "";
        // Binds a fresh holder for position 0 rather than reading laid-out children, so the result
        // does not depend on layout having run.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().bindViewHolder(row, 0);
        return ((TextView) row.itemView.findViewById(R.id.item_txtTodaywork)).getText().toString();
    }

    /** Answers the gallery the screen opens with a picture that the media store serves. */
    private void pickPhoto() throws Exception {
        // A 40 by 30 PNG in the cache directory serves as the picked picture.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pump.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Uri uri = Uri.parse("content://media/external/images/media/7");
        ContentResolver resolver = activity.getContentResolver();
        // Opening the content uri on the resolver then reads the PNG's bytes.
        Shadows.shadowOf(resolver).registerInputStream(uri, new java.io.FileInputStream(png));
        // Registers Gallery for the media authority, so a query on the uri returns the file path.
        Robolectric.setupContentProvider(Gallery.class, "media");
        // The path is static because the provider instance is built by Robolectric, not by the
        // test.
        Gallery.path = png.getPath();
        click(R.id.reportPicture);
        // The picture button must have asked for ACTION_PICK with a result.
        ShadowActivity.IntentForResult asked = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, asked.intent.getAction());
        // Returns the uri as a successful pick, and idle lets the screen show the picture.
        Shadows.shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(uri));
        idle();
    }

    /** The media store's answer to the screen's question for a picture's file path. */
    public static class Gallery extends ContentProvider {
        static String path;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            c.addRow(new Object[]{path});
            return c;
        }

        /**
         * The remaining operations are inert. Only query matters to the screen.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * ListView counts header and footer views among its items, so both are subtracted to get the
     * report rows.
     */
    private static int rows(ListView list) {
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }
}
