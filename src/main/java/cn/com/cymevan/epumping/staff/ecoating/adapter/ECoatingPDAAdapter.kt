/*
 * Lists PDA readings. Each row shows a descending serial number and up/down pairs for drive side,
 * center, operating side and roller pressure, coloured through HTML font tags. Each row also shows
 * two temperatures and a timestamp. The base adapter holds mList and inflates the cell layout.
 * createViewHolder wraps each view, and onBindViewHolder fills it. An optional
 * AdapterView.OnItemClickListener given through setOnItemClickListener is attached to each row
 * only while that row is bound.
 */
package cn.com.cymevan.epumping.staff.ecoating.adapter

import android.support.v7.widget.RecyclerView
import android.text.Html
import android.view.View
import android.widget.AdapterView
import android.widget.TextView

import cn.com.cymevan.epumping.staff.R
import cn.com.cymevan.epumping.staff.ecoating.model.PDA

import com.selvenor.adapter.BaseRecyclerViewAdapter
import com.selvenor.utils.StringUtils
import com.selvenor.utils.TimeUtil

class ECoatingPDAAdapter : BaseRecyclerViewAdapter<PDA, ECoatingPDAAdapter.ViewHolder>(R.layout.cell_ecoating_pda) {

    /**
     * Receives clicks with null parent and view, the bound position and id 0.
     */
    private var mOnItemClickListener: AdapterView.OnItemClickListener? = null

    /**
     * Only rows bound after this call get a click handler.
     */
    fun setOnItemClickListener(mOnItemClickListener: AdapterView.OnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener
    }

    override fun createViewHolder(view: View): ViewHolder {
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        // A null list or null entry skips the row, so a recycled holder keeps its earlier values.
        mList?.let {
            val pda: PDA? = it[position]
            pda?.apply {
                // The serial counts down: with 5 items, position 0 shows 5 and position 4 shows 1.
                viewHolder.txtSerial.text = "${itemCount - position}"//序号
                // Each pair renders the up value in blue and the down value in purple, separated
                // by a slash. The drive side uses the 3 fields and the operating side the 1
                // fields.
                viewHolder.txtDriveSide.text = Html.fromHtml("<font color=\"#0069F2\">${up3}</font>/<font color=\"#B00FDF\">${down3}</font>")
                viewHolder.txtCenter.text = Html.fromHtml("<font color=\"#0069F2\">${up2}</font>/<font color=\"#B00FDF\">${down2}</font>")
                viewHolder.txtOperatingSide.text = Html.fromHtml("<font color=\"#0069F2\">${up1}</font>/<font color=\"#B00FDF\">${down1}</font>")
                viewHolder.txtRollerPressure.text = Html.fromHtml("<font color=\"#0069F2\">${rollerPreUp}</font>/<font color=\"#B00FDF\">${rollerPreDown}</font>")

                // Templates turn the values into text, since an Int passed to setText would be
                // read as a resource id.
                viewHolder.txtPlateTemperature.text = "${plankTemp}"
                viewHolder.txtTemperature.text = "${oastTemp}"
                // updateTime is shown when present. An empty one falls back to createTime.
                val time = if (StringUtils.isEmpty(updateTime)) {
                    createTime
                } else {
                    updateTime
                }
                // Parses with the millisecond date-T-time pattern and shows month, day, hour and
                // minute.
                viewHolder.txtTime.text = TimeUtil.formatInterTransformation(time, TimeUtil.FORMAT_YYYY_MM_DD_T_HH_MM_ss_SSS, TimeUtil.MM_DD_HH_MM)

                mOnItemClickListener?.let { listener ->
                    viewHolder.itemView.setOnClickListener {
                        // Passes the position captured when the row was bound.
                        listener.onItemClick(null, null, position, 0)
                    }
                }
            }
        }
    }

    /**
     * Looks up each cell view once per holder for reuse across rebinding.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val txtSerial: TextView = itemView.findViewById(R.id.txtSerial)
        val txtDriveSide: TextView = itemView.findViewById(R.id.txtDriveSide)
        val txtCenter: TextView = itemView.findViewById(R.id.txtCenter)
        val txtOperatingSide: TextView = itemView.findViewById(R.id.txtOperatingSide)
        val txtRollerPressure: TextView = itemView.findViewById(R.id.txtRollerPressure)
        val txtPlateTemperature: TextView = itemView.findViewById(R.id.txtPlateTemperature)
        val txtTemperature: TextView = itemView.findViewById(R.id.txtTemperature)
        val txtTime: TextView = itemView.findViewById(R.id.txtTime)

    }

}
