/*
 * Holds one exam question as public fields: its owner's code and name, content and remark, audit
 * result and remark, answer number and answer choices; Java serialization of it relies on
 * QuestionAnswerBean being Serializable too.
 */
package cn.com.cymevan.epumping.staff.examactivity.common.bean;

import java.io.Serializable;
import java.util.List;

public class OneQuestionBean  implements Serializable{

    public String psn_Code;//试题类中psn_Code
    public String psn_Name;//试题类中psn_Name
    public String Question_Code;//试题类中Question_Code
    public String Question_Remark;//试题类中Question_Remark
    public String Question_Content;//试题类中Question_Content题目内容
    public String Question_AuditResults;//试题类中Question_AuditResults
    public String Question_AuditRemark;//试题类中Question_AuditRemark
    public int Question_Answer;//试题类中Question_Answer

    public List<QuestionAnswerBean> lst_QuestionAnswer;
}
