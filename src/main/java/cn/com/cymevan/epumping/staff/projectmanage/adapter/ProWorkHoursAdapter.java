/*
 * Fills one list row per project with its working-hours data: project code, start and finish
 * dates, working hours, ReturnTime and a state label. Dates pass through TimeUtil with the same
 * pattern for input and output, and hours pass through DigitalUtils.RoundOf with 2 digits.
 * ProjectStateEnum maps the numeric Status code to a label. Views are bound by xUtils injection on
 * the holder.
 */
package cn.com.cymevan.epumping.staff.projectmanage.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.ProjectListBean;
import cn.com.cymevan.epumping.staff.projectmanage.common.enums.ProjectStateEnum;

import com.selvenor.adapter.BaseListAdapter;
import com.selvenor.utils.DigitalUtils;
import com.selvenor.utils.StringUtils;
import com.selvenor.utils.TimeUtil;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ProWorkHoursAdapter extends BaseListAdapter<ProjectListBean, ProWorkHoursAdapter.ViewHolder> {

    private Context mContext;

    public ProWorkHoursAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public int getLayoutID() {
        return R.layout.cell_proworkhours_list;
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, View view, ViewGroup parent) {
        ProjectListBean bean = getItem(position);

        holder.procode.setText(bean.pro_Code == null ? "0":bean.pro_Code);
        // A null date shows a single space rather than an empty string; a non-null date is
        // reformatted from and to FORMAT_YYYY_MM_DD.
        holder.kg_date.setText(bean.StartTime == null ? " ": TimeUtil.formatInterTransformation(bean.StartTime, TimeUtil.FORMAT_YYYY_MM_DD, TimeUtil.FORMAT_YYYY_MM_DD));
        holder.end_date.setText(bean.FinishDate == null ? " ":TimeUtil.formatInterTransformation(bean.FinishDate, TimeUtil.FORMAT_YYYY_MM_DD, TimeUtil.FORMAT_YYYY_MM_DD));
        // String concatenation turns the hours into text before RoundOf receives them with 2
        // digits.
        holder.workinghours.setText(bean.pro_WorkingHours == null ? "0":DigitalUtils.RoundOf(bean.pro_WorkingHours+"",2));
        // ReturnTime is shown exactly as stored, with "0" when it is null.
        holder.txt_fg.setText(bean.ReturnTime == null ? "0":bean.ReturnTime);
        // Where StringUtils.isNotEmpty rejects Status, the label is blank. Otherwise Status must
        // hold an integer, because Integer.parseInt throws NumberFormatException on text like
        // "2a".
        holder.pro_state.setText(StringUtils.isNotEmpty(bean.Status) ? ProjectStateEnum.getValue(Integer.parseInt(bean.Status)) : "");
    }

    static class ViewHolder extends BaseListAdapter.ViewHolder {
        @ViewInject(R.id.txt_procode)
        TextView procode;
        @ViewInject(R.id.txt_kg_date)
        TextView kg_date;
        @ViewInject(R.id.txt_end_date)
        TextView end_date;
        @ViewInject(R.id.txt_workinghours)
        TextView workinghours;
        @ViewInject(R.id.txt_fg)
        TextView txt_fg;
        @ViewInject(R.id.txt_pro_state)
        TextView pro_state;

        public ViewHolder(View convertView) {
            x.view().inject(this, convertView);
        }
    }
}
