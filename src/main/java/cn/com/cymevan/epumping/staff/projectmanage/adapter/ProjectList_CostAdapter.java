/*
 * Binds one project-costing row per ProjectListBean: project code, name, customer, manager, type,
 * principal and planned delivery date, plus colour-coded payment and invoice status labels. The
 * base list adapter calls getViewHolder once per new row view and onBindViewHolder for every bind,
 * and the holder supplies the TextViews that the bind writes into. Each bind reads only the item
 * at the given position, so rows share nothing but the Context. Null text fields are shown as
 * empty strings, while null payment and invoice codes fall back to their "0" wording.
 */
package cn.com.cymevan.epumping.staff.projectmanage.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.ProjectListBean;
import cn.com.cymevan.epumping.staff.projectmanage.common.enums.ProjectStateEnum;
import cn.com.cymevan.epumping.staff.projectmanage.common.enums.ProjectTypeEnum;

import com.selvenor.adapter.BaseListAdapter;
import com.selvenor.utils.StringUtils;
import com.selvenor.utils.TimeUtil;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 核算适配器;
 * 项目成本
 */

public class ProjectList_CostAdapter extends BaseListAdapter<ProjectListBean, ProjectList_CostAdapter.ViewHolder> {

    /**
     * Kept only so getContext can return it to the base adapter.
     */
    private Context mContext;
    private Boolean IsStop;

    public ProjectList_CostAdapter(Context context){
        this.mContext = context;
    }

    @Override
    public Context getContext(){
        return mContext;
    }

    @Override
    public ViewHolder getViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position,View convertView, ViewGroup parent) {
        ProjectListBean item = getItem(position);

        // The "中止|" prefix applies only when IsStop1 is exactly 3, and it is added in front of the
        // status label. For example, IsStop1 3 with a Status that maps to a label L shows "中止|L".
        String state="";
        if(item.IsStop1==3)
            state="中止|";

        holder.txtProjectID.setText(item.pro_Code == null ? "" : item.pro_Code);
        holder.txtProjectName.setText(item.pro_Name == null ? "" : item.pro_Name);

        // A non-empty Status must be a decimal integer string, or Integer.parseInt throws
        // NumberFormatException while the row is being bound.
        if(StringUtils.isNotEmpty(item.Status)) {
            holder.txtState.setText(state+ProjectStateEnum.getValue(Integer.parseInt(item.Status)));
        }else{
            holder.txtState.setText("");
        }

        holder.txtCustomerName.setText(item.pro_Customer == null ? "" : item.pro_Customer);
        holder.txtProjectManager.setText(item.pro_ManagerName == null ? "" : item.pro_ManagerName);

        //项目类型
        if(StringUtils.isNotEmpty(item.pro_Type)){
            holder.pro_type.setText(ProjectTypeEnum.getValue(item.pro_Type));
        }
        //项目负责人
        holder.pro_PrincipalName.setText(item.pro_PrincipalName==null?"":item.pro_PrincipalName);
        //计划交付日期
        holder.Scheduled_delivery_date.setText(item.ExpectedDeliveryDate==null?"":
                TimeUtil.formatInterTransformation(item.ExpectedDeliveryDate, TimeUtil.FORMAT_YYYY_MM_DD_T_HH_MM_SS, TimeUtil.FORMAT_YYYY_MM_DD));
        //回款状态
        Log.i("--","00000000000000: "+item.PaymentStatus);
        // The codes are compared as strings, so "0", "1" and "2" each select one label and colour.
        // A null code is shown the same way as "0". Only the "1" branch also colours the radio
        // view, and all three branches clear its text.
        if(item.PaymentStatus!=null){

            if(item.PaymentStatus.equals("0")){
                holder.txtHkState.setText("未回款");
                holder.txtHkState.setTextColor(Color.parseColor("#ad2c30"));
                holder.txt_hkStateRadio.setText("");
            }
            if(item.PaymentStatus.equals("1")){
                holder.txtHkState.setText("已回款");
                holder.txtHkState.setTextColor(Color.parseColor("#d5b537"));
                holder.txt_hkStateRadio.setText("");
                holder.txt_hkStateRadio.setTextColor(Color.parseColor("#d5b537"));
            }
            if(item.PaymentStatus.equals("2")){
                holder.txtHkState.setText("全额回款");
                holder.txtHkState.setTextColor(Color.parseColor("#03bd5f"));
                holder.txt_hkStateRadio.setText("");
            }

        }else{
            holder.txtHkState.setText("未回款");
            holder.txtHkState.setTextColor(Color.parseColor("#ad2c30"));
            holder.txt_hkStateRadio.setText("");
        }


        // Invoice codes use a different order from payment codes: "1" maps to the green
        // full-amount label and "2" to the gold label, which is the only case that also colours
        // the radio view.
        Log.i("--","111111111111111: "+item.State);
        //开票状态
        if(item.State!=null){

            if(item.State.equals("0")){
                holder.txtKpState.setText("未开票");
                holder.txtKpState.setTextColor(Color.parseColor("#ad2c30"));
                holder.txt_kpStateRadio.setText("");
            }
            if(item.State.equals("1")){
                holder.txtKpState.setText("全额开票");
                holder.txtKpState.setTextColor(Color.parseColor("#03bd5f"));
                holder.txt_kpStateRadio.setText("");
            }
            if(item.State.equals("2")){
                holder.txtKpState.setText("已开票");
                holder.txtKpState.setTextColor(Color.parseColor("#d5b537"));
                holder.txt_kpStateRadio.setText("");
                holder.txt_kpStateRadio.setTextColor(Color.parseColor("#d5b537"));
            }

        }else{
            // A null invoice code falls back to the same red wording and colour as "0".
            holder.txtKpState.setText("未开票");
            holder.txtKpState.setTextColor(Color.parseColor("#ad2c30"));
            holder.txt_kpStateRadio.setText("");
        }

    }

    @Override
    public int getLayoutID() {
        // Row layout inflated for every item; it must contain every id that the holder injects.
        return R.layout.cell_projectlist_hesuan;
    }

    static class ViewHolder extends BaseListAdapter.ViewHolder {

        //项目工单编号
        @ViewInject(R.id.txtProjectID)
        TextView txtProjectID;

        //项目工单名称
        @ViewInject(R.id.txtProjectName)
        TextView txtProjectName;

        //状态
        @ViewInject(R.id.txtState)
        TextView txtState;

        //客户名称
        @ViewInject(R.id.txtCustomerName)
        TextView txtCustomerName;

        //组长
        @ViewInject(R.id.txtProjectManager)
        TextView txtProjectManager;


        //项目类型
        @ViewInject(R.id.pro_type)
        TextView pro_type;
        //项目负责人
        @ViewInject(R.id.pro_PrincipalName)
        TextView pro_PrincipalName;
        //计划交付日期
        @ViewInject(R.id.Scheduled_delivery_date)
        TextView Scheduled_delivery_date;
        //开票状态
        @ViewInject(R.id.txtKpState)
        TextView txtKpState;
        //回款状态
        @ViewInject(R.id.txtHkState)
        TextView txtHkState;



        //回款开票颜色
        @ViewInject(R.id.txt_kpStateRadio)
        TextView txt_kpStateRadio;

        @ViewInject(R.id.txt_hkStateRadio)
        TextView txt_hkStateRadio;

        public ViewHolder(View itemView) {
            // Injection runs in the constructor, so every annotated field is already set before
            // onBindViewHolder first touches it.
            x.view().inject(this, itemView);
        }
    }


}
