/*
 * Draws one horizontal bar per project for today's working hours, scaled so the shared maximum
 * spans 100 dp. setMaxWorkingHours must run before binding: it fixes maxWidth and the
 * pixels-per-hundredth-hour unit that onBindViewHolder uses to size each seek bar, and until then
 * both are 0, so every bar gets width 0. Each row also shows the hours as coloured HTML text.
 * Tapping a row routes to the main fragment activity with the project code.
 */
package com.xm.epumping.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selvenor.utils.AppUtils;
import com.selvenor.utils.DensityUtil;
import com.selvenor.utils.StringUtils;
import com.selvenor.widget.FixedSeekBar;
import com.xm.epumping.R;
import com.xm.epumping.module.bean.WorkingHoursProjectBean;

import java.util.List;

public class ProjectWorkingHourChartAdapter extends RecyclerView.Adapter<ProjectWorkingHourChartAdapter.ViewHolder> {

    private List<WorkingHoursProjectBean> mList;

    private Context mContext;

    private float maxWidth;

    private float unit;

    private Float maxWorkingHours;

    public ProjectWorkingHourChartAdapter(Context context){
        mContext = context;
    }

    public void setMaxWorkingHours(Float maxWorkingHours) {
        this.maxWorkingHours = maxWorkingHours;
        maxWidth = DensityUtil.dpToPx(mContext, 100);
        // Worked example: a maximum of 8.0 h becomes 800 hundredths. If 100 dp is 200 px, unit is
        // 0.25 px per hundredth of an hour.
        unit = maxWidth / floatToInt(maxWorkingHours);
        Log.i("uuuuuuuu", "setMaxWorkingHours: " + unit + "__" + floatToInt(maxWorkingHours) + "____" + maxWidth);
    }

    public void setList(List<WorkingHoursProjectBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tv_cell_project_working_hour, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final WorkingHoursProjectBean itemBean = mList.get(position);

        holder.txtProCode.setText(itemBean.pro_Code);
        // Max and progress are set to the same value, so the bar always reads as full. The amount
        // is shown by the bar's width instead.
        holder.seekBar.setMax(floatToInt(itemBean.ProWorkingHoursToday));
        holder.seekBar.setProgress(floatToInt(itemBean.ProWorkingHoursToday));

        // This is the shortfall from the maximum in hundredths of an hour, computed from truncated
        // values on both sides.
        float group = floatToInt(maxWorkingHours) - floatToInt(itemBean.ProWorkingHoursToday);

        // The result equals the item's hundredths times unit. With a maximum of 8.0 h, unit 0.25
        // px and 6.5 h today: group = 800 - 650 = 150, and the width is 200 - 37.5 = 162.5, which
        // the cast below turns into 162 px.
        float roundnessWidth = maxWidth - group * unit;

        AppUtils.setViewWidth(holder.seekBar, (int) roundnessWidth);

        StringBuilder builder = new StringBuilder();
        builder.append("</font><font color=\"#339900\">");
        builder.append(itemBean.ProWorkingHoursToday);
        builder.append("h</font>");
        String rate = builder.toString();
        // Html.fromHtml turns the font markup into styled text, so the raw hours value appears in
        // #339900 followed by h.
        holder.txtRate.setText(Html.fromHtml(rate));

        // Each bind attaches a new listener that replaces the previous one, so a recycled row
        // always routes with its current pro_Code.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("IS_A_ROUTE", true);
                // 202 is sent as the result code; the personnel board sends 201 to the same route.
                bundle.putInt("RESULT_CODE", 202);
                bundle.putString("PRO_CODE", itemBean.pro_Code);
                ARouter.getInstance().build("/app/MainFragmentActivity").with(bundle).navigation();
            }
        });
    }

    @Override
    public int getItemCount() {
        if(mList != null) {
            return mList.size();
        }
        return 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        FixedSeekBar seekBar;
        TextView txtProCode;
        TextView txtRate;

        public ViewHolder(final View itemView) {
            super(itemView);
            seekBar = (FixedSeekBar) itemView.findViewById(R.id.seekBar);
            txtProCode = (TextView) itemView.findViewById(R.id.txtProCode);
            txtRate = (TextView) itemView.findViewById(R.id.txtRate);
        }

    }

    /**
     * Converts hours to whole hundredths by truncation, so 1.239 becomes 123. It returns 0 when
     * StringUtils.isBlank rejects the value.
     */
    private int floatToInt(Float fvalue) {
        if(StringUtils.isBlank(fvalue)) {
            return 0;
        }
        return (int) (fvalue * 100);
    }
}
