/*
 * Lists devices with their name, serial number and status label. A tap opens a preview fragment
 * built from the adapter's `arguments` plus that device's code and status. A long press shows a
 * two-choice dialog: unbind the device, or flip its online status. Each choice posts to the
 * dispatch API with the user token, and on a response calls `onRefreshListener`, which the owner
 * sets so it can reload the list.
 */
package cn.com.cymevan.epumping.staff.lecheng.adapter

import android.app.AlertDialog
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import cn.com.cymevan.epumping.staff.R
import cn.com.cymevan.epumping.staff.constants.APIConstants
import cn.com.cymevan.epumping.staff.constants.Constants
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType
import cn.com.cymevan.epumping.staff.lecheng.LeChengPreviewFragment
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.LeChengDeviceBean
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback

import com.selvenor.adapter.BaseRecyclerViewAdapter
import com.selvenor.app.LoadingFragment
import com.selvenor.domain.response.HttpResponse
import com.selvenor.utils.LogsUtils

import org.xutils.http.RequestParams
import org.xutils.x

/**
 * `arguments` is handed to every preview fragment this adapter opens, so it should hold the shared
 * context that each preview needs.
 */
class LeChengDeviceAdapter(val arguments: Bundle) : BaseRecyclerViewAdapter<LeChengDeviceBean, LeChengDeviceAdapter.ViewHolder>(R.layout.cell_lecheng_device) {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val txtContent: TextView = itemView.findViewById(R.id.txtContent)
        val txtSize: TextView = itemView.findViewById(R.id.txtSize)
        val txtTime: TextView = itemView.findViewById(R.id.txtTime)
    }

    override fun createViewHolder(view: View): ViewHolder {
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        mList?.get(position)?.let { item ->
            viewHolder.txtContent.text = item.DEVICE_NAME
            viewHolder.txtSize.text = item.DEVICE_SN
            viewHolder.txtTime.text = item.DEVICE_STATUSName
            viewHolder.itemView.setOnClickListener {
                val fragment = LeChengPreviewFragment()
                // `Fragment.setArguments` keeps the Bundle it is given, so the two puts below
                // write into this adapter's own `arguments`. Each tap overwrites `DEVICE_CODE` and
                // `DEVICE_STATUS` left by the previous tap.
                fragment.arguments = arguments
                fragment.arguments?.putString("DEVICE_CODE", item.DEVICE_SN)
                fragment.arguments?.putString("DEVICE_STATUS", item.DEVICE_STATUS)
                MainFragmentActivity.getInstance().replaceFragment(fragment, StackAnimType.LEFT)
            }

            // Returning true consumes the long press, so the normal click does not also fire.
            viewHolder.itemView.setOnLongClickListener {
                showActionDialog(item)
                true
            }
        }
    }

    private fun showActionDialog(bean: LeChengDeviceBean) {
        val builder = AlertDialog.Builder(MainFragmentActivity.getInstance())
        // Index 0 is always "unbind". Index 1 reads "set offline" when the status is "1" and "set
        // online" otherwise. For example, with status "1" the dialog offers unbind and set
        // offline.
        val ss = if ("1" == bean.DEVICE_STATUS) arrayOf("解除绑定", "设置离线") else arrayOf("解除绑定", "设置在线")
        builder.setItems(ss) { dialog, i ->
            LogsUtils.e("LeChengDeviceFragmentL", "OnClickListener" + ss[i])
            if (i == 0) {
                unbindDevice(bean.ID.toString())
            }
            if (i == 1) {
                // Picking index 1 sends the opposite status. "1" sends "0", and any other value,
                // including null, sends "1".
                if (bean.DEVICE_STATUS == "1") {
                    setDeviceStatus(bean.ID.toString(), "0")
                } else {
                    setDeviceStatus(bean.ID.toString(), "1")
                }
            }
        }
        builder.show()
    }

    private fun unbindDevice(id: String) {
        val url = APIConstants.API_ECHOCKING_DISPATCH + "UnbindDevice"
        val params = RequestParams(url)
        params.addParameter("token", Constants.USER.token)
        params.addParameter("ID", id)
        LogsUtils.longLog("LeChengDeviceFragmentL", "url = $url")
        // the token stays out of the log
        LogsUtils.longLog("LeChengDeviceFragmentL", "postBody = ID=$id")
        // The list reloads only from `onResponse`. If `onRefreshListener` is null, the server
        // still unbinds the device, but the rows keep showing it until the list reloads.
        x.http().post(params, object : HttpResponseCallback<HttpResponse>(MainFragmentActivity.getInstance(), LoadingFragment.getInstance(), MainFragmentActivity.getInstance().supportFragmentManager) {
            override fun onResponse(response: HttpResponse?) {
                onRefreshListener?.onRefresh()
            }
        })
    }

    /**
     * `DEVICE_STATUS` is the status to set, not the current one. `showActionDialog` passes "0" or
     * "1".
     */
    private fun setDeviceStatus(ID: String, DEVICE_STATUS: String) {
        val url = APIConstants.API_ECHOCKING_DISPATCH + "SetDEVICE_STATUS"
        val params = RequestParams(url)
        params.addParameter("token", Constants.USER.token)
        params.addParameter("ID", ID)
        params.addParameter("DEVICE_STATUS", DEVICE_STATUS)
        LogsUtils.longLog("LeChengDeviceFragmentL", "url = $url")
        // the token stays out of the log
        LogsUtils.longLog("LeChengDeviceFragmentL", "postBody = ID=$ID, DEVICE_STATUS=$DEVICE_STATUS")
        x.http().post(params, object : HttpResponseCallback<HttpResponse>(MainFragmentActivity.getInstance(), LoadingFragment.getInstance(), MainFragmentActivity.getInstance().supportFragmentManager) {
            override fun onResponse(response: HttpResponse?) {
                onRefreshListener?.onRefresh()
            }
        })
    }

    /**
     * The owning screen implements this to reload the device list after an unbind or a status
     * change succeeds.
     */
    interface OnRefreshListener {
        fun onRefresh()
    }

    var onRefreshListener: OnRefreshListener? = null
}
