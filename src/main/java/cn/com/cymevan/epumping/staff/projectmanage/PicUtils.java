package cn.com.cymevan.epumping.staff.projectmanage;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Files for pictures taken with the camera app.
 */
public class PicUtils {

    /**
     * A new, not yet existing file in the app's picture folder, named after the current time
     * (IMG_yyyyMMdd_HHmmss.jpg), for the camera to write into.
     */
    public static File createFile(Context context) {
        // Names have one-second resolution, so two calls within the same second give the same
        // file.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
        return new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "IMG_" + timeStamp + ".jpg");
    }
}
