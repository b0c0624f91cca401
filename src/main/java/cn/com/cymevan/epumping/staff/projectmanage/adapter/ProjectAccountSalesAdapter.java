/*
 * Lists sales expense rows in a swipeable list, each showing its date, its amount and the amount's
 * percentage of a total given at construction. A row's delete button closes its swipe and removes
 * the entry from the constructor's list. It then posts the delete by id and refreshes the list at
 * once. The server response only shows a toast, so the local list changes whatever the reply.
 */
package cn.com.cymevan.epumping.staff.projectmanage.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.projectmanage.SalesMoneyFragment;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.SalesBean;
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback;
import cn.com.cymevan.epumping.staff.view.SwipeListLayout;

import com.selvenor.adapter.BaseListAdapter;
import com.selvenor.domain.response.CommonResponse;
import com.selvenor.utils.DigitalUtils;
import com.selvenor.utils.TimeUtil;

import java.util.ArrayList;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 销售费用列表
 */
public class ProjectAccountSalesAdapter extends BaseListAdapter<SalesBean,ProjectAccountSalesAdapter.ViewHolder> {

    private Context context;
    /**
     * Denominator for the ratio column, fixed when the adapter is built.
     */
    private float total;
    /**
     * Scratch value for the row being bound, overwritten on every bind.
     */
    private float amount;
    /**
     * Caller's list; delete removes from it by the bind-time position.
     */
    private ArrayList<SalesBean> list;
    public ProjectAccountSalesAdapter(Context context, float total, ArrayList list) {
        this.context=context;
        this.total=total;
        this.list=list;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public ProjectAccountSalesAdapter.ViewHolder getViewHolder(View contentView) {
        return new ProjectAccountSalesAdapter.ViewHolder(contentView);
    }

    @Override
    public void onBindViewHolder(final ProjectAccountSalesAdapter.ViewHolder mHolder, final int position, View convertView, ViewGroup parent) {
        final SalesBean mBean=getItem(position);
        mHolder.txt_proaccounts_date.setText(mBean.Date == null ? "" : TimeUtil.formatInterTransformation(mBean.Date, TimeUtil.FORMAT_YYYY_MM_DD_T_HH_MM_SS, TimeUtil.FORMAT_YYYY_MM_DD));
        // A null Account shows empty text here, while the ratio column shows "0".
        mHolder.txt_proaccounts_money.setText(mBean.Account==null?"":mBean.Account);
        // Float.parseFloat throws NumberFormatException if Account is not numeric text.
        amount =mBean.Account==null?0:Float.parseFloat(mBean.Account);
        // Example: amount 100 with total 400 gives 25.0, rounded to 2 places, then "%" is added; a
        // total of 0 skips the division and shows "0.0% ".
        String percentage = total == 0.0 ? "0.0% " : DigitalUtils.RoundOf("" + (amount / total * 100), 2) + "%";
        mHolder.txt_proaccounts_ratio.setText(mBean.Account==null?"0":percentage);
        // The listener comes from SalesMoneyFragment and is replaced on each bind, since cells are
        // reused.
        mHolder.sll_main.setOnSwipeStatusListener(new SalesMoneyFragment.MyOnSlipStatusListener(mHolder.sll_main));
        final String id=mBean.ID;
        mHolder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHolder.sll_main.setStatus(SwipeListLayout.Status.Close, true);
                // The local removal and notifyDataSetChanged happen right after the request is
                // sent, not in its callback, so the row disappears without waiting for the reply.
                list.remove(position);
                Log.i("111", "onClick: "+position);
                deleteSalesExpense(id);
                notifyDataSetChanged();
            }
        });
    }
    /**
     * 删除销售费用
     */
    private void deleteSalesExpense(String ID){
        // Posts token and id as body parameters; the only reaction to a response is the success
        // toast.
        String url=APIConstants.API_HOST+"ProAnalysis.asmx/deleteSalesExpense";
        RequestParams params=new RequestParams(url);
        params.addBodyParameter("token",Constants.USER.getToken());
        params.addBodyParameter("id",ID);
        Log.i("1111111111", "deleteSalesExpense: "+ID);
        x.http().post(params, new HttpResponseCallback<CommonResponse>(context) {
            @Override
            public void onResponse(CommonResponse result) {
                Toast.makeText(context, "删除“销售费用”成功!", Toast.LENGTH_SHORT).show();
            }
        });
    }
    @Override
    public int getLayoutID() {
        return R.layout.cell_proaccount_sales;
    }

    static class ViewHolder  extends BaseListAdapter.ViewHolder {
        @ViewInject(R.id.txt_proaccounts_date)
        TextView txt_proaccounts_date;
        @ViewInject(R.id.txt_proaccounts_money)
        TextView txt_proaccounts_money;
        @ViewInject(R.id.txt_proaccounts_ratio)
        TextView txt_proaccounts_ratio;
        @ViewInject(R.id.sll_main)
        SwipeListLayout sll_main;
        @ViewInject(R.id.tv_delete)
        TextView tv_delete;
        public ViewHolder(View view) {
            x.view().inject(this,view);
        }
    }
}
