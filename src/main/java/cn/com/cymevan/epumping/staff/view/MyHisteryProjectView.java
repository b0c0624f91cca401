/*
 * Builds a fixed placeholder layout with no data bound. It is a vertical container of three
 * groups, each a title row followed by 2, 3 and 3 content rows. Only the last content row of a
 * group shows its end marker. The single shared instance is created on first request and holds no
 * state. getTitleView and getContentView take an optional existing view, but getItemView always
 * passes null, so every row is inflated fresh.
 */
package cn.com.cymevan.epumping.staff.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;

public class MyHisteryProjectView {

	/**
	 * Created lazily by getHisteryjobView, with no synchronization.
	 */
	private static MyHisteryProjectView histeryjobView;
    
	private MyHisteryProjectView() {
		
	}
	
	public static MyHisteryProjectView getHisteryjobView() {
		if (histeryjobView == null) {
			histeryjobView = new MyHisteryProjectView();
		}
		return histeryjobView;
	}
	
	public View getView(Context context) {
		LinearLayout contentLay=new LinearLayout(context);
		contentLay.setOrientation(LinearLayout.VERTICAL);
		LayoutParams contentLayParams=new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		contentLay.setLayoutParams(contentLayParams);
		// The row counts 2, 3, 3 are fixed here, so the output never varies.
		contentLay.addView(getItemView(2,context));
		contentLay.addView(getItemView(3,context));
		contentLay.addView(getItemView(3,context));
		return contentLay;
	}
	
	/**
	 * length is the number of content rows under the title. With 0, only the title is added.
	 */
	public View getItemView(int length,Context context) {
		LinearLayout itemContentLay=new LinearLayout(context);
		itemContentLay.setOrientation(LinearLayout.VERTICAL);
		LayoutParams itemContentLayParams=new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		itemContentLay.setLayoutParams(itemContentLayParams);
		itemContentLay.addView(getTitleView(null, context));
		for (int i = 0; i < length; i++) {
			// With length 3, rows 0 and 1 get isEnd false and row 2 gets true.
			if (i==length-1) {
				itemContentLay.addView(getContentView(null, context, true));
			}
			else {
				itemContentLay.addView(getContentView(null, context, false));
			}
		}
		return itemContentLay;
	}
	//目前不填充数据
	public View getTitleView(View view, Context context) {
		TitleViewHolder viewHolder=null;
		if (view == null) {
			LayoutParams layoutParams=new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			// Inflating with a null root drops the XML root's layout params, so explicit
			// MATCH_PARENT/WRAP_CONTENT params are set right after.
			view = LayoutInflater.from(context).inflate(R.layout.item_myhistiryjob_title, null);
			view.setLayoutParams(layoutParams);
			viewHolder=new TitleViewHolder(view);
		}
		else{
			// Reuse path: it relies on the passed view carrying a TitleViewHolder as its tag, or
			// the cast fails.
			viewHolder=(TitleViewHolder) view.getTag();
			
		}

		return view;
	}
	
	public View getContentView(View view, Context context, boolean isEnd) {
		ContentViewHodler viewHodler=null;
		if (view == null) {
			LayoutParams layoutParams=new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			view = LayoutInflater.from(context).inflate(R.layout.adapter_myhistoryprojectjob, null);
			view.setLayoutParams(layoutParams);
			viewHodler=new ContentViewHodler(view);
		}
		else {
			// Reuse expects a ContentViewHodler tag on the given view.
			viewHodler=(ContentViewHodler) view.getTag();
		}
		// The end marker shows only on a group's last row. Others use GONE, so they take no space.
		if (isEnd) {
			viewHodler.bg_isEnd.setVisibility(View.VISIBLE);
		}
		else {
			viewHodler.bg_isEnd.setVisibility(View.GONE);
		}
		return view;
	}
	
	/**
	 * Caches the title row's three TextViews looked up from item_myhistiryjob_title.
	 */
	class TitleViewHolder {
		TextView txt_time;
		TextView txt_number;
		TextView txt_workingHours;
		
		public TitleViewHolder(View view) {
			txt_time = (TextView) view.findViewById(R.id.fragment_myhistoryjob_txt_time);
			txt_number = (TextView) view.findViewById(R.id.fragment_myhistoryjob_txt_number);
			txt_workingHours = (TextView) view.findViewById(R.id.fragment_myhistoryjob_txt_workingHours);
		}
	}
	
	/**
	 * Caches the content row's TextViews from adapter_myhistoryprojectjob, including the bg_isEnd
	 * marker.
	 */
	class ContentViewHodler {
		TextView txt_workingprocedure;
		TextView txt_state;
		TextView txt_startTime;
		TextView txt_leader;
		TextView txt_internal;
		TextView txt_model;
		TextView txt_quotaTime;
		TextView txt_actualWorkingHours;
		TextView txt_cumulativeTime;
		TextView bg_isEnd;
		TextView psSTime;
		
		public ContentViewHodler(View view) {
			txt_workingprocedure = (TextView) view.findViewById(R.id.adapter_myjob_workingprocedure);
			txt_state = (TextView) view.findViewById(R.id.adapter_myjob_state);
			txt_startTime = (TextView) view.findViewById(R.id.adapter_myjob_startTime);
			txt_leader = (TextView) view.findViewById(R.id.adapter_myjob_leader);
			txt_internal = (TextView) view.findViewById(R.id.adapter_myjob_internal);
			txt_model = (TextView) view.findViewById(R.id.adapter_myjob_model);
			txt_quotaTime = (TextView) view.findViewById(R.id.adapter_myjob_quotaTime);
			txt_actualWorkingHours = (TextView) view.findViewById(R.id.adapter_myjob_actualWorkingHours);
			txt_cumulativeTime = (TextView) view.findViewById(R.id.adapter_myjob_cumulativeTime);
			bg_isEnd = (TextView) view.findViewById(R.id.adapter_myjob_bg_isEnd);
			psSTime= (TextView) view.findViewById(R.id.adapter_myjob_psSTime);
		}
	}
}
