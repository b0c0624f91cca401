/*
 * Robolectric tests that drive the coating work of the staff app: sign in, open the coating order
 * list, open the clock-in screen of the single listed order, and reach production data, roller
 * lists, production orders and inventory from there. Each test waits on screen state or on the
 * names of recorded requests, and then reads rows back from the inherited backend tables to check
 * what the app stored. openClockIn is the shared entry, and it must finish before any control on
 * the clock-in screen is used. The test that needs a position sets the static
 * LocationClient.deviceFix and clears it in a finally block.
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

import androidx.test.platform.app.InstrumentationRegistry;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import cn.com.cymevan.epumping.staff.MarkCamera.louiscustomcamerademo.CameraActivity;
import cn.com.cymevan.epumping.staff.MarkCamera.louiscustomcamerademo.PreviewActivity;
import cn.com.cymevan.epumping.staff.ecoating.ui.ECoatingClockInFragment;
import cn.com.cymevan.epumping.staff.ecoating.ui.ECoatingPDAFragment;
import cn.com.cymevan.epumping.staff.projectmanage.AddBeInPutStorageFragment;
import cn.com.cymevan.epumping.staff.projectmanage.AddCoatingInfoFragment1;
import cn.com.cymevan.epumping.staff.projectmanage.AddOutputStorageFragment;
import cn.com.cymevan.epumping.staff.projectmanage.AddProductionOrderFragment;
import cn.com.cymevan.epumping.staff.projectmanage.AddSurPlusFragment;
import cn.com.cymevan.epumping.staff.projectmanage.CoatingInfoListFragment;
import cn.com.cymevan.epumping.staff.projectmanage.InventoryManagerFragment;
import cn.com.cymevan.epumping.staff.projectmanage.ProductionOrderListFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Area I (a tall screen, so that the home grid lays out every tile): I1 eCoating work orders, I2 clock-in, I3 production data, I4 coating rollers, I5 inventory and stock-in, I6 production orders. */
@Config(qualifiers = "w400dp-h2000dp")
public class ECoatingTest extends AppTestBase {

    /**
     * Signs in as user 1001 and waits until the home grid shows the coating tile and the rank
     * request has gone out. It then opens the order list and taps its first row, and returns only
     * once the clock-in fragment shows project code P2024-06, so callers can use clock-in controls
     * at once.
     */
    private void openClockIn() {
        signIn("1001", "123456");
        waitFor(() -> find(root(), "eCoating") != null && !requests("getRefereeRank").isEmpty()); // the home screen has loaded
        clickText("eCoating");
        waitFor(() -> activity.findViewById(R.id.lvw) != null && ((ListView) activity.findViewById(R.id.lvw)).getCount() > 0);
        ListView list = activity.findViewById(R.id.lvw);
        // The row view is built from the adapter rather than taken from the list's laid-out
        // children; performItemClick then fires the list's item listener for position 0 with id 0.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // Waiting for the project code as well as the fragment type makes sure the order details
        // have arrived, not only that the fragment is attached.
        waitFor(() -> current() instanceof ECoatingClockInFragment && "P2024-06".equals(text(R.id.txtProCode)));
    }

    /**
     * User 1001 sees exactly one order. The screen must contain that order's name and not the
     * other order's name, and tapping it fills every header field of the clock-in screen from that
     * order.
     */
    @Test
    public void eCoatingOrdersListOnlyMineAndOpenTheirClockIn() {
        signIn("1001", "123456");
        waitFor(() -> find(root(), "eCoating") != null && !requests("getRefereeRank").isEmpty()); // the home screen has loaded
        clickText("eCoating");
        waitFor(() -> activity.findViewById(R.id.lvw) != null && ((ListView) activity.findViewById(R.id.lvw)).getCount() > 0);
        assertEquals(1, ((ListView) activity.findViewById(R.id.lvw)).getCount());
        String screen = screenText();
        assertTrue(screen, screen.contains("三号线彩涂") && !screen.contains("一号泵站维修"));
        ListView list = activity.findViewById(R.id.lvw);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        waitFor(() -> current() instanceof ECoatingClockInFragment && "P2024-06".equals(text(R.id.txtProCode)));
        assertEquals("三号线彩涂", text(R.id.txtProName));
        assertEquals("辊涂", text(R.id.txtProcess));
        assertEquals("待施工", text(R.id.txtStatus));
        assertEquals("张伟", text(R.id.txtStaff));
    }

    @Test
    public void clockInStartsOnlyAfterAPhotoAndPauses() {
        // Tapping start before any photo only shows the photo-first toast, and no
        // insertConstructionRecordDetails request is sent.
        openClockIn();
        click(R.id.pg_start);
        waitFor(() -> "开始前,请拍照!".equals(toast()));
        assertTrue(requests("insertConstructionRecordDetails").isEmpty());
        click(R.id.btnTakePhoto);
        // The number of photo lookups is taken before the photo, so the wait below detects a new
        // lookup; a plain non-empty check would already pass on the lookup made when the screen
        // opened.
        int checks = requests("getProjectIMG").size();
        takePhoto();
        waitFor(() -> requests("getProjectIMG").size() > checks); // the screen looks for the photo again when it resumes
        // A short pause followed by idle lets work posted after the lookup finish before start is
        // tapped.
        pause(300);
        idle();
        // The newest photos row is the one just taken, and it is stored under the order's CR code.
        Map<String, Object> photo = backend.table("photos").get(backend.table("photos").size() - 1);
        assertEquals("CR2024060", photo.get("Code"));
        click(R.id.pg_start);
        waitFor(() -> "正在进行".equals(text(R.id.txtStatus)));
        click(R.id.pg_pause);
        AlertDialog reasons = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picks the reason at index 1 in the pause dialog. After the paused status shows, the
        // order row has RecordState "2" and its last detail step carries that reason as Remark.
        reasons.getListView().performItemClick(null, 1, 0);
        reasons.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "暂停".equals(text(R.id.txtStatus)));
        Map<String, Object> order = row("workorders", "CRCode", "CR2024060");
        assertEquals("2", order.get("RecordState"));
        List<?> steps = (List<?>) order.get("lstRecordDetails");
        assertEquals("下班了", ((Map<?, ?>) steps.get(steps.size() - 1)).get("Remark"));
    }

    @Test
    public void productionDataIsCollectedWithRollersAPhotoAndThePosition() {
        // A fixed position that the location client reports. The finally block sets it back to
        // null so that no later test sees it.
        BDLocation fix = new BDLocation();
        fix.setLongitude(121.47);
        fix.setLatitude(31.23);
        fix.setAddrStr("上海市宝山区");
        LocationClient.deviceFix = fix;
        try {
            openClockIn();
            click(R.id.btnTakePhoto);
            int checks = requests("getProjectIMG").size();
            takePhoto();
            waitFor(() -> requests("getProjectIMG").size() > checks);
            pause(300);
            idle();
            click(R.id.pg_start); // the clock starts and the position is followed
            waitFor(() -> "正在进行".equals(text(R.id.txtStatus)));
            click(R.id.btnPDA);
            // GetCkRecId is requested when the data screen opens; the record id it yields,
            // CK-P2024-06-01, is later found on both the photo row and the data row.
            waitFor(() -> current() instanceof ECoatingPDAFragment && !requests("GetCkRecId").isEmpty());
            pause(200);
            idle();
            // Confirming an empty form shows the fill-everything toast synchronously, so the toast
            // is read without waiting.
            click(R.id.btnConfirm);
            assertEquals("请填写完整", toast());
            click(R.id.txtProOrder);
            // The order field opens the production order list; tapping an order returns to the
            // data screen with that order filled in and its planned quantity 30.
            waitFor(() -> current() instanceof ProductionOrderListFragment && find(root(), "SC-2024-0601") != null);
            clickText("SC-2024-0601");
            waitFor(() -> current() instanceof ECoatingPDAFragment && "SC-2024-0601".equals(text(R.id.txtProOrder)));
            assertEquals("30", text(R.id.txtProPlan));
            // Each of the four roller fields goes through the roller list of the project.
            pickRoller(R.id.txtTAPR, "APR-01");
            pickRoller(R.id.txtBAPR, "APR-03");
            pickRoller(R.id.txtTPUR, "PUR-05");
            pickRoller(R.id.txtBPUR, "PUR-02");
            type(R.id.etxtUp1, "20");
            type(R.id.etxtDown1, "22");
            click(R.id.rdoDaubDirection1);
            type(R.id.etxtSpeedRatio, "1.2");
            type(R.id.etxtOastTemp, "230");
            type(R.id.etxtStoveWindPre, "80");
            type(R.id.etxtPlankTemp, "216");
            type(R.id.etxtRollerPreUp, "3");
            type(R.id.etxtRollerPreDown, "4");
            click(R.id.rdoProLineType1);
            // The photo taken here is stored before confirm. Its row carries the record id, usage
            // "1", and the address and longitude of the fix set at the top of the test.
            click(R.id.imgCamera);
            takePhoto();
            Map<String, Object> photo = backend.table("pdaimages").get(0);
            assertEquals("CK-P2024-06-01", photo.get("CkRecId"));
            assertEquals("1", photo.get("ImgUsage"));
            assertEquals("上海市宝山区", photo.get("GPSPosition"));
            assertEquals("121.47", photo.get("GPSLongitude"));
            assertFalse(String.valueOf(photo.get("ImgSrc")).isEmpty());
            click(R.id.btnConfirm);
            // Confirm returns to the clock-in screen. The plank temperature typed as "216" is
            // stored as "216.0", so it passes through a floating-point parse.
            waitFor(() -> current() instanceof ECoatingClockInFragment && !backend.table("pdas").isEmpty());
            Map<String, Object> pda = backend.table("pdas").get(0);
            assertEquals("CK-P2024-06-01", pda.get("CkRecId"));
            assertEquals("P2024-06", pda.get("PrjInfoCode"));
            assertEquals("SC-2024-0601", pda.get("ProOrderCode"));
            // Rollers are stored on the data row as nested maps keyed by PaiCode.
            assertEquals("APR-03", ((Map<?, ?>) pda.get("BAPR")).get("PaiCode"));
            assertEquals("PUR-05", ((Map<?, ?>) pda.get("TPUR")).get("PaiCode"));
            assertEquals("216.0", pda.get("PlankTemp"));
            assertEquals("31.23", pda.get("GPSLatitude"));
            assertEquals("上海市宝山区", pda.get("GPSPosition"));
            android.support.v7.widget.RecyclerView list = current().getView().findViewById(R.id.recyclerView); // today's data on the clock-in screen
            waitFor(() -> list.getAdapter().getItemCount() == 1);
            // A holder is created and bound by hand so that the row's text can be read without a
            // layout pass.
            android.support.v7.widget.RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
            ((android.support.v7.widget.RecyclerView.Adapter<android.support.v7.widget.RecyclerView.ViewHolder>) list.getAdapter()).onBindViewHolder(row, 0);
            assertTrue(has(row.itemView, "216.0"));
        } finally {
            LocationClient.deviceFix = null;
        }
    }

    /** Picks the project's roller with this code for a roller field of the production-data screen. */
    private void pickRoller(int field, String code) {
        click(field);
        // Roller rows show a label followed by the code; waiting for that text shows the list has
        // loaded.
        waitFor(() -> current() instanceof CoatingInfoListFragment && find(root(), "涂辊：" + code) != null);
        clickText("涂辊：" + code);
        // The field showing the code confirms that the pick was carried back to the data screen.
        waitFor(() -> current() instanceof ECoatingPDAFragment && code.equals(text(field)));
    }

    /**
     * Lists only the project's rollers. The add form checks the roller type first and the diameter
     * next. A long press deletes APR-01 after the dialog is confirmed.
     */
    @Test
    public void coatingRollersAreListedAddedAndDeleted() {
        openClockIn();
        clickText("涂辊信息");
        waitFor(() -> current() instanceof CoatingInfoListFragment && find(root(), "涂辊：PUR-02") != null);
        assertTrue(screenText().contains("涂辊：APR-01"));
        assertFalse(screenText().contains("APR-09")); // another project's roller
        click(R.id.txtRight);
        waitFor(() -> current() instanceof AddCoatingInfoFragment1);
        click(R.id.addECoatingInfo);
        assertEquals("请选择涂辊类型", toast());
        // The type dialog entry at index 1 is stored as PaiType "2", as asserted below.
        click(R.id.tvCoatingType);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 0);
        idle();
        type(R.id.etCoatingCode, "APR-07");
        click(R.id.addECoatingInfo);
        assertEquals("涂辊直径不能为空", toast());
        type(R.id.etCoatingDiameter, "260");
        type(R.id.etCoatingLength, "1650");
        type(R.id.etCoatingTexture, "聚氨酯");
        click(R.id.addECoatingInfo);
        waitFor(() -> current() instanceof CoatingInfoListFragment && find(root(), "涂辊：APR-07") != null);
        Map<String, Object> added = row("rollers", "PaiCode", "APR-07");
        assertEquals("2", added.get("PaiType"));
        assertEquals("P2024-06", added.get("PrjInfoCode"));
        assertEquals("1650", added.get("PaiLength"));

        // Long presses must reach the whole list row, so rowOf climbs from the code's text view to
        // the row.
        View r1 = rowOf(find(root(), "涂辊：APR-01"));
        r1.performLongClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "删除成功".equals(toast()) && find(root(), "涂辊：APR-01") == null);
        // No rollers row with PaiId R1 may remain after the delete.
        for (Map<String, Object> r : backend.table("rollers")) assertFalse("R1".equals(r.get("PaiId")));
    }

    /**
     * Only this project's orders are listed, so SC-2024-0502 is absent. With only the coil width
     * filled, the missing order code is reported first.
     */
    @Test
    public void productionOrdersAreListedAddedAndDeleted() {
        openClockIn();
        clickText("生产指令单");
        waitFor(() -> current() instanceof ProductionOrderListFragment && find(root(), "SC-2024-0601") != null);
        assertEquals(null, find(root(), "SC-2024-0502"));
        click(R.id.txtRight);
        waitFor(() -> current() instanceof AddProductionOrderFragment);
        type(R.id.etCoilWidth, "1250");
        click(R.id.tvFinish);
        assertEquals("生产指令单编号不能为空", toast());
        type(R.id.etProductionOrderCode, "SC-2024-0609");
        type(R.id.etCoilThickness, "0.5");
        type(R.id.etCoilLength, "900");
        type(R.id.etCoilPlanNum, "40");
        click(R.id.tvFinish);
        waitFor(() -> current() instanceof ProductionOrderListFragment && find(root(), "SC-2024-0609") != null);
        Map<String, Object> added = row("prodorders", "ProOrderCode", "SC-2024-0609");
        assertEquals("P2024-06", added.get("PrjInfoCode"));
        assertEquals("40", added.get("PlanYield"));
        // The list row shows length and width joined by an asterisk, 900 and 1250 giving
        // "900*1250".
        assertTrue(screenText().contains("900*1250"));

        rowOf(find(root(), "SC-2024-0601")).performLongClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The wait needs both the single Plan_Del request and the table down to two rows, so the
        // loop below sees the table after the delete.
        waitFor(() -> requests("Plan_Del").size() == 1 && backend.table("prodorders").size() == 2);
        for (Map<String, Object> r : backend.table("prodorders")) assertFalse("PL1".equals(r.get("ProPlanId")));
    }

    @Test
    public void inventoryShowsStockInStockOutAndTodaysSurplus() {
        openClockIn();
        // The inventory tile needs the project's material, which GetMaterial loads on the clock-in
        // screen; pause and idle let that reply settle first.
        waitFor(() -> !requests("GetMaterial").isEmpty());
        pause(200);
        idle();
        clickText("库存管理");
        waitFor(() -> current() instanceof InventoryManagerFragment && find(root(), "FT-240601") != null && "3.3".equals(text(R.id.InventoryCount)));
        assertEquals("氟碳面漆", text(R.id.MaterialName));
        assertEquals("2.8", text(R.id.SurplusCount)); // 3.3 in, 0.8 out, 0.3 left over
        // 2.5 is listed on the stock-in tab but gone once the stock-out tab shows 0.8.
        assertTrue(screenText().contains("2.5"));
        assertEquals(null, find(root(), "HY-240501")); // another project's stock
        clickText("出库");
        waitFor(() -> find(root(), "0.8") != null);
        assertEquals(null, find(root(), "2.5"));
        clickText("今日余量");
        waitFor(() -> find(root(), "0.3") != null);
    }

    @Test
    public void stockInIsAddedToTheProjectsInventory() {
        openClockIn();
        waitFor(() -> !requests("GetMaterial").isEmpty());
        pause(200);
        idle();
        clickText("库存管理");
        // At least three GetMaterial requests, then a pause and idle, let the inventory screen's
        // own loads settle before the add button is used.
        waitFor(() -> current() instanceof InventoryManagerFragment && find(root(), "FT-240601") != null && requests("GetMaterial").size() >= 3);
        pause(200);
        idle();
        click(R.id.floatingActionButton1);
        // The add form fetches project details, which supply the line and owner written into the
        // new row.
        waitFor(() -> current() instanceof AddBeInPutStorageFragment && !requests("getProjectDetails").isEmpty());
        click(R.id.txt_page_pre);
        assertEquals("入库量不能为空", toast());
        type(R.id.etInStorageNum, "1.5");
        type(R.id.etInStorageBarrelsNum, "2.5");
        type(R.id.etInStorageBatchNum, "FT-240612");
        click(R.id.txt_page_pre); // a barrel count is whole
        // A barrel count of 2.5 is refused with the valid-number toast, and the form stays open.
        assertEquals("请输入有效的数字", toast());
        assertTrue(current() instanceof AddBeInPutStorageFragment);
        type(R.id.etInStorageBarrelsNum, "6");
        click(R.id.txt_page_pre);
        // Adding 1.5 moves stock-in from 3.3 to 4.8 and the surplus from 2.8 to 4.3.
        waitFor(() -> current() instanceof InventoryManagerFragment && find(root(), "FT-240612") != null && "4.8".equals(text(R.id.InventoryCount)));
        assertEquals("4.3", text(R.id.SurplusCount));
        Map<String, Object> added = row("instock", "BatchNo", "FT-240612");
        assertEquals("P2024-06", added.get("PrjInfoCode"));
        // The quantity is stored with two decimals, "1.50", while the barrel count stays "6".
        assertEquals("1.50", added.get("PutStorage"));
        assertEquals("6", added.get("PutBucket"));
        assertEquals("吨", added.get("Units"));
        assertEquals("1001", added.get("CreateBy"));
        assertEquals("三号线", added.get("ProLine")); // the project's line and owner, from getProjectDetails
        assertEquals("华东钢板", added.get("CorpId"));
    }

    @Test
    public void inventoryNeedsTheProjectsMaterial() {
        // With the material table emptied before sign-in, GetMaterial finds nothing, so the tile
        // only shows a toast and the clock-in screen stays.
        backend.table("ecmaterials").clear();
        openClockIn();
        waitFor(() -> !requests("GetMaterial").isEmpty());
        clickText("库存管理");
        assertEquals("请在项目详情中添加物料后,再试!", toast());
        assertTrue(current() instanceof ECoatingClockInFragment);
    }

    @Test
    public void stockOutPicksTheStockInAndTodaysSurplusIsAdded() {
        openClockIn();
        waitFor(() -> !requests("GetMaterial").isEmpty());
        pause(200);
        idle();
        clickText("库存管理");
        waitFor(() -> current() instanceof InventoryManagerFragment && find(root(), "FT-240601") != null && requests("GetMaterial").size() >= 3);
        clickText("出库");
        waitFor(() -> find(root(), "0.8") != null);
        click(R.id.floatingActionButton);
        waitFor(() -> current() instanceof AddOutputStorageFragment && find(root(), "FT-240601") != null);
        assertEquals(null, find(root(), "HY-240501")); // another project's stock
        View record = find(root(), "FT-240601");
        while (!(record.getParent() instanceof ListView)) record = (View) record.getParent();
        record.findViewById(R.id.cbOutput).performClick();
        click(R.id.txtRight);
        waitFor(() -> "出库数据添加成功".equals(toast()) && current() instanceof InventoryManagerFragment);
        // The stock-out row carries the picked quantity 2.5, the project and the batch of the
        // chosen stock-in.
        Map<String, Object> out = row("outstock", "Picking", "2.5");
        assertEquals("P2024-06", out.get("PrjInfoCode"));
        assertEquals("FT-240601", out.get("BatchNo"));
        // The stock-out MatId equals PickMatId on stock-in IN1, which ties the stock-out to the
        // stock-in it drew from.
        assertEquals(out.get("MatId"), row("instock", "MatId", "IN1").get("PickMatId"));
        clickText("出库");
        waitFor(() -> find(root(), "2.5") != null);

        clickText("今日余量");
        waitFor(() -> find(root(), "0.3") != null);
        // This button, shown on the today's-surplus tab, opens the surplus form.
        click(R.id.floatingActionButton1118);
        waitFor(() -> current() instanceof AddSurPlusFragment);
        click(R.id.ChoiceProjectAddSurPlus);
        waitFor(() -> dialogText().contains("FT-240601"));
        View batch = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "FT-240601");
        while (!batch.isClickable()) batch = (View) batch.getParent();
        batch.performClick();
        idle();
        assertEquals("FT-240601", text(R.id.tvSurplusBatchNum));
        type(R.id.etSurplusNum, "0.6");
        click(R.id.discountsConfirm);
        // The new surplus 0.6 shows on the inventory screen, and its row carries the batch,
        // project and creator.
        waitFor(() -> current() instanceof InventoryManagerFragment && find(root(), "0.6") != null);
        Map<String, Object> surplus = row("surplus", "Surplus", "0.6");
        assertEquals("FT-240601", surplus.get("BatchNo"));
        assertEquals("P2024-06", surplus.get("PrjInfoCode"));
        assertEquals("1001", surplus.get("CreateBy"));
    }

    /**
     * The decor view of the activity window, so searches cover every fragment in it. Dialogs have
     * windows of their own and are searched through their own decor view.
     */
    private View root() {
        return activity.getWindow().getDecorView();
    }

    /** The nearest parent of v that is a list row (its parent is the RecyclerView). */
    private static View rowOf(View v) {
        while (!(v.getParent() instanceof android.support.v7.widget.RecyclerView)) v = (View) v.getParent();
        return v;
    }
}
