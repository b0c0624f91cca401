/*
 * Binds weekly login ranking rows from RefereeListBean items into the cell_referee layout: referee
 * name, login count and login ranking, with the invitee count view hidden.
 */
package cn.com.cymevan.epumping.staff.projectmanage.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.RefereeListBean;

import com.selvenor.adapter.BaseRecyclerViewAdapter;

public class RefereeWeekAdapter extends BaseRecyclerViewAdapter<RefereeListBean, RefereeWeekAdapter.ViewHolder> {

    public RefereeWeekAdapter() {
        super(R.layout.cell_referee);
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        RefereeListBean bean = mList.get(position);
        holder.txt_ref_codename.setText(bean.inviterName == null ? "" : bean.inviterName);
        // The count view is hidden on every bind, so no row in this list shows the invitee count.
        holder.txt_ref_personNum.setVisibility(View.GONE);

        holder.txt_ref_LoginNum.setText(bean.LoginNum == null ? "" : bean.LoginNum);

        holder.txt_ref_LoginRank.setText(bean.loginRanking != null ? bean.loginRanking :"");

    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView txt_ref_codename;
        TextView txt_ref_personRank;
        TextView txt_ref_personNum;

        TextView txt_ref_LoginNum; //登陆次数
        TextView txt_ref_LoginRank; //登陆排名

        /**
         * All five views are looked up once per holder. Binding touches only the name, the count's
         * visibility, the login count and the login rank.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            txt_ref_codename = itemView.findViewById(R.id.txt_ref_codename);
            txt_ref_personRank = itemView.findViewById(R.id.txt_ref_personRank);
            txt_ref_personNum = itemView.findViewById(R.id.txt_ref_personNum);

            txt_ref_LoginNum = itemView.findViewById(R.id.txt_ref_LoginNum);
            txt_ref_LoginRank = itemView.findViewById(R.id.txt_ref_LoginRank);
        }
    }
}
