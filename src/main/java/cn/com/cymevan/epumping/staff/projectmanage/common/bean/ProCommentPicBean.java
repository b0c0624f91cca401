/*
 * Holds one picture's file name inside a comment's picture list.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

public class ProCommentPicBean {
    public String FileName;
}
