/*
 * Holds one device record: two int ids, product, serial, spec, make-year, manufacturer,
 * LastCraTime and search strings, a customer code, an authorization-state string and a boolean
 * authorization flag. It implements Parcelable. writeToParcel and the Parcel constructor must
 * follow the same sequence of typed calls, and that sequence differs from the declaration order.
 */
package cn.com.cymevan.epumping.staff.mode;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 客户所属设备数据
 */

public class Device implements Parcelable {
    private int ID;
    private int autoid;
    private String ProCode;
    private String ProName;
    private String SerialCode;
    private String ProStd;
    /**
     * A String here, so an empty or non-numeric year passes through without any conversion.
     */
    private String MakeYear;
    private String Manufacturer;
    private String LastCraTime;
    private String SearchKey;
    private String cCusCode;
    private String AuthorizeState;//授权状态
    /**
     * Stored apart from AuthorizeState; neither setter updates the other field.
     */
    private boolean authorization;//授权

    public String getcCusCode() {
        return cCusCode;
    }

    public boolean isAuthorization() {
        return authorization;
    }

    public void setAuthorization(boolean authorization) {
        this.authorization = authorization;
    }

    public void setcCusCode(String cCusCode) {
        this.cCusCode = cCusCode;
    }

    public String getAuthorizeState() {
        return AuthorizeState;
    }

    public void setAuthorizeState(String authorizeState) {
        AuthorizeState = authorizeState;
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

    public void setProName(String proName) {
        ProName = proName;
    }

    public String getSerialCode() {
        return SerialCode;
    }

    public void setSerialCode(String serialCode) {
        SerialCode = serialCode;
    }

    public String getProStd() {
        return ProStd;
    }

    public void setProStd(String proStd) {
        ProStd = proStd;
    }

    public String getMakeYear() {
        return MakeYear;
    }

    public void setMakeYear(String makeYear) {
        MakeYear = makeYear;
    }

    public String getManufacturer() {
        return Manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        Manufacturer = manufacturer;
    }

    public String getLastCraTime() {
        return LastCraTime;
    }

    public void setLastCraTime(String lastCraTime) {
        LastCraTime = lastCraTime;
    }

    public String getSearchKey() {
        return SearchKey;
    }

    public void setSearchKey(String searchKey) {
        SearchKey = searchKey;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getAutoid() {
        return autoid;
    }

    public void setAutoid(int autoid) {
        this.autoid = autoid;
    }

    /**
     * Leaves the strings null, both ids 0 and authorization false.
     */
    public Device() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes nine strings starting with cCusCode, then ID and autoid as ints, then
        // AuthorizeState and authorization. The reader must keep the two ints in this order, since
        // swapping them would silently exchange ID and autoid.
        dest.writeString(this.cCusCode);
        dest.writeString(this.ProCode);
        dest.writeString(this.ProName);
        dest.writeString(this.SerialCode);
        dest.writeString(this.ProStd);
        dest.writeString(this.MakeYear);
        dest.writeString(this.Manufacturer);
        dest.writeString(this.LastCraTime);
        dest.writeString(this.SearchKey);
        dest.writeInt(this.ID);
        dest.writeInt(this.autoid);
        dest.writeString(this.AuthorizeState);
        // writeValue autoboxes the primitive into a Boolean and writes a type tag before the
        // value, so the reader must use readValue to consume it.
        dest.writeValue(this.authorization);
    }

    protected Device(Parcel in) {
        this.cCusCode = in.readString();
        this.ProCode = in.readString();
        this.ProName = in.readString();
        this.SerialCode = in.readString();
        this.ProStd = in.readString();
        this.MakeYear = in.readString();
        this.Manufacturer = in.readString();
        this.LastCraTime = in.readString();
        this.SearchKey = in.readString();
        this.ID = in.readInt();
        this.autoid = in.readInt();
        this.AuthorizeState = in.readString();
        // readValue returns an Object, and the cast to Boolean followed by auto-unboxing restores
        // the primitive. writeValue always received a boxed primitive, so for parcels built by
        // this class the value is never null.
        this.authorization = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * Needed for Parcelable: createFromParcel rebuilds a Device through the protected constructor,
     * and newArray allocates a typed array.
     */
    public static final Parcelable.Creator<Device> CREATOR = new Parcelable.Creator<Device>() {
        @Override
        public Device createFromParcel(Parcel source) {
            return new Device(source);
        }

        @Override
        public Device[] newArray(int size) {
            return new Device[size];
        }
    };
}
