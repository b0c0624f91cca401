/*
 * Binds one working-hours row per ProcessListBean: a process name, the planned hours, the actual
 * hours and the hours saved. The name comes from the remark text or from WorkStepEnum2 lookups on
 * the child and parent ids. Hours are kept as strings: null is shown as "0" and treated as 0, and
 * the saved figure is planned minus actual.
 */
package cn.com.cymevan.epumping.staff.projectmanage.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.ProcessListBean;
import cn.com.cymevan.epumping.staff.projectmanage.common.enums.WorkStepEnum2;

import com.selvenor.adapter.BaseListAdapter;
import com.selvenor.utils.DigitalUtils;
import com.selvenor.utils.StringUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 工时
 */

public class ProjectTimeListAdapter extends BaseListAdapter<ProcessListBean, ProjectTimeListAdapter.ViewHolder> {
    private Context mContext;

    public ProjectTimeListAdapter(Context context){
        this.mContext = context;
    }

    @Override
    public Context getContext(){
        return mContext;
    }


    @Override
    public ViewHolder getViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position,View convertView, ViewGroup parent) {
        ProcessListBean item = getItem(position);

        // The name is chosen in priority order: a non-empty remark first, then child plus parent
        // step names, then the parent name alone. If none applies, the label is left unchanged.
        if(StringUtils.isNotEmpty(item.ProcessRemark)) {
            holder.progress_name.setText(item.ProcessRemark);
            Log.i("11111","progress_name1: "+item.ProcessRemark);

        }else{
            // A child id of -1 or 0 counts as absent, so the row falls through to the parent-only
            // name. When the child id is valid, the parent id must also parse as an integer.
            if(StringUtils.isNotEmpty(item.Process_CID) && Integer.parseInt(item.Process_CID) != -1&& Integer.parseInt(item.Process_CID) != 0) {
                int cid=Integer.parseInt(item.Process_CID);
                int pid=Integer.parseInt(item.Process_PID);
                // The two names are joined with two spaces, child first.
                holder.progress_name.setText(WorkStepEnum2.cIdToValue(cid)+"  "+ WorkStepEnum2.pIdToValue(pid));
                Log.i("11111","progress_name2: "+item.Process_CID+"   "+item.Process_PID);

            }else{
                if(StringUtils.isNotEmpty(item.Process_PID)) {

                    int pid=Integer.parseInt(item.Process_PID);
                    holder.progress_name.setText(WorkStepEnum2.pIdToValue(pid));
                    Log.i("11111","progress_name3: "+item.Process_PID);
                }
            }
        }

        // A null value shows "0 " with no unit, while a present value gets " h" appended.
        holder.workinghours_plan.setText(item.plan_WorkingHours==null?"0"+" ":item.plan_WorkingHours+" h");
        holder.workinghours_fact.setText(item.Finsh_WorkingHours==null?"0"+" ":item.Finsh_WorkingHours+" h");

        //节省工时(计划-实际)
        Float a=Float.parseFloat(item.plan_WorkingHours==null?"0":item.plan_WorkingHours);//计划工时
        // The trailing space added to a null value does not matter, because Float.parseFloat trims
        // surrounding whitespace before parsing.
        Float b=Float.parseFloat(item.Finsh_WorkingHours==null ? "0"+" ":item.Finsh_WorkingHours+"");//实际工时

        // The result is negative when the actual hours exceed the plan. For example, a plan of 8
        // with actual 6.5 gives 1.5, which is rounded to 2 decimals and shown with " h".
        Float c=a-b;//节省工时
        holder.workinghours_save.setText(DigitalUtils.RoundOf(c+"",2)+" h");


    }

    @Override
    public int getLayoutID() {
        return R.layout.cell_protime_list;
    }

    static class ViewHolder extends BaseListAdapter.ViewHolder {
        @ViewInject(R.id.txt_progress_name)
        TextView progress_name;

        @ViewInject(R.id.txt_workinghours_plan)
        TextView workinghours_plan;

        @ViewInject(R.id.txt_workinghours_fact)
        TextView workinghours_fact;

        @ViewInject(R.id.txt_workinghours_save)
        TextView workinghours_save;


        public ViewHolder(View itemView) {
            x.view().inject(this, itemView);
        }
    }


}
