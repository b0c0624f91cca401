/*
 * Opens the messaging app's compose screen with a number and text filled in, through an
 * ACTION_SENDTO intent on an smsto: URI. requestPermission checks SEND_SMS on Android 6.0 and
 * above and asks for it when it is missing, then opens the compose screen in every branch.
 * sendMessage1 instead sends the text directly through SmsManager.
 */
package cn.com.cymevan.epumping.staff.utils;

import android.Manifest;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.SmsManager;

import java.util.ArrayList;

/**
 * 拨打短信
 */
public class SMS {

    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult.
     */
    private static final int SEND_SMS = 100;


    /**
     * On 6.0 and above, a missing SEND_SMS permission also triggers the request, and the compose
     * screen is opened either way. Below 6.0, it goes straight to the compose screen.
     */
    public static void requestPermission(String uri, String sms, Context context, Activity activity) {
        // 判断SDK版本是不是6.0以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context,
                    Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED) {
                // 进行权限请求
                ActivityCompat.requestPermissions(activity,
                        new String[]{Manifest.permission.SEND_SMS},
                        SEND_SMS);
                // requestPermissions returns at once without waiting for the user's answer, so the
                // compose screen opens while the permission dialog is still pending.
                sendMessage(uri, sms, activity);
            } else {
                sendMessage(uri, sms, activity);
            }
        } else {
            sendMessage(uri, sms, activity);
        }
    }


    /**
     * 发送短信
     */
    private static void sendMessage1(String uri, String sms, Context context) {
        Intent intent = new Intent();
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, intent, 0);
        //得到短信短信管理器
        SmsManager smsManager = SmsManager.getDefault();
        //一般的短信长度限制在160个英文或汉字或70个unicode
        ArrayList<String> smsList = smsManager.divideMessage(sms);
        // divideMessage splits text longer than one SMS into parts, and each part is sent as its
        // own message with the same PendingIntent.
        for (String text : smsList) {

            smsManager.sendTextMessage(uri, null, text, pi, null);
        }
    }


    /**
     * 发送短信
     *
     * @param uri
     * @param sms
     * @param activity
     */
    public static void sendMessage(String uri, String sms, Activity activity) {
        // 第一步：声明Uri
        uri = "smsto:" + uri;
        // 第二步：解析Uri
        Uri uris = Uri.parse(uri);

        // 第三步：使用含有Uri的数据作为构造参数
        Intent intents = new Intent(Intent.ACTION_SENDTO, uris);

        // "sms_body" is the extra that messaging apps read to prefill the message text.
        intents.putExtra("sms_body", sms);

        // 第四步：打开短信界面
        activity.startActivity(intents);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case SEND_SMS:
                // Reads grantResults[0], so the array must not be empty.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else {

                }
                break;
            default:
                break;
        }
    }
}
