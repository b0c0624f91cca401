package cn.com.cymevan.epumping.staff.projectmanage.common.bean

/**
 * 功能:自定义构件巡检
 */
data class ComponentInspectionBean(val ColNum: Int, val PageShow: Int, val Title: String, val ColsName: List<String>, val RowsDataJson:List<AutoRowsDataBean> ) {
    /**
     * Each RowsDataJson entry prints through AutoRowsDataBean.toString, so the output nests every
     * row.
     */
    override fun toString(): String {
        return "ComponentInspectionBean(ColNum=$ColNum, PageShow=$PageShow, Title='$Title', ColsName=$ColsName, RowsDataJson=$RowsDataJson)"
    }
}
