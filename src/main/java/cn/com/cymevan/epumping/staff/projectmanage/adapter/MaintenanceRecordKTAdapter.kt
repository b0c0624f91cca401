/*
 * Binds progress records into a RecyclerView list, one cell_maintenance_record row per record,
 * showing creation date, project code, manager name and principal name. The base adapter supplies
 * the data list and row layout; this class only creates holders and fills their four text views.
 */
package cn.com.cymevan.epumping.staff.projectmanage.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import cn.com.cymevan.epumping.staff.R
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.MaintenanceRecordBeanKT

import com.selvenor.adapter.BaseRecyclerViewAdapter
import com.selvenor.utils.TimeUtil

/**
 * Function:进展记录Adapter
 */
class MaintenanceRecordKTAdapter: BaseRecyclerViewAdapter<MaintenanceRecordBeanKT, MaintenanceRecordKTAdapter.ViewHolder>(R.layout.cell_maintenance_record)  {

    override fun createViewHolder(view: View): ViewHolder {
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val bean = mList?.get(position)
        // Reformats createTime from the FORMAT_DATE_YYYY_MM_DD_HH_MM_SS pattern to the shorter
        // FORMAT_YY_MM_DD pattern through TimeUtil.
        viewHolder.txtCreateTime.text = TimeUtil.formatInterTransformation(bean?.createTime, TimeUtil.FORMAT_DATE_YYYY_MM_DD_HH_MM_SS, TimeUtil.FORMAT_YY_MM_DD)
        viewHolder.txtProCode.text = bean?.pro_Code
        viewHolder.txtProManagerName.text = bean?.pro_ManagerName
        viewHolder.txtProPrincipalName.text = bean?.pro_PrincipalName
    }

    /**
     * Looks up the four text views once when the holder is created, so binding only sets text.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val txtCreateTime = itemView.findViewById<TextView>(R.id.txtCreateTime)
        val txtProCode = itemView.findViewById<TextView>(R.id.txtProCode)
        val txtProManagerName = itemView.findViewById<TextView>(R.id.txtProManagerName)
        val txtProPrincipalName = itemView.findViewById<TextView>(R.id.txtProPrincipalName)
    }
}
