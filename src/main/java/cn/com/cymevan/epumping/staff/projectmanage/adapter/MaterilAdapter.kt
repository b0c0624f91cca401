/*
 * Shows a numbered list of materials with name, specification, actual quantity and remark. Row
 * taps are reported by position to a listener set through setOnRecyclerItemClickListener.
 */
package cn.com.cymevan.epumping.staff.projectmanage.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.View
import android.widget.TextView
import cn.com.cymevan.epumping.staff.R
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.MaterialListBean
import cn.com.cymevan.epumping.staff.utils.OnRecyclerItemClickListener
import com.selvenor.adapter.BaseRecyclerViewAdapter

class MaterilAdapter(context: Context) : BaseRecyclerViewAdapter<MaterialListBean, MaterilAdapter.ViewHolder>(R.layout.m_listview) {

    /**
     * This stays null until it is set, and taps are ignored while it is null.
     */
    private var onRecyclerItemClickListener: OnRecyclerItemClickListener? = null
    /**
     * Holds the remark of the row bound last; each bind overwrites it before using it.
     */
    var u11 = ""

    fun setOnRecyclerItemClickListener(onRecyclerItemClickListener: OnRecyclerItemClickListener) {
        this.onRecyclerItemClickListener = onRecyclerItemClickListener
    }

    override fun createViewHolder(view: View): ViewHolder {
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val item = mList?.get(position) ?: return

        Log.i("constructionWorkerStr", "${item.actualNum}")
        // Numbering is one-based, so position 0 with name A and spec B gives "1.  A  B".
        viewHolder.mlist_title.text = "${position + 1}.  ${item.accessoriesName}  ${item.specifications}"
        viewHolder.madd_guige.text = item.specifications
        // A null remark becomes an empty string, so the quantity line does not read null.
        if (item.remark == null) {
            u11= ""
        }
        else{
            u11 = item.remark
        }
        viewHolder.m_num.text = "${item.actualNum}  ${u11}"

        // The listener gets the position captured when the row was bound.
        viewHolder.itemView.setOnClickListener {
            onRecyclerItemClickListener?.onItemClick(position)
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mlist_title = itemView.findViewById<TextView>(R.id.mlist_title)
        val m_num = itemView.findViewById<TextView>(R.id.m_num)
        val madd_guige = itemView.findViewById<TextView>(R.id.madd_guige)
    }

}
