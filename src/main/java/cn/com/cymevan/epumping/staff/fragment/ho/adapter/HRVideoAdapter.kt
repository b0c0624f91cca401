/*
 * Lists video records in a RecyclerView and lets the user play, download or delete each one
 * through the owning HRVideoFragment. Each row is named by the last path segment of its imgSrc and
 * is marked as loaded when FileUtils reports a local copy for proCode. A tap on a loaded row opens
 * VideoPlayFragment with the local path. A tap on any other row asks for confirmation, then
 * downloadRecordFile fetches BOOKFILE_Ho_URL plus imgSrc into that path and opens the player. A
 * long press asks for confirmation, then deleteVideo posts the record id and reloads the host's
 * list.
 */
package cn.com.cymevan.epumping.staff.fragment.ho.adapter

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.com.cymevan.epumping.staff.R
import cn.com.cymevan.epumping.staff.constants.APIConstants
import cn.com.cymevan.epumping.staff.constants.Constants
import cn.com.cymevan.epumping.staff.fragment.ho.HRVideoFragment
import cn.com.cymevan.epumping.staff.fragment.ho.VideoPlayFragment
import cn.com.cymevan.epumping.staff.fragment.ho.common.bean.HRVideoBean
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback

import com.selvenor.adapter.BaseRecyclerViewAdapter
import com.selvenor.app.LoadingFragment
import com.selvenor.domain.response.HttpResponse
import com.selvenor.utils.AppUtils
import com.selvenor.utils.FileUtils
import com.selvenor.utils.TimeUtil
import com.selvenor.widget.CustomSwipeRefreshLayout

import java.io.File

import org.xutils.common.Callback
import org.xutils.http.RequestParams
import org.xutils.x

class HRVideoAdapter(val proCode: String, val fragment: HRVideoFragment) :
        BaseRecyclerViewAdapter<HRVideoBean, HRVideoAdapter.ViewHolder>(R.layout.cell_files_filter) {

    /**
     * These values choose the dialog title in showDialog.
     */
    companion object {
        const val SHOW_TYPE_DOWNLOAD = 0
        const val SHOW_TYPE_DELETE = 1
    }

    /**
     * Read once when the adapter is built, so the `!!` throws if the fragment is not attached at
     * that moment.
     */
    val context: Context = fragment.context!!

    override fun createViewHolder(view: View): ViewHolder {
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        // If mList is null, binding is skipped entirely.
        mList?.let {
            val bean = mList!![position]
            bean?.let {
                viewHolder.imageCover.setImageDrawable(
                        ContextCompat.getDrawable(context, R.mipmap.ic_mp4))
                //获取文件名
                val fileName = bean.imgSrc.split("/").let {
                    // The last element of the split is the file name, e.g. "video/2/clip.mp4"
                    // gives "clip.mp4", and a path with no slash is used whole.
                    it[it.size - 1]
                }
                //判断文件是否存在
                val isFileExists = FileUtils.isRecordFileExists(
                        context, proCode, fileName)
                //获取文件存储路径
                val recordFilePath = FileUtils.getRecordFilePath(
                        context, proCode, fileName)
                viewHolder.txtContent.text = fileName
                // An explicit empty string is set so a recycled holder does not keep the "已加载"
                // label from an earlier row.
                viewHolder.txtSize.text = if (isFileExists) "已加载" else ""
                viewHolder.txtTime.text = "上传时间：${TimeUtil.formatInterTransformation(
                        bean.createTime, TimeUtil.FORMAT_YYYY_MM_DD_T_HH_MM_SS, TimeUtil.FORMAT_YYYY_MM_DD_HH_MM)}"

                // The tap decision uses the existence check and path captured when the row was
                // bound, not a fresh check at click time.
                viewHolder.itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        if (isFileExists) {
                            val fragment = VideoPlayFragment()
                            fragment.arguments = Bundle().apply {
                                putString("filePath", recordFilePath)
                            }
                            (this@HRVideoAdapter.fragment.activity as MainFragmentActivity)
                                    .replaceFragment(fragment, StackAnimType.LEFT)
                        } else {
                            //弹出下载Dialog
                            showDialog(SHOW_TYPE_DOWNLOAD, object : DialogInterface.OnClickListener {
                                override fun onClick(di: DialogInterface, i: Int) {
                                    // The stored imgSrc is passed as a path relative to the
                                    // download base URL, together with the local target path
                                    // computed at bind time.
                                    downloadRecordFile(bean.imgSrc, recordFilePath)
                                }
                            })
                        }
                    }
                })

                viewHolder.itemView.setOnLongClickListener(object : View.OnLongClickListener {
                    override fun onLongClick(view: View): Boolean {
                        showDialog(SHOW_TYPE_DELETE, object : DialogInterface.OnClickListener {
                            override fun onClick(di: DialogInterface, i: Int) {
                                deleteVideo(bean.id)
                            }
                        })
                        // Returning true consumes the long press, so the row's click listener does
                        // not also fire.
                        return true
                    }
                })
            }
        }
    }

    /**
     * 显示下载或删除的确认Dialog
     */
    private fun showDialog(operType: Int, listener: DialogInterface.OnClickListener) {
        val builder = AlertDialog.Builder(context)
        builder.setIcon(R.drawable.gantanhao)
        // An operType other than the two constants leaves the dialog without a title.
        when (operType) {
            SHOW_TYPE_DOWNLOAD -> builder.setTitle("下载该视频文件?")
            SHOW_TYPE_DELETE -> builder.setTitle("删除该视频文件?")
        }
        // A null listener makes the cancel button only dismiss the dialog.
        builder.setNegativeButton("取消", null)
        builder.setPositiveButton("确定", listener)
        builder.show()
    }

    private fun downloadRecordFile(fileAddress: String, targetPath: String) {
        // The loading dialog is shown on the host's child fragment manager, and every terminal
        // callback below dismisses it.
        LoadingFragment.getInstance().show(fragment.childFragmentManager, "dialog")
        val url = Constants.BOOKFILE_Ho_URL + fileAddress
        // With saveFilePath set, xUtils writes the response body to targetPath and hands back that
        // File on success.
        x.http().get(RequestParams(url).apply {
            saveFilePath = targetPath
        }, object : Callback.ProgressCallback<File> {
            // The player is opened with targetPath, the same path the row will find on its next
            // bind.
            override fun onSuccess(result: File?) {
                LoadingFragment.getInstance().dismiss()
                val fragment = VideoPlayFragment()
                fragment.arguments = Bundle().apply {
                    putString("filePath", targetPath)
                }
                (this@HRVideoAdapter.fragment.activity as MainFragmentActivity)
                        .replaceFragment(fragment, StackAnimType.LEFT)
            }

            override fun onCancelled(cex: Callback.CancelledException?) {
                LoadingFragment.getInstance().dismiss()
            }

            override fun onError(ex: Throwable?, isOnCallback: Boolean) {
                LoadingFragment.getInstance().dismiss()
                // A toast appears only when the error message contains "Not Found". Any other
                // failure just closes the loading dialog.
                if (ex != null && ex.message?.contains("Not Found") == true) {
                    AppUtils.showToast(context, "文件不存在")
                }
            }

            // xUtils calls onFinished after success, error or cancel, so the dialog is dismissed
            // here as well.
            override fun onFinished() {
                LoadingFragment.getInstance().dismiss()
            }

            // Waiting, start and progress events are ignored, and no progress is shown.
            override fun onWaiting() {
            }

            override fun onStarted() {
            }

            override fun onLoading(total: Long, current: Long, isDownloading: Boolean) {
            }
        })
    }

    private fun deleteVideo(_id: Int) {
        // The delete request sends the current user's token and the record id.
        // HttpResponseCallback receives the LoadingFragment and child fragment manager for the
        // duration of the call.
        x.http().post(RequestParams(APIConstants.API_ECHOCKING_DISPATCH + "deleteVideo").apply {
            addParameter("token", Constants.USER.token)
            addParameter("ID", _id)
        }, object : HttpResponseCallback<HttpResponse>(context,
                LoadingFragment.getInstance(), fragment.childFragmentManager) {
            override fun onResponse(t: HttpResponse?) {
                // The fragment's view is read when the reply arrives; a fragment left before the
                // delete completes has no view, and the reply is then ignored.
                val swipeRefreshLayout = (fragment.view ?: return).findViewById<View>(R.id.swipeRefreshLayout)
                        as CustomSwipeRefreshLayout
                // The spinner is turned on before getVideo so the host shows a refresh while the
                // list reloads.
                swipeRefreshLayout.isRefreshing = true
                fragment.getVideo()
            }
        })
    }

    /**
     * Each view is looked up once per holder, and onBindViewHolder only reassigns content and
     * listeners.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageCover: ImageView = itemView.findViewById(R.id.imageCover)
        val txtContent: TextView = itemView.findViewById(R.id.txtContent)
        val txtSize: TextView = itemView.findViewById(R.id.txtSize)
        val txtTime: TextView = itemView.findViewById(R.id.txtTime)
    }

}
