package cn.com.cymevan.epumping.staff.projectmanage

import android.content.Context
import android.support.v4.app.FragmentManager
import android.widget.TextView

import cn.com.cymevan.epumping.staff.R
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback

import com.selvenor.app.LoadingFragment
import com.selvenor.domain.response.HttpResponse
import com.selvenor.utils.AppUtils

/**
 * 封装网络请求回调方法，用于派工单附件上传 (InsertFile). Like UploadResponseCallback, but takes the
 * fragment's nullable context: on success it toasts and marks the uploaded attachment type as
 * 已上传 (type 0 ITA, 1 retrial chart, 2 COA).
 */
internal class InsertFileCallback(private val fragment: EChockingDetailsFragment, private val type: Int,
                                  context: Context?,
                                  loadingFragment: LoadingFragment, fragmentManager: FragmentManager) :
        HttpResponseCallback<HttpResponse>(context, loadingFragment, fragmentManager) {

    override fun onResponse(t: HttpResponse?) {
        AppUtils.showToast(fragment.context, "上传成功")
        // The type picks the status label to mark. Any other type stops after the toast.
        val statusId = when (type) {
            0 -> R.id.txtITAStatus
            1 -> R.id.txtRetrialChartStatus
            2 -> R.id.txtCOAStatus
            else -> return
        }
        // The fragment's view or the label may be gone if the page was left before the reply came.
        // Then nothing is marked.
        fragment.view?.findViewById<TextView>(statusId)?.text = "已上传"
    }
}
