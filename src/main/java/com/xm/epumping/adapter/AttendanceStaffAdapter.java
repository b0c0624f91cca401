/*
 * Binds working-personnel attendance rows. The row background is chosen from the person's status,
 * codes and hour totals are shown as text, and the name is masked to its first and last character.
 * Tapping a row routes to /app/MainFragmentActivity with the person's code and unmasked name.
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

public class AttendanceStaffAdapter extends BaseRecyclerViewAdapter<WorkingPersonnelBean, AttendanceStaffAdapter.ViewHolder> {


    private Context mContext;


    public AttendanceStaffAdapter(Context context) {
        super(R.layout.tv_cell_attendance_staff);
        mContext = context;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        final WorkingPersonnelBean workingPersonnelBean = mList.get(position);

        // Only statuses 0, 1 and 2 set a background. Any other value leaves whatever background
        // the recycled row already had.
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
        // Shows only the first and last character around "*". An empty name clears the text.
        if (StringUtils.isNotEmpty(workingPersonnelBean.psn_Name)) {

            // For a one-character name, charAt(0) and the last character are the same, so "A" is
            // shown as "A*A".
            StringBuilder proPrincipalName = new StringBuilder();
            proPrincipalName
                    .append(workingPersonnelBean.psn_Name.charAt(0))
                    .append("*")
                    .append(workingPersonnelBean.psn_Name.charAt(workingPersonnelBean.psn_Name.length() - 1));
            holder.txtPsnName.setText(proPrincipalName.toString());
        } else {
            holder.txtPsnName.setText("");
        }
        // The two hour fields are objects rendered with toString(), and Saturation is set as
        // given.
        holder.txtWorkingHoursToday.setText(workingPersonnelBean.psn_WorkingHoursToday.toString());
        holder.txtWorkingHoursMonth.setText(workingPersonnelBean.psn_WorkingHoursMonth.toString());
        holder.txtSaturation.setText(workingPersonnelBean.Saturation);


        // The bundle carries the full psn_Name, not the masked text the row displays. Rows here
        // send RESULT_CODE 201 with the person's code, while the project lists send 202 with a
        // project code.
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
     * Looks up the seven row views once, when the row is inflated. Binding only reads these
     * fields.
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
