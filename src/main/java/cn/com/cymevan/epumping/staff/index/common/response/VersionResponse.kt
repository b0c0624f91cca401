/*
 * Holds an app version record of five strings: apkurl, desmess, remarks, version code and version
 * name.
 */
package cn.com.cymevan.epumping.staff.index.common.response

data class VersionResponse(val apkurl: String,
                           val desmess: String,
                           val remarks: String,
                           val versioncode: String,
                           val versionname: String)
