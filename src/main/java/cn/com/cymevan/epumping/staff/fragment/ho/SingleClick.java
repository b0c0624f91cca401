package cn.com.cymevan.epumping.staff.fragment.ho;

/**
 * Guards a submit against repeated taps.
 */
public class SingleClick {
    private static final long INTERVAL = 1000L;
    /**
     * Shared by every caller, so one accepted tap anywhere blocks all guarded taps for a second.
     */
    private static long lastClickTime;

    /**
     * True when at least one second has passed since the last accepted tap (which this one then
     * becomes), false for a repeated tap.
     */
    public static boolean isSingle() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < INTERVAL) {
            return false;
        }
        lastClickTime = time;
        return true;
    }
}
