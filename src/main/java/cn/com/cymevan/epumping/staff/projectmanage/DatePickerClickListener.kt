/*
 * Opens the given date picker widget each time the view this listener is attached to is clicked.
 */
package cn.com.cymevan.epumping.staff.projectmanage

import android.view.View

import com.selvenor.ui.wheelView.DatePickerWidget

/**
 * 时间选择操作。
 */
internal class DatePickerClickListener( private val  pickerWidget: DatePickerWidget) : View.OnClickListener {

    override fun onClick(v: View) {
        pickerWidget.show()
    }
}
