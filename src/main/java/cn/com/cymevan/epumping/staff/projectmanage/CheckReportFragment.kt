/*
 * Loads and submits the comprehensive checklist for a maintenance project. onCreate reads the
 * project and plan codes from the arguments, and onResume posts pro_Code to fetch the checklist
 * into ComprehensiveChecklistAutoLayout. The confirm button reads that layout's data back and
 * posts it as JSON with the user token, then returns to the previous page. The app bar's right
 * text opens AddSparePartsFragment with both codes. Both that action and the submit are blocked
 * with a toast unless Constants.WXPOWER is true.
 */
package cn.com.cymevan.epumping.staff.projectmanage

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast

import cn.com.cymevan.epumping.staff.R
import cn.com.cymevan.epumping.staff.constants.APIConstants
import cn.com.cymevan.epumping.staff.constants.Constants
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType
import cn.com.cymevan.epumping.staff.index.common.inter.AppBarEventManager
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.ComprehensiveCheckBean
import cn.com.cymevan.epumping.staff.projectmanage.common.response.ComprehensiveCheckListResponse
import cn.com.cymevan.epumping.staff.projectmanage.widget.ComprehensiveChecklistAutoLayout
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback

import com.selvenor.app.BaseFragment
import com.selvenor.app.LoadingFragment
import com.selvenor.domain.response.HttpResponse
import com.selvenor.utils.AppUtils
import com.selvenor.utils.GsonUtils

import org.xutils.http.RequestParams
import org.xutils.x

class CheckReportFragment : BaseFragment(R.layout.fragment_comprehensive_checklist) {
    /**
     * 项目编号
     */
    private var proCode: String? = null

    /**
     * 维修计划编号
     */
    private var maintenancePlanCode: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The argument keys are pro_Code and wxCode. Either stays null if it is missing, and a
        // null proCode disables the load in onResume.
        proCode = arguments?.getString("pro_Code")
        maintenancePlanCode = arguments?.getString("wxCode")
    }

    override fun initData() {
    }

    override fun updateTitle() {
        // Casts the host to MainFragmentActivity, so this fails under any other activity. The
        // builder's settings take effect only at create().show().
        val builder = MainFragmentActivity.Builder(activity as MainFragmentActivity)
        builder.setTitleTxt("综合检查表")
        builder.setRightTxt("添加")
        builder.setOnAppBarEventListener(object : AppBarEventManager() {
            override fun onTxtRightClick() {
                super.onTxtRightClick()
                // Without WXPOWER only a long toast appears and no navigation happens.
                if (!Constants.WXPOWER) {
                    Toast.makeText(
                        activity,
                        "项目相关人员，方可操作", Toast.LENGTH_LONG
                    ).show()
                    return
                }
//              替换备用件添加fragment
                val addSparePartsFragment = AddSparePartsFragment()
                addSparePartsFragment.arguments = Bundle().apply {
                    putString("pro_Code", proCode)
                }
                // Adds wxCode to the same Bundle created just above, so the new fragment gets both
                // keys.
                addSparePartsFragment.arguments?.putString("wxCode", maintenancePlanCode)
                (activity as MainFragmentActivity).apply {
                    // Uses a left animation. If this fragment resumes again later, onResume
                    // reloads the checklist.
                    replaceFragment(addSparePartsFragment, StackAnimType.LEFT)
                }
            }
        })
        builder.create().show()
    }

    override fun initListener() {
        requireView().findViewById<TextView>(R.id.txtConfirm).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                requireView().findViewById<ComprehensiveChecklistAutoLayout>(R.id.comprehensiveChecklistAutoLayout)
                    .apply {
                        // If data is null the click does nothing. A non-null list, even an empty
                        // one, is submitted.
                        val data = this.data
                        if (data != null) {
                            insertComprehensiveChecklist(data)
                        }
                    }
            }
        })
    }

    override fun initView() {
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not only the first, so the checklist is fetched again each
        // time the fragment returns to the foreground.
        if (proCode != null) {
            getComprehensiveChecklist()
        }
    }

    /**
     * 查询综合检查表
     */
    private fun getComprehensiveChecklist() {
        val params = RequestParams(APIConstants.API_MAINTENANCE_PLAN + "getService_ComprehensiveChecklist")
        params.addParameter("pro_Code", proCode)
        x.http().post(
            params,
            object :
                HttpResponseCallback<ComprehensiveCheckListResponse>(context, LoadingFragment.instance, childFragmentManager) {
                override fun onResponse(response: ComprehensiveCheckListResponse?) {
                    // A null response or value leaves the layout untouched. Using view? skips the
                    // update if the view is gone by the time the reply arrives.
                    response?.value?.let {
                        view?.findViewById<ComprehensiveChecklistAutoLayout>(R.id.comprehensiveChecklistAutoLayout)
                            ?.apply {
                                setAdapterData(it)
                            }
                    }
                }
            }
        )
    }

    /**
     * 提交检测报告内容
     */
    private fun insertComprehensiveChecklist(data: List<ComprehensiveCheckBean>) {
        // The permission check lives here because the confirm click handler does not perform it.
        if (!Constants.WXPOWER) {
            Toast.makeText(activity, "项目相关人员，方可操作", Toast.LENGTH_LONG).show()
            return
        }
        val params =
            RequestParams(APIConstants.API_MAINTENANCE_PLAN + "insertService_ComprehensiveChecklist")
        params.addParameter("token", Constants.USER.token)
        params.addParameter("pro_Code", proCode)
        // The whole list is sent as one JSON string under jsonData, and the same string is logged
        // on the next line.
        params.addParameter("jsonData", GsonUtils.toJsonString(data))
        Log.i("insertComprehen", GsonUtils.toJsonString(data))
        x.http().post(params, object :
            HttpResponseCallback<HttpResponse>(context, LoadingFragment.instance, childFragmentManager) {
            override fun onResponse(response: HttpResponse?) {
                // Any response that reaches onResponse is treated as success: a toast is shown and
                // prePage leaves this screen.
                AppUtils.showToast(context, "提交成功")
                (activity as MainFragmentActivity).prePage()
            }
        })
    }
}
