package cn.com.cymevan.epumping.staff.index.common.inter

/**
 * 标题点击事件
 */
interface OnAppBarEventListener {
    /**
     * 返回按钮点击事件
     */
    fun onBackClick(): Boolean

    /**
     * 左侧按钮点击事件
     */
    fun onBtnLeftClick(): Boolean

    /**
     * 右侧文字点击事件
     */
    fun onTxtRightClick()

    /**
     * 右侧按钮点击事件
     */
    fun onBtnRightClick()
}
