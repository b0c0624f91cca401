/*
 * Carries the details of one repair service item and makes it Parcelable so it can travel between
 * Android components. The details include product codes and names, manufacturer, serials, several
 * date and time texts, the responsible person, contact phone, place and item name. Values arrive
 * either through the setters or through the Parcel constructor. writeToParcel and that constructor
 * form a pair that must list all eighteen fields in the same order and type. CREATOR is what the
 * framework calls to run the constructor when unparcelling.
 */
package cn.com.cymevan.epumping.staff.mode;

import android.os.Parcel;
import android.os.Parcelable;

public class RepairService implements Parcelable {
    /**
     * The parcel layout follows this declaration order exactly. A new field must be added to both
     * writeToParcel and the Parcel constructor at the same position, or existing values will be
     * read into the wrong fields.
     */
    private String ProSerial;
    private String purchaseTime;
    private String ItemCode;
    private String cInvStd;
    private String proName;
    /**
     * AutoId is the only int field; the other seventeen fields are strings. The parcel code
     * therefore uses writeInt and readInt for it alone.
     */
    private int AutoId;
    private String proCode;
    private String proStd;
    private String cManufacturer;
    private String cProSerial;
    /**
     * Dates and times are kept as plain strings. No format is checked or converted here, and
     * whatever text a setter received is parcelled unchanged.
     */
    private String HopeDate;
    private String DeliveryDate;
    private String StartTime;
    private String EndTime;
    private String ResponsiblePersonName;
    private String ResponsibleLinkPhone;
    private String RepairPlace;
    private String ItemName;

    public String getProSerial() {
        return ProSerial;
    }

    public void setProSerial(String proSerial) {
        ProSerial = proSerial;
    }

    public String getItemName() {
        return ItemName;
    }

    public void setItemName(String itemName) {
        ItemName = itemName;
    }

    public String getPurchaseTime() {
        return purchaseTime;
    }

    public void setPurchaseTime(String purchaseTime) {
        this.purchaseTime = purchaseTime;
    }

    public String getItemCode() {
        return ItemCode;
    }

    public void setItemCode(String itemCode) {
        ItemCode = itemCode;
    }

    public String getcInvStd() {
        return cInvStd;
    }

    public void setcInvStd(String cInvStd) {
        this.cInvStd = cInvStd;
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public int getAutoId() {
        return AutoId;
    }

    public void setAutoId(int autoId) {
        AutoId = autoId;
    }

    public String getProCode() {
        return proCode;
    }

    public void setProCode(String proCode) {
        this.proCode = proCode;
    }

    public String getProStd() {
        return proStd;
    }

    public void setProStd(String proStd) {
        this.proStd = proStd;
    }

    public String getcManufacturer() {
        return cManufacturer;
    }

    public void setcManufacturer(String cManufacturer) {
        this.cManufacturer = cManufacturer;
    }

    public String getcProSerial() {
        return cProSerial;
    }

    public void setcProSerial(String cProSerial) {
        this.cProSerial = cProSerial;
    }

    public String getHopeDate() {
        return HopeDate;
    }

    public void setHopeDate(String hopeDate) {
        HopeDate = hopeDate;
    }

    public String getDeliveryDate() {
        return DeliveryDate;
    }

    public void setDeliveryDate(String deliveryDate) {
        DeliveryDate = deliveryDate;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public String getResponsiblePersonName() {
        return ResponsiblePersonName;
    }

    public void setResponsiblePersonName(String responsiblePersonName) {
        ResponsiblePersonName = responsiblePersonName;
    }

    /**
     * Leaves every field at its default: null for each string and 0 for AutoId.
     */
    public RepairService() {
    }

    public String getResponsibleLinkPhone() {
        return ResponsibleLinkPhone;
    }

    public void setResponsibleLinkPhone(String responsibleLinkPhone) {
        ResponsibleLinkPhone = responsibleLinkPhone;
    }

    public String getRepairPlace() {
        return RepairPlace;
    }

    public void setRepairPlace(String repairPlace) {
        RepairPlace = repairPlace;
    }

    /**
     * Returns 0 because no field is a file descriptor, so no special marshalling flag applies.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ProSerial);
        dest.writeString(this.purchaseTime);
        dest.writeString(this.ItemCode);
        dest.writeString(this.cInvStd);
        dest.writeString(this.proName);
        dest.writeInt(this.AutoId);
        dest.writeString(this.proCode);
        dest.writeString(this.proStd);
        dest.writeString(this.cManufacturer);
        dest.writeString(this.cProSerial);
        dest.writeString(this.HopeDate);
        dest.writeString(this.DeliveryDate);
        dest.writeString(this.StartTime);
        dest.writeString(this.EndTime);
        dest.writeString(this.ResponsiblePersonName);
        dest.writeString(this.ResponsibleLinkPhone);
        dest.writeString(this.RepairPlace);
        dest.writeString(this.ItemName);
    }

    /**
     * Must read in the same order and type as writeToParcel. For example, reading the sixth slot
     * with readString instead of readInt would misread AutoId and misalign proCode and every field
     * after it.
     */
    protected RepairService(Parcel in) {
        this.ProSerial = in.readString();
        this.purchaseTime = in.readString();
        this.ItemCode = in.readString();
        this.cInvStd = in.readString();
        this.proName = in.readString();
        this.AutoId = in.readInt();
        this.proCode = in.readString();
        this.proStd = in.readString();
        this.cManufacturer = in.readString();
        this.cProSerial = in.readString();
        this.HopeDate = in.readString();
        this.DeliveryDate = in.readString();
        this.StartTime = in.readString();
        this.EndTime = in.readString();
        this.ResponsiblePersonName = in.readString();
        this.ResponsibleLinkPhone = in.readString();
        this.RepairPlace = in.readString();
        this.ItemName = in.readString();
    }

    /**
     * The framework looks up this static field by name to rebuild instances from a Parcel.
     * newArray only allocates an array of the requested size filled with nulls.
     */
    public static final Parcelable.Creator<RepairService> CREATOR = new Parcelable.Creator<RepairService>() {
        @Override
        public RepairService createFromParcel(Parcel source) {
            return new RepairService(source);
        }

        @Override
        public RepairService[] newArray(int size) {
            return new RepairService[size];
        }
    };
}
