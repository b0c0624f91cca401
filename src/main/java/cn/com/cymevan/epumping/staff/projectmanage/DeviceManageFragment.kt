/*
 * Shows a searchable list of devices inside a pull-to-refresh RecyclerView, loaded from the
 * device-manager API. The initial search term comes from the "DeviceModelNumber" argument. After
 * that, pulling to refresh clears it and the keyboard's search action replaces it with the typed
 * text. Each path stores the term in the search field and then calls getDeviceList(), which posts
 * it with the user token and fills the adapter from the response.
 */
package cn.com.cymevan.epumping.staff.projectmanage

import android.content.Context
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import cn.com.cymevan.epumping.staff.R
import cn.com.cymevan.epumping.staff.constants.APIConstants
import cn.com.cymevan.epumping.staff.constants.Constants
import cn.com.cymevan.epumping.staff.projectmanage.adapter.DeviceAdapter
import cn.com.cymevan.epumping.staff.projectmanage.common.response.DeviceListResponse
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback

import com.selvenor.app.BaseFragment
import com.selvenor.widget.CustomSwipeRefreshLayout
import com.selvenor.widget.SpacesItemDecoration

import org.xutils.http.RequestParams
import org.xutils.x

/**
 * 设备管理
 */
class DeviceManageFragment : BaseFragment(R.layout.fragment_device_list) {

    var adapter: DeviceAdapter? = null
    var search = ""


    override fun updateTitle() {

    }

    override fun initView() {

        // Stays null if the fragment has no context, in which case the RecyclerView gets no
        // adapter and later responses are dropped by the safe call in getDeviceList().
        adapter = context?.let { DeviceAdapter(it) }

        // Shows the spinner before the first request, which initData starts.
        view!!.findViewById<CustomSwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = true
        view!!.findViewById<CustomSwipeRefreshLayout>(R.id.swipeRefreshLayout).setColorSchemeResources(R.color.xmRed)
        view!!.findViewById<CustomSwipeRefreshLayout>(R.id.swipeRefreshLayout).setProgressBackgroundColorSchemeResource(android.R.color.white)
        view!!.findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(context)
        view!!.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        view!!.findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(SpacesItemDecoration(2))

    }

    override fun initListener() {
        view!!.findViewById<CustomSwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener(object :SwipeRefreshLayout.OnRefreshListener{
            override fun onRefresh() {
                // Pull-to-refresh always drops the current filter, so after searching "A1" a pull
                // reloads the unfiltered list.
                search = ""
                getDeviceList()
            }

        })

        view!!.findViewById<EditText>(R.id.etxtSearch).setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {// 按下的如果是搜索键
                view!!.findViewById<CustomSwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = true
                search = v.text.toString()
                getDeviceList()
            }
            // The keyboard is hidden for every editor action, not only the search key.
            val inputMethodManager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(v.windowToken,0)

            // Returning false leaves the action unconsumed, so the default editor handling still
            // runs.
            false
        }
    }

    override fun initData() {

        // DeviceManagerFragment forwards its own arguments here, so a model number passed to it
        // starts this list already filtered.
        search = if (arguments?.getString("DeviceModelNumber")==null){
            ""
        }else{
            arguments?.getString("DeviceModelNumber").toString()
        }

        getDeviceList()


    }

    private fun getDeviceList() {
        val url = APIConstants.DEVICE_MANAGER + "getDeviceList"
        val params = RequestParams(url)
        // Needs Constants.USER to be non-null, or the !! throws before any request is sent.
        params.addParameter("token", Constants.USER!!.token)
        params.addParameter("search", search)

        // The swipe layout is handed to the callback along with the context.
        x.http().post(params, object : HttpResponseCallback<DeviceListResponse>(context, view!!.findViewById<CustomSwipeRefreshLayout>(R.id.swipeRefreshLayout)){
            override fun onResponse(t: DeviceListResponse?) {
                t?.let {
                    // The list is replaced only when both the response and its value are non-null;
                    // otherwise the current rows stay on screen.
                    t.value?.let {
                        adapter?.setList(t.value!!)
                    }
                }
            }
        })
    }

}
