/*
 * Runs when the user confirms deletion: it posts the record's ID to the delete endpoint and then
 * asks the owning layout to refresh.
 */
package cn.com.cymevan.epumping.staff.projectmanage.widget

import android.content.DialogInterface

import cn.com.cymevan.epumping.staff.constants.APIConstants
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback

import com.selvenor.domain.response.HttpResponse

import org.xutils.http.RequestParams
import org.xutils.x

/**
 * 删除事件
 */
internal class ComprehensiveChecklistDeleteConfirm(private val host: ComprehensiveChecklistItemClickListener) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        val url = APIConstants.API_MAINTENANCE_PLAN +
                "deleteService_ComprehensiveChecklist"

        val params = RequestParams(url)
        // The record is identified only by the ID of the item held by the host listener.
        params.addParameter("ID", host.item.ID)

        x.http().post(params, object : HttpResponseCallback<HttpResponse>(host.layout.context) {
            override fun onResponse(response: HttpResponse?) {
                // If no refresh listener was set on the layout, nothing happens after the reply.
                host.layout.onRefreshListener?.onRefresh()
            }
        })

    }
}
