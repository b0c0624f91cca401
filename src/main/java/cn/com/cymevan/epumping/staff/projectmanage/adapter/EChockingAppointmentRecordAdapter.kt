/*
 * Lists appointment records, each row showing a reformatted time and a nested vertical list of
 * people bound by EChockingAppointmentRecordPersonAdapter.
 */
package cn.com.cymevan.epumping.staff.projectmanage.adapter

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import cn.com.cymevan.epumping.staff.R
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.EChockingAppointmentRecordBean

import com.selvenor.adapter.BaseRecyclerViewAdapter
import com.selvenor.utils.AppUtils
import com.selvenor.utils.DensityUtil
import com.selvenor.utils.TimeUtil

/**
 * 描述：预约记录
 */
class EChockingAppointmentRecordAdapter(val context: Context) : BaseRecyclerViewAdapter<EChockingAppointmentRecordBean, EChockingAppointmentRecordAdapter.ViewHolder>(R.layout.cell_echocking_appointment_record) {

    override fun createViewHolder(view: View): ViewHolder {
        return ViewHolder(view)
    }

    /**
     * A new nested adapter and layout manager are created on every bind, so a recycled holder
     * never keeps the previous row's people.
     */
    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val item = mList?.get(position)
        if (item != null) {
            // The time is parsed with the T-separated timestamp pattern and re-rendered down to
            // hours and minutes.
            viewHolder.txtTime.text = TimeUtil.formatInterTransformation(item.time, TimeUtil.FORMAT_YYYY_MM_DD_T_HH_MM_SS, TimeUtil.FORMAT_YYYY_MM_DD_HH_MM)
            val eChockingAppointmentRecordPersonAdapter = EChockingAppointmentRecordPersonAdapter()
            viewHolder.recyclerView.layoutManager = LinearLayoutManager(context as Context?)
            viewHolder.recyclerView.adapter = eChockingAppointmentRecordPersonAdapter
            eChockingAppointmentRecordPersonAdapter.setList(item.value)
            // Row height is set to 48dp per person, so three people give 144dp and an empty value
            // list gives a height of zero.
            AppUtils.setViewHeight(viewHolder.itemView, item.value.size * DensityUtil.dpToPx(context, 48))
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val txtTime = itemView.findViewById<TextView>(R.id.txtTime)
        val recyclerView = itemView.findViewById<RecyclerView>(com.xm.videolibrary.R.id.recyclerView)
    }
}
