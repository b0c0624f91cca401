package cn.com.cymevan.epumping.staff.projectmanage.tilibrary.style.index;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Index of the picture on screen as "n/total", at the top centre of the viewer.
 */
public class NumberIndexIndicator {

    private TextView txtIndex;

    /**
     * Must run before onShow, which writes to txtIndex.
     */
    public void attach(FrameLayout parent) {
        txtIndex = new TextView(parent.getContext());
        txtIndex.setTextColor(Color.WHITE);
        txtIndex.setTextSize(16);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        // The margin is in pixels, not dp, so the gap changes with screen density.
        params.topMargin = 40;
        parent.addView(txtIndex, params);
    }

    /**
     * Shows the pager's current index and follows its page changes.
     */
    public void onShow(final ViewPager pager) {
        // The pager needs its adapter first; total is read once, so pages added later are not
        // counted.
        final int total = pager.getAdapter().getCount();
        // Positions start at 0, so the first of 5 pictures reads "1/5".
        txtIndex.setText((pager.getCurrentItem() + 1) + "/" + total);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                txtIndex.setText((position + 1) + "/" + total);
            }
        });
    }
}
