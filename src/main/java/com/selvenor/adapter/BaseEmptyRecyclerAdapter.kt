/*
 * Backs a RecyclerView that shows one placeholder row while its list is null or empty, and the
 * list rows otherwise. getItemCount and getItemViewType test the same null-or-empty condition. An
 * empty list therefore yields exactly one VIEW_TYPE_EMPTY row, while a list of 3 yields three
 * VIEW_TYPE_ITEM rows. onCreateViewHolder inflates the built-in empty layout, a subclass empty
 * layout or the getLayoutID item layout, and onBindViewHolder routes to onBindItemViewHolder or
 * onBindEmptyViewHolder. Every mutator calls notifyDataSetChanged so the row count is read again.
 */
package com.selvenor.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.selvenor.R

/**
 * 功能 　: 数据为空时显示空布局的适配器基类
 */

abstract class BaseEmptyRecyclerAdapter<K, V : RecyclerView.ViewHolder>: RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField
    var mList: MutableList<K>? = null

    companion object {
        const val VIEW_TYPE_EMPTY = 0
        const val VIEW_TYPE_ITEM  = 1
    }

    inner class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    open fun setList(mList: MutableList<K>){
        this.mList = mList
        notifyDataSetChanged()
    }

    /**
     * When no list exists yet, position is ignored and k becomes the single item; otherwise
     * position must lie in 0..size.
     */
    fun add(position: Int, k: K){
        if (null == mList){
            mList = mutableListOf()
            mList!!.add(k)
            notifyDataSetChanged()
            return
        }
        mList!!.add(position, k)
        notifyDataSetChanged()
    }

    fun add(k: K){
        if (null == mList){
            mList = mutableListOf()
            mList!!.add(k)
            notifyDataSetChanged()
            return
        }
        mList!!.add(k)
        notifyDataSetChanged()
    }

    /**
     * Requires an existing list and a position in 0 until size; a null list makes the !! throw
     * NullPointerException.
     */
    fun set(position: Int, k: K){
        mList!![position] = k
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        return if (null == mList || mList!!.size == 0) VIEW_TYPE_EMPTY else VIEW_TYPE_ITEM
    }

    /**
     * A non-zero getEmptyLayoutID must be paired with a getEmptyViewHolder override that returns
     * non-null, or the !! below throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_EMPTY){
            if (getEmptyLayoutID() == 0){
                val view = LayoutInflater.from(parent.context).inflate(R.layout.cell_custom_empty, parent, false)
                EmptyViewHolder(view)
            }else{
                val view = LayoutInflater.from(parent.context).inflate(getEmptyLayoutID(), parent, false)
                getEmptyViewHolder(view)!!
            }

        }else{
            val view = LayoutInflater.from(parent.context).inflate(getLayoutID(), parent, false)
            getViewHolder(view)
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The built-in empty row has nothing to bind, so only subclass-supplied holders reach the
        // hooks below.
        if (viewHolder is BaseEmptyRecyclerAdapter<*, *>.EmptyViewHolder){
        }else{
            if (null == mList || mList!!.size == 0){
                this.onBindEmptyViewHolder(viewHolder, position)
            }else{
                this.onBindItemViewHolder(viewHolder as V, position)
            }
        }
    }

    override fun getItemCount(): Int {
        // 没有数据时仍返回 1，用于显示空布局
        if (null == mList || mList!!.size == 0){
            return 1
        }else{
            return mList!!.size
        }
    }

    abstract fun getLayoutID(): Int

    abstract fun getViewHolder(view: View): RecyclerView.ViewHolder

    abstract fun onBindItemViewHolder(viewHolder: V, position: Int)

    open fun getEmptyLayoutID(): Int{
        return 0
    }

    open fun onBindEmptyViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int){}

    open fun getEmptyViewHolder(view: View): RecyclerView.ViewHolder?{
        return null
    }

}
