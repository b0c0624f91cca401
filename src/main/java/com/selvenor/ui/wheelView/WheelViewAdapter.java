package com.selvenor.ui.wheelView;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * WheelView Adapter interface.
 */
public interface WheelViewAdapter {
	
	/**
	 * Gets items count
	 * @return the count of wheel items
	 */
	int getItemsCount();
	
	/**
	 * 获取给定索引的项目对应的视图。
	 * @param index 项目索引
	 * @param convertView 转换视图，可空
	 * @param parent 轮式视图
	 * @return 一个项目的对应视图
	 */
	View getItem(int index, View convertView, ViewGroup parent);

	/**
	 * 获取显示为空的项目的视图
	 * @param convertView the old view to reuse if possible. Note: You should check that this view
	 *        is non-null and of an appropriate type before using. If it is not possible to convert
	 *        this view to display the correct data, this method can create a new view.
	 * @param parent the parent that this view will eventually be attached to
	 * @return the empty item view
	 */
	View getEmptyItem(View convertView, ViewGroup parent);


	/**
	 * Register an observer that is called when changes happen to the data used by this adapter.
	 * @param observer 观察者
	 */
	void registerDataSetObserver(DataSetObserver observer);

	/**
	 * Unregister an observer that is called when changes happen to the data used by this adapter.
	 * @param observer 观察者
	 */
	void unregisterDataSetObserver(DataSetObserver observer);
}
