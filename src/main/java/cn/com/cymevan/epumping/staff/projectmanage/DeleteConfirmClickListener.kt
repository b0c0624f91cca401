/*
 * Puts a confirmation step in front of a delete. A click builds an alert dialog on the fragment's
 * activity, and only its positive button calls the fragment's deleteDispatchList.
 */
package cn.com.cymevan.epumping.staff.projectmanage

import android.app.AlertDialog
import android.content.Context
import android.view.View

import cn.com.cymevan.epumping.staff.R

/**
 * 确认删除操作。
 */
internal class DeleteConfirmClickListener( private val fragment: EChockingDetailsFragment ) : View.OnClickListener {

    override fun onClick(v: View) {

        AlertDialog.Builder(fragment.activity as Context).run {
            setIcon(R.drawable.gantanhao)
            setTitle("确认删除?")
            // The cancel button has a null listener, so pressing it just closes the dialog and
            // nothing is deleted.
            setNegativeButton("取消", null)
            setPositiveButton("确定") { _, _ ->
                fragment.deleteDispatchList()
            }
            show()
        }
    }
}
