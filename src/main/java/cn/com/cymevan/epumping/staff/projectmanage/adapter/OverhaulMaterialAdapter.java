/*
 * Shows ProgList entries in cell_overhaul_material rows. Each row gives the entry's name, its
 * workload in square metres, and a nested RecyclerView listing the entry's materials through a
 * compact OverhaulProcedureMaterialInfoAdapter. Row taps go by position to an optional
 * AdapterView.OnItemClickListener.
 */
package cn.com.cymevan.epumping.staff.projectmanage.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.ProgList;

import com.selvenor.adapter.BaseRecyclerViewAdapter;
import com.selvenor.utils.StringUtils;

public class OverhaulMaterialAdapter extends BaseRecyclerViewAdapter<ProgList, OverhaulMaterialAdapter.ViewHolder> {


    private AdapterView.OnItemClickListener onItemClickListener;

    public OverhaulMaterialAdapter() {
        super(R.layout.cell_overhaul_material);
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (mList == null)
            return;
        ProgList list = mList.get(position);
        // list.detail must be non-null, because both the name and the workload are read from it.
        holder.txtPBName.setText(list.detail.PB_Name);
        // The "㎡" suffix is added only when Workload is non-empty; otherwise the view is
        // cleared.
        if (StringUtils.isNotEmpty(list.detail.Workload)) {
            holder.txtWorkload.setText(list.detail.Workload + " ㎡");
        } else {
            holder.txtWorkload.setText("");
        }
        // Each bind creates a new nested adapter; the true argument selects the compact
        // cell_procedure_material_min layout. The adapter is attached before its list is set.
        OverhaulProcedureMaterialInfoAdapter adapter = new OverhaulProcedureMaterialInfoAdapter(true);
        holder.recyclerView.setAdapter(adapter);
        adapter.setList(list.recList);
        holder.itemView.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                // Parent and view are passed as null and id as 0; only the position bound above is
                // meaningful.
                onItemClickListener.onItemClick(null,null,position,0);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView txtPBName;
        TextView txtWorkload;
        RecyclerView recyclerView;

        public ViewHolder(View view) {
            super(view);
            txtPBName = (TextView) view.findViewById(R.id.txtPBName);
            txtWorkload = (TextView) view.findViewById(R.id.txtWorkload);
            // This id comes from com.xm.videolibrary's R class, so cell_overhaul_material must use
            // that same id for its nested list.
            recyclerView = (RecyclerView) view.findViewById(com.xm.videolibrary.R.id.recyclerView);
        }
    }
}
