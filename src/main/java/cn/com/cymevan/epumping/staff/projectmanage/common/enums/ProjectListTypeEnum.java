package cn.com.cymevan.epumping.staff.projectmanage.common.enums;

/**
 * @Description: 项目列表类型枚举
 */
public enum ProjectListTypeEnum {
    /**
     * 项目进度录入
     */
    PROJECT_MANAGE,
    /**
     * 项目计划录入
     */
    PROJECT_PLAN,
    /**
     * 项目核算
     */
    PROJECT_ACCOUNTING,
    /**
     * 售后服务
     */
    PROJECT_MAINTAIN;
}
