/*
 * Drives the sign-in screens and checks each outcome on two sides: what the user sees (screen
 * text, dialogs, toasts) and what the backend recorded (requests, the bindings table). Most tests
 * sign in with a staff number or install a WeCom account and launch. They then poll with waitFor
 * until the asynchronous reply has changed the screen or Constants.USER, and only then assert. The
 * route-launch test builds its own MainFragmentActivity from an Intent and replaces the activity
 * field with it.
 */
package cn.com.cymevan.epumping.staff;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.utils.MySPUrils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A1 (WeCom), A2 (staff number and password), A3 (WeCom binding) and A8 (the push registration id goes out with the sign-in; a push reaches home). */
public class SignInTest extends AppTestBase {
    @Test
    public void staffNumberSignInOpensHomeAndKeepsTheUser() {
        signIn("1001", "123456");
        waitFor(() -> Constants.USER != null && screenText().contains("工时打卡"));
        assertEquals("1001", Constants.USER.getPersonCode());
        // The user must be in the shared preferences as well as in Constants.USER, so it is still
        // there after the app restarts.
        assertEquals("1001", MySPUrils.getUser(activity, Constants.SP_USER).getPersonCode());
        // The first recorded loginT request must already carry the push registration id; it goes
        // out with the sign-in, not afterwards.
        assertTrue(requests("System/loginT").get(0).contains("pushId=jpush-stand-in"));
    }

    @Test
    public void wrongPasswordIsRefusedAndStaysOnSignIn() {
        signIn("1001", "wrong");
        waitFor(() -> dialogText().contains("工号或者密码不正确"));
        // A refused password leaves Constants.USER null, and txt_login is still present, so the
        // sign-in screen stays open.
        assertNull(Constants.USER);
        assertNotNull(activity.findViewById(R.id.txt_login));
    }

    @Test
    public void emptyStaffNumberIsRefusedBeforeAnyRequest() {
        signIn("", "123456");
        // The toast is checked right away, with no waitFor, because an empty staff number is
        // refused locally and synchronously.
        assertEquals("请填写用户名！", toast());
        assertTrue(requests("System/loginT").isEmpty());
    }

    @Test
    public void aPushMessageResetsTheHomeTitleBar() {
        signIn("1001", "123456");
        waitFor(() -> Constants.USER != null && screenText().contains("工时打卡"));
        TextView title = activity.findViewById(R.id.txtTitle);
        // Clearing the title first means the next assertion shows that the broadcast rewrote it,
        // not that it kept its old text.
        title.setText("");
        LocalBroadcastManager.getInstance(activity).sendBroadcast(
                new Intent("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION").putExtra("message", "新消息"));
        // idle() runs the queued main-looper work, so the receiver has handled the message before
        // the check.
        idle();
        assertEquals("EPUMPING", title.getText().toString());
    }

    @Test
    public void aRouteLaunchForAPageItDoesNotKnowLeavesAnEmptyFrameThatTheKeysStillLeave() {
        Intent route = new Intent().setClassName("cn.com.cymevan.epumping.staff", MainFragmentActivity.class.getName())
                .putExtra("IS_A_ROUTE", true).putExtra("RESULT_CODE", 200);
        activity = Robolectric.buildActivity(MainFragmentActivity.class, route).setup().get();
        idle();
        click(R.id.btnLeft);
        // A true return means the activity consumed the back key; the toast shows that the first
        // press only asks for a second one.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("再按一次后退键退出程序", toast());
    }

    @Test
    public void anUnboundWeComAccountIsBoundByStaffNumberAndNameThenSignsIn() {
        installWeCom("ZhangWei");
        launch();
        click(R.id.txt_loginwx);
        waitFor(() -> dialogText().contains("账号错误或未绑定"));
        waitFor(() -> activity.findViewById(R.id.btn_wxlogin) != null);
        type(R.id.et_workernum, "1001");
        type(R.id.et_workname, "李娜");
        click(R.id.btn_wxlogin);
        waitFor(() -> "工号与姓名不符".equals(toast()));
        // The wrong name adds no binding row, so the table still holds one row.
        assertEquals(1, backend.table("bindings").size()); // the seed's binding only

        type(R.id.et_workname, "张伟");
        click(R.id.btn_wxlogin);
        // Waiting for txt_loginwx as well confirms the app went back to the sign-in screen, where
        // the second tap uses the new binding.
        waitFor(() -> "绑定成功".equals(toast()) && activity.findViewById(R.id.txt_loginwx) != null);
        assertEquals("ZhangWei", row("bindings", "psn_Code", "1001").get("UserId"));
        click(R.id.txt_loginwx);
        waitFor(() -> Constants.USER != null && screenText().contains("工时打卡"));
        assertEquals("1001", Constants.USER.getPersonCode());
    }

    @Test
    public void aWeComAccountOutsideTheCorpGetsNoUserIdAndNoSignIn() {
        installWeCom("WangWu");
        launch();
        click(R.id.txt_loginwx);
        waitFor(() -> "获取微信信息失败".equals(toast()));
        // A WeCom account that yields no user id must not lead to any recorded System/login
        // request.
        assertTrue(requests("System/login").isEmpty());
    }
}
