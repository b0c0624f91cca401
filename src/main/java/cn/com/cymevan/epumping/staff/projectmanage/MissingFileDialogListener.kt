/*
 * Handles confirmation of the missing-file dialog. It targets taskFragment.fragment at the task
 * fragment's root parent with request code 666, then opens it, so any result goes to that parent
 * rather than to the task fragment.
 */
package cn.com.cymevan.epumping.staff.projectmanage

import android.content.DialogInterface

import cn.com.cymevan.epumping.staff.index.MainFragmentActivity
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType

internal class MissingFileDialogListener(val owner: MaintenanceTaskClickListener) : DialogInterface.OnClickListener {
    override fun onClick(dialog : DialogInterface, which : Int) {
         owner.taskFragment.fragment.setTargetFragment(owner.taskFragment.getRootParentFragment(owner.taskFragment),666)
        MainFragmentActivity.getInstance().replaceFragment(owner.taskFragment.fragment , StackAnimType.LEFT)
    }
}
