/*
 * Lists CompanyBean names for picking a customer. A tap returns the chosen name under the
 * "ShipyardName" key through the host fragment's sendResult. It then steps back a page in the
 * hosting MainFragmentActivity, and the cast fails with an exception if the fragment has another
 * host.
 */
package cn.com.cymevan.epumping.staff.projectmanage.adapter

import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import cn.com.cymevan.epumping.staff.R
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.CompanyBean

import com.selvenor.adapter.BaseRecyclerViewAdapter
import com.selvenor.app.BaseFragment

class CustomerAdapter(val fragment: BaseFragment) : BaseRecyclerViewAdapter<CompanyBean, CustomerAdapter.ViewHolder>(R.layout.cell_customer) {
    override fun createViewHolder(view: View): ViewHolder {
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        viewHolder.txtCustomerName.text = mList?.get(position)?.name
        // At tap time the listener looks up mList again with the position captured when the row
        // was bound, rather than keeping the bound item.
        viewHolder.itemView.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("ShipyardName", mList?.get(position)?.name)
            fragment.sendResult(bundle)
            (fragment.activity as MainFragmentActivity).prePage()

        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val txtCustomerName = itemView.findViewById<TextView>(R.id.txtCustomerName)
    }
}
