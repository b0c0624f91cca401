/*
 * Builds a vertical form for a final inspection record. setAdapterData stores a
 * FinishCheckValueBean with its Record and Line parts, and notifyDataSetChanged rebuilds every
 * child view from them. Each line becomes a row with the item name, a camera icon and a result
 * label: tapping the label opens MaintenanceStatusConfirmWidget and writes the picked position
 * back into that line's INSP_RESULT, tapping the icon starts CameraActivity, and tapping the name
 * opens ImagePage3Activity on the stored photo. One conclusion view follows the rows, prefilled
 * from the record's CONCLUSION and REMARK, and the host context must be an Activity for the camera
 * and result taps.
 */
package cn.com.cymevan.epumping.staff.projectmanage.widget

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView

import cn.com.cymevan.epumping.staff.MarkCamera.louiscustomcamerademo.CameraActivity
import cn.com.cymevan.epumping.staff.R
import cn.com.cymevan.epumping.staff.activity.ImagePage3Activity
import cn.com.cymevan.epumping.staff.constants.APIConstants
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.FinishCheckListBean
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.FinishCheckValueBean
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.RecordBean
import cn.com.cymevan.epumping.staff.projectmanage.common.enums.ComprehensiveCheckStatusEnum
import cn.com.cymevan.epumping.staff.utils.Util

class FinishChecklistAutoLayout : LinearLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Rows to draw, taken from data_All.Line; when this is null or empty the layout stays blank,
     * and that includes the conclusion view.
     */
    var data: List<FinishCheckListBean>? = null
    var data_All: FinishCheckValueBean? = null
    /**
     * Record header that supplies PRJ_CODE and RCD_ID for camera launches, and CONCLUSION and
     * REMARK for the conclusion view.
     */
    var data_Record: RecordBean? = null

    /**
     * Sets all three fields from the same bean before rebuilding, so rows and record always
     * describe one inspection; nothing is drawn until this or notifyDataSetChanged is called.
     */
    fun setAdapterData(data_All: FinishCheckValueBean) {

        this.data_All = data_All
        this.data_Record = data_All.Record
        this.data = data_All.Line
        notifyDataSetChanged()
    }

    fun notifyDataSetChanged() {
        // Clearing first means repeated calls rebuild from scratch instead of appending duplicate
        // rows.
        this.removeAllViews()
        Log.i("date------------",data.toString())
        if (data?.isNotEmpty() == true) {
            for (m in data!!) {
                val view = LayoutInflater.from(context).inflate(R.layout.cell_finalcheck, null)
                val txtComponentName = view.findViewById<TextView>(R.id.txtComponentName)
                txtComponentName.text = m.ITEM_NANE
                val imgCamera = view.findViewById<ImageView>(R.id.imgCamera)
                // A non-empty PHOTO_PATH marks the line as photographed; otherwise the camera icon
                // shows the empty state and the name's compound drawables are removed as well.
                if (m.PHOTO_PATH != null && m.PHOTO_PATH.length > 0) {
                    imgCamera.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_photo_be))
                } else {
                    imgCamera.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_photo_nil))
                    txtComponentName.setCompoundDrawables(null, null, null, null)
                }

                val txtStatusConfirm = view.findViewById<TextView>(R.id.txtStatusConfirm)
                // INSP_RESULT holds the numeric result as a string, for example "1" becomes 1
                // before the enum maps it to label text; a null result leaves the label empty, and
                // a non-numeric string would throw NumberFormatException.
                val status = m.INSP_RESULT?.let {
                    ComprehensiveCheckStatusEnum.getValue(m.INSP_RESULT!!.toInt())
                }
                txtStatusConfirm.text = status
                txtStatusConfirm.setOnClickListener {
                    // The current label text is turned back into a position so the popup opens
                    // with that option preselected; the callback then stores the new position in
                    // m, changing the bean inside data in place, and refreshes the label.
                    val status = ComprehensiveCheckStatusEnum.getStatus(txtStatusConfirm.text.toString())
                    MaintenanceStatusConfirmWidget(context as Activity, status).apply {
                        onItemCheckListener = object : MaintenanceStatusConfirmWidget.OnItemCheckListener {
                            override fun onItemCheck(position: Int) {
                                m.INSP_RESULT = position.toString()
                                val status = ComprehensiveCheckStatusEnum.getValue(position)
                                txtStatusConfirm.text = status
                            }
                        }
                    }.show()
                }
                // The photo is tagged with the line's RCDLINE_ID and name and with the record's
                // RCD_ID; when the record has no PRJ_CODE, the tap does nothing.
                imgCamera.setOnClickListener {

                    val partsName = m.ITEM_NANE
                    val partsCode = m.RCDLINE_ID.toString() + ""

                    val order = data_Record?.PRJ_CODE
                    val wypicNo = data_Record?.RCD_ID.toString()
                    if (order!=null){
                       goPartWaterCamera(order, partsName, partsCode, wypicNo)



                    }

                }


                // One list per row, reused across taps and cleared after each launch, so every
                // launch sends only the current single path.
                var urls = ArrayList<String>()
                txtComponentName.setOnClickListener {
                    if (m.PHOTO_PATH == null || m.PHOTO_PATH.isEmpty()) {
                        Util.showAlterDialog(context, "暂无图片", false)
                    } else if (context != null) {
                        val s3 = m.PHOTO_PATH
                        Log.i("成品检验图片", s3.toString())

                        urls.add(s3)
                        val chooseFile = Intent()
                        chooseFile.setClass(context, ImagePage3Activity::class.java)//显示图片集的页面
                        chooseFile.putExtra("image_page_url_host", APIConstants.FinalCheckPICURl)
                        chooseFile.putExtra("image_page_array", urls)
                        context.startActivity(chooseFile)
                        urls.clear()


                    }

                }
                // WIDTH_AUTO_PARAMS is one shared instance, so each row fills the width and wraps
                // its height.
                this.addView(view, WIDTH_AUTO_PARAMS)
            }
            // The conclusion block is appended only inside the non-empty branch, so an empty line
            // list shows no conclusion either.
            val view2 = LayoutInflater.from(context).inflate(R.layout.finalcheck_conclusion, null)
            val remarkEdit=view2.findViewById<EditText>(R.id.etxtRemark)
            val conRadio=view2.findViewById<RadioButton>(R.id.finalCheck_con)
            val conRadio1=view2.findViewById<RadioButton>(R.id.finalCheck_con1)
            val conRadio2=view2.findViewById<RadioButton>(R.id.finalCheck_con2)
            val conFusion=data_Record?.CONCLUSION

                if (conFusion != null) {
                    Log.i("xxxxxx--",conFusion.toString()+"")

                    // CONCLUSION codes "0", "1" and "2" check the first, second and third radio
                    // button; any other value leaves all three unchecked.
                    when(conFusion) {
                        "0" -> conRadio.setChecked(true)
                        "1" -> conRadio1.setChecked(true)
                        "2" -> conRadio2.setChecked(true)
                    }
                }
            val remarkEda=data_Record?.REMARK
            if (remarkEda!=null){
                remarkEdit.setText(remarkEda)
            }

            this.addView(view2, WIDTH_AUTO_PARAMS)
        }
    }
    /**
     * Passes project, record and line identifiers to CameraActivity with state "finishCheck"; the
     * Activity cast throws ClassCastException if this view was created with a non-Activity
     * context.
     */
    private fun goPartWaterCamera(proID: String, partsName: String, partsCode: String, record: String) {
        val intent = Intent(context, CameraActivity::class.java)
        intent.putExtra("proid", proID)
        intent.putExtra("OrderCode", record)
        intent.putExtra("state", "finishCheck")
        intent.putExtra("TypeCode", partsCode)
        intent.putExtra("TypeName", partsName)
        intent.putExtra("wypicNo", "wxq")
        intent.putExtra("ImageTypeHo", "")
        (context as Activity).startActivity(intent)
    }

    companion object {
        val WIDTH_AUTO_PARAMS = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
    }
}
