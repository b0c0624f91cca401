/*
 * Lists ContractBean records for picking a contract, showing contract number, shipyard name and
 * ship number per row. Tapping a row packs the chosen bean into a Bundle and passes it to the host
 * fragment's sendResult. It then asks the hosting MainFragmentActivity to return to the previous
 * page. The host fragment must therefore live in a MainFragmentActivity.
 */
package cn.com.cymevan.epumping.staff.projectmanage.adapter

import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import cn.com.cymevan.epumping.staff.R
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.ContractBean

import com.selvenor.adapter.BaseRecyclerViewAdapter
import com.selvenor.app.BaseFragment

class ContractAdapter(val fragment: BaseFragment) : BaseRecyclerViewAdapter<ContractBean, ContractAdapter.ViewHolder>(R.layout.cell_contract) {

    override fun createViewHolder(view: View): ViewHolder {
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        // When mList is null, item is null: the three fields are set to null and a tap sends a
        // null bean.
        val item = mList?.get(position)
        //合同编号
        viewHolder.txtContractNo.text = item?.contractNo
        //船厂名称
        viewHolder.txtShipyardName.text = item?.shipyardName
        //船编号
        viewHolder.txtShipNumber.text = item?.shipNumber
        // The listener captures item at bind time, so the bean sent is the one shown when the row
        // was last bound.
        viewHolder.itemView.setOnClickListener {
            val bundle = Bundle()
            // The key is the simple class name, "ContractBean", and the receiving screen must read
            // it back with the same key.
            bundle.putSerializable(ContractBean::class.java.simpleName, item)
            fragment.sendResult(bundle)
            (fragment.activity as MainFragmentActivity).prePage()

        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val txtContractNo = itemView.findViewById<TextView>(R.id.txtContractNo)
        val txtShipyardName = itemView.findViewById<TextView>(R.id.txtShipyardName)
        val txtShipNumber = itemView.findViewById<TextView>(R.id.txtShipNumber)
    }
}
