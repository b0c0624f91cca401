/*
 * Carries one repair project as two int ids and eleven strings: order, item and product codes,
 * product name, model, serial, contact name and phone, customer name, and two dates. All of them
 * have plain getters and setters. It is Parcelable: writeToParcel sends the ints first and then
 * the strings in field order, and the protected constructor reads them back in that same order.
 */
package cn.com.cymevan.epumping.staff.mode;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One repair project of the salesperson's project list (fastjson), passed to the schedule and
 * picture screens as a Parcelable under the "Project" key.
 */
public class Project implements Parcelable {
    /**
     * Int fields that are missing from the source data stay at Java's default of 0.
     */
    private int ID;// 维修工单id
    private int CraID;
    private String OrderCode;// 项目编号
    private String ItemCode;// 工单项编码
    private String ProCode;
    private String ProName;
    private String ProInvStd;// 型号
    private String ProSerial;// 泵编号
    private String RPersonName;// 联系人
    private String RPersonPhone;// 电话
    private String RCusName;// 企业名称
    /**
     * Both dates are kept as the text received; nothing here parses them.
     */
    private String ItemCompleteDate;// 完工日期
    private String ToPlantTime;// 交货日期

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getCraID() {
        return CraID;
    }

    public void setCraID(int craID) {
        CraID = craID;
    }

    public String getOrderCode() {
        return OrderCode;
    }

    public void setOrderCode(String orderCode) {
        OrderCode = orderCode;
    }

    public String getItemCode() {
        return ItemCode;
    }

    public void setItemCode(String itemCode) {
        ItemCode = itemCode;
    }

    public String getProCode() {
        return ProCode;
    }

    public void setProCode(String proCode) {
        ProCode = proCode;
    }

    public String getProName() {
        return ProName;
    }

    public void setProName(String proName) {
        ProName = proName;
    }

    public String getProInvStd() {
        return ProInvStd;
    }

    public void setProInvStd(String proInvStd) {
        ProInvStd = proInvStd;
    }

    public String getProSerial() {
        return ProSerial;
    }

    public void setProSerial(String proSerial) {
        ProSerial = proSerial;
    }

    public String getRPersonName() {
        return RPersonName;
    }

    public void setRPersonName(String RPersonName) {
        this.RPersonName = RPersonName;
    }

    public String getRPersonPhone() {
        return RPersonPhone;
    }

    public void setRPersonPhone(String RPersonPhone) {
        this.RPersonPhone = RPersonPhone;
    }

    public String getRCusName() {
        return RCusName;
    }

    public void setRCusName(String RCusName) {
        this.RCusName = RCusName;
    }

    public String getItemCompleteDate() {
        return ItemCompleteDate;
    }

    public void setItemCompleteDate(String itemCompleteDate) {
        ItemCompleteDate = itemCompleteDate;
    }

    public String getToPlantTime() {
        return ToPlantTime;
    }

    public void setToPlantTime(String toPlantTime) {
        ToPlantTime = toPlantTime;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the object contains no file descriptors.
        return 0;
    }

    /**
     * The order here must match Project(Parcel): two ints, then the strings in field order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ID);
        dest.writeInt(this.CraID);
        dest.writeString(this.OrderCode);
        dest.writeString(this.ItemCode);
        dest.writeString(this.ProCode);
        dest.writeString(this.ProName);
        dest.writeString(this.ProInvStd);
        dest.writeString(this.ProSerial);
        dest.writeString(this.RPersonName);
        dest.writeString(this.RPersonPhone);
        dest.writeString(this.RCusName);
        dest.writeString(this.ItemCompleteDate);
        // A new field must be added here and in Project(Parcel) at the same position, or every
        // later field reads shifted.
        dest.writeString(this.ToPlantTime);
    }

    /**
     * The no-argument constructor lets a JSON parser create the object and then fill it through
     * the setters.
     */
    public Project() {
    }

    /**
     * The reads must follow writeToParcel exactly. Because all eleven strings share one type,
     * reading ItemCode before OrderCode would silently swap their values instead of failing.
     */
    protected Project(Parcel in) {
        // The two ints come first, in the same order they were written.
        this.ID = in.readInt();
        this.CraID = in.readInt();
        this.OrderCode = in.readString();
        this.ItemCode = in.readString();
        this.ProCode = in.readString();
        this.ProName = in.readString();
        this.ProInvStd = in.readString();
        this.ProSerial = in.readString();
        this.RPersonName = in.readString();
        this.RPersonPhone = in.readString();
        this.RCusName = in.readString();
        this.ItemCompleteDate = in.readString();
        this.ToPlantTime = in.readString();
    }

    /**
     * Android needs this static CREATOR to rebuild Project objects from a Parcel; it goes through
     * the protected constructor.
     */
    public static final Parcelable.Creator<Project> CREATOR = new Parcelable.Creator<Project>() {
        @Override
        public Project createFromParcel(Parcel source) {
            return new Project(source);
        }

        @Override
        public Project[] newArray(int size) {
            // This supplies typed arrays when a list of projects is unparcelled.
            return new Project[size];
        }
    };
}
