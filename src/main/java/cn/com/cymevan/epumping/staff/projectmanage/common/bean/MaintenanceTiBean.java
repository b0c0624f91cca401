package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

import java.io.Serializable;

/**
 * Named item for a device model with an image file name. It has the same shape as the parts list
 * but no Specification or Quantity.
 */
public class MaintenanceTiBean implements Serializable {

    /**
     * ID : 05154d14-cdc0-4a6e-8783-fa4153c291d3
     * DeviceModelNumber : EPL-D-L-IV/00/59-A-L-A-B
     * Name : 移动螺纹套
     * FilePath : 56.jpg
     * State : 1
     * CreateTime : 2016-09-14 10:23:34
     * Remark :
     */

    public String ID;
    public String DeviceModelNumber;
    public String Name;
    public String FilePath;
    public String State;
    public String CreateTime;
    public String Remark;

}
