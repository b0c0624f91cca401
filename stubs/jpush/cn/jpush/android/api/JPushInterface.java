// Stand-in for cn.jpush.android.api.JPushInterface of the JPush SDK, which cannot be had here.
// There is no push service behind it: init only registers this device under a fixed stand-in id, and a message
// reaches the app only when deliverMessage is handed one (by a test or the start command).
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

public class JPushInterface {
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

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

    /** Stands in for JPush's service receiving a custom message: hands it to the app as that service does, as the
     *  broadcast ACTION_MESSAGE_RECEIVED to the app's package with the message and its extras (JSON text). */
    public static void deliverMessage(Context context, String message, String extras) {
        Intent intent = new Intent(ACTION_MESSAGE_RECEIVED);
        intent.addCategory(context.getPackageName());
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_MESSAGE, message);
        intent.putExtra(EXTRA_EXTRA, extras);
        context.sendBroadcast(intent);
    }
}
