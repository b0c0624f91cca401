// Stand-in for com.tencent.wework.api.model.WWAuthMessage of the WeCom (WeWork) open SDK:
// the sign-in request and its answer, with the fields the app reads and writes.
package com.tencent.wework.api.model;

public class WWAuthMessage {

    public static class Req extends BaseMessage {
        public String appId;
        public String agentId;
        public String sch;
    }

    public static class Resp extends BaseMessage {
        /** 0 signed in, -1 cancelled, 1 failed. */
        public int errCode;
        public String code;
    }
}
