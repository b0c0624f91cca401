// Stands in for XRecyclerView's LoadingMoreFooter (com.jcodecraeer.xrecyclerview, not served by any
// registry): the footer row with a spinner and a hint that shows while more items are loading.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingMoreFooter extends LinearLayout {
    public static final int STATE_LOADING = 0;
    public static final int STATE_COMPLETE = 1;

    private final TextView mText;
    private String loadingHint = "正在加载...";
    /** Shown by the library once a list says it has no more items; no caller says so. */
    private String noMoreHint = "没有更多了";

    public LoadingMoreFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        addView(new ProgressBar(context, null, android.R.attr.progressBarStyleSmall));
        mText = new TextView(context);
        mText.setText(loadingHint);
        mText.setPadding(padding, 0, 0, 0);
        addView(mText);
    }

    public void setLoadingHint(String hint) {
        loadingHint = hint;
        mText.setText(hint);
    }

    public void setNoMoreHint(String hint) {
        noMoreHint = hint;
    }

    /** STATE_LOADING shows the row with the loading hint; STATE_COMPLETE hides it. */
    public void setState(int state) {
        mText.setText(loadingHint);
        // Any state but STATE_LOADING hides the row; the library's STATE_NOMORE (2) shows the
        // no-more hint instead.
        setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
    }
}
