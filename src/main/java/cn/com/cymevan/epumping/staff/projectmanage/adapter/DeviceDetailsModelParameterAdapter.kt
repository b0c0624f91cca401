/*
 * Binds a list of DeviceModelParameterBean items to rows of the
 * cell_device_details_model_parameter layout, each showing a parameter name and its value in the
 * two text views held by ViewHolder, with no row striping or click handling.
 */
package cn.com.cymevan.epumping.staff.projectmanage.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import cn.com.cymevan.epumping.staff.R
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.DeviceModelParameterBean

import com.selvenor.adapter.BaseRecyclerViewAdapter

class DeviceDetailsModelParameterAdapter: BaseRecyclerViewAdapter<DeviceModelParameterBean, DeviceDetailsModelParameterAdapter.ViewHolder>(R.layout.cell_device_details_model_parameter) {

    override fun createViewHolder(view: View): ViewHolder {
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        // With a null mList or a null element at this position, the safe calls pass null to both
        // text views, so the row shows no text.
        val deviceModelParameterBean = mList?.get(position)
        viewHolder.txtParameterName.text = deviceModelParameterBean?.parameterName
        viewHolder.txtParameterValue.text = deviceModelParameterBean?.parameterValue
    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val txtParameterName: TextView = itemView.findViewById(R.id.txtParameterName)
        val txtParameterValue: TextView = itemView.findViewById(R.id.txtParameterValue)

    }
}
