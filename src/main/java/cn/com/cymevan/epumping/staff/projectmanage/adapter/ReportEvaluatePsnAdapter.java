/*
 * Lists people as code-and-name pairs in a RecyclerView and reports which row was tapped. A tap
 * first stores that row's code and name in the adapter, then calls the AdapterView-style listener.
 * The listener reads the choice back through getPsnCode and getPsnName.
 */
package cn.com.cymevan.epumping.staff.projectmanage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.TempPsnBean;

import com.selvenor.adapter.BaseRecyclerViewAdapter;

public class ReportEvaluatePsnAdapter extends BaseRecyclerViewAdapter<TempPsnBean, ReportEvaluatePsnAdapter.ViewHolder> {
    /**
     * Code and name of the last tapped person; both stay null until a row is tapped while a
     * listener is set.
     */
    private String psnCode;
    private String psnName;
    private AdapterView.OnItemClickListener onItemClickListener;
    private Context mContext;

    public String getPsnCode() {
        return psnCode;
    }

    public void setPsnCode(String psnCode) {
        this.psnCode = psnCode;
    }

    public String getPsnName() {
        return psnName;
    }

    public void setPsnName(String psnName) {
        this.psnName = psnName;
    }

    public ReportEvaluatePsnAdapter(Context context) {
        super(R.layout.cell_report_evaluate_psn);
        mContext = context;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final TempPsnBean bean = mList.get(position);
        holder.evtxt_psn_code.setText(bean.psnCode == null ? "" : bean.psnCode);
        holder.evtxt_psn_name.setText(bean.psnName == null ? "" : bean.psnName);

        // Without a listener a tap does nothing, and the stored selection is not updated either.
        holder.itemView.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                setPsnCode(bean.psnCode);
                setPsnName(bean.psnName);
                // The listener gets null for the parent and the view and 0 for the id; only the
                // bound position carries meaning.
                onItemClickListener.onItemClick(null, null, position, 0);
            }
        });
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView evtxt_psn_code;
        TextView evtxt_psn_name;

        public ViewHolder(View view) {
            super(view);
            evtxt_psn_code = view.findViewById(R.id.evtxt_psn_code);
            evtxt_psn_name = view.findViewById(R.id.evtxt_psn_name);
        }
    }
}
