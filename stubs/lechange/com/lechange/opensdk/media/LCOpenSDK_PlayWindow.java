// Stand-in for com.lechange.opensdk.media.LCOpenSDK_PlayWindow of the LeChange open SDK, which
// cannot be had here. There is no camera behind it: it shows nothing, a live play request is
// answered on the main thread through onPlayerResult with a failure code, and recording, snapshot
// and audio return a failure (non-zero).
package com.lechange.opensdk.media;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.lechange.opensdk.listener.LCOpenSDK_EventListener;

public class LCOpenSDK_PlayWindow {

    private static final int FAILED = -1;

    private LCOpenSDK_EventListener listener;
    private int index;

    public void initPlayWindow(Context context, View parent, int index) {
        this.index = index;
    }

    public void setWindowListener(LCOpenSDK_EventListener listener) {
        this.listener = listener;
    }

    public void openTouchListener() {
    }

    public int playRtspReal(String token, String deviceId, String encryptKey, int channel, int bateMode, boolean isOpt) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPlayerResult(index, String.valueOf(FAILED), 0);
                }
            }
        });
        return 0;
    }

    public int stopRtspReal() {
        return 0;
    }

    /** A recording is answered like a live picture: a failure through onPlayerResult. */
    public int playRtspPlaybackByUtcTime(String token, String deviceId, String encryptKey, int channel, long begin, long end) {
        return playRtspReal(token, deviceId, encryptKey, channel, 0, false);
    }

    public int stopRtspPlayback() {
        return 0;
    }

    public int startRecord(String path, int recordType, long spaceRemain) {
        return FAILED;
    }

    public int stopRecord() {
        return 0;
    }

    public int snapShot(String path) {
        return FAILED;
    }

    public int playAudio() {
        return FAILED;
    }

    public int stopAudio() {
        return 0;
    }
}
