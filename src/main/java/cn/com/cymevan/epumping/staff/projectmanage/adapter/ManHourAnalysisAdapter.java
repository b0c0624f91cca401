/*
 * Shows one row per employee: code and name, the clock-in project, an attendance text chosen from
 * psn_Status, today's and this month's working hours, and the month's differential hours. Each
 * bind reads the bean straight from mList. Null hour values become "0" before they are formatted.
 */
package cn.com.cymevan.epumping.staff.projectmanage.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.PsnlistBean;

import com.selvenor.adapter.BaseListAdapter;
import com.selvenor.utils.DigitalUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 工时分析的适配器
 */

public class ManHourAnalysisAdapter  extends BaseListAdapter<PsnlistBean,ManHourAnalysisAdapter.ViewHolder> {

    private Context mContext;

    public ManHourAnalysisAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public ManHourAnalysisAdapter.ViewHolder getViewHolder(View root) {
        return new ManHourAnalysisAdapter.ViewHolder( root );
    }

    @Override
    public void onBindViewHolder(ManHourAnalysisAdapter.ViewHolder holder, int position, View view, ViewGroup parent) {
        // Reads mList directly, so position must be inside the list.
        PsnlistBean bean = mList.get( position );
        // Code and name are joined with no separator; by string concatenation a null part shows as
        // "null".
        holder.staff_code.setText(bean.psn_Code + bean.psn_Name);//员工编号和姓名
        holder.daka_pro.setText(bean.pro_Code);//打卡项目
        String txt = "";//考勤状态
        // Only statuses 0, 1 and 2 have a label; any other value leaves the state text empty.
        if(bean.psn_Status == 0){
            txt = "正在施工";
        }
        if(bean.psn_Status == 1){
            txt = "未考勤";
        }
        if(bean.psn_Status == 2){
            txt = "出勤,未施工";
        }
        holder.daka_state.setText(txt);//考勤状态

        // Each hour value is turned into a string ("0" when null) and passed to
        // DigitalUtils.RoundOf with argument 2, then shown as "today/month h".
        holder.txt_day_hours.setText((DigitalUtils.RoundOf(bean.psn_WorkingHoursToday == null?"0":""+bean.psn_WorkingHoursToday,2))+ "/" + (DigitalUtils.RoundOf(bean.psn_WorkingHoursMonth == null?"0":""+bean.psn_WorkingHoursMonth,2)) + " h");//日工时/月工时
        holder.txt_month_cehours.setText((DigitalUtils.RoundOf(bean.DifferentialWorkingHours==null?"0":bean.DifferentialWorkingHours+"",2)) + "h" );//月差额工时

    }

    @Override
    public int getLayoutID() {
        return R.layout.cell_manhour_analysis;
    }

    static class ViewHolder extends BaseListAdapter.ViewHolder {
        @ViewInject(R.id.staff_code)
        TextView staff_code;
        @ViewInject(R.id.daka_pro)
        TextView daka_pro;
        @ViewInject(R.id.daka_state)
        TextView daka_state;
        @ViewInject(R.id.txt_day_hours)
        TextView txt_day_hours;
        @ViewInject(R.id.txt_month_cehours)
        TextView txt_month_cehours;

        public ViewHolder(View v){
            x.view().inject(this,v);
        }
    }
}
