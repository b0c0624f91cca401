package cn.com.cymevan.epumping.staff;

import org.junit.Test;

/**
 * The start (README): starts the backend stand-in, launches MainFragmentActivity as the launcher intent does
 * and prints what the screen shows. With -DstaffNo=... -Dpassword=... it signs in by staff number first.
 * Not a test: surefire runs it only when named (-Dtest=StartApp).
 */
public class StartApp extends AppTestBase {
    @Test
    public void start() {
        launch();
        String staffNo = System.getProperty("staffNo");
        if (staffNo != null) {
            signIn(staffNo, System.getProperty("password", ""));
            for (int i = 0; i < 40; i++) {
                idle();
                pause(50);
            }
        }
        System.out.println("SCREEN " + activity.getClass().getSimpleName() + ": " + screenText());
    }
}
