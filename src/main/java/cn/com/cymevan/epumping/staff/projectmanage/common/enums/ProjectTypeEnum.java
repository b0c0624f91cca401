/*
 * Maps three-digit string project type codes "001" to "006" to display names, and resolves a code
 * to its name by scanning the constants.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.enums;

/**
 * @Description: 项目类型
 */
public enum ProjectTypeEnum {
    /**
     * 备修
     */
    PROJECT_TYPE_WAIT_BUILD("001", "备修"),
    /**
     * 检修
     */
    PROJECT_TYPE_UNDERWAY("002", "检修"),
    /**
     * 环氧浇筑
     */
    PROJECT_TYPE_PAUSE("003", "环氧浇筑"),
    /**
     * 贸易
     */
    PROJECT_TYPE_COMPLETE("004", "贸易"),
    /**
     * 内部管理
     */
    PROJECT_TYPE_INSIDE("005", "内部管理"),
    /**
     * eCoating
     */
    PROJECT_TYPE_ECOATING("006", "eCoating");

    /**
     * 项目类型
     */
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * 项目类型名称
     */
    private String value;

    ProjectTypeEnum(String type, String value) {
        this.type = type;
        this.value = value;
    }

    /**
     * @Description: 通过type找到相应的value值
     */
    public static String getValue(String type) {
        for (ProjectTypeEnum mteProjectTypeEnum : ProjectTypeEnum.values()) {
            // Compares with equals on the stored code, so the argument must match exactly: "003"
            // gives 环氧浇筑, while "3" or a null argument matches nothing.
            if (mteProjectTypeEnum.getType().equals(type)) {
                return mteProjectTypeEnum.getValue();
            }
        }
        // Unknown codes fall through to an empty string instead of null.
        return "";
    }
}
