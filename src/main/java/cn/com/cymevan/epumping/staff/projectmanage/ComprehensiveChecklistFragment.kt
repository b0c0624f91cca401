/*
 * Loads and submits a project's comprehensive-check list, in one of two modes picked by the "from"
 * argument. onCreate reads the project code, maintenance-plan code and mode from the arguments.
 * These three values then drive the title, the add button, the fetch endpoint and the submit
 * request. The list is fetched on every resume and on pull-to-refresh, but only when a project
 * code was passed. The confirm button takes the list held by the layout and either shows a photo
 * prompt or posts the whole list as JSON, then returns to the previous page.
 */
package cn.com.cymevan.epumping.staff.projectmanage

import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.util.Log
import android.widget.Toast
import cn.com.cymevan.epumping.staff.R
import cn.com.cymevan.epumping.staff.constants.APIConstants
import cn.com.cymevan.epumping.staff.constants.Constants
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType
import cn.com.cymevan.epumping.staff.index.common.inter.AppBarEventManager
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.ComprehensiveCheckBean
import cn.com.cymevan.epumping.staff.projectmanage.common.response.ComprehensiveCheckListResponse
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback
import cn.com.cymevan.epumping.staff.utils.Util
import com.selvenor.app.BaseFragment
import com.selvenor.app.LoadingFragment
import com.selvenor.domain.response.HttpResponse
import com.selvenor.utils.AppUtils
import com.selvenor.utils.GsonUtils
import kotlinx.android.synthetic.main.fragment_comprehensive_checklist.*
import org.xutils.http.RequestParams
import org.xutils.x

/**
 * 综合检查
 */
class ComprehensiveChecklistFragment : BaseFragment(R.layout.fragment_comprehensive_checklist) {


    /**
     * Only "txtComprehensiveChecklist" and "txtComprehensiveChecklistLast" are matched anywhere;
     * any other value, or null, sets no title text and fetches nothing.
     */
    private var from: String? = null
    private var proCode: String? = null
    private var maintenancePlanCode: String? = null//维修计划Code

    /**
     * onCreate runs before the view exists, so these fields are filled before onResume or a
     * refresh can use them; a missing key leaves the field null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        proCode = arguments?.getString("pro_Code")
        maintenancePlanCode = arguments?.getString("wxCode")
        from = arguments?.getString("from")
        Log.i("from", "onCreate: $from")
    }

    override fun updateTitle() {
        val builder = MainFragmentActivity.Builder(activity as MainFragmentActivity)

        // Only the first mode sets the right-hand "添加" text; the second mode sets just a title.
        if (from == "txtComprehensiveChecklist") {
            builder.setTitleTxt("综合检查")
            builder.setRightTxt("添加")
        } else if (from == "txtComprehensiveChecklistLast") {
            builder.setTitleTxt("修后检查")
        }

        builder.setOnAppBarEventListener(object : AppBarEventManager() {
            override fun onTxtRightClick() {
                super.onTxtRightClick()
                // When Constants.WXPOWER is false a toast is shown and no navigation happens.
                if (!Constants.WXPOWER) {
                    Toast.makeText(activity, "项目相关人员，方可操作", Toast.LENGTH_LONG).show()
                } else {
                    // The same "pro_Code" and "wxCode" keys are passed on; either value may be
                    // null here.
                    val fragment = AddSparePartsFragment()
                    fragment.arguments = Bundle()
                    fragment.arguments?.putString("pro_Code", proCode)
                    fragment.arguments?.putString("wxCode", maintenancePlanCode)
                    (activity as MainFragmentActivity).replaceFragment(fragment, StackAnimType.LEFT)
                }
            }
        })
        builder.create().show()
    }

    override fun initListener() {
        // A refresh with no project code sends no request.
        comprehensiveChecklistAutoLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                if (proCode != null) {
                    getComprehensiveChecklist()
                }
            }

        })
        txtConfirm.setOnClickListener {
            // If the layout holds no data the click is ignored.
            val list = comprehensiveChecklistAutoLayout.data ?: return@setOnClickListener
            //Check_State为0时提示对不合格零件拍照
            if (Constants.Check_State == 0) {
                Util.showAlterDialog(context, "请对不合格零件拍照", false)
            } else {
                // Submission is gated a second time inside insertComprehensiveChecklist by
                // Constants.WXPOWER.
                insertComprehensiveChecklist(list)
            }
        }
    }

    override fun initView() {

    }

    override fun initData() {
        comprehensiveChecklistAutoLayout.from = from
    }

    /**
     * Fetching on every resume reloads the list after returning from AddSparePartsFragment.
     */
    override fun onResume() {
        super.onResume()
        if (proCode != null) {
            getComprehensiveChecklist()
        }
    }

    //获取综合检查查询
    private fun getComprehensiveChecklist() {
        // Both branches post only "pro_Code" and differ only in the endpoint name; either way, the
        // same layout receives the result.
        if (from == "txtComprehensiveChecklist") {
            val url: String =
                APIConstants.API_MAINTENANCE_PLAN + "getService_ComprehensiveChecklist"
            val params = RequestParams(url)
            params.addParameter("pro_Code", proCode)
            Log.i(
                "insertProject_EC",
                "getComprehensiveChecklist: $url---${params.toJSONString()}"
            )
            x.http().post(params,
                object : HttpResponseCallback<ComprehensiveCheckListResponse>(
                    context,
                    LoadingFragment.getInstance(),
                    childFragmentManager
                ) {
                    override fun onResponse(t: ComprehensiveCheckListResponse?) {
                        t?.apply {
                            // A null response or null value leaves the list already shown
                            // unchanged.
                            value?.let { comprehensiveChecklistAutoLayout.setAdapterData(it) }
                        }
                    }

                })
        } else if (from == "txtComprehensiveChecklistLast") {
            val url: String =
                APIConstants.API_MAINTENANCE_PLAN + "getService_ComprehensiveChecklistLast"
            val params = RequestParams(url)
            params.addParameter("pro_Code", proCode)
            Log.i(
                "insertProject_EC",
                "getComprehensiveChecklist: $url---${params.toJSONString()}"
            )
            x.http().post(params,
                object : HttpResponseCallback<ComprehensiveCheckListResponse>(
                    context,
                    LoadingFragment.getInstance(),
                    childFragmentManager
                ) {
                    override fun onResponse(t: ComprehensiveCheckListResponse?) {
                        t?.apply {
                            value?.let { comprehensiveChecklistAutoLayout.setAdapterData(it) }
                        }
                    }

                })
        }

    }

    //提交综合检查
    private fun insertComprehensiveChecklist(item: List<ComprehensiveCheckBean>) {
        if (!Constants.WXPOWER) {
            Toast.makeText(activity, "项目相关人员，方可操作", Toast.LENGTH_LONG).show()
        } else {
            val url: String =
                APIConstants.API_MAINTENANCE_PLAN + "insertService_ComprehensiveChecklist"
            val params = RequestParams(url)
            // The token comes from the logged-in user held in Constants; jsonData is the whole
            // list from the layout, including any edits made there.
            params.addParameter("token", Constants.USER.token)
            params.addParameter("pro_Code", proCode)

            params.addParameter("jsonData", GsonUtils.toJsonString(item))

            Log.i("json-------", GsonUtils.toJsonString(item))
            x.http().post(params,
                object : HttpResponseCallback<HttpResponse>(
                    context,
                    LoadingFragment.getInstance(),
                    childFragmentManager
                ) {
                    // Success is assumed whenever onResponse fires; the body is not inspected
                    // before leaving the page.
                    override fun onResponse(t: HttpResponse?) {
                        AppUtils.showToast(context, "提交成功")
                        (activity as MainFragmentActivity).prePage()
                    }
                })
        }

    }
}
