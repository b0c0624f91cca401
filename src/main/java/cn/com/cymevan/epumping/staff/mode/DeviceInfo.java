/*
 * Holds one device's product and pump data as plain fields and lets Android pass it between
 * components as a Parcelable. Callers fill it through the setters after the no-argument
 * constructor. writeToParcel flattens the 32 fields into a Parcel in declaration order, and the
 * Parcel constructor, reached through CREATOR, reads them back in that same order. The two sides
 * share nothing but the Parcel's read position, so their calls must match value for value and type
 * for type. Apart from PurchaseYear, every value is kept as a String with no parsing or checking.
 */
package cn.com.cymevan.epumping.staff.mode;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceInfo implements Parcelable {
    /**
     * Each String field may be null, since nothing here assigns a default, and Parcel.writeString
     * and readString carry a null through a round trip unchanged.
     */
    private String proCode;//产品编码：
    private String proName;//产品名称：
    private String proStd;//产品规格：
    private String Manufacturer;//产品厂家：
    private String bSpare;//备用机
    private String proPrincipleName;//负责人姓名
    private String ChemicalFields;
    private String DeliveryMedium;
    private String phValue;
    private String UseConditions;//使用条件
    /**
     * Measurement fields such as this one are stored as text, so units and number format are
     * whatever the caller supplied; any arithmetic must parse them where they are used.
     */
    private String PumpSpeed;//泵转速
    private String PumpCapacity;//泵流量
    private String PumpHead;//泵扬程
    private String PumpShaftPower;//泵轴功率
    private String SpecificSpeed;//比转数
    private String PumpEfficiency;//泵效率
    private String Seal;//密封
    private String Brace;//支持
    private String Grease;//油脂
    private String Drive;//驱动
    private String MediumTemperature;//介质温度
    private String Uptime;//启停时间
    private String Reserve;//性能储备
    private String InletDiameter;
    private String OutletDiameter;
    private String Drawing;
    private String SystemDiagram;
    private String TechnicalRegulation;
    /**
     * The only non-String field: an int that is 0 until set, so a year of 0 cannot be told apart
     * from one never given, and it goes through writeInt and readInt rather than the string calls.
     */
    private int PurchaseYear;
    private String Price;
    private String Memo;
    private String Weight;//重量

    public String getProCode() {
        return proCode;
    }

    public void setProCode(String proCode) {
        this.proCode = proCode;
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public String getProStd() {
        return proStd;
    }

    public void setProStd(String proStd) {
        this.proStd = proStd;
    }

    public String getManufacturer() {
        return Manufacturer;
    }

    /**
     * The parameter is lower-case while the field starts with a capital, so the plain assignment
     * reaches the field without this.; renaming the parameter to match the field would turn the
     * line into a self-assignment that leaves the field unchanged.
     */
    public void setManufacturer(String manufacturer) {
        Manufacturer = manufacturer;
    }

    public String getBSpare() {
        return bSpare;
    }

    public void setBSpare(String bSpare) {
        this.bSpare = bSpare;
    }

    public String getProPrincipleName() {
        return proPrincipleName;
    }

    public void setProPrincipleName(String proPrincipleName) {
        this.proPrincipleName = proPrincipleName;
    }

    public String getChemicalFields() {
        return ChemicalFields;
    }

    public void setChemicalFields(String chemicalFields) {
        ChemicalFields = chemicalFields;
    }

    public String getDeliveryMedium() {
        return DeliveryMedium;
    }

    public void setDeliveryMedium(String deliveryMedium) {
        DeliveryMedium = deliveryMedium;
    }

    public String getPhValue() {
        return phValue;
    }

    public void setPhValue(String phValue) {
        this.phValue = phValue;
    }

    public String getUseConditions() {
        return UseConditions;
    }

    public void setUseConditions(String useConditions) {
        UseConditions = useConditions;
    }

    public String getPumpSpeed() {
        return PumpSpeed;
    }

    public void setPumpSpeed(String pumpSpeed) {
        PumpSpeed = pumpSpeed;
    }

    public String getPumpCapacity() {
        return PumpCapacity;
    }

    public void setPumpCapacity(String pumpCapacity) {
        PumpCapacity = pumpCapacity;
    }

    public String getPumpHead() {
        return PumpHead;
    }

    public void setPumpHead(String pumpHead) {
        PumpHead = pumpHead;
    }

    public String getPumpShaftPower() {
        return PumpShaftPower;
    }

    public void setPumpShaftPower(String pumpShaftPower) {
        PumpShaftPower = pumpShaftPower;
    }

    public String getSpecificSpeed() {
        return SpecificSpeed;
    }

    public void setSpecificSpeed(String specificSpeed) {
        SpecificSpeed = specificSpeed;
    }

    public String getPumpEfficiency() {
        return PumpEfficiency;
    }

    public void setPumpEfficiency(String pumpEfficiency) {
        PumpEfficiency = pumpEfficiency;
    }

    public String getSeal() {
        return Seal;
    }

    public void setSeal(String seal) {
        Seal = seal;
    }

    public String getBrace() {
        return Brace;
    }

    public void setBrace(String brace) {
        Brace = brace;
    }

    public String getGrease() {
        return Grease;
    }

    public void setGrease(String grease) {
        Grease = grease;
    }

    public String getDrive() {
        return Drive;
    }

    public void setDrive(String drive) {
        Drive = drive;
    }

    public String getMediumTemperature() {
        return MediumTemperature;
    }

    public void setMediumTemperature(String mediumTemperature) {
        MediumTemperature = mediumTemperature;
    }

    public String getUptime() {
        return Uptime;
    }

    public void setUptime(String uptime) {
        Uptime = uptime;
    }

    public String getReserve() {
        return Reserve;
    }

    public void setReserve(String reserve) {
        Reserve = reserve;
    }

    public String getInletDiameter() {
        return InletDiameter;
    }

    public void setInletDiameter(String inletDiameter) {
        InletDiameter = inletDiameter;
    }

    public String getOutletDiameter() {
        return OutletDiameter;
    }

    public void setOutletDiameter(String outletDiameter) {
        OutletDiameter = outletDiameter;
    }

    public String getDrawing() {
        return Drawing;
    }

    public void setDrawing(String drawing) {
        Drawing = drawing;
    }

    public String getSystemDiagram() {
        return SystemDiagram;
    }

    public void setSystemDiagram(String systemDiagram) {
        SystemDiagram = systemDiagram;
    }

    public String getTechnicalRegulation() {
        return TechnicalRegulation;
    }

    public void setTechnicalRegulation(String technicalRegulation) {
        TechnicalRegulation = technicalRegulation;
    }

    public int getPurchaseYear() {
        return PurchaseYear;
    }

    public void setPurchaseYear(int purchaseYear) {
        PurchaseYear = purchaseYear;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public String getMemo() {
        return Memo;
    }

    public void setMemo(String memo) {
        Memo = memo;
    }

    public String getWeight() {
        return Weight;
    }

    public void setWeight(String weight) {
        Weight = weight;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields is a file descriptor, the one kind of content this
        // value reports.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the 32 fields in declaration order and ignores flags; the Parcel constructor
        // reads exactly this sequence, so adding, removing or moving a field means changing both
        // places the same way.
        dest.writeString(this.proCode);
        dest.writeString(this.proName);
        dest.writeString(this.proStd);
        dest.writeString(this.Manufacturer);
        dest.writeString(this.bSpare);
        dest.writeString(this.proPrincipleName);
        dest.writeString(this.ChemicalFields);
        dest.writeString(this.DeliveryMedium);
        dest.writeString(this.phValue);
        dest.writeString(this.UseConditions);
        dest.writeString(this.PumpSpeed);
        dest.writeString(this.PumpCapacity);
        dest.writeString(this.PumpHead);
        dest.writeString(this.PumpShaftPower);
        dest.writeString(this.SpecificSpeed);
        dest.writeString(this.PumpEfficiency);
        dest.writeString(this.Seal);
        dest.writeString(this.Brace);
        dest.writeString(this.Grease);
        dest.writeString(this.Drive);
        dest.writeString(this.MediumTemperature);
        dest.writeString(this.Uptime);
        dest.writeString(this.Reserve);
        dest.writeString(this.InletDiameter);
        dest.writeString(this.OutletDiameter);
        dest.writeString(this.Drawing);
        dest.writeString(this.SystemDiagram);
        dest.writeString(this.TechnicalRegulation);
        // PurchaseYear is the 29th value and the only int, so the matching readInt works only if
        // exactly 28 strings are read before it; with one readString dropped above, part of the
        // text written for TechnicalRegulation would be read as the year and every later field
        // would shift.
        dest.writeInt(this.PurchaseYear);
        dest.writeString(this.Price);
        dest.writeString(this.Memo);
        dest.writeString(this.Weight);
    }

    /**
     * For callers that build the object through setters; every String field starts null and
     * PurchaseYear starts at 0.
     */
    public DeviceInfo() {
    }

    /**
     * Rebuilds an instance from a Parcel produced by writeToParcel, and code outside the package
     * and its subclasses reaches it through CREATOR. It checks nothing, so a Parcel laid out
     * differently yields misplaced values rather than an error.
     */
    protected DeviceInfo(Parcel in) {
        this.proCode = in.readString();
        this.proName = in.readString();
        this.proStd = in.readString();
        this.Manufacturer = in.readString();
        this.bSpare = in.readString();
        this.proPrincipleName = in.readString();
        this.ChemicalFields = in.readString();
        this.DeliveryMedium = in.readString();
        this.phValue = in.readString();
        this.UseConditions = in.readString();
        this.PumpSpeed = in.readString();
        this.PumpCapacity = in.readString();
        this.PumpHead = in.readString();
        this.PumpShaftPower = in.readString();
        this.SpecificSpeed = in.readString();
        this.PumpEfficiency = in.readString();
        this.Seal = in.readString();
        this.Brace = in.readString();
        this.Grease = in.readString();
        this.Drive = in.readString();
        this.MediumTemperature = in.readString();
        this.Uptime = in.readString();
        this.Reserve = in.readString();
        this.InletDiameter = in.readString();
        this.OutletDiameter = in.readString();
        this.Drawing = in.readString();
        this.SystemDiagram = in.readString();
        this.TechnicalRegulation = in.readString();
        // Read with readInt to match the writeInt at the same position.
        this.PurchaseYear = in.readInt();
        this.Price = in.readString();
        this.Memo = in.readString();
        this.Weight = in.readString();
    }

    /**
     * Android looks up this static field by the name CREATOR when it unparcels a DeviceInfo, so
     * removing or renaming it makes unmarshalling fail.
     */
    public static final Parcelable.Creator<DeviceInfo> CREATOR = new Parcelable.Creator<DeviceInfo>() {
        @Override
        public DeviceInfo createFromParcel(Parcel source) {
            return new DeviceInfo(source);
        }

        @Override
        public DeviceInfo[] newArray(int size) {
            // Returns an array of nulls of the requested length, which the Parcel then fills when
            // reading typed arrays.
            return new DeviceInfo[size];
        }
    };
}
