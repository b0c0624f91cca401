/*
 * Drives the staff app through Robolectric to check the plan-tracking, epoxy-dispatch and
 * project-accounting screens against an in-memory backend whose tables and request log the tests
 * read directly. Each test signs in as one staff number, navigates by taps, waits for asynchronous
 * loads with waitFor, and then compares what the screen shows with the rows the backend stored.
 * Private helpers find list rows by the text they show: ListView rows for the project lists, and
 * RecyclerView rows for the page lists. tap and clickRow let the main looper run and then pause
 * after each action, so the next step sees the screen the action produced.
 */
package cn.com.cymevan.epumping.staff;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;

import cn.com.cymevan.epumping.staff.fragment.FilesFilterFragment;
import cn.com.cymevan.epumping.staff.projectmanage.AddProcedureFragment;
import cn.com.cymevan.epumping.staff.projectmanage.ConfigureDeviceFragment;
import cn.com.cymevan.epumping.staff.projectmanage.EChockingDetailsFragment;
import cn.com.cymevan.epumping.staff.projectmanage.EChockingDispatchFragment;
import cn.com.cymevan.epumping.staff.projectmanage.ProjectAccountingManagerFragment;
import cn.com.cymevan.epumping.staff.projectmanage.ProjectListCostFragment;
import cn.com.cymevan.epumping.staff.projectmanage.ProcessPlanListFragment;
import cn.com.cymevan.epumping.staff.projectmanage.ProjectInfoListFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Area F, second part (a tall screen, so that the home grid lays out the project tiles): F4 plan tracking, F5 epoxy dispatch planning, F6 project accounting. */
@Config(qualifiers = "w400dp-h2000dp")
public class ProjectPlanTest extends AppTestBase {

    /** Signs in, waits for the home dashboard and opens 计划跟踪. */
    private void planList(String staffNo, String password) {
        // The home screen must be fully loaded before the menu tap, because the 计划跟踪 tile is
        // looked up by its text.
        home(staffNo, password);
        tapMenu("计划跟踪");
        // The project count in the header is the signal that the list rows exist, and openPlan
        // needs those rows.
        waitFor(() -> current() instanceof ProjectInfoListFragment && screenText().contains("共 5 个项目"));
    }

    /** Opens the process plan of a project from the 计划跟踪 list. */
    private void openPlan(String projectName) {
        // Only the rows that are laid out are children of the list, so the project must be on
        // screen; the tall screen qualifier keeps enough rows visible.
        ListView list = activity.findViewById(R.id.lvw);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), projectName) != null) {
                // The adapter position is the first visible position plus the child index, so the
                // click still reaches the right item if the list has scrolled.
                list.performItemClick(list.getChildAt(i), list.getFirstVisiblePosition() + i, i);
                idle();
                return;
            }
        }
        // The failure message includes the whole screen text, so a missing project shows what was
        // listed instead.
        throw new AssertionError("no row " + projectName + " in " + screenText());
    }

    @Test
    public void planTrackingStoresTheLimitANewProcessItsOrderAndThePrincipal() {
        backend.table("users").get(1).put("UserType", "7"); // 李娜 as workshop director
        planList("1002", "654321");
        openPlan("远洋号主机检修");
        // All three conditions are awaited together, so the header and the two process rows are
        // known to be loaded before they are read.
        waitFor(() -> current() instanceof ProcessPlanListFragment && "40 h".equals(text(R.id.txtHoursLimit)) && cells(R.id.txtPsnName).size() == 2);
        assertEquals("P2024001", text(R.id.txtProCode));
        assertEquals("检修", text(R.id.txtProType));
        assertEquals("[拆解, 动平衡  检测测绘]", cells(R.id.txtPsnName).toString()); // by SortNo
        assertTrue(screenText().contains("张伟 李娜 "));

        // the hours limit
        tap(activity.findViewById(R.id.txtHoursLimit));
        // Enters 48 into the edit dialog that tapping the limit opens.
        answer("48");
        // A second getProjectDetails request means the page fetched the project again after
        // saving, and the label is then read from that fresh data.
        waitFor(() -> "48".equals(backend.table("projects").get(0).get("WorkingHourLimit")) && requests("getProjectDetails").size() == 2);
        waitFor(() -> "48 h".equals(text(R.id.txtHoursLimit)));
        // The table still holds 7 projects, so the save updated the existing row and did not
        // insert a new one.
        assertEquals(7, backend.table("projects").size());

        // a new process after the first one
        tap(rowShowing(R.id.txtPsnName, "拆解").findViewById(R.id.imgAdd));
        waitFor(() -> current() instanceof AddProcedureFragment);
        View page = current().getView();
        tap(page.findViewById(R.id.txtProcedure));
        waitFor(() -> popup() != null && popup().isShowing());
        AbsListView parents = popup().getContentView().findViewById(R.id.gvwParent);
        assertEquals(3, parents.getAdapter().getCount()); // 其它 is left out
        // A null view is passed because only the position and id reach the item click listener;
        // position 0 is the first of the three parents offered.
        parents.performItemClick(null, 0, 0); // 表面处理
        AbsListView children = popup().getContentView().findViewById(R.id.gvwChild);
        // The child grid fills only after a parent is chosen, so its two entries are awaited
        // before one is picked.
        waitFor(() -> children.getAdapter().getCount() == 2);
        children.performItemClick(null, 1, 1); // 喷砂
        idle();
        assertEquals("喷砂", ((TextView) page.findViewById(R.id.txtProcedure)).getText().toString());
        tap(page.findViewById(R.id.txtForeman));
        // Waits for the 领班 title so that the wheel popup, and not the earlier grid popup, is the
        // latest one.
        waitFor(() -> popup() != null && popup().isShowing() && find(popup().getContentView(), "领班") != null);
        ViewGroup wheel = (ViewGroup) popup().getContentView();
        ((com.selvenor.ui.wheelView.WheelView) wheel.getChildAt(2)).setCurrentItem(1);
        tap(find(wheel, "确定"));
        assertEquals("赵刚", ((TextView) page.findViewById(R.id.txtForeman)).getText().toString());
        tap(page.findViewById(R.id.txtStartTime));
        // Accepts the picker's preset date as the start time.
        tap(popup().getContentView().findViewById(R.id.set));
        // The end picker's year is moved up by one, so the end time falls after the start time.
        tap(page.findViewById(R.id.txtEndTime));
        com.selvenor.ui.wheelView.WheelView year = popup().getContentView().findViewById(R.id.new_year);
        year.setCurrentItem(year.getCurrentItem() + 1);
        tap(popup().getContentView().findViewById(R.id.set));
        // The start text is captured as shown, so it can be compared with the stored
        // plan_StartTime.
        String start = ((TextView) page.findViewById(R.id.txtStartTime)).getText().toString();
        ((EditText) page.findViewById(R.id.etxtTaskTime)).setText("8");
        RecyclerView people = page.findViewById(R.id.recyclerView);
        // The add icon of the first people row opens the staff grid, in which positions 0 and 2
        // are chosen.
        tap(people.getChildAt(0).findViewById(R.id.imgAdd));
        waitFor(() -> popup() != null && popup().isShowing() && popup().getContentView().findViewById(R.id.gvw) != null);
        AbsListView picker = popup().getContentView().findViewById(R.id.gvw);
        picker.performItemClick(null, 0, 0);
        picker.performItemClick(null, 2, 2);
        tap(popup().getContentView().findViewById(R.id.txtConfirm));
        tap(page.findViewById(R.id.btnConfirm));
        // Three rows in the list show that the page reloaded after the new process was saved.
        waitFor(() -> current() instanceof ProcessPlanListFragment && cells(R.id.txtPsnName).size() == 3);
        assertEquals("[拆解, 喷砂  表面处理, 动平衡  检测测绘]", cells(R.id.txtPsnName).toString());
        // Index 2 is the row the backend appended for the new process; the two seeded processes
        // come before it.
        Map<String, Object> stored = backend.table("processes").get(2);
        assertEquals("P2024001", stored.get("pro_Code"));
        assertEquals("1", stored.get("Process_PID"));
        assertEquals("16", stored.get("Process_CID"));
        assertEquals("2002", stored.get("ForemanCode"));
        assertEquals("CR3A;CR3B", stored.get("PsnLst")); // a work order for each person, in 王芳's list
        // The three fields of the work order are joined into one string, so a single assertion
        // shows every mismatch at once.
        assertEquals("1003|喷砂|待施工", row("workorders", "CRCode", "CR3B").get("psn_Code") + "|" + row("workorders", "CRCode", "CR3B").get("Process_CID") + "|" + row("workorders", "CRCode", "CR3B").get("State"));
        assertEquals("8", stored.get("plan_WorkingHours"));
        assertEquals(start, stored.get("plan_StartTime"));
        assertEquals("false", stored.get("bEdit"));
        assertEquals("2", stored.get("SortNo"));
        // The seeded process that followed the first one now has SortNo 3, so the new row's SortNo
        // of 2 keeps the order shown in the list.
        assertEquals("3", backend.table("processes").get(0).get("SortNo")); // the one after it moved down
        View added = rowShowing(R.id.txtPsnName, "喷砂  表面处理");
        assertEquals("赵刚", ((TextView) added.findViewById(R.id.txtForeman)).getText().toString());
        // Each name in the people cell is followed by a space, including the last one.
        assertEquals("张伟 王芳 ", ((TextView) added.findViewById(R.id.txtPsnLst)).getText().toString());
        assertEquals("8h", ((TextView) added.findViewById(R.id.txtPlanWorkHours)).getText().toString());
        tap(added); // opened again while no one has logged hours on it
        waitFor(() -> current() instanceof AddProcedureFragment);
        assertEquals("喷砂", ((TextView) current().getView().findViewById(R.id.txtProcedure)).getText().toString());
        // Backs out of the reopened form without saving, so the later principal edit starts from
        // the plan page.
        activity.onBackPressed();
        idle();
        waitFor(() -> current() instanceof ProcessPlanListFragment);

        // the construction principal
        tap(activity.findViewById(R.id.txtProPrincipalName));
        // The principal dialog opens prefilled with the current principal's staff number.
        assertEquals("1002", dialogEdit().getText().toString());
        answer("1001");
        waitFor(() -> "1001".equals(backend.table("projects").get(0).get("pro_PrincipalCode")));
        waitFor(() -> "张伟".equals(text(R.id.txtProPrincipalName)));
        // The principal save must not overwrite the hours limit that was saved earlier on the same
        // project row.
        assertEquals("48", backend.table("projects").get(0).get("WorkingHourLimit")); // the earlier edit stays
        activity.onBackPressed(); // the list, pulled afresh, names the new principal too
        idle();
        android.support.v4.widget.SwipeRefreshLayout swipe = activity.findViewById(R.id.refreshLayout);
        // Fires the listener that SwipeRefreshLayout keeps in its mListener field, as a pull
        // gesture would, so the list is fetched again from the backend.
        org.robolectric.util.ReflectionHelpers.<android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        waitFor(() -> current() instanceof ProjectInfoListFragment && "张伟".equals(((TextView) rowOf("远洋号主机检修").findViewById(R.id.pro_PrincipalName)).getText().toString()));
    }

    @Test
    public void aZeroHoursLimitStopsTheFirstProcessAndOnlyTheDirectorMayChangeIt() {
        // Staff 1001 is not given the director user type here, unlike in the first test.
        planList("1001", "123456");
        openPlan("海星轮备用泵大修");
        // Waiting for exactly one getProcessList request pins the page to its first load, before
        // any action could trigger another.
        waitFor(() -> current() instanceof ProcessPlanListFragment && "0 h".equals(text(R.id.txtHoursLimit)) && requests("getProcessList").size() == 1);
        RecyclerView list = current().getView().findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() == 1);
        tap(list.getChildAt(0).findViewById(R.id.imgAdd));
        // With a limit of 0 h the add icon shows this toast and does not open the add form.
        assertEquals("工时限额为零，请车间主任调整后再试", toast());
        assertTrue(current() instanceof ProcessPlanListFragment);
        tap(activity.findViewById(R.id.txtHoursLimit));
        assertTrue(dialogText().contains("暂无权限,车间主任可调整"));
        // Gives any background request time to reach the backend before the request log is
        // checked.
        pause(300);
        idle();
        assertTrue(requests("insertProject_EC").isEmpty());
    }

    @Test
    public void accountingShowsTheCostsStoresTheTypesAndAddsAnInvoice() {
        // A preset actual gross profit that differs from the figure on screen shows whether saving
        // overwrites it.
        row("projectinfos", "pro_Code", "P2023015").put("ActualGrossProfit", "52000.00");
        home("1004", "888888"); // 陈静, the accountant
        tapMenu("项目核算");
        waitFor(() -> current() instanceof ProjectListCostFragment && screenText().contains("共 2 个项目"));
        clickRow(activity.findViewById(R.id.lvw), "长江号环氧浇筑");
        // The labour cost of 2600.00 is 40 h × 65, and it is the last figure waited for before the
        // header values are checked.
        waitFor(() -> current() instanceof ProjectAccountingManagerFragment && "2600.00".equals(text(R.id.time_cost_reality)));
        assertEquals("P2023015", text(R.id.prodetail_number));
        assertEquals("李娜", text(R.id.prodetail_manager_name));
        assertEquals("Ⅱ类:公司付出较多", text(R.id.client_type));
        assertEquals("C:传统工程", text(R.id.business_type));
        assertEquals("12000", text(R.id.material_cost));
        // 80000 − 2600 = 77400, and 77400 − 55400 = 22000, which is the sum of the other costs,
        // material cost 12000 included.
        assertEquals("55400.00", text(R.id.project_gross_margin_reality)); // 80000 - 40 h x 65 - the costs

        // the business type, changed and stored
        click(R.id.pro_account_edit);
        // The first tap turns the edit button into 确认, and a second tap on it submits.
        assertEquals("确认", text(R.id.pro_account_edit));
        click(R.id.business_type);
        AlertDialog types = ShadowAlertDialog.getLatestAlertDialog();
        // Item 3 of the type list is the fourth entry, which is D.
        types.getListView().performItemClick(null, 3, 3);
        types.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("D:三类新工程", text(R.id.business_type));
        click(R.id.pro_account_edit);
        ((android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        waitFor(() -> "提交成功！".equals(toast()));
        Map<String, Object> cost = backend.table("projectinfos").get(0);
        // Code 004 matches the fourth type chosen; the company type keeps its earlier code, 002.
        assertEquals("004", cost.get("BusinessTypeCode"));
        assertEquals("002", cost.get("CompanyTypeCode"));
        // The budget gross profit is stored from the figure computed on screen.
        assertEquals("55400.00", cost.get("BudgetGrossProfit"));
        assertEquals("52000.00", cost.get("ActualGrossProfit")); // as stored: this screen doesn't change it
        assertEquals("2600.00", cost.get("ActualWorkingHours"));
        // There is still one row, so the submit updated the project's cost record rather than
        // adding another.
        assertEquals(1, backend.table("projectinfos").size());

        // invoices and collections
        click(R.id.rdoInvoiceRefund);
        // The ratios shown fit 50000 / 80000 = 62.50% invoiced and 25000 / 50000 = 50.00%
        // collected.
        waitFor(() -> "50.00%".equals(text(R.id.all_sk_ratio)));
        assertEquals("50000.0", text(R.id.all_kp_account));
        assertEquals("62.50%", text(R.id.all_kp_ratio));
        assertEquals("25000.0", text(R.id.all_sk_account));
        assertEquals(2, ((ListView) activity.findViewById(R.id.proaccount_kaipiao_lv)).getAdapter().getCount());
        click(R.id.kaipiao_add);
        waitFor(() -> "开票信息".equals(text(R.id.txt_account_newtitle)));
        click(R.id.txt_proaccount_sure);
        // Submitting with neither a date nor an amount is refused with this toast, and nothing is
        // stored.
        assertEquals("数据不能为空! 请选择日期/填入金额", toast());
        click(R.id.txt_proaccount_date_choice); // the first tap makes the picker, the next shows it
        click(R.id.txt_proaccount_date_choice);
        tap(popup().getContentView().findViewById(R.id.set));
        // LocalDate.toString gives the ISO yyyy-MM-dd form, and the picker is expected to write
        // the same form.
        String today = java.time.LocalDate.now().toString();
        assertEquals(today, text(R.id.txt_proaccount_date_choice));
        type(R.id.txt_proaccount_momey, "10000");
        // The size before the submit locates the new invoice row, whatever billings were seeded.
        int before = backend.table("billings").size();
        click(R.id.txt_proaccount_sure);
        waitFor(() -> backend.table("billings").size() == before + 1 && current() instanceof ProjectAccountingManagerFragment);
        Map<String, Object> invoice = backend.table("billings").get(before);
        assertEquals("P2023015", invoice.get("pro_Code"));
        // TypeCode 1 marks the new row as an invoice, the kind this form added.
        assertEquals("1", invoice.get("TypeCode"));
        assertEquals("10000", invoice.get("Account"));
        assertEquals(today, invoice.get("accountDate"));
        assertEquals("1004", invoice.get("psn_Code"));
        // The toast and the reappearing radio button show that the accounting page has been
        // rebuilt after the add.
        waitFor(() -> "添加成功".equals(toast()) && activity.findViewById(R.id.rdoInvoiceRefund) != null);
        // The rebuilt page starts on its first tab, so the invoice tab is selected again.
        click(R.id.rdoInvoiceRefund);
        waitFor(() -> ((ListView) activity.findViewById(R.id.proaccount_kaipiao_lv)).getAdapter() != null
                && ((ListView) activity.findViewById(R.id.proaccount_kaipiao_lv)).getAdapter().getCount() == 3);
        assertTrue(screenText().contains("10000"));
        // 50000 + 10000 = 60000, the earlier invoiced total plus the new invoice.
        waitFor(() -> "60000.0".equals(text(R.id.all_kp_account))); // the invoiced total counts the new invoice
    }

    @Test
    public void onlyTheAccountantMayChangeCostsOrAddInvoices() {
        // Staff 1002 is not the accountant, so both of the page's write actions should be refused.
        home("1002", "654321");
        tapMenu("项目核算");
        waitFor(() -> current() instanceof ProjectListCostFragment && screenText().contains("共 2 个项目"));
        clickRow(activity.findViewById(R.id.lvw), "长江号环氧浇筑");
        waitFor(() -> current() instanceof ProjectAccountingManagerFragment && "2600.00".equals(text(R.id.time_cost_reality)));
        click(R.id.pro_account_edit);
        // The edit button shows this toast and does not switch to its 确认 state.
        assertEquals("暂无修改权限!", toast());
        click(R.id.rdoInvoiceRefund);
        click(R.id.kaipiao_add);
        assertEquals("暂无权限。", toast());
        assertTrue(current() instanceof ProjectAccountingManagerFragment);
        // Gives any stray request time to land before the request log is checked.
        pause(300);
        idle();
        // No cost record was submitted, so the refusal happened before any request was sent.
        assertTrue(requests("insertProjectCost1").isEmpty());
    }

    @Test
    public void epoxyDispatchIsAddedWithItsPdfPeopleAndDeviceThenEditedAndDeleted() throws Exception {
        // A small file with a PDF header is written to the Download folder, so the file picker has
        // a document to list and upload.
        java.io.File pdf = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "Download/COA-长江.pdf");
        pdf.getParentFile().mkdirs();
        java.nio.file.Files.write(pdf.toPath(), "%PDF-1.4 coa".getBytes());
        planList("1002", "654321");
        EditText search = activity.findViewById(R.id.etxtSearch);
        search.setText("长江");
        // The search runs on the IME search action, not on each change to the text.
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> screenText().contains("共 1 个项目"));
        openPlan("长江号环氧浇筑");
        // For this project the same list row opens the epoxy dispatch page, with two seeded
        // dispatches, instead of the process plan.
        waitFor(() -> current() instanceof EChockingDispatchFragment && cells(R.id.txtPgnum).size() == 2);
        assertEquals("P2023015", text(R.id.txtProCode));
        assertEquals("李娜", text(R.id.txtproPrincipalName));

        // a new dispatch
        click(R.id.fab);
        // The form is ready once the new code PG3 is shown and the staff list for the pickers has
        // been requested.
        waitFor(() -> current() instanceof EChockingDetailsFragment && "PG3".equals(text(R.id.txtDispatchCode)) && !requests("getRefPerson").isEmpty());
        // Opening the form has already stored a dispatch row for the project, before anything is
        // submitted.
        assertEquals("P2023015", backend.table("ecdispatches").get(2).get("pro_Code"));
        // its certificate (COA) as a PDF
        click(R.id.imgCOA);
        waitFor(() -> current() instanceof FilesFilterFragment && current().getView() != null && find(current().getView(), pdf.getName()) != null);
        View file = find(current().getView(), pdf.getName());
        while (!file.isClickable()) file = (View) file.getParent();
        tap(file);
        waitFor(() -> current() instanceof EChockingDetailsFragment && "已上传".equals(text(R.id.txtCOAStatus)));
        Map<String, Object> upload = backend.table("dispatchfiles").get(0);
        assertEquals("PG3", upload.get("PGCode"));
        // Type 2 is the upload kind that the COA button produced, and the row is tied to the
        // dispatch by PGCode.
        assertEquals("2", upload.get("Type"));
        assertEquals("T2PG3", upload.get("fileName"));
        click(R.id.txtSubmit);
        // The form checks the device first, so a submit with only the COA uploaded is refused.
        assertEquals("请选择设备", toast());
        // device, place, start, people
        View page = current().getView();
        ((android.widget.Spinner) page.findViewById(R.id.spinnerConstructionEquipmentType)).setSelection(8); // 主机
        // The location spinner is refilled once a device type is chosen, and it then holds three
        // entries.
        waitFor(() -> ((android.widget.Spinner) page.findViewById(R.id.spinnerConstructionLocation)).getCount() == 3);
        ((android.widget.Spinner) page.findViewById(R.id.spinnerConstructionLocation)).setSelection(2);
        ((EditText) page.findViewById(R.id.etxtShipyardContacts)).setText("周工");
        tap(page.findViewById(R.id.txtRequiredStartDate));
        tap(popup().getContentView().findViewById(R.id.set));
        tap(page.findViewById(R.id.constructionWorkersLayout));
        ((AbsListView) popup().getContentView().findViewById(R.id.gvw)).performItemClick(null, 1, 1); // 李娜
        idle();
        // The second staff picker fills the apprentice slot, separately from the main worker.
        tap(page.findViewById(R.id.constructionWorkersLayout1));
        ((AbsListView) popup().getContentView().findViewById(R.id.gvw)).performItemClick(null, 2, 2); // 王芳
        idle();
        assertEquals("李娜", text(R.id.txtConstructionWorkersName));
        // Choosing the worker also fills a phone number field, which is checked here.
        assertEquals("13800001003", text(R.id.txtConstructionWorkersTel1));
        click(R.id.txtSubmit);
        waitFor(() -> "提交成功".equals(toast()) && current() instanceof EChockingDispatchFragment && cells(R.id.txtPgnum).size() == 3);
        Map<String, Object> stored = backend.table("ecdispatches").get(2);
        assertEquals("主机", stored.get("ConstructionEquipmentType"));
        assertEquals("L02", stored.get("ConstructionLocationCode"));
        // The worker is stored by staff number, while the apprentice is stored by name.
        assertEquals("1002", stored.get("ConstructionWorkerCode"));
        assertEquals("王芳", stored.get("ConstructionApprenticeName1"));
        assertEquals("周工", stored.get("ShipyardAiteContact"));
        // The count stays at 3, so the submit updated the row created when the form opened.
        assertEquals(3, backend.table("ecdispatches").size());

        // opened again from the list: shown as stored; its cameras; then deleted
        tap(rowShowing(R.id.txtPgnum, "PG3"));
        waitFor(() -> current() instanceof EChockingDetailsFragment && "李娜".equals(text(R.id.txtConstructionWorkersName)));
        View again = current().getView();
        assertEquals("主机", ((android.widget.Spinner) again.findViewById(R.id.spinnerConstructionEquipmentType)).getSelectedItem());
        assertEquals("王芳", text(R.id.txtConstructionWorkersName1));
        // The location is selected only after its entries load again, so the position is awaited
        // and not asserted at once.
        waitFor(() -> ((android.widget.Spinner) again.findViewById(R.id.spinnerConstructionLocation)).getSelectedItemPosition() == 2);
        waitFor(() -> requests("getProjectDetails").size() == 2); // the project's manager and principal, who may configure devices
        // Lets the loaded manager and principal settle before the 配置设备 button is tapped.
        pause(300);
        idle();
        click(R.id.txtRight); // 配置设备
        waitFor(() -> current() instanceof ConfigureDeviceFragment && find(current().getView(), "南通船坞摄像头") != null);
        View camera = find(current().getView(), "南通船坞摄像头");
        while (!camera.isClickable()) camera = (View) camera.getParent();
        tap(camera);
        click(R.id.txtRight); // 确认设置
        waitFor(() -> "设置成功".equals(toast()) && current() instanceof EChockingDetailsFragment);
        // The binding just saved is the last camera row, and it links device D-03 to dispatch PG3.
        Map<String, Object> device = backend.table("ho2cameras").get(backend.table("ho2cameras").size() - 1);
        assertEquals("PG3", device.get("Code"));
        assertEquals("D-03", device.get("DEVICE_NO"));
        // The details page reloads after the device setting, so its worker name is awaited before
        // the delete.
        waitFor(() -> "李娜".equals(text(R.id.txtConstructionWorkersName)));
        click(R.id.txtDelete);
        // The delete asks for confirmation first, and the positive button confirms it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        waitFor(() -> "删除成功".equals(toast()) && current() instanceof EChockingDispatchFragment && cells(R.id.txtPgnum).size() == 2);
        // The deleted dispatch has left the backend, leaving the two seeded rows.
        assertEquals(2, backend.table("ecdispatches").size());
    }

    @Test
    public void anAcceptedDispatchKeepsItsWorkers() {
        planList("1002", "654321");
        EditText search = activity.findViewById(R.id.etxtSearch);
        search.setText("长江");
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> screenText().contains("共 1 个项目"));
        openPlan("长江号环氧浇筑");
        waitFor(() -> current() instanceof EChockingDispatchFragment && cells(R.id.txtPgnum).size() == 2);
        // Tapping the status date of the first dispatch ticks it complete without opening it.
        tap(rowShowing(R.id.txtPgnum, "PG2023015-01").findViewById(R.id.txtStatusDate)); // ticked complete
        // State 5 is stored, and a second list request shows that the list was refreshed after the
        // tick.
        waitFor(() -> "5".equals(backend.table("ecdispatches").get(0).get("State")) && requests("getDispatchListByProCode").size() == 2);
        tap(rowShowing(R.id.txtPgnum, "PG2023015-02"));
        waitFor(() -> current() instanceof EChockingDetailsFragment && "张伟".equals(text(R.id.txtConstructionWorkersName)));
        // The second dispatch has been accepted, so its status button offers 开始施工.
        assertEquals("开始施工", text(R.id.txtStatus));
        click(R.id.constructionWorkersLayout);
        assertEquals("派工单已接单，无法修改施工人员", toast());
        // The worker icon refuses the change in the same way as the layout tapped before it.
        click(R.id.imgConstructionWorkers);
        assertEquals("派工单已接单，无法修改施工人员", toast());
        // The worker is unchanged after both refused taps.
        assertEquals("张伟", text(R.id.txtConstructionWorkersName));
        activity.onBackPressed(); // the project analysis counts the dispatch ticked today
        activity.onBackPressed();
        activity.onBackPressed();
        // Three back presses leave the details page, the dispatch list and the project list,
        // returning to the home grid.
        idle();
        tapMenu("项目分析");
        // A non-empty total shows that the analysis has loaded before its yearly tab is chosen.
        waitFor(() -> !text(R.id.txt_all_hj).isEmpty());
        tap(activity.findViewById(R.id.txt_yearly));
        // The yearly figure counts the dispatch ticked complete earlier in this test.
        waitFor(() -> "1".equals(text(R.id.txt_nearlyone_hy)));
    }

    // ---- helpers ----

    /** Signs in and waits for the home grid. */
    private void home(String staffNo, String password) {
        // The session set up by signing in is what the later menu taps and requests use.
        signIn(staffNo, password);
        // the home screen has loaded (its permission request and the user's staff record)
        waitFor(() -> !requests("getRefereeRank").isEmpty() && cn.com.cymevan.epumping.staff.constants.Constants.USER != null
                && cn.com.cymevan.epumping.staff.constants.Constants.USER.getcPsn_Num() != null
                && screenText().contains("计划跟踪"));
        // Runs anything the home screen posted while loading, so the first menu tap meets a
        // settled screen.
        idle();
    }

    /** The row of the 计划跟踪 list that shows text. */
    private View rowOf(String text) {
        // Unlike openPlan, this only returns the row and does not click it, so the caller can read
        // its cells.
        ListView list = activity.findViewById(R.id.lvw);
        // The text may be in any view of the row, because find searches the row's views.
        for (int i = 0; i < list.getChildCount(); i++) if (find(list.getChildAt(i), text) != null) return list.getChildAt(i);
        throw new AssertionError("no row " + text + " in " + screenText());
    }

    /** The texts of a cell (by id) in the rows of the page's list, in screen order. */
    private java.util.List<String> cells(int id) {
        java.util.List<String> out = new java.util.ArrayList<>();
        // With no view yet, or no RecyclerView on the page, the result is an empty list, so
        // callers can poll it inside waitFor.
        RecyclerView list = current().getView() == null ? null : current().getView().findViewById(R.id.recyclerView);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            // Rows without a view of the given id, such as headers, are skipped rather than
            // counted.
            TextView cell = list.getChildAt(i).findViewById(id);
            if (cell != null) out.add(cell.getText().toString());
        }
        return out;
    }

    /** The row of the page's list whose cell (by id) shows text. */
    private View rowShowing(int id, String text) {
        // Requires an exact text match in the given cell, so a row is not picked because its text
        // merely contains the target.
        RecyclerView list = current().getView().findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView cell = list.getChildAt(i).findViewById(id);
            if (cell != null && text.equals(cell.getText().toString())) return list.getChildAt(i);
        }
        // The failure lists the texts that were present in that cell.
        throw new AssertionError("no row " + text + " in " + cells(id));
    }

    /** Taps the row of a list view that shows text. */
    private static void clickRow(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) {
                // Same position arithmetic as openPlan, but this helper is static and also pauses,
                // because it is used where a fragment change follows.
                list.performItemClick(list.getChildAt(i), list.getFirstVisiblePosition() + i, i);
                idle();
                pause(350);
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static void tap(View v) {
        // A null view fails with a clear message instead of a NullPointerException inside
        // performClick.
        if (v == null) throw new AssertionError("no view to tap");
        v.performClick();
        idle();
        // The pause after idle gives delayed posts, such as popups and fragment transitions, time
        // to appear.
        pause(350);
    }

    private static PopupWindow popup() {
        // Returns the popup window Robolectric recorded most recently, which can be one already
        // dismissed, so callers check isShowing or its content.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
