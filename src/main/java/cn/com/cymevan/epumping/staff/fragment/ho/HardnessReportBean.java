/*
 * Holds a hardness test report as public String fields with no accessors. General fields cover
 * time, remark, state, status, a minimum number, a construction code and the PDF and image
 * sources, followed by two side groups. Each side group has a side value, eight point names
 * numbered 1 to 8, and eight point values spelled One to Eight. Nothing in the class links the Nth
 * name to the Nth value except their names.
 */
package cn.com.cymevan.epumping.staff.fragment.ho;

/**
 * 硬度实验报告bean
 */
class HardnessReportBean {

    public String CreateTime;
    public String Remark;
    public String State;
    public String Status;

    public String MinNum;
    public String ConstructionCode;
    public String PDFFileSrc;
    public String IMGFileSrc;

    /**
     * 入坞侧
     */

    public String PortSide;
    public String PortSidePointName1;
    public String PortSidePointName2;
    public String PortSidePointName3;
    public String PortSidePointName4;
    public String PortSidePointName5;
    public String PortSidePointName6;
    public String PortSidePointName7;
    public String PortSidePointName8;
    public String PortSidePointOne;
    public String PortSidePointTwo;
    public String PortSidePointThree;
    public String PortSidePointFour;
    public String PortSidePointFive;
    public String PortSidePointSix;
    public String PortSidePointServen;
    public String PortSidePointEight;

    /**
     * 出坞侧
     */

    public String STBSide;
    public String STBSidePointName1;
    public String STBSidePointName2;
    public String STBSidePointName3;
    public String STBSidePointName4;
    public String STBSidePointName5;
    public String STBSidePointName6;
    public String STBSidePointName7;
    public String STBSidePointName8;
    public String STBSidePointOne;
    public String STBSidePointTwo;
    public String STBSidePointThree;
    public String STBSidePointFour;
    public String STBSidePointFive;
    public String STBSidePointSix;
    public String STBSidePointServen;
    public String STBSidePointEight;
}
