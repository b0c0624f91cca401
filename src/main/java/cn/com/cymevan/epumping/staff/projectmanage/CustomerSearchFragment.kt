/*
 * Searches companies by keyword through an external open search API and lists the matches. Unlike
 * the contract list, nothing loads on start. A query runs only on the keyboard's search action or
 * on a pull-to-refresh, and both read the current text of the search field. The raw JSON string
 * has its highlight tags removed and is parsed with GsonUtils into CustomerSearchResponse, and its
 * result items replace the adapter's list. onFinished then turns the refresh spinner off if the
 * view still exists.
 */
package cn.com.cymevan.epumping.staff.projectmanage

import android.content.Context
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v4.widget.SwipeRefreshLayout
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import cn.com.cymevan.epumping.staff.R
import cn.com.cymevan.epumping.staff.constants.Constants
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity
import cn.com.cymevan.epumping.staff.projectmanage.adapter.CustomerAdapter
import cn.com.cymevan.epumping.staff.projectmanage.common.response.CustomerSearchResponse
import com.selvenor.app.BaseFragment
import com.selvenor.utils.GsonUtils
import com.selvenor.widget.CustomSwipeRefreshLayout
import com.selvenor.widget.SpacesItemDecoration
import org.xutils.common.Callback
import org.xutils.http.RequestParams
import org.xutils.x
import java.net.URLEncoder

class CustomerSearchFragment : BaseFragment(R.layout.fragment_customer_search) {

    var adapter: CustomerAdapter? = null

    override fun updateTitle() {
        MainFragmentActivity.Builder(activity as MainFragmentActivity)
            .setTitleTxt("客户")
            .create()
            .show()
    }

    override fun initView() {
        adapter = CustomerAdapter(this)
        requireView().findViewById<CustomSwipeRefreshLayout>(R.id.swipeRefreshLayout)
            .setColorSchemeResources(R.color.xmRed)
        requireView().findViewById<CustomSwipeRefreshLayout>(R.id.swipeRefreshLayout)
            .setProgressBackgroundColorSchemeResource(android.R.color.white)
        val recyclerView: RecyclerView = requireView().findViewById(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        // Two decorations are stacked, a vertical divider line and a spacing decoration, so each
        // item gets both.
        requireView().findViewById<RecyclerView>(R.id.recyclerView)
            .addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        requireView().findViewById<RecyclerView>(R.id.recyclerView)
            .addItemDecoration(SpacesItemDecoration(2))
    }

    override fun initData() {

    }

    override fun initListener() {
        requireView().findViewById<CustomSwipeRefreshLayout>(R.id.swipeRefreshLayout)
            .setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener {
                // Refresh reads the field directly, so an edited but unsubmitted keyword is what
                // gets searched.
                searchCustomer(requireView().findViewById<EditText>(R.id.etxtSearch).text.toString())
            })
        requireView().findViewById<EditText>(R.id.etxtSearch)
            .setOnEditorActionListener(TextView.OnEditorActionListener { view, i, keyEvent ->
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    // A swipe turns the spinner on by itself, but the search action does not, so
                    // it is set here; onFinished turns it off.
                    requireView().findViewById<CustomSwipeRefreshLayout>(R.id.swipeRefreshLayout)
                        .isRefreshing = true
                    searchCustomer(view.text.toString())
                }
                val imm: InputMethodManager =
                    activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(view.windowToken, 0)
                // false leaves the action unconsumed; the keyboard is hidden for any editor
                // action, not only search.
                false
            })
    }

    private fun searchCustomer(word: String) {
        // The keyword is URL-encoded as UTF-8, so spaces and non-ASCII text survive in the query
        // string; for example, "a b" is sent as "a+b".
        val url = "https://open.api.tianyancha.com/services/open/search/2.0?word=" + URLEncoder.encode(word, "UTF-8")
        val params = RequestParams(url)
        // The key constant is sent in the Authorization header instead of the user token that the
        // other requests post as a parameter.
        params.addHeader("Authorization", Constants.TIANYANCHATOKEN)

        x.http().get(params, object : Callback.CommonCallback<String> {
            override fun onSuccess(result: String?) {
                // strip the highlight tags from the matched names
                var data = result?.replace("<em>", "")
                data = data?.replace("</em>", "")
                // Stays null when result is null or parsing throws, and the adapter then keeps its
                // old list.
                var customerSearchResponse: CustomerSearchResponse? = null
                try {
                    // The cast target is nullable, so a JSON body of null yields null instead of a
                    // cast failure.
                    customerSearchResponse = GsonUtils.toJsonObject(
                        data,
                        CustomerSearchResponse::class.java
                    ) as CustomerSearchResponse?
                } catch (e: Exception) {

                }
                if (customerSearchResponse != null) {
                    // The whole items list replaces what the adapter held; results are not merged.
                    adapter?.setList(customerSearchResponse.result.items)
                }
            }

            override fun onError(ex: Throwable?, isOnCallback: Boolean) {

            }

            override fun onCancelled(cex: Callback.CancelledException?) {

            }

            // xUtils calls this after success, error or cancel, so the spinner is cleared whatever
            // the outcome.
            override fun onFinished() {
                // view is null once the fragment's view has been destroyed, so a reply that
                // arrives after the user leaves returns here without touching the layout.
                val root = view ?: return
                if ((root.findViewById<CustomSwipeRefreshLayout>(R.id.swipeRefreshLayout)).isRefreshing)
                    (root.findViewById<CustomSwipeRefreshLayout>(R.id.swipeRefreshLayout)).isRefreshing =
                        false
            }

        })
    }
}
