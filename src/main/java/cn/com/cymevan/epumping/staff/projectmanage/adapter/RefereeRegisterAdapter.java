/*
 * Binds login statistics rows from RefereeLoginTimeBean items. Each row shows a 1-based position,
 * user name, company, the last login day reformatted for display, and the login count. Null text
 * fields show as empty strings.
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

public class RefereeRegisterAdapter extends BaseRecyclerViewAdapter<RefereeLoginTimeBean, RefereeRegisterAdapter.ViewHolder> {

    Context mContext;

    public RefereeRegisterAdapter(Context mContext) {
        super(R.layout.cell_referee_login_time);
        this.mContext = mContext;
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        RefereeLoginTimeBean bean = mList.get(position);
        // Position is shown 1-based, so index 0 reads "1".
        holder.tvRefLoginPosition.setText((position + 1) + "");
        holder.tvRefLoginPsn.setText(bean.UserName == null ? "" : bean.UserName);
        holder.tvRefLoginPCompanyName.setText(bean.CompanyName == null ? "" : bean.CompanyName);
        // loginDay is converted by TimeUtil.formatInterTransformation from the FORMAT_YYYY_MM_DD
        // pattern to FORMAT_DATE_YYY_MM_DD. Unlike the other fields it gets no null check here, so
        // null handling is left to TimeUtil.
        String date = TimeUtil.formatInterTransformation(bean.loginDay, TimeUtil.FORMAT_YYYY_MM_DD, TimeUtil.FORMAT_DATE_YYY_MM_DD);
        holder.tvRefLoginDay.setText(date);
        holder.tvRefLoginNum.setText(bean.LoginNum != null ? bean.LoginNum : "");
        Log.i("0716", "onBindViewHolder: " + bean.loginDay);

    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvRefLoginPosition; //引荐名次
        TextView tvRefLoginPsn; //引荐人
        TextView tvRefLoginPCompanyName; //引荐人公司

        TextView tvRefLoginDay; //最近登陆
        TextView tvRefLoginNum; //登陆次数


        public ViewHolder(View itemView) {
            super(itemView);
            // Each view is looked up once per holder, so binding only sets text on views already
            // found.
            tvRefLoginPCompanyName = itemView.findViewById(R.id.tvRefLoginPCompanyName);
            tvRefLoginPosition = itemView.findViewById(R.id.tvRefLoginPosition);
            tvRefLoginPsn = itemView.findViewById(R.id.tvRefLoginPsn);
            tvRefLoginDay = itemView.findViewById(R.id.tvRefLoginDay);
            tvRefLoginNum = itemView.findViewById(R.id.tvRefLoginNum);

        }
    }

}
