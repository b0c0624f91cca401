/*
 * Connects a list of strings to the cell_construction_record row layout through
 * BaseRecyclerViewAdapter, using a view holder that only wraps the row view.
 */
package cn.com.cymevan.epumping.staff.projectmanage.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.com.cymevan.epumping.staff.R;

import com.selvenor.adapter.BaseRecyclerViewAdapter;

public class ConstructionRecordAdapter extends BaseRecyclerViewAdapter<String, ConstructionRecordAdapter.ViewHolder> {

    public ConstructionRecordAdapter() {
        // The row layout id goes to the base class constructor, the same way the other adapters
        // here supply theirs.
        super(R.layout.cell_construction_record);
    }

    @Override
    public ConstructionRecordAdapter.ViewHolder createViewHolder(View v) {
        return null;
    }

    @Override
    public void onBindViewHolder(ConstructionRecordAdapter.ViewHolder holder, int position) {

    }

    /**
     * Holds no child views; it keeps only the row view for the RecyclerView.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
