/*
 * Gson maps the JSON keys Title and RowDataList onto a title and its row data.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean

import com.google.gson.annotations.SerializedName

data class AutoRowsDataBean(@SerializedName("Title") val title: String,@SerializedName("RowDataList") val rowDataList:AutoRowDataBean) {
    /**
     * Labels the fields by their JSON key names.
     */
    override fun toString(): String {
        return "AutoRowsDataBean(Title='$title', RowDataList=$rowDataList)"
    }
}
