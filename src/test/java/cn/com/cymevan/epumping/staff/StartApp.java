package cn.com.cymevan.epumping.staff;

import org.junit.Test;

import cn.com.cymevan.epumping.staff.constants.Constants;

/**
 * The start (README): starts the backend stand-in, launches MainFragmentActivity as the launcher intent does
 * and prints what the screen shows. With -DstaffNo=... -Dpassword=... it signs in by staff number first; with
 * -Dwecom.userId=... the device has WeCom, signed in to that account, and the start signs in through WeCom; with
 * -Dpush=title:content the stand-in then sends the signed-in person that message (Backend.send).
 * Not a test: surefire runs it only when named (-Dtest=StartApp).
 */
public class StartApp extends AppTestBase {
    @Test
    public void start() {
        String weComUser = System.getProperty("wecom.userId");
        // Must run before launch() so the app finds WeCom installed.
        if (weComUser != null) installWeCom(weComUser);
        launch();
        String staffNo = System.getProperty("staffNo");
        if (staffNo != null || weComUser != null) {
            if (staffNo != null) signIn(staffNo, System.getProperty("password", ""));
            else click(R.id.txt_loginwx);
            // At least 40 rounds of 50 ms and at most 400; after the first 40 it stops as soon as
            // the sign-in screen, which shows txt_loginwx, is left.
            for (int i = 0; i < 400 && (i < 40 || activity.findViewById(R.id.txt_loginwx) != null); i++) { // the WeCom sign-in: until its screen is left
                idle();
                pause(50);
            }
        }
        String push = System.getProperty("push");
        if (push != null && Constants.USER != null) { // the server sends the signed-in person a message (title:content), pushed to this device
            // Split at the first colon: "Hi:a:b" gives title "Hi" and content "a:b"; with no
            // colon, indexOf is -1 and the whole text is both title and content.
            backend.send(Constants.USER.getcPsn_Num(), "01", push.split(":", 2)[0], push.substring(push.indexOf(':') + 1), "");
            for (int i = 0; i < 40; i++) {
                idle();
                pause(50);
            }
        }
        System.out.println("SCREEN " + activity.getClass().getSimpleName() + ": " + screenText());
    }
}
