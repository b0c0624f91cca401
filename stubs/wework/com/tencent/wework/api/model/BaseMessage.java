// Stand-in for com.tencent.wework.api.model.BaseMessage of the WeCom (WeWork) open SDK.
package com.tencent.wework.api.model;

public abstract class BaseMessage {
}
