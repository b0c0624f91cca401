/*
 * Binds one invitee per row of the referee detail list. Each row shows a 1-based number, the
 * referee name, the invitee's name and phone, a marker for invitees who have not logged in, and
 * the company name. The two flags set in the constructor decide whether the phone shows in full.
 */
package cn.com.cymevan.epumping.staff.projectmanage.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.RefereePsnRankBean;
import cn.com.cymevan.epumping.staff.utils.Util;

import com.selvenor.adapter.BaseRecyclerViewAdapter;

public class RefereeRankPsnAdapter extends BaseRecyclerViewAdapter<RefereePsnRankBean, RefereeRankPsnAdapter.ViewHolder> {

    /**
     * q is stored as mode and n as self; a value of 1 in either one shows phone numbers in full.
     */
    public RefereeRankPsnAdapter(Context mContext, int q, int n) {
        super(R.layout.cell_referee_psn1);
        this.mContext = mContext;
        this.mode = q;
        this.self = n;
    }

    Context mContext;

    private int mode;

    private int self;

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        RefereePsnRankBean bean = mList.get(position);
        // The row number is position plus one, so the first item shows "1".
        holder.tvRefPsnNum.setText((position + 1) + "");
        holder.tvPsn.setText(bean.intName == null ? "" : ("引荐人：" + bean.intName));
        // Trailing spaces separate the name from the phone in the same TextView; a null name
        // leaves only the phone.
        String verifyRed = bean.registName == null ? "" : (bean.registName + "      ");

        String Phone = bean.registPhone == null ? "" : (bean.registPhone);
        String phoneNum;
        // Any other combination, e.g. mode 0 and self 0, passes the phone through
        // Util.noPublicPhoneNumber before display.
        if (mode == 1  || self ==1) {
            phoneNum = Phone;
        } else {
            phoneNum = Util.noPublicPhoneNumber(Phone); // 引荐人、客户电话未公开
        }
        holder.tvRefClient.setText(verifyRed + phoneNum);
        Log.i("888888", "onBindViewHolder: " + mode + "n=" + self + "-----" + bean.isLogin);

        Drawable nav_up = mContext.getResources().getDrawable(R.drawable.littleredstar);
        // isLogin "1" or null clears the drawables, and "0" adds the red star at the right end.
        // Any other value leaves whatever drawables the recycled view already had.
        if (bean.isLogin != null) {
            if (bean.isLogin.equals("1")) {//已登陆
                holder.tvRefClient.setCompoundDrawables(null, null, null, null);
            } else if (bean.isLogin.equals("0")) {
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());//必须设置图片大小，否则不显示
                holder.tvRefClient.setCompoundDrawables(null, null, nav_up, null);
            }
        } else {
            holder.tvRefClient.setCompoundDrawables(null, null, null, null);
        }

        holder.tvRefCompanyName.setText(bean.orgname != null ? bean.orgname : "");

    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvRefPsnNum;
        TextView tvPsn;
        TextView tvRefClient;
        TextView tvRefCompanyName;

        public ViewHolder(View itemView) {
            super(itemView);
            tvRefPsnNum = itemView.findViewById(R.id.tvRefPsnNum);
            tvPsn = itemView.findViewById(R.id.tvPsn);
            tvRefClient = itemView.findViewById(R.id.tvRefClient);
            tvRefCompanyName = itemView.findViewById(R.id.tvRefCompanyName);


        }
    }

}
