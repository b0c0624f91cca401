/*
 * Plain holder of one answer's author name, content and creation time, all strings, each with a
 * getter and setter.
 */
package cn.com.cymevan.epumping.staff.mode;

/**
 * One answer to a message-board question (MyProject/getQuestionAnswer, parsed with fastjson).
 */
public class Question {
    private String PerName;
    private String Content;
    private String CreateTime;

    public String getPerName() {
        return PerName;
    }

    public void setPerName(String PerName) {
        this.PerName = PerName;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    /**
     * CreateTime is stored as text, not parsed here.
     */
    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }
}
