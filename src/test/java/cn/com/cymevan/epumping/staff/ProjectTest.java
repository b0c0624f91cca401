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
import cn.com.cymevan.epumping.staff.projectmanage.ProjectCommentFragment;
import cn.com.cymevan.epumping.staff.projectmanage.ProjectDetailsFragment;
import cn.com.cymevan.epumping.staff.projectmanage.ProjectInfoListFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Area F (a tall screen, so that the home grid lays out the project tiles): F1 project list and details, F2 adding a project, F3 project comments, F7 project analysis. */
@Config(qualifiers = "w400dp-h2000dp")
public class ProjectTest extends AppTestBase {

    /** The app's loading dialog is a process-wide single instance; a fresh launch starts without one. */
    @org.junit.Before
    public void freshLoadingDialog() throws Exception {
        java.lang.reflect.Field f = com.selvenor.app.LoadingFragment.class.getDeclaredField("loading");
        f.setAccessible(true);
        f.set(null, null);
    }

    /** Signs in and waits for the home dashboard to load. */
    private void home() {
        signIn("1001", "123456");
        waitFor(() -> screenText().contains("张伟") && screenText().contains("第3名（并列2人)"));
    }

    /** Signs in and opens 项目信息 from the home grid. */
    private void projectList() {
        home();
        clickText("项目信息");
        waitFor(() -> current() instanceof ProjectInfoListFragment && screenText().contains("共 2 个项目"));
    }

    @Test
    public void projectListOpensTheDetailsOfAProject() {
        projectList();
        assertTrue(screenText().contains("远洋号主机检修"));
        assertTrue(screenText().contains("海星轮备用泵大修"));
        assertFalse(screenText().contains("长江号环氧浇筑")); // status 3 is not among the default 0;1;2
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
        EditText search = activity.findViewById(R.id.etxtSearch);
        search.setText("长江");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> screenText().contains("共 1 个项目"));
        assertTrue(screenText().contains("长江号环氧浇筑"));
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
        ViewGroup root = (ViewGroup) popup().getContentView();
        ((com.selvenor.ui.wheelView.WheelView) root.getChildAt(2)).setCurrentItem(2);
        View confirm = find(root, "确定");
        confirm.performClick();
        idle();
        assertEquals("内部管理", text(R.id.txtProjectType));
        click(R.id.Confirm_add);
        waitFor(() -> "添加成功".equals(toast()));
        Map<String, Object> stored = backend.table("projects").get(3);
        assertEquals("仓库内部盘点", stored.get("pro_Name"));
        assertEquals("005", stored.get("pro_Type"));
        assertEquals("P4", stored.get("pro_Code"));
        waitFor(() -> current() instanceof ProjectInfoListFragment && screenText().contains("共 3 个项目"));
        assertTrue(screenText().contains("仓库内部盘点"));
    }

    @Test
    public void aProjectWithoutANameIsRefused() {
        projectList();
        click(R.id.txtRight);
        waitFor(() -> current() instanceof AddProjectFragment);
        click(R.id.Confirm_add);
        assertEquals("请填写项目名称", toast());
        pause(300);
        idle();
        assertTrue(requests("insertProject_EC").isEmpty());
        assertEquals(3, backend.table("projects").size());
    }

    @Test
    public void aCommentIsAddedToAProject() {
        projectList();
        ListView list = activity.findViewById(R.id.lvw);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), "远洋号主机检修") != null) list.getChildAt(i).findViewById(R.id.proCommentNum).performClick();
        }
        idle();
        waitFor(() -> current() instanceof ProjectCommentFragment && screenText().contains("缸套已拆检，待更换密封件"));
        assertTrue(screenText().contains("备件明天到货"));
        click(R.id.bottom_send_tv);
        assertEquals("评论内容不能为空!", toast());
        type(R.id.bottom_comment_et, "密封件已更换");
        click(R.id.bottom_send_tv);
        waitFor(() -> "添加成功!".equals(toast()) && screenText().contains("密封件已更换"));
        Map<String, Object> stored = backend.table("procomments").get(2);
        assertEquals("P2024001", stored.get("proCode"));
        assertEquals("1001", stored.get("PersonCode"));
    }

    @Test
    public void analysisCountsProjectsByTypeAndStatusAndSumsByQuarterAndYear() {
        int year = java.time.LocalDate.now().getYear(), quarter = (java.time.LocalDate.now().getMonthValue() + 2) / 3;
        for (Map<String, Object> row : backend.table("projectyears")) row.put("year", year);
        home();
        clickText("项目分析");
        waitFor(() -> "11".equals(text(R.id.txt_all_hj)));
        assertEquals("1", text(R.id.txt_all_bx)); // the 001 project, waiting
        assertEquals("1", text(R.id.txt_dsg_bx));
        assertEquals("1", text(R.id.txt_all_jx)); // the 002 project, under way and late
        assertEquals("1", text(R.id.txt_sgz_jx));
        assertEquals("1", text(R.id.txt_yq_jx));
        assertEquals("0", text(R.id.txt_yq_bx));
        assertEquals("9", text(R.id.txt_all_hy)); // dispatches: 2 + 3 + 4, the late ones apart
        assertEquals("3", text(R.id.txt_dsg_hj));
        assertEquals("2", text(R.id.txt_yq_hj));
        click(R.id.txt_yearly);
        waitFor(() -> "年份".equals(text(R.id.classification)) && "11".equals(text(R.id.txt_nearlyone_bx)));
        assertEquals("5", text(R.id.txt_nearlyone_jx));
        assertEquals("9", text(R.id.txt_nearlyone_hy));
        assertEquals("0", text(R.id.txt_nearlytwo_bx));
        click(R.id.txt_quarterly);
        int sum = 0;
        for (int m = 3 * quarter - 2; m <= 3 * quarter; m++) sum += ((Number) backend.table("projectyears").get(0).get("num" + m)).intValue();
        String expected = String.valueOf(sum);
        waitFor(() -> "季度".equals(text(R.id.classification)) && requests("getProjectBoard_DispatchList_Completed").size() == 3);
        waitFor(() -> expected.equals(text(R.id.txt_nearlyone_bx)));
        assertEquals(quarter + "季度", text(R.id.dangqian));
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private android.support.v4.app.Fragment current() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_page);
    }

    /** Taps the row of the project list that shows text. */
    private void clickItem(String text) {
        ListView list = activity.findViewById(R.id.lvw);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) {
                list.performItemClick(list.getChildAt(i), list.getFirstVisiblePosition() + i, i);
                idle();
                return;
            }
        }
        throw new AssertionError("no row " + text + " in " + screenText());
    }

    /** Taps the on-screen item whose label is text (the label or its nearest clickable parent). */
    private void clickText(String text) {
        View v = find(activity.getWindow().getDecorView(), text);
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
