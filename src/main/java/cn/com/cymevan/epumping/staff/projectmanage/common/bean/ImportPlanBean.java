/*
 * Serializable holder for one plan template: its code, version, name, type, remark and scope, the
 * audit fields, and the is_default and project_type flags, all as text.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

import java.io.Serializable;

public class ImportPlanBean implements Serializable {
    public String TEMPLATE_CODE;
    public String TEMPLATE_VERSION;
    public String TEMPLATE_NAME;
    public String TEMPLATE_TYPE;
    public String TEMPLATE_REMARK;
    public String TEMPLATE_SCOPE;
    public String CREATE_BY;
    public String UPDATE_BY;
    public String CREATE_TIME;
    public String UPDATE_TIME;
    public String STATUS;
    public String is_default;
    public String project_type;
}
