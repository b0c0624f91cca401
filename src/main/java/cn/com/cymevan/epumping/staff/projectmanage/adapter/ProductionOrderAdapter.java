/*
 * Shows production orders in a RecyclerView, one cell per ProductionOrderBean, and lets the user
 * delete an order on the server. Binding fills six text fields from the bean, showing null fields
 * as empty text. It also sends a tap to the registered item-click listener and a long press to a
 * confirm dialog. Confirming posts a delete request with the order's ProPlanId. The row is dropped
 * from mList, and the RecyclerView is told which positions shifted, only inside the callback's
 * onResponse.
 */
package cn.com.cymevan.epumping.staff.projectmanage.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.ProductionOrderBean;
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback;

import com.selvenor.adapter.BaseRecyclerViewAdapter;
import com.selvenor.domain.response.CommonResponse;
import com.selvenor.utils.TimeUtil;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class ProductionOrderAdapter extends BaseRecyclerViewAdapter<ProductionOrderBean, ProductionOrderAdapter.ViewHolder> {

    String TAG="ProductionOrderAdapterL";
    Context mContext;
    /**
     * Set through setOnItemClickListener; while it is null, taps on a row do nothing.
     */
    AdapterView.OnItemClickListener onItemClickListener;
    AdapterView.OnItemLongClickListener OnItemLongClickListener;

    public ProductionOrderAdapter(Context context) {
        // Hands the cell layout resource to the base adapter; the context is kept for dialogs,
        // toasts and the HTTP callback.
        super(R.layout.cell_production_order);
        mContext = context;
    }

    public ProductionOrderBean getItem(int location) {

        // Reads straight from mList, so an index outside 0..size-1 throws
        // IndexOutOfBoundsException.
        return mList.get(location);
    }

    public void  setOnItemClickListener(AdapterView.OnItemClickListener listener){
        this.onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
        OnItemLongClickListener = listener;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        // Wraps a cell view in a ViewHolder, which looks up the six text views once so later binds
        // skip findViewById.
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final ProductionOrderBean bean = mList.get(position);
        holder.ProductionOrderNum.setText(bean.ProOrderCode == null ? "" : bean.ProOrderCode);
        holder.PlanProductNum.setText(bean.PlanYield == null ? "" : bean.PlanYield);
        holder.ActualProductNum.setText(bean.PracticalYield == null ? "" : bean.PracticalYield);
        // Shows length and width joined by "*", e.g. "1200*1000"; the field is blank only when the
        // length is null, since the width is not checked.
        holder.ProductionOrderLenWid.setText(bean.SteelCoilLength == null ? "" : bean.SteelCoilLength + "*" + bean.SteelCoilWidth);
        holder.ProductOrderMName.setText(bean.EctMaterials == null ? "" : bean.EctMaterials);
        // Reformats the date from the timestamp pattern to a date-only pattern; a null date gives
        // empty text instead of a call to TimeUtil.
        holder.PlanProductionDate.setText(bean.ExpectedDate == null ? "" : TimeUtil.formatInterTransformation(bean.ExpectedDate, TimeUtil.FORMAT_YYYY_MM_DD_T_HH_MM_SS, TimeUtil.FORMAT_DATE_YYY_MM_DD));
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // Passes null for the parent and view and 0 for the id, so a listener can rely
                // only on the position captured at this bind.
                onItemClickListener.onItemClick(null,null,position,0);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Passes the bind-time position and bean on; that position is the index later
                // removed from mList.
                showDialog(position, bean);
                // Returning true consumes the long press, so the normal click handling does not
                // see it.
                return true;
            }
        });
    }
    /**
     * 弹出对话框确认是否删除
     */
    private void showDialog(int position,ProductionOrderBean mBean) {
        // Built on mContext, so the adapter needs a context that can show dialogs, such as an
        // Activity.
        AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
        dialog.setMessage("确认删除吗?");
        dialog.setTitle("提示");
        dialog.setPositiveButton("确认",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog closes before the request starts; nothing is removed locally
                        // until the server answers.
                        dialog.dismiss();
                        deleteMaterial( position,mBean);
                    }
                });
        dialog.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        dialog.create().show();
    }
    /**
     * 服务器删除
     */
    private void deleteMaterial(int position, ProductionOrderBean mBean){
        String url= APIConstants.ECOATING_ECT+"Plan_Del";
        RequestParams params=new RequestParams(url);
        // Constants.USER must already hold the logged-in user, since getToken is called on it
        // directly.
        params.addParameter("token", Constants.USER.getToken());
        params.addParameter("proPlanId", mBean.ProPlanId);
        Log.i(TAG, "deleteComment: proPlanId="+ mBean.ProPlanId);
        x.http().post(params, new HttpResponseCallback<CommonResponse>(mContext) {
            @Override
            public void onResponse(CommonResponse result) {
                // Removes by the bind-time position, then signals the removal plus a range change
                // to the end so later rows rebind with fresh positions. Example: removing position
                // 2 of 6 leaves 5 items, so positions 2..4 (count 5-2=3) rebind.
                mList.remove(position);
                notifyItemRemoved(position);
                notifyItemRangeChanged(position, mList.size() - position);
                Toast.makeText(mContext, "删除成功！", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Holds the six TextViews of cell_production_order, found by id once per holder.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView ProductionOrderNum, ProductionOrderLenWid;
        TextView PlanProductNum, ActualProductNum, ProductOrderMName, PlanProductionDate;

        public ViewHolder(View itemView) {
            super(itemView);
            ProductionOrderNum = (TextView) itemView.findViewById(R.id.ProductionOrderNum);
            ProductionOrderLenWid = (TextView) itemView.findViewById(R.id.ProductionOrderLenWid);
            PlanProductNum = (TextView) itemView.findViewById(R.id.PlanProductNum);
            ActualProductNum = (TextView) itemView.findViewById(R.id.ActualProductNum);
            ProductOrderMName = (TextView) itemView.findViewById(R.id.ProductOrderMName);
            PlanProductionDate = (TextView) itemView.findViewById(R.id.PlanProductionDate);
        }
    }

}
