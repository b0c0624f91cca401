/*
 * Shows DeviceBean records as table-like rows with alternating backgrounds and opens a device
 * detail screen on tap. getItemViewType labels each position odd or even, and onBindViewHolder
 * uses that label to pick one background colour for all seven cells before filling their text. The
 * production date is reformatted for display, and the state value is turned into text through
 * DeviceStateEnum. A tap builds a DeviceDetailsFragment that carries the device's EPDeviceNumber
 * and asks the hosting MainFragmentActivity to swap it in with a left stack animation.
 */
package cn.com.cymevan.epumping.staff.projectmanage.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import cn.com.cymevan.epumping.staff.R
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType
import cn.com.cymevan.epumping.staff.projectmanage.DeviceDetailsFragment
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.DeviceBean
import cn.com.cymevan.epumping.staff.projectmanage.common.enums.DeviceStateEnum

import com.selvenor.adapter.BaseRecyclerViewAdapter
import com.selvenor.utils.TimeUtil

class DeviceAdapter(val context: Context) : BaseRecyclerViewAdapter<DeviceBean, DeviceAdapter.ViewHolder>(R.layout.cell_device) {

    companion object {
        /**
         * These two values only steer the background colour in onBindViewHolder, because
         * createViewHolder builds the same ViewHolder whatever the type.
         */
        const val ITEM_VIEW_TYPE_ODD = 10001
        const val ITEM_VIEW_TYPE_EVEN = 10002
    }

    override fun createViewHolder(view: View): ViewHolder {
        return ViewHolder(view)
    }

    override fun getItemViewType(position: Int): Int {
        // Positions count from zero, so position 0 is EVEN, 1 is ODD and 2 is EVEN, and the first
        // row gets the even colour.
        return if (position % 2 != 0) ITEM_VIEW_TYPE_ODD
        else ITEM_VIEW_TYPE_EVEN
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val item = mList?.get(position)
        item?.apply {
            // Every cell's background is set on each bind, so a recycled holder never keeps the
            // colour of its previous position.
            if (getItemViewType(position) == ITEM_VIEW_TYPE_ODD) {
                viewHolder.txtEPDeviceNumber.setBackgroundColor(Color.parseColor("#E9EBF5"))
                viewHolder.txtEPDeviceType.setBackgroundColor(Color.parseColor("#E9EBF5"))
                viewHolder.txtEPDeviceModel.setBackgroundColor(Color.parseColor("#E9EBF5"))
                viewHolder.txtEmployer.setBackgroundColor(Color.parseColor("#E9EBF5"))
                viewHolder.txtDeviceNumber.setBackgroundColor(Color.parseColor("#E9EBF5"))
                viewHolder.txtDateOfProduction.setBackgroundColor(Color.parseColor("#E9EBF5"))
                viewHolder.txtApplicationState.setBackgroundColor(Color.parseColor("#E9EBF5"))
            } else if (getItemViewType(position) == ITEM_VIEW_TYPE_EVEN) {
                viewHolder.txtEPDeviceNumber.setBackgroundColor(Color.parseColor("#CFD5EA"))
                viewHolder.txtEPDeviceType.setBackgroundColor(Color.parseColor("#CFD5EA"))
                viewHolder.txtEPDeviceModel.setBackgroundColor(Color.parseColor("#CFD5EA"))
                viewHolder.txtEmployer.setBackgroundColor(Color.parseColor("#CFD5EA"))
                viewHolder.txtDeviceNumber.setBackgroundColor(Color.parseColor("#CFD5EA"))
                viewHolder.txtDateOfProduction.setBackgroundColor(Color.parseColor("#CFD5EA"))
                viewHolder.txtApplicationState.setBackgroundColor(Color.parseColor("#CFD5EA"))
            }
            // All seven cells are written on each bind, which clears any text a recycled holder
            // had from an earlier device.
            viewHolder.txtEPDeviceNumber.text = item.EPDeviceNumber
            viewHolder.txtEPDeviceType.text = item.deviceType
            viewHolder.txtEPDeviceModel.text = item.deviceModelName
            viewHolder.txtEmployer.text = item.ownerName
            viewHolder.txtDeviceNumber.text = item.equipmentNumber
            // dateOfProduction arrives in the full date-time pattern and is shown in the shorter
            // FORMAT_YY_MM_DD pattern.
            viewHolder.txtDateOfProduction.text = TimeUtil.formatInterTransformation(item.dateOfProduction,
                    TimeUtil.FORMAT_DATE_YYYY_MM_DD_HH_MM_SS, TimeUtil.FORMAT_YY_MM_DD)
            // The cell shows the text that DeviceStateEnum maps the state to, not the raw state
            // value.
            viewHolder.txtApplicationState.text = DeviceStateEnum.getValue(item.state)


            // The listener captures item, so the detail screen opens for the device bound to this
            // row at its last bind.
            viewHolder.itemView.setOnClickListener {
                val bundle = Bundle()
                // The detail fragment receives the device number in its arguments under the
                // "EPDeviceNumber" key, and both sides must use this same key.
                bundle.putString("EPDeviceNumber", item.EPDeviceNumber)
                val fragment = DeviceDetailsFragment()
                fragment.arguments = bundle
                (context as MainFragmentActivity).replaceFragment(fragment, StackAnimType.LEFT)

            }

        }
    }

    /**
     * Each holder looks up its seven cells once and reuses them across later binds.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val txtEPDeviceNumber = itemView.findViewById<TextView>(R.id.txtEPDeviceNumber)
        val txtEPDeviceType = itemView.findViewById<TextView>(R.id.txtEPDeviceType)
        val txtEPDeviceModel = itemView.findViewById<TextView>(R.id.txtEPDeviceModel)
        val txtEmployer = itemView.findViewById<TextView>(R.id.txtEmployer)
        val txtDeviceNumber = itemView.findViewById<TextView>(R.id.txtDeviceNumber)
        val txtDateOfProduction = itemView.findViewById<TextView>(R.id.txtDateOfProduction)
        val txtApplicationState = itemView.findViewById<TextView>(R.id.txtApplicationState)
    }
}
