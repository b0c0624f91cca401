/*
 * Binds working-personnel rows from the tv_cell_mob_attendance_staff layout. Status picks the row
 * background, and the codes, today's and monthly hours and saturation are written as text. The
 * name is masked before display. A tap routes to /app/MainFragmentActivity with RESULT_CODE 201
 * and the person's code and name.
 */
package com.xm.epumping.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selvenor.adapter.BaseRecyclerViewAdapter;
import com.selvenor.utils.StringUtils;
import com.xm.epumping.R;
import com.xm.epumping.module.bean.WorkingPersonnelBean;

public class AttendanceStaffMobileAdapter extends BaseRecyclerViewAdapter<WorkingPersonnelBean, AttendanceStaffMobileAdapter.ViewHolder> {

    private Context mContext;


    public AttendanceStaffMobileAdapter(Context context) {
        super(R.layout.tv_cell_mob_attendance_staff);
        mContext = context;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        final WorkingPersonnelBean workingPersonnelBean = mList.get(position);

        // Status is matched against 0, 1 and 2 only. Other values set no background, so a recycled
        // row keeps its previous one.
        switch (workingPersonnelBean.psn_Status) {
            case 0:
                holder.bg_adapterView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.tv_bg_blue_gradient));
                break;
            case 1:
                holder.bg_adapterView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.tv_bg_deep_orange_gradient));
                break;
            case 2:
                holder.bg_adapterView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.tv_bg_gray_3_corners));
                break;
        }

        holder.txtPsnCode.setText(workingPersonnelBean.psn_Code);
        holder.txtProCode.setText(workingPersonnelBean.pro_Code);
        // The name is masked to its first and last character. Without a name the row's name text is
        // cleared.
        if (StringUtils.isNotEmpty(workingPersonnelBean.psn_Name)) {

            StringBuilder proPrincipalName = new StringBuilder();
            // For a one-character name, the first and last index are the same, so a name like "A"
            // shows as "A*A".
            proPrincipalName
                    .append(workingPersonnelBean.psn_Name.charAt(0))
                    .append("*")
                    .append(workingPersonnelBean.psn_Name.charAt(workingPersonnelBean.psn_Name.length() - 1));
            holder.txtPsnName.setText(proPrincipalName.toString());
        } else {
            holder.txtPsnName.setText("");
        }
        // Both hour fields are boxed values rendered with toString(). Saturation is passed
        // straight to setText.
        holder.txtWorkingHoursToday.setText(workingPersonnelBean.psn_WorkingHoursToday.toString());
        holder.txtWorkingHoursMonth.setText(workingPersonnelBean.psn_WorkingHoursMonth.toString());
        holder.txtSaturation.setText(workingPersonnelBean.Saturation);


        // PSN_NAME receives the raw psn_Name, so the next screen gets the unmasked value even
        // though the row shows the masked one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("IS_A_ROUTE", true);
                bundle.putInt("RESULT_CODE", 201);
                bundle.putString("PSN_CODE", workingPersonnelBean.psn_Code);
                bundle.putString("PSN_NAME", workingPersonnelBean.psn_Name);
                ARouter.getInstance().build("/app/MainFragmentActivity")
                        .with(bundle)
                        .navigation();
            }
        });
    }


    /**
     * Caches the row's views, found once per inflated row and only read during binding.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private ConstraintLayout bg_adapterView;
        private TextView txtPsnCode;
        private TextView txtProCode;
        private TextView txtPsnName;
        private TextView txtWorkingHoursToday;
        private TextView txtWorkingHoursMonth;
        private TextView txtSaturation;

        ViewHolder(View itemView) {
            super(itemView);
            bg_adapterView = (ConstraintLayout) itemView.findViewById(R.id.bg_adapterView);
            txtPsnCode = (TextView) itemView.findViewById(R.id.txtPsnCode);
            txtProCode = (TextView) itemView.findViewById(R.id.txtProCode);
            txtPsnName = (TextView) itemView.findViewById(R.id.txtPsnName);
            txtWorkingHoursToday = (TextView) itemView.findViewById(R.id.txtWorkingHoursToday);
            txtWorkingHoursMonth = (TextView) itemView.findViewById(R.id.txtWorkingHoursMonth);
            txtSaturation = (TextView) itemView.findViewById(R.id.txtSaturation);
        }
    }
}
