package cn.com.cymevan.epumping.staff;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.index.MyGradeCardFragment;
import cn.com.cymevan.epumping.staff.activity.supercalendar.ReportCalendarFragment;
import cn.com.cymevan.epumping.staff.projectmanage.ReportEvaluateFragment;
import cn.com.cymevan.epumping.staff.projectmanage.ReportRankListFragment;
import com.selvenor.ui.wheelView.WheelView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** B5 score card (Mine tab) and J4 report ranking, reached from a team leader's score card, and a person's day of it. */
public class ScoreCardTest extends AppTestBase {
    private View card;

    @Test
    public void scoreCardShowsTheUsersFigures() {
        periodsAsked();
        backend.table("correspondents").get(0).put("STATUS", "1");
        openCard("1001", "123456", 0);
        waitFor(() -> !requests("getReportRankingByToken").isEmpty() && "0".equals(text(R.id.txtBaseData))
                && "0.00".equals(text(R.id.yf_sharedprofits)) && "2人".equals(text(R.id.tvApprove))
                && "0张".equals(cardText(R.id.badpicNum)));
        assertEquals("张伟", text(R.id.txt_psnName));
        assertEquals("工号：1001", text(R.id.txt_psnNum));
        assertEquals("三月技能考试", text(R.id.txtExamName));
        assertEquals("\t未排名", text(R.id.txtBaseData1)); // no answer given yet
        assertEquals("", text(R.id.TheMonthReportScore)); // no report scored this month
        assertEquals("0张", text(R.id.allpicNum)); // no photos this month
        assertEquals("12345.67", text(R.id.shif_sharedprofits));
        assertEquals("0人", text(R.id.tvnoApprove)); // 王海 and 刘洋 approved
        assertEquals("第2名", text(R.id.txt_RankWeek)); // behind 李娜's 21 this week; his other week's 21 stays out
        assertEquals("15人次", text(R.id.txt_LoginNumWeek));
        assertEquals("第2名", text(R.id.txt_ReferrerRank)); // by this month's logins
        assertEquals("2人", text(R.id.txt_AllNum));
        assertEquals("1人次", text(R.id.txt_ReferrerNum)); // this month's registration; 赵敏's was in February
        assertEquals(View.GONE, card.findViewById(R.id.lay_all_photo_wh).getVisibility());
        pickDate(card.findViewById(R.id.txtWorkReport), 2024, 3, 0);
        waitFor(() -> "4分".equals(text(R.id.TheMonthReportScore))); // the stars of 李娜's rating of the report of 4 March
        assertEquals("1/1", text(R.id.TheMonthReportGrade));
        pickDate(card.findViewById(R.id.txtPhotoNum), 2024, 5, 0);
        waitFor(() -> "2张".equals(text(R.id.allpicNum)));
        assertEquals("1张", cardText(R.id.badpicNum));
    }

    @Test
    public void aStaffMembersRankTileStaysPutAndTheMonthSheetListsOnlyTheirReferrals() {
        periodsAsked();
        openCard("1001", "123456", 0);
        card.findViewById(R.id.rlay_report).performClick();
        idle();
        assertTrue(current() instanceof cn.com.cymevan.epumping.staff.index.MainFragment);
        pause(350);
        card.findViewById(R.id.layMonth).performClick();
        waitFor(() -> dialogText().contains("刘洋"));
        assertTrue(!dialogText().contains("孙丽"));
        assertTrue(!dialogText().contains("赵敏")); // another month's
    }

    @Test
    public void aTeamLeadersReportTileOpensTheReportRankingWhoseScoresFollowHerRating() {
        backend.table("reportevals").clear(); // 李娜 has yet to rate 张伟's report of 4 March
        openCard("1002", "654321", 1);
        waitFor(() -> "0张".equals(text(R.id.all_PhotoNum)) && "0张".equals(text(R.id.average_PhotoNum))); // none today
        pickDate(card.findViewById(R.id.my_all_day), 2024, 5, 6);
        waitFor(() -> "3张".equals(text(R.id.all_PhotoNum)));
        assertEquals("2张", text(R.id.average_PhotoNum)); // 3 photos of 2 people
        assertEquals(View.VISIBLE, card.findViewById(R.id.lay_all_photo_wh).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.lay_myExam).getVisibility());
        card.findViewById(R.id.rlay_report).performClick();
        idle();
        waitFor(() -> current() instanceof ReportRankListFragment);
        RecyclerView list = activity.findViewById(R.id.report_recv);
        waitFor(() -> requests("getAllRanking_WorkReport").size() == 1);
        idle();
        assertEquals(0, list.getAdapter().getItemCount()); // this month has no ranking yet; March 2024 has
        pickMarch2024();
        waitFor(() -> list.getAdapter().getItemCount() == 2 && "0".equals(grade("张伟")));
        openReportOfMarch("张伟", "4");
        waitFor(() -> current() instanceof ReportEvaluateFragment && "明日完成二号泵灌浆".equals(text(R.id.tvd_nextPlan))); // 张伟's report of that day, not 李娜's template's
        ((RatingBar) activity.findViewById(R.id.rb_normal)).setRating(5);
        click(R.id.confirmte);
        waitFor(() -> "评价已提交！".equals(toast()));
        activity.onBackPressed();
        waitFor(() -> current() instanceof ReportRankListFragment);
        RecyclerView again = activity.findViewById(R.id.report_recv);
        pickMarch2024();
        waitFor(() -> again.getAdapter().getItemCount() == 2 && "5".equals(grade("张伟")));
        type(R.id.etxtSearchreport, "李");
        ((TextView) activity.findViewById(R.id.etxtSearchreport)).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> again.getAdapter().getItemCount() == 1);
        idle();
        assertTrue(screenText(), screenText().contains("李娜"));
        String last = requests("getAllRanking_WorkReport").get(requests("getAllRanking_WorkReport").size() - 1);
        assertTrue(last, last.contains("Search=李") && last.contains("datetime=202403"));
    }

    @Test
    public void aLeaderWhoOpensTheReplyToARatingOfHerReportStillGetsThePersonPicker() {
        java.util.Map<String, Object> rating = new java.util.LinkedHashMap<>(backend.table("reportevals").get(0));
        rating.put("XMID", "E2");
        rating.put("REPORT_ID", "R2");
        rating.put("psnCode", "1001");
        rating.put("psnName", "张伟");
        backend.table("reportevals").add(rating); // 张伟 rated 李娜's report of 5 March
        openCard("1002", "654321", 1);
        card.findViewById(R.id.rlay_report).performClick();
        idle();
        waitFor(() -> current() instanceof ReportRankListFragment);
        RecyclerView list = activity.findViewById(R.id.report_recv);
        pickMarch2024();
        waitFor(() -> list.getAdapter().getItemCount() == 2 && !"".equals(grade("李娜")));
        openReportOfMarch("李娜", "5");
        waitFor(() -> current() instanceof ReportEvaluateFragment && "跟进南山泵业合同".equals(text(R.id.tvd_nextPlan)));
        ListView ratings = activity.findViewById(R.id.red_lv1);
        waitFor(() -> ratings.getAdapter() != null && ratings.getAdapter().getCount() == 1);
        ratings.getOnItemLongClickListener().onItemLongClick(ratings, ratings.getAdapter().getView(0, null, ratings), 0, 0);
        idle();
        android.app.Dialog reply = ShadowDialog.getLatestDialog();
        assertTrue(reply.isShowing() && reply.findViewById(R.id.dialog_comment_et) != null);
        reply.dismiss(); // she doesn't reply
        waitFor(() -> {
            activity.findViewById(R.id.txt_reportpsn).performClick(); // again until her role (a leader) has come back
            idle();
            return ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.rcv_report_todaywork_psn_pro) != null;
        });
    }

    /** Taps this person's row of the March ranking, then this day of their report calendar. */
    private void openReportOfMarch(String name, String day) {
        tapRow(R.id.report_recv, name);
        waitFor(() -> current() instanceof ReportCalendarFragment && !requests("getWorkReportTempByToken").isEmpty());
        idle();
        GridView days = activity.findViewById(R.id.grdReportCalendar);
        int at = 0;
        while (!day.equals(days.getAdapter().getItem(at))) at++;
        days.performItemClick(days.getAdapter().getView(at, null, days), at, at);
    }

    private void pickMarch2024() {
        click(R.id.txt_time_search_report);
        View picker = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((WheelView) picker.findViewById(R.id.new_year)).setCurrentItem(2024 - 1950);
        ((WheelView) picker.findViewById(R.id.new_month)).setCurrentItem(2);
        picker.findViewById(R.id.set).performClick();
    }

    /** The score the report ranking shows for this person, "" while it lists no such row. */
    private String grade(String name) {
        View v = find(activity.findViewById(R.id.report_recv), name);
        while (v != null && v.findViewById(R.id.txtreport_grade) == null) v = (View) v.getParent();
        return v == null ? "" : ((TextView) v.findViewById(R.id.txtreport_grade)).getText().toString();
    }

    /** Signs in, waits for the role reply (role 1 for a team leader), taps the Mine tab. */
    private void openCard(String staffNo, String password, int role) {
        Constants.Role_id = -1;
        signIn(staffNo, password);
        waitFor(() -> Constants.USER != null && Constants.USER.getcPsn_Num() != null && Constants.Role_id == role);
        click(R.id.rdoMine);
        Fragment main = current();
        for (Fragment f : main.getChildFragmentManager().getFragments()) if (f instanceof MyGradeCardFragment) card = f.getView();
        assertTrue(card.isShown());
    }

    /** A text of the score card itself: the camera tab's photo list has a badpicNum of its own. */
    private String cardText(int id) {
        View card = (View) activity.findViewById(R.id.allpicNum).getParent();
        return String.valueOf(((TextView) card.findViewById(id)).getText());
    }

    /** Moves the seed's profit and registration rows to the month and last month the card asks for; adds referred users' logins of this week and another. */
    private static void periodsAsked() {
        String month = java.time.YearMonth.now().toString(), lastMonth = java.time.YearMonth.now().minusMonths(1).toString().replace("-", "");
        java.time.LocalDate today = java.time.LocalDate.now();
        for (java.util.Map<String, Object> row : backend.table("sharingprofits")) row.put("Month", String.valueOf(row.get("Month")).replace("202405", lastMonth));
        for (java.util.Map<String, Object> row : backend.table("invitees")) row.put("regMonth", String.valueOf(row.get("regMonth")).replace("2024-03", month));
        String[][] logins = {{"0", "15", today.toString()}, {"1", "21", today.toString()}, {"0", "21", today.minusWeeks(5).toString()}}; // seed row (张伟's, 李娜's) copied; the last: another week's, and month's
        for (String[] l : logins) {
            java.util.Map<String, Object> row = new java.util.LinkedHashMap<>(backend.table("inviteelogins").get(Integer.parseInt(l[0])));
            row.put("LoginNum", l[1]);
            row.put("loginDay", l[2]);
            row.put("LoginMonth", l[2].substring(0, 7));
            backend.table("inviteelogins").add(row);
        }
    }
}
