/*
 * Lists contracts, filtered by a code typed into the search field. The list is fetched once in
 * initData, again on each pull-to-refresh, and again when the keyboard's search action is pressed.
 * The field's text is copied into search only on that search action, so a pull-to-refresh reuses
 * the last submitted term rather than what is currently typed. Each response's value replaces the
 * adapter's list. The refresh layout is handed to the response callback together with the context.
 */
package cn.com.cymevan.epumping.staff.projectmanage

import android.content.Context
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import cn.com.cymevan.epumping.staff.R
import cn.com.cymevan.epumping.staff.constants.APIConstants
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity
import cn.com.cymevan.epumping.staff.projectmanage.adapter.ContractAdapter
import cn.com.cymevan.epumping.staff.projectmanage.common.response.ContractListResponse
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback
import com.selvenor.app.BaseFragment
import com.selvenor.widget.CustomSwipeRefreshLayout
import com.selvenor.widget.SpacesItemDecoration
import org.xutils.http.RequestParams
import org.xutils.x

class ContractListFragment : BaseFragment(R.layout.fragment_contract_list) {

    var adapter: ContractAdapter? = null

    /**
     * Stays empty until the first search action, so the initial load posts str_Code as an empty
     * string.
     */
    var search:String = ""

    override fun updateTitle() {
        MainFragmentActivity.Builder(activity as MainFragmentActivity)
            .setTitleTxt("合同列表")
            .create()
            .show()
    }

    override fun initView() {
        adapter = ContractAdapter(this)
        // The spinner is switched on before the first request in initData, so the initial load
        // shows progress without the user swiping.
        requireView().findViewById<CustomSwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing=true
        requireView().findViewById<CustomSwipeRefreshLayout>(R.id.swipeRefreshLayout).setColorSchemeResources(R.color.xmRed)
        requireView().findViewById<CustomSwipeRefreshLayout>(R.id.swipeRefreshLayout).setProgressBackgroundColorSchemeResource(android.R.color.white)
        val recyclerView: RecyclerView = requireView().findViewById(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(SpacesItemDecoration(2))
    }

    override fun initData() {

        getListOfContracts()
    }

    override fun initListener() {
        requireView().findViewById<CustomSwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener {
            getListOfContracts()
        })
        // Only IME_ACTION_SEARCH starts a query, but the keyboard is hidden for every editor
        // action; returning false leaves the action unconsumed.
        requireView().findViewById<EditText>(R.id.etxtSearch).setOnEditorActionListener(TextView.OnEditorActionListener { view, i, keyEvent ->
            if(i == EditorInfo.IME_ACTION_SEARCH){
                requireView().findViewById<CustomSwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing=true
                // Saving the term here is what lets later pull-to-refresh calls repeat the same
                // filter.
                search=view.text.toString()
                getListOfContracts()
            }
            val imm:InputMethodManager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
            false
        })
    }


    private fun getListOfContracts(){
        val url = APIConstants.WORKING_HOURS_HOST + "getListOfContracts"
        val params = RequestParams(url)
        // Only str_Code is sent: the last submitted term, or an empty string before any search.
        params.addParameter("str_Code",search)

        // The swipe layout goes to the callback, unlike the customer search, which clears its
        // spinner itself in onFinished.
        x.http().post(params, object : HttpResponseCallback<ContractListResponse>(context,(requireView().findViewById<CustomSwipeRefreshLayout>(R.id.swipeRefreshLayout))){
            override fun onResponse(t: ContractListResponse?) {
                // A null response or a null value keeps the previous results on screen.
                t?.value?.let {
                    adapter?.setList(it)
                }
            }
        })

    }
}
