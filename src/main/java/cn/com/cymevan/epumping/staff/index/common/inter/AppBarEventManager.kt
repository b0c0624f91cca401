/*
 * Base listener with no-op defaults, so subclasses override only the clicks they handle.
 */
package cn.com.cymevan.epumping.staff.index.common.inter

/**
 * 标题点击事件管理
 */
abstract class AppBarEventManager : OnAppBarEventListener {
    /**
     * 返回按钮点击事件
     */
    override fun onBackClick(): Boolean {
        // Both Boolean handlers return false unless a subclass overrides them.
        return false
    }

    /**
     * 左侧按钮点击事件
     */
    override fun onBtnLeftClick(): Boolean {
        return false
    }

    /**
     * 右侧文字点击事件
     */
    override fun onTxtRightClick() {
    }

    /**
     * 右侧按钮点击事件
     */
    override fun onBtnRightClick() {
    }
}
