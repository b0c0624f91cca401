/*
 * Renders the staff business-card cells. Each User supplies a name, a staff number and a phone
 * number for a generated QR code, while the notice, rank and rank number come from adapter-wide
 * fields and are the same on every card. Tapping the card opens the referee rank list, and tapping
 * the QR code opens a QR screen, both through the static MainFragmentActivity.instance.
 */
package cn.com.cymevan.epumping.staff.index.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import cn.com.cymevan.epumping.staff.R
import cn.com.cymevan.epumping.staff.mode.User
import cn.com.cymevan.epumping.staff.projectmanage.RefereeRankListFragment
import cn.com.cymevan.epumping.staff.fragment.staff.QRFragment
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType
import cn.com.cymevan.epumping.staff.utils.ZXingUtils

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.selvenor.utils.AppUtils

class VisitingCardAdapter(var mList: List<User>, private val helper: LayoutHelper) :
    DelegateAdapter.Adapter<VisitingCardAdapter.ViewHolder>() {

    /**
     * These are shared by every card and read only during bind, so set them before the cells are
     * bound or notify the adapter afterwards.
     */
    var noticeMsg: String? = null
    var rank: String? = null
    var mRankNum: String? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VisitingCardAdapter.ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.cell_visiting_card, parent,
            false))
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return helper
    }

    override fun onBindViewHolder(holder: VisitingCardAdapter.ViewHolder, position: Int) {
        val menu = mList[position]
        holder.txtEName.text = menu.getcPsn_Name()
        holder.txtStaffId.text = menu.getcPsn_Num()
        holder.txtNotice.text = noticeMsg
        holder.rank.text = rank
        holder.mRankNum.text = mRankNum
        holder.itemView.setOnClickListener {
            val fragment = RefereeRankListFragment()
            MainFragmentActivity.instance.replaceFragment(fragment, StackAnimType.LEFT)

        }
        // The QR content is a MECARD string: a name N and phone P give "MECARD:N:N;TEL:" followed
        // by formatPhoneNum(P) and ";;". The image is regenerated on every bind.
        ZXingUtils.createQRcodeImage("MECARD:N:" + menu.getcPsn_Name() + ";TEL:" + AppUtils.formatPhoneNum(menu.getcPsnMobilePhone()) + ";;",holder.imgQRCode)
        holder.imgQRCode.setOnClickListener {
            val fragment = QRFragment()
            MainFragmentActivity.instance.replaceFragment(fragment, StackAnimType.LEFT)
        }
    }

    /**
     * Holds the cell's six views, found once when the cell is inflated.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val txtEName: TextView
        val txtStaffId: TextView
        val txtNotice: TextView
        val imgQRCode: ImageView
        val rank: TextView
        val mRankNum: TextView

        init {
            txtEName = itemView.findViewById(R.id.txtEName)
            txtStaffId = itemView.findViewById(R.id.txtStaffId)
            txtNotice = itemView.findViewById(R.id.txtNotice)
            imgQRCode = itemView.findViewById(R.id.imgQRCode)
            rank = itemView.findViewById(R.id.rank)
            mRankNum = itemView.findViewById(R.id.mRankNum)
        }
    }

}
