/*
 * Maps a banner record to a local database table through xUtils annotations and lets it move
 * between Android components as a Parcelable. The int id and the Url string are its only state,
 * and the parcel code writes and reads them in the same order.
 */
package cn.com.cymevan.epumping.staff.mode;

import android.os.Parcel;
import android.os.Parcelable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "Banner")
public class Banner implements Parcelable {
     /**
      * Marked as the table's id column, so the database layer treats it as the row key; it stays 0
      * until it is set.
      */
     @Column(name = "id", isId = true)
     private int id;

    @Column(name = "Url")
    private String Url;

    public Banner() {
    }

    public Banner(String str) {
        Url = str;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.Url);
    }

    /**
     * Reads the int before the string, which mirrors writeToParcel; changing the order in only one
     * of the two places would read the Url data as the id.
     */
    protected Banner(Parcel in) {
        this.id = in.readInt();
        this.Url = in.readString();
    }

    public static final Parcelable.Creator<Banner> CREATOR = new Parcelable.Creator<Banner>() {
        @Override
        public Banner createFromParcel(Parcel source) {
            return new Banner(source);
        }

        @Override
        public Banner[] newArray(int size) {
            return new Banner[size];
        }
    };

    @Override
    public String toString() {
        return "Banner{" +
                "id=" + id +
                ", Url='" + Url + '\'' +
                '}';
    }
}
