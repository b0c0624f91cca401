/*
 * Checks that a session ends once the same staff number signs in from another client. The test
 * signs in through the app, then posts its own loginT request straight to the backend with
 * HttpURLConnection, and waits for the app's "账号异常" dialog. The second test recreates the activity
 * first, so the check must also cover a session restored from the stored user.
 */
package cn.com.cymevan.epumping.staff;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** A5: the single-device check ends a session that another device's sign-in replaced. */
public class SingleDeviceTest extends AppTestBase {
    @Test
    public void aSignInOnAnotherDeviceEndsThisSession() throws Exception {
        signIn("1001", "123456");
        waitFor(() -> Constants.USER != null);
        signInElsewhere();
        waitFor(() -> dialogText().contains("账号异常"));
        assertNull(Constants.USER);
    }

    @Test
    public void aSessionTheAppStartsWithFromTheStoredSignInIsCheckedToo() throws Exception {
        signIn("1001", "123456");
        waitFor(() -> Constants.USER != null);
        activity.recreate(); // the old page goes, the new one starts with the stored user
        idle();
        // recreate() builds a new instance, so the activity field is repointed through the
        // companion's getInstance; ownerOf is compared with this new instance.
        activity = MainFragmentActivity.Companion.getInstance();
        signInElsewhere();
        waitFor(() -> dialogText().contains("账号异常") && ownerOf(ShadowDialog.getLatestDialog()) == activity);
    }

    private static Context ownerOf(Dialog dialog) {
        Context c = dialog.getContext();
        while (!(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
        return c;
    }

    private static void signInElsewhere() throws Exception {
        HttpURLConnection other = (HttpURLConnection) new URL(
                "http://203.0.113.10:18702/api/V1/System/loginT").openConnection();
        other.setDoOutput(true);
        other.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = other.getOutputStream()) {
            out.write("{\"name\":\"1001\",\"pwd\":\"123456\"}".getBytes("UTF-8"));
        }
        // Asserting 200 shows that the other sign-in was accepted, so a missing dialog afterwards
        // points at the app, not at this request.
        assertEquals(200, other.getResponseCode());
    }
}
