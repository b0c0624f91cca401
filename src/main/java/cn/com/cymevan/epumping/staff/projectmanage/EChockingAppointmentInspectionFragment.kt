/*
 * Shows the project's usual personnel for one dispatch code, lets the user pick an appointment
 * date, and submits an inspection appointment with that personnel list. The dispatch code is read
 * from the arguments in onCreate and is then shared by the personnel fetch, the submit request and
 * the record page opened from the app bar. The personnel fetch runs from initData and fills the
 * adapter. On submit, the chosen date text and the adapter's current list are posted, and on a
 * response the fragment returns to the previous page.
 */
package cn.com.cymevan.epumping.staff.projectmanage

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager

import cn.com.cymevan.epumping.staff.R
import cn.com.cymevan.epumping.staff.constants.APIConstants
import cn.com.cymevan.epumping.staff.constants.Constants
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType
import cn.com.cymevan.epumping.staff.index.common.inter.AppBarEventManager
import cn.com.cymevan.epumping.staff.index.common.inter.OnAppBarEventListener
import cn.com.cymevan.epumping.staff.projectmanage.adapter.EChockingInspectionPersonAdapter
import cn.com.cymevan.epumping.staff.projectmanage.common.response.EChockingInspectionPersonResponse
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback

import com.selvenor.app.BaseFragment
import com.selvenor.app.LoadingFragment
import com.selvenor.domain.response.HttpResponse
import com.selvenor.ui.wheelView.DatePickerWidget
import com.selvenor.utils.AppUtils
import com.selvenor.utils.GsonUtils
import com.selvenor.utils.LogsUtils
import com.selvenor.utils.TimeUtil

import kotlinx.android.synthetic.main.fragment_echocking_appointment_inspection.*

import org.xutils.http.RequestParams
import org.xutils.x

class EChockingAppointmentInspectionFragment : BaseFragment(R.layout.fragment_echocking_appointment_inspection) {

    companion object {
        const val TAG = "EChockingAppointmentInspectionFragment"
        /**
         * Used as the adapter's page type and sent as the Type parameter when an appointment is
         * submitted.
         */
        const val PAGE_TYPE = 0
    }

    /**
     * Stays null if the fragment has no arguments or no "DispatchCode" entry, and is then sent as
     * null in every request.
     */
    private var dispatchCode: String? = null

    /**
     * Created with the fragment itself, so it exists before initView attaches it. The same
     * instance's mList is later serialized as the submitted jsondata.
     */
    private val adapter: EChockingInspectionPersonAdapter = EChockingInspectionPersonAdapter(PAGE_TYPE)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, run is skipped and dispatchCode keeps its null value.
        arguments?.run {
            dispatchCode = getString("DispatchCode")
        }
    }

    override fun updateTitle() {
        MainFragmentActivity.Builder(activity as MainFragmentActivity).run {
            setTitleTxt("预约报验")
            setRightTxt("预约记录")
            setOnAppBarEventListener(object : AppBarEventManager(), OnAppBarEventListener {
                override fun onTxtRightClick() {
                    super.onTxtRightClick()

                    // Inside apply, this is the new record fragment, so the outer fragment has to
                    // be named explicitly to pass its own dispatch code on.
                    val fragment = EChockingAppointmentRecordFragment().apply {
                        arguments = Bundle()
                        arguments?.putString("DispatchCode", this@EChockingAppointmentInspectionFragment.dispatchCode)
                    }
                    (activity as MainFragmentActivity).replaceFragment(fragment, StackAnimType.LEFT)
                }
            })
        }.create().show()
    }

    override fun initView() {
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
    }

    override fun initListener() {
        // The picker starts at the current date, formatted with FORMAT_YYYY_MM_DD. The date chosen
        // is written into txtAppointmentTime, and that text is what insertAppointmentRecord checks
        // and sends.
        DatePickerWidget(activity, 5, true, TimeUtil.currentTime(TimeUtil.FORMAT_YYYY_MM_DD), TimeUtil.FORMAT_YYYY_MM_DD).run {
            setOnDateSelectedListener { index, date ->
                txtAppointmentTime.text = date
            }
            // One picker is built here, and each tap on the time field shows that same instance
            // again.
            txtAppointmentTime.setOnClickListener {
                show()
            }
        }

        txtConfirm.setOnClickListener {
            insertAppointmentRecord()
        }
    }

    override fun initData() {
        getProjectPerson()
    }


    /**
     * 获取项目上常用人员集合
     */
    private fun getProjectPerson() {
        val url = APIConstants.API_ECHOCKING_DISPATCH + "getProjectPerson"
        val postBody = RequestParams(url).apply {
            addParameter("token", Constants.USER.token)
            addParameter("DispatchCode", dispatchCode)
            // Type and ReportType are fixed at 0 for this fetch.
            addParameter("Type", 0)
            addParameter("ReportType", 0)
        }

        LogsUtils.longLog(TAG, " url = $url")
        LogsUtils.longLog(TAG, " postBody = ${postBody.toJSONString()}")

        x.http().post(postBody, object : HttpResponseCallback<EChockingInspectionPersonResponse>(context, LoadingFragment.getInstance(), childFragmentManager) {
            override fun onResponse(result: EChockingInspectionPersonResponse?) {
                // If the result or its value is null, the adapter keeps its current list.
                result?.value?.run {
                    adapter.setList(this)
                }
            }
        })
    }


    /**
     * 提交预约记录
     */
    private fun insertAppointmentRecord() {
        // Only checks that the field is empty, not the date format. With no date picked, the user
        // gets a toast and no request is sent.
        if (txtAppointmentTime.text.toString().isEmpty()) {
            AppUtils.showToast(context, "请选择预约时间")
            return
        }

        val url = APIConstants.API_ECHOCKING_DISPATCH + "insertEC_AppointmentRecord"
        val postBody = RequestParams(url).apply {
            addParameter("token", Constants.USER.token)
            // The dispatch code goes under the key PGCode here, while the fetch sends it as
            // DispatchCode.
            addParameter("PGCode", dispatchCode)
            addParameter("Type", PAGE_TYPE)
            addParameter("ReservationTime", txtAppointmentTime.text.toString())
            // Sends the adapter's whole current list as JSON.
            addParameter("jsondata", GsonUtils.toJsonString(adapter.mList))
        }

        LogsUtils.longLog(TAG, " url = $url")
        LogsUtils.longLog(TAG, " postBody = ${postBody.toJSONString()}")

        x.http().post(postBody, object : HttpResponseCallback<HttpResponse>(context, LoadingFragment.getInstance(), childFragmentManager) {
            override fun onResponse(result: HttpResponse?) {
                // The toast and the move back to the previous page happen on any response, without
                // reading the result's contents.
                AppUtils.showToast(context, "发送成功")
                (activity as MainFragmentActivity).prePage()
            }
        })
    }


}
