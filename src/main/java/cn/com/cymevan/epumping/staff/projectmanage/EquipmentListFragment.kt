/*
 * Shows a searchable device list with pull-to-refresh. Every load goes through getListOfContracts,
 * which posts the stored search term and hands a non-null result list to the adapter. The search
 * term changes only when the keyboard's search action fires. A pull-to-refresh therefore repeats
 * the last submitted search, not whatever is currently typed.
 */
package cn.com.cymevan.epumping.staff.projectmanage

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager

import cn.com.cymevan.epumping.staff.R
import cn.com.cymevan.epumping.staff.constants.APIConstants
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity
import cn.com.cymevan.epumping.staff.projectmanage.adapter.EquipmentListAdapter
import cn.com.cymevan.epumping.staff.projectmanage.common.response.EquipmentListResponse
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback

import com.selvenor.app.BaseFragment
import com.selvenor.widget.SpacesItemDecoration

import kotlinx.android.synthetic.main.fragment_equipment_list.*

import org.xutils.http.RequestParams
import org.xutils.x

class EquipmentListFragment : BaseFragment(R.layout.fragment_equipment_list) {

    var adapter: EquipmentListAdapter? = null
    /**
     * Starts empty, so the first load from initData sends an empty search; it changes only on the
     * search action.
     */
    var search: String = ""

    override fun updateTitle() {
        MainFragmentActivity.Builder(activity as MainFragmentActivity).run {
            setTitleTxt("设备列表")
            create().show()
        }
    }

    override fun initView() {
        adapter = EquipmentListAdapter(this)
        // Set before initData's first load so the spinner shows during it; the same layout is
        // passed to the request callback.
        swipeRefreshLayout.isRefreshing = true
        swipeRefreshLayout.setColorSchemeResources(R.color.xmRed)
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white)

        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(SpacesItemDecoration(2))
    }

    override fun initListener() {
        swipeRefreshLayout.setOnRefreshListener {
            getListOfContracts()
        }
        etxtSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                swipeRefreshLayout.isRefreshing = true
                search = v.text.toString()
                getListOfContracts()
            }
            // Runs for every editor action, not just search, so any IME action hides the keyboard.
            val imm: InputMethodManager? =
                    activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm?.hideSoftInputFromWindow(v.windowToken, 0);
            // Returning false leaves the action unconsumed, so default editor handling still runs.
            false
        }
    }

    override fun initData() {
        getListOfContracts()
    }


    /**
     * 查询设备列表
     */
    private fun getListOfContracts() {
        val url = APIConstants.API_MAINTENANCE_PLAN + "getService_DeviceInformation"
        val params = RequestParams(url)

        params.addParameter("search", search)

        x.http().post(params,
                object : HttpResponseCallback<EquipmentListResponse>(
                        context, swipeRefreshLayout) {
                    override fun onResponse(t: EquipmentListResponse?) {
                        t?.let {
                            // A null response or a null value keeps the current list shown.
                            it.value?.let {
                                adapter?.setList(it)
                            }
                        }
                    }
                })

    }

}
