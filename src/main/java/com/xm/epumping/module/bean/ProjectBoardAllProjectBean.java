/*
 * Counts of finished, under-construction and preparing projects, with the full list of ProjectInfo
 * entries.
 */
package com.xm.epumping.module.bean;

import java.io.Serializable;
import java.util.List;

public class ProjectBoardAllProjectBean implements Serializable {
    public Integer FinishNum; // 已竣工
    public Integer ConstructionNum; // 施工中
    public Integer ReadyNum; // 施工准备
    public List<ProjectInfo> ProjectList;
}
