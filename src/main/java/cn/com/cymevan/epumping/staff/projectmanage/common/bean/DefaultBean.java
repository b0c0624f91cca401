/*
 * Serializable holder for one named default entry, with its ids, type code, state, creation time
 * and remark as public fields.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

import java.io.Serializable;

public class DefaultBean implements Serializable {

    public String pID;
    public String PB_ID;
    public String Name;
    public String TypeCode;
    public String State;
    public String CreateTime;
    public String Remark;
}
