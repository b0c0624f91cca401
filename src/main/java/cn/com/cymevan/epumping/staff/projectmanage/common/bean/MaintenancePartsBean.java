/*
 * Plain holder for a parts entry's ID, code, name and parts code, all of them public strings.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

public class MaintenancePartsBean {

    public String ID;
    public String Code;
    public String Name;
    public String PartsCode;
}
