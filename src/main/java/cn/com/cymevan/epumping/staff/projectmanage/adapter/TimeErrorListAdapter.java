/*
 * Lists working-hour records flagged as errors for a ListView, with work order and project code,
 * employee name, and start and end time. xUtils injects the row's TextViews into the holder, and
 * onBindViewHolder turns each bean's fields into display text. Null fields show as empty text.
 */
package cn.com.cymevan.epumping.staff.projectmanage.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.TimeErrorListBean;

import com.selvenor.adapter.BaseListAdapter;
import com.selvenor.utils.TimeUtil;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 工时异常列表
 */

public class TimeErrorListAdapter extends BaseListAdapter<TimeErrorListBean, TimeErrorListAdapter.ViewHolder> {

    private Context mContext;

    public TimeErrorListAdapter(Context context) {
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

    @Override
    public int getLayoutID() {
        return R.layout.cell_timerrorlist_item;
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

        public ViewHolder(View view) {
            x.view().inject(this, view);
        }
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position, View view, ViewGroup parent) {
        final TimeErrorListBean item = getItem(position);
        Log.i("aaaaaaaaaaaaaa", "onBindViewHolder: " + item.StartTime);
        // The work order code and project code are stacked on two lines; null parts become empty
        // but the brackets stay, so CRCode "A1" with a null pro_Code shows "A1" over "()".
        String CRCode = (item.CRCode == null ? "" : item.CRCode) + "\n(" + (item.pro_Code == null ? "" : item.pro_Code) + ")";
        holder.tela_ordernum.setText(CRCode);
        holder.tela_name.setText(item.psn_Name == null ? "" : item.psn_Name);
        // Both timestamps go from the T-separated pattern to date plus hours and minutes; a null
        // time shows as empty text.
        holder.tela_start.setText(item.StartTime == null ? "" : TimeUtil.formatInterTransformation(item.StartTime, TimeUtil.FORMAT_YYYY_MM_DD_T_HH_MM_SS, TimeUtil.FORMAT_YYYY_MM_DD_HH_MM));
        holder.tela_end.setText(item.EndTime == null ? "" : TimeUtil.formatInterTransformation(item.EndTime, TimeUtil.FORMAT_YYYY_MM_DD_T_HH_MM_SS, TimeUtil.FORMAT_YYYY_MM_DD_HH_MM));
    }
}
