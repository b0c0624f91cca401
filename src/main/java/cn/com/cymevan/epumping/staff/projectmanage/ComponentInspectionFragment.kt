/*
 * Loads one project's component inspection rows for a single maintenance type, shows them in the
 * layout, and submits the edited rows. onCreate reads the type, project code and device type from
 * the arguments. initData sends a single post for that type and passes the returned groups to the
 * layout unchanged. Confirm flattens the groups' rows in layout order and posts them as JSON,
 * provided Constants.WXPOWER is set.
 */
package cn.com.cymevan.epumping.staff.projectmanage

import android.os.Bundle
import android.widget.Toast

import cn.com.cymevan.epumping.staff.R
import cn.com.cymevan.epumping.staff.constants.APIConstants
import cn.com.cymevan.epumping.staff.constants.Constants
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.AutoRowDataBean
import cn.com.cymevan.epumping.staff.projectmanage.common.response.ComponentInspectionResponse
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback

import com.selvenor.app.BaseFragment
import com.selvenor.app.LoadingFragment
import com.selvenor.domain.response.HttpResponse
import com.selvenor.utils.AppUtils
import com.selvenor.utils.GsonUtils

import kotlinx.android.synthetic.main.fragment_component_inspection.*

import org.xutils.http.RequestParams
import org.xutils.x

class ComponentInspectionFragment : BaseFragment(R.layout.fragment_component_inspection) {
    //数据类型
    var type = 0
    /**
     * Starts as an empty string but is replaced in onCreate by getString, which yields null when
     * the key is absent.
     */
    var proCode: String? = ""
    var deviceType: String? = ""

    companion object {
        //作业前数据
        const val DATA_TYPE_BEFORE_MAINTAIN = 0

        //作业后数据
        const val DATA_TYPE_AFTER_MAINTAIN = 1
    }

    override fun initView() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws only when the arguments are null. A missing "type" key gives 0, so the fragment
        // treats the data as before-maintenance.
        type = arguments?.getInt("type") ?: throw NullPointerException()
        proCode = arguments?.getString("pro_Code")
        deviceType = arguments?.getString("DeviceType")
    }

    override fun updateTitle() {
        val builder = MainFragmentActivity.Builder(activity as MainFragmentActivity)
        if (deviceType == null) {
            deviceType = ""
        }
        // A type that is neither 0 nor 1 leaves the title text unset, but the builder is still
        // shown.
        when (type) {
            DATA_TYPE_BEFORE_MAINTAIN -> {
                builder.setTitleTxt("${deviceType}维修前数据")
            }
            DATA_TYPE_AFTER_MAINTAIN -> {
                builder.setTitleTxt("${deviceType}维修后数据")
            }
        }
        builder.create().show()
    }

    override fun initListener() {
        txtConfirm.setOnClickListener {
            val rowList = mutableListOf<AutoRowDataBean>()
            // Ignores the tap if the data has not been loaded yet. Rows are flattened in layout order.
            val data = componentInspectionAutoLayout.data ?: return@setOnClickListener
            data.forEach { it ->
                it.rowsDataJson.forEach { componentInspectionBean ->
                    rowList.add(componentInspectionBean.rowDataList)
                }
            }
            // An empty data list still results in a submission of an empty row list.
            insertServiceComponentInspectionData(rowList)
        }
    }

    override fun initData() {
        // An empty code still passes this check and is sent as is. Only a missing key, which makes
        // proCode null, skips the fetch.
        if (proCode != null) {
            getComponentInspectionData()
        }
    }

    //获取配件检验数据
    private fun getComponentInspectionData() {
        val url = APIConstants.API_MAINTENANCE_PLAN + "getServiceComponentInspectionData"
        val params = RequestParams(url)
        params.addParameter("pro_Code", proCode)
        // Unlike the after-maintenance screen, this fetches only the fragment's own type, and no
        // before values are merged in.
        params.addParameter("type", type)
        x.http().post(params, object : HttpResponseCallback<ComponentInspectionResponse>(context, LoadingFragment.getInstance(), childFragmentManager) {
            override fun onResponse(result: ComponentInspectionResponse?) {
                result?.let { response ->
                    response.value?.let {
                        // Nothing is shown if the response or its value is null; the layout then
                        // keeps no data, and confirm is ignored.
                        componentInspectionAutoLayout.setAdapterData(it)
                    }
                }
            }
        })
    }

    /**
     * 提交配件检验数据
     */
    private fun insertServiceComponentInspectionData(rowDataBeanList: MutableList<AutoRowDataBean>) {
        // Without this flag the user only sees a toast and nothing is posted.
        if(!Constants.WXPOWER){
         Toast.makeText(activity,"项目相关人员，方可操作",Toast.LENGTH_LONG).show()
            return
        }
        val url = APIConstants.API_MAINTENANCE_PLAN + "insertServiceComponentInspectionData"
        val params = RequestParams(url)
        params.addParameter("token", Constants.USER.token)
        params.addParameter("pro_Code", proCode)
        params.addParameter("jsonData", GsonUtils.toJsonString(rowDataBeanList))

        // On response, a success toast is shown and the activity goes back to the previous page,
        // without checking the result contents.
        x.http().post(params, object : HttpResponseCallback<HttpResponse>(context, LoadingFragment.getInstance(), childFragmentManager) {
            override fun onResponse(result: HttpResponse?) {
                AppUtils.showToast(context, "提交成功")
                (activity as MainFragmentActivity).prePage()
            }
        })
    }
}
