/*
 * Shows an image through a matrix: fitCenter sets the starting scale and position, the pinch
 * detector scales around the fingers, and onTouchEvent pans with the centre of the touching
 * fingers. Scale stays between initScale and four times it, and checkBounds after each change
 * centres an image smaller than the view and keeps a larger one from leaving a gap at an edge;
 * panning only happens while zoomed in.
 */
package com.selvenor.ui;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可双指缩放、单指拖动的大图：图片先居中完整显示，可放大到4倍，不小于初始大小
 */
public class ZoomImageView extends ImageView {
    private static final float MAX_SCALE = 4f;
    private final Matrix mMatrix = new Matrix();
    private final ScaleGestureDetector mScaleDetector;
    private float initScale = 1f;
    private float lastX;
    private float lastY;
    private int lastPointerCount;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                float factor = detector.getScaleFactor();
                // Clamps the new scale, then turns it back into the factor to apply. Example:
                // initScale 0.5, current 1.8 and gesture factor 1.25 give 2.25, clamped to 2.0, so
                // the factor becomes 2.0 / 1.8.
                float target = Math.max(initScale, Math.min(initScale * MAX_SCALE, scale * factor));
                factor = target / scale;
                mMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                checkBounds();
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitCenter();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitCenter();
    }

    /** 图片等比缩放后居中完整显示 */
    private void fitCenter() {
        Drawable d = getDrawable();
        int width = getWidth();
        int height = getHeight();
        // Before the first layout the size is zero and this returns; onSizeChanged fits the image
        // once the view has a size.
        if (d == null || width == 0 || height == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        int dw = d.getIntrinsicWidth();
        int dh = d.getIntrinsicHeight();
        // Example: a 1080 by 1920 view and a 2000 by 1000 image give min(0.54, 1.92) = 0.54, so
        // the image shows at 1080 by 540 and moves down (1920 - 540) / 2 = 690.
        initScale = Math.min(width * 1f / dw, height * 1f / dh);
        mMatrix.setScale(initScale, initScale);
        mMatrix.postTranslate((width - dw * initScale) / 2, (height - dh * initScale) / 2);
        setImageMatrix(mMatrix);
    }

    private float getScale() {
        float[] values = new float[9];
        mMatrix.getValues(values);
        // The matrix only gets equal x and y scales plus translations, so MSCALE_X alone gives the
        // zoom level.
        return values[Matrix.MSCALE_X];
    }

    /** 图片小于控件时居中，大于控件时不留出空白 */
    private void checkBounds() {
        Drawable d = getDrawable();
        if (d == null) {
            return;
        }
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        mMatrix.mapRect(rect);
        float dx = 0;
        float dy = 0;
        // Example on the x axis: a 1000 px wide image in a 1080 px view is centred; a 2000 px
        // image whose left edge is at 30 moves 30 left so no gap shows.
        if (rect.width() <= getWidth()) {
            dx = getWidth() / 2f - rect.centerX();
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < getWidth()) {
            dx = getWidth() - rect.right;
        }
        if (rect.height() <= getHeight()) {
            dy = getHeight() / 2f - rect.centerY();
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < getHeight()) {
            dy = getHeight() - rect.bottom;
        }
        mMatrix.postTranslate(dx, dy);
        setImageMatrix(mMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        // 多指时以各触点的中心为拖动点
        float x = 0;
        float y = 0;
        int count = event.getPointerCount();
        for (int i = 0; i < count; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        x /= count;
        y /= count;
        // Adding or lifting a finger makes the centre jump; restarting from the new centre keeps
        // that jump from being applied as a drag.
        if (count != lastPointerCount) {
            lastX = x;
            lastY = y;
            lastPointerCount = count;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (getScale() > initScale) {
                    mMatrix.postTranslate(x - lastX, y - lastY);
                    checkBounds();
                }
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Zero matches no pointer count, so the next gesture starts from its own first
                // point.
                lastPointerCount = 0;
                break;
        }
        // super still gets the event so click listeners work; returning true keeps the rest of the
        // gesture coming here.
        super.onTouchEvent(event);
        return true;
    }
}
