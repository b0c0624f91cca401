/*
 * Holds one pushed message, with ids, login name, push time, title, content, class code and a read
 * flag, and parcels it so it can be handed between Android components. writeToParcel and the
 * Parcel constructor, reached through CREATOR, handle the eight fields in the same order.
 */
package cn.com.cymevan.epumping.staff.mode;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Shares its simple name with android.os.Message, so a file that uses both must fully qualify one
 * of them.
 */
public class Message implements Parcelable {
    private int autoID;
    private int PlatformID;
    private String uLoginName;
    private String PushTime;
    private String Content;
    /**
     * A primitive boolean, so it starts false and cannot be null.
     */
    private boolean bRead;
    private String MsgClassCode;
    private String Title;

    public int getAutoID() {
        return autoID;
    }

    public void setAutoID(int autoID) {
        this.autoID = autoID;
    }

    public int getPlatformID() {
        return PlatformID;
    }

    public void setPlatformID(int platformID) {
        PlatformID = platformID;
    }

    public String getuLoginName() {
        return uLoginName;
    }

    public void setuLoginName(String uLoginName) {
        this.uLoginName = uLoginName;
    }

    public String getPushTime() {
        return PushTime;
    }

    public void setPushTime(String pushTime) {
        PushTime = pushTime;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public boolean isbRead() {
        return bRead;
    }

    public void setbRead(boolean bRead) {
        this.bRead = bRead;
    }

    public String getMsgClassCode() {
        return MsgClassCode;
    }

    public void setMsgClassCode(String msgClassCode) {
        MsgClassCode = msgClassCode;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.autoID);
        dest.writeInt(this.PlatformID);
        dest.writeString(this.uLoginName);
        dest.writeString(this.PushTime);
        dest.writeString(this.Content);
        // Parcel has no call for a single boolean used here, so it goes as one byte; the
        // constructor treats any nonzero byte as true, so 1 round-trips to true and 0 to false.
        dest.writeByte(this.bRead ? (byte) 1 : (byte) 0);
        dest.writeString(this.MsgClassCode);
        dest.writeString(this.Title);
    }

    public Message() {
    }

    protected Message(Parcel in) {
        // Reads two ints, three strings, one byte and two more strings in exactly the written
        // order; moving any read shifts every later field.
        this.autoID = in.readInt();
        this.PlatformID = in.readInt();
        this.uLoginName = in.readString();
        this.PushTime = in.readString();
        this.Content = in.readString();
        this.bRead = in.readByte() != 0;
        this.MsgClassCode = in.readString();
        this.Title = in.readString();
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild Message objects, so
     * unparcelling fails without it.
     */
    public static final Parcelable.Creator<Message> CREATOR = new Parcelable.Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel source) {
            return new Message(source);
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };
}
