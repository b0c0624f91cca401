/*
 * Serializable dictionary entry with type, value and parent value codes, names, sequence number
 * and audit fields. Because SEQ_NO is a String, sorting on it compares text, so "10" sorts before
 * "9".
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

import java.io.Serializable;

public class TYPENameBean implements Serializable {

    public String ID;
    public String TYPE_CODE;
    public String VALUE_CODE;
    public String PVALUE_CODE;
    public String VALUE_NAME;
    public String VALUE_NAME_EN;
    public String SEQ_NO;
    public String CREATE_BY;
    public String CREATE_TIME;
    public String STATUS;

}
