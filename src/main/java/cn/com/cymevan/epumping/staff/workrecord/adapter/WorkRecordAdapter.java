/*
 * Binds ConstructionRecordBean rows to the cell_work_record layout. Each row shows a two-line
 * project id, the project name, a chosen procedure text and the state string. The id and procedure
 * are built from several optional bean fields by the fallback rules in onBindViewHolder. Holder
 * views come from xUtils injection.
 */
package cn.com.cymevan.epumping.staff.workrecord.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.workrecord.common.bean.ConstructionRecordBean;

import com.selvenor.adapter.BaseListAdapter;
import com.selvenor.utils.StringUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 施工记录/项目信息
 */
public class WorkRecordAdapter extends BaseListAdapter<ConstructionRecordBean, WorkRecordAdapter.ViewHolder> {
    private Context mContext;

    public WorkRecordAdapter(Context context) {
        mContext = context;
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public ViewHolder getViewHolder(View viewComponent) {
        return new ViewHolder(viewComponent);
    }


    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position, View convertView, ViewGroup parent) {
        ConstructionRecordBean bean = getItem(position);
        // The record code goes on the first line and the project code, in brackets, on the second.
        // For example, CRCode "A1" with pro_Code null gives "A1\n()". When both are null the text
        // is "\n()".
        String projectId;
        if (bean.CRCode == null) {
            projectId = "";
        } else {
            projectId = bean.CRCode;
        }
        if (bean.pro_Code == null) {
            projectId += "\n()";
        } else {
            projectId += "\n(" + bean.pro_Code + ")";
        }
        viewHolder.txtProjectID.setText(projectId);
        viewHolder.txtProjectName.setText(bean.pro_Name);
        // 工序
        String procedure = null;
        // Priority rule: a non-empty Process_CID wins. Otherwise a non-empty Process_PID is used,
        // unless it equals 其它 (other), in which case ProcessRemark is shown instead.
        if (StringUtils.isNotEmpty(bean.Process_CID)) {
            procedure = bean.Process_CID;
        } else if (StringUtils.isNotEmpty(bean.Process_PID)) {
            procedure = bean.Process_PID;
            if (procedure.equals("其它")) {
                procedure = bean.ProcessRemark;
            }
        }
        // If both process ids are empty, procedure is still null. TextView.setText(null) shows
        // empty text.
        viewHolder.txtProcedure.setText(procedure);
        viewHolder.txtState.setText(bean.State);
    }

    @Override
    public int getLayoutID() {
        return R.layout.cell_work_record;
    }


    static class ViewHolder extends BaseListAdapter.ViewHolder {
        @ViewInject(R.id.txtProjectID)
        TextView txtProjectID;
        @ViewInject(R.id.txtProjectName)
        TextView txtProjectName;
        @ViewInject(R.id.txtState)
        TextView txtState;

        @ViewInject(R.id.txtProcedure)
        TextView txtProcedure;

        ViewHolder(View viewComponent) {
            super();
            // Injection must finish here, before binding touches the four annotated TextViews.
            x.view().inject(this, viewComponent);
        }


    }
}
