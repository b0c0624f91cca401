/*
 * Lists video devices and lets the user bind the checked ones to a project code. Loading takes two
 * chained requests. getVideoDeviceInfo stores every device in list and then calls
 * getWHProjectVdInfoByCode. That second call fetches the devices already bound to code, removes
 * them from list, and hands the remainder to the adapter. The adapter tracks selection by row
 * index in boolArray. The app-bar button turns the checked rows into VideoDeviceRequest objects
 * and posts them as JSON. After a successful response the page goes back.
 */
package cn.com.cymevan.epumping.staff.projectmanage

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.SimpleItemAnimator
import cn.com.cymevan.epumping.staff.R
import cn.com.cymevan.epumping.staff.constants.APIConstants
import cn.com.cymevan.epumping.staff.constants.Constants
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity
import cn.com.cymevan.epumping.staff.index.common.inter.AppBarEventManager
import cn.com.cymevan.epumping.staff.projectmanage.adapter.ConfigureDeviceAdapter
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.VideoDeviceBean
import cn.com.cymevan.epumping.staff.projectmanage.common.request.VideoDeviceRequest
import cn.com.cymevan.epumping.staff.projectmanage.common.response.LeChengDeviceResponse
import cn.com.cymevan.epumping.staff.projectmanage.common.response.VideoDeviceResponse
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback
import com.selvenor.app.BaseFragment
import com.selvenor.app.LoadingFragment
import com.selvenor.domain.response.HttpResponse
import com.selvenor.utils.GsonUtils
import com.selvenor.utils.LogsUtils
import com.selvenor.widget.SpacesItemDecoration
import kotlinx.android.synthetic.main.fragment_configure_device.*
import org.xutils.http.RequestParams
import org.xutils.x

class ConfigureDeviceFragment : BaseFragment(R.layout.fragment_configure_device) {

    companion object {
        const val TAG = "ConfigureDeviceFragmentL"
    }

    private val adapter = ConfigureDeviceAdapter()
    /**
     * Assigned only in getVideoDeviceInfo's response, which is the only caller of
     * getWHProjectVdInfoByCode, so it is set before that method reads it.
     */
    private lateinit var list: MutableList<VideoDeviceBean>
    private var proType = ""
    private var code = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument leaves the empty-string default.
        arguments?.getString("PRO_TYPE")?.let { proType = it }
        arguments?.getString("CODE")?.let { code = it }
    }

    override fun updateTitle() {
        val builder = MainFragmentActivity.Builder(activity as MainFragmentActivity)
        builder.setTitleTxt("配置设备")
        builder.setRightTxt("确认设置")
        builder.setOnAppBarEventListener(object : AppBarEventManager() {
            override fun onTxtRightClick() {
                super.onTxtRightClick()
                val items = getSelectedItems()
                // An empty selection sends no request.
                if (items.isEmpty()) {
                    toast("没有选中任何设备")
                    return
                }
                setWHProjectVdInfo(items)
            }
        })
        builder.create().show()
    }

    private fun getSelectedItems(): List<VideoDeviceRequest> {
        val list = ArrayList<VideoDeviceRequest>()
        // Each position in mList is checked against the same index in boolArray, so the two must
        // stay the same length and in the same order.
        adapter.mList?.forEachIndexed { index, _ ->
            if (adapter.boolArray[index]) {
                adapter.mList?.get(index)?.let { item ->
                    list.add(
                        VideoDeviceRequest(
                            proType,
                            if (proType != "003") code else "",
                            if (proType == "003") code else "",
                            item.DEVICE_NO
                        )
                    )
                }
            }
        }
        return list
    }

    override fun initView() {
        // The spinner is shown at once because initData starts the device fetch right after the
        // view is set up.
        swipeRefreshLayout.setRefreshing(true)
        swipeRefreshLayout.setColorSchemeResources(R.color.xmRed)
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white)
        recyclerView.apply {
            layoutManager = LinearLayoutManager(this@ConfigureDeviceFragment.context)
            adapter = this@ConfigureDeviceFragment.adapter
        }
        recyclerView.addItemDecoration(SpacesItemDecoration(2))
        // The list's own pull and load-more are off; refreshing goes through swipeRefreshLayout
        // only.
        recyclerView.setPullRefreshEnabled(false)
        recyclerView.setLoadingMoreEnabled(false)
        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        recyclerView.refresh()
    }

    override fun initListener() {
        // A pull re-runs the whole two-step load, replacing list with a fresh device list.
        swipeRefreshLayout.setOnRefreshListener { getVideoDeviceInfo() }
    }

    override fun initData() {
        getVideoDeviceInfo()
    }

    private fun getWHProjectVdInfoByCode() {
        val url = APIConstants.API_ECHOCKING_DISPATCH + "getWH_PROJECT_VDINFOByCode"
        val params = RequestParams(url).apply {
            addParameter("token", Constants.USER.token)
            addParameter("Code", code)
        }
        LogsUtils.longLog(TAG, "url = $url")
        x.http().post(params, object : HttpResponseCallback<LeChengDeviceResponse>(
            context,
            swipeRefreshLayout
        ) {
            override fun onResponse(t: LeChengDeviceResponse?) {
                t?.apply {
                    value?.let { value ->
                        val it: MutableIterator<VideoDeviceBean> = list.iterator()
                        while (it.hasNext()) {
                            val item = it.next()
                            for (index in value.indices) {
                                if (item.DEVICE_NO == value[index].DEVICE_NO) {
                                    it.remove()
                                }
                            }
                        }
                    }
                    // With no bound device (no value) the whole list is shown.
                    adapter.setList(list)
                }
            }
        })
    }

    private fun getVideoDeviceInfo() {
        val url = APIConstants.API_ECHOCKING_DISPATCH + "getXM_VIDEODEVICE_INFO"
        val params = RequestParams(url).apply {
            addParameter("token", Constants.USER.token)
            addParameter("Search", "")
        }
        LogsUtils.longLog(TAG, "url = $url")
        x.http().post(params, object : HttpResponseCallback<VideoDeviceResponse>(
            context,
            swipeRefreshLayout
        ) {
            override fun onResponse(t: VideoDeviceResponse?) {
                t?.apply {
                    value?.let {
                        // The response list itself is kept and pruned in place; a null value stops
                        // the chain, so the second request is never made.
                        list = it as MutableList<VideoDeviceBean>
                        getWHProjectVdInfoByCode()
                    }
                }
            }
        })
    }

    private fun setWHProjectVdInfo(list: List<VideoDeviceRequest>) {
        val url = APIConstants.API_ECHOCKING_DISPATCH + "setWH_PROJECT_VDINFO"
        val params = RequestParams(url).apply {
            addParameter("token", Constants.USER.token)
            addParameter("JsonData", GsonUtils.toJsonString(list))
        }
        LogsUtils.longLog(TAG, "url = $url")
        x.http().post(params, object : HttpResponseCallback<HttpResponse>(
            context,
            LoadingFragment.getInstance(), childFragmentManager
        ) {
            override fun onResponse(t: HttpResponse?) {
                // The toast and return happen whenever onResponse fires, without reading the
                // response.
                toast("设置成功")
                (activity as MainFragmentActivity).prePage()
            }
        })
    }
}
