/*
 * Recycler adapter that lists batch numbers and reports taps through a ListView-style
 * AdapterView.OnItemClickListener. On a tap, the tapped BatchNo is stored as psnCode before the
 * listener runs, so the listener can read the selection through getPsnCode. psnCode can also be
 * set from outside through setPsnCode.
 */
package cn.com.cymevan.epumping.staff.projectmanage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.BatchNoBean;

import com.selvenor.adapter.BaseRecyclerViewAdapter;

public class BatchNoAdapter extends BaseRecyclerViewAdapter<BatchNoBean, BatchNoAdapter.ViewHolder> {
    private Context mContext;
    //最近点击的批次号
    private String psnCode;

    private AdapterView.OnItemClickListener onItemClickListener;

    public String getPsnCode() {
        return psnCode;
    }

    public void setPsnCode(String psnCode) {
        this.psnCode = psnCode;
    }


    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public BatchNoAdapter(Context context) {
        super(R.layout.cell_batch_no);
        mContext = context;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final BatchNoBean data = mList.get(position);
        // A null BatchNo shows empty text, but psnCode is still set to null when that row is
        // tapped.
        holder.tvBatchNo.setText(data.BatchNo == null ? "" : data.BatchNo);

        // Until setOnItemClickListener has been called, taps do nothing at all and psnCode is not
        // updated.
        holder.itemView.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                setPsnCode(data.BatchNo);
                // Parent and view are passed as null and id as 0, so the listener can rely only on
                // position and getPsnCode.
                onItemClickListener.onItemClick(null, null, position, 0);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvBatchNo;

        public ViewHolder(View itemView) {
            super(itemView);
            tvBatchNo = itemView.findViewById(R.id.tvBatchNo);
        }
    }
}
