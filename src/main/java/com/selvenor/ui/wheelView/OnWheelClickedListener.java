package com.selvenor.ui.wheelView;

/**
 * 滚轮项单击侦听器接口
 */
public interface OnWheelClickedListener
{
	/**
	 * 当项目被点击时调用回调
	 */
	void onItemClicked(WheelView wheel, int itemIndex);
}
