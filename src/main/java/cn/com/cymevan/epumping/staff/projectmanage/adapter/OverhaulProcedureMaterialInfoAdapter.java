/*
 * Binds ProgMaterial items, showing each accessory name, shortened if long, and the actual
 * quantity with its unit. The full or compact row layout is chosen once, when the adapter is
 * created.
 */
package cn.com.cymevan.epumping.staff.projectmanage.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.ProgMaterial;

import com.selvenor.adapter.BaseRecyclerViewAdapter;

/**
 * 大修工程-单个工序-详情-材料界面-Adapter
 */
public class OverhaulProcedureMaterialInfoAdapter extends BaseRecyclerViewAdapter<ProgMaterial, OverhaulProcedureMaterialInfoAdapter.ViewHolder> {

    private AdapterView.OnItemClickListener onItemClickListener;

    public OverhaulProcedureMaterialInfoAdapter() {
        super(R.layout.cell_procedure_material);
    }

    /**
     * Package-private. true selects cell_procedure_material_min and false selects the same layout
     * as the public constructor. OverhaulMaterialAdapter uses it with true.
     */
    OverhaulProcedureMaterialInfoAdapter(boolean isMin) {
        super(isMin ? R.layout.cell_procedure_material_min : R.layout.cell_procedure_material);
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (mList == null) return;
        ProgMaterial info = mList.get(position);

        String accessoriesName = info.AccessoriesName;
        // AccessoriesName must be non-null. Names up to 8 characters are shown whole. Longer ones
        // keep their first 7 characters plus "...", so a 10-character name becomes 7 characters
        // followed by "...".
        if (accessoriesName.length() > 8) {
            accessoriesName = accessoriesName.substring(0, 7) + "...";
        }
        holder.txtAccessoriesName.setText(accessoriesName);
        // For example, ActualNum 5 and Unit "m" show "5 m"; a null in either part appears as
        // "null".
        holder.txtActualNum.setText(info.ActualNum + " " + info.Unit);
        // No caller in these files sets the listener, so taps from the nested lists do nothing
        // unless setOnItemClickListener is called.
        holder.itemView.setOnClickListener(view ->{
            if(onItemClickListener!=null){
                onItemClickListener.onItemClick(null,null,position,0);
            }
        });

    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtAccessoriesName;
        TextView txtActualNum;

        public ViewHolder(View view) {
            super(view);
            txtAccessoriesName = (TextView) view.findViewById(R.id.txtAccessoriesName);
            txtActualNum = (TextView) view.findViewById(R.id.txtActualNum);
        }
    }
}
