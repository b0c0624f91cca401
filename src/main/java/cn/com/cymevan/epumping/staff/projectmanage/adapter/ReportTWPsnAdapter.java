/*
 * Fills a RecyclerView of people statistics rows: name, sex, phone, registration state, login
 * count, most recent time, work, department and duty. Every field is a string copied as is, except
 * the recent time, which TimeUtil converts from FORMAT_YYYY_MM_DD_T_HH_MM_SS to FORMAT_YYYYyMmDd.
 * Null fields show as empty text, and every view is set on each bind, so recycled rows keep no old
 * values.
 */
package cn.com.cymevan.epumping.staff.projectmanage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.ReportFinishPsnBean;

import com.selvenor.adapter.BaseRecyclerViewAdapter;
import com.selvenor.utils.TimeUtil;

/**
 * 日报统计界面列表的界面
 */

public class ReportTWPsnAdapter extends BaseRecyclerViewAdapter<ReportFinishPsnBean,ReportTWPsnAdapter.ViewHolder> {
    Context context;
    public ReportTWPsnAdapter(Context context) {
        super(R.layout.item_report_finish_psn);
        this.context = context;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Rows have no click handling; the adapter only displays data.
        final ReportFinishPsnBean item = mList.get(position);


        holder.Name.setText(item.Name==null?"":item.Name);
        holder.Sex.setText(item.Sex==null?"":item.Sex);
        holder.Phone.setText(item.Phone==null?"":item.Phone);
        holder.IsRegister.setText(item.IsRegister==null?"":item.IsRegister);
        holder.LoginNum.setText(item.LoginNum==null?"":item.LoginNum);

        // A null time gives empty text without calling the converter; a non-null time is passed
        // through the conversion from the timestamp pattern to the date pattern.
        holder.Recently.setText(item.RecentlyTime==null?"":TimeUtil.formatInterTransformation(item.RecentlyTime, TimeUtil.FORMAT_YYYY_MM_DD_T_HH_MM_SS, TimeUtil.FORMAT_YYYYyMmDd));
        Log.i(" --------------", "onBindViewHolder: "+item.RecentlyTime);
        holder.Work.setText(item.Work==null?"":item.Work);
        holder.Department.setText(item.Department==null?"":item.Department);
        holder.Duty.setText(item.Duty==null?"":item.Duty);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView Name;
        TextView Sex;
        TextView Phone;
        TextView IsRegister;
        TextView LoginNum;
        TextView Recently;
        TextView Work;
        TextView Department;
        TextView Duty;

        /**
         * Each view is looked up once by id here, so each bind only sets text.
         */
        public ViewHolder(View view) {
            super(view);
            Name = view.findViewById(R.id.Name);
            Sex = view.findViewById(R.id.Sex);
            Phone = view.findViewById(R.id.Phone);
            IsRegister = view.findViewById(R.id.IsRegister);
            LoginNum = view.findViewById(R.id.LoginNum);
            Recently = view.findViewById(R.id.Recently);
            Work = view.findViewById(R.id.Work);
            Department = view.findViewById(R.id.Department);
            Duty = view.findViewById(R.id.Duty);
        }
    }
}
