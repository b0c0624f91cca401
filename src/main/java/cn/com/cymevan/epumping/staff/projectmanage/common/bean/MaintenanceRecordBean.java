/*
 * Serializable maintenance record that links a plan code to a project, its manager and principal,
 * and one device. All values are public strings. The overridden toString gives a readable dump of
 * every field for logging.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

import java.io.Serializable;

public class MaintenanceRecordBean implements Serializable {

    /**
     * ID : 5933e8eb-90df-41a9-8ca6-2b41228a2b8d
     * MaintenancePlanCode : NHXM2016-8102117
     * EPDeviceNumber : EPL-D-5723/13/01
     * pro_Code : 161108-0003
     * DeviceModelNumber : EPL/G/142-57/13/04/59-L-R-Q
     * DeviseSerialNumber : SB2930-11
     * CreateTime : 2016-11-8 23:06:39
     * State : 1
     * Remark :
     */

    public String ID;
    public String MaintenancePlanCode;
    public String EPDeviceNumber;
    public String pro_Code;
    public String pro_ManagerName;
    public String pro_ManagerCode;
    public String pro_PrincipalName;
    public String pro_PrincipalCode;
    public String DeviceModelNumber;
    public String DeviseSerialNumber;
    public String CreateTime;
    public String State;
    public String Remark;

    @Override
    public String toString() {
        // Fields are printed in a fixed order that is not the declaration order: pro_ManagerCode
        // comes after DeviseSerialNumber. A null field prints as the text null inside quotes, for
        // example ID='null', which cannot be told apart from a field that actually holds the
        // string "null".
        return "MaintenanceRecordBean{" +
                "ID='" + ID + '\'' +
                ", MaintenancePlanCode='" + MaintenancePlanCode + '\'' +
                ", EPDeviceNumber='" + EPDeviceNumber + '\'' +
                ", pro_Code='" + pro_Code + '\'' +
                ", pro_ManagerName='" + pro_ManagerName + '\'' +
                ", DeviceModelNumber='" + DeviceModelNumber + '\'' +
                ", DeviseSerialNumber='" + DeviseSerialNumber + '\'' +
                ", pro_ManagerCode='" + pro_ManagerCode + '\'' +
                ", pro_PrincipalName='" + pro_PrincipalName + '\'' +
                ", pro_PrincipalCode='" + pro_PrincipalCode + '\'' +
                ", CreateTime='" + CreateTime + '\'' +
                ", State='" + State + '\'' +
                ", Remark='" + Remark + '\'' +
                '}';
    }
}
