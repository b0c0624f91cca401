/*
 * Walks the app under Robolectric from launch through sign-in, the bottom tabs and every menu
 * tile, then gives each screen it reaches one more touch. check() is the common sink: it saves a
 * PNG and a text dump when the "shots" system property is set, then inspect() adds layout faults
 * to the shared list instead of failing at once. touch() finds what a tap opened by comparing the
 * newest dialog, pop-up, started intent and current fragment before and after. The test fails only
 * at the end, so one run reports every screen.
 */
package cn.com.cymevan.epumping.staff;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import cn.com.cymevan.epumping.staff.index.MainFragment;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The screens within three touches of the start, on a phone of 360 by 740 dp: every control and text is on screen, sized and reached by a touch. */
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenWalkTest extends AppTestBase {
    /**
     * Each entry reads "screen: view-name problem"; it is filled by inspect() across the whole
     * walk and read once by the final assertion.
     */
    private final List<String> faults = new ArrayList<>();

    @Test
    public void eachScreenWithinThreeTouchesShowsItsControls() {
        launch();
        check("start");
        // Tries the worker-number login up to five times and stops as soon as txt_login exists; if
        // it never appears, the walk still checks whatever screen is showing.
        for (int i = 0; i < 5 && activity.findViewById(R.id.txt_login) == null; i++) click(R.id.workernum_login);
        check("signin");
        signIn("1001", "123456");
        waitFor(() -> screenText().contains("工时打卡"));
        check("home");
        // Each tab is checked under its resource entry name; rdoHome comes last so the tile loop
        // starts from the home tab.
        for (int tab : new int[]{R.id.rdoStudy, R.id.rdoCamera, R.id.rdoMine, R.id.rdoHome}) {
            click(tab);
            check(activity.getResources().getResourceEntryName(tab));
        }
        for (String tile : TILES) {
            tapMenu(tile);
            settle();
            // getNextStartedActivity consumes the intent, so an activity started by the tile is
            // opened and checked here exactly once.
            Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
            if (started != null) {
                open(started, tile);
            } else {
                if (current() instanceof MainFragment) continue; // a document opened outside the app
                check(tile);
                TextView right = activity.findViewById(R.id.txtRight);
                // The title bar's right-hand text is tried as a control only when shown and not
                // empty; its screen name joins the tile and that text.
                if (right.isShown() && right.length() > 0) touch(right, tile + " " + right.getText());
                View row = firstRow(activity.findViewById(android.R.id.content));
                if (row != null) touch(row, tile + " row");
                // Going back returns to the home screen before the next tile is tapped.
                activity.onBackPressed();
                settle();
            }
        }
        // Comparing with an empty list, rather than asserting on its size, makes a failure print
        // every collected fault.
        assertEquals(new ArrayList<String>(), faults);
    }

    /**
     * Captions passed to tapMenu, tried in this order.
     */
    private static final String[] TILES = {"工时打卡", "我要订餐", "项目看板", "工作汇报", "项目信息", "计划跟踪", "维修工艺", "共享利润",
            "eChocking", "eCoating", "设备管理", "项目核算", "项目分析", "在线考试", "补充知识", "知识审核", "成绩查询", "知识学习", "帮助中心"};

    /** The second touch: what the control opens (a dialog, a pop-up, another screen or activity) is checked, then left. */
    private void touch(View control, String screen) {
        // Snapshots taken before the tap, so a dialog or pop-up that was already showing is not
        // mistaken for one the tap opened.
        Fragment before = current();
        Dialog shown = ShadowDialog.getLatestDialog();
        PopupWindow popup = popup();
        // A row inside an AbsListView gets an item click through its list, always with position 0
        // and id 0; any other view is simply clicked.
        if (control.getParent() instanceof AbsListView) ((AbsListView) control.getParent()).performItemClick(control, 0, 0);
        else control.performClick();
        settle();
        pause(300); // xUtils drops a second click within 300 ms
        Dialog dialog = ShadowDialog.getLatestDialog();
        PopupWindow pop = popup();
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        // Only the first change found is checked, in the order dialog, pop-up, started activity,
        // new fragment; a tap with no visible effect is left alone.
        if (dialog != null && dialog != shown && dialog.isShowing()) {
            check(dialog.getWindow().getDecorView(), screen);
            dialog.dismiss();
        } else if (pop != null && pop != popup && pop.isShowing()) {
            check(pop.getContentView().getRootView(), screen);
            pop.dismiss();
        } else if (started != null) {
            open(started, screen);
        } else if (current() != before) {
            check(screen);
            activity.onBackPressed();
        }
        settle();
    }

    private static PopupWindow popup() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static View firstRow(View v) {
        if (!v.isShown()) return null;
        if ((v instanceof RecyclerView || v instanceof AbsListView) && ((ViewGroup) v).getChildCount() > 0)
            return ((ViewGroup) v).getChildAt(0);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View r = firstRow(((ViewGroup) v).getChildAt(i));
            if (r != null) return r;
        }
        return null;
    }

    private void open(Intent started, String screen) {
        // An intent without a component names no class to build here, so it is skipped unchecked.
        if (started.getComponent() == null) return; // another app's screen (a viewer, the phone)
        try {
            // asSubclass throws ClassCastException if the named class is not an Activity; only
            // ClassNotFoundException is turned into an assertion error.
            Class<? extends Activity> c = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() runs the activity through its creation and resume with the started intent,
            // so extras the tile passed are present.
            Activity a = Robolectric.buildActivity(c, started).setup().get();
            settle();
            check(a, screen);
            a.finish();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private void check(String screen) {
        check(activity, screen);
    }

    private void check(Activity activity, String screen) {
        check(activity.getWindow().getDecorView(), screen);
    }

    private void check(View decor, String screen) {
        // Dialogs and pop-ups may lack android.R.id.content, so the whole decor is inspected for
        // them.
        View root = decor.findViewById(android.R.id.content) != null ? decor.findViewById(android.R.id.content) : decor;
        String shots = System.getProperty("shots");
        if (shots != null) {
            // Screenshots are taken only with a folder in -Dshots; files are named by screen, so a
            // repeated screen name overwrites the earlier picture.
            Bitmap b = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(b));
            try (FileOutputStream o = new FileOutputStream(shots + "/" + screen + ".png")) {
                b.compress(Bitmap.CompressFormat.PNG, 100, o);
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
            dump(root, screen, "");
        }
        inspect(root, screen);
    }

    private static void dump(View v, String screen, String indent) {
        // A view that is INVISIBLE or GONE is skipped together with all its children.
        if (v.getVisibility() != View.VISIBLE) return;
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        // One line per view: class, name, screen position, size in px and text if any, indented
        // one space per depth.
        System.out.println("VIEW " + screen + " " + indent + v.getClass().getSimpleName() + " " + name(v) + " " + at[0] + "," + at[1]
                + " " + v.getWidth() + "x" + v.getHeight() + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : ""));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), screen, indent + " ");
    }

    private static String name(View v) {
        try {
            // Views without an id (NO_ID is -1) and ids that have no entry name fall back to the
            // class name.
            return v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : v.getClass().getSimpleName();
        } catch (android.content.res.Resources.NotFoundException e) {
            return v.getClass().getSimpleName();
        }
    }

    /** A shown view with content must have a size, lie inside its parent (unless the parent scrolls) and, if it takes touches, get the touch at its centre. */
    private void inspect(View v, String screen) {
        if (v.getVisibility() != View.VISIBLE) return;
        boolean worded = v instanceof TextView && ((TextView) v).length() > 0 || v instanceof ImageView && ((ImageView) v).getDrawable() != null;
        // A clickable TextView or ImageView counts as content only through its text or picture; a
        // clickable layout counts by itself.
        boolean content = worded || v instanceof EditText || v.isClickable() && !(v instanceof TextView || v instanceof ImageView);
        boolean takesRoom = v.getWidth() > 0 && v.getHeight() > 0 || !(v instanceof TextView || v instanceof ImageView); // an empty text or image of no size waits for code to fill it
        // The rules are tried in order and a view gets at most one fault, but its children are
        // always inspected.
        if ((v instanceof EditText || v.isClickable() && (v.hasOnClickListeners() || v instanceof CompoundButton)) && takesRoom && !showsSomething(v))
            faults.add(screen + ": " + name(v) + " has no word or picture");
        else if (v instanceof TextView && ((TextView) v).length() > 1 && v.getWidth() > 0 && v.getWidth() < ((TextView) v).getTextSize()) // one letter a line
            faults.add(screen + ": " + name(v) + " is squeezed to " + v.getWidth() + " px");
        else if (content && (v.getWidth() == 0 || v.getHeight() == 0)) faults.add(screen + ": " + name(v) + " is 0 px");
        else if (content && v.getParent() instanceof View) {
            View p = (View) v.getParent();
            // Scrolling parents may place children outside their bounds, so those children are not
            // checked for falling off.
            boolean scrolls = p instanceof ScrollView || p instanceof HorizontalScrollView || p instanceof AbsListView
                    || p instanceof RecyclerView || p instanceof ViewPager;
            // Bounds are in the parent's coordinates; a child ending at right 380 inside a 360 px
            // parent falls off.
            if (!scrolls && (v.getLeft() < 0 || v.getTop() < 0 || v.getRight() > p.getWidth() || v.getBottom() > p.getHeight()))
                faults.add(screen + ": " + name(v) + " falls off " + name(p));
            else if (v.isClickable() && v.getGlobalVisibleRect(new Rect())) {
                int[] at = new int[2];
                v.getLocationInWindow(at);
                // The test point is the centre in window coordinates: a view at (20, 100) sized
                // 80x40 is probed at (60, 120).
                View hit = hit(v.getRootView(), at[0] + v.getWidth() / 2, at[1] + v.getHeight() / 2);
                // A hit on v's own clickable child or clickable ancestor is not a cover.
                if (hit != null && hit != v && !isAncestor(v, hit) && !isAncestor(hit, v))
                    faults.add(screen + ": " + name(v) + " is covered by " + name(hit));
            }
        }
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) inspect(((ViewGroup) v).getChildAt(i), screen);
    }

    private static boolean showsSomething(View v) {
        // A hint counts, so an empty field that shows a hint passes.
        if (v instanceof TextView && (((TextView) v).length() > 0 || ((TextView) v).getHint() != null) || v instanceof ImageView && ((ImageView) v).getDrawable() != null) return true;
        // For a TextView or ImageButton a background alone is not enough.
        if (!(v instanceof TextView || v instanceof ImageButton) && v.getBackground() != null) return true; // a plain shape
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View c = ((ViewGroup) v).getChildAt(i);
            if (c.getVisibility() == View.VISIBLE && showsSomething(c)) return true;
        }
        return false;
    }

    private static boolean isAncestor(View a, View v) {
        // Climbs parents until one is not a View, which ends at the window's root.
        for (Object p = v.getParent(); p instanceof View; p = ((View) p).getParent()) if (p == a) return true;
        return false;
    }

    /** The clickable view a touch at (x, y) of the window reaches: the topmost shown child under the point, deepest first. */
    private static View hit(View v, int x, int y) {
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Children are scanned from the last index, the one drawn on top; only index order is
            // used, not elevation.
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View c = g.getChildAt(i);
                int[] at = new int[2];
                c.getLocationInWindow(at);
                if (c.getVisibility() == View.VISIBLE && x >= at[0] && y >= at[1] && x < at[0] + c.getWidth() && y < at[1] + c.getHeight()) {
                    View h = hit(c, x, y);
                    if (h != null) return h;
                }
            }
        }
        // When no child under the point yields a clickable view, the group answers for itself;
        // null lets the caller keep trying the siblings beneath.
        return v.isClickable() ? v : null;
    }
}
