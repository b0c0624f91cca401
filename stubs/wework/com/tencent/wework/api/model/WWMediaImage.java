// Stand-in for com.tencent.wework.api.model.WWMediaImage of the WeCom (WeWork) open SDK:
// an image to share, with the fields the app sets.
package com.tencent.wework.api.model;

public class WWMediaImage extends BaseMessage {
    public String fileName;
    public String filePath;
    public String appPkg;
    public String appName;
    public String appId;
    public String agentId;
}
