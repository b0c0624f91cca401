/*
 * Holds one notice's title, content, publisher name and creation time as strings, with getters and
 * setters. It is Parcelable: the four strings are written in a fixed order and read back in that
 * same order by the protected constructor.
 */
package cn.com.cymevan.epumping.staff.mode;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One notice from System/getNotice, parsed with fastjson and passed between screens as a
 * Parcelable under the "notice" key.
 */
public class Notice implements Parcelable {
    private String Title;
    private String Content;
    private String CPsn_Name;// 发布人
    private String CreateTime;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getCPsn_Name() {
        return CPsn_Name;
    }

    public void setCPsn_Name(String CPsn_Name) {
        this.CPsn_Name = CPsn_Name;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is Title, Content, CPsn_Name, CreateTime; Notice(Parcel) must read them
        // in exactly this order.
        dest.writeString(this.Title);
        dest.writeString(this.Content);
        dest.writeString(this.CPsn_Name);
        dest.writeString(this.CreateTime);
    }

    /**
     * The no-argument constructor lets a JSON parser create the object and then fill it through
     * the setters.
     */
    public Notice() {
    }

    protected Notice(Parcel in) {
        // This reads in the write order. Because all four fields are strings, a swapped read would
        // put the wrong text in a field with no error raised.
        this.Title = in.readString();
        this.Content = in.readString();
        this.CPsn_Name = in.readString();
        this.CreateTime = in.readString();
    }

    /**
     * Android needs this static CREATOR to rebuild Notice objects from a Parcel; it goes through
     * the protected constructor.
     */
    public static final Parcelable.Creator<Notice> CREATOR = new Parcelable.Creator<Notice>() {
        @Override
        public Notice createFromParcel(Parcel source) {
            return new Notice(source);
        }

        @Override
        public Notice[] newArray(int size) {
            return new Notice[size];
        }
    };
}
