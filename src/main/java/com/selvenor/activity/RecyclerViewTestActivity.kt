/*
 * Demo list screen fed by a simulated loader. Each loadData call waits 3 seconds on a Handler,
 * then adds 16 copies of one string to the shared list and hands the list to ExampleAdapter. Type
 * 1, the first load, clears the list first. Types 2 (refresh) and 3 (load more) only append.
 * Pull-to-refresh is disabled and load-more is enabled, with custom footer hints.
 */
package com.selvenor.activity

import android.os.Handler
import android.support.v7.widget.LinearLayoutManager

import com.selvenor.R
import com.selvenor.adapter.ExampleAdapter
import com.selvenor.app.BaseActivity
import com.jcodecraeer.xrecyclerview.XRecyclerView

class RecyclerViewTestActivity : BaseActivity() {
    var adapter: ExampleAdapter? = null
    override val contentLayout: Int
        get() = R.layout.activity_recycler_view_test

    override fun initListener() {}
    override fun initData() {}
    override fun initView() {
        adapter = ExampleAdapter(mContext)
        // The load is delayed, so the adapter first receives the empty list and the rows appear
        // about 3 seconds later.
        loadData(1)
        adapter!!.setList(list)
        val manager = LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.VERTICAL
        findViewById<XRecyclerView>(R.id.recyclerView).layoutManager = manager
        findViewById<XRecyclerView>(R.id.recyclerView).setPullRefreshEnabled(false)
        findViewById<XRecyclerView>(R.id.recyclerView).setLoadingMoreEnabled(true)
        findViewById<XRecyclerView>(R.id.recyclerView).setLoadingMoreProgressStyle(0)
        findViewById<XRecyclerView>(R.id.recyclerView).defaultRefreshHeaderView.setRefreshTimeVisible(true)
        findViewById<XRecyclerView>(R.id.recyclerView).defaultFootView.setLoadingHint("正在加载")
        findViewById<XRecyclerView>(R.id.recyclerView).defaultFootView.setNoMoreHint("自定义加载完毕提示")
        findViewById<XRecyclerView>(R.id.recyclerView).adapter = adapter
        findViewById<XRecyclerView>(R.id.recyclerView).refresh()
        findViewById<XRecyclerView>(R.id.recyclerView).setLoadingListener(object : XRecyclerView.LoadingListener {
            override fun onRefresh() {
                loadData(2)
            }

            override fun onLoadMore() {
                loadData(3)
            }
        })
    }

    /**
     * Property initialisers run during construction, so this list already exists when initView
     * uses it despite being declared below.
     */
    val list = ArrayList<String>()
    fun loadData(type: Int) {
        // Handler() binds to the looper of the thread calling loadData, so the block runs back on
        // that thread after 3000 ms.
        Handler().postDelayed({
            if (type == 1) {
                list.clear()
            }
            // 0..15 is inclusive, 16 items: 16 after the first load, then 32, 48 and so on with
            // each refresh or load more.
            for (i in 0..15) {
                list.add("11111")
            }
            // Ends the footer's loading state after every load type, not only load more.
            findViewById<XRecyclerView>(R.id.recyclerView).loadMoreComplete()
            if (adapter != null) {
                adapter!!.setList(list)
            }
        }, 3000)
    }
}
