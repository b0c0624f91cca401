/*
 * Base for activities that runs xUtils annotation injection on creation and hides the soft
 * keyboard when a touch starts outside the focused EditText. dispatchTouchEvent calls
 * isShouldHideInput on each ACTION_DOWN, so subclasses must call super.onCreate before using any
 * injected view.
 */
package cn.com.cymevan.epumping.staff.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import org.xutils.x;

/**
 * Description : 基本Activity
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the subclass's annotated layout, views and click handlers, so those fields are
        // usable only after super.onCreate returns.
        x.view().inject(this);
    }

    // 判断是否有必要隐藏软键盘
    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Only a focused EditText can ask for hiding; a null or any other focused view gives
        // false. Bounds are strict, so with left 100 and width 200 a touch at x 300 counts as
        // outside and returns true.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // Events other than ACTION_DOWN skip the keyboard check, go straight to the window, and
        // fall back to onTouchEvent only if nothing in the window consumed them.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }
}
