/*
 * Project board data: the delayed and active project lists plus counts of projects under
 * construction, delayed, not started and in total, each count also split into three types. All
 * counts are nullable Integers, so check them before unboxing. Being Serializable lets the whole
 * board pass through a Bundle.
 */
package com.xm.epumping.module.bean;

import java.io.Serializable;
import java.util.List;

public class NewProjectBoardBean implements Serializable {

    public List<InactiveProjectBean> DelayProList;//延期项目地址集合
    public List<ActiveProjectBean> proList;//项目集合
    public Integer SGZNum;//SGZNum施工中
    public Integer YQNum;//YQNum已延期
    public Integer DSGNum;//DSGNum未施工
    public Integer ProjectNumAll;//ProjectNumAll
    public Integer SGZNum_Type1; //SGZNum——Type1,施工中根据UCP划分
    public Integer SGZNum_Type2;//SGZNum——Type2,施工中根据ACCP划分
    public Integer SGZNum_Type3;//SGZNum——Type3,施工中根据质监边溪划分
    public Integer ProjectNumAll_Type1;//ProjectNumAll——Type1,项目总数根据UCP划分
    public Integer ProjectNumAll_Type2;//ProjectNumAll——Type2,,项目总数根据ACCP划分
    public Integer ProjectNumAll_Type3;//ProjectNumAll——Type3,项目总数根据质监边溪划分
    public Integer YQNum_Type1;//YQNum——Type1,已延期根据UCP划分
    public Integer YQNum_Type2;//YQNum——Type2,已延期根据ACCP划分
    public Integer YQNum_Type3;//YQNum——Type3,已延期根据质监边溪划分
    public Integer DSGNum_Type1;//DSGNum——Type1,未施工根据UCP划分
    public Integer DSGNum_Type2;//DSGNum——Type2,未施工根据ACCP划分
    public Integer DSGNum_Type3;//DSGNum——Type3,未施工根据质监边溪划分
}
