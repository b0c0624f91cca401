/*
 * Binds project summaries into rows showing code, name, manager, expected delivery date and state.
 * The delivery date arrives as a date-time string with a T separator and is shown as
 * year-month-day only. Status is a numeric string converted with Integer.parseInt and mapped to a
 * label by ProjectStateEnum. An empty Status shows nothing, while a non-numeric Status throws
 * NumberFormatException during binding.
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

public class AppointProjectListAdapter extends BaseListAdapter<ProjectListBean, AppointProjectListAdapter.ViewHolder> {
    private Context mContext;

    public AppointProjectListAdapter(Context context) {
        mContext = context;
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
        ProjectListBean itemData = getItem(position);
        holder.txtProjectID.setText(itemData.pro_Code);
        holder.txtProjectName.setText(itemData.pro_Name);
        // The name is prefixed by two spaces. String concatenation turns a null manager name into
        // the text "null".
        holder.txtManagerName.setText("  " + itemData.pro_ManagerName);

        //预计交货日期
        String date = TimeUtil.formatInterTransformation(itemData.ExpectedDeliveryDate, TimeUtil.FORMAT_YYYY_MM_DD_T_HH_MM_SS, TimeUtil.FORMAT_YYYY_MM_DD);
        // date holds ExpectedDeliveryDate converted from the T-separated date-time pattern into
        // year-month-day form.
        holder.ExpectedDeliveryDate.setText(date);

        //状态
        holder.txtState.setText(StringUtils.isNotEmpty(itemData.Status) ?
                ProjectStateEnum.getValue(Integer.parseInt(itemData.Status)) : "");
    }


    static class ViewHolder extends BaseListAdapter.ViewHolder {
        @ViewInject(R.id.txtProjectID)
        TextView txtProjectID;
        @ViewInject(R.id.txtProjectName)
        TextView txtProjectName;
        @ViewInject(R.id.txtManagerName)
        TextView txtManagerName;
        @ViewInject(R.id.txtState)
        TextView txtState;
        @ViewInject(R.id.ExpectedDeliveryDate)
        TextView ExpectedDeliveryDate;

        public ViewHolder(View convertView) {
            x.view().inject(this, convertView);
        }
    }

}
