/*
 * Lists login records in a RecyclerView, binding each record's first access time, reformatted to
 * date plus hours and minutes, and its access count into a row built from cell_login_record.
 */
package cn.com.cymevan.epumping.staff.projectmanage.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.LoginRecordBean;

import com.selvenor.adapter.BaseRecyclerViewAdapter;
import com.selvenor.utils.TimeUtil;

public class LoginRecordAdapter extends BaseRecyclerViewAdapter<LoginRecordBean, LoginRecordAdapter.ViewHolder> {

    public LoginRecordAdapter() {
        super(R.layout.cell_login_record);
    }

    @Override
    public LoginRecordAdapter.ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(LoginRecordAdapter.ViewHolder holder, int position) {
        // With no list yet, the row is left unbound instead of throwing.
        if (mList == null) {
            return;
        }
        LoginRecordBean loginRecordBean = mList.get(position);
        holder.txtFirstTime.setText(TimeUtil.formatInterTransformation(loginRecordBean.firsttime,
                TimeUtil.FORMAT_YYYY_MM_DD_T_HH_MM_SS,TimeUtil.FORMAT_YYYY_MM_DD_HH_MM));
        holder.txtAccessTimes.setText(loginRecordBean.accesstimes);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so the RecyclerView never
        // hands a holder bound at one position to another position.
        return position;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtFirstTime;
        TextView txtAccessTimes;

        /**
         * Resolves both TextViews once per inflated row.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            txtFirstTime = (TextView) itemView.findViewById(R.id.txtFirstTime);
            txtAccessTimes = (TextView) itemView.findViewById(R.id.txtAccessTimes);
        }
    }


}
