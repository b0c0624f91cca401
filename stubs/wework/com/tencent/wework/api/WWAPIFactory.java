// Stand-in for com.tencent.wework.api.WWAPIFactory of the WeCom (WeWork) open SDK.
// Without the WeCom app on the device (package com.tencent.wework) the API it hands out sends nothing, answers every
// call with false (what the SDK answers when the WeCom app is missing) and never calls a response handler back.
// Where WeCom is installed, a sign-in request (WWAuthMessage.Req) is answered on the main thread with a
// WWAuthMessage.Resp of errCode 0 and an auth code for the device's WeCom account: the UserId given by the system
// property wecom.userId, then "." and a nonce (the WeCom user API of the backend stand-in resolves it); with no
// account given, the answer is errCode 1 (failed).
package com.tencent.wework.api;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.tencent.wework.api.model.BaseMessage;
import com.tencent.wework.api.model.WWAuthMessage;

public class WWAPIFactory {

    public static IWWAPI createWWAPI(final Context context) {
        return new IWWAPI() {
            @Override
            public boolean registerApp(String schema) {
                return weComInstalled(context);
            }

            @Override
            public boolean sendMessage(BaseMessage message) {
                // Returns false even where WeCom is installed, so a share such as WWMediaImage is
                // never sent; the SDK hands the message to the WeCom app.
                return false;
            }

            @Override
            public boolean sendMessage(BaseMessage message, final IWWAPIEventHandler handler) {
                if (!weComInstalled(context) || !(message instanceof WWAuthMessage.Req)) {
                    return false;
                }
                String account = System.getProperty("wecom.userId");
                final WWAuthMessage.Resp resp = new WWAuthMessage.Resp();
                resp.errCode = account == null ? 1 : 0;
                resp.code = account == null ? null : account + "." + Long.toHexString(System.nanoTime());
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        handler.handleResp(resp);
                    }
                });
                return true;
            }
        };
    }

    private static boolean weComInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.wework", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
