/*
 * Holds a shared route path string for the main fragment activity.
 */
package cn.com.cymevan.epumping.staff.constants

object ARoutePathConstants {

    const val ACTIVITY_MAIN_FRAGMENT = "/app/MainFragmentActivity"
}
