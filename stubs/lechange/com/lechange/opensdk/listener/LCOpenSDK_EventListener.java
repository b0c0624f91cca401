// Stand-in for com.lechange.opensdk.listener.LCOpenSDK_EventListener of the LeChange open SDK,
// which cannot be had here: the play window's callbacks, each empty until overridden.
package com.lechange.opensdk.listener;

public class LCOpenSDK_EventListener {

    /** A play request ended with result code msg (the stream could not be opened). */
    public void onPlayerResult(int index, String msg, int type) {
    }

    /** The stream started playing. */
    public void onPlayBegan(int index) {
    }
}
