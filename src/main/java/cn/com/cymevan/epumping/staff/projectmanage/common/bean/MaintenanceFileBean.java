package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

import java.io.Serializable;

/**
 * Attachment record tied to a maintenance plan. FilePath holds the stored name, while Description
 * holds a display name that need not match it.
 */
public class MaintenanceFileBean implements Serializable{

    /**
     * ID : e529b5a3-5c19-475a-a78c-225e438b6dae
     * MaintenancePlanCode : NHXM2016-2063007
     * FilePath : fa78a22e-c4df-44ee-abf6-a69f90a2b82a.jpg
     * Description : 图片.pdf
     * Type : 1
     * State : 1
     * CreateTime : 2016-09-22 14:15:59
     * Remark :
     */

    public String ID;
    public String MaintenancePlanCode;
    public String FilePath;
    public String Description;
    // 0 维护计划 1 维修记录
    public String Type;
    public String State;
    public String CreateTime;
    public String Remark;
}
