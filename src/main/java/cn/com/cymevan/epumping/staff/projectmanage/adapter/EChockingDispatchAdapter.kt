/*
 * Binds dispatch records as rows with a formatted worker list, a status label and three dates, and
 * reports taps through two optional listeners set by the two setters. Row taps go to the
 * OnRecyclerItemClickListener and taps on the txtStatusDate radio button go to the
 * OnItemClickQAListener, each passing the bound position; with no listener set, the tap is
 * ignored. The radio button is checked only when the item's state is "5".
 */
package cn.com.cymevan.epumping.staff.projectmanage.adapter

import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.View
import android.widget.RadioButton
import android.widget.TextView

import cn.com.cymevan.epumping.staff.R
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.EChockingDispatchBean
import cn.com.cymevan.epumping.staff.projectmanage.common.enums.EChockingDispatchStatusEnum
import cn.com.cymevan.epumping.staff.utils.OnItemClickQAListener
import cn.com.cymevan.epumping.staff.utils.OnRecyclerItemClickListener

import com.selvenor.adapter.BaseRecyclerViewAdapter
import com.selvenor.utils.TimeUtil

class EChockingDispatchAdapter : BaseRecyclerViewAdapter<EChockingDispatchBean, EChockingDispatchAdapter.ViewHolder>(R.layout.cell_echocking_dispatch) {

    private var onItemClickQAListener:OnItemClickQAListener? = null
    private var onRecyclerItemClickListener:OnRecyclerItemClickListener? = null
    fun setOnRecyclerItemClickListener(onRecyclerItemClickListener:OnRecyclerItemClickListener){
        this.onRecyclerItemClickListener = onRecyclerItemClickListener
    }
    fun setItemClickQA(onItemClickQAListener:OnItemClickQAListener){
        this.onItemClickQAListener = onItemClickQAListener
    }
    override fun createViewHolder(view: View): ViewHolder {
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val item = mList?.get(position)
        if (item != null) {

            // The worker field is split on semicolons; with five or more parts only the first five
            // are kept, the last two joined by two spaces, so "a;b;c;d;e;f" becomes "a b c d  e".
            val constructionWorkerStr=item.constructionWorker.split(";")
            Log.i("constructionWorkerStr",constructionWorkerStr.toString())
            // With fewer than five parts, whatever parts exist are joined with single spaces.
            val constructionWorker=if(constructionWorkerStr.size >= 5) constructionWorkerStr[0].plus(" ") .plus(constructionWorkerStr[1]).plus(" ") .plus(constructionWorkerStr[2]).plus(" ") .plus(constructionWorkerStr[3]).plus("  ") .plus(constructionWorkerStr[4])else constructionWorkerStr.joinToString(" ")

            viewHolder.txtConstructionWorker.text = constructionWorker
            viewHolder.txtConstructionEquipmentType.text = item.constructionEquipmentType
            // All three dates are parsed with the T-separated timestamp pattern and cut down to
            // year, month and day.
            viewHolder.txtCreateTime.text = TimeUtil.formatInterTransformation(item.createTime, TimeUtil.FORMAT_YYYY_MM_DD_T_HH_MM_SS, TimeUtil.FORMAT_YYYY_MM_DD)
            // status is a string that is turned into an Int before the enum lookup, so a null
            // status passes null to getValue.
            viewHolder.txtStatus.text = EChockingDispatchStatusEnum.getValue(item.status?.toInt())
            viewHolder.txtStatusDate.text = TimeUtil.formatInterTransformation(item.statusDate, TimeUtil.FORMAT_YYYY_MM_DD_T_HH_MM_SS, TimeUtil.FORMAT_YYYY_MM_DD)
            viewHolder.txtShouldToWork.text = TimeUtil.formatInterTransformation(item.requiredStartDate, TimeUtil.FORMAT_YYYY_MM_DD_T_HH_MM_SS, TimeUtil.FORMAT_YYYY_MM_DD)
            // Both branches set isChecked, so a recycled holder does not keep the previous row's
            // checked state.
            if(item.state=="5")   {
                viewHolder.txtStatusDate.isChecked=true
            }else{
                viewHolder.txtStatusDate.isChecked=false
            }
           Log.i("item.State.",item.state+(item.state=="5"))
            // position is captured at bind time, so each listener reports the index the row had
            // when it was last bound.
            viewHolder.itemView.setOnClickListener {
                onRecyclerItemClickListener?.onItemClick(position)
            }
            viewHolder.txtStatusDate.setOnClickListener {
                onItemClickQAListener?.onItemClick(position)
            }
            viewHolder.txtPgnum.text = item.dispatchCode
        }
    }

    /**
     * Even positions (0, 2, 4) return ITEM_VIEW_TYPE_EVEN and odd ones return ITEM_VIEW_TYPE_ODD;
     * binding here does not read the type, so it only splits holders into two recycling pools.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position % 2 != 0) {
            ITEM_VIEW_TYPE_ODD
        } else {
            ITEM_VIEW_TYPE_EVEN
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val txtPgnum = itemView.findViewById<TextView>(R.id.txtPgnum)
        val txtConstructionEquipmentType = itemView.findViewById<TextView>(R.id.txtConstructionEquipmentType)
        val txtStatus = itemView.findViewById<TextView>(R.id.txtStatus)
        val txtCreateTime = itemView.findViewById<TextView>(R.id.txtCreateTime)
        /**
         * This is a RadioButton rather than a plain TextView, so it shows the status date and also
         * carries the checked state and the QA tap.
         */
        val txtStatusDate = itemView.findViewById<RadioButton>(R.id.txtStatusDate)
        val txtShouldToWork = itemView.findViewById<TextView>(R.id.txtShouldToWork)
        val txtConstructionWorker = itemView.findViewById<TextView>(R.id.txtConstructionWorker)
    }

    companion object {

        private const val ITEM_VIEW_TYPE_ODD = 10001// 奇数位置 1\3\5\7
        private const val ITEM_VIEW_TYPE_EVEN = 10002// 偶数位置 0\2\4\6
    }

}
