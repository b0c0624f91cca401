/*
 * Holds a staff member's profile as strings plus a numeric PersonId, with getters, setters and
 * Android Parcelable support so a User can be put into an Intent or Bundle. writeToParcel and the
 * Parcel constructor must handle the fourteen fields in exactly the same order and with matching
 * types, because a Parcel is read back by position. CREATOR connects that constructor to the
 * framework's unparceling.
 */
package cn.com.cymevan.epumping.staff.mode;

import android.os.Parcel;
import android.os.Parcelable;

public class User implements Parcelable {
    private String token;
    private String PersonCode;
    private String UserType;
    /**
     * PersonId is the only non-string field, so it is written with writeDouble and read with
     * readDouble. A whole-number id such as 42 comes back as 42.0 and prints that way in toString.
     */
    private double PersonId;
    private String cPsn_Num;
    private String cPsn_Name;
    private String cPsnMobilePhone;
    private String dEntryDate;
    private String cJobTitle;
    private String loginName;
    private String AreaCode;
    private String tpCode;
    private String tpName;
    private String SkillList;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPersonCode() {
        return PersonCode;
    }

    public void setPersonCode(String personCode) {
        PersonCode = personCode;
    }

    public String getUserType() {
        return UserType;
    }

    public void setUserType(String userType) {
        UserType = userType;
    }

    public double getPersonId() {
        return PersonId;
    }

    public void setPersonId(double personId) {
        PersonId = personId;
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

    public String getcPsnMobilePhone() {
        return cPsnMobilePhone;
    }

    public void setcPsnMobilePhone(String cPsnMobilePhone) {
        this.cPsnMobilePhone = cPsnMobilePhone;
    }

    public String getdEntryDate() {
        return dEntryDate;
    }

    public void setdEntryDate(String dEntryDate) {
        this.dEntryDate = dEntryDate;
    }

    public String getcJobTitle() {
        return cJobTitle;
    }

    public void setcJobTitle(String cJobTitle) {
        this.cJobTitle = cJobTitle;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getAreaCode() {
        return AreaCode;
    }

    public void setAreaCode(String areaCode) {
        AreaCode = areaCode;
    }

    public String getTpCode() {
        return tpCode;
    }

    public void setTpCode(String tpCode) {
        this.tpCode = tpCode;
    }

    public String getTpName() {
        return tpName;
    }

    public void setTpName(String tpName) {
        this.tpName = tpName;
    }

    public String getSkillList() {
        return SkillList;
    }

    public void setSkillList(String skillList) {
        SkillList = skillList;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors; only strings and one double are
        // written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel format. Each write must pair with the read at the same position
        // in User(Parcel). A new field has to be inserted at the same spot in both methods, or
        // every later field shifts and comes back with the wrong value.
        dest.writeString(this.token);
        dest.writeString(this.PersonCode);
        dest.writeString(this.UserType);
        dest.writeDouble(this.PersonId);
        dest.writeString(this.cPsn_Num);
        dest.writeString(this.cPsn_Name);
        dest.writeString(this.cPsnMobilePhone);
        dest.writeString(this.dEntryDate);
        dest.writeString(this.cJobTitle);
        dest.writeString(this.loginName);
        dest.writeString(this.AreaCode);
        dest.writeString(this.tpCode);
        dest.writeString(this.tpName);
        dest.writeString(this.SkillList);
    }

    /**
     * Leaves every string null and PersonId at 0.0 until the setters run.
     */
    public User() {
    }

    protected User(Parcel in) {
        // readString returns null for a string that was written as null, so fields left unset come
        // back as null rather than empty text.
        this.token = in.readString();
        this.PersonCode = in.readString();
        this.UserType = in.readString();
        this.PersonId = in.readDouble();
        this.cPsn_Num = in.readString();
        this.cPsn_Name = in.readString();
        this.cPsnMobilePhone = in.readString();
        this.dEntryDate = in.readString();
        this.cJobTitle = in.readString();
        this.loginName = in.readString();
        this.AreaCode = in.readString();
        this.tpCode = in.readString();
        this.tpName = in.readString();
        this.SkillList = in.readString();
    }

    /**
     * Android finds this public static CREATOR field by name when it rebuilds a User.
     * createFromParcel delegates to the protected constructor, and newArray only allocates an
     * empty array of the requested size.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    @Override
    public String toString() {
        // String concatenation renders null fields as the text null, and every field, token
        // included, appears in the output.
        return "User{" +
                "token='" + token + '\'' +
                ", PersonCode='" + PersonCode + '\'' +
                ", UserType='" + UserType + '\'' +
                ", PersonId=" + PersonId +
                ", cPsn_Num='" + cPsn_Num + '\'' +
                ", cPsn_Name='" + cPsn_Name + '\'' +
                ", cPsnMobilePhone='" + cPsnMobilePhone + '\'' +
                ", dEntryDate='" + dEntryDate + '\'' +
                ", cJobTitle='" + cJobTitle + '\'' +
                ", loginName='" + loginName + '\'' +
                ", AreaCode='" + AreaCode + '\'' +
                ", tpCode='" + tpCode + '\'' +
                ", tpName='" + tpName + '\'' +
                ", SkillList='" + SkillList + '\'' +
                '}';
    }
}
