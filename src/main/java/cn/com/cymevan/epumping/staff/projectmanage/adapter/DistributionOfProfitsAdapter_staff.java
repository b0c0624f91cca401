/*
 * Shows one profit-distribution row per SharingProfitBean in a RecyclerView. The constructor gives
 * the row layout to BaseRecyclerViewAdapter, and createViewHolder wraps each inflated row in a
 * ViewHolder whose TextViews xUtils injects. onBindViewHolder then copies the bean at that
 * position from mList into those views. Most amounts pass through NumUtil.toMoneyStyle, and the
 * amount to send is computed from two fields rather than copied.
 */
package cn.com.cymevan.epumping.staff.projectmanage.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.SharingProfitBean;
import cn.com.cymevan.epumping.staff.utils.NumUtil;

import com.selvenor.adapter.BaseRecyclerViewAdapter;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class DistributionOfProfitsAdapter_staff extends BaseRecyclerViewAdapter<SharingProfitBean, DistributionOfProfitsAdapter_staff.ViewHolder> {
    public DistributionOfProfitsAdapter_staff() {
        super(R.layout.cell_distribute_proprofits);
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        SharingProfitBean bean = mList.get(position);

        // A null string field is shown as empty text, so setText never receives null.
        holder.txt_profits_procode.setText(bean.pro_Code==null?"":bean.pro_Code);
        // The project-name view is blanked on every bind, so a recycled row never keeps an earlier
        // bean's text.
        holder.txt_profits_proname.setText("");
        // Money fields are formatted by NumUtil.toMoneyStyle, and a null field is passed to it as
        // an empty string.
        holder.txt_contactmoney.setText(NumUtil.toMoneyStyle(bean.TotalContractAmount==null?"":bean.TotalContractAmount));
        holder.txt_kp_thismonth.setText(NumUtil.toMoneyStyle(bean.M_InvoiceAmount==null?"":bean.M_InvoiceAmount));
        holder.txt_pro_gross.setText(NumUtil.toMoneyStyle(bean.TotalGrossProfit==null?"":bean.TotalGrossProfit));
        holder.txt_sharedprofits.setText(NumUtil.toMoneyStyle(bean.M_SharedProfit==null?"":bean.M_SharedProfit));
        // Personal project hours are shown as received, while total project hours below are
        // formatted with toMoneyStyle.
        holder.txt_myhours_thispro.setText(bean.psn_ProjectHours==null?"":bean.psn_ProjectHours);
        holder.txt_pro_allhours.setText(NumUtil.toMoneyStyle(bean.TotalProjectHours==null?"":bean.TotalProjectHours));

        // The amount to send is PrincipalProfit plus M_ProfitSent, with a null field counted as
        // "0". Each value passes through toMoneyStyle and is then parsed by Float.parseFloat, so
        // the formatted text must parse as a float. For example, 100.5 and 20 give 120.5.
        float fvalue1 = Float.parseFloat(NumUtil.toMoneyStyle(bean.PrincipalProfit==null?"0":bean.PrincipalProfit));
        float fvalue2 = Float.parseFloat(NumUtil.toMoneyStyle(bean.M_ProfitSent==null?"0":bean.M_ProfitSent));
        float fvalue_sum = fvalue1+fvalue2;
        // Concatenating the float uses Float.toString, so 120 shows as "120.0" and the sum is not
        // money-styled.
        holder.txt_shouldsent.setText(""+fvalue_sum);
        Log.i("renrrrrrrrrrrrr", "onBindViewHolder: "+fvalue1+"--------"+fvalue2+"--------"+fvalue_sum);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @ViewInject(R.id.txt_profits_procode)
        TextView txt_profits_procode;
        @ViewInject(R.id.txt_profits_proname)
        TextView txt_profits_proname;
        @ViewInject(R.id.txt_contactmoney)
        TextView txt_contactmoney;

        @ViewInject(R.id.txt_kp_thismonth)
        TextView txt_kp_thismonth;
        @ViewInject(R.id.txt_pro_gross)
        TextView txt_pro_gross;
        @ViewInject(R.id.txt_sharedprofits)
        TextView txt_sharedprofits;

        @ViewInject(R.id.txt_myhours_thispro)
        TextView txt_myhours_thispro;
        @ViewInject(R.id.txt_pro_allhours)
        TextView txt_pro_allhours;
        @ViewInject(R.id.txt_shouldsent)
        TextView txt_shouldsent;

        public ViewHolder(View itemView) {
            super(itemView);
            x.view().inject(this, itemView);
        }
    }
}
