/*
 * Checks the referral screens: the inviter ranking by month, by week and in total, the promotion
 * ranking opened from the name on the home screen, the users behind a registered count, and
 * approving or refusing customers referred to the signed-in staff member. Tests that filter by
 * month first move rows tagged with one fixed month onto YearMonth.now(), so the filters see them
 * on whatever day the suite runs. Rows are found by walking the view tree. rankRow climbs from a
 * shown name to the ancestor that holds the count field, and count reads a figure from it,
 * returning "" while the row is not shown so waits can compare strings.
 */
package cn.com.cymevan.epumping.staff;

import org.junit.Test;

import java.time.YearMonth;
import java.util.Map;

import cn.com.cymevan.epumping.staff.projectmanage.RefereeListFragment;
import cn.com.cymevan.epumping.staff.projectmanage.RefereeListStaffFragment;
import cn.com.cymevan.epumping.staff.projectmanage.RefereeRankListFragment;
import cn.com.cymevan.epumping.staff.projectmanage.RefereeRankPsnListFragment;
import cn.com.cymevan.epumping.staff.projectmanage.RefereeStaffDetailsFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Area L: L1 referral ranking by month and in total, L2 promotion statistics from the business card, L3 customers referred to me approved or refused. */
public class ReferralTest extends AppTestBase {

    @Test
    public void referralRankingShowsThisMonthAndTheTotal() {
        // Rows registered in the fixed month become this month's. Other months' rows stay where
        // they are, which lets the monthly and total figures differ.
        String month = YearMonth.now().toString();
        for (Map<String, Object> row : backend.table("invitees")) if ("2024-03".equals(row.get("regMonth"))) row.put("regMonth", month);
        // Every login is moved into this month so the monthly login count includes them all.
        for (Map<String, Object> row : backend.table("inviteelogins")) row.put("LoginMonth", month);
        mine();
        // visible skips hidden subtrees, so the click reaches the tvMonthRank that is actually on
        // screen.
        visible(activity.getWindow().getDecorView(), R.id.tvMonthRank).performClick();
        idle();
        pause(350); // xUtils drops a second click within 300 ms
        waitFor(() -> current() instanceof RefereeListFragment && texts(activity).contains("张伟"));
        // The monthly ranking asks for the current month as createtime.
        assertTrue(requests("getAllRanking_inviter").get(0).contains("createtime=" + month));
        assertEquals("1 4", count("张伟") + " " + count("张伟", R.id.txt_ref_LoginNum)); // registered (February's 赵敏 is not this month's), logins
        click(R.id.txt_all_referee);
        // The total tab adds the registration from another month, so the registered count goes
        // from 1 to 2 while the logins stay at 4.
        waitFor(() -> "2 4".equals(count("张伟") + " " + count("张伟", R.id.txt_ref_LoginNum)));
        // The total tab costs exactly one request of its own.
        assertEquals(1, requests("getAllRanking_inviterAll").size());
    }

    @Test
    public void businessCardOpensThePromotionStatistics() {
        String month = YearMonth.now().toString();
        // Only promotions tagged with the fixed month are moved into this month.
        for (Map<String, Object> row : backend.table("promotees")) if ("2024-03".equals(row.get("Month"))) row.put("Month", month);
        openReferrerRanking();
        waitFor(() -> texts(activity).contains("李娜"));
        // The promotion ranking asks for the current month too.
        assertTrue(requests("getAllRanking_inviterT").get(0).contains("createtime=" + month));
        assertEquals("1", count("张伟")); // January's 吴昊 is not this month's
        click(R.id.txt_all_referee);
        // The total tab also counts the promotion from another month.
        waitFor(() -> "2".equals(count("张伟")));
    }

    @Test
    public void customersReferredToMeAreApprovedOrRefused() {
        mine();
        // rLayApprove on the 我的 tab opens the list of customers waiting for this staff member's
        // approval.
        visible(activity.getWindow().getDecorView(), R.id.rLayApprove).performClick();
        idle();
        waitFor(() -> current() instanceof RefereeListStaffFragment && screenText().contains("王海"));
        assertFalse(screenText().contains("刘洋")); // already approved: not among 未认证
        assertFalse(screenText().contains("陈静")); // referred by someone else
        clickRow("王海");
        waitFor(() -> current() instanceof RefereeStaffDetailsFragment && screenText().contains("13900001111"));
        assertTrue(screenText().contains("未认证"));
        click(R.id.tvAgree);
        waitFor(() -> "认证成功!".equals(toast()));
        // Approval sets the customer's STATUS to "1" in the correspondents table.
        assertEquals("1", row("C001").get("STATUS"));
        // After the toast the screen returns to the customer list.
        waitFor(() -> current() instanceof RefereeListStaffFragment);
    }

    @Test
    public void refusingACustomerAsksFirst() {
        mine();
        visible(activity.getWindow().getDecorView(), R.id.rLayApprove).performClick();
        idle();
        waitFor(() -> current() instanceof RefereeListStaffFragment && screenText().contains("王海"));
        clickRow("王海");
        waitFor(() -> current() instanceof RefereeStaffDetailsFragment && screenText().contains("13900001111"));
        click(R.id.tvRefuse);
        // Refusing asks first, warning that the customer's account under this company will be
        // cancelled.
        assertTrue(dialogText().contains("将注销该用户在此公司下的账号"));
        android.app.AlertDialog d = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Cancelling the warning sends no UpdateCorrespondent request.
        d.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(requests("UpdateCorrespondent").isEmpty());
        click(R.id.tvRefuse);
        d = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        d.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "否决成功!".equals(toast()));
        // Confirming sets STATUS to "-1".
        assertEquals("-1", row("C001").get("STATUS"));
        waitFor(() -> current() instanceof RefereeListStaffFragment);
        ((android.widget.Spinner) activity.findViewById(R.id.spinnerScheme)).setSelection(2); // 全部: the refused customer is no longer listed
        waitFor(() -> screenText().contains("刘洋"));
        assertFalse(screenText().contains("王海"));
    }

    @Test
    public void referralWeekTabAndAReferrersRegisteredUsers() {
        String month = YearMonth.now().toString();
        for (Map<String, Object> row : backend.table("invitees")) if ("2024-03".equals(row.get("regMonth"))) row.put("regMonth", month);
        // Every login is dated today so the week tab counts them.
        for (Map<String, Object> row : backend.table("inviteelogins")) row.put("loginDay", java.time.LocalDate.now().toString());
        Map<String, Object> joined = new java.util.LinkedHashMap<>(backend.table("invitees").get(0)); // one more user 张伟 registered this month
        joined.put("UserName", "钱坤");
        backend.table("invitees").add(joined);
        mine();
        visible(activity.getWindow().getDecorView(), R.id.tvMonthRank).performClick();
        idle();
        pause(350);
        waitFor(() -> current() instanceof RefereeListFragment && texts(activity).contains("张伟"));
        // The copied row adds a second registration this month.
        assertEquals("2", count("张伟"));
        tapCount("张伟"); // the users 张伟 registered this month
        waitFor(() -> dialogText().contains("刘洋") && dialogText().contains("钱坤"));
        assertFalse(dialogText().contains("孙丽")); // registered by someone else
        // Closes the list so the next click reaches the activity.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        click(R.id.txt_week_referee);
        android.view.View week = activity.findViewById(R.id.week_recv_referee);
        // The week list shows the referrer with 4 logins.
        waitFor(() -> texts(week).containsAll(java.util.Arrays.asList("张伟", "4")));
        // The week list has exactly one entry for each referrer.
        assertEquals(2, ((android.support.v7.widget.RecyclerView) week).getAdapter().getItemCount()); // 张伟 and 李娜
    }

    @Test
    public void aPromotersRegisteredUsersAreListed() {
        // Opens the promotion ranking and switches to its total tab before tapping a count.
        openReferrerRanking();
        click(R.id.txt_all_referee);
        waitFor(() -> "2".equals(count("张伟")));
        tapCount("张伟");
        waitFor(() -> current() instanceof RefereeRankPsnListFragment && texts(activity).contains("海通船务"));
        assertTrue(texts(activity).contains("南山泵业"));
        assertFalse(texts(activity).contains("北辰机电")); // 李娜's
        // The users behind a count are requested by the promoter's phone number.
        assertTrue(requests("getRegInviterDetail_AllT").get(0).contains("Phone=13800001001"));
    }

    /** Taps the registered count of the visible ranking row of this name. */
    private void tapCount(String name) {
        // Tapping the count opens the users registered under that row's name. The pause spaces the
        // next click.
        rankRow(name).findViewById(R.id.txt_ref_personNum).performClick();
        idle();
        pause(350);
    }

    /** The visible ranking row of this name (null when none). */
    private android.view.View rankRow(String name) {
        // find is not shown here, but its result is used as the view showing the name, or null.
        android.view.View v = find(activity.getWindow().getDecorView(), name);
        while (v != null && v.findViewById(R.id.txt_ref_personNum) == null) v = (android.view.View) v.getParent();
        // Null when the climb reaches the root without meeting a row that holds the count field.
        return v;
    }

    /** The registered count (or the figure of that id) in the visible ranking row of this name, "" when none shows. */
    private String count(String name, int... id) {
        android.view.View v = rankRow(name);
        // With no id given this reads the registered count. Otherwise it reads only the first id
        // passed.
        return v == null ? "" : ((android.widget.TextView) v.findViewById(id.length == 0 ? R.id.txt_ref_personNum : id[0])).getText().toString();
    }

    /** Signs in and opens the 我的 tab (the score card). */
    private void mine() {
        signIn("1001", "123456");
        // Waits until the home screen shows the signed-in name and its tied first place, so later
        // clicks act on a loaded screen.
        waitFor(() -> screenText().contains("张伟") && screenText().contains("第1名（并列"));
        click(R.id.rdoMine);
        // The tab is ready once a visible tvMonthRank exists.
        waitFor(() -> visible(activity.getWindow().getDecorView(), R.id.tvMonthRank) != null);
    }

    /**
     * Depth-first search that stops at the first visible match. A view that is not VISIBLE hides
     * its whole subtree, even when a child inside it is marked visible.
     */
    private static android.view.View visible(android.view.View v, int id) {
        if (v.getVisibility() != android.view.View.VISIBLE) return null;
        if (v.getId() == id) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.view.View f = visible(((android.view.ViewGroup) v).getChildAt(i), id);
                if (f != null) return f;
            }
        }
        return null;
    }

    /**
     * Finds a customer by CUST_ID and fails the test at once if there is none.
     */
    private static Map<String, Object> row(String id) {
        for (Map<String, Object> r : backend.table("correspondents")) if (id.equals(r.get("CUST_ID"))) return r;
        throw new AssertionError("no customer " + id);
    }

    /** Taps the customer row that shows text. */
    private void clickRow(String text) {
        // Only the rows the RecyclerView has laid out as children are searched, so the row must be
        // on screen.
        android.support.v7.widget.RecyclerView list = activity.findViewById(R.id.recvClient);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                list.getChildAt(i).performClick();
                idle();
                pause(350);
                return;
            }
        }
        // The failure message includes the screen text to show what was listed instead.
        throw new AssertionError("no row " + text + " in " + screenText());
    }

    /**
     * Collects the text of every TextView in the subtree, depth-first. This includes buttons and
     * edit fields, which are TextView subclasses.
     */
    private static java.util.List<String> texts(android.view.View v) {
        java.util.List<String> out = new java.util.ArrayList<>();
        if (v instanceof android.widget.TextView) out.add(((android.widget.TextView) v).getText().toString());
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) out.addAll(texts(((android.view.ViewGroup) v).getChildAt(i)));
        return out;
    }

    /** Signs in as 张伟 and opens the referrer ranking from his name on the home screen. */
    private void openReferrerRanking() {
        signIn("1001", "123456");
        waitFor(() -> screenText().contains("张伟") && screenText().contains("第1名（并列"));
        // The name is not clickable itself. The click goes to its nearest clickable ancestor,
        // found by the loop below.
        android.view.View name = activity.findViewById(R.id.txtEName);
        while (!name.isClickable()) name = (android.view.View) name.getParent();
        name.performClick();
        idle();
        // Clicking that ancestor leads to the promotion ranking fragment.
        waitFor(() -> current() instanceof RefereeRankListFragment);
    }
}
