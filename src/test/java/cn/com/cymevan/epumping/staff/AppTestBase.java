package cn.com.cymevan.epumping.staff;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import androidx.test.platform.app.InstrumentationRegistry;
import backend.Backend;
import cn.com.cymevan.epumping.staff.MarkCamera.louiscustomcamerademo.CameraActivity;
import cn.com.cymevan.epumping.staff.MarkCamera.louiscustomcamerademo.PreviewActivity;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.utils.ViewUtils;
import com.selvenor.app.LoadingFragment;

import static org.junit.Assert.fail;

/** Starts the backend stand-in and the launcher as the launcher intent does; helpers to act on the screen. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static Backend backend;
    protected MainFragmentActivity activity;

    @BeforeClass
    public static void startBackend() throws Exception {
        if (backend == null) backend = Backend.startAsProxy();
    }

    @Before
    public void freshState() throws Exception {
        Constants.USER = null;
        // the app's one-at-a-time message flag and its loading dialog are process-wide: a fresh launch starts without them
        ViewUtils.HUD_ALTERDIALOG = true;
        java.lang.reflect.Field loading = LoadingFragment.class.getDeclaredField("loading");
        loading.setAccessible(true);
        loading.set(null, null);
        backend.reload();
    }

    /** Gives the device a browser that opens the address. */
    protected static void browserFor(String url) {
        android.content.pm.ResolveInfo browser = new android.content.pm.ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(url)), browser);
    }

    /** Launches MainFragmentActivity with the MAIN/LAUNCHER intent. */
    protected MainFragmentActivity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("cn.com.cymevan.epumping.staff", MainFragmentActivity.class.getName());
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.RECORD_AUDIO);
        ActivityController<MainFragmentActivity> c = Robolectric.buildActivity(MainFragmentActivity.class, intent);
        activity = c.setup().get();
        idle();
        return activity;
    }

    /** Signs in by staff number: five taps on the hidden label, the form, the success dialog. */
    protected void signIn(String staffNo, String password) {
        if (activity == null) launch();
        for (int i = 0; i < 10 && activity.findViewById(R.id.txt_login) == null; i++) click(R.id.workernum_login);
        ((EditText) activity.findViewById(R.id.et_userName)).setText(staffNo);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        click(R.id.txt_login);
    }

    protected void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected void click(int id) {
        View v = activity.findViewById(id);
        if (v == null) fail("no view " + activity.getResources().getResourceEntryName(id) + " on screen: " + screenText());
        v.performClick();
        idle();
        pause(350); // xUtils drops a second click within 300 ms (wall clock)
    }

    protected static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs what is due on the main thread, advancing the clock a little. */
    protected static void idle() {
        ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** Lets the screen finish what it starts on its own (half a second of runs and waits). */
    protected static void settle() {
        for (int i = 0; i < 10; i++) {
            idle();
            pause(50);
        }
    }

    /** Lets the background HTTP calls and the main thread run until the condition holds (30 s at most). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            idle();
            pause(20);
        }
    }

    /** The texts of the visible TextViews of the activity, in screen order. */
    protected String screenText() {
        return texts(activity).toString();
    }

    protected static List<String> texts(Activity a) {
        List<String> out = new ArrayList<>();
        collect(a.getWindow().getDecorView(), out);
        return out;
    }

    /** The texts of the latest dialog that is showing, "" when none is. */
    protected static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) return "";
        List<String> out = new ArrayList<>();
        collect(d.getWindow().getDecorView(), out);
        return out.toString();
    }

    /** Types into the latest input dialog and confirms it. */
    protected void answer(String value) {
        dialogEdit().setText(value);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    protected static EditText dialogEdit() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        return firstEdit(d.getWindow().getDecorView());
    }

    private static EditText firstEdit(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = firstEdit(((ViewGroup) v).getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    protected static String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /** The text of a PDF's pages. */
    protected static String pdfText(byte[] pdf) throws java.io.IOException {
        try (org.apache.pdfbox.pdmodel.PDDocument doc = org.apache.pdfbox.Loader.loadPDF(pdf)) {
            return new org.apache.pdfbox.text.PDFTextStripper().getText(doc);
        }
    }

    /** The requests the stand-in received for an endpoint (path ending), with their parameters. */
    protected static List<String> requests(String endpoint) {
        List<String> out = new ArrayList<>();
        synchronized (backend.log) {
            for (String r : backend.log) if (r.split(" ")[0].endsWith(endpoint)) out.add(r);
        }
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /** The text of a TextView on screen, "" when there is none. */
    protected String text(int id) {
        View v = activity.findViewById(id);
        return v == null ? "" : String.valueOf(((TextView) v).getText());
    }

    /** Taps the home menu tile with this name, scrolling the home list until it is laid out. */
    protected void tapMenu(String name) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        for (int i = 0; i < 20; i++) {
            for (int c = 0; c < list.getChildCount(); c++) {
                if (has(list.getChildAt(c), name)) {
                    list.getChildAt(c).performClick();
                    idle();
                    pause(350);
                    return;
                }
            }
            list.scrollBy(0, 300);
            idle();
        }
        fail("no menu tile " + name);
    }

    protected static boolean has(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (has(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** The page the main screen shows. */
    protected Fragment current() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_page);
    }

    /** The watermark camera the screen started (other started screens are passed over), the screen pausing meanwhile:
     *  the system camera writes a JPEG, the preview's ok takes it; the screen resumes. */
    protected void takePhoto() {
        Intent cameraIntent;
        do cameraIntent = Shadows.shadowOf(activity).getNextStartedActivity();
        while (!CameraActivity.class.getName().equals(cameraIntent.getComponent().getClassName()));
        shoot(cameraIntent, true);
    }

    /** The watermark camera started with this intent: the system camera writes a JPEG, then ok on the preview. */
    protected void takePhoto(Intent cameraIntent) {
        shoot(cameraIntent, false);
    }

    private void shoot(Intent cameraIntent, boolean screenPauses) {
        Activity camera = Robolectric.buildActivity(CameraActivity.class, cameraIntent).setup().get();
        ShadowActivity.IntentForResult capture = Shadows.shadowOf(camera).getNextStartedActivityForResult();
        Uri out = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream o = new FileOutputStream(out.getPath())) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, o);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        if (screenPauses) InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        Shadows.shadowOf(camera).receiveResult(capture.intent, Activity.RESULT_OK, null);
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, Shadows.shadowOf(camera).getNextStartedActivity()).setup().get();
        preview.findViewById(R.id.id_iv_ok).performClick();
        waitFor(preview::isFinishing);
        idle();
        if (screenPauses) {
            InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
            idle();
        }
    }

    /** Taps the row of a RecyclerView on screen that shows this text; false while there is none. */
    protected boolean tapRow(int listId, String text) {
        RecyclerView list = current().getView().findViewById(listId);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            if (has(list.getChildAt(i), text)) {
                list.getChildAt(i).performClick();
                idle();
                pause(350);
                return true;
            }
        }
        return false;
    }

    /** Taps the on-screen item whose label is text (the label or its nearest clickable parent). */
    protected void clickText(String text) {
        View v = find(activity.getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("no " + text + " on screen: " + screenText());
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        idle();
        pause(350);
    }

    /** The visible TextView under v that shows exactly this text, null when there is none. */
    protected static View find(View v, String text) {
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

    /** The stand-in's row of a table whose field holds this value (a whole number as written without ".0"). */
    protected static Map<String, Object> row(String table, String field, String value) {
        for (Map<String, Object> r : backend.table(table)) {
            Object o = r.get(field);
            String s = o instanceof Double ? String.valueOf(((Double) o).longValue()) : String.valueOf(o);
            if (s.equals(value)) return r;
        }
        throw new AssertionError("no row " + field + "=" + value + " in " + table);
    }

    /** A request sent straight to the stand-in ("Service.asmx/Method?query"), as a screen that the test does not open would send it. */
    protected static void send(String request) throws java.io.IOException {
        new java.net.URL("http://localhost:" + backend.port() + "/" + request).openStream().close();
    }

    /** A clock step of the work order, sent to the stand-in as the clock screen sends it, its time then set that many minutes before clockNow. */
    protected static void clockStep(String order, String status, int minutesAgo) throws java.io.IOException {
        String step = "WorkingHours.asmx/insertConstructionRecordDetails?CRCode=" + order + "&Status=" + status;
        send(step);
        java.util.List<?> steps = (java.util.List<?>) row("workorders", "CRCode", order).get("lstRecordDetails");
        ((Map<String, Object>) steps.get(steps.size() - 1)).put("CreateTime", clockNow().minusMinutes(minutesAgo).toString());
        send(step); // sent again, so that the order's hours are summed with the time set (a repeated step makes no run); the copy is taken off
        steps.remove(steps.size() - 1);
    }

    /** Now, or today at 02:00 before then: the time a test's clock steps count back from, so that its last two hours fall inside today. */
    protected static java.time.LocalDateTime clockNow() {
        java.time.LocalDateTime now = java.time.LocalDateTime.now().withNano(0);
        return now.getHour() < 2 ? now.toLocalDate().atTime(2, 0) : now;
    }

    /** The device has WeCom (its package installed), signed in to this WeCom account (README: stubs/wework). */
    protected static void installWeCom(String userId) {
        System.setProperty("wecom.userId", userId);
        android.content.pm.PackageInfo weCom = new android.content.pm.PackageInfo();
        weCom.packageName = "com.tencent.wework";
        Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weCom);
    }

    /** Taps the date text that opens the app's wheel date picker and picks the day there (day 0: a month picker), and the hour and minute if given. */
    protected static void pickDate(View opener, int year, int month, int day, int... hourMinute) {
        opener.performClick();
        idle();
        pause(350);
        View picker = Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((com.selvenor.ui.wheelView.WheelView) picker.findViewById(R.id.new_year)).setCurrentItem(year - 1950);
        ((com.selvenor.ui.wheelView.WheelView) picker.findViewById(R.id.new_month)).setCurrentItem(month - 1);
        if (day > 0) ((com.selvenor.ui.wheelView.WheelView) picker.findViewById(R.id.new_day)).setCurrentItem(day - 1);
        if (hourMinute.length > 0) ((com.selvenor.ui.wheelView.WheelView) picker.findViewById(R.id.new_hour)).setCurrentItem(hourMinute[0]);
        if (hourMinute.length > 0) ((com.selvenor.ui.wheelView.WheelView) picker.findViewById(R.id.new_mins)).setCurrentItem(hourMinute[1]);
        picker.findViewById(R.id.set).performClick();
        idle();
    }
}
