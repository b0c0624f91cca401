/*
 * Carries one monitored parameter of a pump test so it can be passed between Android components as
 * a Parcelable: serial code, parameter name, auto ID, detection maximum and minimum, and a
 * selected flag. writeToParcel and the protected Parcel constructor must keep the same field
 * order, because a Parcel is read back by position. CREATOR is the hook Android calls to rebuild
 * instances and arrays.
 */
package cn.com.cymevan.epumping.staff.mode;

import android.os.Parcel;
import android.os.Parcelable;

//泵测试监测模块参数
public class Monitor implements Parcelable {
    public Monitor(){

    }

    private String SerialCode;// 序列号
    private String MonitorName;// 参数名称
    /**
     * A boxed Integer, so it can be null. That is why it is parcelled with writeValue rather than
     * writeInt.
     */
    private Integer AutoID;// 自增ID
    /**
     * Both limits are stored as text, not numbers, so a limit such as "12.5" stays exactly the
     * string it was set to.
     */
    private String DetectionMaxValue;// 检测最大值
    private String DetectionMinValue;// 检测最小值
    private boolean isSelected;

    public String getSerialCode() {
        return SerialCode;
    }

    public void setSerialCode(String serialCode) {
        SerialCode = serialCode;
    }

    public String getMonitorName() {
        return MonitorName;
    }

    public void setMonitorName(String monitorName) {
        MonitorName = monitorName;
    }

    public Integer getAutoID() {
        return AutoID;
    }

    public void setAutoID(Integer autoID) {
        AutoID = autoID;
    }

    public String getDetectionMaxValue() {
        return DetectionMaxValue;
    }

    public void setDetectionMaxValue(String detectionMaxValue) {
        DetectionMaxValue = detectionMaxValue;
    }

    public String getDetectionMinValue() {
        return DetectionMinValue;
    }

    public void setDetectionMinValue(String detectionMinValue) {
        DetectionMinValue = detectionMinValue;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.SerialCode);
        dest.writeString(this.MonitorName);
        // writeValue writes a type tag ahead of the value, so a null AutoID comes back as null
        // from the matching readValue.
        dest.writeValue(this.AutoID);
        dest.writeString(this.DetectionMaxValue);
        dest.writeString(this.DetectionMinValue);
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
    }

    protected Monitor(Parcel in) {
        this.SerialCode = in.readString();
        this.MonitorName = in.readString();
        this.AutoID = (Integer) in.readValue(Integer.class.getClassLoader());
        this.DetectionMaxValue = in.readString();
        this.DetectionMinValue = in.readString();
        // Any non-zero byte reads as true. writeToParcel only writes 1 or 0.
        this.isSelected = in.readByte() != 0;
    }

    public static final Creator<Monitor> CREATOR = new Creator<Monitor>() {
        @Override
        public Monitor createFromParcel(Parcel source) {
            return new Monitor(source);
        }

        @Override
        public Monitor[] newArray(int size) {
            return new Monitor[size];
        }
    };
}
