/*
 * Shows a project's construction picture album as a list. onCreate reads the "proCode" and
 * "fromType" arguments, and initView builds a ConstructionNodeAdapter that also holds proCode.
 * Each onResume posts both values to getImgByProCode and replaces the adapter's list with the
 * returned value. Because of this, returning to the page refreshes the images.
 */
package cn.com.cymevan.epumping.staff.projectmanage

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.util.Log

import cn.com.cymevan.epumping.staff.R
import cn.com.cymevan.epumping.staff.constants.APIConstants
import cn.com.cymevan.epumping.staff.constants.Constants
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity
import cn.com.cymevan.epumping.staff.projectmanage.adapter.ConstructionNodeAdapter
import cn.com.cymevan.epumping.staff.projectmanage.common.response.ConstructionIllustratedBooksResponse
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback

import com.selvenor.app.BaseFragment

import kotlinx.android.synthetic.main.fragment_construction_node.*

import org.xutils.http.RequestParams
import org.xutils.x

/**
 * 施工图册
 */
class RestorationPicFragment : BaseFragment(R.layout.fragment_construction_node) {

    /**
     * Read from arguments in onCreate. It is used in the title, handed to the adapter and sent
     * with the request.
     */
    var proCode: String? = null
    /**
     * Sent as the request's "type" parameter. It is null when the argument is missing.
     */
    var fromType: String? = null

    var adapter: ConstructionNodeAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        proCode = arguments?.getString("proCode")
        fromType = arguments?.getString("fromType")
    }

    override fun updateTitle() {
        MainFragmentActivity.Builder(activity as MainFragmentActivity)
                .setTitleTxt("施工图册($proCode)").create().show()
    }

    override fun initView() {
        // The adapter is created only when context is non-null. Otherwise it stays null, and the
        // safe calls below set nothing.
        adapter = context?.let { ConstructionNodeAdapter(it) }
        adapter?.proCode = proCode
        val layoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first one, so the list is reloaded each time the
        // fragment comes back into view.
        getImgByProCode(proCode, fromType)
    }

    private fun getImgByProCode(proCode: String?, fromType: String?) {
        val url = APIConstants.WORKING_HOURS_HOST + "getImgByProCode"
        val postBody = RequestParams(url)
        postBody.addParameter("token", Constants.USER.token)
        postBody.addParameter("proCode", proCode)
        postBody.addParameter("type", fromType)
        Log.i("---",proCode+"-------"+fromType)


        // This callback gets only the activity and no loading fragment.
        x.http().post(postBody, object : HttpResponseCallback<ConstructionIllustratedBooksResponse>(activity) {
            override fun onResponse(response: ConstructionIllustratedBooksResponse?) {
                // A null response or value leaves the adapter's current list unchanged.
                val list = response?.value
                list?.let {
                    adapter?.setList(it)
                }
            }
        })
    }

    override fun initData() {
    }

    override fun initListener() {
    }
}
