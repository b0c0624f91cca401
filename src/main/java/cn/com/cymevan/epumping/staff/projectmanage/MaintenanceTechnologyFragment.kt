/*
 * Hosts two child pages, a maintenance-task page and a device-details page, stacked in one
 * container and switched with a radio group. onCreate reads the project bean from the arguments
 * and, when its code is non-null, starts two independent posts. The first hands its first plan
 * entry to the task page and the entry's device number to the details page. The second stores its
 * value in Constants.WXPOWER. Activity results go to both pages.
 */
package cn.com.cymevan.epumping.staff.projectmanage

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.util.Log
import android.view.inputmethod.InputMethodManager

import cn.com.cymevan.epumping.staff.R
import cn.com.cymevan.epumping.staff.constants.APIConstants
import cn.com.cymevan.epumping.staff.constants.Constants
import cn.com.cymevan.epumping.staff.examactivity.Class.GsonCasebollen
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.ProjectListBean
import cn.com.cymevan.epumping.staff.projectmanage.common.response.ServiceMaintenancePlanResponse
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback

import com.selvenor.app.BaseFragment

import com.google.gson.Gson

import kotlinx.android.synthetic.main.fragment_maintenance_technology.*

import org.xutils.common.Callback
import org.xutils.http.RequestParams
import org.xutils.x

class MaintenanceTechnologyFragment : BaseFragment(R.layout.fragment_maintenance_technology) {

    /**
     * Both pages are created once with this fragment, so the network callbacks can fill them in
     * before either is shown.
     */
    private val maintenanceTaskFragment = MaintenanceTaskFragment()
    private val deviceDetailsFragment = DeviceDetailsFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast is to a non-null type, so a missing bundle or "ProjectListBean" key throws
        // here.
        val projectListBean = arguments?.getSerializable("ProjectListBean") as ProjectListBean
        // The task page receives the same Bundle, so it sees the same project bean.
        maintenanceTaskFragment.arguments = arguments
        projectListBean.pro_Code?.let {
            getMaintenancePlan(it)
        }
        projectListBean.pro_Code?.let {
            checkPower(it)
        }
        deviceDetailsFragment.isNotUpdateTitle = true
    }

    override fun updateTitle() {
        val builder = MainFragmentActivity.Builder(activity as MainFragmentActivity)
        builder.setTitleTxt("维修工艺")
        builder.create().show()
    }

    override fun initView() {
        // Both pages must be in frame_page before any show or hide transaction, so initFragment
        // runs first and the task page is then shown with its button checked.
        initFragment()
        replaceFragment(maintenanceTaskFragment)
        rdoMaintenanceTask.isChecked = true
    }

    override fun initListener() {

        rdgMaintenanceTechnology.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rdoDeviceDetails -> {
                    replaceFragment(deviceDetailsFragment)
                }
                R.id.rdoMaintenanceTask -> {
                    replaceFragment(maintenanceTaskFragment)
                }
            }
        }
    }

    override fun initData() {

    }

    private fun initFragment() {
        // Child transactions need this fragment to be attached, so before that nothing is done.
        if (!isAdded) {
            return
        }
        val transaction = childFragmentManager.beginTransaction()
        // Anything already in frame_page is removed in the same transaction, so repeated calls
        // leave exactly these two pages stacked there.
        childFragmentManager.fragments.filter { it.id == R.id.frame_page }.forEach { transaction.remove(it) }
        transaction
            .add(R.id.frame_page, maintenanceTaskFragment)
            .add(R.id.frame_page, deviceDetailsFragment)
            .commit()
    }

    private fun replaceFragment(fragment: Fragment) {
        // Both pages are hidden in one commit and the chosen one shown in a later commit, so only
        // the chosen page ends up visible.
        hideFragment()
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The keyboard is closed on every switch so input from one page does not stay open over
        // the other.
        imm.hideSoftInputFromWindow(activity?.window?.decorView?.windowToken, 0)
        if (!isAdded) {
            return
        }
        childFragmentManager.beginTransaction()
            .show(fragment)
            .commit()
    }

    private fun hideFragment() {
        if (!isAdded) {
            return
        }
        childFragmentManager.beginTransaction()
            .hide(maintenanceTaskFragment)
            .hide(deviceDetailsFragment)
            .commit()
    }

    private fun getMaintenancePlan(proCode: String) {
        val url = APIConstants.API_MAINTENANCE_PLAN + "getService_MaintenancePlan"
        val params = RequestParams(url)
        params.addParameter("pro_Code", proCode)
        Log.i("x_log", "url: $url")
        Log.i("x_log", "postBody: ${params.toJSONString()}")
        x.http().post(params, object : HttpResponseCallback<ServiceMaintenancePlanResponse>(context) {
            override fun onResponse(response: ServiceMaintenancePlanResponse?) {
                Log.i("x_log", "postBody: $response")
                val value = response?.value ?: throw NullPointerException()
                // An empty list leaves both pages untouched, and only entry 0 is used; its device
                // number is forwarded only when non-null.
                if (value.isEmpty()) return
                maintenanceTaskFragment.maintenancePlanBean = value[0]
                value[0].EPDeviceNumber?.let {
                    deviceDetailsFragment.setEPDeviceNumber(it)
                }
            }
        })
    }

    private fun checkPower(proCode: String) {
        val url = APIConstants.WORKING_HOURS_HOST + "psnInPro"
        val params = RequestParams(url)
        params.addParameter("pro_Code", proCode)
        params.addParameter("token", Constants.USER.token)
        x.http().post(params, object : Callback.CommonCallback<String> {

            override fun onSuccess(result: String) {
                // The raw string is parsed into GsonCasebollen, and its value overwrites the
                // global Constants.WXPOWER; failures are only logged.
                val gson = Gson().fromJson(result, GsonCasebollen::class.java)
                Log.i("mmmmmmmmwwwwwwr", "onSuccess:rrrrrr $result")
                Constants.WXPOWER = gson.value
            }

            override fun onError(ex: Throwable, isOnCallback: Boolean) {
                Log.i("hhhhhhh111111111eeeeee", "onError: $ex$isOnCallback")
            }

            override fun onCancelled(cex: Callback.CancelledException) {
            }

            override fun onFinished() {
            }
        })
    }

    override fun onActivityResult(requestCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, data)
        // Both pages get every result, whichever one is visible or started the request.
        maintenanceTaskFragment.onActivityResult(requestCode, data)
        deviceDetailsFragment.onActivityResult(requestCode, data)
    }
}
