/*
 * Describes one function entry, with a name, icon, URL, module id, code and an int image, both as
 * a row of an xUtils database table and as a Parcelable for passing between components. The
 * annotations map each field to a column, with Code as the id column. writeToParcel and the Parcel
 * constructor carry the six fields in their own fixed order, and toString logs the text it
 * returns.
 */
package cn.com.cymevan.epumping.staff.mode;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "FragmentFunction")
public class FragmentFunction implements Parcelable {
    @Column(name = "CusAppModuleID")
    private String CusAppModuleID;
    @Column(name = "Icon")
    private String Icon;
    @Column(name = "Name")
    private String Name;
    @Column(name = "Url")
    private String Url;
    /**
     * Code is the primary key, stored in the column named id rather than Code, so lookups by id
     * select on this field.
     */
    @Column(isId = true,name = "id")
    private String Code;

    /**
     * An int kept alongside the string Icon; the three-argument constructor sets it together with
     * Name and Code only.
     */
    @Column(name = "image")
    private int image;

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getCusAppModuleID() {
        return CusAppModuleID;
    }

    public void setCusAppModuleID(String cusAppModuleID) {
        CusAppModuleID = cusAppModuleID;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String icon) {
        Icon = icon;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }



    public FragmentFunction() {
    }

    /**
     * Leaves CusAppModuleID, Icon and Url null; the id parameter becomes Code, the table key.
     */
    public FragmentFunction(String name, int image, String id) {
        Name = name;
        this.image = image;
        this.Code = id;
    }

    @Override
    public String toString() {
        // Writes the same text to the Android log at info level under a fixed tag every time
        // toString runs, including implicit calls such as string concatenation.
        Log.i("tmd", "toString:----------- "+"FragmentFunction{" +
                "Code='" + Code + '\'' +
                ", CusAppModuleID='" + CusAppModuleID + '\'' +
                ", image=" + image +
                ", Icon='" + Icon + '\'' +
                ", Name='" + Name + '\'' +
                ", Url='" + Url + '\'' +
                '}');
        return "FragmentFunction{" +
                "Code='" + Code + '\'' +
                ", CusAppModuleID='" + CusAppModuleID + '\'' +
                ", image=" + image +
                ", Icon='" + Icon + '\'' +
                ", Name='" + Name + '\'' +
                ", Url='" + Url + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is Code, CusAppModuleID, image, Icon, Name, Url, not declaration order;
        // the Parcel constructor reads this same order.
        dest.writeString(this.Code);
        dest.writeString(this.CusAppModuleID);
        dest.writeInt(this.image);
        dest.writeString(this.Icon);
        dest.writeString(this.Name);
        dest.writeString(this.Url);
    }

    protected FragmentFunction(Parcel in) {
        this.Code = in.readString();
        this.CusAppModuleID = in.readString();
        this.image = in.readInt();
        this.Icon = in.readString();
        this.Name = in.readString();
        this.Url = in.readString();
    }
    public static final Parcelable.Creator<FragmentFunction> CREATOR = new Parcelable.Creator<FragmentFunction>() {
        @Override
        public FragmentFunction createFromParcel(Parcel source) {
            return new FragmentFunction(source);
        }

        @Override
        public FragmentFunction[] newArray(int size) {
            return new FragmentFunction[size];
        }
    };
}
