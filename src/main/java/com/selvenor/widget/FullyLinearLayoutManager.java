/*
 * Adds nothing to LinearLayoutManager. Only the context constructor is exposed, so it always lays
 * out vertically and is never reversed.
 */
package com.selvenor.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 嵌在滚动布局中、高度随全部条目展开的列表所用的 LinearLayoutManager
 * （support 27 的 LinearLayoutManager 自动测量，wrap_content 时即按全部条目计算高度）
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }
}
