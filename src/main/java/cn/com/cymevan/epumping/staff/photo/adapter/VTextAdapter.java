/*
 * Supplies a vlayout section of bold text rows, one for each string in the list given to the
 * constructor, stacked by a linear helper with no gaps.
 */
package cn.com.cymevan.epumping.staff.photo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import java.util.List;

/**
 * 设置标题用
 */
public class VTextAdapter extends DelegateAdapter.Adapter<VTextAdapter.ViewHolder> {
    private List<String> mList;
    /**
     * Keeps the caller's list by reference. Changes made to it later show only after the owner
     * triggers a refresh, because this adapter never calls notifyDataSetChanged.
     */
    public VTextAdapter(List<String> list) {
        mList = list;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        LinearLayoutHelper layoutHelper = new LinearLayoutHelper(0);
        return layoutHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_text_bold, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (mList == null) return;

        String text = mList.get(position);

        holder.text1.setText(text);
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows, so onBindViewHolder's null check only guards against that
        // case.
        return mList != null ? mList.size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView text1;
        public ViewHolder(View itemView) {
            super(itemView);

            text1 = itemView.findViewById(R.id.text1);
        }
    }
}
