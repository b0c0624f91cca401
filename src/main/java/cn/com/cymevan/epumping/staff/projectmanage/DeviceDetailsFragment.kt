/*
 * Shows one device's details, loaded from a backend by its device number, and lets the user bind a
 * scanned QR code to that device. The number comes either from the fragment arguments in initData
 * or from setEPDeviceNumber, and either path calls getDeviceDetails, which posts it with the user
 * token and fills the text views and two lists. Tapping the bind button opens SecondActivity with
 * EPBDQR_BACK_CODE. onActivityResult then takes "result_string" from the returned extras and
 * passes it to bindQRCode, which posts it with the same stored device number. initView must run
 * before a details response arrives, because the adapters it creates are null until then and the
 * ?. calls would skip the list updates.
 */
package cn.com.cymevan.epumping.staff.projectmanage

import android.app.Activity
import android.content.Intent
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.View
import android.widget.TextView

import cn.com.cymevan.epumping.staff.R
import cn.com.cymevan.epumping.staff.activity.SecondActivity
import cn.com.cymevan.epumping.staff.constants.APIConstants
import cn.com.cymevan.epumping.staff.constants.Constants
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity
import cn.com.cymevan.epumping.staff.projectmanage.adapter.DeviceDetailsModelParameterAdapter
import cn.com.cymevan.epumping.staff.projectmanage.adapter.MaintenanceRecordKTAdapter
import cn.com.cymevan.epumping.staff.projectmanage.common.enums.DeviceStateEnum
import cn.com.cymevan.epumping.staff.projectmanage.common.response.DeviceDetailsResponse
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback
import cn.com.cymevan.epumping.staff.utils.Util

import com.selvenor.activity.ImagePageActivity
import com.selvenor.app.BaseFragment
import com.selvenor.app.LoadingFragment
import com.selvenor.domain.response.StandardResponse
import com.selvenor.utils.StringUtils
import com.selvenor.utils.TimeUtil
import com.selvenor.widget.FullyLinearLayoutManager
import com.selvenor.widget.SpacesItemDecoration
import com.google.gson.Gson

import java.io.Serializable

import org.xutils.common.Callback
import org.xutils.http.RequestParams
import org.xutils.x

class DeviceDetailsFragment : BaseFragment(R.layout.fragment_device_details) {
    /**
     * The host activity must be a MainFragmentActivity; the cast throws otherwise.
     */
    override fun updateTitle() {
        MainFragmentActivity.Builder(activity as MainFragmentActivity).setTitleTxt("设备详情").create().show()
    }

    /**
     * 设备参数适配器
     */
    private var deviceDetailsModelParameterAdapter: DeviceDetailsModelParameterAdapter? = null

    /**
     * 保养记录适配器
     */
    private var maintenanceRecordAdapter: MaintenanceRecordKTAdapter? = null

    /**
     * Both lists get a vertical layout manager and have their own nested scrolling turned off, so
     * they scroll with the enclosing page. Only the parameter list gets an item decoration.
     */
    override fun initView() {
        deviceDetailsModelParameterAdapter = DeviceDetailsModelParameterAdapter()
        val layoutManager = FullyLinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        requireView().findViewById<RecyclerView>(R.id.recyclerViewParameter).layoutManager = layoutManager
        //设置RecyclerView 滚动流畅
        requireView().findViewById<RecyclerView>(R.id.recyclerViewParameter).setHasFixedSize(true)
        //不用自带的滚动
        requireView().findViewById<RecyclerView>(R.id.recyclerViewParameter).isNestedScrollingEnabled = false
        requireView().findViewById<RecyclerView>(R.id.recyclerViewParameter).addItemDecoration(
            SpacesItemDecoration(1)
        )
        // The adapter is attached once here and kept for the fragment's life; each later response
        // only replaces its rows through setList.
        requireView().findViewById<RecyclerView>(R.id.recyclerViewParameter).adapter = deviceDetailsModelParameterAdapter


        maintenanceRecordAdapter = MaintenanceRecordKTAdapter()
        val layoutManager1 = FullyLinearLayoutManager(context)
        layoutManager1.orientation = LinearLayoutManager.VERTICAL
        requireView().findViewById<RecyclerView>(R.id.recyclerViewRecord).layoutManager = layoutManager1
        //设置RecyclerView 滚动流畅
        requireView().findViewById<RecyclerView>(R.id.recyclerViewRecord).setHasFixedSize(true)
        //不用自带的滚动

        requireView().findViewById<RecyclerView>(R.id.recyclerViewRecord).isNestedScrollingEnabled = false
        requireView().findViewById<RecyclerView>(R.id.recyclerViewRecord).adapter = maintenanceRecordAdapter
    }



    override fun initListener() {
        // Scanning starts only from this button; the scanned value comes back through
        // onActivityResult, not through this listener.
        requireView().findViewById<TextView>(R.id.bangdingQR).setOnClickListener {
            sCan()
        }

    }

    companion object {
        /**
         * Request code for the scan. onActivityResult acts only when it sees this value; every
         * other code is only logged.
         */
        const val EPBDQR_BACK_CODE = 20424
    }

    /**
     * The scan is started through the MainFragmentActivity singleton rather than this fragment, so
     * the result reaches the activity first. Here it arrives in BaseFragment's two-argument
     * onActivityResult form.
     */
    private fun sCan() {
        //扫描成功后返回到本类
        MainFragmentActivity.getInstance().startActivityForResult(
            Intent(context, SecondActivity::class.java),
            EPBDQR_BACK_CODE
        )
    }

    /**
     * Posts the scanned string together with the current ePDeviceNumber, so it binds whatever
     * device was last loaded or set. A state of 1 in the reply shows the success dialog, and any
     * other state shows the failure dialog.
     */
    private fun bindQRCode(qrstr: String) {
        val url = APIConstants.API_MAINTENANCE_PLAN + "BindQRCode"
        val requestBackstage = RequestParams(url)
        requestBackstage.addParameter("token", Constants.USER.token)
        requestBackstage.addParameter("QRCode", qrstr)
        requestBackstage.addParameter("EPDeviceNumber", ePDeviceNumber)
        Log.i("modifi", "QRCode = $qrstr\tEPDeviceNumber = $ePDeviceNumber")
        x.http().post(requestBackstage, object : Callback.CommonCallback<String> {
            override fun onSuccess(result: String) {
                val response = Gson().fromJson(result, StandardResponse::class.java)
                Log.i("bindQRCode", result)
                if (response.state == 1) {
                    Util.showAlterDialog(context, "绑定成功", true)
                } else {
                    Util.showAlterDialog(context, "绑定失败", true)
                }

            }

            // Errors and cancellation do nothing, so in those cases no dialog appears.
            override fun onError(ex: Throwable, isOnCallback: Boolean) {}
            override fun onCancelled(cex: Callback.CancelledException) {}
            override fun onFinished() {}
        })
    }

    /**
     * Device number that both requests use. It stays null until the arguments or setEPDeviceNumber
     * supply it.
     */
    private var ePDeviceNumber: String? = null
    override fun initData() {
        // A value in the arguments wins; without one, any earlier value is kept. For example, if
        // setEPDeviceNumber("A") ran before this and there are no arguments, the number stays "A"
        // and "A" is fetched again.
        ePDeviceNumber = arguments?.getString("EPDeviceNumber") ?: ePDeviceNumber
        if (null != ePDeviceNumber) {
            getDeviceDetails()
        }
    }

    /**
     * Fetches at once. The response handler calls requireView, so the fragment's view must exist
     * when the reply arrives.
     */
    fun setEPDeviceNumber(ePDeviceNumber: String){
        this.ePDeviceNumber = ePDeviceNumber
        getDeviceDetails()
    }


    private fun getDeviceDetails() {
        // Both null and empty numbers stop here, so no request is sent without a device number.
        if (StringUtils.isEmpty(ePDeviceNumber)) {
            return
        }
        val url = APIConstants.DEVICE_MANAGER + "getDeviceDetails"
        val requestParams = RequestParams(url)
        requestParams.addParameter("token", Constants.USER.token)
        requestParams.addParameter("ePDeviceNumber", ePDeviceNumber)
        Log.e("DeviceDetailsResponse", "url = $url\tePDeviceNumber = $ePDeviceNumber")
        x.http().post(requestParams, object :
            HttpResponseCallback<DeviceDetailsResponse>(
                context,
                LoadingFragment.instance,
                childFragmentManager
            ) {
            override fun onResponse(response: DeviceDetailsResponse?) {
                // A null response or a null value leaves every field showing what it had before.
                val body = response?.value ?: return
                requireView().findViewById<TextView>(R.id.txtEPDeviceNumber).text =
                    body.deviceInfo.EPDeviceNumber
                requireView().findViewById<TextView>(R.id.txtDeviceModelNumber).text =
                    body.deviceInfo.deviceModelName
                requireView().findViewById<TextView>(R.id.txtManufacturer).text =
                    body.deviceInfo.manufacturer
                // Reformats the production date from the full date-time pattern to the short date
                // pattern.
                requireView().findViewById<TextView>(R.id.txtDateOfProduction).text = TimeUtil.formatInterTransformation(
                    body.deviceInfo.dateOfProduction,
                    TimeUtil.FORMAT_DATE_YYYY_MM_DD_HH_MM_SS,
                    TimeUtil.FORMAT_YY_MM_DD
                )
                requireView().findViewById<TextView>(R.id.txtDeviseSerialNumber).text =
                    body.deviceInfo.deviseSerialNumber
                requireView().findViewById<TextView>(R.id.txtOwnerName).text = body.deviceInfo.ownerName
                requireView().findViewById<TextView>(R.id.txtEquipmentNumber).text = body.deviceInfo.equipmentNumber

                val value = body.deviceInfo.state
                // The numeric state code is turned into display text by DeviceStateEnum.getValue.
                requireView().findViewById<TextView>(R.id.txtState).text = DeviceStateEnum.getValue(value)
                // The nameplate link is hidden when the reply has no nameplate path.
                requireView().findViewById<TextView>(R.id.txtEquipmentNameplate).visibility =
                    if (StringUtils.isNotEmpty(body.deviceInfo.equipmentNameplate)) View.VISIBLE else View.GONE
                requireView().findViewById<TextView>(R.id.txtEquipmentNameplate).setOnClickListener {
                    // This repeats the visibility check, so a click opens nothing when there is no
                    // path.
                    if (StringUtils.isNotEmpty(body.deviceInfo.equipmentNameplate)) {
                        val intent = Intent()
                        intent.setClass(this@DeviceDetailsFragment.context, ImagePageActivity::class.java)
                        // The stored path is relative and is prefixed with FILE_API_HOST. The
                        // single-item list is sent under "image_page_array", and the Serializable
                        // cast needs that list to be serializable.
                        val imagePath = listOf(APIConstants.FILE_API_HOST + body.deviceInfo.equipmentNameplate)
                        intent.putExtra("image_page_array", imagePath as Serializable)
                        (this@DeviceDetailsFragment.context as Activity).startActivity(intent)
                    }
                }
                // The parameter section is shown for a non-empty list. After a reload with an
                // empty list, the section is hidden and its rows are cleared.
                if (body.deviceModelParameterList.isNotEmpty()) {
                    requireView().findViewById<TextView>(R.id.txtMainParameter).visibility = View.VISIBLE
                    requireView().findViewById<RecyclerView>(R.id.recyclerViewParameter).visibility = View.VISIBLE
                    deviceDetailsModelParameterAdapter?.setList(body.deviceModelParameterList)
                } else {
                    requireView().findViewById<TextView>(R.id.txtMainParameter).visibility = View.GONE
                    requireView().findViewById<RecyclerView>(R.id.recyclerViewParameter).visibility = View.GONE
                    deviceDetailsModelParameterAdapter?.setList(body.deviceModelParameterList)
                }
                // The record section follows the same rule: it is shown once a non-empty list
                // arrives, and an empty list later hides it and clears the old records.
                if (body.maintenanceRecordList.isNotEmpty()) {
                    requireView().findViewById<TextView>(R.id.txtMaintenanceRecords).visibility = View.VISIBLE
                    requireView().findViewById<ConstraintLayout>(R.id.maintenanceRecordsLayout).visibility =
                        View.VISIBLE
                    maintenanceRecordAdapter?.setList(body.maintenanceRecordList)
                } else {
                    requireView().findViewById<TextView>(R.id.txtMaintenanceRecords).visibility = View.GONE
                    requireView().findViewById<ConstraintLayout>(R.id.maintenanceRecordsLayout).visibility =
                        View.GONE
                    maintenanceRecordAdapter?.setList(body.maintenanceRecordList)
                }
            }
        })
    }

    /**
     * resultData comes from the scan screen. For this request code its extras must be present and
     * must hold a non-null "result_string"; otherwise the !! operators throw.
     */
    override fun onActivityResult(requestCode: Int, resultData: Intent?) {
        super.onActivityResult(requestCode, resultData)
        Log.i("sssss", "$requestCode  $resultData")
        if (requestCode == EPBDQR_BACK_CODE) {
            val b = resultData?.extras
            val qrString = b!!.getString("result_string")
            Log.i("sssss", "$requestCode  $qrString")
            // The bind request runs straight after the scan returns, with no confirmation step in
            // between.
            bindQRCode(qrString!!)
        }
    }
}
