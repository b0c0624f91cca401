/*
 * Gson fills a column count, PageShow value, title, column names and titled rows for one
 * inspection table.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean

import com.google.gson.annotations.SerializedName

/**
 * 功能:自定义构件巡检
 */
data class ComponentInspectionBean(val ColNum: Int, @SerializedName("PageShow") val pageShow: Int, @SerializedName("Title") val title: String, @SerializedName("ColsName") val colsName: List<String>, @SerializedName("RowsDataJson") val rowsDataJson:List<AutoRowsDataBean> ) {
    /**
     * ColNum has no SerializedName, so Gson matches it by its exact property name.
     */
    override fun toString(): String {
        return "ComponentInspectionBean(ColNum=$ColNum, PageShow=$pageShow, Title='$title', ColsName=$colsName, RowsDataJson=$rowsDataJson)"
    }
}
