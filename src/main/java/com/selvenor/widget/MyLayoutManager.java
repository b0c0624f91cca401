/*
 * Lays out every adapter item in rows from left to right, wrapping to a new row when the next item
 * would pass the right padding edge. Each layout pass scraps the attached views, then measures and
 * places all items again from position 0. Items are shifted up by verticalOffset, and totalHeight
 * is recorded for subclasses that scroll. All items are attached on each pass, whether on screen
 * or not.
 */
package com.selvenor.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 流式布局：条目从左到右排列，一行放不下时换行
 */
public class MyLayoutManager extends RecyclerView.LayoutManager {
    /** 竖向滚动的距离(px) */
    protected int verticalOffset;
    /** 全部条目排完后的内容高度(px) */
    protected int totalHeight;

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // Items without their own params get wrap_content in both directions.
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Scrapping first lets the recycler hand the same views back for this pass, which rebuilds
        // every position from the start.
        detachAndScrapAttachedViews(recycler);
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int x = left;
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            int width = getDecoratedMeasuredWidth(view) + params.leftMargin + params.rightMargin;
            int height = getDecoratedMeasuredHeight(view) + params.topMargin + params.bottomMargin;
            // Wraps only when x > left, so an item wider than the row sits alone on its own row
            // instead of producing empty rows. Example: with right edge 300, x 250 and width 80,
            // the item wraps.
            if (x + width > right && x > left) {
                x = left;
                y += lineHeight;
                lineHeight = 0;
            }
            // Subtracting verticalOffset places items at the current scroll position rather than
            // at the top.
            layoutDecoratedWithMargins(view, x, y - verticalOffset, x + width, y - verticalOffset + height);
            x += width;
            // A row is as tall as its tallest item, and the next row starts below it.
            lineHeight = Math.max(lineHeight, height);
        }
        // y is the top of the last row, so its height and the bottom padding are added. With no
        // items this is just top plus bottom padding.
        totalHeight = y + lineHeight + getPaddingBottom();
    }
}
