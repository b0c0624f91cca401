/*
 * Lists maintenance pictures in a vertical RecyclerView, fetched by POST from the maintenance-plan
 * API. The description and check codes come from the fragment arguments.
 * getMaintenanceAtlas(false) queries the description code, and when a check code exists it chains
 * getMaintenanceAtlas(true) for it. Both result sets pile up in mList, and the adapter gets the
 * list after the last request finishes.
 */
package cn.com.cymevan.epumping.staff.projectmanage

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import cn.com.cymevan.epumping.staff.R
import cn.com.cymevan.epumping.staff.constants.APIConstants
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity
import cn.com.cymevan.epumping.staff.projectmanage.adapter.MaintenanceRecordPictureAdapter
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.MaintenanceRecordPictureBean
import cn.com.cymevan.epumping.staff.projectmanage.common.response.MaintenanceRecordPictureResponse
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback
import com.selvenor.app.BaseFragment
import com.selvenor.app.LoadingFragment
import kotlinx.android.synthetic.main.fragment_construction_node.*
import org.xutils.http.RequestParams
import org.xutils.x
import java.util.ArrayList

/**
 * 维修图册
 */
class MaintenanceAtlasFragment : BaseFragment(R.layout.fragment_construction_node) {
    private lateinit var adapter: MaintenanceRecordPictureAdapter
    /**
     * When this stays empty, initData makes no request.
     */
    private var descriptionCode = ""
    /**
     * When this is empty, the second request is skipped.
     */
    var checkCode = ""
    /**
     * Shared by both requests and never cleared, so calling the fetch again appends duplicates.
     */
    val mList = ArrayList<MaintenanceRecordPictureBean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getString("DescriptionCode")?.let {descriptionCode = it}
        arguments?.getString("CheckCode")?.let {checkCode = it}
        // The adapter is only created when a context exists; touching the lateinit field without
        // one throws.
        context?.let { adapter = MaintenanceRecordPictureAdapter(mContext = it)}
    }

    override fun updateTitle() {
        (activity as MainFragmentActivity).Builder().setTitleTxt("维修图册").create().show()
    }

    override fun initView() {
        val linearLayoutManager = LinearLayoutManager(
            context
        )
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = adapter
    }

    override fun initData() {
        if(descriptionCode.isNotEmpty()) getMaintenanceAtlas(false)
    }

    override fun initListener() {

    }

    //获取维修计划数据图册
    fun getMaintenanceAtlas(isEnd:Boolean) {
        val builder = StringBuilder().append(APIConstants.API_MAINTENANCE_PLAN).append("get_Service_MaintenancePlanIMG1")
        val params = RequestParams(builder.toString())
        // isEnd picks the pair to send: false sends descriptionCode with Source 8, true sends
        // checkCode with Source 1.
        params.addParameter("Code",if(!isEnd) descriptionCode else checkCode)
        params.addParameter("Source",if(!isEnd) 8 else 1)
        x.http().post(
            params,
            object : HttpResponseCallback<MaintenanceRecordPictureResponse>(activity, LoadingFragment.getInstance(), childFragmentManager) {
                override fun onResponse(result: MaintenanceRecordPictureResponse?) {
                    // A null result or value adds nothing, but the chaining below still runs.
                    result?.value?.let { mList.addAll(it) }
                    if(isEnd)
                        adapter.setList(mList)
                    else{
                        // With a check code, the list is shown only after the second response
                        // arrives.
                        if(checkCode.length>0){
                            getMaintenanceAtlas(true)
                        }else{
                            adapter.setList(mList)
                        }
                    }
                }
            })
    }


}
