// Stand-in for com.lib.lecheng.business.Business, the LeChange cloud client module, which cannot
// be had here. There is no LeChange cloud and no camera behind it: sign-in hands out a stand-in
// token, the account has no channels and no recordings. Answers go to the given Handler as the
// module does: what 0 is success, obj the result (a RetObject for the channel list).
package com.lib.lecheng.business;

import android.os.Handler;

import com.lib.lecheng.business.entity.ChannelInfo;
import com.lib.lecheng.business.entity.RecordInfo;

import java.util.ArrayList;

public class Business {

    private static final Business INSTANCE = new Business();

    private String token = "";

    public static class RetObject {
        public String mMsg;
        public Object resp;
    }

    public static Business getInstance() {
        return INSTANCE;
    }

    public void init(String appId, String appSecret, String host) {
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void adminlogin(Handler handler) {
        handler.obtainMessage(0, "lechange-stand-in-token").sendToTarget();
    }

    public void getChannelList(Handler handler) {
        RetObject retObject = new RetObject();
        retObject.resp = new ArrayList<ChannelInfo>();
        handler.obtainMessage(0, retObject).sendToTarget();
    }

    /** Answers with arg1 (last index) and arg2 (first index) both 0: no recordings. */
    public void queryRecordNum(String channelId, String startTime, String endTime, Handler handler) {
        handler.obtainMessage(0, 0, 0).sendToTarget();
    }

    public void queryRecordList(String channelId, String startTime, String endTime, int startIndex, int endIndex, Handler handler) {
        handler.obtainMessage(0, new ArrayList<RecordInfo>()).sendToTarget();
    }
}
