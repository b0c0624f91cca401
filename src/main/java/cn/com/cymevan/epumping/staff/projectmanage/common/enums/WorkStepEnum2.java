/*
 * Describes work steps with two integer keys and a name: p_id, used by pIdToValue, and c_id, used
 * by cIdToValue. Entries with a positive c_id (15 to 42) reuse the p_id of an earlier entry whose
 * c_id is -1, e.g. 动平衡 has c_id 17 and p_id 3, the p_id of 检测测绘. Other entries carry c_id -1 or 0
 * and are reachable only through p_id. Both lookups scan values() in declaration order, so the
 * order of constants decides which name a shared p_id resolves to.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.enums;

/**
 * @Description: 工序类型枚举
 */
public enum WorkStepEnum2 {
    /**
     * 0-表面处理
     */
    PROJECT_STATE1(-1, 1, "表面处理"),
    /**
     * 1-拆解
     */
    PROJECT_STATE2(-1, 2, "拆解"),
    /**
     * 2-检测测绘
     */
    PROJECT_STATE3(-1, 3, "检测测绘"),
    /**
     * 3-施胶涂装
     */
    PROJECT_STATE4(-1, 4, "施胶涂装"),
    /**
     * 4-机加工
     */
    PROJECT_STATE5(-1, 5, "机加工"),
    /**
     * 5-装配
     */
    PROJECT_STATE6(-1, 6, "装配"),
    /**
     * 6-完工6S
     */
    PROJECT_STATE7(-1, 7, "完工6S"),
    /**
     * 7-其它
     */
    PROJECT_STATE8(-1, 8, "其它"),
    /**
     * 8-现场安全教育
     */
    PROJECT_STATE9(-1, 9, "现场安全教育"),
    /**
     * 9-工前准备
     */
    PROJECT_STATE10(-1, 10, "工前准备"),
    /**
     * 10-表面处理
     */
    PROJECT_STATE11(-1, 11, "表面处理"),
    /**
     * 11-施胶涂装
     */
    PROJECT_STATE12(-1, 12, "施胶涂装"),
    /**
     * 12-完工6S
     */
    PROJECT_STATE13(-1, 13, "完工6S"),
    /**
     * 13-其它
     */
    PROJECT_STATE14(-1, 14, "其它"),
    /**
     * 14-清洗
     */
    PROJECT_STATE15(15, 1, "清洗"),
    /**
     * 15-喷砂
     */
    PROJECT_STATE16(16, 1, "喷砂"),
    /**
     * 16-动平衡
     */
    PROJECT_STATE17(17, 3, "动平衡"),
    /**
     * 17-探伤
     */
    PROJECT_STATE18(18, 3, "探伤"),
    /**
     * 18-检测
     */
    PROJECT_STATE19(19, 3, "检测"),
    /**
     * 19-测绘制图
     */
    PROJECT_STATE20(20, 3, "测绘制图"),
    /**
     * 20-底涂
     */
    PROJECT_STATE21(21, 4, "底涂"),
    /**
     * 21-修补、刮平
     */
    PROJECT_STATE22(22, 4, "修补、刮平"),
    /**
     * 22-打磨
     */
    PROJECT_STATE23(23, 4, "打磨"),
    /**
     * 23-面涂
     */
    PROJECT_STATE24(24, 4, "面涂"),
    /**
     * 24-固化
     */
    PROJECT_STATE25(25, 4, "固化"),
    /**
     * 25-锯割
     */
    PROJECT_STATE26(26, 5, "锯割"),
    /**
     * 26-车削
     */
    PROJECT_STATE27(27, 5, "车削"),
    /**
     * 27-焊接
     */
    PROJECT_STATE28(28, 5, "焊接"),
    /**
     * 28-钳工
     */
    PROJECT_STATE29(29, 5, "钳工"),
    /**
     * 29-清洗
     */
    PROJECT_STATE30(30, 11, "清洗"),
    /**
     * 30-喷砂
     */
    PROJECT_STATE31(31, 11, "喷砂"),
    /**
     * 31-底涂
     */
    PROJECT_STATE32(32, 12, "底涂"),
    /**
     * 32-修补、刮平
     */
    PROJECT_STATE33(33, 12, "修补、刮平"),
    /**
     * 33-打磨
     */
    PROJECT_STATE34(34, 12, "打磨"),
    /**
     * 34-面涂
     */
    PROJECT_STATE35(35, 12, "面涂"),
    /**
     * 35-包覆
     */
    PROJECT_STATE36(36, 12, "包覆"),
    /**
     * 36-固化
     */
    PROJECT_STATE37(37, 12, "固化"),
    /**
     * 路途
     */
    PROJECT_STATE38(-1, 38, "路途"),

    /**
     * 补强
     */
    PROJECT_STATE39(39, 12, "补强"),

    /**
     * 表面粗化
     */
    PROJECT_STATE40(40, 12, "表面粗化"),

    /**
     * 班前会
     */
    PROJECT_STATE41(41, 9, "班前会"),


    /**
     * 安全手续
     */
    PROJECT_STATE42(42, 9, "安全手续"),

    // 以下工作步骤没有c_id，只通过p_id进行映射

    /**
     * 仓库管理
     */
    PROJECT_STATE43(-1, 43, "仓库管理"),

    /**
     * 车间整理
     */
    PROJECT_STATE44(-1, 44, "车间整理"),

    /**
     * 厂区整理
     */
    PROJECT_STATE45(-1, 45, "厂区整理"),

    /**
     * 设备检修
     */
    PROJECT_STATE46(-1, 46, "设备检修"),

    /**
     * 其他
     */
    PROJECT_STATE47(-1, 47, "其他"),

    /**
     * 68-仓库管理
     */
    PROJECT_STATE53(0, 68, "仓库管理"),

    /**
     * 69-车间整理
     */
    PROJECT_STATE54(0, 69, "车间整理"),

    /**
     * 70-厂区整理
     */
    PROJECT_STATE55(0, 70, "厂区整理"),

    /**
     * 71-设备检修
     */
    PROJECT_STATE56(0, 71, "设备检修"),

    /**
     * 72-其他
     */
    PROJECT_STATE57(0, 72, "其他"),

    /**
     * 73-现场技术指导
     */
    PROJECT_STATE73(-1, 73, "现场技术指导"),


    /**
     * 74-数据采集
     */
    PROJECT_STATE74(-1, 74, "数据采集"),

    /**
     * 75-机加工
     */
    PROJECT_STATE75(-1, 75, "机加工");



    /**
     * 数据库当中的type
     */
    private int c_id;

    /**
     * 工序计划编制的type
     */
    private int p_id;

    /**
     * 施工阶段描述
     */
    private String value;

    /**
     * Positive c_id values are distinct across the constants; p_id values are not, so only a
     * positive c_id picks out a single entry.
     */
    WorkStepEnum2(int c_id, int p_id, String value){
        this.c_id = c_id;
        this.p_id=p_id;
        this.value=value;
    }

    /**
     * The getters expose the raw keys; a c_id of -1 or 0 means the entry cannot be found through
     * cIdToValue.
     */
    public int getC_id() {
        return c_id;
    }

    public int getP_id() {
        return p_id;
    }

    public String getValue(){
        return value;
    }

    public void setC_id(int c_id) {
        this.c_id = c_id;
    }

    public void setP_id(int p_id) {
        this.p_id = p_id;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public static String cIdToValue(int c_id) {
        // c_id 不大于0 的工序没有对应的 c_id
        if (c_id <= 0) {
            return "";
        }

        // Only one constant holds each positive c_id, so the first match is the only one: 33
        // returns 修补、刮平.
        for (WorkStepEnum2 stepEnum : WorkStepEnum2.values()) {
            if(stepEnum.c_id == c_id) {
                return stepEnum.getValue();
            }
        }

        // Positive values outside 15 to 42 have no entry and return an empty string.
        return "";
    }

    public static String pIdToValue(int p_id) {

        // Repeated p_ids resolve to the earliest declared constant, which in every repeated case
        // is the c_id -1 entry: p_id 12 returns 施胶涂装, not 底涂 or 固化.
        for (WorkStepEnum2 stepEnum : WorkStepEnum2.values()) {
            if(stepEnum.p_id == p_id) {
                return stepEnum.getValue();
            }
        }

        // p_id values with no entry, including zero and negatives, give an empty string.
        return "";
    }
}
