/*
 * Immutable request value that names a video device by four required non-null string fields.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.request

data class VideoDeviceRequest(val PRO_TYPE: String,
                              val EPCODE: String,
                              val DISPATCHCODE: String,
                              val DEVICE_NO: String)
