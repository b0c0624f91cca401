/*
 * Shows recorded video segments as rows with formatted start and end times, and tapping a row
 * opens the playback fragment for that record. The base adapter supplies the row list `mList` and
 * inflates `cell_historical_video`, and `createViewHolder` wraps each inflated view in a
 * `ViewHolder`. `onBindViewHolder` then fills the two time fields and sets the click target.
 */
package cn.com.cymevan.epumping.staff.lecheng.adapter

import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import cn.com.cymevan.epumping.staff.R
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType
import cn.com.cymevan.epumping.staff.lecheng.LeChengMediaPlayFragment

import com.selvenor.adapter.BaseRecyclerViewAdapter
import com.selvenor.utils.TimeUtil
import com.lib.lecheng.business.entity.RecordInfo

class HistoricalVideoAdapter : BaseRecyclerViewAdapter<RecordInfo, HistoricalVideoAdapter.ViewHolder>(R.layout.cell_historical_video) {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val txtStartTime: TextView = itemView.findViewById(R.id.txtStartTime)
        val txtEndTime: TextView = itemView.findViewById(R.id.txtEndTime)
    }

    override fun createViewHolder(view: View): ViewHolder {
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        // When `mList` is null or holds null at this position, nothing is set, so a recycled row
        // keeps whatever text and listener it already had.
        mList?.get(position)?.let { item ->
            viewHolder.txtStartTime.text = TimeUtil.formatTime(TimeUtil.FORMAT_YYYY_MM_DD_HH_MM_SS, item.startTime)
            viewHolder.txtEndTime.text = TimeUtil.formatTime(TimeUtil.FORMAT_YYYY_MM_DD_HH_MM_SS, item.endTime)

            // The listener is set again on every bind so that a recycled row opens the record it
            // now shows.
            viewHolder.itemView.setOnClickListener {
                val bundle = Bundle()
                // `putSerializable` accepts only `Serializable` values, so `RecordInfo` must stay
                // serializable for this to compile.
                bundle.putSerializable("RecordInfo",item)
                MainFragmentActivity.getInstance().replaceFragment(LeChengMediaPlayFragment.newInstance(bundle), StackAnimType.LEFT)
            }
        }
    }
}
