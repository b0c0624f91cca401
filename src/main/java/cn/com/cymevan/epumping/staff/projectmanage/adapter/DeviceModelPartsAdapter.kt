/*
 * Shows device model parts as striped table rows, where the remark cell becomes a tappable link
 * for rows that carry a file path. getItemViewType assigns a parity type, and onBindViewHolder
 * reads it back to paint all five cells one of two colors before filling in the text. A tap on a
 * linked remark opens document-type paths through MyHoServicelog.openBrowser and image paths in
 * ImagePageActivity, both as FILE_API_HOST plus the stored path.
 */
package cn.com.cymevan.epumping.staff.projectmanage.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.view.View
import android.widget.TextView

import cn.com.cymevan.epumping.staff.R
import cn.com.cymevan.epumping.staff.constants.APIConstants
import cn.com.cymevan.epumping.staff.fragment.ho.MyHoServicelog
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.DeviceModelPartsBean

import com.selvenor.activity.ImagePageActivity
import com.selvenor.adapter.BaseRecyclerViewAdapter

import java.io.Serializable

/**
 * 描述：设备型号配件
 */
class DeviceModelPartsAdapter(val context: Context) : BaseRecyclerViewAdapter<DeviceModelPartsBean, DeviceModelPartsAdapter.ViewHolder>(R.layout.cell_device_model_parts) {

    override fun createViewHolder(view: View): ViewHolder {
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val item = mList?.get(position)
        // Position 3 is odd, so its row gets #E9EBF5, while positions 0 and 2 get #CFD5EA.
        if (getItemViewType(position) == ITEM_VIEW_TYPE_ODD) {
            viewHolder.txtDeviceModelNumber.setBackgroundColor(Color.parseColor("#E9EBF5"))
            viewHolder.txtName.setBackgroundColor(Color.parseColor("#E9EBF5"))
            viewHolder.txtSpecification.setBackgroundColor(Color.parseColor("#E9EBF5"))
            viewHolder.txtQuantity.setBackgroundColor(Color.parseColor("#E9EBF5"))
            viewHolder.txtRemark.setBackgroundColor(Color.parseColor("#E9EBF5"))
        } else if (getItemViewType(position) == ITEM_VIEW_TYPE_EVEN) {
            viewHolder.txtDeviceModelNumber.setBackgroundColor(Color.parseColor("#CFD5EA"))
            viewHolder.txtName.setBackgroundColor(Color.parseColor("#CFD5EA"))
            viewHolder.txtSpecification.setBackgroundColor(Color.parseColor("#CFD5EA"))
            viewHolder.txtQuantity.setBackgroundColor(Color.parseColor("#CFD5EA"))
            viewHolder.txtRemark.setBackgroundColor(Color.parseColor("#CFD5EA"))
        }
        viewHolder.txtDeviceModelNumber.text = item?.code
        viewHolder.txtName.text = item?.name
        viewHolder.txtSpecification.text = item?.specification
        viewHolder.txtQuantity.text = item?.quantity.toString()

        // With a non-null filePath the remark text is never shown, and the cell shows the link
        // label instead.
        if (item?.filePath != null) {
            // API 24 and up use the Html.fromHtml overload that takes a flag, and older versions
            // use the single-argument one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                viewHolder.txtRemark.text = Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY)
            } else {
                viewHolder.txtRemark.text = Html.fromHtml(source)
            }
            viewHolder.txtRemark.setOnClickListener {
                // Extensions are substring matches anywhere in the path, so "a.docx" counts as
                // ".doc"; a path that matches no listed extension does nothing on tap.
                if (item.filePath.contains(".doc") || item.filePath.contains(".ppt") || item.filePath.contains(".xls") || item.filePath.contains(".pdf") || item.filePath.contains(".txt")) {
                    MyHoServicelog.openBrowser(context as Context?, APIConstants.FILE_API_HOST + item.filePath)
                }
                // Images go to ImagePageActivity as a one-element list of full URLs in the
                // "image_page_array" extra, and the context is cast to Activity to start it.
                if (item.filePath.contains(".jpg") || item.filePath.contains(".png") || item.filePath.contains(".jpeg")) {
                    val intent = Intent()
                    intent.setClass(context, ImagePageActivity::class.java)
                    val imageList = listOf(APIConstants.FILE_API_HOST + item.filePath)
                    intent.putExtra("image_page_array", imageList as Serializable)
                    (context as Activity).startActivity(intent)


                }
            }
        } else {
            viewHolder.txtRemark.text = item?.remark
        }

    }

    /**
     * Odd positions (1, 3, 5) give ITEM_VIEW_TYPE_ODD and even ones (0, 2, 4) give
     * ITEM_VIEW_TYPE_EVEN; both share one layout and holder, so in binding the type only picks the
     * stripe color.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position % 2 != 0) {
            ITEM_VIEW_TYPE_ODD
        } else {
            ITEM_VIEW_TYPE_EVEN
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val txtDeviceModelNumber = itemView.findViewById<TextView>(R.id.txtDeviceModelNumber)
        val txtName = itemView.findViewById<TextView>(R.id.txtName)
        val txtSpecification = itemView.findViewById<TextView>(R.id.txtSpecification)
        val txtQuantity = itemView.findViewById<TextView>(R.id.txtQuantity)
        val txtRemark = itemView.findViewById<TextView>(R.id.txtRemark)
    }

    companion object {

        const val ITEM_VIEW_TYPE_ODD = 10001// 奇数位置 1\3\5\7
        const val ITEM_VIEW_TYPE_EVEN = 10002// 偶数位置 0\2\4\6

        /**
         * Underlined HTML label in #4472C4, shown in the remark cell of rows that have a file.
         */
        const val source = "<font color=\"#4472C4\"><u>查看</u></ font>"
    }
}
