/*
 * Reports a finished project-order upload: when the response arrives it shows a "上传成功" (upload
 * succeeded) toast on the owning runnable's task fragment and reloads that fragment's maintenance
 * plan so the new order appears.
 */
package cn.com.cymevan.epumping.staff.projectmanage

import android.content.Context
import android.support.v4.app.FragmentManager

import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback

import com.selvenor.app.LoadingFragment
import com.selvenor.domain.response.HttpResponse

/**
 * Passes the loading fragment and fragment manager to the base callback, unlike the model
 * callbacks, which pass only a context.
 */
internal class InsertProjectOrderCallback(private val owner: InsertProjectOrderRunnable,
                                          context: Context?,
                                          fragment: LoadingFragment,
                                          manager: FragmentManager) : HttpResponseCallback<HttpResponse>(context, fragment, manager) {

    override fun onResponse(response: HttpResponse?) {
        owner.taskFragment.toast("上传成功")
        owner.taskFragment.getMaintenancePlan()
    }
}
