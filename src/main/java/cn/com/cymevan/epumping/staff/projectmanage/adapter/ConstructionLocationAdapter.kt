/*
 * Supplies spinner rows for a list of ConstructionLocationBean entries, each showing the bean's
 * name in the text1 view of cell_spinner_text. The adapter reads mList directly, so the owner must
 * notify it after changing that list. A row's position also serves as its item id.
 */
package cn.com.cymevan.epumping.staff.projectmanage.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import cn.com.cymevan.epumping.staff.R
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.ConstructionLocationBean

class ConstructionLocationAdapter(val mContext: Context, val mList: MutableList<ConstructionLocationBean>) : BaseAdapter() {
    override fun getItem(position: Int): Any {
        return mList[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return mList.size
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A new row is inflated on every call with no parent, so convertView is never reused and
        // layout params come from the inflated root alone.
        val convertViews = LayoutInflater.from(mContext).inflate(R.layout.cell_spinner_text, null)
        // findViewById returns null when the layout has no text1 view, and then the row is
        // returned without text.
        val txt: TextView? = convertViews?.findViewById(android.R.id.text1)
        val item = getItem(position) as ConstructionLocationBean
        txt?.text = item.name
        return convertViews
    }

}
