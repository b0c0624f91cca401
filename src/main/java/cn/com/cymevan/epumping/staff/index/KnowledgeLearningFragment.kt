/*
 * Displays knowledge points, fetched page by page with ten per request, in a RecyclerView with
 * pull-to-refresh. Every load goes through getKnowledgePoint, which posts the shared page counter
 * along with fixed filters. Refresh sets page to 0 and scrolling to the end increments it. The
 * callback then either replaces the adapter or adds rows to it, depending on the page the request
 * was sent with.
 */
package cn.com.cymevan.epumping.staff.index

import android.support.v7.widget.LinearLayoutManager
import android.util.Log

import cn.com.cymevan.epumping.staff.R
import cn.com.cymevan.epumping.staff.constants.APIConstants
import cn.com.cymevan.epumping.staff.constants.Constants
import cn.com.cymevan.epumping.staff.examactivity.adapter.KnowledgePointAdapter
import cn.com.cymevan.epumping.staff.examactivity.common.bean.KnowledgePointBean
import cn.com.cymevan.epumping.staff.examactivity.common.response.KnowledgePointResponse
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback

import com.selvenor.app.BaseFragment
import com.selvenor.inter.OnLoadMoreListener

import kotlinx.android.synthetic.main.fragment_knowledge_learning.*

import org.xutils.http.RequestParams
import org.xutils.x

class KnowledgeLearningFragment : BaseFragment(R.layout.fragment_knowledge_learning) {

    lateinit var adapter : KnowledgePointAdapter
    /**
     * Zero-based page index for the next request; shared by refresh, load-more and
     * getKnowledgePoint.
     */
    private var page = 0
    val TAG = KnowledgeLearningFragment::class.java.simpleName

    companion object {
        @JvmStatic
        fun getInstance(): KnowledgeLearningFragment {
            return KnowledgeLearningFragment()
        }
    }

    override fun updateTitle() {
        val builder = MainFragmentActivity.Builder(activity as MainFragmentActivity)
        builder.setTitleTxt("知识学习")
        builder.create().show()
    }

    override fun initView() {
        recyclerView.layoutManager = LinearLayoutManager(context)
        adapter = KnowledgePointAdapter()
        recyclerView.adapter = adapter

    }

    override fun initListener() {
        // Refresh restarts from page 0, and the page-0 response replaces the existing rows.
        recyclerRefreshLayout.setOnRefreshListener {
            page = 0
            // 请求网络
            getKnowledgePoint()
        }
        recyclerView.addOnScrollListener(object : OnLoadMoreListener() {
            override fun onLoading(countItem: Int, lastItem: Int) {
                Log.i(TAG,"countItem = $countItem")
                Log.i(TAG,"lastItem = $lastItem")
                // Example: after the first load page is 0, so the first scroll to the end requests
                // Page 1 and the next one requests Page 2.
                page++
                getKnowledgePoint()
            }
        })
    }

    override fun initData() {
        // 请求网络
        getKnowledgePoint()
    }

    private fun getKnowledgePoint(){
        val url = APIConstants.EMP_TEST_HOST + "getKnowledgePoint"
        val params = RequestParams(url)
        // Copied so the callback judges the page this request asked for, even if a refresh or
        // further scrolling changes page before the response arrives.
        val requestPage = page
        params.addBodyParameter("token",Constants.USER.token)
        params.addBodyParameter("type","1")
        params.addParameter("isread",false)
        params.addBodyParameter("search","")
        params.addParameter("Page",page)
        params.addParameter("pageSize",10)
        Log.i(TAG,"url = $url")
        Log.i(TAG,"postBody = ${params.toJSONString()}")
        x.http().post(params, object : HttpResponseCallback<KnowledgePointResponse>(context) {
            override fun onResponse(t: KnowledgePointResponse?) {
                // Cleared on every response, including one with no value, so the refresh spinner
                // stops.
                recyclerRefreshLayout.isRefreshing = false
                t?.value?.let {
                    // A fresh adapter drops the old rows, so a page-0 response shows only its own
                    // items.
                    if (requestPage == 0) {
                        adapter = KnowledgePointAdapter()
                        recyclerView.adapter = adapter
                    }
                    adapter.add(it as MutableList<KnowledgePointBean>)
                }
            }
        })
    }

}
