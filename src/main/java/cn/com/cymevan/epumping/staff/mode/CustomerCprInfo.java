/*
 * Holds one record with a numeric AutoId, product identity and specification strings, an int
 * MakeYear, and a set of order, item, state and time strings. Besides plain getters and setters,
 * it implements Parcelable so a record can pass between Android components. writeToParcel and the
 * Parcel constructor must handle the nineteen fields in the same order and with the same typed
 * calls.
 */
package cn.com.cymevan.epumping.staff.mode;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 客户检修进度数据
 */
public class CustomerCprInfo implements Parcelable {

    /**
     * Typed double, so parcelling uses writeDouble and readDouble; changing its type means
     * changing both parcel calls as well.
     */
    private double AutoId;
    private String ProSerial;
    private String ProCode;
    private String ProName;
    private String ProInvStd;
    private String ProStd;
    /**
     * The only int field; it defaults to 0 when never set, and that 0 survives a parcel round trip
     * unchanged.
     */
    private int MakeYear;
    private String Manufacturer;
    /**
     * Time and date values are plain strings; this class does no parsing or format checking on
     * them.
     */
    private String toPlantTime;
    private String EndTime;
    private String ItemCode;
    /**
     * cState and cStateCN are separate strings that this class never keeps in step; setting one
     * leaves the other as it was.
     */
    private String cState;
    private String OrderCode;
    private String cSerailNumber;
    private String ItemName;
    private String ProType;
    private String HopeDate;
    private String StartTime;
    private String cStateCN;

    public double getAutoId() {
        return AutoId;
    }

    public void setAutoId(double AutoId) {
        this.AutoId = AutoId;
    }

    public String getProSerial() {
        return ProSerial;
    }

    public void setProSerial(String ProSerial) {
        this.ProSerial = ProSerial;
    }

    public String getProCode() {
        return ProCode;
    }

    public void setProCode(String ProCode) {
        this.ProCode = ProCode;
    }

    public String getProName() {
        return ProName;
    }

    public void setProName(String ProName) {
        this.ProName = ProName;
    }

    public String getProInvStd() {
        return ProInvStd;
    }

    public void setProInvStd(String ProInvStd) {
        this.ProInvStd = ProInvStd;
    }

    public String getProStd() {
        return ProStd;
    }

    public void setProStd(String ProStd) {
        this.ProStd = ProStd;
    }

    public int getMakeYear() {
        return MakeYear;
    }

    public void setMakeYear(int MakeYear) {
        this.MakeYear = MakeYear;
    }

    public String getManufacturer() {
        return Manufacturer;
    }

    public void setManufacturer(String Manufacturer) {
        this.Manufacturer = Manufacturer;
    }

    public String getToPlantTime() {
        return toPlantTime;
    }

    public void setToPlantTime(String toPlantTime) {
        this.toPlantTime = toPlantTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String EndTime) {
        this.EndTime = EndTime;
    }

    public String getItemCode() {
        return ItemCode;
    }

    public void setItemCode(String ItemCode) {
        this.ItemCode = ItemCode;
    }

    public String getCState() {
        return cState;
    }

    public void setCState(String cState) {
        this.cState = cState;
    }

    public String getOrderCode() {
        return OrderCode;
    }

    public void setOrderCode(String OrderCode) {
        this.OrderCode = OrderCode;
    }

    public String getCSerailNumber() {
        return cSerailNumber;
    }

    public void setCSerailNumber(String cSerailNumber) {
        this.cSerailNumber = cSerailNumber;
    }

    public String getItemName() {
        return ItemName;
    }

    public void setItemName(String ItemName) {
        this.ItemName = ItemName;
    }

    public String getProType() {
        return ProType;
    }

    public void setProType(String ProType) {
        this.ProType = ProType;
    }

    public String getHopeDate() {
        return HopeDate;
    }

    public void setHopeDate(String HopeDate) {
        this.HopeDate = HopeDate;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String StartTime) {
        this.StartTime = StartTime;
    }

    public String getCStateCN() {
        return cStateCN;
    }

    public void setCStateCN(String cStateCN) {
        this.cStateCN = cStateCN;
    }

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes one double, five strings, one int, then twelve strings. MakeYear sits right after
        // ProStd, so the Parcel constructor must call readDouble first and readInt seventh; any
        // mismatch would read one field's data as a neighbouring field.
        dest.writeDouble(this.AutoId);
        dest.writeString(this.ProSerial);
        dest.writeString(this.ProCode);
        dest.writeString(this.ProName);
        dest.writeString(this.ProInvStd);
        dest.writeString(this.ProStd);
        dest.writeInt(this.MakeYear);
        dest.writeString(this.Manufacturer);
        dest.writeString(this.toPlantTime);
        dest.writeString(this.EndTime);
        dest.writeString(this.ItemCode);
        dest.writeString(this.cState);
        dest.writeString(this.OrderCode);
        dest.writeString(this.cSerailNumber);
        dest.writeString(this.ItemName);
        dest.writeString(this.ProType);
        dest.writeString(this.HopeDate);
        dest.writeString(this.StartTime);
        dest.writeString(this.cStateCN);
    }

    /**
     * Leaves the strings null, AutoId at 0.0 and MakeYear at 0 until the setters run.
     */
    public CustomerCprInfo() {
    }

    /**
     * Mirrors writeToParcel call for call; a null string written there comes back as null here.
     */
    protected CustomerCprInfo(Parcel in) {
        this.AutoId = in.readDouble();
        this.ProSerial = in.readString();
        this.ProCode = in.readString();
        this.ProName = in.readString();
        this.ProInvStd = in.readString();
        this.ProStd = in.readString();
        this.MakeYear = in.readInt();
        this.Manufacturer = in.readString();
        this.toPlantTime = in.readString();
        this.EndTime = in.readString();
        this.ItemCode = in.readString();
        this.cState = in.readString();
        this.OrderCode = in.readString();
        this.cSerailNumber = in.readString();
        this.ItemName = in.readString();
        this.ProType = in.readString();
        this.HopeDate = in.readString();
        this.StartTime = in.readString();
        this.cStateCN = in.readString();
    }

    /**
     * Needed for Parcelable: createFromParcel rebuilds a record through the protected constructor,
     * and newArray allocates a typed array of null slots.
     */
    public static final Parcelable.Creator<CustomerCprInfo> CREATOR = new Parcelable.Creator<CustomerCprInfo>() {
        @Override
        public CustomerCprInfo createFromParcel(Parcel source) {
            return new CustomerCprInfo(source);
        }

        @Override
        public CustomerCprInfo[] newArray(int size) {
            return new CustomerCprInfo[size];
        }
    };
}
