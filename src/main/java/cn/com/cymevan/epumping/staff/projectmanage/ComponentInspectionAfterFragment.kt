/*
 * Loads one project's component inspection rows, shows them for editing, and submits them, for
 * either before-maintenance or after-maintenance data. onCreate reads the type, project code and
 * device type from the arguments. initData then chains two posts to the same endpoint: the first,
 * always with type 0, fills beforeDataList, and only when it returns a value does the second,
 * using the fragment's own type, run. Rows of the second result that match a before row get the
 * before values copied into their tValue fields, and the result is handed to the layout. Confirm
 * flattens the layout's rows and posts them as JSON.
 */
package cn.com.cymevan.epumping.staff.projectmanage

import android.os.Bundle
import android.widget.Toast

import cn.com.cymevan.epumping.staff.R
import cn.com.cymevan.epumping.staff.constants.APIConstants
import cn.com.cymevan.epumping.staff.constants.Constants
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.AutoRowDataBean
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.AutoRowsDataBean
import cn.com.cymevan.epumping.staff.projectmanage.common.response.ComponentInspectionResponse
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback

import com.selvenor.app.BaseFragment
import com.selvenor.app.LoadingFragment
import com.selvenor.domain.response.HttpResponse
import com.selvenor.utils.AppUtils
import com.selvenor.utils.GsonUtils

import kotlinx.android.synthetic.main.fragment_component_inspection_after.*

import org.xutils.http.RequestParams
import org.xutils.x

class ComponentInspectionAfterFragment : BaseFragment(R.layout.fragment_component_inspection_after) {
    //数据类型
    var type = 0
    var proCode: String? = null
    /**
     * Rows from the type 0 response, collected before the second request is sent; later used only
     * as the source for matching rows. Entries are appended with addAll.
     */
    var beforeDataList: MutableList<AutoRowsDataBean> = mutableListOf()

    /**
     * Only used in the title; null is turned into an empty string in updateTitle.
     */
    var deviceType: String? = null

    companion object {
        //作业前数据
        const val DATA_TYPE_BEFORE_MAINTAIN = 0

        //作业后数据
        const val DATA_TYPE_AFTER_MAINTAIN = 1
    }

    override fun initView() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws only when there are no arguments at all; a missing "type" key makes getInt return
        // 0, so the fragment then behaves as DATA_TYPE_BEFORE_MAINTAIN.
        type = arguments?.getInt("type") ?: throw NullPointerException()
        proCode = arguments?.getString("pro_Code")
        deviceType = arguments?.getString("DeviceType")
    }

    override fun updateTitle() {
        val builder = MainFragmentActivity.Builder(activity as MainFragmentActivity)
        if (deviceType == null) {
            deviceType = ""
        }
        // With deviceType null and type 1 the title is just "维修后数据". Any type other than 0 or 1
        // sets no title text, but the builder is still shown.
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
            // Does nothing if the layout has no data yet, for example when confirm is tapped before
            // the fetch has returned.
            (componentInspectionAutoAfterLayout.data ?: return@setOnClickListener).forEach { it ->
                it.rowsDataJson.forEach { componentInspectionBean ->
                    rowList.add(componentInspectionBean.rowDataList)
                }
            }
            // The list is still submitted when the data is an empty list, so an empty JSON array
            // can be posted.
            insertServiceComponentInspectionData(rowList)
        }
    }

    override fun initData() {
        // Without a project code nothing is fetched and the layout stays empty, so confirm does
        // nothing.
        if (proCode != null) {
            getComponentInspectionBeforeData()
        }
    }

    //获取作业前检验数据
    private fun getComponentInspectionBeforeData() {
        val url = APIConstants.API_MAINTENANCE_PLAN + "getServiceComponentInspectionData"
        val params = RequestParams(url)
        params.addParameter("pro_Code", proCode)
        // Hard-coded to 0 so the before data is fetched even when this fragment shows type 1.
        params.addParameter("type", DATA_TYPE_BEFORE_MAINTAIN)
        x.http().post(params, object : HttpResponseCallback<ComponentInspectionResponse>(context, LoadingFragment.getInstance(), childFragmentManager) {
            override fun onResponse(result: ComponentInspectionResponse?) {
                result?.let { response ->
                    response.value?.let { value ->
                        value.forEach {
                            beforeDataList.addAll(it.rowsDataJson)
                        }
                        // The second request starts only from this callback, which makes sure
                        // beforeDataList is filled before the merge reads it. A null value in the
                        // first response means no second request and nothing is shown.
                        if (proCode != null) {
                            getComponentInspectionData()
                        }
                    }
                }
            }
        })
    }

    //获取配件检验数据
    private fun getComponentInspectionData() {
        val url = APIConstants.API_MAINTENANCE_PLAN + "getServiceComponentInspectionData"
        val params = RequestParams(url)
        params.addParameter("pro_Code", proCode)
        params.addParameter("type", type)
        x.http().post(params, object : HttpResponseCallback<ComponentInspectionResponse>(context, LoadingFragment.getInstance(), childFragmentManager) {
            override fun onResponse(result: ComponentInspectionResponse?) {
                result?.let { response ->
                    response.value?.let {
                        // Each before row is compared against every fetched row. With 2 before
                        // rows and 3 groups of 4 rows each, that is 2 × 12 = 24 comparisons.
                        if (!beforeDataList.isNullOrEmpty()) {
                            for (i in beforeDataList.indices) {
                                for (j in it.indices) {
                                    for (k in it[j].rowsDataJson.indices) {
                                        // A match needs both the same title and the same iCCode.
                                        // If several before rows match one fetched row, the later
                                        // one in beforeDataList overwrites the earlier ones.
                                        if (beforeDataList[i].title == it[j].rowsDataJson[k].title && beforeDataList[i].rowDataList.iCCode == it[j].rowsDataJson[k].rowDataList.iCCode) {
                                            // The before values go into the separate tValue0 to
                                            // tValue9 fields, so the fetched row's own value
                                            // fields are left as the server returned them.
                                            it[j].rowsDataJson[k].rowDataList.tValue0 = beforeDataList[i].rowDataList.value0
                                            it[j].rowsDataJson[k].rowDataList.tValue1 = beforeDataList[i].rowDataList.value1
                                            it[j].rowsDataJson[k].rowDataList.tValue2 = beforeDataList[i].rowDataList.value2
                                            it[j].rowsDataJson[k].rowDataList.tValue3 = beforeDataList[i].rowDataList.value3
                                            it[j].rowsDataJson[k].rowDataList.tValue4 = beforeDataList[i].rowDataList.value4
                                            it[j].rowsDataJson[k].rowDataList.tValue5 = beforeDataList[i].rowDataList.value5
                                            it[j].rowsDataJson[k].rowDataList.tValue6 = beforeDataList[i].rowDataList.value6
                                            it[j].rowsDataJson[k].rowDataList.tValue7 = beforeDataList[i].rowDataList.value7
                                            it[j].rowsDataJson[k].rowDataList.tValue8 = beforeDataList[i].rowDataList.value8
                                            it[j].rowsDataJson[k].rowDataList.tValue9 = beforeDataList[i].rowDataList.value9
                                        }
                                    }
                                }
                            }
                        }
                        // Runs whether or not any rows matched, so rows without a before match are
                        // still shown with their own data.
                        componentInspectionAutoAfterLayout.setAdapterData(it)
                    }
                }
            }
        })
    }

    /**
     * 提交配件检验数据
     */
    private fun insertServiceComponentInspectionData(rowDataBeanList: MutableList<AutoRowDataBean>) {
        // Without Constants.WXPOWER, a toast is shown and nothing is sent.
        if(!Constants.WXPOWER){
            Toast.makeText(activity,"项目相关人员，方可操作",Toast.LENGTH_LONG).show()
            return
        }
        val url = APIConstants.API_MAINTENANCE_PLAN + "insertServiceComponentInspectionData"
        val params = RequestParams(url)
        params.addParameter("token", Constants.USER.token)
        params.addParameter("pro_Code", proCode)
        // The flattened rows are sent as one JSON string, together with the user's token and the
        // project code.
        params.addParameter("jsonData", GsonUtils.toJsonString(rowDataBeanList))

        x.http().post(params, object : HttpResponseCallback<HttpResponse>(context, LoadingFragment.getInstance(), childFragmentManager) {
            override fun onResponse(result: HttpResponse?) {
                // The success toast and the step back to the previous page run whenever onResponse
                // is called, without checking the result.
                AppUtils.showToast(context, "提交成功")
                (activity as MainFragmentActivity).prePage()
            }
        })
    }
}
