/*
 * Lists inspection personnel as rows with a name, a check box and a status label. The check box
 * writes straight into each bean's isSubmit flag. onBindViewHolder reads the bean for the row from
 * the base adapter's mList and fills the row from isSubmit and iSConfirm, so the bean list is the
 * one state shared between binding and user taps. The constructor's pageType chooses which set of
 * status words is shown.
 */
package cn.com.cymevan.epumping.staff.projectmanage.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import cn.com.cymevan.epumping.staff.R
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.EChockingInspectionPersonBean

import com.selvenor.adapter.BaseRecyclerViewAdapter

class EChockingInspectionPersonAdapter(private val pageType: Int) : BaseRecyclerViewAdapter<EChockingInspectionPersonBean, EChockingInspectionPersonAdapter.ViewHolder>(R.layout.cell_echocking_inspection_person) {

    var boolList = mutableListOf<Boolean>()

    override fun setList(mList: List<EChockingInspectionPersonBean>) {
        super.setList(mList)

        for (i in mList) {
            boolList.add(false)
        }

    }

    override fun createViewHolder(view: View): ViewHolder {
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val bean = mList?.get(position)

        bean?.let {
            // 复用的 ViewHolder 先解绑旧监听，避免下面设置勾选状态时改动上一条数据
            viewHolder.chkAppointment.setOnCheckedChangeListener(null)
            viewHolder.txtPerson.text = it.name
            // A checked row shows a status. An unchecked row clears the label and stays editable,
            // so a recycled row never keeps an earlier status.
            if (it.isSubmit) {
                //pageType 0：已读/待定；pageType 1：待签/已签/拒签
                when (pageType) {
                    // For pageType 0, iSConfirm 1 gives "已读" and any other value gives "待定".
                    0 -> {
                        viewHolder.txtStatus.text = if (it.iSConfirm == 1) {
                            "已读"
                        } else {
                            "待定"
                        }
                    }
                    // For pageType 1, iSConfirm 0 gives "待签", 1 gives "已签" and any other value,
                    // e.g. 2, gives "拒签". Any other pageType leaves txtStatus with whatever text
                    // it already held.
                    1 -> {
                        viewHolder.txtStatus.text = when {
                            it.iSConfirm == 0 -> "待签"
                            it.iSConfirm == 1 -> "已签"
                            else -> "拒签"
                        }
                    }
                }

                // A person who has confirmed (iSConfirm 1) is locked. The box is shown checked and
                // can't be unticked.
                if (it.iSConfirm == 1) {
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

            // The listener is attached only after isChecked is set above, so the programmatic
            // check doesn't fire it. A user toggle changes the bean itself, which the next bind
            // reads back.
            viewHolder.chkAppointment.setOnCheckedChangeListener { buttonView, isChecked ->
                it.isSubmit = isChecked
            }
        }
    }


    /**
     * Looks up the three row views once per inflated cell so binds reuse them.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val txtPerson: TextView = itemView.findViewById(R.id.txtPerson)
        val chkAppointment: CheckBox = itemView.findViewById(R.id.chkAppointment)
        val txtStatus: TextView = itemView.findViewById(R.id.txtStatus)
    }
}
