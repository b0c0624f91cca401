/*
 * Packs an accessory list result into an Android Parcel and rebuilds it. The outer class holds an
 * int status, a message, a list of AccessList rows and an error code, and each AccessList holds
 * one row as an int ID plus eight strings. The outer writeToParcel writes its scalar fields and
 * passes the list to Parcel.writeList, which writes each row through the row's own writeToParcel.
 * The outer CREATOR reads everything back in the same sequence and rebuilds the rows through
 * AccessList.CREATOR. Reads are positional, so each write method and its reader must change
 * together.
 */
package cn.com.cymevan.epumping.staff.fragment.ho;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Parcelable response wrapper for an accessory list: a status code, a message, the item list and
 * an error code. Each CREATOR reads the fields back in the order writeToParcel emits them.
 */
public class  AccessClass implements Parcelable
{
    private int state;
    /**
     * Starts as a preset multi-line text, not null. An instance made with new and never given a
     * message keeps that text and writes it into the parcel.
     */
    private String errMsg=" {\n" +
            " \"ID\": 2,\n" +
            " \"AccessoriesCode\": \"20180122002\",\n" +
            " \"AccessoriesName\": \"腻子 Sealing Compound\",\n" +
            " \"Specifications\": \"500克\\\\块\",\n" +
            " \"EstimatedNum\": \"\",\n" +
            " \"ShipNum\": \"\",\n" +
            " \"CreateTime\": \"2018-01-22T13:59:17.743\",\n" +
            " \"State\": null,\n" +
            " \"Remark\": null\n" +
            " }\n";
    /**
     * getValue and setValue pass the list reference itself, so later changes a caller makes to the
     * list show up here.
     */
    private List<AccessList> value;
    private String errCode;

    public void setState(int state)
    {
        this.state = state;
    }
    public int getState()
    {
        return state;
    }

    public void setErrMsg(String errMsg)
    {
        this.errMsg = errMsg;
    }
    public String getErrMsg()
    {
        return errMsg;
    }

    public List<AccessList> getValue()
    {

        return value;
    }
       public void setValue(List<AccessList> values){
          this.value=values;
     }

    /**
     * Field names keep the capitalised spelling of the keys in the errMsg preset. Every value
     * except ID is a String, quantities included.
     */
    public static class AccessList implements Parcelable{
    private int ID;
    private String AccessoriesCode;//配件代号
    private String AccessoriesName;
    private String Specifications;//规格
    private String EstimatedNum;//预计数量
    private String ShipNum;//领量
    private String CreateTime;
    private String State;
    private String Remark;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getAccessoriesCode() {
        return AccessoriesCode;
    }

    public void setAccessoriesCode(String accessoriesCode) {
        AccessoriesCode = accessoriesCode;
    }

    public String getAccessoriesName() {
        return AccessoriesName;
    }

    public void setAccessoriesName(String accessoriesName) {
        AccessoriesName = accessoriesName;
    }

    public String getSpecifications() {
        return Specifications;
    }

    public void setSpecifications(String specifications) {
        Specifications = specifications;
    }

    public String getEstimatedNum() {
        return EstimatedNum;
    }

    public void setEstimatedNum(String estimatedNum) {
        EstimatedNum = estimatedNum;
    }

    public String getShipNum() {
        return ShipNum;
    }

    public void setShipNum(String shipNum) {
        ShipNum = shipNum;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * ID goes first as an int, then the strings in declaration order, and createFromParcel reads
     * them in exactly that order. Adding a field on one side only shifts every later value: a new
     * string written after AccessoriesName would be read back as Specifications. Null strings come
     * back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ID);
        dest.writeString(this.AccessoriesCode);
        dest.writeString(this.AccessoriesName);
        dest.writeString(this.Specifications);
        dest.writeString(this.EstimatedNum);
        dest.writeString(this.ShipNum);
        dest.writeString(this.CreateTime);
        dest.writeString(this.State);
        dest.writeString(this.Remark);
    }

    public static final Creator<AccessList> CREATOR = new Creator<AccessList>() {
        @Override
        public AccessList createFromParcel(Parcel source) {
            AccessList item = new AccessList();
            item.ID = source.readInt();
            item.AccessoriesCode = source.readString();
            item.AccessoriesName = source.readString();
            item.Specifications = source.readString();
            item.EstimatedNum = source.readString();
            item.ShipNum = source.readString();
            item.CreateTime = source.readString();
            item.State = source.readString();
            item.Remark = source.readString();
            return item;
        }

        @Override
        public AccessList[] newArray(int size) {
            return new AccessList[size];
        }
    };
}
    public void setErrCode(String errCodes)
    {
        this.errCode = errCodes;
    }
    public String getErrCode()
    {
        return errCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.state);
        dest.writeString(this.errMsg);
        // writeList records the size and then each element with its type. A null list is written
        // as a marker that readArrayList turns back into null.
        dest.writeList(this.value);
        dest.writeString(this.errCode);
    }

    public static final Creator<AccessClass> CREATOR = new Creator<AccessClass>() {
        @Override
        @SuppressWarnings("unchecked")
        public AccessClass createFromParcel(Parcel source) {
            AccessClass item = new AccessClass();
            item.state = source.readInt();
            item.errMsg = source.readString();
            // The AccessList class loader lets the parcel find AccessList.CREATOR for each
            // element. readArrayList returns a raw ArrayList, which is why the unchecked warning
            // is suppressed above.
            item.value = source.readArrayList(AccessList.class.getClassLoader());
            item.errCode = source.readString();
            return item;
        }

        @Override
        public AccessClass[] newArray(int size) {
            return new AccessClass[size];
        }
    };


}
