/*
 * Serializable image record with more context than ProjectIMGBean: maintenance plan code, image
 * type and status, source, check code, record code and person. Like ProjectIMGBean it exposes
 * ImgSrc and CreateTime through getters and setters with the same names. The two classes share no
 * supertype other than Serializable, so code handling both has to treat them separately.
 */
package cn.com.cymevan.epumping.staff.workrecord.common.bean;

import java.io.Serializable;

/**
 * 项目下 图片
 */

public class ProjectIMGBean1 implements Serializable {


    public String ID;
    /**
     * Links the image to a maintenance plan, whereas CRCode links it to a record. Either may be
     * null.
     */
    public String MaintenancePlanCode;
    public String ImgSrc;
    public String ImgType;
    public String ImgStatus;
    public String CreateTime;
    public String State;
    public String Remark;
    public String Source;
    public String CheckCode;
    public String CRCode;
    public String psn_Code;
    public String psn_Name;


    @Override
    public String toString() {
        return "ProjectIMGBean1{" +
                "ID='" + ID + '\'' +
                ", MaintenancePlanCode='" + MaintenancePlanCode + '\'' +
                ", ImgSrc='" + ImgSrc + '\'' +
                ", ImgType='" + ImgType + '\'' +
                ", ImgStatus='" + ImgStatus + '\'' +
                ", CreateTime='" + CreateTime + '\'' +
                ", State='" + State + '\'' +
                ", Remark='" + Remark + '\'' +
                ", Source='" + Source + '\'' +
                ", CheckCode='" + CheckCode + '\'' +
                ", CRCode='" + CRCode + '\'' +
                ", psn_Code='" + psn_Code + '\'' +
                ", psn_Name='" + psn_Name + '\'' +
                '}';
    }

    /**
     * Accessors read and write the same public fields, so both access styles agree.
     */
    public String getImgSrc() {
        return ImgSrc;
    }

    public void setImgSrc(String imgSrc) {
        ImgSrc = imgSrc;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }
}
