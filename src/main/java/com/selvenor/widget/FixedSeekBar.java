/*
 * A SeekBar that ignores touch input, so it shows progress set from code but cannot be dragged.
 */
package com.selvenor.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * 只用于显示进度、不能拖动的 SeekBar
 */
public class FixedSeekBar extends SeekBar {

    public FixedSeekBar(Context context) {
        super(context);
    }

    public FixedSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixedSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false without calling super consumes no touch events and skips SeekBar's drag
        // handling. setProgress still updates the bar.
        return false;
    }
}
