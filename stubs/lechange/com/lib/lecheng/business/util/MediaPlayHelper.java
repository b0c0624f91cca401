// Stand-in for com.lib.lecheng.business.util.MediaPlayHelper of the LeChange cloud client module:
// hides and shows the status bar around full-screen play.
package com.lib.lecheng.business.util;

import android.app.Activity;
import android.view.WindowManager;

public class MediaPlayHelper {

    public static void setFullScreen(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void quitFullScreen(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
