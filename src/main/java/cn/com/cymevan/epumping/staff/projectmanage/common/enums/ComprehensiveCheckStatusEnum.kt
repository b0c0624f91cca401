/*
 * Maps comprehensive-check status codes 0 to 3 to display labels and back by scanning the entries
 * in order.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.enums

public enum class ComprehensiveCheckStatusEnum(private val status: Int, private val value: String) {

    /** 综检状态：待检  */
    COMPREHENSIVE_CHECK_STATUS_AWAIT_INSPECT(0, "待检"),

    /** 综检状态：合格  */
    COMPREHENSIVE_CHECK_STATUS_ELIGIBLE(1, "合格"),

    /** 综检状态：不合格  */
    COMPREHENSIVE_CHECK_STATUS_NOT_ELIGIBLE(2, "不合格"),

    /** 综检状态：无  */
    COMPREHENSIVE_CHECK_STATUS_NOT(3, "无"),;

    companion object {

        @JvmStatic
        fun getStatus(value: String): Int? {
            for (ap in ComprehensiveCheckStatusEnum.values()) {
                if (ap.value == value) {
                    return ap.status
                }
            }
            // A label that matches no entry gives null, so callers must handle a missing code.
            return null
        }

        @JvmStatic
        fun getValue(key: Int): String {
            for (ap in ComprehensiveCheckStatusEnum.values()) {
                if (ap.status == key) {
                    return ap.value
                }
            }
            // An unknown code gives an empty string instead of null.
            return ""
        }
    }
}
