/*
 * Collects top bar text, images and listener, then show() pushes them all to the activity, so set
 * the fields before calling show().
 */
package cn.com.cymevan.epumping.staff.index.common.bean

import cn.com.cymevan.epumping.staff.index.MainFragmentActivity
import cn.com.cymevan.epumping.staff.index.common.inter.OnAppBarEventListener

/**
 * 顶部状态栏
 */
class AppBarStatus(val activity: MainFragmentActivity) {

    var titleTxt: String = ""
    var rightTxt: String = ""
    var leftTxt: String = ""

    var leftImgId: Int? = null
    var rightImgId: Int? = null

    var isHideBack = false

    var onAppBarEventListener: OnAppBarEventListener? = null

    fun show() {

        activity.setTitleTxt(titleTxt)
        activity.setRightTxt(rightTxt)
        activity.setLeftTxt(leftTxt)

        if (isHideBack) {
            activity.hideBack()
        }

        // Defaults are restored only for an empty image slot, and a hidden back skips the left
        // default.
        if (!isHideBack && leftImgId == null) {
            activity.initLeftImg()
        }

        if (rightImgId == null) {
            activity.initRightImg()
        }

        leftImgId?.let { activity.setLeftImg(it) }
        rightImgId?.let { activity.setRightImg(it) }

        // Overwrites the activity's listener, so null clears an earlier one.
        activity.onAppBarEventListener = onAppBarEventListener
    }
}
