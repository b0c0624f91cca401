/*
 * Serializable maintenance plan header that ties a project code and plan code to one device's
 * numbers. Every value, including State, is a public string that starts out null.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

import java.io.Serializable;

public class MaintenancePlanBean implements Serializable {
    /**
     * ID : dc06031b-638e-4623-8028-b82afced9be2
     * pro_Code : 161019-0503
     * MaintenancePlanCode : NHXM2016-2063007
     * EPDeviceNumber : EPL-D-7124-94/00
     * DeviceModelNumber : EPL/D/GLF-79/00/59-L-R-Q
     * DeviseSerialNumber : SB2793-1
     * State : 1
     * CreateTime : 2016-09-21 14:17:19
     * Remark :
     */

    public String ID;
    public String pro_Code;
    /**
     * MaintenancePlanCode is a separate identifier from ID. The samples show a GUID-style ID and a
     * coded plan number, so lookups by plan must use this field.
     */
    public String MaintenancePlanCode;
    public String EPDeviceNumber;
    public String DeviceModelNumber;
    public String DeviseSerialNumber;
    public String State;
    public String CreateTime;
    public String Remark;
}
