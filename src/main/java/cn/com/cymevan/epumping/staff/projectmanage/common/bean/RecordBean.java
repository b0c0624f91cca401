/*
 * Stores one inspection record: project, fault, service, parts, conclusion, file path, and the
 * people and dates for checking and acceptance, all as public fields.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

import java.io.Serializable;

public  class RecordBean implements Serializable{
    /**
     * Primitive int and the only non-String field, so it reads 0 when unset.
     */
    public  int RCD_ID ;                          //唯一标示
    public  String PRJ_CODE ;
    public  String PRJ_NAME ;
    public  String FAILURE_DESC ;                 //故障描述
    public  String SERVICE_CONTENT ;              //服务内容
    public  String BILL_SUMMARY ;                 //配件耗材清单
    public  String CONCLUSION ;                   //技术结论
    public  String REMARK ;                       //备注
    public  String FilePath ;                     //上传文件路径
    public  String CHECK_BY ;                     //检修人员
    public  String CHECK_DATE ;                   //检修时间
    public  String INPS_BY ;                      //验收人员
    public  String INPS_DATE ;                    //验收时间

    /**
     * The three counts are Strings and must be parsed before they are added or compared.
     */
    public  String CR_COUNT ;                     //严重数量
    public  String MI_COUNT ;                     //次要数量
    public  String MA_COUNT ;                     //主要数量
}
