/*
 * Counts of projects of one type in each of four stages, numbered 0 to 3.
 */
package com.xm.epumping.module.bean;

import java.io.Serializable;

public class ExecutingBean implements Serializable{
    public String pro_Type;//项目类型
    public Integer Num0;//0-待开工
    public Integer Num1;//1-施工中
    public Integer Num2;//2-验收中
    public Integer num3;//3-已完工
}
