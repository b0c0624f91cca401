/*
 * Handles a tap on a row's delete icon. A user without permission gets only a toast; anyone else
 * must confirm a dialog before ComprehensiveChecklistDeleteConfirm sends the delete.
 */
package cn.com.cymevan.epumping.staff.projectmanage.widget

import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.Toast

import cn.com.cymevan.epumping.staff.R
import cn.com.cymevan.epumping.staff.constants.Constants
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.ComprehensiveCheckBean

/**
 * 点击删除事件监听器
 */
internal class ComprehensiveChecklistItemClickListener(val layout: ComprehensiveChecklistAutoLayout, val item: ComprehensiveCheckBean) : View.OnClickListener {

    override fun onClick(view: View?) {
        // When WXPOWER is false the method returns after the toast, so no dialog opens and no
        // request is sent.
        if (!Constants.WXPOWER) {     //权限不足只提示
            Toast.makeText(MainFragmentActivity.instance, "项目相关人员，方可操作", Toast.LENGTH_LONG).show()
            return
        }

        val builder = AlertDialog.Builder(MainFragmentActivity.instance)
        builder.setIcon(R.drawable.gantanhao)
        builder.setTitle("确认删除该记录?")
        builder.setMessage("删除后将无法撤销! ")
        builder.setNegativeButton("取消", null)
        // Passing this lets the confirm handler reach both the item and its layout. The negative
        // button has no listener and only closes the dialog.
        builder.setPositiveButton("确定", ComprehensiveChecklistDeleteConfirm(this))
        builder.show()

    }
}
