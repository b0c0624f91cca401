/*
 * RecyclerView base that holds its own mutable copy of the data; setList replaces it, add and
 * clear change it in place, and each then calls notifyDataSetChanged. The item layout id comes
 * from the constructor, and a zero id makes onCreateViewHolder throw IllegalArgumentException.
 */
package com.selvenor.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

abstract class BaseRecyclerViewAdapter<K, V : RecyclerView.ViewHolder>(private val layoutId: Int)
    : RecyclerView.Adapter<V>() {

    @JvmField
    var mList: MutableList<K>? = null

    open fun setList(mList: List<K>){
        // The list is copied, so later add and clear calls do not change the caller's list.
        this.mList = mList.toMutableList()
        notifyDataSetChanged()
    }

    /**
     * Later calls append to the adapter's own copy.
     */
    fun add(list: List<K>){
        if (null == mList){
            // The first call copies the caller's list.
            mList = list.toMutableList()
        }else{
            mList!!.addAll(list)
        }
        notifyDataSetChanged()
    }

    /**
     * Keeps the now-empty list rather than nulling it, so a later add appends to it instead of
     * copying.
     */
    fun clear(){
        if (null != mList){
            mList!!.clear()
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): V {
        if (layoutId == 0) throw IllegalArgumentException("layoutId not init")

        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return createViewHolder(view)
    }

    override fun getItemCount(): Int =  if (null != mList) mList!!.size else 0


    abstract override fun onBindViewHolder(viewHolder: V, position: Int)

    abstract fun createViewHolder(view: View): V
}
