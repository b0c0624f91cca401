/*
 * Lists materials in the contract cell layout. Tapping a row hands the chosen MatBean back through
 * the hosting fragment and returns to the previous page of MainFragmentActivity.
 */
package cn.com.cymevan.epumping.staff.projectmanage.adapter

import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import cn.com.cymevan.epumping.staff.R
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.MatBean
import com.selvenor.adapter.BaseRecyclerViewAdapter
import com.selvenor.app.BaseFragment

class MatListAdapter(val fragment: BaseFragment) : BaseRecyclerViewAdapter<MatBean, MatListAdapter.ViewHolder>(R.layout.cell_contract) {

    private var targetFragment: BaseFragment? = null
    private var manufacture = ""

    override fun createViewHolder(view: View): ViewHolder {
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        // item is read with safe calls, and a missing specification shows as an empty string.
        val item = mList?.get(position)
        viewHolder.txt1.text = "物料: ${item?.accessoriesName}"
        viewHolder.txt2.text = "物料规格: ${item?.specifications ?: ""}"
        // The cell layout has a third text view, which this list keeps hidden.
        viewHolder.txtShipNumber.visibility = View.GONE
        // On click the bean is put in a bundle under EquipmentClass and passed to
        // fragment.sendResult. The target fragment is then set with request code 27301, and only
        // after that does the activity step back. The host activity must be a
        // MainFragmentActivity.
        viewHolder.itemView.setOnClickListener {
            val bundle = Bundle()
            bundle.putSerializable("EquipmentClass", item)
            fragment.sendResult(bundle)
            fragment.setTargetFragment(targetFragment, 27301)
            (fragment.activity as MainFragmentActivity).prePage()
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val txt1 = itemView.findViewById<TextView>(R.id.txtContractNo)
        val txt2 = itemView.findViewById<TextView>(R.id.txtShipyardName)
        val txtShipNumber = itemView.findViewById<TextView>(R.id.txtShipNumber)
    }

}
