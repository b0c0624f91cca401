/*
 * Lists OutputStorageBean records in a list adapter built on cell_inputstorage rows, whose views
 * are filled by xUtils annotation injection. A tap opens EditOutputStorageFragment through the
 * shared MainFragmentActivity instance, passing the record's project code, material id and creator
 * as arguments. A long press opens a confirmation dialog. Confirming posts a delete request keyed
 * by material id, and on a response the row is dropped from the local list and the list is
 * redrawn.
 */
package cn.com.cymevan.epumping.staff.projectmanage.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType;
import cn.com.cymevan.epumping.staff.projectmanage.EditOutputStorageFragment;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.OutputStorageBean;
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback;

import com.selvenor.adapter.BaseListAdapter;
import com.selvenor.domain.response.CommonResponse;
import com.selvenor.utils.LogsUtils;
import com.selvenor.utils.TimeUtil;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class OutputInStorageAdapter extends BaseListAdapter<OutputStorageBean, OutputInStorageAdapter.ViewHolder> {
    /**
     * Used for the dialog, the toasts and the HTTP callback. AlertDialog.Builder needs a context
     * that can show windows, so an Activity should be passed in.
     */
    Context mContext;

    public OutputInStorageAdapter(Context context) {
        mContext = context;
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OutputInStorageAdapter.ViewHolder holder, int position, View contentView, ViewGroup parent) {
        OutputStorageBean item = getItem(position);
        // If CreateTime is null the cell is empty. Otherwise it shows the creator name and a
        // space, when CreateByCn is non-null, followed by CreateTime reformatted from the
        // FORMAT_YYYY_MM_DD_T_HH_MM_SS pattern to the MM_DD_HH_MM pattern. With a null CreateByCn,
        // only the time is shown.
        holder.tvInventory1.setText(item.CreateTime == null ? "" :((item.CreateByCn == null ? "" : item.CreateByCn + " ") + TimeUtil.formatInterTransformation(item.CreateTime, TimeUtil.FORMAT_YYYY_MM_DD_T_HH_MM_SS, TimeUtil.MM_DD_HH_MM)));
        // A null Picking gives an empty cell. Otherwise the "" + concatenation turns the value
        // into text.
        holder.tvInventory2.setText(item.Picking == null ? "" : ("" + item.Picking));
        // BatchNo has no null check, so a null value appears as the text "null".
        holder.tvInventory3.setText("" + item.BatchNo);
        // Both listeners are set again on every bind because contentView is recycled; each new
        // closure captures this position's item.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("11111111111118", "onClick: "+item.PrjInfoCode+"---"+item.MatId);
                // Both values go into the fragment arguments, so if either is missing the tap does
                // nothing.
                if(item.PrjInfoCode == null || item.MatId == null){
                    return;
                }
                EditOutputStorageFragment fragment = new EditOutputStorageFragment();
                Bundle bundle = new Bundle();
                bundle.putString("proCode", item.PrjInfoCode);
                bundle.putString("MatId", item.MatId);
                bundle.putString("CreateBy", item.CreateBy);
                fragment.setArguments(bundle);
                MainFragmentActivity.Companion.getInstance().replaceFragment(fragment, StackAnimType.LEFT);
            }
        });
        contentView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                showDialog(position,item);
                // Returning true consumes the long press, so the click does not also fire.
                return true;
            }
        });
    }

    /**
     * Only the positive button goes on to delete; the negative button just closes the dialog. The
     * message warns that the outbound records under this record are deleted too.
     */
    private void showDialog(int position,OutputStorageBean ob){
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage("确认删除吗?\n删除后该条记录下的出库记录均被删除!");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                deleteOutputStorage(position,ob);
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

    /**
     * The server identifies the record only by the token and matId sent to Records_PickingDel. The
     * position only selects which local row to drop afterwards.
     */
    private void deleteOutputStorage(int position, OutputStorageBean bean){
        String address = APIConstants.ECOATING_ECT + "Records_PickingDel";
        RequestParams params = new RequestParams(address);
        params.addParameter("token",Constants.USER.getToken());
        params.addParameter("matId",bean.MatId);
        Log.i("111111119", "deleteOutputStorage: matId="+bean.MatId);
        LogsUtils.e("x_log", address);
        LogsUtils.e("x_log", "matId=" + bean.MatId);
        Log.i("111111119", "deleteOutputStorage: matId="+bean.MatId);
        // The row is removed only inside onResponse. The position was captured when the row was
        // bound, so the list must not change between the long press and the response, or a
        // different row would be removed.
        x.http().post(params,new HttpResponseCallback<CommonResponse>(mContext){
            @Override
            public void onResponse(CommonResponse response) {
                mList.remove(position);
                // Redraws every row, which also rebinds the click closures to the shifted
                // positions.
                notifyDataSetChanged();
                Toast.makeText(mContext, "删除成功！", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * The base adapter inflates each row from this layout, and it must contain tvInventory1 to
     * tvInventory3 for the injection below.
     */
    @Override
    public int getLayoutID() {
        return R.layout.cell_inputstorage;
    }

    static class ViewHolder extends BaseListAdapter.ViewHolder {

        @ViewInject(R.id.tvInventory1)
        TextView tvInventory1;
        @ViewInject(R.id.tvInventory2)
        TextView tvInventory2;
        @ViewInject(R.id.tvInventory3)
        TextView tvInventory3;


        public ViewHolder(View view) {
            x.view().inject(this, view);
        }
    }
}
