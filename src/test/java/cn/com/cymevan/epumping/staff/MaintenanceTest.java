/*
 * Tests maintenance projects from the 维修工艺 list: sign in, open a project, then tap through its
 * task hub to plans, photos, check lists, inspections, materials and the finished-product report.
 * Each check looks at the screen and at the backend's tables and request log; row() fetches a
 * table row by a column value. openProjectFromList waits for the plan and for both role requests,
 * so the hub's gates know membership and role before any tap. Rows are found by text they show and
 * climbing to the RecyclerView child; scan drives the QR scanner chain by hand and hands each
 * result back to the screen that asked. Constants.WXPOWER and JSRYPOER are process-wide, so a test
 * that needs them unset resets them first.
 */
package cn.com.cymevan.epumping.staff;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.Map;

import androidx.test.platform.app.InstrumentationRegistry;
import cn.com.cymevan.epumping.staff.MarkCamera.louiscustomcamerademo.CameraActivity;
import cn.com.cymevan.epumping.staff.MarkCamera.louiscustomcamerademo.PreviewActivity;
import cn.com.cymevan.epumping.staff.activity.ImagePage3Activity;
import cn.com.cymevan.epumping.staff.activity.SecondActivity;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.fragment.staff.MyJobInfoBookFile;
import cn.com.cymevan.epumping.staff.projectmanage.AddMaterilFragment;
import cn.com.cymevan.epumping.staff.projectmanage.MatListFragment;
import cn.com.cymevan.epumping.staff.projectmanage.MaterialCheckResultFragment;
import cn.com.cymevan.epumping.staff.projectmanage.MaintenanceRecordFragment;
import cn.com.cymevan.epumping.staff.projectmanage.MaterielCheckFragment;
import cn.com.cymevan.epumping.staff.projectmanage.MaterielListFragment;
import cn.com.cymevan.epumping.staff.projectmanage.OverhaulMaterialFragment;
import cn.com.cymevan.epumping.staff.projectmanage.OverhaulProcedureMaterialAddFragment;
import cn.com.cymevan.epumping.staff.projectmanage.OverhaulProcedureMaterialInfoFragment;
import cn.com.cymevan.epumping.staff.projectmanage.AddSchemeFragment;
import cn.com.cymevan.epumping.staff.projectmanage.AddSparePartsFragment;
import cn.com.cymevan.epumping.staff.projectmanage.AfterComprehensiveChecklistFragment;
import cn.com.cymevan.epumping.staff.projectmanage.AfterPartsCarmeraFragment;
import cn.com.cymevan.epumping.staff.projectmanage.CheckResultFragment;
import cn.com.cymevan.epumping.staff.projectmanage.ComponentInspectionAfterFragment;
import cn.com.cymevan.epumping.staff.projectmanage.ComponentInspectionFragment;
import cn.com.cymevan.epumping.staff.projectmanage.ComprehensiveChecklistFragment;
import cn.com.cymevan.epumping.staff.projectmanage.ConstructionRecordFragment;
import cn.com.cymevan.epumping.staff.projectmanage.DevicePhotoFragment;
import cn.com.cymevan.epumping.staff.projectmanage.MaintenancePlan2Fragment;
import cn.com.cymevan.epumping.staff.projectmanage.MaintenanceTaskFragment;
import cn.com.cymevan.epumping.staff.projectmanage.MaintenanceTechnologyFragment;

import cn.com.cymevan.epumping.staff.projectmanage.InspectionReportFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Area G (a tall screen, so that the home grid lays out every tile): G1 a maintenance project, G2 its task hub and gates, G3 device photos,
 * G4 check lists, G5 component inspection, G6 materials used, G7 finished-product inspection, G8 construction schemes, G9 binding a device code from the project. */
@Config(qualifiers = "w400dp-h2000dp")
public class MaintenanceTest extends AppTestBase {

    /** Signs in, opens 维修工艺 and the project with this name; waits for its maintenance plan. */
    private void openProject(String staffNo, String password, String name) {
        // Used by every project test except the first, which opens its project step by step.
        signIn(staffNo, password);
        waitFor(() -> find(root(), "维修工艺") != null && !requests("getRefereeRank").isEmpty()); // the home screen has loaded
        clickText("维修工艺");
        // Waits until the project list exists and shows a row with this name.
        waitFor(() -> activity.findViewById(R.id.lvw) != null && find(activity.findViewById(R.id.lvw), name) != null);
        openProjectFromList(name);
    }

    @Test
    public void aMaintenanceProjectShowsItsTaskAndDevice() {
        signIn("1001", "123456");
        waitFor(() -> find(root(), "维修工艺") != null && !requests("getRefereeRank").isEmpty()); // the home screen has loaded
        clickText("维修工艺");
        waitFor(() -> find(root(), "海星轮备用泵大修") != null);
        assertTrue(screenText().contains("远洋号主机检修"));
        assertFalse(screenText().contains("长江号环氧浇筑")); // a 003 project
        // The list request asks for project types 001 and 002 only, so the type 003 project stays
        // out.
        assertTrue(requests("getProjectListByToken").get(0).contains("pro_Type=001;002"));
        openProjectFromList("海星轮备用泵大修");
        assertEquals("P2024002", text(R.id.txtProCode));
        assertEquals("机械密封泄漏", text(R.id.textguzhang));
        assertEquals("更换机械密封，恢复额定流量", text(R.id.textyaoqiu));
        assertEquals("EP-0001", text(R.id.shebei_num));
        // Signed in as a member of this project, the maintenance flag is set; the gates test shows
        // it stays false for a non-member.
        assertTrue(Constants.WXPOWER);
        clickText("设备详情");
        waitFor(() -> find(root(), "SN-20190618-01") != null);
        assertTrue(screenText().contains("南山化工"));
        click(R.id.bangdingQR); // G9 from the project's device tab
        // scan checks that the scanner was started with the request code of the device tab.
        scan(cn.com.cymevan.epumping.staff.projectmanage.DeviceDetailsFragment.EPBDQR_BACK_CODE, "QR-NEW-0001");
        waitFor(() -> dialogText().contains("绑定成功"));
        // Binding writes the scanned code into the device's QRCode column.
        assertEquals("QR-NEW-0001", row("devices", "EPDeviceNumber", "EP-0001").get("QRCode"));
    }

    @Test
    public void constructionSchemesAreListedAddedAndDeletedByTheirState() {
        openProject("1001", "123456", "海星轮备用泵大修");
        click(R.id.txtMaintenancePlan);
        waitFor(() -> current() instanceof MaintenancePlan2Fragment && find(root(), "叶轮") != null);
        assertTrue(screenText().contains("机械密封") && screenText().contains("堆焊修复"));
        assertFalse(screenText().contains("轴承")); // another plan's scheme
        click(R.id.floatingActionButton_add);
        waitFor(() -> current() instanceof AddSchemeFragment);
        click(R.id.txtRight);
        // An empty form is refused with a toast and nothing is added.
        assertEquals("请填写完整!", toast());
        type(R.id.etxtContent, "泵轴");
        type(R.id.etxtDescribe, "泵轴弯曲，校直");
        click(R.id.txtRight);
        waitFor(() -> current() instanceof MaintenancePlan2Fragment && find(root(), "泵轴") != null);
        assertEquals("添加成功", toast());
        // The last row of schemes is the one just added, tied to this project's plan.
        java.util.Map<String, Object> added = backend.table("schemes").get(backend.table("schemes").size() - 1);
        assertEquals("WX-P2024002", added.get("MaintenancePlanCode"));
        assertEquals("泵轴弯曲，校直", added.get("RepairPlanContent"));

        deleteButtonOf("叶轮").performClick(); // already sent for confirmation
        idle();
        // The refusal is a toast only; no confirmation dialog appears.
        assertEquals("方案确认中或施工中，无法删除", toast());
        deleteButtonOf("机械密封").performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "删除成功".equals(toast()));
        // No scheme row with this description remains in the table.
        for (java.util.Map<String, Object> r : backend.table("schemes")) assertFalse("机械密封".equals(r.get("Description")));
    }

    /** The delete button of the scheme row that shows this part name. */
    private View deleteButtonOf(String part) {
        View v = find(root(), part);
        while (!(v.getParent() instanceof android.support.v7.widget.RecyclerView)) v = (View) v.getParent();
        // The returned view is the row's delete button, found under the RecyclerView child that
        // holds the part name.
        return v.findViewById(R.id.textViewDelete);
    }

    @Test
    public void aScannedDeviceCodeReplacesTheDevice() {
        openProject("1001", "123456", "海星轮备用泵大修");
        click(R.id.qr_but);
        // A code not in the device register gives a toast, and the plan keeps its device.
        scan(MaintenanceTaskFragment.EPQR_BACK_CODE, "QR-EP-9999");
        waitFor(() -> toast().equals("记录不存在请绑定设备后再试"));
        click(R.id.qr_but);
        scan(MaintenanceTaskFragment.EPQR_BACK_CODE, "QR-EP-0003");
        // A known code asks for confirmation, naming the device number.
        waitFor(() -> dialogText().contains("设备编号为： EP-0003"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "设置成功".equals(toast()) && "LG-50 螺杆泵".equals(text(R.id.shebeixinghao))); // the plan, reloaded, has the device's model
        assertEquals("EP-0003", text(R.id.shebei_num));
        // The plan row in the table now points at the scanned device.
        assertEquals("EP-0003", row("maintenanceplans", "MaintenancePlanCode", "WX-P2024002").get("EPDeviceNumber"));
        click(R.id.chioce_shebeixinghao); // the picker lists the register's devices and models
        // tapRow sits at the end of the condition, so the tap is tried only once the list shows
        // the other device.
        waitFor(() -> current() instanceof cn.com.cymevan.epumping.staff.projectmanage.EquipmentListFragment && screenText().contains("螺杆泵    LG-50 螺杆泵    EP-0003")
                && tapRow(R.id.recyclerView, "离心泵    XM-200 离心泵    EP-0002"));
        waitFor(() -> dialogText().contains("设备编号为： EP-0002"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Picking from the list goes through the same confirmation and replaces both model and
        // number on the hub.
        waitFor(() -> "XM-200 离心泵".equals(text(R.id.shebeixinghao)) && "EP-0002".equals(text(R.id.shebei_num)));
    }

    @Test
    public void theHubsGatesFollowMembershipRoleAndPhotos() {
        Constants.WXPOWER = false; // process-wide flags: a fresh start has them unset
        Constants.JSRYPOER = false;
        openProject("1002", "654321", "海星轮备用泵大修"); // neither a member of it nor a technician
        assertFalse(Constants.WXPOWER);
        click(R.id.qr_but);
        // Each hub tap below meets a gate and only shows a message: membership for the scanner,
        // technician role for the model picker, a before-repair photo for the check list.
        assertEquals("项目相关人员，方可操作", toast());
        click(R.id.chioce_shebeixinghao);
        assertEquals("技术人员，方可操作", toast());
        click(R.id.txtComprehensiveChecklist);
        assertEquals("修前拍照，暂无照片。请修前拍照后再试！", toast());
        click(R.id.textViewWXFinalReort);
        // With no final report yet, a dialog says so.
        assertTrue(dialogText().contains("暂无,稍后查看"));
        // No activity was started by any of the gated taps.
        assertTrue(Shadows.shadowOf(activity).getNextStartedActivity() == null);
    }

    @Test
    public void beforeRepairPhotosAreUploadedServedAndShownAgain() throws Exception {
        openProject("1001", "123456", "海星轮备用泵大修");
        click(R.id.txtTakeApartPhoto);
        // Waits for the screen's first photo load so that the later reload can be told apart.
        waitFor(() -> current() instanceof DevicePhotoFragment && !requests("get_Service_MaintenancePlanIMG").isEmpty());
        pause(200);
        idle();
        click(R.id.txtRight);
        // With no photos the viewer button only shows a toast.
        assertEquals("暂无图片", toast());
        // The number of photo loads so far; the wait below needs a higher count.
        int loads = requests("get_Service_MaintenancePlanIMG").size();
        click(R.id.imgNameplate);
        takePhoto();
        // The last photos row is the upload just made, tied to this plan and project, with Source
        // "2".
        Map<String, Object> photo = backend.table("photos").get(backend.table("photos").size() - 1);
        assertEquals("WX-P2024002", photo.get("Code"));
        assertEquals("P2024002", photo.get("proCode"));
        assertEquals("2", photo.get("Source"));
        assertEquals("0", photo.get("ImgStatus")); // before the repair
        assertEquals("0", photo.get("ImgType")); // the nameplate
        String file = String.valueOf(photo.get("ImgSrc"));
        // The served file must start with 0xFF 0xD8, JPEG's start-of-image marker.
        try (InputStream in = new URL("http://203.0.113.10:18702/Resource/proImg/" + file).openStream()) {
            byte[] head = new byte[2];
            assertEquals(2, in.read(head));
            assertEquals((byte) 0xFF, head[0]); // the JPEG the camera wrote, served back
            assertEquals((byte) 0xD8, head[1]);
        }
        waitFor(() -> requests("get_Service_MaintenancePlanIMG").size() > loads); // the screen looks for its photos again when it resumes
        pause(300);
        idle();
        click(R.id.txtRight);
        Intent viewer = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(ImagePage3Activity.class.getName(), viewer.getComponent().getClassName());
        // The viewer gets a one-element list holding the uploaded file name.
        assertEquals(java.util.Collections.singletonList(file), viewer.getSerializableExtra("image_page_array"));
        // The viewer is built from the same intent; "1/1" means page one of one.
        Activity pager = Robolectric.buildActivity(ImagePage3Activity.class, viewer).setup().get();
        assertEquals("1/1", ((TextView) pager.findViewById(R.id.txtArray)).getText().toString());
    }

    @Test
    public void checkListsListPartsTakeAddedPartsAndStoreTheResults() {
        // Seeding a before-repair photo lets the check-list gate open, as the hub's photo label
        // confirms below.
        addBeforeRepairPhoto();
        openProject("1001", "123456", "海星轮备用泵大修");
        waitFor(() -> text(R.id.txtTakeApartPhoto).contains("已拍照"));
        click(R.id.txtComprehensiveChecklist);
        waitFor(() -> current() instanceof ComprehensiveChecklistFragment && find(root(), "机械密封") != null);
        for (int i = 0; i < 10; i++) idle(); // the rows learn their list 400 ms after it shows (BaseFragment.initData)
        assertTrue(screenText().contains("叶轮") && screenText().contains("不合格") && screenText().contains("合格"));
        assertEquals(null, find(root(), "主轴承")); // another project's part
        click(R.id.txtRight);
        waitFor(() -> current() instanceof AddSparePartsFragment);
        click(R.id.btn_summit);
        // Without a part name the form is refused with a toast.
        assertEquals("请填写零件名称", toast());
        type(R.id.etxtProjectID, "泵轴");
        type(R.id.add_guige, "Φ40");
        type(R.id.add_num, "1");
        click(R.id.btn_summit);
        waitFor(() -> current() instanceof ComprehensiveChecklistFragment && find(root(), "泵轴") != null);
        // The last check-list row is the added part, tied to the project and its plan.
        Map<String, Object> added = backend.table("checklists").get(backend.table("checklists").size() - 1);
        assertEquals("P2024002", added.get("pro_Code"));
        assertEquals("WX-P2024002", added.get("MaintenancePlanCode"));
        assertEquals("Φ40", added.get("Specification"));
        conclude("叶轮", 2, "叶片裂纹"); // its result: 不合格
        waitFor(() -> current() instanceof ComprehensiveChecklistFragment && "不合格".equals(statusOf("叶轮").getText().toString())); // the list, loaded again
        click(R.id.txtConfirm);
        waitFor(() -> current() instanceof MaintenanceTechnologyFragment && text(R.id.txtTakeApartPhoto).contains("已拍照"));
        assertEquals("提交成功", toast());
        // The description given on the result screen is stored on the part's row.
        assertEquals("叶片裂纹", row("checklists", "Name", "叶轮").get("ReasonDescription"));

        click(R.id.txtComprehensiveChecklistLast); // the post-repair check of the same parts
        waitFor(() -> current() instanceof AfterComprehensiveChecklistFragment && find(root(), "泵轴") != null);
        assertTrue(screenText().contains("修后检查") && screenText().contains("机械密封"));
        assertEquals("待检", statusOf("叶轮").getText().toString()); // its own result, not the one before the repair
        conclude("叶轮", 1, "更换后合格");
        waitFor(() -> current() instanceof AfterComprehensiveChecklistFragment && "合格".equals(statusOf("叶轮").getText().toString()));
        ((View) find(root(), "叶轮").getParent()).findViewById(R.id.imgCamera).performClick(); // a photo after the repair
        waitFor(() -> current() instanceof AfterPartsCarmeraFragment);
        click(R.id.imageView0);
        takePhoto();
        // More than one image load means the screen has loaded again after the upload.
        waitFor(() -> requests("getService_ComprehensiveChecklistImg").size() > 1);
        pause(300);
        idle();
        // The fragment's list holds just the file of the photo stored with Source "9".
        assertEquals(java.util.Collections.singletonList(row("photos", "Source", "9").get("ImgSrc")), ((AfterPartsCarmeraFragment) current()).getList()); // the photos it shows
        activity.onBackPressed();
        waitFor(() -> current() instanceof AfterComprehensiveChecklistFragment && find(root(), "叶轮") != null);
        click(R.id.txtAfterChecklistConfirm);
        // The after-repair results are sent through their own insert request.
        waitFor(() -> current() instanceof MaintenanceTechnologyFragment && !requests("insertService_ComprehensiveChecklistLast").isEmpty());
        click(R.id.txtComprehensiveChecklist); // the result before the repair is kept
        waitFor(() -> current() instanceof ComprehensiveChecklistFragment && find(root(), "叶轮") != null);
        assertEquals("不合格", statusOf("叶轮").getText().toString());
    }

    /** On the result screen of this part's row: chooses the conclusion at this place of the list, describes it and confirms. */
    private void conclude(String part, int conclusion, String description) {
        // Tapping the part's status opens its result screen.
        statusOf(part).performClick();
        waitFor(() -> current() instanceof CheckResultFragment);
        click(R.id.cheeck_chioces);
        AlertDialog conclusions = (AlertDialog) ShadowDialog.getLatestDialog();
        // A null view is enough to pick the entry at this index in the conclusions dialog.
        conclusions.getListView().performItemClick(null, conclusion, conclusion);
        // The array maps the index to its label, for example 2 to 不合格.
        assertEquals(new String[]{"待检", "合格", "不合格", "无"}[conclusion], text(R.id.cheeck_chioces)); // the tap shows it
        conclusions.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        type(R.id.check_description, description);
        click(R.id.btnComfirm);
    }

    /** The result of the check-list row that shows this part. */
    private TextView statusOf(String part) {
        // The status view is a sibling of the part's text, under the same parent.
        return ((View) find(root(), part).getParent()).findViewById(R.id.txtStatusConfirm);
    }

    @Test
    public void componentInspectionDataIsEnteredBeforeAndAfterTheRepair() {
        openProject("1001", "123456", "海星轮备用泵大修");
        click(R.id.txtBeforeMaintainInspection);
        waitFor(() -> current() instanceof ComponentInspectionFragment && find(root(), "泵轴跳动(mm)") != null);
        assertTrue(screenText().contains("离心泵维修前数据"));
        assertEquals(null, find(root(), "转子跳动(mm)")); // another project's item
        // The screen has one value field for this item, so findViewById returns it.
        EditText runout = activity.findViewById(R.id.etxtPartValue);
        assertEquals("0.08", runout.getText().toString());
        runout.setText("0.05");
        // Ticking the first option stores Value0 "true" and Value1 "false" on the second
        // inspection row.
        click(R.id.rdoValue0); // the sealing face: intact
        click(R.id.txtConfirm);
        // Inspection row 0 holds the runout reading before the repair.
        waitFor(() -> current() instanceof MaintenanceTechnologyFragment && "0.05".equals(reading(0).get("Value0")));
        assertEquals("提交成功", toast());
        assertEquals("true", reading(1).get("Value0"));
        assertEquals("false", reading(1).get("Value1"));

        click(R.id.txtAfterMaintainInspection);
        waitFor(() -> current() instanceof ComponentInspectionAfterFragment && find(root(), "泵轴跳动(mm)") != null);
        assertTrue(screenText().contains("离心泵维修后数据"));
        ((EditText) activity.findViewById(R.id.etxtPartValue)).setText("0.02");
        click(R.id.txtConfirm);
        // The after-repair reading is stored as its own row, index 2.
        waitFor(() -> current() instanceof MaintenanceTechnologyFragment && "0.02".equals(reading(2).get("Value0")));

        click(R.id.txtBeforeMaintainInspection); // reopened, the reading entered before
        waitFor(() -> current() instanceof ComponentInspectionFragment && find(root(), "泵轴跳动(mm)") != null);
        assertEquals("0.05", text(R.id.etxtPartValue));
    }

    /** The stored reading of the inspection row at this index of the stand-in's table. */
    private static Map<?, ?> reading(int index) {
        // Follows RowsDataJson to its first element and returns that element's RowDataList map;
        // any other shape fails with a ClassCastException.
        return (Map<?, ?>) ((Map<?, ?>) ((List<?>) backend.table("inspections").get(index).get("RowsDataJson")).get(0)).get("RowDataList");
    }

    @Test
    public void materialsUsedAreListedAndAddedFromTheMaterialList() {
        openProject("1001", "123456", "海星轮备用泵大修");
        click(R.id.materiel_num);
        waitFor(() -> current() instanceof MaterielCheckFragment && find(root(), "1.  机械密封件  Φ45") != null);
        // The row shows quantity and unit.
        assertTrue(screenText().contains("1  套"));
        assertFalse(screenText().contains("深沟球轴承")); // another project's material
        click(R.id.txtRight);
        waitFor(() -> current() instanceof AddMaterilFragment);
        click(R.id.btnSubmit);
        assertEquals("请选择物料", toast());
        click(R.id.m_name);
        // The material picker lists all materials, including ones this project has not used.
        waitFor(() -> current() instanceof MatListFragment && find(root(), "物料: 叶轮") != null);
        assertTrue(screenText().contains("物料: 深沟球轴承"));
        clickText("物料: 叶轮");
        waitFor(() -> current() instanceof AddMaterilFragment && "叶轮".equals(text(R.id.m_name)));
        // Choosing a material fills in its specification.
        assertEquals("Φ260", text(R.id.m_addguige));
        type(R.id.m_used_num, "1");
        click(R.id.btnSubmit);
        waitFor(() -> current() instanceof MaterielCheckFragment && find(root(), "2.  叶轮  Φ260") != null);
        // Row 2 is the new use; its Remark holds the material's unit.
        Map<String, Object> used = backend.table("accessoryuses").get(2);
        assertEquals("P2024002", used.get("proCode"));
        assertEquals("AC-02", used.get("AccessoriesCode"));
        assertEquals("1", used.get("ActualNum"));
        assertEquals("个", used.get("Remark"));
    }

    @Test
    public void overhaulMaterialsAreRecordedForAProcedureOfTheDay() {
        openProject("1001", "123456", "远洋号主机检修"); // a 002 overhaul
        click(R.id.materiel_num);
        // The overhaul lists its construction days; only this project's days appear.
        waitFor(() -> current() instanceof ConstructionRecordFragment && find(root(), "焊钢筋工程量：12") != null);
        assertEquals(null, find(root(), "焊钢筋工程量：4")); // another project's day
        clickText("焊钢筋工程量：12");
        waitFor(() -> current() instanceof OverhaulMaterialFragment && find(root(), "泵壳防腐涂装") != null);
        clickText("叶轮堆焊修复");
        waitFor(() -> current() instanceof OverhaulProcedureMaterialInfoFragment && find(root(), "固化剂") != null);
        // The procedure already has a material recorded at 3 kg.
        assertTrue(screenText().contains("3 kg"));
        click(R.id.txtAdd);
        waitFor(() -> current() instanceof OverhaulProcedureMaterialAddFragment);
        click(R.id.btnSubmit);
        // Submitting with no material chosen is refused.
        assertEquals("未添加物料", toast());
        click(R.id.txtName);
        waitFor(() -> current() instanceof MaterielListFragment && find(root(), "环氧树脂") != null);
        clickText("环氧树脂");
        waitFor(() -> current() instanceof OverhaulProcedureMaterialAddFragment && "环氧树脂".equals(text(R.id.txtName)));
        // Choosing the material fills in its unit.
        assertEquals("kg", text(R.id.txtUnit));
        type(R.id.etxtActualNum, "2");
        click(R.id.btnSubmit);
        waitFor(() -> current() instanceof OverhaulProcedureMaterialInfoFragment && find(root(), "环氧树脂") != null);
        assertTrue(screenText().contains("2 kg"));
        Map<String, Object> rec = backend.table("materialrecs").get(1);
        assertEquals("P2024001", rec.get("proCode"));
        assertEquals("LC-01", rec.get("ListCode"));
        assertEquals("WL-001", rec.get("AccessoriesCode"));
        // ConstructionDate comes from the day chosen at the start.
        assertEquals("2024-03-05T00:00:00", rec.get("ConstructionDate"));
    }

    @Test
    public void finishedProductInspectionIsRecordedShownAgainAndItsReportOpened() throws Exception {
        openProject("1001", "123456", "远洋号主机检修");
        click(R.id.txtTakeApartPhotoAfter);
        waitFor(() -> current() instanceof InspectionReportFragment && find(root(), "外观及防腐检查") != null);
        assertTrue(screenText().contains("试运行振动值") && screenText().contains("合格") && screenText().contains("待检"));
        assertEquals(null, find(root(), "密封处渗漏检查")); // another project's line
        statusOf("试运行振动值").performClick(); // the line's result: 不合格
        // The line's result picker is a GridView in the latest popup window; position 2 sets
        // INSP_RESULT "2", shown as 不合格.
        android.widget.GridView results = Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.gvw);
        results.performItemClick(results.getAdapter().getView(2, null, results), 2, 2);
        // The first conclusion button stores CONCLUSION "1".
        click(R.id.finalCheck_con1);
        type(R.id.etxtRemark, "振动复测合格");
        click(R.id.txtConfirm);
        // The wait ends only once ReportState is set, which happens after the record is stored.
        waitFor(() -> current() instanceof MaintenanceTechnologyFragment && backend.table("testrecords").get(0).get("ReportState") != null);
        Map<String, Object> record = backend.table("testrecords").get(0);
        assertEquals("1", record.get("CONCLUSION"));
        assertEquals("振动复测合格", record.get("REMARK"));
        assertEquals("2", row("testlines", "ITEM_NANE", "试运行振动值").get("INSP_RESULT"));
        assertEquals("1", record.get("ReportState")); // the report is made once the record is in
        assertEquals("WX-P2024001.pdf", record.get("FilePath"));
        // The report request names the project.
        assertTrue(requests("CreateReport").get(0).contains("pro_Code=P2024001"));

        click(R.id.txtTakeApartPhotoAfter);
        waitFor(() -> current() instanceof InspectionReportFragment && find(root(), "外观及防腐检查") != null);
        // Reopened, the screen restores the conclusion, remark and line result from the stored
        // record.
        assertTrue(((android.widget.RadioButton) activity.findViewById(R.id.finalCheck_con1)).isChecked());
        assertEquals("振动复测合格", text(R.id.etxtRemark));
        assertEquals("不合格", statusOf("试运行振动值").getText().toString());
        click(R.id.txtRight); // 查看报告
        waitFor(() -> current() instanceof MyJobInfoBookFile);
        // The bookfile argument is a leading digit, 3 here, followed by the report's file name.
        assertEquals("3WX-P2024001.pdf", current().getArguments().getString("bookfile"));
        try (InputStream in = new URL(Constants.BOOKFILE_WXCHECK_URL + "WX-P2024001.pdf").openStream()) {
            // pdfText pulls the text out of the served PDF, so the record's fields can be searched
            // in it.
            String report = pdfText(in.readAllBytes()); // the PDF the screen loads is served and carries the plan's record
            assertTrue(report.contains("PRJ_CODE: P2024001") && report.contains("REMARK: 振动复测合格") && report.contains("CONCLUSION: 1"));
            assertTrue(report.contains("ITEM_NANE=试运行振动值")); // its lines
        }
    }

    /** A before-repair photo of the project's plan, as an upload from the device-photo screen leaves it. */
    private static void addBeforeRepairPhoto() {
        // The fields match the columns a device-photo upload writes for this plan: Source "2",
        // ImgStatus "0" for before the repair.
        Map<String, Object> photo = new java.util.LinkedHashMap<>();
        photo.put("ID", 1);
        photo.put("Code", "WX-P2024002");
        photo.put("proCode", "P2024002");
        photo.put("Source", "2");
        photo.put("ImgStatus", "0");
        photo.put("ImgType", "1");
        photo.put("ImgSrc", "p1.jpg");
        // Static, since it only touches the backend; it must run before the project opens, so that
        // the hub sees the photo when it loads.
        backend.table("photos").add(photo);
    }

    private void openProjectFromList(String name) {
        ListView list = activity.findViewById(R.id.lvw);
        for (int i = 0; i < list.getCount(); i++) {
            // Each row is built from the adapter, so rows that are not laid out are found too; the
            // first match is clicked and the loop stops.
            View row = list.getAdapter().getView(i, null, list);
            if (find(row, name) != null) {
                list.performItemClick(row, i, i);
                break;
            }
        }
        // Waits for the plan's fault text and for both the membership and role requests, since the
        // hub's gates rely on them.
        waitFor(() -> current() instanceof MaintenanceTechnologyFragment && !text(R.id.textguzhang).isEmpty()
                && !requests("psnInPro").isEmpty() && !requests("getPersonRole1").isEmpty());
        // A pause and idle let those answers reach the hub before the test taps anything.
        pause(300);
        idle();
    }

    /** Types the code into the scanner the app started and hands the results back (the host pauses while it shows). */
    private void scan(int requestCode, String code) {
        // The host must have started SecondActivity for a result with the expected request code.
        ShadowActivity.IntentForResult second = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(requestCode, second.requestCode);
        assertEquals(SecondActivity.class.getName(), second.intent.getComponent().getClassName());
        SecondActivity scanner = Robolectric.buildActivity(SecondActivity.class, second.intent).setup().get();
        // The scanner starts the capture screen for a result in turn.
        ShadowActivity.IntentForResult capture = Shadows.shadowOf(scanner).getNextStartedActivityForResult();
        Activity camera = Robolectric.buildActivity(com.yzq.zxinglibrary.android.CaptureActivity.class, capture.intent).setup().get();
        // The capture screen's first content child is a form with a text field at index 0 and a
        // button at index 1.
        ViewGroup form = (ViewGroup) ((ViewGroup) camera.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText(code);
        form.getChildAt(1).performClick();
        // The capture result goes back to the scanner first, which then sets its own result.
        Shadows.shadowOf(scanner).receiveResult(capture.intent, Shadows.shadowOf(camera).getResultCode(), Shadows.shadowOf(camera).getResultIntent());
        // The host is paused, given the scanner's result, then resumed, in the same order as when
        // a real activity returns.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        Shadows.shadowOf(activity).receiveResult(second.intent, Shadows.shadowOf(scanner).getResultCode(), Shadows.shadowOf(scanner).getResultIntent());
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        idle();
    }

    @Test
    public void anOverhaulsCheckListIsMadeFromTheTemplateOfItsType() {
        openProject("1001", "123456", "远洋号主机检修"); // a 002 overhaul: no before-repair photo needed
        click(R.id.txtComprehensiveChecklist);
        // The overhaul's list comes from its type's template, so parts of other templates are
        // absent.
        waitFor(() -> current() instanceof ComprehensiveChecklistFragment && find(root(), "气缸套") != null);
        assertTrue(screenText().contains("活塞环") && screenText().contains("主轴承"));
        assertEquals(null, find(root(), "泵轴")); // another template's part
        // Rows made from the template are stored under this project's code.
        assertEquals("P2024001", row("checklists", "Name", "活塞环").get("pro_Code"));
        for (int i = 0; i < 10; i++) idle(); // the rows learn their list 400 ms after it shows
        conclude("活塞环", 2, "环槽磨损"); // a template row carries its plan's code, so the result is sent
        waitFor(() -> current() instanceof ComprehensiveChecklistFragment && "不合格".equals(statusOf("活塞环").getText().toString()));
    }

    @Test
    public void aUsedMaterialsNumberIsChangedAndTheMaterialDeleted() {
        openProject("1001", "123456", "海星轮备用泵大修");
        click(R.id.materiel_num);
        waitFor(() -> current() instanceof MaterielCheckFragment && find(root(), "1.  机械密封件  Φ45") != null);
        clickText("1.  机械密封件  Φ45");
        waitFor(() -> current() instanceof MaterialCheckResultFragment);
        type(R.id.m_used_num, "3");
        click(R.id.confirm_submit_btn);
        // The ID column holds the string "1"; the used number is stored as "3".
        waitFor(() -> current() instanceof MaterielCheckFragment && "3".equals(row("accessoryuses", "ID", "1").get("ActualNum")));
        waitFor(() -> screenText().contains("3  套"));
        clickText("1.  机械密封件  Φ45");
        waitFor(() -> current() instanceof MaterialCheckResultFragment);
        click(R.id.txtRight); // 删除
        waitFor(() -> "删除成功".equals(toast()) && current() instanceof MaterielCheckFragment);
        // No row of the deleted material remains.
        for (Map<String, Object> r : backend.table("accessoryuses")) assertFalse("AC-01".equals(r.get("AccessoriesCode")));
    }

    @Test
    public void schemesAreConfirmedAndSentAndTheirRepairRecorded() {
        openProject("1001", "123456", "海星轮备用泵大修"); // its manager and principal
        click(R.id.txtMaintenancePlan);
        waitFor(() -> current() instanceof MaintenancePlan2Fragment && find(root(), "轴封压盖") != null);
        // Tapping selectLayout ticks the row for the action button below.
        schemeRow("机械密封").findViewById(R.id.selectLayout).performClick();
        click(R.id.txtSendToProManager); // 方案确认
        waitFor(() -> "确认成功".equals(toast()));
        // A confirmed scheme stores ConfirmStatus "3"; one sent to the customer stores "2".
        assertEquals("3", row("schemes", "ID", "1").get("ConfirmStatus"));
        waitFor(() -> requests("getService_Description").size() > 1 && find(root(), "轴封压盖") != null); // the list loads again
        schemeRow("轴封压盖").findViewById(R.id.selectLayout).performClick();
        click(R.id.txtSendToCustomer);
        waitFor(() -> find(root(), "赵敏") != null);
        assertEquals(null, find(root(), "孙丽")); // another project's contact
        clickText("赵敏");
        click(R.id.txtRight);
        waitFor(() -> dialogText().contains("赵敏"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "发送成功".equals(toast()));
        assertEquals("2", row("schemes", "ID", "4").get("ConfirmStatus"));
        // The send request carries the chosen contact's account.
        assertTrue(requests("sendScheme").get(0).contains("wx-zhaomin"));

        waitFor(() -> requests("getService_Description").size() > 2 && find(root(), "机械密封") != null);
        schemeRow("机械密封").performClick(); // its repair record
        waitFor(() -> current() instanceof MaintenanceRecordFragment && !requests("getService_ZhiXing").isEmpty());
        type(R.id.etxtRemark, "动环已更换");
        click(R.id.txtSubmit);
        // After the submit the new entry is listed and the remark field is emptied.
        waitFor(() -> find(root(), "动环已更换") != null && text(R.id.etxtRemark).isEmpty());
        // DescriptionCode holds the ID of the scheme the record belongs to, 1 here.
        assertEquals("1", row("zhixing", "Description", "动环已更换").get("DescriptionCode"));
        click(R.id.chkPartyASupply);
        click(R.id.txtConfirm);
        // Ticking the customer-supplied box and confirming stores Source 甲供 and ExecutionStatus
        // "1" on the scheme.
        waitFor(() -> "甲供".equals(row("schemes", "ID", "1").get("Source")));
        assertEquals("1", row("schemes", "ID", "1").get("ExecutionStatus"));
    }

    /** The row of the scheme list that shows this part. */
    private View schemeRow(String part) {
        View v = find(root(), part);
        while (!(v.getParent() instanceof android.support.v7.widget.RecyclerView)) v = (View) v.getParent();
        return v;
    }

    private View root() {
        // The window's decor view, so searches cover dialogs' host window content as well as the
        // fragments.
        return activity.getWindow().getDecorView();
    }
}
