/*
 * Binds maintenance record pictures into grid cells. Each cell shows the record's creation time
 * and person name, and Glide loads its picture from the file host. Tapping a picture starts
 * ImagePage3Activity with the file host and a one-item list holding that picture's path.
 */
package cn.com.cymevan.epumping.staff.projectmanage.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import cn.com.cymevan.epumping.staff.R
import cn.com.cymevan.epumping.staff.activity.ImagePage3Activity
import cn.com.cymevan.epumping.staff.constants.APIConstants
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.MaintenanceRecordPictureBean
import com.selvenor.adapter.BaseRecyclerViewAdapter
import com.selvenor.utils.TimeUtil
import com.selvenor.widget.SquareImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import java.io.Serializable

class MaintenanceRecordPictureAdapter(val mContext: Context) : BaseRecyclerViewAdapter<MaintenanceRecordPictureBean, MaintenanceRecordPictureAdapter.ViewHolder>(R.layout.cell_maintenance_record_picture) {

    /**
     * One Glide request manager tied to mContext serves every bind.
     */
    private val mGlide: RequestManager = Glide.with(mContext)

    override fun createViewHolder(view: View): ViewHolder {
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        // If the list is null, or holds null at this position, the cell is left as it was.
        val item = mList?.get(position) ?: return

        // createTime is read with the FORMAT_YYYY_MM_DD_T_HH_MM_SS pattern and rewritten with
        // FORMAT_MMCC_DDCC, then a space and the person name follow.
        viewHolder.txtBaseData.text = TimeUtil.formatInterTransformation(item.createTime, TimeUtil.FORMAT_YYYY_MM_DD_T_HH_MM_SS, TimeUtil.FORMAT_MMCC_DDCC) + " ${item.psn_Name}"
        // The URL is FILE_API_HOST followed by imgSrc. Glide decodes it at 100 by 100 pixels and
        // center-crops it, loads a half-size thumbnail first, and shows the placeholder until
        // then.
        mGlide.load(APIConstants.FILE_API_HOST + item.imgSrc)
            .centerCrop()
            .dontAnimate()
            .dontTransform()
            .override(100, 100)
            .placeholder(R.mipmap.defaultbigpic_wite)
            .thumbnail(0.5f)
            .into(viewHolder.imageSrc)
        viewHolder.imageSrc.setOnClickListener {
            val intent = Intent()
            intent.setClass(mContext, ImagePage3Activity::class.java)
            intent.putExtra("image_page_url_host", APIConstants.FILE_API_HOST)
            val list = listOf(item.imgSrc)
            // The cast makes putExtra take its Serializable overload. mContext must be an Activity
            // for the start call below.
            intent.putExtra("image_page_array", list as Serializable)
            (mContext as Activity).startActivity(intent)
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val txtBaseData = itemView.findViewById<TextView>(R.id.txtBaseData)
        val imageSrc = itemView.findViewById<SquareImageView>(R.id.imageSrc)

    }

}
