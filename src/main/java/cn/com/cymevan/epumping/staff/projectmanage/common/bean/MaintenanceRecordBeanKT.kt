/*
 * Carries a project code, its creation time and two person names, all as strings.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean

data class MaintenanceRecordBeanKT(
        val createTime: String,
        val pro_Code: String,
        val pro_ManagerName: String,
        val pro_PrincipalName: String
)
