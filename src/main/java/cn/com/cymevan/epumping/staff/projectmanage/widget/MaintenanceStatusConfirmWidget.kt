/*
 * Shows a full-screen popup with a grid of four result options and reports the chosen index
 * through OnItemCheckListener. The constructor inflates the content, sets size, focus and
 * soft-input behavior, builds the grid adapter and preselects the given position; show then places
 * the window at the top of the activity's decor view. A tap on a grid cell or on the confirm text
 * reports the checked position and closes the popup, while back or the cancel button close it
 * without reporting. The adapter paints each cell from the grid's own checked state, so the grid
 * alone holds the selection.
 */
package cn.com.cymevan.epumping.staff.projectmanage.widget

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.GridView
import android.widget.ImageButton
import android.widget.PopupWindow
import android.widget.TextView

import cn.com.cymevan.epumping.staff.R

import com.selvenor.adapter.BaseListAdapter
import com.selvenor.ui.BasePopupWindow
import com.selvenor.ui.CustomGridView

class MaintenanceStatusConfirmWidget(activity: Activity, position: Int?) : BasePopupWindow(activity) {
    private var gvw: CustomGridView? = null
    /**
     * Assigned by the caller after construction; if it stays null, a selection still dismisses the
     * popup but nothing is reported.
     */
    internal var onItemCheckListener: OnItemCheckListener? = null


    interface OnItemCheckListener {
        fun onItemCheck(position: Int)
    }

    init {
        inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
        val view = LayoutInflater.from(activity).inflate(R.layout.widget_maintenance_status_confirm, null)
        contentView = view
        height = ViewGroup.LayoutParams.MATCH_PARENT
        width = ViewGroup.LayoutParams.MATCH_PARENT
        // The popup must be focusable for its content view to receive the back key handled below.
        isFocusable = true
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        update()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                // On API 21 and above, sets PopupWindow's private mLayoutInScreen flag by
                // reflection; if the field is missing or inaccessible, the stack trace is printed
                // and construction continues.
                val layoutInScreen = PopupWindow::class.java.getDeclaredField("mLayoutInScreen")
                layoutInScreen.isAccessible = true
                layoutInScreen.set(this, true)
            } catch (e: NoSuchFieldException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }
        }
        animationStyle = R.style.AnimBottom
        view.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                //取消popwindow
                dismiss()
                true
            } else {
                false
            }
        }
        gvw = view.findViewById(R.id.gvw)
        val adapter = MaintenanceStatusConfirmAdapter()
        gvw?.adapter = adapter
        // The option index is the same value the caller passes in and receives back, so position 2
        // means the third label.
        adapter.setList(listOf("待检", "合格", "不合格", "无") as MutableList<String?>)
        // A null position leaves nothing checked, so confirm does nothing until the user taps a
        // cell.
        if (position != null) {
            gvw?.setItemChecked(position, true)
        }
        gvw?.setOnItemClickListener { _, _, _, _ ->
            adapter.notifyDataSetChanged()
            if (gvw!!.checkedItemCount > 0) {
                onItemCheckListener?.onItemCheck(gvw!!.checkedItemPosition)
                dismiss()
            }
        }
        view.findViewById<ImageButton>(R.id.btnCancel).setOnClickListener { dismiss() }
        view.findViewById<TextView>(R.id.txtConfirm).setOnClickListener {
            if (gvw!!.checkedItemCount > 0) {
                onItemCheckListener?.onItemCheck(gvw!!.checkedItemPosition)
                dismiss()
            }
        }
    }

    override fun show() {
        super.show()
        // Whatever the base show displayed is dismissed before showAtLocation, so the popup is
        // shown at the top of the activity window's decor view with zero offsets.
        if (isShowing) {
            dismiss()
        }
        this.activity.let {
            showAtLocation(it.window.decorView, Gravity.TOP, 0, 0)
        }
    }

    inner class MaintenanceStatusConfirmAdapter : BaseListAdapter<String?, MaintenanceStatusConfirmAdapter.ViewHolder>() {
        override fun getContext(): Context =
            this@MaintenanceStatusConfirmWidget.activity

        override fun getLayoutID(): Int = R.layout.cell_custom_buttom

        override fun getViewHolder(convertView: View): ViewHolder = ViewHolder(convertView)

        inner class ViewHolder(itemView: View) : BaseListAdapter.ViewHolder() {
            val txtMenuName: TextView = itemView.findViewById(R.id.txtMenuName)
        }

        override fun onBindViewHolder(mHolder: ViewHolder, position: Int, convertView: View, parent: ViewGroup?) {
            val m = mList?.get(position)
            mHolder.txtMenuName.text = m
            // The cast requires the adapter to be attached to a GridView; checked cells get the
            // blue box and blue text, all others the gray box and black text.
            if ((parent as GridView).isItemChecked(position)) {
                mHolder.txtMenuName.setBackgroundResource(R.drawable.bg_opaque_box_blue)
                mHolder.txtMenuName.setTextColor(Color.parseColor("#5297fd"))
            } else {
                mHolder.txtMenuName.setBackgroundResource(R.drawable.bg_opaque_box_gray)
                mHolder.txtMenuName.setTextColor(Color.parseColor("#ff000000"))
            }
        }
    }
}
