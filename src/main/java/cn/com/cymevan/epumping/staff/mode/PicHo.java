/*
 * Holds one work-order picture record: its name, its picture code, its category code, the order it
 * belongs to and the image path. It offers plain getters and setters and a toString that prints
 * every field.
 */
package cn.com.cymevan.epumping.staff.mode;

import android.os.Parcel;
import android.os.Parcelable;

public class PicHo implements Parcelable {
      private String  Name;// 名称
      private String    PictureCode ;//Tab_WorkOrderPicture 表编码
      private String    ImgType ;//Tab_WorkOrderPicCategory表编码 对应图片类别
      private String    ConstructionCode;// 工单编码
      private String    ImgSrc ;// 图片路径

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getPictureCode() {
        return PictureCode;
    }

    public void setPictureCode(String pictureCode) {
        PictureCode = pictureCode;
    }

    public String getImgType() {
        return ImgType;
    }

    public void setImgType(String imgType) {
        ImgType = imgType;
    }

    public String getConstructionCode() {
        return ConstructionCode;
    }

    public void setConstructionCode(String constructionCode) {
        ConstructionCode = constructionCode;
    }

    public String getImgSrc() {
        return ImgSrc;
    }

    public void setImgSrc(String imgSrc) {
        ImgSrc = imgSrc;
    }

    @Override
    public String toString() {
        // Prints each field in single quotes. A null field still appears, for example as
        // ImgSrc='null'.
        return "PicHo{" +
                "Name='" + Name + '\'' +
                ", PictureCode='" + PictureCode + '\'' +
                ", ImgType='" + ImgType + '\'' +
                ", ConstructionCode='" + ConstructionCode + '\'' +
                ", ImgSrc='" + ImgSrc + '\'' +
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

    }
}
