/*
 * Maps device-state codes 0 to 3 to display labels by scanning the entries in order. No lookup
 * from label back to code exists.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.enums

public enum class DeviceStateEnum(private val state: Int, private val valStr: String) {

    /** 设备状态：在线  */
    DEVICE_STATE_ON_LINE(0, "在线"),

    /** 设备状态：备用  */
    DEVICE_STATE_SPARE(1, "备用"),

    /** 设备状态：在修  */
    DEVICE_STATE_IN_REPAIR(2, "在修"),

    /** 设备状态：报废  */
    DEVICE_STATE_ABANDONMENT(3, "报废"),;


    companion object {
        @JvmStatic
        fun getValue(key: Int): String {
            for (ap in DeviceStateEnum.values()) {
                if (ap.state == key) {
                    return ap.valStr
                }
            }
            // Any code outside 0 to 3 gives an empty string.
            return ""
        }
    }

}
