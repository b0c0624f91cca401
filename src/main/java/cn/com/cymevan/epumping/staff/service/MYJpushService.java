/*
 * Subclass of the JPush library's JCommonService whose two overrides only delegate to the
 * superclass, so it behaves like the base service.
 */
package cn.com.cymevan.epumping.staff.service;

import android.content.Intent;
import android.content.ServiceConnection;

import cn.jpush.android.service.JCommonService;

import java.io.File;

public class MYJpushService extends JCommonService {
    private Intent intent;
    @Override
    public File getNoBackupFilesDir(){
        return super.getNoBackupFilesDir();
    }

    @Override
    public boolean bindService(Intent intent, ServiceConnection conn, int flag){
              return super.bindService(intent,conn,flag);
    }

}
