/*
 * Groups three string fields with a list of AllProjectListBean rows.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

import java.util.List;

public class AllProjectBean {

    public String ConstructionNum, FinishNum, ReadyNum;

    public List<AllProjectListBean> ProjectList;

}
