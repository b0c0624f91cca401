/*
 * Draws one horizontal bar per person in a RecyclerView, scaled by that person's hours today
 * against the largest value given to setMaxWorkingHours. The width scheme is the same as the
 * project chart, and it reuses that chart's row layout. setMaxWorkingHours must run before binding
 * so that maxWidth and unit are set.
 */
package cn.com.cymevan.epumping.staff.projectmanage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.WorkingHoursPsnBean;

import com.selvenor.adapter.BaseRecyclerAdapter;
import com.selvenor.utils.AppUtils;
import com.selvenor.utils.DensityUtil;
import com.selvenor.utils.StringUtils;
import com.selvenor.widget.FixedSeekBar;

/**
 * 工时百分栏;
 */

public class PsnWorkingHoursChartAdapter extends BaseRecyclerAdapter<WorkingHoursPsnBean, PsnWorkingHoursChartAdapter.ViewHolder> {
    private static final String TAG = "PsnWorkingHoursChart";
    private Context mContext;
    private float maxWidth;//最大宽度(px)
    private float unit;//单位值宽度(px)
    private Float maxWorkingHours;//当前最大工时数

    /**
     * 设置最大的工时数;
     * @param maxWorkingHours
     */
    public void setMaxWorkingHours(Float maxWorkingHours) {
        this.maxWorkingHours = maxWorkingHours;
        this.maxWidth = DensityUtil.dpToPx(mContext,180);
        // Of the 180dp, 148dp is shared out over the maximum in hundredths. For example, a maximum
        // of 10h gives 148dp/1000 per unit.
        this.unit = (maxWidth - DensityUtil.dpToPx(mContext,32)) / floatToInt(maxWorkingHours);
    }

    public PsnWorkingHoursChartAdapter(Context context){
        this.mContext = context;
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        WorkingHoursPsnBean bean = mList.get(position);
        // The person's name goes into the view that the shared layout calls txtProCode.
        holder.txtProCode.setText(bean.psn_Name);
        // Max and progress are the same value, so the seek bar always shows full, and only its
        // width compares people.
        holder.seekBar.setMax(floatToInt(bean.psn_WorkingHoursToday));
        holder.seekBar.setProgress(floatToInt(bean.psn_WorkingHoursToday));

        // Example with a maximum of 10h: 6h gives 180dp − (1000 − 600) × 0.148dp = 120.8dp, which
        // is truncated to whole pixels when it is set.
        float progressBarWidth = maxWidth - (floatToInt(maxWorkingHours) - floatToInt(bean.psn_WorkingHoursToday)) * unit;
        // Zero or negative hours get the fixed 16dp stub.
        if(bean.psn_WorkingHoursToday <= 0){
            progressBarWidth = DensityUtil.dpToPx(mContext,16);
        }
        AppUtils.setViewWidth(holder.seekBar, (int) progressBarWidth);
        // Today's hours are shown in green, for example "6.0h".
        String txtRate = "<font color=\"#339900\">"+bean.psn_WorkingHoursToday+"h</font>";

        holder.txtRate.setText(Html.fromHtml(txtRate));
    }

    /**
     * Returns 0 when StringUtils.isBlank reports the value as blank. Otherwise it returns
     * hundredths truncated, so 6.0 becomes 600.
     */
    private int floatToInt(Float f){
        if(StringUtils.isBlank(f)){
            return 0;
        }
        return (int)(f * 100);
    }

    @Override
    public int getLayoutID() {
        return R.layout.cell_project_working_hour;
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        FixedSeekBar seekBar;
        TextView txtProCode,txtRate;
        public ViewHolder(View itemView) {
            super(itemView);
            seekBar = (FixedSeekBar) itemView.findViewById(R.id.seekBar);
            txtProCode = (TextView) itemView.findViewById(R.id.txtProCode);
            txtRate = (TextView) itemView.findViewById(R.id.txtRate);
        }
    }

}
