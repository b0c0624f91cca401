/*
 * A SwipeRefreshLayout that stops intercepting a gesture once the gesture proves horizontal, so
 * children that scroll sideways receive it. It records the down position, classifies the gesture
 * on each move, and keeps that choice until the gesture ends. In every other case the parent's own
 * interception logic decides.
 */
package com.selvenor.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 只拦截竖向滑动的下拉刷新，横向滑动交给子控件（如横向列表）
 */
public class CustomSwipeRefreshLayout extends SwipeRefreshLayout {
    private final int mTouchSlop;
    private float startX;
    private float startY;
    private boolean isHorizontalDrag;

    public CustomSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public CustomSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The system touch slop in pixels, scaled for density: the smallest movement that counts
        // as a drag.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each new gesture starts from its down point with the horizontal flag cleared.
                startX = ev.getX();
                startY = ev.getY();
                isHorizontalDrag = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once a gesture is judged horizontal, the rest of it goes to the children, even
                // if it later turns vertical.
                if (isHorizontalDrag) {
                    return false;
                }
                float dx = Math.abs(ev.getX() - startX);
                float dy = Math.abs(ev.getY() - startY);
                // A move is horizontal when x travel passes the slop and exceeds y travel, e.g.
                // with slop 16, dx 30 and dy 10 is horizontal, while dx 30 and dy 40 goes to
                // super.
                if (dx > mTouchSlop && dx > dy) {
                    isHorizontalDrag = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The flag is also reset at the gesture's end, so a lost DOWN event cannot carry
                // it into the next gesture.
                isHorizontalDrag = false;
                break;
        }
        // Down, up and vertical moves still reach super, so it keeps tracking the gesture for
        // pull-to-refresh.
        return super.onInterceptTouchEvent(ev);
    }
}
