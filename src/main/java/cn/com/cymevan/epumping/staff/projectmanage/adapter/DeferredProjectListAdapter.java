/*
 * Fills a list with ProjectListBean rows showing the project code, name, manager, expected
 * delivery date and status. The holder's text views are found by xUtils injection from their
 * @ViewInject ids, and getItem from BaseListAdapter supplies the bean for each row.
 */
package cn.com.cymevan.epumping.staff.projectmanage.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.ProjectListBean;
import cn.com.cymevan.epumping.staff.projectmanage.common.enums.ProjectStateEnum;

import com.selvenor.adapter.BaseListAdapter;
import com.selvenor.utils.StringUtils;
import com.selvenor.utils.TimeUtil;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class DeferredProjectListAdapter extends BaseListAdapter<ProjectListBean, DeferredProjectListAdapter.ViewHolder> {

    private Context mContext;

    public DeferredProjectListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public int getLayoutID() {
        return R.layout.cell_deferred_project_list;
    }

    @Override
    public ViewHolder getViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, View convertView, ViewGroup parent) {
        ProjectListBean item = getItem(position);
        holder.txtProjectID.setText(item.pro_Code);
        holder.txtProjectName.setText(item.pro_Name);
        holder.txtManagerName.setText("  " + item.pro_ManagerName);
        // Reformats the date from the FORMAT_YYYY_MM_DD_T_HH_MM_SS pattern to the date-only
        // FORMAT_YYYY_MM_DD pattern.
        String ExpectedDeliveryDate = TimeUtil.formatInterTransformation(item.ExpectedDeliveryDate, TimeUtil.FORMAT_YYYY_MM_DD_T_HH_MM_SS, TimeUtil.FORMAT_YYYY_MM_DD);
        holder.ExpectedDeliveryDate.setText(ExpectedDeliveryDate);
        // A non-empty Status must be a decimal integer, or Integer.parseInt throws
        // NumberFormatException; ProjectStateEnum.getValue then turns that number into text. An
        // empty Status gives empty text.
        holder.txtState.setText(StringUtils.isNotEmpty(item.Status) ? ProjectStateEnum.getValue(Integer.parseInt(item.Status)) : "");
    }

    static class ViewHolder extends BaseListAdapter.ViewHolder {

        @ViewInject(R.id.txtProjectID)
        TextView txtProjectID;

        @ViewInject(R.id.txtProjectName)
        TextView txtProjectName;

        @ViewInject(R.id.txtState)
        TextView txtState;

        @ViewInject(R.id.txtManagerName)
        TextView txtManagerName;

        @ViewInject(R.id.ExpectedDeliveryDate)
        TextView ExpectedDeliveryDate;

        public ViewHolder(View view) {
            // Fills each @ViewInject field from the child view with the matching id, so every
            // field needs its annotation to be set.
            x.view().inject(this, view);
        }
    }
}
