/*
 * Lists construction records. Each row shows the construction date and two workload figures, for
 * welded rebar and for welded wire mesh. An optional listener receives the position of a tapped
 * row.
 */
package cn.com.cymevan.epumping.staff.projectmanage.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.GetConstructionRecordBean;

import com.selvenor.adapter.BaseRecyclerViewAdapter;
import com.selvenor.utils.StringUtils;
import com.selvenor.utils.TimeUtil;

public class GetConstructionRecordAdapter extends BaseRecyclerViewAdapter<GetConstructionRecordBean,GetConstructionRecordAdapter.ViewHolder> {

    public GetConstructionRecordAdapter(){
        super(R.layout.cell_get_construction_record);
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        // Binding does nothing when no list has been set.
        if(mList==null)
            return;

        GetConstructionRecordBean bean=mList.get(position);

        // The date is converted from the FORMAT_YYYY_MM_DD_T_HH_MM_SS pattern to
        // FORMAT_YYYY_MM_DD, so the time part is dropped.
        viewHolder.txtConstructionDate.setText(TimeUtil.formatInterTransformation(bean.ConstructionDate,
                TimeUtil.FORMAT_YYYY_MM_DD_T_HH_MM_SS,TimeUtil.FORMAT_YYYY_MM_DD));
        // The label is always shown; an empty or null workload leaves just the label, for example
        // "焊钢筋工程量：".
        viewHolder.txtWorkload1.setText("焊钢筋工程量："+(StringUtils.isNotEmpty(bean.Workload1)?bean.Workload1:""));
        viewHolder.txtWorkload2.setText("焊钢丝网工程量："+(StringUtils.isNotEmpty(bean.Workload2)?bean.Workload2:""));

        // The listener gets the position captured at bind time, with a null parent and view and an
        // id of 0; without a listener, taps are ignored.
        viewHolder.itemView.setOnClickListener(v -> {
            if(onItemClickListener==null){
                return;
            }
            onItemClickListener.onItemClick(null,null,position,0);
        });
    }

    /**
     * Looks up the three TextViews once, when the holder is created.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{
        TextView txtConstructionDate,txtWorkload1,txtWorkload2;
        public ViewHolder(View itemView) {
            super(itemView);
            txtConstructionDate=itemView.findViewById(R.id.txtConstructionDate);
            txtWorkload1=itemView.findViewById(R.id.txtWorkload1);
            txtWorkload2=itemView.findViewById(R.id.txtWorkload2);
        }
    }

    /**
     * Optional; set it before rows are tapped for clicks to be reported.
     */
    private AdapterView.OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
