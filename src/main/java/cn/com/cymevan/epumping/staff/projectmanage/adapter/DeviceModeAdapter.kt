/*
 * Shows device models as striped table rows and opens a details screen when a row is tapped.
 * getItemViewType marks each position as odd or even, and onBindViewHolder reads that type to pick
 * one of two background colours for all four cells before filling them from the DeviceMode at that
 * position. A tap puts the model's deviceModelNumber into a Bundle and hands a new
 * DeviceModelDetailsFragment to the hosting activity, so the context given to the constructor must
 * be a MainFragmentActivity or the tap throws a ClassCastException.
 */
package cn.com.cymevan.epumping.staff.projectmanage.adapter

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import cn.com.cymevan.epumping.staff.R
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType
import cn.com.cymevan.epumping.staff.projectmanage.DeviceModelDetailsFragment
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.DeviceMode

import com.selvenor.adapter.BaseRecyclerViewAdapter

class DeviceModeAdapter(val context: Context) : BaseRecyclerViewAdapter<DeviceMode, DeviceModeAdapter.ViewHolder>(R.layout.cell_device_mode) {

    companion object {
        /**
         * Two distinct view-type values; only their difference matters, since onBindViewHolder
         * compares against them to choose the row background.
         */
        const val ITEM_VIEW_TYPE_EVEN = 10002
        const val ITEM_VIEW_TYPE_ODD = 10001
    }

    override fun getItemViewType(position: Int): Int {
        // Position 0 gives 0 % 2 == 0 and so EVEN; position 3 gives 1 and so ODD, so rows
        // alternate starting with the even colour.
        return if (position % 2 != 0) ITEM_VIEW_TYPE_ODD else ITEM_VIEW_TYPE_EVEN
    }


    override fun createViewHolder(view: View): ViewHolder {
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        // Returns before any binding when mList is null or holds null at this position, leaving
        // the holder's views and listener as they were.
        val item = mList?.get(position) ?: return

        // Colours are set on every bind because a recycled holder still carries the background of
        // the row it last showed.
        if (getItemViewType(position) == ITEM_VIEW_TYPE_ODD) {
            viewHolder.txtEPDeviceNumber.setBackgroundColor(Color.parseColor("#E9EBF5"))
            viewHolder.txtDeviceModelNumber.setBackgroundColor(Color.parseColor("#E9EBF5"))
            viewHolder.txtOwnerAndEquipmentNumber.setBackgroundColor(Color.parseColor("#E9EBF5"))
            viewHolder.txtDateAndState.setBackgroundColor(Color.parseColor("#E9EBF5"))

        }else
            if (getItemViewType(position) == ITEM_VIEW_TYPE_EVEN) {
                viewHolder.txtEPDeviceNumber.setBackgroundColor(Color.parseColor("#CFD5EA"))
                viewHolder.txtDeviceModelNumber.setBackgroundColor(Color.parseColor("#CFD5EA"))
                viewHolder.txtOwnerAndEquipmentNumber.setBackgroundColor(Color.parseColor("#CFD5EA"))
                viewHolder.txtDateAndState.setBackgroundColor(Color.parseColor("#CFD5EA"))
            }


        viewHolder.txtEPDeviceNumber.text = item.deviceModelName
        viewHolder.txtDeviceModelNumber.text = item.equipmentModelType
        viewHolder.txtOwnerAndEquipmentNumber.text = item.equipmentModelName
        viewHolder.txtDateAndState.text = item.deviceManufacturer

        viewHolder.itemView.setOnClickListener {
            val bundle = Bundle()
            // DeviceModelDetailsFragment receives the number under the key DeviceModelNumber; a
            // null number is stored as null.
            bundle.putString("DeviceModelNumber", item.deviceModelNumber)

            val deviceModelDetailsFragment = DeviceModelDetailsFragment()
            deviceModelDetailsFragment.arguments=bundle
            (context as MainFragmentActivity).replaceFragment(deviceModelDetailsFragment, StackAnimType.LEFT)
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val txtEPDeviceNumber: TextView = itemView.findViewById(R.id.txtEPDeviceNumber)
        val txtDeviceModelNumber: TextView = itemView.findViewById(R.id.txtDeviceModelNumber)
        val txtOwnerAndEquipmentNumber: TextView = itemView.findViewById(R.id.txtOwnerAndEquipmentNumber)
        val txtDateAndState: TextView = itemView.findViewById(R.id.txtDateAndState)
    }
}
