/*
 * Menu entry holding a drawable, name, class and optional Bundle.
 */
package cn.com.cymevan.epumping.staff.index.common.bean

import android.os.Bundle

data class MenuBean(val drawableId: Int, val menuName: String, val clazz: Class<*>) {

    var arguments: Bundle? = null

    /**
     * arguments lies outside the primary constructor, so equals and hashCode ignore it.
     */
    constructor(drawableId: Int, menuName: String, clazz: Class<*>, arguments: Bundle) : this(drawableId, menuName, clazz) {
        this.arguments = arguments

    }
}
