/*
 * Tests the settings reached from the Mine tab and the update prompt. checkForUpdate signs in as
 * 1001, opens settings and waits for the version 1.1 prompt. One test uses it to visit the about
 * page and log out. Another downloads the apk and expects an install intent. A third sets remarks
 * to "1" on the versions row and expects the prompt at home load to be forced. That means the
 * prompt cannot be cancelled and its negative button offers exit.
 */
package cn.com.cymevan.epumping.staff;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.app.AlertDialog;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.utils.MySPUrils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A6 settings (update check, about, log out) and A7 the update prompt on home load. */
public class SettingsTest extends AppTestBase {
    @Test
    public void settingsCheckForUpdateOpenAboutAndLogOut() {
        checkForUpdate();
        // The prompt is dismissed so the following clicks reach the settings screen.
        ShadowDialog.getLatestDialog().dismiss();

        click(R.id.adapter_myinfo_updatainfo_lin_about);
        assertNotNull(activity.findViewById(R.id.No_version_staff));
        // prePage returns from the about page to settings.
        activity.prePage();
        idle();

        click(R.id.adapter_myinfo_updatainfo_cancellation);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(dialogText().contains("确认注销吗?"));
        ((android.app.AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Logout must clear both the in-memory user and the stored one, then show the login
        // screen.
        assertNull(Constants.USER);
        assertNull(MySPUrils.getUser(activity, Constants.SP_USER));
        assertNotNull(activity.findViewById(R.id.workernum_login));
    }

    @Test
    public void homeOffersTheNewerVersionAndForcesItWhenTheRemarksSaySo() {
        // remarks "1" on the first versions row is what makes the prompt forced.
        backend.table("versions").get(0).put("remarks", "1");
        // No settings visit here: the prompt must come from loading home after sign-in.
        signIn("1001", "123456");
        waitFor(() -> dialogText().contains("检测到新版本:1.1"));
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertFalse(Shadows.shadowOf(prompt).isCancelable());
        assertTrue(String.valueOf(prompt.getButton(DialogInterface.BUTTON_NEGATIVE).getText()).contains("退出"));
    }

    @Test
    public void updateDownloadsTheNewerVersionAndOffersItsInstall() {
        // a device with its shared storage in place, its public folders (Download) inside it
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // External storage becomes the parent of the public Downloads folder, so the download
        // target lies inside mounted storage.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        checkForUpdate();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "staff-xm.apk");
        // A cleared user marks the end of the download flow, after which the file is checked.
        waitFor(() -> Constants.USER == null);
        assertTrue(apk.length() > 0);
        Intent install = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    /** Signs in, opens the settings from 我的 and checks for an update, which offers version 1.1. */
    private void checkForUpdate() {
        signIn("1001", "123456");
        // Waiting for the staff number, not just a user object, means the user is fully loaded
        // before the Mine tab is tapped.
        waitFor(() -> Constants.USER != null && Constants.USER.getcPsn_Num() != null);
        click(R.id.rdoMine);
        click(R.id.rly_my);
        click(R.id.adapter_myinfo_updatainfo_lin_updataapk);
        waitFor(() -> dialogText().contains("检测到新版本:1.1"));
    }
}
