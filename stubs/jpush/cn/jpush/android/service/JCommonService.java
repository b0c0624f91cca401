// Stand-in for cn.jpush.android.service.JCommonService of the JPush SDK: the service the app
// extends (MYJpushService). There is no push service behind it, so nothing binds to it.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
