package cn.com.cymevan.epumping.staff;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.com.cymevan.epumping.staff.fragment.ho.MyHoListFragmentTest2;
import cn.com.cymevan.epumping.staff.fragment.staff.MyHoInfoFragment;
import cn.com.cymevan.epumping.staff.fragment.staff.MyJobInfoBookFile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Area E (a tall screen, so that the home grid lays out the eChocking tile): E1 work-order list, E2 accepting an order, E3 order details, E4 progress reports. */
@Config(qualifiers = "w400dp-h2000dp")
public class EChockingTest extends AppTestBase {

    @Test
    public void myOrdersAreListedNewestFirst() {
        openList("1001", "123456");
        waitFor(() -> screenText().contains("EP-001"));
        String screen = screenText();
        assertTrue(screen, screen.indexOf("EP-002") < screen.indexOf("EP-001"));
        assertTrue(screen, !screen.contains("EP-003"));
        assertTrue(rowTexts("EP-001").contains("未接单"));
        assertTrue(rowTexts("EP-002").contains("施工中"));
        assertTrue(rowTexts("EP-002").contains("2024-05-03"));
        String sent = requests("DispatchApi.asmx/GetDispatchList").get(0);
        assertTrue(sent, sent.contains("orderby=dcj") && sent.contains("type=2"));
    }

    @Test
    public void supervisorSeesAllOrdersSearchesAndSorts() {
        openList("1002", "654321");
        waitFor(() -> screenText().contains("EP-003") && screenText().contains("EP-001"));
        assertTrue(requests("GetDispatchList").isEmpty());
        EditText search = activity.findViewById(R.id.search_key_edit);
        search.setText("远洋");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> !screenText().contains("EP-003"));
        assertTrue(screenText().contains("EP-001") && screenText().contains("EP-002"));
        search.setText("");
        click(R.id.hopx_Pgnum); // by order number, ascending; a second tap turns it round
        waitFor(() -> screenText().contains("EP-003"));
        assertTrue(screenText().indexOf("EP-001") < screenText().indexOf("EP-003"));
        click(R.id.hopx_Pgnum);
        waitFor(() -> screenText().indexOf("EP-003") < screenText().indexOf("EP-001"));
        assertTrue(requests("GetAllDispatchList").get(3).contains("orderby=dpg"));
    }

    @Test
    public void acceptingANewOrderMarksItAccepted() {
        openList("1001", "123456");
        openRow("EP-001");
        waitFor(() -> current() instanceof MyHoListFragmentTest2);
        String screen = screenText();
        assertTrue(screen, screen.contains("中远海运") && screen.contains("远洋一号") && screen.contains("2099-06-01   下午")
                && screen.contains("CCS  ABS") && screen.contains("Chockfast Orange PR-610TCF"));
        click(R.id.pop_list);
        waitFor(() -> dialogText().contains("是否确认接单"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> dialogText().contains("接单成功!"));
        assertEquals("str_DispatchCode=PG2024001", requests("ConfirmOrder").get(0).replaceAll(".*(str_DispatchCode=[^,}]*).*", "$1"));
        assertEquals(1.0, backend.table("hodispatches").get(0).get("State"));
    }

    @Test
    public void acceptingRulesAndDocuments() {
        backend.table("hostaff").get(0).put("Status", "5"); // an order of this worker is still under way
        openList("1001", "123456");
        openRow("EP-001");
        waitFor(() -> current() instanceof MyHoListFragmentTest2);
        click(R.id.pop_list);
        waitFor(() -> dialogText().contains("接单失败!按如下方法操作后再尝试接单"));
        assertTrue(requests("ConfirmOrder").isEmpty());
        click(R.id.pop_CoA); // no technical agreement on this order
        waitFor(() -> dialogText().contains("暂无指导书"));
        click(R.id.dispatchlist_CoA);
        waitFor(() -> current() instanceof MyJobInfoBookFile);
    }

    @Test
    public void someoneElsesOrderShowsItsDetailsAndReadingIsConfirmed() {
        openList("1002", "654321");
        openRow("EP-001");
        waitFor(() -> current() instanceof MyHoInfoFragment && screenText().contains("舟山市定海区"));
        assertEquals(2, current().getArguments().getInt("type"));
        click(R.id.dispatchlist_readed);
        waitFor(() -> dialogText().contains("阅读完毕"));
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
        assertTrue(!checkBox(R.id.checkBox2_kaissg).isEnabled());
        click(R.id.ho_didacc);
        waitFor(() -> dialogText().contains("状态变更成功"));
        waitFor(() -> checkBox(R.id.checkBox1_didacc).isChecked() && checkBox(R.id.checkBox2_kaissg).isEnabled());
        Map<String, Object> log = backend.table("hologs").get(2);
        assertEquals("PG2024002", log.get("DispatchCode"));
        assertEquals("4", log.get("Status"));
        assertEquals("1001", log.get("PersonCode"));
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
        items.performItemClick(items.getAdapter().getView(1, null, items), 1, 1); // 天气原因
        reasons.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> dialogText().contains("状态变更成功"));
        Map<String, Object> log = backend.table("hologs").get(2);
        assertEquals("0", log.get("Status"));
        assertEquals("天气原因", log.get("Reason"));
        waitFor(() -> checkBox(R.id.ho_daigong).isChecked() && !checkBox(R.id.ho_daigong).isEnabled()); // now waiting
    }

    private android.widget.CheckBox checkBox(int id) {
        return activity.findViewById(id);
    }

    private void openList(String staffNo, String password) {
        signIn(staffNo, password);
        waitFor(() -> find(activity.getWindow().getDecorView(), "eChocking") != null && !requests("getEMP_Exam").isEmpty());
        for (int i = 0; i < 10; i++) { // the home screen's own start-up (it loads 400 ms after it shows)
            idle();
            pause(50);
        }
        View v = find(activity.getWindow().getDecorView(), "eChocking");
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        idle();
        pause(350);
    }

    private android.support.v4.app.Fragment current() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_page);
    }

    /** The list row that shows the given EP code. */
    private View row(String epCode) {
        ListView list = activity.findViewById(R.id.fragment_myHo_listview);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), epCode) != null) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + epCode + ": " + screenText());
    }

    private List<String> rowTexts(String epCode) {
        List<String> out = new ArrayList<>();
        ViewGroup row = (ViewGroup) row(epCode);
        for (int i = 0; i < row.getChildCount(); i++) {
            if (row.getChildAt(i) instanceof TextView) out.add(((TextView) row.getChildAt(i)).getText().toString());
        }
        return out;
    }

    private void openRow(String epCode) {
        waitFor(() -> screenText().contains(epCode));
        row(epCode).findViewById(R.id.list_item_ho_prolist).performClick();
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
