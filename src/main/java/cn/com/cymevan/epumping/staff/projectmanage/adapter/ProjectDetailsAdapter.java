/*
 * Binds LstRecordBean records into a list built from project_details_pglist_item, one row per
 * record showing a progress step, state, staff name and working hours. The ViewHolder fields are
 * filled by xUtils view injection from their @ViewInject ids, and onBindViewHolder turns numeric
 * code strings into display text through WorkStepEnum2 and ProcessStateEnum.
 */
package cn.com.cymevan.epumping.staff.projectmanage.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.LstRecordBean;
import cn.com.cymevan.epumping.staff.projectmanage.common.enums.ProcessStateEnum;
import cn.com.cymevan.epumping.staff.projectmanage.common.enums.WorkStepEnum2;

import com.selvenor.adapter.BaseListAdapter;
import com.selvenor.utils.StringUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ProjectDetailsAdapter extends BaseListAdapter<LstRecordBean, ProjectDetailsAdapter.ViewHolder> {
    private Context context;

    public ProjectDetailsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public ProjectDetailsAdapter.ViewHolder getViewHolder(View convertView) {
        return new ProjectDetailsAdapter.ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(ProjectDetailsAdapter.ViewHolder viewHolder, int position, View convertView, ViewGroup parent) {
        LstRecordBean bean = getItem(position);
        // Progress text follows a precedence: a non-empty remark wins; next, a child step id other
        // than -1 shows the child then the parent step name, separated by a space; next, a parent
        // id alone shows its name. If none applies the text is left unchanged. Ids go through
        // Integer.parseInt, so a non-numeric string throws NumberFormatException.
        if (StringUtils.isNotEmpty(bean.ProcessRemark)) {
            viewHolder.pd_pro_progress.setText(bean.ProcessRemark);
        } else if (StringUtils.isNotEmpty(bean.Process_CID) && Integer.parseInt(bean.Process_CID) != -1) {
            viewHolder.pd_pro_progress.setText(WorkStepEnum2.cIdToValue(Integer.parseInt(bean.Process_CID)) + " " + WorkStepEnum2.pIdToValue(Integer.parseInt(bean.Process_PID)));
        } else if (StringUtils.isNotEmpty(bean.Process_PID)) {
            viewHolder.pd_pro_progress.setText(WorkStepEnum2.pIdToValue(Integer.parseInt(bean.Process_PID)));
        }
        // An empty State gives an empty label rather than a lookup.
        viewHolder.pd_pro_state.setText(StringUtils.isNotEmpty(bean.State) ? ProcessStateEnum.getValue(Integer.parseInt(bean.State)) : "");
        viewHolder.pd_pro_staff.setText(bean.psn_Name);
        viewHolder.pd_pro_time.setText(bean.getWorkingHours());
    }

    @Override
    public int getLayoutID() {
        return R.layout.project_details_pglist_item;
    }


    static class ViewHolder extends com.selvenor.adapter.BaseListAdapter.ViewHolder {
        @ViewInject(R.id.pd_pro_progress)
        TextView pd_pro_progress;
        @ViewInject(R.id.pd_pro_state)
        TextView pd_pro_state;
        @ViewInject(R.id.pd_pro_staff)
        TextView pd_pro_staff;
        @ViewInject(R.id.pd_pro_time)
        TextView pd_pro_time;

        /**
         * Injection fills the annotated fields from convertView, so it has to run before the
         * holder is first bound.
         */
        public ViewHolder(View convertView) {
            x.view().inject(this, convertView);
        }
    }
}
