/*
 * Holds one coating record as public fields that callers read and write directly, and turns all of
 * them into text in toString.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

import java.io.Serializable;

public class CoatingInfoBean implements Serializable {
    public String PaiId;
    public String SeqNo;
    public String PaiCode;
    public String PrjInfoCode;
    public String PaiType;
    /**
     * Diameter and length are stored as text, so any arithmetic on them needs parsing first and
     * must cope with null or non-numeric values.
     */
    public String PaiDiameter;
    public String PaiLength;
    public String KindTexture;
    public String Roughness;
    public String Hardness;
    /**
     * Status is the only numeric field here; when never set it stays 0, so 0 cannot be told apart
     * from a missing value.
     */
    public int Status;
    public String CreateBy;
    public String CreateTime;
    public String UpdateBy;
    public String UpdateTime;
    public String ManuFacturer;

    @Override
    public String toString() {
        // Prints all sixteen fields in declaration order; the text fields sit inside single
        // quotes, so a null shows as 'null' in quotes, while Status is printed bare.
        return "CoatingInfoBean{" +
                "PaiId='" + PaiId + '\'' +
                ", SeqNo='" + SeqNo + '\'' +
                ", PaiCode='" + PaiCode + '\'' +
                ", PrjInfoCode='" + PrjInfoCode + '\'' +
                ", PaiType='" + PaiType + '\'' +
                ", PaiDiameter='" + PaiDiameter + '\'' +
                ", PaiLength='" + PaiLength + '\'' +
                ", KindTexture='" + KindTexture + '\'' +
                ", Roughness='" + Roughness + '\'' +
                ", Hardness='" + Hardness + '\'' +
                ", Status=" + Status +
                ", CreateBy='" + CreateBy + '\'' +
                ", CreateTime='" + CreateTime + '\'' +
                ", UpdateBy='" + UpdateBy + '\'' +
                ", UpdateTime='" + UpdateTime + '\'' +
                ", ManuFacturer='" + ManuFacturer + '\'' +
                '}';
    }

}
