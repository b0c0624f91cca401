/*
 * Holds one work order for staff as a Parcelable: order codes, type and state, planned and actual
 * times, a process item with batch, workload and consumed time, a code, name and phone for each of
 * five roles, a person list, and local upload flags. writeToParcel flattens all 39 fields in one
 * fixed order, and the protected Parcel constructor reads them back in exactly that order. CREATOR
 * is the hook Android uses to rebuild single objects and arrays. Apart from getters and setters,
 * nothing is validated or derived here.
 */
package cn.com.cymevan.epumping.staff.mode;

import android.os.Parcel;
import android.os.Parcelable;

public class MyJob implements Parcelable {
    /**
     * Leaves every field at its Java default. Strings are null, ID, ItemQuantity and
     * thisConsumeTime are 0, and the three upload flags are false.
     */
    public MyJob() {
    }

    /**
     * A double, not an integer type. It travels through writeDouble/readDouble, so a value such as
     * 1024.0 arrives exactly as set.
     */
    private double ID;
    private String OrderCode;
    private String TypeName;
    /**
     * Although declared near the top, TypeCode is the last value written to and read from the
     * parcel. Its position in that sequence is what must match, not its position here.
     */
    private String TypeCode;//共同项:工单类型编码
    private String StateName;
    private String MasterStartDate;// 创建时间
    /**
     * All times are plain strings. Nothing here parses or compares them, so psSTime can hold a
     * later time than psETime without any error.
     */
    private String psSTime;// 任务开始时间
    private String psETime;// 任务结束时间

    //启动作业，保存于本地，上传状态
    private boolean bUpLoadBefore;//进场信息是否上传
    private boolean bUpLoading;//施工信息是否上传
    private boolean bUpLoadAfter;//离场信息是否上传
    /**
     * Unlike the three flags above, this is a String, not a boolean. It may hold any text or be
     * null, and is parcelled with writeString near the end of the sequence.
     */
    private String bReadBookFile;//工艺规划单文件是否生成pdf


    /**
     *       模式1-大抽工艺
         ItemCode--------工艺项编码
         ItemName --------工艺项名称
         cSerailNumber ---------工艺批次
         ItemQuantity -----------设计工作量
         rpSTime---------------------开始工作时间
         rpETime-----------------------结束工作时间
         thisConsumeTime-----------作业时长
         ItemTypeName--------------工单名称
         InvClassCode-------------项目
     */
    private String ItemCode;
    private String ItemName;
    private String cSerailNumber;
    private String BookFile;
    private double ItemQuantity;
    private String rpSTime;
    private String rpETime;
    private String StandardTime;
    /**
     * Kept as an int, while rpSTime and rpETime beside it are strings. Nothing here computes it
     * from those times, so it changes only through its setter or the parcel.
     */
    private int thisConsumeTime;
    private String ItemTypeName;//MxpCodeName
    private String InvClassCode;

    /**
     * 安全负责人
     */
    private String SafePersonCode;
    private String SafePersonName;
    private String SafePersonPhone;
    /**
     * 研究负责人
     */
    private String StreamPersonCode;
    private String StreamPersonName;
    private String StreamPersonPhone;
    /**
     * 工艺员
     * */
    private String GPersonCode;
    private String GPersonName;
    private String GPersonPhone;
    /**
     * 工艺顾问
     * */
    private String ItemPersonCode;
    private String ItemPersonName;
    private String ItemPersonPhone;
    /**
     * 销售顾问
     * */
    private String SalePersonCode;
    private String SalePersonName;
    private String SalePersonPhone;
    /**
     * A single String, not a List. It is parcelled as one string like the fields around it.
     */
    private String PeronList;



    public String getTypeCode() {
        return TypeCode;
    }

    public void setTypeCode(String typeCode) {
        TypeCode = typeCode;
    }

    /**
     * Static accessor that returns the same object as the public CREATOR field below.
     */
    public static Creator<MyJob> getCREATOR() {
        return CREATOR;
    }

    public double getID() {
        return ID;
    }

    public void setID(double ID) {
        this.ID = ID;
    }

    public String getOrderCode() {
        return OrderCode;
    }

    public void setOrderCode(String orderCode) {
        OrderCode = orderCode;
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String typeName) {
        TypeName = typeName;
    }

    public String getBookFile() {
        return BookFile;
    }

    public void setBookFile(String bookFile) {
        BookFile = bookFile;
    }

    public String getStateName() {
        return StateName;
    }

    public void setStateName(String stateName) {
        StateName = stateName;
    }

    public String getMasterStartDate() {
        return MasterStartDate;
    }

    public void setMasterStartDate(String masterStartDate) {
        MasterStartDate = masterStartDate;
    }

    /**
     * isbUpLoadBefore/setbUpLoadBefore and the isBUpLoadBefore/setBUpLoadBefore pair further down
     * read and write the same field. The same holds for bUpLoading and bUpLoadAfter, so a change
     * made through either spelling is seen through the other.
     */
    public boolean isbUpLoadBefore() {
        return bUpLoadBefore;
    }

    public void setbUpLoadBefore(boolean bUpLoadBefore) {
        this.bUpLoadBefore = bUpLoadBefore;
    }

    public boolean isbUpLoading() {
        return bUpLoading;
    }

    public void setbUpLoading(boolean bUpLoading) {
        this.bUpLoading = bUpLoading;
    }

    public boolean isbUpLoadAfter() {
        return bUpLoadAfter;
    }

    public void setbUpLoadAfter(boolean bUpLoadAfter) {
        this.bUpLoadAfter = bUpLoadAfter;
    }

    /**
     * getcSerailNumber/setcSerailNumber and getCSerailNumber/setCSerailNumber below all share the
     * one cSerailNumber field.
     */
    public String getcSerailNumber() {
        return cSerailNumber;
    }

    public void setcSerailNumber(String cSerailNumber) {
        this.cSerailNumber = cSerailNumber;
    }

    public String getbReadBookFile() {
        return bReadBookFile;
    }

    public void setbReadBookFile(String bReadBookFile) {
        this.bReadBookFile = bReadBookFile;
    }

    public String getPsSTime() {
        return psSTime;
    }

    public void setPsSTime(String psSTime) {
        this.psSTime = psSTime;
    }

    public String getPsETime() {
        return psETime;
    }

    public void setPsETime(String psETime) {
        this.psETime = psETime;
    }

    public boolean isBUpLoadBefore() {
        return bUpLoadBefore;
    }

    public void setBUpLoadBefore(boolean bUpLoadBefore) {
        this.bUpLoadBefore = bUpLoadBefore;
    }

    public boolean isBUpLoading() {
        return bUpLoading;
    }

    public void setBUpLoading(boolean bUpLoading) {
        this.bUpLoading = bUpLoading;
    }

    public boolean isBUpLoadAfter() {
        return bUpLoadAfter;
    }

    public void setBUpLoadAfter(boolean bUpLoadAfter) {
        this.bUpLoadAfter = bUpLoadAfter;
    }

    public String getItemCode() {
        return ItemCode;
    }

    public void setItemCode(String itemCode) {
        ItemCode = itemCode;
    }

    public String getItemName() {
        return ItemName;
    }

    public void setItemName(String itemName) {
        ItemName = itemName;
    }

    public String getCSerailNumber() {
        return cSerailNumber;
    }

    public void setCSerailNumber(String cSerailNumber) {
        this.cSerailNumber = cSerailNumber;
    }
    public double getItemQuantity() {
        return ItemQuantity;
    }

    public void setItemQuantity(double itemQuantity) {
        ItemQuantity = itemQuantity;
    }

    public String getRpSTime() {
        return rpSTime;
    }

    public void setRpSTime(String rpSTime) {
        this.rpSTime = rpSTime;
    }

    public String getRpETime() {
        return rpETime;
    }

    public void setRpETime(String rpETime) {
        this.rpETime = rpETime;
    }

    public String getStandardTime() {
        return StandardTime;
    }

    public void setStandardTime(String standardTime) {
        StandardTime = standardTime;
    }

    public int getThisConsumeTime() {
        return thisConsumeTime;
    }

    public void setThisConsumeTime(int thisConsumeTime) {
        this.thisConsumeTime = thisConsumeTime;
    }

    public String getItemTypeName() {
        return ItemTypeName;
    }

    public void setItemTypeName(String itemTypeName) {
        ItemTypeName = itemTypeName;
    }

    public String getInvClassCode() {
        return InvClassCode;
    }

    public void setInvClassCode(String invClassCode) {
        InvClassCode = invClassCode;
    }

    public String getSafePersonCode() {
        return SafePersonCode;
    }

    public void setSafePersonCode(String safePersonCode) {
        SafePersonCode = safePersonCode;
    }

    public String getSafePersonName() {
        return SafePersonName;
    }

    public void setSafePersonName(String safePersonName) {
        SafePersonName = safePersonName;
    }

    public String getSafePersonPhone() {
        return SafePersonPhone;
    }

    public void setSafePersonPhone(String safePersonPhone) {
        SafePersonPhone = safePersonPhone;
    }

    public String getStreamPersonCode() {
        return StreamPersonCode;
    }

    public void setStreamPersonCode(String streamPersonCode) {
        StreamPersonCode = streamPersonCode;
    }

    public String getStreamPersonName() {
        return StreamPersonName;
    }

    public void setStreamPersonName(String streamPersonName) {
        StreamPersonName = streamPersonName;
    }

    public String getStreamPersonPhone() {
        return StreamPersonPhone;
    }

    public void setStreamPersonPhone(String streamPersonPhone) {
        StreamPersonPhone = streamPersonPhone;
    }

    public String getGPersonCode() {
        return GPersonCode;
    }

    public void setGPersonCode(String GPersonCode) {
        this.GPersonCode = GPersonCode;
    }

    public String getGPersonName() {
        return GPersonName;
    }

    public void setGPersonName(String GPersonName) {
        this.GPersonName = GPersonName;
    }

    public String getGPersonPhone() {
        return GPersonPhone;
    }

    public void setGPersonPhone(String GPersonPhone) {
        this.GPersonPhone = GPersonPhone;
    }

    public String getItemPersonCode() {
        return ItemPersonCode;
    }

    public void setItemPersonCode(String itemPersonCode) {
        ItemPersonCode = itemPersonCode;
    }

    public String getItemPersonName() {
        return ItemPersonName;
    }

    public void setItemPersonName(String itemPersonName) {
        ItemPersonName = itemPersonName;
    }

    public String getItemPersonPhone() {
        return ItemPersonPhone;
    }

    public void setItemPersonPhone(String itemPersonPhone) {
        ItemPersonPhone = itemPersonPhone;
    }

    public String getSalePersonCode() {
        return SalePersonCode;
    }

    public void setSalePersonCode(String salePersonCode) {
        SalePersonCode = salePersonCode;
    }

    public String getSalePersonName() {
        return SalePersonName;
    }

    public void setSalePersonName(String salePersonName) {
        SalePersonName = salePersonName;
    }

    public String getSalePersonPhone() {
        return SalePersonPhone;
    }

    public void setSalePersonPhone(String salePersonPhone) {
        SalePersonPhone = salePersonPhone;
    }

    public String getPeronList() {
        return PeronList;
    }

    public void setPeronList(String peronList) {
        PeronList = peronList;
    }

    /**
     * Returns 0 because no field is a file descriptor, so no special contents flag applies.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the wire format. Reading is purely positional, so adding, removing
     * or reordering a write without the same change in MyJob(Parcel) shifts values into the wrong
     * fields. For example, if StateName were written after MasterStartDate but still read before
     * it, the two values would swap. The flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.ID);
        dest.writeString(this.OrderCode);
        dest.writeString(this.TypeName);
        dest.writeString(this.StateName);
        dest.writeString(this.MasterStartDate);
        dest.writeString(this.psSTime);
        dest.writeString(this.psETime);
        // Each boolean goes out as one byte, 1 for true and 0 for false, and is read back with !=
        // 0.
        dest.writeByte(this.bUpLoadBefore ? (byte) 1 : (byte) 0);
        dest.writeByte(this.bUpLoading ? (byte) 1 : (byte) 0);
        dest.writeByte(this.bUpLoadAfter ? (byte) 1 : (byte) 0);
        dest.writeString(this.ItemCode);
        dest.writeString(this.ItemName);
        dest.writeString(this.cSerailNumber);
        // ID and ItemQuantity are the only doubles and thisConsumeTime the only int. A type
        // mismatch between write and read, such as writeInt here but readDouble in the
        // constructor, would garble this value and every one after it.
        dest.writeDouble(this.ItemQuantity);
        dest.writeString(this.rpSTime);
        dest.writeString(this.rpETime);
        dest.writeString(this.StandardTime);
        dest.writeInt(this.thisConsumeTime);
        dest.writeString(this.ItemTypeName);
        dest.writeString(this.InvClassCode);
        // The five contact triples go out as code, name, then phone for each role in turn,
        // SafePerson, StreamPerson, GPerson, ItemPerson, SalePerson. The constructor reads them in
        // the same order.
        dest.writeString(this.SafePersonCode);
        dest.writeString(this.SafePersonName);
        dest.writeString(this.SafePersonPhone);
        dest.writeString(this.StreamPersonCode);
        dest.writeString(this.StreamPersonName);
        dest.writeString(this.StreamPersonPhone);
        dest.writeString(this.GPersonCode);
        dest.writeString(this.GPersonName);
        dest.writeString(this.GPersonPhone);
        dest.writeString(this.ItemPersonCode);
        dest.writeString(this.ItemPersonName);
        dest.writeString(this.ItemPersonPhone);
        dest.writeString(this.SalePersonCode);
        dest.writeString(this.SalePersonName);
        dest.writeString(this.SalePersonPhone);
        dest.writeString(this.PeronList);
        // bReadBookFile, BookFile and TypeCode are appended after PeronList, out of declaration
        // order. The constructor reads them in this same trailing order.
        dest.writeString(this.bReadBookFile);
        dest.writeString(this.BookFile);
        dest.writeString(this.TypeCode);
    }

    /**
     * Rebuilds a job by reading values in exactly the order writeToParcel wrote them. Being
     * protected, it is reached from outside the package and its subclasses only through CREATOR.
     */
    protected MyJob(Parcel in) {
        this.ID = in.readDouble();
        this.OrderCode = in.readString();
        this.TypeName = in.readString();
        this.StateName = in.readString();
        this.MasterStartDate = in.readString();
        this.psSTime = in.readString();
        this.psETime = in.readString();
        this.bUpLoadBefore = in.readByte() != 0;
        this.bUpLoading = in.readByte() != 0;
        this.bUpLoadAfter = in.readByte() != 0;
        this.ItemCode = in.readString();
        this.ItemName = in.readString();
        this.cSerailNumber = in.readString();
        this.ItemQuantity = in.readDouble();
        this.rpSTime = in.readString();
        this.rpETime = in.readString();
        this.StandardTime = in.readString();
        this.thisConsumeTime = in.readInt();
        this.ItemTypeName = in.readString();
        this.InvClassCode = in.readString();
        this.SafePersonCode = in.readString();
        this.SafePersonName = in.readString();
        this.SafePersonPhone = in.readString();
        this.StreamPersonCode = in.readString();
        this.StreamPersonName = in.readString();
        this.StreamPersonPhone = in.readString();
        this.GPersonCode = in.readString();
        this.GPersonName = in.readString();
        this.GPersonPhone = in.readString();
        this.ItemPersonCode = in.readString();
        this.ItemPersonName = in.readString();
        this.ItemPersonPhone = in.readString();
        this.SalePersonCode = in.readString();
        this.SalePersonName = in.readString();
        this.SalePersonPhone = in.readString();
        this.PeronList = in.readString();
        this.bReadBookFile = in.readString();
        this.BookFile = in.readString();
        this.TypeCode = in.readString();
    }

    /**
     * Android calls createFromParcel to rebuild one MyJob from a parcel. newArray returns an array
     * of the requested size whose slots all start as null.
     */
    public static final Creator<MyJob> CREATOR = new Creator<MyJob>() {
        @Override
        public MyJob createFromParcel(Parcel source) {
            return new MyJob(source);
        }

        @Override
        public MyJob[] newArray(int size) {
            return new MyJob[size];
        }
    };
}
