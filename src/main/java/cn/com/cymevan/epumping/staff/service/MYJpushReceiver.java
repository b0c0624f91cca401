package cn.com.cymevan.epumping.staff.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import cn.com.cymevan.epumping.staff.activity.MessageActivity;
import cn.com.cymevan.epumping.staff.index.MainFragment;
import cn.com.cymevan.epumping.staff.utils.JupushExampleUtil;
import cn.jpush.android.api.JPushInterface;

/**
 * Takes JPush's custom messages and, while the home screen or the message list is in front, hands each on to them
 * as the local broadcast MESSAGE_RECEIVED_ACTION with the message and its extras.
 */
public class MYJpushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only custom messages go on, and only while the home screen or message list is in front;
        // any other time the message is dropped here and not kept for later.
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())
                && (MainFragment.isForeground || MessageActivity.isForeground)) {
            Intent msgIntent = new Intent(MessageActivity.MESSAGE_RECEIVED_ACTION);
            msgIntent.putExtra(MessageActivity.KEY_MESSAGE, intent.getStringExtra(JPushInterface.EXTRA_MESSAGE));
            String extras = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
            // Null or blank extras are not put, so receivers find KEY_EXTRAS missing rather than
            // holding blank text.
            if (!JupushExampleUtil.isEmpty(extras)) {
                msgIntent.putExtra(MessageActivity.KEY_EXTRAS, extras);
            }
            // A local broadcast reaches only receivers registered inside this app.
            LocalBroadcastManager.getInstance(context).sendBroadcast(msgIntent);
        }
    }
}
