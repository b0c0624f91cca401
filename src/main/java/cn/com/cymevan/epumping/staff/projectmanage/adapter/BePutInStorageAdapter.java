/*
 * Lists warehouse put-in records and lets the user delete only the first row. Each row shows
 * creator and creation time, put-in quantity and batch number. A long press on the first row opens
 * a confirmation dialog. Confirming posts the user token and the record's MatId to
 * Records_PutStorageDel, and onResponse then removes that row from mList and refreshes the list. A
 * long press on any other row only shows a toast.
 */
package cn.com.cymevan.epumping.staff.projectmanage.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.InputStorageBean;
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback;

import com.selvenor.adapter.BaseListAdapter;
import com.selvenor.domain.response.CommonResponse;
import com.selvenor.utils.TimeUtil;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

//库存管理 listview 仓库入库 adapter
public class BePutInStorageAdapter extends BaseListAdapter<InputStorageBean, BePutInStorageAdapter.ViewHolder> {
    Context mContext;

    public BePutInStorageAdapter(Context context) {
        mContext = context;
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public int getLayoutID() {
        return R.layout.cell_inputstorage;
    }

    @Override
    public ViewHolder getViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position, View convertView, ViewGroup parent) {
        final InputStorageBean item = getItem(position);

        // The text is empty when CreateTime is null. Otherwise it is the creator name plus a
        // space, omitted when CreateByCn is null, followed by the time reformatted to month-day
        // hour-minute. This works because + binds tighter than the ternary.
        holder.tvInventory1.setText(item.CreateTime==null?"":(item.CreateByCn==null?"":(item.CreateByCn+" "))+
                TimeUtil.formatInterTransformation(item.CreateTime, TimeUtil.FORMAT_YYYY_MM_DD_T_HH_MM_SS, TimeUtil.MM_DD_HH_MM));
        // PutStorage becomes text by string concatenation; null shows an empty field.
        holder.tvInventory2.setText(item.PutStorage == null ? "" : ""+item.PutStorage);
        // There is no null check here, so a null BatchNo shows as the text "null".
        holder.tvInventory3.setText(""+item.BatchNo);

        //长按监听，仅允许删除第一条
        convertView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view)
            {
                // Position 0 is the only deletable row. The listener is set again on every bind,
                // so position is the row's index at its latest bind.
                if (position != 0) {
                    Toast.makeText(mContext, "只能删除最近一条记录", Toast.LENGTH_SHORT).show();
                }else
                {
                    showDialog(position,item);
                }
                // Returning false leaves the long press unconsumed in Android's sense.
                return false;
            }
        });

    }

    //删除确认对话框
    private void showDialog(final int position,InputStorageBean ib) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage("确认删除吗?");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // The dialog closes before the delete request is sent.
                dialog.dismiss();

                //删除 id 网络请求
                deleteOutputStorage(position,ib);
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

    //删除指定请求
    private void deleteOutputStorage(final int position,InputStorageBean ib) {

        String urldelOutputStorage = APIConstants.ECOATING_ECT + "Records_PutStorageDel";
        RequestParams params = new RequestParams(urldelOutputStorage);
        // The token is read when the request is built, from the logged-in user held in
        // Constants.USER.
        params.addParameter("token", Constants.USER.getToken());

        // The server identifies the record by MatId, not by its list position.
        params.addParameter("matId", ib.MatId);


        Log.i("111111119", "deleteOutputStorage: matId=" + ib.MatId);

        x.http().post(params, new HttpResponseCallback<CommonResponse>(mContext) {
            @Override
            public void onResponse(CommonResponse response) {
                // position is the one captured at the long press, which can only be 0, so the
                // first element of mList is removed.
                mList.remove(position);

                // Without this call the ListView would keep showing the deleted row.
                notifyDataSetChanged();

                Toast.makeText(mContext, "删除成功！", Toast.LENGTH_SHORT).show();

            }
        });
    }


    static class ViewHolder extends BaseListAdapter.ViewHolder {

        @ViewInject(R.id.tvInventory1)
        TextView tvInventory1;
        @ViewInject(R.id.tvInventory2)
        TextView tvInventory2;
        @ViewInject(R.id.tvInventory3)
        TextView tvInventory3;

        public ViewHolder(View convertView) {
            x.view().inject(this, convertView);
        }
    }
}
