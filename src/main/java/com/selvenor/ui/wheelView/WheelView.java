/*
 * Draws rows without child views: one view from the adapter is reused, measured and drawn at each
 * row's place. currentItem is the row in the band between the two lines; dragging shifts rows by
 * scrollOffset and, once the offset passes half a row, changes currentItem through setCurrentItem
 * and takes that row's height off the offset. Lifting the finger drops the leftover offset.
 * Listeners added with addChangingListener hear each change of index.
 */
package com.selvenor.ui.wheelView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件：上下拖动切换当前条目，中间两条线之间为选中项；cyclic 时首尾相接
 */
public class WheelView extends View {
    private WheelViewAdapter viewAdapter;
    private int currentItem;
    private int visibleItems = 5;
    private boolean isCyclic;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    /**
     * Set in onMeasure from the first row's measured height, or 40 dp when there are no items;
     * also passed back to the adapter through itemView below.
     */
    private int itemHeight;
    private View itemView;
    /** 手指拖动中尚未换算成条目的偏移(px)，向下为正 */
    private float scrollOffset;
    private float lastY;
    private final Paint linePaint = new Paint();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        linePaint.setColor(Color.parseColor("#CCCCCC"));
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    /** 更换适配器；当前条目超出新的条目数时停在最后一项 */
    public void setViewAdapter(WheelViewAdapter adapter) {
        viewAdapter = adapter;
        int count = getItemsCount();
        // Example: item 7 with a new adapter of 5 items moves to 4; with no items, to 0. Listeners
        // are not told. Clearing itemView keeps the old adapter's view from going to the new one.
        if (currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
        itemView = null;
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** 超出范围时：cyclic 则取模，否则忽略；条目变化时通知 OnWheelChangedListener */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!isCyclic) {
                return;
            }
            // Example with 5 items: -1 becomes 4 and 7 becomes 2; adding count keeps Java's
            // negative remainder in range.
            index = (index % count + count) % count;
        }
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
            invalidate();
        }
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int itemWidth = 0;
        itemHeight = (int) (40 * getResources().getDisplayMetrics().density);
        if (getItemsCount() > 0) {
            itemView = viewAdapter.getItem(0, itemView, null);
            itemView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            itemWidth = itemView.getMeasuredWidth();
            itemHeight = itemView.getMeasuredHeight();
        }
        // Example: rows 48 px high and 5 visible ask for 240 px; resolveSize fits this to the
        // parent's limits.
        setMeasuredDimension(resolveSize(itemWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(itemHeight * visibleItems, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getItemsCount();
        if (count == 0 || itemHeight == 0) {
            return;
        }
        int width = getWidth();
        float centerTop = getHeight() / 2f - itemHeight / 2f;
        // One row more than visibleItems / 2 on each side, e.g. 3 for 5 visible, so rows sliding
        // into view during a drag are already drawn.
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (index < 0 || index >= count) {
                if (!isCyclic) {
                    continue;
                }
                index = (index % count + count) % count;
            }
            itemView = viewAdapter.getItem(index, itemView, null);
            itemView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
            itemView.layout(0, 0, width, itemHeight);
            canvas.save();
            // Row i is drawn i rows below the band, shifted by the drag offset.
            canvas.translate(0, centerTop + i * itemHeight + scrollOffset);
            itemView.draw(canvas);
            canvas.restore();
        }
        canvas.drawLine(0, centerTop, width, centerTop, linePaint);
        canvas.drawLine(0, centerTop + itemHeight, width, centerTop + itemHeight, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0 || itemHeight == 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Keeps a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                scrollOffset += event.getY() - lastY;
                lastY = event.getY();
                // Example: rows 48 px high and an offset of 30 give round(0.625) = 1, so the
                // target is the previous item and the offset becomes 30 - 48 = -18, keeping the
                // row under the finger.
                int step = Math.round(scrollOffset / itemHeight);
                if (step != 0) {
                    int target = currentItem - step;
                    if (!isCyclic) {
                        // At the first or last item the target equals currentItem, so the offset
                        // is not reduced; the clamp below holds it to half a row.
                        target = Math.max(0, Math.min(getItemsCount() - 1, target));
                    }
                    scrollOffset -= (currentItem - target) * itemHeight;
                    setCurrentItem(target);
                }
                if (!isCyclic) {
                    scrollOffset = Math.max(-itemHeight / 2f, Math.min(itemHeight / 2f, scrollOffset));
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // There is no fling or settling: the wheel snaps straight to currentItem.
                scrollOffset = 0;
                invalidate();
                break;
        }
        return true;
    }
}
