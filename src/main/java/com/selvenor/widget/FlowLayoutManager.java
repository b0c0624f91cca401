/*
 * A flow layout that reuses MyLayoutManager's row placement and adds vertical scrolling, limited
 * to the measured content height, which the caller can switch off.
 */
package com.selvenor.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

/**
 * 流式布局（自动测量，wrap_content 时高度随全部条目）；canScroll 为 false 时列表自身不滚动，由外层滚动布局滚动
 */
public class FlowLayoutManager extends MyLayoutManager {
    private final boolean canScroll;

    public FlowLayoutManager(Context context, boolean canScroll) {
        this.canScroll = canScroll;
        setAutoMeasureEnabled(true);
    }

    @Override
    public boolean canScrollVertically() {
        // When this is false, RecyclerView does not scroll vertically, so a scrolling parent
        // receives the movement.
        return canScroll;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // How far the content can move, e.g. totalHeight 1200 and height 800 give 400. Content
        // shorter than the view gives 0.
        int maxOffset = Math.max(0, totalHeight - getHeight());
        // Clamps dy so the offset stays between 0 and maxOffset, e.g. offset 350 and dy 100
        // consume 50; offset 0 and dy -30 consume 0.
        int consumed = Math.max(-verticalOffset, Math.min(maxOffset - verticalOffset, dy));
        verticalOffset += consumed;
        // Children move opposite to the scroll. onLayoutChildren also reads verticalOffset, so a
        // relayout keeps the scroll position.
        offsetChildrenVertical(-consumed);
        return consumed;
    }
}
