package cn.com.cymevan.epumping.staff.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class BitmapUtil {

    /**
     * Downloads and decodes the picture at url; call it off the main thread. Null when it cannot be
     * loaded.
     */
    public static Bitmap getURLimage(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            InputStream in = connection.getInputStream();
            // decodeStream gives null for data that is not an image, so callers get null for that
            // as well as for network errors.
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
