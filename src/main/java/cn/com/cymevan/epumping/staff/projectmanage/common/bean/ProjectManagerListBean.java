package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

import java.io.Serializable;

/**
 * Count1 to Count4 are strings holding the counts described beside them, so they need parsing
 * before arithmetic.
 */
public class ProjectManagerListBean implements Serializable{

    public String pro_ManagerCode; //项目经理
    public String Count1; //已完成项目数量
    public String Count2; //进行中项目数量
    public String Count3; //延期 项目数量
    public String Count4; //返工 项目数量
    public String pro_ManagerName;



}
