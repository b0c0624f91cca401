/*
 * Shows per-customer statistics on new projects for a month, quarter or year, plus an average
 * contract amount computed for each row. The type string given at construction picks which set of
 * bean fields feeds the row: customer, project count and contract sum. onBindViewHolder then
 * divides the parsed sum by the parsed count and shows the result through DigitalUtils.RoundOf
 * with 0 digits. Views come from xUtils injection into the holder's @ViewInject fields.
 */
package cn.com.cymevan.epumping.staff.projectmanage.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.ProjectManagerAnalysisBean;

import com.selvenor.adapter.BaseListAdapter;
import com.selvenor.utils.DigitalUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ProManagerAnalysisAdapter extends BaseListAdapter<ProjectManagerAnalysisBean, ProManagerAnalysisAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Compared with equals against "month", "year" and "quarter"; a null value throws
     * NullPointerException on the first bind.
     */
    private String type;

    public ProManagerAnalysisAdapter(Context context,String type) {
        this.mContext = context;
        this.type=type;
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public int getLayoutID() {
        return R.layout.cell_manageranalysis_list_new;
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, View view, ViewGroup parent) {
        ProjectManagerAnalysisBean bean = getItem(position);
        // Both values start at 1. For a type that matches none of the three branches, this bind
        // sets none of the text views and the average shows 1 divided by 1.
        float average_new_contactall=1;
        float new_number=1;
        if(type.equals("month")){
            holder.manager_client.setText(bean.pro_Customer == null ? "0":bean.pro_Customer);
            holder.pro_number_new.setText(bean.Count_new_month == null ? "0":bean.Count_new_month);
            holder.contactall_new.setText(bean.Count_new_contractsum_month == null ? "0":bean.Count_new_contractsum_month);

           // Float.parseFloat throws NumberFormatException for text that is not a number, such as
           // an empty string. A null sum counts as 0, which makes the average 0.
           average_new_contactall = Float.parseFloat(bean.Count_new_contractsum_month == null ? "0":bean.Count_new_contractsum_month);
           // A null count or one that is exactly "0" becomes 1, which keeps the division off zero.
           // "0.0" does not match, parses to zero, and float division then gives Infinity or NaN.
           new_number = Float.parseFloat(bean.Count_new_month == null || bean.Count_new_month.equals("0") ? "1" : bean.Count_new_month);
        }

        if(type.equals("year")){
            holder.manager_client.setText(bean.pro_Customer == null ? "0":bean.pro_Customer);
            holder.pro_number_new.setText(bean.Count_new_year == null ? "0":bean.Count_new_year);
            holder.contactall_new.setText(bean.Count_new_contractsum__year == null ? "0":bean.Count_new_contractsum__year);

            average_new_contactall = Float.parseFloat(bean.Count_new_contractsum__year == null ? "0":bean.Count_new_contractsum__year);
            new_number = Float.parseFloat(bean.Count_new_year == null || bean.Count_new_year.equals("0") ? "1" : bean.Count_new_year);
        }

        if(type.equals("quarter")){
            holder.manager_client.setText(bean.pro_Customer == null ? "0":bean.pro_Customer);
            holder.pro_number_new.setText(bean.Count_new_quarter == null ? "0":bean.Count_new_quarter);
            holder.contactall_new.setText(bean.Count_new_contractsum_quarter == null ? "0":bean.Count_new_contractsum_quarter);

            average_new_contactall = Float.parseFloat(bean.Count_new_contractsum_quarter == null ? "0":bean.Count_new_contractsum_quarter);
            new_number = Float.parseFloat(bean.Count_new_quarter == null || bean.Count_new_quarter.equals("0") ? "1" : bean.Count_new_quarter);
        }

        // Example: a sum of "1500" and a count of "4" give 375.0. A sum of "800" with a count of
        // "0" gives 800.0, because the count was replaced by 1.
        float contactaverage_new = average_new_contactall / new_number;
        Log.i("ffffffffff", "onBindViewHolder: "+contactaverage_new+"---"+average_new_contactall+"----"+new_number);
        // The float becomes text by concatenation before rounding, so values of 10,000,000 or more
        // reach RoundOf in exponent form, such as 1.2E7.
        String result = DigitalUtils.RoundOf(contactaverage_new + "", 0);
        holder.contactaverage_new.setText("" + result);
    }

    static class ViewHolder extends BaseListAdapter.ViewHolder {
        @ViewInject(R.id.txt_manager_client)
        TextView manager_client;
        @ViewInject(R.id.txt_pro_number_new)
        TextView pro_number_new;
        @ViewInject(R.id.txt_contactall_new)
        TextView contactall_new;
        @ViewInject(R.id.txt_contactaverage_new)
        TextView contactaverage_new;

        public ViewHolder(View convertView) {
            x.view().inject(this, convertView);
        }
    }

}
