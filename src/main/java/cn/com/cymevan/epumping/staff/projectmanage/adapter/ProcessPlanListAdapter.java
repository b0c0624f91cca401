/*
 * Shows a project's construction process steps in a RecyclerView, one row per ProcessBean2, plus
 * an empty-state row with only an add button when there are no steps. Each row shows the step
 * type, a date, the foreman, worker names and finished versus planned hours, with buttons to
 * insert a step, delete one, or open one in AddProcedureFragment. Edits are refused when the
 * project status is 3 or when the current user is not the principal given at construction. The
 * adapter keeps mList, a position-to-ID map (sparse) and a sort flag in step with each other.
 * targetFragment must be set before any click, because navigation and HTTP loading both use it.
 */
package cn.com.cymevan.epumping.staff.projectmanage.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment2;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType;
import cn.com.cymevan.epumping.staff.projectmanage.AddProcedureFragment;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.ProcessBean2;
import cn.com.cymevan.epumping.staff.projectmanage.common.enums.WorkStepEnum2;
import cn.com.cymevan.epumping.staff.projectmanage.common.request.RecordSortRequest;
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback;

import com.selvenor.adapter.BaseEmptyRecyclerAdapter;
import com.selvenor.domain.response.HttpResponse;
import com.selvenor.inter.ItemTouchHelperAdapter;
import com.selvenor.utils.AppUtils;
import com.selvenor.utils.GsonUtils;
import com.selvenor.utils.StringUtils;
import com.selvenor.utils.TimeUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 施工计划
 */

public class ProcessPlanListAdapter extends BaseEmptyRecyclerAdapter<ProcessBean2, ProcessPlanListAdapter.ViewHolder> implements ItemTouchHelperAdapter {

    /**
     * Project-wide values captured once by the constructor and copied into every Bundle or request
     * built by the click handlers.
     */
    private String proCode;
    private String typeCod;
    private String status;
    private String proPrincipalCode;
    /**
     * Held as text and compared with the literal "0.0" in the empty-row add handler, so a value
     * such as "0" does not count as zero.
     */
    private String timelimt;
    /**
     * Maps each row index to its item's ID. It is rebuilt in full whenever the order can change,
     * so key i always matches mList index i; getSparse hands out this same instance.
     */
    private SparseArray<String> sparse = new SparseArray<>();
    /**
     * Used as the target fragment of each opened AddProcedureFragment, and its showLoading() is
     * passed to the HTTP callbacks, so it must not be null when a row is clicked or deleted.
     */
    private BaseFragment2 targetFragment;
    /**
     * Starts as NEED_NOT_SORT and becomes REORDER after a drag, so callers can read getSortEnum()
     * to tell whether the order was changed.
     */
    private SortEnum sortEnum = SortEnum.NEED_NOT_SORT;
    private Context mContext;

    /**
     * status must be empty or an integer string, because the handlers parse it with
     * Integer.parseInt. mContext is cast to MainFragmentActivity for navigation, so it must be
     * that activity.
     */
    public ProcessPlanListAdapter(Context mContext, String proCode, String typeCod, String proPrincipalCode, String status, String timelimt) {

        this.mContext = mContext;
        this.proCode = proCode;
        this.typeCod = typeCod;
        this.proPrincipalCode = proPrincipalCode;
        this.status = status;
        this.timelimt = timelimt;
    }

    public void setTimeLimt(String timelimt) {
        this.timelimt = timelimt;
    }

    @Override
    public void setList(List<ProcessBean2> list) {
        // The superclass stores the list first, then sparse is rebuilt from it. For IDs A, B, C
        // this gives 0→A, 1→B, 2→C. A null list would fail at size().
        super.setList(list);
        sparse.clear();
        for (int i = 0; i < list.size(); i++) {
            sparse.put(i, list.get(i).ID);
        }
    }

    public SparseArray<String> getSparse() {
        return sparse;
    }

    public void setTargetFragment(BaseFragment2 targetFragment) {
        this.targetFragment = targetFragment;
    }

    @Override
    public int getLayoutID() {
        return R.layout.cell_process_plan;
    }

    public void setSortEnum(SortEnum sortEnum) {
        this.sortEnum = sortEnum;
    }

    public SortEnum getSortEnum() {
        return sortEnum;
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getEmptyLayoutID() {
        return R.layout.cell_process_empty;
    }

    @Override
    public RecyclerView.ViewHolder getEmptyViewHolder(View view) {
        return new EmptyViewHolder(view);
    }

    @Override
    public void onBindEmptyViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The empty row gets the same edit guards as the add button on normal rows, plus an
        // hour-limit check that only applies here.
        if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder holder1 = (EmptyViewHolder) holder;
            holder1.imgAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // A status of 3 blocks every edit with the "project delivered" toast. This
                    // check runs before the principal check, so a delivered project reports that
                    // reason first.
                    if (StringUtils.isNotEmpty(status) && Integer.parseInt(status) == 3){
                        AppUtils.showToast(mContext, "项目已交付，不能操作");
                        return;
                    }
                    // The zero hour-limit check applies only to type codes "001" and "002". Other
                    // types may add steps even when the limit is "0.0".
                    if (timelimt.equals("0.0")) {
                        if (typeCod.equals("001") || typeCod.equals("002")) {
                            AppUtils.showToast(mContext, "工时限额为零，请车间主任调整后再试");
                            return;
                        }
                    }

                    if (!proPrincipalCode.equalsIgnoreCase(Constants.USER.getcPsn_Num())) {
                        AppUtils.showToast(mContext, "不是施工负责人，不能操作");
                        return;
                    }

                    Bundle bundle = new Bundle();
                    bundle.putString("pro_Type", typeCod);
                    bundle.putString("pro_Code", proCode);
                    bundle.putBoolean("isOperate", proPrincipalCode.equalsIgnoreCase(Constants.USER.getcPsn_Num()));
                    // The empty row's own adapter position is sent as the insertion position of
                    // the new step.
                    bundle.putInt("position", position);

                    AddProcedureFragment fragment = new AddProcedureFragment();
                    fragment.setArguments(bundle);
                    fragment.setTargetFragment(targetFragment, 0);
                    ((MainFragmentActivity) mContext).replaceFragment(fragment, StackAnimType.LEFT);
                }
            });
        }
    }

    @Override
    public void onBindItemViewHolder(final ViewHolder holder, final int position) {
        // isNotBlank guards against a null or empty mList; a missing item leaves the row unbound.
        final ProcessBean2 item = StringUtils.isNotBlank(mList) ? mList.get(position) : null;
        if (item == null) return;

        //状态变色
        if (StringUtils.isNotEmpty(item.Status) && Integer.parseInt(item.Status) == 0) {
            holder.constraintLayout.setBackgroundColor(Color.parseColor("#00000000"));
        } else if (StringUtils.isNotEmpty(item.Status) && Integer.parseInt(item.Status) == 1) {
            holder.constraintLayout.setBackgroundColor(Color.parseColor("#E3F0DA"));
        } else if (StringUtils.isNotEmpty(item.Status) && (Integer.parseInt(item.Status) == 2 || Integer.parseInt(item.Status) == 3)) {
            holder.constraintLayout.setBackgroundColor(Color.parseColor("#EDEDED"));
        }

        //类型名称
        if (StringUtils.isNotEmpty(item.Process_CID) && Integer.parseInt(item.Process_CID) != -1 && Integer.parseInt(item.Process_CID) != 0) {
            holder.txtPsnName.setText(WorkStepEnum2.cIdToValue(Integer.parseInt(item.Process_CID)) + "  " + WorkStepEnum2.pIdToValue(Integer.parseInt(item.Process_PID)));
        } else {
            if (StringUtils.isNotEmpty(item.Process_PID))
                holder.txtPsnName.setText(WorkStepEnum2.pIdToValue(Integer.parseInt(item.Process_PID)));
        }

        //执行时间
        if (StringUtils.isNotEmpty(item.Actual_StartTime)) {
            holder.txtTime.setText(TimeUtil.formatInterTransformation(item.Actual_StartTime, TimeUtil.FORMAT_YYYY_MM_DD_T_HH_MM_SS, TimeUtil.FORMAT_YYYY_MM_DD));
        } else if (StringUtils.isNotEmpty(item.plan_StartTime)) {
            holder.txtTime.setText(TimeUtil.formatInterTransformation(item.plan_StartTime, TimeUtil.FORMAT_YYYY_MM_DD_T_HH_MM_SS, TimeUtil.FORMAT_YYYY_MM_DD));
        } else {
            holder.txtTime.setText(TimeUtil.currentTime(TimeUtil.FORMAT_YYYY_MM_DD));
        }

        //负责人姓名
        holder.txtForeman.setText(item.Foreman);

        //工序人员：以;分隔，每项以,分隔，第三段为姓名
        String[] array = null;
        // Example: "x,y,Zhang;u,v,Li" splits into two entries whose third fields give "Zhang Li ".
        // Entries with fewer than three comma fields are skipped.
        if (StringUtils.isNotEmpty(item.PsnLst)) {
            array = item.PsnLst.split(";");
        }

        StringBuilder builder = new StringBuilder();
        if (StringUtils.isNotBlank((Object) array)) {
            for (String s : array) {
                String[] p = s.split(",");
                if (p.length >= 3)
                    builder.append(p[2] + " ");
            }
        }
        holder.txtPsnLst.setText(builder.toString());

        //完成工时 -- plan时间
        if (StringUtils.isNotEmpty(item.Finsh_WorkingHours) && StringUtils.isNotEmpty(item.plan_WorkingHours) && Float.parseFloat(item.Finsh_WorkingHours) > Float.parseFloat(item.plan_WorkingHours)) {
            holder.txtFinishWorkHours.setTextColor(Color.parseColor("#E36E58"));
        } else {
            holder.txtFinishWorkHours.setTextColor(Color.parseColor("#838B7E"));
        }
        // Each hour text is written only when its value is non-empty, with an "h" suffix.
        if (StringUtils.isNotEmpty(item.Finsh_WorkingHours)) {
            holder.txtFinishWorkHours.setText(item.Finsh_WorkingHours + "h");
        }
        if (StringUtils.isNotEmpty(item.plan_WorkingHours)) {
            holder.txtPlanWorkHours.setText(item.plan_WorkingHours + "h");
        }

        holder.imgAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (StringUtils.isNotEmpty(status) && Integer.parseInt(status) == 3){
                    AppUtils.showToast(mContext, "项目已交付，不能操作");
                    return;
                }

                if (!proPrincipalCode.equalsIgnoreCase(Constants.USER.getcPsn_Num())) {
                    AppUtils.showToast(mContext, "不是施工负责人，不能操作");
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putString("pro_Type", typeCod);
                bundle.putString("pro_Code", proCode);
                bundle.putBoolean("isOperate", proPrincipalCode.equalsIgnoreCase(Constants.USER.getcPsn_Num()));
                // The new step goes after this row. Row 2 sends position 3, because the adapter
                // position is read at click time and then incremented.
                bundle.putInt("position", holder.getAdapterPosition() + 1);

                AddProcedureFragment fragment = new AddProcedureFragment();
                fragment.setTargetFragment(targetFragment, 0);
                fragment.setArguments(bundle);
                ((MainFragmentActivity) mContext).replaceFragment(fragment, StackAnimType.LEFT);
            }
        });

        holder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StringUtils.isNotEmpty(status) && Integer.parseInt(status) == 3){
                    AppUtils.showToast(mContext, "项目已交付，不能操作");
                    return;
                }
                if (!proPrincipalCode.equalsIgnoreCase(Constants.USER.getcPsn_Num())) {
                    AppUtils.showToast(mContext, "不是施工负责人，不能操作");
                    return;
                }

                // NO_POSITION means the row is detached or being rebound, so the delete is ignored
                // rather than using a stale index.
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) return;
                deleteProcessList(adapterPosition);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("pro_Type", typeCod);
                bundle.putString("pro_Code", proCode);
                bundle.putBoolean("isOperate", proPrincipalCode.equalsIgnoreCase(Constants.USER.getcPsn_Num()));
                // Opens the row for viewing or editing, and passes a clone of the item instead of
                // the list's own object.
                bundle.putSerializable("ProcessBean", (Serializable) item.clone());

                AddProcedureFragment fragment = new AddProcedureFragment();
                fragment.setTargetFragment(targetFragment, 0);
                fragment.setArguments(bundle);
                ((MainFragmentActivity) mContext).replaceFragment(fragment, StackAnimType.LEFT);
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout constraintLayout;
        TextView txtPsnName;
        TextView txtTime;
        TextView txtForeman;
        ImageView imgAdd;
        ImageView imgDelete;
        TextView txtPsnLst;
        TextView txtFinishWorkHours;
        TextView txtPlanWorkHours;

        public ViewHolder(View itemView) {
            super(itemView);
            // This id comes from the library's R class, while every other view id comes from the
            // app's R.
            constraintLayout = itemView.findViewById(com.selvenor.R.id.constraintLayout);
            txtPsnName = itemView.findViewById(R.id.txtPsnName);
            txtTime = itemView.findViewById(R.id.txtTime);
            txtForeman = itemView.findViewById(R.id.txtForeman);
            txtPsnLst = itemView.findViewById(R.id.txtPsnLst);
            txtFinishWorkHours = itemView.findViewById(R.id.txtFinshWorkHours);
            txtPlanWorkHours = itemView.findViewById(R.id.txtPlanWorkHours);
            imgAdd = itemView.findViewById(R.id.imgAdd);
            imgDelete = itemView.findViewById(R.id.imgDelete);
        }
    }

    /**
     * Holder for the empty-state layout, which exposes only the add button.
     */
    class EmptyViewHolder extends RecyclerView.ViewHolder {
        ImageView imgAdd;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            imgAdd = itemView.findViewById(R.id.imgAdd);
        }
    }

    /**
     * 拖拽排序完成后记录
     */
    private void recordSort(List<ProcessBean2> list, int fromPosition, int toPosition) {
        // Rebuilds sparse and one RecordSortRequest per item with a 1-based order. For items [A,
        // B] it sends (A,"1"), (B,"2").
        sparse.clear();
        sortEnum = SortEnum.REORDER;
        List<RecordSortRequest> request = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            sparse.put(i, list.get(i).ID);

            int j = i + 1; // 顺序默认下标从0开始，相应的都+1
            request.add(new RecordSortRequest(list.get(i).ID, j + ""));
        }
        // The order is posted as a single "json" parameter. The swap and move notification happen
        // only inside the success callback.
        String url = APIConstants.WORKING_HOURS_HOST + "RecordSort";
        RequestParams params = new RequestParams(url);
        params.addParameter("json", GsonUtils.toJsonString(request));
        x.http().post(params, new HttpResponseCallback<HttpResponse>(mContext, targetFragment.showLoading()) {
            @Override
            public void onResponse(HttpResponse result) {
                Collections.swap(mList, fromPosition, toPosition);
                notifyItemMoved(fromPosition, toPosition);
            }
        });
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Runs once for each step of a drag and applies the same delivered-project and principal
        // guards as the buttons.
        if (StringUtils.isNotEmpty(status) && Integer.parseInt(status) == 3){
            AppUtils.showToast(mContext, "项目已交付，不能操作");
            return;
        }
        if (!proPrincipalCode.equalsIgnoreCase(Constants.USER.getcPsn_Num())) {
            AppUtils.showToast(mContext, "不是施工负责人，不能操作");
            return;
        }
        // Swapping exchanges only the two given entries, so each drag step moves the row by one
        // place. Example: from 1 to 2 swaps items 1 and 2. sparse is then rebuilt from the new
        // mList order.
        sortEnum = SortEnum.REORDER;
        sparse.clear();
        Collections.swap(mList, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        for (int i = 0; i < mList.size(); i++) {
            sparse.put(i, mList.get(i).ID);
        }
    }

    /**
     * 删除
     */
    private void deleteProcessList(final int position) {
        // Asks for confirmation first; the negative button only closes the dialog. On confirm, the
        // token, project code and the row's ListCode are posted.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setIcon(R.drawable.gantanhao);
        builder.setTitle("确认删除该工序吗?");
        builder.setMessage("删除后将无法撤销 !\n只有施工负责人可以删除! ");
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                String url = APIConstants.WORKING_HOURS_HOST + "DeleteProcessList";
                RequestParams params = new RequestParams(url);
                params.addParameter("token", Constants.USER.getToken());
                params.addParameter("pro_Code", proCode);
                // position was captured when the delete was clicked. The item at that index is
                // read at confirm time.
                params.addParameter("ListCode", mList.get(position).ListCode);
                x.http().post(params, new HttpResponseCallback<HttpResponse>(mContext, targetFragment.showLoading()) {
                    @Override
                    public void onResponse(HttpResponse result) {
                        // The row is removed locally only after the server responds through
                        // onResponse.
                        mList.remove(position);
                        notifyItemRemoved(position);
                        // Rebinds every row after the removed one so their stored positions stay
                        // correct. Removing index 1 from 5 items leaves 4, so 3 rows are rebound
                        // starting at index 1.
                        notifyItemRangeChanged(position, mList.size() - position);
                    }
                });
            }
        });
        builder.show();
    }

    /**
     * Two-state flag, read through getSortEnum, that reports whether the list order was changed by
     * dragging.
     */
    public enum SortEnum {
        /**
         * 无需排序
         */
        NEED_NOT_SORT,
        /**
         * 重新排序
         */
        REORDER;
    }
}
