/*
 * Binds each ConstructionIllustratedBooks record to a row holding a date-and-process caption and a
 * nested three-column image grid. On every bind a fresh ImageAlbumAdapter is built with the shared
 * Glide RequestManager and the current proCode, then filled with the record's imgSrc. proCode is
 * copied into each nested adapter at bind time, so it should be set before rows are bound, and
 * changing it later affects only rows bound afterwards.
 */
package cn.com.cymevan.epumping.staff.projectmanage.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import cn.com.cymevan.epumping.staff.R
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.ConstructionIllustratedBooks

import com.selvenor.adapter.BaseRecyclerViewAdapter
import com.selvenor.utils.TimeUtil
import com.selvenor.widget.GridSpacingItemDecoration
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

class ConstructionNodeAdapter(val mContext: Context) : BaseRecyclerViewAdapter<ConstructionIllustratedBooks, ConstructionNodeAdapter.ViewHolder>(R.layout.cell_construction_node) {

    /**
     * One RequestManager tied to mContext is shared by every nested image adapter this adapter
     * creates.
     */
    private val mGlide: RequestManager = Glide.with(mContext)
    var proCode: String? = null
    /**
     * A single decoration instance is shared by all rows; its span argument of 3 matches the
     * GridLayoutManager span used in onBindViewHolder.
     */
    private val itemDecoration = GridSpacingItemDecoration(3, 20, false)
    override fun createViewHolder(view: View): ViewHolder {
        return ViewHolder(view)
    }

    @SuppressLint("SetTextI18n", "CheckResult")
    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val item = mList?.get(position)
        item?.apply {
            val stringBuffer = StringBuffer()
            for (name: String in item.process_PName) {
                stringBuffer.append(name + ",")
            }
            // Drops the trailing comma, e.g. ["Weld","Paint"] builds "Weld,Paint," and becomes
            // "Weld,Paint"; an empty name list leaves the buffer empty, so nothing is deleted.
            if (stringBuffer.isNotEmpty())
                stringBuffer.deleteCharAt(stringBuffer.length - 1)
            // The caption is createTime converted from the date-time pattern to the date pattern,
            // then a space, then the joined process names.
            viewHolder.txtBaseData.text =
                    TimeUtil.formatInterTransformation(item.createTime,
                            TimeUtil.FORMAT_YYYY_MM_DD_T_HH_MM_SS, TimeUtil.FORMAT_YYYYyMmDd) +
                    " " +
                    stringBuffer
            // A new nested adapter per bind means a recycled row shows only the images of its
            // current record.
            val imgAlbumAdapter = ImageAlbumAdapter(mContext, mGlide)
            imgAlbumAdapter.proCode = proCode
            viewHolder.recyclerView.layoutManager = GridLayoutManager(mContext, 3)
            // A recycled holder already carries the decoration, and adding it again on each rebind
            // would stack the spacing.
            if (viewHolder.recyclerView.itemDecorationCount == 0) {
                viewHolder.recyclerView.addItemDecoration(itemDecoration)
            }
            viewHolder.recyclerView.adapter = imgAlbumAdapter
            imgAlbumAdapter.setList(item.imgSrc)
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val txtBaseData = itemView.findViewById<TextView>(R.id.txtBaseData)
        val recyclerView = itemView.findViewById<RecyclerView>(R.id.recyclerView)
    }
}
