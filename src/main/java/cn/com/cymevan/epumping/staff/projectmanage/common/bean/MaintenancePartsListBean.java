package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

import java.io.Serializable;

/**
 * Part listed for a device model. Quantity is text, so it must be parsed before totals are formed.
 */
public class MaintenancePartsListBean implements Serializable {

    /**
     * ID : 076bf060-6c7c-44fb-a045-7a4dd752993b
     * DeviceModelNumber : EPL/D/GLF-79/00/59-L-R-Q
     * Name : 轴螺母
     * Specification : PM1
     * Quantity : 1
     * FilePath : 117.jpg
     * State : 1
     * CreateTime : 2013-09-28 12:34:19
     * Remark :
     */

    public String ID;
    public String DeviceModelNumber;
    public String Name;
    public String Specification;
    public String Quantity;
    public String FilePath;
    public String State;
    public String CreateTime;
    public String Remark;

}
