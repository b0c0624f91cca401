/*
 * Shows a searchable material list in a RecyclerView under a pull-to-refresh layout. The first
 * load sends an empty search. A pull-to-refresh or the keyboard's search action fetches again with
 * the current text of etxtSearch, and each response's list is handed to the adapter.
 */
package cn.com.cymevan.epumping.staff.projectmanage

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager

import cn.com.cymevan.epumping.staff.R
import cn.com.cymevan.epumping.staff.constants.APIConstants
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity
import cn.com.cymevan.epumping.staff.projectmanage.adapter.MatListAdapter
import cn.com.cymevan.epumping.staff.projectmanage.common.response.MatListResponse
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback

import com.selvenor.app.BaseFragment
import com.selvenor.widget.SpacesItemDecoration

import kotlinx.android.synthetic.main.fragment_mat_list.*

import org.xutils.http.RequestParams
import org.xutils.x

class MatListFragment : BaseFragment(R.layout.fragment_mat_list) {

    private val keyword = ""//搜索关键字
    var adapter: MatListAdapter? = null

    override fun updateTitle() {
        val builder = MainFragmentActivity.Builder(activity as MainFragmentActivity)
        builder.setTitleTxt("物料列表")
        builder.create().show()
    }

    override fun initView() {
        adapter = MatListAdapter(this)
        // The spinner is on before the first fetch and is turned on again for each keyboard
        // search; swipeRefreshLayout is handed to HttpResponseCallback with every request.
        swipeRefreshLayout.isRefreshing = true
        swipeRefreshLayout.setColorSchemeResources(R.color.xmRed)
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(SpacesItemDecoration(2))
    }

    override fun initListener() {
        swipeRefreshLayout.setOnRefreshListener {
            getListOfContracts(etxtSearch.text.toString())
        }
        // Any editor action closes the keyboard, but only the search action starts a fetch;
        // returning false leaves the action to the default handling too.
        etxtSearch.setOnEditorActionListener { tv, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                swipeRefreshLayout.isRefreshing = true
                getListOfContracts(etxtSearch.text.toString())
            }
            (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(tv.windowToken, 0)
            false
        }
    }

    override fun initData() {
        getListOfContracts("")
    }

    private fun getListOfContracts(key: String) {
        val url = APIConstants.WORKING_HOURS_HOST + "getAccessories"
        val params = RequestParams(url)
        // ProCode is always sent empty; only Search changes with the user's input.
        params.addParameter("ProCode", "")
        params.addParameter("Search", key)
        x.http().post(params, object : HttpResponseCallback<MatListResponse>(
            context, swipeRefreshLayout) {
            override fun onResponse(response: MatListResponse?) {
                // A null response or null value keeps the current list; otherwise the new list
                // goes to setList.
                response?.let {
                    it.value?.let {
                        adapter?.setList(it)
                    }
                }
            }
        })
    }
}
