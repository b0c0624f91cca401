/*
 * Turns a list of HistoryMyJob entries into one vertical view. Each entry adds a title row showing
 * its month, then one content row per MyJob in its project list. Only the last content row of an
 * entry shows its end marker. Every row is inflated anew on each call, with no view reuse, and
 * null job fields appear as "-". The shared instance is created on first request and keeps no
 * state between calls.
 */
package cn.com.cymevan.epumping.staff.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.mode.HistoryMyJob;
import cn.com.cymevan.epumping.staff.mode.MyJob;

import java.util.List;

public class MyHisteryjobView {

	/**
	 * Created lazily by getHisteryjobView, with no synchronization.
	 */
	private static MyHisteryjobView histeryjobView;
    
	private MyHisteryjobView() {
		
	}
	
	public static MyHisteryjobView getHisteryjobView() {
		if (histeryjobView == null) {
			histeryjobView = new MyHisteryjobView();
		}
		return histeryjobView;
	}
	
	public View getView(Context context, List<HistoryMyJob> histeryMyJobs) {
		LinearLayout contentLay=new LinearLayout(context);
		contentLay.setOrientation(LinearLayout.VERTICAL);
		LayoutParams contentLayParams=new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		contentLay.setLayoutParams(contentLayParams);

		// A null list yields an empty container, and an empty list does the same.
		if (histeryMyJobs != null) {
			for (HistoryMyJob histeryMyJob : histeryMyJobs) {
				// Entries are added in list order, so each month block appears in the order the
				// caller supplies.
				contentLay.addView(getItemView(histeryMyJob, context));
			}
		}

	
		return contentLay;
	}
	
	/**
	 * getProList() must not be null; it is read for the size and for every row. An empty list
	 * gives a title with no content rows.
	 */
	public View getItemView(HistoryMyJob histeryMyJob,Context context) {
		MyJob projectJob;

		int length=histeryMyJob.getProList().size();
		LinearLayout itemContentLay=new LinearLayout(context);
		itemContentLay.setOrientation(LinearLayout.VERTICAL);
		LayoutParams itemContentLayParams=new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		itemContentLay.setLayoutParams(itemContentLayParams);
		itemContentLay.addView(getTitleView(context, histeryMyJob));
		for (int i = 0; i < length; i++) {
			// With 3 jobs, rows 0 and 1 get isEnd false and row 2 gets true, marking where this
			// month's block ends.
			if (i==length-1) {
				projectJob = histeryMyJob.getProList().get(i);
				itemContentLay.addView(getContentView(context, true,projectJob));
			}
			else {
				projectJob = histeryMyJob.getProList().get(i);
				itemContentLay.addView(getContentView(context, false,projectJob));
			}
		}
		return itemContentLay;
	}

	public View getTitleView(Context context, HistoryMyJob histeryMyJob) {
		LayoutParams layoutParams=new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Inflating with a null root drops the XML root's params, so they are replaced with full
		// width and content height.
		View view = LayoutInflater.from(context).inflate(R.layout.item_myhistiryjob_title, null);
		view.setLayoutParams(layoutParams);
		TitleViewHolder	viewHolder=new TitleViewHolder(view);
		// Only the month is filled. The number and working-hours TextViews keep whatever the
		// layout defines.
		viewHolder.txt_time.setText(histeryMyJob.getMonth());
		return view;
	}
	
	public View getContentView(Context context,boolean isEnd,MyJob job) {
		LayoutParams layoutParams=new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		View view = LayoutInflater.from(context).inflate(R.layout.adapter_myhistoryprojectjob, null);
		view.setLayoutParams(layoutParams);
		ContentViewHodler viewHodler=new ContentViewHodler(view);
		// VISIBLE on the last row of a block. GONE elsewhere, so hidden markers take no space.
		if (isEnd) {
			viewHodler.bg_isEnd.setVisibility(View.VISIBLE);
		}
		else {
			viewHodler.bg_isEnd.setVisibility(View.GONE);
		}
		// Each field falls back to "-" when its getter returns null, so no row shows blank or
		// "null" text.
		viewHodler.txt_internal.setText(job.getCSerailNumber() == null ? "-" : job.getCSerailNumber());
		viewHodler.txt_workingprocedure.setText(job.getTypeName() == null ? "-" : job.getTypeName());
		viewHodler.txt_state.setText(job.getStateName()== null ? "-" : job.getStateName());
		viewHodler.txt_model.setText(job.getItemTypeName()== null ? "-" : job.getItemTypeName());;
		viewHodler.txt_startTime.setText(  job.getMasterStartDate()== null ? "-" : job.getMasterStartDate());
		viewHodler.psSTime.setText(  job.getPsSTime()== null ? "-" : job.getPsSTime());
		// The actual-working-hours label shows the psETime value.
		viewHodler.txt_actualWorkingHours.setText( job.getPsETime() == null ? "-" : job.getPsETime());
		viewHodler.txt_quotaTime.setText(  job.getStandardTime() == null ? "-" : job.getStandardTime());
		// The condition is inverted compared with the lines above, but the result is the same: "-"
		// only for null.
		viewHodler.txt_leader.setText( job.getStreamPersonName()!= null ? job.getStreamPersonName() : "-");
		return view;
	}
	
	/**
	 * Holds the title row's TextViews found in item_myhistiryjob_title.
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
	 * Holds the content row's TextViews found in adapter_myhistoryprojectjob, looked up once per
	 * inflated row.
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
