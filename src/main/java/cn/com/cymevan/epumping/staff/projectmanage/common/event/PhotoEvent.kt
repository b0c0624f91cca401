/*
 * Immutable event holding a photo's path, and equality compares only that path.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.event

data class PhotoEvent(val path: String)
