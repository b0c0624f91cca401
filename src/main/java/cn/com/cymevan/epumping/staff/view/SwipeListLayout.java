package cn.com.cymevan.epumping.staff.view;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 侧滑删除的列表行. Holds two children: the first is the menu behind the row (e.g. a delete
 * button), laid at the right edge; the second is the row itself, on top. Dragging the row left
 * opens it to show the menu; releasing it past half the menu's width (or flinging left) opens it,
 * otherwise it closes again.
 */
public class SwipeListLayout extends FrameLayout {

    public enum Status {
        Open, Close
    }

    public interface OnSwipeStatusListener {
        /**
         * The row has become open or closed.
         */
        void onStatusChanged(Status status);

        void onStartCloseAnimation();

        void onStartOpenAnimation();
    }

    /**
     * Both views are set only in onFinishInflate. The row must therefore come from XML, with the
     * menu as child 0 and the row as child 1.
     */
    private View hiddenView;
    private View itemView;
    /**
     * Refreshed on every layout. Before the first layout it is 0, and the clamp then pins the row
     * at 0.
     */
    private int hiddenViewWidth;
    private Status status = Status.Close;
    private OnSwipeStatusListener listener;
    private final ViewDragHelper dragHelper;

    public SwipeListLayout(Context context) {
        this(context, null);
    }

    public SwipeListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Only the front row is dragged; the menu behind it never moves.
                return child == itemView;
            }

            @Override
            public void onViewCaptured(View capturedChild, int activePointerId) {
                // The list must not take the gesture over while the row is dragged sideways.
                getParent().requestDisallowInterceptTouchEvent(true);
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return hiddenViewWidth;
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // Keeps left within [-hiddenViewWidth, 0]. With a 200 px menu the row sits between
                // -200 and 0 and never moves right of its place.
                return Math.max(-hiddenViewWidth, Math.min(0, left));
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                // Any leftward fling opens and any rightward one closes. Without velocity the
                // position decides: with 200 px, -hiddenViewWidth / 2 is -100, so left -101 opens
                // and -100 closes.
                boolean open = xvel < 0 || (xvel == 0 && itemView.getLeft() < -hiddenViewWidth / 2);
                setStatus(open ? Status.Open : Status.Close, true);
            }
        });
    }

    public void setOnSwipeStatusListener(OnSwipeStatusListener listener) {
        this.listener = listener;
    }

    /**
     * Opens or closes the row, sliding it when smooth is true; the listener hears of the start of
     * the slide and of the change of status.
     */
    public void setStatus(Status status, boolean smooth) {
        Status old = this.status;
        this.status = status;
        // The start callbacks fire on every call, even when the status is unchanged.
        // onStatusChanged fires only on a real change.
        if (listener != null) {
            if (status == Status.Open) listener.onStartOpenAnimation();
            else listener.onStartCloseAnimation();
        }
        int left = status == Status.Open ? -hiddenViewWidth : 0;
        // smoothSlideViewTo returns false when the row is already there. requestLayout then places
        // the row, because onLayout offsets it from status.
        if (smooth && itemView != null && dragHelper.smoothSlideViewTo(itemView, left, 0)) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            requestLayout();
        }
        if (listener != null && old != status) {
            listener.onStatusChanged(status);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        hiddenView = getChildAt(0);
        itemView = getChildAt(1);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        hiddenViewWidth = hiddenView.getMeasuredWidth();
        // The offset comes from status, so a relayout during a slide snaps the row to its final
        // place.
        int offset = status == Status.Open ? -hiddenViewWidth : 0;
        itemView.layout(offset, 0, offset + width, itemView.getMeasuredHeight());
        hiddenView.layout(width - hiddenViewWidth, 0, width, hiddenView.getMeasuredHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Consumes every event, so that after DOWN the drag helper sees the whole gesture.
        return true;
    }

    @Override
    public void computeScroll() {
        // Moves a smooth slide on by one frame, and asks for another frame until it settles.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }
}
