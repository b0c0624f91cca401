// Stand-in for com.baidu.location.LocationClient of the Baidu location SDK, which cannot be had
// here. It is a device with no positioning of its own: while started it reports deviceFix to its
// listeners on the main thread, once on start() and once per requestLocation(). deviceFix is null
// by default, which reports no fix (a failed BDLocation); set it to report a fixed location.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    /** The location the device reports; null reports no fix. */
    public static BDLocation deviceFix;

    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    /** The device reports the same location whatever the options ask for. */
    public void setLocOption(LocationClientOption option) {
    }

    public void start() {
        started = true;
        report();
    }

    public void stop() {
        started = false;
    }

    /** Returns 0 when a report is on its way, 1 when the client is not started (as the SDK does). */
    public int requestLocation() {
        if (!started) {
            return 1;
        }
        report();
        return 0;
    }

    private void report() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                BDLocation location = deviceFix != null ? deviceFix : new BDLocation();
                for (BDLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }
}
