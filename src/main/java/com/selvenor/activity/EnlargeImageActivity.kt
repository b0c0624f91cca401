/*
 * Shows one image from the URL passed in the ENLARGE_PICTRUE extra and closes when the surrounding
 * layout is tapped.
 */
package com.selvenor.activity

import android.widget.RelativeLayout

import com.selvenor.R
import com.selvenor.app.BaseActivity
import com.selvenor.constants.ENLARGE_PICTRUE
import com.selvenor.ui.ZoomImageView
import com.selvenor.utils.AppUtils
import com.selvenor.utils.StringUtils

class EnlargeImageActivity : BaseActivity() {

    var picUrl: String? = null

    override val contentLayout: Int
        get() = R.layout.activity_enlarge_image

    override fun initView() {
        AppUtils.dispalyImage(picUrl, findViewById<ZoomImageView>(R.id.imgEnlargePictrue))
    }

    override fun initData() {
        picUrl = intent.getStringExtra(ENLARGE_PICTRUE)
        // A missing or empty URL closes the screen.
        if (StringUtils.isEmpty(picUrl)) {
            finish()
        }
    }

    override fun initListener() {
        findViewById<RelativeLayout>(R.id.layoutEnlargePictrue).setOnClickListener { finish() }
        // The empty listener makes the image clickable, so a tap on the image goes to this
        // listener instead of the layout's close listener.
        findViewById<ZoomImageView>(R.id.imgEnlargePictrue).setOnClickListener { }
    }
}
