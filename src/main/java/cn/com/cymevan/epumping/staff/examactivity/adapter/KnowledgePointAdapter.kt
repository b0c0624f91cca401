/*
 * Recycler adapter that puts each knowledge point's content text into a cell_knowledge_point row.
 * The base adapter holds the list in mList and calls createViewHolder and bindItemViewHolder.
 * Tapping a row only writes its position to the log.
 */
package cn.com.cymevan.epumping.staff.examactivity.adapter

import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.View
import android.widget.TextView
import cn.com.cymevan.epumping.staff.R
import cn.com.cymevan.epumping.staff.examactivity.common.bean.KnowledgePointBean
import com.selvenor.adapter.BaseLoadRecyclerAdapter

/**
 * 知识点适配器
 */

class KnowledgePointAdapter : BaseLoadRecyclerAdapter<KnowledgePointBean, KnowledgePointAdapter.ViewHolder>(R.layout.cell_knowledge_point) {
    val TAG: String = KnowledgePointAdapter::class.java.simpleName

    override fun createViewHolder(view: View): RecyclerView.ViewHolder {
        return ViewHolder(view)
    }

    override fun bindItemViewHolder(viewHolder: ViewHolder, position: Int) {
        // Null-safe lookup: when mList is null, data is null and the row's text is set to null.
        val data = mList?.get(position)
        viewHolder.txtContent.text = data?.content
        viewHolder.itemView.setOnClickListener {
            // Logs the position captured when the row was bound.
            Log.i(TAG, position.toString())
        }

    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val txtContent: TextView = itemView.findViewById(R.id.txtContent)
        val recyclerView: RecyclerView = itemView.findViewById(com.xm.videolibrary.R.id.recyclerView)
    }
}
