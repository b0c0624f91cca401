/*
 * Draws one horizontal bar per project in a RecyclerView. Each bar's width is scaled against the
 * largest total set through setMaxWorkingHours, and its seek bar splits that total into earlier
 * hours and today's hours. setMaxWorkingHours must run before binding, because it fills maxWidth
 * and unit, which every bind reads. Hours are compared in hundredths by floatToInt.
 */
package cn.com.cymevan.epumping.staff.projectmanage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.WorkingHoursProjectBean;

import com.selvenor.adapter.BaseRecyclerAdapter;
import com.selvenor.utils.AppUtils;
import com.selvenor.utils.DensityUtil;
import com.selvenor.utils.StringUtils;
import com.selvenor.widget.FixedSeekBar;

/**
 * 工时百分栏;
 */

public class ProjectWorkingHourChartAdapter extends BaseRecyclerAdapter<WorkingHoursProjectBean, ProjectWorkingHourChartAdapter.ViewHolder> {
    private static final String TAG = "ProjectWorkingHourChart";
    private Context mContext;
    private float maxWidth;//最大宽度(px)
    private float unit;//单位值宽度(px)
    private Float maxWorkingHours;//当前最大工时数

    /**
     * 设置最大的工时数;
     * @param maxWorkingHours
     */
    public void setMaxWorkingHours(Float maxWorkingHours) {
        // The maximum is stored in hours, and later widths convert it with floatToInt just as they
        // convert each row's total.
        this.maxWorkingHours = maxWorkingHours;
        this.maxWidth = DensityUtil.dpToPx(mContext,180);
        // 32dp of the 180dp width is held back, so the longest bar is 180dp and a bar near zero
        // comes out near 32dp. For example, a maximum of 8h gives 800 units of 148dp/800 each.
        this.unit = (maxWidth - DensityUtil.dpToPx(mContext,32)) / floatToInt(maxWorkingHours);
    }

    public ProjectWorkingHourChartAdapter(Context context){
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
        WorkingHoursProjectBean bean = mList.get(position);
        holder.txtProCode.setText(bean.pro_Code);
        // The scale is the total in hundredths. Progress marks the hours before today, and the
        // secondary progress fills the rest, which shows today's share. For example, total 5 and
        // today 2 give max 500, progress 300 and secondary 500.
        holder.seekBar.setMax(floatToInt(bean.ProWorkingHoursTotal));
        holder.seekBar.setProgress(floatToInt(bean.ProWorkingHoursTotal) - floatToInt(bean.ProWorkingHoursToday));
        holder.seekBar.setSecondaryProgress(floatToInt(bean.ProWorkingHoursTotal));

        // Example with a maximum of 8h: a total of 4h gives 180dp − (800 − 400) × 148dp/800 =
        // 106dp.
        float progressBarWidth = maxWidth - (floatToInt(maxWorkingHours) - floatToInt(bean.ProWorkingHoursTotal)) * unit;
        // A total of zero or below gets a fixed 16dp stub instead of the scaled width.
        if(bean.ProWorkingHoursTotal <= 0){
            progressBarWidth = DensityUtil.dpToPx(mContext,16);
        }
        AppUtils.setViewWidth(holder.seekBar, (int) progressBarWidth);
        // Shows green "total h/" followed by orange "today h", using the Float string form, such
        // as "5.0h/2.0h".
        String txtRate = "<font color=\"#339900\">"+bean.ProWorkingHoursTotal+"h/</font>"+"<font color=\"#ff6633\">"+bean.ProWorkingHoursToday+"h</font>";
        holder.txtRate.setText(Html.fromHtml(txtRate));
    }

    /**
     * Returns 0 when StringUtils.isBlank reports the value as blank. Otherwise it returns
     * hundredths with the fraction truncated, so 2.567 becomes 256.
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
