package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

/**
 * One parameter of a device model as a name/value text pair. A device's full description is a list
 * of these sharing one DeviceModelNumber.
 */
public class MaintenanceDeviceInfoListBean {

    /**
     * ID : 447b48af-093d-40f9-ac8a-0e65292dc014
     * DeviceModelNumber : EPL-D-7084/00/99-L-R-A
     * ParameterName : 泵类型
     * ParameterValue : 单螺杆泵
     * FilePath :
     * State : 1
     * CreateTime : 2016-09-13 11:57:58
     * Remark :
     */

    public String ID;
    public String DeviceModelNumber;
    public String ParameterName;
    public String ParameterValue;
    public String FilePath;
    public String State;
    public String CreateTime;
    public String Remark;

}
