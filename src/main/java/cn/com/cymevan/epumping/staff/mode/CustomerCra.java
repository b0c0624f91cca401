/*
 * Holds one record with an int CraID plus eleven strings for customer code, order, times, item,
 * state text and product details, all reached through getters and setters. It implements
 * Parcelable. writeToParcel and the Parcel constructor both handle the strings first and CraID
 * last, and that sequence is what must match, not the declaration order.
 */
package cn.com.cymevan.epumping.staff.mode;

import android.os.Parcel;
import android.os.Parcelable;

public class CustomerCra implements Parcelable {

    /**
     * Declared first but parcelled last; it stays 0 when a record is built without calling
     * setCraID.
     */
    private int CraID;
    private String cCusCode;
    private String OrderCode;
    private String MakeTime;
    private String toPlantTime;
    private String ItemCompleteDate;
    private String ItemCode;
    private String cStateCN;
    private String ProCode;
    private String ProName;
    private String ProInvStd;
    private String ProSerial;

    public String getCCusCode() {
        return cCusCode;
    }

    public void setCCusCode(String cCusCode) {
        this.cCusCode = cCusCode;
    }

    public String getOrderCode() {
        return OrderCode;
    }

    public void setOrderCode(String OrderCode) {
        this.OrderCode = OrderCode;
    }

    public String getMakeTime() {
        return MakeTime;
    }

    public void setMakeTime(String MakeTime) {
        this.MakeTime = MakeTime;
    }

    public String getToPlantTime() {
        return toPlantTime;
    }

    public void setToPlantTime(String toPlantTime) {
        this.toPlantTime = toPlantTime;
    }

    public String getItemCompleteDate() {
        return ItemCompleteDate;
    }

    public void setItemCompleteDate(String ItemCompleteDate) {
        this.ItemCompleteDate = ItemCompleteDate;
    }

    public String getItemCode() {
        return ItemCode;
    }

    public void setItemCode(String ItemCode) {
        this.ItemCode = ItemCode;
    }

    public String getCStateCN() {
        return cStateCN;
    }

    public void setCStateCN(String cStateCN) {
        this.cStateCN = cStateCN;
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

    public String getProSerial() {
        return ProSerial;
    }

    public void setProSerial(String ProSerial) {
        this.ProSerial = ProSerial;
    }

    public int getCraID() {
        return CraID;
    }

    public void setCraID(int CraID) {
        this.CraID = CraID;
    }

    /**
     * Returns 0 because no field needs special parcel handling.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Eleven writeString calls followed by one writeInt. A new field must be added at the same
        // position in the Parcel constructor, or CraID and the strings after it are read from the
        // wrong slots.
        dest.writeString(this.cCusCode);
        dest.writeString(this.OrderCode);
        dest.writeString(this.MakeTime);
        dest.writeString(this.toPlantTime);
        dest.writeString(this.ItemCompleteDate);
        dest.writeString(this.ItemCode);
        dest.writeString(this.cStateCN);
        dest.writeString(this.ProCode);
        dest.writeString(this.ProName);
        dest.writeString(this.ProInvStd);
        dest.writeString(this.ProSerial);
        dest.writeInt(this.CraID);
    }

    /**
     * Leaves the strings null and CraID at 0.
     */
    public CustomerCra() {
    }

    /**
     * Reads eleven strings and then the int, matching writeToParcel exactly; a null string written
     * there reads back as null.
     */
    protected CustomerCra(Parcel in) {
        this.cCusCode = in.readString();
        this.OrderCode = in.readString();
        this.MakeTime = in.readString();
        this.toPlantTime = in.readString();
        this.ItemCompleteDate = in.readString();
        this.ItemCode = in.readString();
        this.cStateCN = in.readString();
        this.ProCode = in.readString();
        this.ProName = in.readString();
        this.ProInvStd = in.readString();
        this.ProSerial = in.readString();
        this.CraID = in.readInt();
    }

    /**
     * Needed for Parcelable: createFromParcel calls the protected constructor, and newArray
     * allocates a typed array of null slots.
     */
    public static final Parcelable.Creator<CustomerCra> CREATOR = new Parcelable.Creator<CustomerCra>() {
        @Override
        public CustomerCra createFromParcel(Parcel source) {
            return new CustomerCra(source);
        }

        @Override
        public CustomerCra[] newArray(int size) {
            return new CustomerCra[size];
        }
    };
}
