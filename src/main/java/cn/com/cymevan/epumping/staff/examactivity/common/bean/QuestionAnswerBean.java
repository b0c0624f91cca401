/*
 * Holds one answer choice of a question as public Serializable fields, linked to its question
 * through Question_Code.
 */
package cn.com.cymevan.epumping.staff.examactivity.common.bean;

import java.io.Serializable;

public class QuestionAnswerBean implements Serializable {

    public String State;
    public String CreateTime;
    public String Remark;
    public String Question_Code;
    public String Answer_ID;
    public String Answer_Content;
    public int Answer_Code;
}
