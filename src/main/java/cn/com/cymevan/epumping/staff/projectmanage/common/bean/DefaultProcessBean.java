/*
 * Groups a list of default entries with a list of process entries, plus a nullable Boolean
 * isDefault flag.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

import java.io.Serializable;
import java.util.List;

public class DefaultProcessBean implements Serializable {
    public List<DefaultBean> DefaultList;
    public List<ProcessBean> ProcessList;
    public Boolean isDefault;
}
