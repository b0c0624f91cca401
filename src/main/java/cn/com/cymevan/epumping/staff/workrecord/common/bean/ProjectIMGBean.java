/*
 * Serializable image record tied to a record by CRCode, holding the image source, status, creation
 * time, state and remark as public strings. ImgSrc and CreateTime are also reachable through
 * getters and setters that read and write the same public fields.
 */
package cn.com.cymevan.epumping.staff.workrecord.common.bean;

import java.io.Serializable;

/**
 * 项目下 图片
 */

public class ProjectIMGBean implements Serializable {


    public String ID;
    public String CRCode;
    public String Status;
    public String CreateTime;
    public String ImgSrc;
    public String State;
    public String Remark;

    @Override
    public String toString() {
        return "ProjectIMGBean{" +
                "ID='" + ID + '\'' +
                ", CRCode='" + CRCode + '\'' +
                ", Status='" + Status + '\'' +
                ", CreateTime='" + CreateTime + '\'' +
                ", ImgSrc='" + ImgSrc + '\'' +
                ", State='" + State + '\'' +
                ", Remark='" + Remark + '\'' +
                '}';
    }

    /**
     * Accessor pair over the public ImgSrc field; it adds no checks.
     */
    public String getImgSrc() {
        return ImgSrc;
    }

    public void setImgSrc(String imgSrc) {
        ImgSrc = imgSrc;
    }

    /**
     * Accessor pair over the public CreateTime field, kept as the raw string.
     */
    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }
}
