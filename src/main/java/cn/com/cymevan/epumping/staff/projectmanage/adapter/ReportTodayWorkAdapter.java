/*
 * Shows today's work entries as numbered rows, with any "<t>" and "</t>" markers removed from the
 * content. Click handlers are added only when the host fragment's string form contains
 * "ReportWriteFragment". In that case a long press asks for confirmation and then posts a delete
 * request, and the row is removed only after the server succeeds. A tap opens one of two detail
 * fragments in edit mode, with the host as target fragment and request code 409. When status is
 * "2", both actions show a toast instead. The item list comes from the base adapter, and status
 * and reportTempCode are fixed when the adapter is built.
 */
package cn.com.cymevan.epumping.staff.projectmanage.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType;
import cn.com.cymevan.epumping.staff.projectmanage.ReportAddTodayWorkDetailsFragment;
import cn.com.cymevan.epumping.staff.projectmanage.ReportAddTodayWorkDetailsFragment1;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.TodayWorkBean;
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback;

import com.selvenor.adapter.BaseRecyclerViewAdapter;
import com.selvenor.domain.response.CommonResponse;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ReportTodayWorkAdapter extends BaseRecyclerViewAdapter<TodayWorkBean, ReportTodayWorkAdapter.ViewHolder> {
    private Context mContext;
    private Fragment fra;
    /**
     * Compared with "2" on every click and long press; it must be non-null, or the equals call
     * throws.
     */
    private String status;
    /**
     * Decides which detail fragment a tap opens and is forwarded in its arguments; it must be
     * non-null when a row is tapped.
     */
    private String  reportTempCode;

    public ReportTodayWorkAdapter(Context context,Fragment fra,String status,String reportTempCode) {
        super(R.layout.cell_report_todaywork);
        this.mContext = context;
        this.fra=fra;
        this.status=status;
        this.reportTempCode=reportTempCode;
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        // The listeners capture the position at bind time; after a deletion the range-changed call
        // rebinds later rows so their captured positions move down with them.
        final TodayWorkBean item = mList.get(position);
        Log.i(EventBus.TAG, "onBindViewHolder: "+position);
        // Numbering is one-based, so index 0 shows "1. ".
        viewHolder.tvNum.setText(position+1+". " );
        // Every occurrence of both markers is removed, so "<t>Pump check</t>" shows "Pump check";
        // null content shows an empty string.
        viewHolder.item_txtTodaywork.setText(item.CONTENT!=null?item.CONTENT.replace("<t>","").replace("</t>",""):"");
        Log.i("TAG", "onBindViewHolder: "+fra.toString()+fra.getContext().toString());
        // This test gives the same result for every row of one adapter, because fra never changes
        // after construction.
        if (fra.toString().contains("ReportWriteFragment")){
            viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Returning true from the listener keeps the tap listener from also firing for
                    // the same press.
                    if(status.equals("2")){
                        Toast.makeText(mContext,"已有评价，无法删除!",Toast.LENGTH_SHORT).show();
                    }else{
                        showDialog(position,item);
                    }
                    // Returning true consumes the long press, so the normal click does not also
                    // fire after the dialog opens.
                    return true;
                }
            });

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(status.equals("2")){
                        Toast.makeText(mContext,"已有评价，无法编辑!",Toast.LENGTH_SHORT).show();
                    }else{
                        // The detail fragment receives the row's identifiers, its raw content
                        // (markers not removed), "edit" as type, and reportTempCode.
                        Bundle bundle = new Bundle();
                        bundle.putString("reportID", item.REPORT_ID);
                        bundle.putString("XMID",item.XMID);
                        bundle.putString("type", "edit");
                        bundle.putString("CONTENT", item.CONTENT);
                        bundle.putString("pro_Code", item.pro_Code);
                        bundle.putString("PerName", item.PerName);
                        bundle.putString("reportTempCode", reportTempCode);
                        // Exactly "2020022801" opens ReportAddTodayWorkDetailsFragment; any other
                        // value opens ReportAddTodayWorkDetailsFragment1, with the same arguments
                        // and target.
                        if (reportTempCode.equals("2020022801")){
                            ReportAddTodayWorkDetailsFragment fragment = new ReportAddTodayWorkDetailsFragment();
                            Log.i("111111111111_send", "onItemClick: "+item.REPORT_ID);
                            fragment.setArguments(bundle);
                            // 设置回调fragment
                            fragment.setTargetFragment(fra, 409);// request的标志
                            ((MainFragmentActivity) mContext).replaceFragment(fragment, StackAnimType.LEFT);
                        }else{
                            Log.i("111111111111_send", "onItemClick: "+item.REPORT_ID);
                            ReportAddTodayWorkDetailsFragment1 fragment = new ReportAddTodayWorkDetailsFragment1();
                            fragment.setArguments(bundle);
                            // 设置回调fragment
                            fragment.setTargetFragment(fra, 409);// request的标志
                            ((MainFragmentActivity) mContext).replaceFragment(fragment, StackAnimType.LEFT);
                        }

                    }


                }
            });
        }
    }



    /**
     * The confirm button closes the dialog and then starts the delete; the cancel button only
     * closes it.
     */
    private void showDialog(final int position,final TodayWorkBean mTodayWorkBean) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage("确认删除吗?\n\n点击确认后无法撤销!");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface di, int i) {
                di.dismiss();
                deleteXM_PR_WORKREPORT_RECORD_Details(position, mTodayWorkBean);
            }
        });
        builder.setNegativeButton("取消",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface di, int i) {
                di.dismiss();
            }
        });
        builder.create().show();
    }




    /**
     * Sends the user token and the item's XMID; the row index is used only in the success
     * callback.
     */
    private void deleteXM_PR_WORKREPORT_RECORD_Details(final int position,TodayWorkBean bean) {
        String url = APIConstants.WORKREPORTRECORD + "deleteXM_PR_WORKREPORT_RECORD_Details";
        RequestParams params = new RequestParams(url);
        params.addParameter("token", Constants.USER.getToken());
        params.addParameter("XMID", bean.XMID);

        x.http().post(params, new HttpResponseCallback<CommonResponse>(mContext) {
            @Override
            public void onResponse(CommonResponse response) {
                // The local list changes only after a successful response, so a failed request
                // leaves the row in place.
                mList.remove(position);
                notifyItemRemoved(position);
                // Rebinds the rows that shifted up so their numbers and captured positions are
                // correct: deleting index 1 of 4 leaves size 3 and rebinds 3 - 1 = 2 rows.
                notifyItemRangeChanged(position, mList.size() - position);
                Toast.makeText(mContext,"删除成功！",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailed(CommonResponse response, int errorCode) {
                // Failures are handled entirely by the base callback; the list is not changed.
                super.onFailed(response, errorCode);
            }
        });
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView item_txtTodaywork,tvNum;

        public ViewHolder(View itemView) {
            super(itemView);
            item_txtTodaywork = (TextView) itemView.findViewById(R.id.item_txtTodaywork);
            tvNum = (TextView) itemView.findViewById(R.id.tvNum);
        }
    }
}
