/*
 * Lists device models with pull-to-refresh and a keyboard search. Both paths set the search field
 * and then call getDeviceModelList, which posts the field with the user token and replaces the
 * adapter's rows with the response value. A refresh clears the search text first, so it always
 * asks for the unfiltered list. The swipe layout is given to HttpResponseCallback along with the
 * context, and nothing in this class turns off the refresh indicator once it is on.
 */
package cn.com.cymevan.epumping.staff.projectmanage

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager

import cn.com.cymevan.epumping.staff.R
import cn.com.cymevan.epumping.staff.constants.APIConstants
import cn.com.cymevan.epumping.staff.constants.Constants
import cn.com.cymevan.epumping.staff.projectmanage.adapter.DeviceModeAdapter
import cn.com.cymevan.epumping.staff.projectmanage.common.response.DeviceModelListResponse
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback

import com.selvenor.app.BaseFragment
import com.selvenor.widget.SpacesItemDecoration

import kotlinx.android.synthetic.main.fragment_device_model_list.*

import org.xutils.http.RequestParams
import org.xutils.x

class DeviceModelFragment:BaseFragment(R.layout.fragment_device_model_list){
    override fun updateTitle() {

    }

    /**
     * This is null when initView runs without a context; a response then has no adapter to fill.
     */
    var adapter: DeviceModeAdapter?=null
    /**
     * Holds the filter sent with the next request. A refresh resets it to empty, and a search sets
     * it to the typed text.
     */
    var search:String=""

    override fun initView() {

        adapter = context?.let { DeviceModeAdapter(it) }
        // The indicator is switched on before the first request that initData makes.
        swipeRefreshLayout.isRefreshing=true
        swipeRefreshLayout.setColorSchemeResources(R.color.xmRed)
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white)
        recyclerView.layoutManager=LinearLayoutManager(context)
        recyclerView.adapter=adapter
        recyclerView.addItemDecoration(SpacesItemDecoration(2))

    }

    override fun initListener() {
        swipeRefreshLayout.setOnRefreshListener {
            search=""
            getDeviceModelList()
        }

        // Only IME_ACTION_SEARCH starts a query, but the keyboard is hidden after any editor
        // action. Returning false leaves the event unconsumed, so default handling still runs.
        etxtSearch.setOnEditorActionListener { v, actionId, _ ->
            if(actionId== EditorInfo.IME_ACTION_SEARCH){
                swipeRefreshLayout.isRefreshing=true
                search=v.text.toString()
                getDeviceModelList()
            }

            val manager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            manager.hideSoftInputFromWindow(v.windowToken, 0)
            false
        }
    }

    override fun initData() {
        getDeviceModelList()
    }

    private fun getDeviceModelList(){
        val url=APIConstants.DEVICE_MANAGER+"getDeviceModelList"
        val params= RequestParams(url)
        params.addParameter("token",Constants.USER.token)
        params.addParameter("search",search)

        x.http().post(params, object : HttpResponseCallback<DeviceModelListResponse>(
                context,swipeRefreshLayout){
            override fun onResponse(t: DeviceModelListResponse?) {
                // A null value keeps the current rows, and a non-null list replaces them.
                t?.value?.let {
                    adapter?.setList(it)
                }
            }

        })
    }
}
