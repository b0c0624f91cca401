/*
 * Lists technical documents for a device model as striped rows of model number, name and a remark
 * cell, alternating backgrounds by position parity. When an item has a filePath, the remark cell
 * shows the underlined HTML label in source instead of the remark, and a tap opens the file
 * according to its name. Paths that look like documents go to MyHoServicelog.openBrowser and image
 * paths to ImagePageActivity, both prefixed with APIConstants.FILE_API_HOST. The image case casts
 * the context to Activity, so that context must be one.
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
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.DeviceModelTechnicalInformationBean

import com.selvenor.activity.ImagePageActivity
import com.selvenor.adapter.BaseRecyclerViewAdapter

import java.io.Serializable

class DeviceModelDataAdapter(val context: Context) : BaseRecyclerViewAdapter<DeviceModelTechnicalInformationBean, DeviceModelDataAdapter.ViewHolder>(R.layout.cell_device_model_data) {

    companion object {
        const val ITEM_VIEW_TYPE_EVEN = 10002
        const val ITEM_VIEW_TYPE_ODD = 10001
        /**
         * HTML markup that Html.fromHtml renders into the remark cell as an underlined, coloured
         * link label.
         */
        const val source = "<font color=\"#4472C4\"><u>" + "查看" + "</u></ font>"
    }

    override fun getItemViewType(position: Int): Int {
        return if (position % 2 != 0) ITEM_VIEW_TYPE_ODD else ITEM_VIEW_TYPE_EVEN
    }


    override fun createViewHolder(view: View): ViewHolder {
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {

        // item stays nullable: with a null mList or element, number and name get no text and the
        // else branch below clears the remark and its listener.
        val item = mList?.get(position)

        if (getItemViewType(position) == ITEM_VIEW_TYPE_ODD) {
            viewHolder.txtDeviceModelNumber.setBackgroundColor(Color.parseColor("#E9EBF5"))
            viewHolder.txtName.setBackgroundColor(Color.parseColor("#E9EBF5"))
            viewHolder.txtRemark.setBackgroundColor(Color.parseColor("#E9EBF5"))
        } else if (getItemViewType(position) == ITEM_VIEW_TYPE_EVEN) {
            viewHolder.txtDeviceModelNumber.setBackgroundColor(Color.parseColor("#CFD5EA"))
            viewHolder.txtName.setBackgroundColor(Color.parseColor("#CFD5EA"))
            viewHolder.txtRemark.setBackgroundColor(Color.parseColor("#CFD5EA"))

        }

        viewHolder.txtDeviceModelNumber.text = item?.deviceModelNumber
        viewHolder.txtName.text = item?.name

        if (item?.filePath != null) {

            // Html.fromHtml with a flags argument exists only from API 24 (N), so older devices
            // use the single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                viewHolder.txtRemark.text = Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY)
            } else {
                viewHolder.txtRemark.text = Html.fromHtml(source)
            }

            // The listener is set only when a file is attached; a row without a file has it
            // cleared so a recycled view does nothing when tapped.
            viewHolder.txtRemark.setOnClickListener {

                // contains matches anywhere in the path, not only at the end, so "a.docx" matches
                // ".doc". The two checks are independent: a path matching both lists triggers both
                // actions, and a path matching neither ignores the tap.
                if (item.filePath!!.contains(".doc") || item.filePath!!.contains(".ppt") || item.filePath!!.contains(".xls") || item.filePath!!.contains(".pdf") || item.filePath!!.contains(".txt")) {
                    MyHoServicelog.openBrowser(context, APIConstants.FILE_API_HOST + item.filePath)
                }
                if (item.filePath!!.contains(".jpg") || item.filePath!!.contains(".png") || item.filePath!!.contains(".jpeg")) {

                    val intent = Intent()
                    intent.setClass(context, ImagePageActivity::class.java)

                    // A one-element list holding the full image URL is passed under the key
                    // image_page_array; putExtra needs the Serializable cast to pick that
                    // overload.
                    val list = listOf(APIConstants.FILE_API_HOST + item.filePath)

                    intent.putExtra("image_page_array", list as Serializable)
                    (context as Activity).startActivity(intent)
                }

            }
        } else {
            viewHolder.txtRemark.text = item?.remark
            viewHolder.txtRemark.setOnClickListener(null)
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val txtDeviceModelNumber: TextView = itemView.findViewById(R.id.txtDeviceModelNumber)
        val txtName: TextView = itemView.findViewById(R.id.txtName)
        val txtRemark: TextView = itemView.findViewById(R.id.txtRemark)

    }
}
