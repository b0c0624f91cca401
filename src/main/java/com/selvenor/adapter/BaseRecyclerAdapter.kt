/*
 * Minimal RecyclerView adapter base: subclasses supply the context, the item layout and the holder
 * factory, and bind rows themselves. The list is read-only here, so it changes only when setList
 * replaces it; a null list shows no rows.
 */
package com.selvenor.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

abstract class BaseRecyclerAdapter<K, V : RecyclerView.ViewHolder>: RecyclerView.Adapter<V>() {
    @JvmField
    var mList: List<K>? = null

    fun setList(mList: List<K>){
        this.mList = mList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): V {
        // Inflation uses getContext() rather than the parent's context.
        val view = LayoutInflater.from(getContext()).inflate(getLayoutID(), parent, false)
        return getViewHolder(view)
    }

    override fun getItemCount(): Int {
        return if (null != mList) mList!!.size else 0
    }

    abstract override fun onBindViewHolder(viewHolder: V, position: Int)

    abstract fun getContext(): Context

    abstract fun getLayoutID(): Int

    abstract fun getViewHolder(view: View): V
}
