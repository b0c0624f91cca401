/*
 * Shows a report-signing page for one dispatch, and the dispatch code from the fragment arguments
 * keys every request made here. When data loads, it fires two independent POSTs. One looks up a
 * generated PDF report and enables the PDF link. The other fills the person list adapter. Tapping
 * the PDF link opens a book-file viewer only after a report path has arrived. Tapping confirm
 * posts the adapter's current list back as JSON, then returns to the previous page. The two loads
 * are not ordered against each other, so either may finish first.
 */
package cn.com.cymevan.epumping.staff.projectmanage

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager

import cn.com.cymevan.epumping.staff.R
import cn.com.cymevan.epumping.staff.constants.APIConstants
import cn.com.cymevan.epumping.staff.constants.Constants
import cn.com.cymevan.epumping.staff.fragment.ho.AllhoPDFClass
import cn.com.cymevan.epumping.staff.fragment.staff.MyJobInfoBookFile
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType
import cn.com.cymevan.epumping.staff.projectmanage.adapter.EChockingInspectionPersonAdapter
import cn.com.cymevan.epumping.staff.projectmanage.common.response.EChockingInspectionPersonResponse
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback
import cn.com.cymevan.epumping.staff.utils.Util

import com.selvenor.app.BaseFragment
import com.selvenor.app.LoadingFragment
import com.selvenor.domain.response.HttpResponse
import com.selvenor.utils.AppUtils
import com.selvenor.utils.GsonUtils
import com.selvenor.utils.LogsUtils
import com.google.gson.Gson

import kotlinx.android.synthetic.main.fragment_echocking_sign_report.*

import org.xutils.common.Callback
import org.xutils.http.RequestParams
import org.xutils.x

class EChockingSignReportFragment : BaseFragment(R.layout.fragment_echocking_sign_report) {

    companion object {

        const val TAG = "EChockingSignReportFragment"

        /**
         * 页面类型
         */
        const val PAGE_TYPE = 1
    }

    /**
     * Read once in onCreate from the "DispatchCode" argument and sent as str_DisPatchCode,
     * DispatchCode and PGCode in the three requests; it stays null if the argument is missing.
     */
    private var dispatchCode: String? = null
    /**
     * Stays null until getReport receives a state of 1; the PDF click handler checks it, so taps
     * before then do nothing.
     */
    private var pdfname: String? = null

    /**
     * Built with PAGE_TYPE, the same value sent as Type in both list requests; its list is what
     * confirm serializes back to the server.
     */
    private val adapter = EChockingInspectionPersonAdapter(PAGE_TYPE)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            dispatchCode = it.getString("DispatchCode")
        }
    }

    override fun updateTitle() {
        MainFragmentActivity.Builder(activity as MainFragmentActivity).run {
            setTitleTxt("报告签字")
            create().show()
        }
    }

    override fun initView() {

        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
    }

    override fun initListener() {
        txtPdf.setOnClickListener {
            if (pdfname != null) {
                val bundle2 = Bundle()
                // The path gets the literal prefix "1", so a pdfFileSrc of "a.pdf" is passed to
                // the viewer as "1a.pdf".
                bundle2.putString("bookfile", "1" + pdfname)
                val bookFile = MyJobInfoBookFile()
                bookFile.arguments = bundle2
                (activity as MainFragmentActivity).replaceFragment(bookFile, StackAnimType.LEFT)
            }
        }
        txtConfirm.setOnClickListener {
            insertAppointmentRecord()
        }
    }

    override fun initData() {
        //获取报告路径
        getReport()
        //获取数据
        getProjectPerson()
    }


    private fun getReport() {
        val url = "${Constants.APP_IP_Ho}getReport"
        val params = RequestParams(url)
        params.addBodyParameter("type", "HR")
        params.addBodyParameter("str_DisPatchCode", dispatchCode)

        x.http().post(params, object : Callback.CommonCallback<String> {
            override fun onSuccess(result: String) {
                LogsUtils.longLog(TAG, "onSuccess = $result")
                // Parsed by hand here instead of through HttpResponseCallback; only state 1 stores
                // the path and enables the link, while any other state shows the empty label and
                // disables it.
                val apdfc = Gson().fromJson<AllhoPDFClass>(result, AllhoPDFClass::class.java)
                if (apdfc.state == 1) {
                    pdfname = apdfc.value.pdfFileSrc
                    txtPdf.text = "已生成"
                    txtPdf.isEnabled = true
                } else {
                    txtPdf.text = "暂无"
                    txtPdf.isEnabled = false
                }
            }

            override fun onCancelled(cex: Callback.CancelledException) {
                Util.showAlterDialog(activity, "网络异常", false)
            }

            override fun onError(ex: Throwable, isOnCallback: Boolean) {
            }

            override fun onFinished() {
            }
        })
    }

    private fun getProjectPerson() {
        val url = APIConstants.API_ECHOCKING_DISPATCH + "getProjectPerson"
        val params = RequestParams(url)

        params.addParameter("token", Constants.USER.token)
        params.addParameter("DispatchCode", dispatchCode)
        params.addParameter("Type", PAGE_TYPE)
        params.addParameter("ReportType", 0)

        LogsUtils.longLog(TAG, " url = $url")
        x.http().post(params,
                object : HttpResponseCallback<EChockingInspectionPersonResponse>(
                        context, LoadingFragment.getInstance(), childFragmentManager) {
                    // A null response or a null value leaves the adapter unchanged.
                    override fun onResponse(t: EChockingInspectionPersonResponse?) {
                        t?.let {
                            it.value?.let { list ->
                                adapter.setList(list)
                            }
                        }
                    }
                })
    }


    private fun insertAppointmentRecord() {
        val url = APIConstants.API_ECHOCKING_DISPATCH + "insertEC_AppointmentRecord"
        val params = RequestParams(url)

        params.addParameter("token", Constants.USER.token)
        params.addParameter("PGCode", dispatchCode)
        params.addParameter("Type", PAGE_TYPE)
        params.addParameter("ReservationTime", "null")
        // Serializes the adapter's mList as it stands when confirm is tapped, so it carries
        // whatever getProjectPerson last put there.
        params.addParameter("jsondata", GsonUtils.toJsonString(adapter.mList))

        LogsUtils.longLog(TAG, " url = $url")
        x.http().post(params,
                object : HttpResponseCallback<HttpResponse>(
                        context, LoadingFragment.getInstance(), childFragmentManager) {
                    // Runs without inspecting t, so the success toast and the return to the
                    // previous page follow whenever this callback is delivered.
                    override fun onResponse(t: HttpResponse?) {
                        AppUtils.showToast(context, "递交成功")
                        (activity as MainFragmentActivity).prePage()
                    }
                })
    }
}
