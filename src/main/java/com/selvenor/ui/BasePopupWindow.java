/*
 * Keeps the activity for subclasses; show uses its decor view only as the parent window and places
 * the popup at the bottom with no offset.
 */
package com.selvenor.ui;

import android.app.Activity;
import android.view.Gravity;
import android.widget.PopupWindow;

/**
 * 依附于 Activity 的弹窗基类，show() 从屏幕底部弹出
 */
public class BasePopupWindow extends PopupWindow {
    protected Activity activity;

    public BasePopupWindow(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public void show() {
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
