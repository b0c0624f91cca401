/*
 * Shows a project's device list and gates entry to device configuration. The project code from the
 * arguments is posted to the server twice in initData: once for the device list, which goes into
 * the adapter, and once for the project details, which supply the principal and manager codes. The
 * title bar's right text opens ConfigureDeviceFragment only when the signed-in user's number
 * matches one of those two codes. A swipe gesture or an adapter callback re-posts the list request
 * and replaces the adapter's data.
 */
package cn.com.cymevan.epumping.staff.lecheng

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager

import cn.com.cymevan.epumping.staff.R
import cn.com.cymevan.epumping.staff.constants.APIConstants
import cn.com.cymevan.epumping.staff.constants.Constants
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType
import cn.com.cymevan.epumping.staff.index.common.inter.AppBarEventManager
import cn.com.cymevan.epumping.staff.lecheng.adapter.LeChengDeviceAdapter
import cn.com.cymevan.epumping.staff.projectmanage.ConfigureDeviceFragment
import cn.com.cymevan.epumping.staff.projectmanage.common.response.ConstructionProjectDetailsResponse
import cn.com.cymevan.epumping.staff.projectmanage.common.response.LeChengDeviceResponse
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback

import com.selvenor.app.BaseFragment
import com.selvenor.app.LoadingFragment
import com.selvenor.utils.LogsUtils
import com.selvenor.widget.SpacesItemDecoration

import kotlinx.android.synthetic.main.fragment_lecheng_device.*

import org.xutils.http.RequestParams
import org.xutils.x

class LeChengDeviceFragment : BaseFragment(R.layout.fragment_lecheng_device) {

    /**
     * Built in onCreate from the arguments bundle, and it must exist before initView and
     * initListener touch it.
     */
    private lateinit var adapter: LeChengDeviceAdapter
    private var proType = "001"
    /**
     * Project code sent as "Code" in the list requests and as "pro_Code" in the details request.
     */
    private var code = ""
    /**
     * Lowercased codes written by getProjectDetails when its response arrives. Until then they
     * hold their initial values, so the permission check uses whatever is present at click time.
     */
    var pro_Principal = "" //负责人
    var pro_Manager = "" //管理员

    companion object {
        const val TAG = "LeChengDeviceFragmentL"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            adapter = LeChengDeviceAdapter(it)
        }
        // Missing arguments fall back to an empty code and the "001" type.
        code = arguments?.getString("CODE") ?: ""
        proType = arguments?.getString("PRO_TYPE") ?: "001"
    }

    override fun updateTitle() {
        val builder = MainFragmentActivity.Builder(activity as MainFragmentActivity).apply {
            setTitleTxt("设备列表")
            setRightTxt("配置设备")
            setOnAppBarEventListener(object : AppBarEventManager() {
                override fun onTxtRightClick() {
                    super.onTxtRightClick()
                    // Both sides are lowercased, so the comparison ignores case: a user number
                    // "AB12" matches a stored manager code "ab12". A user who matches neither code
                    // only gets the toast.
                    if (Constants.USER.getcPsn_Num().toLowerCase() != pro_Manager && Constants.USER.getcPsn_Num().toLowerCase() != pro_Principal) {
                        toast("无法操作!")
                        return
                    }

                    val fragment = ConfigureDeviceFragment()
                    // The same bundle is handed on, so the configuration screen receives the same
                    // CODE and PRO_TYPE.
                    fragment.arguments = arguments
                    (activity as MainFragmentActivity).replaceFragment(fragment, StackAnimType.LEFT)
                }
            })
        }
        builder.create().show()
    }

    /**
     * A null response or null value leaves both codes as empty strings.
     */
    private fun getProjectDetails() {
        val url = APIConstants.WORKING_HOURS_HOST + "getProjectDetails"
        val postBody = RequestParams(url)
        postBody.addBodyParameter("pro_Code", code)
        x.http().post(postBody, object : HttpResponseCallback<ConstructionProjectDetailsResponse>(activity, LoadingFragment.instance, childFragmentManager) {
            override fun onResponse(cresponse: ConstructionProjectDetailsResponse?) {
                pro_Principal = cresponse?.value?.pro_PrincipalCode?.toLowerCase() ?: ""
                pro_Manager = cresponse?.value?.pro_ManagerCode?.toLowerCase() ?: ""
            }
        })
    }

    override fun initView() {
        // The spinner is shown at once because initData starts the first list request right after
        // the view is set up.
        swipeRefreshLayout.isRefreshing = true
        swipeRefreshLayout.setColorSchemeResources(R.color.xmRed)
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(SpacesItemDecoration(2))
        // The list's own pull and load-more gestures are turned off, so reloading happens only
        // through swipeRefreshLayout and the adapter callback.
        recyclerView.setPullRefreshEnabled(false)
        recyclerView.setLoadingMoreEnabled(false)
        recyclerView.refresh()
    }

    override fun initListener() {
        swipeRefreshLayout.setOnRefreshListener {
            getWHProjectVdInfoListByCode()
        }
        // When the adapter asks for a refresh, the spinner is shown again before the same list
        // request is re-posted.
        adapter.onRefreshListener = object : LeChengDeviceAdapter.OnRefreshListener {
            override fun onRefresh() {
                //刷新列表
                swipeRefreshLayout.isRefreshing = true
                getWHProjectVdInfoListByCode()
            }
        }
    }

    /**
     * The two requests are independent asynchronous posts, so their responses can arrive in either
     * order.
     */
    override fun initData() {
        getWHProjectVdInfoListByCode()
        getProjectDetails()
    }

    /**
     * Posts the same token and Code as the list request, but to the single-record endpoint, and
     * feeds the result to the adapter in the same way.
     */
    private fun getWHProjectVdInfoByCode() {
        val url = APIConstants.API_ECHOCKING_DISPATCH + "getWH_PROJECT_VDINFOByCode"
        val params = RequestParams(url)
        params.addParameter("token", Constants.USER.token)
        params.addParameter("Code", code)
        LogsUtils.longLog(TAG, "url = $url")
        LogsUtils.longLog(TAG, "postBody = ${params.toJSONString()}")
        x.http().post(params, object : HttpResponseCallback<LeChengDeviceResponse>(context, swipeRefreshLayout) {
            override fun onResponse(t: LeChengDeviceResponse?) {
                t?.let {
                    it.value?.let { list ->
                        adapter.setList(list)
                    }
                }
            }
        })
    }

    private fun getWHProjectVdInfoListByCode() {
        val url = APIConstants.API_ECHOCKING_DISPATCH + "getWH_PROJECT_VDINFOListByCode"
        val params = RequestParams(url)
        params.addParameter("token", Constants.USER.token)
        params.addParameter("Code", code)
        LogsUtils.longLog(TAG, "url = $url")
        LogsUtils.longLog(TAG, "postBody = ${params.toJSONString()}")
        // The callback receives swipeRefreshLayout along with the context.
        x.http().post(params, object : HttpResponseCallback<LeChengDeviceResponse>(context, swipeRefreshLayout) {
            override fun onResponse(t: LeChengDeviceResponse?) {
                t?.let {
                    // Only a non-null list replaces the adapter's data. A null response or value
                    // leaves the current rows in place.
                    it.value?.let { list ->
                        adapter.setList(list)
                    }
                }
            }
        })
    }

}
