/*
 * Binds monthly referee ranking rows like the all-time list. Here, though, a tap on a positive
 * invitee count loads that referee's invitees for the current month into a bottom sheet instead of
 * opening a fragment. The month must be set through setMonth before a tap, since the request sends
 * it as the Month parameter. Each tap builds a new BottomSheetDialog and RefereeRankPsnAdapter and
 * posts to getRegInviterDetail_MonthTT. The sheet is shown only once the response has filled the
 * list.
 */
package cn.com.cymevan.epumping.staff.projectmanage.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.RefereeListBean;
import cn.com.cymevan.epumping.staff.projectmanage.common.response.RefereeRankResponse;
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback;

import com.selvenor.adapter.BaseRecyclerViewAdapter;
import com.selvenor.utils.LogsUtils;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class RefereeRankMonthAdapter extends BaseRecyclerViewAdapter<RefereeListBean, RefereeRankMonthAdapter.ViewHolder> {

    /**
     * Replaced on every detail request, so it holds the sheet most recently built.
     */
    BottomSheetDialog dialog;
    String month;

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    Context context;

    private String psnIdentify;


    /**
     * The int argument is stored as mode and forwarded to every detail adapter this class creates.
     */
    public RefereeRankMonthAdapter(Context mContext, int q) {
        super(R.layout.cell_referee1);
        this.context = mContext;
        this.mode = q;
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final RefereeListBean bean = mList.get(position);
        holder.txt_ref_codename.setText(bean.inviterName == null ? "" : bean.inviterName);
        Log.i("3333333", "onBindViewHolder: " + bean.inviterNum);
        if (bean.inviterNum != null) {
            // Only a count that parses to a number above zero becomes a link. Non-numeric text
            // throws NumberFormatException.
            if (Float.parseFloat(bean.inviterNum) > 0) {
                holder.txt_ref_personNum.setText(Html.fromHtml("<u>" + bean.inviterNum + "<u/>"));
                holder.txt_ref_personNum.setTextColor(Color.BLUE);
                holder.txt_ref_personNum.setOnClickListener(view -> {
                    // A referee without a phone number cannot be looked up, so only a short toast
                    // is shown and no request is made.
                    if (bean.Phone == null) {
                        Toast.makeText(context, "无手机号！", Toast.LENGTH_SHORT).show();
                    } else {
                        //根据Phone号，月份获取被被引荐人详情列表
                        Log.i("111111111", "onBindViewHolder: " + mode + bean.inviterName + bean.inviterUserId);

                        // The self flag is 1 when the logged-in user's login name matches the
                        // row's inviterUserId ignoring case, e.g. "Abc" and "abc". In that case
                        // RefereeRankPsnAdapter shows invitee phones in full, as it also does when
                        // mode is 1.
                        if (Constants.USER.getLoginName().equalsIgnoreCase(bean.inviterUserId)) {
                            getRegInviterDetail_Month(bean.Phone, mode, 1);
                        } else {
                            getRegInviterDetail_Month(bean.Phone, mode, 0);
                        }

                    }
                });

            } else {
                holder.txt_ref_personNum.setTextColor(Color.BLACK);
                holder.txt_ref_personNum.setClickable(false);
                holder.txt_ref_personNum.setText("0");
            }

        } else {
            holder.txt_ref_personNum.setTextColor(Color.BLACK);
            holder.txt_ref_personNum.setClickable(false);
            holder.txt_ref_personNum.setText("0");
        }
        holder.txt_ref_personRank.setText(bean.Ranking != null ? bean.Ranking : "");
    }

    RefereeRankPsnAdapter psnListAdapter;

    String Phone;
    int mode;

    //被引荐详情 by phone
    private void getRegInviterDetail_Month(String Phone, int mode,int self) {
        // The dialog and its list are wired up with an empty adapter before the request, so the
        // callback only has to fill the list and show the sheet.
        dialog = new BottomSheetDialog(context);
        psnListAdapter = new RefereeRankPsnAdapter(context, mode,self);
        View view = LayoutInflater.from(context).inflate(R.layout.referee_rank, null);
        RecyclerView recyclerView = view.findViewById(R.id.rcv_referee_rank);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(psnListAdapter);
        dialog.setContentView(view);
        String url = APIConstants.WORKING_HOURS_HOST + "getRegInviterDetail_MonthTT";
        RequestParams rp = new RequestParams(url);
        // month comes from the field, not from the row; if setMonth was never called the field is
        // null here.
        rp.addParameter("Month", month);
        rp.addParameter("Phone", Phone);
        LogsUtils.longLog("HttpLog", " postBody = " + rp.toJSONString());
        x.http().post(rp, new HttpResponseCallback<RefereeRankResponse>(context) {
            @Override
            public void onResponse(RefereeRankResponse data) {
                // dialog.show() is reached only from this callback, so the sheet appears only
                // after data has arrived.
                psnListAdapter.setList(data.value);
                dialog.show();
            }
        });
    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView txt_ref_codename;
        TextView txt_ref_personRank;
        TextView txt_ref_personNum;

        public ViewHolder(View itemView) {
            super(itemView);
            txt_ref_codename = itemView.findViewById(R.id.txt_ref_codename);
            txt_ref_personRank = itemView.findViewById(R.id.txt_ref_personRank);
            txt_ref_personNum = itemView.findViewById(R.id.txt_ref_personNum);
        }
    }
}
