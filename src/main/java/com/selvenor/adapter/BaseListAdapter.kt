/*
 * Gives ListView-style BaseAdapter subclasses a shared mList plus the convertView recycling
 * pattern. getView inflates getLayoutID only for a new row and stores the holder from
 * getViewHolder in the view's tag. On reuse it reads the holder back before calling
 * onBindViewHolder. getCount reports 0 while mList is null.
 */
package com.selvenor.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

abstract class BaseListAdapter<K, V : BaseListAdapter.ViewHolder>: BaseAdapter() {

    @JvmField
    var mList: MutableList<K>? = null

    open class ViewHolder{

    }

    /**
     * Empties the held list object before dropping it, so a list passed to setList or add is
     * cleared for its owner as well.
     */
    fun clear(){
        if (null != mList){
            mList!!.clear()
            mList = null
        }
        notifyDataSetChanged()
    }

    fun setList(mList: MutableList<K>){
        this.mList = mList
        notifyDataSetChanged()
    }

    /**
     * The first call keeps the caller's list itself, so later calls append into that same object.
     */
    fun add(list: MutableList<K>){
        if (null == mList){
            mList = list
        }else{
            mList!!.addAll(list)
        }
        notifyDataSetChanged()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {

        val view: View
        val holder: V

        if (null == convertView){
            view = LayoutInflater.from(getContext()).inflate(getLayoutID(), parent, false)
            holder = getViewHolder(view)
            view.tag = holder
        }else{
            view = convertView
            holder = convertView.tag as V
        }

        onBindViewHolder(holder, position, view, parent)

        return  view
    }

    override fun getItem(position: Int): K {
        return mList!![position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return mList?.size ?: 0
    }

    abstract fun getContext(): Context

    abstract fun getLayoutID(): Int

    abstract fun getViewHolder(convertView: View): V

    abstract fun onBindViewHolder(mHolder: V, position: Int, convertView: View, parent: ViewGroup?)
}
