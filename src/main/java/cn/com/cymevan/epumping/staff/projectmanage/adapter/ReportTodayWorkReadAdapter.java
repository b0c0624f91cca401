/*
 * Shows today's work entries read-only, as numbered rows of raw content. An optional underlined
 * person name opens a person list for that row's XMID. An optional project code, when tapped, asks
 * the server whether the code exists, and opens a project list searched by the code if it does.
 * Links inside the content are intercepted: for a link containing "tel", the parts after the first
 * ":" are joined. If the result is 11 characters, the customer with that phone number is fetched,
 * together with the adapter's XMID, and shown in a bottom sheet. A 6-character result is only
 * logged. The dialog field holds the most recently built bottom sheet.
 */
package cn.com.cymevan.epumping.staff.projectmanage.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType;
import cn.com.cymevan.epumping.staff.projectmanage.AppointProjectsListFragment;
import cn.com.cymevan.epumping.staff.projectmanage.LinkClickListener;
import cn.com.cymevan.epumping.staff.projectmanage.LinkMovementMethodEx;
import cn.com.cymevan.epumping.staff.projectmanage.ReportFinishDetailsPsnListFragment;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.TodayWorkBean;
import cn.com.cymevan.epumping.staff.projectmanage.common.response.CustomDetailsResponse;
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback;

import com.selvenor.adapter.BaseRecyclerViewAdapter;
import com.selvenor.domain.response.CommonResponse;
import com.selvenor.utils.LogsUtils;
import com.selvenor.utils.TimeUtil;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ReportTodayWorkReadAdapter extends BaseRecyclerViewAdapter<TodayWorkBean, ReportTodayWorkReadAdapter.ViewHolder> {

    private Context mContext;
    private BottomSheetDialog dialog;
    private String XMID;
    /**
     * The xmid given here is sent as the reportID parameter of every customer lookup, regardless
     * of which row's link was tapped.
     */
    public ReportTodayWorkReadAdapter(Context mContext, String xmid) {
        super(R.layout.cell_report_todaywork_read);
        XMID=xmid;
        this.mContext = mContext;
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder,  int i) {
        final TodayWorkBean itemtb = mList.get(i);
        Log.i(EventBus.TAG, "onBindViewHolder: "+i);
        viewHolder.tvNum.setText(i + 1+". " );
        // Content is shown without removing markers; null shows an empty string.
        viewHolder.item_txtTodaywork.setText(itemtb.CONTENT==null?"":itemtb.CONTENT);
        // A null or empty PerName hides the name view; a non-empty name makes it visible again,
        // since rows are recycled.
        if (itemtb.PerName != null) {
            // An empty or null name hides the name view, and a non-empty name makes it visible
            // again, which recycled rows need.
            if (itemtb.PerName.equals("")) {
                viewHolder.txt_clientName.setVisibility(View.GONE);
            } else {
                viewHolder.txt_clientName.setVisibility(View.VISIBLE);
                // Resetting the text before appending keeps a recycled view from piling up names:
                // a name "Li" yields "@ Li", with only "Li" styled.
                viewHolder.txt_clientName.setText("@ ");
                SpannableString pName = new SpannableString(itemtb.PerName);
                // The span only sets the blue underlined look; its onClick is empty, so taps go to
                // the view's own click listener below.
                ClickableSpan cName = new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.BLUE); // 设置文本颜色
                        ds.setFlags(Paint.UNDERLINE_TEXT_FLAG);
                    }

                    @Override
                    public void onClick(View widget) {
                    }
                };
                // The span covers the whole name, from index 0 to its length.
                pName.setSpan(cName, 0, pName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                viewHolder.txt_clientName.append(pName);
            }
        } else {
            viewHolder.txt_clientName.setVisibility(View.GONE);
        }
        // Attached on every bind, even when the view is hidden; it passes the row's own XMID, not
        // the adapter's.
        viewHolder.txt_clientName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("XMID", itemtb.XMID);
                ReportFinishDetailsPsnListFragment fragment = new ReportFinishDetailsPsnListFragment();
                fragment.setArguments(bundle);
                ((MainFragmentActivity) mContext).replaceFragment(fragment, StackAnimType.LEFT);
            }
        });

        // A null or empty code hides the whole project area; only a non-empty code shows it and
        // adds the lookup listener.
        if (itemtb.pro_Code == null) {
            viewHolder.lay_pro.setVisibility(View.GONE);
        } else if (itemtb.pro_Code.equals("")) {
            viewHolder.lay_pro.setVisibility(View.GONE);
        } else {
            viewHolder.lay_pro.setVisibility(View.VISIBLE);
            viewHolder.txt_ProCode.setText(itemtb.pro_Code);
            viewHolder.lay_pro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WH_IsProcode(itemtb.pro_Code);
                }
            });
        }

        // A new link handler is set on each bind; it always returns true from onLinkClick.
        viewHolder.item_txtTodaywork.setMovementMethod(new LinkMovementMethodEx(new LinkClickListener() {
            @Override
            public boolean onLinkClick(String url) {

                Log.i("111111111111", "onLinkClick: " + url + XMID);
                // Splitting "tel:12345678901" gives ["tel", "12345678901"]; joining the parts
                // after index 0 gives 11 characters, so the customer dialog opens.
                String phone[] = url.split(":");
                StringBuilder builder = new StringBuilder();
                // The match is a substring test on the whole URL, not only on its scheme.
                if (url.contains("tel")) {
                    int lenth = phone.length;
                    for (int i = 1; i < lenth; i++) {
                        System.out.println(phone[i].toString());
                        builder.append(phone[i]);
                    }
                    // A 6-character result is only logged, and lengths other than 6 or 11 do
                    // nothing.
                    if (builder.toString().length() == 6) {
                        Log.i("111111111111："
                                , "onLinkClick_p: " + builder.toString());

                    } else if (builder.toString().length() == 11) {
                        showClientDetailsDialog( builder.toString());  //获取客户详情并展示
                        Log.i("111111111111", "onLinkClick_tel: " + builder.toString());
                    }
                }
                return true;
            }
        }));
    }
    /**
     * Posts the code as a body parameter. The value "true" opens the project list with the code as
     * "search". Any other non-null value shows a not-found toast, and a null value does nothing.
     */
    private void WH_IsProcode(final String pro) {
        String url = APIConstants.WORKING_HOURS_HOST + "WH_IsProcode";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("pro_Code",pro);
        LogsUtils.longLog("HttpLog", " url = " + url);
        LogsUtils.longLog("HttpLogWH_IsProcode", " postBody = " + params.toJSONString());
        x.http().post(params, new HttpResponseCallback<CommonResponse>(mContext) {
            @Override
            public void onResponse(CommonResponse response) {
                if (response.value!=null){
                    if (response.value.equals("true")){
                        Bundle bundle = new Bundle();
                        bundle.putString("search", pro);
                        AppointProjectsListFragment fragment = new AppointProjectsListFragment();
                        fragment.setArguments(bundle);
                        ((MainFragmentActivity) mContext).replaceFragment(fragment, StackAnimType.LEFT);
                    }else{
                        Toast.makeText(mContext,"该项目不存在 ！",Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });

    }
    /**
     * A new bottom sheet is built and stored on each call, and its views are filled in the async
     * callback. It is shown only when the lookup returns at least one record, and only the first
     * record is used. A null or empty result means it is never shown.
     */
    private void showClientDetailsDialog(String phone) {
        dialog = new BottomSheetDialog(mContext);
        final View view = LayoutInflater.from(mContext).inflate(R.layout.client_dialog_layout, null);
        final TextView tvName = (TextView) view.findViewById(R.id.tvName);
        final TextView tvTel = (TextView) view.findViewById(R.id.tvTel);
        final TextView tvlName = (TextView) view.findViewById(R.id.tvlName);
        final TextView tvGender = (TextView) view.findViewById(R.id.tvGender);
        final TextView isReg = (TextView) view.findViewById(R.id.isReg);
        final TextView txtCompany = (TextView) view.findViewById(R.id.txtCompany);
        final TextView tvDepartment = (TextView) view.findViewById(R.id.tvDepartment);
        final TextView tvJobTitle = (TextView) view.findViewById(R.id.tvJobTitle);
        final TextView txtRecentAccess = (TextView) view.findViewById(R.id.txtRecentAccess);
        dialog.setContentView(view);
        String url = APIConstants.WORKREPORTRECORD + "getCustomByPhone";
        RequestParams params = new RequestParams(url);
        params.addParameter("token", Constants.USER.getToken());
        // The adapter-level XMID, not a row's value, is sent as reportID.
        params.addParameter("reportID", XMID);
        params.addParameter("Phone", phone);
        LogsUtils.longLog("HttpLog", " url = " + url);
        x.http().post(params, new HttpResponseCallback<CustomDetailsResponse>(mContext) {
            @Override
            public void onResponse(CustomDetailsResponse response) {
                if (response.value != null && response.value.size() > 0) {
                    tvName.setText(response.value.get(0).UserName == null ? "" : response.value.get(0).UserName);
                    tvTel.setText(response.value.get(0).Phone == null ? "" : response.value.get(0).Phone);
                    tvlName.setText(response.value.get(0).lName == null ? "" : response.value.get(0).lName);
                    tvGender.setText(response.value.get(0).Gender == null ? "" : response.value.get(0).Gender);
                    isReg.setText(response.value.get(0).isReg == null ? "" : response.value.get(0).isReg);
                    // createtime is converted from the year-month-day "T" hour-minute-second
                    // format to year-month-day hour-minute.
                    txtRecentAccess.setText(TimeUtil.formatInterTransformation(response.value.get(0).createtime, TimeUtil.FORMAT_YYYY_MM_DD_T_HH_MM_SS, TimeUtil.FORMAT_YYYY_MM_DD_HH_MM));
                    txtCompany.setText(response.value.get(0).CompanyName == null ? "" : response.value.get(0).CompanyName);
                    tvDepartment.setText(response.value.get(0).Department == null ? "" : response.value.get(0).Department);
                    tvJobTitle.setText(response.value.get(0).JobTitle != null ? response.value.get(0).JobTitle : "");
                    dialog.show();
                } else {
                    dialog.dismiss();
                }
            }
        });
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView item_txtTodaywork,tvNum;
        TextView txt_clientName, txt_ProCode;
        LinearLayout lay_pro;
        public ViewHolder(View itemView) {
            super(itemView);
            tvNum = (TextView) itemView.findViewById(R.id.tvNum);
            // The content view is tv_txtTodaywork1 and the project area is lay_pro_today_detail in
            // this row layout.
            item_txtTodaywork = (TextView) itemView.findViewById(R.id.tv_txtTodaywork1);
            txt_clientName = (TextView) itemView.findViewById(R.id.txt_clientName);
            txt_ProCode = (TextView) itemView.findViewById(R.id.txt_ProCode);
            lay_pro = (LinearLayout) itemView.findViewById(R.id.lay_pro_today_detail);
        }
    }
}
