/*
 * Carries the details of one construction project as public fields: its people, contract, device,
 * customer contacts and record data. It can be passed between Android components as a Parcelable.
 * CREATOR rebuilds an instance through the protected Parcel constructor, which reads values back
 * in the same order that writeToParcel wrote them. Only the fields from pro_Code through Id take
 * part in that round trip. The fields declared after Id are not written, so a copy made from a
 * Parcel has them null, or 0 for the ints.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ConstructiontProjectDetailsBean implements Parcelable {

    public String pro_Code;
    public String pro_Type;
    public String pro_Name;
    public String pro_Customer;
    public String ItemAmount;
    public String pro_ManagerName;
    public String pro_PrincipalName;
    public String State;
    public String ExpectedDeliveryDate;
    public String ActualDeliveryDate;
    /**
     * AccountingType is an int and goes through writeInt/readInt, so the reader and writer must
     * stay paired by type as well as by position.
     */
    public int AccountingType;
    public String Process_CName;
    public String Process_PName;
    public String ProcessRemark;
    public String pro_WorkingHours;
    public String psn_pro_WorkingHours;
    public String WorkingHours;
    public String StartTime;
    /**
     * Price and the working-hour fields are text, so totals or comparisons need parsing first.
     */
    public String Price;
    public String RecordState;
    public String Foreman;
    public String pro_PrincipalCode;
    public String ForemanCode;
    public String CompanyType;
    public String CompanyTypeNumber;
    public String OrderNumber;
    public String OrderFile;
    public String Id;
    public String isReturn;

    public String DeviceTypeCode;//设备型号
    public String Status_CN;//状态
    /**
     * A boxed Boolean, so it can be null as well as true or false; unboxing it without a null
     * check throws NullPointerException.
     */
    public Boolean RecordisStop;//是否公示


    public String DeviceType;//设备类型
    public String DeviceModelNumber;//设备编号
    public String DeviceModelName;//设备型号名称
    public String Banner;//条形码
    public String QRCode;//二维码编号
    public String EPDeviceNumber;//	EP码
    /**
     * Three customer contact groups are kept as parallel numbered fields (no suffix, 1, 2) rather
     * than as a list.
     */
    public String CustomerId;//客户名称

    public String CustomerDepartment;//维修部门
    public String CustomerContact;//联系人
    public String ContactNumber;//联系电话
    public String CustomerId1;//客户名称1

    public String CustomerDepartment1;//维修部门1
    public String CustomerContact1;//联系人1
    public String ContactNumber1;//联系电话1
    public String CustomerId2;//客户名称2

    public String CustomerDepartment2;//维修部门2
    public String CustomerContact2;//联系人2
    public String ContactNumber2;//联系电话2

    /**
     * A separate field from EPDeviceNumber; nothing in this class copies one into the other.
     */
    public String EPDeviceNumbe;//EP设备编号
    public String FaultDescription;//故障或问题描述

    /**
     * A boxed Boolean like RecordisStop, so it needs a null check before unboxing.
     */
    public Boolean isStop;//是否暂停合同
    public String ContractNo;//合同编号
    /**
     * Distinct from isReturn declared earlier; Java field names are case-sensitive, so the two
     * hold independent values.
     */
    public String IsReturn;//是否返厂
    public String OWNERS_EQNO;//设备编号
    public String MaintenanceEquipment;//维修材料设备
    public String ProjectedSales;//项目销售
    public String ProjectedWorkload;//预计工作量
    public String WarrantyDays;//质保天数
    public String WorkingHourLimit;
    public String MaterialCosts;//材料费用
    public String MaintenanceRequirements;//维修要求
    public int ProRatio;

    /**
     * An int field separate from the Boolean isStop; no code here derives one from the other.
     */
    public int isStop1;
    /**
     * Two separate contact lists; neither is initialised, so both are null until assigned.
     */
    public List<BusinessContactBean> customers;
    public List<BusinessContactBean> customersTwo;


    public String ContractRemark;//合同备注

    public String plan_WorkingHoursCount;

    /**
     * Null until assigned, like the other lists.
     */
    public List<LstRecordBean> lstRecord;

    public String OwnerName;//客户名称

    public String pro_CustomerCode;//客户编号
    public String pro_ManagerCode;//项目经理
    public String RecordStopPsnCode;//公势负责人
    public String RecordStopPsnName;//公势负责人
    public String StopPsnCode;//公势负责人
    public String StopPsnName;//公势负责人


    /**
     * Android looks up this static CREATOR field to unparcel the type. createFromParcel delegates
     * to the protected constructor, and newArray returns an array of the requested size filled
     * with nulls.
     */
    public static final Creator<ConstructiontProjectDetailsBean> CREATOR = new Creator<ConstructiontProjectDetailsBean>() {
        @Override
        public ConstructiontProjectDetailsBean createFromParcel(Parcel in) {
            return new ConstructiontProjectDetailsBean(in);
        }

        @Override
        public ConstructiontProjectDetailsBean[] newArray(int size) {
            return new ConstructiontProjectDetailsBean[size];
        }
    };

    /**
     * Reads 28 values: 27 strings, plus AccountingType read as an int in 11th place. ForemanCode
     * is read before pro_PrincipalCode, the reverse of their declaration order, which matches the
     * writer. Changing the order on one side only shifts every later value into the wrong field.
     */
    protected ConstructiontProjectDetailsBean(Parcel in) {
        pro_Code = in.readString();
        pro_Type = in.readString();
        pro_Name = in.readString();
        pro_Customer = in.readString();
        ItemAmount = in.readString();
        pro_ManagerName = in.readString();
        pro_PrincipalName = in.readString();

        State = in.readString();
        ExpectedDeliveryDate = in.readString();
        ActualDeliveryDate = in.readString();
        AccountingType = in.readInt();
        Process_CName = in.readString();
        Process_PName = in.readString();
        ProcessRemark = in.readString();
        pro_WorkingHours = in.readString();
        psn_pro_WorkingHours = in.readString();
        WorkingHours = in.readString();
        StartTime = in.readString();
        Price = in.readString();
        RecordState = in.readString();
        Foreman = in.readString();
        ForemanCode = in.readString();
        pro_PrincipalCode = in.readString();
        CompanyType = in.readString();
        CompanyTypeNumber = in.readString();
        OrderNumber = in.readString();
        OrderFile = in.readString();
        Id = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes 28 values in a fixed order and ignores flags. A field added to the round trip
        // must be written here and read at the same position in the constructor.
        dest.writeString(pro_Code);
        dest.writeString(pro_Type);
        dest.writeString(pro_Name);
        dest.writeString(pro_Customer);
        dest.writeString(ItemAmount);
        dest.writeString(pro_ManagerName);
        dest.writeString(pro_PrincipalName);

        dest.writeString(State);
        dest.writeString(ExpectedDeliveryDate);
        dest.writeString(ActualDeliveryDate);
        dest.writeInt(AccountingType);
        dest.writeString(Process_CName);
        dest.writeString(Process_PName);
        dest.writeString(ProcessRemark);
        dest.writeString(pro_WorkingHours);
        dest.writeString(psn_pro_WorkingHours);
        dest.writeString(WorkingHours);
        dest.writeString(StartTime);
        dest.writeString(Price);
        dest.writeString(RecordState);
        dest.writeString(Foreman);
        dest.writeString(ForemanCode);
        dest.writeString(pro_PrincipalCode);
        dest.writeString(CompanyType);
        dest.writeString(CompanyTypeNumber);
        dest.writeString(OrderNumber);
        dest.writeString(OrderFile);
        dest.writeString(Id);
    }
}
