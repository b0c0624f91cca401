package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

import java.io.Serializable;

/**
 * Completed projects of one project type in one year, counted per month: num1 is January and
 * num12 December.
 */
public class CompletedProBean implements Serializable {

    public String pro_Type;
    /**
     * The calendar year the twelve counts belong to, within one pro_Type.
     */
    public int year;
    public int num1;
    public int num2;
    public int num3;
    public int num4;
    public int num5;
    public int num6;
    public int num7;
    public int num8;
    public int num9;
    public int num10;
    public int num11;
    public int num12;
}
