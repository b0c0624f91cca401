/*
 * Binds referee ranking rows (name, invitee count, rank) from RefereeListBean items into the
 * cell_referee1 layout. A count above zero is drawn blue and underlined and becomes a link.
 * Tapping it opens RefereeRankPsnListFragment with the row's Phone in its arguments and the
 * constructor's fragment as its target. A null or non-positive count shows a black, non-clickable
 * "0".
 */
package cn.com.cymevan.epumping.staff.projectmanage.adapter;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType;
import cn.com.cymevan.epumping.staff.projectmanage.RefereeRankPsnListFragment;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.RefereeListBean;

import com.selvenor.adapter.BaseRecyclerViewAdapter;

public class RefereeRankAllAdapter extends BaseRecyclerViewAdapter<RefereeListBean, RefereeRankAllAdapter.ViewHolder> {
    /**
     * Set once in the constructor and shared by every row's click handler as the target of the
     * opened invitee list.
     */
    Fragment targetFragment;

    public RefereeRankAllAdapter(Fragment fg) {
        super(R.layout.cell_referee1);

        this.targetFragment = fg;
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final RefereeListBean bean = mList.get(position);
        holder.txt_ref_codename.setText(bean.inviterName == null ? "" : bean.inviterName);

        if (bean.inviterNum != null) {
            // inviterNum is a string parsed as a float, so "2" or "0.5" count as positive while
            // "0" or "-1" fall through to the plain "0". Text that is not a number throws
            // NumberFormatException here.
            if (Float.parseFloat(bean.inviterNum) > 0) {
                holder.txt_ref_personNum.setText(bean.inviterNum == null ? "" : bean.inviterNum);
                holder.txt_ref_personNum.setTextColor(Color.BLUE);
                // Replaces the plain text set just above with an underlined HTML version, so the
                // number looks like a link.
                holder.txt_ref_personNum.setText(Html.fromHtml("<u>" + bean.inviterNum + "<u/>"));
                holder.txt_ref_personNum.setOnClickListener(view -> {
                    RefereeRankPsnListFragment fg = new RefereeRankPsnListFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("Phone", bean.Phone);
                    fg.setArguments(bundle);
                    // Registers this adapter's fragment as the target, with 904 as the request
                    // code.
                    fg.setTargetFragment(targetFragment, 904);
                    MainFragmentActivity.Companion.getInstance().replaceFragment(fg, StackAnimType.LEFT);
                });
            } else {
                // Rows are recycled, so colour, clickability and text are reset here rather than
                // kept from an earlier positive row.
                holder.txt_ref_personNum.setTextColor(Color.BLACK);
                holder.txt_ref_personNum.setClickable(false);
                holder.txt_ref_personNum.setText("0");
            }

        } else {
            holder.txt_ref_personNum.setTextColor(Color.BLACK);
            holder.txt_ref_personNum.setClickable(false);
            holder.txt_ref_personNum.setText("0");
        }


        holder.txt_ref_personRank.setText(bean.Ranking != null ? bean.Ranking : "");

    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView txt_ref_codename;
        TextView txt_ref_personRank;
        TextView txt_ref_personNum;


        public ViewHolder(View itemView) {
            super(itemView);
            txt_ref_codename = itemView.findViewById(R.id.txt_ref_codename);
            txt_ref_personRank = itemView.findViewById(R.id.txt_ref_personRank);
            txt_ref_personNum = itemView.findViewById(R.id.txt_ref_personNum);

        }
    }
}
