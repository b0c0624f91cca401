/*
 * Comment entry with the author's name, content, avatar path, numeric ID and a list of attached
 * pictures, each held as a ProCommentPicBean.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

import java.util.List;

public class ProCommentBean {

    /**
     * CreateTime : 2016-09-08 13:47:21
     * Content : 很认真很认真很认真很认真很认真很认真很认真很认真很认真
     * cHeadUrl : ~/upload\header\b180eb6c-a5e1-4eae-9284-a7ccb8635d7c.jpg
     * ID : 10
     * picUrl : []
     */

    public String Name;
    public String cPsn_Name;
    public String CreateTime;
    public String Content;
    public String cHeadUrl;
    /**
     * ID is a primitive int, so if it is never assigned it reads as 0 rather than null.
     */
    public int ID;

    /**
     * FileName : 89cfeeba-2082-4210-8777-8f1f61299d6f.jpg
     */

    public List<ProCommentPicBean> picUrl;


}
