/*
 * Shows a list of plain strings as secondary label cells on the home menu, one cell per string,
 * placed by the LayoutHelper passed in.
 */
package cn.com.cymevan.epumping.staff.index.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import cn.com.cymevan.epumping.staff.R

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper

/**
 * 首页菜单第二标签条目
 */
class SecondaryLabelAdapter(private val mList: MutableList<String>, private val helper: LayoutHelper) :
    DelegateAdapter.Adapter<SecondaryLabelAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SecondaryLabelAdapter.ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.cell_secondary_label, parent,
            false))
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return helper
    }

    /**
     * The string at this position is shown as it is. The adapter keeps the caller's list itself,
     * so changes to it appear only after the owner notifies the adapter.
     */
    override fun onBindViewHolder(holder: SecondaryLabelAdapter.ViewHolder, position: Int) {
        val menu = mList[position]
        holder.txtSecondaryLabel.text = menu

    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var txtSecondaryLabel: TextView = itemView.findViewById(R.id.txtSecondaryLabel)
    }
}
