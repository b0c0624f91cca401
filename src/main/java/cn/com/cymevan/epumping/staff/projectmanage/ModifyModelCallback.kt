/*
 * Confirms a device change from ModifyModelDialogListener: on response it toasts "设置成功" (setting
 * saved) and reloads the task fragment's maintenance plan. Unlike the upload callback, it passes
 * only a context.
 */
package cn.com.cymevan.epumping.staff.projectmanage

import android.content.Context

import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback

import com.selvenor.domain.response.HttpResponse

internal class ModifyModelCallback(private val owner: ModifyModelDialogListener,
                                   context: Context?) : HttpResponseCallback<HttpResponse>(context) {

    override fun onResponse(response: HttpResponse?) {
        owner.taskFragment.toast("设置成功")
        owner.taskFragment.getMaintenancePlan()
    }
}
