/*
 * Shows a RecyclerView list of maintenance plan entries with a number, repair label, status badge,
 * source, part and plan content, and gives each row three actions. Tapping the row opens
 * MaintenanceRecordFragment, Edit opens AddSchemeFragment in edit mode, and Delete confirms, posts
 * deleteService_Description, then removes the row locally. Both opened fragments get the hosting
 * fragment as their target and read the code fields below from their arguments. The host must set
 * those fields before rows are bound, since each click reads their current values. Edit and Delete
 * only act when Constants.WXPOWER is true.
 */
package cn.com.cymevan.epumping.staff.projectmanage.adapter

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import cn.com.cymevan.epumping.staff.R
import cn.com.cymevan.epumping.staff.constants.APIConstants
import cn.com.cymevan.epumping.staff.constants.Constants
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType
import cn.com.cymevan.epumping.staff.projectmanage.AddSchemeFragment
import cn.com.cymevan.epumping.staff.projectmanage.MaintenanceRecordFragment
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.MaintenanceDescriptioBean
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback

import com.selvenor.adapter.BaseRecyclerViewAdapter
import com.selvenor.app.LoadingFragment
import com.selvenor.domain.response.HttpResponse
import com.selvenor.utils.AppUtils

import org.xutils.http.RequestParams
import org.xutils.x

/**
 * Function:养护内容列表适配器
 */
class MaintainContentAdapter(val fragment: Fragment, val context: Context) : BaseRecyclerViewAdapter<MaintenanceDescriptioBean, MaintainContentAdapter.ViewHolder>(R.layout.cell_maintain_content1) {
    /**
     * Not set inside the adapter; the host assigns these codes, and they are copied into the
     * arguments of the fragments opened from each row.
     */
    var proPrincipalCode: String? = null//指定项目管理人编号
    var pro_Code: String? = null
    var maintenancePlanCode: String? = null//养护计划编码
    var pro_Type: String? = null
    /**
     * Recomputed on every bind and only read within that same bind, so it never carries a value
     * between rows.
     */
    private var replan: String = ""

    override fun createViewHolder(view: View): ViewHolder {
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val bean = mList?.get(position)
        val id = bean?.ID
        // "0" maps to the replacement label, "1" to the repair label, and any other value or a
        // null bean to an empty string.
        replan = when {
            bean?.repairPlan == "0" -> "更换"
            bean?.repairPlan == "1" -> "修复"
            else -> ""
        }

        // Displayed numbers are 1-based: position 0 shows "1" followed by three spaces and the
        // label.
        viewHolder.txtNum.text = (position + 1).toString() + "   " + replan
        // Reset to the layout's original background and empty texts first, so a rebound holder
        // never keeps another state's badge colour or fields.
        viewHolder.vStatusBG.background = viewHolder.defaultStatusBG
        viewHolder.txtExecutionStatus.text = ""
        viewHolder.txtProductionName.text = ""
        viewHolder.txtTime.text = ""
        viewHolder.txtRemark.text = ""
        bean?.executionStatus?.also {
            // executionStatus must be numeric text, because toInt() throws on anything else.
            val status = it.toInt()
            // Unknown codes such as 5 give empty text and match neither branch below, so the badge
            // keeps the default background.
            viewHolder.txtExecutionStatus.text = ExecutionStatus.getValue(status)
            when (status) {
                ExecutionStatus.EXECUTION_STATUS_COMPLETE.status -> {
                    viewHolder.vStatusBG.background = ContextCompat.getDrawable(context, R.drawable.bg_top_semicircle_green_6)
                    viewHolder.txtProductionName.text = "确认人：" + bean.productionName
                    viewHolder.txtTime.text = bean.completionDate
                }
                ExecutionStatus.EXECUTION_STATUS_PROGRESS.status -> {//执行中
                    viewHolder.vStatusBG.background = ContextCompat.getDrawable(context, R.drawable.bg_top_semicircle_orgine)
                    viewHolder.txtRemark.text = bean.remark
                }
            }
        }

        viewHolder.txtSource.text = bean?.source
        viewHolder.txtPartName.text = bean?.description
        viewHolder.txtRepairPlanContent.text = bean?.repairPlanContent

        viewHolder.layCenter.setOnClickListener {
            val fragment = MaintenanceRecordFragment()
            // The local val shadows the adapter's property, so the label-qualified this.fragment
            // refers to the hosting fragment, which receives results.
            fragment.setTargetFragment(fragment@ this.fragment, 0) //设置需要回调接受的fragnment
            fragment.arguments = Bundle().apply {
                putSerializable("MaintenanceDescriptioBean", bean)
                putString("ProPrincipalCode", proPrincipalCode)
                putString("pro_Code", pro_Code)
                putString("pro_Type", pro_Type)
            }
            (context as MainFragmentActivity).replaceFragment(fragment, StackAnimType.LEFT)
        }
        viewHolder.textViewEdit.setOnClickListener {
            //判断是不是项目相关人员
            if (!Constants.WXPOWER) {
                Toast.makeText(context, "项目相关人员，方可操作", Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }

//跳转修改方案界面
            val fragment = AddSchemeFragment()
            fragment.arguments = Bundle().apply {
                putString("action", "edit")//标识修改
                // The ID is only added when non-null, and is sent as a string.
                id?.let { putString("ID", it.toString()) }//方案编号
                putString("content", bean?.description)//描述
                putString("description", bean?.repairPlanContent)//方案内容
                putString("pro_Code", pro_Code)//工程编码
                putString("MaintenancePlanCode", maintenancePlanCode)//养护计划编码
            }
            fragment.setTargetFragment(fragment@ this.fragment, 0) //设置需要回调接受的fragnment
//替换
            MainFragmentActivity.getInstance().replaceFragment(fragment, StackAnimType.LEFT)
        }
        viewHolder.textViewDelete.setOnClickListener {
            //判断是不是项目相关人员
            if (!Constants.WXPOWER) {
                Toast.makeText(context, "项目相关人员，方可操作", Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }

            //弹出对话框
            val builder = AlertDialog.Builder(context)
            builder.setIcon(R.drawable.gantanhao)
            builder.setTitle("确认删除该方案?")
            builder.setMessage("删除后将无法撤销! ")
            builder.setNegativeButton("取消", null)
            // Only the confirm button sends the request; cancel just dismisses the dialog.
            builder.setPositiveButton("确定") { _, _ ->//发送删除该方案请求
                val url = APIConstants.API_MAINTENANCE_PLAN + "deleteService_Description"
                val params = RequestParams(url)
                params.addParameter("token", Constants.USER.token)//token
                params.addParameter("ID", bean?.ID)//ID  服务ID
                //发送请求
                x.http().post(params, object : HttpResponseCallback<HttpResponse>(context, LoadingFragment.getInstance()) {
                    @Throws(Throwable::class)
                    override fun onResponse(response: HttpResponse) {
                        assert(mList != null)
                        // Removes the index that was captured when this row was bound.
                        mList!!.removeAt(position)
                        notifyItemRemoved(position)
                        // Rebinds every row after the removed one so their displayed numbers shift
                        // down by one.
                        notifyItemRangeChanged(position, mList!!.size - position)
                        AppUtils.showToast(context, "删除成功")
                    }
                })
            }
            builder.show()

        }
    }

    /**
     * Each position is its own view type, so a holder is only reused for the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val vStatusBG = itemView.findViewById<LinearLayout>(R.id.vStatusBG)//角标背景
        val layCenter = itemView.findViewById<LinearLayout>(R.id.lay_center)
        val txtExecutionStatus = itemView.findViewById<TextView>(R.id.txtExecutionStatus)//执行状态
        val txtNum = itemView.findViewById<TextView>(R.id.txtNum)
        val txtSource = itemView.findViewById<TextView>(R.id.txtSource)//来源
        val txtRepairPlanContent = itemView.findViewById<TextView>(R.id.txtRepairPlanContent)
        val txtPartName = itemView.findViewById<TextView>(R.id.txtPartName)
        val txtRemark = itemView.findViewById<TextView>(R.id.txtRemark)//描述
        val txtProductionName = itemView.findViewById<TextView>(R.id.txtProductionName)//确认人
        val txtTime = itemView.findViewById<TextView>(R.id.txtTime)//完成时间
        val textViewEdit = itemView.findViewById<TextView>(R.id.textViewEdit)
        val textViewDelete = itemView.findViewById<TextView>(R.id.textViewDelete)
        /**
         * Captured once from the inflated layout, so each bind can restore the badge's default
         * look.
         */
        val defaultStatusBG = vStatusBG.background
    }

    /**
     * Pairs each numeric status code from executionStatus with its display label.
     */
    enum class ExecutionStatus private constructor(
        val status: Int,//状态

        val value: String)//文本
    {
        EXECUTION_STATUS_AWAIT(0, "待执行"),
        EXECUTION_STATUS_PROGRESS(1, "执行中"),
        EXECUTION_STATUS_COMPLETE(2, "已完成");


        companion object {
            @JvmStatic
            fun getValue(key: Int): String {
                values().forEach {
                    if (it.status == key) {
                        return it.value
                    }
                }
                return ""
            }

            @JvmStatic
            fun getStatus(value: String): Int? {
                values().forEach {
                    if (it.value == value) {
                        return it.status
                    }
                }
                return null
            }
        }
    }
}
