/*
 * Lists login records for one inviter and month, one cell_referee_login_time row per
 * RefereeLoginTimeBean. Each row shows a row number, user name, company, login day and login
 * count. RefereeAdapter fills it through setList when the login detail request returns.
 */
package cn.com.cymevan.epumping.staff.projectmanage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.RefereeLoginTimeBean;

import com.selvenor.adapter.BaseRecyclerViewAdapter;
import com.selvenor.utils.TimeUtil;

public class RefereeLoginTimeAdapter extends BaseRecyclerViewAdapter<RefereeLoginTimeBean, RefereeLoginTimeAdapter.ViewHolder> {

    Context mContext;

    public RefereeLoginTimeAdapter(Context mContext) {
        super(R.layout.cell_referee_login_time);
        this.mContext = mContext;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        RefereeLoginTimeBean bean = mList.get(position);

        // Row numbers start at 1. position + 1 is added before the string concatenation, so
        // position 0 shows "1" and position 9 shows "10".
        holder.tvRefLoginPosition.setText(position + 1 + "");
        // A missing user name shows placeholder text, while a missing company leaves its cell
        // empty.
        holder.tvRefLoginPsn.setText(bean.UserName == null ? "暂无" : bean.UserName);
        holder.tvRefLoginPCompanyName.setText(bean.CompanyName == null ? "" : bean.CompanyName);
        // loginDay is converted from TimeUtil's FORMAT_YYYY_MM_DD pattern to FORMAT_DATE_YYY_MM_DD
        // for display.
        String side = TimeUtil.formatInterTransformation(bean.loginDay, TimeUtil.FORMAT_YYYY_MM_DD, TimeUtil.FORMAT_DATE_YYY_MM_DD);
        holder.tvRefLoginDay.setText(side);
        holder.tvRefLoginNum.setText(bean.LoginNum != null ? bean.LoginNum : "");
        Log.i("0716", "onBindViewHolder: " + bean.loginDay);

    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvRefLoginPosition;

        TextView tvRefLoginPCompanyName;

        TextView tvRefLoginPsn;

        TextView tvRefLoginDay;

        TextView tvRefLoginNum;

        public ViewHolder(View itemView) {
            super(itemView);
            tvRefLoginPCompanyName = (TextView) itemView.findViewById(R.id.tvRefLoginPCompanyName);
            tvRefLoginPosition = (TextView) itemView.findViewById(R.id.tvRefLoginPosition);
            tvRefLoginPsn = (TextView) itemView.findViewById(R.id.tvRefLoginPsn);
            tvRefLoginDay = (TextView) itemView.findViewById(R.id.tvRefLoginDay);
            tvRefLoginNum = (TextView) itemView.findViewById(R.id.tvRefLoginNum);
        }
    }

}
