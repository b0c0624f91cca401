/*
 * Binds ProjectListBean items into a list built from cell_project_list, one card per project.
 * onBindViewHolder fills code, name and comment count, a state label and colour derived from
 * Status and the pause code IsStop1, customer and manager lines, type, progress, expected delivery
 * date, a repair marker and invoice and return ratio bars. A tap on the comment count opens
 * ProjectCommentFragment for that project. The IsStop and IsStop1 fields are shared by all rows
 * and are overwritten on every bind, so they only hold the current row's values during
 * onBindViewHolder.
 */
package cn.com.cymevan.epumping.staff.projectmanage.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType;
import cn.com.cymevan.epumping.staff.projectmanage.ProjectCommentFragment;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.ProjectListBean;
import cn.com.cymevan.epumping.staff.projectmanage.common.enums.ProjectTypeEnum;

import com.selvenor.adapter.BaseListAdapter;
import com.selvenor.utils.StringUtils;
import com.selvenor.utils.TimeUtil;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ProjectListAdapter extends BaseListAdapter<ProjectListBean, ProjectListAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Both values are copied from the bean being bound and carry no meaning between binds.
     */
    private Boolean IsStop;
    private int IsStop1 = 0;

    public ProjectListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public ProjectListAdapter.ViewHolder getViewHolder(View view) {
        return new ProjectListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProjectListAdapter.ViewHolder viewHolder, int position, View convertView, ViewGroup parent) {
        ProjectListBean bean = getItem(position);
        // A null IsStop on the bean is treated as false.
        if (bean.IsStop == null) {
            IsStop = false;
        } else {
            IsStop = bean.IsStop;
        }
        IsStop1 = bean.IsStop1;
        String str = "";
        if (IsStop1 == 3) {

        } else if (IsStop1 == 2) {
                str = "系统暂停" + (bean.pauseDays == null ? "" : ("  " + bean.pauseDays + "天"))
                        + ((bean.pauseCause == null || bean.pauseCause.equals("")) ? "" : ("|" + bean.pauseCause));
        } else if (IsStop1 == 1) {
                str = "暂停" + (bean.pauseDays == null ? "" : ("  " + bean.pauseDays + "天"))
                        + ((bean.pauseCause == null || bean.pauseCause.equals("")) ? "" : ("|" + bean.pauseCause));
        }
        // For IsStop1 2 the label gets the system-pause text with the day count; for 1 it gets the
        // pause text, the day count and, after a "|", the cause; with 5 days and cause "x" that is
        // 暂停  5天|x. A null pauseDays or an empty cause is left out.
        if (IsStop1 == 3) {
        } else if (IsStop1 == 2) {
            str = "系统暂停" + (bean.pauseDays == null ? "" : ("  " + bean.pauseDays + "天"));
            viewHolder.txtState.setText(str);
        } else if (IsStop1 == 1) {
            str = "暂停" + (bean.pauseDays == null ? "" : ("  " + bean.pauseDays + "天"))
                    + ((bean.pauseCause == null || bean.pauseCause.equals("")) ? "" : ("|" + bean.pauseCause));
            viewHolder.txtState.setText(str);
        }

        viewHolder.txtProjectID.setText(bean.pro_Code == null ? "" : bean.pro_Code);
        viewHolder.txtProjectName.setText(bean.pro_Name == null ? "" : bean.pro_Name);
        // A count of "0" shows three spaces, any other count is shown after two spaces.
        viewHolder.proCommentNum.setText(bean.commentNums.equals("0") ? "   " : "  " + bean.commentNums);
        //查看项目评论
        viewHolder.proCommentNum.setOnClickListener(v -> {
            ProjectCommentFragment projectCommentFragment = new ProjectCommentFragment();
            Bundle bundle = new Bundle();
            bundle.putString("proCode", bean.pro_Code);
            projectCommentFragment.setArguments(bundle);
            MainFragmentActivity.Companion.getInstance().replaceFragment(projectCommentFragment, StackAnimType.LEFT);
        });

        // With a Status, the label first shows Status_CN and takes a colour from the code: 0, 6, 7
        // and 8 share one colour, 1 has its own and 2 and 3 share a third; other codes leave the
        // colour as it was.
        if (StringUtils.isNotEmpty(bean.Status)) {
            viewHolder.txtState.setText(bean.Status_CN == null ? "" : bean.Status_CN);
            if (bean.Status.equals("0") || bean.Status.equals("6") || bean.Status.equals("7") || bean.Status.equals("8")) {
                viewHolder.txtState.setTextColor(Color.parseColor("#ad2c30"));
            }
            if (bean.Status.equals("1")) {
                viewHolder.txtState.setTextColor(Color.parseColor("#d5b537"));
            }

            if (bean.Status.equals("2")) {
                if (!bean.pro_Type.equals("003")) {
                    if (bean.FinishDate != null) {
                        String Finishdate = TimeUtil.formatInterTransformation(bean.FinishDate, TimeUtil.FORMAT_YYYY_MM_DD_T_HH_MM_SS, TimeUtil.FORMAT_YYYY_MM_DD);
                    }
                }

                viewHolder.txtState.setTextColor(Color.parseColor("#03bd5f"));

            }
            if (bean.Status.equals("3")) {
                if (!bean.pro_Type.equals("003")) {
                    if (bean.ActualDeliveryDate != null) {
                        String Finishdate = TimeUtil.formatInterTransformation(bean.ActualDeliveryDate, TimeUtil.FORMAT_YYYY_MM_DD_T_HH_MM_SS, TimeUtil.FORMAT_YYYY_MM_DD);
                    }
                }

                viewHolder.txtState.setTextColor(Color.parseColor("#03bd5f"));

            }
            // Runs after the Status_CN text is set, so a pause code replaces it: 3 shows 已中止, 2
            // the system-pause text with days, 1 the 暂停中 text with days and cause.
            if (IsStop1 == 3) {
                viewHolder.txtState.setText("已中止");
            } else if (IsStop1 == 2) {
                str = "系统暂停" + (bean.pauseDays == null ? "" : ("  " + bean.pauseDays + "天"));
                viewHolder.txtState.setText(str);
            } else if (IsStop1 == 1) {
                str = "暂停中" + (bean.pauseDays == null ? "" : ("  " + bean.pauseDays + "天"))
                        + ((bean.pauseCause == null || bean.pauseCause.equals("")) ? "" : ("|" + bean.pauseCause));
                viewHolder.txtState.setText(str);
            }
        } else {
            // Without a Status the label is cleared, including any pause text written above.
            viewHolder.txtState.setText("");

        }


        float num1 = 0;
        float num2 = 0;
        // Only non-"003" projects with Status "1" parse the working-hour limit and hours, null
        // defaulting to 1 and 0, and write them to the log; a non-numeric value throws
        // NumberFormatException.
        if (!"003".equals(bean.pro_Type)) {
            if ("1".equals(bean.Status)) {
                num1 = Float.parseFloat(bean.WorkingHourLimit == null ? "1" : bean.WorkingHourLimit);
                num2 = Float.parseFloat(bean.pro_WorkingHours == null ? "0" : bean.pro_WorkingHours);
                Log.i(getClass().getName(), ":num1 " + num1 + "--" + num2);
                if (num1 != 0 && num2 != 0) {
                    String exp = ((int) ((num2 / num1) * 100)) + "%";
                }
                Log.i(getClass().getName(), bean.pro_Type + "----" + num2 + ": " + num1 + bean.WorkingHourLimit + "-----" + bean.pro_WorkingHours);

            }
        }
        // A null DelayStatus leaves the notice as it was; false uses INVISIBLE, so the notice
        // keeps its space.
        if (bean.DelayStatus != null) {
            if (bean.DelayStatus) {
                viewHolder.notice.setVisibility(View.VISIBLE);
            } else {
                viewHolder.notice.setVisibility(View.INVISIBLE);
            }
        }

        // Each customer line is hidden with GONE when its name is null or empty.
        if (bean.OwnerName != null && !bean.OwnerName.equals("")) {
            viewHolder.lay_Customer.setVisibility(View.VISIBLE);
            viewHolder.txtCustomerName.setText(bean.OwnerName);
        } else {
            viewHolder.lay_Customer.setVisibility(View.GONE);
        }
        if (bean.pro_Customer != null && !bean.pro_Customer.equals("")) {
            viewHolder.lay_Customer1.setVisibility(View.VISIBLE);
            viewHolder.txtCustomerName1.setText(bean.pro_Customer);
        } else {
            viewHolder.lay_Customer1.setVisibility(View.GONE);
        }
        viewHolder.txtProjectManager.setText(bean.pro_ManagerName == null ? "" : bean.pro_ManagerName);
        // The type label is only written when pro_Type is non-empty.
        if (StringUtils.isNotEmpty(bean.pro_Type)) {
            viewHolder.pro_type.setText(ProjectTypeEnum.getValue(bean.pro_Type));

        }
        // A ratio of 0 shows nothing; 45 shows as 45%.
        viewHolder.pro_progress.setText(bean.ProRatio == 0 ? "" : bean.ProRatio + "%");
        viewHolder.pro_PrincipalName.setText(bean.pro_PrincipalName == null ? "" : bean.pro_PrincipalName);
        String Scheduled_delivery_date = "";
        // Converts the expected delivery date from the date-time format to the date-only format
        // named by the TimeUtil constants; a null date shows an empty label.
        if (bean.ExpectedDeliveryDate != null) {
            Scheduled_delivery_date = TimeUtil.formatInterTransformation(bean.ExpectedDeliveryDate, TimeUtil.FORMAT_YYYY_MM_DD_T_HH_MM_SS, TimeUtil.FORMAT_YYYY_MM_DD);
        }
        viewHolder.Scheduled_delivery_date.setText(Scheduled_delivery_date);
        // The repair marker is visible only when IsReturn is true; null and false both hide it.
        if (bean.IsReturn != null) {
            if (bean.IsReturn) {
                viewHolder.repairStatus.setVisibility(View.VISIBLE);
            } else {
                viewHolder.repairStatus.setVisibility(View.GONE);
            }
        } else {
            viewHolder.repairStatus.setVisibility(View.GONE);
        }
        { //开票、回款比例显示
            Log.i("000", "o: " + bean.pro_Code + "---" + bean.invoiceRatio + "-----------" + bean.returnedRatio);
            // A non-zero invoice ratio shows both the invoice and return rows, the return row
            // reading 0% with an empty bar when nothing is returned. The text keeps the ratio as
            // it is while the bar gets it cast to int.
            if (bean.invoiceRatio != 0) {
                viewHolder.kp_radio.setText(bean.invoiceRatio + "%");
                viewHolder.pb_kp.setProgress((int) bean.invoiceRatio);
                if (bean.returnedRatio == 0) {
                    viewHolder.pb_hk.setProgress(0);
                    viewHolder.hk_radio.setText("0%");
                } else {
                    Log.i("000", "o: " + bean.pro_Code + " " + bean.returnedRatio);
                    viewHolder.hk_radio.setText(bean.returnedRatio + "%");
                    viewHolder.pb_hk.setProgress((int) bean.returnedRatio);
                }
                viewHolder.lay_kp.setVisibility(View.VISIBLE);
                viewHolder.lay_hk.setVisibility(View.VISIBLE);
            } else {
                viewHolder.lay_kp.setVisibility(View.GONE);
                boolean ishk = bean.returnedRatio > 0 ? true : false;
                ishk |= bean.returnedRatio != 0;
                if (ishk) {
                    viewHolder.hk_radio.setText(bean.returnedRatio + "%");
                    viewHolder.lay_hk.setVisibility(View.VISIBLE);
                    viewHolder.pb_hk.setProgress((int) bean.returnedRatio);
                } else {
                    viewHolder.lay_hk.setVisibility(View.GONE);
                }

            }
        }

    }

    @Override
    public int getLayoutID() {
        return R.layout.cell_project_list;
    }

    static class ViewHolder extends com.selvenor.adapter.BaseListAdapter.ViewHolder {
        @ViewInject(R.id.notice)
        TextView notice;
        @ViewInject(R.id.txtProjectID)
        TextView txtProjectID;
        @ViewInject(R.id.txtProjectName)
        TextView txtProjectName;
        @ViewInject(R.id.txtCustomerName)
        TextView txtCustomerName;
        @ViewInject(R.id.lay_Customer)
        LinearLayout lay_Customer;
        @ViewInject(R.id.txtProjectManager)
        TextView txtProjectManager;
        @ViewInject(R.id.pro_PrincipalName)
        TextView pro_PrincipalName;
        @ViewInject(R.id.pro_type)
        TextView pro_type;
        @ViewInject(R.id.pro_progress)
        TextView pro_progress;
        @ViewInject(R.id.txtState)
        TextView txtState;
        @ViewInject(R.id.repairStatus)
        TextView repairStatus;
        @ViewInject(R.id.Scheduled_delivery_date)
        TextView Scheduled_delivery_date;
        @ViewInject(R.id.proCommentNum)
        TextView proCommentNum;

        // 开票
        @ViewInject(R.id.kp_radio)
        TextView kp_radio;
        @ViewInject(R.id.pb_kp_progressbar)
        ProgressBar pb_kp;
        @ViewInject(R.id.lay_kp)
        LinearLayout lay_kp;

        //回款
        @ViewInject(R.id.hk_radio)
        TextView hk_radio;
        @ViewInject(R.id.pb_hk_progressbar)
        ProgressBar pb_hk;
        @ViewInject(R.id.lay_hk)
        LinearLayout lay_hk;
        @ViewInject(R.id.lay_Customer1)
        LinearLayout lay_Customer1;
        @ViewInject(R.id.txtCustomerName1)
        TextView txtCustomerName1;

        /**
         * Injection fills the annotated fields from convertView, so it must run before the first
         * bind.
         */
        public ViewHolder(View convertView) {
            x.view().inject(this, convertView);

        }
    }
}
