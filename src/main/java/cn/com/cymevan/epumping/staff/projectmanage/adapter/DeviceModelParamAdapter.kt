/*
 * Binds DeviceModelParameterBean items to rows of the cell_device_model_param layout, showing
 * parameter name and value with backgrounds that alternate by position. getItemViewType classes
 * each position as odd or even, and onBindViewHolder uses that type to colour both cells before
 * setting their text. No click handling is attached.
 */
package cn.com.cymevan.epumping.staff.projectmanage.adapter

import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import cn.com.cymevan.epumping.staff.R
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.DeviceModelParameterBean

import com.selvenor.adapter.BaseRecyclerViewAdapter

class DeviceModelParamAdapter : BaseRecyclerViewAdapter<DeviceModelParameterBean, DeviceModelParamAdapter.ViewHolder>(R.layout.cell_device_model_param) {

    companion object {
        const val ITEM_VIEW_TYPE_EVEN = 10002
        const val ITEM_VIEW_TYPE_ODD = 10001
    }

    override fun createViewHolder(view: View): ViewHolder {
        return ViewHolder(view)
    }

    override fun getItemViewType(position: Int): Int {
        // Position 2 yields EVEN and position 5 yields ODD, so neighbouring rows never share a
        // background.
        return if (position % 2 != 0) ITEM_VIEW_TYPE_ODD else ITEM_VIEW_TYPE_EVEN
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val deviceModelParameterBean = mList?.get(position)
        // Both cells are recoloured on every bind because a recycled holder keeps the colour of
        // its previous row; a null bean still gets coloured but shows no text.
        if (getItemViewType(position) == ITEM_VIEW_TYPE_ODD){
            viewHolder.txtParameterName.setBackgroundColor(Color.parseColor("#E9EBF5"))
            viewHolder.txtParameterValue.setBackgroundColor(Color.parseColor("#E9EBF5"))
        }else
        if (getItemViewType(position) == ITEM_VIEW_TYPE_EVEN){
            viewHolder.txtParameterName.setBackgroundColor(Color.parseColor("#CFD5EA"))
            viewHolder.txtParameterValue.setBackgroundColor(Color.parseColor("#CFD5EA"))
        }
        viewHolder.txtParameterName.text = deviceModelParameterBean?.parameterName
        viewHolder.txtParameterValue.text = deviceModelParameterBean?.parameterValue
    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val txtParameterName: TextView = itemView.findViewById(R.id.txtParameterName)
        val txtParameterValue: TextView = itemView.findViewById(R.id.txtParameterValue)

    }
}
