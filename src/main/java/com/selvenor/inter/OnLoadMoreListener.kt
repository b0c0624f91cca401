/*
 * Calls onLoading while the list is dragged or settling and the last completely visible item is
 * the final one. Counts update only for LinearLayoutManager lists.
 */
package com.selvenor.inter

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

abstract class OnLoadMoreListener : RecyclerView.OnScrollListener() {

    private var countItem: Int = 0
    private var isScolled = false

    private var layoutManager: RecyclerView.LayoutManager? = null
    private var lastItem: Int = 0

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // True during drag or fling, false once the list is idle.
        isScolled = newState == RecyclerView.SCROLL_STATE_DRAGGING ||
                newState == RecyclerView.SCROLL_STATE_SETTLING
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (recyclerView.layoutManager is LinearLayoutManager) {
            layoutManager = recyclerView.layoutManager
            countItem = layoutManager!!.itemCount
            lastItem = (layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
        }
        // For example, with 20 items and position 19 fully visible, this fires, and it can fire
        // again on each later onScrolled call.
        if (isScolled && countItem != lastItem && lastItem == countItem - 1) {
            onLoading(countItem, lastItem)
        }
    }

    protected abstract fun onLoading(countItem: Int, lastItem: Int)
}
