/*
 * Builds one row per comprehensive-check record inside this LinearLayout and wires each row's
 * actions. The list is rebuilt completely whenever data changes. Tapping a row's status text or
 * camera icon hands that record's fields as string arguments to a fragment shown through
 * MainFragmentActivity. Delete asks for confirmation, posts the record ID to the server and then
 * calls the registered refresh listener. `from` and the listener are read only when a click or
 * response happens, so they must be set before the user interacts with the rows.
 */
package cn.com.cymevan.epumping.staff.projectmanage.widget

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v4.widget.SwipeRefreshLayout
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import android.support.v7.app.AlertDialog

import cn.com.cymevan.epumping.staff.R
import cn.com.cymevan.epumping.staff.constants.APIConstants
import cn.com.cymevan.epumping.staff.constants.Constants
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType
import cn.com.cymevan.epumping.staff.projectmanage.AfterPartsCarmeraFragment
import cn.com.cymevan.epumping.staff.projectmanage.CheckResultFragment
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.ComprehensiveCheckBean
import cn.com.cymevan.epumping.staff.projectmanage.common.enums.ComprehensiveCheckStatusEnum
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback

import com.selvenor.domain.response.HttpResponse

import org.xutils.http.RequestParams
import org.xutils.x

/**
 * 综合检查清单
 */
class AfterComprehensiveChecklistAutoLayout : LinearLayout {


    /**
     * Source list for the rows; null and empty both produce an empty layout.
     */
    var data: List<ComprehensiveCheckBean>? = null
    /**
     * Passed unchanged under the "from" key to CheckResultFragment; it is read at click time, so a
     * later change also affects rows already built.
     */
    var from: String? = null
    private var noPIC = 0//没有图片
    private var havePIC = 1//有图片

    constructor(context: Context) : super(context) {

    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {

    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {

    }

    /**
     * 设置适配器数据
     *
     * @param data
     */
    fun setAdapterData(data: List<ComprehensiveCheckBean>) {
        // Replaces the whole list rather than merging, and rebuilds the rows immediately.
        this.data = data
        notifyDataSetChanged()
    }

    fun notifyDataSetChanged() {
        // Clearing first means repeated calls never duplicate rows; rows are then added in list
        // order, one per element.
        removeAllViews()
        if (data == null || data!!.isEmpty()) {
            return
        }
        for (t in data!!) {
            // Inflated without a parent, so the cell's own root layout params are dropped and
            // WIDTH_AUTO_PARAMS supplies them in addView.
            val itemView = LayoutInflater.from(getContext()).inflate(R.layout.cell_matrix, null)
            //组件名
            val txtComponentName = itemView.findViewById<View>(R.id.txtComponentName) as TextView
            txtComponentName.text = t.name
            val imgCamera = itemView.findViewById<View>(R.id.imgCamera) as ImageView
            // Only state 1 selects the photo-present icon; any other value, such as 0, shows the
            // empty-photo icon.
            if (t.state == 1) {
                imgCamera.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.ic_photo_be))
            } else {
                imgCamera.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.ic_photo_nil))
            }
            //删除按钮
            val imgDelete = itemView.findViewById<ImageView>(R.id.imgDelete)
            val txtStatusConfirm = itemView.findViewById<TextView>(R.id.txtStatusConfirm)
            // disassemblyStatus arrives as a string; a null, empty or non-numeric value such as
            // "abc" throws during parsing or lookup and falls back to "待检".
            try {

                txtStatusConfirm.text = ComprehensiveCheckStatusEnum.getValue(Integer.parseInt(t.disassemblyStatus))
            } catch (e: Exception) {
                txtStatusConfirm.text = "待检"
            }

            Log.i("cccccc", havePIC.toString() + "")
            // Each listener captures its own record t, so a click always refers to the row it was
            // built for.
            txtStatusConfirm.setOnClickListener {
                val checkResultFragment = CheckResultFragment()
                // 注意把任务的id传过去
                checkResultFragment.arguments = Bundle()
                checkResultFragment.getArguments()?.putString("name", t.name)
                checkResultFragment.getArguments()?.putString("pro_Code", t.pro_Code)
                checkResultFragment.getArguments()?.putString("wxCode", t.maintenancePlanCode)
                checkResultFragment.getArguments()?.putString("id", t.ID.toString() + "") // id
                checkResultFragment.getArguments()?.putString("from", from)
                checkResultFragment.getArguments()?.putString("des", t.reasonDescription)
                checkResultFragment.getArguments()?.putString("DisassemblyStatus", t.disassemblyStatus) //解体检查结果记录状态
                checkResultFragment.getArguments()?.putString("add_num", t.quantity)
                checkResultFragment.getArguments()?.putString("add_guige", t.specification)
                (context as MainFragmentActivity).replaceFragment(checkResultFragment,
                        StackAnimType.LEFT)
            }
            //拍照
            imgCamera.setOnClickListener {
                //解体照片
                val afterPartsCarmeraFragment = AfterPartsCarmeraFragment()
                // The photo fragment receives only the project code, name and record code, under
                // keys "pro_Code", "Name" and "Code".
                afterPartsCarmeraFragment.arguments = Bundle()
                afterPartsCarmeraFragment.getArguments()?.putString("pro_Code", t.pro_Code)
                afterPartsCarmeraFragment.getArguments()?.putString("Name", t.name)
                afterPartsCarmeraFragment.getArguments()?.putString("Code", t.code)
                (context as MainFragmentActivity).replaceFragment(afterPartsCarmeraFragment, StackAnimType.LEFT)
            }
            imgDelete.setOnClickListener {
                // When the WXPOWER flag is false, only a toast appears and no dialog or request is
                // made.
                if (!Constants.WXPOWER) {
                    Toast.makeText(MainFragmentActivity.getInstance(), "项目相关人员，方可操作", Toast.LENGTH_LONG).show()
                    return@setOnClickListener
                }
                //删除确定对话框
                val builder = AlertDialog.Builder(MainFragmentActivity.getInstance())//提示框创建
                //标题图标
                builder.setIcon(R.drawable.gantanhao).setTitle("确认删除该记录?").setMessage("删除后将无法撤销! ")
                builder.setNegativeButton("取消", null)
                // The row is not removed locally; it disappears only when the refresh listener
                // reloads the data and the caller passes the new list to setAdapterData.
                builder.setPositiveButton("确定", DialogInterface.OnClickListener { dialog, which ->
                    val url = APIConstants.API_MAINTENANCE_PLAN + "deleteService_ComprehensiveChecklist"

                    val params = RequestParams(url)
                    params.addParameter("ID", t.ID)
                    org.xutils.x.http().post(params, object : HttpResponseCallback<HttpResponse>(this@AfterComprehensiveChecklistAutoLayout.context) {


                        override fun onResponse(response: HttpResponse?) {
                            // Runs only from onResponse; if no listener is registered, the
                            // server-side deletion still happens but the rows stay as they are.
                            onRefreshListener?.onRefresh()

                        }

                    })

                })
                builder.show()

            }

            addView(itemView, WIDTH_AUTO_PARAMS)
        }


    }

    /**
     * 点击刷新回调
     */
    private var onRefreshListener: SwipeRefreshLayout.OnRefreshListener? = null

    /**
     * Holds a single listener; a later call replaces the earlier one.
     */
    fun setOnRefreshListener(onRefreshListener: SwipeRefreshLayout.OnRefreshListener) {
        this.onRefreshListener = onRefreshListener
    }


    companion object {

        /**
         * One shared params instance for every row of every instance: each row fills the parent's
         * width and wraps its content height.
         */
        val WIDTH_AUTO_PARAMS = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }


}
