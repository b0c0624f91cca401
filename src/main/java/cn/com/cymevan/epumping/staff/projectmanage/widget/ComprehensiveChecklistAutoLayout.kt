/*
 * Builds one row per ComprehensiveCheckBean as children of this LinearLayout, and rebuilds them
 * all whenever data is supplied. setAdapterData stores the list and calls notifyDataSetChanged,
 * which inflates a cell for each item and wires its status text, camera icon and delete icon.
 * Status and camera taps open fragments through MainFragmentActivity. Delete taps go through
 * ComprehensiveChecklistItemClickListener and ComprehensiveChecklistDeleteConfirm, which call
 * onRefreshListener once the server replies.
 */
package cn.com.cymevan.epumping.staff.projectmanage.widget

import android.content.Context
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v4.widget.SwipeRefreshLayout
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.com.cymevan.epumping.staff.R
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType
import cn.com.cymevan.epumping.staff.projectmanage.CheckResultFragment
import cn.com.cymevan.epumping.staff.projectmanage.PartsCarmeraFragment
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.ComprehensiveCheckBean
import cn.com.cymevan.epumping.staff.projectmanage.common.enums.ComprehensiveCheckStatusEnum

class ComprehensiveChecklistAutoLayout : LinearLayout {

    private var noPIC: Int = 0

    private var havePIC: Int = 1

    /**
     * A null or empty list produces no rows. Changes made to the list only show after
     * notifyDataSetChanged runs again.
     */
    var data: MutableList<ComprehensiveCheckBean>? = null

    var from: String? = null
    /**
     * ComprehensiveChecklistDeleteConfirm invokes this after a delete request returns. It stays
     * null until setOnRefreshListener is called, and until then deletes trigger no refresh.
     */
    internal var onRefreshListener: SwipeRefreshLayout.OnRefreshListener? = null


    companion object {
        /**
         * This one object is passed to every addView call, so each row spans the parent width and
         * wraps its own height.
         */
        val WIDTH_AUTO_PARAMS: LinearLayout.LayoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)


    fun setAdapterData(dataList: MutableList<ComprehensiveCheckBean>) {
        data = dataList
        notifyDataSetChanged()
    }


    fun notifyDataSetChanged() {
        // Clearing first means repeated calls replace the rows instead of appending duplicates.
        removeAllViews()
        if (data != null && data!!.isNotEmpty()) {
            data!!.forEach { item ->
                val view = LayoutInflater.from(context).inflate(R.layout.cell_matrix, null)
                view.findViewById<TextView>(R.id.txtComponentName).text = item.name

                val imgCamera = view.findViewById<ImageView>(R.id.imgCamera)
                // Only state 1 selects ic_photo_be; any other value, such as 0 or 2, gets
                // ic_photo_nil.
                if (item.state == 1) {
                    imgCamera.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_photo_be))

                } else {
                    imgCamera.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_photo_nil))

                }

                val imgDelete = view.findViewById<ImageView>(R.id.imgDelete)
                val txtStatusConfirm = view.findViewById<TextView>(R.id.txtStatusConfirm)
                // disassemblyStatus is parsed as an integer code. A non-numeric value such as "x",
                // or a lookup that throws, falls back to the fixed default label.
                try {
                    txtStatusConfirm.text = ComprehensiveCheckStatusEnum.getValue(item.disassemblyStatus.toInt())
                } catch (e: Exception) {
                    txtStatusConfirm.text = "待检"
                }
                Log.i("cccccc", havePIC.toString())
                //作业内容反馈
                txtStatusConfirm.setOnClickListener {
                    // The row's fields are copied into string arguments, with ID turned into text.
                    // The context is then cast to MainFragmentActivity, so any other host throws
                    // ClassCastException on tap.
                    val fragment = CheckResultFragment()
                    fragment.arguments = Bundle()
                    fragment.arguments?.putString("name", item.name)
                    fragment.arguments?.putString("pro_Code", item.pro_Code)
                    fragment.arguments?.putString("wxCode", item.maintenancePlanCode)
                    fragment.arguments?.putString("id", item.ID.toString())
                    fragment.arguments?.putString("from", from)
                    fragment.arguments?.putString("des", item.reasonDescription)
                    fragment.arguments?.putString("DisassemblyStatus", item.disassemblyStatus)
                    fragment.arguments?.putString("add_num", item.quantity)
                    fragment.arguments?.putString("add_guige", item.specification)
                    (context as MainFragmentActivity).replaceFragment(fragment, StackAnimType.LEFT)
                }
                // Opens PartsCarmeraFragment with the project code, name and code, using the same
                // MainFragmentActivity cast as the status tap.
                imgCamera.setOnClickListener {

                    val fragment = PartsCarmeraFragment()
                    fragment.arguments = Bundle()
                    fragment.arguments?.putString("pro_Code", item.pro_Code)
                    fragment.arguments?.putString("Name", item.name)
                    fragment.arguments?.putString("Code", item.code)
                    (context as MainFragmentActivity).replaceFragment(fragment, StackAnimType.LEFT)
                }
                // Each row gets its own listener holding this layout and its item, so the delete
                // knows which ID to send and which layout to refresh.
                imgDelete.setOnClickListener(ComprehensiveChecklistItemClickListener(this, item))

                addView(view, WIDTH_AUTO_PARAMS)
            }
        }
    }

    fun setOnRefreshListener(onRefreshListener: SwipeRefreshLayout.OnRefreshListener) {
        this.onRefreshListener = onRefreshListener
    }
}
