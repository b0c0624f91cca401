/*
 * Holds a shared integer code for external storage permission.
 */
package cn.com.cymevan.epumping.staff.constants

object PermissionCode {

    /**
     * 存储
     */
    const val EXTERNAL_STORAGE = 4000
}
