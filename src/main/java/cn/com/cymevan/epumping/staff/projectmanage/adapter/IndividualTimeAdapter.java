/*
 * Fills list rows with a project's code, its manager's name and a working-hours figure. The
 * constructor's timeScope decides which hours field is shown, and it stays fixed for the adapter's
 * life. The list framework asks for the layout and context, builds one ViewHolder per inflated row
 * through getViewHolder, and then calls onBindViewHolder to write the bean at each position into
 * that holder's injected TextViews.
 */
package cn.com.cymevan.epumping.staff.projectmanage.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.ProjectListBean;

import com.selvenor.adapter.BaseListAdapter;
import com.selvenor.utils.DigitalUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class IndividualTimeAdapter extends BaseListAdapter<ProjectListBean, IndividualTimeAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Compared against "day" and "month" on every bind, so it must not be null; any other value
     * leaves the hours field untouched.
     */
    private String timeScope;

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public int getLayoutID() {
        return R.layout.cell_individual_time;
    }

    public IndividualTimeAdapter(Context context, String timeScope) {
        this.mContext = context;
        this.timeScope = timeScope;
    }


    static class ViewHolder extends BaseListAdapter.ViewHolder {
        @ViewInject(R.id.txtProjectID)
        TextView txtProjectID;
        @ViewInject(R.id.txtManagerName)
        TextView txtManagerName;//项目经理
        @ViewInject(R.id.txt_MyWorkingHours)
        TextView txt_MyWorkingHours;//工作时长
        @ViewInject(R.id.txt_MyWorkingHoursCe)
        TextView txt_MyWorkingHoursCe;//差值

       public ViewHolder(View itemView) {
            x.view().inject(ViewHolder.this,itemView);
        }
    }


    @Override
    public IndividualTimeAdapter.ViewHolder getViewHolder(View view) {
        return new IndividualTimeAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(IndividualTimeAdapter.ViewHolder holder, int position, View convertView, ViewGroup parent) {
        ProjectListBean item = getItem(position);
        holder.txtProjectID.setText(item.pro_Code);
        holder.txtManagerName.setText("    "+item.pro_ManagerName);

        if (timeScope.equals("day")) {
            holder.txt_MyWorkingHours.setText(item.ProWorkingHoursToday+"h");
        }
        if (timeScope.equals("month")) {
            holder.txt_MyWorkingHours.setText(item.ProWorkingHoursTotal+"h");
        }
        // A null difference shows as 0.00h; otherwise the value is turned into a string, passed to
        // RoundOf with 2, and suffixed with h.
        holder.txt_MyWorkingHoursCe.setText(
                item.DifferentialWorkingHours == null ? "0.00h" : DigitalUtils.RoundOf(""+item.DifferentialWorkingHours, 2) + "h");
    }
}
