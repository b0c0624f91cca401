/*
 * Drives the project-management screens of the staff app under Robolectric, clicking through
 * fragments as a user would and checking what they show, which requests they log and which rows
 * land in the test backend's tables. The private helpers build on each other: home signs in and
 * waits for the dashboard, projectList and analysis open a tile from it, and the row helpers find
 * a list row by the text it shows before tapping it. Tests that check period figures first move
 * seed dates onto the current month, quarter or year, because the screens count relative to today.
 * The FileImageView shadow lets a picked photo be shown straight from its file.
 */
package cn.com.cymevan.epumping.staff;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Map;

import cn.com.cymevan.epumping.staff.projectmanage.AddProjectFragment;
import cn.com.cymevan.epumping.staff.projectmanage.ContractListFragment;
import cn.com.cymevan.epumping.staff.projectmanage.IndividualTimeFragment;
import cn.com.cymevan.epumping.staff.projectmanage.ManHourAnalysisFragment;
import cn.com.cymevan.epumping.staff.projectmanage.ProManagerAnalysisFragment;
import cn.com.cymevan.epumping.staff.projectmanage.ProManagerListFragment;
import cn.com.cymevan.epumping.staff.projectmanage.ProWorkHoursListFragment;
import cn.com.cymevan.epumping.staff.projectmanage.ProcesslistFragment;
import cn.com.cymevan.epumping.staff.projectmanage.ProjectAccountingFragment;
import cn.com.cymevan.epumping.staff.projectmanage.ProjectProfitsListFragment;
import cn.com.cymevan.epumping.staff.projectmanage.ProjectTimeDetailsFragment;
import cn.com.cymevan.epumping.staff.projectmanage.SharingOfProfitsFragment;
import cn.com.cymevan.epumping.staff.projectmanage.SpListsFragment;
import cn.com.cymevan.epumping.staff.projectmanage.ProjectCommentFragment;
import cn.com.cymevan.epumping.staff.projectmanage.ProjectDetailsFragment;
import cn.com.cymevan.epumping.staff.projectmanage.ProjectInfoListFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Area F (a tall screen, so that the home grid lays out the project tiles; picked pictures shown as FileImageView says): F1 project list and details, F2 adding a project, F3 project comments, F7 project analysis,
 * F8 to F11 the analyses reached from it, F12 shared profit. */
@Config(qualifiers = "w400dp-h2000dp", shadows = ProjectTest.FileImageView.class)
public class ProjectTest extends AppTestBase {

    /** Signs in and waits for the home dashboard to load. */
    private void home() {
        // Staff code 1001 is the signed-in user in every test; later assertions expect that code
        // as the stored creator, manager, author and plan owner.
        signIn("1001", "123456");
        // Waits for both the user's name and the ranking line, so the dashboard's data has arrived
        // before any tile is tapped.
        waitFor(() -> screenText().contains("张伟") && screenText().contains("第1名（并列"));
    }

    /** Signs in and opens 项目信息 from the home grid. */
    private void projectList() {
        home();
        clickText("项目信息");
        // The list counts only projects of the default statuses, so its total of five is below the
        // seven stored rows.
        waitFor(() -> current() instanceof ProjectInfoListFragment && screenText().contains("共 5 个项目"));
    }

    @Test
    public void projectListOpensTheDetailsOfAProject() {
        projectList();
        assertTrue(screenText().contains("远洋号主机检修"));
        assertTrue(screenText().contains("海星轮备用泵大修"));
        assertFalse(screenText().contains("长江号环氧浇筑")); // status 3 is not among the default 0;1;2
        // requests returns the logged query strings in order; the first project-list load asks for
        // the default status set.
        assertTrue(requests("getProjectListByToken").get(0).contains("type=0;1;2"));
        clickItem("远洋号主机检修");
        waitFor(() -> current() instanceof ProjectDetailsFragment && screenText().contains("东海船厂"));
        assertEquals("P2024001", text(R.id.txtProDetailsCode));
        assertEquals("张伟", text(R.id.txtProDetailsManager));
        assertEquals("李娜", text(R.id.txtProDetailsPrincipal));
        assertEquals("施工中", text(R.id.txtProDetailsState));
        assertEquals("2024-05-20", text(R.id.txtProDetailsExpectedDate));
    }

    @Test
    public void aKeyboardSearchLooksThroughEveryStatus() {
        projectList();
        // The search starts from the keyboard's search action rather than from a button, so the
        // editor action is fired directly on the field.
        EditText search = activity.findViewById(R.id.etxtSearch);
        search.setText("长江");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> screenText().contains("共 1 个项目"));
        assertTrue(screenText().contains("长江号环氧浇筑"));
        // Index 1 is the second list request, the one the search made after the initial load; it
        // widens the status filter to -1.
        assertTrue(requests("getProjectListByToken").get(1).contains("type=-1"));
    }

    @Test
    public void addedProjectIsStoredAndListed() {
        projectList();
        click(R.id.txtRight);
        waitFor(() -> current() instanceof AddProjectFragment);
        type(R.id.etxtProjectName, "仓库内部盘点");
        click(R.id.projectTypeLayout);
        waitFor(() -> popup() != null && popup().isShowing());
        // The type picker's content view holds the wheel as its third child, which is turned on
        // the unnumbered line below.
        ViewGroup root = (ViewGroup) popup().getContentView();
        ((com.selvenor.ui.wheelView.WheelView) root.getChildAt(2)).setCurrentItem(2);
        // The confirm button is found by its label, not by an id.
        View confirm = find(root, "确定");
        confirm.performClick();
        idle();
        // Wheel index 2 shows this type; the code asserted below as pro_Type is what the form
        // stores for it.
        assertEquals("内部管理", text(R.id.txtProjectType));
        click(R.id.Confirm_add);
        waitFor(() -> "添加成功".equals(toast()));
        // The seed holds seven project rows, as the refusal test checks, so index 7 is the row
        // just inserted.
        Map<String, Object> stored = backend.table("projects").get(7);
        assertEquals("仓库内部盘点", stored.get("pro_Name"));
        assertEquals("005", stored.get("pro_Type"));
        assertEquals("P8", stored.get("pro_Code"));
        waitFor(() -> current() instanceof ProjectInfoListFragment && screenText().contains("共 6 个项目"));
        // listed builds a view for every adapter position, so a row scrolled out of view is still
        // found.
        assertTrue(listed("仓库内部盘点")); // the sixth row, below the screen
        assertEquals("1001", stored.get("pro_ManagerCode")); // its creator manages it, from today
        activity.onBackPressed(); // a new project of 张伟's in the managers' list
        idle();
        clickText("项目分析");
        // The analysis screen counts as loaded once its overall total is no longer empty.
        waitFor(() -> !text(R.id.txt_all_hj).isEmpty());
        click(R.id.txt_manager);
        waitFor(() -> current() instanceof ProManagerListFragment && screenText().contains("李娜"));
        ListView managers = activity.findViewById(R.id.lvw_manager);
        // find returns the matching text view somewhere inside the row, not the row itself.
        View zhang = find(managers, "张伟");
        while (zhang.getParent() != managers) zhang = (View) zhang.getParent();
        // The four values are txt_pro_new_month, txt_pro_jf_month, txt_pro_new_year and
        // txt_pro_jf_year joined by spaces; the new project adds one to each new count and nothing
        // to the other two.
        assertEquals("1 0 1 0", ((TextView) zhang.findViewById(R.id.txt_pro_new_month)).getText() + " " + ((TextView) zhang.findViewById(R.id.txt_pro_jf_month)).getText()
                + " " + ((TextView) zhang.findViewById(R.id.txt_pro_new_year)).getText() + " " + ((TextView) zhang.findViewById(R.id.txt_pro_jf_year)).getText());
    }

    @Test
    public void theAppComesBackWhenTheSystemRecreatesItOnTheFilePicker() {
        projectList();
        click(R.id.txtRight);
        waitFor(() -> current() instanceof AddProjectFragment);
        // getfile opens the file picker fragment, the screen on which the recreation happens.
        click(R.id.getfile);
        waitFor(() -> current() instanceof cn.com.cymevan.epumping.staff.fragment.FilesFilterFragment);
        activity.recreate(); // the pages are made anew from what was saved, the picker too
        idle();
        // Recreation builds a new activity object, so the field is read again from the companion;
        // views looked up through the old reference would belong to the destroyed instance.
        activity = cn.com.cymevan.epumping.staff.index.MainFragmentActivity.Companion.getInstance();
        waitFor(() -> screenText().contains("工时打卡")); // the start shows home, as after any recreation
    }

    @Test
    public void aContractProjectWithContactsAndAPdfIsStoredAndListed() throws Exception {
        // The file goes into external storage so the file picker lists it by name.
        java.io.File pdf = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "浇筑方案.pdf");
        // Its bytes are a short text with a PDF header; they are decoded from the stored record at
        // the end to show the file content itself was sent.
        java.nio.file.Files.write(pdf.toPath(), "%PDF-1.4 浇筑方案".getBytes("UTF-8"));
        projectList();
        click(R.id.txtRight);
        waitFor(() -> current() instanceof AddProjectFragment);
        click(R.id.projectTypeLayout);
        // Wheel index 3 is the type stored below as code 003.
        pickWheel(3);
        assertEquals("环氧浇筑", text(R.id.txtProjectType));
        click(R.id.txtContractNo);
        // tapRow returns false while the contract list has not loaded, so waitFor keeps retrying
        // the tap until the row is there.
        waitFor(() -> current() instanceof ContractListFragment && tapRow(R.id.recyclerView, "HT2024-018"));
        // Choosing a contract fills the owner field from it and returns to the form.
        waitFor(() -> current() instanceof AddProjectFragment && "东海船厂".equals(text(R.id.txtCustomerName1)));
        assertEquals("东海船厂", text(R.id.txtCustomerName)); // the contract names no other client
        assertEquals("HT2024-018", text(R.id.txtContractNo));
        addOwnerContactWangQiang();
        click(R.id.getfile);
        waitFor(() -> current() instanceof cn.com.cymevan.epumping.staff.fragment.FilesFilterFragment && tapRow(R.id.recyclerView, "浇筑方案.pdf"));
        // The file-name view shows the full path of the chosen file, not just its name.
        waitFor(() -> current() instanceof AddProjectFragment && pdf.getPath().equals(text(R.id.reportFile_name)));
        type(R.id.etxtProjectName, "远洋9号主机环氧垫块");
        type(R.id.etxtCustomerDepartment, "设备部");
        type(R.id.etxtProjectSum, "86000");
        click(R.id.deliveryDateLayout);
        // The date wheels are zero-based: the year index is the year minus 1950, so 2027 − 1950 =
        // 77, and month index 2 with day index 14 give the third month and the fifteenth day, as
        // the text checked below shows.
        View dates = popup().getContentView();
        ((com.selvenor.ui.wheelView.WheelView) dates.findViewById(R.id.new_year)).setCurrentItem(2027 - 1950);
        ((com.selvenor.ui.wheelView.WheelView) dates.findViewById(R.id.new_month)).setCurrentItem(2);
        ((com.selvenor.ui.wheelView.WheelView) dates.findViewById(R.id.new_day)).setCurrentItem(14);
        // The set button applies all three wheels at once and closes the picker.
        dates.findViewById(R.id.set).performClick();
        idle();
        assertEquals("2027年03月15日", text(R.id.txtDeliveryDate));
        click(R.id.Confirm_add);
        // Without an industry type the form is refused with a toast; the first wheel entry picked
        // next supplies one, stored as CompanyType 01.
        assertEquals("请选择行业类型", toast());
        click(R.id.industry_type_layout);
        pickWheel(0);
        click(R.id.Confirm_add);
        waitFor(() -> "添加成功".equals(toast()));
        // The newest row is last in the table, whatever the seed size.
        Map<String, Object> stored = backend.table("projects").get(backend.table("projects").size() - 1);
        assertEquals("远洋9号主机环氧垫块", stored.get("pro_Name"));
        assertEquals("003", stored.get("pro_Type"));
        assertEquals("R2024-018", stored.get("ContractNo"));
        assertEquals("DH01", stored.get("pro_CustomerCode"));
        assertEquals("东海船厂", stored.get("pro_Customer"));
        assertEquals("设备部", stored.get("CustomerDepartment"));
        assertEquals("86000", stored.get("ItemAmount"));
        assertEquals("2027-03-15", stored.get("ExpectedDeliveryDate"));
        assertEquals("01", stored.get("CompanyType"));
        // customers is a list of maps; its first entry is the contact added from the address book,
        // with that contact's phone number.
        assertEquals("13900000001", ((Map<?, ?>) ((java.util.List<?>) stored.get("customers")).get(0)).get("ContactNumber")); // stored as the details answer it
        assertEquals(".pdf", stored.get("fileType"));
        // The MIME decoder skips line separators, so it also reads Base64 text that was wrapped
        // into lines.
        assertEquals("%PDF-1.4 浇筑方案", new String(java.util.Base64.getMimeDecoder().decode(String.valueOf(stored.get("bytes"))), "UTF-8"));
        waitFor(() -> current() instanceof ProjectInfoListFragment && listed("远洋9号主机环氧垫块"));
    }

    @Test
    public void pickedEquipmentComesBackToTheFormAndConsumablesAreAdded() {
        newRepairProjectForm();
        click(R.id.chiocepro_shebei_layout);
        // The equipment row's text is matched with the spacing the list shows; the form shows the
        // picked item in its own shorter form.
        waitFor(() -> current() instanceof cn.com.cymevan.epumping.staff.projectmanage.EquipmentListFragment && tapRow(R.id.recyclerView, "离心泵    XM-200 离心泵    EP-0002"));
        waitFor(() -> current() instanceof AddProjectFragment && "离心泵  XM-200".equals(text(R.id.addpro_type)));
        click(R.id.projectConsumables);
        waitFor(() -> current() instanceof cn.com.cymevan.epumping.staff.projectmanage.ProjectConsumablesFragment);
        click(R.id.txtRight);
        waitFor(() -> current() instanceof cn.com.cymevan.epumping.staff.projectmanage.AddConsumablesFragment);
        // Submitting before a material is picked is refused with a toast and saves nothing.
        click(R.id.btnSubmit);
        assertEquals("未添加物料", toast());
        click(R.id.txtName);
        waitFor(() -> current() instanceof cn.com.cymevan.epumping.staff.projectmanage.MaterielListFragment && screenText().contains("固化剂"));
        // The material rows may appear after the first names render, so the tap is retried until
        // the row exists.
        waitFor(() -> tapRow(R.id.recyclerView, "环氧树脂"));
        waitFor(() -> current() instanceof cn.com.cymevan.epumping.staff.projectmanage.AddConsumablesFragment && "环氧树脂".equals(text(R.id.txtName)));
        // Picking a material also fills in its unit.
        assertEquals("kg", text(R.id.txtUnit));
        type(R.id.etxtActualNum, "25");
        click(R.id.btnSubmit);
        waitFor(() -> current() instanceof cn.com.cymevan.epumping.staff.projectmanage.ProjectConsumablesFragment && screenText().contains("环氧树脂"));
        Map<String, Object> plan = backend.table("materialplans").get(0);
        assertEquals("WL-001", plan.get("AccessoriesCode"));
        assertEquals("25", plan.get("ActualNum"));
        assertEquals("1001", plan.get("PersonCode"));
        // Going back from the consumables list must leave the picked equipment still on the form,
        // which the last wait checks.
        activity.onBackPressed();
        idle();
        waitFor(() -> current() instanceof AddProjectFragment && "离心泵  XM-200".equals(text(R.id.addpro_type)));
    }

    @Test
    public void aProjectWithoutANameOrTypeIsRefused() {
        projectList();
        click(R.id.txtRight);
        waitFor(() -> current() instanceof AddProjectFragment);
        click(R.id.Confirm_add);
        assertEquals("请填写项目名称", toast());
        type(R.id.etxtProjectName, "仓库内部盘点");
        click(R.id.Confirm_add);
        assertEquals("请选择项目类型", toast());
        // The pause and idle give any request the refused submits might have started time to reach
        // the backend before checking that none did.
        pause(300);
        idle();
        assertTrue(requests("insertProject_EC").isEmpty());
        // Seven is the seed's project count, so nothing was inserted.
        assertEquals(7, backend.table("projects").size());
    }

    @Test
    public void aCommentIsAddedToAProject() {
        projectList();
        ListView list = activity.findViewById(R.id.lvw);
        // Only rows on screen are children of the ListView, so the project has to be visible; its
        // comment-count view is what opens the comments.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), "远洋号主机检修") != null) list.getChildAt(i).findViewById(R.id.proCommentNum).performClick();
        }
        idle();
        waitFor(() -> current() instanceof ProjectCommentFragment && screenText().contains("缸套已拆检，待更换密封件"));
        assertTrue(screenText().contains("备件明天到货"));
        // An empty comment is refused with a toast before anything is sent.
        click(R.id.bottom_send_tv);
        assertEquals("评论内容不能为空!", toast());
        type(R.id.bottom_comment_et, "密封件已更换");
        click(R.id.bottom_send_tv);
        waitFor(() -> "添加成功!".equals(toast()) && screenText().contains("密封件已更换"));
        // The project already has the two comments shown above, so the new one is row 2 of the
        // table.
        Map<String, Object> stored = backend.table("procomments").get(2);
        assertEquals("P2024001", stored.get("proCode"));
        assertEquals("1001", stored.get("PersonCode"));
        android.support.v7.widget.RecyclerView comments = activity.findViewById(R.id.recv_pro_comment);
        // The list's third child is the new comment, after the two seeded ones.
        View added = comments.getChildAt(2);
        assertTrue(has(added, "密封件已更换") && has(added, "张伟")); // its author, as the seed's comments name theirs
        // The time text is two spaces then hours and minutes, the form the screen uses for a
        // comment made today.
        assertTrue(((TextView) added.findViewById(R.id.tvCommentTime)).getText().toString().matches("  \\d\\d:\\d\\d")); // added today
    }

    /** The host's image decoder cannot open a file by its Uri here (JDK 17 module rules stop Robolectric's file descriptors);
     *  this shows the picked picture from its file as a device does. */
    @org.robolectric.annotation.Implements(android.widget.ImageView.class)
    public static class FileImageView extends org.robolectric.shadows.ShadowView {
        /**
         * Robolectric injects the ImageView whose setImageURI call this shadow intercepts.
         */
        @org.robolectric.annotation.RealObject
        private android.widget.ImageView image;

        @org.robolectric.annotation.Implementation
        protected void setImageURI(android.net.Uri uri) {
            // Decodes the Uri's path straight from the file; a null Uri clears the image, and a
            // file that cannot be decoded also leaves no bitmap because decodeFile returns null.
            image.setImageBitmap(uri == null ? null : android.graphics.BitmapFactory.decodeFile(uri.getPath()));
        }
    }

    @Test
    public void aCommentWithAGalleryPhotoIsStoredAndShownWithIt() throws Exception {
        projectList();
        ListView projects = activity.findViewById(R.id.lvw);
        for (int i = 0; i < projects.getChildCount(); i++) {
            if (find(projects.getChildAt(i), "远洋号主机检修") != null) projects.getChildAt(i).findViewById(R.id.proCommentNum).performClick();
        }
        idle();
        waitFor(() -> current() instanceof ProjectCommentFragment && screenText().contains("备件明天到货"));
        click(R.id.commentAddPic);
        // The photo button opens a dialog that lists the photo sources; the latest dialog is that
        // one.
        ListView ways = ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView();
        ways.performItemClick(ways.getChildAt(1), 1, 1); // 相册获取
        // Robolectric records the activity started for a result instead of launching it, and the
        // test answers it below.
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(android.content.Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        java.io.File jpg = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "seal.jpg");
        try (java.io.FileOutputStream o = new java.io.FileOutputStream(jpg)) {
            // A blank 64×48 bitmap is written as JPEG at quality 90 so the picker result points at
            // a real image file.
            android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, o);
        }
        // Hands the file's Uri back with RESULT_OK through the recorded request, as the gallery
        // would.
        shadowOf(activity).receiveResult(pick.intent, android.app.Activity.RESULT_OK, new android.content.Intent().setData(android.net.Uri.fromFile(jpg)));
        idle();
        android.support.v7.widget.RecyclerView picked = activity.findViewById(R.id.rcyAddCommentPic);
        assertEquals(View.VISIBLE, picked.getVisibility());
        // The picked photo appears as a single item in the strip above the editor.
        assertEquals(1, picked.getAdapter().getItemCount());
        type(R.id.bottom_comment_et, "新密封件照片");
        click(R.id.bottom_send_tv);
        waitFor(() -> "添加成功!".equals(toast()) && screenText().contains("新密封件照片"));
        // The strip is hidden again once the comment has been sent.
        assertEquals(View.GONE, picked.getVisibility());
        // The stored comment keeps its pictures as a list of maps, one per picture, each with a
        // file name.
        java.util.List<Map<String, Object>> pics = (java.util.List<Map<String, Object>>) backend.table("procomments").get(2).get("picUrl");
        assertEquals(1, pics.size());
        // the picture sent is served back where the comment list loads it from
        String log = requests("addComment").get(0);
        // The logged request holds the picture as Base64 after "Picture=" up to the next comma; 8
        // is the length of that key, so the substring is the encoded picture alone.
        byte[] sent = java.util.Base64.getDecoder().decode(log.substring(log.indexOf("Picture=") + 8, log.indexOf(",", log.indexOf("Picture="))));
        // The comment base URL has a non-ASCII path segment, which is percent-encoded before the
        // stored file name is appended so that URL can open it.
        java.net.URL url = new java.net.URL(cn.com.cymevan.epumping.staff.constants.APIConstants.Comment.replace("回访意见", java.net.URLEncoder.encode("回访意见", "UTF-8")) + pics.get(0).get("FileName"));
        try (java.io.InputStream in = url.openStream()) {
            // The bytes served back must equal the bytes that were sent.
            assertTrue(java.util.Arrays.equals(sent, in.readAllBytes()));
        }
        android.support.v7.widget.RecyclerView comments = activity.findViewById(R.id.recv_pro_comment);
        // Three rows: the two seeded comments and the new one.
        waitFor(() -> comments.getChildCount() == 3);
        for (int i = 0; i < comments.getChildCount(); i++) {
            android.support.v7.widget.RecyclerView row = comments.getChildAt(i).findViewById(R.id.rcv_project_comment);
            boolean mine = find(comments.getChildAt(i), "新密封件照片") != null;
            // Only the new comment's row shows a picture strip, holding its one picture.
            assertEquals(mine ? View.VISIBLE : View.GONE, row.getVisibility());
            if (mine) assertEquals(1, row.getAdapter().getItemCount());
        }
    }

    @Test
    public void analysisCountsProjectsByTypeAndStatusAndSumsByQuarterAndYear() throws Exception {
        // Adding 2 before the integer division rounds up, so months 1 to 3 give 1, 4 to 6 give 2
        // and so on: month 5 gives 7 / 3 = 2.
        int quarter = (java.time.LocalDate.now().getMonthValue() + 2) / 3;
        // Three delivery dates move to today and one to a year ago, so the yearly and quarterly
        // views split them by the current date whenever the test runs.
        for (String delivered : new String[]{"P2024-01", "P2024-02", "P2024001"}) row("projects", "pro_Code", delivered).put("ActualDeliveryDate", java.time.LocalDate.now() + "T00:00:00");
        row("projects", "pro_Code", "P2023-15").put("ActualDeliveryDate", java.time.LocalDate.now().minusYears(1) + "T00:00:00");
        // send posts the request straight to the backend, not through the app's screens.
        send("DispatchApi.asmx/ConfirmDispatch?str_DispatchCode=PG2023015-01"); // the late dispatch ticked complete
        row("ecdispatches", "DispatchCode", "PG2023015-02").put("State", "1"); // the other not ticked: counted by its progress (5, under way)
        home();
        clickText("项目分析");
        // The board counts as loaded once the overall total reads 7.
        waitFor(() -> "7".equals(text(R.id.txt_all_hj)));
        assertEquals("4", text(R.id.txt_all_bx)); // the 001 projects, two of them waiting
        assertEquals("2", text(R.id.txt_dsg_bx));
        assertEquals("1", text(R.id.txt_all_jx)); // the 002 project, under way and late
        assertEquals("1", text(R.id.txt_sgz_jx));
        assertEquals("1", text(R.id.txt_yq_jx));
        assertEquals("0", text(R.id.txt_yq_bx));
        assertEquals("2", text(R.id.txt_all_hy)); // the epoxy dispatches: the late one done by its tick, the other under way
        assertEquals("1|1|0", text(R.id.txt_ywg_hy) + "|" + text(R.id.txt_sgz_hy) + "|" + text(R.id.txt_dsg_hy));
        assertEquals("0", text(R.id.txt_yq_hy));
        assertEquals("2", text(R.id.txt_dsg_hj));
        assertEquals("1", text(R.id.txt_yq_hj));
        // The yearly view relabels the classification column and fills the two nearly rows for
        // each type.
        click(R.id.txt_yearly);
        waitFor(() -> "年份".equals(text(R.id.classification)) && "1".equals(text(R.id.txt_nearlytwo_bx))); // P2023-15, delivered last year
        assertEquals("2", text(R.id.txt_nearlyone_bx)); // delivered this year: two 001 projects, one 002
        assertEquals("1", text(R.id.txt_nearlyone_jx));
        assertEquals("1", text(R.id.txt_nearlyone_hy)); // the dispatch ticked today
        click(R.id.txt_quarterly);
        // Waiting for a third request to the completed-dispatch list makes sure the quarterly load
        // has been asked for before its figures are read.
        waitFor(() -> "季度".equals(text(R.id.classification)) && requests("getProjectBoard_DispatchList_Completed").size() == 3);
        waitFor(() -> "0".equals(text(R.id.txt_nearlytwo_bx))); // the quarters' answer: last year's delivery is outside its four quarters
        assertEquals("2", text(R.id.txt_nearlyone_bx));
        // The current-quarter label follows the same month-to-quarter rule computed at the start.
        assertEquals(quarter + "季度", text(R.id.dangqian));
    }

    /** Signs in and opens 项目分析 from the home grid. */
    private void analysis() {
        home();
        clickText("项目分析");
        waitFor(() -> !text(R.id.txt_all_hj).isEmpty());
    }

    @Test
    public void managerAnalysisSumsAManagersProjectsAndCollections() {
        // YearMonth prints as year-month, the form the billing dates carry, so the replace moves
        // the seed billings into the current month.
        String month = java.time.YearMonth.now().toString();
        for (Map<String, Object> row : backend.table("billings")) row.put("accountDate", String.valueOf(row.get("accountDate")).replace("2024-05", month)); // 2024-04 stays out
        for (String added : new String[]{"P2024001", "P2024002", "P2024-01"}) row("projects", "pro_Code", added).put("CreateTime", java.time.LocalDate.now() + "T00:00:00"); // 张伟's, this month
        row("projects", "pro_Code", "P2024-06").put("CreateTime", java.time.LocalDate.now().minusYears(1) + "T00:00:00"); // last year's
        row("projects", "pro_Code", "P2024-01").put("ActualDeliveryDate", java.time.LocalDate.now() + "T00:00:00");
        analysis();
        click(R.id.txt_manager);
        waitFor(() -> current() instanceof ProManagerListFragment && screenText().contains("李娜"));
        clickItem(R.id.lvw_manager, "张伟");
        // Both figures are waited for, so the screen is checked only after it has filled in.
        waitFor(() -> current() instanceof ProManagerAnalysisFragment && "3".equals(text(R.id.txt_num_pro)) && "100000.00".equals(text(R.id.txt_kp_value)));
        assertEquals("206000.00", text(R.id.txt_all_constract)); // this month: 东海船厂 120000 + 30000, 南方船舶 56000
        assertEquals("1", text(R.id.txt_yjf_pronum));
        assertEquals("30000.00", text(R.id.txt_allgrossmargin)); // P2024-01 delivered: 30000, no hours, no costs
        assertEquals("80000.00", text(R.id.txt_hk_account));
        // txt_hk_account over txt_kp_value: 80000 / 100000 = 0.80, shown with two decimals.
        assertEquals("0.80", text(R.id.txt_hk_ratio));
        assertTrue(screenText().contains("南方船舶"));
        assertFalse(screenText().contains("长江港务")); // nothing this year
        assertTrue(requests("getProfitDistribution_manager1").get(0).contains("date=" + month));
        click(R.id.new_this_year);
        // The year's figures equal the month's because the project moved to last year drops out
        // and the rest were created this month.
        waitFor(() -> "206000.00".equals(text(R.id.txt_all_constract)) && "3".equals(text(R.id.txt_num_pro))); // last year's 华东钢板 stays out
        // Changed after the screen loaded, so the month view reloads it: 206000 − 56000 +
        // 5600000.07 = 5750000.07, which shows this project held the 56000 and the sum keeps its
        // two decimals.
        row("projects", "pro_Code", "P2024002").put("ItemAmount", 5600000.07); // a contract in the millions keeps its cents in the sum
        click(R.id.new_this_month);
        waitFor(() -> "5750000.07".equals(text(R.id.txt_all_constract)));
        activity.onBackPressed();
        waitFor(() -> current() instanceof ProManagerListFragment && screenText().contains("李娜"));
        backend.table("projects").removeIf(p -> "李娜".equals(p.get("pro_ManagerName"))); // her list then comes empty, as for a manager with no project in the period
        clickItem(R.id.lvw_manager, "李娜");
        // A manager with no project must still get 0.00 for the average and 0 projects.
        waitFor(() -> current() instanceof ProManagerAnalysisFragment && "0.00".equals(text(R.id.txt_allaverage)));
        assertEquals("0", text(R.id.txt_num_pro));
    }

    @Test
    public void staffManHoursAreSummedAndOpenAPersonsHours() throws Exception {
        // One hour before the test clock, in ISO form like the CreateTime strings of the record
        // details.
        String anHourAgo = clockNow().minusHours(1).toString();
        for (String order : new String[]{"CR2024001", "CR2024002"}) { // 李娜 at work since an hour ago, 张伟 since then too
            ((java.util.List<Object>) row("workorders", "CRCode", order).get("lstRecordDetails")).add(0, new java.util.HashMap<>(Map.of("Status", "0", "CreateTime", anHourAgo)));
        }
        clockStep("CR2024001", "1", 0); // 张伟 pauses: present, 1 h
        for (String step : new String[]{"1", "2"}) clockStep("CR2024002", step, 0); // she pauses and resumes: 1 h
        row("abnormalrecords", "CRCode", "CR2023015").put("StartTime", anHourAgo); // 张伟's calibration (0.5 h off), made this month
        analysis();
        click(R.id.txt_staff);
        // Day and month hours both read 2.00 because the clock steps fall today.
        waitFor(() -> current() instanceof ManHourAnalysisFragment && screenText().contains("1002李娜") && "2.00/2.00h".equals(text(R.id.day_month_hours_all))); // counted on the day of the clock steps
        assertTrue(screenText().contains("正在施工"));
        assertTrue(screenText().contains("出勤,未施工"));
        assertTrue(screenText().contains("未考勤")); // 王芳
        assertTrue(screenText().contains("1.00/1.00 h"));
        assertEquals("-0.50h", text(R.id.monthce_hours_all)); // 月差额: the month's calibrations, on 张伟's row
        ListView staff = activity.findViewById(R.id.manhour_lvw);
        // Each visible row shows −0.50h exactly when it is the signed-in user's row, so the
        // calibration lands on no one else.
        for (int i = 0; i < staff.getChildCount(); i++) assertEquals(has(staff.getChildAt(i), "1001张伟"), has(staff.getChildAt(i), "-0.50h"));
        clickItem(R.id.manhour_lvw, "1002李娜");
        waitFor(() -> current() instanceof IndividualTimeFragment && screenText().contains("李娜"));
        click(R.id.this_day);
        // pickDate sets the search field to the given day, whose records are then listed.
        pickDate(activity.findViewById(R.id.txt_time_search), 2024, 5, 5);
        waitFor(() -> screenText().contains("P2024-02") && "0.5 h".equals(text(R.id.txt_todayhour))); // her own clocked half hour
        // The person's hours are asked for with her staff code as the token.
        assertTrue(requests("getProjectBoard_psnWorkingHours").get(0).contains("token=1002"));
    }

    @Test
    public void profitListShowsAProjectsCostsAndOpensItsAccounting() throws Exception {
        clockStep("CR11B", "2", 60); // 李娜 clocks an hour more on P2024001: 10.5 h
        clockStep("CR11B", "1", 0);
        // Each entry is a backend path with its query string, sent as the app would send it.
        for (String entry : new String[]{"ProAnalysis.asmx/insertProjectBillingOrCollectionInfo?pro_Code=P2024001&Type=1&Date=2024-06-01&Account=10000", "WorkingHours.asmx/insertProjectCost1?pro_Code=P2024001&ItemAmount=120000&MaterialCost=1000"}) {
            send(entry); // an invoice, and the first costs saved for the project
        }
        // The cost saved above is now held in the project's info row.
        assertEquals("1000", row("projectinfos", "pro_Code", "P2024001").get("MaterialCost"));
        analysis();
        click(R.id.txt_profits);
        waitFor(() -> current() instanceof ProjectProfitsListFragment && screenText().contains("P2023015"));
        // 10.5 h × 65 = 682.50 for the hours, and 120000 − 682.5 − 1000 = 118317.5 for the profit.
        assertTrue(screenText().contains("682.50") && screenText().contains("70000") && screenText().contains("118317.5")); // 10.5 h at 65 an hour, invoiced, 120000 less the hours and costs
        // 80000 − 40 × 65 = 77400, so a profit of 55400 leaves 22000 of costs.
        assertTrue(screenText().contains("50000") && screenText().contains("55400")); // P2023015 as its accounting shows it: invoiced, 80000 - 40 h x 65 - the costs
        clickItem(R.id.lvw_proprofits, "P2024001");
        // The accounting screen loads the project's information by its code, checked in the
        // request below.
        waitFor(() -> current() instanceof ProjectAccountingFragment && !requests("getProjectInformation").isEmpty());
        assertEquals("120000", text(R.id.contract_price_predict));
        assertTrue(requests("getProjectInformation").get(0).contains("pro_Code=P2024001"));
    }

    @Test
    public void workHoursDrillDownFromProjectToProcessesToClockRecords() {
        // plan and finished are summed from the seeded processes, so the checks follow whatever
        // the seed holds.
        double plan = 0, done = 9.5, finished = 0; // done: the clocked hours of its work orders
        for (Map<String, Object> row : backend.table("processes")) {
            if (!"P2024001".equals(row.get("pro_Code"))) continue;
            plan += Double.parseDouble(String.valueOf(row.get("plan_WorkingHours")));
            // A process with Status 3 counts its planned hours as finished.
            if ("3".equals(row.get("Status"))) finished += Double.parseDouble(String.valueOf(row.get("plan_WorkingHours")));
        }
        // Formatted as the screen shows it: a plan of 20 gives "20.00 h".
        String planned = String.format("%.2f h", plan);
        analysis();
        click(R.id.txt_pro_hours);
        waitFor(() -> current() instanceof ProWorkHoursListFragment && screenText().contains("P2023015"));
        clickItem(R.id.lvw_workhours, "P2024001");
        waitFor(() -> current() instanceof ProjectTimeDetailsFragment && planned.equals(text(R.id.plan_wh_all)) && "远洋号主机检修".equals(text(R.id.protimedetail_name)));
        assertEquals(String.format("%.2f h", done), text(R.id.fact_wh_all));
        assertEquals(String.format("%.2f h", plan - done), text(R.id.ptd_all_savetime));
        // Progress is finished over planned hours, rounded to a whole percent: 5 of 20 gives 25 %.
        assertEquals(Math.round(finished * 100 / plan) + " %", text(R.id.protimedetail_overall_progress));
        // The step name comes from WorkStepEnum2 for id 2, so the row is matched by the text the
        // screen shows for it.
        String dismantling = cn.com.cymevan.epumping.staff.projectmanage.common.enums.WorkStepEnum2.pIdToValue(2);
        clickItem(R.id.prohoursdetails_lvw, dismantling);
        waitFor(() -> current() instanceof ProcesslistFragment && screenText().contains("李娜"));
        assertEquals("施工中", text(R.id.state_number));
        assertEquals("9.5 h", text(R.id.client_number));
        assertTrue(screenText().contains("2.5"));
        assertTrue(screenText().contains("暂停"));
    }

    @Test
    public void sharedProfitIsListedByPersonAndByProjectAndOpensAPersonsShare() throws Exception {
        // The seed months are yyyyMM; the previous month in that form replaces the seed's month.
        String lastMonth = java.time.YearMonth.now().minusMonths(1).format(java.time.format.DateTimeFormatter.ofPattern("yyyyMM"));
        for (Map<String, Object> row : backend.table("sharingprofits")) row.put("Month", String.valueOf(row.get("Month")).replace("202405", lastMonth)); // 202404 stays out
        // Minutes from 08:00 on the first day of last month up to the test clock; if the clock
        // reads 08:00 on the 2nd and last month had 30 days, that is 31 × 1440 = 44640.
        int ago = (int) java.time.Duration.between(java.time.YearMonth.now().minusMonths(1).atDay(1).atTime(8, 0), clockNow()).toMinutes();
        clockStep("CR11B", "2", ago); // 李娜 clocks 1.5 h on last month's first day
        // This step is 90 minutes after the first, which gives the 1.5 h.
        clockStep("CR11B", "1", ago - 90);
        home();
        clickText("共享利润");
        waitFor(() -> current() instanceof SpListsFragment && screenText().contains("李娜"));
        assertTrue(screenText().contains("12,345"));
        assertTrue(screenText().contains("李娜, 8,800, 90]")); // her wage: 1.5 h times her 60 an hour
        // The person totals are asked for last month.
        assertTrue(requests("get_ProfitTotal_Person").get(0).contains("Parameter1=" + lastMonth));
        // txtpro switches to the per-project list, and txtpsn below switches back to the
        // per-person list.
        click(R.id.txtpro);
        waitFor(() -> screenText().contains("P2024002"));
        assertTrue(screenText().contains("60,000")); // P2024001's invoice
        click(R.id.txtpsn);
        waitFor(() -> screenText().contains("李娜"));
        clickRow(R.id.sp_recv, "李娜");
        waitFor(() -> current() instanceof SharingOfProfitsFragment && "8800".equals(text(R.id.monthly_shif_sharedprofits)));
        assertEquals("6000", text(R.id.monthly_yf_sharedprofits_staff));
        // 1.5 h at 60 an hour gives 90.00, the same in both hours views.
        assertEquals("1.50 h|1.50 h|60.00 元|90.00", text(R.id.txt_clock_hours) + "|" + text(R.id.txt_fact_workinghours) + "|" + text(R.id.txt_fact_perprice) + "|" + text(R.id.txt_hourmoney)); // her hours of the month: the clock run
        assertFalse(activity.findViewById(R.id.txt_hourmoney).isShown()); // 张伟 sees no figures of hers
        assertEquals("1002", text(R.id.psn_code_sp));
        assertTrue(screenText().contains("P2024001"));
        assertTrue(requests("get_ProjectSharingProfit").get(0).contains("str_Month=" + lastMonth));
        click(R.id.psn_code_sp); // 员工工号 changed to 陈静's, who has no share last month
        // answer supplies the new staff code the editor asks for.
        answer("1004");
        waitFor(() -> "陈静".equals(text(R.id.psn_name_sp)) && "1004".equals(text(R.id.psn_code_sp)));
        assertFalse(activity.findViewById(R.id.txt_hourmoney).isShown());
    }

    /** Turns the wheel of the selection popup that shows to an item and confirms it. */
    /** Adds 王强 of 东海船厂 from the address book as the new project's owner contact. */
    private void addOwnerContactWangQiang() {
        // The owner-contact list starts with one row, whose add button opens the address book.
        android.support.v7.widget.RecyclerView owners = activity.findViewById(R.id.recyclerViewCustomers);
        waitFor(() -> owners.getChildCount() == 1);
        owners.getChildAt(0).findViewById(R.id.imgAdd).performClick();
        idle();
        // The company row is tapped first, then the contact inside it.
        waitFor(() -> current() instanceof cn.com.cymevan.epumping.staff.index.AddressBookFragment && tapRow(R.id.recyclerView, "东海船厂"));
        waitFor(() -> tapRow(R.id.recyclerView, "王强"));
        // txtRight confirms the chosen contact and returns to the form.
        click(R.id.txtRight);
        waitFor(() -> current() instanceof AddProjectFragment && screenText().contains("王强"));
    }

    /** Opens the new-project form from the project list and picks the type 检修. */
    private void newRepairProjectForm() {
        projectList();
        click(R.id.txtRight);
        waitFor(() -> current() instanceof AddProjectFragment);
        click(R.id.projectTypeLayout);
        pickWheel(1);
        assertEquals("检修", text(R.id.txtProjectType));
    }

    /**
     * Waits for the popup, turns the wheel that is its content's third child to the given
     * zero-based item, taps the button labelled as confirm and idles so the form shows the choice.
     */
    private void pickWheel(int item) {
        waitFor(() -> popup() != null && popup().isShowing());
        ViewGroup root = (ViewGroup) popup().getContentView();
        ((com.selvenor.ui.wheelView.WheelView) root.getChildAt(2)).setCurrentItem(item);
        find(root, "确定").performClick();
        idle();
    }

    /** Taps the row of the current screen's list (recyclerView) that shows text; false while there is none. */

    private static PopupWindow popup() {
        // Robolectric keeps the most recently shown popup window on the application's shadow; null
        // before any has shown.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Taps the row of the project list that shows text. */
    private void clickItem(String text) {
        clickItem(R.id.lvw, text);
    }

    /** Whether a row of the project list (on the screen or below it) shows text. */
    private boolean listed(String text) {
        ListView list = activity.findViewById(R.id.lvw);
        // Builds a view for every adapter position, so rows below the screen count too; a missing
        // list gives false.
        for (int i = 0; list != null && i < list.getCount(); i++) if (find(list.getAdapter().getView(i, null, list), text) != null) return true;
        return false;
    }

    /** Taps the row of a list that shows text. */
    private void clickItem(int listId, String text) {
        ListView list = activity.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) {
                // The position is offset by the first visible position, since child i is not
                // adapter item i once the list has scrolled.
                list.performItemClick(list.getChildAt(i), list.getFirstVisiblePosition() + i, i);
                idle();
                return;
            }
        }
        // The error carries the screen text, to show which rows were there.
        throw new AssertionError("no row " + text + " in " + screenText());
    }

    /** Taps the row of a RecyclerView that shows text. */
    private void clickRow(int listId, String text) {
        android.support.v7.widget.RecyclerView list = activity.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) {
                // RecyclerView has no item-click call, so the row view itself is clicked.
                list.getChildAt(i).performClick();
                idle();
                // The extra pause gives delayed work started by the tap time to run before the
                // caller waits on it.
                pause(350);
                return;
            }
        }
        throw new AssertionError("no row " + text + " in " + screenText());
    }

    @Test
    public void aRepairProjectGetsItsOwnerThroughTheCompanySearch() {
        newRepairProjectForm();
        type(R.id.etxtProjectName, "远洋9号主泵检修");
        click(R.id.Confirm_add);
        // With only a name filled in, a repair project is refused for lacking its owner.
        assertEquals("请填写业主单位", toast());
        click(R.id.txtCustomerName1);
        waitFor(() -> current() instanceof cn.com.cymevan.epumping.staff.projectmanage.CustomerSearchFragment);
        type(R.id.etxtSearch, "东海");
        ((EditText) activity.findViewById(R.id.etxtSearch)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> screenText().contains("东海航运集团"));
        // Only companies matching the typed word are listed.
        assertFalse(screenText().contains("南山化工"));
        assertTrue(tapRow(R.id.recyclerView, "东海船厂"));
        waitFor(() -> current() instanceof AddProjectFragment && "东海船厂".equals(text(R.id.txtCustomerName1)));
        assertEquals("东海船厂", text(R.id.txtCustomerName)); // the owner is the client too until another is picked
        addOwnerContactWangQiang();
        type(R.id.etxtCustomerDepartment, "设备部");
        type(R.id.etxtProjectSum, "32000");
        click(R.id.deliveryDateLayout);
        // Confirms the date wheels without turning them, keeping their default day.
        popup().getContentView().findViewById(R.id.set).performClick();
        idle();
        type(R.id.addpro_shebeimiaoshu, "离心泵 CZ-80");
        type(R.id.addpro_guzhang, "机封漏水");
        type(R.id.addpro_weixiuyaoqiu, "更换机封");
        type(R.id.etxtProjectedWorkload, "3");
        click(R.id.industry_type_layout);
        pickWheel(0);
        click(R.id.Confirm_add);
        // A repair project reports success in a dialog rather than a toast.
        waitFor(() -> dialogText().contains("项目添加成功"));
        Map<String, Object> stored = backend.table("projects").get(backend.table("projects").size() - 1);
        assertEquals("002", stored.get("pro_Type"));
        assertEquals("东海船厂", stored.get("OwnerName"));
        assertEquals("东海船厂", stored.get("pro_Customer"));
        // The company search request carries the typed word.
        assertTrue(requests("search/2.0").get(0).contains("word=东海"));
    }

    @Test
    public void aClientContactAddedInTheProjectEditorIsStoredAndReadBack() {
        projectList();
        clickItem("远洋号主机检修");
        waitFor(() -> current() instanceof ProjectDetailsFragment && screenText().contains("东海船厂"));
        click(R.id.txtProDetailsModify);
        waitFor(() -> current() instanceof cn.com.cymevan.epumping.staff.projectmanage.ProjectModifyFragment && "孙涛;".equals(text(R.id.txtCustomers))); // the stored owner contact
        click(R.id.txtCustomersTwo);
        waitFor(() -> current() instanceof cn.com.cymevan.epumping.staff.projectmanage.ContactsModifyFragment);
        for (int i = 0; i < 10; i++) idle(); // its list is set 400 ms after it shows (BaseFragment.initData)
        click(R.id.floatingActionButton);
        waitFor(() -> current() instanceof cn.com.cymevan.epumping.staff.index.AddressBookFragment && tapRow(R.id.recyclerView, "东海船厂"));
        waitFor(() -> tapRow(R.id.recyclerView, "王强"));
        click(R.id.txtRight);
        waitFor(() -> current() instanceof cn.com.cymevan.epumping.staff.projectmanage.ContactsModifyFragment && screenText().contains("王强"));
        click(R.id.txtRight);
        waitFor(() -> current() instanceof cn.com.cymevan.epumping.staff.projectmanage.ProjectModifyFragment && "王强;".equals(text(R.id.txtCustomersTwo)));
        type(R.id.etxtCustomerDepartment, "机务部");
        type(R.id.etxtMaintenanceEquipment, "主机");
        type(R.id.etxtFaultDescription, "排温高");
        type(R.id.etxtMaintenanceRequirements, "吊缸检修");
        click(R.id.btnSubmit);
        waitFor(() -> "修改成功".equals(toast()));
        // The added contact is stored under customersTwo with its phone number.
        assertEquals("13900000001", ((Map<?, ?>) ((java.util.List<?>) row("projects", "pro_Code", "P2024001").get("customersTwo")).get(0)).get("ContactNumber"));
        waitFor(() -> current() instanceof ProjectDetailsFragment);
        // Going back to the list and reopening reloads the project, so the editor then shows what
        // was stored.
        click(R.id.txtProDetailsBack);
        waitFor(() -> current() instanceof ProjectInfoListFragment);
        clickItem("远洋号主机检修");
        waitFor(() -> current() instanceof ProjectDetailsFragment && screenText().contains("东海船厂"));
        click(R.id.txtProDetailsModify);
        waitFor(() -> current() instanceof cn.com.cymevan.epumping.staff.projectmanage.ProjectModifyFragment && "孙涛;".equals(text(R.id.txtCustomers)));
        assertEquals("王强;", text(R.id.txtCustomersTwo));
    }
}
