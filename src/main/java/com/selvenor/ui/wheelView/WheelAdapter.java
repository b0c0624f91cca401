package com.selvenor.ui.wheelView;

/**
 * 轮式组件项的适配器接口
 */
public interface WheelAdapter
{
	/**
	 * 计算项目的数量
	 */
	int getItemsCount();
	
	/**
	 * 获取给定索引的项目
	 * @return  项目文本
	 */
	String getItem(int index);

	/**
	 * 项目文本的最大长度
	 * @return  最大长度
	 */
	int getMaximumLength();
}
