/*
 * Shows a ranking list in which each row holds a person's code, name, score and rank, with null
 * fields shown as empty text. Tapping a row opens ReportCalendarFragment for that person and
 * month. It passes date, psnCode and psnName in the fragment's arguments and asks the host
 * activity to replace the current fragment with a left animation.
 */
package cn.com.cymevan.epumping.staff.projectmanage.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.activity.supercalendar.ReportCalendarFragment;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.ReportRankAllBean;

import com.selvenor.adapter.BaseRecyclerViewAdapter;

/**
 * 排行榜列表的适配器
 */

public class ReportRankAdapter extends BaseRecyclerViewAdapter<ReportRankAllBean,ReportRankAdapter.ViewHolder> {
    /**
     * Must be a MainFragmentActivity, since the click handler casts it to call replaceFragment;
     * any other context throws ClassCastException on tap.
     */
    Context context;
    public ReportRankAdapter(Context context) {
        super(R.layout.item_report_rank);
        this.context = context;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ReportRankAllBean item = mList.get(position);

        Log.i(" ", "onBindViewHolder: "+item.Month);

        holder.txt_report_psnCode.setText(item.psnCode==null?"":item.psnCode);
        holder.txt_report_psnName.setText(item.psnName==null?"":item.psnName);
        // SCORE and Ranking are shown as the strings they arrive in, with no formatting.
        holder.txt_report_grade.setText(item.SCORE==null?"":item.SCORE);
        holder.txt_report_rank.setText(item.Ranking==null?"":item.Ranking);

        // The item is captured at bind time, so the fragment opens with the data of the row as it
        // was last bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Month goes under the key "date"; these key names must match what the fragment
                // reads from its arguments.
                bundle.putString("date",item.Month);
                bundle.putString("psnCode",item.psnCode);//psncode
                bundle.putString("psnName",item.psnName);
                ReportCalendarFragment fragment = new ReportCalendarFragment();
                fragment.setArguments(bundle);
                ((MainFragmentActivity) context).replaceFragment(fragment, StackAnimType.LEFT);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt_report_psnCode;
        TextView txt_report_psnName;
        TextView txt_report_grade;
        TextView txt_report_rank;

        public ViewHolder(View view) {
            super(view);
            txt_report_psnCode = view.findViewById(R.id.txtreport_psnCode);
            txt_report_psnName = view.findViewById(R.id.txtreport_psnName);
            txt_report_grade = view.findViewById(R.id.txtreport_grade);
            txt_report_rank = view.findViewById(R.id.txtreport_rank);
        }
    }
}
