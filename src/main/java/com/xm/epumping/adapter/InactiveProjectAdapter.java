/*
 * Binds inactive-project rows: the EpCode, the masked manager name, and a delay badge that reads
 * as delayed by N days in orange or as normal in green. Tapping a row routes to
 * /app/MainFragmentActivity with the EpCode sent as PRO_CODE.
 */
package com.xm.epumping.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selvenor.adapter.BaseRecyclerViewAdapter;
import com.selvenor.utils.StringUtils;
import com.xm.epumping.R;
import com.xm.epumping.module.bean.InactiveProjectBean;

public class InactiveProjectAdapter extends BaseRecyclerViewAdapter<InactiveProjectBean, InactiveProjectAdapter.ViewHolder> {

    private Context mContext;

    public InactiveProjectAdapter(Context context) {
        super(R.layout.tv_cell_inactive_project);
        mContext = context;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(InactiveProjectAdapter.ViewHolder holder, int position) {


        final InactiveProjectBean inactiveProjectBean = mList.get(position);
        // EpCode fills the code field here and is also the value sent as PRO_CODE when the row is
        // tapped.
        holder.txtCode.setText(inactiveProjectBean.EpCode);

        // Masked to first and last character. An empty name clears the field.
        if(StringUtils.isNotEmpty(inactiveProjectBean.pro_ManagerName)){
            // For a one-character name, the first and last character are the same, giving for
            // example "A*A".
            StringBuilder  proManagerName=new StringBuilder();
            proManagerName
                    .append(inactiveProjectBean.pro_ManagerName.charAt(0))
                    .append("*")
                    .append(inactiveProjectBean.pro_ManagerName.charAt(inactiveProjectBean.pro_ManagerName.length()-1));

            holder.txtProManagerName.setText(proManagerName.toString());
        } else {
            holder.txtProManagerName.setText("");
        }

        // Only a DelayDay above zero counts as delayed; zero or a negative value shows the normal
        // badge. The count is printed through intValue(), so 3 gives "延期3天".
        if (inactiveProjectBean.DelayDay > 0) {
            holder.txtDelayDay.setText("延期" + inactiveProjectBean.DelayDay.intValue() + "天");
            holder.txtDelayDay.setTextColor(Color.parseColor("#E8541E"));
            holder.txtDelayDay.setBackground(ContextCompat.getDrawable(mContext, R.drawable.tv_bg_orange_translucent));
        } else {
            holder.txtDelayDay.setText("正常");
            holder.txtDelayDay.setTextColor(Color.parseColor("#10A02F"));
            holder.txtDelayDay.setBackground(ContextCompat.getDrawable(mContext, R.drawable.tv_bg_green_translucent));
        }

        // The listener is reset on each bind so it captures this row's bean, and it sends
        // RESULT_CODE 202 like the other project lists.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("IS_A_ROUTE", true);
                bundle.putInt("RESULT_CODE", 202);
                bundle.putString("PRO_CODE", inactiveProjectBean.EpCode);
                ARouter.getInstance().build("/app/MainFragmentActivity")
                        .with(bundle)
                        .navigation();
            }
        });
    }


    /**
     * The three text views are resolved once per inflated row, from the generic layout ids to the
     * code, manager and delay fields in that order.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView txtCode;
        private TextView txtProManagerName;
        private TextView txtDelayDay;

        ViewHolder(View itemView) {
            super(itemView);

            txtCode = (TextView) itemView.findViewById(R.id.tv_textview24);
            txtProManagerName = (TextView) itemView.findViewById(R.id.tv_textview25);
            txtDelayDay = (TextView) itemView.findViewById(R.id.tv_textview26);
        }
    }
}
