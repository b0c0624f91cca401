/*
 * Maps integer work-step codes 1 to 37 to Chinese step names and offers a reverse lookup from code
 * to name. Each code appears once, but several names repeat under different codes, such as 表面处理
 * under 1 and 11 or 清洗 under 15 and 30, so a name alone does not identify a code. The setters
 * change the shared enum constant itself, so a change is seen by every later caller of getValue.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.enums;

/**
 * @Description: 工序类型枚举
 */
public enum WorkStepEnum {
    /**
     * 0-表面处理
     */
    PROJECT_STATE1(1, "表面处理"),
    /**
     * 1-拆解
     */
    PROJECT_STATE2(2, "拆解"),
    /**
     * 2-修理方案制定
     */
    PROJECT_STATE3(3, "修理方案制定"),
    /**
     * 3-施胶涂装
     */
    PROJECT_STATE4(4, "施胶涂装"),
    /**
     * 4-机加工
     */
    PROJECT_STATE5(5, "机加工"),
    /**
     * 5-装配
     */
    PROJECT_STATE6(6, "装配"),
    /**
     * 6-完工6S
     */
    PROJECT_STATE7(7, "完工6S"),
    /**
     * 7-其它
     */
    PROJECT_STATE8(8, "其它"),
    /**
     * 8-现场安全教育
     */
    PROJECT_STATE9(9, "现场安全教育"),
    /**
     * 9-工前准备
     */
    PROJECT_STATE10(10, "工前准备"),
    /**
     * 10-表面处理
     */
    PROJECT_STATE11(11, "表面处理"),
    /**
     * 11-施胶涂装
     */
    PROJECT_STATE12(12, "施胶涂装"),
    /**
     * 12-完工6S
     */
    PROJECT_STATE13(13, "完工6S"),
    /**
     * 13-其它
     */
    PROJECT_STATE14(14, "其它"),
    /**
     * 14-清洗
     */
    PROJECT_STATE15(15, "清洗"),
    /**
     * 15-喷砂
     */
    PROJECT_STATE16(16, "喷砂"),
    /**
     * 16-动平衡
     */
    PROJECT_STATE17(17, "动平衡"),
    /**
     * 17-探伤
     */
    PROJECT_STATE18(18, "探伤"),
    /**
     * 18-检测
     */
    PROJECT_STATE19(19, "检测"),
    /**
     * 19-测绘制图
     */
    PROJECT_STATE20(20, "测绘制图"),
    /**
     * 20-底涂
     */
    PROJECT_STATE21(21, "底涂"),
    /**
     * 21-修补、刮平
     */
    PROJECT_STATE22(22, "修补、刮平"),
    /**
     * 22-打磨
     */
    PROJECT_STATE23(23, "打磨"),
    /**
     * 23-面涂
     */
    PROJECT_STATE24(24, "面涂"),
    /**
     * 24-固化
     */
    PROJECT_STATE25(25, "固化"),
    /**
     * 25-锯割
     */
    PROJECT_STATE26(26, "锯割"),
    /**
     * 26-车削
     */
    PROJECT_STATE27(27, "车削"),
    /**
     * 27-焊接
     */
    PROJECT_STATE28(28, "焊接"),
    /**
     * 28-钳工
     */
    PROJECT_STATE29(29, "钳工"),
    /**
     * 29-清洗
     */
    PROJECT_STATE30(30, "清洗"),
    /**
     * 30-喷砂
     */
    PROJECT_STATE31(31, "喷砂"),
    /**
     * 31-底涂
     */
    PROJECT_STATE32(32, "底涂"),
    /**
     * 32-修补、刮平
     */
    PROJECT_STATE33(33, "修补、刮平"),
    /**
     * 33-打磨
     */
    PROJECT_STATE34(34, "打磨"),
    /**
     * 34-面涂
     */
    PROJECT_STATE35(35, "面涂"),
    /**
     * 35-包覆
     */
    PROJECT_STATE36(36, "包覆"),
    /**
     * 36-固化
     */
    PROJECT_STATE37(37, "固化");

    /**
     * 施工阶段类型
     */
    private int type;

    /**
     * 施工阶段描述
     */
    private String value;

    /**
     * The first argument is the code that getValue(int) matches against; the second is the label
     * it returns.
     */
    WorkStepEnum(int type, String value){
        this.type=type;
        this.value=value;
    }

    public int getType(){
        return type;
    }

    public String getValue(){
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
        // Walks the constants in declaration order and stops at the first match; since codes 1 to
        // 37 are distinct this is the only match, e.g. 24 returns 面涂.
        for (WorkStepEnum mtePrcsEnum : WorkStepEnum.values()) {
            if (mtePrcsEnum.getType() == type) {
                return mtePrcsEnum.getValue();
            }
        }
        // Zero, negative values or anything above 37 find no constant and return an empty string.
        return "";
    }
}
