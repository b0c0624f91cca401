/*
 * Makes a RecyclerView settle one page at a time with PagerSnapHelper, and reports the page index
 * when scrolling settles on an item other than the last reported one. The RecyclerView passed to
 * setUpRecycleView needs a layout manager, because it is read when scrolling stops.
 * initDefaultPosition sets the starting page, so settling on that page is not reported as a
 * change.
 */
package com.selvenor.widget;

import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 让 RecyclerView 一页一页地滑动，并在停在新的一页时回调页码
 */
public class PagingScrollHelper {
    /**
     * One helper per instance, and it can be attached to only one RecyclerView at a time.
     */
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private onPageChangeListener mOnPageChangeListener;
    private int currentPage;

    public void setUpRecycleView(RecyclerView recyclerView) {
        // A RecyclerView takes one OnFlingListener, so attaching throws IllegalStateException if
        // one is already set.
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The page is checked only when scrolling comes to rest, not during drags or
                // flings.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }
                // The snap view is the child the helper centres. It is null when there are no
                // children.
                View view = snapHelper.findSnapView(recyclerView.getLayoutManager());
                if (view == null) {
                    return;
                }
                int page = recyclerView.getLayoutManager().getPosition(view);
                // The page is the adapter position. Settling back on the same page reports
                // nothing. currentPage starts at 0, so settling on item 0 is not reported unless
                // another page came first.
                if (page != currentPage) {
                    currentPage = page;
                    if (mOnPageChangeListener != null) {
                        mOnPageChangeListener.onPageChange(page);
                    }
                }
            }
        });
    }

    /** 初始所在的页 */
    public void initDefaultPosition(int position) {
        // Call before the user scrolls, e.g. pass 3 when the list starts at item 3, so settling
        // there is not reported as a change.
        currentPage = position;
    }

    public void setOnPageChangeListener(onPageChangeListener listener) {
        mOnPageChangeListener = listener;
    }

    public interface onPageChangeListener {
        void onPageChange(int index);
    }
}
