/*
 * Covers two sign-in side paths. WeCom sign-in on a device without WeCom shows a dialog, starts
 * the app store page for it and sends no login request. Forgotten password first requests an SMS
 * code and shows a wrong code being refused. It then enters the code the backend recorded and sets
 * a new password. Signing in again proves only the new password now works.
 */
package cn.com.cymevan.epumping.staff;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Shadows;

import cn.com.cymevan.epumping.staff.constants.Constants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A1 WeCom sign-in, A4 forgotten password. */
public class SessionTest extends AppTestBase {
    @Test
    public void weComSignInReportsMissingWeComAndOpensTheStore() {
        launch();
        click(R.id.txt_loginwx);
        assertTrue(dialogText().contains("未检测到企业微信"));
        Intent store = Shadows.shadowOf(activity).getNextStartedActivity();
        // The next started intent must target the store entry for the WeCom package id.
        assertEquals("market://details?id=com.tencent.wework", String.valueOf(store.getData()));
        assertTrue(requests("System/login").isEmpty());
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() {
        launch();
        click(R.id.tv_forgotpassword);
        type(R.id.fragment_login_forgotpassword_et_phone, "13800001001");
        // This field gets 1001, the same number the sign-ins at the end use.
        type(R.id.fragment_login_forgotpassword_et_code, "1001");
        click(R.id.fragment_login_forgotpassword_txt_anewGetCode);
        // The backend's vcodes table gains a row once a code has been sent.
        waitFor(() -> !backend.table("vcodes").isEmpty());
        type(R.id.fragment_login_forgotpassword_txt_code, "000000");
        click(R.id.fragment_login_forgotpassword_txt_conmit);
        waitFor(() -> dialogText().contains("验证码发送不一致"));

        // The real code is read from the first vcodes row.
        type(R.id.fragment_login_forgotpassword_txt_code, String.valueOf(backend.table("vcodes").get(0).get("Code")));
        click(R.id.fragment_login_forgotpassword_txt_conmit);
        // The second step's password field appears only after the code matched.
        waitFor(() -> activity.findViewById(R.id.fragment_login_forgotpassword2_et_password) != null);
        type(R.id.fragment_login_forgotpassword2_et_password, "newpass");
        type(R.id.fragment_login_forgotpassword2_et_prenewpassWord, "newpass");
        click(R.id.fragment_login_forgotpassword2_txt_conmit);
        waitFor(() -> "修改成功".equals(toast()));

        // A fresh launch with the old password must now fail, which proves the change reached the
        // backend.
        launch();
        signIn("1001", "123456");
        waitFor(() -> dialogText().contains("工号或者密码不正确"));
        launch();
        signIn("1001", "newpass");
        waitFor(() -> Constants.USER != null);
    }
}
