/*
 * Binds each person in an appointment record's nested list, showing the name and whether that
 * person has confirmed.
 */
package cn.com.cymevan.epumping.staff.projectmanage.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import cn.com.cymevan.epumping.staff.R
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.EChockingInspectionPersonBean

import com.selvenor.adapter.BaseRecyclerViewAdapter

class EChockingAppointmentRecordPersonAdapter : BaseRecyclerViewAdapter<EChockingInspectionPersonBean, EChockingAppointmentRecordPersonAdapter.ViewHolder>(R.layout.cell_echocking_appointment_record_person) {

    override fun createViewHolder(view: View): ViewHolder {
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val item = mList?.get(position)
        if (item != null) {
            viewHolder.txtPerson.text = item.name
            // Only iSConfirm equal to 1 shows 确认, and every other value, including 0, shows 待定.
            viewHolder.txtStatus.text = if (item.iSConfirm == 1) "确认" else "待定"
        }
    }

    /**
     * Both views are looked up once per holder and reused across binds.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val txtPerson = itemView.findViewById<TextView>(R.id.txtPerson)
        val txtStatus = itemView.findViewById<TextView>(R.id.txtStatus)
    }

}
