/*
 * Fades a view in or out with an alpha animation and sets its final visibility at the same moment.
 */
package com.selvenor.utils;

import android.view.View;
import android.view.animation.AlphaAnimation;

/**
 * 显示、隐藏动画
 */
public class AnimationUtils {

    public enum AnimationState {
        STATE_SHOW,
        STATE_HIDDEN
    }

    /** 淡入显示或淡出隐藏(GONE)，duration 毫秒 */
    public static void showAndHiddenAnimation(View view, AnimationState state, long duration) {
        // STATE_SHOW fades alpha from 0 to 1; any other state, including STATE_HIDDEN, fades from
        // 1 to 0.
        AlphaAnimation animation = state == AnimationState.STATE_SHOW
                ? new AlphaAnimation(0f, 1f) : new AlphaAnimation(1f, 0f);
        animation.setDuration(duration);
        view.setVisibility(state == AnimationState.STATE_SHOW ? View.VISIBLE : View.GONE);
        view.startAnimation(animation);
    }
}
