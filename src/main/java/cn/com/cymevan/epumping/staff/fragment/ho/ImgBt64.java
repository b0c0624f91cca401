/*
 * Holds one process-wide string in a static field, starting as fixed placeholder text.
 */
package cn.com.cymevan.epumping.staff.fragment.ho;

public class ImgBt64 {
    private static String imgwy="Hello Android";

    public static String getImgwy() {
        return imgwy;
    }

    public static void setImgwy(String imgwy) {
        ImgBt64.imgwy = imgwy;
    }
}
