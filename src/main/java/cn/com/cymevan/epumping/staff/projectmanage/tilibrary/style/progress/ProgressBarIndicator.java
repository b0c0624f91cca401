package cn.com.cymevan.epumping.staff.projectmanage.tilibrary.style.progress;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Turning progress bar in the middle of a viewer page while its picture loads.
 */
public class ProgressBarIndicator {

    /**
     * Adds the progress bar to the page and returns it; the viewer hides it when loading ends.
     */
    public View attach(FrameLayout page) {
        // The default ProgressBar style is the turning circle.
        ProgressBar progressBar = new ProgressBar(page.getContext());
        // Added after the image, so it draws on top and is the page's second child, which
        // Transferee counts on.
        page.addView(progressBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return progressBar;
    }
}
