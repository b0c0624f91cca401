/*
 * Groups a month label with a list of MyJob entries and parcels both, writing the list through
 * each MyJob's own Parcelable code and rebuilding it with MyJob.CREATOR.
 */
package cn.com.cymevan.epumping.staff.mode;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HistoryMyJob implements Parcelable {

    private String month;
    private List<MyJob> proList;

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public List<MyJob> getProList() {
        return proList;
    }

    public void setProList(List<MyJob> proList) {
        this.proList = proList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.month);
        // A null list is written as a marker, and createTypedArrayList turns it back into null
        // rather than an empty list.
        dest.writeTypedList(this.proList);
    }

    public HistoryMyJob() {
    }

    protected HistoryMyJob(Parcel in) {
        this.month = in.readString();
        // Comes after the month string, matching the write order.
        this.proList = in.createTypedArrayList(MyJob.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<HistoryMyJob> CREATOR = new Parcelable.Creator<HistoryMyJob>() {
        @Override
        public HistoryMyJob createFromParcel(Parcel source) {
            return new HistoryMyJob(source);
        }

        @Override
        public HistoryMyJob[] newArray(int size) {
            return new HistoryMyJob[size];
        }
    };
}
