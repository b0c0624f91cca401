// Stand-in for com.baidu.location.LocationClientOption of the Baidu location SDK. The stand-in
// device reports the same location whatever is asked for, so the options change nothing.
package com.baidu.location;

public class LocationClientOption {

    public void setIsNeedLocationDescribe(boolean needLocationDescribe) {
    }

    public void setIsNeedAddress(boolean needAddress) {
    }
}
