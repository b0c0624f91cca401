// Stand-in for com.lib.lecheng.business.entity.ChannelInfo of the LeChange cloud client module:
// one camera channel on the account.
package com.lib.lecheng.business.entity;

public class ChannelInfo {

    private String uuid;
    private String deviceCode;
    private String name;
    private String encryptKey;
    private int index;

    public String getUuid() {
        return uuid;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public String getName() {
        return name;
    }

    public String getEncryptKey() {
        return encryptKey;
    }

    public int getIndex() {
        return index;
    }
}
