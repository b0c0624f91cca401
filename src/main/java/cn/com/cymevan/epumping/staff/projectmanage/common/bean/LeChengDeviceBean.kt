/*
 * Carries one device record whose property names match its upper-case keys as written.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean

/**
 * ID is the only Int; every other value, status included, stays a String.
 */
data class LeChengDeviceBean(val DEVICE_NO: String, val DEVICE_STATUS: String, val DISPATCHCODE: String, val EPCODE: String, val ID: Int, val PRO_TYPE: String,val DEVICE_NAME:String,val DEVICE_SN: String,val DEVICE_STATUSName: String)
