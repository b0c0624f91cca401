package cn.com.cymevan.epumping.staff.index.common.enums

/**
 * Fragment 动画效果
 */
enum class StackAnimType {
    // 从左进
    LEFT,
    // 从右进
    RIGHT,
    // 无动画
    NONE

}
