/*
 * Holds one message row: its id, title, content, push and creation times, read flag and class
 * code, plus a checked flag that the list adapter uses for selection. Only checked has a setter,
 * so every other private field can get its value only through reflection-based filling such as
 * deserialization. The class is Serializable, so a whole bean can be passed or stored as one
 * object.
 */
package cn.com.cymevan.epumping.staff.Message;

import java.io.Serializable;

public class MessageBean implements Serializable{
    /**
     * Boxed so that null can mean "never set"; the adapter turns null into false the first time it
     * binds the row.
     */
    private  Boolean checked;
    private String  DispatchCode;

    public Boolean getChecked() {
        return checked;
    }

    public void setChecked(Boolean checked) {
        this.checked = checked;
    }

    private int autoID;
    private String uLoginName;
    private String uLoginCode;
    private String PushTime;
    private String Content;
    /**
     * When true, the row hides its unread marker.
     */
    private boolean bRead;
    private String MsgClassCode;
    private String Title;
    private String CreateTime;
    private String cState;

    public String getDispatchCode() {
        return DispatchCode;
    }

    public int getAutoID() {
        return autoID;
    }

    public String getuLoginName() {
        return uLoginName;
    }

    public String getuLoginCode() {
        return uLoginCode;
    }

    public String getPushTime() {
        return PushTime;
    }

    public String getContent() {
        return Content;
    }

    public boolean isbRead() {
        return bRead;
    }

    public String getMsgClassCode() {
        return MsgClassCode;
    }

    public String getTitle() {
        return Title;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getcState() {
        return cState;
    }

    /**
     * Leaves out checked and DispatchCode, so two beans that differ only in those print the same.
     */
    @Override
    public String toString() {
        return "MessageBean{" +
                "autoID=" + autoID +
                ", uLoginName='" + uLoginName + '\'' +
                ", uLoginCode='" + uLoginCode + '\'' +
                ", PushTime='" + PushTime + '\'' +
                ", Content='" + Content + '\'' +
                ", bRead=" + bRead +
                ", MsgClassCode='" + MsgClassCode + '\'' +
                ", Title='" + Title + '\'' +
                ", CreateTime='" + CreateTime + '\'' +
                ", cState='" + cState + '\'' +
                '}';
    }
}
