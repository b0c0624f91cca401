package cn.com.cymevan.epumping.staff.MarkCamera.louiscustomcamerademo;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class Utils {

    /**
     * Scales the bitmap down, keeping its proportions, so that as a full-quality JPEG it takes about
     * maxSize KB; a smaller one is returned as it is.
     */
    public static Bitmap compress2(Bitmap bitmap, double maxSize) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        double size = out.size() / 1024.0;
        if (size <= maxSize) {
            return bitmap;
        }
        // JPEG size grows about with pixel count, so each side is divided by the root: 400 KB
        // against a 100 KB limit halves width and height.
        double scale = Math.sqrt(size / maxSize);
        return Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() / scale), (int) (bitmap.getHeight() / scale), true);
    }
}
