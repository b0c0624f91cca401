package cn.com.cymevan.epumping.staff.utils;

import android.util.Log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 数字显示
 */

public class NumUtil {

    private static final String REGEX = "\\d+";

    /**
     * Puts thousands separators into every run of digits. Example: "x1234567y" gives "x1,234,567y".
     * Input with no digits comes back as it is. A null str throws.
     */
    public static String toMoneyStyle(String str) {
        Pattern p = Pattern.compile(REGEX); // 正则表达式
        Matcher m = p.matcher(str); // 操作的字符串
        int start = 0;
        String string = "";
        while (m.find()) {
            string += str.substring(start, m.start()) + addCommas(str.substring(m.start(), m.end()));
            start = m.end();
        }
        return string + str.substring(start);
    }

    private static String addCommas(String str) {
        char[] chars = str.toCharArray();
        String string = "";
        for (int i = 0; i < str.length(); i++) {
            // A comma goes before index i when i-1 and length-1 agree mod 3. Example: "12345" has
            // length-1 = 4, so the comma goes at i=2, giving "12,345". In Java -1 % 3 is -1, so
            // i=0 never gets a leading comma.
            if ((str.length() - 1) % 3 == (i - 1) % 3) {
                string = string + ",";
            }
            string += chars[i];
            Log.i("addCommas", "addCommas: " + chars[i]);
        }
        return string;
    }
}
