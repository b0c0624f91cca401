// Stands in for KProgressHUD (com.kaopiz.kprogresshud, not served by any registry): a small dialog
// over the screen with a spinner (or a custom view in its place) above an optional label.
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class KProgressHUD {
    private final Dialog mDialog;
    private final LinearLayout mBox;
    private final TextView mLabel;
    private View mIndicator;

    private KProgressHUD(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        mBox = new LinearLayout(context);
        mBox.setOrientation(LinearLayout.VERTICAL);
        mBox.setGravity(Gravity.CENTER);
        int padding = (int) (16 * density);
        mBox.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xB0000000);
        background.setCornerRadius(10 * density);
        mBox.setBackground(background);
        mIndicator = new ProgressBar(context);
        mBox.addView(mIndicator);
        mLabel = new TextView(context);
        mLabel.setTextColor(Color.WHITE);
        mLabel.setGravity(Gravity.CENTER);
        mLabel.setVisibility(View.GONE);
        mBox.addView(mLabel);

        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(mBox);
        mDialog.setCanceledOnTouchOutside(false);
        Window window = mDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setDimAmount(0f);
    }

    /** A HUD with the spinning indicator and no label; nothing shows until show(). */
    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    /** Shows the given view in place of the spinner. */
    public KProgressHUD setCustomView(View view) {
        int index = mBox.indexOfChild(mIndicator);
        mBox.removeView(mIndicator);
        mIndicator = view;
        mBox.addView(view, index);
        return this;
    }

    public KProgressHUD setLabel(String label) {
        mLabel.setText(label);
        mLabel.setVisibility(label != null ? View.VISIBLE : View.GONE);
        return this;
    }

    /** Whether the back key closes the HUD. */
    public KProgressHUD setCancellable(boolean isCancellable) {
        mDialog.setCancelable(isCancellable);
        return this;
    }

    public KProgressHUD show() {
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
        return this;
    }

    public void dismiss() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
