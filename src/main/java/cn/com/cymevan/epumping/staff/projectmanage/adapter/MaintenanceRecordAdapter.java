/*
 * Fills one list row per maintenance record with the project code, record creation date, project
 * manager name and project principal name. getLayoutID names the row layout. getViewHolder wraps a
 * root view in a holder whose fields xUtils fills from the @ViewInject ids. onBindViewHolder
 * copies one bean's fields into that holder.
 */
package cn.com.cymevan.epumping.staff.projectmanage.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.MaintenanceRecordBean;

import com.selvenor.adapter.BaseListAdapter;
import com.selvenor.utils.TimeUtil;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MaintenanceRecordAdapter extends BaseListAdapter<MaintenanceRecordBean, MaintenanceRecordAdapter.ViewHolder> {
    private Context mContext;

    public MaintenanceRecordAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public ViewHolder getViewHolder(View root) {
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(ViewHolder mHolder, int position, View view, ViewGroup parent) {
        final MaintenanceRecordBean item = getItem(position);
        // Null fields fall back to placeholders: a missing project code or principal shows "0", a
        // missing date a single space, and a missing manager name an empty string.
        mHolder.procode.setText(item.pro_Code == null ? "0" : item.pro_Code);//项目编号
        // The date goes through TimeUtil with FORMAT_YYYY_MM_DD as both the input and the output
        // pattern.
        mHolder.mir_date.setText(item.CreateTime == null?" ":TimeUtil.formatInterTransformation(item.CreateTime,
                TimeUtil.FORMAT_YYYY_MM_DD,TimeUtil.FORMAT_YYYY_MM_DD));//建档时间
        mHolder.pro_manager.setText(item.pro_ManagerName == null?"":item.pro_ManagerName);//项目经理姓名
        mHolder.txt_pro_director.setText(item.pro_PrincipalName == null?"0":item.pro_PrincipalName);//项目负责人
    }

    @Override
    public int getLayoutID() {
        return R.layout.cell_maintenancerecord_list;
    }

    static class ViewHolder extends BaseListAdapter.ViewHolder {
        @ViewInject(R.id.txt_mir_date)
        TextView mir_date;
        @ViewInject(R.id.txt_procode)
        TextView procode ;
        @ViewInject(R.id.txt_pro_manager)
        TextView pro_manager ;
        @ViewInject(R.id.txt_pro_director)
        TextView  txt_pro_director;
        public ViewHolder(View v){
            // The injection must run in the constructor, because onBindViewHolder uses these
            // fields directly.
            x.view().inject(this,v);
        }
    }
}
