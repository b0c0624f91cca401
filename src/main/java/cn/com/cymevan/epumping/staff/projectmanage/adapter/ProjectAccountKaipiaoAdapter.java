/*
 * Lists invoicing charge rows in a swipeable list and deletes them on the server. Binding handles
 * rows with TypeCode "1", and a null code counts as "1". For those rows it shows the date, the
 * amount and the amount's share of the total given to the constructor; other types are left blank.
 * A row's delete button closes its swipe, removes the entry from the constructor's list and posts
 * the delete by id. The response shows a toast, calls prePage on the hosting MainFragmentActivity
 * and refreshes the adapter.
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
import com.selvenor.utils.DigitalUtils;
import com.selvenor.utils.TimeUtil;

import java.util.ArrayList;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 开票费用列表
 */
public class ProjectAccountKaipiaoAdapter extends BaseListAdapter<BillingBean,ProjectAccountKaipiaoAdapter.ViewHolder> {
    private Context context;
    /**
     * Denominator for the percentage column, fixed at construction; a total of 0 shows "0.0% ".
     */
    private float total;
    /**
     * Scratch value for the row being bound, overwritten on every bind.
     */
    private float amount;
    /**
     * List passed in by the caller; deletes remove from this list, while rows are read through
     * getItem.
     */
    private ArrayList<BillingBean> list;
    public ProjectAccountKaipiaoAdapter(Context context, float total, ArrayList list) {
       this.context=context;
       this.total=total;
       this.list=list;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public ProjectAccountKaipiaoAdapter.ViewHolder getViewHolder(View contentView) {
        return new ProjectAccountKaipiaoAdapter.ViewHolder(contentView);
    }

    @Override
    public void onBindViewHolder(final ProjectAccountKaipiaoAdapter.ViewHolder mHolder, final int position, View convertView, ViewGroup parent) {
        final BillingBean mBean=getItem(position);
        final String id=mBean.ID;
        // A missing type code is written back into the bean as "1", so the row is treated as an
        // invoicing row now and on later binds.
        if(mBean.TypeCode==null){
            mBean.TypeCode="1";
        }
        // Only type "1" rows get text; other types show empty fields.
        if(mBean.TypeCode.equals("1")){
            mHolder.txt_proaccount_date.setText(mBean.accountDate == null ? "" : TimeUtil.formatInterTransformation(mBean.accountDate, TimeUtil.FORMAT_YYYY_MM_DD_T_HH_MM_SS, TimeUtil.FORMAT_YYYY_MM_DD));
            Log.i("kkkkkkkkkkkkkkk", "onBindViewHolder: "+mBean.Account);
            mHolder.txt_proaccount_money.setText(mBean.Account==null?"0":mBean.Account);
            // Float.parseFloat throws NumberFormatException if Account is not numeric text.
            amount =mBean.Account==null?0:Float.parseFloat(mBean.Account);
            // Example: amount 250 with total 1000 gives 25.0, which DigitalUtils.RoundOf rounds to
            // 2 places before "%" is appended.
            String percentage = total == 0.0 ? "0.0% " : DigitalUtils.RoundOf("" +(amount / total * 100), 2) + "%";
            // A null Account shows "0" with no percent sign, even when the total is non-zero.
            mHolder.txt_proaccount_ratio.setText(mBean.Account==null?"0":percentage);
        }else{
            mHolder.txt_proaccount_date.setText("");
            mHolder.txt_proaccount_money.setText("");
            mHolder.txt_proaccount_ratio.setText("");
        }
        // A new swipe listener is attached on every bind because the cell view can be reused for
        // another row.
        mHolder.sll_main_billing.setOnSwipeStatusListener(new BillingInfoFragment.MyOnSlipStatusListener1(mHolder.sll_main_billing));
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
     * Sends token and id as body parameters; the local list is not touched here.
     */
    private void DeleteBillingCharges(String ID){
        String url= APIConstants.API_HOST+"ProAnalysis.asmx/DeleteBillingCharges";
        RequestParams params=new RequestParams(url);
        params.addBodyParameter("token",Constants.USER.getToken());
        params.addBodyParameter("id",ID);
        Log.i("1111111111", "DeleteBillingCharges: "+ID);
        x.http().post(params, new HttpResponseCallback<CommonResponse>(context) {

            @Override
            public void onResponse(CommonResponse result) {
                // The cast needs the adapter to be built with a MainFragmentActivity, or it throws
                // ClassCastException; prePage runs before notifyDataSetChanged.
                Toast.makeText(context, "删除“开票费用”成功!", Toast.LENGTH_SHORT).show();
                ((MainFragmentActivity)context).prePage();
                notifyDataSetChanged();
            }
        });
    }
    @Override
    public int getLayoutID() {
        return R.layout.cell_proaccount_kaipiao;
    }

    static class ViewHolder  extends BaseListAdapter.ViewHolder{
        @ViewInject(R.id.txt_proaccount_date)
        TextView txt_proaccount_date;
        @ViewInject(R.id.txt_proaccount_money)
        TextView txt_proaccount_money;
        @ViewInject(R.id.txt_proaccount_ratio)
        TextView txt_proaccount_ratio;
        @ViewInject(R.id.sll_main_billing)
        SwipeListLayout sll_main_billing;
        @ViewInject(R.id.tv_delete_billing)
        TextView tv_delete_billing;
        public ViewHolder(View view) {
            x.view().inject(this,view);
        }
    }
}
