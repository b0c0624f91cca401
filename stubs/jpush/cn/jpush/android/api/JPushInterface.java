// Stand-in for cn.jpush.android.api.JPushInterface of the JPush SDK, which cannot be had here.
// There is no push service behind it: init registers this device under a fixed stand-in id, and a message reaches
// the app when the server (the backend stand-in's send) pushes one to that id.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

public class JPushInterface {
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static String registrationId = "";
    private static Context device;

    public static void init(Context context) {
        registrationId = "jpush-stand-in";
        device = context.getApplicationContext();
    }

    /**
     * Does nothing here, while JPush's own setDebugMode turns its debug logging on or off.
     */
    public static void setDebugMode(boolean debug) {
    }

    /** The id this device is registered under; empty before init. */
    public static String getRegistrationID(Context context) {
        return registrationId;
    }

    /** Stands in for JPush's cloud: a message the server pushes to a registration id reaches this device when it is registered under it. */
    public static void push(String registrationId, String message, String extras) {
        if (device != null && registrationId.equals(JPushInterface.registrationId)) deliverMessage(device, message, extras);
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
