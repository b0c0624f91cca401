/*
 * Lists the history of working-hour adjustments for a ListView, with work order code, employee
 * name, start and end time, and the signed hours. The base adapter inflates the row layout and
 * asks getViewHolder for a holder, which xUtils fills from @ViewInject ids. onBindViewHolder then
 * formats each bean's fields into text.
 */
package cn.com.cymevan.epumping.staff.projectmanage.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.TimeCheckHistoryListBean;

import com.selvenor.adapter.BaseListAdapter;
import com.selvenor.utils.TimeUtil;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 工时核查历史
 */

public class TimeCheckHistoryListAdapter extends BaseListAdapter<TimeCheckHistoryListBean, TimeCheckHistoryListAdapter.ViewHolder> {

    private Context mContext;

    public TimeCheckHistoryListAdapter(Context context) {
        mContext = context;
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }


    static class ViewHolder extends BaseListAdapter.ViewHolder {
        @ViewInject(R.id.tela_ordernum)
        TextView tela_ordernum;
        @ViewInject(R.id.tela_name)
        TextView tela_name;
        @ViewInject(R.id.tela_start)
        TextView tela_start;
        @ViewInject(R.id.tela_end)
        TextView tela_end;
        @ViewInject(R.id.tela_reason)
        TextView tela_reason;

        public ViewHolder(View view) {
            x.view().inject(this, view);
        }
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position, View view, ViewGroup parent) {
        final TimeCheckHistoryListBean item = getItem(position);
        Log.i("aaaaaaaaaaaaaa", "onBindViewHolder: " + item.StartTime);
        String type;
        // Only a Type of exactly "0" gives "+"; null, other codes and any unknown value all give
        // "-".
        if ((item.Type == null ? "" : item.Type).equals("0")) {
            type = "+";
        } else {
            type = "-";
        }
        String CRCode = item.CRCode == null ? "" : item.CRCode;
        holder.tela_ordernum.setText(CRCode);
        holder.tela_name.setText(item.psn_Name == null ? "" : item.psn_Name);
        // Turns the T-separated timestamp into date plus hours and minutes, so
        // "2020-03-01T08:30:00" shows as "2020-03-01 08:30".
        holder.tela_start.setText(item.StartTime == null ? "" : TimeUtil.formatInterTransformation(item.StartTime, TimeUtil.FORMAT_YYYY_MM_DD_T_HH_MM_SS, TimeUtil.FORMAT_YYYY_MM_DD_HH_MM));
        holder.tela_end.setText(item.EndTime == null ? "" : TimeUtil.formatInterTransformation(item.EndTime, TimeUtil.FORMAT_YYYY_MM_DD_T_HH_MM_SS, TimeUtil.FORMAT_YYYY_MM_DD_HH_MM));
        // The sign is shown only when there are hours: Type "0" and Hours "2.5" give "+ 2.5", Type
        // "1" gives "- 2.5", and null Hours gives empty text.
        holder.tela_reason.setText(item.Hours == null ? "" : type + " " + item.Hours);
    }

    @Override
    public int getLayoutID() {
        return R.layout.cell_timecheckhistory_item;
    }

}
