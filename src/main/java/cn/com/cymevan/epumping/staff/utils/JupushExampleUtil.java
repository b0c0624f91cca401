package cn.com.cymevan.epumping.staff.utils;

public class JupushExampleUtil {

    /**
     * True for null, empty or blank text.
     */
    public static boolean isEmpty(String s) {
        // trim removes all characters up to the space, so text made only of tabs or newlines also
        // counts as empty.
        return s == null || s.trim().length() == 0;
    }
}
