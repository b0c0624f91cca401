/*
 * Serializable material plan entry. Unlike MaterialListBean, its ActualNum is a string, and it
 * also carries a unit and a creation time.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

import java.io.Serializable;

public class MaterialPlanBean implements Serializable {
    public String ID;

    public String AccessoriesCode;

    public String AccessoriesName;

    public String Unit;

    public String ActualNum;

    public String CreateTime;

    public String proCode;
}
