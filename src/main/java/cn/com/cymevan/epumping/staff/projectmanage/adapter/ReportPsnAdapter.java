/*
 * Shows a row of names in a RecyclerView, with each cell sized to its own text width, and reports
 * taps. A tap stores the item's CONTENT as the phone value, then calls the AdapterView-style
 * listener with only the position set. The listener reads the choice through getPhone.
 */
package cn.com.cymevan.epumping.staff.projectmanage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.CustomerBean;

import com.selvenor.adapter.BaseRecyclerViewAdapter;

public class ReportPsnAdapter extends BaseRecyclerViewAdapter<CustomerBean, ReportPsnAdapter.ViewHolder> {
    /**
     * CONTENT of the last tapped item; null until the first tap.
     */
    private String phone;
    private Context mContext;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public ReportPsnAdapter(Context context) {
        super(R.layout.cell_report_evaluate_finish_psn);
        mContext = context;
    }

    private AdapterView.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final CustomerBean bean = mList.get(position);
        holder.txt_finish_psn_code.setText(bean.NAME == null ? "" : bean.NAME);

        // Width is forced to wrap content on every bind, overriding whatever width the layout
        // gives the cell.
        holder.itemView.getLayoutParams().width = RecyclerView.LayoutParams.WRAP_CONTENT;

        holder.itemView.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                // Stored only when a listener is set; otherwise a tap changes nothing.
                setPhone(bean.CONTENT);
                onItemClickListener.onItemClick(null, null, position, 0);
            }
        });
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt_finish_psn_code;

        public ViewHolder(View view) {
            super(view);
            txt_finish_psn_code = view.findViewById(R.id.txt_finish_psn_code);
        }
    }
}
