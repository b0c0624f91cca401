/*
 * Shows a project's sign report status and the people assigned to the project, then submits that
 * list for signing. onCreate stores the "ProCode" argument in dispatchCode, and every request
 * sends it. initData starts two separate POSTs. getReport sets pdfname and the state of txtPdf.
 * getProjectPerson fills the adapter. Tapping txtPdf opens MyJobInfoBookFile with pdfname. Tapping
 * confirm serializes adapter.mList, posts it, and then reloads the people list so it matches the
 * server.
 */
package cn.com.cymevan.epumping.staff.projectmanage

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.util.Log

import cn.com.cymevan.epumping.staff.R
import cn.com.cymevan.epumping.staff.constants.APIConstants
import cn.com.cymevan.epumping.staff.constants.Constants
import cn.com.cymevan.epumping.staff.fragment.staff.MyJobInfoBookFile
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType
import cn.com.cymevan.epumping.staff.mode.ProSignPDFClass
import cn.com.cymevan.epumping.staff.projectmanage.adapter.EppInspectionPersonAdapter
import cn.com.cymevan.epumping.staff.projectmanage.common.response.EppInspectionPersonResponse
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback
import cn.com.cymevan.epumping.staff.utils.Util

import com.selvenor.app.BaseFragment
import com.selvenor.app.LoadingFragment
import com.selvenor.domain.response.HttpResponse
import com.selvenor.utils.AppUtils
import com.selvenor.utils.GsonUtils
import com.selvenor.utils.LogsUtils
import com.google.gson.Gson

import kotlinx.android.synthetic.main.fragment_epumping_sign_report.*

import org.xutils.common.Callback
import org.xutils.http.RequestParams
import org.xutils.x

/**
 * 发起签收
 */
class ProFinishSignReportFragment : BaseFragment(R.layout.fragment_epumping_sign_report) {

    companion object {
        const val TAG = "EppSignReportFragment"
        /**
         * Passed to the adapter's constructor when the adapter is built, so every row is created
         * with this page type.
         */
        const val PAGE_TYPE = 3
    }

    /**
     * Null when the "ProCode" argument is absent. It is sent as "proCode" by the two loaders and
     * as "pro_Code" by the submit call.
     */
    private var dispatchCode: String? = null
    private val adapter = EppInspectionPersonAdapter(PAGE_TYPE)

    /**
     * Stays null until getReport receives state 1, so tapping txtPdf does nothing before then.
     */
    private var pdfname: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dispatchCode = arguments?.getString("ProCode")
    }

    override fun updateTitle() {
        MainFragmentActivity.Builder(activity as MainFragmentActivity)
                .setTitleTxt("发起签收").create().show()
    }

    override fun initView() {
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
    }

    override fun initListener() {
        txtPdf.setOnClickListener {
            // Navigation only happens once a report name has been set. The name goes to the next
            // fragment as "bookfile".
            pdfname?.let {
                val name = it
                val bundle = Bundle()
                bundle.putString("bookfile", name)
                val myJobInfoBookFile = MyJobInfoBookFile()
                myJobInfoBookFile.arguments = bundle
                (activity as MainFragmentActivity).replaceFragment(myJobInfoBookFile, StackAnimType.LEFT)
            }
        }

        txtConfirm.setOnClickListener { insertAppointmentRecord() }
    }

    /**
     * The two requests do not depend on each other, so their callbacks can finish in either order.
     */
    override fun initData() {
        getReport()
        getProjectPerson()
    }

    private fun getReport() {
        // Posts the token and project code as body parameters and parses the raw string reply with
        // Gson into ProSignPDFClass.
        val reportUrl = APIConstants.WORKING_HOURS_HOST + "GetSignReport"
        val params = RequestParams(reportUrl)
        params.addBodyParameter("token", Constants.USER.token)
        params.addBodyParameter("proCode", dispatchCode)

        x.http().post<String>(params, object : Callback.CommonCallback<String> {
            override fun onSuccess(result: String) {
                val tag1 = TAG

                LogsUtils.longLog(tag1, "onSuccess = $result")
                val pspdfc = Gson().fromJson(result, ProSignPDFClass::class.java)

                // With state 1 the prefix depends on value.type. For example, type true with
                // report "r" gives "5r" and the label 已签字, while type false gives "4r" and 待签字.
                if (pspdfc.state == 1 && pspdfc.value.type) {
                    pdfname = "5" + pspdfc.value.report
                    txtPdf.text = "已签字"
                    txtPdf.isEnabled = true
                } else if (pspdfc.state == 1 && !pspdfc.value.type) {
                    pdfname = "4" + pspdfc.value.report
                    txtPdf.text = "待签字"
                    txtPdf.isEnabled = true
                } else {
                    // Any state other than 1 shows 暂无 and disables txtPdf, so the click listener
                    // cannot fire.
                    txtPdf.text = "暂无"
                    txtPdf.isEnabled = false
                }

            }

            override fun onError(ex: Throwable, isOnCallback: Boolean) {
            }

            override fun onCancelled(cex: Callback.CancelledException) {
                // A cancelled request shows a network error dialog that is passed false.
                Util.showAlterDialog(activity, "网络异常", false)
            }

            override fun onFinished() {

            }
        })
    }

    private fun getProjectPerson() {
        val url = APIConstants.WORKING_HOURS_HOST + "GetEppProjectPerson"
        val postBody = RequestParams(url)
        postBody.addParameter("token", Constants.USER.token)
        postBody.addParameter("proCode", dispatchCode)
        // Sends Type 0 along with the token and project code.
        postBody.addParameter("Type", 0)
        LogsUtils.longLog(TAG, " url = $url")
        LogsUtils.longLog(TAG, " postBody = ${postBody.toJSONString()}")
        // The callback is given the loading fragment and childFragmentManager. When the response
        // or its value is null, the current adapter list is kept.
        x.http().post(postBody, object : HttpResponseCallback<EppInspectionPersonResponse>(context, LoadingFragment.getInstance(), childFragmentManager) {
            override fun onResponse(t: EppInspectionPersonResponse?) {
                t?.value?.let {
                    adapter.setList(it)
                }
                LogsUtils.longLog("eppppppp", t.toString())

            }
        })
    }


    private fun insertAppointmentRecord() {
        val url = APIConstants.WORKING_HOURS_HOST + "ApplicationsReceived"
        val postBody = RequestParams(url)
        postBody.addParameter("token", Constants.USER.token)
        postBody.addParameter("pro_Code", dispatchCode)
        // Whatever adapter.mList holds at tap time is serialized to JSON and sent as "jsondata".
        postBody.addParameter("jsondata", GsonUtils.toJsonString(adapter.mList))
        LogsUtils.longLog(TAG, " url = $url")
        LogsUtils.longLog(TAG, " postBody = ${postBody.toJSONString()}")
        Log.i("jsonjsonjson", " postBody = ${GsonUtils.toJsonString(adapter.mList)}")


        x.http().post(postBody, object : HttpResponseCallback<HttpResponse>(context, LoadingFragment.getInstance(), childFragmentManager) {
            override fun onResponse(t: HttpResponse?) {

                // The toast appears whenever onResponse is called. Afterwards the list is fetched
                // again so it shows the server's copy.
                AppUtils.showToast(context, "递交成功")

                getProjectPerson()


            }
        })

    }


}
