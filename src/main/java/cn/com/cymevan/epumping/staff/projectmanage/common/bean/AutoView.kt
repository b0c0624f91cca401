/*
 * Describes a named view part with its type and optional attribute and widget lists.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean

data class AutoView(val partName: String, val viewType: Int) {
    var attributes: List<Attribute>? = null
    var widgets: List<AutoWidget>? = null

    /**
     * Sets both lists, but equals and hashCode still compare only partName and viewType.
     */
    constructor(partName: String, viewType: Int, attributes: List<Attribute>, widgets: List<AutoWidget>) : this(partName, viewType) {
        this.attributes = attributes
        this.widgets = widgets
    }
}
