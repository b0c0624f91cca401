/*
 * Shows the finished-product inspection checklist for one project and submits the inspector's
 * results. The project arrives as a fragment argument in onCreate, and onResume posts its code
 * with the user token to getTestRecordItem, then hands the returned value to the
 * FinishChecklistAutoLayout. On confirm, the filled bean is read back from that layout, given the
 * conclusion and remark, and posted to insertTestRecordItem. When that post succeeds, the server
 * is asked to create the report and the app returns to the previous page. The app-bar text button
 * fetches the same record again and opens its file path in MyJobInfoBookFile when the path names a
 * PDF.
 */
package cn.com.cymevan.epumping.staff.projectmanage

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import cn.com.cymevan.epumping.staff.R
import cn.com.cymevan.epumping.staff.constants.APIConstants
import cn.com.cymevan.epumping.staff.constants.Constants
import cn.com.cymevan.epumping.staff.examactivity.Class.GsonCase
import cn.com.cymevan.epumping.staff.fragment.staff.MyJobInfoBookFile
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType
import cn.com.cymevan.epumping.staff.index.common.inter.AppBarEventManager
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.FinishCheckValueBean
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.ProjectListBean
import cn.com.cymevan.epumping.staff.projectmanage.common.response.FinishCheckResponse
import cn.com.cymevan.epumping.staff.projectmanage.widget.FinishChecklistAutoLayout
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback
import cn.com.cymevan.epumping.staff.utils.Util

import com.selvenor.app.BaseFragment
import com.selvenor.app.LoadingFragment
import com.selvenor.domain.response.HttpResponse
import com.selvenor.utils.AppUtils
import com.selvenor.utils.GsonUtils
import com.selvenor.utils.LogsUtils
import com.google.gson.Gson

import org.xutils.common.Callback
import org.xutils.http.RequestParams
import org.xutils.x

/**
 * Every network call here posts to a path under APIConstants.API_MAINTENANCE_PLAN, and all but the
 * report-creation call also send Constants.USER.token.
 */
class InspectionReportFragment : BaseFragment(R.layout.fragment_finish_checklist) {
    /**
     * Set once in onCreate and read by every request builder for pro_Code and the other project
     * fields.
     */
    private var projectListBean: ProjectListBean? = null
    /**
     * Holds the file path from the latest ReadCheckReport response, which decides whether the
     * viewer opens.
     */
    private var reportName: String? = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast is to a non-null type, so a caller must put a ProjectListBean under the key
        // "ProjectListBean"; if it is missing, the cast throws during creation.
        projectListBean = arguments?.getSerializable("ProjectListBean") as ProjectListBean
    }

    /**
     * Sets the title (finished-product inspection) and a right-hand text button (view report) that
     * triggers ReadCheckReport.
     */
    override fun updateTitle() {
        val builder = MainFragmentActivity.Builder(activity as MainFragmentActivity)
        builder.setTitleTxt("成品检验")
        builder.setRightTxt("查看报告")
        builder.setOnAppBarEventListener(object : AppBarEventManager() {
                override fun onTxtRightClick() {
                    super.onTxtRightClick()
                    // Runs on each tap, so the record is fetched fresh each time instead of
                    // reusing earlier data.
                    ReadCheckReport()
                }
            })
        builder.create().show()
    }

    /**
     * The confirm button is the only submit path wired up here; it depends on the checklist layout
     * having been filled by getComprehensiveChecklist.
     */
    override fun initListener() {
        view!!.findViewById<TextView>(R.id.txtConfirm).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // If the layout has no assembled bean yet, for example before the first response
                // arrives, the click returns and nothing is sent.
                val data_all: FinishCheckValueBean = view!!.findViewById<FinishChecklistAutoLayout>(R.id.finishChecklistAutoLayout).data_All ?: return
                    data_all.Record.apply {
                    // Maps the three conclusion buttons to "0", "1" and "2"; with no button
                    // checked the id is -1, no branch matches, and CONCLUSION keeps whatever value
                    // the server sent.
                    when (view!!.findViewById<RadioGroup>(R.id.rdgFinalConclusion).getCheckedRadioButtonId()) {
                        R.id.finalCheck_con -> CONCLUSION = "0"
                        R.id.finalCheck_con1 -> CONCLUSION = "1"
                        R.id.finalCheck_con2 -> CONCLUSION = "2"
                    }
                    // The remark is always overwritten with the edit text, so an empty field sends
                    // an empty string.
                    this.REMARK = view!!.findViewById<EditText>(R.id.etxtRemark).text.toString()
                }
                    data_all.let {
                        // Submission is asynchronous; leaving the page and creating the report
                        // happen in the upload callback, not here.
                        upCheckResultlist(it)
                    }
            }
        })
    }

    override fun initData() {}
    /**
     * Reloads on every resume, including the return from the report viewer, so the layout is
     * refilled from the server each time.
     */
    override fun onResume() {
        super.onResume()
        // Guards the request, because the path below reads pro_Code from this bean.
        if (projectListBean != null)
        getComprehensiveChecklist()
    }
    /**
     * Loads the checklist items and any saved record for the project. The layout receives data
     * only when both the response and its value are non-null; otherwise the view is left
     * unchanged.
     */
    private fun getComprehensiveChecklist() {
        val url: String = APIConstants.API_MAINTENANCE_PLAN + "getTestRecordItem"
        val params = RequestParams(url)
        params.addParameter("pro_Code", projectListBean?.pro_Code)
        params.addParameter("token", Constants.USER.token)
        // The callback is given the child fragment manager together with LoadingFragment, and its
        // onResponse runs on the result.
        x.http().post(params, object : HttpResponseCallback<FinishCheckResponse>(context, LoadingFragment.getInstance(), childFragmentManager) {
            override fun onResponse(result: FinishCheckResponse?) {
                result?.let { response ->
                    response.value?.let { value ->
                        this@InspectionReportFragment.view!!.findViewById<FinishChecklistAutoLayout>(R.id.finishChecklistAutoLayout).setAdapterData(value)
                    }

                }
            }
        })
    }
    /**
     * Sends the completed checklist, then chains report creation and navigation on success.
     */
    private fun upCheckResultlist(json_Data: FinishCheckValueBean) {
        val url = APIConstants.API_MAINTENANCE_PLAN + "insertTestRecordItem"
        val params =RequestParams(url)
        params.addParameter("token", Constants.USER.token)
        // The single bean is wrapped in brackets so the server receives a one-element JSON array,
        // for example [{"Record":{...}}].
        params.addParameter("jsonData","[" + GsonUtils.toJsonString(json_Data) + "]")
        // Logs only the serialized checklist, not the request that carries the token.
        LogsUtils.longLog("j------",GsonUtils.toJsonString(json_Data))
        x.http().post(params, object : HttpResponseCallback<HttpResponse>(context, LoadingFragment.getInstance(), childFragmentManager) {
            override fun onResponse(result: HttpResponse?) {
                // Runs for any result handed to onResponse; the shown code does not inspect the
                // HttpResponse contents.
                AppUtils.showToast(context, "提交成功")
                // Report creation is started before prePage, so its callback fires after this
                // fragment has left the screen.
                MakeCheckReport(projectListBean?.pro_Code)
                (activity as MainFragmentActivity).prePage()
            }
        })
    }
    /**
     * Asks the server to build the inspection report for a project code and shows the server's
     * message as a toast. No token is sent, and the user receives no feedback on errors or
     * cancellation.
     */
    private fun MakeCheckReport(pro_Code: String?) {
        // The application context is captured up front because the fragment may already be
        // detached when the response arrives, which would leave context null.
        val appContext = context?.applicationContext
        val url = APIConstants.API_MAINTENANCE_PLAN + "CreateReport"
        val params: RequestParams? = RequestParams(url)
        params!!.addParameter("pro_Code", pro_Code)
        x.http().post(
            params,
            object : Callback.CommonCallback<String> {
                override fun onSuccess(result: String) {
                    // If no context was available when the request started, the response is
                    // dropped silently.
                    val toastContext = appContext ?: return
                    val gson = Gson()
                    // A state of 0 shows errMsg and a state of 1 shows value; any other state
                    // shows nothing. For example, {"state":1,"value":"ok"} produces a toast
                    // reading "ok".
                    if (gson.fromJson(result, GsonCase::class.java).state == 0) {
                        Toast.makeText(toastContext, "" + gson.fromJson(result, GsonCase::class.java).errMsg.toString(), Toast.LENGTH_SHORT).show()
                    } else if (gson.fromJson(result, GsonCase::class.java).state == 1) {
                        Toast.makeText(toastContext, "" + gson.fromJson(result, GsonCase::class.java).value.toString(), Toast.LENGTH_SHORT).show()
                    }
                }
                override fun onError(ex: Throwable, isOnCallback: Boolean) {}
                override fun onCancelled(cex: Callback.CancelledException) {}
                override fun onFinished() {}
            })
    }
    /**
     * Fetches the saved record again through the same endpoint as the checklist load, and uses
     * only Record.FilePath from it.
     */
    private fun ReadCheckReport() {
        val url = APIConstants.API_MAINTENANCE_PLAN + "getTestRecordItem"
        val params: RequestParams = RequestParams(url)
        params.addParameter("pro_Code", projectListBean?.pro_Code)
        params.addParameter("token", Constants.USER.token)
        x.http().post(params, object : HttpResponseCallback<FinishCheckResponse>(context, LoadingFragment.getInstance(), childFragmentManager) {

            override fun onResponse(result: FinishCheckResponse?) {
                result?.let { response ->
                    response.value?.let { value ->
                        reportName = value.Record.FilePath
                        // A null path means no report exists yet, so an alert says none is
                        // available and to check later.
                        if (reportName != null) {
                            // This is a substring test. "x/report.pdf" opens the viewer, while
                            // "x/report.docx" shows the format-error alert.
                            if (reportName.toString().contains(".pdf")) {
                                val bundle = Bundle()
                                // The viewer receives the path under the key "bookfile", with "3"
                                // placed directly in front of it, so "a.pdf" arrives as "3a.pdf".
                                bundle.putString("bookfile", "3" + reportName)
                                val classFragment: MyJobInfoBookFile = MyJobInfoBookFile()
                                classFragment.arguments = bundle
                                (activity as MainFragmentActivity).replaceFragment(classFragment, StackAnimType.LEFT)
                            } else {
                                Util.showAlterDialog(
                                    activity, "格式错误 ",
                                    false
                                );
                            }
                        } else {
                            Util.showAlterDialog(
                                activity, "暂无,稍后查看",
                                false
                            );
                        }
                    }

                }
            }})}
    override fun initView() {}
    /**
     * Builds and posts a flat qualified/unqualified form from fixed radio groups and edit texts.
     * Only the final conclusion is required; it is checked first, and an unchecked group shows a
     * toast asking for a complete form and stops.
     */
    private fun insertServiceFinishedProductTestRecord() {
        when ((view!!.findViewById<View>(R.id.rdgFinalConclusion) as RadioGroup).getCheckedRadioButtonId()) {
            -1 -> {
                toast("请填写完整表单")
                return
            }
        }
        // This RequestParams has no URL and serves only to collect key-value pairs, which are
        // later serialized with toJSONString.
        val params = RequestParams()
        params.addParameter("pro_Code", projectListBean?.pro_Code)
        params.addParameter("pro_Name", projectListBean?.pro_Name)

        params.addParameter("pro_ManagerName", projectListBean?.pro_ManagerName)
        params.addParameter("pro_ManagerCode", projectListBean?.pro_ManagerCode)

        // The construction name and code are filled from the project's principal fields.
        params.addParameter("pro_ConstructionName", projectListBean?.pro_PrincipalName)
        params.addParameter("pro_ConstructionCode", projectListBean?.pro_PrincipalCode)

        // Each yes/no group sends "true" or "false". A group with nothing checked matches no
        // branch, and its key is left out of the JSON entirely.
        when ((view!!.findViewById<View>(R.id.rdgCheckWorkloadConfirmation) as RadioGroup).getCheckedRadioButtonId()) {
            R.id.rdoCheckWorkloadConfirmationQualified -> params.addParameter("CheckWorkloadConfirmation", "true")
            R.id.rdoCheckWorkloadConfirmationUnqualified -> params.addParameter("CheckWorkloadConfirmation", "false")
        }

        when ((view!!.findViewById<View>(R.id.rdgSiteCleaning) as RadioGroup).getCheckedRadioButtonId()) {
            R.id.rdoSiteCleaningQualified -> params.addParameter("SiteCleaning", "true")
            R.id.rdoSiteCleaningUnqualified -> params.addParameter("SiteCleaning", "false")
        }
        when ((view!!.findViewById<View>(R.id.rdgIsLeakageProcessing) as RadioGroup).getCheckedRadioButtonId()) {
            R.id.rdoIsLeakageProcessingQualified -> params.addParameter("IsLeakageProcessing", "true")
            R.id.rdoIsLeakageProcessingUnqualified -> params.addParameter("IsLeakageProcessing", "false")
        }
        when ((view!!.findViewById<View>(R.id.rdgSurfaceCorrosionProtection) as RadioGroup).getCheckedRadioButtonId()) {
            R.id.rdoSurfaceCorrosionProtectionQualified -> params.addParameter("SurfaceCorrosionProtection", "true")
            R.id.rdoSurfaceCorrosionProtectionUnqualified -> params.addParameter("SurfaceCorrosionProtection", "false")
        }
        when ((view!!.findViewById<View>(R.id.rdgPumpOilingSign) as RadioGroup).getCheckedRadioButtonId()) {
            R.id.rdoPumpOilingSignQualified -> params.addParameter("PumpOilingSign", "true")
            R.id.rdoPumpOilingSignUnqualified -> params.addParameter("PumpOilingSign", "false")
        }
        when ((view!!.findViewById<View>(R.id.rdgSpareParts) as RadioGroup).getCheckedRadioButtonId()) {
            R.id.rdoSparePartsQualified -> params.addParameter("SpareParts", "true")
            R.id.rdoSparePartsUnqualified -> params.addParameter("SpareParts", "false")
        }
        when ((view!!.findViewById<View>(R.id.rdgMaintenanceItemNumberSign) as RadioGroup).getCheckedRadioButtonId()) {
            R.id.rdoMaintenanceItemNumberSignQualified -> params.addParameter("MaintenanceItemNumberSign", "true")
            R.id.rdoMaintenanceItemNumberSignUnqualified -> params.addParameter("MaintenanceItemNumberSign", "false")
        }
        when ((view!!.findViewById<View>(R.id.rdgPumpRotorDynamicFlexibility) as RadioGroup).getCheckedRadioButtonId()) {
            R.id.rdoPumpRotorDynamicFlexibilityQualified -> params.addParameter("PumpRotorDynamicFlexibility", "true")
            R.id.rdoPumpRotorDynamicFlexibilityUnqualified -> params.addParameter("PumpRotorDynamicFlexibility", "false")
        }
        when ((view!!.findViewById<View>(R.id.rdgMonitoringDataSheet) as RadioGroup).getCheckedRadioButtonId()) {
            R.id.rdoMonitoringDataSheetQualified -> params.addParameter("MonitoringDataSheet", "true")
            R.id.rdoMonitoringDataSheetUnqualified -> params.addParameter("MonitoringDataSheet", "false")
        }

        when ((view!!.findViewById<View>(R.id.rdgAntisepticCheckRecord) as RadioGroup).getCheckedRadioButtonId()) {
            R.id.rdoAntisepticCheckRecordQualified -> params.addParameter("AntisepticCheckRecord", "true")
            R.id.rdoAntisepticCheckRecordUnqualified -> params.addParameter("AntisepticCheckRecord", "false")
        }

        when ((view!!.findViewById<View>(R.id.rdgInspectionCheckRecord) as RadioGroup).getCheckedRadioButtonId()) {
            R.id.rdoInspectionCheckRecordQualified -> params.addParameter("InspectionCheckRecord", "true")
            R.id.rdoInspectionCheckRecordUnqualified -> params.addParameter("InspectionCheckRecord", "false")
        }

        when ((view!!.findViewById<View>(R.id.rdgMaintenancePlan) as RadioGroup).getCheckedRadioButtonId()) {
            R.id.rdoMaintenancePlanQualified -> params.addParameter("MaintenancePlan", "true")
            R.id.rdoMaintenancePlanUnqualified -> params.addParameter("MaintenancePlan", "false")
        }

        when ((view!!.findViewById<View>(R.id.rdgTechnicalSolutions) as RadioGroup).getCheckedRadioButtonId()) {
            R.id.rdoTechnicalSolutionsQualified -> params.addParameter("TechnicalSolutions", "true")
            R.id.rdoTechnicalSolutionsUnqualified -> params.addParameter("TechnicalSolutions", "false")
        }

        when ((view!!.findViewById<View>(R.id.rdgConstructionPlan) as RadioGroup).getCheckedRadioButtonId()) {
            R.id.rdoConstructionPlanQualified -> params.addParameter("ConstructionPlan", "true")
            R.id.rdoConstructionPlanUnqualified -> params.addParameter("ConstructionPlan", "false")
        }

        when ((view!!.findViewById<View>(R.id.rdgPumpTestReport) as RadioGroup).getCheckedRadioButtonId()) {
            R.id.rdoPumpTestReportQualified -> params.addParameter("PumpTestReport", "true")
            R.id.rdoPumpTestReportUnqualified -> params.addParameter("PumpTestReport", "false")
        }

        when ((view!!.findViewById<View>(R.id.rdgDynamicBalanceReport) as RadioGroup).getCheckedRadioButtonId()) {
            R.id.rdoDynamicBalanceReportQualified -> params.addParameter("DynamicBalanceReport", "true")
            R.id.rdoDynamicBalanceReportUnqualified -> params.addParameter("DynamicBalanceReport", "false")
        }

        when ((view!!.findViewById<View>(R.id.rdgUltrasonicFlawDetectionReport) as RadioGroup).getCheckedRadioButtonId()) {
            R.id.rdoUltrasonicFlawDetectionReportQualified -> params.addParameter("UltrasonicFlawDetectionReport", "true")
            R.id.rdoUltrasonicFlawDetectionReportUnqualified -> params.addParameter("UltrasonicFlawDetectionReport", "false")
        }

        when ((view!!.findViewById<View>(R.id.rdgColoringFlawDetectionReport) as RadioGroup).getCheckedRadioButtonId()) {
            R.id.rdoColoringFlawDetectionReportQualified -> params.addParameter("ColoringFlawDetectionReport", "true")
            R.id.rdoColoringFlawDetectionReportUnqualified -> params.addParameter("ColoringFlawDetectionReport", "false")
        }

        // The three accumulated-unqualified counts are sent as raw text. An empty field sends "",
        // with no numeric check.
        params.addParameter("UnqualifiedAccumulationCR", ((view!!.findViewById<View>(R.id.etxtCR) as EditText)).getText().toString())
        params.addParameter("UnqualifiedAccumulationMA", ((view!!.findViewById<View>(R.id.etxtMA) as EditText)).getText().toString())
        params.addParameter("UnqualifiedAccumulationMI", ((view!!.findViewById<View>(R.id.etxtMI) as EditText)).getText().toString())

        // In this form, qualified maps to "0", unqualified to "1" and no conclusion to "2"; the
        // required check above guarantees one of them is present.
        when ((view!!.findViewById<View>(R.id.rdgFinalConclusion) as RadioGroup).getCheckedRadioButtonId()) {
            R.id.rdoFinalConclusionNotConclusion -> params.addParameter("FinalConclusion", "2")
            R.id.rdoFinalConclusionQualified -> params.addParameter("FinalConclusion", "0")
            R.id.rdoFinalConclusionUnqualified -> params.addParameter("FinalConclusion", "1")
        }

        params.addParameter("Remarks", ((view!!.findViewById<EditText>(R.id.etxtRemarks)).getText().toString()))

        val url: String = APIConstants.API_MAINTENANCE_PLAN + "insertService_FinishedProductTestRecord"
        val params2 = RequestParams(url)
        params2.addParameter("token", Constants.USER.token)
        // Sends a null pro_code when no project is loaded, rather than failing.
        params2.addParameter("pro_code", if (projectListBean?.pro_Code == null) null else projectListBean!!.pro_Code)
        // The collected form is wrapped as a one-element JSON array, the same shape as in
        // upCheckResultlist.
        params2.addParameter("jsonData", "[" + params.toJSONString() + "]")
        // logs only the form data, not the request carrying the token
        LogsUtils.longLog("JsonBody", params.toJSONString())
        // On success, this follows the same sequence as the checklist submit: toast, start report
        // creation, then pop the page.
        x.http().post(params2, object : HttpResponseCallback<HttpResponse>(context, LoadingFragment.getInstance(), childFragmentManager) {
            override fun onResponse(result: HttpResponse?) {
               AppUtils.showToast(context,"提交成功")
              MakeCheckReport(projectListBean?.pro_Code)
                (activity as MainFragmentActivity).prePage()
            }
        })
    }
}
