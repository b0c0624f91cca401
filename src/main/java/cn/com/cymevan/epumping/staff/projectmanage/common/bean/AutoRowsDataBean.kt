package cn.com.cymevan.epumping.staff.projectmanage.common.bean

data class AutoRowsDataBean(val Title: String,val RowDataList:AutoRowDataBean) {
    override fun toString(): String {
        // Despite its name, RowDataList holds a single AutoRowDataBean, not a list.
        return "AutoRowsDataBean(Title='$Title', RowDataList=$RowDataList)"
    }
}
