/*
 * Describes a picture attached to a work order and carries it between Android components as a
 * Parcelable. It holds a status, a list of picture codes, a repair order code, a format, its own
 * code, a thumbnail name, a size, an order type code and an item code. writeToParcel and the
 * protected Parcel constructor must handle all nine fields in the same order with matching types,
 * since the parcel is read by position. CREATOR rebuilds single instances and arrays.
 */
package cn.com.cymevan.epumping.staff.mode;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Picture implements Parcelable {
    private String Status;// 状态
    /**
     * May be null. It is parcelled with writeStringList and rebuilt with createStringArrayList,
     * and a null list comes back as null.
     */
    private List<String> PictureCodeArry;// PictureCode数组
    private String RepairCode;// 维修工单编码
    private String PictureFormat; //图片格式
    private String PictureCode;//图片编码
    private String Name;//缩略图片名称
    /**
     * The only numeric field. It is parcelled with writeDouble and defaults to 0.0.
     */
    private double Size;//图片大小
    private String OrderTypeCode;// 工单分类编码(共同项)
    private String ItemCode;// 工单项编码

    public String getOrderTypeCode() {
        return OrderTypeCode;
    }

    public void setOrderTypeCode(String orderTypeCode) {
        OrderTypeCode = orderTypeCode;
    }

    public String getItemCode() {
        return ItemCode;
    }

    public void setItemCode(String itemCode) {
        ItemCode = itemCode;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public List<String> getPictureCodeArry() {
        return PictureCodeArry;
    }

    public void setPictureCodeArry(List<String> pictureCodeArry) {
        PictureCodeArry = pictureCodeArry;
    }

    public String getRepairCode() {
        return RepairCode;
    }

    public void setRepairCode(String repairCode) {
        RepairCode = repairCode;
    }

    public String getPictureFormat() {
        return PictureFormat;
    }

    public void setPictureFormat(String pictureFormat) {
        PictureFormat = pictureFormat;
    }

    public String getPictureCode() {
        return PictureCode;
    }

    public void setPictureCode(String pictureCode) {
        PictureCode = pictureCode;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public double getSize() {
        return Size;
    }

    public void setSize(double size) {
        Size = size;
    }

    @Override
    public String toString() {
        // Size is printed inside quotes although it is a double, so 2.5 shows as Size='2.5'.
        // ItemCode is printed without quotes, for example ItemCode=null. The list uses
        // List.toString, for example [a, b].
        return "Picture{" +
                "Status='" + Status + '\'' +
                ", PictureCodeArry=" + PictureCodeArry +
                ", RepairCode='" + RepairCode + '\'' +
                ", PictureFormat='" + PictureFormat + '\'' +
                ", PictureCode='" + PictureCode + '\'' +
                ", Name='" + Name + '\'' +
                ", Size='" + Size + '\'' +
                ", OrderTypeCode='" + OrderTypeCode + '\'' +
                ", ItemCode=" + ItemCode +
                '}';
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Status);
        dest.writeStringList(this.PictureCodeArry);
        dest.writeString(this.RepairCode);
        dest.writeString(this.PictureFormat);
        dest.writeString(this.PictureCode);
        dest.writeString(this.Name);
        dest.writeDouble(this.Size);
        dest.writeString(this.OrderTypeCode);
        dest.writeString(this.ItemCode);
    }

    /**
     * Leaves every reference field null and Size at 0.0.
     */
    public Picture() {
    }

    protected Picture(Parcel in) {
        this.Status = in.readString();
        this.PictureCodeArry = in.createStringArrayList();
        this.RepairCode = in.readString();
        this.PictureFormat = in.readString();
        this.PictureCode = in.readString();
        this.Name = in.readString();
        this.Size = in.readDouble();
        // OrderTypeCode and ItemCode are read last because writeToParcel writes them last. A new
        // field has to be added at the same position in both methods.
        this.OrderTypeCode=in.readString();
        this.ItemCode=in.readString();
    }

    public static final Creator<Picture> CREATOR = new Creator<Picture>() {
        @Override
        public Picture createFromParcel(Parcel source) {
            return new Picture(source);
        }

        @Override
        public Picture[] newArray(int size) {
            return new Picture[size];
        }
    };
}
