/*
 * Binds rows of referee statistics into cell_referee. Each row shows a name, a person count with
 * its rank, and a login count with its rank. A count above zero is drawn blue and underlined and
 * made clickable. Clicking it posts a request for that inviter's details in the month held by the
 * month field and shows the returned list in a bottom sheet. Person counts go through
 * getRegInviterDetail_Month into a RefereePsnAdapter, and login counts go through
 * getLoginInviterDetail_Month into a RefereeLoginTimeAdapter. setMonth has to be called before a
 * click, or the month parameter carries no value.
 */
package cn.com.cymevan.epumping.staff.projectmanage.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.RefereeListBean;
import cn.com.cymevan.epumping.staff.projectmanage.common.response.RefereeLoginTimeResponse;
import cn.com.cymevan.epumping.staff.projectmanage.common.response.RefereeResponse;
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback;

import com.selvenor.adapter.BaseRecyclerViewAdapter;
import com.selvenor.utils.LogsUtils;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class RefereeAdapter extends BaseRecyclerViewAdapter<RefereeListBean, RefereeAdapter.ViewHolder> {

    /**
     * Builds each bottom sheet, its list adapter and its inflated layout, and is passed to the
     * HTTP callback.
     */
    Context context;
    /**
     * Recreated on every person-count click; onResponse reads this field to fill the list before
     * showing the sheet.
     */
    RefereePsnAdapter psnListAdapter;
    RefereeLoginTimeAdapter LoginTimeAdapter;
    /**
     * Sheet for the person-count detail; dialog1 plays the same part for login counts.
     */
    BottomSheetDialog dialog;
    BottomSheetDialog dialog1;
    /**
     * Sent as regMonth or LoginMonth in the two detail requests. It is read when a count is
     * clicked, not when the row is bound.
     */
    String month;


    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public RefereeAdapter(Context mContext) {
        super(R.layout.cell_referee);
        this.context = mContext;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        RefereeListBean bean = mList.get(position);

        Log.i("777777", "onBindViewHolder: " + bean.inviterUserId);

        holder.txt_ref_codename.setText(bean.inviterName == null ? "" : bean.inviterName);

        // The next three calls restore the colors and paint flags saved when the holder was
        // created. This undoes the blue underlined style a recycled row may still carry from a
        // positive count.
        holder.txt_ref_personNum.setText(bean.inviterNum == null ? "" : bean.inviterNum);
        holder.txt_ref_personNum.setTextColor(holder.personNumColors);
        holder.txt_ref_personNum.getPaint().setFlags(holder.personNumFlags);
        holder.txt_ref_personNum.setOnClickListener(null);
        holder.txt_ref_personNum.setClickable(false);
        if (bean.inviterNum != null) {
            // inviterNum must be numeric text, because Float.parseFloat throws on anything else.
            // Only a value above zero becomes a link: "3" links, while "0" or "0.0" stay plain.
            if (Float.parseFloat(bean.inviterNum) > 0) {
                holder.txt_ref_personNum.setTextColor(Color.BLUE);
                // Replaces the whole paint flag set with the underline flag alone; the restore
                // step above brings back the saved set on the next bind.
                holder.txt_ref_personNum.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                // The listener is set here; the reset above clears it and the styling when a
                // holder is rebound.
                holder.txt_ref_personNum.setOnClickListener(v -> {
                            getRegInviterDetail_Month(bean.inviterUserId);
                        }
                );
            }
        }

        holder.txt_ref_personRank.setText(bean.Ranking == null ? "" : bean.Ranking);
        holder.txt_ref_LoginNum.setText(bean.LoginNum == null ? "" : bean.LoginNum);
        // Same reset-then-style sequence as the person count, using the login count's own saved
        // colors and flags.
        holder.txt_ref_LoginNum.setTextColor(holder.loginNumColors);
        holder.txt_ref_LoginNum.getPaint().setFlags(holder.loginNumFlags);
        holder.txt_ref_LoginNum.setOnClickListener(null);
        holder.txt_ref_LoginNum.setClickable(false);
        if (bean.LoginNum != null) {
            if (Float.parseFloat(bean.LoginNum) > 0) {
                holder.txt_ref_LoginNum.setTextColor(Color.BLUE);
                holder.txt_ref_LoginNum.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                // Opens the monthly login detail for this row's inviter.
                holder.txt_ref_LoginNum.setOnClickListener(v -> {
                    getLoginInviterDetail_Month(bean.inviterUserId);

                });
            }
        }

        holder.txt_ref_LoginRank.setText(bean.Ranking1 != null ? bean.Ranking1 : "");


    }

    //获取某个用户某个月注册情况
    private void getRegInviterDetail_Month(String useId) {
        // Each call builds a fresh sheet and adapter and stores them in the fields that onResponse
        // reads.
        dialog = new BottomSheetDialog(context);
        psnListAdapter = new RefereePsnAdapter(context);

        View view = LayoutInflater.from(context).inflate(R.layout.referee_psn_dialog_layout, null);
        RecyclerView rcv_report_todaywork_psn_pro = view.findViewById(R.id.rcv_report_todaywork_psn_pro);
        LinearLayout lay_psn = view.findViewById(R.id.lay_psn);
        LinearLayout lay_time = view.findViewById(R.id.lay_time);
        // The shared dialog layout holds two LinearLayouts; hiding lay_time leaves the lay_psn
        // section showing above the list.
        lay_time.setVisibility(View.GONE);

        rcv_report_todaywork_psn_pro.setLayoutManager(new LinearLayoutManager(context));
        rcv_report_todaywork_psn_pro.setAdapter(psnListAdapter);

        dialog.setContentView(view);

        String api = "getRegInviterDetail_Month";
        String host = APIConstants.WORKING_HOURS_HOST;
        // The URL is the working-hours host with the API name appended, e.g. the host followed by
        // "getRegInviterDetail_Month".
        String url = host + api;
        RequestParams params = new RequestParams(url);
        params.addParameter("inviterUserId", useId);
        params.addParameter("regMonth", month);
        LogsUtils.longLog("HttpLog", " postBody = " + params.toJSONString());

        // The sheet is shown only inside onResponse, after the list is set, so nothing appears
        // until a response is delivered.
        x.http().post(params, new HttpResponseCallback<RefereeResponse>(context) {
            @Override
            public void onResponse(RefereeResponse response) {
                psnListAdapter.setList(response.value);
                dialog.show();
            }
        });


    }

    //获取某个用户某个月登录用户情况
    private void getLoginInviterDetail_Month(String useId) {
        // Mirrors the registration detail flow, with three differences: it hides lay_psn instead
        // of lay_time, lists rows through RefereeLoginTimeAdapter, and sends the month as
        // LoginMonth.
        dialog1 = new BottomSheetDialog(context);
        LoginTimeAdapter = new RefereeLoginTimeAdapter(context);

        View view = LayoutInflater.from(context).inflate(R.layout.referee_psn_dialog_layout, null);
        RecyclerView rcv_report_todaywork_psn_pro = view.findViewById(R.id.rcv_report_todaywork_psn_pro);
        LinearLayout lay_psn = view.findViewById(R.id.lay_psn);
        LinearLayout lay_time = view.findViewById(R.id.lay_time);
        lay_psn.setVisibility(View.GONE);

        rcv_report_todaywork_psn_pro.setLayoutManager(new LinearLayoutManager(context));
        rcv_report_todaywork_psn_pro.setAdapter(LoginTimeAdapter);

        dialog1.setContentView(view);

        String api = "getLoginInviterDetail_Month";
        String host = APIConstants.WORKING_HOURS_HOST;
        String url = host + api;
        RequestParams params = new RequestParams(url);
        params.addParameter("inviterUserId", useId);
        params.addParameter("LoginMonth", month);
        LogsUtils.longLog("HttpLog", " postBody = " + params.toJSONString());

        x.http().post(params, new HttpResponseCallback<RefereeLoginTimeResponse>(context) {
            @Override
            public void onResponse(RefereeLoginTimeResponse response) {
                LoginTimeAdapter.setList(response.value);
                dialog1.show();
            }
        });
    }

    /**
     * Looks up the five cells once. It also saves the default text colors and paint flags of the
     * two count cells so that onBindViewHolder can restore them when the holder is reused.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView txt_ref_codename;
        TextView txt_ref_personRank;
        TextView txt_ref_personNum;
        TextView txt_ref_LoginNum;
        TextView txt_ref_LoginRank;
        ColorStateList personNumColors;
        int personNumFlags;
        ColorStateList loginNumColors;
        int loginNumFlags;

        public ViewHolder(View itemView) {
            super(itemView);
            txt_ref_codename = itemView.findViewById(R.id.txt_ref_codename);
            txt_ref_personRank = itemView.findViewById(R.id.txt_ref_personRank);
            txt_ref_personNum = itemView.findViewById(R.id.txt_ref_personNum);
            txt_ref_LoginNum = itemView.findViewById(R.id.txt_ref_LoginNum);
            txt_ref_LoginRank = itemView.findViewById(R.id.txt_ref_LoginRank);
            personNumColors = txt_ref_personNum.getTextColors();
            personNumFlags = txt_ref_personNum.getPaint().getFlags();
            loginNumColors = txt_ref_LoginNum.getTextColors();
            loginNumFlags = txt_ref_LoginNum.getPaint().getFlags();
        }
    }

}
