/*
 * Gives every RecyclerView item a gap of space pixels on its left, right and bottom, and the first
 * item a top gap as well.
 */
package com.selvenor.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 条目四周留 space(px) 的间距，第一项另加顶部间距
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = space;
        outRect.right = space;
        outRect.bottom = space;
        // Only the item at layout position 0 gets a top gap, so each gap between rows comes from
        // one item's bottom alone: space 8 gives 8 px between rows, not 16.
        if (parent.getChildLayoutPosition(view) == 0) {
            outRect.top = space;
        }
    }
}
