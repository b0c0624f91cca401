/*
 * Fills one list row per project manager, showing the manager's code and name plus four count
 * fields. Views are found by xUtils injection from the @ViewInject ids on the holder, so each id
 * must exist in cell_promanager_list. Each field is shown as received, with a placeholder in place
 * of a null field.
 */
package cn.com.cymevan.epumping.staff.projectmanage.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.ProjectManagerListBean;

import com.selvenor.adapter.BaseListAdapter;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ProManagerAdapter extends BaseListAdapter<ProjectManagerListBean, ProManagerAdapter.ViewHolder> {

    private Context mContext;

    public ProManagerAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public int getLayoutID() {
        return R.layout.cell_promanager_list;
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, View view, ViewGroup parent) {
        ProjectManagerListBean bean = getItem(position);

        // A null code or name shows "0", the same placeholder most of the count columns use.
        holder.manager_code.setText(bean.pro_ManagerCode == null ? "0":bean.pro_ManagerCode);
        holder.manager_name.setText(bean.pro_ManagerName == null ? "0":bean.pro_ManagerName);
        // Unlike the other three counts, a null Count1 leaves the cell blank instead of showing
        // "0".
        holder.pro_new_month.setText(bean.Count1 == null ? "":bean.Count1);
        holder.pro_jf_month.setText(bean.Count2 == null ? "0":bean.Count2);
        holder.pro_new_year.setText(bean.Count3 == null ? "0":bean.Count3);
        holder.pro_jf_year.setText(bean.Count4 == null ? "0":bean.Count4);
    }

    static class ViewHolder extends BaseListAdapter.ViewHolder {
        @ViewInject(R.id.txt_manager_code)
        TextView manager_code;
        @ViewInject(R.id.txt_manager_name)
        TextView manager_name;
        @ViewInject(R.id.txt_pro_new_month)
        TextView pro_new_month;
        @ViewInject(R.id.txt_pro_jf_month)
        TextView pro_jf_month;
        @ViewInject(R.id.txt_pro_new_year)
        TextView pro_new_year;
        @ViewInject(R.id.txt_pro_jf_year)
        TextView pro_jf_year;

        /**
         * Injection fills the annotated TextView fields from this row view, so they are set before
         * any bind uses them.
         */
        public ViewHolder(View convertView) {
            x.view().inject(this, convertView);
        }
    }
}
