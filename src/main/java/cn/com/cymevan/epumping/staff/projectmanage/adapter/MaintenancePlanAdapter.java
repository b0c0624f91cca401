/*
 * Shows maintenance-plan rows in a RecyclerView and lets a project principal or project manager
 * tick rows for a batch action. A SparseBooleanArray keyed by list position holds the tick state.
 * setList resets it to false, remove shifts it down along with the list, and getSelectList reads
 * it back. Each bind parses the row's execution and confirm status strings into ints, which choose
 * the status text, its color, the row icon and whether a tap on the select area may toggle the
 * tick. Clicks go out through OnItemClickListener, which also hears whether any row is ticked.
 */
package cn.com.cymevan.epumping.staff.projectmanage.adapter;

import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.MaintenanceDescriptioBean;

import com.selvenor.adapter.BaseRecyclerViewAdapter;
import com.selvenor.utils.StringUtils;
import com.selvenor.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MaintenancePlanAdapter extends BaseRecyclerViewAdapter<MaintenanceDescriptioBean, MaintenancePlanAdapter.ViewHolder> {

    /**
     * Tick state per list position; a key that was never put reads as false from get.
     */
    private SparseBooleanArray checkedArrays = new SparseBooleanArray();
    /**
     * Role flags set by the caller decide which rows can be ticked and which icon each row shows;
     * the setters do not notify, so rows already bound keep their old icons until they are
     * rebound.
     */
    private boolean isProPrincipal;
    private boolean isProManager;

    public MaintenancePlanAdapter() {
        super(R.layout.cell_maintenance_plan);
    }

    public void setProPrincipal(boolean proPrincipal) {
        isProPrincipal = proPrincipal;
    }

    public void setProManager(boolean proManager) {
        isProManager = proManager;
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * check receives whether at least one row is ticked; the other callbacks receive the adapter
     * position captured when the row was bound.
     */
    public interface OnItemClickListener {
        void check(boolean isCheck);

        void onItemClick(int i);

        void onItemModify(int position);

        void onItemDelete(int position);
    }


    /**
     * The list must be non-null because its size is read first. Each index from 0 to size-1 gets
     * false, and the listener is told nothing is ticked before the base adapter receives the list.
     */
    @Override
    public void setList(List<? extends MaintenanceDescriptioBean> list) {
        for (int i = 0; i < list.size(); i++) {
            checkedArrays.put(i, false);
        }
        if (onItemClickListener != null) {
            onItemClickListener.check(false);
        }
        super.setList(list);
    }

    /**
     * Removes the row and shifts tick states left: each j from i takes the value at j+1, then the
     * now unused last key is deleted. Example: four rows ticked [F,T,F,T]; remove(1) gives [F,F,T]
     * and key 3 is dropped.
     */
    public void remove(int i) {
        Objects.requireNonNull(this.mList).remove(i);
        for (int j = i; j < mList.size(); j++) {
            checkedArrays.put(j, checkedArrays.get(j + 1));
        }
        checkedArrays.delete(mList.size());
        notifyItemRemoved(i);
        // Positions after the removed row shift down by one; rebinding them refreshes the position
        // each click lambda holds. The check states in checkedArrays shift with them.
        notifyItemRangeChanged(i, mList.size() - i);
    }

    /**
     * Collects ticked rows in list order, giving an empty list when none is ticked; mList must
     * already be set or requireNonNull throws.
     */
    public List<MaintenanceDescriptioBean> getSelectList() {
        List<MaintenanceDescriptioBean> selectList = new ArrayList<>();
        for (int i = 0; i < Objects.requireNonNull(mList).size(); i++) {
            if (checkedArrays.get(i)) {
                selectList.add(mList.get(i));
            }
        }
        return selectList;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }


    /**
     * Maps an (execution status, confirm status) pair to its display text; the confirm status only
     * tells apart rows whose execution status is 0.
     */
    enum ExecutionStatus {
        // 执行状态：0-待执行（未确认）；1-执行中；2-已完成
        EXECUTION_STATUS_AWAIT_UNCONFIRMED(0, 0, "待执行(未确认)"),
        EXECUTION_STATUS_AWAIT_PRO_MANAGER(0, 1, "待项目经理确认"),
        EXECUTION_STATUS_AWAIT_CUSTOMER(0, 2, "待客户确认"),
        EXECUTION_STATUS_AWAIT_VETO(0, 4, "方案否决"),
        EXECUTION_STATUS_AWAIT(0, 5, "方案待定"),
        EXECUTION_STATUS_AWAIT_CONFIRMED(0, 3, "待执行(已确认)"),
        EXECUTION_STATUS_PROGRESS(1, 0, "执行中"),
        EXECUTION_STATUS_COMPLETE(2, 0, "已完成");

        int executionStatus;
        int confirmStatus;
        String text;

        ExecutionStatus(int executionStatus, int confirmStatus, String text) {
            this.executionStatus = executionStatus;
            this.confirmStatus = confirmStatus;
            this.text = text;
        }

        /**
         * A string rejected by StringUtils.isNotEmpty leaves that status at 0; any other string
         * must parse as an int or NumberFormatException is thrown. Once execution is above 0 the
         * confirm status is forced to 0, so ("1","3") matches EXECUTION_STATUS_PROGRESS. A pair
         * with no constant, such as ("0","7") or ("3","0"), yields an empty string.
         */
        public static String getValue(String _executionStatus, String _confirmStatus) {
            int executionStatus = 0;
            int confirmStatus = 0;
            if (StringUtils.isNotEmpty(_executionStatus)) {
                executionStatus = Integer.parseInt(_executionStatus);
            }
            if (StringUtils.isNotEmpty(_confirmStatus)) {
                confirmStatus = Integer.parseInt(_confirmStatus);
            }

            if (executionStatus > 0) {
                confirmStatus = 0;
            }
            for (ExecutionStatus item : ExecutionStatus.values()) {
                if (item.executionStatus == executionStatus && item.confirmStatus == confirmStatus) {
                    return item.text;
                }
            }
            return "";
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final int i = position;
        // Binding before setList throws here through requireNonNull.
        MaintenanceDescriptioBean maintenanceDescription = Objects.requireNonNull(mList).get(position);
        int executionStatus = 0;
        int confirmStatus = 0;
        if (StringUtils.isNotEmpty(maintenanceDescription.getExecutionStatus())) {
            executionStatus = Integer.parseInt(maintenanceDescription.getExecutionStatus());
        }
        if (StringUtils.isNotEmpty(maintenanceDescription.getConfirmStatus())) {
            confirmStatus = Integer.parseInt(maintenanceDescription.getConfirmStatus());
        }

        // 是否勾选状态
        holder.imageCheck.setImageResource(checkedArrays.get(i) ? R.mipmap.ic_checkbox_check : R.mipmap.ic_checkbox_unchecked);
        // Final copies let the select lambda test the status as it was when the row was bound.
        final int finalExecutionStatus = executionStatus;
        final int finalConfirmStatus = confirmStatus;
        // 选择勾选
        holder.selectLayout.setOnClickListener(v -> {
            // Users with neither role cannot tick any row.
            if (!(isProPrincipal || isProManager)) {
                return;
            }
            // Since && binds tighter than ||, this reads exec != 0 || (confirm != 0 && confirm !=
            // 4): a principal without the manager role can tick only rows with execution 0 and
            // confirm 0 or 4, so confirm 3 returns here.
            if (isProPrincipal && !isProManager && (finalExecutionStatus != 0 || finalConfirmStatus != 0 && finalConfirmStatus != 4)) {
                return;
            }
            // The manager can also check rows waiting for manager confirmation (confirm status 1).
            // A user with both roles gets the manager's test, so status 1 is allowed for them.
            if (isProManager && (finalExecutionStatus != 0 || finalConfirmStatus != 0 && finalConfirmStatus != 1 && finalConfirmStatus != 4)) {
                return;
            }
            // Flips this position's tick and rebinds only this row, so its icon updates.
            checkedArrays.put(i, !checkedArrays.get(i));
            notifyItemChanged(i);
            if (onItemClickListener != null) {
                // Scans every stored key for a true value, so the listener hears true while any
                // row is ticked and false after the last one is cleared.
                boolean isCheck = false;
                for (int j = 0; j < checkedArrays.size(); j++) {
                    if (checkedArrays.get(j)) {
                        isCheck = true;
                        break;
                    }
                }
                onItemClickListener.check(isCheck);
            }
        });

        // A tap elsewhere on the row goes to onItemClick whatever the role or status.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(i);
            }
        });

        // A repair plan of "0" shows the first label and any other value shows the second;
        // getRepairPlan must not return null, or equals throws.
        holder.fangan.setText(maintenanceDescription.getRepairPlan().equals("0") ? "更换" : "修复");
        holder.txtSource.setText(maintenanceDescription.getSource());
        holder.txtPartName.setText(maintenanceDescription.getDescription());
        holder.txtRepairPlanContent.setText(maintenanceDescription.getRepairPlanContent());
        // 文字状态颜色实现
        if (executionStatus == 0 && (confirmStatus == 1 || confirmStatus == 2 || confirmStatus == 5)) {
            // Confirm 1, 2 or 5 with execution 0 use the orgine color, confirm 4 a fixed red,
            // execution 2 gray_text, and every other case, including in-progress and
            // confirmed-awaiting rows, work_green.
            holder.txtExecutionStatus.setTextColor(ContextCompat.getColor(MainFragmentActivity.Companion.getInstance(), R.color.orgine));
        } else if (executionStatus == 0 && confirmStatus == 4) {
            holder.txtExecutionStatus.setTextColor(Color.parseColor("#D32F2F"));
        } else if (executionStatus == 2) {
            holder.txtExecutionStatus.setTextColor(ContextCompat.getColor(MainFragmentActivity.Companion.getInstance(), R.color.gray_text));
        } else {
            holder.txtExecutionStatus.setTextColor(ContextCompat.getColor(MainFragmentActivity.Companion.getInstance(), R.color.work_green));
        }
        // 图片状态实现
        if (executionStatus == 0 && confirmStatus == 0) {
            // Icon precedence: with both statuses 0, a role holder sees a tickable box (ic_o_gray1
            // when unticked) and others see ic_working. Confirm 2 or 5 show ic_que2, and confirm 3
            // or execution 1 show ic_working. Confirm 1 shows a tickable box to a manager and
            // ic_que2 to a principal. Execution 2 shows ic_finish3. Anything left, such as confirm
            // 4, falls to the tickable box. This overrides the icon set earlier in the bind.
            if (executionStatus == 0 && confirmStatus == 0 && (isProManager || isProPrincipal)) {
                holder.imageCheck.setImageResource(checkedArrays.get(i) ? R.mipmap.ic_checkbox_check : R.mipmap.ic_o_gray1);
            } else {
                holder.imageCheck.setImageResource(R.mipmap.ic_working);
            }
        } else if (executionStatus == 0 && (confirmStatus == 2 || confirmStatus == 5)) {
            holder.imageCheck.setImageResource(R.mipmap.ic_que2);
        } else if ((executionStatus == 0 && confirmStatus == 3) || executionStatus == 1) {
            holder.imageCheck.setImageResource(R.mipmap.ic_working);
        } else if (isProManager && executionStatus == 0 && confirmStatus == 1) {
            holder.imageCheck.setImageResource(checkedArrays.get(i) ? R.mipmap.ic_checkbox_check : R.mipmap.ic_o_gray1);
        } else if (isProPrincipal && executionStatus == 0 && confirmStatus == 1) {
            holder.imageCheck.setImageResource(R.mipmap.ic_que2);
        } else if (executionStatus == 2) {
            holder.imageCheck.setImageResource(R.mipmap.ic_finish3);
        } else {
            holder.imageCheck.setImageResource(checkedArrays.get(i) ? R.mipmap.ic_checkbox_check : R.mipmap.ic_o_gray1);
        }

        // The confirmation line needs both a date and a confirmer. TimeUtil converts the date from
        // FORMAT_YYYY_MM_DD_T_HH_MM_SS to FORMAT_DATE_YY_M_D_HH_MM.
        if (StringUtils.isNotEmpty(maintenanceDescription.getConfirmDate()) && StringUtils.isNotEmpty(maintenanceDescription.getConfirmBy())) {
            holder.txtSchemeAffirm.setText("方案确认:" + maintenanceDescription.getConfirmBy() + " " + TimeUtil.formatInterTransformation(maintenanceDescription.getConfirmDate(), TimeUtil.FORMAT_YYYY_MM_DD_T_HH_MM_SS, TimeUtil.FORMAT_DATE_YY_M_D_HH_MM));
        } else {
            holder.txtSchemeAffirm.setText("");
        }
        // The text comes from the raw strings through getValue, so a nonzero execution status
        // ignores the confirm status for the label.
        holder.txtExecutionStatus.setText(ExecutionStatus.getValue(maintenanceDescription.getExecutionStatus(), maintenanceDescription.getConfirmStatus()));
        // The remark and completion fields are only set for statuses 1 and 2 and are cleared
        // otherwise, since a holder is rebound when the item at its position changes.
        holder.txtRemark.setText("");
        holder.txtProductionName.setText("");
        holder.txtTime.setText("");
        // Execution 1 shows the remark; execution 2 shows the completion confirmer and the
        // completion date.
        if (StringUtils.isNotEmpty(maintenanceDescription.getExecutionStatus())) {
            if (Integer.parseInt(maintenanceDescription.getExecutionStatus()) == 1) {
                holder.txtRemark.setText(maintenanceDescription.getRemark());
            } else if (Integer.parseInt(maintenanceDescription.getExecutionStatus()) == 2) {
                holder.txtProductionName.setText("完工确认:" + maintenanceDescription.getProductionName());
                holder.txtTime.setText(maintenanceDescription.getCompletionDate());
            }
        }
        // Edit and delete forward the bound position with no role or status check.
        holder.textViewEdit.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemModify(i);
            }
        });

        holder.textViewDelete.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemDelete(i);
            }
        });
    }


    /**
     * Returning the position as the view type gives each position its own holder pool, so a holder
     * is only ever rebound to the row at the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView fangan;
        ConstraintLayout statusLayout;
        LinearLayout selectLayout;
        ImageView imageCheck;
        TextView txtSource;             //来源
        TextView txtPartName;           //部件名称
        TextView txtRepairPlanContent;  //方案
        TextView txtProductionName;     //完工确认
        TextView txtExecutionStatus;    //执行状态
        TextView txtRemark;             //备注
        TextView txtTime;               //完工时间
        TextView textViewEdit;          //编辑
        TextView textViewDelete;        //删除
        TextView txtSchemeAffirm;       //方案确认

        public ViewHolder(View itemView) {
            super(itemView);
            fangan = itemView.findViewById(R.id.fangan);
            statusLayout = itemView.findViewById(R.id.statusLayout);
            selectLayout = itemView.findViewById(R.id.selectLayout);
            imageCheck = itemView.findViewById(R.id.imageCheck);
            txtSource = itemView.findViewById(R.id.txtSource);
            txtPartName = itemView.findViewById(R.id.txtPartName);
            txtRepairPlanContent = itemView.findViewById(R.id.txtRepairPlanContent);
            txtProductionName = itemView.findViewById(R.id.txtProductionName);
            txtExecutionStatus = itemView.findViewById(R.id.txtExecutionStatus);
            txtRemark = itemView.findViewById(R.id.txtRemark);
            txtTime = itemView.findViewById(R.id.txtTime);
            textViewEdit = itemView.findViewById(R.id.textViewEdit);
            textViewDelete = itemView.findViewById(R.id.textViewDelete);
            txtSchemeAffirm = itemView.findViewById(R.id.txtSchemeAffirm);
        }
    }
}
