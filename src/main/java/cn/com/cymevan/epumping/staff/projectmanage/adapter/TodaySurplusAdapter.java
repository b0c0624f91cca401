/*
 * Lists today's surplus material records, with creation time, surplus amount, batch number and
 * creator. A tap opens the surplus detail screen for the row's material id. A long press asks for
 * confirmation and then posts a delete request. When the request succeeds, the row is removed from
 * the adapter's list and the list is redrawn. Both the dialog and the success toast use the
 * context passed to the constructor.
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
import cn.com.cymevan.epumping.staff.projectmanage.SurPlusDFragment;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.SurPlusBean;
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback;

import com.selvenor.adapter.BaseListAdapter;
import com.selvenor.domain.response.CommonResponse;
import com.selvenor.utils.TimeUtil;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 今日余料列表
 */
public class TodaySurplusAdapter extends BaseListAdapter<SurPlusBean, TodaySurplusAdapter.ViewHolder> {
    /**
     * Used to build the confirmation dialog, as the HTTP callback's context and for the toast, so
     * it must be able to show dialogs.
     */
    Context mContext;


    public TodaySurplusAdapter(Context context) {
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


    static class ViewHolder extends BaseListAdapter.ViewHolder {

        @ViewInject(R.id.tvInventory1)
        TextView tvInventory1;
        @ViewInject(R.id.tvInventory2)
        TextView tvInventory2;

        @ViewInject(R.id.tvInventory3)
        TextView tvInventory3;
        @ViewInject(R.id.tvInventory4)
        TextView tvInventory4;


        public ViewHolder(View view) {
            x.view().inject(this, view);
        }
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position, View view, ViewGroup parent) {
        final SurPlusBean item = getItem(position);
        // Creation time is shown as month, day, hour and minute only, with no year.
        holder.tvInventory1.setText(item.CreateTime == null ? "" : TimeUtil.formatInterTransformation(item.CreateTime, TimeUtil.FORMAT_YYYY_MM_DD_T_HH_MM_SS, TimeUtil.MM_DD_HH_MM));
        holder.tvInventory2.setText(item.Surplus == null ? "" : item.Surplus + "");
        holder.tvInventory3.setText(item.BatchNo + "");
        holder.tvInventory4.setText(item.CreateByCn != null ? item.CreateByCn + "" : "");
        // The listener is set on the row view each bind, replacing the one from the row's previous
        // item so taps open the current record.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SurPlusDFragment surPlusDFragment = new SurPlusDFragment();
                Bundle data = new Bundle();
                // The detail screen is keyed only by the material id.
                data.putString("MatId", item.MatId);
                surPlusDFragment.setArguments(data);
                // Opens the detail screen through the activity's shared instance rather than
                // through mContext.
                MainFragmentActivity.Companion.getInstance().replaceFragment(surPlusDFragment, StackAnimType.LEFT);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so the normal click does not also run
                // and only the delete dialog shows.
                showDialog(position, item);
                return true;
            }
        });
    }

    /**
     * Both buttons close the dialog; only the positive one goes on to send the delete.
     */
    private void showDialog(final int position, SurPlusBean spb) {
        // A final copy lets the anonymous listener capture the record.
        final SurPlusBean finalspb = spb;
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage("确认删除吗?");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                dialog.dismiss();
                deleteOutputStorage(position, finalspb);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * 删除余料记录
     */
    private void deleteOutputStorage(final int position, SurPlusBean spb) {
        // Sends the user's token and the record's material id; the request is keyed by matId, not
        // by list position.
        String url = APIConstants.ECOATING_ECT + "Records_SurplusDel";
        RequestParams params = new RequestParams(url);
        params.addParameter("token", Constants.USER.getToken());
        params.addParameter("matId", spb.MatId);
        Log.i("111111119", "deleteOutputStorage: " + params.toJSONString());
        x.http().post(params, new HttpResponseCallback<CommonResponse>(mContext) {
            @Override
            public void onResponse(CommonResponse result) {
                // Removes by the position captured when the row was bound, so the list must not
                // have changed between the long press and the response, or a different row would
                // be removed.
                mList.remove(position);
                // The whole list is redrawn, which also rebinds the listeners with the shifted
                // positions.
                notifyDataSetChanged();
                Toast.makeText(mContext, "删除成功！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getLayoutID() {
        // Row layout whose four tvInventory ids the ViewHolder injects.
        return R.layout.cell_inputstorage1;
    }

}
