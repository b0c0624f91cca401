/*
 * Maps each construction-step state code, 0 to 3, to its Chinese display label, and looks up a
 * label from a code.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.enums;

/**
 * @Description: 工序状态枚举
 */
public enum ProcessStateEnum {
    PROCESS_STATE_WAIT(0, "待施工"),
    PROCESS_STATE_UNDERWAY(1, "正在进行"),
    PROCESS_STATE_PAUSE(2, "暂停"),
    PROCESS_STATE_COMPLETE(3, "完成");

    private int type;

    private String value;

    ProcessStateEnum(int type, String value) {
        this.type = type;
        this.value = value;
    }

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    /**
     * @Description: 通过type找到相应的value值; an unknown type gives "".
     */
    public static String getValue(int type) {
        // Scans the four constants in declaration order; for example, type 2 matches
        // PROCESS_STATE_PAUSE and returns its label.
        for (ProcessStateEnum stateEnum : ProcessStateEnum.values()) {
            if (stateEnum.getType() == type) {
                return stateEnum.getValue();
            }
        }
        return "";
    }
}
