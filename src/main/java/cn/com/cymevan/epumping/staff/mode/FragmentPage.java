package cn.com.cymevan.epumping.staff.mode;

/**
 * One tab of the equipment information pager: its title, the code that picks the page's fragment
 * and the device the page shows.
 */
public class FragmentPage {
    private String title;
    private int code;
    private DeviceInfo deviceInfo;

    /**
     * All three values are fixed here with no setters, so a different device or title needs a new
     * page.
     */
    public FragmentPage(String title, int code, DeviceInfo deviceInfo) {
        this.title = title;
        this.code = code;
        this.deviceInfo = deviceInfo;
    }

    public String getTitle() {
        return title;
    }

    public int getCode() {
        return code;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }
}
