/*
 * Shows maintenance log entries in a RecyclerView, each with a reformatted creation time, a
 * description, the source person and a delete button. The row layout id goes to the
 * BaseRecyclerViewAdapter constructor, and createViewHolder looks up the row views once per
 * holder. onBindViewHolder then fills them from mList. Deleting is delegated: the button reports
 * the entry's ID as a string to the registered OnDeleteListener, and the adapter itself removes
 * nothing from its list.
 */
package cn.com.cymevan.epumping.staff.projectmanage.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.PerformanceBean;

import com.selvenor.adapter.BaseRecyclerViewAdapter;
import com.selvenor.utils.TimeUtil;

public class MaintenanceLogAdapter extends BaseRecyclerViewAdapter<PerformanceBean, MaintenanceLogAdapter.ViewHolder> {
    private OnDeleteListener onDeleteListener;

    public MaintenanceLogAdapter() {
        super(R.layout.cell_maintenance_log);
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final PerformanceBean item = mList.get(position);
        // Converts the stored timestamp from the full date-time-with-milliseconds pattern to a
        // shorter month-day hour-minute pattern for display.
        String neededTime = TimeUtil.formatInterTransformation(item.getCreateTime(),
                TimeUtil.FORMAT_YYYY_MM_DD_T_HH_MM_ss_SSS, TimeUtil.FORMAT_MM_DD_HH_MM);
        holder.txtTime.setText(neededTime);
        holder.txtDescription.setText(item.getDescription());
        // Person code and name are joined with a tab character.
        holder.txtSourcePerson.setText(item.getPsnCode() + "\t" + item.getPsnName());
        holder.imageDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read when the click happens, so it can be registered after
                // rows are bound. With none set, a click does nothing. The ID becomes a string by
                // concatenation with an empty string.
                if (onDeleteListener != null)
                    onDeleteListener.onDelete(item.getID() + "");
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txtTime;
        private TextView txtDescription;
        private TextView txtSourcePerson;
        private Button imageDelete;

        ViewHolder(View itemView) {
            super(itemView);
            txtTime = itemView.findViewById(R.id.txtTime);
            txtDescription = itemView.findViewById(R.id.txtDescription);
            txtSourcePerson = itemView.findViewById(R.id.txtSourcePerson);
            imageDelete = itemView.findViewById(R.id.imageDelete);
        }
    }

    public interface OnDeleteListener {
        void onDelete(String id);
    }
}
