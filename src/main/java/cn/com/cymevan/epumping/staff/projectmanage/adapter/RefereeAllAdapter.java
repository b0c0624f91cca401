/*
 * Binds referee statistics rows into cell_referee as RefereeAdapter does, but a positive count
 * navigates to another screen instead of opening a dialog. A person-count click opens
 * RefereePsnListFragment, and a login-count click opens RefereeRegisterFragment. Each fragment
 * gets the row's inviterUserId in a Bundle and fg as its target fragment, and is shown through
 * MainFragmentActivity's shared instance with a LEFT stack animation. Count cells are reset to
 * default styling on each bind before a positive value restyles them.
 */
package cn.com.cymevan.epumping.staff.projectmanage.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType;
import cn.com.cymevan.epumping.staff.projectmanage.RefereePsnListFragment;
import cn.com.cymevan.epumping.staff.projectmanage.RefereeRegisterFragment;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.RefereeListBean;

import com.selvenor.adapter.BaseRecyclerViewAdapter;

public class RefereeAllAdapter extends BaseRecyclerViewAdapter<RefereeListBean, RefereeAllAdapter.ViewHolder> {

    /**
     * Set, with request code 904, as the target fragment of every fragment that a count click
     * opens.
     */
    Fragment fg;

    public RefereeAllAdapter(Fragment fg) {
        super(R.layout.cell_referee);
        this.fg = fg;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        RefereeListBean bean = mList.get(position);

        holder.txt_ref_codename.setText(bean.inviterName == null ? "" : bean.inviterName);

        holder.txt_ref_personNum.setText(bean.inviterNum == null ? "" : bean.inviterNum);
        holder.txt_ref_personNum.setTextColor(holder.personNumColors);
        // Clears only the underline bit from the current paint flags and keeps the rest, e.g.
        // ANTI_ALIAS|UNDERLINE becomes ANTI_ALIAS.
        holder.txt_ref_personNum.getPaint().setFlags(holder.txt_ref_personNum.getPaint().getFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
        holder.txt_ref_personNum.setOnClickListener(null);
        if (bean.inviterNum != null) {
            // Float.parseFloat requires numeric text; a count of zero or below keeps the plain
            // style and gets no listener.
            if (Float.parseFloat(bean.inviterNum) > 0) {
                holder.txt_ref_personNum.setTextColor(Color.BLUE);
                holder.txt_ref_personNum.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                // Styling and listener are reset before this check, so a recycled holder does not
                // keep an earlier row's styling and click target.
                holder.txt_ref_personNum.setOnClickListener(v -> {

                            // Each click creates a new fragment instance that carries the inviter
                            // id under the key "inviterUserId".
                            RefereePsnListFragment refereePsnListFragment = new RefereePsnListFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("inviterUserId", bean.inviterUserId);
                            refereePsnListFragment.setArguments(bundle);
                            refereePsnListFragment.setTargetFragment(fg, 904);
                            MainFragmentActivity.Companion.getInstance().replaceFragment(refereePsnListFragment, StackAnimType.LEFT);

                        }
                );
            }
        }

        holder.txt_ref_personRank.setText(bean.Ranking == null ? "" : bean.Ranking);
        holder.txt_ref_LoginNum.setText(bean.LoginNum == null ? "" : bean.LoginNum);
        holder.txt_ref_LoginNum.setTextColor(holder.loginNumColors);
        // Same bitwise underline clear as the person count, applied to the login count cell.
        holder.txt_ref_LoginNum.getPaint().setFlags(holder.txt_ref_LoginNum.getPaint().getFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
        holder.txt_ref_LoginNum.setOnClickListener(null);
        if (bean.LoginNum != null) {
            if (Float.parseFloat(bean.LoginNum) > 0) {
                holder.txt_ref_LoginNum.setTextColor(Color.BLUE);
                holder.txt_ref_LoginNum.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                holder.txt_ref_LoginNum.setOnClickListener(v -> {

                    // Same navigation as the person count, but opens RefereeRegisterFragment with
                    // the same Bundle key and request code.
                    RefereeRegisterFragment refereeRegisterFragment = new RefereeRegisterFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("inviterUserId", bean.inviterUserId);
                    refereeRegisterFragment.setArguments(bundle);
                    refereeRegisterFragment.setTargetFragment(fg, 904);
                    MainFragmentActivity.Companion.getInstance().replaceFragment(refereeRegisterFragment, StackAnimType.LEFT);


                });
            }
        }

        holder.txt_ref_LoginRank.setText(bean.Ranking1 != null ? bean.Ranking1 : "");

    }

    /**
     * Saves only the default text colors; paint flags are cleared bitwise at bind time rather than
     * restored from a saved value.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView txt_ref_codename;
        TextView txt_ref_personRank;
        TextView txt_ref_personNum;
        TextView txt_ref_LoginNum;
        TextView txt_ref_LoginRank;
        ColorStateList personNumColors;
        ColorStateList loginNumColors;

        public ViewHolder(View itemView) {
            super(itemView);
            txt_ref_codename = itemView.findViewById(R.id.txt_ref_codename);
            txt_ref_personRank = itemView.findViewById(R.id.txt_ref_personRank);
            txt_ref_personNum = itemView.findViewById(R.id.txt_ref_personNum);
            txt_ref_LoginNum = itemView.findViewById(R.id.txt_ref_LoginNum);
            txt_ref_LoginRank = itemView.findViewById(R.id.txt_ref_LoginRank);
            personNumColors = txt_ref_personNum.getTextColors();
            loginNumColors = txt_ref_LoginNum.getTextColors();
        }
    }

}
