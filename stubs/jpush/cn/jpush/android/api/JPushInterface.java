// Stand-in for cn.jpush.android.api.JPushInterface of the JPush SDK, which cannot be had here.
// There is no push service behind it: init only registers this device under a fixed stand-in id.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    private static String registrationId = "";

    public static void init(Context context) {
        registrationId = "jpush-stand-in";
    }

    public static void setDebugMode(boolean debug) {
    }

    /** The id this device is registered under; empty before init. */
    public static String getRegistrationID(Context context) {
        return registrationId;
    }
}
