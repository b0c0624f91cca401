/*
 * Shows the details of one device model. It reads the model number from the fragment arguments,
 * posts it with the user token to the getDeviceModelInfo endpoint, and fills three vertical lists
 * (parameters, technical information and parts) from the response value. The response callback
 * writes through the nullable adapter fields, so a list whose adapter was never built is skipped
 * rather than failing. The query button passes the same model number on to DeviceManagerFragment
 * under the "DeviceModelNumber" argument key.
 */
package cn.com.cymevan.epumping.staff.projectmanage

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager

import cn.com.cymevan.epumping.staff.R
import cn.com.cymevan.epumping.staff.constants.APIConstants
import cn.com.cymevan.epumping.staff.constants.Constants
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType
import cn.com.cymevan.epumping.staff.projectmanage.adapter.DeviceModelDataAdapter
import cn.com.cymevan.epumping.staff.projectmanage.adapter.DeviceModelParamAdapter
import cn.com.cymevan.epumping.staff.projectmanage.adapter.DeviceModelPartsAdapter
import cn.com.cymevan.epumping.staff.projectmanage.common.response.DeviceListResponse
import cn.com.cymevan.epumping.staff.projectmanage.common.response.DeviceModelDetailsResponse
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback

import com.selvenor.app.BaseFragment
import com.selvenor.app.LoadingFragment
import com.selvenor.widget.FullyLinearLayoutManager
import com.selvenor.widget.SpacesItemDecoration

import kotlinx.android.synthetic.main.fragment_device_model_details.*

import org.xutils.http.RequestParams
import org.xutils.x

class DeviceModelDetailsFragment:BaseFragment(R.layout.fragment_device_model_details){
    override fun updateTitle() {
        // The host activity is cast to MainFragmentActivity, so this fragment must live inside
        // that activity or the cast throws ClassCastException.
        val builder = MainFragmentActivity.Builder(activity as MainFragmentActivity)
        builder.setTitleTxt("设备型号详情")
        builder.create().show()
    }


    /**
     * These are nullable because they are built in initView; the data and parts adapters stay null
     * if no context is available at that point.
     */
    private var deviceModelParamAdapter: DeviceModelParamAdapter?=null
    private var deviceModelDataAdapter: DeviceModelDataAdapter?=null
    private var deviceModelPartsAdapter: DeviceModelPartsAdapter?=null

    /**
     * This is shared by the details request and the query button's navigation, and it stays empty
     * until initData assigns it.
     */
    private var deviceModelNumber:String=""

    override fun initView() {
        deviceModelParamAdapter= DeviceModelParamAdapter()
        val layoutManager=FullyLinearLayoutManager(context)
        layoutManager.orientation= LinearLayoutManager.VERTICAL
        recyclerViewParam.layoutManager=layoutManager
        // setHasFixedSize tells RecyclerView that adapter changes do not alter the list's own
        // size, and nested scrolling is switched off so the list does not take part in nested
        // scrolling with its parent.
        recyclerViewParam.setHasFixedSize(true)
        recyclerViewParam.isNestedScrollingEnabled=false
        recyclerViewParam.addItemDecoration(SpacesItemDecoration(1))
        recyclerViewParam.adapter=deviceModelParamAdapter

        // With a null context, let yields null, so the list gets no adapter and this part of the
        // response is dropped in the callback.
        deviceModelDataAdapter= context?.let { DeviceModelDataAdapter(it) }
        val layoutManager2=FullyLinearLayoutManager(context)
        layoutManager2.orientation=LinearLayoutManager.VERTICAL
        recyclerViewData.layoutManager=layoutManager2
        recyclerViewData.setHasFixedSize(true)
        recyclerViewData.isNestedScrollingEnabled=false
        recyclerViewData.addItemDecoration(SpacesItemDecoration(1))
        recyclerViewData.adapter=deviceModelDataAdapter

        deviceModelPartsAdapter = context?.let { DeviceModelPartsAdapter(it) }
        recyclerViewParts.layoutManager=LinearLayoutManager(context)

        val layoutManager3=FullyLinearLayoutManager(context)
        layoutManager3.orientation=LinearLayoutManager.VERTICAL
        recyclerViewParts.layoutManager=layoutManager3
        recyclerViewParts.setHasFixedSize(true)
        recyclerViewParts.isNestedScrollingEnabled=false
        recyclerViewParts.addItemDecoration(SpacesItemDecoration(1))
        recyclerViewParts.adapter=deviceModelPartsAdapter
    }

    override fun initListener() {
        // Replaces the current fragment with the device list for this model, using a left slide,
        // and hands the model number over under the same key that initData reads.
        txtQueryEquip.setOnClickListener {
            val bundle=Bundle()
            bundle.putString("DeviceModelNumber", deviceModelNumber)
            val deviceManagerFragment = DeviceManagerFragment()
            deviceManagerFragment.arguments=bundle
            (context as MainFragmentActivity).replaceFragment(deviceManagerFragment, StackAnimType.LEFT)
        }
    }

    override fun initData() {
        // The key read here is the same "DeviceModelNumber" key that the query button writes for
        // DeviceManagerFragment.
        deviceModelNumber= arguments?.getString("DeviceModelNumber").toString()
        getDeviceModelInfo()
    }

    /**
     * Only the context is passed to HttpResponseCallback here, and the returned lists are applied
     * in onResponse.
     */
    private fun getDeviceModelInfo(){
        val url=APIConstants.DEVICE_MANAGER+"getDeviceModelInfo"
        val params= RequestParams(url)
        params.addParameter("token",Constants.USER.token)
        params.addParameter("deviceModelNumber", deviceModelNumber)

        x.http().post(params,object :HttpResponseCallback<DeviceModelDetailsResponse>(context){
            // Each of the three lists is applied on its own. A missing list leaves that adapter's
            // earlier rows unchanged, and a null response changes nothing.
            override fun onResponse(t: DeviceModelDetailsResponse?) {
                t?.value?.deviceModelParameterList?.let {
                    deviceModelParamAdapter?.setList(it)
                }
                t?.value?.deviceModelTechnicalInformationList?.let {
                    deviceModelDataAdapter?.setList(it)
                }
                t?.value?.deviceModelPartsList?.let {
                    deviceModelPartsAdapter?.setList(it)
                }
            }

        })
    }

    private fun getDeviceList(){
        val url=APIConstants.DEVICE_MANAGER+"getDeviceList"
        val params= RequestParams(url)
        params.addParameter("token",Constants.USER.token)
        params.addParameter("search", deviceModelNumber)

        x.http().post(params,object :HttpResponseCallback<DeviceListResponse>(
                context, LoadingFragment.getInstance(),childFragmentManager){
            override fun onResponse(t: DeviceListResponse?) {
                if(t?.value.isNullOrEmpty()){
                    toast("未找到设备")
                }else{
                    val bundle=Bundle()
                    bundle.putString("EPDeviceNumber",t?.value?.get(0)?.EPDeviceNumber)
                    val deviceDetailsFragment = DeviceDetailsFragment()
                    deviceDetailsFragment.arguments=bundle
                    (context as MainFragmentActivity).replaceFragment(deviceDetailsFragment, StackAnimType.LEFT)
                }

            }

        })
    }
}
