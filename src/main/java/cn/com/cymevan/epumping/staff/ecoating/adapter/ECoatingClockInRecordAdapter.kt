/*
 * Binds clock-in record beans into a vertical timeline, where each row shows a node icon and
 * connector lines chosen by the row's position. Each row also shows a status label decoded from
 * the bean's Status string, a reformatted creation time and the remark. BaseRecyclerViewAdapter
 * holds mList and inflates the cell layout. createViewHolder wraps each inflated view, and
 * onBindViewHolder fills it. Drawables are loaded with MainFragmentActivity.instance as the
 * context, so binding relies on that instance.
 */
package cn.com.cymevan.epumping.staff.ecoating.adapter

import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.com.cymevan.epumping.staff.R
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity
import cn.com.cymevan.epumping.staff.workrecord.common.bean.LstRecordDetailsBean

import com.selvenor.adapter.BaseRecyclerViewAdapter
import com.selvenor.utils.StringUtils
import com.selvenor.utils.TimeUtil

class ECoatingClockInRecordAdapter : BaseRecyclerViewAdapter<LstRecordDetailsBean, ECoatingClockInRecordAdapter.ViewHolder>(R.layout.cell_ecoating_clockin_record) {

    override fun createViewHolder(view: View): ViewHolder {
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val bean = mList?.get(position)
        // The first row gets the selected node and only a bottom connector, the last row only a
        // top connector, and middle rows both. With a single item the first branch wins, so its
        // bottom connector stays visible.
        if (position == 0) {
            viewHolder.imageNode.setImageDrawable(ContextCompat.getDrawable(MainFragmentActivity.instance, R.mipmap.ic_node_select))
            viewHolder.viewTopNode.visibility = View.GONE
            viewHolder.viewBottomNode.visibility = View.VISIBLE
        } else if (position == itemCount - 1) {
            viewHolder.imageNode.setImageDrawable(ContextCompat.getDrawable(MainFragmentActivity.instance, R.mipmap.ic_node_un_select))
            viewHolder.viewTopNode.visibility = View.VISIBLE
            viewHolder.viewBottomNode.visibility = View.GONE
        } else {
            viewHolder.imageNode.setImageDrawable(ContextCompat.getDrawable(MainFragmentActivity.instance, R.mipmap.ic_node_un_select))
            viewHolder.viewTopNode.visibility = View.VISIBLE
            viewHolder.viewBottomNode.visibility = View.VISIBLE
        }
        // A null list or entry throws here, after the node views were already set.
        if (bean == null) throw NullPointerException()
        // An empty Status counts as 0. A non-numeric one makes parseInt throw
        // NumberFormatException. For example, "2" leads to the 复工 label.
        val status = if (StringUtils.isNotEmpty(bean.Status)) Integer.parseInt(bean.Status) else 0

        // Codes outside 0 to 3 set no status text.
        when (status) {
            0 -> {
                viewHolder.txtStatus.text = ("开始")
            }
            1 -> {
                viewHolder.txtStatus.text = ("暂停")
            }
            2 -> {
                viewHolder.txtStatus.text = ("复工")
            }
            3 -> {
                viewHolder.txtStatus.text = ("完工")
            }
        }
        // CreateTime is parsed with the date-T-time pattern and shown as date plus hour and
        // minute.
        viewHolder.txtTime.text = TimeUtil.formatInterTransformation(bean.CreateTime, TimeUtil.FORMAT_YYYY_MM_DD_T_HH_MM_SS, TimeUtil.FORMAT_YYYY_MM_DD_HH_MM)
        viewHolder.txtRemark.text = bean.Remark
    }

    /**
     * Looks up the cell's child views once per holder, so rebinding a recycled row needs no
     * further findViewById calls.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val txtStatus: TextView = itemView.findViewById(R.id.txtStatus)
        val txtTime: TextView = itemView.findViewById(R.id.txtTime)
        val imageNode: ImageView = itemView.findViewById(R.id.imageNode)
        val viewBottomNode: View = itemView.findViewById(R.id.viewBottomNode)
        val viewTopNode: View = itemView.findViewById(R.id.viewTopNode)
        val txtRemark: TextView = itemView.findViewById(R.id.txtRemark)
        val txtClockTimeHours:TextView=itemView.findViewById(R.id.txtClockTimeHours)

    }

}
