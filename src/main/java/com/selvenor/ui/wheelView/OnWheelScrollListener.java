package com.selvenor.ui.wheelView;

/**
 * 滚动事件侦听器接口
 */
public interface OnWheelScrollListener
{
	/**
	 * 滚动开始时调用回调
	 */
	void onScrollingStarted(WheelView wheel);
	
	/**
	 * 滚动结束时调用回调
	 */
	void onScrollingFinished(WheelView wheel);
}
