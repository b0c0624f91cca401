/*
 * Appends one footer row, inflated from custom_foot, after the content rows of a RecyclerView
 * list. The footer sits at position mList.size: with 5 items, positions 0 to 4 are content and 5
 * is the footer. A null list gives no rows at all, while an empty list shows only the footer.
 * onBindViewHolder binds only content rows and leaves the footer as inflated.
 */
package com.selvenor.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.selvenor.R

/**
 * 功能 　: 带上拉加载布局适配器基类
 */

abstract class BaseLoadRecyclerAdapter<K, V : RecyclerView.ViewHolder>(private val layoutId: Int)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @JvmField
    var mList: MutableList<K>? = null

    fun setList(list: MutableList<K>){
        this.mList = list
        notifyDataSetChanged()
    }

    /**
     * A null list is replaced by the caller's list object, which later calls then extend with
     * addAll.
     */
    fun add(list: MutableList<K>) {
        if (null == mList) {
            mList = list
        } else {
            mList!!.addAll(list)
        }
        notifyDataSetChanged()
    }

    companion object {
        const val VIEW_TYPE_CONTENT = 200
        const val VIEW_TYPE_FOOTER  = 201
    }

    override fun getItemViewType(position: Int): Int {
        return if (null != mList && position == mList!!.size) VIEW_TYPE_FOOTER
        else VIEW_TYPE_CONTENT
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // layoutId is checked even when only the footer is being created.
        if (layoutId == 0) throw IllegalArgumentException("layoutId not init")

        return if (viewType == VIEW_TYPE_FOOTER)
            ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.custom_foot, parent, false))
        else createViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))
    }


    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == VIEW_TYPE_CONTENT)
            bindItemViewHolder(viewHolder as V, position)
    }

    override fun getItemCount(): Int {
        // 末尾多出一项用于显示加载布局
        return if (null != mList) mList!!.size + 1 else 0
    }

    abstract fun createViewHolder(view: View): RecyclerView.ViewHolder

    abstract fun bindItemViewHolder(viewHolder: V, position: Int)

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
