/*
 * Shows a list of hardness-value inspection videos for one dispatch. onCreate reads the project
 * and dispatch codes from the fragment arguments. initView builds the adapter with the project
 * code and turns on the swipe spinner. getVideo posts the dispatch code with the user token and
 * passes the returned list to the adapter. The list is fetched on each onResume and on every
 * swipe-down.
 */
package cn.com.cymevan.epumping.staff.fragment.ho

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import cn.com.cymevan.epumping.staff.R
import cn.com.cymevan.epumping.staff.constants.APIConstants
import cn.com.cymevan.epumping.staff.constants.Constants
import cn.com.cymevan.epumping.staff.fragment.ho.adapter.HRVideoAdapter
import cn.com.cymevan.epumping.staff.fragment.ho.common.response.HRVideoResponse
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback
import com.selvenor.app.BaseFragment
import com.selvenor.widget.SpacesItemDecoration
import kotlinx.android.synthetic.main.fragment_hr_video.*
import org.xutils.http.RequestParams
import org.xutils.x

/**
 * 硬度值报验视频
 */
class HRVideoFragment : BaseFragment(R.layout.fragment_hr_video) {
    private var adapter: HRVideoAdapter? = null
    /**
     * Both codes stay empty strings when no arguments are supplied, so the request then sends an
     * empty PGCode.
     */
    private var proCode: String = ""
    private var dispatchCode = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            proCode = bundle.getString("ProCode", "")
            dispatchCode = bundle.getString("PGCode", "")
        }
    }

    override fun updateTitle() {
        MainFragmentActivity.Builder(activity as MainFragmentActivity).run {
            setTitleTxt("硬度值报验视频")
            create().show()
        }
    }

    override fun initView() {
        adapter = HRVideoAdapter(proCode, this)
        // The spinner is switched on here before any response arrives; the request itself is sent
        // from onResume.
        swipeRefreshLayout.isRefreshing = true
        swipeRefreshLayout.setColorSchemeResources(R.color.xmRed)
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(SpacesItemDecoration(2))
        // The list's built-in pull and load-more are turned off, so refreshing is driven by
        // swipeRefreshLayout's listener.
        recyclerView.isPullRefreshEnabled = false
        recyclerView.isLoadingMoreEnabled = false
        recyclerView.refresh()
    }

    override fun initData() {

    }

    override fun initListener() {
        swipeRefreshLayout.setOnRefreshListener { getVideo() }
    }

    override fun onResume() {
        super.onResume()
        getVideo()
    }

    fun getVideo() {
        val url = APIConstants.API_ECHOCKING_DISPATCH + "getVideo"
        val requestParams = RequestParams(url)
        requestParams.addParameter("token", Constants.USER.token)
        requestParams.addParameter("PGCode", dispatchCode)
        x.http().post(requestParams, object : HttpResponseCallback<HRVideoResponse>(context, swipeRefreshLayout) {
            override
            fun onResponse(t: HRVideoResponse?) {
                // A null response or null value leaves the current list unchanged, and nothing is
                // filled in until initView has created the adapter.
                val value = t?.value
                if (value != null) {
                    adapter?.setList(value)
                }
            }
        })
    }
}
