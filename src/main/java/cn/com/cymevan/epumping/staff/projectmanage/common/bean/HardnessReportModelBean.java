/*
 * Holds one hardness report as public String fields: a construction code, port-side and STB-side
 * readings at numbered points, remark, status fields and file paths. Each point has both a
 * PortSidePointNameN field and a worded field (PortSidePointOne and so on, up to
 * PortSidePointServen as spelled). In the sample the two carry the same value, and the same holds
 * on the STB side.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

public class HardnessReportModelBean {
    /**
     * ConstructionCode : 202005130425131322
     * PortSide : 0.4&1.3&1.4&0.4&0.5&0.9
     * PortSidePointName1 : 0.4
     * STBSidePointName1 : 2.4
     * PortSidePointOne : 0.4
     * STBSidePointOne : 2.4
     * PortSidePointName2 : 1.3
     * STBSidePointName2 : 2.3
     * PortSidePointTwo : 1.3
     * STBSidePointTwo : 2.3
     * PortSidePointName3 : 1.4
     * STBSidePointName3 : 2.4
     * PortSidePointThree : 1.4
     * STBSidePointThree : 2.4
     * PortSidePointName4 : 0.4
     * STBSidePointName4 : 2.3
     * PortSidePointFour : 0.4
     * STBSidePointFour : 2.3
     * PortSidePointName5 : 0.5
     * STBSidePointName5 : 2.3
     * PortSidePointFive : 0.5
     * STBSidePointFive : 2.3
     * PortSidePointName6 : 0.9
     * STBSidePointName6 : 2.3
     * PortSidePointSix : 0.9
     * STBSidePointSix : 2.3
     * PortSidePointName7 : 0.4
     * STBSidePointName7 : 0.4
     * PortSidePointServen : 0.4
     * STBSidePointServen : 0.4
     * Remark : good
     * CreateTime : 2020-05-13
     * State : 0
     * Status : 0
     */

    public String ConstructionCode;
    /**
     * PortSide joins port-side readings with &. In the sample it is 0.4&1.3&1.4&0.4&0.5&0.9, the
     * values of points One through Six in order, while point Serven (0.4) is not included.
     * Splitting it on & gives six strings there.
     */
    public String PortSide;
    public String PortSidePointName1;
    public String STBSidePointName1;
    public String PortSidePointOne;
    public String STBSidePointOne;
    public String PortSidePointName2;
    public String STBSidePointName2;
    public String PortSidePointTwo;
    public String STBSidePointTwo;
    public String PortSidePointName3;
    public String STBSidePointName3;
    public String PortSidePointThree;
    public String STBSidePointThree;
    public String PortSidePointName4;
    public String STBSidePointName4;
    public String PortSidePointFour;
    public String STBSidePointFour;
    public String PortSidePointName5;
    public String STBSidePointName5;
    public String PortSidePointFive;
    public String STBSidePointFive;
    public String PortSidePointName6;
    public String STBSidePointName6;
    public String PortSidePointSix;
    public String STBSidePointSix;
    public String PortSidePointName7;
    public String STBSidePointName7;
    public String PortSidePointServen;
    public String STBSidePointServen;
    public String Remark;
    public String CreateTime;
    public String State;
    public String Status;
    /**
     * The fields from IMGFileSrc to STBSide do not appear in the sample, so a response may lack
     * them and leave them null. The point-8 fields repeat the name-plus-worded pattern of points 1
     * to 7.
     */
    public String IMGFileSrc;
    public String PortSidePointName8;
    public String PortSidePointEight;
    public String STBSidePointName8;
    public String STBSidePointEight;
    public String PDFFileSrc;
    /**
     * Unlike PortSide, STBSide has no value in the sample, so it cannot be relied on to hold the
     * joined STB readings.
     */
    public String STBSide;
}
