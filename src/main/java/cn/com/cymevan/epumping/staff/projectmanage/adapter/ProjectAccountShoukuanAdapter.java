/*
 * Lists payment-receipt rows in a swipeable list and deletes them. Rows are BillingBean entries,
 * and text is shown only for those with TypeCode "2". Deletes post to the same
 * DeleteBillingCharges endpoint the invoicing adapter uses. A null TypeCode is set to "1", so such
 * rows get no text here. A row's delete button closes its swipe, removes the entry from the
 * constructor's list and posts the delete by id. The response shows a toast, calls prePage on the
 * hosting MainFragmentActivity and refreshes.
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
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.projectmanage.BillingInfoFragment;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.BillingBean;
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback;
import cn.com.cymevan.epumping.staff.view.SwipeListLayout;

import com.selvenor.adapter.BaseListAdapter;
import com.selvenor.domain.response.CommonResponse;
import com.selvenor.utils.LogsUtils;
import com.selvenor.utils.TimeUtil;

import java.util.ArrayList;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 回款费用列表
 */
public class ProjectAccountShoukuanAdapter extends BaseListAdapter<BillingBean,ProjectAccountShoukuanAdapter.ViewHolder> {
    private Context context;
    private float total;
    private float amount;
    /**
     * Caller's list; delete removes from it by the bind-time position.
     */
    private ArrayList<BillingBean> list;
    public ProjectAccountShoukuanAdapter(Context context, float total, ArrayList list) {
       this.context=context;
       this.total=total;
       this.list=list;
    }
    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public ProjectAccountShoukuanAdapter.ViewHolder getViewHolder(View contentView) {
        return new ProjectAccountShoukuanAdapter.ViewHolder(contentView);
    }

    @Override
    public void onBindViewHolder(final ProjectAccountShoukuanAdapter.ViewHolder mHolder, final int position, View convertView, ViewGroup parent) {
        final BillingBean mBean=getItem(position);
        final String id=mBean.ID;
        if(mBean.TypeCode==null){
            // The default is written into the bean itself, so it stays "1" on later binds and in
            // other code reading the same bean.
            mBean.TypeCode="1";
        }
        // Only type "2" rows set text in this bind; a code just defaulted to "1" does not match.
        if(mBean.TypeCode.equals("2")) {
            mHolder.txt_proaccount_date.setText(mBean.accountDate == null ? "" : TimeUtil.formatInterTransformation(mBean.accountDate, TimeUtil.FORMAT_YYYY_MM_DD_T_HH_MM_SS, TimeUtil.FORMAT_YYYY_MM_DD));
            mHolder.txt_proaccount_money.setText(mBean.Account == null ? "0" : mBean.Account);
            // Receipts have no ratio column value, so a fixed "/" is shown.
            mHolder.txt_proaccount_ratio.setText("/");
        }
       // Uses BillingInfoFragment.MyOnSlipStatusListener, not the ...1 variant the invoicing
       // adapter attaches.
       mHolder.sll_main_billing.setOnSwipeStatusListener(new BillingInfoFragment.MyOnSlipStatusListener(mHolder.sll_main_billing));
       mHolder.tv_delete_billing.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               mHolder.sll_main_billing.setStatus(SwipeListLayout.Status.Close, true);
               // Removes by the position captured at this bind, before the server replies; id was
               // read earlier, so the request still carries the removed row's id.
               list.remove(position);
               Log.i("111", "onClick: "+position);
               DeleteBillingCharges(id);
           }
       });
    }
    /**
     * Sends token and id as body parameters and logs the URL and id through LogsUtils.longLog
     * under the HttpLog tag.
     */
    private void DeleteBillingCharges(String ID){
        String url= APIConstants.API_HOST+"ProAnalysis.asmx/DeleteBillingCharges";
        RequestParams params=new RequestParams(url);
        params.addBodyParameter("token",Constants.USER.getToken());
        params.addBodyParameter("id",ID);
        LogsUtils.longLog("HttpLog", " url = " + url);
        LogsUtils.longLog("HttpLog", " id = " + ID);
        Log.i("1111111111", "DeleteBillingCharges: "+ID);
        x.http().post(params, new HttpResponseCallback<CommonResponse>(context) {

            @Override
            public void onResponse(CommonResponse result) {
                // The following cast needs a MainFragmentActivity context or it throws
                // ClassCastException; prePage runs before the adapter refreshes.
                Toast.makeText(context, "成功删除“回款费用”!", Toast.LENGTH_SHORT).show();
                ((MainFragmentActivity)context).prePage();
                notifyDataSetChanged();
            }
        });
    }
    @Override
    public int getLayoutID() {
        return R.layout.cell_proaccount_shoukuan;
    }
    /**
     * Fields are injected by xUtils from the _sk and billing1 ids of cell_proaccount_shoukuan.
     */
    static class ViewHolder  extends BaseListAdapter.ViewHolder{
        @ViewInject(R.id.txt_proaccount_date_sk)
        TextView txt_proaccount_date;
        @ViewInject(R.id.txt_proaccount_money_sk)
        TextView txt_proaccount_money;
        @ViewInject(R.id.txt_proaccount_ratio_sk)
        TextView txt_proaccount_ratio;
        @ViewInject(R.id.sll_main_billing1)
        SwipeListLayout sll_main_billing;
        @ViewInject(R.id.tv_delete_billing1)
        TextView tv_delete_billing;
        public ViewHolder(View view) {
            x.view().inject(this,view);
        }
    }
}
