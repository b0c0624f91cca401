/*
 * Loads the post-repair check items for one project into the auto layout and submits them back as
 * JSON. onCreate reads pro_Code and from, and initView hands from to the layout. getChecklist runs
 * on every onResume and on each pull-to-refresh. The confirm button takes the layout's current
 * data and stops while the global Constants.Check_State is 0. Otherwise it calls insertChecklist,
 * which also requires Constants.WXPOWER and returns to the previous page on success.
 */
package cn.com.cymevan.epumping.staff.projectmanage

import android.os.Bundle
import android.widget.Toast
import cn.com.cymevan.epumping.staff.R
import cn.com.cymevan.epumping.staff.constants.APIConstants
import cn.com.cymevan.epumping.staff.constants.Constants
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.ComprehensiveCheckBean
import cn.com.cymevan.epumping.staff.projectmanage.common.response.ComprehensiveCheckListResponse
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback
import cn.com.cymevan.epumping.staff.utils.Util
import com.selvenor.app.BaseFragment
import com.selvenor.app.LoadingFragment
import com.selvenor.domain.response.HttpResponse
import com.selvenor.utils.AppUtils
import com.selvenor.utils.GsonUtils
import kotlinx.android.synthetic.main.fragment_after_comprehensive_checklist.*
import org.xutils.http.RequestParams
import org.xutils.x

/**
 * 修后检查（非 002 项目）：在 AfterComprehensiveChecklistAutoLayout 里列出项目的修后检查项
 * (getService_ComprehensiveChecklistLast)，逐项拍照、填检查结果后提交(insertService_ComprehensiveChecklistLast)，
 * 提交成功返回维修任务页。参数 pro_Code、from 与综合检查相同。
 */
class AfterComprehensiveChecklistFragment : BaseFragment(R.layout.fragment_after_comprehensive_checklist) {

    private var from: String? = null
    private var proCode: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments both fields stay null and are sent as they are.
        proCode = arguments?.getString("pro_Code")
        from = arguments?.getString("from")
    }

    override fun updateTitle() {
        val builder = MainFragmentActivity.Builder(activity as MainFragmentActivity)
        builder.setTitleTxt("修后检查")
        builder.create().show()
    }

    override fun initView() {
        afterComprehensiveChecklistAutoLayout.from = from
    }

    override fun initListener() {
        afterComprehensiveChecklistAutoLayout.setOnRefreshListener { getChecklist() }
        txtAfterChecklistConfirm.setOnClickListener {
            // While nothing has loaded, the layout has no data and the click does nothing.
            val list = afterComprehensiveChecklistAutoLayout.data ?: return@setOnClickListener
            //Check_State为0时提示对不合格零件拍照
            if (Constants.Check_State == 0) {
                // Check_State is a global read at click time, not state kept by this fragment.
                Util.showAlterDialog(context, "请对不合格零件拍照", false)
            } else {
                insertChecklist(list)
            }
        }
    }

    override fun initData() {
    }

    override fun onResume() {
        super.onResume()
        // Coming back from the photo and result pages reloads the items with their new state.
        getChecklist()
    }

    private fun getChecklist() {
        // Read call: only pro_Code is sent, with no token, unlike the insert call.
        val params = RequestParams(APIConstants.API_MAINTENANCE_PLAN + "getService_ComprehensiveChecklistLast")
        params.addParameter("pro_Code", proCode)
        x.http().post(params, object : HttpResponseCallback<ComprehensiveCheckListResponse>(
                context, LoadingFragment.getInstance(), childFragmentManager) {
            override fun onResponse(t: ComprehensiveCheckListResponse?) {
                // A null response or a null value leaves the items already shown in place.
                t?.value?.let { afterComprehensiveChecklistAutoLayout.setAdapterData(it) }
            }
        })
    }

    private fun insertChecklist(item: List<ComprehensiveCheckBean>) {
        // The permission check runs before any request is built, so without WXPOWER nothing is
        // sent.
        if (!Constants.WXPOWER) {
            Toast.makeText(activity, "项目相关人员，方可操作", Toast.LENGTH_LONG).show()
            return
        }
        val params = RequestParams(APIConstants.API_MAINTENANCE_PLAN + "insertService_ComprehensiveChecklistLast")
        params.addParameter("token", Constants.USER.token)
        params.addParameter("pro_Code", proCode)
        // The whole list goes as one JSON string, including items the user did not change.
        params.addParameter("jsonData", GsonUtils.toJsonString(item))
        x.http().post(params, object : HttpResponseCallback<HttpResponse>(
                context, LoadingFragment.getInstance(), childFragmentManager) {
            // The body of t is not inspected; the toast and prePage run whenever this callback's
            // onResponse fires.
            override fun onResponse(t: HttpResponse?) {
                AppUtils.showToast(context, "提交成功")
                (activity as MainFragmentActivity).prePage()
            }
        })
    }
}
