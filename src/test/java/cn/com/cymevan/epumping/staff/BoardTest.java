package cn.com.cymevan.epumping.staff;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.xm.epumping.activity.BulletinBoardActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Method;
import java.util.List;

import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** F13: the project and staff kanban; a pick goes through the route to the project's details or the person's hours (D4). */
public class BoardTest extends AppTestBase {

    @Test
    public void boardsShowProjectsAndStaffAndAPickOpensDetailsOrHours() throws Exception {
        // This must run before any routed tap, or the route has no interceptor service.
        arouterServices();
        clockStep("CR11B", "2", 60); // 李娜 clocks an hour on P2024001 today
        // Closes the step opened an hour earlier, at clockNow.
        clockStep("CR11B", "1", 0);
        signIn("1002", "654321");
        waitFor(() -> Constants.USER != null && Constants.USER.getcPsn_Num() != null && screenText().contains("项目看板"));
        tapMenu("项目看板");
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(100, started.requestCode);
        org.robolectric.android.controller.ActivityController<BulletinBoardActivity> boardRun = Robolectric.buildActivity(BulletinBoardActivity.class, started.intent).setup();
        BulletinBoardActivity board = boardRun.get();
        // The count of days late grows daily, so the expected text is computed from today.
        String late = "延期" + java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.of(2023, 10, 12), java.time.LocalDate.now()) + "天"; // a dispatch not started
        waitFor(() -> texts(board).contains("远洋号主机检修") && texts(board).contains(late));
        List<String> shown = texts(board);
        assertTrue(shown.toString(), shown.contains("施工中 2 待施工 3 延期 1") && shown.contains("P2024001 张*伟") && shown.contains("已用10.5h") && shown.contains("今日1.0h"));

        row(board, "远洋号主机检修").performClick();
        Intent route = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // RESULT_CODE selects the page the routed MainFragmentActivity opens: 202 for project
        // details here, 201 for hours below.
        assertEquals(202, route.getIntExtra("RESULT_CODE", 0));
        MainFragmentActivity details = Robolectric.buildActivity(MainFragmentActivity.class, route).setup().get();
        waitFor(() -> "远洋号主机检修".equals(text(details, R.id.txtProDetailsName)));
        assertEquals("P2024001", text(details, R.id.txtProDetailsCode));

        board.findViewById(R.id.rdoStaffKanban).performClick();
        waitFor(() -> texts(board).contains("王*芳")); // every person, from the persons table
        row(board, "张*伟").performClick();
        route = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(201, route.getIntExtra("RESULT_CODE", 0));
        MainFragmentActivity hours = Robolectric.buildActivity(MainFragmentActivity.class, route).setup().get();
        tap(hours, R.id.this_day);
        pickDate(hours.findViewById(R.id.txt_time_search), 2023, 12, 1);
        // The expected figure is the picked day's total for the picked person.
        waitFor(() -> "2.5 h".equals(text(hours, R.id.txt_todayhour)));
        assertEquals("1001 张伟", text(hours, R.id.staff_code) + " " + text(hours, R.id.staff_name));
        // The hours request carries the picked person's number, 1001, not that of the signed-in
        // user, 1002.
        assertTrue(requests("getProjectBoard_psnWorkingHours").get(0).contains("token=1001"));
        for (int i = 0; i < 10; i++) idle(); // the page takes taps 400 ms after it shows (BaseFragment.isLoaded)
        tap(hours, R.id.btnLeft);
        assertTrue("back closes the routed screen", hours.isFinishing());

        send("DispatchApi.asmx/ConfirmDispatch?str_DispatchCode=PG2023015-01"); // the late dispatch ticked complete
        board.findViewById(R.id.rdoProjectKanban).performClick();
        // A second getProjectBoard_New request shows the board reloaded when its tab was picked
        // again.
        waitFor(() -> requests("getProjectBoard_New").size() == 2 && texts(board).contains("远洋号主机检修") && !texts(board).contains(late)); // no longer delayed

        boardRun.recreate(); // a rotation: the two boards are there once, not on top of the restored ones
        idle();
        // Only fragments placed in the board frame are counted. Exactly two means nothing was
        // stacked on restored copies.
        assertEquals(2, boardRun.get().getSupportFragmentManager().getFragments().stream().filter(f -> f.getId() == R.id.frameBulletinBoard).count());
    }

    /**
     * The host's part: on a device ARouter finds its own service routes (the interceptor service) by scanning the
     * app's dex files, which Robolectric does not have; registered here as that scan would, then ARouter's after-init.
     */
    private static void arouterServices() throws Exception {
        // Adds ARouter's own route group, which the dex scan would otherwise register.
        ARouter.getInstance().addRouteGroup(new com.alibaba.android.arouter.routes.ARouter$$Group$$arouter());
        // afterInit is private to ARouter's internal class, so it is reached by reflection.
        Method afterInit = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredMethod("afterInit");
        afterInit.setAccessible(true);
        afterInit.invoke(null);
    }

    /** The list row (the RecyclerView's child) that shows this text. */
    private static View row(Activity a, String text) {
        View v = find(a.getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("no " + text + " on " + texts(a));
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    private static void tap(Activity a, int id) {
        // Like click(), this waits 350 ms so the next tap is not dropped as a double click.
        a.findViewById(id).performClick();
        idle();
        pause(350);
    }

    private static String text(Activity a, int id) {
        View v = a.findViewById(id);
        return v == null ? "" : String.valueOf(((TextView) v).getText());
    }
}
