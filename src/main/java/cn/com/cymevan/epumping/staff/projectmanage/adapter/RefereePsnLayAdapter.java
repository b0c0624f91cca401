/*
 * Binds RefereePsnBean rows the same way as RefereePsnAdapter, with a row number, name, company
 * and registration date, but inflates cell_referee_psn_lay.
 */
package cn.com.cymevan.epumping.staff.projectmanage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.RefereePsnBean;

import com.selvenor.adapter.BaseRecyclerViewAdapter;
import com.selvenor.utils.TimeUtil;

public class RefereePsnLayAdapter extends BaseRecyclerViewAdapter<RefereePsnBean, RefereePsnLayAdapter.ViewHolder> {

    Context mContext;

    public RefereePsnLayAdapter(Context mContext) {
        super(R.layout.cell_referee_psn_lay);
        this.mContext = mContext;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        RefereePsnBean bean = mList.get(position);

        // position + 1 is added before concatenation, so position 0 shows "1".
        holder.tvRefPsnNum.setText(position + 1 + "");
        holder.tvRefPsnName.setText(bean.UserName == null ? "" : bean.UserName);
        holder.tvRefCompanyName.setText(bean.CompanyName == null ? "" : bean.CompanyName);
        // The date cell stays empty when regTime is null. Otherwise regTime is converted from the
        // FORMAT_YYYY_MM_DD_T_HH_MM_SS pattern to FORMAT_DATE_YYY_MM_DD.
        String m = "";
        if (bean.regTime != null) {
            m = TimeUtil.formatInterTransformation(bean.regTime, TimeUtil.FORMAT_YYYY_MM_DD_T_HH_MM_SS, TimeUtil.FORMAT_DATE_YYY_MM_DD);
        }
        holder.tvRefPsnMonth.setText(m);
        // Logs regMonth, while the cell shows the converted regTime.
        Log.i("0716", "onBindViewHolder: " + bean.regMonth);

    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvRefPsnNum;

        TextView tvRefPsnName;

        TextView tvRefPsnMonth;

        TextView tvRefCompanyName;

        public ViewHolder(View itemView) {
            super(itemView);
            tvRefPsnNum = (TextView) itemView.findViewById(R.id.tvRefPsnNum);
            tvRefPsnName = (TextView) itemView.findViewById(R.id.tvRefPsnName);
            tvRefPsnMonth = (TextView) itemView.findViewById(R.id.tvRefPsnMonth);
            tvRefCompanyName = (TextView) itemView.findViewById(R.id.tvRefCompanyName);
        }
    }

}
