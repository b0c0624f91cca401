/*
 * Drives the staff app's knowledge screens under Robolectric: studying a category's points,
 * searching them, contributing a point with its question, editing and resubmitting a refused
 * point, and reviewing pending points. Each test signs in as user 1001 and moves through the app
 * by menu taps and clicks. It then checks the rendered rows, the backend tables read through row
 * and backend.table, and the recorded requests. The shadow activity only records the activities it
 * starts, so helpers read the next started intent and build the activity from it themselves.
 * Clicks on the same screen are spaced with pauses, and list checks are wrapped in waits.
 */
package cn.com.cymevan.epumping.staff;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import android.widget.TextView;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import cn.com.cymevan.epumping.staff.examactivity.AddTiActivity;
import cn.com.cymevan.epumping.staff.examactivity.AddTypefg;
import cn.com.cymevan.epumping.staff.examactivity.CheckingActivity;
import cn.com.cymevan.epumping.staff.examactivity.ExamStudyKnowledgeFragment;
import cn.com.cymevan.epumping.staff.examactivity.KnowaddHistoryfg;
import cn.com.cymevan.epumping.staff.examactivity.ReAddTiActivity;
import cn.com.cymevan.epumping.staff.index.StudyFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** K5 (study by category, a point marked as learned); K2 (contributing, and resubmitting a refused point) and K3 (reviewing knowledge points). */
public class KnowledgeTest extends AppTestBase {
    @Test
    public void studyListsTheCategorysApprovedPointsAndMarksOneLearned() {
        // Starts from the home screen with its own loads settled, so the later menu taps act on a
        // stable screen.
        signInHome();
        ListView list = openStudy(R.id.button);
        // The first category's unlearned list holds two approved points.
        waitFor(() -> list.getAdapter().getCount() == 2);
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("泵体安装前须检查叶轮间隙", ((TextView) first.findViewById(R.id.txtContent)).getText().toString());
        assertEquals("出题人：王强", ((TextView) first.findViewById(R.id.txtTitle)).getText().toString());
        // Marking the first point as learned takes it out of this list, so the count drops from 2
        // to 1.
        first.findViewById(R.id.txtAlreadyStudy).performClick();
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("1001", row("knowledgereads", "K_Code", "K001").get("PersonCode")); // learned by 张伟, not by all
        // The mark is sent as a readKnowledgePoint request carrying the point's code.
        assertTrue(requests("readKnowledgePoint").get(0).contains("kp_Code=K001"));
        // Spaces this click from the previous one, as the other tests do, so it is not dropped as
        // a repeat.
        pause(350);
        page().findViewById(R.id.rdoAlreadyStudy).performClick();
        // Also requiring a third getKnowledgePoint request means the single row checked comes from
        // the reload after the tab switch, not from the list left over after marking.
        waitFor(() -> list.getAdapter().getCount() == 1 && requests("getKnowledgePoint").size() >= 3);
        // The learned tab lists the point that was just marked.
        waitFor(() -> "泵体安装前须检查叶轮间隙".equals(text(list.getAdapter().getView(0, null, list), R.id.txtContent)));
    }

    @Test
    public void eachCategoryButtonListsOnlyItsOwnPoints() {
        signInHome();
        // The second category button opens a list that holds only that category's single point.
        ListView list = openStudy(R.id.button2);
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("密封圈每季度更换", text(list.getAdapter().getView(0, null, list), R.id.txtContent));
        // The category travels to the backend as the type parameter of the list request.
        assertTrue(requests("getKnowledgePoint").get(0).contains("type=2"));
    }

    @Test
    public void aSearchShowsOnlyItsMatches() {
        signInHome();
        ListView list = openStudy(R.id.button);
        waitFor(() -> list.getAdapter().getCount() == 2);
        EditText search = page().findViewById(R.id.etxtSearch);
        search.setText("叶轮");
        // The search action on the keyboard triggers the query. No button is clicked.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Waiting for the second request first keeps the count check from passing on the
        // unfiltered list.
        waitFor(() -> requests("getKnowledgePoint").size() == 2);
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("泵体安装前须检查叶轮间隙", text(list.getAdapter().getView(0, null, list), R.id.txtContent));
        // A term that matches nothing must empty the list, not leave the previous results showing.
        search.setText("无此内容");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> requests("getKnowledgePoint").size() == 3);
        waitFor(() -> list.getAdapter().getCount() == 0);
    }

    @Test
    public void aContributedPointIsStoredAndListedAsPending() {
        signInHome();
        tapMenu("补充知识");
        waitFor(() -> current() instanceof AddTypefg && text(page(), R.id.checked_num).equals("本月审核通过0条知识点")); // 张伟's point approved in March 2024 is not this month's
        contributeImpellerPoint();
        assertEquals("提交成功", toast());
        Map<String, Object> stored = row("knowledgepoints", "Content", "叶轮须做动平衡");
        // The form opened by button3 stores its points with KnowledgePointType "3".
        assertEquals("3", stored.get("KnowledgePointType"));
        assertEquals("1001", stored.get("psn_Code"));
        assertEquals("叶轮装配前须做什么？", ((Map<?, ?>) ((List<?>) stored.get("list_Questions")).get(0)).get("Question_Content"));
        // The right-hand title action opens the contribution history.
        click(R.id.txtRight);
        waitFor(() -> current() instanceof KnowaddHistoryfg && screenText().contains("叶轮须做动平衡"));
        // A freshly contributed point is listed as 待处理 (pending).
        assertTrue(screenText().contains("待处理"));
    }

    @Test
    public void aRefusedPointIsEditedAndResubmittedInPlaceOfTheOld() {
        signInHome();
        tapMenu("补充知识");
        waitFor(() -> current() instanceof AddTypefg);
        click(R.id.txtRight);
        // The history is only checked after its records request has gone out.
        waitFor(() -> current() instanceof KnowaddHistoryfg && !requests("getKnowledgePointByToken").isEmpty());
        ListView list = ((PullToRefreshListView) page().findViewById(R.id.exam_kenows_fg_listView)).getRefreshableView();
        waitFor(() -> { // the tabs answer once the records have come
            ((android.widget.RadioButton) page().findViewById(R.id.btn_dcl)).setChecked(true);
            // On each retry the pending tab is checked first and the refused tab is then clicked,
            // so the refused filter is applied again once the records have arrived.
            page().findViewById(R.id.btn_wtg).performClick();
            // rows unwraps the adapter that ListView wraps because the pull-to-refresh list adds a
            // header.
            return list.getAdapter() != null && rows(list).getCount() == 1;
        });
        // The single refused row shows its reason after 未通过 and its category name.
        View row = rows(list).getView(0, null, list);
        assertEquals("未通过:知识错误", text(row, R.id.state));
        assertEquals("机械类", text(row, R.id.add_history_type));
        row.findViewById(R.id.txt_con).performClick(); // a refused point unfolds to show its buttons
        // The row is fetched again because getView builds a fresh view that reflects the unfolded
        // state.
        View unfolded = rows(list).getView(0, null, list);
        assertEquals(View.VISIBLE, unfolded.findViewById(R.id.ll_twobtn).getVisibility());
        unfolded.findViewById(R.id.btn_jump).performClick();
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        // The refused point's type reaches the edit form as the questype extra.
        assertEquals("1", started.getStringExtra("questype"));
        ReAddTiActivity again = Robolectric.buildActivity(ReAddTiActivity.class, started).setup().get();
        // The edit form opens filled with the old point's options.
        assertEquals("转向", ((EditText) again.findViewById(R.id.exam_et_op1)).getText().toString());
        fill(again, R.id.exam_et_knowledge, "水泵反转不可试车");
        again.findViewById(R.id.button6).performClick();
        // Resubmitting deletes the old row K005 rather than updating it. The test waits until no
        // row with that code is left.
        waitFor(() -> backend.table("knowledgepoints").stream().noneMatch(r -> "K005".equals(r.get("K_Code"))));
        Map<String, Object> stored = row("knowledgepoints", "Content", "水泵反转不可试车");
        assertEquals("1", stored.get("KnowledgePointType"));
        // AuditResults is compared as the double 2.0, so both the stored value's type and its
        // digits must match.
        assertEquals(2.0, stored.get("AuditResults"));
        assertEquals("试车前须确认什么？", ((Map<?, ?>) ((List<?>) stored.get("list_Questions")).get(0)).get("Question_Content"));
        // The deletion is requested by code through deleteKnowledgePoint.
        assertTrue(requests("deleteKnowledgePoint").get(0).contains("K_Code=K005"));
    }

    @Test
    public void anIncompleteContributionIsRefusedBeforeAnythingIsSent() {
        signInHome();
        tapMenu("补充知识");
        waitFor(() -> current() instanceof AddTypefg);
        AddTiActivity add = openForm(R.id.button);
        fill(add, R.id.exam_et_knowledge, "叶轮须做动平衡");
        add.findViewById(R.id.button6).performClick();
        // Lets the validation toast show before it is read.
        idle();
        assertEquals("请填写完整,不能为空!", toast());
        // Only the knowledge text was filled, and validation stops the submission before any
        // insertKnowledgePoint request.
        assertTrue(requests("insertKnowledgePoint").isEmpty());
    }

    @Test
    public void reviewerApprovesThePendingPointWhichThenTurnsUpInStudy() {
        CheckingActivity check = openReview();
        check.findViewById(R.id.exam_knowcheckok).performClick();
        // Approval goes through a confirming dialog, and nothing is audited until its positive
        // button is pressed.
        confirm();
        // After the only pending point is approved, the activity reports that everything has been
        // reviewed.
        waitFor(() -> "审核成功".equals(toast()) && dialogText().contains("太棒了!全部审核完毕"));
        Map<String, Object> audited = row("knowledgepoints", "K_Code", "K004");
        // Approval stores AuditResults "0" and records the reviewer's code as AuditCode.
        assertEquals("0", audited.get("AuditResults"));
        assertEquals("1001", audited.get("AuditCode"));
        ListView list = openStudy(R.id.button);
        // The approved point joins the first category's study list, which grows from 2 to 3.
        waitFor(() -> list.getAdapter().getCount() == 3);
    }

    @Test
    public void aRejectionNeedsAReasonAndSkippingTheLastPointSaysSo() {
        CheckingActivity check = openReview();
        // Rejecting with no reason chosen only raises a prompt and sends no audit.
        check.findViewById(R.id.exam_knowcheckno).performClick();
        idle();
        assertTrue(dialogText().contains("请选择未通过的原因"));
        assertTrue(requests("AuditKnowledgePoint").isEmpty());
        pause(350);
        check.findViewById(R.id.exam_knowcheckskip).performClick();
        // Skipping the only pending point shows the last-one message and does not move to another
        // point.
        waitFor(() -> dialogText().contains("这是最后一题啦！"));
        // The skip is sent as a second getKnowledgePointNoAudit1 request naming the skipped point.
        assertTrue(requests("getKnowledgePointNoAudit1").get(1).contains("skip_Code=K004"));
        ((android.widget.RadioButton) check.findViewById(R.id.noreason_2)).setChecked(true);
        pause(350);
        // With a reason chosen, the same reject button now goes through a confirmation.
        check.findViewById(R.id.exam_knowcheckno).performClick();
        confirm();
        waitFor(() -> "审核成功".equals(toast()));
        assertEquals("1", row("knowledgepoints", "K_Code", "K004").get("AuditResults"));
        assertEquals("1", row("knowledgepoints", "K_Code", "K004").get("AuditRemark"));
    }

    /**
     * Signs in, opens the review menu and builds CheckingActivity from the intent the home
     * activity started. It returns once the first pending point is shown.
     */
    private CheckingActivity openReview() {
        signInHome();
        tapMenu("知识审核");
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(CheckingActivity.class.getName(), started.getComponent().getClassName());
        CheckingActivity check = Robolectric.buildActivity(CheckingActivity.class, started).setup().get();
        // The header reads "(author--category)  content". For example, a point contributed through
        // button3 later shows as "(name--3)  text".
        waitFor(() -> text(check.getWindow().getDecorView(), R.id.exam_checkknow).equals("(王强--1)  电机接线前须断电挂牌"));
        return check;
    }

    /** Taps the confirming button of the latest dialog. */
    private static void confirm() {
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the click's request and its toast run before the caller checks them.
        idle();
    }

    /** Fills the first category's form with a point on the impeller and its question, and submits it. */
    private void contributeImpellerPoint() {
        // button3 opens the form whose submissions are stored as category 3.
        AddTiActivity add = openForm(R.id.button3);
        fill(add, R.id.exam_et_knowledge, "叶轮须做动平衡");
        fill(add, R.id.exam_et_ask, "叶轮装配前须做什么？");
        fill(add, R.id.exam_et_op1, "动平衡");
        fill(add, R.id.exam_et_op2, "喷漆");
        fill(add, R.id.exam_et_op3, "称重");
        fill(add, R.id.exam_et_op4, "清洗");
        add.findViewById(R.id.button6).performClick();
        // The form finishes itself after a successful submission, so this wait marks the end of
        // the insert.
        waitFor(add::isFinishing);
    }

    /**
     * Clicks a category button on the contribution page and builds the AddTiActivity from the
     * intent it started.
     */
    private AddTiActivity openForm(int category) {
        page().findViewById(category).performClick();
        idle();
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        return Robolectric.buildActivity(AddTiActivity.class, started).setup().get();
    }

    private static void fill(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Opens the study page, picks a category and returns the list inside the category fragment.
     * The wait on page() != null ensures the fragment has a view before it is searched.
     */
    private ListView openStudy(int category) {
        tapMenu("知识学习");
        waitFor(() -> current() instanceof StudyFragment);
        page().findViewById(category).performClick();
        idle();
        waitFor(() -> current() instanceof ExamStudyKnowledgeFragment && page() != null);
        return page().findViewById(R.id.lvw);
    }

    private void signInHome() {
        signIn("1001", "123456");
        waitFor(() -> screenText().contains("工时打卡"));
        // Five short idle and pause rounds let pending home-screen work run before the test taps
        // on.
        for (int i = 0; i < 5; i++) {
            idle();
            pause(50);
        }
    }

    /**
     * The cast holds only while the list has a header or footer, since ListView wraps its adapter
     * in HeaderViewListAdapter only then.
     */
    private static android.widget.Adapter rows(ListView list) {
        return ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * The current fragment's view. It is null until that fragment has created one.
     */
    private View page() {
        return current().getView();
    }

    @Test
    public void aContributedPointGetsQuestionCodesAndSkippingMovesOnToIt() {
        signInHome();
        tapMenu("补充知识");
        waitFor(() -> current() instanceof AddTypefg);
        contributeImpellerPoint();
        // Returns to home so the review menu can be tapped.
        activity.onBackPressed();
        idle();
        tapMenu("知识审核");
        CheckingActivity check = Robolectric.buildActivity(CheckingActivity.class, Shadows.shadowOf(activity).getNextStartedActivity()).setup().get();
        waitFor(() -> text(check.getWindow().getDecorView(), R.id.exam_checkknow).equals("(王强--1)  电机接线前须断电挂牌"));
        // Skipping the first pending point moves on to the point just contributed, shown with its
        // category 3.
        check.findViewById(R.id.exam_knowcheckskip).performClick();
        waitFor(() -> text(check.getWindow().getDecorView(), R.id.exam_checkknow).equals("(张伟--3)  叶轮须做动平衡"));
        // Spaces the approve click from the skip click.
        pause(350);
        check.findViewById(R.id.exam_knowcheckok).performClick();
        confirm();
        waitFor(() -> !requests("AuditKnowledgePoint").isEmpty());
        // The backend gives each stored question a Question_Code when the point is inserted.
        Object code = ((Map<?, ?>) ((List<?>) row("knowledgepoints", "Content", "叶轮须做动平衡").get("list_Questions")).get(0)).get("Question_Code");
        // The audit request must carry that same code in its JSON body, and the message shows the
        // code if it is missing.
        assertTrue(String.valueOf(code), code != null && requests("AuditKnowledgePoint").get(0).contains("\"Question_Code\":\"" + code + "\""));
        tapMenu("补充知识");
        waitFor(() -> current() instanceof AddTypefg && text(page(), R.id.checked_num).equals("本月审核通过1条知识点")); // the point just approved
    }
}
