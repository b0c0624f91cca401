/*
 * Lets the user search materials and pick one to return to the previous page. getMateriel posts
 * the user token, with the search box text as queryConditions, to the GetMaterialInformation
 * endpoint and fills the adapter with the result. It runs on first load, on pull-to-refresh and on
 * the keyboard search action. Tapping an item sends it back under "Materiel" through sendResult
 * and then leaves the page with prePage.
 */
package cn.com.cymevan.epumping.staff.ecoating.ui

import android.content.Context
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import cn.com.cymevan.epumping.staff.R
import cn.com.cymevan.epumping.staff.constants.APIConstants
import cn.com.cymevan.epumping.staff.constants.Constants
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity
import cn.com.cymevan.epumping.staff.projectmanage.adapter.MaterielAdapter
import cn.com.cymevan.epumping.staff.projectmanage.common.response.MaterielListResponse
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback
import com.selvenor.app.BaseFragment
import java.io.Serializable
import kotlinx.android.synthetic.main.fragment_materiel_list.view.*
import org.xutils.http.RequestParams
import org.xutils.x

class ECoatingMaterialFragment: BaseFragment(R.layout.fragment_materiel_list){
    private val adapter = MaterielAdapter()

    override fun updateTitle() {
        val builderTitle = MainFragmentActivity.Builder(MainFragmentActivity.getInstance())
        builderTitle.setTitleTxt("物料列表").create().show()
    }

    override fun initView() {
        // The spinner is shown at once because initData starts a request immediately.
        view!!.swipeRefreshLayout.isRefreshing = true
        view!!.swipeRefreshLayout.setColorSchemeResources(R.color.xmRed)
        view!!.swipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white)
        view!!.recyclerView.adapter = adapter
    }

    override fun initListener() {
        view!!.swipeRefreshLayout.setOnRefreshListener { getMateriel() }
        view!!.etxtSearch.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) getMateriel()

            // The keyboard is hidden after every editor action, not only after a search.
            val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(v.windowToken, 0)
            // Returning false leaves the action unconsumed, so default handling still runs.
            false
        }

        adapter.setOnItemClickListener { _, _, position, _ ->
            val mList = adapter.mList?:return@setOnItemClickListener
            val master = mList[position]
            val bundle = Bundle()
            bundle.putSerializable("Materiel",master as Serializable)
            // The result is sent before prePage is called.
            sendResult(bundle)
            MainFragmentActivity.getInstance().prePage()
        }
    }

    override fun initData() {
        getMateriel()
    }

    private fun getMateriel() {
        val url = APIConstants.DATA_COLLECTION + "GetMaterialInformation"
        val params = RequestParams(url)
        params.addParameter("token", Constants.USER.token)
        // An empty search box sends an empty string, not null.
        params.addParameter("queryConditions", view!!.etxtSearch.text.toString())
        x.http().post(params, object : HttpResponseCallback<MaterielListResponse>(context, view!!.swipeRefreshLayout){
            override fun onResponse(response: MaterielListResponse) {
                // Each successful response replaces the whole list shown.
                adapter.setList(response.value)
            }
        })
    }
}
