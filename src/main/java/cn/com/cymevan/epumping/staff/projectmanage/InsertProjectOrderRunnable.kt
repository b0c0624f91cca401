/*
 * Builds and posts the insertProjectOrder upload for a task fragment's plan, encoding the whole
 * file into the request. The reply goes to InsertProjectOrderCallback, which needs this runnable
 * back to reach the fragment.
 */
package cn.com.cymevan.epumping.staff.projectmanage

import cn.com.cymevan.epumping.staff.constants.APIConstants
import cn.com.cymevan.epumping.staff.utils.Util

import com.selvenor.app.LoadingFragment

import java.io.File

import org.xutils.http.RequestParams
import org.xutils.x

internal class InsertProjectOrderRunnable(val taskFragment: MaintenanceTaskFragment,
                                          private val file: File) : LoadingFragment.OnUiRunnable {
    override fun run() {
        val url = APIConstants.WORKING_HOURS_HOST + "insertProjectOrder"
        val params = RequestParams(url)
        params.addParameter("pro_Code", taskFragment.maintenancePlanBean?.pro_Code)
        // The stored file name is the project code, not the name of the local file.
        params.addParameter("fileName", taskFragment.maintenancePlanBean?.pro_Code)
        // The type is fixed to .pdf whatever the file holds.
        params.addParameter("fileType", ".pdf")
        params.addParameter("Bytes", Util.fileToBase64(file))
        x.http().post(params, InsertProjectOrderCallback(this, taskFragment.context, LoadingFragment.getInstance(),taskFragment.childFragmentManager))
    }
}
