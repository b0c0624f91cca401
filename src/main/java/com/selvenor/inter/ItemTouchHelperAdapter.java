package com.selvenor.inter;

/**
 * 支持拖动排序的适配器
 */
public interface ItemTouchHelperAdapter {

    /** 条目从 fromPosition 拖到 toPosition */
    void onItemMove(int fromPosition, int toPosition);
}
