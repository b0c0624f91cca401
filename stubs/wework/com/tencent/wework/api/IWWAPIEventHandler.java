// Stand-in for com.tencent.wework.api.IWWAPIEventHandler of the WeCom (WeWork) open SDK.
package com.tencent.wework.api;

import com.tencent.wework.api.model.BaseMessage;

public interface IWWAPIEventHandler {

    void handleResp(BaseMessage message);
}
