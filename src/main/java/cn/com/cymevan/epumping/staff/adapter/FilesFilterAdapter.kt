/*
 * Shows a list of files as rows with a type icon, name, readable size and last-modified time, and
 * hands the tapped file's absolute path back to the hosting fragment. onBindViewHolder reads the
 * file at the position, picks an icon by extension, and fills the size and time fields through the
 * two private formatters. The click handler sends a Bundle through fragment.sendResult first, then
 * calls prePage on the hosting MainFragmentActivity.
 */
package cn.com.cymevan.epumping.staff.adapter

import android.content.Context
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.com.cymevan.epumping.staff.R
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity

import com.selvenor.adapter.BaseRecyclerViewAdapter
import com.selvenor.app.BaseFragment

import java.io.File
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * 筛选文件数据适配器
 */
class FilesFilterAdapter(val fragment: BaseFragment) : BaseRecyclerViewAdapter<File, FilesFilterAdapter.ViewHolder>(R.layout.cell_files_filter) {
    /**
     * Resolved once at construction with !!, so the adapter must be created while the fragment is
     * attached to a context, or it throws.
     */
    val context: Context = fragment.context!!

    override fun createViewHolder(view: View): ViewHolder {
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: FilesFilterAdapter.ViewHolder, position: Int) {
        // Binds nothing when the list is null.
        val item = mList?.get(position) ?: return

        val name = item.name
        // Suffix checks are case-sensitive, so "A.PDF" or any unlisted extension sets no icon, and
        // a recycled row keeps whatever drawable its ImageView last showed.
        if (name.endsWith(".doc")) {
            viewHolder.imageCover.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_word))
        } else if (name.endsWith(".docx")) {
            viewHolder.imageCover.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_word))
        } else if (name.endsWith(".xls")) {
            viewHolder.imageCover.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_xls))
        } else if (name.endsWith(".xlsx")) {
            viewHolder.imageCover.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_xls))
        } else if (name.endsWith(".ppt")) {
            viewHolder.imageCover.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_ppt))
        } else if (name.endsWith(".pptx")) {
            viewHolder.imageCover.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_ppt))
        } else if (name.endsWith(".pdf")) {
            viewHolder.imageCover.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_pdf))
        } else if (name.endsWith(".mp4")) {
            viewHolder.imageCover.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_mp4))
        }

        viewHolder.txtContent.text = item.name
        viewHolder.txtSize.text = formeFileSize(item.length())
        // 获取文件最后一次编辑时间
        viewHolder.txtTime.text = getFileLastModifiedTime(item)

        // 点击事件
        viewHolder.itemView.setOnClickListener { view ->
            val bundle = Bundle()
            bundle.putString("AbsolutePath", item.absolutePath)
            // The result is sent before calling prePage; the cast below throws if the fragment's
            // activity is not a MainFragmentActivity.
            fragment.sendResult(bundle)

            (fragment.activity as MainFragmentActivity).prePage()
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // 图片的控件
        val imageCover: ImageView
        // 名字的控件
        val txtContent: TextView
        // 大小的控件
        val txtSize: TextView
        // 时间的控件
        val txtTime: TextView

        init {
            // 关联控件和布局
            imageCover = itemView.findViewById(R.id.imageCover)
            txtContent = itemView.findViewById(R.id.txtContent)
            txtSize = itemView.findViewById(R.id.txtSize)
            txtTime = itemView.findViewById(R.id.txtTime)
        }

    }

    /**
     * 转换文件大小单位(b,kb,mb,gb)
     */
    private fun formeFileSize(fileS: Long): String {
        // "#.00" always prints two decimals, e.g. 1536 bytes gives 1536/1024 = 1.5, shown as
        // "1.50KB", and 500 bytes gives "500.00B".
        val df = DecimalFormat("#.00")
        // Zero is returned early because "#.00" would format it as ".00"; File.length() also
        // returns 0 for a missing file.
        if (fileS == 0L) {
            return "0B"
        }
        // Thresholds are 1024, 1024² and 1024³ bytes, so anything from 1073741824 bytes up is
        // shown in GB.
        val fileSizeString = if (fileS < 1024) {
            df.format(fileS.toDouble()) + "B"
        } else if (fileS < 1048576) {
            df.format(fileS.toDouble() / 1024) + "KB"
        } else if (fileS < 1073741824) {
            df.format(fileS.toDouble() / 1048576) + "MB"
        } else {
            df.format(fileS.toDouble() / 1073741824) + "GB"
        }
        return fileSizeString
    }

    /**
     * 获取文件最后一次更新的时间
     */
    private fun getFileLastModifiedTime(f: File): String {
        val cal = Calendar.getInstance()
        val modifiedTime = f.lastModified()
        // Formats in the device's default time zone; a lastModified() of 0, as for a missing file,
        // shows the epoch in that zone.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        cal.timeInMillis = modifiedTime
        return sdf.format(cal.time)
    }
}
