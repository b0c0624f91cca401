/*
 * Lists material plan lines (accessory name, actual quantity, unit) in a RecyclerView and reports
 * row taps through an AdapterView.OnItemClickListener. Only the position argument carries data.
 * The parent and view are passed as null and the id as 0, so listeners must not use them.
 */
package cn.com.cymevan.epumping.staff.projectmanage.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.MaterialPlanBean;

import com.selvenor.adapter.BaseRecyclerViewAdapter;

public class MaterialPlanAdapter extends BaseRecyclerViewAdapter<MaterialPlanBean, MaterialPlanAdapter.ViewHolder> {

    /**
     * Read at click time, so a listener set after binding still gets the taps.
     */
    private AdapterView.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public MaterialPlanAdapter() {
        super(R.layout.cell_material_plan);
    }


    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final int i = position;
        // Nothing is bound until a list is set.
        if (mList == null) {
            return;
        }
        MaterialPlanBean materialPlanBean = mList.get(i);
        holder.txtAccessoriesName.setText(materialPlanBean.AccessoriesName);
        holder.txtActualNum.setText(materialPlanBean.ActualNum);
        holder.txtUnit.setText(materialPlanBean.Unit);
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The position is the one captured when this row was last bound.
                onItemClickListener.onItemClick(null, null, i, 0);
            }
        });
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtAccessoriesName;
        TextView txtActualNum;
        TextView txtUnit;

        public ViewHolder(View itemView) {
            super(itemView);
            txtAccessoriesName = itemView.findViewById(R.id.txtAccessoriesName);
            txtActualNum = itemView.findViewById(R.id.txtActualNum);
            txtUnit = itemView.findViewById(R.id.txtUnit);
        }
    }

}
