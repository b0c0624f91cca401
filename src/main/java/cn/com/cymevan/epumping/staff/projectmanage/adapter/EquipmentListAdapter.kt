/*
 * Shows equipment as rows to pick from. Tapping a row hands the chosen EquipmentBean back through
 * the host fragment and returns to the previous page. Binding builds three text lines from the
 * bean, using empty strings for null manufacturer, production date and serial number, and
 * reformats the date with TimeUtil.
 */
package cn.com.cymevan.epumping.staff.projectmanage.adapter

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import cn.com.cymevan.epumping.staff.R
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.EquipmentBean

import com.selvenor.adapter.BaseRecyclerViewAdapter
import com.selvenor.app.BaseFragment
import com.selvenor.utils.TimeUtil

import java.io.Serializable

class EquipmentListAdapter(fragment: BaseFragment) : BaseRecyclerViewAdapter<EquipmentBean, EquipmentListAdapter.ViewHolder>(R.layout.cell_contract) {
    val fragment = fragment


    private var targetFragment: BaseFragment? = null
    /**
     * These are scratch values shared by all rows and overwritten on every onBindViewHolder call,
     * so they hold only the last bound item's data.
     */
    private var zhizao: String = ""
    private var chuchangtime: String = ""
    private var xuliehao: String = ""

    override fun createViewHolder(view: View): ViewHolder {
        return ViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val item = mList?.get(position)
        // A null deviceType blanks the whole line. Otherwise the three parts are joined by four
        // spaces, and a null model or number prints as "null" through string templating.
        viewHolder.txtContractNo.text = if (item?.deviceType == null) "" else "${item?.deviceType}    ${item?.deviceModelName}    ${item?.ePDeviceNumber}"


        zhizao = if (item?.manufacturer == null) {
            ""
        } else {
            item.manufacturer.toString()
        }

        chuchangtime = if (item?.dateOfProduction == null) {
            ""
        } else {
            item.dateOfProduction.toString()
        }

        xuliehao = if (item?.deviseSerialNumber == null) {
            ""
        } else {
            item.deviseSerialNumber.toString()
        }
        // The date text is converted by TimeUtil from the FORMAT_YYYY_MM_DD_T_HH_MM_SS pattern to
        // FORMAT_DATE_YYY_MM_DD. When the date is null, an empty string is passed in.
        viewHolder.txtShipyardName.text = "$zhizao   ${TimeUtil.formatInterTransformation(chuchangtime, TimeUtil.FORMAT_YYYY_MM_DD_T_HH_MM_SS, TimeUtil.FORMAT_DATE_YYY_MM_DD)}"

        viewHolder.txtShipNumber.text = "$xuliehao"

        // The click handler captures this bind's item, so each row returns its own bean.
        viewHolder.itemView.setOnClickListener {
            val b = Bundle()
            // The bean is stored under the key "EquipmentClass". The cast throws
            // ClassCastException unless EquipmentBean is Serializable or the item is null.
            b.putSerializable("EquipmentClass", item as Serializable?)
            // The result is handed to the fragment before navigating, and the host activity must
            // be a MainFragmentActivity for prePage to be reached.
            fragment.sendResult(b)
            fragment.setTargetFragment(targetFragment, 27301)

            (fragment.activity as MainFragmentActivity).prePage()
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val txtContractNo: TextView = itemView.findViewById(R.id.txtContractNo)
        val txtShipyardName: TextView = itemView.findViewById(R.id.txtShipyardName)
        val txtShipNumber: TextView = itemView.findViewById(R.id.txtShipNumber)
    }
}
