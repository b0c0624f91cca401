/*
 * Shows one row per project's monthly settlement, with the project code and three amounts: profit,
 * KP and HK. Each amount is cut to its integer part and formatted with NumUtil.toMoneyStyle, and a
 * null amount shows as empty text. Rows have no click handling, and binding reads only the row's
 * data and the view holder.
 */
package cn.com.cymevan.epumping.staff.projectmanage.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.SharingProfitProListBean;
import cn.com.cymevan.epumping.staff.utils.NumUtil;

import com.selvenor.adapter.BaseRecyclerViewAdapter;

import org.xutils.view.annotation.ViewInject;

/**
 * 项目月结
 */

public class SpProAdapter extends BaseRecyclerViewAdapter<SharingProfitProListBean, SpProAdapter.ViewHolder> {

    private Context context;
    private String search;
    private Fragment targetFragment;

    /**
     * The base adapter inflates cell_sp_pro for each row; the context, search text and target
     * fragment are only stored.
     */
    public SpProAdapter(Context context, String search, Fragment targetFragment) {
        super(R.layout.cell_sp_pro);
        this.context = context;
        this.targetFragment = targetFragment;
        this.search = search;
    }

    @Override
    public SpProAdapter.ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SpProAdapter.ViewHolder holder, int position) {
        // The row's bean is read from the base adapter's list by the position the RecyclerView
        // passes in.
        final SharingProfitProListBean item = mList.get(position);
        holder.txtsppro_Code.setText(item.Code == null ? "" : item.Code);
        Log.i("2222222222222", "onBindViewHolder: " + item.Profit);
        // As with Code, a null amount clears the text, so a reused row does not keep another
        // project's value.
        if (item.Profit != null) {
            // Keeps only the text before the first dot, so "5000.75" is formatted from "5000".
            if (item.Profit.contains(".")) {
                holder.txtsppro_Profit.setText(NumUtil.toMoneyStyle("" + item.Profit.split("\\.")[0]));
            } else {
                holder.txtsppro_Profit.setText(NumUtil.toMoneyStyle(item.Profit));
            }
        } else {
            holder.txtsppro_Profit.setText("");
        }
        // KP follows the same rule as Profit: integer part only, empty when null.
        if (item.KP != null) {
            if (item.KP.contains(".")) {
                holder.txtsppro_KP.setText(NumUtil.toMoneyStyle("" + item.KP.split("\\.")[0]));
            } else {
                holder.txtsppro_KP.setText(NumUtil.toMoneyStyle(item.KP));
            }
        } else {
            holder.txtsppro_KP.setText("");
        }
        // HK follows the same rule again; each of the three amounts is handled on its own, so one
        // null leaves the others shown.
        if (item.HK != null) {
            if (item.HK.contains(".")) {
                holder.txtsppro_HK.setText(NumUtil.toMoneyStyle("" + item.HK.split("\\.")[0]));
            } else {
                holder.txtsppro_HK.setText(NumUtil.toMoneyStyle(item.HK));
            }
        } else {
            holder.txtsppro_HK.setText("");
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.txtsppro_Code)
        TextView txtsppro_Code;
        @ViewInject(R.id.txtsppro_Profit)
        TextView txtsppro_Profit;
        @ViewInject(R.id.txtsppro_KP)
        TextView txtsppro_KP;
        @ViewInject(R.id.txtsppro_HK)
        TextView txtsppro_HK;

        public ViewHolder(View itemView) {
            super(itemView);
            txtsppro_Code = (TextView) itemView.findViewById(R.id.txtsppro_Code);
            txtsppro_Profit = (TextView) itemView.findViewById(R.id.txtsppro_Profit);
            txtsppro_KP = (TextView) itemView.findViewById(R.id.txtsppro_KP);
            txtsppro_HK = (TextView) itemView.findViewById(R.id.txtsppro_HK);
        }
    }

}
