/*
 * Binds one project-revenue row per ProjectListBean: the contract amount, a working-hours amount,
 * the sum of six cost fields, the gross profit and the profit rate. Every amount arrives as a
 * string; a null is read as "0", and any other value must parse as a float. The base list adapter
 * creates a ViewHolder for each new row, and each bind computes its figures from that row's item
 * alone.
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

/**
 * 项目收益
 */

public class ProjectProfitsListAdapter extends BaseListAdapter<ProjectListBean, ProjectProfitsListAdapter.ViewHolder> {
    private Context mContext;

    public ProjectProfitsListAdapter(Context context){
        this.mContext = context;
    }

    @Override
    public Context getContext(){
        return mContext;
    }


    @Override
    public ViewHolder getViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position,View convertView, ViewGroup parent) {
        ProjectListBean item = getItem(position);

        // A null code is shown as "0", not left blank.
        holder.pro_code.setText(item.pro_Code==null?"0":item.pro_Code);
        holder.contract_amount.setText(item.ContractActualPrice==null?"0":item.ContractActualPrice);
        // Hours are multiplied by 65 and rounded to 2 decimals by DigitalUtils.RoundOf. For
        // example, "10.5" gives 10.5 × 65 = 682.5.
        holder.workinghours_amount.setText(item.pro_WorkingHours==null?"0":DigitalUtils.RoundOf(Float.parseFloat(item.pro_WorkingHours)*65+"",2));//工时价格

        //其它费用
        String MaterialCost=item.MaterialCost==null?"0":item.MaterialCost;//材料费
        String SubcontractingExpenses=item.SubcontractingExpenses==null?"0":item.SubcontractingExpenses;//外协费用(入库)
        String SubcontractingExpenses_process=item.SubcontractingExpenses_process==null?"0":item.SubcontractingExpenses_process;//外协费用(过程)
        String ConstructionCost=item.ConstructionCost==null?"0":item.ConstructionCost;//现场施工费
        String LogisticsCosts=item.LogisticsCosts==null?"0":item.LogisticsCosts;//物流费用
        String OtherCosts=item.OtherCosts==null?"0":item.OtherCosts;//其它费用

        // Adds all six cost strings as floats, so any non-numeric value throws
        // NumberFormatException. For example, material 100 plus logistics 20 with the rest null
        // gives 120.0, shown with Float.toString formatting.
        Float OtherCosts_sum=Float.parseFloat(MaterialCost)+Float.parseFloat(SubcontractingExpenses)+Float.parseFloat(SubcontractingExpenses_process)+Float.parseFloat(ConstructionCost)+Float.parseFloat(LogisticsCosts)+Float.parseFloat(OtherCosts);
        holder.others_amount.setText(OtherCosts_sum+"");//其它费用
        holder.gross_margin.setText(item.ActualGrossProfit==null?"0":item.ActualGrossProfit);

        //盈利率（毛利/合同实价 *100）
        Float ActualGrossProfit=Float.parseFloat(item.ActualGrossProfit==null?"0":item.ActualGrossProfit);
        // The rate is gross profit ÷ contract price × 100, rounded to 0 decimals.
        Float ContractActualPrice=Float.parseFloat(item.ContractActualPrice!=null?item.ContractActualPrice:"0");

        ContractActualPrice=ContractActualPrice==0?1:ContractActualPrice;//合同实价为0时按1计算,避免除以0
        // Example: a profit of 2500 on a price of 10000 gives 25.0, shown as "25%". A price of 0
        // becomes 1, so the profit itself times 100 is shown.
        Float result=Float.valueOf((ActualGrossProfit/ContractActualPrice*100)+"");
        String gs= DigitalUtils.RoundOf(result+"",0);

        holder.gross_margin_rate.setText(gs+"%");//盈利率
    }

    @Override
    public int getLayoutID() {
        return R.layout.cell_projectprofits_list;
    }

    static class ViewHolder extends BaseListAdapter.ViewHolder {
        /**
         * Each field is injected from the row layout id named in its annotation.
         */
        @ViewInject(R.id.txt_pro_code)
        TextView pro_code;

        @ViewInject(R.id.txt_contract_amount)
        TextView contract_amount;

        @ViewInject(R.id.txt_workinghours_amount)
        TextView workinghours_amount;

        @ViewInject(R.id.txt_others_amount)
        TextView others_amount;

        @ViewInject(R.id.txt_gross_margin)
        TextView gross_margin;

        @ViewInject(R.id.txt_gross_margin_rate)
        TextView gross_margin_rate;


        public ViewHolder(View itemView) {
            // Fields are injected here so they are set before the first bind.
            x.view().inject(this, itemView);
        }
    }


}
