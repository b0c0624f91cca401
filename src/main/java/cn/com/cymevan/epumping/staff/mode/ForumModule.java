/*
 * Carries one record of product, state, order, authorisation and time data between Android
 * components as a Parcelable, and renders it as text through toString. writeToParcel writes all 26
 * fields in declaration order, and the Parcel constructor, reached through CREATOR, reads them
 * back in that order, so the two lists must stay in step. Two separate fields have names that
 * differ only in case: an int CusUserID and a String cusUserID. Each has its own setter overload,
 * while the single getter returns the int.
 */
package cn.com.cymevan.epumping.staff.mode;

import android.os.Parcel;
import android.os.Parcelable;

public class ForumModule implements Parcelable {

    private int AutoId;
    private String ProCode;
    private String ProName;
    private String iState;
    private String CreateTime;
    private String ProInvStd;
    private String ProSerial;
    private String StateValue;
    private String RepaOrderCode;
    private String Memo;
    private String ProStd;
    private String StateCode;
    private int ID;
    private int CusUserID;
    private String SerialCode;
    /**
     * A boxed Boolean, so it can be null; it is parcelled with writeValue and readValue, which
     * keep that null, where a byte flag could only carry true or false.
     */
    private Boolean bAuth;
    private String AuthMome;
    private String TimeArry;
    /**
     * Differs from CusUserID only in case; Java keeps the two as separate fields, so writing one
     * never changes the other.
     */
    private String cusUserID;
    private String Name;
    private String Value;
    private String ProType;
    private String ProUseMethod;
    private String ProPrinciple;
    private String DeliveryDate;
    private String HopeDate;

    public int getAutoId() {
        return AutoId;
    }

    public void setAutoId(int autoId) {
        AutoId = autoId;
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

    public String getiState() {
        return iState;
    }

    public void setiState(String iState) {
        this.iState = iState;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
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

    public String getStateValue() {
        return StateValue;
    }

    public void setStateValue(String stateValue) {
        StateValue = stateValue;
    }

    public String getRepaOrderCode() {
        return RepaOrderCode;
    }

    public void setRepaOrderCode(String repaOrderCode) {
        RepaOrderCode = repaOrderCode;
    }

    public String getMemo() {
        return Memo;
    }

    public void setMemo(String memo) {
        Memo = memo;
    }

    public String getProStd() {
        return ProStd;
    }

    public void setProStd(String proStd) {
        ProStd = proStd;
    }

    public String getStateCode() {
        return StateCode;
    }

    public void setStateCode(String stateCode) {
        StateCode = stateCode;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    /**
     * Returns the int field; a value passed to setCusUserID(String) is not visible here.
     */
    public int getCusUserID() {
        return CusUserID;
    }

    /**
     * Stores the String into cusUserID, not into the int CusUserID that getCusUserID returns; on a
     * new instance, setCusUserID("42") followed by getCusUserID() still gives 0. Only
     * setCusUserID(int) or reading a Parcel sets the int.
     */
    public void setCusUserID(String CusUserID) {
        this.cusUserID = CusUserID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }

    public String getProType() {
        return ProType;
    }

    public void setProType(String proType) {
        ProType = proType;
    }

    public String getProUseMethod() {
        return ProUseMethod;
    }

    public void setProUseMethod(String proUseMethod) {
        ProUseMethod = proUseMethod;
    }

    public String getProPrinciple() {
        return ProPrinciple;
    }

    public void setProPrinciple(String proPrinciple) {
        ProPrinciple = proPrinciple;
    }

    public String getDeliveryDate() {
        return DeliveryDate;
    }

    public void setDeliveryDate(String deliveryDate) {
        DeliveryDate = deliveryDate;
    }

    public String getHopeDate() {
        return HopeDate;
    }

    public void setHopeDate(String hopeDate) {
        HopeDate = hopeDate;
    }

    /**
     * The int overload; Java chooses between the two by argument type, so a literal 42 lands here
     * and "42" goes to the String overload.
     */
    public void setCusUserID(int cusUserID) {
        CusUserID = cusUserID;
    }

    public String getSerialCode() {
        return SerialCode;
    }

    public void setSerialCode(String serialCode) {
        SerialCode = serialCode;
    }

    /**
     * May return null, so unboxing it, as in if (m.getbAuth()), throws NullPointerException for a
     * record whose flag was never set.
     */
    public Boolean getbAuth() {
        return bAuth;
    }

    public void setbAuth(Boolean bAuth) {
        this.bAuth = bAuth;
    }

    public String getAuthMome() {
        return AuthMome;
    }

    public void setAuthMome(String authMome) {
        AuthMome = authMome;
    }

    public String getTimeArry() {
        return TimeArry;
    }

    public void setTimeArry(String timeArry) {
        TimeArry = timeArry;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fixed order of 26 values and flags is ignored: ints at positions 1, 13 and 14, a tagged
        // value for bAuth at 16 and strings elsewhere; the Parcel constructor mirrors this
        // exactly.
        dest.writeInt(this.AutoId);
        dest.writeString(this.ProCode);
        dest.writeString(this.ProName);
        dest.writeString(this.iState);
        dest.writeString(this.CreateTime);
        dest.writeString(this.ProInvStd);
        dest.writeString(this.ProSerial);
        dest.writeString(this.StateValue);
        dest.writeString(this.RepaOrderCode);
        dest.writeString(this.Memo);
        dest.writeString(this.ProStd);
        dest.writeString(this.StateCode);
        dest.writeInt(this.ID);
        dest.writeInt(this.CusUserID);
        dest.writeString(this.SerialCode);
        // writeValue stores a type tag before the Boolean, including a tag for null, so readValue
        // can return either null or the boxed value.
        dest.writeValue(this.bAuth);
        dest.writeString(this.AuthMome);
        dest.writeString(this.TimeArry);
        // The String cusUserID follows the int CusUserID written earlier; both travel in the
        // Parcel, so neither is lost in a round trip.
        dest.writeString(this.cusUserID);
        dest.writeString(this.Name);
        dest.writeString(this.Value);
        dest.writeString(this.ProType);
        dest.writeString(this.ProUseMethod);
        dest.writeString(this.ProPrinciple);
        dest.writeString(this.DeliveryDate);
        dest.writeString(this.HopeDate);
    }

    public ForumModule() {
    }

    protected ForumModule(Parcel in) {
        this.AutoId = in.readInt();
        this.ProCode = in.readString();
        this.ProName = in.readString();
        this.iState = in.readString();
        this.CreateTime = in.readString();
        this.ProInvStd = in.readString();
        this.ProSerial = in.readString();
        this.StateValue = in.readString();
        this.RepaOrderCode = in.readString();
        this.Memo = in.readString();
        this.ProStd = in.readString();
        this.StateCode = in.readString();
        this.ID = in.readInt();
        this.CusUserID = in.readInt();
        this.SerialCode = in.readString();
        // Reads the tag written by writeValue; the cast holds because only a Boolean or null was
        // written at this position.
        this.bAuth = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.AuthMome = in.readString();
        this.TimeArry = in.readString();
        this.cusUserID = in.readString();
        this.Name = in.readString();
        this.Value = in.readString();
        this.ProType = in.readString();
        this.ProUseMethod = in.readString();
        this.ProPrinciple = in.readString();
        this.DeliveryDate = in.readString();
        this.HopeDate = in.readString();
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild ForumModule objects from a
     * Parcel, so it must keep that name.
     */
    public static final Parcelable.Creator<ForumModule> CREATOR = new Parcelable.Creator<ForumModule>() {
        @Override
        public ForumModule createFromParcel(Parcel source) {
            return new ForumModule(source);
        }

        @Override
        public ForumModule[] newArray(int size) {
            return new ForumModule[size];
        }
    };

    @Override
    public String toString() {
        // Builds one line from all 26 fields. Strings are wrapped in single quotes while ints and
        // bAuth are not, and a null prints as the word null, for example Memo='null' beside
        // bAuth=null.
        return "ForumModule{" +
                "AutoId=" + AutoId +
                ", ProCode='" + ProCode + '\'' +
                ", ProName='" + ProName + '\'' +
                ", iState='" + iState + '\'' +
                ", CreateTime='" + CreateTime + '\'' +
                ", ProInvStd='" + ProInvStd + '\'' +
                ", ProSerial='" + ProSerial + '\'' +
                ", StateValue='" + StateValue + '\'' +
                ", RepaOrderCode='" + RepaOrderCode + '\'' +
                ", Memo='" + Memo + '\'' +
                ", ProStd='" + ProStd + '\'' +
                ", StateCode='" + StateCode + '\'' +
                ", ID=" + ID +
                ", CusUserID=" + CusUserID +
                ", SerialCode='" + SerialCode + '\'' +
                ", bAuth=" + bAuth +
                ", AuthMome='" + AuthMome + '\'' +
                ", TimeArry='" + TimeArry + '\'' +
                ", cusUserID='" + cusUserID + '\'' +
                ", Name='" + Name + '\'' +
                ", Value='" + Value + '\'' +
                ", ProType='" + ProType + '\'' +
                ", ProUseMethod='" + ProUseMethod + '\'' +
                ", ProPrinciple='" + ProPrinciple + '\'' +
                ", DeliveryDate='" + DeliveryDate + '\'' +
                ", HopeDate='" + HopeDate + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }
}
