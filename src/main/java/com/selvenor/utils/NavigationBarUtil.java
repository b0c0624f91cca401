/*
 * Keeps a content view's height equal to the visible window area below the view's top, so the view
 * shrinks or grows as the navigation bar appears or hides. initActivity creates an instance whose
 * only reference is held by the global layout listener it registers. On each layout pass the
 * usable height is recomputed, and the view is resized only when it changes. A separate static
 * check reads the platform's navigation bar config flag.
 */
package com.selvenor.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * 虚拟导航栏：导航栏显示或隐藏时，内容区高度跟随可见区域调整
 */
public class NavigationBarUtil {
    private final View mObserved;
    private int usableHeightView;

    private NavigationBarUtil(View content) {
        mObserved = content;
        // The listener is never removed, so it runs on every global layout of this view tree for
        // as long as the tree lives.
        mObserved.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                resetViewHeight();
            }
        });
    }

    /** content 一般为 android.R.id.content */
    public static void initActivity(View content) {
        new NavigationBarUtil(content);
    }

    private void resetViewHeight() {
        Rect r = new Rect();
        mObserved.getWindowVisibleDisplayFrame(r);
        int[] location = new int[2];
        mObserved.getLocationOnScreen(location);
        // Usable height is the visible frame's bottom minus the view's top on screen, e.g. bottom
        // 1920 and top 72 give 1848.
        int usableHeight = r.bottom - location[1];
        // Comparing with the last applied height stops requestLayout from triggering another
        // resize on every pass. The stored value starts at 0, so the first nonzero height is
        // always applied.
        if (usableHeight != usableHeightView) {
            ViewGroup.LayoutParams params = mObserved.getLayoutParams();
            // This changes the existing params in place, so the view needs params already;
            // requestLayout then applies the new height.
            params.height = usableHeight;
            mObserved.requestLayout();
            usableHeightView = usableHeight;
        }
    }

    /** 是否有虚拟导航栏 */
    public static boolean hasNavigationBar(Context context) {
        Resources res = context.getResources();
        // Looks up the framework's boolean resource by name. An id of 0 means the resource is not
        // found, and the method returns false without reading it.
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && res.getBoolean(id);
    }
}
