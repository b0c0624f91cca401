package cn.com.cymevan.epumping.staff.projectmanage.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import cn.com.cymevan.epumping.staff.R
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.VideoDeviceBean

import com.selvenor.adapter.BaseRecyclerViewAdapter

/**
 * 配置设备: one row per video device with a check box; boolArray holds the ticks in step with
 * mList, so boolArray[i] says whether mList[i] is chosen.
 */
class ConfigureDeviceAdapter : BaseRecyclerViewAdapter<VideoDeviceBean, ConfigureDeviceAdapter.ViewHolder>(R.layout.item_configure_device) {

    /**
     * Only setList resizes this; it must stay as long as mList, since binding reads
     * boolArray[position] with no bounds check.
     */
    var boolArray = BooleanArray(0)

    /**
     * A new list starts with nothing ticked.
     */
    override fun setList(mList: List<VideoDeviceBean>) {
        // Sized before the base class takes the list, so any row bound from it already finds an
        // entry.
        boolArray = BooleanArray(mList.size)
        super.setList(mList)
    }

    override fun createViewHolder(view: View): ViewHolder = ViewHolder(view)

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        // A null list binds nothing.
        val bean = mList?.get(position) ?: return
        viewHolder.txtDeviceName?.text = bean.DEVICE_NAME
        viewHolder.txtDeviceNo?.text = bean.DEVICE_NO
        viewHolder.txtPosition?.text = bean.POSITION
        // The old listener is dropped first so that restoring the tick of a reused row does not
        // change another row's entry.
        viewHolder.chkDevice?.setOnCheckedChangeListener(null)
        viewHolder.chkDevice?.isChecked = boolArray[position]
        // The row's position is captured at bind time; reused rows are bound again, so each
        // listener writes only its own entry.
        viewHolder.chkDevice?.setOnCheckedChangeListener { _, isChecked -> boolArray[position] = isChecked }
        // A tap anywhere on the row toggles the box, and the change reaches boolArray through the
        // listener above.
        viewHolder.itemView.setOnClickListener { viewHolder.chkDevice?.toggle() }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // findViewById is marked @Nullable in the android.jar this builds against, so the views are
        // held as nullable.
        val chkDevice = itemView.findViewById<CheckBox>(R.id.chkDevice)
        val txtDeviceName = itemView.findViewById<TextView>(R.id.txtDeviceName)
        val txtDeviceNo = itemView.findViewById<TextView>(R.id.txtDeviceNo)
        val txtPosition = itemView.findViewById<TextView>(R.id.txtPosition)
    }
}
