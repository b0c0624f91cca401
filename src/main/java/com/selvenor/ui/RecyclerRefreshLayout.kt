/*
 * A SwipeRefreshLayout that takes a RecyclerView child found after inflation, passes that list's
 * load-more scroll callback to an OnLoadListener, and swallows touches while refreshing. The
 * spinner is on from construction, so callers must clear isRefreshing before the list accepts
 * touch; setLayoutManager and setAdapter pass their argument to the found child.
 */
package com.selvenor.ui

import android.content.Context
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import com.selvenor.R
import com.selvenor.inter.OnLoadMoreListener

class RecyclerRefreshLayout : SwipeRefreshLayout {

    /**
     * recyclerView is assigned only in onFinishInflate, and only when a RecyclerView child is found there.
     * setLayoutManager and setAdapter need it set first.
     */
    val TAG = RefreshLayout::class.java.simpleName
    lateinit var recyclerView: RecyclerView
    /**
     * Optional; when null, load-more callbacks are only logged.
     */
    var onLoadListener: OnLoadListener? = null
    interface OnLoadListener {
        fun onLoad()
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    init {
        // Starts in the refreshing state, which also makes dispatchTouchEvent consume every touch
        // until isRefreshing is set false.
        isRefreshing = true
        setColorSchemeResources(R.color.xmRed)
        setProgressBackgroundColorSchemeResource(android.R.color.white)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        val count = childCount
        if (count >= 0) {
            // Find the RecyclerView child
            for (i in 0..count) {
                val childView = getChildAt(i)
                if (childView is RecyclerView) {
                    recyclerView = childView
                    recyclerView.layoutManager
                    // Each RecyclerView child gets its own listener; the item counts it receives
                    // are only logged before onLoad is called.
                    recyclerView.addOnScrollListener(object : OnLoadMoreListener() {
                        override fun onLoading(countItem: Int, lastItem: Int) {
                            Log.i(TAG, "countItem = $countItem")
                            Log.i(TAG, "lastItem = $lastItem")
                            onLoadListener?.onLoad()
                        }
                    })
                }
            }

        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (isRefreshing) {
            return true //当控件在刷新状态时消费掉事件
        }
        return super.dispatchTouchEvent(ev)
    }

    fun setLayoutManager(layoutManager: RecyclerView.LayoutManager) {
        recyclerView.layoutManager = layoutManager
    }

    fun setAdapter(adapter: RecyclerView.Adapter<*>) {
        recyclerView.adapter = adapter
    }
}
