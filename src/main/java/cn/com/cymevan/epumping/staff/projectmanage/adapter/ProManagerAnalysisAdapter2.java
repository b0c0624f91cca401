/*
 * Shows per-customer statistics on yjf projects for a month, quarter or year: count, contract sum
 * and gross profit sum, plus an average contract amount computed for each row. It follows
 * ProManagerAnalysisAdapter but reads the yjf-prefixed bean fields, fills an extra gross profit
 * column and uses the cell_manageranalysis_list_yjf layout. The type string chooses the branch,
 * which sets the text views and the two numbers. The shared tail then divides those numbers and
 * shows the result via DigitalUtils.RoundOf with 0 digits.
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

public class ProManagerAnalysisAdapter2 extends BaseListAdapter<ProjectManagerAnalysisBean, ProManagerAnalysisAdapter2.ViewHolder> {
    private Context mContext;
    /**
     * Must be "month", "quarter" or "year" for the row to be filled; null makes the first equals
     * call throw NullPointerException.
     */
    private String type;

    public ProManagerAnalysisAdapter2(Context context, String type) {
        this.mContext = context;
        this.type = type;
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public int getLayoutID() {
        return R.layout.cell_manageranalysis_list_yjf;
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, View view, ViewGroup parent) {
        ProjectManagerAnalysisBean bean = getItem(position);
        // Defaults of 1 mean that, for an unmatched type, this bind sets none of the four text
        // views and the average shows 1.
        float average_yjf_contactall = 1;
        float yjf_number = 1;
        if (type.equals("month")) {
            holder.manager_client.setText(bean.pro_Customer == null ? "0" : bean.pro_Customer);
            holder.pro_number_yjf.setText(bean.Count_yjf_month == null ? "0" : bean.Count_yjf_month);
            holder.contactall_yjf.setText(bean.Count_yjf_contractsum_month == null ? "0" : bean.Count_yjf_contractsum_month);
            // Gross profit is only displayed and takes no part in the average.
            holder.gross_yjf.setText(bean.Count_yjf_GrossProfitsum_month == null ? "0" : bean.Count_yjf_GrossProfitsum_month);

            // Float.parseFloat throws NumberFormatException for non-numeric text such as an empty
            // string; a null sum is read as 0.
            average_yjf_contactall = Float.parseFloat(bean.Count_yjf_contractsum_month == null ? "0" : bean.Count_yjf_contractsum_month);
            // A null count or one that is exactly "0" is replaced by 1 so the division has a
            // non-zero divisor. Other zero forms like "0.0" still parse to zero.
            yjf_number = Float.parseFloat(bean.Count_yjf_month == null || bean.Count_yjf_month.equals("0") ? "1" : bean.Count_yjf_month);
        }
        if (type.equals("quarter")) {
            holder.manager_client.setText(bean.pro_Customer == null ? "0" : bean.pro_Customer);
            holder.pro_number_yjf.setText(bean.Count_yjf_quarter == null ? "0" : bean.Count_yjf_quarter);
            holder.contactall_yjf.setText(bean.Count_yjf_contractsum_quarter == null ? "0" : bean.Count_yjf_contractsum_quarter);
            holder.gross_yjf.setText(bean.Count_yjf_GrossProfitsum_quarter == null ? "0" : bean.Count_yjf_GrossProfitsum_quarter);

            average_yjf_contactall = Float.parseFloat(bean.Count_yjf_contractsum_quarter == null ? "0" : bean.Count_yjf_contractsum_quarter);
            yjf_number = Float.parseFloat(bean.Count_yjf_quarter == null || bean.Count_yjf_quarter.equals("0") ? "1" : bean.Count_yjf_quarter);
        }

        if (type.equals("year")) {
            holder.manager_client.setText(bean.pro_Customer == null ? "0" : bean.pro_Customer);
            holder.pro_number_yjf.setText(bean.Count_yjf_year == null ? "0" : bean.Count_yjf_year);
            holder.contactall_yjf.setText(bean.Count_yjf_contractsum_year == null ? "0" : bean.Count_yjf_contractsum_year);
            holder.gross_yjf.setText(bean.Count_yjf_GrossProfitsum_year == null ? "0" : bean.Count_yjf_GrossProfitsum_year);

            average_yjf_contactall = Float.parseFloat(bean.Count_yjf_contractsum_year == null ? "0" : bean.Count_yjf_contractsum_year);
            yjf_number = Float.parseFloat(bean.Count_yjf_year == null || bean.Count_yjf_year.equals("0") ? "1" : bean.Count_yjf_year);
        }


        // Example: a sum of "9000" over a count of "3" gives 3000.0. A null sum gives 0 whatever
        // the count.
        float contactaverage_yjf = average_yjf_contactall / yjf_number;
        Log.i("ffffffffff", "onBindViewHolder: "+contactaverage_yjf+"---"+average_yjf_contactall+"----"+yjf_number);
        // String concatenation produces the float's text, which for values of 10,000,000 or more
        // is in exponent form, such as 1.2E7, when it reaches RoundOf.
        String result = DigitalUtils.RoundOf(contactaverage_yjf + "", 0);
        holder.contactaverage_yjf.setText("" + result);
    }

    static class ViewHolder extends BaseListAdapter.ViewHolder {
        @ViewInject(R.id.txt_manager_client_yjf)
        TextView manager_client;
        @ViewInject(R.id.txt_pro_number_yjf)
        TextView pro_number_yjf;
        @ViewInject(R.id.txt_contactall_yjf)
        TextView contactall_yjf;
        @ViewInject(R.id.txt_gross_yjf)
        TextView gross_yjf;
        @ViewInject(R.id.txt_contactaverage_yjf)
        TextView contactaverage_yjf;

        /**
         * Injection fills the five annotated TextView fields from the row view handed in by
         * getViewHolder.
         */
        public ViewHolder(View convertView) {
            x.view().inject(this, convertView);
        }
    }
}
