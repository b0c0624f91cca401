/*
 * Shows stock-count records in a RecyclerView and lets the user delete the newest one. Each bind
 * writes a record's quantities and its reformatted creation time into six TextViews and attaches a
 * long-click listener. Only row 0 opens a confirmation dialog, whose confirm button posts a delete
 * request and, when the response arrives, removes the row from mList and notifies the
 * RecyclerView. mList is held by the base adapter and is shared by binding, getItem and deletion.
 */
package cn.com.cymevan.epumping.staff.projectmanage.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.InventoryBean;
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback;

import com.selvenor.adapter.BaseRecyclerViewAdapter;
import com.selvenor.domain.response.CommonResponse;
import com.selvenor.utils.TimeUtil;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class InventoryAdapter extends BaseRecyclerViewAdapter<InventoryBean, InventoryAdapter.ViewHolder> {
    Context mContext;//上下文

    public InventoryAdapter(Context context) {
        super(R.layout.cell_inventory);
        mContext = context;
    }

    /**
     * Reads straight from mList, so position must be within the current list size.
     */
    public InventoryBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final InventoryBean item = mList.get(position);
        Log.i("1109", "onBindViewHolder: ");
        holder.tvInventory1.setText(item.PutStorage + "");
        holder.tvInventory2.setText(item.Inventory + "");
        holder.tvInventory3.setText(item.ProLine + "");
        holder.tvInventory4.setText(item.Picking + "");
        holder.tvInventory5.setText(item.Surplus + "");
        // A null CreateTime shows as empty text; otherwise the timestamp is parsed with the
        // date-T-time pattern and re-rendered as month, day, hours and minutes.
        holder.tvInventory6.setText(item.CreateTime != null ? TimeUtil.formatInterTransformation(item.CreateTime, TimeUtil.FORMAT_YYYY_MM_DD_T_HH_MM_SS, TimeUtil.MM_DD_HH_MM) : "");
       // The listener is replaced on every bind and captures the position this row had when it was
       // last bound; it stays correct after a deletion only because deletion rebinds the rows that
       // follow.
       holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
           @Override
           public boolean onLongClick(View v) {
               // Only the first row may be deleted; any other row just shows a toast asking the
               // user to delete starting from the most recently added record.
               if (position==0){
                   showDialog(position,item);
               }else {
                   Toast.makeText(mContext, "只能从最近新增的数据开始删除！", Toast.LENGTH_SHORT).show();
               }
               // Returning false leaves the long click unconsumed.
               return false;
           }
       });
    }


    /**
     * Deletion happens only after the user confirms; cancel just closes the dialog.
     */
    private void showDialog(final int position, final InventoryBean item) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage("确认删除吗?");
        builder.setTitle("提示");

        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                deleteMaterial(position,item);

            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.create().show();
    }
    //删除盘存记录
    private void deleteMaterial(final int position, InventoryBean item) {
        // Sends the record's MatRecId with the current user's token as a POST; the local row is
        // removed only inside onResponse, so nothing changes on screen until the call reports
        // back.
        String url = APIConstants.ECOATING_ECT+"Records_Del";
        RequestParams params = new RequestParams(url);
        params.addParameter("token", Constants.USER.getToken());
        params.addParameter("matRecId", item.MatRecId);
        Log.i(EventBus.TAG, "deleteComment: " + params.toJSONString());
        x.http().post(params, new HttpResponseCallback<CommonResponse>(mContext) {
            @Override
            public void onResponse(CommonResponse result) {
                // With five rows, deleting row 0 leaves four, and notifyItemRangeChanged(0, 4)
                // rebinds all of them so the new first row gets a listener with position 0.
                mList.remove(position);
                notifyItemRemoved(position);
                notifyItemRangeChanged(position, mList.size()-position);
                Toast.makeText(mContext, "删除成功！", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Looks up the six TextViews once per inflated row, so binding only has to set text.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvInventory1;//数量
        TextView tvInventory2;//盘存
        TextView tvInventory3;//生产占用
        TextView tvInventory4;//领料占用
        TextView tvInventory5;//剩余
        TextView tvInventory6;//盘存时间

        public ViewHolder(View itemView) {
            super(itemView);
            tvInventory1 = (TextView) itemView.findViewById(R.id.tvInventory1);
            tvInventory2 = (TextView) itemView.findViewById(R.id.tvInventory2);
            tvInventory3 = (TextView) itemView.findViewById(R.id.tvInventory3);
            tvInventory4 = (TextView) itemView.findViewById(R.id.tvInventory4);
            tvInventory5 = (TextView) itemView.findViewById(R.id.tvInventory5);
            tvInventory6 = (TextView) itemView.findViewById(R.id.tvInventory6);
        }
    }


}
