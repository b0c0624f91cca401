/*
 * Loads the image records of one project and lists them. onCreate reads proCode and fromType from
 * the fragment arguments. initView builds the adapter, passes it proCode and attaches it to the
 * RecyclerView. Every onResume then posts the user token, proCode and fromType to the
 * getImgByProCode endpoint. The response's value list replaces the adapter's contents, so the list
 * reloads each time the screen comes back into view.
 */
package cn.com.cymevan.epumping.staff.projectmanage

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import cn.com.cymevan.epumping.staff.R
import cn.com.cymevan.epumping.staff.constants.APIConstants
import cn.com.cymevan.epumping.staff.constants.Constants
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity
import cn.com.cymevan.epumping.staff.projectmanage.adapter.ConstructionNodeAdapter
import cn.com.cymevan.epumping.staff.projectmanage.common.response.ConstructionIllustratedBooksResponse
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback
import com.selvenor.app.BaseFragment
import org.xutils.http.RequestParams
import org.xutils.x

class ConstructionNodeFragment : BaseFragment(R.layout.fragment_construction_node) {

    /**
     * Nullable because it is only built in initView, and only when a context is attached; while it
     * is null, a response's list has nowhere to go and is dropped.
     */
    var adapter: ConstructionNodeAdapter? = null

    var proCode:String? = null

    var fromType: String?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Either argument may be absent; a missing one stays null and is used as is in the title
        // template and in the request parameters.
        proCode=arguments?.getString("proCode")
        fromType=arguments?.getString("fromType")
    }

    override fun updateTitle() {
        MainFragmentActivity.Builder(activity as MainFragmentActivity)
            .setTitleTxt("施工图册($proCode)")
            .create()
            .show()
    }

    override fun initView() {
        adapter= context?.let { ConstructionNodeAdapter(it) }
        adapter?.proCode = proCode
        val linearLayoutManager= LinearLayoutManager(context)

        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager=linearLayoutManager
        recyclerView.adapter=adapter
    }

    override fun initData() {

    }

    override fun initListener() {

    }

    override fun onResume() {
        super.onResume()
        // Loads on every resume rather than once in initData, so the list is refetched each time
        // the user returns to this screen.
        getImgByProCode(proCode,fromType)
    }

    private fun getImgByProCode(prjNum:String?,type:String?){
        val url = APIConstants.WORKING_HOURS_HOST + "getImgByProCode"
        val params = RequestParams(url)
        params.addParameter("token",Constants.USER.token)
        params.addParameter("proCode",prjNum)
        params.addParameter("type",type)
        Log.i("---",prjNum+"--"+type)
        x.http().post(params,object : HttpResponseCallback<ConstructionIllustratedBooksResponse>(activity){
            override fun onResponse(data: ConstructionIllustratedBooksResponse?) {
                // A null response or a null value leaves the current list untouched.
                data?.value?.let {
                    adapter?.setList(it)
                }

            }
        })
    }

}
