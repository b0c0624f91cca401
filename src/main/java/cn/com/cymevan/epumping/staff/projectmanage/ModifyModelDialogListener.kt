/*
 * When its dialog button is pressed, posts updateEPDevice with the user token, the task's plan
 * code and the chosen device number. ModifyModelCallback then shows a toast and reloads the plan.
 */
package cn.com.cymevan.epumping.staff.projectmanage

import android.content.DialogInterface
import android.util.Log

import cn.com.cymevan.epumping.staff.constants.APIConstants
import cn.com.cymevan.epumping.staff.constants.Constants

import org.xutils.http.RequestParams
import org.xutils.x

internal class ModifyModelDialogListener(val taskFragment: MaintenanceTaskFragment, private val deviceNumber: String) : DialogInterface.OnClickListener {
    /**
     * Neither dialog nor which is read, so any button bound to this listener sends the update.
     */
    override fun onClick(dialog : DialogInterface?, which : Int) {
        val url = APIConstants.WORKING_HOURS_HOST + "updateEPDevice"
        val params = RequestParams(url)
        params.addParameter("token", Constants.USER.token)
        params.addParameter("MaintenancePlanCode", taskFragment.maintenancePlanBean?.maintenancePlanCode)
        params.addParameter("EPDeviceNumber", deviceNumber)
         Log.i("modifi","MaintenancePlanCode=" + taskFragment.maintenancePlanBean?.maintenancePlanCode + ", EPDeviceNumber=" + deviceNumber)
        x.http().post(params, ModifyModelCallback(this, taskFragment.context))
    }
}
