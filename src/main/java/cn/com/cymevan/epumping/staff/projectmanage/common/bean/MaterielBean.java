/*
 * Serializable material record with a brand, a type, a unit and a quantity held as a string. All
 * fields are public and start out null.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

import java.io.Serializable;

//物料表
public class MaterielBean implements Serializable {
    public String ID;

    public String AccessoriesCode;

    public String Name;

    public String Brand;

    public String Type;

    public String ActualNum;

    public String Unit;

    public String CreateTime;


}
