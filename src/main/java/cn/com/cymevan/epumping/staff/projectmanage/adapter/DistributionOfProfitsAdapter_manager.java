/*
 * Binds each SharingProfitBean to a row of text views for the project code, hours, gross profit,
 * shared profit, invoiced and collected amounts, and the person's role. Every string field shows
 * as empty text when null. The holder's views are found by xUtils injection from their @ViewInject
 * ids.
 */
package cn.com.cymevan.epumping.staff.projectmanage.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.SharingProfitBean;

import com.selvenor.adapter.BaseRecyclerViewAdapter;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

//分润
public class DistributionOfProfitsAdapter_manager extends BaseRecyclerViewAdapter<SharingProfitBean, DistributionOfProfitsAdapter_manager.ViewHolder> {

    /**
     * Only the row layout is set here; the base class holds mList.
     */
    public DistributionOfProfitsAdapter_manager() {
        super(R.layout.cell_distribute_myprofits);
    }

    @Override
    public DistributionOfProfitsAdapter_manager.ViewHolder createViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(DistributionOfProfitsAdapter_manager.ViewHolder holder, final int position) {
        SharingProfitBean bean = mList.get(position);

        holder.txt_profits_procode.setText(bean.pro_Code == null ? "" : bean.pro_Code);
        holder.txt_thismonthhour.setText(bean.psn_ProjectHours == null ? "" : bean.psn_ProjectHours);
        holder.TotalProjectHours.setText(bean.TotalProjectHours == null ? "" : bean.TotalProjectHours);
        holder.txt_pro_gross.setText(bean.TotalGrossProfit == null ? "" : bean.TotalGrossProfit);
        holder.txt_sharedprofits.setText(bean.M_ProfitSent == null ? "" : bean.M_ProfitSent);
        holder.txt_kp_thismonth.setText(bean.M_InvoiceAmount == null ? "" : bean.M_InvoiceAmount);
        holder.txt_sk_thismonth.setText(bean.M_CollectionAmount == null ? "" : bean.M_CollectionAmount);

        // Codes 0, 1 and 2 each select one role label, and since they exclude each other at most
        // one branch runs. Any other non-null code leaves the text as the recycled holder had it.
        if (bean.psn_Identity != null) {
            if (bean.psn_Identity.equals("0")) {
                holder.psn_Identity.setText("项目经理");
            }
            if (bean.psn_Identity.equals("1")) {
                holder.psn_Identity.setText("施工人员");
            }
            if (bean.psn_Identity.equals("2")) {
                holder.psn_Identity.setText("施工负责人");
            }
        } else {
            holder.psn_Identity.setText("");
        }


    }

    /**
     * As an inner class, each holder keeps a reference to its adapter.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @ViewInject(R.id.txt_profits_procode)
        TextView txt_profits_procode;//项目编号！！

        @ViewInject(R.id.txt_thismonthhour)
        TextView txt_thismonthhour;

        @ViewInject(R.id.txt_pro_gross)
        TextView txt_pro_gross;//项目毛利润

        @ViewInject(R.id.txt_sharedprofits)
        TextView txt_sharedprofits;//私分利润

        @ViewInject(R.id.txt_kp_thismonth)
        TextView txt_kp_thismonth;

        @ViewInject(R.id.txt_sk_thismonth)
        TextView txt_sk_thismonth;

        @ViewInject(R.id.TotalProjectHours)
        TextView TotalProjectHours;

        @ViewInject(R.id.psn_Identity)
        TextView psn_Identity;


        public ViewHolder(View itemView) {
            super(itemView);
            // Injection fills every annotated field from itemView; without this call each field
            // stays null.
            x.view().inject(this, itemView);
        }
    }

}
