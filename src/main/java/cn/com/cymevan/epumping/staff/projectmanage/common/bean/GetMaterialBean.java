/*
 * Holds one accessory's name with its inventory and surplus counts, the counts kept as Strings.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

public class GetMaterialBean {
    /**
     * AccessoriesName : 专用胶带(宽)
     * InventoryCount : 25
     * SurplusCount : 25
     */

    public String AccessoriesName;
    public String InventoryCount;
    public String SurplusCount;
}
