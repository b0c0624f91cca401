package cn.com.cymevan.epumping.staff.utils;

/**
 * 静态常量
 */

public class StaticUtils {
    // popList常量
    // 不可能存在的四级
    public static final int MORE_THAN_TRIPLE = 40404;
    // 三级
    public static final int TRIPLE_POP = 100003;
    // 二级
    public static final int DOUBLE_POP = 100002;
    // 一级
    public static final int ONLY_ONE_POP = 100001;


    // 完成流标志
    public static final String FINISHED_FLAG = "FINISHED_POP";


    // 禁止实例化
    private StaticUtils() {
    }
}
