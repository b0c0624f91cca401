/*
 * Checks reading, rating and replying to work reports through the UI as staff 1001, then checks
 * the rows the backend's reportevals table holds. The first test rates a report from the received
 * list. It then reopens that report to see the new rating. The second test opens one of 1001's own
 * reports and replies to its single rating. A second reply attempt is refused. Both tests share
 * the same steps: sign in and open the reports menu, open the only row, and long-press the first
 * rating.
 */
package cn.com.cymevan.epumping.staff;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.projectmanage.ReportEvaluateFragment;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.ReportDetails_EBean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** J3: reading, rating and replying to work reports (J4's ranking is in ScoreCardTest, reached from a leader's score card). */
public class ReportWriteTest extends AppTestBase {
    @Test
    public void aReceivedReportIsReadAndRatedAndTheRatingShowsWithIt() {
        openReports();
        // Without this tap the list shows the signed-in person's own reports, which the second
        // test relies on.
        click(R.id.myrevReport);
        openReport("李娜");
        assertEquals("跟进南山泵业合同", text(R.id.tvd_nextPlan));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lay_evaluate).getVisibility());
        ((RatingBar) activity.findViewById(R.id.rb_normal)).setRating(4);
        type(R.id.et_evaluate, "汇报清楚");
        click(R.id.confirmte);
        waitFor(() -> "评价已提交！".equals(toast()));
        // Row 1 is the new rating, because the table already holds one at index 0, the rating the
        // second test replies to.
        Map<String, Object> eval = backend.table("reportevals").get(1);
        assertEquals("R2", eval.get("REPORT_ID"));
        assertEquals("4", eval.get("EVAL_SCORE"));
        // psnName records the rater, the signed-in 张伟, not the report's writer.
        assertEquals("张伟", eval.get("psnName"));
        // Submitting leads back to the report list, so the test waits for it before switching tabs
        // again.
        waitFor(() -> activity.findViewById(R.id.ReportList) != null);
        click(R.id.myrevReport);
        openReport("李娜");
        ListView evals = activity.findViewById(R.id.red_lv1);
        // The ratings load after the fragment shows, so the check waits for an adapter with
        // exactly one row.
        waitFor(() -> evals.getAdapter() != null && evals.getAdapter().getCount() == 1);
        assertEquals("汇报清楚", ((ReportDetails_EBean) evals.getAdapter().getItem(0)).EVAL_DESC);
    }

    @Test
    public void theAuthorRepliesOnceToARatingOfTheirReport() {
        openReports();
        openReport("张伟");
        ListView evals = activity.findViewById(R.id.red_lv1);
        waitFor(() -> evals.getAdapter() != null && evals.getAdapter().getCount() == 1);
        longPress(evals);
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.dialog_comment_et)).setText("收到，明天完成");
        sheet.findViewById(R.id.dialog_comment_bt).performClick();
        waitFor(() -> "回复成功!".equals(toast()));
        // The reply is written onto the existing rating row 0; no new row is added.
        assertEquals("收到，明天完成", backend.table("reportevals").get(0).get("REPLY_CONTENT"));
        waitFor(() -> evals.getAdapter().getCount() == 1 && "收到，明天完成".equals(((ReportDetails_EBean) evals.getAdapter().getItem(0)).REPLY_CONTENT));
        pause(350);
        // Row 0 now carries a reply, so this long-press must give the duplicate-reply toast.
        longPress(evals);
        assertEquals("请勿重复回复该评论!", toast());
    }

    /**
     * Waiting for both the home tile text and a loaded staff number means the user record is
     * filled, not just the screen drawn.
     */
    private void openReports() {
        signIn("1001", "123456");
        waitFor(() -> screenText().contains("工时打卡") && Constants.USER.getcPsn_Num() != null);
        tapMenu("工作汇报");
    }

    /** Taps the row of the report list written by this person and waits for the report. */
    private void openReport(String writer) {
        ListView list = activity.findViewById(R.id.ReportList);
        // Exactly one data row must remain once header and footer views are excluded: the helper
        // never searches by writer.
        waitFor(() -> list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 1);
        // The first data row sits just past the header views.
        int pos = list.getHeaderViewsCount();
        list.performItemClick(list.getAdapter().getView(pos, null, list), pos, 0);
        idle();
        // Only here is the writer checked, against the opened report's name field.
        waitFor(() -> current() instanceof ReportEvaluateFragment && writer.equals(text(R.id.txt_reportpsn)));
    }

    private void longPress(ListView list) {
        // A freshly built view of row 0 is handed to the listener directly; idle() then lets the
        // dialog or toast it posts appear.
        View row = list.getAdapter().getView(0, null, list);
        list.getOnItemLongClickListener().onItemLongClick(list, row, 0, 0);
        idle();
    }
}
