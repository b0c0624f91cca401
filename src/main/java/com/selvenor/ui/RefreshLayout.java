/*
 * Adds load-more to SwipeRefreshLayout: after layout it registers itself as scroll listener of its
 * first ListView child, and onScroll calls onLoadMore when a user scroll reaches the last item.
 * isLoading and moreData, set by the caller through setLoading and setMoreData, gate further
 * calls, as does a running pull-to-refresh.
 */
package com.selvenor.ui;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * 下拉刷新、上拉加载更多：内含的 ListView 滑到底部时，若还有更多数据且未在加载中，回调 OnLoadListener
 */
public class RefreshLayout extends SwipeRefreshLayout implements AbsListView.OnScrollListener {
    private ListView mListView;
    private OnLoadListener mOnLoadListener;
    private boolean isLoading;
    private boolean moreData = true;
    private int mScrollState = SCROLL_STATE_IDLE;

    public RefreshLayout(Context context) {
        super(context);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Searches only until a ListView is found; setting the listener replaces any scroll
        // listener the list had.
        if (mListView == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child instanceof ListView) {
                    mListView = (ListView) child;
                    mListView.setOnScrollListener(this);
                    break;
                }
            }
        }
    }

    public void setOnLoadListener(OnLoadListener listener) {
        mOnLoadListener = listener;
    }

    /** 加载更多完成后置为 false */
    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    /** 是否还有更多数据，false 时不再触发加载更多 */
    public void setMoreData(boolean moreData) {
        this.moreData = moreData;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        mScrollState = scrollState;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The idle check skips the onScroll calls a list makes on layout or data change. Example:
        // first visible 15, 5 visible, 20 in total gives 20 >= 20, so loading starts; an empty
        // list never triggers.
        if (mScrollState != SCROLL_STATE_IDLE && totalItemCount > 0
                && firstVisibleItem + visibleItemCount >= totalItemCount
                && moreData && !isLoading && !isRefreshing() && mOnLoadListener != null) {
            // Set before the callback so later onScroll calls in the same scroll don't load again;
            // it stays true until setLoading(false).
            isLoading = true;
            mOnLoadListener.onLoadMore();
        }
    }

    public interface OnLoadListener {
        void onLoadMore();
    }
}
