/*
 * Binds RefereePsnRankBean rows into cell_referee_psn1. Each row shows a row number, organisation
 * name, labelled inviter name and a client line built from the registered name and phone. A star
 * drawable at the right end of the client line follows the isLogin flag.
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

import com.selvenor.adapter.BaseRecyclerViewAdapter;

public class RefereePsnLayAdapter1 extends BaseRecyclerViewAdapter<RefereePsnRankBean, RefereePsnLayAdapter1.ViewHolder> {

    Context mContext;

    public RefereePsnLayAdapter1(Context mContext) {
        super(R.layout.cell_referee_psn1);
        this.mContext = mContext;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        RefereePsnRankBean bean = mList.get(position);

        holder.tvRefPsnNum.setText(position + 1 + "");
        holder.tvRefCompanyName.setText(bean.orgname == null ? "" : bean.orgname);
        // The inviter name gets a fixed label prefix; a null name leaves the cell empty, without
        // the label.
        holder.tvRefPsnName.setText(bean.intName == null ? "" : "引荐人：" + bean.intName);
        // The client text is the registered name, six spaces, then the phone. Name "A" and phone
        // "123" give "A      123"; a null name gives just "123"; both null give "".
        String m = bean.registName == null ? "" : bean.registName + "      ";
        if (bean.registPhone != null) {
            m += (bean.registPhone);
        }
        holder.tvClient.setText(m);

        Log.i("888888", "onBindViewHolder: " + position + "-----" + bean.isLogin);
        // Loaded on every bind, but attached only when isLogin is "0".
        Drawable drawable = mContext.getResources().getDrawable(R.drawable.littleredstar);
        // isLogin "1" or null clears the right-hand drawable and "0" shows the star. Any other
        // string takes neither branch and leaves the drawables as they were.
        if (bean.isLogin != null) {
            if (bean.isLogin.equals("1")) {

                holder.tvClient.setCompoundDrawables(null, null, null, null);

            } else if (bean.isLogin.equals("0")) {

                // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set
                // to its minimum size first; without them it has no size to draw at.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(),//drawalbe的宽
                        drawable.getMinimumHeight());
                holder.tvClient.setCompoundDrawables(null, null, drawable, null);
            }
        } else {

            holder.tvClient.setCompoundDrawables(null, null, null, null);

        }


    }

    /**
     * tvRefPsnName and tvClient are looked up under the ids tvPsn and tvRefClient, which differ
     * from the field names.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvRefPsnNum;

        TextView tvRefPsnName;

        TextView tvClient;

        TextView tvRefCompanyName;

        public ViewHolder(View itemView) {
            super(itemView);
            tvRefPsnNum = itemView.findViewById(R.id.tvRefPsnNum);
            tvRefPsnName = itemView.findViewById(R.id.tvPsn);
            tvClient = itemView.findViewById(R.id.tvRefClient);
            tvRefCompanyName = itemView.findViewById(R.id.tvRefCompanyName);
        }
    }

}
