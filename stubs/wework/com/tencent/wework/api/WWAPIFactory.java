// Stand-in for com.tencent.wework.api.WWAPIFactory of the WeCom (WeWork) open SDK.
// WeCom is not installed here: the API it hands out sends nothing, answers every call with false
// (what the SDK answers when the WeCom app is missing) and never calls a response handler back.
package com.tencent.wework.api;

import android.content.Context;

import com.tencent.wework.api.model.BaseMessage;

public class WWAPIFactory {

    public static IWWAPI createWWAPI(Context context) {
        return new IWWAPI() {
            @Override
            public boolean registerApp(String schema) {
                return false;
            }

            @Override
            public boolean sendMessage(BaseMessage message) {
                return false;
            }

            @Override
            public boolean sendMessage(BaseMessage message, IWWAPIEventHandler handler) {
                return false;
            }
        };
    }
}
