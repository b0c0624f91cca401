/*
 * Lists people for a call or inspection, each with a name, a check box and a status label. Ticking
 * the box stores the state in the bean's isSubmit. Binding reads each bean from mList, sets the
 * status and lock state from isSubmit and isConfirm, and tints the name by whether the person has
 * a userID. Only pageType 3 produces status text.
 */
package cn.com.cymevan.epumping.staff.projectmanage.adapter

import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import cn.com.cymevan.epumping.staff.R
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.EppProCallPersonBean

import com.selvenor.adapter.BaseRecyclerViewAdapter
import com.selvenor.utils.LogsUtils

class EppInspectionPersonAdapter(private val pageType: Int) : BaseRecyclerViewAdapter<EppProCallPersonBean, EppInspectionPersonAdapter.ViewHolder>(R.layout.cell_epp_call_person) {

    var boolList = mutableListOf<Boolean>()

    override fun createViewHolder(view: View): ViewHolder {
        return ViewHolder(view)
    }

    override fun setList(mList: List<EppProCallPersonBean>) {
        super.setList(mList)

        for (i in mList) {
            boolList.add(false)
        }

    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val bean = mList?.get(position)

        bean?.let {
            // 复用的 ViewHolder 先解绑旧监听，避免下面设置勾选状态时改动上一条数据
            viewHolder.chkAppointment.setOnCheckedChangeListener(null)
            viewHolder.txtPerson.text = it.name

            LogsUtils.longLog("eppppppp", "$bean")

            // Checked rows may show a status. Unchecked rows clear it and stay editable.
            if (it.isSubmit) {
                LogsUtils.longLog("eppppppp", "${it.isConfirm}")
                // Only pageType 3 writes a status: isConfirm 0 gives "待签", 1 gives "已签" and
                // anything else gives "拒签". For other page types, a checked row keeps the label's
                // previous text.
                if (pageType == 3) {
                    viewHolder.txtStatus.text = when {
                        it.isConfirm == 0 -> "待签"
                        it.isConfirm == 1 -> "已签"
                        else -> "拒签"
                    }
                }

                // Once isConfirm is 1 the box is disabled, so a confirmed person stays selected.
                if (it.isConfirm == 1) {
                    viewHolder.chkAppointment.isEnabled = false
                } else {
                    viewHolder.chkAppointment.isEnabled = true
                }

                viewHolder.chkAppointment.isChecked = true
            } else {
                viewHolder.txtStatus.text = ""
                viewHolder.chkAppointment.isChecked = false
                viewHolder.chkAppointment.isEnabled = true
            }

            // This is set after isChecked above, so binding doesn't overwrite isSubmit. Only user
            // taps change it.
            viewHolder.chkAppointment.setOnCheckedChangeListener { buttonView, isChecked ->
                it.isSubmit = isChecked
            }

            // A row with a null userID draws the name in black. Any other row uses the fixed color
            // #2C66A8.
            if (it.userID == null) {
                viewHolder.txtPerson.setTextColor(Color.BLACK)
            } else {
                viewHolder.txtPerson.setTextColor(Color.parseColor("#2C66A8"))
            }
        }
    }


    /**
     * Caches the name, check box and status views found in the inflated cell.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val txtPerson: TextView = itemView.findViewById(R.id.txtPerson)
        val chkAppointment: CheckBox = itemView.findViewById(R.id.chkAppointment)
        val txtStatus: TextView = itemView.findViewById(R.id.txtStatus)
    }
}
