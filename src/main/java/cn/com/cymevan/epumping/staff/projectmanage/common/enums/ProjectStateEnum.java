/*
 * Maps the integer project state codes 0, 1, 2, 3, 6, 7 and 8 to their Chinese display labels,
 * with a static lookup that scans all constants for a matching code.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.enums;

/**
 * @Description: 当前项目状态
 */
public enum ProjectStateEnum {
    /**
     * 0-待施工
     */
    PROJECT_STATE_WAIT_BUILD(0, "待施工"),
    /**
     * 1-施工中
     */
    PROJECT_STATE_UNDERWAY(1, "施工中"),
    /**
     * 2-已完工
     */
    PROJECT_STATE_PAUSE(2, "已完工"),
    /**
     * 3-已收货
     */
    PROJECT_STATE_COMPLETE(3, "已收货"),
    /**
     * 6-待收货
     */
    PROJECT_STATE_UN_COMPLETE(6, "待收货"),
    /**
     * 7-已开票
     */
    PROJECT_STATE_KP(7, "已开票"),
    /**
     * 8-已收款
     */
    PROJECT_STATE_HK(8, "已收款");

    /**
     * 项目状态类型
     */
    private int type;

    /**
     * 项目状态描述
     */
    private String value;

    ProjectStateEnum(int type, String value) {
        this.type = type;
        this.value = value;
    }

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * @Description: 通过type找到相应的value值
     */
    public static String getValue(int type) {
        // Linear scan in declaration order; the codes are distinct, so at most one constant
        // matches, e.g. 6 yields 待收货.
        for (ProjectStateEnum mtePrcsEnum : ProjectStateEnum.values()) {
            if (mtePrcsEnum.getType() == type) {
                return mtePrcsEnum.getValue();
            }
        }
        // Codes with no constant, such as 4 or 5, yield an empty string rather than null.
        return "";
    }
}
