/*
 * Holds one question: an int id, its caption, the asker, the time it was asked, an answered flag
 * and a state text. It is Parcelable: the fields are written and read back in one fixed order, and
 * the boolean goes out through writeByte because the code sends it that way.
 */
package cn.com.cymevan.epumping.staff.mode;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One message-board question (MyProject/getQuestionList, parsed with fastjson), passed to the
 * answer screen as a Parcelable under the "questionId" key.
 */
public class QuestionList implements Parcelable {
    private int QsId;
    private String Caption;// 标题
    private String QsPerName;// 提问人
    private String QsCTime;// 提问时间
    /**
     * The answered flag stays false when it is not set.
     */
    private boolean QsbAnswer;// 是否已回答
    private String cStateCN;// 状态

    public int getQsId() {
        return QsId;
    }

    public void setQsId(int qsId) {
        QsId = qsId;
    }

    public String getCaption() {
        return Caption;
    }

    public void setCaption(String caption) {
        Caption = caption;
    }

    public String getQsPerName() {
        return QsPerName;
    }

    public void setQsPerName(String qsPerName) {
        QsPerName = qsPerName;
    }

    public String getQsCTime() {
        return QsCTime;
    }

    public void setQsCTime(String qsCTime) {
        QsCTime = qsCTime;
    }

    /**
     * The boolean getter is named get rather than is, so code that looks for an isQsbAnswer
     * accessor will not find one.
     */
    public boolean getQsbAnswer() {
        return QsbAnswer;
    }

    public void setQsbAnswer(boolean qsbAnswer) {
        QsbAnswer = qsbAnswer;
    }

    public String getcStateCN() {
        return cStateCN;
    }

    public void setcStateCN(String cStateCN) {
        this.cStateCN = cStateCN;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here must match QuestionList(Parcel); the flag goes out as one byte.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.QsId);
        dest.writeString(this.Caption);
        dest.writeString(this.QsPerName);
        dest.writeString(this.QsCTime);
        // The flag is written as one byte: true becomes 1 and false becomes 0.
        dest.writeByte(this.QsbAnswer ? (byte) 1 : (byte) 0);
        dest.writeString(this.cStateCN);
    }

    public QuestionList() {
    }

    /**
     * This reads the fields in the exact order writeToParcel wrote them: the int, three strings,
     * the flag byte, then the state text.
     */
    protected QuestionList(Parcel in) {
        this.QsId = in.readInt();
        this.Caption = in.readString();
        this.QsPerName = in.readString();
        this.QsCTime = in.readString();
        // Any non-zero byte reads back as true. For example, 1 gives true and 0 gives false.
        this.QsbAnswer = in.readByte() != 0;
        this.cStateCN = in.readString();
    }

    /**
     * Android needs this static CREATOR to rebuild QuestionList objects from a Parcel; it goes
     * through the protected constructor.
     */
    public static final Parcelable.Creator<QuestionList> CREATOR = new Parcelable.Creator<QuestionList>() {
        @Override
        public QuestionList createFromParcel(Parcel source) {
            return new QuestionList(source);
        }

        @Override
        public QuestionList[] newArray(int size) {
            return new QuestionList[size];
        }
    };
}
