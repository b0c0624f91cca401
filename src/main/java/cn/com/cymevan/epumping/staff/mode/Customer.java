/*
 * Carries a customer contact record as nineteen String fields, exposed through getters and
 * setters, and flattens it into an Android Parcel so it can be passed between components.
 * writeToParcel and the Parcel constructor walk the fields in one fixed sequence. CREATOR gives
 * the platform a way to rebuild instances and to allocate arrays. A correct round trip depends on
 * the write sequence and the read sequence staying identical.
 */
package cn.com.cymevan.epumping.staff.mode;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 客户实体
 */
public class Customer implements Parcelable {
    private String cPsn_Num;//人员编号
    private String cPsn_Name;//人员名称
    /**
     * Stored as a String like every other field, so any numeric meaning is left to callers.
     */
    private String PersonId;
    private String cCusCode;//客户编号
    /**
     * Kept as a String rather than a boolean; this class never interprets its value.
     */
    private String bMastPerson;
    private String cCusName;//客户名称
    private String cPersonName;//联系人名称
    private String cPersonPhone;//联系人电话1
    private String cPersonPhone2;//联系人电话2
    private String cPersonEmail;//联系人邮箱
    private String cDepName;//联系人部门
    private String cJob;//联系人职务
    /**
     * The Personal* fields below have no inline notes; they are stored and parcelled exactly like
     * the contact fields above.
     */
    private String PersonalName;
    private String PersonalPhone;
    private String PersonalEmail;
    private String PersonalDepName;
    private String PersonalCusName;
    /**
     * Held as text, not as a boolean; no method here compares or converts it.
     */
    private String IsCompany;
    private String PersonalJob;

    public String getPersonalName() {
        return PersonalName;
    }

    public void setPersonalName(String personalName) {
        PersonalName = personalName;
    }

    public String getIsCompany() {
        return IsCompany;
    }

    public void setIsCompany(String isCompany) {
        IsCompany = isCompany;
    }

    public String getPersonalCusName() {
        return PersonalCusName;
    }

    public void setPersonalCusName(String personalCusName) {
        PersonalCusName = personalCusName;
    }

    public String getPersonalDepName() {
        return PersonalDepName;
    }

    public void setPersonalDepName(String personalDepName) {
        PersonalDepName = personalDepName;
    }

    public String getPersonalEmail() {
        return PersonalEmail;
    }

    public void setPersonalEmail(String personalEmail) {
        PersonalEmail = personalEmail;
    }

    public String getPersonalPhone() {
        return PersonalPhone;
    }

    public void setPersonalPhone(String personalPhone) {
        PersonalPhone = personalPhone;
    }

    public String getPersonalJob() {
        return PersonalJob;
    }

    public void setPersonalJob(String personalJob) {
        PersonalJob = personalJob;
    }

    public String getcPsn_Num() {
        return cPsn_Num;
    }

    public void setcPsn_Num(String cPsn_Num) {
        this.cPsn_Num = cPsn_Num;
    }

    public String getcPsn_Name() {
        return cPsn_Name;
    }

    public void setcPsn_Name(String cPsn_Name) {
        this.cPsn_Name = cPsn_Name;
    }

    public String getPersonId() {
        return PersonId;
    }

    public void setPersonId(String personId) {
        PersonId = personId;
    }

    public String getcCusCode() {
        return cCusCode;
    }

    public void setcCusCode(String cCusCode) {
        this.cCusCode = cCusCode;
    }

    public String getbMastPerson() {
        return bMastPerson;
    }

    public void setbMastPerson(String bMastPerson) {
        this.bMastPerson = bMastPerson;
    }

    public String getcCusName() {
        return cCusName;
    }

    public void setcCusName(String cCusName) {
        this.cCusName = cCusName;
    }

    public String getcPersonName() {
        return cPersonName;
    }

    public void setcPersonName(String cPersonName) {
        this.cPersonName = cPersonName;
    }

    public String getcPersonPhone() {
        return cPersonPhone;
    }

    public void setcPersonPhone(String cPersonPhone) {
        this.cPersonPhone = cPersonPhone;
    }

    public String getcPersonPhone2() {
        return cPersonPhone2;
    }

    public void setcPersonPhone2(String cPersonPhone2) {
        this.cPersonPhone2 = cPersonPhone2;
    }

    public String getcPersonEmail() {
        return cPersonEmail;
    }

    public void setcPersonEmail(String cPersonEmail) {
        this.cPersonEmail = cPersonEmail;
    }

    public String getcDepName() {
        return cDepName;
    }

    public void setcDepName(String cDepName) {
        this.cDepName = cDepName;
    }

    public String getcJob() {
        return cJob;
    }

    public void setcJob(String cJob) {
        this.cJob = cJob;
    }

    /**
     * Returns 0 because no field is a file descriptor, so the parcel needs no special content
     * flags.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes all nineteen strings in declaration order. Parcel.writeString accepts null and
        // the matching readString returns null, so unset fields come back as null. A new field
        // must be appended here and at the same position in the Parcel constructor; otherwise
        // every later field is read one slot off.
        dest.writeString(this.cPsn_Num);
        dest.writeString(this.cPsn_Name);
        dest.writeString(this.PersonId);
        dest.writeString(this.cCusCode);
        dest.writeString(this.bMastPerson);
        dest.writeString(this.cCusName);
        dest.writeString(this.cPersonName);
        dest.writeString(this.cPersonPhone);
        dest.writeString(this.cPersonPhone2);
        dest.writeString(this.cPersonEmail);
        dest.writeString(this.cDepName);
        dest.writeString(this.cJob);
        dest.writeString(this.PersonalName);
        dest.writeString(this.PersonalPhone);
        dest.writeString(this.PersonalEmail);
        dest.writeString(this.PersonalDepName);
        dest.writeString(this.PersonalCusName);
        dest.writeString(this.IsCompany);
        dest.writeString(this.PersonalJob);
    }

    /**
     * Leaves every field null until the setters fill it.
     */
    public Customer() {
    }

    /**
     * Reads the strings back in exactly the sequence writeToParcel used; for example, the 13th
     * read lands in PersonalName because the 13th write was PersonalName.
     */
    protected Customer(Parcel in) {
        this.cPsn_Num = in.readString();
        this.cPsn_Name = in.readString();
        this.PersonId = in.readString();
        this.cCusCode = in.readString();
        this.bMastPerson = in.readString();
        this.cCusName = in.readString();
        this.cPersonName = in.readString();
        this.cPersonPhone = in.readString();
        this.cPersonPhone2 = in.readString();
        this.cPersonEmail = in.readString();
        this.cDepName = in.readString();
        this.cJob = in.readString();
        this.PersonalName = in.readString();
        this.PersonalPhone = in.readString();
        this.PersonalEmail = in.readString();
        this.PersonalDepName = in.readString();
        this.PersonalCusName = in.readString();
        this.IsCompany = in.readString();
        this.PersonalJob = in.readString();
    }

    /**
     * Needed for Parcelable: the platform calls createFromParcel to rebuild a Customer through the
     * protected constructor, and newArray to allocate a typed array whose slots start as null.
     */
    public static final Parcelable.Creator<Customer> CREATOR = new Parcelable.Creator<Customer>() {
        @Override
        public Customer createFromParcel(Parcel source) {
            return new Customer(source);
        }

        @Override
        public Customer[] newArray(int size) {
            return new Customer[size];
        }
    };
}
