/*
 * Holds one device's identifiers, production data, owner, nameplate and status as public String
 * fields, and prints them all in toString.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

import java.io.Serializable;

public class DeviceInfoBean implements Serializable {

    public String ID;
    public String EPDeviceNumber;//EP码
    public String DeviceModelNumber;//设备型号
    public String Manufacturer;//厂家编号

    public String DateOfProduction;//出厂日期
    /**
     * The factory serial number, which is separate from EquipmentNumber below; the field keeps the
     * spelling DeviseSerialNumber.
     */
    public String DeviseSerialNumber;//出厂编号

    public String OwnerName;//客户编号
    public String EquipmentNumber;//设备编号
    public String EquipmentNameplate;//设备铭牌

    public String EquipmentStatus;//设备状态
    public String CreateTime;//创建时间
    public String State;//状态

    @Override
    public String toString() {
        // Lists all twelve fields in declaration order, each value inside single quotes, so a null
        // prints as 'null' in quotes.
        return "DeviceInfoBean{" +
                "ID='" + ID + '\'' +
                ", EPDeviceNumber='" + EPDeviceNumber + '\'' +
                ", DeviceModelNumber='" + DeviceModelNumber + '\'' +
                ", Manufacturer='" + Manufacturer + '\'' +
                ", DateOfProduction='" + DateOfProduction + '\'' +
                ", DeviseSerialNumber='" + DeviseSerialNumber + '\'' +
                ", OwnerName='" + OwnerName + '\'' +
                ", EquipmentNumber='" + EquipmentNumber + '\'' +
                ", EquipmentNameplate='" + EquipmentNameplate + '\'' +
                ", EquipmentStatus='" + EquipmentStatus + '\'' +
                ", CreateTime='" + CreateTime + '\'' +
                ", State='" + State + '\'' +
                '}';
    }
}
