/*
 * Serializable history entry held in ConstructionRecordDetailsBean.lstRecordDetails.
 * PgDetailsAdapter reads Status and CreateTime from it.
 */
package cn.com.cymevan.epumping.staff.workrecord.common.bean;

import java.io.Serializable;

/**
 * 施工OD 页面下 的 项目详情 里面历史记录 bean
 */
public class LstRecordDetailsBean implements Serializable {

    public String ID;
    public String CRCode;
    /**
     * A numeric code as text. PgDetailsAdapter parses it and labels 0 to 3, treating an empty
     * value as 0.
     */
    public String Status;
    public String CreateTime;
    public String ImgSrc;
    public String isImg;
    public String Remark;
    public String State;

    @Override
    public String toString() {
        return "LstRecordDetailsBean{" +
                "ID='" + ID + '\'' +
                ", CRCode='" + CRCode + '\'' +
                ", Status='" + Status + '\'' +
                ", CreateTime='" + CreateTime + '\'' +
                ", ImgSrc='" + ImgSrc + '\'' +
                ", isImg='" + isImg + '\'' +
                ", Remark='" + Remark + '\'' +
                ", State='" + State + '\'' +
                '}';
    }

}
