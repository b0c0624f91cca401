/*
 * Shows a QR code for the project code passed as the "pro_code" argument and uses the same code as
 * the page title. If the argument is missing, onCreate returns to the previous page instead.
 */
package cn.com.cymevan.epumping.staff.projectmanage

import android.os.Bundle

import cn.com.cymevan.epumping.staff.R
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity
import cn.com.cymevan.epumping.staff.utils.ZXingUtils

import com.selvenor.app.BaseFragment

import kotlinx.android.synthetic.main.fragment_project_qrcode.*

/**
 * 项目二维码
 */
class ProjectQRCodeFragment : BaseFragment(R.layout.fragment_project_qrcode) {
    private lateinit var proCode: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The previous page is requested and onCreate returns before proCode is assigned.
        if (arguments?.getString("pro_code") == null) {
            (activity as MainFragmentActivity).prePage()
            return
        }
        proCode = arguments?.getString("pro_code")
                ?: throw NullPointerException()
    }

    override fun updateTitle() {
        MainFragmentActivity.Builder(activity as MainFragmentActivity)
                .setTitleTxt(proCode).create().show()
    }

    override fun initView() {

        // Encodes proCode into a QR image and shows it in imageORCode.
        ZXingUtils.createQRcodeImageHalfScreen(proCode, imageORCode)
    }

    override fun initData() {

    }

    override fun initListener() {

    }
}
