package com.selvenor.ui.wheelView;

/**
 * 滚轮改变侦听器
 */
public interface OnWheelChangedListener
{
	/**
	 * 当前条目从oldValue变为newValue时调用回调
	 */
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
