// Stands in for XRecyclerView's ArrowRefreshHeader (com.jcodecraeer.xrecyclerview, not served by
// any registry): the pull-down header with its "last refreshed" time line. The stand-in has no
// drag gesture (every caller turns pull refresh off), so the header is not put in the list.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ArrowRefreshHeader extends LinearLayout {
    private final TextView mHeaderTimeView;

    public ArrowRefreshHeader(Context context) {
        super(context);
        mHeaderTimeView = new TextView(context);
        addView(mHeaderTimeView);
    }

    public void setRefreshTimeVisible(boolean show) {
        mHeaderTimeView.setVisibility(show ? VISIBLE : GONE);
    }
}
