/*
 * Holds one photo record linked to a repair (three int ids, a type string and a path string) and
 * makes it Parcelable so it can be passed between Android components. writeToParcel flattens the
 * fields into a Parcel, and CREATOR rebuilds an instance from it through the protected Parcel
 * constructor.
 */
package cn.com.cymevan.epumping.staff.mode;

import android.os.Parcel;
import android.os.Parcelable;

public class RepPhoto implements Parcelable {

    private int auotId;
    private int FileID;
    private int RepairID;
    private String bytPhotoType;
    private String FILEPATHh;

    public int getAuotId() {
        return auotId;
    }

    public void setAuotId(int auotId) {
        this.auotId = auotId;
    }

    public int getFileID() {
        return FileID;
    }

    public void setFileID(int fileID) {
        FileID = fileID;
    }

    public int getRepairID() {
        return RepairID;
    }

    public void setRepairID(int repairID) {
        RepairID = repairID;
    }

    public String getBytPhotoType() {
        return bytPhotoType;
    }

    public void setBytPhotoType(String bytPhotoType) {
        this.bytPhotoType = bytPhotoType;
    }

    public String getFILEPATHh() {
        return FILEPATHh;
    }

    public void setFILEPATHh(String FILEPATHh) {
        this.FILEPATHh = FILEPATHh;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.auotId);
        dest.writeInt(this.FileID);
        dest.writeInt(this.RepairID);
        dest.writeString(this.bytPhotoType);
        dest.writeString(this.FILEPATHh);
    }

    public RepPhoto() {
    }

    /**
     * Rebuilds an instance from data written by writeToParcel. It is reached through CREATOR
     * rather than called directly.
     */
    protected RepPhoto(Parcel in) {
        this.auotId = in.readInt();
        this.FileID = in.readInt();
        this.RepairID = in.readInt();
        this.bytPhotoType = in.readString();
        this.FILEPATHh = in.readString();
    }

    /**
     * The framework looks up this static field by name to recreate instances. newArray only
     * allocates an array of nulls.
     */
    public static final Parcelable.Creator<RepPhoto> CREATOR = new Parcelable.Creator<RepPhoto>() {
        @Override
        public RepPhoto createFromParcel(Parcel source) {
            return new RepPhoto(source);
        }

        @Override
        public RepPhoto[] newArray(int size) {
            return new RepPhoto[size];
        }
    };
}
