/*
 * Maps dispatch-progress codes to display labels for each stage of a job, from waiting through
 * inspection to arriving back at base.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.enums

public enum class EChockingDispatchStatusEnum(private val status: Int, private val value: String) {

    ECHOCKING_DISPATCH_STATUS_0(0, "待工"),

    ECHOCKING_DISPATCH_STATUS_1(1, "已派工"),

    ECHOCKING_DISPATCH_STATUS_2(2, "已接单"),

    ECHOCKING_DISPATCH_STATUS_3(3, "从驻地出发"),

    ECHOCKING_DISPATCH_STATUS_4(4, "抵达船厂"),

    ECHOCKING_DISPATCH_STATUS_5(5, "开始施工"),

    ECHOCKING_DISPATCH_STATUS_6(6, "施工完成6S检查完毕"),

    ECHOCKING_DISPATCH_STATUS_7(7, "开始报验"),

    /**
     * The numbering jumps from 7 to 11, so a code of 8, 9 or 10 matches no entry and shows the
     * label for code 1.
     */
    ECHOCKING_DISPATCH_STATUS_11(11, "报验完成"),

    ECHOCKING_DISPATCH_STATUS_12(12, "抵达驻地"),

    ECHOCKING_DISPATCH_STATUS_13(13, "抵达下一船厂"),

    ECHOCKING_DISPATCH_STATUS_14(14, "暂停"),

    ECHOCKING_DISPATCH_STATUS_15(15, "另一个备用"),

    ECHOCKING_DISPATCH_STATUS_16(16, "还是一个备用"),;


    companion object {

        /** Unknown or null keys fall back to "已派工". */
        @JvmStatic
        fun getValue(key: Int?): String {
            for (ap in EChockingDispatchStatusEnum.values()) {
                // The null check comes first, so a null key never reaches the comparison and just
                // falls through the loop.
                if (key!=null&&ap.status == key) {
                    return ap.value
                }
            }
            return "已派工"
        }

    }

}
