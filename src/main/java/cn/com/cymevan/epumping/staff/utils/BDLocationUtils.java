package cn.com.cymevan.epumping.staff.utils;

import android.content.Context;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * Holds the location client whose fixes MyBDLocationListener copies into Constants (and uploads
 * while continuous upload is on). Callers start and stop mLocationClient after doLocation.
 */
public class BDLocationUtils {
    private static BDLocationUtils instance;
    public LocationClient mLocationClient;

    public static synchronized BDLocationUtils getInstance() {
        // Synchronized, so two threads cannot each create an instance and each start a separate
        // client.
        if (instance == null) {
            instance = new BDLocationUtils();
        }
        return instance;
    }

    /**
     * Creates the client on first use, asking for the address and its description; later calls
     * keep the same client, so a stop reaches the client that was started.
     */
    public void doLocation(Context context) {
        // The options below apply only on the first call; later calls change nothing, whatever
        // context they pass.
        if (mLocationClient != null) {
            return;
        }
        // The application context keeps the long-lived client from holding on to the calling
        // activity.
        mLocationClient = new LocationClient(context.getApplicationContext());
        mLocationClient.registerLocationListener(new MyBDLocationListener());
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        option.setIsNeedLocationDescribe(true);
        mLocationClient.setLocOption(option);
    }
}
