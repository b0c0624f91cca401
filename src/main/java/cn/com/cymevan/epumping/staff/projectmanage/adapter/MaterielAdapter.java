/*
 * Shows MaterielBean records in a RecyclerView, with one cell_materiel row per record giving its
 * name, brand, type and unit, and passes row taps to an optional AdapterView.OnItemClickListener
 * by list position.
 */
package cn.com.cymevan.epumping.staff.projectmanage.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.MaterielBean;

import com.selvenor.adapter.BaseRecyclerViewAdapter;

public class MaterielAdapter extends BaseRecyclerViewAdapter<MaterielBean, MaterielAdapter.ViewHolder> {


    /**
     * Null until setOnItemClickListener is called; taps are ignored until then, and a later call
     * takes effect on rows bound afterwards as well as existing ones.
     */
    private AdapterView.OnItemClickListener onItemClickListener;

    public MaterielAdapter() {
        super(R.layout.cell_materiel);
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
        // With no list set, nothing is bound and the row keeps whatever text it had.
        if (mList == null)
            return;
        MaterielBean bean = mList.get(position);
        holder.txtName.setText(bean.Name);
        holder.txtBrand.setText(bean.Brand);
        holder.txtType.setText(bean.Type);
        holder.txtUnit.setText(bean.Unit);
        holder.itemView.setOnClickListener(view ->{
            if(onItemClickListener!=null){
                // Only the position argument carries data: parent and view are passed as null and
                // id as 0, so listeners must not use them. The position is the one captured when
                // this row was bound.
                onItemClickListener.onItemClick(null,null,position,0);
            }
        });
    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView txtName;
        private TextView txtBrand;
        private TextView txtType;
        private TextView txtUnit;

        public ViewHolder(View view) {
            super(view);
            txtName = (TextView)view.findViewById(R.id.txtName);
            txtBrand = (TextView)view.findViewById(R.id.txtBrand);
            txtType = (TextView)view.findViewById(R.id.txtType);
            txtUnit = (TextView)view.findViewById(R.id.txtUnit);
        }
    }
}
