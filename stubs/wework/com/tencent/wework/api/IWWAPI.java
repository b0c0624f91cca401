// Stand-in for com.tencent.wework.api.IWWAPI of the WeCom (WeWork) open SDK, which cannot be had here.
// Only the members the app calls.
package com.tencent.wework.api;

import com.tencent.wework.api.model.BaseMessage;

public interface IWWAPI {

    boolean registerApp(String schema);

    boolean sendMessage(BaseMessage message);

    boolean sendMessage(BaseMessage message, IWWAPIEventHandler handler);
}
