/*
 * Lists maintenance records in two columns, the project code and the creation date, in rows built
 * from cell_parameterinfo_list; each bind reads the record at the position and writes both
 * TextViews.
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

public class M_parameterInfoAdapter extends BaseListAdapter<MaintenanceRecordBean, M_parameterInfoAdapter.ViewHolder> {

    private Context mContext;


    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public int getLayoutID() {
        return R.layout.cell_parameterinfo_list;
    }


    public M_parameterInfoAdapter(Context context) {
        this.mContext = context;
    }


    static class ViewHolder extends BaseListAdapter.ViewHolder {
        //信息、参数
        @ViewInject(R.id.txt_info_parameter)
        TextView info_parameter;
        @ViewInject(R.id.txt_info_value)
        TextView info_value;

        public ViewHolder(View itemView) {
            x.view().inject(ViewHolder.this, itemView);
        }
    }


    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, View convertView, ViewGroup parent) {

        MaintenanceRecordBean item = getItem(position);
        // Six leading spaces indent the code, and a null code still shows 0 with the same indent,
        // so the column stays aligned.
        holder.info_parameter.setText(item.pro_Code==null?"      0":"      "+item.pro_Code);
        // The date is parsed and re-rendered with the same year-month-day pattern and prefixed by
        // two spaces; a null CreateTime shows a single space.
        holder.info_value.setText(item.CreateTime==null?" ":"  "+TimeUtil.formatInterTransformation(item.CreateTime,TimeUtil.FORMAT_YYYY_MM_DD,TimeUtil.FORMAT_YYYY_MM_DD));
    }
}
