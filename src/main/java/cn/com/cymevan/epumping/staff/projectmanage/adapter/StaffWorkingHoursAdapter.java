/*
 * Lists employees' working hours on a work order, with name, actual hours, a state label and an
 * optional difference column. Tapping a row opens the progress details for that row's work order.
 * The difference column's visibility is read from one adapter-wide flag at bind time, so every row
 * follows the same setting. Binding reads each bean from the base adapter's list.
 */
package cn.com.cymevan.epumping.staff.projectmanage.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.StaffWorkingHoursBean;
import cn.com.cymevan.epumping.staff.projectmanage.common.enums.ProcessStateEnum;
import cn.com.cymevan.epumping.staff.workrecord.ProgressDetailsFragment;

import com.selvenor.adapter.BaseRecyclerAdapter;
import com.selvenor.utils.StringUtils;

/**
 * 员工工时
 */

public class StaffWorkingHoursAdapter extends BaseRecyclerAdapter<StaffWorkingHoursBean, StaffWorkingHoursAdapter.ViewHolder> {
    /**
     * Adapter-wide switch for the difference column; rows already bound keep their old visibility
     * until they are bound again.
     */
    private boolean isShowDifferWorkingHours;
    private Context mContext;

    public void setShowDifferWorkingHours(boolean showDifferWorkingHours) {
        isShowDifferWorkingHours = showDifferWorkingHours;
    }

    public StaffWorkingHoursAdapter(Context context) {
        // The context must be a MainFragmentActivity, because the tap handler casts it to open the
        // details screen.
        mContext = context;
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public Context getContext() {
        return mContext;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        int item = position;
        final StaffWorkingHoursBean itemBean = mList.get(item);
        // StringUtils.isNotEmpty treats both null and "" as empty, so either shows as blank text.
        holder.txtPsnName.setText(StringUtils.isNotEmpty(itemBean.psnName) ? itemBean.psnName : "");
        holder.txtWorkHours.setText(StringUtils.isNotEmpty(itemBean.actualWorkingHours) ? itemBean.actualWorkingHours : "");
        // The state text must be an integer code, which ProcessStateEnum.getValue turns into a
        // label; a non-numeric state makes Integer.parseInt throw NumberFormatException during
        // binding.
        holder.txtState.setText(StringUtils.isNotEmpty(itemBean.state) ? ProcessStateEnum.getValue(Integer.parseInt(itemBean.state)) : "");
        // Visibility is set on every bind because rows are reused; skipping it would let a
        // recycled row keep the other setting.
        holder.txtDifferWorkHours.setVisibility(isShowDifferWorkingHours ? View.VISIBLE : View.GONE);
        // The text is set even when the column is hidden, so turning the flag on later only needs
        // a rebind.
        holder.txtDifferWorkHours.setText(StringUtils.isNotEmpty(itemBean.differWorkHours) ? itemBean.differWorkHours : "");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("CRCode", itemBean.workOrdId);//施工单编号
                // The details screen receives the employee's name along with fixed markers "1" and
                // "fromTime" under the keys below.
                bundle.putString("new_staff", itemBean.psnName);
                bundle.putString("news", "1");
                bundle.putString("news_stop", "fromTime");
                ProgressDetailsFragment progressDetailsFragment = new ProgressDetailsFragment();
                progressDetailsFragment.setArguments(bundle);
                ((MainFragmentActivity) mContext).replaceFragment(progressDetailsFragment,
                        StackAnimType.LEFT);
            }
        });
    }

    @Override
    public int getLayoutID() {
        // Layout inflated for each row; it must contain the four ids that the ViewHolder looks up.
        return R.layout.cell_staff_work_hours;
    }

    /**
     * A non-static inner class, so each holder keeps a reference to the adapter.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtPsnName;
        TextView txtWorkHours;
        TextView txtState;
        TextView txtDifferWorkHours;

        public ViewHolder(View itemView) {
            super(itemView);
            txtPsnName = (TextView) itemView.findViewById(R.id.txtPsnName);
            txtWorkHours = (TextView) itemView.findViewById(R.id.txtWorkHours);
            txtState = (TextView) itemView.findViewById(R.id.txtState);
            txtDifferWorkHours = (TextView) itemView.findViewById(R.id.txtDifferWorkHours);
        }
    }
}
