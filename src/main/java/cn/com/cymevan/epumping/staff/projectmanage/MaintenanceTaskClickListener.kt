/*
 * Opens the attachment stored as a task's order. Images are shown enlarged, PDFs open in
 * MyJobInfoBookFile, and other types get a "format not supported" alert. A missing attachment
 * brings up an offer to upload one through MissingFileDialogListener. The choice is made by
 * substring checks on the name, with images tested first.
 */
package cn.com.cymevan.epumping.staff.projectmanage

import android.app.AlertDialog
import android.os.Bundle
import android.util.Log
import android.view.View

import cn.com.cymevan.epumping.staff.constants.Constants
import cn.com.cymevan.epumping.staff.fragment.staff.MyJobInfoBookFile
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType
import cn.com.cymevan.epumping.staff.utils.Util

internal class MaintenanceTaskClickListener(val taskFragment: MaintenanceTaskFragment) : View.OnClickListener {
    override fun onClick(v : View) {
        // Copies the order into pdfname on each click, so the fragment holds the name last opened.
        taskFragment.pdfname = taskFragment.maintenancePlanBean?.order
         Log.i("oooorder",taskFragment.pdfname.toString())
        if (taskFragment.pdfname != null) {
            //设置浏览图片
            if (taskFragment.pdfname.toString().contains(".jpg")||taskFragment.pdfname.toString().contains(".jpeg")||taskFragment.pdfname.toString().contains(".gif")||taskFragment.pdfname.toString().contains(".png")) {
               taskFragment.BigerPic(taskFragment.activity as MainFragmentActivity, Constants.FILE_URL_API+taskFragment.pdfname.toString())
            }else  if (taskFragment.pdfname.toString().contains(".pdf"))
            {

                //将参数放入bundle
                val bundle = Bundle()
                // "2" is prefixed to the name, so "plan.pdf" is passed as "2plan.pdf".
                bundle.putString("bookfile", "2" + taskFragment.pdfname.toString())
                val f = MyJobInfoBookFile()
                f.arguments = bundle
                val mainActivity = taskFragment.activity as MainFragmentActivity
                mainActivity.replaceFragment(f, StackAnimType.LEFT)
            }
            else{
                //标题内容
                Util.showAlterDialog(taskFragment.activity,"格式不支持,修改后查看",false)
            }
        } else {
            val alertBuilder = AlertDialog.Builder(taskFragment.context)
            alertBuilder.setTitle("暂无, 选择文件上传?")
            alertBuilder.setNegativeButton("取消", null)
            // Only the confirm button acts; cancel just closes the dialog.
            alertBuilder.setPositiveButton("确定", MissingFileDialogListener(this))

            alertBuilder.show()
        }
    }
}
