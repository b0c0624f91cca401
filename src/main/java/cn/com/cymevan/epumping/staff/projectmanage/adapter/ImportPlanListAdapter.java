/*
 * Fills ListView rows with importable plan templates, showing each template's code, name and scope
 * of use. BaseListAdapter calls getContext, getLayoutID, getViewHolder and onBindViewHolder, and
 * the constructor only stores the context.
 */
package cn.com.cymevan.epumping.staff.projectmanage.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.ImportPlanBean;

import com.selvenor.adapter.BaseListAdapter;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ImportPlanListAdapter extends BaseListAdapter<ImportPlanBean, ImportPlanListAdapter.ViewHolder> {

    private Context mContext;

    public ImportPlanListAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutID() {
        return R.layout.cell_import_plan_list;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, View convertView, ViewGroup parent) {
        // The item comes from BaseListAdapter's list. A null code or name shows empty text. A null
        // remark blanks the scope line; otherwise the remark gets the prefix "适用范围: " (scope of
        // use).
        ImportPlanBean mBean = getItem(position);

        // 方案编号
        holder.txt_import_planID.setText(mBean.TEMPLATE_CODE == null ? "" : mBean.TEMPLATE_CODE);
        // 方案名称
        holder.txt_import_planName.setText(mBean.TEMPLATE_NAME == null ? "" : mBean.TEMPLATE_NAME);
        // 方案概述
        holder.txt_import_planCover.setText(mBean.TEMPLATE_REMARK == null ? "" : "适用范围: "+mBean.TEMPLATE_REMARK);

    }

    static class ViewHolder extends BaseListAdapter.ViewHolder {
        public ViewHolder(View view) {
            x.view().inject(this, view);
        }

        @ViewInject(R.id.txt_import_planID)
        TextView txt_import_planID;// 方案编号

        @ViewInject(R.id.txt_import_planName)
        TextView txt_import_planName;// 方案名称

        @ViewInject(R.id.txt_import_planCover)
        TextView txt_import_planCover;// 方案概述
    }
}
