/*
 * Lists the submitted inspection appointments for one dispatch code, grouped so that each
 * reservation time becomes one record. The dispatch code comes from the arguments in onCreate.
 * initView creates the adapter only when a context is available, and initData then fetches the
 * entries. The response callback filters and groups the entries, then hands the groups to that
 * adapter, so initView must have assigned it before a response is handled. Log lines reuse the
 * appointment fragment's TAG.
 */
package cn.com.cymevan.epumping.staff.projectmanage

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager

import cn.com.cymevan.epumping.staff.R
import cn.com.cymevan.epumping.staff.constants.APIConstants
import cn.com.cymevan.epumping.staff.constants.Constants
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity
import cn.com.cymevan.epumping.staff.projectmanage.adapter.EChockingAppointmentRecordAdapter
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.EChockingAppointmentRecordBean
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.EChockingInspectionPersonBean
import cn.com.cymevan.epumping.staff.projectmanage.common.response.EChockingInspectionPersonResponse
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback

import com.selvenor.app.BaseFragment
import com.selvenor.utils.LogsUtils
import com.selvenor.widget.RclDividerItemDecoration

import kotlinx.android.synthetic.main.fragment_echocking_appointment_record.*

import org.xutils.http.RequestParams
import org.xutils.x

class EChockingAppointmentRecordFragment : BaseFragment(R.layout.fragment_echocking_appointment_record) {

    /**
     * Assigned only in initView. Reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: EChockingAppointmentRecordAdapter
    private var dispatchCode: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            dispatchCode = getString("DispatchCode")
        }
    }

    override fun updateTitle() {
        MainFragmentActivity.Builder(activity as MainFragmentActivity).run {
            setTitleTxt("预约记录")
        }.create().show()
    }

    override fun initView() {
        // If context is null, this whole block is skipped and the adapter stays unassigned.
        context?.apply {
            adapter = EChockingAppointmentRecordAdapter(this)

            recyclerView.layoutManager = LinearLayoutManager(this)
            recyclerView.adapter = adapter

            recyclerView.addItemDecoration(RclDividerItemDecoration(this))
        }
    }

    /**
     * This page has no listeners to register.
     */
    override fun initListener() {
    }

    override fun initData() {
        getAppointmentRecord()
    }


    /**
     * 获取预约记录
     */
    private fun getAppointmentRecord() {
        val url = APIConstants.API_ECHOCKING_DISPATCH + "getEC_AppointmentRecord"
        val postBody = RequestParams(url).apply {
            addParameter("token", Constants.USER.token)
            addParameter("DispatchCode", dispatchCode)
        }

        LogsUtils.longLog(EChockingAppointmentInspectionFragment.TAG, " url = $url")
        LogsUtils.longLog(EChockingAppointmentInspectionFragment.TAG, " postBody = ${postBody.toJSONString()}")

        // Unlike the appointment page, the callback here gets only the context, with no loading
        // fragment or fragment manager passed.
        x.http().post(postBody, object : HttpResponseCallback<EChockingInspectionPersonResponse>(context) {
            override fun onResponse(result: EChockingInspectionPersonResponse?) {
                result?.value?.run {


                    // Maps each reservation time to the beans booked for it. A HashMap does not
                    // keep insertion order, so the groups may not appear in server order.
                    val map = HashMap<String, ArrayList<EChockingInspectionPersonBean>>()
                    val newList = ArrayList<EChockingAppointmentRecordBean>()

                    for (bean in this) {
                        // Entries whose isSubmit is false are not shown at all.
                        if (!bean.isSubmit) continue

                        // Get or create the group list. For example, submitted beans at times A,
                        // B, A give A to [first, third] and B to [second].
                        val list = map[bean.reservationTime] ?: run {
                            map[bean.reservationTime] = ArrayList()
                            map[bean.reservationTime]!!
                        }

                        list.add(bean)
                    }


                    // Each map entry becomes one record bean holding its time and its beans.
                    val iterator = map.iterator()
                    while (iterator.hasNext()) {
                        val entry = iterator.next()
                        val id = entry.key
                        val nExtra = entry.value
                        newList.add(EChockingAppointmentRecordBean(id, nExtra))
                    }

                    // Replaces the adapter's contents. If no entry is submitted, the list becomes
                    // empty.
                    adapter.setList(newList)
                }
            }
        })

    }


}
