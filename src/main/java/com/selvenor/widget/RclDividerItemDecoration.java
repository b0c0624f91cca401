/*
 * Draws the theme's list divider under each visible child of a vertical RecyclerView and reserves
 * space for it. getItemOffsets adds the divider's intrinsic height below every item, and onDraw
 * paints the divider into that gap across the padded width.
 */
package com.selvenor.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 竖向列表的分割线（系统 listDivider），画在每个条目下方
 */
public class RclDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable mDivider;

    public RclDividerItemDecoration(Context context) {
        // Reads listDivider from the context's theme. recycle gives the TypedArray back once the
        // drawable is taken.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        mDivider = a.getDrawable(0);
        a.recycle();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // If the theme has no divider, nothing is drawn, and getItemOffsets reserves no space
        // either.
        if (mDivider == null) {
            return;
        }
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Bottom plus margin plus translationY keeps the divider with its item while it
            // animates, e.g. bottom 200, margin 8 and translation 0 give top 208.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            mDivider.setBounds(left, top, right, top + mDivider.getIntrinsicHeight());
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item, the last one included, gets bottom space of the same height that onDraw
        // paints.
        outRect.set(0, 0, 0, mDivider == null ? 0 : mDivider.getIntrinsicHeight());
    }
}
